/*
 * Background service that starts a package download for a game passed in its start intent. Each
 * accepted start spawns a DownloadThread, which reports back through the shared handler field. The
 * "ApkInfo" preferences key "url" records the address being downloaded. A second request for that
 * same address is ignored until DownloadHandler clears it.
 */
package com.welretia.sdk.moregame.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import com.welretia.sdk.moregame.bean.GameInfo;

public class DownloadService extends Service {
	/**
	 * Set once in onCreate. It is the external storage root when that is mounted, otherwise the
	 * app's private files directory. DownloadThread builds its file path from it.
	 */
	String storageDir ;

	public DownloadService() {
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
		} else {
			storageDir = getApplicationContext().getFilesDir().getAbsolutePath();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system may redeliver a null intent when it restarts the service. In that case there
		// is nothing to download, so this start is stopped.
		if (intent == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		GameInfo gameInfo = (GameInfo) intent.getSerializableExtra("gameInfo");
		// Starts a new download only if this address differs from the one stored. For example,
		// tapping the same game twice before the first download ends starts only one thread.
		if (!gameInfo.getApk().equals(getSharedPreferences("ApkInfo", Context.MODE_PRIVATE).getString("url", "")) ) {
			new DownloadThread(this,gameInfo,startId).start();
			Toast.makeText(getApplicationContext(), "正在下载", Toast.LENGTH_LONG).show();
			String apk = gameInfo.getApk();
			SharedPreferences sharedPreferences = getSharedPreferences("ApkInfo", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("url", apk);
			editor.commit();
		}
		return super.onStartCommand(intent, flags, startId);
	}
	/**
	 * Handler that DownloadThread posts its success or failure messages to.
	 */
	Handler handler = new DownloadHandler(this);
}
