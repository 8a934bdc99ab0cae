/*
 * Handles download requests from the web page screen by queuing the URL with the system
 * DownloadManager, then reports the download to the activity's MoregameCallback.
 */
package com.welretia.sdk.moregame.view;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

final class DownloadHandler implements DownloadListener {
    private MoregameActivity activity;

    DownloadHandler(MoregameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // True for any non-empty URL; an empty URL is ignored with no callback.
        if (!url.isEmpty() || url.length() > 0) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Together with the Wi-Fi-only network type below, this keeps the queued download
            // waiting until a non-metered Wi-Fi connection is available.
            request.setAllowedOverMetered(false);
            request.setVisibleInDownloadsUi(false);
            request.setAllowedOverRoaming(true);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            // The file name is guessed from the URL, the Content-Disposition header and the MIME
            // type, and the file goes into the public Downloads folder.
            String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            downloadManager.enqueue(request);
            // Reports that the download was queued, not that it finished.
            this.activity.callback.onDownload();
        }
    }
}
