/*
 * Shows a single page in an embedded WebView, taking the address from the "url" intent extra and
 * echoing it in a text view above the page. onCreate sets up the base activity's title bar and
 * buttons, marks "isInMain" false in the "setting" preferences, then runs initParam, initView and
 * setView in that order, because setView needs both the address and the views. setView shows a
 * loading dialog and starts the load, and the page-finished callback closes the dialog and stops
 * the refresh icon's spin. The right button spins that icon and reruns setView, and rotating to
 * landscape hides the address and the top bar.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.umeng.analytics.MobclickAgent;

public class Activity_LiveWebView extends Activity_Base {
	
	private SharedPreferences sp;
	private Editor editor;
	private String _url;
	
	private WebView webView;
	private TextView tv_url;
	
	private Dialog_Loading_1.Builder dialog_load;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView installs the layout.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_livewebview);
		
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		
		this.SetContentLayout(container);
		super.SetNavTitle("视频直播间");
		
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(true);
	
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.SetRightButtonBG(R.drawable.refresh);
		
		super.onCreate(savedInstanceState);
			
		sp= this.getSharedPreferences("setting", Context.MODE_PRIVATE);
		super.set_currentActivity(this);
		
		this.editor = sp.edit();
		editor.putBoolean("isInMain", false); // 不是在主界面
		editor.commit();
		
		// img_yejian is shown only when the stored "xianshi_yejian" flag is true; a missing key
		// counts as false.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false); // 是否夜间模式
		
		if (is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}
		
		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(true);
		
		this.initParam();
		this.initView();
		this.setView();

	}
	
	
		@Override
		public void onConfigurationChanged(Configuration newConfig) {

			// isScreenChange is true only in landscape, so the address line and top bar are hidden
			// then and shown again in portrait or an undefined orientation.
			if(this.isScreenChange()){
				tv_url.setVisibility(View.GONE);
				layout_top.setVisibility(View.GONE);
				
			}else{
				tv_url.setVisibility(View.VISIBLE);
				layout_top.setVisibility(View.VISIBLE);
			}
			super.onConfigurationChanged(newConfig);
		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			
			if (dialog_load != null) {
				dialog_load.DialogStop();
				dialog_load = null;
			}
			
			// Loading is stopped before the WebView is destroyed, so no callback arrives for a
			// torn-down view.
			webView.stopLoading();
			webView.destroy();
			
			mWorkerThread.exit();
			mWorkerThread = null;
		}

		private void initParam() {
			// Null when the launching intent carries no "url" extra.
			this._url = this.getIntent().getStringExtra("url");
			
		
		}

		private void initView() {
			
			tv_url = (TextView) this.findViewById(R.id.tv_url);
			webView = (WebView) this.findViewById(R.id.webview);
		}
		
		/**
		 * Runs at creation and again on every refresh; each call shows the dialog again, reapplies
		 * the settings, installs new clients and reloads _url from the start.
		 */
		private void setView(){
			tv_url.setText(_url);
			
			if (dialog_load != null) {
				dialog_load.create().show();
			}
			
			WebSettings setting = webView.getSettings();
			this.setSettings(setting);
			
	        webView.setWebChromeClient(new WebChromeClient());
	        
	        webView.setWebViewClient(new WebViewClient(){
	            @Override
	        	public void onPageFinished(WebView view, String url){
	            			// dialog_load is set to null in onDestroy, so a page that finishes
	            			// after that skips the dialog.
	            			if (dialog_load != null) {
	            				dialog_load.DialogStop();
	            			}
	            			
	            			// Ends the spin that TurnStart begins when the refresh button is
	            			// pressed.
	            			img_top_right.clearAnimation();
	            		
	            	super.onPageFinished(view, url);
	            }
	        });
	        
	       
	        webView.loadUrl(_url);
		}
	
		private void setSettings(WebSettings setting) {
			// Wide viewport with overview mode fits the page width to the screen; zooming works by
			// gesture because the on-screen zoom controls are hidden.
			setting.setJavaScriptEnabled(true);	// 设置WebView属性，能够执行JavaScript脚本
			setting.setBuiltInZoomControls(true);
			setting.setDisplayZoomControls(false);
			setting.setSupportZoom(true);
			setting.setDomStorageEnabled(true);
			setting.setDatabaseEnabled(true);
			setting.setLoadWithOverviewMode(true);  
			setting.setUseWideViewPort(true); 
	
		}
		
		private void TurnStart(){
			
			Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.turnaround);
			LinearInterpolator lin = new LinearInterpolator(); // 设置插值器
			// The linear interpolator keeps the animation's speed constant instead of easing in
			// and out.
			operatingAnim.setInterpolator(lin);
			img_top_right.startAnimation(operatingAnim);

		}
	 
		public boolean isScreenChange() {

			Configuration mConfiguration = this.getResources().getConfiguration(); // 获取设置的配置信息
			int ori = mConfiguration.orientation; // 获取屏幕方向
			if (ori == Configuration.ORIENTATION_LANDSCAPE) {
	 				// 横屏
				return true;
			} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
	 			// 竖屏
				return false;
			}

	 		return false;
	 	}
	 
		/* 按钮处理 */
		@Override
		public void TopLeftButtonClick() {
			this.finish();
		}

		@Override
		public void TopRightButtonClick() {
			// The spin starts before the reload and is cleared in onPageFinished.
			this.TurnStart();
			setView();
				
		}
		
		/* 按键处理 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean res = false;
			switch (keyCode) {

			// Back closes the activity instead of stepping back through the page history.
			case KeyEvent.KEYCODE_BACK:
				this.finish();
				res = true;
				break;
			default:
				res = super.onKeyDown(keyCode, event);
			}

			return res;
		}
		
		
		@Override
		public void onResume() {
			super.onResume();
			// Forwarding the lifecycle lets the WebView pause and resume work such as page
			// animations along with the activity.
			webView.onResume();
			MobclickAgent.onResume(this);
		}
	 
		@Override
		public void onPause() {
			super.onPause();
			
			webView.onPause();
			MobclickAgent.onPause(this);
		}
}
