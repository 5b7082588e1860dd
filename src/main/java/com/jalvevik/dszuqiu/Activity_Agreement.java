/*
 * Shows the user agreement page in a WebView inside the shared title frame and reuses the
 * activity_mianze layout. A loading dialog shows as loading starts and stays until onPageFinished
 * or onDestroy stops it. onDestroy nulls the builder, so a page callback after that leaves the
 * dialog alone. Links load inside the same WebView, and back or the left button closes the screen.
 */
package com.jalvevik.dszuqiu;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户协议页, opened from Activity_Other and Activity_Setting; shows the agreement page in a
 * WebView, as Activity_MianZe shows the disclaimer.
 */
public class Activity_Agreement extends ActivityBase {

	private SharedPreferences.Editor editor;
	private SharedPreferences sp;
	private WebView webView;
	private Dialog_Loading_1.Builder dialog_load;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mianze);
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		super.SetNavTitle("用户协议");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("setting", 0);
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

		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);
		webView = (WebView) findViewById(R.id.webView);
		// dialog_load was assigned just above, so this check always passes here.
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		webView.setWebViewClient(new WebViewClient() {
			// This runs for every page that finishes, including links followed through
			// shouldOverrideUrlLoading, so DialogStop can be called more than once.
			public void onPageFinished(WebView view, String url) {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				super.onPageFinished(view, url);
			}

			// Loading the URL here and returning true keeps each link inside this WebView instead
			// of handing it to another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		// JavaScript is on. Zoom is supported but has no built-in controls, and overview mode fits
		// the page width to the screen on load.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.loadUrl("http://www.sample-site.example/api/xieyi.html");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	/**
	 * The back key finishes the screen and returns true to consume the event; other keys go to the
	 * base class.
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
