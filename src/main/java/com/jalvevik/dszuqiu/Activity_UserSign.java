/*
 * Edits the user's profile text, limited to 47 characters. The token and the current text come
 * from the "setting" preferences, the text prefills the field, and submit sends the trimmed text
 * with the token through UserSignRequest. On success the text is stored under "signature", a
 * broadcast with action "com.jalvevik.dszuqiu.usersign" is sent, and the screen closes; on failure
 * a toast shows the mapped error.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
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
import com.jalvevik.dszuqiu.net2.UserSignRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

public class Activity_UserSign extends ActivityBase implements View.OnClickListener{
	
	private Button btn_tijiao;
	private EditText et_content;
	
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String token,content;
	private Dialog_Loading_2.Builder dialog_load;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_usersign);
		
		LinearLayout loLayout = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(loLayout);

		super.SetNavTitle("个人简介");
		
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);		
		
		super.onCreate(savedInstanceState);
		
		sp = getSharedPreferences("setting", Activity.MODE_PRIVATE);
		// Holds "" when no token is stored, and it is sent as is.
		token = sp.getString("token", "");
		
		super.set_currentActivity(this);
		
		// Writes isInMain as false on every creation; nothing in this activity sets it back.
		editor = sp.edit();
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
		
		initView();
		setView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}
	
	private void initView(){
		et_content = (EditText)this.findViewById(R.id.et_content);
		btn_tijiao = (Button)this.findViewById(R.id.btn_tijiao);
		btn_tijiao.setOnClickListener(this);
	}
	private void setView(){
		// An empty stored text shows the hint instead of prefilling the field.
		String temp = sp.getString("signature", "");
		if(temp.equals("")){
			et_content.setHint("编辑您的个人简介，最多47个字");
		}else{
			et_content.setText(temp);
		}
	}
	/**
	 * Sends the content field as set by onClick, and the loading dialog is stopped in both
	 * callbacks.
	 */
	private void UserSign(){
		
		if(dialog_load != null){
			dialog_load.create().show();
		}
		
		VolleyClient.request(new UserSignRequest(token,content, new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				
				if(dialog_load != null){
					dialog_load.DialogStop();
				}
				
				Toast.makeText(Activity_UserSign.this, "编辑成功", Toast.LENGTH_SHORT).show();
				// The text is stored locally only after the server accepts it; then the broadcast
				// goes out and the screen closes.
				editor = sp.edit();
				editor.putString("signature", content);
				editor.commit();
				
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dszuqiu.usersign");
				sendBroadcast(intent);

				finish();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				
				if(dialog_load != null){
					dialog_load.DialogStop();
				}
				
				ResultError re = (ResultError) error;
				ResultPacket rp = re.result;
				Toast.makeText(Activity_UserSign.this,
						MarketUtils.GetErrorMessageByErrorCode(rp.getDescription()), Toast.LENGTH_SHORT)
								.show();
			}
		}));
	}

	@Override
	public void TopLeftButtonClick() {
		this.finish();
		
	}
	
	/** 监听back键 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is routed through R.id.back so it finishes the screen and consumes the key; other
		// keys go to the superclass.
		int viewId = 0;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			viewId = R.id.back;
			break;
		default:
			return super.onKeyDown(keyCode, event);

		}

		switch (viewId) {
		case R.id.back:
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
		switch(v.getId()){
		case R.id.btn_tijiao:
			content = et_content.getEditableText().toString().trim();
			
			// The length counts Java chars after trimming: 48 chars are rejected, while 47, or an
			// empty text, is sent.
			if(content.length() > 47){
				Toast.makeText(this, "个人简介最多47个字", Toast.LENGTH_SHORT).show();
				break;
			}
			
			UserSign();
			break;
		default:
			break;
		}
	}
}
