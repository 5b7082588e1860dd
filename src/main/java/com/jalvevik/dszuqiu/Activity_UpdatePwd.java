/*
 * Screen for changing the account password. onCreate loads the layout, tints a translucent status
 * bar on API 19 and above, reads the token from the "setting" preferences and builds the loading
 * dialog. The top-right button validates the three fields in order. If all checks pass, UpdatePwd
 * sends the token with the old and new passwords: success shows a confirmation and closes the
 * screen, and failure shows a message mapped from the server's error code.
 */
package com.jalvevik.dszuqiu;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.SystemBarTintManager;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UpdatePwdRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

public class Activity_UpdatePwd extends Activity implements View.OnClickListener {
	private LinearLayout layout_top_left, layout_top_right;
	private TextView tv_wancheng;
	private EditText et_oldpwd, et_newpwd, et_newpwd1;
	private String oldpwd, newpwd, newpwd1;

	private SharedPreferences sp;
	private String token;
	private Dialog_Loading_2.Builder dialog_load;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_updatepwd);
		// 激活状态栏
		// 1 透明状态栏
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.top_bg_color);
		}
		sp = getSharedPreferences("setting", MODE_PRIVATE);
		token = sp.getString("token", "");

		initView();

		dialog_load = new Dialog_Loading_2.Builder(Activity_UpdatePwd.this);
		dialog_load.setCannel(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed and dropped here so it does not stay attached to the destroyed
		// window while a request is still pending.
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	private void initView() {
		layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
		layout_top_right = (LinearLayout) findViewById(R.id.layout_top_right);
		tv_wancheng = (TextView) findViewById(R.id.tv_wancheng);
		et_oldpwd = (EditText) findViewById(R.id.et_oldpwd);
		et_newpwd = (EditText) findViewById(R.id.et_newpwd);
		et_newpwd1 = (EditText) findViewById(R.id.et_newpwd1);

		layout_top_left.setOnClickListener(this);
		layout_top_right.setOnClickListener(this);
	}

	/**
	 * Sends the trimmed old and new passwords stored by onClick; newpwd1 is used only for the
	 * match check and is never sent.
	 */
	private void UpdatePwd() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient
				.request(new UpdatePwdRequest(token, oldpwd, newpwd,
						new Response.Listener<BaseResponse<Void>>() {
							@Override
							public void onResponse(BaseResponse<Void> response) {
								if (dialog_load != null) {
									dialog_load.DialogStop();
								}
								Toast.makeText(Activity_UpdatePwd.this,
										"密码修改成功，请牢记您的新密码",
										Toast.LENGTH_SHORT).show();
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
								Toast.makeText(
										Activity_UpdatePwd.this,
										MarketUtils
												.GetErrorMessageByErrorCode(resultPacket
														.getDescription()),
										Toast.LENGTH_SHORT).show();
							}
						}));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_top_left:
			finish();
			break;
		case R.id.layout_top_right:
			// The checks run in order and stop at the first failure with a toast. The old password
			// must be present and 6 to 16 characters after trimming, then the new password and the
			// confirmation must be present, then the two new entries must match. Example: an old
			// password of "abc12" has 5 characters and is rejected before the new fields are read.
			oldpwd = et_oldpwd.getEditableText().toString().trim();
			if (oldpwd.equals("")) {
				Toast.makeText(Activity_UpdatePwd.this, "原密码不能为空", Toast.LENGTH_SHORT)
						.show();
				break;
			}
			if (oldpwd.length() < 6 || oldpwd.length() > 16) {
				Toast.makeText(Activity_UpdatePwd.this, "原密码位数不正确",
						Toast.LENGTH_SHORT).show();
				break;
			}
			newpwd = et_newpwd.getEditableText().toString().trim();
			if (newpwd.equals("")) {
				Toast.makeText(Activity_UpdatePwd.this, "新密码不能为空",
						Toast.LENGTH_SHORT).show();
				break;
			}
			newpwd1 = et_newpwd1.getEditableText().toString().trim();
			if (newpwd1.equals("")) {
				Toast.makeText(Activity_UpdatePwd.this, "确认密码不能为空",
						Toast.LENGTH_SHORT).show();
				break;
			}
			// On a mismatch only the two new-password fields are cleared, so the user retypes both
			// while the old password stays.
			if (!newpwd.equals(newpwd1)) {
				Toast.makeText(Activity_UpdatePwd.this, "两次新密码输入不一致",
						Toast.LENGTH_SHORT).show();
				// 清空两次新密码输入的
				et_newpwd.setText("");
				et_newpwd1.setText("");
				break;
			}
			UpdatePwd();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen and consumes the event.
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

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
}
