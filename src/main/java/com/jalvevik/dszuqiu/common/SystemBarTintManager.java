package com.jalvevik.dszuqiu.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the status bar of an activity with a translucent status bar: a view of the status bar's
 * height laid over the top of the window's decor, shown by setStatusBarTintEnabled(true) and
 * coloured by setStatusBarTintResource or setStatusBarTintColor.
 */
public class SystemBarTintManager {

	private final View mStatusBarTintView;

	public SystemBarTintManager(Activity activity) {
		ViewGroup decorViewGroup = (ViewGroup) activity.getWindow().getDecorView();
		mStatusBarTintView = new View(activity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
		params.gravity = android.view.Gravity.TOP;
		mStatusBarTintView.setLayoutParams(params);
		mStatusBarTintView.setVisibility(View.GONE);
		decorViewGroup.addView(mStatusBarTintView);
	}

	private static int getStatusBarHeight(Activity activity) {
		int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void setStatusBarTintResource(int res) {
		mStatusBarTintView.setBackgroundResource(res);
	}

	public void setStatusBarTintColor(int color) {
		mStatusBarTintView.setBackgroundColor(color);
	}
}
