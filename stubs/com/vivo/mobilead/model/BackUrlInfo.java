package com.vivo.mobilead.model;

/** Stand-in for the vivo ad SDK's back link: where a landing page sends the user back to. */
public class BackUrlInfo {
    final String backUrl;
    final String btnName;

    public BackUrlInfo(String backUrl, String btnName) {
        this.backUrl = backUrl;
        this.btnName = btnName;
    }
}
