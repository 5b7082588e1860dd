/*
 * Runs a four-tab topic screen for the single league in league_id: a feed of posts, a list of free
 * and paid predictions, a schedule grouped by match state, and group standings with a knockout
 * bracket. A tab click sets index, calls setView to show that tab's container, and calls one Query
 * method. Each Query method runs its request on a new thread, writes totals or result lists into
 * fields, and posts a Message whose what code (100, 200, 300, 1000 and others) selects a branch of
 * handler that rebuilds the matching adapter on the main thread. Paging is kept per tab by the
 * page_, per_page_ and flash_type_ fields, which the refresh and load-more callbacks set before
 * they query again. Buying a prediction and buying coins use Volley requests whose replies also
 * reach handler, which chains the low-balance dialog, the coin-amount dialog and the pay-type
 * dialog.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.XListView.XExpandableListView;
import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.model.CuptreeInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.TeamInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.umeng.socialize.controller.UMSocialService;
import java.util.HashMap;
import java.util.Vector;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import com.jalvevik.dszuqiu.common.SystemBarTintManager;
import android.view.LayoutInflater;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.net.Request_JingCaiByLeague;
import com.jalvevik.dszuqiu.net.Request_YongHuDongTai;
import com.squareup.picasso.Picasso;
import java.util.Arrays;
import android.widget.BaseAdapter;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.BuyJingCaiRequest;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.net.Request_Fav;
import com.jalvevik.dszuqiu.net.Request_Follow;
import com.jalvevik.dszuqiu.net.Request_GetUserInfoById;
import com.jalvevik.dszuqiu.net.Request_LeagueJifen;
import com.jalvevik.dszuqiu.net.Request_Race;
import com.jalvevik.dszuqiu.net.Request_UnFav;
import com.jalvevik.dszuqiu.net.Request_UnFollow;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.util.TypedValue;

/**
 * European Cup topic screen: news, betting, standings and schedule tabs.
 *
 * Screen with four tabs (zixun, jingcai, saicheng, jifen). This one instance listens for pull and
 * load events from both XListViews and the XExpandableListView, and for clicks on the tabs, the
 * top bar and the follow button.
 *
 * Euro special-topic screen. It keeps the standings, knockout bracket, feed and betting lists for
 * the single league in league_id, and handles both list types' refresh and load-more callbacks.
 *
 * 欧洲杯专题
 *
 * Topic screen listing posts. It serves both a plain list and an expandable list.
 */
public class Activity_ZhuanTi_OuZhouBei extends Activity implements
		XListView.IXListViewListener, View.OnClickListener, XExpandableListView.IXExpandableListViewListener {
	// 定义Dialog
	private Dialog_Loading.Builder dialog_load;

	/**
	 * Top bar buttons: the left one finishes the activity and the right one opens the share panel,
	 * both through onClick.
	 */
	private LinearLayout layout_top_left,layout_top_right;

	/**
	 * Tab buttons. Their onClick branches map them to index values: zixun is 1, jingcai is 2,
	 * saicheng is 3 and jifen is 4.
	 */
	private LinearLayout layout_ouzhoubei_zixun, layout_ouzhoubei_jingcai, layout_ouzhoubei_jifen, layout_ouzhoubei_saicheng; // ouzhoubei_zixun : “资讯” ，ouzhoubei_jingcai：“竞猜”，ouzhoubei_jifen等
	/**
	 * Underline indicators under the tabs; setView makes only the one under the selected tab
	 * visible.
	 */
	private View img_ouzhoubei_zixun, img_ouzhoubei_jingcai,
			img_ouzhoubei_jifen, img_ouzhoubei_saicheng;
	/**
	 * Empty-state layouts, shown instead of the list when a first load or refresh returns no rows.
	 * The standings tab has none.
	 */
	private LinearLayout layout_zixun_msg, layout_jingcai_msg,
			layout_saicheng_msg;
	/**
	 * Per-tab content containers; setView keeps exactly one of the four visible, chosen by index.
	 */
	private LinearLayout layout_zixun_data, layout_jingcai_data,
			layout_jifen_data, layout_saicheng_data;
	
	/**
	 * Id of the user this screen is opened for, read from the "user_id" intent extra with 0 as
	 * default. It feeds the feed request, the user-info request and the follow and unfollow calls,
	 * so initParam must run before any of them.
	 */
	private int user_id;
	/**
	 * chongzhi_qiubi and shouru_qiubi are filled from a successful BuyJingCai reply and written to
	 * preferences in message 600. buyMoney is filled from the BuyCoin reply and is the amount both
	 * pay buttons charge.
	 */
	private double shouru_qiubi,chongzhi_qiubi,buyMoney;// 收入的球币个数, 充值的球币个数, 购买球币的金额
	/**
	 * Order id returned by BuyCoin. Both pay buttons in message 700 read it, so it must be set
	 * before that message is sent, which BuyCoin's success listener does.
	 */
	private String trx_id;// 支付订单号

	/**
	 * Tab labels; setView gives the selected one ouzhoubei_text_color and the rest
	 * siheyi_textcolor.
	 */
	private TextView tv_ouzhoubei_zixun, tv_ouzhoubei_jingcai,
			tv_ouzhoubei_jifen, tv_ouzhoubei_saicheng;

	/**
	 * Feed rows in display order. A first load or refresh replaces it with the fetched page and a
	 * load-more appends to it. DongTaiAdapter reads this field directly, so replacing it changes
	 * what the adapter shows once the list is redrawn.
	 */
	private Vector<DongTaiInfo> dongtaiInfoVec; // 用户动态列表vec
	private XListView listview_dongtai;
	private DongTaiAdapter dongtaiAdapter;
	/**
	 * Set from message 900. Only its is_followed value is used here, copied into is_follow.
	 */
	private UserInfo userInfo;
	// 竞猜
	private Vector<JingCaiInfo> jingcaiVec,jingcaiVec_show; // 竟猜列表vec

	private XListView listview_jingcai;
	private JingCaiAdapter jingcaiAdapter;
	/**
	 * Flags from the standings request; a value of 1 shows the goals-for/against column and the
	 * goal-difference column in both headers and rows.
	 */
	private int has_jinqiu_data, has_jingshengqiu_data; // 是否有进球数据 // 是否有净胜球数据

	// 积分
	private LinearLayout layout_jifen_content;

	/**
	 * img_guanzhu is the follow toggle whose icon setView_top sets from is_follow. img_yejian is
	 * shown only when the "xianshi_yejian" preference is true.
	 */
	private ImageView img_guanzhu,img_yejian;
	/**
	 * 1 once the shown user is followed and 0 otherwise. Messages 800, 801 and 900 set it, and
	 * onClick reads it to choose between follow and unfollow.
	 */
	private int is_follow = 0;// 0未关注 1已关注
	/**
	 * Set to true when the follow button is tapped without a token and the login screen is opened.
	 * onRestart fetches user info again only while it is true, and message 900 clears it.
	 */
	private boolean is_login = false;

	/**
	 * 友盟分享
	 */
	private UMSocialService mController;
	private Vector<TeamInfo> jifenVec; // 积分列表vec
	/**
	 * Standings grouped by TeamInfo.title, rebuilt from jifenVec by initData_jifen; team order
	 * inside each group follows jifenVec.
	 */
	private HashMap<String, Vector<TeamInfo>> hashMap_jifen;
	
	//赛程相关
	private XExpandableListView list_race;
	/**
	 * Group labels for the schedule list, at most three and in fixed order. childVec is parallel
	 * to it: childVec.get(i) holds the rows shown under groupVec.get(i), and every adapter lookup
	 * relies on that.
	 */
	private Vector<String> groupVec;

	private Vector<Vector<DiaryInfo>> childVec;
	private ExpandableAdapter saichengAdapter;
	/**
	 * All schedule rows fetched so far. It is emptied on refresh, and message 300 takes the
	 * replace path while it is null or empty and the append path otherwise.
	 */
	private Vector<DiaryInfo> raceVec; // 赛程和赛果列表vec
	
	private Vector<CuptreeInfo> cuptreeVec;
	/**
	 * Knockout matches keyed by CuptreeInfo.round, built from cuptreeVec. It stays null until
	 * cuptreeVec holds at least one match.
	 */
	private HashMap<Integer,Vector<CuptreeInfo>> hashMap_taotaisai;
	
	/**
	 * The "setting" preferences. Besides token it holds choise_name (which name set to show),
	 * mobile, email and user_id, all read across the adapters and click handlers.
	 */
	private SharedPreferences sp;

	private SharedPreferences.Editor editor;
	/**
	 * The league every standings, schedule and prediction request is made for.
	 */
	private int league_id=1681;//欧洲杯id //联赛ID
	
	/**
	 * Login token, read in onCreate and again in onRestart. An empty string means logged out and
	 * sends taps on follow and favourite stars to login instead.
	 */
	private String token;
	/**
	 * Stage value returned with the standings and passed with each round key to
	 * MarketUtils.GetTaoTaiSaiName to label bracket rounds.
	 */
	private int round_num=0;//当前的赛程阶段是
	
	/**
	 * Selected tab (1 feed, 2 predictions, 3 schedule, 4 standings). onRefresh, onLoadMore and
	 * message 900 branch on it, so it must be set before a tab's query starts.
	 */
	private int index=1;
	//动态相关
	// 用户动态请求参数
	private int page_dongtai = 1, per_page_dongtai = 30,
				flash_type_dongtai = 1;// 标识刷新的类型（1：第一次加载；2：下拉刷新；3：加载更多）
	/**
	 * Total feed rows reported by the server, written by the worker thread before it posts message
	 * 100. It decides whether load-more stays enabled.
	 */
	private int total_dongtai;
	/**
	 * Maps a post id to its built prediction block. It is filled by DongTaiAdapter and started
	 * afresh by a pull to refresh of the posts.
	 */
	private HashMap<Integer, View> dongtaiHashMap_ouzhoubei = new HashMap<Integer, View>();
	//竞猜相关
	// 竞猜请求参数
	private int page_jingcai = 1, per_page_jingcai = 30,
				flash_type_jingcai = 1; // 当前第几页，每页几个，刷新类型 // 标识刷新的类型（1：第一次加载；2：下拉刷新；3：加载更多）
	 /**
	  * Total prediction rows reported by the server, written by the worker thread just before
	  * message 200 is posted.
	  */
	 private int total_jingcai;
	 //赛程相关
	// 赛程赛果请求参数
	private int page_saicheng = 1, per_page_saicheng = 30,
				flash_type_saicheng = 1; // 当前第几页，每页几个，刷新类型 // 标识刷新的类型（1：第一次加载；2：下拉刷新；3：加载更多）
	/**
	 * Total schedule rows reported by the server, written by the worker thread before message 300
	 * is posted.
	 */
	private int total_saicheng;
	
	/**
	 * Timeline views for finished schedule rows, keyed by race id, so each timeline is drawn once
	 * and moved between recycled rows. It is replaced with an empty map on every schedule refresh.
	 */
	private HashMap<Integer, View> scheduleHashMap = new HashMap<Integer, View>();

	/**
	 * Display width in pixels, passed to MarketUtils.SetPicture_DongTai when laying out feed
	 * pictures.
	 */
	private int ScreenWidth;
	
	/**
	 * Main-thread receiver for every result. Worker threads and Volley listeners fill fields and
	 * then send a message, so each branch can read the totals and balances they set. Codes 100,
	 * 200 and 300 carry list pages, 500 and 501 favourite changes, 600, 601 and 700 purchase
	 * steps, 800 and 801 follow changes, 900 user info, 999 errors and 1000 standings.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Feed page arrived. Both list spinners are stopped first, whatever the result, so a
			// pull gesture never stays open.
			case 100:
				if (dialog_load != null)
					dialog_load.DialogStop();
				listview_dongtai.stopLoadMore();
				listview_dongtai.stopRefresh();
				
				Vector<DongTaiInfo> dongtaiList = (Vector<DongTaiInfo>) msg.obj;
				// Types 1 and 2 (first load and refresh) swap in the new page and a fresh adapter;
				// type 3 appends to the existing list.
				if (flash_type_dongtai == 1 || flash_type_dongtai == 2) {
					dongtaiInfoVec = dongtaiList;
					if (dongtaiInfoVec != null && dongtaiInfoVec.size() > 0) {
						listview_dongtai.setVisibility(View.VISIBLE);
						layout_zixun_msg.setVisibility(View.GONE);
						
						// Load-more stays on while the server total exceeds the rows requested so
						// far. With total 75 and 30 per page: page 2 asks for 60, 75 > 60 keeps it
						// on; page 3 asks for 90, 75 > 90 turns it off.
						if (total_dongtai > page_dongtai * per_page_dongtai) {
							listview_dongtai.setPullLoadEnable(true);
						} else {
							listview_dongtai.setPullLoadEnable(false);
						}
						
						dongtaiAdapter = new DongTaiAdapter();
						listview_dongtai.setAdapter(dongtaiAdapter);
					} else {
						// An empty or null page hides the list and shows the empty-state layout.
						listview_dongtai.setVisibility(View.GONE);
						layout_zixun_msg.setVisibility(View.VISIBLE);
					}
				} else {
					// Each appended row is added, the adapter is notified, and the list scrolls to
					// (page-1)*per_page+1, e.g. 31 for page 2 with 30 per page: the first new row,
					// shifted by one for the list header just as the item click handler subtracts
					// one.
					for (int i = 0; i < dongtaiList.size(); i++) {
						dongtaiInfoVec.add(dongtaiList.get(i));
						if (total_dongtai > page_dongtai * per_page_dongtai) {
							listview_dongtai.setPullLoadEnable(true);
						} else {
							listview_dongtai.setPullLoadEnable(false);
						}
						dongtaiAdapter.notifyDataSetChanged();
						listview_dongtai.setSelection((page_dongtai - 1)
								* per_page_dongtai + 1);
					}
				}
				super.handleMessage(msg);
				break;
			// Prediction page arrived. It follows the feed branch, except that the adapter is
			// always built over initData_jingcai(jingcaiVec) so rows of the same race stay
			// together and header flags are recomputed.
			case 200:
				if (dialog_load != null)
					dialog_load.DialogStop();
				listview_jingcai.stopLoadMore();
				listview_jingcai.stopRefresh();
				
				Vector<JingCaiInfo> jingcaiList = (Vector<JingCaiInfo>) msg.obj;
				if (flash_type_jingcai == 1 || flash_type_jingcai == 2) {
					jingcaiVec = jingcaiList;
					if (jingcaiVec != null && jingcaiVec.size() > 0) {
						listview_jingcai.setVisibility(View.VISIBLE);
						layout_jingcai_msg.setVisibility(View.GONE);
						
						if (total_jingcai > page_jingcai * per_page_jingcai) {
							listview_jingcai.setPullLoadEnable(true);
						} else {
							listview_jingcai.setPullLoadEnable(false);
						}
						
						jingcaiAdapter = new JingCaiAdapter(
								initData_jingcai(jingcaiVec));
						listview_jingcai.setAdapter(jingcaiAdapter);
					} else {
						listview_jingcai.setVisibility(View.GONE);
						layout_jingcai_msg.setVisibility(View.VISIBLE);
					}
				} else {
					// On load-more each appended row triggers a full regroup of jingcaiVec and a
					// new JingCaiAdapter, so jingcaiVec_show and the adapter stay in step with the
					// growing list.
					for (int i = 0; i < jingcaiList.size(); i++) {
						jingcaiVec.add(jingcaiList.get(i));
						if (total_jingcai > page_jingcai * per_page_jingcai) {
							listview_jingcai.setPullLoadEnable(true);
						} else {
							listview_jingcai.setPullLoadEnable(false);
						}
						jingcaiAdapter = new JingCaiAdapter(
								initData_jingcai(jingcaiVec));
						listview_jingcai.setAdapter(jingcaiAdapter);
						listview_jingcai.setSelection((page_jingcai - 1)
								* per_page_jingcai + 1);
					}
				}
				super.handleMessage(msg);
				break;
			// Schedule page arrived. Unlike the other lists, replace versus append is chosen by
			// whether raceVec is empty, not by flash_type_saicheng; onExpandableRefresh empties
			// raceVec so a refresh takes the replace path.
			case 300:
				if (dialog_load != null)
					dialog_load.DialogStop();
				list_race.stopLoadMore();
				list_race.stopRefresh();
				
				Vector<DiaryInfo> raceList = (Vector<DiaryInfo>) msg.obj;
				if (raceVec == null || raceVec.size() <= 0) {
					raceVec = raceList;
					if (raceVec.size() <= 0) {
						list_race.setVisibility(View.GONE);
						layout_saicheng_msg.setVisibility(View.VISIBLE);
					} else {
						list_race.setVisibility(View.VISIBLE);
						layout_saicheng_msg.setVisibility(View.GONE);
						
						if (total_saicheng > page_saicheng * per_page_saicheng) {
							list_race.setPullLoadEnable(true);
						} else {
							list_race.setPullLoadEnable(false);
						}
						
						// initData_saicheng must run before the adapter is created, because the
						// adapter reads groupVec and childVec from the fields when asked for
						// counts and rows.
						initData_saicheng();
						saichengAdapter = new ExpandableAdapter();
						list_race.setAdapter(saichengAdapter);
						// Each group is expanded right after the adapter is set. The group click
						// listener consumes clicks, so groups stay open.
						for (int i = 0; i < saichengAdapter.getGroupCount(); i++) {
							list_race.expandGroup(i);
						}
					}
				} else {
					// On append the whole grouping is rebuilt from raceVec and a new adapter set,
					// so a newly fetched row can land in any of the three groups.
					for (int i = 0; i < raceList.size(); i++) {
						raceVec.add(raceList.get(i));
					}

					if (total_saicheng > page_saicheng * per_page_saicheng) {
						list_race.setPullLoadEnable(true);
					} else {
						list_race.setPullLoadEnable(false);
					}

					initData_saicheng();
					saichengAdapter = new ExpandableAdapter();
					list_race.setAdapter(saichengAdapter);
					for (int i = 0; i < saichengAdapter.getGroupCount(); i++) {
						list_race.expandGroup(i);
					}
					list_race.setSelection((page_saicheng - 1)
							* per_page_saicheng + 1);
				}
				super.handleMessage(msg);
				break;
			// Favourite added on the server: the first raceVec row with that id gets is_faved = 1
			// and the schedule list redraws. Only raceVec is searched; race blocks inside feed
			// posts keep their own DiaryInfo.
			case 500:
				// msg.obj holds the boxed race id sent by Fav; it is read back through its string
				// form.
				int raceid_fav = Integer.parseInt(String.valueOf(msg.obj));
				for (int i = 0; raceVec != null && i < raceVec.size(); i++) {
					DiaryInfo model = raceVec.get(i);
					if (model.id == raceid_fav) {
						model.is_faved = 1;
						break;
					}
				}
				if (saichengAdapter != null)
					saichengAdapter.notifyDataSetChanged();
				super.handleMessage(msg);
				break;
			// Favourite removed: the mirror of message 500, setting is_faved to 0 on the first
			// matching row.
			case 501:
				int raceid_unfav = Integer.parseInt(String.valueOf(msg.obj));
				for (int i = 0; raceVec != null && i < raceVec.size(); i++) {
					DiaryInfo model = raceVec.get(i);
					if (model.id == raceid_unfav) {
						model.is_faved = 0;
						break;
					}
				}
				if (saichengAdapter != null)
					saichengAdapter.notifyDataSetChanged();
				super.handleMessage(msg);
				break;
			// Prediction bought. The new balances from the reply are stored, the prediction is
			// marked viewable in the predictions list and in any feed post that forwards it, and
			// its detail screen opens.
			case 600:
				if (dialog_load != null)
					dialog_load.DialogStop();
				// commit writes the two balances synchronously, before the detail screen starts.
				editor = sp.edit();
				editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
				editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
				editor.commit();

				// This is the same JingCaiInfo object handed to BuyJingCai, so it matches rows by
				// id rather than by reference.
				JingCaiInfo tempModel = (JingCaiInfo) msg.obj;
				if (jingcaiVec != null && jingcaiVec.size() > 0) {
					for (int i = 0; i < jingcaiVec.size(); i++) {
						JingCaiInfo model = jingcaiVec.get(i);
						// Only the first row with that id in jingcaiVec is unlocked.
						// jingcaiVec_show holds the same objects, so the adapter sees the change
						// after notify.
						if (model.id == tempModel.id) {
							model.can_view_jingcai = 1;
							break;
						}
					}
					jingcaiAdapter.notifyDataSetChanged();
				}
				// Forwarded prediction posts in the feed are unlocked too, and their cached
				// blocks are dropped so they are rebuilt.
				if (dongtaiInfoVec != null) {
					for (int i = 0; i < dongtaiInfoVec.size(); i++) {
						DongTaiInfo dongtai = dongtaiInfoVec.get(i);
						if (dongtai.jingcaiInfo != null && dongtai.jingcaiInfo.id == tempModel.id) {
							dongtai.jingcaiInfo.can_view_jingcai = 1;
							dongtaiHashMap_ouzhoubei.remove(dongtai.id);
						}
					}
					if (dongtaiAdapter != null)
						dongtaiAdapter.notifyDataSetChanged();
				}

				Intent intent = new Intent();
				intent.setClass(Activity_ZhuanTi_OuZhouBei.this,
						Activity_JingCaiDetail.class);

				// choise_name picks which name set to pass: 1 (also the default when unset) uses
				// the _standard/_st names, 2 the plain names, 3 the _sb names. Any other value
				// puts no names in the intent.
				if (sp.getInt("choise_name", 1) == 1) {
					intent.putExtra("leagueName", tempModel.leagueName_standard);
					intent.putExtra("hostName", tempModel.hostName_st);
					intent.putExtra("guestName", tempModel.guestName_st);
				} else if (sp.getInt("choise_name", 1) == 2) {
					intent.putExtra("leagueName", tempModel.leagueName);
					intent.putExtra("hostName", tempModel.hostName);
					intent.putExtra("guestName", tempModel.guestName);
				} else if (sp.getInt("choise_name", 1) == 3) {
					intent.putExtra("leagueName", tempModel.leagueName_sb);
					intent.putExtra("hostName", tempModel.hostName_sb);
					intent.putExtra("guestName", tempModel.guestName_sb);
				}

				// Keeps the first 16 characters of raceTime, e.g. "yyyy/MM/dd HH:mm" from a
				// "yyyy/MM/dd HH:mm:ss" value; raceTime must be at least 16 characters long.
				intent.putExtra("racetime", tempModel.raceTime.substring(0, 16));
				intent.putExtra("from", "canturn");

				Bundle bundle = new Bundle();
				bundle.putSerializable("jingcaiInfo", tempModel);
				intent.putExtras(bundle);
				startActivity(intent);

				super.handleMessage(msg);
				break;
			// Purchase refused for low balance (result code "100" in BuyJingCai). It shows a
			// confirm dialog whose positive button opens the coin-amount dialog.
			case 601:
				if (dialog_load != null)
					dialog_load.DialogStop();

				final Dialog_Model.Builder builder = new Dialog_Model.Builder(
						Activity_ZhuanTi_OuZhouBei.this);
				builder.setCannel(true);

				builder.setMessage("球币不足，立即充值");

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
								// Coin-amount dialog. Its own confirm handler validates the entry
								// and starts BuyCoin, whose reply arrives as message 700.
								final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(
										Activity_ZhuanTi_OuZhouBei.this, 0.0);
								builder_buycoin.setCannel(true);
								builder_buycoin
										.setNegativeButton(new android.content.DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog_buy,
													int which) {
												dialog_buy.dismiss();
											}
										});
								builder_buycoin
										.setPositiveButton(new android.content.DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog_buy,
													int which) {
												String temp = builder_buycoin.et_coin
														.getEditableText()
														.toString().trim();
												// The trimmed entry must be non-empty and at least
												// 10: "" and "5" give a toast and leave the dialog
												// open, while "10" calls BuyCoin and closes it.
												if (temp.equals("")) {
													Toast.makeText(
															Activity_ZhuanTi_OuZhouBei.this,
															"球币数量不能为空",
															Toast.LENGTH_SHORT)
															.show();
												} else {
													int tempNum = Integer
															.parseInt(temp);
													if (tempNum < 10) {
														Toast.makeText(
																Activity_ZhuanTi_OuZhouBei.this,
																"最少购买10球币",
																Toast.LENGTH_SHORT)
																.show();
													} else {
														BuyCoin(tempNum);
														dialog_buy.dismiss();
													}
												}
											}
										});
								builder_buycoin.create().show();

								// The first dialog is closed only after the coin dialog has been
								// shown on top of it.
								dialog.dismiss();
							}
						});
				builder.create().show();

				super.handleMessage(msg);
				break;
			// Coin order created. trx_id and buyMoney were set by BuyCoin's listener before this
			// message, and both pay buttons use them; msg.obj is unused here.
			case 700:
				if (dialog_load != null)
					dialog_load.DialogStop();

				Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(
						Activity_ZhuanTi_OuZhouBei.this);
				builder_pay.setCannel(true);

				builder_pay
						.setAlipayButton(new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 支付宝支付
								MyPay mypay = new MyPay(
										Activity_ZhuanTi_OuZhouBei.this,
										Activity_ZhuanTi_OuZhouBei.this);
								mypay.Pay("购买球币", "购买球币",
										String.valueOf(buyMoney), trx_id);
								dialog.dismiss();
							}
						});

				builder_pay
						.setWechatpayButton(new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 微信支付
								WeChatPay wechatPay = new WeChatPay(
										Activity_ZhuanTi_OuZhouBei.this);
								wechatPay.Pay(trx_id, (float) buyMoney, "购买球币");
								dialog.dismiss();
							}
						});

				builder_pay.create().show();
				super.handleMessage(msg);
				break;
			// Follow and unfollow succeeded: is_follow is updated and setView_top redraws the
			// follow icon.
			case 800:
				if (dialog_load != null)
					dialog_load.DialogStop();
				is_follow = 1;
				setView_top();
				super.handleMessage(msg);
				break;
			case 801:
				if (dialog_load != null)
					dialog_load.DialogStop();
				is_follow = 0;
				setView_top();
				super.handleMessage(msg);
				break;
			// User info loaded. It sets the follow state and, if the predictions or schedule tab
			// is showing, reloads it from page 1 as a refresh so its rows are fetched again with
			// the current token.
			case 900:
				if (dialog_load != null){
					dialog_load.DialogStop();
				}

				is_login = false;
				userInfo = (UserInfo) msg.obj;
				is_follow = userInfo.is_followed;
				setView_top();

				if (index == 2) {
					page_jingcai = 1;
					flash_type_jingcai = 2;
					jingcaiVec = new Vector<JingCaiInfo>();
					QueryJingCaiByLeague();
				} else if (index == 3) {
					// A schedule reload drops cached timeline views too, since rows are rebuilt
					// from fresh DiaryInfo objects.
					scheduleHashMap = new HashMap<Integer, View>();

					page_saicheng = 1;
					flash_type_saicheng = 2;
					raceVec = new Vector<DiaryInfo>();
					QueryRaceByLeagueID();
				}

				super.handleMessage(msg);
				break;
			// Any failed request ends here. msg.obj carries the server description, which
			// MarketUtils.GetErrorMessageByErrorCode turns into the toast text; a null obj only
			// stops the loading dialog.
			case 999:
				if (dialog_load != null){
					dialog_load.DialogStop();
				}
				if (msg.obj != null) {
					Toast.makeText(Activity_ZhuanTi_OuZhouBei.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj
									.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			// Standings arrived. Both maps must be built before setView_jifen, which reads
			// hashMap_jifen and, when the bracket is non-empty, hashMap_taotaisai.
			case 1000:
				if (dialog_load != null){
					dialog_load.DialogStop();
				}
				
				initData_jifen();
				initData_jifen_taotaisai();
				setView_jifen();
				
				super.handleMessage(msg);
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// requestWindowFeature has to come before setContentView, or Android rejects the feature
		// request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanti_ouzhoubei);
		// On KitKat and later the status bar is made translucent and tinted with the
		// ouzhoubei_status drawable.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
		{
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.drawable.ouzhoubei_status);
		}		
		sp=getSharedPreferences("setting", MODE_PRIVATE);
		token=sp.getString("token", "");
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth();
		// isInMain is stored as false while this screen is created; other screens may read it from
		// the shared "setting" preferences.
		editor=sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		dialog_load=new Dialog_Loading.Builder(this);
		dialog_load.setCannel(true);
		mController=MarketUtils.initShareInfo(this);
		// initParam must come before any request, since GetUserInfoById and the feed request use
		// user_id.
		initParam();
		initView();	
		boolean is_yejian=sp.getBoolean("xianshi_yejian", false);
		if(is_yejian){
			img_yejian.setVisibility(View.VISIBLE);
		}
		else{
			img_yejian.setVisibility(View.GONE);
		}
		// With a token the follow icon is drawn when user info returns (message 900); without one
		// it is drawn at once in the not-followed state, as is_follow starts at 0.
		if(token!=null&&!token.equals("")){
			GetUserInfoById();		
		}
		else{
			setView_top();
		}
		// Simulates a tap on the feed tab so the screen opens on tab 1 and starts its first load.
		onClick(layout_ouzhoubei_zixun);
	}

	@Override
	protected void onRestart()
	{
		// The token is re-read because the login screen started from the follow button may have
		// stored a new one.
		super.onRestart();
		token=sp.getString("token", "");
		if(is_login){
			GetUserInfoById();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Stops any loading dialog that is still showing when the activity goes away.
		if(dialog_load!=null){
			dialog_load.DialogStop();
		}
	}

	private void initParam()
	{
		user_id=getIntent().getIntExtra("user_id", 0);
	}

	/**
	 * Binds every view and registers this activity as click, refresh and load-more listener.
	 * Everything it wires is used by handler, so it must run before the first request is sent.
	 */
	private void initView()
	{
		img_yejian=(ImageView) findViewById(R.id.img_yejian);
		img_guanzhu=(ImageView) findViewById(R.id.img_guanzhu);
		img_guanzhu.setOnClickListener(this);

		layout_top_left=(LinearLayout) findViewById(R.id.layout_top_left);
		layout_top_right=(LinearLayout) findViewById(R.id.layout_top_right);
		layout_top_left.setOnClickListener(this);
		layout_top_right.setOnClickListener(this);
		
		layout_ouzhoubei_zixun=(LinearLayout) findViewById(R.id.layout_ouzhoubei_zixun);
		layout_ouzhoubei_jingcai=(LinearLayout) findViewById(R.id.layout_ouzhoubei_jingcai);
		layout_ouzhoubei_saicheng=(LinearLayout) findViewById(R.id.layout_ouzhoubei_saicheng);
		layout_ouzhoubei_jifen=(LinearLayout) findViewById(R.id.layout_ouzhoubei_jifen);
		tv_ouzhoubei_zixun=(TextView) findViewById(R.id.tv_ouzhoubei_zixun);
		tv_ouzhoubei_jingcai=(TextView) findViewById(R.id.tv_ouzhoubei_jingcai);
		tv_ouzhoubei_saicheng=(TextView) findViewById(R.id.tv_ouzhoubei_saicheng);
		tv_ouzhoubei_jifen=(TextView) findViewById(R.id.tv_ouzhoubei_jifen);
		img_ouzhoubei_zixun=findViewById(R.id.img_ouzhoubei_zixun);
		img_ouzhoubei_jingcai=findViewById(R.id.img_ouzhoubei_jingcai);
		img_ouzhoubei_saicheng=findViewById(R.id.img_ouzhoubei_saicheng);
		img_ouzhoubei_jifen=findViewById(R.id.img_ouzhoubei_jifen);
		layout_ouzhoubei_zixun.setOnClickListener(this);
		layout_ouzhoubei_jingcai.setOnClickListener(this);
		layout_ouzhoubei_saicheng.setOnClickListener(this);
		layout_ouzhoubei_jifen.setOnClickListener(this);
		
		layout_zixun_data=(LinearLayout) findViewById(R.id.layout_zixun_data);
		layout_jingcai_data=(LinearLayout) findViewById(R.id.layout_jingcai_data);
		layout_saicheng_data=(LinearLayout) findViewById(R.id.layout_saicheng_data);
		layout_jifen_data=(LinearLayout) findViewById(R.id.layout_jifen_data);
		
		layout_zixun_msg=(LinearLayout) findViewById(R.id.layout_zixun_msg);
		listview_dongtai=(XListView) findViewById(R.id.listview_dongtai);
		listview_dongtai.setXListViewListener(this);
		listview_dongtai.setPullRefreshEnable(true);
		listview_dongtai.setPullLoadEnable(true);
		listview_dongtai.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position 0 is the list's header view
				DongTaiInfo model=dongtaiInfoVec.get(position-1);
				// Topic posts (is_zhuanti == 1) open Activity_ZhuanTi_Detail, all others
				// Activity_DongTaiDetail; both receive the DongTaiInfo serialized under "model".
				if(model.is_zhuanti==1){
					Intent intent=new Intent();
					intent.setClass(Activity_ZhuanTi_OuZhouBei.this,Activity_ZhuanTi_Detail.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable("model", model);				
					intent.putExtras(bundle);
					startActivity(intent);
				}
				else{
					Intent intent=new Intent();
					intent.setClass(Activity_ZhuanTi_OuZhouBei.this,Activity_DongTaiDetail.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable("model", model);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}});
		
		layout_jingcai_msg=(LinearLayout) findViewById(R.id.layout_jingcai_msg);
		listview_jingcai=(XListView) findViewById(R.id.listview_jingcai);
		listview_jingcai.setXListViewListener(this);
		listview_jingcai.setPullRefreshEnable(true);
		listview_jingcai.setPullLoadEnable(true);
		listview_jingcai.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Looks up jingcaiVec_show, the same grouped list the adapter displays, minus one
				// for the header row.
				final JingCaiInfo model=jingcaiVec_show.get(position-1);
				// Free predictions (shoufei_coin == 0) and paid ones already unlocked
				// (can_view_jingcai == 1) open the detail screen with names chosen by choise_name.
				// Locked paid ones go to phone binding or to purchase.
				if(model.shoufei_coin==0){
					Intent intent=new Intent();
					intent.setClass(Activity_ZhuanTi_OuZhouBei.this,Activity_JingCaiDetail.class);
					if(sp.getInt("choise_name", 1)==1){
						intent.putExtra("leagueName",model.leagueName_standard);
						intent.putExtra("hostName", model.hostName_st);
						intent.putExtra("guestName", model.guestName_st);
					}
					else if(sp.getInt("choise_name", 1)==2){
						intent.putExtra("leagueName",model.leagueName);
						intent.putExtra("hostName", model.hostName);
						intent.putExtra("guestName", model.guestName);
					}
					else if(sp.getInt("choise_name", 1)==3){
						intent.putExtra("leagueName",model.leagueName_sb);
						intent.putExtra("hostName", model.hostName_sb);
						intent.putExtra("guestName", model.guestName_sb);
					}			
					intent.putExtra("racetime", model.raceTime.substring(0, 16));
					intent.putExtra("from", "canturn");
					Bundle bundle=new Bundle();
					bundle.putSerializable("jingcaiInfo", model);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				else{
					if(model.can_view_jingcai==1){
						Intent intent=new Intent();
						intent.setClass(Activity_ZhuanTi_OuZhouBei.this,Activity_JingCaiDetail.class);
						if(sp.getInt("choise_name", 1)==1){
							intent.putExtra("leagueName",model.leagueName_standard);
							intent.putExtra("hostName", model.hostName_st);
							intent.putExtra("guestName", model.guestName_st);
						}
						else if(sp.getInt("choise_name", 1)==2){
							intent.putExtra("leagueName",model.leagueName);
							intent.putExtra("hostName", model.hostName);
							intent.putExtra("guestName", model.guestName);
						}
						else if(sp.getInt("choise_name", 1)==3){
							intent.putExtra("leagueName",model.leagueName_sb);
							intent.putExtra("hostName", model.hostName_sb);
							intent.putExtra("guestName", model.guestName_sb);
						}		
						intent.putExtra("racetime", model.raceTime.substring(0, 16));
						intent.putExtra("from", "canturn");
						Bundle bundle=new Bundle();
						bundle.putSerializable("jingcaiInfo", model);
						intent.putExtras(bundle);
						startActivity(intent);
					}
					else{
						// Buying needs a phone number on file. Without one, a stored email
						// containing "@mail.example" leads to Activity_BindAccount_1 and any other
						// to Activity_BindPhone, both with type 1.
						if(sp.getString("mobile", "").equals("")){
							if(sp.getString("email", "").indexOf("@mail.example")>=0){
					    		Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_ZhuanTi_OuZhouBei.this);
					    		builder.setCannel(true);
					    		builder.setMessage("购买竞猜需先绑定手机");
					    		builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
					    		{
									@Override
									public void onClick(DialogInterface dialog, int which)
									{
										dialog.dismiss();
									}
					    		});
					    		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
					    		{
									@Override
									public void onClick(DialogInterface dialog, int which)
									{
										Intent intent=new Intent();
										intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_BindAccount_1.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}										
					    		});
					    		builder.create().show();
							}
							else{
					    		Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_ZhuanTi_OuZhouBei.this);
					    		builder.setCannel(true);
					    		builder.setMessage("购买竞猜需先绑定手机");
					    		builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
					    		{
									@Override
									public void onClick(DialogInterface dialog, int which)
									{
										dialog.dismiss();
									}
					    		});
					    		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
					    		{
									@Override
									public void onClick(DialogInterface dialog, int which)
									{
										Intent intent=new Intent();
										intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_BindPhone.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}										
					    		});
					    		builder.create().show();
							}
						}
						else{
				    		Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_ZhuanTi_OuZhouBei.this);
				    		builder.setCannel(true);
				    		// The confirm text shows the price; confirming calls BuyJingCai, whose
				    		// outcome comes back as message 600, 601 or 999.
				    		builder.setMessage("您需要支付"+model.shoufei_coin+"球币");
				    		builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
				    		{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									dialog.dismiss();
								}
				    		});
				    		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
				    		{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									BuyJingCai(model);											
									dialog.dismiss();
								}										
				    		});
				    		builder.create().show();	
						}
					}
				}
			}});
		
		list_race=(XExpandableListView) findViewById(R.id.list_race);	
		// Group headers of the schedule list get siheyi_textcolor, and the default expand
		// indicator is removed.
		list_race.SetTextColor(getResources().getColor(R.color.siheyi_textcolor));
		list_race.setGroupIndicator(null);
		layout_saicheng_msg=(LinearLayout) findViewById(R.id.layout_saicheng_msg);
		list_race.setXListViewListener(this);
		list_race.setPullLoadEnable(true);
		list_race.setPullRefreshEnable(true);
		// Uses childVec directly with the group and child positions the list reports, so childVec
		// must stay aligned with the adapter. Returning false leaves the click unconsumed.
		list_race.setOnChildClickListener(new ExpandableListView.OnChildClickListener(){
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
			{
				DiaryInfo model=childVec.get(groupPosition).get(childPosition);
				Intent intent=new Intent();
				intent.setClass(Activity_ZhuanTi_OuZhouBei.this,Activity_RaceInfo_New_1.class);
				intent.putExtra("raceid", model.id);
				if(sp.getInt("choise_name", 1)==1){
					intent.putExtra("leagueName",model.leaguesInfo.standard_name);
				}
				else if(sp.getInt("choise_name", 1)==2){
					intent.putExtra("leagueName",model.leaguesInfo.name);
				}
				else if(sp.getInt("choise_name", 1)==3){
					intent.putExtra("leagueName",model.leaguesInfo.sb_name);
				}
				startActivity(intent);
				return false;}});
		// Returning true consumes group clicks, so groups expanded in message 300 cannot be
		// collapsed.
		list_race.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener(){

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id){
				// consume the click so groups cannot be collapsed
				return true;
			}});
				
		layout_jifen_content=(LinearLayout) findViewById(R.id.layout_jifen_content);
	}

	/**
	 * Shows the container, underline and label color of the tab in index. Only values 1 to 4 are
	 * handled; any other index leaves the views as they were.
	 */
	private void setView()
	{
		if(index==1){
			layout_zixun_data.setVisibility(View.VISIBLE);
			layout_jingcai_data.setVisibility(View.GONE);
			layout_saicheng_data.setVisibility(View.GONE);
			layout_jifen_data.setVisibility(View.GONE);
			
			tv_ouzhoubei_zixun.setTextColor(getResources().getColor(R.color.ouzhoubei_text_color));
			tv_ouzhoubei_jingcai.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_ouzhoubei_saicheng.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_ouzhoubei_jifen.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			img_ouzhoubei_zixun.setVisibility(View.VISIBLE);
			img_ouzhoubei_jingcai.setVisibility(View.GONE);
			img_ouzhoubei_saicheng.setVisibility(View.GONE);
			img_ouzhoubei_jifen.setVisibility(View.GONE);
		}
		else if(index==2){
			layout_zixun_data.setVisibility(View.GONE);
			layout_jingcai_data.setVisibility(View.VISIBLE);
			layout_saicheng_data.setVisibility(View.GONE);
			layout_jifen_data.setVisibility(View.GONE);
			
			tv_ouzhoubei_zixun.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_ouzhoubei_jingcai.setTextColor(getResources().getColor(R.color.ouzhoubei_text_color));
			tv_ouzhoubei_saicheng.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_ouzhoubei_jifen.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			img_ouzhoubei_zixun.setVisibility(View.GONE);
			img_ouzhoubei_jingcai.setVisibility(View.VISIBLE);
			img_ouzhoubei_saicheng.setVisibility(View.GONE);
			img_ouzhoubei_jifen.setVisibility(View.GONE);
		}
		else if(index==3){
			layout_zixun_data.setVisibility(View.GONE);
			layout_jingcai_data.setVisibility(View.GONE);
			layout_saicheng_data.setVisibility(View.VISIBLE);
			layout_jifen_data.setVisibility(View.GONE);
			
			tv_ouzhoubei_zixun.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_ouzhoubei_jingcai.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_ouzhoubei_saicheng.setTextColor(getResources().getColor(R.color.ouzhoubei_text_color));
			tv_ouzhoubei_jifen.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			img_ouzhoubei_zixun.setVisibility(View.GONE);
			img_ouzhoubei_jingcai.setVisibility(View.GONE);
			img_ouzhoubei_saicheng.setVisibility(View.VISIBLE);
			img_ouzhoubei_jifen.setVisibility(View.GONE);
		}
		else if(index==4){
			layout_zixun_data.setVisibility(View.GONE);
			layout_jingcai_data.setVisibility(View.GONE);
			layout_saicheng_data.setVisibility(View.GONE);
			layout_jifen_data.setVisibility(View.VISIBLE);
			
			tv_ouzhoubei_zixun.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_ouzhoubei_jingcai.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_ouzhoubei_saicheng.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_ouzhoubei_jifen.setTextColor(getResources().getColor(R.color.ouzhoubei_text_color));
			img_ouzhoubei_zixun.setVisibility(View.GONE);
			img_ouzhoubei_jingcai.setVisibility(View.GONE);
			img_ouzhoubei_saicheng.setVisibility(View.GONE);
			img_ouzhoubei_jifen.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Draws the follow icon from is_follow: 0 shows btn_guanzhu_no, any other value
	 * btn_guanzhu_yes_2.
	 */
	private void setView_top(){
		if(is_follow==0){
			img_guanzhu.setImageResource(R.drawable.btn_guanzhu_no);
		}
		else{
			img_guanzhu.setImageResource(R.drawable.btn_guanzhu_yes_2);
		}
	}
	
	/**
	 * Groups predictions by race_id, keeping races in first-seen order and entries in input order.
	 * The first entry of each race gets isTag = true and the rest false, which the adapter uses to
	 * show a race header. Input A1, B1, A2 gives A1 (tag), A2, B1 (tag). It replaces
	 * jingcaiVec_show, returns it, and sets isTag on the same objects jingcaiVec holds.
	 */
	private Vector<JingCaiInfo> initData_jingcai(Vector<JingCaiInfo> dataVec)
	{
		jingcaiVec_show = new Vector<JingCaiInfo>();
		
		HashMap<Integer, Vector<JingCaiInfo>> hashMap = new HashMap<Integer, Vector<JingCaiInfo>>();
		Vector<Integer> raceIdVec = new Vector<Integer>();
		for(int i=0;i<dataVec.size();i++)
		{
			JingCaiInfo model = dataVec.get(i);
			if(hashMap.containsKey(model.race_id))
			{
				Vector<JingCaiInfo> tempVec = hashMap.get(model.race_id);
				model.isTag = false;
				tempVec.add(model);
				hashMap.put(model.race_id, tempVec);
			}
			else
			{
				Vector<JingCaiInfo> tempVec = new Vector<JingCaiInfo>();
				model.isTag = true;
				tempVec.add(model);
				hashMap.put(model.race_id, tempVec);
				
				// raceIdVec records first appearance order, since HashMap iteration order would
				// not keep it.
				raceIdVec.add(model.race_id);
			}
		}
		
		for(int i=0;i<raceIdVec.size();i++)
		{
			Vector<JingCaiInfo> tempVec = hashMap.get(raceIdVec.get(i));
			for(int j=0;j<tempVec.size();j++)
			{
				jingcaiVec_show.add(tempVec.get(j));
			}
		}
		
		return jingcaiVec_show;
	}
			
	/**
	 * Splits raceVec by status: "全" to finished, "未" to not started, anything else to in progress.
	 * Groups are added in the fixed order in progress, not started, finished, and childVec gets a
	 * list only for non-empty groups in the same order, which keeps both vectors aligned by index.
	 * Statuses [全, 未(a), 未(b), 67] give groups [进行中, 未开始, 已结束] with children [[67], [b, a], [全]].
	 */
	private void initData_saicheng()
	{
		groupVec = new Vector<String>();
		childVec = new Vector<Vector<DiaryInfo>>();
		
		Vector<DiaryInfo> dataVec_zzjx = new Vector<DiaryInfo>();
		Vector<DiaryInfo> dataVec_jjks = new Vector<DiaryInfo>();
		Vector<DiaryInfo> dataVec_yjjs = new Vector<DiaryInfo>();
		
		Vector<String> tempGroup = new Vector<String>();
		for(int i=0;i<raceVec.size();i++)
		{
			DiaryInfo model = raceVec.get(i);
			if(model.status.equals("全"))
			{
				dataVec_yjjs.add(model);
				if(!tempGroup.contains("已结束"))
					tempGroup.add("已结束");
			}
			else if(model.status.equals("未"))
			{
				dataVec_jjks.add(model);
				if(!tempGroup.contains("未开始"))
					tempGroup.add("未开始");
			}
			else 
			{
				dataVec_zzjx.add(model);
				if(!tempGroup.contains("进行中"))
					tempGroup.add("进行中");
			}
		}
		
		if(tempGroup.contains("进行中"))
			groupVec.add("进行中");
		if(tempGroup.contains("未开始"))
			groupVec.add("未开始");
		if(tempGroup.contains("已结束"))
			groupVec.add("已结束");
		
		if(dataVec_zzjx.size()>0)
			childVec.add(dataVec_zzjx);	
		
		if(dataVec_jjks.size()>0)
		{
			Vector<DiaryInfo> tempVec = new Vector<DiaryInfo>();
			// Not-started matches are stored in reverse of their fetched order.
			for(int i=dataVec_jjks.size()-1;i>=0;i--)
				tempVec.add(dataVec_jjks.get(i));
			
			childVec.add(tempVec);
		}
					
		if(dataVec_yjjs.size()>0)
			childVec.add(dataVec_yjjs);	
	}
	
	/**
	 * Groups jifenVec by title into hashMap_jifen, keeping each team's fetched order within its
	 * group; rows with the same title land in one table.
	 */
	private void initData_jifen()
	{
		hashMap_jifen = new HashMap<String, Vector<TeamInfo>>();
		
		for(int i=0;i<jifenVec.size();i++)
		{
			TeamInfo model = jifenVec.get(i);
			if(hashMap_jifen.containsKey(model.title))
			{
				Vector<TeamInfo> tempVec = hashMap_jifen.get(model.title);
				tempVec.add(model);
				hashMap_jifen.put(model.title, tempVec);
			}
			else
			{
				Vector<TeamInfo> tempVec = new Vector<TeamInfo>();
				tempVec.add(model);
				hashMap_jifen.put(model.title, tempVec);
			}
		}		
		
	}

	/**
	 * Groups knockout matches by round. When cuptreeVec is null or empty it returns without
	 * touching hashMap_taotaisai, and setView_jifen checks cuptreeVec too, so the map is read only
	 * after this has filled it.
	 */
	private void initData_jifen_taotaisai()
	{
		if((cuptreeVec!=null)&&(cuptreeVec.size()>0))
		{
			hashMap_taotaisai = new HashMap<Integer, Vector<CuptreeInfo>>();
			
			for(int i=0;i<cuptreeVec.size();i++)
			{
				CuptreeInfo model = cuptreeVec.get(i);
				if(hashMap_taotaisai.containsKey(model.round))
				{
					Vector<CuptreeInfo> tempVec = hashMap_taotaisai.get(model.round);
					tempVec.add(model);
					hashMap_taotaisai.put(model.round, tempVec);
				}
				else
				{
					Vector<CuptreeInfo> tempVec = new Vector<CuptreeInfo>();
					tempVec.add(model);
					hashMap_taotaisai.put(model.round, tempVec);
				}
			}
		}
	}
	
	/**
	 * Appends the bracket first and then the group tables to layout_jifen_content without clearing
	 * it. It runs once per activity, because QueryLeagueJifen fetches only while both lists are
	 * empty.
	 */
	private void setView_jifen()
	{
		if((cuptreeVec!=null)&&(cuptreeVec.size()>0)){
		Object[] keyArr_taotai = hashMap_taotaisai.keySet().toArray();	
		// Round keys are boxed Integers, so the sort is numeric. The loop walks back from the end,
		// e.g. keys {1, 2, 4} are shown as 4, 2, 1.
		Arrays.sort(keyArr_taotai);
		for(int i = keyArr_taotai.length-1;i>=0;i--)
		{
			// The key is unboxed through its string form to look up the round's matches.
			final int key = Integer.parseInt(String.valueOf(keyArr_taotai[i]));
			Vector<CuptreeInfo> value = hashMap_taotaisai.get(key);
			

			LayoutInflater _mInflater = LayoutInflater.from(this);
			
			View view_parent = _mInflater.inflate(R.layout.item_jifen_taotai_1, null);
			
			TextView tv_tag = (TextView)view_parent.findViewById(R.id.tv_tag);
			LinearLayout layout_jifen_taotai_shuju = (LinearLayout)view_parent.findViewById(R.id.layout_jifen_taotai_shuju);
			
			tv_tag.setText(MarketUtils.GetTaoTaiSaiName(key,round_num));
			
			
			for(int j=0;j<value.size();j++)
			{
				final CuptreeInfo model = value.get(j);
				
				View view_sub = _mInflater.inflate(R.layout.item_jifen_taotai_2, null);
								
				LinearLayout layout_item = (LinearLayout)view_sub.findViewById(R.id.layout_item);
				TextView tv_time = (TextView)view_sub.findViewById(R.id.tv_time);
				TextView tv_bifen = (TextView)view_sub.findViewById(R.id.tv_bifen);
				TextView tv_host_name = (TextView)view_sub.findViewById(R.id.tv_host_name);
				TextView tv_guest_name = (TextView)view_sub.findViewById(R.id.tv_guest_name);
				
				ImageView img_host = (ImageView)view_sub.findViewById(R.id.img_host);
				ImageView img_guest = (ImageView)view_sub.findViewById(R.id.img_guest);
				
				String temp_time = "";
				// An empty race_time leaves the time blank; otherwise characters 5 to 15 are kept,
				// e.g. "MM/dd HH:mm" from "yyyy/MM/dd HH:mm:ss", so a non-empty value must have at
				// least 16 characters.
				if(!model.race_time.equals(""))
					temp_time = model.race_time.substring(5, 16);
				
				tv_time.setText(temp_time);
				// Status "未" shows "VS"; every other status shows host_goal:guest_goal, e.g.
				// "2:1".
				if(model.status.equals("未"))
					tv_bifen.setText("VS");
				else 
					tv_bifen.setText(model.host_goal+":"+model.guest_goal);
				
				if(sp.getInt("choise_name", 1)==1)
			  	{
					tv_host_name.setText(model.host_name_st);
					tv_guest_name.setText(model.guest_name_st);
			  	}
			  	else if(sp.getInt("choise_name", 1)==2)
			  	{
			  		tv_host_name.setText(model.host_name);
					tv_guest_name.setText(model.guest_name);
			  	}
			  	else if(sp.getInt("choise_name", 1)==3)
			  	{
			  		tv_host_name.setText(model.host_name_sb);
					tv_guest_name.setText(model.guest_name_sb);
			  	}
				
				// A flag is loaded only for a positive country id, with guoqi_default_1 as
				// placeholder; otherwise the ImageView keeps what the layout gives it.
				if(model.host_country_id>0)
				{
					String host_path = "http://static.example/country/euro/"+model.host_country_id+".png";
					Picasso.with(this).load(host_path).placeholder(R.drawable.guoqi_default_1).into(img_host);
				}
				
				if(model.guest_country_id>0)
				{
					String guest_path = "http://static.example/country/euro/"+model.guest_country_id+".png";
					Picasso.with(this).load(guest_path).placeholder(R.drawable.guoqi_default_1).into(img_guest);
				}
				
				// Tapping a bracket match opens race info for its race_id, with the league name
				// picked by choise_name.
				layout_item.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", model.race_id);
			
				    	if(sp.getInt("choise_name", 1)==1)
				    		intent.putExtra("leagueName", model.league_standard_name);
				    	else if(sp.getInt("choise_name", 1)==2)
				    		intent.putExtra("leagueName", model.league_name);
				    	else if(sp.getInt("choise_name", 1)==3)
				    		intent.putExtra("leagueName", model.league_sb_name);
						startActivity(intent);
					}
					
				});
				
				layout_jifen_taotai_shuju.addView(view_sub);
				
			}
			
			layout_jifen_content.addView(view_parent);			
		}
		}
		
		Object[] keyArr = hashMap_jifen.keySet().toArray();
		// Titles are strings, so tables come in lexicographic order of their titles.
		Arrays.sort(keyArr);
		for(int i = 0;i<keyArr.length;i++)
		{
			String key = String.valueOf(keyArr[i]);
			Vector<TeamInfo> value = hashMap_jifen.get(key);
			
			LayoutInflater _mInflater = LayoutInflater.from(this);
			
			View view_parent = _mInflater.inflate(R.layout.item_jifen_1, null);
			
			TextView tv_group = (TextView)view_parent.findViewById(R.id.tv_group);
			TextView tv_jinshiqiu_title = (TextView)view_parent.findViewById(R.id.tv_jinshiqiu);
			TextView tv_jingshengqiu_title = (TextView)view_parent.findViewById(R.id.tv_jingshengqiu);
			LinearLayout layout_jifen_shuju = (LinearLayout)view_parent.findViewById(R.id.layout_jifen_shuju);
						
			tv_group.setText(key);
			
			// Header columns follow the same has_ flags as the row cells below, so headers and
			// values line up.
			if(has_jinqiu_data==1)
				tv_jinshiqiu_title.setVisibility(View.VISIBLE);
			else
				tv_jinshiqiu_title.setVisibility(View.GONE);
			if(has_jingshengqiu_data==1)
				tv_jingshengqiu_title.setVisibility(View.VISIBLE);
			else
				tv_jingshengqiu_title.setVisibility(View.GONE);
			
			for(int j=0;j<value.size();j++)
			{
				TeamInfo model = value.get(j);
				
				View view_sub = _mInflater.inflate(R.layout.item_jifen_2, null);
								
				TextView tv_paiming = (TextView)view_sub.findViewById(R.id.tv_paiming);
				TextView tv_name = (TextView)view_sub.findViewById(R.id.tv_name);
				TextView tv_changci = (TextView)view_sub.findViewById(R.id.tv_changci);
				
				TextView tv_spf = (TextView)view_sub.findViewById(R.id.tv_spf);
				
				TextView tv_jinshiqiu = (TextView)view_sub.findViewById(R.id.tv_jinshiqiu);
				TextView tv_jingshengqiu = (TextView)view_sub.findViewById(R.id.tv_jingshengqiu);
				TextView tv_jifen = (TextView)view_sub.findViewById(R.id.tv_jifen);
				ImageView img_trend = (ImageView)view_sub.findViewById(R.id.img_trend);
				
				
				tv_paiming.setText(model.pm+"");
				tv_paiming.setTextColor(getResources().getColor(R.color.paihang_no_4));
				
				if(sp.getInt("choise_name", 1)==1)
					tv_name.setText(model.st_name);
				else if(sp.getInt("choise_name", 1)==2)
					tv_name.setText(model.name);
				else if(sp.getInt("choise_name", 1)==3)
					tv_name.setText(model.sb_name);
				
				// Matches played is the sum of wins, draws and losses, e.g. 2/1/0 shows "3" and
				// "2/1/0".
				tv_changci.setText((model.win_count+model.draw_count+model.lose_count)+"");
				tv_spf.setText(model.win_count+"/"+model.draw_count+"/"+model.lose_count);
				
				if(has_jinqiu_data==1)
				{
					tv_jinshiqiu.setVisibility(View.VISIBLE);
					tv_jinshiqiu.setText(model.jinqiu+"/"+model.shiqiu);
				}
				else
					tv_jinshiqiu.setVisibility(View.GONE);
				
				if(has_jingshengqiu_data==1)
				{
					tv_jingshengqiu.setVisibility(View.VISIBLE);
					tv_jingshengqiu.setText(model.jingshengqiu+"");
				}
				else
					tv_jingshengqiu.setVisibility(View.GONE);
				
				tv_jifen.setText(model.jifen+"");
				// trend 0 shows the unchanged icon, 1 the down icon and -1 the up icon; any other
				// value leaves the layout's default image.
				if(model.trend==0)
					img_trend.setImageResource(R.drawable.jifenbang_bubian);
				else if(model.trend == 1)
					img_trend.setImageResource(R.drawable.jifenbang_down);
				else if(model.trend==-1)
					img_trend.setImageResource(R.drawable.jifenbang_up);
					
				layout_jifen_shuju.addView(view_sub);
				
			}
			
			layout_jifen_content.addView(view_parent);			
		}
			
	}
	
	/**
	 * Fetches one feed page. A first load (flash type 1) runs only while the list is empty and
	 * shows the loading dialog, so returning to the tab does not fetch again; refresh and
	 * load-more always fetch, without the dialog.
	 */
	private void QueryYongHuDongTai()
    {
		if(flash_type_dongtai==1) 
		{
			if((dongtaiInfoVec==null)||(dongtaiInfoVec.size()<=0)){
				if(dialog_load!=null)
		  			dialog_load.create().show();
				
				new Thread(new Runnable() {
	
	
					@Override
					public void run() {
						ResultPacket resultPacket = new ResultPacket();
				        Request_YongHuDongTai request = new Request_YongHuDongTai(Activity_ZhuanTi_OuZhouBei.this,token,user_id,page_dongtai,per_page_dongtai);
				        resultPacket = request.DealProcess();
				        if(!resultPacket.getIsError()){
				            Thread.currentThread().interrupt();
				            Message message = new Message();
				            message.what = 100;
				            message.obj=request.dongtaiInfoVec;
				            // total_dongtai is written before sendMessage so message 100 sees the
				            // total of the page it is handling.
				            total_dongtai = request.total;
				            handler.sendMessage(message);
				        }else{
				        	Thread.currentThread().interrupt();
				            Message message = new Message();
				            message.what = 999;
				            message.obj = resultPacket.getDescription();
				            handler.sendMessage(message);
				        }					
					}
	
				}).start();
			}
						
		}else{
			new Thread(new Runnable() {


				@Override
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
			        Request_YongHuDongTai request = new Request_YongHuDongTai(Activity_ZhuanTi_OuZhouBei.this,token,user_id,page_dongtai,per_page_dongtai);
			        resultPacket = request.DealProcess();
			        if(!resultPacket.getIsError()){
			            Thread.currentThread().interrupt();
			            Message message = new Message();
			            message.what = 100;
			            message.obj=request.dongtaiInfoVec;
			            total_dongtai = request.total;
			            handler.sendMessage(message);
			        }else{
			        	Thread.currentThread().interrupt();
			            Message message = new Message();
			            message.what = 999;
			            message.obj = resultPacket.getDescription();
			            handler.sendMessage(message);
			        }					
				}

			}).start();
		}
    }

    /**
     * Fetches one page of predictions for league_id, with the same first-load, refresh and
     * load-more rules as the feed query; the result comes back as message 200.
     */
    private void QueryJingCaiByLeague()
    {
		if(flash_type_jingcai==1) 
		{
			if((jingcaiVec==null)||(jingcaiVec.size()<=0)){
				if(dialog_load!=null)
		  			dialog_load.create().show();
				
				new Thread(new Runnable() {
	
	
					@Override
					public void run() {
						ResultPacket resultPacket = new ResultPacket();
			            Request_JingCaiByLeague request = new Request_JingCaiByLeague(Activity_ZhuanTi_OuZhouBei.this,token,league_id,page_jingcai,per_page_jingcai);
			            resultPacket = request.DealProcess();
			            if(!resultPacket.getIsError()){
			                Thread.currentThread().interrupt();
			                Message message = new Message();
			                message.what = 200;
			                message.obj=request.jingcaiVec;
			                // The total is stored before the message is posted, for the load-more
			                // check in message 200.
			                total_jingcai = request.total;
			                handler.sendMessage(message);
			            }else{
			                Thread.currentThread().interrupt();
			                Message message = new Message();
			                message.what = 999;
			                message.obj = resultPacket.getDescription();
			                handler.sendMessage(message);
			            }						
					}
	
				}).start();
			}
						
		}else{
			new Thread(new Runnable() {


				@Override
				public void run() {
					ResultPacket resultPacket = new ResultPacket();
		            Request_JingCaiByLeague request = new Request_JingCaiByLeague(Activity_ZhuanTi_OuZhouBei.this,token,league_id,page_jingcai,per_page_jingcai);
		            resultPacket = request.DealProcess();
		            if(!resultPacket.getIsError()){
		                Thread.currentThread().interrupt();
		                Message message = new Message();
		                message.what = 200;
		                message.obj=request.jingcaiVec;
		                total_jingcai = request.total;
		                handler.sendMessage(message);
		            }else{
		                Thread.currentThread().interrupt();
		                Message message = new Message();
		                message.what = 999;
		                message.obj = resultPacket.getDescription();
		                handler.sendMessage(message);
		            }						
				}

			}).start();
		}
    }

	/**
	 * 获取某联赛的赛程赛果
	 */
	private void QueryRaceByLeagueID() {
		// A first load runs only while raceVec is empty and shows the loading dialog; refresh and
		// load-more always run. Results arrive as message 300, failures as 999.
		if (flash_type_saicheng == 1) {
			if (raceVec == null || raceVec.size() <= 0) {
				if (dialog_load != null)
					dialog_load.create().show();
				// 打开一个线程，进行耗时任务
				new Thread(new Runnable() {
					@Override
					public void run() {
						ResultPacket bizPacket = new ResultPacket();
						Request_Race bizWorker = new Request_Race(
								Activity_ZhuanTi_OuZhouBei.this, token,
								league_id, 0, page_saicheng,
								per_page_saicheng, 0);
						bizPacket = bizWorker.DealProcess();
						if (!bizPacket.getIsError()) {
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 300;
							message.obj = bizWorker.raceVec;
							// The total is set before the message, since message 300 compares it
							// with page_saicheng * per_page_saicheng.
							total_saicheng = bizWorker.total;
							handler.sendMessage(message);
						} else {
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 999;
							message.obj = bizPacket.getDescription(); // 反馈数据
							handler.sendMessage(message);
						}
					}
				}).start();
			}
		} else {
			// 打开一个线程，进行耗时任务
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket bizPacket = new ResultPacket();
					Request_Race bizWorker = new Request_Race(
							Activity_ZhuanTi_OuZhouBei.this, token, league_id,
							0, page_saicheng, per_page_saicheng, 0);
					bizPacket = bizWorker.DealProcess();
					if (!bizPacket.getIsError()) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 300;
						message.obj = bizWorker.raceVec;
						total_saicheng = bizWorker.total;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = bizPacket.getDescription(); // 反馈数据
						handler.sendMessage(message);
					}
				}
			}).start();
		}

	}

	/**
	 * 收藏赛程赛果
	 * 
	 * @param raceid
	 */
	private void Fav(final int raceid) {
		// 打开一个线程，进行耗时任务
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket bizPacket = new ResultPacket();
				Request_Fav bizWorker = new Request_Fav(
						Activity_ZhuanTi_OuZhouBei.this, token, raceid);
				bizPacket = bizWorker.DealProcess();
				if (!bizPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 500;
					// The id is sent boxed in msg.obj; the handler turns it back into an int.
					message.obj = raceid;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 502;
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * 取消收藏赛程赛果
	 * 
	 * @param raceid
	 */
	private void UnFav(final int raceid) {
		// 打开一个线程，进行耗时任务
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket bizPacket = new ResultPacket();
				Request_UnFav bizWorker = new Request_UnFav(
						Activity_ZhuanTi_OuZhouBei.this, token, raceid);
				bizPacket = bizWorker.DealProcess();
				if (!bizPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 501;
					message.obj = raceid;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 502;
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * 购买竞猜
	 * 
	 * @param model
	 */
	private void BuyJingCai(final JingCaiInfo model) {
		// Buys one paid prediction through Volley. Success copies the two balances from the reply
		// into fields and sends 600 carrying the prediction. Failure reads the ResultPacket from
		// the error, which must be a ResultError: result code "100" sends 601 (low balance) and
		// any other sends 999.
		if (dialog_load != null)
			dialog_load.create().show();
		VolleyClient.request(new BuyJingCaiRequest(token, model.id, new Response.Listener<BaseResponse<QiuBiModel>>() {
			@Override
			public void onResponse(BaseResponse<QiuBiModel> response) {
					Message message = new Message();
					message.what = 600;
					message.obj = model;
					chongzhi_qiubi = response.model.chongzhi_qiubi;
					shouru_qiubi = response.model.shouru_qiubi;
					handler.sendMessage(message);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ResultPacket bizPacket = ((ResultError) error).result;
				if (bizPacket.getResultCode().equals("100")) {
					Message message = new Message();
					message.what = 601;
					message.obj = bizPacket.getDescription(); // 反馈数据
					handler.sendMessage(message);
				} else {
					Message message = new Message();
					message.what = 999;
					message.obj = bizPacket.getDescription(); // 反馈数据
					handler.sendMessage(message);
				}
			}
		}));
	}

	/**
	 * 购买球币
	 * 
	 * @param coinCount
	 */
	private void BuyCoin(final int coinCount) {
		if (dialog_load != null)
			dialog_load.create().show();
		// Creates a coin order for coinCount coins, already checked to be at least 10 by the
		// amount dialog. Success stores money and trx_id before sending 700, which opens the
		// pay-type dialog; any failure sends 999.
		VolleyClient.request(new BuyCoinRequest(token, coinCount, "alipay", new Response.Listener<BaseResponse<BuyCoinModel>>() {
			@Override
			public void onResponse(BaseResponse<BuyCoinModel> response) {
					Message message = new Message();
					message.what = 700;
					buyMoney = response.model.money;
					trx_id = response.model.trx_id;
					handler.sendMessage(message);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
					ResultPacket bizPacket = ((ResultError) error).result;
					Message message = new Message();
					message.what = 999;
					message.obj = bizPacket.getDescription(); // 反馈数据
					handler.sendMessage(message);
			}
		}));
	}

	/**
	 * 关注用户
	 * 
	 * @param userid
	 */
	private void FollowUser(final int userid) {
		// Follows the given user. Request_Follow takes the id as a string; success sends 800 and
		// failure 999.
		if (dialog_load != null)
			dialog_load.create().show();
		// 打开一个线程，进行耗时任务
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket bizPacket = new ResultPacket();
				Request_Follow bizWorker = new Request_Follow(
						Activity_ZhuanTi_OuZhouBei.this, token,
						String.valueOf(userid));
				bizPacket = bizWorker.DealProcess();
				if (!bizPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 800;
					message.obj = userid;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = bizPacket.getDescription(); // 反馈数据
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * 取消关注用户
	 * 
	 * @param userid
	 */
	private void UnFollowUser(final int userid) {
		// Unfollows the given user, passing the id as an int. Success sends 801 and failure 999.
		if (dialog_load != null)
			dialog_load.create().show();
		// 打开一个线程，进行耗时任务
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket bizPacket = new ResultPacket();
				Request_UnFollow bizWorker = new Request_UnFollow(
						Activity_ZhuanTi_OuZhouBei.this, token, userid);
				bizPacket = bizWorker.DealProcess();
				if (!bizPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 801;
					message.obj = userid;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = bizPacket.getDescription(); // 反馈数据
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * 获取用户信息
	 */
	private void GetUserInfoById() {
		// 打开一个线程，进行耗时任务
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket bizPacket = new ResultPacket();
				Request_GetUserInfoById bizWorker = new Request_GetUserInfoById(
						Activity_ZhuanTi_OuZhouBei.this, token, user_id, "", 1, per_page_dongtai, 0);
				bizPacket = bizWorker.DealProcess();
				if (!bizPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 900;
					message.obj = bizWorker.userInfo;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = bizPacket.getDescription(); // 反馈数据
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * 获取积分
	 */
	private void QueryLeagueJifen() {
		// Standings are fetched only while jifenVec and cuptreeVec are both empty, and nothing here
		// clears them, so later taps on the tab keep the first result.
		if ((jifenVec == null || jifenVec.size() <= 0) && (cuptreeVec == null || cuptreeVec.size() <= 0)) {
			if (dialog_load != null)
				dialog_load.create().show();
			// 打开一个线程，进行耗时任务
			new Thread(new Runnable() {
				@Override
				public void run() {
					ResultPacket bizPacket = new ResultPacket();
					Request_LeagueJifen bizWorker = new Request_LeagueJifen(
							Activity_ZhuanTi_OuZhouBei.this, token, league_id);
					bizPacket = bizWorker.DealProcess();
					// All standings fields are assigned on the worker thread before message 1000
					// is posted, and setView_jifen reads them from there.
					if (!bizPacket.getIsError()) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 1000;
						jifenVec = bizWorker.teamInfoVec;
						round_num = bizWorker.round_num;
						cuptreeVec = bizWorker.cuptreeVec;
						has_jinqiu_data = bizWorker.has_jinqiu_data;
						has_jingshengqiu_data = bizWorker.has_jingshengqiu_data;
						handler.sendMessage(message);
					} else {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 999;
						message.obj = bizPacket.getDescription(); // 反馈数据
						handler.sendMessage(message);
					}
				}
			}).start();
		}

	}

	// 重写接口中的onRefresh方法
	@Override
	public void onRefresh() {
		// Refresh for the two plain lists. The feed also drops its cached prediction blocks; both
		// reset to page 1 with flash type 2 and an empty list, so the reply replaces the old rows.
		// Tabs 3 and 4 do nothing here.
		if (index == 1) {
			dongtaiHashMap_ouzhoubei = new HashMap<Integer, View>();
			page_dongtai = 1;
			flash_type_dongtai = 2;
			dongtaiInfoVec = new Vector<DongTaiInfo>();
			QueryYongHuDongTai();
		} else if (index == 2) {
			page_jingcai = 1;
			flash_type_jingcai = 2;
			jingcaiVec = new Vector<JingCaiInfo>();
			QueryJingCaiByLeague();
		}
	}

	// 重写接口中的onLoadMore方法
	@Override
	public void onLoadMore() {
		// Load-more moves to the next page with flash type 3, so message 100 or 200 appends, e.g.
		// page 1 becomes 2 and asks for rows 31 to 60.
		if (index == 1) {
			page_dongtai++;
			flash_type_dongtai = 3;
			QueryYongHuDongTai();
		} else if (index == 2) {
			page_jingcai++;
			flash_type_jingcai = 3;
			QueryJingCaiByLeague();
		}
	}

	@Override
	public void onExpandableRefresh() {
		// Schedule refresh: drops cached timelines, resets to page 1 and empties raceVec so
		// message 300 takes its replace path.
		scheduleHashMap = new HashMap<Integer, View>();
		page_saicheng = 1;
		flash_type_saicheng = 2;
		raceVec = new Vector<DiaryInfo>();
		QueryRaceByLeagueID();
	}

	@Override
	public void onExpandableLoadMore() {
		// Asks for the next schedule page; raceVec is non-empty here, so message 300 appends and
		// regroups.
		page_saicheng++;
		flash_type_saicheng = 3;
		QueryRaceByLeagueID();
	}

	@Override
	public void onClick(View v) {
		// Top bar, the four tabs and the follow icon all end up here; any other view id is
		// ignored.
		switch (v.getId()) {
		case R.id.layout_top_left:
			finish();
			break;
		case R.id.layout_top_right: {
			// 进行分享
			String share_url = "http://www.sports-site.example/zhuanti/euro2016";
			String title = "2016法国欧洲杯";
			String content = "2016法国欧洲杯比分直播、比赛日程、积分榜、预测分析、专家社区";
			MarketUtils.openShare_ouzhoubei(this, Activity_ZhuanTi_OuZhouBei.this,
					mController, title, content, share_url);
		}
			break;
		case R.id.layout_ouzhoubei_zixun: {
			// Each tab branch sets index before setView and the query, since both read it.
			index = 1;
			setView();
			QueryYongHuDongTai();
		}
			break;
		case R.id.layout_ouzhoubei_saicheng: {
			index = 3;
			setView();
			QueryRaceByLeagueID();
		}
			break;
		case R.id.layout_ouzhoubei_jingcai: {
			index = 2;
			setView();
			QueryJingCaiByLeague();
		}
			break;
		case R.id.layout_ouzhoubei_jifen: {
			index = 4;
			setView();
			QueryLeagueJifen();
		}
			break;
		case R.id.img_guanzhu:
			// Without a token, is_login is set so onRestart reloads user info after login. With
			// one, the current follow state picks unfollow or follow for user_id.
			if (token == null || token.equals("")) {
				is_login = true;
				Intent intent = new Intent();
				intent.setClass(Activity_ZhuanTi_OuZhouBei.this,
						Activity_Login.class);
				intent.putExtra("from", "Activity_ZhuanTi_OuZhouBei");
				startActivity(intent);
			} else {
				if (is_follow == 1) {
					UnFollowUser(user_id);
				} else {
					FollowUser(user_id);
				}
			}
			break;
		default:
			break;
		}
	}

	// 动态沉浸
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * 动态列表Adapter
	 */
	public class DongTaiAdapter extends BaseAdapter {

		private final int TYPE_1 = 1;
		private final int TYPE_2 = 2;
		@Override
		public int getItemViewType(int position) {
			DongTaiInfo model = dongtaiInfoVec.get(position);
			if (model.is_quiz == 1) {
				return TYPE_2;
			}
			return TYPE_1;
		}

		@Override
		public int getViewTypeCount() {
			// getItemViewType returns 1 or 2, both below this count, as the list requires for
			// recycling by type.
			return 3;
		}

		public class myHolder {
			public ImageView img_is_top; // 是否置顶
			public ImageView img_operation; // 操作button
			public ImageView img_uservip; // 用户V图标
			public ImageView img_toutiao; // 是否头条
			public TextView tv_bangdan; // 榜单
			public TextView tv_title; // 动态标题
			public TextView tv_username; // 用户昵称
			public TextView tv_time; // 时间
			public TextView tv_content; // 文本内容
			public LinearLayout layout_tupian; // 图片LinearLayout
			public TextView tv_commont_cnt; // 回复数
			public View view_line; // 分割线

		}

		public class myHolder_zt {
			public TextView tv_title; // 动态标题
			public TextView tv_content; // 文本内容
			public ImageView img_pic; // 图片
			public TextView tv_commont_cnt; // 回复数
			public ImageView img_operation; // 操作button

		}
		/**
		 * Holder fields are replaced on each getView call with the holder of the row being bound.
		 */
		private myHolder holder = new myHolder();
		private myHolder_zt holder_zt = new myHolder_zt();
		private LayoutInflater _mInflater;

		public DongTaiAdapter() {
			_mInflater = LayoutInflater
					.from(Activity_ZhuanTi_OuZhouBei.this);
			context = Activity_ZhuanTi_OuZhouBei.this;
		}

		private Context context;

		@Override
		public int getCount() {
			return dongtaiInfoVec.size();
		}

		/**
		 * getItem returns the position, not the DongTaiInfo; callers use dongtaiInfoVec for the
		 * model.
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
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// A recycled convertView comes from a row of the same type, so its tag is the holder
			// class that type created.
			final int type = getItemViewType(position);

			if (convertView == null)
			{
				switch (type)
				{
				case 1:
					convertView = _mInflater.inflate(R.layout.item_dongtai, null);
					holder = new myHolder();
					holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);// 用户名
					holder.img_is_top = (ImageView) convertView.findViewById(R.id.img_is_top);// 是否置顶
					holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
					holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);// 标题
					holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);// 内容
					holder.layout_tupian = (LinearLayout) convertView.findViewById(R.id.layout_tupian);// 图片布局
					holder.tv_commont_cnt = (TextView) convertView.findViewById(R.id.tv_commont_cnt);// 评论数
					holder.img_operation = (ImageView) convertView.findViewById(R.id.img_operation);
					holder.img_uservip = (ImageView) convertView.findViewById(R.id.img_uservip);
					holder.img_toutiao = (ImageView) convertView.findViewById(R.id.img_toutiao);
					holder.tv_bangdan = (TextView) convertView.findViewById(R.id.tv_bangdan);

					convertView.setTag(holder);
					break;
				case 2:
					convertView = _mInflater.inflate(R.layout.item_dongtai_zhuanti, null);
					holder_zt = new myHolder_zt();
					holder_zt.img_pic = (ImageView) convertView.findViewById(R.id.img_pic);
					holder_zt.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
					holder_zt.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
					holder_zt.tv_commont_cnt = (TextView) convertView.findViewById(R.id.tv_commont_cnt);
					holder_zt.img_operation = (ImageView) convertView.findViewById(R.id.img_operation);

					convertView.setTag(holder_zt);
					break;
				}

			} else
			{
				switch (type)
				{
				case 1:
					holder = (myHolder) convertView.getTag();
					break;
				case 2:
					holder_zt = (myHolder_zt) convertView.getTag();
					break;
				}
			}

			final DongTaiInfo model = dongtaiInfoVec.get(position);

			switch (type)
			{
			case 1:
				// The avatar view is looked up on each bind rather than kept in the holder.
				final ImageView img_userhead = (ImageView) convertView.findViewById(R.id.img_userhead);
				Picasso.with(context)
						.load(model.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform()).into(img_userhead);
				holder.img_uservip.setVisibility(View.GONE);
				// Logged out, a tap opens login. Logged in, the viewer's own id sends the
				// "com.jalvevik.dszuqiu.gerenzhuye" broadcast, id 19740 opens
				// Activity_ZhuanTi_GuanFang, and ids other than the viewer's and the two listed
				// ones open Activity_YongHuZhuYe.
				img_userhead.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (token != null && !token.equals(""))
						{
							if (model.user_id == sp.getInt("user_id", 0))
							{
								Intent intent = new Intent();
								intent.setAction("com.jalvevik.dszuqiu.gerenzhuye");
								sendBroadcast(intent);
							} else if (model.user_id == 19740)
							{
								Intent intent = new Intent();
								intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_ZhuanTi_GuanFang.class);
								intent.putExtra("user_id", model.user_id);
								startActivity(intent);
							} else if (model.user_id == 55330)
							{
								
							} else
							{
								Intent intent = new Intent();
								intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_YongHuZhuYe.class);
								intent.putExtra("userid", model.user_id);
								startActivity(intent);
							}
						} else
						{
							Intent intent = new Intent();
							intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_Login.class);
							intent.putExtra("from", "Activity_Main");
							startActivity(intent);
						}
					}
				});
				holder.img_toutiao.setVisibility(View.GONE);
				holder.img_operation.setVisibility(View.GONE);
				// Posts from user id 19740 get yinglilv_zheng as name color and all others
				// yinglilv_fu.
				if (model.user_id == 19740)
					holder.tv_username.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				else
					holder.tv_username.setTextColor(getResources().getColor(R.color.yinglilv_fu));
				holder.tv_username.setText(model.username);

				holder.tv_bangdan.setVisibility(View.GONE);
				// add_time is compared with today in "yyyy/MM/dd HH:mm:ss" form: a post from today
				// shows characters 11 to 15 (HH:mm), older ones characters 5 to 9 (MM/dd).
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				String todayDate = sdf.format(new Date());
				String show_time;
				if (todayDate.substring(0, 10).equals(model.add_time.substring(0, 10)))
				{
					show_time = model.add_time.substring(11, 16);
				} else
				{
					show_time = model.add_time.substring(5, 10);
				}
				holder.tv_time.setText(show_time);
				holder.img_is_top.setVisibility(View.GONE);
				holder.tv_commont_cnt.setText(model.comment_cnt + "");
				LinearLayout layout_zhuanfapinglun = (LinearLayout) convertView.findViewById(R.id.layout_zhuanfapinglun);
				final LinearLayout layout_zhuanfajingcai = (LinearLayout) convertView.findViewById(R.id.layout_zhuanfajingcai);// 竞猜的布局
				// A post that forwards a prediction shows a prediction block and race block
				// instead of title, pictures and text. The reason line shows only when it is
				// non-empty and the prediction is unlocked.
				if (model.sync_type.equals("jingcai"))
				{
					layout_zhuanfajingcai.setVisibility(View.VISIBLE);
					layout_zhuanfapinglun.setVisibility(View.GONE);
					holder.layout_tupian.setVisibility(View.GONE);

					layout_zhuanfajingcai.removeAllViewsInLayout();

					layout_zhuanfajingcai.removeAllViewsInLayout();
					holder.tv_title.setVisibility(View.GONE);
					if (model.jingcaiInfo.reason.equals(""))
						holder.tv_content.setVisibility(View.GONE);
					else
					{
						if (model.jingcaiInfo.can_view_jingcai == 1)
						{
							holder.tv_content.setVisibility(View.VISIBLE);
							holder.tv_content.setText(model.jingcaiInfo.reason);
						} else
						{
							holder.tv_content.setVisibility(View.GONE);
						}
					}
					// A cached block is reused. Its old parent is the block container of another
					// recycled row, so that container is emptied to free the block before it is
					// added here.
					if (dongtaiHashMap_ouzhoubei.containsKey(model.id))
					{
						View view = dongtaiHashMap_ouzhoubei.get(model.id);
						ViewGroup temp = (ViewGroup) view.getParent();
						if (temp != null)
						{
							temp.removeAllViews();
						}
						layout_zhuanfajingcai.addView(view);
					} else
					{
						// The block is built once: prediction header, type, result, fee and
						// content, then a race view chosen by match state. It is cached under the
						// post id at the end.
						LinearLayout layout_jingcai = new LinearLayout(Activity_ZhuanTi_OuZhouBei.this);
						layout_jingcai.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						layout_jingcai.setOrientation(LinearLayout.VERTICAL);

						View view_jingcaiInfo = _mInflater.inflate(R.layout.item_dongtai_jingcai, null);// 竞猜的布局,比赛标题

						TextView tv_tag = (TextView) view_jingcaiInfo.findViewById(R.id.tv_tag);
						ImageView img_type = (ImageView) view_jingcaiInfo.findViewById(R.id.img_type);
						TextView tv_type = (TextView) view_jingcaiInfo.findViewById(R.id.tv_type);
						TextView tv_jieguo = (TextView) view_jingcaiInfo.findViewById(R.id.tv_jieguo);
						TextView tv_shoufei = (TextView) view_jingcaiInfo.findViewById(R.id.tv_shoufei);
						TextView tv_neirong = (TextView) view_jingcaiInfo.findViewById(R.id.tv_neirong);

						// The header always uses the plain league and team names and the first 16
						// characters of raceTime, whatever choise_name says.
						tv_tag.setText(model.jingcaiInfo.leagueName + " - "
								+ model.jingcaiInfo.hostName + " v "
								+ model.jingcaiInfo.guestName + " - "
								+ model.jingcaiInfo.raceTime.subSequence(0, 16));
						// Each of the eight type codes maps to a period (full or half match), a
						// market label, the staked amount and a matching icon; an unknown type
						// leaves the layout's text and icon.
						if (model.jingcaiInfo.type.equals("rangfen"))
						{
							tv_type.setText("类型：全场 - 让球 ("+model.jingcaiInfo.yazhu_coin+"积分)");
							img_type.setImageResource(R.drawable.jingcai_type_rangfen);
						} else if (model.jingcaiInfo.type.equals("daxiao"))
						{
							tv_type.setText("类型：全场 - 大小球 ("+model.jingcaiInfo.yazhu_coin+"积分)");
							img_type.setImageResource(R.drawable.jingcai_type_daxiao);
						} else if (model.jingcaiInfo.type.equals("corner"))
						{
							tv_type.setText("类型：全场 - 角球 ("+model.jingcaiInfo.yazhu_coin+"积分)");
							img_type.setImageResource(R.drawable.jingcai_type_corner);
						} else if (model.jingcaiInfo.type.equals("win_lose"))
						{
							tv_type.setText("类型：全场 - 胜平负 ("+model.jingcaiInfo.yazhu_coin+"积分)");
							img_type.setImageResource(R.drawable.jingcai_type_spf);
						} else if (model.jingcaiInfo.type.equals("half_rangfen"))
						{
							tv_type.setText("类型：半场 - 让球 ("+model.jingcaiInfo.yazhu_coin+"积分)");
							img_type.setImageResource(R.drawable.jingcai_type_rangfen);
						} else if (model.jingcaiInfo.type.equals("half_daxiao"))
						{
							tv_type.setText("类型：半场 - 大小球 ("+model.jingcaiInfo.yazhu_coin+"积分)");
							img_type.setImageResource(R.drawable.jingcai_type_daxiao);
						} else if (model.jingcaiInfo.type.equals("half_corner"))
						{
							tv_type.setText("类型：半场 - 角球 ("+model.jingcaiInfo.yazhu_coin+"积分)");
							img_type.setImageResource(R.drawable.jingcai_type_corner);
						} else if (model.jingcaiInfo.type.equals("half_win_lose"))
						{
							tv_type.setText("类型：半场 - 胜平负 ("+model.jingcaiInfo.yazhu_coin+"积分)");
							img_type.setImageResource(R.drawable.jingcai_type_spf);
						}

						// Result codes: "-100" shows nothing, "-50" cancel, "-10" lose, "-5" half
						// lose, "0" push, "5" half win, "10" win, each with its own background;
						// other codes leave the layout's default.
						if (model.jingcaiInfo.jieguo.equals("-100"))
						{
							tv_jieguo.setText("");
							tv_jieguo.setBackgroundDrawable(null);
						} else if (model.jingcaiInfo.jieguo.equals("-50"))
						{
							tv_jieguo.setText("取消");
							tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
						} else if (model.jingcaiInfo.jieguo.equals("-10"))
						{
							tv_jieguo.setText("输");
							tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
						} else if (model.jingcaiInfo.jieguo.equals("-5"))
						{
							tv_jieguo.setText("输半");
							tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
						} else if (model.jingcaiInfo.jieguo.equals("0"))
						{
							tv_jieguo.setText("走");
							tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
						} else if (model.jingcaiInfo.jieguo.equals("5"))
						{
							tv_jieguo.setText("赢半");
							tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
						} else if (model.jingcaiInfo.jieguo.equals("10"))
						{
							tv_jieguo.setText("赢");
							tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
						}

						// A fee line appears only for paid predictions, with the coin count in
						// red.
						if (model.jingcaiInfo.shoufei_coin == 0)
						{
							tv_shoufei.setVisibility(View.GONE);
						} else
						{
							tv_shoufei.setVisibility(View.VISIBLE);
							tv_shoufei.setText(Html.fromHtml("收费：<font color='#E45050'>"
									+ model.jingcaiInfo.shoufei_coin + "球币</font>"));
						}

						// peilv_all holds odds split on "|". Two-way markets use index 0 for "gt"
						// and 1 for "lt"; win/lose uses 0, 1 and 2 for "gt", "eq" and "lt". With
						// "1.90|1.95" and yazhu "lt" on daxiao the content reads "小于 <pankou>
						// (1.95)".
						String[] peilvArr = model.jingcaiInfo.peilv_all.split("\\|");
						String content = "";
						if (model.jingcaiInfo.can_view_jingcai == 1)
						{
							if (model.jingcaiInfo.type.equals("rangfen") || model.jingcaiInfo.type.equals("half_rangfen"))
							{
								if (model.jingcaiInfo.yazhu.equals("gt"))
								{
									content = "主队 " + model.jingcaiInfo.pankou + " ("
											+ peilvArr[0] + ")";
								} else if (model.jingcaiInfo.yazhu.equals("lt"))
								{
									content = "客队 " + MarketUtils.CheckPankou(model.jingcaiInfo.pankou)
											+ " (" + peilvArr[1] + ")";
								}
							} else if (model.jingcaiInfo.type.equals("daxiao")
									|| model.jingcaiInfo.type.equals("half_daxiao"))
							{
								if (model.jingcaiInfo.yazhu.equals("gt"))
								{
									content = "大于 " + model.jingcaiInfo.pankou + " ("
											+ peilvArr[0] + ")";
								} else if (model.jingcaiInfo.yazhu.equals("lt"))
								{
									content = "小于 " + model.jingcaiInfo.pankou + " ("
											+ peilvArr[1] + ")";
								}
							} else if (model.jingcaiInfo.type.equals("corner")
									|| model.jingcaiInfo.type.equals("half_corner"))
							{
								if (model.jingcaiInfo.yazhu.equals("gt"))
								{
									content = "高于 " + model.jingcaiInfo.pankou + " ("
											+ peilvArr[0] + ")";
								} else if (model.jingcaiInfo.yazhu.equals("lt"))
								{
									content = "低于 " + model.jingcaiInfo.pankou + " ("
											+ peilvArr[1] + ")";
								}
							} else if (model.jingcaiInfo.type.equals("win_lose"))
							{
								if (model.jingcaiInfo.yazhu.equals("gt"))
								{
									content = "全场主胜 (" + peilvArr[0] + ")";
								} else if (model.jingcaiInfo.yazhu.equals("eq"))
								{
									content = "全场平局 (" + peilvArr[1] + ")";
								} else if (model.jingcaiInfo.yazhu.equals("lt"))
								{
									content = "全场客胜 (" + peilvArr[2] + ")";
								}
							} else if (model.jingcaiInfo.type.equals("half_win_lose"))
							{
								if (model.jingcaiInfo.yazhu.equals("gt"))
								{
									content = "半场主胜 (" + peilvArr[0] + ")";
								} else if (model.jingcaiInfo.yazhu.equals("eq"))
								{
									content = "半场平局 (" + peilvArr[1] + ")";
								} else if (model.jingcaiInfo.yazhu.equals("lt"))
								{
									content = "半场客胜 (" + peilvArr[2] + ")";
								}
							}

							tv_neirong.setText("内容：" + content);
						} else
						{
							// Locked paid predictions show only the pay prompt instead of the
							// pick.
							tv_neirong.setText("内容：需支付球币查看");
						}

						// Same decision tree as the predictions list click, except names and race
						// time come from the post's diaryInfo. Buying passes model.jingcaiInfo,
						// whose id message 600 matches to unlock this post and drop its cached
						// block.
						view_jingcaiInfo.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								if (model.jingcaiInfo.shoufei_coin == 0)
								{
									Intent intent = new Intent();
									intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_JingCaiDetail.class);
									if (sp.getInt("choise_name", 1) == 1)
									{
										intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.standard_name);
										intent.putExtra("hostName", model.diaryInfo.hostTeam.st_name);
										intent.putExtra("guestName", model.diaryInfo.guestTeam.st_name);
									} else if (sp.getInt("choise_name", 1) == 2)
									{
										intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
										intent.putExtra("hostName", model.diaryInfo.hostTeam.name);
										intent.putExtra("guestName", model.diaryInfo.guestTeam.name);
									} else if (sp.getInt("choise_name", 1) == 3)
									{
										intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.sb_name);
										intent.putExtra("hostName", model.diaryInfo.hostTeam.sb_name);
										intent.putExtra("guestName", model.diaryInfo.guestTeam.sb_name);
									}
									intent.putExtra("racetime", model.diaryInfo.race_time.substring(0, 16));
									intent.putExtra("from", "canturn");
									Bundle bundle = new Bundle();
									bundle.putSerializable("jingcaiInfo", model.jingcaiInfo);
									intent.putExtras(bundle);
									startActivity(intent);
								} else
								{
									if (model.jingcaiInfo.can_view_jingcai == 1)
									{
										Intent intent = new Intent();
										intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_JingCaiDetail.class);
										if (sp.getInt("choise_name", 1) == 1)
										{
											intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.standard_name);
											intent.putExtra("hostName", model.diaryInfo.hostTeam.st_name);
											intent.putExtra("guestName", model.diaryInfo.guestTeam.st_name);
										} else if (sp.getInt("choise_name", 1) == 2)
										{
											intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
											intent.putExtra("hostName", model.diaryInfo.hostTeam.name);
											intent.putExtra("guestName", model.diaryInfo.guestTeam.name);
										} else if (sp.getInt("choise_name", 1) == 3)
										{
											intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.sb_name);
											intent.putExtra("hostName", model.diaryInfo.hostTeam.sb_name);
											intent.putExtra("guestName", model.diaryInfo.guestTeam.sb_name);
										}
										intent.putExtra("racetime", model.diaryInfo.race_time.substring(0, 16));
										intent.putExtra("from", "canturn");
										Bundle bundle = new Bundle();
										bundle.putSerializable("jingcaiInfo", model.jingcaiInfo);
										intent.putExtras(bundle);
										startActivity(intent);
									} else
									{

										if (sp.getString("mobile", "").equals(""))
										{
											// Accounts whose stored email contains
											// "@mail.example" bind through
											// Activity_BindAccount_1. All others bind through
											// Activity_BindPhone. Both screens get type 1.
											if(sp.getString("email", "").indexOf("@mail.example")>=0)
											{
												Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_OuZhouBei.this);
												builder.setCannel(true);
												builder.setMessage("购买竞猜需先绑定手机");
												builder.setNegativeButton("取消",
														new DialogInterface.OnClickListener()
														{
															public void onClick(DialogInterface dialog, int which)
															{
																dialog.dismiss();
															}
														});
												builder.setPositiveButton("确定",
														new DialogInterface.OnClickListener()
														{
															@Override
															public void onClick(DialogInterface dialog, int which)
															{
																Intent intent = new Intent();
																intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_BindAccount_1.class);
																intent.putExtra("type", 1);
																startActivity(intent);
																dialog.dismiss();
															}
														});
												builder.create().show();
											}else{
												Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_OuZhouBei.this);
												builder.setCannel(true);
												builder.setMessage("购买竞猜需先绑定手机");
												builder.setNegativeButton("取消",
														new DialogInterface.OnClickListener()
														{
															public void onClick(DialogInterface dialog, int which)
															{
																dialog.dismiss();
															}
														});
												builder.setPositiveButton("确定",
														new DialogInterface.OnClickListener()
														{
															@Override
															public void onClick(DialogInterface dialog, int which)
															{
																Intent intent = new Intent();
																intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_BindPhone.class);
																intent.putExtra("type", 1);
																startActivity(intent);
																dialog.dismiss();
															}
														});
												builder.create().show();
											}
										} else
										{
											Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_OuZhouBei.this);
											builder.setCannel(true);
											builder.setMessage("您需要支付" + model.jingcaiInfo.shoufei_coin + "球币");
											builder.setNegativeButton("取消",
													new DialogInterface.OnClickListener()
													{
														public void onClick(DialogInterface dialog, int which)
														{
															dialog.dismiss();
														}
													});
											builder.setPositiveButton("确定",
													new DialogInterface.OnClickListener()
													{
														@Override
														public void onClick(DialogInterface dialog, int which)
														{
															BuyJingCai(model.jingcaiInfo);
															dialog.dismiss();
														}
													});
											builder.create().show();
										}
									}
								}
							}
						});
						layout_jingcai.addView(view_jingcaiInfo);

						View view;
						// status_num -1 marks a deleted race; only league short name, team names
						// by choise_name and characters 5 to 9 of race_time are shown.
						if (model.diaryInfo.status_num == -1)
						{
							view = _mInflater.inflate(R.layout.item_dongtai_race_wuxiao, null);// 比赛内容，已删除

							TextView tv_content = (TextView) view.findViewById(R.id.tv_content);

							String leagueName = model.diaryInfo.leaguesInfo.short_name;
							String hostName = "", guestName = "", time = "";
							if (sp.getInt("choise_name", 1) == 1)
							{
								hostName = model.diaryInfo.hostTeam.st_name;
								guestName = model.diaryInfo.guestTeam.st_name;
							} else if (sp.getInt("choise_name", 1) == 2)
							{
								hostName = model.diaryInfo.hostTeam.name;
								guestName = model.diaryInfo.guestTeam.name;
							} else if (sp.getInt("choise_name", 1) == 3)
							{
								hostName = model.diaryInfo.hostTeam.sb_name;
								guestName = model.diaryInfo.guestTeam.sb_name;
							}
							time = model.diaryInfo.race_time.substring(5, 10);
							tv_content.setText(leagueName + "  " + hostName + " VS "
									+ guestName + "  " + time);
							layout_jingcai.addView(view);
							layout_zhuanfajingcai.addView(layout_jingcai);
						} else
						{

							// Finished race ("全"): final score, corners and cards come from
							// race_end, with the league header of the shared layout hidden.
							if (model.diaryInfo.status.equals("全"))
							{
								view = _mInflater.inflate(R.layout.item_dongtai_race_yjjs, null);// 比赛内容，已结束
								// 联赛的标题，因为布局中用的公用的布局，所以以下布局元素是否需要显示都需要自己判断
								LinearLayout layout_leagueName = (LinearLayout) view.findViewById(R.id.layout_leagueName);
			
								TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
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
								TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
								RelativeLayout layout_shijianzhou = (RelativeLayout) view.findViewById(R.id.layout_shijianzhou);
								TextView tv_hp = (TextView) view.findViewById(R.id.tv_hp);
								TextView tv_gp = (TextView) view.findViewById(R.id.tv_gp);

								layout_leagueName.setVisibility(View.GONE);
								tv_status.setText(model.diaryInfo.status);
								tv_hg.setText(model.diaryInfo.race_end.host_goal + "");
								tv_gg.setText(model.diaryInfo.race_end.guest_goal + "");
								tv_hc.setText(model.diaryInfo.race_end.host_corner + "");
								tv_gc.setText(model.diaryInfo.race_end.guest_corner + "");
								if (sp.getInt("choise_name", 1) == 1)
								{
									tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.st_name));
									tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.st_name));
									tv_gn.setTag(model.diaryInfo.leaguesInfo.standard_name);

								} else if (sp.getInt("choise_name", 1) == 2)
								{
									tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.name));
									tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.name));
									tv_gn.setTag(model.diaryInfo.leaguesInfo.name);

								} else if (sp.getInt("choise_name", 1) == 3)
								{
									tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.sb_name));
									tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.sb_name));
									tv_gn.setTag(model.diaryInfo.leaguesInfo.sb_name);

								}
								// tv_hn carries the race id and tv_gn the league name as view
								// tags.
								tv_hn.setTag(model.diaryInfo.id);

								// Rank brackets appear only when both ranks are positive, e.g.
								// "[3]" and "[12]".
								if (model.diaryInfo.host_pm > 0 && model.diaryInfo.guest_pm > 0)
								{
									tv_hp.setVisibility(View.VISIBLE);
									tv_gp.setVisibility(View.VISIBLE);
									tv_hp.setText("[" + model.diaryInfo.host_pm + "]");
									tv_gp.setText("[" + model.diaryInfo.guest_pm + "]");
								} else
								{
									tv_hp.setVisibility(View.GONE);
									tv_gp.setVisibility(View.GONE);
								}

								// Each card counter shows only when it is above zero.
								if (model.diaryInfo.race_end.host_yellowcard > 0)
								{
									tv_hy.setVisibility(View.VISIBLE);
									tv_hy.setText(model.diaryInfo.race_end.host_yellowcard + "");
								} else
								{
									tv_hy.setVisibility(View.GONE);
								}

								if (model.diaryInfo.race_end.host_redcard > 0)
								{
									tv_hr.setVisibility(View.VISIBLE);
									tv_hr.setText(model.diaryInfo.race_end.host_redcard + "");
								} else
								{
									tv_hr.setVisibility(View.GONE);
								}

								if (model.diaryInfo.race_end.guest_yellowcard > 0)
								{
									tv_gy.setVisibility(View.VISIBLE);
									tv_gy.setText(model.diaryInfo.race_end.guest_yellowcard + "");
								} else
								{
									tv_gy.setVisibility(View.GONE);
								}

								if (model.diaryInfo.race_end.guest_redcard > 0)
								{
									tv_gr.setVisibility(View.VISIBLE);
									tv_gr.setText(model.diaryInfo.race_end.guest_redcard + "");
								} else
								{
									tv_gr.setVisibility(View.GONE);
								}

								tv_time.setText(model.diaryInfo.race_time.substring(0, 16));
								// The opening line joins the handicap, total-goals and corner
								// lines, each formatted by MarketUtils, separated by " / ".
								tv_chupan.setText("初： "
										+ MarketUtils.JiSuanPankou_1(model.diaryInfo.rangfen_handicap)
										+ " / "
										+ MarketUtils.JiSuanPankou(model.diaryInfo.daxiao_handicap)
										+ " / "
										+ MarketUtils.JiSuanPankou(model.diaryInfo.corner_handicap));
								if (model.diaryInfo.is_faved == 1)
									img_stat.setImageResource(R.drawable.star_activity);
								else
									img_stat.setImageResource(R.drawable.star_normal);
								// A tap on the star sends Fav when is_faved is 0 and UnFav when it
								// is 1; the result comes back as message 500 or 501.
								img_stat.setOnClickListener(new View.OnClickListener()
								{
									@Override
									public void onClick(View v)
									{
										if (model.diaryInfo.is_faved == 0)
										{
											Fav(model.diaryInfo.id);
										} else if (model.diaryInfo.is_faved == 1)
										{
											UnFav( model.diaryInfo.id);
										}
									}
								});

								// Draws the event timeline of the finished race into its own
								// layout.
								MarketUtils.DrawTimeBase(Activity_ZhuanTi_OuZhouBei.this, layout_shijianzhou, model.diaryInfo.eventsgraphInfo);

								layout_jingcai.addView(view);
								layout_zhuanfajingcai.addView(layout_jingcai);
							} else if (model.diaryInfo.status.equals("未"))
							{
								// Not-started race ("未"): names, ranks, live icon, opening line
								// and a star whose icon depends on focus and is_faved.
								view = _mInflater.inflate(R.layout.item_dongtai_race_jjks, null);// 比赛内容，即将开始
								// 联赛的标题，因为布局中用的公用的布局，所以以下布局元素是否需要显示都需要自己判断
								LinearLayout layout_leagueName = (LinearLayout) view.findViewById(R.id.layout_leagueName);
			
								TextView tv_stat = (TextView) view.findViewById(R.id.tv_stat);
								ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
								TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
								TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
								TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
								TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
								ImageView img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
								TextView tv_hp = (TextView) view.findViewById(R.id.tv_hp);
								TextView tv_gp = (TextView) view.findViewById(R.id.tv_gp);

								layout_leagueName.setVisibility(View.GONE);

								tv_stat.setText(model.diaryInfo.status);
								if (sp.getInt("choise_name", 1) == 1)
								{
									tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.st_name));
									tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.st_name));
									tv_gn.setTag(model.diaryInfo.leaguesInfo.standard_name);

								} else if (sp.getInt("choise_name", 1) == 2)
								{
									tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.name));
									tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.name));
									tv_gn.setTag(model.diaryInfo.leaguesInfo.name);

								} else if (sp.getInt("choise_name", 1) == 3)
								{
									tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.sb_name));
									tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.sb_name));
									tv_gn.setTag(model.diaryInfo.leaguesInfo.sb_name);
									
								}
								tv_hn.setTag(model.diaryInfo.id);

								if (model.diaryInfo.host_pm > 0 && model.diaryInfo.guest_pm > 0)
								{
									tv_hp.setVisibility(View.VISIBLE);
									tv_gp.setVisibility(View.VISIBLE);
									tv_hp.setText("[" + model.diaryInfo.host_pm + "]");
									tv_gp.setText("[" + model.diaryInfo.guest_pm + "]");
								} else
								{
									tv_hp.setVisibility(View.GONE);
									tv_gp.setVisibility(View.GONE);
								}

								if (model.diaryInfo.live == 0)
								{
									img_live_video.setVisibility(View.GONE);
								} else
								{
									img_live_video.setVisibility(View.VISIBLE);
								}

								tv_chupan.setText("初： "
										+ MarketUtils.JiSuanPankou_1(model.diaryInfo.rangfen_handicap)
										+ " / "
										+ MarketUtils.JiSuanPankou(model.diaryInfo.daxiao_handicap)
										+ " / "
										+ MarketUtils.JiSuanPankou(model.diaryInfo.corner_handicap));
								tv_time.setText(model.diaryInfo.race_time.substring(0, 16));
								// A focus of 1 to 5 picks a numbered star, active when favourited
								// and normal otherwise, e.g. focus 3 and is_faved 0 gives
								// star_small_normal_3. Focus 0 uses the plain star; other
								// combinations leave the layout icon.
								if (model.diaryInfo.focus > 0 && model.diaryInfo.is_faved == 1)
								{
									if (model.diaryInfo.focus == 1)
									{
										img_stat.setImageResource(R.drawable.star_small_activity_1);

									} else if (model.diaryInfo.focus == 2)
									{
										img_stat.setImageResource(R.drawable.star_small_activity_2);

									} else if (model.diaryInfo.focus == 3)
									{
										img_stat.setImageResource(R.drawable.star_small_activity_3);

									} else if (model.diaryInfo.focus == 4)
									{
										img_stat.setImageResource(R.drawable.star_small_activity_4);

									} else if (model.diaryInfo.focus == 5)
									{
										img_stat.setImageResource(R.drawable.star_small_activity_5);

									}
								} else if (model.diaryInfo.focus > 0 && model.diaryInfo.is_faved == 0)
								{
									if (model.diaryInfo.focus == 1)
									{
										img_stat.setImageResource(R.drawable.star_small_normal_1);

									} else if (model.diaryInfo.focus == 2)
									{
										img_stat.setImageResource(R.drawable.star_small_normal_2);

									} else if (model.diaryInfo.focus == 3)
									{
										img_stat.setImageResource(R.drawable.star_small_normal_3);

									} else if (model.diaryInfo.focus == 4)
									{
										img_stat.setImageResource(R.drawable.star_small_normal_4);

									} else if (model.diaryInfo.focus == 5)
									{
										img_stat.setImageResource(R.drawable.star_small_normal_5);

									}
								} else if (model.diaryInfo.focus == 0 && model.diaryInfo.is_faved == 1)
								{
									img_stat.setImageResource(R.drawable.star_activity);
								} else if (model.diaryInfo.focus == 0 && model.diaryInfo.is_faved == 0)
								{
									img_stat.setImageResource(R.drawable.star_normal);
								}
								img_stat.setOnClickListener(new View.OnClickListener()
								{
									@Override
									public void onClick(View v)
									{
										// Logged out, the star opens a dialog whose positive
										// button starts login; logged in, it toggles the
										// favourite.
										if (token != null && !token.equals(""))
										{
											if (model.diaryInfo.is_faved == 0)
											{
												Fav( model.diaryInfo.id);
											} else if (model.diaryInfo.is_faved == 1)
											{
												UnFav( model.diaryInfo.id);
											}
										} else
										{
											Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_OuZhouBei.this);
											builder.setCannel(true);
											builder.setMessage("登录后才能添加关注的比赛");
											builder.setNegativeButton("取消",
													new DialogInterface.OnClickListener()
													{
														public void onClick(DialogInterface dialog, int which)
														{
															dialog.dismiss();
														}
													});
											builder.setPositiveButton("登录",
													new DialogInterface.OnClickListener()
													{
														@Override
														public void onClick(DialogInterface dialog, int which)
														{
															Intent intent = new Intent();
															intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_Login.class);
															intent.putExtra("from", "Activity_Main");
															startActivity(intent);
															dialog.dismiss();
														}
													});
											builder.create().show();
										}
									}
								});

								layout_jingcai.addView(view);
								layout_zhuanfajingcai.addView(layout_jingcai);
							} else
							{
								// Any other status is treated as in progress, with live score,
								// corners and cards from race_data.
								view = _mInflater.inflate(R.layout.item_dongtai_race_zzjx, null);// 比赛内容，正在进行
								// 联赛的标题，因为布局中用的公用的布局，所以以下布局元素是否需要显示都需要自己判断
								LinearLayout layout_leagueName = (LinearLayout) view.findViewById(R.id.layout_leagueName);
			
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
								ImageView img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
								TextView tv_hp = (TextView) view.findViewById(R.id.tv_hp);
								TextView tv_gp = (TextView) view.findViewById(R.id.tv_gp);
								RelativeLayout layout_shijianzhou = (RelativeLayout) view.findViewById(R.id.layout_shijianzhou);

								layout_leagueName.setVisibility(View.GONE);
								// Status "半" is shown as is; any other status gets a minute mark,
								// e.g. "67" becomes "67'".
								if (model.diaryInfo.status.equals("半"))
								{
									tv_time.setText(model.diaryInfo.status);
								} else
								{
									tv_time.setText(model.diaryInfo.status + "'");
								}
								if (model.diaryInfo.live == 0)
								{
									img_live_video.setVisibility(View.GONE);
								} else
								{
									img_live_video.setVisibility(View.VISIBLE);
								}

								if (sp.getInt("choise_name", 1) == 1)
								{
									tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.st_name));
									tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.st_name));
									tv_gn.setTag(model.diaryInfo.leaguesInfo.standard_name);

								} else if (sp.getInt("choise_name", 1) == 2)
								{
									tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.name));
									tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.name));
									tv_gn.setTag(model.diaryInfo.leaguesInfo.name);

								} else if (sp.getInt("choise_name", 1) == 3)
								{
									tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.sb_name));
									tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.sb_name));
									tv_gn.setTag(model.diaryInfo.leaguesInfo.sb_name);

								}
								tv_hn.setTag(model.diaryInfo.id);

								if (model.diaryInfo.host_pm > 0 && model.diaryInfo.guest_pm > 0)
								{
									tv_hp.setVisibility(View.VISIBLE);
									tv_gp.setVisibility(View.VISIBLE);
									tv_hp.setText("[" + model.diaryInfo.host_pm + "]");
									tv_gp.setText("[" + model.diaryInfo.guest_pm + "]");
								} else
								{
									tv_hp.setVisibility(View.GONE);
									tv_gp.setVisibility(View.GONE);
								}
								tv_hg.setText(model.diaryInfo.race_data.host_goal + "");
								tv_gg.setText(model.diaryInfo.race_data.guest_goal + "");
								tv_hc.setText(model.diaryInfo.race_data.host_corner + "");
								tv_gc.setText(model.diaryInfo.race_data.guest_corner + "");

								if (model.diaryInfo.race_data.host_redcard > 0)
								{
									tv_hr.setVisibility(View.VISIBLE);
									tv_hr.setText(model.diaryInfo.race_data.host_redcard + "");
								} else
								{
									tv_hr.setVisibility(View.GONE);
								}

								if (model.diaryInfo.race_data.host_yellowcard > 0)
								{
									tv_hy.setVisibility(View.VISIBLE);
									tv_hy.setText(model.diaryInfo.race_data.host_yellowcard + "");
								} else
								{
									tv_hy.setVisibility(View.GONE);
								}

								if (model.diaryInfo.race_data.guest_redcard > 0)
								{
									tv_gr.setVisibility(View.VISIBLE);
									tv_gr.setText(model.diaryInfo.race_data.guest_redcard + "");
								} else
								{
									tv_gr.setVisibility(View.GONE);
								}

								if (model.diaryInfo.race_data.guest_yellowcard > 0)
								{
									tv_gy.setVisibility(View.VISIBLE);
									tv_gy.setText(model.diaryInfo.race_data.guest_yellowcard + "");
								} else
								{
									tv_gy.setVisibility(View.GONE);
								}

								tv_chupan.setText("初： "
										+ MarketUtils.JiSuanPankou_1(model.diaryInfo.rangfen_handicap)
										+ " / "
										+ MarketUtils.JiSuanPankou(model.diaryInfo.daxiao_handicap)
										+ " / "
										+ MarketUtils.JiSuanPankou(model.diaryInfo.corner_handicap));
								tv_live.setText(model.diaryInfo.race_time.substring(0, 16));

								tv_live.setTextColor(getResources().getColor(R.color.gray_1));

								if (model.diaryInfo.focus > 0 && model.diaryInfo.is_faved == 1)
								{
									if (model.diaryInfo.focus == 1)
									{
										img_stat.setImageResource(R.drawable.star_small_activity_1);

									} else if (model.diaryInfo.focus == 2)
									{
										img_stat.setImageResource(R.drawable.star_small_activity_2);

									} else if (model.diaryInfo.focus == 3)
									{
										img_stat.setImageResource(R.drawable.star_small_activity_3);

									} else if (model.diaryInfo.focus == 4)
									{
										img_stat.setImageResource(R.drawable.star_small_activity_4);

									} else if (model.diaryInfo.focus == 5)
									{
										img_stat.setImageResource(R.drawable.star_small_activity_5);

									}
								} else if (model.diaryInfo.focus > 0 && model.diaryInfo.is_faved == 0)
								{
									if (model.diaryInfo.focus == 1)
									{
										img_stat.setImageResource(R.drawable.star_small_normal_1);

									} else if (model.diaryInfo.focus == 2)
									{
										img_stat.setImageResource(R.drawable.star_small_normal_2);

									} else if (model.diaryInfo.focus == 3)
									{
										img_stat.setImageResource(R.drawable.star_small_normal_3);

									} else if (model.diaryInfo.focus == 4)
									{
										img_stat.setImageResource(R.drawable.star_small_normal_4);

									} else if (model.diaryInfo.focus == 5)
									{
										img_stat.setImageResource(R.drawable.star_small_normal_5);

									}
								} else if (model.diaryInfo.focus == 0 && model.diaryInfo.is_faved == 1)
								{
									img_stat.setImageResource(R.drawable.star_activity);
								} else if (model.diaryInfo.focus == 0 && model.diaryInfo.is_faved == 0)
								{
									img_stat.setImageResource(R.drawable.star_normal);
								}
								img_stat.setOnClickListener(new View.OnClickListener()
								{
									@Override
									public void onClick(View v)
									{
										if (token != null && !token.equals(""))
										{
											if (model.diaryInfo.is_faved == 0)
											{
												Fav( model.diaryInfo.id);
											} else if (model.diaryInfo.is_faved == 1)
											{
												UnFav(model.diaryInfo.id);
											}
										} else
										{
											Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_OuZhouBei.this);
											builder.setCannel(true);
											builder.setMessage("登录后才能添加关注的比赛");
											builder.setNegativeButton("取消",
													new DialogInterface.OnClickListener()
													{
														public void onClick(DialogInterface dialog, int which)
														{
															dialog.dismiss();
														}
													});
											builder.setPositiveButton("登录",
													new DialogInterface.OnClickListener()
													{
														@Override
														public void onClick(DialogInterface dialog, int which)
														{
															Intent intent = new Intent();
															intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_Login.class);
															intent.putExtra("from", "Activity_Main");
															startActivity(intent);
															dialog.dismiss();
														}
													});
											builder.create().show();
										}

									}
								});
								MarketUtils.DrawTimeBase(Activity_ZhuanTi_OuZhouBei.this, layout_shijianzhou, model.diaryInfo.eventsgraphInfo);
								layout_jingcai.addView(view);
								layout_zhuanfajingcai.addView(layout_jingcai);
							}
						}

						// Tapping the race part shows a toast for a deleted race and otherwise
						// opens race info for diaryInfo.id.
						view.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								if (model.diaryInfo.status_num == -1)
								{
									Toast.makeText(Activity_ZhuanTi_OuZhouBei.this, "该比赛已删除", Toast.LENGTH_SHORT).show();
								} else
								{
									Intent intent = new Intent();
									intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_RaceInfo_New_1.class);
									intent.putExtra("raceid", model.diaryInfo.id);

									if (sp.getInt("choise_name", 1) == 1)
									{
										intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.standard_name);
									} else if (sp.getInt("choise_name", 1) == 2)
										intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
									else if (sp.getInt("choise_name", 1) == 3)
										intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.sb_name);

									startActivity(intent);
								}
							}
						});
						// The finished block is cached under the post id; refresh clears the map
						// and a purchase removes this entry so the block is rebuilt.
						dongtaiHashMap_ouzhoubei.put(model.id, layout_jingcai);
					}
				} else
				{
					// 标题为空时隐藏
					if (model.title.equals(""))
						holder.tv_title.setVisibility(View.GONE);
					else
					{
						holder.tv_title.setVisibility(View.VISIBLE);
						holder.tv_title.setText(Html.fromHtml(model.title));
					}
					if (model.dongtai.equals(""))
						holder.tv_content.setVisibility(View.GONE);
					else
					{
						holder.tv_content.setVisibility(View.VISIBLE);
						// Bodies over 200 characters are cut to the first 200, followed by "..."
						// and a blue underlined link text, then formatted by
						// MarketUtils.FormatString and rendered as HTML.
						if (model.dongtai.length() > 200)
						{
							holder.tv_content.setText(Html.fromHtml(MarketUtils.FormatString(model.dongtai.substring(0, 200) + "..." + "<font color='#2B77F1'><u>全文</u></font>")));
						} else
						{
							holder.tv_content.setText(Html.fromHtml(MarketUtils.FormatString(model.dongtai)));
						}
					}

					layout_zhuanfajingcai.setVisibility(View.GONE);
					layout_zhuanfapinglun.setVisibility(View.GONE);

					// Pictures are laid out by MarketUtils.SetPicture_DongTai after clearing the
					// row's picture layout, which may hold another post's pictures from recycling.
					if (model.pictureVec != null && model.pictureVec.size() > 0)
					{
						holder.layout_tupian.setVisibility(View.VISIBLE);
						holder.layout_tupian.removeAllViewsInLayout();
						MarketUtils.SetPicture_DongTai(ScreenWidth,
								model,
								Activity_ZhuanTi_OuZhouBei.this,
								Activity_ZhuanTi_OuZhouBei.this,
								model.pictureVec,
								holder.layout_tupian);

					} else
					{
						holder.layout_tupian.setVisibility(View.GONE);
					}
				}
				break;
			case 2:

				// Topic rows show the first picture's thumbnail when there is one; otherwise the
				// ImageView keeps whatever it last showed.
				if (model.pictureVec != null && model.pictureVec.size() > 0)
				{
					Picasso.with(context)
							.load(model.pictureVec.get(0).picture_t)
							.fit()
							.placeholder(R.drawable.zhuanti_default)
							.into(holder_zt.img_pic);
				}
				holder_zt.tv_title.setText(model.title);
				holder_zt.tv_content.setText(Html.fromHtml(model.summary));
				holder_zt.tv_commont_cnt.setText(model.comment_cnt + "");
				holder_zt.img_operation.setVisibility(View.GONE);
				break;
			}

			return convertView;
		}

	}

	/**
	 * Schedule adapter over groupVec and childVec. A row's type follows its group label: "已结束" is
	 * 1, "未开始" is 2 and anything else 3, each with its own layout and holder.
	 */
	public class ExpandableAdapter extends BaseExpandableListAdapter
	{
		private final int TYPE_1 = 1;
		private final int TYPE_2 = 2;
		private final int TYPE_3 = 3;
		private LayoutInflater _mInflater;
		private Context context;
		private myHolder_jjks holder_jjks;
		private myHolder_yjjs holder_yjjs;
		private myHolder_zzjx holder_zzjx;

		public ExpandableAdapter()
		{
			context = Activity_ZhuanTi_OuZhouBei.this;
			_mInflater = LayoutInflater.from(Activity_ZhuanTi_OuZhouBei.this);
		}

		@Override
		public int getChildTypeCount()
		{
			// Child types are 1 to 3, all below 4, as the list requires when it recycles by type.
			return 4;
		}

		@Override
		public int getChildType(int groupPosition, int childPosition)
		{
			return groupVec.get(groupPosition).equals("已结束") ? TYPE_1 : (groupVec.get(groupPosition).equals("未开始") ? TYPE_2
					: TYPE_3);
		}

		@Override
		public int getChildrenCount(int groupPosition)
		{
			// Relies on childVec having one list per group at the same index, which
			// initData_saicheng keeps.
			return childVec.get(groupPosition).size();
		}

		@Override
		public Object getChild(int groupPosition, int childPosition)
		{
			return childVec.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition)
		{
			// Child ids are only positions, matching hasStableIds returning false.
			return childPosition;
		}

		public class myHolder_jjks
		{
			//未开始比赛
			public RelativeLayout layout_leagueName;
			public LinearLayout layout_stat;
			public TextView tv_leagueName, tv_time, tv_chupan, tv_jingcai_type,
					tv_gn, tv_hn, tv_comment_count, tv_gp, tv_hp, tv_stat;
			public ImageView img_country, img_stat, img_fenxi, img_live_video;

		}

		public class myHolder_yjjs
		{
			//已结束比赛
			public RelativeLayout layout_leagueName, layout_shijianzhou;
			public LinearLayout layout_stat;
			public TextView tv_leagueName, tv_status, tv_chupan, tv_jingcai_type,
					tv_gn, tv_hn, tv_hg, tv_gg, tv_hc, tv_gc, tv_hr, tv_hy,
					tv_gr, tv_gy, tv_comment_count, tv_time, tv_gp, tv_hp;
			public ImageView img_country, img_stat;
		}

		public class myHolder_zzjx
		{
			//进行中比赛
			public RelativeLayout layout_leagueName, layout_shijianzhou;
			public LinearLayout layout_stat;
			public TextView tv_leagueName, tv_time, tv_chupan, tv_jingcai_type,
					tv_gn, tv_hn, tv_hg, tv_gg, tv_hc, tv_gc, tv_hr, tv_hy,
					tv_gr, tv_gy, tv_comment_count, tv_live, tv_gp, tv_hp;
			public ImageView img_country, img_stat, img_fenxi, img_live_video;

		}
		
		
		/**
		 * Picks the row by group and child index, reuses or creates the holder of its type, and
		 * fills it from the DiaryInfo. The race data source differs by type: race_end for finished
		 * rows and race_data for in-progress rows.
		 */
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			final DiaryInfo model = childVec.get(groupPosition).get(
					childPosition);
			int type = getChildType(groupPosition, childPosition);
			if (convertView == null) {
				switch (type) {
				case 1:
					convertView = _mInflater.inflate(R.layout.item_diary_yjjs_new,
							null);
					holder_yjjs = new myHolder_yjjs();
					
					holder_yjjs.layout_leagueName = (RelativeLayout) convertView.findViewById(R.id.layout_leagueName);
					holder_yjjs.img_country = (ImageView) convertView.findViewById(R.id.img_country);
					holder_yjjs.tv_leagueName = (TextView) convertView.findViewById(R.id.tv_leagueName);
					
					holder_yjjs.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
					holder_yjjs.tv_hg = (TextView) convertView
							.findViewById(R.id.tv_hg);
					holder_yjjs.tv_gg = (TextView) convertView
							.findViewById(R.id.tv_gg);
					holder_yjjs.tv_hc = (TextView) convertView
							.findViewById(R.id.tv_hc);
					holder_yjjs.tv_gc = (TextView) convertView
							.findViewById(R.id.tv_gc);
					holder_yjjs.layout_stat = (LinearLayout) convertView
							.findViewById(R.id.layout_stat);
					holder_yjjs.img_stat = (ImageView) convertView
							.findViewById(R.id.img_stat);
					holder_yjjs.tv_hn = (TextView) convertView
							.findViewById(R.id.tv_hn);
					holder_yjjs.tv_hr = (TextView) convertView
							.findViewById(R.id.tv_hr);
					holder_yjjs.tv_hy = (TextView) convertView
							.findViewById(R.id.tv_hy);
					holder_yjjs.tv_gn = (TextView) convertView
							.findViewById(R.id.tv_gn);
					holder_yjjs.tv_gr = (TextView) convertView
							.findViewById(R.id.tv_gr);
					holder_yjjs.tv_gy = (TextView) convertView
							.findViewById(R.id.tv_gy);
					holder_yjjs.tv_chupan = (TextView) convertView
							.findViewById(R.id.tv_chupan);
					holder_yjjs.tv_time = (TextView) convertView
							.findViewById(R.id.tv_time);
					holder_yjjs.layout_shijianzhou = (RelativeLayout) convertView
							.findViewById(R.id.layout_shijianzhou);
					holder_yjjs.tv_hp = (TextView) convertView
							.findViewById(R.id.tv_hp);
					holder_yjjs.tv_gp = (TextView) convertView
							.findViewById(R.id.tv_gp);
					holder_yjjs.tv_comment_count  = (TextView) convertView
							.findViewById(R.id.tv_comment_count);
					holder_yjjs.tv_jingcai_type = (TextView) convertView
							.findViewById(R.id.tv_jingcai_type);
					convertView.setTag(holder_yjjs);
					break;
				case 2:
					convertView = _mInflater.inflate(R.layout.item_diary_jjks_new, null);
					holder_jjks = new myHolder_jjks();
					
					holder_jjks.layout_leagueName = (RelativeLayout) convertView.findViewById(R.id.layout_leagueName);
					holder_jjks.img_country = (ImageView) convertView.findViewById(R.id.img_country);
					holder_jjks.tv_leagueName = (TextView) convertView.findViewById(R.id.tv_leagueName);
					
					holder_jjks.tv_stat = (TextView) convertView
							.findViewById(R.id.tv_stat);
					holder_jjks.layout_stat = (LinearLayout) convertView
							.findViewById(R.id.layout_stat);
					holder_jjks.img_stat = (ImageView) convertView
							.findViewById(R.id.img_stat);
					holder_jjks.img_live_video = (ImageView) convertView
							.findViewById(R.id.img_live_video);
					holder_jjks.tv_hn = (TextView) convertView
							.findViewById(R.id.tv_hn);
					holder_jjks.tv_gn = (TextView) convertView
							.findViewById(R.id.tv_gn);
					holder_jjks.tv_hp = (TextView) convertView
							.findViewById(R.id.tv_hp);
					holder_jjks.tv_gp = (TextView) convertView
							.findViewById(R.id.tv_gp);
					holder_jjks.tv_chupan = (TextView) convertView
							.findViewById(R.id.tv_chupan);
					holder_jjks.tv_time = (TextView) convertView
							.findViewById(R.id.tv_time);
					holder_jjks.tv_comment_count = (TextView) convertView.findViewById(R.id.tv_comment_count);
					holder_jjks.img_fenxi = (ImageView) convertView.findViewById(R.id.img_fenxi);
					holder_jjks.tv_jingcai_type = (TextView) convertView.findViewById(R.id.tv_jingcai_type);
					convertView.setTag(holder_jjks);
					break;
				case 3:
					convertView = _mInflater
							.inflate(R.layout.item_race_zzjx_new, null);
					holder_zzjx = new myHolder_zzjx();
					
					holder_zzjx.layout_leagueName = (RelativeLayout) convertView.findViewById(R.id.layout_leagueName);
					holder_zzjx.img_country = (ImageView) convertView.findViewById(R.id.img_country);
					holder_zzjx.tv_leagueName = (TextView) convertView.findViewById(R.id.tv_leagueName);
					holder_zzjx.tv_time = (TextView) convertView
							.findViewById(R.id.tv_time);
					holder_zzjx.tv_hg = (TextView) convertView
							.findViewById(R.id.tv_hg);
					holder_zzjx.tv_gg = (TextView) convertView
							.findViewById(R.id.tv_gg);
					holder_zzjx.tv_hc = (TextView) convertView
							.findViewById(R.id.tv_hc);
					holder_zzjx.tv_gc = (TextView) convertView
							.findViewById(R.id.tv_gc);
					holder_zzjx.layout_stat = (LinearLayout) convertView
							.findViewById(R.id.layout_stat);
					holder_zzjx.img_stat = (ImageView) convertView
							.findViewById(R.id.img_stat);
					holder_zzjx.tv_hn = (TextView) convertView
							.findViewById(R.id.tv_hn);
					holder_zzjx.tv_hr = (TextView) convertView
							.findViewById(R.id.tv_hr);
					holder_zzjx.tv_hy = (TextView) convertView
							.findViewById(R.id.tv_hy);
					holder_zzjx.tv_gn = (TextView) convertView
							.findViewById(R.id.tv_gn);
					holder_zzjx.tv_gr = (TextView) convertView
							.findViewById(R.id.tv_gr);
					holder_zzjx.tv_gy = (TextView) convertView
							.findViewById(R.id.tv_gy);
					holder_zzjx.tv_chupan = (TextView) convertView
							.findViewById(R.id.tv_chupan);
					holder_zzjx.tv_live = (TextView) convertView
							.findViewById(R.id.tv_live);
					holder_zzjx.layout_shijianzhou = (RelativeLayout) convertView
							.findViewById(R.id.layout_shijianzhou);
					holder_zzjx.tv_hp = (TextView) convertView
							.findViewById(R.id.tv_hp);
					holder_zzjx.tv_gp = (TextView) convertView
							.findViewById(R.id.tv_gp);
					holder_zzjx.img_live_video = (ImageView) convertView
							.findViewById(R.id.img_live_video);
					holder_zzjx.tv_comment_count = (TextView) convertView.findViewById(R.id.tv_comment_count);
					holder_zzjx.img_fenxi = (ImageView) convertView.findViewById(R.id.img_fenxi);
					holder_zzjx.tv_jingcai_type = (TextView) convertView.findViewById(R.id.tv_jingcai_type);
					convertView.setTag(holder_zzjx);
					break;

				}
			} else {
				switch (type) {

				case 1:
					holder_yjjs = (myHolder_yjjs) convertView.getTag();
					break;
				case 2:
					holder_jjks = (myHolder_jjks) convertView.getTag();
					break;
				case 3:
					holder_zzjx = (myHolder_zzjx) convertView.getTag();
					break;
				}
			}


			switch(type){
			case 1:
				holder_yjjs.layout_leagueName.setVisibility(View.GONE);
				// Comment counts above 9999 are capped in the text, e.g. 12000 shows "9999+".
				if(model.rcn > 9999)
				{
					holder_yjjs.tv_comment_count.setText("9999+");
				}else
				{
					holder_yjjs.tv_comment_count.setText(String.valueOf(model.rcn));
				}
				holder_yjjs.tv_status.setText(model.status);
				holder_yjjs.tv_hg.setText(String.valueOf(model.race_end.host_goal));
				holder_yjjs.tv_gg.setText(String.valueOf(model.race_end.guest_goal));
				holder_yjjs.tv_hc.setText(String.valueOf(model.race_end.host_corner));
				holder_yjjs.tv_gc.setText(String.valueOf(model.race_end.guest_corner));
				if (sp.getInt("choise_name", 1) == 1) {
					holder_yjjs.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.st_name));
					holder_yjjs.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.st_name));
					holder_yjjs.tv_gn.setTag(model.leaguesInfo.standard_name);
				} else if (sp.getInt("choise_name", 1) == 2) {
					holder_yjjs.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name));
					holder_yjjs.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name));
					holder_yjjs.tv_gn.setTag(model.leaguesInfo.name);
				}else if (sp.getInt("choise_name", 1) == 3) {
					holder_yjjs.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.sb_name));
					
					holder_yjjs.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.sb_name));
					holder_yjjs.tv_gn.setTag(model.leaguesInfo.sb_name);
				}
				holder_yjjs.tv_hn.setTag(model.id);
				
				// MarketUtils.FormatJingCaiType builds a label from the three market flags; an
				// empty label hides the view.
				String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c,model.bd_c,model.zc_c,0);
				if(jingcai_type.equals(""))
				{
					holder_yjjs.tv_jingcai_type.setVisibility(View.GONE);
				}else
				{
					holder_yjjs.tv_jingcai_type.setVisibility(View.VISIBLE);
					holder_yjjs.tv_jingcai_type.setText(jingcai_type);
				}
				if(model.host_pm>0&&model.guest_pm>0)
				{
					holder_yjjs.tv_hp.setVisibility(View.VISIBLE);
					holder_yjjs.tv_gp.setVisibility(View.VISIBLE);
					holder_yjjs.tv_hp.setText("["+model.host_pm+"]");
					holder_yjjs.tv_gp.setText("["+model.guest_pm+"]");
				}else
				{
					holder_yjjs.tv_hp.setVisibility(View.GONE);
					holder_yjjs.tv_gp.setVisibility(View.GONE);
				}
				
				if(model.race_end.host_yellowcard > 0)
				{
					holder_yjjs.tv_hy.setVisibility(View.VISIBLE);
					holder_yjjs.tv_hy.setText(String.valueOf(model.race_end.host_yellowcard));
				}else
				{
					holder_yjjs.tv_hy.setVisibility(View.GONE);
				}
				
				
				if(model.race_end.host_redcard > 0)
				{
					holder_yjjs.tv_hr.setVisibility(View.VISIBLE);
					holder_yjjs.tv_hr.setText(String.valueOf(model.race_end.host_redcard));
				}else
				{
					holder_yjjs.tv_hr.setVisibility(View.GONE);
				}
				
				
				if(model.race_end.guest_yellowcard > 0)
				{
					holder_yjjs.tv_gy.setVisibility(View.VISIBLE);
					holder_yjjs.tv_gy.setText(String.valueOf(model.race_end.guest_yellowcard));
				}else
				{
					holder_yjjs.tv_gy.setVisibility(View.GONE);
				}
				
				
				if(model.race_end.guest_redcard > 0)
				{
					holder_yjjs.tv_gr.setVisibility(View.VISIBLE);
					holder_yjjs.tv_gr.setText(String.valueOf(model.race_end.guest_redcard));
				}else
				{
					holder_yjjs.tv_gr.setVisibility(View.GONE);
				}
				
				
				holder_yjjs.tv_time.setText(model.race_time.substring(0, 16));
				holder_yjjs.tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(model.rangfen_handicap) + " / "
						+ MarketUtils.JiSuanPankou(model.daxiao_handicap)+" / " + MarketUtils.JiSuanPankou(model.corner_handicap)
				);
				// The star shows star_activity when favourited and star_normal otherwise; tapping
				// it needs a token like the other row types.
				if (model.is_faved == 1) {
					holder_yjjs.img_stat.setImageResource(R.drawable.star_activity);
				} else {
					holder_yjjs.img_stat.setImageResource(R.drawable.star_normal);
				}

				holder_yjjs.img_stat.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (token != null && !token.equals("")) {
							if (model.is_faved == 0) {
								Fav(model.id);

								
							} else if (model.is_faved == 1) {
								UnFav(model.id);

							}
						} else {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_OuZhouBei.this);
							builder.setCannel(true);
							builder.setMessage("登录后才能添加关注的比赛");
							builder.setNegativeButton("取消",
									new android.content.DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();

										}
									});
							builder.setPositiveButton("登录",
									new android.content.DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = new Intent();
											intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_Login.class);
											intent.putExtra("from",
													"Activity_ZhuanTi_OuZhouBei");
											startActivity(intent);
											dialog.dismiss();

										}
									});
							builder.create().show();

						}

					}
				});

				
				// The timeline slot is cleared, then filled from scheduleHashMap or from a newly
				// drawn view that is cached by race id. A cached view is first detached from the
				// slot of the row it sat in.
				holder_yjjs.layout_shijianzhou.removeAllViewsInLayout();
				// reuse the cached timeline view, detaching it from its previous parent first
				if(scheduleHashMap.containsKey(model.id))
				{
					View view = scheduleHashMap.get(model.id);
					ViewGroup temp = (ViewGroup) view.getParent();
					if (null != temp) {
						temp.removeAllViews();
					}
					
					holder_yjjs.layout_shijianzhou.addView(view);
				}else
				{
					View view =  MarketUtils.DrawTimeBase_1(context, model.eventsgraphInfo);
					holder_yjjs.layout_shijianzhou.addView(view);
					scheduleHashMap.put(model.id, view);
				}
				break;
		case 2:
			// Not-started row: analysis icon only when have_enough_history is non-zero, and the
			// jingcai_type local declared in the first case is reused.
			holder_jjks.layout_leagueName.setVisibility(View.GONE);
			if(model.rcn > 9999)
			{
				holder_jjks.tv_comment_count.setText("9999+");
			}else
			{
				holder_jjks.tv_comment_count.setText(String.valueOf(model.rcn));
			}
			if(model.have_enough_history==0)
			{
				holder_jjks.img_fenxi.setVisibility(View.GONE);
			}else
			{
				holder_jjks.img_fenxi.setVisibility(View.VISIBLE);
			}
			holder_jjks.tv_stat.setText(model.status);
			jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c,model.bd_c,model.zc_c,0);
			if(jingcai_type.equals(""))
			{
				holder_jjks.tv_jingcai_type.setVisibility(View.GONE);
			}else
			{
				holder_jjks.tv_jingcai_type.setVisibility(View.VISIBLE);
				holder_jjks.tv_jingcai_type.setText(jingcai_type);
			}

		

			if (sp.getInt("choise_name", 1) == 1) {
				holder_jjks.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.st_name));
				holder_jjks.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.st_name));

				holder_jjks.tv_gn.setTag(model.leaguesInfo.standard_name);
			} else if (sp.getInt("choise_name", 1) == 2) {
				holder_jjks.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name));
				holder_jjks.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name));

				holder_jjks.tv_gn.setTag(model.leaguesInfo.name);
			} else if (sp.getInt("choise_name", 1) == 3) {
				holder_jjks.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.sb_name));
				holder_jjks.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.sb_name));

				holder_jjks.tv_gn.setTag(model.leaguesInfo.sb_name);
			}
			holder_jjks.tv_hn.setTag(model.id);
			if(model.host_pm>0&&model.guest_pm>0)
			{
				holder_jjks.tv_hp.setVisibility(View.VISIBLE);
				holder_jjks.tv_gp.setVisibility(View.VISIBLE);
				holder_jjks.tv_hp.setText("["+model.host_pm+"]");
				holder_jjks.tv_gp.setText("["+model.guest_pm+"]");
			}else
			{
				holder_jjks.tv_hp.setVisibility(View.GONE);
				holder_jjks.tv_gp.setVisibility(View.GONE);
			}
			
			if (model.live == 0) {
				holder_jjks.img_live_video.setVisibility(View.GONE);

			} else {
				holder_jjks.img_live_video.setVisibility(View.VISIBLE);

			}
			
			holder_jjks.tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(model.rangfen_handicap) + " / "
					+ MarketUtils.JiSuanPankou(model.daxiao_handicap)+" / " + MarketUtils.JiSuanPankou(model.corner_handicap)
			);
			holder_jjks.tv_time.setText(model.race_time.substring(0, 16));
			if (model.is_faved == 1) {
				holder_jjks.img_stat.setImageResource(R.drawable.star_activity);
			} else {
				holder_jjks.img_stat.setImageResource(R.drawable.star_normal);
			}

			holder_jjks.img_stat.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (token != null && !token.equals("")) {
						if (model.is_faved == 0) {
							Fav(model.id);
							
						} else if (model.is_faved == 1) {
							UnFav(model.id);
							
						}
					} else {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_OuZhouBei.this);
						builder.setCannel(true);
						builder.setMessage("登录后才能添加关注的比赛");
						builder.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.dismiss();

									}
								});
						builder.setPositiveButton("登录",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										Intent intent = new Intent();
										intent.setClass(Activity_ZhuanTi_OuZhouBei.this,
												Activity_Login.class);
										intent.putExtra("from",
												"Activity_ZhuanTi_OuZhouBei");
										startActivity(intent);
										dialog.dismiss();

									}
								});
						builder.create().show();

					}

				}
			});
		

			
			
			
			break;
		case 3:
			// In-progress row. Its timeline is drawn again on every bind through
			// MarketUtils.DrawTimeBase, without the cache the finished rows use.
			holder_zzjx.layout_leagueName.setVisibility(View.GONE);
			if(model.rcn > 9999)
			{
				holder_zzjx.tv_comment_count.setText("9999+");
			}else
			{
				holder_zzjx.tv_comment_count.setText(String.valueOf(model.rcn));
			}
			if(model.have_enough_history==0)
			{
				holder_zzjx.img_fenxi.setVisibility(View.GONE);
			}else
			{
				holder_zzjx.img_fenxi.setVisibility(View.VISIBLE);
			}
			jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c,model.bd_c,model.zc_c,0);
			if(jingcai_type.equals(""))
			{
				holder_zzjx.tv_jingcai_type.setVisibility(View.GONE);
			}else
			{
				holder_zzjx.tv_jingcai_type.setVisibility(View.VISIBLE);
				holder_zzjx.tv_jingcai_type.setText(jingcai_type);
			}
			// Status "半" shows as is; others get a minute mark, e.g. "45" shows "45'".
			if (model.status.equals("半")) {
				holder_zzjx.tv_time.setText(model.status);

			} else {
				holder_zzjx.tv_time.setText(model.status + "'");

			}
			if (model.live == 0) {
				holder_zzjx.img_live_video.setVisibility(View.GONE);

			} else {
				holder_zzjx.img_live_video.setVisibility(View.VISIBLE);

			}

		
			if (sp.getInt("choise_name", 1) == 1) {
				holder_zzjx.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.st_name));
				holder_zzjx.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.st_name));

				holder_zzjx.tv_gn.setTag(model.leaguesInfo.standard_name);
			} else if (sp.getInt("choise_name", 1) == 2) {
				holder_zzjx.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name));
				holder_zzjx.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name));

				holder_zzjx.tv_gn.setTag(model.leaguesInfo.name);
			}else if (sp.getInt("choise_name", 1) == 3) {
				holder_zzjx.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.sb_name));
				holder_zzjx.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.sb_name));

				holder_zzjx.tv_gn.setTag(model.leaguesInfo.sb_name);
			}
			holder_zzjx.tv_hn.setTag(model.id);
			if(model.host_pm>0&&model.guest_pm>0)
			{
				holder_zzjx.tv_hp.setVisibility(View.VISIBLE);
				holder_zzjx.tv_gp.setVisibility(View.VISIBLE);
				holder_zzjx.tv_hp.setText("["+model.host_pm+"]");
				holder_zzjx.tv_gp.setText("["+model.guest_pm+"]");
			}else
			{
				holder_zzjx.tv_hp.setVisibility(View.GONE);
				holder_zzjx.tv_gp.setVisibility(View.GONE);
			}
			holder_zzjx.tv_hg.setText(String.valueOf(model.race_data.host_goal));
			holder_zzjx.tv_gg.setText(String.valueOf(model.race_data.guest_goal));
			holder_zzjx.tv_hc.setText(String.valueOf(model.race_data.host_corner));
			holder_zzjx.tv_gc.setText(String.valueOf(model.race_data.guest_corner));

			if(model.race_data.host_redcard>0){
				holder_zzjx.tv_hr.setVisibility(View.VISIBLE);
				holder_zzjx.tv_hr.setText(String.valueOf(model.race_data.host_redcard));
			}else 
			{
				holder_zzjx.tv_hr.setVisibility(View.GONE);
			}
			if(model.race_data.host_yellowcard>0){
				holder_zzjx.tv_hy.setVisibility(View.VISIBLE);
				holder_zzjx.tv_hy.setText(String.valueOf(model.race_data.host_yellowcard));
			}else 
			{
				holder_zzjx.tv_hy.setVisibility(View.GONE);
			}
			
			if(model.race_data.guest_redcard>0){
				holder_zzjx.tv_gr.setVisibility(View.VISIBLE);
				holder_zzjx.tv_gr.setText(String.valueOf(model.race_data.guest_redcard));
			}else 
			{
				holder_zzjx.tv_gr.setVisibility(View.GONE);
			}
			
			if(model.race_data.guest_yellowcard>0){
				holder_zzjx.tv_gy.setVisibility(View.VISIBLE);
				holder_zzjx.tv_gy.setText(String.valueOf(model.race_data.guest_yellowcard));
			}else 
			{
				holder_zzjx.tv_gy.setVisibility(View.GONE);
			}
			holder_zzjx.tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(model.rangfen_handicap) + " / "
					+ MarketUtils.JiSuanPankou(model.daxiao_handicap)+" / " + MarketUtils.JiSuanPankou(model.corner_handicap)
			);
			holder_zzjx.tv_live.setText(model.race_time.substring(0,16));
			holder_zzjx.tv_live.setTextColor(getResources().getColor(R.color.gray_1));
			if (model.is_faved == 1) {
				holder_zzjx.img_stat.setImageResource(R.drawable.star_activity);
			} else {
				holder_zzjx.img_stat.setImageResource(R.drawable.star_normal);
			}

			holder_zzjx.img_stat.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (token != null && !token.equals("")) {
						if (model.is_faved == 0) {
							Fav(model.id);

							
						} else if (model.is_faved == 1) {
							UnFav(model.id);

						}
					} else {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_OuZhouBei.this);
						builder.setCannel(true);
						builder.setMessage("登录后才能添加关注的比赛");
						builder.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.dismiss();

									}
								});
						builder.setPositiveButton("登录",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										Intent intent = new Intent();
										intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_Login.class);
										intent.putExtra("from",
												"Activity_ZhuanTi_OuZhouBei");
										startActivity(intent);
										dialog.dismiss();

									}
								});
						builder.create().show();

					}

				}
			});


				MarketUtils.DrawTimeBase(context, holder_zzjx.layout_shijianzhou, model.eventsgraphInfo);

			
			break;

			}

			return convertView;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupVec.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return groupVec.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * A new header view is inflated on each call for the three known labels, with the text set
		 * and the arrow hidden because groups cannot be collapsed.
		 */
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			String group = groupVec.get(groupPosition);
			View view = convertView;
			if(group.equals("进行中")){
				view = _mInflater.inflate(R.layout.item_group_zzjx, null);
			}else if(group.equals("未开始")){
				view = _mInflater.inflate(R.layout.item_group_jjks, null);
			}else if(group.equals("已结束")){
				view = _mInflater.inflate(R.layout.item_group_yjjs, null);
			}
			TextView tv_group = (TextView)view.findViewById(R.id.tv_group);
			tv_group.setText(group);
			ImageView img_arrow = (ImageView)view.findViewById(R.id.img_arrow);
			img_arrow.setVisibility(View.GONE);
			return view;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		/**
		 * Children must be selectable for the child click listener to open race info.
		 */
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}
	/**
	 * Prediction list adapter over the grouped vector from initData_jingcai. A row with isTag
	 * shows its race header, and the result, fee and pick lines depend on match status, price and
	 * whether the viewer has unlocked it.
	 */
	public class JingCaiAdapter extends BaseAdapter{    

		private LayoutInflater _mInflater;
		private Context _context;
		private Vector<JingCaiInfo> vector;
		private myHolder holder = new myHolder();
		public JingCaiAdapter(Vector<JingCaiInfo> vec){
			super();
			_mInflater = LayoutInflater.from(Activity_ZhuanTi_OuZhouBei.this);
			_context = Activity_ZhuanTi_OuZhouBei.this;

			vector = vec;    
		}
		/**
		 * Turns a ranking type and position into label text; week, month and quarter types are
		 * known and any other returns "". ("zhuanjia_month_yinglilv", 3) gives "月专家榜第3名".
		 */
		public String GetUserBangDan(String type,int order){
			String ret = "";
			if(type.equals("zhuanjia_week_yinglilv")){
				ret = "周专家榜第"+order+"名";
			}else if(type.equals("zhuanjia_month_yinglilv")){
				ret = "月专家榜第"+order+"名";
			}else if(type.equals("zhuanjia_quarter_yinglilv")){
				ret = "季专家榜第"+order+"名";
			}
			return ret;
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

			final JingCaiInfo model = vector.get(position); 

			if (convertView == null) {    
				convertView = _mInflater.inflate(R.layout.item_wogoumaide, null);   
				holder = new myHolder();
				holder.layout_tag = (RelativeLayout)convertView.findViewById(R.id.layout_tag);
				holder.img_country = (ImageView)convertView.findViewById(R.id.img_country);
				holder.tv_tag = (TextView)convertView.findViewById(R.id.tv_tag);
				holder.img_type = (ImageView)convertView.findViewById(R.id.img_type);
				holder.tv_username = (TextView)convertView.findViewById(R.id.tv_username);
				holder.tv_type = (TextView)convertView.findViewById(R.id.tv_type);
				holder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
				holder.tv_jieguo = (TextView)convertView.findViewById(R.id.tv_jieguo);
				holder.tv_shoufei = (TextView)convertView.findViewById(R.id.tv_shoufei);
				holder.tv_neirong = (TextView)convertView.findViewById(R.id.tv_neirong);
				holder.img_uservip = (ImageView)convertView.findViewById(R.id.img_uservip);
				convertView.setTag(holder);
			} else {    
				holder = (myHolder) convertView.getTag();    
			}
			// First row of each race: header with short league name, team names by choise_name and
			// the first 16 characters of raceTime (blank when empty), plus a country flag. Tapping
			// it opens race info with the plain league name.
			if(model.isTag){
				holder.layout_tag.setVisibility(View.VISIBLE);
				String temp_time = "";
				if(!model.raceTime.equals("")){
					temp_time = model.raceTime.substring(0, 16);
				}
				if(sp.getInt("choise_name", 1)==1){
					holder.tv_tag.setText(model.leagueName_short+" - "+model.hostName_st+" v "+model.guestName_st+" - "+temp_time);
				}else if(sp.getInt("choise_name", 1)==2){
					holder.tv_tag.setText(model.leagueName_short+" - "+model.hostName+" v "+model.guestName+" - "+temp_time);
				}else if(sp.getInt("choise_name", 1)==3){
					holder.tv_tag.setText(model.leagueName_short+" - "+model.hostName_sb+" v "+model.guestName_sb+" - "+temp_time);
				}
				String country_path = "http://static.scores-app.example/country/m/"+model.country_id+".png";
				Picasso.with(Activity_ZhuanTi_OuZhouBei.this)
				.load(country_path)
				.placeholder(R.drawable.guoqi_default)
				.into(holder.img_country);
				holder.layout_tag.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_ZhuanTi_OuZhouBei.this, Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", model.race_id);
						intent.putExtra("leagueName", model.leagueName);
						startActivity(intent);
					}
				});
			}else{
				holder.layout_tag.setVisibility(View.GONE);
				LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			}
			// The avatar is looked up on each bind and loaded round through CircleTransform.
			ImageView img_userhead = (ImageView)convertView.findViewById(R.id.img_userhead);

			Picasso.with(_context)
			.load(model.photo_url)
			.placeholder(R.drawable.defaulthead)
			.transform(new CircleTransform())
			.into(img_userhead);
			//隐藏用户等级图标
			{
				holder.img_uservip.setVisibility(View.GONE);
			}

			holder.tv_username.setText(model.username);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			String today = sdf.format(new Date());
			// Same day as today shows HH:mm from add_time, other days MM/dd, with add_time in
			// "yyyy/MM/dd HH:mm:ss" form.
			if(today.substring(0, 10).equals(model.add_time.substring(0, 10))){
				holder.tv_time.setText(model.add_time.substring(11, 16));
			}else{
				holder.tv_time.setText(model.add_time.substring(5, 10));
			}
			if(model.type.equals("rangfen")){
				holder.tv_type.setText("类型：全场 - 让球 ("+model.yazhu_coin+"积分)");

				holder.img_type.setImageResource(R.drawable.jingcai_type_rangfen);

			}else if(model.type.equals("daxiao")){
				holder.tv_type.setText("类型：全场 - 大小球 ("+model.yazhu_coin+"积分)");

				holder.img_type.setImageResource(R.drawable.jingcai_type_daxiao);

			}else if(model.type.equals("corner")){
				holder.tv_type.setText("类型：全场 - 角球 ("+model.yazhu_coin+"积分)");

				holder.img_type.setImageResource(R.drawable.jingcai_type_corner);

			}else if(model.type.equals("win_lose")){
				holder.tv_type.setText("类型：全场 - 胜平负 ("+model.yazhu_coin+"积分)");

				holder.img_type.setImageResource(R.drawable.jingcai_type_spf);

			}else if(model.type.equals("half_rangfen")){
				holder.tv_type.setText("类型：半场 - 让球 ("+model.yazhu_coin+"积分)");

				holder.img_type.setImageResource(R.drawable.jingcai_type_rangfen);

			}else if(model.type.equals("half_daxiao")){
				holder.tv_type.setText("类型：半场 - 大小球 ("+model.yazhu_coin+"积分)");

				holder.img_type.setImageResource(R.drawable.jingcai_type_daxiao);

			}else if(model.type.equals("half_corner")){
				holder.tv_type.setText("类型：半场 - 角球 ("+model.yazhu_coin+"积分)");

				holder.img_type.setImageResource(R.drawable.jingcai_type_corner);

			}else if(model.type.equals("half_win_lose")){
				holder.tv_type.setText("类型：半场 - 胜平负 ("+model.yazhu_coin+"积分)");

				holder.img_type.setImageResource(R.drawable.jingcai_type_spf);

			}

			// Only finished matches ("全") show a settlement. Code "-100" and unfinished matches
			// show the poster's ranking text for paid predictions that have a ranking type and a
			// non-zero position, and nothing otherwise. Settled codes show a 14sp label: "-50"
			// cancel, "-10" lose, "-5" half lose, "0" push, "5" half win, "10" win.
			if(model.status.equals("全")){
				if(model.jieguo.equals("-100")){//未结算
					if(model.shoufei_coin>0){
						if(!model.bangdan_type.equals("")&&model.bangdan_order!=0){
							holder.tv_jieguo.setTextColor(Activity_ZhuanTi_OuZhouBei.this.getResources().getColor(R.color.siheyi_textcolor));
							holder.tv_jieguo.setText(GetUserBangDan(model.bangdan_type,model.bangdan_order));
						}else{
							holder.tv_jieguo.setText("");
						}

					}else{
						holder.tv_jieguo.setText("");
					}
				}else if(model.jieguo.equals("-50")){//取消
					holder.tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
					holder.tv_jieguo.setText("取消");
					holder.tv_jieguo.setTextColor(Activity_ZhuanTi_OuZhouBei.this.getResources().getColor(R.color.jingcai_jieguo_2));
				}else if(model.jieguo.equals("-10")){//输
					holder.tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
					holder.tv_jieguo.setText("输");
					holder.tv_jieguo.setTextColor(Activity_ZhuanTi_OuZhouBei.this.getResources().getColor(R.color.jingcai_jieguo_3));
				}else if(model.jieguo.equals("-5")){//输半
					holder.tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
					holder.tv_jieguo.setText("输半");
					holder.tv_jieguo.setTextColor(Activity_ZhuanTi_OuZhouBei.this.getResources().getColor(R.color.jingcai_jieguo_3));
				}else if(model.jieguo.equals("0")){//走
					holder.tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
					holder.tv_jieguo.setText("走");
					holder.tv_jieguo.setTextColor(Activity_ZhuanTi_OuZhouBei.this.getResources().getColor(R.color.jingcai_jieguo_2));
				}else if(model.jieguo.equals("5")){//赢半
					holder.tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
					holder.tv_jieguo.setText("赢半");
					holder.tv_jieguo.setTextColor(Activity_ZhuanTi_OuZhouBei.this.getResources().getColor(R.color.jingcai_jieguo_1));
				}else if(model.jieguo.equals("10")){//赢
					holder.tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
					holder.tv_jieguo.setText("赢");
					holder.tv_jieguo.setTextColor(Activity_ZhuanTi_OuZhouBei.this.getResources().getColor(R.color.jingcai_jieguo_1));
				}

			}else{
				if(model.shoufei_coin>0){
					if(!model.bangdan_type.equals("")&&model.bangdan_order!=0){
						holder.tv_jieguo.setTextColor(Activity_ZhuanTi_OuZhouBei.this.getResources().getColor(R.color.siheyi_textcolor));
						holder.tv_jieguo.setText(GetUserBangDan(model.bangdan_type,model.bangdan_order));
					}else{
						holder.tv_jieguo.setText("");
					}
				}else{
					holder.tv_jieguo.setText("");
				}
			}
			//收费
			if(model.shoufei_coin==0){
				holder.tv_shoufei.setVisibility(View.GONE);
			}else{
				holder.tv_shoufei.setVisibility(View.VISIBLE);
				String temp_shoufei = "<font color='#E45050'>"+model.shoufei_coin+"球币</font>";
				holder.tv_shoufei.setText(Html.fromHtml("收费："+temp_shoufei));
			}
			//是否显示已购买的竞猜信息
			boolean bl_show_layout = false;
			//先判断是否为全场
			if(model.status.equals("全")){
				// The pick is shown for finished matches, free predictions or unlocked paid ones;
				// anything else shows the pay prompt.
				bl_show_layout = true;
			}else{
				if(model.shoufei_coin==0){
					bl_show_layout = true;
				}else{
					if(model.can_view_jingcai==1){
						bl_show_layout = true;
					}
				}
			}
			if(bl_show_layout){
				// Odds split on "|" as in the feed block: index 0 for "gt", 1 for "lt" in two-way
				// markets, and 0, 1, 2 for "gt", "eq", "lt" in win/lose markets.
				String temp_pl[] = model.peilv_all.split("\\|");
				String neirong = "";
				if(model.type.equals("rangfen")||model.type.equals("half_rangfen")){
					if(model.yazhu.equals("gt")){
						neirong = "主队 "+model.pankou+" ("+temp_pl[0]+")";
					}else if(model.yazhu.equals("lt")){
						neirong = "客队 "+MarketUtils.CheckPankou(model.pankou)+" ("+temp_pl[1]+")";
					}
				}
				else if(model.type.equals("daxiao")||model.type.equals("half_daxiao")){
					if(model.yazhu.equals("gt")){
						neirong = "大于 "+model.pankou+" ("+temp_pl[0]+")";
					}else if(model.yazhu.equals("lt")){
						neirong = "小于 "+model.pankou+" ("+temp_pl[1]+")";
					}
				}
				else if(model.type.equals("corner")||model.type.equals("half_corner")){
					if(model.yazhu.equals("gt")){
						neirong = "高于 "+model.pankou+" ("+temp_pl[0]+")";
					}else if(model.yazhu.equals("lt")){
						neirong = "低于 "+model.pankou+" ("+temp_pl[1]+")";
					}
				}
				else if(model.type.equals("win_lose")){
					if(model.yazhu.equals("gt")){
						neirong = "全场主胜 ("+temp_pl[0]+")";
					}else if(model.yazhu.equals("eq")){
						neirong = "全场平局 ("+temp_pl[1]+")";
					}else if(model.yazhu.equals("lt")){
						neirong = "全场客胜 ("+temp_pl[2]+")";
					}
				}
				else if(model.type.equals("half_win_lose")){
					if(model.yazhu.equals("gt")){
						neirong = "半场主胜 ("+temp_pl[0]+")";
					}else if(model.yazhu.equals("eq")){
						neirong = "半场平局 ("+temp_pl[1]+")";
					}else if(model.yazhu.equals("lt")){
						neirong = "半场客胜 ("+temp_pl[2]+")";
					}
				}
				holder.tv_neirong.setText("内容："+neirong);
			}else{
				holder.tv_neirong.setText("内容：需支付球币查看");
			}
			return convertView;    
		}
		public class myHolder{
			public RelativeLayout layout_tag;
			public ImageView img_country,img_type,img_uservip;
			public TextView tv_tag,tv_username,tv_type,tv_time,tv_jieguo,tv_shoufei,tv_neirong;
		}

	}
}
