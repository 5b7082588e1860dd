/*
 * Lets the user report a data error for one race. Six tappable rows toggle reason flags, and a
 * free-text box feeds the sixth reason. The top-right submit button joins the chosen reasons into
 * one string and posts it with the stored token and the race id from the launching intent.
 * onCreate sets up the base class's title bar and content container before calling super.onCreate,
 * then reads settings and binds the views that onClick and the submit handler depend on. A loading
 * dialog is shown during the request and stopped on success, on failure and in onDestroy.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.Intent;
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
import com.jalvevik.dszuqiu.net2.RaceReportRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

public class Activity_Race_Report extends ActivityBase implements View.OnClickListener {
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	
	/**
	 * Reason text sent to the server; it is reset and rebuilt on every submit press.
	 */
	private String content = "";
	
	/**
	 * Read from the "setting" preferences; it is an empty string when nothing was ever stored.
	 */
	private String token;
	/**
	 * Comes from the intent extra "race_id" and stays 0 when the caller did not supply it.
	 */
	private int race_id; 
	
	private LinearLayout layout_1;
	private LinearLayout layout_2;
	private LinearLayout layout_3;
	private LinearLayout layout_4;
	private LinearLayout layout_5;
	private LinearLayout layout_6;
	
	private ImageView img_1;
	private ImageView img_2;
	private ImageView img_3;
	private ImageView img_4;
	private ImageView img_5;
	private ImageView img_6;
	
	private EditText et_content;
	
	
	/**
	 * Each flag is either 0 or 1. onClick flips it, and TopRightButtonClick_2 reads the flags in
	 * order 1 to 6 to build content.
	 */
	private int is_choise_1 =0; // 记录是否选择 进球数据有误
	private int is_choise_2 = 0; //记录是否选择 角球数据有误
	private int is_choise_3 = 0;//记录是否选择 四合一数据有误
	private int is_choise_4 = 0;//记录是否选择 竞猜结算有误
	private int is_choise_5 = 0;//记录是否选择 数据传输延迟
	private int is_choise_6 = 0;//记录是否选择 其他
	
	/**
	 * Set to null in onDestroy, so network callbacks that arrive afterwards skip the dialog calls.
	 */
	private Dialog_Loading_2.Builder dialog_load;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_race_report);
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		 SetContentLayout(container);
		 super.SetNavTitle("我要报错");
		 super.SetIsShowLeftButton(true);
		 super.SetIsShowRightButton_2(true);
		 
		 super.SetLeftButtonBG(R.drawable.btn_back);
		 
		 super.onCreate(savedInstanceState);
		 sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		 token = sp.getString("token", "");
		 super.set_currentActivity(this);
			
		 
			// Records synchronously with commit that the main screen is not the current one.
			editor = sp.edit();
			editor.putBoolean("isInMain", false);
			editor.commit();
			
		 super.ShowRightButtonSetText_2(true, "提交", R.drawable.btn_fabu_bg, R.color.bottom_color_on);
		 
		 // The night-mode overlay from the base class is shown only when the xianshi_yejian
		 // preference is true.
		 boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
			if(is_yejian){
				img_yejian.setVisibility(View.VISIBLE);
			}else{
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
			dialog_load=null;
		}
	}
	
	private void initParam() {
		Intent intent = getIntent();
		race_id = intent.getIntExtra("race_id", 0);
	}
	
	private void initView() {
		layout_1 = (LinearLayout) findViewById(R.id.layout_1);
		layout_2 = (LinearLayout) findViewById(R.id.layout_2);
		layout_3 = (LinearLayout) findViewById(R.id.layout_3);
		layout_4 = (LinearLayout) findViewById(R.id.layout_4);
		layout_5 = (LinearLayout) findViewById(R.id.layout_5);
		layout_6 = (LinearLayout) findViewById(R.id.layout_6);
		
		img_1 = (ImageView) findViewById(R.id.img_1);
		img_2 = (ImageView) findViewById(R.id.img_2);
		img_3 = (ImageView) findViewById(R.id.img_3);
		img_4 = (ImageView) findViewById(R.id.img_4);
		img_5 = (ImageView) findViewById(R.id.img_5);
		img_6 = (ImageView) findViewById(R.id.img_6);
		
		et_content = (EditText) findViewById(R.id.et_content);
		
		layout_1.setOnClickListener(this);
		layout_2.setOnClickListener(this);
		layout_3.setOnClickListener(this);
		layout_4.setOnClickListener(this);
		layout_5.setOnClickListener(this);
		layout_6.setOnClickListener(this);
		
		// typing text automatically selects "其他"
		et_content.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			// Any non-empty text sets flag 6 and its checked icon. Clearing the text leaves flag 6
			// set, which is why submit still checks for an empty "other" text.
			@Override
			public void afterTextChanged(Editable s) {
				String content = s.toString();
				if(!content.equals("")){
					
					is_choise_6 = 1;
					img_6.setImageResource(R.drawable.tongbu_click);
				}
			}
		});
	}
	
	/**
	 * Shows the dialog and sends content. On success it shows a toast and closes the screen. On
	 * failure the server's result description is mapped to a readable message by MarketUtils.
	 */
	private void RaceReport() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new RaceReportRequest(token, race_id, content, new Response.Listener<BaseResponse<Void>>() {

			@Override
			public void onResponse(BaseResponse<Void> response) {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_Race_Report.this, "反馈成功", Toast.LENGTH_SHORT).show();
				finish();
			}
		},new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				
				// The error is read as a ResultError so the result packet's description can be
				// turned into the message shown.
				ResultError resultError = ((ResultError) error);
				ResultPacket resultPacket = resultError.result;
				
				Toast.makeText(Activity_Race_Report.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}
	
	@Override
	public void TopLeftButtonClick() {
		finish();
	}
	
	@Override
	public void TopRightButtonClick_2() {
		// The text is trimmed, so whitespace-only input counts as empty.
		String et_content_str = et_content.getEditableText().toString().trim();
		// Rejects only the case where "other" is the sole choice and its text is empty. For
		// example, flags 1 and 6 with empty text still pass and produce "进球数据有误;其他：".
		if(is_choise_6 == 1 && is_choise_1 == 0 && is_choise_2 == 0  && is_choise_3 == 0
				&& is_choise_4 == 0 && is_choise_5 == 0 && et_content_str.equals("")){
			Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
		}else{
			// Reasons are appended in fixed order, each ending with ";" except "other", which
			// carries the typed text. For example, flags 2 and 6 with the text "late" give
			// "角球数据有误;其他：late".
			content = "";
			if(is_choise_1 == 1){
				content += "进球数据有误;";
			}
			if(is_choise_2 == 1){
				content += "角球数据有误;";
			}
			if(is_choise_3 == 1){
				content += "四合一数据有误;";
			}
			if(is_choise_4 == 1){
				content += "竞猜结算有误;";
			}
			if(is_choise_5 == 1){
				content += "数据传输延迟;";
			}
			if(is_choise_6 == 1){
				content += "其他："+et_content_str;
			}
			
			// content stays empty only when no flag is set at all.
			if(content.equals("")){
				Toast.makeText(this, "请选择原因", Toast.LENGTH_SHORT).show();
			}else{
				RaceReport();
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // The back key closes the screen the same way the top-left button does, without passing
		 // the event on.
		 if (keyCode == KeyEvent.KEYCODE_BACK) { 
			 finish();
			 return true;
	        }
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Starts the analytics session for this screen; it is paired with MobclickAgent.onPause
		// below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onClick(View v) {
		// Every case toggles its flag between 0 and 1 and swaps the row icon between tongbu_click
		// and tongbu_normal, so each icon keeps matching its flag.
		switch (v.getId()) {
		case R.id.layout_1://进球数据有误
			if(is_choise_1 == 0){
				is_choise_1 = 1;
				img_1.setImageResource(R.drawable.tongbu_click);
			}else{
				is_choise_1 = 0;
				img_1.setImageResource(R.drawable.tongbu_normal);
			}
			
			break;
		case R.id.layout_2://角球数据有误
			if(is_choise_2 == 0){
				is_choise_2 = 1;
				img_2.setImageResource(R.drawable.tongbu_click);
			}else{
				is_choise_2 = 0;
				img_2.setImageResource(R.drawable.tongbu_normal);
			}
			
			break;
		case R.id.layout_3://四合一数据有误
			if(is_choise_3 == 0){
				is_choise_3 = 1;
				img_3.setImageResource(R.drawable.tongbu_click);
			}else{
				is_choise_3 = 0;
				img_3.setImageResource(R.drawable.tongbu_normal);
			}
			
			break;
		case R.id.layout_4://竞猜结算有误
			if(is_choise_4 == 0){
				is_choise_4 = 1;
				img_4.setImageResource(R.drawable.tongbu_click);
			}else{
				is_choise_4 = 0;
				img_4.setImageResource(R.drawable.tongbu_normal);
			}
			
			break;
		case R.id.layout_5://数据传输延迟
			if(is_choise_5 == 0){
				is_choise_5 = 1;
				img_5.setImageResource(R.drawable.tongbu_click);
			}else{
				is_choise_5 = 0;
				img_5.setImageResource(R.drawable.tongbu_normal);
			}
			
			break;
		case R.id.layout_6://其他
			if(is_choise_6 == 0){
				is_choise_6 = 1;
				img_6.setImageResource(R.drawable.tongbu_click);
			}else{
				is_choise_6 = 0;
				img_6.setImageResource(R.drawable.tongbu_normal);
			}
			
			break;

		default:
			break;
		}
	}
	
}
