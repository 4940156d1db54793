package com.vivo.mobilead;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Shared part of the vivo ad SDK stand-in; ad services are not rebuilt. A position id is filled
 * with a plain placeholder ad, an empty one fails; callbacks come on the main looper.
 */
public final class PlaceholderAd {
    public static final String TAG = "VivoAd";
    public static final int EMPTY_ID = 40001;
    public static final String EMPTY_ID_MSG = "position id is empty";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAd() {
    }

    /**
     * Loads an ad for this position id: onReady runs on the main looper, or onFailed where the id is
     * empty. Returns whether it fails.
     */
    public static boolean load(String kind, String positionId, Runnable onReady, Runnable onFailed) {
        boolean fails = positionId == null || positionId.isEmpty();
        Log.i(TAG, kind + " " + positionId + (fails ? ": " + EMPTY_ID_MSG : ": loaded"));
        post(fails ? onFailed : onReady, 0);
        return fails;
    }

    public static void post(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static View view(Context context, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(0xFFFFB300);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(onClick);
        return view;
    }

    public static Dialog show(Activity activity, View.OnClickListener onClick) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view(activity, onClick));
        dialog.show();
        return dialog;
    }

    /** Plays a video ad for five seconds in a dialog, then closes it and runs onEnd. */
    public static void play(Activity activity, MediaListener media, Runnable onShow, Runnable onClick,
                            Runnable onEnd) {
        Dialog dialog = show(activity, v -> onClick.run());
        post(() -> {
            onShow.run();
            if (media != null) {
                media.onVideoStart();
            }
        }, 0);
        post(() -> {
            if (media != null) {
                media.onVideoCompletion();
            }
            dialog.dismiss();
            onEnd.run();
        }, 5000);
    }
}
