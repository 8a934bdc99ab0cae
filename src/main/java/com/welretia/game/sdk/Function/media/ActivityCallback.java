/*
 * Relays popup display events from InsertPopupActivity to that activity's two listeners and logs
 * each one. The primary listener gets the event when it is set, and the fallback listener gets it
 * every time. Load-phase events are ignored here, and a successful show also arms the activity's
 * auto-dismiss timer.
 */
package com.welretia.game.sdk.Function.media;

import com.welretia.game.sdk.util.TuttiLogger;

final class ActivityCallback implements PopupCallback {
        private InsertPopupActivity activity;

        ActivityCallback( InsertPopupActivity activity) {
            this.activity=activity;

        }

        /**
         * Ready, error, cached and downloaded are load events, and this relay leaves them empty.
         */
        @Override
        public final void onReady() {
        }

        @Override
        public final void onClose(Boolean isAuthorized) {
            // Only primaryCallback is null-checked; fallbackCallback is reached on every path, so
            // onCreate must have set it before any event fires.
            if (activity.primaryCallback!=null) {
                activity.primaryCallback.onClose(isAuthorized);
            }
            activity.fallbackCallback.onClose(isAuthorized);
            TuttiLogger.d("PopUpWindow", "onClose");
        }

        @Override
        public final void onError(final String s) {
        }

        @Override
        public final void onCached() {
        }

        @Override
        public final void onShowFailed(final String e) {
            if (activity.primaryCallback!=null) {
                activity.primaryCallback.onShowFailed(e);
            }
            activity.fallbackCallback.onShowFailed(e);
            TuttiLogger.d("PopUpWindow", "onShowFailed " + e);
        }

        @Override
        public final void onDownloaded() {
        }

        @Override
        public final void onShowSuccess() {
            if (activity.primaryCallback!=null) {
                activity.primaryCallback.onShowSuccess();
            }
            activity.fallbackCallback.onShowSuccess();
            // Starts the five-second wait after which dismissTask runs; for the insert type that
            // task does nothing, so the popup stays open.
            activity.handler.postDelayed(activity.dismissTask, 5000);
            TuttiLogger.d("PopUpWindow", "onShowSuccess");
        }

        @Override
        public final void onShowFinish() {
            if (activity.primaryCallback!=null) {
                activity.primaryCallback.onShowFinish();
            }
            activity.fallbackCallback.onShowFinish();
            TuttiLogger.d("PopUpWindow", "onShowFinish");
        }

        @Override
        public final void onClickLoading() {
            if (activity.primaryCallback!=null) {
                activity.primaryCallback.onClickLoading();
            }
            activity.fallbackCallback.onClickLoading();
            TuttiLogger.d("PopUpWindow", "onClickLoading");
        }
    }
