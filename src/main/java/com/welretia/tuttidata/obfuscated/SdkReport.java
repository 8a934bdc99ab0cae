/*
 * Reports the SDK version and the host app's AppInfo with a creation time, plus a postTime set
 * after construction. equals() and hashCode() cover all four fields and compare appInfo through
 * AppInfo's field-by-field equality. toString() nests appInfo's JSON object inside its own.
 */
package com.welretia.tuttidata.obfuscated;

public class SdkReport {

    public final String createTime;
    public final String sdkVersion;
    public final AppInfo appInfo;
    /**
     * Null after construction; because it is part of equals() and hashCode(), assign it before
     * using the report as a hash key.
     */
    public String postTime;

    public SdkReport(String createTime, String sdkVersion, AppInfo appInfo) {
        this.createTime = createTime;
        this.sdkVersion = sdkVersion;
        this.appInfo = appInfo;
    }

    public boolean canEqual(final Object other) {
        return other instanceof SdkReport;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SdkReport)) return false;
        final SdkReport other = (SdkReport) o;
        if (!other.canEqual(this)) return false;
        final Object this$createTime = this.createTime;
        final Object other$createTime = other.createTime;
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime)) return false;
        final Object this$postTime = this.postTime;
        final Object other$postTime = other.postTime;
        if (this$postTime == null ? other$postTime != null : !this$postTime.equals(other$postTime)) return false;
        final Object this$sdkVersion = this.sdkVersion;
        final Object other$sdkVersion = other.sdkVersion;
        if (this$sdkVersion == null ? other$sdkVersion != null : !this$sdkVersion.equals(other$sdkVersion)) return false;
        final Object this$appInfo = this.appInfo;
        final Object other$appInfo = other.appInfo;
        // Two reports whose AppInfo objects hold equal field values are equal even when those are
        // distinct instances, because AppInfo overrides equals().
        if (this$appInfo == null ? other$appInfo != null : !this$appInfo.equals(other$appInfo)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $createTime = this.createTime;
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $postTime = this.postTime;
        result = result * PRIME + ($postTime == null ? 43 : $postTime.hashCode());
        final Object $sdkVersion = this.sdkVersion;
        result = result * PRIME + ($sdkVersion == null ? 43 : $sdkVersion.hashCode());
        final Object $appInfo = this.appInfo;
        // appInfo contributes AppInfo.hashCode(), which is built from its five fields, so
        // reassigning a public field of the shared AppInfo changes this report's hash too.
        result = result * PRIME + ($appInfo == null ? 43 : $appInfo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Produces {"createTime":"…","postTime":"…","sdkVersion":"…","appInfo":{…}}, with appInfo
        // inserted unquoted, or null when absent.
        return JsonBuilder.startBuilder("{\"createTime\":\"")
                .append(createTime)
                .append("\",\"postTime\":\"")
                .append(postTime)
                .append("\",\"sdkVersion\":")
                .append("\"")
                .append(sdkVersion)
                .append("\"")
                .append(",\"appInfo\":")
                .append(appInfo)
                .append('}')
                .toString();
    }
}
