/*
 * Thin static wrappers that pass messages to android.util.Log at debug, warn and error level;
 * error also passes the throwable on.
 */
package com.mintegral.msdk.base.utils;

import android.util.Log;

public class Logger {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
