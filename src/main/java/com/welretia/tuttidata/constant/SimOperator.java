/*
 * Maps a mobile network code string to a carrier and its display name.
 */
package com.welretia.tuttidata.constant;

public enum SimOperator {
    CHINA_MOBILE("中国移动", "46000", "46002", "46004", "46007", "46008", "46020"),
    CHINA_UNICOM("中国联通", "46001", "46006", "46009"),
    CHINA_TELECOM("中国电信", "46003", "46005", "46011"),
    UNKNOWN("Unknown");

    private final String str;
    private final String[] codes;

    SimOperator(String str, String... codes) {
        this.str = str;
        this.codes = codes;
    }

    /**
     * Scans the operators in declaration order and returns the first whose codes contain the
     * value. For example, "46011" gives CHINA_TELECOM. A null or unlisted code gives UNKNOWN,
     * which lists no codes.
     */
    public static SimOperator fromCode(String code) {
        for (SimOperator operator : values()) {
            for (String operatorCode : operator.codes) {
                if (operatorCode.equals(code)) {
                    return operator;
                }
            }
        }
        return UNKNOWN;
    }

    public String getStr() {
        return str;
    }
}
