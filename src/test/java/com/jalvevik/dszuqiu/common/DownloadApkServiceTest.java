/*
 * Starts DownloadApkService with an APK URL and app name and checks, through Robolectric's
 * download manager shadow, that exactly one request was queued with that URI and title. Then it
 * sends the completion broadcast for that request id and expects the service to stop itself.
 */
package com.jalvevik.dszuqiu.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

/** The APK download the new-version and ad pages start. */
@RunWith(RobolectricTestRunner.class)
public class DownloadApkServiceTest {

	@Test
	public void theApkUrlIsDownloadedUnderTheAppNameAndTheServiceEndsWithIt() throws Exception {
		Intent start = new Intent().putExtra("apkUrl", "http://localhost:1/dszuqiu.apk").putExtra("appName", "DS足球");
		// create then startCommand runs onCreate and onStartCommand with flags 0 and start id 1,
		// as the system would.
		DownloadApkService service = Robolectric.buildService(DownloadApkService.class, start).create().startCommand(0, 1).get();

		DownloadManager manager = (DownloadManager) service.getSystemService(Context.DOWNLOAD_SERVICE);
		ShadowDownloadManager downloads = shadowOf(manager);
		assertEquals(1, downloads.getRequestCount());
		// downloadId is private, so it is read by reflection to find the queued request.
		Field downloadId = DownloadApkService.class.getDeclaredField("downloadId");
		downloadId.setAccessible(true);
		long id = downloadId.getLong(service);
		ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
		assertEquals("http://localhost:1/dszuqiu.apk", request.getUri().toString());
		assertEquals("DS足球", request.getTitle().toString());

		service.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		// Idling the main looper delivers the broadcast before the stop is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
