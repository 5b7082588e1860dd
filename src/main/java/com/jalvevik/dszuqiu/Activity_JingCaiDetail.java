/*
 * Shows one jingcai record in detail: the poster, the match, the bet type and pick, the coin and
 * point amounts, the result icon, match statistics, the reason text, and grids of reward users and
 * (to the poster only) buyers. onCreate reads the intent extras and binds views, then branches on
 * jingcai_id. If it is positive, QueryJingCaiInfo fetches the whole record. Otherwise the
 * JingCaiInfo passed in the intent is rendered at once, and QueryRewardUser fetches only the
 * lists. Each network callback stores the lists and totals in fields before calling the setView
 * methods, and a broadcast re-runs QueryRewardUser without the loading dialog.
 */
package com.jalvevik.dszuqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.MyGridView;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo_1;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.QueryJingCaiByIdRequest;
import com.jalvevik.dszuqiu.net2.QueryRewardUserRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.Vector;

public class Activity_JingCaiDetail extends ActivityBase implements
		View.OnClickListener {

	/**
	 * Preferences file "setting"; it is read for token, user_id, choise_name and xianshi_yejian,
	 * and written for isInMain.
	 */
	private SharedPreferences sp;
	/**
	 * Login token sent with both requests; an empty string means not logged in, which sends a
	 * reward tap to the login screen.
	 */
	private String token;
	private SharedPreferences.Editor editor;
	/**
	 * Display width in pixels, captured once in onCreate; both grids and both adapters derive
	 * their avatar cell size from it.
	 */
	private int ScreenWidth;
	/**
	 * Filled only by a network response; null until then, and setView_reward treats null the same
	 * as empty.
	 */
	private Vector<UserInfo> rewardUserVec;
	private Vector<UserInfo> buyerVec;

	/**
	 * A positive value selects the full fetch by id; 0 (the default when the extra is absent)
	 * means the record came in the intent.
	 */
	private int jingcai_id;
	/**
	 * Either the intent extra (when jingcai_id is 0) or the model from QueryJingCaiInfo; every
	 * setView method and click handler dereferences it.
	 */
	private JingCaiInfo jingcaiInfo;
	/**
	 * These four intent strings are displayed only when jingcai_id is 0; leagueName is also
	 * forwarded when opening the race screen.
	 */
	private String leagueName;
	private String hostName;
	private String guestName;
	private String racetime;
	private String from; // canturn：能跳转界面的，其他：不能
	/**
	 * Server-reported totals shown in the count labels; they are kept separate from the vector
	 * sizes, which only control how many avatars are drawn.
	 */
	public int total_reward = 0;
	public int total_buyer = 0;
	private Dialog_Loading_1.Builder dialog_load;

	private LinearLayout layout_info;
	private RelativeLayout layout_user;
	private RelativeLayout layout_raceinfo;
	private LinearLayout layout_raceinfo_detail;
	private LinearLayout layout_shoufei;// 手续费
	private LinearLayout layout_jingcai_money;
	private LinearLayout layout_jingcai_gunqiu;
	private LinearLayout layout_tongji;
	private LinearLayout layout_feedback;
	private LinearLayout layout_reason;
	private LinearLayout layout_dashang;
	private LinearLayout layout_buyer;

	private MyGridView gridview_reward;
	private MyGridView gridview_buyer;
	/**
	 * Layout sizes read from the XML before any change, so a refresh with nine or more users can
	 * restore them after an earlier shrink.
	 */
	private int rewardGridWidth;
	private int rewardGridHeight;
	private int buyerGridWidth;
	private int buyerGridHeight;

	private TextView tv_gunqiu;
	private ImageView img_userhead;
	private ImageView img_uservip;
	private TextView tv_name;
	private TextView tv_type;
	private ImageView img_jieguo;
	private TextView tv_reason;
	private TextView tv_leagueName;
	private TextView tv_teamName;
	private TextView tv_racetime;
	private TextView tv_shoufei;
	private TextView tv_benjin;
	private TextView tv_neirong;
	private TextView tv_banchangbifen;
	private TextView tv_banchangjiaoqiu;
	private TextView tv_quanchangbifen;
	private TextView tv_quanchangjiaoqiu;
	private TextView tv_dashang;
	private TextView tv_dashang_count;
	private TextView tv_buyer_count;
	private ImageView img_arrow;
	private View view_zanwei;
	private View view_line;

	private int is_guanfang;// 0：非官方 1：官方

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_jingcaidetail_1);

		LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
		// The layout and navigation bar settings are applied before super.onCreate runs.
		SetContentLayout(layout);
		super.SetNavTitle("竞猜详情");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.SetRightButtonBG(R.drawable.btn_share);
		super.onCreate(savedInstanceState);
		sp = this.getSharedPreferences("setting", 0);
		// An empty string default keeps later token checks from seeing null when no login has been
		// stored.
		token = sp.getString("token", "");

		super.set_currentActivity(this);
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();

		// img_yejian is an inherited view; it is shown or hidden to match the xianshi_yejian
		// preference each time this screen is created.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		// getDefaultDisplay().getWidth() gives the width in pixels used for the grid cell
		// arithmetic.
		ScreenWidth = wm.getDefaultDisplay().getWidth();

		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);

		// Registered here and unregistered in onDestroy; the pair must stay matched, since
		// unregistering a receiver that was never registered throws IllegalArgumentException.
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter_rewarduser = new IntentFilter();
		intentFilter_rewarduser.addAction("com.jalvevik.dszuqiu.rewarduser");
		registerReceiver(myReceiver, intentFilter_rewarduser);

		// initParam must precede the branch below because jingcai_id is read there, and initView
		// must precede setView because setView writes to the bound views.
		initParam();
		initView();

		if (jingcai_id > 0) {
			QueryJingCaiInfo();
		} else {
			// With no id, jingcaiInfo must already be a non-null intent extra, since setView reads
			// it immediately; only the user lists are fetched.
			layout_info.setVisibility(View.VISIBLE);
			setView();
			QueryRewardUser();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-reads the token when the user returns, so a login started from the reward button
		// takes effect without recreating the screen.
		token = sp.getString("token", "");
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(myReceiver);
		super.onDestroy();
		// Nulling the builder lets any response arriving after destruction skip DialogStop,
		// because both callbacks check for null first.
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	private void initParam() {
		// Missing extras give 0 for the ints and null for the strings and the serializable.
		jingcai_id = getIntent().getIntExtra("jingcai_id", 0);
		jingcaiInfo = (JingCaiInfo) getIntent().getSerializableExtra(
				"jingcaiInfo");
		leagueName = getIntent().getStringExtra("leagueName");
		hostName = getIntent().getStringExtra("hostName");
		guestName = getIntent().getStringExtra("guestName");
		racetime = getIntent().getStringExtra("racetime");
		from = getIntent().getStringExtra("from");
		is_guanfang = getIntent().getIntExtra("is_guanfang", 0);
	}

	private void initView() {
		layout_info = (LinearLayout) findViewById(R.id.layout_info);

		layout_user = (RelativeLayout) findViewById(R.id.layout_user);
		img_userhead = (ImageView) findViewById(R.id.img_userhead);
		img_uservip = (ImageView) findViewById(R.id.img_uservip);
		tv_name = (TextView) findViewById(R.id.tv_name);
		img_arrow = (ImageView) findViewById(R.id.img_arrow);
		tv_type = (TextView) findViewById(R.id.tv_type);
		img_jieguo = (ImageView) findViewById(R.id.img_jieguo);
		tv_reason = (TextView) findViewById(R.id.tv_reason);
		layout_user.setOnClickListener(this);

		layout_raceinfo = (RelativeLayout) findViewById(R.id.layout_raceinfo);
		tv_leagueName = (TextView) findViewById(R.id.tv_leagueName);
		tv_teamName = (TextView) findViewById(R.id.tv_teamName);
		tv_racetime = (TextView) findViewById(R.id.tv_racetime);
		layout_raceinfo_detail = (LinearLayout) findViewById(R.id.layout_raceinfo_detail);

		tv_shoufei = (TextView) findViewById(R.id.tv_shoufei);
		tv_benjin = (TextView) findViewById(R.id.tv_benjin);
		tv_neirong = (TextView) findViewById(R.id.tv_neirong);
		layout_shoufei = (LinearLayout) findViewById(R.id.layout_shoufei);
		layout_jingcai_money = (LinearLayout) findViewById(R.id.layout_jingcai_money);
		layout_jingcai_gunqiu = (LinearLayout) findViewById(R.id.layout_jingcai_gunqiu);
		tv_gunqiu = (TextView) findViewById(R.id.tv_gunqiu);

		layout_tongji = (LinearLayout) findViewById(R.id.layout_tongji);
		tv_banchangbifen = (TextView) findViewById(R.id.tv_banchangbifen);
		tv_banchangjiaoqiu = (TextView) findViewById(R.id.tv_banchangjiaoqiu);
		tv_quanchangbifen = (TextView) findViewById(R.id.tv_quanchangbifen);
		tv_quanchangjiaoqiu = (TextView) findViewById(R.id.tv_quanchangjiaoqiu);

		layout_feedback = (LinearLayout) findViewById(R.id.layout_feedback);
		view_line = findViewById(R.id.view_line);
		layout_reason = (LinearLayout) findViewById(R.id.layout_reason);
		layout_raceinfo.setOnClickListener(this);
		layout_feedback.setOnClickListener(this);

		layout_dashang = (LinearLayout) findViewById(R.id.layout_dashang);
		tv_dashang = (TextView) findViewById(R.id.tv_dashang);
		tv_dashang_count = (TextView) findViewById(R.id.tv_dashang_count);
		view_zanwei = findViewById(R.id.view_zanwei);
		gridview_reward = (MyGridView) findViewById(R.id.gridview_reward);
		// Saved before setView_reward can overwrite these layout params, because the nine-or-more
		// branch restores exactly these values.
		rewardGridWidth = gridview_reward.getLayoutParams().width;
		rewardGridHeight = gridview_reward.getLayoutParams().height;
		tv_dashang.setOnClickListener(this);

		layout_buyer = (LinearLayout) findViewById(R.id.layout_buyer);
		tv_buyer_count = (TextView) findViewById(R.id.tv_buyer_count);
		gridview_buyer = (MyGridView) findViewById(R.id.gridview_buyer);
		buyerGridWidth = gridview_buyer.getLayoutParams().width;
		buyerGridHeight = gridview_buyer.getLayoutParams().height;
	}

	/**
	 * Fills every static part of the record from jingcaiInfo; it needs jingcaiInfo, and for
	 * id-based records raceTime must have at least 16 characters for the substring call.
	 */
	private void setView() {
		// Only a non-official post shows the poster's own photo and name; an official post shows a
		// rounded bundled logo instead.
		if (is_guanfang == 0) {
			Picasso.with(this).load(jingcaiInfo.photo_url)
					.placeholder(R.drawable.defaulthead)
					.transform(new CircleTransform()).into(img_userhead);
			img_uservip.setVisibility(View.GONE);
			tv_name.setText(jingcaiInfo.username);
		} else {
			Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.logo_about);
			bitmap = MarketUtils.toRoundBitmap(bitmap);
			img_userhead.setImageBitmap(bitmap);
			tv_name.setText("DS足球");
		}

		// Id-based records take names from jingcaiInfo in the spelling chosen by the choise_name
		// preference (1, 2 or 3, default 1); any other value leaves these three views as they
		// were. Intent-based records use the extras as given.
		if (jingcai_id > 0) {
			if (sp.getInt("choise_name", 1) == 1) {// 标准
				tv_leagueName.setText(jingcaiInfo.leagueName_standard);
				String teamName = jingcaiInfo.hostName_st
						+ " <font color='#E45050'>vs</font> "
						+ jingcaiInfo.guestName_st;
				tv_teamName.setText(Html.fromHtml(teamName));
				// substring(0, 16) keeps the first 16 characters of raceTime; for example
				// "2020-05-01 19:30:00" becomes "2020-05-01 19:30".
				tv_racetime.setText(jingcaiInfo.raceTime.substring(0, 16));
			} else if (sp.getInt("choise_name", 1) == 2) {
				tv_leagueName.setText(jingcaiInfo.leagueName);
				String teamName = jingcaiInfo.hostName
						+ " <font color='#E45050'>vs</font> "
						+ jingcaiInfo.guestName;
				tv_teamName.setText(Html.fromHtml(teamName));
				tv_racetime.setText(jingcaiInfo.raceTime.substring(0, 16));
			} else if (sp.getInt("choise_name", 1) == 3) {
				tv_leagueName.setText(jingcaiInfo.leagueName_sb);
				String teamName = jingcaiInfo.hostName_sb
						+ " <font color='#E45050'>vs</font> "
						+ jingcaiInfo.guestName_sb;
				tv_teamName.setText(Html.fromHtml(teamName));
				tv_racetime.setText(jingcaiInfo.raceTime.substring(0, 16));
			}
		} else {
			tv_leagueName.setText(leagueName);
			String teamName = hostName
					+ " <font color='#E45050'>vs</font> " + guestName;
			tv_teamName.setText(Html.fromHtml(teamName));
			tv_racetime.setText(racetime);
		}

		// When from is null, the detail row keeps the visibility set in the layout; the same
		// "canturn" value gates navigation in onClick.
		if (from != null) {
			if (from.equals("canturn")) {
				layout_raceinfo_detail.setVisibility(View.VISIBLE);
			} else {
				layout_raceinfo_detail.setVisibility(View.GONE);
			}
		}
		// Each known type string maps to a half or full label; an unknown type leaves tv_type
		// unchanged.
		if (jingcaiInfo.type.equals("rangfen")) {
			tv_type.setText("全场 - 让球");
		} else if (jingcaiInfo.type.equals("daxiao")) {
			tv_type.setText("全场 - 大小球");
		} else if (jingcaiInfo.type.equals("corner")) {
			tv_type.setText("全场 - 角球");
		} else if (jingcaiInfo.type.equals("win_lose")) {
			tv_type.setText("全场 - 胜平负");
		} else if (jingcaiInfo.type.equals("half_rangfen")) {
			tv_type.setText("半场 - 让球");
		} else if (jingcaiInfo.type.equals("half_daxiao")) {
			tv_type.setText("半场 - 大小球");
		} else if (jingcaiInfo.type.equals("half_corner")) {
			tv_type.setText("半场 - 角球");
		} else if (jingcaiInfo.type.equals("half_win_lose")) {
			tv_type.setText("半场 - 胜平负");
		}

		// A yazhu_coin of 0 hides both the fee row and the amount row. Otherwise a shoufei_coin of
		// 0 shows the green free label, and any other value shows the coin amount in red.
		if (jingcaiInfo.yazhu_coin == 0) {
			layout_shoufei.setVisibility(View.GONE);
			layout_jingcai_money.setVisibility(View.GONE);
		} else {
			layout_shoufei.setVisibility(View.VISIBLE);
			layout_jingcai_money.setVisibility(View.VISIBLE);
			if (jingcaiInfo.shoufei_coin == 0) {
				tv_shoufei.setText(Html
						.fromHtml("<font color='#10AF80'>免费</font>"));
			} else {
				tv_shoufei
						.setText(Html.fromHtml("<font color='#E45050'>"
								+ jingcaiInfo.shoufei_coin + "球币</font>"));
			}
			// The returned amount is appended only when jieguo_coin is positive; for example
			// yazhu_coin 100 and jieguo_coin 190 read "100积分，返还190积分", while 0 gives just "100积分".
			if (jingcaiInfo.jieguo_coin > 0) {
				tv_benjin.setText(Html.fromHtml(jingcaiInfo.yazhu_coin
						+ "积分，返还<font color='#E45050'>"
						+ jingcaiInfo.jieguo_coin + "</font>积分"));
			} else {
				tv_benjin.setText(jingcaiInfo.yazhu_coin + "积分");
			}
		}
		int user_id = sp.getInt("user_id", 0);
		// The arrow is hidden on the viewer's own post, matching onClick, where tapping the user
		// row does nothing for one's own post.
		if (user_id == jingcaiInfo.user_id) {
			img_arrow.setVisibility(View.GONE);
		} else {
			img_arrow.setVisibility(View.VISIBLE);
		}
		// "-100" hides the result icon, and each of the six other listed codes picks its own
		// drawable. An unlisted code leaves whatever image the view already had.
		if (jingcaiInfo.jieguo.equals("-100")) {
			img_jieguo.setVisibility(View.GONE);
		} else if (jingcaiInfo.jieguo.equals("-50")) {
			img_jieguo.setImageResource(R.drawable.jingcai_jieguo_wuxiao);
		} else if (jingcaiInfo.jieguo.equals("-10")) {
			img_jieguo.setImageResource(R.drawable.jingcai_jieguo_shu);
		} else if (jingcaiInfo.jieguo.equals("-5")) {
			img_jieguo.setImageResource(R.drawable.jingcai_jieguo_banshu);
		} else if (jingcaiInfo.jieguo.equals("0")) {
			img_jieguo.setImageResource(R.drawable.jingcai_jieguo_zou);
		} else if (jingcaiInfo.jieguo.equals("5")) {
			img_jieguo.setImageResource(R.drawable.jingcai_jieguo_banying);
		} else if (jingcaiInfo.jieguo.equals("10")) {
			img_jieguo.setImageResource(R.drawable.jingcai_jieguo_ying);
		}

		// Statistics appear only when status equals "全"; in that case race_half and race_end must
		// be non-null, since all four fields of each are read.
		if (jingcaiInfo.status == null) {
			layout_tongji.setVisibility(View.GONE);
			view_line.setVisibility(View.GONE);
		} else if (!jingcaiInfo.status.equals("全")) {
			layout_tongji.setVisibility(View.GONE);
			view_line.setVisibility(View.GONE);
		} else {
			layout_tongji.setVisibility(View.VISIBLE);
			view_line.setVisibility(View.VISIBLE);
			tv_banchangbifen.setText(jingcaiInfo.race_half.host_goal + ":"
					+ jingcaiInfo.race_half.guest_goal);
			tv_banchangjiaoqiu.setText(jingcaiInfo.race_half.host_corner + ":"
					+ jingcaiInfo.race_half.guest_corner);
			tv_quanchangbifen.setText(jingcaiInfo.race_end.host_goal + ":"
					+ jingcaiInfo.race_end.guest_goal);
			tv_quanchangjiaoqiu.setText(jingcaiInfo.race_end.host_corner + ":"
					+ jingcaiInfo.race_end.guest_corner);
		}

		// peilv_all is a "|"-separated list. Index 0 goes with "gt", index 1 with "lt" (or with
		// "eq" for win_lose types), and index 2 with "lt" for win_lose types. For example,
		// "1.95|1.85" with yazhu "lt" shows 1.85, and a three-way pick needs at least three parts.
		String peilv_all[] = jingcaiInfo.peilv_all.split("\\|");
		String content = "";
		if (jingcaiInfo.type.equals("rangfen")
				|| jingcaiInfo.type.equals("half_rangfen")) {
			if (jingcaiInfo.yazhu.equals("gt")) {
				content = "主队 " + jingcaiInfo.pankou + " (" + peilv_all[0] + ")";
			} else if (jingcaiInfo.yazhu.equals("lt")) {
				// Only the away-side handicap is passed through CheckPankou; every other branch
				// prints pankou as stored.
				content = "客队 "
						+ MarketUtils.CheckPankou(jingcaiInfo.pankou) + " ("
						+ peilv_all[1] + ")";
			}
		} else if (jingcaiInfo.type.equals("daxiao")
				|| jingcaiInfo.type.equals("half_daxiao")) {
			if (jingcaiInfo.yazhu.equals("gt")) {
				content = "大于 " + jingcaiInfo.pankou + " (" + peilv_all[0] + ")";
			} else if (jingcaiInfo.yazhu.equals("lt")) {
				content = "小于 " + jingcaiInfo.pankou + " (" + peilv_all[1] + ")";
			}
		} else if (jingcaiInfo.type.equals("corner")
				|| jingcaiInfo.type.equals("half_corner")) {
			if (jingcaiInfo.yazhu.equals("gt")) {
				content = "高于 " + jingcaiInfo.pankou + " (" + peilv_all[0] + ")";
			} else if (jingcaiInfo.yazhu.equals("lt")) {
				content = "低于 " + jingcaiInfo.pankou + " (" + peilv_all[1] + ")";
			}
		} else if (jingcaiInfo.type.equals("win_lose")) {
			if (jingcaiInfo.yazhu.equals("gt")) {
				content = "全场主胜 (" + peilv_all[0] + ")";
			} else if (jingcaiInfo.yazhu.equals("eq")) {
				content = "全场平局 (" + peilv_all[1] + ")";
			} else if (jingcaiInfo.yazhu.equals("lt")) {
				content = "全场客胜 (" + peilv_all[2] + ")";
			}
		} else if (jingcaiInfo.type.equals("half_win_lose")) {
			if (jingcaiInfo.yazhu.equals("gt")) {
				content = "半场主胜 (" + peilv_all[0] + ")";
			} else if (jingcaiInfo.yazhu.equals("eq")) {
				content = "半场平局 (" + peilv_all[1] + ")";
			} else if (jingcaiInfo.yazhu.equals("lt")) {
				content = "半场客胜 (" + peilv_all[2] + ")";
			}
		}
		// If the type or yazhu matches no branch, content stays empty and only an empty red font
		// tag is set.
		tv_neirong.setText(Html.fromHtml("<font color='#E45050'>" + content
				+ "</font>"));

		// This decision overwrites view_line's visibility from the statistics block above, so the
		// divider follows the reason text, not the statistics.
		if (jingcaiInfo.reason.equals("")) {
			layout_reason.setVisibility(View.GONE);
			view_line.setVisibility(View.GONE);
		} else {
			layout_reason.setVisibility(View.VISIBLE);
			view_line.setVisibility(View.VISIBLE);
			tv_reason.setText(jingcaiInfo.reason);
		}

		// The in-play row shows only when race_status is non-empty; GetGunQiuInfo builds the text
		// from the stored goals and corners.
		if (jingcaiInfo.race_status == null
				|| jingcaiInfo.race_status.equals("")) {
			layout_jingcai_gunqiu.setVisibility(View.GONE);
		} else {
			layout_jingcai_gunqiu.setVisibility(View.VISIBLE);
			tv_gunqiu.setText(MarketUtils.GetGunQiuInfo(jingcaiInfo.race_status,
					jingcaiInfo.host_goal, jingcaiInfo.guest_goal,
					jingcaiInfo.host_corner, jingcaiInfo.guest_corner));
		}
	}

	/**
	 * With fewer than nine users the grid shrinks to fit them exactly. Otherwise it uses nine
	 * columns at the saved XML size.
	 */
	private void setView_reward() {
		if (rewardUserVec != null && rewardUserVec.size() > 0) {
			tv_dashang_count.setVisibility(View.VISIBLE);
			gridview_reward.setVisibility(View.VISIBLE);
			view_zanwei.setVisibility(View.VISIBLE);

			tv_dashang_count.setText(total_reward + "人赞赏");

			if (rewardUserVec.size() < 9) {
				// Cell size = (screen width − dip2px(68)) / 9. For example, if dip2px gives 204
				// for 68 and 18 for 6, a 1080-pixel screen yields tempW 97, and three users give
				// width 3 × (18 + 97) − 18 = 327, that is, three cells with two gaps.
				int tempW = (ScreenWidth - MarketUtils.dip2px(this, 68)) / 9;
				gridview_reward.setNumColumns(rewardUserVec.size());
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridview_reward
						.getLayoutParams();
				params.width = rewardUserVec.size()
						* (MarketUtils.dip2px(this, 6) + tempW)
						- MarketUtils.dip2px(this, 6);
				params.height = tempW;
				gridview_reward.setLayoutParams(params);
			} else {
				gridview_reward.setNumColumns(9);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridview_reward
						.getLayoutParams();
				params.width = rewardGridWidth;
				params.height = rewardGridHeight;
				gridview_reward.setLayoutParams(params);
			}
			// A fresh adapter is built on every refresh; it reads rewardUserVec live, so the
			// vector must not be replaced by null while the grid is visible.
			RewardUserAdapter rewardUserAdapter = new RewardUserAdapter();
			gridview_reward.setAdapter(rewardUserAdapter);
		} else {
			tv_dashang_count.setVisibility(View.GONE);
			gridview_reward.setVisibility(View.GONE);
			view_zanwei.setVisibility(View.GONE);
		}
	}

	private void setView_buyer() {
		// The buyer section is shown only to the poster, and only when the buyer list is
		// non-empty; its sizing follows the same rules as the reward grid.
		if (jingcaiInfo.user_id == sp.getInt("user_id", 0)) {
			if (buyerVec != null && buyerVec.size() > 0) {
				layout_buyer.setVisibility(View.VISIBLE);
				tv_buyer_count.setText(total_buyer + "人购买");
				if (buyerVec.size() < 9) {
					int tempW = (ScreenWidth - MarketUtils.dip2px(this, 68)) / 9;
					gridview_buyer.setNumColumns(buyerVec.size());
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridview_buyer
							.getLayoutParams();
					params.width = buyerVec.size()
							* (MarketUtils.dip2px(this, 6) + tempW)
							- MarketUtils.dip2px(this, 6);
					params.height = tempW;
					gridview_buyer.setLayoutParams(params);
				} else {
					gridview_buyer.setNumColumns(9);
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridview_buyer
							.getLayoutParams();
					params.width = buyerGridWidth;
					params.height = buyerGridHeight;
					gridview_buyer.setLayoutParams(params);
				}
				BuyUserAdapter buyerAdapter = new BuyUserAdapter();
				gridview_buyer.setAdapter(buyerAdapter);
			} else {
				layout_buyer.setVisibility(View.GONE);
			}
		} else {
			layout_buyer.setVisibility(View.GONE);
		}
	}

	/**
	 * Backs the reward grid with one circular avatar per entry of rewardUserVec; getItem returns
	 * the position, not the UserInfo.
	 */
	public class RewardUserAdapter extends BaseAdapter {

		private LayoutInflater _mInflater = LayoutInflater
				.from(Activity_JingCaiDetail.this);
		private int tempW = 0;
		private Context context;

		public RewardUserAdapter() {
			context = Activity_JingCaiDetail.this;
			// Same cell size formula as setView_reward, so the decoded image is resized to match
			// the grid cell.
			tempW = (ScreenWidth - MarketUtils.dip2px(context, 68)) / 9;
		}

		@Override
		public int getCount() {
			return rewardUserVec.size();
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
			// A new view is inflated on every call and convertView is ignored, so nothing is
			// recycled between positions.
			View view = _mInflater.inflate(R.layout.item_rewarduser,
					null);

			UserInfo model = rewardUserVec.get(position);

			ImageView img_user = (ImageView) view.findViewById(R.id.img_user);

			Picasso.with(context).load(model.photo)
					.placeholder(R.drawable.defaulthead).resize(tempW, tempW)
					.transform(new CircleTransform()).into(img_user);

			return view;
		}
	}

	/**
	 * Same as RewardUserAdapter, but reads buyerVec; it reuses the item_rewarduser row layout.
	 */
	public class BuyUserAdapter extends BaseAdapter {

		private LayoutInflater _mInflater = LayoutInflater
				.from(Activity_JingCaiDetail.this);
		private int tempW = 0;
		private Context context;

		public BuyUserAdapter() {
			context = Activity_JingCaiDetail.this;
			tempW = (ScreenWidth - MarketUtils.dip2px(context, 68)) / 9;
		}

		@Override
		public int getCount() {
			return buyerVec.size();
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
			View view = _mInflater.inflate(R.layout.item_rewarduser,
					null);

			UserInfo model = buyerVec.get(position);

			ImageView img_user = (ImageView) view.findViewById(R.id.img_user);

			Picasso.with(context).load(model.photo)
					.placeholder(R.drawable.defaulthead).resize(tempW, tempW)
					.transform(new CircleTransform()).into(img_user);

			return view;
		}
	}

	/**
	 * Fetches only the reward and buyer lists for jingcaiInfo.id, so jingcaiInfo must be set
	 * before this is called. The success path replaces both vectors and both totals, then redraws
	 * both grids.
	 */
	private void QueryRewardUser() {
		// flash_type starts at 1, so the first call shows the dialog. The broadcast sets it to 2,
		// and nothing here sets it back, so every later call also skips the dialog.
		if (flash_type == 1) {
			if (dialog_load != null) {
				dialog_load.create().show();
			}
		}
		Response.Listener<BaseResponse<JingCaiInfo_1>> listener = new Response.Listener<BaseResponse<JingCaiInfo_1>>() {

			@Override
			public void onResponse(BaseResponse<JingCaiInfo_1> response) {
				// The dialog is stopped on both success and failure, whether or not this call
				// showed it.
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				rewardUserVec = response.model.rewardUserVec;
				buyerVec = response.model.buyerVec;
				total_reward = response.model.total_reward;
				total_buyer = response.model.total_buyer;
				setView_reward();
				setView_buyer();
			}

		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				// The error is cast to ResultError, and its packet's description is mapped to a
				// message for the toast.
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(
						Activity_JingCaiDetail.this,
						MarketUtils.GetErrorMessageByErrorCode(resultPacket
								.getDescription()), Toast.LENGTH_SHORT).show();
			}
		};
		Request<?> request = new QueryRewardUserRequest(token, 0,
				jingcaiInfo.id, 0, listener, errorListener);
		VolleyClient.request(request);
	}

	/**
	 * Fetches the full record by jingcai_id. The success path replaces jingcaiInfo before setView
	 * runs, because setView reads it.
	 */
	private void QueryJingCaiInfo() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		Response.Listener<BaseResponse<JingCaiInfo_1>> listener = new Response.Listener<BaseResponse<JingCaiInfo_1>>() {

			@Override
			public void onResponse(BaseResponse<JingCaiInfo_1> response) {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				jingcaiInfo = response.model.jingcaiInfo;
				rewardUserVec = response.model.rewardUserVec;
				buyerVec = response.model.buyerVec;
				total_reward = response.model.total_reward;
				total_buyer = response.model.total_buyer;
				// layout_info is made visible only after data arrives, so the screen stays blank
				// while loading and after a failed request.
				layout_info.setVisibility(View.VISIBLE);
				setView();
				setView_reward();
				setView_buyer();
			}

		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(
						Activity_JingCaiDetail.this,
						MarketUtils.GetErrorMessageByErrorCode(resultPacket
								.getDescription()), Toast.LENGTH_SHORT).show();
			}
		};
		Request<?> request = new QueryJingCaiByIdRequest(token, jingcai_id,
				listener, errorListener);
		VolleyClient.request(request);
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public void TopRightButtonClick() {
		// The share flow may return through onActivityResult, which forwards the result to the
		// share API.
		MarketUtils.openShare(this, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen directly, like the left nav button; every other key goes to the
		// default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onResume() {
		super.onResume();
		// The analytics agent is told about each resume and pause so that time on this screen is
		// tracked.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private int flash_type = 1;// 1: 显示加载框 2: 不显示加载框

	/**
	 * Listens for the rewarduser action, which this screen registers for; on that action it
	 * refreshes the lists without the loading dialog.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.jalvevik.dszuqiu.rewarduser")) {
				flash_type = 2;
				QueryRewardUser();
			}
		}
	}

	private MyBroadcastReciver myReceiver;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_raceinfo:
			// Navigation to the race screen happens only for "canturn", the same value that shows
			// the race detail row.
			if ("canturn".equals(from)) {
				Intent intent = new Intent();
				intent.setClass(Activity_JingCaiDetail.this,
						Activity_RaceInfo_New_1.class);
				intent.putExtra("raceid", jingcaiInfo.race_id);
				intent.putExtra("leagueName", leagueName);
				startActivity(intent);
			}
			break;
		case R.id.layout_user:
			// Tapping one's own post does nothing. Otherwise a non-official post opens the
			// poster's page and an official one opens the official page.
			if (jingcaiInfo.user_id != sp.getInt("user_id", 0)) {
				if (is_guanfang == 0) {
					Intent intent = new Intent();
					intent.setClass(Activity_JingCaiDetail.this,
							Activity_YongHuZhuYe.class);
					intent.putExtra("userid", jingcaiInfo.user_id);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(Activity_JingCaiDetail.this,
							Activity_ZhuanTi_GuanFang.class);
					intent.putExtra("user_id", 19740);
					startActivity(intent);
				}
			}
			break;
		case R.id.layout_feedback:
			Intent intent = new Intent();
			intent.setClass(Activity_JingCaiDetail.this,
					Activity_JingCaiReport.class);
			// The report screen is keyed by the record id from jingcaiInfo, not by the jingcai_id
			// extra, which is 0 for intent-based records.
			intent.putExtra("jingcai_id", jingcaiInfo.id);
			startActivity(intent);
			break;
		case R.id.tv_dashang:
			// A missing token sends the user to login, tagged with this screen's name. On return,
			// onRestart reloads the token, so the next tap can proceed.
			if (token == null || token.equals("")) {
				Intent intent1 = new Intent();
				intent1.setClass(Activity_JingCaiDetail.this,
						Activity_Login.class);
				intent1.putExtra("from", "Activity_JingCaiDetail");
				startActivity(intent1);
			} else {
				// The poster cannot reward their own post; any other user opens the reward screen
				// with the poster's details, type 1 and this record's id.
				if (jingcaiInfo.user_id == sp.getInt("user_id", 0)) {
					Toast.makeText(Activity_JingCaiDetail.this, "自己不能赞赏自己",
							Toast.LENGTH_SHORT).show();
				} else {
					Intent intent1 = new Intent();
					intent1.setClass(Activity_JingCaiDetail.this,
							Activity_DaShang.class);
					intent1.putExtra("user_id", jingcaiInfo.user_id);
					intent1.putExtra("user_name", jingcaiInfo.username);
					intent1.putExtra("photo", jingcaiInfo.photo_url);
					intent1.putExtra("type", 1); // 1:竞猜
					intent1.putExtra("type_id", jingcaiInfo.id);
					intent1.putExtra("is_guanfang", is_guanfang);
					startActivity(intent1);
				}
			}
			break;
		}
	}
}
