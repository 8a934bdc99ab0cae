/*
 * Listener told by the popup and video screens when their ad is shown, clicked or closed, or when
 * the video reports a media error code.
 */
package com.welretia.sdk.moregame.callback;

public interface NotificationCallback {
    void onNotifyShow();

    void onNotifyClick();

    void onNotifyClose();

    void onNotifyError(int error);
}
