/*
 * Reacts when VideoActivity's player starts rendering video: reports the ad as shown once, hides
 * the loading image, reads the duration and starts the countdown. It reaches the activity through
 * the PreparedListener that installed it.
 */
package com.welretia.sdk.moregame.view;

import android.media.MediaPlayer;
import android.view.View;

final class InfoListener implements MediaPlayer.OnInfoListener {
    private PreparedListener preparedListener;

    InfoListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                // notifyShown keeps onNotifyShow from firing again on later rendering starts until
                // CountdownTask clears it at the end of the count.
                if (!preparedListener.videoActivity.notifyShown) {
                    preparedListener.videoActivity.callback.onNotifyShow();
                    preparedListener.videoActivity.notifyShown = true;
                }
                preparedListener.videoActivity.loadingView.setVisibility(View.GONE);
                preparedListener.videoActivity.duration = preparedListener.videoActivity.videoView.getDuration();
                // Same formula as CountdownTask at position 0: a 15000 ms video shows 14.
                preparedListener.videoActivity.timeText.setText(String.valueOf(preparedListener.videoActivity.duration / 1000 - 1));
                // A delay of 0 runs the first countdown tick right away; CountdownTask then
                // reposts itself each second.
                preparedListener.videoActivity.handler.postDelayed(preparedListener.videoActivity.countdownTask, 0);
                break;
            default:
                // Other info codes are reported as not handled.
                return false;
        }
        return true;
    }
}
