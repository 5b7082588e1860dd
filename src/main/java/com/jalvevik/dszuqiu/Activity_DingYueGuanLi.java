/*
 * Shows four tabbed, paginated lists of what the account behind the stored token subscribes to:
 * users, teams, leagues and races. Each tab has its own SwipeRefreshLayout and SwipeRecyclerView,
 * and all four share one loading dialog and one empty-message view. index_top picks the tab:
 * tapping a tab header sets it, setView_top restyles the header, and that tab's Query method runs;
 * its Volley callback either replaces the tab's backing Vector (flash types 1, 2, 4) or appends a
 * page (type 3). Pull-to-refresh and load-more come in through onRefresh and onUpLoad, which set
 * the current tab's page and flash type before querying. Row buttons send subscribe, unsubscribe,
 * favourite and unfavourite requests that flip a flag on the matching model in place and redraw;
 * the race tab regroups its rows through initData and caches timeline views by race id.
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
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.SystemBarTintManager;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.TeamInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.FavRequest;
import com.jalvevik.dszuqiu.net2.LeagueSubscribeRequest;
import com.jalvevik.dszuqiu.net2.LeagueUnSubscribeRequest;
import com.jalvevik.dszuqiu.net2.QuerySubscribeRaceRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.SubscribeLeagueRequest;
import com.jalvevik.dszuqiu.net2.SubscribeTeamRequest;
import com.jalvevik.dszuqiu.net2.SubscribeUserRequest;
import com.jalvevik.dszuqiu.net2.TeamSubscribeRequest;
import com.jalvevik.dszuqiu.net2.TeamUnSubscribeRequest;
import com.jalvevik.dszuqiu.net2.UnFavRequest;
import com.jalvevik.dszuqiu.net2.UserSubscribeRequest;
import com.jalvevik.dszuqiu.net2.UserUnSubscribeRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Vector;

/**
 * Acts both as click listener for the header bar and as refresh/load listener for all four lists;
 * both callbacks branch on index_top, so only the visible tab reacts.
 */
public class Activity_DingYueGuanLi extends Activity implements OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener {

	private LinearLayout layout_top_left;
	private LinearLayout layout_top_right;

	/**
	 * Display width in pixels, read once in onCreate; every race timeline is drawn by
	 * MarketUtils.DrawTimeBase_2 with this one value.
	 */
	private int ScreenWidth;

	/**
	 * Preferences file "setting": supplies token, the user_id compared in the user rows, the
	 * xianshi_yejian flag and choise_name, which picks one of three name fields in every adapter.
	 */
	private SharedPreferences sp;
	/**
	 * Read once in onCreate and sent with every request in this class; a token stored later
	 * elsewhere is not picked up while this activity lives.
	 */
	private String token;
	private SharedPreferences.Editor editor;

	private RelativeLayout layout_top_mid_left;
	private TextView tv_top_mid_left;
	private RelativeLayout layout_top_mid_right;
	private TextView tv_top_mid_right;
	private RelativeLayout layout_top_mid_right_1;
	private TextView tv_top_mid_right_1;
	private RelativeLayout layout_top_mid_right_2;
	private TextView tv_top_mid_right_2;

	private LinearLayout layout_dingyue_user;
	private LinearLayout layout_dingyue_team;
	private LinearLayout layout_dingyue_league;
	private LinearLayout layout_dingyue_race;

	/**
	 * Selected tab: 1 users, 2 teams, 3 leagues, 4 races. setView_top, onRefresh, onUpLoad, the
	 * header right button and each response's empty-list handling all branch on it; a value
	 * outside 1 to 4 matches no branch.
	 */
	private int index_top = 1;

	private LinearLayout layout_msg;
	private TextView tv_msg;

	private ImageView img_yejian;

	/**
	 * Builds the screen and starts the first load. The no-title feature is requested before
	 * setContentView because the platform requires window features to be set before content.
	 * dialog_load is created before QueryDingYueUser, which shows it, and initView must run before
	 * img_yejian and setView_top touch views. Only the user tab is queried here, since index_top
	 * starts at 1; the other tabs load on first selection.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dingyueguanli);

		// From KitKat on, the status bar is made translucent and then tinted with top_bg_color
		// through SystemBarTintManager; older versions keep the default bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			// 激活状态栏
			tintManager.setStatusBarTintEnabled(true);
			// 也可设置一个沉浸式的颜色给状态栏
			tintManager.setStatusBarTintResource(R.color.top_bg_color);
		}

		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token", "");

		// isInMain is written as false with commit(), which writes synchronously, so the value is
		// stored before onCreate continues.
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// getWidth() of the default display returns pixels; this single capture is what all
		// timelines use.
		ScreenWidth = wm.getDefaultDisplay().getWidth();

		// One loading dialog is shared by every request here, built as not cancellable. onDestroy
		// stops it and nulls the field, and each callback checks for null before touching it.
		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);

		initView();

		// img_yejian is an overlay shown only when xianshi_yejian is true; the preference is read
		// once, so a change made elsewhere shows after the activity is recreated.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		// setView_top runs before the first query so the user header is highlighted and layout_msg
		// hidden by the time the response arrives.
		setView_top();
		QueryDingYueUser();
	}

	/**
	 * Stops the dialog and clears the field; Volley callbacks still in flight test dialog_load for
	 * null and so skip the dialog once the activity is gone.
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
	 * Finds the header views and the four list panes and wires them. Each SwipeRecyclerView
	 * receives its SwipeRefreshLayout plus this activity as listener, so onRefresh and onUpLoad
	 * here serve all four lists and must dispatch on index_top. Each list gets its own
	 * WrapContentLinearLayoutManager because a RecyclerView layout manager cannot be attached to
	 * two RecyclerViews.
	 */
	private void initView() {
		layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
		layout_top_right = (LinearLayout) findViewById(R.id.layout_top_right);
		layout_top_mid_left = (RelativeLayout) findViewById(R.id.layout_top_mid_left);
		layout_top_mid_right = (RelativeLayout) findViewById(R.id.layout_top_mid_right);
		layout_top_mid_right_1 = (RelativeLayout) findViewById(R.id.layout_top_mid_right_1);
		layout_top_mid_right_2 = (RelativeLayout) findViewById(R.id.layout_top_mid_right_2);
		tv_top_mid_left = (TextView) findViewById(R.id.tv_top_mid_left);
		tv_top_mid_right = (TextView) findViewById(R.id.tv_top_mid_right);
		tv_top_mid_right_1 = (TextView) findViewById(R.id.tv_top_mid_right_1);
		tv_top_mid_right_2 = (TextView) findViewById(R.id.tv_top_mid_right_2);

		// All six header views route to this activity's onClick, which switches on the view id.
		layout_top_left.setOnClickListener(this);
		layout_top_right.setOnClickListener(this);
		layout_top_mid_left.setOnClickListener(this);
		layout_top_mid_right.setOnClickListener(this);
		layout_top_mid_right_1.setOnClickListener(this);
		layout_top_mid_right_2.setOnClickListener(this);

		layout_dingyue_user = (LinearLayout) findViewById(R.id.layout_dingyue_user);
		layout_dingyue_team = (LinearLayout) findViewById(R.id.layout_dingyue_team);
		layout_dingyue_league = (LinearLayout) findViewById(R.id.layout_dingyue_league);
		layout_dingyue_race = (LinearLayout) findViewById(R.id.layout_dingyue_race);

		mSwipeRefreshWidget_user = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_user);
		listview_dingyue_user = (SwipeRecyclerView) findViewById(R.id.listview_dingyue_user);

		// Four colours cycle in the refresh spinner; the same set is used on all four panes.
		mSwipeRefreshWidget_user.setColorSchemeResources(R.color.color1,R.color.color2,R.color.color3,R.color.color4);

		// The spinner starts 50 px above its resting place and ends 50 dp below it; applyDimension
		// turns the dp value into pixels with the screen density, e.g. 100 px at density 2.0.
		mSwipeRefreshWidget_user.setProgressViewOffset(true, -50, (int)TypedValue.
				applyDimension(TypedValue.COMPLEX_UNIT_DIP,50,getResources().getDisplayMetrics()));
		listview_dingyue_user.setOnRefreshAndLoadListener(mSwipeRefreshWidget_user, this);

		// setHasFixedSize(true) lets RecyclerView skip re-measuring itself when adapter content
		// changes.
		listview_dingyue_user.setHasFixedSize(true);

		mLayoutManager_user = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
		listview_dingyue_user.setLayoutManager(mLayoutManager_user);
		listview_dingyue_user.setItemAnimator(new DefaultItemAnimator());

		// Returning mIsRefreshing_user consumes every touch while a pull-to-refresh of this list
		// is pending, so rows cannot scroll or be tapped until the success or error callback
		// clears the flag.
		listview_dingyue_user.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_user;
			}
		});

		// Team pane, wired like the user pane with its own refresh flag, touch guard and layout
		// manager.
		mSwipeRefreshWidget_team = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_team);
		listview_dingyue_team = (SwipeRecyclerView) findViewById(R.id.listview_dingyue_team);

		mSwipeRefreshWidget_team.setColorSchemeResources(R.color.color1,R.color.color2,R.color.color3,R.color.color4);
		mSwipeRefreshWidget_team.setProgressViewOffset(true, -50, (int)TypedValue.
				applyDimension(TypedValue.COMPLEX_UNIT_DIP,50,getResources().getDisplayMetrics()));
		listview_dingyue_team.setOnRefreshAndLoadListener(mSwipeRefreshWidget_team, this);
		listview_dingyue_team.setHasFixedSize(true);

		mLayoutManager_team = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
		listview_dingyue_team.setLayoutManager(mLayoutManager_team);
		listview_dingyue_team.setItemAnimator(new DefaultItemAnimator());

		listview_dingyue_team.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_team;
			}
		});

		// League pane, same wiring, guarded by mIsRefreshing_league.
		mSwipeRefreshWidget_league = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_league);
		listview_dingyue_league = (SwipeRecyclerView) findViewById(R.id.listview_dingyue_league);

		mSwipeRefreshWidget_league.setColorSchemeResources(R.color.color1,R.color.color2,R.color.color3,R.color.color4);
		mSwipeRefreshWidget_league.setProgressViewOffset(true, -50, (int)TypedValue.
				applyDimension(TypedValue.COMPLEX_UNIT_DIP,50,getResources().getDisplayMetrics()));
		listview_dingyue_league.setOnRefreshAndLoadListener(mSwipeRefreshWidget_league, this);
		listview_dingyue_league.setHasFixedSize(true);

		mLayoutManager_league = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
		listview_dingyue_league.setLayoutManager(mLayoutManager_league);
		listview_dingyue_league.setItemAnimator(new DefaultItemAnimator());

		listview_dingyue_league.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_league;
			}
		});
		
		// Race pane, same wiring, guarded by mIsRefreshing_race.
		mSwipeRefreshWidget_race = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_race);
		listview_dingyue_race = (SwipeRecyclerView) findViewById(R.id.listview_dingyue_race);

		mSwipeRefreshWidget_race.setColorSchemeResources(R.color.color1,R.color.color2,R.color.color3,R.color.color4);
		mSwipeRefreshWidget_race.setProgressViewOffset(true, -50, (int)TypedValue.
				applyDimension(TypedValue.COMPLEX_UNIT_DIP,50,getResources().getDisplayMetrics()));
		listview_dingyue_race.setOnRefreshAndLoadListener(mSwipeRefreshWidget_race, this);
		listview_dingyue_race.setHasFixedSize(true);

		mLayoutManager_race = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
		listview_dingyue_race.setLayoutManager(mLayoutManager_race);
		listview_dingyue_race.setItemAnimator(new DefaultItemAnimator());

		listview_dingyue_race.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_race;
			}
		});

		// layout_msg and tv_msg form one message area shared by all tabs; each query writes its
		// own text here when its list comes back empty while its tab is shown.
		layout_msg = (LinearLayout) findViewById(R.id.layout_msg);
		tv_msg = (TextView) findViewById(R.id.tv_msg);

		img_yejian = (ImageView) findViewById(R.id.img_yejian);
	}

	/**
	 * Restyles the four header segments and shows only the pane for index_top. The chosen segment
	 * gets main_top_click and main_top_textcolor; the rest get white text and main_top_normal for
	 * the two outer segments or main_top_normal_1 for the two inner ones. layout_msg is hidden
	 * first so a message left by another tab does not cover the new pane; the query that follows
	 * shows it again if this tab's list is empty.
	 */
	private void setView_top() {
		// 5 dp converted to pixels by MarketUtils.dip2px; every branch applies it as top and
		// bottom padding of all four texts.
		int temp = MarketUtils.dip2px(this, 5);
		layout_msg.setVisibility(View.GONE);
		// Example: index_top 2 leaves only layout_dingyue_team visible and gives
		// layout_top_mid_right the selected look.
		if (index_top == 1) {
			layout_top_mid_left.setBackgroundResource(R.drawable.main_top_click);
			layout_top_mid_right.setBackgroundResource(R.drawable.main_top_normal_1);
			layout_top_mid_right_1.setBackgroundResource(R.drawable.main_top_normal_1);
			layout_top_mid_right_2.setBackgroundResource(R.drawable.main_top_normal);
			tv_top_mid_left.setTextColor(getResources().getColor(R.color.main_top_textcolor));
			tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_right_2.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_left.setPadding(0, temp, 0, temp);
			tv_top_mid_right.setPadding(0, temp, 0, temp);
			tv_top_mid_right_1.setPadding(0, temp, 0, temp);
			tv_top_mid_right_2.setPadding(0, temp, 0, temp);
			layout_dingyue_user.setVisibility(View.VISIBLE);
			layout_dingyue_team.setVisibility(View.GONE);
			layout_dingyue_league.setVisibility(View.GONE);
			layout_dingyue_race.setVisibility(View.GONE);
		} else if (index_top == 2) {
			layout_top_mid_left.setBackgroundResource(R.drawable.main_top_normal);
			layout_top_mid_right.setBackgroundResource(R.drawable.main_top_click);
			layout_top_mid_right_1.setBackgroundResource(R.drawable.main_top_normal_1);
			layout_top_mid_right_2.setBackgroundResource(R.drawable.main_top_normal);
			tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_right.setTextColor(getResources().getColor(R.color.main_top_textcolor));
			tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_right_2.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_left.setPadding(0, temp, 0, temp);
			tv_top_mid_right.setPadding(0, temp, 0, temp);
			tv_top_mid_right_1.setPadding(0, temp, 0, temp);
			tv_top_mid_right_2.setPadding(0, temp, 0, temp);
			layout_dingyue_user.setVisibility(View.GONE);
			layout_dingyue_team.setVisibility(View.VISIBLE);
			layout_dingyue_league.setVisibility(View.GONE);
			layout_dingyue_race.setVisibility(View.GONE);
		} else if (index_top == 3) {
			layout_top_mid_left.setBackgroundResource(R.drawable.main_top_normal);
			layout_top_mid_right.setBackgroundResource(R.drawable.main_top_normal_1);
			layout_top_mid_right_1.setBackgroundResource(R.drawable.main_top_click);
			layout_top_mid_right_2.setBackgroundResource(R.drawable.main_top_normal);
			tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.main_top_textcolor));
			tv_top_mid_right_2.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_left.setPadding(0, temp, 0, temp);
			tv_top_mid_right.setPadding(0, temp, 0, temp);
			tv_top_mid_right_1.setPadding(0, temp, 0, temp);
			tv_top_mid_right_2.setPadding(0, temp, 0, temp);
			layout_dingyue_user.setVisibility(View.GONE);
			layout_dingyue_team.setVisibility(View.GONE);
			layout_dingyue_league.setVisibility(View.VISIBLE);
			layout_dingyue_race.setVisibility(View.GONE);
		} else if (index_top == 4) {
			layout_top_mid_left.setBackgroundResource(R.drawable.main_top_normal);
			layout_top_mid_right.setBackgroundResource(R.drawable.main_top_normal_1);
			layout_top_mid_right_1.setBackgroundResource(R.drawable.main_top_normal_1);
			layout_top_mid_right_2.setBackgroundResource(R.drawable.main_top_click);
			tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
			tv_top_mid_right_2.setTextColor(getResources().getColor(R.color.main_top_textcolor));
			tv_top_mid_left.setPadding(0, temp, 0, temp);
			tv_top_mid_right.setPadding(0, temp, 0, temp);
			tv_top_mid_right_1.setPadding(0, temp, 0, temp);
			tv_top_mid_right_2.setPadding(0, temp, 0, temp);
			layout_dingyue_user.setVisibility(View.GONE);
			layout_dingyue_team.setVisibility(View.GONE);
			layout_dingyue_league.setVisibility(View.GONE);
			layout_dingyue_race.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds the race tab's display order from the raw list. Rows are split by status into three
	 * groups, appended as: every status other than 全 and 未 first, then 未, then 全; order within a
	 * group follows the input. The result holds the same DiaryInfo objects as the input, so a flag
	 * changed on dingyue_raceVec is also seen through dingyue_raceVec_show. Example: statuses [全,
	 * 未, X] come back as [X, 未, 全].
	 */
	private Vector<DiaryInfo> initData(Vector<DiaryInfo> dataVec) {
		Vector<DiaryInfo> vector = new Vector<DiaryInfo>();
		Vector<DiaryInfo> dataVec_zzjx = new Vector<DiaryInfo>();
		Vector<DiaryInfo> dataVec_jjks = new Vector<DiaryInfo>();
		Vector<DiaryInfo> dataVec_yjjs = new Vector<DiaryInfo>();
		for (int i = 0; i < dataVec.size(); i++) {
			DiaryInfo model = dataVec.get(i);
			// status is compared with equals on the model, so each row needs a non-null status.
			if (model.status.equals("全")) {
				dataVec_yjjs.add(model);
			} else if (model.status.equals("未")) {
				dataVec_jjks.add(model);
			} else {
				dataVec_zzjx.add(model);
			}
		}
		// Empty groups are skipped, so initDiaryInfos only ever gets a non-empty Vector.
		if (dataVec_zzjx.size() > 0) {
			Vector<DiaryInfo> temp = initDiaryInfos(dataVec_zzjx);
			for (int i = 0; i < temp.size(); i++) {
				vector.add(temp.get(i));
			}
		}
		if (dataVec_jjks.size() > 0) {
			Vector<DiaryInfo> temp = initDiaryInfos(dataVec_jjks);
			for (int i = 0; i < temp.size(); i++) {
				vector.add(temp.get(i));
			}
		}
		if (dataVec_yjjs.size() > 0) {
			Vector<DiaryInfo> temp = initDiaryInfos(dataVec_yjjs);
			for (int i = 0; i < temp.size(); i++) {
				vector.add(temp.get(i));
			}
		}
		return vector;
	}

	/**
	 * Sets isTag on each row; the race adapter shows a league header only on tagged rows. A row is
	 * tagged when its league name differs from the row before it in the same group, and the first
	 * row is compared with the starting tempName. Only neighbours are compared: names [A, A, B, A]
	 * give [true, false, true, true], so A gets two headers. The flag is written into the shared
	 * model and recomputed on each call.
	 */
	private Vector<DiaryInfo> initDiaryInfos(Vector<DiaryInfo> dataVec) {
		Vector<DiaryInfo> vector = new Vector<DiaryInfo>();
		String tempName = "";
		for (int i = 0; i < dataVec.size(); i++) {
			DiaryInfo model = dataVec.get(i);
			if (model.leaguesInfo.name.equals(tempName)) {
				model.isTag = false;
			} else {
				model.isTag = true;
			}
			tempName = model.leaguesInfo.name;
			vector.add(model);
		}
		return vector;
	}
	
	/**
	 * Shared loading dialog: create().show() when a request starts, DialogStop() when it ends on
	 * success or failure.
	 */
	private Dialog_Loading_1.Builder dialog_load;
	/**
	 * 订阅用户
	 * 
	 * @param user_id 用户id
	 */
	private void UserSubscribe(final int user_id) {
		// Shows the dialog, sends the subscribe request, and on success marks the first row in
		// dingyue_userVec with this user_id as subscribed. The row stays in the list; only its
		// button image changes on the next bind.
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new UserSubscribeRequest(token, user_id,
				new Listener<BaseResponse<Void>>() {

					@Override
					public void onResponse(BaseResponse<Void> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// Rows are found by id, not position, because the list may have been
						// refreshed or extended while the request was pending; the break stops at
						// the first match.
						for (int i = 0; i < dingyue_userVec.size(); i++) {
							FollowerInfo model = dingyue_userVec.get(i);
							if (model.user_id == user_id) {
								model.is_subscribed = 1;
								break;
							}
						}
						// notifyDataSetChanged rebinds every row, so the toggle image follows
						// is_subscribed.
						dingyueuserAdapter.notifyDataSetChanged();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On failure the dialog is stopped and the model left as it was, so the
						// button keeps its old image.
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// The error is cast to ResultError and its ResultPacket description is
						// mapped to a message by MarketUtils.GetErrorMessageByErrorCode for the
						// toast.
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_DingYueGuanLi.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}
	
	/**
	 * 取消订阅用户
	 * 
	 * @param user_id 用户id
	 */
	private void UserUnSubscribe(final int user_id) {
		// Mirror of UserSubscribe: on success the matching row's is_subscribed becomes 0, and the
		// row is kept so it can be subscribed again from this screen.
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new UserUnSubscribeRequest(token, user_id,
				new Listener<BaseResponse<Void>>() {

					@Override
					public void onResponse(BaseResponse<Void> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						for (int i = 0; i < dingyue_userVec.size(); i++) {
							FollowerInfo model = dingyue_userVec.get(i);
							if (model.user_id == user_id) {
								model.is_subscribed = 0;
								break;
							}
						}
						dingyueuserAdapter.notifyDataSetChanged();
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
								Activity_DingYueGuanLi.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}
	
	/**
	 * 订阅球队
	 * 
	 * @param teamId 球队id
	 */
	private void TeamSubscribe(final int teamId) {
		// Same flow as UserSubscribe over dingyue_teamVec, matching on TeamInfo.id and redrawing
		// dingyueteamAdapter.
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new TeamSubscribeRequest(token, teamId,
				new Listener<BaseResponse<Void>>() {

					@Override
					public void onResponse(BaseResponse<Void> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						for (int i = 0; i < dingyue_teamVec.size(); i++) {
							TeamInfo model = dingyue_teamVec.get(i);
							if (model.id == teamId) {
								model.is_subscribed = 1;
								break;
							}
						}
						dingyueteamAdapter.notifyDataSetChanged();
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
								Activity_DingYueGuanLi.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}
	
	/**
	 * 取消订阅球队
	 * 
	 * @param teamId 球队id
	 */
	private void TeamUnSubscribe(final int teamId) {
		// Team unsubscribe: sets is_subscribed to 0 on the first TeamInfo whose id matches; the
		// team row remains listed.
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new TeamUnSubscribeRequest(token, teamId,
				new Listener<BaseResponse<Void>>() {

					@Override
					public void onResponse(BaseResponse<Void> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						for (int i = 0; i < dingyue_teamVec.size(); i++) {
							TeamInfo model = dingyue_teamVec.get(i);
							if (model.id == teamId) {
								model.is_subscribed = 0;
								break;
							}
						}
						dingyueteamAdapter.notifyDataSetChanged();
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
								Activity_DingYueGuanLi.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}
	
	/**
	 * 订阅联赛
	 * 
	 * @param leagueId 联赛id
	 */
	private void LeagueSubscribe(final int leagueId) {
		// League version of the subscribe flow; the flag is is_league_subscribed, and success also
		// sends a broadcast.
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new LeagueSubscribeRequest(token, leagueId,
				new Listener<BaseResponse<Void>>() {

					@Override
					public void onResponse(BaseResponse<Void> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						for (int i = 0; i < dingyue_leagueVec.size(); i++) {
							LeaguesInfo model = dingyue_leagueVec.get(i);
							if (model.id == leagueId) {
								model.is_league_subscribed = 1;
								break;
							}
						}
						dingyueleagueAdapter.notifyDataSetChanged();

						// After the local flag is set, an intent with action
						// com.jalvevik.dszuqiu.dingyue_league is broadcast so any receiver
						// registered for that action can react; in this class only the two league
						// requests send it.
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.dingyue_league");
						sendBroadcast(intent);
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
								Activity_DingYueGuanLi.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}
	
	/**
	 * 取消订阅联赛
	 * 
	 * @param leagueId 联赛id
	 */
	private void LeagueUnSubscribe(final int leagueId) {
		// League unsubscribe: clears is_league_subscribed on the first matching league and keeps
		// the row.
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new LeagueUnSubscribeRequest(token, leagueId,
				new Listener<BaseResponse<Void>>() {

					@Override
					public void onResponse(BaseResponse<Void> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						for (int i = 0; i < dingyue_leagueVec.size(); i++) {
							LeaguesInfo model = dingyue_leagueVec.get(i);
							if (model.id == leagueId) {
								model.is_league_subscribed = 0;
								break;
							}
						}
						dingyueleagueAdapter.notifyDataSetChanged();

						// Same action as on subscribe, so listeners hear both directions through
						// one action.
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.dingyue_league");
						sendBroadcast(intent);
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
								Activity_DingYueGuanLi.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	/**
	 * 订阅用户
	 * 
	 */
	private SwipeRefreshLayout mSwipeRefreshWidget_user;
	private SwipeRecyclerView listview_dingyue_user;
	private WrapContentLinearLayoutManager mLayoutManager_user;
	/**
	 * Backing list of the user tab; null until the first successful response, then replaced on
	 * flash types 1, 2 and 4 and extended on type 3.
	 */
	private Vector<FollowerInfo> dingyue_userVec;
	/**
	 * Page number sent with the next request: onRefresh resets it to 1, onUpLoad adds one, and a
	 * failed load-more takes it back.
	 */
	private int page_dingyue_user = 1;
	/**
	 * Page size sent to the server; with 20 per page a 45-row total needs three pages.
	 */
	private int per_page_dingyue_user = 20;
	/**
	 * Server total from response.model.second; compared with the list size to decide when every
	 * page is loaded.
	 */
	private int total_dingyue_user;
	/**
	 * Kind of the next query: 1 first load or tab selection, showing the dialog and skipping the
	 * request if rows are already held; 2 the same skip without the dialog; 3 load-more,
	 * appending; 4 pull-to-refresh, always sent and replacing. The team, league and race tabs use
	 * the same scheme.
	 */
	private int flash_type_dingyue_user = 1;

	/**
	 * True from onRefresh until the response or error arrives; read by the list's touch listener.
	 */
	private boolean mIsRefreshing_user = false;

	/**
	 * Loads one page of subscribed users. For flash types 1 and 2 nothing is sent when
	 * dingyue_userVec already holds rows, so returning to a loaded tab costs no request; a null or
	 * empty list is fetched again. Types 3 and 4 always send. The callback reads
	 * flash_type_dingyue_user when the response arrives, not when the request was sent.
	 */
	private void QueryDingYueUser() {
		if (flash_type_dingyue_user == 1 || flash_type_dingyue_user == 2) {
			if (dingyue_userVec != null && dingyue_userVec.size() > 0) {
				return;
			} else {
				if (flash_type_dingyue_user == 1) {
					// Only type 1 shows the blocking dialog; type 2 loads quietly, and types 3 and
					// 4 rely on the footer or refresh spinner.
					if (dialog_load != null) {
						dialog_load.create().show();
					}
				}
			}
		}
		VolleyClient.request(new SubscribeUserRequest(token, page_dingyue_user, per_page_dingyue_user,
				new Listener<BaseResponse<Pair<Vector<FollowerInfo>, Integer>>>() {

					@Override
					public void onResponse(
							BaseResponse<Pair<Vector<FollowerInfo>, Integer>> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// The total is stored first so the append branch and later onUpLoad calls
						// compare against the latest server count.
						total_dingyue_user = response.model.second;
						// The refresh flag and spinner are cleared on every successful response,
						// whatever the flash type.
						mIsRefreshing_user = false;
						mSwipeRefreshWidget_user.setRefreshing(false);
						Vector<FollowerInfo> vector = response.model.first;
						// Types 1, 2 and 4 replace the list with this page; only a non-empty page
						// gets a new adapter.
						if (flash_type_dingyue_user == 1 ||
								flash_type_dingyue_user == 2 ||
								flash_type_dingyue_user == 4) {
							dingyue_userVec = vector;
							// While this tab is selected, an empty result hides the list and shows
							// the shared message view with this tab's text. An earlier adapter, if
							// any, stays attached but hidden.
							if (dingyue_userVec.size() <= 0) {
								if (index_top == 1) {
									layout_dingyue_user.setVisibility(View.GONE);
									layout_msg.setVisibility(View.VISIBLE);
									tv_msg.setText("未订阅任何用户");
								}
							} else {
								if (index_top == 1) {
									layout_dingyue_user.setVisibility(View.VISIBLE);
									layout_msg.setVisibility(View.GONE);
								}
								// A new adapter is attached rather than notifying the old one; it
								// reads dingyue_userVec through the outer field, so it sees the
								// list just assigned.
								dingyueuserAdapter = new DingYueUserAdapter();
								listview_dingyue_user.setAdapter(dingyueuserAdapter);
							}
						} else {
							// Type 3 appends. Example with total 45 and 20 per page: page 2 makes
							// 40 rows, completeLoad ends the loading state and 40 < 45 leaves
							// more; page 3 makes 45 and completeAllLoad marks the end.
							for (int i = 0; i < vector.size(); i++) {
								dingyue_userVec.add(vector.get(i));
							}

							listview_dingyue_user.completeLoad();

							if (dingyue_userVec.size() >= total_dingyue_user) {
								listview_dingyue_user.completeAllLoad("");
							}
							dingyueuserAdapter.notifyDataSetChanged();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// Refresh state is cleared on any failure so touches work again.
						mIsRefreshing_user = false;
						mSwipeRefreshWidget_user.setRefreshing(false);
						// A failed load-more takes the page back: if page 3 fails the counter
						// returns to 2, the next onUpLoad asks for 3 again, and rows already shown
						// are kept.
						if (flash_type_dingyue_user == 3) {
							page_dingyue_user--;
							listview_dingyue_user.completeLoad();
						}
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_DingYueGuanLi.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	/**
	 * Replaced on each replacing response that has rows; null until the first such response.
	 */
	private DingYueUserAdapter dingyueuserAdapter;

	/**
	 * Binds dingyue_userVec to item_dingyue_user rows on top of SwipeRecyclerViewAdapter, whose
	 * inherited isFullScreen, isComplete and footerHolder drive the last-row footer.
	 */
	public class DingYueUserAdapter extends SwipeRecyclerViewAdapter {
		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM = 10;

		/**
		 * The activity itself, used as Picasso context.
		 */
		private Context context = Activity_DingYueGuanLi.this;

		@Override
		public int GetItemCount() {
			return dingyue_userVec.size();
		}

		/**
		 * The position where position + 1 equals getItemCount() is the footer with the loading
		 * spinner when isFullScreen is set, and an empty null row otherwise; every other position
		 * is a data row. Example: with getItemCount() 21, position 20 is the footer or null row
		 * and 0 to 19 are items.
		 */
		@Override
		public int getItemViewType(int position) {
			int type = TYPE_ITEM;
			if (isFullScreen) {
				if (position + 1 == getItemCount()) {
					type = TYPE_FOOTER;
				}
			} else {
				if (position + 1 == getItemCount()) {
					type = TYPE_NULL;
				}
			}
			return type;
		}

		/**
		 * Layouts are inflated with a null parent, which drops the XML root's layout params, so
		 * MATCH_PARENT width and WRAP_CONTENT height are set by hand.
		 */
		@Override
		public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder footerHolder;
			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new SwipeRecyclerViewAdapter.FooterViewHolder(view);
				// The footer holder is also stored in the inherited footerHolder field.
				this.footerHolder = (FooterViewHolder) footerHolder;
				return footerHolder;
			} else if (viewType == TYPE_NULL) {
				// The null row is a bare TextView with no text, used for the last slot when
				// isFullScreen is false.
				footerHolder = new SwipeRecyclerViewAdapter.NullViewHolder(new TextView(parent.getContext()));
				return footerHolder;
			}
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dingyue_user, null);
			view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			footerHolder = new ItemViewHolder(view);
			return footerHolder;
		}

		@Override
		public void onBindItemViewHolder(final ViewHolder holder, final int position) {
			// The footer spinner starts rotating only if it is visible and isComplete is false, so
			// a finished list shows no motion.
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
					h.footerRiv.startRotate();
				}
			} else if (holder instanceof ItemViewHolder) {
				// Odd positions get item_paihang_bg and even ones white, so positions 0, 1, 2 come
				// out white, shaded, white.
				final FollowerInfo model = dingyue_userVec.get(position);
				if (position % 2 == 1) {
					((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.item_paihang_bg));
				} else {
					((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.white));
				}
				// Picasso loads photo_url with defaulthead as placeholder and crops it with
				// CircleTransform.
				Picasso.with(context).load(model.photo_url)
						.placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);

				((ItemViewHolder) holder).img_userhead.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The avatar opens Activity_YongHuZhuYe with extra userid, except on the
						// row whose user_id equals the stored user_id (default 0 when none is
						// stored), where the tap is ignored.
						if (model.user_id != sp.getInt("user_id", 0)) {
							Intent intent = new Intent();
							intent.setClass(Activity_DingYueGuanLi.this, Activity_YongHuZhuYe.class);
							intent.putExtra("userid", model.user_id);
							startActivity(intent);
						}
					}
				});
				((ItemViewHolder) holder).tv_username.setText(model.username);
				((ItemViewHolder) holder).tv_user_count.setText(model.jingcai_cnt + "竞猜 | " + model.dongtai_cnt + "动态");
				// The button image shows is_subscribed at bind time; the listener reads the flag
				// again on tap, so a tap after a success callback sends the opposite request.
				if (model.is_subscribed == 1) {
					((ItemViewHolder) holder).img_dingyue.setImageResource(R.drawable.btn_dingyue_yes_2);
				} else {
					((ItemViewHolder) holder).img_dingyue.setImageResource(R.drawable.btn_dingyue_no_1);
				}
				((ItemViewHolder) holder).img_dingyue.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (model.is_subscribed == 1) {
							// 取消订阅用户
							UserUnSubscribe(model.user_id);
						} else {
							// 订阅用户
							UserSubscribe(model.user_id);
						}
					}
				});
			}
		}
		
		/**
		 * Looks up the row's five views once per inflated row, so binds do not repeat
		 * findViewById.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public ImageView img_userhead;
			public TextView tv_username;
			public TextView tv_user_count;
			public LinearLayout layout_item;
			public ImageView img_dingyue;

			public ItemViewHolder(View itemView) {
				super(itemView);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
				tv_user_count = (TextView) itemView.findViewById(R.id.tv_user_count);
				layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				img_dingyue = (ImageView) itemView.findViewById(R.id.img_dingyue);
			}
		}
	}

	/**
	 * 订阅球队
	 * 
	 */
	private SwipeRefreshLayout mSwipeRefreshWidget_team;
	private SwipeRecyclerView listview_dingyue_team;
	private WrapContentLinearLayoutManager mLayoutManager_team;
	/**
	 * Backing list of the team tab, managed with the same flash type and paging scheme as
	 * dingyue_userVec.
	 */
	private Vector<TeamInfo> dingyue_teamVec;
	private int page_dingyue_team = 1;
	private int per_page_dingyue_team = 20;
	private int total_dingyue_team;
	private int flash_type_dingyue_team = 1;

	private boolean mIsRefreshing_team = false;

	/**
	 * Team version of QueryDingYueUser: same early return for flash types 1 and 2 and the same
	 * replace-or-append split; an empty first page shows its own message only while index_top is
	 * 2.
	 */
	private void QueryDingYueTeam() {
		if (flash_type_dingyue_team == 1 || flash_type_dingyue_team == 2) {
			if (dingyue_teamVec != null && dingyue_teamVec.size() > 0) {
				return;
			} else {
				if (flash_type_dingyue_team == 1) {
					if (dialog_load != null) {
						dialog_load.create().show();
					}
				}
			}
		}
		// Sends token, page and page size; the response pairs the page of TeamInfo with the server
		// total.
		VolleyClient.request(new SubscribeTeamRequest(token, page_dingyue_team, per_page_dingyue_team,
				new Listener<BaseResponse<Pair<Vector<TeamInfo>, Integer>>>() {

					@Override
					public void onResponse(
							BaseResponse<Pair<Vector<TeamInfo>, Integer>> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						mIsRefreshing_team = false;
						mSwipeRefreshWidget_team.setRefreshing(false);
						total_dingyue_team = response.model.second;
						Vector<TeamInfo> vector = response.model.first;
						if (flash_type_dingyue_team == 1 ||
								flash_type_dingyue_team == 2 ||
								flash_type_dingyue_team == 4) {
							dingyue_teamVec = vector;
							// An empty result changes the views only when the team tab is visible;
							// otherwise the list is stored empty, and the tab's next selection
							// with flash type 1 queries again since it holds no rows.
							if (dingyue_teamVec.size() <= 0) {
								if (index_top == 2) {
									layout_dingyue_team.setVisibility(View.GONE);
									layout_msg.setVisibility(View.VISIBLE);
									tv_msg.setText("未订阅任何球队");
								}
							} else {
								if (index_top == 2) {
									layout_dingyue_team.setVisibility(View.VISIBLE);
									layout_msg.setVisibility(View.GONE);
								}
								dingyueteamAdapter = new DingYueTeamAdapter();
								listview_dingyue_team.setAdapter(dingyueteamAdapter);
							}
						} else {
							// Load-more path: the page is appended, the list's loading state ends,
							// and paging stops once the size reaches total_dingyue_team.
							for (int i = 0; i < vector.size(); i++) {
								dingyue_teamVec.add(vector.get(i));
							}

							listview_dingyue_team.completeLoad();

							if (dingyue_teamVec.size() >= total_dingyue_team) {
								listview_dingyue_team.completeAllLoad("");
							}
							dingyueteamAdapter.notifyDataSetChanged();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// Same failure handling as the user tab: refresh state cleared and, for
						// load-more, page_dingyue_team taken back.
						mIsRefreshing_team = false;
						mSwipeRefreshWidget_team.setRefreshing(false);
						if (flash_type_dingyue_team == 3) {
							page_dingyue_team--;
							listview_dingyue_team.completeLoad();
						}
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_DingYueGuanLi.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	private DingYueTeamAdapter dingyueteamAdapter;

	/**
	 * Binds dingyue_teamVec to item_dingyue_team rows with the same footer and null-row rules as
	 * the user adapter.
	 */
	public class DingYueTeamAdapter extends SwipeRecyclerViewAdapter {
		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM = 10;

		private Context context = Activity_DingYueGuanLi.this;

		@Override
		public int GetItemCount() {
			return dingyue_teamVec.size();
		}

		@Override
		public int getItemViewType(int position) {
			// Same last-position rule as the user adapter: footer when isFullScreen, null row
			// otherwise.
			int type = TYPE_ITEM;
			if (isFullScreen) {
				if (position + 1 == getItemCount()) {
					type = TYPE_FOOTER;
				}
			} else {
				if (position + 1 == getItemCount()) {
					type = TYPE_NULL;
				}
			}
			return type;
		}

		@Override
		public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder footerHolder;
			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new SwipeRecyclerViewAdapter.FooterViewHolder(view);
				this.footerHolder = (FooterViewHolder) footerHolder;
				return footerHolder;
			} else if (viewType == TYPE_NULL) {
				footerHolder = new SwipeRecyclerViewAdapter.NullViewHolder(new TextView(parent.getContext()));
				return footerHolder;
			}
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dingyue_team, null);
			view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			footerHolder = new ItemViewHolder(view);
			return footerHolder;
		}

		@Override
		public void onBindItemViewHolder(final ViewHolder holder, final int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
					h.footerRiv.startRotate();
				}
			} else if (holder instanceof ItemViewHolder) {
				final TeamInfo model = dingyue_teamVec.get(position);
				// Same zebra colouring as the user rows.
				if (position % 2 == 1) {
					((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.item_paihang_bg));
				} else {
					((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.white));
				}
				// choise_name picks the shown name: 1, or no stored value, gives st_name; 2 gives
				// name; 3 gives sb_name. Any other value sets no text, so the view keeps what it
				// held.
				if (sp.getInt("choise_name", 1) == 1) {
					((ItemViewHolder) holder).tv_teamname.setText(model.st_name);
				} else if (sp.getInt("choise_name", 1) == 2) {
					((ItemViewHolder) holder).tv_teamname.setText(model.name);
				} else if (sp.getInt("choise_name", 1) == 3) {
					((ItemViewHolder) holder).tv_teamname.setText(model.sb_name);
				}
				// The toggle image and its listener both read is_subscribed; TeamSubscribe or
				// TeamUnSubscribe updates it on success.
				if (model.is_subscribed == 1) {
					((ItemViewHolder) holder).img_dingyue.setImageResource(R.drawable.btn_dingyue_yes_2);
				} else {
					((ItemViewHolder) holder).img_dingyue.setImageResource(R.drawable.btn_dingyue_no_1);
				}
				((ItemViewHolder) holder).img_dingyue.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (model.is_subscribed == 1) {
							// 取消订阅球队
							TeamUnSubscribe(model.id);
						} else {
							// 订阅球队
							TeamSubscribe(model.id);
						}
					}
				});
				((ItemViewHolder) holder).layout_item.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The row opens Activity_RaceList_Team with teamName always taken from
						// name, whatever choise_name is, plus teamId.
						Intent intent = new Intent();
						intent.setClass(Activity_DingYueGuanLi.this, Activity_RaceList_Team.class);
						intent.putExtra("teamName", model.name);
						intent.putExtra("teamId", model.id);
						startActivity(intent);
					}
				});
			}
		}
		
		/**
		 * Caches the three views of an item_dingyue_team row.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public TextView tv_teamname;
			public RelativeLayout layout_item;
			public ImageView img_dingyue;

			public ItemViewHolder(View itemView) {
				super(itemView);
				tv_teamname = (TextView) itemView.findViewById(R.id.tv_teamname);
				layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
				img_dingyue = (ImageView) itemView.findViewById(R.id.img_dingyue);
			}
		}
	}

	/**
	 * 订阅联赛
	 * 
	 */
	private SwipeRefreshLayout mSwipeRefreshWidget_league;
	private SwipeRecyclerView listview_dingyue_league;
	private WrapContentLinearLayoutManager mLayoutManager_league;
	/**
	 * Backing list of the league tab, with the same flash type and paging scheme as the other
	 * tabs.
	 */
	private Vector<LeaguesInfo> dingyue_leagueVec;
	private int page_dingyue_league = 1;
	private int per_page_dingyue_league = 20;
	private int total_dingyue_league;
	private int flash_type_dingyue_league = 1;

	private boolean mIsRefreshing_league = false;
	
	/**
	 * League version of the query: same early return and replace-or-append split; an empty first
	 * page shows its message only while index_top is 3.
	 */
	private void QueryDingYueLeague() {
		if (flash_type_dingyue_league == 1 || flash_type_dingyue_league == 2) {
			if (dingyue_leagueVec != null && dingyue_leagueVec.size() > 0) {
				return;
			} else {
				if (flash_type_dingyue_league == 1) {
					if (dialog_load != null) {
						dialog_load.create().show();
					}
				}
			}
		}
		VolleyClient.request(new SubscribeLeagueRequest(token, page_dingyue_league, per_page_dingyue_league,
				new Listener<BaseResponse<Pair<Vector<LeaguesInfo>, Integer>>>() {

					@Override
					public void onResponse(
							BaseResponse<Pair<Vector<LeaguesInfo>, Integer>> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						mIsRefreshing_league = false;
						mSwipeRefreshWidget_league.setRefreshing(false);
						// Total stored before the list changes, as in the other tabs.
						total_dingyue_league = response.model.second;
						Vector<LeaguesInfo> vector = response.model.first;
						if (flash_type_dingyue_league == 1 ||
								flash_type_dingyue_league == 2 ||
								flash_type_dingyue_league == 4) {
							dingyue_leagueVec = vector;
							if (dingyue_leagueVec.size() <= 0) {
								if (index_top == 3) {
									layout_dingyue_league.setVisibility(View.GONE);
									layout_msg.setVisibility(View.VISIBLE);
									tv_msg.setText("未订阅任何联赛");
								}
							} else {
								if (index_top == 3) {
									layout_dingyue_league.setVisibility(View.VISIBLE);
									layout_msg.setVisibility(View.GONE);
								}
								dingyueleagueAdapter = new DingYueLuagueAdapter();
								listview_dingyue_league.setAdapter(dingyueleagueAdapter);
							}
						} else {
							// Load-more appends and stops paging once the size reaches
							// total_dingyue_league.
							for (int i = 0; i < vector.size(); i++) {
								dingyue_leagueVec.add(vector.get(i));
							}

							listview_dingyue_league.completeLoad();

							if (dingyue_leagueVec.size() >= total_dingyue_league) {
								listview_dingyue_league.completeAllLoad("");
							}
							dingyueleagueAdapter.notifyDataSetChanged();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// Failure clears refresh state and, for load-more, takes
						// page_dingyue_league back.
						mIsRefreshing_league = false;
						mSwipeRefreshWidget_league.setRefreshing(false);
						if (flash_type_dingyue_league == 3) {
							page_dingyue_league--;
							listview_dingyue_league.completeLoad();
						}
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_DingYueGuanLi.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	private DingYueLuagueAdapter dingyueleagueAdapter;

	/**
	 * Binds dingyue_leagueVec using the item_dingyue_team layout, so its holder reads the same ids
	 * tv_teamname, layout_item and img_dingyue.
	 */
	public class DingYueLuagueAdapter extends SwipeRecyclerViewAdapter {
		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM = 10;

		private Context context = Activity_DingYueGuanLi.this;

		@Override
		public int GetItemCount() {
			return dingyue_leagueVec.size();
		}

		@Override
		public int getItemViewType(int position) {
			int type = TYPE_ITEM;
			if (isFullScreen) {
				if (position + 1 == getItemCount()) {
					type = TYPE_FOOTER;
				}
			} else {
				if (position + 1 == getItemCount()) {
					type = TYPE_NULL;
				}
			}
			return type;
		}

		@Override
		public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder footerHolder;
			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new SwipeRecyclerViewAdapter.FooterViewHolder(view);
				this.footerHolder = (FooterViewHolder) footerHolder;
				return footerHolder;
			} else if (viewType == TYPE_NULL) {
				footerHolder = new SwipeRecyclerViewAdapter.NullViewHolder(new TextView(parent.getContext()));
				return footerHolder;
			}
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dingyue_team, null);
			view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			footerHolder = new ItemViewHolder(view);
			return footerHolder;
		}

		@Override
		public void onBindItemViewHolder(final ViewHolder holder, final int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
					h.footerRiv.startRotate();
				}
			} else if (holder instanceof ItemViewHolder) {
				final LeaguesInfo model = dingyue_leagueVec.get(position);
				if (position % 2 == 1) {
					((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.item_paihang_bg));
				} else {
					((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.white));
				}
				// Same choise_name choice as the team rows, but over standard_name, name and
				// sb_name.
				if (sp.getInt("choise_name", 1) == 1) {
					((ItemViewHolder) holder).tv_teamname.setText(model.standard_name);
				} else if (sp.getInt("choise_name", 1) == 2) {
					((ItemViewHolder) holder).tv_teamname.setText(model.name);
				} else if (sp.getInt("choise_name", 1) == 3) {
					((ItemViewHolder) holder).tv_teamname.setText(model.sb_name);
				}
				// Reads is_league_subscribed, the field the league subscribe methods change, not
				// is_subscribed.
				if (model.is_league_subscribed == 1) {
					((ItemViewHolder) holder).img_dingyue.setImageResource(R.drawable.btn_dingyue_yes_2);
				} else {
					((ItemViewHolder) holder).img_dingyue.setImageResource(R.drawable.btn_dingyue_no_1);
				}
				((ItemViewHolder) holder).img_dingyue.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (model.is_league_subscribed == 1) {
							// 取消订阅联赛
							LeagueUnSubscribe(model.id);
						} else {
							// 订阅联赛
							LeagueSubscribe(model.id);
						}
					}
				});
				((ItemViewHolder) holder).layout_item.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The row opens Activity_LeagueZhuYe with league_name from name and
						// league_id.
						Intent intent = new Intent();
						intent.setClass(Activity_DingYueGuanLi.this, Activity_LeagueZhuYe.class);
						intent.putExtra("league_name", model.name);
						intent.putExtra("league_id", model.id);
						startActivity(intent);
					}
				});
			}
		}
		
		/**
		 * Same three views as the team holder, from the shared layout.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public TextView tv_teamname;
			public RelativeLayout layout_item;
			public ImageView img_dingyue;

			public ItemViewHolder(View itemView) {
				super(itemView);
				tv_teamname = (TextView) itemView.findViewById(R.id.tv_teamname);
				layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
				img_dingyue = (ImageView) itemView.findViewById(R.id.img_dingyue);
			}
		}
	}

	/**
	 * 订阅赛事
	 * 
	 */
	private SwipeRefreshLayout mSwipeRefreshWidget_race;
	private SwipeRecyclerView listview_dingyue_race;
	private WrapContentLinearLayoutManager mLayoutManager_race;
	/**
	 * Raw race list in server order; appended on load-more and regrouped into dingyue_raceVec_show
	 * for display. Fav and UnFav search this list, not the display list.
	 */
	private Vector<DiaryInfo> dingyue_raceVec;
	private int page_dingyue_race = 1;
	/**
	 * Races load 40 per page, twice the size of the other tabs.
	 */
	private int per_page_dingyue_race = 40;
	private int total_dingyue_race;
	private int flash_type_dingyue_race = 1;

	private boolean mIsRefreshing_race = false;

	/**
	 * Cache of timeline views by race id. Filled and read by ScheduleAdapter, for
	 * ItemViewHolder_yjjs and ItemViewHolder_zzjx rows, and cleared when the race list is replaced.
	 */
	private HashMap<Integer, View> scheduleHashMap = new HashMap<Integer, View>();

	/**
	 * Race version of the query. It differs in what follows a change: a replacing response clears
	 * scheduleHashMap and rebuilds dingyue_raceVec_show before a new ScheduleAdapter is attached,
	 * and each appended page regroups the whole list.
	 */
	private void QueryDingYueRace() {
		if (flash_type_dingyue_race == 1 || flash_type_dingyue_race == 2) {
			if (dingyue_raceVec != null && dingyue_raceVec.size() > 0) {
				return;
			} else {
				if (flash_type_dingyue_race == 1) {
					if (dialog_load != null) {
						dialog_load.create().show();
					}
				}
			}
		}
		VolleyClient.request(new QuerySubscribeRaceRequest(token, page_dingyue_race, per_page_dingyue_race,
				new Listener<BaseResponse<Pair<Vector<DiaryInfo>, Integer>>>() {
					@Override
					public void onResponse(BaseResponse<Pair<Vector<DiaryInfo>, Integer>> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						mIsRefreshing_race = false;
						mSwipeRefreshWidget_race.setRefreshing(false);
						total_dingyue_race = response.model.second;
						Vector<DiaryInfo> vector = response.model.first;
						if (flash_type_dingyue_race == 1 ||
								flash_type_dingyue_race == 2 ||
								flash_type_dingyue_race == 4) {
							dingyue_raceVec = vector;
							// An empty result shows the message only while index_top is 4;
							// dingyue_raceVec_show and the cache are left as they were.
							if (dingyue_raceVec.size() <= 0) {
								if (index_top == 4) {
									layout_dingyue_race.setVisibility(View.GONE);
									layout_msg.setVisibility(View.VISIBLE);
									tv_msg.setText("暂无数据");
								}
							} else {
								if (index_top == 4) {
									layout_dingyue_race.setVisibility(View.VISIBLE);
									layout_msg.setVisibility(View.GONE);
								}
								// The cache is cleared before the new adapter binds, so every
								// timeline of the new list is drawn from its fresh eventsgraphInfo
								// on first bind.
								scheduleHashMap.clear();
								dingyue_raceVec_show = initData(dingyue_raceVec);
								dingyueraceAdapter = new ScheduleAdapter();
								listview_dingyue_race.setAdapter(dingyueraceAdapter);
							}
						} else {
							// Load-more appends to the raw list, then regroups it below.
							for (int i = 0; i < vector.size(); i++) {
								dingyue_raceVec.add(vector.get(i));
							}

							listview_dingyue_race.completeLoad();

							if (dingyue_raceVec.size() >= total_dingyue_race) {
								listview_dingyue_race.completeAllLoad("");
							}
							// initData runs over the whole list, not just the new page, so new
							// rows join their status group: a page-2 race with status 未 lands
							// before every 全 row already shown. The cache is kept, so races drawn
							// before keep their timelines.
							dingyue_raceVec_show = initData(dingyue_raceVec);
							dingyueraceAdapter.notifyDataSetChanged();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						mIsRefreshing_race = false;
						mSwipeRefreshWidget_race.setRefreshing(false);
						// Failure clears refresh state and, for load-more, takes page_dingyue_race
						// back.
						if (flash_type_dingyue_race == 3) {
							page_dingyue_race--;
							listview_dingyue_race.completeLoad();
						}
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_DingYueGuanLi.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	/**
	 * Display order built by initData; starts empty so ScheduleAdapter never reads null, and holds
	 * the same objects as dingyue_raceVec.
	 */
	private Vector<DiaryInfo> dingyue_raceVec_show = new Vector<DiaryInfo>();
	private ScheduleAdapter dingyueraceAdapter;

	/**
	 * Binds dingyue_raceVec_show with three row layouts chosen by status: 全 uses
	 * item_diary_yjjs_new_1, 未 item_diary_jjks_new_1, anything else item_race_zzjx_new_1. Footer
	 * and null rows follow the same rules as the other adapters.
	 */
	public class ScheduleAdapter extends SwipeRecyclerViewAdapter {
		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;
		protected static final int TYPE_ITEM_3 = 12;

		private Context context = Activity_DingYueGuanLi.this;

		@Override
		public int GetItemCount() {
			return dingyue_raceVec_show.size();
		}

		/**
		 * The status is read only for non-last positions, after the footer test; both branches map
		 * status the same way and differ only in the last position's type.
		 */
		@Override
		public int getItemViewType(int position) {
			int type = TYPE_ITEM_1;
			if (isFullScreen) {
				if (position + 1 == getItemCount()) {
					type = TYPE_FOOTER;
				} else {
					DiaryInfo model = dingyue_raceVec_show.get(position);

					if (model.status.equals("全")) {
						type = TYPE_ITEM_1;
					} else if (model.status.equals("未")) {
						type = TYPE_ITEM_2;
					} else {
						type = TYPE_ITEM_3;
					}
				}
			} else {
				if (position + 1 == getItemCount()) {
					type = TYPE_NULL;
				} else {
					DiaryInfo model = dingyue_raceVec_show.get(position);
					if (model.status.equals("全")) {
						type = TYPE_ITEM_1;
					} else if (model.status.equals("未")) {
						type = TYPE_ITEM_2;
					} else {
						type = TYPE_ITEM_3;
					}
				}
			}
			return type;
		}

		@Override
		public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder footerHolder;
			// Any view type other than footer, null, 10 and 11 falls through to the zzjx layout.
			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new SwipeRecyclerViewAdapter.FooterViewHolder(view);
				this.footerHolder = (FooterViewHolder) footerHolder;
				return footerHolder;
			} else if (viewType == TYPE_NULL) {
				footerHolder = new SwipeRecyclerViewAdapter.NullViewHolder(new TextView(parent.getContext()));
				return footerHolder;
			} else if (viewType == TYPE_ITEM_1) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_yjjs_new_1, null);
				view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new ItemViewHolder_yjjs(view);
				return footerHolder;
			} else if (viewType == TYPE_ITEM_2) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_jjks_new_1, null);
				view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new ItemViewHolder_jjks(view);
				return footerHolder;
			}
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_race_zzjx_new_1, null);
			view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			footerHolder = new ItemViewHolder_zzjx(view);
			return footerHolder;
		}

		@Override
		public void onBindItemViewHolder(final ViewHolder holder, final int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
					h.footerRiv.startRotate();
				}
			} else if (holder instanceof ItemViewHolder_yjjs) {
				// Row for status 全. The league header appears only on rows that initDiaryInfos
				// tagged; its flag image is loaded by Picasso from a path built from
				// leaguesInfo.country_id, with guoqi_default as placeholder.
				final DiaryInfo model = dingyue_raceVec_show.get(position);
				if (!model.isTag) {
					((ItemViewHolder_yjjs) holder).layout_leagueName.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_yjjs) holder).layout_leagueName.setVisibility(View.VISIBLE);
					// The header text follows choise_name like the team and league rows, here over
					// leaguesInfo's standard_name, name and sb_name.
					if (sp.getInt("choise_name", 1) == 1) {
						((ItemViewHolder_yjjs) holder).tv_leagueName.setText(model.leaguesInfo.standard_name);
					} else if (sp.getInt("choise_name", 1) == 2) {
						((ItemViewHolder_yjjs) holder).tv_leagueName.setText(model.leaguesInfo.name);
					} else if (sp.getInt("choise_name", 1) == 3) {
						((ItemViewHolder_yjjs) holder).tv_leagueName.setText(model.leaguesInfo.sb_name);
					}

					String country_path = "http://s.cdn.example/country/m/" + model.leaguesInfo.country_id + ".png";
					Picasso.with(context).load(country_path)
							.placeholder(R.drawable.guoqi_default)
							.into(((ItemViewHolder_yjjs) holder).img_country);
				}
				((ItemViewHolder_yjjs) holder).layout_leagueName.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_DingYueGuanLi.this, Activity_LeagueZhuYe.class);
						if (sp.getInt("choise_name", 1) == 1) {
							intent.putExtra("league_name", model.leaguesInfo.standard_name);
						} else if (sp.getInt("choise_name", 1) == 2) {
							intent.putExtra("league_name", model.leaguesInfo.name);
						} else if (sp.getInt("choise_name", 1) == 3) {
							intent.putExtra("league_name", model.leaguesInfo.sb_name);
						}
						intent.putExtra("league_id", model.leaguesInfo.id);
						startActivity(intent);
					}
				});
				((ItemViewHolder_yjjs) holder).layout_sub.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_DingYueGuanLi.this, Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", model.id);
						if (sp.getInt("choise_name", 1) == 1) {
							intent.putExtra("leagueName", model.leaguesInfo.standard_name);
						} else if (sp.getInt("choise_name", 1) == 2) {
							intent.putExtra("leagueName", model.leaguesInfo.name);
						} else if (sp.getInt("choise_name", 1) == 3) {
							intent.putExtra("leagueName", model.leaguesInfo.sb_name);
						}
						startActivity(intent);
					}
				});

				// Comment counts above 9999 are capped: 12000 shows 9999+, while 9999 itself is
				// shown as is.
				if (model.rcn > 9999) {
					((ItemViewHolder_yjjs) holder).tv_comment_count.setText("9999+");
				} else {
					((ItemViewHolder_yjjs) holder).tv_comment_count.setText(model.rcn + "");
				}

				// FormatJingCaiType combines jc_c, bd_c and zc_c into one label; a result equal to
				// the empty string hides the view.
				String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c, model.bd_c, model.zc_c, 0);
				if (jingcai_type.equals("")) {
					((ItemViewHolder_yjjs) holder).tv_jingcai_type.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_yjjs) holder).tv_jingcai_type.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_jingcai_type.setText(jingcai_type);
				}

				((ItemViewHolder_yjjs) holder).tv_status.setText(model.status);

				((ItemViewHolder_yjjs) holder).tv_hg.setText(model.race_end.host_goal + "");
				((ItemViewHolder_yjjs) holder).tv_gg.setText(model.race_end.guest_goal + "");
				((ItemViewHolder_yjjs) holder).tv_hc.setText(model.race_end.host_corner + "");
				((ItemViewHolder_yjjs) holder).tv_gc.setText(model.race_end.guest_corner + "");

				// Team names go through MarketUtils.InterceptString with that side's rank and red
				// and yellow card counts from race_end; the name field follows choise_name.
				if (sp.getInt("choise_name", 1) == 1) {
					((ItemViewHolder_yjjs) holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.st_name, model.host_pm,model.race_end.host_redcard,model.race_end.host_yellowcard));
					((ItemViewHolder_yjjs) holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.st_name, model.guest_pm,model.race_end.guest_redcard,model.race_end.guest_yellowcard));
				} else if (sp.getInt("choise_name", 1) == 2) {
					((ItemViewHolder_yjjs) holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name, model.host_pm,model.race_end.host_redcard,model.race_end.host_yellowcard));
					((ItemViewHolder_yjjs) holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name, model.guest_pm,model.race_end.guest_redcard,model.race_end.guest_yellowcard));
				} else if (sp.getInt("choise_name", 1) == 3) {
					((ItemViewHolder_yjjs) holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.sb_name, model.host_pm,model.race_end.host_redcard,model.race_end.host_yellowcard));
					((ItemViewHolder_yjjs) holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.sb_name, model.guest_pm,model.race_end.guest_redcard,model.race_end.guest_yellowcard));
				}

				// Ranks appear in brackets only when both sides have one above 0: host 3 and guest
				// 7 show [3] and [7], while host 3 and guest 0 hide both.
				if (model.host_pm > 0 && model.guest_pm > 0) {
					((ItemViewHolder_yjjs) holder).tv_hp.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_gp.setVisibility(View.VISIBLE);

					((ItemViewHolder_yjjs) holder).tv_hp.setText("[" + model.host_pm + "]");
					((ItemViewHolder_yjjs) holder).tv_gp.setText("[" + model.guest_pm + "]");
				} else {
					((ItemViewHolder_yjjs) holder).tv_hp.setVisibility(View.GONE);
					((ItemViewHolder_yjjs) holder).tv_gp.setVisibility(View.GONE);
				}

				// Each card counter shows only when above 0. After the four card checks, the time
				// keeps the first 16 characters of race_time, which must be at least that long or
				// substring throws, and the opening line joins the three JiSuanPankou results with
				// slashes.
				if (model.race_end.host_yellowcard > 0) {
					((ItemViewHolder_yjjs) holder).tv_hy.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_hy.setText(model.race_end.host_yellowcard + "");
				} else {
					((ItemViewHolder_yjjs) holder).tv_hy.setVisibility(View.GONE);
				}

				if (model.race_end.host_redcard > 0) {
					((ItemViewHolder_yjjs) holder).tv_hr.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_hr.setText(model.race_end.host_redcard + "");
				} else {
					((ItemViewHolder_yjjs) holder).tv_hr.setVisibility(View.GONE);
				}

				if (model.race_end.guest_yellowcard > 0) {
					((ItemViewHolder_yjjs) holder).tv_gy.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_gy.setText(model.race_end.guest_yellowcard + "");
				} else {
					((ItemViewHolder_yjjs) holder).tv_gy.setVisibility(View.GONE);
				}

				if (model.race_end.guest_redcard > 0) {
					((ItemViewHolder_yjjs) holder).tv_gr.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_gr.setText(model.race_end.guest_redcard + "");
				} else {
					((ItemViewHolder_yjjs) holder).tv_gr.setVisibility(View.GONE);
				}

				((ItemViewHolder_yjjs) holder).tv_time.setText(model.race_time.substring(0, 16));

				((ItemViewHolder_yjjs) holder).tv_chupan.setText("初： " + MarketUtils.JiSuanPankou(model.rangfen_handicap) + " / " + MarketUtils.JiSuanPankou(model.daxiao_handicap) + " / " + MarketUtils.JiSuanPankou(model.corner_handicap));

				// The star shows is_faved at bind time; any value other than 1 gives the normal
				// star.
				if (model.is_faved == 1) {
					((ItemViewHolder_yjjs) holder).img_stat.setImageResource(R.drawable.star_activity);
				} else {
					((ItemViewHolder_yjjs) holder).img_stat.setImageResource(R.drawable.star_normal);
				}

				((ItemViewHolder_yjjs) holder).img_stat.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only this row type checks the token before a favourite request: with no
						// token, a cancellable dialog offers Activity_Login and passes from as
						// this activity's name. The other two race row types call Fav or UnFav
						// directly.
						if (token == null || token.equals("")) {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(
									Activity_DingYueGuanLi.this);
							builder.setCannel(true);
							builder.setMessage("登录后才能添加关注的比赛");
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();

										}
									});

							builder.setPositiveButton("登录",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = new Intent();
											intent.setClass(Activity_DingYueGuanLi.this, Activity_Login.class);
											intent.putExtra("from", "Activity_DingYueGuanLi");
											startActivity(intent);
											dialog.dismiss();
										}
									});
							builder.create().show();
						} else {
							// is_faved 0 sends Fav and 1 sends UnFav; any other value does
							// nothing.
							if (model.is_faved == 0) {
								Fav(model.id);
							} else if (model.is_faved == 1) {
								UnFav(model.id);
							}
						}
					}
				});

				((ItemViewHolder_yjjs) holder).layout_shijianzhou.removeAllViewsInLayout();
				// Timelines are drawn once per race id and then reused. A View can have only one
				// parent and addView throws if it has one, so a cached view still in another row's
				// container is detached by clearing that container. removeAllViewsInLayout empties
				// this holder's container without requesting a layout pass.
				if (scheduleHashMap.containsKey(model.id)) {
					View view = scheduleHashMap.get(model.id);
					ViewGroup temp = (ViewGroup) view.getParent();
					if (temp != null) {
						temp.removeAllViews();
					}
					((ItemViewHolder_yjjs) holder).layout_shijianzhou.addView(view);
				} else {
					// DrawTimeBase_2 draws from eventsgraphInfo at the captured ScreenWidth.
					View view = MarketUtils.DrawTimeBase_2(
							context, model.eventsgraphInfo, ScreenWidth);
					((ItemViewHolder_yjjs) holder).layout_shijianzhou.addView(view);
					// Entries are keyed by race id and cleared when a response replaces the list.
					// The timeline first drawn for an id is reused on later binds of that id until
					// then.
					scheduleHashMap.put(model.id, view);
				}
			} else if (holder instanceof ItemViewHolder_jjks) {
				// Row for status 未. It shares the header, click, comment count and jingcai
				// handling of the 全 row but shows no score, hides img_fenxi when
				// have_enough_history is 0, and shows plain team names without InterceptString.
				final DiaryInfo model = dingyue_raceVec_show.get(position);
				if (!model.isTag) {
					((ItemViewHolder_jjks) holder).layout_leagueName.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks) holder).layout_leagueName.setVisibility(View.VISIBLE);
					if (sp.getInt("choise_name", 1) == 1) {
						((ItemViewHolder_jjks) holder).tv_leagueName.setText(model.leaguesInfo.standard_name);
					} else if (sp.getInt("choise_name", 1) == 2) {
						((ItemViewHolder_jjks) holder).tv_leagueName.setText(model.leaguesInfo.name);
					} else if (sp.getInt("choise_name", 1) == 3) {
						((ItemViewHolder_jjks) holder).tv_leagueName.setText(model.leaguesInfo.sb_name);
					}

					String country_path = "http://s.cdn.example/country/m/" + model.leaguesInfo.country_id + ".png";
					Picasso.with(context).load(country_path)
							.placeholder(R.drawable.guoqi_default)
							.into(((ItemViewHolder_jjks) holder).img_country);
				}
				((ItemViewHolder_jjks) holder).layout_leagueName.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_DingYueGuanLi.this, Activity_LeagueZhuYe.class);
						if (sp.getInt("choise_name", 1) == 1) {
							intent.putExtra("league_name", model.leaguesInfo.standard_name);
						} else if (sp.getInt("choise_name", 1) == 2) {
							intent.putExtra("league_name", model.leaguesInfo.name);
						} else if (sp.getInt("choise_name", 1) == 3) {
							intent.putExtra("league_name", model.leaguesInfo.sb_name);
						}
						intent.putExtra("league_id", model.leaguesInfo.id);
						startActivity(intent);
					}
				});
				((ItemViewHolder_jjks) holder).layout_sub.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_DingYueGuanLi.this, Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", model.id);
						if (sp.getInt("choise_name", 1) == 1) {
							intent.putExtra("leagueName", model.leaguesInfo.standard_name);
						} else if (sp.getInt("choise_name", 1) == 2) {
							intent.putExtra("leagueName", model.leaguesInfo.name);
						} else if (sp.getInt("choise_name", 1) == 3) {
							intent.putExtra("leagueName", model.leaguesInfo.sb_name);
						}
						startActivity(intent);
					}
				});

				if (model.rcn > 9999) {
					((ItemViewHolder_jjks) holder).tv_comment_count.setText("9999+");
				} else {
					((ItemViewHolder_jjks) holder).tv_comment_count.setText(model.rcn + "");
				}
				if (model.have_enough_history == 0) {
					((ItemViewHolder_jjks) holder).img_fenxi.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks) holder).img_fenxi.setVisibility(View.VISIBLE);
				}

				String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c, model.bd_c, model.zc_c, 0);
				if (jingcai_type.equals("")) {
					((ItemViewHolder_jjks) holder).tv_jingcai_type.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks) holder).tv_jingcai_type.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks) holder).tv_jingcai_type.setText(jingcai_type);
				}

				((ItemViewHolder_jjks) holder).tv_stat.setText(model.status);
				// Plain names chosen by choise_name, with no card or rank suffix added.
				if (sp.getInt("choise_name", 1) == 1) {
					((ItemViewHolder_jjks) holder).tv_hn.setText(model.hostTeam.st_name);
					((ItemViewHolder_jjks) holder).tv_gn.setText(model.guestTeam.st_name);
				} else if (sp.getInt("choise_name", 1) == 2) {
					((ItemViewHolder_jjks) holder).tv_hn.setText(model.hostTeam.name);
					((ItemViewHolder_jjks) holder).tv_gn.setText(model.guestTeam.name);
				} else if (sp.getInt("choise_name", 1) == 3) {
					((ItemViewHolder_jjks) holder).tv_hn.setText(model.hostTeam.sb_name);
					((ItemViewHolder_jjks) holder).tv_gn.setText(model.guestTeam.sb_name);
				}

				// Same rank rule as the 全 row: brackets only when both ranks are above 0.
				if (model.host_pm > 0 && model.guest_pm > 0) {
					((ItemViewHolder_jjks) holder).tv_hp.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks) holder).tv_gp.setVisibility(View.VISIBLE);

					((ItemViewHolder_jjks) holder).tv_hp.setText("[" + model.host_pm + "]");
					((ItemViewHolder_jjks) holder).tv_gp.setText("[" + model.guest_pm + "]");
				} else {
					((ItemViewHolder_jjks) holder).tv_hp.setVisibility(View.GONE);
					((ItemViewHolder_jjks) holder).tv_gp.setVisibility(View.GONE);
				}

				((ItemViewHolder_jjks) holder).tv_chupan.setText("初： " + MarketUtils.JiSuanPankou(model.rangfen_handicap) + " / " + MarketUtils.JiSuanPankou(model.daxiao_handicap) + " / " + MarketUtils.JiSuanPankou(model.corner_handicap));

				((ItemViewHolder_jjks) holder).tv_time.setText(model.race_time.substring(0, 16));

				// The star joins focus and is_faved: focus 1 to 5 picks a numbered small star,
				// active when faved and normal when not, so focus 3 with is_faved 1 gives
				// star_small_activity_3; focus 0 uses the plain pair. Focus above 5 or below 0, or
				// is_faved outside 0 and 1, sets no image, so the view keeps the one from its
				// previous bind.
				if (model.focus > 0 && model.is_faved == 1) {
					if (model.focus == 1) {
						((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_small_activity_1);
					} else if (model.focus == 2) {
						((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_small_activity_2);
					} else if (model.focus == 3) {
						((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_small_activity_3);
					} else if (model.focus == 4) {
						((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_small_activity_4);
					} else if (model.focus == 5) {
						((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_small_activity_5);
					}
				} else if (model.focus > 0 && model.is_faved == 0) {
					if (model.focus == 1) {
						((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_small_normal_1);
					} else if (model.focus == 2) {
						((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_small_normal_2);
					} else if (model.focus == 3) {
						((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_small_normal_3);
					} else if (model.focus == 4) {
						((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_small_normal_4);
					} else if (model.focus == 5) {
						((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_small_normal_5);
					}
				} else if (model.focus == 0 && model.is_faved == 1) {
					((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_activity);
				} else if (model.focus == 0 && model.is_faved == 0) {
					((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_normal);
				}

				// live 0 hides the video icon; any other value shows it.
				if (model.live == 0) {
					((ItemViewHolder_jjks) holder).img_live_video.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks) holder).img_live_video.setVisibility(View.VISIBLE);
				}

				((ItemViewHolder_jjks) holder).img_stat.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The tap sends Fav or UnFav by is_faved, with no token check here.
						if (model.is_faved == 0) {
							Fav(model.id);
						} else if (model.is_faved == 1) {
							UnFav(model.id);
						}
					}
				});
			} else if (holder instanceof ItemViewHolder_zzjx) {
				// Row for any other status. Scores, corners, cards and the InterceptString inputs
				// come from race_data instead of race_end, and the time slot shows the status
				// itself.
				final DiaryInfo model = dingyue_raceVec_show.get(position);
				if (!model.isTag) {
					((ItemViewHolder_zzjx) holder).layout_leagueName.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx) holder).layout_leagueName.setVisibility(View.VISIBLE);
					if (sp.getInt("choise_name", 1) == 1) {
						((ItemViewHolder_zzjx) holder).tv_leagueName.setText(model.leaguesInfo.standard_name);
					} else if (sp.getInt("choise_name", 1) == 2) {
						((ItemViewHolder_zzjx) holder).tv_leagueName.setText(model.leaguesInfo.name);
					} else if (sp.getInt("choise_name", 1) == 3) {
						((ItemViewHolder_zzjx) holder).tv_leagueName.setText(model.leaguesInfo.sb_name);
					}

					String country_path = "http://s.cdn.example/country/m/" + model.leaguesInfo.country_id + ".png";
					Picasso.with(context).load(country_path)
							.placeholder(R.drawable.guoqi_default)
							.into(((ItemViewHolder_zzjx) holder).img_country);
				}
				((ItemViewHolder_zzjx) holder).layout_leagueName.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_DingYueGuanLi.this, Activity_LeagueZhuYe.class);
						if (sp.getInt("choise_name", 1) == 1) {
							intent.putExtra("league_name", model.leaguesInfo.standard_name);
						} else if (sp.getInt("choise_name", 1) == 2) {
							intent.putExtra("league_name", model.leaguesInfo.name);
						} else if (sp.getInt("choise_name", 1) == 3) {
							intent.putExtra("league_name", model.leaguesInfo.sb_name);
						}
						intent.putExtra("league_id", model.leaguesInfo.id);
						startActivity(intent);
					}
				});

				((ItemViewHolder_zzjx) holder).layout_sub.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_DingYueGuanLi.this, Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", model.id);
						if (sp.getInt("choise_name", 1) == 1) {
							intent.putExtra("leagueName", model.leaguesInfo.standard_name);
						} else if (sp.getInt("choise_name", 1) == 2) {
							intent.putExtra("leagueName", model.leaguesInfo.name);
						} else if (sp.getInt("choise_name", 1) == 3) {
							intent.putExtra("leagueName", model.leaguesInfo.sb_name);
						}
						startActivity(intent);
					}
				});

				if (model.rcn > 9999) {
					((ItemViewHolder_zzjx) holder).tv_comment_count.setText("9999+");
				} else {
					((ItemViewHolder_zzjx) holder).tv_comment_count.setText(model.rcn + "");
				}
				if (model.have_enough_history == 0) {
					((ItemViewHolder_zzjx) holder).img_fenxi.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx) holder).img_fenxi.setVisibility(View.VISIBLE);
				}

				String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c, model.bd_c, model.zc_c, 0);
				if (jingcai_type.equals("")) {
					((ItemViewHolder_zzjx) holder).tv_jingcai_type.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx) holder).tv_jingcai_type.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_jingcai_type.setText(jingcai_type);
				}
				// Status 半 is shown as is; any other status gets an apostrophe appended.
				if (model.status.equals("半")) {
					((ItemViewHolder_zzjx) holder).tv_time.setText(model.status);
				} else {
					((ItemViewHolder_zzjx) holder).tv_time.setText(model.status + "'");
				}

				// Same InterceptString call as the 全 row, but fed with race_data card counts.
				if (sp.getInt("choise_name", 1) == 1) {
					((ItemViewHolder_zzjx) holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.st_name, model.host_pm,model.race_data.host_redcard,model.race_data.host_yellowcard));
					((ItemViewHolder_zzjx) holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.st_name, model.guest_pm,model.race_data.guest_redcard,model.race_data.guest_yellowcard));
				} else if (sp.getInt("choise_name", 1) == 2) {
					((ItemViewHolder_zzjx) holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name, model.host_pm,model.race_data.host_redcard,model.race_data.host_yellowcard));
					((ItemViewHolder_zzjx) holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name, model.guest_pm,model.race_data.guest_redcard,model.race_data.guest_yellowcard));
				} else if (sp.getInt("choise_name", 1) == 3) {
					((ItemViewHolder_zzjx) holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.sb_name, model.host_pm,model.race_data.host_redcard,model.race_data.host_yellowcard));
					((ItemViewHolder_zzjx) holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.sb_name, model.guest_pm,model.race_data.guest_redcard,model.race_data.guest_yellowcard));
				}

				// Ranks shown only when both are above 0, as in the other race rows.
				if (model.host_pm > 0 && model.guest_pm > 0) {
					((ItemViewHolder_zzjx) holder).tv_hp.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_gp.setVisibility(View.VISIBLE);

					((ItemViewHolder_zzjx) holder).tv_hp.setText("[" + model.host_pm + "]");
					((ItemViewHolder_zzjx) holder).tv_gp.setText("[" + model.guest_pm + "]");
				} else {
					((ItemViewHolder_zzjx) holder).tv_hp.setVisibility(View.GONE);
					((ItemViewHolder_zzjx) holder).tv_gp.setVisibility(View.GONE);
				}

				((ItemViewHolder_zzjx) holder).tv_hg.setText(model.race_data.host_goal + "");
				((ItemViewHolder_zzjx) holder).tv_gg.setText(model.race_data.guest_goal + "");
				((ItemViewHolder_zzjx) holder).tv_hc.setText(model.race_data.host_corner + "");
				((ItemViewHolder_zzjx) holder).tv_gc.setText(model.race_data.guest_corner + "");

				// Card counters from race_data, each shown only when above 0.
				if (model.race_data.host_redcard > 0) {
					((ItemViewHolder_zzjx) holder).tv_hr.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_hr.setText(model.race_data.host_redcard + "");
				} else {
					((ItemViewHolder_zzjx) holder).tv_hr.setVisibility(View.GONE);
				}

				if (model.race_data.host_yellowcard > 0) {
					((ItemViewHolder_zzjx) holder).tv_hy.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_hy.setText(model.race_data.host_yellowcard + "");
				} else {
					((ItemViewHolder_zzjx) holder).tv_hy.setVisibility(View.GONE);
				}

				if (model.race_data.guest_redcard > 0) {
					((ItemViewHolder_zzjx) holder).tv_gr.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_gr.setText(model.race_data.guest_redcard + "");
				} else {
					((ItemViewHolder_zzjx) holder).tv_gr.setVisibility(View.GONE);
				}

				if (model.race_data.guest_yellowcard > 0) {
					((ItemViewHolder_zzjx) holder).tv_gy.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_gy.setText(model.race_data.guest_yellowcard + "");
				} else {
					((ItemViewHolder_zzjx) holder).tv_gy.setVisibility(View.GONE);
				}

				((ItemViewHolder_zzjx) holder).tv_chupan.setText("初： " + MarketUtils.JiSuanPankou(model.rangfen_handicap) + " / " + MarketUtils.JiSuanPankou(model.daxiao_handicap) + " / " + MarketUtils.JiSuanPankou(model.corner_handicap));

				((ItemViewHolder_zzjx) holder).tv_live.setText("即： -/-/-");

				// Same focus and is_faved star mapping as the 未 row.
				if (model.focus > 0 && model.is_faved == 1) {
					if (model.focus == 1) {
						((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_small_activity_1);
					} else if (model.focus == 2) {
						((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_small_activity_2);
					} else if (model.focus == 3) {
						((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_small_activity_3);
					} else if (model.focus == 4) {
						((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_small_activity_4);
					} else if (model.focus == 5) {
						((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_small_activity_5);
					}
				} else if (model.focus > 0 && model.is_faved == 0) {
					if (model.focus == 1) {
						((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_small_normal_1);
					} else if (model.focus == 2) {
						((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_small_normal_2);
					} else if (model.focus == 3) {
						((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_small_normal_3);
					} else if (model.focus == 4) {
						((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_small_normal_4);
					} else if (model.focus == 5) {
						((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_small_normal_5);
					}
				} else if (model.focus == 0 && model.is_faved == 1) {
					((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_activity);
				} else if (model.focus == 0 && model.is_faved == 0) {
					((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_normal);
				}

				// Video icon hidden only when live is 0.
				if (model.live == 0) {
					((ItemViewHolder_zzjx) holder).img_live_video.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx) holder).img_live_video.setVisibility(View.VISIBLE);
				}

				((ItemViewHolder_zzjx) holder).img_stat.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Same Fav/UnFav choice as the 未 row, without a token check.
						if (model.is_faved == 0) {
							Fav(model.id);
						} else if (model.is_faved == 1) {
							UnFav(model.id);
						}
					}
				});

				((ItemViewHolder_zzjx) holder).layout_shijianzhou.removeAllViewsInLayout();
				// Same timeline cache as the 全 row; both row types share scheduleHashMap keyed by
				// race id.
				if (scheduleHashMap.containsKey(model.id)) {
					View view = scheduleHashMap.get(model.id);
					ViewGroup temp = (ViewGroup) view.getParent();
					if (temp != null) {
						temp.removeAllViews();
					}
					((ItemViewHolder_zzjx) holder).layout_shijianzhou.addView(view);
				} else {
					View view = MarketUtils.DrawTimeBase_2(
							context, model.eventsgraphInfo, ScreenWidth);
					((ItemViewHolder_zzjx) holder).layout_shijianzhou.addView(view);
					// Cached after being added, so the stored view's first parent is this holder's
					// container.
					scheduleHashMap.put(model.id, view);
				}
			}
		}

		/**
		 * Caches the views of an item_diary_yjjs_new_1 row once per inflation.
		 */
		public class ItemViewHolder_yjjs extends RecyclerView.ViewHolder {
			public LinearLayout layout_sub;
			public RelativeLayout layout_leagueName;
			public ImageView img_country;
			public TextView tv_leagueName;
			public TextView tv_status;
			public TextView tv_hg;
			public TextView tv_gg;
			public TextView tv_hc;
			public TextView tv_gc;
			public LinearLayout layout_stat;
			public ImageView img_stat;
			public TextView tv_hn;
			public TextView tv_hr;
			public TextView tv_hy;
			public TextView tv_gn;
			public TextView tv_gr;
			public TextView tv_gy;
			public TextView tv_chupan;
			public TextView tv_time;
			public RelativeLayout layout_shijianzhou;
			public TextView tv_hp;
			public TextView tv_gp;
			public TextView tv_comment_count;
			public TextView tv_jingcai_type;

			public ItemViewHolder_yjjs(View itemView) {
				super(itemView);
				layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
				img_country = (ImageView) itemView.findViewById(R.id.img_country);
				tv_leagueName = (TextView) itemView.findViewById(R.id.tv_leagueName);
				tv_status = (TextView) itemView.findViewById(R.id.tv_status);
				tv_hg = (TextView) itemView.findViewById(R.id.tv_hg);
				tv_gg = (TextView) itemView.findViewById(R.id.tv_gg);
				tv_hc = (TextView) itemView.findViewById(R.id.tv_hc);
				tv_gc = (TextView) itemView.findViewById(R.id.tv_gc);
				layout_stat = (LinearLayout) itemView.findViewById(R.id.layout_stat);
				img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
				tv_hn = (TextView) itemView.findViewById(R.id.tv_hn);
				tv_hr = (TextView) itemView.findViewById(R.id.tv_hr);
				tv_hy = (TextView) itemView.findViewById(R.id.tv_hy);
				tv_gn = (TextView) itemView.findViewById(R.id.tv_gn);
				tv_gr = (TextView) itemView.findViewById(R.id.tv_gr);
				tv_gy = (TextView) itemView.findViewById(R.id.tv_gy);
				tv_chupan = (TextView) itemView.findViewById(R.id.tv_chupan);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
				layout_shijianzhou = (RelativeLayout) itemView.findViewById(R.id.layout_shijianzhou);
				tv_hp = (TextView) itemView.findViewById(R.id.tv_hp);
				tv_gp = (TextView) itemView.findViewById(R.id.tv_gp);
				tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
				tv_jingcai_type = (TextView) itemView.findViewById(R.id.tv_jingcai_type);
			}
		}

		/**
		 * Caches the views of an item_diary_jjks_new_1 row once per inflation.
		 */
		public class ItemViewHolder_jjks extends RecyclerView.ViewHolder {
			public LinearLayout layout_sub;
			public RelativeLayout layout_leagueName;
			public ImageView img_country;
			public TextView tv_leagueName;
			public TextView tv_stat;
			public LinearLayout layout_stat;
			public ImageView img_stat;
			public ImageView img_live_video;
			public TextView tv_hn;
			public TextView tv_gn;
			public TextView tv_hp;
			public TextView tv_gp;
			public TextView tv_chupan;
			public TextView tv_time;
			public TextView tv_comment_count;
			public ImageView img_fenxi;
			public TextView tv_jingcai_type;

			public ItemViewHolder_jjks(View itemView) {
				super(itemView);
				layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
				img_country = (ImageView) itemView.findViewById(R.id.img_country);
				tv_leagueName = (TextView) itemView.findViewById(R.id.tv_leagueName);
				tv_stat = (TextView) itemView.findViewById(R.id.tv_stat);
				layout_stat = (LinearLayout) itemView.findViewById(R.id.layout_stat);
				img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
				img_live_video = (ImageView) itemView.findViewById(R.id.img_live_video);
				tv_hn = (TextView) itemView.findViewById(R.id.tv_hn);
				tv_gn = (TextView) itemView.findViewById(R.id.tv_gn);
				tv_hp = (TextView) itemView.findViewById(R.id.tv_hp);
				tv_gp = (TextView) itemView.findViewById(R.id.tv_gp);
				tv_chupan = (TextView) itemView.findViewById(R.id.tv_chupan);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
				tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
				img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);
				tv_jingcai_type = (TextView) itemView.findViewById(R.id.tv_jingcai_type);
			}
		}

		/**
		 * Caches the views of an item_race_zzjx_new_1 row once per inflation.
		 */
		public class ItemViewHolder_zzjx extends RecyclerView.ViewHolder {
			public LinearLayout layout_sub;
			public RelativeLayout layout_leagueName;
			public ImageView img_country;
			public TextView tv_leagueName;
			public TextView tv_time;
			public TextView tv_hg;
			public TextView tv_gg;
			public TextView tv_hc;
			public TextView tv_gc;
			public LinearLayout layout_stat;
			public ImageView img_stat;
			public TextView tv_hn;
			public TextView tv_hr;
			public TextView tv_hy;
			public TextView tv_gn;
			public TextView tv_gr;
			public TextView tv_gy;
			public TextView tv_chupan;
			public TextView tv_live;
			public RelativeLayout layout_shijianzhou;
			public TextView tv_hp;
			public TextView tv_gp;
			public ImageView img_live_video;
			public TextView tv_comment_count;
			public ImageView img_fenxi;
			public TextView tv_jingcai_type;

			public ItemViewHolder_zzjx(View itemView) {
				super(itemView);
				layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
				img_country = (ImageView) itemView.findViewById(R.id.img_country);
				tv_leagueName = (TextView) itemView.findViewById(R.id.tv_leagueName);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
				tv_hg = (TextView) itemView.findViewById(R.id.tv_hg);
				tv_gg = (TextView) itemView.findViewById(R.id.tv_gg);
				tv_hc = (TextView) itemView.findViewById(R.id.tv_hc);
				tv_gc = (TextView) itemView.findViewById(R.id.tv_gc);
				layout_stat = (LinearLayout) itemView.findViewById(R.id.layout_stat);
				img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
				tv_hn = (TextView) itemView.findViewById(R.id.tv_hn);
				tv_hr = (TextView) itemView.findViewById(R.id.tv_hr);
				tv_hy = (TextView) itemView.findViewById(R.id.tv_hy);
				tv_gn = (TextView) itemView.findViewById(R.id.tv_gn);
				tv_gr = (TextView) itemView.findViewById(R.id.tv_gr);
				tv_gy = (TextView) itemView.findViewById(R.id.tv_gy);
				tv_chupan = (TextView) itemView.findViewById(R.id.tv_chupan);
				tv_live = (TextView) itemView.findViewById(R.id.tv_live);
				layout_shijianzhou = (RelativeLayout) itemView.findViewById(R.id.layout_shijianzhou);
				tv_hp = (TextView) itemView.findViewById(R.id.tv_hp);
				tv_gp = (TextView) itemView.findViewById(R.id.tv_gp);
				img_live_video = (ImageView) itemView.findViewById(R.id.img_live_video);
				tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
				img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);
				tv_jingcai_type = (TextView) itemView.findViewById(R.id.tv_jingcai_type);
			}
		}
	}
	
	/**
	 * 收藏赛事
	 * 
	 */
	private void Fav(final int raceid) {
		// Sends the favourite request without the loading dialog. On success the first race in
		// dingyue_raceVec with this id gets is_faved 1; since dingyue_raceVec_show holds the same
		// objects, the redraw shows the new star without rerunning initData. Failure only shows a
		// toast.
		VolleyClient.request(new FavRequest(token, raceid,
				new Listener<BaseResponse<Void>>() {

					@Override
					public void onResponse(BaseResponse<Void> response) {
						for (int i = 0; i < dingyue_raceVec.size(); i++) {
							DiaryInfo model = dingyue_raceVec.get(i);
							if (model.id == raceid) {
								model.is_faved = 1;
								break;
							}
						}
						dingyueraceAdapter.notifyDataSetChanged();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_DingYueGuanLi.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}
	
	/**
	 * 取消收藏
	 * 
	 */
	private void UnFav(final int raceid) {
		// Unfavourite mirror of Fav: on success is_faved of the matching race becomes 0 and the
		// adapter redraws.
		VolleyClient.request(new UnFavRequest(token, raceid,
				new Listener<BaseResponse<Void>>() {

					@Override
					public void onResponse(BaseResponse<Void> response) {
						for (int i = 0; i < dingyue_raceVec.size(); i++) {
							DiaryInfo model = dingyue_raceVec.get(i);
							if (model.id == raceid) {
								model.is_faved = 0;
								break;
							}
						}
						dingyueraceAdapter.notifyDataSetChanged();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_DingYueGuanLi.this,
								MarketUtils
										.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	/**
	 * Pull-to-refresh for the visible tab: its refreshing flag is set to block touches, its page
	 * reset to 1 and its flash type set to 4, which skips the query's early return and replaces
	 * the list. The other tabs keep their data and pages.
	 */
	@Override
	public void onRefresh() {
		if (index_top == 1) {
			mIsRefreshing_user = true;
			page_dingyue_user = 1;
			flash_type_dingyue_user = 4;
			QueryDingYueUser();
		} else if (index_top == 2) {
			mIsRefreshing_team = true;
			page_dingyue_team = 1;
			flash_type_dingyue_team = 4;
			QueryDingYueTeam();
		} else if (index_top == 3) {
			mIsRefreshing_league = true;
			page_dingyue_league = 1;
			flash_type_dingyue_league = 4;
			QueryDingYueLeague();
		} else if (index_top == 4) {
			mIsRefreshing_race = true;
			page_dingyue_race = 1;
			flash_type_dingyue_race = 4;
			QueryDingYueRace();
		}
	}

	/**
	 * Load-more for the visible tab. When the list already holds total rows or more,
	 * completeAllLoad ends paging with no request; otherwise the page is advanced before the
	 * query, and the error callback takes it back. The tab's list is read first, so it must
	 * already be loaded.
	 */
	@Override
	public void onUpLoad() {
		if (index_top == 1) {
			if (dingyue_userVec.size() >= total_dingyue_user) {
				listview_dingyue_user.completeAllLoad("");
			} else {
				page_dingyue_user++;
				flash_type_dingyue_user = 3;
				QueryDingYueUser();
			}
		} else if (index_top == 2) {
			if (dingyue_teamVec.size() >= total_dingyue_team) {
				listview_dingyue_team.completeAllLoad("");
			} else {
				page_dingyue_team++;
				flash_type_dingyue_team = 3;
				QueryDingYueTeam();
			}
		} else if (index_top == 3) {
			if (dingyue_leagueVec.size() >= total_dingyue_league) {
				listview_dingyue_league.completeAllLoad("");
			} else {
				page_dingyue_league++;
				flash_type_dingyue_league = 3;
				QueryDingYueLeague();
			}
		} else if (index_top == 4) {
			if (dingyue_raceVec.size() >= total_dingyue_race) {
				listview_dingyue_race.completeAllLoad("");
			} else {
				page_dingyue_race++;
				flash_type_dingyue_race = 3;
				QueryDingYueRace();
			}
		}
	}

	/**
	 * Back finishes the activity and returns true to consume the key; every other key goes to the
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
	 * Reports resume to the MobclickAgent analytics agent, paired with the onPause call.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Reports pause to the same agent after the platform's onPause.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Sets or clears FLAG_TRANSLUCENT_STATUS on the window attributes with bit operations, leaving
	 * other flags as they are, then applies them with setAttributes.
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

	/**
	 * Header bar dispatcher. The left view finishes the activity. The right view opens
	 * Activity_Search with a type extra that depends on the tab: 4 for users, 2 for teams and 1
	 * for both the league and race tabs. An unselected tab segment sets its flash type to 1,
	 * stores index_top, restyles the header and queries; index_top goes first because setView_top
	 * and the query's empty-list handling both read it. Tapping the selected tab does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_top_left:
			finish();
			break;
		case R.id.layout_top_right:
			if (index_top == 1) {
				// 添加用户订阅
				Intent intent = new Intent();
				intent.setClass(Activity_DingYueGuanLi.this, Activity_Search.class);
				intent.putExtra("type", 4);
				startActivity(intent);
			} else if (index_top == 2) {
				// 添加球队订阅
				Intent intent = new Intent();
				intent.setClass(Activity_DingYueGuanLi.this, Activity_Search.class);
				intent.putExtra("type", 2);
				startActivity(intent);
			} else if (index_top == 3 || index_top == 4) {
				// 添加联赛订阅
				Intent intent = new Intent();
				intent.setClass(Activity_DingYueGuanLi.this, Activity_Search.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			}
			break;
		case R.id.layout_top_mid_left:
			if (index_top != 1) {
				// Flash type 1 makes the query return at once when the tab already holds rows, so
				// switching back reloads nothing; this also clears a type 3 left by an earlier
				// load-more.
				flash_type_dingyue_user = 1;
				index_top = 1;
				setView_top();
				QueryDingYueUser();
			}
			break;
		case R.id.layout_top_mid_right:
			if (index_top != 2) {
				flash_type_dingyue_team = 1;
				index_top = 2;
				setView_top();
				QueryDingYueTeam();
			}
			break;
		case R.id.layout_top_mid_right_1:
			if (index_top != 3) {
				flash_type_dingyue_league = 1;
				index_top = 3;
				setView_top();
				QueryDingYueLeague();
			}
			break;
		case R.id.layout_top_mid_right_2:
			if (index_top != 4) {
				flash_type_dingyue_race = 1;
				index_top = 4;
				setView_top();
				QueryDingYueRace();
			}
			break;
		default:
			break;
		}
	}
}
