/*
 * Routes leaderboard calls from game code to one ILeaderboard plugin held by a lazily created
 * singleton. init() must run first: it asks PluginFactory for a plugin of the leaderboard type and
 * falls back to WelretiaDefaultLeaderboard when none comes back. Until init() runs, every
 * forwarding method does nothing and isSupport answers false.
 */
package com.welretia.sdk.plugin;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.ILeaderboard;
import com.welretia.sdk.ILeaderboardListener;
import com.welretia.sdk.PluginFactory;
import com.welretia.sdk.impl.WelretiaDefaultLeaderboard;

public class WelretiaLeaderboard {
    private static WelretiaLeaderboard instance = null;
    /**
     * Null until init(); each later call to init() replaces it with a fresh lookup from the
     * factory.
     */
    private ILeaderboard leaderboardsPlugin = null;


    private WelretiaLeaderboard() {

    }

    public static WelretiaLeaderboard getInstance() {
        if (instance == null) {
            instance = new WelretiaLeaderboard();
        }
        return instance;
    }

    public void init() {
        // The cast assumes the factory returns an ILeaderboard for this type; any other object
        // throws ClassCastException here.
        this.leaderboardsPlugin = (ILeaderboard) PluginFactory.getInstance().initPlugin(ILeaderboard.PLUGIN_TYPE);
        if(this.leaderboardsPlugin == null) {
            WelretiaSDK.getInstance().getLogUtil().progress("加载默认排行榜插件: WelretiaDefaultLeaderboard");
            this.leaderboardsPlugin = new WelretiaDefaultLeaderboard();
        }

    }

    public boolean isSupport(String method) {
        return this.leaderboardsPlugin == null?false: this.leaderboardsPlugin.isSupportMethod(method);
    }

    public void submitScore(int leaderboardID, int score) {
        if(this.leaderboardsPlugin != null) {
            this.leaderboardsPlugin.submitScore(leaderboardID, score);
        }

    }

    /**
     * Results arrive only through the listener, so if no plugin is set the listener is never
     * called.
     */
    public void loadCurrentPlayerLeaderboardScore(int leaderboardID, ILeaderboardListener listener) {
        if(this.leaderboardsPlugin != null) {
            this.leaderboardsPlugin.loadCurrentPlayerLeaderboardScore(leaderboardID, listener);
        }

    }

    public void loadLeaderboard(int leaderboardID, int maxResNum, int pageNum, ILeaderboardListener listener) {
        if(this.leaderboardsPlugin != null) {
            this.leaderboardsPlugin.loadLeaderboard(leaderboardID, maxResNum, pageNum, listener);
        }

    }
}
