/*
 * The stub ads read only positionId; the back link and orientation are ignored.
 */
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

/** Stand-in for the vivo ad SDK's parameters of the unified ads. */
public class AdParams {
    public String positionId;
    BackUrlInfo backUrlInfo;
    int orientation;

    public static class Builder {
        private final AdParams params = new AdParams();

        public Builder(String positionId) {
            params.positionId = positionId;
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            params.backUrlInfo = backUrlInfo;
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            params.orientation = orientation;
            return this;
        }

        public AdParams build() {
            return params;
        }
    }
}
