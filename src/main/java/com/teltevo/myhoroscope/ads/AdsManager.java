package com.teltevo.myhoroscope.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.teltevo.myhoroscope.ads.unity.UnityAdsManager;

/**
 * Entry point for ads; Unity Ads is the only network, so every call is handed on to it.
 */
public class AdsManager {
    private final String TAG = getClass().getSimpleName();
    private static AdsManager instance;

    private AdsManager() {
    }

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        UnityAdsManager.getInstance().init(activity);
    }

    public void showBanner(ViewGroup container) {
        UnityAdsManager.getInstance().showBanner(container);
    }

    public void showPopup(PopupAdsListener listener) {
        UnityAdsManager.getInstance().showPopup(listener);
    }
}
