/*
 * Loads and shows banner, interstitial and reward video ads through TTAdSdk, using slot ids looked
 * up by key through WelretiaHttp.ParseJson. applicationOnCreate starts the parameter fetch. init
 * then resolves the app id and the three slot ids, initialises the library and creates
 * mTTAdNative, or disables ads through the listener when no app id is found. Each show method
 * returns early while mTTAdNative is null; otherwise it requests an ad and shows it from the load
 * callback. onPause and onResume only forward to TalkingDataGA.
 */
package com.welretia.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welretia.getparameters.WelretiaHttp;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tendcloud.tenddata.TalkingDataGA;

/**
 * 穿山甲的Banner、插屏、激励视频广告，广告ID从广告参数读取
 */
public class ADManager {
    private static final String TAG = "ADManager";
    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static ADManager instance;
    private Application application;
    /**
     * Set by init; the no-app-id path and the reward video callbacks call it, so init must run
     * before videoAds.
     */
    private SuperADPayListener listener;
    /**
     * Null until init resolves an app id; every show method checks it first and only logs when it
     * is null.
     */
    private TTAdNative mTTAdNative;
    /**
     * The slot ids are read in init with the same prefix as the app id. Each is null when its key
     * is absent and is passed to the ad slot as it is.
     */
    private String CSJ_BannerID;
    private String CSJ_InterstitialID;
    private String CSJ_VideoID;

    private ADManager() {
    }

    public static ADManager getInstance() {
        if (instance == null) {
            instance = new ADManager();
        }
        return instance;
    }

    /**
     * @return 母包的渠道名，manifest中的meta-data WELRETIA_CHANNEL
     */
    public String getChannelFromMeta(Context context) {
        // Reads the app's own meta-data. A missing bundle or key returns null, and a
        // NameNotFoundException is logged and also gives null.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData.getString("WELRETIA_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "读取渠道失败: " + e);
        }
        return null;
    }

    /**
     * Keeps the Application, then starts fetching ad parameters by building a GetParameters, whose
     * constructor makes the fetch call.
     */
    public void applicationOnCreate(Application application) {
        this.application = application;
        //开始获取广告参数
        new GetParameters();
    }

    /**
     * 按广告参数初始化穿山甲：先读渠道的参数，没有再读通用的；都没有则关闭广告
     */
    public void init(Activity activity, SuperADPayListener listener) {
        this.listener = listener;
        // Channel keys are tried first: for channel "A" the keys become "A_CSJ_APPID",
        // "A_CSJ_Banner" and so on. When the meta-data has no channel, the prefix becomes "null_".
        String prefix = getChannelFromMeta(activity) + "_";
        String CSJ_APPID = WelretiaHttp.getInstance().ParseJson(prefix + "CSJ_APPID");
        // With no channel app id the prefix is dropped, so the slot ids below also come from the
        // plain keys and the app id and slot ids belong to the same set.
        if (CSJ_APPID == null) {
            prefix = "";
            CSJ_APPID = WelretiaHttp.getInstance().ParseJson("CSJ_APPID");
        }
        // No app id under either key: the listener disables the ad button and mTTAdNative stays
        // null, so later show calls return early.
        if (CSJ_APPID == null) {
            Log.d(TAG, "广告参数获取不到");
            listener.DisableADButton();
            return;
        }
        CSJ_BannerID = WelretiaHttp.getInstance().ParseJson(prefix + "CSJ_Banner");
        CSJ_InterstitialID = WelretiaHttp.getInstance().ParseJson(prefix + "CSJ_Interstitial");
        CSJ_VideoID = WelretiaHttp.getInstance().ParseJson(prefix + "CSJ_Video");
        // The library is initialised with the resolved app id before an ad loader is requested
        // from it on the next line.
        TTAdSdk.init(activity, new TTAdConfig.Builder()
                .appId(CSJ_APPID)
                .useTextureView(false)
                .appName("WelreTia_Game")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)
                .build());
        // The loader is created with this activity; the show methods reuse it even when they are
        // passed another activity.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
    }

    /**
     * Builds a request for one slot id with deep links allowed and the given accepted image width
     * and height.
     */
    private AdSlot adSlot(String codeId, int width, int height) {
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build();
    }

    /**
     * Banner显示在Activity底部
     */
    public void BannerAds(final Activity activity) {
        // Guards against calls before init, or after init found no app id.
        if (mTTAdNative == null) {
            Log.d(TAG, "穿山甲未初始化");
            return;
        }
        // Requests a 600 by 90 banner for CSJ_BannerID; a failed load is only logged and not
        // retried.
        mTTAdNative.loadBannerAd(adSlot(CSJ_BannerID, 600, 90), new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "Banner onError: " + message);
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                // Each successful load adds one more banner view, aligned to the bottom of the
                // content; earlier banners are not removed here.
                activity.addContentView(ad.getBannerView(), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "Banner onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "Banner onAdShow");
                    }
                });
            }
        });
    }

    public void interstitialAds(final Activity activity) {
        if (mTTAdNative == null) {
            Log.d(TAG, "穿山甲未初始化");
            return;
        }
        // Requests a 600 by 600 interstitial and shows it as soon as it loads; a failed load is
        // only logged.
        mTTAdNative.loadInteractionAd(adSlot(CSJ_InterstitialID, 600, 600), new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "插屏 onError: " + message);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                // The listener is attached before showInteractionAd runs, so the show event
                // reaches it.
                ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        Log.d(TAG, "插屏 onAdClicked");
                    }

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "插屏 onAdShow");
                    }

                    @Override
                    public void onAdDismiss() {
                        Log.d(TAG, "插屏 onAdDismiss");
                    }
                });
                ad.showInteractionAd(activity);
            }
        });
    }

    /**
     * 激励视频：加载成功回调VideoAdsLoadSuccess，奖励达成回调VideoAdsCallBack
     */
    public void videoAds(final Activity activity) {
        if (mTTAdNative == null) {
            Log.d(TAG, "穿山甲未初始化");
            return;
        }
        // Requests a 1080 by 1920 reward video and plays it as soon as it loads.
        mTTAdNative.loadRewardVideoAd(adSlot(CSJ_VideoID, 1080, 1920), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "激励视频 onError: " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The listener hears of the load before the video is shown; a load error reaches
                // only the log, not the listener.
                listener.VideoAdsLoadSuccess();
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "激励视频 onAdShow");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "激励视频 onVideoComplete");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify) {
                        // The reward callback fires only when the library reports the reward as
                        // verified; an unverified result calls nothing.
                        if (rewardVerify) {
                            listener.VideoAdsCallBack();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "激励视频 onAdClose");
                    }
                });
                // Plays on the activity passed to videoAds, which can differ from the one used for
                // init.
                ad.showRewardVideoAd(activity);
            }
        });
    }

    /**
     * Forwards only to TalkingDataGA; no ad state changes on pause.
     */
    public void onPause(Activity activity) {
        TalkingDataGA.onPause(activity);
    }

    /**
     * Forwards only to TalkingDataGA; nothing is reloaded on resume.
     */
    public void onResume(Activity activity) {
        TalkingDataGA.onResume(activity);
    }
}
