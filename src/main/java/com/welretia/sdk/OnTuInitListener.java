/*
 * Init callback that reports success, or failure with a message.
 */
package com.welretia.sdk;

public interface OnTuInitListener {

    void onSucceed();

    void onFailed(String msg);
}
