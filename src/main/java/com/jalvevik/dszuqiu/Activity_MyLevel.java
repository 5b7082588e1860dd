/*
 * Shows the signed-in user's level and the list of level tasks, all fetched in a single request.
 * onCreate configures the base-class nav bar, reads the token from the "setting" preferences and
 * calls GetUserLevel. On success, the callback stores the model in userLevelInfo, fills the header
 * through setView, builds dataVec in initData and attaches a MyLevelAdapter. The order matters:
 * setView, initData and the adapter all read userLevelInfo, and the adapter reads dataVec. The
 * list therefore stays empty until the response arrives, and on failure only a toast appears.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.ListViewForScrollView;
import com.jalvevik.dszuqiu.common.RaceSortComparator_level;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.TaskInfo;
import com.jalvevik.dszuqiu.model.UserLevelInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.GetUserLevelRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.Vector;

public class Activity_MyLevel extends ActivityBase{

	private ImageView img_user_level;
	private TextView tv_user_level,tv_user_level_1;
	private ListViewForScrollView listview_level;
	
	private SharedPreferences sp;
	private String token;
	private SharedPreferences.Editor editor;
	private Dialog_Loading.Builder dialog_load_1;
	
	/**
	 * Null until the success callback assigns it; every method that renders the level reads it.
	 */
	private UserLevelInfo userLevelInfo;
	/**
	 * Built by initData as eleven entries, always with the qiandao_level task at index 0.
	 */
	private Vector<TaskInfo> dataVec;
	/**
	 * Made visible only in the success callback, so the content appears only after data has
	 * loaded.
	 */
	private LinearLayout container;
	
	/**
	 * SetContentLayout and the nav settings are applied before super.onCreate is called, and the
	 * token is read afterwards.
	 */
	public void onCreate(Bundle savedInstanceState){
		requestWindowFeature(Window.FEATURE_NO_TITLE);//设置window无标题
		setContentView(R.layout.activity_mylevel);
		container=(LinearLayout)findViewById(R.id.layout);
		SetContentLayout(container);
		super.SetNavTitle("我的等级");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		
		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token","");
		
		super.set_currentActivity(this);
		
		// commit writes isInMain=false synchronously before the request starts.
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		// The inherited img_yejian view follows the xianshi_yejian flag, which defaults to false
		// and so hides it.
		if(sp.getBoolean("xianshi_yejian", false)){
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}
		// Created before GetUserLevel, because that method shows this dialog and both callbacks
		// stop it.
		dialog_load_1 = new Dialog_Loading.Builder(Activity_MyLevel.this);
		initView();
		GetUserLevel();
		
		
	}

	

	/**
	 * The dialog builder is stopped and nulled here; since both request callbacks null-check it, a
	 * response arriving after destroy skips the dialog.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(dialog_load_1!=null){
			dialog_load_1.DialogStop();
			dialog_load_1 = null;
		}
	}



	//初始化View控件
	private void initView(){
		img_user_level = (ImageView)findViewById(R.id.img_user_level);
		tv_user_level = (TextView)findViewById(R.id.tv_user_level);
		tv_user_level_1 = (TextView)findViewById(R.id.tv_user_level_1);
		listview_level = (ListViewForScrollView)findViewById(R.id.listview_level);
	}
	
	/**
	 * Adds the ten tasks, sorts them with RaceSortComparator_level, and then inserts qiandao_level
	 * at index 0. Inserting after the sort keeps that task at the top whatever the comparator
	 * does: the ten sorted entries shift to indexes 1..10 and getCount returns 11.
	 */
	private void initData(){
		dataVec = new Vector<TaskInfo>();
		dataVec.add(new TaskInfo("buy_vip", userLevelInfo.buy_vip));
		dataVec.add(new TaskInfo("buy_qiubi", userLevelInfo.buy_qiubi));
		dataVec.add(new TaskInfo("post_comment", userLevelInfo.post_comment));
		dataVec.add(new TaskInfo("post_jingcai", userLevelInfo.post_jingcai));
		dataVec.add(new TaskInfo("post_dongtai", userLevelInfo.post_dongtai));
		dataVec.add(new TaskInfo("has_email", userLevelInfo.has_email));
		dataVec.add(new TaskInfo("has_connects", userLevelInfo.has_connects));
		dataVec.add(new TaskInfo("has_following", userLevelInfo.has_following));
		dataVec.add(new TaskInfo("has_follower", userLevelInfo.has_follower));
		dataVec.add(new TaskInfo("has_share", userLevelInfo.has_share));
		
		RaceSortComparator_level conparator = new RaceSortComparator_level();
		Collections.sort(dataVec, conparator);
		dataVec.add(0, new TaskInfo("qiandao_level", userLevelInfo.qiandao_level));
	}

	/**
	 * Picks a badge by level band: up to 9 uses user_level_1, 10–19 uses user_level_2, 20–29 uses
	 * user_level_3, and 30 or more uses user_level_4. The four conditions cover every int, so
	 * negatives fall into the first band. For example, level 25 shows user_level_3 with "Lv.25" in
	 * both text views, while level 30 or above hides tv_user_level and fills only tv_user_level_1.
	 */
	private void setView(){
		if(userLevelInfo.level<=9){
			img_user_level.setImageResource(R.drawable.user_level_1);
			tv_user_level.setVisibility(View.VISIBLE);
			tv_user_level.setText("Lv."+userLevelInfo.level );
			tv_user_level_1.setText("Lv."+userLevelInfo.level );
			// The font is loaded from assets again on each call to setView.
			Typeface tf= Typeface.createFromAsset(getAssets(),"fonts/ChaparralPro_Italic.TTF");
			tv_user_level.setTypeface(tf);
			tv_user_level_1.setTypeface(tf);
		}else if(userLevelInfo.level>=10&&userLevelInfo.level<=19){
			img_user_level.setImageResource(R.drawable.user_level_2);
			tv_user_level.setVisibility(View.VISIBLE);
			tv_user_level.setText("Lv."+userLevelInfo.level );
			tv_user_level_1.setText("Lv."+userLevelInfo.level );
			Typeface tf= Typeface.createFromAsset(getAssets(),"fonts/ChaparralPro_Italic.TTF");
			tv_user_level.setTypeface(tf);
			tv_user_level_1.setTypeface(tf);
		}else if(userLevelInfo.level>=20&&userLevelInfo.level<=29){
			img_user_level.setImageResource(R.drawable.user_level_3);
			tv_user_level.setVisibility(View.VISIBLE);
			tv_user_level.setText("Lv."+userLevelInfo.level );
			tv_user_level_1.setText("Lv."+userLevelInfo.level );
			Typeface tf= Typeface.createFromAsset(getAssets(),"fonts/ChaparralPro_Italic.TTF");
			tv_user_level.setTypeface(tf);
			tv_user_level_1.setTypeface(tf);
		}else if(userLevelInfo.level>=30){
			img_user_level.setImageResource(R.drawable.user_level_4);
			tv_user_level.setVisibility(View.GONE);
			tv_user_level_1.setText("Lv."+userLevelInfo.level );
			Typeface tf= Typeface.createFromAsset(getAssets(),"fonts/ChaparralPro_Italic.TTF");
			tv_user_level_1.setTypeface(tf);
		}
	}
	
	//获取用户积分等级任务
		private void GetUserLevel(){
			if(dialog_load_1!=null){
				dialog_load_1.create().show();
			}
			VolleyClient.request(new GetUserLevelRequest(token, new Response.Listener<BaseResponse<UserLevelInfo>>() {

				@Override
				public void onResponse(BaseResponse<UserLevelInfo> response) {
					if(dialog_load_1!=null){
						dialog_load_1.DialogStop();
					}
					// Assigned before setView and initData, because both dereference it.
					userLevelInfo = response.model;
					container.setVisibility(View.VISIBLE);
					setView();//设置顶部用户等级
					
					initData();
					
					// A new adapter is attached on every successful response, and it reads the
					// dataVec just built.
					MyLevelAdapter myAdapter = new MyLevelAdapter();
					listview_level.setAdapter(myAdapter);
				}
			}, new Response.ErrorListener() {
				
				@Override
				public void onErrorResponse(VolleyError error) {
					if(dialog_load_1!=null){
						dialog_load_1.DialogStop();
					}
					// The error is cast to ResultError, and the packet's description is mapped to
					// display text by MarketUtils.GetErrorMessageByErrorCode.
					ResultError resultError = (ResultError) error;
					ResultPacket resultPacket = resultError.result;
					Toast.makeText(Activity_MyLevel.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
				}
			}));
						
		}
		
		/**
		 * Binds rows with the view-holder pattern, reading dataVec and userLevelInfo from the
		 * enclosing activity at bind time; the typeface is loaded only once, in the constructor.
		 */
		public class MyLevelAdapter extends BaseAdapter{
			/**
			 * Reassigned on every getView call, either to a fresh holder or to the recycled view's
			 * tag.
			 */
			private myHolder holder = new myHolder();
			private TaskInfo model ;
			private LayoutInflater _mInflater;
			private Typeface tf ;
			public MyLevelAdapter(){
				_mInflater = LayoutInflater.from(Activity_MyLevel.this);
				tf = Typeface.createFromAsset(getAssets(),"fonts/ChaparralPro_Italic.TTF");
			}
			@Override
			public int getCount() {
				return dataVec.size();
			}

			/**
			 * Returns the boxed position instead of the task, so code that needs the TaskInfo must
			 * index dataVec.
			 */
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
				model = dataVec.get(position);
				// Inflates and tags a new holder only when there is no recycled view; otherwise it
				// reuses the tag.
				if(convertView==null){
					convertView = _mInflater.inflate(R.layout.item_mylevel, null);
					holder = new myHolder();
					holder.tv_des = (TextView)convertView.findViewById(R.id.tv_des);
					holder.tv_level = (TextView)convertView.findViewById(R.id.tv_level);
					holder.tv_is_done = (TextView)convertView.findViewById(R.id.tv_is_done);
					convertView.setTag(holder);
				}else{
					holder=(myHolder) convertView.getTag();
				}
				// The qiandao row appends the sign-in count in grey HTML and, when is_daily is
				// non-zero, shows "+Lv." plus qiandao_level. Other rows show a fixed "+Lv.1"
				// together with "已升级". Each branch sets both visibilities because a recycled row
				// keeps whatever the previous row left.
				if(model.title.equals("qiandao_level")){
					holder.tv_des.setText(Html.fromHtml(MarketUtils.GetLevelDesByENName(model.title)+"<font color='#909396' size='5'>(已签"+userLevelInfo.qiandao_times+"次)</font>"));
					if(model.is_daily==0){
						holder.tv_level.setVisibility(View.GONE);
						holder.tv_is_done.setVisibility(View.VISIBLE);
						holder.tv_is_done.setText("未升级");
					}else{
						holder.tv_level.setVisibility(View.VISIBLE);
						holder.tv_is_done.setVisibility(View.GONE);
						
						holder.tv_level.setText("+Lv."+userLevelInfo.qiandao_level);
						holder.tv_level.setTypeface(tf);
					}
				}else{
					holder.tv_des.setText(MarketUtils.GetLevelDesByENName(model.title));
					if(model.is_daily==0){
						holder.tv_level.setVisibility(View.GONE);
						holder.tv_is_done.setVisibility(View.VISIBLE);
						holder.tv_is_done.setText("未升级");
					}else{
						holder.tv_level.setVisibility(View.VISIBLE);
						holder.tv_is_done.setVisibility(View.VISIBLE);
						holder.tv_is_done.setText("已升级");
						holder.tv_level.setText("+Lv.1");
						holder.tv_level.setTypeface(tf);
					}
				}
				
				return convertView;
			}
			
			
			public class myHolder{
				public TextView tv_des;
				public TextView tv_level;
				public TextView tv_is_done;
			}
			
		}
	
	
	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	/**
	 * Back finishes the activity and reports the key as handled; other keys go to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isRegistered = true;
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			finish();
		}else{
			isRegistered = super.onKeyDown(keyCode, event);
		}
		return isRegistered;
	}

	/**
	 * MobclickAgent.onResume here and onPause below form the pair used for session timing.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);       //统计时长
	}
	@Override
	public void onPause() {
		super.onPause();		
		MobclickAgent.onPause(this);  //友盟统计时长
	}
}
