package com.jalvevik.dszuqiu;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.imageload.ImageDownloader;
import com.jalvevik.dszuqiu.model.AppVersion;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import java.util.HashMap;
import java.util.TimerTask;
import java.util.Vector;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.Timer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import com.jalvevik.dszuqiu.common.GetAppVersionTask;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.igexin.sdk.PushManager;
import android.widget.AdapterView;
import android.view.Gravity;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import com.jalvevik.dszuqiu.imageload.OnImageDownload;
import com.jalvevik.dszuqiu.net.Request_Fav;
import com.jalvevik.dszuqiu.net.Request_Score;
import com.jalvevik.dszuqiu.net.Request_UnFav;
import java.text.ParseException;
import android.util.Base64;
import android.support.v4.util.Pair;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.PushMsgInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.QianDaoRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.net.Request_Country;
import com.jalvevik.dszuqiu.net.Request_Diary;
import com.jalvevik.dszuqiu.net.Request_League;
import com.jalvevik.dszuqiu.net.Request_LoginOut;
import com.jalvevik.dszuqiu.net.Request_UploadHead;
import com.jalvevik.dszuqiu.net.Request_UserInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePicture;
import com.jalvevik.dszuqiu.common.Dialog_Important;
import com.jalvevik.dszuqiu.common.Dialog_VIP;
import java.io.File;
import android.app.ActivityManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import com.jalvevik.dszuqiu.common.PopWindow_Calendar;
import com.jalvevik.dszuqiu.common.PopWindow_PushMsg;
import com.umeng.analytics.MobclickAgent;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import org.json.JSONObject;
import com.jalvevik.dszuqiu.model.EventsInfo;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import android.view.animation.AlphaAnimation;

/**
 * Implements both listener interfaces so the views and XListViews can pass their callbacks
 * straight to this activity.
 *
 * Main screen with live scores, upcoming, finished, schedule and league tabs. All list and
 * preference updates arrive through the handler below, so they run on the thread that created it.
 *
 * Main screen: four page containers and a bottom bar of four items, with one class handling every
 * click and pull gesture; each view given setOnClickListener(this) must have its id handled in
 * onClick.
 *
 * Main screen with four bottom tabs. It holds the live-match list with hot, favourite and corner
 * filters, a seven-day schedule bar and a league list with a sidebar that jumps to a letter.
 *
 * Main screen. Each query runs on its own worker thread and reports back only through handler
 * messages: 999 always carries the error description in obj, and every other what code identifies
 * which request succeeded.
 *
 * 主界面
 *
 * Main screen activity. The adapter below picks one of three row layouts for each entry, based on
 * its status.
 *
 * Main screen activity; it hosts the live match list and reloads it through XListView's refresh
 * and load-more callbacks.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class Activity_Main extends Activity_Base implements View.OnClickListener,
		XListView.IXListViewListener {
	
	//将要开始
	//已经结束
	//赛程
	//联赛
	private XListView list_saishi, list_race_zzjx, list_diary_jjks, list_diary_yjjs,
			list_schedule;
	// 四个布局界面
	private LinearLayout layout_ss_search, layout_exit, layout_vip,
			layout_userinfo, layout_qiaodao, layout_records, layout_zzjx,
			layout_jjks, layout_yjjs, layout_myjingcai, layout_now_1,
			layout_now_2, layout_fav, layout_now_corner, layout_user_vip,
			layout_top_zzjx, layout_top_jjks, layout_top_yjjs,
			layout_first, layout_second, layout_third,
			layout_forth, layout_zzjx_noinfo, layout_schedule_noinfo,
			layout_updatepwd, layout_sidebar;
	//-->用户信息
	private RelativeLayout layout_schedule_next1, layout_schedule_next2,
			layout_schedule_next3, layout_schedule_next4,
			layout_schedule_next5, layout_schedule_next6,
			layout_main_userlogin, layout_schedule_today,
			layout_bottom_item1, layout_bottom_item2, layout_bottom_item3,
			layout_bottom_item4;
	
	// Opens the coin-purchase dialog when tapped; that flow ends in message 1100 and a payment
	// call.
	private LinearLayout layout_crown;
	// Shown instead of layout_main_userlogin while token is null or empty, and holds the login
	// link.
	private LinearLayout layout_main_userunlogin;
	//界面
	private ImageView img_qiaodao, img_zzjx_refresh, img_zzjx_corner,
			img_schedule_today, img_schedule_next1, img_schedule_next2,
			img_schedule_next3, img_schedule_next4, img_schedule_next5,
			img_schedule_next6;
	// ---- 正在进行 ----
	// 三个小头部
	// ---- 赛事数据 ----
	// 上方日期栏目
	//时间选择
	private TextView tv_user_coin, tv_user_vip, tv_zhengzaijinxing,
			tv_jijiangkaishi, tv_yijingjieshu, tv_bottom_1, tv_bottom_2,
			tv_bottom_3, tv_bottom_4, tv_user_qiaodao, tv_schedule_today,
			tv_schedule_next1, tv_schedule_next2, tv_schedule_next3,
			tv_schedule_next4, tv_schedule_next5, tv_schedule_next6,
			tv_user_name, tv_main_login;
	
	// 底部按钮
	// 选择分类的七个按钮
	//-->头像标示和签到控件
	private ImageView btn_ss_zhongyao, btn_ss_guoji, btn_ss_ouzhou,
			btn_ss_yazhou, btn_ss_feizhou, btn_ss_meizhou, btn_ss_dayangzhou,
			img_vip, img_user_head, img_schedule_noinfo, img_bottom_1,
			img_bottom_2, img_bottom_3, img_bottom_4;
	//自动刷新
	private MyTimerTask myTask;
	// Daemon Timer that drives the live-score poll. It is recreated on every 101 message and
	// cancelled in onDestroy.
	private Timer timer;
	// Adapter for the league or country list on the data tab, rebuilt by setView_shuju for
	// whichever Vector is being shown.
	private SaiShiShuJuAdapter adapter_saishi;
	// Created once by filtersort_zzjx and afterwards only notified, because it reads
	// scoreInfoVec_show directly rather than holding its own list.
	private ZhengzaiJinxingAdapter adapter_zzjx;
	// Rebuilt on every upcoming-list load, from either diaryInfoVec or a grouped copy of it
	// depending on sorttype.
	private JiJiangKaiShiAdapter adapter_jjks;
	// Same as adapter_jjks, but for the ended list and diaryInfoVec_end.
	private YiJingJieShuAdapter adapter_yjjs;
	// Rebuilt from diaryInfoVec_schedule each time a schedule page arrives.
	private ScheduleAdapter adapter_schedule;
	
	// Created lazily by setView_me the first time a stored photo URL has to be loaded into the
	// avatar.
	private ImageDownloader mDownloader;
	
	// One loading dialog shared by the queries. create().show() is called when a request starts,
	// and the handler's DialogStop closes it whichever result comes back.
	private Dialog_Loading.Builder dialog_load;
	// Holds the sample loaded by InitSound; playSound plays it by the id stored in spMap.
	private SoundPool soundPool;
	// Maps this class's own sound key to the sample id that SoundPool.load returned. Only key 1 is
	// put.
	private HashMap<Integer, Integer> spMap;
	// Download progress dialog. downFile replaces it with a new instance, and myHandler scales its
	// max and progress to kilobytes.
	private ProgressDialog pBar;
	/*
	 * 更新APP
	 */
	private boolean mdowncancel = false;
	// Set by the download thread to the saved file name, then read by update() to build the
	// install path. It is empty until a download starts.
	private String VersionName = "";
	/**
	 * 待上传的头像数据 *
	 */
	private byte[] headphoto;
	// Total download size in bytes, taken from message 100.
	private int fileSize;
	
	//正在进行
	// 实况
	// 当前展示的数据
	/**
	 * 保存 比分数据*
	 *
	 * Data source for the live-match adapter, read on every count and row bind.
	 *
	 * 保存不同参数的比赛数据
	 */
	private Vector<ScoreInfo> scoreInfoVec_show, scoreInfoVec;
	// Rebuilt on each merge in message 101 with the favourited matches whose score changed, and
	// passed to ShowPushMsg when non-empty.
	private Vector<ScoreInfo> showPushMsgVec;
	// 即将开始的集合
	/**
	 * 保存 即将开始的推荐列表信息*
	 */
	private Vector<DiaryInfo> diaryInfoVec;
	// 赛程完成
	// 已经结束的集合
	private Vector<DiaryInfo> diaryInfoVec_end;
	// 赛程的集合
	private Vector<DiaryInfo> diaryInfoVec_schedule;
	// The "setting" preferences: login data, coin and VIP state, the isInMain and isInApp flags,
	// and the notification switches read throughout this class.
	private SharedPreferences sp;
	// Reassigned from sp.edit() before each batch of writes; each batch in this class ends in
	// commit().
	private SharedPreferences.Editor editor;
	//用户token
	//token
	/**
	 * 当前用户的user_token *
	 *
	 * Login token. A null or empty value means logged out, and the star buttons then ask the user
	 * to log in instead of changing follows.
	 */
	private String token;
	// Set only when a newer version is offered, so that the cancel branch of myHandler can check
	// versionCanUse.
	private AppVersion appVersion;
	// Application singleton that keeps the score and diary Vectors, so a recreated screen can show
	// them without a new request.
	private DSApplication application; // 全局类
	private Handler refreshHandler = new Handler();
	// True for visible loads, which show the loading dialog. False for the tap on the empty live
	// view, where the spinning refresh icon stands in and is stopped again in message 101.
	private boolean isShowLoad = true;
	// 首页四个按钮索引值
	//底部选项卡：1直播，2赛程，3数据，4我的
	private int index;
	//首层选项卡：1正在进行，2即将开始，3已结束
	// 默认为实况
	// 默认显示正在进行的赛程
	/**
	 * Ranges from 1 to 3, picking the sub-tab in setView.
	 *
	 * This controls which list the live tab reloads when the user comes back to it.
	 */
	private int first_index = 1;
	//第二层选项卡：0当天，1~6之后第1~6天
	private int second_index;
	// 赛程默认是按联赛分类（1：联赛，2：时间）
	// 排序方式：为 1 时每行都显示联赛名，为 2 时只在带标记的行显示联赛名
	/**
	 * 1 keeps the incoming order; 2 sorts through initScoreInfos.
	 *
	 * 排序方式 1 原始顺序 2 经 initDiaryInfos 整理后的顺序 *
	 */
	private int sorttype = 1;
	/**
	 * 每页显示几条数据 *
	 */
	private int per_page = 20;
	
	// 实况最后更新刷新时间
	private long mt_zzjx = 0;
	// Transaction id from the coin-purchase response. Message 1100 passes it to the payment call
	// together with buyMoney.
	private String trx_id;
	
	//直播是否选择热门赛事
	/**
	 * is_hot, is_fav and is_corner are 0/1 flags. filtersort_zzjx checks them in that order.
	 *
	 * is_hot, is_fav and is_corner are 0 or 1, and at most one of them is 1 at a time.
	 */
	private int is_hot = 0;
	//直播是否选择我的关注赛事
	private int is_fav = 0;
	//角球筛选：0未选，1已选
	private int is_corner = 0;
	
	// 即将开赛当前页数
	private int page_jjks = 1; // 即将开始比赛显示第一页数据
	// 即将开始列表的刷新方式 为 1 或 2 时有缓存数据则直接显示 其他值重新请求
	// 即将开赛刷新类型
	private int flashtype_jjks = 1;
	//即将开始的推荐总数量
	private int total_jjks;
	// 今日完赛当前页数
	private int page_yjjs = 1;
	// 已经结束列表的刷新方式 为 1 或 2 时有缓存数据则直接显示 其他值重新请求
	// 今日完赛刷新类型
	private int flashtype_yjjs = 1;
	//已经结束的推荐总数量
	private int total_yjjs;
	
	// When non-empty, league results go to leaguesVec_search, list clicks read from that Vector
	// and pull-to-refresh searches by this key. While it is null or empty, the region Vectors are
	// used.
	private String searchKey; // 搜索条件
	//第三层选项卡：1重要赛事，2国际赛事，3欧洲，4亚洲，5非洲，6美洲，7大洋洲
	/**
	 * Selects which region Vector the list_saishi item click reads. 1 and 2 open a league race
	 * list; 3 to 7 open a country list. Any other value leaves the click handler's model null, so
	 * clicking then throws.
	 *
	 * Ranges from 1 to 7, selecting the region button in setView_shuju.
	 */
	private int third_index = 1;
	// Underline views under the three live sub-tabs; setView shows only the one for first_index.
	private View img_jijiangkaishi, img_yijingjieshu, img_zhengzaijinxing;
	// 赛程当前页数
	private int page_schedule = 1;
	// 赛程刷新类型
	private int flashtype_schedule = 1;
	//按日期查询的推荐总数量
	private int total_schedule;
	/**
	 * When true, setView_Schedule shows all seven day tabs unselected, whatever second_index
	 * holds.
	 *
	 * Every date tap resets isChoiseDay to false.
	 */
	private boolean isChoiseDay = false;
	// Date in yyyyMMdd form sent with schedule queries. initData_Schedule sets it to today; later
	// it comes from a day tab's tag or from the calendar broadcast.
	private String choiseDay;
	// Set by the first back press and cleared 2 seconds later by mHandler. A second press while it
	// is true exits the app.
	private boolean isExit;
	// Last non-empty search result. list_saishi clicks index into it while searchKey is non-empty.
	private Vector<LeaguesInfo> leaguesVec_search; // 搜索联赛返回
	//购买金币
	/**
	 * 购买金币需支付的金额 *
	 */
	private double buyMoney;
	// Cached per-region results for the data tab. The first two come from QueryLeague through
	// message 400, the five continents from QueryCountry through message 800. A non-empty cache is
	// shown directly instead of querying again.
	private Vector<LeaguesInfo> leaguesVec_ouzhou;
	private Vector<LeaguesInfo> leaguesVec_meizhou;
	private Vector<LeaguesInfo> leaguesVec_guoji;
	private Vector<LeaguesInfo> leaguesVec_feizhou;
	private Vector<LeaguesInfo> leaguesVec_yazhou;
	private Vector<LeaguesInfo> leaguesVec_dayangzhou;
	private Vector<LeaguesInfo> leaguesVec_zhongyao;
	
	// Posts a refresh message (what = 1000) while the main screen shows the first tab
	// 在比分界面时定时通知 handler 刷新
	private class MyTimerTask extends TimerTask {
		@Override
		public void run() {
			// The tab and isInMain checks run on the Timer thread at every tick. The task keeps
			// firing but posts nothing while another tab is shown or the app is in the background,
			// and the request itself is started through the handler.
			if (index == 1 && first_index == 1 && sp.getBoolean("isInMain", true)) {
				Message message = new Message();
				message.what = 1000;
				handler.sendMessage(message);
			}
		}
	}
	
//Handler
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 100:
					break;
				// Live scores from QueryScore or AutoRefresh. With an empty cache the result is
				// copied in; otherwise each incoming match is merged into scoreInfoVec by id.
				// Either way the poll timer is restarted at the end.
				case 101:
					if (dialog_load!=null) {
						dialog_load.DialogStop();
					}
					// With isShowLoad false the load came from a tap on the empty view, so the
					// TurnStart spin is stopped here.
					if (!isShowLoad) {
						img_zzjx_refresh.clearAnimation();
					}
					
					// Ends whichever pull gesture started this load; loads from the timer or from
					// a tap also pass through here.
					list_race_zzjx.stopRefresh();
					list_race_zzjx.stopLoadMore();
					
					Vector<ScoreInfo> vector = (Vector<ScoreInfo>) msg.obj;
					// First load: rows whose status is "-1" or "全" are skipped, so they never
					// enter the live list.
					if (scoreInfoVec.size()<=0) {
						for (int i = 0; i < vector.size(); i++) {
							ScoreInfo model = vector.get(i);
							if (model.status.equals("-1")||model.status.equals("全")) {
							}else {
								scoreInfoVec.add(model);
							}
						}
						
						// An empty result swaps the list for the no-info layout, whose tap runs a
						// quiet reload.
						if (scoreInfoVec.size()<=0) {
							list_race_zzjx.setVisibility(View.GONE);
							layout_zzjx_noinfo.setVisibility(View.VISIBLE);
						}else {
							list_race_zzjx.setVisibility(View.VISIBLE);
							layout_zzjx_noinfo.setVisibility(View.GONE);
							// Mirrored into the application object, which onCreate reads to
							// restore the list.
							application.set_scoreInfoVec(scoreInfoVec);
							
							//筛选排序
							filtersort_zzjx();
						}
				
					}else {
						//显示推送比分内容
						showPushMsgVec = new Vector<ScoreInfo>();
						
						// Merge path: a nested scan that matches each incoming row to a cached one
						// by id.
						for (int i = 0; i < vector.size(); i++) {
							ScoreInfo model = vector.get(i);
							boolean ishave = false;
							
							for (int j = 0; j < scoreInfoVec.size(); j++) {
								ScoreInfo temp = scoreInfoVec.get(j);
								if (temp.id == model.id) {
									ishave = true;
									// A match that arrives with "全" or "-1" is dropped from the
									// cache rather than updated.
									if (model.status.equals("全")||model.status.equals("-1")) {
										scoreInfoVec.remove(j);
									}else {
										// Goal flags come from comparing goal counts with the
										// cached row: cached hg 1 and incoming hg 2 set hostgoal,
										// which makes the adapter flash the home name. The cached
										// row's realLiveInfo is read too, so it must be non-null
										// whenever the incoming one is.
										if (model.realLiveInfo!=null) {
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
										// Replacing at index j keeps the match in its place in the
										// list.
										scoreInfoVec.remove(j);
										scoreInfoVec.add(j, model);
										
										// Only matches the user follows (is_faved 1) are queued
										// for the goal banner, and only while the tishi_woguanzhu
										// switch is on.
										if (model.hostgoal||model.guestgoal) {
											if (sp.getBoolean("tishi_woguanzhu", true)) {
												if (model.is_faved==1) {
													showPushMsgVec.add(model);
												}
											}
										}
									}
									
									// Stops at the first cached row with this id, so any duplicate
									// further down is left untouched.
									break;
								}
							}
							
							// Unknown ids are appended at the end unless they already carry a
							// final status.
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
						
						// ShowPushMsg returns early by itself when isInMain is false.
						if (showPushMsgVec!=null&&showPushMsgVec.size()>0) {
							ShowPushMsg(showPushMsgVec);
						}
					}
					
					//自动刷新
					if (myTask==null) {
						myTask = new MyTimerTask();
					}else {
						// A TimerTask that has been scheduled cannot be scheduled again, so the
						// old one is cancelled and a fresh instance is made for every load.
						myTask.cancel();
						myTask = new MyTimerTask();
					}
					// A daemon Timer, so it does not keep the process alive on its own. The one the
					// last load started is stopped first, so only one Timer polls.
					if (timer != null) {
						timer.cancel();
					}
					timer = new Timer(true);
					// The first tick comes 15 seconds after this load, then one every 15 seconds.
					// Each tick that passes MyTimerTask's checks posts 1000, which leads through
					// AutoRefresh back to case 101.
					timer.schedule(myTask, 15*1000, 15*1000);
					
					break;
					
				//自动刷新
				case 103:
					// Merges like the second half of case 101, but sets no goal flags, queues no
					// banner and appends unknown matches whatever their status.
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
					// msg.obj is the race id boxed as an Integer; String.valueOf followed by
					// parseInt turns it back into an int.
					int raceid_fav = Integer.parseInt(String.valueOf(msg.obj));
					// Only the list on screen is updated: the live list, the upcoming list or the
					// schedule. Other lists keep the old flag until they are reloaded.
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
						// Applies to every row carrying this id, not just the first.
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
						// Mirror of case 200, setting is_faved back to 0.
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
					
					// On a fresh list (an empty cache after a refresh or first load) the loaded
					// Vector is taken as is. Otherwise the page is appended, which is how
					// load-more grows the list.
					Vector<DiaryInfo> loadedVec_jjks = (Vector<DiaryInfo>) msg.obj;
					if (diaryInfoVec.size()<=0) {
						diaryInfoVec = loadedVec_jjks;
					}else {
						for (int i = 0; i < loadedVec_jjks.size(); i++) {
							diaryInfoVec.add(loadedVec_jjks.get(i));
						}
					}
					
					// Stored in the application object so a later QueryDiary with flashtype 1 or 2
					// can show it without a request.
					application.set_diaryInfoVec(diaryInfoVec);
					
					if (flashtype_jjks==1||flashtype_jjks==2) {
						// Load-more stays enabled while the server total exceeds the rows fetched
						// so far. With total 45 and page 2, 45 > 40 keeps it on; at page 3, 45 >
						// 60 fails and the footer is disabled.
						if (total_jjks>page_jjks*per_page) {
							list_diary_jjks.setPullLoadEnable(true);
						}else {
							list_diary_jjks.setPullLoadEnable(false);
						}
						
						GroupSort(list_diary_jjks);
						
						// sorttype 1 shows the list in server order. sorttype 2 passes a grouped
						// copy from initDiaryInfos, which also sets each row's isTag.
						if (sorttype==1) {
							adapter_jjks = new JiJiangKaiShiAdapter(diaryInfoVec);
							list_diary_jjks.setAdapter(adapter_jjks);
						}else if (sorttype==2) {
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
						
						// After load-more the adapter is rebuilt, so the position is restored to
						// the first row of the new page: page 3 with 20 per page selects 41.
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
					
					// Same flow as case 301 for the ended list, using diaryInfoVec_end, total_yjjs
					// and page_yjjs.
					Vector<DiaryInfo> loadedVec_yjjs = (Vector<DiaryInfo>) msg.obj;
					if (diaryInfoVec_end.size()<=0) {
						diaryInfoVec_end = loadedVec_yjjs;
					}else {
						for (int i = 0; i < loadedVec_yjjs.size(); i++) {
							diaryInfoVec_end.add(loadedVec_yjjs.get(i));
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
					
					// Schedule page for choiseDay. Unlike the diary lists it is never grouped;
					// ScheduleAdapter picks a row layout per match instead.
					Vector<DiaryInfo> vector_schedule = (Vector<DiaryInfo>) msg.obj;
					// A null or empty page hides the list and shows layout_schedule_noinfo.
					if (vector_schedule!=null&&vector_schedule.size()>0) {
						list_schedule.setVisibility(View.VISIBLE);
						layout_schedule_noinfo.setVisibility(View.GONE);
						// onClick, onRefresh and the date broadcast reset diaryInfoVec_schedule to
						// an empty Vector first, so page 1 replaces the list and later pages
						// append to it.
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
							
							// Same restore as the upcoming list: page 2 selects row 21.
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
					
					// League list from QueryLeague, either for a search or for the first two
					// region buttons.
					Vector<LeaguesInfo> loadedVec_saishi = (Vector<LeaguesInfo>) msg.obj;
					if (loadedVec_saishi!=null&&loadedVec_saishi.size()>0) {
						// Search results are kept apart from the region caches, so a search does
						// not overwrite them.
						if (searchKey!=null&&!searchKey.equals("")) {
							leaguesVec_search = loadedVec_saishi;
							setView_shuju(loadedVec_saishi);
						}else {
							// Only regions 1 and 2 are cached here; the continents arrive through
							// message 800.
							if (third_index==1) {
								leaguesVec_zhongyao = loadedVec_saishi;
							}else if (third_index==2) {
								leaguesVec_guoji = loadedVec_saishi;
							}
							
							setView_shuju(loadedVec_saishi);
						}
					}else {
						// An empty result gives a toast only while searching; otherwise the
						// previous list stays on screen.
						if (searchKey!=null&&!searchKey.equals("")) {
							Toast.makeText(Activity_Main.this, "未查询到相关数据", Toast.LENGTH_SHORT).show();
						}
					}
				
					break;
					
				case 999:
					if (dialog_load!=null) {
						dialog_load.DialogStop();
					}
					// The description is mapped through MarketUtils.GetErrorMessageByErrorCode
					// before it is shown.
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
					// Posted only by QueryScore when the result code is "100". The dialog cannot
					// be cancelled, and its button exits the whole app.
					Dialog_Model.Builder builder_noserver = new Dialog_Model.Builder(Activity_Main.this);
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

					// Logout, posted after Request_LoginOut whatever its result. A fresh
					// Activity_Main is started and this one is finished. startActivity returns
					// before the new screen is created, so the cleared preferences below are
					// already committed when its onCreate reads the token.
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
					
					// New avatar URL from the upload. It is stored first, then setView_me
					// downloads and shows it.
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
					
					// msg.obj is the response's first value, stored as coin. Storing is_qiandao 1
					// makes setView_me grey out the sign-in button.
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
					
					// Country list from QueryCountry for the continent buttons. It is stored under
					// third_index 3 to 7, then shown.
					Vector<LeaguesInfo> loadedVec_zhou = (Vector<LeaguesInfo>) msg.obj;
					if (loadedVec_zhou!=null&&loadedVec_zhou.size()>0) {
						if (searchKey!=null&&!searchKey.equals("")) {
						}else {
							if (third_index==3) {
								leaguesVec_ouzhou = loadedVec_zhou;
							}else if (third_index==4) {
								leaguesVec_yazhou = loadedVec_zhou;
							}else if (third_index==5) {
								leaguesVec_feizhou = loadedVec_zhou;
							}else if (third_index==6) {
								leaguesVec_meizhou = loadedVec_zhou;
							}else if (third_index==7) {
								leaguesVec_dayangzhou = loadedVec_zhou;
							}
						}
						setView_shuju(loadedVec_zhou);
					}
					
					break;
					
				case 1000:
					// Timer tick, relayed through the handler so the poll starts from the main
					// thread.
					AutoRefresh();
					break;
					
				case 1100:
					//购买金币
					if (dialog_load != null)
					{
						dialog_load.DialogStop();
					}
					// buyMoney and trx_id were set by BuyCoin's response callback just before this
					// message was sent.
					MyPay mypay = new MyPay(Activity_Main.this, Activity_Main.this);				
					mypay.Pay("购买金币", "购买金币", String.valueOf(buyMoney), trx_id);
					break;
					
					//登录
				case 1200:
					// Fresh user data from GetUserInfo. It is stored, then the user page is
					// redrawn from the preferences.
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
	
	// Resets the exit flag
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Delayed message from exit(); arriving here closes the double-back window.
			isExit = false;
		}
	};
	
	// Download progress: 100 total size, 101 progress, 102 finished, 103 cancelled, 104 failed
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				// Bytes are converted to kilobytes: a 5,242,880-byte file gives a max of 5120, and
				// progress messages are divided the same way.
				fileSize = (Integer) msg.obj;
				pBar.setMax(fileSize / 1024);
				break;
			case 101:
				int downLoadFileSize = (Integer) msg.obj;
				pBar.setProgress(downLoadFileSize / 1024);
				break;
			case 102:
				Toast.makeText(Activity_Main.this, "下载完成", Toast.LENGTH_LONG).show();
				pBar.hide();
				// update() starts the installer and then ends the process.
				update();
				break;
			case 103:
				Toast.makeText(Activity_Main.this, "取消下载", Toast.LENGTH_LONG).show();
				pBar.hide();
				// When the offered version has versionCanUse 2, cancelling the download also
				// closes this screen.
				if (appVersion.versionCanUse == 2) {
					finish();
				}
				break;
			case 104:
				Toast.makeText(Activity_Main.this, "下载失败", Toast.LENGTH_LONG).show();
				pBar.dismiss();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	// Sets up the layout and title before calling the base class, then registers the receivers,
	// restores cached data, starts the version check and opens the live tab.
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
		RelativeLayout container = (RelativeLayout) findViewById(R.id.layout);
		this.SetContentLayout(container);
		super.SetNavTitle("直播");
		super.SetIsShowLeftButton(false);
		super.SetIsShowRightButton(true);
		super.SetRightButtonBG(R.drawable.btn_main_top);
		super.onCreate(savedInstanceState);
		super.set_currentActivity(null);
		
		application = DSApplication.getInstance();
		
		// Private "setting" file shared with the other screens. The token is empty when the user
		// is logged out.
		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
    	token = sp.getString("token", "");
    	// The settings screen stores 0 (by time) or 1 (by league); this screen counts 1 and 2.
    	sorttype = sp.getInt("sorttype", 0) + 1;
    	
    	editor = sp.edit();
		// isInMain true lets MyTimerTask post refreshes; the home-key and screen-off receivers set
		// it back to false.
		editor.putBoolean("isInMain", true);
    	editor.commit();
		
        // 注册广播接收器, 接收数据变化通知
        
		IntentFilter intentFilter_choisedate = new IntentFilter();  
	    // Each action gets its own MyBroadcastReciver instance, and they all land in the same
	    // onReceive, which branches on the action string.
	    intentFilter_choisedate.addAction("com.jalvevik.schedule.choisedate");  
	    registerReceiver(new MyBroadcastReciver() , intentFilter_choisedate);  
	    
	    IntentFilter intentFilter_sorttype = new IntentFilter();  
	    intentFilter_sorttype.addAction("com.jalvevik.zhibo.sorttype");  
	    registerReceiver(new MyBroadcastReciver() , intentFilter_sorttype);
	    
	    IntentFilter intentFilter_pushclientid = new IntentFilter();  
	    intentFilter_pushclientid.addAction("com.jalvevik.dszuqiu.pushclientid");  
	    registerReceiver(new MyBroadcastReciver() , intentFilter_pushclientid); 
	    
	    IntentFilter intentFilter_pushmsg = new IntentFilter();  
	    intentFilter_pushmsg.addAction("com.jalvevik.dszuqiu.pushmsg");  
	    registerReceiver(new MyBroadcastReciver() , intentFilter_pushmsg);  
	    
	    IntentFilter filter_ACTION_SCREEN_OFF = new IntentFilter();  
        filter_ACTION_SCREEN_OFF.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(new MyBroadcastReciver() , filter_ACTION_SCREEN_OFF);
        
        IntentFilter intentFilter_xianshi_siheyi = new IntentFilter();  
	    intentFilter_xianshi_siheyi.addAction("com.jalvevik.dszuqiu.xianshi_siheyi");  
	    registerReceiver(new MyBroadcastReciver() , intentFilter_xianshi_siheyi);  
	    
	    IntentFilter intentFilter_jinbichongzhi = new IntentFilter();  
	    intentFilter_jinbichongzhi.addAction("com.jalvevik.dszuqiu.jinbichongzhi");  
	    registerReceiver(new MyBroadcastReciver() , intentFilter_jinbichongzhi);  
	    
	    IntentFilter intentFilter_myfav = new IntentFilter();  
	    intentFilter_myfav.addAction("com.jalvevik.dszuqiu.myfav");  
	    registerReceiver(new MyBroadcastReciver() , intentFilter_myfav);  
	    
	    // Registered for two actions, but its onReceive acts only on ACTION_CLOSE_SYSTEM_DIALOGS;
	    // screen-off is handled by the receiver registered above.
	    registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	    registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        
		// Views are looked up before anything below, since the onClick call at the end of this
		// method drives them.
		initView();
		InitSound();
	
		// Starts the push SDK. Its client id and messages come back through the pushclientid and
		// pushmsg broadcasts.
		PushManager.getInstance().initialize(this.getApplicationContext());
		
		// Restoring these lets QueryScore and QueryDiary reuse data kept by the application object
		// instead of requesting it again.
		scoreInfoVec = application.get_scoreInfoVec();
		diaryInfoVec = application.get_diaryInfoVec();
		diaryInfoVec_end = application.get_diaryInfoVec_end();
		
        dialog_load = new Dialog_Loading.Builder(this);
        dialog_load.setCannel(true);
        
        // The update dialog is offered only when the server version differs from the local one and
        // MarketUtils.CompareString returns true for the pair.
        final GetAppVersionTask getAppVersionTask = new GetAppVersionTask(this, token);
        getAppVersionTask.setListener(new GetAppVersionTask.OnPostExecuteListener(){
			@Override
			public void onEnd(ResultPacket result) {
				if (!result.getIsError()){
					AppVersion appVer = getAppVersionTask.getAppVersion();
					String localVersion = MarketUtils
							.GetClientVersion(Activity_Main.this);

					if (!localVersion.equals(appVer.newVersion)) {
						if (MarketUtils.CompareString(localVersion, appVer.newVersion)) {
							appVersion = appVer;
							showDialog(appVer);
						}
					}
				}					
			}    	
        });
        getAppVersionTask.execute(new Integer[0]);
        
        // Simulates a tap on the first bottom item, which selects the live tab and loads its
        // current sub-list.
        onClick(layout_bottom_item1);
		// Fills the seven day tabs and sets choiseDay to today. The schedule tab reads choiseDay,
		// so this must run before that tab can be opened.
		initData_Schedule();
	}
	
	// Back from another screen, where the token may have changed. Scores are cleared and mt_zzjx
	// is reset to 0, which forces a full score request when the live tab reloads.
	@Override
	protected void onRestart(){
		super.onRestart();
		
		token = sp.getString("token", "");
		
		scoreInfoVec = new Vector<ScoreInfo>();		
		mt_zzjx = 0;
		
		// Only the live list and the user page are redrawn. For index 4 a missing token falls back
		// to the live tab, and other tabs keep what they showed.
		if(index == 1){
			if(first_index == 1){
				onClick(layout_bottom_item1);
			}
		}else if(index == 4){
			if(token != null && !token.equals("")){
				onClick(layout_bottom_item4);
			}else{
				onClick(layout_bottom_item1);
			}
		}
		
		// Marks the app as in the foreground again after the home key or screen-off cleared these
		// flags.
		editor = sp.edit();
		editor.putBoolean("isInApp", true);
		editor.putBoolean("isInMain", true);
    	editor.commit();
	}
	
	// Watches the home key. ACTION_CLOSE_SYSTEM_DIALOGS carries a "reason" extra, and "homekey"
	// marks the app as left and cancels the poll task.
	private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
		String SYSTEM_REASON = "reason";
		String SYSTEM_HOME_KEY = "homekey";
		String SYSTEM_HOME_KEY_LONG = "recentapps";
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(SYSTEM_REASON);
				if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
					editor = sp.edit();
					editor.putBoolean("isInApp", false);
					editor.putBoolean("isInMain", false);
			    	editor.commit();
			    	// Only the task is cancelled. The Timer thread stays until the next 101 load
			    	// replaces it or onDestroy cancels it.
			    	if(myTask != null){
			    		myTask.cancel();
			    	}
				} else {
					TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG);
				}
			}
		}
	};

	
	@Override
    protected void onDestroy() {
		super.onDestroy();
		if(dialog_load != null){
			dialog_load.DialogStop();
		}
		// Stops the poll Timer so that no tick posts to the handler after the screen is gone.
		if (timer != null) {
			timer.cancel();
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void InitSound() {

		// Allows up to 5 simultaneous streams on the music stream; the sample is loaded
		// asynchronously under key 1.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		spMap = new HashMap<Integer, Integer>();
		spMap.put(1, soundPool.load(this, R.raw.sound, 1));
	}

	// Plays the sample stored under key sound at the music stream's current relative volume.
	// number is SoundPool's loop count, and 0 plays it once. A key that InitSound did not put
	// fails on unboxing.
	@Override
	public void playSound(int sound, int number) {
		AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float volumnCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		// A volume of 6 out of a maximum of 15 gives 0.4 for both channels.
		float volumnRatio = volumnCurrent / audioMaxVolumn;

		soundPool.play(spMap.get(sound), volumnRatio, volumnRatio, 1, number,1.0f);
	}

	

    // Looks up the views of all four pages and wires them: buttons to this class's onClick, the
    // XListViews to onRefresh and onLoadMore, and the lists to item-click handlers that open
    // detail screens.
    @SuppressWarnings("deprecation")
	private void initView() {
        
        // The four page containers that ShowLayout switches between by index.
        layout_first = (LinearLayout) findViewById(R.id.layout_first );
        layout_second = (LinearLayout) findViewById(R.id.layout_second );
        layout_third = (LinearLayout) findViewById(R.id.layout_third );
        layout_forth = (LinearLayout) findViewById(R.id.layout_forth );
        
        //首页功能按钮
        layout_bottom_item1 = (RelativeLayout) findViewById (R.id.layout_bottom_item1  );
        layout_bottom_item2 = (RelativeLayout) findViewById (R.id.layout_bottom_item2  );
        layout_bottom_item3 = (RelativeLayout) findViewById (R.id.layout_bottom_item3  );
        layout_bottom_item4 = (RelativeLayout) findViewById (R.id.layout_bottom_item4  );
        //首页底部的图标
        img_bottom_1 = (ImageView) findViewById(R.id.img_bottom_1  );
        img_bottom_2 = (ImageView) findViewById(R.id.img_bottom_2  );
        img_bottom_3 = (ImageView) findViewById(R.id.img_bottom_3  );
        img_bottom_4 = (ImageView) findViewById(R.id.img_bottom_4  );
        tv_bottom_1 = (TextView) findViewById(R.id.tv_bottom_1  );
        tv_bottom_2 = (TextView) findViewById(R.id.tv_bottom_2  );
        tv_bottom_3 = (TextView) findViewById(R.id.tv_bottom_3  );
        tv_bottom_4 = (TextView) findViewById(R.id.tv_bottom_4  );
        // The bottom items are told apart in onClick by view id.
        layout_bottom_item1.setOnClickListener (this); 
        layout_bottom_item2.setOnClickListener (this); 
        layout_bottom_item3.setOnClickListener (this); 
        layout_bottom_item4.setOnClickListener (this);

        
        //最新赛事
        layout_top_zzjx = (LinearLayout) findViewById(R.id.layout_top_zzjx  );
        layout_top_jjks = (LinearLayout) findViewById(R.id.layout_top_jjks  );
        layout_top_yjjs = (LinearLayout) findViewById(R.id.layout_top_yjjs  );
        
        tv_zhengzaijinxing = (TextView) findViewById (R.id.tv_zhengzaijinxing  );
        tv_jijiangkaishi = (TextView) findViewById (R.id.tv_jijiangkaishi  );
        tv_yijingjieshu = (TextView) findViewById (R.id.tv_yijingjieshu  );
        
        img_zhengzaijinxing = findViewById(R.id.img_zhengzaijinxing  );
        img_jijiangkaishi = findViewById(R.id.img_jijiangkaishi  );
        img_yijingjieshu = findViewById(R.id.img_yijingjieshu  );
        
        //正在进行
        layout_now_1 = (LinearLayout) findViewById(R.id.layout_now_1  );
        layout_now_2 = (LinearLayout) findViewById(R.id.layout_now_2  );
        layout_now_corner = (LinearLayout) findViewById(R.id.layout_now_corner  );
        img_zzjx_corner = (ImageView) findViewById(R.id.img_zzjx_corner  );
        
        layout_top_zzjx.setOnClickListener (this );
        layout_top_jjks.setOnClickListener (this );
        layout_top_yjjs.setOnClickListener (this );
        
        tv_zhengzaijinxing.setOnClickListener (this );
        tv_jijiangkaishi.setOnClickListener (this );
        tv_yijingjieshu.setOnClickListener (this );
        
        //正在进行
        layout_now_1.setOnClickListener (this );
        layout_now_2.setOnClickListener (this );
        layout_now_corner.setOnClickListener (this );   
        
        //赛事
        layout_zzjx = (LinearLayout) findViewById(R.id.layout_zzjx  );
        layout_jjks = (LinearLayout) findViewById(R.id.layout_jjks  );
        layout_yjjs = (LinearLayout) findViewById(R.id.layout_yjjs  );
        
        //正在进行-无信息
        layout_zzjx_noinfo = (LinearLayout) findViewById(R.id.layout_zzjx_noinfo  );
        img_zzjx_refresh = (ImageView) findViewById(R.id.img_zzjx_refresh  );  
        
        layout_zzjx_noinfo.setOnClickListener (this  );
        
        list_race_zzjx = (XListView) findViewById(R.id.list_race_zzjx  );
        list_race_zzjx.SetTextColor (getResources().getColor (R.color.white   ) );
        list_race_zzjx.setXListViewListener (this );
        list_race_zzjx.setPullRefreshEnable (true );
        // The live list has no paging. New data comes from pull-to-refresh and from the 15-second
        // poll.
        list_race_zzjx.setPullLoadEnable (false );
        
        //即将开始
        list_diary_jjks = (XListView) findViewById(R.id.list_diary_jjks  );
        list_diary_jjks.SetTextColor (getResources().getColor (R.color.white   ) );
        list_diary_jjks.setXListViewListener (this );
        list_diary_jjks.setPullRefreshEnable (true );
        list_diary_jjks.setPullLoadEnable (true );
        //已经结束
        list_diary_yjjs  = (XListView) findViewById(R.id.list_diary_yjjs  );    
        list_diary_yjjs.SetTextColor (getResources().getColor (R.color.white   ) );
        list_diary_yjjs.setXListViewListener (this );
        list_diary_yjjs.setPullRefreshEnable (true );
        list_diary_yjjs.setPullLoadEnable (true );
        
        // The race id comes from tv_hn's tag and the league name from tv_gn's tag. The row
        // adapters set both tags, so a click needs no access to the backing Vector.
        list_race_zzjx.setOnItemClickListener (new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
                TextView tv = (TextView) view.findViewById(R.id.tv_hn  );
                TextView tv_gn = (TextView) view.findViewById (R.id.tv_gn  );
                
                // Rows without these views, such as the XListView header and footer, are ignored.
                if(tv == null || tv_gn == null)
                {
                	return;
                }
                
                // The tag holds an int id, turned back into an int through its string form.
                int tempId = Integer.parseInt (String.valueOf (tv.getTag () ) );
                String leagueName = String.valueOf (tv_gn.getTag () );
                   
                Intent intent = new Intent();
                intent.setClass (Activity_Main.this, Activity_RaceInfo.class  );
                intent.putExtra ("raceid", tempId );
                intent.putExtra ("leagueName", leagueName );
                startActivity (intent );
			}
        	
        }  );
        
        list_diary_jjks.setOnItemClickListener (new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
                TextView tv = (TextView) view.findViewById(R.id.tv_hn  );
                TextView tv_gn = (TextView) view.findViewById (R.id.tv_gn  );
                
                if(tv == null || tv_gn == null)
                {
                	return;
                }
                
                int tempId = Integer.parseInt (String.valueOf (tv.getTag () ) );
                String leagueName = String.valueOf (tv_gn.getTag () );
                   
                Intent intent = new Intent();
                intent.setClass (Activity_Main.this, Activity_RaceInfo.class  );
                intent.putExtra ("raceid", tempId );
                intent.putExtra ("leagueName", leagueName );
                startActivity (intent );
			}
        	
        }  );
        
        
        list_diary_yjjs.setOnItemClickListener (new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
                TextView tv = (TextView) view.findViewById(R.id.tv_hn  );
                TextView tv_gn = (TextView) view.findViewById (R.id.tv_gn  );
                
                if(tv == null || tv_gn == null)
                {
                	return;
                }
                
                int tempId = Integer.parseInt (String.valueOf (tv.getTag () ) );
                String leagueName = String.valueOf (tv_gn.getTag () );
                   
                Intent intent = new Intent();
                intent.setClass (Activity_Main.this, Activity_RaceInfo.class  );
                intent.putExtra ("raceid", tempId );
                intent.putExtra ("leagueName", leagueName );
                startActivity (intent );
			}
        	
        }  );       
        
        //赛事搜索
        layout_ss_search = (LinearLayout) findViewById(R.id.layout_ss_search  );
        layout_ss_search.setOnClickListener (this  );
        btn_ss_zhongyao = (ImageView ) findViewById(R.id.btn_ss_zhongyao  );
        btn_ss_guoji = (ImageView ) findViewById(R.id.btn_ss_guoji  );
        btn_ss_ouzhou = (ImageView ) findViewById(R.id.btn_ss_ouzhou  );
        btn_ss_yazhou = (ImageView ) findViewById(R.id.btn_ss_yazhou  );
        btn_ss_feizhou = (ImageView ) findViewById(R.id.btn_ss_feizhou  );
        btn_ss_meizhou = (ImageView ) findViewById(R.id.btn_ss_meizhou  );
        btn_ss_dayangzhou = (ImageView ) findViewById(R.id.btn_ss_dayangzhou  );
        list_saishi = (XListView) findViewById(R.id.list_saishi  );
        layout_sidebar = (LinearLayout) findViewById(R.id.layout_sidebar  );      
        list_saishi.setXListViewListener (this );
        list_saishi.setPullRefreshEnable (true );
        list_saishi.setPullLoadEnable (false );
        // Picks the source Vector: search results first, then the region cache for third_index.
        // Regions 1 and 2 hold leagues and open Activity_RaceList; regions 3 to 7 hold countries
        // and open Activity_CountryList.
        list_saishi.setOnItemClickListener (new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position is offset by one for the list header
				if(searchKey != null && !searchKey.equals (""  ) )
				{
					LeaguesInfo model = leaguesVec_search.get (position -1   );
					
			        Intent intent = new Intent();
			        intent.setClass (Activity_Main.this, Activity_RaceList.class  );
			        intent.putExtra ("leagueName", model.name );
			        intent.putExtra ("leagueId", model.id );
			        startActivity (intent );
			        return;
				}
				
				
				if(third_index == 1)
				{
					LeaguesInfo model = leaguesVec_zhongyao.get (position -1   );
					
			        Intent intent = new Intent();
			        intent.setClass (Activity_Main.this, Activity_RaceList.class  );
			        intent.putExtra ("leagueName", model.name );
			        intent.putExtra ("leagueId", model.id );
			        startActivity (intent );
			        return;
				}
				else if(third_index == 2)
				{
					LeaguesInfo model = leaguesVec_guoji.get (position -1   );
					
			        Intent intent = new Intent();
			        intent.setClass (Activity_Main.this, Activity_RaceList.class  );
			        intent.putExtra ("leagueName", model.name );
			        intent.putExtra ("leagueId", model.id );
			        startActivity (intent );
			        return;
				}
				
				LeaguesInfo model = null;
				if(third_index == 3)
				{
					model = leaguesVec_ouzhou.get (position -1   );			
				}
				else if(third_index == 4)
				{
					model = leaguesVec_yazhou.get (position -1   );		
				}
				else if(third_index == 5)
				{
					model = leaguesVec_feizhou.get (position -1   );		
				}
				else if(third_index == 6)
				{
					model = leaguesVec_meizhou.get (position -1   );		
				}
				else if(third_index == 7)
				{
					model = leaguesVec_dayangzhou.get (position -1   );		
				}				
				
		        Intent intent = new Intent();
		        intent.setClass (Activity_Main.this, Activity_CountryList.class  );
		        intent.putExtra ("name", model.name );
		        intent.putExtra ("country_id", model.id );
		        startActivity (intent );
			}
        	
        }  );
        
        btn_ss_zhongyao.setOnClickListener (this   );
        btn_ss_guoji.setOnClickListener (this   );
        btn_ss_ouzhou.setOnClickListener (this   );
        btn_ss_yazhou.setOnClickListener (this   );
        btn_ss_feizhou.setOnClickListener (this   );
        btn_ss_meizhou.setOnClickListener (this   );
        btn_ss_dayangzhou.setOnClickListener (this   );
        
        //赛事安排
        layout_schedule_today = (RelativeLayout) findViewById(R.id.layout_schedule_today  );       
        tv_schedule_today = (TextView) findViewById(R.id.tv_schedule_today  );
        layout_schedule_next1 = (RelativeLayout) findViewById(R.id.layout_schedule_next1  );
        layout_schedule_next2 = (RelativeLayout) findViewById(R.id.layout_schedule_next2  );
        layout_schedule_next3 = (RelativeLayout) findViewById(R.id.layout_schedule_next3  );
        layout_schedule_next4 = (RelativeLayout) findViewById(R.id.layout_schedule_next4  );
        layout_schedule_next5 = (RelativeLayout) findViewById(R.id.layout_schedule_next5  );
        layout_schedule_next6 = (RelativeLayout) findViewById(R.id.layout_schedule_next6  );
        tv_schedule_next1 = (TextView) findViewById(R.id.tv_schedule_next1  );
        tv_schedule_next2 = (TextView) findViewById(R.id.tv_schedule_next2  );
        tv_schedule_next3 = (TextView) findViewById(R.id.tv_schedule_next3  );
        tv_schedule_next4 = (TextView) findViewById(R.id.tv_schedule_next4  );
        tv_schedule_next5 = (TextView) findViewById(R.id.tv_schedule_next5  );
        tv_schedule_next6 = (TextView) findViewById(R.id.tv_schedule_next6  ); 
        img_schedule_today = (ImageView) findViewById(R.id.img_schedule_today  );
        img_schedule_next1 = (ImageView) findViewById(R.id.img_schedule_next1  );
        img_schedule_next2 = (ImageView) findViewById(R.id.img_schedule_next2  );
        img_schedule_next3 = (ImageView) findViewById(R.id.img_schedule_next3  );
        img_schedule_next4 = (ImageView) findViewById(R.id.img_schedule_next4  );
        img_schedule_next5 = (ImageView) findViewById(R.id.img_schedule_next5  );
        img_schedule_next6 = (ImageView) findViewById(R.id.img_schedule_next6  );
        list_schedule = (XListView) findViewById(R.id.list_schedule  );
        list_schedule.SetTextColor (getResources().getColor (R.color.white   ) );
        // Same tag-based click handling as the live lists.
        list_schedule.setOnItemClickListener (new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
                TextView tv = (TextView) view.findViewById(R.id.tv_hn  );
                TextView tv_gn = (TextView) view.findViewById (R.id.tv_gn  );
                
                if(tv == null || tv_gn == null)
                {
                	return;
                }
                
                int tempId = Integer.parseInt (String.valueOf (tv.getTag () ) );
                String leagueName = String.valueOf (tv_gn.getTag () );
                   
                Intent intent = new Intent();
                intent.setClass (Activity_Main.this, Activity_RaceInfo.class  );
                intent.putExtra ("raceid", tempId );
                intent.putExtra ("leagueName", leagueName );
                startActivity (intent );
			}
        	
        }  );
        
        layout_schedule_noinfo = (LinearLayout) findViewById(R.id.layout_schedule_noinfo  );
        img_schedule_noinfo = (ImageView) findViewById(R.id.img_schedule_noinfo  );
        
        list_schedule.setXListViewListener (this );
        // Load-more stays on here until a loaded page shows that the total has been reached.
        list_schedule.setPullLoadEnable (true );
        list_schedule.setPullRefreshEnable (true );
        
        layout_schedule_today.setOnClickListener (this  );
        layout_schedule_next1.setOnClickListener (this  );
        layout_schedule_next2.setOnClickListener (this  );
        layout_schedule_next3.setOnClickListener (this  );
        layout_schedule_next4.setOnClickListener (this  );
        layout_schedule_next5.setOnClickListener (this  );
        layout_schedule_next6.setOnClickListener (this  );
        
        //我
        layout_main_userlogin = (RelativeLayout) findViewById(R.id.layout_main_userlogin  );
        img_user_head = (ImageView) findViewById(R.id.img_user_head  );
        img_vip = (ImageView) findViewById(R.id.img_vip  );
        tv_user_name = (TextView) findViewById(R.id.tv_user_name  );
        tv_user_coin = (TextView) findViewById(R.id.tv_user_coin  );
        layout_qiaodao = (LinearLayout) findViewById(R.id.layout_qiaodao  );
        tv_user_qiaodao = (TextView) findViewById(R.id.tv_user_qiaodao  );
        img_qiaodao = (ImageView) findViewById(R.id.img_qiaodao  );
        layout_user_vip = (LinearLayout) findViewById(R.id.layout_user_vip  );
        tv_user_vip = (TextView) findViewById(R.id.tv_user_vip  );
        layout_user_vip.setOnClickListener (this );       
        
        layout_main_userunlogin = (LinearLayout) findViewById(R.id.layout_main_userunlogin  );
        tv_main_login = (TextView) findViewById(R.id.tv_main_login  );
        
        layout_userinfo = (LinearLayout) findViewById(R.id.layout_userinfo  );
        layout_updatepwd = (LinearLayout) findViewById(R.id.layout_updatepwd  );
        layout_fav = (LinearLayout) findViewById(R.id.layout_fav  );
        layout_myjingcai = (LinearLayout) findViewById(R.id.layout_myjingcai  );
        layout_vip = (LinearLayout) findViewById(R.id.layout_vip  );
        layout_exit = (LinearLayout) findViewById(R.id.layout_exit  );
        layout_records = (LinearLayout) findViewById(R.id.layout_records  );
        layout_crown = (LinearLayout) findViewById(R.id.layout_crown  );
        
        img_user_head.setOnClickListener (this  );
        layout_qiaodao.setOnClickListener (this  );
        tv_main_login.setOnClickListener (this  );
        layout_userinfo.setOnClickListener (this  );
        layout_updatepwd.setOnClickListener (this  );
        layout_fav.setOnClickListener (this  );
        layout_vip.setOnClickListener (this  );
        layout_exit.setOnClickListener (this  );
        layout_records.setOnClickListener (this  );
        layout_myjingcai.setOnClickListener (this  );
        layout_crown.setOnClickListener (this  );
    }

	// Highlights one of the three live sub-tabs by first_index (white text plus underline) and
	// shows its list container; other values change nothing.
	private void setView() {

		if (first_index == 1) {
			tv_zhengzaijinxing.setTextColor(getResources().getColor(
					R.color.white));
			tv_jijiangkaishi.setTextColor(getResources().getColor(
					R.color.text_color_race));
			tv_yijingjieshu.setTextColor(getResources().getColor(
					R.color.text_color_race));
			img_zhengzaijinxing.setVisibility(View.VISIBLE);
			img_jijiangkaishi.setVisibility(View.GONE);
			img_yijingjieshu.setVisibility(View.GONE);
			layout_zzjx.setVisibility(View.VISIBLE);
			layout_jjks.setVisibility(View.GONE);
			layout_yjjs.setVisibility(View.GONE);
		} else if (first_index == 2) {
			tv_zhengzaijinxing.setTextColor(getResources().getColor(
					R.color.text_color_race));
			tv_jijiangkaishi.setTextColor(getResources().getColor(
					R.color.white));
			tv_yijingjieshu.setTextColor(getResources().getColor(
					R.color.text_color_race));
			img_zhengzaijinxing.setVisibility(View.GONE);
			img_jijiangkaishi.setVisibility(View.VISIBLE);
			img_yijingjieshu.setVisibility(View.GONE);
			layout_zzjx.setVisibility(View.GONE);
			layout_jjks.setVisibility(View.VISIBLE);
			layout_yjjs.setVisibility(View.GONE);
		} else if (first_index == 3) {
			tv_zhengzaijinxing.setTextColor(getResources().getColor(
					R.color.text_color_race));
			tv_jijiangkaishi.setTextColor(getResources().getColor(
					R.color.text_color_race));
			tv_yijingjieshu.setTextColor(getResources()
					.getColor(R.color.white));
			img_zhengzaijinxing.setVisibility(View.GONE);
			img_jijiangkaishi.setVisibility(View.GONE);
			img_yijingjieshu.setVisibility(View.VISIBLE);
			layout_zzjx.setVisibility(View.GONE);
			layout_jjks.setVisibility(View.GONE);
			layout_yjjs.setVisibility(View.VISIBLE);

		}

	}

	// Shows the page container for index 1 to 4 and swaps the bottom icons and text colours so
	// that only that item looks selected.
	private void ShowLayout() {
		if (index == 1) {
			layout_first.setVisibility(View.VISIBLE);
			layout_second.setVisibility(View.GONE);
			layout_third.setVisibility(View.GONE);
			layout_forth.setVisibility(View.GONE);

			img_bottom_1.setImageResource(R.drawable.main_bottom_11);
			img_bottom_2.setImageResource(R.drawable.main_bottom_22);
			img_bottom_3.setImageResource(R.drawable.main_bottom_32);
			img_bottom_4.setImageResource(R.drawable.main_bottom_42);

			tv_bottom_1.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_bottom_2.setTextColor(getResources().getColor(
					R.color.bottom_color_off));
			tv_bottom_3.setTextColor(getResources().getColor(
					R.color.bottom_color_off));
			tv_bottom_4.setTextColor(getResources().getColor(
					R.color.bottom_color_off));

		} else if (index == 2) {
			layout_first.setVisibility(View.GONE);
			layout_second.setVisibility(View.VISIBLE);
			layout_third.setVisibility(View.GONE);
			layout_forth.setVisibility(View.GONE);

			img_bottom_1.setImageResource(R.drawable.main_bottom_12);
			img_bottom_2.setImageResource(R.drawable.main_bottom_21);
			img_bottom_3.setImageResource(R.drawable.main_bottom_32);
			img_bottom_4.setImageResource(R.drawable.main_bottom_42);

			tv_bottom_1.setTextColor(getResources().getColor(
					R.color.bottom_color_off));
			tv_bottom_2.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_bottom_3.setTextColor(getResources().getColor(
					R.color.bottom_color_off));
			tv_bottom_4.setTextColor(getResources().getColor(
					R.color.bottom_color_off));

		} else if (index == 3) {
			layout_first.setVisibility(View.GONE);
			layout_second.setVisibility(View.GONE);
			layout_third.setVisibility(View.VISIBLE);
			layout_forth.setVisibility(View.GONE);

			img_bottom_1.setImageResource(R.drawable.main_bottom_12);
			img_bottom_2.setImageResource(R.drawable.main_bottom_22);
			img_bottom_3.setImageResource(R.drawable.main_bottom_31);
			img_bottom_4.setImageResource(R.drawable.main_bottom_42);

			tv_bottom_1.setTextColor(getResources().getColor(
					R.color.bottom_color_off));
			tv_bottom_2.setTextColor(getResources().getColor(
					R.color.bottom_color_off));
			tv_bottom_3.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_bottom_4.setTextColor(getResources().getColor(
					R.color.bottom_color_off));
		} else if (index == 4) {
			layout_first.setVisibility(View.GONE);
			layout_second.setVisibility(View.GONE);
			layout_third.setVisibility(View.GONE);
			layout_forth.setVisibility(View.VISIBLE);

			img_bottom_1.setImageResource(R.drawable.main_bottom_12);
			img_bottom_2.setImageResource(R.drawable.main_bottom_22);
			img_bottom_3.setImageResource(R.drawable.main_bottom_32);
			img_bottom_4.setImageResource(R.drawable.main_bottom_41);

			tv_bottom_1.setTextColor(getResources().getColor(
					R.color.bottom_color_off));
			tv_bottom_2.setTextColor(getResources().getColor(
					R.color.bottom_color_off));
			tv_bottom_3.setTextColor(getResources().getColor(
					R.color.bottom_color_off));
			tv_bottom_4.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
		}

	}

	// Builds scoreInfoVec_show from scoreInfoVec. The first set flag among is_hot, is_fav and
	// is_corner picks the filter, and with sorttype 2 the result is regrouped by initScoreInfos.
	// The adapter reads the field, so it is made once and then only notified.
	private void filtersort_zzjx() {

		scoreInfoVec_show = new Vector<ScoreInfo>();
		if (is_hot == 1) {
			for (int i = 0; i < scoreInfoVec.size(); i++) {
				ScoreInfo model = scoreInfoVec.get(i);

				// A match counts as hot when its focus value is positive.
				if (model.focus > 0) {
					scoreInfoVec_show.add(model);
				}

			}
			if (sorttype == 1) {

				if (adapter_zzjx == null) {
					adapter_zzjx = new ZhengzaiJinxingAdapter();
					list_race_zzjx.setAdapter(adapter_zzjx);
					adapter_zzjx.notifyDataSetChanged();
				} else {
					adapter_zzjx.notifyDataSetChanged();
				}

			} else if (sorttype == 2) {

				// initScoreInfos reads the filtered Vector passed in, then replaces
				// scoreInfoVec_show with a grouped copy of it.
				initScoreInfos(scoreInfoVec_show);
				if (adapter_zzjx == null) {
					adapter_zzjx = new ZhengzaiJinxingAdapter();
					list_race_zzjx.setAdapter(adapter_zzjx);
					adapter_zzjx.notifyDataSetChanged();
				} else {
					adapter_zzjx.notifyDataSetChanged();
				}
			}

		} else if (is_fav == 1) {
			for (int i = 0; i < scoreInfoVec.size(); i++) {
				ScoreInfo model = scoreInfoVec.get(i);

				if (model.is_faved == 1) {
					scoreInfoVec_show.add(model);
				}
			}
			if (sorttype == 1) {
				if (adapter_zzjx == null) {
					adapter_zzjx = new ZhengzaiJinxingAdapter();
					list_race_zzjx.setAdapter(adapter_zzjx);
					adapter_zzjx.notifyDataSetChanged();
				} else {
					adapter_zzjx.notifyDataSetChanged();
				}
			} else if (sorttype == 2) {
				initScoreInfos(scoreInfoVec_show);
				if (adapter_zzjx == null) {
					adapter_zzjx = new ZhengzaiJinxingAdapter();
					list_race_zzjx.setAdapter(adapter_zzjx);
					adapter_zzjx.notifyDataSetChanged();
				} else {
					adapter_zzjx.notifyDataSetChanged();
				}
			}

		} else if (is_corner == 1) {
			for (int i = 0; i < scoreInfoVec.size(); i++) {
				ScoreInfo model = scoreInfoVec.get(i);

				// The corner filter checks the same odds the rows show: half-time start odds while
				// xianshi_siheyi is on, full-time odds otherwise. A row passes when hcb is neither
				// empty nor "-".
				if (sp.getBoolean("xianshi_siheyi", true)) {
					if (!model.startPanKouInfo_half.hcb.equals("")
							&& !model.startPanKouInfo_half.hcb.equals("-")) {
						scoreInfoVec_show.add(model);
					}
				} else {
					if (!model.startPanKouInfo_full.hcb.equals("")
							&& !model.startPanKouInfo_full.hcb.equals("-")) {
						scoreInfoVec_show.add(model);
					}
				}

			}

			if (sorttype == 1) {

				if (adapter_zzjx == null) {
					adapter_zzjx = new ZhengzaiJinxingAdapter();
					list_race_zzjx.setAdapter(adapter_zzjx);
					adapter_zzjx.notifyDataSetChanged();
				} else {
					adapter_zzjx.notifyDataSetChanged();
				}
			} else if (sorttype == 2) {

				initScoreInfos(scoreInfoVec_show);

				if (adapter_zzjx == null) {
					adapter_zzjx = new ZhengzaiJinxingAdapter();
					list_race_zzjx.setAdapter(adapter_zzjx);
					adapter_zzjx.notifyDataSetChanged();
				} else {
					adapter_zzjx.notifyDataSetChanged();
				}
			}

		} else {

			if (sorttype == 1) {
				// Without a filter the show list is scoreInfoVec itself, not a copy, so later
				// merges into scoreInfoVec appear after the next notify.
				scoreInfoVec_show = scoreInfoVec;
				if (adapter_zzjx == null) {
					adapter_zzjx = new ZhengzaiJinxingAdapter();
					list_race_zzjx.setAdapter(adapter_zzjx);
				} else {
					adapter_zzjx.notifyDataSetChanged();
				}
			} else if (sorttype == 2) {
				// Grouping builds a new Vector and also sets isTag on the shared ScoreInfo
				// objects.
				initScoreInfos(scoreInfoVec);
				if (adapter_zzjx == null) {
					adapter_zzjx = new ZhengzaiJinxingAdapter();
					list_race_zzjx.setAdapter(adapter_zzjx);
				} else {
					adapter_zzjx.notifyDataSetChanged();
				}
			}

		}

	}

	private void GroupSort(XListView listView) {

	}

	// Fills the schedule's day tabs. Today's tag is its date, and each of the next six days gets
	// its day of month as text and its full date as tag.
	private void initData_Schedule() {

		// yyyyMMdd is the form in which choiseDay is sent to the server.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date currentDate = new Date();

		choiseDay = sdf.format(currentDate);
		tv_schedule_today.setTag(choiseDay);

		Calendar cal = Calendar.getInstance();
		cal.setTime(currentDate);
		// Adding to DAY_OF_YEAR rolls over month and year ends, so after the 31st the label reads
		// 1 while its tag carries the next month.
		cal.add(Calendar.DAY_OF_YEAR, 1);
		int next1 = cal.get(Calendar.DATE);
		Date date_next1 = cal.getTime();
		tv_schedule_next1.setText(next1 + "");
		tv_schedule_next1.setTag(sdf.format(date_next1));
		cal.add(Calendar.DAY_OF_YEAR, 1);
		int next2 = cal.get(Calendar.DATE);
		Date date_next2 = cal.getTime();
		tv_schedule_next2.setText(next2 + "");
		tv_schedule_next2.setTag(sdf.format(date_next2));
		cal.add(Calendar.DAY_OF_YEAR, 1);
		int next3 = cal.get(Calendar.DATE);
		Date date_next3 = cal.getTime();
		tv_schedule_next3.setText(next3 + "");
		tv_schedule_next3.setTag(sdf.format(date_next3));
		cal.add(Calendar.DAY_OF_YEAR, 1);
		int next4 = cal.get(Calendar.DATE);
		Date date_next4 = cal.getTime();
		tv_schedule_next4.setText(next4 + "");
		tv_schedule_next4.setTag(sdf.format(date_next4));
		cal.add(Calendar.DAY_OF_YEAR, 1);
		int next5 = cal.get(Calendar.DATE);
		Date date_next5 = cal.getTime();
		tv_schedule_next5.setText(next5 + "");
		tv_schedule_next5.setTag(sdf.format(date_next5));
		cal.add(Calendar.DAY_OF_YEAR, 1);
		int next6 = cal.get(Calendar.DATE);
		Date date_next6 = cal.getTime();
		tv_schedule_next6.setText(next6 + "");
		tv_schedule_next6.setTag(sdf.format(date_next6));

	}

	// Shows a league or country list: highlights the button for third_index, rebuilds the letter
	// sidebar and gives list_saishi a new adapter. The elements must be LeaguesInfo.
	private void setView_shuju(final Vector vector) {

		if (third_index == 1) {
			btn_ss_zhongyao.setImageResource(R.drawable.league_zhongyao_1);
			btn_ss_guoji.setImageResource(R.drawable.league_guoji_2);
			btn_ss_ouzhou.setImageResource(R.drawable.league_ouzhou_2);
			btn_ss_yazhou.setImageResource(R.drawable.league_yazhou_2);
			btn_ss_feizhou.setImageResource(R.drawable.league_feizhou_2);
			btn_ss_meizhou.setImageResource(R.drawable.league_meizhou_2);
			btn_ss_dayangzhou.setImageResource(R.drawable.league_dayangzhou_2);
		} else if (third_index == 2) {
			btn_ss_zhongyao.setImageResource(R.drawable.league_zhongyao_2);
			btn_ss_guoji.setImageResource(R.drawable.league_guoji_1);
			btn_ss_ouzhou.setImageResource(R.drawable.league_ouzhou_2);
			btn_ss_yazhou.setImageResource(R.drawable.league_yazhou_2);
			btn_ss_feizhou.setImageResource(R.drawable.league_feizhou_2);
			btn_ss_meizhou.setImageResource(R.drawable.league_meizhou_2);
			btn_ss_dayangzhou.setImageResource(R.drawable.league_dayangzhou_2);
		} else if (third_index == 3) {
			btn_ss_zhongyao.setImageResource(R.drawable.league_zhongyao_2);
			btn_ss_guoji.setImageResource(R.drawable.league_guoji_2);
			btn_ss_ouzhou.setImageResource(R.drawable.league_ouzhou_1);
			btn_ss_yazhou.setImageResource(R.drawable.league_yazhou_2);
			btn_ss_feizhou.setImageResource(R.drawable.league_feizhou_2);
			btn_ss_meizhou.setImageResource(R.drawable.league_meizhou_2);
			btn_ss_dayangzhou.setImageResource(R.drawable.league_dayangzhou_2);
		} else if (third_index == 4) {
			btn_ss_zhongyao.setImageResource(R.drawable.league_zhongyao_2);
			btn_ss_guoji.setImageResource(R.drawable.league_guoji_2);
			btn_ss_ouzhou.setImageResource(R.drawable.league_ouzhou_2);
			btn_ss_yazhou.setImageResource(R.drawable.league_yazhou_1);
			btn_ss_feizhou.setImageResource(R.drawable.league_feizhou_2);
			btn_ss_meizhou.setImageResource(R.drawable.league_meizhou_2);
			btn_ss_dayangzhou.setImageResource(R.drawable.league_dayangzhou_2);
		} else if (third_index == 5) {
			btn_ss_zhongyao.setImageResource(R.drawable.league_zhongyao_2);
			btn_ss_guoji.setImageResource(R.drawable.league_guoji_2);
			btn_ss_ouzhou.setImageResource(R.drawable.league_ouzhou_2);
			btn_ss_yazhou.setImageResource(R.drawable.league_yazhou_2);
			btn_ss_feizhou.setImageResource(R.drawable.league_feizhou_1);
			btn_ss_meizhou.setImageResource(R.drawable.league_meizhou_2);
			btn_ss_dayangzhou.setImageResource(R.drawable.league_dayangzhou_2);
		} else if (third_index == 6) {
			btn_ss_zhongyao.setImageResource(R.drawable.league_zhongyao_2);
			btn_ss_guoji.setImageResource(R.drawable.league_guoji_2);
			btn_ss_ouzhou.setImageResource(R.drawable.league_ouzhou_2);
			btn_ss_yazhou.setImageResource(R.drawable.league_yazhou_2);
			btn_ss_feizhou.setImageResource(R.drawable.league_feizhou_2);
			btn_ss_meizhou.setImageResource(R.drawable.league_meizhou_1);
			btn_ss_dayangzhou.setImageResource(R.drawable.league_dayangzhou_2);
		} else if (third_index == 7) {
			btn_ss_zhongyao.setImageResource(R.drawable.league_zhongyao_2);
			btn_ss_guoji.setImageResource(R.drawable.league_guoji_2);
			btn_ss_ouzhou.setImageResource(R.drawable.league_ouzhou_2);
			btn_ss_yazhou.setImageResource(R.drawable.league_yazhou_2);
			btn_ss_feizhou.setImageResource(R.drawable.league_feizhou_2);
			btn_ss_meizhou.setImageResource(R.drawable.league_meizhou_2);
			btn_ss_dayangzhou.setImageResource(R.drawable.league_dayangzhou_1);
		}

		// Collects distinct initials in order of first appearance: initials A, A, B, C, B give the
		// letters A, B, C.
		Vector<String> sortVec = new Vector<String>();
		for (int i = 0; i < vector.size(); i++) {
			LeaguesInfo model = (LeaguesInfo) vector.get(i);
			if (!sortVec.contains(model.initial)) {
				sortVec.add(model.initial);
			}
		}

		// Letters from the previous list are removed first.
		layout_sidebar.removeAllViewsInLayout();

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		for (int i = 0; i < sortVec.size(); i++) {
			TextView tv = new TextView(this);
			final String temp = sortVec.get(i);
			tv.setText(temp);
			tv.setTextColor(getResources().getColor(R.color.text_color_5));
			tv.setTextSize(12);
			tv.setLayoutParams(params);
			tv.setGravity(Gravity.CENTER);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Scrolls to the first entry with this initial; the +1 skips the list header,
					// so the entry at index 2 is selected as position 3.
					for (int j = 0; j < vector.size(); j++) {
						String temp1 = ((LeaguesInfo) vector.get(j)).initial;
						if (temp.equals(temp1)) {
							list_saishi.setSelection(j + 1);
							break;
						}
					}

				}
			});
			layout_sidebar.addView(tv);
		}

		adapter_saishi = new SaiShiShuJuAdapter(vector);
		list_saishi.setAdapter(adapter_saishi);

	}
	
	// Highlights one day tab for second_index 0 to 6. After a date is picked from the calendar,
	// isChoiseDay leaves all seven tabs plain, since that date is not tied to a tab.
	private void setView_Schedule() {
		if(isChoiseDay){
			tv_schedule_today.setTextColor(getResources().getColor(R.color.text_color_race));
			tv_schedule_next1.setTextColor(getResources().getColor(R.color.text_color_race));
			tv_schedule_next2.setTextColor(getResources().getColor(R.color.text_color_race));
			tv_schedule_next3.setTextColor(getResources().getColor(R.color.text_color_race));
			tv_schedule_next4.setTextColor(getResources().getColor(R.color.text_color_race));
			tv_schedule_next5.setTextColor(getResources().getColor(R.color.text_color_race));
			tv_schedule_next6.setTextColor(getResources().getColor(R.color.text_color_race));
			img_schedule_today.setVisibility(View.GONE);
			img_schedule_next1.setVisibility(View.GONE);
			img_schedule_next2.setVisibility(View.GONE);
			img_schedule_next3.setVisibility(View.GONE);
			img_schedule_next4.setVisibility(View.GONE);
			img_schedule_next5.setVisibility(View.GONE);
			img_schedule_next6.setVisibility(View.GONE);
		}else{
			if(second_index==0){
				tv_schedule_today.setTextColor(getResources().getColor(R.color.white));
				tv_schedule_next1.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next2.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next3.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next4.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next5.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next6.setTextColor(getResources().getColor(R.color.text_color_race));
				img_schedule_today.setVisibility(View.VISIBLE);
				img_schedule_next1.setVisibility(View.GONE);
				img_schedule_next2.setVisibility(View.GONE);
				img_schedule_next3.setVisibility(View.GONE);
				img_schedule_next4.setVisibility(View.GONE);
				img_schedule_next5.setVisibility(View.GONE);
				img_schedule_next6.setVisibility(View.GONE);
			}else if(second_index==1){
				tv_schedule_today.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next1.setTextColor(getResources().getColor(R.color.white));
				tv_schedule_next2.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next3.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next4.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next5.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next6.setTextColor(getResources().getColor(R.color.text_color_race));
				img_schedule_today.setVisibility(View.GONE);
				img_schedule_next1.setVisibility(View.VISIBLE);
				img_schedule_next2.setVisibility(View.GONE);
				img_schedule_next3.setVisibility(View.GONE);
				img_schedule_next4.setVisibility(View.GONE);
				img_schedule_next5.setVisibility(View.GONE);
				img_schedule_next6.setVisibility(View.GONE);
			}else if(second_index==2){
				tv_schedule_today.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next1.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next2.setTextColor(getResources().getColor(R.color.white));
				tv_schedule_next3.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next4.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next5.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next6.setTextColor(getResources().getColor(R.color.text_color_race));
				img_schedule_today.setVisibility(View.GONE);
				img_schedule_next1.setVisibility(View.GONE);
				img_schedule_next2.setVisibility(View.VISIBLE);
				img_schedule_next3.setVisibility(View.GONE);
				img_schedule_next4.setVisibility(View.GONE);
				img_schedule_next5.setVisibility(View.GONE);
				img_schedule_next6.setVisibility(View.GONE);
			}else if(second_index==3){
				tv_schedule_today.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next1.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next2.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next3.setTextColor(getResources().getColor(R.color.white));
				tv_schedule_next4.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next5.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next6.setTextColor(getResources().getColor(R.color.text_color_race));
				img_schedule_today.setVisibility(View.GONE);
				img_schedule_next1.setVisibility(View.GONE);
				img_schedule_next2.setVisibility(View.GONE);
				img_schedule_next3.setVisibility(View.VISIBLE);
				img_schedule_next4.setVisibility(View.GONE);
				img_schedule_next5.setVisibility(View.GONE);
				img_schedule_next6.setVisibility(View.GONE);
			}else if(second_index==4){
				tv_schedule_today.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next1.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next2.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next3.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next4.setTextColor(getResources().getColor(R.color.white));
				tv_schedule_next5.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next6.setTextColor(getResources().getColor(R.color.text_color_race));
				img_schedule_today.setVisibility(View.GONE);
				img_schedule_next1.setVisibility(View.GONE);
				img_schedule_next2.setVisibility(View.GONE);
				img_schedule_next3.setVisibility(View.GONE);
				img_schedule_next4.setVisibility(View.VISIBLE);
				img_schedule_next5.setVisibility(View.GONE);
				img_schedule_next6.setVisibility(View.GONE);
			}else if(second_index==5){
				tv_schedule_today.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next1.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next2.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next3.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next4.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next5.setTextColor(getResources().getColor(R.color.white));
				tv_schedule_next6.setTextColor(getResources().getColor(R.color.text_color_race));
				img_schedule_today.setVisibility(View.GONE);
				img_schedule_next1.setVisibility(View.GONE);
				img_schedule_next2.setVisibility(View.GONE);
				img_schedule_next3.setVisibility(View.GONE);
				img_schedule_next4.setVisibility(View.GONE);
				img_schedule_next5.setVisibility(View.VISIBLE);
				img_schedule_next6.setVisibility(View.GONE);
			}else if(second_index==6){
				tv_schedule_today.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next1.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next2.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next3.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next4.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next5.setTextColor(getResources().getColor(R.color.text_color_race));
				tv_schedule_next6.setTextColor(getResources().getColor(R.color.white));
				img_schedule_today.setVisibility(View.GONE);
				img_schedule_next1.setVisibility(View.GONE);
				img_schedule_next2.setVisibility(View.GONE);
				img_schedule_next3.setVisibility(View.GONE);
				img_schedule_next4.setVisibility(View.GONE);
				img_schedule_next5.setVisibility(View.GONE);
				img_schedule_next6.setVisibility(View.VISIBLE);
			}
		}
	}
	
	// Draws the user page from the preferences. When logged out it shows only the login block;
	// when logged in it shows the name, coins, sign-in state, avatar and VIP line.
	private void setView_me() {
		if (token == null || token.equals("")) {
			layout_main_userlogin.setVisibility(View.GONE);
			layout_user_vip.setVisibility(View.GONE);
			layout_main_userunlogin.setVisibility(View.VISIBLE);
			layout_exit.setVisibility(View.GONE);
		} else {
			
			
			layout_main_userlogin.setVisibility(View.VISIBLE);
			layout_main_userunlogin.setVisibility(View.GONE);
			layout_exit.setVisibility(View.VISIBLE);

			// >>----用户信息
			if (sp.getInt("is_vip", 0) == 2) {
				// is_vip 2 counts as VIP here. The remaining days come from vip_expire_time in
				// yyyy/MM/dd form; if parsing fails, begincal keeps the current time.
				layout_user_vip.setVisibility(View.VISIBLE);
				img_vip.setVisibility(View.VISIBLE);
				Calendar begincal = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
				try {
					java.util.Date date = sdf.parse(sp.getString("vip_expire_time", ""));
					begincal.setTime(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				Calendar endcal = Calendar.getInstance();
				endcal.setTime(new java.util.Date());
				// The sign of dateDiff picks the text: 0 gives the expiring notice, a positive
				// value shows the days left, and a negative value asks the server for fresh user
				// info, whose message 1200 redraws this page.
				long diff = MarketUtils.dateDiff("dd", endcal, begincal);
				if (diff == 0) {
					tv_user_vip.setText(Html.fromHtml("您的VIP即将到期"));
				} else if (diff > 0) {
					tv_user_vip.setText(Html.fromHtml("您的VIP还有 "+diff+" 天到期"));
				} else if (diff < 0) {
					GetUserInfo();
				}
			} else {
				layout_user_vip.setVisibility(View.VISIBLE);
				tv_user_vip.setText("您不是VIP，成为VIP享受更多特权。");
				img_vip.setVisibility(View.GONE);
			}

			tv_user_name.setText(sp.getString("username", ""));

			String photo = sp.getString("photo", "");
			// The tag holds the URL while the download runs. The default head is shown until
			// onDownloadSucc replaces it with a round bitmap and clears the tag.
			if (photo != null && !photo.equals("")) {
				img_user_head.setTag(photo);
				if (mDownloader == null) {
					mDownloader = new ImageDownloader();
				}
				img_user_head.setImageResource(R.drawable.defaulthead);
				mDownloader.imageDownloadToRound(photo, img_user_head, "/besget/photo/", false, this,new OnImageDownload() {
					
					@Override
					public void onDownloadSucc(Bitmap bitmap, String c_url, ImageView mimageView) {
						if(img_user_head!=null){
							img_user_head.setImageBitmap(MarketUtils.toRoundBitmap(bitmap));
							img_user_head.setTag("");
						}
					}
				});
			}

			tv_user_coin.setText("金币余额：" + sp.getInt("coin", 0));

			// Once the user has signed in, the button is made unclickable and greyed; the else
			// branch only resets the text.
			if (sp.getInt("is_qiandao", 0) == 1) {
				tv_user_qiaodao.setText("已签到");
				layout_qiaodao.setClickable(false);
				layout_qiaodao.setBackgroundColor(getResources().getColor(R.color.yiqiaodao_bg));
				tv_user_qiaodao.setTextColor(getResources().getColor(R.color.yiqiaodao_textcolor));
				img_qiaodao.setImageResource(R.drawable.me_qiaodao_no);
			} else {
				tv_user_qiaodao.setText("签到");
			}
			// <<----用户信息
		}
	}
	
	// Groups matches by league name in order of first appearance and writes the result to
	// scoreInfoVec_show. The first match of each league gets isTag true, so the adapter shows a
	// league header only there: [A1, B1, A2] becomes [A1 tagged, A2, B1 tagged].
	private void initScoreInfos(Vector<ScoreInfo> dataVec) {
		scoreInfoVec_show=new Vector<ScoreInfo>();

		HashMap<String, Vector<ScoreInfo>> hashMap = new HashMap<String, Vector<ScoreInfo>>();
		Vector<String> leagueNameVec = new Vector<String>();

		for (int i = 0; i < dataVec.size(); i++) {
			ScoreInfo model = dataVec.get(i);
			// A HashMap alone would lose the order, so leagueNameVec records the order in which
			// leagues first appear.
			if (hashMap.containsKey(model.leagueFullName)) {
				Vector<ScoreInfo> tempVec = hashMap.get(model.leagueFullName);
				model.isTag=false;
				tempVec.add(model);
				hashMap.put(model.leagueFullName, tempVec);
			} else {
				Vector<ScoreInfo> tempVec = new Vector<ScoreInfo>();
				model.isTag=true;
				tempVec.add(model);
				hashMap.put(model.leagueFullName, tempVec);
				leagueNameVec.add(model.leagueFullName);
			}
		}
		for (int i = 0; i < leagueNameVec.size(); i++) {
			String leagueName = leagueNameVec.get(i);
			Vector<ScoreInfo> tempVec = hashMap.get(leagueName);
			for (int j = 0; j < tempVec.size(); j++) {
				scoreInfoVec_show.add(tempVec.get(j));
			}
		}

	}
	
	// Same grouping as initScoreInfos, keyed by leaguesInfo.name. It returns a new Vector and
	// leaves the input order untouched, but isTag is still set on the shared objects.
	private Vector<DiaryInfo> initDiaryInfos(Vector<DiaryInfo> dataVec) {
		Vector<DiaryInfo> temp_DataVec=new Vector<DiaryInfo>();

		HashMap<String, Vector<DiaryInfo>> hashMap = new HashMap<String, Vector<DiaryInfo>>();
		Vector<String> leagueNameVec = new Vector<String>();

		for (int i = 0; i < dataVec.size(); i++) {
			DiaryInfo model = dataVec.get(i);
			if (hashMap.containsKey(model.leaguesInfo.name)) {
				Vector<DiaryInfo> tempVec = hashMap.get(model.leaguesInfo.name);
				model.isTag=false;
				tempVec.add(model);
				hashMap.put(model.leaguesInfo.name, tempVec);
			} else {
				Vector<DiaryInfo> tempVec = new Vector<DiaryInfo>();
				model.isTag=true;
				tempVec.add(model);
				hashMap.put(model.leaguesInfo.name, tempVec);
				leagueNameVec.add(model.leaguesInfo.name);
			}
		}
		for (int i = 0; i < leagueNameVec.size(); i++) {
			String leagueName = leagueNameVec.get(i);
			Vector<DiaryInfo> tempVec = hashMap.get(leagueName);
			for (int j = 0; j < tempVec.size(); j++) {
				temp_DataVec.add(tempVec.get(j));
			}
		}
		
		return temp_DataVec;

	}
	
	// Spins the refresh icon of the empty live view with a linear interpolator; message 101 clears
	// the animation.
	private void TurnStart() {
		Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.turnaround);
		// 下面的设置保证动画匀速进行
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		img_zzjx_refresh.startAnimation(operatingAnim);
	}
	
	// Cached scores are only re-filtered. With an empty cache a worker thread requests scores
	// since mt_zzjx and posts 101, or 998 for result code "100", or 999 for other errors.
	private void QueryScore() {
		if (scoreInfoVec.size() > 0) {
			filtersort_zzjx();
		} else {
			if (isShowLoad) {
				if (dialog_load != null) {
					dialog_load.create().show();
				}
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					new ResultPacket();
					// mt_zzjx is 0 after a reset, which requests everything; otherwise it is the
					// marker from the last non-empty response.
					Request_Score request = new Request_Score(Activity_Main.this, mt_zzjx, token);
					ResultPacket resultPacket = request.DealProcess();
					if (!resultPacket.getIsError()) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 101;
						message.obj = request.scoreInfoVec;
						if (request.scoreInfoVec.size() > 0) {
							// An empty response keeps the old marker, so the next poll asks from
							// the same point.
							mt_zzjx = request.newmt;
						}
						handler.sendMessage(message);
					} else {
						if (resultPacket.getResultCode().equals("100")) {
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 998;
							message.obj = resultPacket.getDescription();
							handler.sendMessage(message);
						} else {
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 999;
							message.obj = resultPacket.getDescription();
							handler.sendMessage(message);
						}
					}
				}
			}).start();
		}
	}
	
	// Follows a match on the server. Success posts 200 with the id, which sets is_faved on the
	// list on screen; failure posts 202.
	private void Fav(final int raceid){
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultPacket();
				Request_Fav request = new Request_Fav(Activity_Main.this, token, raceid);
				ResultPacket resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 200;
					message.obj=raceid;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 202;
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	// Unfollows a match; success posts 201 with the id, failure 202.
	private void UnFav(final int raceid){
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultPacket();
				Request_UnFav request = new Request_UnFav(Activity_Main.this, token, raceid);
				ResultPacket resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 201;
					message.obj=raceid;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 202;
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	// Loads a page of the upcoming list. With flashtype 1 or 2 a non-empty cache is redisplayed
	// without a request. An empty cache, or flashtype 3, fetches the page and posts 301, or 999
	// with the error.
	private void QueryDiary(final int page) {
		if (flashtype_jjks == 1 || flashtype_jjks == 2) {
			if (diaryInfoVec == null || diaryInfoVec.size() <= 0) {
				if (dialog_load != null) {
					dialog_load.create().show();
				}
				new Thread(new Runnable() {

					@Override
					public void run() {
						ResultPacket result = new ResultPacket();
						Request_Diary diary = new Request_Diary(
								Activity_Main.this, token, "", "", page,
								per_page);
						result = diary.DealProcess();
						if (!result.getIsError()) {
							Thread.currentThread().interrupt();
							Message msg = new Message();
							msg.what = 301;
							msg.obj = diary.diaryInfoVec;
							// total_jjks is written before sendMessage, so the handler sees the
							// total for this page.
							total_jjks = diary.total;
							handler.sendMessage(msg);
						} else {
							Thread.currentThread().interrupt();
							Message msg = new Message();
							msg.what = 999;
							msg.obj = result.getDescription();
							handler.sendMessage(msg);
						}
					}
				}).start();
			} else {
				// Cache path: the adapter is rebuilt right away on the calling thread, honouring
				// the current sorttype.
				GroupSort(list_diary_jjks);
				if (sorttype == 1) {
					adapter_jjks = new JiJiangKaiShiAdapter(diaryInfoVec);
					list_diary_jjks.setAdapter(adapter_jjks);
				} else if (sorttype == 2) {
					adapter_jjks = new JiJiangKaiShiAdapter(initDiaryInfos(diaryInfoVec));
					list_diary_jjks.setAdapter(adapter_jjks);
				}
			}
		} else {
			// The load-more path runs without showing the loading dialog.
			new Thread(new Runnable() {

				@Override
				public void run() {
					ResultPacket result = new ResultPacket();
					Request_Diary diary = new Request_Diary(
							Activity_Main.this, token, "", "", page, per_page);
					result = diary.DealProcess();
					if (!result.getIsError()) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 301;
						msg.obj = diary.diaryInfoVec;
						total_jjks = diary.total;
						handler.sendMessage(msg);
					} else {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 999;
						msg.obj = result.getDescription();
						handler.sendMessage(msg);
					}
				}
			}).start();
		}
	}

	// Same as QueryDiary for the ended list. It differs in the "1" passed as Request_Diary's third
	// argument and in posting 302 with total_yjjs.
	private void QueryDiary_End(final int page) {
		if (flashtype_yjjs == 1 || flashtype_yjjs == 2) {
			if (diaryInfoVec_end == null || diaryInfoVec_end.size() <= 0) {
				if (dialog_load != null) {
					dialog_load.create().show();
				}
				new Thread(new Runnable() {

					@Override
					public void run() {
						ResultPacket result = new ResultPacket();
						Request_Diary diary = new Request_Diary(
								Activity_Main.this, token, "1", "", page,
								per_page);
						result = diary.DealProcess();
						if (!result.getIsError()) {
							Thread.currentThread().interrupt();
							Message msg = new Message();
							msg.what = 302;
							msg.obj = diary.diaryInfoVec;
							total_yjjs = diary.total;
							handler.sendMessage(msg);
						} else {
							Thread.currentThread().interrupt();
							Message msg = new Message();
							msg.what = 999;
							msg.obj = result.getDescription();
							handler.sendMessage(msg);
						}
					}
				}).start();
			} else {
				GroupSort(list_diary_yjjs);
				if (sorttype == 1) {
					adapter_yjjs = new YiJingJieShuAdapter(diaryInfoVec_end);
					list_diary_yjjs.setAdapter(adapter_yjjs);
				} else if (sorttype == 2) {
					adapter_yjjs = new YiJingJieShuAdapter(initDiaryInfos(diaryInfoVec_end));
					list_diary_yjjs.setAdapter(adapter_yjjs);
				}
			}
		} else {
			new Thread(new Runnable() {

				@Override
				public void run() {
					ResultPacket result = new ResultPacket();
					Request_Diary diary = new Request_Diary(
							Activity_Main.this, token, "1", "", page, per_page);
					result = diary.DealProcess();
					if (!result.getIsError()) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 302;
						msg.obj = diary.diaryInfoVec;
						total_yjjs = diary.total;
						handler.sendMessage(msg);
					} else {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 999;
						msg.obj = result.getDescription();
						handler.sendMessage(msg);
					}
				}
			}).start();
		}

	}

	// Requests one page of the schedule for day, in yyyyMMdd form, and posts 500. It always shows
	// the loading dialog, load-more included.
	private void QueryDiary_day(final String day, final int page) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				ResultPacket result = new ResultPacket();
				Request_Diary diary = new Request_Diary(Activity_Main.this,
						token, "", day, page, per_page);
				result = diary.DealProcess();
				if (!result.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 500;
					msg.obj = diary.diaryInfoVec;
					// total_schedule drives the load-more check in case 500.
					total_schedule = diary.total;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = result.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();

	}

	// Requests leagues and posts 400. onClick passes (1,0,0,"") for region 1 and (0,0,4,"") for
	// region 2; onRefresh passes (0,0,0,searchKey) while searching.
	private void QueryLeague(final int important, final int continent_id, final int country_id, final String ctag) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket result = new ResultPacket();
				Request_League league = new Request_League(Activity_Main.this, token,
						important, continent_id, country_id, ctag);
				result = league.DealProcess();
				if (!result.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 400;
					msg.obj = league.leaguesVec;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = result.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	// Requests the country list for a continent id and posts 800. The mapping from tab to id is in
	// onClick and onRefresh.
	private void QueryCountry(final int continentId) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				ResultPacket result = new ResultPacket();
				Request_Country country = new Request_Country(Activity_Main.this,
						token, continentId);
				result = country.DealProcess();
				if (!result.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 800;
					msg.obj = country.countryVec;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = result.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	// The timer's request: the same call as in QueryScore, but without the dialog and posting
	// nothing on failure. A failed poll just waits for the next tick of the periodic timer.
	private void AutoRefresh() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				ResultPacket result = new ResultPacket();
				Request_Score score = new Request_Score(Activity_Main.this,
						mt_zzjx, token);
				result = score.DealProcess();
				if (!result.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 101;
					msg.obj = score.scoreInfoVec;
					// With a non-empty cache, message 101 takes the merge path.
					if (score.scoreInfoVec.size() > 0) {
						mt_zzjx = score.newmt;
					}
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	// Logs out on the server and posts 600 whatever the result, so the local session is cleared
	// even when the request fails.
	private void UserLoginOut() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				ResultPacket result = new ResultPacket();
				Request_LoginOut out = new Request_LoginOut(Activity_Main.this,
						token);
				result = out.DealProcess();
				Thread.currentThread().interrupt();
				Message msg = new Message();
				msg.what = 600;
				handler.sendMessage(msg);
			}
		}).start();
	}

	// Sends headphoto, filled by setPicToView, as Base64. Success posts 700 with the new photo
	// URL.
	private void UpLoadHead() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				ResultPacket result = new ResultPacket();
				Request_UploadHead up = new Request_UploadHead(Activity_Main.this,
						token, Base64.encodeToString(headphoto, Base64.DEFAULT), "");
				result = up.DealProcess();
				if (!result.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 700;
					msg.obj = up.newPhoto;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = result.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	// Signs in for the day through Volley. The response's first value goes to message 900, and a
	// Volley error's message to 999.
	private void UserQiaoDao() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new QianDaoRequest(token, new Response.Listener<BaseResponse<Pair<Integer, Integer>>>() {

			@Override
			public void onResponse(BaseResponse<Pair<Integer, Integer>> response) {
					Message msg = new Message();
					msg.what = 900;
					// Pair.first carries the value the handler stores as coin.
					msg.obj = response.model.first;
					handler.sendMessage(msg);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
					Message msg = new Message();
					msg.what = 999;
					msg.obj = error.getMessage();
					handler.sendMessage(msg);
			}
		}));
	}

	/**
	 * 申请购买金币 取得需支付的金额和交易号
	 */
	private void BuyCoin(final int coin) {
		// Stores money and trx_id from the response in fields, then posts 1100 with no obj,
		// because the handler reads those fields.
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new BuyCoinRequest(token, coin, "alipay", new Response.Listener<BaseResponse<BuyCoinModel>>() {
			public void onResponse(BaseResponse<BuyCoinModel> response) {
					Message msg = new Message();
					msg.what = 1100;
					buyMoney = response.model.money;
					trx_id = response.model.trx_id;
					handler.sendMessage(msg);
			}
		}, new Response.ErrorListener() {
			public void onErrorResponse(VolleyError error) {
					Message msg = new Message();
					msg.what = 999;
					msg.obj = error.getMessage();
					handler.sendMessage(msg);
			}
		}));
	}

	// 获取用户信息
	private void GetUserInfo() {
		// Fetches the user profile without a dialog and posts 1200 on success; failure is not
		// reported.
		new Thread(new Runnable() {

			@Override
			public void run() {
				ResultPacket result = new ResultPacket();
				Request_UserInfo userinfo = new Request_UserInfo(Activity_Main.this,
						token);
				result = userinfo.DealProcess();
				if (!result.getIsError()) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 1200;
					msg.obj = userinfo.userInfo;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}
	// Central click handler for the bottom bar, sub-tabs, filters, day tabs, region buttons and
	// user page. Each bottom item sets index, adjusts the title bar, shows its page and loads its
	// data.
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_bottom_item1:
			index =1;
			super.SetTitle("直播");
			// The right button is hidden and then shown with this tab's icon; TopRightButtonClick
			// opens settings while index is 1.
			super.ShowRightButtonSetBG(false, 0);
			super.ShowRightButtonSetBG(true, R.drawable.btn_main_user_top);
			
			ShowLayout();
			setView();
			
			// Reloads the sub-tab that was left open. flashtype 1 lets QueryDiary reuse its cache.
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
			
			// The schedule is refetched from page 1 for choiseDay each time this tab is opened.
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
			
			// Moves input focus onto this bottom item, also in touch mode.
			layout_bottom_item3.setFocusable(true);
			layout_bottom_item3.setFocusableInTouchMode(true);
			layout_bottom_item3.requestFocus();
			layout_bottom_item3.requestFocusFromTouch();

					
			ShowLayout();
			
			// Shows the cached list for the current region or requests it, with the same mapping
			// as the region buttons below.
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
			// index is set to 4 even when the login screen opens instead. onRestart then shows the
			// user page if a token exists, or falls back to the live tab.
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
		// The header strip and its label both select the live sub-tab.
		case R.id.layout_top_zzjx:
		case R.id.tv_zhengzaijinxing:
			first_index = 1;
			setView();
			isShowLoad = true;
			QueryScore();
			break;
		// flashtype 1 allows the cached upcoming list to be shown as it is.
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
		// Hot filter: it needs a login and is_vip 2. Turning it on clears the favourite and corner
		// filters so that only one flag is set, and the list is then re-filtered.
		case R.id.layout_now_1:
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
					filtersort_zzjx();
				}
				else{
					// Users who are not VIP get a dialog leading to Activity_PayVIP.
					Dialog_VIP.Builder builder = new Dialog_VIP.Builder(this);
					builder.setCannel(true);
					builder.setPositiveButton(new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				            	Intent intent = new Intent();
								intent.setClass(Activity_Main.this, Activity_PayVIP.class);
								intent.putExtra("from", "Activity_Main");
								Activity_Main.this.startActivity(intent);
				                dialog.dismiss();
				            }
				        });
					builder.create().show();
				}
			}
			
			break;
		// Corner filter: it needs only a login. Turning it on clears the hot and favourite
		// filters.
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
		// Favourites filter: it needs only a login. Turning it on clears the hot and corner
		// filters.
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
		// The empty live view reloads quietly, with the spinning icon instead of the loading
		// dialog.
		case R.id.layout_zzjx_noinfo:
			TurnStart();
			isShowLoad = false;
			QueryScore();
			break;
		// Day tabs: second_index picks the highlight, the tab's tag gives the date, and the
		// schedule restarts at page 1 with an empty list.
		case R.id.layout_schedule_today:
			second_index = 0;
			isChoiseDay = false;
			setView_Schedule();
			choiseDay = tv_schedule_today.getTag().toString();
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
		// Search opens its own screen.
		case R.id.layout_ss_search:
			Intent intent1 = new Intent();
			intent1.setClass(this, Activity_Search.class);
			startActivity(intent1);
			break;
		// Region buttons show the cached Vector or request it: regions 1 and 2 use QueryLeague,
		// the rest QueryCountry with a continent id.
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
		// Changing the avatar needs a login. The chosen picture goes through a crop (request 3)
		// and setPicToView before the upload.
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
						// The camera writes its photo to besget/photo/userhead.jpg on external
						// storage, and onActivityResult reads that same path for request 0.
						File dir = new File(Environment.getExternalStorageDirectory()+"/besget/photo/");
				        if(!dir.exists()){
				        	dir.mkdirs();
				        }
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						File f = new File(dir, "userhead.jpg");
						Uri u = Uri.fromFile(f);
						intent.putExtra("orientation", 0);//设置相机角度为0
						intent.putExtra(MediaStore.EXTRA_OUTPUT, u);//设置照片保存的文件路径
						startActivityForResult(intent, 0);
						dialog.dismiss();
					}
				});
				// A gallery pick returns the picture's Uri under request 1.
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
		// Sign-in; setView_me makes this view unclickable once is_qiandao is 1.
		case R.id.layout_qiaodao:
			UserQiaoDao();
			break;
		case R.id.layout_user_vip:
			//如果非会员，则可以升级
			if(sp.getInt("is_vip", 0) == 0){
				// Only is_vip 0 opens the VIP purchase; for other values the tap has no effect.
				Intent intent_vip = new Intent();
				intent_vip.setClass(this, Activity_PayVIP.class);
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
		// Coin purchase dialog: the count must be non-empty and at least 10 before BuyCoin is
		// called, and the dialog closes either way.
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
							dialog_buy.dismiss();
						}
					});

			builder_buycoin.create().show();
			break;
		case R.id.layout_vip:
			Intent intent2 = new Intent();
			intent2.setClass(this, Activity_PayVIP.class);
			intent2.putExtra("from", "Activity_Main");
			startActivity(intent2);
			break;
		// Asks for confirmation, then calls UserLoginOut.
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
							// The request runs in the background; message 600 restarts this screen
							// afterwards.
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

	/**
	 * 刷新时调用
	 */
	@Override
	public void onRefresh() {

		// Pull-to-refresh drops the current list's cache and requests page 1 again. For the live
		// list, mt_zzjx 0 forces a full score request.
		if (index == 1) {
			if (first_index == 1) {
				mt_zzjx = 0;
				scoreInfoVec = new Vector<ScoreInfo>();
				isShowLoad = true;
				QueryScore();
			} else if (first_index == 2) {
				page_jjks = 1;
				flashtype_jjks = 2;
				diaryInfoVec = new Vector<DiaryInfo>();
				QueryDiary(page_jjks);
			} else if (first_index == 3) {
				page_yjjs = 1;
				flashtype_yjjs = 2;
				diaryInfoVec_end = new Vector<DiaryInfo>();
				QueryDiary_End(page_yjjs);
			}
		} else if (index == 2) {
			page_schedule = 1;
			flashtype_schedule = 2;
			diaryInfoVec_schedule = new Vector<DiaryInfo>();
			QueryDiary_day(choiseDay, page_schedule);
		} else if (index == 3) {
			// The data tab re-queries the same source that the search or the current region uses.
			if (searchKey != null && !searchKey.equals("")) {
				QueryLeague(0, 0, 0, searchKey);
			} else {
				// 默认显示主要联赛
				if (third_index == 1) {
					QueryLeague(1, 0, 0, "");
				} else if (third_index == 2) {
					QueryLeague(0, 0, 4, "");
				} else if (third_index == 3) {
					QueryCountry(3);
				} else if (third_index == 4) {
					QueryCountry(2);
				} else if (third_index == 5) {
					QueryCountry(4);
				} else if (third_index == 6) {
					QueryCountry(6);
				} else if (third_index == 7) {
					QueryCountry(10);
				}
			}

		}
	}

	/**
	 * 每次加载更多的时候调用
	 */
	@Override
	public void onLoadMore() {
		// Load-more advances the page of the visible list and sets flashtype 3, so the handler
		// appends and scrolls to the new page. The live list has load-more disabled, and the data
		// tab is not paged.
		if (index == 1) {
			if (first_index == 2) {
				flashtype_jjks = 3;// 刷新类型 加载更多
				page_jjks++;
				QueryDiary(page_jjks);
			} else if (first_index == 3) {
				flashtype_yjjs = 3;// 刷新类型 加载更多
				page_yjjs++;
				QueryDiary_End(page_yjjs);
			}

		} else if (index == 2) {
			flashtype_schedule = 3;
			page_schedule++;
			QueryDiary_day(choiseDay, page_schedule);
		}

	}

	/**
	 * 计算盘口
	 */
	private String JiSuanPankou(String pankou) {

		// A handicap string with two comma-separated values becomes their average: "0.5,1" gives
		// "0.75". Other strings, including "-", are returned unchanged, while a two-part string
		// that is not numeric throws NumberFormatException.
		String[] tempArr = pankou.split(",");
		if (tempArr.length == 2) {
			return String.valueOf((Float.parseFloat(tempArr[0]) + Float
					.parseFloat(tempArr[1])) / 2);
		} else {
			return pankou;
		}

	}

	// 按两次后退退出应用程序
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to exit() instead of the default handling; other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	public void exit() {
		// The first press shows a toast and arms isExit, and mHandler clears it after 2000 ms.
		// Only a second press within that window calls DSApplication.exit().
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			// 利用handler延迟发送更改状态信息
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			DSApplication.getInstance().exit();
		}
	}

	// 最新版本对话框
	private void showDialog(final AppVersion version) {
		// Update dialog, which cannot be cancelled: "下载" starts the download and "取消" exits the
		// process. The dismiss listener on this progress dialog sets mdowncancel, which the
		// download loop checks.
		pBar = new ProgressDialog(this);
		pBar.setTitle("正在下载");
		pBar.setMessage("请稍候...");
		pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pBar.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				mdowncancel = true;
			}
		});
		Dialog_Model.Builder builder = new Dialog_Model.Builder(
				this);
		builder.setCannel(false);
		builder.setMessage(version.verMessage);
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						pBar.hide();
						dialog.dismiss();
						System.exit(0);
					}
				});
		builder.setPositiveButton("下载",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						try {
							String downloadString = version.downloadURL;
							pBar.show();

							downFile(downloadString);
						} catch (Exception e) {
							pBar.hide();
							dialog.dismiss();
							finish();
						}

					}
				});
		builder.create().show();
	}

	// Called from the download thread. Each of these helpers wraps one myHandler code, so the
	// progress dialog is touched only on the main thread; 102 means finished.
	void down() {
		Message msg = new Message();
		msg.what = 102;

		myHandler.sendMessage(msg);
	}

	// Posts 101 with the bytes received so far.
	void updatePbar(int value) {
		Message msg = new Message();
		msg.what = 101;
		msg.obj = Integer.valueOf(value);

		myHandler.sendMessage(msg);
	}

	// Posts 100 with the total size in bytes.
	void setPbarSize(int value) {
		Message msg = new Message();
		msg.what = 100;
		msg.obj = Integer.valueOf(value);

		myHandler.sendMessage(msg);
	}

	// Posts 103 once the loop sees mdowncancel.
	void setDownCancel() {
		Message msg = new Message();
		msg.what = 103;

		myHandler.sendMessage(msg);
	}

	/*
	 * 开启更新
	 */
	void update() {
		// Opens the downloaded file with the package-archive MIME type, then ends this process.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(Environment
				.getExternalStorageDirectory() + "/besget/" + VersionName)),

		"application/vnd.android.package-archive");
		startActivity(intent);

		// Build.VERSION.SDK, as a string, selects the restartPackage call on API levels 1 to 7 and
		// killProcess plus System.exit on later ones.
		if ((Build.VERSION.SDK.equals("1"))
				|| (Build.VERSION.SDK.equals("2"))
				|| (Build.VERSION.SDK.equals("3"))
				|| (Build.VERSION.SDK.equals("4"))
				|| (Build.VERSION.SDK.equals("5"))
				|| (Build.VERSION.SDK.equals("6"))
				|| (Build.VERSION.SDK.equals("7"))) {
			ActivityManager am = (ActivityManager) getSystemService("activity");
			am.restartPackage(getPackageName());
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}

	}

	// Downloads url on a plain thread into besget/VersionName on external storage. It reports size
	// and progress through myHandler and ends with 102, 103 on cancel, or 104 on a protocol or IO
	// error.
	public void downFile(final String url) {
		pBar = new ProgressDialog(this);
		pBar.setTitle("正在下载");
		pBar.setMessage("请稍候...");
		pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pBar.setCancelable(false);
		pBar.show();
		new Thread() {
			public void run() {
				// The name comes from the URL: the text after the last "/" up to the last ".",
				// plus the lowercased text after that dot. A path ending in /dl/Ball.APK is saved
				// as Ball.apk.
				final String fileEx = url.substring(url.lastIndexOf(".") + 1,
						url.length()).toLowerCase();
				final String fileNa = url.substring(
						url.lastIndexOf("/") + 1, url.lastIndexOf("."));
				HttpClient client = new DefaultHttpClient();

				HttpGet get = new HttpGet(url);
				try {
					HttpResponse response = client.execute(get);
					HttpEntity entity = response.getEntity();

					// getContentLength is -1 when the length is unknown; progress is then not
					// reported, although the file still downloads.
					long length = entity.getContentLength();
					setPbarSize((int) length);
					InputStream is = entity.getContent();

					FileOutputStream fileOutputStream = null;
					if (is != null) {
						VersionName = new StringBuilder(String.valueOf(fileNa))
								.append(".").append(fileEx).toString();

						File dir = new File(Environment
								.getExternalStorageDirectory() + "/besget");
						if (!dir.exists())
							dir.mkdirs();

						final File file = new File(Environment
								.getExternalStorageDirectory() + "/besget/"
								+ VersionName);
						// An older file with the same name is deleted before writing.
						if ((file.exists()) && (file.isFile())) {
							file.delete();
						}

						fileOutputStream = new FileOutputStream(file);

						byte[] buf = new byte[1024];
						int count = 0;
						int ch = -1;
						// Reads 1 KB chunks. mdowncancel is checked before each write, so a cancel
						// stops the download within one chunk.
						while ((ch = is.read(buf)) != -1) {
							if (mdowncancel) {
								setDownCancel();
								return;
							}

							fileOutputStream.write(buf, 0, ch);
							count += ch;
							if (length > 0L) {
								updatePbar(count);
							}
						}
					}
					fileOutputStream.flush();
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
					// Posting 102 leads to the install step in myHandler.
					down();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					myHandler.sendEmptyMessage(104);
				} catch (IOException e) {
					e.printStackTrace();
					myHandler.sendEmptyMessage(104);
				}
			}
		}.start();
	}


	// Alerts for goals in followed matches found by message 101, but only while isInMain is true.
	// Each match gets vibration, sound and a banner according to tishi_zhendong, tishi_shengyin
	// and tishi_hengfu.
	private void ShowPushMsg(Vector<ScoreInfo> vec) {
		boolean isInMain = sp.getBoolean("isInMain", true);
		if (!isInMain)
			return;
		for (int i = 0; i < vec.size(); i++) {
			ScoreInfo model = vec.get(i);
			if (sp.getBoolean("tishi_zhendong", true)) {
				MarketUtils.LocalVibrate(this);
			}
			if (sp.getBoolean("tishi_shengyin", true)) {
				playSound(1, 0);
			}
			if (sp.getBoolean("tishi_hengfu", true)) {
				PushMsgInfo pushMsg = new PushMsgInfo();
				// is_goal 1 marks a home goal and 2 an away goal; when both scores changed, the
				// home goal wins.
				if (model.hostgoal) {
					pushMsg.is_goal = 1;
				} else if (model.guestgoal) {
					pushMsg.is_goal = 2;
				}
				pushMsg.push_type = "goal";
				pushMsg.race_id = model.id;
				pushMsg.leagueName = model.leagueFullName;
				pushMsg.hostName = model.host_name;
				pushMsg.guestName = model.guest_name;
				pushMsg.host_goal = model.realLiveInfo.hg;
				pushMsg.guest_goal = model.realLiveInfo.gg;
				pushMsg.status = model.status;
				final PopWindow_PushMsg popwindow = new PopWindow_PushMsg(this,
						this, pushMsg);
				// layout_top comes from the base class and anchors the banner.
				popwindow.showPopupWindow(layout_top);
			}
		}

	}

	@Override
	public void TopLeftButtonClick() {

	}

	@Override
	public void TopRightButtonClick() {
		// Right title button: settings on the live tab, the calendar popup on the schedule tab; on
		// other tabs it does nothing.
		if (index == 1) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_Setting.class);
			startActivity(intent);
		} else if (index == 2) {
			@SuppressWarnings("static-access")
			PopWindow_Calendar popWindow = new PopWindow_Calendar(this, this);
			popWindow.showPopupWindow(layout_top);
		}
	}

	/**
	 * 友盟数据统计
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Forwards the lifecycle to the analytics agent; onPause below is its pair.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// ======================照相====================================
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored. Request codes: 0 camera photo, 1 gallery pick, 3 crop
		// result.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				String picPath = Environment.getExternalStorageDirectory()
						+ "/besget/photo/userhead.jpg";
				File pic = new File(picPath);
				// The camera wrote to the file passed as EXTRA_OUTPUT, so the picture is read from
				// that path rather than from data.
				if (pic.exists()) {
					startPicCut(Uri.fromFile(pic));
				}
				break;
			case 1:
				startPicCut(data.getData());
				break;
			case 3:
				if (data != null) {
					setPicToView(data);
				}
				break;
			}
		}
	}

	/**
	 * 开始裁切照片
	 */
	public void startPicCut(Uri uri) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHigh = dm.heightPixels;

		// Crop request with a 1:1 aspect and 300 × 300 output, returned as a bitmap in the result
		// extras ("return-data"), which setPicToView reads under "data".
		Intent intentCarema = new Intent("com.android.camera.action.CROP");
		intentCarema.setDataAndType(uri, "image/*");
		intentCarema.putExtra("crop", true);
		intentCarema.putExtra("aspectX", 1);// 截取比例尺
		intentCarema.putExtra("aspectY", 1);
		intentCarema.putExtra("outputX", 300);
		intentCarema.putExtra("outputY", 300);
		intentCarema.putExtra("return-data", true);
		startActivityForResult(intentCarema, 3);
	}

	/**
	 * 保存裁剪之后的图片数据
	 */
	private void setPicToView(Intent picData) {
		Bundle bundle = picData.getExtras();
		if (bundle != null) {
			Bitmap bitmap = bundle.getParcelable("data");
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				int options = 100;
				// Lowers JPEG quality by 10, starting from 100, while the output exceeds 100 KB in
				// whole kilobytes: 180 KB at 100 is retried at 90, 80 and so on until it fits. Up
				// to 100 KB plus 1023 bytes passes, since the division truncates.
				while (baos.toByteArray().length / 1024 > 100) {
					// 循环判断如果压缩后图片是否大于100kb,大于继续压缩
					baos.reset();
					options -= 10;
					bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
				}
				// The bytes are kept in a field because UpLoadHead's thread reads headphoto.
				headphoto = baos.toByteArray();
				UpLoadHead();
			} catch (Exception e) {
			}
		}
	}

	// Row adapter for the upcoming list, over the Vector passed in (raw or grouped). It reuses
	// rows through myHolder, and the star icon reflects the focus level and follow state.
	public class JiJiangKaiShiAdapter extends BaseAdapter {

		private Vector<DiaryInfo> vector;
		private myHolder holder = new myHolder();
		private LayoutInflater _mInflater = LayoutInflater.from(Activity_Main.this);

		public JiJiangKaiShiAdapter(Vector<DiaryInfo> vector) {
			this.vector = vector;
		}

		@Override
		public int getCount() {
			return vector.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			final DiaryInfo model = vector.get(position);
			// Inflates a row only when no recycled view is offered; otherwise it takes the holder
			// from the view's tag.
			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.item_diary_jjks, null);
				holder = new myHolder();
				holder.layout_leagueName = (LinearLayout) convertView.findViewById(R.id.layout_leagueName);
				holder.tv_leagueName = (TextView) convertView.findViewById(R.id.tv_leagueName);
				holder.tv_stat = (TextView) convertView.findViewById(R.id.tv_stat);
				holder.img_stat = (ImageView) convertView.findViewById(R.id.img_stat);
				holder.tv_hn = (TextView) convertView.findViewById(R.id.tv_hn);
				holder.tv_gn = (TextView) convertView.findViewById(R.id.tv_gn);
				holder.tv_chupan = (TextView) convertView.findViewById(R.id.tv_chupan);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);

				convertView.setTag(holder);

			} else {
				holder = (myHolder) convertView.getTag();
			}

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			// sorttype 1 repeats the league name on every row; sorttype 2 shows it only on rows
			// that initDiaryInfos tagged as first of their league.
			if (sorttype == 1) {
				holder.layout_leagueName.setVisibility(View.VISIBLE);
				holder.tv_leagueName.setText(model.leaguesInfo.name);
				params.setMargins(0, MarketUtils.dip2px(Activity_Main.this, 8.0F), 0, 0);
				holder.layout_leagueName.setLayoutParams(params);
			} else if (sorttype == 2) {
				if (model.isTag == false) {
					holder.layout_leagueName.setVisibility(View.GONE);
				} else if (model.isTag == true) {
					holder.layout_leagueName.setVisibility(View.VISIBLE);
					holder.tv_leagueName.setText(model.leaguesInfo.name);
					params.setMargins(0, MarketUtils.dip2px(Activity_Main.this, 8.0F), 0, 0);
					holder.layout_leagueName.setLayoutParams(params);
				}
			}
			holder.tv_stat.setText(model.status);
			holder.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name));
			holder.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name));
			// These tags are what the list's item click reads to open the race.
			holder.tv_hn.setTag(model.id);
			holder.tv_gn.setTag(model.leaguesInfo.name);
			// Each handicap goes through JiSuanPankou, so a two-value line shows as its average.
			holder.tv_chupan.setText("初： " + JiSuanPankou(model.rangfen_handicap) + " / "
					+ JiSuanPankou(model.daxiao_handicap) + " / "
					+ JiSuanPankou(model.corner_handicap));
			// race_time must have at least 16 characters; the first 16 are shown.
			holder.tv_time.setText(model.race_time.substring(0, 16));

			if (token == null || token.equals("")) {//未登录
				holder.img_stat.setImageResource(R.drawable.star_normal);
			} else {
				// When logged in, focus 1 to 5 picks a numbered small star, filled when the match
				// is followed, and focus 0 uses the plain star. Focus values outside 0 to 5 leave
				// the recycled icon as it was.
				if (model.focus > 0 && model.is_faved == 1) {
					if (model.focus == 1) {
						holder.img_stat.setImageResource(R.drawable.star_small_activity_1);
					} else if (model.focus == 2) {
						holder.img_stat.setImageResource(R.drawable.star_small_activity_2);
					} else if (model.focus == 3) {
						holder.img_stat.setImageResource(R.drawable.star_small_activity_3);
					} else if (model.focus == 4) {
						holder.img_stat.setImageResource(R.drawable.star_small_activity_4);
					} else if (model.focus == 5) {
						holder.img_stat.setImageResource(R.drawable.star_small_activity_5);
					}
				} else if (model.focus > 0 && model.is_faved == 0) {
					if (model.focus == 1) {
						holder.img_stat.setImageResource(R.drawable.star_small_normal_1);
					} else if (model.focus == 2) {
						holder.img_stat.setImageResource(R.drawable.star_small_normal_2);
					} else if (model.focus == 3) {
						holder.img_stat.setImageResource(R.drawable.star_small_normal_3);
					} else if (model.focus == 4) {
						holder.img_stat.setImageResource(R.drawable.star_small_normal_4);
					} else if (model.focus == 5) {
						holder.img_stat.setImageResource(R.drawable.star_small_normal_5);
					}
				} else if (model.focus == 0 && model.is_faved == 1) {
					holder.img_stat.setImageResource(R.drawable.star_activity);
				} else if (model.focus == 0 && model.is_faved == 0) {
					holder.img_stat.setImageResource(R.drawable.star_normal);
				}
			}

			// The listener is replaced on every bind so it captures this row's model. The follow
			// state flips only after the server answers, through message 200 or 201.
			holder.img_stat.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (token == null || token.equals("")) {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
						builder.setCannel(true);
						builder.setMessage("登录后才能添加关注的比赛");
						builder.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("登录",
								new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Intent intent = new Intent();
										intent.setClass(Activity_Main.this, Activity_Login.class);
										intent.putExtra("from", "Activity_Main");
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					} else {
						if (model.is_faved == 0) {
							Fav(model.id);
						} else if (model.is_faved == 1) {
							UnFav(model.id);
						}
					}

				}
			});

			return convertView;
		}

		public class myHolder {
			public LinearLayout layout_leagueName;
			public TextView tv_leagueName;
			public TextView tv_chupan;
			public TextView tv_hn;
			public TextView tv_gn;
			public ImageView img_stat;
			public TextView tv_stat;
			public TextView tv_time;
		}
	}

	// Handles the app broadcasts registered in onCreate: calendar date, sort order, push client
	// id, push messages, screen off, odds display, coin recharge and follow changes.
	public class MyBroadcastReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			if (action.equals("com.jalvevik.schedule.choisedate")) {
				// isChoiseDay true leaves all day tabs unhighlighted, and the schedule reloads
				// from page 1 for the picked date.
				isChoiseDay = true;
				choiseDay = intent.getStringExtra("date");
				setView_Schedule();
				page_schedule = 1;
				flashtype_schedule = 2;
				diaryInfoVec_schedule = new Vector<DiaryInfo>();
				QueryDiary_day(choiseDay, page_schedule);

			} else if (action.equals("com.jalvevik.zhibo.sorttype")) {
				// The settings screen sends 0 (by time) or 1 (by league): 1 keeps the order, 2 groups
				// by league.
				sorttype = intent.getIntExtra("sorttype", 0) + 1;
				// The live list is re-filtered or reloaded. The diary lists are rebuilt only when
				// they hold data, because QueryDiary with flashtype 1 and a non-empty cache makes
				// no request.
				if (first_index == 1) {
					isShowLoad = true;
					QueryScore();
				} else if (first_index == 2) {
					if(diaryInfoVec!=null&& diaryInfoVec.size()>0){
						flashtype_jjks = 1;
						QueryDiary(1);
					}
				} else if (first_index == 3) {
					if(diaryInfoVec_end!=null && diaryInfoVec_end.size()>0){
						flashtype_yjjs = 1;
						QueryDiary_End(1);
					}
				}
			} else if (action.equals("com.jalvevik.dszuqiu.pushclientid")) {
				// Stores the push client id under device_token.
				String device_token = intent.getStringExtra("cid");
				editor = sp.edit();
				editor.putString("device_token", device_token);
				editor.commit();
			} else if (action.equals("com.jalvevik.dszuqiu.pushmsg")) {
				try {
					// data is the push JSON. push_type and text are read from it, and the banner
					// is built by MarketUtils.GetpushmsgInfo.
					String data = intent.getStringExtra("data");
					JSONObject jsonObject = new JSONObject(data);
					String push_type = AndroidUtils.getJsonString(jsonObject, "push_type", "");
					String text = AndroidUtils.getJsonString(jsonObject, "text", "");
					if (sp.getBoolean("isInMain", true)) {
						// On the live list, goal pushes are skipped, since goals there come from
						// the poll's own ShowPushMsg. Elsewhere any push may vibrate and show a
						// banner, and only goal pushes play the sound.
						if (index == 1 && first_index == 1) {//当前就在比分界面，不显示进球的推送消息
							if (!push_type.equals("goal")) {//推送消息不是进球的时候才显示
								//比分界面震动提醒或者弹出横幅
								if (sp.getBoolean("tishi_zhendong", true)) {
									MarketUtils.LocalVibrate(Activity_Main.this);
								}
								if (sp.getBoolean("tishi_hengfu", true)) {
									PopWindow_PushMsg popwindow = new PopWindow_PushMsg(Activity_Main.this, Activity_Main.this, MarketUtils.GetpushmsgInfo(data));
									popwindow.showPopupWindow(layout_top);
								}
							}
						} else {//当前不在比分界面
							if (sp.getBoolean("tishi_zhendong", true)) {
								MarketUtils.LocalVibrate(Activity_Main.this);
							}
							if (sp.getBoolean("tishi_shengyin", true)) {
								if (push_type.equals("goal")) { //推送消息是进球的时候才有声音
									playSound(1, 0);
								}
							}
							if (sp.getBoolean("tishi_hengfu", true)) {
								PopWindow_PushMsg popwindow = new PopWindow_PushMsg(Activity_Main.this, Activity_Main.this, MarketUtils.GetpushmsgInfo(data));
								popwindow.showPopupWindow(layout_top);
							}
						}
					}

				} catch (Exception e) {
				}
			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				// 屏幕关闭时标记已离开应用，并取消定时刷新
				editor = sp.edit();
				// Screen off counts as leaving the app: the flags are cleared and the poll task is
				// cancelled, so no refresh runs until a later 101 load schedules a new task.
				editor.putBoolean("isInApp", false);
				editor.putBoolean("isInMain", false);
				editor.commit();
				if (myTask != null) {
					myTask.cancel();
				}
			} else if (action.equals("com.jalvevik.dszuqiu.xianshi_siheyi")) {// 直播设置改变
				// The odds display setting changed; rebinding the rows makes them read
				// xianshi_siheyi again.
				if (adapter_zzjx != null) {
					adapter_zzjx.notifyDataSetChanged();
				}
			} else if (action.equals("com.jalvevik.dszuqiu.jinbichongzhi")) {// 充值完成
				// The new balance is read from the preferences, not from the intent.
				tv_user_coin.setText("金币余额：" + sp.getInt("coin", 0));
			}else if(action.equals("com.jalvevik.dszuqiu.myfav")){// 即将开始的列表中，关注状态改变了
				// Updates only the upcoming list's copy of the match, stopping at the first row
				// with that id.
				int race_id=intent.getIntExtra("race_id", 0);
				int is_faved=intent.getIntExtra("is_faved", 0);
				if(diaryInfoVec ==null|| diaryInfoVec.size()<=0){
					return;
				}
				else{
					for (int i = 0; i < diaryInfoVec.size(); i++) {
						DiaryInfo model=diaryInfoVec.get(i);
						if(model.id==race_id){
							model.is_faved=is_faved;
							break;
						}
					}
					if (adapter_jjks != null) {
						adapter_jjks.notifyDataSetChanged();
					}
				}
			}

		}
	}

	// Adapter for the league and country lists, over a raw Vector of LeaguesInfo. Rows with isTag
	// 1 show the initial letter as a group label.
	public class SaiShiShuJuAdapter extends BaseAdapter {

		private Vector vector;
		private myHolder holder = new myHolder();
		private LayoutInflater _mInflater;

		public SaiShiShuJuAdapter(Vector vector) {
			this.vector = vector;
			_mInflater = LayoutInflater.from(Activity_Main.this);
		}

		@Override
		public int getCount() {
			return vector.size();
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
			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.item_saishi, null);
				holder = new myHolder();
				holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(holder);
			} else {
				holder = (myHolder) convertView.getTag();
			}

			final LeaguesInfo model = (LeaguesInfo) vector.get(position);

			if (model.isTag == 1) {// 分组的第一项显示首字母标签
				holder.tv_tag.setVisibility(View.VISIBLE);
				holder.tv_tag.setText(model.initial);
			} else {
				holder.tv_tag.setVisibility(View.GONE);
			}
			holder.tv_name.setText(model.name);

			return convertView;
		}

		public class myHolder {
			public TextView tv_tag;
			public TextView tv_name;
		}
	}

	// Schedule rows, inflated afresh for each position with no view recycling, so each call builds
	// and fills a new view.
	public class ScheduleAdapter extends BaseAdapter {

		private LayoutInflater _mInflater;
		private Vector<DiaryInfo> vector;

		public ScheduleAdapter(Vector<DiaryInfo> vector) {
			_mInflater = LayoutInflater.from(Activity_Main.this);
			this.vector = vector;
		}

		@Override
		public int getCount() {
			return vector.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {

			final DiaryInfo model = vector.get(position);
			View view = null;
			// The status picks the layout: "全" uses the ended-row layout with race_end, "未" the
			// upcoming-row layout, and any other status the live-row layout.
			if (model.status.equals("全")) {
				view = _mInflater.inflate(R.layout.item_diary_yjjs, null);
				TextView tv_leagueName = (TextView) view
						.findViewById(R.id.tv_leagueName);
				TextView tv_status = (TextView) view
						.findViewById(R.id.tv_status);
				TextView tv_hg = (TextView) view.findViewById(R.id.tv_hg);
				TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
				TextView tv_hc = (TextView) view.findViewById(R.id.tv_hc);
				TextView tv_gc = (TextView) view.findViewById(R.id.tv_gc);
				TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
				TextView tv_hr = (TextView) view.findViewById(R.id.tv_hr);
				TextView tv_hy = (TextView) view.findViewById(R.id.tv_hy);
				TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
				TextView tv_gr = (TextView) view.findViewById(R.id.tv_gr);
				TextView tv_gy = (TextView) view.findViewById(R.id.tv_gy);
				TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
				TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
				RelativeLayout layout_shijianzhou = (RelativeLayout) view.findViewById(R.id.layout_shijianzhou);
				// The timeline area of the shared ended-row layout is hidden in schedule rows.
				layout_shijianzhou.setVisibility(View.GONE);
				//联赛名和比赛状态
				tv_leagueName.setText(model.leaguesInfo.name);
				tv_status.setText(model.status);
				
				//比分和角球
				tv_hg.setText(model.race_end.host_goal+"");
				tv_gg.setText(model.race_end.guest_goal+"");
				tv_hc.setText(model.race_end.host_corner+"");
				tv_gc.setText(model.race_end.guest_corner+"");
				//对阵名称
				tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name));
				tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name));
				tv_hn.setTag(model.id);
				tv_gn.setTag(model.leaguesInfo.name);
				//黄牌红牌
				if(model.race_end.host_yellowcard>0){
					tv_hy.setVisibility(View.VISIBLE);
					tv_hy.setText(model.race_end.host_yellowcard+"");
				}else{
					tv_hy.setVisibility(View.GONE);
				}
				
				if(model.race_end.host_redcard>0){
					tv_hr.setVisibility(View.VISIBLE);
					tv_hr.setText(model.race_end.host_redcard+"");
				}else{
					tv_hr.setVisibility(View.GONE);
				}
				
				if(model.race_end.guest_yellowcard>0){
					tv_gy.setVisibility(View.VISIBLE);
					tv_gy.setText(model.race_end.guest_yellowcard+"");
				}else{
					tv_gy.setVisibility(View.GONE);
				}
				
				if(model.race_end.guest_redcard>0){
					tv_gr.setVisibility(View.VISIBLE);
					tv_gr.setText(model.race_end.guest_redcard+"");
				}else{
					tv_gr.setVisibility(View.GONE);
				}
				
				//比赛时间
				tv_time.setText(model.race_time.substring(0, 16));
				
				//盘口字符串 初盘
				tv_chupan.setText("初： "+JiSuanPankou(model.rangfen_handicap)+" / "+JiSuanPankou(model.daxiao_handicap)+" / "+JiSuanPankou(model.corner_handicap));
				
			}else if(model.status.equals("未")){
				view = _mInflater.inflate(R.layout.item_diary_jjks, null);
				TextView tv_leagueName = (TextView) view
						.findViewById(R.id.tv_leagueName);
				TextView tv_stat = (TextView) view
						.findViewById(R.id.tv_stat);
				ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
				TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
				TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
				TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
				TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
				
				tv_leagueName.setText(model.leaguesInfo.name);
				tv_stat.setText(model.status);
				tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name));
				tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name));
				tv_hn.setTag(model.id);
				tv_gn.setTag(model.leaguesInfo.name);
				
				tv_chupan.setText("初： "+JiSuanPankou(model.rangfen_handicap)+" / "+JiSuanPankou(model.daxiao_handicap)+" / "+JiSuanPankou(model.corner_handicap));
				
				
				tv_time.setText(model.race_time.substring(0, 16));
				
				// Schedule rows show only whether the match is followed; the focus level is not
				// drawn here.
				if(model.is_faved == 1){
					img_stat.setImageResource(R.drawable.star_activity);
				}else{
					img_stat.setImageResource(R.drawable.star_normal);
				}
				
				img_stat.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(token != null && !token.equals("")){
							if(model.is_faved == 0){
								//加关注
								Fav(model.id);
							}else if(model.is_faved == 1){
								//取消关注
								UnFav(model.id);
							}
						}else{
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
							builder.setCannel(true);
							builder.setMessage("登录后才能添加关注的比赛");
							builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							
							builder.setPositiveButton("登录",new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent();
									intent.setClass(Activity_Main.this, Activity_Login.class);
									intent.putExtra("from", "Activity_Main");
									startActivity(intent);
									dialog.dismiss();
								}
							});
							builder.create().show();
						}
					}
				});
				
				
			}else{
				view = _mInflater.inflate(R.layout.item_race_zzjx,null);
				TextView tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
				TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
				TextView tv_hg = (TextView) view.findViewById(R.id.tv_hg);
				TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
				TextView tv_hc = (TextView) view.findViewById(R.id.tv_hc);
				TextView tv_gc = (TextView) view.findViewById(R.id.tv_gc);
				ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
				TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
				TextView tv_hr = (TextView) view.findViewById(R.id.tv_hr);
				TextView tv_hy = (TextView) view.findViewById(R.id.tv_hy);
				TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
				TextView tv_gr = (TextView) view.findViewById(R.id.tv_gr);
				TextView tv_gy = (TextView) view.findViewById(R.id.tv_gy);
				
				TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
				
				TextView tv_live = (TextView) view.findViewById(R.id.tv_live);
				RelativeLayout layout_shijianzhou = (RelativeLayout) view.findViewById(R.id.layout_shijianzhou);
				layout_shijianzhou.setVisibility(View.GONE);
				//联赛名称
				tv_leagueName.setText(model.leaguesInfo.name);
				//比赛状态
				if(model.status.equals("半")){
					// "半" is shown as it is; other statuses get a trailing apostrophe, so "67"
					// shows as 67'.
					tv_time.setText(model.status);
				}else{
					tv_time.setText(model.status + "'");
				}
				//对阵名称
				tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name));
				tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name));
				tv_hn.setTag(model.id);
				tv_gn.setTag(model.leaguesInfo.name);
				//比分和角球
				if(model.race_end == null){
					//没有全场数据时，看上半场有没有数据
					if(model.race_half == null){
						// Without race_end the half-time data is used; with neither, every count
						// shows 0 and the cards are hidden.
						tv_hg.setText("0");
						tv_gg.setText("0");
						tv_hc.setText("0");
						tv_gc.setText("0");
						tv_hr.setVisibility(View.GONE);
						tv_hy.setVisibility(View.GONE);
						tv_gr.setVisibility(View.GONE);
						tv_gy.setVisibility(View.GONE);
					}else{
						tv_hg.setText(model.race_half.host_goal+"");
						tv_gg.setText(model.race_half.guest_goal+"");
						tv_hc.setText(model.race_half.host_corner+"");
						tv_gc.setText(model.race_half.guest_corner+"");
						if(model.race_half.host_redcard>0){
							tv_hr.setVisibility(View.VISIBLE);
							tv_hr.setText(model.race_half.host_redcard+"");
						}else{
							tv_hr.setVisibility(View.GONE);
						}
						
						if(model.race_half.host_yellowcard>0){
							tv_hy.setVisibility(View.VISIBLE);
							tv_hy.setText(model.race_half.host_yellowcard+"");
						}else{
							tv_hy.setVisibility(View.GONE);
						}
						
						if(model.race_half.guest_redcard>0){
							tv_gr.setVisibility(View.VISIBLE);
							tv_gr.setText(model.race_half.guest_redcard+"");
						}else{
							tv_gr.setVisibility(View.GONE);
						}
						
						if(model.race_half.guest_yellowcard>0){
							tv_gy.setVisibility(View.VISIBLE);
							tv_gy.setText(model.race_half.guest_yellowcard+"");
						}else{
							tv_gy.setVisibility(View.GONE);
						}
					}
				}else{
					//有全场数据
					tv_hg.setText(model.race_end.host_goal+"");
					tv_gg.setText(model.race_end.guest_goal+"");
					tv_hc.setText(model.race_end.host_corner+"");
					tv_gc.setText(model.race_end.guest_corner+"");
					if(model.race_end.host_redcard>0){
						tv_hr.setVisibility(View.VISIBLE);
						tv_hr.setText(model.race_end.host_redcard+"");
					}else{
						tv_hr.setVisibility(View.GONE);
					}
					
					if(model.race_end.host_yellowcard>0){
						tv_hy.setVisibility(View.VISIBLE);
						tv_hy.setText(model.race_end.host_yellowcard+"");
					}else{
						tv_hy.setVisibility(View.GONE);
					}
					
					if(model.race_end.guest_redcard>0){
						tv_gr.setVisibility(View.VISIBLE);
						tv_gr.setText(model.race_end.guest_redcard+"");
					}else{
						tv_gr.setVisibility(View.GONE);
					}
					
					if(model.race_end.guest_yellowcard>0){
						tv_gy.setVisibility(View.VISIBLE);
						tv_gy.setText(model.race_end.guest_yellowcard+"");
					}else{
						tv_gy.setVisibility(View.GONE);
					}
				}
				//盘口字符串
				tv_chupan.setText("初： "+JiSuanPankou(model.rangfen_handicap)+" / "+JiSuanPankou(model.daxiao_handicap)+" / "+JiSuanPankou(model.corner_handicap));
				//比赛时间
				tv_live.setText(model.race_time.substring(0, 16));
				tv_live.setTextColor(getResources().getColor(R.color.gray_1));
				//关注
				if(model.is_faved == 1){
					img_stat.setImageResource(R.drawable.star_activity);
				}else{
					img_stat.setImageResource(R.drawable.star_normal);
				}
				
				img_stat.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(token != null && !token.equals("")){
							if(model.is_faved == 0){
								//加关注
								Fav(model.id);
							}else if(model.is_faved == 1){
								//取消关注
								UnFav(model.id);
							}
						}else{
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
							builder.setCannel(true);
							builder.setMessage("登录后才能添加关注的比赛");
							builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							
							builder.setPositiveButton("登录",new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,int which) {
									Intent intent = new Intent();
									intent.setClass(Activity_Main.this, Activity_Login.class);
									intent.putExtra("from", "Activity_Main");
									startActivity(intent);
									dialog.dismiss();
								}
							});
							builder.create().show();
						}
					}
				});
			}
			
			return view;
		}
	}

	/**
	 * 已经结束的赛事列表适配器
	 */
	public class YiJingJieShuAdapter extends BaseAdapter {
		
		
		/**
		 * Ended-list adapter with holder reuse. Besides scores and cards, it draws a timeline of
		 * match events into layout_shijianzhou.
		 */
		private LayoutInflater _mInflater = LayoutInflater.from(Activity_Main.this);
		private Context context;
		private Vector<DiaryInfo> vector;
		public YiJingJieShuAdapter(Vector<DiaryInfo> vector) {
			
			this.vector = vector;
			context = Activity_Main.this;
		}
		@Override
		public int getCount() {
			return vector.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		private myHolder holder = new myHolder();
		
		public class myHolder {
			public LinearLayout layout_leagueName;
			public TextView tv_leagueName,tv_status,tv_hg,tv_gg,tv_hc,tv_gc,tv_hn,tv_hr,tv_hy,tv_gn,tv_gr,tv_gy,tv_chupan,tv_time;
			public ImageView img_stat;
			public RelativeLayout layout_shijianzhou;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
				final DiaryInfo model =  vector.get(position);
			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.item_diary_yjjs, null);
				holder = new myHolder();
				holder.layout_leagueName = (LinearLayout) convertView.findViewById(R.id.layout_leagueName);
				holder.tv_leagueName = (TextView) convertView.findViewById(R.id.tv_leagueName);
				holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
				holder.tv_hg = (TextView) convertView.findViewById(R.id.tv_hg);
				holder.tv_gg = (TextView) convertView.findViewById(R.id.tv_gg);
				holder.tv_hc = (TextView) convertView.findViewById(R.id.tv_hc);
				holder.tv_gc = (TextView) convertView.findViewById(R.id.tv_gc);
				holder.img_stat = (ImageView) convertView.findViewById(R.id.img_stat);
				holder.tv_hn = (TextView) convertView.findViewById(R.id.tv_hn);
				holder.tv_hr = (TextView) convertView.findViewById(R.id.tv_hr);
				holder.tv_hy = (TextView) convertView.findViewById(R.id.tv_hy);
				holder.tv_gn = (TextView) convertView.findViewById(R.id.tv_gn);
				holder.tv_gr = (TextView) convertView.findViewById(R.id.tv_gr);
				holder.tv_gy = (TextView) convertView.findViewById(R.id.tv_gy);
				holder.tv_chupan = (TextView) convertView.findViewById(R.id.tv_chupan);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				
				holder.layout_shijianzhou = (RelativeLayout) convertView.findViewById(R.id.layout_shijianzhou);
				
				convertView.setTag(holder);
			} else {
				holder = (myHolder) convertView.getTag();
			}
			LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT ,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
			
			
			// Same league-header rule as the upcoming adapter.
			if(sorttype == 1){
				holder.layout_leagueName.setVisibility(View.VISIBLE);
				holder.tv_leagueName.setText(model.leaguesInfo.name);
				mLayoutParams.setMargins(0, MarketUtils.dip2px(Activity_Main.this,8), 0, 0);
				holder.layout_leagueName.setLayoutParams(mLayoutParams);
			}else if (sorttype == 2) {
				if(!model.isTag){
					holder.layout_leagueName.setVisibility(View.GONE);
				}else{
					holder.layout_leagueName.setVisibility(View.VISIBLE);
					holder.tv_leagueName.setText(model.leaguesInfo.name);
					mLayoutParams.setMargins(0, MarketUtils.dip2px(Activity_Main.this,8), 0, 0);
					holder.layout_leagueName.setLayoutParams(mLayoutParams);
				}
			}
			holder.tv_status.setText(model.status);
			// race_end must be present for every ended match; its goals, corners and cards fill
			// the row.
			holder.tv_hg.setText(model.race_end.host_goal + "");
			holder.tv_gg.setText(model.race_end.guest_goal + "");
			holder.tv_hc.setText(model.race_end.host_corner + "");
			holder.tv_gc.setText(model.race_end.guest_corner + "");
			
			holder.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name));
			holder.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name));
			
			holder.tv_hn.setTag(model.id);
			holder.tv_gn.setTag(model.leaguesInfo.name);
			
			if(model.race_end.host_yellowcard > 0 ){
				holder.tv_hy.setVisibility(View.VISIBLE);
				holder.tv_hy.setText(model.race_end.host_yellowcard+"");
			}else{
				holder.tv_hy.setVisibility(View.GONE);
			}
			if (model.race_end.host_redcard > 0) {
				holder.tv_hr.setVisibility(View.VISIBLE);
				holder.tv_hr.setText(model.race_end.host_redcard+"");
			}else{
				holder.tv_hr.setVisibility(View.GONE);
			}
			if(model.race_end.guest_yellowcard > 0 ){
				holder.tv_gy.setVisibility(View.VISIBLE);
				holder.tv_gy.setText(model.race_end.guest_yellowcard+"");
			}else{
				holder.tv_gy.setVisibility(View.GONE);
			}
			if (model.race_end.guest_redcard > 0) {
				holder.tv_gr.setVisibility(View.VISIBLE);
				holder.tv_gr.setText(model.race_end.guest_redcard+"");
			}else{
				holder.tv_gr.setVisibility(View.GONE);
			}
			holder.tv_time.setText(model.race_time.substring(0,16));
			
			holder.tv_chupan.setText("初： "
					+ JiSuanPankou(model.rangfen_handicap) + " / "
					+ JiSuanPankou(model.daxiao_handicap) + " / "
					+ JiSuanPankou(model.corner_handicap));
			
			
			
			// The timeline is rebuilt on every bind, so old children are removed first.
			holder.layout_shijianzhou.removeAllViewsInLayout();
			// The bar is 225 dp wide, and the positions below are fractions of it.
			final int allWidth = MarketUtils.dip2px(context, 225);
			final int halfWidth = allWidth / 2 ;
			
			RelativeLayout.LayoutParams mRelativeLayoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT ,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			RelativeLayout layout_all = new RelativeLayout(context);
			RelativeLayout.LayoutParams timebase_params = new RelativeLayout.LayoutParams(allWidth,
					MarketUtils.dip2px(context, 10));
			layout_all.setLayoutParams(timebase_params);
			layout_all.setBackgroundResource(R.drawable.raceview_timebase_bg_1);
			
			double tempW ;
			// Progress fill width is status over ml times the bar width, capped at the full width.
			// With ml 90 and status 45 the fill covers half.
			if(model.eventsgraphInfo.status > model.eventsgraphInfo.ml){
				tempW = allWidth;
			}else{
				tempW = DoubleUtils.div(model.eventsgraphInfo.status, model.eventsgraphInfo.ml)
					* allWidth;
			}
			RelativeLayout.LayoutParams timebase_params1 = new RelativeLayout.LayoutParams((int) tempW,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			
			ImageView img_bg = new ImageView(context);
			img_bg.setLayoutParams(timebase_params1);
			img_bg.setBackgroundColor(getResources().getColor(R.color.raceview_timebase_bg));
			layout_all.addView(img_bg);
			//画刻度
			int tempcount = model.eventsgraphInfo.ml / 5;
			// One tick per 5 minutes of ml: ml 90 gives tempcount 18 and ticks 1 to 17 at i/18 of
			// the width. Odd ticks start 7 dp down and even ones 4 dp, so their heights alternate.
			for (int i = 1 ; i < tempcount; i++) {
				if(i%2 == 1){
					View view_line1  = new View(context);
					RelativeLayout.LayoutParams timebase_params2 = new RelativeLayout.LayoutParams(1,
							RelativeLayout.LayoutParams.MATCH_PARENT);
					double tempLeft = DoubleUtils.div(i, tempcount) * allWidth;
					timebase_params2.setMargins((int)tempLeft, MarketUtils.dip2px(context, 7), 0, 0);
					view_line1.setBackgroundColor(Color.BLACK);
					view_line1.setLayoutParams(timebase_params2);
					layout_all.addView(view_line1);
				}else {
					View view_line1  = new View(context);
					RelativeLayout.LayoutParams timebase_params2 = new RelativeLayout.LayoutParams(1,
							RelativeLayout.LayoutParams.MATCH_PARENT);
					double tempLeft = DoubleUtils.div(i, tempcount) * allWidth;
					timebase_params2.setMargins((int)tempLeft, MarketUtils.dip2px(context, 4), 0, 0);
					view_line1.setBackgroundColor(Color.BLACK);
					view_line1.setLayoutParams(timebase_params2);
					layout_all.addView(view_line1);
				}
				}
			
			//画半场
			ImageView img_half = new ImageView(context);
			RelativeLayout.LayoutParams timebase_params2 = new RelativeLayout.LayoutParams(MarketUtils.dip2px(context, 6),
					MarketUtils.dip2px(context, 10));
			img_half.setImageResource(R.drawable.half);
			img_half.setLayoutParams(timebase_params2);
			int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			img_half.measure(w, h);
			// The 6 dp half-time marker is centred on the midpoint by shifting it 3 dp to the
			// left.
			timebase_params2.setMargins(halfWidth -MarketUtils.dip2px(context, 3) , 0, 0, 0);
			img_half.setLayoutParams(timebase_params2);
			layout_all.addView(img_half);
			
			
			
			
			holder.layout_shijianzhou.addView(layout_all);
			int left = 0;
			// Icons are 10 dp wide and placed 5 dp left of their minute so they centre on it. An
			// unknown event type gets no image but still takes a slot.
			for (int i = 0; i < model.eventsgraphInfo.eventsInfoVec.size(); i++) {
				EventsInfo eventsInfo = model.eventsgraphInfo.eventsInfoVec.get(i);
				ImageView img_events = new ImageView(context);
				RelativeLayout.LayoutParams timebase_params3 = new RelativeLayout.LayoutParams(MarketUtils.dip2px(context, 10),
						MarketUtils.dip2px(context, 10));
				if(eventsInfo.type.equals("host_goal")){
					img_events.setImageResource(R.drawable.host_goal);
				}else if(eventsInfo.type.equals("guest_goal")){
					img_events.setImageResource(R.drawable.guest_goal);
				}else if(eventsInfo.type.equals("goal")){
					img_events.setImageResource(R.drawable.raceview_soccer);
				}else if (eventsInfo.type.equals("missed_penalty")) {
					img_events.setImageResource(R.drawable.raceview_soccerfail);
				}else if (eventsInfo.type.equals("red_card")) {
					img_events.setImageResource(R.drawable.raceview_red_card);
				}
				img_events.setLayoutParams(timebase_params3);
				int w1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
				int h1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
				img_events.measure(w1, h1);
				
				// 与上一个事件图标位置重合时稍微右移
				int tempLeft = (int) (DoubleUtils.div(eventsInfo.status, model.eventsgraphInfo.ml)* allWidth) - MarketUtils.dip2px(context, 5);
				// An icon that lands exactly on the previous one is moved 5 px right. The first
				// icon at 0 is moved too, because left starts at 0.
				if(tempLeft == left){
					tempLeft += 5;
				}
				timebase_params3.setMargins(tempLeft, 0, 0, 0);
				img_events.setLayoutParams(timebase_params3);
				holder.layout_shijianzhou.addView(img_events);
				left = tempLeft;
			}
			
			
			return convertView;
		}
	}

	/**
	 * 正在进行的赛事列表适配器
	 *
	 * 投注主界面  正在进行 列表 适配器
	 */
	public class ZhengzaiJinxingAdapter extends BaseAdapter {
		
		/**
		 * Live-list adapter with no Vector of its own: getCount and getView read
		 * scoreInfoVec_show, so filtersort_zzjx can swap that field and just notify.
		 */
		private LayoutInflater _mInflater = LayoutInflater.from(Activity_Main.this);
		private Context context = Activity_Main.this;
		@Override
		public int getCount() {
			return scoreInfoVec_show.size();
		}

		@Override
		public Object getItem(int position) {
			return scoreInfoVec_show.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		private myHolder holder = new myHolder();
		
		public class myHolder {
			public LinearLayout layout_leagueName;
			public TextView tv_leagueName,tv_live,tv_hg,tv_gg,tv_hc,tv_gc,tv_hn,tv_hr,tv_hy,tv_gn,tv_gr,tv_gy,tv_chupan,tv_time;
			public ImageView img_stat;
			public RelativeLayout layout_shijianzhou;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final ScoreInfo model = scoreInfoVec_show.get(position);

			// 如果convertView为空就填充数据
			if (convertView == null) {

				convertView = _mInflater.inflate(R.layout.item_race_zzjx, null);
				holder = new myHolder();
				holder.layout_leagueName = (LinearLayout) convertView.findViewById(R.id.layout_leagueName);
				holder.tv_leagueName = (TextView) convertView.findViewById(R.id.tv_leagueName);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tv_hg = (TextView) convertView.findViewById(R.id.tv_hg);
				holder.tv_gg = (TextView) convertView.findViewById(R.id.tv_gg);
				holder.tv_hc = (TextView) convertView.findViewById(R.id.tv_hc);
				holder.tv_gc = (TextView) convertView.findViewById(R.id.tv_gc);
				holder.img_stat = (ImageView) convertView.findViewById(R.id.img_stat);
				holder.tv_hn = (TextView) convertView.findViewById(R.id.tv_hn);
				holder.tv_hr = (TextView) convertView.findViewById(R.id.tv_hr);
				holder.tv_hy = (TextView) convertView.findViewById(R.id.tv_hy);
				holder.tv_gn = (TextView) convertView.findViewById(R.id.tv_gn);
				holder.tv_gr = (TextView) convertView.findViewById(R.id.tv_gr);
				holder.tv_gy = (TextView) convertView.findViewById(R.id.tv_gy);
				holder.tv_chupan = (TextView) convertView.findViewById(R.id.tv_chupan);
				holder.tv_live = (TextView) convertView.findViewById(R.id.tv_live);
				
				holder.layout_shijianzhou = (RelativeLayout) convertView.findViewById(R.id.layout_shijianzhou);

				convertView.setTag(holder);
			} else {
				holder = (myHolder) convertView.getTag();
			}
			// the holder of this row, kept for the animation callbacks
			final myHolder rowHolder = holder;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(  
			        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			if(sorttype==1){
				holder.layout_leagueName.setVisibility(View.VISIBLE);
				holder.tv_leagueName.setText(model.leagueFullName);
				params.setMargins(0, MarketUtils.dip2px(Activity_Main.this, 8), 0, 0);	
				holder.layout_leagueName.setLayoutParams(params);
			}else if(sorttype==2){
				if (!model.isTag) {
					holder.layout_leagueName.setVisibility(View.GONE);
				} else {
					holder.layout_leagueName.setVisibility(View.VISIBLE);
					holder.tv_leagueName.setText(model.leagueFullName);
					params.setMargins(0, MarketUtils.dip2px(Activity_Main.this, 8), 0, 0);	
					holder.layout_leagueName.setLayoutParams(params);
				}
			}
			// These three statuses are shown as they are; any other status is a minute and gets an
			// apostrophe.
			if(model.status.equals("半") || model.status.equals("全") || model.status.equals("未")){
				holder.tv_time.setText(model.status);
			}else{
				holder.tv_time.setText(model.status+"'");
			}
			
			// Scores, corners and cards come from realLiveInfo, which must be non-null for each
			// live row.
			holder.tv_hg.setText(model.realLiveInfo.hg+"");
			holder.tv_gg.setText(model.realLiveInfo.gg+"");
			holder.tv_hc.setText(model.realLiveInfo.hc+"");
			holder.tv_gc.setText(model.realLiveInfo.gc+"");

			holder.tv_hn.setText(MarketUtils.InterceptString(model.host_name));
			holder.tv_gn.setText(MarketUtils.InterceptString(model.guest_name));
			// A recycled row may carry a highlight from an earlier match, so the name backgrounds
			// are reset unless this match just scored.
			if(!model.hostgoal)
				holder.tv_hn.setBackgroundColor(Color.WHITE);
			if(!model.guestgoal)
				holder.tv_gn.setBackgroundColor(Color.WHITE);
			
			// The adapter's holder field is overwritten by the next getView, so the animation
			// listener uses rowHolder to reach this row.
			if(model.hostgoal){
				
				holder.tv_hn.setBackgroundColor(getResources().getColor(R.color.goal_shan));
				// Fades between 10% and full opacity at 800 ms per pass, repeated 15 times in
				// reverse mode: 16 passes, about 12.8 seconds in all.
				AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.1f, 1.0f);
				alphaAnimation1.setDuration(800);//动画持续时长
				alphaAnimation1.setRepeatCount(15);
				alphaAnimation1.setRepeatMode(Animation.REVERSE);
				holder.tv_hn.startAnimation(alphaAnimation1);
				
				alphaAnimation1.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						
						// Clearing hostgoal ends the flash for good; without it, every rebind,
						// such as the notify after each poll, would start the flash again.
						model.hostgoal=false;
						rowHolder.tv_hn.setBackgroundColor(Color.WHITE);
						rowHolder.tv_hn.clearAnimation();
					}
				});
				
				
			}
			if(model.guestgoal){
				
				holder.tv_gn.setBackgroundColor(getResources().getColor(R.color.goal_shan));
				AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.1f, 1.0f);
				alphaAnimation1.setDuration(800);//动画持续时长
				alphaAnimation1.setRepeatCount(15);
				alphaAnimation1.setRepeatMode(Animation.REVERSE);
				holder.tv_gn.startAnimation(alphaAnimation1);
				
				alphaAnimation1.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						
						model.guestgoal=false;
						rowHolder.tv_gn.setBackgroundColor(Color.WHITE);
						rowHolder.tv_gn.clearAnimation();
					}
				});
				
				
			}
			
			holder.tv_hn.setTag(model.id);
			holder.tv_gn.setTag(model.leagueFullName);

			if (model.realLiveInfo.hr > 0) {
				holder.tv_hr.setVisibility(View.VISIBLE);
				holder.tv_hr.setText(model.realLiveInfo.hr+"");
			} else {
				holder.tv_hr.setVisibility(View.GONE);
			}
			if (model.realLiveInfo.hy > 0) {
				holder.tv_hy.setVisibility(View.VISIBLE);
				holder.tv_hy.setText(model.realLiveInfo.hy+"");
			} else {
				holder.tv_hy.setVisibility(View.GONE);
			}

			if (model.realLiveInfo.gr > 0) {
				holder.tv_gr.setVisibility(View.VISIBLE);
				holder.tv_gr.setText(model.realLiveInfo.gr+"");
			} else {
				holder.tv_gr.setVisibility(View.GONE);
			}
			if (model.realLiveInfo.gy > 0) {
				holder.tv_gy.setVisibility(View.VISIBLE);
				holder.tv_gy.setText(model.realLiveInfo.gy+"");
			} else {
				holder.tv_gy.setVisibility(View.GONE);
			}
			// Odds source: ss "S" uses full-time odds. Otherwise, with xianshi_siheyi on,
			// half-time odds are used unless all three live half-time values are "-"; with it off,
			// full-time odds are used.
			if(model.ss.equals("S")){
				holder.tv_chupan.setText("初： "+JiSuanPankou(model.startPanKouInfo_full.hrf)+" / "+JiSuanPankou(model.startPanKouInfo_full.hdx)+" / "+JiSuanPankou(model.startPanKouInfo_full.hcb));
				holder.tv_live.setText("即： "+JiSuanPankou(model.livePanKouInfo_full.hrf)+" / "+JiSuanPankou(model.livePanKouInfo_full.hdx)+" / "+JiSuanPankou(model.livePanKouInfo_full.hcb));
			}else{
				if(sp.getBoolean("xianshi_siheyi", true)){
					if(model.livePanKouInfo_half.hrf.equals("-") && model.livePanKouInfo_half.hdx.equals("-") && model.livePanKouInfo_half.hcb.equals("-")){
						holder.tv_chupan.setText("初： "+JiSuanPankou(model.startPanKouInfo_full.hrf)+" / "+JiSuanPankou(model.startPanKouInfo_full.hdx)+" / "+JiSuanPankou(model.startPanKouInfo_full.hcb));
						holder.tv_live.setText("即： "+JiSuanPankou(model.livePanKouInfo_full.hrf)+" / "+JiSuanPankou(model.livePanKouInfo_full.hdx)+" / "+JiSuanPankou(model.livePanKouInfo_full.hcb));
					}else{
						holder.tv_chupan.setText("初： "+JiSuanPankou(model.startPanKouInfo_half.hrf)+" / "+JiSuanPankou(model.startPanKouInfo_half.hdx)+" / "+JiSuanPankou(model.startPanKouInfo_half.hcb));
						holder.tv_live.setText("即： "+JiSuanPankou(model.livePanKouInfo_half.hrf)+" / "+JiSuanPankou(model.livePanKouInfo_half.hdx)+" / "+JiSuanPankou(model.livePanKouInfo_half.hcb));
					}
				}else{
					holder.tv_chupan.setText("初： "+JiSuanPankou(model.startPanKouInfo_full.hrf)+" / "+JiSuanPankou(model.startPanKouInfo_full.hdx)+" / "+JiSuanPankou(model.startPanKouInfo_full.hcb));
					holder.tv_live.setText("即： "+JiSuanPankou(model.livePanKouInfo_full.hrf)+" / "+JiSuanPankou(model.livePanKouInfo_full.hdx)+" / "+JiSuanPankou(model.livePanKouInfo_full.hcb));
				}
				
			}
			
			// Same star rules as the upcoming adapter.
			if (token==null || token.equals("")) {
				holder.img_stat.setImageResource(R.drawable.star_normal);
			} else {
				if (model.focus > 0 && model.is_faved == 1) {
					if (model.focus == 1) {
						holder.img_stat.setImageResource(R.drawable.star_small_activity_1);
					} else if (model.focus == 2) {
						holder.img_stat.setImageResource(R.drawable.star_small_activity_2);
					} else if (model.focus == 3) {
						holder.img_stat.setImageResource(R.drawable.star_small_activity_3);
					} else if (model.focus == 4) {
						holder.img_stat.setImageResource(R.drawable.star_small_activity_4);
					} else if (model.focus == 5) {
						holder.img_stat.setImageResource(R.drawable.star_small_activity_4);
					}
				} else if (model.focus > 0 && model.is_faved == 0) {
					if (model.focus == 1) {
						holder.img_stat.setImageResource(R.drawable.star_small_normal_1);
					} else if (model.focus == 2) {
						holder.img_stat.setImageResource(R.drawable.star_small_normal_2);
					} else if (model.focus == 3) {
						holder.img_stat.setImageResource(R.drawable.star_small_normal_3);
					} else if (model.focus == 4) {
						holder.img_stat.setImageResource(R.drawable.star_small_normal_4);
					} else if (model.focus == 5) {
						holder.img_stat.setImageResource(R.drawable.star_small_normal_5);
					}
				} else if (model.focus == 0 && model.is_faved == 1) {
					holder.img_stat.setImageResource(R.drawable.star_activity);
				} else if (model.focus == 0 && model.is_faved == 0) {
					holder.img_stat.setImageResource(R.drawable.star_normal);
				}
			}
			// Same follow toggle as the upcoming adapter; the row changes only after message 200
			// or 201.
			holder.img_stat.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (token==null || token.equals("")) {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
						builder.setCannel(true);
						builder.setMessage("登录后才能添加关注的比赛");
						builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

						builder.setPositiveButton("登录", new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main.this, Activity_Login.class);
								intent.putExtra("from", "Activity_Main");
								startActivity(intent);
								dialog.dismiss();
							}
						});
						builder.create().show();
					} else {
						if(model.is_faved == 0){
							Fav(model.id);
						}else if(model.is_faved == 1){
							UnFav(model.id);
						}
					}

				}
			});
			
			/** 事件轴 **/
			holder.layout_shijianzhou.removeAllViewsInLayout();
			// The timeline is drawn like the ended adapter's, except that the ticks start 5 dp and
			// 2 dp down.
			int allWidth=MarketUtils.dip2px(context, 225);
			int halfWidth=allWidth / 2;
			
			int width = ViewGroup.LayoutParams.WRAP_CONTENT;
			new RelativeLayout.LayoutParams( width, width  );
			RelativeLayout layout_all=new RelativeLayout(context);
			RelativeLayout.LayoutParams timebase_params = new RelativeLayout.LayoutParams(allWidth,MarketUtils.dip2px(context, 10) );
			layout_all.setLayoutParams(timebase_params);
			layout_all.setBackgroundResource(R.drawable.raceview_timebase_bg_1);
			
			double tempW;
			if(model.eventsgraphInfo.status>model.eventsgraphInfo.ml){
				tempW=allWidth;
			}else{
				tempW=DoubleUtils.div(model.eventsgraphInfo.status, model.eventsgraphInfo.ml)*allWidth;
			}
			RelativeLayout.LayoutParams timebase_params1 = new RelativeLayout.LayoutParams((int) tempW,-1 );
			ImageView img_bg=new ImageView(context);
			img_bg.setLayoutParams(timebase_params1);
			img_bg.setBackgroundColor(getResources().getColor(R.color.raceview_timebase_bg));
			layout_all.addView(img_bg);
			
			int tempcount=model.eventsgraphInfo.ml / 5;
			for(int j=1;j<tempcount;j++){
				if( j % 2 == 1){
					View view_line1=new View(context);
					RelativeLayout.LayoutParams timebase_params2 = new RelativeLayout.LayoutParams( 1 ,-1 );
					double tempLeft=DoubleUtils.div(j, tempcount)*allWidth;
					timebase_params2.setMargins((int) tempLeft, MarketUtils.dip2px(context, 5), 0, 0);
					view_line1.setBackgroundColor(Color.BLACK);
					view_line1.setLayoutParams(timebase_params2);
					layout_all.addView(view_line1);
				}else{
					View view_line1=new View(context);
					RelativeLayout.LayoutParams timebase_params2 = new RelativeLayout.LayoutParams( 1 ,-1 );
					double tempLeft=DoubleUtils.div(j, tempcount)*allWidth;
					timebase_params2.setMargins((int) tempLeft, MarketUtils.dip2px(context, 2), 0, 0);
					view_line1.setBackgroundColor(Color.BLACK);
					view_line1.setLayoutParams(timebase_params2);
					layout_all.addView(view_line1);										
				}
			}
			ImageView img_half=new ImageView(context);
			RelativeLayout.LayoutParams timebase_params2 = new RelativeLayout.LayoutParams( MarketUtils.dip2px(context, 6) ,MarketUtils.dip2px(context, 10) );
			img_half.setImageResource(R.drawable.half);
			img_half.setLayoutParams(timebase_params2);
			int w = View.MeasureSpec.makeMeasureSpec(0,
			                 View.MeasureSpec.UNSPECIFIED);
			                 int h = View.MeasureSpec.makeMeasureSpec(0,
			                 View.MeasureSpec.UNSPECIFIED);
			img_half.measure(w, h);				
			timebase_params2.setMargins(halfWidth - MarketUtils.dip2px(context, 3), 0, 0, 0);
			img_half.setLayoutParams(timebase_params2);
			layout_all.addView(img_half);
			
			
			holder.layout_shijianzhou.addView(layout_all);
			int left = 0;
			for(int i=0;i<model.eventsgraphInfo.eventsInfoVec.size();i++){
				EventsInfo eventsInfo=model.eventsgraphInfo.eventsInfoVec.get(i);
				
				ImageView img_events=new ImageView(context);
				RelativeLayout.LayoutParams timebase_params3 = new RelativeLayout.LayoutParams( MarketUtils.dip2px(context, 10),MarketUtils.dip2px(context, 10) );
				if(eventsInfo.type.equals("host_goal")){
					img_events.setImageResource(R.drawable.host_goal);
				}else if(eventsInfo.type.equals("guest_goal")){
					img_events.setImageResource(R.drawable.guest_goal);
				}else if(eventsInfo.type.equals("goal")){
					img_events.setImageResource(R.drawable.raceview_soccer);
				}else if(eventsInfo.type.equals("missed_penalty")){
					img_events.setImageResource(R.drawable.raceview_soccerfail);
				}else if(eventsInfo.type.equals("red_card")){
					img_events.setImageResource(R.drawable.raceview_red_card);
				}
				img_events.setLayoutParams(timebase_params3);
				
				int w1 = View.MeasureSpec.makeMeasureSpec(0,
		                 View.MeasureSpec.UNSPECIFIED);
				int h1 = View.MeasureSpec.makeMeasureSpec(0,
				                 View.MeasureSpec.UNSPECIFIED);
				img_events.measure(w1, h1);
				int tempLeft = (int) (DoubleUtils.div(eventsInfo.status, model.eventsgraphInfo.ml)*allWidth) - MarketUtils.dip2px(context, 5);
				// shift an icon that would sit exactly on the previous one
				if(tempLeft==left){
					// Same 5 px nudge as in the ended adapter, with left updated in both branches.
					left = tempLeft;
					left +=5;
				}else{
					left = tempLeft;
				}
				
				
				timebase_params3.setMargins(left , 0, 0, 0);
				img_events.setLayoutParams(timebase_params3);
				holder.layout_shijianzhou.addView(img_events);
			}
			
			
			return convertView;
		}

		/**
		 * The inflater and context are already set at their declarations; the constructor sets
		 * them again to the same values.
		 */
		public ZhengzaiJinxingAdapter() {
			_mInflater = LayoutInflater.from(Activity_Main.this);
			context = Activity_Main.this;
		}
	}
}
