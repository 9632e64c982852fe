/*
 * Main Unity activity. On creation it initializes analytics and the ad manager, and it forwards
 * pause and resume to the analytics wrapper. Each override calls super first, so the Unity
 * player's own lifecycle step runs before the SDK calls.
 */
package com.example.unityandroidbridge;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.example.toutiaoad.TTAdMgr;
import com.example.umeng.UMengMgr;
import com.unity3d.player.UnityPlayerActivity;

public class UnityAndroidBridge extends UnityPlayerActivity {

    public static Activity mainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // 在StartUp的时候初始化友盟
        UMengMgr.instance.initInOnCreate(this);
        // After this, TTAdMgr.activity is set for realShowRewardAd.
        TTAdMgr.Init(this);

        Log.d("UnityAndroidBridge Debug", "onCreate");

    }


    public static void init(Activity activity) {


        Log.d("UnityAndroidBridge Debug", "init");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, it ends the analytics session timing, using the activity stored by
        // initInOnCreate.
        UMengMgr.instance.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        UMengMgr.instance.onResume();
    }



}
