/*
 * Drives one screen used either to register an account or to reset a password, chosen by the
 * integer "type" extra read before the layout is built. Pressing the code button checks the phone
 * number (and, for registration, the picture captcha) and sends a step-1 request. On success a
 * background thread counts 60 seconds down, posting messages to the handler, which relabels the
 * button and finally re-enables it. Pressing the submit button checks the form and sends a step-2
 * request, which on success either saves the returned user info and opens the main screen, or
 * closes the screen. A receiver registered in onCreate and removed in onDestroy fills the SMS code
 * field from incoming texts and applies the dialing prefix and region code picked in the country
 * popup.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.PopWindow_ChoiseCountry;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.GetCaptchaRequest;
import com.jalvevik.dszuqiu.net2.ResetPwdRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UserRegRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

public class Activity_UserReg extends ActivityBase implements
		View.OnClickListener {

	private TextView tv_reg, tv_code;
	private EditText et_name, et_code, et_password, et_password1, et_username,
			et_code_pic;

	/**
	 * Type 1 routes both buttons to UserReg and type 2 routes them to ResetPwd; any other value
	 * makes both buttons send no request.
	 */
	private int type;// 1\注册 2\重置
	/**
	 * These hold the last values read from the form, and the request methods send these fields
	 * rather than reading the views, so onClick must fill them before calling UserReg or ResetPwd.
	 */
	private String name = "", code = "", password = "", password1 = "",
			username = "", captcha = "";

	private MyBroadcastReciver myReceiver;

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	/**
	 * Read from "shared_id" at start, sent with registration, and cleared in preferences after a
	 * successful registration.
	 */
	private String shared = "";
	/**
	 * Seconds left in the resend countdown: set to 60 before each countdown, decremented on the
	 * worker thread, and read by the handler to label the button.
	 */
	private int backtime = 60;
	private Thread thread_daojishi;

	private View view_line;
	private RelativeLayout layout_username;
	/**
	 * Passed to the country popup as the current choice and overwritten when the choisecountry
	 * broadcast arrives.
	 */
	private int choisecountry = 1;// 1 中国大陆 2 香港 3 澳门 4 台湾
	private LinearLayout layout_mobile_country;
	private TextView tv_mobile_country;
	/**
	 * Region code sent with both request kinds; it stays "cn" until the broadcast picks "hk", "mo"
	 * or "tw".
	 */
	private String mobile_country = "cn";

	private LinearLayout layout_code_pic;
	private ImageView img_code_pic;
	private Dialog_Loading_2.Builder dialog_load;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The type must be known before the title is chosen below, so it is read first.
		initParam();

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_userreg);

		LinearLayout loLayout = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(loLayout);

		if (type == 1)
			super.SetNavTitle("用户注册");
		else
			super.SetNavTitle("重置密码");

		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);

		super.onCreate(savedInstanceState);
		super.set_currentActivity(this);

		sp = this.getSharedPreferences("setting", Activity.MODE_PRIVATE);

		shared = sp.getString("shared_id", "");

		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		// One receiver handles both incoming SMS and the country popup's choice, and it must be
		// unregistered in onDestroy.
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(MyBroadcastReciver.SMS_RECEIVED_ACTION);
		intentFilter.addAction("com.jalvevik.dszuqiu.choisecountry");
		registerReceiver(myReceiver, intentFilter);

		// Views are looked up only here, so the type-2 changes below must come after this call.
		initView();
		// Password reset needs no user name and no picture captcha, so those rows are hidden.
		if (type == 2) {
			tv_reg.setText("重置密码");
			layout_username.setVisibility(View.GONE);
			view_line.setVisibility(View.GONE);
			layout_code_pic.setVisibility(View.GONE);
		}

		dialog_load = new Dialog_Loading_2.Builder(this);
		dialog_load.setCannel(false);
		// The picture captcha is loaded at once for both types, even though the reset form hides
		// it.
		GetCaptcha();
	}

	@Override
	protected void onDestroy() {
		// Interrupting the countdown ends its loop through the InterruptedException branch, and
		// clearing the handler stops queued 301/302 messages from touching views after the
		// activity is gone.
		unregisterReceiver(myReceiver);

		if (thread_daojishi != null) {
			thread_daojishi.interrupt();
		}
		handler.removeCallbacksAndMessages(null);

		super.onDestroy();

		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}

	}

	private void initParam() {
		type = this.getIntent().getIntExtra("type", 1);
	}

	private void initView() {
		et_name = (EditText) this.findViewById(R.id.et_name);
		et_code = (EditText) this.findViewById(R.id.et_code);
		et_password = (EditText) this.findViewById(R.id.et_password);
		et_password1 = (EditText) this.findViewById(R.id.et_password1);
		et_username = (EditText) this.findViewById(R.id.et_username);

		tv_code = (TextView) this.findViewById(R.id.tv_code);
		tv_reg = (TextView) this.findViewById(R.id.tv_reg);
		layout_username = (RelativeLayout) this
				.findViewById(R.id.layout_username);
		view_line = this.findViewById(R.id.view_line);

		tv_code.setOnClickListener(this);
		tv_reg.setOnClickListener(this);

		layout_mobile_country = (LinearLayout) this
				.findViewById(R.id.layout_mobile_country);
		tv_mobile_country = (TextView) this
				.findViewById(R.id.tv_mobile_country);
		layout_mobile_country.setOnClickListener(this);

		layout_code_pic = (LinearLayout) this
				.findViewById(R.id.layout_code_pic);

		img_code_pic = (ImageView) this.findViewById(R.id.img_code_pic);
		et_code_pic = (EditText) this.findViewById(R.id.et_code_pic);

		img_code_pic.setOnClickListener(this);
	}

	/**
	 * Decodes the server's captcha string with MarketUtils.convertStringToIcon; null, empty or
	 * undecodable input leaves the current image unchanged.
	 */
	private void setView_PictureCode(String base64_pic) {
		String pic = base64_pic;
		if (pic != null && !pic.equals("")) {
			Bitmap image = MarketUtils.convertStringToIcon(pic);
			if (image != null)
				img_code_pic.setImageBitmap(image);
		}

	}

	/**
	 * Step 1 requests a verification code and step 2 submits the full registration; the loading
	 * dialog is shown before the call and stopped in both callbacks.
	 */
	private void UserReg(int step) {

		if (dialog_load != null) {
			dialog_load.create().show();
		}

		try {

			VolleyClient.request(new UserRegRequest(name, code, password,
					username, step, mobile_country, shared, captcha,
					new Response.Listener<BaseResponse<UserInfo>>() {
						@Override
						public void onResponse(
								BaseResponse<UserInfo> response) {

							if (dialog_load != null) {
								dialog_load.DialogStop();
							}

							// Once a code is sent, the button is greyed and disabled and the
							// captcha image stops taking taps, until message 301 at the end of the
							// 60-second countdown restores both.
							if (step == 1) {
								Toast.makeText(Activity_UserReg.this, "验证码发送成功",
										Toast.LENGTH_SHORT).show();
								tv_code.setBackgroundColor(getResources()
										.getColor(R.color.reg_code_unclick));
								tv_code.setEnabled(false);
								backtime = 60;
								Daojishi();
								img_code_pic.setClickable(false);
							} else if (step == 2) {
								Toast.makeText(Activity_UserReg.this, "注册成功",
										Toast.LENGTH_SHORT).show();
								// Saves the returned user, then clears "shared_id" so a later
								// onCreate reads it as empty.
								MarketUtils.SaveUserInfo_Login(sp,
										response.model);// 保存个人信息

								editor = sp.edit();
								editor.putString("shared_id", "");
								editor.commit();

								Intent intent = new Intent();
								intent.setClass(Activity_UserReg.this,
										Activity_Main_1.class);
								// CLEAR_TOP with SINGLE_TOP returns to an existing main screen,
								// removing the activities above it, instead of stacking a new
								// copy.
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
								startActivity(intent);
								Activity_UserReg.this.finish();
							}

						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {

							if (dialog_load != null) {
								dialog_load.DialogStop();
							}

							// Failures are read as ResultError, and the packet's description is
							// turned into user text by MarketUtils.GetErrorMessageByErrorCode.
							ResultError re = (ResultError) error;
							ResultPacket rp = re.result;
							Toast.makeText(
									Activity_UserReg.this,
									MarketUtils.GetErrorMessageByErrorCode(rp
											.getDescription()),
									Toast.LENGTH_SHORT).show();
						}
					}));
		} catch (Exception e) {
		}
	}

	/**
	 * Same two-step flow as UserReg but for the reset form; on step 2 success the screen just
	 * closes, and the toast asks the user to log in again.
	 */
	private void ResetPwd(int step) {

		if (dialog_load != null) {
			dialog_load.create().show();
		}

		VolleyClient.request(new ResetPwdRequest(name, code, password,
				mobile_country, new Response.Listener<BaseResponse<Void>>() {
					@Override
					public void onResponse(BaseResponse<Void> response) {

						if (dialog_load != null) {
							dialog_load.DialogStop();
						}

						if (step == 1) {
							Toast.makeText(Activity_UserReg.this, "验证码发送成功",
									Toast.LENGTH_SHORT).show();
							tv_code.setBackgroundColor(getResources().getColor(
									R.color.reg_code_unclick));
							tv_code.setEnabled(false);
							backtime = 60;
							Daojishi();
							img_code_pic.setClickable(false);
						} else if (step == 2) {
							Toast.makeText(Activity_UserReg.this, "密码重置成功，请重新登录",
									Toast.LENGTH_SHORT).show();
							finish();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

						if (dialog_load != null) {
							dialog_load.DialogStop();
						}

						ResultError re = (ResultError) error;
						ResultPacket rp = re.result;
						Toast.makeText(
								Activity_UserReg.this,
								MarketUtils.GetErrorMessageByErrorCode(rp
										.getDescription()), Toast.LENGTH_SHORT)
								.show();
					}
				}));
	}

	// 开始倒计时
	private void Daojishi() {

		// Each tick sleeps one second and decrements backtime. Starting from 60, ticks post 302
		// for the values 59 down to 1 (59 messages), and the 60th tick posts 301; only the handler
		// touches the views.
		thread_daojishi = new Thread(new Runnable() {

			@Override
			public void run() {
				while (backtime > 0) {
					try {
						Thread.sleep(1000);
						backtime--;

						if (backtime == 0) {
							Message msg = new Message();
							msg.what = 301;
							handler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 302;
							handler.sendMessage(msg);
						}

					} catch (InterruptedException e) {
						// An interrupt from onDestroy ends the thread without posting further
						// messages.
						e.printStackTrace();
						return;
					}
				}
			}
		});
		thread_daojishi.start();

	}

	/**
	 * 301 restores the button and the captcha image; 302 shows the remaining seconds, using
	 * backtime as it is when the message is handled.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 301:
				tv_code.setBackgroundResource(R.drawable.btn_reg_code);
				tv_code.setText("重新获取");
				tv_code.setEnabled(true);
				img_code_pic.setClickable(true);
				super.handleMessage(msg);
				break;
			case 302:
				tv_code.setText("重新获取" + backtime);
				super.handleMessage(msg);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Fetches a new picture captcha: on success the image is replaced, and on failure only a toast
	 * appears.
	 */
	private void GetCaptcha() {
		VolleyClient.request(new GetCaptchaRequest(
				new Response.Listener<BaseResponse<String>>() {
					@Override
					public void onResponse(BaseResponse<String> response) {
						setView_PictureCode(response.model);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ResultError re = (ResultError) error;
						ResultPacket rp = re.result;
						Toast.makeText(
								Activity_UserReg.this,
								MarketUtils.GetErrorMessageByErrorCode(rp
										.getDescription()), Toast.LENGTH_SHORT)
								.show();
					}
				}));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The typed answer is cleared along with the refresh, so an answer to the old picture is
		// not sent.
		case R.id.img_code_pic:
			et_code_pic.setText("");
			GetCaptcha();
			break;
		case R.id.tv_code:
			name = et_name.getEditableText().toString().trim();
			if (name.equals("")) {
				Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
				break;
			}

			// Only registration requires the picture captcha; reset sends the number without it.
			if (type == 1) {
				captcha = et_code_pic.getEditableText().toString().trim();
				if (captcha.equals("")) {
					Toast.makeText(this, "图形验证码不能为空", Toast.LENGTH_SHORT)
							.show();
					break;
				}
				UserReg(1);
			} else if (type == 2) {
				ResetPwd(1);
			}

			break;
		case R.id.layout_mobile_country:
			PopWindow_ChoiseCountry pop_country = new PopWindow_ChoiseCountry(
					this, this, choisecountry);
			pop_country.showPopupWindow(layout_mobile_country);
			break;
		case R.id.tv_reg:
			// The checks run in order and stop at the first failure; a password mismatch also
			// empties both password fields.
			code = et_code.getEditableText().toString().trim();
			if (code.equals("")) {
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			password = et_password.getEditableText().toString().trim();
			if (password.equals("")) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			password1 = et_password1.getEditableText().toString().trim();
			if (password1.equals("")) {
				Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			if (!password.equals(password1)) {
				Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
				et_password.setText("");
				et_password1.setText("");
				break;
			}

			if (type == 1) {
				username = et_username.getEditableText().toString().trim();
				if (username.equals("")) {
					Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
					break;
				}

				// MarketUtils.CheckUserName validates the format, and the toast states the
				// expected length and characters.
				if (!MarketUtils.CheckUserName(username)) {
					Toast.makeText(this, "用户名要求长度4-16位(中文算2个长度)，只能用中文和 A-Za-z0-9",
							Toast.LENGTH_SHORT).show();
					break;
				}

				UserReg(2);
			} else if (type == 2) {
				ResetPwd(2);
			}

			break;
		default:
			break;
		}
	}

	private class MyBroadcastReciver extends BroadcastReceiver {
		public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(SMS_RECEIVED_ACTION)) {
				SmsMessage[] messages = getMessagesFromIntent(intent);

				for (SmsMessage message : messages) {
					if (message == null
							|| message.getDisplayMessageBody() == null) {
						continue;
					}
					// Only texts containing the marker string are used, and the code is the four
					// characters starting at the first digit, which need not all be digits. If
					// there is no digit, i_start stays 0 and the first four characters are taken;
					// a body shorter than four leaves the field alone.
					if (message.getDisplayMessageBody().indexOf("DS足球") >= 0) {
						String sss = message.getDisplayMessageBody();
						char[] c_num = sss.toCharArray();
						int i_start = 0;
						for (int i = 0; i < c_num.length; i++) {
							if (Character.isDigit(c_num[i])) {
								i_start = i;
								break;
							}
						}
						if (i_start + 4 <= sss.length()) {
							et_code.setText(sss.substring(i_start, i_start + 4));
						}
					}
				}
			} else if (action.equals("com.jalvevik.dszuqiu.choisecountry")) {
				// The default 1 maps to +86 and "cn"; values outside 1 to 4 change choisecountry
				// but keep the shown prefix and the region code.
				choisecountry = intent.getIntExtra("choisetype", 1);
				if (choisecountry == 1) {
					tv_mobile_country.setText("+86");
					mobile_country = "cn";
				} else if (choisecountry == 2) {
					tv_mobile_country.setText("+852");
					mobile_country = "hk";
				} else if (choisecountry == 3) {
					tv_mobile_country.setText("+853");
					mobile_country = "mo";
				} else if (choisecountry == 4) {
					tv_mobile_country.setText("+886");
					mobile_country = "tw";
				}
			}
		}

		/**
		 * Builds messages from the raw "pdus" extra and returns an empty array if the extra is
		 * missing or is not an array. Entries that are not byte arrays are skipped, and a PDU that
		 * createFromPdu rejects with a RuntimeException becomes a null slot, which onReceive
		 * skips.
		 */
		public final SmsMessage[] getMessagesFromIntent(Intent intent) {
			Object extra = intent.getSerializableExtra("pdus");
			if (!(extra instanceof Object[])) {
				return new SmsMessage[0];
			}
			Object[] messages = (Object[]) extra;
			int validCount = 0;
			for (int i = 0; i < messages.length; i++) {
				if (messages[i] instanceof byte[]) {
					validCount++;
				}
			}
			byte[][] pduObjs = new byte[validCount][];

			int j = 0;
			for (int i = 0; i < messages.length; i++) {
				if (messages[i] instanceof byte[]) {
					pduObjs[j++] = (byte[]) messages[i];
				}
			}
			byte[][] pdus = new byte[pduObjs.length][];
			int pduCount = pdus.length;
			SmsMessage[] msgs = new SmsMessage[pduCount];
			for (int i = 0; i < pduCount; i++) {
				pdus[i] = pduObjs[i];
				try {
					msgs[i] = SmsMessage.createFromPdu(pdus[i]);
				} catch (RuntimeException e) {
					msgs[i] = null;
				}
			}
			return msgs;
		}
	}

	@Override
	public void TopLeftButtonClick() {
		this.finish();

	}

	/** 监听back键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		// Back closes the screen directly and consumes the key.
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;

		default:
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// The Umeng session tracking here pairs with the call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
