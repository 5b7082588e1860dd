/*
 * Screen for changing the account's mobile number, guarded by an email code and a mobile code. The
 * token and email are read from the "setting" preferences. Each get-code button sends an
 * UpdateMobileRequest that carries only the email or only the mobile. On success it greys and
 * disables that button and starts a one-second countdown thread, whose messages the handler turns
 * into label text and, at zero, re-enables the button. The confirm button sends both codes, the
 * mobile and the country code set by the broadcast receiver, then stores the new mobile and
 * closes; onDestroy zeroes both counters so any running countdown thread leaves its loop.
 */
package com.jalvevik.dszuqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.jalvevik.dszuqiu.common.PopWindow_ChoiseCountry;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UpdateMobileRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

public class Activity_UpdateMobile extends ActivityBase implements
		View.OnClickListener {
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String email, token, email_code, mobile, mobile_code;
	/**
	 * Country code sent with the final request; it starts as "cn" to match choisecountry 1 and is
	 * changed only by the broadcast receiver.
	 */
	private String mobile_country = "cn";
	private TextView tv_email, tv_get_email_code, tv_get_mobile_code, tv_ok,
			tv_mobile_country;
	private EditText et_email_code, et_mobile, et_mobile_code;
	private Dialog_Loading_2.Builder dialog_load;

	/**
	 * Seconds left on each resend countdown: worker threads decrement them, the handler reads them
	 * for the label, and onDestroy sets them to zero to end the loops.
	 */
	private int backtime_email = 60, backtime_mobile = 60;

	private MyBroadcastReciver myReceiver;
	private LinearLayout layout_mobile_country;
	private int choisecountry = 1;// 1中国大陆，2香港，3澳门，4台湾

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this call has to come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_updatemobile);
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		super.SetNavTitle("修改手机号码");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);

		// The token defaults to an empty string when none is stored, and it is sent unchanged with
		// every request on this screen.
		sp = getSharedPreferences("setting",
				android.content.Context.MODE_PRIVATE);
		token = sp.getString("token", "");
		this.set_currentActivity(this);
		// 告诉MainActivity自己已经不在main主界面上了
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();

		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		dialog_load = new Dialog_Loading_2.Builder(Activity_UpdateMobile.this);

		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter_choisecountry = new IntentFilter();
		intentFilter_choisecountry
				.addAction("com.jalvevik.dszuqiu.choisecountry");
		// Registered here and unregistered in onDestroy, so country choices are received only
		// while this activity exists; the two calls must stay paired.
		registerReceiver(myReceiver, intentFilter_choisecountry);
		
		initView();
		setView();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(myReceiver);
		super.onDestroy();
		// Zeroing the counters makes each countdown thread's while-check fail after its current
		// sleep. Removing queued messages stops the handler from touching views after the screen
		// is gone.
		backtime_email = 0;
		backtime_mobile = 0;
		handler.removeCallbacksAndMessages(null);
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	private void initView() {
		tv_email = (TextView) findViewById(R.id.tv_email);
		tv_get_email_code = (TextView) findViewById(R.id.tv_get_email_code);
		et_email_code = (EditText) findViewById(R.id.et_email_code);
		tv_get_mobile_code = (TextView) findViewById(R.id.tv_get_mobile_code);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_mobile_code = (EditText) findViewById(R.id.et_mobile_code);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		layout_mobile_country = (LinearLayout) findViewById(R.id.layout_mobile_country);
		tv_mobile_country = (TextView) findViewById(R.id.tv_mobile_country);

		tv_get_email_code.setOnClickListener(this);
		tv_get_mobile_code.setOnClickListener(this);
		tv_ok.setOnClickListener(this);
		layout_mobile_country.setOnClickListener(this);
	}

	private void setView() {
		email = sp.getString("email", "");
		tv_email.setText(email);
	}

	/**
	 * Requests the email verification code by sending the email with an empty mobile. On success
	 * the button is greyed, disabled and a 60-second countdown starts. On error the server's
	 * description is mapped to a message through MarketUtils and the button stays usable.
	 */
	private void SendEmailCode() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new UpdateMobileRequest(token, email, "",
				new Response.Listener<BaseResponse<Void>>() {
					@Override
					public void onResponse(BaseResponse<Void> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						Toast.makeText(Activity_UpdateMobile.this, "验证码发送成功",
								Toast.LENGTH_SHORT).show();
						tv_get_email_code
								.setBackgroundResource(R.drawable.btn_gray_normal);
						tv_get_email_code.setEnabled(false);
						backtime_email = 60;
						Daojishi_Email();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// The error path expects a ResultError whose ResultPacket description
						// holds the error code passed to MarketUtils.
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_UpdateMobile.this,
								MarketUtils.GetErrorMessageByErrorCode(resultPacket
										.getDescription()), Toast.LENGTH_SHORT)
								.show();
					}
				}));
	}

	/**
	 * Same flow as SendEmailCode, but it sends the mobile read in onClick with an empty email, and
	 * it drives the mobile button and backtime_mobile.
	 */
	private void SendMobileCode() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new UpdateMobileRequest(token, "", mobile,
				new Response.Listener<BaseResponse<Void>>() {
					@Override
					public void onResponse(BaseResponse<Void> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						Toast.makeText(Activity_UpdateMobile.this, "验证码发送成功",
								Toast.LENGTH_SHORT).show();
						tv_get_mobile_code
								.setBackgroundResource(R.drawable.btn_gray_normal);
						tv_get_mobile_code.setEnabled(false);
						backtime_mobile = 60;
						Daojishi_Mobile();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_UpdateMobile.this,
								MarketUtils.GetErrorMessageByErrorCode(resultPacket
										.getDescription()), Toast.LENGTH_SHORT)
								.show();
					}
				}));
	}

	/**
	 * Final submission with the token, email, mobile, both codes and mobile_country. The mobile is
	 * the value captured when the mobile code was last requested; it is not read from the field
	 * again here. On success the new number is saved under "mobile" in the settings preferences
	 * before the screen finishes.
	 */
	private void UpdateMobile() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient
				.request(new UpdateMobileRequest(token, email, mobile,
						email_code, mobile_code, mobile_country,
						new Response.Listener<BaseResponse<Void>>() {
							@Override
							public void onResponse(BaseResponse<Void> response) {
								if (dialog_load != null) {
									dialog_load.DialogStop();
								}
								Toast.makeText(Activity_UpdateMobile.this,
										"修改成功", Toast.LENGTH_SHORT).show();
								editor = sp.edit();
								editor.putString("mobile", mobile);
								editor.commit();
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
								Toast.makeText(Activity_UpdateMobile.this,
										MarketUtils
												.GetErrorMessageByErrorCode(resultPacket
														.getDescription()),
										Toast.LENGTH_SHORT).show();
							}
						}));
	}

	/**
	 * Every second this decrements backtime_email and posts 302 to refresh the label, or 301 once
	 * the counter reaches 0 to restore the button. Example: starting from 60, the first tick
	 * leaves 59 and the label shows the resend text with 59; the sixtieth tick posts 301.
	 */
	private void Daojishi_Email() {

		new Thread(new Runnable() {
			public void run() {
				while (backtime_email > 0) {
					try {
						Thread.sleep(1000);
						backtime_email--;
						if (backtime_email == 0) {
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

	/**
	 * Mirror of Daojishi_Email for the mobile button: it posts 402 on each tick and 401 when
	 * backtime_mobile reaches 0.
	 */
	private void Daojishi_Mobile() {

		new Thread(new Runnable() {
			public void run() {
				while (backtime_mobile > 0) {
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

	/**
	 * Built during activity construction on the main thread, so handleMessage runs there and may
	 * update views, which the countdown threads cannot do themselves. The tick cases read the
	 * shared counter when the message is handled, so the label shows the current count rather than
	 * the count at posting time.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 301:
				tv_get_email_code
						.setBackgroundResource(R.drawable.btn_updatename);
				tv_get_email_code.setText("获取验证码");
				tv_get_email_code.setEnabled(true);
				super.handleMessage(msg);
				break;
			case 302:
				tv_get_email_code.setText("重新获取" + backtime_email);
				super.handleMessage(msg);
				break;
			case 401:
				tv_get_mobile_code
						.setBackgroundResource(R.drawable.btn_updatename);
				tv_get_mobile_code.setText("获取验证码");
				tv_get_mobile_code.setEnabled(true);
				super.handleMessage(msg);
				break;
			case 402:
				tv_get_mobile_code.setText("重新获取" + backtime_mobile);
				super.handleMessage(msg);
				break;
			}
		}
	};

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	/**
	 * The back key finishes the screen and reports the event as consumed; other keys go to the
	 * base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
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
		case R.id.layout_mobile_country:
			// 选择国家和地区
			PopWindow_ChoiseCountry pop = new PopWindow_ChoiseCountry(
					Activity_UpdateMobile.this, Activity_UpdateMobile.this,
					choisecountry);
			pop.showPopupWindow(layout_mobile_country);
			break;
		case R.id.tv_get_email_code:
			// 获取邮箱验证码
			SendEmailCode();
			break;
		case R.id.tv_get_mobile_code:
			// 获取手机验证码
			mobile = et_mobile.getEditableText().toString().trim();
			if (mobile.equals("")) {
				Toast.makeText(Activity_UpdateMobile.this, "手机号码不能为空",
						Toast.LENGTH_SHORT).show();
				break;
			}
			SendMobileCode();
			break;
		case R.id.tv_ok:
			// 完成修改
			email_code = et_email_code.getEditableText().toString().trim();
			if (email_code.equals("")) {
				Toast.makeText(Activity_UpdateMobile.this, "邮箱验证码不能为空",
						Toast.LENGTH_SHORT).show();
				break;
			}
			mobile_code = et_mobile_code.getEditableText().toString().trim();
			if (mobile_code.equals("")) {
				Toast.makeText(Activity_UpdateMobile.this, "手机证码不能为空",
						Toast.LENGTH_SHORT).show();
				break;
			}
			UpdateMobile();
			break;

		}
	}

	/**
	 * Applies a country choice from the broadcast. The choisetype extra defaults to 1 when absent.
	 * A value outside 1 to 4 still updates choisecountry, which the next popup receives, but
	 * leaves the label and mobile_country unchanged.
	 */
	private class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.jalvevik.dszuqiu.choisecountry")) {
				choisecountry = intent.getIntExtra("choisetype", 1);
				if (choisecountry == 1) {
					// 中国大陆
					tv_mobile_country.setText("+86");
					mobile_country = "cn";
				} else if (choisecountry == 2) {
					// 香港
					tv_mobile_country.setText("+852");
					mobile_country = "hk";
				} else if (choisecountry == 3) {
					// 澳门
					tv_mobile_country.setText("+853");
					mobile_country = "mo";
				} else if (choisecountry == 4) {
					// 台湾
					tv_mobile_country.setText("+886");
					mobile_country = "tw";
				}
			}
		}
	}
}
