/*
 * Forwards debug messages to android.util.Log under the given tag.
 */
package com.welretia.game.sdk.util;

import android.util.Log;

public class TuttiLogger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
