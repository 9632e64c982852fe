/*
 * Keeps at most one reward video ad loaded through the ad SDK and reports its lifecycle to Unity
 * as tagged string messages. tryLoadRewardAd starts a load only when no ad is held and none is
 * loading; the load callback stores the ad and attaches an interaction listener to it. Close,
 * skip, video error and load error all call resetLoadAdState, which clears both the ad and the
 * loading flag so the next tryLoadRewardAd starts a fresh load. Init must run first, because
 * loadRewardAd calls mTTAdNative, and showing goes through the shared instance on the UI thread.
 */
package com.example.toutiaoad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.unity3d.player.UnityPlayer;

public class TTRewardVideoAdMgr {
    /**
     * Shared object that the static showRewardAd uses, so Init and loads must go through this same
     * instance for a show to find the loaded ad.
     */
    public static TTRewardVideoAdMgr instance = new TTRewardVideoAdMgr();
    public Activity activity;
    private TTAdNative mTTAdNative;
    /**
     * The loaded ad ready to show, or null; it stays set after showing until close, skip or a
     * video error clears it.
     */
    public TTRewardVideoAd mttRewardVideoAd;
    /**
     * Prefix for every Unity message, so each message is this tag followed by a result name.
     */
    public String callBackTag = "RewardAd|";
    /**
     * True from the load request until the load callback or an error, so overlapping
     * tryLoadRewardAd calls do nothing.
     */
    private boolean isLoadingRewardAd = false;





    /**
     * Showing uses TTAdMgr.activity instead of the activity stored here.
     */
    public void Init( Activity activity,  TTAdNative mTTAdNative) {
        this.activity = activity;
        this.mTTAdNative = mTTAdNative;
    }

    public void tryLoadRewardAd() {
        if(!checkIsNeedToLoadAd()){
            return;
        }
        loadRewardAd();
    }

    /**
     * For example, after a load succeeds and the ad has not been closed yet, this returns false
     * and tryLoadRewardAd does nothing.
     */
    private boolean checkIsNeedToLoadAd() {
        return mttRewardVideoAd == null && !isLoadingRewardAd;
    }

    /**
     * Unlike tryLoadRewardAd this does not check the guard, so a direct call starts a load even
     * while one is pending.
     */
    public void loadRewardAd() {
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_REWARD_AD_CODE_ID").setSupportDeepLink(true)
                .setAdCount(2).setExpressViewAcceptedSize(500,500).setImageAcceptedSize(1080,1920)
                .setRewardName("金币").setRewardAmount(3).setUserID("")
                .setOrientation(1).setMediaExtra("media_extra").build();

        // Set before the asynchronous request so that a tryLoadRewardAd arriving during the load
        // returns early.
        isLoadingRewardAd = true;
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure clears state so that a later tryLoadRewardAd retries; Unity
                // receives no message here.
                resetLoadAdState();
            }

            @Override
            public void onRewardVideoCached() {
                Log.v("rewardad", "rewardVideoAd video cached");

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.v("rewardad", "rewardVideoAd loaded");
                // With the ad stored and the flag cleared, checkIsNeedToLoadAd stays false until
                // the ad is cleared again.
                mttRewardVideoAd = ad;
                isLoadingRewardAd = false;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.v("rewardad", "rewardVideoAd show");
                        callBackToUnity(RewardAdResultEnum.SHOW);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.v("rewardad", "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.v("rewardad", "rewardVideoAd close");
                        // State is cleared before Unity is told CLOSE, so a tryLoadRewardAd made
                        // in response starts a new load.
                        resetLoadAdState();
                        callBackToUnity(RewardAdResultEnum.CLOSE);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.v("rewardad", "rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        resetLoadAdState();
                        callBackToUnity(RewardAdResultEnum.LOAD_FAILED);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode, String errorMsg) {
                        Log.v("rewardad", "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                        if (rewardVerify) {
                            callBackToUnity(RewardAdResultEnum.PLAY_SUCCESS);
                        } else {
                            callBackToUnity(RewardAdResultEnum.SKIP);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        // A skip clears the held ad but sends Unity no message.
                        resetLoadAdState();
                    }
                });
            }
        });
    }

    private void resetLoadAdState() {
        isLoadingRewardAd = false;
        mttRewardVideoAd = null;
    }

    /**
     * With no ad held, this reports PLAY_FAILED at once; otherwise results arrive later through
     * the interaction listener.
     */
    public void realShowRewardAd() {
        if(mttRewardVideoAd == null){
            callBackToUnity(RewardAdResultEnum.PLAY_FAILED);
            return;
        }
        // Showing needs the UI thread; the ad is read again inside run, and if an earlier show
        // closed it in between, Unity is told PLAY_FAILED there too.
        TTAdMgr.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mttRewardVideoAd == null){
                    callBackToUnity(RewardAdResultEnum.PLAY_FAILED);
                    return;
                }
                mttRewardVideoAd.showRewardVideoAd(TTAdMgr.activity);
            }
        });
    }

    public static void showRewardAd() {
        instance.realShowRewardAd();
    }

    /**
     * Sends nothing when TTAdMgr.isDevInAndroidStudio is true; otherwise it sends callBackTag plus
     * resultEnum's toString to the SdkMgr object's OnNativeCallBack method.
     */
    public void callBackToUnity(RewardAdResultEnum resultEnum){
        if(!TTAdMgr.isDevInAndroidStudio) {
            String callBackMsg = callBackTag+resultEnum.toString();
            Log.d("TTRewardVideoAdMgr" , "native call back to callBackToUnity: "  + callBackMsg);
            UnityPlayer.UnitySendMessage("SdkMgr" , "OnNativeCallBack" , callBackMsg);
        }
    }
}
