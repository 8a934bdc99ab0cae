/*
 * Passes the four application lifecycle events to the WelretiaSDK singleton, each after the
 * framework's own handling.
 */
package com.welretia.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 游戏的Application，在AndroidManifest.xml中声明，启动时交给WelretiaSDK
 */
public class WelretiaApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so the config and the proxies are loaded by the time onAppCreate
        // calls onProxyCreate on them.
        WelretiaSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WelretiaSDK.getInstance().onAppCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WelretiaSDK.getInstance().onAppConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android does not call onTerminate on production devices, so proxies cannot count on this
        // forward for cleanup.
        WelretiaSDK.getInstance().onTerminate();
    }
}
