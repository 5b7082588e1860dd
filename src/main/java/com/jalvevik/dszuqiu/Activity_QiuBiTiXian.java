/*
 * A withdrawal screen for qiubi: it shows the withdrawable balance stored in preferences and sends
 * a withdrawal request for an amount the user enters. Clicking tv_ok first requires both Alipay
 * preferences to be non-empty; otherwise it offers to open the binding screen. Then the text is
 * checked in order: not empty, numeric, at least 100, and not above the stored balance. Only then
 * does QiuBiTiXian send a TiXianRequest with the token and amount. On success the server's
 * returned balance overwrites the stored one and the screen closes. On error a message is shown
 * and the user can try again.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.TiXianRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class Activity_QiuBiTiXian extends ActivityBase implements View.OnClickListener {
	private TextView tv_money,tv_ok;
	private EditText et_money;
	private Dialog_Loading_2.Builder dialog_load;
	private SharedPreferences.Editor editor;
	private SharedPreferences sp;
	private String token;
	/**
	 * shouru_qiubi is the withdrawable balance, first read from preferences and later replaced by
	 * the server's reply. qiubi is the parsed request amount; onClick writes it and QiuBiTiXian
	 * reads it.
	 */
	private double shouru_qiubi,qiubi;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉窗口标题
		this.setContentView(R.layout.activity_qiubitixian);
		LinearLayout content_layout = (LinearLayout) this.findViewById(R.id.layout);
		this.SetContentLayout(content_layout);
		super.SetNavTitle("球币提现");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("setting", Activity.MODE_PRIVATE);
		token = sp.getString("token", "");
		super.set_currentActivity(this);
		dialog_load = new Dialog_Loading_2.Builder(Activity_QiuBiTiXian.this);
		dialog_load.setCannel(false);
		initView();
        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        if(is_yejian){
        	img_yejian.setVisibility(View.VISIBLE);
        }else{
        	img_yejian.setVisibility(View.GONE);
        }
        setView();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog reference is cleared here, and both network callbacks null-check it, so a
		// reply arriving after destroy skips the dialog.
		if(dialog_load!=null){
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}
	private void initView(){
		tv_money = (TextView) findViewById(R.id.tv_money);
		et_money = (EditText) findViewById(R.id.et_money);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		tv_ok.setOnClickListener(this);
	}
	private void setView(){
		// The balance is stored as a float and shown with one decimal, e.g. 250 displays as
		// "250.0"; Html.fromHtml renders the font tag as red text.
		DecimalFormat df = new DecimalFormat("0.0");
		shouru_qiubi = sp.getFloat("shouru_qiubi", 0);
		String message = "可提现球币：<font color='#E45050'>"+df.format(shouru_qiubi)+"</font>(1球币=1RMB)";
		tv_money.setText(Html.fromHtml(message));
	}
	private void QiuBiTiXian(){
		if(dialog_load!=null){
			dialog_load.create().show();
		}
        VolleyClient.request(new TiXianRequest(token, qiubi, new Response.Listener<BaseResponse<Double>>() {
			@Override
			public void onResponse(BaseResponse<Double> response) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				// The returned Double becomes the new balance and is saved back as a float, so
				// later screens and the next validation use the server's figure.
				shouru_qiubi = response.model;
				Toast.makeText(Activity_QiuBiTiXian.this,"提交成功，请耐心等待工作人员处理", Toast.LENGTH_LONG).show();
				editor = sp.edit();
				editor.putFloat("shouru_qiubi", (float)shouru_qiubi);
				editor.commit();
				// The screen closes only on success; on failure it stays open with the entered
				// amount.
				finish();
			}
		}, new Response.ErrorListener(){
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				ResultError resultError = (ResultError)error;
				ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_QiuBiTiXian.this,MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),Toast.LENGTH_SHORT).show();
			}
		}));
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_ok:
			// A missing key counts as empty because of the "" default, so either Alipay field
			// being unset shows the bind dialog and no request is sent.
			if(sp.getString("alipay_account", "").equals("")||sp.getString("alipay_username", "").equals("")){
				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_QiuBiTiXian.this);
				builder.setCannel(true);
				builder.setMessage("请绑定支付宝后再提现");
				builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.setClass(Activity_QiuBiTiXian.this, Activity_Bind_AliPay.class);
						startActivity(intent);
						dialog.dismiss();
					}
				});
				builder.create().show();
			}else{
				// Each check shows a toast and returns without a request. With a balance of 150:
				// "" is rejected, "abc" fails to parse, "99.5" is under 100, "200" exceeds the
				// balance, and "120" is sent.
				String temp = et_money.getEditableText().toString().trim();
			    if(temp.equals("")){
			    	Toast.makeText(Activity_QiuBiTiXian.this, "提现球币不能为空", Toast.LENGTH_SHORT).show();
			    	return;
			    }
			    try{
			    	// qiubi is assigned before the range checks, so a rejected value stays in the
			    	// field, but nothing reads it until a later input passes every check.
			    	qiubi = Double.parseDouble(temp);
			    }catch(NumberFormatException e){
			    	Toast.makeText(Activity_QiuBiTiXian.this, "请输入正确的提现球币", Toast.LENGTH_SHORT).show();
			    	return;
			    }
			    if(qiubi<100){
			    	Toast.makeText(Activity_QiuBiTiXian.this, "提现球币不能小于100", Toast.LENGTH_SHORT).show();
			    	return;
			    }
			    if(qiubi>shouru_qiubi){
			    	Toast.makeText(Activity_QiuBiTiXian.this, "提现球币不能大于收入球币", Toast.LENGTH_SHORT).show();
			    	return;
			    }
			    QiuBiTiXian();
			}
			
			break;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// 友盟页面统计
		MobclickAgent.onResume(Activity_QiuBiTiXian.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// 友盟页面统计
		MobclickAgent.onPause(Activity_QiuBiTiXian.this);
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}
}
