/*
 * Init callback with two no-argument outcomes and one failure that carries a message.
 */
package com.welretia.sdk;

public interface OnAdsInitListener {

    void onChange();

    void onContinuity();

    void onFailed(String msg);
}
