// Stand-in for the Pangle ad SDK's ad manager: no ad network is reached. A load is answered with an
// ad on the main thread after it returns; the ad, when shown, plays through and grants the slot's
// reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return (slot, listener) -> new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd() {
                private RewardAdInteractionListener interaction;

                @Override
                public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
                    interaction = listener;
                }

                @Override
                public void showRewardVideoAd(Activity activity) {
                    interaction.onAdShow();
                    interaction.onVideoComplete();
                    interaction.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, null);
                    interaction.onAdClose();
                }
            });
            listener.onRewardVideoCached();
        });
    }
}
