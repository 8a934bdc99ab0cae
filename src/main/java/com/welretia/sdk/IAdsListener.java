/*
 * Listener interface for two ad events: ads loaded and ads complete.
 */
package com.welretia.sdk;

public interface IAdsListener {

    void onAdsLoaded();

    void onAdsComplete();
}
