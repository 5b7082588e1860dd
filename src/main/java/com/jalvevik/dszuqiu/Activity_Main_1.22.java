package com.jalvevik.dszuqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.Fragment_GuangChang_Normal;
import com.jalvevik.dszuqiu.common.Fragment_ZhuanJiaHao;
import com.jalvevik.dszuqiu.common.PopWindow_JiFenTiShi;
import com.jalvevik.dszuqiu.dbutils.DbDongTaiRead;
import com.jalvevik.dszuqiu.model.BannerInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.PushMsgInfo;
import com.jalvevik.dszuqiu.model.UserInfo_PaiHang;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class Activity_Main_1 extends FragmentActivity implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
	private ZhengzaiJinxingAdapter adapter_zzjx;// 正在进行适配器
	private JiJiangKaiShiAdapter adapter_jjks;// 即将开始适配器
	private YiJingJieShuAdapter adapter_yjjs;// 已经结束适配器
	private MyFavAdapter adapter_shoucang;// 我的收藏适配器
	private ScheduleAdapter adapter_schedule;// 赛程适配器

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	private RelativeLayout layout_bottom_item2;// 赛程
	private RelativeLayout layout_bottom_item4;// 我的
	private RelativeLayout layout_bottom_item5;// 发现
	private LinearLayout layout_top_mid_right;// 顶部右边布局
	private LinearLayout layout_bottom;

	private List<Fragment> fragmentList_guangchang;

	private Fragment_GuangChang_Normal fragment_redian;// 热点
	private Fragment_GuangChang_Normal fragment_jingcai;// 竞猜
	private Fragment_GuangChang_Normal fragment_qingbao;// 情报
	private Fragment_ZhuanJiaHao fragment_zhuanjiahao;// 专家号

	public WorkerThread mWorkerThread;

	private Vector<DiaryInfo> diaryInfoVec;// 即将开始
	private Vector<DiaryInfo> diaryInfoVec_end;// 已经结束
	private Vector<DiaryInfo> diaryInfoVec_shoucang;// 我的收藏

	private DongTaiMeAdapter dongtaiAdapter_wgzd;

	private int index_first = 1;// 默认为正在进行
	private int sorttype = 0;// 默认排序方式
	private boolean isShowLoad = true;

	private Vector<PushMsgInfo> pushdataVec = new Vector<PushMsgInfo>();

	private int page_jjks = 1;
	private int flashtype_jjks = 1;// 1为第一次 2：切换条件筛选重新刷新

	private int page_yjjs = 1;
	private int flashtype_yjjs = 1;// 1为第一次 2：切换条件筛选重新刷新
	private HashMap<Integer, View> yjjsHashMap = new HashMap<Integer, View>();

	private HashMap<Integer, View> shoucangHashMap = new HashMap<Integer, View>();

	private String token;// 用户登录标识
	private int jifen;

	private int filter_type = 1;
	private int filter_index = 0;

	private int tc_zzjx = 0;
	private int tc_jjks = 0;
	private int tc_yjjs = 0;
	private int tc_shoucang = 0;
	private int tc_saicheng = 0;

	private String filter_content_saishi_zzjx = "";// 指定筛选赛事

	private String filter_content_rangfeng_zzjx = "";// 指定筛选让风

	private String filter_content_daxiao_zzjx = "";// 指定筛选大小

	private String filter_content_corner_zzjx = "";// 指定筛选角球

	private String filter_content_guojia_zzjx = "";// 指定筛选国家

	private String filter_content_shijian_zzjx = "";// 指定筛选时间

	private int filter_type_jjks = 1;
	private String filter_content_jjks = "";
	private String choise_content_jjks = "";

	private int filter_type_yjjs = 1;
	private String filter_content_yjjs = "";
	private String choise_content_yjjs = "";

	private int filter_type_shoucang = 1;
	private int filter_index_shoucang = 0;
	private String filter_content_saishi_shoucang = "";// 指定筛选赛事

	private String filter_content_rangfeng_shoucang = "";// 指定筛选让风

	private String filter_content_daxiao_shoucang = "";// 指定筛选大小

	private String filter_content_corner_shoucang = "";// 指定筛选角球

	private String filter_content_guojia_shoucang = "";// 指定筛选国家

	private int page_schedule = 1;
	private int flashtype_schedule = 1;// 默认为第一次刷新数据

	private int filter_type_saicheng = 1;
	private int filter_index_saicheng = 0;
	private String choise_content_saicheng = "";
	private String filter_content_saicheng = "";

	private HashMap<Integer, View> scheduleHashMap = new HashMap<Integer, View>();

	private int index;

	private TextView tv_qiubi_count;

	private ImageView img_yejian;

	private boolean sign_is_show_all = true;// 签到是否显示完整 默认为显示完全

	private int index_fifth = 0; // 第五个部分 1：朋友圈 3：排行榜
	private int index_fifth_paihang = 2;

	private MyTimerTask myTask;
	private int paihangsort = 1;
	private Vector<UserInfo_PaiHang> userinfoVec_zhuanjia;// 专家榜
	private int type_zhuanjiabang = 1;
	private int page_zhuanjia = 1;
	private int flash_type_zhuanjia = 1;
	private ZhuanJiaBangAdapter paihangAdapter_zhuanjia;
	private Vector<UserInfo_PaiHang> userinfoVec_mingdeng;// 名灯榜
	private int type_mingdengbang = 1;
	private int page_mingdeng = 1;
	private int flash_type_mingdeng = 1;
	private MingdengBangAdapter paihangAdapter_mingdeng;
	
	private Vector<UserInfo_PaiHang> userinfoVec_caifu;// 财富榜
	private CaifuBangAdapter paihangAdapter_caifu;
	
	private DbDongTaiRead dbDongTaiRead;
	private Vector<DongTaiInfo> dongtaiReadVec;
	private Vector<DongTaiInfo> dongtaiInfoVec_wgzd;
	private int page_wgzd = 1;
	private int flash_type_wgzd = 1;
	private HashMap<Integer, View> dongtaiHashMap_me = new HashMap<Integer, View>();
	private String choiseDay;
	private boolean mIsRefreshing_wgzd = false;
	private Vector<LeaguesInfo> leaguesInfoVec_Hot;
	private int flash_type_zhuanjiatuan = 1;
	
	/**
	 * Dispatches the app's broadcasts by action string. As an inner class it reads and changes the
	 * activity's fields directly, and onReceive runs on the main thread, so each branch may touch
	 * views.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.jalvevik.schedule.choisedate")) {
				choiseDay = intent.getStringExtra("date");
				choise_content_saicheng = "";
				filter_content_saicheng = "";
				setView_top_saicheng();
				page_schedule = 1;
				flashtype_schedule = 2;
				// Changing the day clears the chosen and filter content and starts over from page
				// 1; flashtype 2 marks a refresh after a condition change.
				QueryDiary_day_new(choiseDay, page_schedule);
			} else if (action.equals("com.jalvevik.zhibo.sorttype")) {
				// A missing extra resets sorting to 0. Only the section now shown is re-sorted.
				// The upcoming and finished lists are re-queried from page 1 only when already
				// loaded, so an empty list is never fetched just for a sort change.
				sorttype = intent.getIntExtra("sorttype", 0);
				if (index_first == 1) {// 正在进行当前页显示
					isShowLoad = true;
					QueryScore_New();
				} else if (index_first == 2) {// 即将开始

					if (diaryInfoVec != null && diaryInfoVec.size() > 0) {
						flashtype_jjks = 1;
						QueryDiary(1);
					}
				} else if (index_first == 3) {// 已经结束

					if (diaryInfoVec_end != null && diaryInfoVec_end.size() > 0) {
						flashtype_yjjs = 1;
						QueryDiary_End(1);
					}
				} else if (index_first == 4) {// 我的收藏

					if (diaryInfoVec_shoucang != null
							&& diaryInfoVec_shoucang.size() > 0) {
						// Favourites are filtered and sorted locally; no request is made.
						filtersort_shoucang();
					}
				}
			} else if (action.equals("com.jalvevik.dszuqiu.pushclientid")) {
				// 推送客户端id在此不做处理
			} else if (action.equals("com.jalvevik.dszuqiu.dingyue")) {
				// Read-increment-write on the stored counter: 2 becomes 3. The "me" page is
				// redrawn only when it is visible (index 4), but the notice badge is always
				// updated.
				int has_unread_notification = sp.getInt("has_unread_notification", 0);
				has_unread_notification = has_unread_notification + 1;
				editor = sp.edit();
				editor.putInt("has_unread_notification", has_unread_notification);
				editor.commit();
				if (index == 4) {
					setView_me();
				}
				setView_notice_tishi();
			}  else if (action.equals("com.jalvevik.dszuqiu.xitongxiaoxi")) {
				int has_unread_site_notification = sp.getInt("has_unread_site_notification", 0);
				has_unread_site_notification = has_unread_site_notification +1;
				editor = sp.edit();
				editor.putInt("has_unread_site_notification", has_unread_site_notification);
				editor.commit();
				if (index == 4) {
					setView_me();
				}
				setView_notice_tishi();
			} else if (action.equals("com.jalvevik.dszuqiu.pushmsg")) {
				try {
                   String data = intent.getStringExtra("data");
					PushMsgInfo model = MarketUtils.GetpushmsgInfo(data);
					if (model != null) {
						// isInMain defaults to true when it was never written. A push is applied
						// only while the main screen shows the live tab (index 1, index_first 1).
						// Goal and corner pushes are ignored here. pushdataVec is replaced by a
						// fresh one-element vector each time, so the worker only sees the latest
						// message. Any exception from parsing or from the fields is swallowed and
						// the push is dropped.
						boolean isInMain = sp.getBoolean("isInMain", true);// 判断是否在主界面
						if (isInMain && index == 1 && index_first == 1) {
							if(model.push_type.equals("goal")||model.push_type.equals("corner")){
								// 进球和角球推送不在此处理
							}else{
								pushdataVec = new Vector<PushMsgInfo>();
								pushdataVec.add(model);
								mWorkerThread.executeTask("");
							}
						}
					}
				} catch (Exception e) {
				}
			}else if(Intent.ACTION_SCREEN_OFF.equals(action)){//锁屏幕
				// Clearing isInApp and isInMain here means later pushmsg and jifen_added
				// broadcasts read false, so no popups or live updates appear while the screen is
				// off. myTask is only cancelled, not cleared.
				editor = sp.edit();
				editor.putBoolean("isInApp", false);
				editor.putBoolean("isInMain", false);
				editor.commit();
				if(myTask!=null){
					myTask.cancel();
				}
				
				// Each assignment stands alone, so if one fragment is still null the exception
				// stops the rest: with fragment_redian null none are reset, and with
				// fragment_zhuanjiahao null only fragment_redian is reset. The empty catch keeps
				// screen-off handling from crashing before the fragments exist.
				try {
					fragment_redian.is_first_show=false;
					fragment_redian.is_refresh = false;
					fragment_zhuanjiahao.is_first_show=false;
					fragment_zhuanjiahao.is_refresh = false;
					fragment_jingcai.is_first_show=false;
					fragment_jingcai.is_refresh = false;
					fragment_qingbao.is_first_show=false;
					fragment_qingbao.is_refresh = false;
				} catch (Exception e) {}
			} else if (action.equals("com.jalvevik.dszuqiu.xianshi_siheyi")) {

				if (adapter_zzjx != null) {
					adapter_zzjx.notifyDataSetChanged();
				}
			} else if (action.equals("com.jalvevik.dszuqiu.xianshi_jiaoqiu")) {

				if (adapter_zzjx != null) {
					adapter_zzjx.notifyDataSetChanged();
				}
				// The row caches are replaced so rows are built again with the new corner setting.
				// The finished list is reloaded at its current page_yjjs, not page 1. Only the
				// visible section is re-queried; the others rebuild when next loaded.
				yjjsHashMap = new HashMap<Integer, View>();
				shoucangHashMap = new HashMap<Integer, View>();
				dongtaiHashMap_me = new HashMap<Integer, View>();
				scheduleHashMap = new HashMap<Integer, View>();
				if (index == 1) {
					if (index_first == 3) {
						QueryDiary_End(page_yjjs);
					} else if (index_first == 4) {
						QueryMyFav();
					}
				} else if (index == 5) {
					if (index_fifth == 1) {
						QueryDongTai_Me();
					}
				}
			} else if (action.equals("com.jalvevik.dszuqiu.choise_name")) {

				if (adapter_zzjx != null) {
					adapter_zzjx.notifyDataSetChanged();
				}
				if (adapter_jjks != null) {
					adapter_jjks.notifyDataSetChanged();
				}
				if (adapter_yjjs != null) {
					adapter_yjjs.notifyDataSetChanged();
				}
				if (adapter_shoucang != null) {
					adapter_shoucang.notifyDataSetChanged();
				}
				if (adapter_schedule != null) {
					adapter_schedule.notifyDataSetChanged();
				}
				if (dongtaiAdapter_wgzd != null) {
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
			} else if (action.equals("com.jalvevik.dszuqiu.jinbichongzhi")) {

				// One decimal place with DecimalFormat's default half-even rounding: 10.5
				// recharged plus 2.25 earned gives 12.75, shown as "12.8". The float sum is
				// widened to double before formatting.
				DecimalFormat df = new DecimalFormat("0.0");
				float chongzhi = sp.getFloat("chongzhi_qiubi", 0);
				float shouru = sp.getFloat("shouru_qiubi", 0);
				double count = chongzhi + shouru;
				tv_qiubi_count.setText(df.format(count) + "");
			} else if (action.equals("com.jalvevik.dszuqiu.myfav")) {
				// race_id defaults to 0. Only the upcoming list is updated, and only its first
				// matching race. The adapter is notified even when nothing matched.
				int race_id = intent.getIntExtra("race_id", 0);
				int is_faved = intent.getIntExtra("is_faved", 0);
				if (diaryInfoVec != null && diaryInfoVec.size() > 0) {
					if (adapter_jjks != null) {
						for (int i = 0; i < diaryInfoVec.size(); i++) {
							DiaryInfo model = diaryInfoVec.get(i);
							if (model.id == race_id) {
								model.is_faved = is_faved;
								break;
							}
						}
						adapter_jjks.notifyDataSetChanged();
					}
				}
			} else if (action.equals("com.jalvevik.dszuqiu.filter_saicheng")) {
				tc_saicheng = 0;
				filter_type_saicheng = intent.getIntExtra("filter_type", 1);
				// filter_index defaults to 1 here, while the field itself starts at 0.
				filter_index_saicheng = intent.getIntExtra("filter_index", 1);
				choise_content_saicheng = intent
						.getStringExtra("choise_content");
				filter_content_saicheng = intent
						.getStringExtra("filter_content");
				setView_top_filter();
				page_schedule = 1;
				flashtype_schedule = 2;
				QueryDiary_day_new(choiseDay, page_schedule);
			} else if (action.equals("com.jalvevik.dszuqiu.filter_jjks")) {
				tc_jjks = 0;
				filter_type_jjks = intent.getIntExtra("filter_type", 1);
				choise_content_jjks = intent.getStringExtra("choise_content");
				filter_content_jjks = intent.getStringExtra("filter_content");
				setView_top_filter();
				page_jjks = 1;
				flashtype_jjks = 2;
				// The list is emptied and paging restarts at 1 before the query, so filtered
				// results are not appended to old rows.
				diaryInfoVec = new Vector<DiaryInfo>();
				QueryDiary(page_jjks);
			} else if (action.equals("com.jalvevik.dszuqiu.filter_yjjs")) {
				tc_yjjs = 0;
				filter_type_yjjs = intent.getIntExtra("filter_type", 1);
				choise_content_yjjs = intent.getStringExtra("choise_content");
				filter_content_yjjs = intent.getStringExtra("filter_content");
				setView_top_filter();
				page_yjjs = 1;
				flashtype_yjjs = 2;
				diaryInfoVec_end = new Vector<DiaryInfo>();
				QueryDiary_End(page_yjjs);
			} else if (action.equals("com.jalvevik.dszuqiu.filter")) {
				// This action only applies to the live tab (1) and favourites (4); other tabs
				// ignore it. Only the content for the given filter_type is replaced, and the other
				// filter contents keep their previous values. The live tab starts no query here.
				if (index_first == 1) {
					tc_zzjx = 0;
					filter_type = intent.getIntExtra("filter_type", 1);
					if (filter_type == 1) {
						filter_index = intent.getIntExtra("filter_index", 1);
						filter_content_saishi_zzjx = intent
								.getStringExtra("filter_content_saishi");
					} else if (filter_type == 2) {// 指定筛选让风

						filter_content_rangfeng_zzjx = intent
								.getStringExtra("filter_content_pankou_rangfeng");
					} else if (filter_type == 3) {// 指定筛选大小

						filter_content_daxiao_zzjx = intent
								.getStringExtra("filter_content_pankou_daxiao");
					} else if (filter_type == 4) {// 指定筛选角球

						filter_content_corner_zzjx = intent
								.getStringExtra("filter_content_pankou_corner");
					} else if (filter_type == 5) {// 指定筛选国家

						filter_content_guojia_zzjx = intent
								.getStringExtra("filter_content_guojia");
					} else if (filter_type == 6) {// 指定筛选时间

						filter_content_shijian_zzjx = intent
								.getStringExtra("filter_content_shijian");
					}
					setView_top_filter();// 筛选重新改变View显示内容
				} else if (index_first == 4) {
					tc_shoucang = 0;
					filter_type_shoucang = intent.getIntExtra("filter_type", 1);
					if (filter_type_shoucang == 1) {
						filter_index_shoucang = intent.getIntExtra(
								"filter_index", 1);
						filter_content_saishi_shoucang = intent
								.getStringExtra("filter_content_saishi");
					} else if (filter_type_shoucang == 2) {// 指定筛选让风

						filter_content_rangfeng_shoucang = intent
								.getStringExtra("filter_content_pankou_rangfeng");
					} else if (filter_type_shoucang == 3) {// 指定筛选大小

						filter_content_daxiao_shoucang = intent
								.getStringExtra("filter_content_pankou_daxiao");
					} else if (filter_type_shoucang == 4) {// 指定筛选角球

						filter_content_corner_shoucang = intent
								.getStringExtra("filter_content_pankou_corner");
					} else if (filter_type_shoucang == 5) {// 指定筛选国家

						filter_content_guojia_shoucang = intent
								.getStringExtra("filter_content_guojia");
					}
					setView_top_filter();
					filtersort_shoucang();// 我的收藏重新筛选数据
				}
			} else if (action.equals("com.jalvevik.dszuqiu.filter_bisai")) {
				// Unlike "filter", this action carries a tc value and covers both the match tabs
				// (index 1) and the schedule (index 2). setView_top_filter runs even when neither
				// section is shown.
				if (index == 1) {
					if (index_first == 1) {// 正在进行进行筛选
						tc_zzjx = intent.getIntExtra("tc", 0);
						filter_type = intent.getIntExtra("filter_type", 1);
						filter_content_saishi_zzjx = intent
								.getStringExtra("filter_content_saishi");
					} else if (index_first == 2) {// 即将开始筛选
						tc_jjks = intent.getIntExtra("tc", 0);
						filter_type_jjks = intent.getIntExtra("filter_type", 1);
						filter_content_jjks = intent
								.getStringExtra("filter_content");
						page_jjks = 1;
						flashtype_jjks = 2;
						diaryInfoVec = new Vector<DiaryInfo>();
						QueryDiary(page_jjks);
					} else if (index_first == 3) {// 已经结束筛选
						tc_yjjs = intent.getIntExtra("tc", 0);
						filter_type_yjjs = intent.getIntExtra("filter_type", 1);
						filter_content_yjjs = intent
								.getStringExtra("filter_content");
						page_yjjs = 1;
						flashtype_yjjs = 2;
						diaryInfoVec_end = new Vector<DiaryInfo>();
						QueryDiary_End(page_yjjs);
					} else if (index_first == 4) {// 我的收藏筛选
						tc_shoucang = intent.getIntExtra("tc", 0);
						filter_type_shoucang = intent
								.getIntExtra("filter_type", 1);
						filter_content_saishi_shoucang = intent
								.getStringExtra("filter_content_saishi");
						filtersort_shoucang();
					}
				} else if (index == 2) {
					tc_saicheng = intent.getIntExtra("tc", 0);
					filter_type_saicheng = intent.getIntExtra("filter_type", 1);
					filter_content_saicheng = intent
							.getStringExtra("filter_content");
					page_schedule = 1;
					flashtype_schedule = 2;
					QueryDiary_day_new(choiseDay, page_schedule);
				}
				setView_top_filter();
			} else if (action.equals("com.jalvevik.dszuqiu.zhuanjiatype")) {
				int temp = intent.getIntExtra("type_zhuanjiabang", 1);
				// The list is cleared and queried again even when the type did not change.
				if (temp != type_zhuanjiabang) {
					type_zhuanjiabang = temp;
				}
				setView_faxian_paihang();
				flash_type_zhuanjia = 1;
				userinfoVec_zhuanjia = new Vector<UserInfo_PaiHang>();
				QueryZhuanJiaBang();
			} else if (action.equals("com.jalvevik.dszuqiu.mingdengtype")) {
				int temp = intent.getIntExtra("type_mingdengbang", 1);
				if (temp != type_mingdengbang) {
					type_mingdengbang = temp;
				}
				setView_faxian_paihang();
				flash_type_mingdeng = 1;
				userinfoVec_mingdeng = new Vector<UserInfo_PaiHang>();
				QueryMingdengBang();
			}  else if (action.equals("com.jalvevik.dszuqiu.gerenzhuye")) {
				// Switching to the "me" tab reuses the tab click handler rather than a separate
				// path.
				onClick(layout_bottom_item4);
			} else if (action.equals("com.jalvevik.dszuqiu.dongtai_guanzhu")) {
				int userid = intent.getIntExtra("user_id", 0);
				FollowUser(userid);
			} else if (action.equals("com.jalvevik.dszuqiu.dongtai_quxiaoguanzhu")) {
				final Dialog_Model.Builder builder = new Dialog_Model.Builder(
						Activity_Main_1.this);
				builder.setCannel(true);
				builder.setMessage("确定不再关注此人？");
				builder.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// user_id is read from the captured intent only when the user
								// confirms.
								int userid = intent.getIntExtra("user_id", 0);
								UnFollowUser(userid);
								dialog.dismiss();
							}
						});

				builder.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();

			} else if (action.equals("com.jalvevik.dszuqiu.dongtai_shanchu")) {
				final Dialog_Model.Builder builder = new Dialog_Model.Builder(
						Activity_Main_1.this);
				builder.setCannel(true);
				builder.setMessage("确定删除此动态？");
				builder.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								int dongtai_id = intent.getIntExtra("dongtai_id", 0);
								DeleteDongTai(dongtai_id);
								dialog.dismiss();
							}
						});

				builder.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			}  else if (action.equals("com.jalvevik.dszuqiu.followuser")) {
				//刷新用户信息
				GetUserInfo();
				// In each ranking only the first row for this user is updated. In the feed every
				// post by the user is updated with no break, since one user can own many posts.
				// The adapter of each non-empty list is expected to exist.
				int tempuserid = intent.getIntExtra("user_id", 0);
				if (userinfoVec_zhuanjia != null && userinfoVec_zhuanjia.size() > 0) {
					for (int i = 0; i < userinfoVec_zhuanjia.size(); i++) {
						UserInfo_PaiHang model = userinfoVec_zhuanjia.get(i);
						if (model.user_id == tempuserid) {
							model.isFollow = 1;
							break;
						}
					}
					paihangAdapter_zhuanjia.notifyDataSetChanged();
				}
				
				if (userinfoVec_mingdeng != null && userinfoVec_mingdeng.size() > 0) {
					for (int i = 0; i < userinfoVec_mingdeng.size(); i++) {
						UserInfo_PaiHang model = userinfoVec_mingdeng.get(i);
						if (model.user_id == tempuserid) {
							model.isFollow = 1;
							break;
						}
					}
					paihangAdapter_mingdeng.notifyDataSetChanged();
				}
				
				if (userinfoVec_caifu != null && userinfoVec_caifu.size() > 0) {
					for (int i = 0; i < userinfoVec_caifu.size(); i++) {
						UserInfo_PaiHang model = userinfoVec_caifu.get(i);
						if (model.user_id == tempuserid) {
							model.isFollow = 1;
							break;
						}
					}
					paihangAdapter_caifu.notifyDataSetChanged();
				}
				
				if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
					for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						if (model.user_id == tempuserid) {
							model.is_followed= 1;
						}
					}
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
				
			}  else if (action.equals("com.jalvevik.dszuqiu.unfollowuser")) {
				//刷新用户信息
				GetUserInfo();
				int tempuserid = intent.getIntExtra("user_id", 0);
				if (userinfoVec_zhuanjia != null && userinfoVec_zhuanjia.size() > 0) {
					for (int i = 0; i < userinfoVec_zhuanjia.size(); i++) {
						UserInfo_PaiHang model = userinfoVec_zhuanjia.get(i);
						if (model.user_id == tempuserid) {
							model.isFollow =0;
							break;
						}
					}
					paihangAdapter_zhuanjia.notifyDataSetChanged();
				}
				
				if (userinfoVec_mingdeng != null && userinfoVec_mingdeng.size() > 0) {
					for (int i = 0; i < userinfoVec_mingdeng.size(); i++) {
						UserInfo_PaiHang model = userinfoVec_mingdeng.get(i);
						if (model.user_id == tempuserid) {
							model.isFollow =0;
							break;
						}
					}
					paihangAdapter_mingdeng.notifyDataSetChanged();
				}
				
				if (userinfoVec_caifu != null && userinfoVec_caifu.size() > 0) {
					for (int i = 0; i < userinfoVec_caifu.size(); i++) {
						UserInfo_PaiHang model = userinfoVec_caifu.get(i);
						if (model.user_id == tempuserid) {
							model.isFollow =0;
							break;
						}
					}
					paihangAdapter_caifu.notifyDataSetChanged();
				}
				
				if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
					boolean is_have = false;
					for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						if (model.user_id == tempuserid) {
							model.is_followed= 0;
							is_have = true;
						}
					}
					dongtaiAdapter_wgzd.notifyDataSetChanged();
					// setView_pengyouquan runs only when at least one loaded post belonged to the
					// unfollowed user.
					if(is_have){
						setView_pengyouquan();
					}
				}
				
			}  else if (action.equals("com.jalvevik.dszuqiu.fabudongtai")) {
				dongtaiHashMap_me = new HashMap<Integer, View>();
				// flash_type 4 with page 1 reloads the feed from the top. The row cache is cleared
				// so deleted or new posts are not drawn from stale views.
				flash_type_wgzd = 4;
				page_wgzd = 1;
				QueryDongTai_Me();
			} else if (action.equals("com.jalvevik.dszuqiu.xianshi_yejian")) {
				boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
				if (is_yejian) {
					img_yejian.setVisibility(View.VISIBLE);
				} else {
					img_yejian.setVisibility(View.GONE);
				}
			} else if (action.equals("com.jalvevik.dszuqiu.paihangsort")) {
				// A missing extra gives sort 0. Only the expert (1) and mingdeng (3) rankings are
				// reloaded; the wealth ranking keeps its order.
				paihangsort = intent.getIntExtra("paihangsort", 0);
				if(index_fifth_paihang ==1){
					// 专家榜
					userinfoVec_zhuanjia = new Vector<UserInfo_PaiHang>();
					page_zhuanjia = 1;
					flash_type_zhuanjia = 1;
					QueryZhuanJiaBang();
				}else if(index_fifth_paihang ==3){
					// 名灯榜
					userinfoVec_mingdeng = new Vector<UserInfo_PaiHang>();
					page_mingdeng = 1;
					flash_type_mingdeng = 1;
					QueryMingdengBang();
				}
			} else if (action.equals("com.jalvevik.dszuqiu.share_sns")) {
				ShareSNS();
			} else if (action.equals("com.jalvevik.dszuqiu.flashuserinfo")) {
				GetUserInfo();
			} else if (action.equals("com.jalvevik.dszuqiu.jifen_added")) {
				// isInMain defaults to true; it becomes false on screen off.
				boolean isInMain = sp.getBoolean("isInMain", true);
				if(isInMain){
					String type = intent.getStringExtra("type");
					int jifen = intent.getIntExtra("jifen", 0);
					PopWindow_JiFenTiShi pop = new PopWindow_JiFenTiShi(Activity_Main_1.this, type, jifen);
					pop.showPopupWindow(layout_bottom);
				}
			} else if (action.equals("com.jalvevik.dszuqiu.dingyue_league")) {
				leaguesInfoVec_Hot = new Vector<LeaguesInfo>();
				QueryHotLeague();
			} else if (action.equals("com.jalvevik.dszuqiu.userlogin")) {
				// Only the hot league list is emptied; no query starts here.
				leaguesInfoVec_Hot = new Vector<LeaguesInfo>();
				
			}else if (action.equals("com.jalvevik.dszuqiu.usersign")) {
				sign_is_show_all = true;
				setView_me_sign();
			}else if (action.equals("com.jalvevik.dszuqiu.get_reward")) {
				GetUserInfo();
			}else if (action.equals("com.jalvevik.dszuqiu.yuding_zhuanjiatuan")) {
				flash_type_zhuanjiatuan = 2;
				QueryZhuanJiaTuan();
			}else if (action.equals("com.jalvevik.dszuqiu.dongtai_close_pinglun")) {
				int dongtai_id = intent.getIntExtra("dongtai_id", 0);
				DongTai_Close_PingLun(dongtai_id);
			}else if (action.equals("com.jalvevik.dszuqiu.dongtai_unclose_pinglun")) {
				int dongtai_id = intent.getIntExtra("dongtai_id", 0);
				DongTai_UnClose_PingLun(dongtai_id);
			}else if (action.equals("com.jalvevik.dszuqiu.dongtai_jubao")) {
				int dongtai_id = intent.getIntExtra("dongtai_id", 0);
				DongTai_Report(dongtai_id);
			}else if (action.equals("com.jalvevik.dszuqiu.dongtai_pingbi")) {
				final int dongtai_id = intent.getIntExtra("dongtai_id", 0);
				// Blocking needs a login; without a token the login screen opens and no dialog is
				// shown.
				if (token == null || token.equals("")) {
					Intent intent1 = new Intent();
					intent1.setClass(Activity_Main_1.this, Activity_Login.class);
					intent1.putExtra("from", "Activity_Main");
					startActivity(intent1);
				}else{
					
					final Dialog_Model.Builder builder = new Dialog_Model.Builder(
							Activity_Main_1.this);
					builder.setCannel(true);
					builder.setMessage("确定屏蔽此条动态？");
					builder.setNegativeButton("取消",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									DongTai_Block(dongtai_id);
									dialog.dismiss();
								}
							});
					builder.create().show();
					
				}
				
			}else if (action.equals("com.jalvevik.dszuqiu.dongtai_refresh")) {
				// A refresh happens only when the feed was already loaded; mIsRefreshing_wgzd
				// marks the reload as a pull-to-refresh.
				if(dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size()>0){
					mIsRefreshing_wgzd = true;
					dongtaiHashMap_me = new HashMap<Integer, View>();
					flash_type_wgzd = 4;
					page_wgzd = 1;
					QueryDongTai_Me();
				}
			}else if (action.equals("com.jalvevik.dszuqiu.dongtai_sixin")) {
				int dongtai_id = intent.getIntExtra("dongtai_id", 0);
				// A private message opens only while the feed section (index_fifth 1) is shown and
				// the post id is among the loaded posts.
				if(index_fifth == 1){
					if(dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size()>0){
						for(int i=0;i<dongtaiInfoVec_wgzd.size();i++){
							DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
							if(model.id == dongtai_id){
								Intent intent1 = new Intent();
								intent1.setClass(Activity_Main_1.this, Activity_Message.class);
								intent1.putExtra("user_id",model.user_id);
								intent1.putExtra("user_name",model.username);
								startActivity(intent1);
								break;
							}
						}
					}
				}
			}else if (action.equals("com.jalvevik.dszuqiu.sixin")) {
				String data = intent.getStringExtra("data");
				int has_unread_pm_message = sp.getInt("has_unread_pm_message", 0);
				has_unread_pm_message = has_unread_pm_message+1;
				editor = sp.edit();
				editor.putInt("has_unread_pm_message", has_unread_pm_message);
				editor.commit();
				if (index == 4) {
					setView_me();
				}
				setView_notice_tishi();
				// The same data is re-broadcast as sixin_refresh so open message screens can
				// update.
				Intent intent_1 = new Intent();
				intent_1.setAction("com.jalvevik.dszuqiu.sixin_refresh");
				intent_1.putExtra("data", data);
				sendBroadcast(intent_1);
			}else if (action.equals("com.jalvevik.dszuqiu.operatebanner")) {
				// Banner routing: type "normal" opens inside the app or, with "out", hands the URL
				// to any ACTION_VIEW handler; type "quiz" passes the whole dongtaiInfo as a
				// Serializable. Other types or operations do nothing.
				BannerInfo temoModel = (BannerInfo) intent.getSerializableExtra("model");
				if(temoModel.type.equals("normal")){
					if(temoModel.click_operation.equals("inside")){//inside:内部打开，out：外部打开
						if(temoModel.click_value.equals("peng_you_quan")){
							// index_fifth is set before the simulated tab click so the click opens
							// the intended section (1 feed, 3 rankings).
							index_fifth = 1;
							onClick(layout_bottom_item5);
						}else if(temoModel.click_value.equals("pai_hang_bang")){
							index_fifth = 3;
							onClick(layout_bottom_item5);
						}else if(temoModel.click_value.equals("zhuanjiatuan")){
							// index is set to 5 before the top-right click, so that click handler
							// sees the section already switched.
							index = 5;
							onClick(layout_top_mid_right);
						}else if(temoModel.click_value.equals("sai_cheng")){
							onClick(layout_bottom_item2);
						}else if(temoModel.click_value.equals("user")){
							onClick(layout_bottom_item4);
						}else if(temoModel.click_value.equals("vip")){
							Intent  intent_1 = new Intent();
							intent_1.setClass(Activity_Main_1.this, Activity_PayVIP.class);
							intent_1.putExtra("from", "Activity_Main");
							startActivity(intent_1);
						}else if(temoModel.click_value.equals("jifen_shangcheng")){
							Intent  intent_1 = new Intent();
							intent_1.setClass(Activity_Main_1.this, Activity_Mall.class);
							startActivity(intent_1);
						}else if(temoModel.click_value.equals("renwu")){
							// An empty or null token means not logged in, so the login screen
							// opens with from=Activity_Main instead of the task screen.
							if (token == null || token.equals("")) {
								Intent intent_1 = new Intent();
								intent_1.setClass(Activity_Main_1.this, Activity_Login.class);
								intent_1.putExtra("from", "Activity_Main");
								startActivity(intent_1);
							}else{
								Intent  intent_1 = new Intent();
								intent_1.setClass(Activity_Main_1.this, Activity_Task.class);
								startActivity(intent_1);
							}
						}else if(temoModel.click_value.equals("jinbi2qiubi")){
							Intent  intent_1 = new Intent();
							intent_1.setClass(Activity_Main_1.this, Activity_Exchange.class);
							startActivity(intent_1);
						}else if(temoModel.click_value.equals("race")){
							Intent  intent_1 = new Intent();
							intent_1.setClass(Activity_Main_1.this, Activity_RaceInfo_New_1.class);
							intent_1.putExtra("raceid",temoModel.diaryInfo.id);
							// choise_name 1, 2 or 3 picks standard_name, name or sb_name. Any
							// other stored value starts the screen without a leagueName extra.
							if(sp.getInt("choise_name", 1)==1){//标准对齐名
								intent_1.putExtra("leagueName", temoModel.diaryInfo.leaguesInfo.standard_name);
							}else if(sp.getInt("choise_name", 1)==2){//短名
								intent_1.putExtra("leagueName", temoModel.diaryInfo.leaguesInfo.name);
							}else if(sp.getInt("choise_name", 1)==3){//对应博彩名
								intent_1.putExtra("leagueName", temoModel.diaryInfo.leaguesInfo.sb_name);
							}
							startActivity(intent_1);
						}else if(temoModel.click_value.equals("dongtai")){
							Intent  intent_1 = new Intent();
							intent_1.setClass(Activity_Main_1.this, Activity_DongTaiDetail.class);
							intent_1.putExtra("dongtai_id",temoModel.dongtaiInfo.id);
							startActivity(intent_1);
						}else if(temoModel.click_value.equals("new_dongtai")){
							Intent  intent_1 = new Intent();
							intent_1.setClass(Activity_Main_1.this, Activity_ZhuanTi_Detail.class);
							intent_1.putExtra("dongtai_id",temoModel.dongtaiInfo.id);
							startActivity(intent_1);
						}else if(temoModel.click_value.equals("url")){
							// Web banners also require login; title and url are passed as given by
							// the banner.
							if (token == null || token.equals("")) {
								Intent intent_1 = new Intent();
								intent_1.setClass(Activity_Main_1.this, Activity_Login.class);
								intent_1.putExtra("from", "Activity_Main");
								startActivity(intent_1);
							}else{
								Intent  intent_1 = new Intent();
								intent_1.setClass(Activity_Main_1.this, Activity_DefaultWeb.class);
								intent_1.putExtra("title",temoModel.title);
								intent_1.putExtra("url",temoModel.url);
								startActivity(intent_1);
							}
						}
					}else if(temoModel.click_operation.equals("out")){
						Intent  intent_1 = new Intent();
						intent_1.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(temoModel.url);
						intent_1.setData(content_url);
						startActivity(intent_1);
					}
				}else if(temoModel.type.equals("quiz")){
					Intent  intent_1 = new Intent();
					intent_1.setClass(Activity_Main_1.this, Activity_ZhuanTi_Detail.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable("model", temoModel.dongtaiInfo);
					intent_1.putExtras(bundle);
					startActivity(intent_1);
				}
			
			}else if (action.equals("com.jalvevik.dszuqiu.dongtairead")) {
				// Read state is reloaded from the database before redrawing, so read posts show as
				// read.
				dongtaiReadVec = dbDongTaiRead.selectContacts();
				if(dongtaiAdapter_wgzd != null){
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
			}else if (action.equals("com.jalvevik.dszuqiu.refresh_tishi")) {
				setView_notice_tishi();
			}else if (action.equals("com.jalvevik.dszuqiu.tobackground")) {
				// Dropping the reference lets the square fragments be built again on return.
				fragmentList_guangchang = null;
			}
		}
	}
}
