/*
 * Clears the four cached horoscope texts in shared preferences. If a sign name is stored, it then
 * asks ZodiacApi for today, tomorrow, week and month. Each success callback writes its text under
 * the key that matches the period it asked for. Results arrive through these callbacks, so a key
 * reads as empty until its own query succeeds.
 */
package com.teltevo.myhoroscope.data;

import android.content.Context;

import com.teltevo.myhoroscope.api.ZodiacApi;
import com.teltevo.myhoroscope.util.SharedPreferenceUtil;

public class PredictUtil {
    public static void refreshCacheData(Context context) {

        // Clearing first means no text from an earlier sign or day can be read while the new
        // queries are still pending.
        SharedPreferenceUtil.getInstance(context).putString("today", "");
        SharedPreferenceUtil.getInstance(context).putString("tomorrow", "");
        SharedPreferenceUtil.getInstance(context).putString("week", "");
        SharedPreferenceUtil.getInstance(context).putString("month", "");

        String zodiacName = SharedPreferenceUtil.getInstance(context).getString("zodiac_name");
        // An empty stored name skips every query, so all four keys stay empty.
        if (zodiacName.length() > 0) {
            // The period string passed to query is the same as the preference key the result is
            // written to, so the two must change together.
            ZodiacApi.getInstance().query("today", zodiacName, new ZodiacApi.ZodiacListener() {
                @Override
                public void OnLoadSuccess(String content) {
                    SharedPreferenceUtil.getInstance(context).putString("today", content);
                }
            });
            ZodiacApi.getInstance().query("tomorrow", zodiacName, new ZodiacApi.ZodiacListener() {
                @Override
                public void OnLoadSuccess(String content) {
                    SharedPreferenceUtil.getInstance(context).putString("tomorrow", content);
                }
            });

            ZodiacApi.getInstance().query("week", zodiacName, new ZodiacApi.ZodiacListener() {
                @Override
                public void OnLoadSuccess(String content) {
                    SharedPreferenceUtil.getInstance(context).putString("week", content);
                }
            });
            ZodiacApi.getInstance().query("month", zodiacName, new ZodiacApi.ZodiacListener() {
                @Override
                public void OnLoadSuccess(String content) {
                    SharedPreferenceUtil.getInstance(context).putString("month", content);
                }
            });
        }
    }
}
