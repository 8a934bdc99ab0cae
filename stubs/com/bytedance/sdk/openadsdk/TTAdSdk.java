// Stand-in for the CSJ (Pangle, ByteDance) ad SDK's entry class com.bytedance.sdk.openadsdk.TTAdSdk,
// which no registry serves: init takes the app's config, getAdManager hands out the ad loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public final class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        Log.d("TTAdSdk", "init appId=" + config.appId + " appName=" + config.appName);
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
