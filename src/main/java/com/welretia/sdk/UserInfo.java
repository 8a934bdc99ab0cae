/*
 * Immutable user id, name and token from a channel login, cached by WelretiaSDK.onChannelLogin.
 */
package com.welretia.sdk;

public class UserInfo {
    public final String userID;
    public final String userName;
    public final String token;

    public UserInfo(String userID, String userName, String token) {
        this.userID = userID;
        this.userName = userName;
        this.token = token;
    }
}
