/*
 * Records one duration measurement as an int, together with a creation time, an SDK version string
 * and a related bundle, plus a postTime assigned after construction. Value equality and hashing
 * span all five fields. toString() renders a JSON object in which duration is a bare number and
 * relevantInfo is inserted through its own toString().
 */
package com.welretia.tuttidata.obfuscated;

public class DurationReport{

    public final String createTime;
    public final String sdkVersion;
    public final int duration;
    public final ReportBundle relevantInfo;
    /**
     * The constructor leaves it null; because equals() and hashCode() read it, set it before the
     * report goes into a hash-based collection, or its hash there changes.
     */
    public String postTime;

    public DurationReport(String createTime, String sdkVersion, int duration, ReportBundle relevantInfo) {
        this.createTime = createTime;
        this.sdkVersion = sdkVersion;
        this.duration = duration;
        this.relevantInfo = relevantInfo;
    }

    public boolean canEqual(final Object other) {
        return other instanceof DurationReport;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DurationReport)) return false;
        final DurationReport other = (DurationReport) o;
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
        // duration is compared with != as a primitive before relevantInfo, so a mismatch here
        // returns without calling relevantInfo's equals().
        if (this.duration != other.duration) return false;
        final Object this$relevantInfo = this.relevantInfo;
        final Object other$relevantInfo = other.relevantInfo;
        if (this$relevantInfo == null ? other$relevantInfo != null : !this$relevantInfo.equals(other$relevantInfo)) return false;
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
        // The int duration is added directly: e.g. when createTime, postTime and sdkVersion are
        // all null the running value is 357642, and a duration of 10 makes it 357642*59+10 =
        // 21100888 before relevantInfo is folded in.
        result = result * PRIME + this.duration;
        final Object $relevantInfo = this.relevantInfo;
        result = result * PRIME + ($relevantInfo == null ? 43 : $relevantInfo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Produces
        // {"createTime":"…","postTime":"…","sdkVersion":"…","duration":N,"relevantInfo":…}; the
        // quotes around sdkVersion are appended as separate pieces on each side of the value.
        return JsonBuilder.startBuilder("{\"createTime\":\"")
                .append(createTime)
                .append("\",\"postTime\":\"")
                .append(postTime)
                .append("\",\"sdkVersion\":")
                .append("\"")
                .append(sdkVersion)
                .append("\"")
                .append(",\"duration\":")
                .append(duration)
                .append(",\"relevantInfo\":")
                .append(relevantInfo)
                .append('}')
                .toString();
    }
}
