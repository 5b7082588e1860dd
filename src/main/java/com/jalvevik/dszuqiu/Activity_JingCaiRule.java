/*
 * Shows one of two rule pages in a WebView, both chosen by the "type" intent extra, which sets the
 * title and the URL. onCreate sets up the base page's bar, stores isInMain as false in the
 * "setting" preferences and shows the night overlay if that preference is on. It then shows a
 * loading dialog that onPageFinished closes. Links stay inside the WebView, and the back key or
 * the left button closes the page. onResume and onPause report visit time to MobclickAgent.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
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
 * 竞猜规则页, opened from Activity_MyJingCai, Activity_ReleaseQuiz and Activity_ReleaseQuiz_GunQiu
 * with type "jingcai_rule", and from JSInvokeClass with type "jiangjin_rule" (the prize rules).
 */
public class Activity_JingCaiRule extends ActivityBase{

	private WebView web;
	private String type;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private Dialog_Loading_1.Builder dialog_load;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
		// type may be null. "jiangjin_rule".equals(type) is then false, so a missing or unknown
		// type shows the 竞猜规则 page.
		type = getIntent().getStringExtra("type");
		setContentView(R.layout.activity_mianze);
		LinearLayout mContainer = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(mContainer);
		if ("jiangjin_rule".equals(type)) {
			super.SetNavTitle("奖金规则");
		} else {
			super.SetNavTitle("竞猜规则");
		}
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);

		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		super.set_currentActivity(this);
		editor = sp.edit();
		// commit writes the flag synchronously, so it is stored before onCreate goes on.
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

        web = (WebView) findViewById(R.id.webView);
        // The dialog is stopped by onPageFinished and again in onDestroy. onDestroy also nulls it,
        // so a page that finishes after destruction skips the stop.
        if (dialog_load != null)
        	dialog_load.create().show();

		web.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}

				// 放大后再缩小，重新排版页面
				web.zoomIn();
				web.zoomOut();
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps every followed page inside this
				// WebView.
				view.loadUrl(url);
				return true;
			}
		});
		web.getSettings().setJavaScriptEnabled(true);

		web.getSettings().setSupportZoom(true);
		web.getSettings().setBuiltInZoomControls(false);

		web.getSettings().setLoadWithOverviewMode(true);

		if ("jiangjin_rule".equals(type)) {
			web.loadUrl("https://api.football-app.example/jiangjin_rule.html");
		} else {
			web.loadUrl("https://api.football-app.example/jingcai_rule.html");
		}


	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(dialog_load!=null){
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
		// Back finishes the activity at once, like the left button. Pages reached through links
		// are not stepped back through.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			this.finish();
	        return true;
		}
		return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onResume() {
		super.onResume();	// 累计时长统计
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();	// 累计时长统计
		MobclickAgent.onPause(this);
	}
}
