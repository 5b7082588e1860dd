package com.jalvevik.dszuqiu.utils;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation for avatars: crops the centre square of the picture and masks it to a
 * circle of the square's width (MarketUtils.toRoundBitmap).
 */
public class CircleTransform implements Transformation {

	@Override
	public Bitmap transform(Bitmap source) {
		Bitmap result = MarketUtils.toRoundBitmap(source);
		source.recycle();
		return result;
	}

	@Override
	public String key() {
		return "circle";
	}
}
