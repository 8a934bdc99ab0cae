/*
 * Displays a splash ad from a single URL, choosing GIF, image or video handling by the URL's
 * extension. load or loadWithCallback validates the activity and URL, builds an image launcher and
 * a video player, and starts the download. show or showWithResult later displays the kind that
 * matches the stored URL. Because getType also overwrites the stored URL, the URL classified last
 * is the one shown.
 */
package com.welretia.game.sdk.ad;

import android.app.Activity;
import android.util.Log;

import com.welretia.game.sdk.Function.DownloadCallback;
import com.welretia.game.sdk.Function.Flowing.AdListener;
import com.welretia.game.sdk.Function.Flowing.FlowingVideoPlayer;
import com.welretia.game.sdk.Function.media.callback;
import com.welretia.game.sdk.Function.media.PopupLauncher;
import com.welretia.game.sdk.constants.AvailableInfo;
import com.welretia.game.sdk.util.StringUtil;
import com.welretia.game.sdk.util.TuttiLogger;

public final class SplashAd {
    private PopupLauncher imageAd;
    private FlowingVideoPlayer videoAd;
    private String url;
    /**
     * Set by showWithResult and cleared by display.
     */
    private callback result;
    private AdListener listener;
    /**
     * Set only by a successful prepare; the download callbacks read it.
     */
    Activity activity;
    AvailableInfo info;

    /**
     * Package-private, so outside code uses the getInstance singleton.
     */
    SplashAd() {
    }

    public static SplashAd getInstance() {
        return SplashAdHolder.instance;
    }

    /**
     * Reads the three characters after the last dot and also stores the URL: clip.mp4 gives video,
     * while photo.jpeg gives jpe and so "null".
     */
    private String getType(String url) {
        this.url = url;
        String type = "null";

        try {
            int mediaType = this.url.lastIndexOf(".");
            switch(this.url.substring(mediaType + 1, mediaType + 4)) {
                case "gif":
                    type = "gif";
                    break;
                case "png":
                case "jpg":
                    type = "image";
                    break;
                case "mp4":
                    type = "video";
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return type;
    }

    /**
     * On an empty activity or URL this only logs and keeps the earlier players; otherwise it
     * builds fresh players for the activity.
     */
    private void prepare(String url, Activity activity) {
        if (StringUtil.isEmpty(activity)){
            Log.e("TuttiAds","错误码：401");
            TuttiLogger.d("TuttiSplash","activity为空，请填写正确activity");
        } else if (StringUtil.isEmpty(url)) {
            Log.e("TuttiAds","错误码：400");
            TuttiLogger.d("TuttiSplash","url为空，请正确获取url");
        } else {
            this.activity = activity;
            this.url = url;
            this.imageAd = new PopupLauncher(this.activity);
            this.videoAd = new FlowingVideoPlayer(this.activity);
        }
    }

    /**
     * Set this before load, since the image loader receives this value at load time.
     */
    public final void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the callback for getResult only; the players never receive it.
     */
    public final void showWithResult(callback callback) {
        this.result = callback;
        switch(this.getType(this.url)) {
            case "gif":
                this.imageAd.showGif("splash");
                break;
            case "image":
                this.imageAd.showImage("splash");
                break;
            case "video":
                this.videoAd.show(false, 5, "Splash");
                break;
            default:
                Log.e("TuttiAds","错误码：200");
                TuttiLogger.d("TuttiSplash","展示资源出错,请重新加载资源");
        }

    }

    /**
     * Reuses the players from an earlier load and shows the ad once loading reports ready; clears
     * the stored result.
     */
    public final void display(String url) {
        this.result = null;
        if (this.imageAd == null) {
            Log.e("TuttiAds","错误码：200");
            TuttiLogger.d("TuttiSplash","展示资源出错,请重新加载资源");
            return;
        }
        DownloadCallback shown = new DownloadCallback() {
            @Override
            public void onReady() {
                show();
            }

            @Override
            public void onError(String reason) {
            }

            @Override
            public void onCached() {
            }

            @Override
            public void onDownloaded() {
            }
        };
        // Classifying stores this URL, which the show call in onReady then displays.
        switch(this.getType(url)) {
            case "gif":
            case "image":
                this.imageAd.loadImageWithCallback(url, listener, shown);
                break;
            case "video":
                this.videoAd.load(url, "Splash", shown);
                break;
            default:
                Log.e("TuttiAds","错误码：201");
                TuttiLogger.d("TuttiSplash","该资源无法识别，请确认是图片，gif或视频资源");
        }

    }

    /**
     * Image readiness goes to SplashFallbackCallback and video readiness to SplashVideoCallback,
     * which record and launch a channel URL instead of showing the splash.
     */
    public final void load(String url, Activity activity) {
        this.prepare(url, activity);
        switch(this.getType(url)) {
            case "gif":
            case "image":
                this.imageAd.loadImageWithCallback(url, listener, new SplashFallbackCallback(this, url));
                break;
            case "video":
                this.videoAd.load(url, "Splash", new SplashVideoCallback(this, url));
                break;
            default:
                Log.e("TuttiAds","错误码：201");
                TuttiLogger.d("TuttiSplash","该资源无法识别，请确认是图片，gif或视频资源");
        }

    }

    /**
     * Like load, but the caller's callback decides what happens when ready, such as calling show.
     */
    public final void loadWithCallback(String url, Activity activity, DownloadCallback callback) {
        this.prepare(url, activity);
        switch(this.getType(url)) {
            case "gif":
            case "image":
                this.imageAd.loadImageWithCallback(url, listener, callback);
                break;
            case "video":
                this.videoAd.load(url, "Splash", callback);
                break;
            default:
                Log.e("TuttiAds","错误码：201");
                TuttiLogger.d("TuttiSplash","该资源无法识别，请确认是图片，gif或视频资源");
        }

    }

    /**
     * Maps gif, image and video to 0, 1 and 2 (anything else to -1) and dispatches on that index;
     * the stored result is left as it is.
     */
    public final void show() {
        String type = this.getType(this.url);
        int index = -1;
        switch(type) {
            case "gif":
                index = 0;
                break;
            case "image":
                index = 1;
                break;
            case "video":
                index = 2;
                break;
        }

        switch(index) {
            case 0:
                this.imageAd.showGif("splash");
                break;
            case 1:
                this.imageAd.showImage("splash");
                break;
            case 2:
                this.videoAd.show(false, 5, "Splash");
                break;
            default:
                Log.e("TuttiAds","错误码：200");
                TuttiLogger.d("TuttiSplash","展示资源出错,请重新加载资源");
        }

    }

    public final callback getResult() {
        return this.result;
    }

    /**
     * Not passed to the video player by this class; callers read it here.
     */
    public final AdListener getListener() {
        return this.listener;
    }
}
