/*
 * Sends each message through Log.d with one fixed tag and a step prefix, so a tag's output can be
 * filtered by parameter, invocation or progress.
 */
package com.welretia.sdk.log;

/**
 * 按步骤分类输出日志：参数、调用、进度
 */
public class LogUtil {
    private final String tag;

    private LogUtil(String tag) {
        this.tag = tag;
    }

    public static LogUtil of(String tag) {
        return new LogUtil(tag);
    }

    public void parameter(String msg) {
        Log.d(tag, "[parameter] " + msg);
    }

    public void invocation(String msg) {
        Log.d(tag, "[invocation] " + msg);
    }

    public void progress(String msg) {
        Log.d(tag, "[progress] " + msg);
    }
}
