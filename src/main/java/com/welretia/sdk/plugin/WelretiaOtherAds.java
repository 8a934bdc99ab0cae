/*
 * Bridges the game's splash flow to SplashAd, using values from WelretiaSDK's SDK parameters.
 * AdsButton stores the activity and reports the configured mode. LoadingSplashAd checks the URL
 * and link, points ChannelConfig at the link, registers a SplashListener and downloads the media.
 * ShowSplashAd then displays the ad and relays its events to the game's listener. AdsButton is the
 * only method that sets the activity field, so calling LoadingSplashAd first hands SplashAd a null
 * activity.
 */
package com.welretia.sdk.plugin;

import android.app.Activity;
import android.content.Context;

import com.welretia.game.sdk.ChannelConfig;
import com.welretia.game.sdk.Function.DownloadCallback;
import com.welretia.game.sdk.Function.Flowing.AdListener;
import com.welretia.game.sdk.Function.media.callback;
import com.welretia.game.sdk.ad.SplashAd;
import com.welretia.game.sdk.constants.AvailableInfo;
import com.welretia.sdk.OnAdsInitListener;
import com.welretia.sdk.OnAdsSplashListener;
import com.welretia.sdk.OnTuInitListener;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.log.Log;

import java.util.Collections;

/**
 * The game splash's bridge to the self-hosted splash ad (com.welretia.game.sdk.ad.SplashAd).
 * SDK parameters: TUTTI_SPLASH_MODE ("change" or "continuity"), TUTTI_SPLASH_URL (the image, gif or mp4),
 * TUTTI_SPLASH_ID (the position id answered with onSucceed / onClick), TUTTI_SPLASH_LINK (the page a tap opens).
 */
public class WelretiaOtherAds {
    private static final String TAG = "WelretiaOtherAds";
    private static WelretiaOtherAds instance = null;
    /**
     * Keeps the activity from the most recent AdsButton call. LoadingSplashAd reads it when it
     * starts a download.
     */
    private Activity activity;
    private boolean isLoading;

    private WelretiaOtherAds() {

    }

    public static WelretiaOtherAds getInstance() {
        if (instance == null) {
            instance = new WelretiaOtherAds();
        }
        return instance;
    }

    /**
     * Answers the self-hosted splash mode from the SDK parameters (the two flags are not read).
     */
    public void AdsButton(Activity activity, Context context, boolean flag1, boolean flag2, OnAdsInitListener listener) {
        this.activity = activity;
        String mode = WelretiaSDK.getInstance().getSDKParams().getString("TUTTI_SPLASH_MODE");
        Log.d(TAG, "self-hosted splash mode: " + mode);
        // Matching is exact and case-sensitive. "Change" or a null value lands in onFailed, and
        // each call answers exactly one listener method.
        if ("change".equals(mode)) {
            listener.onChange();
        } else if ("continuity".equals(mode)) {
            listener.onContinuity();
        } else {
            listener.onFailed("TUTTI_SPLASH_MODE is not change or continuity: " + mode);
        }
    }

    public void SetIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void LoadingSplashAd(final OnTuInitListener listener) {
        String url = WelretiaSDK.getInstance().getSDKParams().getString("TUTTI_SPLASH_URL");
        if (url == null || !url.matches(".*\\.(png|jpg|gif|mp4)[^.]*")) {
            listener.onFailed("TUTTI_SPLASH_URL is not a png, jpg, gif or mp4 url: " + url);
            return;
        }
        String link = WelretiaSDK.getInstance().getSDKParams().getString("TUTTI_SPLASH_LINK");
        // Both checks answer onFailed and return before ChannelConfig or SplashAd is touched, so a
        // rejected call changes nothing.
        if (link == null || link.isEmpty()) {
            listener.onFailed("TUTTI_SPLASH_LINK is not set");
            return;
        }
        // the popup's click opens the first channel while SdkSettings.adType names no saved link
        ChannelConfig.availableInfos = Collections.singletonList(new AvailableInfo(link));
        // A fresh SplashListener replaces the last one on each load. It only logs errors, because
        // results reach the game through the callbacks below.
        SplashAd.getInstance().setListener(new SplashListener());
        // The game hears onSucceed or onFailed from onReady and onError alone. Cache and download
        // progress is not passed on.
        SplashAd.getInstance().loadWithCallback(url, activity, new DownloadCallback() {
            @Override
            public void onReady() {
                listener.onSucceed();
            }

            @Override
            public void onError(String reason) {
                listener.onFailed(reason);
            }

            @Override
            public void onCached() {
            }

            @Override
            public void onDownloaded() {
            }
        });
    }

    /**
     * Shows the loaded splash; its closing answers onFailed, which lets the game splash go on.
     */
    public void ShowSplashAd(final OnAdsSplashListener listener) {
        // Read once per show and passed to both onSucceed and onClick. A later change to the
        // parameter is not seen until the next show.
        final String posId = WelretiaSDK.getInstance().getSDKParams().getString("TUTTI_SPLASH_ID");
        SplashAd.getInstance().showWithResult(new callback() {
            @Override
            public void onShowSuccess() {
                listener.onSucceed(posId);
            }

            @Override
            public void onClickLoading() {
                listener.onClick(posId);
            }

            @Override
            public void onShowFailed(String e) {
                listener.onFailed(e);
            }

            @Override
            public void onClose(Boolean isAuthorized) {
                // isAuthorized is ignored, so every close is reported the same way.
                listener.onFailed("splash ad closed");
            }

            // The remaining events are dropped. After a show the game hears only onClick and
            // onFailed.
            @Override
            public void onShowFinish() {
            }

            @Override
            public void onReady() {
            }

            @Override
            public void onError(String s) {
            }

            @Override
            public void onCached() {
            }

            @Override
            public void onDownloaded() {
            }
        });
    }

    /**
     * The splash ad's own listener, which the popup calls without a null check; the game splash hears the result.
     */
    private static final class SplashListener implements AdListener {
        @Override
        public void onReady() {
        }

        @Override
        public void onClose(Boolean isAuthorized) {
        }

        @Override
        public void onError(String s) {
            Log.d(TAG, "splash ad error: " + s);
        }

        @Override
        public void onCached() {
        }

        @Override
        public void onShowFailed(String e) {
        }

        @Override
        public void onDownloaded() {
        }

        @Override
        public void onShowSuccess() {
        }

        @Override
        public void onShowFinish() {
        }

        @Override
        public void onClickLoading() {
        }
    }
}
