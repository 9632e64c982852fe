package com.example.toutiaoad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdMgr {
    public static Activity activity;
    // Set by a developer running without Unity, so no UnityPlayer call is made.
    public static boolean isDevInAndroidStudio = false;

    /**
     * Stores the activity, then gives the reward manager a loader created from it.
     */
    public static void Init(Activity activity) {
        TTAdMgr.activity = activity;
        TTRewardVideoAdMgr.instance.Init(activity, TTAdSdk.getAdManager().createAdNative(activity));
    }
}
