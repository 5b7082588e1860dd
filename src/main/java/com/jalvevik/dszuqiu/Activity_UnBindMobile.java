/*
 * Lets the user remove a bound phone number (type 1) or email (type 2) in two steps: request a
 * verification code, then submit it. The type comes from the launching intent and selects the
 * title, the prompt and which stored contact is shown, which is always the other channel. Both
 * steps go through VolleyClient with the saved token while a loading dialog is open. A background
 * countdown thread drives the code button's label through the handler. A successful unbind updates
 * the shared "setting" preferences and closes the screen.
 */
package com.jalvevik.dszuqiu;

import android.content.Intent;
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
import com.jalvevik.dszuqiu.net2.UnBindMobileRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

public class Activity_UnBindMobile extends ActivityBase implements View.OnClickListener{
	/**
	 * Seconds left before another code may be requested; the countdown thread decrements it, a
	 * successful send resets it, and the handler reads it for the label.
	 */
	private int backtime = 60;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String token;
	
	private TextView tv_message,tv_mobile,tv_get_mobile_code,tv_ok;
	private EditText et_mobile_code;
	private String code;
	/**
	 * Read once in initParam; a value other than 1 or 2 matches no branch, so the title, prompt
	 * and contact stay unset.
	 */
	private int type;//解绑类型;1:手机;2:邮箱
	private Dialog_Loading_2.Builder dialog_load;
	
	 /**
	  * Created with the activity on the main thread, so messages from the countdown thread are
	  * handled there, where the views may be touched. 301 means the count reached zero and
	  * re-enables the button; 302 refreshes the label with the seconds left.
	  */
	 private Handler handler = new Handler(){
     	@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 301:
					tv_get_mobile_code.setBackgroundResource(R.drawable.btn_updatename);
					tv_get_mobile_code.setText("获取验证码");
					tv_get_mobile_code.setEnabled(true);
					super.handleMessage(msg);
					break;
				case 302:
					tv_get_mobile_code.setText("重新获取"+backtime);
					super.handleMessage(msg);
					break;
				default:
					break;
				}
			}
      };
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run before the title is chosen below, since type decides it.
		initParam();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_unbindmobile);	
		
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		
		if (type == 1) {
			super.SetNavTitle("解绑手机");
		}else if (type == 2) {
			super.SetNavTitle("解绑邮箱");
		}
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
		// Zeroing the counter makes the countdown loop's test fail after its current sleep, and
		// queued handler messages are dropped so none reaches the views after destruction.
		backtime = 0;
		handler.removeCallbacksAndMessages(null);
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}


	private void initParam(){
		Intent intent = getIntent();
		// Defaults to 1, so a launch without the extra behaves as phone unbinding.
		type = intent.getIntExtra("type", 1);
	}
	
	private void initView(){
		tv_message = (TextView) findViewById(R.id.tv_message);
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		tv_get_mobile_code = (TextView) findViewById(R.id.tv_get_mobile_code);
		et_mobile_code = (EditText) findViewById(R.id.et_mobile_code);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		
		tv_get_mobile_code.setOnClickListener(this);
		tv_ok.setOnClickListener(this);
	}
	
	private void setView(){
		// The code goes to the other bound channel: unbinding the phone shows the stored email,
		// and unbinding the email shows the stored mobile number.
		if (type == 1) {
			tv_message.setText("为了您的帐号安全，解绑手机需要绑定邮箱接收验证码，如有问题请进入个人中心提交意见反馈。");
			String email = sp.getString("email", "");
			tv_mobile.setText(email);
		}else if (type == 2) {
			tv_message.setText("为了您的帐号安全，解绑邮箱需要绑定手机接收验证码，如有问题请进入个人中心提交意见反馈。");
			String mobile = sp.getString("mobile", "");
			tv_mobile.setText(mobile);
		}
		
	}
	
	//获取验证码
	private void GetCode(){
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		// The constructor without a code asks the server to send one for this type. On success the
		// button is greyed and disabled and a fresh 60-second count starts, so the button cannot
		// be pressed again until the handler receives 301.
		VolleyClient.request(new UnBindMobileRequest(token, type, new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_UnBindMobile.this, "验证码发送成功", 0).show();
				//button变灰
				tv_get_mobile_code.setBackgroundResource(R.drawable.btn_gray_normal);
				tv_get_mobile_code.setEnabled(false);
				//启动计时器
				backtime = 60;
				Daojishi();
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// Relies on failures arriving as ResultError holding the server's ResultPacket;
				// MarketUtils turns its description into the text shown to the user.
				ResultError error = (ResultError) volleyError;
				ResultPacket result = error.result;
				Toast.makeText(Activity_UnBindMobile.this, MarketUtils.GetErrorMessageByErrorCode(result.getDescription()), 0).show();
			}
		}));
	}
	
	//解绑
	private void UnBind(){
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		// Same request type, but passing the entered code performs the unbind itself.
		VolleyClient.request(new UnBindMobileRequest(token, code, type, new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// The stored contact is updated to match: the mobile is cleared, while the email
				// is replaced by a value built from the stored user_id, which is 0 if absent.
				if (type == 1) {
					Toast.makeText(Activity_UnBindMobile.this, "解绑手机成功", 0).show();
					editor = sp.edit();
					editor.putString("mobile", "");
					editor.commit();
				}else if (type == 2) {
					Toast.makeText(Activity_UnBindMobile.this, "解绑邮箱成功", 0).show();
					editor = sp.edit();
					editor.putString("email", sp.getInt("user_id", 0) + "@mail.example");
					editor.commit();
				}
				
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
				Toast.makeText(Activity_UnBindMobile.this, MarketUtils.GetErrorMessageByErrorCode(result.getDescription()), 0).show();
			}
		})); 
	}
	
	//计时器
		private void Daojishi(){
			// Ticks once a second on a plain thread. Starting at 60, after one second backtime is
			// 59 and 302 sets the label to 重新获取59; after sixty ticks it reaches 0, 301 restores
			// the button and the loop exits.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					while (backtime>0) {
						try {
							Thread.sleep(1000);
							backtime--;
							if (backtime == 0) {
								Message message = new Message();
								message.what = 301;
								handler.sendMessage(message);
							} else {
								Message message = new Message();
								message.what = 302;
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_ok:
			// Only non-emptiness after trimming is checked here; whether the code is correct is
			// left to the server.
			code = et_mobile_code.getEditableText().toString().trim();
			if (code.equals("")) {
				Toast.makeText(this, "验证码不能为空", 0).show();
				return;
			}
			UnBind();
			break;
		case R.id.tv_get_mobile_code:
			GetCode();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	//点击返回按钮，关闭Activity
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen and consumes the event.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	

	@Override
	 	public void onResume() {
	 		super.onResume();
	 		MobclickAgent.onResume( this );
	 	}
	 	
	 	@Override
	 	public void onPause() {
	 		super.onPause();
	 		MobclickAgent.onPause( this );
	}

}
