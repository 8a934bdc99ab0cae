package com.welretia.game.sdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MathUtil {

    /**
     * @return the md5 (hex) of the name followed by the name's suffix, e.g. "ad.png" gives md5("ad.png") + ".png"
     */
    public static String md5_suffix(String name) {
        StringBuilder md5 = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(name.getBytes(StandardCharsets.UTF_8))) {
                md5.append(String.format("%02x", b & 0xff));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        int dot = name.lastIndexOf(".");
        return dot < 0 ? md5.toString() : md5 + name.substring(dot);
    }
}
