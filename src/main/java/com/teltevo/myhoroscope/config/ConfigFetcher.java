/*
 * Downloads a small JSON config on a background thread and saves its "ad_platform" string and
 * "ad_time" long to shared preferences. doInBackground calls fetchAdConfig. That method picks one
 * of three URLs at random through getLink, then fetchConfig downloads and parses the file. The two
 * values are written only after both are read. A network or parse failure gives null, and the
 * stored values stay as they were.
 */
package com.teltevo.myhoroscope.config;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.teltevo.myhoroscope.util.LogUtil;
import com.teltevo.myhoroscope.util.SharedPreferenceUtil;

import java.io.IOException;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigFetcher extends AsyncTask<Void, Void, Void> {
    private final String TAG = this.getClass().getSimpleName();
    private Context mContext;

    public ConfigFetcher(Context context) {
        this.mContext = context;
    }

    public String getLink() {
        String[] links = new String[]{
                "https://files.example/s/config.json?dl=1",
                "https://drive.example/uc?id=CONFIG_FILE_ID&authuser=0&export=download",
                "https://config.example/config/app.json"
        };
        Random rand = new Random();
        // nextInt(3) returns 0 to 2, which matches the three entries, so adding a link means
        // raising this bound too.
        int i = rand.nextInt(3);
        return links[i];
    }

    @Override
    protected Void doInBackground(Void... voids) {
        fetchAdConfig();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

    public void fetchAdConfig() {
        JSONObject jsonObject = fetchConfig(getLink());
        if (jsonObject != null) {
            try {
                String platform = jsonObject.getString("ad_platform");
                // Both keys are read before either preference is written, so a missing or mistyped
                // key throws here and neither value changes.
                long time = jsonObject.getLong("ad_time");

                LogUtil.i(TAG, "ad_config " + platform + " " + time);

                SharedPreferenceUtil.getInstance(mContext).putString("ad_platform", platform);
                SharedPreferenceUtil.getInstance(mContext).putLong("ad_time", time);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public JSONObject fetchConfig(String url) {
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            // execute blocks until the response arrives, so fetchConfig must run off the main
            // thread, as it does from doInBackground.
            Response response = client.newCall(request).execute();
            JSONObject jsonObject = new JSONObject(response.body().string());
            return jsonObject;

        } catch (IOException | JSONException e) {
            Log.e(TAG, "" + e.getLocalizedMessage());
            return null;
        }
    }
}
