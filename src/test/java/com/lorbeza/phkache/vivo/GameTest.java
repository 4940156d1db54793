/*
 * Robolectric tests that start the game activity on the main looper and check what it does through
 * the log lines of the ad and Unity stubs, stored settings, dialogs and toasts: sign-in and a
 * delayed analytics switch, a bottom banner rebuilt every 30 s, interstitial, interstitial video
 * and rewarded video ads, the exit dialog, and the lifecycle and input calls handed to the Unity
 * player. Each test calls start first, and idle advances the main looper's clock, so delays add up
 * across calls within one test.
 */
package com.lorbeza.phkache.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Set by start and read by banners and by the tests that drive pause, configuration changes or
     * destroy; null until start runs.
     */
    private ActivityController<UnityPlayerActivity> game;

    private UnityPlayerActivity start() {
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Runs the tasks posted with no delay during setup, such as the sign-in answer the first
        // test checks at once.
        idle(0);
        return game.get();
    }

    /**
     * Advances the main looper's clock by millis and runs each task due by then; with 0 it runs
     * only what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Keeps only the message texts logged under the tag, in logged order, for contains and subList
     * checks.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        ShadowLog.getLogsForTag(tag).forEach(item -> messages.add(item.msg));
        return messages;
    }

    /**
     * Writes to the same "settings" file SettingSp reads; commit writes at once, so an activity
     * started afterwards sees the value.
     */
    private static void store(String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString(key, value).commit();
    }

    /**
     * Each LinearLayout child of the content view counts as a banner; the Unity player is a
     * FrameLayout, so it is not counted.
     */
    private List<LinearLayout> banners() {
        ViewGroup content = game.get().findViewById(android.R.id.content);
        List<LinearLayout> banners = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof LinearLayout) {
                banners.add((LinearLayout) content.getChildAt(i));
            }
        }
        return banners;
    }

    @Test
    public void gameScreenSignsInAndStartsAnalyticsAfter3s() {
        UMConfigure.AUTO_ACTIVITY_PAGE_COLLECTION = MobclickAgent.PageMode.AUTO;
        UnityPlayerActivity activity = start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(logs("zzz").contains("登录成功"));
        // The clock starts at 0 after start, so 2900 ms is just short of the 3 s mark and the next
        // 100 ms reaches it exactly.
        idle(2900);
        assertEquals(MobclickAgent.PageMode.AUTO, UMConfigure.AUTO_ACTIVITY_PAGE_COLLECTION);
        idle(100);
        assertEquals(MobclickAgent.PageMode.LEGACY_MANUAL, UMConfigure.AUTO_ACTIVITY_PAGE_COLLECTION);
    }

    @Test
    public void bannerHiddenUntilReadyAndRebuiltEvery30s() {
        start();
        LinearLayout first = banners().get(0);
        // The first banner sits centred at the bottom and already holds one child, since its ad
        // became ready during start.
        assertEquals(Gravity.CENTER | Gravity.BOTTOM, ((FrameLayout.LayoutParams) first.getLayoutParams()).gravity);
        assertEquals(1, first.getChildCount());
        idle(29000);
        assertEquals(1, banners().size());
        // Runs the one task due at 30 000 ms, which must empty the old banner and put a single new
        // one in its place.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(0, first.getChildCount());
        assertEquals(1, banners().size());
        LinearLayout second = banners().get(0);
        // The new banner stays hidden until the ad callback, posted with no delay, runs on the
        // next idle.
        assertEquals(View.GONE, second.getVisibility());
        idle(0);
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(1, second.getChildCount());
    }

    @Test
    public void showCpShowsTheInterstitial() {
        start().ShowCp();
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // With no stored setting the activity must log this literal position id.
        assertTrue(logs("VivoAd").contains("interstitial YOUR_INTERSTITIAL_POSITION_ID: loaded"));
    }

    @Test
    public void showCpVideoShowsTheVideoAd() {
        start().ShowCpVideo();
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // 6 s covers the 5000 ms placeholder video, after which its completion must reach the
        // activity's media listener.
        idle(6000);
        assertTrue(logs("InterstitialActivity").contains("onVideoCompletion"));
    }

    @Test
    public void storedEmptyVideoIdsEndInTheToast() {
        // An empty stored string overrides the default id, so the load fails and the activity must
        // show the no-ad toast.
        store("interstitial_video_position_id", "");
        start().ShowCpVideo();
        idle(0);
        assertEquals("暂无广告，请稍后重试", ShadowToast.getTextOfLatestToast());
        // Reset so the second check sees a toast from the rewarded video path, not the one left by
        // the first.
        ShadowToast.reset();
        store("video_position_id", "");
        game.get().ShowVideo("1");
        idle(0);
        assertEquals("暂无广告，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardedVideoSendsTheIndexToUnity() {
        start().ShowVideo("3");
        // After the 5000 ms video the reward must send the index "3" to the object Menu Manager;
        // the stub joins the three arguments with spaces.
        idle(6000);
        assertTrue(logs("Unity").contains("UnitySendMessage Menu Manager Car_CallBack 3"));
    }

    @Test
    public void backOpensTheExitDialog() {
        UnityPlayerActivity activity = start();
        // Menu is consumed as well as back; back then opens the exit dialog, whose negative button
        // keeps the game and positive button finishes it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleAndInputReachTheUnityPlayer() {
        UnityPlayerActivity activity = start();
        game.pause().resume();
        // Running low must not reach lowMemory; only the critical level does, as the exact order
        // of the first four Unity log lines checks.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertFalse(logs("Unity").contains("lowMemory"));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        // Key up, a multiple-character key event and a touch each make one of the three injected
        // events.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "ab", 0, 0)));
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        // Portrait is 1, the value the Unity log must show after the change.
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        game.configurationChange(config);
        Intent intent = new Intent("next");
        game.newIntent(intent);
        // newIntent must replace the activity's intent with the new one.
        assertEquals(intent, activity.getIntent());
        // Destroy must end in the player's quit.
        game.destroy();
        List<String> unity = logs("Unity");
        assertEquals(List.of("resume", "pause", "resume", "lowMemory"), unity.subList(0, 4));
        assertEquals(3, unity.stream().filter(message -> message.startsWith("injectEvent")).count());
        assertTrue(unity.contains("configurationChanged 1"));
        assertTrue(unity.contains("quit"));
    }
}
