/*
 * Caches a video ad through CacheManager and plays the cached file in a full-screen dialog run by
 * a FlowingCountdown. Both load and show wrap the listener picked by the type string in a
 * FlowingCallback, and that wrapper is what the download, the countdown and the failure path
 * report to.
 */
package com.welretia.game.sdk.Function.Flowing;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.welretia.game.sdk.Function.CacheManager;
import com.welretia.game.sdk.Function.DownloadCallback;
import com.welretia.game.sdk.ad.SplashAd;
import com.welretia.game.sdk.insert.InsertAdManager;
import com.welretia.game.sdk.reward.RewardAd;
import com.welretia.game.sdk.util.ResUtil;

import java.io.File;

/**
 * Caches a video ad and plays it full screen with a countdown. The type ("Splash", "Insert", "Reward")
 * names whose AdListener hears it; a splash video also tells SplashAd's result, as the popup does.
 */
public class FlowingVideoPlayer {
    private Activity activity;
    /**
     * Read by show as the video to play; package-private, so other classes of this package can set
     * it.
     */
    String path;

    public FlowingVideoPlayer(Activity activity) {
        this.activity = activity;
    }

    /**
     * Any type other than "Splash" or "Insert", unknown strings included, gets RewardAd's
     * listener; a null type throws in the switch.
     */
    private static AdListener listenerOf(String type) {
        switch (type) {
            case "Splash":
                return SplashAd.getInstance().getListener();
            case "Insert":
                return InsertAdManager.getInstance().getFlowingCallback();
            default:
                return RewardAd.getInstance().getListener();
        }
    }

    public final void load(String url, String type) {
        load(url, type, null);
    }

    /**
     * The download's wrapper carries no splash result; downloadCallback is passed through, and is
     * null when the two-argument load is used.
     */
    public final void load(String url, String type, DownloadCallback downloadCallback) {
        CacheManager.getInstance().downloadFlowing(activity, url, new FlowingCallback(this, listenerOf(type), null, downloadCallback));
    }

    /**
     * Plays the cached video; it can be closed once the countdown of seconds ends (at once when flag is true).
     */
    public final void show(boolean flag, int seconds, String type) {
        FlowingCallback events = new FlowingCallback(this, listenerOf(type), type.equals("Splash") ? SplashAd.getInstance().getResult() : null, null);
        // A null path, or one that is not a regular file, ends here with onShowFailed before any
        // dialog exists.
        if (path == null || !new File(path).isFile()) {
            events.onShowFailed("no cached video to play");
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(ResUtil.getLayoutId(activity, "activity_video"));
        // Not cancelable, so only the close button's click, which stops playback and dismisses,
        // ends the dialog.
        dialog.setCancelable(false);
        VideoView videoView = dialog.findViewById(ResUtil.getId(activity, "videoview"));
        TextView timeText = dialog.findViewById(ResUtil.getId(activity, "tv_time"));
        ImageView closeButton = dialog.findViewById(ResUtil.getId(activity, "image_close"));
        closeButton.setBackground(activity.getResources().getDrawable(ResUtil.getDrawable(activity, "close")));
        // With flag false the button stays hidden until the countdown ends: with seconds 3 it
        // shows 3, 2, 1, 0 a second apart and appears at 3 s.
        closeButton.setVisibility(flag ? View.VISIBLE : View.GONE);
        FlowingCountdown countdown = new FlowingCountdown(dialog, videoView, timeText, closeButton, events, seconds);
        closeButton.setOnClickListener(countdown);
        dialog.show();
        videoView.setVideoPath(path);
        videoView.start();
        // onShowSuccess comes as playback starts; the direct run call shows the first number at
        // once instead of a second later.
        events.onShowSuccess();
        countdown.run();
    }
}
