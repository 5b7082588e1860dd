/*
 * Builds the shared title frame with only a back button, records that the main screen is no longer
 * showing, and shows or hides img_yejian from the xianshi_yejian flag. It then writes the app name
 * and client version into tv_version.
 */
package com.jalvevik.dszuqiu;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于页, opened from Activity_Other: the app's name and the installed version.
 */
public class Activity_About extends ActivityBase {

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private TextView tv_version;

	/**
	 * The layout and nav-bar settings go to ActivityBase before super.onCreate runs; every screen
	 * here uses the same order.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		super.SetNavTitle("关于");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("setting", 0);
		super.set_currentActivity(this);
		editor = sp.edit();
		// isInMain is written false each time this screen opens, as in the other screens here.
		editor.putBoolean("isInMain", false);
		editor.commit();

		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		tv_version = (TextView) findViewById(R.id.tv_version);
		// The text is the app_name string, then " V", then whatever MarketUtils.GetClientVersion
		// returns.
		tv_version.setText(getResources().getString(R.string.app_name) + " V"
				+ MarketUtils.GetClientVersion(this));
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	/**
	 * The back key finishes the screen and returns true, which consumes the event so the base
	 * class never sees it; other keys fall through to the base class.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
