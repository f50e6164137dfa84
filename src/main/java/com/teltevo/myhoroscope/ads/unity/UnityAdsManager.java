/*
 * Wraps the Unity Ads SDK to show interstitial popups, banners and rewarded videos, and shows none
 * of them to users whose "vip" preference is set. init must run first, because it stores the
 * Activity that every later call uses for string IDs, preferences and SDK calls. Popups are
 * rate-limited by comparing the clock with the time of the last load attempt, using the "ad_time"
 * preference in seconds. Popup and reward requests each load and then show in sequence, reporting
 * results through the listener passed most recently. One shared instance keeps this state across
 * screens.
 */
package com.teltevo.myhoroscope.ads.unity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.teltevo.myhoroscope.R;
import com.teltevo.myhoroscope.ads.PopupAdsListener;
import com.teltevo.myhoroscope.ads.RewardAdListener;
import com.teltevo.myhoroscope.util.LogUtil;
import com.teltevo.myhoroscope.util.SharedPreferenceUtil;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class UnityAdsManager {
    private final String TAG = getClass().getSimpleName();
    /**
     * Set by init, which must run before any show method, since all of them read strings and
     * preferences through it.
     */
    private Activity mActivity;
    private static UnityAdsManager instance;
    /**
     * Holds the listener from the latest showReward call; a newer call replaces it, so callbacks
     * still pending from an earlier request reach the newer listener.
     */
    private RewardAdListener mRewardAdListener;
    /**
     * Same replacement rule as the reward listener: pending popup callbacks always go to whichever
     * listener showPopup received last.
     */
    private PopupAdsListener mPopupListener;
    /**
     * Passed to UnityAds.initialize as the test-mode flag; false requests live ads.
     */
    private boolean mTestMode = false;
    /**
     * Second gate for showBanner besides VIP status; when false the banner container is hidden.
     */
    private boolean mIsShowBanner = true;

    private UnityAdsManager() {
    }

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static UnityAdsManager getInstance() {
        if (instance == null) {
            instance = new UnityAdsManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        mActivity = activity;
        // Starts the SDK with the game ID from resources; the completion and failure callbacks are
        // empty, so later load and show calls do not wait on or check initialization.
        UnityAds.initialize(mActivity, activity.getString(R.string.unity_game_id), mTestMode,  new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {

            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {

            }
        });
    }

    private boolean mShow = false;

    /**
     * VIP users, and calls made inside the waiting interval, get OnClose at once with no ad.
     * Otherwise the popup is loaded and then shown, ending in OnClose when the show completes in
     * any state, or OnLoadFailed when either loading or showing fails.
     */
    public void showPopup(PopupAdsListener listener) {
        mPopupListener = listener;
        if (SharedPreferenceUtil.getInstance(mActivity).getBoolean("vip")) {
            if (mPopupListener != null) {
                mPopupListener.OnClose();
            }
            return;
        }
        // previousTime moves only when a popup is shown, so ad_time is the least time between two
        // popups. The first call compares against 0 and always passes.
        long mCurrentTime = getCurrentTime();
        long mTimeDiff = mCurrentTime - previousTime;
        // Example: with ad_time 60 the limit is 60000 ms; previousTime 50000 and now 100000 give a
        // difference of 50000, below the limit, so the else branch calls OnClose without loading.
        if (mTimeDiff >= getLimitTime() && canShowPopup()) {
            // Stamped before the load starts, so a load that later fails still begins a new
            // waiting interval.
            previousTime = mCurrentTime;
            UnityAds.load(mActivity.getString(R.string.unity_popup_id), new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String s) {
                    UnityAds.show(mActivity, mActivity.getString(R.string.unity_popup_id), new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                            if (mPopupListener != null) {
                                mPopupListener.OnLoadFailed();
                            }
                        }

                        @Override
                        public void onUnityAdsShowStart(String s) {

                        }

                        @Override
                        public void onUnityAdsShowClick(String s) {

                        }

                        @Override
                        public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                            if (mPopupListener != null) {
                                mPopupListener.OnClose();
                            }
                        }
                    });
                }

                @Override
                public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) {
                    if (mPopupListener != null) {
                        mPopupListener.OnLoadFailed();
                    }
                }
            });
        } else {
            if (mPopupListener != null) {
                mPopupListener.OnClose();
            }
        }
    }

    private boolean canShowPopup() {
        return true;
    }

    private long getCurrentTime() {
        return System.currentTimeMillis();
    }

    private long getLimitTime() {
        // Converts seconds to milliseconds; if the stored value is -1, the default passed here,
        // the limit is -1000 ms and every time difference passes the check.
        return SharedPreferenceUtil.getInstance(mActivity).getLong("ad_time", -1) * 1000L;
    }
    /**
     * Milliseconds of the last popup load attempt; starting at 0 makes the first difference the
     * whole current epoch time.
     */
    private long previousTime = 0;

    public void showBanner(ViewGroup container) {
        boolean isPurchase = SharedPreferenceUtil.getInstance(mActivity).getBoolean("vip");
        LogUtil.d(TAG, "showBannerAd isPurchase: " + isPurchase);
        if (!isPurchase && mIsShowBanner) {
            container.setVisibility(View.VISIBLE);
            // The banner size is computed from the Activity at call time; the layout params fill
            // the container's width and center the banner horizontally.
            BannerView mAdView = new BannerView(mActivity, mActivity.getString(R.string.unity_banner_id), UnityBannerSize.getDynamicSize(mActivity));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            container.addView(mAdView, params);
            // The load is requested only after the view is attached to the container.
            mAdView.load();
        } else {
            // GONE rather than INVISIBLE, so the empty slot takes no layout space.
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the rewarded ad and shows it once loaded. Only the COMPLETED completion state calls
     * onRewarded; any other completion state calls onAdClosed, and a load or show failure calls
     * onFailToLoad.
     */
    public void showReward(RewardAdListener listener) {
        mRewardAdListener = listener;
        if (SharedPreferenceUtil.getInstance(mActivity).getBoolean("vip")) {
            return;
        }
        LogUtil.d(TAG, "isReady_showReward");
        mRewardAdListener = listener;
        UnityAds.load(mActivity.getString(R.string.unity_reward_id), new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String s) {
                LogUtil.d(TAG, "onUnityAdsAdLoaded");
                UnityAds.show(mActivity, mActivity.getString(R.string.unity_reward_id), new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                        LogUtil.d(TAG, "onUnityAdsShowFailure");
                        if (mRewardAdListener != null) {
                            mRewardAdListener.onFailToLoad();
                        }
                    }

                    @Override
                    public void onUnityAdsShowStart(String s) {
                        LogUtil.d(TAG, "onUnityAdsShowStart");
                    }

                    @Override
                    public void onUnityAdsShowClick(String s) {
                        LogUtil.d(TAG, "onUnityAdsShowClick");
                    }

                    @Override
                    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                        LogUtil.d(TAG, "onUnityAdsShowComplete");
                        if (unityAdsShowCompletionState.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                            LogUtil.d(TAG, "rewarded");
                            if (mRewardAdListener != null) {
                                mRewardAdListener.onRewarded();
                            }
                        } else {
                            LogUtil.d(TAG, "skipped");
                            if (mRewardAdListener != null) {
                                mRewardAdListener.onAdClosed();
                            }
                        }
                    }
                });
            }

            @Override
            public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) {
                LogUtil.d(TAG, "onUnityAdsFailedToLoad");
                if (mRewardAdListener != null) {
                    mRewardAdListener.onFailToLoad();
                }
            }
        });
    }
}
