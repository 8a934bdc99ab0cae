/*
 * Immutable value of one ad event: a position id, an ad type, an event type and an int count.
 * Equality covers all four fields, and toString() gives a JSON rendering. Strings are compared
 * with equals() and may be null; two nulls count as equal.
 */
package com.welretia.tuttidata.obfuscated;

public class AdEventInfo {

    public final String adPosId;
    public final String adType;
    public final String adEventType;
    public final int number;

    public AdEventInfo(String adPosId, String adType, String adEventType, int number) {
        this.adPosId = adPosId;
        this.adType = adType;
        this.adEventType = adEventType;
        this.number = number;
    }

    /**
     * equals() calls the other object's canEqual(this), so a subclass that overrides this can
     * refuse equality with plain instances and keep equals symmetric.
     */
    public boolean canEqual(final Object other) {
        return other instanceof AdEventInfo;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AdEventInfo)) return false;
        final AdEventInfo other = (AdEventInfo) o;
        if (!other.canEqual(this)) return false;
        final Object this$adPosId = this.adPosId;
        final Object other$adPosId = other.adPosId;
        if (this$adPosId == null ? other$adPosId != null : !this$adPosId.equals(other$adPosId)) return false;
        final Object this$adType = this.adType;
        final Object other$adType = other.adType;
        if (this$adType == null ? other$adType != null : !this$adType.equals(other$adType)) return false;
        final Object this$adEventType = this.adEventType;
        final Object other$adEventType = other.adEventType;
        if (this$adEventType == null ? other$adEventType != null : !this$adEventType.equals(other$adEventType)) return false;
        if (this.number != other.number) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field as result*59 plus its hash, using 43 for a null string; e.g. with all
        // three strings null and number 2, the steps give 102, 6061, 357642, then 357642*59+2 =
        // 21100880.
        final int PRIME = 59;
        int result = 1;
        final Object $adPosId = this.adPosId;
        result = result * PRIME + ($adPosId == null ? 43 : $adPosId.hashCode());
        final Object $adType = this.adType;
        result = result * PRIME + ($adType == null ? 43 : $adType.hashCode());
        final Object $adEventType = this.adEventType;
        result = result * PRIME + ($adEventType == null ? 43 : $adEventType.hashCode());
        result = result * PRIME + this.number;
        return result;
    }

    @Override
    public String toString() {
        // Emits {"adPosId":"…","adType":"…","adEventType":"…","number":N}; the strings are written
        // as-is between quotes, and a null one prints as null inside its quotes.
        return JsonBuilder.startBuilder("{\"adPosId\":\"")
                .append(adPosId)
                .append("\",\"adType\":\"")
                .append(adType)
                .append("\",\"adEventType\":\"")
                .append(adEventType)
                .append("\",\"number\":")
                .append(number)
                .append('}')
                .toString();
    }
}
