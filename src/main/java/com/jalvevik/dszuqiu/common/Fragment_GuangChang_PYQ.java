/*
 * Shows the paged feed that DongTaiMeRequest returns for the signed-in user in a pull-to-refresh
 * list, and carries out the actions taken on its entries. onCreateView reads the saved token,
 * registers a broadcast receiver and, when a token exists, calls QueryDongTai_Me. The refresh and
 * load-more callbacks and many receiver actions also end in that method. They steer it through the
 * shared fields page_wgzd and flash_type_wgzd, which decide whether a response replaces or extends
 * dongtaiInfoVec_wgzd. DongTaiMeAdapter renders that vector as four row kinds and caches drawn
 * race and jingcai views by entry id. Follow, delete, block, comment-toggle, favourite and
 * paid-jingcai requests patch the vector in place and then notify the adapter.
 */
package com.jalvevik.dszuqiu.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.Activity_BindAccount_1;
import com.jalvevik.dszuqiu.Activity_BindPhone;
import com.jalvevik.dszuqiu.Activity_DongTaiDetail;
import com.jalvevik.dszuqiu.Activity_FaBuDongTai;
import com.jalvevik.dszuqiu.Activity_HuoYueYongHu;
import com.jalvevik.dszuqiu.Activity_JingCaiDetail;
import com.jalvevik.dszuqiu.Activity_LeagueZhuYe;
import com.jalvevik.dszuqiu.Activity_Login;
import com.jalvevik.dszuqiu.Activity_Message;
import com.jalvevik.dszuqiu.Activity_YongHuZhuYe;
import com.jalvevik.dszuqiu.Activity_ZhuanTi_Detail;
import com.jalvevik.dszuqiu.Activity_ZhuanTi_GuanFang;
import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.dbutils.DbDongTaiRead;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo_1;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.BuyJingCaiRequest;
import com.jalvevik.dszuqiu.net2.DeleteDongTaiRequest;
import com.jalvevik.dszuqiu.net2.DongTaiBlockRequest;
import com.jalvevik.dszuqiu.net2.DongTaiClosedRequest;
import com.jalvevik.dszuqiu.net2.DongTaiMeRequest;
import com.jalvevik.dszuqiu.net2.DongTaiReportRequest;
import com.jalvevik.dszuqiu.net2.DongTaiUnClosedRequest;
import com.jalvevik.dszuqiu.net2.FavRequest;
import com.jalvevik.dszuqiu.net2.FollowRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UnFavRequest;
import com.jalvevik.dszuqiu.net2.UnFollowRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Acts as the SwipeRecyclerView's refresh and load listener. All mutable fields below are read and
 * written from view callbacks and Volley listeners, which Volley delivers on the main thread, so
 * no locking is used.
 */
public class Fragment_GuangChang_PYQ extends Fragment implements
		SwipeRecyclerView.OnRefreshAndLoadListener {
	/**
	 * Both are captured once in onCreateView and reused by every dialog, Toast, Intent and request
	 * built later.
	 */
	private Context _context;
	private Activity _activity;
	private ImageView img_dongtai_add,img_dongtai_msg;
	private LinearLayout layout_dongtai_woguanzhude_unlogin;
	private TextView tv_dongtai_woguanzhude_login,tv_dongtai_msg;
	private SwipeRecyclerView listview_woguanzhude;
	private SwipeRefreshLayout mSwipeRefreshWidget_woguanzhude;
	private WrapContentLinearLayoutManager mLayoutManager_woguanzhude;
	
	/**
	 * Each loading dialog guards one kind of request. dialog_load covers jingcai and coin
	 * purchases, dialog_load_1 covers only the first-load feed query, and dialog_load_2 covers
	 * per-entry actions. Each is shown before its request and stopped in both the success and
	 * error listeners.
	 */
	private Dialog_Loading.Builder dialog_load;
	private Dialog_Loading_1.Builder dialog_load_1;
	private Dialog_Loading_2.Builder dialog_load_2;
	
	/**
	 * The "setting" preferences hold token, mobile, email, user_id, choise_name and
	 * following_count. editor is obtained only when coin balances are written back after a jingcai
	 * purchase.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	/**
	 * An empty string means signed out; every guarded action tests for non-null and non-empty
	 * before using it. It is re-read from preferences on the userlogin and loginout broadcasts,
	 * because the receiver outlives any single request.
	 */
	private String token;
	/**
	 * Display width in pixels, passed to the MarketUtils view builders so the race and picture
	 * layouts they draw can size themselves.
	 */
	private int ScreenWidth;

	/**
	 * Shared map taken from the application object. An empty map replaces null so the later lookup
	 * by "moments" never dereferences null.
	 */
	private HashMap<String, Vector<PictureInfo>> advertHashMap;
	
	// 我关注的动态
	private int total_wgzd;
	/**
	 * Backing data of the adapter, null until the first response arrives. Replacing responses
	 * assign a new vector, load-more appends to it, and follow, delete, block and comment toggles
	 * edit entries in place.
	 */
	private Vector<DongTaiInfo> dongtaiInfoVec_wgzd;
	/**
	 * A new adapter is created and set each time a replacing response brings a non-empty list.
	 */
	private DongTaiMeAdapter dongtaiAdapter_wgzd;
	
	/**
	 * One-based page index sent with each request. onRefresh resets it to 1, onUpLoad increments
	 * it, and a failed load-more decrements it again.
	 */
	private int page_wgzd = 1;
	/**
	 * Page size sent to the server; with 10 per page, page 3 asks for entries 21 to 30.
	 */
	private int per_page_wgzd = 10;
	
	// 刷新类型：1、首次加载，弹出对话框；3、上拉加载更多；4、下拉刷新
	private int flash_type_wgzd = 1;


	/**
	 * Local store of entries already opened. dongtaiReadVec is a snapshot of it that is reloaded
	 * on the "dongtairead" broadcast and scanned by id while binding to colour read rows grey.
	 */
	private DbDongTaiRead dbDongTaiRead;
	private Vector<DongTaiInfo> dongtaiReadVec;

	/**
	 * Cache of drawn race and jingcai views keyed by entry id, reused on rebind so these views are
	 * not redrawn on every scroll. onRefresh and the reload broadcasts replace the whole map.
	 * Favourite and purchase responses drop single ids so those rows redraw with new state.
	 */
	private HashMap<Integer, View> dongtaiHashMap_me = new HashMap<Integer, View>();

	// 未登录时点击登录按钮，跳转登录页
	private boolean dongtai_goto_login = false;

	/**
	 * Registered in onCreateView and unregistered in onDestroyView, so it is live exactly while
	 * the view exists.
	 */
	private MyBroadcastReciver myReceiver;
	
	/**
	 * True from the start of a refresh until either listener of the feed request runs. The list's
	 * touch listener returns it to swallow touches meanwhile.
	 */
	private boolean mIsRefreshing_wgzd = false;
	
	private double shouru_qiubi;
	private double chongzhi_qiubi;

	
	/**
	 * solution_pay is set by the pay-type dialog before BuyCoin runs, and BuyCoin's response
	 * dispatch reads it. orderString and payInfo hold whichever order form the server returned for
	 * that solution.
	 */
	private String solution_pay = "", orderString = "";
	private PayInfo payInfo;
	/**
	 * Wires the views and loads state before any request is made. With a token present and
	 * flash_type_wgzd still 1, QueryDongTai_Me takes its first-load path and shows dialog_load_1.
	 * Without a token, only the signed-out panel is shown and no request is sent.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		_context = getContext();
		_activity = getActivity();

		sp = _context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		// Defaults to an empty string, so a missing key reads as signed out rather than null.
		token = sp.getString("token", "");
		WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth();

		// The map comes from the application object rather than this fragment.
		advertHashMap = DSApplication.getInstance().get_advertHashMap();
		if (advertHashMap == null) {
			advertHashMap = new HashMap<String, Vector<PictureInfo>>();
		}
		
		dialog_load = new Dialog_Loading.Builder(_context);
		// setCannel(true) is applied to all three loading dialogs.
		dialog_load.setCannel(true);
		dialog_load_1 = new Dialog_Loading_1.Builder(_context);
		dialog_load_1.setCannel(true);
		dialog_load_2 = new Dialog_Loading_2.Builder(_context);
		dialog_load_2.setCannel(true);

		dbDongTaiRead = new DbDongTaiRead(_context);
		// Loads the read entries once here; later refreshes of this snapshot come only through the
		// "dongtairead" broadcast.
		dongtaiReadVec = dbDongTaiRead.selectContacts();
		
		// Registers one receiver for every feed-related action the app broadcasts; onReceive
		// dispatches on the action string.
		myReceiver = new MyBroadcastReciver();
		try {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.jalvevik.dszuqiu.dongtairead");
			intentFilter.addAction("com.jalvevik.dszuqiu.refresh_neweditor");
			intentFilter.addAction("com.jalvevik.dszuqiu.xianshi_jiaoqiu");
			intentFilter.addAction("com.jalvevik.dszuqiu.choise_name");
			intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_guanzhu");
			intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_quxiaoguanzhu");
			intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_shanchu");
			intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_close_pinglun");
			intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_unclose_pinglun");
			intentFilter.addAction("com.jalvevik.dszuqiu.fabudongtai");
			intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_jubao");
			intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_pingbi");
			intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_refresh");
			intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_sixin");
			intentFilter.addAction("com.jalvevik.dszuqiu.userlogin");
			intentFilter.addAction("com.jalvevik.dszuqiu.loginout");
			// From API level 33 a context-registered receiver must declare whether it is exported.
			// RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within the app.
			if (Build.VERSION.SDK_INT >= 33) {
				_context.registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				_context.registerReceiver(myReceiver, intentFilter);
			}
		} catch (Exception e) {
			// A failed registration is only reported to analytics; the view still builds, but no
			// broadcast-driven updates will arrive.
			MobclickAgent.reportError(_context, "registerReceiver");
		}
		
		View view = inflater.inflate(R.layout.fragment_pyq, container, false);
		img_dongtai_add = (ImageView) view.findViewById(R.id.img_dongtai_add);
		layout_dongtai_woguanzhude_unlogin = (LinearLayout) view.findViewById(R.id.layout_dongtai_woguanzhude_unlogin);
		tv_dongtai_woguanzhude_login = (TextView) view.findViewById(R.id.tv_dongtai_woguanzhude_login);
		tv_dongtai_msg = (TextView) view.findViewById(R.id.tv_dongtai_msg);
		img_dongtai_msg = (ImageView) view.findViewById(R.id.img_dongtai_msg);
		mSwipeRefreshWidget_woguanzhude = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_widget_woguanzhude);
		listview_woguanzhude = (SwipeRecyclerView) view.findViewById(R.id.listview_woguanzhude);

		mSwipeRefreshWidget_woguanzhude.setColorSchemeResources(R.color.color1,R.color.color2,R.color.color3,R.color.color4);
		// The spinner starts 50 px above its resting place and comes to rest 50 dp below the top,
		// with the dp value converted to pixels using the current display metrics.
		mSwipeRefreshWidget_woguanzhude.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,50, getResources().getDisplayMetrics()));
		mSwipeRefreshWidget_woguanzhude.setSize(SwipeRefreshLayout.DEFAULT);
		// Hands the refresh widget and this fragment to the list, which then calls onRefresh on a
		// pull and onUpLoad on reaching the end.
		listview_woguanzhude.setOnRefreshAndLoadListener(mSwipeRefreshWidget_woguanzhude,this);
		listview_woguanzhude.setHasFixedSize(true);
		// The second argument 1 is the vertical orientation constant and false keeps normal order.
		mLayoutManager_woguanzhude = new WrapContentLinearLayoutManager(_context,1,false);
		listview_woguanzhude.setLayoutManager(mLayoutManager_woguanzhude);
		listview_woguanzhude.setItemAnimator(new DefaultItemAnimator());
		// Returning true consumes the event, so scrolling and taps on rows are ignored while a
		// refresh is in flight.
		listview_woguanzhude.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 返回true,即当mSwipeRefreshWidget_woguanzhude处于刷新状态时,拦截所有触摸事件
				return mIsRefreshing_wgzd;
			}
		});

		// The add button decides by account state. Signed out, it opens login. Signed in without a
		// mobile number, it asks the user to bind a phone first. Otherwise it opens
		// Activity_FaBuDongTai.
		img_dongtai_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (token != null && !token.equals("")) {
					if (sp.getString("mobile", "").equals("")) {
						// Accounts whose email contains "@mail.example" are sent to
						// Activity_BindAccount_1; other accounts without a mobile go to
						// Activity_BindPhone. Both are passed type 1.
						if (sp.getString("email", "").indexOf("@mail.example") >= 0) {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(
									_context);
							builder.setCannel(true);
							builder.setMessage("发表动态需先绑定手机");
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int which) {
											dialog.dismiss();
										}
									});
							builder.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int which) {
											Intent intent = new Intent();
											intent.setClass(_context,
													Activity_BindAccount_1.class);
											intent.putExtra("type", 1);
											startActivity(intent);
											dialog.dismiss();
										}
									});
							builder.create().show();
						} else {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(
									_context);
							builder.setCannel(true);
							builder.setMessage("发表动态需先绑定手机");
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int which) {
											dialog.dismiss();
										}
									});
							builder.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int which) {
											Intent intent = new Intent();
											intent.setClass(_context,
													Activity_BindPhone.class);
											intent.putExtra("type", 1);
											startActivity(intent);
											dialog.dismiss();
										}
									});
							builder.create().show();
						}
					} else {
						Intent intent = new Intent();
						intent.setClass(_context, Activity_FaBuDongTai.class);
						startActivity(intent);
					}

				} else {
					Intent intent = new Intent();
					intent.setClass(_context, Activity_Login.class);
					// The "from" extra tells the login screen which caller opened it.
					intent.putExtra("from", "Activity_Main");
					startActivity(intent);
				}
			}
		});

		// The same button serves two states. Signed in (its label set to "添加关注" by the empty-feed
		// case), it opens Activity_HuoYueYongHu. Signed out, it opens login with from
		// "pengyouquan".
		tv_dongtai_woguanzhude_login.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (token != null && !token.equals("")) {
					Intent intent = new Intent();
					intent.setClass(_context, Activity_HuoYueYongHu.class);
					startActivity(intent);
				}else{
					// Records that login was started from this panel.
					dongtai_goto_login = true;
					Intent intent = new Intent();
					intent.setClass(_context, Activity_Login.class);
					intent.putExtra("from", "pengyouquan");
					startActivity(intent);
				}
			}
		});

		// Picks the initial panel. Only the signed-in case starts the first query, with page 1 and
		// flash_type_wgzd 1 from the field initialisers.
		if (token != null && !token.equals("")) {
			mSwipeRefreshWidget_woguanzhude.setVisibility(View.VISIBLE);
			layout_dongtai_woguanzhude_unlogin.setVisibility(View.GONE);
			QueryDongTai_Me();
		} else {
			mSwipeRefreshWidget_woguanzhude.setVisibility(View.GONE);
			layout_dongtai_woguanzhude_unlogin.setVisibility(View.VISIBLE);
		}
		
		return view;
	}
	
	/**
	 * Turns app-wide broadcasts into list updates or requests. Confirmation dialogs wrap unfollow,
	 * delete and block, while follow, comment toggles and report act at once. Every extra that
	 * carries an id defaults to 0 when absent.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {
		/**
		 * getAction is compared with equals on each branch, so a broadcast without an action would
		 * throw here. Only the registered actions reach this method.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.jalvevik.dszuqiu.refresh_neweditor")) {
				// Only index 3 triggers a refresh here, and only when signed in; other index
				// values are ignored.
				if (intent.getIntExtra("index", 0) == 3) {
					if(token!=null&&!token.equals("")){
						mSwipeRefreshWidget_woguanzhude.setRefreshing(true);
						onRefresh();
					}
				}
			} else if (action.equals("com.jalvevik.dszuqiu.userlogin")) {
				// Re-reads the token the login flow stored, then shows the spinner and reloads
				// page 1 in replace mode.
				token = sp.getString("token", "");
				mSwipeRefreshWidget_woguanzhude.setRefreshing(true);
				onRefresh();
			} else if (action.equals("com.jalvevik.dszuqiu.loginout")) {
				// Hides the list and clears the local vector. Because the token is now empty,
				// later taps fall into the signed-out branches.
				token = sp.getString("token", "");
				mSwipeRefreshWidget_woguanzhude.setVisibility(View.GONE);
				layout_dongtai_woguanzhude_unlogin.setVisibility(View.VISIBLE);
				dongtaiInfoVec_wgzd = new Vector<DongTaiInfo>();
			}else if (action.equals("com.jalvevik.dszuqiu.dongtairead")) {
				// Re-reads the read set, then redraws visible rows so read entries turn grey.
				dongtaiReadVec = dbDongTaiRead.selectContacts();
				if(dongtaiAdapter_wgzd!=null){
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
			}else if (action.equals("com.jalvevik.dszuqiu.xianshi_jiaoqiu")) {
				if(token!=null&&!token.equals("")){
					// Re-queries with whatever page and flash type are current, without resetting
					// them.
					QueryDongTai_Me();
				}
			}else if (action.equals("com.jalvevik.dszuqiu.choise_name")) {
				// Redraws rows so league and team labels follow the new choise_name preference.
				// Cached race views in dongtaiHashMap_me are kept and so are not redrawn.
				if(dongtaiAdapter_wgzd!=null){
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
			}else if (action.equals("com.jalvevik.dszuqiu.dongtai_guanzhu")) {
				int userid = intent.getIntExtra("user_id", 0);
				FollowUser(userid);
			}else if (action.equals("com.jalvevik.dszuqiu.dongtai_quxiaoguanzhu")) {
				Dialog_Model.Builder builder = new Dialog_Model.Builder(_context);
				builder.setCannel(true);
				builder.setMessage("确定不再关注此人？");
				builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The id is read only when the user confirms, from the broadcast intent
						// captured by the listener.
						int userid = intent.getIntExtra("user_id", 0);
						UnFollowUser(userid);
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}else if(action.equals("com.jalvevik.dszuqiu.dongtai_shanchu")){
				Dialog_Model.Builder builder = new Dialog_Model.Builder(_context);
				builder.setCannel(true);
				builder.setMessage("确定删除此动态？");
				builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						int dongtai_id = intent.getIntExtra("dongtai_id", 0);
						DeleteDongTai(dongtai_id);
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
				
			}else if (action.equals("com.jalvevik.dszuqiu.dongtai_close_pinglun")) {
				// Comment toggles run at once with no confirmation; the dialog_load_2 spinner
				// covers the request.
				int dongtai_id = intent.getIntExtra("dongtai_id", 0);
				DongTai_Close_PingLun(dongtai_id);
			}else if (action.equals("com.jalvevik.dszuqiu.dongtai_unclose_pinglun")) {
				int dongtai_id = intent.getIntExtra("dongtai_id", 0);
				DongTai_UnClose_PingLun(dongtai_id);
			}else if (action.equals("com.jalvevik.dszuqiu.fabudongtai")) {
				// A new entry by the user refreshes in replace mode from page 1 with the view
				// cache cleared. Unlike onRefresh, it does not set mIsRefreshing_wgzd, so touches
				// are not blocked.
				dongtaiHashMap_me=new HashMap<Integer, View>();
				flash_type_wgzd = 4;
				page_wgzd = 1;
				QueryDongTai_Me();
			}else if (action.equals("com.jalvevik.dszuqiu.dongtai_jubao")) {
				// Reporting runs immediately without a confirmation dialog.
				int dongtai_id = intent.getIntExtra("dongtai_id", 0);
				DongTai_Report(dongtai_id);
			}else if (action.equals("com.jalvevik.dszuqiu.dongtai_pingbi")) {
				// Blocking needs a session; signed-out users are sent to login and the id is
				// discarded.
				final int dongtai_id = intent.getIntExtra("dongtai_id", 0);
				if(token!=null&&!token.equals("")){
					Dialog_Model.Builder builder = new Dialog_Model.Builder(_context);
					builder.setCannel(true);
					builder.setMessage("确定屏蔽此条动态？");
					builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								DongTai_Block(dongtai_id);
								dialog.dismiss();
							}
					});
					builder.create().show();
				}else{
					Intent intent_1 = new Intent();
					intent_1.setClass(_context, Activity_Login.class);
					intent_1.putExtra("from", "Activity_Main");
					startActivity(intent_1);
				}
			}else if (action.equals("com.jalvevik.dszuqiu.dongtai_refresh")) {
				// Refreshes only when something is already listed. mIsRefreshing_wgzd is set so
				// list touches are ignored until the response arrives.
				if(dongtaiInfoVec_wgzd!=null&&dongtaiInfoVec_wgzd.size()>0){
					mIsRefreshing_wgzd = true;
					dongtaiHashMap_me=new HashMap<Integer, View>();
					flash_type_wgzd = 4;
					page_wgzd = 1;
					QueryDongTai_Me();
				}
			}else if (action.equals("com.jalvevik.dszuqiu.dongtai_sixin")) {
				// Finds the entry with the broadcast id and opens Activity_Message for its author;
				// nothing happens when no entry matches.
				final int dongtai_id = intent.getIntExtra("dongtai_id", 0);
				if(dongtaiInfoVec_wgzd!=null&&dongtaiInfoVec_wgzd.size()>0){
					for(int i=0;i<dongtaiInfoVec_wgzd.size();i++){
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						if(model.id==dongtai_id){
							Intent intent_1 = new Intent();
							intent_1.setClass(_context, Activity_Message.class);
							intent_1.putExtra("user_id", model.user_id);
							intent_1.putExtra("user_name", model.username);
							startActivity(intent_1);
							break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Rebuilds the panel for the current token. Signed in, it reloads page 1 in replace mode.
	 * Signed out, it shows the login prompt with the hint image cleared. UnFollowUser calls it so
	 * that the unfollowed user's entries drop out after the reload.
	 */
	private void setView_pengyouquan(){
		if (token != null && !token.equals("")) {
			layout_dongtai_woguanzhude_unlogin.setVisibility(View.GONE);
			mSwipeRefreshWidget_woguanzhude.setVisibility(View.VISIBLE);
			flash_type_wgzd = 4;
			page_wgzd = 1;
			QueryDongTai_Me();
		} else {
			layout_dongtai_woguanzhude_unlogin.setVisibility(View.VISIBLE);
			tv_dongtai_woguanzhude_login.setText("登录");
			tv_dongtai_msg.setText("未登录，请先登录");
			img_dongtai_msg.setImageDrawable(null);
			mSwipeRefreshWidget_woguanzhude.setVisibility(View.GONE);
		}
		
	}
	
	// 获取 我关注的人的动态
	private void QueryDongTai_Me(){
		// Types 3 and 4 always send a request here. Types 1 and 2 take the later branch, which
		// sends one only when the list is still null or empty. With types 1 or 2 and rows already
		// listed, no request is made.
		if (flash_type_wgzd != 1 && flash_type_wgzd != 2) {
			VolleyClient.request(new DongTaiMeRequest(token, 
				page_wgzd,per_page_wgzd, new Response.Listener<BaseResponse<DongTaiInfo_1>>() {
			
				@Override
				public void onResponse(BaseResponse<DongTaiInfo_1> response) {
					if (dialog_load_1 != null) {
						dialog_load_1.DialogStop();
					}
					// Clears the refresh state first, so touch blocking and the spinner end before
					// the result is processed.
					mIsRefreshing_wgzd = false;
					mSwipeRefreshWidget_woguanzhude.setRefreshing(false);
					// The server total drives end-of-list detection both here and in the footer
					// binding.
					total_wgzd = response.model.total;
					Vector<DongTaiInfo> dongtaiVec = response.model.dongtaiInfoVec;
	
					// Modes 1, 2 and 4 replace the list; any other mode, in practice 3, appends.
					if (flash_type_wgzd == 1
							|| flash_type_wgzd == 2
							|| flash_type_wgzd == 4) {
						dongtaiInfoVec_wgzd = dongtaiVec;
						if(dongtaiInfoVec_wgzd!=null&&dongtaiInfoVec_wgzd.size()>0){
							layout_dongtai_woguanzhude_unlogin.setVisibility(View.GONE);
							mSwipeRefreshWidget_woguanzhude.setVisibility(View.VISIBLE);
							// A new adapter is set instead of notifying the old one, so the list
							// restarts from the top with the new rows.
							dongtaiAdapter_wgzd = new DongTaiMeAdapter();
							listview_woguanzhude.setAdapter(dongtaiAdapter_wgzd);
						}else{
							mSwipeRefreshWidget_woguanzhude.setVisibility(View.GONE);
							layout_dongtai_woguanzhude_unlogin.setVisibility(View.VISIBLE);
							// For an empty result, the stored following_count chooses the message.
							// A count of 0 prompts the user to follow someone; any other count
							// says the followed users have posted nothing.
							if(sp.getInt("following_count", 0)==0){
								img_dongtai_msg.setImageResource(R.drawable.img_dongtai_user);
								tv_dongtai_woguanzhude_login.setText("添加关注");
								tv_dongtai_msg.setText("您还未关注任何人");
							}else{
								img_dongtai_msg.setImageResource(R.drawable.img_dongtai_wenzhang);
								tv_dongtai_woguanzhude_login.setText("添加关注");
								tv_dongtai_msg.setText("您关注的人暂未发布动态");
								
							}
						}
					} else {
						// Appends the new page in server order onto the existing vector, which
						// must already exist from an earlier replacing response.
						for (int i = 0; i < dongtaiVec.size(); i++) {
							dongtaiInfoVec_wgzd.add(dongtaiVec.get(i));
						}
						listview_woguanzhude.completeLoad();
						// Example: with 20 listed and a total of 20, the list is told that
						// everything has loaded and stops asking for more pages.
						if (dongtaiInfoVec_wgzd.size() >= total_wgzd) {
							listview_woguanzhude.completeAllLoad("");
						}
						Vector<PictureInfo> advertVec = advertHashMap.get("moments");
						if (advertVec == null) {
							advertVec = new Vector<PictureInfo>();
						}
	
						// The inserted range starts where the old list ended. Example: 10 rows
						// plus a new page of 10 gives a start of 20 - 10 = 10 and a count of 10.
						dongtaiAdapter_wgzd.notifyItemRangeInserted(dongtaiInfoVec_wgzd.size()- dongtaiVec.size(),dongtaiVec.size());
					}
				}
			}, new Response.ErrorListener() {
	
				@Override
				public void onErrorResponse(VolleyError error) {
					if (dialog_load_1 != null) {
						dialog_load_1.DialogStop();
					}
					mIsRefreshing_wgzd = false;
					mSwipeRefreshWidget_woguanzhude.setRefreshing(false);
					// The error is cast to ResultError, and its ResultPacket description is mapped
					// to a user message by MarketUtils.
					ResultError resultError = (ResultError) error;
					ResultPacket resultPacket = resultError.result;
					Toast.makeText(
							_context,
							MarketUtils
									.GetErrorMessageByErrorCode(resultPacket
											.getDescription()),
							Toast.LENGTH_SHORT).show();
					// A failed load-more steps page_wgzd back, so the next onUpLoad asks for the
					// same page again, and releases the list's loading state.
					if (flash_type_wgzd == 3) {
						page_wgzd--;
						listview_woguanzhude.completeLoad();
					}
				}
			}));
		} else if (dongtaiInfoVec_wgzd == null || dongtaiInfoVec_wgzd.size() <= 0) {
			// Only the first load shows the blocking dialog; type 2 loads quietly.
			if(flash_type_wgzd == 1){
				if (dialog_load_1 != null) {
	                dialog_load_1.create().show();
	            }
			}
			// Same request and listeners as the branch above. The difference is that this error
			// listener does not roll back page_wgzd.
			VolleyClient.request(new DongTaiMeRequest(token, 
				page_wgzd,per_page_wgzd, new Response.Listener<BaseResponse<DongTaiInfo_1>>() {
			
				@Override
				public void onResponse(BaseResponse<DongTaiInfo_1> response) {
					if (dialog_load_1 != null) {
						dialog_load_1.DialogStop();
					}
					mIsRefreshing_wgzd = false;
					mSwipeRefreshWidget_woguanzhude.setRefreshing(false);
					total_wgzd = response.model.total;
					Vector<DongTaiInfo> dongtaiVec = response.model.dongtaiInfoVec;
	
					if (flash_type_wgzd == 1
							|| flash_type_wgzd == 2
							|| flash_type_wgzd == 4) {
						// Reached when the mode is still 1 or 2, so the result replaces the list
						// as in the branch above.
						dongtaiInfoVec_wgzd = dongtaiVec;
						if(dongtaiInfoVec_wgzd!=null&&dongtaiInfoVec_wgzd.size()>0){
							layout_dongtai_woguanzhude_unlogin.setVisibility(View.GONE);
							mSwipeRefreshWidget_woguanzhude.setVisibility(View.VISIBLE);
							dongtaiAdapter_wgzd = new DongTaiMeAdapter();
							listview_woguanzhude.setAdapter(dongtaiAdapter_wgzd);
						}else{
							mSwipeRefreshWidget_woguanzhude.setVisibility(View.GONE);
							layout_dongtai_woguanzhude_unlogin.setVisibility(View.VISIBLE);
							if(sp.getInt("following_count", 0)==0){
								img_dongtai_msg.setImageResource(R.drawable.img_dongtai_user);
								tv_dongtai_woguanzhude_login.setText("添加关注");
								tv_dongtai_msg.setText("您还未关注任何人");
							}else{
								img_dongtai_msg.setImageResource(R.drawable.img_dongtai_wenzhang);
								tv_dongtai_woguanzhude_login.setText("添加关注");
								tv_dongtai_msg.setText("您关注的人暂未发布动态");
								
							}
						}
					} else {
						for (int i = 0; i < dongtaiVec.size(); i++) {
							dongtaiInfoVec_wgzd.add(dongtaiVec.get(i));
						}
						listview_woguanzhude.completeLoad();
						if (dongtaiInfoVec_wgzd.size() >= total_wgzd) {
							listview_woguanzhude.completeAllLoad("");
						}
						Vector<PictureInfo> advertVec = advertHashMap.get("moments");
						if (advertVec == null) {
							advertVec = new Vector<PictureInfo>();
						}
	
						dongtaiAdapter_wgzd.notifyItemRangeInserted(dongtaiInfoVec_wgzd.size()- dongtaiVec.size(),dongtaiVec.size());
					}
				}
			}, new Response.ErrorListener() {
	
				@Override
				public void onErrorResponse(VolleyError error) {
					if (dialog_load_1 != null) {
						dialog_load_1.DialogStop();
					}
					mIsRefreshing_wgzd = false;
					mSwipeRefreshWidget_woguanzhude.setRefreshing(false);
					ResultError resultError = (ResultError) error;
					ResultPacket resultPacket = resultError.result;
					Toast.makeText(
							_context,
							MarketUtils
									.GetErrorMessageByErrorCode(resultPacket
											.getDescription()),
							Toast.LENGTH_SHORT).show();
				}
			}));
		}
	}
	
	// 购买竞猜
	private void BuyJingCai(final DongTaiInfo model){
		// Buys access to one jingcai entry. On success it stores the new coin balances, marks the
		// entry viewable and opens its detail. A result code of "100" offers to buy coins instead.
		if (dialog_load != null) {
            dialog_load.create().show();
        }
		VolleyClient.request(new BuyJingCaiRequest(
			token,model.jingcaiInfo.id,new Response.Listener<BaseResponse<QiuBiModel>>() {
			
			@Override
			public void onResponse(BaseResponse<QiuBiModel> response) {
				if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
				// Both balances from the response are written as floats and committed
				// synchronously before the UI changes.
				editor = sp.edit();
				editor.putFloat("chongzhi_qiubi",(float) response.model.chongzhi_qiubi);
				editor.putFloat("shouru_qiubi",(float) response.model.shouru_qiubi);
				editor.commit();
				
				// Finds the first entry holding this jingcai id and sets can_view_jingcai to 1. It
				// also drops the cached view so the next bind rebuilds the row and shows the
				// reason text.
				for(int i=0;i<dongtaiInfoVec_wgzd.size();i++){
					DongTaiInfo model1 = dongtaiInfoVec_wgzd.get(i);
					if(model1.jingcaiInfo!=null&&model1.jingcaiInfo.id==model.jingcaiInfo.id){
						model1.jingcaiInfo.can_view_jingcai = 1;
						dongtaiHashMap_me.remove(model1.id);
						break;
					}
				}
				dongtaiAdapter_wgzd.notifyDataSetChanged();

				Intent intent = new Intent();
				intent.setClass(_context,Activity_JingCaiDetail.class);
				// choise_name picks the naming set: 1 uses standard_name and st_name, 2 uses name,
				// 3 uses sb_name. Other values add no name extras.
				if (sp.getInt("choise_name", 1) == 1) {
					intent.putExtra("leagueName",model.diaryInfo.leaguesInfo.standard_name);
					intent.putExtra("hostName", model.diaryInfo.hostTeam.st_name);
					intent.putExtra("guestName",model.diaryInfo.guestTeam.st_name);
				} else if (sp.getInt("choise_name", 1) == 2) {
					intent.putExtra("leagueName",model.diaryInfo.leaguesInfo.name);
					intent.putExtra("hostName", model.diaryInfo.hostTeam.name);
					intent.putExtra("guestName",model.diaryInfo.guestTeam.name);
				} else if (sp.getInt("choise_name", 1) == 3) {
					intent.putExtra("leagueName",model.diaryInfo.leaguesInfo.sb_name);
					intent.putExtra("hostName", model.diaryInfo.hostTeam.sb_name);
					intent.putExtra("guestName",model.diaryInfo.guestTeam.sb_name);
				}
				// The first 16 characters of "yyyy/MM/dd HH:mm:ss" keep the date with hours and
				// minutes, so seconds are dropped.
				intent.putExtra("racetime",model.jingcaiInfo.raceTime.substring(0, 16));
				intent.putExtra("from", "canturn");
				Bundle bundle = new Bundle();
				bundle.putSerializable("jingcaiInfo", model.jingcaiInfo);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				// Only code "100" opens the top-up chain; every other code is shown as a mapped
				// message in a Toast.
				if(resultPacket.getResultCode().equals("100")){
					Dialog_Model.Builder builder_1 = new Dialog_Model.Builder(_context);
					builder_1.setCannel(true);
					builder_1.setMessage("球币不足，立即充值");
					builder_1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										dialog.dismiss();
									}
							});
					
					builder_1.setPositiveButton("确定",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {
									// The top-up chain runs as a coin-amount dialog, then a
									// pay-type dialog, then BuyCoin. The 0.0 passed here is the
									// builder's second constructor argument.
									final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(_context,0.0);
									builder_buycoin.setCannel(true);
									builder_buycoin.setNegativeButton(new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog_buy,int which) {
														dialog_buy.dismiss();
													}
											});
									builder_buycoin.setPositiveButton(new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog_buy,int which) {
													String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
													// An empty amount is refused with a Toast and the
													// dialog stays open.
													if(temp.equals("")){
														Toast.makeText(_context,"球币数量不能为空",Toast.LENGTH_SHORT).show();
													}else{
														final int tempNum = Integer.parseInt(temp);
														// Amounts below 20 are refused. For example 15 shows
														// the minimum notice, while 20 moves on to the
														// pay-type choice.
														if(tempNum<20){
															Toast.makeText(_context,"最少购买20球币", Toast.LENGTH_SHORT).show();
														}else{
															// 选择支付类型
															Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(_context);
															builder_pay.setCannel(true);
															builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {

																@Override
																public void onClick(
																		DialogInterface dialog,int which) {
																	// solution_pay is set before BuyCoin runs because
																	// BuyCoin's response handler reads this field, not
																	// its own argument, to choose the pay path.
																	solution_pay = "alipay";
																	BuyCoin(tempNum,solution_pay);
																	dialog.dismiss();
																}
																
															});
															
															builder_pay.setWechatpayButton(new DialogInterface.OnClickListener() {

																@Override
																public void onClick(
																		DialogInterface dialog,int which) {
																	solution_pay = "wechatpay";
																	BuyCoin(tempNum,solution_pay);
																	dialog.dismiss();
																}
																
															});

															builder_pay.create().show();
															// The amount dialog closes only once a valid amount
															// has opened the pay-type dialog.
															dialog_buy.dismiss();
														}
													}
												}
										});
									builder_buycoin.create().show();
									dialog.dismiss();
								}
						});

					builder_1.create().show();
				}else{
					Toast.makeText(_context,MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),Toast.LENGTH_SHORT).show();
				}
				
			}
		}));
		
	}
	
	//生成预支付订单
	private void BuyCoin(final int coinCount,final String solution) {
		// Asks the server for a prepaid order for coinCount coins. It then starts the matching
		// payment helper: MyPay for "alipay", WeChatPay for "wechatpay".
		if (dialog_load != null) {
            dialog_load.create().show();
        }
		VolleyClient.request(new BuyCoinRequest(token,
			coinCount,solution,
			new Response.Listener<BaseResponse<BuyCoinModel>>() {
	
			@Override
			public void onResponse(BaseResponse<BuyCoinModel> response) {
				if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
				// The "alipay" solution returns an order string; any other solution returns a
				// PayInfo object.
				if(solution.equals("alipay")){
					orderString = response.model.orderString;
				}else{
					payInfo = response.model.payInfo;
				}
				
				// Dispatch reads solution_pay, which the pay-type dialog set to the same value
				// that was passed in as solution.
				if(solution_pay.equals("alipay")){
					// 支付宝支付
					MyPay mypay = new MyPay(_context, _activity);
					mypay.Pay(orderString);
				}else if(solution_pay.equals("wechatpay")){
					// 微信支付
					WeChatPay wechatPay = new WeChatPay(_context);
					wechatPay.Pay(payInfo);
				}
			}
		}, new Response.ErrorListener() {
	
			@Override
			public void onErrorResponse(VolleyError error) {
				if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(
						_context,
						MarketUtils.GetErrorMessageByErrorCode(resultPacket
								.getDescription()), Toast.LENGTH_SHORT)
						.show();
			}
		}));
	}
	
	/**
	 * Follows a user. On success every listed entry by that user is marked followed, since one
	 * user can have many rows, so later operation menus show the followed variant.
	 */
	private void FollowUser(final int userid) {
		VolleyClient.request(new FollowRequest(_context,
			token, String.valueOf(userid),
			new Response.Listener<BaseResponse<Void>>() {
	
			@Override
			public void onResponse(BaseResponse<Void> response) {
				Toast.makeText(_context, "关注成功", Toast.LENGTH_SHORT).show();
				// Skips the update when nothing is listed, which also avoids touching an adapter
				// that may not exist yet.
				if (dongtaiInfoVec_wgzd!=null&&dongtaiInfoVec_wgzd.size()>0) {
					for(int i=0;i<dongtaiInfoVec_wgzd.size();i++){
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						if(model.user_id==userid){
							model.is_followed = 1;
						}
					}
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
			}
		}, new Response.ErrorListener() {
	
			@Override
			public void onErrorResponse(VolleyError error) {
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(
						_context,
						MarketUtils.GetErrorMessageByErrorCode(resultPacket
								.getDescription()), Toast.LENGTH_SHORT)
						.show();
			}
		}));
	}
	
	/**
	 * Unfollows a user and clears is_followed on all of their entries. If any entry was theirs, it
	 * reloads the feed through setView_pengyouquan.
	 */
	private void UnFollowUser(final int userid) {
		VolleyClient.request(new UnFollowRequest(token, 
			userid,new Response.Listener<BaseResponse<Void>>() {
	
			@Override
			public void onResponse(BaseResponse<Void> response) {
				Toast.makeText(_context, "取消关注", Toast.LENGTH_SHORT).show();
				if (dongtaiInfoVec_wgzd!=null&&dongtaiInfoVec_wgzd.size()>0) {
					boolean is_have = false;
					for(int i=0;i<dongtaiInfoVec_wgzd.size();i++){
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						if(model.user_id==userid){
							model.is_followed = 0;
							is_have = true;
						}
					}
					dongtaiAdapter_wgzd.notifyDataSetChanged();
					// is_have is true only when at least one listed entry belonged to the user;
					// only then is a reload needed.
					if(is_have){
						setView_pengyouquan();
					}
				}
			}
		}, new Response.ErrorListener() {
	
			@Override
			public void onErrorResponse(VolleyError error) {
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(
						_context,
						MarketUtils.GetErrorMessageByErrorCode(resultPacket
								.getDescription()), Toast.LENGTH_SHORT)
						.show();
			}
		}));
	}
	
	/**
	 * Deletes an entry on the server and then removes it locally, without a reload.
	 */
	private void DeleteDongTai(final int dongtai_id) {
		if (dialog_load_2 != null) {
            dialog_load_2.create().show();
        }
		VolleyClient.request(new DeleteDongTaiRequest(
			token,dongtai_id,new Response.Listener<BaseResponse<Void>>() {
	
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }
				if (dongtaiInfoVec_wgzd!=null&&dongtaiInfoVec_wgzd.size()>0) {
					for(int i=0;i<dongtaiInfoVec_wgzd.size();i++){
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						// Ids are taken as unique, so the loop stops at the first match.
						// total_wgzd drops by one so the end-of-list check still compares like
						// with like.
						if(model.id==dongtai_id){
							dongtaiInfoVec_wgzd.remove(model);
							total_wgzd--;
							break;
						}
					}
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
			}
		}, new Response.ErrorListener() {
	
			@Override
			public void onErrorResponse(VolleyError error) {
				if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(
						_context,
						MarketUtils.GetErrorMessageByErrorCode(resultPacket
								.getDescription()), Toast.LENGTH_SHORT)
						.show();
			}
		}));
	}
	
	/**
	 * Closes comments on one entry: the first listed match gets is_closed 1, which later operation
	 * dialogs receive.
	 */
	private void DongTai_Close_PingLun(final int dongtai_id) {
		if (dialog_load_2 != null) {
            dialog_load_2.create().show();
        }
		VolleyClient.request(new DongTaiClosedRequest(
			token,dongtai_id,new Response.Listener<BaseResponse<Void>>() {
	
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }
				Toast.makeText(_context, "评论已关闭", Toast.LENGTH_SHORT).show();
				if (dongtaiInfoVec_wgzd!=null&&dongtaiInfoVec_wgzd.size()>0) {
					for(int i=0;i<dongtaiInfoVec_wgzd.size();i++){
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						if(model.id==dongtai_id){
							model.is_closed = 1;
							break;
						}
					}
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
			}
		}, new Response.ErrorListener() {
	
			@Override
			public void onErrorResponse(VolleyError error) {
				if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(
						_context,
						MarketUtils.GetErrorMessageByErrorCode(resultPacket
								.getDescription()), Toast.LENGTH_SHORT)
						.show();
			}
		}));
	}
		
	/**
	 * The reverse of DongTai_Close_PingLun: it sets is_closed back to 0 on the first matching
	 * entry.
	 */
	private void DongTai_UnClose_PingLun(final int dongtai_id) {
		if (dialog_load_2 != null) {
            dialog_load_2.create().show();
        }
		VolleyClient.request(new DongTaiUnClosedRequest(
			token,dongtai_id,new Response.Listener<BaseResponse<Void>>() {
	
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }
				Toast.makeText(_context, "评论已打开", Toast.LENGTH_SHORT).show();
				if (dongtaiInfoVec_wgzd!=null&&dongtaiInfoVec_wgzd.size()>0) {
					for(int i=0;i<dongtaiInfoVec_wgzd.size();i++){
						DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
						if(model.id==dongtai_id){
							model.is_closed = 0;
							break;
						}
					}
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
			}
		}, new Response.ErrorListener() {
	
			@Override
			public void onErrorResponse(VolleyError error) {
				if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(
						_context,
						MarketUtils.GetErrorMessageByErrorCode(resultPacket
								.getDescription()), Toast.LENGTH_SHORT)
						.show();
			}
		}));
	}
	
	/**
	 * Sends a report for one entry. Success shows a Toast and leaves the list unchanged.
	 */
	private void DongTai_Report(final int dongtai_id) {
		if (dialog_load_2 != null) {
            dialog_load_2.create().show();
        }
		VolleyClient.request(new DongTaiReportRequest(
			token,dongtai_id,new Response.Listener<BaseResponse<Void>>() {
	
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }
				Toast.makeText(_context, "举报成功", Toast.LENGTH_SHORT).show();
			}
		}, new Response.ErrorListener() {
	
			@Override
			public void onErrorResponse(VolleyError error) {
				if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(
						_context,
						MarketUtils.GetErrorMessageByErrorCode(resultPacket
								.getDescription()), Toast.LENGTH_SHORT)
						.show();
			}
		}));
	}
	
	/**
	 * Hides an entry for this user. As in DeleteDongTai, the first match is removed and total_wgzd
	 * is decremented.
	 */
	private void DongTai_Block(final int dongtai_id) {
		if (dialog_load_2 != null) {
            dialog_load_2.create().show();
        }
		VolleyClient.request(new DongTaiBlockRequest(
			token,dongtai_id,new Response.Listener<BaseResponse<Void>>() {
	
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }
				Toast.makeText(_context, "屏蔽成功", Toast.LENGTH_SHORT).show();
				if (dongtaiInfoVec_wgzd!=null&&dongtaiInfoVec_wgzd.size()>0) {
					for(int i=0;i<dongtaiInfoVec_wgzd.size();i++){
						DongTaiInfo model = dongtaiInfoVec_wgzd
								.get(i);
						if(model.id==dongtai_id){
							dongtaiInfoVec_wgzd.remove(model);
							total_wgzd--;
							break;
						}
					}
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
			}
		}, new Response.ErrorListener() {
	
			@Override
			public void onErrorResponse(VolleyError error) {
				if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(
						_context,
						MarketUtils.GetErrorMessageByErrorCode(resultPacket
								.getDescription()), Toast.LENGTH_SHORT)
						.show();
			}
		}));
	}
	
	/**
	 * Marks a race as favourite. A race can appear as an entry's diaryInfo or as its
	 * diaryInfo_tongbu_race, so both are checked on every entry with no early exit.
	 */
	private void Fav(final int raceid) {
		VolleyClient.request(new FavRequest(token,
			raceid,new Response.Listener<BaseResponse<Void>>() {
	
			@Override
			public void onResponse(BaseResponse<Void> response) {
				for(int i=0;i<dongtaiInfoVec_wgzd.size();i++){
					DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
					if(model.diaryInfo!=null&&model.diaryInfo.id==raceid){
						model.diaryInfo.is_faved = 1;
						// Dropping the cached view forces the next bind to redraw the race view
						// with the new is_faved state.
						dongtaiHashMap_me.remove(model.id);
					}
					if(model.diaryInfo_tongbu_race!=null&&model.diaryInfo_tongbu_race.id==raceid){
						model.diaryInfo_tongbu_race.is_faved = 1;
						dongtaiHashMap_me.remove(model.id);
					}
				}
				if(dongtaiAdapter_wgzd!=null){
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
			}
		}, new Response.ErrorListener() {
	
			@Override
			public void onErrorResponse(VolleyError error) {
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(
						_context,
						MarketUtils.GetErrorMessageByErrorCode(resultPacket
								.getDescription()), Toast.LENGTH_SHORT)
						.show();
			}
		}));
	}
	
	/**
	 * The counterpart of Fav: it sets is_faved to 0 on every matching race and evicts the same
	 * cache entries.
	 */
	private void UnFav(final int raceid) {
		VolleyClient.request(new UnFavRequest(
			token,raceid,new Response.Listener<BaseResponse<Void>>() {
	
			@Override
			public void onResponse(BaseResponse<Void> response) {
				for(int i=0;i<dongtaiInfoVec_wgzd.size();i++){
					DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
					if(model.diaryInfo!=null&&model.diaryInfo.id==raceid){
						model.diaryInfo.is_faved = 0;
						dongtaiHashMap_me.remove(model.id);
					}
					if(model.diaryInfo_tongbu_race!=null&&model.diaryInfo_tongbu_race.id==raceid){
						model.diaryInfo_tongbu_race.is_faved = 0;
						dongtaiHashMap_me.remove(model.id);
					}
				}
				if(dongtaiAdapter_wgzd!=null){
					dongtaiAdapter_wgzd.notifyDataSetChanged();
				}
			}
		}, new Response.ErrorListener() {
	
			@Override
			public void onErrorResponse(VolleyError error) {
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(
						_context,
						MarketUtils.GetErrorMessageByErrorCode(resultPacket
								.getDescription()), Toast.LENGTH_SHORT)
						.show();
			}
		}));
	}
	
	/**
	 * Renders dongtaiInfoVec_wgzd. The last adapter position is a footer or empty slot from the
	 * base class; each other position maps to the vector index of the same number.
	 */
	public class DongTaiMeAdapter extends SwipeRecyclerViewAdapter {
		private LayoutInflater _mInflater;

		/**
		 * Row kinds: TYPE_ITEM_2 for new_editor entries, TYPE_ITEM_1 for is_zhuanti entries, and
		 * TYPE_ITEM for the rest.
		 */
		protected static final int TYPE_ITEM = 10;
		protected static final int TYPE_ITEM_1 = 11;
		protected static final int TYPE_ITEM_2 = 12;
		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;

		public DongTaiMeAdapter() {
			_mInflater = LayoutInflater.from(_context);
		}

		/**
		 * The checks run in order, so an entry with new_editor 1 and is_zhuanti 1 becomes
		 * TYPE_ITEM_2.
		 */
		@Override
		public int getItemViewType(int position) {
			int tt;
            // Only the final position is special. It is an empty TextView holder when the
            // inherited isFullScreen is false and the refresh footer when it is true.
            if (!isFullScreen && position + 1 == getItemCount()) {
                tt = TYPE_NULL;
            } else if (isFullScreen && position + 1 == getItemCount()) {
                tt = TYPE_FOOTER;
            } else {
            	DongTaiInfo model = dongtaiInfoVec_wgzd.get(position);
            	if(model.new_editor==1){
            		tt = TYPE_ITEM_2;
            	}else if(model.is_zhuanti==1){
            		tt = TYPE_ITEM_1;
            	}else{
            		tt = TYPE_ITEM;
            	}
            }
            return tt;
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
				int tt) {
			RecyclerView.ViewHolder vh;
			View view;
			if (tt == TYPE_FOOTER) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				// The footer holder is also kept in the inherited footerHolder field.
				footerHolder = new FooterViewHolder(view);
				vh = footerHolder;
			} else if (tt == TYPE_NULL) {
				vh = new SwipeRecyclerViewAdapter.NullViewHolder(
						new TextView(parent.getContext()));
			} else if (tt == TYPE_ITEM_1) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_dongtai_zhuanti, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				vh = new ItemViewHolder_zt(view);
			} else if (tt == TYPE_ITEM_2) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_dongtai_discovery, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				vh = new ItemViewHolder_NewEditor(view);
			} else {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_dongtai, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				vh = new ItemViewHolder(view);
			}
			return vh;
		}

		/**
		 * Binds one row by holder type, reading entry data from dongtaiInfoVec_wgzd at the same
		 * position. Click listeners capture the entry object itself, so later in-place edits such
		 * as is_followed are seen at click time.
		 */
		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder,
				int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				// Hides the spinner once everything is loaded. Otherwise it rotates the spinner
				// only while it is visible and the inherited isComplete flag is false.
				if (dongtaiInfoVec_wgzd.size() >= total_wgzd) {
					h.footerRiv.setVisibility(View.GONE);
				} else {
					if (h.footerRiv.getVisibility() == View.VISIBLE) {
						if (!isComplete) {
							h.footerRiv.startRotate();
						}
					}
				}
			} else {
				if (holder instanceof ItemViewHolder_NewEditor) {
					final DongTaiInfo model_zhuanti = dongtaiInfoVec_wgzd.get(position);
					final DongTaiInfo tempModel_zhuanti = model_zhuanti;
					
					((ItemViewHolder_NewEditor) holder).layout_item.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(_context, Activity_ZhuanTi_Detail.class);
							// New-editor rows open Activity_ZhuanTi_Detail by id, whereas
							// is_zhuanti rows below pass the whole entry as a serialized bundle.
							intent.putExtra("dongtai_id", tempModel_zhuanti.id);
							startActivity(intent);
						}
					});

					// Only the first picture's picture_t is shown. With no pictures the image view
					// is left as it was.
					if(model_zhuanti.pictureVec!=null&&model_zhuanti.pictureVec.size()>0){
						Picasso.with(_context).load(model_zhuanti.pictureVec.get(0).picture_t)
					    .placeholder(R.drawable.zhuanti_default).into(((ItemViewHolder_NewEditor) holder).img_pic);
					}
					((ItemViewHolder_NewEditor) holder).tv_content.setText(Html.fromHtml(model_zhuanti.title));
					
					// add_time is expected as "yyyy/MM/dd HH:mm:ss". Today's entries show "HH:mm"
					// (characters 11 to 16); older ones show "MM/dd HH:mm" (5 to 16).
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	                String todayDate = sdf.format(new Date());
	                String show_time = "";
					if (todayDate.substring(0, 10).equals(model_zhuanti.add_time.substring(0, 10))) {
						show_time = model_zhuanti.add_time.substring(11, 16);
					} else {
						show_time = model_zhuanti.add_time.substring(5, 16);
					}
					
					((ItemViewHolder_NewEditor) holder).tv_name.setText(model_zhuanti.username + "  " + show_time);
					((ItemViewHolder_NewEditor) holder).tv_commont_cnt.setText(""+model_zhuanti.comment_cnt);
					
					// User id 19740 shows tv_guangfang on these rows, hides the operation button
					// on is_zhuanti rows, and opens Activity_ZhuanTi_GuanFang from an avatar.
					if(model_zhuanti.user_id==19740){
						((ItemViewHolder_NewEditor) holder).tv_guangfang.setVisibility(View.VISIBLE);
					}else{
						((ItemViewHolder_NewEditor) holder).tv_guangfang.setVisibility(View.GONE);
					}
					if(model_zhuanti.is_hot==1){
						((ItemViewHolder_NewEditor) holder).img_hot.setVisibility(View.VISIBLE);
					}else{
						((ItemViewHolder_NewEditor) holder).img_hot.setVisibility(View.GONE);
					}
					
					
					
					// 动态已读
					boolean is_read = false;
					// Linear scan of the read set by entry id. Read rows get gray_1 text; unread
					// rows get siheyi_textcolor.
					for(int i=0;i<dongtaiReadVec.size();i++){
						DongTaiInfo model = dongtaiReadVec.get(i);
						if(model.id==model_zhuanti.id){
							is_read = true;
							break;
						}
					}
					
					if(is_read){
						((ItemViewHolder_NewEditor) holder).tv_content.setTextColor(getResources().getColor(R.color.gray_1));
					}else{
						((ItemViewHolder_NewEditor) holder).tv_content.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
					}
					((ItemViewHolder_NewEditor) holder).tv_jingcai.setVisibility(View.GONE);
				}else if (holder instanceof ItemViewHolder_zt) {
					final DongTaiInfo model_zhuanti = dongtaiInfoVec_wgzd.get(position);
					final DongTaiInfo tempModel_zhuanti = model_zhuanti;
					
					((ItemViewHolder_zt) holder).layout_item.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(_context, Activity_ZhuanTi_Detail.class);
							Bundle bundle = new Bundle();
							// This path passes the entry as a serialized "model" extra instead of
							// an id.
							bundle.putSerializable("model", tempModel_zhuanti);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});

					if(model_zhuanti.pictureVec!=null&&model_zhuanti.pictureVec.size()>0){
						Picasso.with(_context).load(model_zhuanti.pictureVec.get(0).picture_t)
							.fit().placeholder(R.drawable.zhuanti_default).into(((ItemViewHolder_zt) holder).img_pic);
					}
				    ((ItemViewHolder_zt) holder).tv_title.setText(model_zhuanti.title);
				    ((ItemViewHolder_zt) holder).tv_summary.setText(model_zhuanti.summary);
				    ((ItemViewHolder_zt) holder).tv_username.setText(model_zhuanti.username);
				    
				    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	                String todayDate = sdf.format(new Date());
	                String show_time = "";
					// Same date rule as above, except an older entry shows only "MM/dd"
					// (characters 5 to 10).
					if (todayDate.substring(0, 10).equals(model_zhuanti.add_time.substring(0, 10))) {
						show_time = model_zhuanti.add_time.substring(11, 16);
					} else {
						show_time = model_zhuanti.add_time.substring(5, 10);
					}
					((ItemViewHolder_zt) holder).tv_time.setText(show_time);
				    ((ItemViewHolder_zt) holder).tv_commont_cnt.setText(""+model_zhuanti.comment_cnt);
				    ((ItemViewHolder_zt) holder).tv_username.setTextColor(getResources().getColor(R.color.yinglilv_fu));
				    if(model_zhuanti.user_id==19740){
				    	((ItemViewHolder_zt) holder).img_operation.setVisibility(View.GONE);
				    }else{
				    	((ItemViewHolder_zt) holder).img_operation.setVisibility(View.VISIBLE);
				    }

				    ((ItemViewHolder_zt) holder).img_operation
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The dialog's mode argument is 2 when the author is followed and 1
							// otherwise. The entry id, the author id and is_closed are also passed
							// in.
							if (token != null && !token.equals("")) {
								if (tempModel_zhuanti.is_followed == 1) {
									Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(
														_context,_activity,2,
														tempModel_zhuanti.user_id,tempModel_zhuanti.id,1,tempModel_zhuanti.is_closed);
									builder.setCannel(true);
									builder.create().show();
								} else {
									Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(
														_context,_activity,1,
														tempModel_zhuanti.user_id,tempModel_zhuanti.id,1,tempModel_zhuanti.is_closed);
									builder.setCannel(true);
									builder.create().show();
								}
							} else {
								Intent intent = new Intent();
								intent.setClass(_context,Activity_Login.class);
								intent.putExtra("from", "Activity_Main");
								startActivity(intent);
							}
						}
					});
				} else if (holder instanceof ItemViewHolder) {
					
					// Standard row. It sets avatar, name, badge, time and comment count, then
					// fills exactly one of three body variants by sync_type: "race_comment",
					// "jingcai" or anything else.
					final DongTaiInfo model = dongtaiInfoVec_wgzd.get(position);
					
					Picasso.with(_context).load(model.photo_url)
					.placeholder(R.drawable.defaulthead).transform(new CircleTransform())
					.into(((ItemViewHolder) holder).img_userhead);
					((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
					
					((ItemViewHolder) holder).img_userhead.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (token != null && !token.equals("")) {
								// Tapping the user's own avatar sends a "gerenzhuye" broadcast
								// instead of starting an activity. Other users open
								// Activity_YongHuZhuYe with the "userid" extra.
								if (model.user_id == sp.getInt("user_id", 0)) {
									Intent intent = new Intent();
									intent.setAction("com.jalvevik.dszuqiu.gerenzhuye");
									_context.sendBroadcast(intent);
								} else if (model.user_id == 19740){
									Intent intent = new Intent();
									intent.setClass(_context,Activity_ZhuanTi_GuanFang.class);
									intent.putExtra("user_id", model.user_id);
									startActivity(intent);
								}else {
									Intent intent = new Intent();
									intent.setClass(_context,Activity_YongHuZhuYe.class);
									intent.putExtra("userid", model.user_id);
									startActivity(intent);
								}
							} else {
								Intent intent = new Intent();
								intent.setClass(_context,Activity_Login.class);
								intent.putExtra("from", "Activity_Main");
								startActivity(intent);
							}
						}
					});

					((ItemViewHolder) holder).layout_item
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									
									// Standard rows that still carry new_editor 1 open
									// Activity_ZhuanTi_Detail; all others open
									// Activity_DongTaiDetail.
									if(model.new_editor==1){
										Intent intent = new Intent();
										intent.setClass(_context, Activity_ZhuanTi_Detail.class);
										intent.putExtra("dongtai_id", model.id);
										startActivity(intent);
									}else{
										Intent intent = new Intent();
										intent.setClass(_context,Activity_DongTaiDetail.class);
										intent.putExtra("dongtai_id", model.id);
										startActivity(intent);
									}
								}
							});

					((ItemViewHolder) holder).tv_username
							.setText(model.username);
					// is_liansaizixun entries show "#" plus the league name in choise_name form,
					// and the tag opens the league page. Other entries show a ranking label built
					// by MarketUtils.
					if (model.is_liansaizixun == 1) {
						((ItemViewHolder) holder).tv_bangdan
								.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).tv_bangdan
								.setTextColor(getResources().getColor(R.color.dongtai_league_bg));
						if (sp.getInt("choise_name", 1) == 1) {
							((ItemViewHolder) holder).tv_bangdan.setText("#" + model.leagueInfo.standard_name);
						} else if (sp.getInt("choise_name", 1) == 2) {
							((ItemViewHolder) holder).tv_bangdan.setText("#"+ model.leagueInfo.name);
						} else if (sp.getInt("choise_name", 1) == 3) {
							((ItemViewHolder) holder).tv_bangdan.setText("#" + model.leagueInfo.sb_name);
						}
						((ItemViewHolder) holder).tv_bangdan.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent = new Intent();
										intent.setClass(_context,Activity_LeagueZhuYe.class);
										if (sp.getInt("choise_name", 1) == 1) {
											intent.putExtra("league_name",model.leagueInfo.standard_name);
										} else if (sp.getInt("choise_name", 1) == 2) {
											intent.putExtra("league_name",model.leagueInfo.name);
										} else if (sp.getInt("choise_name", 1) == 3) {
											intent.putExtra("league_name",model.leagueInfo.sb_name);
										}
										intent.putExtra("league_id",model.leagueInfo.id);
										startActivity(intent);
									}
								});

					} else {

						((ItemViewHolder) holder).tv_bangdan
								.setText(MarketUtils.GetUserBangDan_All(
										model.bangdan_type,
										model.bangdan_order,
										model.bangdan_is_inplay));
						// The colour depends on what GetUserBangDanType returns: yinglilv_zheng
						// when true, raceview_lishi_blue when false.
						if (MarketUtils
								.GetUserBangDanType(model.bangdan_type)) {
							((ItemViewHolder) holder).tv_bangdan
									.setTextColor(getResources().getColor(
											R.color.yinglilv_zheng));
						} else {
							((ItemViewHolder) holder).tv_bangdan
									.setTextColor(getResources()
											.getColor(
													R.color.raceview_lishi_blue));
						}
					}

					if (model.is_user_top == 1) {
						((ItemViewHolder) holder).img_is_top
								.setVisibility(View.VISIBLE);
					} else {
						((ItemViewHolder) holder).img_is_top
								.setVisibility(View.GONE);
					}

					// Race comments append match context to the time. Race status "F-23" splits
					// into "F" and "23" and becomes "上半场23'". A score of "2,5" becomes "比分2, 角球5".
					if (model.sync_type.equals("race_comment")) {

						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						String todayDate = sdf.format(new Date());
						String show_time = "";
						if (todayDate.substring(0, 10).equals(
								model.add_time.substring(0, 10))) {
							show_time = model.add_time.substring(11, 16);
						} else {
							show_time = model.add_time.substring(5, 10);
						}

						String race_status = "";
						String[] statusArr = model.commentInfo.race_status
								.split("-");
						// Statuses that do not split into exactly two parts leave race_status
						// empty; the 未, 半 and 全 markers are checked before the F and S prefixes.
						if (statusArr.length == 2) {
							if (statusArr[1].trim().equals("未")) {
								race_status = "赛前";
							} else if (statusArr[1].trim().equals("半")) {
								race_status = "中场";
							} else if (statusArr[1].trim().equals("全")) {
								race_status = "赛后";
							} else if (statusArr[0].trim().equals("F")) {
								race_status = "上半场" + statusArr[1].trim()
										+ "'";
							} else if (statusArr[0].trim().equals("S")) {
								race_status = "下半场" + statusArr[1].trim()
										+ "'";
							}
						}

						String race_score = "";
						String[] scoreArr = model.commentInfo.race_score
								.split(",");
						if (scoreArr.length == 2) {
							race_score = "比分" + scoreArr[0] + ", 角球"
									+ scoreArr[1];
						}

						// Example: with status "上半场23'" and score "比分2, 角球5", the time reads
						// show_time (上半场23', 比分2, 角球5). For "赛后" the score is left out.
						if (race_status.equals("") && race_score.equals("")) {
							((ItemViewHolder) holder).tv_time.setText(show_time);
						} else if (race_status.equals("")) {
							((ItemViewHolder) holder).tv_time.setText(show_time
									+ " (" + race_score + ")");
						} else if (race_status.equals("赛后")) {
							((ItemViewHolder) holder).tv_time.setText(show_time
									+ " (" + race_status + ")");
						} else if (race_score.equals("")) {
							((ItemViewHolder) holder).tv_time.setText(show_time
									+ " (" + race_status + ")");
						} else {
							((ItemViewHolder) holder).tv_time.setText(show_time
									+ " (" + race_status + ", " + race_score
									+ ")");
						}

					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						String todayDate = sdf.format(new Date());
						String show_time = "";
						if (todayDate.substring(0, 10).equals(
								model.add_time.substring(0, 10))) {
							show_time = model.add_time.substring(11, 16);
						} else {
							show_time = model.add_time.substring(5, 16);
						}
						((ItemViewHolder) holder).tv_time.setText(show_time);
					}
					
					((ItemViewHolder) holder).tv_commont_cnt.setText(model.comment_cnt+"");
					
					((ItemViewHolder) holder).img_operation.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The mode is 4 when the entry is the user's own, 2 when its author is
							// followed, and 1 otherwise.
							if (token != null && !token.equals("")) {
								if (model.user_id == sp.getInt("user_id", 0)) {
									Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(
													_context,_activity,4,
													model.user_id,model.id,1,model.is_closed);
									builder.setCannel(true);
									builder.create().show();
								} else {
									if (model.is_followed == 1) {
										Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(
													_context,_activity,2,
													model.user_id,model.id,1,model.is_closed);
										builder.setCannel(true);
										builder.create().show();
									} else {
										Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(
														_context,_activity,1,
														model.user_id,model.id,1,model.is_closed);
										builder.setCannel(true);
										builder.create().show();
									}
								}
							} else {
								Intent intent = new Intent();
								intent.setClass(_context,
										Activity_Login.class);
								intent.putExtra("from", "Activity_Main");
								startActivity(intent);
							}
						}
					});

					// The synced race view is rebuilt on every bind and is not cached. A
					// status_num of -1 hides its container.
					if (model.is_have_tongbu_race) {
						if (model.diaryInfo_tongbu_race.status_num == -1) {
							((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
						} else {
							((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.VISIBLE);
							((ItemViewHolder) holder).layout_tongbu_race.removeAllViewsInLayout();
							View view = MarketUtils.DrawRaceView(_context,model.diaryInfo_tongbu_race,ScreenWidth);
							((ItemViewHolder) holder).layout_tongbu_race.addView(view);
							if (model.diaryInfo_tongbu_race.status_num != -1) {
								ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
								img_stat.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												if (token != null && !token.equals("")) {
													if (model.diaryInfo_tongbu_race.is_faved == 0) {
														Fav(model.diaryInfo_tongbu_race.id);
													}else if (model.diaryInfo_tongbu_race.is_faved == 1) {
														UnFav(model.diaryInfo_tongbu_race.id);
													}
												} else {
													Intent intent = new Intent();
													intent.setClass(_context, Activity_Login.class);
													intent.putExtra("from", "Activity_Main");
													startActivity(intent);
												}
											}
										});
							}
						}
					} else {
						((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
					}

					// Race-comment body: the comment text as HTML above a race view. The race view
					// is reused from dongtaiHashMap_me when present.
					if (model.sync_type.equals("race_comment")) {
						((ItemViewHolder) holder).layout_zhuanfajingcai
								.setVisibility(View.GONE);
						((ItemViewHolder) holder).layout_zhuanfapinglun
								.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).img_tupian
								.setVisibility(View.GONE);
						((ItemViewHolder) holder).layout_tupian
								.setVisibility(View.GONE);
						((ItemViewHolder) holder).layout_zhuanfapinglun
								.removeAllViewsInLayout();

						((ItemViewHolder) holder).tv_title
								.setVisibility(View.GONE);
						((ItemViewHolder) holder).tv_content
								.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).tv_content
								.setText(Html
										.fromHtml(model.commentInfo.comment));

						if (dongtaiHashMap_me.containsKey(model.id)) {
							View view = dongtaiHashMap_me.get(model.id);
							// A View can have only one parent, so the cached view's old parent is
							// emptied before the view is added here. That parent is the container
							// of whichever row showed it last.
							ViewGroup temp = (ViewGroup) view.getParent();
							if (temp != null) {
								temp.removeAllViews();
							}
							((ItemViewHolder) holder).layout_zhuanfapinglun
									.addView(view);
						} else {
							View view = MarketUtils.DrawRaceView(_context, model.diaryInfo, ScreenWidth);
							((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);
							
							// The favourite toggle is wired only when status_num is not -1.
							// is_faved 0 calls Fav and 1 calls UnFav.
							if (model.diaryInfo.status_num != -1) {
								ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
								img_stat.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												if (token != null && !token.equals("")) {
													if (model.diaryInfo.is_faved == 0) {
														Fav(model.diaryInfo.id);
													}else if (model.diaryInfo.is_faved == 1) {
														UnFav(model.diaryInfo.id);
													}
												} else {
													Intent intent = new Intent();
													intent.setClass(_context, Activity_Login.class);
													intent.putExtra("from", "Activity_Main");
													startActivity(intent);
												}
											}
										});
							}
							// Only the view is cached. Its click listener keeps the entry captured
							// at first draw, so Fav and UnFav evict the entry to refresh it.
							dongtaiHashMap_me.put(model.id, view);
						}
				 	} else if (model.sync_type.equals("jingcai")) {
						((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.GONE);
						((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
						((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
						((ItemViewHolder) holder).layout_zhuanfajingcai.removeAllViews();

						((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
						// The reason text shows only when it is non-empty and can_view_jingcai is
						// 1, so an unpaid entry hides it.
						if(model.jingcaiInfo.reason.equals("")){
							((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
						}else{
							if(model.jingcaiInfo.can_view_jingcai==1){
								((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
								((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(model.jingcaiInfo.reason));
							}else{
								((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
							}
							
						}
						
						// Cached entries reuse the whole vertical wrapper that holds the jingcai
						// view and the race view.
						if (dongtaiHashMap_me.containsKey(model.id)) {
							View view = dongtaiHashMap_me.get(model.id);
							ViewGroup temp = (ViewGroup) view.getParent();
							if (temp != null) {
								temp.removeAllViews();
							}
							((ItemViewHolder) holder).layout_zhuanfajingcai.addView(view);
						} else {
							LinearLayout layout_jingcai = new LinearLayout(_context);
							layout_jingcai.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
							layout_jingcai.setOrientation(LinearLayout.VERTICAL);
							
							View view_jingcaiInfo = MarketUtils.DrawJingCaiView(_context, model.jingcaiInfo);
							view_jingcaiInfo.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// Free entries (shoufei_coin 0) and already-viewable
											// ones open Activity_JingCaiDetail with the race's
											// naming set and the first 16 characters of race_time.
											if(model.jingcaiInfo.shoufei_coin==0){
												Intent intent = new Intent();
												intent.setClass(_context,Activity_JingCaiDetail.class);
												if (sp.getInt("choise_name", 1) == 1) {
													intent.putExtra("leagueName",model.diaryInfo.leaguesInfo.standard_name);
													intent.putExtra("hostName", model.diaryInfo.hostTeam.st_name);
													intent.putExtra("guestName",model.diaryInfo.guestTeam.st_name);
												} else if (sp.getInt("choise_name", 1) == 2) {
													intent.putExtra("leagueName",model.diaryInfo.leaguesInfo.name);
													intent.putExtra("hostName", model.diaryInfo.hostTeam.name);
													intent.putExtra("guestName",model.diaryInfo.guestTeam.name);
												} else if (sp.getInt("choise_name", 1) == 3) {
													intent.putExtra("leagueName",model.diaryInfo.leaguesInfo.sb_name);
													intent.putExtra("hostName", model.diaryInfo.hostTeam.sb_name);
													intent.putExtra("guestName",model.diaryInfo.guestTeam.sb_name);
												}
												intent.putExtra("racetime",model.diaryInfo.race_time.substring(0, 16));
												intent.putExtra("from", "canturn");
												Bundle bundle = new Bundle();
												bundle.putSerializable("jingcaiInfo", model.jingcaiInfo);
												intent.putExtras(bundle);
												startActivity(intent);
											}else{
												if(model.jingcaiInfo.can_view_jingcai==1){
													Intent intent = new Intent();
													intent.setClass(_context,Activity_JingCaiDetail.class);
													if (sp.getInt("choise_name", 1) == 1) {
														intent.putExtra("leagueName",model.diaryInfo.leaguesInfo.standard_name);
														intent.putExtra("hostName", model.diaryInfo.hostTeam.st_name);
														intent.putExtra("guestName",model.diaryInfo.guestTeam.st_name);
													} else if (sp.getInt("choise_name", 1) == 2) {
														intent.putExtra("leagueName",model.diaryInfo.leaguesInfo.name);
														intent.putExtra("hostName", model.diaryInfo.hostTeam.name);
														intent.putExtra("guestName",model.diaryInfo.guestTeam.name);
													} else if (sp.getInt("choise_name", 1) == 3) {
														intent.putExtra("leagueName",model.diaryInfo.leaguesInfo.sb_name);
														intent.putExtra("hostName", model.diaryInfo.hostTeam.sb_name);
														intent.putExtra("guestName",model.diaryInfo.guestTeam.sb_name);
													}
													intent.putExtra("racetime",model.diaryInfo.race_time.substring(0, 16));
													intent.putExtra("from", "canturn");
													Bundle bundle = new Bundle();
													bundle.putSerializable("jingcaiInfo", model.jingcaiInfo);
													intent.putExtras(bundle);
													startActivity(intent);
												}else{
													// Paid, unviewed entries first need a bound mobile,
													// with the same account rules as the add button.
													// Only then is the price confirmed and BuyJingCai
													// called.
													if (sp.getString("mobile", "").equals("")) {
														if (sp.getString("email", "").indexOf("@mail.example") >= 0) {
															Dialog_Model.Builder builder = new Dialog_Model.Builder(_context);
															builder.setCannel(true);
															builder.setMessage("购买竞猜需先绑定手机");
															builder.setNegativeButton("取消",
																	new DialogInterface.OnClickListener() {
																		public void onClick(DialogInterface dialog,int which) {
																			dialog.dismiss();
																		}
																	});
															builder.setPositiveButton("确定",
																	new DialogInterface.OnClickListener() {
																		public void onClick(DialogInterface dialog,int which) {
																			Intent intent = new Intent();
																			intent.setClass(_context,
																					Activity_BindAccount_1.class);
																			intent.putExtra("type", 1);
																			startActivity(intent);
																			dialog.dismiss();
																		}
																	});
															builder.create().show();
														} else {
															Dialog_Model.Builder builder = new Dialog_Model.Builder(_context);
															builder.setCannel(true);
															builder.setMessage("购买竞猜需先绑定手机");
															builder.setNegativeButton("取消",
																	new DialogInterface.OnClickListener() {
																		public void onClick(DialogInterface dialog,int which) {
																			dialog.dismiss();
																		}
																	});
															builder.setPositiveButton("确定",
																	new DialogInterface.OnClickListener() {
																		public void onClick(DialogInterface dialog,int which) {
																			Intent intent = new Intent();
																			intent.setClass(_context,
																					Activity_BindPhone.class);
																			intent.putExtra("type", 1);
																			startActivity(intent);
																			dialog.dismiss();
																		}
																	});
															builder.create().show();
														}
													} else {
														Dialog_Model.Builder builder = new Dialog_Model.Builder(_context);
														builder.setCannel(true);
														builder.setMessage("需要支付"+model.jingcaiInfo.shoufei_coin+"球币查看？");
														builder.setNegativeButton("取消",
																new DialogInterface.OnClickListener() {
																	public void onClick(DialogInterface dialog,int which) {
																		dialog.dismiss();
																	}
																});
														builder.setPositiveButton("确定",
																new DialogInterface.OnClickListener() {
																	public void onClick(DialogInterface dialog,int which) {
																		BuyJingCai(model);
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
							
							// The race view sits below the jingcai view inside one wrapper, and
							// that wrapper is what gets cached under the entry id.
							View view = MarketUtils.DrawRaceView(_context, model.diaryInfo, ScreenWidth);
							layout_jingcai.addView(view);
							
							((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
							
							if (model.diaryInfo.status_num != -1) {
								ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
								img_stat.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												if (token != null && !token.equals("")) {
													if (model.diaryInfo.is_faved == 0) {
														Fav(model.diaryInfo.id);
													}else if (model.diaryInfo.is_faved == 1) {
														UnFav(model.diaryInfo.id);
													}
												} else {
													Intent intent = new Intent();
													intent.setClass(_context, Activity_Login.class);
													intent.putExtra("from", "Activity_Main");
													startActivity(intent);
												}
											}
										});
							}
							dongtaiHashMap_me.put(model.id, layout_jingcai);
						}
					} else {
						// Other sync types show an optional title, the text body and pictures; the
						// forwarded race and jingcai containers are hidden.
						if (model.title.equals("")) {
							((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
						} else {
							((ItemViewHolder) holder).tv_title.setVisibility(View.VISIBLE);
							((ItemViewHolder) holder).tv_title.setText(Html.fromHtml(model.title));
						}

						// new_editor entries show their summary instead of the dongtai text.
						if (model.new_editor == 1) {
							((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
							final String tempContent = model.summary;
							((ItemViewHolder) holder).tv_content
									.setText(Html
											.fromHtml(MarketUtils.FormatString(tempContent)));
						} else {
							if (model.dongtai.equals("")) {
								((ItemViewHolder) holder).tv_content
										.setVisibility(View.GONE);
							} else {
								((ItemViewHolder) holder).tv_content
										.setVisibility(View.VISIBLE);

								String tempContent = model.dongtai;
								// Each @mention of a listed user becomes a coloured font tag
								// before HTML parsing. For example, with at-user "abc", "@abc hi"
								// becomes "<font color='#1B91EA'>@abc</font> hi". replace changes
								// every occurrence.
								if (model.at_userVec != null
										&& model.at_userVec.size() > 0) {
									for (int i = 0; i < model.at_userVec.size(); i++) {
										FollowerInfo model_at = model.at_userVec.get(i);
										if (tempContent.indexOf("@"
												+ model_at.username) >= 0) {
											tempContent = tempContent
													.replace(
															"@"
																	+ model_at.username,
															"<font color='#1B91EA'>@"
																	+ model_at.username
																	+ "</font>");
										}
									}
								}
								((ItemViewHolder) holder).tv_content
										.setText(Html.fromHtml(MarketUtils
												.FormatString(tempContent)));
							}
						}

						((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.GONE);
						((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.GONE);

						if (model.pictureVec != null
								&& model.pictureVec.size() > 0) {
							// Picture-only entries get the full layout built by
							// SetPicture_DongTai. Entries with text show just the first picture's
							// picture_f in a single image view.
							if (model.dongtai.equals("")) {
								((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
								((ItemViewHolder) holder).layout_tupian.setVisibility(View.VISIBLE);
								((ItemViewHolder) holder).layout_tupian.removeAllViewsInLayout();
								MarketUtils.SetPicture_DongTai(ScreenWidth,model,_context,_activity,
										model.pictureVec,((ItemViewHolder) holder).layout_tupian);
							} else {
								((ItemViewHolder) holder).img_tupian
										.setVisibility(View.VISIBLE);
								((ItemViewHolder) holder).layout_tupian
										.setVisibility(View.GONE);
								PictureInfo pictureInfo = model.pictureVec.get(0);
								String path = pictureInfo.picture_f;
								RequestCreator creator = Picasso.with(_context).load(path).placeholder(R.drawable.zhuanti_default);
								creator.into(((ItemViewHolder) holder).img_tupian);
							}
						} else {
							((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
							((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
						}
					}

				}
			}
		}

		/**
		 * Counts data rows only; the footer or empty slot at the end comes from the base adapter.
		 */
		@Override
		public int GetItemCount() {
			return dongtaiInfoVec_wgzd.size();
		}
		
		/**
		 * Holds the views of item_dongtai rows. The three body containers are cleared and refilled
		 * on each bind because holders are recycled.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public ImageView img_toutiao;
			public RelativeLayout layout_item;

			public ImageView img_userhead;
			public ImageView img_uservip;
			public TextView tv_username;
			public ImageView img_is_top;
			public TextView tv_time;
			public TextView tv_title;
			public TextView tv_content;
			public ImageView img_tupian;
			public TextView tv_commont_cnt;
			public ImageView img_operation;

			public LinearLayout layout_tupian;
			public LinearLayout layout_zhuanfapinglun,layout_zhuanfajingcai;
			public TextView tv_bangdan;
			public LinearLayout layout_tongbu_race;

			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);

				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
				img_is_top = (ImageView) itemView.findViewById(R.id.img_is_top);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
				tv_title = (TextView) itemView.findViewById(R.id.tv_title);
				tv_content = (TextView) itemView.findViewById(R.id.tv_content);
				img_tupian = (ImageView) itemView.findViewById(R.id.img_tupian);
				tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
				img_operation = (ImageView) itemView.findViewById(R.id.img_operation);

				layout_tupian = (LinearLayout) itemView.findViewById(R.id.layout_tupian);
				layout_zhuanfapinglun = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfapinglun);
				layout_zhuanfajingcai = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfajingcai);
				tv_bangdan = (TextView) itemView.findViewById(R.id.tv_bangdan);
				layout_tongbu_race = (LinearLayout) itemView.findViewById(R.id.layout_tongbu_race);
			}
		}
		
		/**
		 * Holds the views of item_dongtai_zhuanti rows.
		 */
		public class ItemViewHolder_zt extends RecyclerView.ViewHolder {
			public RelativeLayout layout_item;

			public ImageView img_pic;
			public TextView tv_title;
			public TextView tv_summary;
			public TextView tv_username;
			public TextView tv_time;
			public TextView tv_commont_cnt;
			public ImageView img_operation;

			public ItemViewHolder_zt(View itemView) {
				super(itemView);
				layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
				img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
				tv_title = (TextView) itemView.findViewById(R.id.tv_title);
				tv_summary = (TextView) itemView.findViewById(R.id.tv_summary);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
				tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
				img_operation = (ImageView) itemView.findViewById(R.id.img_operation);
			}
		}
		
		/**
		 * Holds the views of item_dongtai_discovery rows. tv_jingcai is always hidden when bound.
		 */
		public class ItemViewHolder_NewEditor extends RecyclerView.ViewHolder {
			public LinearLayout layout_item;
			public ImageView img_pic;
			public TextView tv_content;
			public TextView tv_jingcai,tv_name,tv_commont_cnt,tv_guangfang;
			public ImageView img_hot;

			public ItemViewHolder_NewEditor(View itemView) {
				super(itemView);
				layout_item = (LinearLayout) itemView
						.findViewById(R.id.layout_item);
				img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
				tv_content = (TextView) itemView.findViewById(R.id.tv_content);
				tv_jingcai = (TextView) itemView.findViewById(R.id.tv_jingcai);
				tv_name = (TextView) itemView.findViewById(R.id.tv_name);
				tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
				tv_guangfang = (TextView) itemView.findViewById(R.id.tv_guangfang);
				img_hot = (ImageView) itemView.findViewById(R.id.img_hot);
			}
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		try {
			// Pairs with the registration in onCreateView. A failure, for example when
			// registration never happened, is reported rather than thrown.
			_context.unregisterReceiver(myReceiver);
		} catch (Exception e) {
			MobclickAgent.reportError(_context, "unregisterReceiver");
		}
	}
	
	/**
	 * Pull-to-refresh: blocks list touches, clears the view cache and reloads page 1 in replace
	 * mode (type 4).
	 */
	@Override
	public void onRefresh() {
		mIsRefreshing_wgzd = true;
		dongtaiHashMap_me=new HashMap<Integer, View>();
		flash_type_wgzd = 4;
		page_wgzd = 1;
		QueryDongTai_Me();
	}
	
	@Override
	public void onUpLoad() {
		flash_type_wgzd = 3;
		// The page advances before the request. If the request fails, the error listener steps it
		// back so the next attempt asks for the same page.
		page_wgzd++;
		QueryDongTai_Me();
	}
}
