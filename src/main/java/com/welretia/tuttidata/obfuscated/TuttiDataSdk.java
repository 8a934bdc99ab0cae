package com.welretia.tuttidata.obfuscated;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.welretia.tuttidata.api.TuttiDataAPI;
import com.welretia.tuttidata.constant.SimOperator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Implements the public API. init posts a signed match request and builds DeviceInfo when it
 * succeeds. login, pay, event, ads and exit then post reports to routes under baseUrl, each route
 * ending in an 8-character signature.
 */
public class TuttiDataSdk implements TuttiDataAPI {

    // the analytics server the five routes (match, login, datalog, session, ads) are built from
    public static String baseUrl = "https://api.analytics.example/sdk/v1/";

    /**
     * Set to true only by finishInit after a match reply with code 0.
     */
    public boolean initialized = false;

    public boolean loggedIn = false;

    /**
     * True from the start of init until the match request finishes, either way.
     */
    public boolean initializing = false;

    public AppInfo appInfo;

    public RequestSender requester;

    public String appVersion;

    public SessionTimer sessionTimer;

    public DeviceInfoCollector deviceCollector;

    public DeviceInfo deviceInfo;

    public UserInfo userInfo;

    /**
     * Buffers payments and events between flushes. It is replaced at every login and is null until
     * the first login.
     */
    public PaymentEventReport pendingData;

    /**
     * Only the last login made during init is kept; a later call overwrites an earlier one.
     */
    public Runnable pendingLogin = null;

    /**
     * Runs on the RequestSender thread, because it is called from the match callbacks. A queued
     * login also runs after a failed init, and doLogin then refuses it.
     */
    public static void finishInit(TuttiDataSdk sdk, boolean success) {
        sdk.initializing = false;
        sdk.initialized = success;
        if (sdk.pendingLogin != null) {
            sdk.pendingLogin.run();
        }
    }

    public static String currentTimestamp() {
        return Long.toString(System.currentTimeMillis() / 1000);
    }

    /**
     * Flushes pendingData, which must not be null. The lists can be cleared straight after post,
     * because post has already turned pendingData into the body.
     */
    public void sendDataLog() {
        pendingData.createTime = currentTimestamp();
        // The same postTime goes into the body and into the signature.
        String postTime = pendingData.postTime = requester.currentTimeSeconds();
        requester.post(baseUrl + "datalog/" + SdkUtils.sign(pendingData.relevantInfo, postTime), new ResponseCallback() {
            @Override
            public void onResponse(TuttiResponse response) {
                Log.d("TuttiDataLog", "callback...\ndatalogRequest " + response.toString());
            }

            @Override
            public void onFailure(String errorMessage) {
                Log.e("TuttiDataLog", "callback...\ndatalogRequest " + errorMessage);
            }
        }, pendingData);
        pendingData.paymentInfoList.clear();
        pendingData.eventInfoList.clear();
    }

    /**
     * Every activity's resume and pause drive onResume and onPause, so the session timer counts
     * foreground time only.
     */
    public final void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                Log.d("TuttiDataLog", "[Application.ActivityLifecycleCallbacks] onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.d("TuttiDataLog", "[Application.ActivityLifecycleCallbacks] onActivityStarted");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.d("TuttiDataLog", "[Application.ActivityLifecycleCallbacks] onActivityResumed");
                onResume();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.d("TuttiDataLog", "[Application.ActivityLifecycleCallbacks] onActivityPaused");
                onPause();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.d("TuttiDataLog", "[Application.ActivityLifecycleCallbacks] onActivityStopped");
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                Log.d("TuttiDataLog", "[Application.ActivityLifecycleCallbacks] onActivitySaveInstanceState");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.d("TuttiDataLog", "[Application.ActivityLifecycleCallbacks] onActivityDestroyed");
            }
        });
    }

    /**
     * The order matters. The previous buffer is flushed under its old user before pendingData is
     * replaced, and loggedIn is set last.
     */
    public final void doLogin(String userId, String accountType, int accountSex, int accountAge) {
        if (!checkInitialized("login")) {
            return;
        }
        userInfo = new UserInfo(userId, accountType, accountSex, accountAge);
        Log.d("TuttiDataLog", "login with " + userInfo);
        sessionTimer.start();
        if (pendingData != null) {
            sendDataLog();
        }
        // The login report is signed with the new user's userId and accountType.
        RelevantReport loginReport = new RelevantReport(currentTimestamp(),
                new ReportBundle(userInfo, appInfo, deviceInfo));
        String postTime = loginReport.postTime = requester.currentTimeSeconds();
        requester.post(baseUrl + "login/" + SdkUtils.sign(loginReport.relevantInfo, postTime), new ResponseCallback() {
            @Override
            public void onResponse(TuttiResponse response) {
                Log.d("TuttiDataLog", "callback...\nloginRequest " + response.toString());
            }

            @Override
            public void onFailure(String errorMessage) {
                Log.e("TuttiDataLog", "callback...\nloginRequest " + errorMessage);
            }
        }, loginReport);
        pendingData = new PaymentEventReport(new ArrayList<OrderInfo>(), new ArrayList<EventReport>(),
                new ReportBundle(userInfo, appInfo, deviceInfo));
        loggedIn = true;
    }

    public final boolean checkInitialized(String methodName) {
        if (!initialized) {
            Log.e("TuttiDataLog", "Not initialized! Can't invoke method -> " + methodName);
            return false;
        }

        // Always true at this point.
        return initialized;
    }

    @Override
    public void exit() {
        // Stops the timer, which folds the running time into elapsedTime. It then flushes the
        // buffer and reports the session length in whole seconds.
        if (!checkLoggedIn("exit")) {
            return;
        }
        // Cleared first, so every call that checks checkLoggedIn needs a new login afterwards.
        loggedIn = false;
        // stop the session timer
        SessionTimer timer = sessionTimer;
        if (timer.running) {
            SessionTimer.TickTask tickTask = timer.tickTask;
            if (tickTask != null) {
                timer.handler.removeCallbacks(tickTask);
            }
            timer.running = false;
            timer.updateElapsed();
        }
        sendDataLog();
        // Milliseconds are truncated to seconds. For example, 125400 ms is sent as 125.
        DurationReport sessionReport = new DurationReport(currentTimestamp(), "v1.1.2", (int) (sessionTimer.elapsedTime / 1000),
                new ReportBundle(userInfo, appInfo, deviceInfo));
        String postTime = sessionReport.postTime = requester.currentTimeSeconds();
        requester.post(baseUrl + "session/" + SdkUtils.sign(sessionReport.relevantInfo, postTime), new ResponseCallback() {
            @Override
            public void onResponse(TuttiResponse response) {
                Log.d("TuttiDataLog", "callback...\nsessionRequest " + response.toString());
            }

            @Override
            public void onFailure(String errorMessage) {
                Log.e("TuttiDataLog", "callback...\nsessionRequest " + errorMessage);
            }
        }, sessionReport);
    }

    public final boolean checkLoggedIn(String methodName) {
        if (!loggedIn) {
            Log.e("TuttiDataLog", "Please invoke login method first! Can't invoke method -> " + methodName);
            return false;
        }

        return true;
    }

    @Override
    public String getUserId() {
        // Returns null before a successful init or before any login.
        if (!checkInitialized("getUserId") || this.userInfo == null) {
            return null;
        }

        return this.userInfo.userId;
    }

    @Override
    public void init(final Application application, String appId, String appSecret, String channelId) {
        // Set before anything else, so login calls made before the match reply are queued instead
        // of run.
        initializing = true;

        // This is static, so it is shared by every signature made after this point.
        SdkUtils.appSecret = appSecret;
        requester = new RequestSender();
        String packageName = application.getPackageName();
        // setVersion called before init overrides the package versionName. If the package lookup
        // fails, "0.0.0" is used.
        if (this.appVersion == null) {
            try {
                appVersion = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException exception) {
                SdkUtils.logError("acquireGameVersion, nameNotFound", exception);
                appVersion = "0.0.0";
            }
        }
        this.appInfo = new AppInfo(appId, channelId, packageName, "Android", appVersion);
        // The timer's handler posts to the main thread.
        sessionTimer = new SessionTimer(new Handler(Looper.getMainLooper()), this);
        SdkReport sdkReport = new SdkReport(currentTimestamp(), "v1.1.2", this.appInfo);
        String postTime = sdkReport.postTime = requester.currentTimeSeconds();
        AppInfo reportAppInfo = sdkReport.appInfo;
        // the route ends with the first and last four hex characters of the MD5 signature
        String sign = SdkUtils.md5(String.format("appId=%s&channelId=%s&postTime=%s&appSecret=%s",
                reportAppInfo.appId, reportAppInfo.channelId, postTime, SdkUtils.appSecret));
        requester.post(baseUrl + "match/"
                + (sign != null ? sign.substring(0, 4) + sign.substring(sign.length() - 4) : null), new ResponseCallback() {
            @Override
            public void onResponse(TuttiResponse response) {
                // Only code 0 counts as success. Any other code ends init with initialized false.
                if (response.code == 0) {
                    deviceCollector = new DeviceInfoCollector(application);
                    DeviceInfoCollector collector = deviceCollector;
                    DisplayMetrics dm = collector.context.getResources().getDisplayMetrics();
                    int height = dm.heightPixels;
                    int width = dm.widthPixels;
                    // Both names are in Simplified Chinese, and language is stored as
                    // "<language>_<country>".
                    String language = collector.context.getResources().getConfiguration().locale.getDisplayLanguage(Locale.SIMPLIFIED_CHINESE);
                    String country = collector.context.getResources().getConfiguration().locale.getDisplayCountry(Locale.SIMPLIFIED_CHINESE);
                    DeviceInfo.DeviceInfoBuilder infoBuilder = collector.infoBuilder;
                    // Width comes first, for example "1080*1920".
                    infoBuilder.resolution = width + "*" + height;
                    infoBuilder.country = country;
                    infoBuilder.language = language + "_" + country;
                    LocationManager locationManager = (LocationManager) collector.context.getSystemService(Context.LOCATION_SERVICE);
                    if (locationManager != null) {
                        Location location;
                        try {
                            // Tries the last GPS fix first, then the network fix. A permission or
                            // provider error falls back to network, then to "Unknown".
                            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location == null) {
                                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            }
                        } catch (SecurityException | IllegalArgumentException exception) {
                            try {
                                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            } catch (SecurityException | IllegalArgumentException e) {
                                location = null;
                            }
                        }
                        if (location != null) {
                            infoBuilder.location = location.getLatitude() + "," + location.getLongitude();
                        } else {
                            infoBuilder.location = "Unknown";
                        }
                    } else {
                        infoBuilder.location = "Unknown";
                    }
                    TelephonyManager telephonyManager = (TelephonyManager) collector.context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager == null) {
                        infoBuilder.setSimOperator("Unknown")
                                .setSimOperatorCode("Unknown")
                                .setDeviceId("Unknown")
                                .setSubscriberId("Unknown");
                    } else {
                        String simOperatorCode = telephonyManager.getSimOperator();
                        infoBuilder.setSimOperatorCode(simOperatorCode).setSimOperator(SimOperator.fromCode(simOperatorCode).getStr());
                        String deviceId;
                        String subscriberId;
                        // Without phone-state permission, both IDs become "Unknown".
                        try {
                            deviceId = telephonyManager.getDeviceId();
                            subscriberId = telephonyManager.getSubscriberId();
                        } catch (SecurityException exception) {
                            deviceId = "Unknown";
                            subscriberId = "Unknown";
                        }
                        infoBuilder.setDeviceId(deviceId)
                                .setSubscriberId(subscriberId);
                    }
                    ConnectivityManager connectivityManager = (ConnectivityManager)
                            collector.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager == null) {
                        infoBuilder.setNetType("Unknown");
                    } else {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        // The MAC is read only on Wi-Fi. On any other network, wifiMacAddress is
                        // left unset.
                        if (activeNetworkInfo != null && ConnectivityManager.TYPE_WIFI == activeNetworkInfo.getType()) {
                            WifiManager wifiManager = (WifiManager) collector.context.getApplicationContext()
                                    .getSystemService(Context.WIFI_SERVICE);
                            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                            String macAddress = connectionInfo.getMacAddress();
                            infoBuilder.wifiMacAddress = macAddress;
                        }
                        String netType = activeNetworkInfo != null ? activeNetworkInfo.getTypeName() : "Unknown";
                        infoBuilder.setNetType(netType);
                    }
                    // SUPPORTED_ABIS exists only from API 21, and its first entry is the preferred
                    // ABI.
                    infoBuilder.cpuArchitecture = Build.VERSION.SDK_INT < 21 ? Build.CPU_ABI : Build.SUPPORTED_ABIS[0];
                    infoBuilder.osVersion = Build.VERSION.RELEASE;
                    infoBuilder.phoneModel = Build.MODEL;
                    // Checks /system/bin/su first, then /system/xbin/su. A file counts only if it
                    // exists and ls shows it as executable.
                    boolean rooted = new File("/system/bin/su").exists()
                            && collector.hasSuBinary("/system/bin/su");
                    if (!rooted) {
                        rooted = new File("/system/xbin/su").exists()
                                && collector.hasSuBinary("/system/xbin/su");
                    }
                    infoBuilder.root = rooted;
                    // This is the short name of standard time, ignoring daylight saving.
                    infoBuilder.timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
                    TuttiDataSdk.this.deviceInfo = infoBuilder.build();
                    // Callbacks are registered only after a successful init.
                    registerLifecycle(application);
                    Log.i("TuttiDataLog", "TuttiData SDK initialization succeed...\nSDK Version: v1.1.2b202008071205\nAPP Info: " + appInfo.toString() + "\n");
                    // Called last, so a queued login sees deviceInfo already built.
                    finishInit(TuttiDataSdk.this, true);
                } else {
                    Log.e("TuttiDataLog", "[v1.1.2b202008071205] TuttiData SDK initialization failed...\nResponse:  " +
                            response.toString());
                    finishInit(TuttiDataSdk.this, false);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                Log.e("TuttiDataLog", "[v1.1.2b202008071205] TuttiData SDK initialization failed...\nErrorMessage: " +
                        errorMessage);
                finishInit(TuttiDataSdk.this, false);
            }
        }, sdkReport);
    }

    @Override
    public void login(String userId, String accountType) {
        // Uses accountSex 3 and accountAge 0.
        login(userId, accountType, 3, 0);
    }

    @Override
    public void login(String userId, String accountType,
                      int accountSex, int accountAge) {
        // Outside init, the login runs at once. It is refused if init never ran or failed.
        if (initializing) {
            pendingLogin = new PendingLogin(this, userId, accountType, accountSex, accountAge);
        } else {
            doLogin(userId, accountType, accountSex, accountAge);
        }
    }

    @Override
    public void onPause() {
        if (!checkLoggedIn("onPause")) {
            return;
        }

        Log.d("TuttiDataLog", "onPause");
        // stop the session timer
        SessionTimer timer = sessionTimer;
        if (timer.running) {
            SessionTimer.TickTask tickTask = timer.tickTask;
            if (tickTask != null) {
                timer.handler.removeCallbacks(tickTask);
            }
            timer.running = false;
            timer.updateElapsed();
        }
        // Pausing flushes the buffered payments and events.
        sendDataLog();
    }

    @Override
    public void onResume() {
        if (!checkLoggedIn("onResume")) {
            return;
        }

        Log.d("TuttiDataLog", "onResume");
        sessionTimer.start();
    }

    @Override
    public void pay(String level, String vip, String orderId, double money) {
        if (!checkLoggedIn("pay")) {
            return;
        }

        // The amount is sent as text via Double.toString, for example 6 becomes "6.0".
        OrderInfo orderInfo = new OrderInfo(level, vip, orderId, Double.toString(money));
        pendingData.paymentInfoList.add(orderInfo);
        // A payment is sent immediately. Events wait for the next pause, pay, login or exit.
        sendDataLog();
        Log.d("TuttiDataLog", "pay with " + orderInfo);
    }

    @Override
    public void event(String eventId, Map<String, String> attributes) {
        if (!checkLoggedIn("event")) {
            return;
        }

        // The id is cut to its first 60 characters.
        if (eventId.length() > 60) {
            eventId = eventId.substring(0, 60);
            Log.d("TuttiDataLog", "eventId too long, shorten to " + eventId);
        }
        EventReport eventInfo = new EventReport(eventId, attributes);
        pendingData.eventInfoList.add(eventInfo);
        Log.d("TuttiDataLog", "event with " + eventInfo);
    }

    @Override
    public void setVersion(String gameVersion) {
        // Takes effect only before init, because init reads appVersion once.
        this.appVersion = gameVersion;
    }

    @Override
    public void ads(String adsPlatform, String adsId, String adsAction, int adsType) {
        if (!checkLoggedIn("event")) {
            return;
        }

        // An ad event is sent in its own request and is never buffered.
        AdEventReport adEventReport = new AdEventReport(currentTimestamp(), Collections.singletonList(
                new AdEventInfo(adsId, adsPlatform, adsAction, adsType)),
                new ReportBundle(userInfo, appInfo, deviceInfo));
        String postTime = adEventReport.postTime = requester.currentTimeSeconds();
        requester.post(baseUrl + "ads/" + SdkUtils.sign(adEventReport.relevantInfo, postTime), new ResponseCallback() {
            @Override
            public void onResponse(TuttiResponse response) {
                Log.d("TuttiDataLog", "callback...\nadsRequest " + response.toString());
            }

            @Override
            public void onFailure(String errorMessage) {
                Log.e("TuttiDataLog", "callback...\nadsRequest " + errorMessage);
            }
        }, adEventReport);
    }
}
