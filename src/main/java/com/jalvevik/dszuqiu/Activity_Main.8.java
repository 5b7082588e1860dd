package com.jalvevik.dszuqiu;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePicture;
import com.jalvevik.dszuqiu.common.Dialog_Important;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.Dialog_VIP;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import java.io.File;
import java.util.Vector;

//主界面
public class Activity_Main extends Activity_Base implements XListView.IXListViewListener, View.OnClickListener {

	private String token;//用户token
	private boolean isShowLoad = true;
	/**
	 * This controls which list the live tab reloads when the user comes back to it.
	 */
	private int first_index = 1;//首层选项卡：1正在进行，2即将开始，3已结束
	/**
	 * is_hot, is_fav and is_corner are 0 or 1, and at most one of them is 1 at a time.
	 */
	private int is_hot = 0;//直播是否选择热门赛事
	private int is_fav = 0;//直播是否选择我的关注赛事
	private int is_corner = 0;//角球筛选：0未选，1已选
	/**
	 * Each of the upcoming and finished tabs keeps its own page number and refresh type. Switching
	 * to one of those tabs resets its refresh type to 1 but keeps its page.
	 */
	private int page_jjks = 1;
	private int flashtype_jjks = 1;
	private int page_yjjs = 1;
	private int flashtype_yjjs = 1;
	private int third_index = 1;//第三层选项卡：1重要赛事，2国际赛事，3欧洲，4亚洲，5非洲，6美洲，7大洋洲
	
	private int index;//底部选项卡：1直播，2赛程，3数据，4我的
	private RelativeLayout layout_bottom_item1,layout_bottom_item2,layout_bottom_item3,layout_bottom_item4;
	private TextView tv_zhengzaijinxing,tv_jijiangkaishi,tv_yijingjieshu;
	
	private ImageView btn_ss_zhongyao,btn_ss_ouzhou,btn_ss_guoji,btn_ss_yazhou,btn_ss_meizhou,btn_ss_feizhou,btn_ss_dayangzhou;
	private ImageView img_zzjx_corner;
	private Vector<LeaguesInfo> leaguesVec_zhongyao,leaguesVec_ouzhou,leaguesVec_guoji,leaguesVec_yazhou,leaguesVec_meizhou,leaguesVec_feizhou,leaguesVec_dayangzhou;
	
	/**
	 * second_index selects which of the seven date labels is highlighted. It must stay in step
	 * with choiseDay, which is read from that label's tag.
	 */
	private int second_index = 0;//第二层选项卡：0当天，1~6之后第1~6天
	private int page_schedule = 1;
	private int flashtype_schedule = 1;
	private String choiseDay;
	private Vector<DiaryInfo> diaryInfoVec_schedule;
	private TextView tv_schedule_today,tv_schedule_next1,tv_schedule_next2,tv_schedule_next3,
	tv_schedule_next4,tv_schedule_next5,tv_schedule_next6;
	/**
	 * Every date tap resets isChoiseDay to false.
	 */
	private boolean isChoiseDay = false;
	private RelativeLayout layout_schedule_today,layout_schedule_next1,layout_schedule_next2,layout_schedule_next3,
	layout_schedule_next4,layout_schedule_next5,layout_schedule_next6;
	
	private ImageView img_user_head;
	private SharedPreferences sp;
	private LinearLayout layout_top_zzjx, layout_top_jjks, layout_top_yjjs,
			layout_now_1, layout_now_2,layout_now_corner, layout_zzjx_noinfo;
	
	private LinearLayout layout_ss_search;
	
	private TextView tv_main_login;
	private LinearLayout layout_userinfo, layout_user_vip, layout_qiaodao, layout_updatepwd, layout_fav,
			layout_myjingcai, layout_records, layout_crown, layout_vip, layout_exit;
	/**
	 * Covers the deprecated getResources().getColor calls used to highlight filters.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_bottom_item1:
			index =1;
			super.SetTitle("直播");
			super.ShowRightButtonSetBG(false, 0);
			super.ShowRightButtonSetBG(true, R.drawable.btn_main_user_top);
			
			ShowLayout();
			setView();
			
			// Returning to the live tab reloads only the active top tab. For the upcoming and
			// finished tabs the stored page is kept and only the refresh type is reset to 1.
			if(first_index == 1){
				isShowLoad = true;
				QueryScore();
			}
			else if(first_index == 2){
				flashtype_jjks = 1;
				QueryDiary(page_jjks);
			}
			else if(first_index == 3){
				flashtype_yjjs = 1;
				QueryDiary_End(page_yjjs);
			}
			break;
		case R.id.layout_bottom_item2:
			index =2;
			super.SetTitle("赛程");
			super.ShowRightButtonSetBG(false, 0);
			
			super.ShowRightButtonSetBG(true, R.drawable.btn_main_schedule_top);
			
			ShowLayout();
			setView_Schedule();
			
			// Entering the schedule tab resets paging and the list, but keeps choiseDay and
			// second_index from the last visit, so the last chosen day is reloaded.
			page_schedule = 1;
			flashtype_schedule = 2;
			diaryInfoVec_schedule = new Vector<DiaryInfo>();
			QueryDiary_day(choiseDay,page_schedule);
			break;
		case R.id.layout_bottom_item3:
			index =3;
			super.SetTitle("数据");
			super.ShowRightButtonSetBG(false, 0);
			
			super.ShowRightButtonSetBG(false, 0);
			
			layout_bottom_item3.setFocusable(true);
			layout_bottom_item3.setFocusableInTouchMode(true);
			layout_bottom_item3.requestFocus();
			layout_bottom_item3.requestFocusFromTouch();

					
			ShowLayout();
			
			// Each third_index value has its own league cache. A non-empty cache is shown without
			// a request, and a null or empty one triggers a fresh query. The mapping from
			// third_index to query must stay the same as in the btn_ss_* cases below.
			if(third_index ==1){
				if(leaguesVec_zhongyao != null && leaguesVec_zhongyao.size() >0){
					setView_shuju(leaguesVec_zhongyao);
				}
				else{
					QueryLeague(1,0,0,"");
				}
			}
			else if(third_index ==2){
				if(leaguesVec_guoji != null && leaguesVec_guoji.size() >0){
					setView_shuju(leaguesVec_guoji);
				}
				else{
					QueryLeague(0,0,4,"");
				}
			}
			else if(third_index ==3){
				if(leaguesVec_ouzhou != null && leaguesVec_ouzhou.size() >0){
					setView_shuju(leaguesVec_ouzhou);
				}
				else{
					QueryCountry(3);
				}
			}
			else if(third_index ==4){
				if(leaguesVec_yazhou != null && leaguesVec_yazhou.size() >0){
					setView_shuju(leaguesVec_yazhou);
				}
				else{
					QueryCountry(2);
				}
			}
			else if(third_index ==5){
				if(leaguesVec_feizhou != null && leaguesVec_feizhou.size() >0){
					setView_shuju(leaguesVec_feizhou);
				}
				else{
					QueryCountry(4);
				}
			}
			else if(third_index ==6){
				if(leaguesVec_meizhou != null && leaguesVec_meizhou.size() >0){
					setView_shuju(leaguesVec_meizhou);
				}
				else{
					QueryCountry(6);
				}
			}
			else if(third_index ==7){
				if(leaguesVec_dayangzhou != null && leaguesVec_dayangzhou.size() >0){
					setView_shuju(leaguesVec_dayangzhou);
				}
				else{
					QueryCountry(10);
				}
			}
			break;
		case R.id.layout_bottom_item4:
			index =4;
			// index is set to 4 even when there is no token. In that case only the login screen
			// opens, and the title and layout stay as they were.
			if(token == null || token.equals("")){
				Intent intent = new Intent();
				intent.setClass(Activity_Main.this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				Activity_Main.this.startActivity(intent);
			}
			else{
				super.SetTitle("我的");
				super.ShowRightButtonSetBG(false, 0);
				
				super.ShowRightButtonSetBG(false, 0);
				
				ShowLayout();
				setView_me();
				
			}
			break;
		// Both the tab container and its text view are handled, so a tap on either one switches
		// the tab.
		case R.id.layout_top_zzjx:
		case R.id.tv_zhengzaijinxing:
			first_index = 1;
			setView();
			isShowLoad = true;
			QueryScore();
			break;
		case R.id.layout_top_jjks:
		case R.id.tv_jijiangkaishi:
			first_index = 2;
			flashtype_jjks = 1;
			setView();
			QueryDiary(page_jjks);
			break;
		case R.id.layout_top_yjjs:
		case R.id.tv_yijingjieshu:
			first_index = 3;
			flashtype_yjjs = 1;
			setView();
			QueryDiary_End(page_yjjs);
			break;
		case R.id.layout_now_1:
			// Without a token, tapping the hot filter asks the user to log in through a dialog.
			// The corner and followed filters open the login screen directly.
			if(token == null || token.equals("")){
				Dialog_Important.Builder builder = new Dialog_Important.Builder(this);
				builder.setCannel(true);
				builder.setPositiveButton(new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {
			            	Intent intent = new Intent();
							intent.setClass(Activity_Main.this, Activity_Login.class);
							intent.putExtra("from", "Activity_Main");
							Activity_Main.this.startActivity(intent);
			                dialog.dismiss();
			            }
			        });
				builder.create().show();
			}
			else{
				//是会员显示，不是会员弹框提示充值
				if(sp.getInt("is_vip", 0) ==2){
					// The hot, followed and corner filters are mutually exclusive: turning one on
					// clears the other two along with their highlights, and turning it off clears
					// only itself. At most one of is_hot, is_fav and is_corner is ever 1.
					if(is_hot == 0){
						is_hot = 1;
						//显示时变色
						layout_now_1.setBackgroundColor(getResources().getColor(R.color.main_zzjx_left_bg));
						if(is_fav == 1){//如果已经选中我关注的，去掉
							is_fav =0;
							layout_now_2.setBackgroundColor(Color.WHITE);
						}
						if(is_corner ==1){//显示时把角球按钮初始化
							is_corner = 0;
							img_zzjx_corner.setImageResource(R.drawable.corner_filter);
							layout_now_corner.setBackgroundColor(Color.WHITE);
						}
					}
					else if(is_hot == 1){
						is_hot = 0;
						//显示时变色
						layout_now_1.setBackgroundColor(Color.WHITE);
					}
					// Re-apply the live-list filtering after every toggle, so the list always
					// matches the flags just set.
					filtersort_zzjx();
				}
				else{
					Dialog_VIP.Builder builder = new Dialog_VIP.Builder(this);
					builder.setCannel(true);
					builder.setPositiveButton(new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				            	Intent intent = new Intent();
								intent.setClass(Activity_Main.this, Activity_Pay.class);
								intent.putExtra("from", "Activity_Main");
								Activity_Main.this.startActivity(intent);
				                dialog.dismiss();
				            }
				        });
					builder.create().show();
				}
			}
			
			break;
		case R.id.layout_now_corner:
			if(token == null || token.equals("")){
				Intent intent = new Intent();
				intent.setClass(this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
				
			}
			else{
				if(is_corner == 0){
					is_corner = 1;
					//显示时变色
					img_zzjx_corner.setImageResource(R.drawable.corner_filter_click);
					layout_now_corner.setBackgroundColor(getResources().getColor(R.color.main_zzjx_mid_bg));
					if(is_hot == 1){
						is_hot = 0;
						//显示时变色
						layout_now_1.setBackgroundColor(Color.WHITE);
					}
					if(is_fav == 1){
						is_fav = 0;
						layout_now_2.setBackgroundColor(Color.WHITE);
					}
				}
				else if(is_corner == 1){
					is_corner = 0;
					//显示时变色
					img_zzjx_corner.setImageResource(R.drawable.corner_filter);
					layout_now_corner.setBackgroundColor(Color.WHITE);
				}
				filtersort_zzjx();
			}
			break;
		case R.id.layout_now_2:
			if(token == null || token.equals("")){
				Intent intent = new Intent();
				intent.setClass(this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}
			else{
				if(is_fav == 0){
					is_fav = 1;
					//显示时变色
					layout_now_2.setBackgroundColor(getResources().getColor(R.color.main_zzjx_right_bg));
					if(is_hot ==1){//如果已选中热门赛事，去掉
						is_hot = 0;
						//显示时变色
						layout_now_1.setBackgroundColor(Color.WHITE);
					}
					if(is_corner == 1){
						is_corner = 0;
						//显示时变色
						img_zzjx_corner.setImageResource(R.drawable.corner_filter);
						layout_now_corner.setBackgroundColor(Color.WHITE);
					}
				}
				else if(is_fav == 1){
					is_fav = 0;
					//显示时变色
					layout_now_2.setBackgroundColor(Color.WHITE);
				}
				filtersort_zzjx();
			}
			break;
		// Tapping the "no info" area reloads with isShowLoad cleared, whereas tab switches set it
		// to true first.
		case R.id.layout_zzjx_noinfo:
			TurnStart();
			isShowLoad = false;
			QueryScore();
			break;
		case R.id.layout_schedule_today:
			second_index = 0;
			isChoiseDay = false;
			setView_Schedule();
			// The date to query is taken from the tag of the matching date label. The tag must be
			// set before the user can tap, or toString() throws here.
			choiseDay = tv_schedule_today.getTag().toString();
			// Choosing a day restarts paging at page 1 with a new empty list, so rows from the
			// previously chosen day are not mixed in.
			page_schedule = 1;
			flashtype_schedule = 2;
			diaryInfoVec_schedule = new Vector<DiaryInfo>();
			QueryDiary_day(choiseDay,page_schedule);
			break;
		case R.id.layout_schedule_next1:
			second_index = 1;
			isChoiseDay = false;
			setView_Schedule();
			choiseDay = tv_schedule_next1.getTag().toString();
			page_schedule = 1;
			flashtype_schedule = 2;
			diaryInfoVec_schedule = new Vector<DiaryInfo>();
			QueryDiary_day(choiseDay,page_schedule);
			break;
		case R.id.layout_schedule_next2:
			second_index = 2;
			isChoiseDay = false;
			setView_Schedule();
			choiseDay = tv_schedule_next2.getTag().toString();
			page_schedule = 1;
			flashtype_schedule = 2;
			diaryInfoVec_schedule = new Vector<DiaryInfo>();
			QueryDiary_day(choiseDay,page_schedule);
			break;
		case R.id.layout_schedule_next3:
			second_index = 3;
			isChoiseDay = false;
			setView_Schedule();
			choiseDay = tv_schedule_next3.getTag().toString();
			page_schedule = 1;
			flashtype_schedule = 2;
			diaryInfoVec_schedule = new Vector<DiaryInfo>();
			QueryDiary_day(choiseDay,page_schedule);
			break;
		case R.id.layout_schedule_next4:
			second_index = 4;
			isChoiseDay = false;
			setView_Schedule();
			choiseDay = tv_schedule_next4.getTag().toString();
			page_schedule = 1;
			flashtype_schedule = 2;
			diaryInfoVec_schedule = new Vector<DiaryInfo>();
			QueryDiary_day(choiseDay,page_schedule);
			break;
		case R.id.layout_schedule_next5:
			second_index = 5;
			isChoiseDay = false;
			setView_Schedule();
			choiseDay = tv_schedule_next5.getTag().toString();
			page_schedule = 1;
			flashtype_schedule = 2;
			diaryInfoVec_schedule = new Vector<DiaryInfo>();
			QueryDiary_day(choiseDay,page_schedule);
			break;
		case R.id.layout_schedule_next6:
			second_index = 6;
			isChoiseDay = false;
			setView_Schedule();
			choiseDay = tv_schedule_next6.getTag().toString();
			page_schedule = 1;
			flashtype_schedule = 2;
			diaryInfoVec_schedule = new Vector<DiaryInfo>();
			QueryDiary_day(choiseDay,page_schedule);
			break;
		case R.id.layout_ss_search:
			Intent intent1 = new Intent();
			intent1.setClass(this, Activity_Search.class);
			startActivity(intent1);
			break;
		case R.id.btn_ss_zhongyao:
			third_index = 1;
			if(leaguesVec_zhongyao != null && leaguesVec_zhongyao.size() >0){
				setView_shuju(leaguesVec_zhongyao);
			}
			else
				QueryLeague(1,0,0,"");
			break;
		case R.id.btn_ss_guoji:
			third_index = 2;
			if(leaguesVec_guoji != null && leaguesVec_guoji.size() >0){
				setView_shuju(leaguesVec_guoji);
			}
			else{
				QueryLeague(0,0,4,"");
			}
			break;
		case R.id.btn_ss_ouzhou:
			third_index = 3;
			if(leaguesVec_ouzhou != null && leaguesVec_ouzhou.size() >0){
				setView_shuju(leaguesVec_ouzhou);
			}
			else
				QueryCountry(3);
			break;
		case R.id.btn_ss_yazhou:
			third_index = 4;
			if(leaguesVec_yazhou != null && leaguesVec_yazhou.size() >0){
				setView_shuju(leaguesVec_yazhou);
			}
			else
				QueryCountry(2);
			break;
		case R.id.btn_ss_feizhou:
			third_index = 5;
			if(leaguesVec_feizhou != null && leaguesVec_feizhou.size() >0){
				setView_shuju(leaguesVec_feizhou);
			}
			else
				QueryCountry(4);
			break;
		case R.id.btn_ss_meizhou:
			third_index = 6;
			if(leaguesVec_meizhou != null && leaguesVec_meizhou.size() >0){
				setView_shuju(leaguesVec_meizhou);
			}
			else
				QueryCountry(6);
			break;
		case R.id.btn_ss_dayangzhou:
			third_index = 7;
			if(leaguesVec_dayangzhou != null && leaguesVec_dayangzhou.size() >0){
				setView_shuju(leaguesVec_dayangzhou);
			}
			else
				QueryCountry(10);
			break;
		case R.id.img_user_head:
			//选择上传头像方式
			if(token == null || token.equals("")){
				Toast.makeText(this, "请登录后再设置头像", Toast.LENGTH_SHORT).show();
			}
			else{
				Dialog_ChoisePicture.Builder builder_choisepic = new Dialog_ChoisePicture.Builder(this);
				builder_choisepic.setCannel(true);
				builder_choisepic.setCameraButton(new android.content.DialogInterface.OnClickListener() {
		        	
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The camera writes to one fixed file under external storage, so each new
						// photo overwrites the previous userhead.jpg. The directory is created if
						// it is missing.
						File dir = new File(Environment.getExternalStorageDirectory()+"/besget/photo/");
				        if(!dir.exists()){
				        	dir.mkdirs();
				        }
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						File f = new File(dir, "userhead.jpg");
						Uri u = Uri.fromFile(f);
						intent.putExtra("orientation", 0);//设置相机角度为0
						intent.putExtra(MediaStore.EXTRA_OUTPUT, u);//设置照片保存的文件路径
						// Request code 0 marks a camera result, and 1 marks a gallery pick below.
						startActivityForResult(intent, 0);
						dialog.dismiss();
					}
				});
				builder_choisepic.setLocalPicButton(new android.content.DialogInterface.OnClickListener() {
		        	
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//本地相册方式
						Intent intent = new Intent();
				    	/* 开启Pictures画面Type设定为image */
				    	intent.setType("image/*");
				    	/* 使用Intent.ACTION_GET_CONTENT这个Action */
				    	intent.setAction(Intent.ACTION_GET_CONTENT); 
				    	/* 取得相片后返回本画面 */
				    	startActivityForResult(intent, 1);
				    	dialog.dismiss();
					}
				});
				builder_choisepic.create().show();
				
			}
			
			break;
		case R.id.layout_qiaodao:
			UserQiaoDao();
			break;
		case R.id.layout_user_vip:
			//如果非会员，则可以升级
			if(sp.getInt("is_vip", 0) == 0){
				Intent intent_vip = new Intent();
				intent_vip.setClass(this, Activity_Pay.class);
				intent_vip.putExtra("from", "Activity_Main");
				startActivity(intent_vip);
			}
			break;
		case R.id.tv_main_login:
			Intent intent_login = new Intent();
			intent_login.setClass(this, Activity_Login.class);
			intent_login.putExtra("from", "Activity_Main");
			startActivity(intent_login);
			break;
		case R.id.layout_userinfo:
			// The profile, password and followed-matches entries check the token and send a
			// logged-out user to the login screen.
			if(token == null || token.equals("")){
				Intent intent = new Intent();
				intent.setClass(this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}
			else{
				Intent intent_userinfo = new Intent();
				intent_userinfo.setClass(this, Activity_UserInfo.class);
				startActivity(intent_userinfo);	
			}
			break;
		case R.id.layout_updatepwd:
			if(token == null || token.equals("")){
				Intent intent = new Intent();
				intent.setClass(this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}
			else{
				Intent intent_updatepwd = new Intent();
				intent_updatepwd.setClass(this, Activity_UpdatePwd.class);
				startActivity(intent_updatepwd);	
			}
			break;
		case R.id.layout_fav:
			if(token == null || token.equals("")){
				Intent intent = new Intent();
				intent.setClass(this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}
			else{
				Intent intent_myfav = new Intent();
				intent_myfav.setClass(this, Activity_MyFav.class);
				startActivity(intent_myfav);
			}
			break;
		case R.id.layout_myjingcai:
			Intent intent_myjex = new Intent();
			intent_myjex.setClass(this, Activity_MyJingCai.class);
			startActivity(intent_myjex);
			break;
		case R.id.layout_records:
			Intent intent_records = new Intent();
			intent_records.setClass(this, Activity_TransactionRecords.class);
			startActivity(intent_records);
			break;
		case R.id.layout_crown:
			final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(this, 0);
			builder_buycoin.setCannel(true);

			builder_buycoin.setNegativeButton(new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog_buy, int which) {
							dialog_buy.dismiss();
						}
					});
			builder_buycoin.setPositiveButton(new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog_buy,
								int which) {
							// The amount is trimmed first, so input made only of spaces counts as
							// empty. Empty input and amounts under 10, including negatives, are
							// rejected with a toast.
							String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
							if(temp.equals("")){
								Toast.makeText(Activity_Main.this, "金币数量不能为空", Toast.LENGTH_SHORT).show();
							}
							else{
								int tempNum = Integer.parseInt(temp);
								if(tempNum <10){
									Toast.makeText(Activity_Main.this, "金币数量最少为10个", Toast.LENGTH_SHORT).show();
								}
								else{
									BuyCoin(tempNum);
								}
							}
							// The dialog closes on every path, including rejected input, so the
							// user must reopen it to try again.
							dialog_buy.dismiss();
						}
					});

			builder_buycoin.create().show();
			break;
		case R.id.layout_vip:
			Intent intent2 = new Intent();
			intent2.setClass(this, Activity_Pay.class);
			intent2.putExtra("from", "Activity_Main");
			startActivity(intent2);
			break;
		case R.id.layout_exit:
			//退出
			Dialog_Model.Builder builder1 = new Dialog_Model.Builder(
					Activity_Main.this);
			builder1.setCannel(true);
			builder1.setMessage("确定退出?");
			builder1.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});
			builder1.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							// Logout runs only after the user confirms in the dialog.
							UserLoginOut();
							dialog.dismiss();
						}
					});
			builder1.create().show();
			break;
		default:
			break;
		}
	}
	
}
