/*
 * Stores and reads single string values in named SharedPreferences files private to the app.
 */
package com.welretia.game.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class FileUtil {

    /**
     * 存入sharedPreferences，值为null时删除该键
     */
    public static void putPreferences(Context context, String file, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // commit writes synchronously and blocks the calling thread until the write is done; its
        // boolean result is not checked.
        sp.edit().putString(key, value).commit();
    }

    /**
     * @return 保存的值，不存在时为空字符串
     */
    public static String getPreferences(Context context, String file, String key) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }
}
