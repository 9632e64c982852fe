// Stand-in for UMeng analytics: each call is written to the Android log instead of being sent to
// UMeng's server.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO }

    private static void send(String call) {
        Log.i("MobclickAgent", call);
    }

    public static void setPageCollectionMode(PageMode mode) {
        send("setPageCollectionMode " + mode);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        send("onEventObject " + context + " " + eventId + " " + map);
    }

    public static void onPause(Context context) {
        send("onPause " + context);
    }

    public static void onResume(Context context) {
        send("onResume " + context);
    }

    public static void onProfileSignIn(String uid) {
        send("onProfileSignIn " + uid);
    }
}
