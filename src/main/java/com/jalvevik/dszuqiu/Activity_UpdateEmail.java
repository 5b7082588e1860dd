/*
 * Lets a logged-in user change the account email by confirming two verification codes. It reads a
 * token and the stored mobile number from the "setting" preferences, then requests one code for
 * the newly entered email and one for that mobile number. Finally it submits the email and both
 * codes together. Every request shows the loading dialog and is sent through VolleyClient; its
 * listeners close the dialog and toast either success or a message mapped from the error
 * description. After a code is sent, a background thread counts from 60 down to 0 and posts
 * messages to the handler, which updates the button on the main thread. A successful update saves
 * the email to preferences and closes the screen.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * One onClick method handles the three buttons that initView registers.
 */
public class Activity_UpdateEmail extends ActivityBase implements
		OnClickListener {
	private TextView tv_mobile, tv_get_email_code, tv_get_mobile_code, tv_ok;
	private EditText et_email_code, et_mobile_code, et_email;
	/**
	 * These are volatile because the UI thread resets and zeroes them while the countdown threads
	 * decrement and read them; 0 means no countdown is running.
	 */
	private volatile int backtime_email = 60, backtime_mobile = 60;
	private SharedPreferences sp;
	/**
	 * email is read only when the email-code button is tapped, so UpdateEmail sends the address
	 * from that tap, not the field's current text.
	 */
	private String token, email, mobile, email_code, mobile_code;
	private SharedPreferences.Editor editor;
	private Dialog_Loading_2.Builder dialog_load;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to be called before setContentView, otherwise the platform
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_updateemail);
		LinearLayout layout = (LinearLayout) this.findViewById(R.id.layout);
		this.SetContentLayout(layout);
		super.SetNavTitle("修改邮箱");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);

		sp = getSharedPreferences("setting", Activity.MODE_PRIVATE);
		token = sp.getString("token", "");
		super.set_currentActivity(this);
		// The isInMain flag is cleared as soon as this screen opens; commit writes it
		// synchronously.
		editor = sp.edit().putBoolean("isInMain", false);
		editor.commit();
		// The inherited img_yejian view is shown only when the xianshi_yejian preference is true.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		// onDestroy stops this dialog and sets it to null, which is why every request callback
		// null-checks it before use.
		dialog_load = new Dialog_Loading_2.Builder(this);
		initView();
		setView();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both countdowns end here and their pending updates are dropped.
		backtime_email = 0;
		backtime_mobile = 0;
		// Passing null removes every queued message, so no pending 301/302/401/402 update reaches
		// the views after destruction.
		handler.removeCallbacksAndMessages(null);
		if(dialog_load!=null){
			dialog_load.DialogStop();
			dialog_load=null;
		}
	}
	private void initView() {
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		tv_get_email_code = (TextView) findViewById(R.id.tv_get_email_code);
		et_email_code = (EditText) findViewById(R.id.et_email_code);
		tv_get_mobile_code = (TextView) findViewById(R.id.tv_get_mobile_code);
		et_email = (EditText) findViewById(R.id.et_email);
		et_mobile_code = (EditText) findViewById(R.id.et_mobile_code);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		tv_get_email_code.setOnClickListener(this);
		tv_get_mobile_code.setOnClickListener(this);
		tv_ok.setOnClickListener(this);
	}

	private void setView() {
		// This defaults to an empty string when nothing is stored; the same value is shown on
		// screen and sent as the mobile target.
		mobile = sp.getString("mobile", "");
		tv_mobile.setText(mobile);
	}

	@SuppressWarnings("rawtypes")
	private void SendMobileCode() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		com.jalvevik.dszuqiu.net2.UpdateMobileRequest request = new com.jalvevik.dszuqiu.net2.UpdateMobileRequest(
				token, "", mobile, new Listener<BaseResponse<Void>>() {
					@Override
					public void onResponse(BaseResponse<Void> response) {

						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						Toast.makeText(Activity_UpdateEmail.this, "验证码发送成功",
								Toast.LENGTH_SHORT).show();
						tv_get_mobile_code
								.setBackgroundResource(R.drawable.btn_gray_normal);
						tv_get_mobile_code.setEnabled(false);
						backtime_mobile = 60;
						Daojishi_Mobile();
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// The error is cast to ResultError so its ResultPacket description can be
						// turned into a message by MarketUtils.
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_UpdateEmail.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				});
		VolleyClient.request(request);
	}

	@SuppressWarnings("rawtypes")
	private void SendEmailCode() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		com.jalvevik.dszuqiu.net2.UpdateMobileRequest request = new com.jalvevik.dszuqiu.net2.UpdateMobileRequest(
				token, email, "", new Listener<BaseResponse<Void>>() {
					@Override
					public void onResponse(BaseResponse<Void> response) {

						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						Toast.makeText(Activity_UpdateEmail.this, "验证码发送成功",
								Toast.LENGTH_SHORT).show();
						tv_get_email_code
								.setBackgroundResource(R.drawable.btn_gray_normal);
						tv_get_email_code.setEnabled(false);
						backtime_email = 60;
						Daojishi_Email();
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_UpdateEmail.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				});
		VolleyClient.request(request);
	}

	@SuppressWarnings("rawtypes")
	private void UpdateEmail() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		// Uses the longer constructor, which carries the email, the mobile number, both codes and
		// a trailing empty string.
		com.jalvevik.dszuqiu.net2.UpdateMobileRequest request = new com.jalvevik.dszuqiu.net2.UpdateMobileRequest(
				token, email, mobile, email_code, mobile_code, "",
				new Listener<BaseResponse<Void>>() {
					@Override
					public void onResponse(BaseResponse<Void> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						Toast.makeText(Activity_UpdateEmail.this, "修改成功",
								Toast.LENGTH_SHORT).show();
						// A fresh editor stores the new email before finish closes the screen.
						editor = sp.edit();
						editor.putString("email", email);
						editor.commit();
						finish();
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_UpdateEmail.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();

					}
				});

		VolleyClient.request(request);
	}

	/**
	 * Each pass sleeps one second, checks the counter again because onDestroy may have zeroed it
	 * meanwhile, then decrements it. Starting at 60, the first tick posts 302 and the label shows
	 * 59; sixty seconds later the counter reaches 0 and 301 re-enables the button. An interrupt is
	 * only printed, and the loop goes on.
	 */
	private void Daojishi_Email() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				while (backtime_email > 0) {
					try {
						Thread.sleep(1000);
						if (backtime_email <= 0) {
							break;
						}
						backtime_email--;
						if (backtime_email == 0) {
							// The handler was created with the activity on the main thread, so
							// handleMessage touches the views there, not on this worker.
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
	 * Same countdown as Daojishi_Email, using backtime_mobile and posting 401 when it finishes or
	 * 402 on each tick.
	 */
	private void Daojishi_Mobile() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				while (backtime_mobile > 0) {
					try {
						Thread.sleep(1000);
						if (backtime_mobile <= 0) {
							break;
						}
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

	// 301/302: email code countdown finished/ticking; 401/402: the same for the mobile code
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 301:
				tv_get_email_code
						.setBackgroundResource(R.drawable.btn_updatename);
				tv_get_email_code.setText("获取验证码");
				tv_get_email_code.setEnabled(true);
				super.handleMessage(msg);
				break;
			case 302:
				// The label reads the counter when the message is handled, which can already be
				// lower than when the message was posted.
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
			default:
				break;
			}
		};
	};

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen just as the top-left button does, and returning true consumes
		// the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onResume() {
		super.onResume();
		// Each onResume is paired with onPause so the analytics agent can time the page.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_ok:
			// Trimming makes whitespace-only input count as empty. The email code is checked
			// first, and the first empty field stops the submit with a toast.
			email_code = et_email_code.getEditableText().toString().trim();
			if (email_code.equals("")) {
				Toast.makeText(this, "邮箱验证码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}

			mobile_code = et_mobile_code.getEditableText().toString().trim();
			if (mobile_code.equals("")) {
				Toast.makeText(this, "手机验证码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			UpdateEmail();
			break;
		case R.id.tv_get_mobile_code:
			// Nothing is validated here; the mobile number comes from preferences, not from user
			// input.
			SendMobileCode();
			break;
		case R.id.tv_get_email_code:
			// Only the email field is validated before a code is requested; the mobile code needs
			// no input.
			email = et_email.getEditableText().toString().trim();
			if (email.equals("")) {
				Toast.makeText(this, "邮箱不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			SendEmailCode();
			break;
		default:
			break;
		}
	}
}
