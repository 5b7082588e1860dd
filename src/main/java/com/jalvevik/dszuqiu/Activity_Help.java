/*
 * Shows the help page in a full-screen WebView under the shared navigation bar, with a loading
 * dialog shown from onCreate until the first page finishes. onCreate builds the bar, writes the
 * isInMain flag, applies the night overlay, then wires the WebView client and starts the load.
 * Followed links stay inside the same view. Back, from the bar button or the hardware key,
 * finishes the activity, and onResume/onPause report to Umeng analytics.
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

import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.umeng.analytics.MobclickAgent;

public class Activity_Help extends ActivityBase {

	private WebView webView;
	private com.jalvevik.dszuqiu.common.Dialog_Loading_1.Builder dialog_load;

	private Editor editor;
	private SharedPreferences sp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires the no-title feature to be requested before setContentView, or it
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_help);

		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(container);

		super.SetNavTitle("帮助中心");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);

		super.onCreate(savedInstanceState);

		sp = getSharedPreferences("setting", Activity.MODE_PRIVATE);

		super.set_currentActivity(this);

		editor = sp.edit();

		// Stores false for isInMain in the shared setting preferences; commit writes it
		// synchronously before the night-mode read below.
		editor.putBoolean("isInMain", false);
		editor.commit();

		// 获取是否显示夜间模式图层
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {// 如果当前是夜间模式
			// img_yejian is inherited from ActivityBase; the night flag defaults to false, so the
			// overlay stays hidden unless that key was set.
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);

		webView = (WebView) this.findViewById(R.id.webView);
		if (dialog_load != null) {
			dialog_load.create().show();
		}

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {

				// Runs on every finished page, including followed links, but the dialog is shown
				// only once; after onDestroy nulls it, this check skips it.
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				webView.zoomIn(); // 放大
				webView.zoomOut(); // 缩小
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Loading the URL in the same view and returning true keeps each clicked link
				// inside this WebView instead of handing it to an outside browser.
				view.loadUrl(url);
				return true;
			}
		});

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setLoadWithOverviewMode(true);

		// 加载需要显示的网页
		webView.loadUrl("https://www.sportsapp.example/api/help.html");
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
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
