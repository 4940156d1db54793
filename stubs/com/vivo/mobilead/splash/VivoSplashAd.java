/*
 * Where the SDK fetches a splash ad from its servers, this stub fills any non-empty id with a
 * local placeholder, removed by close or 3000 ms later.
 */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.PlaceholderAd;

/**
 * Stand-in for the vivo ad SDK's splash ad: a placeholder over the activity for three seconds.
 */
public class VivoSplashAd {
    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashAdParams params;
    private View view;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        Log.i(PlaceholderAd.TAG, "splash fetch timeout " + params.fetchTimeout + " s, " + params.appTitle
                + ": " + params.appDesc);
        PlaceholderAd.load("splash", params.positionId, this::present,
                () -> listener.onNoAD(new AdError(PlaceholderAd.EMPTY_ID, PlaceholderAd.EMPTY_ID_MSG)));
    }

    private void present() {
        view = PlaceholderAd.view(activity, v -> listener.onADClicked());
        activity.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        PlaceholderAd.post(() -> {
            if (view != null) {
                close();
                listener.onADDismissed();
            }
        }, 3000);
    }

    public void close() {
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            view = null;
        }
    }
}
