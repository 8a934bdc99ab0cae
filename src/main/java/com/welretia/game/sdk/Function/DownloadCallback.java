/*
 * Receives the outcomes of a CacheManager media download, reported through CacheCallback or
 * checkCache.
 */
package com.welretia.game.sdk.Function;

public interface DownloadCallback {

    void onReady();

    void onError(String reason);

    void onCached();

    void onDownloaded();
}
