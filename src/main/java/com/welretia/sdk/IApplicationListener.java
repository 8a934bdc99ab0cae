/*
 * Hooks on each loaded proxy, called attach first, then create, then configuration changes and
 * terminate as they occur. Proxies are built with Class.newInstance, so they need a public
 * no-argument constructor.
 */
package com.welretia.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 渠道的Application代理，在配置WELRETIA_APPLICATION_PROXY_NAME中声明，由WelretiaSDK在应用启动时创建和调用
 */
public interface IApplicationListener {

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration configuration);

    void onProxyCreate();

    void onTerminate();
}
