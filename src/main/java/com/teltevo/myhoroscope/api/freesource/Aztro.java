/*
 * Fetches a horoscope text on a background thread. doInBackground sends one HTTP request with the
 * sign and day as query parameters, reads the whole response body, parses it as JSON and passes
 * its "description" string to the AztroListener given to the constructor. The listener runs on the
 * background thread, and only after a 200 status with a body holding that key; every other outcome
 * is only logged.
 */
package com.teltevo.myhoroscope.api.freesource;

import android.os.AsyncTask;

import com.teltevo.myhoroscope.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class Aztro extends AsyncTask<String, Void, String> {
    private final String TAG = this.getClass().getSimpleName();

    public interface AztroListener {
        void OnLoadSuccess(String str);
    }

    private AztroListener mListener;

    public Aztro(AztroListener listener) {
        mListener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        String data = "";
        // Callers must pass the day first and the sign second; with fewer than two params this
        // throws before the try block, so the catch below does not handle it.
        String date = params[0];
        String sign = params[1];

        try {
            String urlString = "https://aztro.sameerkumar.website?sign=" + sign + "&day=" + date;
            URL url = new URL(urlString);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            // Both timeouts are 60 000 ms; a timeout throws inside the try and lands in the catch,
            // so the listener is not called.
            httpURLConnection.setReadTimeout(60 * 1000);
            httpURLConnection.setConnectTimeout(60 * 1000);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            // The request goes out as POST with no body written; getResponseCode sends it and
            // blocks until the status line arrives.
            int responseCode = httpURLConnection.getResponseCode();
            LogUtil.d(TAG, "13 - responseCode : " + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                LogUtil.d(TAG, "14 - HTTP_OK");
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    data += line;
                }
                bufferedReader.close();
                // A body that is not a JSON object, or has no "description" key, throws here; the
                // catch logs it and the listener is skipped.
                JSONObject jsonObject = new JSONObject(data);
                String value = jsonObject.getString("description");
                mListener.OnLoadSuccess(value);
            } else {
                LogUtil.e(TAG, "14 - False - HTTP_OK");
            }
            httpURLConnection.disconnect();
        } catch (Exception e) {
            LogUtil.e(TAG, "Exception: " + e.getMessage());
            e.printStackTrace();
        }

        // Holds the raw body, or an empty string when the status was not 200 or reading failed;
        // results reach callers through the listener instead.
        return data;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }
}
