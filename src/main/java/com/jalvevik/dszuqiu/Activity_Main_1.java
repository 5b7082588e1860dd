package com.jalvevik.dszuqiu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bumptech.glide.Glide;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Important;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.Dialog_Model.Builder;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.Dialog_OperateDongTai;
import com.jalvevik.dszuqiu.common.Dialog_VIP;
import com.jalvevik.dszuqiu.common.Dialog_YongHuYinDao;
import com.jalvevik.dszuqiu.common.DownloadApkService;
import com.jalvevik.dszuqiu.common.Fragment_GuangChang_Normal;
import com.jalvevik.dszuqiu.common.Fragment_ZhuanJiaHao;
import com.jalvevik.dszuqiu.common.GetAppVersionTask;
import com.jalvevik.dszuqiu.common.ImageService;
import com.jalvevik.dszuqiu.common.MyGridView;
import com.jalvevik.dszuqiu.common.PopWindow_Calendar;
import com.jalvevik.dszuqiu.common.PopWindow_JiFenTiShi;
import com.jalvevik.dszuqiu.common.PopWindow_PaiHangType;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.SystemBarTintManager;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dszuqiu.dbutils.DbDongTaiRead;
import com.jalvevik.dszuqiu.dbutils.DbFollowUser;
import com.jalvevik.dszuqiu.imagepicker.MultiImageSelectorActivity;
import com.jalvevik.dszuqiu.model.AppVersion;
import com.jalvevik.dszuqiu.model.BannerInfo;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.PushMsgInfo;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo_1;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.model.UserInfo_PaiHang;
import com.jalvevik.dszuqiu.model.XinShouJiangLiInfo;
import com.jalvevik.dszuqiu.model.XinShouJiangLiItem;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuanInfo;
import com.jalvevik.dszuqiu.net.Request_BannersPush;
import com.jalvevik.dszuqiu.net.Request_Country;
import com.jalvevik.dszuqiu.net.Request_DeleteDongTai;
import com.jalvevik.dszuqiu.net.Request_Diary_New;
import com.jalvevik.dszuqiu.net.Request_DongTai_Block;
import com.jalvevik.dszuqiu.net.Request_DongTai_Closed;
import com.jalvevik.dszuqiu.net.Request_DongTai_Report;
import com.jalvevik.dszuqiu.net.Request_DongTai_UnClosed;
import com.jalvevik.dszuqiu.net.Request_DongTai_me;
import com.jalvevik.dszuqiu.net.Request_Fav;
import com.jalvevik.dszuqiu.net.Request_Follow;
import com.jalvevik.dszuqiu.net.Request_ImgCarousel;
import com.jalvevik.dszuqiu.net.Request_League;
import com.jalvevik.dszuqiu.net.Request_League_Hot;
import com.jalvevik.dszuqiu.net.Request_LoginOut;
import com.jalvevik.dszuqiu.net.Request_MyFav;
import com.jalvevik.dszuqiu.net.Request_NewBie;
import com.jalvevik.dszuqiu.net.Request_Paihang_caifu;
import com.jalvevik.dszuqiu.net.Request_RevokeToken;
import com.jalvevik.dszuqiu.net.Request_Score_New;
import com.jalvevik.dszuqiu.net.Request_ShareSNS;
import com.jalvevik.dszuqiu.net.Request_UnFav;
import com.jalvevik.dszuqiu.net.Request_UnFollow;
import com.jalvevik.dszuqiu.net.Request_UploadHead;
import com.jalvevik.dszuqiu.net.Request_UserInfo;
import com.jalvevik.dszuqiu.net.Request_XinShouJiangLi;
import com.jalvevik.dszuqiu.net.Request_ZhuanJiaTuan_Explore;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.BuyJingCaiRequest;
import com.jalvevik.dszuqiu.net2.PaihangMingdengRequest;
import com.jalvevik.dszuqiu.net2.PaihangZhuanjiaRequest;
import com.jalvevik.dszuqiu.net2.QianDaoRequest;
import com.jalvevik.dszuqiu.net2.QueryAdDataRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.TongJiInstalledRequest;
import com.jalvevik.dszuqiu.net2.TuanBuyQiRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView.OnRefreshAndLoadListener;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/*
 * Main screen activity. The handler below receives results from background
 * tasks and updates the lists, tabs, dialogs and counters.
 *
 * Main tab host. It routes notification and first-screen taps that were stored in
 * SharedPreferences to detail screens, and restores the selected bottom tab when the user returns.
 *
 * Main screen with five bottom tabs. This activity is the single OnClickListener for every view
 * registered in initView, and the same OnRefreshAndLoadListener for every SwipeRecyclerView, so
 * both callbacks have to tell their source apart themselves.
 *
 * Main screen with five bottom tabs. The methods below only redraw views from index, index_first
 * and index_fifth, so they must run again after any of those fields changes.
 *
 * Screen that filters scoreInfoVec into the match list shown by list_race_zzjx, with
 * pull-to-refresh, an empty-state message and an ad banner.
 *
 * Main screen holding the live-score list, the favourites list and a rotating banner. List rows
 * carry an isTag flag that marks the first row of a league group.
 *
 * Main screen with five bottom tabs. Every clickable view uses this activity as its listener, so
 * onClick is the one dispatch point. What a shared view, such as the top-left button, does depends
 * on the current tab and sub-tab.
 *
 * Main screen. It handles view clicks and the swipe list's refresh and load callbacks, lays out
 * post pictures, and builds push entries from score updates.
 *
 * Screen showing a feed of DongTaiInfo items in a swipe-to-refresh list; the adapter below reads
 * dongtaiInfoVec_wgzd, total_wgzd, token and sp directly from this activity.
 *
 * Activity holding the favourites list. It also listens for view clicks and for refresh and load
 * events from SwipeRecyclerView.
 *
 * Activity holding the match lists. It handles view clicks and the refresh and load-more events of
 * SwipeRecyclerView.
 *
 * Main screen with bottom tabs and the live race list. It also acts as the click listener for the
 * bottom tab layouts and as the refresh and load listener for the list.
 *
 * Hosts the expert ranking list and the match list adapters. Item clicks and pull-to-refresh or
 * load-more callbacks are routed through this activity.
 */
@SuppressWarnings("rawtypes")
public class Activity_Main_1 extends FragmentActivity implements
        View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

	/********* 数据缓存 *********/
    private DSApplication application;

    private RelativeLayout layout_bottom_item1, layout_zzjx_noinfo,
            layout_guanggao;

    // 列表没数据
    private LinearLayout layout_schedule_noinfo, layout_nofav;
    private LinearLayout layout_dongtai_woguanzhude_unlogin;// 动态在没登陆情况下显示
    private WrapContentLinearLayoutManager mLayoutManager_zzjx, mLayoutManager_jjks, mLayoutManager_yjjs,
            mLayoutManager_shoucangjia, mLayoutManager_schedule, mLayoutManager_zhuanjia,
            mLayoutManager_mingdeng, mLayoutManager_caifu, mLayoutManager_woguanzhude,
            mLayoutManager_zhuanjiatuan;
    private TextView tv_zhou_shenglv, tv_zhou_yinglilv, tv_yue_shenglv, tv_yue_yinglilv,
            tv_ji_shenglv, tv_ji_yinglilv;
    private String solution_pay = "";// 支付方式
    private boolean dongtai_goto_login = false;

    /**
     * The handler checks values 1, 2, 4 and 5 to choose which list a result updates.
     *
     * The bottom tab to restore in onRestart. The values handled here are 1, 4 and 5.
     *
	 * The touch listeners below read this as 1 to 5. For any other value, the tab-dependent top
	 * buttons send no analytics event.
	 *
	 * Bottom tab from 1 to 5: 1=直播, 2=赛程, 3=数据, 4=我的, 5=发现. The field starts at 0, and for 0 every
	 * method below leaves all views unchanged, so it must be set before the first redraw.
	 */
    // 底部选中的下标
	/**
	 * Current bottom tab, 1 to 5, set only by the bottom bar clicks. The top-bar cases branch on
	 * it.
	 */
    private int index;// 当前点击的底部大标签

    // 即将开赛
    private SwipeRecyclerView list_diary_jjks;
    private JiJiangKaiShiAdapter adapter_jjks;// 即将开始适配器
    private SwipeRefreshLayout mSwipeRefreshWidget_jjks;
    /**
     * Values 1, 2 and 4 make the next result replace the list. Any other value appends a page.
     *
	 * 1 and 2 let a non-empty list skip the request, and only 1 shows the loading dialog. Any
	 * other value always fetches.
	 */
    private int flashtype_jjks = 1;// 1为第一次 2：切换条件筛选重新刷新
    private boolean mIsRefreshing_jjks = false;
	/***** 获取 jjks 日记列表 ****/
	/**
	 * The total number of matches available. The footer compares the shown count against it to
	 * decide if loading is finished.
	 */
    private int total_jjks;
    // 即将开赛

    // 已经结束
    private SwipeRecyclerView list_diary_yjjs;
    private YiJingJieShuAdapter adapter_yjjs;// 已经结束适配器
    private SwipeRefreshLayout mSwipeRefreshWidget_yjjs;
    private int total_yjjs;
    // 已经结束

    // 正在进行
    private ZhengzaiJinxingAdapter adapter_zzjx;// 正在进行适配器
    private SwipeRefreshLayout mSwipeRefreshWidget_zzjx;
    private ImageView img_zzjx_refresh;// zzjx:正在直播
    private TextView tv_zzjx_msg, tv_zzjx_noinfo;
	/**
	 * 类成员，定时任务
	 */
    private MyTimerTask myTask;
    private Timer timer;
    /**
     * Set to 1 or 2 in onRestart depending on whether scores are already shown.
     *
	 * 1 and 2 select cached or forced loading in QueryScore_New, where 2 always fetches again.
	 *
	 * Refresh modes read by the queries. Tab switches set 1, except the first list, which uses 2
	 * when it already shows rows.
	 */
    private int flashtype_zzjx = 1;
    private boolean mIsRefreshing_zzjx = false;
    /**
     * ScheduledExecutorService:建立一个多线程池，来进行无限次的循环
     *
     * Created outside these methods; onStop shuts it down.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Matches with a goal or corner change in the latest poll, rebuilt by case 101 and passed to
     * ShowPushMsg.
     */
    private Vector<ScoreInfo> showPushMsgVec;
    // 正在进行

    // 我的收藏
    private MyFavAdapter adapter_shoucang;// 我的收藏适配器
    private SwipeRefreshLayout mSwipeRefreshWidget_shoucangjia;
    // 我的收藏

    // 比赛日程
    private SwipeRecyclerView list_schedule;
    private ScheduleAdapter adapter_schedule;// 赛程适配器
    private SwipeRefreshLayout mSwipeRefreshWidget_schedule;
    //日程分页信息
	/**
	 * Matches backing ScheduleAdapter. It holds match rows only; the ads live in the adapter's own
	 * vector.
	 */
    private Vector<DiaryInfo> diaryInfoVec_schedule;
    private int total_schedule;
    // 比赛日程

    // 我关注的
    private SwipeRecyclerView listview_woguanzhude;
    private TextView tv_dongtai_woguanzhude_login;
    private ImageView img_dongtai_msg;// 动态消息
    private TextView tv_dongtai_msg;
    private DongTaiMeAdapter dongtaiAdapter_wgzd;
    private SwipeRefreshLayout mSwipeRefreshWidget_woguanzhude;
    private Vector<DongTaiInfo> dongtaiInfoVec_wgzd;
    private int total_wgzd;
    // 我关注的

    // 热门联赛
    private MyGridView gridview_hot;
    private HotLeagueAdapter hotLeagueAdapter;
    private Vector<LeaguesInfo> leaguesInfoVec_Hot;
    // 热门联赛

    // 专家团
    private SwipeRecyclerView listview_zhuanjiatuan;
    private SwipeRefreshLayout mSwipeRefreshWidget_zhuanjiatuan;
    private ZhuanJiaTuanAdapter zhuanjiatuanAdapter;
	// ----专家团数据-----//
    private Vector<ZhuanJiaTuanInfo> zhuanjiatuanVec;
    // 专家团

    // 排行榜
    private SwipeRecyclerView listview_zhuanjia, listview_mingdeng,
            listview_caifu;
    private SwipeRefreshLayout mSwipeRefreshWidget_zhuanjia,
            mSwipeRefreshWidget_mingdeng, mSwipeRefreshWidget_caifu;
    private ZhuanJiaBangAdapter paihangAdapter_zhuanjia;
    private MingdengBangAdapter paihangAdapter_mingdeng;
    private CaifuBangAdapter paihangAdapter_caifu;
	/**
	 * Ranking rows in display order. It must be assigned before the adapter is asked for its
	 * count, or GetItemCount throws.
	 */
    private Vector<UserInfo_PaiHang> userinfoVec_zhuanjia, userinfoVec_mingdeng,
            userinfoVec_caifu;
    private int total_zhuanjia, total_mingdeng, total_caifu;
    // 排行榜

	/********* 界面控件 *********/
    private Dialog_Loading.Builder dialog_load;
    private Dialog_Loading_1.Builder dialog_load_1;

    // 退出
    private Dialog_Loading_2.Builder dialog_load_2;
    // 退出

    // 比赛日记筛选相关属性
    private Vector<DiaryInfo> diaryInfoVec;
	/**
	 * Holds match rows only, without ad rows. Adapter positions are turned into indexes here by
	 * removing the ads placed before them.
	 */
    private Vector<DiaryInfo> diaryInfoVec_show;
    private Vector<DiaryInfo> diaryInfoVec_end, diaryInfoVec_end_show,
            diaryInfoVec_shoucang;
    private Vector<ScoreInfo> scoreInfoVec;
    /**
     * Either 0 or 1. It chooses between initDiaryInfos_shijian and initDiaryInfos when the match
     * lists are built.
     *
	 * 0 sorts through initScoreInfos_shijian and 1 through initScoreInfos. In the mode branches
	 * any other value leaves the list visible but not rebuilt. In the default branch it does
	 * nothing.
	 *
	 * Only 0 and 1 are handled when drawing league headers.
	 *
	 * The adapter handles only 0 and 1, and both render the league header the same way.
	 *
     * Only values 0 and 1 show the league header in rows.
     *
	 * Read by the row binder. Only 0 and 1 set the league header.
	 */
    private int sorttype = 0;// 默认排序方式
    // 比赛日记筛选相关属性

    // 红点竞彩情报切换
    private Fragment_GuangChang_Normal fragment_redian; // 热点
    private Fragment_GuangChang_Normal fragment_jingcai;// 竞猜
    private Fragment_GuangChang_Normal fragment_qingbao;// 情报
    private Fragment_ZhuanJiaHao fragment_zhuanjiahao;// 专家号

    // 红点竞彩情报切换

    // 支付
    private double chongzhi_qiubi, shouru_qiubi;
    private PayInfo payInfo;

    // 支付

    private int jifen;

    // token
    // 用户登录标识
	/**
	 * A null or empty token is treated as logged out by the ItemViewHolder_jjks and
	 * ItemViewHolder_zzjx rows.
	 */
    private String token, secret;

    // 积分增加提示
    private int jifen_added = 0;

    /**
     * Sub-tab under index 1, from 1 to 4. Live results apply only when it is 1.
     *
     * When this is 1, onRestart reselects the first tab.
     *
	 * One-based, unlike index_fifth. Any value outside 1 to 4 leaves the 直播 switch and its
	 * sub-layouts as they were.
	 *
	 * 1 to 4 select the sub-list under index 1, and 4 is the favourites list, as used by
	 * setView_top_filter.
	 *
	 * Sub-tab of tab 1. Value 1 loads with QueryScore_New, 2 with QueryDiary, 3 with
	 * QueryDiary_End and 4 with QueryMyFav. Value 4 is only entered while a login token is
	 * present.
	 *
	 * index picks the main page and index_first the tab on page 1. index_fifth picks the page-5
	 * view, with 1, 2 and 3 matching the branches in onRefresh.
	 */
    // 默认为正在进行
	/**
	 * The timer task posts only while this is 1.
	 */
    private int index_first = 1; // 首页子频道的下标 1=进行中 2=未开始 3=已结束 4=收藏夹

    /**
     * When false, the refresh icon's animation is used instead of the loading dialog.
     *
	 * The tab switches set this to true before QueryScore_New, and the empty-state retry sets it
	 * to false.
	 */
    private boolean isShowLoad = true;

    // 比赛详情推送
	/**
	 * Image of the push window. It is recycled whenever the window is closed, so it cannot be
	 * drawn again after that.
	 */
    private Bitmap bitmap_tanchuang;
    /** SharePreference */
    // sp
	/**
	 * The timer task reads "isInMain" from here, so sp must be set before the timer starts.
	 */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so every
     * case below runs on the UI thread and may touch views directly. Background tasks post results
     * here keyed by msg.what. msg.obj carries either the payload or an error code.
     */
    private Handler handler = new Handler() {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 999 is the shared failure code and does not say which request failed. So every
                // dialog, every pull-to-refresh spinner and every refreshing flag is reset. When
                // msg.obj is present, it is an error code turned into a message.
                case 999:// 所有来源的失败加载
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    if (dialog_load_1 != null) {
                        dialog_load_1.DialogStop();
                    }
                    if (dialog_load_2 != null) {
                        dialog_load_2.DialogStop();
                    }
                    mSwipeRefreshWidget_zzjx.setRefreshing(false);
                    mSwipeRefreshWidget_jjks.setRefreshing(false);
                    mSwipeRefreshWidget_yjjs.setRefreshing(false);
                    mSwipeRefreshWidget_shoucangjia.setRefreshing(false);
                    mSwipeRefreshWidget_schedule.setRefreshing(false);
                    mSwipeRefreshWidget_woguanzhude.setRefreshing(false);
                    mSwipeRefreshWidget_zhuanjiatuan.setRefreshing(false);
                    mSwipeRefreshWidget_zhuanjia.setRefreshing(false);
                    mSwipeRefreshWidget_caifu.setRefreshing(false);
                    mSwipeRefreshWidget_mingdeng.setRefreshing(false);
                    mIsRefreshing_zzjx = false;
                    mIsRefreshing_jjks = false;
                    mIsRefreshing_yjjs = false;
                    mIsRefreshing_shoucang = false;
                    mIsRefreshing_schedule = false;
                    mIsRefreshing_wgzd = false;
                    mIsRefreshing_zhuanjiatuan = false;
                    mIsRefreshing_zhuanjia = false;
                    mIsRefreshing_caifu = false;
                    mIsRefreshing_mingdeng = false;
                    // 统一处理异常
                    if (msg.obj != null) {
                        Toast.makeText(
                                Activity_Main_1.this,
                                MarketUtils
                                        .GetErrorMessageByErrorCode(msg.obj
                                                        .toString()
                                        ), Toast.LENGTH_SHORT).show();
                    }
                    super.handleMessage(msg);
                    break;
                case 101:// 比赛详情加载成功
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    // With isShowLoad false, the refresh icon's animation stands in for the dialog
                    // and must be stopped here.
                    if (!isShowLoad) {
                        img_zzjx_refresh.clearAnimation();
                    }

                    // Live results apply only while the first tab and its first sub-tab are
                    // selected and "isInMain" is set; the flag counts as true when the key is
                    // absent. Otherwise the result is dropped and the timer is not restarted, so
                    // polling stops until a later load.
                    if (index == 1 && index_first == 1
                            && sp.getBoolean("isInMain", true)) {
                        mIsRefreshing_zzjx = false;
                        flashtype_zzjx = 1;
                        mSwipeRefreshWidget_zzjx.setRefreshing(false);
                        Vector<ScoreInfo> vector = (Vector<ScoreInfo>) msg.obj;
                        // An empty scoreInfoVec means a first load: the result is filtered and
                        // copied in. Otherwise it is merged item by item, so score changes can be
                        // found against the stored values.
                        if (scoreInfoVec.size() <= 0) {
                            for (int i = 0; i < vector.size(); i++) {
                                ScoreInfo model = vector.get(i);
                                // Items with status "-1" or "全" are never shown in this list, on
                                // first load or after a merge.
                                if (model.status.equals("-1") || model.status.equals("全")) {
                                    continue;
                                }
                                scoreInfoVec.add(model);
                            }
                            // If nothing is left after filtering, the empty layout is shown. The
                            // banner is queried only if ads have not been started yet. The ad
                            // block is hidden when the stored is_vip is above zero.
                            if (scoreInfoVec.size() <= 0) {
                                mSwipeRefreshWidget_zzjx.setVisibility(View.GONE);
                                tv_zzjx_msg.setVisibility(View.GONE);
                                layout_zzjx_noinfo.setVisibility(View.VISIBLE);
                                if (!isStartAD) {
                                    QueryBannerImage();
                                }
                                if (sp.getInt("is_vip", 0) > 0) {
                                    layout_guanggao.setVisibility(View.GONE);
                                } else {
                                    layout_guanggao.setVisibility(View.VISIBLE);
                                    LocalAD();
                                }
                            } else {
                                mSwipeRefreshWidget_zzjx
                                        .setVisibility(View.VISIBLE);
                                layout_zzjx_noinfo.setVisibility(View.GONE);
                                // shutdown lets a running task finish but accepts no new ones, so
                                // whatever the executor repeats stops once there are live matches
                                // to show.
                                if (scheduledExecutorService != null) {
                                    scheduledExecutorService.shutdown();
                                }
                                filtersort_zzjx();
                            }
                        } else {
                            // This is rebuilt on every poll, so only changes seen in this result
                            // are pushed, never those of an earlier poll.
                            showPushMsgVec = new Vector<ScoreInfo>();
                            for (int i = 0; i < vector.size(); i++) {
                                ScoreInfo model = vector.get(i);
                                boolean ishave = false;

                                for (int j = 0; j < scoreInfoVec.size(); j++) {
                                    ScoreInfo temp = scoreInfoVec.get(j);
                                    if (temp.id == model.id) {
                                        // 更新比分
                                        ishave = true;
                                        // A match that reaches status "全" or "-1" is removed.
                                        // ishave stays true, so the code below does not add it
                                        // back.
                                        if (model.status.equals("全") || model.status.equals("-1")) {
                                            scoreInfoVec.remove(j);
                                            break;
                                        }
                                        // Goal flags compare the new count with the stored one.
                                        // For example, hg of 1 before and 2 now sets hostgoal. An
                                        // unchanged count clears the flag, so a flag lasts for one
                                        // poll only. When the new item has realLiveInfo, the
                                        // stored item must have one too.
                                        if (model.realLiveInfo != null) {
                                            if (model.realLiveInfo.hg > temp.realLiveInfo.hg) {
                                                model.hostgoal = true;
                                            } else {
                                                model.hostgoal = false;
                                            }
                                        }
                                        if (model.realLiveInfo != null) {
                                            if (model.realLiveInfo.gg > temp.realLiveInfo.gg) {
                                                model.guestgoal = true;
                                            } else {
                                                model.guestgoal = false;
                                            }
                                        }
                                        // Corner flags are computed only when hcb is not "-".
                                        // Otherwise they keep whatever value the new item arrived
                                        // with.
                                        if (model.realLiveInfo != null && !model.startPanKouInfo_full.hcb.equals("-")) {
                                            if (model.realLiveInfo.hc > temp.realLiveInfo.hc) {
                                                model.hostcorner = true;
                                            } else {
                                                model.hostcorner = false;
                                            }
                                        }
                                        if (model.realLiveInfo != null && !model.startPanKouInfo_full.hcb.equals("-")) {
                                            if (model.realLiveInfo.gc > temp.realLiveInfo.gc) {
                                                model.guestcorner = true;
                                            } else {
                                                model.guestcorner = false;
                                            }
                                        }
                                        // 删除
                                        scoreInfoVec.remove(j);
                                        // 添加更新
                                        scoreInfoVec.add(j, model);
                                        // Goals are pushed for every match, or only for favourited
                                        // ones when "tishi_woguanzhu" is on. Corners are pushed
                                        // only when "tuisong_corner" is on and the match is
                                        // favourited. A match with both a goal and a corner in the
                                        // same poll is added twice.
                                        if (model.hostgoal || model.guestgoal) {// 进球
                                            //判断是不是只推送我关注的
                                            if (sp.getBoolean("tishi_woguanzhu",false)) {
                                                if (model.is_faved == 1) {
                                                    showPushMsgVec.add(model);
                                                }
                                            } else {
                                                showPushMsgVec.add(model);
                                            }
                                        }
                                        if (model.hostcorner || model.guestcorner) {// 角球
                                            if (sp.getBoolean("tuisong_corner", false) && model.is_faved == 1) {
                                                showPushMsgVec.add(model);
                                            }
                                        }
                                        // Only the first stored item with the same id is updated.
                                        break;
                                    }
                                }

                                // Matches not yet in the list are appended at the end, unless they
                                // arrive already ended.
                                if (!ishave) {// 不包含，则增加
                                    if (model.status.equals("全") || model.status.equals("-1")) {
                                        continue;
                                    }
                                    scoreInfoVec.add(model);
                                }
                            }

                            // Unlike the first load, a list emptied by the merge does not query
                            // the banner or show the ad block.
                            if (scoreInfoVec.size() <= 0) {
                                mSwipeRefreshWidget_zzjx.setVisibility(View.GONE);
                                layout_zzjx_noinfo.setVisibility(View.VISIBLE);
                            } else {
                                mSwipeRefreshWidget_zzjx.setVisibility(View.VISIBLE);
                                layout_zzjx_noinfo.setVisibility(View.GONE);
                                filtersort_zzjx();
                            }
                            if (showPushMsgVec != null && showPushMsgVec.size() > 0) {
                                ShowPushMsg(showPushMsgVec);
                            }
                        }
                        // 开始计时
                        if (myTask == null) {
                            // A TimerTask cannot be scheduled a second time, so each successful
                            // poll cancels the previous task and builds a new one. Cancelling also
                            // keeps the old task from firing alongside the new one.
                            myTask = new MyTimerTask();
                        } else {
                            myTask.cancel();
                            myTask = new MyTimerTask();
                        }
                        // Passing true makes the timer thread a daemon, so it does not keep the
                        // process alive. The one the last load started is stopped first, so only
                        // one Timer polls.
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = new Timer(true);/* 首先建立一个定时器对象 */
                        /*
                         * 调用这个对象的schedule( TimerTask task, long delay, long period)方法,
                         * 在delay之后,每period时间就执行这个task
                         */
                        int time = 10 * 1000;
                        // Delay and period are both 10 000 ms. The first tick comes 10 seconds
                        // after this result, then one every 10 seconds.
                        timer.schedule(myTask, time, time);
                    }
                    super.handleMessage(msg);

                    break;
                case 109:// 比赛详情加载失败
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    // Failure is applied under the same tab and "isInMain" condition as success.
                    // If nothing is shown yet, the error replaces the empty text. If data is
                    // already shown, the list stays and the error is only toasted.
                    if (index == 1 && index_first == 1
                            && sp.getBoolean("isInMain", true)) {
                        img_zzjx_refresh.clearAnimation();
                        mSwipeRefreshWidget_zzjx.setRefreshing(false);
                        if (scoreInfoVec.size() <= 0) {
                            mSwipeRefreshWidget_zzjx.setVisibility(View.GONE);
                            layout_zzjx_noinfo.setVisibility(View.VISIBLE);
                            if (msg.obj != null) {
                                tv_zzjx_noinfo.setText(MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()));
                            }
                        } else {
                            if (msg.obj != null) {
                                Toast.makeText(Activity_Main_1.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    super.handleMessage(msg);
                    break;
                // msg.obj holds the race id. String.valueOf accepts either an Integer or a String,
                // but parseInt throws if the text is not an integer. Only the list of the selected
                // tab is updated. Other lists keep their old is_faved until they reload.
                case 200:// 关注比赛成功
                    int raceid_fav = Integer.parseInt(String.valueOf(msg.obj));
                    if (index == 1) {
                        if (index_first == 1) {
                            if (scoreInfoVec != null && scoreInfoVec.size() > 0) {
                                for (int i = 0; i < scoreInfoVec.size(); i++) {
                                    ScoreInfo model = scoreInfoVec.get(i);
                                    if (model.id == raceid_fav) {
                                        model.is_faved = 1;
                                    }
                                }
                                adapter_zzjx.notifyDataSetChanged();
                            }
                        } else if (index_first == 2) {
                            if (diaryInfoVec != null && diaryInfoVec.size() > 0) {
                                for (int i = 0; i < diaryInfoVec.size(); i++) {
                                    DiaryInfo model = diaryInfoVec.get(i);
                                    if (model.id == raceid_fav) {
                                        model.is_faved = 1;
                                    }
                                }
                                adapter_jjks.notifyDataSetChanged();
                            }
                        } else if (index_first == 3) {
                            if (diaryInfoVec_end != null && diaryInfoVec_end.size() > 0) {
                                for (int i = 0; i < diaryInfoVec_end.size(); i++) {
                                    DiaryInfo model = diaryInfoVec_end.get(i);
                                    if (model.id == raceid_fav) {
                                        model.is_faved = 1;
                                    }
                                }
                                adapter_yjjs.notifyDataSetChanged();
                            }
                        } else if (index_first == 4) {
                            if (diaryInfoVec_shoucang != null && diaryInfoVec_shoucang.size() > 0) {
                                for (int i = 0; i < diaryInfoVec_shoucang.size(); i++) {
                                    DiaryInfo model = diaryInfoVec_shoucang.get(i);
                                    if (model.id == raceid_fav) {
                                        model.is_faved = 1;
                                    }
                                }
                                adapter_shoucang.notifyDataSetChanged();
                            }
                        }
                    } else if (index == 2) {
                        if (diaryInfoVec_schedule != null && diaryInfoVec_schedule.size() > 0) {
                            for (int i = 0; i < diaryInfoVec_schedule.size(); i++) {
                                DiaryInfo model = diaryInfoVec_schedule.get(i);
                                if (model.id == raceid_fav) {
                                    model.is_faved = 1;
                                }
                            }
                            adapter_schedule.notifyDataSetChanged();
                        }
                    } else if (index == 5) {
                        if (index_fifth == 1) {
                            if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
                                for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
                                    DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
                                    // 关注比赛
                                    if (model.diaryInfo != null) {
                                        if (model.diaryInfo.id == raceid_fav) {
                                            model.diaryInfo.is_faved = 1;
                                            // The key removed from dongtaiHashMap_me is model.id,
                                            // the dongtai id, not the race id.
                                            dongtaiHashMap_me.remove(model.id);
                                        }
                                    }
                                }
                                dongtaiAdapter_wgzd.notifyDataSetChanged();
                            }
                        }
                    }
                    super.handleMessage(msg);
                    break;
                case 201:// 取消关注比赛成功
                    // Mirrors case 200 with is_faved set back to 0, under the same tab rules.
                    int raceid_unfav = Integer.parseInt(String.valueOf(msg.obj));
                    if (index == 1) {
                        if (index_first == 1) {
                            if (scoreInfoVec != null && scoreInfoVec.size() > 0) {
                                for (int i = 0; i < scoreInfoVec.size(); i++) {
                                    ScoreInfo model = scoreInfoVec.get(i);
                                    if (model.id == raceid_unfav) {
                                        model.is_faved = 0;
                                    }
                                }
                                adapter_zzjx.notifyDataSetChanged();
                            }
                        } else if (index_first == 2) {
                            if (diaryInfoVec != null && diaryInfoVec.size() > 0) {
                                for (int i = 0; i < diaryInfoVec.size(); i++) {
                                    DiaryInfo model = diaryInfoVec.get(i);
                                    if (model.id == raceid_unfav) {
                                        model.is_faved = 0;
                                    }
                                }
                                adapter_jjks.notifyDataSetChanged();
                            }
                        } else if (index_first == 3) {
                            if (diaryInfoVec_end != null && diaryInfoVec_end.size() > 0) {
                                for (int i = 0; i < diaryInfoVec_end.size(); i++) {
                                    DiaryInfo model = diaryInfoVec_end.get(i);
                                    if (model.id == raceid_unfav) {
                                        model.is_faved = 0;
                                    }
                                }
                                adapter_yjjs.notifyDataSetChanged();
                            }
                        } else if (index_first == 4) {
                            if (diaryInfoVec_shoucang != null && diaryInfoVec_shoucang.size() > 0) {
                                for (int i = 0; i < diaryInfoVec_shoucang.size(); i++) {
                                    DiaryInfo model = diaryInfoVec_shoucang.get(i);
                                    if (model.id == raceid_unfav) {
                                        model.is_faved = 0;
                                    }
                                }
                                adapter_shoucang.notifyDataSetChanged();
                            }
                        }
                    } else if (index == 2) {
                        if (diaryInfoVec_schedule != null && diaryInfoVec_schedule.size() > 0) {
                            for (int i = 0; i < diaryInfoVec_schedule.size(); i++) {
                                DiaryInfo model = diaryInfoVec_schedule.get(i);
                                if (model.id == raceid_unfav) {
                                    model.is_faved = 0;
                                }
                            }
                            adapter_schedule.notifyDataSetChanged();
                        }
                    } else if (index == 5) {
                        if (index_fifth == 1) {
                            if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
                                for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
                                    DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
                                    // 关注比赛
                                    if (model.diaryInfo != null) {
                                        if (model.diaryInfo.id == raceid_unfav) {
                                            model.diaryInfo.is_faved = 0;
                                            dongtaiHashMap_me.remove(model.id);
                                        }
                                    }
                                }
                                dongtaiAdapter_wgzd.notifyDataSetChanged();
                            }
                        }
                    }
                    super.handleMessage(msg);
                    break;

                case 301:// 即将开赛比赛加载成功
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    mIsRefreshing_jjks = false;
                    mSwipeRefreshWidget_jjks.setRefreshing(false);
                    Vector<DiaryInfo> loadedVec_jjks = (Vector<DiaryInfo>) msg.obj;
                    // flashtype_jjks values 1, 2 and 4 replace the whole list and build a new
                    // adapter. Any other value appends a page to the existing adapter. On that
                    // path loadedVec_jjks must not be null.
                    if (flashtype_jjks == 1 || flashtype_jjks == 2
                            || flashtype_jjks == 4) {
                        diaryInfoVec = loadedVec_jjks;
                        if (diaryInfoVec != null && diaryInfoVec.size() > 0) {
                            mSwipeRefreshWidget_jjks.setVisibility(View.VISIBLE);
                            // sorttype 0 regroups the full list through initDiaryInfos_shijian,
                            // which must fill diaryInfoVec_show because its size is read next.
                            // sorttype 1 builds the shown list from initDiaryInfos.
                            if (sorttype == 0) {
                                initDiaryInfos_shijian(diaryInfoVec);
                                // Ads for this list come from the "upcoming" key. A missing key
                                // becomes an empty vector, so GetRealityShowAd gets a vector plus
                                // the count of shown rows.
                                Vector<PictureInfo> advertVec = advertHashMap.get("upcoming");
                                if (advertVec == null) advertVec = new Vector<>();
                                adapter_jjks = new JiJiangKaiShiAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_show.size()));
                                list_diary_jjks.setAdapter(adapter_jjks);
                            } else if (sorttype == 1) {
                                diaryInfoVec_show = initDiaryInfos(diaryInfoVec);
                                Vector<PictureInfo> advertVec = advertHashMap.get("upcoming");
                                if (advertVec == null) advertVec = new Vector<>();
                                adapter_jjks = new JiJiangKaiShiAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_show.size()));
                                list_diary_jjks.setAdapter(adapter_jjks);
                            }
                        } else {
                            mSwipeRefreshWidget_jjks.setVisibility(View.GONE);
                        }
                    } else {
                        // When appending with sorttype 0, the whole list is regrouped again. With
                        // sorttype 1, only the new page is processed and added to both the shown
                        // list and the full list. In both cases the adapter is only notified.
                        list_diary_jjks.completeLoad();
                        if (sorttype == 0) {
                            for (int i = 0; i < loadedVec_jjks.size(); i++) {
                                diaryInfoVec.add(loadedVec_jjks.get(i));
                            }
                            initDiaryInfos_shijian(diaryInfoVec);
                            adapter_jjks.notifyDataSetChanged();
                        } else if (sorttype == 1) {
                            Vector<DiaryInfo> groupedVec_jjks = initDiaryInfos(loadedVec_jjks);
                            for (int i = 0; i < groupedVec_jjks.size(); i++) {
                                diaryInfoVec_show.add(groupedVec_jjks.get(i));
                                diaryInfoVec.add(groupedVec_jjks.get(i));
                            }
                            adapter_jjks.notifyDataSetChanged();
                        }
                        // Paging ends once the loaded count reaches the server total. For example,
                        // total_jjks of 45 with pages of 20 stops after the third page, at 45.
                        if (diaryInfoVec.size() >= total_jjks) {
                            list_diary_jjks
                                    .completeAllLoad("更多比赛请查看比赛日程");
                        }
                    }
                    super.handleMessage(msg);
                    break;
                case 302:// 已经结束比赛加载成功
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    mIsRefreshing_yjjs = false;
                    mSwipeRefreshWidget_yjjs.setRefreshing(false);
                    Vector<DiaryInfo> loadedVec_yjjs = (Vector<DiaryInfo>) msg.obj;
                    // Same replace-or-append rules as case 301, driven by flashtype_yjjs and using
                    // the "finished" ads.
                    if (flashtype_yjjs == 1 || flashtype_yjjs == 2
                            || flashtype_yjjs == 4) {
                        diaryInfoVec_end = loadedVec_yjjs;
                        if (diaryInfoVec_end != null
                                && diaryInfoVec_end.size() > 0) {
                            mSwipeRefreshWidget_yjjs.setVisibility(View.VISIBLE);
                            if (sorttype == 0) {
                                initDiaryInfos_end_shijian(diaryInfoVec_end);
                                Vector<PictureInfo> advertVec = advertHashMap.get("finished");
                                if (advertVec == null) advertVec = new Vector<>();
                                adapter_yjjs = new YiJingJieShuAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_end_show.size()));
                                list_diary_yjjs.setAdapter(adapter_yjjs);
                            } else if (sorttype == 1) {
                                diaryInfoVec_end_show = initDiaryInfos_end(diaryInfoVec_end);
                                Vector<PictureInfo> advertVec = advertHashMap.get("finished");
                                if (advertVec == null) advertVec = new Vector<>();
                                adapter_yjjs = new YiJingJieShuAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_end_show.size()));
                                list_diary_yjjs.setAdapter(adapter_yjjs);
                            }
                        } else {
                            mSwipeRefreshWidget_yjjs.setVisibility(View.GONE);
                        }
                    } else {
                        list_diary_yjjs.completeLoad();
                        if (sorttype == 0) {
                            for (int i = 0; i < loadedVec_yjjs.size(); i++) {
                                diaryInfoVec_end.add(loadedVec_yjjs.get(i));
                            }
                            initDiaryInfos_end_shijian(diaryInfoVec_end);
                            adapter_yjjs.notifyDataSetChanged();
                        } else if (sorttype == 1) {
                            Vector<DiaryInfo> groupedVec_yjjs = initDiaryInfos_end(loadedVec_yjjs);
                            for (int i = 0; i < groupedVec_yjjs.size(); i++) {
                                diaryInfoVec_end_show.add(groupedVec_yjjs.get(i));
                                diaryInfoVec_end.add(groupedVec_yjjs.get(i));
                            }
                            adapter_yjjs.notifyDataSetChanged();
                        }
                        // Paging stops when diaryInfoVec_end reaches total_yjjs, counted the same
                        // way as the upcoming list.
                        if (diaryInfoVec_end.size() >= total_yjjs) {
                            list_diary_yjjs
                                    .completeAllLoad("更多比赛请查看比赛日程");
                        }
                    }
                    super.handleMessage(msg);
                    break;
                case 303:// 我的收藏比赛加载成功
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    mIsRefreshing_shoucang = false;
                    mSwipeRefreshWidget_shoucangjia.setRefreshing(false);
                    Vector<DiaryInfo> loadedVec_shoucang = (Vector<DiaryInfo>) msg.obj;
                    // Favourites are also handed to the application object, so other screens see
                    // the same vector. A null or empty result leaves an empty vector rather than
                    // null.
                    if (loadedVec_shoucang != null && loadedVec_shoucang.size() > 0) {
                        mSwipeRefreshWidget_shoucangjia
                                .setVisibility(View.VISIBLE);
                        layout_nofav.setVisibility(View.GONE);
                        diaryInfoVec_shoucang = loadedVec_shoucang;
                        application.set_diaryInfoVec_shoucang(diaryInfoVec_shoucang);
                        filtersort_shoucang();
                    } else {
                        diaryInfoVec_shoucang = new Vector<DiaryInfo>();
                        mSwipeRefreshWidget_shoucangjia
                                .setVisibility(View.GONE);
                        layout_nofav.setVisibility(View.VISIBLE);
                    }
                    super.handleMessage(msg);
                    break;

                case 501:// 比赛日程加载成功
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    if (dialog_load_2 != null) {
                        dialog_load_2.DialogStop();
                    }

                    mIsRefreshing_schedule = false;
                    mSwipeRefreshWidget_schedule.setRefreshing(false);
                    Vector<DiaryInfo> loadedVec_schedule = (Vector<DiaryInfo>) msg.obj;
                    // Values 1, 2 and 4 replace the list as in case 301. Appending happens only
                    // for flashtype_schedule 3. Any other value just stops the spinner.
                    if (flashtype_schedule == 1 || flashtype_schedule == 2
                            || flashtype_schedule == 4) {
                        diaryInfoVec_schedule = loadedVec_schedule;
                        if (diaryInfoVec_schedule != null
                                && diaryInfoVec_schedule.size() > 0) {
                            mSwipeRefreshWidget_schedule.setVisibility(View.VISIBLE);
                            layout_schedule_noinfo.setVisibility(View.GONE);
                        } else {
                            mSwipeRefreshWidget_schedule.setVisibility(View.GONE);
                            layout_schedule_noinfo.setVisibility(View.VISIBLE);
                        }
                        // Grouping runs even when the result is empty, before the new adapter is
                        // built.
                        initSchedule_shijian(diaryInfoVec_schedule);
                        Vector<PictureInfo> advertVec = advertHashMap.get("schedule");
                        if (advertVec == null) advertVec = new Vector<>();
                        adapter_schedule = new ScheduleAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_schedule.size()));
                        list_schedule.setAdapter(adapter_schedule);
                    } else if (flashtype_schedule == 3) {
                        for (int i = 0; i < loadedVec_schedule.size(); i++) {
                            diaryInfoVec_schedule.add(loadedVec_schedule.get(i));
                        }
                        list_schedule.completeLoad();
                        // An empty hint is passed here, while the match lists show a message at
                        // the end.
                        if (diaryInfoVec_schedule.size() >= total_schedule) {
                            list_schedule.completeAllLoad("");
                        }
                        initSchedule_shijian(diaryInfoVec_schedule);
                        Vector<PictureInfo> advertVec = advertHashMap.get("schedule");
                        if (advertVec == null) advertVec = new Vector<>();
                        adapter_schedule.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;

                case 600:// 退出成功
                    if (dialog_load_2 != null) {
                        dialog_load_2.DialogStop();
                    }
                    // Logout order: clear stored user data, reset the followed feed to page 1 with
                    // a full-reload type, drop the feed and hot leagues, and empty the local
                    // follow table. All of this happens before the screen is rebuilt.
                    MarketUtils.ClearUserInfo(sp);
                    page_wgzd = 1;
                    flash_type_wgzd = 1;
                    dongtaiInfoVec_wgzd = new Vector<DongTaiInfo>();
                    leaguesInfoVec_Hot = new Vector<LeaguesInfo>();
                    dongtai_goto_login = false;
                    DbFollowUser dbFollowUser = new DbFollowUser(Activity_Main_1.this);
                    dbFollowUser.emptyFollowUser();
                    // A fragment field that is still null throws here. The catch lets logout
                    // continue, but any assignments after the failing one are skipped.
                    try {
                        fragment_redian.is_first_show = false;
                        fragment_redian.is_refresh = false;
                        fragment_zhuanjiahao.is_first_show = false;
                        fragment_zhuanjiahao.is_refresh = false;
                        fragment_jingcai.is_first_show = false;
                        fragment_jingcai.is_refresh = false;
                        fragment_qingbao.is_first_show = false;
                        fragment_qingbao.is_refresh = false;
                    } catch (Exception e) {
                    }
                    // This calls the activity's own onRestart directly as a method. It is not a
                    // lifecycle transition, and no onStart or onResume follows.
                    onRestart();
                    super.handleMessage(msg);
                    break;

                case 700:// 更新头像成功
                    if (dialog_load_2 != null) {
                        dialog_load_2.DialogStop();
                    }
                    String photoUrl = (String) msg.obj;
                    editor = sp.edit();
                    editor.putString("photo", photoUrl);
                    editor.commit();
                    setView_me();
                    // 提示积分增加
                    if (jifen_added > 0) {
                        // The points popup is broadcast only when jifen_added is above zero. The
                        // "type" extra tells receivers which action earned the points. jifen_added
                        // is not reset here.
                        Intent intent_jifen = new Intent();
                        intent_jifen.setAction("com.jalvevik.dszuqiu.jifen_added");
                        intent_jifen.putExtra("type", "profile_photo");
						intent_jifen.putExtra("jifen",jifen_added);
                        sendBroadcast(intent_jifen);
                    }
                    super.handleMessage(msg);
                    break;
                case 900:// 签到成功
                    if (dialog_load_2 != null) {
                        dialog_load_2.DialogStop();
                    }
                    // msg.obj is the point total after signing in, and it replaces the stored
                    // total.
                    jifen = Integer.parseInt(String.valueOf(msg.obj));
                    // The sign-in day uses the device's default time zone, formatted with a
                    // four-digit year and zero-padded month and day separated by slashes.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                    String qiandao_time = sdf.format(new Date());
                    editor = sp.edit();
                    editor.putInt("is_qiandao", 1);
                    editor.putInt("jifen", jifen);
                    editor.putString("qiandao_time", qiandao_time);
                    editor.commit();
                    setView_me();
                    // 提示积分增加
                    if (jifen_added > 0) {
                        Intent intent_jifen = new Intent();
                        intent_jifen.setAction("com.jalvevik.dszuqiu.jifen_added");
                        intent_jifen.putExtra("type", "qiandao");
						intent_jifen.putExtra("jifen",jifen_added);
                        sendBroadcast(intent_jifen);
                    }
                    super.handleMessage(msg);
                    break;

                case 1000:
                    AutoRefresh_New();
                    super.handleMessage(msg);
                    break;
                case 1100:
                    if (dialog_load_2 != null)
                        dialog_load_2.DialogStop();
                    // solution_pay is set by the payment-choice dialog of case 3001 before BuyCoin
                    // runs. "alipay" pays with orderString and "wechatpay" with payInfo. Any other
                    // value starts no payment.
                    if (solution_pay.equals("alipay")) {
                        MyPay mypay = new MyPay(Activity_Main_1.this, Activity_Main_1.this);
                        mypay.Pay(orderString);
                    } else if (solution_pay.equals("wechatpay")) {
                        WeChatPay wechatPay = new WeChatPay(Activity_Main_1.this);
                        wechatPay.Pay(payInfo);
                    }
                    super.handleMessage(msg);
                    break;
                case 1200:// 成功获取用户信息
                    // User info is saved first. The profile view is redrawn only while tab 4 is
                    // showing, but the notice indicator is always refreshed.
                    UserInfo userInfo = (UserInfo) msg.obj;
                    MarketUtils.SaveUserInfo(sp, userInfo);
                    if (index == 4) {
                        setView_me();
                    }

                    setView_notice_tishi();

                    super.handleMessage(msg);
                    break;
                case 1201:// 获取用户信息失败
                    Revoke_token();
                    super.handleMessage(msg);
                    break;
                case 1204:// 订阅消息过期
                    if (msg.obj != null && !String.valueOf(msg.obj).equals("")) {
                        Toast.makeText(Activity_Main_1.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_LONG).show();
                    }
                    // The expiry message stays up longer than other errors, and the stored user
                    // data is cleared afterwards.
                    MarketUtils.ClearUserInfo(sp);
                    super.handleMessage(msg);
                    break;
                case 1300:// 成功获取access_token
                    // The token and secret fields are saved before GetUserInfo is called.
                    editor = sp.edit();
                    editor.putString("token", token);
                    editor.putString("secret", secret);
                    editor.commit();
                    GetUserInfo();
                    super.handleMessage(msg);
                    break;
                case 1301:// 登录失败
                    super.handleMessage(msg);
                    break;
                case 4500:// 设置新手引导
                    setView_xinshou();
                    super.handleMessage(msg);
                    break;

                case 2000:
                    if (dialog_load_1 != null) {
                        dialog_load_1.DialogStop();
                    }
                    mIsRefreshing_zhuanjia = false;
                    mSwipeRefreshWidget_zhuanjia.setRefreshing(false);
                    Vector<UserInfo_PaiHang> loadedVec_zhuanjia = (Vector<UserInfo_PaiHang>) msg.obj;
                    // Ranking lists follow one rule. Flash types 1, 2 and 4 replace the vector and
                    // build a fresh adapter. Other values append a page and stop paging once
                    // total_zhuanjia is reached.
                    if (flash_type_zhuanjia == 1 || flash_type_zhuanjia == 2
                            || flash_type_zhuanjia == 4) {
                        userinfoVec_zhuanjia = loadedVec_zhuanjia;
                        if (userinfoVec_zhuanjia != null && userinfoVec_zhuanjia.size() > 0) {
                            listview_zhuanjia.setVisibility(View.VISIBLE);
                            paihangAdapter_zhuanjia = new ZhuanJiaBangAdapter();
                            listview_zhuanjia.setAdapter(paihangAdapter_zhuanjia);
                        } else {
                            listview_zhuanjia.setVisibility(View.GONE);
                        }
                    } else {
                        for (int i = 0; i < loadedVec_zhuanjia.size(); i++) {
                            userinfoVec_zhuanjia.add(loadedVec_zhuanjia.get(i));
                        }
                        listview_zhuanjia.completeLoad();
                        if (userinfoVec_zhuanjia.size() >= total_zhuanjia) {
                            listview_zhuanjia.completeAllLoad("");
                        }
                        paihangAdapter_zhuanjia.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;
                case 2100:
                    if (dialog_load_1 != null) {
                        dialog_load_1.DialogStop();
                    }
                    mIsRefreshing_mingdeng = false;
                    mSwipeRefreshWidget_mingdeng.setRefreshing(false);
                    Vector<UserInfo_PaiHang> loadedVec_mingdeng = (Vector<UserInfo_PaiHang>) msg.obj;
                    // Same rule as case 2000, using flash_type_mingdeng and total_mingdeng.
                    if (flash_type_mingdeng == 1 || flash_type_mingdeng == 2
                            || flash_type_mingdeng == 4) {
                        userinfoVec_mingdeng = loadedVec_mingdeng;
                        if (userinfoVec_mingdeng != null && userinfoVec_mingdeng.size() > 0) {
                            listview_mingdeng.setVisibility(View.VISIBLE);
                            paihangAdapter_mingdeng = new MingdengBangAdapter();
                            listview_mingdeng.setAdapter(paihangAdapter_mingdeng);
                        } else {
                            listview_mingdeng.setVisibility(View.GONE);
                        }
                    } else {
                        for (int i = 0; i < loadedVec_mingdeng.size(); i++) {
                            userinfoVec_mingdeng.add(loadedVec_mingdeng.get(i));
                        }
                        listview_mingdeng.completeLoad();
                        if (userinfoVec_mingdeng.size() >= total_mingdeng) {
                            listview_mingdeng.completeAllLoad("");
                        }
                        paihangAdapter_mingdeng.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;
                case 2200:
                    if (dialog_load_1 != null) {
                        dialog_load_1.DialogStop();
                    }
                    mIsRefreshing_caifu = false;
                    mSwipeRefreshWidget_caifu.setRefreshing(false);
                    Vector<UserInfo_PaiHang> loadedVec_caifu = (Vector<UserInfo_PaiHang>) msg.obj;
                    // Same rule as case 2000, using flash_type_caifu and total_caifu.
                    if (flash_type_caifu == 1 || flash_type_caifu == 2
                            || flash_type_caifu == 4) {
                        userinfoVec_caifu = loadedVec_caifu;
                        if (userinfoVec_caifu != null && userinfoVec_caifu.size() > 0) {
                            listview_caifu.setVisibility(View.VISIBLE);
                            paihangAdapter_caifu = new CaifuBangAdapter();
                            listview_caifu.setAdapter(paihangAdapter_caifu);
                        } else {
                            listview_caifu.setVisibility(View.GONE);
                        }
                    } else {
                        for (int i = 0; i < loadedVec_caifu.size(); i++) {
                            userinfoVec_caifu.add(loadedVec_caifu.get(i));
                        }
                        listview_caifu.completeLoad();
                        if (userinfoVec_caifu.size() >= total_caifu) {
                            listview_caifu.completeAllLoad("");
                        }
                        paihangAdapter_caifu.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;
                case 2300: {
                    Toast.makeText(Activity_Main_1.this, "关注成功",
                            Toast.LENGTH_SHORT).show();
                    // msg.obj is the followed user's id. It is broadcast as the int extra
                    // "user_id" to any registered receiver; case 2400 does the same for
                    // unfollowing.
                    int tempuserid = Integer
                            .parseInt(String.valueOf(msg.obj));
                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dszuqiu.followuser");
                    intent.putExtra("user_id", tempuserid);
                    sendBroadcast(intent);
                    super.handleMessage(msg);
                    break;
                }

                case 2400:
                    Toast.makeText(Activity_Main_1.this, "取消关注成功",
                            Toast.LENGTH_SHORT).show();
                    int tempuserid1 = Integer
                            .parseInt(String.valueOf(msg.obj));
                    Intent intent1 = new Intent();
                    intent1.setAction("com.jalvevik.dszuqiu.unfollowuser");
                    intent1.putExtra("user_id", tempuserid1);
                    sendBroadcast(intent1);
                    super.handleMessage(msg);
                    break;

                case 2700:
                    if (dialog_load_1 != null) {
                        dialog_load_1.DialogStop();
                    }
                    mIsRefreshing_wgzd = false;
                    mSwipeRefreshWidget_woguanzhude.setRefreshing(false);
                    Vector<DongTaiInfo> loadedVec_wgzd = (Vector<DongTaiInfo>) msg.obj;
                    if (flash_type_wgzd == 1 || flash_type_wgzd == 2
                            || flash_type_wgzd == 4) {
                        dongtaiInfoVec_wgzd = loadedVec_wgzd;
                        if (dongtaiInfoVec_wgzd != null
                                && dongtaiInfoVec_wgzd.size() > 0) {
                            layout_dongtai_woguanzhude_unlogin
                                    .setVisibility(View.GONE);
                            mSwipeRefreshWidget_woguanzhude
                                    .setVisibility(View.VISIBLE);
                            dongtaiAdapter_wgzd = new DongTaiMeAdapter();
                            listview_woguanzhude
                                    .setAdapter(dongtaiAdapter_wgzd);
                        } else {
                            mSwipeRefreshWidget_woguanzhude
                                    .setVisibility(View.GONE);
                            layout_dongtai_woguanzhude_unlogin
                                    .setVisibility(View.VISIBLE);
                            // The empty text depends on the stored following_count. Zero means the
                            // user follows nobody; otherwise the followed users have posted
                            // nothing.
                            if (sp.getInt("following_count", 0) == 0) {

                                img_dongtai_msg
                                        .setImageResource(R.drawable.img_dongtai_user);
                                tv_dongtai_woguanzhude_login.setText("添加关注");
                                tv_dongtai_msg.setText("您还未关注任何人");

                            } else {
                                img_dongtai_msg
                                        .setImageResource(R.drawable.img_dongtai_wenzhang);
                                tv_dongtai_woguanzhude_login.setText("添加关注");
                                tv_dongtai_msg.setText("您关注的人暂未发布动态");
                            }
                        }
                    } else {
                        // On the append path loadedVec_wgzd must not be null. Paging ends when the
                        // feed reaches total_wgzd.
                        for (int i = 0; i < loadedVec_wgzd.size(); i++) {
                            dongtaiInfoVec_wgzd.add(loadedVec_wgzd.get(i));
                        }
                        listview_woguanzhude.completeLoad();
                        if (dongtaiInfoVec_wgzd.size() >= total_wgzd) {
                            listview_woguanzhude.completeAllLoad("");
                        }
                        Vector<PictureInfo> advertVec = advertHashMap.get("moments");
                        if (advertVec == null)
                            advertVec = new Vector<PictureInfo>();
                        dongtaiAdapter_wgzd.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;

                case 2800:
                    if (dialog_load_2 != null) {
                        dialog_load_2.DialogStop();
                    }
                    int dongtai_id = Integer.parseInt(String.valueOf(msg.obj));
                    if (dongtaiInfoVec_wgzd != null
                            && dongtaiInfoVec_wgzd.size() > 0) {
                        for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
                            DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
                            if (model.id == dongtai_id) {
                                // The item is removed and total_wgzd is lowered by one, so the
                                // loaded count still meets the total check in case 2700. For
                                // example, 30 of 30 loaded with one deleted leaves 29 of 29.
                                dongtaiInfoVec_wgzd.remove(model);
                                total_wgzd = total_wgzd - 1;
                                break;
                            }
                        }
                        dongtaiAdapter_wgzd.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;

                case 2900:
                    if (dialog_load_1 != null) {
                        dialog_load_1.DialogStop();
                    }
                    hotLeagueAdapter = new HotLeagueAdapter();
                    gridview_hot.setAdapter(hotLeagueAdapter);
                    super.handleMessage(msg);
                    break;

                case 3000:
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    editor = sp.edit();
                    // Balances are held as double but stored as float, which keeps about seven
                    // significant digits. A value like 12.5 stays exact, but large totals may
                    // round.
                    editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
                    editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
                    editor.commit();
                    // The unlocked item is looked up only in the followed feed, and only when
                    // index_fifth is 1. Otherwise only the balances are saved.
                    if (index_fifth == 1) {
                        DongTaiInfo tempModel = (DongTaiInfo) msg.obj;
                        for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
                            DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
                            if (model.jingcaiInfo == null) {
                                continue;
                            } else {
                                if (model.jingcaiInfo.id == tempModel.jingcaiInfo.id) {
                                    model.jingcaiInfo.can_view_jingcai = 1;
                                    dongtaiHashMap_me.remove(model.id);
                                    break;
                                }
                            }
                        }
                        dongtaiAdapter_wgzd.notifyDataSetChanged();
                        Intent intent = new Intent();
                        intent.setClass(Activity_Main_1.this,
                                Activity_JingCaiDetail.class);
                        // The name style follows the stored "choise_name": 1 (also the default)
                        // uses standard_name/st_name, 2 uses name, and 3 uses sb_name. Any other
                        // value sends no names.
                        if (sp.getInt("choise_name", 1) == 1) {
                            intent.putExtra("leagueName",
                                    tempModel.diaryInfo.leaguesInfo.standard_name);
                            intent.putExtra("hostName",
                                    tempModel.diaryInfo.hostTeam.st_name);
                            intent.putExtra("guestName",
                                    tempModel.diaryInfo.guestTeam.st_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            intent.putExtra("leagueName",
                                    tempModel.diaryInfo.leaguesInfo.name);
                            intent.putExtra("hostName",
                                    tempModel.diaryInfo.hostTeam.name);
                            intent.putExtra("guestName",
                                    tempModel.diaryInfo.guestTeam.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            intent.putExtra("leagueName",
                                    tempModel.diaryInfo.leaguesInfo.sb_name);
                            intent.putExtra("hostName",
                                    tempModel.diaryInfo.hostTeam.sb_name);
                            intent.putExtra("guestName",
                                    tempModel.diaryInfo.guestTeam.sb_name);
                        }
                        // This keeps the first 16 characters of raceTime. A shorter string throws
                        // StringIndexOutOfBoundsException.
                        intent.putExtra("racetime",
                                tempModel.jingcaiInfo.raceTime.substring(0, 16));
                        intent.putExtra("from", "canturn");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("jingcaiInfo",
                                tempModel.jingcaiInfo);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    super.handleMessage(msg);

                    break;

                case 3001:// 球币不足，跳转充值
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    // Three dialogs chain: confirm, enter the coin amount, then choose the payment
                    // type. Each one dismisses itself after opening the next.
                    final Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main_1.this);
                    builder.setCannel(true);
                    builder.setMessage("球币不足，立即充值");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_Main_1.this, 0);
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
                                    // Empty input is rejected, and at least 20 coins must be
                                    // bought. On either error the amount dialog stays open.
                                    if (temp.equals("")) {
                                        Toast.makeText(Activity_Main_1.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
                                    } else {
                                        final int tempNum = Integer.parseInt(temp);// 要购买的球币数量
                                        if (tempNum < 20) {
                                            Toast.makeText(Activity_Main_1.this, "最少购买20球币", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_Main_1.this);
                                            builder_pay.setCannel(true);
                                            builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // solution_pay is set before BuyCoin, so that case
                                                    // 1100 knows which payment SDK to start once the
                                                    // order comes back.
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
                    super.handleMessage(msg);
                    break;
                case 3100:// 开启广告
                    initAdData();
                    startAd();
                    // isStartAD keeps case 101 from querying the banner again once ads are
                    // running.
                    isStartAD = true;
                    super.handleMessage(msg);
                    break;

                case 3200:// 比赛详情推送
                    Vector pushBannerVec = (Vector) msg.obj;
                    OperateBannerPush(pushBannerVec);
                    super.handleMessage(msg);
                    break;

                case 3201:// 手动刷新
                    // Reloading reuses the click handler of the first bottom item.
                    onClick(layout_bottom_item1);
                    super.handleMessage(msg);
                    break;

                case 3300:// 用户充值积分成功
                    // msg.obj holds the new point total, which replaces the stored one.
                    int temp_jifen = Integer.parseInt(msg.obj.toString());
                    editor = sp.edit();
                    editor.putInt("jifen", temp_jifen);
                    editor.commit();
                    if (index == 4) {
                        setView_me();
                    }
                    super.handleMessage(msg);
                    break;

                case 3400:
                    // 由图片二进制数据生成弹窗图片
                    byte[] tempData = (byte[]) msg.obj;
                    BitmapFactory tempFactory = new BitmapFactory();
                    // decodeByteArray returns null when the bytes are not a decodable image, and
                    // that null is passed on to SetPushWindow.
                    bitmap_tanchuang = tempFactory.decodeByteArray(tempData, 0, tempData.length);
                    SetPushWindow(bitmap_tanchuang);
                    super.handleMessage(msg);
                    break;

                case 3600:// 获取专家团成功
                    if (dialog_load_1 != null) {
                        dialog_load_1.DialogStop();
                    }
                    mIsRefreshing_zhuanjiatuan = false;
                    mSwipeRefreshWidget_zhuanjiatuan.setRefreshing(false);
                    // The list comes from zhuanjiatuanVec, not msg.obj. An empty result keeps the
                    // previous adapter.
                    if (zhuanjiatuanVec != null && zhuanjiatuanVec.size() > 0) {
                        zhuanjiatuanAdapter = new ZhuanJiaTuanAdapter();
                        listview_zhuanjiatuan.setAdapter(zhuanjiatuanAdapter);
                    }
                    super.handleMessage(msg);

                    break;
                case 3601:// 获取专家团失败
                    if (dialog_load_1 != null) {
                        dialog_load_1.DialogStop();
                    }
                    mSwipeRefreshWidget_zhuanjiatuan.setRefreshing(false);
                    if (msg.obj != null) {
                        Toast.makeText(Activity_Main_1.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
                    }
                    super.handleMessage(msg);
                    break;

                case 3700:// 预定成功
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    editor = sp.edit();
                    editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
                    editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
                    editor.commit();
                    Toast.makeText(Activity_Main_1.this, "预定成功", Toast.LENGTH_SHORT).show();
                    zhuanjiatuanAdapter.notifyDataSetChanged();
                    super.handleMessage(msg);
                    break;
                case 4000:// 关闭评论
                    if (dialog_load_2 != null) {
                        dialog_load_2.DialogStop();
                    }
                    Toast.makeText(Activity_Main_1.this, "评论已关闭",
                            Toast.LENGTH_SHORT).show();
                    // msg.obj is the dongtai id. Only the first matching item is marked closed;
                    // case 4100 reopens it the same way.
                    int dongtai_id_close = Integer.parseInt(String.valueOf(msg.obj));
                    if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
                        for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
                            DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
                            if (model.id == dongtai_id_close) {
                                model.is_closed = 1;
                                break;
                            }
                        }
                        dongtaiAdapter_wgzd.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;
                case 4100:// 打开评论
                    if (dialog_load_2 != null) {
                        dialog_load_2.DialogStop();
                    }
                    Toast.makeText(Activity_Main_1.this, "评论已打开",
                            Toast.LENGTH_SHORT).show();
                    int dongtai_id_unclose = Integer.parseInt(String.valueOf(msg.obj));
                    if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
                        for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
                            DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
                            if (model.id == dongtai_id_unclose) {
                                model.is_closed = 0;
                                break;
                            }
                        }
                        dongtaiAdapter_wgzd.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;
                case 4200:// 举报
                    if (dialog_load_2 != null) {
                        dialog_load_2.DialogStop();
                    }
                    Toast.makeText(Activity_Main_1.this, "举报成功", Toast.LENGTH_SHORT).show();
                    super.handleMessage(msg);
                    break;
                case 4300:// 屏蔽
                    if (dialog_load_2 != null) {
                        dialog_load_2.DialogStop();
                    }
                    Toast.makeText(Activity_Main_1.this, "屏蔽成功",
                            Toast.LENGTH_SHORT).show();
                    // Blocking removes the item just like deleting does, and lowers total_wgzd so
                    // the paging check stays consistent.
                    int dongtai_id_block = Integer.parseInt(String.valueOf(msg.obj));
                    if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
                        for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
                            DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
                            if (model.id == dongtai_id_block) {
                                dongtaiInfoVec_wgzd.remove(model);
                                total_wgzd = total_wgzd - 1;
                                break;
                            }
                        }
                        dongtaiAdapter_wgzd.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;

                case 4400:// 领取新手奖励
                    if (dialog_load_2 != null) {
                        dialog_load_2.DialogStop();
                    }
                    GetUserInfo();
                    setView_xinshou_jiangli_done();
                    super.handleMessage(msg);
                    break;

            }
        }
    };
	private Context _context;
    /**
     * Banner width in pixels; the banner height is derived from it.
     *
     * Compared against dip2px results, so it must be in pixels.
     */
	// 屏幕的宽
	/**
	 * Width passed to DrawTimeBase_2. A cached timeline keeps the width it was drawn with.
	 */
	private int ScreenWidth;
	private int ScreenHeight;
	
	/**
	 * Handler处理和主线程间的通讯
	 */
	private Handler mMainHandler;
	/**
	 * 工作线程
	 */
	public WorkerThread mWorkerThread;
	
	/**
	 * Handler接收延迟消息，重置退出标记
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Any message clears isExit; exit() posts one 2000 ms after the first press.
			isExit = false;
		}
	};
	
	private DbDongTaiRead dbDongTaiRead;
	
	/**
	 * 类成员：是否退出
	 */
	private boolean isExit;
	/**
	 * Items already opened. It must be non-null before editor-recommended rows are bound, because
	 * binding scans it.
	 */
	private Vector<DongTaiInfo> dongtaiReadVec;

	private RelativeLayout layout;// 充满全屏
	private MyBroadcastReciver myReceiver;
    // 顶部选中 日期
	private String choiseDay;
	private AppVersion appVersion;
	
	/**
	 * 监听Home键：按下Home键时标记已离开应用，并停止定时任务
	 */
	private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver()
	{
		String SYSTEM_REASON = "reason";
		String SYSTEM_HOME_KEY = "homekey";
		String SYSTEM_HOME_KEY_LONG = "recentapps";
		
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
			{
				String reason = intent.getStringExtra(SYSTEM_REASON);
				if (TextUtils.equals(reason, SYSTEM_HOME_KEY))
				{
					editor = sp.edit();
					editor.putBoolean("isInApp", false);
					editor.putBoolean("isInMain", false);
					editor.commit();
					if (myTask != null)
					{
						myTask.cancel();
					}
					try
					{
						fragment_redian.is_first_show = false;
						fragment_redian.is_refresh = false;
						fragment_zhuanjiahao.is_first_show = false;
						fragment_zhuanjiahao.is_refresh = false;
						fragment_jingcai.is_first_show = false;
						fragment_jingcai.is_refresh = false;
						fragment_qingbao.is_first_show = false;
						fragment_qingbao.is_refresh = false;
					}
					catch (Exception e)
					{
					}
				}
				else
				{
					// 长按Home键，不做处理
					TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG);
				}
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// 防止息屏
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main_1);
		
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.top_bg_color);
		}
		
		_context = this;

		sp = getSharedPreferences("setting", 0);
		token = sp.getString("token", "");
		secret = sp.getString("secret", "");
		sorttype = sp.getInt("sorttype", 0);

		application = DSApplication.getInstance();
		
		editor = sp.edit();
		editor.putBoolean("isInMain", true);
		editor.putBoolean("isInApp", true);
		editor.putBoolean("xianshi_yejian",false);
		editor.commit();
		
		scoreInfoVec = new Vector<ScoreInfo>();
		diaryInfoVec = new Vector<DiaryInfo>();
		diaryInfoVec_end = new Vector<DiaryInfo>();

		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load_1 = new Dialog_Loading_1.Builder(this);
		dialog_load_2 = new Dialog_Loading_2.Builder(this);
		dialog_load.setCannel(true);
		dialog_load_1.setCannel(true);
		dialog_load_2.setCannel(true);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth();
		ScreenHeight = wm.getDefaultDisplay().getHeight();

		// 删除一周前的已读动态记录
		dbDongTaiRead = new DbDongTaiRead(this);
		dbDongTaiRead.delContacts(System.currentTimeMillis()-604800000L);
		dongtaiReadVec = dbDongTaiRead.selectContacts();
		
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter_choisedate = new IntentFilter();
		intentFilter_choisedate.addAction("com.jalvevik.schedule.choisedate");
		registerMyReceiver(intentFilter_choisedate);

		IntentFilter intentFilter_sorttype = new IntentFilter();
		intentFilter_sorttype.addAction("com.jalvevik.zhibo.sorttype");
		registerMyReceiver(intentFilter_sorttype);
		
		IntentFilter intentFilter_pushclientid = new IntentFilter();
		intentFilter_pushclientid.addAction("com.jalvevik.dszuqiu.pushclientid");
		registerMyReceiver(intentFilter_pushclientid);
		IntentFilter intentFilter_pushmsg = new IntentFilter();
		intentFilter_pushmsg.addAction("com.jalvevik.dszuqiu.pushmsg");
		registerMyReceiver(intentFilter_pushmsg);
		IntentFilter intentFilter_dingyue = new IntentFilter();
		intentFilter_dingyue.addAction("com.jalvevik.dszuqiu.dingyue");
		registerMyReceiver(intentFilter_dingyue);
		IntentFilter intentFilter_xitongxiaoxi = new IntentFilter();
		intentFilter_xitongxiaoxi.addAction("com.jalvevik.dszuqiu.xitongxiaoxi");
		registerMyReceiver(intentFilter_xitongxiaoxi);
		
		IntentFilter filter_ACTION_SCREEN_OFF = new IntentFilter();
		filter_ACTION_SCREEN_OFF.addAction("android.intent.action.SCREEN_OFF");
		registerReceiver(myReceiver, filter_ACTION_SCREEN_OFF);
		
		IntentFilter intentFilter_xianshi_siheyi = new IntentFilter();
		intentFilter_xianshi_siheyi.addAction("com.jalvevik.dszuqiu.xianshi_siheyi");
		registerMyReceiver(intentFilter_xianshi_siheyi);
		
		IntentFilter intentFilter_xianshi_jiaoqiu = new IntentFilter();
		intentFilter_xianshi_jiaoqiu.addAction("com.jalvevik.dszuqiu.xianshi_jiaoqiu");
		registerMyReceiver(intentFilter_xianshi_jiaoqiu);
		
		
		IntentFilter intentFilter_jinbichongzhi = new IntentFilter();
		intentFilter_jinbichongzhi.addAction("com.jalvevik.dszuqiu.jinbichongzhi");
		registerMyReceiver(intentFilter_jinbichongzhi);
		
		IntentFilter intentFilter_myfav = new IntentFilter();
		intentFilter_myfav.addAction("com.jalvevik.dszuqiu.myfav");
		registerMyReceiver(intentFilter_myfav);
		
		IntentFilter intentFilter_filter = new IntentFilter();
		intentFilter_filter.addAction("com.jalvevik.dszuqiu.filter");
		registerMyReceiver(intentFilter_filter);
		
		IntentFilter intentFilter_zhuanjiatype = new IntentFilter();
		intentFilter_zhuanjiatype.addAction("com.jalvevik.dszuqiu.zhuanjiatype");
		registerMyReceiver(intentFilter_zhuanjiatype);
		
		IntentFilter intentFilter_mingdengtype = new IntentFilter();
		intentFilter_mingdengtype.addAction("com.jalvevik.dszuqiu.mingdengtype");
		registerMyReceiver(intentFilter_mingdengtype);
		
		IntentFilter intentFilter_followuser = new IntentFilter();
		intentFilter_followuser.addAction("com.jalvevik.dszuqiu.followuser");
		registerMyReceiver(intentFilter_followuser);

		IntentFilter intentFilter_unfollowuser = new IntentFilter();
		intentFilter_unfollowuser.addAction("com.jalvevik.dszuqiu.unfollowuser");
		registerMyReceiver(intentFilter_unfollowuser);

		IntentFilter intentFilter_gerenzhuye = new IntentFilter();
		intentFilter_gerenzhuye.addAction("com.jalvevik.dszuqiu.gerenzhuye");
		registerMyReceiver(intentFilter_gerenzhuye);

		IntentFilter intentFilter_dongtai_guanzhu = new IntentFilter();
		intentFilter_dongtai_guanzhu.addAction("com.jalvevik.dszuqiu.dongtai_guanzhu");
		registerMyReceiver(intentFilter_dongtai_guanzhu);

		IntentFilter intentFilter_dongtai_quxiaoguanzhu = new IntentFilter();
		intentFilter_dongtai_quxiaoguanzhu.addAction("com.jalvevik.dszuqiu.dongtai_quxiaoguanzhu");
		registerMyReceiver(intentFilter_dongtai_quxiaoguanzhu);

		IntentFilter intentFilter_dongtai_shanchu = new IntentFilter();
		intentFilter_dongtai_shanchu.addAction("com.jalvevik.dszuqiu.dongtai_shanchu");
		registerMyReceiver(intentFilter_dongtai_shanchu);
		
		IntentFilter intentFilter_fabudongtai = new IntentFilter();
		intentFilter_fabudongtai.addAction("com.jalvevik.dszuqiu.fabudongtai");
		registerMyReceiver(intentFilter_fabudongtai);
		
		IntentFilter intentFilter_yejian = new IntentFilter();
		intentFilter_yejian.addAction("com.jalvevik.dszuqiu.xianshi_yejian");
		registerMyReceiver(intentFilter_yejian);
		
		
		IntentFilter intentFilter_filter_saicheng = new IntentFilter();
		intentFilter_filter_saicheng.addAction("com.jalvevik.dszuqiu.filter_saicheng");
		registerMyReceiver(intentFilter_filter_saicheng);
		IntentFilter intentFilter_filter_jjks = new IntentFilter();
		intentFilter_filter_jjks.addAction("com.jalvevik.dszuqiu.filter_jjks");
		registerMyReceiver(intentFilter_filter_jjks);
		IntentFilter intentFilter_filter_yjjs = new IntentFilter();
		intentFilter_filter_yjjs.addAction("com.jalvevik.dszuqiu.filter_yjjs");
		registerMyReceiver(intentFilter_filter_yjjs);
		
		IntentFilter intentFilter_paihangsort = new IntentFilter();
		intentFilter_paihangsort.addAction("com.jalvevik.dszuqiu.paihangsort");
		registerMyReceiver(intentFilter_paihangsort);
		
		IntentFilter intentFilter_share_sns = new IntentFilter();
		intentFilter_share_sns.addAction("com.jalvevik.dszuqiu.share_sns");
		registerMyReceiver(intentFilter_share_sns);
		
		IntentFilter intentFilter_flash_userinfo = new IntentFilter();
		intentFilter_flash_userinfo.addAction("com.jalvevik.dszuqiu.flashuserinfo");
		registerMyReceiver(intentFilter_flash_userinfo);
		
		IntentFilter intentFilter_post_jingcai = new IntentFilter();
		intentFilter_post_jingcai.addAction("com.jalvevik.dszuqiu.post_jingcai");
		registerMyReceiver(intentFilter_post_jingcai);
		
		IntentFilter intentFilter_jifen_added = new IntentFilter();
		intentFilter_jifen_added.addAction("com.jalvevik.dszuqiu.jifen_added");
		registerMyReceiver(intentFilter_jifen_added);
		
		IntentFilter intentFilter_filter_bisai = new IntentFilter();
		intentFilter_filter_bisai.addAction("com.jalvevik.dszuqiu.filter_bisai");
		registerMyReceiver(intentFilter_filter_bisai);
		
		IntentFilter intentFilter_dingyue_league = new IntentFilter();
		intentFilter_dingyue_league.addAction("com.jalvevik.dszuqiu.dingyue_league");
		registerMyReceiver(intentFilter_dingyue_league);
		
		IntentFilter intentFilter_choise_name = new IntentFilter();
		intentFilter_choise_name.addAction("com.jalvevik.dszuqiu.choise_name");
		registerMyReceiver(intentFilter_choise_name);
		IntentFilter intentFilter_userlogin = new IntentFilter();
		intentFilter_userlogin.addAction("com.jalvevik.dszuqiu.userlogin");
		registerMyReceiver(intentFilter_userlogin);
		IntentFilter intentFilter_usersign = new IntentFilter();
		intentFilter_usersign.addAction("com.jalvevik.dszuqiu.usersign");
		registerMyReceiver(intentFilter_usersign);
		IntentFilter intentFilter_get_reward = new IntentFilter();
		intentFilter_get_reward.addAction("com.jalvevik.dszuqiu.get_reward");
		registerMyReceiver(intentFilter_get_reward);
		
		IntentFilter intentFilter_yuding_zhuanjiatuan = new IntentFilter();
		intentFilter_yuding_zhuanjiatuan.addAction("com.jalvevik.dszuqiu.yuding_zhuanjiatuan");
		registerMyReceiver(intentFilter_yuding_zhuanjiatuan);

		IntentFilter intentFilter_dongtai_close_pinglun = new IntentFilter();
		intentFilter_dongtai_close_pinglun.addAction("com.jalvevik.dszuqiu.dongtai_close_pinglun");
		registerMyReceiver(intentFilter_dongtai_close_pinglun);
		IntentFilter intentFilter_dongtai_unclose_pinglun = new IntentFilter();
		intentFilter_dongtai_unclose_pinglun.addAction("com.jalvevik.dszuqiu.dongtai_unclose_pinglun");
		registerMyReceiver(intentFilter_dongtai_unclose_pinglun);
		
		IntentFilter intentFilter_sixin = new IntentFilter();
		intentFilter_sixin.addAction("com.jalvevik.dszuqiu.sixin");
		registerMyReceiver(intentFilter_sixin);
		
		IntentFilter intentFilter_dongtai_sixin = new IntentFilter();
		intentFilter_dongtai_sixin.addAction("com.jalvevik.dszuqiu.dongtai_sixin");
		registerMyReceiver(intentFilter_dongtai_sixin);
		
		IntentFilter intentFilter_dongtai_jubao = new IntentFilter();
		intentFilter_dongtai_jubao.addAction("com.jalvevik.dszuqiu.dongtai_jubao");
		registerMyReceiver(intentFilter_dongtai_jubao);

		IntentFilter intentFilter_dongtai_pingbi = new IntentFilter();
		intentFilter_dongtai_pingbi.addAction("com.jalvevik.dszuqiu.dongtai_pingbi");
		registerMyReceiver(intentFilter_dongtai_pingbi);
		
		IntentFilter intentFilter_dongtai_refresh = new IntentFilter();
		intentFilter_dongtai_refresh.addAction("com.jalvevik.dszuqiu.dongtai_refresh");
		registerMyReceiver(intentFilter_dongtai_refresh);
		
		IntentFilter intentFilter_operatebanner = new IntentFilter();
		intentFilter_operatebanner.addAction("com.jalvevik.dszuqiu.operatebanner");
		registerMyReceiver(intentFilter_operatebanner);
		
		IntentFilter intentFilter_dongtairead = new IntentFilter();
		intentFilter_dongtairead.addAction("com.jalvevik.dszuqiu.dongtairead");
		registerMyReceiver(intentFilter_dongtairead);
		
		IntentFilter intentFilter_refresh_tishi = new IntentFilter();
		intentFilter_refresh_tishi.addAction("com.jalvevik.dszuqiu.refresh_tishi");
		registerMyReceiver(intentFilter_refresh_tishi);
		
		IntentFilter intentFilter_tobackground = new IntentFilter();
		intentFilter_tobackground.addAction("com.jalvevik.dszuqiu.tobackground");
		registerMyReceiver(intentFilter_tobackground);
		
		registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));


		initView();
		InitSound();
		GetAppVersionTask getAppVersionTask = new GetAppVersionTask(this,token);
		getAppVersionTask.setListener(new GetAppVersionTask.OnPostExecuteListener() {
			
			@Override
			public void onEnd(ResultPacket result) {
				if(!result.getIsError()) {
					AppVersion appVer = getAppVersionTask.getAppVersion();
					String  localVersion = MarketUtils.GetClientVersion(Activity_Main_1.this);
					if(!localVersion.equals(appVer.newVersion)&&MarketUtils.CompareString(localVersion, appVer.newVersion)){
						appVersion = appVer;
						showDialog(appVersion);
					}
				}
				
			}
		});
		getAppVersionTask.execute();
		
		// 主线程Handler
		mMainHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				if (!(msg.obj instanceof PushMsgInfo)) {
					return;
				}
				PushMsgInfo model = (PushMsgInfo) msg.obj;
				ShowPushView(model);
			}
		};
		
		// 创建工作线程
		mWorkerThread = new WorkerThread();
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date currentDate = new Date();
		choiseDay = sdf.format(currentDate);
		
		ShowLayout();
		setView_top();
		setView_top_mid();
		setView_zhibo();
		QueryBannerPush();
		QueryNewBie();
		QueryAdData();
		
		setView_notice_tishi();
	}

    private SoundPool soundPool;// 声明一个SoundPool
    /** 底部菜单Layout */
    private RelativeLayout layout_bottom_item4, layout_bottom_item5;
    /**
     * Set to null in onStop when the app goes to the background.
     *
	 * FragmentStatePagerAdapter reads pages and page count from this list, so it must not be null
	 * while the pager is attached.
	 */
    private List<Fragment> fragmentList_guangchang = null;
    /**
     * Null or empty means no score list has been shown yet; onRestart uses this to pick
     * flashtype_zzjx.
     *
	 * Read after filtering for the filter 7 empty check and the ad banner decision. It may be
	 * null, which hides the banner.
	 */
    private Vector<ScoreInfo_1> scoreInfoVec_show;
    /**
     * post_type and the fields below hold the payload last read from a tapped notification.
     */
    private String post_type = "";
    private int post_user_id = 0;
    private int post_is_inplay = 0;
    private int post_race_id = 0;
    private String post_league_name = "";

    /** 引导页已显示后为true，避免onWindowFocusChanged多次调用时重复显示。 */
    private boolean is_show_yindao = false;
	/*** zzjx 相关变量 ****/
	/**
	 * Cleared to 0 before every reload of the first list that is started from this handler.
	 */
    private long mt_zzjx = 0L;
    private boolean isStartAD = false;
    /**
     * When this is 1, onRestart reopens tab 5 if logged in; when it is 0, it refreshes the
     * guangchang content.
     *
	 * Zero-based: 0=广场路, 1=朋友圈, 2=专家团, 3=排行榜, so 发现 opens on 广场路. Any other value changes nothing.
	 */
    // 第五个部分 1：朋友圈 3：排行榜
	/**
	 * Set by banner clicks just before the fifth bottom tab's click is triggered.
	 */
    private int index_fifth = 0; // 发现的子频道的下标

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (!is_show_yindao) {
                // The in-memory flag is set before showing, so later focus gains in this instance
                // never show the guide again. The stored preference is checked each time, and the
                // guide is built non-cancelable.
                if (!sp.getBoolean("is_show_yindao_zzjx", false)) {
                    is_show_yindao = true;
                    Dialog_YongHuYinDao.Builder builder = new Dialog_YongHuYinDao.Builder(
                            this, 1);
                    builder.setCannel(false);
                    builder.create().show();
                }
            }
            //判断是否点击了通知
            boolean click_notification = sp.getBoolean("click_notification",
                    false);
            // Each notification branch clears its own preference keys and click_notification with
            // commit() before starting the target. Without this, the next focus gain or
            // onNewIntent would open the same screen again.
            if (click_notification == true) {
                post_type = sp.getString("post_type", "");
                if (post_type.equals("jingcai")) {
                    post_user_id = sp.getInt("jingcai_user_id", 0);
                    post_is_inplay = sp.getInt("is_inplay", 0);
                    // With no token the keys are left untouched, so the jump stays pending and
                    // fires on a later focus gain once a token is present. The same holds for
                    // post_tuan_jc.
                    if (post_user_id > 0 && !token.equals("")) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("jingcai_user_id", 0);
                        editor.putInt("is_inplay", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent = new Intent();
                        intent.setClass(this, Activity_YongHuZhuYe.class);
                        // CLEAR_TOP plus SINGLE_TOP reuses a running Activity_YongHuZhuYe.
                        // Activities above it are finished, and it receives the extras through
                        // onNewIntent instead of a second copy being created.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("userid", post_user_id);
                        // is_inplay 0 opens the user page at index 2; any other value opens it at
                        // index 3.
                        if (post_is_inplay == 0) {
                            intent.putExtra("index", 2);
                        } else {
                            intent.putExtra("index", 3);
                        }
                        startActivity(intent);
                    }
                } else if (post_type.equals("post_tuan_jc")) {
                    int tuan_id = sp.getInt("zhuanjiatuan_id", 0);
                    String tuan_name = sp.getString("zhuanjiatuan_name", "");
                    if (tuan_id > 0 && !token.equals("")) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("zhuanjiatuan_id", 0);
                        editor.putString("zhuanjiatuan_name", "");
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent = new Intent();
                        intent.setClass(this, Activity_ZhuanJiaTuan_Tuan.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("tuan_id", tuan_id);
                        intent.putExtra("tuan_name", tuan_name);
                        startActivity(intent);
                    }
                } else if (post_type.equals("post_dongtai")) {
                    int user_id = sp.getInt("dongtai_user_id", 0);
                    if (user_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("dongtai_user_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent = new Intent();
                        intent.setClass(this, Activity_YongHuZhuYe.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("userid", user_id);
                        intent.putExtra("index", 1);
                        startActivity(intent);
                    }
                } else if (post_type.equals("get_reward")) {
                    int jingcai_id = sp.getInt("reward_jingcai_id", 0);
                    int dongtai_id = sp.getInt("reward_dongtai_id", 0);
                    int new_editor = sp.getInt("reward_new_editor", 0);
                    // The jingcai and dongtai ids are checked separately. If both are above 0, two
                    // screens start and the dongtai one ends on top. Each block resets only its
                    // own id keys.
                    if (jingcai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("reward_jingcai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent = new Intent();
                        intent.setClass(this, Activity_JingCaiDetail.class);
                        intent.putExtra("jingcai_id", jingcai_id);
                        intent.putExtra("from", "canturn");
                        startActivity(intent);
                    }
                    if (dongtai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("reward_dongtai_id", 0);
                        editor.putInt("reward_new_editor", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        // reward_new_editor equal to 1 selects Activity_ZhuanTi_Detail; anything
                        // else, including the default 0, selects Activity_DongTaiDetail.
                        if (new_editor == 1) {
                            Intent intent = new Intent();
                            intent.setClass(this, Activity_ZhuanTi_Detail.class);
                            intent.putExtra("dongtai_id", dongtai_id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(this, Activity_DongTaiDetail.class);
                            intent.putExtra("dongtai_id", dongtai_id);
                            startActivity(intent);
                        }
                    }
                } else if (post_type.equals("sell_jingcai")) {
                    int jingcai_id = sp.getInt("sell_jingcai_id", 0);
                    if (jingcai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("sell_jingcai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent = new Intent();
                        intent.setClass(this, Activity_JingCaiDetail.class);
                        intent.putExtra("jingcai_id", jingcai_id);
                        intent.putExtra("from", "canturn");
                        startActivity(intent);
                    }
                } else if (post_type.equals("dongtai")) {
                    int dongtai_id = sp.getInt("dongtai_id", 0);
                    int is_zhuanti = sp.getInt("is_zhuanti", 0);
                    if (dongtai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("dongtai_id", 0);
                        editor.putInt("is_zhuanti", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        // is_zhuanti 0 opens the plain dongtai detail. Any other value opens the
                        // zhuanti detail and passes is_zhuanti on.
                        if (is_zhuanti == 0) {
                            Intent intent = new Intent();
                            intent.setClass(this, Activity_DongTaiDetail.class);
                            intent.putExtra("dongtai_id", dongtai_id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(this, Activity_ZhuanTi_Detail.class);
                            intent.putExtra("dongtai_id", dongtai_id);
                            intent.putExtra("is_zhuanti", is_zhuanti);
                            startActivity(intent);
                        }
                    }
                } else if (post_type.equals("new_dongtai")) {
                    int dongtai_id = sp.getInt("dongtai_id", 0);
                    if (dongtai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("dongtai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent = new Intent();
                        intent.setClass(this, Activity_ZhuanTi_Detail.class);
                        intent.putExtra("dongtai_id", dongtai_id);
                        startActivity(intent);
                    }
                } else if (post_type.equals("race")) {
                    // The race id and league name are copied into fields rather than locals, so
                    // they stay readable after the keys are reset below.
                    post_race_id = sp.getInt("race_id", 0);
                    post_league_name = sp.getString("league_name", "");
                    if (post_race_id > 0) {
                        editor = sp.edit();
                        editor.putInt("race_id", 0);
                        editor.putString("league_name", "");
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent = new Intent();
                        intent.setClass(this, Activity_RaceInfo_New_1.class);
                        intent.putExtra("raceid", post_race_id);
                        intent.putExtra("leagueName", post_league_name);
                        startActivity(intent);
                    }
                } else if (post_type.equals("new_pm")) {
                    int plid = sp.getInt("sixin_plid", 0);
                    int user_id = sp.getInt("sixin_user_id", 0);
                    String user_name = sp.getString("sixin_user_name", "");
                    // A private-message jump needs both a positive user id and a non-empty user
                    // name. plid is passed on even when it is 0.
                    if (user_id > 0 && !user_name.equals("")) {
                        editor = sp.edit();
                        editor.putInt("sixin_plid", 0);
                        editor.putInt("sixin_user_id", 0);
                        editor.putString("sixin_user_name", "");
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent = new Intent();
                        intent.setClass(this, Activity_Message.class);
                        intent.putExtra("plid", plid);
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("user_name", user_name);
                        startActivity(intent);
                    }
                }
            }
            //判断第一屏生成页是否被点击
            boolean first_screen_user_click = sp.getBoolean(
                    "first_screen_user_click", false);
            // The click flag is cleared before its value is read, so one first-screen tap is
            // handled at most once. This holds even if the branch below starts nothing.
            if (first_screen_user_click == true) {
                editor = sp.edit();
                editor.putBoolean("first_screen_user_click", false);
                editor.commit();
                String first_screen_click_value = sp.getString(
                        "first_screen_click_value", "");
                // 比赛页
                if (first_screen_click_value.equals("race")) {
                    int race_id = sp.getInt("first_screen_race_id", 0);
                    String league_name = sp.getString(
                            "first_screen_league_name", "");
                    // Only the race target checks for a positive id. The dongtai, jingcai and
                    // new_dongtai targets start even when the stored id is the default 0.
                    if (race_id > 0) {
                        Intent intent = new Intent();
                        intent.setClass(this, Activity_RaceInfo_New_1.class);
                        intent.putExtra("raceid", race_id);
                        intent.putExtra("leagueName", league_name);
                        startActivity(intent);
                    }
                } else if (first_screen_click_value.equals("dongtai")) {
                    int dongtai_id = sp.getInt("first_screen_dongtai_id", 0);
                    Intent intent = new Intent();
                    intent.setClass(this, Activity_DongTaiDetail.class);
                    intent.putExtra("dongtai_id", dongtai_id);
                    startActivity(intent);
                } else if (first_screen_click_value.equals("jingcai")) {
                    // The "jingcai" value reads first_screen_dongtai_id and opens
                    // Activity_ZhuanTi_Detail, the same as new_dongtai.
                    int dongtai_id = sp.getInt("first_screen_dongtai_id", 0);
                    Intent intent = new Intent();
                    intent.setClass(this, Activity_ZhuanTi_Detail.class);
                    intent.putExtra("dongtai_id", dongtai_id);
                    startActivity(intent);
                } else if (first_screen_click_value.equals("new_dongtai")) {
                    int dongtai_id = sp.getInt("first_screen_dongtai_id", 0);
                    Intent intent = new Intent();
                    intent.setClass(this, Activity_ZhuanTi_Detail.class);
                    intent.putExtra("dongtai_id", dongtai_id);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // setIntent makes later getIntent calls return this intent instead of the one that
            // first created the activity.
            setIntent(intent);
            //判断是否点击了通知
            boolean click_notification = sp.getBoolean("click_notification",
                    false);
            if (click_notification == true) {
                post_type = sp.getString("post_type", "");
                if (post_type.equals("jingcai")) {
                    post_user_id = sp.getInt("jingcai_user_id", 0);
                    post_is_inplay = sp.getInt("is_inplay", 0);
                    if (post_user_id > 0 && !token.equals("")) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("jingcai_user_id", 0);
                        editor.putInt("is_inplay", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent1 = new Intent();
                        intent1.setClass(this, Activity_YongHuZhuYe.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent1.putExtra("userid", post_user_id);
                        if (post_is_inplay == 0) {
                            intent1.putExtra("index", 2);
                        } else {
                            intent1.putExtra("index", 3);
                        }
                        startActivity(intent1);
                    }
                } else if (post_type.equals("post_tuan_jc")) {
                    int tuan_id = sp.getInt("zhuanjiatuan_id", 0);
                    String tuan_name = sp.getString("zhuanjiatuan_name", "");
                    if (tuan_id > 0 && !token.equals("")) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("zhuanjiatuan_id", 0);
                        editor.putString("zhuanjiatuan_name", "");
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent1 = new Intent();
                        intent1.setClass(this, Activity_ZhuanJiaTuan_Tuan.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent1.putExtra("tuan_id", tuan_id);
                        intent1.putExtra("tuan_name", tuan_name);
                        startActivity(intent1);
                    }
                } else if (post_type.equals("post_dongtai")) {
                    int user_id = sp.getInt("dongtai_user_id", 0);
                    if (user_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("dongtai_user_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent1 = new Intent();
                        intent1.setClass(this, Activity_YongHuZhuYe.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent1.putExtra("userid", user_id);
                        intent1.putExtra("index", 1);
                        startActivity(intent1);
                    }
                } else if (post_type.equals("get_reward")) {
                    int jingcai_id = sp.getInt("reward_jingcai_id", 0);
                    int dongtai_id = sp.getInt("reward_dongtai_id", 0);
                    int new_editor = sp.getInt("reward_new_editor", 0);
                    if (jingcai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("reward_jingcai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent1 = new Intent();
                        intent1.setClass(this, Activity_JingCaiDetail.class);
                        intent1.putExtra("jingcai_id", jingcai_id);
                        intent1.putExtra("from", "canturn");
                        startActivity(intent1);
                    }
                    if (dongtai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("reward_dongtai_id", 0);
                        editor.putInt("reward_new_editor", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        if (new_editor == 1) {
                            Intent intent1 = new Intent();
                            intent1.setClass(this, Activity_ZhuanTi_Detail.class);
                            intent1.putExtra("dongtai_id", dongtai_id);
                            startActivity(intent1);
                        } else {
                            Intent intent2 = new Intent();
                            intent2.setClass(this, Activity_DongTaiDetail.class);
                            intent2.putExtra("dongtai_id", dongtai_id);
                            startActivity(intent2);
                        }
                    }
                } else if (post_type.equals("sell_jingcai")) {
                    int jingcai_id = sp.getInt("sell_jingcai_id", 0);
                    if (jingcai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("sell_jingcai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent1 = new Intent();
                        intent1.setClass(this, Activity_JingCaiDetail.class);
                        intent1.putExtra("jingcai_id", jingcai_id);
                        intent1.putExtra("from", "canturn");
                        startActivity(intent1);
                    }
                } else if (post_type.equals("dongtai")) {
                    int dongtai_id = sp.getInt("dongtai_id", 0);
                    int is_zhuanti = sp.getInt("is_zhuanti", 0);
                    if (dongtai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("dongtai_id", 0);
                        editor.putInt("is_zhuanti", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        if (is_zhuanti == 0) {
                            Intent intent1 = new Intent();
                            intent1.setClass(this, Activity_DongTaiDetail.class);
                            intent1.putExtra("dongtai_id", dongtai_id);
                            startActivity(intent1);
                        } else {
                            Intent intent1 = new Intent();
                            intent1.setClass(this, Activity_ZhuanTi_Detail.class);
                            intent1.putExtra("dongtai_id", dongtai_id);
                            intent1.putExtra("is_zhuanti", is_zhuanti);
                            startActivity(intent1);
                        }
                    }
                } else if (post_type.equals("new_dongtai")) {
                    int dongtai_id = sp.getInt("dongtai_id", 0);
                    if (dongtai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("dongtai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent1 = new Intent();
                        intent1.setClass(this, Activity_ZhuanTi_Detail.class);
                        intent1.putExtra("dongtai_id", dongtai_id);
                        startActivity(intent1);
                    }
                } else if (post_type.equals("race")) {
                    post_race_id = sp.getInt("race_id", 0);
                    post_league_name = sp.getString("league_name", "");
                    if (post_race_id > 0) {
                        editor = sp.edit();
                        editor.putInt("race_id", 0);
                        editor.putString("league_name", "");
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent1 = new Intent();
                        intent1.setClass(this, Activity_RaceInfo_New_1.class);
                        intent1.putExtra("raceid", post_race_id);
                        intent1.putExtra("leagueName", post_league_name);
                        startActivity(intent1);
                    }
                } else if (post_type.equals("new_pm")) {
                    int plid = sp.getInt("sixin_plid", 0);
                    int user_id = sp.getInt("sixin_user_id", 0);
                    String user_name = sp.getString("sixin_user_name", "");
                    if (user_id > 0 && !user_name.equals("")) {
                        editor = sp.edit();
                        editor.putInt("sixin_plid", 0);
                        editor.putInt("sixin_user_id", 0);
                        editor.putString("sixin_user_name", "");
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent1 = new Intent();
                        intent1.setClass(this, Activity_Message.class);
                        intent1.putExtra("plid", plid);
                        intent1.putExtra("user_id", user_id);
                        intent1.putExtra("user_name", user_name);
                        startActivity(intent1);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The token is reread because a login or logout may have happened in another screen while
        // this one was stopped.
        token = sp.getString("token", "");
        // isInApp is read before it is set to true below. GetUserInfo therefore runs only when the
        // stored flag was false on return.
        if (!sp.getBoolean("isInApp", false)) {
            GetUserInfo();
        }
        if (isStartAD == true) {
            startAd();
        }
        // flashtype_zzjx becomes 1 when nothing is shown yet (null or empty) and 2 when a score
        // list already exists.
        if (scoreInfoVec_show == null || scoreInfoVec_show.size() <= 0) {
            flashtype_zzjx = 1;
        } else {
            flashtype_zzjx = 2;
        }

        // These flags are written only after the isInApp check above, so moving this block earlier
        // would suppress GetUserInfo.
        editor = sp.edit();
        editor.putBoolean("isInApp", true);
        editor.putBoolean("isInMain", true);
        editor.commit();
        // mt_zzjx is reset to 0 on every restart.
        mt_zzjx = 0;
        setView_notice_tishi();
        // Tab restore depends on index. For tab 1 the tab is reselected only when index_first is
        // 1, and flashtype_zzjx is then forced to 2 whatever was chosen above. QueryNewBie runs
        // for tab 1 either way.
        if (index == 1) {
            if (index_first == 1) {
                flashtype_zzjx = 2;
                onClick(layout_bottom_item1);
            }
            //获取是否新手相关信息
            QueryNewBie();
        } else if (index == 4) {
            onClick(layout_bottom_item4);
        } else if (index == 5) {
            // With index_fifth 1, item 5 is clicked only when a token exists. index is set to 1
            // before the click; without a token nothing happens.
            if (index_fifth == 1) {
                if (token != null && !token.equals("")) {
                    index = 1;
                    onClick(layout_bottom_item5);
                }
            } else if (index_fifth == 0) {
                setView_guangchang_content();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered first. unregisterReceiver throws if myReceiver was never
        // registered.
        unregisterReceiver(myReceiver);
        super.onDestroy();
        // Each loading dialog is stopped and its builder dropped. Null checks cover dialogs that
        // were never created.
        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }
        if (dialog_load_1 != null) {
            dialog_load_1.DialogStop();
            dialog_load_1 = null;
        }
        if (dialog_load_2 != null) {
            dialog_load_2.DialogStop();
            dialog_load_2 = null;
        }
        // UMShareAPI holds a reference to this activity, so it is released here with the other
        // per-activity resources.
        UMShareAPI.get(this).release();
        if (soundPool != null) {
            soundPool.release();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After shutdown() the executor accepts no new tasks, so any periodic work needs a new
        // executor after the activity comes back.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
        // The guangchang fragment list is dropped only when MarketUtils reports the whole app as
        // backgrounded. Covering this screen with another screen of the app keeps it.
        if (MarketUtils.isApplicationBroughtToBackground(this)) {
            fragmentList_guangchang = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause in pairs, so both calls must stay in
        // these lifecycle methods.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private Vector<PictureInfo> ad_vector_zzjx;
    private HashMap<Integer, Integer> spMap;//定义一个HashMap用于存放音频流的ID
    /**
     * Ad lists by screen key; "rank" and "data" are read here, and only index 0 of each list is
     * shown.
     */
	//广告栏
	/**
	 * This map is replaced, not filled in, by QueryAdData, and the application receives the same
	 * instance each time.
	 */
    public HashMap<String, Vector<PictureInfo>> advertHashMap = new HashMap<String,Vector<PictureInfo>>();

    private void LocalAD() {
        //直播ADV-ADV Live
        String zhibo_data = "";
        String temp_url = "";
        int temp_open = 0;
        String temp_title = "";


        //直播ADV-ADV Live
        if (advertHashMap != null) {
            ad_vector_zzjx = advertHashMap.get("live");
            if (ad_vector_zzjx != null) {
                if (ad_vector_zzjx.size() > 0) {
                    PictureInfo model = ad_vector_zzjx.get(0);
                    zhibo_data = model.pic;
                    temp_url = model.url;
                    temp_open = model.open_in_app;
                    temp_title = model.title;
                }
            }
        }
        // Copied into finals so the click listener can capture them.
        final String zhibo_url = temp_url;
        final int open_in_app = temp_open;
        final String ad_title = temp_title;

        // Only the first "live" entry is shown; with no entry or an empty picture, no banner is
        // added.
        if (!zhibo_data.equals("")) {
            ImageView img_AD = new ImageView(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, MarketUtils.dip2px(this, 35));
            img_AD.setLayoutParams(params);
            img_AD.setScaleType(ImageView.ScaleType.FIT_XY);
            Picasso.with(this)
                    .load(zhibo_data)
                    .placeholder(R.drawable.ad_default)
                    .into(img_AD);
            img_AD.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MarketUtils.OpenAdByType(Activity_Main_1.this,open_in_app, zhibo_url, ad_title);
                }
            });
            layout_guanggao.removeAllViews();
            layout_guanggao.addView(img_AD);
        }

    }

    public void InitSound(){
        // SoundPool.Builder exists only from API 21; older devices use the constructor. Both use
        // the music stream, matching the volume read in playSound.
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(10);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder() ;
            //设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        }


        spMap = new HashMap<Integer, Integer>();
        // load returns a sound ID at once but decodes in the background, so play calls made right
        // after may stay silent.
        spMap.put(1,soundPool.load(this, R.raw.sound, 1));
        spMap.put(2,soundPool.load(this, R.raw.sound_g, 1));
        spMap.put(3,soundPool.load(this, R.raw.sound_qiangdui_lose, 1));
        spMap.put(4,soundPool.load(this, R.raw.sound_corner_h, 1));
        spMap.put(5,soundPool.load(this, R.raw.sound_corner_g, 1));

    }

    public void playSound(int sound, int number) {
        AudioManager am = (AudioManager) getSystemService(this.AUDIO_SERVICE);//实例化AudioManager对象
        float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//返回当前AudioManager对象的最大音量值
        float volumnCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);//返回当前AudioManager对象的音量值
        // Ratio of the current music volume to its maximum, used as both channel volumes; e.g. 6
        // of 15 gives 0.4.
        float volumnRatio = volumnCurrent / audioMaxVolumn;
        // Only keys 1 to 5 from InitSound map to a sound, and InitSound must run first. The loop
        // count follows SoundPool: 0 plays once, -1 repeats until stopped.
        soundPool.play(spMap.get(sound),volumnRatio,volumnRatio,1,number,1);//播放音频
    }
	private ImageView img_yejian;// 夜间
	private RelativeLayout layout_first;
	private LinearLayout layout_second;
	private LinearLayout layout_third;
	private LinearLayout layout_forth;
	private LinearLayout layout_fifth;
	private LinearLayout layout_bottom;
	private RelativeLayout layout_bottom_item2, layout_bottom_item3;// 底部导航按钮
	private ImageView img_bottom_1, img_bottom_2, img_bottom_3, img_bottom_4,
			img_bottom_5;// 底部导航按钮
	private TextView tv_bottom_1;// 底部导航按钮
	private ImageView img_notice_tishi, img_penyouquan_tishi, img_shop_tishi,
			img_renwu_tishi;
	private LinearLayout layout_top_left, layout_top_right;// 左上角，和右上角
	private RelativeLayout layout_top;// 首页顶部布局
    // ----------------------------- 赛程 -------------------------------
    // right img
	// UI
	private ImageView img_top_left, img_top_right, img_top_right_1;// 图标
	// 顶部右边布局
	private LinearLayout layout_top_mid, layout_top_mid_left,
			layout_top_mid_mid, layout_top_mid_right, layout_top_mid_right_1;// 中间开关
    // 赛程-顶部赛程信息 容器
	private LinearLayout layout_top_saicheng;// 赛程
	private RelativeLayout layout_pushwindow;
	private LinearLayout layout_jjks, layout_yjjs;
	private LinearLayout layout_shoucangjia;// 收藏夹
	private ImageView img_guocaijingcai;
	private ImageView img_push, img_push_type, img_push_host, img_push_guest;// 推送比赛信息
	private LinearLayout layout_push, layout_push_content;// 推送比赛信息
	private MyGridView gridview_xinshou;
	private LinearLayout layout_ss_search;// 搜索按钮
	private ImageView img_ad_shuju, img_ad_shuju_close;// 数据推广
	private ImageView img_schedule_noinfo;
	// 顶部广告view
	private ImageView img_ad_schedule, img_ad_schedule_close;// 赛程广告
    // -------------------------------我的 界面
    // 头像
    // vip 会员
	private ImageView img_user_head, img_vip;
	private ImageView img_qiaodao;
	private LinearLayout layout_user_level;
	private RelativeLayout layout_sign;
	private ImageView img_sign_arrow;
	private ImageView img_banner;
	private ImageView img_ad_me, img_ad_me_close;
	private LinearLayout layout_me_jifen;// 个人基本信息
	private LinearLayout layout_jifen, layout_qiubi, layout_guanzhu,
			layout_fensi;
	private RelativeLayout layout_userinfo, layout_myjingcai, layout_vip,
			layout_crown, layout_mall, layout_wodedongtai, layout_renwu,
			layout_yonghufankui, layout_guanyuwom;// 我的功能列表
	private LinearLayout layout_exit;
	private ImageView img_vip_give_jifen;// 续费赠送积分的图片
    // 排行榜--------------------------------------------------
	private LinearLayout layout_paihang_zhuanjia, layout_paihang_caifu,
			layout_paihang_mingdeng;// 专家、财富、明灯的列表选择
	private LinearLayout layout_paihang_type;
	private LinearLayout layout_faxian_guangchang, layout_faxian_hotrace,
			layout_faxian_paihang;// 发现：广场，热门，排行
	private RelativeLayout layout_faxian_dongtai;// 发现：动态
	private ImageView img_ad_paihangbang, img_ad_paihangbang_close;// 排行榜广告
	private View img_zhuanjiabang, img_caifubang, img_mingdengbang;// 当前显示排行榜的颜色下划线
	private LinearLayout layout_caifubang, layout_mingdengbang;
	private ImageView img_dongtai_add;// 发现动态
	private LinearLayout layout_dongtai_woguanzhude;// 动态，我关注的
	private ImageView img_arrow_zhuanjiabang, img_arrow_mingdengbang;
	private LinearLayout layout_xinshoujiangli;// 新手奖励
	private ImageView img_xinshou_close, img_xinshou_des;
	private LinearLayout layout_redianjijiao, layout_jingcaizhuanlan,
			layout_qingbaosudi;// 广场入口
	private View img_redianjijiao, img_zhuanjiahao, img_jingcaizhuanlan,
			img_qingbaosudi;
	private ImageView img_zhuanjiahao_tishi, img_redian_tishi;

	/**
	 * Looks up every view and wires its listeners. It has to run after the content view is set.
	 * Otherwise findViewById returns null and the first setOnClickListener throws a
	 * NullPointerException. Each cast must match the view type in the layout, or a
	 * ClassCastException is thrown here.
	 */
	private void initView() {
		layout_guanggao = (RelativeLayout) findViewById(R.id.layout_guanggao);
		layout = (RelativeLayout) findViewById(R.id.layout);
		img_yejian = (ImageView) findViewById(R.id.img_yejian);
		layout_first = (RelativeLayout) findViewById(R.id.layout_first);
		layout_second = (LinearLayout) findViewById(R.id.layout_second);
		layout_third = (LinearLayout) findViewById(R.id.layout_third);
		layout_forth = (LinearLayout) findViewById(R.id.layout_forth);
		layout_fifth = (LinearLayout) findViewById(R.id.layout_fifth);

		layout_bottom = (LinearLayout) findViewById(R.id.layout_bottom);
		layout_bottom_item1 = (RelativeLayout) findViewById(R.id.layout_bottom_item1);
		layout_bottom_item2 = (RelativeLayout) findViewById(R.id.layout_bottom_item2);
		layout_bottom_item3 = (RelativeLayout) findViewById(R.id.layout_bottom_item3);
		layout_bottom_item4 = (RelativeLayout) findViewById(R.id.layout_bottom_item4);
		layout_bottom_item5 = (RelativeLayout) findViewById(R.id.layout_bottom_item5);
		img_bottom_1 = (ImageView) findViewById(R.id.img_bottom_1);
		img_bottom_2 = (ImageView) findViewById(R.id.img_bottom_2);
		img_bottom_3 = (ImageView) findViewById(R.id.img_bottom_3);
		img_bottom_4 = (ImageView) findViewById(R.id.img_bottom_4);
		img_bottom_5 = (ImageView) findViewById(R.id.img_bottom_5);
		tv_bottom_1 = (TextView) findViewById(R.id.tv_bottom_1);
		tv_bottom_2 = (TextView) findViewById(R.id.tv_bottom_2);
		tv_bottom_3 = (TextView) findViewById(R.id.tv_bottom_3);
		tv_bottom_4 = (TextView) findViewById(R.id.tv_bottom_4);
		tv_bottom_5 = (TextView) findViewById(R.id.tv_bottom_5);
		img_notice_tishi = (ImageView) findViewById(R.id.img_notice_tishi);
		img_penyouquan_tishi = (ImageView) findViewById(R.id.img_penyouquan_tishi);
		img_shop_tishi = (ImageView) findViewById(R.id.img_shop_tishi);
		img_renwu_tishi = (ImageView) findViewById(R.id.img_renwu_tishi);

		// All five bottom tabs go to the shared onClick. The touch listeners below only add
		// analytics and never take over the click.
		layout_bottom_item1.setOnClickListener(this);
		layout_bottom_item2.setOnClickListener(this);
		layout_bottom_item3.setOnClickListener(this);
		layout_bottom_item4.setOnClickListener(this);
		layout_bottom_item5.setOnClickListener(this);

		// Analytics for the first bottom tab. The same pattern repeats for the other four, each
		// with its own event ID. Events are grouped by this ID string, so renaming one starts a
		// separate series.
		layout_bottom_item1.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_UP is counted, so one tap logs once rather than once for each down
				// and move event. ACTION_UP still arrives when the finger slides off the view
				// before lifting, and then no click fires. So these counts can exceed real clicks.
				// ACTION_CANCEL logs nothing.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					MobclickAgent.onEvent(Activity_Main_1.this, "l1_live");
				}
				// Returning false leaves the event unconsumed. The view then still gets its own
				// touch handling, and the onClick registered above still fires. Returning true
				// here would silently break the tab switch.
				return false;
			}
		});
		layout_bottom_item2.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					MobclickAgent.onEvent(Activity_Main_1.this, "l1_schedule");
				}
				return false;
			}
		});
		layout_bottom_item3.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					MobclickAgent.onEvent(Activity_Main_1.this, "l1_data");
				}
				return false;
			}
		});
		layout_bottom_item4.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					MobclickAgent.onEvent(Activity_Main_1.this, "l1_me");
				}
				return false;
			}
		});
		layout_bottom_item5.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					MobclickAgent.onEvent(Activity_Main_1.this, "l1_discover");
				}
				return false;
			}
		});

		layout_top = (RelativeLayout) findViewById(R.id.layout_top);
		layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
		layout_top_right = (LinearLayout) findViewById(R.id.layout_top_right);
		img_top_left = (ImageView) findViewById(R.id.img_top_left);
		img_top_right = (ImageView) findViewById(R.id.img_top_right);
		img_top_right_1 = (ImageView) findViewById(R.id.img_top_right_1);

		tv_top_mid = (TextView) findViewById(R.id.tv_top_mid);

		layout_top_mid = (LinearLayout) findViewById(R.id.layout_top_mid);
		layout_top_mid_left = (LinearLayout) findViewById(R.id.layout_top_mid_left);
		tv_top_mid_left = (TextView) findViewById(R.id.tv_top_mid_left);
		layout_top_mid_mid = (LinearLayout) findViewById(R.id.layout_top_mid_mid);
		tv_top_mid_mid = (TextView) findViewById(R.id.tv_top_mid_mid);
		layout_top_mid_right = (LinearLayout) findViewById(R.id.layout_top_mid_right);
		tv_top_mid_right = (TextView) findViewById(R.id.tv_top_mid_right);
		layout_top_mid_right_1 = (LinearLayout) findViewById(R.id.layout_top_mid_right_1);
		tv_top_mid_right_1 = (TextView) findViewById(R.id.tv_top_mid_right_1);
		// Top bar buttons also go to the shared onClick. The touch listeners that follow only pick
		// an analytics event from the current tab.
		layout_top_left.setOnClickListener(this);
		layout_top_right.setOnClickListener(this);
		layout_top_mid_left.setOnClickListener(this);
		layout_top_mid_mid.setOnClickListener(this);
		layout_top_mid_right.setOnClickListener(this);
		layout_top_mid_right_1.setOnClickListener(this);
		// The event ID depends on index at the moment the finger lifts. On tab 1 one fixed event
		// is sent. On tab 5 the sub-page in index_fifth decides. On tabs 2 to 4 nothing is logged
		// for this button.
		layout_top_mid_left.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (index == 1) {
						MobclickAgent.onEvent(Activity_Main_1.this,
								"l2_live_ongoing");
					} else if (index == 5) {
						// Only sub-pages 0, 1 and 2 are mapped for this button. For index_fifth 3,
						// or any other value, nothing is sent.
						if (index_fifth == 0) {
							MobclickAgent.onEvent(Activity_Main_1.this, "l3_discover_headline_recommend");
						} else if (index_fifth == 1) {
							MobclickAgent.onEvent(Activity_Main_1.this, "l3_discover_moments_recommend");
						} else if (index_fifth == 2) {
							MobclickAgent.onEvent(Activity_Main_1.this, "l3_discover_experts_recommend");
						}
					}
				}
				return false;
			}
		});
		// Sends an event only on tabs 1 and 5. On other tabs the tap still reaches onClick but is
		// not counted.
		layout_top_mid_mid.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (index == 1) {
						MobclickAgent.onEvent(Activity_Main_1.this,
								"l2_live_upcoming");
					} else if (index == 5) {
						MobclickAgent.onEvent(Activity_Main_1.this, "l2_discover_moments");
					}
				}
				return false;
			}
		});
		layout_top_mid_right.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (index == 1) {
						MobclickAgent.onEvent(Activity_Main_1.this,
								"l2_live_finished");
					} else if (index == 5) {
						MobclickAgent.onEvent(Activity_Main_1.this, "l2_discover_experts");
					}
				}
				return false;
			}
		});
		// Same rule as the two buttons above: tabs 1 and 5 only, one fixed event each.
		layout_top_mid_right_1.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (index == 1) {
						MobclickAgent.onEvent(Activity_Main_1.this,
								"l2_live_favorite");
					} else if (index == 5) {
						MobclickAgent.onEvent(Activity_Main_1.this, "l2_discover_rank");
					}
				}
				return false;
			}
		});
		// The top-left button has the widest mapping. Tab 1 uses index_first from 1 to 4, and tabs
		// 2, 3 and 4 each have one fixed event. Tab 5 uses index_fifth, but only for 0 and 3.
		layout_top_left.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (index == 1) {
						// index_first 0, or any value outside 1 to 4, logs nothing here.
						if (index_first == 1) {
							MobclickAgent.onEvent(Activity_Main_1.this,
									"l3_live_ongoing_filter");
						} else if (index_first == 2) {
							MobclickAgent.onEvent(Activity_Main_1.this,
									"l3_live_upcoming_filter");
						} else if (index_first == 3) {
							MobclickAgent.onEvent(Activity_Main_1.this,
									"l3_live_finished_filter");
						} else if (index_first == 4) {
							MobclickAgent.onEvent(Activity_Main_1.this,
									"l3_live_favorite_filter");
						}
					} else if (index == 2) {
						MobclickAgent.onEvent(Activity_Main_1.this, "l2_schedule_filter");
					} else if (index == 3) {
						MobclickAgent.onEvent(Activity_Main_1.this, "l2_data_subscribe");
					} else if (index == 4) {
						MobclickAgent.onEvent(Activity_Main_1.this, "l2_me_subscribe");
					} else if (index == 5) {
						// For index_fifth 0 this sends the same event ID as the top-middle-left
						// button on that sub-page. The two buttons are then not told apart in the
						// counts.
						if (index_fifth == 0) {
							MobclickAgent.onEvent(Activity_Main_1.this, "l3_discover_headline_recommend");
						} else if (index_fifth == 3) {
							MobclickAgent.onEvent(Activity_Main_1.this, "l3_discover_rank_share");
						}
					}
				}
				return false;
			}
		});

		layout_top_saicheng = (LinearLayout) findViewById(R.id.layout_top_saicheng);
		// Filter buttons of the live list. They are clickable through onClick and counted by the
		// touch listeners that follow.
		layout_zzjx_xingji = (LinearLayout) findViewById(R.id.layout_zzjx_xingji);
		layout_zzjx_guanzhu = (LinearLayout) findViewById(R.id.layout_zzjx_guanzhu);
		layout_zzjx_corner = (LinearLayout) findViewById(R.id.layout_zzjx_corner);
		layout_zzjx_share = (LinearLayout) findViewById(R.id.layout_zzjx_share);
		layout_zzjx_zhanyi = (LinearLayout) findViewById(R.id.layout_zzjx_zhanyi);
		layout_zzjx_xingji.setOnClickListener(this);
		layout_zzjx_guanzhu.setOnClickListener(this);
		layout_zzjx_corner.setOnClickListener(this);
		layout_zzjx_share.setOnClickListener(this);
		layout_zzjx_zhanyi.setOnClickListener(this);
		layout_zzjx_xingji.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					MobclickAgent.onEvent(Activity_Main_1.this,
							"l3_live_onging_stars");
				}
				return false;
			}
		});
		layout_zzjx_zhanyi.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					MobclickAgent.onEvent(Activity_Main_1.this,
							"l3_live_ongoing_swords");
				}
				return false;
			}
		});
		layout_zzjx_corner.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					MobclickAgent.onEvent(Activity_Main_1.this,
							"l3_live_ongoing_corners");
				}
				return false;
			}
		});
		layout_zzjx_guanzhu.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					MobclickAgent.onEvent(Activity_Main_1.this,
							"l3_live_ongoing_favorites");
				}
				return false;
			}
		});
		layout_zzjx_share.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					MobclickAgent.onEvent(Activity_Main_1.this,
							"l3_live_ongoing_share");
				}
				return false;
			}
		});

		// 显示正在直播的布局
		layout_zzjx = (RelativeLayout) findViewById(R.id.layout_zzjx);
		layout_jjks = (LinearLayout) findViewById(R.id.layout_jjks);
		layout_yjjs = (LinearLayout) findViewById(R.id.layout_yjjs);
		layout_shoucangjia = (LinearLayout) findViewById(R.id.layout_shoucangjia);

		layout_pushwindow = (RelativeLayout) findViewById(R.id.layout_pushwindow);
		layout_pushwindow.setOnClickListener(this);
		img_push = (ImageView) findViewById(R.id.img_push);
		img_push.setOnClickListener(this);
		tv_zzjx_msg = (TextView) findViewById(R.id.tv_zzjx_msg);
		layout_zzjx_noinfo = (RelativeLayout) findViewById(R.id.layout_zzjx_noinfo);
		img_zzjx_refresh = (ImageView) findViewById(R.id.img_zzjx_refresh);
		tv_zzjx_noinfo = (TextView) findViewById(R.id.tv_zzjx_noinfo);
		layout_zzjx_noinfo.setOnClickListener(this);
		layout_push = (LinearLayout) findViewById(R.id.layout_push);
		layout_push_content = (LinearLayout) findViewById(R.id.layout_push_content);
		tv_leagueName = (TextView) findViewById(R.id.tv_leagueName);
		tv_status = (TextView) findViewById(R.id.tv_status);
		img_push_type = (ImageView) findViewById(R.id.img_push_type);
		img_push_host = (ImageView) findViewById(R.id.img_push_host);
		tv_hostName = (TextView) findViewById(R.id.tv_hostName);
		tv_hostgoal = (TextView) findViewById(R.id.tv_hostgoal);
		img_push_guest = (ImageView) findViewById(R.id.img_push_guest);
		tv_guestName = (TextView) findViewById(R.id.tv_guestName);
		tv_guestgoal = (TextView) findViewById(R.id.tv_guestgoal);

		// set the color scheme of the SwipeRefreshLayout by providing 4 color
		// resource ids
		mSwipeRefreshWidget_zzjx = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_zzjx);
		list_race_zzjx = (SwipeRecyclerView) findViewById(R.id.list_race_zzjx);// 列表

		mSwipeRefreshWidget_zzjx.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);

		// Passing true lets the spinner scale as it comes in. The start offset of -50 is raw
		// pixels, but the end offset converts 50dp for the screen density. At density 2.0 the end
		// is 100 px; at 3.0 it is 150 px. At 1.33 it is 66.5, which the int cast cuts to 66. The
		// start does not scale, so its physical distance changes with density.
		mSwipeRefreshWidget_zzjx.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));

		mSwipeRefreshWidget_zzjx.setSize(SwipeRefreshLayout.DEFAULT);
		// 设置监听
		list_race_zzjx.setOnRefreshAndLoadListener(mSwipeRefreshWidget_zzjx,
				this);

		// Tells RecyclerView that adapter changes never change the list's own size, so it skips
		// relaying out itself on each change. This holds only while the list's size is set by the
		// layout and not by its content.
		list_race_zzjx.setHasFixedSize(true);
		// use a linear layout manager
		mLayoutManager_zzjx = new WrapContentLinearLayoutManager(Activity_Main_1.this, LinearLayoutManager.VERTICAL,
				false);
		// Each list gets its own layout manager instance. One LayoutManager cannot be attached to
		// two RecyclerViews at once, and the second attach throws.
		list_race_zzjx.setLayoutManager(mLayoutManager_zzjx);
		list_race_zzjx.setItemAnimator(new DefaultItemAnimator());
		// 正在刷新，不下拉
		list_race_zzjx.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// While the flag is true, the event is consumed before the list's own
				// onTouchEvent. The list then neither scrolls nor starts a new pull, so a refresh
				// cannot run twice. When it is false, normal touch handling goes on. The flag has
				// to be reset after each load ends, or the list stays frozen.
				return mIsRefreshing_zzjx;
			}
		});

		img_guocaijingcai = (ImageView) findViewById(R.id.img_guocaijingcai);
		img_guocaijingcai.setOnClickListener(this);
		// Upcoming list. The setup mirrors the live list, but this list is blocked by
		// mIsRefreshing_jjks.
		mSwipeRefreshWidget_jjks = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_jjks);
		list_diary_jjks = (SwipeRecyclerView) findViewById(R.id.list_diary_jjks);// 列表

		mSwipeRefreshWidget_jjks.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);

		mSwipeRefreshWidget_jjks.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));

		mSwipeRefreshWidget_jjks.setSize(SwipeRefreshLayout.DEFAULT);
		// 设置监听
		list_diary_jjks.setOnRefreshAndLoadListener(mSwipeRefreshWidget_jjks,
				this);

		list_diary_jjks.setHasFixedSize(true);
		// use a linear layout manager
		mLayoutManager_jjks = new WrapContentLinearLayoutManager(Activity_Main_1.this, LinearLayoutManager.VERTICAL,
				false);
		list_diary_jjks.setLayoutManager(mLayoutManager_jjks);
		list_diary_jjks.setItemAnimator(new DefaultItemAnimator());
		// 正在刷新，不下拉
		list_diary_jjks.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_jjks;
			}
		});
		// Finished list. Same setup, blocked by mIsRefreshing_yjjs.
		mSwipeRefreshWidget_yjjs = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_yjjs);
		list_diary_yjjs = (SwipeRecyclerView) findViewById(R.id.list_diary_yjjs);// 列表

		mSwipeRefreshWidget_yjjs.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);

		mSwipeRefreshWidget_yjjs.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));

		mSwipeRefreshWidget_yjjs.setSize(SwipeRefreshLayout.DEFAULT);
		// 设置监听
		list_diary_yjjs.setOnRefreshAndLoadListener(mSwipeRefreshWidget_yjjs,
				this);

		list_diary_yjjs.setHasFixedSize(true);
		// use a linear layout manager
		mLayoutManager_yjjs = new WrapContentLinearLayoutManager(Activity_Main_1.this, LinearLayoutManager.VERTICAL,
				false);
		list_diary_yjjs.setLayoutManager(mLayoutManager_yjjs);
		list_diary_yjjs.setItemAnimator(new DefaultItemAnimator());
		// 正在刷新，不下拉
		list_diary_yjjs.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_yjjs;
			}
		});
		// 收藏夹的操作
		layout_nofav = (LinearLayout) findViewById(R.id.layout_nofav);
		// Favourites list. Same setup, blocked by mIsRefreshing_shoucang. layout_nofav is the view
		// for when it has no entries.
		mSwipeRefreshWidget_shoucangjia = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_shoucangjia);
		list_shoucangjia = (SwipeRecyclerView) findViewById(R.id.list_shoucangjia);// 列表

		mSwipeRefreshWidget_shoucangjia.setColorSchemeResources(
				R.color.color1, R.color.color2, R.color.color3, R.color.color4);

		mSwipeRefreshWidget_shoucangjia.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));

		mSwipeRefreshWidget_shoucangjia.setSize(SwipeRefreshLayout.DEFAULT);
		// 设置监听
		list_shoucangjia.setOnRefreshAndLoadListener(
				mSwipeRefreshWidget_shoucangjia, this);

		list_shoucangjia.setHasFixedSize(true);
		// use a linear layout manager
		mLayoutManager_shoucangjia = new WrapContentLinearLayoutManager(Activity_Main_1.this,
				LinearLayoutManager.VERTICAL, false);
		list_shoucangjia.setLayoutManager(mLayoutManager_shoucangjia);
		list_shoucangjia.setItemAnimator(new DefaultItemAnimator());
		// 正在刷新，不下拉
		list_shoucangjia.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_shoucang;
			}
		});

		viewpager_banner = (ViewPager) findViewById(R.id.viewpager_banner);

		// 赛事数据控件
		layout_ss_search = (LinearLayout) findViewById(R.id.layout_ss_search);
		layout_ss_search.setOnClickListener(this);
		tv_shuju_ouzhou = (TextView) findViewById(R.id.tv_shuju_ouzhou);
		tv_shuju_meizhou = (TextView) findViewById(R.id.tv_shuju_meizhou);
		tv_shuju_yazhou = (TextView) findViewById(R.id.tv_shuju_yazhou);
		tv_shuju_dayangzhou = (TextView) findViewById(R.id.tv_shuju_dayangzhou);
		tv_shuju_feizhou = (TextView) findViewById(R.id.tv_shuju_feizhou);
		tv_shuju_guoji = (TextView) findViewById(R.id.tv_shuju_guoji);
		gridview_hot = (MyGridView) findViewById(R.id.gridview_hot);
		img_ad_shuju = (ImageView) findViewById(R.id.img_ad_shuju);
		img_ad_shuju_close = (ImageView) findViewById(R.id.img_ad_shuju_close);

		tv_shuju_ouzhou.setOnClickListener(this);
		tv_shuju_meizhou.setOnClickListener(this);
		tv_shuju_yazhou.setOnClickListener(this);
		tv_shuju_dayangzhou.setOnClickListener(this);
		tv_shuju_feizhou.setOnClickListener(this);
		tv_shuju_guoji.setOnClickListener(this);
		// The item position is used directly as an index into leaguesInfoVec_Hot. The vector must
		// hold the same items, in the same order, as the grid's adapter. Otherwise the wrong
		// league opens, or get throws for a position past the end. Each element must be a
		// LeaguesInfo, or the cast throws.
		gridview_hot.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// 打开联赛主页
				LeaguesInfo model = leaguesInfoVec_Hot.get(position);
				// Whoever reads these extras on the receiving side has to use the same keys,
				// "league_name" and "league_id".
				Intent intent = new Intent();
				intent.setClass(Activity_Main_1.this,
						Activity_LeagueZhuYe.class);
				intent.putExtra("league_name", model.name);
				intent.putExtra("league_id", model.id);

				startActivity(intent);
			}
		});
		// mSwipeRefreshWidget_schedule
		mSwipeRefreshWidget_schedule = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_schedule);
		// Schedule list. Same setup, blocked by mIsRefreshing_schedule.
		list_schedule = (SwipeRecyclerView) findViewById(R.id.list_schedule);// 列表

		mSwipeRefreshWidget_schedule.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);

		mSwipeRefreshWidget_schedule.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));

		mSwipeRefreshWidget_schedule.setSize(SwipeRefreshLayout.DEFAULT);
		// 设置监听
		list_schedule.setOnRefreshAndLoadListener(mSwipeRefreshWidget_schedule,
				this);

		list_schedule.setHasFixedSize(true);
		// use a linear layout manager
		mLayoutManager_schedule = new WrapContentLinearLayoutManager(Activity_Main_1.this,
				LinearLayoutManager.VERTICAL, false);
		list_schedule.setLayoutManager(mLayoutManager_schedule);
		list_schedule.setItemAnimator(new DefaultItemAnimator());
		// 正在刷新，不下拉
		list_schedule.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_schedule;
			}
		});
		layout_schedule_noinfo = (LinearLayout) findViewById(R.id.layout_schedule_noinfo);
		img_schedule_noinfo = (ImageView) findViewById(R.id.img_schedule_noinfo);
		img_ad_schedule = (ImageView) findViewById(R.id.img_ad_schedule);
		img_ad_schedule_close = (ImageView) findViewById(R.id.img_ad_schedule_close);
		// 我的 我的整体
		img_user_head = (ImageView) findViewById(R.id.img_user_head);
		img_vip = (ImageView) findViewById(R.id.img_vip);
		tv_user_name = (TextView) findViewById(R.id.tv_user_name);
		tv_vip_time = (TextView) findViewById(R.id.tv_vip_time);
		img_qiaodao = (ImageView) findViewById(R.id.img_qiaodao);
		layout_user_level = (LinearLayout) findViewById(R.id.layout_user_level);
		tv_user_level = (TextView) findViewById(R.id.tv_user_level);

		// The level row, the sign area, its arrow and the user name all share onClick. onClick
		// must tell them apart by the clicked view.
		layout_user_level.setOnClickListener(this);
		layout_sign = (RelativeLayout) findViewById(R.id.layout_sign);
		img_sign_arrow = (ImageView) findViewById(R.id.img_sign_arrow);
		tv_sign = (TextView) findViewById(R.id.tv_sign);
		layout_sign.setOnClickListener(this);
		img_sign_arrow.setOnClickListener(this);
		tv_user_name.setOnClickListener(this);

		img_banner = (ImageView) findViewById(R.id.img_banner);
		view_fenge = findViewById(R.id.view_fenge);
		img_banner.setOnClickListener(this);
		img_ad_me = (ImageView) findViewById(R.id.img_ad_me);
		img_ad_me_close = (ImageView) findViewById(R.id.img_ad_me_close);
		layout_me_jifen = (LinearLayout) findViewById(R.id.layout_me_jifen);
		tv_jifen_count = (TextView) findViewById(R.id.tv_jifen_count);
		tv_qiubi_count = (TextView) findViewById(R.id.tv_qiubi_count);
		tv_guanzhu_count = (TextView) findViewById(R.id.tv_guanzhu_count);
		tv_fensi_count = (TextView) findViewById(R.id.tv_fensi_count);

		layout_jifen = (LinearLayout) findViewById(R.id.layout_jifen);
		layout_qiubi = (LinearLayout) findViewById(R.id.layout_qiubi);
		layout_guanzhu = (LinearLayout) findViewById(R.id.layout_guanzhu);
		layout_fensi = (LinearLayout) findViewById(R.id.layout_fensi);
		layout_jifen.setOnClickListener(this);
		layout_qiubi.setOnClickListener(this);
		layout_guanzhu.setOnClickListener(this);
		layout_fensi.setOnClickListener(this);
		tv_zhou_shenglv = (TextView) findViewById(R.id.tv_zhou_shenglv);
		tv_zhou_yinglilv = (TextView) findViewById(R.id.tv_zhou_yinglilv);
		tv_yue_shenglv = (TextView) findViewById(R.id.tv_yue_shenglv);
		tv_yue_yinglilv = (TextView) findViewById(R.id.tv_yue_yinglilv);
		tv_ji_shenglv = (TextView) findViewById(R.id.tv_ji_shenglv);
		tv_ji_yinglilv = (TextView) findViewById(R.id.tv_ji_yinglilv);
		layout_userinfo = (RelativeLayout) findViewById(R.id.layout_userinfo);
		layout_myjingcai = (RelativeLayout) findViewById(R.id.layout_myjingcai);
		layout_vip = (RelativeLayout) findViewById(R.id.layout_vip);
		layout_crown = (RelativeLayout) findViewById(R.id.layout_crown);
		layout_mall = (RelativeLayout) findViewById(R.id.layout_mall);
		layout_wodedongtai = (RelativeLayout) findViewById(R.id.layout_wodedongtai);
		layout_renwu = (RelativeLayout) findViewById(R.id.layout_renwu);
		layout_yonghufankui = (RelativeLayout) findViewById(R.id.layout_yonghufankui);
		layout_guanyuwom = (RelativeLayout) findViewById(R.id.layout_guanyuwom);
		layout_exit = (LinearLayout) findViewById(R.id.layout_exit);
		tv_exit = (TextView) findViewById(R.id.tv_exit);
		img_vip_give_jifen = (ImageView) findViewById(R.id.img_vip_give_jifen);
		img_user_head.setOnClickListener(this);
		img_qiaodao.setOnClickListener(this);
		layout_userinfo.setOnClickListener(this);
		layout_vip.setOnClickListener(this);
		layout_myjingcai.setOnClickListener(this);
		layout_crown.setOnClickListener(this);
		layout_mall.setOnClickListener(this);
		layout_wodedongtai.setOnClickListener(this);
		layout_yonghufankui.setOnClickListener(this);
		layout_guanyuwom.setOnClickListener(this);
		// Clicks here are taken on the text view. layout_exit itself gets no listener in this
		// method.
		tv_exit.setOnClickListener(this);
		layout_renwu.setOnClickListener(this);
		// 发现界面
		layout_paihang_type = (LinearLayout) findViewById(R.id.layout_paihang_type);
		// 高手广场
		layout_faxian_guangchang = (LinearLayout) findViewById(R.id.layout_faxian_guangchang);
		// 发现动态
		layout_faxian_dongtai = (RelativeLayout) findViewById(R.id.layout_faxian_dongtai);
		// 热门赛事
		layout_faxian_hotrace = (LinearLayout) findViewById(R.id.layout_faxian_hotrace);
		// 最新排行
		layout_faxian_paihang = (LinearLayout) findViewById(R.id.layout_faxian_paihang);
		// 最新排行的广告板
		img_ad_paihangbang = (ImageView) findViewById(R.id.img_ad_paihangbang);
		img_ad_paihangbang_close = (ImageView) findViewById(R.id.img_ad_paihangbang_close);
		// 专家标志
		layout_zhuanjiabang = (LinearLayout) findViewById(R.id.layout_zhuanjiabang);
		tv_zhuanjiabang = (TextView) findViewById(R.id.tv_zhuanjiabang);
		// These underline markers are kept as plain View, with no cast. The layout can therefore
		// use any view type for them.
		img_zhuanjiabang = findViewById(R.id.img_zhuanjiabang);
		// 财富标志
		layout_caifubang = (LinearLayout) findViewById(R.id.layout_caifubang);
		tv_caifubang = (TextView) findViewById(R.id.tv_caifubang);
		img_caifubang = findViewById(R.id.img_caifubang);
		// 明灯标志
		layout_mingdengbang = (LinearLayout) findViewById(R.id.layout_mingdengbang);
		tv_mingdengbang = (TextView) findViewById(R.id.tv_mingdengbang);
		img_mingdengbang = findViewById(R.id.img_mingdengbang);

		img_arrow_zhuanjiabang = (ImageView)findViewById(R.id.img_arrow_zhuanjiabang);
		img_arrow_mingdengbang = (ImageView)findViewById(R.id.img_arrow_mingdengbang);

		// 排行榜
		layout_paihang_zhuanjia = (LinearLayout) findViewById(R.id.layout_paihang_zhuanjia);
		layout_paihang_caifu = (LinearLayout) findViewById(R.id.layout_paihang_caifu);
		layout_paihang_mingdeng = (LinearLayout) findViewById(R.id.layout_paihang_mingdeng);
		// 专家排名
		mSwipeRefreshWidget_zhuanjia = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_zhuanjia);
		// Expert ranking list. Same setup, blocked by mIsRefreshing_zhuanjia.
		listview_zhuanjia = (SwipeRecyclerView) findViewById(R.id.listview_zhuanjia);// 列表

		mSwipeRefreshWidget_zhuanjia.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);

		mSwipeRefreshWidget_zhuanjia.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));

		mSwipeRefreshWidget_zhuanjia.setSize(SwipeRefreshLayout.DEFAULT);
		// 设置监听
		listview_zhuanjia.setOnRefreshAndLoadListener(
				mSwipeRefreshWidget_zhuanjia, this);

		listview_zhuanjia.setHasFixedSize(true);
		// use a linear layout manager
		mLayoutManager_zhuanjia = new WrapContentLinearLayoutManager(Activity_Main_1.this, LinearLayoutManager.VERTICAL,
				false);
		listview_zhuanjia.setLayoutManager(mLayoutManager_zhuanjia);
		listview_zhuanjia.setItemAnimator(new DefaultItemAnimator());
		// 正在刷新，不下拉
		listview_zhuanjia.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_zhuanjia;
			}
		});
		// 明灯排名
		mSwipeRefreshWidget_mingdeng = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_mingdeng);
		// Mingdeng ranking list. Same setup, blocked by mIsRefreshing_mingdeng.
		listview_mingdeng = (SwipeRecyclerView) findViewById(R.id.listview_mingdeng);// 列表

		mSwipeRefreshWidget_mingdeng.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);

		mSwipeRefreshWidget_mingdeng.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));

		mSwipeRefreshWidget_mingdeng.setSize(SwipeRefreshLayout.DEFAULT);
		// 设置监听
		listview_mingdeng.setOnRefreshAndLoadListener(
				mSwipeRefreshWidget_mingdeng, this);

		listview_mingdeng.setHasFixedSize(true);
		// use a linear layout manager
		mLayoutManager_mingdeng = new WrapContentLinearLayoutManager(Activity_Main_1.this, LinearLayoutManager.VERTICAL,
				false);
		listview_mingdeng.setLayoutManager(mLayoutManager_mingdeng);
		listview_mingdeng.setItemAnimator(new DefaultItemAnimator());

		// 正在刷新，不下拉
		listview_mingdeng.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_mingdeng;
			}
		});

		// 财富排名
		mSwipeRefreshWidget_caifu = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_caifu);
		// Wealth ranking list. Same setup, blocked by mIsRefreshing_caifu.
		listview_caifu = (SwipeRecyclerView) findViewById(R.id.listview_caifu);// 列表

		mSwipeRefreshWidget_caifu.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);

		mSwipeRefreshWidget_caifu.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));

		mSwipeRefreshWidget_caifu.setSize(SwipeRefreshLayout.DEFAULT);
		// 设置监听
		listview_caifu.setOnRefreshAndLoadListener(mSwipeRefreshWidget_caifu,
				this);

		listview_caifu.setHasFixedSize(true);
		// use a linear layout manager
		mLayoutManager_caifu = new WrapContentLinearLayoutManager(Activity_Main_1.this, LinearLayoutManager.VERTICAL,
				false);
		listview_caifu.setLayoutManager(mLayoutManager_caifu);
		listview_caifu.setItemAnimator(new DefaultItemAnimator());

		// 正在刷新，不下拉
		listview_caifu.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_caifu;
			}
		});
		// 三个按钮的
		layout_zhuanjiabang.setOnClickListener(this);
		layout_caifubang.setOnClickListener(this);
		layout_mingdengbang.setOnClickListener(this);

		img_dongtai_add = (ImageView) findViewById(R.id.img_dongtai_add);
		layout_dongtai_woguanzhude_unlogin = (LinearLayout) findViewById(R.id.layout_dongtai_woguanzhude_unlogin);
		tv_dongtai_woguanzhude_login = (TextView) findViewById(R.id.tv_dongtai_woguanzhude_login);
		tv_dongtai_msg = (TextView) findViewById(R.id.tv_dongtai_msg);
		img_dongtai_msg = (ImageView) findViewById(R.id.img_dongtai_msg);

		img_dongtai_add.setOnClickListener(this);
		// Only the login prompt text is clickable in the logged-out view. The rest of
		// layout_dongtai_woguanzhude_unlogin gets no listener here.
		tv_dongtai_woguanzhude_login.setOnClickListener(this);
		layout_dongtai_woguanzhude = (LinearLayout) findViewById(R.id.layout_dongtai_woguanzhude);
		// Followed-moments list. Same setup, blocked by mIsRefreshing_wgzd.
		mSwipeRefreshWidget_woguanzhude = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_woguanzhude);
		listview_woguanzhude = (SwipeRecyclerView) findViewById(R.id.listview_woguanzhude);// 列表

		mSwipeRefreshWidget_woguanzhude.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);

		mSwipeRefreshWidget_woguanzhude.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));

		mSwipeRefreshWidget_woguanzhude.setSize(SwipeRefreshLayout.DEFAULT);
		// 设置监听
		listview_woguanzhude.setOnRefreshAndLoadListener(
				mSwipeRefreshWidget_woguanzhude, this);

		listview_woguanzhude.setHasFixedSize(true);
		// use a linear layout manager
		mLayoutManager_woguanzhude = new WrapContentLinearLayoutManager(Activity_Main_1.this,
				LinearLayoutManager.VERTICAL, false);
		listview_woguanzhude.setLayoutManager(mLayoutManager_woguanzhude);
		listview_woguanzhude.setItemAnimator(new DefaultItemAnimator());

		// 正在刷新，不下拉
		listview_woguanzhude.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_wgzd;
			}
		});

		// 专家团
		mSwipeRefreshWidget_zhuanjiatuan = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_zhuanjiatuan);
		// Expert-group list. Same setup, blocked by mIsRefreshing_zhuanjiatuan. Each list must
		// read its own flag. Reading another list's flag would freeze or unfreeze the wrong list.
		listview_zhuanjiatuan = (SwipeRecyclerView) findViewById(R.id.listview_zhuanjiatuan);// 列表

		mSwipeRefreshWidget_zhuanjiatuan.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);

		mSwipeRefreshWidget_zhuanjiatuan.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));

		mSwipeRefreshWidget_zhuanjiatuan.setSize(SwipeRefreshLayout.DEFAULT);
		// 设置监听
		listview_zhuanjiatuan.setOnRefreshAndLoadListener(
				mSwipeRefreshWidget_zhuanjiatuan, this);

		listview_zhuanjiatuan.setHasFixedSize(true);
		// use a linear layout manager
		mLayoutManager_zhuanjiatuan = new WrapContentLinearLayoutManager(Activity_Main_1.this,
				LinearLayoutManager.VERTICAL, false);
		listview_zhuanjiatuan.setLayoutManager(mLayoutManager_zhuanjiatuan);
		listview_zhuanjiatuan.setItemAnimator(new DefaultItemAnimator());

		// 正在刷新，不下拉
		listview_zhuanjiatuan.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing_zhuanjiatuan;
			}
		});
		// 新手奖励
		layout_xinshoujiangli = (LinearLayout) findViewById(R.id.layout_xinshoujiangli);
		tv_xinshou_day = (TextView) findViewById(R.id.tv_xinshou_day);
		img_xinshou_close = (ImageView) findViewById(R.id.img_xinshou_close);
		gridview_xinshou = (MyGridView) findViewById(R.id.gridview_xinshou);
		img_xinshou_des = (ImageView) findViewById(R.id.img_xinshou_des);
		// Both the reward panel and its close button go to onClick. Which one gets a tap depends
		// on where it lands.
		layout_xinshoujiangli.setOnClickListener(this);
		img_xinshou_close.setOnClickListener(this);
		// 广场的轮播图
		viewpager_guangchang = (ViewPager) findViewById(R.id.viewpager_guangchang);
		layout_redianjijiao = (LinearLayout) findViewById(R.id.layout_redianjijiao);
		layout_zhuanjiahao = (LinearLayout) findViewById(R.id.layout_zhuanjiahao);
		layout_jingcaizhuanlan = (LinearLayout) findViewById(R.id.layout_jingcaizhuanlan);
		layout_qingbaosudi = (LinearLayout) findViewById(R.id.layout_qingbaosudi);
		tv_redianjijiao = (TextView) findViewById(R.id.tv_redianjijiao);
		tv_zhuanjiahao = (TextView) findViewById(R.id.tv_zhuanjiahao);
		tv_jingcaizhuanlan = (TextView) findViewById(R.id.tv_jingcaizhuanlan);
		tv_qingbaosudi = (TextView) findViewById(R.id.tv_qingbaosudi);
		img_redianjijiao = findViewById(R.id.img_redianjijiao);
		img_zhuanjiahao = findViewById(R.id.img_zhuanjiahao);
		img_jingcaizhuanlan = findViewById(R.id.img_jingcaizhuanlan);
		img_qingbaosudi = findViewById(R.id.img_qingbaosudi);
		img_zhuanjiahao_tishi = (ImageView) findViewById(R.id.img_zhuanjiahao_tishi);
		img_redian_tishi = (ImageView) findViewById(R.id.img_redian_tishi);
		// The four square entries share onClick. The text, underline and hint views looked up
		// above are not clickable here.
		layout_redianjijiao.setOnClickListener(this);
		layout_zhuanjiahao.setOnClickListener(this);
		layout_jingcaizhuanlan.setOnClickListener(this);
		layout_qingbaosudi.setOnClickListener(this);

	}
	private TextView tv_bottom_2, tv_bottom_3, tv_bottom_4, tv_bottom_5;
	private TextView tv_top_mid;
	private TextView tv_top_mid_left, tv_top_mid_mid, tv_top_mid_right, tv_top_mid_right_1;

	private RelativeLayout layout_zzjx;

	/**
	 * Shows exactly one of the five content layouts and highlights the matching bottom tab. Images
	 * are named main_bottom_<tab><state>, with state 1 for the selected tab and 2 for the rest.
	 * For example, with index 3, tab 3 gets main_bottom_31 and every other tab gets its _2 image.
	 */
	private void ShowLayout() {
		if (index == 1) {// 直播
			layout_first.setVisibility(View.VISIBLE);
			layout_second.setVisibility(View.GONE);
			layout_third.setVisibility(View.GONE);
			layout_forth.setVisibility(View.GONE);
			layout_fifth.setVisibility(View.GONE);

			// 底部
			img_bottom_1.setImageResource(R.drawable.main_bottom_11);
			img_bottom_2.setImageResource(R.drawable.main_bottom_22);
			img_bottom_3.setImageResource(R.drawable.main_bottom_32);
			img_bottom_4.setImageResource(R.drawable.main_bottom_42);
			img_bottom_5.setImageResource(R.drawable.main_bottom_52);

			// 字体颜色
			tv_bottom_1.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_bottom_2.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_3.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_4.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_5.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
		} else if (index == 2) { // 赛程
			layout_first.setVisibility(View.GONE);
			layout_second.setVisibility(View.VISIBLE);
			layout_third.setVisibility(View.GONE);
			layout_forth.setVisibility(View.GONE);
			layout_fifth.setVisibility(View.GONE);

			// 底部
			img_bottom_1.setImageResource(R.drawable.main_bottom_12);
			img_bottom_2.setImageResource(R.drawable.main_bottom_21);
			img_bottom_3.setImageResource(R.drawable.main_bottom_32);
			img_bottom_4.setImageResource(R.drawable.main_bottom_42);
			img_bottom_5.setImageResource(R.drawable.main_bottom_52);
			// 字体颜色
			tv_bottom_1.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_2.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_bottom_3.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_4.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_5.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
		} else if (index == 3) { // 数据
			layout_first.setVisibility(View.GONE);
			layout_second.setVisibility(View.GONE);
			layout_third.setVisibility(View.VISIBLE);
			layout_forth.setVisibility(View.GONE);
			layout_fifth.setVisibility(View.GONE);

			// 底部
			img_bottom_1.setImageResource(R.drawable.main_bottom_12);
			img_bottom_2.setImageResource(R.drawable.main_bottom_22);
			img_bottom_3.setImageResource(R.drawable.main_bottom_31);
			img_bottom_4.setImageResource(R.drawable.main_bottom_42);
			img_bottom_5.setImageResource(R.drawable.main_bottom_52);
			// 字体颜色
			tv_bottom_1.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_2.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_3.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_bottom_4.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_5.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
		} else if (index == 4) { // 我的
			layout_first.setVisibility(View.GONE);
			layout_second.setVisibility(View.GONE);
			layout_third.setVisibility(View.GONE);
			layout_forth.setVisibility(View.VISIBLE);
			layout_fifth.setVisibility(View.GONE);

			// 底部
			img_bottom_1.setImageResource(R.drawable.main_bottom_12);
			img_bottom_2.setImageResource(R.drawable.main_bottom_22);
			img_bottom_3.setImageResource(R.drawable.main_bottom_32);
			img_bottom_4.setImageResource(R.drawable.main_bottom_41);
			img_bottom_5.setImageResource(R.drawable.main_bottom_52);
			// 字体颜色
			tv_bottom_1.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_2.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_3.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_4.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_bottom_5.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
		} else if (index == 5) { // 发现
			layout_first.setVisibility(View.GONE);
			layout_second.setVisibility(View.GONE);
			layout_third.setVisibility(View.GONE);
			layout_forth.setVisibility(View.GONE);
			layout_fifth.setVisibility(View.VISIBLE);

			// 底部
			img_bottom_1.setImageResource(R.drawable.main_bottom_12);
			img_bottom_2.setImageResource(R.drawable.main_bottom_22);
			img_bottom_3.setImageResource(R.drawable.main_bottom_32);
			img_bottom_4.setImageResource(R.drawable.main_bottom_42);
			img_bottom_5.setImageResource(R.drawable.main_bottom_51);
			// 字体颜色
			tv_bottom_1.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_2.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_3.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_4.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_5.setTextColor(getResources().getColor(R.color.bottom_color_on));
		}
	}

	/**
	 * Sets up the title bar for the current tab. tv_top_mid (plain title) and layout_top_mid
	 * (four-way switch) are never visible together, and layout_top_saicheng is shown only on 赛程.
	 */
	private void setView_top() {
		if (index == 1) { // 直播
			layout_top_left.setVisibility(View.VISIBLE);
			layout_top_mid.setVisibility(View.VISIBLE);
			tv_top_mid.setVisibility(View.GONE);
			layout_top_saicheng.setVisibility(View.GONE);
			layout_top_right.setVisibility(View.VISIBLE);

			// The four switch labels are the same TextViews that 发现 relabels. Every switch between
			// 直播 and 发现 must rewrite all four texts, or the previous tab's labels stay.
			layout_top_mid_right_1.setVisibility(View.VISIBLE);
			tv_top_mid_left.setText("进行中");
			tv_top_mid_mid.setText("未开始");
			tv_top_mid_right.setText("已结束");
			tv_top_mid_right_1.setText("收藏夹");

			img_top_right.setVisibility(View.VISIBLE);
			img_top_right_1.setVisibility(View.GONE);

			img_top_right.setImageResource(R.drawable.btn_main_user_top);
		} else if (index == 2) { // 赛程
			layout_top_left.setVisibility(View.VISIBLE);
			layout_top_mid.setVisibility(View.GONE);
			tv_top_mid.setVisibility(View.GONE);
			layout_top_saicheng.setVisibility(View.VISIBLE);
			layout_top_right.setVisibility(View.VISIBLE);

			img_top_right.setVisibility(View.VISIBLE);
			img_top_right_1.setVisibility(View.GONE);
			img_top_right.setImageResource(R.drawable.btn_main_schedule_top);
		} else if (index == 3) { // 数据
			layout_top_left.setVisibility(View.VISIBLE);
			layout_top_mid.setVisibility(View.GONE);
			tv_top_mid.setVisibility(View.VISIBLE);
			layout_top_saicheng.setVisibility(View.GONE);
			layout_top_right.setVisibility(View.VISIBLE);
			tv_top_mid.setText("数据");

			img_top_right.setVisibility(View.VISIBLE);
			img_top_right_1.setVisibility(View.GONE);
			img_top_right.setImageResource(R.drawable.btn_main_shuju_top);
		} else if (index == 4) { // 我的
			layout_top_left.setVisibility(View.VISIBLE);
			layout_top_mid.setVisibility(View.GONE);
			tv_top_mid.setVisibility(View.VISIBLE);
			layout_top_saicheng.setVisibility(View.GONE);
			layout_top_right.setVisibility(View.VISIBLE);
			tv_top_mid.setText("我的");

			img_top_right.setVisibility(View.VISIBLE);
			img_top_right_1.setVisibility(View.GONE);
		} else if (index == 5) { // 发现
			layout_top_left.setVisibility(View.VISIBLE);
			layout_top_mid.setVisibility(View.VISIBLE);
			tv_top_mid.setVisibility(View.GONE);
			layout_top_saicheng.setVisibility(View.GONE);
			layout_top_right.setVisibility(View.VISIBLE);

			// Writes 发现's labels into the same four TextViews 直播 uses. The order left, mid, right,
			// right_1 matches index_fifth 0 to 3.
			tv_top_mid_left.setText("广场路");
			tv_top_mid_mid.setText("朋友圈");
			tv_top_mid_right.setText("专家团");
			tv_top_mid_right_1.setText("排行榜");

			img_top_right.setVisibility(View.VISIBLE);
			img_top_right_1.setVisibility(View.GONE);
			img_top_right.setImageResource(R.drawable.btn_main_shuju_top);
		}
	}

	// 设置top_mid
	private void setView_top_mid() {

		// Only 直播 and 发现 use the four-way switch, so other tabs leave it untouched. The selected
		// label gets main_top_click with main_top_textcolor, and the others get white text.
		if (index == 1) { // 直播
			// Vertical padding comes from MarketUtils.dip2px(this, 5) and horizontal padding is
			// zero. The same value is reused for all four labels.
			int temp = MarketUtils.dip2px(Activity_Main_1.this, 5);

			if (index_first == 1) { // 进行中
				tv_top_mid_left.setBackgroundResource(R.drawable.main_top_click);
				tv_top_mid_mid.setBackgroundResource(R.drawable.main_top_normal);
				// main_top_normal_1 goes on the second or third label, whichever lies in the half
				// without the selected label. If left or mid is selected, right gets it. If right
				// or right_1 is selected, mid gets it.
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_normal_1);
				tv_top_mid_right_1.setBackgroundResource(R.drawable.main_top_normal);

				tv_top_mid_left.setTextColor(getResources().getColor( R.color.main_top_textcolor));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));

				// Padding must be set after setBackgroundResource, because Android replaces a
				// view's padding with the new background's padding when that drawable defines any.
				// Setting padding first could let the background reset it.
				tv_top_mid_left.setPadding(0, temp, 0, temp);
				tv_top_mid_mid.setPadding(0, temp, 0, temp);
				tv_top_mid_right.setPadding(0, temp, 0, temp);
				tv_top_mid_right_1.setPadding(0, temp, 0, temp);
				
			} else if (index_first == 2) { // 未开始
				// Same pattern as above, with the selection moved to the second label. The right
				// label keeps normal_1 because the selection is still in the left half.
				tv_top_mid_left.setBackgroundResource(R.drawable.main_top_normal);
				tv_top_mid_mid.setBackgroundResource(R.drawable.main_top_click);
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_normal_1);
				tv_top_mid_right_1.setBackgroundResource(R.drawable.main_top_normal);
				
				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.main_top_textcolor));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
				
				tv_top_mid_left.setPadding(0, temp, 0, temp);
				tv_top_mid_mid.setPadding(0, temp, 0, temp);
				tv_top_mid_right.setPadding(0, temp, 0, temp);
				tv_top_mid_right_1.setPadding(0, temp, 0, temp);
				
			} else if (index_first == 3) { // 已结束
				// The selection is now in the right half, so normal_1 moves to the middle label.
				tv_top_mid_left.setBackgroundResource(R.drawable.main_top_normal);
				tv_top_mid_mid.setBackgroundResource(R.drawable.main_top_normal_1);
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_click);
				tv_top_mid_right_1.setBackgroundResource(R.drawable.main_top_normal);
				
				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.main_top_textcolor));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
				
				tv_top_mid_left.setPadding(0, temp, 0, temp);
				tv_top_mid_mid.setPadding(0, temp, 0, temp);
				tv_top_mid_right.setPadding(0, temp, 0, temp);
				tv_top_mid_right_1.setPadding(0, temp, 0, temp);
			} else if (index_first == 4) { // 收藏夹
				tv_top_mid_left.setBackgroundResource(R.drawable.main_top_normal);
				tv_top_mid_mid.setBackgroundResource(R.drawable.main_top_normal_1);
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_normal);
				tv_top_mid_right_1.setBackgroundResource(R.drawable.main_top_click);
				
				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.main_top_textcolor));
				
				tv_top_mid_left.setPadding(0, temp, 0, temp);
				tv_top_mid_mid.setPadding(0, temp, 0, temp);
				tv_top_mid_right.setPadding(0, temp, 0, temp);
				tv_top_mid_right_1.setPadding(0, temp, 0, temp);
			}

		} else if (index == 5) { // 发现
			int temp = MarketUtils.dip2px(Activity_Main_1.this, 5);
			// This case is a separate if rather than part of the chain below. Because the values
			// are exclusive, at most one branch runs per call.
			if (index_fifth == 0) { // 广场路
				tv_top_mid_left.setBackgroundResource(R.drawable.main_top_click);
				tv_top_mid_mid.setBackgroundResource(R.drawable.main_top_normal);
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_normal_1);
				tv_top_mid_right_1.setBackgroundResource(R.drawable.main_top_normal);

				tv_top_mid_left.setTextColor(getResources().getColor( R.color.main_top_textcolor));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));

				tv_top_mid_left.setPadding(0, temp, 0, temp);
				tv_top_mid_mid.setPadding(0, temp, 0, temp);
				tv_top_mid_right.setPadding(0, temp, 0, temp);
				tv_top_mid_right_1.setPadding(0, temp, 0, temp);
			}

			// The three branches here mirror 直播's index_first 2 to 4, shifted down by one because
			// index_fifth is zero-based.
			if (index_fifth == 1) { // 朋友圈
				tv_top_mid_left.setBackgroundResource(R.drawable.main_top_normal);
				tv_top_mid_mid.setBackgroundResource(R.drawable.main_top_click);
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_normal_1);
				tv_top_mid_right_1.setBackgroundResource(R.drawable.main_top_normal);
				
				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.main_top_textcolor));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
				
				tv_top_mid_left.setPadding(0, temp, 0, temp);
				tv_top_mid_mid.setPadding(0, temp, 0, temp);
				tv_top_mid_right.setPadding(0, temp, 0, temp);
				tv_top_mid_right_1.setPadding(0, temp, 0, temp);
			} else if (index_fifth == 2) { // 专家团
				tv_top_mid_left.setBackgroundResource(R.drawable.main_top_normal);
				tv_top_mid_mid.setBackgroundResource(R.drawable.main_top_normal_1);
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_click);
				tv_top_mid_right_1.setBackgroundResource(R.drawable.main_top_normal);
				
				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.main_top_textcolor));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
				
				tv_top_mid_left.setPadding(0, temp, 0, temp);
				tv_top_mid_mid.setPadding(0, temp, 0, temp);
				tv_top_mid_right.setPadding(0, temp, 0, temp);
				tv_top_mid_right_1.setPadding(0, temp, 0, temp);
			} else if (index_fifth == 3) { // 排行榜
				tv_top_mid_left.setBackgroundResource(R.drawable.main_top_normal);
				tv_top_mid_mid.setBackgroundResource(R.drawable.main_top_normal_1);
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_normal);
				tv_top_mid_right_1.setBackgroundResource(R.drawable.main_top_click);
				
				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.main_top_textcolor));
				
				tv_top_mid_left.setPadding(0, temp, 0, temp);
				tv_top_mid_mid.setPadding(0, temp, 0, temp);
				tv_top_mid_right.setPadding(0, temp, 0, temp);
				tv_top_mid_right_1.setPadding(0, temp, 0, temp);
			}

		}

	}

	// 设置直播的子频道
	private void setView_zhibo() {
		// Shows only the sub-layout matching index_first and hides the other three. Values outside
		// 1 to 4 leave every sub-layout's visibility unchanged.
		if (index_first == 1) {
			layout_zzjx.setVisibility(View.VISIBLE);
			layout_jjks.setVisibility(View.GONE);
			layout_yjjs.setVisibility(View.GONE);
			layout_shoucangjia.setVisibility(View.GONE);
		} else if (index_first == 2) {
			layout_zzjx.setVisibility(View.GONE);
			layout_jjks.setVisibility(View.VISIBLE);
			layout_yjjs.setVisibility(View.GONE);
			layout_shoucangjia.setVisibility(View.GONE);
		} else if (index_first == 3) {
			layout_zzjx.setVisibility(View.GONE);
			layout_jjks.setVisibility(View.GONE);
			layout_yjjs.setVisibility(View.VISIBLE);
			layout_shoucangjia.setVisibility(View.GONE);
		} else if (index_first == 4) {
			layout_zzjx.setVisibility(View.GONE);
			layout_jjks.setVisibility(View.GONE);
			layout_yjjs.setVisibility(View.GONE);
			layout_shoucangjia.setVisibility(View.VISIBLE);
		}
	}

	// 设置发现的子频道
	private void setView_faxian() {
		// Shows only the 发现 sub-layout matching index_fifth: 0=guangchang, 1=dongtai, 2=hotrace,
		// 3=paihang. Values outside 0 to 3 change nothing.
		if (index_fifth == 0) { // 广场路
			layout_faxian_guangchang.setVisibility(View.VISIBLE);
			layout_faxian_dongtai.setVisibility(View.GONE);
			layout_faxian_hotrace.setVisibility(View.GONE);
			layout_faxian_paihang.setVisibility(View.GONE);
		}

		// Starts a new chain after the 0 case. Since index_fifth holds one value, the two blocks
		// never both apply.
		if (index_fifth == 1) { // 朋友圈
			layout_faxian_guangchang.setVisibility(View.GONE);
			layout_faxian_dongtai.setVisibility(View.VISIBLE);
			layout_faxian_hotrace.setVisibility(View.GONE);
			layout_faxian_paihang.setVisibility(View.GONE);
		} else if (index_fifth == 2) { // 专家团
			layout_faxian_guangchang.setVisibility(View.GONE);
			layout_faxian_dongtai.setVisibility(View.GONE);
			layout_faxian_hotrace.setVisibility(View.VISIBLE);
			layout_faxian_paihang.setVisibility(View.GONE);
		} else if (index_fifth == 3) { // 排行榜
			layout_faxian_guangchang.setVisibility(View.GONE);
			layout_faxian_dongtai.setVisibility(View.GONE);
			layout_faxian_hotrace.setVisibility(View.GONE);
			layout_faxian_paihang.setVisibility(View.VISIBLE);
		}
	}
    // 排行榜分类
    private TextView tv_zhuanjiabang, tv_caifubang, tv_mingdengbang;
    // 用户名
    private TextView tv_user_name;
    // 用户等级
    private TextView tv_user_level;
    // 积分
    private TextView tv_jifen_count;
    // 球币
    private TextView tv_qiubi_count;
    // 关注
    private TextView tv_guanzhu_count;
    // 粉丝
    private TextView tv_fensi_count;
    // 签名
    private TextView tv_sign;
    private TextView tv_vip_time;
    private View view_fenge;

    // ----------------------------第二级----------------------------------
    // 第二级类型
    private int second_index = 1;
    // 赛程 页码
	/**
	 * Reset to 1 every time tab 2 is opened.
	 */
    private int page_schedule = 1;
    /**
     * Set to 2 when a day in the top strip is tapped.
     */
	//标记类型(筛选 刷新 下拉 自动刷新)
    private int flashtype_schedule = 1;// 默认为第一次刷新数据

    // 赛程-顶部 联赛
    private String choise_content_saicheng = "";
    private String filter_content_saicheng = "";
    /**
     * Chooses the up or down arrow next to the signature.
     */
    private boolean sign_is_show_all = true;// 签到是否显示完整 默认为显示完全
    /**
     * When true, the divider stays hidden on the "me" screen even without the lottery banner.
     */
    private boolean have_ad_me = false; // 是否有ad_me广告

    // 排行榜切换选择 1 专家榜，2 彩富榜，3 明灯榜
    //第五页
    private int index_fifth_paihang = 2; // 1 2 3 分别 专家榜 财富榜 名灯榜
    // 排行榜 右上角切换状态
    private int paihang_is_inplay = 0;

    // 1 周榜，2 月榜，3 季榜
	/**
	 * Chooses which period's figures the ranking rows show; it starts at 1, the weekly figures.
	 */
    private int type_zhuanjiabang = 1;
    /**
     * Same 1 to 3 periods for the beacon list label.
     */
    private int type_mingdengbang = 1;

    /**
     * 设置 排行榜 切换、目前显示VIEW
     */
    private void setView_faxian_paihang() {
        // Only values 1, 2 and 3 update the views; any other value leaves the tab state as it was.
        if (index_fifth_paihang == 1) {
            tv_zhuanjiabang.setTextColor(getResources().getColor(R.color.filter_type_textcolor));
            tv_caifubang.setTextColor(getResources().getColor(R.color.text_color_race));
            tv_mingdengbang.setTextColor(getResources().getColor(R.color.text_color_race));

            img_arrow_zhuanjiabang.setBackgroundResource(R.drawable.paihang_arrow_click);
            img_arrow_mingdengbang.setBackgroundResource(R.drawable.paihang_arrow_normal);

            img_zhuanjiabang.setVisibility(View.VISIBLE);
            img_caifubang.setVisibility(View.GONE);
            img_mingdengbang.setVisibility(View.GONE);

            layout_paihang_zhuanjia.setVisibility(View.VISIBLE);
            layout_paihang_caifu.setVisibility(View.GONE);
            layout_paihang_mingdeng.setVisibility(View.GONE);

            // The weekly, monthly or quarterly label is set only on the selected tab, so the title
            // does not change while the tab is inactive.
            if (type_zhuanjiabang == 1) {
                tv_zhuanjiabang.setText("周专家榜");

            } else if (type_zhuanjiabang == 2) {
                tv_zhuanjiabang.setText("月专家榜");

            } else if (type_zhuanjiabang == 3) {
                tv_zhuanjiabang.setText("季专家榜");

            }

        } else if (index_fifth_paihang == 2) {
            tv_zhuanjiabang.setTextColor(getResources().getColor(R.color.text_color_race));
            tv_caifubang.setTextColor(getResources().getColor(R.color.filter_type_textcolor));
            tv_mingdengbang.setTextColor(getResources().getColor(R.color.text_color_race));

            img_arrow_zhuanjiabang.setBackgroundResource(R.drawable.paihang_arrow_normal);
            img_arrow_mingdengbang.setBackgroundResource(R.drawable.paihang_arrow_normal);

            img_zhuanjiabang.setVisibility(View.GONE);
            img_caifubang.setVisibility(View.VISIBLE);
            img_mingdengbang.setVisibility(View.GONE);

            layout_paihang_zhuanjia.setVisibility(View.GONE);
            layout_paihang_caifu.setVisibility(View.VISIBLE);
            layout_paihang_mingdeng.setVisibility(View.GONE);

        } else if (index_fifth_paihang == 3) {
            tv_zhuanjiabang.setTextColor(getResources().getColor(R.color.text_color_race));
            tv_caifubang.setTextColor(getResources().getColor(R.color.text_color_race));
            tv_mingdengbang.setTextColor(getResources().getColor(R.color.filter_type_textcolor));

            img_arrow_zhuanjiabang.setBackgroundResource(R.drawable.paihang_arrow_normal);
            img_arrow_mingdengbang.setBackgroundResource(R.drawable.paihang_arrow_click);

            img_zhuanjiabang.setVisibility(View.GONE);
            img_caifubang.setVisibility(View.GONE);
            img_mingdengbang.setVisibility(View.VISIBLE);

            layout_paihang_zhuanjia.setVisibility(View.GONE);
            layout_paihang_caifu.setVisibility(View.GONE);
            layout_paihang_mingdeng.setVisibility(View.VISIBLE);

            if (type_mingdengbang == 1) {
                tv_mingdengbang.setText("周明灯榜");

            } else if (type_mingdengbang == 2) {
                tv_mingdengbang.setText("月明灯榜");

            } else if (type_mingdengbang == 3) {
                tv_mingdengbang.setText("季明灯榜");

            }
        }
    }

    /**
     * 顶部赛程
     */
    private void setView_top_saicheng() {

        Vector<Date> dateVec = new Vector<Date>();
        // yyyyMMdd
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            // 选中的日期，前后各2天
            Date currentDate = sdf.parse(choiseDay);
            Calendar cal_last2 = Calendar.getInstance();
            cal_last2.setTime(currentDate);
            cal_last2.add(Calendar.DAY_OF_YEAR, -2);
            Date date_last2 = cal_last2.getTime();

            Calendar cal_last1 = Calendar.getInstance();
            cal_last1.setTime(currentDate);
            cal_last1.add(Calendar.DAY_OF_YEAR, -1);
            Date date_last1 = cal_last1.getTime();

            Calendar cal_next1 = Calendar.getInstance();
            cal_next1.setTime(currentDate);
            cal_next1.add(Calendar.DAY_OF_YEAR, 1);
            Date date_next1 = cal_next1.getTime();

            Calendar cal_next2 = Calendar.getInstance();
            cal_next2.setTime(currentDate);
            cal_next2.add(Calendar.DAY_OF_YEAR, 2);
            Date date_next2 = cal_next2.getTime();

            dateVec.add(date_last2);
            dateVec.add(date_last1);
            dateVec.add(currentDate);
            dateVec.add(date_next1);
            dateVec.add(date_next2);

        } catch (Exception e1) {

        }

        // If choiseDay is null or not in yyyyMMdd form, dateVec stays empty, so the strip is
        // cleared and no day items are added.
        layout_top_saicheng.removeAllViewsInLayout();
        for (int i = 0; i < dateVec.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_top_saicheng, null);

            RelativeLayout layout_item = (RelativeLayout) view.findViewById(R.id.layout_item);
            ImageView img_top_saicheng = (ImageView) view.findViewById(R.id.img_top_saicheng);
            TextView tv_top_saicheng = (TextView) view.findViewById(R.id.tv_top_saicheng);

            final Date date = dateVec.get(i);
            // 设置 选中日期
            if (i == 2) {
                img_top_saicheng.setVisibility(View.VISIBLE);
                tv_top_saicheng.setTextColor(getResources().getColor(R.color.white));

            } else {
                img_top_saicheng.setVisibility(View.GONE);
                tv_top_saicheng.setTextColor(getResources().getColor(R.color.saicheng_top_text_color));

            }

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // 本月的第几天
            int haoshu = cal.get(Calendar.DATE);

            // The today test runs on the same yyyyMMdd text, so a day gets "今日" and the other
            // background whether or not it is the selected one.
            if (MarketUtils.CompareDate_1(sdf.format(date))) {
                tv_top_saicheng.setText("今日");
                img_top_saicheng.setImageResource(R.drawable.schedule_bg);

            } else {
                tv_top_saicheng.setText(haoshu + "");
                img_top_saicheng.setImageResource(R.drawable.schedule_bg_1);

            }

            // Weight 1 on every item splits the strip width evenly across the five days.
            layout_item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));

            // 设置 监听
            layout_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a day rebuilds the whole strip around that day, so the tapped date
                    // moves to the centre slot.
                    choiseDay = sdf.format(date);
                    second_index = 0;
                    setView_top_saicheng();
                    // A new day drops the league choice and filter and restarts at page 1 before
                    // the query runs.
                    choise_content_saicheng = "";
                    filter_content_saicheng = "";
                    page_schedule = 1;
                    flashtype_schedule = 2;
                    QueryDiary_day_new(choiseDay, page_schedule);
                }
            });

            layout_top_saicheng.addView(view);
        }
    }

    /**
     * 我的
     */
    private void setView_me() {
        if (token != null && !token.equals("")) {
            int vip = sp.getInt("is_vip", 0);
            if (vip > 0) {
                img_vip.setVisibility(View.VISIBLE);

                tv_vip_time.setVisibility(View.VISIBLE);
                String vip_expire_time = sp.getString("vip_expire_time", "");
                // Requires the stored expiry text to hold at least 16 characters; only the first
                // 16 are shown.
                tv_vip_time.setText("VIP到期：" + vip_expire_time.substring(0, 16));

            } else {
                tv_vip_time.setVisibility(View.GONE);
                img_vip.setVisibility(View.GONE);
            }

            // 用户名
            tv_user_name.setText(sp.getString("username", ""));

            tv_user_level.setVisibility(View.VISIBLE);
            tv_user_level.setText("Lv." + sp.getInt("level", 1));
            // typeface
            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
            tv_user_level.setTypeface(tf);

            // 用户头像
            String photo = sp.getString("photo", "");
            // An empty photo leaves the current head image in place. Only the logged-out branch
            // resets it to the default.
            if (!photo.equals("")) {
                Picasso.with(this).load(photo).placeholder(R.drawable.me_userhead).transform(new CircleTransform())
                        .into(img_user_head);
            }

            // 签到
            if (sp.getInt("is_qiandao", 0) == 1) {
                img_qiaodao.setImageResource(R.drawable.qiandao_yes);
            } else {
                img_qiaodao.setImageResource(R.drawable.qiandao_no);
            }

            layout_sign.setVisibility(View.VISIBLE);
            layout_exit.setVisibility(View.VISIBLE);
            // 个性签名
            setView_me_sign();

            int has_unread_comment = sp.getInt("has_unread_comment", 0);
            int has_unread_notification = sp.getInt("has_unread_notification", 0);
            int has_unread_site_notification = sp.getInt("has_unread_site_notification", 0);
            int has_unread_comment_at = sp.getInt("has_unread_comment_at", 0);
            int has_unread_pm_message = sp.getInt("has_unread_pm_message", 0);
            // Any non-zero unread counter lights the top-right icon. The ranking screen sets the
            // same ImageView in setView_paihang, so whichever runs last decides the icon.
            if ((has_unread_comment + has_unread_notification + has_unread_site_notification + has_unread_comment_at + has_unread_pm_message) > 0) {
                // 通知
                img_top_right.setImageResource(R.drawable.notice_yes_normal);
            } else {
                img_top_right.setImageResource(R.drawable.btn_notice_no);
            }

            layout_me_jifen.setVisibility(View.VISIBLE);
            // 积分
            tv_jifen_count.setText(sp.getInt("jifen", 0) + "");
            // 球币
            DecimalFormat df = new DecimalFormat("0.0");

            // Both balances are stored as floats and summed, then shown with one decimal, so 12.3
            // plus 0.5 shows as "12.8".
            double qiubi = sp.getFloat("chongzhi_qiubi", 0.0f) + sp.getFloat("shouru_qiubi", 0.0f);
            tv_qiubi_count.setText(df.format(qiubi) + "");

            // 关注
            tv_guanzhu_count.setText(sp.getInt("following_count", 0) + "");
            // 粉丝
            tv_fensi_count.setText(sp.getInt("followers_count", 0) + "");

            int is_cai = sp.getInt("is_cai", 0);
            if (is_cai > 0) {
                img_banner.setVisibility(View.VISIBLE);
                String caipiao_image = sp.getString("caipiao_image", "");
                if (!caipiao_image.equals("")) {
                    int tempW = ScreenWidth;
                    // Height keeps the 375:44 ratio at full screen width; a 750 px wide screen
                    // gives 88 px, and the int cast drops any fraction.
                    int tempH = (int) (DoubleUtils.div(tempW, 375.0) * 44.0);
                    Picasso.with(this).load(caipiao_image).resize(tempW, tempH).into(img_banner);
                }
                view_fenge.setVisibility(View.GONE);

            } else {
                img_banner.setVisibility(View.GONE);
                // The divider is hidden whenever the banner or the "me" ad fills that spot, and
                // shown only when neither does.
                if (have_ad_me) {
                    view_fenge.setVisibility(View.GONE);
                } else {
                    view_fenge.setVisibility(View.VISIBLE);
                }
            }

            if (sp.getInt("has_new_app_mall", 0) == 0) {
                img_shop_tishi.setVisibility(View.GONE);
            } else {
                img_shop_tishi.setVisibility(View.VISIBLE);
            }

            if (sp.getInt("has_undo_task", 0) == 0) {
                img_renwu_tishi.setVisibility(View.GONE);
            } else {
                img_renwu_tishi.setVisibility(View.VISIBLE);
            }

            if (sp.getInt("vip_give_jifen", 0) == 0) {
                img_vip_give_jifen.setVisibility(View.GONE);
            } else {
                img_vip_give_jifen.setVisibility(View.VISIBLE);
            }

        } else {
            img_vip.setVisibility(View.GONE);

            tv_vip_time.setVisibility(View.GONE);
            // 用户名
            tv_user_name.setText("未登录");

            tv_user_level.setVisibility(View.GONE);
            // 签到
            img_qiaodao.setImageResource(R.drawable.qiandao_login);
            // 积分
            layout_me_jifen.setVisibility(View.GONE);

            layout_sign.setVisibility(View.GONE);

            // 通知
            img_top_right.setImageResource(R.drawable.btn_notice_no);
            // 横幅
            img_banner.setVisibility(View.GONE);
            view_fenge.setVisibility(View.GONE);
            // 退出登录
            layout_exit.setVisibility(View.GONE);
            // 头像
            img_user_head.setImageResource(R.drawable.me_userhead);

            img_shop_tishi.setVisibility(View.GONE);
            img_renwu_tishi.setVisibility(View.GONE);
            img_vip_give_jifen.setVisibility(View.GONE);

        }
    }

    /**
     * 设置个性签名
     */
    private void setView_me_sign() {
        String signature = sp.getString("signature", "");
        // 个性签名
        if (signature.equals("")) {
            // With no signature the arrow stays INVISIBLE, which keeps its layout space, and the
            // hint text is shown instead.
            img_sign_arrow.setVisibility(View.INVISIBLE);
            tv_sign.setText("点击填写您的个人介绍");
            tv_sign.setTextColor(getResources().getColor(R.color.sign_text_color));

        } else {
            // This VISIBLE is always replaced by the length check below, which alone decides the
            // arrow for a non-empty signature.
            img_sign_arrow.setVisibility(View.VISIBLE);

            tv_sign.setText(signature);
            tv_sign.setTextColor(getResources().getColor(R.color.white));
            // 长度大于50，显示展开按钮
            if (MarketUtils.GetStringLength(signature) > 50) {
                img_sign_arrow.setVisibility(View.VISIBLE);
            } else {
                img_sign_arrow.setVisibility(View.GONE);
            }

        }

        // The arrow image follows sign_is_show_all in every case, even when the arrow is hidden.
        if (sign_is_show_all) {
            img_sign_arrow.setImageResource(R.drawable.sign_arrow_up);
        } else {
            img_sign_arrow.setImageResource(R.drawable.sign_arrow_down);
        }
    }

    /**
     * 设置消息通知 提示
     */
    private void setView_notice_tishi() {
        if (token != null && !token.equals("")) {

            int has_unread_comment = sp.getInt("has_unread_comment", 0);
            int has_unread_notification = sp.getInt("has_unread_notification", 0);
            int has_unread_site_notification = sp.getInt("has_unread_site_notification", 0);
            int has_unread_comment_at = sp.getInt("has_unread_comment_at", 0);
            int has_unread_pm_message = sp.getInt("has_unread_pm_message", 0);

            // The badge counts tasks and new mall items as well as the five unread counters. The
            // top-right icon in setView_me uses only the unread counters.
            if ((has_unread_comment + has_unread_notification + has_unread_site_notification + has_unread_comment_at + has_unread_pm_message) > 0
                    || sp.getInt("has_undo_task", 0) > 0 || sp.getInt("has_new_app_mall", 0) > 0) {
                img_notice_tishi.setVisibility(View.VISIBLE);
            } else {
                img_notice_tishi.setVisibility(View.GONE);
            }

            // The friends-circle badge shows if either the hot or the expert counter is non-zero.
            // Each counter also drives its own badge below.
            if ((sp.getInt("has_new_top_hot", 0) + sp.getInt("has_new_top_hao", 0)) == 0) {
                img_penyouquan_tishi.setVisibility(View.GONE);
            } else {
                img_penyouquan_tishi.setVisibility(View.VISIBLE);
            }

            if (sp.getInt("has_new_top_hot", 0) == 0) {
                img_redian_tishi.setVisibility(View.GONE);
            } else {
                img_redian_tishi.setVisibility(View.VISIBLE);
            }

            if (sp.getInt("has_new_top_hao", 0) == 0) {
                img_zhuanjiahao_tishi.setVisibility(View.GONE);
            } else {
                img_zhuanjiahao_tishi.setVisibility(View.VISIBLE);
            }
        } else {
            // Logged out, only these two badges are hidden; img_redian_tishi and
            // img_zhuanjiahao_tishi keep whatever visibility they had.
            img_notice_tishi.setVisibility(View.GONE);
            img_penyouquan_tishi.setVisibility(View.GONE);
        }
    }

    /**
     * 设置 排行榜界面 右侧 切换图标
     */
    private void setView_paihang() {
        // Values other than 0 and 1 leave the icon unchanged.
        if (paihang_is_inplay == 0) {
            img_top_right.setImageResource(R.drawable.paihang_chu);
        } else if (paihang_is_inplay == 1) {
            img_top_right.setImageResource(R.drawable.paihang_gun);
        }
    }

    /**
     * 排行榜 AD
     */
    private void setView_AD_PaiHangBang() {
        if (advertHashMap != null) {
            String paihangbang_data = "";
            String temp_url = "";
            int temp_open = 0;
            String temp_title = "";

            // Only the first entry under "rank" is used; a missing key or an empty list leaves the
            // picture empty, and the ad is hidden.
            Vector<PictureInfo> ad_vector = advertHashMap.get("rank");
            if (ad_vector != null && ad_vector.size() > 0) {
                final PictureInfo model = ad_vector.get(0);
                paihangbang_data = model.pic;
                temp_url = model.url;
                temp_open = model.open_in_app;
                temp_title = model.title;
            }
            // Final copies are made so the click listener can capture them; the temp variables are
            // reassigned and can't be captured.
            final String paihangbang_url = temp_url;
            final int open_in_app = temp_open;
            final String ad_title = temp_title;

            // VIP users never see this ad, whatever the map holds.
            if (paihangbang_data.equals("") || sp.getInt("is_vip", 0) > 0) {
                img_ad_paihangbang.setVisibility(View.GONE);
                img_ad_paihangbang_close.setVisibility(View.GONE);
            } else {
                img_ad_paihangbang.setVisibility(View.VISIBLE);
                img_ad_paihangbang_close.setVisibility(View.VISIBLE);

                Glide.with(this).load(paihangbang_data).placeholder(R.drawable.ad_default).crossFade()
                        .into((img_ad_paihangbang));
                img_ad_paihangbang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MarketUtils.OpenAdByType(Activity_Main_1.this, open_in_app, paihangbang_url, ad_title);

                    }
                });

                // The close button does not hide the ad. It only opens a dialog offering VIP, and
                // the ad stays until a refresh after VIP is granted.
                img_ad_paihangbang_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main_1.this);
                        builder.setCannel(true);
                        // 取消颜色，确定颜色
                        builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
                        builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
                        builder.setMessage("VIP会员可关闭");
                        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("成为VIP会员", new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_Main_1.this, Activity_PayVIP.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });

                        builder.create().show();

                    }
                });

            }
        }
    }

    /**
     * 数据 AD
     */
    private void setView_AD_ShuJu() {
        if (advertHashMap != null) {
            String shuju_data = "";
            String temp_url = "";
            int temp_open = 0;
            String temp_title = "";

            // Same rules as the ranking ad, read from the "data" key instead of "rank".
            Vector<PictureInfo> ad_vector = advertHashMap.get("data");
            if (ad_vector != null && ad_vector.size() > 0) {
                final PictureInfo model = ad_vector.get(0);
                shuju_data = model.pic;
                temp_url = model.url;
                temp_open = model.open_in_app;
                temp_title = model.title;
            }
            final String shuju_url = temp_url;
            final int open_in_app = temp_open;
            final String ad_title = temp_title;

            // Hidden for VIP users or when the first entry has no picture.
            if (shuju_data.equals("") || sp.getInt("is_vip", 0) > 0) {
                img_ad_shuju.setVisibility(View.GONE);
                img_ad_shuju_close.setVisibility(View.GONE);
            } else {
                img_ad_shuju.setVisibility(View.VISIBLE);
                img_ad_shuju_close.setVisibility(View.VISIBLE);

                Glide.with(this).load(shuju_data).placeholder(R.drawable.ad_default).crossFade()
                        .into((img_ad_shuju));
                img_ad_shuju.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MarketUtils.OpenAdByType(Activity_Main_1.this, open_in_app, shuju_url, ad_title);

                    }
                });

                // Closing only offers VIP; the ad views stay visible.
                img_ad_shuju_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main_1.this);
                        builder.setCannel(true);
                        // 取消颜色，确定颜色
                        builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
                        builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
                        builder.setMessage("VIP会员可关闭");
                        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("成为VIP会员", new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_Main_1.this, Activity_PayVIP.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });

                        builder.create().show();

                    }
                });

            }
        }
    }
	private TextView tv_redianjijiao, tv_zhuanjiahao, tv_jingcaizhuanlan, tv_qingbaosudi;
	/**
	 * Type values of 7 or more are not in this list. setView_top_filter treats them through
	 * tc_zzjx instead of a content string.
	 */
	// 1 联赛分类
	// 2 让分筛选
	// 3 大小筛选
	// 4 角球筛选
	// 5 国家筛选
	// 6 时间筛选
	// 7 彩种筛选
	/**
	 * Filter type of the first list, passed on to the filter screen. filter_index is sent with it
	 * only when the type is 1.
	 */
	private int filter_type = 1; // [1:赛事筛选] [2:让球筛选] [3:大小球筛选] [4:角球筛选] [5:国籍筛选] [6:时间筛选]
	/**
	 * Selector used only when filter_type is 7. 0 keeps all, and 1 keeps matches with any of jc_c,
	 * zc_c or bd_c non-empty. 2, 3 and 4 require jc_c, zc_c or bd_c respectively, and other values
	 * keep none.
	 *
	 * Before a filter screen opens with filter type 7, these are converted to filter_index as 0→1,
	 * 1→2, 2→4, 3→3, 4→5. Any other value sends no filter_index.
	 */
	private int tc_zzjx = 0;
	/*** jjks 相关变量 **/
	/**
	 * Passed through to MarketUtils.FormatJingCaiType when building the lottery type label.
	 */
	private int tc_jjks = 0;
	/*** yjjs 相关变量 **/
    /**
     * Passed to FormatJingCaiType together with each match's jc_c, bd_c and zc_c values.
     */
	private int tc_yjjs = 0;
	/**
	 * Passed to FormatJingCaiType for every race row.
	 */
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
	private int filter_type_yjjs = 1;
	private String filter_content_yjjs = "";
	// 我的收藏筛选
	private int filter_type_shoucang = 1;
	private String filter_content_saishi_shoucang = "";
	private String filter_content_rangfeng_shoucang = "";
	private String filter_content_daxiao_shoucang = "";
	private String filter_content_corner_shoucang = "";
	private String filter_content_guojia_shoucang = "";
	private int filter_type_saicheng = 1;

	// 新手奖励
	private TextView tv_xinshou_day;
	private XinShouJiangLiInfo xinshouInfo;

	// 广场
	private ViewPager viewpager_guangchang;
	/**
	 * 广场子板块当前所在位置
	 */
	private int index_guangchang = 0; // [0:热点] [1:专家号] [2:竞猜] [3:情报]
	/**
	 * Page number for the followed list. setView_pengyouquan resets it to 1 before each fresh
	 * query.
	 *
	 * Pages are 1-based, and the first request asks for page 1.
	 */
	//第五页 我的关注 动态
	private int page_wgzd = 1;
	/**
	 * 1 and 2 select the cached-first path in QueryDongTai_Me. Only 1 also shows the loading
	 * dialog.
	 */
	private int flash_type_wgzd = 1;

	/**
	 * 设置顶部赛程列表广告
	 */
	private void setView_AD_Schedule() {
		// advertHashMap is public and can be replaced from outside, so a null map is skipped
		// rather than dereferenced.
		if (advertHashMap == null) {
			return;
		}
		String shuju_data = "";
		String temp_url = "";
		int temp_open = 0;
		String temp_title = "";
	
		Vector<PictureInfo> ad_vector = advertHashMap.get("schedule_top");
		// Only the first entry under "schedule_top" is shown. A missing or empty vector leaves
		// shuju_data empty, which hides the banner below.
		if (ad_vector != null && ad_vector.size() > 0) {
			PictureInfo model = ad_vector.get(0);
			shuju_data = model.pic;
			temp_url = model.url;
			temp_open = model.open_in_app;
			temp_title = model.title;
		}
		// Anonymous listeners can only capture final locals, so the values picked above are copied
		// into finals here.
		final String shuju_url = temp_url;
		final int open_in_app = temp_open;
		final String ad_title = temp_title;
		
		// The banner shows only when there is a picture and is_vip is 0 or missing. Any positive
		// is_vip hides it, as does an empty picture.
		if (!shuju_data.equals("") && sp.getInt("is_vip", 0) <= 0) {
			img_ad_schedule.setVisibility(View.VISIBLE);
			img_ad_schedule_close.setVisibility(View.VISIBLE);
			Glide.with(Activity_Main_1.this).load(shuju_data).placeholder(R.drawable.ad_default).crossFade().into(img_ad_schedule);
			img_ad_schedule.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MarketUtils.OpenAdByType(Activity_Main_1.this, open_in_app, shuju_url, ad_title);
				}
			});
			img_ad_schedule_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closing the banner is not allowed here. The close button only opens a dialog
					// that offers the VIP page.
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main_1.this);
					builder.setCannel(true);
					builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
					builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
					builder.setMessage("VIP会员可关闭");
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("成为VIP会员", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this, Activity_PayVIP.class);
							startActivity(intent);
							
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			});
		}
		else {
			img_ad_schedule.setVisibility(View.GONE);
			img_ad_schedule_close.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置“我”对应的head部分顶部广告
	 */
	private void setView_AD_Me() {
		if (advertHashMap == null) {
			return;
		}
		String shuju_data = "";
		String temp_url = "";
		int temp_open = 0;
		String temp_title = "";
		
		// Same rules as the schedule banner, but read from the "me" key. have_ad_me records
		// whether this banner ended up visible.
		Vector<PictureInfo> ad_vector = advertHashMap.get("me");
		if (ad_vector != null && ad_vector.size() > 0) {
			PictureInfo model = ad_vector.get(0);
			shuju_data = model.pic;
			temp_url = model.url;
			temp_open = model.open_in_app;
			temp_title = model.title;
		}
		final String shuju_url = temp_url;
		final int open_in_app = temp_open;
		final String ad_title = temp_title;
		
		if (!shuju_data.equals("") && sp.getInt("is_vip", 0) <= 0) {
			img_ad_me.setVisibility(View.VISIBLE);
			img_ad_me_close.setVisibility(View.VISIBLE);
			have_ad_me = true;
			Glide.with(Activity_Main_1.this).load(shuju_data).placeholder(R.drawable.ad_default).into(img_ad_me);
			img_ad_me.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MarketUtils.OpenAdByType(Activity_Main_1.this, open_in_app, shuju_url, ad_title);
				}
			});
			img_ad_me_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main_1.this);
					builder.setCannel(true);
					builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
					builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
					builder.setMessage("VIP会员可关闭");
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("成为VIP会员", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this, Activity_PayVIP.class);
							startActivity(intent);
							
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			});
		}
		else {
			img_ad_me.setVisibility(View.GONE);
			img_ad_me_close.setVisibility(View.GONE);
			have_ad_me = false;
		}
	}

	/**
	 * 顶部筛选
	 */
	private void setView_top_filter() {
		// Picks the filter icon for the active list. btn_filter_1 marks an active filter. Type
		// values below 7 are judged by that type's own content string; 7 and above by the matching
		// tc_ counter being non-zero. Any other index or index_first leaves the icon as it was.
		if (index == 1) {
			if (index_first == 1) {
				if (filter_type < 7) {
					if (filter_type == 1) {
						if (filter_content_saishi_zzjx.equals("")) {
							img_top_left.setImageResource(R.drawable.btn_filter);
						} else {
							img_top_left.setImageResource(R.drawable.btn_filter_1);
						}
					} else if (filter_type == 2) {
						if (filter_content_rangfeng_zzjx.equals("")) {
							img_top_left.setImageResource(R.drawable.btn_filter);
						} else {
							img_top_left.setImageResource(R.drawable.btn_filter_1);
						}
					} else if (filter_type == 3) {
						if (filter_content_daxiao_zzjx.equals("")) {
							img_top_left.setImageResource(R.drawable.btn_filter);
						} else {
							img_top_left.setImageResource(R.drawable.btn_filter_1);
						}
					} else if (filter_type == 4) {
						if (filter_content_corner_zzjx.equals("")) {
							img_top_left.setImageResource(R.drawable.btn_filter);
						} else {
							img_top_left.setImageResource(R.drawable.btn_filter_1);
						}
					} else if (filter_type == 5) {
						if (filter_content_guojia_zzjx.equals("")) {
							img_top_left.setImageResource(R.drawable.btn_filter);
						} else {
							img_top_left.setImageResource(R.drawable.btn_filter_1);
						}
					} else if (filter_type == 6) {
						if (filter_content_shijian_zzjx.equals("")) {
							img_top_left.setImageResource(R.drawable.btn_filter);
						} else {
							img_top_left.setImageResource(R.drawable.btn_filter_1);
						}
					}
				} else {
					if (tc_zzjx == 0) {
						img_top_left.setImageResource(R.drawable.btn_filter);
					} else {
						img_top_left.setImageResource(R.drawable.btn_filter_1);
					}
				}
			} else if (index_first == 2) {
				if (filter_type_jjks < 7) {
					if (filter_content_jjks.equals("")) {
						img_top_left.setImageResource(R.drawable.btn_filter);
					} else {
						img_top_left.setImageResource(R.drawable.btn_filter_1);
					}
				} else {
					if (tc_jjks == 0) {
						img_top_left.setImageResource(R.drawable.btn_filter);
					} else {
						img_top_left.setImageResource(R.drawable.btn_filter_1);
					}
				}
			} else if (index_first == 3) {
				if (filter_type_yjjs < 7) {
					if (filter_content_yjjs.equals("")) {
						img_top_left.setImageResource(R.drawable.btn_filter);
					} else {
						img_top_left.setImageResource(R.drawable.btn_filter_1);
					}
				} else {
					if (tc_yjjs == 0) {
						img_top_left.setImageResource(R.drawable.btn_filter);
					} else {
						img_top_left.setImageResource(R.drawable.btn_filter_1);
					}
				}
			} else if (index_first == 4) { // 我的收藏
				// Favourites have content fields only for types 1 to 5. A type of 6 here changes
				// nothing and keeps the previous icon.
				if (filter_type_shoucang < 7) {
					if (filter_type_shoucang == 1) {
						if (filter_content_saishi_shoucang.equals("")) {
							img_top_left.setImageResource(R.drawable.btn_filter);
						} else {
							img_top_left.setImageResource(R.drawable.btn_filter_1);
						}
					} else if (filter_type_shoucang == 2) {
						if (filter_content_rangfeng_shoucang.equals("")) {
							img_top_left.setImageResource(R.drawable.btn_filter);
						} else {
							img_top_left.setImageResource(R.drawable.btn_filter_1);
						}
					} else if (filter_type_shoucang == 3) {
						if (filter_content_daxiao_shoucang.equals("")) {
							img_top_left.setImageResource(R.drawable.btn_filter);
						} else {
							img_top_left.setImageResource(R.drawable.btn_filter_1);
						}
					} else if (filter_type_shoucang == 4) {
						if (filter_content_corner_shoucang.equals("")) {
							img_top_left.setImageResource(R.drawable.btn_filter);
						} else {
							img_top_left.setImageResource(R.drawable.btn_filter_1);
						}
					} else if (filter_type_shoucang == 5) {
						if (filter_content_guojia_shoucang.equals("")) {
							img_top_left.setImageResource(R.drawable.btn_filter);
						} else {
							img_top_left.setImageResource(R.drawable.btn_filter_1);
						}
					}
				} else {
					if (tc_shoucang == 0) {
						img_top_left.setImageResource(R.drawable.btn_filter);
					} else {
						img_top_left.setImageResource(R.drawable.btn_filter_1);
					}
				}
			}
		} else if (index == 2) {
			if (filter_type_saicheng < 7) {
				if (filter_content_saicheng.equals("")) {
					img_top_left.setImageResource(R.drawable.btn_filter);
				} else {
					img_top_left.setImageResource(R.drawable.btn_filter_1);
				}
			} else {
				if (tc_saicheng == 0) {
					img_top_left.setImageResource(R.drawable.btn_filter);
				} else {
					img_top_left.setImageResource(R.drawable.btn_filter_1);
				}
			}
		}
	}

	/**
	 * 设置新手奖励（基本）
	 */
	private void setView_xinshou() {
		boolean is_show = false;
		// remind == 1 shows the panel even when logged out. Otherwise it needs a non-empty token,
		// nothing done today and at least one reward. xinshouInfo must already be set before this
		// runs.
		if (xinshouInfo.remind == 1) {
			is_show = true;
		} else {
			if (token == null || token.equals("")) {
				is_show = false;
			} else {
				if (xinshouInfo.is_done_today == 0 && xinshouInfo.rewards.size() > 0) {
					is_show = true;
				} else {
					is_show = false;
				}
			}
		}
		if (is_show) {
			layout_xinshoujiangli.setVisibility(View.VISIBLE);
			// A days value of 0 shows the plain text. Otherwise the day number is highlighted,
			// e.g. days = 3 gives "(第 3 日)" with 3 in colour.
			if (xinshouInfo.days == 0) {
				tv_xinshou_day.setText("注册起10日内领取");
			} else {
				tv_xinshou_day.setText(Html.fromHtml("注册起10日内领取(第 <font color='#F6E76E'>" + xinshouInfo.days + "</font> 日)"));
			}

			setView_xinshou_jiangli();
			setView_xinshou_miaoshu();
		} else {
			layout_xinshoujiangli.setVisibility(View.GONE);
		}

	}

	/**
	 * 新手奖励-奖品
	 */
	private void setView_xinshou_jiangli() {
		// This adds the "lingjiang" entry to xinshouInfo.rewards itself, not to a copy. Every call
		// adds one more such entry. With no rewards, no adapter is set and the grid keeps whatever
		// it showed before.
		if (xinshouInfo.rewards.size() > 0) {
			XinShouJiangLiItem model = new XinShouJiangLiItem();
			model.type = "lingjiang";
			model.content = "";
			xinshouInfo.rewards.add(model);
			XinShouJiangLiAdapter adapter = new XinShouJiangLiAdapter(xinshouInfo.rewards);
			gridview_xinshou.setAdapter(adapter);
		}
	}

	/**
	 * 领取奖励
	 */
	private void setView_xinshou_jiangli_done() {
		// Rebinds the same rewards list, so any "lingjiang" entry added earlier is still in it.
		XinShouJiangLiAdapter adapter = new XinShouJiangLiAdapter(xinshouInfo.rewards);
		gridview_xinshou.setAdapter(adapter);
	}

	/**
	 * 新手奖励-描述
	 */
	private void setView_xinshou_miaoshu() {
		// Steps 0 and 1 share the first image. A step outside 0 to 7 keeps the image already
		// shown.
		if (xinshouInfo.step == 0 || xinshouInfo.step == 1) {
			img_xinshou_des.setImageResource(R.drawable.xinshou_des_1);
		} else if (xinshouInfo.step == 2) {
			img_xinshou_des.setImageResource(R.drawable.xinshou_des_2);
		} else if (xinshouInfo.step == 3) {
			img_xinshou_des.setImageResource(R.drawable.xinshou_des_3);
		} else if (xinshouInfo.step == 4) {
			img_xinshou_des.setImageResource(R.drawable.xinshou_des_4);
		} else if (xinshouInfo.step == 5) {
			img_xinshou_des.setImageResource(R.drawable.xinshou_des_5);
		} else if (xinshouInfo.step == 6) {
			img_xinshou_des.setImageResource(R.drawable.xinshou_des_6);
		} else if (xinshouInfo.step == 7) {
			img_xinshou_des.setImageResource(R.drawable.xinshou_des_7);
		}
	}

	/**
	 * 设置广场页面
	 */
	private void setView_guangchang_content() {
		// Pages are built only once, while the list is empty. The token is passed at build time,
		// so a later login or logout does not reach existing pages unless the list is cleared
		// first.
		if (fragmentList_guangchang == null || fragmentList_guangchang.size() <= 0) {
			fragmentList_guangchang = new ArrayList<Fragment>();

			// The order added here is the page order, and it must match index_guangchang: 0 hot
			// topics, 1 experts, 2 contest, 3 news.
			fragment_redian = new Fragment_GuangChang_Normal(token, 10);
			fragmentList_guangchang.add(fragment_redian);

			fragment_zhuanjiahao = new Fragment_ZhuanJiaHao(token);
			fragmentList_guangchang.add(fragment_zhuanjiahao);

			fragment_jingcai = new Fragment_GuangChang_Normal(token, 12);
			fragmentList_guangchang.add(fragment_jingcai);

			fragment_qingbao = new Fragment_GuangChang_Normal(token, 13);
			fragmentList_guangchang.add(fragment_qingbao);

			viewpager_guangchang.setAdapter(new MyFrageStatePagerAdapter_GuangChang(getSupportFragmentManager()));
			// The limit equals the page count, 4 here, so every page stays alive and keeps its
			// state when the user swipes away.
			viewpager_guangchang.setOffscreenPageLimit(fragmentList_guangchang.size());
		}
	}

	/**
	 * 广场切换
	 */
	private void setView_guangchang() {
		// Highlights one tab title and shows its marker, and resets the other three. A value
		// outside 0 to 3 changes nothing.
		if (index_guangchang == 0) {
			tv_redianjijiao.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_zhuanjiahao.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_jingcaizhuanlan.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_qingbaosudi.setTextColor(getResources().getColor(R.color.siheyi_textcolor));

			img_redianjijiao.setVisibility(View.VISIBLE);
			img_zhuanjiahao.setVisibility(View.GONE);
			img_jingcaizhuanlan.setVisibility(View.GONE);
			img_qingbaosudi.setVisibility(View.GONE);
		} else if (index_guangchang == 1) {
			tv_redianjijiao.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_zhuanjiahao.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_jingcaizhuanlan.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_qingbaosudi.setTextColor(getResources().getColor(R.color.siheyi_textcolor));

			img_redianjijiao.setVisibility(View.GONE);
			img_zhuanjiahao.setVisibility(View.VISIBLE);
			img_jingcaizhuanlan.setVisibility(View.GONE);
			img_qingbaosudi.setVisibility(View.GONE);
		} else if (index_guangchang == 2) {
			tv_redianjijiao.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_zhuanjiahao.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_jingcaizhuanlan.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_qingbaosudi.setTextColor(getResources().getColor(R.color.siheyi_textcolor));

			img_redianjijiao.setVisibility(View.GONE);
			img_zhuanjiahao.setVisibility(View.GONE);
			img_jingcaizhuanlan.setVisibility(View.VISIBLE);
			img_qingbaosudi.setVisibility(View.GONE);
		} else if (index_guangchang == 3) {
			tv_redianjijiao.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_zhuanjiahao.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_jingcaizhuanlan.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
			tv_qingbaosudi.setTextColor(getResources().getColor(R.color.bottom_color_on));

			img_redianjijiao.setVisibility(View.GONE);
			img_zhuanjiahao.setVisibility(View.GONE);
			img_jingcaizhuanlan.setVisibility(View.GONE);
			img_qingbaosudi.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 切换到朋友圈
	 */
	private void setView_pengyouquan() {
		// A null or empty token counts as logged out. The list is hidden and the login prompt
		// shown, and no query is made.
		if (token == null || token.equals("")) { // 未登录
			layout_dongtai_woguanzhude_unlogin.setVisibility(View.VISIBLE);
			
			tv_dongtai_woguanzhude_login.setText("登录");
			tv_dongtai_msg.setText("未登录，请先登录");
			img_dongtai_msg.setImageDrawable(null);
			
			mSwipeRefreshWidget_woguanzhude.setVisibility(View.GONE);
		} else {
			layout_dongtai_woguanzhude_unlogin.setVisibility(View.GONE);
			mSwipeRefreshWidget_woguanzhude.setVisibility(View.VISIBLE);
			// Paging is reset to the first page before querying, so a refresh never continues from
			// an earlier page count.
			flash_type_wgzd = 4;
			page_wgzd = 1;
			QueryDongTai_Me();
		}
	}
	private SwipeRecyclerView list_race_zzjx;
	/**
	 * Quick filters of the first list. After any click at most one of them is 1, because switching
	 * one on clears the other three.
	 */
	private int is_hot = 0;
	private int is_fav = 0;
	private int is_corner = 0;
	private int is_zhanyi = 0;

	/**
	 * Rebuilds the displayed list from scoreInfoVec. It picks a mode from the flags, applies the
	 * single filter chosen by filter_type, sorts by sorttype, refreshes the adapter and then
	 * decides on the ad banner. It must run on the UI thread because it changes view state.
	 */
	private void filtersort_zzjx() {

		// The unfiltered list is handed to the application before filtering, so the application
		// holds every match regardless of the filters applied here.
		application.set_scoreInfoVec(scoreInfoVec);

		Vector<ScoreInfo> temp_scoreInfoVec_show = new Vector<ScoreInfo>();
		// Precondition: scoreInfoVec must be non-null, since it is dereferenced here without a
		// check.
		if (scoreInfoVec.size() > 0) {

			tv_zzjx_msg.setVisibility(View.GONE);
			list_race_zzjx.setVisibility(View.VISIBLE);

			// Only one mode applies, tested in this order: hot, followed, corner, is_zhanyi. If
			// several flags are 1, the earlier one wins. With none set, every match goes through
			// the filter alone.
			if (is_hot == 1) {
				for (int i = 0; i < scoreInfoVec.size(); i++) {
					ScoreInfo model = scoreInfoVec.get(i);

					// Hot mode keeps only matches whose focus is above 0.
					if (model.focus > 0) {

						// Exactly one filter applies, chosen by filter_type 1 to 7. Any other
						// value adds nothing, so the result is empty.
						if (filter_type == 1) {
							if (filter_content_saishi_zzjx == null
									|| filter_content_saishi_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								// The league filter is an exclusion list. A match stays only when
								// leagueName + "#" does not occur in it. League entries carry no
								// leading "@", so any excluded entry that ends with this name plus
								// "#" also hides the match.
								if (filter_content_saishi_zzjx
										.indexOf(model.leagueName + "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 2) {
							if (filter_content_rangfeng_zzjx == null
									|| filter_content_rangfeng_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								// Handicap exclusion wraps the value as "@" + hrf + "#" and
								// searches the filter string for it. With filter "@0.5#@1#", hrf
								// "0.5" gives "@0.5#" and is hidden, while hrf "1.5" gives "@1.5#"
								// and stays.
								if (filter_content_rangfeng_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hrf
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 3) {

							if (filter_content_daxiao_zzjx == null
									|| filter_content_daxiao_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_daxiao_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hdx
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 4) {

							if (filter_content_corner_zzjx == null
									|| filter_content_corner_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_corner_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hcb
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 5) {

							if (filter_content_guojia_zzjx == null
									|| filter_content_guojia_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_guojia_zzjx
										.indexOf("@" + model.country_name + "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}
						}
						
						else if (filter_type == 6) {

							if (filter_content_shijian_zzjx == null
									|| filter_content_shijian_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								// The time filter searches for the raw result of JiSuanShiJian
								// with no "@" or "#" around it, so any substring hit in the filter
								// string hides the match.
								if (filter_content_shijian_zzjx
										.indexOf(MarketUtils.JiSuanShiJian(model.status,model.ss)) < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}
						}
						else if (filter_type == 7) {

							if (tc_zzjx == 0) {
								temp_scoreInfoVec_show.add(model);
							} else if (tc_zzjx == 1) {
								// jc_c, zc_c and bd_c are compared with equals, so each must be
								// non-null whenever filter_type is 7. An empty string means the
								// match is not in that category.
								if (!model.jc_c.equals("")
										|| !model.zc_c.equals("")
										|| !model.bd_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 2) {
								if (!model.jc_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 3) {
								if (!model.zc_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 4) {
								if (!model.bd_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						}

					}

				}

				// A non-empty result enables pull-to-refresh and shows the list. An empty one
				// disables refresh, hides the list and shows a message for this mode.
				if (temp_scoreInfoVec_show.size() > 0) {

					mSwipeRefreshWidget_zzjx.setEnabled(true);
					tv_zzjx_msg.setVisibility(View.GONE);
					list_race_zzjx.setVisibility(View.VISIBLE);

					// Both sort paths refresh the same adapter; only the method that orders the
					// rows differs.
					if (sorttype == 0) {
						initScoreInfos_shijian(temp_scoreInfoVec_show);
						// The adapter is created and attached on the first run that reaches this
						// point. Later runs only call notifyDataSetChanged on it.
						if (adapter_zzjx == null) {
							adapter_zzjx = new ZhengzaiJinxingAdapter();
							list_race_zzjx.setAdapter(adapter_zzjx);
						} else {
							adapter_zzjx.notifyDataSetChanged();
						}
					} else if (sorttype == 1) {
						initScoreInfos(temp_scoreInfoVec_show);
						if (adapter_zzjx == null) {
							adapter_zzjx = new ZhengzaiJinxingAdapter();
							list_race_zzjx.setAdapter(adapter_zzjx);
						} else {
							adapter_zzjx.notifyDataSetChanged();
						}
					}

				} else {
					mSwipeRefreshWidget_zzjx.setEnabled(false);
					tv_zzjx_msg.setVisibility(View.VISIBLE);
					list_race_zzjx.setVisibility(View.GONE);
					tv_zzjx_msg
							.setText("暂无星级比赛\n星级比赛易产生大球和绝杀\n星级越高，理论上概率越大\n由系统自动生成，仅供参考");
				}
			} else if (is_fav == 1) {
				for (int i = 0; i < scoreInfoVec.size(); i++) {
					ScoreInfo model = scoreInfoVec.get(i);

					// Followed mode keeps only matches with is_faved equal to 1.
					if (model.is_faved == 1) {
						if (filter_type == 1) {
							if (filter_content_saishi_zzjx == null
									|| filter_content_saishi_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_saishi_zzjx
										.indexOf(model.leagueName + "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 2) {
							if (filter_content_rangfeng_zzjx == null
									|| filter_content_rangfeng_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_rangfeng_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hrf
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 3) {

							if (filter_content_daxiao_zzjx == null
									|| filter_content_daxiao_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_daxiao_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hdx
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 4) {

							if (filter_content_corner_zzjx == null
									|| filter_content_corner_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_corner_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hcb
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 5) {

							if (filter_content_guojia_zzjx == null
									|| filter_content_guojia_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_guojia_zzjx
										.indexOf("@" + model.country_name + "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}
						}
						else if (filter_type == 6) {

							if (filter_content_shijian_zzjx == null
									|| filter_content_shijian_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_shijian_zzjx
										.indexOf(MarketUtils.JiSuanShiJian(model.status,model.ss)) < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}
						}

						else if (filter_type == 7) {

							if (tc_zzjx == 0) {
								temp_scoreInfoVec_show.add(model);
							} else if (tc_zzjx == 1) {
								if (!model.jc_c.equals("")
										|| !model.zc_c.equals("")
										|| !model.bd_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 2) {
								if (!model.jc_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 3) {
								if (!model.zc_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 4) {
								if (!model.bd_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						}
					}
				}

				if (temp_scoreInfoVec_show.size() > 0) {

					mSwipeRefreshWidget_zzjx.setEnabled(true);
					tv_zzjx_msg.setVisibility(View.GONE);
					list_race_zzjx.setVisibility(View.VISIBLE);

					if (sorttype == 0) {
						initScoreInfos_shijian(temp_scoreInfoVec_show);
						if (adapter_zzjx == null) {
							adapter_zzjx = new ZhengzaiJinxingAdapter();
							list_race_zzjx.setAdapter(adapter_zzjx);
						} else {
							adapter_zzjx.notifyDataSetChanged();
						}
					} else if (sorttype == 1) {
						initScoreInfos(temp_scoreInfoVec_show);
						if (adapter_zzjx == null) {
							adapter_zzjx = new ZhengzaiJinxingAdapter();
							list_race_zzjx.setAdapter(adapter_zzjx);
						} else {
							adapter_zzjx.notifyDataSetChanged();
						}
					}

				} else {
					mSwipeRefreshWidget_zzjx.setEnabled(false);
					tv_zzjx_msg.setVisibility(View.VISIBLE);
					list_race_zzjx.setVisibility(View.GONE);
					tv_zzjx_msg.setText("未关注任何进行中的比赛");
				}
			} else if (is_corner == 1) {

				for (int i = 0; i < scoreInfoVec.size(); i++) {
					ScoreInfo model = scoreInfoVec.get(i);

					// In corner mode the preference "xianshi_siheyi" decides which line is checked
					// for corner data. It defaults to true when unset, which picks the half-time
					// line; false picks the full-time line.
					if (sp.getBoolean("xianshi_siheyi", true)) {
						// A corner line of "" or "-" counts as no corner data, and the match is
						// dropped before any filter runs.
						if (!model.startPanKouInfo_half.hcb.equals("")
								&& !model.startPanKouInfo_half.hcb.equals("-")) {

							if (filter_type == 1) {
								if (filter_content_saishi_zzjx == null
										|| filter_content_saishi_zzjx
												.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_saishi_zzjx
											.indexOf(model.leagueName + "#") < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}

							} else if (filter_type == 2) {
								if (filter_content_rangfeng_zzjx == null
										|| filter_content_rangfeng_zzjx
												.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_rangfeng_zzjx
											.indexOf("@"
													+ model.startPanKouInfo_full.hrf
													+ "#") < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}

							} else if (filter_type == 3) {

								if (filter_content_daxiao_zzjx == null
										|| filter_content_daxiao_zzjx
												.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_daxiao_zzjx
											.indexOf("@"
													+ model.startPanKouInfo_full.hdx
													+ "#") < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}

							} else if (filter_type == 4) {

								// Even when the half-time line selected the match, the corner
								// exclusion filter compares the full-time hcb.
								if (filter_content_corner_zzjx == null
										|| filter_content_corner_zzjx
												.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_corner_zzjx
											.indexOf("@"
													+ model.startPanKouInfo_full.hcb
													+ "#") < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}

							} else if (filter_type == 5) {

								if (filter_content_guojia_zzjx == null
										|| filter_content_guojia_zzjx
												.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_guojia_zzjx
											.indexOf("@" + model.country_name
													+ "#") < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}
							}
							else if (filter_type == 6) {

								if (filter_content_shijian_zzjx == null
										|| filter_content_shijian_zzjx.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_shijian_zzjx
											.indexOf(MarketUtils.JiSuanShiJian(model.status,model.ss)) < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}
							}
							else if (filter_type == 7) {

								if (tc_zzjx == 0) {
									temp_scoreInfoVec_show.add(model);
								} else if (tc_zzjx == 1) {
									if (!model.jc_c.equals("")
											|| !model.zc_c.equals("")
											|| !model.bd_c.equals("")) {
										temp_scoreInfoVec_show.add(model);
									}
								} else if (tc_zzjx == 2) {
									if (!model.jc_c.equals("")) {
										temp_scoreInfoVec_show.add(model);
									}
								} else if (tc_zzjx == 3) {
									if (!model.zc_c.equals("")) {
										temp_scoreInfoVec_show.add(model);
									}
								} else if (tc_zzjx == 4) {
									if (!model.bd_c.equals("")) {
										temp_scoreInfoVec_show.add(model);
									}
								}

							}
						}

					}

					else {
						if (!model.startPanKouInfo_full.hcb.equals("")
								&& !model.startPanKouInfo_full.hcb.equals("-")) {

							if (filter_type == 1) {
								if (filter_content_saishi_zzjx == null
										|| filter_content_saishi_zzjx
												.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_saishi_zzjx
											.indexOf(model.leagueName + "#") < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}

							} else if (filter_type == 2) {
								if (filter_content_rangfeng_zzjx == null
										|| filter_content_rangfeng_zzjx
												.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_rangfeng_zzjx
											.indexOf("@"
													+ model.startPanKouInfo_full.hrf
													+ "#") < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}

							} else if (filter_type == 3) {

								if (filter_content_daxiao_zzjx == null
										|| filter_content_daxiao_zzjx
												.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_daxiao_zzjx
											.indexOf("@"
													+ model.startPanKouInfo_full.hdx
													+ "#") < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}

							} else if (filter_type == 4) {

								if (filter_content_corner_zzjx == null
										|| filter_content_corner_zzjx
												.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_corner_zzjx
											.indexOf("@"
													+ model.startPanKouInfo_full.hcb
													+ "#") < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}

							} else if (filter_type == 5) {

								if (filter_content_guojia_zzjx == null
										|| filter_content_guojia_zzjx
												.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_guojia_zzjx
											.indexOf("@" + model.country_name
													+ "#") < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}
							}
							else if (filter_type == 6) {

								if (filter_content_shijian_zzjx == null
										|| filter_content_shijian_zzjx
												.equals("")) {
									temp_scoreInfoVec_show.add(model);
								} else {
									if (filter_content_shijian_zzjx
											.indexOf(MarketUtils.JiSuanShiJian(model.status,model.ss)) < 0) {
										temp_scoreInfoVec_show.add(model);
									}
								}
							}
							else if (filter_type == 7) {

								if (tc_zzjx == 0) {
									temp_scoreInfoVec_show.add(model);
								} else if (tc_zzjx == 1) {
									if (!model.jc_c.equals("")
											|| !model.zc_c.equals("")
											|| !model.bd_c.equals("")) {
										temp_scoreInfoVec_show.add(model);
									}
								} else if (tc_zzjx == 2) {
									if (!model.jc_c.equals("")) {
										temp_scoreInfoVec_show.add(model);
									}
								} else if (tc_zzjx == 3) {
									if (!model.zc_c.equals("")) {
										temp_scoreInfoVec_show.add(model);
									}
								} else if (tc_zzjx == 4) {
									if (!model.bd_c.equals("")) {
										temp_scoreInfoVec_show.add(model);
									}
								}

							}
						}

					}

				}

				if (temp_scoreInfoVec_show.size() > 0) {

					mSwipeRefreshWidget_zzjx.setEnabled(true);
					tv_zzjx_msg.setVisibility(View.GONE);
					list_race_zzjx.setVisibility(View.VISIBLE);

					if (sorttype == 0) {
						initScoreInfos_shijian(temp_scoreInfoVec_show);
						if (adapter_zzjx == null) {
							adapter_zzjx = new ZhengzaiJinxingAdapter();
							list_race_zzjx.setAdapter(adapter_zzjx);
						} else {
							adapter_zzjx.notifyDataSetChanged();
						}
					} else if (sorttype == 1) {
						initScoreInfos(temp_scoreInfoVec_show);
						if (adapter_zzjx == null) {
							adapter_zzjx = new ZhengzaiJinxingAdapter();
							list_race_zzjx.setAdapter(adapter_zzjx);
						} else {
							adapter_zzjx.notifyDataSetChanged();
						}
					}

				} else {
					mSwipeRefreshWidget_zzjx.setEnabled(false);
					tv_zzjx_msg.setVisibility(View.VISIBLE);
					list_race_zzjx.setVisibility(View.GONE);
					tv_zzjx_msg.setText("暂无存在角球盘数据的比赛");
				}

			} else if (is_zhanyi == 1) {
				for (int i = 0; i < scoreInfoVec.size(); i++) {
					ScoreInfo model = scoreInfoVec.get(i);

					// This mode keeps only matches with is_zhanyi equal to 1.
					if (model.is_zhanyi == 1) {
						if (filter_type == 1) {
							if (filter_content_saishi_zzjx == null
									|| filter_content_saishi_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_saishi_zzjx
										.indexOf(model.leagueName + "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 2) {
							if (filter_content_rangfeng_zzjx == null
									|| filter_content_rangfeng_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_rangfeng_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hrf
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 3) {

							if (filter_content_daxiao_zzjx == null
									|| filter_content_daxiao_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_daxiao_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hdx
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 4) {

							if (filter_content_corner_zzjx == null
									|| filter_content_corner_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_corner_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hcb
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 5) {

							if (filter_content_guojia_zzjx == null
									|| filter_content_guojia_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_guojia_zzjx
										.indexOf("@" + model.country_name + "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}
						}
						else if (filter_type == 6) {

							if (filter_content_shijian_zzjx == null
									|| filter_content_shijian_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_shijian_zzjx
										.indexOf(MarketUtils.JiSuanShiJian(model.status,model.ss)) < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}
						}
						else if (filter_type == 7) {

							if (tc_zzjx == 0) {
								temp_scoreInfoVec_show.add(model);
							} else if (tc_zzjx == 1) {
								if (!model.jc_c.equals("")
										|| !model.zc_c.equals("")
										|| !model.bd_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 2) {
								if (!model.jc_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 3) {
								if (!model.zc_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 4) {
								if (!model.bd_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						}

					}
				}

				if (temp_scoreInfoVec_show.size() > 0) {

					mSwipeRefreshWidget_zzjx.setEnabled(true);
					tv_zzjx_msg.setVisibility(View.GONE);
					list_race_zzjx.setVisibility(View.VISIBLE);

					if (sorttype == 0) {
						initScoreInfos_shijian(temp_scoreInfoVec_show);
						if (adapter_zzjx == null) {
							adapter_zzjx = new ZhengzaiJinxingAdapter();
							list_race_zzjx.setAdapter(adapter_zzjx);
						} else {
							adapter_zzjx.notifyDataSetChanged();
						}
					} else if (sorttype == 1) {
						initScoreInfos(temp_scoreInfoVec_show);
						if (adapter_zzjx == null) {
							adapter_zzjx = new ZhengzaiJinxingAdapter();
							list_race_zzjx.setAdapter(adapter_zzjx);
						} else {
							adapter_zzjx.notifyDataSetChanged();
						}
					}

				} else {
					mSwipeRefreshWidget_zzjx.setEnabled(false);
					tv_zzjx_msg.setVisibility(View.VISIBLE);
					list_race_zzjx.setVisibility(View.GONE);
					tv_zzjx_msg.setText("暂无'强队(让球0.5及以上)'先失球的比赛");
				}
			} else {
				// Default mode, with no hot, followed, corner or is_zhanyi flag. Unlike the mode
				// branches, it rebuilds the list even when the filter leaves nothing.
				if (sorttype == 0) {
					for (int i = 0; i < scoreInfoVec.size(); i++) {
						ScoreInfo model = scoreInfoVec.get(i);
						
						if (filter_type == 1) {
							if (filter_content_saishi_zzjx == null
									|| filter_content_saishi_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_saishi_zzjx
										.indexOf(model.leagueName + "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 2) {
							if (filter_content_rangfeng_zzjx == null
									|| filter_content_rangfeng_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_rangfeng_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hrf
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 3) {

							if (filter_content_daxiao_zzjx == null
									|| filter_content_daxiao_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_daxiao_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hdx
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 4) {

							if (filter_content_corner_zzjx == null
									|| filter_content_corner_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_corner_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hcb
												+ "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						} else if (filter_type == 5) {

							if (filter_content_guojia_zzjx == null
									|| filter_content_guojia_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_guojia_zzjx
										.indexOf("@" + model.country_name + "#") < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}
						}
						else if (filter_type == 6) {

							if (filter_content_shijian_zzjx == null
									|| filter_content_shijian_zzjx.equals("")) {
								temp_scoreInfoVec_show.add(model);
							} else {
								if (filter_content_shijian_zzjx
										.indexOf(MarketUtils.JiSuanShiJian(model.status,model.ss)) < 0) {
									temp_scoreInfoVec_show.add(model);
								}
							}
						}
						else if (filter_type == 7) {

							if (tc_zzjx == 0) {
								temp_scoreInfoVec_show.add(model);
							} else if (tc_zzjx == 1) {
								if (!model.jc_c.equals("")
										|| !model.zc_c.equals("")
										|| !model.bd_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 2) {
								if (!model.jc_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 3) {
								if (!model.zc_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							} else if (tc_zzjx == 4) {
								if (!model.bd_c.equals("")) {
									temp_scoreInfoVec_show.add(model);
								}
							}

						}

					}

					initScoreInfos_shijian(temp_scoreInfoVec_show);
					if (adapter_zzjx == null) {
						adapter_zzjx = new ZhengzaiJinxingAdapter();
						list_race_zzjx.setAdapter(adapter_zzjx);
					} else {
						adapter_zzjx.notifyDataSetChanged();
					}
					
					// This reads the field scoreInfoVec_show after initScoreInfos_shijian has run,
					// not the local temp list. The sorttype 1 branch tests its own tempVec
					// instead.
					if(filter_type==7 && scoreInfoVec_show.size()<=0){
						
						mSwipeRefreshWidget_zzjx.setEnabled(false);
						tv_zzjx_msg.setVisibility(View.VISIBLE);
						
						if (tc_zzjx == 1) {
							tv_zzjx_msg.setText("无精简比赛");
						} else if (tc_zzjx == 2) {
							tv_zzjx_msg.setText("无竞彩比赛");
						} else if (tc_zzjx == 3) {
							tv_zzjx_msg.setText("无足彩比赛");
						} else if (tc_zzjx == 4) {
							tv_zzjx_msg.setText("无单场比赛");
						}
						
					}
					else {
						mSwipeRefreshWidget_zzjx.setEnabled(true);
					}

				} else if (sorttype == 1) {
					// sorttype 1 collects into its own tempVec, so the empty check below can use
					// that size directly.
					Vector<ScoreInfo> tempVec = new Vector<ScoreInfo>();
					for (int i = 0; i < scoreInfoVec.size(); i++) {
						ScoreInfo model = scoreInfoVec.get(i);

						if (filter_type == 1) {
							if (filter_content_saishi_zzjx == null
									|| filter_content_saishi_zzjx.equals("")) {
								tempVec.add(model);
							} else {
								if (filter_content_saishi_zzjx
										.indexOf(model.leagueName + "#") < 0) {
									tempVec.add(model);
								}
							}

						} else if (filter_type == 2) {
							if (filter_content_rangfeng_zzjx == null
									|| filter_content_rangfeng_zzjx.equals("")) {
								tempVec.add(model);
							} else {
								if (filter_content_rangfeng_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hrf
												+ "#") < 0) {
									tempVec.add(model);
								}
							}

						} else if (filter_type == 3) {

							if (filter_content_daxiao_zzjx == null
									|| filter_content_daxiao_zzjx.equals("")) {
								tempVec.add(model);
							} else {
								if (filter_content_daxiao_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hdx
												+ "#") < 0) {
									tempVec.add(model);
								}
							}

						} else if (filter_type == 4) {

							if (filter_content_corner_zzjx == null
									|| filter_content_corner_zzjx.equals("")) {
								tempVec.add(model);
							} else {
								if (filter_content_corner_zzjx
										.indexOf("@"
												+ model.startPanKouInfo_full.hcb
												+ "#") < 0) {
									tempVec.add(model);
								}
							}

						} else if (filter_type == 5) {

							if (filter_content_guojia_zzjx == null
									|| filter_content_guojia_zzjx.equals("")) {
								tempVec.add(model);
							} else {
								if (filter_content_guojia_zzjx
										.indexOf("@" + model.country_name + "#") < 0) {
									tempVec.add(model);
								}
							}
						}
						else if (filter_type == 6) {

							if (filter_content_shijian_zzjx == null
									|| filter_content_shijian_zzjx.equals("")) {
								tempVec.add(model);
							} else {
								if (filter_content_shijian_zzjx
										.indexOf(MarketUtils.JiSuanShiJian(model.status,model.ss)) < 0) {
									tempVec.add(model);
								}
							}
						}
						else if (filter_type == 7) {

							if (tc_zzjx == 0) {
								tempVec.add(model);
							} else if (tc_zzjx == 1) {
								if (!model.jc_c.equals("")
										|| !model.zc_c.equals("")
										|| !model.bd_c.equals("")) {
									tempVec.add(model);
								}
							} else if (tc_zzjx == 2) {
								if (!model.jc_c.equals("")) {
									tempVec.add(model);
								}
							} else if (tc_zzjx == 3) {
								if (!model.zc_c.equals("")) {
									tempVec.add(model);
								}
							} else if (tc_zzjx == 4) {
								if (!model.bd_c.equals("")) {
									tempVec.add(model);
								}
							}

						}
					}

					initScoreInfos(tempVec);
					if (adapter_zzjx == null) {
						adapter_zzjx = new ZhengzaiJinxingAdapter();
						list_race_zzjx.setAdapter(adapter_zzjx);
					} else {
						adapter_zzjx.notifyDataSetChanged();
					}
					
					// Only filter_type 7 gets an empty-state message here. An empty result under
					// filters 1 to 6 leaves refresh enabled and no message set.
					if(filter_type==7 && tempVec.size()<=0){
						
						mSwipeRefreshWidget_zzjx.setEnabled(false);
						tv_zzjx_msg.setVisibility(View.VISIBLE);
						
						if (tc_zzjx == 1) {
							tv_zzjx_msg.setText("无精简比赛");
						} else if (tc_zzjx == 2) {
							tv_zzjx_msg.setText("无竞彩比赛");
						} else if (tc_zzjx == 3) {
							tv_zzjx_msg.setText("无足彩比赛");
						} else if (tc_zzjx == 4) {
							tv_zzjx_msg.setText("无单场比赛");
						}
						
					}
					else {
						mSwipeRefreshWidget_zzjx.setEnabled(true);
					}
				}
			}

		} else {
			// With no matches at all, only the message is hidden. The adapter is not notified and
			// the list keeps its previous visibility.
			tv_zzjx_msg.setVisibility(View.GONE);
		}
		
		// The ad banner shows only when fewer than 2 rows are displayed and the user is not a VIP.
		// A null scoreInfoVec_show hides it.
		if(scoreInfoVec_show!=null){
			if(scoreInfoVec_show.size()<2){
				// "is_vip" defaults to 0 when unset, which counts as non-VIP.
				if(sp.getInt("is_vip", 0)<=0){
					layout_guanggao.setVisibility(View.VISIBLE);
					LocalAD();
				}else{
					layout_guanggao.setVisibility(View.GONE);
				}
			}else{
				layout_guanggao.setVisibility(View.GONE);
			}
		}else{
			layout_guanggao.setVisibility(View.GONE);
		}

	}
	
	private SwipeRecyclerView list_shoucangjia;
	/**
	 * Holds races only, with no ad slots. Adapter positions are mapped into it by subtracting the
	 * ad slots before them.
	 */
	private Vector<DiaryInfo> diaryInfoVec_shoucang_show = null;   // 正在展示的收藏
	private BannerInfo bannerInfo_live_top = null;

	private ViewPager viewpager_banner;
	/** banner begin **/
	private List<ImageView> imageViews_banner; // 滑动的图片集合
	private Vector<BannerInfo> bannerInfoVec;
	
	// Advances the banner to the next page and notifies the handler
	private class ScrollTask implements Runnable {

		@Override
		public void run() {
            synchronized (viewpager_banner) {
            	// Wraps to the first page after the last, so with 3 images the page goes 1, 2, 0,
            	// 1. An empty image list makes the modulo divide by zero. This runs on the
            	// executor thread, so the page change itself is left to Adhandler.
            	// ScrollTask can run off the UI thread. Adhandler was created with the activity's
            	// thread looper, so setCurrentItem happens there instead.
            	currentItem = (currentItem + 1) % imageViews_banner.size();
                Adhandler.obtainMessage().sendToTarget(); // 通过Handler切换图片
            }
		}
	}
    
    /**
     * Rebuilds the visible favourites from diaryInfoVec_shoucang. For types 1 to 5 the filter
     * string lists values to hide. A match excludes the item, and an empty or null string keeps
     * everything.
     */
    private void filtersort_shoucang(){
		diaryInfoVec_shoucang_show = new Vector<DiaryInfo>();
		for(int i = 0 ; i < diaryInfoVec_shoucang.size();i++){
			DiaryInfo model = diaryInfoVec_shoucang.get(i);
			if(filter_type_shoucang == 1){
				if(filter_content_saishi_shoucang != null && !filter_content_saishi_shoucang.equals("")){
					// League short names are stored as "name#", without the leading "@" the other
					// filters use.
					if(filter_content_saishi_shoucang.indexOf(model.leaguesInfo.short_name + "#") < 0){
						diaryInfoVec_shoucang_show.add(model);
					}
				}else{
					diaryInfoVec_shoucang_show.add(model);
				}
			}else if(filter_type_shoucang == 2){
				if(filter_content_rangfeng_shoucang != null && !filter_content_rangfeng_shoucang.equals("")){
					// Values are stored as "@value#". For example, "@0.5#@1#" hides handicaps 0.5
					// and 1.
					if(filter_content_rangfeng_shoucang.indexOf("@"+model.rangfen_handicap + "#") < 0){
						diaryInfoVec_shoucang_show.add(model);
					}
				}else{
					diaryInfoVec_shoucang_show.add(model);
				}
			}else if(filter_type_shoucang == 3){
				if(filter_content_daxiao_shoucang != null && !filter_content_daxiao_shoucang.equals("")){
					if(filter_content_daxiao_shoucang.indexOf("@"+model.daxiao_handicap + "#") < 0){
						diaryInfoVec_shoucang_show.add(model);
					}
				}else{
					diaryInfoVec_shoucang_show.add(model);
				}
			}else if(filter_type_shoucang == 4){
				if(filter_content_corner_shoucang != null && !filter_content_corner_shoucang.equals("")){
					if(filter_content_corner_shoucang.indexOf("@" + model.corner_handicap + "#") < 0){
						diaryInfoVec_shoucang_show.add(model);
					}
				}else{
					diaryInfoVec_shoucang_show.add(model);
				}
			}else if(filter_type_shoucang == 5){
				if(filter_content_guojia_shoucang != null && !filter_content_guojia_shoucang.equals("")){
					if(filter_content_guojia_shoucang.indexOf("@" + model.leaguesInfo.country_name + "#") < 0){
						diaryInfoVec_shoucang_show.add(model);
					}
				}else{
					diaryInfoVec_shoucang_show.add(model);
				}
			}else if(filter_type_shoucang == 7){
				if(tc_shoucang == 0){
					diaryInfoVec_shoucang_show.add(model);
				}else if(tc_shoucang == 1){
					if(!model.jc_c.equals("") || !model.zc_c.equals("") || !model.bd_c.equals("")){
						diaryInfoVec_shoucang_show.add(model);
					}
				}else if(tc_shoucang == 2){
					if(!model.jc_c.equals("")){
						diaryInfoVec_shoucang_show.add(model);
					}
				}else if(tc_shoucang == 3){
					if(!model.zc_c.equals("")){
						diaryInfoVec_shoucang_show.add(model);
					}
				}else if(tc_shoucang == 4){
					if(!model.bd_c.equals("")){
						diaryInfoVec_shoucang_show.add(model);
					}
				}
			}
		}
		
		// Sort 0 keeps the filtered order and tags each run of equal league names. Sort 1 gathers
		// each league together. Any other sort value leaves the old adapter in place.
		if(sorttype == 0){
			initDiaryInfos_shoucang_shijian(diaryInfoVec_shoucang_show);
			// A missing "favourite" ad list is replaced by an empty one, so the adapter is still
			// built.
			Vector<PictureInfo> advertVec = advertHashMap.get("favourite");
			if(advertVec == null){
				advertVec = new Vector<PictureInfo>();
			}
			adapter_shoucang = new MyFavAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_shoucang_show.size()));
			list_shoucangjia.setAdapter(adapter_shoucang);
		}else if(sorttype == 1){
			diaryInfoVec_shoucang_show = initDiaryInfos_end(diaryInfoVec_shoucang_show);
			Vector<PictureInfo> advertVec = advertHashMap.get("favourite");
			if(advertVec == null){
				advertVec = new Vector<PictureInfo>();
			}
			adapter_shoucang = new MyFavAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_shoucang_show.size()));
			list_shoucangjia.setAdapter(adapter_shoucang);
		}
    }
    
    /**
    * 比分
    */    
    private void initScoreInfos(Vector<ScoreInfo> dataVec) {     
		// Builds the live rows. Matches with status "未" go after all others. Inside each half,
		// matches are grouped by leagueFullName in the order each league first appears, with isTag
		// set on the first row of each group. dataVec and every status must be non-null.
		scoreInfoVec_show = new Vector<ScoreInfo_1>();
		Vector<ScoreInfo> temp_scoreInfoVec_show = new Vector<ScoreInfo>();
		Vector<ScoreInfo> dataVec_jxz = new Vector<ScoreInfo>();
		Vector<ScoreInfo> dataVec_wks = new Vector<ScoreInfo>();
		for(int i = 0;i < dataVec.size();i++){
			ScoreInfo model = dataVec.get(i);
			if(model.status.equals("未")){
				dataVec_wks.add(model);
			}else{
				dataVec_jxz.add(model);
			}
		}

    	if(dataVec_jxz != null && dataVec_jxz.size() > 0){
    		HashMap<String, Vector<ScoreInfo>> hashMap_jxz = new HashMap<String, Vector<ScoreInfo>>();
    		Vector<String> leagueNameVec = new Vector<String>();
    		for (int i = 0; i < dataVec_jxz.size(); i++) {
    			ScoreInfo model = dataVec_jxz.get(i);
    			if(hashMap_jxz.containsKey(model.leagueFullName)){
    				Vector<ScoreInfo> tempVec = hashMap_jxz.get(model.leagueFullName);
    				model.isTag = false;
    				tempVec.add(model);
    				hashMap_jxz.put(model.leagueFullName, tempVec);
    			}else{
    	    		Vector<ScoreInfo> tempVec = new Vector<ScoreInfo>();
    	    		model.isTag = true;
    				tempVec.add(model);
    				hashMap_jxz.put(model.leagueFullName, tempVec);
    				leagueNameVec.add(model.leagueFullName);
    	    	}
			}
    		for(int i = 0;i < leagueNameVec.size();i++){
    			String leagueName = leagueNameVec.get(i);
    			Vector<ScoreInfo> tempVec = hashMap_jxz.get(leagueName);
    			for(int j = 0;j < tempVec.size();j++){
    				temp_scoreInfoVec_show.add(tempVec.get(j));
    			}
    		}
    	}
    	
    	if(dataVec_wks != null && dataVec_wks.size() > 0){
    		HashMap<String, Vector<ScoreInfo>> hashMap_wks = new HashMap<String, Vector<ScoreInfo>>();
    		Vector<String> leagueNameVec = new Vector<String>();
    		for (int i = 0; i < dataVec_wks.size(); i++) {
    			ScoreInfo model = dataVec_wks.get(i);
    			if(hashMap_wks.containsKey(model.leagueFullName)){
    				Vector<ScoreInfo> tempVec = hashMap_wks.get(model.leagueFullName);
    				model.isTag = false;
    				tempVec.add(model);
    				hashMap_wks.put(model.leagueFullName, tempVec);
    			}else{
    	    		Vector<ScoreInfo> tempVec = new Vector<ScoreInfo>();
    	    		model.isTag = true;
    				tempVec.add(model);
    				hashMap_wks.put(model.leagueFullName, tempVec);
    				leagueNameVec.add(model.leagueFullName);
    	    	}
			}
    		for(int i = 0;i < leagueNameVec.size();i++){
    			String leagueName = leagueNameVec.get(i);
    			Vector<ScoreInfo> tempVec = hashMap_wks.get(leagueName);
    			for(int j = 0;j < tempVec.size();j++){
    				temp_scoreInfoVec_show.add(tempVec.get(j));
    			}
    		}
    	}
    	
    	for(int i = 0;i < temp_scoreInfoVec_show.size();i++){
    		ScoreInfo_1 model = new ScoreInfo_1();
    		model.type = "score";
    		model.scoreInfo = temp_scoreInfoVec_show.get(i);
    		scoreInfoVec_show.add( model);
    	}
    	
    	if(bannerInfo_live_top != null){
    		ScoreInfo_1 model = new ScoreInfo_1();
    		model.type = "banner";
    		model.bannerInfo_live_top = bannerInfo_live_top;
    		// The banner is inserted at index 0 after the score rows are added, so it always heads
    		// the list.
    		scoreInfoVec_show.add(0,model);
    	}

		Vector<PictureInfo> advertVec = advertHashMap.get("live");
		if(advertVec == null){
			advertVec = new Vector<PictureInfo>();
		}
		// The ad count is based on score rows only and does not include the banner row.
		Vector<PictureInfo> tempAdVec = MarketUtils.GetRealityShowAd(advertVec, temp_scoreInfoVec_show.size());
		if(tempAdVec != null && tempAdVec.size() > 0){
			for(int i = 0;i < tempAdVec.size();i++){
				PictureInfo pictureInfo = tempAdVec.get(i);
				ScoreInfo_1 model = new ScoreInfo_1();
				model.type = "picture";
				model.pictureInfo = pictureInfo;
				// order_id is an index into the list as it stands, counting the banner and any ads
				// already placed, so each insert shifts later rows. An order_id above the current
				// size, or below zero, throws.
				scoreInfoVec_show.add(pictureInfo.order_id,model);
			}
		}
	}
    
    /**
    * 比分
    */    
    private void initScoreInfos_shijian(Vector<ScoreInfo> dataVec) {     
		// Uses the same split as initScoreInfos but keeps the input order inside each half. A row
		// is tagged whenever its leagueName differs from the previous row's, so leagues A, A, B, A
		// get tags on rows 1, 3 and 4.
		scoreInfoVec_show = new Vector<ScoreInfo_1>();
		Vector<ScoreInfo> temp_scoreInfoVec_show = new Vector<ScoreInfo>();
		Vector<ScoreInfo> dataVec_jxz = new Vector<ScoreInfo>();
		Vector<ScoreInfo> dataVec_wks = new Vector<ScoreInfo>();
		for(int i = 0;i < dataVec.size();i++){
			ScoreInfo model = dataVec.get(i);
			if(model.status.equals("未")){
				dataVec_wks.add(model);
			}else{
				dataVec_jxz.add(model);
			}
		}

    	if(dataVec_jxz != null && dataVec_jxz.size() > 0){
    		String temp = "";
    		for(int i = 0;i < dataVec_jxz.size();i++){
    			ScoreInfo model = dataVec_jxz.get(i);
    			if(model.leagueName.equals(temp)){
    				model.isTag = false;
    			}else{
    				model.isTag = true;
    			}
    			temp = model.leagueName;
    			temp_scoreInfoVec_show.add(model);
    		}
    	}
    	if(dataVec_wks != null && dataVec_wks.size() > 0){
    		String temp = "";
    		for(int i = 0;i < dataVec_wks.size();i++){
    			ScoreInfo model = dataVec_wks.get(i);
    			if(model.leagueName.equals(temp)){
    				model.isTag = false;
    			}else{
    				model.isTag = true;
    			}
    			temp = model.leagueName;
    			temp_scoreInfoVec_show.add(model);
    		}
    	}
    	
    	for(int i = 0;i < temp_scoreInfoVec_show.size();i++){
    		ScoreInfo_1 model = new ScoreInfo_1();
    		model.type = "score";
    		model.scoreInfo = temp_scoreInfoVec_show.get(i);
    		scoreInfoVec_show.add( model);
    	}
    	
    	if(bannerInfo_live_top != null){
    		ScoreInfo_1 model = new ScoreInfo_1();
    		model.type = "banner";
    		model.bannerInfo_live_top = bannerInfo_live_top;
    		scoreInfoVec_show.add(0,model);
    	}

		Vector<PictureInfo> advertVec = advertHashMap.get("live");
		if(advertVec == null){
			advertVec = new Vector<PictureInfo>();
		}
		Vector<PictureInfo> tempAdVec = MarketUtils.GetRealityShowAd(advertVec, temp_scoreInfoVec_show.size());
		if(tempAdVec != null && tempAdVec.size() > 0){
			for(int i = 0;i < tempAdVec.size();i++){
				PictureInfo pictureInfo = tempAdVec.get(i);
				ScoreInfo_1 model = new ScoreInfo_1();
				model.type = "picture";
				model.pictureInfo = pictureInfo;
				scoreInfoVec_show.add(pictureInfo.order_id,model);
			}
		}
	}
    
    private void initDiaryInfos_shijian(Vector<DiaryInfo> dataVec) {
    	// isTag is written onto the shared DiaryInfo objects, so whichever arrangement ran last
    	// decides the tags.
    	diaryInfoVec_show = new Vector<DiaryInfo>();
		String temp = "";
		for(int i = 0;i < dataVec.size();i++){
			DiaryInfo model = dataVec.get(i);
			if(model.leaguesInfo.name.equals(temp)){
				model.isTag = false;
			}else{
				model.isTag = true;
			}
			temp = model.leaguesInfo.name;
			diaryInfoVec_show.add( model);
		}
	}   
    
    private void initDiaryInfos_shoucang_shijian(Vector<DiaryInfo> dataVec) {
    	diaryInfoVec_shoucang_show = new Vector<DiaryInfo>();
		String temp = "";
		for(int i = 0;i < dataVec.size();i++){
			DiaryInfo model = dataVec.get(i);
			if(model.leaguesInfo.name.equals(temp)){
				model.isTag = false;
			}else{
				model.isTag = true;
			}
			temp = model.leaguesInfo.name;
			diaryInfoVec_shoucang_show.add( model);
		}
	}
    
    private Vector<DiaryInfo> initDiaryInfos(Vector<DiaryInfo> dataVec) {
    	// Returns a new vector grouped by league name in first-seen order and leaves the fields
    	// untouched. For example, A, B, A becomes A, A, B.
    	Vector<DiaryInfo> data = new Vector<DiaryInfo>();
    	HashMap<String, Vector<DiaryInfo>> hashMap_jxz = new HashMap<String, Vector<DiaryInfo>>();
    	Vector<String> leagueNameVec = new Vector<String>();
		for (int i = 0; i < dataVec.size(); i++) {
			DiaryInfo model = dataVec.get(i);
			if(hashMap_jxz.containsKey(model.leaguesInfo.name)){
				Vector<DiaryInfo> tempVec = hashMap_jxz.get(model.leaguesInfo.name);
				model.isTag = false;
				tempVec.add(model);
				hashMap_jxz.put(model.leaguesInfo.name, tempVec);
			}else{
	    		Vector<DiaryInfo> tempVec = new Vector<DiaryInfo>();
	    		model.isTag = true;
				tempVec.add(model);
				hashMap_jxz.put(model.leaguesInfo.name, tempVec);
				leagueNameVec.add(model.leaguesInfo.name);
	    	}
		}
		
		for(int i = 0;i < leagueNameVec.size();i++){
			String leagueName = leagueNameVec.get(i);
			Vector<DiaryInfo> tempVec = hashMap_jxz.get(leagueName);
			for(int j = 0;j < tempVec.size();j++){
				data.add(tempVec.get(j));
			}
		}
		return data;
	}
    
    private void initDiaryInfos_end_shijian(Vector<DiaryInfo> dataVec) {
    	diaryInfoVec_end_show = new Vector<DiaryInfo>();
		String temp = "";
		for(int i = 0;i < dataVec.size();i++){
			DiaryInfo model = dataVec.get(i);
			if(model.leaguesInfo.name.equals(temp)){
				model.isTag = false;
			}else{
				model.isTag = true;
			}
			temp = model.leaguesInfo.name;
			diaryInfoVec_end_show.add( model);
		}
	}
    
    private Vector<DiaryInfo> initDiaryInfos_end(Vector<DiaryInfo> dataVec){
    	Vector<DiaryInfo> data = new Vector<DiaryInfo>();
    	HashMap<String, Vector<DiaryInfo>> hashMap_jxz = new HashMap<String, Vector<DiaryInfo>>();
    	Vector<String> leagueNameVec = new Vector<String>();
		for (int i = 0; i < dataVec.size(); i++) {
			DiaryInfo model = dataVec.get(i);
			if(hashMap_jxz.containsKey(model.leaguesInfo.name)){
				Vector<DiaryInfo> tempVec = hashMap_jxz.get(model.leaguesInfo.name);
				model.isTag = false;
				tempVec.add(model);
				hashMap_jxz.put(model.leaguesInfo.name, tempVec);
			}else{
	    		Vector<DiaryInfo> tempVec = new Vector<DiaryInfo>();
	    		model.isTag = true;
				tempVec.add(model);
				hashMap_jxz.put(model.leaguesInfo.name, tempVec);
				leagueNameVec.add(model.leaguesInfo.name);
	    	}
		}
		
		for(int i = 0;i < leagueNameVec.size();i++){
			String leagueName = leagueNameVec.get(i);
			Vector<DiaryInfo> tempVec = hashMap_jxz.get(leagueName);
			for(int j = 0;j < tempVec.size();j++){
				data.add(tempVec.get(j));
			}
		}
		return data;
    }
    
    private void initSchedule_shijian(Vector<DiaryInfo> dataVec) {
    	diaryInfoVec_schedule = new Vector<DiaryInfo>();
		String temp = "";
		for(int i = 0;i < dataVec.size();i++){
			DiaryInfo model = dataVec.get(i);
			if(model.leaguesInfo.name.equals(temp)){
				model.isTag = false;
			}else{
				model.isTag = true;
			}
			temp = model.leaguesInfo.name;
			diaryInfoVec_schedule.add( model);
		}
	}   
    
    private void TurnStart(){
		Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.turnaround);
		LinearInterpolator lin = new LinearInterpolator();
		// Linear interpolation keeps the spin at a constant speed, so repeats join without easing.
		operatingAnim.setInterpolator(lin);
		img_zzjx_refresh.startAnimation(operatingAnim);
	}
    
    /**
     * init的广告数据
     */
    private void initAdData() {
    	// The banner is full screen width at a 6:1 ratio. A 1080 px wide display gives a 180 px
    	// tall banner, and images are resized to exactly that size.
    	WindowManager wm = (WindowManager) this.getSystemService("window");
    	int width = wm.getDefaultDisplay().getWidth();
    	
    	int tempH = (int)(DoubleUtils.div(width, 360.0) * 60.0);
    	RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(width,tempH);
    	params.setMargins(0, MarketUtils.dip2px(this, 5.0F), 0, 0);
	 	viewpager_banner.setLayoutParams(params);

		imageViews_banner = new ArrayList<ImageView>();
		// Creates one ImageView per banner entry. viewpager_banner and bannerInfoVec must be set
		// before this runs.
		for (int i = 0; i < bannerInfoVec.size(); i++) {
			BannerInfo model = bannerInfoVec.get(i);
			String path = model.image;
			ImageView imageView = new ImageView(this);
			Picasso.with(this).load(path).resize(width, tempH).into(imageView);			
			imageViews_banner.add(imageView);
		}
		
		viewpager_banner.setAdapter(new MyBannerAdapter());
	}
    
	/**
     * 开始广告滚动条播放
     */
    private void startAd() {
        // The first scroll comes 5 seconds after start, then one every 5 seconds at a fixed rate.
        // The field keeps only the latest executor.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5L, 5L, TimeUnit.SECONDS);
    }

	private BannerInfo bannerInfo_first_screen = null;
	/**
	 * Promotion behind the push window. It is null-checked before its click is routed.
	 */
	private BannerInfo bannerInfo_window = null;
	/**
	 * Page size shared by the jjks and yjjs diary requests.
	 */
	private int per_page = 20;

	/*** jjks 相关变量 ****/
	/**
	 * Page kept across tab switches. The queries are called with the stored page, and this handler
	 * never resets it.
	 */
	//分页参数
	private int page_jjks = 1;

	/*** yjjs 相关变量 ****/
	//未结束赛事 分页
	private int page_yjjs = 1;
	//未结束赛事	
	private int flashtype_yjjs = 1;
	private String choise_content_yjjs = "";

	/***** banner ****/
	private void OperateBannerPush(Vector<BannerInfo> bannerInfoVec) {
		// If several banners share a type, the last one in the list wins. The three fields keep
		// their older value when a type is absent from this list, so only the is_ flags decide
		// what happens below.
		boolean is_first_screen = false;
		boolean is_window = false;
		boolean is_live_top = false;
		for (int i = 0; i < bannerInfoVec.size(); i++) {
			BannerInfo model = bannerInfoVec.get(i);
			if (model.type.equals("first_screen")) {
				is_first_screen = true;
				bannerInfo_first_screen = model;
			}

			if (model.type.equals("window")) {
				is_window = true;
				bannerInfo_window = model;
			}

			if (model.type.equals("live_top")) {
				is_live_top = true;
				bannerInfo_live_top = model;
			}

		}

		// 如果有开屏广告的内容的情况下
		if (is_first_screen) {
			String first_screen_path = sp.getString("first_screen_path", "");
			// A different stored path means a new image. The path is written only after the
			// download succeeds, so a failed or empty download leaves the old path in place and
			// the next call tries again.
			if (!first_screen_path.equals(bannerInfo_first_screen.bannerPath)) {
				// 则认为有新图片
				new Thread(new Runnable() {

					@Override
					public void run() {
						byte[] data = null;
						try {
							data = ImageService.getImage(bannerInfo_first_screen.bannerPath);
						} catch (IOException e) {
							e.printStackTrace();
						}
						if (data != null && data.length != 0) {
							String data_base64 = Base64.encodeToString(data, android.util.Base64.DEFAULT);
							editor = sp.edit();
							editor.putInt("first_screen_id", bannerInfo_first_screen.id);
							editor.putInt("first_screen_skip_vip", bannerInfo_first_screen.skip_vip);
							// The image itself is kept as a Base64 string in the preferences, so
							// the opening screen can show it without fetching it again.
							editor.putString("first_screen", data_base64);
							editor.putString("first_screen_url", bannerInfo_first_screen.url);
							editor.putString("first_screen_title", bannerInfo_first_screen.title);
							editor.putString("first_screen_path", bannerInfo_first_screen.bannerPath);
							editor.putString("first_screen_click_operation", bannerInfo_first_screen.click_operation);
							editor.putString("first_screen_click_value", bannerInfo_first_screen.click_value);
							editor.putInt("first_screen_race_id", bannerInfo_first_screen.race_id);
							editor.putString("first_screen_league_name", bannerInfo_first_screen.league_name);
							editor.putInt("first_screen_dongtai_id", bannerInfo_first_screen.dongtai_id);
							editor.putLong("first_screen_start_time", bannerInfo_first_screen.start_time);
							editor.putLong("first_screen_end_time", bannerInfo_first_screen.end_time);
							editor.commit();

						}
					}
				}).start();

			} else {
				// 则认为是原来上次的旧图片
				editor = sp.edit();
				// The path is unchanged, so the cached "first_screen" image is kept. Only the
				// other details are rewritten, since they can change while the picture stays the
				// same.
				editor.putInt("first_screen_id", bannerInfo_first_screen.id);
				editor.putInt("first_screen_skip_vip", bannerInfo_first_screen.skip_vip);
				editor.putString("first_screen_url", bannerInfo_first_screen.url);
				editor.putString("first_screen_title", bannerInfo_first_screen.title);
				editor.putString("first_screen_path", bannerInfo_first_screen.bannerPath);
				editor.putString("first_screen_click_operation", bannerInfo_first_screen.click_operation);
				editor.putString("first_screen_click_value", bannerInfo_first_screen.click_value);
				editor.putInt("first_screen_race_id", bannerInfo_first_screen.race_id);
				editor.putString("first_screen_league_name", bannerInfo_first_screen.league_name);
				editor.putInt("first_screen_dongtai_id", bannerInfo_first_screen.dongtai_id);
				editor.putLong("first_screen_start_time", bannerInfo_first_screen.start_time);
				editor.putLong("first_screen_end_time", bannerInfo_first_screen.end_time);
				editor.commit();
			}

		} else {
			// 没有广告置默认值
			editor = sp.edit();
			// With no first_screen banner every key is cleared, the path included. Any later
			// banner then compares as new and is downloaded.
			editor.putInt("first_screen_id", 0);
			editor.putString("first_screen", "");
			editor.putString("first_screen_url", "");
			editor.putString("first_screen_title", "");
			editor.putString("first_screen_path", "");
			editor.putInt("first_screen_skip_vip", 0);
			editor.putString("first_screen_click_operation", "");
			editor.putString("first_screen_click_value", "");
			editor.putInt("first_screen_race_id", 0);
			editor.putString("first_screen_league_name", "");
			editor.putInt("first_screen_dongtai_id", 0);
			editor.putLong("first_screen_start_time", 0);
			editor.putLong("first_screen_end_time", 0);
			editor.commit();
		}

		// 开始做直播banner数据的处理，如果是一样的就不用更新了
		if (is_live_top) {
			int live_top_id = sp.getInt("live_top_id", 0);
			String live_top_bannerPath = sp.getString("live_top_bannerPath", "");
			// The same id and the same path mean nothing changed, so the field is set to null to
			// mark that there is nothing to update. This method never writes the live_top keys.
			if (live_top_id == bannerInfo_live_top.id && live_top_bannerPath.equals(bannerInfo_live_top.bannerPath)) {
				bannerInfo_live_top = null;
			}
		}

		// 如果有弹窗广告内容的情况下
		if (is_window) {
			int window_id = sp.getInt("window_id", 0);
			// A window banner whose id is already stored has been offered before and stays hidden.
			if (window_id == bannerInfo_window.id) {
				layout_pushwindow.setVisibility(View.GONE);
			} else {
				// 判断一下是否在时间内
				long current = System.currentTimeMillis() / 1000;
				// Times are compared in seconds, because the millisecond clock is divided by 1000,
				// and both ends are inclusive. Outside the range the layout's visibility is left
				// as it is.
				if (current >= bannerInfo_window.start_time && current <= bannerInfo_window.end_time) {
					// The id is stored before the download starts. Each window banner is therefore
					// tried only once per id, even if the download then fails or returns nothing.
					editor = sp.edit();
					editor.putInt("window_id", bannerInfo_window.id);
					editor.commit();
					new Thread(new Runnable() {

						@Override
						public void run() {
							byte[] data = null;
							try {
								data = ImageService.getImage(bannerInfo_window.bannerPath);
							} catch (IOException e) {
								e.printStackTrace();
							}
							if (data != null && data.length != 0) {
								Thread.currentThread().interrupt();
								Message message = new Message();
								// Carries the raw image bytes, not a Bitmap.
								message.what = 3400;
								message.obj = data;
								handler.sendMessage(message);
							}
						}
					}).start();

				}
			}

		} else {
			layout_pushwindow.setVisibility(View.GONE);

		}
	}

	/**** 设置弹窗广告 *****/
	private void SetPushWindow(Bitmap bitmap) {
		layout_pushwindow.setVisibility(View.VISIBLE);

		// The image box is the screen less 40dp of width and 200dp of height. For example, on a
		// 1080x1920 screen where 40dp is 120px and 200dp is 600px, the box is 960x1320 and
		// ScreenScale is about 0.727.
		int tempW = ScreenWidth - MarketUtils.dip2px(this, 40.0F);
		int tempH = ScreenHeight - MarketUtils.dip2px(this, 200.0F);
		double ScreenScale = DoubleUtils.div(tempW, tempH);
		int bitmap_w = bitmap.getWidth();
		int bitmap_h = bitmap.getHeight();
		double bitmapScale = DoubleUtils.div(bitmap_w, bitmap_h);
		// A bitmap at least as wide, in proportion, as the box fills the width. An 800x600 bitmap
		// (scale 1.33) becomes 960x720. A 600x1200 bitmap (scale 0.5) fills the height and becomes
		// 660x1320. Either way the aspect ratio is kept and the image is centred.
		if (bitmapScale >= ScreenScale) {
			// 先宽充满，然后高保证和宽的比例
			int temp = (int) (DoubleUtils.div(tempW, bitmap_w) * bitmap_h);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tempW, temp);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			img_push.setLayoutParams(params);
			img_push.setImageBitmap(bitmap);
		} else {
			// 先让高充满，计算后来的宽
			int temp = (int) (bitmap_w * DoubleUtils.div(tempH, bitmap_h));
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(temp, tempH);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			img_push.setLayoutParams(params);
			img_push.setImageBitmap(bitmap);
		}

	}

	/** 赛程相关 **/
	private void QueryScore_New() {
		// Type 2 always fetches from the server. Every other type first reuses a non-empty cached
		// list.
		if (flashtype_zzjx == 2) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					// 设置一次获得网络数据
					ResultPacket resultPacket = new ResultPacket();
					Request_Score_New request = new Request_Score_New(Activity_Main_1.this, mt_zzjx, token, scoreInfoVec);
					resultPacket = request.DealProcess();
					if (resultPacket.getIsError() == false) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 101;
						message.obj = request.scoreInfoVec;
						if (request.scoreInfoVec.size() > 0) {
							// mt_zzjx moves forward only when the reply has rows, and it is sent
							// with the next request. An empty reply keeps the old value.
							mt_zzjx = request.newmt;
						}
						// Under type 2 the cached list is replaced with an empty one once the
						// reply is in. The message still carries the request's own list.
						scoreInfoVec = new Vector<ScoreInfo>();
						handler.sendMessage(message);
					} else {// 失败
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 109;
						message.obj = resultPacket.getDescription();
						handler.sendMessage(message);
					}
				}
			}).start();
		} else {
			// A non-empty cache is only filtered and sorted again, with no network call. An empty
			// cache triggers a fetch, and the loading dialog appears only when isShowLoad is set
			// and the builder exists.
			if (scoreInfoVec.size() > 0) {
				filtersort_zzjx();
			} else {
				if (isShowLoad) {
					if (flashtype_zzjx != 2) {
						if (dialog_load != null) {
							dialog_load.create().show();
						}
					}
				}
				new Thread(new Runnable() {
					@Override
					public void run() {
						// 设置一次获得网络数据
						ResultPacket resultPacket = new ResultPacket();
						Request_Score_New request = new Request_Score_New(Activity_Main_1.this, mt_zzjx, token, scoreInfoVec);
						resultPacket = request.DealProcess();
						if (resultPacket.getIsError() == false) {
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 101;
							message.obj = request.scoreInfoVec;
							if (request.scoreInfoVec.size() > 0) {
								mt_zzjx = request.newmt;
							}
							handler.sendMessage(message);
						} else {// 失败
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 109;
							message.obj = resultPacket.getDescription();
							handler.sendMessage(message);
						}
					}
				}).start();
			}

		}
	}

	/**** 关注比赛 ****/
	private void Fav(final int raceid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 设置一次获得网络数据
				ResultPacket resultPacket = new ResultPacket();
				Request_Fav request = new Request_Fav(Activity_Main_1.this, token, raceid);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 200;
					// Codes 200 and 201 carry the race id, so the handler knows which race
					// changed. Failures use 999 with the server's description, the same code the
					// diary requests use.
					message.obj = raceid;
					handler.sendMessage(message);
				} else {// 失败
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**** 取消关注比赛 ****/
	private void UnFav(final int raceid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 设置一次获得网络数据
				ResultPacket resultPacket = new ResultPacket();
				Request_UnFav request = new Request_UnFav(Activity_Main_1.this, token, raceid);
				resultPacket = request.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 201;
					message.obj = raceid;
					handler.sendMessage(message);
				} else {// 失败
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	private String choise_content_jjks = "";

	private void QueryDiary(int page) {
		// Types 1 and 2 fetch only when the list is null or empty, and only type 1 shows the
		// loading dialog. Any other type always fetches. All three branches send the same request.
		if (flashtype_jjks == 1 || flashtype_jjks == 2) {
			if (diaryInfoVec != null) {
				if (diaryInfoVec.size() > 0) {
					// 已有数据，不再请求
				} else {
					if (flashtype_jjks == 1) {
						if (dialog_load != null) {
							dialog_load.create().show();
						}
					}
					new Thread(new Runnable() {
						@Override
						public void run() {
							// 设置一次获得网络数据
							ResultPacket resultPacket = new ResultPacket();
							// The page number comes from page_jjks, and each page holds per_page
							// rows.
							Request_Diary_New request = new Request_Diary_New(Activity_Main_1.this, token, "", "", page_jjks,
									per_page, filter_type_jjks, choise_content_jjks, tc_jjks);
							resultPacket = request.DealProcess();
							if (resultPacket.getIsError() == false) {
								Thread.currentThread().interrupt();
								Message message = new Message();
								message.what = 301;
								message.obj = request.diaryInfoVec;
								// The total and the filter lists are stored before sendMessage, so
								// whatever handles 301 can already read them.
								total_jjks = request.total;
								application.set_diaryFilterInfoVec_jjks_league(request.diaryFilterInfoVec_league);
								application.set_diaryFilterInfoVec_jjks_country(request.diaryFilterInfoVec_country);
								application.set_diaryFilterInfoVec_jjks_rangfen(request.diaryFilterInfoVec_rangfen);
								application.set_diaryFilterInfoVec_jjks_daxiao(request.diaryFilterInfoVec_daxiao);
								application.set_diaryFilterInfoVec_jjks_corner(request.diaryFilterInfoVec_corner);
								handler.sendMessage(message);
							} else {// 失败
								Thread.currentThread().interrupt();
								Message message = new Message();
								message.what = 999;
								message.obj = resultPacket.getDescription();
								handler.sendMessage(message);

							}
						}
					}).start();
				}
			} else {
				if (flashtype_jjks == 1) {
					if (dialog_load != null) {
						dialog_load.create().show();
					}
				}
				new Thread(new Runnable() {
					@Override
					public void run() {
						// 设置一次获得网络数据
						ResultPacket resultPacket = new ResultPacket();
						Request_Diary_New request = new Request_Diary_New(Activity_Main_1.this, token, "", "", page_jjks,
								per_page, filter_type_jjks, choise_content_jjks, tc_jjks);
						resultPacket = request.DealProcess();
						if (resultPacket.getIsError() == false) {
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 301;
							message.obj = request.diaryInfoVec;
							total_jjks = request.total;
							application.set_diaryFilterInfoVec_jjks_league(request.diaryFilterInfoVec_league);
							application.set_diaryFilterInfoVec_jjks_country(request.diaryFilterInfoVec_country);
							application.set_diaryFilterInfoVec_jjks_rangfen(request.diaryFilterInfoVec_rangfen);
							application.set_diaryFilterInfoVec_jjks_daxiao(request.diaryFilterInfoVec_daxiao);
							application.set_diaryFilterInfoVec_jjks_corner(request.diaryFilterInfoVec_corner);
							handler.sendMessage(message);
						} else {// 失败
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 999;
							message.obj = resultPacket.getDescription();
							handler.sendMessage(message);

						}
					}
				}).start();
			}
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// 设置一次获得网络数据
					ResultPacket resultPacket = new ResultPacket();
					Request_Diary_New request = new Request_Diary_New(Activity_Main_1.this, token, "", "", page_jjks,
							per_page, filter_type_jjks, choise_content_jjks, tc_jjks);
					resultPacket = request.DealProcess();
					if (resultPacket.getIsError() == false) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 301;
						message.obj = request.diaryInfoVec;
						total_jjks = request.total;
						application.set_diaryFilterInfoVec_jjks_league(request.diaryFilterInfoVec_league);
						application.set_diaryFilterInfoVec_jjks_country(request.diaryFilterInfoVec_country);
						application.set_diaryFilterInfoVec_jjks_rangfen(request.diaryFilterInfoVec_rangfen);
						application.set_diaryFilterInfoVec_jjks_daxiao(request.diaryFilterInfoVec_daxiao);
						application.set_diaryFilterInfoVec_jjks_corner(request.diaryFilterInfoVec_corner);
						handler.sendMessage(message);
					} else {// 失败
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

	/***** 获取 yjjs 日记列表 ****/
	private void QueryDiary_End(int page) {
		if (flashtype_yjjs == 1 || flashtype_yjjs == 2) {
			if (diaryInfoVec_end != null) {
				if (diaryInfoVec_end.size() > 0) {
					// 已有数据，不再请求
				} else {
					if (flashtype_yjjs == 1) {
						if (dialog_load != null) {
							dialog_load.create().show();
						}
					}
					new Thread(new Runnable() {
						@Override
						public void run() {
							// 设置一次获得网络数据
							ResultPacket resultPacket = new ResultPacket();
							// Apart from the "1" third argument, this request differs from the
							// jjks one only in its page and filter fields, message code 302 and
							// the yjjs setters.
							Request_Diary_New request = new Request_Diary_New(Activity_Main_1.this, token, "1", "",
									page_yjjs, per_page, filter_type_yjjs, choise_content_yjjs, tc_yjjs);
							resultPacket = request.DealProcess();

							if (resultPacket.getIsError() == false) {
								Thread.currentThread().interrupt();
								Message message = new Message();
								message.what = 302;
								message.obj = request.diaryInfoVec;
								total_yjjs = request.total;
								application.set_diaryFilterInfoVec_yjjs_league(request.diaryFilterInfoVec_league);
								application.set_diaryFilterInfoVec_yjjs_country(request.diaryFilterInfoVec_country);
								application.set_diaryFilterInfoVec_yjjs_rangfen(request.diaryFilterInfoVec_rangfen);
								application.set_diaryFilterInfoVec_yjjs_daxiao(request.diaryFilterInfoVec_daxiao);
								application.set_diaryFilterInfoVec_yjjs_corner(request.diaryFilterInfoVec_corner);
								handler.sendMessage(message);
							} else {// 失败
								Thread.currentThread().interrupt();
								Message message = new Message();
								message.what = 999;
								message.obj = resultPacket.getDescription();
								handler.sendMessage(message);

							}
						}
					}).start();
				}
			} else {
				if (flashtype_yjjs == 1) {
					if (dialog_load != null) {
						dialog_load.create().show();
					}
				}
				new Thread(new Runnable() {
					@Override
					public void run() {
						// 设置一次获得网络数据
						ResultPacket resultPacket = new ResultPacket();
						Request_Diary_New request = new Request_Diary_New(Activity_Main_1.this, token, "1", "", page_yjjs,
								per_page, filter_type_yjjs, choise_content_yjjs, tc_yjjs);
						resultPacket = request.DealProcess();
						if (resultPacket.getIsError() == false) {
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 302;
							message.obj = request.diaryInfoVec;
							total_yjjs = request.total;
							application.set_diaryFilterInfoVec_yjjs_league(request.diaryFilterInfoVec_league);
							application.set_diaryFilterInfoVec_yjjs_country(request.diaryFilterInfoVec_country);
							application.set_diaryFilterInfoVec_yjjs_rangfen(request.diaryFilterInfoVec_rangfen);
							application.set_diaryFilterInfoVec_yjjs_daxiao(request.diaryFilterInfoVec_daxiao);
							application.set_diaryFilterInfoVec_yjjs_corner(request.diaryFilterInfoVec_corner);
							handler.sendMessage(message);
						} else {// 失败
							Thread.currentThread().interrupt();
							Message message = new Message();
							message.what = 999;
							message.obj = resultPacket.getDescription();
							handler.sendMessage(message);

						}
					}
				}).start();
			}
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// 设置一次获得网络数据
					ResultPacket resultPacket = new ResultPacket();
					Request_Diary_New request = new Request_Diary_New(Activity_Main_1.this, token, "1", "", page_yjjs,
							per_page, filter_type_yjjs, choise_content_yjjs, tc_yjjs);
					resultPacket = request.DealProcess();

					if (resultPacket.getIsError() == false) {
						Thread.currentThread().interrupt();
						Message message = new Message();
						message.what = 302;
						message.obj = request.diaryInfoVec;
						total_yjjs = request.total;
						application.set_diaryFilterInfoVec_yjjs_league(request.diaryFilterInfoVec_league);
						application.set_diaryFilterInfoVec_yjjs_country(request.diaryFilterInfoVec_country);
						application.set_diaryFilterInfoVec_yjjs_rangfen(request.diaryFilterInfoVec_rangfen);
						application.set_diaryFilterInfoVec_yjjs_daxiao(request.diaryFilterInfoVec_daxiao);
						application.set_diaryFilterInfoVec_yjjs_corner(request.diaryFilterInfoVec_corner);
						handler.sendMessage(message);
					} else {// 失败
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
	// Background network calls that load favourites, schedule, league and country lists,
	// user data, head upload, check-in and the ranking lists, then post results to the handler.
	//头像
	private byte[] headphoto;
	private int flashtype_shoucang = 1;
	private String orderString = "";
	private int paihangsort = 1;
	//专家榜分页信息	
	private int page_zhuanjia = 1, per_page_zhuanjia = 50, flash_type_zhuanjia = 1;
	//名灯榜
	private int page_mingdeng = 1, per_page_mingdeng = 50, flash_type_mingdeng = 1;
	//财富榜
	private int page_caifu = 1, per_page_caifu = 50, flash_type_caifu = 1;

	private void QueryMyFav() {
		// In first-load mode nothing is fetched while favourites are already loaded; any other
		// flashtype always refetches without a dialog.
		if (flashtype_shoucang == 1) {// 第一次获取
			if (diaryInfoVec_shoucang == null
					|| diaryInfoVec_shoucang.size() <= 0) {// 当前自选比分为空的时候
				if (dialog_load != null)
					dialog_load.create().show();
				new Thread(new Runnable() {
					@Override
					public void run() {
						int page = 1;
						// A single request of page 1 with 200 per page, so at most the first 200
						// favourites are returned.
						int perPage = 200;
						ResultPacket resultPacket = new ResultPacket();
						Request_MyFav request_MyFav = new Request_MyFav(
								Activity_Main_1.this, token, page, perPage);
						resultPacket = request_MyFav.DealProcess();
						if (resultPacket.getIsError() == false) {
							// This only sets the interrupt flag of this worker thread; the message
							// below is still sent.
							Thread.currentThread().interrupt();
							Message msg = new Message();
							msg.what = 303;
							msg.obj = request_MyFav.diaryInfoVec;
							handler.sendMessage(msg);
						} else {
							Thread.currentThread().interrupt();
							Message msg = new Message();
							// 999 is the shared failure code in every query here; obj holds the
							// server description text for display.
							msg.what = 999;
							msg.obj = resultPacket.getDescription();
							handler.sendMessage(msg);
						}

					}
				}).start();
			}

		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					int page = 1;
					int perPage = 200;
					ResultPacket resultPacket = new ResultPacket();
					Request_MyFav request_MyFav = new Request_MyFav(
							Activity_Main_1.this, token, page, perPage);
					resultPacket = request_MyFav.DealProcess();
					if (resultPacket.getIsError() == false) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 303;
						msg.obj = request_MyFav.diaryInfoVec;
						handler.sendMessage(msg);
					} else {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 999;
						msg.obj = resultPacket.getDescription();
						handler.sendMessage(msg);
					}
				}
			}).start();
		}
	}

	private void QueryDiary_day_new(final String diarydate, final int page) {
		// Dialog choice: an empty list shows dialog_load; a loaded list shows dialog_load_2 only
		// when flashtype_schedule is 2, and no dialog otherwise.
		if (diaryInfoVec_schedule != null && diaryInfoVec_schedule.size() > 0) {
			if (flashtype_schedule == 2) {
				if (dialog_load_2 != null)
					dialog_load_2.create().show();
			}
		} else {
			if (dialog_load != null)
				dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				// Filter type, choice content and tc are read here on the worker thread, so a
				// change made after the call but before this runs is sent instead.
				Request_Diary_New request_Diary = new Request_Diary_New(
						Activity_Main_1.this, token, "", diarydate, page,
						per_page, filter_type_saicheng, choise_content_saicheng,
						tc_saicheng);
				resultPacket = request_Diary.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 501;
					msg.obj = request_Diary.diaryInfoVec;
					// Total and the five filter lists are stored before message 501 is posted, so
					// the handler can read them when it handles the message.
					total_schedule = request_Diary.total;
					application.set_diaryFilterInfoVec_league(request_Diary.diaryFilterInfoVec_league);
					application.set_diaryFilterInfoVec_country(request_Diary.diaryFilterInfoVec_country);
					application.set_diaryFilterInfoVec_rangfen(request_Diary.diaryFilterInfoVec_rangfen);
					application.set_diaryFilterInfoVec_daxiao(request_Diary.diaryFilterInfoVec_daxiao);
					application.set_diaryFilterInfoVec_corner(request_Diary.diaryFilterInfoVec_corner);
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}

			}
		}).start();
	}

	/**
	 * Always shows dialog_load, then posts the league list as 400 or the error as 999.
	 */
	private void QueryLeague(final int important, final int continent_id,
			final int country_id, final String leaguecode) {
		if (dialog_load != null)
			dialog_load.create().show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();// 反馈信息
				Request_League request_League = new Request_League(
						Activity_Main_1.this, token, important, continent_id,
						country_id, leaguecode);
				resultPacket = request_League.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 400;
					msg.obj = request_League.leaguesVec;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Always shows dialog_load, then posts the country list as 800 or the error as 999.
	 */
	private void QueryCountry(final int continent_id) {
		if (dialog_load != null)
			dialog_load.create().show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();// 反馈信息
				Request_Country request_Country = new Request_Country(
						Activity_Main_1.this, token, continent_id);
				resultPacket = request_Country.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 800;
					msg.obj = request_Country.countryVec;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Posts a failed net2 request to the handler: 3001 with the description when the result code
	 * is "100" (not enough coins), else 999 with the description.
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			ResultPacket result = ((ResultError) error).result;
			Message message = new Message();
			message.what = result.getResultCode().equals("100") ? 3001 : 999;
			message.obj = result.getDescription();
			handler.sendMessage(message);
		}
	};

	/**
	 * Shows dialog_load_2 and fetches the pay data for coinCount coins.
	 */
	private void BuyCoin(final int coinCount, final String paySolution) {
		if (dialog_load_2 != null)
			dialog_load_2.create().show();
		VolleyClient.request(new BuyCoinRequest(token, coinCount, paySolution, new Response.Listener<BaseResponse<BuyCoinModel>>() {
			@Override
			public void onResponse(BaseResponse<BuyCoinModel> response) {
				Message msg = new Message();
				msg.what = 1100;
				// Only the exact string "alipay" stores an order string; every other pay
				// solution stores payInfo instead. Message 1100 carries no obj, so the handler
				// must read whichever field matches.
				if (paySolution.equals("alipay"))
					orderString = response.model.orderString;
				else
					payInfo = response.model.payInfo;
				handler.sendMessage(msg);
			}
		}, errorListener));
	}

	/**
	 * Runs with no dialog; success posts the user info as 1200.
	 */
	private void GetUserInfo() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();// 反馈信息
				Request_UserInfo request_UserInfo = new Request_UserInfo(Activity_Main_1.this, token);
				resultPacket = request_UserInfo.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 1200;
					msg.obj = request_UserInfo.userInfo;
					handler.sendMessage(msg);
				} else {
					// Only result codes "98", "99", "97" and "96" post a message (1201 to 1204);
					// any other failure code posts nothing, so the handler is never told about it.
					if (resultPacket.getResultCode().equals("98")) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 1201;
						handler.sendMessage(msg);
					} else if (resultPacket.getResultCode().equals("99")) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 1202;
						handler.sendMessage(msg);
					} else if (resultPacket.getResultCode().equals("97")) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 1203;
						handler.sendMessage(msg);
					} else if (resultPacket.getResultCode().equals("96")) {
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 1204;
						msg.obj = resultPacket.getDescription();
						handler.sendMessage(msg);
					}
				}
			}
		}).start();
	}

	/**
	 * Runs with no dialog; token and secret are both sent to obtain a new pair.
	 */
	private void Revoke_token() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();// 反馈信息
				Request_RevokeToken request_RevokeToken = new Request_RevokeToken(
						Activity_Main_1.this, token, secret);
				resultPacket = request_RevokeToken.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 1300;
					// Token and secret are replaced on this worker thread before 1300 is posted,
					// so the handler already sees the new pair; on failure (1301) the old pair
					// stays in use.
					token = request_RevokeToken.newToken;
					secret = request_RevokeToken.newSecret;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 1301;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	private void UpLoadHead() {
		if (dialog_load_2 != null)
			dialog_load_2.create().show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();// 反馈信息
				// headphoto must be set before this call. Base64.DEFAULT inserts line breaks into
				// the encoded text.
				String photo = Base64.encodeToString(headphoto, Base64.DEFAULT);// 转换后的字符串
				Request_UploadHead request_UploadHead = new Request_UploadHead(
						Activity_Main_1.this, token, photo, "");
				resultPacket = request_UploadHead.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 700;
					msg.obj = request_UploadHead.newPhoto;
					// jifen_added is set before 700 is posted so the handler can report the points
					// with the new photo.
					jifen_added = request_UploadHead.jifen_added;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Check-in shows dialog_load_2 and posts 900 on success or 999 with the description on
	 * failure.
	 */
	private void UserQiaoDao() {
		if (dialog_load_2 != null)
			dialog_load_2.create().show();
		VolleyClient.request(new QianDaoRequest(token, new Response.Listener<BaseResponse<Pair<Integer, Integer>>>() {
			@Override
			public void onResponse(BaseResponse<Pair<Integer, Integer>> response) {
				Message msg = new Message();
				msg.what = 900;
				msg.obj = response.model.first;
				// The new jifen goes in msg.obj while the points added go to the field, both
				// ready before 900 is handled.
				jifen_added = response.model.second;
				handler.sendMessage(msg);
			}
		}, errorListener));
	}

	private void AutoRefresh_New() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();// 反馈信息
				Request_Score_New request_Score_New = new Request_Score_New(
						Activity_Main_1.this, mt_zzjx, token,
						scoreInfoVec);
				resultPacket = request_Score_New.DealProcess();
				// On failure no message is posted at all, unlike the other queries, so a failed
				// refresh is silent.
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 101;
					msg.obj = request_Score_New.scoreInfoVec;
					// The timestamp advances only when the reply holds scores, so an empty reply
					// keeps the old mt_zzjx and the next call repeats the same query point.
					if (request_Score_New.scoreInfoVec.size() > 0)
						mt_zzjx = request_Score_New.newmt;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	private void QueryZhuanJiaBang() {
		// Modes 1 and 2 fetch only while the list is null or empty and return early once it is
		// loaded; any other mode always fetches, e.g. to get another page.
		if (flash_type_zhuanjia == 1 || flash_type_zhuanjia == 2) {
			if (userinfoVec_zhuanjia == null
					|| userinfoVec_zhuanjia.size() <= 0) {// 专家榜当前不存在也重新获取
				if (flash_type_zhuanjia == 1) {// 为1时弹出加载提示
					if (dialog_load_1 != null)
						dialog_load_1.create().show();
				}
			} else
				return;// 避免多次重复执行获取
		}
		// Type, page, size, sort and inplay are read from fields when the request is built, so they
		// must be set before the call.
		VolleyClient.request(new PaihangZhuanjiaRequest(token, type_zhuanjiabang,
				page_zhuanjia, per_page_zhuanjia, paihangsort,
				paihang_is_inplay, new Response.Listener<BaseResponse<Pair<Vector<UserInfo_PaiHang>, Integer>>>() {
			@Override
			public void onResponse(BaseResponse<Pair<Vector<UserInfo_PaiHang>, Integer>> response) {
				Message msg = new Message();
				msg.what = 2000;
				msg.obj = response.model.first;
				// Total is stored before 2000 is posted so paging logic in the handler sees
				// the count for this reply.
				total_zhuanjia = response.model.second;
				handler.sendMessage(msg);
			}
		}, errorListener));

	}

	private void QueryMingdengBang() {
		// Same rules as the expert list: modes 1 and 2 skip the fetch once loaded, only mode 1
		// shows a dialog.
		if (flash_type_mingdeng == 1 || flash_type_mingdeng == 2) {
			if (userinfoVec_mingdeng == null
					|| userinfoVec_mingdeng.size() <= 0) {// 名灯榜当前不存在也重新获取
				if (flash_type_mingdeng == 1) {// 为1时弹出加载提示
					if (dialog_load_1 != null)
						dialog_load_1.create().show();
				}
			} else
				return;// 避免多次重复执行获取
		}
		VolleyClient.request(new PaihangMingdengRequest(token, type_mingdengbang,
				page_mingdeng, per_page_mingdeng, paihangsort,
				paihang_is_inplay, new Response.Listener<BaseResponse<Pair<Vector<UserInfo_PaiHang>, Integer>>>() {
			@Override
			public void onResponse(BaseResponse<Pair<Vector<UserInfo_PaiHang>, Integer>> response) {
				Message msg = new Message();
				msg.what = 2100;
				msg.obj = response.model.first;
				total_mingdeng = response.model.second;
				handler.sendMessage(msg);
			}
		}, errorListener));

	}

	private void QueryCaifuBang() {
		// Same rules as the other ranking lists; this request sends no sort or inplay values, only
		// page and size.
		if (flash_type_caifu == 1 || flash_type_caifu == 2) {
			if (userinfoVec_caifu == null || userinfoVec_caifu.size() <= 0) {// 财富榜当前不存在也重新获取
				if (flash_type_caifu == 1) {// 为1时弹出加载提示
					if (dialog_load_1 != null)
						dialog_load_1.create().show();
				}

			} else
				return;// 避免多次重复执行获取
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_Paihang_caifu request_Paihang_caifu = new Request_Paihang_caifu(
						Activity_Main_1.this, token, page_caifu,
						per_page_caifu);
				resultPacket = request_Paihang_caifu.DealProcess();
				if (resultPacket.getIsError() == false) {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 2200;
					msg.obj = request_Paihang_caifu.userInfoVec;
					total_caifu = request_Paihang_caifu.total;
					handler.sendMessage(msg);
				} else {
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();

	}
	/* 
	 * Background network tasks that follow and unfollow users, load dynamic posts,
	 * hot leagues, banners, ads and rewards, and report, block or close posts. Each task sends
	 * its result back to the shared handler.
	 */
	private int per_page_wgzd = 10;
	/**
	 * This is the count shown in the hall-of-fame row at position 0.
	 */
	private int mingrentang;
	private int flash_type_zhuanjiatuan = 1;
	private void FollowUser(final int userid)
	{
		new Thread(new Runnable(){
		  public void run(){
			  ResultPacket result = new ResultPacket();
			  // Follow passes the user id as a String, while UnFollowUser passes the int itself.
			  Request_Follow request = new Request_Follow(Activity_Main_1.this , token, String.valueOf(userid));
			  result = request.DealProcess();
			  if(!result.getIsError())
			  {
			      // interrupt() only sets this worker's interrupt flag. It neither stops run() nor
			      // cancels the request, and the message below is still sent. The same holds for
			      // every interrupt() call in this class.
			      Thread.currentThread().interrupt();
			      Message message = new Message();
			      message.what = 2300;
			      // The id is boxed into an Integer in message.obj so the handler can find the
			      // affected user. The 2400, 2800, 4000, 4100 and 4300 messages carry their ids
			      // the same way.
			      message.obj = userid;
			      handler.sendMessage(message);			  
			  }
			  else
			  {
			      Thread.currentThread().interrupt();
			      Message message = new Message();
			      // 999 is the shared error message, and its obj is the server description string.
			      message.what = 999;
			      message.obj = result.getDescription();
			      handler.sendMessage(message);	
			  }

			  }
		}).start();
	}
	private void UnFollowUser(final int userid)
	{
		new Thread(new Runnable(){
			  public void run(){
				  ResultPacket result = new ResultPacket();
				  Request_UnFollow request = new Request_UnFollow(Activity_Main_1.this , token, userid);
				  result = request.DealProcess();
				  if(!result.getIsError())
				  {
				      Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 2400;
				      message.obj = userid;
				      handler.sendMessage(message);			  
				  }
				  else
				  {
				      Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 999;
				      message.obj = result.getDescription();
				      handler.sendMessage(message);	
				  }

				  }
			}).start();
	}
	private void QueryDongTai_Me()
	{
		if(flash_type_wgzd == 1 || flash_type_wgzd == 2)
		{
			// For refresh types 1 and 2 the server is only queried while the cached list is null
			// or empty. A non-empty list is redrawn as is, so to force a reload, clear
			// dongtaiInfoVec_wgzd first.
			if(dongtaiInfoVec_wgzd == null || dongtaiInfoVec_wgzd.size() <=0)
			{
		    	// The blocking loader appears only for type 1 on an empty list. Type 2 fetches
		    	// with no dialog.
		    	if(flash_type_wgzd == 1 && dialog_load_1 != null)
		    	{
		    		dialog_load_1.create().show();
		    	}
			new Thread(new Runnable(){
				  public void run(){
					  ResultPacket result = new ResultPacket();
					  Request_DongTai_me request = new Request_DongTai_me(Activity_Main_1.this , token , page_wgzd , per_page_wgzd);
					  result = request.DealProcess();
					  if(!result.getIsError())
					  {
					      Thread.currentThread().interrupt();
					      Message message = new Message();
					      message.what = 2700;
					      message.obj = request.dongtaiInfoVec;
					      // total_wgzd is written on the worker thread just before sendMessage, so
					      // the handler sees the new total together with the 2700 page. Keep the
					      // assignment ahead of the send.
					      total_wgzd = request.total;
					      handler.sendMessage(message);			  
					  }
					  else
					  {
					      Thread.currentThread().interrupt();
					      Message message = new Message();
					      message.what = 999;
					      message.obj = result.getDescription();
					      handler.sendMessage(message);	
					  }

					  }
				}).start();
			}
			else
			{
				dongtaiAdapter_wgzd.notifyDataSetChanged();
			}
		}
		else
		{
			// Any flash_type_wgzd other than 1 or 2 always queries page_wgzd, whatever is cached.
			// page_wgzd starts at 1 with per_page_wgzd 10, so page 2 asks for items 11 to 20.
			new Thread(new Runnable(){
				  public void run(){
					  ResultPacket result = new ResultPacket();
					  Request_DongTai_me request = new Request_DongTai_me(Activity_Main_1.this , token , page_wgzd, per_page_wgzd);
					  result = request.DealProcess();
					  if(!result.getIsError())
					  {
					      Thread.currentThread().interrupt();
					      Message message = new Message();
					      message.what = 2700;
					      message.obj = request.dongtaiInfoVec;
					      total_wgzd = request.total;
					      handler.sendMessage(message);			  
					  }
					  else
					  {
					      Thread.currentThread().interrupt();
					      Message message = new Message();
					      message.what = 999;
					      message.obj = result.getDescription();
					      handler.sendMessage(message);	
					  }

					  }
				}).start();
		}
	}
	private void DeleteDongTai(final int dongtai_id)
	{
		// The dialog is shown before the worker starts, and nothing in this method dismisses it.
		// That has to happen wherever the 2800 or 999 message is handled.
		if(dialog_load_2 != null)
    	{
    		dialog_load_2.create().show();
    	}
		new Thread(new Runnable(){
			public void run(){
				ResultPacket result = new ResultPacket();
				Request_DeleteDongTai request = new Request_DeleteDongTai(Activity_Main_1.this , token, dongtai_id);
				result = request.DealProcess();
				if(!result.getIsError())
				{
				      Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 2800;
				      message.obj = dongtai_id;
				      handler.sendMessage(message);			  
				}
				else
				{
				      Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 999;
				      message.obj = result.getDescription();
				      handler.sendMessage(message);	
				}
	
			  }
		}).start();
	}
	private void QueryHotLeague()
	{
		// Hot leagues are fetched once. While the list is non-empty this method does nothing, not
		// even a redraw.
		if(leaguesInfoVec_Hot == null || leaguesInfoVec_Hot.size() <=0)
		{
		    if(dialog_load_1 != null)
	    	{
	    		dialog_load_1.create().show();
	    	}
			new Thread(new Runnable(){
				  public void run(){
					  ResultPacket result = new ResultPacket();
					  Request_League_Hot request = new Request_League_Hot(Activity_Main_1.this , token);
					  result = request.DealProcess();
					  if(!result.getIsError())
					  {
					      Thread.currentThread().interrupt();
					      Message message = new Message();
					      message.what = 2900;
					      // The hot-league list is stored in the field rather than in message.obj.
					      // The 2900 handler has to read leaguesInfoVec_Hot, and this write must
					      // stay before sendMessage.
					      leaguesInfoVec_Hot = request.leaguesVec;
					      handler.sendMessage(message);			  
					  }
					  else
					  {
					      Thread.currentThread().interrupt();
					      Message message = new Message();
					      message.what = 999;
					      message.obj = result.getDescription();
					      handler.sendMessage(message);	
					  }

					  }
				}).start();
		}
	}
	private void BuyJingCai(final DongTaiInfo model)
	{
		if(dialog_load != null)
    	{
    		dialog_load.create().show();
    	}
		// model.jingcaiInfo must be non-null, or building the request throws and no message
		// reaches the handler.
		VolleyClient.request(new BuyJingCaiRequest(token, model.jingcaiInfo.id, new Response.Listener<BaseResponse<QiuBiModel>>() {
			@Override
			public void onResponse(BaseResponse<QiuBiModel> response) {
				Message message = new Message();
				message.what = 3000;
				message.obj = model;
				// Both balances are written before sendMessage so the 3000 handler reads the
				// updated values. The bought model itself goes in message.obj.
				chongzhi_qiubi = response.model.chongzhi_qiubi;
				shouru_qiubi = response.model.shouru_qiubi;
				handler.sendMessage(message);
			}
		}, errorListener));
	}
	private void UserLoginOut()
	{
		if(dialog_load_2 != null)
    	{
    		dialog_load_2.create().show();
    	}
		new Thread(new Runnable(){
			public void run(){
				ResultPacket result = new ResultPacket();
				Request_LoginOut request = new Request_LoginOut(Activity_Main_1.this , token);
				result = request.DealProcess();
					  // 600 is sent whether logout succeeded or not. The result is never
					  // inspected.
					  Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 600;
				      handler.sendMessage(message);			  
			}
		}).start();
	}
	private void QueryBannerImage()
	{
			new Thread(new Runnable(){
				  public void run(){
					  ResultPacket result = new ResultPacket();
					  Request_ImgCarousel request = new Request_ImgCarousel(Activity_Main_1.this , token);
					  result = request.DealProcess();
					  // On failure no message is sent, so the handler is never told and
					  // bannerInfoVec keeps its previous value. QueryBannerPush, ShareSNS and
					  // QueryNewBie behave the same way.
					  if(!result.getIsError())
					  {
					      Thread.currentThread().interrupt();
					      Message message = new Message();
					      message.what = 3100;
					      bannerInfoVec = request.bannerInfoVec;
					      handler.sendMessage(message);			  
					  }

					  }
				}).start();
	}
	private void QueryBannerPush()
	{
			new Thread(new Runnable(){
				  public void run(){
					  ResultPacket result = new ResultPacket();
					  Request_BannersPush request = new Request_BannersPush(Activity_Main_1.this , token);
					  result = request.DealProcess();
					  if(!result.getIsError())
					  {
					      Thread.currentThread().interrupt();
					      Message message = new Message();
					      message.what = 3200;
					      message.obj = request.bannerInfoVec;
					      handler.sendMessage(message);			  
					  }

					  }
				}).start();
	}
	private void QueryAdData()
	{
		VolleyClient.request(new QueryAdDataRequest(token, new Response.Listener<BaseResponse<Pair<HashMap<String, Vector<PictureInfo>>, Integer>>>() {
			@Override
			public void onResponse(BaseResponse<Pair<HashMap<String, Vector<PictureInfo>>, Integer>> response) {
				Message message = new Message();
				message.what = 3201;
				advertHashMap = response.model.first;
				// get("live") returns null if the response has no "live" key, so
				// ad_vector_zzjx can be null after a successful call.
				ad_vector_zzjx = advertHashMap.get("live");
				// The same map object is stored in the field and handed to the application,
				// so both refer to it.
				application.set_advertHashMap(advertHashMap);
				handler.sendMessage(message);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Failure still sends 3201, with an empty map and an empty vector. The
				// handler takes the same path either way and never sees a null ad list from
				// this branch.
				Message message = new Message();
				message.what = 3201;
				advertHashMap = new HashMap<String, Vector<PictureInfo>>();
				ad_vector_zzjx = new Vector<PictureInfo>();
				application.set_advertHashMap(advertHashMap);
				handler.sendMessage(message);
			}
		}));
    }
	private void ShareSNS()
	{
		new Thread(new Runnable(){
			  public void run(){
				  ResultPacket result = new ResultPacket();
				  Request_ShareSNS request = new Request_ShareSNS(Activity_Main_1.this , token);
				  result = request.DealProcess();
				  if(!result.getIsError())
				  {
				      Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 3300;
				      message.obj = request.jifen;
				      handler.sendMessage(message);			  
				  }

				  }
			}).start();
    }
	private void QueryZhuanJiaTuan()
	{
		// Type 1 reuses a non-empty zhuanjiatuanVec without any request or redraw. Any other type
		// always refetches.
		if(flash_type_zhuanjiatuan == 1)
		{
			if(zhuanjiatuanVec == null || zhuanjiatuanVec.size() <=0)
			{
				if(dialog_load_1 != null)
				{
					dialog_load_1.create().show();
				}
					new Thread(new Runnable(){
						  public void run(){
							  ResultPacket result = new ResultPacket();
							  Request_ZhuanJiaTuan_Explore request = new Request_ZhuanJiaTuan_Explore(Activity_Main_1.this , token);
							  result = request.DealProcess();
							  if(!result.getIsError())
							  {
							      Thread.currentThread().interrupt();
							      Message message = new Message();
							      message.what = 3600;
							      // mingrentang and zhuanjiatuanVec are written before 3600 is
							      // sent, since that message carries no obj.
							      mingrentang = request.mingrentang;
							      zhuanjiatuanVec = request.zhuanjiatuanVec;
							      handler.sendMessage(message);			  
							  }
							  else
							  {
								  Thread.currentThread().interrupt();
							      Message message = new Message();
							      // This query reports failure as 3601 with the description, not
							      // the generic 999.
							      message.what = 3601;
							      message.obj = result.getDescription();
							      handler.sendMessage(message);	
							  }

							  }
						}).start();
			}
		}
		else
		{
			new Thread(new Runnable(){
				  public void run(){
					  ResultPacket result = new ResultPacket();
					  Request_ZhuanJiaTuan_Explore request = new Request_ZhuanJiaTuan_Explore(Activity_Main_1.this , token);
					  result = request.DealProcess();
					  if(!result.getIsError())
					  {
					      Thread.currentThread().interrupt();
					      Message message = new Message();
					      message.what = 3600;
					      mingrentang = request.mingrentang;
					      zhuanjiatuanVec = request.zhuanjiatuanVec;
					      handler.sendMessage(message);			  
					  }
					  else
					  {
						  Thread.currentThread().interrupt();
					      Message message = new Message();
					      message.what = 3601;
					      message.obj = result.getDescription();
					      handler.sendMessage(message);	
					  }

					  }
				}).start();
		}
	}
	private void BuyZhuanJiaTuan_Qi(final ZhuanJiaTuanInfo model)
	{
		if(dialog_load != null)
    	{
    		dialog_load.create().show();
    	}
	// model.zhuanjiatuan_next must be non-null. Otherwise building the request throws before
	// any message is sent.
	VolleyClient.request(new TuanBuyQiRequest(token, model.zhuanjiatuan_next.id, new Response.Listener<BaseResponse<QiuBiModel>>() {
		@Override
		public void onResponse(BaseResponse<QiuBiModel> response) {
			Message message = new Message();
			message.what = 3700;
			// is_bought is set on the shared model before 3700 is sent.
			// The handler receives no obj and must read the model or balances through fields.
			model.zhuanjiatuan_next.is_bought = 1;
			shouru_qiubi = response.model.shouru_qiubi;
			chongzhi_qiubi = response.model.chongzhi_qiubi;
			handler.sendMessage(message);
		}
	}, errorListener));
}
	private void DongTai_Close_PingLun(final int dongtai_id)
	{
    	if(dialog_load_2 != null)
    	{
    		dialog_load_2.create().show();
    	}
		new Thread(new Runnable(){
			  public void run(){
				  ResultPacket result = new ResultPacket();
				  Request_DongTai_Closed request = new Request_DongTai_Closed(Activity_Main_1.this , token , dongtai_id);
				  result = request.DealProcess();
				  if(!result.getIsError())
				  {
				      Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 4000;
				      message.obj = dongtai_id;
				      handler.sendMessage(message);			  
				  }
				  else
				  {
					  Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 999;
				      message.obj = result.getDescription();
				      handler.sendMessage(message);	
				  }

				  }
			}).start();
	}
	private void DongTai_UnClose_PingLun(final int dongtai_id)
	{
    	if(dialog_load_2 != null)
    	{
    		dialog_load_2.create().show();
    	}
		new Thread(new Runnable(){
			  public void run(){
				  ResultPacket result = new ResultPacket();
				  Request_DongTai_UnClosed request = new Request_DongTai_UnClosed(Activity_Main_1.this , token, dongtai_id);
				  result = request.DealProcess();
				  if(!result.getIsError())
				  {
				      Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 4100;
				      message.obj = dongtai_id;
				      handler.sendMessage(message);			  
				  }
				  else
				  {
					  Thread.currentThread().interrupt();
				      Message message = new Message();
				      message.what = 999;
				      message.obj = result.getDescription();
				      handler.sendMessage(message);	
				  }

				  }
			}).start();
	}
	private void TongJiInstalled(final String shared)
	{
		// The install report sends no token, ignores the result and posts nothing to the
		// handler. Any failure is silent.
		VolleyClient.request(new TongJiInstalledRequest(shared, null, null));
	}
	private void DongTai_Report(final int dongtai_id)
	{
    	if(dialog_load_2 != null)
    	{
    		dialog_load_2.create().show();
    	}
		new Thread(new Runnable(){
		  public void run(){
			  ResultPacket result = new ResultPacket();
			  Request_DongTai_Report request = new Request_DongTai_Report(Activity_Main_1.this , token, dongtai_id);
			  result = request.DealProcess();
			  if(!result.getIsError())
			  {
			      Thread.currentThread().interrupt();
			      Message message = new Message();
			      message.what = 4200;
			      // 4200 carries no id, so the handler cannot tell which post was reported from
			      // this message alone.
			      handler.sendMessage(message);			  
			  }
			  else
			  {
				  Thread.currentThread().interrupt();
			      Message message = new Message();
			      message.what = 999;
			      message.obj = result.getDescription();
			      handler.sendMessage(message);	
			  }

			  }
		}).start();
	}
	private void DongTai_Block(final int dongtai_id)
	{
    	if(dialog_load_2 != null)
    	{
    		dialog_load_2.create().show();
    	}
		new Thread(new Runnable(){
		  public void run(){
			  ResultPacket result = new ResultPacket();
			  Request_DongTai_Block request = new Request_DongTai_Block(Activity_Main_1.this , token, dongtai_id);
			  result = request.DealProcess();
			  if(!result.getIsError())
			  {
			      Thread.currentThread().interrupt();
			      Message message = new Message();
			      message.what = 4300;
			      message.obj = dongtai_id;
			      handler.sendMessage(message);			  
			  }
			  else
			  {
				  Thread.currentThread().interrupt();
			      Message message = new Message();
			      message.what = 999;
			      message.obj = result.getDescription();
			      handler.sendMessage(message);	
			  }

			  }
		}).start();
	}
	private void QueryNewBie()
	{
		new Thread(new Runnable(){
		  public void run(){
			  ResultPacket result = new ResultPacket();
			  Request_NewBie request = new Request_NewBie(Activity_Main_1.this , token);
			  result = request.DealProcess();
			  if(!result.getIsError())
			  {
			      Thread.currentThread().interrupt();
			      Message message = new Message();
			      message.what = 4500;
			      // The reward info goes into the field, and the 4500 handler reads xinshouInfo.
			      // The assignment must precede sendMessage.
			      xinshouInfo = request.xinshouInfo;
			      handler.sendMessage(message);			  
			  }

			  }
		}).start();
	}
	private void GetXinShouJiangLi()
	{
    	if(dialog_load_2 != null)
    	{
    		dialog_load_2.create().show();
    	}
		new Thread(new Runnable(){
		  public void run(){
			  ResultPacket result = new ResultPacket();
			  Request_XinShouJiangLi request = new Request_XinShouJiangLi(Activity_Main_1.this , token);
			  result = request.DealProcess();
			  if(!result.getIsError())
			  {
			      Thread.currentThread().interrupt();
			      Message message = new Message();
			      message.what = 4400;
			      // xinshouInfo is only assigned by QueryNewBie. If this runs first, the worker
			      // throws here after the reward request has already succeeded.
			      xinshouInfo.is_done_today = 1;
			      handler.sendMessage(message);			  
			  }
			  else
			  {
				  Thread.currentThread().interrupt();
			      Message message = new Message();
			      message.what = 999;
			      message.obj = result.getDescription();
			      handler.sendMessage(message);	
			  }

			  }
		}).start();
	}
	private TextView tv_exit;
	private TextView tv_shuju_guoji, tv_shuju_ouzhou, tv_shuju_yazhou,
			tv_shuju_meizhou, tv_shuju_feizhou, tv_shuju_dayangzhou;

	private boolean isShow_AD = false;
	private int filter_index = 0;
	private int filter_index_shoucang = 0;

	private LinearLayout layout_zzjx_xingji, layout_zzjx_guanzhu,
			layout_zzjx_corner, layout_zzjx_zhanyi, layout_zzjx_share;
	private LinearLayout layout_zhuanjiahao;
	private LinearLayout layout_zhuanjiabang;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Top-left button. On tabs 1 and 2 it opens a filter screen for the current list. On tabs
		// 3 to 5 it opens a page specific to that tab.
		case R.id.layout_top_left:
			if (index == 1) {
				if (index_first == 1) {
					// The filter screen for this list opens only when there is data to filter. A
					// null or empty list ignores the tap.
					if (scoreInfoVec != null && scoreInfoVec.size() > 0) {
						Intent intent = new Intent();
						intent.setClass(this, Activity_RaceFilter.class);
						intent.putExtra("filter_type", filter_type);
						// Each filter type sends its own saved content string. Only type 1 sends
						// the saved filter_index, and an unknown type sends filter_type alone.
						if (filter_type == 1) {
							intent.putExtra("filter_index", filter_index);
							intent.putExtra("filter_content",
									filter_content_saishi_zzjx);
						} else if (filter_type == 2) {
							intent.putExtra("filter_content",
									filter_content_rangfeng_zzjx);
						} else if (filter_type == 3) {
							intent.putExtra("filter_content",
									filter_content_daxiao_zzjx);
						} else if (filter_type == 4) {
							intent.putExtra("filter_content",
									filter_content_corner_zzjx);
						} else if (filter_type == 5) {
							intent.putExtra("filter_content",
									filter_content_guojia_zzjx);
						} else if (filter_type == 6) {
							intent.putExtra("filter_content",
									filter_content_shijian_zzjx);
						} else if (filter_type == 7) {
							// Type 7 converts tc_zzjx and reuses the league content string. For
							// example, tc_zzjx 2 sends filter_index 4 and tc_zzjx 3 sends 3.
							if (tc_zzjx == 0) {
								intent.putExtra("filter_index", 1);
							} else if (tc_zzjx == 1) {
								intent.putExtra("filter_index", 2);
							} else if (tc_zzjx == 2) {
								intent.putExtra("filter_index", 4);
							} else if (tc_zzjx == 3) {
								intent.putExtra("filter_index", 3);
							} else if (tc_zzjx == 4) {
								intent.putExtra("filter_index", 5);
							}
							intent.putExtra("filter_content",
									filter_content_saishi_zzjx);
						}
						// The "type" extra names the source list. Here it is 1 or 4; the schedule
						// filter screen gets 2 or 3 from the other sub-tabs and 1 from tab 2.
						intent.putExtra("type", 1);
						startActivity(intent);
					}
				} else if (index_first == 2) {
					// Sub-tabs 2 and 3 open the schedule filter screen even when their lists are
					// empty.
					Intent intent = new Intent();
					intent.setClass(this, Activity_RaceFilter_SaiCheng.class);
					intent.putExtra("type", 2);
					intent.putExtra("filter_type", filter_type_jjks);
					if (filter_type_jjks == 7) {
						if (tc_jjks == 0) {
							intent.putExtra("filter_index", 1);
						} else if (tc_jjks == 1) {
							intent.putExtra("filter_index", 2);
						} else if (tc_jjks == 2) {
							intent.putExtra("filter_index", 4);
						} else if (tc_jjks == 3) {
							intent.putExtra("filter_index", 3);
						} else if (tc_jjks == 4) {
							intent.putExtra("filter_index", 5);
						}
					}
					intent.putExtra("filter_content", filter_content_jjks);
					startActivity(intent);
				} else if (index_first == 3) {
					Intent intent = new Intent();
					intent.setClass(this, Activity_RaceFilter_SaiCheng.class);
					intent.putExtra("type", 3);
					intent.putExtra("filter_type", filter_type_yjjs);
					intent.putExtra("filter_content", filter_content_yjjs);
					if (filter_type_yjjs == 7) {
						if (tc_yjjs == 0) {
							intent.putExtra("filter_index", 1);
						} else if (tc_yjjs == 1) {
							intent.putExtra("filter_index", 2);
						} else if (tc_yjjs == 2) {
							intent.putExtra("filter_index", 4);
						} else if (tc_yjjs == 3) {
							intent.putExtra("filter_index", 3);
						} else if (tc_yjjs == 4) {
							intent.putExtra("filter_index", 5);
						}
					}
					startActivity(intent);
				} else if (index_first == 4) {
					// Favourites follow the rules of sub-tab 1 but read the _shoucang fields and
					// send type 4. Filter type 6 has no branch here.
					if (diaryInfoVec_shoucang != null
							&& diaryInfoVec_shoucang.size() > 0) {
						Intent intent = new Intent();
						intent.setClass(this, Activity_RaceFilter.class);
						intent.putExtra("filter_type", filter_type_shoucang);
						if (filter_type_shoucang == 1) {
							intent.putExtra("filter_index",
									filter_index_shoucang);
							intent.putExtra("filter_content",
									filter_content_saishi_shoucang);
						} else if (filter_type_shoucang == 2) {
							intent.putExtra("filter_content",
									filter_content_rangfeng_shoucang);
						} else if (filter_type_shoucang == 3) {
							intent.putExtra("filter_content",
									filter_content_daxiao_shoucang);
						} else if (filter_type_shoucang == 4) {
							intent.putExtra("filter_content",
									filter_content_corner_shoucang);
						} else if (filter_type_shoucang == 5) {
							intent.putExtra("filter_content",
									filter_content_guojia_shoucang);
						} else if (filter_type_shoucang == 7) {
							if (tc_shoucang == 0) {
								intent.putExtra("filter_index", 1);
							} else if (tc_shoucang == 1) {
								intent.putExtra("filter_index", 2);
							} else if (tc_shoucang == 2) {
								intent.putExtra("filter_index", 4);
							} else if (tc_shoucang == 3) {
								intent.putExtra("filter_index", 3);
							} else if (tc_shoucang == 4) {
								intent.putExtra("filter_index", 5);
							}
							intent.putExtra("filter_content",
									filter_content_saishi_shoucang);
						}
						intent.putExtra("type", 4);
						startActivity(intent);
					}
				}
			}else if (index == 2) {
				// Tab 2 sends type 1 to the schedule filter screen. That value is also what
				// sub-tab 1 sends to the other filter screen.
				Intent intent = new Intent();
				intent.setClass(this, Activity_RaceFilter_SaiCheng.class);
				intent.putExtra("type", 1);
				intent.putExtra("filter_type", filter_type_saicheng);
				intent.putExtra("filter_content", filter_content_saicheng);
				if (filter_type_saicheng == 7) {
					if (tc_saicheng == 0) {
						intent.putExtra("filter_index", 1);
					} else if (tc_saicheng == 1) {
						intent.putExtra("filter_index", 2);
					} else if (tc_saicheng == 2) {
						intent.putExtra("filter_index", 4);
					} else if (tc_saicheng == 3) {
						intent.putExtra("filter_index", 3);
					} else if (tc_saicheng == 4) {
						intent.putExtra("filter_index", 5);
					}
				}
				startActivity(intent);
			}else if (index == 5) {
				// On tab 5, sub-tabs 0 to 2 open the active-users page and sub-tab 3 shares.
				if(index_fifth==1 || index_fifth==0|| index_fifth==2){
					Intent intent = new Intent();
					intent.setClass(this, Activity_HuoYueYongHu.class);
					startActivity(intent);
				}else if(index_fifth==3){
					MarketUtils.openShare(this,this);
				}
			}else if (index == 4) {
				// Tabs 3 and 4 both lead to subscription management, which needs a login token.
				// Without one the login screen opens.
				if (token != null && !token.equals("")) {
					Intent intent = new Intent();
					intent.setClass(this, Activity_DingYueGuanLi.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(this, Activity_Login.class);
					intent.putExtra("from", "Activity_Main");
					startActivity(intent);
				}
			}else if (index == 3) {
				if (token != null && !token.equals("")) {
					Intent intent = new Intent();
					intent.setClass(this, Activity_DingYueGuanLi.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(this, Activity_Login.class);
					intent.putExtra("from", "Activity_Main");
					startActivity(intent);
				}
			}
			break;
		case R.id.layout_top_right:
			if (index == 1) {
				MobclickAgent.onEvent(this, "l2_live_setting");
				Intent intent = new Intent();
				intent.setClass(this, Activity_Setting.class);
				startActivity(intent);
			} else if (index == 2) {
				MobclickAgent.onEvent(this, "l2_schedule_calendar");
				PopWindow_Calendar popWindow = new PopWindow_Calendar(this,
						this);
				popWindow.showPopupWindow(layout_top);
			} else if (index == 3) {
				Intent intent = new Intent();
				intent.setClass(this, Activity_Search.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			} else if (index == 4) {
				MobclickAgent.onEvent(this, "l2_me_bell");
				if (token == null || token.equals("")) {
					Intent intent = new Intent();
					intent.setClass(this, Activity_Login.class);
					intent.putExtra("from", "Activity_Main");
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(this, Activity_Notification.class);
					// The count passed is the sum of the stored has_unread_comment and
					// has_unread_comment_at counters, each defaulting to 0.
					intent.putExtra("has_unread_comment",
							sp.getInt("has_unread_comment", 0)
									+ sp.getInt("has_unread_comment_at", 0));
					intent.putExtra("has_unread_notification",
							sp.getInt("has_unread_notification", 0));
					startActivity(intent);
				}
			} else if (index == 5) {
				if(index_fifth==1 || index_fifth==0){
					if(index_fifth==0){
						MobclickAgent.onEvent(this,"l3_discover_headline_search");
					}else if(index_fifth==1){
						MobclickAgent.onEvent(this,"l3_discover_moments_search");
					}
					Intent intent = new Intent();
					intent.setClass(this, Activity_Search.class);
					intent.putExtra("type", 4);
					startActivity(intent);
				}else if(index_fifth==2){
					MobclickAgent.onEvent(this,"l3_discover_experts_help");
					Intent intent = new Intent();
					intent.setClass(this, Activity_ZhuanJiaTuan_Rule.class);
					startActivity(intent);
				}else if(index_fifth==3){
					MobclickAgent.onEvent(this,"l3_discover_rank_inplayshift");
					// Flips paihang_is_inplay between 0 and 1. Any other value is left as it is.
					if(paihang_is_inplay==0){
						paihang_is_inplay = 1;
					}else if(paihang_is_inplay==1){
						paihang_is_inplay = 0;
					}
					setView_paihang();
					// Both boards restart at page 1 with refresh mode 4, but only the board on
					// screen reloads. Board 2 is not reloaded here.
					page_zhuanjia = 1;
					flash_type_zhuanjia = 4;
					page_mingdeng = 1;
					flash_type_mingdeng = 4;
					if(index_fifth_paihang==1) {
						QueryZhuanJiaBang();
					}else if(index_fifth_paihang==3) {
						QueryMingdengBang();
					}
				}
			}
			break;
		// The top middle buttons choose the sub-tab of tab 1 or tab 5. On other tabs they only
		// redraw the top bar.
		case R.id.layout_top_mid_left:
			if (index == 1) {
				index_first = 1;
				isShowLoad = true;
				setView_zhibo();
				// Refresh mode 2 is set only when rows are already shown. An empty or null list
				// keeps its previous mode.
				if (scoreInfoVec_show != null && scoreInfoVec_show.size() > 0) {
					flashtype_zzjx = 2;
				}
				mt_zzjx = 0;
				QueryScore_New();
				layout_top_left.setVisibility(View.VISIBLE);
				setView_top_filter();
			}else if (index == 5) {
				index_fifth = 0;
				img_top_left.setVisibility(View.VISIBLE);
				img_top_left.setImageResource(R.drawable.btn_main_guanzhu_top);
				img_top_right.setVisibility(View.VISIBLE);
				img_top_right.setImageResource(R.drawable.btn_main_shuju_top);
				setView_faxian();
				setView_guangchang();
				setView_guangchang_content();
			}
			setView_top_mid();
			break;
		case R.id.layout_top_mid_mid:
			if (index == 1) {
				index_first = 2;
				flashtype_jjks = 1;
				setView_zhibo();
				QueryDiary(page_jjks);
				layout_top_left.setVisibility(View.VISIBLE);
				setView_top_filter();
			}else if (index == 5) {
				index_fifth = 1;
				img_top_left.setVisibility(View.VISIBLE);
				img_top_left.setImageResource(R.drawable.btn_main_guanzhu_top);
				img_top_right.setVisibility(View.VISIBLE);
				img_top_right.setImageResource(R.drawable.btn_main_shuju_top);
				setView_faxian();
				// The followed-users feed needs a token. Without one, the login prompt replaces
				// the list.
				if (token != null && !token.equals("")) {
					layout_dongtai_woguanzhude_unlogin.setVisibility(View.GONE);
					mSwipeRefreshWidget_woguanzhude.setVisibility(View.VISIBLE);
					flash_type_wgzd = 1;
					QueryDongTai_Me();
				} else {
					layout_dongtai_woguanzhude_unlogin
							.setVisibility(View.VISIBLE);
					tv_dongtai_woguanzhude_login.setVisibility(View.VISIBLE);
					tv_dongtai_msg.setText("未登录，请先登录");
					mSwipeRefreshWidget_woguanzhude.setVisibility(View.GONE);
				}
			}
			setView_top_mid();
			break;
		case R.id.layout_top_mid_right:
			if (index == 1) {
				index_first = 3;
				flashtype_yjjs = 1;
				setView_zhibo();
				QueryDiary_End(page_yjjs);
				layout_top_left.setVisibility(View.VISIBLE);
				setView_top_filter();
			}else if (index == 5) {
				index_fifth = 2;
				img_top_left.setVisibility(View.VISIBLE);
				img_top_left.setImageResource(R.drawable.btn_main_guanzhu_top);
				img_top_right.setVisibility(View.VISIBLE);
				img_top_right.setImageResource(R.drawable.btn_rule);
				setView_faxian();
				flash_type_zhuanjiatuan = 1;
				QueryZhuanJiaTuan();
			}
			setView_top_mid();
			break;
		case R.id.layout_top_mid_right_1:
			if (index == 1) {
				// Favourites need a login. Without a token, index_first stays unchanged and the
				// login screen opens, though the top bar is still redrawn below.
				if(token != null && !token.equals("")){
					index_first = 4;
					flashtype_shoucang = 1;
					setView_zhibo();
					QueryMyFav();
					layout_top_left.setVisibility(View.VISIBLE);
					setView_top_filter();
				}else {
					Intent intent = new Intent();
					intent.setClass(this, Activity_Login.class);
					intent.putExtra("from", "Activity_Main");
					startActivity(intent);
				}

			}else if (index == 5) {
				index_fifth = 3;
				img_top_left.setVisibility(View.VISIBLE);
				img_top_left.setImageResource(R.drawable.btn_share);
				img_top_right.setVisibility(View.VISIBLE);
				setView_paihang();
				setView_faxian();
				setView_faxian_paihang();
				setView_AD_PaiHangBang();
				// Entering the rankings reloads only board 2. The other boards keep their data
				// until selected or until tab 5 is opened.
				if(index_fifth_paihang==2) {
					flash_type_caifu = 1;
					QueryCaifuBang();
				}
			}
			setView_top_mid();
			break;
		case R.id.layout_bottom_item1:
			index = 1;
			ShowLayout();
			setView_top();
			setView_top_mid();
			setView_zhibo();
			// Tab 1 restores whichever sub-tab was open and reloads it. Sub-tab 4 is redrawn
			// without a query.
			if (index_first == 1) {
				isShow_AD = false;
				layout_top_left.setVisibility(View.VISIBLE);
				img_top_left.setVisibility(View.VISIBLE);
				setView_top_filter();
				isShowLoad = true;
				if (scoreInfoVec_show != null && scoreInfoVec_show.size() > 0) {
					flashtype_zzjx = 2;
				}
				mt_zzjx = 0;
				QueryScore_New();
			} else if (index_first == 2) {
				layout_top_left.setVisibility(View.VISIBLE);
				img_top_left.setVisibility(View.VISIBLE);
				setView_top_filter();
				flashtype_jjks = 1;
				QueryDiary(page_jjks);
			} else if (index_first == 3) {
				layout_top_left.setVisibility(View.VISIBLE);
				img_top_left.setVisibility(View.VISIBLE);
				setView_top_filter();
				flashtype_yjjs = 1;
				QueryDiary_End(page_yjjs);
			} else if(index_first==4){
				layout_top_left.setVisibility(View.VISIBLE);
				img_top_left.setVisibility(View.VISIBLE);
				setView_top_filter();
			}
			break;
		case R.id.layout_bottom_item2:
			index = 2;
			ShowLayout();
			setView_top();
			setView_top_saicheng();
			setView_AD_Schedule();
			img_top_left.setVisibility(View.VISIBLE);
			setView_top_filter();
			page_schedule = 1;
			flashtype_schedule = 1;
			// Tab 2 always restarts at page 1 for the chosen day.
			QueryDiary_day_new(choiseDay, page_schedule);
			break;
		case R.id.layout_bottom_item3:
			index = 3;
			ShowLayout();
			setView_top();
			img_top_left.setVisibility(View.VISIBLE);
			img_top_left.setImageResource(R.drawable.btn_dingyueguanli);
			setView_AD_ShuJu();
			QueryHotLeague();
			break;
		case R.id.layout_bottom_item4:
			index = 4;
			img_top_left.setVisibility(View.VISIBLE);
			img_top_left.setImageResource(R.drawable.btn_dingyueguanli);
			ShowLayout();
			setView_top();
			setView_AD_Me();
			setView_me();
			setView_notice_tishi();
			// User info is fetched only with a token. Logged-out users get the tab drawn without
			// it.
			if (token != null && !token.equals("")) {
				GetUserInfo();
			}
			break;
		case R.id.layout_bottom_item5:
			// Re-tapping the current tab 5 does not rebuild it. It only sends the refresh
			// broadcast, and only for sub-tab 0.
			if(index!=5){
				index = 5;
				// The guide dialog appears on every entry to tab 5 while the stored flag is false.
				// It cannot be cancelled, and the flag is not written here.
				if (!sp.getBoolean("is_show_yindao_pyq", false)) {
					Dialog_YongHuYinDao.Builder builder = new Dialog_YongHuYinDao.Builder(
							Activity_Main_1.this, 2);
					builder.setCannel(false);
					builder.create().show();
				}
				ShowLayout();
				setView_top();
				setView_top_mid();
				setView_faxian();
				if(index_fifth==0) {
					img_top_left.setVisibility(View.VISIBLE);
					img_top_left
							.setImageResource(R.drawable.btn_main_guanzhu_top);
					img_top_right.setVisibility(View.VISIBLE);
					img_top_right
							.setImageResource(R.drawable.btn_main_shuju_top);
					setView_guangchang();
					setView_guangchang_content();
				}
				if(index_fifth==1){
					img_top_left.setVisibility(View.VISIBLE);
					img_top_left
							.setImageResource(R.drawable.btn_main_guanzhu_top);
					img_top_right.setVisibility(View.VISIBLE);
					img_top_right
							.setImageResource(R.drawable.btn_main_shuju_top);
					if (token != null && !token.equals("")) {
						layout_dongtai_woguanzhude_unlogin
								.setVisibility(View.GONE);
						mSwipeRefreshWidget_woguanzhude
								.setVisibility(View.VISIBLE);
						flash_type_wgzd = 1;
						QueryDongTai_Me();
					} else {
						layout_dongtai_woguanzhude_unlogin
								.setVisibility(View.VISIBLE);
						tv_dongtai_woguanzhude_login
								.setText("登录");
						tv_dongtai_msg.setText("未登录，请先登录");
						img_dongtai_msg.setImageDrawable(null);

						mSwipeRefreshWidget_woguanzhude
								.setVisibility(View.GONE);
					}
				}
				else if(index_fifth==2){
					img_top_left.setVisibility(View.VISIBLE);
					img_top_left
							.setImageResource(R.drawable.btn_main_guanzhu_top);
					img_top_right.setVisibility(View.VISIBLE);
					img_top_right
							.setImageResource(R.drawable.btn_rule);
					flash_type_zhuanjiatuan = 1;
					QueryZhuanJiaTuan();
				}
				else if(index_fifth==3){
					img_top_left.setVisibility(View.VISIBLE);
					img_top_left.setImageResource(R.drawable.btn_share);
					img_top_right.setVisibility(View.VISIBLE);
					setView_paihang();
					setView_AD_PaiHangBang();
					if(index_fifth_paihang==1) {
						flash_type_zhuanjia = 1;
						QueryZhuanJiaBang();
					}else if(index_fifth_paihang==2) {
						flash_type_caifu = 1;
						QueryCaifuBang();
					}else if(index_fifth_paihang==3) {
						flash_type_mingdeng = 1;
						QueryMingdengBang();
					}
				}
			}else {
				// tapping the active tab again asks the square page to refresh
				if(index_fifth==0){
					// The broadcast carries the current page of the square pager as "index".
					int num=viewpager_guangchang.getCurrentItem();
					Intent intent=new Intent();
					intent.setAction("com.jalvevik.dszuqiu.refresh_neweditor");
					intent.putExtra("index",num);
					sendBroadcast(intent);
				}
			}

			break;
		case R.id.img_dongtai_add:
			MobclickAgent.onEvent(this,"l3_discover_moments_postbutton");
			// Posting needs a login and a stored mobile number. Without a mobile, an email
			// containing the marker domain leads to the account-binding screen; any other email
			// leads to the phone-binding screen. Both screens are opened with type 1.
			if (token != null && !token.equals("")) {
				if (sp.getString("mobile", "").equals("")) {
					if(sp.getString("email", "").indexOf("@mail.example")>=0){
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_Main_1.this);
						builder.setCannel(true);
						builder.setMessage("发表动态需先绑定手机");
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
										Intent intent = new Intent();
										intent.setClass(Activity_Main_1.this,
												Activity_BindAccount_1.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					}else {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_Main_1.this);
						builder.setCannel(true);
						builder.setMessage("发表动态需先绑定手机");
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
										Intent intent = new Intent();
										intent.setClass(Activity_Main_1.this,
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
					intent.setClass(this, Activity_FaBuDongTai.class);
					startActivity(intent);
				}
			} else {
				Intent intent = new Intent();
				intent.setClass(this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}
			break;
		case R.id.img_dongtai_add_1:
			// Same checks and screens as img_dongtai_add. Only the analytics event differs.
			MobclickAgent.onEvent(this,"l3_discover_headline_postbutton");
			if (token != null && !token.equals("")) {
				if (sp.getString("mobile", "").equals("")) {
					if(sp.getString("email", "").indexOf("@mail.example")>=0){
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_Main_1.this);
						builder.setCannel(true);
						builder.setMessage("发表动态需先绑定手机");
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
										Intent intent = new Intent();
										intent.setClass(Activity_Main_1.this,
												Activity_BindAccount_1.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					}else {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_Main_1.this);
						builder.setCannel(true);
						builder.setMessage("发表动态需先绑定手机");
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
										Intent intent = new Intent();
										intent.setClass(Activity_Main_1.this,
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
					intent.setClass(this, Activity_FaBuDongTai.class);
					startActivity(intent);
				}
			} else {
				Intent intent = new Intent();
				intent.setClass(this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}
			break;
		case R.id.layout_zzjx_noinfo:
			// Retry from the empty state. It clears isShowLoad, while the tab switches set it.
			TurnStart();
			isShowLoad = false;
			QueryScore_New();
			break;
		case R.id.layout_ss_search:
			Intent intent_search = new Intent();
			intent_search.setClass(this, Activity_Search.class);
			startActivity(intent_search);
			break;
		case R.id.layout_zzjx_xingji:
			if (token != null && !token.equals("")) {
				// This filter also needs VIP (is_vip above 0). Non-VIP users get the upgrade
				// dialog and logged-out users get the login dialog.
				if (sp.getInt("is_vip", 0) > 0) {
					// Switching this filter on clears the other three and whitens their
					// backgrounds. Switching it off leaves all four off. Each click ends with
					// filtersort_zzjx.
					if (is_hot == 0) {
						is_hot = 1;
						layout_zzjx_xingji
								.setBackgroundColor(getResources()
										.getColor(
												R.color.main_zzjx_xingji_bg));
						if (is_fav == 1) {
							is_fav = 0;
							layout_zzjx_guanzhu.setBackgroundColor(Color.WHITE);
						}
						if (is_corner == 1) {
							is_corner = 0;
							layout_zzjx_corner.setBackgroundColor(Color.WHITE);
						}
						if (is_zhanyi == 1) {
							is_zhanyi = 0;
							layout_zzjx_zhanyi.setBackgroundColor(Color.WHITE);
						}
					} else if (is_hot == 1) {
						is_hot = 0;
						layout_zzjx_xingji.setBackgroundColor(Color.WHITE);
					}
					filtersort_zzjx();

				} else {
					Dialog_VIP.Builder builder = new Dialog_VIP.Builder(
							Activity_Main_1.this);
					builder.setCannel(true);
					builder.setPositiveButton(
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent();
									intent.setClass(Activity_Main_1.this,
											Activity_PayVIP.class);
									intent.putExtra("from", "Activity_Main");
									startActivity(intent);
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			} else {
				Dialog_Important.Builder builder = new Dialog_Important.Builder(
						this);
				builder.setCannel(true);
				builder.setPositiveButton(
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this,
										Activity_Login.class);
								intent.putExtra("from", "Activity_Main");
								startActivity(intent);
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
			break;
		case R.id.layout_zzjx_guanzhu:
			if (token != null && !token.equals("")) {
				// Same exclusive toggle as the star filter, without the VIP check.
				if (is_fav == 0) {
					is_fav = 1;
					layout_zzjx_guanzhu.setBackgroundColor(getResources()
							.getColor(R.color.main_zzjx_guanzhu_bg));
					if (is_hot == 1) {
						is_hot = 0;
						layout_zzjx_xingji.setBackgroundColor(Color.WHITE);
					}
					if (is_corner == 1) {
						is_corner = 0;
						layout_zzjx_corner.setBackgroundColor(Color.WHITE);
					}
					if (is_zhanyi == 1) {
						is_zhanyi = 0;
						layout_zzjx_zhanyi.setBackgroundColor(Color.WHITE);
					}
				} else if (is_fav == 1) {
					is_fav = 0;
					layout_zzjx_guanzhu.setBackgroundColor(Color.WHITE);
				}
				filtersort_zzjx();
			} else {
				Intent intent = new Intent();
				intent.setClass(this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}
			break;
		case R.id.layout_zzjx_corner:
			if (token != null && !token.equals("")) {
				if (is_corner == 0) {
					is_corner = 1;
					layout_zzjx_corner.setBackgroundColor(getResources()
							.getColor(R.color.main_zzjx_corner_bg));
					if (is_hot == 1) {
						is_hot = 0;
						layout_zzjx_xingji.setBackgroundColor(Color.WHITE);
					}
					if (is_fav == 1) {
						is_fav = 0;
						layout_zzjx_guanzhu.setBackgroundColor(Color.WHITE);
					}
					if (is_zhanyi == 1) {
						is_zhanyi = 0;
						layout_zzjx_zhanyi.setBackgroundColor(Color.WHITE);
					}
				} else if (is_corner == 1) {
					is_corner = 0;
					layout_zzjx_corner.setBackgroundColor(Color.WHITE);
				}
				filtersort_zzjx();
			} else {
				Intent intent = new Intent();
				intent.setClass(this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}
			break;
		case R.id.layout_zzjx_zhanyi:
			if (token != null && !token.equals("")) {
				if (is_zhanyi == 0) {
					is_zhanyi = 1;
					layout_zzjx_zhanyi.setBackgroundColor(getResources()
							.getColor(R.color.main_zzjx_zhanyi_bg));
					if (is_hot == 1) {
						is_hot = 0;
						layout_zzjx_xingji.setBackgroundColor(Color.WHITE);
					}
					if (is_corner == 1) {
						is_corner = 0;
						layout_zzjx_corner.setBackgroundColor(Color.WHITE);
					}
					if (is_fav == 1) {
						is_fav = 0;
						layout_zzjx_guanzhu.setBackgroundColor(Color.WHITE);
					}
				} else if (is_zhanyi == 1) {
					is_zhanyi = 0;
					layout_zzjx_zhanyi.setBackgroundColor(Color.WHITE);
				}
				filtersort_zzjx();
			} else {
				Intent intent = new Intent();
				intent.setClass(this, Activity_Login.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}
			break;
		case R.id.layout_zzjx_share:
			// Opens the other app if it is installed, otherwise its web page.
			if (MarketUtils.isAppInstalled(this, "com.jalvevik.dslanqiu")) {
				MarketUtils.doStartApplicationWithPackageName(this,
						"com.jalvevik.dslanqiu");
			} else {
				Intent intent = new Intent();
				intent.setClass(this, Activity_DefaultWeb.class);
				intent.putExtra("title", "DS足球");
				intent.putExtra("url", "https://www.partner-app.example/share");
				startActivity(intent);
			}
			break;
		case R.id.layout_user_vip:
			// Only non-VIP users are sent to the purchase screen. For VIP users the tap does
			// nothing.
			if (sp.getInt("is_vip", 0) == 0) {
				Intent intent = new Intent();
				intent.setClass(this, Activity_PayVIP.class);
				intent.putExtra("from", "Activity_Main");
				startActivity(intent);
			}
			break;
		case R.id.tv_main_login:
			Intent intent = new Intent();
			intent.setClass(this, Activity_Login.class);
			intent.putExtra("from", "Activity_Main");
			startActivity(intent);

			break;
		case R.id.layout_pushwindow:
			// Both cases that close the push window also recycle its bitmap.
			layout_pushwindow.setVisibility(View.GONE);
			bitmap_tanchuang.recycle();
			break;
		case R.id.img_push:
			layout_pushwindow.setVisibility(View.GONE);
			bitmap_tanchuang.recycle();
			// An "inside" operation routes by click_value to a screen in this app. An "out"
			// operation opens the banner url with ACTION_VIEW. Any other operation or click_value
			// only closes the window.
			if (bannerInfo_window != null) {
				if (bannerInfo_window.click_operation.equals("inside")) {
					if (bannerInfo_window.click_value.equals("peng_you_quan")) {
						// index_fifth is set before the recursive onClick so that tab 5 opens on
						// that sub-tab. If tab 5 is already current, the call takes the re-tap
						// path and the sub-tab is not redrawn.
						index_fifth = 1;
						onClick(layout_bottom_item5);
					} else if (bannerInfo_window.click_value
							.equals("pai_hang_bang")) {
						index_fifth = 3;
						onClick(layout_bottom_item5);
					} else if (bannerInfo_window.click_value
							.equals("sai_cheng")) {
						onClick(layout_bottom_item2);
					} else if (bannerInfo_window.click_value.equals("user")) {
						onClick(layout_bottom_item4);
					} else if (bannerInfo_window.click_value.equals("vip")) {
						Intent intent_push = new Intent();
						intent_push.setClass(this, Activity_PayVIP.class);
						intent_push.putExtra("from", "Activity_Main");
						startActivity(intent_push);
					} else if (bannerInfo_window.click_value
							.equals("jifen_shangcheng")) {
						Intent intent_push = new Intent();
						intent_push.setClass(this, Activity_Mall.class);
						startActivity(intent_push);
					} else if (bannerInfo_window.click_value.equals("renwu")) {
						if (token != null && !token.equals("")) {
							Intent intent_push = new Intent();
							intent_push.setClass(this, Activity_Task.class);
							startActivity(intent_push);
						} else {
							Intent intent_push = new Intent();
							intent_push.setClass(this, Activity_Login.class);
							intent_push.putExtra("from", "Activity_Main");
							startActivity(intent_push);
						}
					}
				} else if (bannerInfo_window.click_operation.equals("out")) {
					Intent intent_push = new Intent();
					intent_push.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(bannerInfo_window.url);
					intent_push.setData(content_url);
					startActivity(intent_push);
				}
			}
			break;
		case R.id.tv_shuju_guoji:
			// Region lists: the international entry sends country_id, while the continents send
			// continent_id.
			Intent intent2 = new Intent();
			intent2.setClass(this, Activity_ShuJuList.class);
			intent2.putExtra("country_id", 4);
			intent2.putExtra("name", "国际");
			startActivity(intent2);
			break;
		case R.id.tv_shuju_ouzhou:
			Intent intent3 = new Intent();
			intent3.setClass(this, Activity_ShuJuList.class);
			intent3.putExtra("continent_id", 3);
			intent3.putExtra("name", "欧洲");
			startActivity(intent3);
			break;
		case R.id.tv_shuju_yazhou:
			Intent intent4 = new Intent();
			intent4.setClass(this, Activity_ShuJuList.class);
			intent4.putExtra("continent_id", 2);
			intent4.putExtra("name", "亚洲");
			startActivity(intent4);
			break;
		case R.id.tv_shuju_meizhou:
			Intent intent5 = new Intent();
			intent5.setClass(this, Activity_ShuJuList.class);
			intent5.putExtra("continent_id", 6);
			intent5.putExtra("name", "美洲");
			startActivity(intent5);
			break;
		case R.id.tv_shuju_feizhou:
			Intent intent6 = new Intent();
			intent6.setClass(this, Activity_ShuJuList.class);
			intent6.putExtra("continent_id", 4);
			intent6.putExtra("name", "非洲");
			startActivity(intent6);
			break;
		case R.id.tv_shuju_dayangzhou:
			Intent intent7 = new Intent();
			intent7.setClass(this, Activity_ShuJuList.class);
			intent7.putExtra("continent_id", 10);
			intent7.putExtra("name", "大洋洲");
			startActivity(intent7);
			break;
		case R.id.tv_user_name:
			if (token == null || token.equals("")) {
				Intent intent_user = new Intent();
				intent_user.setClass(this, Activity_Login.class);
				intent_user.putExtra("from", "Activity_Main");
				startActivity(intent_user);
			}
			break;
		case R.id.img_qiaodao:
			MobclickAgent.onEvent(this,"l2_me_sign");
			if (token != null && !token.equals("")) {
				if (sp.getString("mobile", "").equals("")) {
					if(sp.getString("email", "").indexOf("@mail.example")>=0){
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_Main_1.this);
						builder.setCannel(true);
						builder.setMessage("请先绑定手机号码");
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
										Intent intent = new Intent();
										intent.setClass(Activity_Main_1.this,
												Activity_BindAccount_1.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					}else {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_Main_1.this);
						builder.setCannel(true);
						builder.setMessage("请先绑定手机号码");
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
										Intent intent = new Intent();
										intent.setClass(Activity_Main_1.this,
												Activity_BindPhone.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					}
				} else {
					// The sign-in request is sent only while is_qiandao is 0. Once signed in, the
					// tap does nothing.
					if (sp.getInt("is_qiandao", 0) == 0) {
						UserQiaoDao();
					}
				}
			} else {
				Intent intent_user = new Intent();
				intent_user.setClass(this, Activity_Login.class);
				intent_user.putExtra("from", "Activity_Main");
				startActivity(intent_user);
			}
			break;
		case R.id.img_xinshou_close:
			layout_xinshoujiangli.setVisibility(View.GONE);
			break;
		case R.id.img_user_head:
			MobclickAgent.onEvent(this, "l2_me_portrait");
			if (token != null && !token.equals("")) {
				// Request code 5 with maxCount 1 picks a single image. The result comes back to
				// onActivityResult with that code. Logged-out taps do nothing.
				Intent myIntent = new Intent(this,
						MultiImageSelectorActivity.class);
				myIntent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
				startActivityForResult(myIntent, 5);
			}
			break;
		case R.id.layout_user_level:
			MobclickAgent.onEvent(this, "l2_me_level");
			Intent intent2_me = new Intent();
			intent2_me.setClass(this, Activity_MyLevel.class);
			startActivity(intent2_me);
			break;
		case R.id.layout_sign:
			MobclickAgent.onEvent(this, "l2_me_summary");
			Intent intent2_sign = new Intent();
			intent2_sign.setClass(this, Activity_UserSign.class);
			startActivity(intent2_sign);
			break;
		case R.id.img_sign_arrow:
			// Toggles the signature between one line and full text, then redraws it.
			if (sign_is_show_all) {
				sign_is_show_all = false;
				tv_sign.setSingleLine(true);
			} else {
				sign_is_show_all = true;
				tv_sign.setSingleLine(false);
			}
			setView_me_sign();
			break;
		case R.id.layout_jifen:
			MobclickAgent.onEvent(this, "l2_me_points");
			Intent intent2_jifen = new Intent();
			intent2_jifen.setClass(this, Activity_MyWealth.class);
			startActivity(intent2_jifen);
			break;
		case R.id.layout_qiubi:
			MobclickAgent.onEvent(this, "l2_me_coins");
			Intent intent2_qiubi = new Intent();
			intent2_qiubi.setClass(this, Activity_MyWealth.class);
			startActivity(intent2_qiubi);
			break;
		case R.id.layout_guanzhu:
			MobclickAgent.onEvent(this, "l2_me_followings");
			Intent intent2_guanzhu = new Intent();
			intent2_guanzhu.setClass(this, Activity_YongHuQuanZi.class);
			// user_id defaults to 0 when none is stored. Index 1 opens followings and index 2
			// opens fans.
			intent2_guanzhu.putExtra("userid", sp.getInt("user_id", 0));
			intent2_guanzhu.putExtra("index", 1);
			startActivity(intent2_guanzhu);
			break;
		case R.id.layout_fensi:
			MobclickAgent.onEvent(this, "l2_me_fans");
			Intent intent2_fensi = new Intent();
			intent2_fensi.setClass(this, Activity_YongHuQuanZi.class);
			intent2_fensi.putExtra("userid", sp.getInt("user_id", 0));
			intent2_fensi.putExtra("index", 2);
			startActivity(intent2_fensi);
			break;
		case R.id.img_banner:
			Intent intent2_caipiao = new Intent();
			intent2_caipiao.setClass(this, Activity_CaiPiao.class);
			startActivity(intent2_caipiao);
			break;
		case R.id.img_guocaijingcai:
			Intent intent2_jingcai = new Intent();
			intent2_jingcai.setClass(this, Activity_GuoCaiJingCai.class);
			startActivity(intent2_jingcai);
			break;
		case R.id.layout_wodedongtai:
			MobclickAgent.onEvent(this, "l2_me_myposts");
			if (token != null && !token.equals("")) {
				Intent intent2_dt = new Intent();
				intent2_dt.setClass(this, Activity_YongHuDongTai.class);
				intent2_dt.putExtra("userid", sp.getInt("user_id", 0));
				startActivity(intent2_dt);
			}else {
				Intent intent2_dt = new Intent();
				intent2_dt.setClass(this, Activity_Login.class);
				intent2_dt.putExtra("from", "Activity_Main");
				startActivity(intent2_dt);
			}
			break;
		case R.id.layout_renwu:
			MobclickAgent.onEvent(this, "l2_me_task");
			if (token != null && !token.equals("")) {
				Intent intent2_dt = new Intent();
				intent2_dt.setClass(this, Activity_Task.class);
				startActivity(intent2_dt);
			}else {
				Intent intent2_dt = new Intent();
				intent2_dt.setClass(this, Activity_Login.class);
				intent2_dt.putExtra("from", "Activity_Main");
				startActivity(intent2_dt);
			}
			break;
		case R.id.layout_yonghufankui:
			MobclickAgent.onEvent(this, "l2_me_feedback");
			if (token != null && !token.equals("")) {
				// Feedback needs a non-empty email without the marker domain. Otherwise the
				// binding screen opens with type 2, unlike the type 1 sent by the posting checks.
				if(sp.getString("email", "").indexOf("@mail.example")>=0 || sp.getString("email", "").equals("")){
					Dialog_Model.Builder builder = new Dialog_Model.Builder(
							Activity_Main_1.this);
					builder.setCannel(true);
					builder.setMessage("绑定邮箱，以便我们能回复您的反馈");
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
									Intent intent = new Intent();
									intent.setClass(Activity_Main_1.this,
											Activity_BindPhone.class);
									intent.putExtra("type", 2);
									startActivity(intent);
									dialog.dismiss();
								}
							});
					builder.create().show();
				}else {
					Intent intent2_fk = new Intent();
					intent2_fk.setClass(this, Activity_Feedback.class);
					startActivity(intent2_fk);
				}
			}else {
				Intent intent2_dt = new Intent();
				intent2_dt.setClass(this, Activity_Login.class);
				intent2_dt.putExtra("from", "Activity_Main");
				startActivity(intent2_dt);
			}
			break;
		case R.id.layout_guanyuwom:
			MobclickAgent.onEvent(this, "l2_me_aboutus");
			Intent intent2_gywm = new Intent();
			intent2_gywm.setClass(this, Activity_Other.class);
			startActivity(intent2_gywm);
			break;
		case R.id.tv_exit:
			Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
			builder.setCannel(true);
			builder.setMessage("确定退出?");
			builder.setNegativeButton("取消",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.setPositiveButton("确定",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Logout runs only after the confirmation button.
							UserLoginOut();
							dialog.dismiss();
						}
					});
			builder.create().show();
			break;
		case R.id.layout_redianjijiao:
			// index_guangchang is set before setView_guangchang and before the pager is moved to
			// that page.
			index_guangchang = 0;
			setView_guangchang();
			viewpager_guangchang.setCurrentItem(index_guangchang);
			break;
		case R.id.layout_zhuanjiahao:
			index_guangchang = 1;
			setView_guangchang();
			viewpager_guangchang.setCurrentItem(index_guangchang);
			break;
		case R.id.layout_jingcaizhuanlan:
			index_guangchang = 2;
			setView_guangchang();
			viewpager_guangchang.setCurrentItem(index_guangchang);
			break;
		case R.id.layout_qingbaosudi:
			index_guangchang = 3;
			setView_guangchang();
			viewpager_guangchang.setCurrentItem(index_guangchang);
			break;
		case R.id.tv_dongtai_woguanzhude_login:
			if (token != null && !token.equals("")) {
				Intent intent2_huoyuezhe = new Intent();
				intent2_huoyuezhe.setClass(this, Activity_HuoYueYongHu.class);
				startActivity(intent2_huoyuezhe);
			} else {
				// dongtai_goto_login is set only on this route to the login screen.
				dongtai_goto_login = true;
				Intent intent2_login = new Intent();
				intent2_login.setClass(this, Activity_Login.class);
				intent2_login.putExtra("from", "Activity_Main");
				startActivity(intent2_login);
			}
			break;

		case R.id.layout_zhuanjiabang:
			MobclickAgent.onEvent(this,"l3_discover_rank_weekexpert");
			// Tapping the board already shown opens its type picker. Tapping another board
			// switches to it and reloads with refresh mode 4.
			if(index_fifth_paihang==1){
				PopWindow_PaiHangType pop = new PopWindow_PaiHangType(Activity_Main_1.this, this, 1, type_zhuanjiabang);
				pop.showPopupWindow(layout_paihang_type);
			}else{
				index_fifth_paihang = 1;
				setView_faxian_paihang();
				flash_type_zhuanjia = 4;
				QueryZhuanJiaBang();
			}
			break;
		case R.id.layout_mingdengbang:
			MobclickAgent.onEvent(this,"l3_discover_rank_weeklight");
			if(index_fifth_paihang==3){
				PopWindow_PaiHangType pop = new PopWindow_PaiHangType(Activity_Main_1.this, this, 2, type_mingdengbang);
				pop.showPopupWindow(layout_paihang_type);
			}else{
				index_fifth_paihang = 3;
				setView_faxian_paihang();
				flash_type_mingdeng = 4;
				QueryMingdengBang();
			}
			break;
		case R.id.layout_caifubang:
			MobclickAgent.onEvent(this,"l3_discover_rank_wealth");
			// The wealth board has no type picker. Every tap switches to it and reloads with
			// refresh mode 1.
			index_fifth_paihang = 2;
			setView_faxian_paihang();
			flash_type_caifu = 1;
			QueryCaifuBang();
			break;
		case R.id.layout_vip:
			MobclickAgent.onEvent(this,"l2_me_upgrade");
			Intent intent_me = new Intent();
			intent_me.setClass(this, Activity_PayVIP.class);
			intent_me.putExtra("from", "Activity_Main");
			startActivity(intent_me);
			break;
		case R.id.layout_userinfo:
			MobclickAgent.onEvent(this,"l2_me_profile");
			if (!token.equals("") && !token.equals("")) {
				Intent intent_backup = new Intent();
				intent_backup.setClass(this, Activity_UserInfo.class);
				startActivity(intent_backup);
			}else {
				Intent intent_backup = new Intent();
				intent_backup.setClass(this, Activity_Login.class);
				intent_backup.putExtra("from", "Activity_Main");
				startActivity(intent_backup);
			}
			break;
		case R.id.layout_crown:
			MobclickAgent.onEvent(this,"l2_me_getcoins");
			if (token != null && !token.equals("")) {
				final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(
						Activity_Main_1.this, 0.0);
				builder_buycoin.setCannel(true);
				builder_buycoin.setNegativeButton(
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog_buy, int which) {
								dialog_buy.dismiss();
							}
						});

				builder_buycoin.setPositiveButton(
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog_buy, int which) {
								// The input is trimmed, so whitespace-only input counts as empty.
								// The minimum is 20 coins; for example, 19 only shows the toast.
								final String temp = builder_buycoin.et_coin
										.getEditableText().toString().trim();
								if (temp.equals("")) {
									Toast.makeText(Activity_Main_1.this, "球币数量不能为空",
											Toast.LENGTH_SHORT).show();
								} else {
									final int tempNum = Integer.parseInt(temp);
									if (tempNum < 20) {
										Toast.makeText(Activity_Main_1.this,
												"最少购买20球币", Toast.LENGTH_SHORT)
												.show();
									} else {
										Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(
												Activity_Main_1.this);
										builder_pay.setCannel(true);
										builder_pay
												.setAlipayButton(new android.content.DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														// solution_pay records the chosen method before
														// BuyCoin runs.
														solution_pay = "alipay";
														BuyCoin(tempNum,
																solution_pay);
														dialog.dismiss();
													}
												});
										builder_pay
												.setWechatpayButton(new android.content.DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														solution_pay = "wechatpay";
														BuyCoin(tempNum,
																solution_pay);
														dialog.dismiss();
													}
												});

										builder_pay.create().show();

										// The amount dialog is dismissed here only after a valid
										// amount. Empty or too-small input leaves this handler
										// without calling dismiss.
										dialog_buy.dismiss();
									}
								}

							}
						});

				builder_buycoin.create().show();
			} else {
				Intent intent_backup = new Intent();
				intent_backup.setClass(this, Activity_Login.class);
				intent_backup.putExtra("from", "Activity_Main");
				startActivity(intent_backup);
			}
			break;
		case R.id.layout_mall:
			MobclickAgent.onEvent(this,"l2_me_mall");
			if (token != null && !token.equals("")) {
				Intent intent_mall = new Intent();
				intent_mall.setClass(this, Activity_Mall.class);
				startActivity(intent_mall);
			} else {
				Intent intent_backup = new Intent();
				intent_backup.setClass(this, Activity_Login.class);
				intent_backup.putExtra("from", "Activity_Main");
				startActivity(intent_backup);
			}
			break;
		case R.id.layout_myjingcai:
			MobclickAgent.onEvent(this,"l2_me_pw");
			if (token != null && !token.equals("")) {
				Intent intent_backup = new Intent();
				intent_backup.setClass(this, Activity_MyJingCai.class);
				startActivity(intent_backup);
			}else {
				Intent intent_backup = new Intent();
				intent_backup.setClass(this, Activity_Login.class);
				intent_backup.putExtra("from", "Activity_Main");
				startActivity(intent_backup);
			}
			break;
		default:
			break;
		}
	}
	private boolean mIsRefreshing_yjjs = false;
	private boolean mIsRefreshing_shoucang = false;
	
	private int third_index = 1;

//第二页
	private boolean mIsRefreshing_schedule = false;
	
	//第五页专家榜
	private boolean mIsRefreshing_zhuanjia = false;
	private boolean mIsRefreshing_mingdeng = false;
	private boolean mIsRefreshing_caifu = false;
	/**
	 * Reset to a new map on each refresh of the 我关注的动态 view.
	 *
	 * Cache of the race or jingcai view built for each item, keyed by DongTaiInfo.id, so a rebind
	 * reuses the view instead of redrawing it. The race_comment and jingcai branches share this
	 * map, so one id must not appear under both sync types.
	 */
	private HashMap<Integer, View> dongtaiHashMap_me = new HashMap<Integer, View>();
	
	private boolean mIsRefreshing_wgzd = false;
    private boolean mIsRefreshing_zhuanjiatuan = false;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded before the RESULT_OK check so the share SDK sees every result, including
		// cancelled ones.
		UMShareAPI.get( this ).onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {// 判断用户有没有结束该界面，
			switch (requestCode) {
			// The camera writes to a fixed file, so crop only starts if that file was actually
			// created.
			case 0: {

				// 拍照获得的Uri（判断文件是否存在）
				String str = Environment.getExternalStorageDirectory() + "/besget/photo/userhead.jpg";
				File file = new File(str);
				if (file.exists()) {
					Uri uri = Uri.fromFile(file);
					startPicCut(uri);
				}
			}
				break;
			// 相册获得的Uri
			case 1:
				startPicCut(data.getData());
				break;
			// 裁剪完成后，处理返回的图片
			case 3:
				if (data != null) {
					setPicToView(data);
				}
				break;
			 case 5: {	
		        	Vector<String> photoPaths = new Vector<String>();
		            ArrayList<String> resultList = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
		            // Only the first entry of "select_result" is cropped; any other selected paths
		            // are ignored.
		            String picture_url = resultList.get(0);
		            Uri uri = MarketUtils.getImageContentUri(this, picture_url);
		            
		            startPicCut(uri);	            		                
		            break;
				 }
				 default:
			}
		}			
	}

	
	private void setPicToView_1(Bitmap mBitmap) {
		try {
			if (mBitmap != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// 把位图转换成指定格式的图像，这里转换为jpeg
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				// Same quality-lowering loop as setPicToView, but it starts from a bitmap the
				// caller already has.
				int options = 100;
				// 循环判断如果压缩后图片是否大于100kb,大于继续压缩
				while (baos.toByteArray().length / 1024 > 100) {
					// 重置baos即清空baos
					baos.reset();
					options -= 10;
					// 这里压缩options%，把压缩后的数据存放到baos中
					mBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

				}
				// 保存压缩后的数据
				headphoto = baos.toByteArray();//头像字节数组
				
				// headphoto must be assigned before this call, because it is what gets uploaded.
				UpLoadHead();
				
			}
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * 裁剪的方法
	 * 
	 * @param uri
	 */
	public void startPicCut(Uri uri) {
		// 获取当前设备的屏幕大小
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		Intent intentCarema = new Intent("com.android.camera.action.CROP");
		intentCarema.setDataAndType(uri, "image/*");
		intentCarema.putExtra("crop", true);
		// A 1:1 aspect with a 300x300 output gives a square head photo.
		intentCarema.putExtra("aspectX", 1);
		intentCarema.putExtra("aspectY", 1);
		// outputX,outputY 是剪裁图片的宽高
		intentCarema.putExtra("outputX", 300);
		intentCarema.putExtra("outputY", 300);
		intentCarema.putExtra("return-data", true);
		// Request code 3 sends the crop result to case 3 of onActivityResult. With return-data
		// set, the cropped bitmap comes back in the "data" extra that setPicToView reads.
		startActivityForResult(intentCarema, 3);
	}

	//压缩裁剪后的图片并上传头像
	private void setPicToView(Intent picdata) {
		Bundle bundle = picdata.getExtras();
		if (bundle != null) {
			Bitmap mBitmap = bundle.getParcelable("data");
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// 把位图转换成指定格式的图像，这里转换为jpeg
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				// The loop lowers JPEG quality by 10 each pass while length / 1024 exceeds 100.
				// Integer division means anything under 103424 bytes stops the loop. For example,
				// 150 KB at quality 100 retries at 90, then 80, and so on.
				int options = 100;
				// 循环判断如果压缩后图片是否大于100kb,大于继续压缩
				while (baos.toByteArray().length / 1024 > 100) {
					// 重置baos即清空baos
					baos.reset();
					options -= 10;
					// 这里压缩options%，把压缩后的数据存放到baos中
					mBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
				}
				// 保存压缩后的数据
				headphoto = baos.toByteArray();//头像字节数组
				
				UpLoadHead();
				
			} catch (Exception e) {
			}
		}
	}
	
	
	//退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back clears the in-app flags and the fragments' first-show and refresh flags, then
			// shows the home screen. The activity is not finished, so its state is still there
			// when the user returns.
			editor = sp.edit();
    		editor.putBoolean("isInApp", false);
    		editor.putBoolean("isInMain", false);	
    		editor.commit();
    		if(myTask!=null)
    			myTask.cancel();
    		
    		// Assignments run in order, so an exception stops the remaining ones and is swallowed
    		// here.
    		try{
    			fragment_redian.is_first_show = false;
    			fragment_redian.is_refresh = false;
    			fragment_zhuanjiahao.is_first_show = false;
    			fragment_zhuanjiahao.is_refresh = false;
    			fragment_jingcai.is_first_show = false;
    			fragment_jingcai.is_refresh = false;
    			fragment_qingbao.is_first_show = false;
    			fragment_qingbao.is_refresh = false;
    		}catch(Exception ex){}
    		
    		// 返回桌面而不是结束程序
    		Intent intent = new Intent(Intent.ACTION_MAIN);
    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		intent.addCategory(Intent.CATEGORY_HOME);
    		startActivity(intent);
    		// Returned without calling super, so the default back handling does not run.
    		result = false;
    	} else {
    		result = super.onKeyDown(keyCode, event);
    	}
    	return result;
	}
    
    public void exit(){
		// A second call within 2 seconds of the first really exits; otherwise it only arms isExit
		// and shows a toast.
		if(!isExit){
			isExit = true;
			
			Toast.makeText(this.getApplicationContext(), "再按一次退出DS足球", Toast.LENGTH_SHORT).show();
			//2秒后重置退出状态
			mHandler.sendEmptyMessageDelayed(0, 2000);
			
		}else{
	    	editor = sp.edit();
		    editor.putBoolean("isInApp", false);
		    editor.putBoolean("isInMain", false);	
		    editor.commit();
		    
		    DSApplication.getInstance().exit();
		}
	}
    
    
	@Override
	public void onRefresh() {

		// Pull-to-refresh restarts the visible list: its refreshing flag is set, its page goes
		// back to 1 and its flash type is set to a refresh value (2, 4, or 1 for the schedule).
		// Load-more in onUpLoad always uses 3.
		if (index == 1) {//第一页

			if (index_first == 1) {//最近更新
				mIsRefreshing_zzjx = true;
				// mt_zzjx is reset to 0 so QueryScore_New does not reuse the previous value.
				mt_zzjx = 0;
				flashtype_zzjx = 2;
				isShowLoad = true;
				QueryScore_New();
			} else if(index_first == 2){//进行中
				mIsRefreshing_jjks = true;
				page_jjks = 1;
				flashtype_jjks = 4;
				QueryDiary(page_jjks);
			}else if(index_first == 3){//未结束
				mIsRefreshing_yjjs = true;
				page_yjjs = 1;
				flashtype_yjjs = 4;
				QueryDiary_End(page_yjjs);
			}else if(index_first == 4){//收藏
				mIsRefreshing_shoucang = true;
				flashtype_shoucang = 2;
				QueryMyFav();
			}
		} else if(index == 2){//日程
			mIsRefreshing_schedule = true;
			page_schedule = 1;
			flashtype_schedule = 1;
			QueryDiary_day_new(choiseDay, page_schedule);
		} else if (index == 3) {//联赛
			if (third_index == 1) {//全部联赛
				QueryLeague(1, 0, 0, "");
			} else if(third_index == 2){//国际赛事
				QueryLeague(0, 0, 4, "");
			}else if(third_index == 3){//欧洲
				QueryCountry(3);
			}else if(third_index == 4){//亚洲
				QueryCountry(2);
			}else if(third_index == 5){//美洲
				QueryCountry(4);
			}else if(third_index == 6){//南美洲
				QueryCountry(6);
			}else if(third_index == 7){//非洲
				QueryCountry(10);
			}
		}
		else if(index == 5){
			if(index_fifth == 3){//排行榜
				if (index_fifth_paihang == 1) {//专家榜
					mIsRefreshing_zhuanjia = true;
					flash_type_zhuanjia = 4;
					page_zhuanjia = 1;
					QueryZhuanJiaBang();
				} else if(index_fifth_paihang == 3){//名灯榜
					mIsRefreshing_mingdeng = true;
					flash_type_mingdeng = 4;
					page_mingdeng =1;
					QueryMingdengBang();
				}else if (index_fifth_paihang == 2) {//财富榜
					mIsRefreshing_caifu = true;
					flash_type_caifu = 4;
					page_caifu =1;
					QueryCaifuBang();
					
				}
				
			}else if(index_fifth == 2){//专家团
				mIsRefreshing_zhuanjiatuan = true;
				flash_type_zhuanjiatuan = 2;
				QueryZhuanJiaTuan();
			}else if(index_fifth == 1){//我关注的动态
				mIsRefreshing_wgzd = true;
				// A new map is created so views from the previous load are not reused after the
				// refresh.
				dongtaiHashMap_me = new  HashMap<Integer, View>();
				flash_type_wgzd = 4;
				page_wgzd = 1;
				QueryDongTai_Me();
			}
		}
	}

	@Override
	public void onUpLoad() {
		// Only some views page. Other values of index_first or index_fifth ignore load-more.
		if (index == 1) {
			if(index_first == 2){//进行中
				flashtype_jjks = 3;
				page_jjks++;
				QueryDiary(page_jjks);
			}else if(index_first == 3){//未结束赛事
				flashtype_yjjs = 3;
				page_yjjs++;
				QueryDiary_End(page_yjjs);
			}
			
		} else if(index == 2){//日程
			// Stops paging once the loaded count reaches total_schedule. diaryInfoVec_schedule
			// must be non-null whenever index is 2.
			if(diaryInfoVec_schedule.size()>=total_schedule){
				list_schedule.completeAllLoad("");
			}else{
				flashtype_schedule = 3;
				page_schedule++;
				QueryDiary_day_new(choiseDay, page_schedule);
			}
		}else if(index == 5){
			if(index_fifth == 3){//排行榜
				if (index_fifth_paihang == 1) {//专家榜
					flash_type_zhuanjia = 3;
					page_zhuanjia++;
					QueryZhuanJiaBang();
				} else if(index_fifth_paihang == 3){//名灯榜
					flash_type_mingdeng = 3;
					page_mingdeng++;
					QueryMingdengBang();
				}else if (index_fifth_paihang == 2) {//财富榜
					flash_type_caifu = 3;
					page_caifu++;
					QueryCaifuBang();
				}
				
			}else if(index_fifth == 1){//我关注的动态
				flash_type_wgzd = 3;
				page_wgzd++;
				QueryDongTai_Me();
			}
		}
	}

    /**
     * Rebuilt from scratch on every ShowPushMsg pass that passes the flag check.
     *
	 * This field is created eagerly, so the worker can iterate it even before any push data
	 * arrives.
	 */
    private Vector<PushMsgInfo> pushdataVec = new Vector<PushMsgInfo>(); // 推送数据

    /**
     * Appends one picture grid for 1 to 6 pictures to layout_tupian; any other count, including 0,
     * adds nothing. It never clears layout_tupian, so a reused container must be emptied first or
     * grids pile up. Each tile passes its position in pictureInfoVec as "index", so that order
     * must not change between building the grid and opening the viewer.
     */
    private void SetPicture_DongTai(final DongTaiInfo model, final Context context, Vector<PictureInfo> pictureInfoVec, LinearLayout layout_tupian) {
        // 设置图片
        if (pictureInfoVec.size() == 1) {
            // A single picture gets a larger square: half of the width left after a 25dp margin.
            // With ScreenWidth 1080 and dip2px returning 75, (1080 - 75) / 2 = 502 px, and integer
            // division drops the half pixel.
            int temp = (ScreenWidth - MarketUtils.dip2px(context, 25)) / 2;
            // Inflated without a parent, so layout attributes on the XML root are not applied;
            // layout_tupian supplies the layout params when the view is added.
            View view = LayoutInflater.from(this).inflate(R.layout.item_picture_1, null);
            ImageView img_1 = (ImageView) view.findViewById(R.id.img_1);

            // 显示图片
            PictureInfo pictureInfo = pictureInfoVec.get(0);
            String path = pictureInfo.picture_f;
            // Picasso only allows centerCrop after resize, and it rejects a negative size.
            // ScreenWidth must therefore be set and wider than the margin before this runs. The
            // placeholder shows until the load finishes.
            Picasso.with(context).load(path).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_1);
            layout_tupian.addView(view);

            img_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    // The whole model is sent, not just this picture, with "index" pointing at the
                    // tapped one. model must stay Serializable for putSerializable to carry it.
                    intent.putExtra("index", 0);

                    Bundle bundle = new Bundle();
                    // model is captured by the listener, which is why the parameter is final.
                    // Every tap sends the same object.
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
        } else if (pictureInfoVec.size() == 2) {
            // Two to six pictures share one tile size, a third of the width left after a 30dp
            // margin, so a tile is the same size whatever the count. With ScreenWidth 1080 and
            // dip2px returning 90, (1080 - 90) / 3 = 330 px.
            int temp = (ScreenWidth - MarketUtils.dip2px(context, 30)) / 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(temp, temp);

            // Two pictures reuse the three-slot row so each tile keeps the size it has in a full
            // row.
            View view = LayoutInflater.from(this).inflate(R.layout.item_picture_3, null);
            ImageView img_1 = (ImageView) view.findViewById(R.id.img_1);
            ImageView img_2 = (ImageView) view.findViewById(R.id.img_2);
            ImageView img_3 = (ImageView) view.findViewById(R.id.img_3);
            // The empty third slot is forced to the tile size and later made INVISIBLE rather than
            // GONE, so it still holds its place in the row.
            img_3.setLayoutParams(params);

            // 显示图片
            PictureInfo pictureInfo_1 = pictureInfoVec.get(0);
            String path_1 = pictureInfo_1.picture_f;
            Picasso.with(context).load(path_1).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_1);

            PictureInfo pictureInfo_2 = pictureInfoVec.get(1);
            String path_2 = pictureInfo_2.picture_f;
            Picasso.with(context).load(path_2).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_2);

            // INVISIBLE keeps the slot's space but hides the placeholder-free empty view; it also
            // gets no click listener.
            img_3.setVisibility(View.INVISIBLE);
            layout_tupian.addView(view);

            // 点击图片显示大图
            img_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 0);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 1);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });

        } else if (pictureInfoVec.size() == 3) {
            int temp = (ScreenWidth - MarketUtils.dip2px(context, 30)) / 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(temp, temp);

            View view = LayoutInflater.from(this).inflate(R.layout.item_picture_3, null);
            ImageView img_1 = (ImageView) view.findViewById(R.id.img_1);
            ImageView img_2 = (ImageView) view.findViewById(R.id.img_2);
            ImageView img_3 = (ImageView) view.findViewById(R.id.img_3);

            // 显示图片
            PictureInfo pictureInfo_1 = pictureInfoVec.get(0);
            String path_1 = pictureInfo_1.picture_f;
            Picasso.with(context).load(path_1).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_1);

            PictureInfo pictureInfo_2 = pictureInfoVec.get(1);
            String path_2 = pictureInfo_2.picture_f;
            Picasso.with(context).load(path_2).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_2);

            PictureInfo pictureInfo_3 = pictureInfoVec.get(2);
            String path_3 = pictureInfo_3.picture_f;
            Picasso.with(context).load(path_3).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_3);

            layout_tupian.addView(view);

            // 点击图片显示大图
            img_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 0);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 1);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 2);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
        } else if (pictureInfoVec.size() == 4) {
            int temp = (ScreenWidth - MarketUtils.dip2px(context, 30)) / 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(temp, temp);

            // Four and five pictures use the six-slot layout, and the unused trailing slots are
            // sized and hidden as in the two-picture case.
            View view = LayoutInflater.from(this).inflate(R.layout.item_picture_6, null);
            ImageView img_1 = (ImageView) view.findViewById(R.id.img_1);
            ImageView img_2 = (ImageView) view.findViewById(R.id.img_2);
            ImageView img_3 = (ImageView) view.findViewById(R.id.img_3);
            ImageView img_4 = (ImageView) view.findViewById(R.id.img_4);
            ImageView img_5 = (ImageView) view.findViewById(R.id.img_5);
            ImageView img_6 = (ImageView) view.findViewById(R.id.img_6);
            // Slots 5 and 6 take the tile size because they receive no image that would give them
            // one.
            img_5.setLayoutParams(params);
            img_6.setLayoutParams(params);

            // 显示图片
            PictureInfo pictureInfo_1 = pictureInfoVec.get(0);
            String path_1 = pictureInfo_1.picture_f;
            Picasso.with(context).load(path_1).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_1);

            PictureInfo pictureInfo_2 = pictureInfoVec.get(1);
            String path_2 = pictureInfo_2.picture_f;
            Picasso.with(context).load(path_2).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_2);

            PictureInfo pictureInfo_3 = pictureInfoVec.get(2);
            String path_3 = pictureInfo_3.picture_f;
            Picasso.with(context).load(path_3).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_3);

            PictureInfo pictureInfo_4 = pictureInfoVec.get(3);
            String path_4 = pictureInfo_4.picture_f;
            Picasso.with(context).load(path_4).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_4);

            img_5.setVisibility(View.INVISIBLE);
            img_6.setVisibility(View.INVISIBLE);

            layout_tupian.addView(view);

            // 点击图片显示大图
            img_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 0);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 1);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 2);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 3);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
        } else if (pictureInfoVec.size() == 5) {
            int temp = (ScreenWidth - MarketUtils.dip2px(context, 30)) / 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(temp, temp);

            View view = LayoutInflater.from(this).inflate(R.layout.item_picture_6, null);
            ImageView img_1 = (ImageView) view.findViewById(R.id.img_1);
            ImageView img_2 = (ImageView) view.findViewById(R.id.img_2);
            ImageView img_3 = (ImageView) view.findViewById(R.id.img_3);
            ImageView img_4 = (ImageView) view.findViewById(R.id.img_4);
            ImageView img_5 = (ImageView) view.findViewById(R.id.img_5);
            ImageView img_6 = (ImageView) view.findViewById(R.id.img_6);
            // Only slot 6 is empty here, so only it is sized and hidden.
            img_6.setLayoutParams(params);

            // 显示图片
            PictureInfo pictureInfo_1 = pictureInfoVec.get(0);
            String path_1 = pictureInfo_1.picture_f;
            Picasso.with(context).load(path_1).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_1);

            PictureInfo pictureInfo_2 = pictureInfoVec.get(1);
            String path_2 = pictureInfo_2.picture_f;
            Picasso.with(context).load(path_2).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_2);

            PictureInfo pictureInfo_3 = pictureInfoVec.get(2);
            String path_3 = pictureInfo_3.picture_f;
            Picasso.with(context).load(path_3).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_3);

            PictureInfo pictureInfo_4 = pictureInfoVec.get(3);
            String path_4 = pictureInfo_4.picture_f;
            Picasso.with(context).load(path_4).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_4);

            PictureInfo pictureInfo_5 = pictureInfoVec.get(4);
            String path_5 = pictureInfo_5.picture_f;
            Picasso.with(context).load(path_5).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_5);

            img_6.setVisibility(View.INVISIBLE);

            layout_tupian.addView(view);

            // 点击图片显示大图
            img_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 0);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 1);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 2);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 3);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 4);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
        } else if (pictureInfoVec.size() == 6) {
            int temp = (ScreenWidth - MarketUtils.dip2px(context, 30)) / 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(temp, temp);

            View view = LayoutInflater.from(this).inflate(R.layout.item_picture_6, null);
            ImageView img_1 = (ImageView) view.findViewById(R.id.img_1);
            ImageView img_2 = (ImageView) view.findViewById(R.id.img_2);
            ImageView img_3 = (ImageView) view.findViewById(R.id.img_3);
            ImageView img_4 = (ImageView) view.findViewById(R.id.img_4);
            ImageView img_5 = (ImageView) view.findViewById(R.id.img_5);
            ImageView img_6 = (ImageView) view.findViewById(R.id.img_6);

            // 显示图片
            PictureInfo pictureInfo_1 = pictureInfoVec.get(0);
            String path_1 = pictureInfo_1.picture_f;
            Picasso.with(context).load(path_1).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_1);

            PictureInfo pictureInfo_2 = pictureInfoVec.get(1);
            String path_2 = pictureInfo_2.picture_f;
            Picasso.with(context).load(path_2).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_2);

            PictureInfo pictureInfo_3 = pictureInfoVec.get(2);
            String path_3 = pictureInfo_3.picture_f;
            Picasso.with(context).load(path_3).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_3);

            PictureInfo pictureInfo_4 = pictureInfoVec.get(3);
            String path_4 = pictureInfo_4.picture_f;
            Picasso.with(context).load(path_4).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_4);

            PictureInfo pictureInfo_5 = pictureInfoVec.get(4);
            String path_5 = pictureInfo_5.picture_f;
            Picasso.with(context).load(path_5).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_5);

            PictureInfo pictureInfo_6 = pictureInfoVec.get(5);
            String path_6 = pictureInfo_6.picture_f;
            Picasso.with(context).load(path_6).placeholder(R.drawable.dongtai_default).resize(temp, temp).centerCrop().into(img_6);

            layout_tupian.addView(view);

            // 点击图片显示大图
            img_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 0);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 1);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 2);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 3);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 4);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            // 点击图片显示大图
            img_6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Main_1.this, Activity_ShowPicture.class);
                    intent.putExtra("index", 5);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Turns the goal and corner flags in vec into PushMsgInfo entries in pushdataVec, then hands
     * off to the worker thread.
     */
    private void ShowPushMsg(Vector<ScoreInfo> vec) {
        // Runs only when both flags hold. A missing "isInMain" counts as true but a missing
        // "isInApp" counts as false, so nothing is built until "isInApp" has been stored as true.
        if (sp.getBoolean("isInMain", true) && sp.getBoolean("isInApp", false)) {
            // A new Vector replaces the old one instead of clearing it, so anything still holding
            // the previous reference keeps the previous entries. An empty vec leaves pushdataVec
            // empty.
            pushdataVec = new Vector<PushMsgInfo>();
            for (int i = 0; i < vec.size(); i++) {
                ScoreInfo model = vec.get(i);
                PushMsgInfo pushModel = new PushMsgInfo();

                // Goals take precedence over corners. A match flagged for both yields only a goal
                // entry, each match adds at most one entry, and matches with no flag are skipped.
                if (model.hostgoal || model.guestgoal) {
                    // If both sides are flagged in the same update, the host side wins and is_goal
                    // is 1.
                    if (model.hostgoal) {  // 主队有进球
                        pushModel.is_goal = 1;
                    } else if (model.guestgoal) { // 客队有进球
                        pushModel.is_goal = 2;
                    }

                    pushModel.race_id = model.id;
                    pushModel.push_type = "goal";
                    pushModel.leagueName = model.leagueFullName;
                    pushModel.hostName = model.host_name;
                    pushModel.guestName = model.guest_name;
                    // realLiveInfo is read for every flagged match, so it must be non-null
                    // whenever a goal or corner flag is set.
                    pushModel.host_goal = model.realLiveInfo.hg;
                    pushModel.guest_goal = model.realLiveInfo.gg;
                    pushModel.status = model.status;

                    pushdataVec.add(pushModel);
                } else if (model.hostcorner || model.guestcorner) {
                    if (model.hostcorner) {
                        pushModel.is_goal = 1;
                    } else if (model.guestcorner) {
                        pushModel.is_goal = 2;
                    }

                    pushModel.race_id = model.id;
                    pushModel.push_type = "corner";
                    pushModel.leagueName = model.leagueFullName;
                    pushModel.hostName = model.host_name;
                    pushModel.guestName = model.guest_name;
                    pushModel.host_goal = model.realLiveInfo.hc;
                    pushModel.guest_goal = model.realLiveInfo.gc;
                    pushModel.status = model.status;

                    pushdataVec.add(pushModel);
                }
            }

            // Runs even when no entry was added. mWorkerThread must already be assigned here, or
            // this throws NullPointerException.
            mWorkerThread.executeTask("");
        }
    }
	private TextView tv_leagueName,tv_hostName,tv_hostgoal,tv_guestName,tv_guestgoal,tv_status;
	
	private void showDialog(final AppVersion version) {
		// versionCanUse 0 forces the update. The dialog can't be cancelled, and the only choices
		// are to download or to exit the process. Download leaves this dialog open, so the app
		// can't be used meanwhile. Value 1 offers an optional update, and any other value shows no
		// dialog.
		if (version.versionCanUse == 0) {
			Builder builder = new Builder(this);
			builder.setCannel(false);
			builder.setMessageGravity(Gravity.LEFT);
			builder.setMessage(version.verMessage);
			builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// System.exit ends the whole process, not just this activity.
					System.exit(0);
				}
			});
			builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Toast.makeText(Activity_Main_1.this, "下载中,请稍候", Toast.LENGTH_SHORT).show();
					String downloadString = version.downloadURL;
					goToDownloadApk(downloadString);
				}
			});
			builder.create().show();

		} else if (version.versionCanUse == 1) {
			Builder builder = new Builder(this);
			builder.setCannel(false);
			builder.setMessage(version.verMessage);
			builder.setMessageGravity(Gravity.LEFT);
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Toast.makeText(Activity_Main_1.this, "下载中,请稍候", Toast.LENGTH_SHORT).show();
					String downloadString = version.downloadURL;
					goToDownloadApk(downloadString);
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	}
	private void goToDownloadApk(String downloadUrl) {
		// The download URL and the display name are passed to DownloadApkService as the "apkUrl"
		// and "appName" extras.
		Intent intent_service = new Intent(this, DownloadApkService.class);
		intent_service.putExtra("apkUrl", downloadUrl);
		intent_service.putExtra("appName", "DS足球");
		startService(intent_service);
	}

	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		android.view.WindowManager.LayoutParams winParams = win.getAttributes();
		// Only the translucent status bit is set or cleared, and all other window flags are kept.
		// The change has no effect until setAttributes applies it.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	private void ShowPushView(final PushMsgInfo model){
		
			// All three alert settings default to on when the preference has never been written.
			if(sp.getBoolean("tishi_zhendong", true)){
				MarketUtils.LocalVibrate(this);
			}
			
			if(sp.getBoolean("tishi_shengyin", true)){
				// push_type must not be null, since equals is called on it. Sounds are 1 for a
				// host goal, 2 for a guest goal, 3 for qiangdui_lose and 4 for a corner. Other
				// types, or a goal with is_goal not 1 or 2, play nothing.
				if(model.push_type.equals("goal")){
					if(model.is_goal == 1){
						playSound(1, 0);
					}else if(model.is_goal == 2){
						playSound(2, 0);
					}
				}else if(model.push_type.equals("qiangdui_lose")){
					playSound(3, 0);
				}else if(model.push_type.equals("corner")){
					playSound(4, 0);
				}
			}
			
			if(sp.getBoolean("tishi_hengfu", true)){
				tv_leagueName.setText(model.leagueName);
				tv_hostName.setText(model.hostName);
				tv_guestName.setText(model.guestName);
				tv_hostgoal.setText(model.host_goal+"");
				tv_guestgoal.setText(model.guest_goal+"");
				if(model.push_type.equals("qiangdui_lose")){
					layout_push_content.setBackgroundResource(R.drawable.push_bg_1);
				}else if(model.push_type.equals("corner")){
					layout_push_content.setBackgroundResource(R.drawable.push_bg_2);
				}else{
					layout_push_content.setBackgroundResource(R.drawable.push_bg);
				}
				if(model.push_type.equals("goal")){
					// status is shown with a minute mark appended, e.g. 67 becomes "67'".
					tv_status.setText(model.status+"\'");
					tv_hostgoal.setVisibility(View.VISIBLE);
					tv_guestgoal.setVisibility(View.VISIBLE);
					img_push_type.setVisibility(View.VISIBLE);
					img_push_type.setImageResource(R.drawable.push_soccer_d);
					// is_goal 1 highlights the host side and 2 the guest side. Any other value
					// leaves the colors and side icons from the previous banner, because these
					// views are reused across pushes.
					if(model.is_goal == 1){
						tv_hostName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_h));
						tv_guestName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						tv_hostgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_h));
						tv_guestgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						img_push_host.setVisibility(View.VISIBLE);
						img_push_host.setImageResource(R.drawable.push_soccer_h);
						// The unused side is INVISIBLE rather than GONE, so it keeps its space and
						// the names and scores stay aligned whichever team the event belongs to.
						img_push_guest.setVisibility(View.INVISIBLE);
						img_push_guest.setImageResource(R.drawable.push_soccer_g);
					}else if(model.is_goal == 2){
						tv_hostName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						tv_guestName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_g));
						tv_hostgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						tv_guestgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_g));
						img_push_guest.setVisibility(View.VISIBLE);
						img_push_guest.setImageResource(R.drawable.push_soccer_g);
						img_push_host.setVisibility(View.INVISIBLE);
						img_push_host.setImageResource(R.drawable.push_soccer_h);
					}
				}else if(model.push_type.equals("corner")){
					tv_status.setText(model.status+"\'");
					tv_hostgoal.setVisibility(View.VISIBLE);
					tv_guestgoal.setVisibility(View.VISIBLE);
					img_push_type.setVisibility(View.VISIBLE);
					img_push_type.setImageResource(R.drawable.push_corner_d);
					if(model.is_goal == 1){
						tv_hostName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_h));
						tv_guestName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						tv_hostgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_h));
						tv_guestgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						img_push_host.setVisibility(View.VISIBLE);
						img_push_host.setImageResource(R.drawable.push_corner_h);
						img_push_guest.setVisibility(View.INVISIBLE);
						img_push_guest.setImageResource(R.drawable.push_corner_g);
					}else if(model.is_goal == 2){
						tv_hostName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						tv_guestName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_g));
						tv_hostgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						tv_guestgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_g));
						img_push_guest.setVisibility(View.VISIBLE);
						img_push_guest.setImageResource(R.drawable.push_corner_g);
						img_push_host.setVisibility(View.INVISIBLE);
						img_push_host.setImageResource(R.drawable.push_corner_h);
					}
				}else if(model.push_type.equals("qiangdui_lose")){
					tv_status.setText(model.status+"\'");
					tv_hostgoal.setVisibility(View.VISIBLE);
					tv_guestgoal.setVisibility(View.VISIBLE);
					img_push_type.setVisibility(View.VISIBLE);
					img_push_type.setImageResource(R.drawable.push_zhanyi_d);
					if(model.is_goal == 1){
						tv_hostName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_h));
						tv_guestName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						tv_hostgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_h));
						tv_guestgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						img_push_host.setVisibility(View.VISIBLE);
						img_push_host.setImageResource(R.drawable.push_zhanyi_h);
						img_push_guest.setVisibility(View.INVISIBLE);
						img_push_guest.setImageResource(R.drawable.push_zhanyi_g);
					}else if(model.is_goal == 2){
						tv_hostName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						tv_guestName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_g));
						tv_hostgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
						tv_guestgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_g));
						img_push_guest.setVisibility(View.VISIBLE);
						img_push_guest.setImageResource(R.drawable.push_zhanyi_g);
						img_push_host.setVisibility(View.INVISIBLE);
						img_push_host.setImageResource(R.drawable.push_zhanyi_h);
					}
				}else if(model.push_type.equals("race_begin")){
					// No text colors are set here, so the names keep whatever colors the previous
					// banner left.
					tv_status.setText("比赛即将开始");
					tv_hostgoal.setVisibility(View.GONE);
					tv_guestgoal.setVisibility(View.GONE);
					img_push_type.setVisibility(View.GONE);
					img_push_host.setVisibility(View.GONE);
					img_push_guest.setVisibility(View.GONE);
				}else if(model.push_type.equals("race_end")){
					tv_status.setText("比赛结束");
					tv_hostgoal.setVisibility(View.VISIBLE);
					tv_guestgoal.setVisibility(View.VISIBLE);
					img_push_type.setVisibility(View.VISIBLE);
					img_push_type.setImageResource(R.drawable.push_soccer_d);
					img_push_host.setVisibility(View.GONE);
					img_push_guest.setVisibility(View.GONE);
					tv_hostName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
					tv_guestName.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
					tv_hostgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
					tv_guestgoal.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.pushmsg_text_color_d));
				}
				
				// The listener is replaced on every push, so a tap always opens the race of the
				// most recent banner, not an earlier one.
				layout_push.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent_1 = new Intent();
						intent_1.setClass(Activity_Main_1.this, Activity_RaceInfo_New_1.class);
						intent_1.putExtra("raceid", model.race_id);
						intent_1.putExtra("leagueName", model.leagueName);
						startActivity(intent_1);
					}
				});

				layout_push.setVisibility(View.VISIBLE);
			
				// The banner fades in over 1s. When that ends, a 1s fade-out starts after a 4000ms
				// offset, so the banner shows for about 6s in all: 1s in, 4s held, 1s out.
				// setFillAfter keeps the final alpha between the steps.
				Animation alpha = new AlphaAnimation(0, 1);  
				alpha.setDuration(1000);
				alpha.setRepeatCount(0);  
				alpha.setFillAfter(true);
				layout_push.setAnimation(alpha);  
				alpha.setAnimationListener(new Animation.AnimationListener() {  
				    
				    @Override  
				    public void onAnimationStart(Animation animation) {  
				    	  
				    }  
				      
				    @Override  
				    public void onAnimationRepeat(Animation animation) {  
				         
				    }  
				      
				    @Override  
				    public void onAnimationEnd(Animation animation) {  
				    	Animation alpha = new AlphaAnimation(1, 0);  
				        alpha.setDuration(1000);  
				        alpha.setRepeatCount(0);  
				        alpha.setFillAfter(true);
				        alpha.setStartOffset(4000);
				        layout_push.startAnimation(alpha); 
				        alpha.setAnimationListener(new Animation.AnimationListener() {  
						    
						    @Override  
						    public void onAnimationStart(Animation animation) {  
						    	  
						    }  
						      
						    @Override  
						    public void onAnimationRepeat(Animation animation) {  
						         
						    }  
						      
						    @Override  
						    public void onAnimationEnd(Animation animation) {  
						    	// setOnClickListener makes the view clickable again, so the next
						    	// push re-enables taps after this disables them. GONE also frees
						    	// the banner's layout space.
						    	layout_push.setClickable(false);
						    	layout_push.setVisibility(View.GONE);
						    }  
						});
				    }  
				}); 
			}
	}
	
	public class CaifuBangAdapter extends SwipeRecyclerViewAdapter {
		private Context context = Activity_Main_1.this;
		/**
		 * View type values: -1 is the placeholder, 1 the footer and 10 a normal row. They must
		 * stay distinct for onCreateItemViewHolder to choose the layout.
		 */
		protected static final int TYPE_ITEM = 10; // item普通布局
		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;

		@Override
		public int getItemViewType(int position) {
			int itemType = 0;
			// The last position never maps to a data row and is never read from the vector. It is
			// a footer when isFullScreen is set, otherwise an empty TextView placeholder. Every
			// other position maps one to one onto userinfoVec_caifu.
			if (!isFullScreen) {
				if ((position + 1) == getItemCount()) {
					itemType = TYPE_NULL;
				} else {
					itemType = TYPE_ITEM;
				}
			} else {
				if ((position + 1) == getItemCount()) {
					itemType = TYPE_FOOTER;
				} else {
					itemType = TYPE_ITEM;
				}
			}
			return itemType;
		}

		@Override
		public int GetItemCount() {
			return userinfoVec_caifu.size();
		}

		@Override
		public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				footerHolder = new FooterViewHolder(view);
				return footerHolder;
			} else if (viewType == TYPE_NULL) {
				TextView tv = new TextView(parent.getContext());
				return new NullViewHolder(tv);
			} else {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_caifubang, null);
				view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				return new ItemViewHolder(view);

			}
		}

		@Override
		public void onBindItemViewHolder(ViewHolder holder, final int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				// The footer's footerRiv is hidden whenever the footer is bound.
				h.footerRiv.setVisibility(View.GONE);
			} else if (holder instanceof ItemViewHolder) {
				final UserInfo_PaiHang model = userinfoVec_caifu.get(position);
				
				// Rows alternate backgrounds by position: odd positions (the 2nd, 4th and so on)
				// use item_paihang_bg, even ones white.
				if(position%2 == 1){
					((ItemViewHolder) holder).layout_item.setBackgroundColor(Activity_Main_1.this.getResources().getColor(R.color.item_paihang_bg));
				}else{
					((ItemViewHolder) holder).layout_item.setBackgroundColor(Activity_Main_1.this.getResources().getColor(R.color.white));
				}
				
				Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);
				
				((ItemViewHolder) holder).img_userhead.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// A null or empty token means the user is not logged in. The login screen
						// is told the request came from Activity_Main.
						if((token == null) || token.equals("")){
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this, Activity_Login.class);
							intent.putExtra("from", "Activity_Main");
							startActivity(intent);
						}else{
							// Tapping your own head broadcasts the gerenzhuye action instead of
							// opening a profile page. When no user_id is stored, the default 0 is
							// compared.
							if(model.user_id == sp.getInt("user_id", 0)){
								Intent intent_gerenzhuye = new Intent();
								intent_gerenzhuye.setAction("com.jalvevik.dszuqiu.gerenzhuye");
								sendBroadcast(intent_gerenzhuye);
							}else{
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this, Activity_YongHuZhuYe.class);
								intent.putExtra("userid", model.user_id);
								startActivity(intent);
							}
						}
					}
				});
				
				((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
				
				((ItemViewHolder) holder).tv_no.setText((position+1)+"");
				// The rank shown is position + 1, e.g. position 0 shows "1". The first three ranks
				// get their own colors, and all later ranks share paihang_no_4.
				if(position == 0){
					((ItemViewHolder) holder).tv_no.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.paihang_no_1));
				}else if(position == 1){
					((ItemViewHolder) holder).tv_no.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.paihang_no_2));
				}else if(position == 2){
					((ItemViewHolder) holder).tv_no.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.paihang_no_3));
				}else{
					((ItemViewHolder) holder).tv_no.setTextColor(Activity_Main_1.this.getResources().getColor(R.color.paihang_no_4));
				}
				((ItemViewHolder) holder).tv_username.setText(model.username);
				((ItemViewHolder) holder).tv_caifuzhi.setText(model.jifen+"");
				
				// Your own row has no follow button. For other users, an isFollow value other than
				// 0 or 1 keeps the image left by the recycled holder.
				if(model.user_id == sp.getInt("user_id", 0)){
					((ItemViewHolder) holder).img_guanzhu.setVisibility(View.GONE);
				}else{
					((ItemViewHolder) holder).img_guanzhu.setVisibility(View.VISIBLE);
					if(model.isFollow == 1){
						((ItemViewHolder) holder).img_guanzhu.setImageResource(R.drawable.btn_guanzhu_yes_1);
					}else if(model.isFollow == 0){
						((ItemViewHolder) holder).img_guanzhu.setImageResource(R.drawable.btn_guanzhu_no_1);
					}
				}
				
				((ItemViewHolder) holder).img_guanzhu.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if((token == null) || token.equals("")){
							Builder builder = new Builder(Activity_Main_1.this);
							builder.setCannel(true);
							builder.setMessage("登录后才能添加关注");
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
									intent.setClass(Activity_Main_1.this, Activity_Login.class);
									intent.putExtra("from", "Activity_Main");
									startActivity(intent);
									dialog.dismiss();
								}
							});
							builder.create().show();
						}else{
							// Only isFollow 1 unfollows, and every other value, including unknown
							// ones, follows.
							if(model.isFollow == 1){
								UnFollowUser(model.user_id);
							}else{
								FollowUser(model.user_id);
							}
						}
					}
				});
			}
		}

		public class ItemViewHolder extends ViewHolder {
			public LinearLayout layout_item;
			public ImageView img_userhead,img_uservip,img_guanzhu;
			public TextView tv_no,tv_username,tv_caifuzhi;

			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
				tv_no = (TextView) itemView.findViewById(R.id.tv_no);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
				tv_caifuzhi = (TextView) itemView.findViewById(R.id.tv_caifuzhi);
				img_guanzhu = (ImageView) itemView.findViewById(R.id.img_guanzhu);
			}
		}
	}
	
	/**
	 * This is a list adapter with three holder kinds: a diary row, a new-editor row and a zt row.
	 */
	public class DongTaiMeAdapter extends SwipeRecyclerViewAdapter {
	    private Context context = Activity_Main_1.this;
	    protected static final int TYPE_ITEM = 10; // item普通布局
	    protected static final int TYPE_ITEM_1 = 11; // 专题item布局
	    protected static final int TYPE_ITEM_2 = 12; // new_editor item布局
	    private static final int TYPE_NULL = -1;
	    private static final int TYPE_FOOTER = 1;
	    private LayoutInflater _mInflater = LayoutInflater.from(Activity_Main_1.this);
		
		@Override
	    public int GetItemCount() {
	        return dongtaiInfoVec_wgzd.size();
	    }
		
		@Override
		public int getItemViewType(int position) {
	        int itemType = 0;
	        // As in CaifuBangAdapter, the last position is reserved for the footer or placeholder
	        // row, and only the positions before it are looked up in dongtaiInfoVec_wgzd.
	        if (!isFullScreen) {
	            if ((position+1) == getItemCount())
	                itemType = TYPE_NULL;
	            else{
	            	   DongTaiInfo model = dongtaiInfoVec_wgzd.get(position);
	            	   // new_editor is checked first, so an entry with both new_editor and
	            	   // is_zhuanti set to 1 gets TYPE_ITEM_2. Any value other than 1 in both
	            	   // falls back to TYPE_ITEM.
	            	   if(model.new_editor == 1){
	            		   itemType = TYPE_ITEM_2;
	            	   }else if(model.is_zhuanti == 1){
	            		   itemType = TYPE_ITEM_1;
	            	   }else{
	            		   itemType = TYPE_ITEM;
	            	   }
	            }
	        } else {
	            if ((position+1) == getItemCount())
	                itemType = TYPE_FOOTER;
	            else{
	            	   DongTaiInfo model = dongtaiInfoVec_wgzd.get(position);
	            	   if(model.new_editor == 1){
	            		   itemType = TYPE_ITEM_2;
	            	   }else if(model.is_zhuanti == 1){
	            		   itemType = TYPE_ITEM_1;
	            	   }else{
	            		   itemType = TYPE_ITEM;
	            	   }
	            }
	        }
	        return itemType;
	    }

		public class ItemViewHolder_NewEditor extends RecyclerView.ViewHolder {

			public LinearLayout layout_item;
			// 图片
			public ImageView img_pic;
			// 标题
			public TextView tv_content;
			// 竞猜标签
			public TextView tv_jingcai;
			// 发布人
			public TextView tv_name;
			// 评论数目
			public TextView tv_commont_cnt;
			// 官方标签
			public TextView tv_guangfang;

			public ItemViewHolder_NewEditor(View itemView) {
				super(itemView);
				this.layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				this.img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
				this.tv_content = (TextView) itemView.findViewById(R.id.tv_content);
				this.tv_jingcai = (TextView) itemView.findViewById(R.id.tv_jingcai);
				this.tv_name = (TextView) itemView.findViewById(R.id.tv_name);
				this.tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
				this.tv_guangfang = (TextView) itemView.findViewById(R.id.tv_guangfang);
			}
		}

		/**
		 * viewType mapping: 1 is the footer, -1 an empty TextView placeholder, 11 the topic card,
		 * 12 the editor-recommended card, and any other value the normal feed row.
		 */
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;

			// FootView
			if (viewType == TYPE_FOOTER) {
				// Each layout is inflated with a null root, so the root's XML layout params are
				// dropped; they are set explicitly to full width and wrap-content height.
				View foot_item = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				foot_item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new FooterViewHolder(foot_item);
				holder = footerHolder;
			}
			// NullView
			else if (viewType == TYPE_NULL) {
				TextView itemView = new TextView(parent.getContext());
				holder = new NullViewHolder(itemView);
			}

			// 动态专题
			else if (viewType == TYPE_ITEM_1) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_zhuanti, null);

				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

				holder = new ItemViewHolder_zt(view);
			}

			// 编辑推荐
			else if (viewType == TYPE_ITEM_2) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_discovery, null);

				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

				holder = new ItemViewHolder_NewEditor(view);
			}

			// 我关注的动态
			else {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai, null);

				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

				holder = new ItemViewHolder(view);
			}

			return holder;
		}

		/**
		 * Positions index dongtaiInfoVec_wgzd directly, so adapter positions and vector indices
		 * must stay aligned with no header offset.
		 */
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

			if (holder instanceof FooterViewHolder) {
				final FooterViewHolder h = (FooterViewHolder) holder;
				// Once every item counted by total_wgzd is loaded, the footer spinner is hidden.
				// Otherwise it spins only while visible and not complete.
				if (dongtaiInfoVec_wgzd.size() >= total_wgzd) {
					h.footerRiv.setVisibility(View.GONE);
				} else {
					if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
						h.footerRiv.startRotate();
					}
				}
			}
			// 编辑推荐
			else if (holder instanceof ItemViewHolder_NewEditor) {
				final DongTaiInfo model_zhuanti = dongtaiInfoVec_wgzd.get(position);
				final DongTaiInfo tempModel_zhuanti = model_zhuanti;

				((ItemViewHolder_NewEditor) holder).layout_item.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(_context, Activity_ZhuanTi_Detail.class);
						intent.putExtra("dongtai_id", tempModel_zhuanti.id);
						startActivity(intent);
					}
				});
				if (model_zhuanti.pictureVec != null && model_zhuanti.pictureVec.size() > 0) {
					Picasso.with(_context).load(model_zhuanti.pictureVec.get(0).picture_t)
							.placeholder(R.drawable.zhuanti_default).into(((ItemViewHolder_NewEditor) holder).img_pic);
				}

				((ItemViewHolder_NewEditor) holder).tv_content.setText(Html.fromHtml(model_zhuanti.title));

				// add_time must use the same "yyyy/MM/dd HH:mm:ss" pattern and be at least 16
				// characters long, or substring throws. Characters 0–10 hold the date, so a
				// same-day item shows HH:mm from 11–16. Here an older item shows "MM/dd HH:mm"
				// from 5–16.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				String todayDate = sdf.format(new Date());
				String show_time = "";
				if (todayDate.substring(0, 10).equals(model_zhuanti.add_time.substring(0, 10))) {
					show_time = model_zhuanti.add_time.substring(11, 16);
				} else {
					show_time = model_zhuanti.add_time.substring(5, 16);
				}

				((ItemViewHolder_NewEditor) holder).tv_name.setText(model_zhuanti.username + "  " + show_time);

				((ItemViewHolder_NewEditor) holder).tv_commont_cnt.setText(model_zhuanti.comment_cnt + "");

				// Only user_id 19740 shows the tv_guangfang tag. Setting both branches resets a
				// recycled holder.
				if (model_zhuanti.user_id == 19740) {
					((ItemViewHolder_NewEditor) holder).tv_guangfang.setVisibility(View.VISIBLE);
				} else {
					((ItemViewHolder_NewEditor) holder).tv_guangfang.setVisibility(View.GONE);
				}

				// Linear scan by id. Read items are drawn in gray_1, unread ones in
				// siheyi_textcolor.
				boolean is_read = false;
				for (int i = 0; i < dongtaiReadVec.size(); i++) {
					if (dongtaiReadVec.get(i).id == model_zhuanti.id) {
						is_read = true;
						break;
					}
				}

				if (is_read) {
					((ItemViewHolder_NewEditor) holder).tv_content.setTextColor(getResources().getColor(
							R.color.gray_1));
				} else {
					((ItemViewHolder_NewEditor) holder).tv_content.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
				}

				((ItemViewHolder_NewEditor) holder).tv_jingcai.setVisibility(View.GONE);
			}
			// 动态专题
			else if (holder instanceof ItemViewHolder_zt) {
				final DongTaiInfo model_zhuanti = dongtaiInfoVec_wgzd.get(position);
				final DongTaiInfo tempModel_zhuanti = model_zhuanti;

				((ItemViewHolder_zt) holder).layout_item.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_Main_1.this, Activity_ZhuanTi_Detail.class);
						Bundle bundle = new Bundle();
						// Topic cards pass the whole model as a Serializable "model" extra, while
						// editor cards pass only "dongtai_id".
						bundle.putSerializable("model", tempModel_zhuanti);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				if (model_zhuanti.pictureVec != null && model_zhuanti.pictureVec.size() > 0) {
					Picasso.with(context).load(model_zhuanti.pictureVec.get(0).picture_t).fit()
							.placeholder(R.drawable.zhuanti_default).into(((ItemViewHolder_zt) holder).img_pic);
				}

				((ItemViewHolder_zt) holder).tv_title.setText(model_zhuanti.title);

				((ItemViewHolder_zt) holder).tv_summary.setText(model_zhuanti.summary);

				((ItemViewHolder_zt) holder).tv_username.setText(model_zhuanti.username);

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				String todayDate = sdf.format(new Date());
				String show_time = "";
				if (todayDate.substring(0, 10).equals(model_zhuanti.add_time.substring(0, 10))) {
					show_time = model_zhuanti.add_time.substring(11, 16);
				} else {
					// Topic cards from earlier days show only "MM/dd" (characters 5–10), with no
					// time.
					show_time = model_zhuanti.add_time.substring(5, 10);
				}
				((ItemViewHolder_zt) holder).tv_time.setText(show_time);

				((ItemViewHolder_zt) holder).tv_commont_cnt.setText(model_zhuanti.comment_cnt + "");

				((ItemViewHolder_zt) holder).tv_username.setTextColor(getResources().getColor(R.color.yinglilv_fu));

				// 如果是官方帐号，就不能关注了
				if (model_zhuanti.user_id == 19740) {
					((ItemViewHolder_zt) holder).img_operation.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zt) holder).img_operation.setVisibility(View.VISIBLE);
				}

				((ItemViewHolder_zt) holder).img_operation.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A null or empty token counts as logged out and leads to Activity_Login
						// with from=Activity_Main. The same rule guards every follow and user
						// action below.
						if (token != null && !token.equals("")) {

							// Mode 2 is passed when the author is already followed, and mode 1
							// otherwise.
							if (tempModel_zhuanti.is_followed == 1) {
								Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(
										Activity_Main_1.this, Activity_Main_1.this, 2, tempModel_zhuanti.user_id,
										tempModel_zhuanti.id, 1, tempModel_zhuanti.is_closed);
								builder.setCannel(true);
								builder.create().show();
							} else {
								Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(
										Activity_Main_1.this, Activity_Main_1.this, 1, tempModel_zhuanti.user_id,
										tempModel_zhuanti.id, 1, tempModel_zhuanti.is_closed);
								builder.setCannel(true);
								builder.create().show();
							}

						} else {
							// 没有登录跳到登录界面
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this, Activity_Login.class);
							intent.putExtra("from", "Activity_Main");
							startActivity(intent);
						}

					}
				});

			} else if (holder instanceof ItemViewHolder) {
				// 正常动态
				final DongTaiInfo model = dongtaiInfoVec_wgzd.get(position);

				Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);

				((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);

				((ItemViewHolder) holder).img_userhead.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (token != null && !token.equals("")) {
							// The stored user_id defaults to 0. Tapping one's own avatar sends the
							// "gerenzhuye" broadcast instead of opening a page.
							if (model.user_id == sp.getInt("user_id", 0)) {
								Intent intent = new Intent();
								intent.setAction("com.jalvevik.dszuqiu.gerenzhuye");
								sendBroadcast(intent);
							} else if (model.user_id == 19740) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this, Activity_ZhuanTi_GuanFang.class);
								intent.putExtra("user_id", model.user_id);
								startActivity(intent);
							} else {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this, Activity_YongHuZhuYe.class);
								// This screen reads the key "userid", whereas
								// Activity_ZhuanTi_GuanFang above receives "user_id".
								intent.putExtra("userid", model.user_id);
								startActivity(intent);
							}
						} else {
							// 没有登录跳到登录界面
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this, Activity_Login.class);
							intent.putExtra("from", "Activity_Main");
							startActivity(intent);
						}

					}

				});

				((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 编辑推荐
						if (model.new_editor == 1) {
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this, Activity_ZhuanTi_Detail.class);
							intent.putExtra("dongtai_id", model.id);
							startActivity(intent);
						} else {
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this, Activity_DongTaiDetail.class);
							intent.putExtra("dongtai_id", model.id);
							startActivity(intent);
						}

					}
				});

				((ItemViewHolder) holder).tv_username.setText(model.username);

				// 如果是联赛资讯的标签
				if (model.is_liansaizixun == 1) {
					((ItemViewHolder) holder).tv_bangdan.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources()
							.getColor(R.color.dongtai_league_bg));
					// choise_name selects the naming scheme (default 1): 1 uses standard_name, 2
					// uses name, 3 uses sb_name. Any other value leaves the text from the previous
					// bind on a recycled row.
					if (sp.getInt("choise_name", 1) == 1) {
						((ItemViewHolder) holder).tv_bangdan.setText("#" + model.leagueInfo.standard_name);
					} else if (sp.getInt("choise_name", 1) == 2) {
						((ItemViewHolder) holder).tv_bangdan.setText("#" + model.leagueInfo.name);
					} else if (sp.getInt("choise_name", 1) == 3) {
						((ItemViewHolder) holder).tv_bangdan.setText("#" + model.leagueInfo.sb_name);
					}

					((ItemViewHolder) holder).tv_bangdan.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this, Activity_LeagueZhuYe.class);
							if (sp.getInt("choise_name", 1) == 1) {
								intent.putExtra("league_name", model.leagueInfo.standard_name);
							} else if (sp.getInt("choise_name", 1) == 2) {
								intent.putExtra("league_name", model.leagueInfo.name);
							} else if (sp.getInt("choise_name", 1) == 3) {
								intent.putExtra("league_name", model.leagueInfo.sb_name);
							}
							intent.putExtra("league_id", model.leagueInfo.id);
							startActivity(intent);
						}
					});
				} else {
					((ItemViewHolder) holder).tv_bangdan.setText(MarketUtils.GetUserBangDan_All(model.bangdan_type,
							model.bangdan_order, model.bangdan_is_inplay));

					if (MarketUtils.GetUserBangDanType(model.bangdan_type)) {
						((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(
								R.color.yinglilv_zheng));
					} else {
						((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(
								R.color.raceview_lishi_blue));
					}
				}

				if (model.is_user_top == 1) {
					((ItemViewHolder) holder).img_is_top.setVisibility(View.VISIBLE);
				} else {
					((ItemViewHolder) holder).img_is_top.setVisibility(View.GONE);
				}

				// 比赛一栏
				if (model.sync_type.equals("race_comment")) {
					// Race-comment rows from earlier days show "MM/dd" only, because the match
					// state is appended after it.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					String todayDate = sdf.format(new Date());
					String show_time = "";
					if (todayDate.substring(0, 10).equals(model.add_time.substring(0, 10))) {
						show_time = model.add_time.substring(11, 16);
					} else {
						show_time = model.add_time.substring(5, 10);
					}

					String race_status = "";
					String race_score = "";

					// race_status must have exactly two "-" parts, or no state is shown. The
					// second part "未", "半" or "全" maps to a fixed label. Otherwise the first part
					// picks the half: "F-35" gives "上半场35'" and "S-10" gives "下半场10'". Any other
					// first part leaves the state empty.
					String status[] = model.commentInfo.race_status.split("-");
					if (status.length == 2) {
						if (status[1].trim().equals("未")) {
							race_status = "赛前";
						} else if (status[1].trim().equals("半")) {
							race_status = "中场";
						} else if (status[1].trim().equals("全")) {
							race_status = "赛后";
						} else {
							if (status[0].trim().equals("F")) {
								race_status = "上半场" + status[1].trim() + "'";
							} else if (status[0].trim().equals("S")) {
								race_status = "下半场" + status[1].trim() + "'";
							}
						}
					}

					// race_score must split into exactly two parts on ",". For example, "2-1,5-3"
					// gives "比分2-1, 角球5-3".
					String score[] = model.commentInfo.race_score.split(",");
					if (score.length == 2) {
						race_score = "比分" + score[0] + ", 角球" + score[1];
					}

					// After the match ("赛后") only the state is shown and the score is dropped.
					// Otherwise, whichever of state and score is non-empty goes inside the
					// parentheses.
					if (race_status.equals("") && race_score.equals("")) {
						((ItemViewHolder) holder).tv_time.setText(show_time);
					} else if (race_status.equals("")) {
						((ItemViewHolder) holder).tv_time.setText(show_time + " (" + race_score + ")");
					} else if (race_status.equals("赛后")) {
						((ItemViewHolder) holder).tv_time.setText(show_time + " (" + race_status + ")");
					} else if (race_score.equals("")) {
						((ItemViewHolder) holder).tv_time.setText(show_time + " (" + race_status + ")");
					} else {
						((ItemViewHolder) holder).tv_time.setText(show_time + " (" + race_status + ", " + race_score
								+ ")");
					}

				}
				// 非比赛一栏
				else {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					String todayDate = sdf.format(new Date());
					String show_time = "";
					if (todayDate.substring(0, 10).equals(model.add_time.substring(0, 10))) {
						show_time = model.add_time.substring(11, 16);
					} else {
						// Other rows from earlier days show "MM/dd HH:mm".
						show_time = model.add_time.substring(5, 16);
					}
					((ItemViewHolder) holder).tv_time.setText(show_time);
				}

				((ItemViewHolder) holder).tv_commont_cnt.setText(model.comment_cnt + "");

				((ItemViewHolder) holder).img_operation.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (token != null && !token.equals("")) {

							// The dialog mode is 3 for one's own post, 2 for a followed author,
							// and 1 otherwise. The own-post check comes first, so the followed
							// flag is ignored on one's own posts.
							if (model.user_id == sp.getInt("user_id", 0)) {
								Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(
										Activity_Main_1.this, Activity_Main_1.this, 3, model.user_id, model.id, 1,
										model.is_closed);
								builder.setCannel(true);
								builder.create().show();
							} else if (model.is_followed == 1) {
								Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(
										Activity_Main_1.this, Activity_Main_1.this, 2, model.user_id, model.id, 1,
										model.is_closed);
								builder.setCannel(true);
								builder.create().show();
							} else {
								Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(
										Activity_Main_1.this, Activity_Main_1.this, 1, model.user_id, model.id, 1,
										model.is_closed);
								builder.setCannel(true);
								builder.create().show();
							}

						} else {
							// 没有登录跳到登录界面
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this, Activity_Login.class);
							intent.putExtra("from", "Activity_Main");
							startActivity(intent);
						}

					}
				});

				// 同步比赛
				if (model.is_have_tongbu_race) {
					// status_num -1 hides the synced race. Unlike the cached views, this view is
					// rebuilt on every bind.
					if (model.diaryInfo_tongbu_race.status_num == -1) {
						((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
					} else {
						((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).layout_tongbu_race.removeAllViewsInLayout();
						View view = MarketUtils.DrawRaceView(Activity_Main_1.this, model.diaryInfo_tongbu_race,
								ScreenWidth);
						((ItemViewHolder) holder).layout_tongbu_race.addView(view);
					}
				} else {
					((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
				}

				// 如果是评论
				if (model.sync_type.equals("race_comment")) {
					((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.GONE);
					((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
					((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
					((ItemViewHolder) holder).layout_zhuanfapinglun.removeAllViewsInLayout();
					((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
					((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_content.setText(model.commentInfo.comment);

					// A view can have only one parent, so a cached view is detached before being
					// added here. removeAllViews also clears every other child of the row that
					// held it before.
					if (dongtaiHashMap_me.containsKey(model.id)) {
						View view = dongtaiHashMap_me.get(model.id);

						ViewGroup temp = (ViewGroup) view.getParent();
						if (temp != null) {
							temp.removeAllViews();
						}

						((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);
					} else {
						View view = MarketUtils.DrawRaceView(Activity_Main_1.this, model.diaryInfo, ScreenWidth);
						((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);

						// Caching happens only after the first draw, so later binds of the same id
						// reuse this view and skip DrawRaceView.
						dongtaiHashMap_me.put(model.id, view);
					}

				}
				// 竞猜
				else if (model.sync_type.equals("jingcai")) {
					((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.GONE);
					((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
					((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
					((ItemViewHolder) holder).layout_zhuanfajingcai.removeAllViews();
					((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);

					// 竞猜理由
					if (model.jingcaiInfo.reason.equals("")) {
						((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
					} else {
						// The reason is shown only when non-empty and when can_view_jingcai is 1.
						if (model.jingcaiInfo.can_view_jingcai == 1) {
							((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
							((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(model.jingcaiInfo.reason));
						} else {
							((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
						}
					}

					if (dongtaiHashMap_me.containsKey(model.id)) {
						View view = dongtaiHashMap_me.get(model.id);

						ViewGroup temp = (ViewGroup) view.getParent();
						if (temp != null) {
							temp.removeAllViews();
						}

						((ItemViewHolder) holder).layout_zhuanfajingcai.addView(view);
					} else {
						// The wrapper holding the jingcai view and the race view is what gets
						// cached, so both are reused together.
						LinearLayout layout_jingcai = new LinearLayout(Activity_Main_1.this);
						layout_jingcai.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						layout_jingcai.setOrientation(LinearLayout.VERTICAL);

						View view_jingcaiInfo = MarketUtils.DrawJingCaiView(Activity_Main_1.this,
								model.jingcaiInfo);
						view_jingcaiInfo.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Free (shoufei_coin 0) or already viewable jingcai open the
								// detail screen directly. Otherwise a bound mobile number is
								// required before the payment prompt.
								if (model.jingcaiInfo.shoufei_coin == 0) {
									// 跳到竞猜详情
									Intent intent = new Intent();
									intent.setClass(Activity_Main_1.this, Activity_JingCaiDetail.class);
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
									// race_time must be at least 16 characters, and only its first
									// 16 are passed.
									intent.putExtra("racetime", model.diaryInfo.race_time.substring(0, 16));
									intent.putExtra("from", "canturn");

									Bundle bundle = new Bundle();
									bundle.putSerializable("jingcaiInfo", model.jingcaiInfo);
									intent.putExtras(bundle);

									startActivity(intent);
								} else if (model.jingcaiInfo.can_view_jingcai == 1) {
									// 跳到竞猜详情
									Intent intent = new Intent();
									intent.setClass(Activity_Main_1.this, Activity_JingCaiDetail.class);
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

								} else {
									if (sp.getString("mobile", "").equals("")) {
										// Accounts without a mobile number whose email contains
										// "@mail.example" go to Activity_BindAccount_1. All
										// others go to Activity_BindPhone.
										if (sp.getString("email", "").indexOf("@mail.example") >= 0) {
											Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main_1.this);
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
													intent.setClass(Activity_Main_1.this, Activity_BindAccount_1.class);
													intent.putExtra("type", 1);
													startActivity(intent);
													dialog.dismiss();
												}
											});
											builder.create().show();
										} else {
											Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main_1.this);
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
													intent.setClass(Activity_Main_1.this, Activity_BindPhone.class);
													intent.putExtra("type", 1);
													startActivity(intent);
													dialog.dismiss();
												}
											});
											builder.create().show();
										}

									} else {
										Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main_1.this);
										builder.setCannel(true);
										builder.setMessage("您需要支付" + model.jingcaiInfo.shoufei_coin + "球币");
										builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										});
										builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												// BuyJingCai runs only after the user confirms the
												// price shown in shoufei_coin.
												BuyJingCai(model);
												dialog.dismiss();
											}
										});
										builder.create().show();
									}

								}
							}
						});
						layout_jingcai.addView(view_jingcaiInfo);

						View view = MarketUtils.DrawRaceView(Activity_Main_1.this, model.diaryInfo, ScreenWidth);
						layout_jingcai.addView(view);

						((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);

						// The click listener above stays attached to the cached wrapper, so later
						// binds of this id keep the model from the first bind.
						dongtaiHashMap_me.put(model.id, layout_jingcai);
					}

				}
				// 其他
				else {
					if (model.title.equals("")) {
						((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
					} else {
						((ItemViewHolder) holder).tv_title.setVisibility(View.VISIBLE);

						((ItemViewHolder) holder).tv_title.setText(Html.fromHtml(model.title));
					}

					// Editor rows show the summary instead of the dongtai text.
					if (model.new_editor == 1) {
						((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
						String tempContent = model.summary;
						((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
					} else if (model.dongtai.equals("")) {
						((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
					} else {
						((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
						String tempContent = model.dongtai;
						// Every "@username" occurrence for each listed user is wrapped in a blue
						// font tag before FormatString and Html.fromHtml. Text without the mention
						// is left as is.
						if (model.at_userVec != null && model.at_userVec.size() > 0) {
							for (int i = 0; i < model.at_userVec.size(); i++) {
								FollowerInfo model_at = model.at_userVec.get(i);
								if (tempContent.indexOf("@" + model_at.username) >= 0) {
									tempContent = tempContent.replace("@" + model_at.username,
											"<font color='#1B91EA'>@" + model_at.username + "</font>");
								}
							}
						}

						((ItemViewHolder) holder).tv_content.setText(Html
								.fromHtml(MarketUtils.FormatString(tempContent)));
					}

					((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.GONE);
					((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.GONE);

					if (model.pictureVec != null && model.pictureVec.size() > 0) {

						// A post with pictures but empty dongtai text is laid out by
						// SetPicture_DongTai into layout_tupian. A post with text shows only its
						// first picture's picture_f.
						if (model.dongtai.equals("")) { // 长图
							((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
							((ItemViewHolder) holder).layout_tupian.setVisibility(View.VISIBLE);
							((ItemViewHolder) holder).layout_tupian.removeAllViewsInLayout();
							MarketUtils.SetPicture_DongTai(ScreenWidth, model, Activity_Main_1.this,
									Activity_Main_1.this, model.pictureVec, ((ItemViewHolder) holder).layout_tupian);
						} else {
							((ItemViewHolder) holder).img_tupian.setVisibility(View.VISIBLE);
							((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
							String path = model.pictureVec.get(0).picture_f;
							Picasso.with(context).load(path).placeholder(R.drawable.zhuanti_default)
									.into(((ItemViewHolder) holder).img_tupian);
						}

					} else {
						((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
						((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
					}

				}

			}
		}
		public class ItemViewHolder extends RecyclerView.ViewHolder {

			public ImageView img_toutiao;
			public RelativeLayout layout_item;//背景
			public ImageView img_userhead;//头像
			public ImageView img_uservip;//v
			public TextView tv_username;//用户名
			public ImageView img_is_top; //置顶
			public TextView tv_time;//时间
			public TextView tv_title;//标题
			public TextView tv_content;//内容
			public ImageView img_tupian;//图片
			public TextView tv_commont_cnt;//评论条数
			public ImageView img_operation;//点赞、评论、打赏、添加到关注
			public LinearLayout layout_tupian;//图片layout
			public LinearLayout layout_zhuanfapinglun;//转发还是评论
			public LinearLayout layout_zhuanfajingcai;//转发竞彩
			public TextView tv_bangdan;//排行榜
			public LinearLayout layout_tongbu_race;


			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
				img_is_top =(ImageView) itemView.findViewById(R.id.img_is_top);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
				tv_title =(TextView) itemView.findViewById(R.id.tv_title);
				tv_content =(TextView) itemView.findViewById(R.id.tv_content);
				img_tupian = (ImageView) itemView.findViewById(R.id.img_tupian);
				tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
				img_operation = (ImageView) itemView.findViewById(R.id.img_operation);
				layout_tupian = (LinearLayout) itemView.findViewById(R.id.layout_tupian);
				layout_zhuanfapinglun = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfapinglun);
				layout_zhuanfajingcai =(LinearLayout) itemView.findViewById(R.id.layout_zhuanfajingcai);
				tv_bangdan =(TextView) itemView.findViewById(R.id.tv_bangdan);

				layout_tongbu_race = (LinearLayout) itemView.findViewById(R.id.layout_tongbu_race);

			}


		}

		public class ItemViewHolder_zt extends RecyclerView.ViewHolder {

			public RelativeLayout layout_item;//背景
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
				tv_summary =(TextView) itemView.findViewById(R.id.tv_summary);
				tv_username =(TextView) itemView.findViewById(R.id.tv_username);
				tv_time =(TextView) itemView.findViewById(R.id.tv_time);
				tv_commont_cnt =(TextView) itemView.findViewById(R.id.tv_commont_cnt);
				img_operation =(ImageView) itemView.findViewById(R.id.img_operation);

			}


		}

	}

	/**
	 * This adapter shows diaryInfoVec_show with ads from ad_vector placed at their order_id
	 * positions.
	 *
 * Adapter mixing three row kinds: match rows, ad rows and the loading footer. Ad rows sit among
 * the matches at the positions given by their order_id.
 */
	public class JiJiangKaiShiAdapter extends SwipeRecyclerViewAdapter {
        /**
         * Holder for an ad row: the ad image and its close button.
         */
		public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
			public ImageView img_ad;
			public ImageView img_ad_close;
			public ItemViewHolder_ad(View itemView) {
				super(itemView);
				img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
				img_ad_close = (ImageView) itemView.findViewById(R.id.img_ad_close);
			}
		}
		//item的类型
		private static final int TYPE_NULL = -1; // 空白
		// 上拉加载更多
		private static final int TYPE_FOOTER = 1;
		//下面是item
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;

        /**
         * The outer activity, used as the context for Picasso and Glide.
         */
		private Context context = Activity_Main_1.this;
        /**
         * Ads for this list. When it is null or empty, positions map straight onto
         * diaryInfoVec_show.
         */
		private Vector<PictureInfo> ad_vector;


		public JiJiangKaiShiAdapter(Vector<PictureInfo>  ad_vector) {
			this.ad_vector =ad_vector;

		}


		@Override
		public int GetItemCount() {
			// The total counts diary rows plus ad rows, because ads are mixed into the list. For
			// example, 20 diaries and 2 ads give 22. A null or empty ad_vector adds nothing.
			// diaryInfoVec_show must be non-null here.
			if (ad_vector != null && ad_vector.size() > 0) {
				return diaryInfoVec_show.size() + ad_vector.size();
			} else {
				return diaryInfoVec_show.size();
			}

		}
		@Override
		public int getItemViewType(int position) {
			// The last position is always a filler slot. It is a footer when isFullScreen is set
			// and a blank view otherwise. Because this check runs before the ad lookup, an ad
			// whose order_id equals the last position is never shown.
			if (!isFullScreen && position + 1 == getItemCount()) {
				return TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				return TYPE_FOOTER;
			}else {
					// an ad is shown where its order_id matches the position
					if (ad_vector != null && ad_vector.size()>0) {
						for (int i =0; i<ad_vector.size();i++) {
							if (position == ad_vector.get(i).order_id) {
								return TYPE_ITEM_2;
							}
						}
					}
					return TYPE_ITEM_1;
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
															  int viewType) {
			RecyclerView.ViewHolder holder = null;
			if (viewType == TYPE_FOOTER) {
				View rootView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.refresh_footer, null);
				// Inflating with a null parent leaves the view without layout params, so full
				// width and wrapped height are set here.
				rootView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// The footer holder is kept in footerHolder as well as returned.
				footerHolder = new SwipeRecyclerViewAdapter.FooterViewHolder(
						rootView);
				holder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				// An empty TextView fills the last slot, so nothing shows when the list is not
				// full screen.
				View rootView = new TextView(parent.getContext());
				holder = new SwipeRecyclerViewAdapter.NullViewHolder(rootView);
			} else if (viewType == TYPE_ITEM_1) {

				View rootView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_diary_jjks_new_1, null);
				rootView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

				holder =  new ItemViewHolder(rootView);
			}else if (viewType == TYPE_ITEM_2) {

				View rootView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_ad, null);
				rootView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder =  new ItemViewHolder_ad(rootView);
			}

			// This stays null for any viewType not handled above.
			return holder;
		}

        public class ItemViewHolder extends RecyclerView.ViewHolder
        {
            public LinearLayout layout_sub;
            public RelativeLayout layout_leagueName;
            public TextView tv_leagueName;
            public ImageView img_country;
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

            public ItemViewHolder(View itemView) {
                super(itemView);

                layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);
                layout_leagueName = (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
                tv_leagueName = (TextView) itemView.findViewById(R.id.tv_leagueName);
                img_country = (ImageView) itemView.findViewById(R.id.img_country);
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
         * Binds by holder type. The footer checks the load state, a match row has its index
         * corrected for ads before it, and an ad row is found by order_id.
         */
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof FooterViewHolder)
            {
                 FooterViewHolder footerViewHolder = (FooterViewHolder)holder;


                int count = diaryInfoVec_show.size();
                // Once every match counted by total_jjks is shown, the list is marked fully loaded
                // with a message to see the schedule. Otherwise the footer spinner turns only
                // while it is visible and loading is not complete.
                if (count >= total_jjks) {
                    list_diary_jjks.completeAllLoad("更多比赛请查看比赛日程");
                } else {
                    if (footerViewHolder.footerRiv.getVisibility() == View.VISIBLE ) {
                        if (!isComplete)
                        {
                            footerViewHolder.footerRiv.startRotate();
                        }
                    }
                }
            }
            else if (holder instanceof ItemViewHolder)
            {
                final DiaryInfo model;

                // list positions include ad rows, so skip the ads placed before this one
                if (ad_vector != null && ad_vector.size() > 0)
                {
                    int tempNum = MarketUtils.GetbeforeAdCount(position, ad_vector);
                    // An ad list position holds no match, so this subtracts the ads placed before
                    // it. With two ads before position 5, the index read is 3.
                    model = diaryInfoVec_show.get(position-tempNum);
                }
                else
                {
                    // Without ads, the adapter position and the index into diaryInfoVec_show are
                    // the same.
                    model = diaryInfoVec_show.get(position);
                }



                final DiaryInfo tempModel = model;

                // Only sorttype 0 and 1 set the league header, and both branches do the same. For
                // other values the header keeps whatever state the reused view had.
                if (sorttype == 0)
                {
                    // The league header appears only on rows with isTag set. Other rows collapse
                    // it with GONE so it takes no space.
                    if (!model.isTag)
                    {
                        ((ItemViewHolder) holder).layout_leagueName.setVisibility(View.GONE);
                    }
                    else
                    {
                        ((ItemViewHolder) holder).layout_leagueName.setVisibility(View.VISIBLE);
                        // The choise_name preference picks the name form and defaults to 1: 1 is
                        // standard_name, 2 is name, 3 is sb_name. Any other value sets no text.
                        // The same mapping is used for team names and intent extras below.
                        if (sp.getInt("choise_name", 1) == 1) {
                            ((ItemViewHolder) holder).tv_leagueName.setText(model.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            ((ItemViewHolder) holder).tv_leagueName.setText(model.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            ((ItemViewHolder) holder).tv_leagueName.setText(model.leaguesInfo.sb_name);
                        }

                        // The flag URL is built from country_id. The default flag is shown until
                        // the image loads.
                        String country_path = "http://static.sample-cdn.example/country/m/"+model.leaguesInfo.country_id +".png";
                        Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default).into(((ItemViewHolder) holder).img_country);
                    }
                }
                else if (sorttype == 1)
                {
                    if (!model.isTag)
                    {
                        ((ItemViewHolder) holder).layout_leagueName.setVisibility(View.GONE);
                    }
                    else
                    {
                        ((ItemViewHolder) holder).layout_leagueName.setVisibility(View.VISIBLE);
                        if (sp.getInt("choise_name", 1) == 1) {
                            ((ItemViewHolder) holder).tv_leagueName.setText(model.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            ((ItemViewHolder) holder).tv_leagueName.setText(model.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            ((ItemViewHolder) holder).tv_leagueName.setText(model.leaguesInfo.sb_name);
                        }

                        String country_path = "http://static.sample-cdn.example/country/m/"+model.leaguesInfo.country_id +".png";
                        Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default).into(((ItemViewHolder) holder).img_country);
                    }
                }


                ((ItemViewHolder) holder).layout_leagueName.setOnClickListener(new android.view.View.OnClickListener() {

                    // Opens the league page with the league id and the league name in the chosen
                    // form. If choise_name is not 1 to 3, no league_name extra is sent.
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_Main_1.this,
                                Activity_LeagueZhuYe.class);

                        if (sp.getInt("choise_name", 1) == 1) {
                            intent.putExtra("league_name",
                                    tempModel.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            intent.putExtra("league_name",
                                    tempModel.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            intent.putExtra("league_name",
                                    tempModel.leaguesInfo.sb_name);
                        }

                        intent.putExtra("league_id", tempModel.leaguesInfo.id);

                        startActivity(intent);
                    }
                });
                ((ItemViewHolder) holder).layout_sub.setOnClickListener(new android.view.View.OnClickListener() {

                    // Opens the match detail for this race id. The league name follows the same
                    // choise_name rule.
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.setClass(Activity_Main_1.this,
                                Activity_RaceInfo_New_1.class);
                        intent.putExtra("raceid",tempModel.id);
                        if (sp.getInt("choise_name", 1) == 1) {
                            intent.putExtra("leagueName", tempModel.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            intent.putExtra("leagueName", tempModel.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            intent.putExtra("leagueName", tempModel.leaguesInfo.sb_name);
                        }
                        startActivity(intent);
                    }
                });

                // Counts above 9999 are capped as "9999+" to keep the badge short.
                if (model.rcn != 0) {

                    if (model.rcn > 9999) {
                        ((ItemViewHolder) holder).tv_comment_count.setText("9999+");
                    } else {

                        ((ItemViewHolder) holder).tv_comment_count.setText(model.rcn + "");
                    }
                } else {
                    ((ItemViewHolder) holder).tv_comment_count.setText("0");
                }
                // More than 200 comments switches to the highlighted badge. This is separate from
                // the 9999 cap.
                if (model.rcn > 200) {
                    ((ItemViewHolder) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
                    ((ItemViewHolder) holder).tv_comment_count.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                } else {
                    ((ItemViewHolder) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
                    ((ItemViewHolder) holder).tv_comment_count.setTextColor(getResources().getColor(R.color.gray_1));
                }

                // The analysis icon is hidden only when have_enough_history is exactly 0. Any
                // other value shows it.
                if (model.have_enough_history == 0) {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.VISIBLE);
                }


                ((ItemViewHolder) holder).tv_stat.setText(model.status);

                // An empty result means no lottery type applies, so the label is hidden.
                String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c, model.bd_c, model.zc_c, tc_jjks);

                if (jingcai_type.equals("")) {
                    ((ItemViewHolder) holder).tv_jingcai_type.setVisibility(View.GONE);

                } else {
                    ((ItemViewHolder) holder).tv_jingcai_type.setVisibility(View.VISIBLE);

                    ((ItemViewHolder) holder).tv_jingcai_type.setText(jingcai_type);
                }

                if (sp.getInt("choise_name", 1) == 1) {
                    ((ItemViewHolder) holder).tv_hn.setText(model.hostTeam.st_name);
                    ((ItemViewHolder) holder).tv_gn.setText(model.guestTeam.st_name);
                } else if (sp.getInt("choise_name", 1) == 2) {
                    ((ItemViewHolder) holder).tv_hn.setText(model.hostTeam.name);
                    ((ItemViewHolder) holder).tv_gn.setText(model.guestTeam.name);
                } else if (sp.getInt("choise_name", 1) == 3) {
                    ((ItemViewHolder) holder).tv_hn.setText(model.hostTeam.sb_name);
                    ((ItemViewHolder) holder).tv_gn.setText(model.guestTeam.sb_name);
                }

                // Ranks show only when both teams have a positive rank, written as "[3]". If
                // either is 0 or less, both are hidden so the two sides stay aligned.
                if (model.host_pm>0 && model.guest_pm>0) {
                    ((ItemViewHolder) holder).tv_hp.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_gp.setVisibility(View.VISIBLE);

                    ((ItemViewHolder) holder).tv_hp.setText("[" + model.host_pm + "]");
                    ((ItemViewHolder) holder).tv_gp.setText("[" + model.guest_pm + "]");
                }
                else
                {
                    ((ItemViewHolder) holder).tv_hp.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_gp.setVisibility(View.GONE);
                }

                // Any nonzero live value shows the video icon.
                if (model.live == 0)
                {
                    ((ItemViewHolder) holder).img_live_video.setVisibility(View.GONE);
                }
                else
                {
                    ((ItemViewHolder) holder).img_live_video.setVisibility(View.VISIBLE);
                }
                ((ItemViewHolder) holder).tv_chupan.setText("初： "+MarketUtils.JiSuanPankou_1(model.rangfen_handicap)+"/"+ MarketUtils.JiSuanPankou(model.daxiao_handicap)+ "/"+MarketUtils.JiSuanPankou(model.corner_handicap));

                ((ItemViewHolder) holder).tv_time.setText(model.race_time.substring(0,16));


                // With no token the user is logged out, so the plain star is shown whatever the
                // match's focus or favourite state.
                if (token == null || token.equals("")) {
                    ((ItemViewHolder) holder).img_stat
                            .setImageResource(R.drawable.star_normal);
                } else {

                    // focus 1 to 5 picks the star level, and is_faved picks the filled or outline
                    // set. Other combinations set no image here.
                    if (model.focus > 0 && model.is_faved == 1) {
                        if (model.focus == 1) {
                            ((ItemViewHolder) holder).img_stat
                                    .setImageResource(R.drawable.star_small_activity_1);
                        } else if (model.focus == 2) {
                            ((ItemViewHolder) holder).img_stat
                                    .setImageResource(R.drawable.star_small_activity_2);
                        } else if (model.focus == 3) {
                            ((ItemViewHolder) holder).img_stat
                                    .setImageResource(R.drawable.star_small_activity_3);
                        } else if (model.focus == 4) {
                            ((ItemViewHolder) holder).img_stat
                                    .setImageResource(R.drawable.star_small_activity_4);
                        } else if (model.focus == 5) {
                            ((ItemViewHolder) holder).img_stat
                                    .setImageResource(R.drawable.star_small_activity_5);
                        }
                    } else if (model.focus > 0 && model.is_faved == 0) {
                        if (model.focus == 1) {
                            ((ItemViewHolder) holder).img_stat
                                    .setImageResource(R.drawable.star_small_normal_1);
                        } else if (model.focus == 2) {
                            ((ItemViewHolder) holder).img_stat
                                    .setImageResource(R.drawable.star_small_normal_2);
                        } else if (model.focus == 3) {
                            ((ItemViewHolder) holder).img_stat
                                    .setImageResource(R.drawable.star_small_normal_3);
                        } else if (model.focus == 4) {
                            ((ItemViewHolder) holder).img_stat
                                    .setImageResource(R.drawable.star_small_normal_4);
                        } else if (model.focus == 5) {
                            ((ItemViewHolder) holder).img_stat
                                    .setImageResource(R.drawable.star_small_normal_5);
                        }

                    } else if (model.focus == 0 && model.is_faved == 1) {
                        ((ItemViewHolder) holder).img_stat
                                .setImageResource(R.drawable.star_activity);
                    } else if (model.focus == 0 && model.is_faved == 0) {
                        ((ItemViewHolder) holder).img_stat
                                .setImageResource(R.drawable.star_normal);
                    }
                }

                ((ItemViewHolder) holder).layout_stat.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // A logged-out tap only offers the login dialog and returns, so Fav and
                        // UnFav run only with a token.
                        if (token == null || token.equals("")) {

                            final Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                    Activity_Main_1.this);
                            builder.setCannel(true);
                            builder.setMessage("登录后才能添加关注的比赛");

                            builder.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {

                                            dialog.dismiss();
                                        }
                                    });

                            builder.setPositiveButton("登录",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            Intent intent = new Intent();
                                            intent.setClass(Activity_Main_1.this,
                                                    Activity_Login.class);
                                            // Tells the login screen which screen sent the user
                                            // there.
                                            intent.putExtra("from",
                                                    "Activity_Main");
                                            startActivity(intent);

                                            dialog.dismiss();
                                        }
                                    });
                            builder.create().show();
                            return;
                        }

                        // is_faved 0 adds the favourite and 1 removes it. Any other value does
                        // nothing.
                        if (tempModel.is_faved == 0) {
                            Fav(tempModel.id);
                        } else if (tempModel.is_faved == 1) {
                            UnFav(tempModel.id);
                        }
                    }
                });
            }
            else if (holder instanceof ItemViewHolder_ad)
            {
                // The defaults are empty, so an ad position with no matching entry is hidden.
                String weikaishi_data = "";
                String temp_url = "";
                int temp_open = 0;
                String temp_title = "";
                if (ad_vector != null && ad_vector.size() > 0)
                {
                    for (int i=0; i<ad_vector.size(); i++)
                    {
                        PictureInfo pic_model = ad_vector.get(i);
                        // order_id is compared with the adapter position, so it counts ad rows
                        // too. The first ad with that position wins. If none matches, the picture
                        // stays empty and the row is hidden below.
                        if (pic_model.order_id == position)
                        {
                            weikaishi_data = pic_model.pic;
                            temp_url = pic_model.url;
                            temp_open = pic_model.open_in_app;
                            temp_title = pic_model.title;
                            break;
                        }
                    }
                }
                // Final copies are taken so the click listeners below can capture them.
                final String weikaishi_url = temp_url;
                final int open_in_app = temp_open;
                final String ad_title = temp_title;
                // ads are hidden for VIP users
                if (!weikaishi_data.equals("") && sp.getInt("is_vip",0)<=0) {
                    ((ItemViewHolder_ad) holder).img_ad.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_ad) holder).img_ad_close.setVisibility(View.VISIBLE);

                    // Shows the default ad image while loading and cross-fades to the real one.
                    Glide.with(context).load(weikaishi_data).placeholder(R.drawable.ad_default).crossFade().into(((ItemViewHolder_ad) holder).img_ad);
                    ((ItemViewHolder_ad) holder).img_ad.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // An empty link makes the tap do nothing. open_in_app decides how the
                            // link is opened.
                            if (!weikaishi_url.equals("")) {

                               MarketUtils.OpenAdByType(Activity_Main_1.this, open_in_app, weikaishi_url, ad_title);

                            }
                        }
                    });
                    ((ItemViewHolder_ad) holder).img_ad_close.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // The close button never hides the ad itself. It only offers the VIP
                            // purchase screen.
                            final Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main_1.this);
                            builder.setCannel(true);

                            builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
                            builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
                            builder.setMessage("VIP会员可关闭");

                            builder.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {

                                            dialog.dismiss();
                                        }
                                    });

                            builder.setPositiveButton("成为VIP会员",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            Intent intent = new Intent();
                                            intent.setClass(Activity_Main_1.this, Activity_PayVIP.class);
                                            startActivity(intent);

                                            dialog.dismiss();
                                        }
                                    });
                            builder.create().show();
                        }
                    });

                } else {
                    ((ItemViewHolder_ad) holder).img_ad.setVisibility(View.GONE);
                    ((ItemViewHolder_ad) holder).img_ad_close.setVisibility(View.GONE);
                }
            }


        }


	}

	/**
	 * This adapter gives one grid cell per entry in leaguesInfoVec_Hot.
	 */
	public class HotLeagueAdapter extends BaseAdapter {

		private LayoutInflater _mInflater;

		private Context context = Activity_Main_1.this;
		private int tempW = 0;

		public HotLeagueAdapter() {

			_mInflater = LayoutInflater.from(Activity_Main_1.this);

			// The width splits the screen into three columns after removing 40dp. For example, a
			// 1080px screen at density 3 loses 120px, giving (1080 - 120) / 3 = 320. ScreenWidth
			// must be set before this adapter is built, since it is read only once here.
			tempW =(ScreenWidth - MarketUtils.dip2px(context, 40.0F)) /3;

		}

		@Override
		public int getCount() {
			return leaguesInfoVec_Hot.size();
		}

		@Override
		public Object getItem(int position) {
			// This returns the index itself, not the LeaguesInfo, so callers look the model up in
			// leaguesInfoVec_Hot.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView,
							ViewGroup parent) {
			LeaguesInfo tempModel = leaguesInfoVec_Hot.get(position);
			View topView = _mInflater.inflate(R.layout.item_hotleagues, null);
			RelativeLayout layout_item = (RelativeLayout) topView.findViewById(R.id.layout_item);
			TextView tv_name = (TextView) topView.findViewById(R.id.tv_name);
			ImageView img_dingyue = (ImageView) topView.findViewById(R.id.img_dingyue);

			// LinearLayout params assume that layout_item's parent in item_hotleagues is a
			// LinearLayout.
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layout_item.setLayoutParams(linearParams);

			tv_name.setText(tempModel.short_name);
			// Only the value 1 shows the subscribed mark. Any other value hides it.
			if (tempModel.is_league_subscribed ==1) {
				img_dingyue.setVisibility(View.VISIBLE);
			}else {
				img_dingyue.setVisibility(View.GONE);
			}

			return topView;

		}

	}

	public class MyBannerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return bannerInfoVec.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final BannerInfo model = bannerInfoVec.get(position);
			// imageViews_banner must match bannerInfoVec index for index and be at least as long;
			// the view at a position is the one shown for the banner at that position.
			ImageView iv = imageViews_banner.get(position);

			((ViewPager) container).addView(iv);
			// The listener is attached again each time the page is created and captures that
			// page's model.
			imageViews_banner.get(position).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							
							if (model.type.equals("normal")) {
								if (model.click_operation.equals("inside")) {
									if (model.click_value.equals("peng_you_quan")) {
										// index_fifth is set before the tab click so the new value
										// is already in place when onClick handles
										// layout_bottom_item5.
										index_fifth = 1;
										Activity_Main_1.this.onClick(layout_bottom_item5);
									}else if (model.click_value.equals("pai_hang_bang")) {
										index_fifth = 3;
										Activity_Main_1.this.onClick(layout_bottom_item5);
									}else if (model.click_value.equals("sai_cheng")) {
										Activity_Main_1.this.onClick(layout_bottom_item2);
									}else if (model.click_value.equals("user")) {
										Activity_Main_1.this.onClick(layout_bottom_item4);
									}else if (model.click_value.equals("vip")) {
										Intent intent = new Intent();
										intent.setClass(Activity_Main_1.this,
												Activity_PayVIP.class);
										intent.putExtra("from", "Activity_Main");
										startActivity(intent);
									}else if (model.click_value.equals("jifen_shangcheng")) {
										Intent intent = new Intent();
										intent.setClass(Activity_Main_1.this,
												Activity_Mall.class);
										startActivity(intent);
									}else if (model.click_value.equals("renwu")) {
										// A null or empty token counts as logged out; the login
										// screen opens instead of the task screen.
										if (token == null || token.equals("")) {
											Intent intent = new Intent();
											intent.setClass(Activity_Main_1.this,
													Activity_Login.class);
											intent.putExtra("from", "Activity_Main");
											startActivity(intent);
											return;
										} 
										Intent intent = new Intent();
										intent.setClass(Activity_Main_1.this,
												Activity_Task.class);
										startActivity(intent);
									}else if (model.click_value.equals("hongbao")) {
										Intent intent = new Intent();
										intent.setClass(Activity_Main_1.this,
												Activity_HongBaoDes.class);
										startActivity(intent);
									}else if (model.click_value.equals("jinbi2qiubi")) {
										Intent intent = new Intent();
										intent.setClass(Activity_Main_1.this,
												Activity_Exchange.class);
										startActivity(intent);
									}
								}else if (model.click_operation.equals("out")) {
									// An external banner opens model.url through ACTION_VIEW, so
									// another app handles it.
									Intent intent = new Intent();          
									intent.setAction("android.intent.action.VIEW");                      
									Uri content_url = Uri.parse(model.url);                       
									intent.setData(content_url);                      
									startActivity(intent);  
								}
							}else if (model.type.equals("zhuanti")) {
								
								int user_id = model.user_id;
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this, Activity_ZhuanTi_OuZhouBei.class);
								intent.putExtra("user_id", user_id);
								startActivity(intent);
							}
							else if (model.type.equals("quiz")) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this, Activity_ZhuanTi_Detail.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("model", model.dongtaiInfo);
								intent.putExtras(bundle);
								
								startActivity(intent);
							}
						}
					});

			return iv;
		}

		public MyBannerAdapter() {

		}

		/**
		 * Removing the view here lets the same ImageView be added again when the page is
		 * recreated.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the key, so identity comparison is
			// enough.
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}
	}

	/**********************
	 * 5、明灯榜
	 **********************/
	public class MingdengBangAdapter extends SwipeRecyclerViewAdapter {

		private Context context;

		public MingdengBangAdapter() {
			this.context = Activity_Main_1.this;
		}

		@Override
		public int GetItemCount() {

			return userinfoVec_mingdeng.size();
		}

		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;

		@Override
		public int getItemViewType(int position) {
			// The last adapter position never holds a ranking row: it becomes a footer when
			// isFullScreen is set and an empty placeholder otherwise, so only earlier positions
			// are bound to userinfoVec_mingdeng.
			if (!isFullScreen && position + 1 == getItemCount()) {
				// last
				return TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				// footer view
				return TYPE_FOOTER;
			}

			return TYPE_ITEM;
		}

		protected static final int TYPE_ITEM = 10;

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(
				ViewGroup viewGroup, int type) {
			RecyclerView.ViewHolder vh = null;
			// 渲染"正在加载更多"布局
			if (type == TYPE_FOOTER) {
				// The view is inflated with no parent, which drops the layout parameters from the
				// XML root, so full width and wrapped height are set explicitly. The same applies
				// to the item row below.
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(
						R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// The footer holder is also kept in footerHolder, not just returned, so the
				// adapter keeps a reference to it.
				footerHolder = new FooterViewHolder(view);
				vh = footerHolder;
			} else if (type == TYPE_NULL) {
				// An empty TextView fills the last slot so it takes up no visible space when the
				// list does not fill the screen.
				NullViewHolder holder = new NullViewHolder(new TextView(viewGroup.getContext()));
				vh = holder;
			} else {
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(
						R.layout.item_mingdengbang, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				ItemViewHolder holder = new ItemViewHolder(view);
				vh = holder;
			}
			
			
			return vh;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder viewGroup,
				int position) {

			if (viewGroup instanceof FooterViewHolder) {
				FooterViewHolder holder = (FooterViewHolder) viewGroup;
				// A bound footer always hides footerRiv.
				holder.footerRiv.setVisibility(View.GONE);
			} else if (viewGroup instanceof ItemViewHolder) {
				final UserInfo_PaiHang model = userinfoVec_mingdeng.get(position);
				
				// Rows alternate backgrounds: positions 1, 3, 5 and so on get item_paihang_bg, and
				// even positions get white.
				if (position%2 == 1) {
					((ItemViewHolder) viewGroup).layout_item.setBackgroundColor(getResources().getColor(R.color.item_paihang_bg));
				}else {
					((ItemViewHolder) viewGroup).layout_item.setBackgroundColor(getResources().getColor(R.color.white));
				}
				
				Picasso.with(context).load(model.photo_url)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform())
						.into(((ItemViewHolder) viewGroup).img_userhead);

				((ItemViewHolder) viewGroup).img_userhead.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (token == null || token.equals("")) {
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this,
									Activity_Login.class);
							intent.putExtra("from", "Activity_Main");
							startActivity(intent);
							return;
						}
						// A user_id of 0 is used when none is stored. Tapping your own avatar
						// sends a broadcast instead of opening a profile page.
						if (model.user_id == sp.getInt("user_id", 0)) {
							Intent intent = new Intent();
							intent.setAction("com.jalvevik.dszuqiu.gerenzhuye");
							sendBroadcast(intent);
							return;
						}
						Intent intent = new Intent();
						intent.setClass(Activity_Main_1.this,
								Activity_YongHuZhuYe.class);
						intent.putExtra("userid", model.user_id);
						startActivity(intent);
					}
				});
				
				((ItemViewHolder) viewGroup).img_uservip.setVisibility(View.GONE);
				
				((ItemViewHolder) viewGroup).tv_no.setText(position+1+"");
				// tv_no shows position + 1, so position 0 reads "1". Ranks 1 to 3 each get their
				// own color, and every later rank shares paihang_no_4.
				if (position == 0) {
					((ItemViewHolder) viewGroup).tv_no.setTextColor(getResources()
							.getColor(R.color.paihang_no_1));
				}else if (position == 1) {
					((ItemViewHolder) viewGroup).tv_no.setTextColor(getResources()
							.getColor(R.color.paihang_no_2));
				}else if (position == 2) {
					((ItemViewHolder) viewGroup).tv_no.setTextColor(getResources()
							.getColor(R.color.paihang_no_3));
				}else {
					((ItemViewHolder) viewGroup).tv_no.setTextColor(getResources()
							.getColor(R.color.paihang_no_4));
				}

				((ItemViewHolder) viewGroup).tv_username.setText(model.username);

				// Values 1, 2 and 3 pick week, month and quarter figures. Any other value leaves
				// these three texts as the recycled row last had them.
				if (type_mingdengbang == 1) {
					((ItemViewHolder) viewGroup).tv_jingcai_count
							.setText("竞猜"+model.week_cnt+"次");
					(((ItemViewHolder) viewGroup).tv_shenglv).setText(model.week_shenglv+"%");
					(((ItemViewHolder) viewGroup).tv_yinglilv).setText(model.week_yinglilv+"%");
				} else if (type_mingdengbang == 2) {
					((ItemViewHolder) viewGroup).tv_jingcai_count
							.setText("竞猜"+model.month_cnt+"次");
					(((ItemViewHolder) viewGroup).tv_shenglv).setText(model.month_shenglv+"%");
					(((ItemViewHolder) viewGroup).tv_yinglilv).setText(model.month_yinglilv+"%");
				} else if (type_mingdengbang == 3) {
					((ItemViewHolder) viewGroup).tv_jingcai_count
							.setText("竞猜"+model.quarter_cnt+"次");
					(((ItemViewHolder) viewGroup).tv_shenglv).setText(model.quarter_shenglv+"%");
					(((ItemViewHolder) viewGroup).tv_yinglilv).setText(model.quarter_yinglilv+"%");
				}
				
				// Your own row hides the follow button. The click listener below is attached even
				// when the button is hidden.
				if (model.user_id == sp.getInt("user_id", 0)) {
					((ItemViewHolder) viewGroup).img_guanzhu.setVisibility(View.GONE);
				}else {
					((ItemViewHolder) viewGroup).img_guanzhu.setVisibility(View.VISIBLE);
					// An isFollow value other than 0 or 1 keeps whatever image the recycled view
					// already shows.
					if (model.isFollow == 1) {
						((ItemViewHolder) viewGroup).img_guanzhu.setImageResource(R.drawable.btn_guanzhu_yes_1);
					}else if (model.isFollow == 0) {
						((ItemViewHolder) viewGroup).img_guanzhu.setImageResource(R.drawable.btn_guanzhu_no_1);
					}
				}
				
				((ItemViewHolder) viewGroup).img_guanzhu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Unlike the avatar tap, following while logged out shows a confirm
						// dialog, and the login screen opens only if the user chooses it.
						if (token == null || token.equals("")) {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(
									Activity_Main_1.this);
							builder.setCannel(true);
							builder.setMessage("登录后才能添加关注");
							builder.setNegativeButton("取消",
									new android.content.DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});
							builder.setPositiveButton("登录",
									new android.content.DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = new Intent();
											intent.setClass(
													Activity_Main_1.this,
													Activity_Login.class);
											intent.putExtra("from","Activity_Main");
											startActivity(intent);
											dialog.dismiss();
										}
									});
							builder.create().show();
							return;
						}
						
						// Only isFollow == 1 unfollows. Any other value sends a follow request.
						if (model.isFollow == 1) {
							UnFollowUser(model.user_id);
						}else{
							FollowUser(model.user_id);
						}
					}
				});
			}
		}

		public class ItemViewHolder extends RecyclerView.ViewHolder {

			public LinearLayout layout_item;
			public ImageView img_userhead, img_uservip,img_guanzhu;
			public TextView tv_no, tv_username, tv_jingcai_count, tv_shenglv, tv_yinglilv;
			
			public ItemViewHolder(View itemView) {
				super(itemView);

				layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
				
				tv_no = (TextView) itemView.findViewById(R.id.tv_no);
				tv_username  = (TextView) itemView.findViewById(R.id.tv_username);
				tv_jingcai_count = (TextView) itemView.findViewById(R.id.tv_jingcai_count);
				tv_shenglv  = (TextView) itemView.findViewById(R.id.tv_shenglv);
				tv_yinglilv = (TextView) itemView.findViewById(R.id.tv_yinglilv);
				img_guanzhu = (ImageView) itemView.findViewById(R.id.img_guanzhu);
			}
		}
	}
    /**
     * Maps match id to its drawn timeline view, shared across all rows of the finished-matches
     * list.
     */
	private HashMap<Integer, View> yjjsHashMap = new HashMap<Integer, View>();

	/**
	 * Maps a race id to its drawn timeline view and is shared by all race row types.
	 */
	private HashMap<Integer, View> shoucangHashMap = new HashMap<Integer, View>();
	private int filter_index_saicheng = 0;

	// race id -> cached timeline view
	private HashMap<Integer, View> scheduleHashMap = new HashMap<Integer, View>();
	
	/**
	 * Registers myReceiver for the app's own broadcasts; from API 33 it is not exported, so other
	 * apps' broadcasts do not reach it.
	 */
	private void registerMyReceiver(IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(myReceiver, filter);
		}
	}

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
						// fresh one-element vector each time, handed to the worker with this
						// message's task. Any exception from parsing or from the fields is swallowed and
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
				// update; only this package receives it.
				Intent intent_1 = new Intent();
				intent_1.setAction("com.jalvevik.dszuqiu.sixin_refresh");
				intent_1.setPackage(getPackageName());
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

    /**----------------*收藏列表的适配器*-----------*/
	/**
	 * Adapter for the favourites list. Its positions cover race rows, ad slots and a footer.
	 */
    public class MyFavAdapter extends SwipeRecyclerViewAdapter {
        private static final int TYPE_FOOTER = 1; // 显示加载更多
        private static final int TYPE_NULL = -1;

        /**
         * Row types start at 10 so they never collide with the footer (1) or placeholder (-1)
         * types.
         */
        protected static final int TYPE_ITEM_1 = 10;
        protected static final int TYPE_ITEM_2 = 11;
        protected static final int TYPE_ITEM_3 = 12;
        protected static final int TYPE_ITEM_4 = 13;

		/**
		 * Ad pictures placed by order_id. When null or empty, positions map straight onto the data
		 * vector.
		 */
        private Vector<PictureInfo> ad_vector;
		/**
		 * The outer activity, used for image loading and timeline drawing.
		 */
        private Context context = Activity_Main_1.this;

        /**
         * A null or empty ad vector is allowed; it means the list shows diaries only.
         */
        public MyFavAdapter(Vector<PictureInfo> ad_vector1) {
            context = Activity_Main_1.this;
            ad_vector = ad_vector1;
        }

        @Override
        public int GetItemCount() {
            //加入广告后的item
            if (ad_vector != null && ad_vector.size() > 0) {
                return diaryInfoVec_shoucang_show.size() + ad_vector.size();
            } else
                return diaryInfoVec_shoucang_show.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is never a diary or an ad: it is the load-more footer in
            // full-screen mode and an empty placeholder view otherwise.
            if (!isFullScreen && position + 1 == getItemCount()) {
                return TYPE_NULL;
            } else {

                if (isFullScreen && position + 1 == getItemCount()) {
                    return TYPE_FOOTER;
                } else {
                    int tempNum = 0;// position之前广告的个数
                    boolean is_have = false;// 此位置是否有广告

                    //加入广告后的item
                    if (ad_vector != null && ad_vector.size() > 0) {
                        for (int i = 0; i < ad_vector.size(); i++) {
                            // An ad occupies the adapter position equal to its order_id, so
                            // order_id is read as a position in the combined list, not as an index
                            // into the diaries.
                            if (position == ad_vector.get(i).order_id) {
                                is_have = true;
                                return TYPE_ITEM_4;
                            }
                        }

                        if (!is_have) {
                            tempNum = MarketUtils.GetbeforeAdCount(position, ad_vector);

                            // Subtracting the ads placed before this position gives the diary
                            // index. For example, with ads at 2 and 5, position 6 maps to diary 6
                            // - 2 = 4.
                            final DiaryInfo model = diaryInfoVec_shoucang_show
                                    .get(position - tempNum);

                            // status must be non-null. "全" and "未" pick their own layouts, and
                            // every other value falls through to the third layout.
                            if (model.status.equals("全"))
                                return TYPE_ITEM_1;
                            else if (model.status.equals("未"))
                                return TYPE_ITEM_2;
                            else
                                return TYPE_ITEM_3;
                        }
                    } else {
                        final DiaryInfo model = diaryInfoVec_shoucang_show
                                .get(position);

                        if (model.status.equals("全"))
                            return TYPE_ITEM_1;
                        else if (model.status.equals("未"))
                            return TYPE_ITEM_2;
                        else
                            return TYPE_ITEM_3;
                    }
                }
            }
            return 0;

        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
                                                              int viewType) {
            // Any view type not handled below leaves the holder null.
            RecyclerView.ViewHolder holder = null;
            if (viewType == TYPE_FOOTER) {
                // Each layout is inflated without a parent, so the root's XML layout params are
                // dropped. The explicit params here make every row fill the width.
                View layout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.refresh_footer, null);
                layout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // The footer holder is also kept in the inherited field, not only returned.
                footerHolder = new SwipeRecyclerViewAdapter.FooterViewHolder(layout);
                holder = footerHolder;
            } else if (viewType == TYPE_NULL) {
                holder = new SwipeRecyclerViewAdapter.NullViewHolder(new TextView(parent.getContext()));
            } else if (viewType == TYPE_ITEM_1) {
                View layout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_diary_yjjs_new_1, null);
                layout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_yjjs(layout);
            } else if (viewType == TYPE_ITEM_2) {
                View layout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_diary_jjks_new_1, null);
                layout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_jjks(layout);
            } else if (viewType == TYPE_ITEM_3) {
                View layout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_race_zzjx_new_1, null);
                layout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_zzjx(layout);
            } else if (viewType == TYPE_ITEM_4) {
                View layout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_ad, null);
                layout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_ad(layout);
            }

            return holder;
        }

		/**
		 * Holder for an ad slot: the picture and its close icon.
		 */
        public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
            public ImageView img_ad;
            public ImageView img_ad_close;
            public ItemViewHolder_ad(View view) {
                super(view);

                img_ad = (ImageView) view.findViewById(R.id.img_ad);
                img_ad_close = (ImageView) view.findViewById(R.id.img_ad_close);
            }
        }

		/**
		 * Binds a footer, an ad slot or one of three race row types. Rows are recycled, so any
		 * view whose state is set only inside an if/else-if chain keeps its previous state when no
		 * branch matches. race_time.substring(0, 16) needs at least 16 characters or it throws
		 * StringIndexOutOfBoundsException. A 19-character "yyyy-MM-dd HH:mm:ss" value loses its
		 * seconds.
		 */
		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The footer always shows the fixed notice text, with its spinner hidden.
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder footerHolder = (FooterViewHolder) holder;

				footerHolder.footerRiv
						.setVisibility(View.GONE);
				footerHolder.footerTv
						.setVisibility(View.VISIBLE);
				footerHolder.footerTv.setText("普通用户最多收藏100场比赛，VIP用户200场\n新收藏将会代替旧收藏，超过一周自动清除");
			} else if (holder instanceof ItemViewHolder_yjjs) {
				DiaryInfo model_yjjs=null;
				if(ad_vector!=null&&ad_vector.size()>0){
					// Adapter positions count ad slots and the data vector does not, so the ad
					// slots before this position are subtracted. If GetbeforeAdCount gives 2 for
					// position 5, the race comes from index 3.
					int tempNum=MarketUtils.GetbeforeAdCount(position, ad_vector);
					model_yjjs = diaryInfoVec_shoucang_show.get(position-tempNum);
				}else{
					model_yjjs = diaryInfoVec_shoucang_show.get(position);
				}
				
				final DiaryInfo tempModel_yjjs = model_yjjs;
				// Both sorttype branches do the same work. For any other sorttype the header keeps
				// the visibility and text from the row's previous bind.
				if (sorttype == 0) {
					// isTag decides whether this row carries the league header with its name and
					// flag.
					if (!tempModel_yjjs.isTag) {
						((ItemViewHolder_yjjs) holder).layout_leagueName.setVisibility(View.GONE);
					} else {
						((ItemViewHolder_yjjs) holder).layout_leagueName.setVisibility(View.VISIBLE);
						// choise_name selects the name variant: 1, also the default when unset,
						// uses standard_name; 2 uses name; 3 uses sb_name. Any other stored value
						// leaves the previous text in place.
						if(sp.getInt("choise_name", 1)==1){
							((ItemViewHolder_yjjs) holder).tv_leagueName
							.setText(tempModel_yjjs.leaguesInfo.standard_name);	
						}else if(sp.getInt("choise_name", 1)==2){
							((ItemViewHolder_yjjs) holder).tv_leagueName
							.setText(tempModel_yjjs.leaguesInfo.name);	
						}else if(sp.getInt("choise_name", 1)==3){
							((ItemViewHolder_yjjs) holder).tv_leagueName
							.setText(tempModel_yjjs.leaguesInfo.sb_name);	
						}
						
						// The flag URL is built from country_id, so an id of 12 gives
						// .../country/m/12.png. guoqi_default shows while it loads.
						String country_path = "http://s.sportsdata.example/country/m/"
								+ tempModel_yjjs.leaguesInfo.country_id + ".png";
						Picasso.with(context).load(country_path)
								.placeholder(R.drawable.guoqi_default).into(((ItemViewHolder_yjjs) holder).img_country);
					}
				} else if (sorttype == 1) {
					if (!tempModel_yjjs.isTag) {
						((ItemViewHolder_yjjs) holder).layout_leagueName.setVisibility(View.GONE);
					} else {
						((ItemViewHolder_yjjs) holder).layout_leagueName.setVisibility(View.VISIBLE);
						if(sp.getInt("choise_name", 1)==1){
							((ItemViewHolder_yjjs) holder).tv_leagueName
							.setText(tempModel_yjjs.leaguesInfo.standard_name);	
						}else if(sp.getInt("choise_name", 1)==2){
							((ItemViewHolder_yjjs) holder).tv_leagueName
							.setText(tempModel_yjjs.leaguesInfo.name);	
						}else if(sp.getInt("choise_name", 1)==3){
							((ItemViewHolder_yjjs) holder).tv_leagueName
							.setText(tempModel_yjjs.leaguesInfo.sb_name);	
						}
						
						String country_path = "http://s.sportsdata.example/country/m/"
								+ tempModel_yjjs.leaguesInfo.country_id + ".png";
						Picasso.with(context).load(country_path)
								.placeholder(R.drawable.guoqi_default).into(((ItemViewHolder_yjjs) holder).img_country);
					}
				}
				((ItemViewHolder_yjjs) holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent=new Intent();
						intent.setClass(Activity_Main_1.this, Activity_LeagueZhuYe.class);
						// This branch always passes leaguesInfo.name as league_name. The
						// ItemViewHolder_jjks and ItemViewHolder_zzjx branches follow choise_name
						// instead.
						intent.putExtra("league_name", tempModel_yjjs.leaguesInfo.name);
						intent.putExtra("league_id", tempModel_yjjs.leaguesInfo.id);
						startActivity(intent);
					}
				});
				((ItemViewHolder_yjjs) holder).layout_sub.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent=new Intent();
						intent.setClass(Activity_Main_1.this, Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", tempModel_yjjs.id);
						// If choise_name is outside 1 to 3, no leagueName extra is added, and the
						// opened screen finds it absent.
						if(sp.getInt("choise_name", 1)==1){
							intent.putExtra("leagueName", tempModel_yjjs.leaguesInfo.standard_name);	
						}else if(sp.getInt("choise_name", 1)==2){
							intent.putExtra("leagueName", tempModel_yjjs.leaguesInfo.name);	
						}else if(sp.getInt("choise_name", 1)==3){
							intent.putExtra("leagueName", tempModel_yjjs.leaguesInfo.sb_name);	
						}
						startActivity(intent);
					}
				});
				// Counts above 9999 collapse to a fixed label: 10000 shows "9999+", while 9999
				// shows "9999".
				if (tempModel_yjjs.rcn > 9999) {
					((ItemViewHolder_yjjs) holder).tv_comment_count.setText("9999+");
				} else {
					((ItemViewHolder_yjjs) holder).tv_comment_count.setText(tempModel_yjjs.rcn
							+ "");
				}
				String jingcai_type = MarketUtils.FormatJingCaiType(
						tempModel_yjjs.jc_c, tempModel_yjjs.bd_c,
						tempModel_yjjs.zc_c, tc_shoucang);
				// FormatJingCaiType must return non-null. An empty result hides the tag.
				if (jingcai_type.equals("")) {
					((ItemViewHolder_yjjs) holder).tv_jingcai_type.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_yjjs) holder).tv_jingcai_type.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_jingcai_type.setText(jingcai_type);
				}
				((ItemViewHolder_yjjs) holder).tv_status.setText(tempModel_yjjs.status);
				((ItemViewHolder_yjjs) holder).tv_hg.setText(tempModel_yjjs.race_end.host_goal
						+ "");
				((ItemViewHolder_yjjs) holder).tv_gg.setText(tempModel_yjjs.race_end.guest_goal
						+ "");
				((ItemViewHolder_yjjs) holder).tv_hc
						.setText(tempModel_yjjs.race_end.host_corner + "");
				((ItemViewHolder_yjjs) holder).tv_gc
						.setText(tempModel_yjjs.race_end.guest_corner + "");
				
				if(sp.getInt("choise_name", 1)==1){
					((ItemViewHolder_yjjs) holder).tv_hn.setText(MarketUtils.InterceptString(tempModel_yjjs.hostTeam.st_name,
							tempModel_yjjs.host_pm,
							tempModel_yjjs.race_end.host_redcard,
							tempModel_yjjs.race_end.host_yellowcard));
					((ItemViewHolder_yjjs) holder).tv_gn.setText(MarketUtils.InterceptString(tempModel_yjjs.guestTeam.st_name,
							tempModel_yjjs.guest_pm,
							tempModel_yjjs.race_end.guest_redcard,
							tempModel_yjjs.race_end.guest_yellowcard));	
				}else if(sp.getInt("choise_name", 1)==2){
					((ItemViewHolder_yjjs) holder).tv_hn.setText(MarketUtils.InterceptString(tempModel_yjjs.hostTeam.name,
							tempModel_yjjs.host_pm,
							tempModel_yjjs.race_end.host_redcard,
							tempModel_yjjs.race_end.host_yellowcard));
					((ItemViewHolder_yjjs) holder).tv_gn.setText(MarketUtils.InterceptString(tempModel_yjjs.guestTeam.name,
							tempModel_yjjs.guest_pm,
							tempModel_yjjs.race_end.guest_redcard,
							tempModel_yjjs.race_end.guest_yellowcard));	
				}else if(sp.getInt("choise_name", 1)==3){
					((ItemViewHolder_yjjs) holder).tv_hn.setText(MarketUtils.InterceptString(tempModel_yjjs.hostTeam.sb_name,
							tempModel_yjjs.host_pm,
							tempModel_yjjs.race_end.host_redcard,
							tempModel_yjjs.race_end.host_yellowcard));
					((ItemViewHolder_yjjs) holder).tv_gn.setText(MarketUtils.InterceptString(tempModel_yjjs.guestTeam.sb_name,
							tempModel_yjjs.guest_pm,
							tempModel_yjjs.race_end.guest_redcard,
							tempModel_yjjs.race_end.guest_yellowcard));	
				}
				
				// Ranks appear only when both sides are above 0. If either side is 0, both are
				// hidden.
				if (tempModel_yjjs.host_pm > 0 && tempModel_yjjs.guest_pm > 0) {
					((ItemViewHolder_yjjs) holder).tv_hp.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_gp.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_hp.setText("[" + tempModel_yjjs.host_pm
							+ "]");
					((ItemViewHolder_yjjs) holder).tv_gp.setText("[" + tempModel_yjjs.guest_pm
							+ "]");
				} else {
					((ItemViewHolder_yjjs) holder).tv_hp.setVisibility(View.GONE);
					((ItemViewHolder_yjjs) holder).tv_gp.setVisibility(View.GONE);
				}
				// Each card counter is shown only when above 0, each side and colour
				// independently.
				if (tempModel_yjjs.race_end.host_yellowcard > 0) {
					((ItemViewHolder_yjjs) holder).tv_hy.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_hy.setText(tempModel_yjjs.race_end.host_yellowcard
							+ "");
				} else {
					((ItemViewHolder_yjjs) holder).tv_hy.setVisibility(View.GONE);
				}
				if (tempModel_yjjs.race_end.host_redcard > 0) {
					((ItemViewHolder_yjjs) holder).tv_hr.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_hr
							.setText(tempModel_yjjs.race_end.host_redcard + "");
				} else {
					((ItemViewHolder_yjjs) holder).tv_hr.setVisibility(View.GONE);
				}
				if (tempModel_yjjs.race_end.guest_yellowcard > 0) {
					((ItemViewHolder_yjjs) holder).tv_gy.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_gy.setText(tempModel_yjjs.race_end.guest_yellowcard
							+ "");
				} else {
					((ItemViewHolder_yjjs) holder).tv_gy.setVisibility(View.GONE);
				}
				if (tempModel_yjjs.race_end.guest_redcard > 0) {
					((ItemViewHolder_yjjs) holder).tv_gr.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_gr.setText(tempModel_yjjs.race_end.guest_redcard
							+ "");
				} else {
					((ItemViewHolder_yjjs) holder).tv_gr.setVisibility(View.GONE);
				}
				((ItemViewHolder_yjjs) holder).tv_time.setText(tempModel_yjjs.race_time.substring(0,
						16));
				((ItemViewHolder_yjjs) holder).tv_chupan.setText("初： "
						+ MarketUtils.JiSuanPankou_1(tempModel_yjjs.rangfen_handicap)
						+ "/"
						+ MarketUtils
								.JiSuanPankou(tempModel_yjjs.daxiao_handicap)
						+ "/"
						+ MarketUtils.JiSuanPankou(tempModel_yjjs.corner_handicap));
				// This row type draws the star from is_faved alone, ignoring focus and the token.
				if (tempModel_yjjs.is_faved == 1) {
					((ItemViewHolder_yjjs) holder).img_stat
							.setImageResource(R.drawable.star_activity);
				} else {
					((ItemViewHolder_yjjs) holder).img_stat
							.setImageResource(R.drawable.star_normal);
				}
				((ItemViewHolder_yjjs) holder).layout_stat.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// is_faved is read when the click happens, not when the row was bound.
						// Values other than 0 and 1 make the click do nothing.
						if (tempModel_yjjs.is_faved == 0) {
							Fav(tempModel_yjjs.id);
						} else if (tempModel_yjjs.is_faved == 1) {
							UnFav(tempModel_yjjs.id);
						}
					}
				});

				((ItemViewHolder_yjjs) holder).layout_shijianzhou.removeAllViewsInLayout();
				// timeline views are cached per race and moved into the recycled row
				if (shoucangHashMap.containsKey(tempModel_yjjs.id)) {
					// A cached timeline may still sit in another row's container. Adding a view
					// that already has a parent throws IllegalStateException, so it is detached
					// first. removeAllViews empties that whole old container, not only this view.
					View view = shoucangHashMap.get(tempModel_yjjs.id);
					ViewGroup temp = (ViewGroup) view.getParent();
					if (temp != null) {
						temp.removeAllViews();
					}
					((ItemViewHolder_yjjs) holder).layout_shijianzhou.addView(view);
				} else {
					View view = MarketUtils.DrawTimeBase_2(context,
							tempModel_yjjs.eventsgraphInfo, ScreenWidth);
					((ItemViewHolder_yjjs) holder).layout_shijianzhou.addView(view);
					// The cache is keyed by race id alone. While an entry exists, later binds for
					// that id reuse the stored view, so a new eventsgraphInfo or ScreenWidth for
					// that race does not redraw it.
					shoucangHashMap.put(tempModel_yjjs.id, view);
				}
			} else if (holder instanceof ItemViewHolder_jjks) {
				DiaryInfo model_jjks=null;
				if(ad_vector!=null&&ad_vector.size()>0){
					// Same ad-slot offset as in the ItemViewHolder_yjjs branch.
					int tempNum=MarketUtils.GetbeforeAdCount(position, ad_vector);
					model_jjks = diaryInfoVec_shoucang_show.get(position-tempNum);
				}else{
					model_jjks = diaryInfoVec_shoucang_show.get(position);
				}
				final DiaryInfo tempModel_jjks = model_jjks;
				if (sorttype == 0) {
					if (!tempModel_jjks.isTag) {
						((ItemViewHolder_jjks) holder).layout_leagueName.setVisibility(View.GONE);
					} else {
						((ItemViewHolder_jjks) holder).layout_leagueName.setVisibility(View.VISIBLE);
						if(sp.getInt("choise_name", 1)==1){
							((ItemViewHolder_jjks) holder).tv_leagueName
							.setText(tempModel_jjks.leaguesInfo.standard_name);	
						}else if(sp.getInt("choise_name", 1)==2){
							((ItemViewHolder_jjks) holder).tv_leagueName
							.setText(tempModel_jjks.leaguesInfo.name);	
						}else if(sp.getInt("choise_name", 1)==3){
							((ItemViewHolder_jjks) holder).tv_leagueName
							.setText(tempModel_jjks.leaguesInfo.sb_name);	
						}
						
						String country_path = "http://s.sportsdata.example/country/m/"
								+ tempModel_jjks.leaguesInfo.country_id + ".png";
						Picasso.with(context).load(country_path)
								.placeholder(R.drawable.guoqi_default).into(((ItemViewHolder_jjks) holder).img_country);
					}
				} else if (sorttype == 1) {
					if (!tempModel_jjks.isTag) {
						((ItemViewHolder_jjks) holder).layout_leagueName.setVisibility(View.GONE);
					} else {
						((ItemViewHolder_jjks) holder).layout_leagueName.setVisibility(View.VISIBLE);
						if(sp.getInt("choise_name", 1)==1){
							((ItemViewHolder_jjks) holder).tv_leagueName
							.setText(tempModel_jjks.leaguesInfo.standard_name);	
						}else if(sp.getInt("choise_name", 1)==2){
							((ItemViewHolder_jjks) holder).tv_leagueName
							.setText(tempModel_jjks.leaguesInfo.name);	
						}else if(sp.getInt("choise_name", 1)==3){
							((ItemViewHolder_jjks) holder).tv_leagueName
							.setText(tempModel_jjks.leaguesInfo.sb_name);	
						}
						
						String country_path = "http://s.sportsdata.example/country/m/"
								+ tempModel_jjks.leaguesInfo.country_id + ".png";
						Picasso.with(context).load(country_path)
								.placeholder(R.drawable.guoqi_default).into(((ItemViewHolder_jjks) holder).img_country);
					}
				}
				((ItemViewHolder_jjks) holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent=new Intent();
						intent.setClass(Activity_Main_1.this, Activity_LeagueZhuYe.class);
						if(sp.getInt("choise_name", 1)==1){
							intent.putExtra("league_name", tempModel_jjks.leaguesInfo.standard_name);
						}else if(sp.getInt("choise_name", 1)==2){
							intent.putExtra("league_name", tempModel_jjks.leaguesInfo.name);
						}else if(sp.getInt("choise_name", 1)==3){
							intent.putExtra("league_name", tempModel_jjks.leaguesInfo.sb_name);
						}
						intent.putExtra("league_id", tempModel_jjks.leaguesInfo.id);
						startActivity(intent);
					}
				});
				((ItemViewHolder_jjks) holder).layout_sub.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent=new Intent();
						intent.setClass(Activity_Main_1.this, Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", tempModel_jjks.id);
						if(sp.getInt("choise_name", 1)==1){
							intent.putExtra("leagueName", tempModel_jjks.leaguesInfo.standard_name);	
						}else if(sp.getInt("choise_name", 1)==2){
							intent.putExtra("leagueName", tempModel_jjks.leaguesInfo.name);	
						}else if(sp.getInt("choise_name", 1)==3){
							intent.putExtra("leagueName", tempModel_jjks.leaguesInfo.sb_name);	
						}
						startActivity(intent);
					}
				});
				if (tempModel_jjks.rcn > 9999) {
					((ItemViewHolder_jjks) holder).tv_comment_count.setText("9999+");
				} else {
					((ItemViewHolder_jjks) holder).tv_comment_count.setText(tempModel_jjks.rcn
							+ "");
				}
				// The analysis icon shows for any have_enough_history other than 0.
				if (tempModel_jjks.have_enough_history == 0) {
					((ItemViewHolder_jjks) holder).img_fenxi.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks) holder).img_fenxi.setVisibility(View.VISIBLE);
				}
				((ItemViewHolder_jjks) holder).tv_stat.setText(tempModel_jjks.status);
				String jingcai_type = MarketUtils.FormatJingCaiType(
						tempModel_jjks.jc_c, tempModel_jjks.bd_c,
						tempModel_jjks.zc_c, tc_shoucang);
				if (jingcai_type.equals("")) {
					((ItemViewHolder_jjks) holder).tv_jingcai_type.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks) holder).tv_jingcai_type.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks) holder).tv_jingcai_type.setText(jingcai_type);
				}
				// Besides the names, tags are stored. tv_gn gets the league name in the same
				// variant, and right after this block tv_hn gets the race id.
				if(sp.getInt("choise_name", 1)==1){
					((ItemViewHolder_jjks) holder).tv_hn.setText(tempModel_jjks.hostTeam.st_name);
					((ItemViewHolder_jjks) holder).tv_gn.setText(tempModel_jjks.guestTeam.st_name);
					((ItemViewHolder_jjks) holder).tv_gn.setTag(tempModel_jjks.leaguesInfo.standard_name);
				}else if(sp.getInt("choise_name", 1)==2){
					((ItemViewHolder_jjks) holder).tv_hn.setText(tempModel_jjks.hostTeam.name);
					((ItemViewHolder_jjks) holder).tv_gn.setText(tempModel_jjks.guestTeam.name);
					((ItemViewHolder_jjks) holder).tv_gn.setTag(tempModel_jjks.leaguesInfo.name);
				}else if(sp.getInt("choise_name", 1)==3){
					((ItemViewHolder_jjks) holder).tv_hn.setText(tempModel_jjks.hostTeam.sb_name);
					((ItemViewHolder_jjks) holder).tv_gn.setText(tempModel_jjks.guestTeam.sb_name);
					((ItemViewHolder_jjks) holder).tv_gn.setTag(tempModel_jjks.leaguesInfo.sb_name);
				}
			
				((ItemViewHolder_jjks) holder).tv_hn.setTag(tempModel_jjks.id);

				if (tempModel_jjks.host_pm > 0 && tempModel_jjks.guest_pm > 0) {
					((ItemViewHolder_jjks) holder).tv_hp.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks) holder).tv_gp.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks) holder).tv_hp.setText("[" + tempModel_jjks.host_pm
							+ "]");
					((ItemViewHolder_jjks) holder).tv_gp.setText("[" + tempModel_jjks.guest_pm
							+ "]");
				} else {
					((ItemViewHolder_jjks) holder).tv_hp.setVisibility(View.GONE);
					((ItemViewHolder_jjks) holder).tv_gp.setVisibility(View.GONE);
				}
				// Any live value other than 0 shows the video icon.
				if (tempModel_jjks.live == 0) {
					((ItemViewHolder_jjks) holder).img_live_video.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks) holder).img_live_video.setVisibility(View.VISIBLE);
				}
				((ItemViewHolder_jjks) holder).tv_chupan.setText("初： "
						+ MarketUtils.JiSuanPankou_1(tempModel_jjks.rangfen_handicap)
						+ "/"
						+ MarketUtils
								.JiSuanPankou(tempModel_jjks.daxiao_handicap)
						+ "/"
						+ MarketUtils.JiSuanPankou(tempModel_jjks.corner_handicap));
				((ItemViewHolder_jjks) holder).tv_time.setText(tempModel_jjks.race_time.substring(0,
						16));

				// Without a token every star is star_normal. With a token, focus 1 to 5 picks the
				// numbered drawable, filled when is_faved is 1 and outlined when it is 0. A focus
				// outside 0 to 5, or an is_faved other than 0 or 1, sets no image, and the
				// recycled row keeps its old star.
				if (token != null && !token.equals("")) {
					if (tempModel_jjks.focus > 0 && tempModel_jjks.is_faved == 1) {
						if (tempModel_jjks.focus == 1) {
							((ItemViewHolder_jjks) holder).img_stat
									.setImageResource(R.drawable.star_small_activity_1);
						} else if (tempModel_jjks.focus == 2) {
							((ItemViewHolder_jjks) holder).img_stat
									.setImageResource(R.drawable.star_small_activity_2);
						} else if (tempModel_jjks.focus == 3) {
							((ItemViewHolder_jjks) holder).img_stat
									.setImageResource(R.drawable.star_small_activity_3);
						} else if (tempModel_jjks.focus == 4) {
							((ItemViewHolder_jjks) holder).img_stat
									.setImageResource(R.drawable.star_small_activity_4);
						} else if (tempModel_jjks.focus == 5) {
							((ItemViewHolder_jjks) holder).img_stat
									.setImageResource(R.drawable.star_small_activity_5);
						}
					} else if (tempModel_jjks.focus > 0
							&& tempModel_jjks.is_faved == 0) {
						if (tempModel_jjks.focus == 1) {
							((ItemViewHolder_jjks) holder).img_stat
									.setImageResource(R.drawable.star_small_normal_1);
						} else if (tempModel_jjks.focus == 2) {
							((ItemViewHolder_jjks) holder).img_stat
									.setImageResource(R.drawable.star_small_normal_2);
						} else if (tempModel_jjks.focus == 3) {
							((ItemViewHolder_jjks) holder).img_stat
									.setImageResource(R.drawable.star_small_normal_3);
						} else if (tempModel_jjks.focus == 4) {
							((ItemViewHolder_jjks) holder).img_stat
									.setImageResource(R.drawable.star_small_normal_4);
						} else if (tempModel_jjks.focus == 5) {
							((ItemViewHolder_jjks) holder).img_stat
									.setImageResource(R.drawable.star_small_normal_5);
						}
					} else if (tempModel_jjks.focus == 0
							&& tempModel_jjks.is_faved == 1) {
						((ItemViewHolder_jjks) holder).img_stat
								.setImageResource(R.drawable.star_activity);
					} else if (tempModel_jjks.focus == 0
							&& tempModel_jjks.is_faved == 0) {
						((ItemViewHolder_jjks) holder).img_stat
								.setImageResource(R.drawable.star_normal);
					}
				} else {
					((ItemViewHolder_jjks) holder).img_stat
							.setImageResource(R.drawable.star_normal);
				}
				((ItemViewHolder_jjks) holder).layout_stat.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Of the three race row types, only this one checks the token before Fav
						// or UnFav. Without a token it shows a login prompt instead.
						if (token != null && !token.equals("")) {
							if (tempModel_jjks.is_faved == 0) {
								Fav(tempModel_jjks.id);
							} else if (tempModel_jjks.is_faved == 1) {
								UnFav(tempModel_jjks.id);
							}
						} else {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(
									Activity_Main_1.this);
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

							// The login screen receives "Activity_Main" in the from extra.
							builder.setPositiveButton("登录",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = new Intent();
											intent.setClass(Activity_Main_1.this,
													Activity_Login.class);
											intent.putExtra("from",
													"Activity_Main");
											startActivity(intent);
											dialog.dismiss();
										}
									});
							builder.create().show();
						}
					}
				});

			} else if (holder instanceof ItemViewHolder_zzjx) {
				DiaryInfo model_zzjx=null;
				if(ad_vector!=null&&ad_vector.size()>0){
					// Same ad-slot offset as in the ItemViewHolder_yjjs branch.
					int tempNum=MarketUtils.GetbeforeAdCount(position, ad_vector);
					model_zzjx = diaryInfoVec_shoucang_show.get(position-tempNum);
				}else{
					model_zzjx = diaryInfoVec_shoucang_show.get(position);
				}
				final DiaryInfo tempModel_zzjx = model_zzjx;
				if (sorttype == 0) {
					if (!tempModel_zzjx.isTag) {
						((ItemViewHolder_zzjx) holder).layout_leagueName.setVisibility(View.GONE);
					} else {
						((ItemViewHolder_zzjx) holder).layout_leagueName.setVisibility(View.VISIBLE);
						if(sp.getInt("choise_name", 1)==1){
							((ItemViewHolder_zzjx) holder).tv_leagueName
							.setText(tempModel_zzjx.leaguesInfo.standard_name);	
						}else if(sp.getInt("choise_name", 1)==2){
							((ItemViewHolder_zzjx) holder).tv_leagueName
							.setText(tempModel_zzjx.leaguesInfo.name);	
						}else if(sp.getInt("choise_name", 1)==3){
							((ItemViewHolder_zzjx) holder).tv_leagueName
							.setText(tempModel_zzjx.leaguesInfo.sb_name);	
						}
						
						
						String country_path = "http://s.sportsdata.example/country/m/"
								+ tempModel_zzjx.leaguesInfo.country_id + ".png";
						Picasso.with(context).load(country_path)
								.placeholder(R.drawable.guoqi_default).into(((ItemViewHolder_zzjx) holder).img_country);
					}
				} else if (sorttype == 1) {
					if (!tempModel_zzjx.isTag) {
						((ItemViewHolder_zzjx) holder).layout_leagueName.setVisibility(View.GONE);
					} else {
						((ItemViewHolder_zzjx) holder).layout_leagueName.setVisibility(View.VISIBLE);
						if(sp.getInt("choise_name", 1)==1){
							((ItemViewHolder_zzjx) holder).tv_leagueName
							.setText(tempModel_zzjx.leaguesInfo.standard_name);	
						}else if(sp.getInt("choise_name", 1)==2){
							((ItemViewHolder_zzjx) holder).tv_leagueName
							.setText(tempModel_zzjx.leaguesInfo.name);	
						}else if(sp.getInt("choise_name", 1)==3){
							((ItemViewHolder_zzjx) holder).tv_leagueName
							.setText(tempModel_zzjx.leaguesInfo.sb_name);	
						}
						
						
						String country_path = "http://s.sportsdata.example/country/m/"
								+ tempModel_zzjx.leaguesInfo.country_id + ".png";
						Picasso.with(context).load(country_path)
								.placeholder(R.drawable.guoqi_default).into(((ItemViewHolder_zzjx) holder).img_country);
					}
				}
				((ItemViewHolder_zzjx) holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent=new Intent();
						intent.setClass(Activity_Main_1.this, Activity_LeagueZhuYe.class);
						if(sp.getInt("choise_name", 1)==1){
							intent.putExtra("league_name", tempModel_zzjx.leaguesInfo.standard_name);
						}else if(sp.getInt("choise_name", 1)==2){
							intent.putExtra("league_name", tempModel_zzjx.leaguesInfo.name);
						}else if(sp.getInt("choise_name", 1)==3){
							intent.putExtra("league_name", tempModel_zzjx.leaguesInfo.sb_name);
						}
						intent.putExtra("league_id", tempModel_zzjx.leaguesInfo.id);
						startActivity(intent);
					}
				});
				((ItemViewHolder_zzjx) holder).layout_sub.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent=new Intent();
						intent.setClass(Activity_Main_1.this, Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", tempModel_zzjx.id);
						if(sp.getInt("choise_name", 1)==1){
							intent.putExtra("leagueName", tempModel_zzjx.leaguesInfo.standard_name);	
						}else if(sp.getInt("choise_name", 1)==2){
							intent.putExtra("leagueName", tempModel_zzjx.leaguesInfo.name);	
						}else if(sp.getInt("choise_name", 1)==3){
							intent.putExtra("leagueName", tempModel_zzjx.leaguesInfo.sb_name);	
						}
						startActivity(intent);
					}
				});

				if (tempModel_zzjx.rcn > 9999) {
					((ItemViewHolder_zzjx) holder).tv_comment_count.setText("9999+");
				} else {
					((ItemViewHolder_zzjx) holder).tv_comment_count.setText(tempModel_zzjx.rcn
							+ "");
				}
				if (tempModel_zzjx.have_enough_history == 0) {
					((ItemViewHolder_zzjx) holder).img_fenxi.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx) holder).img_fenxi.setVisibility(View.VISIBLE);
				}
				// The status "半" is shown as it is. Any other status gets an apostrophe appended,
				// so "67" becomes "67'". status must be non-null here.
				if (tempModel_zzjx.status.equals("半")) {
					((ItemViewHolder_zzjx) holder).tv_time.setText(tempModel_zzjx.status);
				} else {
					((ItemViewHolder_zzjx) holder).tv_time.setText(tempModel_zzjx.status
							+ "'");
				}
				String jingcai_type_1 = MarketUtils.FormatJingCaiType(
						tempModel_zzjx.jc_c, tempModel_zzjx.bd_c,
						tempModel_zzjx.zc_c, tc_shoucang);
				if (jingcai_type_1.equals("")) {
					((ItemViewHolder_zzjx) holder).tv_jingcai_type.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx) holder).tv_jingcai_type.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_jingcai_type.setText(jingcai_type_1);
				}
				// Live rows take team card counts from race_data, where ItemViewHolder_yjjs rows
				// take them from race_end.
				if(sp.getInt("choise_name", 1)==1){
					((ItemViewHolder_zzjx) holder).tv_hn.setText(MarketUtils.InterceptString(tempModel_zzjx.hostTeam.st_name,
							tempModel_zzjx.host_pm,
							tempModel_zzjx.race_data.host_redcard,
							tempModel_zzjx.race_data.host_yellowcard));
					((ItemViewHolder_zzjx) holder).tv_gn.setText(MarketUtils.InterceptString(tempModel_zzjx.guestTeam.st_name,
							tempModel_zzjx.guest_pm,
							tempModel_zzjx.race_data.guest_redcard,
							tempModel_zzjx.race_data.guest_yellowcard));	
				}else if(sp.getInt("choise_name", 1)==2){
					((ItemViewHolder_zzjx) holder).tv_hn.setText(MarketUtils.InterceptString(tempModel_zzjx.hostTeam.name,
							tempModel_zzjx.host_pm,
							tempModel_zzjx.race_data.host_redcard,
							tempModel_zzjx.race_data.host_yellowcard));
					((ItemViewHolder_zzjx) holder).tv_gn.setText(MarketUtils.InterceptString(tempModel_zzjx.guestTeam.name,
							tempModel_zzjx.guest_pm,
							tempModel_zzjx.race_data.guest_redcard,
							tempModel_zzjx.race_data.guest_yellowcard));	
				}else if(sp.getInt("choise_name", 1)==3){
					((ItemViewHolder_zzjx) holder).tv_hn.setText(MarketUtils.InterceptString(tempModel_zzjx.hostTeam.sb_name,
							tempModel_zzjx.host_pm,
							tempModel_zzjx.race_data.host_redcard,
							tempModel_zzjx.race_data.host_yellowcard));
					((ItemViewHolder_zzjx) holder).tv_gn.setText(MarketUtils.InterceptString(tempModel_zzjx.guestTeam.sb_name,
							tempModel_zzjx.guest_pm,
							tempModel_zzjx.race_data.guest_redcard,
							tempModel_zzjx.race_data.guest_yellowcard));	
				}


				if (tempModel_zzjx.host_pm > 0 && tempModel_zzjx.guest_pm > 0) {
					((ItemViewHolder_zzjx) holder).tv_hp.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_gp.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_hp.setText("[" + tempModel_zzjx.host_pm
							+ "]");
					((ItemViewHolder_zzjx) holder).tv_gp.setText("[" + tempModel_zzjx.guest_pm
							+ "]");
				} else {
					((ItemViewHolder_zzjx) holder).tv_hp.setVisibility(View.GONE);
					((ItemViewHolder_zzjx) holder).tv_gp.setVisibility(View.GONE);
				}
				if (tempModel_zzjx.live == 0) {
					((ItemViewHolder_zzjx) holder).img_live_video.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx) holder).img_live_video.setVisibility(View.VISIBLE);
				}
				((ItemViewHolder_zzjx) holder).tv_hg
						.setText(tempModel_zzjx.race_data.host_goal + "");
				((ItemViewHolder_zzjx) holder).tv_gg
						.setText(tempModel_zzjx.race_data.guest_goal + "");
				((ItemViewHolder_zzjx) holder).tv_hc
						.setText(tempModel_zzjx.race_data.host_corner + "");
				((ItemViewHolder_zzjx) holder).tv_gc
						.setText(tempModel_zzjx.race_data.guest_corner + "");
				// Each card counter hides at 0, as in the ItemViewHolder_yjjs branch.
				if (tempModel_zzjx.race_data.host_redcard > 0) {
					((ItemViewHolder_zzjx) holder).tv_hr.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_hr
							.setText(tempModel_zzjx.race_data.host_redcard + "");
				} else {
					((ItemViewHolder_zzjx) holder).tv_hr.setVisibility(View.GONE);
				}
				if (tempModel_zzjx.race_data.host_yellowcard > 0) {
					((ItemViewHolder_zzjx) holder).tv_hy.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_hy
							.setText(tempModel_zzjx.race_data.host_yellowcard + "");
				} else {
					((ItemViewHolder_zzjx) holder).tv_hy.setVisibility(View.GONE);
				}
				if (tempModel_zzjx.race_data.guest_redcard > 0) {
					((ItemViewHolder_zzjx) holder).tv_gr.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_gr
							.setText(tempModel_zzjx.race_data.guest_redcard + "");
				} else {
					((ItemViewHolder_zzjx) holder).tv_gr.setVisibility(View.GONE);
				}
				if (tempModel_zzjx.race_data.guest_yellowcard > 0) {
					((ItemViewHolder_zzjx) holder).tv_gy.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_gy
							.setText(tempModel_zzjx.race_data.guest_yellowcard + "");
				} else {
					((ItemViewHolder_zzjx) holder).tv_gy.setVisibility(View.GONE);
				}
				((ItemViewHolder_zzjx) holder).tv_chupan.setText("初： "
						+ MarketUtils.JiSuanPankou_1(tempModel_zzjx.rangfen_handicap)
						+ "/"
						+ MarketUtils
								.JiSuanPankou(tempModel_zzjx.daxiao_handicap)
						+ "/"
						+ MarketUtils.JiSuanPankou(tempModel_zzjx.corner_handicap));
				((ItemViewHolder_zzjx) holder).tv_live.setText(tempModel_zzjx.race_time.substring(0,
						16));
				((ItemViewHolder_zzjx) holder).tv_live.setTextColor(getResources()
						.getColor(R.color.gray_1));

				if (token != null && !token.equals("")) {
					// Same star rules as in the ItemViewHolder_jjks branch.
					if (tempModel_zzjx.focus > 0 && tempModel_zzjx.is_faved == 1) {
						if (tempModel_zzjx.focus == 1) {
							((ItemViewHolder_zzjx) holder).img_stat
									.setImageResource(R.drawable.star_small_activity_1);
						} else if (tempModel_zzjx.focus == 2) {
							((ItemViewHolder_zzjx) holder).img_stat
									.setImageResource(R.drawable.star_small_activity_2);
						} else if (tempModel_zzjx.focus == 3) {
							((ItemViewHolder_zzjx) holder).img_stat
									.setImageResource(R.drawable.star_small_activity_3);
						} else if (tempModel_zzjx.focus == 4) {
							((ItemViewHolder_zzjx) holder).img_stat
									.setImageResource(R.drawable.star_small_activity_4);
						} else if (tempModel_zzjx.focus == 5) {
							((ItemViewHolder_zzjx) holder).img_stat
									.setImageResource(R.drawable.star_small_activity_5);
						}
					} else if (tempModel_zzjx.focus > 0
							&& tempModel_zzjx.is_faved == 0) {
						if (tempModel_zzjx.focus == 1) {
							((ItemViewHolder_zzjx) holder).img_stat
									.setImageResource(R.drawable.star_small_normal_1);
						} else if (tempModel_zzjx.focus == 2) {
							((ItemViewHolder_zzjx) holder).img_stat
									.setImageResource(R.drawable.star_small_normal_2);
						} else if (tempModel_zzjx.focus == 3) {
							((ItemViewHolder_zzjx) holder).img_stat
									.setImageResource(R.drawable.star_small_normal_3);
						} else if (tempModel_zzjx.focus == 4) {
							((ItemViewHolder_zzjx) holder).img_stat
									.setImageResource(R.drawable.star_small_normal_4);
						} else if (tempModel_zzjx.focus == 5) {
							((ItemViewHolder_zzjx) holder).img_stat
									.setImageResource(R.drawable.star_small_normal_5);
						}
					} else if (tempModel_zzjx.focus == 0
							&& tempModel_zzjx.is_faved == 1) {
						((ItemViewHolder_zzjx) holder).img_stat
								.setImageResource(R.drawable.star_activity);
					} else if (tempModel_zzjx.focus == 0
							&& tempModel_zzjx.is_faved == 0) {
						((ItemViewHolder_zzjx) holder).img_stat
								.setImageResource(R.drawable.star_normal);
					}
				} else {
					((ItemViewHolder_zzjx) holder).img_stat
							.setImageResource(R.drawable.star_normal);
				}
				((ItemViewHolder_zzjx) holder).layout_stat.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// This click calls Fav or UnFav without checking the token, unlike the
						// ItemViewHolder_jjks row.
						if (tempModel_zzjx.is_faved == 0) {
							Fav(tempModel_zzjx.id);
						} else if (tempModel_zzjx.is_faved == 1) {
							UnFav(tempModel_zzjx.id);
						}
					}
				});

				((ItemViewHolder_zzjx) holder).layout_shijianzhou.removeAllViewsInLayout();
				// Same cache and key as in the ItemViewHolder_yjjs branch. A race id bound under
				// either row type reuses whichever timeline view was drawn first.
				if (shoucangHashMap.containsKey(tempModel_zzjx.id)) {
					View view = shoucangHashMap.get(tempModel_zzjx.id);
					ViewGroup temp = (ViewGroup) view.getParent();
					if (temp != null) {
						temp.removeAllViews();
					}
					((ItemViewHolder_zzjx) holder).layout_shijianzhou.addView(view);
				} else {
					View view_zzjx = MarketUtils.DrawTimeBase_2(context,
							tempModel_zzjx.eventsgraphInfo, ScreenWidth);
					((ItemViewHolder_zzjx) holder).layout_shijianzhou.addView(view_zzjx);
					shoucangHashMap.put(tempModel_zzjx.id, view_zzjx);
				}

			} else if (holder instanceof ItemViewHolder_ad) {
				String shoucangjia_data = "";
				String temp_url = "";
				String temp_title="";
				int temp_open=0;
				// the ad whose order_id equals this list position fills the slot
				if (ad_vector != null && ad_vector.size() > 0) {
					for (int i = 0; i < ad_vector.size(); i++) {
						PictureInfo pic_model = ad_vector.get(i);
						// An ad fills this slot only when its order_id equals the adapter
						// position, and the first match wins. With no match the picture stays
						// empty and the slot is hidden below.
						if(pic_model.order_id==position){
							shoucangjia_data = pic_model.pic;
							temp_url = pic_model.url;
							temp_open=pic_model.open_in_app;
							temp_title=pic_model.title;
							break;
						}
					}
				}
				final String shoucangjia_url = temp_url;
				final int open_in_app = temp_open;
				final String ad_title = temp_title;
				// When there is no picture, or is_vip is above 0, the slot is collapsed rather
				// than removed, so it keeps its adapter position.
				if(shoucangjia_data.equals("")||sp.getInt("is_vip", 0)>0){
					((ItemViewHolder_ad) holder).img_ad.setVisibility(View.GONE);
					((ItemViewHolder_ad) holder).img_ad_close.setVisibility(View.GONE);
				}else{
					((ItemViewHolder_ad) holder).img_ad.setVisibility(View.VISIBLE);
					((ItemViewHolder_ad) holder).img_ad_close.setVisibility(View.VISIBLE);
					Glide.with(context)
					.load(shoucangjia_data)
					.placeholder(R.drawable.ad_default)
					.crossFade()
					.into(((ItemViewHolder_ad) holder).img_ad);
					
					((ItemViewHolder_ad) holder).img_ad.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Tapping an ad with an empty url does nothing.
							if(!shoucangjia_url.equals("")){
								MarketUtils.OpenAdByType(Activity_Main_1.this, open_in_app, shoucangjia_url, ad_title);
							}
						}
					});
					((ItemViewHolder_ad) holder).img_ad_close.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The close icon does not hide the ad. It only offers the VIP purchase
							// screen. The slot collapses on a later bind once is_vip is above 0.
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main_1.this);
							builder.setCannel(true);
							builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
							builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
							builder.setMessage("VIP会员可关闭");
							builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});

							builder.setPositiveButton("成为VIP会员", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									Intent intent=new Intent();
									intent.setClass(Activity_Main_1.this, Activity_PayVIP.class);
									startActivity(intent);
									dialog.dismiss();
								}
							});
							builder.create().show();
						}
					});
				}
			}
		}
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
            public ItemViewHolder_zzjx(View view) {
                super(view);
                layout_sub=(LinearLayout) view.findViewById(R.id.layout_sub);
                layout_leagueName=(RelativeLayout) view.findViewById(R.id.layout_leagueName);
                img_country=(ImageView) view.findViewById(R.id.img_country);
                tv_leagueName=(TextView) view.findViewById(R.id.tv_leagueName);
                tv_time=(TextView) view.findViewById(R.id.tv_time);
                tv_hg=(TextView) view.findViewById(R.id.tv_hg);
                tv_gg=(TextView) view.findViewById(R.id.tv_gg);
                tv_hc=(TextView) view.findViewById(R.id.tv_hc);
                tv_gc=(TextView) view.findViewById(R.id.tv_gc);
                layout_stat=(LinearLayout) view.findViewById(R.id.layout_stat);
                img_stat=(ImageView) view.findViewById(R.id.img_stat);
                tv_hn=(TextView) view.findViewById(R.id.tv_hn);
                tv_hr=(TextView) view.findViewById(R.id.tv_hr);
                tv_hy=(TextView) view.findViewById(R.id.tv_hy);
                tv_gn=(TextView) view.findViewById(R.id.tv_gn);
                tv_gr=(TextView) view.findViewById(R.id.tv_gr);
                tv_gy=(TextView) view.findViewById(R.id.tv_gy);
                tv_chupan=(TextView) view.findViewById(R.id.tv_chupan);
                tv_live=(TextView) view.findViewById(R.id.tv_live);
        	    layout_shijianzhou=(RelativeLayout) view.findViewById(R.id.layout_shijianzhou);
        	    tv_hp=(TextView) view.findViewById(R.id.tv_hp);
        	    tv_gp=(TextView) view.findViewById(R.id.tv_gp);
        	    img_live_video=(ImageView) view.findViewById(R.id.img_live_video);
        	    tv_comment_count=(TextView) view.findViewById(R.id.tv_comment_count);
        	    img_fenxi=(ImageView) view.findViewById(R.id.img_fenxi);
        	    tv_jingcai_type=(TextView) view.findViewById(R.id.tv_jingcai_type);
            }
        }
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

			public ItemViewHolder_yjjs(View view) {
				super(view);
				layout_sub = (LinearLayout) view.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) view
						.findViewById(R.id.layout_leagueName);
				img_country = (ImageView) view.findViewById(R.id.img_country);
				tv_leagueName = (TextView) view
						.findViewById(R.id.tv_leagueName);
				tv_status = (TextView) view.findViewById(R.id.tv_status);
				tv_hg = (TextView) view.findViewById(R.id.tv_hg);
				tv_gg = (TextView) view.findViewById(R.id.tv_gg);
				tv_hc = (TextView) view.findViewById(R.id.tv_hc);
				tv_gc = (TextView) view.findViewById(R.id.tv_gc);
				layout_stat = (LinearLayout) view.findViewById(R.id.layout_stat);
				img_stat = (ImageView) view.findViewById(R.id.img_stat);
				tv_hn = (TextView) view.findViewById(R.id.tv_hn);
				tv_hr = (TextView) view.findViewById(R.id.tv_hr);
				tv_hy = (TextView) view.findViewById(R.id.tv_hy);
				tv_gn = (TextView) view.findViewById(R.id.tv_gn);
				tv_gr = (TextView) view.findViewById(R.id.tv_gr);
				tv_gy = (TextView) view.findViewById(R.id.tv_gy);
				tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
				tv_time = (TextView) view.findViewById(R.id.tv_time);
				layout_shijianzhou = (RelativeLayout) view
						.findViewById(R.id.layout_shijianzhou);
				tv_hp = (TextView) view.findViewById(R.id.tv_hp);
				tv_gp = (TextView) view.findViewById(R.id.tv_gp);
				tv_comment_count = (TextView) view
						.findViewById(R.id.tv_comment_count);
				tv_jingcai_type = (TextView) view
						.findViewById(R.id.tv_jingcai_type);
			}
		}
		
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
            public ItemViewHolder_jjks(View view) {
                super(view);
                layout_sub=(LinearLayout) view.findViewById(R.id.layout_sub);
                layout_leagueName=(RelativeLayout) view.findViewById(R.id.layout_leagueName);
                img_country=(ImageView) view.findViewById(R.id.img_country);
                tv_leagueName=(TextView) view.findViewById(R.id.tv_leagueName);
                tv_stat=(TextView) view.findViewById(R.id.tv_stat);
                layout_stat=(LinearLayout) view.findViewById(R.id.layout_stat);
                img_stat=(ImageView) view.findViewById(R.id.img_stat);
                img_live_video=(ImageView) view.findViewById(R.id.img_live_video);
        	    tv_hn=(TextView) view.findViewById(R.id.tv_hn);
        	    tv_gn=(TextView) view.findViewById(R.id.tv_gn);
        	    tv_hp=(TextView) view.findViewById(R.id.tv_hp);
        	    tv_gp=(TextView) view.findViewById(R.id.tv_gp);
        	    tv_chupan=(TextView) view.findViewById(R.id.tv_chupan);
        	    tv_time=(TextView) view.findViewById(R.id.tv_time);
        	    tv_comment_count=(TextView) view.findViewById(R.id.tv_comment_count);
        	    img_fenxi=(ImageView) view.findViewById(R.id.img_fenxi);
        	    tv_jingcai_type=(TextView) view.findViewById(R.id.tv_jingcai_type);
            }
        }

    }
	//轮播
	private int currentItem = 0; // 当前图片的索引号
	/**
	 * 广场子板块当前所在tab
	 */
	private int currenttab_guangchang = 0;


	private class MyTimerTask extends TimerTask {

		/**
		 * This runs on the Timer's background thread, so it only posts message 1000 to handler and
		 * leaves the view work to that handler. It posts only when index and index_first are both
		 * 1 and "isInMain" is true; a missing preference counts as true.
		 */
		@Override
		public void run() {
			if (index == 1 && index_first == 1
					&& sp.getBoolean("isInMain", true)) {
				Message message = new Message();
				message.what = 1000;
				handler.sendMessage(message);
			}
		}

	}
	/**
	 * 广场子板块Adapter
	 */
	public class MyFrageStatePagerAdapter_GuangChang extends
			FragmentStatePagerAdapter {
		public MyFrageStatePagerAdapter_GuangChang(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int position) {
			return fragmentList_guangchang.get(position);
		}
		@Override
		public int getCount() {
			return fragmentList_guangchang.size();
		}
		/**
		 * ViewPager calls finishUpdate after every populate pass, not only after a swipe. The
		 * comparison keeps setView_guangchang from running on passes that leave the page
		 * unchanged. currenttab_guangchang and index_guangchang always end up equal to the pager's
		 * current item.
		 */
		@Override
		public void finishUpdate(ViewGroup container) {
			super.finishUpdate(container);
			int _position = viewpager_guangchang.getCurrentItem();
			// 只在页面真正切换时刷新视图
			if (_position != currenttab_guangchang) {
				currenttab_guangchang = viewpager_guangchang.getCurrentItem();
				index_guangchang = currenttab_guangchang;
				setView_guangchang();
			}
		}

	}

	/**
	 * Shows the match list with ad rows placed at the positions given by each ad's order_id. It
	 * reads diaryInfoVec_schedule from the enclosing activity, so it needs that vector to be
	 * non-null before its first count.
	 */
	public class ScheduleAdapter extends SwipeRecyclerViewAdapter {
		protected static final int TYPE_ITEM_1 = 10;// 已结束
		protected static final int TYPE_ITEM_2 = 11;// 未开始
		protected static final int TYPE_ITEM_3 = 12;// 进行中
		protected static final int TYPE_ITEM_4 = 13;// 广告

		private Vector<PictureInfo> ad_vector;
		private Context context = Activity_Main_1.this;
		private static final int TYPE_FOOTER = 1;
		private static final int TYPE_NULL = -1;

		public ScheduleAdapter(Vector<PictureInfo> ad_vector) {
			this.ad_vector = ad_vector;
		}
		/**
		 * Counts matches plus ads. With a null or empty ad list it is just the match count.
		 */
		@Override
		public int GetItemCount() {
			if (ad_vector != null && ad_vector.size() > 0) {
				return diaryInfoVec_schedule.size() + ad_vector.size();
			} else {
				return diaryInfoVec_schedule.size();
			}
		}
		/**
		 * Positions run over matches and ads mixed together. The last position is never a match
		 * row: it gets the footer when isFullScreen is set, otherwise an empty placeholder.
		 */
		@Override
		public int getItemViewType(int position) {
			if (!isFullScreen && (position + 1 == getItemCount())) {
				return TYPE_NULL;
			} else if (isFullScreen && ((position + 1 == getItemCount()))) {
				return TYPE_FOOTER;
			} else {
				int viewtype = TYPE_ITEM_1;
				boolean is_have = false;

				// Without ads, the position indexes the match list directly and no offset is
				// needed.
				if (ad_vector != null && ad_vector.size() > 0) {
					for (int i = 0; i < ad_vector.size(); i++) {
						if (position == ad_vector.get(i).order_id) {
							viewtype = TYPE_ITEM_4;
							is_have = true;
							break;
						}
					}
					// Any position that no ad's order_id claims is a match row. So order_id must
					// be an adapter position, not an index into the match list.
					if (!is_have) {
						// 去掉该位置之前的广告数，得到赛事下标
						int tempNum = MarketUtils.GetbeforeAdCount(position,
								ad_vector);
						// Example: with two ads before position 6, the match index is 6 - 2 = 4.
						// If the ads and the match list disagree in size, this index can fall
						// outside diaryInfoVec_schedule.
						DiaryInfo model = diaryInfoVec_schedule.get(position
								- tempNum);

						// status must not be null here. "全" and "未" pick their own layouts, and
						// every other value, including unknown ones, is shown as an in-progress
						// row.
						if (model.status.equals("全")) {
							viewtype = TYPE_ITEM_1;
						} else if (model.status.equals("未")) {
							viewtype = TYPE_ITEM_2;
						} else {
							viewtype = TYPE_ITEM_3;
						}
					}
				} else {
					DiaryInfo model = diaryInfoVec_schedule.get(position);

					if (model.status.equals("全")) {
						viewtype = TYPE_ITEM_1;
					} else if (model.status.equals("未")) {
						viewtype = TYPE_ITEM_2;
					} else {
						viewtype = TYPE_ITEM_3;
					}
				}
				return viewtype;
			}
		}
		/**
		 * Returns null for any view type not listed here, so getItemViewType must only produce
		 * these six values.
		 */
		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;
			View view = null;
			if (viewType == TYPE_FOOTER) {
				// Inflating with a null parent drops the root layout params from the XML. Each
				// branch sets match-parent width and wrap-content height explicitly to restore
				// them.
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// The footer holder is also stored in footerHolder, so a newly created footer
				// replaces the earlier one there.
				footerHolder = new FooterViewHolder(view);
				holder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				// The empty TextView only fills the reserved last slot while the list is not full
				// screen.
				TextView textview = new TextView(parent.getContext());
				holder = new NullViewHolder(textview);
			} else if (viewType == TYPE_ITEM_1) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_diary_yjjs_new_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_yjjs(view);
			} else if (viewType == TYPE_ITEM_2) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_diary_jjks_new_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_jjks(view);
			} else if (viewType == TYPE_ITEM_3) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_race_zzjx_new_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_zzjx(view);
			} else if (viewType == TYPE_ITEM_4) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_ad, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_ad(view);
			}
			return holder;
		}
        public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
        	public ImageView img_ad;
        	public ImageView img_ad_close;
            public ItemViewHolder_ad(View view) {
                super(view);
                img_ad=(ImageView) view.findViewById(R.id.img_ad);
                img_ad_close=(ImageView) view.findViewById(R.id.img_ad_close);
            }
        }

		/**
		 * Binds one row by holder type: the load-more footer, three kinds of match rows
		 * (ItemViewHolder_yjjs, ItemViewHolder_jjks, ItemViewHolder_zzjx) and ad rows placed among
		 * them. Every branch resets each visibility and listener it touches, because recycled
		 * holders keep whatever the previous row set.
		 */
		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The footer spinner is hidden once every item up to total_schedule has been loaded.
			// Otherwise it is only started when it is already visible and isComplete is false, so
			// this method never makes a hidden footer visible.
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				if (diaryInfoVec_schedule.size() >= total_schedule) {
					h.footerRiv.setVisibility(View.GONE);
				} else {
					if (h.footerRiv.getVisibility() == View.VISIBLE) {
						if (!isComplete) {
							h.footerRiv.startRotate();
						} 
					}
				}
			} else if (holder instanceof ItemViewHolder_yjjs) {
				DiaryInfo model_yjjs;
				// list positions are shifted by the ads placed before them
				if (this.ad_vector != null && this.ad_vector.size() > 0) {
					// A match's adapter position counts the ads before it, so the ad count is
					// subtracted to get its index in diaryInfoVec_schedule. For example, if 2 ads
					// come before position 6, element 4 is bound. Without ads, position and index
					// are the same.
					int tempNum = MarketUtils
							.GetbeforeAdCount(position, this.ad_vector);
					model_yjjs = diaryInfoVec_schedule.get(position - tempNum);
				} else {
					model_yjjs = diaryInfoVec_schedule.get(position);
				}
				// This final copy lets the click listeners below reach the row's own match.
				// Because the listeners are set again on every bind, a recycled holder never opens
				// the race it showed before.
				final DiaryInfo tempModel_yjjs = model_yjjs;

				// The league header appears only on rows with isTag set. Other rows hide it, so a
				// recycled holder does not keep a header from an earlier row.
				if (!tempModel_yjjs.isTag) {
					((ItemViewHolder_yjjs) holder).layout_leagueName
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_yjjs) holder).layout_leagueName
							.setVisibility(View.VISIBLE);
					// choise_name picks the naming set: 1 is standard_name, 2 is name, 3 is
					// sb_name, and 1 is used when nothing is stored. Any other value sets no text,
					// so the view keeps the text of the row it showed before.
					if (sp.getInt("choise_name", 1) == 1) {
						((ItemViewHolder_yjjs) holder).tv_leagueName
								.setText(tempModel_yjjs.leaguesInfo.standard_name);
					} else if (sp.getInt("choise_name", 1) == 2) {
						((ItemViewHolder_yjjs) holder).tv_leagueName
								.setText(tempModel_yjjs.leaguesInfo.name);
					} else if (sp.getInt("choise_name", 1) == 3) {
						((ItemViewHolder_yjjs) holder).tv_leagueName
								.setText(tempModel_yjjs.leaguesInfo.sb_name);
					}
					// The flag is fetched by country_id. The placeholder stays up until it loads,
					// and also when loading fails.
					String country_path = "http://s.cdn.example/country/m/"
							+ tempModel_yjjs.leaguesInfo.country_id + ".png";
					Picasso.with(this.context).load(country_path)
							.placeholder(R.drawable.guoqi_default)
							.into(((ItemViewHolder_yjjs) holder).img_country);
				}

				((ItemViewHolder_yjjs) holder).layout_leagueName
						.setOnClickListener(new View.OnClickListener() {

							// Opens the league page. The name passed follows the same choise_name
							// rule as the header, and an unknown choice passes no name, only
							// league_id.
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this,
										Activity_LeagueZhuYe.class);
								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("league_name",
											tempModel_yjjs.leaguesInfo.standard_name);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("league_name",
											tempModel_yjjs.leaguesInfo.name);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("league_name",
											tempModel_yjjs.leaguesInfo.sb_name);
								}
								intent.putExtra("league_id",
										tempModel_yjjs.leaguesInfo.id);
								startActivity(intent);
							}
						});
				((ItemViewHolder_yjjs) holder).layout_sub
						.setOnClickListener(new View.OnClickListener() {

							// Opens the race page with raceid. leagueName is added only when
							// choise_name is 1, 2 or 3.
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this,
										Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", tempModel_yjjs.id);
								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("leagueName",
											tempModel_yjjs.leaguesInfo.standard_name);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("leagueName",
											tempModel_yjjs.leaguesInfo.name);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("leagueName",
											tempModel_yjjs.leaguesInfo.sb_name);
								}
								startActivity(intent);
							}
						});
				// Counts above 9999 are capped to the text "9999+". A count of exactly 9999 still
				// shows the number.
				if (tempModel_yjjs.rcn > 9999) {
					((ItemViewHolder_yjjs) holder).tv_comment_count
							.setText("9999+");
				} else {
					((ItemViewHolder_yjjs) holder).tv_comment_count
							.setText(tempModel_yjjs.rcn + "");
				}

				// An empty result means the match has no such tag, and the label is hidden instead
				// of shown blank.
				String jingcai_type = MarketUtils.FormatJingCaiType(
						tempModel_yjjs.jc_c, tempModel_yjjs.bd_c, tempModel_yjjs.zc_c,
						tc_saicheng);
				if (jingcai_type.equals("")) {
					((ItemViewHolder_yjjs) holder).tv_jingcai_type
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_yjjs) holder).tv_jingcai_type
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_jingcai_type
							.setText(jingcai_type);
				}
				((ItemViewHolder_yjjs) holder).tv_status
						.setText(tempModel_yjjs.status);

				((ItemViewHolder_yjjs) holder).tv_hg
						.setText(tempModel_yjjs.race_end.host_goal + "");
				((ItemViewHolder_yjjs) holder).tv_gg
						.setText(tempModel_yjjs.race_end.guest_goal + "");
				((ItemViewHolder_yjjs) holder).tv_hc
						.setText(tempModel_yjjs.race_end.host_corner + "");
				((ItemViewHolder_yjjs) holder).tv_gc
						.setText(tempModel_yjjs.race_end.guest_corner + "");
				// This row type takes cards from race_end, while the ItemViewHolder_zzjx rows take
				// them from race_data. Team names go through the same choise_name rule as the
				// league name.
				if (sp.getInt("choise_name", 1) == 1) {
					((ItemViewHolder_yjjs) holder).tv_hn.setText(MarketUtils
							.InterceptString(tempModel_yjjs.hostTeam.st_name,
									tempModel_yjjs.host_pm,
									tempModel_yjjs.race_end.host_redcard,
									tempModel_yjjs.race_end.host_yellowcard));
					((ItemViewHolder_yjjs) holder).tv_gn
							.setText(MarketUtils.InterceptString(tempModel_yjjs.guestTeam.st_name,
									tempModel_yjjs.guest_pm,
									tempModel_yjjs.race_end.guest_redcard,
									tempModel_yjjs.race_end.guest_yellowcard));
				} else if (sp.getInt("choise_name", 1) == 2) {
					((ItemViewHolder_yjjs) holder).tv_hn.setText(MarketUtils.InterceptString(
							tempModel_yjjs.hostTeam.name, tempModel_yjjs.host_pm,
							tempModel_yjjs.race_end.host_redcard,
							tempModel_yjjs.race_end.host_yellowcard));
					((ItemViewHolder_yjjs) holder).tv_gn.setText(MarketUtils
							.InterceptString(tempModel_yjjs.guestTeam.name,
									tempModel_yjjs.guest_pm,
									tempModel_yjjs.race_end.guest_redcard,
									tempModel_yjjs.race_end.guest_yellowcard));
				} else if (sp.getInt("choise_name", 1) == 3) {
					((ItemViewHolder_yjjs) holder).tv_hn.setText(MarketUtils
							.InterceptString(tempModel_yjjs.hostTeam.sb_name,
									tempModel_yjjs.host_pm,
									tempModel_yjjs.race_end.host_redcard,
									tempModel_yjjs.race_end.host_yellowcard));
					((ItemViewHolder_yjjs) holder).tv_gn
							.setText(MarketUtils.InterceptString(tempModel_yjjs.guestTeam.sb_name,
									tempModel_yjjs.guest_pm,
									tempModel_yjjs.race_end.guest_redcard,
									tempModel_yjjs.race_end.guest_yellowcard));
				}

				// Ranks are shown only when both teams have one above 0. If either is 0 or less,
				// both are hidden so the two sides stay matched.
				if (tempModel_yjjs.host_pm > 0 && tempModel_yjjs.guest_pm > 0) {
					((ItemViewHolder_yjjs) holder).tv_hp
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_gp
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_hp.setText("["
							+ tempModel_yjjs.host_pm + "]");
					((ItemViewHolder_yjjs) holder).tv_gp.setText("["
							+ tempModel_yjjs.guest_pm + "]");
				} else {
					((ItemViewHolder_yjjs) holder).tv_hp
							.setVisibility(View.GONE);
					((ItemViewHolder_yjjs) holder).tv_gp
							.setVisibility(View.GONE);
				}

				// Each card count is shown only when it is above 0, and each of the four is
				// checked on its own.
				if (tempModel_yjjs.race_end.host_yellowcard > 0) {
					((ItemViewHolder_yjjs) holder).tv_hy
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_hy
							.setText(tempModel_yjjs.race_end.host_yellowcard
									+ "");
				} else {
					((ItemViewHolder_yjjs) holder).tv_hy
							.setVisibility(View.GONE);
				}

				if (tempModel_yjjs.race_end.host_redcard > 0) {
					((ItemViewHolder_yjjs) holder).tv_hr
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_hr
							.setText(tempModel_yjjs.race_end.host_redcard + "");
				} else {
					((ItemViewHolder_yjjs) holder).tv_hr
							.setVisibility(View.GONE);
				}

				if (tempModel_yjjs.race_end.guest_yellowcard > 0) {
					((ItemViewHolder_yjjs) holder).tv_gy
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_gy
							.setText(tempModel_yjjs.race_end.guest_yellowcard
									+ "");
				} else {
					((ItemViewHolder_yjjs) holder).tv_gy
							.setVisibility(View.GONE);
				}

				if (tempModel_yjjs.race_end.guest_redcard > 0) {
					((ItemViewHolder_yjjs) holder).tv_gr
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_gr
							.setText(tempModel_yjjs.race_end.guest_redcard + "");
				} else {
					((ItemViewHolder_yjjs) holder).tv_gr
							.setVisibility(View.GONE);
				}

				((ItemViewHolder_yjjs) holder).tv_time
						.setText(tempModel_yjjs.race_time.substring(0, 16));
				((ItemViewHolder_yjjs) holder).tv_chupan
						.setText("初： "
								+ MarketUtils
										.JiSuanPankou_1(tempModel_yjjs.rangfen_handicap)
								+ "/"
								+ MarketUtils
										.JiSuanPankou(tempModel_yjjs.daxiao_handicap)
								+ "/"
								+ MarketUtils
										.JiSuanPankou(tempModel_yjjs.corner_handicap));
				// tv_time above takes the first 16 characters of race_time, so race_time must be
				// at least 16 long or substring throws StringIndexOutOfBoundsException. The star
				// shows starred only when is_faved is exactly 1.
				if (tempModel_yjjs.is_faved == 1) {
					((ItemViewHolder_yjjs) holder).img_stat
							.setImageResource(R.drawable.star_activity);
				} else {
					((ItemViewHolder_yjjs) holder).img_stat
							.setImageResource(R.drawable.star_normal);
				}
				((ItemViewHolder_yjjs) holder).layout_stat
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Following needs a non-empty token. With one, is_faved 0 calls
								// Fav and 1 calls UnFav, and any other value does nothing. Without
								// one, a login prompt is shown instead.
								if (token != null && !token.equals("")) {
									if (tempModel_yjjs.is_faved == 0) {
										Fav(tempModel_yjjs.id);
									} else if (tempModel_yjjs.is_faved == 1) {
										UnFav(tempModel_yjjs.id);
									}
								} else {
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_Main_1.this);
									builder.setCannel(true);
									builder.setMessage("登录后才能添加关注的比赛");
									builder.setNegativeButton(
											"取消",
											new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});

									builder.setPositiveButton(
											"登录",
											new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent();
													intent.setClass(
															Activity_Main_1.this,
															Activity_Login.class);
													// The "from" extra lets the login screen know it was
													// opened from the main list.
													intent.putExtra("from",
															"Activity_Main");
													startActivity(intent);
													dialog.dismiss();
												}
											});
									builder.create().show();
								}
							}
						});

				((ItemViewHolder_yjjs) holder).layout_shijianzhou
						.removeAllViewsInLayout();
				// Timeline views are cached by race id, so each race's timeline is drawn once and
				// then reused when its row scrolls back into view. Because the map key is only the
				// race id, the ItemViewHolder_yjjs and ItemViewHolder_zzjx rows of the same race
				// share one view.
				if (scheduleHashMap.containsKey(tempModel_yjjs.id)) {
					View view = scheduleHashMap.get(tempModel_yjjs.id);
					// A View can have only one parent, and addView throws IllegalStateException if
					// it still has one. The cached view is therefore first detached from the
					// holder that last showed it. removeAllViews clears that old container
					// completely, which works here because each container holds only this
					// timeline.
					ViewGroup temp = (ViewGroup) view.getParent();
					if (temp != null) {
						temp.removeAllViews();
					}
					((ItemViewHolder_yjjs) holder).layout_shijianzhou
							.addView(view);
				} else {
					// A miss draws a new timeline sized to ScreenWidth, attaches it and stores it.
					// Later binds of the same race id reuse it and never draw it again.
					View view = MarketUtils.DrawTimeBase_2(this.context,
							tempModel_yjjs.eventsgraphInfo, ScreenWidth);
					((ItemViewHolder_yjjs) holder).layout_shijianzhou
							.addView(view);
					scheduleHashMap.put(tempModel_yjjs.id, view);
				}

			} else if (holder instanceof ItemViewHolder_jjks) {
				DiaryInfo model_jjks;
				// Same ad offset as the other row types: the adapter position minus the ads placed
				// before it.
				if (this.ad_vector != null && this.ad_vector.size() > 0) {
					int tempNum = MarketUtils
							.GetbeforeAdCount(position, this.ad_vector);
					model_jjks = diaryInfoVec_schedule.get(position - tempNum);
				} else {
					model_jjks = diaryInfoVec_schedule.get(position);
				}
				final DiaryInfo tempModel_jjks = model_jjks;

				if (!tempModel_jjks.isTag) {
					((ItemViewHolder_jjks) holder).layout_leagueName
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks) holder).layout_leagueName
							.setVisibility(View.VISIBLE);
					if (sp.getInt("choise_name", 1) == 1) {
						((ItemViewHolder_jjks) holder).tv_leagueName
								.setText(tempModel_jjks.leaguesInfo.standard_name);
					} else if (sp.getInt("choise_name", 1) == 2) {
						((ItemViewHolder_jjks) holder).tv_leagueName
								.setText(tempModel_jjks.leaguesInfo.name);
					} else if (sp.getInt("choise_name", 1) == 3) {
						((ItemViewHolder_jjks) holder).tv_leagueName
								.setText(tempModel_jjks.leaguesInfo.sb_name);
					}
					String country_path = "http://s.cdn.example/country/m/"
							+ tempModel_jjks.leaguesInfo.country_id + ".png";
					Picasso.with(this.context).load(country_path)
							.placeholder(R.drawable.guoqi_default)
							.into(((ItemViewHolder_jjks) holder).img_country);
				}

				((ItemViewHolder_jjks) holder).layout_leagueName
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this,
										Activity_LeagueZhuYe.class);
								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("league_name",
											tempModel_jjks.leaguesInfo.standard_name);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("league_name",
											tempModel_jjks.leaguesInfo.name);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("league_name",
											tempModel_jjks.leaguesInfo.sb_name);
								}
								intent.putExtra("league_id",
										tempModel_jjks.leaguesInfo.id);
								startActivity(intent);
							}
						});
				((ItemViewHolder_jjks) holder).layout_sub
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this,
										Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", tempModel_jjks.id);
								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("leagueName",
											tempModel_jjks.leaguesInfo.standard_name);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("leagueName",
											tempModel_jjks.leaguesInfo.name);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("leagueName",
											tempModel_jjks.leaguesInfo.sb_name);
								}
								startActivity(intent);
							}
						});
				if (tempModel_jjks.rcn > 9999) {
					((ItemViewHolder_jjks) holder).tv_comment_count
							.setText("9999+");
				} else {
					((ItemViewHolder_jjks) holder).tv_comment_count
							.setText(tempModel_jjks.rcn + "");
				}

				// The analysis icon is hidden only when have_enough_history is exactly 0. Any
				// other value shows it.
				if (tempModel_jjks.have_enough_history == 0) {
					((ItemViewHolder_jjks) holder).img_fenxi
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks) holder).img_fenxi
							.setVisibility(View.VISIBLE);
				}

				((ItemViewHolder_jjks) holder).tv_stat
						.setText(tempModel_jjks.status);
				String jingcai_type = MarketUtils.FormatJingCaiType(
						tempModel_jjks.jc_c, tempModel_jjks.bd_c, tempModel_jjks.zc_c,
						tc_saicheng);
				if (jingcai_type.equals("")) {
					((ItemViewHolder_jjks) holder).tv_jingcai_type
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks) holder).tv_jingcai_type
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks) holder).tv_jingcai_type
							.setText(jingcai_type);
				}
				// This row type shows bare team names with no cards passed in, unlike the other
				// two row types. tv_hn is then tagged with the race id.
				if (sp.getInt("choise_name", 1) == 1) {
					((ItemViewHolder_jjks) holder).tv_hn
							.setText(tempModel_jjks.hostTeam.st_name);
					((ItemViewHolder_jjks) holder).tv_gn
							.setText(tempModel_jjks.guestTeam.st_name);
				} else if (sp.getInt("choise_name", 1) == 2) {
					((ItemViewHolder_jjks) holder).tv_hn
							.setText(tempModel_jjks.hostTeam.name);
					((ItemViewHolder_jjks) holder).tv_gn
							.setText(tempModel_jjks.guestTeam.name);
				} else if (sp.getInt("choise_name", 1) == 3) {
					((ItemViewHolder_jjks) holder).tv_hn
							.setText(tempModel_jjks.hostTeam.sb_name);
					((ItemViewHolder_jjks) holder).tv_gn
							.setText(tempModel_jjks.guestTeam.sb_name);
				}
				((ItemViewHolder_jjks) holder).tv_hn
						.setTag(tempModel_jjks.id);

				if (tempModel_jjks.host_pm > 0 && tempModel_jjks.guest_pm > 0) {
					((ItemViewHolder_jjks) holder).tv_hp
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks) holder).tv_gp
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks) holder).tv_hp.setText("["
							+ tempModel_jjks.host_pm + "]");
					((ItemViewHolder_jjks) holder).tv_gp.setText("["
							+ tempModel_jjks.guest_pm + "]");
				} else {
					((ItemViewHolder_jjks) holder).tv_hp
							.setVisibility(View.GONE);
					((ItemViewHolder_jjks) holder).tv_gp
							.setVisibility(View.GONE);
				}

				// The live-video icon is hidden only when live is exactly 0.
				if (tempModel_jjks.live == 0) {
					((ItemViewHolder_jjks) holder).img_live_video
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks) holder).img_live_video
							.setVisibility(View.VISIBLE);
				}

				((ItemViewHolder_jjks) holder).tv_chupan
						.setText("初： "
								+ MarketUtils
										.JiSuanPankou_1(tempModel_jjks.rangfen_handicap)
								+ "/"
								+ MarketUtils
										.JiSuanPankou(tempModel_jjks.daxiao_handicap)
								+ "/"
								+ MarketUtils
										.JiSuanPankou(tempModel_jjks.corner_handicap));
				((ItemViewHolder_jjks) holder).tv_time
						.setText(tempModel_jjks.race_time.substring(0, 16));
				if (tempModel_jjks.is_faved == 1) {
					((ItemViewHolder_jjks) holder).img_stat
							.setImageResource(R.drawable.star_activity);
				} else {
					((ItemViewHolder_jjks) holder).img_stat
							.setImageResource(R.drawable.star_normal);
				}
				((ItemViewHolder_jjks) holder).layout_stat
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Same follow rule as the other rows: a non-empty token is
								// required, otherwise the login prompt is shown.
								if (token != null && !token.equals("")) {
									if (tempModel_jjks.is_faved == 0) {
										Fav(tempModel_jjks.id);
									} else if (tempModel_jjks.is_faved == 1) {
										UnFav(tempModel_jjks.id);
									}
								} else {
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_Main_1.this);
									builder.setCannel(true);
									builder.setMessage("登录后才能添加关注的比赛");
									builder.setNegativeButton(
											"取消",
											new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});

									builder.setPositiveButton(
											"登录",
											new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent();
													intent.setClass(
															Activity_Main_1.this,
															Activity_Login.class);
													intent.putExtra("from",
															"Activity_Main");
													startActivity(intent);
													dialog.dismiss();
												}
											});
									builder.create().show();
								}
							}
						});

			} else if (holder instanceof ItemViewHolder_zzjx) {
				DiaryInfo model_zzjx;
				// Same ad offset: the adapter position minus the ads placed before it.
				if (this.ad_vector != null && this.ad_vector.size() > 0) {
					int tempNum = MarketUtils
							.GetbeforeAdCount(position, this.ad_vector);
					model_zzjx = diaryInfoVec_schedule.get(position - tempNum);
				} else {
					model_zzjx = diaryInfoVec_schedule.get(position);
				}
				final DiaryInfo tempModel_zzjx = model_zzjx;

				if (!tempModel_zzjx.isTag) {
					((ItemViewHolder_zzjx) holder).layout_leagueName
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx) holder).layout_leagueName
							.setVisibility(View.VISIBLE);
					if (sp.getInt("choise_name", 1) == 1) {
						((ItemViewHolder_zzjx) holder).tv_leagueName
								.setText(tempModel_zzjx.leaguesInfo.standard_name);
					} else if (sp.getInt("choise_name", 1) == 2) {
						((ItemViewHolder_zzjx) holder).tv_leagueName
								.setText(tempModel_zzjx.leaguesInfo.name);
					} else if (sp.getInt("choise_name", 1) == 3) {
						((ItemViewHolder_zzjx) holder).tv_leagueName
								.setText(tempModel_zzjx.leaguesInfo.sb_name);
					}
					String country_path = "http://s.cdn.example/country/m/"
							+ tempModel_zzjx.leaguesInfo.country_id + ".png";
					Picasso.with(this.context).load(country_path)
							.placeholder(R.drawable.guoqi_default)
							.into(((ItemViewHolder_zzjx) holder).img_country);

				}

				((ItemViewHolder_zzjx) holder).layout_leagueName
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this,
										Activity_LeagueZhuYe.class);
								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("league_name",
											tempModel_zzjx.leaguesInfo.standard_name);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("league_name",
											tempModel_zzjx.leaguesInfo.name);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("league_name",
											tempModel_zzjx.leaguesInfo.sb_name);
								}
								intent.putExtra("league_id",
										tempModel_zzjx.leaguesInfo.id);
								startActivity(intent);
							}
						});
				((ItemViewHolder_zzjx) holder).layout_sub
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this,
										Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", tempModel_zzjx.id);
								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("leagueName",
											tempModel_zzjx.leaguesInfo.standard_name);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("leagueName",
											tempModel_zzjx.leaguesInfo.name);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("leagueName",
											tempModel_zzjx.leaguesInfo.sb_name);
								}
								startActivity(intent);
							}
						});
				if (tempModel_zzjx.rcn > 9999) {
					((ItemViewHolder_zzjx) holder).tv_comment_count
							.setText("9999+");
				} else {
					((ItemViewHolder_zzjx) holder).tv_comment_count
							.setText(tempModel_zzjx.rcn + "");
				}

				if (tempModel_zzjx.have_enough_history == 0) {
					((ItemViewHolder_zzjx) holder).img_fenxi
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx) holder).img_fenxi
							.setVisibility(View.VISIBLE);
				}

				// The status "半" is shown exactly as it is. Any other status gets an apostrophe
				// added, so "67" is shown as 67'.
				if (tempModel_zzjx.status.equals("半")) {
					((ItemViewHolder_zzjx) holder).tv_time
							.setText(tempModel_zzjx.status);
				} else {
					((ItemViewHolder_zzjx) holder).tv_time
							.setText(tempModel_zzjx.status + "'");
				}

				if (tempModel_zzjx.live == 0) {
					((ItemViewHolder_zzjx) holder).img_live_video
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx) holder).img_live_video
							.setVisibility(View.VISIBLE);
				}

				// An empty result hides the label.
				String jingcai_type = MarketUtils.FormatJingCaiType(
						tempModel_zzjx.jc_c, tempModel_zzjx.bd_c, tempModel_zzjx.zc_c,
						tc_saicheng);
				if (jingcai_type.equals("")) {
					((ItemViewHolder_zzjx) holder).tv_jingcai_type
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx) holder).tv_jingcai_type
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_jingcai_type
							.setText(jingcai_type);
				}
				// This row type reads cards from race_data, not race_end, both for the names here
				// and for the goal, corner and card counts below.
				if (sp.getInt("choise_name", 1) == 1) {
					((ItemViewHolder_zzjx) holder).tv_hn
							.setText(MarketUtils.InterceptString(tempModel_zzjx.hostTeam.st_name,
									tempModel_zzjx.host_pm,
									tempModel_zzjx.race_data.host_redcard,
									tempModel_zzjx.race_data.host_yellowcard));
					((ItemViewHolder_zzjx) holder).tv_gn
							.setText(MarketUtils.InterceptString(tempModel_zzjx.guestTeam.st_name,
									tempModel_zzjx.guest_pm,
									tempModel_zzjx.race_data.guest_redcard,
									tempModel_zzjx.race_data.guest_yellowcard));
				} else if (sp.getInt("choise_name", 1) == 2) {
					((ItemViewHolder_zzjx) holder).tv_hn.setText(MarketUtils
							.InterceptString(tempModel_zzjx.hostTeam.name,
									tempModel_zzjx.host_pm,
									tempModel_zzjx.race_data.host_redcard,
									tempModel_zzjx.race_data.host_yellowcard));
					((ItemViewHolder_zzjx) holder).tv_gn.setText(MarketUtils
							.InterceptString(tempModel_zzjx.guestTeam.name,
									tempModel_zzjx.guest_pm,
									tempModel_zzjx.race_data.guest_redcard,
									tempModel_zzjx.race_data.guest_yellowcard));
				} else if (sp.getInt("choise_name", 1) == 3) {
					((ItemViewHolder_zzjx) holder).tv_hn.setText(MarketUtils
							.InterceptString(tempModel_zzjx.hostTeam.sb_name,
									tempModel_zzjx.host_pm,
									tempModel_zzjx.race_data.host_redcard,
									tempModel_zzjx.race_data.host_yellowcard));
					((ItemViewHolder_zzjx) holder).tv_gn
							.setText(MarketUtils.InterceptString(tempModel_zzjx.guestTeam.sb_name,
									tempModel_zzjx.guest_pm,
									tempModel_zzjx.race_data.guest_redcard,
									tempModel_zzjx.race_data.guest_yellowcard));
				}

				// Ranks are shown only when both are above 0. Otherwise both are hidden together.
				if (tempModel_zzjx.host_pm > 0 && tempModel_zzjx.guest_pm > 0) {
					((ItemViewHolder_zzjx) holder).tv_hp
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_gp
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_hp.setText("["
							+ tempModel_zzjx.host_pm + "]");
					((ItemViewHolder_zzjx) holder).tv_gp.setText("["
							+ tempModel_zzjx.guest_pm + "]");
				} else {
					((ItemViewHolder_zzjx) holder).tv_hp
							.setVisibility(View.GONE);
					((ItemViewHolder_zzjx) holder).tv_gp
							.setVisibility(View.GONE);
				}
				((ItemViewHolder_zzjx) holder).tv_hg
						.setText(tempModel_zzjx.race_data.host_goal + "");
				((ItemViewHolder_zzjx) holder).tv_gg
						.setText(tempModel_zzjx.race_data.guest_goal + "");

				((ItemViewHolder_zzjx) holder).tv_hc
						.setText(tempModel_zzjx.race_data.host_corner + "");
				((ItemViewHolder_zzjx) holder).tv_gc
						.setText(tempModel_zzjx.race_data.guest_corner + "");

				// Each card count is shown only when it is above 0.
				if (tempModel_zzjx.race_data.host_redcard > 0) {
					((ItemViewHolder_zzjx) holder).tv_hr
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_hr
							.setText(tempModel_zzjx.race_data.host_redcard + "");
				} else {
					((ItemViewHolder_zzjx) holder).tv_hr
							.setVisibility(View.GONE);
				}

				if (tempModel_zzjx.race_data.host_yellowcard > 0) {
					((ItemViewHolder_zzjx) holder).tv_hy
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_hy
							.setText(tempModel_zzjx.race_data.host_yellowcard + "");
				} else {
					((ItemViewHolder_zzjx) holder).tv_hy
							.setVisibility(View.GONE);
				}

				if (tempModel_zzjx.race_data.guest_redcard > 0) {
					((ItemViewHolder_zzjx) holder).tv_gr
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_gr
							.setText(tempModel_zzjx.race_data.guest_redcard + "");
				} else {
					((ItemViewHolder_zzjx) holder).tv_gr
							.setVisibility(View.GONE);
				}
				if (tempModel_zzjx.race_data.guest_yellowcard > 0) {
					((ItemViewHolder_zzjx) holder).tv_gy
							.setVisibility(View.VISIBLE);

					((ItemViewHolder_zzjx) holder).tv_gy
							.setText(tempModel_zzjx.race_data.guest_yellowcard + "");
				} else {
					((ItemViewHolder_zzjx) holder).tv_gy
							.setVisibility(View.GONE);
				}

				((ItemViewHolder_zzjx) holder).tv_chupan
						.setText("初： "
								+ MarketUtils
										.JiSuanPankou_1(tempModel_zzjx.rangfen_handicap)
								+ "/"
								+ MarketUtils
										.JiSuanPankou(tempModel_zzjx.daxiao_handicap)
								+ "/"
								+ MarketUtils
										.JiSuanPankou(tempModel_zzjx.corner_handicap));
				((ItemViewHolder_zzjx) holder).tv_live
						.setText(tempModel_zzjx.race_time.substring(0, 16));
				((ItemViewHolder_zzjx) holder).tv_live
						.setTextColor(getResources().getColor(R.color.gray_1));
				// Here the first 16 characters of race_time go to tv_live in gray, while tv_time
				// holds the status. race_time must still be at least 16 characters long.
				if (tempModel_zzjx.is_faved == 1) {
					((ItemViewHolder_zzjx) holder).img_stat
							.setImageResource(R.drawable.star_activity);
				} else {
					((ItemViewHolder_zzjx) holder).img_stat
							.setImageResource(R.drawable.star_normal);
				}
				((ItemViewHolder_zzjx) holder).layout_stat
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Same follow rule as the other rows: a non-empty token is
								// required, otherwise the login prompt is shown.
								if (token != null && !token.equals("")) {
									if (tempModel_zzjx.is_faved == 0) {
										Fav(tempModel_zzjx.id);
									} else if (tempModel_zzjx.is_faved == 1) {
										UnFav(tempModel_zzjx.id);
									}
								} else {
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_Main_1.this);
									builder.setCannel(true);
									builder.setMessage("登录后才能添加关注的比赛");
									builder.setNegativeButton(
											"取消",
											new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});

									builder.setPositiveButton(
											"登录",
											new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent();
													intent.setClass(
															Activity_Main_1.this,
															Activity_Login.class);
													intent.putExtra("from",
															"Activity_Main");
													startActivity(intent);
													dialog.dismiss();
												}
											});
									builder.create().show();
								}
							}
						});

				((ItemViewHolder_zzjx) holder).layout_shijianzhou
						.removeAllViewsInLayout();

				// Same cache as the ItemViewHolder_yjjs rows, keyed by race id: detach the view
				// from its old parent before adding it here, otherwise draw it once and store it.
				if (scheduleHashMap.containsKey(tempModel_zzjx.id)) {
					View view_zzjx = scheduleHashMap
							.get(tempModel_zzjx.id);
					ViewGroup temp = (ViewGroup) view_zzjx.getParent();
					if (temp != null) {
						temp.removeAllViews();
					}
					((ItemViewHolder_zzjx) holder).layout_shijianzhou
							.addView(view_zzjx);
				} else {
					View view_zzjx = MarketUtils.DrawTimeBase_2(this.context,
							tempModel_zzjx.eventsgraphInfo, ScreenWidth);

					((ItemViewHolder_zzjx) holder).layout_shijianzhou
							.addView(view_zzjx);
					scheduleHashMap.put(tempModel_zzjx.id, view_zzjx);
				}

			} else if (holder instanceof ItemViewHolder_ad) {
				// These defaults stay empty or 0 when no ad matches this position. That leaves
				// saicheng_data empty, so the ad views get hidden below.
				String saicheng_data = "", saicheng_url = "", ad_title = "";
				int open_in_app = 0;
				if (this.ad_vector != null && this.ad_vector.size() > 0) {
					for (int i = 0; i < this.ad_vector.size(); i++) {
						PictureInfo pic_model = this.ad_vector.get(i);
						// An ad is matched by its order_id equal to the adapter position. If
						// several share one order_id, the first in ad_vector is used.
						if (pic_model.order_id == position) {
							saicheng_data = pic_model.pic;
							saicheng_url = pic_model.url;
							open_in_app = pic_model.open_in_app;
							ad_title = pic_model.title;
							break;
						}
					}
				}
				final String ad_url = saicheng_url, tempAd_title = ad_title;
				// Final copies are made for the click listeners below.
				final int tempOpen_type = open_in_app;
				// ads are hidden for VIP users
				if (saicheng_data.equals("") || sp.getInt("is_vip", 0) > 0) {
					((ItemViewHolder_ad) holder).img_ad.setVisibility(View.GONE);
					((ItemViewHolder_ad) holder).img_ad_close
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_ad) holder).img_ad
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_ad) holder).img_ad_close
							.setVisibility(View.VISIBLE);
					// The placeholder shows while the image loads, and crossFade blends in the
					// loaded image.
					Glide.with(this.context).load(saicheng_data)
							.placeholder(R.drawable.ad_default).crossFade()
							.into(((ItemViewHolder_ad) holder).img_ad);
					((ItemViewHolder_ad) holder).img_ad
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// With an empty url, a tap on the image does nothing.
									if (!ad_url.equals("")) {
										MarketUtils.OpenAdByType(
												Activity_Main_1.this,
												tempOpen_type, ad_url,
												tempAd_title);
									}
								}
							});

					((ItemViewHolder_ad) holder).img_ad_close
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									// The close button does not remove the ad. It only offers the
									// VIP page, which matches VIP users never seeing ads.
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_Main_1.this);
									builder.setCannel(true);
									builder.setLeftColor(getResources().getColor(
											R.color.raceview_lishi_blue));
									builder.setRightColor(getResources().getColor(
											R.color.raceview_lishi_red));
									builder.setMessage("VIP会员可关闭");
									builder.setNegativeButton(
											"取消",
											new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});

									builder.setPositiveButton(
											"成为VIP会员",
											new android.content.DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent();
													intent.setClass(
															Activity_Main_1.this,
															Activity_PayVIP.class);
													startActivity(intent);
													dialog.dismiss();
												}
											});
									builder.create().show();

								}
							});
				}

			}

		}

		public class ItemViewHolder_yjjs extends RecyclerView.ViewHolder{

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

				// The three match holders look up overlapping ids. findViewById returns null for
				// any id missing from the inflated layout, so fields a layout lacks stay null.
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

		public class ItemViewHolder_zzjx extends RecyclerView.ViewHolder{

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

		public class ItemViewHolder_jjks extends RecyclerView.ViewHolder{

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
		
	}

	/**
	 * List of leagues with an optional letter header on each row. The raw Vector must hold only
	 * LeaguesInfo, or the cast in getView fails.
	 */
	public class SaiShiShuJuAdapter extends BaseAdapter {

		/**
		 * This field is overwritten on every getView call; each row's own holder lives in its tag.
		 */
		private myHolder holder = new myHolder();
		private LayoutInflater _mInflater;
		private Vector vector;

		public SaiShiShuJuAdapter(Vector vector) {
			this.vector = vector;
			_mInflater = LayoutInflater.from(Activity_Main_1.this);
		}
		@Override
		public int getCount() {
			return vector.size();
		}
		/**
		 * Returns the position itself, not the LeaguesInfo at that position.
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row already carries its holder as the tag, so the views are looked up
			// only when a row is first inflated.
			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.item_saishi, null);
				holder = new myHolder();

				holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);

				convertView.setTag(holder);
			} else {
				holder = (myHolder) convertView.getTag();
			}

			LeaguesInfo model = (LeaguesInfo) vector.get(position);
			// Only rows with isTag == 1 show the initial as a header above the league name.
			if (model.isTag == 1) {
				holder.tv_tag.setVisibility(View.VISIBLE);
				holder.tv_tag.setText(model.initial);
			} else {
                // The header is hidden explicitly because a recycled row may still show the header
                // from an earlier position.
                holder.tv_tag.setVisibility(View.GONE);
			}

			holder.tv_name.setText(model.name);
			return convertView;
		}
		public class myHolder {
			public TextView tv_name;
			public TextView tv_tag;
		}
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity.
	 */
	private Handler Adhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			viewpager_banner.setCurrentItem(currentItem);
		};
	};

	public class WorkerThread extends Thread { // 后台逐条分发推送消息的工作线程

		private Handler mHandler;

		private Looper mLooper;

		public WorkerThread() {
			// The thread starts itself, so creating a WorkerThread is enough to begin preparing
			// its looper.
			this.start();
		}

		public void exit() {
			// Quitting drops messages that have not yet been dispatched, but a pass already inside
			// handleMessage keeps running through its sleeps. After this, mLooper is null, so
			// executeTask always takes the else branch.
			if (mLooper != null) {
				mLooper.quit();
				mLooper = null;
			}
		}

		public void executeTask(String NationString) {

			// mLooper and mHandler are set only once run() has started on the new thread. A call
			// made right after construction can therefore still take the out-of-service branch.
			if (mLooper != null && mHandler != null) { // 当工作线程已经存在并且也已经初始化，调用带入的任务方法

				Message msg = Message.obtain();

				// The worker walks the list handed over here, so a later push cannot replace it.
				msg.obj = pushdataVec;
				mHandler.sendMessage(msg);// 工作线程通知处理Handler，有新任务

			} else { // 当工作线程为空，不能执行任务
				Message msg = Message.obtain();
				msg.obj = "Sorry man, it is out of service";

				// mMainHandler receives either this String or a PushMsgInfo from the worker, so
				// its handler must check the type of msg.obj.
				mMainHandler.sendMessage(msg);

			}

		}

		@Override
		public void run() { // 工作线程执行内容
			Looper.prepare();

			mLooper = Looper.myLooper();

			mHandler = new Handler(mLooper) {// 处理任务的Handler
				@Override
				public void handleMessage(Message msg) {

					// Each message triggers one pass over the list it carries, the pushdataVec of
					// the executeTask call. size() is read again on every iteration, so entries
					// appended to that list during a pass are still sent.
					Vector<?> list = (Vector<?>) msg.obj;
					for (int i = 0; i < list.size(); i++) {

						PushMsgInfo model = (PushMsgInfo) list.get(i);

						Message newMsg = Message.obtain();

						newMsg.obj = model;

						mMainHandler.sendMessage(newMsg);

						try {
							// This sleep runs on the worker's own looper, not the UI thread, so
							// entries reach mMainHandler six seconds apart. For example, five
							// entries take about 30 seconds. Any other message queued on mHandler
							// waits until the whole pass ends.
							sleep(6000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

					}

				}
			};

			Looper.loop();
		}

	}

    /**
     * Binds the finished-matches list. The footer, match and ad rows are told apart by holder
     * type.
     */
	public class YiJingJieShuAdapter extends SwipeRecyclerViewAdapter {

		/**
		 * This holder is the same as ScheduleAdapter.ItemViewHolder_ad and is bound to the item_ad
		 * layout inflated for TYPE_ITEM_2.
		 *
         * Holder for an ad row, which has only the picture and its close button.
         */
		public class ItemViewHolder_ad extends RecyclerView.ViewHolder{

			public ImageView img_ad;
			public ImageView img_ad_close;

			public ItemViewHolder_ad(View itemView) {
				super(itemView);

				img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
				img_ad_close = (ImageView) itemView.findViewById(R.id.img_ad_close);

			}

		}

        /**
         * Bound to the activity, so Picasso, Glide and dialogs here use the activity context.
         */
		private Context context = Activity_Main_1.this;
        /**
         * When this is null or empty, every position maps straight to a match.
         */
		private Vector<PictureInfo> ad_vector;

		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;

		public YiJingJieShuAdapter(Vector<PictureInfo> ad_vector) {

			this.ad_vector = ad_vector;

		}

		@Override
		public int GetItemCount() {
			if (ad_vector != null && ad_vector.size() > 0) {
				// Ads add to the row count. For example, 20 diaries and 2 ads give 22 rows.
				return diaryInfoVec_end_show.size() + ad_vector.size();
			} else {
				return diaryInfoVec_end_show.size();
			}

		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
															  int viewType) {
			RecyclerView.ViewHolder vh = null;

			if (viewType == TYPE_FOOTER) {
				View v = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.refresh_footer, null);
				v.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

				// Only the most recently created footer holder is kept in footerHolder.
				footerHolder = new FooterViewHolder(v);
				vh = footerHolder;

			} else if (viewType == TYPE_NULL) {
				vh = new NullViewHolder(new TextView(parent.getContext()));
			} else if (viewType == TYPE_ITEM_1) {
				View v = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_diary_yjjs_new_1, null);
				v.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

				vh = new ItemViewHolder(v);

			} else if (viewType == TYPE_ITEM_2) {

				View v = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_ad, null);
				v.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

				vh = new ItemViewHolder_ad(v);

			}

			// This returns null for any view type not handled above.
			return vh;
		}

		@Override
		public int getItemViewType(int position) {

			int result = -1;

			// The last position is always the footer when isFullScreen is true, and otherwise an
			// empty placeholder. An ad whose order_id equals the last position is therefore never
			// shown.
			if (!isFullScreen && position + 1 == getItemCount()) {
				result = -1;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				result = TYPE_FOOTER;
			} else {

				result = TYPE_ITEM_1;

				// 广告插在其 order_id 指定的位置上
				if (ad_vector != null && ad_vector.size() > 0) {

					// order_id is compared with the adapter position in the combined list of
					// diaries and ads. If two ads share an order_id, the first one in the vector
					// wins.
					for (int i = 0; i < ad_vector.size(); i++) {

						if (position == ad_vector.get(i).order_id) {
							result = TYPE_ITEM_2;
							break;
						}

					}

				}

			}

			return result;
		}

        /**
         * Every view that a branch shows on one match must be reset on the others, because holders
         * are reused across positions.
         */
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder,
                                         final int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = ((FooterViewHolder) holder);
                // Once every match up to total_yjjs is shown, the footer switches to the
                // all-loaded message. Otherwise the spinner rotates only while it is visible and
                // loading is not complete.
                if (diaryInfoVec_end_show.size() >= total_yjjs) {
                    list_diary_yjjs.completeAllLoad("更多比赛请查看比赛日程");
                } else {
                    if (h.footerRiv.getVisibility() == View.VISIBLE
                            && !isComplete) {
                        h.footerRiv.startRotate();
                    }
                }
            } else if (holder instanceof ItemViewHolder) {
                // ------设置联赛头-------------
                DiaryInfo model = null;
                // Adapter positions count ad rows as well as matches, so the value from
                // GetbeforeAdCount is subtracted to index diaryInfoVec_end_show. For example, a
                // result of 2 at position 10 binds match 8. Without ads, position and data index
                // are the same.
                if (ad_vector != null && ad_vector.size() > 0) {
                    int tempNum = MarketUtils.GetbeforeAdCount(position,
                            ad_vector);
                    model = diaryInfoVec_end_show.get(position - tempNum);
                } else {
                    model = diaryInfoVec_end_show.get(position);
                }
                // This final copy is what the click listeners below capture. Because the listeners
                // are replaced on every bind, a recycled row always acts on the match it currently
                // shows.
                final DiaryInfo tempModel = model;
                // Branches 0 and 1 do the same thing. For any other sorttype, the header
                // visibility is left as the recycled row had it.
                if (sorttype == 0) {
                    if (!model.isTag) {
                        ((ItemViewHolder) holder).layout_leagueName
                                .setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).layout_leagueName
                                .setVisibility(View.VISIBLE);
                        // choise_name selects the name variant: 1 gives standard_name, 2 gives
                        // name, 3 gives sb_name, and an unset key counts as 1. Any other value
                        // sets no text, so a recycled row keeps the previous league name.
                        if (sp.getInt("choise_name", 1) == 1) {
                            ((ItemViewHolder) holder).tv_leagueName
                                    .setText(model.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            ((ItemViewHolder) holder).tv_leagueName
                                    .setText(model.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            ((ItemViewHolder) holder).tv_leagueName
                                    .setText(model.leaguesInfo.sb_name);
                        }
                        // The flag URL is built from the league's country_id. The placeholder
                        // stays up until the image loads.
                        String country_path = "http://img.example/country/m/"
                                + model.leaguesInfo.country_id + ".png";
                        Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default).into(((ItemViewHolder) holder).img_country);
                    }
                } else if (sorttype == 1) {
                    if (!model.isTag) {
                        ((ItemViewHolder) holder).layout_leagueName
                                .setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).layout_leagueName
                                .setVisibility(View.VISIBLE);
                        if (sp.getInt("choise_name", 1) == 1) {
                            ((ItemViewHolder) holder).tv_leagueName
                                    .setText(model.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            ((ItemViewHolder) holder).tv_leagueName
                                    .setText(model.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            ((ItemViewHolder) holder).tv_leagueName
                                    .setText(model.leaguesInfo.sb_name);
                        }
                        String country_path = "http://img.example/country/m/"
                                + model.leaguesInfo.country_id + ".png";

                        Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default).into(((ItemViewHolder) holder).img_country);

                    }

                }

                ((ItemViewHolder) holder).layout_leagueName
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // --------------------------------根据联赛id获取联赛信息
                                Intent intent = new Intent();
                                intent.setClass(Activity_Main_1.this,
                                        Activity_LeagueZhuYe.class);
                                // The same choise_name mapping as the header. For a value other
                                // than 1 to 3, no league_name extra is put, and only league_id is
                                // sent.
                                if (sp.getInt("choise_name", 1) == 1) {
                                    intent.putExtra("league_name",
                                            tempModel.leaguesInfo.standard_name);
                                } else if (sp.getInt("choise_name", 1) == 2) {
                                    intent.putExtra("league_name",
                                            tempModel.leaguesInfo.name);
                                } else if (sp.getInt("choise_name", 1) == 3) {
                                    intent.putExtra("league_name",
                                            tempModel.leaguesInfo.sb_name);
                                }
                                intent.putExtra("league_id",
                                        tempModel.leaguesInfo.id);
                                startActivity(intent);
                            }
                        });
                ((ItemViewHolder) holder).layout_sub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_Main_1.this, Activity_RaceInfo_New_1.class);
                        intent.putExtra("raceid", tempModel.id);
                        // For a value other than 1 to 3, no leagueName extra is put, and only
                        // raceid is sent.
                        if (sp.getInt("choise_name", 1) == 1) {
                            intent.putExtra("leagueName",
                                    tempModel.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            intent.putExtra("leagueName",
                                    tempModel.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            intent.putExtra("leagueName",
                                    tempModel.leaguesInfo.sb_name);
                        }
                        Activity_Main_1.this.startActivity(intent);
                    }
                });

                // Large counts are capped for display: 10000 shows as "9999+", while 9999 shows as
                // "9999".
                if (model.rcn > 9999) {
                    ((ItemViewHolder) holder).tv_comment_count
                            .setText("9999+");
                } else {
                    ((ItemViewHolder) holder).tv_comment_count
                            .setText(model.rcn + "");
                }
                String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c,
                        model.bd_c, model.zc_c, tc_yjjs);
                // An empty result hides the tag completely rather than showing an empty label.
                if (jingcai_type.equals("")) {
                    ((ItemViewHolder) holder).tv_jingcai_type
                            .setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).tv_jingcai_type
                            .setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_jingcai_type
                            .setText(jingcai_type);
                }
                // ----------比赛赛果----------------
                try {
                    ((ItemViewHolder) holder).tv_status.setText(model.status);
                    ((ItemViewHolder) holder).tv_hg.setText(model.race_end.host_goal
                            + "");
                    ((ItemViewHolder) holder).tv_gg.setText(model.race_end.guest_goal
                            + "");
                    ((ItemViewHolder) holder).tv_hc.setText(model.race_end.host_corner
                            + "");
                    ((ItemViewHolder) holder).tv_gc.setText(model.race_end.guest_corner
                            + "");
                    // Team names follow the same choise_name mapping. The host and guest rank and
                    // card counts are passed along with each name.
                    if (sp.getInt("choise_name", 1) == 1) {
                        ((ItemViewHolder) holder).tv_hn
                                .setText(MarketUtils.InterceptString(
                                        model.hostTeam.st_name, model.host_pm,
                                        model.race_end.host_redcard,
                                        model.race_end.host_yellowcard));
                        ((ItemViewHolder) holder).tv_gn
                                .setText(MarketUtils.InterceptString(
                                        model.guestTeam.st_name, model.guest_pm,
                                        model.race_end.guest_redcard,
                                        model.race_end.guest_yellowcard));
                    } else if (sp.getInt("choise_name", 1) == 2) {
                        ((ItemViewHolder) holder).tv_hn
                                .setText(MarketUtils.InterceptString(
                                        model.hostTeam.name, model.host_pm,
                                        model.race_end.host_redcard,
                                        model.race_end.host_yellowcard));
                        ((ItemViewHolder) holder).tv_gn
                                .setText(MarketUtils.InterceptString(
                                        model.guestTeam.name, model.guest_pm,
                                        model.race_end.guest_redcard,
                                        model.race_end.guest_yellowcard));
                    } else if (sp.getInt("choise_name", 1) == 3) {
                        ((ItemViewHolder) holder).tv_hn
                                .setText(MarketUtils.InterceptString(
                                        model.hostTeam.sb_name, model.host_pm,
                                        model.race_end.host_redcard,
                                        model.race_end.host_yellowcard));
                        ((ItemViewHolder) holder).tv_gn
                                .setText(MarketUtils.InterceptString(
                                        model.guestTeam.sb_name, model.guest_pm,
                                        model.race_end.guest_redcard,
                                        model.race_end.guest_yellowcard));
                    }
                    // Ranks are shown only when both teams have a rank above 0, so either both
                    // brackets appear or neither does.
                    if (model.host_pm > 0 && model.guest_pm > 0) {
                        ((ItemViewHolder) holder).tv_hp
                                .setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_gp
                                .setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_hp.setText("["
                                + model.host_pm + "]");
                        ((ItemViewHolder) holder).tv_gp.setText("["
                                + model.guest_pm + "]");
                    } else {
                        ((ItemViewHolder) holder).tv_hp.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).tv_gp.setVisibility(View.GONE);
                    }

                    // Each card counter is visible only when its count is positive, and it is
                    // hidden again on recycled rows.
                    if (model.race_end.host_yellowcard > 0) {
                        ((ItemViewHolder) holder).tv_hy
                                .setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_hy
                                .setText(model.race_end.host_yellowcard + "");
                    } else {
                        ((ItemViewHolder) holder).tv_hy.setVisibility(View.GONE);
                    }
                    if (model.race_end.host_redcard > 0) {
                        ((ItemViewHolder) holder).tv_hr
                                .setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_hr
                                .setText(model.race_end.host_redcard + "");
                    } else {
                        ((ItemViewHolder) holder).tv_hr.setVisibility(View.GONE);
                    }
                    if (model.race_end.guest_yellowcard > 0) {
                        ((ItemViewHolder) holder).tv_gy
                                .setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_gy
                                .setText(model.race_end.guest_yellowcard + "");
                    } else {
                        ((ItemViewHolder) holder).tv_gy.setVisibility(View.GONE);
                    }
                    if (model.race_end.guest_redcard > 0) {
                        ((ItemViewHolder) holder).tv_gr
                                .setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_gr
                                .setText(model.race_end.guest_redcard + "");
                    } else {
                        ((ItemViewHolder) holder).tv_gr.setVisibility(View.GONE);
                    }

                    ((ItemViewHolder) holder).tv_time
                            .setText(model.race_time.substring(0, 16));

                    ((ItemViewHolder) holder).tv_chupan.setText("初： "
                            + MarketUtils.JiSuanPankou_1(model.rangfen_handicap)
                            + "/"
                            + MarketUtils
                            .JiSuanPankou(model.daxiao_handicap)
                            + "/"
                            + MarketUtils
                            .JiSuanPankou(model.corner_handicap));
                    // Only is_faved == 1 shows the active star; every other value shows the normal
                    // one.
                    if (model.is_faved == 1) {
                        ((ItemViewHolder) holder).img_stat
                                .setImageResource(R.drawable.star_activity);
                    } else {
                        ((ItemViewHolder) holder).img_stat
                                .setImageResource(R.drawable.star_normal);
                    }
                } catch (Exception e) {
                }
                (((ItemViewHolder) holder).layout_stat)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                // ---------------添加比赛收藏-----------
                                if (token == null || token.equals("")) {
                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                            Activity_Main_1.this);
                                    builder.setCannel(true);
                                    builder.setMessage("登录后才能添加关注的比赛");

                                    builder.setNegativeButton(
                                            "取消",
                                            new android.content.DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    dialog.dismiss();
                                                }
                                            });

                                    builder.setPositiveButton(
                                            "登录",
                                            new android.content.DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(
                                                            Activity_Main_1.this,
                                                            Activity_Login.class);
                                                    // Tells the login screen which screen sent the user
                                                    // there.
                                                    intent.putExtra("from",
                                                            "Activity_Main");
                                                    startActivity(intent);
                                                    dialog.dismiss();

                                                }
                                            });

                                    builder.create().show();
                                } else {
                                    // 是否被收藏
                                    if (tempModel.is_faved == 0) {
                                        Fav(tempModel.id);
                                    } else if (tempModel.is_faved == 1) {
                                        UnFav(tempModel.id);
                                    }

                                }
                            }
                        });
                ((ItemViewHolder) holder).layout_shijianzhou.removeAllViewsInLayout();// 先移除所有的view
                // Timeline views are cached per match id so the graph is drawn once per match. A
                // view can have only one parent, and adding one that is still attached elsewhere
                // throws IllegalStateException. So the cached view is first taken out of whichever
                // row container held it before. removeAllViews clears every child of that old
                // container, not just this view. Entries are only ever added here, never evicted.
                if (yjjsHashMap.containsKey(model.id)) {
                    View view = yjjsHashMap.get(model.id);
                    ViewGroup temp = (ViewGroup) view.getParent();
                    if (temp != null) {
                        temp.removeAllViews();
                    }
                    ((ItemViewHolder) holder).layout_shijianzhou.addView(view);
                } else {
                    // The graph is drawn to ScreenWidth, so that width has to be set before the
                    // first bind.
                    View view = MarketUtils.DrawTimeBase_2(context,
                            model.eventsgraphInfo, ScreenWidth);
                    ((ItemViewHolder) holder).layout_shijianzhou.addView(view);
                    yjjsHashMap.put(model.id, view);
                }

            } else if (holder instanceof ItemViewHolder_ad) {
                // The defaults are empty strings, so the equals checks below never see null when
                // no ad matches.
                String yijieshu_data = "";
                String temp_url = "";
                int temp_open = 0;
                String temp_title = "";
                if (ad_vector != null && ad_vector.size() > 0) {
                    for (int i = 0; i < ad_vector.size(); i++) {
                        PictureInfo pic_model = ad_vector.get(i);
                        // An ad row is matched to its picture by order_id equal to the adapter
                        // position, and the first match wins. If nothing matches, yijieshu_data
                        // stays empty and the row is hidden below.
                        if (pic_model.order_id == position) {
                            yijieshu_data = pic_model.pic;
                            temp_url = pic_model.url;
                            temp_open = pic_model.open_in_app;
                            temp_title = pic_model.title;
                            break;
                        }
                    }
                }
                final String yijieshu_url = temp_url;
                final int open_in_app = temp_open;
                final String ad_title = temp_title;
                // The ad shows only when a picture was found and is_vip is 0 or less. A missing
                // is_vip key counts as 0, so the ad shows. Both image and close button are hidden
                // otherwise, because the row may be recycled from one that showed an ad.
                if (!yijieshu_data.equals("")
                        && sp.getInt("is_vip", 0) <= 0) {
                    ((ItemViewHolder_ad) holder).img_ad.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_ad) holder).img_ad_close.setVisibility(View.VISIBLE);
                    Glide.with(context).load(yijieshu_data)
                            .placeholder(R.drawable.ad_default).crossFade().into(((ItemViewHolder_ad) holder).img_ad);
                    ((ItemViewHolder_ad) holder).img_ad.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // An ad with an empty url does nothing when tapped.
                            if (!yijieshu_url.equals("")) {
                                MarketUtils.OpenAdByType(Activity_Main_1.this,
                                        open_in_app, yijieshu_url, ad_title);
                            }

                        }
                    });
                    ((ItemViewHolder_ad) holder).img_ad_close
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    // The close button only explains that closing needs VIP and
                                    // offers the purchase screen. It does not hide the ad itself.
                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                            Activity_Main_1.this);
                                    builder.setCannel(true);
                                    builder.setLeftColor(getResources()
                                            .getColor(R.color.raceview_lishi_blue));
                                    builder.setRightColor(getResources()
                                            .getColor(R.color.raceview_lishi_red));
                                    builder.setMessage("VIP会员可关闭");

                                    builder.setNegativeButton(
                                            "取消",
                                            new android.content.DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    dialog.dismiss();
                                                }
                                            });

                                    builder.setPositiveButton(
                                            "成为VIP会员",
                                            new android.content.DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(
                                                            Activity_Main_1.this,
                                                            Activity_PayVIP.class);
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });

                                    builder.create().show();
                                }
                            });
                } else {
                    ((ItemViewHolder_ad) holder).img_ad.setVisibility(View.GONE);
                    ((ItemViewHolder_ad) holder).img_ad_close.setVisibility(View.GONE);
                }


            }

        }

        /**
         * Looks up each child view once per holder rather than on every bind.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout layout_sub;
            public RelativeLayout layout_leagueName;
            public TextView tv_leagueName;
            public ImageView img_country;

            public TextView tv_status;
            public TextView tv_hg;
            public TextView tv_gg;
            public TextView tv_hc;
            public TextView tv_hn;
            public TextView tv_hr;
            public TextView tv_hy;
            public TextView tv_gn;
            public TextView tv_gr;
            public TextView tv_gy;
            public TextView tv_gc;
            public ImageView img_stat;
            public LinearLayout layout_stat;
            public TextView tv_chupan;
            public TextView tv_time;
            public RelativeLayout layout_shijianzhou;
            public TextView tv_hp;
            public TextView tv_gp;

            public TextView tv_comment_count;
            public TextView tv_jingcai_type;

            public ItemViewHolder(View itemView) {
                super(itemView);
                layout_sub = (LinearLayout) itemView
                        .findViewById(R.id.layout_sub);
                layout_leagueName = (RelativeLayout) itemView
                        .findViewById(R.id.layout_leagueName);
                tv_leagueName = (TextView) itemView
                        .findViewById(R.id.tv_leagueName);
                img_country = (ImageView) itemView
                        .findViewById(R.id.img_country);

                layout_stat = (LinearLayout) itemView
                        .findViewById(R.id.layout_stat);
                tv_status = (TextView) itemView.findViewById(R.id.tv_status);
                tv_hg = (TextView) itemView.findViewById(R.id.tv_hg);
                tv_gg = (TextView) itemView.findViewById(R.id.tv_gg);
                tv_hc = (TextView) itemView.findViewById(R.id.tv_hc);
                tv_gc = (TextView) itemView.findViewById(R.id.tv_gc);
                img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
                tv_hn = (TextView) itemView.findViewById(R.id.tv_hn);
                tv_hr = (TextView) itemView.findViewById(R.id.tv_hr);
                tv_hy = (TextView) itemView.findViewById(R.id.tv_hy);
                tv_gn = (TextView) itemView.findViewById(R.id.tv_gn);
                tv_gr = (TextView) itemView.findViewById(R.id.tv_gr);
                tv_gy = (TextView) itemView.findViewById(R.id.tv_gy);
                tv_chupan = (TextView) itemView.findViewById(R.id.tv_chupan);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                layout_shijianzhou = (RelativeLayout) itemView
                        .findViewById(R.id.layout_shijianzhou);
                tv_hp = (TextView) itemView.findViewById(R.id.tv_hp);
                tv_gp = (TextView) itemView.findViewById(R.id.tv_gp);
                tv_comment_count = (TextView) itemView
                        .findViewById(R.id.tv_comment_count);
                tv_jingcai_type = (TextView) itemView
                        .findViewById(R.id.tv_jingcai_type);
            }
        }

	}
	public class XinShouJiangLiAdapter extends BaseAdapter {
		private Context context = Activity_Main_1.this;
		private LayoutInflater _mInflater = LayoutInflater.from(context);
		private Vector<XinShouJiangLiItem> dataVec;

		public XinShouJiangLiAdapter(Vector<XinShouJiangLiItem> vec) {

			this.dataVec = vec;

		}

		@Override
		public int getCount() {
			return dataVec.size();
		}

		@Override
		public Object getItem(int position) {
			// This returns the position itself, not the XinShouJiangLiItem.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final XinShouJiangLiItem model = dataVec.get(position);

			// A fresh row is inflated on every call, so no image state carries over from a
			// recycled view.
			convertView = _mInflater.inflate(R.layout.item_xinshoujiangli, null);

			LinearLayout layout_item = (LinearLayout) convertView
					.findViewById(R.id.layout_item);
			ImageView img_type = (ImageView) convertView
					.findViewById(R.id.img_type);
			TextView tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);

			// model.type must be non-null. getView also requires xinshouInfo to be set before the
			// list is drawn.
			if (model.type.equals("jifen")) {

				// Rows before step count as done, and rows after it are off. For example, with
				// step 2, rows 0 and 1 are done, row 2 depends on is_done_today, and rows 3 and up
				// are off.
				if (position < xinshouInfo.step) {
					img_type.setImageResource(R.drawable.xinshou_jifen_done);
				}else if(position == xinshouInfo.step){

					// Values of is_done_today other than 0 or 1 leave the layout's default image.
					if(xinshouInfo.is_done_today == 0){
						img_type.setImageResource(R.drawable.xinshou_jifen_on);
					}else if(xinshouInfo.is_done_today == 1){
						img_type.setImageResource(R.drawable.xinshou_jifen_done);
					}
					
				} else if (position > xinshouInfo.step) {
					img_type.setImageResource(R.drawable.xinshou_jifen_off);
				}

			} else if (model.type.equals("vip")) {
				// Unlike the jifen rows, a vip row before step is shown as off rather than done.
				if (position == xinshouInfo.step) {

					if(xinshouInfo.is_done_today == 0){
						img_type.setImageResource(R.drawable.xinshou_vip_on);
					}else if(xinshouInfo.is_done_today == 1){
						img_type.setImageResource(R.drawable.xinshou_vip_done);
					}
					
				} else {
					img_type.setImageResource(R.drawable.xinshou_vip_off);
				}

			} else if (model.type.equals("lingjiang")) {

				// Here 0 maps to the off image and 1 to the on image.
				if(xinshouInfo.is_done_today == 0){
					img_type.setImageResource(R.drawable.xinshou_lingjiang_off);
				}else if(xinshouInfo.is_done_today == 1){
					img_type.setImageResource(R.drawable.xinshou_lingjiang_on);
				}
	
			}

			tv_content.setText(model.content);

			layout_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// Only lingjiang rows react to a click.
					if (model.type.equals("lingjiang")) {
						
						// Without a non-empty token, the user is sent to the login screen with
						// "Activity_Main" as the "from" extra. With a token, GetXinShouJiangLi is
						// called only while is_done_today is 0.
						if(token != null && !token.equals("")){

							if (xinshouInfo.is_done_today == 0) {

								{

									GetXinShouJiangLi();

								}

							}
							
						}else{
							
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this,
									Activity_Login.class);
							intent.putExtra("from", "Activity_Main");
							startActivity(intent);
							
						}
						

					}

				}
			});

			
			return convertView;
		}

	}

    /**
     * Adapter for the in-progress list. Its row count is the size of scoreInfoVec_show.
     *
	 * Adapter for the live race list: running races, upcoming races, picture ads and the top banner.
	 */
	// 赛事Adapter//////////////////////////////////////////
    public class ZhengzaiJinxingAdapter extends SwipeRecyclerViewAdapter {
        /**
         * View type ids for the rows of this list. They must stay distinct from TYPE_NULL and
         * TYPE_FOOTER.
         */
        protected static final int TYPE_ITEM_1 = 10;
        protected static final int TYPE_ITEM_2 = 11;
        protected static final int TYPE_ITEM_3 = 12;
        protected static final int TYPE_ITEM_4 = 13;
        private static final int TYPE_NULL = -1;
        private static final int TYPE_FOOTER = 1;
		/**
		 * All image loads, dialogs and intents in the adapter use the enclosing activity as their
		 * context.
		 */
        private Context context = Activity_Main_1.this;

        /**
         * Returns only the number of matches, so any footer or ad rows are not part of this count.
         */
        @Override
        public int GetItemCount() {
            return scoreInfoVec_show.size();
        }

		/**
		 * Ad row holding only the image and close button, with no container reference.
		 */
		public class ItemViewHolder_ad extends RecyclerView.ViewHolder {

			public ImageView img_ad;
			public ImageView img_ad_close;

			public ItemViewHolder_ad(View view) {
				super(view);

				img_ad = (ImageView) view.findViewById(R.id.img_ad);
				img_ad_close = (ImageView) view.findViewById(R.id.img_ad_close);

			}
		}

		/**
		 * Ad row with a RelativeLayout container around the image and close button.
		 */
		public class ItemViewHolder_ad_1 extends RecyclerView.ViewHolder {

			public RelativeLayout layout_item;
			public ImageView img_ad;
			public ImageView img_ad_close;

			public ItemViewHolder_ad_1(View view) {
				super(view);

				layout_item = (RelativeLayout) view.findViewById(R.id.layout_item);
				img_ad = (ImageView) view.findViewById(R.id.img_ad);
				img_ad_close = (ImageView) view.findViewById(R.id.img_ad_close);
			}
		}

		@Override
		public int getItemViewType(int position) {

			int type = 0;
			// Only the last position is the footer slot, and it never reads scoreInfoVec_show;
			// every earlier position indexes the vector directly. isFullScreen picks the real
			// footer (1) or an empty placeholder (-1).
			if (!isFullScreen && (position + 1) == getItemCount()) {
				type = -1;
			} else if (isFullScreen && (position + 1) == getItemCount()) {
				type = 1;
			} else {
				// Unknown model.type values keep type 10 and are bound as a running-race row,
				// which reads model.scoreInfo. Status "未" selects layout 12, banners 13 and
				// pictures 11.
				type = 10;
				ScoreInfo_1 model = scoreInfoVec_show.get(position);
				if (model.type.equals("score")) {
					if (model.scoreInfo.status.equals("未")) {
						type = 12;
					} else
						type = 10;


				} else if (model.type.equals("banner")) {
					type = 13;
				} else if (model.type.equals("picture")) {
					type = 11;
				}

			}
			return type;
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;
			if (viewType == TYPE_FOOTER) {
				// Inflating with a null parent drops the layout params from the XML, so
				// MATCH_PARENT width is set explicitly on every inflated row.
				View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new FooterViewHolder(header);
				// The footer holder is also kept in footerHolder, which the base adapter's field
				// holds.
				footerHolder = (FooterViewHolder) holder;
			} else if (viewType == TYPE_NULL) {
				// An empty TextView holds the last slot when the list is not in full-screen mode.
				holder = new NullViewHolder(new TextView(parent.getContext()));
			} else if (viewType == TYPE_ITEM_1) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_race_zzjx_new_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder(view);
			} else if (viewType == TYPE_ITEM_3) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_jjks_new_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_jjks(view);
			} else if (viewType == TYPE_ITEM_2) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_ad(view);
			} else if (viewType == TYPE_ITEM_4) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_ad_1(view);
			}
			// Any view type not listed here returns a null holder.
			return holder;
		}

		@Override
		public void onBindItemViewHolder(final RecyclerView.ViewHolder holderX, int position) {
			if (holderX instanceof FooterViewHolder) {
				FooterViewHolder holder = (FooterViewHolder) holderX;
				// This runs each time the footer is bound, passing the site text to
				// completeAllLoad.
				list_race_zzjx.completeAllLoad("DS足球官方网站\nwww.live-scores.example");
			} else if (holderX instanceof ItemViewHolder) {
				final ScoreInfo_1 temp_1 = scoreInfoVec_show.get(position);
				final ScoreInfo tempModel = temp_1.scoreInfo;
				final ItemViewHolder holder = (ItemViewHolder) holderX;

				// sorttype 0 and 1 bind the league header in the same way. Any other value leaves
				// its visibility and text as they were on the recycled holder.
				if (sorttype == 0) {
					if (!tempModel.isTag) {
						holder.layout_leagueName.setVisibility(View.GONE);
					} else {
						holder.layout_leagueName.setVisibility(View.VISIBLE);
						// Only choise_name values 1, 2 and 3 set a name. The default when the key
						// is missing is 1.
						if (sp.getInt("choise_name", 1) == 1) {
							holder.tv_leagueName.setText(tempModel.leagueName_st);
						} else if (sp.getInt("choise_name", 1) == 2) {
							holder.tv_leagueName.setText(tempModel.leagueFullName);
						} else if (sp.getInt("choise_name", 1) == 3) {
							holder.tv_leagueName.setText(tempModel.leagueName_sb);
						}
						String tempHeader = "http://s.score-images.example/country/m/" + tempModel.country_id + ".png";
						Picasso.with(context).load(tempHeader).placeholder(R.drawable.guoqi_default).into(holder.img_country);
					}
				} else if (sorttype == 1) {
					if (!tempModel.isTag) {
						holder.layout_leagueName.setVisibility(View.GONE);
					} else {
						holder.layout_leagueName.setVisibility(View.VISIBLE);
						if (sp.getInt("choise_name", 1) == 1) {
							holder.tv_leagueName.setText(tempModel.leagueName_st);
						} else if (sp.getInt("choise_name", 1) == 2) {
							holder.tv_leagueName.setText(tempModel.leagueFullName);
						} else if (sp.getInt("choise_name", 1) == 3) {
							holder.tv_leagueName.setText(tempModel.leagueName_sb);
						}
						String tempHeader = "http://s.score-images.example/country/m/" + tempModel.country_id + ".png";
						Picasso.with(context).load(tempHeader).placeholder(R.drawable.guoqi_default).into(holder.img_country);
					}
				}

				holder.layout_leagueName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context, Activity_LeagueZhuYe.class);
						if (sp.getInt("choise_name", 1) == 1) {
							intent.putExtra("league_name", tempModel.leagueName_st);
						} else if (sp.getInt("choise_name", 1) == 2) {
							intent.putExtra("league_name", tempModel.leagueName);
						} else if (sp.getInt("choise_name", 1) == 3) {
							intent.putExtra("league_name", tempModel.leagueName_sb);
						}
						intent.putExtra("league_id", tempModel.leagueId);
						startActivity(intent);
					}
				});


				holder.layout_sub.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context, Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", tempModel.id);
						if (sp.getInt("choise_name", 1) == 1) {
							intent.putExtra("leagueName", tempModel.leagueName_st);
						} else if (sp.getInt("choise_name", 1) == 2) {
							intent.putExtra("leagueName", tempModel.leagueFullName);
						} else if (sp.getInt("choise_name", 1) == 3) {
							intent.putExtra("leagueName", tempModel.leagueName_sb);
						}
						startActivity(intent);
					}
				});


				// Counts above 9999 are capped in the text, e.g. 12000 shows "9999+". Counts above
				// 200 get the highlighted background and colour. Both branches set the style, so
				// recycled rows are reset.
				if (tempModel.rcn > 9999)
					holder.tv_comment_count.setText("9999+");
				else
					holder.tv_comment_count.setText(tempModel.rcn + "");

				if (tempModel.rcn > 200) {
					holder.tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
					holder.tv_comment_count.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				} else {
					holder.tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
					holder.tv_comment_count.setTextColor(getResources().getColor(R.color.gray_1));
				}

				if (tempModel.heh == 0) {
					holder.img_fenxi.setVisibility(View.GONE);
				} else {
					holder.img_fenxi.setVisibility(View.VISIBLE);
				}

				// Statuses "半", "全" and "未" are shown as is. Any other status gets a minute mark,
				// e.g. "67" becomes "67'".
				if (tempModel.status.equals("半") || tempModel.status.equals("全") || tempModel.status.equals("未"))
					holder.tv_time.setText(tempModel.status);
				else
					holder.tv_time.setText(tempModel.status + "'");

				// An empty result hides the label. Running rows pass tc_zzjx and upcoming rows
				// pass tc_jjks.
				String jc_type = MarketUtils.FormatJingCaiType(tempModel.jc_c, tempModel.bd_c, tempModel.zc_c, tc_zzjx);
				if (jc_type.equals("")) {
					holder.tv_jingcai_type.setVisibility(View.GONE);
				} else {
					holder.tv_jingcai_type.setVisibility(View.VISIBLE);
					holder.tv_jingcai_type.setText(jc_type);
				}


				holder.tv_hg.setText(tempModel.realLiveInfo.hg + "");
				holder.tv_gg.setText(tempModel.realLiveInfo.gg + "");
				holder.tv_hc.setText(tempModel.realLiveInfo.hc + "");
				holder.tv_gc.setText(tempModel.realLiveInfo.gc + "");


				if (sp.getInt("choise_name", 1) == 1) {
					holder.tv_hn.setText(MarketUtils.InterceptString(tempModel.host_name_st, tempModel.host_paiming, tempModel.realLiveInfo.hr, tempModel.realLiveInfo.hy));
					holder.tv_gn.setText(MarketUtils.InterceptString(tempModel.guest_name_st, tempModel.guest_paiming, tempModel.realLiveInfo.gr, tempModel.realLiveInfo.gy));
				} else if (sp.getInt("choise_name", 1) == 2) {
					holder.tv_hn.setText(MarketUtils.InterceptString(tempModel.host_name, tempModel.host_paiming, tempModel.realLiveInfo.hr, tempModel.realLiveInfo.hy));
					holder.tv_gn.setText(MarketUtils.InterceptString(tempModel.guest_name, tempModel.guest_paiming, tempModel.realLiveInfo.gr, tempModel.realLiveInfo.gy));
				} else if (sp.getInt("choise_name", 1) == 3) {
					holder.tv_hn.setText(MarketUtils.InterceptString(tempModel.host_name_sb, tempModel.host_paiming, tempModel.realLiveInfo.hr, tempModel.realLiveInfo.hy));
					holder.tv_gn.setText(MarketUtils.InterceptString(tempModel.guest_name_sb, tempModel.guest_paiming, tempModel.realLiveInfo.gr, tempModel.realLiveInfo.gy));
				}

				// Rankings are shown only when both teams have one above zero. One missing rank
				// hides both.
				if (tempModel.host_paiming > 0 && tempModel.guest_paiming > 0) {
					holder.tv_hp.setVisibility(View.VISIBLE);
					holder.tv_gp.setVisibility(View.VISIBLE);
					holder.tv_hp.setText("[" + tempModel.host_paiming + "]");
					holder.tv_gp.setText("[" + tempModel.guest_paiming + "]");
				} else {
					holder.tv_hp.setVisibility(View.GONE);
					holder.tv_gp.setVisibility(View.GONE);
				}

				if (tempModel.live == 0) {
					holder.img_live_video.setVisibility(View.GONE);
				} else {
					holder.img_live_video.setVisibility(View.VISIBLE);
				}

				// Holders are recycled, so both names are first reset to white. Without this, a
				// row reused from a race with a goal would keep the goal colour.
				if (!tempModel.hostgoal)
					holder.tv_hn.setBackgroundColor(getResources().getColor(R.color.white));

				if (!tempModel.guestgoal)
					holder.tv_gn.setBackgroundColor(getResources().getColor(R.color.white));

				// AlphaAnimation(1, 1) keeps the alpha fixed, so the animation acts only as a
				// timer for the goal highlight. It runs 2000 ms and repeats 15 times, which is 16
				// passes or about 32 seconds. onAnimationEnd then clears hostgoal on the model, so
				// a later bind of this race no longer highlights it.
				if (tempModel.hostgoal) {
					holder.tv_hn.setBackgroundColor(getResources().getColor(R.color.goal_shan));
					AlphaAnimation alphaAnimation1 = new AlphaAnimation(1, 1);
					alphaAnimation1.setDuration(2000);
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
							tempModel.hostgoal = false;
							holder.tv_hn.clearAnimation();
						}
					});
				}
				// Same timer as for the host side: 16 passes of 2000 ms. Clearing guestgoal on the
				// shared model means the highlight is not restarted when the row is bound again.
				if (tempModel.guestgoal) {
					holder.tv_gn.setBackgroundColor(getResources().getColor(R.color.goal_shan));

					AlphaAnimation alphaAnimation1 = new AlphaAnimation(1, 1);
					alphaAnimation1.setDuration(2000);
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
							tempModel.guestgoal = false;
							holder.tv_gn.clearAnimation();
						}
					});
				}

				// Card counts are shown only when greater than zero.
				if (tempModel.realLiveInfo.hr > 0) {
					holder.tv_hr.setVisibility(View.VISIBLE);
					holder.tv_hr.setText(tempModel.realLiveInfo.hr + "");
				} else {
					holder.tv_hr.setVisibility(View.GONE);
				}
				if (tempModel.realLiveInfo.hy > 0) {
					holder.tv_hy.setVisibility(View.VISIBLE);
					holder.tv_hy.setText(tempModel.realLiveInfo.hy + "");
				} else {
					holder.tv_hy.setVisibility(View.GONE);
				}
				if (tempModel.realLiveInfo.gr > 0) {
					holder.tv_gr.setVisibility(View.VISIBLE);
					holder.tv_gr.setText(tempModel.realLiveInfo.gr + "");
				} else {
					holder.tv_gr.setVisibility(View.GONE);
				}
				if (tempModel.realLiveInfo.gy > 0) {
					holder.tv_gy.setVisibility(View.VISIBLE);
					holder.tv_gy.setText(tempModel.realLiveInfo.gy + "");
				} else {
					holder.tv_gy.setVisibility(View.GONE);
				}

				// When ss is "S", full-match odds are always shown. Otherwise, with xianshi_siheyi
				// on, half odds are shown unless all three live half values are "-", in which case
				// the row falls back to full odds. The text takes the form "初： hrf/hdx/hcb".
				if (tempModel.ss.equals("S")) {
					holder.tv_chupan.setText("初： " + tempModel.startPanKouInfo_full.hrf + "/" + tempModel.startPanKouInfo_full.hdx + "/" + tempModel.startPanKouInfo_full.hcb);
					holder.tv_live.setText("即： " + tempModel.livePanKouInfo_full.hrf + "/" + tempModel.livePanKouInfo_full.hdx + "/" + tempModel.livePanKouInfo_full.hcb);
				} else {
					if (sp.getBoolean("xianshi_siheyi", false)) {
						if (tempModel.livePanKouInfo_half.hrf.equals("-") && tempModel.livePanKouInfo_half.hdx.equals("-") && tempModel.livePanKouInfo_half.hcb.equals("-")) {
							holder.tv_chupan.setText("初： " + tempModel.startPanKouInfo_full.hrf + "/" + tempModel.startPanKouInfo_full.hdx + "/" + tempModel.startPanKouInfo_full.hcb);
							holder.tv_live.setText("即： " + tempModel.livePanKouInfo_full.hrf + "/" + tempModel.livePanKouInfo_full.hdx + "/" + tempModel.livePanKouInfo_full.hcb);
						} else {
							holder.tv_chupan.setText("初： " + tempModel.startPanKouInfo_half.hrf + "/" + tempModel.startPanKouInfo_half.hdx + "/" + tempModel.startPanKouInfo_half.hcb);
							holder.tv_live.setText("即： " + tempModel.livePanKouInfo_half.hrf + "/" + tempModel.livePanKouInfo_half.hdx + "/" + tempModel.livePanKouInfo_half.hcb);
						}
					} else {
						holder.tv_chupan.setText("初： " + tempModel.startPanKouInfo_full.hrf + "/" + tempModel.startPanKouInfo_full.hdx + "/" + tempModel.startPanKouInfo_full.hcb);
						holder.tv_live.setText("即： " + tempModel.livePanKouInfo_full.hrf + "/" + tempModel.livePanKouInfo_full.hdx + "/" + tempModel.livePanKouInfo_full.hcb);
					}
				}


				// With no login token, the plain star is shown no matter what focus or is_faved
				// hold. focus 1 to 5 picks a numbered icon. Values outside 0..5, or an is_faved
				// other than 0 or 1, set no image, so a recycled row keeps its old one.
				if (token != null && !token.equals("")) {
					if (tempModel.focus > 0 && tempModel.is_faved == 1) {
						if (tempModel.focus == 1)
							holder.img_stat.setImageResource(R.drawable.star_small_activity_1);
						else if (tempModel.focus == 2)
							holder.img_stat.setImageResource(R.drawable.star_small_activity_2);
						else if (tempModel.focus == 3)
							holder.img_stat.setImageResource(R.drawable.star_small_activity_3);
						else if (tempModel.focus == 4)
							holder.img_stat.setImageResource(R.drawable.star_small_activity_4);
						else if (tempModel.focus == 5)
							holder.img_stat.setImageResource(R.drawable.star_small_activity_5);
					} else if (tempModel.focus > 0 && tempModel.is_faved == 0) {
						if (tempModel.focus == 1)
							holder.img_stat.setImageResource(R.drawable.star_small_normal_1);
						else if (tempModel.focus == 2)
							holder.img_stat.setImageResource(R.drawable.star_small_normal_2);
						else if (tempModel.focus == 3)
							holder.img_stat.setImageResource(R.drawable.star_small_normal_3);
						else if (tempModel.focus == 4)
							holder.img_stat.setImageResource(R.drawable.star_small_normal_4);
						else if (tempModel.focus == 5)
							holder.img_stat.setImageResource(R.drawable.star_small_normal_5);
					} else if (tempModel.focus == 0 && tempModel.is_faved == 1) {
						holder.img_stat.setImageResource(R.drawable.star_activity);
					} else if (tempModel.focus == 0 && tempModel.is_faved == 0) {
						holder.img_stat.setImageResource(R.drawable.star_normal);
					}
				} else {
					holder.img_stat.setImageResource(R.drawable.star_normal);
				}

				holder.layout_stat.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// is_faved decides between Fav and UnFav. When logged out, a dialog offers
						// the login screen, which is opened with from = "Activity_Main".
						if (token != null && !token.equals("")) {
							if (tempModel.is_faved == 0)
								Fav(tempModel.id);
							else if (tempModel.is_faved == 1)
								UnFav(tempModel.id);

						} else {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(context);
							builder.setCannel(true);
							builder.setMessage("登录后才能添加关注的比赛");
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												@SuppressWarnings("unused") int which) {
											dialog.dismiss();
										}
									});
							builder.setPositiveButton("登录",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												@SuppressWarnings("unused") int which) {
											Intent intent = new Intent();
											intent.setClass(context, Activity_Login.class);
											intent.putExtra("from",
													"Activity_Main");
											startActivity(intent);
											dialog.dismiss();
										}
									});
							builder.create().show();
						}

					}
				});

				// Returning false leaves the event unconsumed, so the click listener still fires.
				// The analytics event is sent only on ACTION_UP.
				holder.layout_stat.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {
							MobclickAgent.onEvent(context, "l3_live_ongoing_favor");
						}
						return false;
					}
				});


				MarketUtils.DrawTimeBase_QuanPing(context, holder.layout_shijianzhou, tempModel.eventsgraphInfo, ScreenWidth);
			} else if (holderX instanceof ItemViewHolder_jjks) {
				final ItemViewHolder_jjks holder = (ItemViewHolder_jjks) holderX;
				final ScoreInfo_1 temp_1 = scoreInfoVec_show.get(position);
				final ScoreInfo tempModel = temp_1.scoreInfo;

				if (!tempModel.isTag) {
					holder.layout_leagueName.setVisibility(View.GONE);
				} else {
					holder.layout_leagueName.setVisibility(View.VISIBLE);
					if (sp.getInt("choise_name", 1) == 1) {
						holder.tv_leagueName.setText(tempModel.leagueName_st);
					} else if (sp.getInt("choise_name", 1) == 2) {
						holder.tv_leagueName.setText(tempModel.leagueFullName);
					} else if (sp.getInt("choise_name", 1) == 3) {
						holder.tv_leagueName.setText(tempModel.leagueName_sb);
					}

					String tempHeader = "http://s.score-images.example/country/m/" + tempModel.country_id + ".png";
					Picasso.with(context).load(tempHeader).placeholder(R.drawable.guoqi_default).into(holder.img_country);
				}

				holder.layout_leagueName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context, Activity_LeagueZhuYe.class);
						if (sp.getInt("choise_name", 1) == 1) {
							intent.putExtra("league_name", tempModel.leagueName_st);
						} else if (sp.getInt("choise_name", 1) == 2) {
							intent.putExtra("league_name", tempModel.leagueFullName);
						} else if (sp.getInt("choise_name", 1) == 3) {
							intent.putExtra("league_name", tempModel.leagueName_sb);
						}
						intent.putExtra("league_id", tempModel.leagueId);
						startActivity(intent);
					}
				});


				holder.layout_sub.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context, Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", tempModel.id);
						if (sp.getInt("choise_name", 1) == 1) {
							intent.putExtra("leagueName", tempModel.leagueName_st);
						} else if (sp.getInt("choise_name", 1) == 2) {
							intent.putExtra("leagueName", tempModel.leagueFullName);
						} else if (sp.getInt("choise_name", 1) == 3) {
							intent.putExtra("leagueName", tempModel.leagueName_sb);
						}
						startActivity(intent);
					}
				});

				if (tempModel.rcn != 0) {
					if (tempModel.rcn > 9999)
						holder.tv_comment_count.setText("9999+");
					else
						holder.tv_comment_count.setText(tempModel.rcn + "");
				} else
					holder.tv_comment_count.setText("0");
				if (tempModel.rcn > 200) {
					holder.tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
					holder.tv_comment_count.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
				} else {
					holder.tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
					holder.tv_comment_count.setTextColor(getResources().getColor(R.color.gray_1));
				}
				if (tempModel.heh == 0) {
					holder.img_fenxi.setVisibility(View.GONE);
				} else {
					holder.img_fenxi.setVisibility(View.VISIBLE);
				}
				holder.tv_stat.setText(tempModel.status);


				String jc_type = MarketUtils.FormatJingCaiType(tempModel.jc_c, tempModel.bd_c, tempModel.zc_c, tc_jjks);
				if (jc_type.equals("")) {
					holder.tv_jingcai_type.setVisibility(View.GONE);
				} else {
					holder.tv_jingcai_type.setVisibility(View.VISIBLE);
					holder.tv_jingcai_type.setText(jc_type);
				}


				if (sp.getInt("choise_name", 1) == 1) {
					holder.tv_hn.setText(tempModel.host_name_st);
					holder.tv_gn.setText(tempModel.guest_name_st);
				} else if (sp.getInt("choise_name", 1) == 2) {
					holder.tv_hn.setText(tempModel.host_name);
					holder.tv_gn.setText(tempModel.guest_name);
				} else if (sp.getInt("choise_name", 1) == 3) {
					holder.tv_hn.setText(tempModel.host_name_sb);
					holder.tv_gn.setText(tempModel.guest_name_sb);
				}

				if (tempModel.host_paiming > 0 && tempModel.guest_paiming > 0) {
					holder.tv_hp.setVisibility(View.VISIBLE);
					holder.tv_gp.setVisibility(View.VISIBLE);
					holder.tv_hp.setText("[" + tempModel.host_paiming + "]");
					holder.tv_gp.setText("[" + tempModel.guest_paiming + "]");
				} else {
					holder.tv_hp.setVisibility(View.GONE);
					holder.tv_gp.setVisibility(View.GONE);
				}

				if (tempModel.live == 0) {
					holder.img_live_video.setVisibility(View.GONE);
				} else {
					holder.img_live_video.setVisibility(View.VISIBLE);
				}

				// This row shows only opening odds, with the same half-or-full choice as the
				// running rows.
				if (sp.getBoolean("xianshi_siheyi", false)) {
					if (tempModel.livePanKouInfo_half.hrf.equals("-") && tempModel.livePanKouInfo_half.hdx.equals("-") && tempModel.livePanKouInfo_half.hcb.equals("-")) {
						holder.tv_chupan.setText("初： " + tempModel.startPanKouInfo_full.hrf + "/" + tempModel.startPanKouInfo_full.hdx + "/" + tempModel.startPanKouInfo_full.hcb);
					} else {
						holder.tv_chupan.setText("初： " + tempModel.startPanKouInfo_half.hrf + "/" + tempModel.startPanKouInfo_half.hdx + "/" + tempModel.startPanKouInfo_half.hcb);
					}
				} else {
					holder.tv_chupan.setText("初： " + tempModel.startPanKouInfo_full.hrf + "/" + tempModel.startPanKouInfo_full.hdx + "/" + tempModel.startPanKouInfo_full.hcb);
				}

				// race_time must be at least 16 characters long. A shorter value throws
				// StringIndexOutOfBoundsException while binding.
				holder.tv_time.setText(tempModel.race_time.substring(0, 16));


				if (token != null && !token.equals("")) {
					if (tempModel.focus > 0 && tempModel.is_faved == 1) {
						if (tempModel.focus == 1)
							holder.img_stat.setImageResource(R.drawable.star_small_activity_1);
						else if (tempModel.focus == 2)
							holder.img_stat.setImageResource(R.drawable.star_small_activity_2);
						else if (tempModel.focus == 3)
							holder.img_stat.setImageResource(R.drawable.star_small_activity_3);
						else if (tempModel.focus == 4)
							holder.img_stat.setImageResource(R.drawable.star_small_activity_4);
						else if (tempModel.focus == 5)
							holder.img_stat.setImageResource(R.drawable.star_small_activity_5);
					} else if (tempModel.focus > 0 && tempModel.is_faved == 0) {
						if (tempModel.focus == 1)
							holder.img_stat.setImageResource(R.drawable.star_small_normal_1);
						else if (tempModel.focus == 2)
							holder.img_stat.setImageResource(R.drawable.star_small_normal_2);
						else if (tempModel.focus == 3)
							holder.img_stat.setImageResource(R.drawable.star_small_normal_3);
						else if (tempModel.focus == 4)
							holder.img_stat.setImageResource(R.drawable.star_small_normal_4);
						else if (tempModel.focus == 5)
							holder.img_stat.setImageResource(R.drawable.star_small_normal_5);
					} else if (tempModel.focus == 0 && tempModel.is_faved == 1) {
						holder.img_stat.setImageResource(R.drawable.star_activity);
					} else if (tempModel.focus == 0 && tempModel.is_faved == 0) {
						holder.img_stat.setImageResource(R.drawable.star_normal);
					}
				} else {
					holder.img_stat.setImageResource(R.drawable.star_normal);
				}

				holder.layout_stat.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (token != null && !token.equals("")) {
							if (tempModel.is_faved == 0)
								Fav(tempModel.id);
							else if (tempModel.is_faved == 1)
								UnFav(tempModel.id);

						} else {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(context);
							builder.setCannel(true);
							builder.setMessage("登录后才能添加关注的比赛");
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												@SuppressWarnings("unused") int which) {
											dialog.dismiss();
										}
									});
							builder.setPositiveButton("登录",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												@SuppressWarnings("unused") int which) {
											Intent intent = new Intent();
											intent.setClass(context, Activity_Login.class);
											intent.putExtra("from",
													"Activity_Main");
											startActivity(intent);
											dialog.dismiss();
										}
									});
							builder.create().show();
						}

					}
				});
			} else if (holderX instanceof ItemViewHolder_ad) {
				ItemViewHolder_ad holder = (ItemViewHolder_ad) holderX;
				ScoreInfo_1 temp_1 = scoreInfoVec_show.get(position);
				final PictureInfo pic_model = temp_1.pictureInfo;
				String zhibo_data = pic_model.pic;
				final String zhibo_url = pic_model.url;
				final int open_in_app = pic_model.open_in_app;
				final String ad_title = pic_model.title;
				// The picture ad is shown only when its image path is non-empty and is_vip is 0 or
				// less (the default is 0). Otherwise both views are hidden.
				if (!zhibo_data.equals("") && sp.getInt("is_vip", 0) <= 0) {
					holder.img_ad.setVisibility(View.VISIBLE);
					holder.img_ad_close.setVisibility(View.VISIBLE);
					Glide.with(context).load(zhibo_data).placeholder(R.drawable.ad_default).crossFade().into(holder.img_ad);

					holder.img_ad.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// An empty url makes the ad image do nothing on click.
							if (!zhibo_url.equals("")) {
								MarketUtils.OpenAdByType(Activity_Main_1.this, open_in_app, zhibo_url, ad_title);
							}
						}
					});

					// The close button does not remove the ad. It only shows a dialog leading to
					// Activity_PayVIP.
					holder.img_ad_close.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(context);
							builder.setCannel(true);
							builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
							builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
							builder.setMessage("VIP会员可关闭");
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												@SuppressWarnings("unused") int which) {
											dialog.dismiss();
										}
									});
							builder.setPositiveButton("成为VIP会员",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												@SuppressWarnings("unused") int which) {
											Intent intent = new Intent();
											intent.setClass(context, Activity_PayVIP.class);
											startActivity(intent);
											dialog.dismiss();
										}

									});
							builder.create().show();

						}
					});
				} else {
					holder.img_ad.setVisibility(View.GONE);
					holder.img_ad_close.setVisibility(View.GONE);
				}
			} else if (holderX instanceof ItemViewHolder_ad_1) {
				final BannerInfo bannerInfo;
				ItemViewHolder_ad_1 holder = (ItemViewHolder_ad_1) holderX;
				// bannerInfo_live_top is read from the list entry at this position, not from the
				// activity field of the same name.
				bannerInfo = scoreInfoVec_show.get(position).bannerInfo_live_top;
				// An empty bannerPath hides the whole banner row, and no click listeners are
				// attached.
				if (!bannerInfo.bannerPath.equals("")) {
					holder.layout_item.setVisibility(View.VISIBLE);
					Picasso.with(context).load(bannerInfo.bannerPath).placeholder(R.drawable.ad_default).into(holder.img_ad);

					holder.layout_item.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							MobclickAgent.onEvent(context, "l3_live_ongoing_topad");
							if (bannerInfo.click_operation.equals("inside")) {
								if (bannerInfo.click_value.equals("peng_you_quan")) {
									// Each of these first sets index_fifth and then goes through
									// the activity's own onClick with the fifth bottom tab, as if
									// that tab were tapped. index_fifth is assigned before the
									// call.
									index_fifth = 1;
									Activity_Main_1.this.onClick(layout_bottom_item5);
								} else if (bannerInfo.click_value.equals("pai_hang_bang")) {
									index_fifth = 3;
									Activity_Main_1.this.onClick(layout_bottom_item5);
								} else if (bannerInfo.click_value.equals("zhuanjiatuan")) {
									index_fifth = 2;
									Activity_Main_1.this.onClick(layout_bottom_item5);
								} else if (bannerInfo.click_value.equals("sai_cheng")) {
									Activity_Main_1.this.onClick(layout_bottom_item2);
								} else if (bannerInfo.click_value.equals("user")) {
									Activity_Main_1.this.onClick(layout_bottom_item4);
								} else if (bannerInfo.click_value.equals("vip")) {
									Intent intent = new Intent();
									intent.setClass(context, Activity_PayVIP.class);
									intent.putExtra("from", "Activity_Main");
									startActivity(intent);
								} else if (bannerInfo.click_value.equals("jifen_shangcheng")) {
									Intent intent = new Intent();
									intent.setClass(context, Activity_Mall.class);
									startActivity(intent);
								} else if (bannerInfo.click_value.equals("renwu")) {
									if (token != null && !token.equals("")) {
										Intent intent = new Intent();
										intent.setClass(context, Activity_Task.class);
										startActivity(intent);
									} else {
										Intent intent = new Intent();
										intent.setClass(context, Activity_Login.class);
										intent.putExtra("from", "Activity_Main");
										startActivity(intent);
									}
								} else if (bannerInfo.click_value.equals("url")) {
									Intent intent = new Intent();
									intent.setClass(context, Activity_DefaultWeb.class);
									intent.putExtra("title", bannerInfo.title);
									intent.putExtra("url", bannerInfo.url);
									startActivity(intent);
								} else if (bannerInfo.click_value.equals("race")) {
									Intent intent = new Intent();
									intent.setClass(context, Activity_RaceInfo_New_1.class);
									intent.putExtra("raceid", bannerInfo.race_id);
									intent.putExtra("leagueName", bannerInfo.league_name);
									startActivity(intent);
								} else if (bannerInfo.click_value.equals("dongtai")) {
									Intent intent = new Intent();
									intent.setClass(context, Activity_DongTaiDetail.class);
									intent.putExtra("dongtai_id", bannerInfo.dongtai_id);
									startActivity(intent);
								} else if (bannerInfo.click_value.equals("jingcai")) {
									// "jingcai" and "new_dongtai" lead to the same screen with the
									// same dongtai_id extra.
									Intent intent = new Intent();
									intent.setClass(context, Activity_ZhuanTi_Detail.class);
									intent.putExtra("dongtai_id", bannerInfo.dongtai_id);
									startActivity(intent);
								} else if (bannerInfo.click_value.equals("new_dongtai")) {
									Intent intent = new Intent();
									intent.setClass(context, Activity_ZhuanTi_Detail.class);
									intent.putExtra("dongtai_id", bannerInfo.dongtai_id);
									startActivity(intent);
								}
							} else if (bannerInfo.click_operation.equals("outside")) {

								// "outside" hands bannerInfo.url to whatever app handles
								// ACTION_VIEW for that Uri.
								Intent intent = new Intent();
								intent.setAction(Intent.ACTION_VIEW);
								Uri content_url = Uri.parse(bannerInfo.url);
								intent.setData(content_url);
								startActivity(intent);
							}

							// The banner id and path are stored with commit(), which writes
							// synchronously before the click handler returns. This runs after
							// every click, including click_value or click_operation values that
							// match no branch and open nothing.
							editor = sp.edit();
							editor.putInt("live_top_id", bannerInfo.id);
							editor.putString("live_top_bannerPath", bannerInfo.bannerPath);
							editor.commit();
							// Only the field is cleared here. The list is not rebuilt, so the
							// banner row stays until the list is next filtered.
							bannerInfo_live_top = null;
						}
					});
					holder.img_ad_close.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							MobclickAgent.onEvent(context, "l3_live_ongoing_topadclose");
							editor = sp.edit();
							editor.putInt("live_top_id", bannerInfo.id);
							editor.putString("live_top_bannerPath", bannerInfo.bannerPath);
							editor.commit();
							// Unlike a banner click, closing also calls filtersort_zzjx() right
							// after clearing bannerInfo_live_top, so the list is rebuilt at once.
							bannerInfo_live_top = null;
							filtersort_zzjx();
						}
					});
				} else {
					holder.layout_item.setVisibility(View.GONE);
				}
			}
		}
		
		// 即将开始
		public class ItemViewHolder_jjks extends RecyclerView.ViewHolder{
			
			/**
			 * Row views for a match that has not started yet.
			 */
			public LinearLayout layout_sub;
			public RelativeLayout layout_leagueName;
			public TextView tv_leagueName;
			public ImageView img_country;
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
				tv_leagueName = (TextView) itemView.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) itemView.findViewById(R.id.img_country);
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
		
		// 正在进行赛事或者完赛赛事
		public class ItemViewHolder extends RecyclerView.ViewHolder{
			
			/**
			 * Row views for a match in progress or finished. Unlike the upcoming-match row, it
			 * adds both sides' g, c, r and y fields, the live text, and the timeline and score
			 * layouts.
			 */
			public LinearLayout layout_sub;
			public RelativeLayout layout_leagueName;
			public TextView tv_leagueName;
			public ImageView img_country;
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
			public LinearLayout layout_bifen;
			public TextView tv_hp;
			public TextView tv_gp;
			public ImageView img_live_video;
			public TextView tv_comment_count;
			public ImageView img_fenxi;
			public TextView tv_jingcai_type;
			
			public ItemViewHolder(View itemView) {
				super(itemView);
				
				layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
				tv_leagueName = (TextView) itemView.findViewById(R.id.tv_leagueName);
				img_country = (ImageView) itemView.findViewById(R.id.img_country);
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
				layout_bifen = (LinearLayout) itemView.findViewById(R.id.layout_bifen);
				tv_hp = (TextView) itemView.findViewById(R.id.tv_hp);
				tv_gp = (TextView) itemView.findViewById(R.id.tv_gp);
				img_live_video = (ImageView) itemView.findViewById(R.id.img_live_video);
				tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
				img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);
				tv_jingcai_type = (TextView) itemView.findViewById(R.id.tv_jingcai_type);
			}
		}

    }

	//////////////////////////////////////////////////////////////////////////////////////
	// 排名Adapter//////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////
	public class ZhuanJiaBangAdapter extends SwipeRecyclerViewAdapter{

		/**
		 * View type codes returned by getItemViewType and matched in onCreateItemViewHolder. They
		 * must stay distinct from one another.
		 */
		protected static final int TYPE_ITEM = 10;
		private static final int TYPE_FOOTER = 1;
		private static final int TYPE_NULL = -1;
		/**
		 * The enclosing activity, used as the Picasso context.
		 */
		private Context context = Activity_Main_1.this;

		// 得到Item数量
		@Override
		public int GetItemCount() {
			// Counts only the data rows; footer and placeholder rows are not part of this vector.
			return userinfoVec_zhuanjia.size();
		}

		// 判断当前item是哪种类型的View
		@Override
		public int getItemViewType(int position) {
			// The last position is never a ranking row. It gets the footer when isFullScreen is
			// true and an empty placeholder otherwise; every earlier position is a ranking row.
			return (!isFullScreen && position + 1 == getItemCount()) ? TYPE_NULL : (isFullScreen && position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
		}

		// 创建Item
		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

			RecyclerView.ViewHolder viewHolder;
			if (viewType == TYPE_FOOTER) {
				// Inflating with a null parent drops the layout's root size attributes, so full
				// width and wrap height are set here by hand.
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// The footer holder is kept in footerHolder as well as returned.
				footerHolder = new FooterViewHolder(view);
				viewHolder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				// A bare TextView fills the last slot when no footer is shown.
				TextView tv = new TextView(parent.getContext());
				viewHolder = new NullViewHolder(tv);
			} else {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhuanjiabang, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				viewHolder = new ItemViewHolder(view);
			}

			return viewHolder;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

			// The footer only has its footerRiv hidden; placeholder holders are left unbound.
			if (holder instanceof FooterViewHolder) {
				((FooterViewHolder) holder).footerRiv.setVisibility(View.GONE);
			} else if (holder instanceof ItemViewHolder) {

				// The adapter position is used directly as the vector index, so only ranking rows
				// may reach this branch.
				final UserInfo_PaiHang model = userinfoVec_zhuanjia.get(position);

				// Zero-based odd positions get the tinted background, so rows 1, 3, 5 alternate
				// with white rows 0, 2, 4.
				if (position % 2 == 1) {
					((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.item_paihang_bg));
				} else {
					((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.white));
				}

				// The default head shows until the photo loads, and the loaded image is cropped to
				// a circle.
				Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);

				((ItemViewHolder) holder).img_userhead.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Without a token, the login screen opens with "from" set to
						// "Activity_Main". The user's own row sends the gerenzhuye broadcast. Any
						// other row opens that user's page with "userid".
						if (token == null || token.equals("")) {
							Intent intent = new Intent();
							intent.setClass(Activity_Main_1.this, Activity_Login.class);
							intent.putExtra("from", "Activity_Main");
							startActivity(intent);
						} else {
							// If no "user_id" is stored, the default 0 is compared, so only a
							// model with user_id 0 counts as the user's own row.
							if (model.user_id == sp.getInt("user_id", 0)) {
								Intent intent = new Intent();
								intent.setAction("com.jalvevik.dszuqiu.gerenzhuye");
								sendBroadcast(intent);
							} else {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this, Activity_YongHuZhuYe.class);
								intent.putExtra("userid", model.user_id);
								startActivity(intent);
							}
						}
					}
				});
				((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
				((ItemViewHolder) holder).tv_no.setText(position + 1 + "");
				// The rank shown is position + 1, so position 0 shows "1". Only ranks 1 to 3 get
				// their own colours; all lower ranks share paihang_no_4.
				if (position == 0) {
					((ItemViewHolder) holder).tv_no.setTextColor(getResources().getColor(R.color.paihang_no_1));
				} else if (position == 1) {
					((ItemViewHolder) holder).tv_no.setTextColor(getResources().getColor(R.color.paihang_no_2));
				} else if (position == 2) {
					((ItemViewHolder) holder).tv_no.setTextColor(getResources().getColor(R.color.paihang_no_3));
				} else {
					((ItemViewHolder) holder).tv_no.setTextColor(getResources().getColor(R.color.paihang_no_4));
				}
				((ItemViewHolder) holder).tv_username.setText(model.username);
				// 1 selects weekly, 2 monthly and 3 quarterly figures. Any other value leaves
				// these three views as they were.
				if (type_zhuanjiabang == 1) {
					((ItemViewHolder) holder).tv_jingcai_count.setText("竞猜" + model.week_cnt + "次");
					((ItemViewHolder) holder).tv_shenglv.setText(model.week_shenglv + "%");
					((ItemViewHolder) holder).tv_yinglilv.setText(model.week_yinglilv + "%");
				} else if (type_zhuanjiabang == 2) {
					((ItemViewHolder) holder).tv_jingcai_count.setText("竞猜" + model.month_cnt + "次");
					((ItemViewHolder) holder).tv_shenglv.setText(model.month_shenglv + "%");
					((ItemViewHolder) holder).tv_yinglilv.setText(model.month_yinglilv + "%");
				} else if (type_zhuanjiabang == 3) {
					((ItemViewHolder) holder).tv_jingcai_count.setText("竞猜" + model.quarter_cnt + "次");
					((ItemViewHolder) holder).tv_shenglv.setText(model.quarter_shenglv + "%");
					((ItemViewHolder) holder).tv_yinglilv.setText(model.quarter_yinglilv + "%");
				}
				
				// The user's own row hides the follow button. For other rows, isFollow 1 shows
				// followed and 0 shows not followed; any other value keeps the previous image.
				if (model.user_id == sp.getInt("user_id", 0)) {
					((ItemViewHolder) holder).img_guanzhu.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).img_guanzhu.setVisibility(View.VISIBLE);
					if (model.isFollow == 1) {
						((ItemViewHolder) holder).img_guanzhu.setImageResource(R.drawable.btn_guanzhu_yes_1);
					} else if (model.isFollow == 0) {
						((ItemViewHolder) holder).img_guanzhu.setImageResource(R.drawable.btn_guanzhu_no_1);
					}
				}

				((ItemViewHolder) holder).img_guanzhu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Following needs a login. Without a token a cancelable dialog is shown,
						// and its positive button opens the login screen the same way the avatar
						// click does.
						if (token == null || token.equals("")) {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main_1.this);
							builder.setCannel(true);
							builder.setMessage("登录后才能添加关注");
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
									intent.setClass(Activity_Main_1.this, Activity_Login.class);
									intent.putExtra("from", "Activity_Main");
									startActivity(intent);
									dialog.dismiss();
								}
							});
							builder.create().show();
						} else {
							// Only isFollow == 1 unfollows; every other value, including unknown
							// ones, follows.
							if (model.isFollow == 1) {
								UnFollowUser(model.user_id);
							} else {
								FollowUser(model.user_id);
							}
						}
					}
				});
			}
		}

		/**
		 * Looks up each row's views once per inflated view, so rebinding does not search the view
		 * tree again.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder{
			
			public LinearLayout layout_item;
			public ImageView img_userhead;
			public ImageView img_uservip;
			public TextView tv_no;
			public TextView tv_username;
			public TextView tv_jingcai_count;
			public TextView tv_shenglv;
			public TextView tv_yinglilv;
			public ImageView img_guanzhu;
			
			public ItemViewHolder(View itemView) {
				super(itemView);
				
				layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
				tv_no = (TextView) itemView.findViewById(R.id.tv_no);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
				tv_jingcai_count = (TextView) itemView.findViewById(R.id.tv_jingcai_count);
				tv_shenglv = (TextView) itemView.findViewById(R.id.tv_shenglv);
				tv_yinglilv = (TextView) itemView.findViewById(R.id.tv_yinglilv);
				img_guanzhu = (ImageView) itemView.findViewById(R.id.img_guanzhu);
				
			}
		}
	}

	// -------------------------RecyclerView
	@SuppressWarnings({ "unchecked", "unused" })
	public class ZhuanJiaTuanAdapter extends SwipeRecyclerViewAdapter {

		private Context context = Activity_Main_1.this;

		private static final int TYPE_FOOTER = 1; // 尾部项
		private static final int TYPE_NULL = -1; // 填充假数据
		protected static final int TYPE_ITEM_1 = 10; // 名人堂
		protected static final int TYPE_ITEM_2 = 11; // 专家团

		@Override
		public int GetItemCount() {
			// The extra one is the hall-of-fame row at position 0, so an empty zhuanjiatuanVec
			// still yields one item.
			return zhuanjiatuanVec.size() + 1;
		}

		@Override
		public int getItemViewType(int position) {

			// The last position is checked before position 0, so it is either a blank filler (list
			// not full screen) or the loading footer (full screen). Position 0 is the hall-of-fame
			// row and every other position is an expert group, so with only one item that row is
			// never shown.
			return (!isFullScreen && position + 1 == getItemCount()) ? TYPE_NULL
					: (isFullScreen && position + 1 == getItemCount()) ? TYPE_FOOTER
					: (position == 0) ? TYPE_ITEM_1
							: TYPE_ITEM_2;
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(
				ViewGroup viewGroup, int i) {

			RecyclerView.ViewHolder vh = null;
			if (i == TYPE_FOOTER) {
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(
						R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				// The footer holder is stored in the shared footerHolder field as well as
				// returned.
				footerHolder = new FooterViewHolder(view);
				vh = footerHolder;
			} else if (i == TYPE_NULL) {
				// The filler row is a bare TextView with no content.
				vh = new NullViewHolder(new TextView(viewGroup.getContext()));
			} else if (i == TYPE_ITEM_1) {
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(
						R.layout.item_zhuanjiatuan_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				vh = new ItemViewHolder(view);
			} else if (i == TYPE_ITEM_2) {
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(
						R.layout.item_zhuanjiatuan_2, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				vh = new ItemViewHolder_1(view);
			}
			return vh;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder vh, int i) {

			if (vh instanceof FooterViewHolder) {
				FooterViewHolder footerHolder = (FooterViewHolder) vh;
				// The footer's footerRiv is hidden every time it is bound.
				footerHolder.footerRiv.setVisibility(View.GONE);
			} else if (vh instanceof ItemViewHolder) {

				// The logo is decoded and rounded again on every bind of the hall-of-fame row.
				@SuppressWarnings("deprecation")
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.logo_about);
				bitmap = MarketUtils.toRoundBitmap(bitmap);
				((ItemViewHolder) vh).img_logo.setImageBitmap(bitmap);
				// For example, mingrentang 120 renders "已推荐比赛:120+", with 120 in bold red.
				String count = "已推荐比赛:<font color='#E45050'><strong>" + mingrentang
						+ "</strong>+</font>";
				((ItemViewHolder) vh).tv_count
						.setText(Html.fromHtml(count));
				((ItemViewHolder) vh).layout_item
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								MobclickAgent.onEvent(Activity_Main_1.this,
										"l3_discover_experts_halloffame");
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this,
										Activity_MingRenTang_1.class);
								startActivity(intent);
							}
						});
			} else if (vh instanceof ItemViewHolder_1) {
				// Position 0 is taken by the hall-of-fame row, so expert groups are offset by one:
				// position 1 reads zhuanjiatuanVec.get(0).
				final ZhuanJiaTuanInfo model = zhuanjiatuanVec.get(i - 1);
				Picasso.with(context).load(model.cover_image)
						.placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform())
						.into(((ItemViewHolder_1) vh).img_logo);
				((ItemViewHolder_1) vh).tv_name.setText(model.name);
				((ItemViewHolder_1) vh).tv_username
						.setText("团长:" + model.user_tuanzhang.username);
				String count = "人气:<font color='#E45050'><strong>" + model.view_times
						+ "</strong>+</font>";
				// sheng_num must not be null. For example, "5" gives "人气:300+ (5)", while an empty
				// value adds nothing.
				if (!(model.sheng_num.equals(""))) {
					count += "<font color='#E45050'> ("
							+ model.sheng_num
							+ ")</font>";
				}
				((ItemViewHolder_1) vh).tv_count
						.setText(Html.fromHtml(count));
				// A rate above zero is shown in red, and zero or below in green. For example, 12
				// renders a red "12%" and -3 a green "-3%".
				if (model.yinglilv_shangqi > 0) {
					((ItemViewHolder_1) vh).tv_yinglilv
							.setText(Html
									.fromHtml("<font color='#E45050'>"
											+ model.yinglilv_shangqi + "%</font>"));
				} else {
					((ItemViewHolder_1) vh).tv_yinglilv
							.setText(Html
									.fromHtml("<font color='#10AF80'>"
											+ model.yinglilv_shangqi + "%</font>"));
				}
				// Holders are recycled, so every view touched here is given a visibility in both
				// branches. When have_dangqian is true, zhuanjiatuan_dangqian must not be null.
				if (model.have_dangqian) {
					((ItemViewHolder_1) vh).tv_dangqianqi
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_1) vh).tv_dangqianqi
							.setText("第"
									+ model.zhuanjiatuan_dangqian.qishu
									+ "期");
					((ItemViewHolder_1) vh).img_jinxingzhong
							.setVisibility(View.VISIBLE);
					// The bought badge is shown only for a bought current period, and never to the
					// group leader viewing their own group. A missing user_id reads as 0.
					if (model.zhuanjiatuan_dangqian.is_bought == 1
							&& sp.getInt("user_id", 0) != model.user_tuanzhang.userid) {
						((ItemViewHolder_1) vh).img_yigoumai
								.setVisibility(View.VISIBLE);
					} else {
						((ItemViewHolder_1) vh).img_yigoumai
								.setVisibility(View.GONE);
					}
				} else {
					((ItemViewHolder_1) vh).tv_dangqianqi
							.setVisibility(View.GONE);
					((ItemViewHolder_1) vh).img_jinxingzhong
							.setVisibility(View.GONE);
					((ItemViewHolder_1) vh).img_yigoumai
							.setVisibility(View.GONE);
				}
				// The booking area is hidden when there is no next period or it is already bought.
				// That makes the booking click below reachable only when zhuanjiatuan_next is
				// present.
				if (model.have_next) {
					if (model.zhuanjiatuan_next.is_bought == 1) {
						((ItemViewHolder_1) vh).layout_yuding
								.setVisibility(View.GONE);
					} else {
						((ItemViewHolder_1) vh).layout_yuding
								.setVisibility(View.VISIBLE);
						((ItemViewHolder_1) vh).tv_shoufeiqiubi
								.setText(model.zhuanjiatuan_next.shoufei_qiubi
										+ "");
						((ItemViewHolder_1) vh).tv_xiayiqi
								.setText("第"
										+ model.zhuanjiatuan_next.qishu
										+ "期");
					}
				} else {
					((ItemViewHolder_1) vh).layout_yuding
							.setVisibility(View.GONE);
				}
				((ItemViewHolder_1) vh).layout_item
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_Main_1.this,
										Activity_ZhuanJiaTuan_Tuan.class);
								// The group screen receives both the id and the display name of
								// the tapped group.
								intent.putExtra("tuan_id", model.id);
								intent.putExtra("tuan_name", model.name);
								startActivity(intent);
							}
						});
				((ItemViewHolder_1) vh).layout_yuding
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								// If no_refund_on_lose is neither 0 nor 1, the dialog opens with
								// an empty message.
								String message = "";
								if (model.zhuanjiatuan_next.no_refund_on_lose == 0) {
									message = "支付"
											+ model.zhuanjiatuan_next.shoufei_qiubi
											+ "球币购买 "
											+ model.name
											+ " 的第"
											+ model.zhuanjiatuan_next.qishu
											+ "期？（盈利率为负球币退还）";
								} else if (model.zhuanjiatuan_next.no_refund_on_lose == 1) {
									message = "支付"
											+ model.zhuanjiatuan_next.shoufei_qiubi
											+ "球币购买 "
											+ model.name
											+ " 的第"
											+ model.zhuanjiatuan_next.qishu
											+ "期？（盈利率为负<font color='#E45050'>球币不退</font>）";
								}

								Dialog_Model.Builder builder = new Dialog_Model.Builder(
										Activity_Main_1.this);
								builder.setCannel(true);
								builder.setMessage(message);
								builder.setNegativeButton("取消",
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
												// 购买专家团
												BuyZhuanJiaTuan_Qi(model);
												dialog.dismiss();
											}
										});
								builder.create().show();
							}
						});
			}
		}

		// 名人堂
		public class ItemViewHolder extends RecyclerView.ViewHolder {

			public LinearLayout layout_item;
			public ImageView img_logo;
			public TextView tv_count;

			public ItemViewHolder(View view) {
				super(view);
				layout_item = (LinearLayout) view.findViewById(R.id.layout_item);
				img_logo = (ImageView) view.findViewById(R.id.img_logo);
				tv_count = (TextView) view.findViewById(R.id.tv_count);
			}

		}

		// 专家团

		public class ItemViewHolder_1 extends RecyclerView.ViewHolder {
			public LinearLayout layout_item;
			public ImageView img_logo;
			public TextView tv_name;
			public TextView tv_count;
			public TextView tv_dangqianqi;
			public TextView tv_username;
			public TextView tv_yinglilv;
			public TextView tv_shoufeiqiubi;
			public TextView tv_xiayiqi;
			public ImageView img_jinxingzhong;
			public LinearLayout layout_yuding;
			public ImageView img_yigoumai;

			public ItemViewHolder_1(View view) {
				super(view);
				layout_item = (LinearLayout) view.findViewById(R.id.layout_item);
				img_logo = (ImageView) view.findViewById(R.id.img_logo);
				tv_name = (TextView) view.findViewById(R.id.tv_name);
				tv_dangqianqi = (TextView) view.findViewById(R.id.tv_dangqianqi);
				tv_username = (TextView) view.findViewById(R.id.tv_username);
				tv_count = (TextView) view.findViewById(R.id.tv_count);
				tv_yinglilv = (TextView) view.findViewById(R.id.tv_yinglilv);
				tv_shoufeiqiubi = (TextView) view
						.findViewById(R.id.tv_shoufeiqiubi);
				tv_xiayiqi = (TextView) view.findViewById(R.id.tv_xiayiqi);
				img_jinxingzhong = (ImageView) view
						.findViewById(R.id.img_jinxingzhong);
				layout_yuding = (LinearLayout) view
						.findViewById(R.id.layout_yuding);
				img_yigoumai = (ImageView) view.findViewById(R.id.img_yigoumai);
			}
		}
	}
}
