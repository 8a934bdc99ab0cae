package com.welretia.sdk.moregame.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welretia.sdk.moregame.util.HttpUtil;

/**
 * Mirrors WebView load progress in MoregameActivity's LoadingDialog: creates and shows it on the
 * first progress below 100, updates it on later ones, and dismisses and clears it at 100 so the
 * next page load opens a fresh one.
 */
final class MoregameChromeClient extends WebChromeClient {
    private MoregameActivity activity;

    MoregameChromeClient(MoregameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
                this.activity.progressDialog = null;
            }
        } else {
            if (activity.progressDialog == null) {
                this.activity.progressDialog = new LoadingDialog(this.activity, HttpUtil.getStyleResId(this.activity, "CustomDialog"));
                // The call that creates the dialog only shows it; its progress is set from the
                // next call on, e.g. 10 opens it and a later 40 sets 40.
                this.activity.progressDialog.show();
            } else {
                this.activity.progressDialog.setProgress(newProgress);
            }
        }
    }
}
