/*
 * Singleton that drives "more games" promotion. init posts the stored request parameters, and
 * InitResponseHandler fills the shared flags and gameInfo from the reply. showNotification reads
 * that state to show a video activity or a popup. Each showNotification on an open promotion then
 * schedules NotificationLoader, which posts the same parameters again and lets
 * NotificationLoadHandler refresh gameInfo for the next call. The handlers read and write the
 * package-private fields directly, so init must run before any other call.
 */
package com.welretia.sdk.moregame;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.welretia.sdk.moregame.bean.ApiUrls;
import com.welretia.sdk.moregame.bean.GameInfo;
import com.welretia.sdk.moregame.callback.InitCallback;
import com.welretia.sdk.moregame.callback.MoregameCallback;
import com.welretia.sdk.moregame.callback.NotificationCallback;
import com.welretia.sdk.moregame.util.HttpUtil;
import com.welretia.sdk.moregame.view.NotificationPopup;
import com.welretia.sdk.moregame.view.VideoActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 更多游戏推广控制类，所有方法不支持静态调用，必须先通过ATPUSH.getInstance()方法获取实例，再调用实例方法。
 * */
public class ATPUSH {

	Activity context;
	/**
	 * isOpen means the server enabled promotion. isLoad means a gameInfo has been parsed at least
	 * once. isType selects video (1) or popup (any other value).
	 */
	boolean isLoad = false, isOpen = false;
	int isType = 0;
	GameInfo gameInfo;
	/**
	 * The request parameters saved by init and reused by every NotificationLoader. It stays null
	 * until init runs.
	 */
	Map map;

    public static ATPUSH getInstance() {
        return ATPUSHHolder.instance;
    }

    ATPUSH() {
        System.out.println("Version: 1.0");
    }

    /**
     * Built when the singleton is constructed, so it is never null and runOnMainThread always
     * takes the post branch.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    private void runOnMainThread(Runnable runnable) {
        if (mainThreadHandler != null) {
            mainThreadHandler.post(runnable);
        } else if (context != null) {
            context.runOnUiThread(runnable);
        } else {
            System.out.println("runOnMainThread 出错，mainThreadHandler和context均为null!");
        }
    }

    public Handler getHandler() {
        return mainThreadHandler;
    }

    private MoregameCallback moregameCallback;
    private NotificationCallback notificationCallback;

    public MoregameCallback getMoregameCallback() {
        return moregameCallback;
    }

    public NotificationCallback getNotificationCallback() {
        return notificationCallback;
    }

    public void setMoregameCallback(MoregameCallback callback) {
        this.moregameCallback = callback;
    }

    public void setNotificationCallback(NotificationCallback callback) {
        this.notificationCallback = callback;
    }


    public void init(Activity act, int screenOrientation, String channel_id, InitCallback callback) {
        String packageName = act.getPackageName();
        // Drops the last dot-separated segment, so "com.example.game" becomes "com.example". A
        // package name without a dot makes lastIndexOf return -1, and substring then throws.
        String packageId = packageName.substring(0, packageName.lastIndexOf("."));
        init(act, screenOrientation, channel_id, packageId, callback);
    }

    public void init(Activity act, int screenOrientation, String channel_id, String packageId, InitCallback callback) {
        this.context = act;
        Map map = new HashMap();
        map.put("action", "more_game");
        map.put("screenOrientation", screenOrientation + "");
        map.put("channel_id", channel_id);
        map.put("package", packageId);
        
        Log.d("WelretiaSDK","channel_id: "+channel_id);
        Log.d("WelretiaSDK","screenOrientation: "+screenOrientation);
        Log.d("WelretiaSDK","package: "+packageId);

        // The map is stored before the request is sent, so later reloads reuse exactly these four
        // parameters.
        this.map = map;
        HttpUtil.httpPost(context, ApiUrls.listUrl, map, new InitResponseHandler(this, callback));
    }

    public void showGameforWeb() {
        final Activity act = context;
        // Fetches the detail URL; WebOpenHandler opens MoregameActivity with the returned web
        // address.
        HttpUtil.httpGet(act, ApiUrls.detailUrl, new WebOpenHandler(this));
    }

    public void showNotification() {
        HttpUtil.logDebug("WelretiaSDK","showNotification, isNotify="+isOpen);
        //判断是否开启资源推广
        if (isOpen) {
            // isLoad stays true after the first successful parse, so later calls show the last
            // gameInfo received, even while a reload is still pending.
            if (isLoad) {
                //弹出视频/左上角推广显示
                if (isType == 1) {
                    //播放视频
                    if (!gameInfo.getVideo().isEmpty() || gameInfo.getVideo().length() > 0){
                        // The GameInfo is placed in the intent as an extra, and VideoActivity
                        // receives it from there.
                        Intent intent = new Intent(context, VideoActivity.class);
                        intent.putExtra("gameInfo", gameInfo);
                        HttpUtil.logDebug("WelretiaSDK","gameInfo: "+gameInfo.toString());
                        context.startActivity(intent);
                    }
                } else {
                    //显示左上角
                    if(!gameInfo.getImg().isEmpty() || gameInfo.getImg().length() > 0) {
                        // Every type other than 1 lands here, including 0 and any unexpected value
                        // from the server.
                        NotificationPopup popup = new NotificationPopup(context, gameInfo);
                        popup.show();
                    }
                }
            } else {
                //提示重新加载
                runOnMainThread(
                        new ReloadToastTask(this)
                );
            }

            // Runs whenever promotion is open, whether or not anything was shown, so each call
            // refreshes gameInfo for the next one.
            loadNotification();
        }
    }

    protected void loadNotification() {
        runOnMainThread(
            new NotificationLoader(this)
        );
    }
}
