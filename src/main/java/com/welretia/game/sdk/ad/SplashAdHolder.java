/*
 * Holds the single SplashAd, created when this holder class is first initialised.
 */
package com.welretia.game.sdk.ad;

final class SplashAdHolder {
    static SplashAd instance = new SplashAd();
}
