package com.welretia.game.sdk;

import com.welretia.game.sdk.constants.AvailableInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel settings read by the popup's click, the splash fallbacks and the cache: all off and empty until a caller sets them.
 */
public class ChannelConfig {
    public static boolean hasChannels = false;
    public static boolean useSecondChannel = false;
    public static boolean enabled = false;
    public static boolean configured = false;
    public static boolean cachingInterstitial = false;
    public static boolean cachingReward = false;
    public static List<AvailableInfo> availableInfos = new ArrayList<>();
    private static List<AvailableInfo> channels = new ArrayList<>();

    /**
     * Takes the available infos as the channel list a click picks from.
     */
    public static void prepare() {
        channels = new ArrayList<>(availableInfos);
    }

    public static List<AvailableInfo> getChannels() {
        return channels;
    }
}
