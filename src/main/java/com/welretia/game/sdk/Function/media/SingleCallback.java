/*
 * Download listener that passes each load event (ready, error, cached, downloaded) to one popup
 * callback and logs it; the display and close events do nothing.
 */
package com.welretia.game.sdk.Function.media;

import com.welretia.game.sdk.util.TuttiLogger;

final class SingleCallback implements callback {
        private PopupCallback callback;

        /**
         * launcher is not kept, and callback must be non-null because every relayed event calls
         * it.
         */
        SingleCallback( PopupLauncher launcher,PopupCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onReady() {
            callback.onReady();
            TuttiLogger.d("Still_Gif", "onLoadingSuccess");
        }

        @Override
        public final void onClose(Boolean isAuthorized) {

        }

        @Override
        public final void onError(final String s) {
            callback.onError(s);
            // The failure text is appended to the log message with no separator.
            TuttiLogger.d("Still_Gif", "onLoadingFailed" + s);
        }

        @Override
        public final void onCached() {
            callback.onCached();
        }

        @Override
        public final void onShowFailed(final String e) {

        }

        @Override
        public final void onDownloaded() {
            // The downloaded event is logged under the load-start message.
            callback.onDownloaded();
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
