// Stand-in for the Unity Ads SDK (com.unity3d.services.banners), not the real one. It loads no
// ad; load() only shows a grey placeholder.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in banner: a plain "Ad" label of the banner's height.
 */
public class BannerView extends TextView {

    private final UnityBannerSize mSize;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        mSize = size;
    }

    public void load() {
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.GRAY);
        setHeight((int) (mSize.getHeight() * getResources().getDisplayMetrics().density));
    }
}
