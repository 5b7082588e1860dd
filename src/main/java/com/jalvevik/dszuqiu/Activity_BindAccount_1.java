/*
 * Binds the signed-in account to a phone number or an email address, picked by the "type" intent
 * extra, and collects a new password and an optional nickname. A picture captcha loads when the
 * screen opens and again when its image is tapped. The phone flow needs that captcha text before
 * it asks for a verification code. BindPhone and BindEmail run step 1 (send a code) and step 2
 * (bind). A step 1 success starts a background countdown thread that posts to a main-thread
 * handler, which re-enables the code button when the countdown ends. A step 2 success reloads the
 * user profile, saves it to the "setting" preferences and closes the screen.
 */
package com.jalvevik.dszuqiu;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BindAccountRequest;
import com.jalvevik.dszuqiu.net2.BindEmailRequest;
import com.jalvevik.dszuqiu.net2.GetCaptchaRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UserInfoRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

public class Activity_BindAccount_1 extends ActivityBase implements View.OnClickListener {
	private ImageView img_1;// 帐号方面图标
	private EditText et_name;// 手机号码
	private EditText et_code;// 验证码
	private EditText et_password;// 密码
	private EditText et_password1;// 再次输入密码
	private EditText et_username;// 新昵称
	private EditText et_code_pic;// 图形验证码
	private TextView tv_code;// 验证码
	private TextView tv_bind;// 绑定
	private ImageView img_code_pic;// 图形验证码
	private LinearLayout layout_code_pic;// 图形验证码
	private String name = "";// 手机号码
	private String code = "";// 验证码
	private String password = "";// 密码
	private String password1 = "";// 再次输入密码
	private String username = "";// 新昵称
	/**
	 * Read from the "shared_id" preference and sent only with phone binding, which empties the
	 * preference after a successful bind.
	 */
	private String shared = "";// 游客的userid
	private String captcha = "";// 图形验证码

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private Dialog_Loading.Builder dialog_load;
	private String token;
	/**
	 * Seconds left before a new code can be requested; the countdown thread decrements it and the
	 * UI thread resets it, and setting it to 0 ends the thread's loop after its current sleep.
	 */
	private int backtime = 60;
	/**
	 * Any other value leaves the default hint, and both buttons then read input but send nothing.
	 */
	private int type;// 1表示手机绑定，2表示邮箱绑定

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // hide title
		setContentView(R.layout.activity_bindaccount_1);
		LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(layout);
		super.SetNavTitle("");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		super.set_currentActivity(this);
		sp = getSharedPreferences("setting", 0);
		token = sp.getString("token", "");
		shared = sp.getString("shared_id", "");
		// img_yejian is inherited from the base screen and shown only while the "xianshi_yejian"
		// preference is true.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		initParam();
		initView();
		// Only the phone flow shows the captcha row, because only BindPhone sends captcha.
		if (type == 1) {
			img_1.setImageResource(R.drawable.me_name);
			et_name.setHint("手机号码");
			layout_code_pic.setVisibility(View.VISIBLE);
		} else if (type == 2) {
			img_1.setImageResource(R.drawable.me_msg);
			et_name.setHint("电子邮箱");
			layout_code_pic.setVisibility(View.GONE);
		}

		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load.setCannel(false);
		// The captcha is fetched on every open, whatever the type.
		GetCaptcha();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Zeroing backtime stops the countdown loop, and clearing the handler drops queued ticks
		// aimed at views of this destroyed screen.
		backtime = 0;
		handler.removeCallbacksAndMessages(null);
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	/**
	 * 获取Intent中传过来的参数
	 */
	private void initParam() {
		// A missing extra defaults to phone binding.
		type = getIntent().getIntExtra("type", 1);
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		img_1 = (ImageView) findViewById(R.id.img_1);
		et_name = (EditText) findViewById(R.id.et_name);
		et_code = (EditText) findViewById(R.id.et_code);
		et_password = (EditText) findViewById(R.id.et_password);
		et_password1 = (EditText) findViewById(R.id.et_password1);
		et_username = (EditText) findViewById(R.id.et_username);
		tv_code = (TextView) findViewById(R.id.tv_code);
		tv_bind = (TextView) findViewById(R.id.tv_bind);
		tv_code.setOnClickListener(this);
		tv_bind.setOnClickListener(this);

		layout_code_pic = (LinearLayout) findViewById(R.id.layout_code_pic);
		img_code_pic = (ImageView) findViewById(R.id.img_code_pic);
		et_code_pic = (EditText) findViewById(R.id.et_code_pic);
		img_code_pic.setOnClickListener(this);
	}

	/**
	 * 获取到图形验证码的显示
	 * 
	 * @param icon
	 */
	private void setView_PictureCode(String icon) {
		// A null or empty string, or one that decodes to no bitmap, keeps the previous image.
		if (icon != null && !icon.equals("")) {
			Bitmap bitmap = MarketUtils.convertStringToIcon(icon);
			if (bitmap != null) {
				img_code_pic.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * 绑定手机，1表示获取验证码，2表示绑定用户
	 * 
	 * @param step
	 */
	private void BindPhone(final int step) {
		// The loading dialog shown here is stopped on both the success and the error path. name
		// and captcha are only captured when the code button is tapped, so step 2 resends the
		// values taken then, together with the stored user_id (0 if absent).
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		try {
			VolleyClient.request(new BindAccountRequest(sp.getInt("user_id", 0), name, code, password, username, step, shared, captcha, new Response.Listener<BaseResponse<UserInfo>>() {

				@Override
				public void onResponse(BaseResponse<UserInfo> response) {
					if (dialog_load != null) {
						dialog_load.DialogStop();
					}
					// Step 1 success locks the code button and the captcha refresh and restarts
					// the countdown from 60; the handler unlocks both at 0.
					if (step == 1) {
						Toast.makeText(Activity_BindAccount_1.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
						tv_code.setBackgroundColor(getResources().getColor(R.color.reg_code_unclick));
						tv_code.setEnabled(false);
						backtime = 60;
						Daojishi();
						img_code_pic.setClickable(false);
					} else if (step == 2) {
						Toast.makeText(Activity_BindAccount_1.this, "绑定成功", Toast.LENGTH_SHORT).show();
						GetUserInfo();

						// 绑定成功，则清空shared_id
						editor = sp.edit();
						// Only phone binding clears shared_id; the email path leaves it untouched.
						editor.putString("shared_id", "");
						editor.commit();
					}

				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					if (dialog_load != null) {
						dialog_load.DialogStop();
					}
					// Relies on errors arriving as ResultError with a ResultPacket, whose
					// description is mapped to a readable message.
					ResultError resultError = (ResultError) error;
					ResultPacket rp = resultError.result;
					Toast.makeText(Activity_BindAccount_1.this, MarketUtils.GetErrorMessageByErrorCode(rp.getDescription()), Toast.LENGTH_SHORT).show();
				}
			}));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 绑定邮箱，1表示获取验证码，2表示绑定用户
	 * 
	 * @param step
	 */
	private void BindEmail(final int step) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		try {
			// The email request sends the token instead of user_id, with no captcha or shared id,
			// and step is not passed in: both steps send the same request, and step only selects
			// the success handling.
			VolleyClient.request(new BindEmailRequest(Activity_BindAccount_1.this, token, name, code, password, username, new Response.Listener<BaseResponse<Void>>() {

				@Override
				public void onResponse(BaseResponse<Void> response) {
					if (step == 1) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						Toast.makeText(Activity_BindAccount_1.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
						tv_code.setBackgroundColor(getResources().getColor(R.color.reg_code_unclick));
						tv_code.setEnabled(false);
						backtime = 60;
						Daojishi();
						img_code_pic.setClickable(false);
					} else if (step == 2) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						Toast.makeText(Activity_BindAccount_1.this, "绑定成功", Toast.LENGTH_SHORT).show();
						GetUserInfo();
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					if (dialog_load != null) {
						dialog_load.DialogStop();
					}
					ResultError resultError = (ResultError) error;
					ResultPacket rp = resultError.result;
					Toast.makeText(Activity_BindAccount_1.this, MarketUtils.GetErrorMessageByErrorCode(rp.getDescription()), Toast.LENGTH_SHORT).show();
				}
			}));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Created on the main thread as a field initializer, so handleMessage runs on the UI thread
	 * and may touch views for the countdown thread. 301 means finished and 302 means one tick.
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
				// For example, after the first second backtime is 59 and the button reads
				// "重新获取59".
				tv_code.setText("重新获取" + backtime);
				super.handleMessage(msg);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 获取验证码后的倒计时
	 */
	private void Daojishi() {
		// Each call starts a new thread. From 60 it sleeps, decrements, and sends 302 for 59 down
		// to 1, then sends 301 when it reaches 0, about 60 seconds later.
		new Thread(new Runnable() {

			@Override
			public void run() {
				while (backtime > 0) {
					try {
						Thread.sleep(1000);
						backtime--;
						if (backtime == 0) {
							Message ms = new Message();
							ms.what = 301;
							handler.sendMessage(ms);
						} else {
							Message ms = new Message();
							ms.what = 302;
							handler.sendMessage(ms);
						}
					} catch (InterruptedException e) {
						// An interrupt is swallowed and the loop goes on while backtime is
						// positive.
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * 获取用户信息
	 */
	private void GetUserInfo() {
		// Uses the token read in onCreate. On failure the screen stays open even though the bind
		// already succeeded.
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new UserInfoRequest(Activity_BindAccount_1.this, token, new Response.Listener<BaseResponse<UserInfo>>() {

			@Override
			public void onResponse(BaseResponse<UserInfo> response) {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				// 保存用户信息到本地
				MarketUtils.SaveUserInfo(sp, response.model);
				// Closing only after saving means the previous screen sees the updated profile in
				// preferences.
				finish();
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket rp = resultError.result;
				Toast.makeText(Activity_BindAccount_1.this, MarketUtils.GetErrorMessageByErrorCode(rp.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}

	/**
	 * 获取图形验证码
	 */
	private void GetCaptcha() {
		// Runs without the loading dialog, so the image updates silently when the response
		// arrives.
		VolleyClient.request(new GetCaptchaRequest(new Response.Listener<BaseResponse<String>>() {

			@Override
			public void onResponse(BaseResponse<String> response) {
				setView_PictureCode(response.model);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				ResultError resultError = (ResultError) error;
				ResultPacket rp = resultError.result;
				Toast.makeText(Activity_BindAccount_1.this, MarketUtils.GetErrorMessageByErrorCode(rp.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_bind:
			// Checks run in order: code, password, confirmation, match, then length; each failure
			// stops with a toast.
			code = et_code.getEditableText().toString().trim();
			if (code.equals("")) {
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			password = et_password.getEditableText().toString().trim();
			if (password.equals("")) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			password1 = et_password1.getEditableText().toString().trim();
			if (password1.equals("")) {
				Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!password.equals(password1)) {
				Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
				et_password.setText("");
				et_password1.setText("");
				return;
			}
			// Length is checked after trimming, so "abc12" (5) is rejected and both password
			// fields are cleared.
			if (password.length() < 6 || password.length() > 16) {
				Toast.makeText(this, "密码位数6-16位", Toast.LENGTH_SHORT).show();
				et_password.setText("");
				et_password1.setText("");
				return;
			}
			// A blank nickname falls back to the stored "username" preference.
			username = et_username.getEditableText().toString().trim();
			if (username.equals("")) {
				username = sp.getString("username", "");
			}

			if (type == 1) {
				BindPhone(2);
			} else if (type == 2) {
				BindEmail(2);
			}

			break;
		case R.id.img_code_pic:
			// The typed captcha is cleared because a new image replaces the one it answered.
			this.et_code_pic.setText("");
			GetCaptcha();
			break;
		case R.id.tv_code:
			// The only place name is read, so the account field must be filled before requesting a
			// code.
			name = et_name.getEditableText().toString().trim();
			if (type == 1) {
				if (name.equals("")) {
					Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				// Phone codes need the picture captcha, which is kept in the field for later
				// requests.
				captcha = et_code_pic.getEditableText().toString().trim();
				if (captcha.equals("")) {
					Toast.makeText(this, "图形验证码不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				BindPhone(1);
			} else if (type == 2) {
				if (name.equals("")) {
					Toast.makeText(this, "电子邮箱不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				BindEmail(1);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Hardware back and the top-left button both simply close the screen.
			finish();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	public void onResume() {
		super.onResume();
		// Umeng session tracking needs onResume and onPause paired in every activity.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
