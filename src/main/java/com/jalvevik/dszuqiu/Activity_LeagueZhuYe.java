/*
 * Shows one league's page, chosen by the league_id and league_name intent extras, with four tabs:
 * a post feed, paid betting tips, the race schedule, and standings with knockout ties. onCreate
 * builds the views and calls QueryLeagueInfo, whose reply opens the feed tab when is_zhuanti is 1
 * and the race tab otherwise. The index field names the active tab and routes onRefresh and
 * onUpLoad, while per-tab page and flash_type fields tell each response whether to replace or
 * append its list. Purchases, top-ups, favourites, subscription and post edits are server calls
 * that patch the in-memory lists and then notify the matching adapter.
 */
package com.jalvevik.dszuqiu;

import android.os.Build;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.OrientationHelper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dszuqiu.dbutils.DbDongTaiRead;
import com.jalvevik.dszuqiu.model.CuptreeInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.model.TeamInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import java.util.HashMap;
import java.util.Vector;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.ImageView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import android.support.v4.util.Pair;
import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.JingCaiByLeagueRequest;
import com.jalvevik.dszuqiu.net2.LeagueDongTaiRequest;
import com.jalvevik.dszuqiu.net2.LeagueInfoRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import android.content.DialogInterface;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.model.RaceInfo_1;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.BuyJingCaiRequest;
import com.jalvevik.dszuqiu.net2.FavRequest;
import com.jalvevik.dszuqiu.net2.LeagueSubscribeRequest;
import com.jalvevik.dszuqiu.net2.RaceRequest;
import com.jalvevik.dszuqiu.net2.UnFavRequest;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import android.content.BroadcastReceiver;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import com.jalvevik.dszuqiu.model.JiFenBangInfo;
import com.jalvevik.dszuqiu.net2.DeleteDongTaiRequest;
import com.jalvevik.dszuqiu.net2.DongTaiClosedRequest;
import com.jalvevik.dszuqiu.net2.DongTaiUnClosedRequest;
import com.jalvevik.dszuqiu.net2.LeagueJifenRequest;
import com.jalvevik.dszuqiu.net2.LeagueUnSubscribeRequest;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import android.widget.RelativeLayout;
import android.text.Html;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.jalvevik.dszuqiu.common.Dialog_OperateDongTai;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;

/**
 * League home screen with tabs for news, betting, race schedule and standings.
 *
 * Shows a league's knockout ties, its standings tables and the subscribe button state.
 *
 * League home screen. It shows the league's races with pull-to-refresh and paging, and also
 * handles jingcai purchases, coin top-ups, race favourites and league subscription.
 *
 * Lists a league's races, with pull-to-refresh and load-more from SwipeRecyclerView and taps
 * handled through View.OnClickListener.
 *
 * Activity for the league page. It implements refresh/load callbacks and click handling, and its
 * adapter binds the mixed feed held in dongtaiInfoVec.
 *
 * 联盟主页
 */
public class Activity_LeagueZhuYe extends ActivityBase implements SwipeRecyclerView.OnRefreshAndLoadListener, View.OnClickListener {


    //联赛ID
    private int league_id;
    //联赛名称
    private String league_name;
    /**
     * Private "setting" store shared by every handler here. Token, night mode, the choise_name
     * name variant, user_id, mobile and email are read from it, and BuyJingCai writes the coin
     * balances back through editor.
     */
    private SharedPreferences sp;
    /**
     * Assigned only inside BuyJingCai's success handler, just before the two balance puts and
     * their commit.
     */
    private SharedPreferences.Editor editor;
    //token
    private String token;


    //----------------社区动态下拉刷新和加载更多控件-----------------
	
	//资讯
	private SwipeRecyclerView listview_dongtai;
    /**
     * Pull-to-refresh host for the feed list. Its spinner is stopped in both the success and the
     * error handler of QueryLeagueDongTai, so a failed request does not leave it spinning.
     */
    private SwipeRefreshLayout mSwipeRefreshWidget_dongtai;
    /**
     * Vertical layout manager for the feed list. The tip and race lists each get their own
     * instance, because a RecyclerView layout manager can be attached to only one list at a time.
     */
    private WrapContentLinearLayoutManager mLayoutManager_dongtai;
    //----------------竞彩信息下拉刷新和加载更多控件-----------------
	
	//竞猜
	private SwipeRecyclerView listview_jingcai;
    /**
     * Same role as the feed pair above, for the betting-tip tab. QueryJingCaiByLeague stops this
     * spinner on success and on error.
     */
    private SwipeRefreshLayout mSwipeRefreshWidget_jingcai;
    private WrapContentLinearLayoutManager mLayoutManager_jingcai;
    //----------------赛程信息下拉刷新和加载更多控件-----------------
	
	//赛事
	private SwipeRecyclerView list_race;
    /**
     * Refresh host for the race tab. Both request paths in QueryRaceByLeagueID stop it in their
     * response and error handlers.
     */
    private SwipeRefreshLayout mSwipeRefreshWidget_race;
    private WrapContentLinearLayoutManager mLayoutManager_race;

    //----------------积分-----------------
    private LinearLayout layout_jifen_content;
    /**
     * Standings scroller. The standings tab click shows it when has_jifen is non-zero, and hides
     * it in favour of layout_jifen_noinfo when has_jifen is 0.
     */
    private ScrollView scrollview_jifen;
    private LinearLayout layout_jifen_noinfo;


    /**
     * Tab labels. setView paints the active one with the yinglilv_fu colour and the other three
     * with siheyi_textcolor.
     */
    private TextView tv_ouzhoubei_zixun,tv_ouzhoubei_jingcai,tv_ouzhoubei_saicheng,tv_ouzhoubei_jifen;
    /**
     * Indicator under each tab label. setView makes only the active tab's indicator visible and
     * hides the other three.
     */
    private View img_ouzhoubei_zixun,img_ouzhoubei_jingcai,img_ouzhoubei_saicheng,img_ouzhoubei_jifen;
    /**
     * Tap targets for the four tabs. initView routes all of them to onClick, which sets index,
     * switches the view and loads that tab's data.
     */
    private LinearLayout layout_ouzhoubei_zixun,layout_ouzhoubei_jingcai,layout_ouzhoubei_saicheng,layout_ouzhoubei_jifen;

    //----------------每个标签内部的容器------------
    //资讯
    private LinearLayout layout_zixun_data;
    //竞彩
    private LinearLayout layout_jingcai_data;
    //赛程
    private LinearLayout layout_saicheng_data;
    //积分
    private LinearLayout layout_jifen_data;


    //屏幕宽度
    private int ScreenWidth;

    //屏幕顶部
    private LinearLayout layout_top;

    //没有竞彩消息的时候显示的消息
    private LinearLayout layout_jingcai_msg;
    //没有资讯消息的时候显示的消息
    private LinearLayout layout_zixun_msg;
    //没有赛程消息的时候显示的消息
    private LinearLayout layout_saicheng_msg;

    //自定义加载等待条
    private Dialog_Loading_1.Builder dialog_load;

    /**
     * Second loading dialog, used by subscribe, unsubscribe and the comment open and close calls.
     * dialog_load covers page loads, purchases, top-ups and post deletion.
     */
    private Dialog_Loading_2.Builder dialog_load_2;

    /**
     * Registered in onCreate for four post actions and unregistered first thing in onDestroy, so
     * broadcasts stop reaching this activity before its teardown.
     */
    private MyBroadcastReciver myReceiver;

    //----------------------------社区动态 分页信息----------------
    //选定标签
    private int index = 1;  //1:资讯  2: 竞猜  3:赛事  4: 积分

    //当前页数
	
	private int page_dongtai = 1;
    //一页显示多少条记录
    private int per_page_dongtai = 20;
    //刷新方式
    private int flash_type_dongtai = 1;  //刷新方式 1:自动下载 2：按钮刷新  3：滑动到最后自动加载  4：下拉刷新 
    //资讯总条数
    private int total_dongtai;
    //资讯信息
    private Vector<DongTaiInfo> dongtaiInfoVec;
    /**
     * Cache of built sub-views, keyed by DongTaiInfo.id. Only the synced-race branch writes to
     * this map; the jingcai branch keeps its views in dongtaiHashMap_jingcai.
     */
    private HashMap<Integer, View> dongtaiHashMap_league = new HashMap<Integer, View>();
    /**
     * Cache of the combined tip-and-race block built for shared-tip posts, keyed by post id.
     * onRefresh on the feed tab replaces this map and dongtaiHashMap_league, so refreshed posts
     * draw new blocks instead of reusing the old ones.
     */
    private HashMap<Integer, View> dongtaiHashMap_jingcai = new HashMap<Integer, View>();
    /**
     * Created anew whenever a first page or a refresh of posts arrives with at least one post. It
     * stays null until then, so calls that notify it run only after the feed has been loaded.
     */
    private DongTaiAdapter dongtaiAdapter;
    /**
     * True from onRefresh on the feed tab until the feed request returns or fails. While it is
     * true, the feed list's touch listener consumes every touch.
     */
    private boolean mIsRefreshing_dongtai = false;
    /**
     * Local store of read post ids. selectContacts fills dongtaiReadVec in onCreate and again when
     * the read broadcast arrives.
     */
    private DbDongTaiRead dbDongTaiRead;

    //数据库中已阅读的动态
    private Vector<DongTaiInfo> dongtaiReadVec;

    //----------------------------竞彩 分页信息----------------
    //分页用,flash_type为刷新方式
    private int page_jingcai = 1, per_page_jingcai = 20, flash_type_jingcai = 1;  //刷新方式 1:自动下载 2：按钮刷新  3：滑动到最后自动加载  4：下拉刷新 

    //竞彩总条数
    private int total_jingcai;
    //当前竞彩信息
    private Vector<JingCaiInfo> jingcaiVec;
    /**
     * Race-grouped copy of jingcaiVec built by initData_jingcai. JingCaiAdapter binds only this
     * list, so every change to jingcaiVec must be followed by regrouping before the adapter is
     * notified.
     */
    private Vector<JingCaiInfo> jingcaiVec_show = new Vector<JingCaiInfo>();
    /**
     * Created on each full load of tips; load-more reuses it through notifyDataSetChanged.
     */
    private JingCaiAdapter jingcaiAdapter;
    /**
     * Set by onRefresh on the tip tab and cleared by both callbacks of QueryJingCaiByLeague. The
     * tip list ignores touches while it is true.
     */
    private boolean mIsRefreshing_jingcai = false;


    //充值球币
    private double chongzhi_qiubi;
    //收入球币
    private double shouru_qiubi;

    /**
     * WeChat payment data from BuyCoin's reply. It is filled only when the chosen solution is not
     * alipay, and is then handed to WeChatPay.Pay.
     */
    private PayInfo payInfo;
	
	//支付相关
	private String solution_pay = "";
    /**
     * Alipay order text from BuyCoin's reply, handed to MyPay.Pay when the alipay route was
     * chosen.
     */
    private String orderString = "";
    /**
     * Set from the standings reply. When it is 1, each standings block is headed by its group key;
     * otherwise each block gets a fixed ranking label.
     */
    private int is_multiview; // 是否是小组积分
    /**
     * Set from QueryLeagueInfo's reply. A value of 1 opens the feed tab and shows its label; any
     * other value hides the feed label and opens the race tab.
     */
    private int is_zhuanti = 0;			//是否是专题 //当前是否专题状态


    //----------------------------赛程 分页信息----------------
    //当前页数
    private int page_saicheng = 1;
    //一页显示多少条记录
    private int per_page_saicheng = 20;
    //刷新方式
	//刷新标识：1、2、4 重新加载列表，3 加载更多
	private int flash_type_saicheng = 1;  //刷新方式 1:自动下载 2：按钮刷新  3：滑动到最后自动加载  4：下拉刷新 
    //赛程总条数
    private int total_saicheng;
    //赛程信息
    private Vector<DiaryInfo> raceVec;

    /**
     * Display order of raceVec, built by initData_saicheng. It holds the same DiaryInfo objects as
     * raceVec, so Fav and UnFav can patch raceVec and the change shows after notifyDataSetChanged.
     */
    private Vector<DiaryInfo> raceVec_show;     //显示中的赛事
    /**
     * Created on each full load of races; load-more keeps it and only notifies it.
     */
    private ExpandableAdapter saichengAdapter;
    /**
     * Set by onRefresh on the race tab and cleared by both race callbacks. While it is true the
     * race list consumes touches.
     */
    private boolean mIsRefreshing_race = false;

    //轮次数
    private int round_num;


    //赛程信息
    private HashMap<Integer, View> scheduleHashMap = new HashMap<Integer, View>();

    //积分信息
    private Vector<TeamInfo> jifenVec;

    /**
     * Standings rows grouped by TeamInfo.title. initData_jifen rebuilds it and setView_jifen draws
     * one block per group.
     */
    private HashMap<String, Vector<TeamInfo>> hashMap_jifen;							// 联赛积分榜数据

    //是否有净胜球、进球、积分数据
    private int has_jingshengqiu_data, has_jinqiu_data, has_jifen; // 是否有净胜球数据 // 是否有进球数据

    //是否已订阅该联赛
	
	//此联赛是否订阅
	public int is_league_subscribed; // 是否已订阅 //是否订阅

    //杯赛对阵数据
    private Vector<CuptreeInfo> cuptreeVec;	// 杯赛淘汰数据


    //淘汰赛对阵数据
    private HashMap<Integer, Vector<Vector<CuptreeInfo>>> hashMap_taotaisai;			// 杯赛淘汰数据

    /**
     * Order matters here: initParam runs first so league_name exists for SetNavTitle, the layout
     * and nav settings reach the base class before super.onCreate, and initView must finish before
     * QueryLeagueInfo because its reply writes to the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initParam();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_leaguezhuye);
        LinearLayout container = (LinearLayout) findViewById(R.id.layout);
        SetContentLayout(container);
        super.SetNavTitle(league_name);
        super.SetIsShowLeftButton(true);
        super.SetIsShowRightButton(true);
        super.SetLeftButtonBG(R.drawable.btn_back);
        super.onCreate(savedInstanceState);
        sp = getSharedPreferences("setting", MODE_PRIVATE);
        // An empty token means the user is not logged in. The favourite star and the topic menu
        // compare against it before calling endpoints that need a login.
        token = sp.getString("token", "");
        super.set_currentActivity(this);
        // xianshi_yejian defaults to false, so the img_yejian overlay stays hidden until that
        // setting is turned on.
        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        if (is_yejian) {
            img_yejian.setVisibility(View.VISIBLE);
        } else {
            img_yejian.setVisibility(View.GONE);
        }
        dbDongTaiRead = new DbDongTaiRead(this);
        // Loaded once here. The dongtairead broadcast reloads it, so topic titles already opened
        // are drawn in the read colour.
        dongtaiReadVec = dbDongTaiRead.selectContacts();
        myReceiver = new MyBroadcastReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_shanchu_2");
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_close_pinglun");
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_unclose_pinglun");
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtairead");
        // RECEIVER_NOT_EXPORTED is available from API 33; with it, broadcasts sent by other apps
        // are not delivered to this receiver. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter);
        }
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Pixel width of the default display. It is passed to the MarketUtils drawing helpers that
        // build race timelines and race views.
        ScreenWidth = wm.getDefaultDisplay().getWidth();
        dialog_load = new Dialog_Loading_1.Builder(this);
        dialog_load.setCannel(false);
        dialog_load_2 = new Dialog_Loading_2.Builder(this);
        dialog_load_2.setCannel(false);
        // Views must be looked up before QueryLeagueInfo, because its reply sets visibility and
        // adapters on them.
        initView();
        QueryLeagueInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-read because the login screen can be opened from this page. After the user returns,
        // later requests and login checks use the new token.
        token = sp.getString("token", "");
        // Closes a loading dialog that may still be up from a request started before the activity
        // was hidden.
        if (dialog_load != null) {
            dialog_load.DialogStop();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no post broadcast can reach the activity while
        // it is being torn down.
        unregisterReceiver(myReceiver);
        super.onDestroy();
        if (dialog_load != null) {
            dialog_load.DialogStop();
            // Nulled after stopping. Every callback checks dialog_load against null before
            // touching it, so replies that arrive later skip the dialog.
            dialog_load = null;
        }
    }


    private void initParam() {
        // A missing league_name extra yields null, and a missing league_id yields 0, which is then
        // sent in every league request.
        league_name = getIntent().getStringExtra("league_name");
        league_id = getIntent().getIntExtra("league_id", 0);
    }

    private void initView() {
        layout_top = (LinearLayout) findViewById(R.id.layout_index_choise);

        layout_ouzhoubei_zixun = (LinearLayout) findViewById(R.id.layout_ouzhoubei_zixun);
        layout_ouzhoubei_jingcai = (LinearLayout) findViewById(R.id.layout_ouzhoubei_jingcai);
        layout_ouzhoubei_saicheng = (LinearLayout) findViewById(R.id.layout_ouzhoubei_saicheng);
        layout_ouzhoubei_jifen = (LinearLayout) findViewById(R.id.layout_ouzhoubei_jifen);
        tv_ouzhoubei_zixun = (TextView) findViewById(R.id.tv_ouzhoubei_zixun);
        tv_ouzhoubei_jingcai = (TextView) findViewById(R.id.tv_ouzhoubei_jingcai);
        tv_ouzhoubei_saicheng = (TextView) findViewById(R.id.tv_ouzhoubei_saicheng);
        tv_ouzhoubei_jifen = (TextView) findViewById(R.id.tv_ouzhoubei_jifen);
        img_ouzhoubei_zixun = findViewById(R.id.img_ouzhoubei_zixun);
        img_ouzhoubei_jingcai = findViewById(R.id.img_ouzhoubei_jingcai);
        img_ouzhoubei_saicheng = findViewById(R.id.img_ouzhoubei_saicheng);
        img_ouzhoubei_jifen = findViewById(R.id.img_ouzhoubei_jifen);
        layout_ouzhoubei_zixun.setOnClickListener(this);
        layout_ouzhoubei_jingcai.setOnClickListener(this);
        layout_ouzhoubei_saicheng.setOnClickListener(this);
        layout_ouzhoubei_jifen.setOnClickListener(this);


        layout_zixun_data = (LinearLayout) findViewById(R.id.layout_zixun_data);
        layout_jingcai_data = (LinearLayout) findViewById(R.id.layout_jingcai_data);
        layout_saicheng_data = (LinearLayout) findViewById(R.id.layout_saicheng_data);
        layout_jifen_data = (LinearLayout) findViewById(R.id.layout_jifen_data);


        layout_zixun_msg = (LinearLayout) findViewById(R.id.layout_zixun_msg);
        //动态
        mSwipeRefreshWidget_dongtai = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_dongtai);
        listview_dongtai = (SwipeRecyclerView) findViewById(R.id.listview_dongtai);

        // The four colour resources cycle in the refresh spinner. The next call places the spinner
        // from -50 px to 50 dp, converted with applyDimension; on a 2.0-density screen that end
        // value is 100 px. The tip and race lists get the same setup.
        mSwipeRefreshWidget_dongtai.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        // 设置刷新圆圈的位置
        mSwipeRefreshWidget_dongtai.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        // Binds the refresh layout to the list and sends pull-to-refresh to onRefresh and
        // end-of-list loading to onUpLoad. All three lists share these callbacks, which check
        // index to learn which list asked.
        listview_dongtai.setOnRefreshAndLoadListener(mSwipeRefreshWidget_dongtai, this);
        listview_dongtai.setHasFixedSize(true);
        mLayoutManager_dongtai = new WrapContentLinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        listview_dongtai.setLayoutManager(mLayoutManager_dongtai);
        listview_dongtai.setItemAnimator(new DefaultItemAnimator());

        // Consumes touches while a refresh is running, so the list cannot be scrolled or tapped
        // against data that is about to be replaced.
        listview_dongtai.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing_dongtai) {
                    return true;
                }
                return false;
            }
        });


        //竞彩
        layout_jingcai_msg = (LinearLayout) findViewById(R.id.layout_jingcai_msg);
        mSwipeRefreshWidget_jingcai = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_jingcai);
        listview_jingcai = (SwipeRecyclerView) findViewById(R.id.listview_jingcai);

        mSwipeRefreshWidget_jingcai.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        // 设置刷新圆圈的位置
        mSwipeRefreshWidget_jingcai.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        // Same wiring as the feed list. This activity is the listener for all three lists, and
        // index decides which one a callback serves.
        listview_jingcai.setOnRefreshAndLoadListener(mSwipeRefreshWidget_jingcai, this);
        listview_jingcai.setHasFixedSize(true);
        mLayoutManager_jingcai = new WrapContentLinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        listview_jingcai.setLayoutManager(mLayoutManager_jingcai);
        listview_jingcai.setItemAnimator(new DefaultItemAnimator());


        listview_jingcai.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing_jingcai) {
                    return true;
                }
                return false;
            }
        });

        //赛程
        layout_saicheng_msg = (LinearLayout) findViewById(R.id.layout_saicheng_msg);
        mSwipeRefreshWidget_race = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_race);
        list_race = (SwipeRecyclerView) findViewById(R.id.list_race);

        mSwipeRefreshWidget_race.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        // 设置刷新圆圈的位置
        mSwipeRefreshWidget_race.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        // The race list gets the same callbacks; onUpLoad compares raceVec against total_saicheng
        // before asking for another page.
        list_race.setOnRefreshAndLoadListener(mSwipeRefreshWidget_race, this);
        list_race.setHasFixedSize(true);
        mLayoutManager_race = new WrapContentLinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        list_race.setLayoutManager(mLayoutManager_race);
        list_race.setItemAnimator(new DefaultItemAnimator());


        list_race.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing_race) {
                    return true;
                }
                return false;
            }
        });


        // Container that setView_jifen fills with knockout blocks first and standings blocks after
        // them.
        layout_jifen_content = (LinearLayout) findViewById(R.id.layout_jifen_content);

        scrollview_jifen = (ScrollView) findViewById(R.id.scrollview_jifen);
        layout_jifen_noinfo = (LinearLayout) findViewById(R.id.layout_jifen_noinfo);
    }


    /**
     * Shows only the container of the tab named by index and highlights its label and indicator. A
     * value outside 1 to 4 changes nothing.
     */
    private void setView() {
        if (index == 1) {
            layout_zixun_data.setVisibility(View.VISIBLE);
            layout_jingcai_data.setVisibility(View.GONE);
            layout_saicheng_data.setVisibility(View.GONE);
            layout_jifen_data.setVisibility(View.GONE);

            tv_ouzhoubei_zixun.setTextColor(getResources().getColor(R.color.yinglilv_fu));
            tv_ouzhoubei_jingcai.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
            tv_ouzhoubei_saicheng.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
            tv_ouzhoubei_jifen.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
            img_ouzhoubei_zixun.setVisibility(View.VISIBLE);
            img_ouzhoubei_jingcai.setVisibility(View.GONE);
            img_ouzhoubei_saicheng.setVisibility(View.GONE);
            img_ouzhoubei_jifen.setVisibility(View.GONE);
        } else if (index == 2) {
            layout_zixun_data.setVisibility(View.GONE);
            layout_jingcai_data.setVisibility(View.VISIBLE);
            layout_saicheng_data.setVisibility(View.GONE);
            layout_jifen_data.setVisibility(View.GONE);
            tv_ouzhoubei_zixun.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
            tv_ouzhoubei_jingcai.setTextColor(getResources().getColor(R.color.yinglilv_fu));
            tv_ouzhoubei_saicheng.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
            tv_ouzhoubei_jifen.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
            img_ouzhoubei_zixun.setVisibility(View.GONE);
            img_ouzhoubei_jingcai.setVisibility(View.VISIBLE);
            img_ouzhoubei_saicheng.setVisibility(View.GONE);
            img_ouzhoubei_jifen.setVisibility(View.GONE);
        } else if (index == 3) {
            layout_zixun_data.setVisibility(View.GONE);
            layout_jingcai_data.setVisibility(View.GONE);
            layout_saicheng_data.setVisibility(View.VISIBLE);
            layout_jifen_data.setVisibility(View.GONE);
            tv_ouzhoubei_zixun.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
            tv_ouzhoubei_jingcai.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
            tv_ouzhoubei_saicheng.setTextColor(getResources().getColor(R.color.yinglilv_fu));
            tv_ouzhoubei_jifen.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
            img_ouzhoubei_zixun.setVisibility(View.GONE);
            img_ouzhoubei_jingcai.setVisibility(View.GONE);
            img_ouzhoubei_saicheng.setVisibility(View.VISIBLE);
            img_ouzhoubei_jifen.setVisibility(View.GONE);
        } else if (index == 4) {
            layout_zixun_data.setVisibility(View.GONE);
            layout_jingcai_data.setVisibility(View.GONE);
            layout_saicheng_data.setVisibility(View.GONE);
            layout_jifen_data.setVisibility(View.VISIBLE);
            tv_ouzhoubei_zixun.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
            tv_ouzhoubei_jingcai.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
            tv_ouzhoubei_saicheng.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
            tv_ouzhoubei_jifen.setTextColor(getResources().getColor(R.color.yinglilv_fu));
            img_ouzhoubei_zixun.setVisibility(View.GONE);
            img_ouzhoubei_jingcai.setVisibility(View.GONE);
            img_ouzhoubei_saicheng.setVisibility(View.GONE);
            img_ouzhoubei_jifen.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Reorders tips so all tips of one race sit together, with races in the order their first tip
     * appears. isTag is set only on each race's first tip, so the adapter draws one race header
     * per race. Example: race ids 5,7,5,9,7 become 5,5,7,7,9 with isTag true at positions 0, 2 and
     * 4. The flags are written on the passed objects themselves, and an empty input gives an empty
     * list.
     */
    private Vector<JingCaiInfo> initData_jingcai(Vector<JingCaiInfo> dataVec) {
        Vector<JingCaiInfo> new_join_gameVec = new Vector<JingCaiInfo>();
        HashMap<Integer, Vector<JingCaiInfo>> join_gameHashMap = new HashMap<Integer, Vector<JingCaiInfo>>();
        Vector<Integer> race_idVec = new Vector<Integer>();
        for (int i = 0; i < dataVec.size(); i++) {
            JingCaiInfo model = dataVec.get(i);
            // A race seen before: the tip joins that race's group and loses any header flag left
            // from an earlier grouping pass.
            if (join_gameHashMap.containsKey(model.race_id)) {
                Vector<JingCaiInfo> tempVec = join_gameHashMap.get(model.race_id);
                model.isTag = false;
                tempVec.add(model);
                join_gameHashMap.put(model.race_id, tempVec);
            } else {
                Vector<JingCaiInfo> tempVec = new Vector<JingCaiInfo>();
                model.isTag = true;
                tempVec.add(model);
                join_gameHashMap.put(model.race_id, tempVec);
                // Records first-seen order, because iterating the HashMap would not follow it.
                race_idVec.add(model.race_id);
            }
        }

        // Flattens the groups in first-seen order into the new list.
        for (int i = 0; i < race_idVec.size(); i++) {
            Vector<JingCaiInfo> tempVec = join_gameHashMap.get(race_idVec.get(i));
            for (int j = 0; j < tempVec.size(); j++) {
                new_join_gameVec.add(tempVec.get(j));
            }
        }


        return new_join_gameVec;
    }


    /**
     * 对现有的赛程信息进行分组为正在进行、即将开始和已经结束
     */
    private void initData_saicheng() {
        //新的将要显示的数据
        raceVec_show = new Vector<DiaryInfo>();
        //正在进行
        Vector<DiaryInfo> dataVec_zzjx = new Vector<DiaryInfo>();
        //即将开始
        Vector<DiaryInfo> dataVec_jjks = new Vector<DiaryInfo>();
        //已经结束
        Vector<DiaryInfo> dataVec_yjjs = new Vector<DiaryInfo>();


        // Sorts every race into one of three buckets by status: "全" to the finished bucket, "未" to
        // the upcoming one, and any other value to the live one. isGroupTag is cleared first, so a
        // flag from an earlier pass does not survive.
        for (int i = 0; i < raceVec.size(); i++) {
            DiaryInfo model = raceVec.get(i);
            model.isGroupTag = false;
            if (model.status.equals("全")) {
                dataVec_yjjs.add(model);
            } else if (model.status.equals("未")) {
                dataVec_jjks.add(model);
            } else {
                dataVec_zzjx.add(model);
            }
        }

        //合并成即将显示的数据
        if (dataVec_zzjx.size() > 0) {
            // isGroupTag marks the first row shown in each group. It is cleared for every race
            // above and set to true here.
            for (int i = 0; i < dataVec_zzjx.size(); i++) {
                // The first live race carries the header for the live group, which is shown first.
                if (i == 0) {
                    dataVec_zzjx.get(i).isGroupTag = true;
                }
                raceVec_show.add(dataVec_zzjx.get(i));
            }
        }

        // Upcoming races are appended in reverse of their server order, and the tag goes on the
        // last element, which is the first one shown. Example: upcoming a, b, c are shown as c, b,
        // a with the header on c. The final order is live, then upcoming, then finished.
        if (dataVec_jjks.size() > 0) {
            for (int i = dataVec_jjks.size() - 1; i >= 0; i--) {
                if (i == dataVec_jjks.size() - 1) {
                    dataVec_jjks.get(i).isGroupTag = true;
                }
                raceVec_show.add(dataVec_jjks.get(i));
            }
        }

        if (dataVec_yjjs.size() > 0) {
            for (int i = 0; i < dataVec_yjjs.size(); i++) {
                if (i == 0) {
                    dataVec_yjjs.get(i).isGroupTag = true;
                }
                raceVec_show.add(dataVec_yjjs.get(i));
            }
        }
    }

    /**
     * Groups standings rows by title and keeps each group's rows in server order; that order
     * decides the rank colours in setView_jifen.
     */
    private void initData_jifen() {
        hashMap_jifen = new HashMap<String, Vector<TeamInfo>>();
        for (int i = 0; i < jifenVec.size(); i++) {
            TeamInfo model = jifenVec.get(i);
            if (hashMap_jifen.containsKey(model.title)) {
                Vector<TeamInfo> tempVec = hashMap_jifen.get(model.title);
                tempVec.add(model);
                hashMap_jifen.put(model.title, tempVec);
            } else {
                Vector<TeamInfo> tempVec = new Vector<TeamInfo>();
                tempVec.add(model);
                hashMap_jifen.put(model.title, tempVec);
            }
        }
    }
	
	
	/** 初始化积分、淘汰数据 **/
	private void initData_jifen_taotaisai(){
		// First pass: matches are bucketed by round number. With no knockout data the map stays
		// empty, and hashMap_taotaisai ends up empty too.
		HashMap<Integer, Vector<CuptreeInfo>> hashMap = new HashMap<Integer, Vector<CuptreeInfo>>();
		if(cuptreeVec != null && cuptreeVec.size() > 0){
			for(int i=0;i<cuptreeVec.size();i++){
				CuptreeInfo model = cuptreeVec.get(i);
				if(hashMap.containsKey(model.round)){
					Vector<CuptreeInfo> tempVec =  hashMap.get(model.round);
					tempVec.add(model);
					hashMap.put(model.round, tempVec);
				}else{
					Vector<CuptreeInfo> tempVec = new Vector<CuptreeInfo>();
					tempVec.add(model);
					hashMap.put(model.round, tempVec);
				}
			}
		}
		hashMap_taotaisai = new HashMap<Integer, Vector<Vector<CuptreeInfo>>>();
		
		// Second pass, per round: matches are paired into two-leg ties, and each resulting entry
		// holds one or two matches.
		Iterator<Map.Entry<Integer, Vector<CuptreeInfo>>> iter = hashMap.entrySet().iterator();
        while (iter.hasNext()) {
           Map.Entry<Integer, Vector<CuptreeInfo>> entry = iter.next();
           // Yields the same int as the key itself.
           int key = Integer.parseInt(String.valueOf(entry.getKey()));
           Vector<CuptreeInfo> val = entry.getValue();
           
           Vector<Vector<CuptreeInfo>> data = new Vector<Vector<CuptreeInfo>>();
           // comma-separated ids of the teams already paired in this round
           String temp_id = "";
           // Walks the round in server order. Each match is skipped, paired with its return leg,
           // or kept on its own.
           for(int i=0;i<val.size();i++){
        	   CuptreeInfo model = val.get(i);
        	   // Skips a match whose host or guest id is already recorded. The leading comma keeps
        	   // ids whole: with temp_id "15,", team 5 searches ",5," in ",15," and finds nothing.
        	   if(("," + temp_id).indexOf("," + model.host_id + ",") >= 0 || ("," + temp_id).indexOf("," + model.guest_id + ",") >= 0) {
						continue;
				}
        	   
        	   boolean is_have = false;
        	   Vector<CuptreeInfo> sub_data = new Vector<CuptreeInfo>();
			   // Looks for the leg whose guest is this match's host, which is the return leg.
			   // Example: match A is host 1, guest 2 and match B is host 2, guest 1. For A the
			   // scan reaches B because B's guest is 1, and the pair becomes [A, B].
			   for(int j=0;j<val.size();j++){
				   CuptreeInfo temp_model = val.get(j);
				   if(model.host_id == temp_model.guest_id) {
					   sub_data.add(model);
					   sub_data.add(temp_model);
					   // Records model.host_id twice, since the partner's guest id equals it. In
					   // the example temp_id becomes "1,1,". When B comes up, its guest id 1 is
					   // found and B is skipped, so the tie appears once.
					   temp_id = temp_id + model.host_id + "," + temp_model.guest_id + ",";
					   is_have = true;
					   break;
				   }
			   }
			   
			   // No return leg found: the match stands alone and its host id is recorded. Example:
			   // host 3, guest 4 with no partner gives [C], and temp_id gains "3,".
			   if(!is_have){
				   sub_data.add(model);
				   temp_id = temp_id + model.host_id + ",";
			   }
			   
        	   data.add(sub_data);
           }
           
           // Each round maps to its list of one- or two-match entries, in the order the first leg
           // of each tie appeared.
           hashMap_taotaisai.put(key, data);
        }
	}
	
	/** 数据绑定积分、淘汰View **/
	private void setView_jifen(){
		// Knockout blocks are drawn first, and only when cuptreeVec has entries. This relies on
		// initData_jifen_taotaisai having already filled hashMap_taotaisai; standings blocks
		// follow after them.
		if(cuptreeVec != null && cuptreeVec.size() > 0){
			Object[] keyArr_taotai = hashMap_taotaisai.keySet().toArray();
			// Integer keys sort ascending and the loop walks backwards, so the highest round is
			// drawn first. Example: rounds 1, 2, 3 are drawn 3, 2, 1, each titled by
			// GetTaoTaiSaiName with round_num.
			Arrays.sort(keyArr_taotai);
			for(int i=keyArr_taotai.length-1;i>=0;i--){
				int key = Integer.parseInt(String.valueOf(keyArr_taotai[i]));
				Vector<Vector<CuptreeInfo>> value = hashMap_taotaisai.get(key);
				
				LayoutInflater _mInflater = LayoutInflater.from(Activity_LeagueZhuYe.this);
				View view_parent = _mInflater.inflate(R.layout.item_jifen_taotai_1, null);
				TextView tv_tag = (TextView) view_parent.findViewById(R.id.tv_tag);
				LinearLayout layout_jifen_taotai_shuju = (LinearLayout) view_parent.findViewById(R.id.layout_jifen_taotai_shuju);
				tv_tag.setText(MarketUtils.GetTaoTaiSaiName(key, round_num));
				
				for(int j=0;j<value.size();j++){
					Vector<CuptreeInfo> tempVec = value.get(j);
					
					// Entries from the pairing pass hold one or two matches. One gets the
					// single-match layout; two get both legs plus an aggregate row.
					if(tempVec.size() == 1){
						final CuptreeInfo model = tempVec.get(0);
						
						View view_sub = _mInflater.inflate(R.layout.item_jifen_taotai_2, null);
						LinearLayout layout_item = (LinearLayout) view_sub.findViewById(R.id.layout_item);
						TextView tv_time = (TextView) view_sub.findViewById(R.id.tv_time);
						TextView tv_bifen = (TextView) view_sub.findViewById(R.id.tv_bifen);
						TextView tv_host_name = (TextView) view_sub.findViewById(R.id.tv_host_name);
						TextView tv_guest_name = (TextView) view_sub.findViewById(R.id.tv_guest_name);
						
						ImageView img_host = (ImageView) view_sub.findViewById(R.id.img_host);
						ImageView img_guest = (ImageView) view_sub.findViewById(R.id.img_guest);
						
						// Shows characters 5 to 15 of race_time. race_time must be at least 16
						// characters long, or substring throws.
						tv_time.setText(model.race_time.substring(5,16));
						// Status "未" shows VS; any other status shows host_goal:guest_goal, for
						// example 2:1.
						if(model.status.equals("未")){
							tv_bifen.setText("VS");
						}else{
							tv_bifen.setText(model.host_goal + ":" + model.guest_goal);
						}
						
						// choise_name picks the team name variant: 1, also the default, uses the
						// _st names, 2 the plain names and 3 the _sb names. Any other value leaves
						// the layout's text untouched. The same rule repeats for every name shown
						// below.
						if(sp.getInt("choise_name", 1) == 1){
							 tv_host_name.setText(model.host_name_st);
						     tv_guest_name.setText(model.guest_name_st);
						}else if(sp.getInt("choise_name", 1) == 2){
							 tv_host_name.setText(model.host_name);
						     tv_guest_name.setText(model.guest_name);
						}else if(sp.getInt("choise_name", 1) == 3){
							 tv_host_name.setText(model.host_name_sb);
						     tv_guest_name.setText(model.guest_name_sb);
						}
						
						// Flag images load only for league 1681, and only for a positive country
						// id, with a placeholder shown while loading. Every other league hides
						// both images.
						if(model.league_id == 1681){
							if(model.host_country_id > 0){
								String host_path = "http://s.imgserver.example/country/euro/"+model.host_country_id+".png";
								Picasso.with(Activity_LeagueZhuYe.this).load(host_path).placeholder(R.drawable.guoqi_default_1).into(img_host);
							}
							if(model.guest_country_id > 0){
								String guest_path = "http://s.imgserver.example/country/euro/"+model.guest_country_id+".png";
								Picasso.with(Activity_LeagueZhuYe.this).load(guest_path).placeholder(R.drawable.guoqi_default_1).into(img_guest);
							}
						}else{
							img_host.setVisibility(View.GONE);
							img_guest.setVisibility(View.GONE);
						}
						
						// Opens race detail with this match's race_id and the league name variant
						// matching choise_name. The setting is read again at tap time, so a
						// changed setting applies.
						layout_item.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_LeagueZhuYe.this, Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", model.race_id);
								if(sp.getInt("choise_name", 1) == 1){
									intent.putExtra("leagueName", model.league_standard_name);
								}else if(sp.getInt("choise_name", 1) == 2){
									intent.putExtra("leagueName", model.league_name);
								}else if(sp.getInt("choise_name", 1) == 3){
									intent.putExtra("leagueName", model.league_sb_name);
								}
								startActivity(intent);
							}
						});
						
						layout_jifen_taotai_shuju.addView(view_sub);
					}else if(tempVec.size() == 2){
						final CuptreeInfo model_1 = tempVec.get(0);
						final CuptreeInfo model_2 = tempVec.get(1);
						
						View view_sub = _mInflater.inflate(R.layout.item_jifen_taotai_3, null);
						LinearLayout layout_item_1 = (LinearLayout) view_sub.findViewById(R.id.layout_item_1);
						TextView tv_time_1 = (TextView) view_sub.findViewById(R.id.tv_time_1);
						TextView tv_bifen_1 = (TextView) view_sub.findViewById(R.id.tv_bifen_1);
						TextView tv_host_name_1 = (TextView) view_sub.findViewById(R.id.tv_host_name_1);
						TextView tv_guest_name_1 = (TextView) view_sub.findViewById(R.id.tv_guest_name_1);
						
						ImageView img_host_1 = (ImageView) view_sub.findViewById(R.id.img_host_1);
						ImageView img_guest_1 = (ImageView) view_sub.findViewById(R.id.img_guest_1);
						
						// Same binding as the single-match row, repeated for the first leg.
						tv_time_1.setText(model_1.race_time.substring(5,16));
						if(model_1.status.equals("未")){
							tv_bifen_1.setText("VS");
						}else{
							tv_bifen_1.setText(model_1.host_goal + ":" + model_1.guest_goal);
						}
						
						if(sp.getInt("choise_name", 1) == 1){
							 tv_host_name_1.setText(model_1.host_name_st);
						     tv_guest_name_1.setText(model_1.guest_name_st);
						}else if(sp.getInt("choise_name", 1) == 2){
							 tv_host_name_1.setText(model_1.host_name);
						     tv_guest_name_1.setText(model_1.guest_name);
						}else if(sp.getInt("choise_name", 1) == 3){
							 tv_host_name_1.setText(model_1.host_name_sb);
						     tv_guest_name_1.setText(model_1.guest_name_sb);
						}
						
						if(model_1.league_id == 1681){
							if(model_1.host_country_id > 0){
								String host_path = "http://s.imgserver.example/country/euro/"+model_1.host_country_id+".png";
								Picasso.with(Activity_LeagueZhuYe.this).load(host_path).placeholder(R.drawable.guoqi_default_1).into(img_host_1);
							}
							if(model_1.guest_country_id > 0){
								String guest_path = "http://s.imgserver.example/country/euro/"+model_1.guest_country_id+".png";
								Picasso.with(Activity_LeagueZhuYe.this).load(guest_path).placeholder(R.drawable.guoqi_default_1).into(img_guest_1);
							}
						}else{
							img_host_1.setVisibility(View.GONE);
							img_guest_1.setVisibility(View.GONE);
						}
						
						layout_item_1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_LeagueZhuYe.this, Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", model_1.race_id);
								if(sp.getInt("choise_name", 1) == 1){
									intent.putExtra("leagueName", model_1.league_standard_name);
								}else if(sp.getInt("choise_name", 1) == 2){
									intent.putExtra("leagueName", model_1.league_name);
								}else if(sp.getInt("choise_name", 1) == 3){
									intent.putExtra("leagueName", model_1.league_sb_name);
								}
								startActivity(intent);
							}
						});
						
						LinearLayout layout_item_2 = (LinearLayout) view_sub.findViewById(R.id.layout_item_2);
						TextView tv_time_2 = (TextView) view_sub.findViewById(R.id.tv_time_2);
						TextView tv_bifen_2 = (TextView) view_sub.findViewById(R.id.tv_bifen_2);
						TextView tv_host_name_2 = (TextView) view_sub.findViewById(R.id.tv_host_name_2);
						TextView tv_guest_name_2 = (TextView) view_sub.findViewById(R.id.tv_guest_name_2);
						
						ImageView img_host_2 = (ImageView) view_sub.findViewById(R.id.img_host_2);
						ImageView img_guest_2 = (ImageView) view_sub.findViewById(R.id.img_guest_2);
						
						// Second-leg binding, with the same rules as the first leg.
						tv_time_2.setText(model_2.race_time.substring(5,16));
						if(model_2.status.equals("未")){
							tv_bifen_2.setText("VS");
						}else{
							tv_bifen_2.setText(model_2.host_goal + ":" + model_2.guest_goal);
						}
						if(sp.getInt("choise_name", 1) == 1){
							 tv_host_name_2.setText(model_2.host_name_st);
						     tv_guest_name_2.setText(model_2.guest_name_st);
						}else if(sp.getInt("choise_name", 1) == 2){
							 tv_host_name_2.setText(model_2.host_name);
						     tv_guest_name_2.setText(model_2.guest_name);
						}else if(sp.getInt("choise_name", 1) == 3){
							 tv_host_name_2.setText(model_2.host_name_sb);
						     tv_guest_name_2.setText(model_2.guest_name_sb);
						}
						if(model_2.league_id == 1681){
							if(model_2.host_country_id > 0){
								String host_path = "http://s.imgserver.example/country/euro/"+model_2.host_country_id+".png";
								Picasso.with(Activity_LeagueZhuYe.this).load(host_path).placeholder(R.drawable.guoqi_default_1).into(img_host_2);
							}
							if(model_2.guest_country_id > 0){
								String guest_path = "http://s.imgserver.example/country/euro/"+model_2.guest_country_id+".png";
								Picasso.with(Activity_LeagueZhuYe.this).load(guest_path).placeholder(R.drawable.guoqi_default_1).into(img_guest_2);
							}
						}else{
							img_host_2.setVisibility(View.GONE);
							img_guest_2.setVisibility(View.GONE);
						}
						
						layout_item_2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_LeagueZhuYe.this, Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", model_2.race_id);
								if(sp.getInt("choise_name", 1) == 1){
									intent.putExtra("leagueName", model_2.league_standard_name);
								}else if(sp.getInt("choise_name", 1) == 2){
									intent.putExtra("leagueName", model_2.league_name);
								}else if(sp.getInt("choise_name", 1) == 3){
									intent.putExtra("leagueName", model_2.league_sb_name);
								}
								startActivity(intent);
							}
						});
						
						TextView tv_bifen_total = (TextView) view_sub.findViewById(R.id.tv_bifen_total);
						TextView tv_host_name_total = (TextView) view_sub.findViewById(R.id.tv_host_name_total);
						TextView tv_guest_name_total = (TextView) view_sub.findViewById(R.id.tv_guest_name_total);
						
						ImageView img_host_total = (ImageView) view_sub.findViewById(R.id.img_host_total);
						ImageView img_guest_total = (ImageView) view_sub.findViewById(R.id.img_guest_total);
						
						// Aggregate score across both legs: the first leg's host goals plus the
						// second leg's guest goals, because the teams swap sides. Example: leg one
						// 2:1 and leg two 1:1 give 2+1 = 3 against 1+1 = 2, shown as 3:2.
						int total_host = model_1.host_goal + model_2.guest_goal;
						int total_guest= model_1.guest_goal + model_2.host_goal;
						// The aggregate shows VS until the second leg has a status other than "未".
						if(model_2.status.equals("未")){
							tv_bifen_total.setText("VS");
						}else{
							tv_bifen_total.setText(total_host + ":" + total_guest);
						}
						
						// Aggregate names come from the first leg, so the left side is always the
						// first leg's host.
						if(sp.getInt("choise_name", 1) == 1){
							 tv_host_name_total.setText(model_1.host_name_st);
						     tv_guest_name_total.setText(model_1.guest_name_st);
						}else if(sp.getInt("choise_name", 1) == 2){
							 tv_host_name_total.setText(model_1.host_name);
						     tv_guest_name_total.setText(model_1.guest_name);
						}else if(sp.getInt("choise_name", 1) == 3){
							 tv_host_name_total.setText(model_1.host_name_sb);
						     tv_guest_name_total.setText(model_1.guest_name_sb);
						}
						
						if(model_1.league_id == 1681){
							if(model_1.host_country_id > 0){
								String host_path = "http://s.imgserver.example/country/euro/"+model_1.host_country_id+".png";
								Picasso.with(Activity_LeagueZhuYe.this).load(host_path).placeholder(R.drawable.guoqi_default_1).into(img_host_total);
							}
							if(model_1.guest_country_id > 0){
								String guest_path = "http://s.imgserver.example/country/euro/"+model_1.guest_country_id+".png";
								Picasso.with(Activity_LeagueZhuYe.this).load(guest_path).placeholder(R.drawable.guoqi_default_1).into(img_guest_total);
							}
						}else{
							img_host_total.setVisibility(View.GONE);
							img_guest_total.setVisibility(View.GONE);
						}
						
						layout_jifen_taotai_shuju.addView(view_sub);
					}
					
				}
				
				layout_jifen_content.addView(view_parent);
			}
			
		}
		
		// Standings groups are ordered by sorting their title keys as strings, for example "A",
		// "B", "C". Each group gets a header block and one row per team.
		Object[] keyArr = hashMap_jifen.keySet().toArray();
		Arrays.sort(keyArr);
		for(int i=0;i<keyArr.length;i++){
			String key = String.valueOf(keyArr[i]);
			Vector<TeamInfo> value = hashMap_jifen.get(key);
			
			LayoutInflater _mInflater = LayoutInflater.from(Activity_LeagueZhuYe.this);
			View view_parent = _mInflater.inflate(R.layout.item_jifen_1, null);
			TextView tv_group = (TextView) view_parent.findViewById(R.id.tv_group);
			TextView tv_jinshiqiu_title = (TextView) view_parent.findViewById(R.id.tv_jinshiqiu);
			TextView tv_jingshengqiu_title = (TextView) view_parent.findViewById(R.id.tv_jingshengqiu);
			LinearLayout layout_jifen_shuju = (LinearLayout) view_parent.findViewById(R.id.layout_jifen_shuju);
			
			
			// With is_multiview 1 the group key titles the block; otherwise a fixed ranking label
			// is shown.
			if(is_multiview == 1){
				tv_group.setText(key);
			}else{
				tv_group.setText("排名");
			}
			
			// The goals for/against and goal-difference columns are shown or hidden together in
			// the header and in every row, so the columns stay aligned.
			if(has_jinqiu_data == 1){
				tv_jinshiqiu_title.setVisibility(View.VISIBLE);
			}else{
				tv_jinshiqiu_title.setVisibility(View.GONE);
			}
			
			if(has_jingshengqiu_data == 1){
				tv_jingshengqiu_title.setVisibility(View.VISIBLE);
			}else{
				tv_jingshengqiu_title.setVisibility(View.GONE);
			}
			
			for(int j=0;j<value.size();j++){
				TeamInfo model = value.get(j);
				
				View view_sub = _mInflater.inflate(R.layout.item_jifen_2, null);
				TextView tv_paiming = (TextView) view_sub.findViewById(R.id.tv_paiming);
				TextView tv_name = (TextView) view_sub.findViewById(R.id.tv_name);
				TextView tv_changci = (TextView) view_sub.findViewById(R.id.tv_changci);
				TextView tv_spf = (TextView) view_sub.findViewById(R.id.tv_spf);
				TextView tv_jinshiqiu = (TextView) view_sub.findViewById(R.id.tv_jinshiqiu);
				TextView tv_jingshengqiu = (TextView) view_sub.findViewById(R.id.tv_jingshengqiu);
				TextView tv_jifen = (TextView) view_sub.findViewById(R.id.tv_jifen);
				ImageView img_trend = (ImageView) view_sub.findViewById(R.id.img_trend);
				
				tv_paiming.setText("" + model.pm);
				// Rank colour follows the row's position within its group, not model.pm. The first
				// three rows get their own colours and the rest share a fourth.
				if(j==0){
	    			tv_paiming.setTextColor(getResources().getColor(R.color.paihang_no_1));
	    		}else if(j==1){
	    			tv_paiming.setTextColor(getResources().getColor(R.color.paihang_no_2));
	    		}else if(j==2){
	    			tv_paiming.setTextColor(getResources().getColor(R.color.paihang_no_3));
	    		}else{
	    			tv_paiming.setTextColor(getResources().getColor(R.color.paihang_no_4));
	    		}
				
				if(sp.getInt("choise_name", 1) == 1){
					 tv_name.setText(model.st_name);
				}else if(sp.getInt("choise_name", 1) == 2){
					 tv_name.setText(model.name);
				}else if(sp.getInt("choise_name", 1) == 3){
					 tv_name.setText(model.sb_name);
				}
				
				// Matches played is the sum of wins, draws and losses, for example 5 + 2 + 1 = 8,
				// shown beside the 5/2/1 split.
				tv_changci.setText("" + (model.win_count + model.draw_count + model.lose_count));
				tv_spf.setText(model.win_count + "/" + model.draw_count + "/" + model.lose_count);
				if(has_jinqiu_data == 1){
					tv_jinshiqiu.setVisibility(View.VISIBLE);
					tv_jinshiqiu.setText(model.jinqiu + "/" + model.shiqiu);
				}else{
					tv_jinshiqiu.setVisibility(View.GONE);
				}
				if(has_jingshengqiu_data == 1){
					tv_jingshengqiu.setVisibility(View.VISIBLE);
					tv_jingshengqiu.setText(model.jingshengqiu + "");
				}else{
					tv_jingshengqiu.setVisibility(View.GONE);
				}
				tv_jifen.setText(model.jifen + "");
				// Trend 0 shows the unchanged icon, 1 the down icon and -1 the up icon. Any other
				// value leaves the layout's default image.
				if(model.trend == 0){
					img_trend.setImageResource(R.drawable.jifenbang_bubian);
				}else if(model.trend == 1){
					img_trend.setImageResource(R.drawable.jifenbang_down);
				}else if(model.trend == -1){
					img_trend.setImageResource(R.drawable.jifenbang_up);
				}
				
				layout_jifen_shuju.addView(view_sub);
			}
			
			layout_jifen_content.addView(view_parent);
		}
	}
	
	/** 数据绑定订阅View **/
	private void setView_dingyue(){
		// Swaps the right nav button image between subscribed and unsubscribed. It is called after
		// the league info reply and after each subscribe or unsubscribe success.
		if(is_league_subscribed == 1){
			super.ShowRightButtonSetBG(true, R.drawable.btn_dingyue_team_yes);
		}else{
			super.ShowRightButtonSetBG(true, R.drawable.btn_dingyue_team_no);
		}
	}

	/**
	 * Fetches the league's header data and a first page in one request, always page 1 of
	 * per_page_dongtai items. Depending on is_zhuanti, the reply carries either posts or races.
	 */
	private void QueryLeagueInfo(){
		if (dialog_load != null){
			dialog_load.create().show();
		}
		VolleyClient.request(new LeagueInfoRequest(token, league_id,1,per_page_dongtai,
				new Response.Listener<BaseResponse<LeaguesInfo>>(){

					@Override
					public void onResponse(
							BaseResponse<LeaguesInfo> response) {
						
						if (dialog_load != null){
							dialog_load.DialogStop();
						}
						
						// Stores the three flags the rest of the screen depends on: the start tab,
						// whether standings exist, and the subscription state.
						is_zhuanti = response.model.is_zhuanti;
						has_jifen = response.model.has_jifen;
						is_league_subscribed = response.model.is_league_subscribed;
						
						setView_dingyue();
						// The tab bar stays hidden until this first reply arrives.
						layout_top.setVisibility(View.VISIBLE);
						if (is_zhuanti == 1){
							//获取欧洲杯相关动态列表
							total_dongtai = response.model.total;
							// Feed mode: the reply total becomes the post total that onUpLoad
							// compares against, and the feed tab is selected.
							index = 1;
							setView();
							layout_ouzhoubei_zixun.setVisibility(View.VISIBLE);
							dongtaiInfoVec = response.model.dongtaiInfoVec;
							// A null or empty post list shows the empty message instead of the
							// list.
							if (dongtaiInfoVec == null || dongtaiInfoVec.size() <= 0){
								mSwipeRefreshWidget_dongtai.setVisibility(View.GONE);
								layout_zixun_msg.setVisibility(View.VISIBLE);
							}else{
								mSwipeRefreshWidget_dongtai.setVisibility(View.VISIBLE);
								layout_zixun_msg.setVisibility(View.GONE);
								
								//资讯动态
								dongtaiAdapter = new DongTaiAdapter();
								listview_dongtai.setAdapter(dongtaiAdapter);
							}
						}else{
							//获取欧洲杯相关赛程列表
							total_saicheng = response.model.total;
							// Race mode: the total goes to total_saicheng, the race tab opens and
							// the feed tab label is hidden.
							index = 3;
							//通知界面更换
							setView();
							layout_ouzhoubei_zixun.setVisibility(View.GONE);
							raceVec = response.model.raceVec;
							if(raceVec.size()<=0){
								mSwipeRefreshWidget_race.setVisibility(View.GONE);
								layout_saicheng_msg.setVisibility(View.VISIBLE);
							}else{
								mSwipeRefreshWidget_race.setVisibility(View.VISIBLE);
								layout_saicheng_msg.setVisibility(View.GONE);
								
								//赛程列表
								initData_saicheng();
								// initData_saicheng has already run, which matters because
								// ExpandableAdapter reads raceVec_show.
								saichengAdapter = new ExpandableAdapter();
								list_race.setAdapter(saichengAdapter);
							}
						}
					}
			
		},new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError volleyError) {
				
				if (dialog_load != null){
					dialog_load.DialogStop();
				}
				// Expects a ResultError; the description in its packet is mapped to a user message
				// by GetErrorMessageByErrorCode. Every error listener below follows the same
				// pattern.
				ResultError error = (ResultError) volleyError;
				ResultPacket result = error.result;
				Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(result.getDescription()), Toast.LENGTH_SHORT).show();
			}
			
		}));
	}
	
	/**
	 * Tab clicks (type 2) and first loads (type 1) return at once when posts are already held, so
	 * switching tabs does not refetch. Pull-to-refresh (type 4) and load-more (type 3) always
	 * request page page_dongtai.
	 */
	private void QueryLeagueDongTai(){
		if ((flash_type_dongtai == 1 || flash_type_dongtai == 2)&&dongtaiInfoVec!=null&&dongtaiInfoVec.size()>0){
			return;
		}else{
			//首次加载或刷新时显示加载框
			if ((flash_type_dongtai == 1 || flash_type_dongtai == 2) && dialog_load != null){
				dialog_load.create().show();
			}
			VolleyClient.request(new LeagueDongTaiRequest(token,league_id,page_dongtai,per_page_dongtai, new Response.Listener<BaseResponse<Pair<Vector<DongTaiInfo>,Integer>>>() {

				@Override
				public void onResponse(
						BaseResponse<Pair<Vector<DongTaiInfo>, Integer>> response) {
					if (dialog_load != null){
						dialog_load.DialogStop();
					}
					// Cleared before anything else, so the list accepts touches again.
					mIsRefreshing_dongtai = false;
					mSwipeRefreshWidget_dongtai.setRefreshing(false);
					
					total_dongtai = response.model.second;
					Vector<DongTaiInfo> dongtaiList = response.model.first;
					// Types 1, 2 and 4 replace the list and build a new adapter; type 3 appends
					// this page to the existing list.
					if (flash_type_dongtai == 1 || flash_type_dongtai == 2 || flash_type_dongtai == 4){
						dongtaiInfoVec = dongtaiList;
						
						if (dongtaiInfoVec == null || dongtaiInfoVec.size() <= 0){
							mSwipeRefreshWidget_dongtai.setVisibility(View.GONE);
							layout_zixun_msg.setVisibility(View.VISIBLE);
						}else{
							mSwipeRefreshWidget_dongtai.setVisibility(View.VISIBLE);
							layout_zixun_msg.setVisibility(View.GONE);
							
							//资讯动态
							dongtaiAdapter = new DongTaiAdapter();
							listview_dongtai.setAdapter(dongtaiAdapter);
						}
					}else{
						// Appends the page. This path assumes an adapter and list from an earlier
						// full load.
						for (int i = 0;i < dongtaiList.size();i ++){
							dongtaiInfoVec.add(dongtaiList.get(i));
						}
						listview_dongtai.completeLoad();
						
						// Stops further paging once the held count reaches the server total.
						// Example: a total of 45 with 20 per page gives 20, 40 and 45 held items,
						// and the third page triggers completeAllLoad.
						if (dongtaiInfoVec.size() >= total_dongtai){
							listview_dongtai.completeAllLoad("");
						}
						
						dongtaiAdapter.notifyDataSetChanged();
					}
					
					
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError volleyError) {
					if (dialog_load != null){
						dialog_load.DialogStop();
					}
					mIsRefreshing_dongtai = false;
					mSwipeRefreshWidget_dongtai.setRefreshing(false);
					// A failed load-more rolls the page back, so the next attempt asks for the
					// same page. Example: page 3 fails, the page returns to 2, and the next
					// onUpLoad requests 3 again.
					if (flash_type_dongtai == 3){
						page_dongtai = page_dongtai - 1;
						listview_dongtai.completeLoad();
					}
					ResultError error = (ResultError) volleyError;
					ResultPacket result = error.result;
					Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(result.getDescription()), Toast.LENGTH_SHORT).show();
					
				}
			}));
		}
	}
	
	/**
	 * Same flow as QueryLeagueDongTai for betting tips, with jingcaiVec_show regrouped after every
	 * change.
	 */
	private void QueryJingCaiByLeague(){
		if ((flash_type_jingcai == 1 || flash_type_jingcai == 2)&&jingcaiVec!=null&&jingcaiVec.size()>0){
			return;
		}else{
			//首次加载或刷新时显示加载框
			if ((flash_type_jingcai == 1 || flash_type_jingcai == 2) && dialog_load != null){
				dialog_load.create().show();
			}
			VolleyClient.request(new JingCaiByLeagueRequest(token,league_id,page_jingcai,per_page_jingcai, new Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>,Integer>>>() {

				@Override
				public void onResponse(
						BaseResponse<Pair<Vector<JingCaiInfo>, Integer>> response) {
					if (dialog_load != null){
						dialog_load.DialogStop();
					}
					mIsRefreshing_jingcai = false;
					mSwipeRefreshWidget_jingcai.setRefreshing(false);
					
					total_jingcai = response.model.second;
					Vector<JingCaiInfo> jingcaiList = response.model.first;
					if (flash_type_jingcai == 1 || flash_type_jingcai == 2 || flash_type_jingcai == 4){
						jingcaiVec = jingcaiList;
						
						if (jingcaiVec == null || jingcaiVec.size() <= 0){
							mSwipeRefreshWidget_jingcai.setVisibility(View.GONE);
							layout_jingcai_msg.setVisibility(View.VISIBLE);
						}else{
							mSwipeRefreshWidget_jingcai.setVisibility(View.VISIBLE);
							layout_jingcai_msg.setVisibility(View.GONE);
							// Groups the new list before creating the adapter, which binds
							// jingcaiVec_show.
							jingcaiVec_show = initData_jingcai(jingcaiVec);
							//竞猜列表
							jingcaiAdapter = new JingCaiAdapter();
							listview_jingcai.setAdapter(jingcaiAdapter);
						}
					}else{
						for (int i = 0;i < jingcaiList.size();i ++){
							jingcaiVec.add(jingcaiList.get(i));
						}
						listview_jingcai.completeLoad();
						
						if (jingcaiVec.size() >= total_jingcai){
							listview_jingcai.completeAllLoad("");
						}
						// Regroups the whole list, not just the new page, so tips for a race split
						// across pages join one group. Example: race 5 has one tip on page 1 and
						// another on page 2; after regrouping both sit under one race header.
						jingcaiVec_show = initData_jingcai(jingcaiVec);
						jingcaiAdapter.notifyDataSetChanged();
					}
					
					
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError volleyError) {
					if (dialog_load != null){
						dialog_load.DialogStop();
					}
					mIsRefreshing_jingcai = false;
					mSwipeRefreshWidget_jingcai.setRefreshing(false);
					if (flash_type_jingcai == 3){
						page_jingcai = page_jingcai - 1;
						listview_jingcai.completeLoad();
					}
					ResultError error = (ResultError) volleyError;
					ResultPacket result = error.result;
					Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(result.getDescription()), Toast.LENGTH_SHORT).show();
					
				}
			}));
		}
	}
	
	
	/**
	 * Types 1 and 2 send a request only when no races are held, and otherwise do nothing. Types 3
	 * and 4 always request. Both paths handle a successful reply the same way.
	 */
	private void QueryRaceByLeagueID(){
		if(flash_type_saicheng == 1||flash_type_saicheng == 2){			
			if(raceVec==null || raceVec.size() <= 0){
				if(dialog_load!=null){
					dialog_load.create().show();
				}
				VolleyClient.request(new RaceRequest(token, league_id, 0, page_saicheng, per_page_saicheng, 0, 
						new Response.Listener<BaseResponse<RaceInfo_1>>() {

							@Override
							public void onResponse(BaseResponse<RaceInfo_1> response) {
								if(dialog_load!=null){
									dialog_load.DialogStop();
								}

								mIsRefreshing_race = false;
								mSwipeRefreshWidget_race.setRefreshing(false);
								
								total_saicheng = response.model.total;
								Vector<DiaryInfo> thisVec = response.model.raceVec;
								
								if(flash_type_saicheng == 1||flash_type_saicheng == 2||flash_type_saicheng == 4){
									// A full load replaces raceVec and regroups it before the
									// adapter is created.
									raceVec = thisVec;
									
									if(raceVec.size()<=0){
										mSwipeRefreshWidget_race.setVisibility(View.GONE);
										layout_saicheng_msg.setVisibility(View.VISIBLE);
									}else{
										mSwipeRefreshWidget_race.setVisibility(View.VISIBLE);
										layout_saicheng_msg.setVisibility(View.GONE);
										
										initData_saicheng();
										
										saichengAdapter = new ExpandableAdapter();
										list_race.setAdapter(saichengAdapter);
									}
								}else if(flash_type_saicheng == 3){
									// Load-more appends the page. initData_saicheng then rebuilds
									// raceVec_show from all races, so new races land in their
									// status group.
									for(int i=0;i<thisVec.size();i++){
										raceVec.add(thisVec.get(i));
									}
									list_race.completeLoad();
									// Paging stops once raceVec reaches total_saicheng.
									if(raceVec.size()>=total_saicheng){
										list_race.completeAllLoad("");
									}
									
									initData_saicheng();
									saichengAdapter.notifyDataSetChanged();
								}
							}
						}, 
						new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								if(dialog_load!=null){
									dialog_load.DialogStop();
								}
								mIsRefreshing_race = false;
								mSwipeRefreshWidget_race.setRefreshing(false);

								ResultError resultError = (ResultError)error;
								ResultPacket resultPacket = resultError.result;

								Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
							}
						}));
			}
		}else{
			// Refresh and load-more path: the request for page_saicheng is always sent.
			VolleyClient.request(new RaceRequest(token, league_id, 0, page_saicheng, per_page_saicheng, 0, 
					new Response.Listener<BaseResponse<RaceInfo_1>>() {

						@Override
						public void onResponse(BaseResponse<RaceInfo_1> response) {
							if(dialog_load!=null){
								dialog_load.DialogStop();
							}

							mIsRefreshing_race = false;
							mSwipeRefreshWidget_race.setRefreshing(false);
							
							total_saicheng = response.model.total;
							Vector<DiaryInfo> thisVec = response.model.raceVec;
							
							if(flash_type_saicheng == 1||flash_type_saicheng == 2||flash_type_saicheng == 4){
								raceVec = thisVec;
								
								if(raceVec.size()<=0){
									mSwipeRefreshWidget_race.setVisibility(View.GONE);
									layout_saicheng_msg.setVisibility(View.VISIBLE);
								}else{
									mSwipeRefreshWidget_race.setVisibility(View.VISIBLE);
									layout_saicheng_msg.setVisibility(View.GONE);
									
									initData_saicheng();
									
									saichengAdapter = new ExpandableAdapter();
									list_race.setAdapter(saichengAdapter);
								}
							}else if(flash_type_saicheng == 3){
								for(int i=0;i<thisVec.size();i++){
									raceVec.add(thisVec.get(i));
								}
								list_race.completeLoad();
								if(raceVec.size()>=total_saicheng){
									list_race.completeAllLoad("");
								}
								
								initData_saicheng();
								saichengAdapter.notifyDataSetChanged();
							}
						}
					}, 
					new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							if(dialog_load!=null){
								dialog_load.DialogStop();
							}
							mIsRefreshing_race = false;
							mSwipeRefreshWidget_race.setRefreshing(false);
							// A failed load-more rolls the page back, so the next scroll retries
							// the same page.
							if(flash_type_saicheng == 3){
								page_saicheng = page_saicheng - 1;
								list_race.completeLoad();
							}

							ResultError resultError = (ResultError)error;
							ResultPacket resultPacket = resultError.result;

							Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
						}
					}));
		}
	}
	
	/**
	 * Buys one tip. On success it stores the new balances, marks the tip viewable on the passed
	 * object and on the first entry in jingcaiVec with the same id, then opens the tip detail. The
	 * passed object can come from a feed post rather than jingcaiVec, so both are updated.
	 */
	private void BuyJingCai(final JingCaiInfo jingcaiModel){
		if(dialog_load!=null){
			dialog_load.create().show();
		}
		VolleyClient.request(new BuyJingCaiRequest(token, jingcaiModel.id, new Response.Listener<BaseResponse<QiuBiModel>>() {
			
			@Override
			public void onResponse(BaseResponse<QiuBiModel> response) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}

				chongzhi_qiubi = response.model.chongzhi_qiubi;
				shouru_qiubi = response.model.shouru_qiubi;
				
				editor = sp.edit();
				// Balances are narrowed from double to float for SharedPreferences, and commit
				// writes them synchronously.
				editor.putFloat("chongzhi_qiubi", (float)chongzhi_qiubi);
				editor.putFloat("shouru_qiubi", (float)shouru_qiubi);
				editor.commit();
				
				// Set on the passed object first; that object is what the detail screen receives
				// in the bundle.
				jingcaiModel.can_view_jingcai = 1;
				// Only the first entry whose id matches is unlocked. Nothing in the list changes
				// if the list is empty or the entry is absent.
				if(jingcaiVec!=null && jingcaiVec.size()>0){
					for(int i=0;i<jingcaiVec.size();i++){
						JingCaiInfo model = jingcaiVec.get(i);
						if(model.id == jingcaiModel.id){
							model.can_view_jingcai = 1;
							break;
						}
					}
					// Redraws the tip list so the bought row shows its content. It is skipped when
					// no tips are held.
					jingcaiAdapter.notifyDataSetChanged();
				}
				
				Intent intent = new Intent();
				intent.setClass(Activity_LeagueZhuYe.this, Activity_JingCaiDetail.class);
				
				if(sp.getInt("choise_name", 1) == 1){
					intent.putExtra("leagueName", jingcaiModel.leagueName_standard);
					intent.putExtra("hostName", jingcaiModel.hostName_st);
					intent.putExtra("guestName", jingcaiModel.guestName_st);
				}else if(sp.getInt("choise_name", 1) == 2){
					intent.putExtra("leagueName", jingcaiModel.leagueName);
					intent.putExtra("hostName", jingcaiModel.hostName);
					intent.putExtra("guestName", jingcaiModel.guestName);
				}else if(sp.getInt("choise_name", 1) == 3){
					intent.putExtra("leagueName", jingcaiModel.leagueName_sb);
					intent.putExtra("hostName", jingcaiModel.hostName_sb);
					intent.putExtra("guestName", jingcaiModel.guestName_sb);
				}
						
				// Passes the first 16 characters of raceTime; the detail screen receives the whole
				// tip through the serializable bundle.
				intent.putExtra("racetime", jingcaiModel.raceTime.substring(0,  16));
				intent.putExtra("from", "canturn");
				Bundle bundle = new Bundle();  
			    bundle.putSerializable("jingcaiInfo", jingcaiModel);  
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}

				ResultError resultError = (ResultError)error;
				ResultPacket resultPacket = resultError.result;

				final String resultCode = resultPacket.getResultCode();
				// Result code "100" opens the top-up chain: a prompt, then an amount dialog, then
				// a payment-type dialog that calls BuyCoin. Any other code only shows the mapped
				// error toast.
				if(resultCode.equals("100")){
					Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_LeagueZhuYe.this); 
					builder.setCannel(true);
			        // message是Dialog的消息
			        builder.setMessage("球币不足，立即充值");
			        // negativeButton 为取消按钮
			        builder.setNegativeButton("取消",
			                new DialogInterface.OnClickListener() {
			                    public void onClick(DialogInterface dialog,
			                            int which) {
			                        dialog.dismiss();
			                    }
			                });
			        // positiveButton为触发按钮
			        builder.setPositiveButton("确定",
			                new DialogInterface.OnClickListener() {
			                    public void onClick(DialogInterface dialog,
			                            int which) {
			                        final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_LeagueZhuYe.this, 0.0);
			                        builder_buycoin.setCannel(true);
			                        builder_buycoin.setNegativeButton(new DialogInterface.OnClickListener() {
			        					
			        					@Override
			        					public void onClick(DialogInterface dialog_buy, int which) {
			        						dialog_buy.dismiss();
			        					}
			        				});
			        				builder_buycoin.setPositiveButton(new DialogInterface.OnClickListener() {
			        					
			        					@Override
			        					public void onClick(DialogInterface dialog_buy, int which) {
			        						String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
			        						// An empty amount is refused, and so is any number
			        						// below 20: 15 fails and 20 passes. A value that is
			        						// not a whole number makes parseInt throw.
			        						if(temp.equals("")){
			        							Toast.makeText(Activity_LeagueZhuYe.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
			        						}else{
			        							final int tempNum = Integer.parseInt(temp);
			        							if(tempNum<20){
			        								Toast.makeText(Activity_LeagueZhuYe.this, "最少购买20球币", Toast.LENGTH_SHORT).show();
			        							}else{
			        								// Each payment choice stores solution_pay before
			        								// calling BuyCoin, because BuyCoin's reply reads
			        								// that field to choose the payment SDK.
			        								Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_LeagueZhuYe.this);
			        								builder_pay.setCannel(true);
			        								builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {

			        									@Override
			        									public void onClick(DialogInterface dialog, int which) {
			        										solution_pay = "alipay";
			        										BuyCoin(tempNum, solution_pay);
			        										dialog.dismiss();
			        									}
			        								});
			        								builder_pay.setWechatpayButton(new DialogInterface.OnClickListener() {
			        									
			        									@Override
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
			        					}
			        				});
			        					builder_buycoin.create().show();
			        					dialog.dismiss();
			                    }
			                });
			        builder.create().show(); 
				}else{
					Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
				}
			}
		}));
	}
	
	/**
	 * Creates a coin order and starts payment. The reply keeps orderString when solution is alipay
	 * and payInfo otherwise. Then the solution_pay field, not the parameter, picks MyPay or
	 * WeChatPay, so the two must agree.
	 */
	private void BuyCoin(int coinCount,final String solution){
		if(dialog_load!=null){
			dialog_load.create().show();
		}
		VolleyClient.request(new BuyCoinRequest(token, coinCount, solution, new Response.Listener<BaseResponse<BuyCoinModel>>() {

			@Override
			public void onResponse(BaseResponse<BuyCoinModel> response) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				
				if(solution.equals("alipay")){
					orderString = response.model.orderString;
				}else{
					payInfo = response.model.payInfo;
				}
				
				if(solution_pay.equals("alipay")){
					MyPay mypay = new MyPay(Activity_LeagueZhuYe.this, Activity_LeagueZhuYe.this);
					mypay.Pay(orderString);
				}else if(solution_pay.equals("wechatpay")){
					WeChatPay wechatPay = new WeChatPay(Activity_LeagueZhuYe.this);
					wechatPay.Pay(payInfo);
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}

				ResultError resultError = (ResultError)error;
				ResultPacket resultPacket = resultError.result;

				Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}
	
	
	/**
	 * Marks a race as a favourite on the server. On success the first race in raceVec with that id
	 * gets is_faved 1; raceVec_show holds the same objects, so notifying the race adapter redraws
	 * the star.
	 */
	private void Fav(final int raceid) {
		VolleyClient
				.request(new FavRequest(
						token,
						raceid,
						new Response.Listener<BaseResponse<Void>>() {

							@Override
							public void onResponse(BaseResponse<Void> response) {
								for (int i = 0; i < raceVec.size(); i++) {
									DiaryInfo model = raceVec.get(i);
									if (model.id == raceid) {
										model.is_faved = 1;
										break;
									}
								}
								saichengAdapter.notifyDataSetChanged();
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								ResultError resultError = (ResultError) error;
								ResultPacket resultPacket = resultError.result;

								Toast.makeText(
										Activity_LeagueZhuYe.this,
										MarketUtils.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
										Toast.LENGTH_SHORT).show();
							}
						}));
	}

	/**
	 * Mirror of Fav: on success the first matching race gets is_faved 0 and the list is redrawn.
	 */
	private void UnFav(final int raceid) {
		VolleyClient
				.request(new UnFavRequest(
						token,
						raceid,
						new Response.Listener<BaseResponse<Void>>() {

							@Override
							public void onResponse(BaseResponse<Void> response) {
								for (int i = 0; i < raceVec.size(); i++) {
									DiaryInfo model = raceVec.get(i);
									if (model.id == raceid) {
										model.is_faved = 0;
										break;
									}
								}
								saichengAdapter.notifyDataSetChanged();
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								ResultError resultError = (ResultError) error;
								ResultPacket resultPacket = resultError.result;

								Toast.makeText(
										Activity_LeagueZhuYe.this,
										MarketUtils.GetErrorMessageByErrorCode(resultPacket
												.getDescription()),
										Toast.LENGTH_SHORT).show();
							}
						}));
	}
	
	/**
	 * Subscribes to the league. On success it sets the flag, updates the nav button, and
	 * broadcasts the dingyue_league action so other screens listening for it can react.
	 */
	private void LeagueSubscribe(){
		if(dialog_load_2!=null){
			dialog_load_2.create().show();
		}
		VolleyClient.request(new LeagueSubscribeRequest(token, league_id, new Response.Listener<BaseResponse<Void>>() {
			
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if(dialog_load_2!=null){
					dialog_load_2.DialogStop();
				}
				
				is_league_subscribed = 1;
				setView_dingyue();
				Toast.makeText(Activity_LeagueZhuYe.this, "订阅成功", Toast.LENGTH_SHORT).show();
				
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dszuqiu.dingyue_league");
				sendBroadcast(intent);
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load_2!=null){
					dialog_load_2.DialogStop();
				}

				ResultError resultError = (ResultError)error;
				ResultPacket resultPacket = resultError.result;

				Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}
	@Override
	public void TopLeftButtonClick() {
		// The nav back button closes the screen.
		finish();
	}

	@Override
	public void TopRightButtonClick() {
		// Unsubscribing runs at once with no prompt. Subscribing first asks for confirmation and
		// calls LeagueSubscribe only from the positive button.
		if(is_league_subscribed == 1) {
			LeagueUnSubscribe();
		} else {
			Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_LeagueZhuYe.this);
			builder.setCannel(true);
			builder.setMessage("联赛订阅后将在热门赛事中显示");   
			builder.setNegativeButton("取消",   
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

			builder.setPositiveButton("确定",   
					new android.content.DialogInterface.OnClickListener() {   
						@Override   
						public void onClick(DialogInterface dialog, int which) { 
							LeagueSubscribe();
							dialog.dismiss();
						}   
					});   
			builder.create().show();  
		}
	}
	
	/**
	 * Deletes a post on the server. On success it removes the first held post with that id and
	 * redraws the feed.
	 */
	private void DeleteDongTai(final int dongtai_id) {
		if(dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new DeleteDongTaiRequest(token, dongtai_id, new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if(dialog_load != null) {
					dialog_load.DialogStop();
				}
				for(int i=0;i<dongtaiInfoVec.size();i++) {
					DongTaiInfo dongtai = dongtaiInfoVec.get(i);
					if(dongtai.id == dongtai_id) {
						// Removes by object. The loop breaks right away, so the index shift caused
						// by the removal does not matter.
						dongtaiInfoVec.remove(dongtai);
						break;
					}
				}
				dongtaiAdapter.notifyDataSetChanged();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load != null) {
					dialog_load.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();	
			}
		}));
	}
	
	/**
	 * Closes comments on a post. On success it sets is_closed to 1 on the first matching post and
	 * redraws; this step is skipped when no posts are held.
	 */
	private void DongTai_Close_PingLun(final int dongtai_id) {
		if(dialog_load_2 != null) {
			dialog_load_2.create().show();
		}
		VolleyClient.request(new DongTaiClosedRequest(token, dongtai_id, new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if(dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				Toast.makeText(Activity_LeagueZhuYe.this, "评论已关闭", Toast.LENGTH_SHORT).show();
				if(dongtaiInfoVec != null && dongtaiInfoVec.size() > 0) {
					for(int i=0;i<dongtaiInfoVec.size();i++) {
						DongTaiInfo info = dongtaiInfoVec.get(i);
						if(info.id == dongtai_id) {
							info.is_closed = 1;
							break;
						}
					}
					dongtaiAdapter.notifyDataSetChanged();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}
	
	/**
	 * Opposite of DongTai_Close_PingLun: on success it sets is_closed back to 0.
	 */
	private void DongTai_UnClose_PingLun(final int dongtai_id) {
		if(dialog_load_2 != null) {
			dialog_load_2.create().show();
		}
		VolleyClient.request(new DongTaiUnClosedRequest(token, dongtai_id, new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if(dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				Toast.makeText(Activity_LeagueZhuYe.this, "评论已打开", Toast.LENGTH_SHORT).show();
				if(dongtaiInfoVec != null && dongtaiInfoVec.size() > 0) {
					for(int i=0;i<dongtaiInfoVec.size();i++) {
						DongTaiInfo info = dongtaiInfoVec.get(i);
						if(info.id == dongtai_id) {
							info.is_closed = 0;
							break;
						}
					}
					dongtaiAdapter.notifyDataSetChanged();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}
	
	@Override
	public void onClick(View v) {
		// Tab clicks set flash type 2, so each query returns early when its data is already
		// loaded, and a tab fetches only on its first visit.
		switch (v.getId()) {
		case R.id.layout_ouzhoubei_zixun:
			index = 1;
			flash_type_dongtai = 2;
			setView();
			QueryLeagueDongTai();
			break;
		case R.id.layout_ouzhoubei_jingcai:
			index = 2;
			flash_type_jingcai = 2;
			setView();
			QueryJingCaiByLeague();
			break;
		case R.id.layout_ouzhoubei_saicheng:
			index = 3;
			flash_type_saicheng = 2;
			setView();
			QueryRaceByLeagueID();
			break;
		case R.id.layout_ouzhoubei_jifen:
			index = 4;
			setView();
			// has_jifen comes from the league info reply. A value of 0 shows the empty message;
			// otherwise QueryLeagueJifen runs, which fetches and draws only once.
			if(has_jifen == 0) {
				scrollview_jifen.setVisibility(View.GONE);
				layout_jifen_noinfo.setVisibility(View.VISIBLE);
			} else {
				scrollview_jifen.setVisibility(View.VISIBLE);
				layout_jifen_noinfo.setVisibility(View.GONE);
			    QueryLeagueJifen();
			}
			break;
		default:
			break;
		}
	}


    // Binds race rows for the finished, upcoming and live sections and wires their clicks.
    public class ExpandableAdapter extends SwipeRecyclerViewAdapter {
		/**
		 * Row types by race status: finished, upcoming and live, each with its own layout and
		 * holder.
		 */
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;
		protected static final int TYPE_ITEM_3 = 12;
	
		private static final int TYPE_FOOTER  = 1;  //说明是带有Footer的  
		private static final int TYPE_NULL = -1;

        /**
         * Binds to the activity; the timeline helpers draw with it.
         */
        private Context context = Activity_LeagueZhuYe.this;
		@Override
		public int getItemViewType(int position) {
			int type = TYPE_ITEM_1; 
			// The last position is never a race. It becomes the loading footer when the list fills
			// the screen, and an empty placeholder otherwise.
			if (!isFullScreen && position + 1 == getItemCount()) { //最后一个item设置为footerView   
				type = TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {  // 最后一个item设置为footerView
				type = TYPE_FOOTER;  
			} else { 
				// Same status test as initData_saicheng, so each race's row type agrees with the
				// group it was placed in.
				DiaryInfo info = raceVec_show.get(position);
				if (info.status.equals("全")) {  //已经结束
					type = TYPE_ITEM_1; 
				} else if (info.status.equals("未")) { //还未开始
					type = TYPE_ITEM_2; 
				} else {
					type = TYPE_ITEM_3;
				}
			}
			return type;
		}
		
		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder;
			if(viewType == TYPE_FOOTER) {
				View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				convertView.setLayoutParams(params); 
				// The footer holder is kept on the adapter so the list can update the footer
				// later.
				this.footerHolder = new FooterViewHolder(convertView);
				holder = this.footerHolder;
			} else if(viewType == TYPE_NULL) {
				holder = new NullViewHolder(new TextView(parent.getContext()));
			} else if(viewType == TYPE_ITEM_1) {
				View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_yjjs_new_1, null);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				convertView.setLayoutParams(params); 
				holder =  new ItemViewHolder_yjjs(convertView);
			} else if(viewType == TYPE_ITEM_2) {
				View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_jjks_new_1, null);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				convertView.setLayoutParams(params); 
				holder =  new ItemViewHolder_jjks(convertView);
			} else {
				View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_race_zzjx_new_1, null);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				convertView.setLayoutParams(params); 
				holder =  new ItemViewHolder_zzjx(convertView);
			}
			return holder;
		}

		@Override
		public int GetItemCount() {
			// Number of race rows, read from raceVec_show.
			return raceVec_show.size();
		}

        @Override
        public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                if (h.footerRiv.getVisibility() == View.VISIBLE) {
                    // The footer spinner rotates only while the footer is visible and before all
                    // pages are loaded.
                    if (!isComplete)
                        h.footerRiv.startRotate();
                }
            }
            else if (holder instanceof ItemViewHolder_yjjs) {

                final DiaryInfo model = raceVec_show.get(position);
                ((ItemViewHolder_yjjs)holder).layout_leagueName.setVisibility(View.GONE);

                // Only the first race of each status group shows the group header, as set by
                // initData_saicheng.
                if (model.isGroupTag) {
                    ((ItemViewHolder_yjjs)holder).layout_group_tap.setVisibility(View.VISIBLE);
                }
                else {
                    ((ItemViewHolder_yjjs)holder).layout_group_tap.setVisibility(View.GONE);
                }

                ((ItemViewHolder_yjjs)holder).layout_sub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_LeagueZhuYe.this, Activity_RaceInfo_New_1.class);
                        intent.putExtra("raceid", model.id);
                        if(sp.getInt("choise_name",1)==1) {
                            intent.putExtra("leagueName", model.leaguesInfo.standard_name);
                        }else if(sp.getInt("choise_name",1)==2){
                            intent.putExtra("leagueName", model.leaguesInfo.name);
                        }else if(sp.getInt("choise_name",1)==3){
                            intent.putExtra("leagueName", model.leaguesInfo.sb_name);
                        }
                        startActivity(intent);
                    }
                });

                // Comment counts above 9999 show as "9999+", so 12000 shows that way; smaller
                // counts show as they are.
                if (model.rcn > 9999) {
                    ((ItemViewHolder_yjjs) holder).tv_comment_count.setText("9999+");
                } else {
                    ((ItemViewHolder_yjjs) holder).tv_comment_count.setText("" + model.rcn);
                }

                ((ItemViewHolder_yjjs)holder).tv_status.setText(model.status);
                ((ItemViewHolder_yjjs)holder).tv_hg.setText("" + model.race_end.host_goal);
                ((ItemViewHolder_yjjs)holder).tv_gg.setText("" + model.race_end.guest_goal);

                ((ItemViewHolder_yjjs)holder).tv_hc.setText("" + model.race_end.host_corner);
                ((ItemViewHolder_yjjs)holder).tv_gc.setText("" + model.race_end.guest_corner);

                // Finished-row names come from InterceptString with rank and the race_end card
                // counts, with the name variant chosen by choise_name as elsewhere.
                if(sp.getInt("choise_name",1)==1) {
                    ((ItemViewHolder_yjjs) holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.st_name, model.host_pm,
                            model.race_end.host_redcard,model.race_end.host_yellowcard));
                    ((ItemViewHolder_yjjs) holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.st_name, model.guest_pm,
                            model.race_end.guest_redcard,model.race_end.guest_yellowcard));
                }else if(sp.getInt("choise_name",1)==2) {
                    ((ItemViewHolder_yjjs) holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name, model.host_pm,
                            model.race_end.host_redcard,model.race_end.host_yellowcard));
                    ((ItemViewHolder_yjjs) holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name, model.guest_pm,
                            model.race_end.guest_redcard,model.race_end.guest_yellowcard));
                }else if(sp.getInt("choise_name",1)==3){
                    ((ItemViewHolder_yjjs) holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.sb_name, model.host_pm,
                            model.race_end.host_redcard,model.race_end.host_yellowcard));
                    ((ItemViewHolder_yjjs) holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.sb_name, model.guest_pm,
                            model.race_end.guest_redcard,model.race_end.guest_yellowcard));
                }

                // An empty string from FormatJingCaiType hides the betting-type label.
                String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c, model.bd_c, model.zc_c, 0);
                if (jingcai_type.equals("")) {
                    ((ItemViewHolder_yjjs) holder).tv_jingcai_type.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_yjjs) holder).tv_jingcai_type.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_yjjs) holder).tv_jingcai_type.setText(jingcai_type);
                }

                //排名
                if (model.host_pm > 0 && model.guest_pm > 0) {
                    ((ItemViewHolder_yjjs) holder).tv_hp.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_yjjs) holder).tv_gp.setVisibility(View.VISIBLE);

                    ((ItemViewHolder_yjjs) holder).tv_hp.setText("[" + model.host_pm + "]");
                    ((ItemViewHolder_yjjs) holder).tv_gp.setText("[" + model.guest_pm + "]");
                } else {
                    ((ItemViewHolder_yjjs) holder).tv_hp.setVisibility(View.GONE);
                    ((ItemViewHolder_yjjs) holder).tv_gp.setVisibility(View.GONE);
                }

                //主队黄牌
                if (model.race_end.host_yellowcard > 0) {
                    ((ItemViewHolder_yjjs) holder).tv_hy.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_yjjs) holder).tv_hy.setText("" + model.race_end.host_yellowcard);
                } else {
                    ((ItemViewHolder_yjjs) holder).tv_hy.setVisibility(View.GONE);
                }
                //主队红牌
                if (model.race_end.host_redcard > 0) {
                    ((ItemViewHolder_yjjs) holder).tv_hr.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_yjjs) holder).tv_hr.setText("" + model.race_end.host_redcard);
                } else {
                    ((ItemViewHolder_yjjs) holder).tv_hr.setVisibility(View.GONE);
                }
                //客队黄牌
                if (model.race_end.guest_yellowcard > 0) {
                    ((ItemViewHolder_yjjs) holder).tv_gy.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_yjjs) holder).tv_gy.setText("" + model.race_end.guest_yellowcard);
                } else {
                    ((ItemViewHolder_yjjs) holder).tv_gy.setVisibility(View.GONE);
                }
                //客队红牌
                if (model.race_end.guest_redcard > 0) {
                    ((ItemViewHolder_yjjs) holder).tv_gr.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_yjjs) holder).tv_gr.setText("" + model.race_end.guest_redcard);
                } else {
                    ((ItemViewHolder_yjjs) holder).tv_gr.setVisibility(View.GONE);
                }


                ((ItemViewHolder_yjjs) holder).tv_time.setText(model.race_time.substring(0, 16));

                ((ItemViewHolder_yjjs) holder).tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(model.rangfen_handicap)
                        + " / " + MarketUtils.JiSuanPankou(model.daxiao_handicap)+ " / " + MarketUtils.JiSuanPankou(model.corner_handicap));

                // Finished rows show only the plain star pair, filled when is_faved is 1.
                if(model.is_faved==1){
                    ((ItemViewHolder_yjjs) holder).img_stat.setImageResource(R.drawable.star_activity);
                }else {
                    ((ItemViewHolder_yjjs) holder).img_stat.setImageResource(R.drawable.star_normal);
                }
                ((ItemViewHolder_yjjs) holder).img_stat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a token, the star asks the user to log in and can open
                        // Activity_Login. With one, it calls Fav or UnFav depending on the current
                        // is_faved.
                        if(token==null || token.equals("")){
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_LeagueZhuYe.this);
                            builder.setCannel(true);
                            builder.setMessage("登录后才能添加关注的比赛");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_LeagueZhuYe.this, Activity_Login.class);
                                    intent.putExtra("from","Activity_LeagueZhuYe");
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                        else {
                            if (model.is_faved == 0) {
                                Fav(model.id);
                            } else if (model.is_faved == 1) {
                                UnFav(model.id);
                            }
                        }
                    }
                });

                ((ItemViewHolder_yjjs)holder).layout_shijianzhou.removeAllViewsInLayout();

                // Timelines are cached per race id. A cached view may still sit in another
                // recycled row, and a view can have only one parent, so that parent is emptied
                // before the view is added here.
                if(scheduleHashMap.containsKey(model.id)){
                    View view = scheduleHashMap.get(model.id);
                    ViewGroup temp = (ViewGroup)view.getParent();
                    if(temp!=null){
                        temp.removeAllViews();
                    }
                    ((ItemViewHolder_yjjs)holder).layout_shijianzhou.addView(view);
                }
                else {
                    // The first bind of this race draws the timeline and stores it for later
                    // binds.
                    View view = MarketUtils.DrawTimeBase_2(context, model.eventsgraphInfo, ScreenWidth);
                    ((ItemViewHolder_yjjs)holder).layout_shijianzhou.addView(view);
                    scheduleHashMap.put(model.id,view);
                }

            }
            else if (holder instanceof ItemViewHolder_jjks) {

                final DiaryInfo model = raceVec_show.get(position);
                ((ItemViewHolder_jjks)holder).layout_leagueName.setVisibility(View.GONE);

                if (model.isGroupTag) {
                    ((ItemViewHolder_jjks)holder).layout_group_tap.setVisibility(View.VISIBLE);
                }
                else{
                    ((ItemViewHolder_jjks)holder).layout_group_tap.setVisibility(View.GONE);
                }

                ((ItemViewHolder_jjks)holder).layout_sub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_LeagueZhuYe.this, Activity_RaceInfo_New_1.class);
                        intent.putExtra("raceid", model.id);
                        if(sp.getInt("choise_name",1)==1) {
                            intent.putExtra("leagueName", model.leaguesInfo.standard_name);
                        }else if(sp.getInt("choise_name",1)==2){
                            intent.putExtra("leagueName", model.leaguesInfo.name);
                        }else if(sp.getInt("choise_name",1)==3){
                            intent.putExtra("leagueName", model.leaguesInfo.sb_name);
                        }
                        startActivity(intent);
                    }
                });

                if (model.rcn > 9999) {
                    ((ItemViewHolder_jjks) holder).tv_comment_count.setText("9999+");
                } else {
                    ((ItemViewHolder_jjks) holder).tv_comment_count.setText("" + model.rcn);
                }

                // The analysis icon shows only when have_enough_history is non-zero.
                if(model.have_enough_history==0){
                    ((ItemViewHolder_jjks)holder).img_fenxi.setVisibility(View.GONE);
                }
                else {
                    ((ItemViewHolder_jjks)holder).img_fenxi.setVisibility(View.VISIBLE);
                }

                ((ItemViewHolder_jjks)holder).tv_stat.setText(model.status);

                String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c, model.bd_c, model.zc_c, 0);
                if (jingcai_type.equals("")) {
                    ((ItemViewHolder_jjks) holder).tv_jingcai_type.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_jjks) holder).tv_jingcai_type.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_jjks) holder).tv_jingcai_type.setText(jingcai_type);
                }

                if(sp.getInt("choise_name",1)==1) {
                    ((ItemViewHolder_jjks) holder).tv_hn.setText(model.hostTeam.st_name);
                    ((ItemViewHolder_jjks) holder).tv_gn.setText(model.guestTeam.st_name);
                }else if(sp.getInt("choise_name",1)==2) {
                    ((ItemViewHolder_jjks) holder).tv_hn.setText(model.hostTeam.name);
                    ((ItemViewHolder_jjks) holder).tv_gn.setText(model.guestTeam.name);
                }else if(sp.getInt("choise_name",1)==3) {
                    ((ItemViewHolder_jjks) holder).tv_hn.setText(model.hostTeam.sb_name);
                    ((ItemViewHolder_jjks) holder).tv_gn.setText(model.guestTeam.sb_name);
                }
                ((ItemViewHolder_jjks) holder).tv_hn.setTag(model.id);

                //排名
                if (model.host_pm > 0 && model.guest_pm > 0) {
                    ((ItemViewHolder_jjks) holder).tv_hp.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_jjks) holder).tv_gp.setVisibility(View.VISIBLE);

                    ((ItemViewHolder_jjks) holder).tv_hp.setText("[" + model.host_pm + "]");
                    ((ItemViewHolder_jjks) holder).tv_gp.setText("[" + model.guest_pm + "]");
                } else {
                    ((ItemViewHolder_jjks) holder).tv_hp.setVisibility(View.GONE);
                    ((ItemViewHolder_jjks) holder).tv_gp.setVisibility(View.GONE);
                }


                // The live video icon shows only when live is non-zero.
                if(model.live==0){
                    ((ItemViewHolder_jjks) holder).img_live_video.setVisibility(View.GONE);
                }
                else {
                    ((ItemViewHolder_jjks) holder).img_live_video.setVisibility(View.VISIBLE);
                }

                ((ItemViewHolder_jjks) holder).tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(model.rangfen_handicap)
                        + " / " + MarketUtils.JiSuanPankou(model.daxiao_handicap)+ " / " + MarketUtils.JiSuanPankou(model.corner_handicap));

                ((ItemViewHolder_jjks) holder).tv_time.setText(model.race_time.substring(0, 16));

                // Star icon: focus 1 to 5 picks a numbered icon, filled when faved and plain when
                // not; focus 0 picks the plain star pair. Any other focus or is_faved value leaves
                // the image from the row's previous bind.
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
                ((ItemViewHolder_jjks) holder).img_stat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same login check and favourite toggle as on finished rows.
                        if(token==null || token.equals("")){
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_LeagueZhuYe.this);
                            builder.setCannel(true);
                            builder.setMessage("登录后才能添加关注的比赛");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_LeagueZhuYe.this, Activity_Login.class);
                                    intent.putExtra("from","Activity_LeagueZhuYe");
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                        else {
                            if (model.is_faved == 0) {
                                Fav(model.id);
                            } else if (model.is_faved == 1) {
                                UnFav(model.id);
                            }
                        }
                    }
                });
            }
            else if (holder instanceof ItemViewHolder_zzjx) {

                final DiaryInfo model = raceVec_show.get(position);
                ((ItemViewHolder_zzjx)holder).layout_leagueName.setVisibility(View.GONE);

                if (model.isGroupTag) {
                    ((ItemViewHolder_zzjx)holder).layout_group_tap.setVisibility(View.VISIBLE);
                }
                else{
                    ((ItemViewHolder_zzjx)holder).layout_group_tap.setVisibility(View.GONE);
                }

                ((ItemViewHolder_zzjx)holder).layout_sub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_LeagueZhuYe.this, Activity_RaceInfo_New_1.class);
                        intent.putExtra("raceid", model.id);
                        if(sp.getInt("choise_name",1)==1) {
                            intent.putExtra("leagueName", model.leaguesInfo.standard_name);
                        }else if(sp.getInt("choise_name",1)==2){
                            intent.putExtra("leagueName", model.leaguesInfo.name);
                        }else if(sp.getInt("choise_name",1)==3){
                            intent.putExtra("leagueName", model.leaguesInfo.sb_name);
                        }
                        startActivity(intent);
                    }
                });

                if (model.rcn > 9999) {
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setText("9999+");
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setText("" + model.rcn);
                }

                // More than 200 comments switches the count to the highlighted background and
                // colour: 201 is highlighted and 200 is not.
                if (model.rcn > 200) {
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setTextColor(getResources().getColor(R.color.gray_1));
                }


                if(model.have_enough_history==0){
                    ((ItemViewHolder_zzjx)holder).img_fenxi.setVisibility(View.GONE);
                }
                else {
                    ((ItemViewHolder_zzjx)holder).img_fenxi.setVisibility(View.VISIBLE);
                }

                String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c, model.bd_c, model.zc_c, 0);
                if (jingcai_type.equals("")) {
                    ((ItemViewHolder_zzjx) holder).tv_jingcai_type.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_jingcai_type.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_zzjx) holder).tv_jingcai_type.setText(jingcai_type);
                }

                // Status "半" is shown as it is; other live statuses get a minute mark, so 67 shows
                // as 67'.
                if (model.status.equals("半")) {
                    ((ItemViewHolder_zzjx) holder).tv_time.setText(model.status);
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_time.setText(model.status + "'");
                }

                if(model.live==0){
                    ((ItemViewHolder_zzjx) holder).img_live_video.setVisibility(View.GONE);
                }
                else {
                    ((ItemViewHolder_zzjx) holder).img_live_video.setVisibility(View.VISIBLE);
                }

                // Live names use the race_data card counts, where finished rows use race_end.
                if(sp.getInt("choise_name",1)==1) {
                    ((ItemViewHolder_zzjx) holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.st_name, model.host_pm,
                            model.race_data.host_redcard,model.race_data.host_yellowcard));
                    ((ItemViewHolder_zzjx) holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.st_name, model.guest_pm,
                            model.race_data.guest_redcard,model.race_data.guest_yellowcard));
                }else if(sp.getInt("choise_name",1)==2) {
                    ((ItemViewHolder_zzjx) holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name, model.host_pm,
                            model.race_data.host_redcard,model.race_data.host_yellowcard));
                    ((ItemViewHolder_zzjx) holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name, model.guest_pm,
                            model.race_data.guest_redcard,model.race_data.guest_yellowcard));
                }else if(sp.getInt("choise_name",1)==3){
                    ((ItemViewHolder_zzjx) holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.sb_name, model.host_pm,
                            model.race_data.host_redcard,model.race_data.host_yellowcard));
                    ((ItemViewHolder_zzjx) holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.sb_name, model.guest_pm,
                            model.race_data.guest_redcard,model.race_data.guest_yellowcard));
                }

                if (model.host_pm > 0 && model.guest_pm > 0) {
                    ((ItemViewHolder_zzjx) holder).tv_hp.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_zzjx) holder).tv_gp.setVisibility(View.VISIBLE);

                    ((ItemViewHolder_zzjx) holder).tv_hp.setText("[" + model.host_pm + "]");
                    ((ItemViewHolder_zzjx) holder).tv_gp.setText("[" + model.guest_pm + "]");
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_hp.setVisibility(View.GONE);
                    ((ItemViewHolder_zzjx) holder).tv_gp.setVisibility(View.GONE);
                }

                ((ItemViewHolder_zzjx) holder).tv_hg.setText("" + model.race_data.host_goal);
                ((ItemViewHolder_zzjx) holder).tv_gg.setText("" + model.race_data.guest_goal);
                ((ItemViewHolder_zzjx) holder).tv_hc.setText("" + model.race_data.host_corner);
                ((ItemViewHolder_zzjx) holder).tv_gc.setText("" + model.race_data.guest_corner);

                //主队红牌
                if (model.race_data.host_redcard > 0) {
                    ((ItemViewHolder_zzjx) holder).tv_hr.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_zzjx) holder).tv_hr.setText("" + model.race_data.host_redcard);
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_hr.setVisibility(View.GONE);
                }

                //主队黄牌
                if (model.race_data.host_yellowcard > 0) {
                    ((ItemViewHolder_zzjx) holder).tv_hy.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_zzjx) holder).tv_hy.setText("" + model.race_data.host_yellowcard);
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_hy.setVisibility(View.GONE);
                }

                //客队红牌
                if (model.race_data.guest_redcard > 0) {
                    ((ItemViewHolder_zzjx) holder).tv_gr.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_zzjx) holder).tv_gr.setText("" + model.race_data.guest_redcard);
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_gr.setVisibility(View.GONE);
                }
                //客队黄牌
                if (model.race_data.guest_yellowcard > 0) {
                    ((ItemViewHolder_zzjx) holder).tv_gy.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_zzjx) holder).tv_gy.setText("" + model.race_data.guest_yellowcard);
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_gy.setVisibility(View.GONE);
                }

                ((ItemViewHolder_zzjx) holder).tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(model.rangfen_handicap)
                        + " / " + MarketUtils.JiSuanPankou(model.daxiao_handicap)+ " / " + MarketUtils.JiSuanPankou(model.corner_handicap));

                ((ItemViewHolder_zzjx) holder).tv_live.setText(model.race_time.substring(0, 16));
                ((ItemViewHolder_zzjx) holder).tv_live.setTextColor(getResources().getColor(R.color.gray_1));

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
                ((ItemViewHolder_zzjx) holder).img_stat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same login check and favourite toggle as the other two row types.
                        if(token==null || token.equals("")){
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_LeagueZhuYe.this);
                            builder.setCannel(true);
                            builder.setMessage("登录后才能添加关注的比赛");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_LeagueZhuYe.this, Activity_Login.class);
                                    intent.putExtra("from","Activity_LeagueZhuYe");
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                        else {
                            if (model.is_faved == 0) {
                                Fav(model.id);
                            } else if (model.is_faved == 1) {
                                UnFav(model.id);
                            }
                        }
                    }
                });

                // Live timelines are redrawn into the row on every bind and are not cached, unlike
                // finished rows.
                MarketUtils.DrawTimeBase_QuanPing(context, ((ItemViewHolder_zzjx) holder).layout_shijianzhou, model.eventsgraphInfo, ScreenWidth);
            }
        }

        /**
         * Holder for upcoming rows, with fields taken from item_diary_jjks_new_1.
         */
        public class ItemViewHolder_jjks extends RecyclerView.ViewHolder {
            public LinearLayout layout_sub;
            public RelativeLayout layout_group_tap;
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
                layout_sub =(LinearLayout)itemView.findViewById(R.id.layout_sub);
                layout_group_tap = (RelativeLayout)itemView.findViewById(R.id.layout_group_tap);
                layout_leagueName = (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
                img_country = (ImageView) itemView.findViewById(R.id.img_country);
                tv_leagueName = (TextView)itemView.findViewById(R.id.tv_leagueName);
                tv_stat = (TextView)itemView.findViewById(R.id.tv_stat);
                layout_stat = (LinearLayout)itemView.findViewById(R.id.layout_stat);
                img_stat = (ImageView)itemView.findViewById(R.id.img_stat);
                img_live_video = (ImageView) itemView.findViewById(R.id.img_live_video);
                tv_hn = (TextView)itemView.findViewById(R.id.tv_hn);
                tv_gn = (TextView)itemView.findViewById(R.id.tv_gn);
                tv_hp = (TextView)itemView.findViewById(R.id.tv_hp);
                tv_gp = (TextView)itemView.findViewById(R.id.tv_gp);
                tv_chupan = (TextView)itemView.findViewById(R.id.tv_chupan);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
                img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);
                tv_jingcai_type = (TextView)itemView.findViewById(R.id.tv_jingcai_type);
            }
        }

        /**
         * Holder for finished rows, including the timeline container that is filled from
         * scheduleHashMap.
         */
        public class ItemViewHolder_yjjs extends RecyclerView.ViewHolder {
            public LinearLayout layout_sub;
            public RelativeLayout layout_group_tap;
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
                layout_sub =(LinearLayout)itemView.findViewById(R.id.layout_sub);
                layout_group_tap = (RelativeLayout)itemView.findViewById(R.id.layout_group_tap);
                layout_leagueName = (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
                img_country = (ImageView) itemView.findViewById(R.id.img_country);
                tv_leagueName = (TextView)itemView.findViewById(R.id.tv_leagueName);
                tv_status = (TextView)itemView.findViewById(R.id.tv_status);
                tv_hg = (TextView)itemView.findViewById(R.id.tv_hg);
                tv_gg = (TextView)itemView.findViewById(R.id.tv_gg);
                tv_hc = (TextView)itemView.findViewById(R.id.tv_hc);
                tv_gc = (TextView)itemView.findViewById(R.id.tv_gc);
                layout_stat =(LinearLayout)itemView.findViewById(R.id.layout_stat);
                img_stat = (ImageView)itemView.findViewById(R.id.img_stat);
                tv_hn = (TextView)itemView.findViewById(R.id.tv_hn);
                tv_hr = (TextView)itemView.findViewById(R.id.tv_hr);
                tv_hy = (TextView)itemView.findViewById(R.id.tv_hy);
                tv_gn = (TextView)itemView.findViewById(R.id.tv_gn);
                tv_gr = (TextView)itemView.findViewById(R.id.tv_gr);
                tv_gy = (TextView)itemView.findViewById(R.id.tv_gy);
                tv_chupan = (TextView)itemView.findViewById(R.id.tv_chupan);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                layout_shijianzhou = (RelativeLayout)itemView.findViewById(R.id.layout_shijianzhou);
                tv_hp = (TextView)itemView.findViewById(R.id.tv_hp);
                tv_gp = (TextView)itemView.findViewById(R.id.tv_gp);
                tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
                tv_jingcai_type = (TextView)itemView.findViewById(R.id.tv_jingcai_type);
            }
        }
        /**
         * Holder for live rows: tv_time shows the match minute and tv_live the kick-off time.
         */
        public class ItemViewHolder_zzjx extends RecyclerView.ViewHolder {
            public LinearLayout layout_sub;
            public RelativeLayout layout_group_tap;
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
                layout_sub =(LinearLayout)itemView.findViewById(R.id.layout_sub);
                layout_group_tap = (RelativeLayout)itemView.findViewById(R.id.layout_group_tap);
                layout_leagueName = (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
                img_country = (ImageView) itemView.findViewById(R.id.img_country);
                tv_leagueName = (TextView)itemView.findViewById(R.id.tv_leagueName);
                tv_time = (TextView)itemView.findViewById(R.id.tv_time);
                tv_hg = (TextView)itemView.findViewById(R.id.tv_hg);
                tv_gg = (TextView)itemView.findViewById(R.id.tv_gg);
                tv_hc = (TextView)itemView.findViewById(R.id.tv_hc);
                tv_gc = (TextView)itemView.findViewById(R.id.tv_gc);
                layout_stat =(LinearLayout)itemView.findViewById(R.id.layout_stat);
                img_stat = (ImageView)itemView.findViewById(R.id.img_stat);
                tv_hn = (TextView)itemView.findViewById(R.id.tv_hn);
                tv_hr = (TextView)itemView.findViewById(R.id.tv_hr);
                tv_hy = (TextView)itemView.findViewById(R.id.tv_hy);
                tv_gn = (TextView)itemView.findViewById(R.id.tv_gn);
                tv_gr = (TextView)itemView.findViewById(R.id.tv_gr);
                tv_gy = (TextView)itemView.findViewById(R.id.tv_gy);
                tv_chupan = (TextView)itemView.findViewById(R.id.tv_chupan);
                tv_live = (TextView)itemView.findViewById(R.id.tv_live);
                layout_shijianzhou = (RelativeLayout)itemView.findViewById(R.id.layout_shijianzhou);
                tv_hp = (TextView)itemView.findViewById(R.id.tv_hp);
                tv_gp = (TextView)itemView.findViewById(R.id.tv_gp);
                img_live_video = (ImageView)itemView.findViewById(R.id.img_live_video);
                tv_comment_count = (TextView)itemView.findViewById(R.id.tv_comment_count);
                img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);
                tv_jingcai_type = (TextView)itemView.findViewById(R.id.tv_jingcai_type);
            }
        }
	}
	
	/**
	 * Unsubscribes from the league. On success it clears the flag, updates the nav button and
	 * sends the same dingyue_league broadcast as subscribing.
	 */
	private void LeagueUnSubscribe() {
		if(dialog_load_2 != null) {
			dialog_load_2.create().show();
		}
		VolleyClient.request(new LeagueUnSubscribeRequest(token, league_id, new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if(dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				is_league_subscribed = 0;
				setView_dingyue();
				Toast.makeText(Activity_LeagueZhuYe.this, "取消订阅", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dszuqiu.dingyue_league");
				sendBroadcast(intent);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load_2 != null) {
					dialog_load_2.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();	
			}
		}));
	}
	
	/**
	 * Fetches standings and knockout data only when neither is held, so the blocks are drawn once.
	 * Both grouping passes must run before setView_jifen, which reads hashMap_jifen and
	 * hashMap_taotaisai.
	 */
	private void QueryLeagueJifen() {
		if((jifenVec == null || jifenVec.size() <= 0) && (cuptreeVec == null || cuptreeVec.size() <= 0)) {
			if(dialog_load != null) {
				dialog_load.create().show();
			}
			VolleyClient.request(new LeagueJifenRequest(token, league_id, new Response.Listener<BaseResponse<JiFenBangInfo>>() {
				@Override
				public void onResponse(BaseResponse<JiFenBangInfo> response) {
					if(dialog_load != null) {
						dialog_load.DialogStop();
					}
					is_multiview = response.model.is_multiview;
					jifenVec = response.model.teamInfoVec;
					round_num = response.model.round_num;
					cuptreeVec = response.model.cuptreeVec;
					has_jinqiu_data = response.model.has_jinqiu_data;
					has_jingshengqiu_data = response.model.has_jingshengqiu_data;
					initData_jifen();
					initData_jifen_taotaisai();
					setView_jifen();
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					if(dialog_load != null) {
						dialog_load.DialogStop();
					}
					ResultError resultError = (ResultError) error;
					ResultPacket resultPacket = resultError.result;
					Toast.makeText(Activity_LeagueZhuYe.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();	
				}
			}));
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isOk = false;
		// The back key closes the screen and reports the event as handled; other keys go to the
		// base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			isOk = true;
		} else {
			isOk = super.onKeyDown(keyCode, event);
		}
		return isOk;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Analytics resume and pause calls are paired with the activity lifecycle.
		MobclickAgent.onResume(this);   
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);   
	}
	
	@Override
	public void onRefresh() {
		// Pull-to-refresh resets the active tab to page 1 with type 4, which always requests. On
		// the feed tab both view caches are replaced, so refreshed posts draw fresh blocks. On the
		// standings tab nothing is requested.
		if(index == 1) {
			mIsRefreshing_dongtai = true;
			dongtaiHashMap_league = new HashMap<Integer, View>();
			dongtaiHashMap_jingcai = new HashMap<Integer, View>();
			page_dongtai = 1;
			flash_type_dongtai = 4;
			QueryLeagueDongTai();
		} else if(index == 2) {
			mIsRefreshing_jingcai = true;
			page_jingcai = 1;
			flash_type_jingcai = 4;
			QueryJingCaiByLeague();
		} else if(index == 3) {
			mIsRefreshing_race = true;
			page_saicheng = 1;
			flash_type_saicheng = 4;
			QueryRaceByLeagueID();
		}
	}

	@Override
	public void onUpLoad() {
		// Load-more checks the held count against the total before paging; when everything is held
		// it only marks the list complete. Example: 40 of 45 held, so the page goes from 2 to 3
		// and type 3 appends.
		if(index == 1) {
			if(dongtaiInfoVec.size() >= total_dongtai) {
				listview_dongtai.completeAllLoad("");
			} else {
				page_dongtai = page_dongtai + 1;
				flash_type_dongtai = 3;
				QueryLeagueDongTai();
			}
		} else if(index == 2) {
			if(jingcaiVec.size() >= total_jingcai) {
				listview_jingcai.completeAllLoad("");
			} else {
				page_jingcai = page_jingcai + 1;
				flash_type_jingcai = 3;
				QueryJingCaiByLeague();
			}
		} else if(index == 3) {
			if(raceVec.size() >= total_saicheng) {
				list_race.completeAllLoad("");
			} else {
				page_saicheng = page_saicheng + 1;
				flash_type_saicheng = 3;
				QueryRaceByLeagueID();
			}
		}
	}
	
	/**
	 * Handles post actions broadcast within the app. Delete asks for confirmation first, comment
	 * close and open call their requests at once, and the read action reloads read ids. A missing
	 * dongtai_id extra gives 0.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, final Intent intent) {
			String action = intent.getAction();
			if(action.equals("com.jalvevik.dszuqiu.dongtai_shanchu_2")) {
				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_LeagueZhuYe.this);
				builder.setCannel(true);
				builder.setMessage("确定删除此动态？");   
				builder.setPositiveButton("确定",   
						new android.content.DialogInterface.OnClickListener() {   
							@Override   
							public void onClick(DialogInterface dialog, int which) { 
								// The id is read from the broadcast intent only when the user
								// confirms.
								int dongtai_id = intent.getIntExtra("dongtai_id", 0);
								DeleteDongTai(dongtai_id);
								dialog.dismiss();
							}   
						});   
				builder.setNegativeButton("取消",   
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();  
			} else if(action.equals("com.jalvevik.dszuqiu.dongtai_close_pinglun")) {
				int dongtai_id = intent.getIntExtra("dongtai_id", 0);
				DongTai_Close_PingLun(dongtai_id);
			} else if(action.equals("com.jalvevik.dszuqiu.dongtai_unclose_pinglun")) {
				int dongtai_id = intent.getIntExtra("dongtai_id", 0);
				DongTai_UnClose_PingLun(dongtai_id);
			} else if(action.equals("com.jalvevik.dszuqiu.dongtairead")) {
				// Reloads read ids and redraws the feed if its adapter exists, so newly read
				// topics change colour.
				dongtaiReadVec = dbDongTaiRead.selectContacts();
				if(dongtaiAdapter != null) {
					dongtaiAdapter.notifyDataSetChanged();
				}
			}
		}
	}

    /**
     * Each view type constant must stay distinct, because getItemViewType and
     * onCreateItemViewHolder compare against the same values.
     */
	// Binds each betting item to its row and handles clicks on those rows.
	public class JingCaiAdapter extends SwipeRecyclerViewAdapter{
        /**
         * Footer and placeholder types match the other adapters; TYPE_ITEM is the single tip row
         * type.
         */
        private static final int TYPE_FOOTER  = 1;  //说明是带有Footer的
        private static final int TYPE_NULL  = -1;  //说明是Null,补充列表项
        protected static final int TYPE_ITEM    = 10;  //说明是不带有header和footer的普通类型的View
        private Context context = Activity_LeagueZhuYe.this;

        public JingCaiAdapter(){
            // Sets context to the activity, the same value the field initializer already gives it.
            context = Activity_LeagueZhuYe.this;
        }

        @Override
        public int GetItemCount() {
            return jingcaiVec_show.size();
        }


        @Override
        public int getItemViewType(int position) {
            // 最后一个item: 满屏时为FooterView, 否则为Null
            if (!isFullScreen && position+1 == getItemCount()) {
                return TYPE_NULL;
            } else if (isFullScreen && position+1 == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            if(viewType == TYPE_FOOTER){
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                footerHolder = new FooterViewHolder(view);
                return footerHolder;
            }else if(viewType == TYPE_NULL){
                TextView txtView = new TextView(parent.getContext());
                return new NullViewHolder(txtView);
            }
            // Tip rows use item_wogoumaide.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wogoumaide, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        }

        @Override
		public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof FooterViewHolder){
                FooterViewHolder footerViewHolder = (FooterViewHolder)holder;
                if(footerViewHolder.footerRiv.getVisibility() == View.VISIBLE && !isComplete){
                    footerViewHolder.footerRiv.startRotate();
                }
            }else if(holder instanceof ItemViewHolder){
				// Binds from jingcaiVec_show, the grouped list, so positions follow the race
				// grouping.
				final JingCaiInfo model = jingcaiVec_show.get(position);
				final boolean showlayout;
				// The first tip of a race shows a header with the short league name, the two team
				// names by choise_name and the first 16 characters of raceTime. Tapping the header
				// opens that race's detail.
				if (model.isTag) {
					((ItemViewHolder) holder).layout_tag.setVisibility(View.VISIBLE);
					if (sp.getInt("choise_name", 1) == 1) {
						((ItemViewHolder) holder).tv_tag.setText(model.leagueName_short + " - " + model.hostName_st+ " v " + model.guestName_st+ " - " + model.raceTime.subSequence(0, 16));
					} else if (sp.getInt("choise_name", 1) == 2) {
						((ItemViewHolder) holder).tv_tag.setText(model.leagueName_short + " - " + model.hostName+ " v " + model.guestName+ " - " + model.raceTime.subSequence(0, 16));
					} else if(sp.getInt("choise_name", 1) == 3){
						((ItemViewHolder) holder).tv_tag.setText(model.leagueName_short + " - " + model.hostName_sb+ " v " + model.guestName_sb+ " - " + model.raceTime.subSequence(0, 16));
					}

					// Country flag loaded by country_id, with a placeholder while it loads.
					String country_path = "http://img.app-host.example/country/m/" + model.country_id + ".png";
					Picasso.with(Activity_LeagueZhuYe.this)
							.load(country_path)
							.placeholder(R.drawable.guoqi_default)
							.into(((ItemViewHolder) holder).img_country);

					((ItemViewHolder) holder).layout_tag.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(Activity_LeagueZhuYe.this, Activity_RaceInfo_New_1.class);
							intent.putExtra("raceid", model.race_id);
							intent.putExtra("leagueName", model.leagueName);
							startActivity(intent);
						}
					});

				} else {
					((ItemViewHolder) holder).layout_tag.setVisibility(View.GONE);
				}

				Picasso.with(context)
						.load(model.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform())
						.into(((ItemViewHolder) holder).img_userhead);
				((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
				((ItemViewHolder) holder).tv_username.setText(model.username);

				// Same day: show the time only; otherwise show month and day
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				// Compares the first ten characters of today's date, in yyyy/MM/dd form, with
				// add_time, so add_time must use the same layout. On a match characters 11 to 15,
				// the time, are shown; otherwise characters 5 to 9.
				if (sdf.format(new Date()).substring(0, 10).equals(model.add_time.substring(0, 10))) {
					((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(11, 16));
				} else {
					((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(5, 10));
				}

				// Each tip type picks a label, with the stake from yazhu_coin, and an icon;
				// half-time types reuse the full-time icons. An unknown type leaves the previous
				// text.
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

				// Settled tips map the jieguo code to a result label and colour at 14sp: -50, -10,
				// -5, 0, 5 and 10 each have their own. -100 shows the tipster ranking text when
				// the tip is paid and a ranking is present, and nothing otherwise.
				if (model.status.equals("全")) {
					if (model.jieguo.equals("-100")) {
						if (model.shoufei_coin > 0) {
							if (!model.bangdan_type.equals("") && model.bangdan_order != 0) {
								((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
								((ItemViewHolder) holder).tv_jieguo.setText(MarketUtils.GetUserBangDan(model.bangdan_type, model.bangdan_order));
							} else {
								((ItemViewHolder) holder).tv_jieguo.setText("");
							}
						} else {
							((ItemViewHolder) holder).tv_jieguo.setText("");
						}
					} else if (model.jieguo.equals("-50")) {
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
						((ItemViewHolder) holder).tv_jieguo.setText("取消");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
					} else if (model.jieguo.equals("-10")) {
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
						((ItemViewHolder) holder).tv_jieguo.setText("输");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
					} else if (model.jieguo.equals("-5")) {
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
						((ItemViewHolder) holder).tv_jieguo.setText("输半");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
					} else if (model.jieguo.equals("0")) {
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
						((ItemViewHolder) holder).tv_jieguo.setText("走");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
					} else if (model.jieguo.equals("5")) {
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
						((ItemViewHolder) holder).tv_jieguo.setText("赢半");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
					} else if (model.jieguo.equals("10")) {
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
						((ItemViewHolder) holder).tv_jieguo.setText("赢");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
					}
				} else {
					// Unsettled tips show the ranking text at 10sp when the tip is paid and
					// ranked, and an empty label otherwise.
					if (model.shoufei_coin > 0) {
						if (!model.bangdan_type.equals("") && model.bangdan_order != 0) {
							((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
							((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
							((ItemViewHolder) holder).tv_jieguo.setText(MarketUtils.GetUserBangDan(model.bangdan_type, model.bangdan_order));
						} else {
							((ItemViewHolder) holder).tv_jieguo.setText("");
						}
					} else {
						((ItemViewHolder) holder).tv_jieguo.setText("");
					}
				}

				// The fee line appears only for paid tips, with the amount coloured through
				// Html.fromHtml.
				if (model.shoufei_coin == 0) {
					((ItemViewHolder) holder).tv_shoufei.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).tv_shoufei.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_shoufei.setText(Html.fromHtml("收费：" + "<font color='#E45050'>" + model.shoufei_coin + "球币" + "</font>"));
				}

				// Content is visible once settled, when free, or when already paid for
				if (model.status.equals("全")) {
					// Content is shown in three cases; only an unsettled, paid, unbought tip hides
					// it.
					showlayout = true;
				} else if (model.shoufei_coin == 0) {
					showlayout = true;
				} else {
					if (model.can_view_jingcai == 1) {
						showlayout = true;
					} else {
						showlayout = false;
					}
				}

				if (showlayout) {
					// peilv_all holds odds split on "|": index 0 is the home, over or higher side
					// and the home win, index 1 the other side or the draw, index 2 the away win
					// in result tips. Example: "0.95|0.90" with yazhu "lt" on a daxiao tip shows
					// the under line with 0.90.
					String[] peilvArr = model.peilv_all.split("\\|");
					String content = "";
					if (model.type.equals("rangfen") || model.type.equals("half_rangfen")) {
						if (model.yazhu.equals("gt")) {
							content = "主队 " + model.pankou + " (" + peilvArr[0] + ")";
						} else if (model.yazhu.equals("lt")) {
							// The away side's handicap goes through CheckPankou before it is
							// shown.
							content = "客队 " + MarketUtils.CheckPankou(model.pankou) + " (" + peilvArr[1] + ")";
						}
					} else if (model.type.equals("daxiao") || model.type.equals("half_daxiao")) {
						if (model.yazhu.equals("gt")) {
							content = "大于 " + model.pankou + " (" + peilvArr[0] + ")";
						} else if (model.yazhu.equals("lt")) {
							content = "小于 " + model.pankou + " (" + peilvArr[1] + ")";
						}
					}else if (model.type.equals("corner") || model.type.equals("half_corner")) {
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
					// is_hide_type 1 also hides the tip type behind the paid label and icon.
					if (model.is_hide_type == 1) {
						((ItemViewHolder) holder).tv_type.setText("类型：需付费查看");
						((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_shoufei);
					}
					((ItemViewHolder) holder).tv_neirong.setText("内容：需付费查看");
				}

				// An empty reason hides the analysis icon.
				if (model.reason.equals("")) {
					((ItemViewHolder) holder).img_fenxi.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).img_fenxi.setVisibility(View.VISIBLE);
				}

				((ItemViewHolder) holder).layout_sub.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Free tips and bought tips open the detail screen with the same extras.
						// Otherwise buying needs a bound mobile number, and with one the user
						// confirms the fee before BuyJingCai runs.
						if (model.shoufei_coin == 0) {
							Intent intent = new Intent();
							intent.setClass(Activity_LeagueZhuYe.this, Activity_JingCaiDetail.class);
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
						} else {

							if (model.can_view_jingcai == 1) {
								Intent intent = new Intent();
								intent.setClass(Activity_LeagueZhuYe.this, Activity_JingCaiDetail.class);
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
							} else {
								// Buying requires a bound phone number
								if (sp.getString("mobile", "").equals("")) {
									// Both branches show the same prompt. An email containing
									// "@mail.example" leads to Activity_BindAccount_1, and any
									// other email leads to Activity_BindPhone. Both pass type 1.
									if (sp.getString("email", "").indexOf("@mail.example") >= 0) {

										Dialog_Model.Builder builder = new Dialog_Model.Builder(
												Activity_LeagueZhuYe.this);
										builder.setCannel(true);
										builder.setMessage("购买竞猜需先绑定手机");
										builder.setNegativeButton(
												"取消",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();


													}
												});
										builder.setPositiveButton("确定",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {

														Intent intent = new Intent();
														intent.setClass(Activity_LeagueZhuYe.this, Activity_BindAccount_1.class);
														intent.putExtra("type", 1);
														startActivity(intent);


														dialog.dismiss();
													}
												});

										builder.create().show();
									} else {

										Dialog_Model.Builder builder = new Dialog_Model.Builder(
												Activity_LeagueZhuYe.this);
										builder.setCannel(true);
										builder.setMessage("购买竞猜需先绑定手机");
										builder.setNegativeButton(
												"取消",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();


													}
												});
										builder.setPositiveButton("确定",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {

														Intent intent = new Intent();
														intent.setClass(Activity_LeagueZhuYe.this, Activity_BindPhone.class);
														intent.putExtra("type", 1);
														startActivity(intent);


														dialog.dismiss();
													}
												});

										builder.create().show();
									}

								} else {

									// Mobile present: the prompt states the fee from shoufei_coin,
									// and confirming buys the tip.
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_LeagueZhuYe.this);
									builder.setCannel(true);
									builder.setMessage("需要支付" + model.shoufei_coin + "球币查看？");
									builder.setNegativeButton(
											"取消",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();

												}
											});
									builder.setPositiveButton("确定",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {

													// The tip comes from jingcaiVec_show, which shares
													// objects with jingcaiVec, so BuyJingCai's update
													// reaches this row.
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
			}
		}

        // ItemViewHolder 是 ViewHolder 的子类
        public class ItemViewHolder extends RecyclerView.ViewHolder {

            /**
             * Holder for one tip row, including the race header parts shown only on tagged rows.
             */
            public LinearLayout layout_sub;
            public RelativeLayout layout_tag;
            public ImageView img_country,img_type,img_userhead,img_uservip,img_fenxi;
            public TextView tv_tag,tv_shoufei,tv_username,tv_type,tv_jieguo,tv_neirong,tv_time;

            public ItemViewHolder(View itemView) {
                super(itemView);

                layout_sub = (LinearLayout)itemView.findViewById(R.id.layout_sub);
                layout_tag = (RelativeLayout)itemView.findViewById(R.id.layout_tag);
                img_country = (ImageView)itemView.findViewById(R.id.img_country);
                tv_tag = (TextView)itemView.findViewById(R.id.tv_tag);
                img_type = (ImageView)itemView.findViewById(R.id.img_type);
                tv_username = (TextView)itemView.findViewById(R.id.tv_username);
                tv_type = (TextView)itemView.findViewById(R.id.tv_type);
                tv_time = (TextView)itemView.findViewById(R.id.tv_time);
                tv_jieguo = (TextView)itemView.findViewById(R.id.tv_jieguo);
                tv_shoufei = (TextView)itemView.findViewById(R.id.tv_shoufei);
                tv_neirong = (TextView)itemView.findViewById(R.id.tv_neirong);
                img_uservip = (ImageView)itemView.findViewById(R.id.img_uservip);
                img_userhead = (ImageView)itemView.findViewById(R.id.img_userhead);
                img_fenxi = (ImageView)itemView.findViewById(R.id.img_fenxi);
            }
        }
    }

    // Binds the feed rows, new-editor topic rows and topic rows of the league page.
	public class DongTaiAdapter extends SwipeRecyclerViewAdapter {
        /**
         * Post row types: plain posts, quiz or topic posts with a picture, and new-editor topics.
         */
        protected static final int TYPE_ITEM_1 = 10;
        protected static final int TYPE_ITEM_2 = 11;
        protected static final int TYPE_ITEM_3 = 12;
        private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
        private static final int TYPE_NULL = -1;
        private Context context = Activity_LeagueZhuYe.this;
        /**
         * Inflater bound to the activity; onCreateItemViewHolder inflates from the parent's
         * context instead.
         */
        private LayoutInflater _mInflater = LayoutInflater
                .from(Activity_LeagueZhuYe.this);

        @Override
        public int GetItemCount() {
            // Number of posts; dongtaiInfoVec must be non-null whenever this adapter is attached.
            return dongtaiInfoVec.size();
        }

        @Override
        public int getItemViewType(int position) {
            int currentItemType = -1;
            if (isFullScreen
                    && position + 1 == getItemCount())
            {
                currentItemType = TYPE_FOOTER;
            } else if (!isFullScreen
                    && position + 1 == getItemCount())
            {
                currentItemType = TYPE_NULL;
            } else {
                DongTaiInfo info = dongtaiInfoVec.get(position);
                // new_editor is tested first, so a new-editor post that is also a quiz or topic
                // uses the new-editor row. Example: new_editor 1 with is_zhuanti 1 gives
                // TYPE_ITEM_3.
                if(info.new_editor == 1)
                {
                    currentItemType = TYPE_ITEM_3;
                }
                else {
                    if ((info.is_quiz == 1) || info.is_zhuanti == 1)
                        currentItemType = TYPE_ITEM_2;
                    else
                        currentItemType = TYPE_ITEM_1;
                }
            }
            return currentItemType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder = null;
            if (viewType == TYPE_FOOTER ) {

                LayoutInflater inflater = LayoutInflater
                        .from(parent.getContext());
                View convertView = inflater.inflate(
                        R.layout.refresh_footer, null);
                convertView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new FooterViewHolder(convertView);

                // Kept on the adapter so the footer can be updated later.
                footerHolder = (FooterViewHolder) holder;
            } else if (viewType == TYPE_NULL) {
                holder = new NullViewHolder(new TextView(parent.getContext()));
            } else if (viewType == TYPE_ITEM_1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            } else if (viewType == TYPE_ITEM_2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_zhuanti, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_zt(view);
            } else if (viewType == TYPE_ITEM_3) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_discovery, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_NewEditor(view);
            }
            return holder;
        }


		/**
		 * 新编辑条目
		 */
		public class ItemViewHolder_NewEditor extends RecyclerView.ViewHolder {
            /**
             * Holder for new-editor topic rows: picture, title, author and time, comment count and
             * an extra label.
             */
            public LinearLayout layout_item;
            public ImageView img_pic;
            public TextView tv_content,tv_jingcai,tv_name,tv_commont_cnt,tv_guangfang;
			public ItemViewHolder_NewEditor(View itemView) {
				super(itemView);
				layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
				tv_content = (TextView) itemView.findViewById(R.id.tv_content);
				tv_jingcai = (TextView) itemView.findViewById(R.id.tv_jingcai);
				tv_name = (TextView) itemView.findViewById(R.id.tv_name);
				tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
				tv_guangfang = (TextView) itemView.findViewById(R.id.tv_guangfang);
			}
        }

		/**
		 * 专题条目(带图片的)
		 */
		public class ItemViewHolder_zt extends RecyclerView.ViewHolder {
            /**
             * Holder for topic rows with a picture and an operation icon.
             */
            public RelativeLayout layout_item;
            public ImageView img_pic,img_operation;
            public TextView tv_title,tv_username,tv_time,tv_commont_cnt;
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
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
                    h.footerRiv.startRotate();
                }
            }
            else if (holder instanceof ItemViewHolder) {
                // Plain post row: avatar, name, time, comment count, an optional synced race, and
                // either a shared tip block or a title, text and first picture.
                final DongTaiInfo model = dongtaiInfoVec.get(position);
                Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);
                ((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
                ((ItemViewHolder) holder).img_toutiao.setVisibility(View.GONE);

                // The operation icon shows only on the current user's own posts; user_id defaults
                // to 0 when not stored.
                if(model.user_id ==  sp.getInt("user_id", 0)){
                    ((ItemViewHolder) holder).img_operation.setVisibility(View.VISIBLE);
                }else{
                    ((ItemViewHolder) holder).img_operation.setVisibility(View.GONE);
                }
                ((ItemViewHolder) holder).img_operation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the post operation dialog with the owner id, the post id and the
                        // is_closed flag.
                        Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_LeagueZhuYe.this, Activity_LeagueZhuYe.this,3,model.user_id,model.id,3,model.is_closed);
                        builder.setCannel(true);
                        builder.create().show();

                    }
                });
                ((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // new_editor 1 opens the topic detail and other posts open the post
                        // detail, both with the post id.
                        if (model.new_editor == 1){ // 新专题
                            Intent intent = new Intent();
                            intent.setClass(Activity_LeagueZhuYe.this, Activity_ZhuanTi_Detail.class);
                            intent.putExtra("dongtai_id", model.id);
                            startActivity(intent);
                        }else{ //老专题
                            Intent intent = new Intent();
                            intent.setClass(Activity_LeagueZhuYe.this, Activity_DongTaiDetail.class);
                            intent.putExtra("dongtai_id", model.id);
                            startActivity(intent);
                        }

                    }
                });
                ((ItemViewHolder) holder).tv_username.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                ((ItemViewHolder) holder).tv_username.setText(model.username);
                ((ItemViewHolder) holder).tv_bangdan.setVisibility(View.GONE);
                SimpleDateFormat sdf =   new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String todayDate = sdf.format(new Date());
                String show_time;
                // Same today test as the tip list: time only for today, month and day otherwise.
                if(todayDate.substring(0,10).equals(model.add_time.substring(0,10))){
                    show_time = model.add_time.substring(11,16);
                }else{
                    show_time = model.add_time.substring(5,10);
                }
                ((ItemViewHolder) holder).tv_time.setText(show_time);
                ((ItemViewHolder) holder).img_is_top.setVisibility(View.GONE);
                ((ItemViewHolder) holder).tv_commont_cnt.setText(model.comment_cnt+"");
                // A synced race is shown unless its status_num is -1. Its view is cached per post
                // id and detached from any older parent before reuse.
                if(model.is_have_tongbu_race){
                    if(model.diaryInfo_tongbu_race.status_num == -1){
                        ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
                    }else{

                        ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).layout_tongbu_race.removeAllViewsInLayout();
                        if (dongtaiHashMap_league.containsKey(model.id)){
                            View view = dongtaiHashMap_league.get(model.id);
                            ViewGroup temp = (ViewGroup) view.getParent();
                            if (temp != null)
                                temp.removeAllViews();
                            ((ItemViewHolder) holder).layout_tongbu_race.addView(view);
                        }else{
                            // The first bind draws the race view and caches it under the post id.
                            View view = MarketUtils.DrawRaceView(Activity_LeagueZhuYe.this, model.diaryInfo_tongbu_race, ScreenWidth);
                            dongtaiHashMap_league.put(model.id,view);
                            ((ItemViewHolder) holder).layout_tongbu_race.addView(view);
                        }
                    }
                }else{
                    ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
                }
                // Shared-tip post: the tip and race block replaces the title and picture. The
                // tip's reason is shown only when it is non-empty and the tip is viewable.
                if(model.sync_type.equals("jingcai")){//是晒竞猜
                    ((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);

                    ((ItemViewHolder) holder).layout_zhuanfajingcai.removeAllViewsInLayout();
                    ((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
                    if (model.jingcaiInfo.reason.equals("")){
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    }else if (model.jingcaiInfo.can_view_jingcai == 1 ){
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_content.setText(model.jingcaiInfo.reason);
                    }else{
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    }
                    // The cached block for this post is moved into this row after its old parent
                    // is emptied.
                    if (dongtaiHashMap_jingcai.containsKey(model.id)){
                        View view = dongtaiHashMap_jingcai.get(model.id);
                        ViewGroup temp = (ViewGroup) view.getParent();
                        if (temp != null)
                            temp.removeAllViews();
                        ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(view);
                    }else {

                        // Builds a vertical block holding the tip view above the race view, and
                        // caches it under the post id.
                        LinearLayout layout_jingcai = new LinearLayout(Activity_LeagueZhuYe.this);
                        layout_jingcai.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        layout_jingcai.setOrientation(LinearLayout.VERTICAL);
                        View view_jingcaiInfo = MarketUtils.DrawJingCaiView(Activity_LeagueZhuYe.this, model.jingcaiInfo);
                        view_jingcaiInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same decision as tapping a tip row: free or bought opens the
                                // detail, otherwise bind a phone or confirm payment. Names and
                                // time come from the post's diaryInfo, not from the tip.
                                if (model.jingcaiInfo.shoufei_coin == 0) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_LeagueZhuYe.this, Activity_JingCaiDetail.class);
                                    if (sp.getInt("choise_name", 1) == 1) {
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
                                    intent.putExtra("racetime", model.diaryInfo.race_time.substring(0, 16));
                                    intent.putExtra("from", "canturn");
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("jingcaiInfo", model.jingcaiInfo);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }else if (model.jingcaiInfo.can_view_jingcai == 1 ){
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_LeagueZhuYe.this, Activity_JingCaiDetail.class);
                                    if (sp.getInt("choise_name", 1) == 1) {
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
                                    intent.putExtra("racetime", model.diaryInfo.race_time.substring(0, 16));
                                    intent.putExtra("from", "canturn");
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("jingcaiInfo", model.jingcaiInfo);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }else{
                                    if(sp.getString("mobile","").equals("")){
                                        if(sp.getString("email","").indexOf("@mail.example") >= 0){
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_LeagueZhuYe.this);
                                            builder.setCannel(true);
                                            builder.setMessage("购买竞猜需先绑定手机");
                                            builder.setNegativeButton("取消",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(final DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.setPositiveButton("确定",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(final DialogInterface dialog, int which) {
                                                            Intent intent = new Intent();
                                                            intent.setClass(Activity_LeagueZhuYe.this , Activity_BindAccount_1.class);
                                                            intent.putExtra("type" , 1);
                                                            startActivity(intent);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.create().show();
                                        }else{
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_LeagueZhuYe.this);
                                            builder.setCannel(true);
                                            builder.setMessage("购买竞猜需先绑定手机");
                                            builder.setNegativeButton("取消",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(final DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.setPositiveButton("确定",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(final DialogInterface dialog, int which) {
                                                            Intent intent = new Intent();
                                                            intent.setClass(Activity_LeagueZhuYe.this , Activity_BindPhone.class);
                                                            intent.putExtra("type" , 1);
                                                            startActivity(intent);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.create().show();


                                        }
                                    }else{
                                        Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_LeagueZhuYe.this);
                                        builder.setCannel(true);
                                        builder.setMessage("需要支付" + model.jingcaiInfo.shoufei_coin + "球币查看？");
                                        builder.setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(final DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(final DialogInterface dialog, int which) {
                                                        // Buys the post's tip; BuyJingCai also updates any
                                                        // matching entry in jingcaiVec.
                                                        BuyJingCai(model.jingcaiInfo);
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.create().show();
                                    }

                                }

                            }
                        });
                        layout_jingcai.addView(view_jingcaiInfo);
                        // The race view is drawn from the post's diaryInfo at the current screen
                        // width.
                        View view = MarketUtils.DrawRaceView(Activity_LeagueZhuYe.this, model.diaryInfo , ScreenWidth);
                        layout_jingcai.addView(view);
                        ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
                        dongtaiHashMap_jingcai.put(model.id, layout_jingcai);
                    }

                }else{
                    // Plain post: the title is rendered as HTML when non-empty.
                    if(model.title.equals("")){
                        ((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
                    }else{
                        ((ItemViewHolder) holder).tv_title.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_title.setText(Html.fromHtml(model.title));
                    }
                    // New-editor posts show their summary; other posts show the dongtai text,
                    // hidden when empty.
                    if (model.new_editor  == 1){
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        String tempContent = model.summary;

                        ((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));

                    }else {
                        if (model.dongtai.equals("")) {
                            ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                        } else {
                            ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                            String tempContent = model.dongtai;

                            // Each @username from at_userVec found in the text is wrapped in a
                            // #1B91EA font tag, and replace changes every occurrence. Example:
                            // "@abc hi" becomes a coloured "@abc" followed by " hi".
                            if (model.at_userVec != null){
                                if ( model.at_userVec.size() > 0 ){
                                    for (int i = 0 ; i < model.at_userVec.size() ; i++){
                                        FollowerInfo model_at = model.at_userVec.get(i);
                                        if (tempContent.indexOf("@"+model_at.username) >= 0 ){
                                            tempContent = tempContent.replace("@"+model_at.username , "<font color='#1B91EA'>"+"@"+model_at.username+"</font>");
                                        }
                                    }
                                }
                            }

                            ((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
                        }
                    }

                    ((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.GONE);
                    // Only the first picture is shown, from its picture_f path; with no pictures
                    // the image is hidden.
                    if(model.pictureVec != null && model.pictureVec.size() > 0){
                        ((ItemViewHolder) holder).img_tupian.setVisibility(View.VISIBLE);

                        PictureInfo pictureInfo= model.pictureVec.get(0);
                        String path = pictureInfo.picture_f;

                        Picasso.with(context).load(path).placeholder(R.drawable.zhuanti_default).into(((ItemViewHolder) holder).img_tupian);
                    }else{
                        ((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
                    }


                }
            }
            else if(holder instanceof ItemViewHolder_NewEditor){
                // New-editor topic row: a tap opens the topic detail by id.
                final DongTaiInfo model_zhuanti = dongtaiInfoVec.get(position);
                final DongTaiInfo tempModel_zhuanti = model_zhuanti;
                ((ItemViewHolder_NewEditor) holder).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, Activity_ZhuanTi_Detail.class);
                        intent.putExtra("dongtai_id", tempModel_zhuanti.id);
                        startActivity(intent);
                    }
                });

                // The first picture's picture_t is used as the thumbnail. With no pictures, the
                // default thumbnail is shown.
                if  (model_zhuanti.pictureVec != null && model_zhuanti.pictureVec.size()>0 )
                    Picasso.with(context).load(model_zhuanti.pictureVec.get(0).picture_t).placeholder(R.drawable.zhuanti_default).into(((ItemViewHolder_NewEditor) holder).img_pic);
                else
                    Picasso.with(context).load(R.drawable.zhuanti_default).into(((ItemViewHolder_NewEditor) holder).img_pic);
                ((ItemViewHolder_NewEditor) holder).tv_content.setText(Html.fromHtml(model_zhuanti.title));
                SimpleDateFormat sdf =   new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String todayDate = sdf.format(new Date());
                String show_time;
                if(todayDate.substring(0,10).equals(model_zhuanti.add_time.substring(0,10))){
                    show_time = model_zhuanti.add_time.substring(11,16);
                }else{
                    // Older topics show characters 5 to 15, month and day with the time, unlike
                    // the other rows, which show month and day only.
                    show_time = model_zhuanti.add_time.substring(5,16);
                }
                ((ItemViewHolder_NewEditor) holder).tv_name.setText(model_zhuanti.username + "  " + show_time);
                ((ItemViewHolder_NewEditor) holder).tv_commont_cnt.setText(model_zhuanti.comment_cnt+"");

                // tv_guangfang is shown only for user_id 19740; the topic row below uses the same
                // id for its icon and colour.
                if (model_zhuanti.user_id == 19740){
                    ((ItemViewHolder_NewEditor) holder).tv_guangfang.setVisibility(View.VISIBLE);
                }else{
                    ((ItemViewHolder_NewEditor) holder).tv_guangfang.setVisibility(View.GONE);
                }
                boolean is_read = false;
                // Linear search of the read list. A match greys the title; otherwise the normal
                // text colour is used.
                for (int i = 0 ; i<dongtaiReadVec.size() ; i++){
                    DongTaiInfo model = dongtaiReadVec.get(i);
                    if (model.id == model_zhuanti.id){
                        is_read = true;
                        break;
                    }
                }
                if (is_read){
                    ((ItemViewHolder_NewEditor) holder).tv_content.setTextColor(getResources().getColor(R.color.gray_1));
                }else{
                    ((ItemViewHolder_NewEditor) holder).tv_content.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                }
                ((ItemViewHolder_NewEditor) holder).tv_jingcai.setVisibility(View.GONE);
            }
            else if(holder instanceof ItemViewHolder_zt){
                final DongTaiInfo model = dongtaiInfoVec.get(position);
                // Loads the first picture fitted to the view. With no pictures, img_pic keeps
                // whatever the recycled row showed.
                if(model.pictureVec != null && model.pictureVec.size() > 0) {
                    Picasso.with(context).load(model.pictureVec.get(0).picture_t).fit().placeholder(R.drawable.zhuanti_default).into(((ItemViewHolder_zt) holder).img_pic);
                }
                ((ItemViewHolder_zt) holder).tv_title.setText(model.title);
                ((ItemViewHolder_zt) holder).tv_username.setText(model.username);
                SimpleDateFormat sdf =   new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String todayDate = sdf.format(new Date());
                String show_time;
                if(todayDate.substring(0,10).equals(model.add_time.substring(0,10))){
                    show_time = model.add_time.substring(11,16);
                }else{
                    show_time = model.add_time.substring(5,10);
                }
                ((ItemViewHolder_zt) holder).tv_time.setText(show_time);
                ((ItemViewHolder_zt) holder).tv_commont_cnt.setText(model.comment_cnt+"");
                // Posts from user_id 19740 hide the operation icon and use a different name
                // colour.
                if (model.user_id == 19740){
                    ((ItemViewHolder_zt) holder).img_operation.setVisibility(View.GONE);
                    ((ItemViewHolder_zt) holder).tv_username.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                }else{
                    ((ItemViewHolder_zt) holder).img_operation.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_zt) holder).tv_username.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                }



                ((ItemViewHolder_zt) holder).img_operation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logged in: the operation dialog opens in mode 2 when is_followed is 1
                        // and mode 1 otherwise. Not logged in: Activity_Login opens.
                        if (token!=null && !token.equals("")){
                            if(model.is_followed == 1){
                                Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_LeagueZhuYe.this, Activity_LeagueZhuYe.this,2,model.user_id,model.id,1,model.is_closed);
                                builder.setCannel(true);
                                builder.create().show();
                            }else{
                                Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_LeagueZhuYe.this, Activity_LeagueZhuYe.this,1,model.user_id,model.id,1,model.is_closed);
                                builder.setCannel(true);
                                builder.create().show();
                            }
                        }else{
                            Intent intent = new Intent();
                            intent.setClass(Activity_LeagueZhuYe.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_LeagueZhuYe");
                            startActivity(intent);
                        }
                    }
                });
                ((ItemViewHolder_zt) holder).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_LeagueZhuYe.this, Activity_ZhuanTi_Detail.class);
                        Bundle bundle = new Bundle();

                        // The whole post is passed serialized, unlike the new-editor row, which
                        // passes only the id.
                        bundle.putSerializable("model",model);

                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

            }
        }


		/**
		 * 普通动态条目
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			/**
			 * Holder for plain post rows, including the containers for the synced race and the
			 * shared tip block.
			 */
			public RelativeLayout layout_item;
			public ImageView img_userhead;
			public TextView tv_username;
			public ImageView img_is_top;
			public TextView tv_time;
			public TextView tv_title, tv_content;
			public ImageView img_tupian;
			public TextView tv_commont_cnt;
			public ImageView img_operation;
			public ImageView img_uservip, img_toutiao;
			public TextView tv_bangdan;
			public LinearLayout layout_tongbu_race, layout_zhuanfapinglun,layout_zhuanfajingcai;

			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
				img_is_top = (ImageView) itemView.findViewById(R.id.img_is_top);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
				tv_title = (TextView) itemView.findViewById(R.id.tv_title);
				tv_content = (TextView) itemView.findViewById(R.id.tv_content);
				img_tupian = (ImageView) itemView.findViewById(R.id.img_tupian);
				tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
				img_operation = (ImageView) itemView.findViewById(R.id.img_operation);
				img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
				img_toutiao = (ImageView) itemView.findViewById(R.id.img_toutiao);
				tv_bangdan = (TextView) itemView.findViewById(R.id.tv_bangdan);
				layout_tongbu_race = (LinearLayout) itemView.findViewById(R.id.layout_tongbu_race);
				layout_zhuanfapinglun = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfapinglun);
				layout_zhuanfajingcai = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfajingcai);
			}
		}
    }

}
