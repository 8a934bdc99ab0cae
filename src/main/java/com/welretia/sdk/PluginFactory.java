/*
 * Creates plugins by reflection from class names in the SDK params, keyed "PLUGIN_" followed by
 * the type number.
 */
package com.welretia.sdk;

import android.app.Activity;

/**
 * 按类型创建developer_config.properties中PLUGIN_类型 配置的插件
 */
public class PluginFactory {
    private static PluginFactory instance;

    private PluginFactory() {
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * @return 插件实例，没有配置该类型的插件时为null
     */
    public IPlugin initPlugin(int type) {
        // For type 3 the key is "PLUGIN_3"; if the key is missing, the call logs and returns null.
        String className = WelretiaSDK.getInstance().getSDKParams().getString("PLUGIN_" + type);
        if (className == null) {
            WelretiaSDK.getInstance().getLogUtil().progress("没有配置插件, type: " + type);
            return null;
        }
        try {
            // The class needs a public constructor that takes an Activity, and it gets the
            // currently tracked activity, which is null when none is alive. Any reflection or cast
            // failure is logged and returns null instead of throwing.
            return (IPlugin) Class.forName(className).getConstructor(Activity.class)
                    .newInstance(WelretiaSDK.getInstance().getContext());
        } catch (Exception e) {
            WelretiaSDK.getInstance().getLogUtil().progress("插件创建失败: " + className + ", " + e);
            return null;
        }
    }
}
