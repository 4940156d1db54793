package com.vivo.ad.splash;

import com.vivo.ad.model.AdError;

/** Stand-in for the vivo ad SDK's splash ad callbacks. */
public interface SplashAdListener {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();
}
