/*
 * Shows the app's share title and text from string resources on one screen, and hands the share to
 * MarketUtils.openShare when the share row is tapped. onCreate sets up the base activity's nav bar
 * before calling super.onCreate, writes isInMain as false to the "setting" preferences, and shows
 * img_yejian only when xianshi_yejian is true. Back and the left nav button both just finish the
 * activity, and resume and pause are reported to MobclickAgent.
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
 * 分享任务 (task_share_sns_v2), opened from Activity_Task: shows the app's share text and opens
 * the share panel with it, as the share rows of Activity_Other and Activity_Setting do.
 */
public class Activity_Share extends ActivityBase implements View.OnClickListener {

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private TextView tv_share_content;
	private TextView tv_share;
	private String share_title = "", share_content = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_share);
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		super.SetNavTitle("分享");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("setting", 0);
		super.set_currentActivity(this);
		editor = sp.edit();
		// commit writes synchronously on the UI thread, so the flag is already stored when
		// onCreate goes on.
		editor.putBoolean("isInMain", false);
		editor.commit();

		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		share_title = getResources().getString(R.string.app_share_title);
		share_content = getResources().getString(R.string.app_share_content);

		tv_share_content = (TextView) findViewById(R.id.tv_share_content);
		tv_share = (TextView) findViewById(R.id.tv_share);
		// Title and body are joined by a newline into one TextView.
		tv_share_content.setText(share_title + "\n" + share_content);
		tv_share.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only tv_share is registered with this listener, so the default branch is not reached
		// from this screen.
		switch (v.getId()) {
		case R.id.tv_share:
			MarketUtils.openShare(this, this);
			break;
		default:
			break;
		}
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and finishes the activity, the same as the nav's left button;
		// other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each onResume report is paired with the onPause report below, as the analytics session
		// needs both.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
