/*
 * Collects an Alipay name and account, asks the user to confirm them in a dialog, then sends them
 * with the stored token through BindAlipayRequest. The top-right 确定 button runs
 * TopRightButtonClick_2, which checks both fields in order and shows the confirmation; only the
 * dialog's positive button calls BindAlipay. On success both values are saved to the "setting"
 * preferences and the screen closes. On failure a toast shows the mapped error and the form stays
 * open.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BindAlipayRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

//////////支付宝绑定
public class Activity_Bind_AliPay extends ActivityBase{
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String token;
	private EditText et_alipay_name,et_alipay_account;
	/**
	 * Filled in TopRightButtonClick_2 before the dialog opens. BindAlipay and its success handler
	 * read them, so they hold the values the user confirmed.
	 */
	private String alipay_username,alipay_account;
	private Dialog_Loading.Builder dialog_load;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bind_alipay);
		 
		LinearLayout layout = (LinearLayout)findViewById(R.id.layout);
		super.SetContentLayout(layout); 
		super.SetNavTitle("绑定支付宝");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton_2(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.SetRightButtonText_2("确定");
		super.onCreate(savedInstanceState);
		
		sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token","");
		super.set_currentActivity(this);
		
		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load.setCannel(false);
		
		initView();
		
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if(is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a loading dialog that may still be showing if a request is pending when the
		// activity goes away.
		if(dialog_load != null){
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}
	
	private void initView(){
		et_alipay_name = (EditText)findViewById(R.id.et_alipay_name);
		et_alipay_account = (EditText)findViewById(R.id.et_alipay_account);
	}
	
	private void BindAlipay(){
		if(dialog_load != null){
			dialog_load.create().show();
		}
		
			Response.Listener<BaseResponse<Void>> listener = new Response.Listener<BaseResponse<Void>>() {
					@Override
					public void onResponse(BaseResponse<Void> response) {
						if(dialog_load != null){
							dialog_load.DialogStop();
						}
						Toast.makeText(Activity_Bind_AliPay.this, "绑定成功", Toast.LENGTH_SHORT).show();
						// The values are stored locally only after the server accepts them. commit
						// writes them before finish runs.
						editor = sp.edit();
						editor.putString("alipay_account", alipay_account);
						editor.putString("alipay_username", alipay_username);
						editor.commit();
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
						Toast.makeText(Activity_Bind_AliPay.this, MarketUtils.GetErrorMessageByErrorCode(res.getDescription()), Toast.LENGTH_SHORT).show();
					}
			};
			
			// The account is passed before the username in the request's arguments.
			VolleyClient.request(new BindAlipayRequest(token,alipay_account,alipay_username, listener, errorListener));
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
	public void TopLeftButtonClick() {
		finish();
	}
	
	//确定按钮事件
	@Override
	public void TopRightButtonClick_2() {
		// The name is checked before the account. An empty field shows a toast, and no dialog
		// opens.
		alipay_username = et_alipay_name.getEditableText().toString().trim();
		if(alipay_username.equals("")){
			Toast.makeText(this, "支付宝名不能为空", Toast.LENGTH_SHORT).show();
		}else{
			alipay_account = et_alipay_account.getEditableText().toString().trim();
			if(alipay_account.equals("")){
				Toast.makeText(this, "支付宝账号不能为空", Toast.LENGTH_SHORT).show();
			}else{
				Dialog_Model.Builder dg_model = new Dialog_Model.Builder(this);
				dg_model.setCannel(true);
				dg_model.setMessage("请确认您的支付宝信息：\n支付宝名："+alipay_username+"\n"+"支付宝账号："+alipay_account);
				dg_model.setNegativeButton("取消",  new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				dg_model.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The request is sent before the dialog is dismissed. The loading dialog
						// then covers the screen until a response arrives.
						BindAlipay();
						dialog.dismiss();
					}
				});
				dg_model.create().show();
			}
		}
	}

	
}
