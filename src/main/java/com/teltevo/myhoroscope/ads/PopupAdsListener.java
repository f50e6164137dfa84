package com.teltevo.myhoroscope.ads;

/**
 * Outcome of a popup (interstitial) ad request.
 */
public interface PopupAdsListener {
    void OnClose();

    void OnLoadFailed();
}
