/*
 * Handles video download readiness for SplashAd.load by saving the URL to preferences. With
 * channel config enabled and configured, it records the second channel entry on the ad and
 * launches its URL; other events are ignored.
 */
package com.welretia.game.sdk.ad;

import com.welretia.game.sdk.ChannelConfig;
import com.welretia.game.sdk.ChannelLauncher;
import com.welretia.game.sdk.Function.DownloadCallback;
import com.welretia.game.sdk.util.FileUtil;
import com.welretia.game.sdk.util.StringUtil;

final class SplashVideoCallback implements DownloadCallback {
    private String url;
    private SplashAd ad;

    SplashVideoCallback(SplashAd ad, String url) {
        this.ad = ad;
        this.url = url;
    }

    @Override
    public final void onCached() {
    }

    @Override
    public final void onDownloaded() {
    }

    @Override
    public final void onReady() {
        FileUtil.putPreferences(ad.activity, "URL", "url", url);
        // Always takes the second entry; the image callback instead falls back to the first when
        // only one exists.
        if (ChannelConfig.enabled && ChannelConfig.configured && !StringUtil.isEmpty(ChannelConfig.availableInfos.get(1).getUrl())) {

            ad.info = ChannelConfig.availableInfos.get(1);
            String url = ad.info.getUrl();
            (new ChannelLauncher()).launch(ad.activity, ChannelConfig.enabled, url);
        }
    }

    @Override
    public final void onError(String error) {
    }
}
