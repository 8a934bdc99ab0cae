/*
 * Bundles a list of orders and a list of events with a related bundle into one report, with
 * createTime and postTime both assigned after construction. toJsonArray() turns each list into a
 * JSON array by joining each element's toString() result with commas. toString() nests both arrays
 * and relevantInfo into one JSON object. Equality and hashing compare the two times, both lists
 * and relevantInfo.
 */
package com.welretia.tuttidata.obfuscated;

import java.util.List;

public class PaymentEventReport {

    /**
     * The constructor sets neither time, so both stay null, and print as null in quotes, until the
     * caller assigns them.
     */
    public String createTime;
    public String postTime;
    public final List<OrderInfo> paymentInfoList;
    public final List<EventReport> eventInfoList;
    public final ReportBundle relevantInfo;

    public PaymentEventReport(List<OrderInfo> paymentInfoList, List<EventReport> eventInfoList, ReportBundle relevantInfo) {
        this.paymentInfoList = paymentInfoList;
        this.eventInfoList = eventInfoList;
        this.relevantInfo = relevantInfo;
    }

    /**
     * Takes a raw List so it serves both element types; the list and its elements must be
     * non-null, because each element is rendered with toString().
     */
    public final String toJsonArray(List list) {
        int size = list.size();
        StringBuilder sbArr = new StringBuilder();
        sbArr.append('[');
        for (Object obj : list) {
            // Decrementing first means a comma is written only while elements remain: a list of
            // three gives a,b,c with two commas, and an empty list returns [].
            size --;
            sbArr.append(obj.toString());
            if(size > 0){
                sbArr.append(',');
            }
        }
        sbArr.append(']');
        return sbArr.toString();
    }

    public boolean canEqual(final Object other) {
        return other instanceof PaymentEventReport;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PaymentEventReport)) return false;
        final PaymentEventReport other = (PaymentEventReport) o;
        if (!other.canEqual(this)) return false;
        final Object this$createTime = this.createTime;
        final Object other$createTime = other.createTime;
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime)) return false;
        final Object this$postTime = this.postTime;
        final Object other$postTime = other.postTime;
        if (this$postTime == null ? other$postTime != null : !this$postTime.equals(other$postTime)) return false;
        final Object this$paymentInfoList = this.paymentInfoList;
        final Object other$paymentInfoList = other.paymentInfoList;
        // List.equals compares element by element in order, so the same orders listed in a
        // different order make two reports unequal.
        if (this$paymentInfoList == null ? other$paymentInfoList != null : !this$paymentInfoList.equals(other$paymentInfoList)) return false;
        final Object this$eventInfoList = this.eventInfoList;
        final Object other$eventInfoList = other.eventInfoList;
        if (this$eventInfoList == null ? other$eventInfoList != null : !this$eventInfoList.equals(other$eventInfoList)) return false;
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
        final Object $paymentInfoList = this.paymentInfoList;
        result = result * PRIME + ($paymentInfoList == null ? 43 : $paymentInfoList.hashCode());
        final Object $eventInfoList = this.eventInfoList;
        result = result * PRIME + ($eventInfoList == null ? 43 : $eventInfoList.hashCode());
        final Object $relevantInfo = this.relevantInfo;
        result = result * PRIME + ($relevantInfo == null ? 43 : $relevantInfo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The order and event arrays are inserted unquoted, so each element's toString() output
        // becomes the JSON for that element.
        return JsonBuilder.startBuilder("{\"createTime\":\"")
                .append(createTime)
                .append("\",\"postTime\":\"")
                .append(postTime)
                .append("\",\"paymentInfoList\":")
                .append(toJsonArray(paymentInfoList))
                .append(",\"eventInfoList\":")
                .append(toJsonArray(eventInfoList))
                .append(",\"relevantInfo\":")
                .append(relevantInfo)
                .append('}')
                .toString();
    }
}
