package com.welretia.game.sdk;

/**
 * The ad type whose saved link a popup click opens ("tutti_reward" or "tutti_interstitial"), and the channel index used otherwise.
 */
public class SdkSettings {
    public static String adType = "";
    public static int defaultIndex = 0;
}
