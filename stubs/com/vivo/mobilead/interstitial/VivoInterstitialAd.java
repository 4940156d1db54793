/*
 * Unlike the SDK, which fetches from its servers, load succeeds locally for any non-empty position
 * id.
 */
package com.vivo.mobilead.interstitial;

import android.app.Activity;

import com.vivo.mobilead.PlaceholderAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

/** Stand-in for the vivo ad SDK's interstitial: a placeholder in a dialog. */
public class VivoInterstitialAd {
    private final Activity activity;
    private final InterstitialAdParams params;
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        PlaceholderAd.load("interstitial", params.positionId, listener::onAdReady,
                () -> listener.onAdFailed(new VivoAdError(PlaceholderAd.EMPTY_ID, PlaceholderAd.EMPTY_ID_MSG)));
    }

    public void showAd() {
        PlaceholderAd.show(activity, v -> listener.onAdClick()).setOnDismissListener(d -> listener.onAdClosed());
        listener.onAdShow();
    }
}
