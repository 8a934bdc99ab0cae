package com.welretia.game.sdk.util;

import android.os.Handler;
import android.os.Looper;

import com.welretia.game.sdk.callback.ResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads ad media in the background into the file CacheManager looks for next time:
 * dir + MathUtil.md5_suffix(the url's name up to its 3-letter suffix). Each download reports,
 * on the main thread, to the listener set right after it is started.
 */
public class DownloadCache {
    private static DownloadCache instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The latest started download that has no listener yet. It is cleared once
     * setOnLoadingListener binds it, so a second call sets nothing.
     */
    private Download pending;

    private DownloadCache() {
    }

    public static DownloadCache getInstance() {
        if (instance == null) {
            instance = new DownloadCache();
        }
        return instance;
    }

    public void download(final String url, final String dir) {
        final Download download = new Download();
        // This is set before the thread starts. Every report is posted to the main thread, so a
        // listener set on the main thread right after download() is in place before the first
        // report runs.
        pending = download;
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(download, url, dir);
            }
        }).start();
    }

    /**
     * Sets the listener of the download just started (a call without a download before it sets nothing).
     */
    public void setOnLoadingListener(ResultListener listener) {
        if (pending != null) {
            pending.listener = listener;
            pending = null;
        }
    }

    private void fetch(final Download download, String url, String dir) {
        try {
            final File file = new File(dir + MathUtil.md5_suffix(url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf(".") + 4)));
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            // This is -1 when the server sends no length. It is reported through onErrorCode
            // before the body is read.
            final int length = connection.getContentLength();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    download.listener.onErrorCode(length);
                }
            });
            // Both streams are closed even if the copy fails. A failure part way through leaves
            // the partial file and reports onError.
            try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = input.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    download.listener.onSuccess(file.getAbsolutePath());
                }
            });
        } catch (final Exception e) {
            TuttiLogger.d("DownloadCache", "download failed: " + e);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    download.listener.onError(e);
                }
            });
        }
    }

    private static final class Download {
        ResultListener listener;
    }
}
