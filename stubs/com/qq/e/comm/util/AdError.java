// Stand-in for the GDT (Tencent Guangdiantong) ad SDK's AdError: why an ad was not had.
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorCode + ": " + errorMsg;
    }
}
