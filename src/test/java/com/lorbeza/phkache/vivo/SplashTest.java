/*
 * Robolectric tests of the splash activity: stored settings reach the splash ad, and the game
 * starts once, at once on a failed load, 200 ms after a click on the placeholder ad, or on resume
 * where the click was followed by a pause; back and home are consumed.
 */
package com.lorbeza.phkache.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Built anew for each test instance; each test calls setup itself.
     */
    private final ActivityController<BaseSplashActivity> splash = Robolectric.buildActivity(BaseSplashActivity.class);

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private boolean gameStarted() {
        // The game counts as started only when an activity was started and the splash is
        // finishing; getNextStartedActivity takes the intent off the queue, so a later call shows
        // only a new start.
        return shadowOf(splash.get()).getNextStartedActivity() != null && splash.get().isFinishing();
    }

    private void clickAd() {
        // Runs the posted load callback, which adds the placeholder ad as the content view's last
        // child.
        idle(0);
        ViewGroup content = splash.get().findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();
    }

    @Test
    public void storedSettingsReachTheSplashAdAndAnEmptyIdStartsTheGameAtOnce() {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("splash_position_id", "").putInt("splash_ad_time", 5).putString("app_title", "T")
                .putString("app_desc", "D").commit();
        splash.setup();
        // The first VivoAd line proves the stored timeout, title and description reached the
        // splash params.
        assertEquals("splash fetch timeout 5 s, T: D", ShadowLog.getLogsForTag("VivoAd").get(0).msg);
        idle(0);
        assertTrue(gameStarted());
    }

    @Test
    public void clickStartsTheGameAfter200msOnceOnly() {
        splash.setup();
        clickAd();
        // One millisecond before the 200 ms delay nothing has started; the later extra 5000 ms
        // shows no second start.
        idle(199);
        assertFalse(gameStarted());
        idle(1);
        assertTrue(gameStarted());
        idle(5000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void clickAfterAnEarlierPauseStillStartsTheGameAfter200ms() {
        splash.setup().pause().resume();
        clickAd();
        idle(200);
        assertTrue(gameStarted());
    }

    @Test
    public void clickThatPausesStartsTheGameOnResume() {
        splash.setup();
        clickAd();
        // Pausing right after the click holds the start back however long the clock runs; resume
        // then starts the game at once.
        splash.pause();
        idle(5000);
        assertFalse(gameStarted());
        splash.resume();
        assertTrue(gameStarted());
    }

    @Test
    public void backAndHomeAreConsumed() {
        BaseSplashActivity activity = splash.setup().get();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(activity.isFinishing());
    }
}
