/*
 * Media error handler for VideoActivity: passes the error's what code to onNotifyError and closes
 * the activity.
 */
package com.welretia.sdk.moregame.view;

import android.media.MediaPlayer;

final class ErrorListener implements MediaPlayer.OnErrorListener {
    private VideoActivity activity;

    ErrorListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        activity.callback.onNotifyError(what);
        activity.finish();
        return false;
    }
}
