/*
 * Application subclass that lazily builds one video proxy cache and returns it to callers.
 */
package com.welretia.sdk.moregame;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public final class VideoCacheApplication extends Application {

    private HttpProxyCacheServer proxyCache;

    public static HttpProxyCacheServer getProxyCache(Context context) {
        // The cast requires this class to be the app's Application; any other Application class
        // makes it throw ClassCastException.
        VideoCacheApplication application = (VideoCacheApplication) context.getApplicationContext();
        // Built on first use and then reused, so every caller shares one cache server.
        return application.proxyCache == null ? (application.proxyCache = application.buildHttpProxyCacheServer()) : application.proxyCache;
    }

    private HttpProxyCacheServer buildHttpProxyCacheServer() {
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(50 * 1024 * 1024)       // 50 Mb for cache
                .maxCacheFilesCount(5).build();
    }

}
