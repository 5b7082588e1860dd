package com.jalvevik.dszuqiu.imageload;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import com.jalvevik.dszuqiu.common.ImageService;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Loads a picture (a user's head) off the UI thread: from memory, from the file kept under the
 * app's files folder plus path, or from the network (then kept in both). The bitmap is handed to
 * OnImageDownload on the UI thread while the ImageView's tag still holds the url (callers tag the
 * view with the url, so a recycled row does not get another row's picture); the caller makes it
 * round.
 */
public class ImageDownloader {

	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(40);

	/**
	 * @param refresh true loads from the network even when a copy is kept
	 */
	public void imageDownloadToRound(final String url, final ImageView imageView, final String path, final boolean refresh,
			final Activity activity, final OnImageDownload download) {
		Bitmap cached = refresh ? null : memoryCache.get(url);
		if (cached != null) {
			deliver(cached, url, imageView, download);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				File dir = new File(activity.getFilesDir(), path);
				File file = new File(dir, String.valueOf(url.hashCode()));
				Bitmap bitmap = null;
				if (!refresh && file.exists()) {
					bitmap = BitmapFactory.decodeFile(file.getPath());
				}
				if (bitmap == null) {
					bitmap = fetch(url, dir, file);
				}
				if (bitmap != null) {
					memoryCache.put(url, bitmap);
					final Bitmap result = bitmap;
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							deliver(result, url, imageView, download);
						}
					});
				}
			}
		}).start();
	}

	private static void deliver(Bitmap bitmap, String url, ImageView imageView, OnImageDownload download) {
		if (imageView != null && url.equals(imageView.getTag()) && download != null) {
			download.onDownloadSucc(bitmap, url, imageView);
		}
	}

	/** The picture at url, kept in file as it came; null when it cannot be had. */
	private static Bitmap fetch(String url, File dir, File file) {
		try {
			byte[] data = ImageService.getImage(url);
			Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap != null) {
				dir.mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				try {
					out.write(data);
				} finally {
					out.close();
				}
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
