/*
 * Collects a text error report about one item, identified by the intent's jingcai_id, and sends it
 * with the stored token. onCreate sets up the shared navigation bar, clears isInMain, applies the
 * night overlay and binds the submit button. Tapping the button trims the text into the content
 * field, which JingCaiReport then sends. A loading dialog covers the request; success thanks the
 * user and closes the screen, while failure shows the server's error and keeps the typed text for
 * another try.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.jalvevik.dszuqiu.net2.JingCaiReportRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

public class Activity_JingCaiReport extends ActivityBase implements
		OnClickListener {

	private EditText et_content;
	private Button btn_tijiao;

	private Editor editor;

	private String token;

	/**
	 * Built once in onCreate and set non-cancelable; onDestroy stops and nulls it, so the
	 * callbacks' null checks skip it after the screen is gone.
	 */
	private Dialog_Loading_2.Builder dialog_load;
	private SharedPreferences sp;

	/**
	 * Defaults to 0 when the intent has no jingcai_id extra.
	 */
	private int jingcai_id = 0;

	/**
	 * Set in onClick just before JingCaiReport runs; that method reads this field instead of
	 * taking a parameter.
	 */
	private String content;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 去掉标题(一定要放在setContentView的前面，否则会奔溃)
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_jingcaireport);

		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(container);

		// 设置导航栏标题
		super.SetNavTitle("错误反馈");
		// 是否显示导航栏左按钮
		super.SetIsShowLeftButton(true);
		// 是否显示导航栏右按钮
		super.SetIsShowRightButton(false);
		// 设置左导航按钮背景
		super.SetLeftButtonBG(R.drawable.btn_back);

		super.onCreate(savedInstanceState);

		sp = getSharedPreferences("setting", Activity.MODE_PRIVATE);
		token = sp.getString("token", "");

		super.set_currentActivity(this);

		editor = sp.edit();

		// Stores false for isInMain in the shared setting preferences; commit writes it
		// synchronously.
		editor.putBoolean("isInMain", false);

		editor.commit();

		// 获取是否显示夜间模式图层
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {// 如果当前是夜间模式
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		dialog_load = new Dialog_Loading_2.Builder(this);
		dialog_load.setCannel(false);

		initParam();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	private void initParam() {
		jingcai_id = getIntent().getIntExtra("jingcai_id", 0);
	}

	private void initView() {
		et_content = (EditText) findViewById(R.id.et_content);
		btn_tijiao = (Button) findViewById(R.id.btn_tijiao);
		btn_tijiao.setOnClickListener(this);
	}

	private void JingCaiReport() {
		
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		
		VolleyClient.request(new JingCaiReportRequest(token, jingcai_id,
				content, new Response.Listener<BaseResponse<Void>>() {
					@Override
					public void onResponse(BaseResponse<Void> response) {
						
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						Toast.makeText(Activity_JingCaiReport.this,
								"感谢您的反馈，我们会尽快核实并修改", Toast.LENGTH_SHORT).show();
						finish();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						
						// The VolleyError is cast to ResultError to reach the server's
						// ResultPacket, whose description is mapped to the shown message.
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_JingCaiReport.this,
								MarketUtils.GetErrorMessageByErrorCode(resultPacket
										.getDescription()), Toast.LENGTH_SHORT)
								.show();
					}
				}));
	}

	/**
	 * 重写基类函数：处理导航栏左按钮事件
	 * */
	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes and returns true, consuming the key before the base handler sees it.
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
		// Only the submit button is registered, so any other id falls through with no action.
		switch (v.getId()) {
		case R.id.btn_tijiao:
			// Whitespace-only input trims to empty and is rejected with a toast, so no request is
			// sent.
			content = et_content.getEditableText().toString().trim();
			if (content.equals("")) {
				Toast.makeText(this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
			} else {
				JingCaiReport();
			}
			break;
		}
	}
}
