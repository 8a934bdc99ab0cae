/*
 * Progress dialog that swaps the default look for the "activity_progress" layout sized to wrap its
 * content; the show and dismiss overrides only call through.
 */
package com.welretia.sdk.moregame.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.welretia.sdk.moregame.util.HttpUtil;

public final class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public final void dismiss() {
        super.dismiss();
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // The back key can cancel the dialog, but a touch outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(HttpUtil.getLayoutResId(context, "activity_progress"));
        // Wrap-content size is applied to the window after the content view is set, so the dialog
        // shrinks to the layout instead of the theme's default width.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public final void show() {
        super.show();
    }
}
