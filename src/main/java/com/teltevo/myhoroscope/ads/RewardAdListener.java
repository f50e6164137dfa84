package com.teltevo.myhoroscope.ads;

/**
 * Outcome of a rewarded ad request.
 */
public interface RewardAdListener {
    void onRewarded();

    void onAdClosed();

    void onFailToLoad();
}
