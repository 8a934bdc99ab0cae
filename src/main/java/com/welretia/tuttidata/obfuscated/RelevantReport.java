/*
 * Wraps a related bundle with a creation time and a postTime set after construction, and gives it
 * value equality, hashing and a JSON form.
 */
package com.welretia.tuttidata.obfuscated;

public class RelevantReport {

    public final String createTime;
    /**
     * The only mutable field; it is null until assigned, and because equals() and hashCode()
     * include it, changing it alters the hash of a report already stored in a hash-based
     * collection.
     */
    public String postTime;
    public final ReportBundle relevantInfo;

    public RelevantReport(String createTime, ReportBundle relevantInfo) {
        this.createTime = createTime;
        this.relevantInfo = relevantInfo;
    }

    public boolean canEqual(final Object other) {
        return other instanceof RelevantReport;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RelevantReport)) return false;
        final RelevantReport other = (RelevantReport) o;
        // other.canEqual(this) lets a subclass decline equality while keeping equals symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$createTime = this.createTime;
        final Object other$createTime = other.createTime;
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime)) return false;
        final Object this$postTime = this.postTime;
        final Object other$postTime = other.postTime;
        if (this$postTime == null ? other$postTime != null : !this$postTime.equals(other$postTime)) return false;
        final Object this$relevantInfo = this.relevantInfo;
        final Object other$relevantInfo = other.relevantInfo;
        if (this$relevantInfo == null ? other$relevantInfo != null : !this$relevantInfo.equals(other$relevantInfo)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With createTime, postTime and relevantInfo all null, the steps are 1*59+43 = 102,
        // 102*59+43 = 6061, then 6061*59+43 = 357642.
        final int PRIME = 59;
        int result = 1;
        final Object $createTime = this.createTime;
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $postTime = this.postTime;
        result = result * PRIME + ($postTime == null ? 43 : $postTime.hashCode());
        final Object $relevantInfo = this.relevantInfo;
        result = result * PRIME + ($relevantInfo == null ? 43 : $relevantInfo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Writes {"createTime":"…","postTime":"…","relevantInfo":…} and leaves relevantInfo
        // unquoted, so its own toString() supplies the nested value.
        return JsonBuilder.startBuilder("{\"createTime\":\"")
                .append(createTime)
                .append("\",\"postTime\":\"")
                .append(postTime)
                .append("\",\"relevantInfo\":")
                .append(relevantInfo)
                .append('}')
                .toString();
    }
}
