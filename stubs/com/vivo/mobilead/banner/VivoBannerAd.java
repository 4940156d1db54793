/*
 * Unlike the SDK's server request, any non-empty id gets a local placeholder view here; an empty
 * id leaves getAdView null.
 */
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.PlaceholderAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

/** Stand-in for the vivo ad SDK's banner: loads on construction, a placeholder as its view. */
public class VivoBannerAd {
    private View adView;
    private boolean destroyed;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        boolean fails = PlaceholderAd.load("banner", params.positionId, () -> {
            if (!destroyed) {
                listener.onAdReady();
                listener.onAdShow();
            }
        }, () -> {
            if (!destroyed) {
                listener.onAdFailed(new VivoAdError(PlaceholderAd.EMPTY_ID, PlaceholderAd.EMPTY_ID_MSG));
            }
        });
        adView = fails ? null : PlaceholderAd.view(activity, v -> listener.onAdClick());
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        destroyed = true;
        adView = null;
    }
}
