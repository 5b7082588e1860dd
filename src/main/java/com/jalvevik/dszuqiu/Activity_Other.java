/*
 * A settings-style screen whose rows either open other screens, start a share, or run a version
 * check against the server. In onCreate the layout and navigation bar are handed to the base
 * activity, preferences are read, and the rows are wired to onClick. The version check shows a
 * loading dialog and sends a CheckVersionRequest carrying the stored token. The response either
 * leads to an update dialog or shows an up-to-date toast. The update dialog's Download button
 * hands the server's download URL to DownloadApkService. The token, loading dialog and last
 * AppVersion are fields shared between the click handlers and the network callbacks.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.DownloadApkService;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.AppVersion;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.CheckVersionRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

public class Activity_Other extends ActivityBase implements View.OnClickListener {

	/**
	 * Seven clickable rows; onClick tells them apart by view id, not by these references.
	 */
	private RelativeLayout layout_about,layout_xieyi,layout_checkversion,
						   layout_share,layout_mianze,layout_fankui,layout_bangzhu;
	private SharedPreferences.Editor editor;
	private SharedPreferences sp;
	/**
	 * Read from preferences in onCreate and again in onRestart, so a token changed on another
	 * screen is used when this one comes back; sent with the version request.
	 */
	private String token;
	/**
	 * Set only inside the version response callback, then passed to showDialog.
	 */
	private AppVersion appVersion;
	private String share_url="",share_title="",share_content="";
	/**
	 * One builder reused for every check: create().show() before the request and DialogStop() in
	 * both the success and the error callback.
	 */
	private Dialog_Loading_2.Builder dialog_load_2;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before setContentView, so this must
		// stay first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉窗口标题
		this.setContentView(R.layout.activity_other);
		// The base activity receives the content layout and navigation settings before its own
		// onCreate runs below.
		LinearLayout content_layout = (LinearLayout) this
				.findViewById(R.id.layout);
		this.SetContentLayout(content_layout);
		super.SetNavTitle("关于我们");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		// The private "setting" file, shared by name with other screens that read the same keys.
		sp = getSharedPreferences("setting", Activity.MODE_PRIVATE);
		token = sp.getString("token", "");
		super.set_currentActivity(this);
		// commit() writes synchronously, so isInMain is false on disk before this screen
		// continues.
		editor = sp.edit();
        editor.putBoolean("isInMain", false);
        editor.commit();
        // The xianshi_yejian flag only toggles the base class's img_yejian view between visible
        // and gone.
        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        if(is_yejian){
        	img_yejian.setVisibility(View.VISIBLE);
        }else{
        	img_yejian.setVisibility(View.GONE);
        }
		dialog_load_2 = new Dialog_Loading_2.Builder(Activity_Other.this);
		dialog_load_2.setCannel(false);
		// Share title, text and URL come from string resources and are passed unchanged to
		// MarketUtils.openShare.
		share_url = this.getResources().getString(R.string.app_share);
		share_title = this.getResources().getString(R.string.app_share_title);
		share_content = this.getResources().getString(R.string.app_share_content);
		initView();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		token = sp.getString("token", "");
	}
	private void initView(){
		layout_about = (RelativeLayout) findViewById(R.id.layout_about);
		layout_checkversion = (RelativeLayout) findViewById(R.id.layout_checkversion);
		layout_xieyi = (RelativeLayout) findViewById(R.id.layout_xieyi);
		layout_fankui = (RelativeLayout) findViewById(R.id.layout_fankui);
		layout_share = (RelativeLayout) findViewById(R.id.layout_share);
		layout_mianze = (RelativeLayout) findViewById(R.id.layout_mianze);
		layout_bangzhu = (RelativeLayout) findViewById(R.id.layout_bangzhu);
		layout_about.setOnClickListener(this);
		layout_checkversion.setOnClickListener(this);
		layout_xieyi.setOnClickListener(this);
		layout_fankui.setOnClickListener(this);
		layout_share.setOnClickListener(this);
		layout_mianze.setOnClickListener(this);
		layout_bangzhu.setOnClickListener(this);
	}
	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and returns true so the base class never sees the event; every
		// other key goes to the base handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {

			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 友盟页面统计
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// 友盟页面统计
		MobclickAgent.onPause(this);
	}
	/**
	 * Runs asynchronously; both callbacks arrive later, and only they dismiss the loading dialog.
	 */
	private void CheckVersion(){
		if(dialog_load_2!=null){
			dialog_load_2.create().show();
		}
        VolleyClient.request(new CheckVersionRequest(token,
                   new Response.Listener<BaseResponse<AppVersion>>() {

					@Override
					public void onResponse(BaseResponse<AppVersion> response) {
						 if(dialog_load_2!=null){
							 dialog_load_2.DialogStop();
						 }
                         appVersion = response.model;
                         // Dots are stripped before comparing, e.g. "2.1.0" becomes "210"; when
                         // CompareString returns true for it and newVersion, the update dialog
                         // opens, otherwise a toast says the app is current.
                         String app_version = MarketUtils.GetClientVersion(Activity_Other.this).replace(".", "");
                   		 boolean result = MarketUtils.CompareString(app_version, appVersion.newVersion);
                   		  if(result){
                   			 showDialog(appVersion);
                   		  }else{
                   			  Toast.makeText(Activity_Other.this,"当前已是最新版本",Toast.LENGTH_SHORT).show();
                   		  }
					}
			}, 
			new Response.ErrorListener(){
				@Override
				public void onErrorResponse(VolleyError error) {
					 if(dialog_load_2!=null){
						 dialog_load_2.DialogStop();
					 }
					// The error is cast to ResultError and its packet description is turned into
					// user text by GetErrorMessageByErrorCode.
					ResultError resultError = (ResultError)error;
					ResultPacket resultPacket = resultError.result;
                    Toast.makeText(Activity_Other.this,MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),Toast.LENGTH_SHORT).show();
				}
        })); 
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch(v.getId()){
		case R.id.layout_share:
			// The last argument is always an empty string here.
			MarketUtils.openShare(this, this, share_title, share_content, share_url, "");
			break;
		case R.id.layout_about:
			intent = new Intent();
			intent.setClass(Activity_Other.this, Activity_About.class);
			startActivity(intent);
			break;
		case R.id.layout_checkversion://检查版本
			CheckVersion();
			break;
		case R.id.layout_bangzhu:
			intent = new Intent();
			intent.setClass(Activity_Other.this, Activity_Help.class);
			startActivity(intent);
			break;
		case R.id.layout_xieyi:
			intent = new Intent();
			intent.setClass(Activity_Other.this, Activity_Agreement.class);
			startActivity(intent);
			break;
		case R.id.layout_fankui:
			intent = new Intent();
			intent.setClass(Activity_Other.this, Activity_Feedback.class);
			startActivity(intent);
			break;
		case R.id.layout_mianze:
			intent = new Intent();
			intent.setClass(Activity_Other.this, Activity_MianZe.class);
			startActivity(intent);
			break;
		}
	}
	/**
	 * 显示对话框
	 */
	private void showDialog(final AppVersion appVersion) {
		// The dialog depends on versionCanUse: 0 gives a non-cancellable dialog whose Exit button
		// ends the whole process with System.exit(0), 1 gives a cancellable prompt, and any other
		// value shows nothing.
		if (appVersion.versionCanUse == 0) {//强制更新

			final Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Other.this);
			builder.setCannel(false);
			builder.setMessageGravity(Gravity.LEFT);
			builder.setMessage(appVersion.verMessage);
			builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					System.exit(0);
				}
			});
			// Unlike the optional branch, this button does not dismiss the dialog, so the user
			// stays blocked while the download runs.
			builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Toast.makeText(Activity_Other.this, "下载中,请稍候", Toast.LENGTH_SHORT).show();
					String downloadString = appVersion.downloadURL;
					goToDownloadApk(downloadString);
				}
			});
			builder.create().show();
		} else if (appVersion.versionCanUse == 1) {//提示更新
			
			final Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Other.this);
			builder.setMessage(appVersion.verMessage);
			builder.setMessageGravity(Gravity.LEFT);
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Toast.makeText(Activity_Other.this, "下载中,请稍候", Toast.LENGTH_SHORT).show();
					String downloadString = appVersion.downloadURL;
					goToDownloadApk(downloadString);
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	}
	/**
	 * 开启服务下载apk
	 */
	private void goToDownloadApk(String downloadUrl) {
		// The service receives the URL under "apkUrl" and the display name under "appName".
		Intent intent = new Intent(this, DownloadApkService.class);
		intent.putExtra("apkUrl", downloadUrl);
		intent.putExtra("appName", "DS足球");
		this.startService(intent);
	}

}
