/*
 * Holds one batch of ad events with its creation time and a related bundle, plus a postTime that
 * is filled in after construction. Equality and hashing cover all four fields, postTime included.
 * toString() writes the batch as a JSON object and renders the list element by element through
 * AdEventInfo.toString().
 */
package com.welretia.tuttidata.obfuscated;

import java.util.List;

public class AdEventReport {

    public final String createTime;
    public final List<AdEventInfo> adEventInfoList;
    public final ReportBundle relevantInfo;
    /**
     * The constructor does not set it, so it stays null until assigned; because equals() and
     * hashCode() read it, assigning it changes the object's hash while the object sits in a
     * hash-based collection.
     */
    public String postTime;

    public AdEventReport(String createTime, List<AdEventInfo> adEventInfoList, ReportBundle relevantInfo) {
        this.createTime = createTime;
        this.adEventInfoList = adEventInfoList;
        this.relevantInfo = relevantInfo;
    }

    public boolean canEqual(final Object other) {
        return other instanceof AdEventReport;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AdEventReport)) return false;
        final AdEventReport other = (AdEventReport) o;
        if (!other.canEqual(this)) return false;
        final Object this$createTime = this.createTime;
        final Object other$createTime = other.createTime;
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime)) return false;
        final Object this$postTime = this.postTime;
        final Object other$postTime = other.postTime;
        if (this$postTime == null ? other$postTime != null : !this$postTime.equals(other$postTime)) return false;
        final Object this$adEventInfoList = this.adEventInfoList;
        final Object other$adEventInfoList = other.adEventInfoList;
        // List equality is element-wise and order-sensitive, and it relies on AdEventInfo.equals()
        // for each pair.
        if (this$adEventInfoList == null ? other$adEventInfoList != null : !this$adEventInfoList.equals(other$adEventInfoList)) return false;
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
        final Object $adEventInfoList = this.adEventInfoList;
        result = result * PRIME + ($adEventInfoList == null ? 43 : $adEventInfoList.hashCode());
        final Object $relevantInfo = this.relevantInfo;
        result = result * PRIME + ($relevantInfo == null ? 43 : $relevantInfo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The two nested appendParts calls produce
        // {"createTime":"<createTime>","postTime":"<postTime>","adEventInfoList": with each '"'
        // char closing the previous value's quote before the next key opens.
        StringBuilder sb = JsonBuilder.appendParts(JsonBuilder.appendParts(JsonBuilder.startBuilder("{\"createTime\":\""), createTime, '"', ",\"postTime\":\""), postTime, '"', ",\"adEventInfoList\":");
        int size = adEventInfoList.size();
        StringBuilder sbArr = new StringBuilder();
        sbArr.append('[');
        for (AdEventInfo adEventInfo : adEventInfoList) {
            // Counting size down before the check puts a comma after every element but the last:
            // with two elements size goes 2→1 (comma) then 1→0 (none), giving [a,b], and an empty
            // list yields [].
            size--;
            sbArr.append(adEventInfo.toString());
            if (size > 0){
                sbArr.append(',');
            }
        }
        sbArr.append(']');
        // relevantInfo goes in unquoted through its own toString(), or as null when it is null.
        return sb.append(sbArr.toString())
                .append(",\"relevantInfo\":")
                .append(relevantInfo)
                .append('}')
                .toString();
    }
}
