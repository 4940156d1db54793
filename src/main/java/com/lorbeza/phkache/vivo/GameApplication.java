package com.lorbeza.phkache.vivo;

import android.app.Application;

import com.lorbeza.phkache.vivo.util.SettingSp;

/**
 * Hands the app's context to SettingSp before any activity reads it.
 */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SettingSp.getInstance().init(this);
    }
}
