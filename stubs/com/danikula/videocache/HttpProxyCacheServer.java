/*
 * Unlike the library, this stub runs no local HTTP proxy. A fully cached video gets a file URI, as
 * in the library. An uncached video gets its original URL back while a background thread downloads
 * the whole file; the library would instead answer a localhost proxy address that streams and
 * caches at the same time.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for com.danikula:videocache's HttpProxyCacheServer (not served here), with only the members
 * VideoCacheApplication and VideoActivity call. It keeps videos in a cache folder within the size and
 * file-count bounds, answers the local address of a video once it is cached, and the original URL
 * (while it fetches the video into the cache) until then.
 */
public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final long maxCacheSize;
    private final int maxCacheFilesCount;
    private final Set<String> fetching = new HashSet<String>();

    private HttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.maxCacheSize = builder.maxCacheSize;
        this.maxCacheFilesCount = builder.maxCacheFilesCount;
    }

    public String getProxyUrl(String url) {
        File file = new File(cacheRoot, cacheName(url));
        if (file.isFile()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        fetch(url, file);
        return url;
    }

    private void fetch(final String url, final File file) {
        synchronized (fetching) {
            if (!fetching.add(url)) {
                return;
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File part = new File(file.getPath() + ".download");
                try {
                    cacheRoot.mkdirs();
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    if (conn.getResponseCode() == 200) {
                        InputStream in = conn.getInputStream();
                        OutputStream out = new FileOutputStream(part);
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                        out.close();
                        in.close();
                        if (part.renameTo(file)) {
                            trim();
                        }
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    part.delete();
                } finally {
                    synchronized (fetching) {
                        fetching.remove(url);
                    }
                }
            }
        }, "video-cache").start();
    }

    /** Drops the least recently used videos until the folder is within both bounds. */
    private synchronized void trim() {
        File[] files = cacheRoot.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        long size = 0;
        int count = 0;
        for (File f : files) {
            if (f.getName().endsWith(".download")) {
                continue;
            }
            size += f.length();
            count++;
            if (count > maxCacheFilesCount || size > maxCacheSize) {
                f.delete();
            }
        }
    }

    private static String cacheName(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String extension = dot < 0 ? "" : path.substring(dot);
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
                name.append(String.format("%02x", b));
            }
            return name + extension;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private final File cacheRoot;
        private long maxCacheSize = 512 * 1024 * 1024;
        private int maxCacheFilesCount = Integer.MAX_VALUE;

        public Builder(Context context) {
            File dir = context.getExternalCacheDir();
            this.cacheRoot = new File(dir != null ? dir : context.getCacheDir(), "video-cache");
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
