/*
 * Acts as one shared front end that caches ad media files under the app cache directory and
 * records in preferences which URL is cached for interstitial or reward ads. downloadFlowing and
 * downloadAction store their callback and call startDownload. startDownload checks for a complete
 * cached copy before asking DownloadCache to fetch the file, then attaches a CacheCallback. url,
 * cacheDir and filePath live on the singleton, so each new download overwrites the previous one's
 * values.
 */
package com.welretia.game.sdk.Function;

import android.app.Activity;
import android.content.Context;

import com.welretia.game.sdk.ChannelConfig;
import com.welretia.game.sdk.Function.Flowing.AdListener;
import com.welretia.game.sdk.Function.media.callback;
import com.welretia.game.sdk.util.DownloadCache;
import com.welretia.game.sdk.util.FileUtil;
import com.welretia.game.sdk.util.MathUtil;
import com.welretia.game.sdk.util.StringUtil;
import com.welretia.game.sdk.util.TuttiLogger;

import java.io.File;

public class CacheManager {
    /**
     * Set by checkCache to the expected cache location, and replaced by the downloader's reported
     * path on success.
     */
    public String filePath;
    private String url;
    private String cacheDir;
    private AdListener flowingCallback;
    private callback actionCallback;

    CacheManager() {
    }

    /**
     * Each branch returns a reference identical to the argument, so the result is always
     * downloadCallback itself.
     */
    private DownloadCallback resolveListener(DownloadCallback downloadCallback) {
        if (downloadCallback == flowingCallback) {
            return flowingCallback;
        }
        if (downloadCallback == actionCallback) {
            return actionCallback;
        }
        return downloadCallback;
    }

    public static CacheManager getInstance() {
        return CacheManagerHolder.instance;
    }

    /**
     * The cache directory is chosen by the three characters after the last dot: mp4 maps to video,
     * png or jpg to image, and gif to gif. Any other extension leaves mediaType null, which
     * concatenation turns into "null_Cache". A present file counts as cached only if its length
     * equals the stored "filesize" value; it is then marked cached and onReady fires. A file with
     * the wrong length is deleted, and false starts a new download.
     */
    private Boolean checkCache(Activity activity, DownloadCallback downloadCallback) {
        File file;
        int lastDot = url.lastIndexOf(".");
        String mediaType = null;
        switch (url.substring(lastDot +1, lastDot +4)) {
            case "mp4":
                mediaType = "video";
                break;
            case "png":
            case "jpg":
                mediaType = "image";
                break;
            case "gif":
                mediaType = "gif";
                break;

        }
        int lastSlash = url.lastIndexOf("/");
        cacheDir = activity.getApplicationContext().getCacheDir().getAbsolutePath() + "/" + mediaType + "_Cache";
        filePath = cacheDir + MathUtil.md5_suffix(url.substring(lastSlash +1, lastDot +4));
        file = new File(filePath);
        if (file.exists()) {
            String fileSize = FileUtil.getPreferences(activity, "filesize", MathUtil.md5_suffix(url.substring(lastSlash +1, lastDot +4)));
            if (fileSize.equals(String.valueOf(file.length()))){
                TuttiLogger.d("CacheCallback", "已缓存");
                markCached(activity, url);
                downloadCallback.onReady();
                return true;
            }
            else {
                TuttiLogger.d("CacheCallback", "缓存文件下载不完全，请重新下载缓存");
                deleteRecursively(file);
                return false;
            }
        }
        TuttiLogger.d("CacheCallback", "未缓存");
        return false;
    }

    /**
     * Has three results: true when no value or an empty one is stored for url, false when one is
     * stored, and null if reading the preference throws.
     */
    public static Boolean isCacheEmpty(Context context, String url) {
        try {
            String cached = FileUtil.getPreferences(context, "Tutti_IsCache", url);
            return cached == null || cached.equals("");
        } catch (Throwable th) {
        }
        return null;
    }

    private void startDownload(Activity activity, String url, DownloadCallback downloadCallback) {
            this.url = url;
        // On a cache hit, checkCache has already called onReady, so no download starts; the
        // CacheCallback is attached in both cases.
        if (!checkCache(activity, downloadCallback)) {
            DownloadCache.getInstance().download(url, cacheDir);
        }
        DownloadCache.getInstance().setOnLoadingListener(new CacheCallback(this, downloadCallback, url, activity));
    }

    public static void saveLink(Context context, String type, String link) {
        FileUtil.putPreferences(context, "Tutti_link", type, link);
    }

    /**
     * Deletes children depth-first and stops at the first failure, returning false without
     * deleting the rest or the directory itself.
     */
    private static boolean deleteRecursively(File dir) {
        if (dir.isDirectory()) {
            String[] list = dir.list();
            assert list != null;
            for (String file : list) {
                if (!deleteRecursively(new File(dir, file))) {
                    return false;
                }
            }
            return dir.delete();
        }
        return dir.delete();
    }

    /**
     * The stored value is the media URL, not a file path. The cache location is rebuilt from it
     * exactly as checkCache does, and the URL is returned only if that file exists. An empty
     * value, a missing file or any exception gives null.
     */
    public static String getCachedPath(Context context, String url) {
        File file;
        String cached = FileUtil.getPreferences(context, "Tutti_IsCache", url);
        if (StringUtil.isEmpty(cached)) {
            cached = null;
        }
        try {
            if (cached != null) {
                String mediaType;
                int lastDot = cached.lastIndexOf(".");
                switch (cached.substring(lastDot + 1, lastDot + 4)) {
                    case "mp4":
                        mediaType = "video";
                        break;
                    case "png":
                    case "jpg":
                        mediaType = "image";
                        break;
                    case "gif":
                        mediaType = "gif";
                        break;
                    default:
                        mediaType = null;
                        break;
                }
                int lastSlash = cached.lastIndexOf("/");
                String cachedPath = context.getApplicationContext().getCacheDir().getAbsolutePath() + "/" + mediaType + "_Cache";
                String filepath = cachedPath + MathUtil.md5_suffix(cached.substring(lastSlash +1, lastDot + 4));
                file = new File(filepath);
                if (!file.exists()){
                    cached = null;
                }
            }
        } catch (Throwable th) {
            cached = null;
        }
        return cached;
    }

    public static void saveId(Context context, String action, String id) {
        FileUtil.putPreferences(context, "Tutti_id", action, id);
    }

    public static void clearCache(Context context, String type) {
        FileUtil.putPreferences(context, "Tutti_IsCache", type, null);
    }

    private static void saveCachePath(Context context, String type, String filePath) {
        FileUtil.putPreferences(context, "Tutti_IsCache", type, filePath);
    }

    /**
     * Uses ChannelConfig flags to tell which ad type is being cached. The interstitial flag is
     * checked first, only one flag is cleared per call, and with neither flag set nothing is
     * recorded.
     */
    final void markCached(Context context, String url) {
        if (ChannelConfig.cachingInterstitial) {
            saveCachePath(context, "tutti_interstitial", url);
            ChannelConfig.cachingInterstitial = false;
        } else if (ChannelConfig.cachingReward) {
                saveCachePath(context, "tutti_reward", url);
            ChannelConfig.cachingReward = false;
        }
    }

    public final void downloadFlowing(Activity activity, String url, AdListener flowingCallback) {
        this.flowingCallback = flowingCallback;
        startDownload(activity, url, resolveListener(flowingCallback));
    }

    public final void downloadAction(Activity activity, String url, callback actionCallback) {
        this.actionCallback = actionCallback;
        startDownload(activity, url, resolveListener(actionCallback));
    }
}
