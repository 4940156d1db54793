/*
 * Shows a vivo splash ad when the app starts, then opens UnityPlayerActivity and finishes itself.
 * onCreate calls doInit, which builds the ad parameters from SettingSp values and then creates and
 * loads the ad with mSplashAdListener. The listener callbacks, together with the clicked and
 * paused flags and onResume, decide when to leave. A dismissal moves on unless the ad was clicked,
 * a missing ad moves on at once, and a click moves on 200 ms later unless the activity has paused
 * by then, otherwise on the next resume.
 */
package com.lorbeza.phkache.vivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.lorbeza.phkache.vivo.util.SettingSp;

public class BaseSplashActivity extends Activity {

    /**
     * Built by loadAd, and closed in onNoAD when it is non-null.
     */
    protected VivoSplashAd vivoSplashAd;
    /**
     * Filled by fetchSplashAd and read by loadAd, so fetchSplashAd must run first or
     * builder.build() fails on null.
     */
    protected SplashAdParams.Builder builder;
    /**
     * Set by onADClicked; once true, a dismissal no longer moves on, and onResume does instead.
     */
    public boolean clicked = false;
    /**
     * True between onPause and onResume, so the delayed click check knows whether the ad took the
     * user away.
     */
    public boolean paused = false;
    private int mStartedCount = 0;
    private final static String TAG = "SplashActivity";

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        doInit();
    }

    /**
     * 统一初始化
     */
    protected void doInit() {
        //初始化广告参数
        fetchSplashAd();
        //加载广告
        loadAd(this, mSplashAdListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStartedCount++;
    }




    /**
     * 初始化广告参数
     */
    protected void fetchSplashAd() {
        // Each setting falls back to the default shown when SettingSp has no value for its key.
        String id =  SettingSp.getInstance().getStringValue("splash_position_id", "YOUR_SPLASH_POSITION_ID");
        builder = new SplashAdParams.Builder(id);
        // The fetch timeout comes from "splash_ad_time" and defaults to 3.
        builder.setFetchTimeout(SettingSp.getInstance().getInt("splash_ad_time", 3));
        builder.setAppTitle(SettingSp.getInstance().getStringValue("app_title", "跑货卡车模拟"));
        builder.setAppDesc(SettingSp.getInstance().getStringValue("app_desc", "模拟卡车特技运输"));
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test"));
        builder.setSplashOrientation(1);
    }

    /**
     * 加载广告
     *
     * @param activity
     * @param listener
     */
    protected void loadAd(Activity activity, SplashAdListener listener) {
        vivoSplashAd = new VivoSplashAd(activity, listener, builder.build());
        vivoSplashAd.loadAd();
    }


    private SplashAdListener mSplashAdListener = new SplashAdListener() {
        @Override
        public void onADDismissed() {
            Log.e("zzz", "广告消失");
            next();
        }

        @Override
        public void onNoAD(AdError error) {
            Log.d(TAG, "onNoAD:" + error.getErrorMsg());
            Log.e("zzz", "没有广告：" + error.toString());
            if (vivoSplashAd != null) {
                vivoSplashAd.close();
            }
            toNextActivity();
        }

        @Override
        public void onADPresent() {
            Log.d(TAG, "onADPresent");
            Log.e("zzz", "广告展示成功");
        }

        @Override
        public void onADClicked() {
            Log.d(TAG, "onADClicked");
            Log.e("zzz", "广告被点击");
            clicked = true;
            // The 200 ms delay gives a click that leaves the app time to pause this activity. If
            // paused is set by then, the switch waits for onResume.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!paused) {
                        toNextActivity();
                    }
                }
            }, 200);
        }

    };


    private void next() {
        if (!clicked) {
            toNextActivity();

        }
    }

    private void toNextActivity() {
        Intent intent = new Intent(this, UnityPlayerActivity.class);
        startActivity(intent);
        // finish removes the splash from the back stack, so Back in the game does not return to
        // it.
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (clicked) {
            toNextActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 如果点击的是返回键或者是HOME键，拦截不处理
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true consumes the key, so Back cannot close the splash before it hands
            // over.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
