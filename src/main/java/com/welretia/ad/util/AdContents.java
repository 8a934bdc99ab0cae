/*
 * Holds the ad library's version string as a public constant.
 */
package com.welretia.ad.util;

public class AdContents {
    public static final String Vesion = "1.4.1";    //广告SDK版本号
}
