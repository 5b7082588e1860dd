/*
 * Changes the Alipay name and account on the user's profile after phone verification. The user
 * first requests a code tied to the stored mobile number, then submits the code together with the
 * new name and account. Both calls use UpdateAliPayRequest with the saved token and show a loading
 * dialog until the response arrives. A countdown thread ticks the code button's label through the
 * handler. A successful update copies the new values into the "setting" preferences and closes the
 * screen.
 */
package com.jalvevik.dszuqiu;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UpdateAliPayRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

public class Activity_UpdateAliPay extends ActivityBase implements View.OnClickListener{
	/**
	 * Seconds until another code may be requested; the countdown thread decrements it and the
	 * handler displays it.
	 */
	private int backtime_mobile = 60;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private TextView tv_mobile,tv_get_mobile_code,tv_ok;
	private EditText et_mobile_code,et_alipay_username,et_alipay_account;
	/**
	 * mobile is loaded from preferences in setView; the three entry strings are captured in
	 * onClick just before UpdateAliPay sends them.
	 */
	private String token,mobile,mobile_code,alipay_username,alipay_account;
	private Dialog_Loading_2.Builder dialog_load;
	
	 /**
	  * Bound to the main thread because it is created with the activity; 401 ends the countdown
	  * and restores the button, and 402 shows the seconds left.
	  */
	 private Handler handler = new Handler(){
     	@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 401:
					tv_get_mobile_code.setBackgroundResource(R.drawable.btn_updatename);
					tv_get_mobile_code.setText("获取验证码");
					tv_get_mobile_code.setEnabled(true);
					super.handleMessage(msg);
					break;
				case 402:
					tv_get_mobile_code.setText("重新获取"+backtime_mobile);
					super.handleMessage(msg);
					break;
				default:
					break;
				}
			}
      };
		@Override
		public void onCreate(Bundle savedInstanceState) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_updatealipay);	
			
			LinearLayout container = (LinearLayout) findViewById(R.id.layout);
			SetContentLayout(container);
			
			super.SetNavTitle("修改支付宝");
			super.SetIsShowLeftButton(true);
			super.SetIsShowRightButton(false);
			super.SetLeftButtonBG(R.drawable.btn_back);
			super.onCreate(savedInstanceState);
			
			sp = getSharedPreferences("setting", MODE_PRIVATE);
			token = sp.getString("token", "");
			
			//标记当前activity
			super.set_currentActivity(this);
			
			editor = sp.edit();
			editor.putBoolean("isInMain", false);
			editor.commit();
			
			//是否显示夜间模式
			boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
			if (is_yejian) {
				img_yejian.setVisibility(View.VISIBLE);
			}else {
				img_yejian.setVisibility(View.GONE);
			}
			
			dialog_load = new Dialog_Loading_2.Builder(this);
			
			initView();
			setView();
		}
		

		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Zeroing the counter stops the countdown loop after its current sleep, and queued
			// messages are discarded so no view is touched after destruction.
			backtime_mobile = 0;
			handler.removeCallbacksAndMessages(null);
			if (dialog_load != null) {
				dialog_load.DialogStop();
				dialog_load = null;
			}
		}


		private void initView(){
			tv_mobile = (TextView) findViewById(R.id.tv_mobile);
			et_mobile_code = (EditText) findViewById(R.id.et_mobile_code);
			tv_get_mobile_code = (TextView) findViewById(R.id.tv_get_mobile_code);
			et_alipay_username = (EditText) findViewById(R.id.et_alipay_username);
			et_alipay_account = (EditText) findViewById(R.id.et_alipay_account);
			tv_ok = (TextView) findViewById(R.id.tv_ok);
			
			tv_get_mobile_code.setOnClickListener(this);
			tv_ok.setOnClickListener(this);
		}
		
		private void setView(){
			// The stored number is only displayed; the code request itself sends just the token.
			mobile = sp.getString("mobile", "");
			tv_mobile.setText(mobile);
		}
		
		private void SendMobileCode(){
			if (dialog_load != null) {
				dialog_load.create().show();
			}
			// The token-only constructor requests a code. On success the button is greyed and
			// disabled and the counter restarts at 60, so taps during the countdown have no
			// effect.
			VolleyClient.request(new UpdateAliPayRequest(token, new Response.Listener<BaseResponse<Void>>() {
				@Override
				public void onResponse(BaseResponse<Void> response) {
					if (dialog_load != null) {
						dialog_load.DialogStop();
					}
					Toast.makeText(Activity_UpdateAliPay.this, "验证码发送成功", 0).show();
					//button变灰
					tv_get_mobile_code.setBackgroundResource(R.drawable.btn_gray_normal);
					tv_get_mobile_code.setEnabled(false);
					//启动计时器
					backtime_mobile = 60;
					Daojishi_Mobile();
				}

			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					if (dialog_load != null) {
						dialog_load.DialogStop();
					}
					// Assumes the error is a ResultError carrying the server's ResultPacket; its
					// description is mapped to a readable message.
					ResultError error = (ResultError) volleyError;
					ResultPacket result = error.result;
					Toast.makeText(Activity_UpdateAliPay.this, MarketUtils.GetErrorMessageByErrorCode(result.getDescription()), 0).show();
				}
			}));
		}
		
		//修改支付宝
		private void UpdateAliPay(){
			if (dialog_load != null) {
				dialog_load.create().show();
			}
			// Sends the values captured by onClick. On success they are saved under alipay_account
			// and alipay_username with a synchronous commit before the screen finishes.
			VolleyClient.request(new UpdateAliPayRequest(token, mobile_code, alipay_username, alipay_account, new Response.Listener<BaseResponse<Void>>() {
				@Override
				public void onResponse(BaseResponse<Void> response) {
					if (dialog_load != null) {
						dialog_load.DialogStop();
					}
					Toast.makeText(Activity_UpdateAliPay.this, "修改成功", 0).show();
					editor = sp.edit();
					editor.putString("alipay_account", alipay_account);
					editor.putString("alipay_username", alipay_username);
					editor.commit();
					finish();
					
				}

			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					if (dialog_load != null) {
						dialog_load.DialogStop();
					}
					ResultError error = (ResultError) volleyError;
					ResultPacket result = error.result;
					Toast.makeText(Activity_UpdateAliPay.this, MarketUtils.GetErrorMessageByErrorCode(result.getDescription()), 0).show();
			}
		}));
		}
		
		//计时器——手机验证码
		private void Daojishi_Mobile(){
			// Starting from 60, each second lowers the counter and posts 402, so the label reads
			// 重新获取59, then 58, and so on. On reaching 0 it posts 401 and the loop ends, about
			// sixty seconds after the send.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					while (backtime_mobile>0) {
						try {
							Thread.sleep(1000);
							backtime_mobile--;
							if (backtime_mobile == 0) {
								Message message = new Message();
								message.what = 401;
								handler.sendMessage(message);
							} else {
								Message message = new Message();
								message.what = 402;
								handler.sendMessage(message);
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();
		}
		
		@Override
		public void TopLeftButtonClick() {
			finish();
		}

		//点击返回按钮，关闭Activity
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// The back key just finishes the screen, consuming the event rather than passing it to
			// the base class.
			if(keyCode==KeyEvent.KEYCODE_BACK){
				finish();
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
		

		@Override
		 	public void onResume() {
		 		super.onResume();
		 		// Umeng session tracking, paired with the call in onPause below.
		 		MobclickAgent.onResume( this );
		 	}
		 	
		 	@Override
		 	public void onPause() {
		 		super.onPause();
		 		MobclickAgent.onPause( this );
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_ok:
				// Fields are checked in the order code, name, account. The first one that is empty
				// after trimming shows a toast and returns, so later fields are not read and no
				// request is sent.
				mobile_code = et_mobile_code.getEditableText().toString().trim();
				if (mobile_code.equals("")) {
					Toast.makeText(this, "手机验证码不能为空", 0).show();
					return;
				}else{
					alipay_username = et_alipay_username.getEditableText().toString().trim();
					if (alipay_username.equals("")) {
						Toast.makeText(this, "支付宝名不能为空", 0).show();
						return;
					}else{
						alipay_account = et_alipay_account.getEditableText().toString().trim();
						if (alipay_account.equals("")) {
							Toast.makeText(this, "支付宝账号不能为空", 0).show();
							return;
						}
					}
				}
				UpdateAliPay();
				break;
			case R.id.tv_get_mobile_code:
				SendMobileCode();
				break;
			default:
				break;
			}
		}
}
