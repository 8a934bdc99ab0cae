/*
 * Process-wide insert ad entry point. load checks the activity and URL, picks image, gif or video
 * from the URL ending and starts the matching download; show then opens the matching popup or
 * player. show reuses the URL, launcher and player that load stored, so load must run first.
 */
package com.welretia.game.sdk.insert;

import android.app.Activity;
import android.util.Log;

import com.welretia.game.sdk.Function.Flowing.AdListener;
import com.welretia.game.sdk.Function.Flowing.FlowingVideoPlayer;
import com.welretia.game.sdk.Function.media.PopupLauncher;
import com.welretia.game.sdk.util.StringUtil;
import com.welretia.game.sdk.util.TuttiLogger;

public class InsertAdManager {
    private AdListener flowingCallback;
    private FlowingVideoPlayer videoPlayer;
    private PopupLauncher popupLauncher;

    private String url;
    private Activity activity;

    InsertAdManager() {
    }

    public static InsertAdManager getInstance() {
        return InsertAdManagerHolder.instance;
    }

    /**
     * Takes the three characters after the last dot: "a/b.png?x=1" gives "png" and so "image",
     * while "x.jpeg" gives "jpe" and so "null". Fewer than three characters after the dot, or a
     * null URL, throw and are caught, which also gives "null". Each call also overwrites the url
     * field.
     */
    private String detectMediaType(String url) {
        this.url = url;
        String match = "null";
        try {
            int i = this.url.lastIndexOf(".");
            String end = this.url.substring(i + 1, i + 4);
            switch (end) {
                case "png":
                case "jpg":
                    match = "image";
                    break;
                case "mp4":
                    match = "video";
                    break;
                case "gif":
                    match = "gif";
                    break;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return match;
    }

    public final void setFlowingCallback(AdListener callback) {
        this.flowingCallback = callback;
    }

    /**
     * [Insert - 加载广告资源]
     */
    public final void load(String url, Activity activity) {
        if (StringUtil.isEmpty(activity)) {
            Log.e("TuttiAds", "错误码：401");
            TuttiLogger.d("TuttiInsert", "activity为空，请填写正确activity");
            return;
        }
        if (StringUtil.isEmpty(url)) {
            Log.e("TuttiAds", "错误码：400");
            TuttiLogger.d("TuttiInsert", "url为空，请正确获取url");
            return;
        }
        this.activity = activity;
        this.url = url;

        popupLauncher = new PopupLauncher(this.activity);
        videoPlayer = new FlowingVideoPlayer(this.activity);

        switch (detectMediaType(url)) {
            case "image":
            case "gif":
                // Image and gif share one download that uses the listener set through
                // setFlowingCallback; InsertPopupActivity later reads the same listener as its
                // fallback.
                popupLauncher.loadImage(url, InsertAdManagerHolder.instance.flowingCallback);
                break;
            case "video":
                videoPlayer.load(url, "Insert");
                break;
            default:
                Log.e("TuttiAds", "错误码：201");
                TuttiLogger.d("TuttiInsert", "该资源无法识别，请确认是图片，gif或视频资源");
        }
    }

    public final void show() {
        // Without a prior load, url is null, detectMediaType returns "null", and error 200 is
        // logged.
        switch (detectMediaType(url)) {
            case "gif":
                popupLauncher.showGif("insert");
                break;
            case "image":
                popupLauncher.showImage("insert");
                break;
            case "video":
                videoPlayer.show(false, 5, "Insert");
                break;
            default:
                Log.e("TuttiAds", "错误码：200");
                TuttiLogger.d("TuttiInsert", "展示资源出错,请重新加载资源");
        }
    }

    public final AdListener getFlowingCallback() {
        return flowingCallback;
    }
}
