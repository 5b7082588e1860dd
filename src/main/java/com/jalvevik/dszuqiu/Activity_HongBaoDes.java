/*
 * Shows the red-packet event page in a WebView under the shared navigation bar. onCreate sets up
 * the bar, clears isInMain in the setting preferences and applies the night overlay. It then finds
 * the WebView through initView, and only after that attaches the client and loads the page. There
 * is no loading dialog here, and back from the bar or the hardware key finishes the activity.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

public class Activity_HongBaoDes extends ActivityBase {

	private WebView webView;

	private Editor editor;
	private SharedPreferences sp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_hongbaodes);

		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(container);

		super.SetNavTitle("活动详情");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);

		super.onCreate(savedInstanceState);

		sp = getSharedPreferences("setting", Activity.MODE_PRIVATE);

		super.set_currentActivity(this);

		editor = sp.edit();

		editor.putBoolean("isInMain", false);
		editor.commit();

		// 获取是否显示夜间模式图层
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {// 如果当前是夜间模式
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		// Must come before the webView calls below, which would throw on a null field otherwise.
		initView();

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Zooms one step in and one step out after each page load, so the scale normally
				// ends where it started.
				webView.zoomIn(); // 放大
				webView.zoomOut(); // 缩小
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				view.loadUrl(url);
				return true;
			}
		});

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setLoadWithOverviewMode(true);

		// 加载需要显示的网页
		webView.loadUrl("http://api.sportsapp.example/hongbao_invite_V2.html");

	}

	private void initView() {
		webView = (WebView) findViewById(R.id.webview);
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the back key, so the base handler never sees it.
			finish();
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
