/*
 * Lets the user report a post by toggling up to five reason rows and optionally typing extra text,
 * then sends the report when the top-right submit button is pressed. onCreate reads the stored
 * token and the user_id and plid extras and wires each row to onClick, which flips the matching
 * is_choise flag and its check image. TopRightButtonClick_2 checks the input, rebuilds content
 * from the flags in a fixed order and calls MessageReport. MessageReport sends the report through
 * VolleyClient while a non-cancelable loading dialog is shown, and both callbacks stop that
 * dialog; only success closes the screen.
 */
package com.jalvevik.dszuqiu;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.MessageReportRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

public class Activity_Message_Report extends ActivityBase implements View.OnClickListener {

	private SharedPreferences.Editor editor;
	private SharedPreferences sp;
	/**
	 * Loading dialog shown during the request; set to null in onDestroy so callbacks that arrive
	 * later skip it.
	 */
	private Dialog_Loading_2.Builder dialog_load;
	private int user_id;
	private int plid;
	private String token;
	/**
	 * Reason text sent to the server; cleared and rebuilt from the flags on every submit.
	 */
	private String content = "";

	private LinearLayout layout_1, layout_2, layout_3, layout_4, layout_5;
	private ImageView img_1, img_2, img_3, img_4, img_5;
	private EditText et_content;
	/**
	 * Each flag is 0 or 1, where 1 means the matching row is selected; flag 5 is the free-text
	 * "other" reason.
	 */
	private int is_choise_1 = 0, is_choise_2 = 0, is_choise_3 = 0,
			is_choise_4 = 0, is_choise_5 = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.activity_message_report);
		LinearLayout container = (LinearLayout) super.findViewById(R.id.layout);
		super.SetContentLayout(container);
		super.SetNavTitle("举报");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton_2(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		sp = super.getSharedPreferences("setting", 0);
		// Falls back to an empty string when no token is stored, and that value is passed
		// unchanged into the request.
		token = sp.getString("token", "");
		super.set_currentActivity(this);
		editor = sp.edit();
		// commit writes synchronously, so the flag is saved before the rest of setup runs.
		editor.putBoolean("isInMain", false);
		editor.commit();
		super.ShowRightButtonSetText_2(true, "提交",
				R.drawable.btn_fabu_bg, R.color.bottom_color_on);
		
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		// The img_yejian overlay is visible only when the xianshi_yejian preference is true.
		if (is_yejian) {
			super.img_yejian.setVisibility(View.VISIBLE);
		} else {
			super.img_yejian.setVisibility(View.GONE);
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
		// Missing extras default to 0, and 0 is sent unchanged in the report.
		user_id = getIntent().getIntExtra("user_id", 0);
		plid = getIntent().getIntExtra("plid", 0);
	}

	private void initView() {
		layout_1 = (LinearLayout) super.findViewById(R.id.layout_1);
		layout_2 = (LinearLayout) super.findViewById(R.id.layout_2);
		layout_3 = (LinearLayout) super.findViewById(R.id.layout_3);
		layout_4 = (LinearLayout) super.findViewById(R.id.layout_4);
		layout_5 = (LinearLayout) super.findViewById(R.id.layout_5);
		img_1 = (ImageView) super.findViewById(R.id.img_1);
		img_2 = (ImageView) super.findViewById(R.id.img_2);
		img_3 = (ImageView) super.findViewById(R.id.img_3);
		img_4 = (ImageView) super.findViewById(R.id.img_4);
		img_5 = (ImageView) super.findViewById(R.id.img_5);
		et_content = (EditText) super.findViewById(R.id.et_content);

		layout_1.setOnClickListener(this);
		layout_2.setOnClickListener(this);
		layout_3.setOnClickListener(this);
		layout_4.setOnClickListener(this);
		layout_5.setOnClickListener(this);

		et_content.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any typed text selects the "other" row, but clearing the text does not deselect
				// it; is_choise_5 returns to 0 only when layout_5 is tapped.
				if (!s.toString().equals("")) {
					is_choise_5 = 1;
					img_5.setImageResource(R.drawable.tongbu_click);
				}
			}
		});
	}

	// 举报
	private void MessageReport() {
		if (dialog_load != null) {
			// A new dialog is created on each submit, and both the success and the error callback
			// stop it.
			dialog_load.create().show();
		}
		VolleyClient.request(new MessageReportRequest(token, user_id, plid,
				content, new Response.Listener<BaseResponse<Void>>() {

					@Override
					public void onResponse(BaseResponse<Void> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						Toast.makeText(Activity_Message_Report.this, "举报成功",
								Toast.LENGTH_SHORT).show();
						// The screen closes only on success; after an error the user stays here
						// and can submit again.
						finish();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}

						// The error is cast to ResultError, and its description code is turned
						// into a readable message by MarketUtils.
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_Message_Report.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public void TopRightButtonClick_2() {
		// Trimmed, so text made only of whitespace counts as empty.
		String et_msg = et_content.getEditableText().toString().trim();

		// Rejects only the case where "other" is the sole selection and its text is empty; with
		// rows 1 and 5 selected and no text, the check passes and content becomes "恶意攻击谩骂;其他：".
		if (is_choise_5 == 1 && is_choise_1 == 0 && is_choise_2 == 0
				&& is_choise_3 == 0 && is_choise_4 == 0 && et_msg.equals("")) {
			Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
		} else {

			// 按当前选择重新拼接原因
			content = "";
			if (is_choise_1 == 1) {
				content = content + "恶意攻击谩骂;";
			}
			if (is_choise_2 == 1) {
				content = content + "营销广告;";
			}
			if (is_choise_3 == 1) {
				content = content + "淫秽色情;";
			}
			if (is_choise_4 == 1) {
				content = content + "政治反动;";
			}
			if (is_choise_5 == 1) {
				content = content + "其他：" + et_msg;
			}

			// content is still empty only when no row is selected at all.
			if (content.equals("")) {
				Toast.makeText(this, "请选择原因", Toast.LENGTH_SHORT).show();
			} else {
				MessageReport();
			}
		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the screen directly and consumes the event, just like the top-left
		// button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng session tracking, paired with the call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		// Each row flips its flag between 0 and 1 and sets the image to match, so a second tap
		// deselects it, even for "other" when text remains.
		switch (v.getId()) {
		case R.id.layout_1:
			if (is_choise_1 == 0) {
				is_choise_1 = 1;
				img_1.setImageResource(R.drawable.tongbu_click);
			} else {
				is_choise_1 = 0;
				img_1.setImageResource(R.drawable.tongbu_normal);
			}
			break;
		case R.id.layout_2:
			if (is_choise_2 == 0) {
				is_choise_2 = 1;
				img_2.setImageResource(R.drawable.tongbu_click);
			} else {
				is_choise_2 = 0;
				img_2.setImageResource(R.drawable.tongbu_normal);
			}
			break;
		case R.id.layout_3:
			if (is_choise_3 == 0) {
				is_choise_3 = 1;
				img_3.setImageResource(R.drawable.tongbu_click);
			} else {
				is_choise_3 = 0;
				img_3.setImageResource(R.drawable.tongbu_normal);
			}
			break;
		case R.id.layout_4:
			if (is_choise_4 == 0) {
				is_choise_4 = 1;
				img_4.setImageResource(R.drawable.tongbu_click);
			} else {
				is_choise_4 = 0;
				img_4.setImageResource(R.drawable.tongbu_normal);
			}
			break;
		case R.id.layout_5:
			if (is_choise_5 == 0) {
				is_choise_5 = 1;
				img_5.setImageResource(R.drawable.tongbu_click);
			} else {
				is_choise_5 = 0;
				img_5.setImageResource(R.drawable.tongbu_normal);
			}

			break;

		default:
			break;
		}
	}

}
