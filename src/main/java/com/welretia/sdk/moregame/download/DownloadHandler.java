/*
 * Runs on the service's main thread and reacts to the result DownloadThread sends. A message with
 * what equal to 1 carries the downloaded file path in obj. The handler then opens the system
 * package installer for that file. Any other what value is treated as a failed download. Both
 * branches clear the "ApkInfo" preferences, so DownloadService will accept the same download
 * address again.
 */
package com.welretia.sdk.moregame.download;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welretia.sdk.moregame.TDFileProvider;
import com.welretia.sdk.moregame.util.HttpUtil;

import java.io.File;

/**
 * 下载Handler
 */
final class DownloadHandler extends Handler {
	private DownloadService service;

	/**
	 * The no-argument Handler constructor binds to the current thread's Looper. DownloadService
	 * builds this handler in a field initializer, so it uses the main thread that creates the
	 * service.
	 */
	DownloadHandler(DownloadService service) {
		super();
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			Toast.makeText(service.getApplicationContext(), "下载完成", Toast.LENGTH_LONG).show();
			SharedPreferences sharedPreferences = service.getSharedPreferences("ApkInfo", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// Removes the stored "url" so a later request for this same package is no longer
			// treated as a download already in progress.
			editor.clear();
			editor.commit();
			String filePath = (String) msg.obj;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			File file = new File(filePath);
			Uri uri;
			// From Marshmallow on, the file is shared through a content URI with a read grant, not
			// as a raw file path. The authority must match the provider declared in the manifest
			// as package name + ".welretia.fileprovider".
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				String authority = service.getPackageName() + ".welretia.fileprovider";
				HttpUtil.logDebug("DownloadService", authority);
				HttpUtil.logDebug("DownloadService", filePath);
				uri = TDFileProvider.getUriForFile(service.getApplicationContext(), authority, file);
				intent.setAction("android.intent.action.VIEW");
				intent.setDataAndType(uri, "application/vnd.android.package-archive");
			} else {
				uri = Uri.fromFile(file);

				intent.setDataAndType(uri, "application/vnd.android.package-archive");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			// FLAG_ACTIVITY_NEW_TASK is set on both branches. It is required because this activity
			// is started from a Service context.
			service.startActivity(intent);
		} else {
			service.getSharedPreferences("ApkInfo", Context.MODE_PRIVATE).edit().clear().commit();
			Toast.makeText(service.getApplicationContext(), "下载失败，网络异常", Toast.LENGTH_LONG).show();
		}
	}
}
