package com.jalvevik.dszuqiu.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.jalvevik.dszuqiu.R;

/**
 * The spinning picture of the load-more footer (refresh_footer): startRotate turns it round and
 * round (the app's turnaround spin) until its animation is cleared.
 */
public class RotateImageView extends ImageView {

	public RotateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startRotate() {
		startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.turnaround));
	}
}
