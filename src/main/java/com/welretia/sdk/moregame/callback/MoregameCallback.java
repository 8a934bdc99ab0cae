/*
 * Listener for the web page screen, told when it is shown, closed, starts a download, or hits an
 * error.
 */
package com.welretia.sdk.moregame.callback;

public interface MoregameCallback {
    void onShow();

    void onClose();

    void onDownload();

    void onError();
}
