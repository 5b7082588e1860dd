/*
 * Lets the user submit a new, non-empty username together with the stored token, showing a loading
 * dialog that can't be dismissed while the request runs. On success the name is written to the
 * "setting" preferences under "username", the com.jalvevik.dszuqiu.userlogin broadcast is sent,
 * and Activity_Main_1 is brought up with CLEAR_TOP and SINGLE_TOP before this screen finishes. On
 * failure the error's description is turned into a message by
 * MarketUtils.GetErrorMessageByErrorCode and shown as a toast. onClick fills the username field
 * before UpdateUserName runs, and the request reads that field.
 */
package com.jalvevik.dszuqiu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UpdateUserNameRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 更换用户名: opened from Activity_Login and Activity_Splash when the signed-in user's name breaks
 * the site's rules (name_is_right). The new name is sent with UpdateUserNameRequest; on success it
 * is stored, the login broadcast goes out and the main screen opens.
 */
public class Activity_UpdateUserName extends ActivityBase implements View.OnClickListener {

	private EditText et_name;
	private Button btn_tijiao;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String token, username;
	private Dialog_Loading_2.Builder dialog_load;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_updateusername);
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		super.SetNavTitle("更换用户名");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("setting", 0);
		// Read once at creation; it is an empty string when no token is stored, and is then sent
		// as is.
		token = sp.getString("token", "");
		super.set_currentActivity(this);
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();

		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		dialog_load = new Dialog_Loading_2.Builder(this);
		// The user cannot dismiss the dialog, so it stays until the response or the error handler
		// stops it.
		dialog_load.setCannel(false);

		et_name = (EditText) findViewById(R.id.et_name);
		btn_tijiao = (Button) findViewById(R.id.btn_tijiao);
		btn_tijiao.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the dialog and nulls the builder, so callbacks that arrive after destruction skip
		// their DialogStop calls.
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	private void UpdateUserName() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		// username is the field set by onClick, so it must be assigned before this call; the
		// success handler stores that same field.
		VolleyClient.request(new UpdateUserNameRequest(token, username, new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_UpdateUserName.this, "修改成功", Toast.LENGTH_SHORT).show();
				// A fresh editor; only the username key changes, and the token stays as it was.
				editor = sp.edit();
				editor.putString("username", username);
				editor.commit();
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dszuqiu.userlogin");
				// Sent before the main screen opens, so receivers registered for this action learn
				// of the change.
				sendBroadcast(intent);
				Intent intent_main = new Intent();
				intent_main.setClass(Activity_UpdateUserName.this, Activity_Main_1.class);
				// CLEAR_TOP with SINGLE_TOP reuses an existing Activity_Main_1 in the task and
				// closes the activities above it, instead of stacking a new one.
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
				// The error is taken to be a ResultError carrying the server's ResultPacket, whose
				// description is the code passed on for a message.
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_UpdateUserName.this,
						MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
						Toast.LENGTH_SHORT).show();
			}
		}));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_tijiao:
			// Trimmed, so a name of only spaces counts as empty and no request is sent.
			username = et_name.getEditableText().toString().trim();
			if (username.equals("")) {
				Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			UpdateUserName();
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
