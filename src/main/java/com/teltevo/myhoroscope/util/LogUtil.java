package com.teltevo.myhoroscope.util;

import android.util.Log;

/**
 * Thin static wrapper over android.util.Log.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Info-level log meant to stay in release builds.
     */
    public static void releaseI(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Info-level log for the purchase flow.
     */
    public static void purchaseLog(String tag, String msg) {
        Log.i(tag, msg);
    }
}
