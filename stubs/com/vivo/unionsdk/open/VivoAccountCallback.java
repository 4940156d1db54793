package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK's account callback. */
public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String openId, String authToken);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}
