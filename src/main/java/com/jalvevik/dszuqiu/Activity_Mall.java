/*
 * Hosts the points mall page in a WebView, adding the login token from the "setting" preferences
 * as a query parameter when one is stored. setView shows a loading dialog, installs a client that
 * keeps https links on the mall's own host inside the WebView and sends all others to an external
 * viewer, exposes JSInvokeClass to page scripts as "js2client", and loads the address. Both a
 * return to the activity and a "refreshwebview" broadcast re-read the token and rerun setView, so
 * the page reloads with the current login. Back steps through the WebView's history before leaving
 * the activity.
 */
package com.jalvevik.dszuqiu;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.JSInvokeClass;
import com.umeng.analytics.MobclickAgent;

public class Activity_Mall extends Activity_Base {

	private SharedPreferences sp;
	private Editor editor;
	
	private WebView webView;
	
	private String token;
	
	private String web_url;
	
	private Dialog_Loading_1.Builder dialog_load;
	
	private MyBroadcastReciver myReceiver;		
	

	@SuppressLint("JavascriptInterface")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_mall);

		LinearLayout container = (LinearLayout) findViewById(R.id.layout);

		this.SetContentLayout(container);
		super.SetNavTitle("积分商城");

		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);

		super.SetLeftButtonBG(R.drawable.btn_back);

		super.onCreate(savedInstanceState);

		sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);
		// An empty string when no token is stored, which selects the address without a token in
		// setView.
		this.token = sp.getString("token", "");
		
		super.set_currentActivity(this);

		this.editor = sp.edit();
		editor.putBoolean("isInMain", false); // 不是在主界面
		editor.commit();

		boolean is_yejian = sp.getBoolean("xianshi_yejian", false); // 是否夜间模式

		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		
		// The receiver is registered here and unregistered first thing in onDestroy, so these two
		// calls must stay paired.
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter_refresh = new IntentFilter();
		intentFilter_refresh.addAction("com.jalvevik.dszuqiu.refreshwebview");
		registerReceiver(myReceiver, intentFilter_refresh);
		
		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(true);
		
		this.initView();
		this.setView();

	}
	
	
	@Override
	protected void onRestart(){
		super.onRestart();
		
		// Re-reads the token so that one saved while this activity was stopped is used in the
		// reloaded address.
		this.token = sp.getString("token", ""); 
		this.setView();
	}

	@Override
	protected void onDestroy() {
		this.unregisterReceiver(myReceiver);
		super.onDestroy();

		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}

		mWorkerThread.exit();
		mWorkerThread = null;
	}

	private void initView() {

		webView = (WebView) this.findViewById(R.id.webView);
	}

	/**
	 * Each call replaces the WebView client and JavaScript interface, recomputes web_url from the
	 * current token and reloads it.
	 */
	@SuppressLint("SetJavaScriptEnabled") private void setView() {

		dialog_load.create().show();

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				webView.zoomIn();
				webView.zoomOut();
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				// Any finished page load clears the "has_new_app_mall" count to 0.
				editor = sp.edit();
				editor.putInt("has_new_app_mall", 0);
				editor.commit();

				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Uri uri = Uri.parse(url);
				// Only https links whose host matches the mall address stay in the WebView; an
				// http link on the same host still goes to an external viewer.
				if (isMallUrl(uri)) {
					view.loadUrl(url);
					return true;
				}
				try {
					Activity_Mall.this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				// Returns true on every path, so the WebView never loads a link by itself; mall
				// links are loaded explicitly above.
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

				// Any certificate error cancels the load instead of proceeding.
				handler.cancel(); // 拒绝无效证书
			}
		});

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(false); 
	    webView.getSettings().setLoadWithOverviewMode(true); 
	    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 支持页面中内联脚本执行window.open
	    

		// Page scripts reach the methods JSInvokeClass exposes through a global named "js2client".
		webView.addJavascriptInterface(new JSInvokeClass(this, this), "js2client");
		
		// A null or empty token yields the mall address without the token parameter.
		if(token != null && !token.equals("")){
			web_url = "https://m.score-app.example/app/mall?X-APP-TYPE=2&token=" + token;
		}else{
			web_url = "https://m.score-app.example/app/mall?X-APP-TYPE=2";
		}
		
		webView.loadUrl(web_url);
		webView.zoomIn();
		webView.zoomOut();
		
	
	}

	private boolean isMallUrl(Uri uri) {
		// With no URI or no mall address yet, no link counts as a mall link, so it goes to an
		// external viewer.
		if (uri == null || web_url == null) {
			return false;
		}
		String mallHost = Uri.parse(web_url).getHost();
		// Scheme and host are compared ignoring case, and a mall address without a host matches
		// nothing.
		return "https".equalsIgnoreCase(uri.getScheme()) && mallHost != null
				&& mallHost.equalsIgnoreCase(uri.getHost());
	}

	/* 按钮处理 */
	@Override
	public void TopLeftButtonClick() {
		this.finish();
	}

	/* 按键处理 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			// Back navigates within the mall pages first and leaves the activity only when the
			// WebView has no history left.
			if (webView.canGoBack()) {
				webView.goBack();
				res = true;
			} else {
				res = super.onKeyDown(keyCode, event);
			}
			break;
		default:
			res = super.onKeyDown(keyCode, event);
		}

		return res;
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
	
	
	/**
	 * 广播接收器
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			
			// A matching broadcast reuses onRestart, which re-reads the token and reloads the
			// page.
			if (intent.getAction().equals("com.jalvevik.dszuqiu.refreshwebview")) {
				onRestart();
			}

		}
	}
}
