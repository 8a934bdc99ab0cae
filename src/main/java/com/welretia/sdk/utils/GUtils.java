/*
 * Returns a device identifier: the IMEI from TelephonyManager when it can be read, otherwise the
 * ANDROID_ID setting.
 */
package com.welretia.sdk.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class GUtils {

    /**
     * 设备ID：有READ_PHONE_STATE权限时取IMEI，否则取ANDROID_ID
     */
    public static String getDeviceID(Context context) {
        String deviceId = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            // 没有权限，使用ANDROID_ID
        }
        // isEmpty covers both null and "", so a denied permission (caught above) or a blank IMEI
        // each fall back to ANDROID_ID.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }
}
