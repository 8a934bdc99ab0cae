/*
 * Base campaign type that holds only a string id and its accessor pair.
 */
package com.mintegral.msdk.out;

public class Campaign {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
