/*
 * Interface for an analytics service: init takes the application, app id, secret and channel; the
 * other calls report logins, custom events, payments and ad actions, plus pause, resume and exit
 * hooks.
 */
package com.welretia.tuttidata.api;

import android.app.Application;

import java.util.Map;

public interface TuttiDataAPI {

    void init(Application application, String appId, String appSecret, String channelId);

    void setVersion(String gameVersion);

    void login(String userId, String accountType);

    void login(String userId, String accountType, int accountSex, int accountAge);

    void event(String eventId, Map<String, String> attributes);

    void pay(String level, String vip, String orderId, double money);

    void ads(String adsPlatform, String adsId, String adsAction, int adsType);

    void onPause();

    void onResume();

    void exit();

    String getUserId();
}
