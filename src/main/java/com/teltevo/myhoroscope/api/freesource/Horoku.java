/*
 * Fetches a horoscope text on a background thread from a second web service. doInBackground puts
 * the sign and period type into the request path, sends a GET, joins the response lines, parses
 * them as JSON and hands the "horoscope" string to the HorokuListener passed to the constructor.
 * The listener is called on the background thread and only on a 200 status with that key present;
 * failures are logged and produce no callback.
 */
package com.teltevo.myhoroscope.api.freesource;

import android.os.AsyncTask;

import com.teltevo.myhoroscope.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class Horoku extends AsyncTask<String, Void, String> {
    private final String TAG = this.getClass().getSimpleName();

    public interface HorokuListener {
        void OnLoadSuccess(String str);
    }

    private HorokuListener mListener;

    public Horoku(HorokuListener listener) {
        mListener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        String data = "";
        String value = "";
        // The order here is sign then type, the reverse of Aztro's day-then-sign order, and both
        // values are inserted into the path exactly as given.
        String sign = params[0];
        String type = params[1];

        try {
            String url = "http://horoscope-api.herokuapp.com/horoscope/"+sign+"/"+type;
            URL object = new URL(url);
            LogUtil.d(TAG, "url: "+url);

            HttpURLConnection httpURLConnection = (HttpURLConnection) object.openConnection();
            httpURLConnection.setReadTimeout(60 * 1000);
            httpURLConnection.setConnectTimeout(60 * 1000);
            // Read and connect timeouts are 60 seconds each; a timeout throws and is caught below
            // without a callback.
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoInput(true);
            int responseCode = httpURLConnection.getResponseCode();
            LogUtil.d(TAG, "13 - responseCode : " + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                LogUtil.d(TAG, "14 - HTTP_OK");
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                String json;
                while ((json = bufferedReader.readLine()) != null) {
                    data = data + json;
                }
                bufferedReader.close();

                // Lines were joined without separators, which leaves valid JSON intact; a missing
                // "horoscope" key throws JSONException, caught below, while data keeps the body.
                JSONObject jsonObject = new JSONObject(data);
                value = jsonObject.getString("horoscope");
                mListener.OnLoadSuccess(value);
            } else {
                LogUtil.e(TAG, "14 - False - HTTP_FAIL");
            }
            httpURLConnection.disconnect();
        } catch (Exception e) {
            LogUtil.e(TAG, "Exception: " + e.getMessage());
            e.printStackTrace();
        }

        // Returns the raw body or an empty string; onPostExecute only calls the superclass, so
        // callers get the text through the listener.
        return data;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

    }
}
