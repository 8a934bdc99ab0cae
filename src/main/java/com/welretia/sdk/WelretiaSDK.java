/*
 * Core singleton that loads assets/developer_config.properties when the application attaches,
 * builds the listed application proxies and forwards application and activity lifecycle events.
 * onAppAttachBaseContext must run first: it resets the per-process state, loads SDKParams and
 * creates the proxies that onAppCreate, onAppConfigurationChanged and onTerminate call later.
 * onAppCreate registers lifecycle callbacks that point context at the latest created or resumed
 * activity. The game's activity events reach at most one ActivityCallbackAdapter, the one given to
 * setActivityCallback.
 */
package com.welretia.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.welretia.sdk.log.LogUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * SDK核心类：启动时读取assets/developer_config.properties，创建并调用配置的Application代理，
 * 跟踪当前Activity，转发游戏Activity的生命周期
 */
public class WelretiaSDK {
    private static final String CONFIG_FILE = "developer_config.properties";
    private static WelretiaSDK instance;

    private final LogUtil logUtil = LogUtil.of("WelretiaSDK");
    /**
     * Bound to the main looper; runOnMainThread posts through it, so the runnable runs later even
     * when the caller is already on the main thread.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    private Application application;
    /**
     * The most recently created or resumed activity; null before any activity exists and after the
     * tracked one is destroyed.
     */
    private Activity context;
    private SDKParams sdkParams = new SDKParams();
    private List<IApplicationListener> applicationListeners = new ArrayList<IApplicationListener>();
    private ActivityCallbackAdapter activityCallback;
    /**
     * Starts true and goes back to true on each attach; only setAdsEnabled changes it.
     */
    private boolean adsEnabled = true;

    /**
     * Public, cleared at attach and set by onChannelLogin.
     */
    public UserInfo cachedUserInfo;

    private WelretiaSDK() {
    }

    public static WelretiaSDK getInstance() {
        if (instance == null) {
            instance = new WelretiaSDK();
        }
        return instance;
    }

    /**
     * WelretiaApplication calls this from attachBaseContext, before onAppCreate.
     */
    public void onAppAttachBaseContext(Application application, Context base) {
        this.application = application;
        // 每次启动都是新的进程状态
        adsEnabled = true;
        cachedUserInfo = null;
        activityCallback = null;
        sdkParams = new SDKParams();
        try {
            // A missing or unreadable config file is logged and leaves the params empty, so the
            // channel reads as 0 and no proxies are loaded.
            InputStream in = base.getAssets().open(CONFIG_FILE);
            sdkParams.load(in);
            in.close();
        } catch (Exception e) {
            logUtil.progress("读取" + CONFIG_FILE + "失败: " + e);
        }
        logUtil.parameter("channel: " + getCurrChannel());
        applicationListeners = new ArrayList<IApplicationListener>();
        String proxyNames = sdkParams.getString("WELRETIA_APPLICATION_PROXY_NAME");
        if (proxyNames != null) {
            // The proxy key holds comma-separated class names, so "a.B, c.D" gives two proxies
            // after trimming. A name that fails to load is logged and skipped, and the rest are
            // still built.
            for (String name : proxyNames.split(",")) {
                try {
                    applicationListeners.add((IApplicationListener) Class.forName(name.trim()).newInstance());
                } catch (Exception e) {
                    logUtil.progress("Application代理创建失败: " + name + ", " + e);
                }
            }
        }
        // Proxies are called in the listed order, and only after all of them have been built.
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyAttachBaseContext(base);
        }
    }

    public void onAppCreate(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Both creation and resume update context, so it follows the activity most
                // recently brought forward; the other events leave it unchanged.
                context = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                context = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the tracked one, so destroying an
                // older activity in the back stack leaves context as it is.
                if (context == activity) {
                    context = null;
                }
            }
        });
        // Proxies get onProxyCreate after the callbacks are registered, so activity tracking is
        // already active while they run.
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyCreate();
        }
    }

    public void onAppConfigurationChanged(Configuration newConfig) {
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }

    public void onTerminate() {
        for (IApplicationListener listener : applicationListeners) {
            listener.onTerminate();
        }
    }

    public Application getApplication() {
        return application;
    }

    /**
     * @return 当前显示的Activity
     */
    public Activity getContext() {
        // It may be a paused activity, because pausing does not clear it.
        return context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    /**
     * @return 配置的渠道号WELRETIA_CHANNEL，没有配置时为0
     */
    public int getCurrChannel() {
        String channel = sdkParams.getString("WELRETIA_CHANNEL");
        // Trims before parsing, so " 12 " gives 12.
        return channel == null ? 0 : Integer.parseInt(channel.trim());
    }

    public LogUtil getLogUtil() {
        return logUtil;
    }

    public void runOnMainThread(Runnable runnable) {
        mainThreadHandler.post(runnable);
    }

    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    /**
     * 渠道初始化成功
     */
    public void onChannelInitialized() {
        logUtil.progress("渠道初始化成功, channel: " + getCurrChannel());
    }

    /**
     * 渠道登录成功，缓存用户信息
     */
    public void onChannelLogin(UserInfo userInfo) {
        // Replaces any earlier cached user; userInfo must not be null, since its userID is read
        // for the log.
        cachedUserInfo = userInfo;
        logUtil.progress("渠道登录成功, userID: " + userInfo.userID);
    }

    /**
     * Only one adapter is kept: a later call replaces the earlier one, and null stops forwarding.
     */
    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    /**
     * This and each forwarder below do nothing until an adapter is set, and none is called from
     * inside this class; the game's activity has to call them from its own lifecycle methods.
     */
    public void onCreate() {
        if (activityCallback != null) {
            activityCallback.onCreate();
        }
    }

    public void onStart() {
        if (activityCallback != null) {
            activityCallback.onStart();
        }
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        }
    }

    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallback != null) {
            activityCallback.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallback != null) {
            activityCallback.onConfigurationChanged(newConfig);
        }
    }
}
