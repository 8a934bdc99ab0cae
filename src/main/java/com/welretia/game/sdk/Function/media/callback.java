package com.welretia.game.sdk.Function.media;

/**
 * The result listener of SplashAd.showWithResult, and what CacheManager.downloadAction reports to.
 */
public interface callback extends PopupCallback {
}
