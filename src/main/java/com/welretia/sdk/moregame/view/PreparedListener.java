package com.welretia.sdk.moregame.view;

import android.media.MediaPlayer;

/**
 * Runs once VideoActivity's player is prepared: closes the activity's loading dialog and installs
 * InfoListener on the prepared player to wait for the first rendered frame. videoActivity is
 * package-private so InfoListener can reach the activity through this listener.
 */
final class PreparedListener implements MediaPlayer.OnPreparedListener {
    VideoActivity videoActivity;

    PreparedListener(VideoActivity videoActivity) {
        this.videoActivity = videoActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        if (videoActivity.progressDialog != null && videoActivity.progressDialog.isShowing()) {
            videoActivity.progressDialog.dismiss();
            videoActivity.progressDialog = null;
        }
        mp.setOnInfoListener(new InfoListener(this));
    }
}
