package com.jalvevik.dszuqiu.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalvevik.dszuqiu.R;
import com.yancy.imageselector.ImageLoader;

/**
 * The image picker's loader: shows a picture file with Glide, the default picture until it is in.
 */
public class GlideLoader implements ImageLoader {

	@Override
	public void displayImage(Context context, String path, ImageView imageView) {
		Glide.with(context).load(path).placeholder(R.drawable.dongtai_default).centerCrop().into(imageView);
	}
}
