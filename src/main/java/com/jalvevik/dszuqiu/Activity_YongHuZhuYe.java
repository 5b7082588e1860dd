package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import java.util.HashMap;
import java.util.Vector;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo_1;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuanInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.FollowRequest;
import com.jalvevik.dszuqiu.net2.GetUserInfoByIdRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UnFollowRequest;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.BuyJingCaiRequest;
import com.jalvevik.dszuqiu.net2.FavRequest;
import com.jalvevik.dszuqiu.net2.UnFavRequest;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.net2.YongHuDongTaiRequest;
import android.support.v4.util.Pair;
import com.jalvevik.dszuqiu.net2.MyJingCaiRequest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.net2.DongTaiBlockRequest;
import com.jalvevik.dszuqiu.net2.DongTaiReportRequest;
import com.jalvevik.dszuqiu.net2.TuanBuyQiRequest;
import com.jalvevik.dszuqiu.net2.UserSubscribeRequest;
import com.jalvevik.dszuqiu.net2.UserUnSubscribeRequest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.jalvevik.dszuqiu.common.PopWindow_JiFenTiShi;
import com.jalvevik.dszuqiu.dbutils.DbDongTaiRead;
import com.jalvevik.dszuqiu.common.SystemBarTintManager;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import android.text.Html;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.view.View.OnClickListener;
import com.jalvevik.dszuqiu.common.Dialog_OperateDongTai;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView.OnRefreshAndLoadListener;

/**
 * Shows one user's profile header, two stats blocks (plain and gunqiu) and three tabs, chosen by
 * index, for the user identified by user_id.
 *
 * User page with three tabs whose lists load separately. index picks the tab handled by
 * GetUserInfoById: 1 is dongtai, 2 is jingcai and 3 is jingcai_gunqiu.
 *
 * Class  : Activity_YongHuZhuYe
 * Func  : 用户主页
 *
 * Profile page of another user with three tabs; each tab keeps its own page number, flash_type and
 * refreshing flag so switching tabs does not reset the others.
 *
 * 用户主页
 *
 * User home page activity. Holds the list adapters for the user's betting
 * records and activity feed, including view holders, item binding and the
 * purchase dialogs.
 *
 * Feed adapter for the user profile page, which picks a layout per item type
 * and creates the matching holder.
 *
 * User home page activity. It shows a paged list of one user's posts in a SwipeRecyclerView and,
 * when present, that user's expert group. It handles its own clicks and the list's refresh and
 * load callbacks.
 */
//用户个人中心
public class Activity_YongHuZhuYe extends Activity implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener{

	/**
	 * Preferences file "setting", opened in onCreate. It supplies the token, the signed-in user's
	 * user_id (compared against the shown profile to block self-follow, self-subscribe and
	 * self-messaging), choise_name (1, 2 or 3 picks which team and league name set is shown),
	 * mobile and email (purchase gate), and it receives isInMain and the two coin balances.
	 */
	private SharedPreferences sp;

	/**
	 * 主页信息定义
	 */
	private int user_id;
	/**
	 * Selected tab, 1, 2 or 3. It is read from the "index" extra, overwritten by tab clicks, and
	 * decides which container setView_type shows, which list GetUserInfoById fills, and which
	 * tab's page counter onRefresh and onUpLoad touch.
	 */
	private int index=1;

	private ImageView img_dingyue;
	private ImageView img_user_head;
	private ImageView img_vip;
	private ImageView img_guanzhu;
	private RelativeLayout rl_user_name;
	private TextView tv_user_name;
	private TextView tv_user_level;
	private TextView tv_user_followcount;

	private LinearLayout layout_usersign;
	private ImageView img_sign_arrow;
	private TextView tv_sign;
	/**
	 * True means the signature is multi-line with the up arrow; the arrow click flips it and
	 * switches tv_sign between single and multi-line. Starting at true matches a TextView that has
	 * not yet been set to single line.
	 */
	private boolean sign_is_show_all=true;

	private LinearLayout layout_user_yinglilv;
	private TextView tv_yinglilv_zhou;
	private TextView tv_yinglilv_yue;
	private TextView tv_yinglilv_ji;
	private TextView tv_shenglv_zhou;
	private TextView tv_shenglv_yue;
	private TextView tv_shenglv_ji;

	private TextView tv_cnt_zhou;
	private TextView tv_cnt_yue;
	private TextView tv_cnt_ji;

	private TextView tv_bangdan_zhou;
	private TextView tv_bangdan_yue;
	private TextView tv_bangdan_ji;

	private LinearLayout layout_user_yinglilv_gunqiu;
	private TextView tv_yinglilv_zhou_gunqiu;
	private TextView tv_yinglilv_yue_gunqiu;
	private TextView tv_yinglilv_ji_gunqiu;
	private TextView tv_shenglv_zhou_gunqiu;
	private TextView tv_shenglv_yue_gunqiu;
	private TextView tv_shenglv_ji_gunqiu;

	private TextView tv_cnt_zhou_gunqiu;
	private TextView tv_cnt_yue_gunqiu;
	private TextView tv_cnt_ji_gunqiu;

	private TextView tv_bangdan_zhou_gunqiu;
	private TextView tv_bangdan_yue_gunqiu;
	private TextView tv_bangdan_ji_gunqiu;
	private LinearLayout layout_userlevel;

	private View img_tadejingcai;
	private View img_tadedongtai;
	private View img_tadejingcai_gunqiu;
	private TextView tv_tadedongtai;
	private TextView tv_tadejingcai;
	private TextView tv_tadejingcai_gunqiu;
	private LinearLayout layout_dongtai;
	
	/**
	 * UI定义
	 */
	private LinearLayout layout_jingcai;
	private LinearLayout layout_jingcai_gunqiu;

	/**
	 * Null until GetUserInfoById succeeds. onClick guards on null, but QueryJingCai,
	 * QueryJingCai_gunqiu, the receiver and the dongtai operation button dereference it directly,
	 * so they rely on the tabs only becoming clickable after a successful load.
	 */
	private UserInfo userInfo;
	/**
	 * Display order for the jingcai tab: the server list after sorting and regrouping by race in
	 * initData. JingCaiAdapter reads it on every bind, so it must be reassigned before
	 * notifyDataSetChanged.
	 */
	private Vector<JingCaiInfo> jingcaiInfoVec_show;
	private Vector<JingCaiInfo> jingcaiInfoVec_gunqiu_show;

	/**
	 * Registered in onCreate and unregistered in onDestroy; it receives the app's own follow,
	 * message, report, block, read-state and points broadcasts for this page.
	 */
	private MyBroadcastReciver myReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView; Android rejects window feature requests once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yonghuzhuye);
		// FLAG_TRANSLUCENT_STATUS exists from KitKat, so the tint manager colours the area behind
		// the now translucent status bar only on those versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.top_bg_color);// 通知栏所需颜色
		}
		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token", "");
		editor = sp.edit();
		// Written synchronously with commit rather than apply, so the flag is on disk before
		// onCreate continues.
		editor.putBoolean("isInMain", false);
		editor.commit();

		// 用户id和打开时的标签（1 动态，2 竞猜）来自调用方
		user_id = getIntent().getIntExtra("userid", 0);
		// Default 1 opens the dongtai tab when the caller gives no index.
		index = getIntent().getIntExtra("index", 1);
		// index 1 sends "dongtai"; both 2 and 3 send "jingcai", and is_inplay on the next line
		// separates them: index 3 gives more "jingcai" with is_inplay 1, index 2 gives "jingcai"
		// with is_inplay 0.
		more = index == 1 ? "dongtai" : "jingcai";
		is_inplay = index == 3 ? 1 : 0;

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Display width in pixels, captured once; MarketUtils.DrawRaceView and SetPicture_DongTai
		// size their views from it.
		ScreenWidth = wm.getDefaultDisplay().getWidth();
		dbDongTaiRead = new DbDongTaiRead(this);
		// Posts already read, loaded from the local database; the NewEditor rows grey out titles
		// whose id appears here, and the dongtairead broadcast reloads it.
		dongtaiReadVec = dbDongTaiRead.selectContacts();

		// dialog_load covers page loads, purchases, report and block; dialog_load_2 covers follow
		// and subscribe. Both are non-cancelable so the user cannot dismiss them while a request
		// is running.
		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);
		dialog_load_2 = new Dialog_Loading_2.Builder(this);
		dialog_load_2.setCannel(false);

		// Views must exist before the receiver is registered and the first request is sent,
		// because both paths write to them from callbacks.
		initView();

		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter = new IntentFilter();
		// Only these seven actions reach onReceive; the followuser and unfollowuser actions this
		// class itself broadcasts are not in the filter.
		intentFilter.addAction("com.jalvevik.dszuqiu.jifen_added");
		intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_guanzhu");
		intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_quxiaoguanzhu_gerenzhuye");
		intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_sixin_gerenzhuye");
		intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_jubao_gerenzhuye");
		intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_pingbi_gerenzhuye");
		intentFilter.addAction("com.jalvevik.dszuqiu.dongtairead");
		// From API 33 the registerReceiver overload takes an export flag; RECEIVER_NOT_EXPORTED
		// means broadcasts from other apps are not delivered to this receiver.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(myReceiver, intentFilter);
		}

		// Started last so every view, dialog builder and the receiver are ready when the response
		// arrives.
		GetUserInfoById();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering pairs with the registration in onCreate; leaving it registered would leak
		// the activity.
		unregisterReceiver(myReceiver);
		if (dialog_load != null) {
			// Nulling the builder makes later network callbacks skip their DialogStop calls, since
			// each one checks dialog_load for null first.
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	/**
	 * Looks up every header, statistics and tab view, configures the three lists, and routes all
	 * clicks to onClick.
	 */
	private void initView() {
		layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
		layout_top_right = (LinearLayout) findViewById(R.id.layout_top_right);
		layout_bottom = findViewById(R.id.layout_bottom);

		img_user_head = (ImageView) findViewById(R.id.img_user_head);
		img_vip = (ImageView) findViewById(R.id.img_vip);
		rl_user_name = (RelativeLayout) findViewById(R.id.rl_user_name);
		tv_user_name = (TextView) findViewById(R.id.tv_user_name);
		layout_userlevel = (LinearLayout) findViewById(R.id.layout_userlevel);
		tv_user_level = (TextView) findViewById(R.id.tv_user_level);
		tv_user_followcount = (TextView) findViewById(R.id.tv_user_followcount);
		img_guanzhu = (ImageView) findViewById(R.id.img_guanzhu);
		img_dingyue = (ImageView) findViewById(R.id.img_dingyue);
		layout_usersign = (LinearLayout) findViewById(R.id.layout_usersign);
		tv_sign = (TextView) findViewById(R.id.tv_sign);
		img_sign_arrow = (ImageView) findViewById(R.id.img_sign_arrow);

		layout_user_yinglilv = (LinearLayout) findViewById(R.id.layout_user_yinglilv);
		tv_yinglilv_zhou = (TextView) findViewById(R.id.tv_yinglilv_zhou);
		tv_yinglilv_yue = (TextView) findViewById(R.id.tv_yinglilv_yue);
		tv_yinglilv_ji = (TextView) findViewById(R.id.tv_yinglilv_ji);
		tv_shenglv_zhou = (TextView) findViewById(R.id.tv_shenglv_zhou);
		tv_shenglv_yue = (TextView) findViewById(R.id.tv_shenglv_yue);
		tv_shenglv_ji = (TextView) findViewById(R.id.tv_shenglv_ji);
		tv_cnt_zhou = (TextView) findViewById(R.id.tv_cnt_zhou);
		tv_cnt_yue = (TextView) findViewById(R.id.tv_cnt_yue);
		tv_cnt_ji = (TextView) findViewById(R.id.tv_cnt_ji);
		tv_bangdan_zhou = (TextView) findViewById(R.id.tv_bangdan_zhou);
		tv_bangdan_yue = (TextView) findViewById(R.id.tv_bangdan_yue);
		tv_bangdan_ji = (TextView) findViewById(R.id.tv_bangdan_ji);
		layout_user_yinglilv_gunqiu = (LinearLayout) findViewById(R.id.layout_user_yinglilv_gunqiu);
		tv_yinglilv_zhou_gunqiu = (TextView) findViewById(R.id.tv_yinglilv_zhou_gunqiu);
		tv_yinglilv_yue_gunqiu = (TextView) findViewById(R.id.tv_yinglilv_yue_gunqiu);
		tv_yinglilv_ji_gunqiu = (TextView) findViewById(R.id.tv_yinglilv_ji_gunqiu);
		tv_shenglv_zhou_gunqiu = (TextView) findViewById(R.id.tv_shenglv_zhou_gunqiu);
		tv_shenglv_yue_gunqiu = (TextView) findViewById(R.id.tv_shenglv_yue_gunqiu);
		tv_shenglv_ji_gunqiu = (TextView) findViewById(R.id.tv_shenglv_ji_gunqiu);
		tv_cnt_zhou_gunqiu = (TextView) findViewById(R.id.tv_cnt_zhou_gunqiu);
		tv_cnt_yue_gunqiu = (TextView) findViewById(R.id.tv_cnt_yue_gunqiu);
		tv_cnt_ji_gunqiu = (TextView) findViewById(R.id.tv_cnt_ji_gunqiu);
		tv_bangdan_zhou_gunqiu = (TextView) findViewById(R.id.tv_bangdan_zhou_gunqiu);
		tv_bangdan_yue_gunqiu = (TextView) findViewById(R.id.tv_bangdan_yue_gunqiu);
		tv_bangdan_ji_gunqiu = (TextView) findViewById(R.id.tv_bangdan_ji_gunqiu);

		layout_tadedongtai = (LinearLayout) findViewById(R.id.layout_tadedongtai);
		tv_tadedongtai = (TextView) findViewById(R.id.tv_tadedongtai);
		img_tadedongtai = findViewById(R.id.img_tadedongtai);
		layout_tadejingcai = (LinearLayout) findViewById(R.id.layout_tadejingcai);
		tv_tadejingcai = (TextView) findViewById(R.id.tv_tadejingcai);
		img_tadejingcai = findViewById(R.id.img_tadejingcai);
		layout_tadejingcai_gunqiu = (LinearLayout) findViewById(R.id.layout_tadejingcai_gunqiu);
		tv_tadejingcai_gunqiu = (TextView) findViewById(R.id.tv_tadejingcai_gunqiu);
		img_tadejingcai_gunqiu = findViewById(R.id.img_tadejingcai_gunqiu);

		layout_dongtai = (LinearLayout) findViewById(R.id.layout_dongtai);
		layout_noinfo_dongtai = (LinearLayout) findViewById(R.id.layout_noinfo_dongtai);
		mSwipeRefreshWidget_dongtai = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_dongtai);
		listview_dongtai = (SwipeRecyclerView) findViewById(R.id.listview_dongtai);
		layout_jingcai = (LinearLayout) findViewById(R.id.layout_jingcai);
		layout_noinfo_jingcai = (LinearLayout) findViewById(R.id.layout_noinfo_jingcai);
		mSwipeRefreshWidget_jingcai = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_jingcai);
		listview_jingcai = (SwipeRecyclerView) findViewById(R.id.listview_jingcai);
		layout_jingcai_gunqiu = (LinearLayout) findViewById(R.id.layout_jingcai_gunqiu);
		layout_noinfo_jingcai_gunqiu = (LinearLayout) findViewById(R.id.layout_noinfo_jingcai_gunqiu);
		mSwipeRefreshWidget_jingcai_gunqiu = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_jingcai_gunqiu);
		listview_jingcai_gunqiu = (SwipeRecyclerView) findViewById(R.id.listview_jingcai_gunqiu);
		// The same activity serves as the refresh and load listener for all three lists; onRefresh
		// and onUpLoad use index to tell which list fired.
		initList(mSwipeRefreshWidget_dongtai, listview_dongtai);
		initList(mSwipeRefreshWidget_jingcai, listview_jingcai);
		initList(mSwipeRefreshWidget_jingcai_gunqiu, listview_jingcai_gunqiu);

		layout_top_left.setOnClickListener(this);
		layout_top_right.setOnClickListener(this);
		img_user_head.setOnClickListener(this);
		img_sign_arrow.setOnClickListener(this);
		tv_user_followcount.setOnClickListener(this);
		img_dingyue.setOnClickListener(this);
		img_guanzhu.setOnClickListener(this);
		layout_tadedongtai.setOnClickListener(this);
		layout_tadejingcai.setOnClickListener(this);
		layout_tadejingcai_gunqiu.setOnClickListener(this);
		// 标签在用户信息返回后才可点击
		layout_tadedongtai.setClickable(false);
		layout_tadejingcai.setClickable(false);
		layout_tadejingcai_gunqiu.setClickable(false);
	}

	/**
	 * Sets the spinner colours, binds the list to its SwipeRefreshLayout with this activity as
	 * listener, and gives it a vertical WrapContentLinearLayoutManager.
	 */
	private void initList(SwipeRefreshLayout swipeRefreshWidget, SwipeRecyclerView listview) {
		swipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
		listview.setOnRefreshAndLoadListener(swipeRefreshWidget, this);
		listview.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
	}


	/**
	 * Renders the whole header from userInfo. It runs after the first load and again after every
	 * follow or subscribe change, so every step here must be safe to repeat: each run reloads the
	 * avatar and font and adds a fresh global-layout listener.
	 */
	private void setView(){

		// Picasso loads the avatar asynchronously, shows defaulthead until it arrives, and crops
		// it to a circle with CircleTransform.
		Picasso.with(this)
				.load(userInfo.photo)
				.placeholder(R.drawable.defaulthead)
				.transform(new CircleTransform())
				.into(img_user_head);
		// The VIP badge is hidden unconditionally here; is_vip is only forwarded to
		// MyJingCaiRequest.
		img_vip.setVisibility(View.GONE);
		tv_user_name.setText(userInfo.username);

		layout_userlevel.setBackgroundResource(R.drawable.userlevel_bg_5);
		tv_user_level.setText("Lv."+ userInfo.level);
		// The italic font is read from assets on each setView call and applied to the level text
		// only.
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
		tv_user_level.setTypeface(tf);

		// Limit the name width so it leaves room for the level badge
		rl_user_name.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// removeOnGlobalLayoutListener exists from API 16; on older versions the listener
				// stays attached and recomputes the width on every layout pass.
				if (Build.VERSION.SDK_INT >= 16) {
					rl_user_name.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
				int nicheng_layout_width = rl_user_name.getMeasuredWidth();
				int level_layout_width = layout_userlevel.getMeasuredWidth();
				int margin_r = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
				// The name may take the row width minus the badge width minus a 4dp gap; e.g. a
				// 600px row, a 120px badge and 4dp at density 2 (8px) give a 472px maximum.
				tv_user_name.setMaxWidth(nicheng_layout_width-level_layout_width-margin_r);
			}
		});

		tv_user_followcount.setText("关注 "+userInfo.following_count+" | 粉丝 "+userInfo.followers_count);

		// Only 1 shows the followed image; any other value shows the not-followed image.
		if(userInfo.is_followed==1) img_guanzhu.setImageResource(R.drawable.btn_guanzhu_yes);
		else img_guanzhu.setImageResource(R.drawable.btn_guanzhu_no);

		// On one's own profile the subscribe button is removed; for everyone else it reflects
		// is_subscribed, with 1 as subscribed.
		if(user_id==sp.getInt("user_id", 0)){
			img_dingyue.setVisibility(View.GONE);
		}else{
			img_dingyue.setVisibility(View.VISIBLE);
			if(userInfo.is_subscribed==1) img_dingyue.setImageResource(R.drawable.btn_dingyue_yes);
			else img_dingyue.setImageResource(R.drawable.btn_dingyue_no);
		}

		// The three sub-renders run last so they see the same userInfo the header just used.
		setView_sign();
		setView_yinglilv();
		setView_yinglilv_gunqiu();
	}

	/**
	 * Shows or hides the signature block and its expand arrow. The arrow appears only when
	 * MarketUtils.GetStringLength reports more than 48 for the signature; shorter ones fit without
	 * a toggle. The arrow image tracks sign_is_show_all on every call.
	 */
	private void setView_sign(){
		layout_usersign.setVisibility(View.VISIBLE);
		String signature=userInfo.signature;
		// An empty signature hides the whole block, including the arrow, whatever the expand
		// state.
		if(signature.equals("")){
			layout_usersign.setVisibility(View.GONE);
		}else{
			layout_usersign.setVisibility(View.VISIBLE);
			img_sign_arrow.setVisibility(View.VISIBLE);
			tv_sign.setText("简介："+signature);
			tv_sign.setTextColor(getResources().getColor(R.color.white));
			// Overrides the VISIBLE set just above, so the length test alone decides the arrow.
			if(MarketUtils.GetStringLength(signature)>48){
				img_sign_arrow.setVisibility(View.VISIBLE);
			}else{
				img_sign_arrow.setVisibility(View.GONE);
			}
		}
		if(sign_is_show_all){
			img_sign_arrow.setImageResource(R.drawable.sign_arrow_up);
		}else{
			img_sign_arrow.setImageResource(R.drawable.sign_arrow_down);
		}
	}

	/**
	 * Fills the plain statistics block from userInfo string fields. total_cnt "0" hides the block;
	 * otherwise each period (zhou, yue, ji) is filled separately, with "-" meaning no value.
	 */
	private void setView_yinglilv(){
		if(userInfo.total_cnt.equals("0")){
			layout_user_yinglilv.setVisibility(View.GONE);
		}else{
			layout_user_yinglilv.setVisibility(View.VISIBLE);

			// yinglilv strings are parsed to double and printed with "%", colour chosen by sign:
			// "12.50" becomes 12.5 and shows "12.5%", "-3" becomes -3.0 and shows "-3.0%" in the
			// negative colour. Zero counts as non-negative.
			if(userInfo.week_yinglilv.equals("-")){
				tv_yinglilv_zhou.setText("-");
			}else{
				double yll_zhou=Double.parseDouble(userInfo.week_yinglilv);
				tv_yinglilv_zhou.setText(yll_zhou+"%");
				if(yll_zhou>=0){
					tv_yinglilv_zhou.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				}else{
					tv_yinglilv_zhou.setTextColor(getResources().getColor(R.color.yinglilv_fu));
				}
			}
			// shenglv is not parsed; the raw string gets "%" and always takes the positive colour.
			if(!userInfo.week_shenglv.equals("-")){
				tv_shenglv_zhou.setText(userInfo.week_shenglv+"%");
				tv_shenglv_zhou.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else{
				tv_shenglv_zhou.setText("-");
			}

			if(userInfo.month_yinglilv.equals("-")){
				tv_yinglilv_yue.setText("-");
			}else{
				double yll_yue=Double.parseDouble(userInfo.month_yinglilv);
				tv_yinglilv_yue.setText(yll_yue+"%");
				if(yll_yue>=0){
					tv_yinglilv_yue.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				}else{
					tv_yinglilv_yue.setTextColor(getResources().getColor(R.color.yinglilv_fu));
				}
			}
			if(!userInfo.month_shenglv.equals("-")){
				tv_shenglv_yue.setText(userInfo.month_shenglv+"%");
				tv_shenglv_yue.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else{
				tv_shenglv_yue.setText("-");
			}

			if(userInfo.quarter_yinglilv.equals("-")){
				tv_yinglilv_ji.setText("-");
			}else{
				double yll_ji=Double.parseDouble(userInfo.quarter_yinglilv);
				tv_yinglilv_ji.setText(yll_ji+"%");
				if(yll_ji>=0){
					tv_yinglilv_ji.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				}else{
					tv_yinglilv_ji.setTextColor(getResources().getColor(R.color.yinglilv_fu));
				}
			}
			if(!userInfo.quarter_shenglv.equals("-")){
				tv_shenglv_ji.setText(userInfo.quarter_shenglv+"%");
				tv_shenglv_ji.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else{
				tv_shenglv_ji.setText("-");
			}

			// Counts are shown as returned, followed by the unit character.
			tv_cnt_zhou.setText(userInfo.week_cnt+"次");
			tv_cnt_yue.setText(userInfo.month_cnt+"次");
			tv_cnt_ji.setText(userInfo.quarter_cnt+"次");

			// Each period shows at most one ranking: the zhuanjia rank wins when above 0,
			// otherwise the mingdeng rank in blue; e.g. zhuanjia 0 and mingdeng 3 shows "明灯榜3".
			// When both are 0 or less the TextView keeps whatever text it already had.
			if(userInfo.zhuanjia_bangdan_zhou>0){
				tv_bangdan_zhou.setText("专家榜"+userInfo.zhuanjia_bangdan_zhou);
				tv_bangdan_zhou.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else if(userInfo.mingdeng_bangdan_zhou>0){
				tv_bangdan_zhou.setText("明灯榜"+userInfo.mingdeng_bangdan_zhou);
				tv_bangdan_zhou.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
			}

			if(userInfo.zhuanjia_bangdan_yue>0){
				tv_bangdan_yue.setText("专家榜"+userInfo.zhuanjia_bangdan_yue);
				tv_bangdan_yue.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else if(userInfo.mingdeng_bangdan_yue>0){
				tv_bangdan_yue.setText("明灯榜"+userInfo.mingdeng_bangdan_yue);
				tv_bangdan_yue.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
			}

			if(userInfo.zhuanjia_bangdan_ji>0){
				tv_bangdan_ji.setText("专家榜"+userInfo.zhuanjia_bangdan_ji);
				tv_bangdan_ji.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else if(userInfo.mingdeng_bangdan_ji>0){
				tv_bangdan_ji.setText("明灯榜"+userInfo.mingdeng_bangdan_ji);
				tv_bangdan_ji.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
			}

		}
	}

	/**
	 * Same rendering as setView_yinglilv, but reads the _gunqiu fields into the second block;
	 * total_cnt_gunqiu "0" hides that block independently of the plain one.
	 */
	private void setView_yinglilv_gunqiu(){
		if(userInfo.total_cnt_gunqiu.equals("0")){
			layout_user_yinglilv_gunqiu.setVisibility(View.GONE);
		}else{
			layout_user_yinglilv_gunqiu.setVisibility(View.VISIBLE);

			// A value of "-" is shown as-is; anything else is parsed and coloured by sign, with
			// zero using the positive colour.
			if(userInfo.week_yinglilv_gunqiu.equals("-")){
				tv_yinglilv_zhou_gunqiu.setText("-");
			}else{
				double yll_zhou=Double.parseDouble(userInfo.week_yinglilv_gunqiu);
				tv_yinglilv_zhou_gunqiu.setText(yll_zhou+"%");
				if(yll_zhou>=0){
					tv_yinglilv_zhou_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				}else{
					tv_yinglilv_zhou_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_fu));
				}
			}
			if(!userInfo.week_shenglv_gunqiu.equals("-")){
				tv_shenglv_zhou_gunqiu.setText(userInfo.week_shenglv_gunqiu+"%");
				tv_shenglv_zhou_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else{
				tv_shenglv_zhou_gunqiu.setText("-");
			}

			if(userInfo.month_yinglilv_gunqiu.equals("-")){
				tv_yinglilv_yue_gunqiu.setText("-");
			}else{
				double yll_yue=Double.parseDouble(userInfo.month_yinglilv_gunqiu);
				tv_yinglilv_yue_gunqiu.setText(yll_yue+"%");
				if(yll_yue>=0){
					tv_yinglilv_yue_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				}else{
					tv_yinglilv_yue_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_fu));
				}
			}
			if(!userInfo.month_shenglv_gunqiu.equals("-")){
				tv_shenglv_yue_gunqiu.setText(userInfo.month_shenglv_gunqiu+"%");
				tv_shenglv_yue_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else{
				tv_shenglv_yue_gunqiu.setText("-");
			}

			if(userInfo.quarter_yinglilv_gunqiu.equals("-")){
				tv_yinglilv_ji_gunqiu.setText("-");
			}else{
				double yll_ji=Double.parseDouble(userInfo.quarter_yinglilv_gunqiu);
				tv_yinglilv_ji_gunqiu.setText(yll_ji+"%");
				if(yll_ji>=0){
					tv_yinglilv_ji_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				}else{
					tv_yinglilv_ji_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_fu));
				}
			}
			if(!userInfo.quarter_shenglv_gunqiu.equals("-")){
				tv_shenglv_ji_gunqiu.setText(userInfo.quarter_shenglv_gunqiu+"%");
				tv_shenglv_ji_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else{
				tv_shenglv_ji_gunqiu.setText("-");
			}

			tv_cnt_zhou_gunqiu.setText(userInfo.week_cnt_gunqiu+"次");
			tv_cnt_yue_gunqiu.setText(userInfo.month_cnt_gunqiu+"次");
			tv_cnt_ji_gunqiu.setText(userInfo.quarter_cnt_gunqiu+"次");

			// As in the plain block, the zhuanjia rank takes precedence over the mingdeng rank,
			// and neither positive leaves the text untouched.
			if(userInfo.zhuanjia_bangdan_zhou_gunqiu>0){
				tv_bangdan_zhou_gunqiu.setText("专家榜"+userInfo.zhuanjia_bangdan_zhou_gunqiu);
				tv_bangdan_zhou_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else if(userInfo.mingdeng_bangdan_zhou_gunqiu>0){
				tv_bangdan_zhou_gunqiu.setText("明灯榜"+userInfo.mingdeng_bangdan_zhou_gunqiu);
				tv_bangdan_zhou_gunqiu.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
			}

			if(userInfo.zhuanjia_bangdan_yue_gunqiu>0){
				tv_bangdan_yue_gunqiu.setText("专家榜"+userInfo.zhuanjia_bangdan_yue_gunqiu);
				tv_bangdan_yue_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else if(userInfo.mingdeng_bangdan_yue_gunqiu>0){
				tv_bangdan_yue_gunqiu.setText("明灯榜"+userInfo.mingdeng_bangdan_yue_gunqiu);
				tv_bangdan_yue_gunqiu.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
			}

			if(userInfo.zhuanjia_bangdan_ji_gunqiu>0){
				tv_bangdan_ji_gunqiu.setText("专家榜"+userInfo.zhuanjia_bangdan_ji_gunqiu);
				tv_bangdan_ji_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}else if(userInfo.mingdeng_bangdan_ji_gunqiu>0){
				tv_bangdan_ji_gunqiu.setText("明灯榜"+userInfo.mingdeng_bangdan_ji_gunqiu);
				tv_bangdan_ji_gunqiu.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
			}
		}
	}

	/**
	 * Switches the visible tab container, highlights the chosen tab label with yinglilv_fu and
	 * greys the others, and shows only the chosen tab's indicator. An index outside 1 to 3 changes
	 * nothing.
	 */
	private void setView_type(){
		if(index==1){
			layout_dongtai.setVisibility(View.VISIBLE);
			layout_jingcai.setVisibility(View.GONE);
			layout_jingcai_gunqiu.setVisibility(View.GONE);
			tv_tadedongtai.setTextColor(getResources().getColor(R.color.yinglilv_fu));
			tv_tadejingcai.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_tadejingcai_gunqiu.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			img_tadedongtai.setVisibility(View.VISIBLE);
			img_tadejingcai.setVisibility(View.GONE);
			img_tadejingcai_gunqiu.setVisibility(View.GONE);
		}else if(index==2){
			layout_dongtai.setVisibility(View.GONE);
			layout_jingcai.setVisibility(View.VISIBLE);
			layout_jingcai_gunqiu.setVisibility(View.GONE);
			tv_tadedongtai.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_tadejingcai.setTextColor(getResources().getColor(R.color.yinglilv_fu));
			tv_tadejingcai_gunqiu.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			img_tadedongtai.setVisibility(View.GONE);
			img_tadejingcai.setVisibility(View.VISIBLE);
			img_tadejingcai_gunqiu.setVisibility(View.GONE);
		}else if(index==3){
			layout_dongtai.setVisibility(View.GONE);
			layout_jingcai.setVisibility(View.GONE);
			layout_jingcai_gunqiu.setVisibility(View.VISIBLE);
			tv_tadedongtai.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_tadejingcai.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_tadejingcai_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_fu));
			img_tadedongtai.setVisibility(View.GONE);
			img_tadejingcai.setVisibility(View.GONE);
			img_tadejingcai_gunqiu.setVisibility(View.VISIBLE);
		}
	}

	// Groups entries by race, keeping first-seen race order; the first entry of each race is tagged
	private Vector<JingCaiInfo> initData(Vector<JingCaiInfo> dataVec){
		// The result is stored into jingcaiInfoVec_show as well as returned, so callers that
		// assign the return value assign the same object.
		jingcaiInfoVec_show=new Vector<JingCaiInfo>();
		// Maps race_id to its entries, while raceIdVec remembers the order races first appear;
		// e.g. input races 7, 9, 7 give output 7 (tagged), 7, 9 (tagged).
		HashMap<Integer, Vector<JingCaiInfo>> hashMap=new HashMap<Integer, Vector<JingCaiInfo>>();
		Vector<Integer> raceIdVec=new Vector<Integer>();
		for(int i=0;i<dataVec.size();i++){
			JingCaiInfo model=dataVec.get(i);
			if(hashMap.containsKey(model.race_id)){
				Vector<JingCaiInfo> tempVec=hashMap.get(model.race_id);
				// isTag is written onto the shared JingCaiInfo objects, so a re-group after
				// load-more recomputes which entry heads each race.
				model.isTag=false;
				tempVec.add(model);
				hashMap.put(model.race_id, tempVec);
			}else{
				Vector<JingCaiInfo> tempVec=new Vector<JingCaiInfo>();
				model.isTag=true;
				tempVec.add(model);
				hashMap.put(model.race_id, tempVec);
				raceIdVec.add(model.race_id);
			}

		}
		// Flattens the groups in first-seen race order, keeping each race's entries in their input
		// order.
		for(int race_id_index=0;race_id_index<raceIdVec.size();race_id_index++){
			Vector<JingCaiInfo> tempVec=hashMap.get(raceIdVec.get(race_id_index));
			for(int tempVecIndex=0;tempVecIndex<tempVec.size();tempVecIndex++){
				jingcaiInfoVec_show.add(tempVec.get(tempVecIndex));
			}
		}
		return jingcaiInfoVec_show;
	}

	/**
	 * Identical grouping to initData, but it writes jingcaiInfoVec_gunqiu_show, which
	 * JingCaiGunQiuAdapter reads.
	 */
	private Vector<JingCaiInfo> initData_gunqiu(Vector<JingCaiInfo> dataVec){
		jingcaiInfoVec_gunqiu_show=new Vector<JingCaiInfo>();
		HashMap<Integer, Vector<JingCaiInfo>> hashMap=new HashMap<Integer, Vector<JingCaiInfo>>();
		Vector<Integer> raceIdVec=new Vector<Integer>();
		for(int i=0;i<dataVec.size();i++){
			JingCaiInfo model=dataVec.get(i);
			if(hashMap.containsKey(model.race_id)){
				Vector<JingCaiInfo> tempVec=hashMap.get(model.race_id);
				model.isTag=false;
				tempVec.add(model);
				hashMap.put(model.race_id, tempVec);
			}else{
				Vector<JingCaiInfo> tempVec=new Vector<JingCaiInfo>();
				model.isTag=true;
				tempVec.add(model);
				hashMap.put(model.race_id, tempVec);
				raceIdVec.add(model.race_id);
			}

		}
		for(int race_id_index=0;race_id_index<raceIdVec.size();race_id_index++){
			Vector<JingCaiInfo> tempVec=hashMap.get(raceIdVec.get(race_id_index));
			for(int tempVecIndex=0;tempVecIndex<tempVec.size();tempVecIndex++){
				jingcaiInfoVec_gunqiu_show.add(tempVec.get(tempVecIndex));
			}
		}
		return jingcaiInfoVec_gunqiu_show;
	}
	/**
	 * Unsorted server list for the jingcai tab; load-more appends to it and the display list is
	 * rebuilt from it each time.
	 */
	private Vector<JingCaiInfo> jingcaiInfoVec;
    /**
     * Starts empty, unlike the other raw lists, which start null; the tab-switch checks in
     * QueryJingCai_gunqiu treat null and empty alike.
     */
    private Vector<JingCaiInfo> jingcaiInfoVec_gunqiu = new Vector<>();
    /**
     * Page size for every paged request on this screen.
     */
    private int per_page = 30;
	/**
	 * Current dongtai page, reset to 1 on refresh, incremented before a load-more and decremented
	 * if that load-more fails.
	 */
	private int page_dongtai = 1;
	/**
	 * Set once in onCreate from index and sent only with GetUserInfoById.
	 */
	private String more = "";
	private int is_inplay = 0;
	/**
	 * Read once in onCreate; an empty string means not signed in, and the follow, subscribe,
	 * message, favourite and operation paths send the user to Activity_Login in that case.
	 */
	private String token;
	/**
	 * Server totals per tab. A list stops offering load-more (completeAllLoad) once its raw size
	 * reaches the total; DongTai_Block lowers total_dongtai so the comparison stays in step.
	 */
	private int total_dongtai;
	private int total_jingcai;
	private int total_jingcai_gunqiu;
	/**
	 * Raw post list for the dongtai tab; dongtaiVec_show is built from it, and SetFaved and
	 * DongTai_Block search it by id.
	 */
	private Vector<DongTaiInfo> dongtaiInfoVec;
	private Dialog_Loading_1.Builder dialog_load;
	private LinearLayout layout_tadedongtai, layout_tadejingcai, layout_tadejingcai_gunqiu;
	private LinearLayout layout_noinfo_dongtai, layout_noinfo_jingcai, layout_noinfo_jingcai_gunqiu;
	private SwipeRecyclerView listview_dongtai, listview_jingcai, listview_jingcai_gunqiu;
	
	/**
	 * 动态列表定义
	 */
	private Vector<DongTaiInfo_1> dongtaiVec_show;
	/**
	 * Each adapter is replaced with a new instance whenever its list is rebuilt, and only notified
	 * when data is appended or edited in place.
	 */
	private DongTaiAdapter myAdapter_dongtai;
	private JingCaiAdapter myAdapter_jingcai;
	private JingCaiGunQiuAdapter myAdapter_jingcai_gunqiu;
	private Dialog_Loading_2.Builder dialog_load_2;
	private SwipeRefreshLayout mSwipeRefreshWidget_dongtai, mSwipeRefreshWidget_jingcai, mSwipeRefreshWidget_jingcai_gunqiu;
	/**
	 * Expert group data returned with the posts; it is placed at the top of the feed, and its row
	 * binds directly from this field.
	 */
	private ZhuanJiaTuanInfo zhuanjiatuan;
	/**
	 * 1 before any tab click, 2 after a tab click, 3 for load-more, 4 for pull-to-refresh.
	 * QueryYongHuDongTai reads it both before sending and when the response arrives.
	 */
	private int flash_type_dongtai = 1;
	/**
	 * Set true by onRefresh and cleared by every dongtai callback.
	 */
	private boolean mIsRefreshing_dongtai = false;

	
	/**
	 * Rebuilds dongtaiVec_show from dongtaiInfoVec, one "dongtai" wrapper per post, and inserts
	 * the expert group at index 0 when one exists. With 3 posts and a group the list holds 4 rows,
	 * the group first; with no posts it stays empty even if a group exists.
	 */
	private void initDongTaiVec(){
		dongtaiVec_show = new Vector<DongTaiInfo_1>();
		if(dongtaiInfoVec!=null&&dongtaiInfoVec.size()>0){
			for(int i=0;i<dongtaiInfoVec.size();i++){
				DongTaiInfo_1 model = new DongTaiInfo_1();
				model.type = "dongtai";
				model.dongtaiInfo = dongtaiInfoVec.get(i);
				dongtaiVec_show.add(model);
			}
			if(zhuanjiatuan!=null){
				DongTaiInfo_1 model = new DongTaiInfo_1();
				model.type = "zhuanjiatuan";
				model.zhuanjiatuan = zhuanjiatuan;
				dongtaiVec_show.add(0,model);
			}
		}
	}
	
	/**
	 * First load. It asks for page 1 of the tab picked by more and is_inplay, and the single
	 * response carries both the profile (UserInfo) and that tab's first page and total. Only a
	 * success makes the tabs clickable, so a failure leaves the page with an empty header and no
	 * working tabs.
	 */
	private void GetUserInfoById(){
		if(dialog_load!=null){
			dialog_load.create().show();
		}
		VolleyClient.request(new GetUserInfoByIdRequest(token,user_id,more, 1, per_page,is_inplay,
				new Response.Listener<BaseResponse<UserInfo>>() {
			@Override
			public void onResponse(BaseResponse<UserInfo> response) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				// userInfo must be set before setView and before any tab query, since both read
				// it.
				userInfo = response.model;
				setView_type();
				setView();
				layout_tadedongtai.setClickable(true);
				layout_tadejingcai.setClickable(true);
				layout_tadejingcai_gunqiu.setClickable(true);
				// Only the opening tab's data is stored; the other tabs load on first click
				// through their Query methods with flash_type 2.
				if (index == 1) {
					total_dongtai = response.model.total;
					zhuanjiatuan = response.model.zhuanjiatuan;
					// With posts, the list is built and shown; with none, the list area is
					// replaced by the empty placeholder.
					dongtaiInfoVec = response.model.dongtaiInfoVec;
					if (dongtaiInfoVec != null && dongtaiInfoVec.size() > 0) {
						mSwipeRefreshWidget_dongtai.setVisibility(View.VISIBLE);
						layout_noinfo_dongtai.setVisibility(View.GONE);
						initDongTaiVec();
						myAdapter_dongtai = new DongTaiAdapter();
						listview_dongtai.setAdapter(myAdapter_dongtai);
					}else{
						mSwipeRefreshWidget_dongtai.setVisibility(View.GONE);
						layout_noinfo_dongtai.setVisibility(View.VISIBLE);
					}
				}else if (index == 2) {
					total_jingcai = response.model.total;
					jingcaiInfoVec = response.model.jingcaiVec;
					if (jingcaiInfoVec != null && jingcaiInfoVec.size() > 0) {
						mSwipeRefreshWidget_jingcai.setVisibility(View.VISIBLE);
						layout_noinfo_jingcai.setVisibility(View.GONE);
						// Sort first, then group by race, so the display order is the sorted order
						// with each race's entries pulled together.
						jingcaiInfoVec_show = initData(MarketUtils.SortJingCaiVec(jingcaiInfoVec));
						myAdapter_jingcai = new JingCaiAdapter();
						listview_jingcai.setAdapter(myAdapter_jingcai);
					}else{
						mSwipeRefreshWidget_jingcai.setVisibility(View.GONE);
						layout_noinfo_jingcai.setVisibility(View.VISIBLE);
					}
				}else if (index == 3) {
					total_jingcai_gunqiu = response.model.total;
					jingcaiInfoVec_gunqiu = response.model.jingcaiVec;
					if (jingcaiInfoVec_gunqiu != null && jingcaiInfoVec_gunqiu.size() > 0) {
						mSwipeRefreshWidget_jingcai_gunqiu.setVisibility(View.VISIBLE);
						layout_noinfo_jingcai_gunqiu.setVisibility(View.GONE);
						// The in-play tab uses the _gunqiu grouping, which fills its own display
						// field and feeds JingCaiGunQiuAdapter.
						jingcaiInfoVec_gunqiu_show = initData_gunqiu(MarketUtils.SortJingCaiVec(jingcaiInfoVec_gunqiu));
						myAdapter_jingcai_gunqiu = new JingCaiGunQiuAdapter();
						listview_jingcai_gunqiu.setAdapter(myAdapter_jingcai_gunqiu);
					}else{
						mSwipeRefreshWidget_jingcai_gunqiu.setVisibility(View.GONE);
						layout_noinfo_jingcai_gunqiu.setVisibility(View.VISIBLE);
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				// Assumes every Volley error here is a ResultError carrying a server packet; the
				// packet description is turned into a message by MarketUtils.
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}
	
	/**
	 * Follows the given user. On success it toasts, broadcasts action followuser with the user_id
	 * extra, sets is_followed to 1 locally and redraws the header without refetching the profile.
	 */
	private void FollowUser(final int userid){
		if(dialog_load_2!=null){
			dialog_load_2.create().show();
		}
		// The id is sent as a String here, whereas UnFollowRequest takes the int.
		VolleyClient.request(new FollowRequest(this,token,String.valueOf(userid),
				new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if(dialog_load_2!=null){
					dialog_load_2.DialogStop();
				}
				Toast.makeText(Activity_YongHuZhuYe.this, "关注成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dszuqiu.followuser");
				intent.putExtra("user_id", userid);
				sendBroadcast(intent);
				// Local state is flipped only after the server confirms, so a failed request
				// leaves the button unchanged.
				userInfo.is_followed = 1;
				setView();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load_2!=null){
					dialog_load_2.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}
	
	/**
	 * Mirror of FollowUser: on success it broadcasts unfollowuser, sets is_followed to 0 and
	 * redraws the header.
	 */
	private void UnFollowUser(final int userid){
		if(dialog_load_2!=null){
			dialog_load_2.create().show();
		}
		VolleyClient.request(new UnFollowRequest(token,userid,
				new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if(dialog_load_2!=null){
					dialog_load_2.DialogStop();
				}
				Toast.makeText(Activity_YongHuZhuYe.this, "取消关注", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dszuqiu.unfollowuser");
				intent.putExtra("user_id", userid);
				sendBroadcast(intent);
				userInfo.is_followed = 0;
				setView();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load_2!=null){
					dialog_load_2.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}
	
	
	/**
	 * Loads dongtai posts according to flash_type_dongtai. Types 1 and 2 go through the outer
	 * branch; types 3 and 4 always send. In every response, types 1, 2 and 4 replace the list and
	 * adapter, while 3 appends. E.g. total 45 with per_page 30: page 1 brings 30 rows, load-more
	 * asks page 2 and appends 15, the size reaches 45 and completeAllLoad stops further paging.
	 */
	private void QueryYongHuDongTai(){
		// Flash types 1 and 2 only load when nothing has been loaded yet
		if(flash_type_dongtai==1||flash_type_dongtai==2){
			if(dongtaiInfoVec==null||(dongtaiInfoVec!=null&&dongtaiInfoVec.size()<=0)){
				// The blocking dialog is shown only for the first load (type 1); a tab switch
				// (type 2) loads with no dialog.
				if(flash_type_dongtai==1&&dialog_load!=null){
					dialog_load.create().show();
				}
				VolleyClient.request(new YongHuDongTaiRequest(token,user_id,page_dongtai,per_page,
						new Response.Listener<BaseResponse<DongTaiInfo_1>>() {
					@Override
					public void onResponse(BaseResponse<DongTaiInfo_1> response) {
						if(dialog_load!=null){
							dialog_load.DialogStop();
						}
						// Tabs are re-enabled in both callbacks so a finished request never leaves
						// them locked.
						layout_tadedongtai.setClickable(true);
						layout_tadejingcai.setClickable(true);
						layout_tadejingcai_gunqiu.setClickable(true);
						mIsRefreshing_dongtai = false;
						// Stops the pull-to-refresh spinner whether or not a refresh started this
						// request.
						mSwipeRefreshWidget_dongtai.setRefreshing(false);
						zhuanjiatuan = response.model.zhuanjiatuan;
						total_dongtai = response.model.total;
						Vector<DongTaiInfo> dongtaiInfoVec_load = response.model.dongtaiInfoVec;
						// flash_type_dongtai is read here, when the response arrives, not when the
						// request was sent, so a later change of the field alters how this
						// response is applied.
						if(flash_type_dongtai==1||flash_type_dongtai==2||flash_type_dongtai==4){
							dongtaiInfoVec = dongtaiInfoVec_load;
							if (dongtaiInfoVec != null && dongtaiInfoVec.size() > 0) {
								mSwipeRefreshWidget_dongtai.setVisibility(View.VISIBLE);
								layout_noinfo_dongtai.setVisibility(View.GONE);
								initDongTaiVec();
								myAdapter_dongtai = new DongTaiAdapter();
								listview_dongtai.setAdapter(myAdapter_dongtai);
							}else{
								mSwipeRefreshWidget_dongtai.setVisibility(View.GONE);
								layout_noinfo_dongtai.setVisibility(View.VISIBLE);
							}
						}else{
							// Appending wraps each new post directly instead of calling
							// initDongTaiVec, so the expert-group row at index 0 is not inserted
							// twice.
							for(int k=0;k<dongtaiInfoVec_load.size();k++){
								dongtaiInfoVec.add(dongtaiInfoVec_load.get(k));
								DongTaiInfo_1 model = new DongTaiInfo_1();
								model.type = "dongtai";
								model.dongtaiInfo = dongtaiInfoVec_load.get(k);
								dongtaiVec_show.add(model);
							}
							// completeLoad ends this load-more; completeAllLoad is then called
							// only when every post reported by the server has arrived.
							listview_dongtai.completeLoad();
		                 	if(dongtaiInfoVec.size()>=total_dongtai){
		                 		listview_dongtai.completeAllLoad("");
		                 	}
		                 	myAdapter_dongtai.notifyDataSetChanged();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if(dialog_load!=null){
							dialog_load.DialogStop();
						}
						layout_tadedongtai.setClickable(true);
						layout_tadejingcai.setClickable(true);
						layout_tadejingcai_gunqiu.setClickable(true);
						mIsRefreshing_dongtai = false;
						mSwipeRefreshWidget_dongtai.setRefreshing(false);
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
					}
				}));
			}
		}else{
			// Load-more (3) and refresh (4) skip the emptiness check so they always reach the
			// server.
			VolleyClient.request(new YongHuDongTaiRequest(token,user_id,page_dongtai,per_page,
					new Response.Listener<BaseResponse<DongTaiInfo_1>>() {
				@Override
				public void onResponse(BaseResponse<DongTaiInfo_1> response) {
					if(dialog_load!=null){
						dialog_load.DialogStop();
					}
					layout_tadedongtai.setClickable(true);
					layout_tadejingcai.setClickable(true);
					layout_tadejingcai_gunqiu.setClickable(true);
					mIsRefreshing_dongtai = false;
					mSwipeRefreshWidget_dongtai.setRefreshing(false);
					zhuanjiatuan = response.model.zhuanjiatuan;
					total_dongtai = response.model.total;
					Vector<DongTaiInfo> dongtaiInfoVec_load = response.model.dongtaiInfoVec;
					if(flash_type_dongtai==1||flash_type_dongtai==2||flash_type_dongtai==4){
						dongtaiInfoVec = dongtaiInfoVec_load;
						if (dongtaiInfoVec != null && dongtaiInfoVec.size() > 0) {
							mSwipeRefreshWidget_dongtai.setVisibility(View.VISIBLE);
							layout_noinfo_dongtai.setVisibility(View.GONE);
							initDongTaiVec();
							myAdapter_dongtai = new DongTaiAdapter();
							listview_dongtai.setAdapter(myAdapter_dongtai);
						}else{
							mSwipeRefreshWidget_dongtai.setVisibility(View.GONE);
							layout_noinfo_dongtai.setVisibility(View.VISIBLE);
						}
					}else{
						for(int k=0;k<dongtaiInfoVec_load.size();k++){
							dongtaiInfoVec.add(dongtaiInfoVec_load.get(k));
							DongTaiInfo_1 model = new DongTaiInfo_1();
							model.type = "dongtai";
							model.dongtaiInfo = dongtaiInfoVec_load.get(k);
							dongtaiVec_show.add(model);
						}
						listview_dongtai.completeLoad();
	                 	if(dongtaiInfoVec.size()>=total_dongtai){
	                 		listview_dongtai.completeAllLoad("");
	                 	}
	                 	myAdapter_dongtai.notifyDataSetChanged();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					if(dialog_load!=null){
						dialog_load.DialogStop();
					}
					layout_tadedongtai.setClickable(true);
					layout_tadejingcai.setClickable(true);
					layout_tadejingcai_gunqiu.setClickable(true);
					mIsRefreshing_dongtai = false;
					mSwipeRefreshWidget_dongtai.setRefreshing(false);
					// A failed load-more rolls the page back, so the next onUpLoad increments to
					// the same page again: page 2 fails, the counter returns to 1, and the retry
					// asks for 2.
					if(flash_type_dongtai==3){
						page_dongtai--;
						listview_dongtai.completeLoad();
					}
					ResultError resultError = (ResultError) error;
					ResultPacket resultPacket = resultError.result;
					Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
				}
			}));
		}
	}



    /**
     * Paging state for the jingcai tab, used the same way as page_dongtai, flash_type_dongtai and
     * mIsRefreshing_dongtai.
     */
    private int page_jingcai = 1;
    private int flash_type_jingcai = 1;
    private boolean mIsRefreshing_jingcai = false;


    /**
     * Paging state for the in-play jingcai tab; kept separate so each tab keeps its own page and
     * mode.
     */
    private int page_jingcai_gunqiu = 1;
    private int flash_type_jingcai_gunqiu = 1;
    private boolean mIsRefreshing_jingcai_gunqiu = false;





    /**
     * Loads jingcai entries (last request argument 0). Load-more and refresh take the first branch
     * and always send; types 1 and 2 send only when nothing is loaded. userInfo must be set, since
     * its name, photo and is_vip go into the request. The response model is a Pair of (entries,
     * total).
     */
    private void QueryJingCai()
    {
        if (flash_type_jingcai != 1 && flash_type_jingcai != 2)
        {
            VolleyClient.request(new MyJingCaiRequest(token, page_jingcai, per_page, user_id, userInfo.username, userInfo.photo, userInfo.is_vip, 0,
                    new Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>>()
                    {
                        @Override
                        public void onResponse(BaseResponse<Pair<Vector<JingCaiInfo>, Integer>> response)
                        {
                            //关闭对话框
                            if (dialog_load != null)
                            {
                                dialog_load.DialogStop();
                            }
                            layout_tadedongtai.setClickable(true);
                            layout_tadejingcai.setClickable(true);
                            layout_tadejingcai_gunqiu.setClickable(true);
                            mIsRefreshing_jingcai = false;
                            mSwipeRefreshWidget_jingcai.setRefreshing(false);
                            // second is the server total and first the page of entries.
                            total_jingcai = response.model.second;
                            Vector<JingCaiInfo> jingcaiList = response.model.first;

                            // Replace modes rebuild the display list and attach a new adapter; an
                            // empty result swaps in the empty placeholder.
                            if (flash_type_jingcai == 1 || flash_type_jingcai == 2 || flash_type_jingcai == 4)
                            {
                                jingcaiInfoVec = jingcaiList;
                                if (jingcaiInfoVec != null && jingcaiInfoVec.size() > 0)
                                {
                                    mSwipeRefreshWidget_jingcai.setVisibility(View.VISIBLE);
                                    layout_noinfo_jingcai.setVisibility(View.GONE);
                                    jingcaiInfoVec_show = initData(MarketUtils.SortJingCaiVec(jingcaiInfoVec));
                                    myAdapter_jingcai = new JingCaiAdapter();
                                    listview_jingcai.setAdapter(myAdapter_jingcai);
                                } else
                                {
                                    mSwipeRefreshWidget_jingcai.setVisibility(View.GONE);
                                    layout_noinfo_jingcai.setVisibility(View.VISIBLE);
                                }
                            } else
                            {
                                // Load-more appends to the raw list and then re-sorts and regroups
                                // the whole list, so entries for a race split across pages end up
                                // adjacent: race 7 on page 1 and again on page 2 becomes two
                                // adjacent rows, only the first tagged.
                                for (int i = 0; i < jingcaiList.size(); i++)
                                {
                                    jingcaiInfoVec.add(jingcaiList.get(i));
                                }
                                listview_jingcai.completeLoad();
                                if (jingcaiInfoVec.size() >= total_jingcai)
                                {
                                    listview_jingcai.completeAllLoad("");
                                }
                                jingcaiInfoVec_show = initData(MarketUtils.SortJingCaiVec(jingcaiInfoVec));
                                myAdapter_jingcai.notifyDataSetChanged();
                            }
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            if (dialog_load != null)
                            {
                                dialog_load.DialogStop();
                            }
                            layout_tadedongtai.setClickable(true);
                            layout_tadejingcai.setClickable(true);
                            layout_tadejingcai_gunqiu.setClickable(true);
                            mIsRefreshing_jingcai = false;
                            mSwipeRefreshWidget_jingcai.setRefreshing(false);
                            // As with dongtai, a failed load-more rolls page_jingcai back so a
                            // retry asks for the same page.
                            if (flash_type_jingcai == 3)
                            {
                                page_jingcai--;
                                listview_jingcai.completeLoad();
                            }
                            // The error is cast straight to ResultError, and its packet
                            // description is mapped to a user-facing message. Only the error
                            // message is shown. The rows are left untouched.
                            ResultError resultError = (ResultError) error;
                            ResultPacket resultPacket = resultError.result;
                            Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                        }
                    }));
        } else
        {
            // A tab switch back to an already loaded jingcai tab sends nothing and just shows the
            // existing rows.
            if (jingcaiInfoVec == null || jingcaiInfoVec.size() <= 0)
            {
                // Only the first load shows the blocking dialog.
                if (flash_type_jingcai == 1)
                {
                    if (dialog_load != null)
                    {
                        dialog_load.create().show();
                    }
                }

                VolleyClient.request(new MyJingCaiRequest(token, page_jingcai, per_page, user_id, userInfo.username, userInfo.photo, userInfo.is_vip, 0,
                        new Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>>()
                        {
                            @Override
                            public void onResponse(BaseResponse<Pair<Vector<JingCaiInfo>, Integer>> response)
                            {
                                //关闭对话框
                                if (dialog_load != null)
                                {
                                    dialog_load.DialogStop();
                                }
                                layout_tadedongtai.setClickable(true);
                                layout_tadejingcai.setClickable(true);
                                layout_tadejingcai_gunqiu.setClickable(true);

                                mIsRefreshing_jingcai = false;
                                mSwipeRefreshWidget_jingcai.setRefreshing(false);
                                total_jingcai = response.model.second;
                                Vector<JingCaiInfo> jingcaiList = response.model.first;
                                if (flash_type_jingcai == 1 || flash_type_jingcai == 2 || flash_type_jingcai == 4)
                                {
                                    jingcaiInfoVec = jingcaiList;
                                    if (jingcaiInfoVec != null && jingcaiInfoVec.size() > 0)
                                    {
                                        mSwipeRefreshWidget_jingcai.setVisibility(View.VISIBLE);
                                        layout_noinfo_jingcai.setVisibility(View.GONE);
                                        jingcaiInfoVec_show = initData(MarketUtils.SortJingCaiVec(jingcaiInfoVec));
                                        myAdapter_jingcai = new JingCaiAdapter();
                                        listview_jingcai.setAdapter(myAdapter_jingcai);
                                    } else
                                    {
                                        mSwipeRefreshWidget_jingcai.setVisibility(View.GONE);
                                        layout_noinfo_jingcai.setVisibility(View.VISIBLE);
                                    }
                                } else
                                {

                                    for (int i = 0; i < jingcaiList.size(); i++)
                                    {
                                        jingcaiInfoVec.add(jingcaiList.get(i));
                                    }
                                    listview_jingcai.completeLoad();
                                    if (jingcaiInfoVec.size() >= total_jingcai)
                                    {
                                        listview_jingcai.completeAllLoad("");
                                    }
                                    jingcaiInfoVec_show = initData(MarketUtils.SortJingCaiVec(jingcaiInfoVec));
                                    myAdapter_jingcai.notifyDataSetChanged();
                                }
                            }
                        },
                        new Response.ErrorListener()
                        {
                            @Override
                            public void onErrorResponse(VolleyError error)
                            {
                                if (dialog_load != null)
                                {
                                    dialog_load.DialogStop();
                                }
                                layout_tadedongtai.setClickable(true);
                                layout_tadejingcai.setClickable(true);
                                layout_tadejingcai_gunqiu.setClickable(true);
                                mIsRefreshing_jingcai = false;
                                mSwipeRefreshWidget_jingcai.setRefreshing(false);
                                // This branch never advanced the page, so its failure path has no
                                // page to roll back.
                                ResultError resultError = (ResultError) error;
                                ResultPacket resultPacket = resultError.result;
                                Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                            }
                        }));
            }
        }
    }


    /**
     * Same flow as QueryJingCai for the in-play tab: the request ends with 1, results go to
     * jingcaiInfoVec_gunqiu, and display grouping uses initData_gunqiu.
     */
    private void QueryJingCai_gunqiu()
    {
        if (flash_type_jingcai_gunqiu != 1 && flash_type_jingcai_gunqiu != 2)
        {
            VolleyClient.request(new MyJingCaiRequest(token, page_jingcai_gunqiu, per_page, user_id, userInfo.username, userInfo.photo, userInfo.is_vip, 1,
                    new Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>>() {
                        @Override
                        public void onResponse(BaseResponse<Pair<Vector<JingCaiInfo>, Integer>> response) {
                            //关闭对话框
                            if (dialog_load != null) {
                                dialog_load.DialogStop();
                            }
                            layout_tadedongtai.setClickable(true);
                            layout_tadejingcai.setClickable(true);
                            layout_tadejingcai_gunqiu.setClickable(true);
                            mIsRefreshing_jingcai_gunqiu = false;
                            mSwipeRefreshWidget_jingcai_gunqiu.setRefreshing(false);
                            total_jingcai_gunqiu = response.model.second;
                            Vector<JingCaiInfo> jingcaiListGunqiu = response.model.first;

                            if (flash_type_jingcai_gunqiu == 1 || flash_type_jingcai_gunqiu == 2 || flash_type_jingcai_gunqiu == 4) {
                                jingcaiInfoVec_gunqiu = jingcaiListGunqiu;
                                if (jingcaiInfoVec_gunqiu != null && jingcaiInfoVec_gunqiu.size() > 0) {
                                    mSwipeRefreshWidget_jingcai_gunqiu.setVisibility(View.VISIBLE);
                                    layout_noinfo_jingcai_gunqiu.setVisibility(View.GONE);
                                    jingcaiInfoVec_gunqiu_show = initData_gunqiu(MarketUtils.SortJingCaiVec(jingcaiInfoVec_gunqiu));
                                    myAdapter_jingcai_gunqiu = new JingCaiGunQiuAdapter();
                                    listview_jingcai_gunqiu.setAdapter(myAdapter_jingcai_gunqiu);
                                } else {
                                    mSwipeRefreshWidget_jingcai_gunqiu.setVisibility(View.GONE);
                                    layout_noinfo_jingcai_gunqiu.setVisibility(View.VISIBLE);
                                }
                            } else {
                                for (int i = 0; i < jingcaiListGunqiu.size(); i++) {
                                    jingcaiInfoVec_gunqiu.add(jingcaiListGunqiu.get(i));
                                }
                                listview_jingcai_gunqiu.completeLoad();
                                // The paging stop compares the raw in-play list with
                                // total_jingcai_gunqiu.
                                if (jingcaiInfoVec_gunqiu.size() >= total_jingcai_gunqiu) {
                                    listview_jingcai_gunqiu.completeAllLoad("");
                                }
                                jingcaiInfoVec_gunqiu_show = initData_gunqiu(MarketUtils.SortJingCaiVec(jingcaiInfoVec_gunqiu));
                                myAdapter_jingcai_gunqiu.notifyDataSetChanged();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (dialog_load != null) {
                                dialog_load.DialogStop();
                            }
                            layout_tadedongtai.setClickable(true);
                            layout_tadejingcai.setClickable(true);
                            layout_tadejingcai_gunqiu.setClickable(true);
                            mIsRefreshing_jingcai_gunqiu = false;
                            mSwipeRefreshWidget_jingcai_gunqiu.setRefreshing(false);
                            // A failed load-more rolls page_jingcai_gunqiu back so the retry
                            // repeats that page.
                            if (flash_type_jingcai_gunqiu == 3) {
                                page_jingcai_gunqiu--;
                                listview_jingcai_gunqiu.completeLoad();
                            }
                            ResultError resultError = (ResultError) error;
                            ResultPacket resultPacket = resultError.result;
                            Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                        }
                    }));
        } else
        {
            // Switching back to an in-play tab that already has rows sends no request.
            if (jingcaiInfoVec_gunqiu == null || jingcaiInfoVec_gunqiu.size() <= 0)
            {
                if (flash_type_jingcai_gunqiu == 1)
                {
                    if (dialog_load != null)
                    {
                        dialog_load.create().show();
                    }
                }

                VolleyClient.request(new MyJingCaiRequest(token, page_jingcai_gunqiu, per_page, user_id, userInfo.username, userInfo.photo, userInfo.is_vip, 1,
                        new Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>>()
                        {
                            @Override
                            public void onResponse(BaseResponse<Pair<Vector<JingCaiInfo>, Integer>> response)
                            {
                                //关闭对话框
                                if (dialog_load != null)
                                {
                                    dialog_load.DialogStop();
                                }
                                layout_tadedongtai.setClickable(true);
                                layout_tadejingcai.setClickable(true);
                                layout_tadejingcai_gunqiu.setClickable(true);

                                mIsRefreshing_jingcai_gunqiu = false;
                                mSwipeRefreshWidget_jingcai_gunqiu.setRefreshing(false);
                                total_jingcai_gunqiu = response.model.second;
                                Vector<JingCaiInfo> jingcaiListGunqiu = response.model.first;
                                if (flash_type_jingcai_gunqiu == 1 || flash_type_jingcai_gunqiu == 2 || flash_type_jingcai_gunqiu == 4)
                                {
                                    jingcaiInfoVec_gunqiu = jingcaiListGunqiu;
                                    if (jingcaiInfoVec_gunqiu != null && jingcaiInfoVec_gunqiu.size() > 0)
                                    {
                                        mSwipeRefreshWidget_jingcai_gunqiu.setVisibility(View.VISIBLE);
                                        layout_noinfo_jingcai_gunqiu.setVisibility(View.GONE);
                                        jingcaiInfoVec_gunqiu_show = initData_gunqiu(MarketUtils.SortJingCaiVec(jingcaiInfoVec_gunqiu));
                                        myAdapter_jingcai_gunqiu = new JingCaiGunQiuAdapter();
                                        listview_jingcai_gunqiu.setAdapter(myAdapter_jingcai_gunqiu);
                                    } else
                                    {
                                        mSwipeRefreshWidget_jingcai_gunqiu.setVisibility(View.GONE);
                                        layout_noinfo_jingcai_gunqiu.setVisibility(View.VISIBLE);
                                    }
                                } else
                                {

                                    for (int i = 0; i < jingcaiListGunqiu.size(); i++)
                                    {
                                        jingcaiInfoVec_gunqiu.add(jingcaiListGunqiu.get(i));
                                    }
                                    listview_jingcai_gunqiu.completeLoad();
                                    if (jingcaiInfoVec_gunqiu.size() >= total_jingcai_gunqiu)
                                    {
                                        listview_jingcai_gunqiu.completeAllLoad("");
                                    }
                                    jingcaiInfoVec_gunqiu_show = initData_gunqiu(MarketUtils.SortJingCaiVec(jingcaiInfoVec_gunqiu));
                                    myAdapter_jingcai_gunqiu.notifyDataSetChanged();
                                }
                            }
                        },
                        new Response.ErrorListener()
                        {
                            @Override
                            public void onErrorResponse(VolleyError error)
                            {
                                if (dialog_load != null)
                                {
                                    dialog_load.DialogStop();
                                }
                                layout_tadedongtai.setClickable(true);
                                layout_tadejingcai.setClickable(true);
                                layout_tadejingcai_gunqiu.setClickable(true);
                                mIsRefreshing_jingcai_gunqiu = false;
                                mSwipeRefreshWidget_jingcai_gunqiu.setRefreshing(false);
                                ResultError resultError = (ResultError) error;
                                ResultPacket resultPacket = resultError.result;
                                Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                            }
                        }));
            }
        }
    }
	/**
	 * Reassigned from sp.edit() before each write in the purchase paths.
	 */
	private SharedPreferences.Editor editor;
	
	/**
	 * Coin balances returned by purchases; they are mirrored into the preferences as floats under
	 * chongzhi_qiubi and shouru_qiubi.
	 */
	private double shouru_qiubi;
	private double chongzhi_qiubi;
	
	private LinearLayout layout_top_left;
	private LinearLayout layout_top_right;
	/**
	 * Cache of built race and jingcai sub-views keyed by post id, so rebinding a recycled row
	 * reuses the view instead of drawing it again. Entries are removed when their post changes
	 * (purchase, favourite) so the next bind redraws them, and onRefresh replaces the whole map.
	 */
	private HashMap<Integer, View> dongtaiHashMap = new HashMap<Integer, View>();
	
	/**
	 * Subscribes to the shown user; on success sets is_subscribed to 1 and redraws the header so
	 * the button image changes.
	 */
	private void UserSubscribe() {
		if (dialog_load_2 != null)
			dialog_load_2.create().show();
		VolleyClient.request(new UserSubscribeRequest(token,user_id,new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if (dialog_load_2 != null)
					dialog_load_2.DialogStop();
				Toast.makeText(Activity_YongHuZhuYe.this, "订阅成功",
						Toast.LENGTH_SHORT).show();
				userInfo.is_subscribed = 1;
				setView();
			}
		}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	if (dialog_load_2 != null)
					dialog_load_2.DialogStop();
            	ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
						Toast.LENGTH_SHORT).show();
			}
		}));
	}
	/**
	 * Cancels the subscription; on success is_subscribed becomes 0 and the header is redrawn.
	 */
	private void UserUnSubscribe() {
		if (dialog_load_2 != null)
			dialog_load_2.create().show();
		VolleyClient.request(new UserUnSubscribeRequest(token,user_id,new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if (dialog_load_2 != null)
					dialog_load_2.DialogStop();
				Toast.makeText(Activity_YongHuZhuYe.this, "取消订阅",
						Toast.LENGTH_SHORT).show();
				userInfo.is_subscribed = 0;
				setView();
			}
		}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	if (dialog_load_2 != null)
					dialog_load_2.DialogStop();
            	ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
    			Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
						Toast.LENGTH_SHORT).show();
            }
		}));
	}

	/**
	 * Buys the next period of the expert group (zhuanjiatuan_next.id). On success it marks that
	 * period bought, which hides the reserve row on the next bind, saves both coin balances and
	 * refreshes the feed. A result code "100" opens the top-up flow; any other failure only
	 * toasts.
	 */
	private void BuyZhuanJiaTuan_Qi() {
		if(dialog_load != null)dialog_load.create().show();
		VolleyClient.request(new TuanBuyQiRequest(token,zhuanjiatuan.zhuanjiatuan_next.id,new Response.Listener<BaseResponse<QiuBiModel>>() {
			@Override
			public void onResponse(BaseResponse<QiuBiModel> response) {
				// Marked before notifyDataSetChanged below, since the group row reads is_bought
				// during binding.
				zhuanjiatuan.zhuanjiatuan_next.is_bought=1;
				shouru_qiubi = response.model.shouru_qiubi;
				chongzhi_qiubi = response.model.chongzhi_qiubi;
				
				if(dialog_load != null)dialog_load.DialogStop();
				editor = sp.edit();
				editor.putFloat("chongzhi_qiubi", (float)chongzhi_qiubi);
				editor.putFloat("shouru_qiubi", (float)shouru_qiubi);
	            editor.commit();
	            
				Toast.makeText(Activity_YongHuZhuYe.this, "预定成功",
						Toast.LENGTH_SHORT).show();
				myAdapter_dongtai.notifyDataSetChanged();
			}
		}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	if(dialog_load != null)dialog_load.DialogStop();
            	ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                // The top-up flow chains three dialogs: confirm, enter an amount in
                // Dialog_BuyCoin, then pick a payment type, which calls BuyCoin.
                if (resultPacket.getResultCode().equals("100")) {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(
							Activity_YongHuZhuYe.this);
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
									final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(
											Activity_YongHuZhuYe.this,0);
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
												public void onClick(
														DialogInterface dialog_buy,
														int which) {
													String temp = builder_buycoin.et_coin
															.getEditableText()
															.toString().trim();
													// An empty amount only toasts and leaves the amount
													// dialog open.
													if (temp.equals("")) {
														Toast.makeText(
																Activity_YongHuZhuYe.this,
																"球币数量不能为空",
																Toast.LENGTH_SHORT).show();
													} else {
														final int tempNum = Integer
																.parseInt(temp);
														// Amounts below 20 are rejected with a toast: 15 is
														// refused and 20 proceeds to the payment-type
														// dialog.
														if (tempNum < 20) {
															Toast.makeText(
																	Activity_YongHuZhuYe.this,
																	"最少购买20球币",
																	Toast.LENGTH_SHORT).show();
														}else {
															final Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_YongHuZhuYe.this);
															builder_pay.setCannel(true);
															builder_pay
																.setAlipayButton(new android.content.DialogInterface.OnClickListener() {
																	public void onClick(
																			DialogInterface dialog,
																			int which) {
																		// solution_pay is set before BuyCoin because
																		// BuyCoin's response reads this field to choose the
																		// payment SDK.
																		solution_pay = "alipay";
																		BuyCoin(tempNum,solution_pay);
																		dialog.dismiss();
																	}
																});
															builder_pay
																.setWechatpayButton(new android.content.DialogInterface.OnClickListener() {
																	public void onClick(
																			DialogInterface dialog,
																			int which) {
																		solution_pay = "wechatpay";
																		BuyCoin(tempNum,solution_pay);
																		dialog.dismiss();
																	}
																});
															builder_pay.create().show();
															// The amount dialog is closed only once a valid
															// amount has moved on to the payment choice.
															dialog_buy.dismiss();
														}
													}
												}
											});
									builder_buycoin.create().show();
									dialog.dismiss();
								}
							});
					builder.create().show();
				}else {
					Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
							Toast.LENGTH_SHORT).show();
				}
            }
		}));
	}
	
	/**
	 * Payment method last picked, "alipay" or "wechatpay"; BuyCoin's response reads it after the
	 * order is created.
	 */
	private String solution_pay = "";

	/**
	 * Alipay order string from the last alipay BuyCoin response, passed to MyPay.Pay.
	 */
	private String orderString = "";
	/**
	 * WeChat payment data from the last wechatpay BuyCoin response, passed to WeChatPay.Pay.
	 */
	private PayInfo payInfo;

	/**
	 * 购买竞猜：成功后保存球币余额，该竞猜标为可查看，打开竞猜详情
	 */
	private void BuyJingCai(final JingCaiInfo model) {
		if (dialog_load != null) dialog_load.create().show();
		VolleyClient.request(new BuyJingCaiRequest(token, model.id, new Response.Listener<BaseResponse<QiuBiModel>>() {
			@Override
			public void onResponse(BaseResponse<QiuBiModel> response) {
				if (dialog_load != null) dialog_load.DialogStop();
				SaveQiuBi(response.model);
				// Changing the model in place unlocks the entry in whichever list holds it; both
				// jingcai adapters are notified because the same entry may appear in either.
				model.can_view_jingcai = 1;
				if (myAdapter_jingcai != null) myAdapter_jingcai.notifyDataSetChanged();
				if (myAdapter_jingcai_gunqiu != null) myAdapter_jingcai_gunqiu.notifyDataSetChanged();

				Intent intent = new Intent();
				intent.setClass(Activity_YongHuZhuYe.this, Activity_JingCaiDetail.class);
				// choise_name picks which name set goes to the detail screen: 1 the standard or
				// _st names, 2 the plain names, 3 the _sb names; any other value sends no names.
				if (sp.getInt("choise_name", 1) == 1) {
					intent.putExtra("leagueName", model.leagueName_standard);
					intent.putExtra("hostName", model.hostName_st);
					intent.putExtra("guestName", model.guestName_st);
				} else if (sp.getInt("choise_name", 1) == 2) {
					intent.putExtra("leagueName", model.leagueName);
					intent.putExtra("hostName", model.hostName);
					intent.putExtra("guestName", model.guestName);
				} else if (sp.getInt("choise_name", 1) == 3) {
					intent.putExtra("leagueName", model.leagueName_sb);
					intent.putExtra("hostName", model.hostName_sb);
					intent.putExtra("guestName", model.guestName_sb);
				}
				// Keeps the first 16 characters of raceTime, the date and minute part, so the
				// string must be at least that long.
				intent.putExtra("racetime", model.raceTime.substring(0, 16));
				intent.putExtra("from", "canturn");
				Bundle bundle = new Bundle();
				bundle.putSerializable("jingcaiInfo", model);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}, buyJingCaiErrorListener));
	}

	/**
	 * 购买动态中的竞猜：成功后保存球币余额，该动态的竞猜标为可查看，打开竞猜详情
	 */
	private void BuyJingCai(final DongTaiInfo model) {
		if (dialog_load != null) dialog_load.create().show();
		VolleyClient.request(new BuyJingCaiRequest(token, model.jingcaiInfo.id, new Response.Listener<BaseResponse<QiuBiModel>>() {
			@Override
			public void onResponse(BaseResponse<QiuBiModel> response) {
				if (dialog_load != null) dialog_load.DialogStop();
				SaveQiuBi(response.model);
				// The same unlock as the list version, but on the jingcaiInfo inside the post.
				model.jingcaiInfo.can_view_jingcai = 1;
				// The cached jingcai view for this post was drawn locked, so it is evicted and the
				// next bind draws it again.
				dongtaiHashMap.remove(model.id);
				myAdapter_dongtai.notifyDataSetChanged();

				Intent intent = new Intent();
				intent.setClass(Activity_YongHuZhuYe.this, Activity_JingCaiDetail.class);
				if (sp.getInt("choise_name", 1) == 1) {
					// For posts the names come from diaryInfo's league and team objects rather
					// than from the jingcai entry.
					intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.standard_name);
					intent.putExtra("hostName", model.diaryInfo.hostTeam.st_name);
					intent.putExtra("guestName", model.diaryInfo.guestTeam.st_name);
				} else if (sp.getInt("choise_name", 1) == 2) {
					intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
					intent.putExtra("hostName", model.diaryInfo.hostTeam.name);
					intent.putExtra("guestName", model.diaryInfo.guestTeam.name);
				} else if (sp.getInt("choise_name", 1) == 3) {
					intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.sb_name);
					intent.putExtra("hostName", model.diaryInfo.hostTeam.sb_name);
					intent.putExtra("guestName", model.diaryInfo.guestTeam.sb_name);
				}
				intent.putExtra("racetime", model.jingcaiInfo.raceTime.substring(0, 16));
				intent.putExtra("from", "canturn");
				Bundle bundle = new Bundle();
				bundle.putSerializable("jingcaiInfo", model.jingcaiInfo);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}, buyJingCaiErrorListener));
	}

	/**
	 * Records both balances in fields and preferences; SharedPreferences has no double type, so
	 * the values are stored as floats.
	 */
	private void SaveQiuBi(QiuBiModel qiubi) {
		chongzhi_qiubi = qiubi.chongzhi_qiubi;
		shouru_qiubi = qiubi.shouru_qiubi;
		editor = sp.edit();
		editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
		editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
		editor.commit();
	}

	/**
	 * 球币不足（"100"）时：确认充值，输入球币数量（至少20），选择支付方式后下单；其他错误只提示
	 */
	private Response.ErrorListener buyJingCaiErrorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			if (dialog_load != null) dialog_load.DialogStop();
			ResultPacket resultPacket = ((ResultError) error).result;
			// Only result code "100" leads into the top-up dialogs; every other error shows its
			// message and stops.
			if (!resultPacket.getResultCode().equals("100")) {
				Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
				return;
			}
			Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuZhuYe.this);
			builder.setCannel(true);
			builder.setMessage("球币不足，立即充值");
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_YongHuZhuYe.this, 0);
					builder_buycoin.setCannel(true);
					builder_buycoin.setNegativeButton(new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog_buy, int which) {
							dialog_buy.dismiss();
						}
					});
					builder_buycoin.setPositiveButton(new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog_buy, int which) {
							String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
							if (temp.equals("")) {
								Toast.makeText(Activity_YongHuZhuYe.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
							} else if (Integer.parseInt(temp) < 20) {
								Toast.makeText(Activity_YongHuZhuYe.this, "最少购买20球币", Toast.LENGTH_SHORT).show();
							} else {
								final int tempNum = Integer.parseInt(temp);
								Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_YongHuZhuYe.this);
								builder_pay.setCannel(true);
								builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										solution_pay = "alipay";
										BuyCoin(tempNum, solution_pay);
										dialog.dismiss();
									}
								});
								builder_pay.setWechatpayButton(new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										solution_pay = "wechatpay";
										BuyCoin(tempNum, solution_pay);
										dialog.dismiss();
									}
								});
								builder_pay.create().show();
								dialog_buy.dismiss();
							}
						}
					});
					builder_buycoin.create().show();
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	};

	/**
	 * 购买球币：下单后按所选方式（solution_pay）发起支付宝或微信支付
	 */
	private void BuyCoin(int coinCount, final String solution) {
		if (dialog_load != null) dialog_load.create().show();
		VolleyClient.request(new BuyCoinRequest(token, coinCount, solution, new Response.Listener<BaseResponse<BuyCoinModel>>() {
			@Override
			public void onResponse(BaseResponse<BuyCoinModel> response) {
				if (dialog_load != null) dialog_load.DialogStop();
				// The solution parameter decides which response field is kept; every caller shown
				// passes the same value it just stored in solution_pay.
				if (solution.equals("alipay")) {
					orderString = response.model.orderString;
				} else {
					payInfo = response.model.payInfo;
				}
				// The SDK choice reads the field, so a solution_pay other than these two launches
				// nothing.
				if (solution_pay.equals("alipay")) {
					MyPay mypay = new MyPay(Activity_YongHuZhuYe.this, Activity_YongHuZhuYe.this);
					mypay.Pay(orderString);
				} else if (solution_pay.equals("wechatpay")) {
					WeChatPay wechatPay = new WeChatPay(Activity_YongHuZhuYe.this);
					wechatPay.Pay(payInfo);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (dialog_load != null) dialog_load.DialogStop();
				ResultPacket resultPacket = ((ResultError) error).result;
				Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}

	/**
	 * 关注比赛：动态里同步的这场比赛标为已关注
	 */
	private void Fav(final int raceid) {
		VolleyClient.request(new FavRequest(token, raceid, new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				// Applies the new favourite state to every loaded post that shows this race.
				SetFaved(raceid, 1);
			}
		}, favErrorListener));
	}

	/**
	 * 取消关注比赛
	 */
	private void UnFav(final int raceid) {
		VolleyClient.request(new UnFavRequest(token, raceid, new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				SetFaved(raceid, 0);
			}
		}, favErrorListener));
	}

	/**
	 * Walks every loaded post and updates both the race a post is about (diaryInfo) and the race
	 * it links (diaryInfo_tongbu_race), so one race shown by several posts changes everywhere:
	 * raceid 42 in posts 5 and 8 updates both and evicts both cached views. dongtaiInfoVec and
	 * myAdapter_dongtai must already exist.
	 */
	private void SetFaved(int raceid, int is_faved) {
		for (int i = 0; i < dongtaiInfoVec.size(); i++) {
			DongTaiInfo model = dongtaiInfoVec.get(i);
			if (model.diaryInfo != null && model.diaryInfo.id == raceid) {
				model.diaryInfo.is_faved = is_faved;
				dongtaiHashMap.remove(model.id);
			}
			if (model.diaryInfo_tongbu_race != null && model.diaryInfo_tongbu_race.id == raceid) {
				model.diaryInfo_tongbu_race.is_faved = is_faved;
				dongtaiHashMap.remove(model.id);
			}
		}
		myAdapter_dongtai.notifyDataSetChanged();
	}

	/**
	 * Shared by Fav and UnFav; neither shows a loading dialog, so there is nothing to stop, and on
	 * failure the local state is left as it was.
	 */
	private Response.ErrorListener favErrorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			ResultPacket resultPacket = ((ResultError) error).result;
			Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
		}
	};
	
	/**
	 * Reports a post by id and only toasts the outcome; the list is not changed.
	 */
	private void DongTai_Report(int dongtai_id) {
		if(dialog_load != null)dialog_load.create().show();
		VolleyClient.request(new DongTaiReportRequest(token,dongtai_id,new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if(dialog_load != null)dialog_load.DialogStop();
				Toast.makeText(Activity_YongHuZhuYe.this, "举报成功",
						Toast.LENGTH_SHORT).show();
			}
		}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	if(dialog_load != null)dialog_load.DialogStop();
            	ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
						Toast.LENGTH_SHORT).show();
			}
		}));
	}
	/**
	 * Blocks a post. On success it removes the first post with that id, lowers total_dongtai so
	 * paging still ends correctly (45 of 45 loaded becomes 44 of 44), rebuilds dongtaiVec_show and
	 * notifies the existing adapter.
	 */
	private void DongTai_Block(final int dongtai_id) {
		if(dialog_load != null)dialog_load.create().show();
		VolleyClient.request(new DongTaiBlockRequest(token,dongtai_id,new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if(dialog_load != null)dialog_load.DialogStop();
				Toast.makeText(Activity_YongHuZhuYe.this, "屏蔽成功",
						Toast.LENGTH_SHORT).show();
				
				/*动态*/
				if (dongtaiInfoVec == null || dongtaiInfoVec.size() <=0 ) {
					return;
				}
				
				for(int i=0;i<dongtaiInfoVec.size();i++){
					DongTaiInfo model = dongtaiInfoVec.get(i);
					
					if (model.id == dongtai_id) {
						dongtaiInfoVec.remove(model);
						total_dongtai--;
						break;
					}
				}
				// Rebuilding from the raw list also drops the expert-group row when the last post
				// was removed, since initDongTaiVec adds it only beside posts.
				initDongTaiVec();
				myAdapter_dongtai.notifyDataSetChanged();
			}
		}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	if(dialog_load != null)dialog_load.DialogStop();
            	ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_YongHuZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
						Toast.LENGTH_SHORT).show();
			}
		}));
	}

	/**
	 * One handler serves every header and tab view. Actions that act on another user first require
	 * a token and a different user id than the signed-in one.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_top_left:
			finish();
			break;
		case R.id.layout_top_right:
			// Private message needs a loaded profile, a token and a user other than oneself; it
			// opens Activity_Message with the user's id and name.
			if (userInfo != null) {
				if (token == null || token.equals("")) {
					Intent intent = new Intent();
					intent.setClass(Activity_YongHuZhuYe.this, Activity_Login.class);
					intent.putExtra("from", "Activity_YongHuZhuYe");
					startActivity(intent);
					return;
				}
				if (userInfo.userid == sp.getInt("user_id", 0)) {
					Toast.makeText(Activity_YongHuZhuYe.this, "不能给自己发私信", Toast.LENGTH_SHORT).show();
					return;
				}
				
				Intent intent = new Intent();
				intent.setClass(Activity_YongHuZhuYe.this, Activity_Message.class);
				intent.putExtra("user_id", userInfo.userid);
				intent.putExtra("user_name", userInfo.username);
				startActivity(intent);
			}
			break;
			
		case R.id.img_user_head:
			if (userInfo != null) {
				DongTaiInfo dongtaiInfo = new DongTaiInfo();
				Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
				PictureInfo pictureInfo = new PictureInfo();
				// The avatar URL has its "/200/" segment swapped for "/o/" and is wrapped as a
				// one-picture DongTaiInfo, because Activity_ShowPicture takes a model and a start
				// index.
				pictureInfo.picture_f = userInfo.photo.replace("/200/", "/o/");
				pictureVec.add(pictureInfo);
				
				dongtaiInfo.pictureVec = pictureVec;
				Intent intent = new Intent();
				intent.setClass(Activity_YongHuZhuYe.this, Activity_ShowPicture.class);
				intent.putExtra("index", 0);
				Bundle bundle = new Bundle();
				bundle.putSerializable("model", dongtaiInfo);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case R.id.img_sign_arrow:
			// Collapses to one line or expands fully, then setView_sign redraws the arrow for the
			// new state.
			if (sign_is_show_all == true) {
				sign_is_show_all = false;
				tv_sign.setSingleLine(true);
			}else {
				sign_is_show_all = true;
				tv_sign.setSingleLine(false);
			}
			setView_sign();
			break;
		// Opens the user's circle screen with type 2.
		case R.id.tv_user_followcount:
			if (userInfo != null) {
				Intent intent = new Intent();
				intent.setClass(Activity_YongHuZhuYe.this, Activity_YongHuQuanZi.class);
				intent.putExtra("userid", userInfo.userid);
				intent.putExtra("type", 2);
				startActivity(intent);
			}
			break;
		case R.id.img_dingyue:
			if (userInfo != null) {
				if (token == null || token.equals("")) {
					Intent intent = new Intent();
					intent.setClass(Activity_YongHuZhuYe.this, Activity_Login.class);
					intent.putExtra("from", "Activity_YongHuZhuYe");
					startActivity(intent);
					return;
				}
				if (userInfo.userid == sp.getInt("user_id", 0)) {
					Toast.makeText(Activity_YongHuZhuYe.this, "不能订阅自己", Toast.LENGTH_SHORT).show();
					return;
				}
				// Unsubscribing happens at once; subscribing first asks for confirmation.
				if (userInfo.is_subscribed == 1) {
					UserUnSubscribe();
				}else {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(
							Activity_YongHuZhuYe.this);
					builder.setCannel(true);
					builder.setMessage("接收该用户的新竞猜/新动态提醒");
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
									UserSubscribe();
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			}
			break;
		case R.id.img_guanzhu:
			if (userInfo != null) {
				if (token == null || token.equals("")) {
					Intent intent = new Intent();
					intent.setClass(Activity_YongHuZhuYe.this, Activity_Login.class);
					intent.putExtra("from", "Activity_YongHuZhuYe");
					startActivity(intent);
					return;
				}
				if (userInfo.userid == sp.getInt("user_id", 0)) {
					Toast.makeText(Activity_YongHuZhuYe.this, "不能关注自己", Toast.LENGTH_SHORT).show();
					return;
				}
				// is_followed values other than 0 or 1 do nothing.
				if (userInfo.is_followed == 1) {
					UnFollowUser(userInfo.userid);
				}else if (userInfo.is_followed == 0) {
					FollowUser(userInfo.userid);
				}
			}
			break;
		
		case R.id.layout_tadedongtai:
			// Tab switches keep the current page numbers and data; flash type 2 makes the query
			// send a request only when the tab's list is still empty.
			index = 1;
			setView_type();
			flash_type_dongtai = 2;
			QueryYongHuDongTai();
			break;
	
		case R.id.layout_tadejingcai:
			index = 2;
			setView_type();
			flash_type_jingcai = 2;
			QueryJingCai();
			break;
		case R.id.layout_tadejingcai_gunqiu:
			index = 3;
			setView_type();
			flash_type_jingcai_gunqiu = 2;
			QueryJingCai_gunqiu();
			break;
			

		default:
			break;
		}
	}

	/**
	 * Pull-to-refresh for the active tab: page 1 and flash type 4 make the query replace the list.
	 * The dongtai tab also clears the view cache so refreshed posts are drawn fresh.
	 */
	@Override
	public void onRefresh() {
		if (index == 1) {
			mIsRefreshing_dongtai = true;
			dongtaiHashMap = new HashMap<Integer, View>();
			flash_type_dongtai = 4;
			page_dongtai = 1;
			QueryYongHuDongTai();
		} else if (index == 2) {
			mIsRefreshing_jingcai = true;
			flash_type_jingcai = 4;
			page_jingcai = 1;
			QueryJingCai();
		} else if (index == 3) {
			mIsRefreshing_jingcai_gunqiu = true;
			flash_type_jingcai_gunqiu = 4;
			page_jingcai_gunqiu = 1;
			QueryJingCai_gunqiu();
		}
	}

	/**
	 * Load-more for the active tab: the page is advanced before the request, and the query rolls
	 * it back if the request fails.
	 */
	@Override
	public void onUpLoad() {
		if (index == 1) {
			flash_type_dongtai = 3;
			page_dongtai++;
			QueryYongHuDongTai();
		} else if (index == 2) {
			flash_type_jingcai = 3;
			page_jingcai++;
			QueryJingCai();
		} else if (index == 3) {
			flash_type_jingcai_gunqiu = 3;
			page_jingcai_gunqiu++;
			QueryJingCai_gunqiu();
		}
	}

	// Toggles the translucent status bar flag on this activity's window
	private void setTranslucentStatus(boolean on) {
		// Adds or clears only the translucent-status bit in the window flags, leaving the other
		// flags as they were, then reapplies the attributes.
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

    // 动态
	
	/**
	 * 主题已读列表
	 */
	private Vector<DongTaiInfo> dongtaiReadVec;
    /**
     * Reads the read-post table used to fill dongtaiReadVec.
     */
    private DbDongTaiRead dbDongTaiRead;

    private View layout_bottom;                                 //  整个底层布局    

    // 处理积分提示、关注、私信、举报、屏蔽和动态已读等广播
    public class MyBroadcastReciver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Shows a points popup anchored to the bottom layout, with the type and jifen extras
            // (jifen defaults to 0).
            if (action.equals("com.jalvevik.dszuqiu.jifen_added")) {
                String type = intent.getStringExtra("type");
                int jifen = intent.getIntExtra("jifen", 0);
                PopWindow_JiFenTiShi pop = new PopWindow_JiFenTiShi(Activity_YongHuZhuYe.this, type, jifen);
                pop.showPopupWindow(layout_bottom);
            } else if (action.equals("com.jalvevik.dszuqiu.dongtai_guanzhu")) {    // 关注
                // Both follow actions act as a toggle on the current state rather than forcing one
                // direction.
                if (userInfo.is_followed == 1) {        // 已关注，执行取消关注操作
                    UnFollowUser(userInfo.userid);
                } else if (userInfo.is_followed == 0) { // 未关注，执行关注操作
                    FollowUser(userInfo.userid);
                }
            } else if (action.equals("com.jalvevik.dszuqiu.dongtai_quxiaoguanzhu_gerenzhuye")) {    // 取消关注
                if (userInfo.is_followed == 1) {    // 已关注，执行取消关注操作
                    UnFollowUser(userInfo.userid);
                } else if (userInfo.is_followed == 0) { // 未关注，执行关注操作
                    FollowUser(userInfo.userid);
                }
            } else if (action.equals("com.jalvevik.dszuqiu.dongtai_sixin_gerenzhuye")) {    // 私信

                // Same self check as the top-right button, but with no login check, because the
                // broadcast only arrives from an operation that already needed one.
                if (userInfo.userid == sp.getInt("user_id", 0)) {
                    Toast.makeText(Activity_YongHuZhuYe.this, "不能给自己发私信", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent1 = new Intent();
                    intent1.setClass(Activity_YongHuZhuYe.this, Activity_Message.class);
                    intent1.putExtra("user_id", userInfo.userid);
                    intent1.putExtra("user_name", userInfo.username);
                    startActivity(intent1);
                }

            } else if (action.equals("com.jalvevik.dszuqiu.dongtai_jubao_gerenzhuye")) {    // 举报
                // A missing extra gives id 0, which is still sent to the server.
                int dongtai_id = intent.getIntExtra("dongtai_id", 0);
                DongTai_Report(dongtai_id);
            } else if (action.equals("com.jalvevik.dszuqiu.dongtai_pingbi_gerenzhuye")) {   // 屏蔽此条动态
                // Blocking asks for confirmation first; DongTai_Block then removes the post
                // locally on success.
                final int dongtai_id = intent.getIntExtra("dongtai_id", 0);
                Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuZhuYe.this);
                builder.setCannel(true);
                builder.setMessage("确定屏蔽此条动态？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DongTai_Block(dongtai_id);
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            } else if (action.equals("com.jalvevik.dszuqiu.dongtairead")) {
                // 从数据库中读取动态数据
                dongtaiReadVec = dbDongTaiRead.selectContacts();

                if (myAdapter_dongtai != null) {
                    myAdapter_dongtai.notifyDataSetChanged();
                }

            }
        }

    }

    // 适配器, 继承 SwipRecyclerViewAdapter
    /**
     * 滚球竞猜Adapter
     */
    public class JingCaiGunQiuAdapter extends SwipeRecyclerViewAdapter{
        /**
         * View types: 1 loading footer, -1 empty placeholder, 10 an entry row.
         */
        private static final int TYPE_FOOTER = 1;
        protected static final int TYPE_ITEM = 10;
        private static final int TYPE_NULL = -1;
        private Context context;

        public JingCaiGunQiuAdapter() {
            super();
            context = Activity_YongHuZhuYe.this;
        }

        @Override
        public int GetItemCount() {
            return jingcaiInfoVec_gunqiu_show.size();
        }

        // 重写这个方法，返回是NULL布局，Footer布局，或者是Item布局
        @Override
        public int getItemViewType(int position) {
            int Type = TYPE_ITEM;
            // 如果不是全屏状态，则最后一个 item 作为空 view；全屏时作为尾 view
            if (!isFullScreen && position + 1 == getItemCount()) {
                Type = TYPE_NULL;
            } else if (isFullScreen && position + 1 == getItemCount()) {
                Type = TYPE_FOOTER;
            } else {
                Type = TYPE_ITEM;
            }
            return Type;
        }

        // 重写这个方法，创建相应的 view holder
        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;

            if (viewType == TYPE_FOOTER) {
                // Inflated with a null parent, so the match-width and wrap-height parameters are
                // set explicitly; a null root drops the XML layout params.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The footer holder is stored on the base adapter so its spinner can be
                // controlled.
                this.footerHolder = new FooterViewHolder(view);
                viewHolder = this.footerHolder;
            } else if (viewType == TYPE_NULL) {
                TextView tv = new TextView(parent.getContext());
                viewHolder = new NullViewHolder(tv);
            }  else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wofabude, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new ItemViewHolder(view);
            }
            return viewHolder;
        }


        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                if (jingcaiInfoVec_gunqiu_show.size() >= total_jingcai_gunqiu) {
                    listview_jingcai_gunqiu.completeAllLoad("");
                } else {
                    if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
                        h.footerRiv.startRotate();
                    }
                }
            } else if (holder instanceof ItemViewHolder) {
                final JingCaiInfo model = jingcaiInfoVec_gunqiu_show.get(position);

                // Only the first entry of a race shows the header with league, teams in the chosen
                // name set and the first 16 characters of raceTime; tapping it opens the race
                // screen with race_id and leagueName.
                if (model.isTag) {
                    ((ItemViewHolder) holder).layout_tag.setVisibility(View.VISIBLE);

                    if (sp.getInt("choise_name", 1) == 1) {
                        ((ItemViewHolder) holder).tv_tag.setText(model.leagueName_short + " - " + model.hostName_st + " v " + model.guestName_st + " - " + model.raceTime.subSequence(0, 16));
                    } else if (sp.getInt("choise_name", 1) == 2) {
                        ((ItemViewHolder) holder).tv_tag.setText(model.leagueName_short + " - " + model.hostName + " v " + model.guestName + " - " + model.raceTime.subSequence(0, 16));
                    } else if (sp.getInt("choise_name", 1) == 3) {
                        ((ItemViewHolder) holder).tv_tag.setText(model.leagueName_short + " - " + model.hostName_sb + " v " + model.guestName_sb + " - " + model.raceTime.subSequence(0, 16));
                    }

                    // Flag image address built from country_id, with guoqi_default shown until it
                    // loads.
                    String country_path = "http://s.flagcdn.example/country/m/" + model.country_id + ".png";
                    Picasso.with(Activity_YongHuZhuYe.this).load(country_path)
                            .placeholder(R.drawable.guoqi_default).into(((ItemViewHolder) holder).img_country);

                    ((ItemViewHolder) holder).layout_tag.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_YongHuZhuYe.this, Activity_RaceInfo_New_1.class);
                            intent.putExtra("raceid", model.race_id);
                            intent.putExtra("leagueName", model.leagueName);
                            startActivity(intent);
                        }
                    });
                } else {
                    ((ItemViewHolder) holder).layout_tag.setVisibility(View.GONE);
                }

                ((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Free entries open the detail with names from choise_name; bought ones
                        // open it with the plain names; locked ones go through the phone-binding
                        // or purchase dialogs.
                        if (model.shoufei_coin == 0) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_YongHuZhuYe.this, Activity_JingCaiDetail.class);
                            if (sp.getInt("choise_name", 1) == 1) {
                                intent.putExtra("leagueName", model.leagueName_standard);
                                intent.putExtra("hostName", model.hostName_st);
                                intent.putExtra("guestName", model.guestName_st);
                            } else if (sp.getInt("choise_name", 1) == 2) {
                                intent.putExtra("leagueName", model.leagueName);
                                intent.putExtra("hostName", model.hostName);
                                intent.putExtra("guestName", model.guestName);
                            } else if (sp.getInt("choise_name", 1) == 3) {
                                intent.putExtra("leagueName", model.leagueName_sb);
                                intent.putExtra("hostName", model.hostName_sb);
                                intent.putExtra("guestName", model.guestName_sb);
                            }

                            intent.putExtra("racetime", model.raceTime.substring(0, 16));
                            intent.putExtra("from", "canturn");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("jingcaiInfo", model);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (model.can_view_jingcai == 1) {//已付费
                            Intent intent = new Intent();
                            intent.setClass(Activity_YongHuZhuYe.this, Activity_JingCaiDetail.class);
                            intent.putExtra("leagueName", model.leagueName);
                            intent.putExtra("hostName", model.hostName);
                            intent.putExtra("guestName", model.guestName);
                            intent.putExtra("racetime", model.raceTime.substring(0, 16));
                            intent.putExtra("from", "canturn");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("jingcaiInfo", model);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            // No bound mobile blocks purchase; the email decides which binding
                            // screen the confirm button opens, Activity_BindAccount_1 or
                            // Activity_BindPhone, both with type 1.
                            if (sp.getString("mobile", "").equals("")) {
                                if (sp.getString("email", "").indexOf("@mail.example") >= 0) {
                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuZhuYe.this);
                                    builder.setCannel(true);
                                    builder.setMessage("购买竞猜需先绑定手机");
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            intent.setClass(Activity_YongHuZhuYe.this, Activity_BindAccount_1.class);
                                            intent.putExtra("type", 1);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.create().show();
                                } else {
                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuZhuYe.this);
                                    builder.setCannel(true);
                                    builder.setMessage("购买竞猜需先绑定手机");
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            intent.setClass(Activity_YongHuZhuYe.this, Activity_BindPhone.class);
                                            intent.putExtra("type", 1);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.create().show();
                                }
                            } else {
                                Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuZhuYe.this);
                                builder.setCannel(true);
                                // The confirm text states the price from shoufei_coin, and
                                // confirming calls BuyJingCai for this entry.
                                builder.setMessage("需要支付" + model.shoufei_coin + "球币查看？");
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        BuyJingCai(model);
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                            }
                        }
                    }
                });

                // Maps the bet type to a label with the staked yazhu_coin and an icon; each
                // full-time type and its half_ variant share one icon.
                if (model.type.equals("rangfen")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 让球 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (model.type.equals("daxiao")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 大小球 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (model.type.equals("corner")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 角球 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_corner);
                } else if (model.type.equals("win_lose")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 胜平负 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
                } else if (model.type.equals("half_rangfen")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 让球 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (model.type.equals("half_daxiao")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 大小球 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (model.type.equals("half_corner")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 角球 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_corner);
                } else if (model.type.equals("half_win_lose")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 胜平负 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
                }


                // Result codes: -100 clears text and background; -10 and -5 take background bg_2;
                // -50 and 0 take bg_1; 5 and 10 take the plain jieguo background.
                if (model.jieguo.equals("-100")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("");
                    ((ItemViewHolder) holder).tv_jieguo.setBackgroundDrawable(null);
                } else if (model.jieguo.equals("-50")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("取消");
                    ((ItemViewHolder) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
                } else if (model.jieguo.equals("-10")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("输");
                    ((ItemViewHolder) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
                } else if (model.jieguo.equals("-5")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("输半");
                    ((ItemViewHolder) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
                } else if (model.jieguo.equals("0")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("走");
                    ((ItemViewHolder) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
                } else if (model.jieguo.equals("5")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("赢半");
                    ((ItemViewHolder) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
                } else if (model.jieguo.equals("10")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("赢");
                    ((ItemViewHolder) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
                }


                // Free entries hide the price; priced ones show it through Html.fromHtml with the
                // amount in red.
                if (model.shoufei_coin == 0) {
                    ((ItemViewHolder) holder).tv_shoufei.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).tv_shoufei.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_shoufei.setText(Html.fromHtml("收费：<font color='#E45050'>" + model.shoufei_coin + "球币</font>"));
                }


                // Content is revealed when status is "全", the entry is free, or it has been
                // bought; otherwise it stays masked.
                boolean showlayout = false;
                if (model.status.equals("全") ||
                        (model.shoufei_coin == 0) ||//收费为0
                        (model.can_view_jingcai == 1)//已付费
                        ) {
                    showlayout = true;

                } else {
                    showlayout = false;

                }

                if (showlayout) {
                    String content = "";
                    // peilv_all is split on a literal '|', escaped because split takes a regular
                    // expression; e.g. "0.95|0.90" gives 0.95 for gt and 0.90 for lt, and win_lose
                    // types use a third slot for lt with eq in the middle.
                    String[] peilvArr = model.peilv_all.split("\\|");

                    if (model.type.equals("rangfen") || model.type.equals("half_rangfen")) {
                        if (model.yazhu.equals("gt")) {
                            content = "主队 " + model.pankou + " (" + peilvArr[0] + ")";
                        } else if (model.yazhu.equals("lt")) {
                            // The away-side handicap passes through MarketUtils.CheckPankou before
                            // display, while the home side shows pankou unchanged.
                            content = "客队 " + MarketUtils.CheckPankou(model.pankou) + " (" + peilvArr[1] + ")";
                        }
                    } else if (model.type.equals("daxiao") || model.type.equals("half_daxiao")) {
                        if (model.yazhu.equals("gt")) {
                            content = "大于 " + model.pankou + " (" + peilvArr[0] + ")";
                        } else if (model.yazhu.equals("lt")) {
                            content = "小于 " + model.pankou + " (" + peilvArr[1] + ")";
                        }


                    } else if (model.type.equals("corner") || model.type.equals("half_corner")) {
                        if (model.yazhu.equals("gt")) {
                            content = "高于 " + model.pankou + " (" + peilvArr[0] + ")";
                        } else if (model.yazhu.equals("lt")) {
                            content = "低于 " + model.pankou + " (" + peilvArr[1] + ")";
                        }
                    } else if (model.type.equals("win_lose")) {
                        if (model.yazhu.equals("gt")) {
                            content = "全场主胜 (" + peilvArr[0] + ")";
                        } else if (model.yazhu.equals("eq")) {
                            content = "全场平局 (" + peilvArr[1] + ")";
                        } else if (model.yazhu.equals("lt")) {
                            content = "全场客胜 (" + peilvArr[2] + ")";
                        }
                    } else if (model.type.equals("half_win_lose")) {
                        if (model.yazhu.equals("gt")) {
                            content = "半场主胜 (" + peilvArr[0] + ")";
                        } else if (model.yazhu.equals("eq")) {
                            content = "半场平局 (" + peilvArr[1] + ")";
                        } else if (model.yazhu.equals("lt")) {
                            content = "半场客胜 (" + peilvArr[2] + ")";
                        }
                    }

                    ((ItemViewHolder) holder).tv_neirong.setText("内容：" + content);
                } else {
                    // Masked entries always hide the content, and also hide the type when
                    // is_hide_type is 1.
                    if (model.is_hide_type == 1) {
                        ((ItemViewHolder) holder).tv_type.setText("类型：需付费查看");
                        ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_shoufei);
                    }
                    ((ItemViewHolder) holder).tv_neirong.setText("内容：需付费查看");
                }


                // An empty race_status hides the in-play line; otherwise MarketUtils.GetGunQiuInfo
                // formats it from the status, goals and corners.
                if (model.race_status.equals("")) {
                    ((ItemViewHolder) holder).tv_gunqiu.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).tv_gunqiu.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_gunqiu.setText("时刻：" + MarketUtils.GetGunQiuInfo(model.race_status, model.host_goal, model.guest_goal, model.host_corner, model.guest_corner));
                }


                // The analysis icon shows only when the entry has a reason.
                if (model.reason.equals("")) {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.VISIBLE);
                }

                // add_time is compared with today as yyyy/MM/dd in its first 10 characters: the
                // same day shows characters 11–16 (HH:mm), any other day characters 5–10 (MM/dd).
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                if (sdf.format(new Date()).substring(0, 10).equals(model.add_time.substring(0, 10))) {
                    ((ItemViewHolder) holder).tv_addtime.setText(model.add_time.substring(11, 16));
                } else {
                    ((ItemViewHolder) holder).tv_addtime.setText(model.add_time.substring(5, 10));
                }
            }
        }


        /**
         * item的自定义ViewHolder
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout layout_item;
            public RelativeLayout layout_tag;
            public ImageView img_country;
            public TextView tv_tag;
            public ImageView img_type;
            public TextView tv_type;
            public TextView tv_jieguo;
            public TextView tv_shoufei;
            public TextView tv_neirong;
            public TextView tv_gunqiu;
            public ImageView img_fenxi;
            public TextView tv_addtime;

            public ItemViewHolder(View itemView) {
                super(itemView);

                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
                layout_tag = (RelativeLayout) itemView.findViewById(R.id.layout_tag);
                img_country = (ImageView) itemView.findViewById(R.id.img_country);
                tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
                img_type = (ImageView) itemView.findViewById(R.id.img_type);
                tv_type = (TextView) itemView.findViewById(R.id.tv_type);
                tv_jieguo = (TextView) itemView.findViewById(R.id.tv_jieguo);
                tv_shoufei = (TextView) itemView.findViewById(R.id.tv_shoufei);
                tv_neirong = (TextView) itemView.findViewById(R.id.tv_neirong);
                tv_gunqiu = (TextView) itemView.findViewById(R.id.tv_gunqiu);
                img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);
                tv_addtime = (TextView) itemView.findViewById(R.id.tv_addtime);

            }
        }
    }

    /**
     * 竞猜Adapter
     */
	
	public class JingCaiAdapter extends SwipeRecyclerViewAdapter {

        private Context context = Activity_YongHuZhuYe.this;
        private static final int TYPE_FOOTER = 1;
        private static final int TYPE_NULL = -1;
        protected static final int TYPE_ITEM = 10;//内容


        /**
         * item数量
         */
        @Override
        public int GetItemCount() {
            return jingcaiInfoVec_show.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (!isFullScreen && (position + 1) == getItemCount()) {
                return TYPE_NULL;
            } else if (isFullScreen && (position + 1) == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(
				ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder nullHolder;
			
			// 1: footer, -1: empty placeholder, otherwise a bet item
			if(viewType == TYPE_NULL){
				nullHolder= new NullViewHolder(new TextView(parent.getContext()));
			}else if(viewType == TYPE_FOOTER){
				// Null parent on inflate, so the width and height parameters are applied by hand.
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(  
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));  
				footerHolder = new FooterViewHolder (view);  			
				nullHolder=footerHolder;
			}else{
				View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wofabude, null); 		
				view.setLayoutParams(new ViewGroup.LayoutParams(  
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));  
				nullHolder = new ItemViewHolder(view);
			}

			return nullHolder;
		}

		@Override
		public void onBindItemViewHolder(final RecyclerView.ViewHolder viewHolder,
				int position) {	
	    	   
	    	// The footer compares the display list size with total_jingcai, then returns so no
	    	// entry binding runs.
	    	if(viewHolder instanceof FooterViewHolder){
				FooterViewHolder mHolder = (FooterViewHolder) viewHolder;
				
				if(jingcaiInfoVec_show.size()>=total_jingcai){ 
					listview_jingcai.completeAllLoad("");
				}else{
					if(mHolder.footerRiv.getVisibility() == View.VISIBLE && isComplete==false){ 
						mHolder.footerRiv.startRotate();
					}
				}	
				return;
	    	}
	    	
	    	if(viewHolder instanceof ItemViewHolder){
	    		final JingCaiInfo model = jingcaiInfoVec_show.get(position);	
	    		
		    	// Race header row for the first entry of a race only; recycled rows hide it again
		    	// in the else branch.
		    	if(model.isTag){
		    		((ItemViewHolder)viewHolder).layout_tag.setVisibility(View.VISIBLE);

		    		if(sp.getInt("choise_name",1)==1){
		    			((ItemViewHolder)viewHolder).tv_tag.setText(model.leagueName_short+" - "+model.hostName_st+" v "+model.guestName_st+" - "+ model.raceTime.subSequence(0, 16));
		    		}else if(sp.getInt("choise_name",1)==2){
		    			((ItemViewHolder)viewHolder).tv_tag.setText(model.leagueName_short+" - "+model.hostName+" v "+model.guestName+" - "+ model.raceTime.subSequence(0, 16));
		    		}else if(sp.getInt("choise_name",1)==3){
		    			((ItemViewHolder)viewHolder).tv_tag.setText(model.leagueName_short+" - "+model.hostName_sb+" v "+model.guestName_sb+" - "+ model.raceTime.subSequence(0, 16));
		    		}
		    		
		    		// Flag address from country_id, with guoqi_default as placeholder.
		    		String country_path="http://static.example/country/m/"+model.country_id+".png";
		    		Picasso.with(Activity_YongHuZhuYe.this).load(country_path).placeholder(R.drawable.guoqi_default).into(((ItemViewHolder)viewHolder).img_country);
		    		
		    		((ItemViewHolder)viewHolder).layout_tag.setOnClickListener(new View.OnClickListener() {					
		    			@Override
		    			public void onClick(View v) {
		    				Intent intent = new Intent();
		    		        intent.setClass(Activity_YongHuZhuYe.this, Activity_RaceInfo_New_1.class);								  //跳转指定的  要跳转到的类	                     
		    		        intent.putExtra("raceid",model.race_id);
		    		        intent.putExtra("leagueName",model.leagueName);
		    		        startActivity(intent);
						}					
					});	
		    	}else{
		    		((ItemViewHolder)viewHolder).layout_tag.setVisibility(View.GONE);
		    	}
		    	  	
		    	((ItemViewHolder)viewHolder).layout_item.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						// Free entries open the detail with names from choise_name, bought entries
						// with the plain names, and locked entries go to phone binding or the
						// price dialog.
						if(model.shoufei_coin==0){
		    		    	Intent intent = new Intent();
						    intent.setClass(Activity_YongHuZhuYe.this, Activity_JingCaiDetail.class);								  
						    
						    if(sp.getInt("choise_name",1)==1){
								intent.putExtra("leagueName", model.leagueName_standard);
								intent.putExtra("hostName", model.hostName_st);
								intent.putExtra("guestName", model.guestName_st);
							}else if(sp.getInt("choise_name",1)==2){
								intent.putExtra("leagueName", model.leagueName);
								intent.putExtra("hostName", model.hostName);
								intent.putExtra("guestName", model.guestName);
							}else if(sp.getInt("choise_name",1)==3){
								intent.putExtra("leagueName", model.leagueName_sb);
								intent.putExtra("hostName", model.hostName_sb);
								intent.putExtra("guestName", model.guestName_sb);
							}
						    
	                        intent.putExtra("racetime",model.raceTime.substring(0, 16));
	                        intent.putExtra("from","canturn");
	                        Bundle bundle = new Bundle();  
	                        bundle.putSerializable("jingcaiInfo", model);  
	                        intent.putExtras(bundle);	              
	                        startActivity(intent);
						}else{
							if(model.can_view_jingcai == 1){
								Intent intent = new Intent();
							    intent.setClass(Activity_YongHuZhuYe.this, Activity_JingCaiDetail.class);								  
							    intent.putExtra("leagueName", model.leagueName);
							    intent.putExtra("hostName", model.hostName);
							    intent.putExtra("guestName", model.guestName);
		                        intent.putExtra("racetime",model.raceTime.substring(0, 16));
		                        intent.putExtra("from","canturn");
		                        Bundle bundle = new Bundle();  
		                        bundle.putSerializable("jingcaiInfo", model);  
		                        intent.putExtras(bundle);	              
		                        startActivity(intent);
							}else{
								// An empty "mobile" means no phone is bound, so purchase is
								// blocked. Emails containing "@mail.example" are sent to
								// Activity_BindAccount_1, and all others to Activity_BindPhone,
								// both with type 1.
								if(sp.getString("mobile","").equals("")){
									if(sp.getString("email","").indexOf("@mail.example")>=0){
										final Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_YongHuZhuYe.this);			
										builder.setCannel(true);
										builder.setMessage("购买竞猜需先绑定手机");					
										builder.setNegativeButton("取消",
												new android.content.DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog,int which) {
														dialog.dismiss();
													}
												});
										builder.setPositiveButton("确定",
												new android.content.DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog,int which) {
														Intent intent = new Intent();
														intent.setClass(Activity_YongHuZhuYe.this, Activity_BindAccount_1.class);
														intent.putExtra("type", 1);
														startActivity(intent);
														dialog.dismiss();
													}
												});
										builder.create().show();
									}else{
										final Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_YongHuZhuYe.this);			
										builder.setCannel(true);
										builder.setMessage("购买竞猜需先绑定手机");					
										builder.setNegativeButton("取消",
												new android.content.DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog,int which) {
														dialog.dismiss();
													}
												});
										builder.setPositiveButton("确定",
												new android.content.DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog,int which) {
														Intent intent = new Intent();
														intent.setClass(Activity_YongHuZhuYe.this, Activity_BindPhone.class);
														intent.putExtra("type", 1);
														startActivity(intent);
														dialog.dismiss();
													}
												});
										builder.create().show();
									}
								}else{
									final Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_YongHuZhuYe.this);			
									builder.setCannel(true);
									builder.setMessage("需要支付"+model.shoufei_coin+"球币查看？");					
									builder.setNegativeButton("取消",
										new android.content.DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog,int which) {
												dialog.dismiss();
											}
										});
									builder.setPositiveButton("确定",
										new android.content.DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog,int which) {
												// Confirming buys this entry; BuyJingCai unlocks it
												// and opens the detail on success.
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
		    	
		    	// Type label and icon by bet type; the half_ variants reuse the full-time icons.
		    	if(model.type.equals("rangfen")){
	    			((ItemViewHolder)viewHolder).tv_type.setText("类型：全场 - 让球 ("+model.yazhu_coin+"积分)");
	    			((ItemViewHolder)viewHolder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
				}else if(model.type.equals("daxiao")){
	    			((ItemViewHolder)viewHolder).tv_type.setText("类型：全场 - 大小球 ("+model.yazhu_coin+"积分)");
	    			((ItemViewHolder)viewHolder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
				}else if(model.type.equals("corner")){
	    			((ItemViewHolder)viewHolder).tv_type.setText("类型：全场 - 角球 ("+model.yazhu_coin+"积分)");
	    			((ItemViewHolder)viewHolder).img_type.setImageResource(R.drawable.jingcai_type_corner);
				}else if(model.type.equals("win_lose")){
	    			((ItemViewHolder)viewHolder).tv_type.setText("类型：全场 - 胜平负 ("+model.yazhu_coin+"积分)");
	    			((ItemViewHolder)viewHolder).img_type.setImageResource(R.drawable.jingcai_type_spf);
				}else if(model.type.equals("half_rangfen")){
	    			((ItemViewHolder)viewHolder).tv_type.setText("类型：半场 - 让球 ("+model.yazhu_coin+"积分)");
	    			((ItemViewHolder)viewHolder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
				}else if(model.type.equals("half_daxiao")){
	    			((ItemViewHolder)viewHolder).tv_type.setText("类型：半场 - 大小球 ("+model.yazhu_coin+"积分)");
	    			((ItemViewHolder)viewHolder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
				}else if(model.type.equals("half_corner")){
	    			((ItemViewHolder)viewHolder).tv_type.setText("类型：半场 - 角球 ("+model.yazhu_coin+"积分)");
	    			((ItemViewHolder)viewHolder).img_type.setImageResource(R.drawable.jingcai_type_corner);
				}else if(model.type.equals("half_win_lose")){
	    			((ItemViewHolder)viewHolder).tv_type.setText("类型：半场 - 胜平负 ("+model.yazhu_coin+"积分)");
	    			((ItemViewHolder)viewHolder).img_type.setImageResource(R.drawable.jingcai_type_spf);
				}
		    	
		    	//-50取消，-10完全输，-5输一半，0走，5赢一半，10赢
		    	if(model.jieguo.equals("-100")){
	    			((ItemViewHolder)viewHolder).tv_jieguo.setText("");
					((ItemViewHolder)viewHolder).tv_jieguo.setBackgroundDrawable(null);
				}else if(model.jieguo.equals("-50")){
					((ItemViewHolder)viewHolder).tv_jieguo.setText("取消");
					((ItemViewHolder)viewHolder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
				}else if(model.jieguo.equals("-10")){
					((ItemViewHolder)viewHolder).tv_jieguo.setText("输");
					((ItemViewHolder)viewHolder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
				}else if(model.jieguo.equals("-5")){
					((ItemViewHolder)viewHolder).tv_jieguo.setText("输半");
					((ItemViewHolder)viewHolder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
				}else if(model.jieguo.equals("0")){
					((ItemViewHolder)viewHolder).tv_jieguo.setText("走");
					((ItemViewHolder)viewHolder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
				}else if(model.jieguo.equals("5")){
					((ItemViewHolder)viewHolder).tv_jieguo.setText("赢半");
					((ItemViewHolder)viewHolder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
				}else if(model.jieguo.equals("10")){
					((ItemViewHolder)viewHolder).tv_jieguo.setText("赢");
					((ItemViewHolder)viewHolder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
				}
		    	
		    	// Price line hidden for free entries; otherwise an HTML string with the amount in
		    	// red.
		    	if(model.shoufei_coin==0){
					((ItemViewHolder)viewHolder).tv_shoufei.setVisibility(View.GONE);
				}else{
					((ItemViewHolder)viewHolder).tv_shoufei.setVisibility(View.VISIBLE);
					((ItemViewHolder)viewHolder).tv_shoufei.setText(Html.fromHtml((new StringBuilder()).append("收费：<font color='#E45050'>").append(model.shoufei_coin).append("球币").append("</font>").toString())); 
				}
		    	
				// The nested checks reveal content when status is "全", the entry is free, or it
				// has been bought, the same outcome as the in-play adapter's single condition.
				boolean showlayout=false;
				if(model.status.equals("全")){
					showlayout=true;
				}else{
					if(model.shoufei_coin==0){
    					showlayout=true;
    				}else{
						if(model.can_view_jingcai==1){
	    					showlayout=true;
	    				}
					}
				}
				
				if(showlayout==true){
					// Odds split on '|': slot 0 for gt, slot 1 for lt in two-way types, and for
					// win_lose types slot 1 is eq and slot 2 is lt.
					String[] peilvArr=model.peilv_all.split("\\|");
					String content="";
					if(model.type.equals("rangfen") || model.type.equals("half_rangfen")){
						if(model.yazhu.equals("gt")){
							content="主队 "+model.pankou+" ("+peilvArr[0]+")";
						}else if(model.yazhu.equals("lt")){
							content="客队 "+MarketUtils.CheckPankou(model.pankou)+" ("+peilvArr[1]+")";				
						}
					}else if(model.type.equals("daxiao") || model.type.equals("half_daxiao")){
						if(model.yazhu.equals("gt")){
							content="大于 "+model.pankou+" ("+peilvArr[0]+")";
						}else if(model.yazhu.equals("lt")){
							content="小于 "+model.pankou+" ("+peilvArr[1]+")";				
						}
					}else if(model.type.equals("corner") || model.type.equals("half_corner")){
						if(model.yazhu.equals("gt")){
							content="高于 "+model.pankou+" ("+peilvArr[0]+")";
						}else if(model.yazhu.equals("lt")){
							content="低于 "+model.pankou+" ("+peilvArr[1]+")";				
						}
					}else if(model.type.equals("win_lose")){
						if(model.yazhu.equals("gt")){
							content="全场主胜 ("+peilvArr[0]+")";
						}else if(model.yazhu.equals("eq")){
							content="全场平局 ("+peilvArr[1]+")";	
						}else if(model.yazhu.equals("lt")){
							content="全场客胜 ("+peilvArr[2]+")";	
						}
					}else if(model.type.equals("half_win_lose")){
						if(model.yazhu.equals("gt")){
							content="半场主胜 ("+peilvArr[0]+")";
						}else if(model.yazhu.equals("eq")){
							content="半场平局 ("+peilvArr[1]+")";	
						}else if(model.yazhu.equals("lt")){
							content="半场客胜 ("+peilvArr[2]+")";	
						}
					}
			    	
			    	((ItemViewHolder)viewHolder).tv_neirong.setText("内容："+content);
				}else{
					if(model.is_hide_type==1){
						((ItemViewHolder)viewHolder).tv_type.setText("类型：需付费查看");
						((ItemViewHolder)viewHolder).img_type.setImageResource(R.drawable.jingcai_type_shoufei);
					}
					((ItemViewHolder)viewHolder).tv_neirong.setText("内容：需付费查看");
				}
				
				// In-play status line, shown only when race_status is not empty.
				if(model.race_status.equals("")){
					((ItemViewHolder)viewHolder).tv_gunqiu.setVisibility(View.GONE);
				}else{
					((ItemViewHolder)viewHolder).tv_gunqiu.setVisibility(View.VISIBLE);
					((ItemViewHolder)viewHolder).tv_gunqiu.setText("时刻："+MarketUtils.GetGunQiuInfo(model.race_status,model.host_goal, model.guest_goal, model.host_corner, model.guest_corner));
				}
    	    	
    	    	if(model.reason.equals("")){
    	    		((ItemViewHolder)viewHolder).img_fenxi.setVisibility(View.GONE);
    	    	}else{
    	    		((ItemViewHolder)viewHolder).img_fenxi.setVisibility(View.VISIBLE);
    	    	}
        		
    	    	// Same-day entries show the time from add_time, others the month and day.
    	    	SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    	    	if(sdf.format(new Date()).substring(0, 10).equals(model.add_time.substring(0, 10))){
    	    		((ItemViewHolder)viewHolder).tv_addtime.setText(model.add_time.substring(11, 16));
    	    	}else{
    	    		((ItemViewHolder)viewHolder).tv_addtime.setText(model.add_time.substring(5, 10)); //（XX：XX / XX/XX）
    	    	}
	    	}
		}
	
		/**
		 * Holder for item_wofabude rows.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder{
			public LinearLayout layout_item;
			public RelativeLayout layout_tag;
			public ImageView img_country;
			public TextView tv_tag;
			public ImageView img_type;
			public TextView tv_type,tv_jieguo,tv_shoufei,tv_neirong,tv_gunqiu,tv_addtime;
			public ImageView img_fenxi;
			
			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_item=(LinearLayout)itemView.findViewById(R.id.layout_item);
				layout_tag=(RelativeLayout)itemView.findViewById(R.id.layout_tag);
				img_country=(ImageView)itemView.findViewById(R.id.img_country);
				tv_tag=(TextView)itemView.findViewById(R.id.tv_tag);
				img_type=(ImageView)itemView.findViewById(R.id.img_type);
				tv_type=(TextView)itemView.findViewById(R.id.tv_type);
				tv_jieguo=(TextView)itemView.findViewById(R.id.tv_jieguo);
				tv_shoufei=(TextView)itemView.findViewById(R.id.tv_shoufei);
				tv_neirong=(TextView)itemView.findViewById(R.id.tv_neirong);
				tv_gunqiu=(TextView)itemView.findViewById(R.id.tv_gunqiu);
				img_fenxi=(ImageView)itemView.findViewById(R.id.img_fenxi);
				tv_addtime=(TextView)itemView.findViewById(R.id.tv_addtime);
			}
		}

    }
	
	
	
    /**
     * Binds the dongtai feed from dongtaiVec_show. It picks one of four layouts per row and caches
     * drawn race and jingcai sub-views in dongtaiHashMap by post id.
     */
    public class DongTaiAdapter extends SwipeRecyclerViewAdapter {
		/**
		 * Layouts: 10 item_dongtai, 11 item_dongtai_zhuanti, 12 item_zhuanjiatuan_2, 13
		 * item_dongtai_discovery.
		 */
		protected static final int TYPE_ITEM_1 = 10;			
		protected static final int TYPE_ITEM_2 = 11;	
		protected static final int TYPE_ITEM_3 = 12;
		protected static final int TYPE_ITEM_4 = 13;
		
		private static final int TYPE_FOOTER = 1;
		private static final int TYPE_NULL = -1;
        private Context context = Activity_YongHuZhuYe.this;
        private LayoutInflater _mInflater = LayoutInflater.from(Activity_YongHuZhuYe.this);
        @Override
        public int GetItemCount() {
            return Activity_YongHuZhuYe.this.dongtaiVec_show.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is the placeholder or footer as in the other adapters. Otherwise
            // new_editor 1 gives 13 before the quiz or topic test, so a post with both new_editor
            // 1 and is_quiz 1 gets 13; an unknown wrapper type falls back to 10.
            if (!isFullScreen && position + 1 == getItemCount())//非全屏，最后一项为空view
                return -1;
            else if (isFullScreen && position + 1 == getItemCount())//全屏，最后一项为footer
                return 1;
            else {//动态
                DongTaiInfo_1 dtItem = dongtaiVec_show.get(position);
                if (dtItem.type.equals("dongtai")) {
                    if (dtItem.dongtaiInfo.new_editor == 1)//新的编辑榜
                        return 13;
                    else if (dtItem.dongtaiInfo.is_quiz == 1 || dtItem.dongtaiInfo.is_zhuanti == 1)//竞猜或专题
                        return 11;
                    else//其他 10
                        return 10;
                } else if (dtItem.type.equals("zhuanjiatuan"))
                    return 12;
                else
                    return 10;
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            View view;
            if (viewType == TYPE_FOOTER) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                footerHolder = new FooterViewHolder(view);
                holder = footerHolder;
            } else if (viewType == TYPE_NULL) {
                TextView textView = new TextView(parent.getContext());
                holder = new NullViewHolder(textView);
            } else if (viewType == TYPE_ITEM_2) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_zhuanti, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_zt(view);
            } else if (viewType == TYPE_ITEM_3) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhuanjiatuan_2, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_zhuanjia(view);
            } else if (viewType == TYPE_ITEM_4) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_discovery, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_NewEditor(view);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            }

            return holder;
        }

        //专题/竞猜布局
        public class ItemViewHolder_zt extends RecyclerView.ViewHolder {
            public RelativeLayout layout_item;
            public ImageView img_pic;
            public TextView tv_title, tv_username, tv_time, tv_commont_cnt;
            public ImageView img_operation;

            public ItemViewHolder_zt(View itemView) {
                super(itemView);
                layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
                img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                tv_username = (TextView) itemView.findViewById(R.id.tv_username);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
                img_operation = (ImageView) itemView.findViewById(R.id.img_operation);
            }
        }

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder,final int position) {
			if (holder instanceof FooterViewHolder)
	        {
	            FooterViewHolder footerview = (FooterViewHolder) holder;
	            if(dongtaiInfoVec.size()>=total_dongtai){
	            	listview_dongtai.completeAllLoad("");
	            }
	            else{
	            	if(footerview.footerRiv.getVisibility()==View.VISIBLE){
	            		if(!isComplete){
		            		footerview.footerRiv.startRotate();
		            	}
	            	}
	            }
	        }
			else if(holder instanceof ItemViewHolder){
				// Plain post row. It sets up click routing, avatar, the operation menu, the league
				// tag, time text, a linked race, and then one of three bodies chosen by sync_type.
				final DongTaiInfo model = dongtaiVec_show.get(position).dongtaiInfo;
				((ItemViewHolder)holder).layout_item.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {
						if(model.new_editor==1){
							Intent intent = new Intent();
		            		intent.setClass(Activity_YongHuZhuYe.this, Activity_ZhuanTi_Detail.class);
		            		intent.putExtra("dongtai_id",model.id);
		            		startActivity(intent);
						}
						else{
							Intent intent = new Intent();
		            		intent.setClass(Activity_YongHuZhuYe.this, Activity_DongTaiDetail.class);
		            		intent.putExtra("dongtai_id",model.id);
		            		startActivity(intent);
						}
					}
				});
				
				Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder)holder).img_userhead);
				((ItemViewHolder)holder).img_uservip.setVisibility(View.GONE);
				
				((ItemViewHolder)holder).img_operation.setOnClickListener(new OnClickListener() {			
					@Override
					public void onClick(View v) {
						// The operation dialog gets mode 3 for one's own post, 2 when this
						// profile's user is followed, and 1 otherwise; signed-out users are sent
						// to login instead.
						if(token!=null&&!token.equals("")){
							if(model.user_id==sp.getInt("user_id", 0)){
								Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_YongHuZhuYe.this,Activity_YongHuZhuYe.this,3,model.user_id,model.id,5,model.is_closed);
								builder.setCannel(true);
								builder.create().show();
							}
							else if(userInfo.is_followed==1){
								Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_YongHuZhuYe.this,Activity_YongHuZhuYe.this,2,model.user_id,model.id,5,model.is_closed);
								builder.setCannel(true);
								builder.create().show();
							}
							else{
								Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_YongHuZhuYe.this,Activity_YongHuZhuYe.this,1,model.user_id,model.id,5,model.is_closed);
								builder.setCannel(true);
								builder.create().show();
							}
						}
						else{
							Intent intent = new Intent();
			        		intent.setClass(Activity_YongHuZhuYe.this, Activity_Login.class);
			        		intent.putExtra("from", "Activity_Main");
			        		startActivity(intent);
						}
					}
				});
				
				((ItemViewHolder)holder).tv_username.setText(model.username);

				if(model.is_user_top == 1){
					((ItemViewHolder)holder).img_is_top.setVisibility(View.VISIBLE);
				}
				else{
					((ItemViewHolder)holder).img_is_top.setVisibility(View.GONE);
				}
				
				// League news posts show a "#" tag in the chosen name set; tapping opens
				// Activity_ZongHeZiXun for league id 1881 and Activity_LeagueZhuYe with name and
				// id for any other league.
				if(model.is_liansaizixun==1){
					((ItemViewHolder)holder).tv_bangdan.setVisibility(View.VISIBLE);
					((ItemViewHolder)holder).tv_bangdan.setTextColor(getResources().getColor(R.color.dongtai_league_bg));
					if(sp.getInt("choise_name", 1)==1){
						((ItemViewHolder)holder).tv_bangdan.setText("#"+model.leagueInfo.standard_name);
					}
					else if(sp.getInt("choise_name", 1)==2){
						((ItemViewHolder)holder).tv_bangdan.setText("#"+model.leagueInfo.name);
					}
					else if(sp.getInt("choise_name", 1)==3){
						((ItemViewHolder)holder).tv_bangdan.setText("#"+model.leagueInfo.sb_name);
					}

					((ItemViewHolder)holder).tv_bangdan.setOnClickListener(new OnClickListener() {					
						@Override
						public void onClick(View v) {
							if(model.leagueInfo.id==1881){//综合资讯
								Intent intent = new Intent();
								intent.setClass(Activity_YongHuZhuYe.this, Activity_ZongHeZiXun.class);

								startActivity(intent);
							}
							else{
								Intent intent = new Intent();
								intent.setClass(Activity_YongHuZhuYe.this, Activity_LeagueZhuYe.class);
								if(sp.getInt("choise_name", 1)==1){
									intent.putExtra("league_name", model.leagueInfo.standard_name);
								}
								else if(sp.getInt("choise_name", 1)==2){
									intent.putExtra("league_name", model.leagueInfo.name);
								}
								else if(sp.getInt("choise_name", 1)==3){
									intent.putExtra("league_name", model.leagueInfo.sb_name);
								}
								intent.putExtra("league_id", model.leagueInfo.id);

								startActivity(intent);
							}
						}
					});
				}
				else{
					((ItemViewHolder)holder).tv_bangdan.setVisibility(View.GONE);
				}

				// Race comments show the time plus a short match state. commentInfo.race_status
				// "X-Y" maps Y 未, 半, 全 to 赛前, 中场, 赛后, and otherwise uses X F or S with the minute;
				// "S-67" gives "下半场67'". race_score "a,b" becomes "比分a, 角球b".
				if(model.sync_type.equals("race_comment")){
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					String todayDate = sdf.format(new Date());
					String show_time;
					if(todayDate.substring(0, 10).equals(model.add_time.substring(0, 10))){
						show_time = model.add_time.substring(11,16);
					}
					else{
						show_time = model.add_time.substring(5,10);
					}

					String race_status = "";
					String[] statusArr = model.commentInfo.race_status.split("-");
					if(statusArr.length == 2){
						if(statusArr[1].trim().equals("未")){
							race_status = "赛前";
						}
						else if(statusArr[1].trim().equals("半")){
							race_status = "中场";
						}
						else if(statusArr[1].trim().equals("全")){
							race_status = "赛后";
						}
						else{
							if(statusArr[0].trim().equals("F")){
								race_status = "上半场"+statusArr[1].trim()+"'";
							}
							else if(statusArr[0].trim().equals("S")){
								race_status = "下半场"+statusArr[1].trim()+"'";
							}
						}
					}

					String race_score = "";
					String[] scoreArr = model.commentInfo.race_score.split(",");
					if(scoreArr.length == 2){
						race_score = "比分"+scoreArr[0]+", 角球"+scoreArr[1];
					}

					// Combines the parts: neither gives only the time, score only gives "time
					// (score)", 赛后 drops the score, and any other state gives "time (state,
					// score)"; e.g. "F-23" with "1-0,3-2" gives "time (上半场23', 比分1-0, 角球3-2)".
					if(race_status.equals("") && race_score.equals("")){
						((ItemViewHolder)holder).tv_time.setText(show_time);
					}
					else if(race_status.equals("")){
						((ItemViewHolder)holder).tv_time.setText(show_time+" ("+race_score+")");
					}
					else{
						if(race_status.equals("赛后")){
							((ItemViewHolder)holder).tv_time.setText(show_time+" ("+race_status+")");
						}
						else{
							if(race_score.equals("")){
								((ItemViewHolder)holder).tv_time.setText(show_time+" ("+race_status+")");
							}
							else{
								((ItemViewHolder)holder).tv_time.setText(show_time+" ("+race_status+", "+race_score+")");
							}
						}
					}
				}
				else{
					// Other post types show HH:mm for today and characters 5–16 (month, day and
					// time) otherwise, more than race comments show.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					String todayDate = sdf.format(new Date());
					String show_time;
					if(todayDate.substring(0, 10).equals(model.add_time.substring(0, 10))){
						show_time = model.add_time.substring(11,16);
					}
					else{
						show_time = model.add_time.substring(5,16);
					}
					
					((ItemViewHolder)holder).tv_time.setText(show_time);
				}

				((ItemViewHolder)holder).tv_commont_cnt.setText(""+model.comment_cnt);

				// A linked race is drawn again on every bind, not cached, unless its status_num is
				// -1, which hides the block; the star in the drawn view toggles the favourite.
				if(model.is_have_tongbu_race){//有同步到赛事圈内容
					if(model.diaryInfo_tongbu_race.status_num==-1){
						((ItemViewHolder)holder).layout_tongbu_race.setVisibility(View.GONE);
					}
					else{
						((ItemViewHolder)holder).layout_tongbu_race.setVisibility(View.VISIBLE);
						((ItemViewHolder)holder).layout_tongbu_race.removeAllViewsInLayout();
						View view = MarketUtils.DrawRaceView(Activity_YongHuZhuYe.this, model.diaryInfo_tongbu_race,ScreenWidth);
						((ItemViewHolder)holder).layout_tongbu_race.addView(view);

						if(model.diaryInfo_tongbu_race.status_num!=-1){
							ImageView img_stat = (ImageView)view.findViewById(R.id.img_stat);
							img_stat.setOnClickListener(new OnClickListener() {					
								@Override
								public void onClick(View v) {
									if(token!=null&&!token.equals("")){
										if(model.diaryInfo_tongbu_race.is_faved==0){
											Fav(model.diaryInfo_tongbu_race.id);
										}
										else if(model.diaryInfo_tongbu_race.is_faved==1){
											UnFav(model.diaryInfo_tongbu_race.id);
										}
									}
									else{
										Intent intent = new Intent();
										intent.setClass(Activity_YongHuZhuYe.this, Activity_Login.class);
										intent.putExtra("from", "Activity_YongHuZhuYe");
										startActivity(intent);
									}
								}
							});
						}
					}
				}
				else{
					((ItemViewHolder)holder).layout_tongbu_race.setVisibility(View.GONE);
				}

				// Race comment body: the comment HTML above the drawn race view, with pictures and
				// the jingcai block hidden.
				if(model.sync_type.equals("race_comment")){
					((ItemViewHolder)holder).layout_zhuanfajingcai.setVisibility(View.GONE);
					((ItemViewHolder)holder).layout_zhuanfapinglun.setVisibility(View.VISIBLE);
					((ItemViewHolder)holder).img_tupian.setVisibility(View.GONE);
					((ItemViewHolder)holder).layout_tupian.setVisibility(View.GONE);

					((ItemViewHolder)holder).layout_zhuanfapinglun.removeAllViewsInLayout();
					((ItemViewHolder)holder).tv_title.setVisibility(View.GONE);
					((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
					((ItemViewHolder)holder).tv_content.setText(Html.fromHtml(model.commentInfo.comment));

					// A View can have only one parent, so a cached race view is detached from the
					// row it was last added to before it is added here.
					if(dongtaiHashMap.containsKey(model.id)){
						View view = dongtaiHashMap.get(model.id);
						ViewGroup temp = (ViewGroup)view.getParent();
						if(temp!=null){
							temp.removeAllViews();
						}
						((ItemViewHolder)holder).layout_zhuanfapinglun.addView(view);
					}
					else{
						// First bind for this post: draw the race, wire the favourite star when
						// status_num is not -1, and cache the view.
						View view = MarketUtils.DrawRaceView(Activity_YongHuZhuYe.this, model.diaryInfo,ScreenWidth);
						((ItemViewHolder)holder).layout_zhuanfapinglun.addView(view);

						if(model.diaryInfo.status_num!=-1){
							ImageView img_stat = (ImageView)view.findViewById(R.id.img_stat);
							img_stat.setOnClickListener(new OnClickListener() {					
								@Override
								public void onClick(View v) {
									if(token!=null&&!token.equals("")){
										if(model.diaryInfo.is_faved==0){
											Fav(model.diaryInfo.id);
										}
										else if(model.diaryInfo.is_faved==1){
											UnFav(model.diaryInfo.id);
										}
									}
									else{
										Intent intent = new Intent();
										intent.setClass(Activity_YongHuZhuYe.this, Activity_Login.class);
										intent.putExtra("from", "Activity_YongHuZhuYe");
										startActivity(intent);
									}
								}
							});
						}

						dongtaiHashMap.put(model.id, view);
					}

				}
				else if(model.sync_type.equals("jingcai")){
					((ItemViewHolder)holder).layout_zhuanfajingcai.setVisibility(View.VISIBLE);
					((ItemViewHolder)holder).layout_zhuanfapinglun.setVisibility(View.GONE);
					((ItemViewHolder)holder).img_tupian.setVisibility(View.GONE);
					((ItemViewHolder)holder).layout_tupian.setVisibility(View.GONE);

					((ItemViewHolder)holder).layout_zhuanfajingcai.removeAllViews();
					((ItemViewHolder)holder).tv_title.setVisibility(View.GONE);

					if(model.jingcaiInfo.reason.equals("")){
						((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
					}
					else{
						if (model.jingcaiInfo.can_view_jingcai == 1) {
							((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
							((ItemViewHolder)holder).tv_content.setText(Html.fromHtml(model.jingcaiInfo.reason));
						} else {
							((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
						}
					}

					// Reuses the cached container and detaches it from its previous parent first,
					// as with race comments.
					if(dongtaiHashMap.containsKey(model.id)){
						View view = dongtaiHashMap.get(model.id);
						ViewGroup temp = (ViewGroup)view.getParent();
						if(temp!=null){
							temp.removeAllViews();
						}
						((ItemViewHolder)holder).layout_zhuanfajingcai.addView(view);
					}
					else{
						LinearLayout layout_jingcai = new LinearLayout(Activity_YongHuZhuYe.this);
						LinearLayout.LayoutParams params_layout_jingcai = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);				
						layout_jingcai.setLayoutParams(params_layout_jingcai);
						layout_jingcai.setOrientation(LinearLayout.VERTICAL);

						View view_jingcaiInfo = MarketUtils.DrawJingCaiView(Activity_YongHuZhuYe.this,model.jingcaiInfo);
						view_jingcaiInfo.setOnClickListener(new OnClickListener() {					
							@Override
							public void onClick(View v) {
								// Routing as in the list adapters, except that names and race time
								// come from diaryInfo, and bought entries also follow choise_name.
								if(model.jingcaiInfo.shoufei_coin==0){
									Intent intent = new Intent();
									intent.setClass(Activity_YongHuZhuYe.this, Activity_JingCaiDetail.class);
									if(sp.getInt("choise_name", 1)==1){
										intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.standard_name);
										intent.putExtra("hostName", model.diaryInfo.hostTeam.st_name);
										intent.putExtra("guestName", model.diaryInfo.guestTeam.st_name);
									}
									else if(sp.getInt("choise_name", 1)==2){
										intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
										intent.putExtra("hostName", model.diaryInfo.hostTeam.name);
										intent.putExtra("guestName", model.diaryInfo.guestTeam.name);
									}
									else if(sp.getInt("choise_name", 1)==3){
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
								}
								else{
									if(model.jingcaiInfo.can_view_jingcai==1){
										Intent intent = new Intent();
										intent.setClass(Activity_YongHuZhuYe.this, Activity_JingCaiDetail.class);
										if(sp.getInt("choise_name", 1)==1){
											intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.standard_name);
											intent.putExtra("hostName", model.diaryInfo.hostTeam.st_name);
											intent.putExtra("guestName", model.diaryInfo.guestTeam.st_name);
										}
										else if(sp.getInt("choise_name", 1)==2){
											intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
											intent.putExtra("hostName", model.diaryInfo.hostTeam.name);
											intent.putExtra("guestName", model.diaryInfo.guestTeam.name);
										}
										else if(sp.getInt("choise_name", 1)==3){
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
									}
									else{
										if(sp.getString("mobile", "").equals("")){
											if(sp.getString("email", "").indexOf("@mail.example")>=0){
												Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuZhuYe.this);
												builder.setCannel(true);
												builder.setMessage("购买竞猜需先绑定手机");
												builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
													@Override  
													public void onClick(DialogInterface dialog, int which) {   
														dialog.dismiss();  
													}                   
												});
												builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
													@Override  
													public void onClick(DialogInterface dialog, int which) {
														Intent intent = new Intent();
														intent.setClass(Activity_YongHuZhuYe.this, Activity_BindAccount_1.class);
														intent.putExtra("type", 1);
														startActivity(intent);

														dialog.dismiss();  
													}                   
												});
												builder.create().show();
											}
											else{
												Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuZhuYe.this);
												builder.setCannel(true);
												builder.setMessage("购买竞猜需先绑定手机");
												builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
													@Override  
													public void onClick(DialogInterface dialog, int which) {   
														dialog.dismiss();  
													}                   
												});
												builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
													@Override  
													public void onClick(DialogInterface dialog, int which) {
														Intent intent = new Intent();
														intent.setClass(Activity_YongHuZhuYe.this, Activity_BindPhone.class);
														intent.putExtra("type", 1);
														startActivity(intent);

														dialog.dismiss();  
													}                   
												});
												builder.create().show();
											}
										}
										else{
											Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuZhuYe.this);
											builder.setCannel(true);
											builder.setMessage("需要支付"+model.jingcaiInfo.shoufei_coin+"球币查看？");
											builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
												@Override  
												public void onClick(DialogInterface dialog, int which) {   
													dialog.dismiss();  
												}                   
											});
											builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
												@Override  
												public void onClick(DialogInterface dialog, int which) {
													// Uses the post overload of BuyJingCai, which also
													// evicts this post's cached container.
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

						View view = MarketUtils.DrawRaceView(Activity_YongHuZhuYe.this,model.diaryInfo,ScreenWidth);
						layout_jingcai.addView(view);

						((ItemViewHolder)holder).layout_zhuanfajingcai.addView(layout_jingcai);

						if(model.diaryInfo.status_num!=-1){
							ImageView img_stat = (ImageView)view.findViewById(R.id.img_stat);
							img_stat.setOnClickListener(new OnClickListener() {					
								@Override
								public void onClick(View v) {
									if(token!=null&&!token.equals("")){
										if(model.diaryInfo.is_faved==0){
											Fav(model.diaryInfo.id);
										}
										else if(model.diaryInfo.is_faved==1){
											UnFav(model.diaryInfo.id);
										}
									}
									else{
										Intent intent = new Intent();
										intent.setClass(Activity_YongHuZhuYe.this, Activity_Login.class);
										intent.putExtra("from", "Activity_YongHuZhuYe");
										startActivity(intent);
									}
								}
							});
						}

						// The whole container is cached, so a later bind restores the jingcai view
						// and the race view together.
						dongtaiHashMap.put(model.id, layout_jingcai);
					}
				}
				else{
					// Ordinary post body: an optional HTML title, then either the summary
					// (new_editor 1) or the post text, and then pictures.
					if(model.title.equals("")){
						((ItemViewHolder)holder).tv_title.setVisibility(View.GONE);
					}
					else{
						((ItemViewHolder)holder).tv_title.setVisibility(View.VISIBLE);
						((ItemViewHolder)holder).tv_title.setText(Html.fromHtml(model.title));
					}

					if(model.new_editor == 1){
						((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
						String tempContent = model.summary;
						((ItemViewHolder)holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
					}
					else{
						if(model.dongtai.equals("")){
							((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
						}
						else{
							((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);

							String tempContent = model.dongtai;
							// Each mentioned user whose "@name" occurs in the text is wrapped in a
							// blue font tag before HTML rendering; e.g. "@abc hi" with mention abc
							// becomes "<font color='#1B91EA'>@abc</font> hi".
							if(model.at_userVec!=null && model.at_userVec.size()>0){
								for(int i=0;i<model.at_userVec.size();i++){
									FollowerInfo model_at = model.at_userVec.get(i);
									if(tempContent.indexOf("@"+model_at.username)>=0){
										tempContent = tempContent.replace("@"+model_at.username, "<font color='#1B91EA'>"+"@"+model_at.username+"</font>");
									}
								}
							}

							((ItemViewHolder)holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
						}
					}

					((ItemViewHolder)holder).layout_zhuanfajingcai.setVisibility(View.GONE);
					((ItemViewHolder)holder).layout_zhuanfapinglun.setVisibility(View.GONE);

					if(model.pictureVec!=null&&model.pictureVec.size()>0){
						// A post without text shows its pictures as a grid via SetPicture_DongTai;
						// a post with text shows only the first picture's picture_f as one image.
						if(model.dongtai.equals("")){
							((ItemViewHolder)holder).img_tupian.setVisibility(View.GONE);
							((ItemViewHolder)holder).layout_tupian.setVisibility(View.VISIBLE);
							((ItemViewHolder)holder).layout_tupian.removeAllViewsInLayout();
							MarketUtils.SetPicture_DongTai(ScreenWidth,model, Activity_YongHuZhuYe.this, Activity_YongHuZhuYe.this, model.pictureVec, ((ItemViewHolder)holder).layout_tupian);
						}
						else{
							((ItemViewHolder)holder).img_tupian.setVisibility(View.VISIBLE);
							((ItemViewHolder)holder).layout_tupian.setVisibility(View.GONE);
							PictureInfo pictureInfo = model.pictureVec.get(0);
							String path = pictureInfo.picture_f;
							Picasso.with(context).load(path).placeholder(R.drawable.zhuanti_default).into(((ItemViewHolder)holder).img_tupian);
						}
					}
					else{
						((ItemViewHolder)holder).img_tupian.setVisibility(View.GONE);
						((ItemViewHolder)holder).layout_tupian.setVisibility(View.GONE);
					}
				}
			}
			else if(holder instanceof ItemViewHolder_NewEditor){
				// Editor-list row: the first picture_t as cover, the title, the time, the comment
				// count, and badges. A tap opens Activity_ZhuanTi_Detail with the post id.
				final DongTaiInfo model_zhuanti = dongtaiVec_show.get(position).dongtaiInfo;
				((ItemViewHolder_NewEditor)holder).layout_item.setOnClickListener(new OnClickListener() {		
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context, Activity_ZhuanTi_Detail.class);
						intent.putExtra("dongtai_id",model_zhuanti.id);
						startActivity(intent);
					}
				});

				if(model_zhuanti.pictureVec!=null && model_zhuanti.pictureVec.size()>0){
					Picasso.with(context)
					.load(model_zhuanti.pictureVec.get(0).picture_t)
					.placeholder(R.drawable.zhuanti_default)
					.into(((ItemViewHolder_NewEditor)holder).img_pic);
				}
				else{
					((ItemViewHolder_NewEditor)holder).img_pic.setImageResource(R.drawable.zhuanti_default);
				}

				((ItemViewHolder_NewEditor)holder).tv_content.setText(Html.fromHtml(model_zhuanti.title));

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				String todayDate = sdf.format(new Date());
				String show_time;
				if(todayDate.substring(0, 10).equals(model_zhuanti.add_time.substring(0, 10))){
					show_time = model_zhuanti.add_time.substring(11,16);
				}
				else{
					show_time = model_zhuanti.add_time.substring(5,16);
				}

				((ItemViewHolder_NewEditor)holder).tv_name.setText(show_time);
				((ItemViewHolder_NewEditor)holder).tv_commont_cnt.setText(""+model_zhuanti.comment_cnt);

				// The tv_guangfang badge shows only when the author's user_id equals 19740.
				if(model_zhuanti.user_id==19740){
					((ItemViewHolder_NewEditor)holder).tv_guangfang.setVisibility(View.VISIBLE);
				}
				else{
					((ItemViewHolder_NewEditor)holder).tv_guangfang.setVisibility(View.GONE);
				}

				if(model_zhuanti.is_hot == 1){
					((ItemViewHolder_NewEditor)holder).img_hot.setVisibility(View.VISIBLE);
				}
				else{
					((ItemViewHolder_NewEditor)holder).img_hot.setVisibility(View.GONE);
				}

				// Linear search of the read list; a read title turns gray_1, an unread one uses
				// the normal text colour.
				boolean is_read = false;
				for(int i=0;i<dongtaiReadVec.size();i++){
					if(dongtaiReadVec.get(i).id == model_zhuanti.id){
						is_read = true;
						break;
					}
				}
				if(is_read){
					((ItemViewHolder_NewEditor)holder).tv_content.setTextColor(getResources().getColor(R.color.gray_1));
				}
				else{
					((ItemViewHolder_NewEditor)holder).tv_content.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
				}
				
				((ItemViewHolder_NewEditor)holder).tv_jingcai.setVisibility(View.GONE);				
			}
			else if(holder instanceof ItemViewHolder_zt){
				// Quiz or topic row: the cover fitted to its view, title, author, time, and
				// comment count, with the operation icon hidden.
				final DongTaiInfo model = dongtaiVec_show.get(position).dongtaiInfo;

				if(model.pictureVec!=null && model.pictureVec.size()>0){
					Picasso.with(context)
					.load(model.pictureVec.get(0).picture_t)
					.fit()
					.placeholder(R.drawable.zhuanti_default)
					.into(((ItemViewHolder_zt)holder).img_pic);
				}

				((ItemViewHolder_zt)holder).tv_title.setText(model.title);

				((ItemViewHolder_zt)holder).tv_username.setText(model.username);

				SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				String todayDate_1 = sdf_1.format(new Date());
				String show_time_1;
				// Same-day posts show HH:mm, others only the month and day.
				if(todayDate_1.substring(0, 10).equals(model.add_time.substring(0, 10))){
					show_time_1 = model.add_time.substring(11,16);
				}
				else{
					show_time_1 = model.add_time.substring(5,10);
				}

				((ItemViewHolder_zt)holder).tv_time.setText(show_time_1);
				((ItemViewHolder_zt)holder).tv_commont_cnt.setText(""+model.comment_cnt);
				((ItemViewHolder_zt)holder).img_operation.setVisibility(View.GONE);

				((ItemViewHolder_zt)holder).layout_item.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_YongHuZhuYe.this, Activity_ZhuanTi_Detail.class);
						Bundle bundle = new Bundle();
						// This path passes the whole post model to Activity_ZhuanTi_Detail,
						// whereas the other rows pass only dongtai_id.
						bundle.putSerializable("model", model);
						intent.putExtras(bundle);

						Activity_YongHuZhuYe.this.startActivity(intent);
					}
				});
			}
			else if(holder instanceof ItemViewHolder_zhuanjia){
				((ItemViewHolder_zhuanjia)holder).view_line_1.setVisibility(View.GONE);
				((ItemViewHolder_zhuanjia)holder).view_line_2.setVisibility(View.GONE);

				// The expert-group row binds from the activity's zhuanjiatuan field rather than
				// the row wrapper, so it always shows the latest group response.
				Picasso.with(context).load(zhuanjiatuan.cover_image).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder_zhuanjia)holder).img_logo);
				((ItemViewHolder_zhuanjia)holder).tv_name.setText(zhuanjiatuan.name);

				((ItemViewHolder_zhuanjia)holder).tv_username.setText("团长:" + zhuanjiatuan.user_tuanzhang.username);

				// Popularity HTML with view_times in bold red, plus sheng_num in brackets when it
				// is not empty.
				String count = "人气:<font color='#E45050'><strong>"+zhuanjiatuan.view_times+"</strong>+</font>";
				if(!zhuanjiatuan.sheng_num.equals("")){
					count += "<font color='#E45050'> ("+zhuanjiatuan.sheng_num+")</font>";
				}

				((ItemViewHolder_zhuanjia)holder).tv_count.setText(Html.fromHtml(count));

				// A positive last-period rate shows red, and zero or negative shows green.
				if(zhuanjiatuan.yinglilv_shangqi>0){
					((ItemViewHolder_zhuanjia)holder).tv_yinglilv.setText(Html.fromHtml("<font color='#E45050'>"+zhuanjiatuan.yinglilv_shangqi+"%</font>"));
				}
				else{
					((ItemViewHolder_zhuanjia)holder).tv_yinglilv.setText(Html.fromHtml("<font color='#10AF80'>"+zhuanjiatuan.yinglilv_shangqi+"%</font>"));
				}

				if(zhuanjiatuan.have_dangqian){
					((ItemViewHolder_zhuanjia)holder).tv_dangqianqi.setVisibility(View.VISIBLE);
					((ItemViewHolder_zhuanjia)holder).tv_dangqianqi.setText("第"+zhuanjiatuan.zhuanjiatuan_dangqian.qishu+"期");
					// The bought badge for the current period is hidden for the group's leader,
					// whose own group would otherwise show as bought.
					if(zhuanjiatuan.zhuanjiatuan_dangqian.is_bought==1 && sp.getInt("user_id", 0)!=zhuanjiatuan.user_tuanzhang.userid){
						((ItemViewHolder_zhuanjia)holder).img_yigoumai.setVisibility(View.VISIBLE);
					}
					else{
						((ItemViewHolder_zhuanjia)holder).img_yigoumai.setVisibility(View.GONE);
					}
				}
				else{
					((ItemViewHolder_zhuanjia)holder).tv_dangqianqi.setVisibility(View.GONE);
					((ItemViewHolder_zhuanjia)holder).img_yigoumai.setVisibility(View.GONE);
				}

				((ItemViewHolder_zhuanjia)holder).img_jinxingzhong.setImageResource(R.drawable.flag_zhuangjiatuan);

				// The reserve row shows only when a next period exists and is not yet bought, with
				// its price and period number.
				if(zhuanjiatuan.have_next){
					if(zhuanjiatuan.zhuanjiatuan_next.is_bought==1){
						((ItemViewHolder_zhuanjia)holder).layout_yuding.setVisibility(View.GONE);
					}
					else{
						((ItemViewHolder_zhuanjia)holder).layout_yuding.setVisibility(View.VISIBLE);
						((ItemViewHolder_zhuanjia)holder).tv_shoufeiqiubi.setText(""+zhuanjiatuan.zhuanjiatuan_next.shoufei_qiubi);
						((ItemViewHolder_zhuanjia)holder).tv_xiayiqi.setText("第"+zhuanjiatuan.zhuanjiatuan_next.qishu+"期");
					}
				}
				else{
					((ItemViewHolder_zhuanjia)holder).layout_yuding.setVisibility(View.GONE);
				}

				((ItemViewHolder_zhuanjia)holder).layout_item.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_YongHuZhuYe.this, Activity_ZhuanJiaTuan_Tuan.class);
						intent.putExtra("tuan_id", zhuanjiatuan.id);
						intent.putExtra("tuan_name", zhuanjiatuan.name);
						startActivity(intent);
					}
				});
				
				((ItemViewHolder_zhuanjia)holder).layout_yuding.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {
						// Confirming buys the next period through BuyZhuanJiaTuan_Qi, which on
						// success marks it bought and refreshes the feed.
						Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuZhuYe.this);
						builder.setCannel(true);
						builder.setMessage("支付"+zhuanjiatuan.zhuanjiatuan_next.shoufei_qiubi+"球币购买 "+zhuanjiatuan.name+" 的第"+zhuanjiatuan.zhuanjiatuan_next.qishu+"期？");
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override  
							public void onClick(DialogInterface dialog, int which) {   
								dialog.dismiss();  
							}                   
						});
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override  
							public void onClick(DialogInterface dialog, int which) {
								BuyZhuanJiaTuan_Qi();

								dialog.dismiss();  
							}                   
						});
						builder.create().show();
					}
				});
			}
		}


        /**
         * Holder for item_dongtai rows; the three LinearLayout containers host the race, jingcai
         * and comment views added during binding.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout layout_item;

            public ImageView img_userhead, img_is_top, img_operation, img_tupian, img_uservip;

            public LinearLayout layout_tongbu_race, layout_zhuanfajingcai, layout_zhuanfapinglun, layout_tupian;


            public TextView tv_username, tv_time, tv_title, tv_content, tv_commont_cnt, tv_bangdan;


            public ItemViewHolder(View itemView) {
                super(itemView);
                layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
                img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
                tv_username = (TextView) itemView.findViewById(R.id.tv_username);
                img_is_top = (ImageView) itemView.findViewById(R.id.img_is_top);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
                img_operation = (ImageView) itemView.findViewById(R.id.img_operation);
                img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
                tv_bangdan = (TextView) itemView.findViewById(R.id.tv_bangdan);

                layout_tupian = (LinearLayout) itemView.findViewById(R.id.layout_tupian);
                img_tupian = (ImageView) itemView.findViewById(R.id.img_tupian);

                layout_zhuanfapinglun = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfapinglun);
                layout_zhuanfajingcai = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfajingcai);
                layout_tongbu_race = (LinearLayout) itemView.findViewById(R.id.layout_tongbu_race);
            }
        }

        /**
         * Holder for item_zhuanjiatuan_2 rows; the view_line dividers are hidden on this page when
         * bound.
         */
        public class ItemViewHolder_zhuanjia extends RecyclerView.ViewHolder {

            public LinearLayout layout_item;

            public ImageView img_logo, img_jinxingzhong, img_yigoumai;

            public View view_line_1, view_line_2;
            public TextView tv_name, tv_dangqianqi, tv_username, tv_count, tv_yinglilv, tv_shoufeiqiubi, tv_xiayiqi;

            public LinearLayout layout_yuding;

            public ItemViewHolder_zhuanjia(View itemView) {
                super(itemView);
                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);

                img_logo = (ImageView) itemView.findViewById(R.id.img_logo);

                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_dangqianqi = (TextView) itemView.findViewById(R.id.tv_dangqianqi);
                tv_username = (TextView) itemView.findViewById(R.id.tv_username);
                tv_count = (TextView) itemView.findViewById(R.id.tv_count);
                tv_yinglilv = (TextView) itemView.findViewById(R.id.tv_yinglilv);
                tv_shoufeiqiubi = (TextView) itemView.findViewById(R.id.tv_shoufeiqiubi);
                tv_xiayiqi = (TextView) itemView.findViewById(R.id.tv_xiayiqi);


                img_jinxingzhong = (ImageView) itemView.findViewById(R.id.img_jinxingzhong); //进行中
                layout_yuding = (LinearLayout) itemView.findViewById(R.id.layout_yuding);
                img_yigoumai = (ImageView) itemView.findViewById(R.id.img_yigoumai);

                view_line_1 = itemView.findViewById(R.id.view_line_1);
                view_line_2 = itemView.findViewById(R.id.view_line_2);


            }
        }


        /**
         * Holder for item_dongtai_discovery rows, used by editor-list posts.
         */
        public class ItemViewHolder_NewEditor extends RecyclerView.ViewHolder {

            public LinearLayout layout_item;

            public ImageView img_pic;

            public TextView tv_content, tv_jingcai, tv_name, tv_commont_cnt, tv_guangfang;
            public ImageView img_hot;


            public ItemViewHolder_NewEditor(View itemView) {
                super(itemView);
                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);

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
	/**
	 * Display width in pixels, set in onCreate and passed to the race and picture drawing helpers.
	 */
	private int ScreenWidth;

}
