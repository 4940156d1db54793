/*
 * The stub interstitial never reads the back link stored here.
 */
package com.vivo.mobilead.interstitial;

import com.vivo.mobilead.model.BackUrlInfo;

/** Stand-in for the vivo ad SDK's interstitial parameters. */
public class InterstitialAdParams {
    String positionId;
    BackUrlInfo backUrlInfo;

    public static class Builder {
        private final InterstitialAdParams params = new InterstitialAdParams();

        public Builder(String positionId) {
            params.positionId = positionId;
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            params.backUrlInfo = backUrlInfo;
            return this;
        }

        public InterstitialAdParams build() {
            return params;
        }
    }
}
