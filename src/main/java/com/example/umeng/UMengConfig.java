/*
 * Static settings that UMengMgr passes to UMConfigure.init.
 */
package com.example.umeng;

public class UMengConfig {

    public static String appKey = "YOUR_UMENG_APP_KEY";
    public static String channel = "taptap";
    public static int deviceType = 1;
    public static String pushSecret = null;


    public static boolean enableLog = false;
}
