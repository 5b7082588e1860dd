/*
 * Links a third-party sign-in in two chained requests that share one loading dialog. onClick
 * checks the fields, hashes the password with a nonce and calls UserLogin. On success UserLogin
 * saves the user info and hands the returned token to ConnectAccount, which links the provider
 * identity from the starting Intent. Each request shows a toast built from the error code when it
 * fails, and the screen stays open.
 */
package com.jalvevik.dszuqiu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.CheckUserConnectRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UserLoginRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MD5;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;

/**
 * 绑定已有帐号: opened from Activity_Login when a third-party sign-in (provider, access_token,
 * openid) is not yet linked to a user. The user signs in with an existing account, then the
 * third-party account is connected to it with CheckUserConnectRequest and the main screen opens.
 */
public class Activity_BindAccount extends ActivityBase implements View.OnClickListener {

	private EditText et_loginname;
	private EditText et_loginpwd;
	private TextView tv_bind;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private Dialog_Loading_2.Builder dialog_load;
	/**
	 * These come from the starting Intent and are passed as they are to CheckUserConnectRequest;
	 * any missing extra is null.
	 */
	private String provider, access_token, openid;
	/**
	 * loginpwd holds the typed password only until onClick replaces it with the hash.
	 */
	private String loginname, loginpwd;
	/**
	 * The tap time in whole seconds, sent with the hash it is mixed into.
	 */
	private long nonce;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bindaccount);
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		super.SetNavTitle("绑定已有帐号");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("setting", 0);
		super.set_currentActivity(this);

		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		provider = getIntent().getStringExtra("provider");
		access_token = getIntent().getStringExtra("access_token");
		openid = getIntent().getStringExtra("openid");

		dialog_load = new Dialog_Loading_2.Builder(this);
		dialog_load.setCannel(false);

		et_loginname = (EditText) findViewById(R.id.et_loginname);
		et_loginpwd = (EditText) findViewById(R.id.et_loginpwd);
		tv_bind = (TextView) findViewById(R.id.tv_bind);
		tv_bind.setOnClickListener(this);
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
	 * Signs in with the typed name and the hashed password. The loading dialog stays up until
	 * either listener stops it.
	 */
	private void UserLogin() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new UserLoginRequest(this, loginname, loginpwd, nonce,
				new Response.Listener<BaseResponse<UserInfo>>() {
					@Override
					public void onResponse(BaseResponse<UserInfo> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						UserInfo userInfo = response.model;
						// Runs before ConnectAccount, so whatever it stores is kept even if the
						// link request then fails.
						MarketUtils.SaveUserInfo_Login(sp, userInfo);
						ConnectAccount(userInfo.token);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// Expects every error delivered here to be a ResultError that carries a
						// ResultPacket. The packet's description is turned into the toast text by
						// MarketUtils.GetErrorMessageByErrorCode.
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(Activity_BindAccount.this,
								MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	/**
	 * token is the one just returned by UserLogin, so the third-party identity is linked to the
	 * account that signed in.
	 */
	private void ConnectAccount(String token) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new CheckUserConnectRequest(this, token, provider, access_token, openid,
				new Response.Listener<BaseResponse<UserInfo>>() {
					@Override
					public void onResponse(BaseResponse<UserInfo> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						Toast.makeText(Activity_BindAccount.this, "绑定成功", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent();
						// Announces the sign-in to any receiver registered for
						// com.jalvevik.dszuqiu.userlogin.
						intent.setAction("com.jalvevik.dszuqiu.userlogin");
						sendBroadcast(intent);
						Intent intent_main = new Intent();
						intent_main.setClass(Activity_BindAccount.this, Activity_Main_1.class);
						// CLEAR_TOP with SINGLE_TOP brings an existing Activity_Main_1 to the
						// front, clears the screens above it and reuses that instance instead of
						// creating a new one. This screen then finishes.
						intent_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent_main.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent_main);
						finish();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(Activity_BindAccount.this,
								MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_bind:
			// Both fields are trimmed first, so a field of only spaces counts as empty. An empty
			// field stops here with a toast and sends no request.
			loginname = et_loginname.getEditableText().toString().trim();
			if (loginname.equals("")) {
				Toast.makeText(this, "登录名不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			loginpwd = et_loginpwd.getEditableText().toString().trim();
			if (loginpwd.equals("")) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			Calendar currentCal = Calendar.getInstance();
			currentCal.setTime(new Date());
			// Milliseconds divided by 1000 give seconds; for example, 1500000000999 ms becomes
			// nonce 1500000000.
			nonce = currentCal.getTimeInMillis() / 1000;
			// The password goes through MarketUtils.encrypt, the nonce is appended as decimal
			// text, and MD5 is taken of the result. The raw password is not passed on.
			loginpwd = MD5.getMD5(MarketUtils.encrypt(loginpwd) + nonce);
			UserLogin();
			break;
		default:
			break;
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
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
