/*
 * Forwards debug messages unchanged to android.util.Log.d under the caller's tag.
 */
package com.welretia.sdk.log;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
