package com.welretia.game.sdk.util;

public class StringUtil {

    /**
     * @return true when the object is null or its text is empty
     */
    public static boolean isEmpty(Object object) {
        return object == null || object.toString().length() == 0;
    }
}
