/*
 * A plugin answers whether it supports a named method; PluginFactory builds plugins.
 */
package com.welretia.sdk;

public interface IPlugin {

    boolean isSupportMethod(String methodName);
}
