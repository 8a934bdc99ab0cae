/*
 * Auto-dismiss task posted by InsertPopupActivity. For any type but insert, it reports a close,
 * drops pending copies of itself, hides the popup and finishes the activity.
 */
package com.welretia.game.sdk.Function.media;

final class DismissRunnable implements Runnable {
        private InsertPopupActivity activity;

        DismissRunnable( InsertPopupActivity activity) {
            this.activity=activity;
        }

        @Override
        public final void run() {
            if (!activity.type.equals("insert")) {
                activity.callback.onClose(true);
                activity.handler.removeCallbacks(activity.dismissTask);
                activity.popupWindow.dismiss();
                activity.finish();
            }
        }
    }
