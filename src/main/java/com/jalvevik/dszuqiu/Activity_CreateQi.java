/*
 * Lets a user publish a new period for a group, or edit an existing one, by choosing start and end
 * date and time, a minimum count, a price and a refund switch. initParam reads the mode from the
 * launching Intent before onCreate sets the title and the top-right button, and in edit mode
 * setView fills the form from the passed ZhuanJiaTuan_Qi. The date and time pickers write into one
 * shared Calendar and format the result into text views. The top-right button handler parses those
 * texts again and validates each field, and only when every check passes does it call CreateQi or
 * EditQi. Those send a Volley request, keep the loading dialog up until the reply, and on success
 * broadcast an action and finish the activity.
 */
package com.jalvevik.dszuqiu;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuan_Qi;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.TuanCreateQiRequest;
import com.jalvevik.dszuqiu.net2.TuanEditQiRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Activity_CreateQi extends ActivityBase implements View.OnClickListener {
   
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;	
	private RelativeLayout layout_start_time;
	private RelativeLayout layout_end_time;
	private EditText et_jiage;
	private EditText et_min_jc_num;
	private TextView min_jc_num_tishi;
	private TextView jiage_tishi;
	private ImageView img_tuihuan;
	private TextView tv_start_riqi;
	private TextView tv_start_shijian;
	private TextView tv_end_riqi;
	private TextView tv_end_shijian;
	private Dialog_Loading_2.Builder dialog_load;
	/**
	 * Filled from GetLongTime while compared with the current millisecond clock, then replaced by
	 * that value divided by 1000 plus 28800 before a request uses it. For example,
	 * 1,700,000,000,000 becomes 1,700,028,800.
	 */
	private long start_time;
	private long end_time;
	private int shoufei_qiubi;
	private int min_jc_num;
	/**
	 * Holds 0 or 1. It defaults to 0, so a new period starts with the switch image on; in edit
	 * mode setView copies it from the passed period.
	 */
	private int no_refund_on_lose = 0;
	private String token;
	private int tuan_id;
	/**
	 * Read from the Intent with a default of 1: 1 selects the create flow and 2 the edit flow.
	 */
	private int type;
	/**
	 * Only read from the Intent in edit mode, so when creating it stays 0. That is why the "cannot
	 * modify" branches, which test for 1, never fire in the create flow; 1 allows only the end
	 * time to change and 2 allows every field.
	 */
	private int type_qi;
	private ZhuanJiaTuan_Qi zhuanjiatuan_qi;
	
	 public void onCreate(Bundle savedInstanceState) {

		 // Must run before the title and button setup below, because both branch on type.
		 initParam();
		 // A window feature has to be requested before setContentView adds content, or Android
		 // throws.
		 requestWindowFeature (Window.FEATURE_NO_TITLE);
		 setContentView(R.layout.activity_createqi);
		 LinearLayout layout = (LinearLayout)findViewById(R.id.layout);
		 SetContentLayout(layout);
		 
		 if(type==1){
			 super.SetNavTitle("发布下一期");
		 }
		 else if(type==2){
			 super.SetNavTitle("编辑");
		 }
		 super.SetIsShowLeftButton(true);
	     super.SetIsShowRightButton(true);
	     super.SetLeftButtonBG(R.drawable.btn_back);		 
		 super.onCreate(savedInstanceState);
		 // token is read once here and passed to every request; a missing value becomes the empty
		 // string.
		 sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		 token = sp.getString("token", "");
		 super.set_currentActivity(this);
		 // isInMain is written with commit, which saves synchronously before onCreate continues.
		 editor = sp.edit();
		 editor.putBoolean("isInMain", false);
		 editor.commit();
		 boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		 // img_yejian is shown only when the "xianshi_yejian" preference is true and is hidden
		 // otherwise.
		 if(is_yejian)
		 {
			 img_yejian.setVisibility(View.VISIBLE);
		 }
		 else
		 {
			 img_yejian.setVisibility(View.GONE);
		 }
		 if(type==1){
			 super.ShowRightButtonSetText_2(Boolean.valueOf(true), "发布",
					R.drawable.btn_fabu_bg,R.color.bottom_color_on);
		 }
		 else if(type==2){
			 super.ShowRightButtonSetText_2(Boolean.valueOf(true), "确定",
					 R.drawable.btn_fabu_bg,R.color.bottom_color_on);
		 }
		 dialog_load = new Dialog_Loading_2.Builder(this);
	     // The loading dialog is built once and reused; create().show() is called again for each
	     // request.
	     dialog_load.setCannel(false);
		 initView();
		 // Only the edit flow has a ZhuanJiaTuan_Qi to copy into the form; the create flow starts
		 // with empty fields.
		 if(type==2){
			 setView();
		 }
	
	}
	 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling the builder after stopping it makes the response listeners, which test
		// dialog_load for null, leave the dialog alone if a reply arrives after destruction.
		if(dialog_load!=null){
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}
	
	private void initParam(){
		
		// A missing "type" extra falls back to 1, so the screen opens in create mode with tuan_id
		// defaulting to 0.
		type = getIntent().getIntExtra("type", 1);
		if(type==1){
			tuan_id = getIntent().getIntExtra("tuan_id", 0);
		}
		else if(type==2){
			// In edit mode the period comes in as a Serializable extra; setView and EditQi read it
			// without a null check.
			zhuanjiatuan_qi = (ZhuanJiaTuan_Qi) getIntent().getSerializableExtra("tuan_qi");
			type_qi = getIntent().getIntExtra("type_qi", 1);
		}
	}
	
	private void initView(){
		layout_start_time = (RelativeLayout)findViewById(R.id.layout_start_time);
		layout_end_time = (RelativeLayout)findViewById(R.id.layout_end_time);
		tv_start_riqi = (TextView)findViewById(R.id.tv_start_riqi);
		tv_start_shijian = (TextView)findViewById(R.id.tv_start_shijian);
		tv_end_riqi = (TextView)findViewById(R.id.tv_end_riqi);
		tv_end_shijian = (TextView)findViewById(R.id.tv_end_shijian);
		et_jiage = (EditText)findViewById(R.id.et_jiage);
		et_min_jc_num = (EditText)findViewById(R.id.et_min_jc_num);
		img_tuihuan = (ImageView)findViewById(R.id.img_tuihuan);
		min_jc_num_tishi = (TextView) findViewById(R.id.min_jc_num_tishi);
		jiage_tishi = (TextView) findViewById(R.id.jiage_tishi);
		tv_start_riqi.setOnClickListener(this);
		tv_start_shijian.setOnClickListener(this);
		tv_end_riqi.setOnClickListener(this);
		tv_end_shijian.setOnClickListener(this);
		// Only these views route their clicks to this activity's onClick switch.
		img_tuihuan.setOnClickListener(this);
		et_jiage.setOnClickListener(this);
		min_jc_num_tishi.setOnClickListener(this);
		jiage_tishi.setOnClickListener(this);
		
		// This replaces the activity listener set on et_jiage above, so a click on the price field
		// only moves the cursor to the end of its text.
		et_jiage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			    //获取新的长度 
	            int Len = et_jiage.getEditableText().toString().length();  
	            et_jiage.setSelection(Len);  
			}
		});
		
		et_min_jc_num.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			    //获取新的长度 
	            int Len = et_min_jc_num.getEditableText().toString().length();  
	            et_min_jc_num.setSelection(Len); 
			}
		});
		
	}
	
	/**
	 * Assumes start_time and end_time strings of at least 16 characters: the first 10 give the
	 * date, with "/" turned into "-", and characters 11 to 15 give HH:mm. For example, "2020/01/02
	 * 13:45:00" shows as "2020-01-02" and "13:45".
	 */
	private void setView(){
		tv_start_riqi.setText(zhuanjiatuan_qi.start_time.substring(0, 10).replace("/", "-"));
		tv_start_shijian.setText(zhuanjiatuan_qi.start_time.substring(11, 16));
		tv_end_riqi.setText(zhuanjiatuan_qi.end_time.substring(0, 10).replace("/", "-"));
		tv_end_shijian.setText(zhuanjiatuan_qi.end_time.substring(11, 16));
		et_jiage.setText(""+zhuanjiatuan_qi.shoufei_qiubi);
		et_min_jc_num.setText(""+zhuanjiatuan_qi.min_jc_num);
		no_refund_on_lose = zhuanjiatuan_qi.no_refund_on_lose;
		setView_tuihuan();
		// In edit mode with type_qi 1 the price and count fields are disabled. The hint views
		// become visible so that a tap on them gives the "cannot modify" toast from onClick.
		if(type_qi == 1){
			et_jiage.setEnabled(false);
			et_min_jc_num.setEnabled(false);
			min_jc_num_tishi.setVisibility(View.VISIBLE);
			jiage_tishi.setVisibility(View.VISIBLE);
		}
	}
	
	private void setView_tuihuan(){
		// 0 shows the switch as on and 1 as off; any other value leaves the image as it was.
		if(no_refund_on_lose==0){
			img_tuihuan.setImageResource(R.drawable.btn_switch_on);
		}
		else if(no_refund_on_lose==1){
			img_tuihuan.setImageResource(R.drawable.btn_switch_off);
		}
	}
	
	/**
	 * Uses the values that TopRightButtonClick_2 has already validated and converted; nothing is
	 * checked again here.
	 */
	private void CreateQi(){
		
		if(dialog_load!=null){
			dialog_load.create().show();	
		}
		VolleyClient.request(new TuanCreateQiRequest(token, tuan_id, start_time, end_time, shoufei_qiubi, 
				min_jc_num, no_refund_on_lose, new Response.Listener<BaseResponse<Void>>() {
					
					@Override
					public void onResponse(BaseResponse<Void> response) {
						if(dialog_load!=null){
							dialog_load.DialogStop();
						}	
						Toast.makeText(Activity_CreateQi.this, "发布成功", 0).show();
						Intent intent = new Intent();
						// Other screens can listen for this action to learn that a period was
						// published; finish() then closes this screen.
						intent.setAction("com.jalvevik.dszuqiu.tuan_creatqi");
						sendBroadcast(intent);
						finish();
				
					}
				}, new Response.ErrorListener() {
					
					@Override
					public void onErrorResponse(VolleyError error) {
						if(dialog_load!=null){
							dialog_load.DialogStop();
						}
						
						// The VolleyError is cast to ResultError so its ResultPacket description
						// can be mapped to a user message by GetErrorMessageByErrorCode.
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(Activity_CreateQi.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), 0).show();
				
					}
				}));
	}
	
	private void EditQi(){
		
		if(dialog_load!=null){
			dialog_load.create().show();	
		}
		// With type_qi 1 the request carries only the period id and end_time; the start time,
		// price, count and refund flag are left out.
		if(type_qi == 1){//只能修改结束时间
			VolleyClient.request(new TuanEditQiRequest(token, zhuanjiatuan_qi.id, 
					end_time, new Response.Listener<BaseResponse<Void>>() {
						
						@Override
						public void onResponse(BaseResponse<Void> response) {
							if(dialog_load!=null){
								dialog_load.DialogStop();
							}	
							Toast.makeText(Activity_CreateQi.this, "修改成功", 0).show();
							Intent intent = new Intent();
							intent.setAction("com.jalvevik.dszuqiu.tuan_editqi");
							sendBroadcast(intent);
							finish();
					
						}
					}, new Response.ErrorListener() {
						
						@Override
						public void onErrorResponse(VolleyError error) {
							if(dialog_load!=null){
								dialog_load.DialogStop();
							}
							
							ResultError resultError = (ResultError) error;
							ResultPacket resultPacket = resultError.result;
							Toast.makeText(Activity_CreateQi.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), 0).show();
					
						}
					}));
		}
		else if(type_qi == 2){
			// With type_qi 2 every editable value is sent, together with the period id.
			VolleyClient.request(new TuanEditQiRequest(token, zhuanjiatuan_qi.id, start_time, 
					end_time, shoufei_qiubi, min_jc_num, no_refund_on_lose, 
					new Response.Listener<BaseResponse<Void>>() {
						
						@Override
						public void onResponse(BaseResponse<Void> response) {
							if(dialog_load!=null){
								dialog_load.DialogStop();
							}	
							Toast.makeText(Activity_CreateQi.this, "修改成功", 0).show();
							Intent intent = new Intent();
							intent.setAction("com.jalvevik.dszuqiu.tuan_editqi");
							sendBroadcast(intent);
							finish();
					
						}
					}, new Response.ErrorListener() {
						
						@Override
						public void onErrorResponse(VolleyError error) {
							if(dialog_load!=null){
								dialog_load.DialogStop();
							}
							
							ResultError resultError = (ResultError) error;
							ResultPacket resultPacket = resultError.result;
							Toast.makeText(Activity_CreateQi.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), 0).show();
					
						}
					}));
		}
		
	}
	
	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		case R.id.tv_start_riqi:
			if(type==1){
				// Each picker opens on the shared dateAndTime fields, so it starts at the last
				// value any picker set, whether start or end, or at the current time if none has
				// been used.
				DatePickerDialog dateDlg = new DatePickerDialog(this,
						d_start, dateAndTime.get(Calendar.YEAR), dateAndTime.get(Calendar.MONTH),dateAndTime.get(Calendar.DAY_OF_MONTH));
				dateDlg.show();
			}
			else if(type==2){
				// In edit mode with type_qi 1 the start date cannot be changed; the tap only shows
				// a toast.
				if(type_qi == 1){
					Toast.makeText(this, "不能修改开始日期", 0).show();
				}
				else{
					DatePickerDialog dateDlg = new DatePickerDialog(this,
							d_start, dateAndTime.get(Calendar.YEAR), dateAndTime.get(Calendar.MONTH),dateAndTime.get(Calendar.DAY_OF_MONTH));
					dateDlg.show();
				}
			}	
			break;
		case R.id.tv_start_shijian:
			if(type==1){
				TimePickerDialog timeDlg = new TimePickerDialog(this, t_start,
						dateAndTime.get(Calendar.HOUR_OF_DAY), dateAndTime.get(Calendar.MINUTE), true);
				timeDlg.show();
			}
			else if(type==2){
				if(type_qi == 1){
					Toast.makeText(this, "不能修改开始时间", 0).show();
				}
				else{
					TimePickerDialog timeDlg = new TimePickerDialog(this, t_start,
							dateAndTime.get(Calendar.HOUR_OF_DAY), dateAndTime.get(Calendar.MINUTE), true);
					timeDlg.show();
				}
			}

			break;
		case R.id.tv_end_riqi:
			DatePickerDialog dateDlg_1 = new DatePickerDialog(this,
					d_end, dateAndTime.get(Calendar.YEAR), dateAndTime.get(Calendar.MONTH),dateAndTime.get(Calendar.DAY_OF_MONTH));
			dateDlg_1.show();
			break;
		case R.id.tv_end_shijian:
			TimePickerDialog timeDlg_1 = new TimePickerDialog(this, t_end,
					dateAndTime.get(Calendar.HOUR_OF_DAY), dateAndTime.get(Calendar.MINUTE), true);
			timeDlg_1.show();
			break;
		// Both hints share one case; they only react when type_qi is 1, and in the create flow
		// (type_qi 0) a tap does nothing.
		case R.id.min_jc_num_tishi:
		case R.id.jiage_tishi:
			if(type_qi == 1){
				Toast.makeText(this, "不能修改", 0).show();
			}
			break;
		case R.id.img_tuihuan:
			if(type_qi == 1){
				Toast.makeText(this, "不能修改", 0).show();
			}
			else{
				// Flips 0 and 1 and then redraws the switch. In the create flow type_qi is 0, so
				// toggling is allowed there.
				if(no_refund_on_lose==1){
					no_refund_on_lose = 0;
				}
				else if(no_refund_on_lose==0){
					no_refund_on_lose = 1;
				}
				setView_tuihuan();
			}
			break;
		}
		
	}
	
	@Override
	public void TopLeftButtonClick() {
		finish();	
	}
	
	@Override
	public void TopRightButtonClick_2() {
		
		// Create flow: the start must be filled in and not in the past, and the end must come
		// after the start. The day difference must be at least 1 and the hour difference at most
		// 168. The count must lie between diff and 3×diff, and the price between 88 and 1888. Each
		// failure shows one toast and stops.
		if(type==1){
			Date curDate =new Date(System.currentTimeMillis());    
			long current = curDate.getTime();
			String start_riqi = tv_start_riqi.getText().toString().trim();
			String start_shijian = tv_start_shijian.getText().toString().trim();
			if(start_riqi.equals("")){
				Toast.makeText(this, "请填写开始时间", 0).show();
			}
			else if(start_shijian.equals("")){
				Toast.makeText(this, "请填写开始时间", 0).show();
			}
			else{
				start_time = MarketUtils.GetLongTime(start_riqi+" "+start_shijian+":00");
				// This comparison has to happen before the conversion on the next line, while
				// start_time and current are both milliseconds.
				if(start_time < current){
					Toast.makeText(this, "开始时间不得低于当前时间", 0).show();
				}
				else{
					start_time = start_time/1000+28800;
					String end_riqi = tv_end_riqi.getText().toString().trim();
					String end_shijian = tv_end_shijian.getText().toString().trim();
					if(end_riqi.equals("")){
						Toast.makeText(this, "请填写结束时间", 0).show();
					}
					else if(end_shijian.equals("")){
						Toast.makeText(this, "请填写结束时间", 0).show();
					}
					else{
						end_time =  MarketUtils.GetLongTime(end_riqi+" "+end_shijian+":00");
						end_time = end_time/1000+28800;
						// Both values now carry the same divide-and-add conversion, so comparing
						// them in seconds gives the same order as comparing the original values.
						if(start_time >= end_time){
							Toast.makeText(this, "结束时间必须大于开始时间", 0).show();
						}
						else{
							// The seconds are multiplied back to milliseconds, including the added
							// 28800, and loaded into Calendars for MarketUtils.dateDiff.
							Date date_begin = new Date(start_time*1000L);//根据时间戳创建时间 
				            Date date_end = new Date(end_time*1000L);  
				            Calendar cal_begin = Calendar.getInstance();
				            cal_begin.setTime(date_begin);
				            Calendar cal_end = Calendar.getInstance();
				            cal_end.setTime(date_end);
				            long diff = MarketUtils.dateDiff("dd", cal_begin, cal_end);
				            // Rejected when the "dd" difference is below 1, or when the "hh"
				            // difference is above 168.
				            if(diff < 1){
				            	Toast.makeText(this, "持续时间不得低于1天", 0).show();
				            }
				            else if(MarketUtils.dateDiff("hh", cal_begin, cal_end) >168){
				            	Toast.makeText(this, "持续时间不得高于7天", 0).show();
				            }
				            else{
									try
									{
										String temp_jc_num = et_min_jc_num.getEditableText().toString().trim();
										// An empty field is reported before parsing; return leaves
										// the whole handler, not just this block.
										if(temp_jc_num.equals("")){
											Toast.makeText(this, "请填写推荐场次", Toast.LENGTH_SHORT).show();
											return;
										}
										min_jc_num = Integer.parseInt(et_min_jc_num.getEditableText().toString().trim());
										if(min_jc_num <=0 )
										{
											Toast.makeText(this, "最少推荐场次必须大于0", Toast.LENGTH_SHORT).show();
											return;
										}
									}
									catch(Exception e)
									{
										et_min_jc_num.setText("");
										Toast.makeText(this, "推荐场次超出范围", Toast.LENGTH_SHORT).show();
										return;
									}
									// The count is bounded by the day difference. For example,
									// diff 3 allows counts from 3 to 9, so 2 fails the first check
									// and 10 fails the second.
									if(min_jc_num < diff){
										Toast.makeText(this, "推荐场次不得低于本期天数乘以1", Toast.LENGTH_SHORT).show();
									}
									else if(min_jc_num > 3*diff){
										Toast.makeText(this, "推荐场次不得高于本期天数乘以3", Toast.LENGTH_SHORT).show();
									}
									else{
										try
										{
											if(et_jiage.getEditableText().toString().trim().equals("")){
												Toast.makeText(this, "请填写本期价格", Toast.LENGTH_SHORT).show();
												return;
											}
											shoufei_qiubi = Integer.parseInt(et_jiage.getEditableText().toString().trim());
											// Accepted prices run from 88 to 1888 inclusive; 87
											// and 1889 each stop with their own toast.
											if(shoufei_qiubi < 88)
											{
												Toast.makeText(this, "本期价格不得低于88球币", Toast.LENGTH_SHORT).show();
												return;
											}
											else if(shoufei_qiubi > 1888){
												Toast.makeText(this, "本期价格不得高于1888球币", Toast.LENGTH_SHORT).show();
												return;
											}
										}
										catch(Exception e)
										{
											et_jiage.setText("");
											Toast.makeText(this, "球币超出范围", Toast.LENGTH_SHORT).show();
											return;
										}
										// Reached only after every check above has passed.
										CreateQi();
						
									}
				            	}
				            }
					}
				}	
								
			}
		}
		else{
			
			// Edit with type_qi 1: the start fields are only parsed, not checked for empty or
			// past, because setView filled them from the existing period. Only the end is
			// validated, against the current time, the start and the same day and hour limits.
			if(type_qi == 1){//只能修改结束时间
				
				String start_riqi = tv_start_riqi.getText().toString().trim();;
				String start_shijian = tv_start_shijian.getText().toString().trim();
				start_time = MarketUtils.GetLongTime(start_riqi+" "+start_shijian+":00");
				start_time = start_time/1000+28800;
				
				String end_riqi = tv_end_riqi.getText().toString().trim();
				String end_shijian = tv_end_shijian.getText().toString().trim();
				if(end_riqi.equals("")){
					Toast.makeText(this, "请填写结束时间", 0).show();
				}
				else if(end_shijian.equals("")){
					Toast.makeText(this, "请填写结束时间", 0).show();
				}
				else{
					Date curDate =new Date(System.currentTimeMillis());    
					long current = curDate.getTime();
					end_time =  MarketUtils.GetLongTime(end_riqi+" "+end_shijian+":00");
					// Here the end, not the start, is compared with the current time, again before
					// the conversion to seconds.
					if(end_time < current){
						Toast.makeText(this, "结束时间不得低于当前时间", 0).show();
					}
					else{
						end_time = end_time/1000+28800;
						if(start_time >= end_time){
							Toast.makeText(this, "结束时间必须大于开始时间", 0).show();
						}
						else{
				
							Date date_begin = new Date(start_time*1000L);//根据时间戳创建时间 
				            Date date_end = new Date(end_time*1000L);  
				            Calendar cal_begin = Calendar.getInstance();
				            cal_begin.setTime(date_begin);
				            Calendar cal_end = Calendar.getInstance();
				            cal_end.setTime(date_end);
				            if(MarketUtils.dateDiff("dd", cal_begin, cal_end) < 1){
				            	Toast.makeText(this, "持续时间不得低于1天", 0).show();
				            }
				            else if(MarketUtils.dateDiff("hh", cal_begin, cal_end) >168){
				            	Toast.makeText(this, "持续时间不得高于7天", 0).show();
				            }
				            else{
				     				
									EditQi();
	
								}
				            }
					}	
								
			
				
				
				
			}
			}
			else if(type_qi == 2){
				// Edit with type_qi 2 repeats the whole create validation and then calls EditQi
				// instead of CreateQi.
				Date curDate =new Date(System.currentTimeMillis());    
				long current = curDate.getTime();
				String start_riqi = tv_start_riqi.getText().toString().trim();
				String start_shijian = tv_start_shijian.getText().toString().trim();
				if(start_riqi.equals("")){
					Toast.makeText(this, "请填写开始时间", 0).show();
				}
				else if(start_shijian.equals("")){
					Toast.makeText(this, "请填写开始时间", 0).show();
				}
				else{
					start_time = MarketUtils.GetLongTime(start_riqi+" "+start_shijian+":00");
					if(start_time < current){
						Toast.makeText(this, "开始时间不得低于当前时间", 0).show();
					}
					else{
						start_time = start_time/1000+28800;
						String end_riqi = tv_end_riqi.getText().toString().trim();
						String end_shijian = tv_end_shijian.getText().toString().trim();
						if(end_riqi.equals("")){
							Toast.makeText(this, "请填写结束时间", 0).show();
						}
						else if(end_shijian.equals("")){
							Toast.makeText(this, "请填写结束时间", 0).show();
						}
						else{
							end_time =  MarketUtils.GetLongTime(end_riqi+" "+end_shijian+":00");
							end_time = end_time/1000+28800;
							
							if(start_time >= end_time){
								Toast.makeText(this, "结束时间必须大于开始时间", 0).show();
							}
							else{
									
								Date date_begin = new Date(start_time*1000L);//根据时间戳创建时间 
					            Date date_end = new Date(end_time*1000L);  
					            Calendar cal_begin = Calendar.getInstance();
					            cal_begin.setTime(date_begin);
					            Calendar cal_end = Calendar.getInstance();
					            cal_end.setTime(date_end);
					            long diff = MarketUtils.dateDiff("dd", cal_begin, cal_end);
					            if(diff < 1){
					            	Toast.makeText(this, "持续时间不得低于1天", 0).show();
					            }
					            else if(MarketUtils.dateDiff("hh", cal_begin, cal_end) >168){
					            	Toast.makeText(this, "持续时间不得高于7天", 0).show();
					            }
					            else{
									try
									{
										String temp_jc_num = et_min_jc_num.getEditableText().toString().trim();
										if(temp_jc_num.equals("")){
											Toast.makeText(this, "请填写推荐场次", Toast.LENGTH_SHORT).show();
											return;
										}
										min_jc_num = Integer.parseInt(et_min_jc_num.getEditableText().toString().trim());
										if(min_jc_num <=0 )
										{
											Toast.makeText(this, "最少推荐场次必须大于0", Toast.LENGTH_SHORT).show();
											return;
										}
									}
									catch(Exception e)
									{
										et_min_jc_num.setText("");
										Toast.makeText(this, "推荐场次超出范围", Toast.LENGTH_SHORT).show();
										return;
									}
									// The same diff to 3×diff bound as in the create flow; for
									// example, 2 days allows counts from 2 to 6.
									if(min_jc_num < diff){
										Toast.makeText(this, "推荐场次不得低于本期天数乘以1", Toast.LENGTH_SHORT).show();
									}
									else if(min_jc_num > 3*diff){
										Toast.makeText(this, "推荐场次不得高于本期天数乘以3", Toast.LENGTH_SHORT).show();
									}
									else{
										try
										{
											if(et_jiage.getEditableText().toString().trim().equals("")){
												Toast.makeText(this, "请填写本期价格", Toast.LENGTH_SHORT).show();
												return;
											}
											shoufei_qiubi = Integer.parseInt(et_jiage.getEditableText().toString().trim());
											
											if(shoufei_qiubi < 88)
											{
												Toast.makeText(this, "本期价格不得低于88球币", Toast.LENGTH_SHORT).show();
												return;
											}
											else if(shoufei_qiubi > 1888){
												Toast.makeText(this, "本期价格不得高于1888球币", Toast.LENGTH_SHORT).show();
												return;
											}
										}
										catch(Exception e)
										{
											et_jiage.setText("");
											Toast.makeText(this, "球币超出范围", Toast.LENGTH_SHORT).show();
											return;
										}
									
										EditQi();
						
					            }
											
								
					            }
								}		
									
								
					}
					}	
			}
			}
			else{
				// For any other type_qi no fields are validated, and EditQi is called directly.
				EditQi();
			}
			
		}	
		
	}

	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		
		 boolean isExit = false;
		 // Back finishes the screen and reports the key as handled; every other key goes to the
		 // superclass.
		 switch (keyCode) {
         case KeyEvent.KEYCODE_BACK:
        	 isExit = true;
             finish();
             break;
		}
       	
	 
     return isExit ? true : super.onKeyDown(keyCode, event);
	}
	
	/**
	 * One Calendar serves all four picker listeners. Each listener sets only its own fields, so
	 * the start and end text views only show whichever part of it their picker changed.
	 */
	Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
	DateFormat fmtDate_start = new SimpleDateFormat("yyyy-MM-dd");
	DateFormat fmtTime_start = new SimpleDateFormat("HH:mm");
	private DatePickerDialog.OnDateSetListener d_start = new DatePickerDialog.OnDateSetListener() {

	 
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Month from the picker is zero-based, which matches Calendar.MONTH, so it is stored
			// unchanged.
			dateAndTime.set(Calendar.YEAR, year);
			dateAndTime.set(Calendar.MONTH, monthOfYear);
			dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			tv_start_riqi.setText(fmtDate_start.format(dateAndTime.getTime()));
		
		}};

		TimePickerDialog.OnTimeSetListener t_start = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				// Only the hour and minute change here; the date fields keep their last picked
				// value, but only HH:mm is formatted into the text view.
				dateAndTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
				dateAndTime.set(Calendar.MINUTE, minute);
				tv_start_shijian.setText(fmtTime_start.format(dateAndTime
						.getTime()));
			}
		};
	
	DateFormat fmtDate_end = new SimpleDateFormat("yyyy-MM-dd");
	DateFormat fmtTime_end = new SimpleDateFormat("HH:mm");
	private DatePickerDialog.OnDateSetListener d_end = new DatePickerDialog.OnDateSetListener() {

	 
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			dateAndTime.set(Calendar.YEAR, year);
			dateAndTime.set(Calendar.MONTH, monthOfYear);
			dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			tv_end_riqi.setText(fmtDate_end.format(dateAndTime.getTime()));
		
		}};

		TimePickerDialog.OnTimeSetListener t_end = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				// This writes into the same Calendar as t_start, so a later start picker opens at
				// the end time just chosen.
				dateAndTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
				dateAndTime.set(Calendar.MINUTE, minute);
				tv_end_shijian.setText(fmtTime_end.format(dateAndTime
						.getTime()));
			}
		};
	@Override
	public void onResume()

	{
		super.onResume();
		// Each resume and pause is passed on to the analytics agent, paired with onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause()

	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
		
}
