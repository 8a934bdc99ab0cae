/*
 * Plugin interface with a single payment call taking PayParams.
 */
package com.welretia.sdk;

public interface IPay extends IPlugin {

    void pay(PayParams params);
}
