// Stand-in for the Unity Ads SDK (com.unity3d.services.banners), not the real one.
package com.unity3d.services.banners;

import android.content.Context;

/**
 * Stand-in banner size in dp.
 */
public class UnityBannerSize {

    private final int mHeight;

    public UnityBannerSize(int width, int height) {
        mHeight = height;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * Standard 320 x 50 dp banner.
     */
    public static UnityBannerSize getDynamicSize(Context context) {
        return new UnityBannerSize(320, 50);
    }
}
