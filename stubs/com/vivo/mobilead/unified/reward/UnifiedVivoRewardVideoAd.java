/*
 * Unlike the SDK's server-fetched video, any non-empty id loads locally, and each finished 5000 ms
 * play calls onRewardVerify before onAdClose.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.PlaceholderAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/** Stand-in for the vivo ad SDK's rewarded video: a placeholder video that always rewards. */
public class UnifiedVivoRewardVideoAd {
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        PlaceholderAd.load("rewarded video", params.positionId, listener::onAdReady,
                () -> listener.onAdFailed(new VivoAdError(PlaceholderAd.EMPTY_ID, PlaceholderAd.EMPTY_ID_MSG)));
    }

    public void showAd(Activity activity) {
        PlaceholderAd.play(activity, mediaListener, listener::onAdShow, listener::onAdClick, () -> {
            listener.onRewardVerify();
            listener.onAdClose();
        });
    }
}
