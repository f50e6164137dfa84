// Stand-in for the Unity Ads SDK (com.unity3d.ads), not the real one.
package com.unity3d.ads;

/**
 * Stand-in show options; carries nothing.
 */
public class UnityAdsShowOptions {
}
