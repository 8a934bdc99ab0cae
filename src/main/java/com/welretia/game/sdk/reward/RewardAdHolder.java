/*
 * Holds the single RewardAd, created when this holder class is first initialised.
 */
package com.welretia.game.sdk.reward;

final class RewardAdHolder {
    static RewardAd instance = new RewardAd();
}
