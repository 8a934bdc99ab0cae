package com.welretia.game.sdk;

import android.app.Activity;

import com.welretia.game.sdk.util.JumpToURL;

public class ChannelLauncher {

    /**
     * Opens the channel's url when the channel is enabled.
     */
    public void launch(Activity activity, boolean enabled, String url) {
        if (enabled) {
            JumpToURL.getInstance().ToUrl(activity, url);
        }
    }
}
