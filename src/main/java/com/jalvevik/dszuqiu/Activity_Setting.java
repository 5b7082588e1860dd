/*
 * Shows and edits the app's match-list, alert, push and display settings, all kept in the
 * "setting" SharedPreferences file. setView reads the stored values into the switch images and
 * into a set of int fields. A tap takes one of two paths. With no login token, it writes the
 * preference directly and sends a broadcast. With a token, it changes one int field and sends a
 * SettingRequest carrying all twelve fields; on success or failure, setView redraws everything
 * from the stored values.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.SettingRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Each clickable row or switch is routed through the single onClick below, which dispatches on the
 * view id.
 */
public class Activity_Setting extends ActivityBase implements View.OnClickListener{
	private LinearLayout layout_sort_time;
	private ImageView img_sort_time;
	private LinearLayout layout_sort_leagueName;
	private ImageView img_sort_leagueName;
	
	private LinearLayout layout_tishi_shengyin;
	private LinearLayout layout_tishi_zhendong;
	private LinearLayout layout_tishi_tanchuang;
	
	private ImageView img_tishi_shengyin;
	private ImageView img_tishi_zhendong;
	private ImageView img_tishi_tanchuang;
	private ImageView img_tishi_woguanzhu;
	private ImageView img_xianshi_siheyi;
	
	private LinearLayout layout_name_biaozhun;
	private LinearLayout layout_name_365;
	private LinearLayout layout_name_SB;
	
	private ImageView img_name_biaozhun;
	private ImageView img_name_365;
	private ImageView img_name_SB;
	private ImageView img_xianshi_jiaoqiu;
	private ImageView img_xianshi_yejian;
	private ImageView img_pingbilaba;
	
	private RelativeLayout layout_share;
	private RelativeLayout layout_bangzhu;

	private ImageView img_tuisong_qiangdui_lose;
	private ImageView img_tuisong_jiaoqiu;
	
	/**
	 * Request state mirrors the stored preferences. race_sort_by is 0 for the time row and 1 for
	 * the league-name row, and display_name is 1, 2 or 3. The others are 0 or 1. All twelve go
	 * into every SettingRequest, so a single tap resends the whole set.
	 */
	private int race_sort_by;
	private int goal_notice_shengyin;
	private int goal_notice_zhendong;
	private int goal_notice_tanchuang;
	private int goal_notice_only_faved;
	private int push_on_fav;
	private int push_on_qiangdui_lose;
	private int push_on_corner;
	private int display_half_handicap;
	private int display_corner_on_timeline;
	private int ignore_laba_comment;
	private int display_name;
	private SharedPreferences sp;
	private ImageView img_tuisong;
	/**
	 * An empty or null token is treated throughout as logged out; that decides between the
	 * local-write path and the SettingRequest path in every handler.
	 */
	private String token;
	
	/**
	 * Filled from string resources in onCreate and passed to MarketUtils.openShare when the share
	 * row is tapped.
	 */
	private String share_url="";
	private String share_title="";
	private String share_content="";
	
	/**
	 * Reassigned from sp.edit() before each local write, and each write is committed at once
	 * rather than batched.
	 */
	private SharedPreferences.Editor editor;
	
	
	/**
	 * Loading dialog shown while a SettingRequest is in flight; onDestroy nulls it, which is why
	 * every callback checks it for null before stopping it.
	 */
	private Dialog_Loading_2.Builder dialog_load;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView, or Android throws when the
		// window is already decorated.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_setting);
        LinearLayout layout = (LinearLayout) this.findViewById(R.id.layout);
        SetContentLayout(layout);
		// Title, button visibility and background are set before super.onCreate, so they are
		// already in place when the base class's onCreate runs.
		super.SetNavTitle("设置");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton_2(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);

		super.set_currentActivity(this);
		sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);
		// Missing key gives "", which the handlers treat as logged out.
		token = sp.getString("token", "");
		editor = sp.edit();
		// Records that the main screen is not in front while this screen is open.
		editor.putBoolean("isInMain", false);
		editor.commit();
		// img_yejian is an inherited view; it is shown or hidden here from the stored night-mode
		// flag, and that is done only once, on create.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if(is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}
		// The second right-hand button reads "restore defaults"; TopRightButtonClick_2 handles its
		// tap.
		super.ShowRightButtonSetText_2(true, "恢复默认", R.drawable.btn_fabu_bg, R.color.bottom_color_on);
		share_url = this.getResources().getString(R.string.app_share);
		share_title = this.getResources().getString(R.string.app_share_title);
		share_content = this.getResources().getString(R.string.app_share_content);
		
		dialog_load = new Dialog_Loading_2.Builder(this);
		// Lets the loading dialog be cancelled by the user.
		dialog_load.setCannel(true);
		
		// initView must run first, because setView writes images into the views it looks up.
		initView();
		setView();
	}
	
	@Override
	protected void onRestart() {
		// Re-reading the token here means that after returning from the login screen, the
		// logged-in switches and their fields are filled by setView.
		super.onRestart();
		token = sp.getString("token", "");
		setView();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Stopping the dialog avoids leaving it attached to a finished activity; setting it to
		// null makes late network callbacks skip the dialog.
		if(dialog_load != null){
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}
	
	/**
	 * Looks up every settings view and registers this activity as the click listener for the rows
	 * and switches that onClick handles.
	 */
	private void initView(){
		layout_sort_time = (LinearLayout)this.findViewById(R.id.layout_sort_time);
		img_sort_time = (ImageView)this.findViewById(R.id.img_sort_time);
		layout_sort_leagueName = (LinearLayout)this.findViewById(R.id.layout_sort_leagueName);
		img_sort_leagueName = (ImageView)this.findViewById(R.id.img_sort_leagueName);
		
		layout_tishi_shengyin = (LinearLayout)this.findViewById(R.id.layout_tishi_shengyin);
		layout_tishi_zhendong = (LinearLayout)this.findViewById(R.id.layout_tishi_zhendong);
		layout_tishi_tanchuang = (LinearLayout)this.findViewById(R.id.layout_tishi_tanchuang);
		
		img_tishi_shengyin = (ImageView)this.findViewById(R.id.img_tishi_shengyin);
		img_tishi_zhendong = (ImageView)this.findViewById(R.id.img_tishi_zhendong);
		img_tishi_tanchuang = (ImageView)this.findViewById(R.id.img_tishi_tanchuang);
		img_tishi_woguanzhu = (ImageView)this.findViewById(R.id.img_tishi_woguanzhu);
		img_tuisong = (ImageView)this.findViewById(R.id.img_tuisong);
		
		img_xianshi_siheyi = (ImageView)this.findViewById(R.id.img_xianshi_siheyi);
		img_xianshi_yejian = (ImageView)this.findViewById(R.id.img_xianshi_yejian);
		img_xianshi_jiaoqiu = (ImageView)this.findViewById(R.id.img_xianshi_jiaoqiu);
		
		img_tuisong_qiangdui_lose = (ImageView)this.findViewById(R.id.img_tuisong_qiangdui_lose);
		img_tuisong_jiaoqiu = (ImageView)this.findViewById(R.id.img_tuisong_jiaoqiu);
		
		img_pingbilaba = (ImageView)this.findViewById(R.id.img_pingbilaba);
		
		layout_share = (RelativeLayout)this.findViewById(R.id.layout_share);
		
		layout_bangzhu = (RelativeLayout)this.findViewById(R.id.layout_bangzhu);
		
		layout_sort_time.setOnClickListener(this);
		layout_sort_leagueName.setOnClickListener(this);
		layout_tishi_shengyin.setOnClickListener(this);
		layout_tishi_zhendong.setOnClickListener(this);
		layout_tishi_tanchuang.setOnClickListener(this);
		img_tishi_woguanzhu.setOnClickListener(this);
		img_tuisong.setOnClickListener(this);
		img_xianshi_siheyi.setOnClickListener(this);
		img_xianshi_yejian.setOnClickListener(this);
		layout_share.setOnClickListener(this);
		img_xianshi_jiaoqiu.setOnClickListener(this);
		img_tuisong_qiangdui_lose.setOnClickListener(this);
		layout_bangzhu.setOnClickListener(this);
		img_tuisong_jiaoqiu.setOnClickListener(this);
		img_pingbilaba.setOnClickListener(this);
		
		layout_name_biaozhun = (LinearLayout)this.findViewById(R.id.layout_name_biaozhun);
		layout_name_365 = (LinearLayout)this.findViewById(R.id.layout_name_365);
		layout_name_SB = (LinearLayout)this.findViewById(R.id.layout_name_sb);
		img_name_biaozhun = (ImageView)this.findViewById(R.id.img_name_biaozhun);
		img_name_365 = (ImageView)this.findViewById(R.id.img_name_365);
		img_name_SB = (ImageView)this.findViewById(R.id.img_name_sb);
		layout_name_biaozhun.setOnClickListener(this);
		layout_name_365.setOnClickListener(this);
		layout_name_SB.setOnClickListener(this);
		
	}
	
	/**
	 * Rebuilds the request fields and the switch images from SharedPreferences. Each flag has its
	 * own default; for example, sound defaults to true and vibration to false. Called after every
	 * server reply, so the stored values always win over field edits.
	 */
	private void setView(){
		// Any stored sorttype other than 0 selects the league-name row; for example, 1 or 5 both
		// give race_sort_by = 1.
		if(sp.getInt("sorttype", 0) ==0){
			race_sort_by = 0;
			img_sort_time.setImageResource(R.drawable.quanxuan_click);
			img_sort_leagueName.setImageResource(R.drawable.quanxuan_normal);
		}else{
			race_sort_by = 1;
			img_sort_time.setImageResource(R.drawable.quanxuan_normal);
			img_sort_leagueName.setImageResource(R.drawable.quanxuan_click);
		}
		
		if(sp.getBoolean("tishi_shengyin", true)){
			goal_notice_shengyin = 1;
			img_tishi_shengyin.setImageResource(R.drawable.quanxuan_click);
		}else{
			goal_notice_shengyin = 0;
			img_tishi_shengyin.setImageResource(R.drawable.quanxuan_normal);
		}
		
		if(sp.getBoolean("tishi_zhendong", false)){
			goal_notice_zhendong = 1;
			img_tishi_zhendong.setImageResource(R.drawable.quanxuan_click);
		}else{
			goal_notice_zhendong = 0;
			img_tishi_zhendong.setImageResource(R.drawable.quanxuan_normal);
		}
		
		if(sp.getBoolean("tishi_hengfu", true)){
			goal_notice_tanchuang = 1;
			img_tishi_tanchuang.setImageResource(R.drawable.quanxuan_click);
		}else{
			goal_notice_tanchuang = 0;
		    img_tishi_tanchuang.setImageResource(R.drawable.quanxuan_normal);
		}
		
		// While logged out, the three logged-in switches are drawn off and their fields are not
		// assigned. The fields keep their previous values, which are only sent once a token exists
		// and onRestart has run setView again.
		if(token == null || token.equals("")){
			img_tishi_woguanzhu.setImageResource(R.drawable.btn_switch_off);
		}else{
			if(sp.getBoolean("tishi_woguanzhu", false)){
				goal_notice_only_faved = 1;
				img_tishi_woguanzhu.setImageResource(R.drawable.btn_switch_on);
			}else{
				goal_notice_only_faved = 0;
				img_tishi_woguanzhu.setImageResource(R.drawable.btn_switch_off);
			}
		}
		
		if(token == null || token.equals("")){
			img_tuisong.setImageResource(R.drawable.btn_switch_off);
		}else{
			// The push switch defaults to on (true) when the key is absent, unlike the other
			// logged-in switches.
			if(sp.getBoolean("tuisong", true)){
				push_on_fav = 1;
				img_tuisong.setImageResource(R.drawable.btn_switch_on);
			}else{
				push_on_fav = 0;
				img_tuisong.setImageResource(R.drawable.btn_switch_off);
			}
		}
	
		if(token == null || token.equals("")){
			img_tuisong_qiangdui_lose.setImageResource(R.drawable.btn_switch_off);
		}else{
			// Locked unless the user is a VIP or at level 20 or above. For example, is_vip 0 with
			// level 19 is locked and forces the field to 0; is_vip 0 with level 20, or is_vip 1
			// with any level, reads the stored flag.
			if(sp.getInt("is_vip", 0)<=0 && sp.getInt("level", 0)<20){
				push_on_qiangdui_lose = 0;
				img_tuisong_qiangdui_lose.setImageResource(R.drawable.btn_switch_off);
			}else{
				if(sp.getBoolean("tuisong_qiangdui_lose", false)){
					push_on_qiangdui_lose = 1;
					img_tuisong_qiangdui_lose.setImageResource(R.drawable.btn_switch_on);
				}else{
					push_on_qiangdui_lose = 0;
					img_tuisong_qiangdui_lose.setImageResource(R.drawable.btn_switch_off);
				}
			}
		}
		
		if(token == null || token.equals("")){
			img_tuisong_jiaoqiu.setImageResource(R.drawable.btn_switch_off);
		}else{
			if(sp.getInt("is_vip", 0)<=0 && sp.getInt("level", 0)<20){
				push_on_corner = 0;
				img_tuisong_jiaoqiu.setImageResource(R.drawable.btn_switch_off);
			}else{
				if(sp.getBoolean("tuisong_corner", false)){
					push_on_corner = 1;
					img_tuisong_jiaoqiu.setImageResource(R.drawable.btn_switch_on);
				}else{
					push_on_corner = 0;
					img_tuisong_jiaoqiu.setImageResource(R.drawable.btn_switch_off);
				}
			}
		}
		
		
		if(sp.getBoolean("xianshi_siheyi", false)){
			display_half_handicap = 1;
			img_xianshi_siheyi.setImageResource(R.drawable.btn_switch_on);
		}else{
			display_half_handicap = 0;
		    img_xianshi_siheyi.setImageResource(R.drawable.btn_switch_off);
		}
		
		// Night mode has no request field; only the image is updated here.
		if(sp.getBoolean("xianshi_yejian", false)){
			img_xianshi_yejian.setImageResource(R.drawable.btn_switch_on);
		}else{
		    img_xianshi_yejian.setImageResource(R.drawable.btn_switch_off);
		}
		
		if(sp.getBoolean("xianshi_jiaoqiu", false)){
			display_corner_on_timeline = 1;
			img_xianshi_jiaoqiu.setImageResource(R.drawable.btn_switch_on);
		}else{
			display_corner_on_timeline = 0;
			img_xianshi_jiaoqiu.setImageResource(R.drawable.btn_switch_off);
		}
		
		if(sp.getBoolean("ignore_laba_comment", false)){
			ignore_laba_comment = 1;
			img_pingbilaba.setImageResource(R.drawable.btn_switch_on);
		}else{
			ignore_laba_comment = 0;
			img_pingbilaba.setImageResource(R.drawable.btn_switch_off);
		}
		
		// choise_name defaults to 2. If the stored value is outside 1 to 3, no branch matches,
		// display_name keeps its previous value and no name image changes.
		if(sp.getInt("choise_name", 2) == 1){
			display_name = 1;
			img_name_biaozhun.setImageResource(R.drawable.quanxuan_click);
			img_name_365.setImageResource(R.drawable.quanxuan_normal);
			img_name_SB.setImageResource(R.drawable.quanxuan_normal);
		}else if(sp.getInt("choise_name", 2) == 2){
			display_name = 2;
			img_name_biaozhun.setImageResource(R.drawable.quanxuan_normal);
			img_name_365.setImageResource(R.drawable.quanxuan_click);
			img_name_SB.setImageResource(R.drawable.quanxuan_normal);
		}else if(sp.getInt("choise_name", 2) == 3){
			display_name = 3;
			img_name_biaozhun.setImageResource(R.drawable.quanxuan_normal);
			img_name_365.setImageResource(R.drawable.quanxuan_normal);
			img_name_SB.setImageResource(R.drawable.quanxuan_click);
		}
	}
		
	/**
	 * Highlights one of the three name rows without touching prefs or fields; used only on the
	 * logged-out path, where the stored value is written right after.
	 */
	private void setView_choiseName(int choiseName){
		if(choiseName == 1){
			img_name_biaozhun.setImageResource(R.drawable.quanxuan_click);
			img_name_365.setImageResource(R.drawable.quanxuan_normal);
			img_name_SB.setImageResource(R.drawable.quanxuan_normal);
		}else if(choiseName == 2){
			img_name_biaozhun.setImageResource(R.drawable.quanxuan_normal);
			img_name_365.setImageResource(R.drawable.quanxuan_click);
			img_name_SB.setImageResource(R.drawable.quanxuan_normal);
		}else if(choiseName == 3){
			img_name_biaozhun.setImageResource(R.drawable.quanxuan_normal);
			img_name_365.setImageResource(R.drawable.quanxuan_normal);
			img_name_SB.setImageResource(R.drawable.quanxuan_click);
		}
	}
	
	/**
	 * Sends the defaults placed in the fields by operateSetting. On success it broadcasts every
	 * display-related change at once, since any of them may have changed.
	 */
	private void UserSetting_default(){
		if(dialog_load != null){
			// create() builds a new dialog on each call, so the dialog is rebuilt per request.
			dialog_load.create().show();
		}
		VolleyClient.request(new SettingRequest(this, token, race_sort_by, goal_notice_shengyin, goal_notice_zhendong,
				goal_notice_tanchuang, goal_notice_only_faved, push_on_fav, display_half_handicap, 
				display_corner_on_timeline,display_name,push_on_qiangdui_lose, push_on_corner,ignore_laba_comment,
				new Response.Listener<BaseResponse<Void>>(){

					@Override
					public void onResponse(BaseResponse<Void> response) {
						if(dialog_load != null){
							dialog_load.DialogStop();
						}
						// Only the sort, four-in-one, corner and name broadcasts are sent. Alert
						// and push defaults get no broadcast, only the redraw by setView.
						Toast.makeText(Activity_Setting.this, "设置成功", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.zhibo.sorttype");
						// Listeners receive the new sort value in the "sorttype" extra; the other
						// two display broadcasts carry no extra.
						intent.putExtra("sorttype", race_sort_by);
						sendBroadcast(intent);
						
						Intent intent3 = new Intent();
						intent3.setAction("com.jalvevik.dszuqiu.xianshi_siheyi");
						sendBroadcast(intent3);
						
						Intent intent5 = new Intent();
						intent5.setAction("com.jalvevik.dszuqiu.xianshi_jiaoqiu");
						sendBroadcast(intent5);
						
						Intent intent7 = new Intent();
						intent7.setAction("com.jalvevik.dszuqiu.choise_name");
						intent7.putExtra("choise_name", display_name);
						sendBroadcast(intent7);
						setView();
					}
					
				},new Response.ErrorListener(){

					@Override
					public void onErrorResponse(VolleyError error) {
						if(dialog_load != null){
							dialog_load.DialogStop();
						}
						// setView rebuilds the fields from the stored values, so the reset
						// values placed by operateSetting are not sent with a later request.
						setView();
						ResultError re = (ResultError) error;
						ResultPacket pkt = re.result;
						Toast.makeText(Activity_Setting.this, MarketUtils.GetErrorMessageByErrorCode(pkt.getDescription()), Toast.LENGTH_SHORT).show();
					}
					
				}
		));
	}
	
	/**
	 * Sends all twelve fields after onClick has changed one of them. operat_type says which change
	 * was made, so success can give matching feedback: 1 sort, 2 sound, 3 vibration, 4 popup, 5
	 * only-followed alerts, 6 push, 7 four-in-one, 8 corners, 9 name style, 10 strong-team-losing
	 * push, 11 corner push, 12 hide-laba comments.
	 */
	private void UserSetting(final int operat_type){
		if(dialog_load != null){
			dialog_load.create().show();
		}
		VolleyClient.request(new SettingRequest(this, token, race_sort_by, goal_notice_shengyin, goal_notice_zhendong,
				goal_notice_tanchuang, goal_notice_only_faved, push_on_fav, display_half_handicap, 
				display_corner_on_timeline,display_name,push_on_qiangdui_lose, push_on_corner,ignore_laba_comment,
				new Response.Listener<BaseResponse<Void>>(){

					@Override
					public void onResponse(BaseResponse<Void> response) {
						if(dialog_load != null){
							dialog_load.DialogStop();
						}
						// Codes 5, 6, 10, 11 and 12 match no branch here; they get no toast or
						// broadcast, only the redraw below.
						if(operat_type == 1){
							Intent intent = new Intent();
							intent.setAction("com.jalvevik.zhibo.sorttype");
							intent.putExtra("sorttype", race_sort_by);
							sendBroadcast(intent);
						}else if(operat_type == 2){
							// The toast reports the value just sent. For example,
							// goal_notice_shengyin 0 shows the sound-off message.
							if(goal_notice_shengyin == 0){
								Toast.makeText(Activity_Setting.this, "声音提示已关闭", Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(Activity_Setting.this, "声音提示已打开", Toast.LENGTH_SHORT).show();
							}
						}else if(operat_type == 3){
							if(goal_notice_zhendong == 0){
								Toast.makeText(Activity_Setting.this, "震动提示已关闭", Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(Activity_Setting.this, "震动提示已打开", Toast.LENGTH_SHORT).show();
							}
						}else if(operat_type == 4){
							if(goal_notice_tanchuang == 0){
								Toast.makeText(Activity_Setting.this, "弹窗提示已关闭", Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(Activity_Setting.this, "弹窗提示已打开", Toast.LENGTH_SHORT).show();
							}
						}else if(operat_type == 7){
							Intent intent = new Intent();
							intent.setAction("com.jalvevik.dszuqiu.xianshi_siheyi");
							sendBroadcast(intent);
						}else if(operat_type == 8){
							Intent intent = new Intent();
							intent.setAction("com.jalvevik.dszuqiu.xianshi_jiaoqiu");
							sendBroadcast(intent);
						}else if(operat_type == 9){
							Intent intent = new Intent();
							intent.setAction("com.jalvevik.dszuqiu.choise_name");
							intent.putExtra("choise_name", display_name);
							sendBroadcast(intent);
						}
						// Redraws from stored values after each success; what the switches then
						// show depends on what SharedPreferences holds at this point.
						setView();
					}
					
				},new Response.ErrorListener(){

					@Override
					public void onErrorResponse(VolleyError error) {
						// On failure setView rebuilds the fields from the stored values, so the
						// field changed in onClick reverts and the images still show the previous state.
						if(dialog_load != null){
							dialog_load.DialogStop();
						}
						setView();
						ResultError re = (ResultError) error;
						ResultPacket pkt = re.result;
						Toast.makeText(Activity_Setting.this, MarketUtils.GetErrorMessageByErrorCode(pkt.getDescription()), Toast.LENGTH_SHORT).show();
					}
					
				}
		));
	}
	
	@Override
	public void onClick(View v) {
		Intent intent ;
		switch (v.getId()) {
		case R.id.layout_share:
			MarketUtils.openShare(Activity_Setting.this, Activity_Setting.this,share_title, share_content, share_url, "");
			break;
		case R.id.layout_bangzhu:
			intent = new Intent();
			intent.setClass(Activity_Setting.this, Activity_Help.class);
			startActivity(intent);
			break;
		case R.id.layout_xieyi:
			intent = new Intent();
			intent.setClass(Activity_Setting.this, Activity_Agreement.class);
			startActivity(intent);
			break;
		case R.id.layout_fankui:
			intent = new Intent();
			intent.setClass(Activity_Setting.this, Activity_Feedback.class);
			startActivity(intent);
			break;
		case R.id.layout_sort_leagueName:
			// Tapping the row that is already selected does nothing, so no request or broadcast is
			// sent for an unchanged sort.
			if(sp.getInt("sorttype", 0) == 1){
				
			}else{
				// Logged-out path: the images are updated by hand here because setView is not
				// called on this path.
				if(token == null || token.equals("")){
					img_sort_time.setImageResource(R.drawable.quanxuan_normal);
					img_sort_leagueName.setImageResource(R.drawable.quanxuan_click);
					editor = sp.edit();
					editor.putInt("sorttype", 1);
					editor.commit();
					Intent intent5 = new Intent();
					intent5.setAction("com.jalvevik.zhibo.sorttype");
					intent5.putExtra("sorttype", 1);
					sendBroadcast(intent5);
				}else{
					// Logged-in path: only the field changes now; stored value and images follow
					// from setView once the request returns.
					race_sort_by = 1;
					UserSetting(1);
				}
			}
			break;
		case R.id.layout_sort_time:
			if(sp.getInt("sorttype", 0) == 0){
				
			}else{
				if(token == null || token.equals("")){
					img_sort_time.setImageResource(R.drawable.quanxuan_click);
					img_sort_leagueName.setImageResource(R.drawable.quanxuan_normal);
					editor = sp.edit();
					editor.putInt("sorttype", 0);
					editor.commit();
					Intent intent5 = new Intent();
					intent5.setAction("com.jalvevik.zhibo.sorttype");
					intent5.putExtra("sorttype", 0);
					sendBroadcast(intent5);
				}else{
					race_sort_by = 0;
				    UserSetting(1);
				}
			}
			break;
		case R.id.layout_name_biaozhun:
			// Same already-selected check, using the same default of 2 as setView, so with nothing
			// stored a tap on the middle row does nothing.
			if(sp.getInt("choise_name", 2) == 1){
				
			}else{
				if(token == null || token.equals("")){
					setView_choiseName(1);
					editor = sp.edit();
					editor.putInt("choise_name", 1);
					editor.commit();
					Intent intent5 = new Intent();
					intent5.setAction("com.jalvevik.dszuqiu.choise_name");
					intent5.putExtra("choise_name", 1);
					sendBroadcast(intent5);
				}else{
					display_name = 1;
				    UserSetting(9);
				}
			}
			break;
		case R.id.layout_name_365:
			if(sp.getInt("choise_name", 2) == 2){
				
			}else{
				if(token == null || token.equals("")){
					setView_choiseName(2);
					editor = sp.edit();
					editor.putInt("choise_name", 2);
					editor.commit();
					Intent intent5 = new Intent();
					intent5.setAction("com.jalvevik.dszuqiu.choise_name");
					intent5.putExtra("choise_name", 2);
					sendBroadcast(intent5);
				}else{
					display_name = 2;
				    UserSetting(9);
				}
			}
			break;
		case R.id.layout_name_sb:
			if(sp.getInt("choise_name", 2) == 3){
				
			}else{
				if(token == null || token.equals("")){
					setView_choiseName(3);
					editor = sp.edit();
					editor.putInt("choise_name", 3);
					editor.commit();
					Intent intent5 = new Intent();
					intent5.setAction("com.jalvevik.dszuqiu.choise_name");
					intent5.putExtra("choise_name", 3);
					sendBroadcast(intent5);
				}else{
					display_name = 3;
				    UserSetting(9);
				}
			}
			break;
		case R.id.img_xianshi_jiaoqiu:
			// The corner display switch is available logged out; only the write path differs, not
			// the permission.
			if(sp.getBoolean("xianshi_jiaoqiu", false)){
				if(token == null || token.equals("")){
					img_xianshi_jiaoqiu.setImageResource(R.drawable.btn_switch_off);
					editor = sp.edit();
					editor.putBoolean("xianshi_jiaoqiu", false);
					editor.commit();
					
					Intent intent5 = new Intent();
					intent5.setAction("com.jalvevik.dszuqiu.xianshi_jiaoqiu");
					sendBroadcast(intent5);
				}else{
					display_corner_on_timeline = 0;
				    UserSetting(8);
				}
			}else{
				if(token == null || token.equals("")){
					img_xianshi_jiaoqiu.setImageResource(R.drawable.btn_switch_on);
					editor = sp.edit();
					editor.putBoolean("xianshi_jiaoqiu", true);
					editor.commit();
					
					Intent intent5 = new Intent();
					intent5.setAction("com.jalvevik.dszuqiu.xianshi_jiaoqiu");
					sendBroadcast(intent5);
				}else{
					display_corner_on_timeline = 1;
					UserSetting(8);
				}
			}
			break;
		case R.id.img_xianshi_siheyi:
			if(sp.getBoolean("xianshi_siheyi", false)){
				if(token == null || token.equals("")){
					img_xianshi_siheyi.setImageResource(R.drawable.btn_switch_off);
					editor = sp.edit();
					editor.putBoolean("xianshi_siheyi", false);
					editor.commit();
					
					Intent intent5 = new Intent();
					intent5.setAction("com.jalvevik.dszuqiu.xianshi_siheyi");
					sendBroadcast(intent5);
				}else{
					display_half_handicap = 0;
				    UserSetting(7);
				}
			}else{
				if(token == null || token.equals("")){
					img_xianshi_siheyi.setImageResource(R.drawable.btn_switch_on);
					editor = sp.edit();
					editor.putBoolean("xianshi_siheyi", true);
					editor.commit();
					
					Intent intent5 = new Intent();
					intent5.setAction("com.jalvevik.dszuqiu.xianshi_siheyi");
					sendBroadcast(intent5);
				}else{
					display_half_handicap = 1;
					UserSetting(7);
				}
			}
			
			break;
		case R.id.img_pingbilaba:
			// Hiding laba comments requires login; a logged-out tap opens the login screen, tagged
			// with "from" so it knows this screen sent it.
			if(token == null || token.equals("")){
				
				intent = new Intent();
				intent.setClass(this, Activity_Login.class);
				intent.putExtra("from", "Activity_Setting");
				startActivity(intent);
			}else{
				// Same VIP or level-20 rule as in setView; locked users get a dialog whose confirm
				// button opens the VIP purchase screen instead of toggling anything.
				if(sp.getInt("is_vip", 0)<=0 && sp.getInt("level", 0)<20){
					Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
					builder.setCannel(true);
					builder.setMessage("仅对VIP或Lv.20级以上用户开放");
					builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("确定",new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent();
							intent.setClass(Activity_Setting.this, Activity_PayVIP.class);
							intent.putExtra("from", "Activity_Setting");
							Activity_Setting.this.startActivity(intent);
							dialog.dismiss();
						}
					});
					builder.create().show();
				}else{
					// Sends the opposite of the stored flag: stored true sends 0, stored false
					// sends 1.
					if(sp.getBoolean("ignore_laba_comment", false)){
						ignore_laba_comment = 0;
						UserSetting(12);
					}else{
						ignore_laba_comment = 1;
						UserSetting(12);
					}
				}
			}
			break;
		case R.id.layout_tishi_shengyin:
			// Sound defaults to on, so with nothing stored the first tap turns it off.
			if(sp.getBoolean("tishi_shengyin", true)){
				if(token == null || token.equals("")){
					img_tishi_shengyin.setImageResource(R.drawable.quanxuan_normal);
					editor = sp.edit();
					editor.putBoolean("tishi_shengyin", false);
					editor.commit();
					// The logged-out path gives its own toast, matching the toast UserSetting
					// shows for code 2.
					Toast.makeText(Activity_Setting.this, "声音提示已关闭", Toast.LENGTH_SHORT).show();
				}else{
					goal_notice_shengyin = 0;
					UserSetting(2);
				}
				
			}else{
				if(token == null || token.equals("")){
					img_tishi_shengyin.setImageResource(R.drawable.quanxuan_click);
					editor = sp.edit();
					editor.putBoolean("tishi_shengyin", true);
					editor.commit();
					Toast.makeText(Activity_Setting.this, "声音提示已打开", Toast.LENGTH_SHORT).show();
				}else{
					goal_notice_shengyin = 1;
					UserSetting(2);
				}
			}
			break;
		case R.id.layout_tishi_tanchuang:
			if(sp.getBoolean("tishi_hengfu", true)){
				if(token == null || token.equals("")){
					img_tishi_tanchuang.setImageResource(R.drawable.quanxuan_normal);
					editor = sp.edit();
					editor.putBoolean("tishi_hengfu", false);
					editor.commit();
					Toast.makeText(Activity_Setting.this, "弹窗提示已关闭", Toast.LENGTH_SHORT).show();
				}else{
					goal_notice_tanchuang = 0;
					UserSetting(4);
				}
				
			}else{
				if(token == null || token.equals("")){
					img_tishi_tanchuang.setImageResource(R.drawable.quanxuan_click);
					editor = sp.edit();
					editor.putBoolean("tishi_hengfu", true);
					editor.commit();
					Toast.makeText(Activity_Setting.this, "弹窗提示已打开", Toast.LENGTH_SHORT).show();
				}else{
					goal_notice_tanchuang = 1;
					UserSetting(4);
				}
			}	
			break;
		case R.id.layout_tishi_zhendong:
			if(sp.getBoolean("tishi_zhendong", false)){
				if(token == null || token.equals("")){
					img_tishi_zhendong.setImageResource(R.drawable.quanxuan_normal);
					editor = sp.edit();
					editor.putBoolean("tishi_zhendong", false);
					editor.commit();
					Toast.makeText(Activity_Setting.this, "震动提示已关闭", Toast.LENGTH_SHORT).show();
				}else{
					goal_notice_zhendong = 0;
					UserSetting(3);
				}
				
			}else{
				if(token == null || token.equals("")){
					img_tishi_zhendong.setImageResource(R.drawable.quanxuan_click);
					editor = sp.edit();
					editor.putBoolean("tishi_zhendong", true);
					editor.commit();
					Toast.makeText(Activity_Setting.this, "震动提示已打开", Toast.LENGTH_SHORT).show();
				}else{
					goal_notice_zhendong = 1;
					UserSetting(3);
				}
			}	
			break;
		case R.id.img_tishi_woguanzhu:
			// Only-followed alerts need a login; unlike the VIP switches there is no level check.
			if(token == null || token.equals("")){
				
				intent = new Intent();
				intent.setClass(this, Activity_Login.class);
				intent.putExtra("from", "Activity_Setting");
				startActivity(intent);
			}else{
				if(sp.getBoolean("tishi_woguanzhu", false)){
					goal_notice_only_faved = 0;
					UserSetting(5);
				}else{
					goal_notice_only_faved = 1;
					UserSetting(5);
				}
			}
			break;
		case R.id.img_tuisong:
			if(token == null || token.equals("")){
				
				intent = new Intent();
				intent.setClass(this, Activity_Login.class);
				intent.putExtra("from", "Activity_Setting");
				startActivity(intent);
			}else{
				// Flips against a default of true, matching setView, so the first tap with nothing
				// stored sends push_on_fav = 0.
				if(sp.getBoolean("tuisong", true)){
					push_on_fav = 0;
					UserSetting(6);
				}else{
					push_on_fav = 1;
					UserSetting(6);
				}
			}
			break;
		case R.id.img_tuisong_qiangdui_lose:
			if(token == null || token.equals("")){
				
				intent = new Intent();
				intent.setClass(this, Activity_Login.class);
				intent.putExtra("from", "Activity_Setting");
				startActivity(intent);
			}else{
				// Strong-team-losing push uses the same VIP or level-20 gate as the other premium
				// switches.
				if(sp.getInt("is_vip", 0)<=0 && sp.getInt("level", 0)<20){
					Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
					builder.setCannel(true);
					builder.setMessage("仅对VIP或Lv.20级以上用户开放");
					builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("确定",new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent();
							intent.setClass(Activity_Setting.this, Activity_PayVIP.class);
							intent.putExtra("from", "Activity_Setting");
							Activity_Setting.this.startActivity(intent);
							dialog.dismiss();
						}
					});
					builder.create().show();
				}else{
					if(sp.getBoolean("tuisong_qiangdui_lose", false)){
						push_on_qiangdui_lose = 0;
						UserSetting(10);
					}else{
						push_on_qiangdui_lose = 1;
						UserSetting(10);
					}
				}
			}
			break;
		case R.id.img_tuisong_jiaoqiu:
			if(token == null || token.equals("")){
				
				intent = new Intent();
				intent.setClass(this, Activity_Login.class);
				intent.putExtra("from", "Activity_Setting");
				startActivity(intent);
			}else{
				// Corner push is gated the same way and toggles push_on_corner for code 11.
				if(sp.getInt("is_vip", 0)<=0 && sp.getInt("level", 0)<20){
					Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
					builder.setCannel(true);
					builder.setMessage("仅对VIP或Lv.20级以上用户开放");
					builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("确定",new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent();
							intent.setClass(Activity_Setting.this, Activity_PayVIP.class);
							intent.putExtra("from", "Activity_Setting");
							Activity_Setting.this.startActivity(intent);
							dialog.dismiss();
						}
					});
					builder.create().show();
				}else{
					if(sp.getBoolean("tuisong_corner", false)){
						push_on_corner = 0;
						UserSetting(11);
					}else{
						push_on_corner = 1;
						UserSetting(11);
					}
				}
			}
			break;
		case R.id.img_xianshi_yejian:
			// Night mode is always stored locally, logged in or not, and is never part of a
			// SettingRequest; the broadcast lets other screens apply it.
			if(sp.getBoolean("xianshi_yejian", false)){
				img_xianshi_yejian.setImageResource(R.drawable.btn_switch_off);
				editor = sp.edit();
				editor.putBoolean("xianshi_yejian", false);
				editor.commit();
				Intent intent5 = new Intent();
				intent5.setAction("com.jalvevik.dszuqiu.xianshi_yejian");
				sendBroadcast(intent5);
			}else{
				img_xianshi_yejian.setImageResource(R.drawable.btn_switch_on);
				editor = sp.edit();
				editor.putBoolean("xianshi_yejian", true);
				editor.commit();
				Intent intent5 = new Intent();
				intent5.setAction("com.jalvevik.dszuqiu.xianshi_yejian");
				sendBroadcast(intent5);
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
		Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
		builder.setCannel(true);
		builder.setMessage("恢复默认？");
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("确定",new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				operateSetting();
				dialog.dismiss();
			}
		});
		builder.create().show();	
	}
	
	/**
	 * Restores defaults. Logged out, it writes them straight to prefs and redraws. Logged in, it
	 * places them in all twelve fields and sends them with UserSetting_default.
	 */
	private void operateSetting(){
		if(token == null || token.equals("")){
			
			// The local reset covers sort, sound, vibration, popup, four-in-one, corners and name
			// style only; the only-followed, push, hide-laba and night-mode values stay as stored.
			editor = sp.edit();
			editor.putInt("sorttype", 0);
			editor.commit();
			Intent intent = new Intent();
			intent.setAction("com.jalvevik.zhibo.sorttype");
			intent.putExtra("sorttype", 0);
			sendBroadcast(intent);
			
			// Sound, vibration and popup are written without a broadcast, while the display
			// settings each send one.
			editor = sp.edit();
			editor.putBoolean("tishi_shengyin", true);
			editor.commit();
			
			editor = sp.edit();
			editor.putBoolean("tishi_zhendong", false);
			editor.commit();
			
			editor = sp.edit();
			editor.putBoolean("tishi_hengfu", true);
			editor.commit();
			
			editor = sp.edit();
			editor.putBoolean("xianshi_siheyi", false);
			editor.commit();
			Intent intent3 = new Intent();
			intent3.setAction("com.jalvevik.dszuqiu.xianshi_siheyi");
			sendBroadcast(intent3);
			
			editor = sp.edit();
			editor.putBoolean("xianshi_jiaoqiu", false);
			editor.commit();
			Intent intent5 = new Intent();
			intent5.setAction("com.jalvevik.dszuqiu.xianshi_jiaoqiu");
			sendBroadcast(intent5);
			
			editor = sp.edit();
			editor.putInt("choise_name", 2);
			editor.commit();
			Intent intent7 = new Intent();
			intent7.setAction("com.jalvevik.dszuqiu.choise_name");
			intent7.putExtra("choise_name", 2);
			sendBroadcast(intent7);
			// Needed here because this path edits prefs without touching the images.
			setView();
		}else{
			// Defaults sent to the server: sort 0, name style 2, sound and popup on, push on fav
			// on; every other flag is 0.
			race_sort_by = 0;
			display_name = 2;
			display_corner_on_timeline = 0;
			display_half_handicap = 0;
			ignore_laba_comment = 0;
			goal_notice_shengyin = 1;
			goal_notice_tanchuang = 1;
			goal_notice_zhendong = 0;
			goal_notice_only_faved = 0;
			push_on_fav = 1;
			push_on_qiangdui_lose = 0;
			push_on_corner = 0;
			
			UserSetting_default();
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen directly and consumes the key; other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reports this screen's resume and pause to the Umeng analytics SDK, which needs both
		// calls for its session timing.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
