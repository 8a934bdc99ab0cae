/*
 * Singleton that logs a url and opens it with an ACTION_VIEW intent started from the given
 * activity.
 */
package com.welretia.game.sdk.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开链接
 */
public class JumpToURL {
    private static JumpToURL instance;

    private JumpToURL() {
    }

    public static JumpToURL getInstance() {
        if (instance == null) {
            instance = new JumpToURL();
        }
        return instance;
    }

    public void ToUrl(Activity activity, String url) {
        TuttiLogger.d("JumpToURL", "open " + url);
        // Uri.parse does not validate the text; if no app can handle the intent, startActivity
        // throws ActivityNotFoundException to the caller.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
