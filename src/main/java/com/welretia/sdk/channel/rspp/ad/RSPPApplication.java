/*
 * Application-level hook for the ad platform. Of its callbacks, only onProxyCreate does anything:
 * it hands the SDK's Application to ADManager. The attach, configuration-change and terminate
 * callbacks are empty.
 */
package com.welretia.sdk.channel.rspp.ad;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.welretia.ad.ADManager;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IApplicationListener;

public class RSPPApplication implements IApplicationListener {

    private static final String TAG = "ADManager";
    private Bundle metadata;

    @Override
    public void onProxyAttachBaseContext(Context base) {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration configuration) {

    }

    /**
     * Runs at application creation, ahead of the activity-level AdSDK.initSDK, and gives ADManager
     * the Application object rather than an activity.
     */
    @Override
    public void onProxyCreate() {
        //初始化广告
        ADManager.getInstance().applicationOnCreate(WelretiaSDK.getInstance().getApplication());
    }

    @Override
    public void onTerminate() {
        //应用终止
    }
}
