package com.jalvevik.dszuqiu;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Main screen with live scores, upcoming, finished, schedule and league tabs. All list and
 * preference updates arrive through the handler below, so they run on the thread that created it.
 */
public class Activity_Main extends Activity_Base implements  View.OnClickListener, XListView.IXListViewListener{

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private DSApplication application;
	private Dialog_Loading.Builder dialog_load;
	private boolean isShowLoad = true;
	
	private int index;
	private int first_index = 1;
	
	private int sorttype =1;

	//购买金币
	private double buyMoney;
	private String trx_id;

	//界面
	private ImageView img_zzjx_refresh;
	private LinearLayout layout_zzjx_noinfo;
	private XListView list_race_zzjx;
	private ZhengzaiJinxingAdapter adapter_zzjx;
	private JiJiangKaiShiAdapter adapter_jjks;
	private YiJingJieShuAdapter adapter_yjjs;
	private ScheduleAdapter adapter_schedule;
	
	//正在进行
	private Vector<ScoreInfo> scoreInfoVec;
	private Vector<ScoreInfo> showPushMsgVec;
	
	//自动刷新
	private MyTimerTask myTask;
    
	//将要开始
	private XListView list_diary_jjks;
	private int per_page = 20;
	private int page_jjks = 1;
	private int total_jjks;
	private int flashtype_jjks = 1;
	
	private Vector<DiaryInfo> diaryInfoVec;
	
	//已经结束
	private XListView list_diary_yjjs;
	private int page_yjjs = 1;
	private int total_yjjs;
	private int flashtype_yjjs = 1;
	
	private Vector<DiaryInfo> diaryInfoVec_end;
	
	//赛程
	private XListView list_schedule;
	private LinearLayout layout_schedule_noinfo;
	private int page_schedule = 1;
	private int total_schedule;
	private int flashtype_schedule = 1;
	
	private Vector<DiaryInfo> diaryInfoVec_schedule;
	
	//联赛
	private XListView list_saishi;
	private String searchKey;
	private int third_index = 1;
	private Vector<LeaguesInfo> leaguesVec_zhongyao;
	private Vector<LeaguesInfo> leaguesVec_guoji;
	private Vector<LeaguesInfo> leaguesVec_ouzhou;
	private Vector<LeaguesInfo> leaguesVec_yazhou;
	private Vector<LeaguesInfo> leaguesVec_feizhou;
	private Vector<LeaguesInfo> leaguesVec_meizhou;
	private Vector<LeaguesInfo> leaguesVec_dayangzhou;
	private Vector<LeaguesInfo> leaguesVec_search;
	
//Handler
	private Handler handler = new Handler(){
		// Dispatches on msg.what. msg.obj's type depends on the code: a score, diary or league
		// Vector, a race id, a photo URL, a coin count or a UserInfo.
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 100:
					break;
				case 101:
					if (dialog_load!=null) {
						dialog_load.DialogStop();
					}
					if (!isShowLoad) {
						img_zzjx_refresh.clearAnimation();
					}
					
					list_race_zzjx.stopRefresh();
					list_race_zzjx.stopLoadMore();
					
					Vector<ScoreInfo> vector = (Vector<ScoreInfo>) msg.obj;
					// An empty live list means a first load, so the response is only filtered.
					// Later loads are merged by id so goal flags and push alerts can be worked
					// out.
					if (scoreInfoVec.size()<=0) {
						for (int i = 0; i < vector.size(); i++) {
							ScoreInfo model = vector.get(i);
							// Status "-1" or "全" marks a match that should not appear in the live
							// list, so it is skipped.
							if (model.status.equals("-1")||model.status.equals("全")) {
							}else {
								scoreInfoVec.add(model);
							}
						}
						
						if (scoreInfoVec.size()<=0) {
							list_race_zzjx.setVisibility(View.GONE);
							layout_zzjx_noinfo.setVisibility(View.VISIBLE);
						}else {
							list_race_zzjx.setVisibility(View.VISIBLE);
							layout_zzjx_noinfo.setVisibility(View.GONE);
							application.set_scoreInfoVec(scoreInfoVec);
							
							//筛选排序
							filtersort_zzjx();
						}
				
					}else {
						//显示推送比分内容
						showPushMsgVec = new Vector<ScoreInfo>();
						
						for (int i = 0; i < vector.size(); i++) {
							ScoreInfo model = vector.get(i);
							boolean ishave = false;
							
							// Matches on the first entry with the same id and then breaks, so ids
							// are expected to be unique in scoreInfoVec.
							for (int j = 0; j < scoreInfoVec.size(); j++) {
								ScoreInfo temp = scoreInfoVec.get(j);
								if (temp.id == model.id) {
									ishave = true;
									if (model.status.equals("全")||model.status.equals("-1")) {
										scoreInfoVec.remove(j);
									}else {
										if (model.realLiveInfo!=null) {
											// A goal is flagged when the new host or guest score
											// differs from the stored one. For example, hg going
											// from 1 to 2 sets hostgoal.
											if (model.realLiveInfo.hg!=temp.realLiveInfo.hg) {
												model.hostgoal = true;
											}else {
												model.hostgoal = false;
											}
										}
										if (model.realLiveInfo!=null) {
											if (model.realLiveInfo.gg!=temp.realLiveInfo.gg) {
												model.guestgoal = true;
											}else {
												model.guestgoal = false;
											}
										}
										// The entry is replaced at the same index, not appended,
										// so the row keeps its position before filtersort_zzjx
										// runs.
										scoreInfoVec.remove(j);
										scoreInfoVec.add(j, model);
										
										if (model.hostgoal||model.guestgoal) {
											// Goal pop-ups are shown only for favourited matches,
											// and only while the "tishi_woguanzhu" preference is
											// on (it defaults to on).
											if (sp.getBoolean("tishi_woguanzhu", true)) {
												if (model.is_faved==1) {
													showPushMsgVec.add(model);
												}
											}
										}
									}
									
									break;
								}
							}
							
							// A match id not seen before is appended unless it already carries an
							// ending status.
							if (!ishave) {
								if (model.status.equals("全")||model.status.equals("-1")) {
								}else {
									scoreInfoVec.add(model);
								}
							}
							
						}
						
						if (scoreInfoVec.size()<=0) {
							list_race_zzjx.setVisibility(View.GONE);
							layout_zzjx_noinfo.setVisibility(View.VISIBLE);
						}else {
							list_race_zzjx.setVisibility(View.VISIBLE);
							layout_zzjx_noinfo.setVisibility(View.GONE);
							application.set_scoreInfoVec(scoreInfoVec);
							
							//刷新
							filtersort_zzjx();
						}
						
						if (showPushMsgVec!=null&&showPushMsgVec.size()>0) {
							ShowPushMsg(showPushMsgVec);
						}
					}
					
					//自动刷新
					if (myTask==null) {
						myTask = new MyTimerTask();
					}else {
						myTask.cancel();
						myTask = new MyTimerTask();
					}
					// A daemon Timer, so it does not keep the process alive on its own.
					Timer timer = new Timer(true);
					timer.schedule(myTask, 15*1000, 15*1000);
					
					break;
					
				//自动刷新
				case 103:
					// Timer-driven refresh result. It merges by id like the load above, but
					// computes no goal flags and shows no push messages.
					Vector<ScoreInfo> vector_auto = (Vector<ScoreInfo>) msg.obj;
					for (int i = 0; i < vector_auto.size(); i++) {
						ScoreInfo model = vector_auto.get(i);
						boolean ishave = false;
						
						for (int j = 0; j < scoreInfoVec.size(); j++) {
							ScoreInfo temp = scoreInfoVec.get(j);
							if (temp.id == model.id) {
								ishave = true;
								if (model.status.equals("全")||model.status.equals("-1")) {
									scoreInfoVec.remove(j);
								}else {
									scoreInfoVec.remove(j);
									scoreInfoVec.add(j, model);
								}
								
								break;
							}
						}
						
						if (!ishave) {
							scoreInfoVec.add(model);
						}
						
					}
					
					if (scoreInfoVec.size()<=0) {
						list_race_zzjx.setVisibility(View.GONE);
						layout_zzjx_noinfo.setVisibility(View.VISIBLE);
					}else {
						list_race_zzjx.setVisibility(View.VISIBLE);
						layout_zzjx_noinfo.setVisibility(View.GONE);
						application.set_scoreInfoVec(scoreInfoVec);
						
						//刷新数据
						filtersort_zzjx();
					}
					
					break;
					
				//收藏赛事
					case 200:
					int raceid_fav = Integer.parseInt(String.valueOf(msg.obj));
					// Only the list on the visible tab (index / first_index) is updated. Copies of
					// the same race on other tabs keep their old is_faved until reloaded.
					if (index==1) {
						if (first_index==1) {
							for (int i = 0; i < scoreInfoVec.size(); i++) {
								ScoreInfo model = scoreInfoVec.get(i);
								if (model.id==raceid_fav) {
									model.is_faved = 1;
								}
							}
							
							adapter_zzjx.notifyDataSetChanged();
						}else if (first_index==2) {
							for (int i = 0; i < diaryInfoVec.size(); i++) {
								DiaryInfo model = diaryInfoVec.get(i);
								if (model.id==raceid_fav) {
									model.is_faved = 1;
								}
							}
							
							adapter_jjks.notifyDataSetChanged();
						}
					}else if (index==2) {
						for (int i = 0; i < diaryInfoVec_schedule.size(); i++) {
							DiaryInfo model = diaryInfoVec_schedule.get(i);
							if (model.id==raceid_fav) {
								model.is_faved = 1;
							}
						}
						
						adapter_schedule.notifyDataSetChanged();
					}
					break;
				//删除收藏赛事
					case 201:
						int raceid_unfav = Integer.parseInt(String.valueOf(msg.obj));
						if (index==1) {
							if (first_index==1) {
								for (int i = 0; i < scoreInfoVec.size(); i++) {
									ScoreInfo model = scoreInfoVec.get(i);
									if (model.id==raceid_unfav) {
										model.is_faved = 0;
									}
								}
								
								adapter_zzjx.notifyDataSetChanged();
							}else if (first_index==2) {
								for (int i = 0; i < diaryInfoVec.size(); i++) {
									DiaryInfo model = diaryInfoVec.get(i);
									if (model.id==raceid_unfav) {
										model.is_faved = 0;
									}
								}
								
								adapter_jjks.notifyDataSetChanged();
							}
						}else if (index==2) {
							for (int i = 0; i < diaryInfoVec_schedule.size(); i++) {
								DiaryInfo model = diaryInfoVec_schedule.get(i);
								if (model.id==raceid_unfav) {
									model.is_faved = 0;
								}
							}
							
							adapter_schedule.notifyDataSetChanged();
						}
						break;
					
					//即将开始
				case 301:
					if (dialog_load!=null) {
						dialog_load.DialogStop();
					}
					list_diary_jjks.stopLoadMore();
					list_diary_jjks.stopRefresh();
					
					Vector<DiaryInfo> vector2 = (Vector<DiaryInfo>) msg.obj;
					// An empty list takes the received Vector itself. Later pages are then
					// appended into that same object.
					if (diaryInfoVec.size()<=0) {
						diaryInfoVec = vector2;
					}else {
						for (int i = 0; i < vector2.size(); i++) {
							diaryInfoVec.add(vector2.get(i));
						}
					}
					
					application.set_diaryInfoVec(diaryInfoVec);
					
					if (flashtype_jjks==1||flashtype_jjks==2) {
						// More pages can be pulled while the total is beyond what has been
						// fetched. For example, total 45 on page 2 gives 45 > 40, so it stays
						// enabled; on page 3, 60 ≥ 45, so it turns off.
						if (total_jjks>page_jjks*per_page) {
							list_diary_jjks.setPullLoadEnable(true);
						}else {
							list_diary_jjks.setPullLoadEnable(false);
						}
						
						GroupSort(list_diary_jjks);
						
						if (sorttype==1) {
							adapter_jjks = new JiJiangKaiShiAdapter(diaryInfoVec);
							list_diary_jjks.setAdapter(adapter_jjks);
						}else if (sorttype==2) {
							// Sort type 2 shows the list produced by initDiaryInfos instead of the
							// raw order.
							adapter_jjks = new JiJiangKaiShiAdapter(initDiaryInfos(diaryInfoVec));
							list_diary_jjks.setAdapter(adapter_jjks);
						}
					}else if (flashtype_jjks==3) {
						if (total_jjks>page_jjks*per_page) {
							list_diary_jjks.setPullLoadEnable(true);
						}else {
							list_diary_jjks.setPullLoadEnable(false);
						}
						
						GroupSort(list_diary_jjks);
						if (sorttype==1) {
							adapter_jjks = new JiJiangKaiShiAdapter(diaryInfoVec);
							list_diary_jjks.setAdapter(adapter_jjks);
						}else if (sorttype==2) {
							adapter_jjks = new JiJiangKaiShiAdapter(initDiaryInfos(diaryInfoVec));
							list_diary_jjks.setAdapter(adapter_jjks);
						}
						
						// flashtype 3 is a load-more. The adapter is rebuilt, which would jump to
						// the top, so the list scrolls back to the first new row. For example,
						// page 2 gives (2-1)*20+1 = 21.
						list_diary_jjks.setSelection((page_jjks-1)*per_page+1);
					}
					
					break;
					//已结束
				case 302:
					if (dialog_load!=null) {
						dialog_load.DialogStop();
					}
					list_diary_yjjs.stopLoadMore();
					list_diary_yjjs.stopRefresh();
					
					Vector<DiaryInfo> vector3 = (Vector<DiaryInfo>) msg.obj;
					if (diaryInfoVec_end.size()<=0) {
						diaryInfoVec_end = vector3;
					}else {
						for (int i = 0; i < vector3.size(); i++) {
							diaryInfoVec_end.add(vector3.get(i));
						}
					}
					
					application.set_diaryInfoVec_end(diaryInfoVec_end);
					
					if (flashtype_yjjs==1||flashtype_yjjs==2) {
						if (total_yjjs>page_yjjs*per_page) {
							list_diary_yjjs.setPullLoadEnable(true);
						}else {
							list_diary_yjjs.setPullLoadEnable(false);
						}
						GroupSort(list_diary_yjjs);
						if (sorttype==1) {
							adapter_yjjs = new YiJingJieShuAdapter(diaryInfoVec_end);
							list_diary_yjjs.setAdapter(adapter_yjjs);
						}else if (sorttype==2) {
							adapter_yjjs = new YiJingJieShuAdapter(initDiaryInfos(diaryInfoVec_end));
							list_diary_yjjs.setAdapter(adapter_yjjs);
						}
					}else if (flashtype_yjjs==3) {
						if (total_yjjs>page_yjjs*per_page) {
							list_diary_yjjs.setPullLoadEnable(true);
						}else {
							list_diary_yjjs.setPullLoadEnable(false);
						}
						
						GroupSort(list_diary_yjjs);
						if (sorttype==1) {
							adapter_yjjs = new YiJingJieShuAdapter(diaryInfoVec_end);
							list_diary_yjjs.setAdapter(adapter_yjjs);
						}else if (sorttype==2) {
							adapter_yjjs = new YiJingJieShuAdapter(initDiaryInfos(diaryInfoVec_end));
							list_diary_yjjs.setAdapter(adapter_yjjs);
						}
						
						list_diary_yjjs.setSelection((page_yjjs-1)*per_page+1);
					}
					
					break;

				//赛程
				case 500:
					if (dialog_load!=null) {
						dialog_load.DialogStop();
					}
					list_schedule.stopLoadMore();
					list_schedule.stopRefresh();
					
					Vector<DiaryInfo> vector_schedule = (Vector<DiaryInfo>) msg.obj;
					// An empty response hides the schedule and shows the no-info layout, even if
					// earlier pages are held in diaryInfoVec_schedule.
					if (vector_schedule!=null&&vector_schedule.size()>0) {
						list_schedule.setVisibility(View.VISIBLE);
						layout_schedule_noinfo.setVisibility(View.GONE);
						if (diaryInfoVec_schedule!=null&&diaryInfoVec_schedule.size()>0) {
							for (int i = 0; i < vector_schedule.size(); i++) {
								diaryInfoVec_schedule.add(vector_schedule.get(i));
							}
						}else {
							diaryInfoVec_schedule = vector_schedule;
						}
						
						if (flashtype_schedule==1||flashtype_schedule==2) {
							if (total_schedule>page_schedule*per_page) {
								list_schedule.setPullLoadEnable(true);
							}else {
								list_schedule.setPullLoadEnable(false);
							}
							
							adapter_schedule = new ScheduleAdapter(diaryInfoVec_schedule);
							list_schedule.setAdapter(adapter_schedule);
						}else if (flashtype_schedule==3) {
							if (total_schedule>page_schedule*per_page) {
								list_schedule.setPullLoadEnable(true);
							}else {
								list_schedule.setPullLoadEnable(false);
							}
							
							adapter_schedule = new ScheduleAdapter(diaryInfoVec_schedule);
							list_schedule.setAdapter(adapter_schedule);
							
							list_schedule.setSelection((page_schedule-1)*per_page+1);
						}
					}else {
						list_schedule.setVisibility(View.GONE);
						layout_schedule_noinfo.setVisibility(View.VISIBLE);
					}
					
					break;

				//获取联赛
				case 400:
					if (dialog_load!=null) {
						dialog_load.DialogStop();
					}
					list_saishi.stopLoadMore();
					list_saishi.stopRefresh();
					
					Vector<LeaguesInfo> vector4 = (Vector<LeaguesInfo>) msg.obj;
					if (vector4!=null&&vector4.size()>0) {
						// A non-empty searchKey means these are search results. Otherwise they are
						// cached per tab: third_index 1 and 2 here, 3 to 7 in case 800.
						if (searchKey!=null&&!searchKey.equals("")) {
							leaguesVec_search = vector4;
							setView_shuju(vector4);
						}else {
							if (third_index==1) {
								leaguesVec_zhongyao = vector4;
							}else if (third_index==2) {
								leaguesVec_guoji = vector4;
							}
							
							setView_shuju(vector4);
						}
					}else {
						// An empty result gives feedback only during a search. A tab load that
						// returns nothing leaves the list as it was.
						if (searchKey!=null&&!searchKey.equals("")) {
							Toast.makeText(Activity_Main.this, "未查询到相关数据", Toast.LENGTH_SHORT).show();
						}
					}
				
					break;
					
				case 999:
					if (dialog_load!=null) {
						dialog_load.DialogStop();
					}
					if (msg.obj!=null) {
						Toast.makeText(Activity_Main.this, 
								MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), 
								Toast.LENGTH_SHORT).show();
					}
					break;
					
				case 998:
					if (dialog_load!=null) {
						dialog_load.DialogStop();
					}
					Dialog_Model.Builder builder_noserver = new Dialog_Model.Builder(Activity_Main.this);
					// The dialog cannot be cancelled. Its only button exits the application while
					// the server is in maintenance.
					builder_noserver.setCannel(false);
					builder_noserver.setMessage("服务器维护中，请稍后使用");
					builder_noserver.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							DSApplication.getInstance().exit();
							dialog.dismiss();
						}
					});
					builder_noserver.create().show();
					
					break;
					//退出登录
				case 600:

					// The screen is relaunched first and the stored session is cleared after.
					// commit() writes synchronously before this message returns, so the new
					// instance reads the cleared values.
					Intent intent = new Intent();
					intent.setClass(Activity_Main.this, Activity_Main.class);
					startActivity(intent);
					
					editor = sp.edit();
					editor.putString("token", "");
					editor.putString("secret", "");
					editor.putString("username", "");
					editor.putString("email", "");
					editor.putString("photo", "");
					editor.putInt("coin", 0);
					editor.putInt("is_vip", 0);
					editor.putInt("is_qiandao", 0);
					editor.commit();
					
					finish();
					break;
					//修改头像
				case 700:
					if (dialog_load!=null) {
						dialog_load.DialogStop();
					}
					
					String photoUrl = (String) msg.obj;
					
					editor = sp.edit();
					editor.putString("photo", photoUrl);
					editor.commit();
					
					setView_me();
					break;
					//签到
				case 900:
					if (dialog_load!=null) {
						dialog_load.DialogStop();
					}
					
					// msg.obj holds the coin balance after sign-in. It goes through
					// String.valueOf, so both Integer and numeric String payloads parse.
					int coin = Integer.parseInt(String.valueOf(msg.obj));
					editor = sp.edit();
					editor.putInt("is_qiandao", 1);
					editor.putInt("coin", coin);
					editor.commit();
					
					setView_me();
					
					break;
					//重新获取联赛
				case 800:
					if (dialog_load!=null) {
						dialog_load.DialogStop();
					}
					
					list_saishi.stopLoadMore();
					list_saishi.stopRefresh();
					
					Vector<LeaguesInfo> vector6 = (Vector<LeaguesInfo>) msg.obj;
					if (vector6!=null&&vector6.size()>0) {
						if (searchKey!=null&&!searchKey.equals("")) {
						}else {
							if (third_index==3) {
								leaguesVec_ouzhou = vector6;
							}else if (third_index==4) {
								leaguesVec_yazhou = vector6;
							}else if (third_index==5) {
								leaguesVec_feizhou = vector6;
							}else if (third_index==6) {
								leaguesVec_meizhou = vector6;
							}else if (third_index==7) {
								leaguesVec_dayangzhou = vector6;
							}
						}
						setView_shuju(vector6);
					}
					
					break;
					
				case 1000:
					AutoRefresh();
					break;
					
				case 1100:
					//购买金币
					if (dialog_load != null)
					{
						dialog_load.DialogStop();
					}
					// buyMoney and trx_id must already be set by the code that sent 1100, since
					// they are passed straight to the payment.
					MyPay mypay = new MyPay(Activity_Main.this, Activity_Main.this);				
					mypay.Pay("购买金币", "购买金币", String.valueOf(buyMoney), trx_id);
					break;
					
					//登录
				case 1200:
					// Stores the logged-in user's profile, then redraws the "me" view from
					// preferences.
					UserInfo userInfo = (UserInfo) msg.obj;
					
					editor = sp.edit();
					editor.putInt("user_id", userInfo.userid);
					editor.putString("username", userInfo.username);
					editor.putInt("user_id", userInfo.userid);
					editor.putString("email",userInfo.email);
					editor.putString("photo",userInfo.photo);
					editor.putString("mobile",userInfo.mobile);
					editor.putInt("coin",userInfo.coin);
					editor.putInt("is_vip",userInfo.is_vip);
					editor.putInt("is_qiandao",userInfo.is_qiandao_done);
					editor.putString("vip_expire_time",userInfo.expires);
					editor.commit();
					
					setView_me();
					
					break;
			}
		}
	};
	
	/**
	 * Runs on the Timer thread, so it only posts 1000 and lets AutoRefresh run on the handler's
	 * thread.
	 */
	private class MyTimerTask extends TimerTask{
		@Override
		public void run() {
			// Auto-refresh fires only on the live-score tab, and only while "isInMain" is true (it
			// defaults to true when unset).
			if (index==1&&first_index==1) {
				if (sp.getBoolean("isInMain", true)) {
					Message msg = new Message();
					msg.what = 1000;
					handler.sendMessage(msg);
				}
			}
		}
	}
}
