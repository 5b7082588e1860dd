/*
 * Shows three paged lists of accounts for one user, each on its own tab: accounts the user
 * follows, the user's followers, and a block list. The third tab is hidden when the "type" extra
 * is 2. onCreate reads the intent extras, builds the views and then calls onClick on the starting
 * tab; that sets index_top, marks the tab's flash type as 1, restyles the tabs through setView_top
 * and calls the tab's query method. Each query sends a Volley request for one page. The response
 * either replaces the tab's Vector and binds a new adapter (flash types 1, 2 and 4) or appends to
 * it (type 3). Pull-to-refresh and load-more arrive through onRefresh and onUpLoad, which route by
 * index_top. Follow, subscribe and block taps in the rows send requests, and on success patch
 * flags on the cached FollowerInfo objects and redraw the lists.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.SystemBarTintManager;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.FollowRequest;
import com.jalvevik.dszuqiu.net2.QueryBlockRequest;
import com.jalvevik.dszuqiu.net2.QueryFollowerRequest;
import com.jalvevik.dszuqiu.net2.QueryFollowingRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UnFollowRequest;
import com.jalvevik.dszuqiu.net2.UserBlockRequest;
import com.jalvevik.dszuqiu.net2.UserSubscribeRequest;
import com.jalvevik.dszuqiu.net2.UserUnBlockRequest;
import com.jalvevik.dszuqiu.net2.UserUnSubscribeRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

public class Activity_YongHuQuanZi extends Activity implements
		View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

	/**
	 * Top-bar buttons plus the three list containers. setView_top keeps only the active tab's
	 * container visible. layout_noinfo takes the place of a list when a first page or a refresh
	 * returns no rows.
	 */
	private LinearLayout layout_top_left, layout_top_right, layout_top_mid_left,
			layout_top_mid_right, layout_top_mid_right_1, layout_guanzhu,
			layout_fensi, layout_heimingdan, layout_noinfo;
	/**
	 * tv_message holds the empty-list text, set by whichever query last came back with no rows.
	 */
	private TextView tv_top_mid_left, tv_top_mid_right, tv_top_mid_right_1,
			tv_message;
	/**
	 * Shown or hidden once in onCreate from the "xianshi_yejian" preference, which defaults to
	 * false.
	 */
	private ImageView img_yejian;
	/**
	 * The "setting" preferences file. Besides the token it supplies "user_id", which the adapters
	 * compare with each row's user_id to hide the follow and subscribe buttons on the viewer's own
	 * row and to keep its avatar from opening a profile.
	 */
	private SharedPreferences sp;
	/**
	 * Read once in onCreate and passed to every request; it is an empty string when no token is
	 * stored.
	 */
	private String token;
	private SharedPreferences.Editor editor;
	private WrapContentLinearLayoutManager mLayoutManager_heimingdan,
			mLayoutManager_guanzhu, mLayoutManager_fensi;
	/**
	 * user_id is the account whose lists are shown (extra "userid", default 0). index_top is the
	 * active tab: 1 follows, 2 followers, 3 block list. It also routes onRefresh and onUpLoad.
	 * type 2 limits the screen to the first two tabs.
	 */
	private int user_id, index_top = 1, type = 1;

	/**
	 * Row data for each tab. Each is null until that tab's first response arrives, is replaced on
	 * a first load or refresh, and grows on load-more. The adapters read these fields directly
	 * rather than keeping copies.
	 */
	private Vector<FollowerInfo> guanzhuVec, fensiVec, heimingdanVec;

	private SwipeRefreshLayout mSwipeRefreshWidget_heimingdan,
			mSwipeRefreshWidget_guanzhu, mSwipeRefreshWidget_fensi;
	private SwipeRecyclerView listview_quanzi_heimingdan,
			listview_quanzi_guanzhu, listview_quanzi_fensi;
	/**
	 * One loading dialog shared by all tabs and the block actions. onDestroy sets it to null, so
	 * every callback checks for null before stopping it.
	 */
	private Dialog_Loading_1.Builder dialog_load;
	/**
	 * A new adapter instance is bound each time a first page or a refresh returns rows. The follow
	 * and subscribe callbacks reach the current instance through these fields.
	 */
	private GuanZhuAdapter guanzhuAdapter;
	private FenSiAdapter fensiAdapter;
	private HeiMingDanAdapter heimingdanAdapter;

	/**
	 * Paging state for the follows tab. page is 1-based, per_page stays 20, and total is the
	 * server's count from response.model.second. For example, with total 45 the pages are 1, 2 and
	 * 3; after page 3 the Vector holds 45, so size >= total and load-more stops.
	 */
	private int page_guanzhu = 1, per_page_guanzhu = 20, total_guanzhu,
			flash_type_guanzhu = 1;// flash_type 1为第一次 2为刷新 3为加载 4为下拉刷新
	/**
	 * Set by onRefresh and cleared by either query callback. While it is true, the list's touch
	 * listener swallows touches.
	 */
	private boolean mIsRefreshing_guanzhu = false;// 下拉刷新 or 分页加载

	/**
	 * Same paging scheme as the follows tab, used by QueryFenSi and the follower list.
	 */
	private int page_fensi = 1, per_page_fensi = 20, total_fensi,
			flash_type_fensi = 1;// flash_type 1为第一次 2为刷新 3为加载 4为下拉刷新
	private boolean mIsRefreshing_fensi = false;// 下拉刷新 or 分页加载

	/**
	 * Same paging scheme again, for QueryBlock and the block list.
	 */
	private int page_heimingdan = 1, per_page_heimingdan = 20,
			total_heimingdan, flash_type_heimingdan = 1;// flash_type 1为第一次
														// 2为刷新 3为加载
														// 4为下拉刷新
	private boolean mIsRefreshing_heimingdan = false;// 下拉刷新 or 分页加载

	/**
	 * Order matters here. The window feature is requested before setContentView, because Android
	 * rejects requestWindowFeature once content has been added. initParam runs before the type and
	 * index_top checks, since both read values it fills in.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yonghuquanzi);

		// FLAG_TRANSLUCENT_STATUS exists from API 19, so the translucent status bar and its tint
		// are applied only on KitKat and later. Older devices keep the default bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.top_bg_color);// 通知栏所需颜色
		}
		// The token read here is captured for the activity's lifetime. Re-reading it would need a
		// new screen.
		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token", "");
		editor = sp.edit();
		// Writes isInMain=false into the shared settings. commit writes synchronously, so the
		// value is stored before the rest of onCreate runs.
		editor.putBoolean("isInMain", false);

		editor.commit();

		// The loading dialog is built as not cancellable, so it stays up until a callback calls
		// DialogStop.
		dialog_load = new Dialog_Loading_1.Builder(Activity_YongHuQuanZi.this);
		dialog_load.setCannel(false);

		initParam();
		initView();
		// With type 2 only the follows and followers tabs exist. Hiding the third button leaves no
		// way to open the block list.
		if (type == 2) {
			layout_top_mid_right_1.setVisibility(View.GONE);
		}
		// The preference defaults to false, so img_yejian stays hidden unless the setting was
		// saved as true.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		// Calls onClick directly with the tab view, so the first load follows the same path as a
		// user tap. Any index other than 1 or 2 opens no tab and sends no request here.
		if (index_top == 1) {
			onClick(layout_top_mid_left);
		} else if (index_top == 2) {
			onClick(layout_top_mid_right);
		}
	}

	/**
	 * Stops the dialog and drops the reference, so responses that arrive after destruction skip it
	 * through their null checks.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	/**
	 * Defaults when an extra is absent: userid 0, index 1 (follows tab), type 1 (all three tabs).
	 */
	private void initParam() {
		user_id = getIntent().getIntExtra("userid", 0);
		index_top = getIntent().getIntExtra("index", 1);
		type = getIntent().getIntExtra("type", 1);
	}

	/**
	 * Looks up the views and wires the three swipe-refresh lists. Each list gets the same setup:
	 * spinner colors, spinner offset, this activity as refresh and load listener, a vertical
	 * WrapContentLinearLayoutManager, and a touch guard tied to its own refreshing flag.
	 */
	private void initView() {
		layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
		layout_top_right = (LinearLayout) findViewById(R.id.layout_top_right);
		layout_top_mid_left = (LinearLayout) findViewById(R.id.layout_top_mid_left);
		layout_top_mid_right = (LinearLayout) findViewById(R.id.layout_top_mid_right);
		layout_top_mid_right_1 = (LinearLayout) findViewById(R.id.layout_top_mid_right_1);

		tv_top_mid_left = (TextView) findViewById(R.id.tv_top_mid_left);
		tv_top_mid_right = (TextView) findViewById(R.id.tv_top_mid_right);
		tv_top_mid_right_1 = (TextView) findViewById(R.id.tv_top_mid_right_1);

		layout_top_left.setOnClickListener(this);
		layout_top_right.setOnClickListener(this);
		layout_top_mid_left.setOnClickListener(this);
		layout_top_mid_right.setOnClickListener(this);
		layout_top_mid_right_1.setOnClickListener(this);

		layout_guanzhu = (LinearLayout) findViewById(R.id.layout_guanzhu);
		layout_fensi = (LinearLayout) findViewById(R.id.layout_fensi);
		layout_heimingdan = (LinearLayout) findViewById(R.id.layout_heimingdan);

		// 关注列表初始化
		mSwipeRefreshWidget_guanzhu = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_guanzhu);
		// Follows list. setOnRefreshAndLoadListener passes both the SwipeRefreshLayout and this
		// activity, so pull and load-more events reach onRefresh and onUpLoad below.
		listview_quanzi_guanzhu = (SwipeRecyclerView) findViewById(R.id.listview_quanzi_guanzhu);
		mSwipeRefreshWidget_guanzhu.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);
		// The spinner starts -50 raw pixels above the top and ends at 50dp converted to pixels. On
		// a density-2 screen applyDimension turns 50dp into 100px.
		mSwipeRefreshWidget_guanzhu.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));

		// Create list, and set LayoutManager, adapter, refresh and loading
		// listener
		listview_quanzi_guanzhu.setOnRefreshAndLoadListener(
				mSwipeRefreshWidget_guanzhu, this);
		// Row size changes do not change the list's own size, so RecyclerView can skip
		// re-measuring the list on item changes.
		listview_quanzi_guanzhu.setHasFixedSize(true);
		mLayoutManager_guanzhu = new WrapContentLinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		listview_quanzi_guanzhu.setLayoutManager(mLayoutManager_guanzhu);
		listview_quanzi_guanzhu.setItemAnimator(new DefaultItemAnimator());
		// Returns true while a pull-refresh for this tab is in flight, which consumes the touch
		// and stops scrolling until the response clears the flag. Returning false lets normal
		// touch handling run.
		listview_quanzi_guanzhu.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 如果正在刷新，则禁止拖动页面
				if (mIsRefreshing_guanzhu)
					return true;
				return false;
			}
		});

		// 粉丝列表初始化
		mSwipeRefreshWidget_fensi = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_fensi);
		// Followers list, set up the same way as the follows list but tied to mIsRefreshing_fensi.
		listview_quanzi_fensi = (SwipeRecyclerView) findViewById(R.id.listview_quanzi_fensi);
		mSwipeRefreshWidget_fensi.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);
		// Same spinner offset as the follows list: -50px start, 50dp end.
		mSwipeRefreshWidget_fensi.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));

		listview_quanzi_fensi.setOnRefreshAndLoadListener(
				mSwipeRefreshWidget_fensi, this);
		listview_quanzi_fensi.setHasFixedSize(true);
		mLayoutManager_fensi = new WrapContentLinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		listview_quanzi_fensi.setLayoutManager(mLayoutManager_fensi);
		listview_quanzi_fensi.setItemAnimator(new DefaultItemAnimator());
		// Blocks dragging the follower list while mIsRefreshing_fensi is set.
		listview_quanzi_fensi.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 如果正在刷新，则禁止拖动页面
				if (mIsRefreshing_fensi)
					return true;
				return false;
			}
		});

		// 黑名单列表初始化
		mSwipeRefreshWidget_heimingdan = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_heimingdan);
		// Block list, set up the same way and guarded by mIsRefreshing_heimingdan.
		listview_quanzi_heimingdan = (SwipeRecyclerView) findViewById(R.id.listview_quanzi_heimingdan);
		mSwipeRefreshWidget_heimingdan.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);
		mSwipeRefreshWidget_heimingdan.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));

		listview_quanzi_heimingdan.setOnRefreshAndLoadListener(
				mSwipeRefreshWidget_heimingdan, this);
		listview_quanzi_heimingdan.setHasFixedSize(true);
		mLayoutManager_heimingdan = new WrapContentLinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		listview_quanzi_heimingdan.setLayoutManager(mLayoutManager_heimingdan);
		listview_quanzi_heimingdan.setItemAnimator(new DefaultItemAnimator());
		// Touches are consumed while the block list is refreshing.
		listview_quanzi_heimingdan
				.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// 如果正在刷新，则禁止拖动页面
						if (mIsRefreshing_heimingdan)
							return true;
						return false;
					}
				});

		// Visibility is decided in onCreate from the saved preference.
		img_yejian = (ImageView) findViewById(R.id.img_yejian);

		// Shared by all tabs. Each query's empty branch writes its own message into tv_message.
		layout_noinfo = (LinearLayout) findViewById(R.id.layout_noinfo);
		tv_message = (TextView) findViewById(R.id.tv_message);
	}

	/**
	 * Restyles the tab buttons for the current type and index_top and shows only the matching list
	 * container. The selected tab gets main_top_click and main_top_textcolor; the others get white
	 * text on a normal background.
	 */
	private void setView_top() {
		// 5dp of vertical padding converted to pixels. It is applied after each background change,
		// because setting a background drawable can replace a view's padding.
		int temp = MarketUtils.dip2px(Activity_YongHuQuanZi.this, 5.0F);
		// Three-tab layout. The middle tab uses main_top_normal_1 when it is not selected, and the
		// other two use main_top_normal.
		if (type == 1) {
			if (index_top == 1) {
				tv_top_mid_left.setBackgroundResource(R.drawable.main_top_click);
				tv_top_mid_right
						.setBackgroundResource(R.drawable.main_top_normal_1);
				tv_top_mid_right_1
						.setBackgroundResource(R.drawable.main_top_normal);

				tv_top_mid_left.setTextColor(getResources().getColor(
						R.color.main_top_textcolor));
				tv_top_mid_right.setTextColor(getResources().getColor(
						R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(
						R.color.white));

				tv_top_mid_left.setPadding(0, temp, 0, temp);
				tv_top_mid_right.setPadding(0, temp, 0, temp);
				tv_top_mid_right_1.setPadding(0, temp, 0, temp);

				layout_guanzhu.setVisibility(View.VISIBLE);
				layout_fensi.setVisibility(View.GONE);
				layout_heimingdan.setVisibility(View.GONE);
			} else if (index_top == 2) {
				tv_top_mid_left
						.setBackgroundResource(R.drawable.main_top_normal);
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_click);
				tv_top_mid_right_1
						.setBackgroundResource(R.drawable.main_top_normal);

				tv_top_mid_left.setTextColor(getResources().getColor(
						R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(
						R.color.main_top_textcolor));
				tv_top_mid_right_1.setTextColor(getResources().getColor(
						R.color.white));

				tv_top_mid_left.setPadding(0, temp, 0, temp);
				tv_top_mid_right.setPadding(0, temp, 0, temp);
				tv_top_mid_right_1.setPadding(0, temp, 0, temp);

				layout_guanzhu.setVisibility(View.GONE);
				layout_fensi.setVisibility(View.VISIBLE);
				layout_heimingdan.setVisibility(View.GONE);
			} else if (index_top == 3) {
				tv_top_mid_left
						.setBackgroundResource(R.drawable.main_top_normal);
				tv_top_mid_right
						.setBackgroundResource(R.drawable.main_top_normal_1);
				tv_top_mid_right_1
						.setBackgroundResource(R.drawable.main_top_click);

				tv_top_mid_left.setTextColor(getResources().getColor(
						R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(
						R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(
						R.color.main_top_textcolor));

				tv_top_mid_left.setPadding(0, temp, 0, temp);
				tv_top_mid_right.setPadding(0, temp, 0, temp);
				tv_top_mid_right_1.setPadding(0, temp, 0, temp);

				layout_guanzhu.setVisibility(View.GONE);
				layout_fensi.setVisibility(View.GONE);
				layout_heimingdan.setVisibility(View.VISIBLE);
			}
		} else if (type == 2) {
			// 只显示关注与粉丝
			if (index_top == 1) {
				tv_top_mid_left.setBackgroundResource(R.drawable.main_top_click);
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_normal);

				tv_top_mid_left.setTextColor(getResources().getColor(
						R.color.main_top_textcolor));
				tv_top_mid_right.setTextColor(getResources().getColor(
						R.color.white));

				tv_top_mid_left.setPadding(0, temp, 0, temp);
				tv_top_mid_right.setPadding(0, temp, 0, temp);

				layout_guanzhu.setVisibility(View.VISIBLE);
				layout_fensi.setVisibility(View.GONE);
			} else if (index_top == 2) {
				tv_top_mid_left
						.setBackgroundResource(R.drawable.main_top_normal);
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_click);

				tv_top_mid_left.setTextColor(getResources().getColor(
						R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(
						R.color.main_top_textcolor));

				tv_top_mid_left.setPadding(0, temp, 0, temp);
				tv_top_mid_right.setPadding(0, temp, 0, temp);

				layout_guanzhu.setVisibility(View.GONE);
				layout_fensi.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Loads one page of accounts from QueryFollowingRequest for user_id into guanzhuVec. The
	 * caller sets flash_type_guanzhu and page_guanzhu beforehand, and the refresh and load-more
	 * callbacks use the flash type as it was when the request was sent.
	 */
	private void QueryGuanZhu() {
		// First-load path. If the Vector already has rows (the tab was opened earlier), no request
		// is sent and the cached list stays as it is. Otherwise the dialog is shown and
		// page_guanzhu is requested.
		if (flash_type_guanzhu == 1) {
			if (guanzhuVec != null && guanzhuVec.size() > 0) {

			} else {
				// Only a first load shows the modal dialog. Refreshes rely on the swipe spinner,
				// and load-more relies on the list footer.
				if ((flash_type_guanzhu == 1) && (dialog_load != null)) {
					dialog_load.create().show();
				}
				VolleyClient
						.request(new QueryFollowingRequest(
								token,
								user_id,
								page_guanzhu,
								per_page_guanzhu,
								new Response.Listener<BaseResponse<Pair<Vector<FollowerInfo>, Integer>>>() {
									@Override
									public void onResponse(
											BaseResponse<Pair<Vector<FollowerInfo>, Integer>> response) {
										// Whatever the mode, the dialog, the refreshing flag and
										// the swipe spinner are cleared first, so the list accepts
										// touches again.
										if (dialog_load != null) {
											dialog_load.DialogStop();
										}
										mIsRefreshing_guanzhu = false;
										mSwipeRefreshWidget_guanzhu
												.setRefreshing(false);
										// The response pairs the rows (first) with the server's
										// total count (second). total_guanzhu drives both the
										// completeAllLoad check and the footer's visibility.
										total_guanzhu = response.model.second;
										Vector<FollowerInfo> vector = response.model.first;
										// In this branch the mode is read from the field when the
										// response arrives, not when the request was sent.
										if (flash_type_guanzhu == 1
												|| flash_type_guanzhu == 2
												|| flash_type_guanzhu == 4) {
											// Replace mode. A new adapter is bound so the list
											// redraws from the top. If the page is null or empty,
											// the list is hidden and layout_noinfo shows a message
											// saying the user follows nobody yet.
											guanzhuVec = vector;
											if (guanzhuVec != null
													&& guanzhuVec.size() > 0) {
												layout_guanzhu
														.setVisibility(View.VISIBLE);
												layout_noinfo
														.setVisibility(View.GONE);
												guanzhuAdapter = new GuanZhuAdapter();
												listview_quanzi_guanzhu
														.setAdapter(guanzhuAdapter);
											} else {
												layout_guanzhu
														.setVisibility(View.GONE);
												layout_noinfo
														.setVisibility(View.VISIBLE);
												tv_message
														.setText("暂未关注任何人");
											}
										} else {
											// Append mode. completeLoad ends the current
											// load-more, and completeAllLoad marks the end once
											// size reaches total. For example, with total 45 and
											// 20 per page, pages 1 and 2 give 40 rows and page 3
											// brings the size to 45.
											for (int i = 0; i < vector.size(); i++) {
												guanzhuVec.add(vector.get(i));
											}
											listview_quanzi_guanzhu
													.completeLoad();
											if (guanzhuVec.size() >= total_guanzhu) {
												listview_quanzi_guanzhu
														.completeAllLoad("");
											}
											guanzhuAdapter
													.notifyDataSetChanged();
										}
									}
								}, new Response.ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										if (dialog_load != null) {
											dialog_load.DialogStop();
										}
										mIsRefreshing_guanzhu = false;
										mSwipeRefreshWidget_guanzhu
												.setRefreshing(false);
										// Relies on every error delivered here being a
										// ResultError. The description in its ResultPacket is
										// turned into a user-facing message by
										// GetErrorMessageByErrorCode.
										ResultError resultError = (ResultError) error;
										ResultPacket resultPacket = resultError.result;
										Toast.makeText(
												Activity_YongHuQuanZi.this,
												MarketUtils
														.GetErrorMessageByErrorCode(resultPacket
																.getDescription()),
												Toast.LENGTH_SHORT).show();
									}
								}));
			}
		} else {
			// Captures the mode at send time, so this response replaces or appends according to
			// the action that caused it, even if the field changes before it arrives.
			final int flash_type = flash_type_guanzhu;
			VolleyClient
					.request(new QueryFollowingRequest(
							token,
							user_id,
							page_guanzhu,
							per_page_guanzhu,
							new Response.Listener<BaseResponse<Pair<Vector<FollowerInfo>, Integer>>>() {
								@Override
								public void onResponse(
										BaseResponse<Pair<Vector<FollowerInfo>, Integer>> response) {
									if (dialog_load != null) {
										dialog_load.DialogStop();
									}
									mIsRefreshing_guanzhu = false;
									mSwipeRefreshWidget_guanzhu
											.setRefreshing(false);
									total_guanzhu = response.model.second;
									Vector<FollowerInfo> vector = response.model.first;
									// Types 2 and 4 (refresh) replace the list the same way a
									// first load does.
									if (flash_type == 1
											|| flash_type == 2
											|| flash_type == 4) {
										guanzhuVec = vector;
										if (guanzhuVec != null
												&& guanzhuVec.size() > 0) {
											layout_guanzhu
													.setVisibility(View.VISIBLE);
											layout_noinfo
													.setVisibility(View.GONE);
											guanzhuAdapter = new GuanZhuAdapter();
											listview_quanzi_guanzhu
													.setAdapter(guanzhuAdapter);
										} else {
											layout_guanzhu
													.setVisibility(View.GONE);
											layout_noinfo
													.setVisibility(View.VISIBLE);
											tv_message.setText("暂未关注任何人");
										}
									} else {
										// Load-more (type 3) appends the new page to the existing
										// Vector and adapter.
										for (int i = 0; i < vector.size(); i++) {
											guanzhuVec.add(vector.get(i));
										}
										listview_quanzi_guanzhu.completeLoad();
										// Stops further load-more once every server row is held.
										// Example: total 20 reached after the first appended page
										// gives 20 >= 20.
										if (guanzhuVec.size() >= total_guanzhu) {
											listview_quanzi_guanzhu
													.completeAllLoad("");
										}
										guanzhuAdapter.notifyDataSetChanged();
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									if (dialog_load != null) {
										dialog_load.DialogStop();
									}
									mIsRefreshing_guanzhu = false;
									mSwipeRefreshWidget_guanzhu
											.setRefreshing(false);
									// The same error handling as the first-load branch: a short
									// toast with the mapped message. The list data is left
									// unchanged.
									ResultError resultError = (ResultError) error;
									ResultPacket resultPacket = resultError.result;
									Toast.makeText(
											Activity_YongHuQuanZi.this,
											MarketUtils
													.GetErrorMessageByErrorCode(resultPacket
															.getDescription()),
											Toast.LENGTH_SHORT).show();
								}
							}));
		}
	}

	/**
	 * Loads one page of followers of user_id into fensiVec through QueryFollowerRequest. It
	 * follows the same first-load, replace and append scheme as QueryGuanZhu, with the "no
	 * followers yet" message for an empty result.
	 */
	private void QueryFenSi() {
		// Skips the request when followers were already loaded and this is a tab switch (type 1),
		// so the cached list is shown.
		if (flash_type_fensi == 1) {
			if (fensiVec != null && fensiVec.size() > 0) {

			} else {
				if ((flash_type_fensi == 1) && (dialog_load != null)) {
					dialog_load.create().show();
				}
				VolleyClient
						.request(new QueryFollowerRequest(
								token,
								user_id,
								page_fensi,
								per_page_fensi,
								new Response.Listener<BaseResponse<Pair<Vector<FollowerInfo>, Integer>>>() {
									@Override
									public void onResponse(
											BaseResponse<Pair<Vector<FollowerInfo>, Integer>> response) {
										if (dialog_load != null) {
											dialog_load.DialogStop();
										}
										mIsRefreshing_fensi = false;
										mSwipeRefreshWidget_fensi
												.setRefreshing(false);
										// model.second is the server's follower total, and
										// model.first is this page's rows.
										total_fensi = response.model.second;
										Vector<FollowerInfo> vector = response.model.first;
										if (flash_type_fensi == 1
												|| flash_type_fensi == 2
												|| flash_type_fensi == 4) {
											// Replace mode. A new FenSiAdapter is bound, or
											// layout_noinfo is shown with "no followers yet" when
											// the page is null or empty.
											fensiVec = vector;
											if (fensiVec != null
													&& fensiVec.size() > 0) {
												layout_fensi
														.setVisibility(View.VISIBLE);
												layout_noinfo
														.setVisibility(View.GONE);
												fensiAdapter = new FenSiAdapter();
												listview_quanzi_fensi
														.setAdapter(fensiAdapter);
											} else {
												layout_fensi
														.setVisibility(View.GONE);
												layout_noinfo
														.setVisibility(View.VISIBLE);
												tv_message.setText("暂无粉丝");
											}
										} else {
											// Append mode. Once fensiVec.size() reaches
											// total_fensi, load-more is closed.
											for (int i = 0; i < vector.size(); i++) {
												fensiVec.add(vector.get(i));
											}
											listview_quanzi_fensi
													.completeLoad();
											if (fensiVec.size() >= total_fensi) {
												listview_quanzi_fensi
														.completeAllLoad("");
											}
											fensiAdapter.notifyDataSetChanged();
										}
									}
								}, new Response.ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										if (dialog_load != null) {
											dialog_load.DialogStop();
										}
										mIsRefreshing_fensi = false;
										mSwipeRefreshWidget_fensi
												.setRefreshing(false);
										// Relies on the error being a ResultError and shows its
										// mapped description.
										ResultError resultError = (ResultError) error;
										ResultPacket resultPacket = resultError.result;
										Toast.makeText(
												Activity_YongHuQuanZi.this,
												MarketUtils
														.GetErrorMessageByErrorCode(resultPacket
																.getDescription()),
												Toast.LENGTH_SHORT).show();
									}
								}));

			}
		} else {
			// The mode is fixed here, so a later change to flash_type_fensi does not affect this
			// response.
			final int flash_type = flash_type_fensi;
			VolleyClient
					.request(new QueryFollowerRequest(
							token,
							user_id,
							page_fensi,
							per_page_fensi,
							new Response.Listener<BaseResponse<Pair<Vector<FollowerInfo>, Integer>>>() {
								@Override
								public void onResponse(
										BaseResponse<Pair<Vector<FollowerInfo>, Integer>> response) {
									if (dialog_load != null) {
										dialog_load.DialogStop();
									}
									mIsRefreshing_fensi = false;
									mSwipeRefreshWidget_fensi
											.setRefreshing(false);
									total_fensi = response.model.second;
									Vector<FollowerInfo> vector = response.model.first;
									// Refresh or first load replaces fensiVec and rebinds the
									// adapter.
									if (flash_type == 1
											|| flash_type == 2
											|| flash_type == 4) {
										fensiVec = vector;
										if (fensiVec != null
												&& fensiVec.size() > 0) {
											layout_fensi
													.setVisibility(View.VISIBLE);
											layout_noinfo
													.setVisibility(View.GONE);
											fensiAdapter = new FenSiAdapter();
											listview_quanzi_fensi
													.setAdapter(fensiAdapter);
										} else {
											layout_fensi
													.setVisibility(View.GONE);
											layout_noinfo
													.setVisibility(View.VISIBLE);
											tv_message.setText("暂无粉丝");
										}
									} else {
										// Load-more appends the rows and then checks the total, as
										// in QueryGuanZhu.
										for (int i = 0; i < vector.size(); i++) {
											fensiVec.add(vector.get(i));
										}
										listview_quanzi_fensi.completeLoad();
										if (fensiVec.size() >= total_fensi) {
											listview_quanzi_fensi
													.completeAllLoad("");
										}
										fensiAdapter.notifyDataSetChanged();
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									if (dialog_load != null) {
										dialog_load.DialogStop();
									}
									mIsRefreshing_fensi = false;
									mSwipeRefreshWidget_fensi
											.setRefreshing(false);
									ResultError resultError = (ResultError) error;
									ResultPacket resultPacket = resultError.result;
									Toast.makeText(
											Activity_YongHuQuanZi.this,
											MarketUtils
													.GetErrorMessageByErrorCode(resultPacket
															.getDescription()),
											Toast.LENGTH_SHORT).show();
								}
							}));

		}
	}

	/**
	 * Loads one page of the block list into heimingdanVec. QueryBlockRequest gets only the token
	 * and paging values, never user_id. Otherwise it follows the same first-load, replace and
	 * append scheme, with the "no blocked users" message when empty.
	 */
	private void QueryBlock() {
		// On a tab switch with rows already loaded, nothing is requested.
		if (flash_type_heimingdan == 1) {
			if (heimingdanVec != null && heimingdanVec.size() > 0) {

			} else {
				if ((flash_type_heimingdan == 1) && (dialog_load != null)) {
					dialog_load.create().show();
				}
				VolleyClient
						.request(new QueryBlockRequest(
								token,
								page_heimingdan,
								per_page_heimingdan,
								new Response.Listener<BaseResponse<Pair<Vector<FollowerInfo>, Integer>>>() {
									@Override
									public void onResponse(
											BaseResponse<Pair<Vector<FollowerInfo>, Integer>> response) {
										if (dialog_load != null) {
											dialog_load.DialogStop();
										}
										mIsRefreshing_heimingdan = false;
										mSwipeRefreshWidget_heimingdan
												.setRefreshing(false);
										// The server total for the block list feeds both the
										// end-of-list check and the footer.
										total_heimingdan = response.model.second;
										Vector<FollowerInfo> vector = response.model.first;
										if (flash_type_heimingdan == 1
												|| flash_type_heimingdan == 2
												|| flash_type_heimingdan == 4) {
											// Replace mode binds a new HeiMingDanAdapter, or shows
											// the "no blocked users" message when the page is
											// empty or null.
											heimingdanVec = vector;
											if (heimingdanVec != null
													&& heimingdanVec.size() > 0) {
												layout_heimingdan
														.setVisibility(View.VISIBLE);
												layout_noinfo
														.setVisibility(View.GONE);
												heimingdanAdapter = new HeiMingDanAdapter();
												listview_quanzi_heimingdan
														.setAdapter(heimingdanAdapter);
											} else {
												layout_heimingdan
														.setVisibility(View.GONE);
												layout_noinfo
														.setVisibility(View.VISIBLE);
												tv_message.setText("暂无黑名单");
											}
										} else {
											// Append mode adds the page and closes load-more once
											// the total is reached.
											for (int i = 0; i < vector.size(); i++) {
												heimingdanVec.add(vector.get(i));
											}
											listview_quanzi_heimingdan
													.completeLoad();
											if (heimingdanVec.size() >= total_heimingdan) {
												listview_quanzi_heimingdan
														.completeAllLoad("");
											}
											heimingdanAdapter
													.notifyDataSetChanged();
										}
									}
								}, new Response.ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										if (dialog_load != null) {
											dialog_load.DialogStop();
										}
										mIsRefreshing_heimingdan = false;
										mSwipeRefreshWidget_heimingdan
												.setRefreshing(false);
										// Relies on the error being a ResultError; its mapped
										// description is shown in a toast.
										ResultError resultError = (ResultError) error;
										ResultPacket resultPacket = resultError.result;
										Toast.makeText(
												Activity_YongHuQuanZi.this,
												MarketUtils
														.GetErrorMessageByErrorCode(resultPacket
																.getDescription()),
												Toast.LENGTH_SHORT).show();
									}
								}));
			}
		} else {
			// Captures the mode at send time for the callbacks below.
			final int flash_type = flash_type_heimingdan;
			VolleyClient
					.request(new QueryBlockRequest(
							token,
							page_heimingdan,
							per_page_heimingdan,
							new Response.Listener<BaseResponse<Pair<Vector<FollowerInfo>, Integer>>>() {
								@Override
								public void onResponse(
										BaseResponse<Pair<Vector<FollowerInfo>, Integer>> response) {
									if (dialog_load != null) {
										dialog_load.DialogStop();
									}
									mIsRefreshing_heimingdan = false;
									mSwipeRefreshWidget_heimingdan
											.setRefreshing(false);
									total_heimingdan = response.model.second;
									Vector<FollowerInfo> vector = response.model.first;
									// Types 1, 2 and 4 replace the block list; type 3 appends
									// below.
									if (flash_type == 1
											|| flash_type == 2
											|| flash_type == 4) {
										heimingdanVec = vector;
										if (heimingdanVec != null
												&& heimingdanVec.size() > 0) {
											layout_heimingdan
													.setVisibility(View.VISIBLE);
											layout_noinfo
													.setVisibility(View.GONE);
											heimingdanAdapter = new HeiMingDanAdapter();
											listview_quanzi_heimingdan
													.setAdapter(heimingdanAdapter);
										} else {
											layout_heimingdan
													.setVisibility(View.GONE);
											layout_noinfo
													.setVisibility(View.VISIBLE);
											tv_message.setText("暂无黑名单");
										}
									} else {
										// Appends the page, ends this load, and closes loading
										// when heimingdanVec.size() >= total_heimingdan.
										for (int i = 0; i < vector.size(); i++) {
											heimingdanVec.add(vector.get(i));
										}
										listview_quanzi_heimingdan
												.completeLoad();
										if (heimingdanVec.size() >= total_heimingdan) {
											listview_quanzi_heimingdan
													.completeAllLoad("");
										}
										heimingdanAdapter
												.notifyDataSetChanged();
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									if (dialog_load != null) {
										dialog_load.DialogStop();
									}
									mIsRefreshing_heimingdan = false;
									mSwipeRefreshWidget_heimingdan
											.setRefreshing(false);
									ResultError resultError = (ResultError) error;
									ResultPacket resultPacket = resultError.result;
									Toast.makeText(
											Activity_YongHuQuanZi.this,
											MarketUtils
													.GetErrorMessageByErrorCode(resultPacket
															.getDescription()),
											Toast.LENGTH_SHORT).show();
								}
							}));
		}
	}

	/**
	 * Follows userid, sent as a string. On success it sets is_followed=1 on the first matching row
	 * in both the follows and follower Vectors, redraws those lists, and sends a "followuser"
	 * broadcast carrying user_id. The same account can appear in both lists, so both are patched.
	 */
	private void FollowUser(final int userid) {
		VolleyClient.request(new FollowRequest(this, token, String
				.valueOf(userid),
				new Response.Listener<BaseResponse<Void>>() {
					@Override
					public void onResponse(BaseResponse<Void> response) {
						Toast.makeText(Activity_YongHuQuanZi.this, "关注成功",
								Toast.LENGTH_SHORT).show();
						// A Vector with rows always has its adapter, because the adapter is bound
						// whenever a page with rows replaces the Vector. So notifying inside this
						// check reaches a bound adapter.
						if ((guanzhuVec != null) && (guanzhuVec.size() > 0)) {
							for (int i = 0; i < guanzhuVec.size(); i++) {
								if (guanzhuVec.get(i).user_id == userid) {
									guanzhuVec.get(i).is_followed = 1;
									break;
								}
							}
							guanzhuAdapter.notifyDataSetChanged();
						}
						// Patches the follower list too, so the button there matches the new state
						// without reloading.
						if ((fensiVec != null) && (fensiVec.size() > 0)) {
							for (int i = 0; i < fensiVec.size(); i++) {
								if (fensiVec.get(i).user_id == userid) {
									fensiVec.get(i).is_followed = 1;
									break;
								}
							}
							fensiAdapter.notifyDataSetChanged();
						}

						// 发送广播
						Intent intent = new Intent();
						// Announces the change to any receiver registered for this action, with
						// the followed id in the "user_id" extra.
						intent.setAction("com.jalvevik.dszuqiu.followuser");
						intent.putExtra("user_id", userid);
						sendBroadcast(intent);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Failure leaves every flag unchanged and only shows the mapped error
						// message.
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_YongHuQuanZi.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	/**
	 * Unfollows userid. On success it sets is_followed=0 on the first matching row in both
	 * Vectors, redraws them, and sends an "unfollowuser" broadcast with user_id.
	 */
	private void UnFollowUser(final int userid) {
		VolleyClient.request(new UnFollowRequest(token, userid,
				new Response.Listener<BaseResponse<Void>>() {
					@Override
					public void onResponse(BaseResponse<Void> response) {
						Toast.makeText(Activity_YongHuQuanZi.this, "取消关注",
								Toast.LENGTH_SHORT).show();
						// Only the first match in each Vector is changed; the loop breaks after
						// it.
						if ((guanzhuVec != null) && (guanzhuVec.size() > 0)) {
							for (int i = 0; i < guanzhuVec.size(); i++) {
								if (guanzhuVec.get(i).user_id == userid) {
									guanzhuVec.get(i).is_followed = 0;
									break;
								}
							}
							guanzhuAdapter.notifyDataSetChanged();
						}

						if ((fensiVec != null) && (fensiVec.size() > 0)) {
							for (int i = 0; i < fensiVec.size(); i++) {
								if (fensiVec.get(i).user_id == userid) {
									fensiVec.get(i).is_followed = 0;
									break;
								}
							}
							fensiAdapter.notifyDataSetChanged();
						}

						// 发送广播
						Intent intent = new Intent();
						// Receivers get the unfollowed id under "user_id", the same key the follow
						// broadcast uses.
						intent.setAction("com.jalvevik.dszuqiu.unfollowuser");
						intent.putExtra("user_id", userid);
						sendBroadcast(intent);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_YongHuQuanZi.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	/**
	 * Blocks block_id with the loading dialog shown. index is the row position captured when the
	 * row was bound. On success it writes is_followed=1 into that row, which the block list reads
	 * as blocked.
	 */
	private void UserBlock(int block_id, final int index) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new UserBlockRequest(token, block_id,
				new Response.Listener<BaseResponse<Void>>() {
					@Override
					public void onResponse(BaseResponse<Void> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// The row is looked up by position, not by id. It relies on heimingdanVec
						// holding the same order as when the row was bound.
						heimingdanVec.get(index).is_followed = 1;
						heimingdanAdapter.notifyDataSetChanged();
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
								Activity_YongHuQuanZi.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	/**
	 * Reverses UserBlock: after success the row at index gets is_followed=0, and its button
	 * switches back to the add background.
	 */
	private void UserUnBlock(int block_id, final int index) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new UserUnBlockRequest(token, block_id,
				new Response.Listener<BaseResponse<Void>>() {
					@Override
					public void onResponse(BaseResponse<Void> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// Writes back to the same position captured at bind time, then redraws the
						// block list.
						heimingdanVec.get(index).is_followed = 0;
						heimingdanAdapter.notifyDataSetChanged();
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
								Activity_YongHuQuanZi.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	/**
	 * Subscribes to userid. On success it sets is_subscribed=1 on the first match in the follows
	 * and follower Vectors and redraws them. No broadcast is sent, unlike FollowUser.
	 */
	private void UserSubscribe(final int userid) {
		VolleyClient.request(new UserSubscribeRequest(token, userid,
				new Response.Listener<BaseResponse<Void>>() {
					@Override
					public void onResponse(BaseResponse<Void> response) {
						Toast.makeText(Activity_YongHuQuanZi.this, "订阅成功",
								Toast.LENGTH_SHORT).show();
						// Both lists are patched because the subscribe button appears in both row
						// layouts.
						if ((guanzhuVec != null) && (guanzhuVec.size() > 0)) {
							for (int i = 0; i < guanzhuVec.size(); i++) {
								if (guanzhuVec.get(i).user_id == userid) {
									guanzhuVec.get(i).is_subscribed = 1;
									break;
								}
							}
							guanzhuAdapter.notifyDataSetChanged();
						}
						if ((fensiVec != null) && (fensiVec.size() > 0)) {
							for (int i = 0; i < fensiVec.size(); i++) {
								if (fensiVec.get(i).user_id == userid) {
									fensiVec.get(i).is_subscribed = 1;
									break;
								}
							}
							fensiAdapter.notifyDataSetChanged();

						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_YongHuQuanZi.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	/**
	 * Unsubscribes from userid. On success it sets is_subscribed=0 on the first match in both
	 * Vectors. The toast confirms the change.
	 */
	private void UserUnSubscribe(final int userid) {
		VolleyClient.request(new UserUnSubscribeRequest(token, userid,
				new Response.Listener<BaseResponse<Void>>() {
					@Override
					public void onResponse(BaseResponse<Void> response) {
						Toast.makeText(Activity_YongHuQuanZi.this, "取消订阅",
								Toast.LENGTH_SHORT).show();
						// The list is redrawn only when the Vector has rows, so a tab never loaded
						// is skipped.
						if ((guanzhuVec != null) && (guanzhuVec.size() > 0)) {
							for (int i = 0; i < guanzhuVec.size(); i++) {
								if (guanzhuVec.get(i).user_id == userid) {
									guanzhuVec.get(i).is_subscribed = 0;
									break;
								}
							}
							guanzhuAdapter.notifyDataSetChanged();
						}
						if ((fensiVec != null) && (fensiVec.size() > 0)) {
							for (int i = 0; i < fensiVec.size(); i++) {
								if (fensiVec.get(i).user_id == userid) {
									fensiVec.get(i).is_subscribed = 0;
									break;
								}
							}
							fensiAdapter.notifyDataSetChanged();

						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_YongHuQuanZi.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	// 关注数据列表Adapter
	public class GuanZhuAdapter extends SwipeRecyclerViewAdapter {

		/**
		 * View types for this list. TYPE_ITEM is an account row. The last position is TYPE_FOOTER
		 * (a loading spinner) when isFullScreen is set, and TYPE_NULL (an empty TextView)
		 * otherwise.
		 */
		private static final int TYPE_NULL = -1;
		protected static final int TYPE_ITEM = 10;
		private static final int TYPE_FOOTER = 1;

		/**
		 * The activity serves as the Picasso context for avatar loading.
		 */
		private Context context = Activity_YongHuQuanZi.this;

		public GuanZhuAdapter() {
		}

		/**
		 * The row count is read straight from guanzhuVec, so the Vector must be non-null while
		 * this adapter is bound. The adapter is created only after guanzhuVec receives rows.
		 */
		@Override
		public int GetItemCount() {
			return guanzhuVec.size();
		}

		/**
		 * Only the final position is special. For example, if getItemCount() returns 21, position
		 * 20 becomes the footer or the placeholder and positions 0–19 are rows.
		 */
		@Override
		public int getItemViewType(int position) {
			int viewType = TYPE_ITEM;
			if ((!isFullScreen) && position + 1 == getItemCount()) {
				viewType = TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				viewType = TYPE_FOOTER;
			}
			return viewType;
		}

		/**
		 * Inflating with a null parent drops the XML layout params, so full width and wrap-content
		 * height are set by hand. The footer holder is kept in footerHolder; the placeholder is a
		 * bare TextView.
		 */
		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
				int viewType) {
			RecyclerView.ViewHolder holder = null;
			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new FooterViewHolder(view);
				footerHolder = (FooterViewHolder) holder;
				return holder;
			} else if (viewType == TYPE_NULL) {
				TextView tv = new TextView(parent.getContext());
				holder = new NullViewHolder(tv);
				return holder;
			}
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_quanzi_guanzhu, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			holder = new ItemViewHolder(view);
			return holder;
		}

		/**
		 * Caches the row's subviews once per holder, so binding does not repeat findViewById for
		 * each row.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {

			public ImageView img_userhead, img_uservip;
			public TextView tv_username, tv_user_count;
			public LinearLayout layout_item;
			public ImageView img_guanzhu, img_dingyue;

			public ItemViewHolder(View itemLayoutView) {
				super(itemLayoutView);
				img_userhead = (ImageView) itemLayoutView
						.findViewById(R.id.img_userhead);
				img_uservip = (ImageView) itemLayoutView
						.findViewById(R.id.img_uservip);
				tv_username = (TextView) itemLayoutView
						.findViewById(R.id.tv_username);
				tv_user_count = (TextView) itemLayoutView
						.findViewById(R.id.tv_user_count);
				layout_item = (LinearLayout) itemLayoutView
						.findViewById(R.id.layout_item);
				img_guanzhu = (ImageView) itemLayoutView
						.findViewById(R.id.img_guanzhu);
				img_dingyue = (ImageView) itemLayoutView
						.findViewById(R.id.img_dingyue);
			}
		}

		// 替换数据时的绘制操作
		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder viewholder,
				int pos) {

			// The footer spinner is hidden once every row is loaded (size >= total). Otherwise, if
			// it is visible and isComplete is false, it starts rotating.
			if (viewholder instanceof FooterViewHolder) {
				final FooterViewHolder holder = (FooterViewHolder) viewholder;
				if (guanzhuVec.size() >= total_guanzhu) {
					holder.footerRiv.setVisibility(View.GONE);
				} else if ((holder.footerRiv.getVisibility() == View.VISIBLE)
						&& !isComplete) {
					holder.footerRiv.startRotate();
				}
			} else if (viewholder instanceof ItemViewHolder) {
				// The FollowerInfo is captured so the click listeners below act on this row's
				// object and see its flags as updated in place.
				final FollowerInfo model = guanzhuVec.get(pos);

				// Rows alternate backgrounds: odd positions get item_paihang_bg and even ones
				// white. Position 3, for example, is tinted.
				if (pos % 2 == 1) {
					((ItemViewHolder) viewholder).layout_item
							.setBackgroundColor(getResources().getColor(
									R.color.item_paihang_bg));
				} else {
					((ItemViewHolder) viewholder).layout_item
							.setBackgroundColor(getResources().getColor(
									R.color.white));
				}

				// Loads the avatar with Picasso, showing defaulthead until it arrives and cropping
				// it to a circle with CircleTransform.
				Picasso.with(context).load(model.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform())
						.into(((ItemViewHolder) viewholder).img_userhead);
				((ItemViewHolder) viewholder).img_userhead
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Tapping an avatar opens Activity_YongHuZhuYe for that user. The
								// viewer's own row does nothing.
								if (model.user_id != sp.getInt("user_id", 0)) {
									Intent intent = new Intent();
									intent.setClass(
											Activity_YongHuQuanZi.this,
											Activity_YongHuZhuYe.class);
									intent.putExtra("userid", model.user_id);
									startActivity(intent);
								}
							}
						});

				((ItemViewHolder) viewholder).img_uservip
						.setVisibility(View.GONE);
				((ItemViewHolder) viewholder).tv_username.setText(model.username);
				((ItemViewHolder) viewholder).tv_user_count.setText(
						model.jingcai_cnt + "竞猜 | " + model.dongtai_cnt + "动态");
				if (model.user_id == 19740) {
					((ItemViewHolder) viewholder).img_guanzhu
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) viewholder).img_guanzhu
							.setVisibility(View.VISIBLE);
				}

				// The follow button is hidden on the viewer's own row. Elsewhere its icon follows
				// is_followed: 1 shows the followed icon and 0 the not-followed icon. Any other
				// value leaves the icon the recycled view already had.
				if (model.user_id == sp.getInt("user_id", 0)) {
					((ItemViewHolder) viewholder).img_guanzhu
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) viewholder).img_guanzhu
							.setVisibility(View.VISIBLE);
					if (model.is_followed == 1) {
						((ItemViewHolder) viewholder).img_guanzhu
								.setImageResource(R.drawable.btn_guanzhu_yes_1);
					} else if (model.is_followed == 0) {
						((ItemViewHolder) viewholder).img_guanzhu
								.setImageResource(R.drawable.btn_guanzhu_no_1);
					}
				}
				((ItemViewHolder) viewholder).img_guanzhu
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Reads the flag at click time. FollowUser and UnFollowUser update
								// the same model object on success, so repeated taps alternate.
								if (model.is_followed == 1) {
									UnFollowUser(model.user_id);
								} else {
									FollowUser(model.user_id);
								}
							}
						});

				if (model.user_id == sp.getInt("user_id", 0)) {
					((ItemViewHolder) viewholder).img_dingyue
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) viewholder).img_dingyue
							.setVisibility(View.VISIBLE);
					// Any is_subscribed value other than 1 shows the not-subscribed icon.
					if (model.is_subscribed == 1) {
						((ItemViewHolder) viewholder).img_dingyue
								.setImageResource(R.drawable.btn_dingyue_yes_2);
					} else {
						((ItemViewHolder) viewholder).img_dingyue
								.setImageResource(R.drawable.btn_dingyue_no_1);
					}
				}
				((ItemViewHolder) viewholder).img_dingyue
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Unsubscribing happens at once. Subscribing first asks for
								// confirmation in a dialog explaining that new guesses and new
								// posts from this user will be notified.
								if (model.is_subscribed == 1) {
									UserUnSubscribe(model.user_id);
								} else {
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_YongHuQuanZi.this);
									// This confirm dialog is built with setCannel(true), unlike
									// the loading dialog, which uses false.
									builder.setCannel(true);
									builder.setMessage("接收该用户的新竞猜/新动态提醒");
									builder.setNegativeButton(
											"取消",
											new DialogInterface.OnClickListener() {

												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});
									builder.setPositiveButton(
											"确定",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													// The request goes out only after the positive
													// button is tapped. Both buttons dismiss the dialog.
													UserSubscribe(model.user_id);
													dialog.dismiss();
												}
											});
									builder.create().show();
								}
							}
						});
			}
		}
	}

	// 粉丝数据列表Adapter
	public class FenSiAdapter extends SwipeRecyclerViewAdapter {

		/**
		 * Same view-type scheme as GuanZhuAdapter: the last position is a footer when isFullScreen
		 * is set, and an empty placeholder otherwise.
		 */
		private static final int TYPE_NULL = -1;
		protected static final int TYPE_ITEM = 10;
		private static final int TYPE_FOOTER = 1;

		private Context context = Activity_YongHuQuanZi.this;

		public FenSiAdapter() {
		}

		/**
		 * Reads fensiVec directly; this adapter is created only once fensiVec holds rows.
		 */
		@Override
		public int GetItemCount() {
			return fensiVec.size();
		}

		/**
		 * Only the last position becomes a footer or placeholder. Every other position is a row.
		 */
		@Override
		public int getItemViewType(int position) {
			int viewType = TYPE_ITEM;
			if ((!isFullScreen) && position + 1 == getItemCount()) {
				viewType = TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				viewType = TYPE_FOOTER;
			}
			return viewType;
		}

		/**
		 * Follower rows reuse the item_quanzi_guanzhu layout, so both lists share the same buttons
		 * and subviews.
		 */
		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
				int viewType) {
			RecyclerView.ViewHolder holder = null;
			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new FooterViewHolder(view);
				footerHolder = (FooterViewHolder) holder;
				return holder;
			} else if (viewType == TYPE_NULL) {
				TextView tv = new TextView(parent.getContext());
				holder = new NullViewHolder(tv);
				return holder;
			}
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_quanzi_guanzhu, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			holder = new ItemViewHolder(view);
			return holder;
		}

		/**
		 * Holds the same subviews as the follows row, since the layout is the same.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {

			public ImageView img_uservip, img_userhead;
			public TextView tv_username, tv_user_count;
			public LinearLayout layout_item;
			public ImageView img_guanzhu, img_dingyue;

			public ItemViewHolder(View itemLayoutView) {
				super(itemLayoutView);
				img_uservip = (ImageView) itemLayoutView
						.findViewById(R.id.img_uservip);
				img_userhead = (ImageView) itemLayoutView
						.findViewById(R.id.img_userhead);
				tv_username = (TextView) itemLayoutView
						.findViewById(R.id.tv_username);
				tv_user_count = (TextView) itemLayoutView
						.findViewById(R.id.tv_user_count);
				layout_item = (LinearLayout) itemLayoutView
						.findViewById(R.id.layout_item);
				img_guanzhu = (ImageView) itemLayoutView
						.findViewById(R.id.img_guanzhu);
				img_dingyue = (ImageView) itemLayoutView
						.findViewById(R.id.img_dingyue);
			}

		}

		// 替换数据时的绘制操作
		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder viewholder,
				int pos) {

			// Footer handling as in the follows list, using total_fensi.
			if (viewholder instanceof FooterViewHolder) {
				final FooterViewHolder holder = (FooterViewHolder) viewholder;
				if (fensiVec.size() >= total_fensi) {
					holder.footerRiv.setVisibility(View.GONE);
				} else if ((holder.footerRiv.getVisibility() == View.VISIBLE)
						&& !isComplete) {
					holder.footerRiv.startRotate();
				}
			} else if (viewholder instanceof ItemViewHolder) {
				// The row's model is captured for its listeners, which read and change its flags
				// in place.
				final FollowerInfo model = fensiVec.get(pos);
				// The same alternating background as the follows list.
				if (pos % 2 == 1) {
					((ItemViewHolder) viewholder).layout_item
							.setBackgroundColor(getResources().getColor(
									R.color.item_paihang_bg));
				} else {
					((ItemViewHolder) viewholder).layout_item
							.setBackgroundColor(getResources().getColor(
									R.color.white));
				}

				// Avatar loaded by Picasso with a placeholder and a circle crop.
				Picasso.with(context).load(model.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform())
						.into(((ItemViewHolder) viewholder).img_userhead);
				((ItemViewHolder) viewholder).img_userhead
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Your own row's avatar does not open a profile.
								if (model.user_id != sp.getInt("user_id", 0)) {
									Intent intent = new Intent();
									intent.setClass(
											Activity_YongHuQuanZi.this,
											Activity_YongHuZhuYe.class);
									intent.putExtra("userid", model.user_id);
									startActivity(intent);
								}
							}
						});

				((ItemViewHolder) viewholder).img_uservip
						.setVisibility(View.GONE);
				((ItemViewHolder) viewholder).tv_username.setText(model.username);
				((ItemViewHolder) viewholder).tv_user_count.setText(
						model.jingcai_cnt + "竞猜 | " + model.dongtai_cnt + "动态");

				// Follow button hidden for the viewer's own row; otherwise the icon shows
				// is_followed 1 or 0.
				if (model.user_id == sp.getInt("user_id", 0)) {
					((ItemViewHolder) viewholder).img_guanzhu
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) viewholder).img_guanzhu
							.setVisibility(View.VISIBLE);
					if (model.is_followed == 1) {
						((ItemViewHolder) viewholder).img_guanzhu
								.setImageResource(R.drawable.btn_guanzhu_yes_1);
					} else if (model.is_followed == 0) {
						((ItemViewHolder) viewholder).img_guanzhu
								.setImageResource(R.drawable.btn_guanzhu_no_1);
					}
				}
				((ItemViewHolder) viewholder).img_guanzhu
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Same toggle as the follows list. Success patches both Vectors,
								// so this row and any matching row in the other list change
								// together.
								if (model.is_followed == 1) {
									UnFollowUser(model.user_id);
								} else {
									FollowUser(model.user_id);
								}
							}
						});

				if (model.user_id == sp.getInt("user_id", 0)) {
					((ItemViewHolder) viewholder).img_dingyue
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) viewholder).img_dingyue
							.setVisibility(View.VISIBLE);
					// The subscribe icon shows the subscribed state only when is_subscribed is 1.
					if (model.is_subscribed == 1) {
						((ItemViewHolder) viewholder).img_dingyue
								.setImageResource(R.drawable.btn_dingyue_yes_2);
					} else {
						((ItemViewHolder) viewholder).img_dingyue
								.setImageResource(R.drawable.btn_dingyue_no_1);
					}
				}
				((ItemViewHolder) viewholder).img_dingyue
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Unsubscribe at once; subscribe only after confirming in the
								// dialog.
								if (model.is_subscribed == 1) {
									UserUnSubscribe(model.user_id);
								} else {
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_YongHuQuanZi.this);
									builder.setCannel(true);
									builder.setMessage("接收该用户的新竞猜/新动态提醒");
									builder.setNegativeButton(
											"取消",
											new DialogInterface.OnClickListener() {

												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});
									builder.setPositiveButton(
											"确定",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													// Subscribing from a follower row updates the
													// follower and follows Vectors alike.
													UserSubscribe(model.user_id);
													dialog.dismiss();
												}
											});
									builder.create().show();
								}
							}
						});

			}
		}
	}

	/**
	 * Adapter for the block list. It uses the same last-position footer or placeholder scheme, but
	 * rows have a single operate button, and FollowerInfo.is_followed holds the blocked state: 1
	 * means blocked. Rows are patched by position through UserBlock and UserUnBlock.
	 */
	public class HeiMingDanAdapter extends SwipeRecyclerViewAdapter {

		private static final int TYPE_NULL = -1;
		protected static final int TYPE_ITEM = 10;
		private static final int TYPE_FOOTER = 1;
		private Context context = Activity_YongHuQuanZi.this;

		public HeiMingDanAdapter() {
		}

		/**
		 * Reads heimingdanVec directly; the adapter is created only once that Vector holds rows.
		 */
		@Override
		public int GetItemCount() {
			return heimingdanVec.size();
		}

		/**
		 * The last position becomes a footer when isFullScreen is set, and a placeholder
		 * otherwise.
		 */
		@Override
		public int getItemViewType(int position) {
			int viewType = TYPE_ITEM;
			if ((!isFullScreen) && position + 1 == getItemCount()) {
				viewType = TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				viewType = TYPE_FOOTER;
			}
			return viewType;
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
				int viewType) {
			RecyclerView.ViewHolder holder = null;
			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new FooterViewHolder(view);
				footerHolder = (FooterViewHolder) holder;
				return holder;
			} else if (viewType == TYPE_NULL) {
				TextView tv = new TextView(parent.getContext());
				holder = new NullViewHolder(tv);
				return holder;
			}
			// Block rows use their own layout, item_quanzi_heimingdan, which has tv_operate
			// instead of the follow and subscribe icons.
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_quanzi_heimingdan, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			holder = new ItemViewHolder(view);
			return holder;
		}

		/**
		 * The holder caches tv_operate along with the shared avatar and name views.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {

			public ImageView img_uservip, img_userhead;
			public TextView tv_username, tv_user_count;
			public LinearLayout layout_item;
			public TextView tv_operate;

			public ItemViewHolder(View itemLayoutView) {
				super(itemLayoutView);
				img_uservip = (ImageView) itemLayoutView
						.findViewById(R.id.img_uservip);
				tv_username = (TextView) itemLayoutView
						.findViewById(R.id.tv_username);
				tv_user_count = (TextView) itemLayoutView
						.findViewById(R.id.tv_user_count);
				tv_operate = (TextView) itemLayoutView
						.findViewById(R.id.tv_operate);
				layout_item = (LinearLayout) itemLayoutView
						.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemLayoutView
						.findViewById(R.id.img_userhead);
			}
		}

		// 替换数据时的绘制操作
		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder viewholder,
				final int pos) {

			// Footer handling as in the other lists, compared against total_heimingdan.
			if (viewholder instanceof FooterViewHolder) {
				final FooterViewHolder holder = (FooterViewHolder) viewholder;
				if (heimingdanVec.size() >= total_heimingdan) {
					holder.footerRiv.setVisibility(View.GONE);
				} else if ((holder.footerRiv.getVisibility() == View.VISIBLE)
						&& !isComplete) {
					holder.footerRiv.startRotate();
				}
			} else if (viewholder instanceof ItemViewHolder) {
				// pos is final so the operate listener can pass this row's position to UserBlock
				// or UserUnBlock.
				final FollowerInfo model = heimingdanVec.get(pos);
				// The same alternating row tint as the other lists.
				if (pos % 2 == 1) {
					((ItemViewHolder) viewholder).layout_item
							.setBackgroundColor(getResources().getColor(
									R.color.item_paihang_bg));
				} else {
					((ItemViewHolder) viewholder).layout_item
							.setBackgroundColor(getResources().getColor(
									R.color.white));
				}
				// Avatar via Picasso with a placeholder and a circle crop.
				Picasso.with(context).load(model.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform())
						.into(((ItemViewHolder) viewholder).img_userhead);
				((ItemViewHolder) viewholder).img_userhead
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Tapping an avatar opens that user's profile unless it is the
								// viewer's own account.
								if (model.user_id != sp.getInt("user_id", 0)) {
									Intent intent = new Intent();
									intent.setClass(
											Activity_YongHuQuanZi.this,
											Activity_YongHuZhuYe.class);
									intent.putExtra("userid", model.user_id);
									startActivity(intent);
								}
							}
						});

				((ItemViewHolder) viewholder).img_uservip
						.setVisibility(View.GONE);
				((ItemViewHolder) viewholder).tv_username.setText(model.username);
				((ItemViewHolder) viewholder).tv_user_count.setText(
						model.jingcai_cnt + "竞猜 | " + model.dongtai_cnt + "动态");

				// A blocked row (is_followed 1) shows the heimingdan_quxiao background, and any
				// other value shows heimingdan_add.
				if (model.is_followed == 1) {
					((ItemViewHolder) viewholder).tv_operate
							.setBackgroundResource(R.drawable.heimingdan_quxiao);
				} else {
					((ItemViewHolder) viewholder).tv_operate
							.setBackgroundResource(R.drawable.heimingdan_add);
				}
				((ItemViewHolder) viewholder).tv_operate
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Chooses unblock or block from the current flag. The success
								// callback then flips that flag at pos, so the next tap does the
								// opposite.
								if (model.is_followed == 1) {
									UserUnBlock(model.user_id, pos);
								} else {
									UserBlock(model.user_id, pos);
								}
							}
						});

			}
		}
	}

	/**
	 * Load-more for the active tab. If the tab already holds every row, it marks the list complete
	 * and sends nothing. Otherwise it advances the page and sets mode 3, so the response appends.
	 * For example, 40 rows with a total of 45 requests page 3.
	 */
	@Override
	public void onUpLoad() {
		if (index_top == 1) {
			if (guanzhuVec.size() >= total_guanzhu) {
				// 完全加载全部
				listview_quanzi_guanzhu.completeAllLoad("");
				return;
			}
			page_guanzhu++;
			flash_type_guanzhu = 3;
			QueryGuanZhu();
		} else if (index_top == 2) {
			// The followers tab uses the same rule with fensiVec and total_fensi.
			if (fensiVec.size() >= total_fensi) {
				// 完全加载全部
				listview_quanzi_fensi.completeAllLoad("");
				return;
			}
			page_fensi++;
			flash_type_fensi = 3;
			QueryFenSi();
		} else if (index_top == 3) {
			// The block tab closes loading once heimingdanVec reaches total_heimingdan.
			if (heimingdanVec.size() >= total_heimingdan) {
				listview_quanzi_heimingdan.completeAllLoad("");
				return;
			}
			page_heimingdan++;
			flash_type_heimingdan = 3;
			QueryBlock();
		}
	}

	/**
	 * Pull-to-refresh for the active tab. It sets the refreshing flag, which locks touches, resets
	 * to page 1 and uses mode 4, so the response replaces the Vector and rebinds the adapter.
	 */
	@Override
	public void onRefresh() {
		if (index_top == 1) {
			mIsRefreshing_guanzhu = true;
			page_guanzhu = 1;
			flash_type_guanzhu = 4;
			QueryGuanZhu();
		} else if (index_top == 2) {
			// Refreshing the followers tab restarts from page 1 and replaces fensiVec.
			mIsRefreshing_fensi = true;
			page_fensi = 1;
			flash_type_fensi = 4;
			QueryFenSi();
		} else if (index_top == 3) {
			// Refreshing the block tab restarts its paging the same way.
			mIsRefreshing_heimingdan = true;
			page_heimingdan = 1;
			flash_type_heimingdan = 4;
			QueryBlock();
		}
	}

	/**
	 * Handles the top bar. Back finishes the activity, and the right button opens Activity_Search
	 * with type 4. A tab button sets index_top, resets that tab's mode to 1, restyles the tabs and
	 * calls its query, which sends nothing if the tab already holds rows.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_top_left:
			finish();
			break;
		case R.id.layout_top_right:
			Intent intent = new Intent();
			intent.setClass(Activity_YongHuQuanZi.this, Activity_Search.class);
			intent.putExtra("type", 4);
			startActivity(intent);
			break;
		// Switching tabs keeps the tab's page number and cached rows; only the mode resets to 1.
		case R.id.layout_top_mid_left:
			index_top = 1;
			flash_type_guanzhu = 1;
			setView_top();
			QueryGuanZhu();
			break;
		case R.id.layout_top_mid_right:
			index_top = 2;
			flash_type_fensi = 1;
			setView_top();
			QueryFenSi();
			break;
		case R.id.layout_top_mid_right_1:
			index_top = 3;
			flash_type_heimingdan = 1;
			setView_top();
			QueryBlock();
			break;
		default:
			break;
		}
	}

	/**
	 * The back key finishes the activity and reports the event as handled. Other keys get the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * MobclickAgent records the session start here and its end in onPause, so these two calls are
	 * kept in pairs.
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

	/**
	 * Sets or clears the translucent-status flag without touching other window flags. For example,
	 * on does flags |= bit and off does flags &= ~bit. setAttributes applies the change to the
	 * window.
	 */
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

}
