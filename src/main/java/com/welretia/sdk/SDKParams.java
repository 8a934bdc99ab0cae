/*
 * Properties with a getString shortcut; WelretiaSDK fills it from the assets config file when the
 * application attaches.
 */
package com.welretia.sdk;

import java.util.Properties;

/**
 * SDK参数，来自assets/developer_config.properties
 */
public class SDKParams extends Properties {

    /**
     * @return 参数值，没有配置时为null
     */
    public String getString(String key) {
        return getProperty(key);
    }
}
