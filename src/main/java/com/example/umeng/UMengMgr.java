/*
 * Wraps the analytics SDK for one activity. initInOnCreate initializes it from UMengConfig, sets
 * automatic page collection and records the creation time. Event reporting and the pause and
 * resume calls then pass the activity stored there to MobclickAgent. The static methods go through
 * the shared instance, so initInOnCreate must run first.
 */
package com.example.umeng;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class UMengMgr {

    public static UMengMgr instance = new UMengMgr();
    private  Activity activity;
    public Long GameActivityCreateTimeStamp;





    /**
     * Must run before any other method here, since the stored activity and the timestamp are null
     * until it does.
     */
    public void initInOnCreate(Activity activity){
        this.activity = activity;

        UMConfigure.init(activity , UMengConfig.appKey , UMengConfig.channel , UMengConfig.deviceType , UMengConfig.pushSecret);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        GameActivityCreateTimeStamp = System.currentTimeMillis();

    }


    public void realReportEvent(String eventId,Map<String,Object> objmap){
        Log.d("UMengMgr Debug", "realReportEvent" +  eventId);
        MobclickAgent.onEventObject(this.activity , eventId ,objmap  );
    }

    public static void reportEvent(String eventId, String paramsJson) {

        Log.d("UMengMgr Debug", "reportEvent" +  eventId);


        // paramsJson must hold a JSON object, such as {"level":3}, so that the parsed value can be
        // cast to a Map.
        Map<String,Object> objMap = (Map<String, Object>) JSON.parse(paramsJson);
        UMengMgr.instance.realReportEvent(eventId,objMap);

    }


    public void onPause(){
        Log.d("UMengMgr Debug", "umeng on pause");
        MobclickAgent.onPause(this.activity);
    }

    public void onResume(){
        Log.d("UMengMgr Debug", "umeng on resume");
        MobclickAgent.onResume(this.activity);
    }


    public static void signInGameByUserId(String uid){
        MobclickAgent.onProfileSignIn(uid);
    }

    public static String getGameStartStartUpTimeStamp(){
        // Returns the creation time in milliseconds since the epoch as a decimal string; the value
        // is null until initInOnCreate has run.
        return UMengMgr.instance.GameActivityCreateTimeStamp.toString();
    }
}
