// Stand-in for UMeng's SDK set-up: the call is written to the Android log instead of reaching UMeng.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init " + appKey + " " + channel + " " + deviceType + " " + pushSecret);
    }
}
