/*
 * Hosts the web page named by the "url" intent extra in a WebView, appending the stored token as a
 * query parameter. initParam must run first in onCreate, because the title and url_path checks
 * read its results. A custom WebViewClient stops the loading dialog when a page finishes and
 * routes links: .apk links go to a confirm dialog and then DownloadApkService, special schemes and
 * links to other sites go to an external ACTION_VIEW, and same-site links load in place. Page
 * scripts reach the app through the js2client interface. When "from" is 1, leaving the page opens
 * Activity_Main_1 first.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.DownloadApkService;
import com.jalvevik.dszuqiu.common.JSInvokeClass;
import com.umeng.analytics.MobclickAgent;

public class Activity_OpenAD extends ActivityBase {

	private WebView webView;
	private TextView tv_url;

	private SharedPreferences sp;
	private String token;
	private SharedPreferences.Editor editor;
	private Dialog_Loading.Builder dialog_load;
    
	private String title;
	private String url_path;

	/**
	 * Read from the "from" extra, defaulting to 0; the value 1 makes back and the left button open
	 * Activity_Main_1 before finishing.
	 */
	private int from;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		initParam();// 初始化上一个Activity传来的参数
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置window无标题
		setContentView(R.layout.activity_openad);


		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		// URLs containing track/game get no nav title here, because onPageFinished copies the page
		// title into tv_title instead; an empty title falls back to "AD".
		if (!url_path.contains("track/game")) {
			if (title.equals("")) {
				super.SetNavTitle("AD");
			} else {
				super.SetNavTitle(title);
			}
		}
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.SetRightButtonBG(R.drawable.btn_rule);
		super.onCreate(savedInstanceState);

		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token", "");

		super.set_currentActivity(this);

		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		if (sp.getBoolean("xianshi_yejian", false)) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		dialog_load = new Dialog_Loading.Builder(Activity_OpenAD.this);
		dialog_load.setCannel(false);

		initView();

		// Shown before the page loads and stopped in onPageFinished.
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		WebSettings setting = webView.getSettings();
		setSettings(setting);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				if (url_path.contains("track/game")) {
					tv_title.setText(view.getTitle());
				}
				tv_url.setText(url);
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
				// The .apk test runs first, so an .apk link on any host gets the download dialog
				// rather than an external app.
				if (url.contains(".apk")) {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_OpenAD.this);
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
							Toast.makeText(Activity_OpenAD.this, "下载中,请稍候", Toast.LENGTH_SHORT).show();
							goToDownloadApk(url);
							dialog.dismiss();
						}
					});
					builder.create().show();
					return true;
				} else if (url.startsWith("https://wx.tenpay.com/")) {
					return false;
				} else {
					try {
						// Listed app schemes, mailto:, tel: and any link that isOwnPage rejects
						// open through an external ACTION_VIEW. If startActivity throws, for
						// example because no app handles the intent, the catch returns true and
						// the link is dropped.
						if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:")
								|| !isOwnPage(url)) { // 别的站点的链接交给浏览器, 不在带js2client的WebView中打开
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							startActivity(intent);
							return true;
						}
					} catch (Exception e) {
						return true;
					}
					view.loadUrl(url);
				}
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});

		// The token is appended after "?token=", and it is empty when none is stored.
		webView.loadUrl(url_path + "?token=" + token);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	/**
	 * Enables JavaScript, supports zoom while hiding the built-in controls, uses overview mode,
	 * and lets scripts open windows. It also registers JSInvokeClass under the name js2client for
	 * page scripts to call.
	 */
	private void setSettings(WebSettings setting) {
		webView.getSettings().setJavaScriptEnabled(true);
	    webView.getSettings().setSupportZoom(true);          //支持缩放，默认为true，是下面那个的前提。  
	    webView.getSettings().setBuiltInZoomControls(false);  //设置内置的缩放控件。若为false，则该WebView不可缩放  
	    webView.getSettings().setLoadWithOverviewMode(true);  //缩放至屏幕的大小  
	    
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.addJavascriptInterface(new JSInvokeClass(this, Activity_OpenAD.this), "js2client"); //网页通过js2client调用客户端
	}

	/**
	 * 链接与打开的页(url_path)是否同一站点: scheme与host都相同(不分大小写)
	 */
	private boolean isOwnPage(String link) {
		// Compares host and scheme without regard to case. A link whose host differs only in case
		// and whose scheme matches returns true, while the same host over another scheme returns
		// false. A link with no host, such as a relative path, yields a null target host and so
		// returns false.
		if (link == null || url_path == null) {
			return false;
		}
		Uri target = Uri.parse(link);
		Uri base = Uri.parse(url_path);
		return base.getHost() != null
				&& base.getHost().equalsIgnoreCase(target.getHost())
				&& base.getScheme() != null
				&& base.getScheme().equalsIgnoreCase(target.getScheme());
	}

	/**
	 * Must run before any other code in onCreate, since the title and URL checks there use these
	 * fields.
	 */
	private void initParam() {
		title = getIntent().getStringExtra("title");
		url_path = getIntent().getStringExtra("url");
		from = getIntent().getIntExtra("from", 0);
	}

	private void initView() {
		tv_url = (TextView) findViewById(R.id.tv_url);
		webView = (WebView) findViewById(R.id.webView);
	}

	/**
	 * Mirrors the back-key handling in onKeyDown, so both exits behave the same way.
	 */
	@Override
	public void TopLeftButtonClick() {
		if (from == 1) {
			Intent intent = new Intent(this, Activity_Main_1.class);
			startActivity(intent);
			finish();
		} else {
			finish();
		}
	}

	/**
	 * The right button opens Activity_MianZe on top of this page without finishing it.
	 */
	@Override
	public void TopRightButtonClick() {
		Intent intent = new Intent();// Intent如果使用setClassName或者setComponent进行组件定义的话就是显式的，否则都是隐式的
		intent.setClass(Activity_OpenAD.this, Activity_MianZe.class);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isRegistered = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (from == 1) {
				Intent intent = new Intent(this, Activity_Main_1.class);
				startActivity(intent);
				finish();
			} else {
				finish();
			}
		} else {
			isRegistered = super.onKeyDown(keyCode, event);
		}
		return isRegistered;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); // 友盟统计时长
	}
	
	/**
	 * Passes the link as apkUrl and a fixed label as appName to DownloadApkService.
	 */
	private void goToDownloadApk(String downloadUrl){
		Intent downloadIntent=new Intent(this, DownloadApkService.class);
		downloadIntent.putExtra("apkUrl", downloadUrl);
		downloadIntent.putExtra("appName", "正在下载应用");
		startService(downloadIntent);
	}

}
