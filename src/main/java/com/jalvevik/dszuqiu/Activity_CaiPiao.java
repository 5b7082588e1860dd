/*
 * Shows a web page in a full-screen WebView, with a translucent tinted status bar on API 19 and
 * later, and reports resume and pause to Umeng analytics. onCreate reads the saved token from the
 * setting preferences, and setView builds the page address with it. onRestart re-reads the token
 * and runs setView again, so the page reloads with the current value. Navigations stay inside the
 * WebView: each one shows a loading dialog that onPageFinished dismisses. The js2client bridge is
 * attached only while the target is an https page on the same host as the start page.
 */
package com.jalvevik.dszuqiu;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.JSInvokeClass;
import com.jalvevik.dszuqiu.common.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

public class Activity_CaiPiao extends Activity {

	private WebView webView;
	private String web_url;
	private String token;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private Dialog_Loading_2.Builder dialog_load;
	private Dialog_Loading_1.Builder dialog_load_1;
	
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caipiao);
		//透明状态栏
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.caipiao_bg_color);
		}
		sp = getSharedPreferences("setting", MODE_PRIVATE);
		token = sp.getString("token", "");
		// commit writes synchronously, so the isInMain value is stored before setup continues.
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();	
		
		dialog_load = new Dialog_Loading_2.Builder(this);
		dialog_load.setCannel(true);
		dialog_load_1 = new Dialog_Loading_1.Builder(this);
		dialog_load_1.setCannel(true);
		initView();
		setView();
	}
	
	@Override
	protected void onRestart()
	{
		super.onRestart();	
		token = sp.getString("token", "");
		setView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both builders are stopped and set to null here; onPageFinished checks for null before
		// stopping them, so a load finishing after destruction skips the dialogs.
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		if (dialog_load_1 != null) {
			dialog_load_1.DialogStop();
			dialog_load_1 = null;
		}
	}
	
	private void initView(){
		webView = (WebView) findViewById(R.id.webView);
	}
	
	private void setView() {
		// setView also runs on every onRestart, so each call installs a fresh client, registers
		// the bridge again and reloads the page with the current token, showing this dialog until
		// onPageFinished.
		dialog_load_1.create().show();
		webView.setWebViewClient(new WebViewClient() {  
			// Runs after the first load and after every later one; both dialogs are stopped
			// because the first load shows dialog_load_1 and link loads show dialog_load.
			public void onPageFinished(WebView view, String url) {
				webView.zoomIn();
			    webView.zoomOut();
			    if (dialog_load != null) {
					dialog_load.DialogStop();
				}
			    if (dialog_load_1 != null) {
					dialog_load_1.DialogStop();
				}
		    	super.onPageFinished(view, url);
			}
			//使得打开网页时不调用系统浏览器, 而是在本WebView中显示  
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true keeps the WebView from loading the link by itself. The bridge is
				// added or removed before loadUrl is called, so js2client is already gone when an
				// off-host or non-https page starts.
				dialog_load.create().show();
				if (isAppPage(url)) {
					view.addJavascriptInterface(new JSInvokeClass(Activity_CaiPiao.this, Activity_CaiPiao.this), "js2client");
				} else {
					view.removeJavascriptInterface("js2client");
				}
				view.loadUrl(url);
				return true;
			}
            @Override  
            public void onReceivedSslError(WebView view,final SslErrorHandler handler, SslError error) {  
            	handler.cancel(); //拒绝无效证书
            }  
		});  
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// The start page is on the base host, so the bridge is registered before the first load;
		// later navigations add or remove it in shouldOverrideUrlLoading.
		webView.addJavascriptInterface(new JSInvokeClass(Activity_CaiPiao.this,this), "js2client");
		
		
		web_url = "https://m.footballapp.example/cai?X-APP-TYPE=2&token=" + token;
		webView.loadUrl(web_url);
		webView.zoomIn();
	    webView.zoomOut();
	}
	
	/**
	 * Checks the link only against the start address: true when the link's scheme is https in any
	 * letter case and its host equals the start host ignoring case. An http link to the same host,
	 * a link with no host, or a null link gives false.
	 */
	private boolean isAppPage(String url) {
		if (url == null || web_url == null) {
			return false;
		}
		Uri target = Uri.parse(url);
		Uri base = Uri.parse(web_url);
		String baseHost = base.getHost();
		return baseHost != null
				&& "https".equalsIgnoreCase(target.getScheme())
				&& baseHost.equalsIgnoreCase(target.getHost());
	}
	
	/**
	 * While the WebView has history, back goes back one page in the WebView instead of closing
	 * this activity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
	

}
