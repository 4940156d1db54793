/*
 * Hosts the Unity player as its content view and links the game to vivo ads, the vivo account SDK
 * and Umeng analytics. onCreate sets up the window and player, schedules the Umeng setup for 3
 * seconds later, starts vivo login and starts the banner cycle. ShowCp, ShowCpVideo and ShowVideo
 * hop to the UI thread and build a fresh ad on every call. The ad's listener shows it once it
 * reports ready. A verified rewarded video sends the index stored by ShowVideo back to the Unity
 * object "Menu Manager". Lifecycle, memory, configuration, focus and input events are forwarded to
 * the player.
 */
package com.lorbeza.phkache.vivo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.lorbeza.phkache.vivo.util.SettingSp;

public class UnityPlayerActivity extends Activity {
    /**
     * The current banner, destroyed and replaced by each ShowBanner and destroyed again in
     * onDestroy.
     */
    private VivoBannerAd vivoBannerAd;
    protected UnityPlayer mUnityPlayer;
    private BannerAdParams adParams;
    /**
     * Replaced on each showVideo; RewardadListener shows whichever ad this field holds when a load
     * reports ready.
     */
    public UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    /**
     * Container of the current banner. It is null until the first ShowBanner, which later reads it
     * to remove the old container.
     */
    private LinearLayout bannerAdLayout;
    /**
     * Set to this in onCreate. The runnables and listeners read it, so it is null before onCreate
     * runs.
     */
    public UnityPlayerActivity act;
    /**
     * Written by each ShowVideo and read only when a reward is verified. A second ShowVideo before
     * that reward changes the index that is sent.
     */
    public String videoIndex = "";
    /**
     * Read once when the activity object is built, defaulting to 15, and passed to the banner
     * builder as its refresh interval in seconds.
     */
    private int refreshInterval = SettingSp.getInstance().getInt("banner_ad_time",15);
    public static String Umkey = "YOUR_UMENG_APP_KEY";
    public static String QuDao = "Vivo";
    private static final String TAG = "InterstitialActivity";
    /**
     * A dedicated handler for the banner cycle, so onDestroy can clear every pending banner run
     * without touching other posts.
     */
    private Handler bannerHandler = new Handler();
    protected void onCreate(Bundle bundle)
    {

        // Window features must be requested before any content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        getWindow().setFormat(PixelFormat.RGBX_8888);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // Focus on the player lets key events reach it.
        mUnityPlayer.requestFocus();
        act = this;
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Posted on a new Handler rather than bannerHandler, so onDestroy does not cancel it. It
        // runs 3000 ms after onCreate even if the activity has gone.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                UMConfigure.init(act, Umkey, QuDao, UMConfigure.DEVICE_TYPE_PHONE,null);
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
                UMConfigure.setProcessEvent(true);//支持多进程打点
            }
        },3000);

        vivoLogin();
        // Shows the first banner now. dingbanner then reposts itself every 30000 ms, so one call
        // starts a cycle of banner rebuilds that onDestroy stops.
        ShowBanner();
        dingbanner();
    }

    public void dingbanner()
    {
        // Each run rebuilds the banner and posts exactly one successor, so a single chain stays
        // alive until bannerHandler is cleared. Each further call to dingbanner would add another
        // chain.
        bannerHandler.postDelayed(new Runnable(){
            @Override
            public void run() {
                ShowBanner();
                dingbanner();
            }
        },30000);
    }

    public void vivoLogin()
    {
        // Only a successful login is acted on, and only by logging. Logout and cancel are ignored.
        VivoAccountCallback vivoAccountCallback = new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String s, String s1, String s2) {
              Log.e("zzz","登录成功");
            }

            @Override
            public void onVivoAccountLogout(int i) {

            }

            @Override
            public void onVivoAccountLoginCancel() {

            }
        };
        // The callback is registered before login, so the login result has a receiver.
        VivoUnionSDK.registerAccountCallback(this, vivoAccountCallback);
        VivoUnionSDK.login(this);
    }

    public void ShowCp()
    {

        Log.e("aaa","zzzzzzShowCpzzzzzzz");
        // Ad views and ad SDK calls are made on the UI thread, whichever thread called ShowCp.
        act.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                ShowChaPing();
            }
        });
    }


    public void ShowCpVideo()
    {
        act.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                ShowChapingVideoAd();
            }
        });
    }


    public void ShowVideo(String index)
    {
        // The index is stored on the caller's thread before the post, so showVideo's reward
        // callback can read it later.
        videoIndex = index;
        act.runOnUiThread(new Runnable(){
            @Override
            public void run() {

                showVideo();
            }
        });
    }

    public void ShowChaPing()
    {

        // Each call builds a new interstitial, replacing any earlier one held in
        // mVivoInterstitialAd.
        String id =  SettingSp.getInstance().getStringValue("interstitial_position_id", "YOUR_INTERSTITIAL_POSITION_ID");
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(id);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com","testabcdteststststststtsst"));

        mVivoInterstitialAd = new VivoInterstitialAd(UnityPlayerActivity.this, builder.build(), new IAdListener() {
            @Override
            public void onAdReady() {
                Log.i(TAG, "onAdReady");

                // onAdReady shows whatever mVivoInterstitialAd holds at that moment, which is the
                // most recently built ad.
                if (mVivoInterstitialAd != null) {
                    mVivoInterstitialAd.showAd();
                }
            }

            @Override
            public void onAdClick() {
                Log.e(TAG, "onAdClick");
            }

            @Override
            public void onAdClosed() {
                Log.e(TAG, "onAdClosed");
            }

            @Override
            public void onAdFailed(com.vivo.mobilead.model.VivoAdError vivoAdError) {
                Log.e(TAG, "reason: " + vivoAdError);
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "onAdShow广告展示成功");
            }
        });
        // load runs only after the field is assigned, so onAdReady finds the ad.
        mVivoInterstitialAd.load();
    }

    /**
     * Each call empties and removes the previous container and destroys the previous banner, then
     * adds a new container over the content.
     */
    public void ShowBanner()
    {
        if(bannerAdLayout!=null)
        {
            bannerAdLayout.removeAllViews();
            ((ViewGroup) bannerAdLayout.getParent()).removeView(bannerAdLayout);
        }
        // Unlike the other ad types, the banner position id is fixed here and not read from
        // SettingSp.
        BannerAdParams.Builder adParamsBuilder = new BannerAdParams.Builder("YOUR_BANNER_POSITION_ID");
        adParamsBuilder.setRefreshIntervalSeconds(refreshInterval);
        adParamsBuilder.setBackUrlInfo(new BackUrlInfo("", "我是Banner的 btn_Name"));
        adParams = adParamsBuilder.build();
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
        // The container is wrap-content wide and 120 px high, centred at the bottom over the Unity
        // view. It stays GONE until the banner reports ready.
        bannerAdLayout = new LinearLayout(act);
        bannerAdLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 120);
        lp.gravity = Gravity.CENTER | Gravity.BOTTOM;
        act.addContentView(bannerAdLayout, lp);
        bannerAdLayout.setVisibility(View.GONE);
        vivoBannerAd = new VivoBannerAd(UnityPlayerActivity.this, adParams, new IAdListener() {

            @Override
            public void onAdReady() {
                // Reads the field, so it shows the container current at callback time.
                bannerAdLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailed(com.vivo.mobilead.model.VivoAdError vivoAdError) {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClosed() {

            }
        });
        // If the SDK returns no view, the container stays empty and hidden.
        View adView = vivoBannerAd.getAdView();
        if (adView != null) {
            bannerAdLayout.addView(adView);
        }
    }

    private UnifiedVivoRewardVideoAdListener RewardadListener = new UnifiedVivoRewardVideoAdListener() {
        /**
         * 广告加载成功
         */
        public void onAdReady() {
            Log.e(TAG, "onAdReady 广告加载成功");
            if(vivoRewardVideoAd!=null)
            {
                // The ad is shown as soon as it loads, with act as the host activity.
                vivoRewardVideoAd.showAd(act);
            }
        }

        public void onAdFailed(VivoAdError error) {
            Log.e(TAG, "onAdFailed:广告加载失败" + error.toString());
            // A failed load only shows a toast, and Unity gets no callback.
            Toast.makeText(UnityPlayerActivity.this, "暂无广告，请稍后重试", Toast.LENGTH_SHORT).show();
        }

        public void onAdClick() {
            Log.e(TAG, "onAdClick 广告被点击");
        }

        public void onAdShow() {
            Log.e(TAG, "onAdShow 广告展示成功");
        }

        public void onAdClose() {
            Log.e(TAG, "onAdClose 广告被关闭");
        }

        public void onRewardVerify() {
            Log.e(TAG, "onRewardVerify 发放奖励");
            // Calls method "Car_CallBack" on the Unity object "Menu Manager", passing the index
            // from the latest ShowVideo.
            UnityPlayer.UnitySendMessage("Menu Manager", "Car_CallBack", videoIndex);
        }
    };


    /**
     * Logs rewarded-video playback events and does not change any state.
     */
    private MediaListener mediaRewardListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.e(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.e(TAG, "onVideoPause....");
        }

        @Override
        public void onVideoPlay() {
            Log.e(TAG, "onVideoPlay....");
        }

        @Override
        public void onVideoCompletion() {
            Log.e(TAG, "onVideoCompletion");
        }
        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.e(TAG, "onVideoError:" + vivoAdError.toString());
        }

        @Override
        public void onVideoCached() {}

    };

    public void showVideo()
    {
        String Id =  SettingSp.getInstance().getStringValue("video_position_id", "YOUR_VIDEO_POSITION_ID");
        AdParams.Builder adParamsBuilder = new AdParams.Builder(Id);
        // A new ad object each call. The media listener is attached before loadAd so no playback
        // event is missed.
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(this, adParamsBuilder.build(), RewardadListener);
        vivoRewardVideoAd.setMediaListener(mediaRewardListener);
        vivoRewardVideoAd.loadAd();
    }

    private UnifiedVivoInterstitialAd vivoInterstitialAd;
    /**
     * Read once when the activity is built, so later changes to this setting take effect only in a
     * new activity.
     */
    private String videoPosId = SettingSp.getInstance().getStringValue("interstitial_video_position_id", "YOUR_INTERSTITIAL_VIDEO_POSITION_ID");
    private AdParams videoAdParams;
    private void ShowChapingVideoAd()
    {
        AdParams.Builder adParamsBuilder = new AdParams.Builder(videoPosId);
        adParamsBuilder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        adParamsBuilder.setSplashOrientation(1);
        // loadVideoAd reads videoAdParams, so it must be built before loadVideoAd is called.
        videoAdParams = adParamsBuilder.build();
        loadVideoAd();
    }

    private void loadVideoAd()
    {
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(this, videoAdParams, adListener);
        vivoInterstitialAd.setMediaListener(mediaListener);
        vivoInterstitialAd.loadVideoAd();
    }

    private MediaListener mediaListener = new MediaListener() {

        @Override
        public void onVideoStart() {
            Log.e(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause....");
        }

        @Override
        public void onVideoPlay() {
            Log.i(TAG, "onVideoPlay....");
        }

        @Override
        public void onVideoCompletion() {
            Log.i(TAG, "onVideoCompletion");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {

        }

        @Override
        public void onVideoCached() {
        }
    };

    private UnifiedVivoInterstitialAdListener adListener = new UnifiedVivoInterstitialAdListener() {
        // The video is shown as soon as it is ready, whatever the value of reward.
        public void onAdReady(boolean reward) {
            Log.e(TAG, "onAdReady");
            if (null != vivoInterstitialAd) {
                vivoInterstitialAd.showVideoAd(UnityPlayerActivity.this);
            }
        }

        public void onAdClick() {
            Log.e(TAG, "onAdClick");
        }

        public void onAdClose() {
            Log.e(TAG, "onAdClose");

        }

        public void onAdShow() {
            Log.e(TAG, "onAdShow");
        }

        public void onAdFailed(VivoAdError error) {
            Log.e(TAG, "onAdFailed:" + error.toString());
            // Like the rewarded video, a failed load only shows a toast.
            Toast.makeText(act, "暂无广告，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Set by ShowChaPing and read by that ad's onAdReady.
     */
    private VivoInterstitialAd mVivoInterstitialAd;

    @Override protected void onNewIntent(Intent intent)
    {
        // Keep the latest intent available through getIntent()
        setIntent(intent);
    }

    // Quit Unity
    @Override protected void onDestroy ()
    {
        // The banner cycle stops and the Unity player quits before the activity is torn down.
        bannerHandler.removeCallbacksAndMessages(null);
        if (vivoBannerAd != null) {
            // The current banner is released here; the banner cycle has already been stopped
            // above.
            vivoBannerAd.destroy();
        }
        mUnityPlayer.quit();
        super.onDestroy();
    }

    @Override protected void onPause()
    {
        super.onPause();
        // The player pauses with the activity, and Umeng records the page pause.
        mUnityPlayer.pause();
        MobclickAgent.onPause(this);
    }

    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        MobclickAgent.onResume(this);
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level is passed on as low memory; other trim levels are
        // ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events go straight to the player. All others take the normal route
        // through onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
           return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Every key-up goes to Unity; key-down goes through onKeyDown below.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)  { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        // Back opens the SDK exit dialog, and the activity finishes only on confirm. Other
        // key-downs are passed to Unity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            VivoExitCallback vivoExitCallback = new VivoExitCallback() {
                @Override
                public void onExitCancel() {

                }

                @Override
                public void onExitConfirm() {
                    // finish leads to onDestroy, which stops the banners and quits the player.
                    finish();
                }
            };
            VivoUnionSDK.exit(this,vivoExitCallback);
            return true;
        }

        return mUnityPlayer.injectEvent(event);
    }
    /**
     * Touches go only to the player; the banner view receives its own touches before this method
     * is reached.
     */
    @Override public boolean onTouchEvent(MotionEvent event)               { return mUnityPlayer.injectEvent(event); }
    /*API12*/ public boolean onGenericMotionEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }
}
