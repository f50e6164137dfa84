/*
 * Routes a horoscope query by period: "today" and "tomorrow" go to Aztro, and "week" and "month"
 * go to Horoku. Each source is run with the period and sign and forwards its content to the
 * caller's listener. Any other period starts no request, and the listener is never called.
 */
package com.teltevo.myhoroscope.api;

import com.teltevo.myhoroscope.api.freesource.Aztro;
import com.teltevo.myhoroscope.api.freesource.Horoku;

public class ZodiacApi{
    private static ZodiacApi instance;

    public interface ZodiacListener {
        void OnLoadSuccess(String content);
    }

    private ZodiacApi() {
    }

    public static ZodiacApi getInstance() {
        if (instance == null) {
            instance = new ZodiacApi();
        }
        return instance;
    }

    /**
     * The comparisons are case-sensitive and accept a null period, since each string literal is
     * the receiver of equals.
     */
    public void query(String period, String sign, ZodiacListener listener) {
        if ("today".equals(period) || "tomorrow".equals(period)) {
            new Aztro(new Aztro.AztroListener() {
                @Override
                public void OnLoadSuccess(String content) {
                    listener.OnLoadSuccess(content);
                }
            }).execute(period, sign);
        } else if ("week".equals(period) || "month".equals(period)) {
            new Horoku(new Horoku.HorokuListener() {
                @Override
                public void OnLoadSuccess(String content) {
                    listener.OnLoadSuccess(content);
                }
            }).execute(period, sign);
        }

    }
}
