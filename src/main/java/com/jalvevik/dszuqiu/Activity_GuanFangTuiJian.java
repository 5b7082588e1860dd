/*
 * Shows a screen of recommended bets fetched from the server in two sections: matches not yet
 * started and matches already ended. onCreate reads the "setting" preferences and token, sets up
 * the loading dialog and views, then sends the request. On success the reply's pair fills the two
 * vectors, and setView_data binds a GuanFangTuiJianAdapter per section over a copy regrouped by
 * initData. The adapter reads the isTag flag set by initData to draw a race header only once per
 * race, and it reads the "choise_name" preference on every bind and click to pick which name
 * variant to show or pass on. Taps open Activity_RaceInfo_New_1 or Activity_JingCaiDetail.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.ListViewForScrollView;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.QueryGuanFangTuiJianRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class Activity_GuanFangTuiJian extends ActivityBase{


	private ImageView img_logo;
	
	private LinearLayout layout_not_started;
	private ListViewForScrollView listview_not_started;
	private LinearLayout layout_ended;
	private ListViewForScrollView listview_ended;
	
	/**
	 * Both vectors stay null until the first successful response; setView_data treats null the
	 * same as empty and hides that section.
	 */
	private Vector<JingCaiInfo> jingcaiVec_notStart;
	private Vector<JingCaiInfo> jingcaiVec_ended;

	private Dialog_Loading_1.Builder dialog_load_1;
	
	/**
	 * Opened in onCreate and read again by the adapter on every bind and click, so a changed
	 * "choise_name" takes effect the next time rows are drawn.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	/**
	 * Read once in onCreate with an empty-string default and sent with the request; it is not
	 * refreshed later in this activity.
	 */
	private String token;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before setContentView; calling it
		// afterwards throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guanfangtuijian);
		
		// The content layout and nav-bar settings are handed to the base class before
		// super.onCreate runs.
		LinearLayout ll = (LinearLayout)findViewById(R.id.layout);
		SetContentLayout(ll);
		super.SetNavTitle("DS足球");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);

		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token", "");
		super.set_currentActivity(Activity_GuanFangTuiJian.this);
		
		// commit() writes isInMain=false synchronously before the rest of onCreate continues.
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		
		// img_yejian comes from the base class; with the default false it stays hidden.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}
		// One builder is created here and reused by every request; the request code checks it for
		// null before using it.
		dialog_load_1 = new Dialog_Loading_1.Builder(Activity_GuanFangTuiJian.this);
		dialog_load_1.setCannel(true);
		
		// initView must run first, because setView and the later response callback both use the
		// views it looks up.
		initView();		
		setView();
		
		QueryGuanFangTuiJian();
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void initView(){
		img_logo = (ImageView)findViewById(R.id.img_logo);

		layout_not_started = (LinearLayout)findViewById(R.id.layout_not_started);
		listview_not_started = (ListViewForScrollView)findViewById(R.id.listview_not_started);
		
		layout_ended = (LinearLayout)findViewById(R.id.layout_ended);
		listview_ended = (ListViewForScrollView)findViewById(R.id.listview_ended);
		
	}
	
	private void setView(){
		// Decodes the logo resource and passes it through MarketUtils.toRoundBitmap before setting
		// it on img_logo.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_about);
		bitmap = MarketUtils.toRoundBitmap(bitmap);
		img_logo.setImageBitmap(bitmap);
	}
	
	private void setView_data(){
		// Each section is shown only when its vector is non-null and non-empty. A new adapter is
		// built over a regrouped copy each time, so a repeat response replaces the old rows.
		if (jingcaiVec_notStart != null && jingcaiVec_notStart.size() > 0){
			layout_not_started.setVisibility(View.VISIBLE);
			GuanFangTuiJianAdapter adapter = new GuanFangTuiJianAdapter(initData(jingcaiVec_notStart));
			listview_not_started.setAdapter(adapter);
		}else{
			layout_not_started.setVisibility(View.GONE);
		}

		if (jingcaiVec_ended != null && jingcaiVec_ended.size() > 0){
			layout_ended.setVisibility(View.VISIBLE);
			GuanFangTuiJianAdapter adapter = new GuanFangTuiJianAdapter(initData(jingcaiVec_ended));
			listview_ended.setAdapter(adapter);
		}else{
			layout_ended.setVisibility(View.GONE);
		}
	
	}

	// Groups entries by race, keeping first-seen race order; the first entry of each race carries the tag
	private Vector<JingCaiInfo> initData(Vector<JingCaiInfo> dataVec){
		Vector<JingCaiInfo> retrunVec = new Vector<JingCaiInfo>();
		// Maps race_id to that race's entries. raceIdVec keeps first-seen order, because HashMap
		// iteration order is unspecified.
		HashMap<Integer, Vector<JingCaiInfo>> hashMap = new HashMap<Integer, Vector<JingCaiInfo>>();
		Vector<Integer> raceIdVec = new Vector<Integer>();

		for (int i = 0; i < dataVec.size(); i++){
			JingCaiInfo model = dataVec.get(i);
			// isTag is written on the caller's objects themselves. For example, races A,B,A give
			// A(isTag true), A(false), B(true).
			if (hashMap.containsKey(model.race_id)){
				Vector<JingCaiInfo> tempVec = hashMap.get(model.race_id);
				model.isTag = false;
				tempVec.add(model);
				hashMap.put(model.race_id, tempVec);
			}else{
				Vector<JingCaiInfo> tempVec = new Vector<JingCaiInfo>();
				model.isTag = true;
				tempVec.add(model);
				hashMap.put(model.race_id, tempVec);
				
				raceIdVec.add(model.race_id);
			}
		}
		
		// Concatenates each race's entries in first-seen race order; entries within one race keep
		// their input order.
		for (int i = 0; i < raceIdVec.size(); i++){
			Vector<JingCaiInfo> tempVec =  hashMap.get(raceIdVec.get(i));
			for (int j = 0; j < tempVec.size(); j++){
				retrunVec.add(tempVec.get(j));
			}
		}
		
		
		return retrunVec;
	}
	
	/**
	 * Renders one bet per row. getItem and getItemId both return the position, not the
	 * JingCaiInfo.
	 */
	public class GuanFangTuiJianAdapter extends BaseAdapter{

		private Vector<JingCaiInfo> dataVec;
		private myHolder holder = new myHolder();
		private Context _context = Activity_GuanFangTuiJian.this;
		private LayoutInflater _mInflater = LayoutInflater.from(Activity_GuanFangTuiJian.this);
		
		public GuanFangTuiJianAdapter(Vector<JingCaiInfo> dataVec){
			this.dataVec = dataVec;
		}
		
		@Override
		public int getCount() {
			return dataVec.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled. A view is inflated only when none is passed in, and its holder
			// travels in the view tag. Any field set in one branch must also be set in the other,
			// or a recycled row keeps old content.
			if (convertView == null){
				convertView = _mInflater.inflate(R.layout.item_wofabude, null);
				
				holder = new myHolder();
				holder.layout_item = (LinearLayout)convertView.findViewById(R.id.layout_item);
				holder.layout_tag = (RelativeLayout)convertView.findViewById(R.id.layout_tag);
				holder.img_country = (ImageView)convertView.findViewById(R.id.img_country);
				holder.tv_tag = (TextView)convertView.findViewById(R.id.tv_tag);
				holder.img_type = (ImageView)convertView.findViewById(R.id.img_type);
				holder.tv_type = (TextView)convertView.findViewById(R.id.tv_type);
				holder.tv_jieguo = (TextView)convertView.findViewById(R.id.tv_jieguo);
				holder.tv_shoufei = (TextView)convertView.findViewById(R.id.tv_shoufei);
				holder.tv_neirong = (TextView)convertView.findViewById(R.id.tv_neirong);				
				holder.tv_gunqiu = (TextView)convertView.findViewById(R.id.tv_gunqiu);
				holder.img_fenxi = (ImageView)convertView.findViewById(R.id.img_fenxi);
				holder.tv_addtime = (TextView)convertView.findViewById(R.id.tv_addtime);
								
				convertView.setTag(holder);
			}else{
				holder = (myHolder)convertView.getTag();
			}
			
			final JingCaiInfo model = dataVec.get(position);
		
			// Only the first entry of each race, as flagged by initData, shows the header; the
			// else branch hides it again on recycled rows.
			if (model.isTag){
				//根据配置，赛事显示 多种 风格
				holder.layout_tag.setVisibility(View.VISIBLE);
				
				// choise_name defaults to 1. Value 1 uses the _st names, 2 the plain names and 3
				// the _sb names; any other value leaves the old text in place. subSequence(0, 16)
				// needs raceTime to have at least 16 characters.
				if (sp.getInt("choise_name", 1) == 1){
					holder.tv_tag.setText(model.leagueName_short+" - "+model.hostName_st+" v "+model.guestName_st
							+" - "+model.raceTime.subSequence(0, 16));
				}else if (sp.getInt("choise_name", 1) == 2){
					holder.tv_tag.setText(model.leagueName_short+" - "+model.hostName+" v "+model.guestName
							+" - "+model.raceTime.subSequence(0, 16));
				}else if (sp.getInt("choise_name", 1) == 3){
					holder.tv_tag.setText(model.leagueName_short+" - "+model.hostName_sb+" v "+model.guestName_sb
							+" - "+model.raceTime.subSequence(0, 16));
				}
				
				
				// The flag URL is built from country_id. Picasso shows guoqi_default until the
				// image loads.
				String country_path = "http://s.images.example/country/m/"+model.country_id+".png";
				Picasso.with(_context)
				.load(country_path)
				.placeholder(R.drawable.guoqi_default)
				.into(holder.img_country);
				
				// The header opens the race screen with race_id. The league name is chosen by
				// choise_name, but here value 1 sends leagueName_standard rather than
				// leagueName_short.
				holder.layout_tag.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_GuanFangTuiJian.this, Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", model.race_id);
						if (sp.getInt("choise_name", 1) == 1){
							intent.putExtra("leagueName", model.leagueName_standard);
						}else if (sp.getInt("choise_name", 1) == 2){
							intent.putExtra("leagueName", model.leagueName);
						}else if (sp.getInt("choise_name", 1) == 3){
							intent.putExtra("leagueName", model.leagueName_sb);
						}
						startActivity(intent);
					}
				});
			}else{
				holder.layout_tag.setVisibility(View.GONE);
			}
			
			
			// Each type string maps to a label with the staked coins (yazhu_coin) and an icon.
			// Half-time types reuse the full-time icons.
			if (model.type.equals("rangfen")){
				holder.tv_type.setText("类型："+"全场 - 让球"+" ("+model.yazhu_coin+"积分)");
				holder.img_type.setImageResource(R.drawable.jingcai_type_rangfen);
			}else if (model.type.equals("daxiao")){
				holder.tv_type.setText("类型："+"全场 - 大小球"+" ("+model.yazhu_coin+"积分)");
				holder.img_type.setImageResource(R.drawable.jingcai_type_daxiao);
			}else if (model.type.equals("corner")){
				holder.tv_type.setText("类型："+"全场 - 角球"+" ("+model.yazhu_coin+"积分)");
				holder.img_type.setImageResource(R.drawable.jingcai_type_corner);
			}else if (model.type.equals("win_lose")){
				holder.tv_type.setText("类型："+"全场 - 胜平负"+" ("+model.yazhu_coin+"积分)");
				holder.img_type.setImageResource(R.drawable.jingcai_type_spf);
			}else if (model.type.equals("half_rangfen")){
				holder.tv_type.setText("类型："+"半场 - 让球"+" ("+model.yazhu_coin+"积分)");
				holder.img_type.setImageResource(R.drawable.jingcai_type_rangfen);
			}else if (model.type.equals("half_daxiao")){
				holder.tv_type.setText("类型："+"半场 - 大小球"+" ("+model.yazhu_coin+"积分)");
				holder.img_type.setImageResource(R.drawable.jingcai_type_daxiao);
			}else if (model.type.equals("half_corner")){
				holder.tv_type.setText("类型："+"半场 - 角球"+" ("+model.yazhu_coin+"积分)");
				holder.img_type.setImageResource(R.drawable.jingcai_type_corner);
			}else if (model.type.equals("half_win_lose")){
				holder.tv_type.setText("类型："+"半场 - 胜平负"+" ("+model.yazhu_coin+"积分)");
				holder.img_type.setImageResource(R.drawable.jingcai_type_spf);
			}

			// The result codes map to labels. "-100" clears both the text and the background;
			// "-10" and "-5" use bg_2, "5" and "10" use bg, and "-50" and "0" use bg_1.
			if (model.jieguo.equals("-100")){
				holder.tv_jieguo.setText("");
				holder.tv_jieguo.setBackgroundDrawable(null);
			}else if (model.jieguo.equals("-50")){
				holder.tv_jieguo.setText("取消");
				holder.tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
			}else if (model.jieguo.equals("-10")){
				holder.tv_jieguo.setText("输");
				holder.tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
			}else if (model.jieguo.equals("-5")){
				holder.tv_jieguo.setText("输半");
				holder.tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
			}else if (model.jieguo.equals("0")){
				holder.tv_jieguo.setText("走");
				holder.tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
			}else if (model.jieguo.equals("5")){
				holder.tv_jieguo.setText("赢半");
				holder.tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
			}else if (model.jieguo.equals("10")){
				holder.tv_jieguo.setText("赢");
				holder.tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
			}
			
			// A fee of zero hides the fee line; any other value shows it in coloured HTML.
			if (model.shoufei_coin == 0){
				holder.tv_shoufei.setVisibility(View.GONE);
			}else{
				holder.tv_shoufei.setVisibility(View.VISIBLE);
				holder.tv_shoufei.setText(Html.fromHtml("收费：<font color='#E45050'>"+model.shoufei_coin+"球币</font>"));
			}
			
			// The pipe is escaped because split takes a regex. Two-way markets use index 0 for
			// "gt" and 1 for "lt"; win/lose uses 0, 1 and 2 for "gt", "eq" and "lt". For example,
			// "1.90|2.00" with "lt" shows "(2.00)". Too few parts throws
			// ArrayIndexOutOfBoundsException.
			String[] peilvArr = model.peilv_all.split("\\|");
			String content = "";
			if (model.type.equals("rangfen") || model.type.equals("half_rangfen")){
				if (model.yazhu.equals("gt")){
					content = "主队"+" "+model.pankou+" ("+peilvArr[0]+")";
				}else if (model.yazhu.equals("lt")){
					// Only the away side of a handicap bet passes pankou through
					// MarketUtils.CheckPankou; every other branch shows pankou unchanged.
					content = "客队"+" "+MarketUtils.CheckPankou(model.pankou)+" ("+peilvArr[1]+")";
				}
			}else if (model.type.equals("daxiao") || model.type.equals("half_daxiao")){
				if (model.yazhu.equals("gt")){
					content = "大于"+" "+model.pankou+" ("+peilvArr[0]+")";
				}else if (model.yazhu.equals("lt")){
					content = "小于"+" "+model.pankou+" ("+peilvArr[1]+")";
				}
			}else if (model.type.equals("corner") || model.type.equals("half_corner")){
				if (model.yazhu.equals("gt")){
					content = "高于"+" "+model.pankou+" ("+peilvArr[0]+")";
				}else if (model.yazhu.equals("lt")){
					content = "低于"+" "+model.pankou+" ("+peilvArr[1]+")";
				}
			}else if (model.type.equals("win_lose")){
				if (model.yazhu.equals("gt")){
					content = "全场主胜 ("+peilvArr[0]+")";
				}else if (model.yazhu.equals("eq")){
					content = "全场平局 ("+peilvArr[1]+")";
				}else if (model.yazhu.equals("lt")){
					content = "全场客胜 ("+peilvArr[2]+")";
				}
			}else if (model.type.equals("half_win_lose")){
				if (model.yazhu.equals("gt")){
					content = "半场主胜 ("+peilvArr[0]+")";
				}else if (model.yazhu.equals("eq")){
					content = "半场平局 ("+peilvArr[1]+")";
				}else if (model.yazhu.equals("lt")){
					content = "半场客胜 ("+peilvArr[2]+")";
				}
			}
			
			holder.tv_neirong.setText("内容："+content);
			// An empty race_status hides the live line. Otherwise MarketUtils.GetGunQiuInfo builds
			// it from the status, goals and corners.
			if (model.race_status.equals("")){
				holder.tv_gunqiu.setVisibility(View.GONE);
			}else{
				holder.tv_gunqiu.setVisibility(View.VISIBLE);
				holder.tv_gunqiu.setText("时刻：" + MarketUtils.GetGunQiuInfo(model.race_status,
						model.host_goal, model.guest_goal,
						model.host_corner, model.guest_corner));
			}
			
			// A non-empty reason only reveals the analysis icon; the reason text itself is not
			// shown in the row.
			if (model.reason.equals("")){
				holder.img_fenxi.setVisibility(View.GONE);
			}else{
				holder.img_fenxi.setVisibility(View.VISIBLE);
			}
			
			// Today's date is formatted with the pattern add_time is assumed to use. In
			// "yyyy/MM/dd HH:mm:ss", characters 0–10 are the date, 11–16 give HH:mm and 5–10 give
			// MM/dd. Same-day entries therefore show the time, and older ones show month and day.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			String nowTime = sdf.format(new Date());// 当前时间
			//判断是否是同一天
			if (nowTime.substring(0, 10).equals(model.add_time.substring(0, 10))){
				holder.tv_addtime.setText(model.add_time.substring(11, 16));
			}else{
				holder.tv_addtime.setText(model.add_time.substring(5, 10));
			}
	
			
			// Opens the detail screen with the names picked by choise_name, the first 16
			// characters of raceTime, from="canturn", is_guanfang=1 and the whole model. The model
			// can be put in the bundle only because JingCaiInfo is Serializable.
			holder.layout_item.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(Activity_GuanFangTuiJian.this, Activity_JingCaiDetail.class);
					if (sp.getInt("choise_name", 1) == 1){
						intent.putExtra("leagueName", model.leagueName_standard);
						intent.putExtra("hostName", model.hostName_st);
						intent.putExtra("guestName", model.guestName_st);
					}else if (sp.getInt("choise_name", 1) == 2){
						intent.putExtra("leagueName", model.leagueName);
						intent.putExtra("hostName", model.hostName);
						intent.putExtra("guestName", model.guestName);
					}else if (sp.getInt("choise_name", 1) == 3){
						intent.putExtra("leagueName", model.leagueName_sb);
						intent.putExtra("hostName", model.hostName_sb);
						intent.putExtra("guestName", model.guestName_sb);
					}
					
					intent.putExtra("racetime", model.raceTime.substring(0, 16));
					intent.putExtra("from", "canturn");
					intent.putExtra("is_guanfang", 1);
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("jingcaiInfo", model);
					intent.putExtras(mBundle);
					startActivity(intent);
				}
			});
			
			return convertView;
		}
		
		public class myHolder{
			public LinearLayout layout_item;
			public RelativeLayout layout_tag;
			public ImageView img_country; //国家国旗
			public TextView tv_tag; //联赛
			public ImageView img_type;
			public TextView tv_type; //类型
			public TextView tv_jieguo;
			public TextView tv_shoufei;
			public TextView tv_neirong;
			public TextView tv_gunqiu;
			public ImageView img_fenxi;
			public TextView tv_addtime;
		}
		
	}
	
	/**
	 * The dialog is shown before the request and stopped in both callbacks. Volley delivers these
	 * callbacks on the main thread, so the views can be touched directly.
	 */
	private void QueryGuanFangTuiJian(){
		if (dialog_load_1 != null){
			dialog_load_1.create().show();
		}
		VolleyClient.request(new QueryGuanFangTuiJianRequest(token, new Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Vector<JingCaiInfo>>>>() {
			public void onResponse(BaseResponse<Pair<Vector<JingCaiInfo>, Vector<JingCaiInfo>>> response) {
				if (dialog_load_1 != null){
					dialog_load_1.DialogStop();
				}
				// The pair's first item fills the not-started section and its second fills the
				// ended section.
				jingcaiVec_notStart = response.model.first;
				jingcaiVec_ended = response.model.second;
				setView_data();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (dialog_load_1 != null){
					dialog_load_1.DialogStop();
				}
				// The cast expects every error delivered here to be a ResultError carrying a
				// ResultPacket. The packet's description is turned into a user message by
				// MarketUtils.GetErrorMessageByErrorCode.
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_GuanFangTuiJian.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}
	
	
	
	/**
	 * The nav bar's left button closes this screen.
	 */
	@Override
	public void TopLeftButtonClick() {
		finish();
	}
	/**
	 * Back finishes the screen and returns true to consume the key; every other key goes to the
	 * base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue;
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK :
			finish();
			returnValue = true;
			break;
		default:
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}
	/**
	 * The MobclickAgent onResume and onPause calls are paired so the analytics library can time
	 * each visit to this screen.
	 */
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
