// Stand-in for the Unity Ads SDK (com.unity3d.ads), not the real one. It shows no ads: every
// call reports success through the given listener; a load reports on the main thread's next turn.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in entry point: initialization, loads and shows all succeed.
 */
public class UnityAds {

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR,
        INVALID_ARGUMENT
    }

    public enum UnityAdsLoadError {
        INTERNAL_ERROR,
        NO_FILL
    }

    public enum UnityAdsShowError {
        INTERNAL_ERROR,
        NOT_INITIALIZED
    }

    public enum UnityAdsShowCompletionState {
        SKIPPED,
        COMPLETED
    }

    public static void initialize(Context context, String gameId, boolean testMode,
                                  IUnityAdsInitializationListener listener) {
        listener.onInitializationComplete();
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnityAdsAdLoaded(placementId));
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions showOptions,
                            IUnityAdsShowListener listener) {
        listener.onUnityAdsShowStart(placementId);
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
    }
}
