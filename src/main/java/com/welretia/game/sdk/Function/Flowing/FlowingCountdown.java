package com.welretia.game.sdk.Function.Flowing;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * The video's countdown, one second a step: at its end the close button shows and the listener hears
 * onShowFinish; the close button closes the video and tells onClose(whether the countdown had ended).
 */
final class FlowingCountdown implements Runnable, View.OnClickListener {
    private Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private VideoView videoView;
    private TextView timeText;
    private ImageView closeButton;
    private AdListener events;
    private int remaining;
    private boolean finished;

    FlowingCountdown(Dialog dialog, VideoView videoView, TextView timeText, ImageView closeButton, AdListener events, int seconds) {
        this.dialog = dialog;
        this.videoView = videoView;
        this.timeText = timeText;
        this.closeButton = closeButton;
        this.events = events;
        this.remaining = seconds;
    }

    @Override
    public final void run() {
        timeText.setText(String.valueOf(remaining));
        if (remaining > 0) {
            remaining--;
            handler.postDelayed(this, 1000);
        } else {
            finished = true;
            timeText.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            events.onShowFinish();
        }
    }

    @Override
    public final void onClick(View v) {
        handler.removeCallbacks(this);
        videoView.stopPlayback();
        dialog.dismiss();
        events.onClose(finished);
    }
}
