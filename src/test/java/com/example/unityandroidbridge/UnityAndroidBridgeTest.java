/*
 * Boots the app's launcher activity under Robolectric and checks the log lines written by the
 * UMeng, Unity and ad stubs. These show that start-up configures UMeng, hands the activity to the
 * ad manager, and forwards lifecycle, event and sign-in calls. The start and logs helpers are
 * shared with the reward-ad tests.
 */
package com.example.unityandroidbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.toutiaoad.TTAdMgr;
import com.example.umeng.UMengMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UnityAndroidBridgeTest {

    /** Starts the app as Android does: the manifest's launch intent, then the activity it names. */
    public static ActivityController<? extends Activity> start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Reads the launcher activity from the manifest, so the test follows whatever activity the
        // app declares; a manifest with none gives null here, and the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activity = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so one onResume is already
        // logged when this returns.
        return Robolectric.buildActivity(activity, launch).setup();
    }

    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void startSetsUpUMengAndAds() throws Exception {
        // Taken before launch, so the creation timestamp recorded during start-up must be at least
        // this value.
        long before = System.currentTimeMillis();
        Activity activity = start().get();

        assertSame(UnityAndroidBridge.class, activity.getClass());
        assertEquals(List.of("init YOUR_UMENG_APP_KEY taptap 1 null"), logs("UMConfigure"));
        // Only the first entry is checked, because setup's resume logs after it.
        assertEquals("setPageCollectionMode AUTO", logs("MobclickAgent").get(0));
        assertTrue(UMengMgr.instance.GameActivityCreateTimeStamp >= before);
        assertSame(activity, TTAdMgr.activity);

        UnityAndroidBridge.init(activity);
        assertEquals(List.of("onCreate", "init"), logs("UnityAndroidBridge Debug"));
    }

    @Test
    public void reportEventHandsUMengTheJsonAsAMap() throws Exception {
        Activity activity = start().get();
        UMengMgr.reportEvent("level_end", "{\"level\":3,\"mode\":\"hard\"}");
        // Index 2 skips the page-mode line and the first onResume line; the map prints mode before
        // level, so the expectation follows the map's order, not the JSON's.
        assertEquals("onEventObject " + activity + " level_end {\"mode\":\"hard\",\"level\":3}",
                logs("MobclickAgent").get(2));
    }

    @Test
    public void signInReachesUMeng() throws Exception {
        start();
        UMengMgr.signInGameByUserId("player-7");
        assertEquals("onProfileSignIn player-7", logs("MobclickAgent").get(2));
    }

    @Test
    public void startUpTimeIsOnCreatesTime() throws Exception {
        long before = System.currentTimeMillis();
        start();
        // Start-up time comes back as a decimal string of milliseconds, bounded by the clock
        // readings taken around launch.
        long startUp = Long.parseLong(UMengMgr.getGameStartStartUpTimeStamp());
        assertTrue(startUp >= before && startUp <= System.currentTimeMillis());
    }

    @Test
    public void pauseAndResumeReachUMeng() throws Exception {
        ActivityController<? extends Activity> controller = start();
        controller.pause().resume();
        String activity = controller.get().toString();
        // setup already resumed once, so pause and resume add two lines after it, for four in all.
        assertEquals(List.of("setPageCollectionMode AUTO", "onResume " + activity, "onPause " + activity,
                "onResume " + activity), logs("MobclickAgent"));
    }
}
