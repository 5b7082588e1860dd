/*
 * Runs one APK download through the system DownloadManager and opens the package installer on the
 * finished file. onCreate registers completeReceiver for download-complete broadcasts.
 * onStartCommand enqueues the request and stores its id in downloadId. The receiver acts only on
 * the broadcast that carries that id, then stops the service, and onDestroy unregisters the
 * receiver.
 */
package com.jalvevik.dszuqiu.common;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

/**
 * Downloads a new APK: the intent's "apkUrl" goes to the system DownloadManager, which shows the
 * progress under the title "appName"; when it is done the installer is opened on the file and
 * the service stops.
 */
public class DownloadApkService extends Service {

	private DownloadManager downloadManager;
	/**
	 * Stays -1 until a download is enqueued, so no completion broadcast matches before then. A
	 * second start command replaces it, and from then on only the latest download is watched.
	 */
	private long downloadId = -1;

	private final BroadcastReceiver completeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			// Completion broadcasts for other downloads are ignored, and the service keeps
			// running.
			if (id != downloadId) {
				return;
			}
			Uri apk = downloadManager.getUriForDownloadedFile(id);
			// getUriForDownloadedFile gives null when there is no finished file for this id. The
			// service then stops without opening the installer.
			if (apk != null) {
				Intent install = new Intent(Intent.ACTION_VIEW);
				install.setDataAndType(apk, "application/vnd.android.package-archive");
				// NEW_TASK is needed to start an activity from a service context, and the read
				// grant lets the installer open the content URI.
				install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(install);
			}
			stopSelf();
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		// From API 33, registerReceiver takes an exported flag. Earlier versions take none.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(completeReceiver, filter, Context.RECEIVER_EXPORTED);
		} else {
			registerReceiver(completeReceiver, filter);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String apkUrl = intent == null ? null : intent.getStringExtra("apkUrl");
		// A restart with a null intent, or a missing or empty url, leaves nothing to download, so
		// the service stops at once.
		if (apkUrl == null || apkUrl.equals("")) {
			stopSelf();
			return START_NOT_STICKY;
		}
		String appName = intent.getStringExtra("appName");
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
		request.setTitle(appName);
		request.setMimeType("application/vnd.android.package-archive");
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "dszuqiu.apk");
		downloadId = downloadManager.enqueue(request);
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(completeReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
