/*
 * Looks up resource ids by name in the app's own package, for the id, drawable and layout types.
 */
package com.welretia.game.sdk.util;

import android.content.Context;

/**
 * 按名称取资源id
 */
public class ResUtil {

    public static int getId(Context context, String name) {
        // getIdentifier returns 0 when no resource has that name and type, so callers must treat 0
        // as not found.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getDrawable(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
