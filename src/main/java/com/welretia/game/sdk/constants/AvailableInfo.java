/*
 * Holds one channel url, set at construction and read through getUrl.
 */
package com.welretia.game.sdk.constants;

public class AvailableInfo {
    private String url;

    public AvailableInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
