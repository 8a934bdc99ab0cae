/*
 * Builds a new DbHelper for the given Context on every call, with no caching.
 */
package com.mintegral.msdk.base.dao;

import android.content.Context;

public class DbHelperFactory {
    public static DbHelper create(Context context) {
        return new DbHelper(context);
    }
}
