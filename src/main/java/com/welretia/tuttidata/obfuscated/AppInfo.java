/*
 * Mutable record of an app's identity: app id, channel id, package name, platform and version, all
 * public strings. equals() and hashCode() compare every field by value and allow nulls. toString()
 * writes the fields as a flat JSON object of five quoted strings.
 */
package com.welretia.tuttidata.obfuscated;

public class AppInfo {

    /**
     * All five fields are public and non-final, so the hash changes if any of them is reassigned
     * after the object is used as a key or stored in a hash-based set.
     */
    public String appId;
    public String channelId;
    public String packageName;
    public String platform;
    public String version;

    public AppInfo(String appId, String channelId, String packageName, String platform, String version) {
        this.appId = appId;
        this.channelId = channelId;
        this.packageName = packageName;
        this.platform = platform;
        this.version = version;
    }

    public boolean canEqual(final Object other) {
        return other instanceof AppInfo;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AppInfo)) return false;
        final AppInfo other = (AppInfo) o;
        // The reverse canEqual check lets a subclass opt out of equality with base instances while
        // keeping equals symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$appId = this.appId;
        final Object other$appId = other.appId;
        if (this$appId == null ? other$appId != null : !this$appId.equals(other$appId)) return false;
        final Object this$channelId = this.channelId;
        final Object other$channelId = other.channelId;
        if (this$channelId == null ? other$channelId != null : !this$channelId.equals(other$channelId)) return false;
        final Object this$packageName = this.packageName;
        final Object other$packageName = other.packageName;
        if (this$packageName == null ? other$packageName != null : !this$packageName.equals(other$packageName)) return false;
        final Object this$platform = this.platform;
        final Object other$platform = other.platform;
        if (this$platform == null ? other$platform != null : !this$platform.equals(other$platform)) return false;
        final Object this$version = this.version;
        final Object other$version = other.version;
        if (this$version == null ? other$version != null : !this$version.equals(other$version)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each step is result*59 plus the field's hash, or 43 for null, so field order matters;
        // e.g. a null appId then a null channelId give 1*59+43 = 102, then 102*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $appId = this.appId;
        result = result * PRIME + ($appId == null ? 43 : $appId.hashCode());
        final Object $channelId = this.channelId;
        result = result * PRIME + ($channelId == null ? 43 : $channelId.hashCode());
        final Object $packageName = this.packageName;
        result = result * PRIME + ($packageName == null ? 43 : $packageName.hashCode());
        final Object $platform = this.platform;
        result = result * PRIME + ($platform == null ? 43 : $platform.hashCode());
        final Object $version = this.version;
        result = result * PRIME + ($version == null ? 43 : $version.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Writes {"appId":"…","channelId":"…","packageName":"…","platform":"…","version":"…"}; the
        // '"' char before '}' closes the version string, and a null field appears as null inside
        // its quotes.
        return JsonBuilder.startBuilder("{\"appId\":\"")
                .append(appId)
                .append("\",\"channelId\":\"")
                .append(channelId)
                .append("\",\"packageName\":\"")
                .append(packageName)
                .append("\",\"platform\":\"")
                .append(platform)
                .append("\",\"version\":\"")
                .append(version)
                .append('\"')
                .append('}')
                .toString();
    }
}
