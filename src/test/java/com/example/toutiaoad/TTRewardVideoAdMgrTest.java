/*
 * Drives the reward-ad manager under Robolectric and reads what it sends to Unity from the stub
 * UnityPlayer's log lines. One test runs the real launch path with the stub SDK, whose ads answer
 * on the main looper. The others give the manager a fake loader that only records listeners, then
 * fire the SDK callbacks by hand. A fresh manager for each test keeps a loaded ad or a pending
 * load from carrying into the next test.
 */
package com.example.toutiaoad;

import static com.example.unityandroidbridge.UnityAndroidBridgeTest.logs;
import static com.example.unityandroidbridge.UnityAndroidBridgeTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TTRewardVideoAdMgrTest {
    /**
     * Holds one entry per load request the manager actually issues, so its size counts requests
     * rather than calls to tryLoadRewardAd.
     */
    private final List<TTAdNative.RewardVideoAdListener> loads = new ArrayList<>();
    private TTRewardVideoAd.RewardAdInteractionListener shownAd;

    @Before
    public void freshManager() {
        // Replaces the shared instance so that a loaded ad or pending load from an earlier test
        // cannot change these counts.
        TTRewardVideoAdMgr.instance = new TTRewardVideoAdMgr();
    }

    @After
    public void backToUnity() {
        // The last test sets this static flag, which would otherwise silence Unity messages in
        // tests that run after it.
        TTAdMgr.isDevInAndroidStudio = false;
    }

    private void loadOwnAd() {
        TTRewardVideoAdMgr.instance.Init(null, (slot, listener) -> loads.add(listener));
        TTRewardVideoAdMgr.instance.tryLoadRewardAd();
        // Answers the newest request: when a load was still pending, tryLoadRewardAd above issued
        // none, so this completes that earlier request.
        loads.get(loads.size() - 1).onRewardVideoAdLoad(new TTRewardVideoAd() {
            @Override
            public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
                shownAd = listener;
            }

            @Override
            public void showRewardVideoAd(Activity activity) {
            }
        });
    }

    @Test
    public void loadThenShowTellsUnityEveryResult() throws Exception {
        start();
        // The stub ad plays through, so each round expects SHOW, PLAY_SUCCESS and CLOSE, then
        // PLAY_FAILED from the second show, which finds nothing loaded.
        for (int round = 0; round < 2; round++) {
            TTRewardVideoAdMgr.instance.tryLoadRewardAd();
            // Runs the stub SDK's posted load answer; without this the manager would have no ad to
            // show.
            shadowOf(Looper.getMainLooper()).idle();
            // Unity asks twice from its own thread; the first ad closes before the second show runs.
            Thread unityThread = new Thread(() -> {
                TTRewardVideoAdMgr.showRewardAd();
                TTRewardVideoAdMgr.showRewardAd();
            });
            unityThread.start();
            unityThread.join();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Nothing is loaded after round two, so this show adds one last PLAY_FAILED, for 4 + 4 + 1
        // = 9 expected messages.
        TTRewardVideoAdMgr.showRewardAd();
        String unity = "SdkMgr.OnNativeCallBack RewardAd|";
        List<String> round = List.of(unity + "SHOW", unity + "PLAY_SUCCESS", unity + "CLOSE", unity + "PLAY_FAILED");
        List<String> expected = new ArrayList<>(round);
        expected.addAll(round);
        expected.add(unity + "PLAY_FAILED");
        assertEquals(expected, logs("UnityPlayer"));
    }

    @Test
    public void loadsDoNotStackAndAnErrorAllowsTheNext() {
        TTRewardVideoAdMgr.instance.Init(null, (slot, listener) -> loads.add(listener));
        TTRewardVideoAdMgr.instance.tryLoadRewardAd();
        TTRewardVideoAdMgr.instance.tryLoadRewardAd();
        assertEquals(1, loads.size());

        // The error ends the pending load, so the next call is free to issue request two.
        loads.get(0).onError(-1, "no fill");
        TTRewardVideoAdMgr.instance.tryLoadRewardAd();
        assertEquals(2, loads.size());

        loadOwnAd();
        TTRewardVideoAdMgr.instance.tryLoadRewardAd();
        // loadOwnAd answered request two without adding a third, and once an ad is held no request
        // is made, so the counts go 1, 2, 2.
        assertEquals(2, loads.size());
        assertNotNull(TTRewardVideoAdMgr.instance.mttRewardVideoAd);
    }

    @Test
    public void adFailuresReachUnityAsWritten() {
        loadOwnAd();
        shownAd.onRewardVerify(false, 0, "", 1, "not verified");
        shownAd.onVideoError();
        // A failed playback leaves the manager without an ad, so a later load can start.
        assertNull(TTRewardVideoAdMgr.instance.mttRewardVideoAd);

        loadOwnAd();
        shownAd.onSkippedVideo();
        assertNull(TTRewardVideoAdMgr.instance.mttRewardVideoAd);

        // From here on no Unity message is sent, so show and close add nothing; the log holds only
        // what the two earlier ads produced.
        TTAdMgr.isDevInAndroidStudio = true;
        loadOwnAd();
        shownAd.onAdShow();
        shownAd.onAdClose();
        String unity = "SdkMgr.OnNativeCallBack RewardAd|";
        assertEquals(List.of(unity + "SKIP", unity + "LOAD_FAILED"), logs("UnityPlayer"));
    }
}
