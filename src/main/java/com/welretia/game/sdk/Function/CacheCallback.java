/*
 * Forwards download results from DownloadCache to a DownloadCallback for one URL, and updates
 * CacheManager's state on success. On success it stores the finished path in the manager and
 * records the URL through markCached before calling onReady. onErrorCode stores the reported code
 * under the "filesize" preference for the file's name, and CacheManager.checkCache later compares
 * that value with the cached file's length.
 */
package com.welretia.game.sdk.Function;

import android.app.Activity;

import com.welretia.game.sdk.callback.ResultListener;
import com.welretia.game.sdk.util.FileUtil;
import com.welretia.game.sdk.util.MathUtil;
import com.welretia.game.sdk.util.TuttiLogger;

final class CacheCallback implements ResultListener {
    private Activity activity;
    private DownloadCallback listener;
    private CacheManager manager;
    private String url;

    CacheCallback(CacheManager manager, DownloadCallback download, String url, Activity activity) {
        this.manager = manager;
        this.listener = download;
        this.url = url;
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        listener.onCached();
    }

    @Override
    public final void onErrorCode(int errorCode) {
        int lastSlash = url.lastIndexOf("/");
        int lastDot = url.lastIndexOf(".");
        // The key is built from the name between the last slash and three characters past the last
        // dot. For example, ".../ads/clip.mp4" gives md5_suffix("clip.mp4"), the same key
        // checkCache reads.
        FileUtil.putPreferences(activity, "filesize", MathUtil.md5_suffix(url.substring(lastSlash + 1, lastDot + 4)), String.valueOf(errorCode));
        listener.onDownloaded();
    }

    @Override
    public final void onError(Exception e) {
        listener.onError(e.toString());
    }

    @Override
    public final void onSuccess(Object path) {
        manager.filePath = path.toString();
        manager.markCached(activity, url);
        TuttiLogger.d("CacheCallback", "file Add:" + path.toString());
        listener.onReady();
    }
}
