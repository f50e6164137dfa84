package com.teltevo.myhoroscope.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wrapper over the app's default-named preferences file. Nothing is cached between calls, so
 * each getInstance reads through the given context's application.
 */
public class SharedPreferenceUtil {

    private final SharedPreferences mPrefs;

    private SharedPreferenceUtil(Context context) {
        Context appContext = context.getApplicationContext();
        mPrefs = appContext.getSharedPreferences(appContext.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtil getInstance(Context context) {
        return new SharedPreferenceUtil(context);
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    /**
     * Returns "" when the key is unset.
     */
    public String getString(String key) {
        return mPrefs.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Returns false when the key is unset.
     */
    public boolean getBoolean(String key) {
        return mPrefs.getBoolean(key, false);
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    /**
     * Returns -1 when the key is unset, so a negative value means no value stored.
     */
    public int getInt(String key) {
        return mPrefs.getInt(key, -1);
    }

    public void putLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return mPrefs.getLong(key, defValue);
    }
}
