/*
 * Shows a remote disclaimer page in a WebView under the base activity's navigation bar. A
 * non-cancelable loading dialog covers the load until a page finishes. Both the top-left button
 * and the back key finish the activity.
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

public class Activity_MianZe extends ActivityBase {

	private SharedPreferences.Editor editor;
	private SharedPreferences sp;
	private WebView webView;
	private Dialog_Loading_1.Builder dialog_load;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.activity_mianze);
		LinearLayout container = (LinearLayout) super.findViewById(R.id.layout);
		super.SetContentLayout(container);
		super.SetNavTitle("免责声明");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		sp = super.getSharedPreferences("setting", 0);
		super.set_currentActivity(this);
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			super.img_yejian.setVisibility(View.VISIBLE);
		} else {
			super.img_yejian.setVisibility(View.GONE);
		}
		
		// The dialog is shown before loadUrl, so it covers the whole first load until
		// onPageFinished stops it.
		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);
		webView = (WebView) super.findViewById(R.id.webView);
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		webView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				// This runs after every finished page, including links followed inside the view,
				// and stopping an already stopped dialog goes through the same call.
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// 根据加载的页面设置缩放
				webView.zoomIn();// 放大、缩小
				webView.zoomOut();
				super.onPageFinished(view, url);
			}

			// Every clicked link loads in this same WebView instead of another app; returning true
			// tells WebView that the load has already been handled here.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		// JavaScript is on for every page loaded here, including pages reached through followed
		// links.
		webView.getSettings().setJavaScriptEnabled(true);// 支持javascript
		webView.getSettings().setSupportZoom(true);// 支持缩放
		webView.getSettings().setBuiltInZoomControls(false);// 不显示缩放工具
		webView.getSettings().setLoadWithOverviewMode(true); // 縮放至屏幕的大小
		webView.loadUrl("http://www.sample-site.example/api/mian_ze.html");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			// Set to null so that an onPageFinished arriving after destruction skips the dialog.
			dialog_load = null;
		}
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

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
		// Umeng session tracking, paired with the call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
