/*
 * Holds one process-wide Context: init stores it and getContext returns it, so callers get null
 * until init has run.
 */
package com.mintegral.msdk.base.controller;

import android.content.Context;

public class AppController {
    private static final AppController instance = new AppController();
    private Context context;

    public static AppController getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
