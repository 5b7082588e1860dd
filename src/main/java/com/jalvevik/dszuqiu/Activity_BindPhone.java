/*
 * Lets a signed-in user bind a phone number (type 1, the default) or an email address (type 2,
 * from the intent extra "type") to the account whose token is stored in the "setting" preferences.
 * onCreate reads the type, adapts the form and loads a picture captcha. onClick checks the input,
 * then calls BindPhone or BindEmail with step 1 to ask for a code or step 2 to bind. A code
 * request starts Daojishi, a background thread that counts the shared backtime field down and
 * posts to handler, which updates tv_code on the UI thread. A successful bind calls GetUserInfo,
 * which saves the refreshed profile and closes the screen.
 */
package com.jalvevik.dszuqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.PopWindow_ChoiseCountry;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BindEmailRequest;
import com.jalvevik.dszuqiu.net2.BindPhoneRequest;
import com.jalvevik.dszuqiu.net2.GetCaptchaRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UserInfoRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

////绑定手机或邮箱
public class Activity_BindPhone extends ActivityBase implements View.OnClickListener {
	/**
	 * Set from the intent in initParam. Only 1 and 2 get a title, form setup and click handling;
	 * with any other value all those branches are skipped.
	 */
	private int type = 1; // 1 手机 2 邮箱
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private TextView tv_bangding, tv_mobile_country, tv_code;
	private String token;
	private EditText et_phone, et_code, et_password,et_code_pic;
	/**
	 * Copied from the form in onClick and read by every request. code and password stay empty
	 * until the bind button has been tapped, so a step 1 request carries them empty.
	 */
	private String phone = "", code = "", password = "", captcha = "";
	private Dialog_Loading_2.Builder dialog_load;
	/**
	 * Seconds left before tv_code can be tapped again. The UI thread writes it and the Daojishi
	 * thread decrements it.
	 */
	private int backtime = 60;
	private LinearLayout layout_mobile_country,layout_code_pic;
	private ImageView img_code_pic;

	// 广播接收
	private MyBroadcastReciver myReceiver;
	/**
	 * Index taken from the country broadcast and handed back to the country picker; 1 matches the
	 * default mobile_country.
	 */
	private int choisecountry = 1;
	// 标识用户选择的那个国家，默认选中地区
	private String mobile_country = "cn";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// type must be known before the title and form branches below read it.
		initParam();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bindphone);
		LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
		super.SetContentLayout(layout);

		if (type == 1) {
			super.SetNavTitle("绑定手机");
		} else if (type == 2) {
			super.SetNavTitle("绑定邮箱");
		}

		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);

		super.onCreate(savedInstanceState);
		sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token","");
		super.set_currentActivity(this);
		
		editor = sp.edit();
		// The flag is written with commit, so it is stored before onCreate goes on.
		editor.putBoolean("isInMain", false); 
		editor.commit();

		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if(is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}
		
		dialog_load = new Dialog_Loading_2.Builder(this);
		dialog_load.setCannel(false);
		
		// 注册广播
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter_choisecountry = new IntentFilter();
		intentFilter_choisecountry.addAction("com.jalvevik.dszuqiu.choisecountry");
		// Registered here and unregistered in onDestroy, so the receiver only updates the country
		// prefix while this screen exists.
		this.registerReceiver(myReceiver, intentFilter_choisecountry);

		initView();

		if (type == 1) {
			tv_bangding.setText("绑定手机");
			et_phone.setHint("手机号码");
			et_phone.setInputType(InputType.TYPE_CLASS_PHONE);
			layout_mobile_country.setVisibility(View.VISIBLE);
			layout_code_pic.setVisibility(View.VISIBLE);
		} else if (type == 2) {
			tv_bangding.setText("绑定邮箱");
			et_phone.setHint("电子邮箱");
		    et_phone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			layout_mobile_country.setVisibility(View.GONE);
			layout_code_pic.setVisibility(View.GONE);
		}
		
		// The picture captcha is loaded for both types, though only the phone form shows it.
		GetCaptcha();
	}

	@Override
	protected void onDestroy() {
		// Setting backtime to 0 makes the countdown loop stop at its next check. Removing the
		// handler's messages drops ticks that are already queued.
		this.unregisterReceiver(myReceiver);
		backtime = 0;
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
		if(dialog_load != null){
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	private void initParam() {
		type = this.getIntent().getIntExtra("type", 1);
	}

	private void initView() {
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_code = (EditText) findViewById(R.id.et_code);
		tv_code = (TextView) findViewById(R.id.tv_code);
		et_password = (EditText) findViewById(R.id.et_password);
		tv_bangding = (TextView) findViewById(R.id.tv_bangding);
		tv_code.setOnClickListener(this);
		tv_bangding.setOnClickListener(this);

		layout_mobile_country = (LinearLayout) findViewById(R.id.layout_mobile_country);
		tv_mobile_country = (TextView) findViewById(R.id.tv_mobile_country);
		layout_mobile_country.setOnClickListener(this);

		layout_code_pic = (LinearLayout) findViewById(R.id.layout_code_pic);
		img_code_pic = (ImageView)findViewById(R.id.img_code_pic);
		et_code_pic = (EditText)findViewById(R.id.et_code_pic);
		img_code_pic.setOnClickListener(this);
	}
	
	private void setView_PictureCode(String image) {
		// The captcha arrives as a string that MarketUtils turns into a Bitmap. An empty string or
		// a failed conversion keeps the image already shown.
		if (image != null && !image.equals("")) {
			Bitmap b = MarketUtils.convertStringToIcon(image);
			if (b != null) {
				img_code_pic.setImageBitmap(b);
			}
		}
	}
	

	//倒计时
	private void Daojishi(){
		// Runs off the UI thread, so view changes go through handler. Each second backtime drops
		// by one and the thread posts 302, or 301 once it reaches 0. Starting from 60, the first
		// tick shows 59 and the sixtieth tick enables the button again.
		new Thread(new Runnable() {
			public void run() {
		        while (backtime > 0){
		                try {
		              Thread.sleep(1000);
		              --backtime;
		              if(backtime == 0){
		            	  Message m = new Message();
		            	  m.what = 301;
		            	  handler.sendMessage(m);
		              }else{
		            	  Message m = new Message();
		            	  m.what = 302;
		            	  handler.sendMessage(m);
		              }
		                } catch (InterruptedException e) {
		              e.printStackTrace();
		                }
		            }
			}
		}).start();
	}
	
	/**
	 * Created on the main thread, so handleMessage runs there. 301 restores tv_code and lets the
	 * captcha image be tapped again; 302 appends the seconds left to the button text.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			case 301:	
					 tv_code.setBackgroundResource(R.drawable.btn_reg_code);
			         tv_code.setText("重新获取");//获取验证码
			         tv_code.setEnabled(true);
			         img_code_pic.setClickable(true);
				super.handleMessage(msg);
				break;
				
			case 302:	
		        tv_code.setText("重新获取" + backtime);//获取验证码
				super.handleMessage(msg);
				break;
			}
		}
	};
	
	//请求绑定手机////step=1 发送验证码  2：绑定
	private void BindPhone(final int step){
		// step only changes how a success is handled. Both steps build the same BindPhoneRequest
		// from the current phone, code, password, mobile_country and captcha fields.
		if(dialog_load != null){
			dialog_load.create().show();
		}
		
			try {
				
				Response.Listener<BaseResponse<Void>> listener = new Response.Listener<BaseResponse<Void>>() {
					@Override
					public void onResponse(BaseResponse<Void> response) {
						if(dialog_load != null){
							dialog_load.DialogStop();
						}
						
						if(step == 1){
							Toast.makeText(Activity_BindPhone.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
							 tv_code.setBackgroundColor(getResources().getColor(R.color.reg_code_unclick));
							 tv_code.setEnabled(false);
							 // Reset before the thread starts so that its loop condition sees a
							 // positive count.
							 backtime = 60;
							 Daojishi();//倒计时
							 // Once a code is sent, tapping the picture no longer fetches a new
							 // captcha until the countdown ends.
							 img_code_pic.setClickable(false);
						}else if(step == 2){  //绑定手机成功
							Toast.makeText(Activity_BindPhone.this, "绑定成功", Toast.LENGTH_SHORT).show();
							// GetUserInfo shows the loading dialog again and finishes the activity
							// once the profile is saved.
							GetUserInfo();
							
							//清空分享id
							editor = sp.edit();
							editor.putString("shared_id", "");
							editor.commit();
						}
					}
				};

			    Response.ErrorListener errorListener = new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if(dialog_load != null){
							dialog_load.DialogStop();
						}
						ResultError rr = (ResultError)error;
						ResultPacket res = rr.result;
						// The toast shows the message that MarketUtils maps from the server
						// result's description.
						Toast.makeText(Activity_BindPhone.this, MarketUtils.GetErrorMessageByErrorCode(res.getDescription()), Toast.LENGTH_SHORT).show();
					}
				};
				
				VolleyClient.request(new BindPhoneRequest(token, phone, code, password, mobile_country,captcha,listener, errorListener));
		} catch (Exception e) {
			e.printStackTrace();
		  }
		}
	
	//请求绑定邮箱请求////step=1 发送验证码  2：绑定
	private void BindEmail(final int step){
		if(dialog_load != null){
			dialog_load.create().show();
		}
			try {
				Response.Listener<BaseResponse<Void>> listener = new Response.Listener<BaseResponse<Void>>() {
					@Override
					public void onResponse(BaseResponse<Void> response) {
						if(step == 1){
							if(dialog_load != null){
								dialog_load.DialogStop();
							}
							Toast.makeText(Activity_BindPhone.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
							 tv_code.setBackgroundColor(getResources().getColor(R.color.reg_code_unclick));
							 tv_code.setEnabled(false);
							 backtime = 60;
							 Daojishi();//倒计时
							 img_code_pic.setClickable(false);
						}else if(step == 2){  //绑定邮箱成功
							if(dialog_load != null){
								dialog_load.DialogStop();
							}
							Toast.makeText(Activity_BindPhone.this, "绑定邮箱成功", Toast.LENGTH_SHORT).show();
							GetUserInfo();
						}
					}
				};

			    Response.ErrorListener errorListener = new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if(dialog_load != null){
							dialog_load.DialogStop();
						}
						ResultError rr = (ResultError)error;
						ResultPacket res = rr.result;
						Toast.makeText(Activity_BindPhone.this, MarketUtils.GetErrorMessageByErrorCode(res.getDescription()), Toast.LENGTH_SHORT).show();
					}
				};
				// Unlike the phone request, this one sends no country and no picture captcha.
				VolleyClient.request(new BindEmailRequest(this, token, phone, code, password, "", listener, errorListener));
		} catch (Exception e) {
			e.printStackTrace();
		  }
		}
	
	
	
	//拉取用户信息
	private void GetUserInfo(){
		if(dialog_load != null){
			dialog_load.create().show();
		}
		//绑定成功后立即拉取用户信息
			Response.Listener<BaseResponse<UserInfo>> listener = new Response.Listener<BaseResponse<UserInfo>>() {
			@Override
			public void onResponse(BaseResponse<UserInfo> response) {
				if(dialog_load != null){
					dialog_load.DialogStop();
				}
				// The profile in sp is replaced before finish runs, so it is already updated when
				// this screen closes.
				MarketUtils.SaveUserInfo(sp,response.model);
				finish();
			}
		};

	    Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load != null){
					dialog_load.DialogStop();
				}
				ResultError rr = (ResultError)error;
				ResultPacket res = rr.result;
				Toast.makeText(Activity_BindPhone.this, MarketUtils.GetErrorMessageByErrorCode(res.getDescription()), Toast.LENGTH_SHORT).show();
			}
		};
		VolleyClient.request(new UserInfoRequest(this, token, listener, errorListener));
	}
	
	//请求图形验证码
	private void GetCaptcha(){
			Response.Listener<BaseResponse<String>> listener = new Response.Listener<BaseResponse<String>>() {
			@Override
			public void onResponse(BaseResponse<String> response) {
				// Only the image changes here. The typed answer is cleared by the image's click
				// handler, not by this callback.
				setView_PictureCode(response.model);
			}
		};
	
	    Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ResultError rr = (ResultError)error;
				ResultPacket res = rr.result;
				Toast.makeText(Activity_BindPhone.this, 
						MarketUtils.GetErrorMessageByErrorCode(res.getDescription()), Toast.LENGTH_SHORT).show();
			}
		};
		VolleyClient.request(new GetCaptchaRequest(listener, errorListener));
	}
	
	/**
	 * 广播接收
	 */
	private class MyBroadcastReciver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// choisetype values 1 to 4 each set a shown prefix and the region code that
			// BindPhoneRequest sends. Any other value leaves both unchanged, though choisecountry
			// still takes it.
			if (intent.getAction().equals("com.jalvevik.dszuqiu.choisecountry")) {
					//更新选中国家数据
					choisecountry = intent.getIntExtra("choisetype",1);
					if(choisecountry == 1){
						tv_mobile_country.setText("+86");
						mobile_country = "cn";
					}else if(choisecountry == 2){
						tv_mobile_country.setText("+852");
						mobile_country = "hk";
					}else if(choisecountry == 3){
						tv_mobile_country.setText("+853");
						mobile_country = "mo";
					}else if(choisecountry == 4){
					    tv_mobile_country.setText("+886");
					    mobile_country = "tw";
					}
				}
			}
		}
	
	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen directly, the same as the top-left button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		///请求验证码或者重新获取验证码
		case R.id.tv_code:
			// phone is only read here. The bind step reuses the value captured at the last code
			// request, not what the field holds when bind is tapped.
			phone = et_phone.getEditableText().toString().trim();
			if (type == 1) {
				if (phone.equals("")) {
					Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
				} else {
					captcha = et_code_pic.getEditableText().toString().trim();
					if (captcha.equals("")) {
						Toast.makeText(this, "图形验证码不能为空", Toast.LENGTH_SHORT).show();
					} else {
						BindPhone(1);
					}
				}
			} else if (type == 2) {
				if (phone.equals("")) {
					Toast.makeText(this, "电子邮箱不能为空", Toast.LENGTH_SHORT).show();
				} else {
					BindEmail(1);
				}
			}

			break;
			
		case R.id.img_code_pic:
			// Clearing the typed captcha keeps an answer meant for the old image from being sent
			// with the new one.
			et_code_pic.setText("");
			GetCaptcha();
			break;

		//绑定手机和邮箱按钮
		case R.id.tv_bangding:
			// The code is checked before the password. The first empty field stops with a toast,
			// and no request is sent.
			code = et_code.getEditableText().toString().trim();
			if(code.equals("")){
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			}else{
				password = et_password.getEditableText().toString().trim();
				if(password.equals("")){
					Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				}else{
					if(type ==1){
						BindPhone(2);
					}else if(type == 2){
						BindEmail(2);
					}
				}
			}
			break;

		////点击绑定手机时，出现选择国家框
		case R.id.layout_mobile_country:
			PopWindow_ChoiseCountry choise_country = new PopWindow_ChoiseCountry(this, this,choisecountry);
			choise_country.showPopupWindow(layout_mobile_country);
			break;

		}
	}

}
