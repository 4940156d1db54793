package com.lorbeza.phkache.vivo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file: a stored value is returned, else the
 * caller's default.
 */
public class SettingSp {
    private static final SettingSp INSTANCE = new SettingSp();
    private SharedPreferences sp;

    public static SettingSp getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        sp = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public String getStringValue(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }
}
