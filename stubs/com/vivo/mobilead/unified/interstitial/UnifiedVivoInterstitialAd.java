/*
 * Where the SDK fetches a video from its servers, this stub loads any non-empty id locally and
 * plays a placeholder dialog for a fixed 5000 ms.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.PlaceholderAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/** Stand-in for the vivo ad SDK's interstitial video: a placeholder video in a dialog. */
public class UnifiedVivoInterstitialAd {
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadVideoAd() {
        PlaceholderAd.load("interstitial video", params.positionId, () -> listener.onAdReady(false),
                () -> listener.onAdFailed(new VivoAdError(PlaceholderAd.EMPTY_ID, PlaceholderAd.EMPTY_ID_MSG)));
    }

    public void showVideoAd(Activity activity) {
        PlaceholderAd.play(activity, mediaListener, listener::onAdShow, listener::onAdClick, listener::onAdClose);
    }
}
