/*
 * Callback that receives a downloaded bitmap together with its source path and the target
 * ImageView.
 */
package com.jalvevik.dszuqiu.imageload;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface OnImageDownload {

	/**
	 * 图片下载完成
	 * @param bitmap 该异步加载图片
	 */
	public void onDownloadSucc(Bitmap bitmap, String path, ImageView imageView);
}
