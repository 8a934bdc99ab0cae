/*
 * Worker thread that downloads one package file over HTTP GET. It writes the file to the service's
 * storage directory and shows progress in a notification keyed by the service start id. When it
 * finishes, it sends what=1 with the file path to the service handler. On a non-200 response or
 * any exception, it sends what=0 instead. In every case it then calls stopSelf with its start id.
 */
package com.welretia.sdk.moregame.download;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.welretia.sdk.moregame.util.HttpUtil;
import com.welretia.sdk.moregame.bean.GameInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载thread
 */
final class DownloadThread extends Thread {
	private DownloadService service;

	DownloadThread(DownloadService service, GameInfo gameInfo, int startId) {
		super();
		this.service = service;
		this.gameInfo = gameInfo;
		// The start id doubles as the notification id, so concurrent downloads started by
		// different commands get separate notifications.
		this.notificationId = startId;
		// The millisecond timestamp makes the name unique per download. An example is storageDir +
		// "/Puzzle_1700000000000.apk".
		filePath = service.storageDir + "/" + gameInfo.getGameName() + "_" + System.currentTimeMillis() + ".apk";
		notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		HttpUtil.logDebug("DownloadService", "udid: " + startId);
	}

	private GameInfo gameInfo;
	private NotificationManager notificationManager;
	private String filePath;
	private int notificationId;

	@Override
	public final void run() {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(service);
		builder.setContentTitle(gameInfo.getGameName()).setContentText("正在下载")
				.setSmallIcon(HttpUtil.getDrawableResId(service.getApplicationContext(), "app_icon"));
		// 显示通知
		notificationManager.notify(notificationId, builder.build());
		HttpUtil.logDebug("DownloadService", Thread.currentThread().getName());

		File file = new File(filePath);
		if (!file.exists()) {
			File parentFile = file.getParentFile();
			// Creates the storage directory tree if needed, so the FileOutputStream below can open
			// the file.
			parentFile.mkdirs();
		}

		try {
			URL url = new URL(gameInfo.getApk());
			HttpUtil.logDebug("DownloadService", "url: " + gameInfo.getApk());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.connect();
			byte[] bytes = new byte[2048];
			int length = 0;
			int byteSum = 0;
			float fraction = 0;
			long byteTotal = conn.getContentLength();
			if (conn.getResponseCode() == 200) {
				HttpUtil.logDebug("DownloadService", "apk size: " + byteTotal);
				InputStream inputStream = conn.getInputStream();
				FileOutputStream fileOutputStream = new FileOutputStream(file);
				while ((length = inputStream.read(bytes)) != -1) {
					fileOutputStream.write(bytes, 0, length);
					byteSum += length;
					// The percent is bytes so far over total bytes times 100. For example, 1024 of
					// 4096 bytes gives 25.0, shown as "下载25%". The notification is posted again
					// after every 2048-byte chunk.
					fraction = (float) byteSum / byteTotal * 100;
					builder.setProgress(100, (int) fraction, false);
					builder.setContentText("下载" + (int) fraction + "%");
					notificationManager.notify(notificationId, builder.build());
				}
				builder.setContentTitle("开始安装").setContentText("安装中...").setAutoCancel(true);
				// 通知
				notificationManager.notify(notificationId, builder.build());
				Message handMsg = new Message();
				handMsg.what = 1;
				handMsg.obj = filePath;
				// The handler receives the path and opens the installer on the main thread. This
				// thread only does network and file work.
				service.handler.sendMessage(handMsg);
				notificationManager.cancel(notificationId);
				inputStream.close();
				fileOutputStream.close();
				conn.disconnect();
			} else {
				conn.disconnect();
				service.handler.sendEmptyMessage(0);
				notificationManager.cancel(notificationId);
			}
		} catch (Exception e) {
			HttpUtil.logDebug("DownloadService", "" + e);
			service.handler.sendEmptyMessage(0);
			e.printStackTrace();
		}
		HttpUtil.logDebug("DownloadService", "stopSelf: " + notificationId);
		// stopSelf(int) stops the service only when this id is the most recent start id. An older
		// thread finishing therefore does not end a newer download.
		service.stopSelf(notificationId);
	}

}
