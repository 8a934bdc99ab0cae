/*
 * Sends each video event to as many as three receivers. The type's listener always receives it.
 * The load's DownloadCallback gets download-stage events and the show's PopupCallback gets
 * show-stage events, and either of these two may be null. On onReady the player's path is set from
 * the cached file before anyone is told. Show-stage events reach the PopupCallback first and the
 * type listener second; onClickLoading goes only to the listener.
 */
package com.welretia.game.sdk.Function.Flowing;

import com.welretia.game.sdk.Function.CacheManager;
import com.welretia.game.sdk.Function.DownloadCallback;
import com.welretia.game.sdk.Function.media.PopupCallback;

/**
 * Passes a video's events on: download events to the type's listener and the load's DownloadCallback,
 * show events to the result (when there is one) and the type's listener.
 */
final class FlowingCallback implements AdListener {
    private FlowingVideoPlayer player;
    private AdListener listener;
    private PopupCallback result;
    private DownloadCallback downloadCallback;

    FlowingCallback(FlowingVideoPlayer player, AdListener listener, PopupCallback result, DownloadCallback downloadCallback) {
        this.player = player;
        this.listener = listener;
        this.result = result;
        this.downloadCallback = downloadCallback;
    }

    @Override
    public final void onReady() {
        // The path is set before the listener and the download callback run, so their handlers can
        // already play the file. It is read from the CacheManager singleton at the moment the
        // video is ready.
        player.path = CacheManager.getInstance().filePath;
        listener.onReady();
        if (downloadCallback != null) {
            downloadCallback.onReady();
        }
    }

    @Override
    public final void onError(String s) {
        // The type listener hears download-stage events first, then the load's callback when one
        // was given.
        listener.onError(s);
        if (downloadCallback != null) {
            downloadCallback.onError(s);
        }
    }

    @Override
    public final void onCached() {
        listener.onCached();
        if (downloadCallback != null) {
            downloadCallback.onCached();
        }
    }

    @Override
    public final void onDownloaded() {
        listener.onDownloaded();
        if (downloadCallback != null) {
            downloadCallback.onDownloaded();
        }
    }

    @Override
    public final void onClose(Boolean isAuthorized) {
        // When result is null, close and show events reach only the listener; the Boolean is
        // passed on as it is, null included.
        if (result != null) {
            result.onClose(isAuthorized);
        }
        listener.onClose(isAuthorized);
    }

    @Override
    public final void onShowFailed(String e) {
        if (result != null) {
            result.onShowFailed(e);
        }
        listener.onShowFailed(e);
    }

    @Override
    public final void onShowSuccess() {
        if (result != null) {
            result.onShowSuccess();
        }
        listener.onShowSuccess();
    }

    @Override
    public final void onShowFinish() {
        if (result != null) {
            result.onShowFinish();
        }
        listener.onShowFinish();
    }

    @Override
    public final void onClickLoading() {
        listener.onClickLoading();
    }
}
