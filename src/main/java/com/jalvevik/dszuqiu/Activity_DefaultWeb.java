/*
 * Shows a web page in a WebView, with the title and URL taken from the launching intent, and adds
 * app parameters and the saved token to the URL. The WebViewClient routes each link. Links
 * containing ".apk" offer a download through DownloadApkService. WeChat pay pages load in the view
 * only if WeChat is installed. Custom schemes and links to other hosts go to outside apps, and
 * same-host links load in the view. A receiver registered in onCreate and unregistered in
 * onDestroy reports share events to the server, and can reload the page by calling onRestart.
 */
package com.jalvevik.dszuqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.DownloadApkService;
import com.jalvevik.dszuqiu.common.JSInvokeClass;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.DongTaiStatsH5Request;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public class Activity_DefaultWeb extends ActivityBase {

	private WebView tencent_webview;
	private String token;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String title;
	private String url;
	private MyBroadcastReciver myReceiver;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Title and URL are read first because the nav title chosen below depends on title.
		initPararm();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_defaultweb);

		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		this.SetContentLayout(container);// 初始化中部区域布局
		// An empty title falls back to the fixed nav title.
		if (title.equals("")) {
			super.SetNavTitle("DS足球");
		}
		else {
			super.SetNavTitle(title);
		}
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("setting", MODE_PRIVATE);
		token = sp.getString("token", "");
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
		// This loading dialog is shown on every setView call and stopped when a page finishes
		// loading.
		dialog_load.setCannel(true);
		
		
		myReceiver = new MyBroadcastReciver();
	    IntentFilter intentFilter = new IntentFilter();
	    intentFilter.addAction("com.jalvevik.dszuqiu.share_newurl");
	    // Listens only for share_newurl; the same action is checked again in onReceive.
	    registerReceiver(myReceiver, intentFilter);
	    
		tencent_webview = (WebView) findViewById(R.id.tencent_webview);
		setView();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-reads the token and rebuilds the WebView, so the reloaded URL carries the current
		// token.
		token = sp.getString("token", "");
		setView();

	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered here to match its registration in onCreate.
		unregisterReceiver(myReceiver);
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}
	
	private void initPararm() {
		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");
	}
	
	private void setView() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}

		tencent_webview.setWebChromeClient(new WebChromeClient());

		tencent_webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String url) {
				// Any URL that contains ".apk" anywhere is treated as a download and is never
				// loaded in the view.
				if(url.contains(".apk")){
					Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_DefaultWeb.this);
					builder.setCannel(true);
					builder.setMessage("立即下载安装");
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Toast.makeText(Activity_DefaultWeb.this, "下载中,请稍候", Toast.LENGTH_SHORT).show();
							goToDownloadApk(url);
							dialog.dismiss();
						}
					});
					builder.create().show();
					return true;
				}
				else {
					// Returning false lets the WebView load the WeChat pay page itself. Without
					// WeChat the link is blocked and a toast is shown.
					if (url.startsWith("https://wx.tenpay.com/")) {
						if (!MarketUtils.isWeixinAvilible(Activity_DefaultWeb.this)) {
							Toast.makeText(Activity_DefaultWeb.this, "微信未安装",
									Toast.LENGTH_SHORT).show();
							return true;
						}
						return false;
					}
					try {
						// These URLs are handed to the system with ACTION_VIEW. If no app can open
						// one, startActivity throws, the catch returns true, and nothing loads.
						if (url.startsWith("weixin://") // 微信
								|| url.startsWith("alipays://") // 支付宝
								|| url.startsWith("mailto:") // 邮箱
								|| url.startsWith("tel:")// 电话
								|| !isOwnPage(url)// 别的站点的链接交给浏览器, 不在带js2client的WebView中打开
						) {
							Intent intent = new Intent(Intent.ACTION_VIEW,
									Uri.parse(url));
							startActivity(intent);
							return true;
						}
					} catch (Exception e) {
						return true;
					}
				}
					
				// 在当前的webview中跳转到同一站点的新url  
				view.loadUrl(url);
				return true;
			}

		});
		tencent_webview.getSettings().setJavaScriptEnabled(true);// 设置使用够执行JS脚本
		tencent_webview.getSettings().setSupportZoom(true);
		tencent_webview.getSettings().setBuiltInZoomControls(false);
		tencent_webview.getSettings().setLoadWithOverviewMode(true);
		tencent_webview.getSettings()
				.setJavaScriptCanOpenWindowsAutomatically(true);// 设置js可以直接打开窗口，如window.open()，默认为false
		// Pages loaded here can call JSInvokeClass as js2client. Because links to other hosts are
		// handed to outside apps, only same-host links reach this view.
		tencent_webview.addJavascriptInterface(new JSInvokeClass(this, this),
				"js2client");
		tencent_webview.loadUrl(url+"?&X-APP-TYPE=2&in_app=1&token=" + token);

	}
	
	/**
	 * 链接与打开的页(url)是否同一站点: scheme与host都相同(不分大小写)
	 */
	private boolean isOwnPage(String link) {
		if (link == null || url == null) {
			return false;
		}
		Uri target = Uri.parse(link);
		Uri base = Uri.parse(url);
		return base.getHost() != null
				&& base.getHost().equalsIgnoreCase(target.getHost())
				&& base.getScheme() != null
				&& base.getScheme().equalsIgnoreCase(target.getScheme());
	}
	
	@Override
	public void TopLeftButtonClick() {
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen directly rather than stepping back through the WebView history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics pause and resume calls are paired across onResume and onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	private void goToDownloadApk(String apkUrl) {
		// The service receives the APK URL and a fixed display name as extras.
		Intent intent = new Intent(this, DownloadApkService.class);
		intent.putExtra("apkUrl", apkUrl);
		intent.putExtra("appName", "正在下载应用");
		startService(intent);
	}
	
	public class MyBroadcastReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					"com.jalvevik.dszuqiu.share_newurl")) {
				String platform = intent.getStringExtra("platform");
				String share_url = intent.getStringExtra("share_url");
				// need_refresh defaults to 0, which means no reload.
				int need_refresh=intent.getIntExtra("need_refresh",0);
				DongTaiStatsH5("h5", share_url, platform,need_refresh);
			}
		}
	}
	
	/**
	 * Reports a share event, with action "h5" and share_url as the id, for the current token. Only
	 * on success, and only when need_refresh is 1, does it reload the page through onRestart.
	 * Errors are ignored.
	 */
	private void DongTaiStatsH5(final String action, final String id,
			final String platform,final int need_refresh) {
		VolleyClient.request(new DongTaiStatsH5Request(token, action, id, platform,
				new Response.Listener<BaseResponse<Void>>() {
					@Override
					public void onResponse(BaseResponse<Void> response) {
						if(need_refresh==1){
							onRestart();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						
					}
				}));

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results to UMShareAPI so the share SDK gets its callbacks.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

	}
	private Dialog_Loading_1.Builder dialog_load;

}
