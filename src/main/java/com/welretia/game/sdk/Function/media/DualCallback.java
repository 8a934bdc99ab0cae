/*
 * Download listener that hands each load event to two targets, the popup callback first and then
 * the extra download callback, and logs it. Only ready, error, cached and downloaded are relayed;
 * the display and close events do nothing here.
 */
package com.welretia.game.sdk.Function.media;

import com.welretia.game.sdk.Function.DownloadCallback;
import com.welretia.game.sdk.util.TuttiLogger;

final class DualCallback implements callback {
        private PopupCallback callback;
        private DownloadCallback downloadCallback;

        /**
         * The launcher argument is not stored. Both callbacks must be non-null, because every
         * relayed event calls them.
         */
        DualCallback( PopupLauncher launcher,PopupCallback callback, DownloadCallback downloadCallback) {
            this.callback = callback;
            this.downloadCallback = downloadCallback;
        }

        @Override
        public final void onReady() {
            callback.onReady();
            downloadCallback.onReady();
            TuttiLogger.d("Still_Gif", "onLoadingSuccess");
        }

        /**
         * Display-side events have no effect on this relay.
         */
        @Override
        public final void onClose(Boolean isAuthorized) {

        }

        @Override
        public final void onError(final String s) {
            callback.onError(s);
            downloadCallback.onError(s);
            TuttiLogger.d("Still_Gif", "onLoadingFailed" + s);
        }

        @Override
        public final void onCached() {
            callback.onCached();
            downloadCallback.onCached();
        }

        @Override
        public final void onShowFailed(final String e) {

        }

        @Override
        public final void onDownloaded() {
            callback.onDownloaded();
            downloadCallback.onDownloaded();
            TuttiLogger.d("Still_Gif", "onLoadStart");
        }

        @Override
        public final void onShowSuccess() {

        }

        @Override
        public final void onShowFinish() {

        }

        @Override
        public final void onClickLoading() {

        }
    }
