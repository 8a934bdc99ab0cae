/*
 * Splash ad callback for success, failure and click, each carrying a message.
 */
package com.welretia.sdk;

public interface OnAdsSplashListener {

    void onSucceed(String msg);

    void onFailed(String msg);

    void onClick(String msg);
}
