/*
 * Combines user, app and device details into one JSON object, using each part's own toString.
 */
package com.welretia.tuttidata.obfuscated;

import lombok.Data;

@Data
public class ReportBundle {
    public final UserInfo userInfo;
    public final AppInfo appInfo;
    public final DeviceInfo deviceInfo;
    @Override
    public String toString() {
        // A null part is written as a bare null, because concatenating a null reference yields the
        // text "null".
        return '{' + "\"userInfo\":" + userInfo + ",\"appInfo\":" + appInfo
                + ",\"deviceInfo\":" + deviceInfo + '}';
    }
}
