/*
 * Shows a rule text passed in by the launching intent in a single TextView, under a nav bar titled
 * for rule notes. initParam reads the extras before the layout is built, and onCreate then places
 * the rule in tv_rule.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

/**
 * 专家团-规则说明页
 */
public class Activity_ZhuanJiaTuan_Tuan_Rule extends ActivityBase {

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String name;
	private String rule;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs first so rule is ready when tv_rule is filled at the end of onCreate.
		initParam();
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
		setContentView(R.layout.activity_zhuanjiatuan_tuan_rule);
		LinearLayout mContainer = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(mContainer);
		super.SetNavTitle("规则说明");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);

		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		super.set_currentActivity(this);
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();

		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		TextView tv_rule = (TextView) findViewById(R.id.tv_rule);
		// If the launcher left out the "rule" extra, rule is null here.
		tv_rule.setText(rule);
	}

	private void initParam() {
		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		// Both extras are null when absent; only rule is shown on screen.
		rule = intent.getStringExtra("rule");
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the page directly, like the top-left button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume(); // 累计时长统计
		// Paired with the pause call below so that the analytics session time is counted.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause(); // 累计时长统计
		MobclickAgent.onPause(this);
	}
}
