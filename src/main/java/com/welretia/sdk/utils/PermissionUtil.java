/*
 * Asks for one runtime permission on the SDK's current activity, but only when it is not yet
 * granted.
 */
package com.welretia.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.welretia.sdk.WelretiaSDK;

public class PermissionUtil {
    private static final int REQUEST_CODE = 1001;

    /**
     * 当前Activity没有该权限时申请
     */
    public static void requestPermission(String permission) {
        Activity activity = WelretiaSDK.getInstance().getContext();
        // With no activity, nothing is asked. Otherwise the answer arrives in that activity's
        // onRequestPermissionsResult under request code 1001.
        if (activity != null && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{permission}, REQUEST_CODE);
        }
    }
}
