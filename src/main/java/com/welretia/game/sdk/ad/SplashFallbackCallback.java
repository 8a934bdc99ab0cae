/*
 * Handles image download readiness for SplashAd.load by saving the loaded URL to preferences.
 * Then, when channel config is both enabled and configured, it picks a channel entry, records it
 * on the ad and launches its URL. Cached, downloaded and error events are ignored.
 */
package com.welretia.game.sdk.ad;

import com.welretia.game.sdk.ChannelConfig;
import com.welretia.game.sdk.ChannelLauncher;
import com.welretia.game.sdk.Function.DownloadCallback;
import com.welretia.game.sdk.util.FileUtil;
import com.welretia.game.sdk.util.StringUtil;

final class SplashFallbackCallback implements DownloadCallback {
    private String url;
    private SplashAd ad;

    SplashFallbackCallback(SplashAd ad, String url){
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
        // Stored under preference name URL with key url.
        FileUtil.putPreferences(this.ad.activity, "URL", "url", this.url);
        if (ChannelConfig.enabled && ChannelConfig.configured) {
            // With more than one entry the second one is used, otherwise the first; an entry with
            // an empty URL means nothing is launched.
            if (ChannelConfig.availableInfos.size() > 1) {
                if (!StringUtil.isEmpty(ChannelConfig.availableInfos.get(1).getUrl())) {

                    ad.info = ChannelConfig.availableInfos.get(1);
                    String url = ad.info.getUrl();
                    new ChannelLauncher().launch(this.ad.activity, ChannelConfig.enabled, url);
                }
            } else if (!StringUtil.isEmpty(ChannelConfig.availableInfos.get(0).getUrl())) {

                ad.info = ChannelConfig.availableInfos.get(0);
                String url = ad.info.getUrl();
                (new ChannelLauncher()).launch(this.ad.activity, ChannelConfig.enabled, url);
            }

        }

    }

    @Override
    public final void onError(String error) {
    }
}
