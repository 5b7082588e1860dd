package com.jalvevik.dszuqiu;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.VLog;
import java.util.HashMap;
import java.util.Vector;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.BaiJiaDetailInfo;
import com.jalvevik.dszuqiu.model.BaiJiaInfo;
import com.jalvevik.dszuqiu.model.BaiJiaInfo_1;
import com.jalvevik.dszuqiu.model.BiaoQingInfo;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.CommentInfo_1;
import com.jalvevik.dszuqiu.model.CuptreeInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.JiFenBangInfo;
import com.jalvevik.dszuqiu.model.JingCaiStatInfo;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.TeamInfo;
import com.jalvevik.dszuqiu.refreshview.XRefreshView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import android.content.Context;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.common.Dialog_YongHuYinDao;
import com.jalvevik.dszuqiu.dbutils.DbLabaComment;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dszuqiu.refreshview.XRefreshContentViewBase;
import com.jalvevik.dszuqiu.refreshview.XRefreshViewState;
import com.bumptech.glide.Glide;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import com.jalvevik.dszuqiu.common.JSInvokeClass;
import com.squareup.picasso.Picasso;
import android.view.ViewGroup.LayoutParams;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import java.text.DecimalFormat;
import android.view.LayoutInflater;
import com.jalvevik.dszuqiu.model.ShiJianFenXiInfo;
import com.jalvevik.dszuqiu.chart.ChartView;
import com.jalvevik.dszuqiu.chart.ChartView_2nd;
import com.jalvevik.dszuqiu.model.TrendInfo;
import android.text.Html;
import com.jalvevik.dszuqiu.model.EventsInfo;
import com.jalvevik.dszuqiu.model.HongBaoInfo;
import com.jalvevik.dszuqiu.model.LineupsInfo;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import java.util.Arrays;
import android.graphics.Color;
import com.jalvevik.dszuqiu.model.CornerSPInfo;
import com.jalvevik.dszuqiu.model.DaXiaoSPInfo;
import com.jalvevik.dszuqiu.model.EventsgraphInfo;
import com.jalvevik.dszuqiu.model.RangFenSPInfo;
import com.jalvevik.dszuqiu.model.SPFBetSPInfo;
import com.jalvevik.dszuqiu.model.RacePlus;
import com.jalvevik.dszuqiu.common.JingCaiComparator;
import com.jalvevik.dszuqiu.model.ZhiBoEventInfo;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import com.jalvevik.dszuqiu.model.PanLuInfo;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.RaceViewRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import android.support.v4.util.Pair;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.net2.BuyRaceRequest;
import com.jalvevik.dszuqiu.net2.FavRequest;
import com.jalvevik.dszuqiu.net2.JingCaiListRequest;
import com.jalvevik.dszuqiu.net2.JingcaiFollowRequest;
import com.jalvevik.dszuqiu.net2.QueryJingCaiStatsRequest;
import com.jalvevik.dszuqiu.net2.UnFavRequest;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.BuyJingCaiRequest;
import com.jalvevik.dszuqiu.net2.QueryCommentRequest;
import android.text.TextUtils;
import com.jalvevik.dszuqiu.net2.BaijiaDetailsRequest;
import com.jalvevik.dszuqiu.net2.BaijiaSummaryRequest;
import com.jalvevik.dszuqiu.net2.CommentReportRaceRequest;
import com.jalvevik.dszuqiu.net2.FaBiaoPingLunRequest;
import com.jalvevik.dszuqiu.net2.HongBaoCheckRequest;
import com.jalvevik.dszuqiu.net2.HongBaoQiangRequest;
import com.jalvevik.dszuqiu.net2.RaceViewHistoryRequest;
import com.jalvevik.dszuqiu.net2.RaceViewPanLuHistoryRequest;
import com.jalvevik.dszuqiu.net2.RaceViewUpdateRequest;
import com.jalvevik.dszuqiu.net2.UserBlockRequest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.util.Base64;
import android.view.KeyEvent;
import com.jalvevik.dszuqiu.net2.LeagueJifenRequest;
import com.umeng.socialize.UMShareAPI;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import com.jalvevik.dszuqiu.common.PopWindow_RaceView_ZhiBo_TiShi;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import com.jalvevik.dszuqiu.common.GlideLoader;
import com.jalvevik.dszuqiu.common.MyGridView;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;
import com.yancy.imageselector.ImageSelectorActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePanLuCount;
import android.widget.BaseExpandableListAdapter;
import android.support.v7.widget.RecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.model.VideoInfo;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import com.jalvevik.dszuqiu.common.Dialog_OperateComment;
import android.view.Gravity;
import android.content.BroadcastReceiver;
import java.lang.ref.WeakReference;

/**
 * Match detail screen with tabs for live, data, index, 四合一, 竞猜 and comments. Every server response
 * arrives through the handler's message codes.
 *
 * Match detail screen with six tabs, selected by index 1 to 6: zhibo, shuju, zhishu, siheyi,
 * jingcai and comment. Several tabs have sub-tabs selected by index_zhibo, index_shuju,
 * index_jingcai and isZhiShuDetail. One XRefreshView wraps them all for pull-to-refresh.
 *
 * Shows up to five ad banners, one per tab: live, analysis, odds, four-in-one and pick-and-win.
 * Each setView_AD_* method reads one entry from advertHashMap and hides the banner for VIP users.
 *
 * Race detail screen with a data view and an animation view; each header value is written to both
 * the plain view and its "_donghua" twin so either view is current when toggled.
 *
 * Match detail screen. Six tabs are switched by index, with a stats panel, a favourite star at top
 * right, and entries to post, to guess and to view expert tips. It listens for clicks and for
 * refresh and load-more from the swipe list.
 *
 * Race detail screen with three segmented tab groups (zhibo, shuju, jingcai). Each group keeps its
 * selected tab as a 1-based index, and its setView_ method redraws the buttons and panels from
 * that index.
 *
 * Race detail screen. The part here drives a panel with four tabs: win/draw/loss, handicap,
 * over/under and corners. Each tab has a full-time or half-time choice, and all tabs share one
 * list.
 *
 * 比赛信息（基本面）页面
 *
 * Screen for one match. Every setView_ method reads raceViewInfo without a null check, so it must
 * be loaded before any of them runs.
 *
 * Match detail screen. This part builds the lineup tab, the red-packet overlay and the paged emoji
 * picker.
 *
 * Match detail screen. It draws the match timeline and works out trend and result markers for the
 * odds and match-history lists.
 *
 * The trend data lives in eight parallel vectors: shots on goal, shots off goal, danger and
 * attack, each split into host (_h) and guest (_g).
 *
 * Fields and methods that prepare race data: trend markers for odds lists, jingcai statistics,
 * live-event lists, league points and cup tree groupings, and historical win, handicap and
 * total-goal rates.
 *
 * Screen that turns each team's recent match history into per-match averages and rates.
 * GetDataByPanLuHistory fills the three PanLuInfo fields from the two history lists.
 *
 * Match detail screen. raceViewInfo is null until the first successful QueryRaceViewInfo, and
 * DrawPanLuItemView reads it, so items must not be drawn before then.
 *
 * Race detail screen with three prediction lists (paid, followed, free stats) and the favourite
 * and purchase actions for the race. Every list-loading method shares one loading dialog and one
 * "no info" panel, so each response toggles both its own data layout and that shared panel.
 *
 * Activity showing a match's details: odds, history, live data and comments.
 *
 * Race detail screen. It covers following the race, sharing, the live animation toggle, standings,
 * picture comments and paged lists per tab.
 *
 * Race detail screen whose tabs and sub-tabs are switched in onClick, each with its own login
 * gating and data loading.
 *
 * Builds the list rows and the history pager for the race-record panel, and wires
 * the filter buttons to reload data.
 *
 * Race information screen: history and statistics list, with a favourite toggle on each row.
 *
 * Match screen for one race. The live-event list and the comment list are both backed by fields of
 * this activity.
 *
 * 赛事信息页面
 *
 * Race-info screen. Its inner adapter binds the statistics rows to their view holders
 * and wires each row's click to the statistics screen.
 *
 * Match page holding the list of paid predictions and the actions for viewing, binding and buying
 * them.
 *
 * Screen for one race. State is driven by click and list refresh callbacks and by the app
 * broadcasts handled in MyBroadcastReciver.
 */
public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

    /* 直播中的数据 */
    // 一次完整报文
    // 比赛的信息
    //比赛详情
    /**
     * Supplies the id and alias_id used to decide which side of each history record is the team
     * itself. It must be set before GetDataByPanLuHistory runs on a non-empty list.
     *
     * Holds the eight odds lists read by SiHeYiAdapter, one full-match and one half-match list per
     * market.
     */
    private RaceViewInfo raceViewInfo;
    private boolean isInActivity = false;
    // 大球率
    private double host_daqiulv = 0;//主队胜赛的大球率
    // 让球胜率
    private double host_rangqiushenglv = 0;//主队胜赛的让球胜率
    // 单率
    private double host_danlv = 0;//主队胜赛的单率

    // 客队近期战绩数量
    private int guest_count;//胜赛的场数
    // 胜率
    private double guest_shenglv;//客队胜赛的胜率
    // 大球率
    private double guest_daqiulv = 0;//客队胜赛的大球率
    // 让球胜率
    private double guest_rangqiushenglv = 0;//客队胜赛的让球胜率
    // 单率
    private double guest_danlv = 0;//客队胜赛的单率

    // 1为胜平负，2为让球胜平负，3为大小球
    // 指数索引[ 1为胜平负，2为让分，3为大小 ]
    /**
     * Selects which odds list initZhiShuData marks: 1, 2 or 3.
     *
     * BaiJiaZhiShuDetailAdapter casts every element of its vector by this value: 1 to
     * SPFBetSPInfo, 2 to RangFenSPInfo, 3 to DaXiaoSPInfo. A vector of another type throws
     * ClassCastException. Any other value writes nothing, so recycled rows keep their old text.
     *
     * Starts at 1, so the spf odds are shown until another index is chosen.
     */
    private int index_zhishu = 1;//初盘，终盘设置
    /**
     * True while the per-company detail panel is shown and false while the summary list is shown.
     * Only setView_baijiazhishu and setView_baijiazhishu_detail change it.
     */
    private boolean isZhiShuDetail = false;//指数图形模式
    /**
     * Id of the company chosen in the company list. BaiJiaCompanyAdapter highlights the row whose
     * id equals it, so the starting 0 highlights nothing unless a company really has id 0.
     */
    private int choise_companyid = 0;//选择的比较公司ID

    //四合一类型
    //四合一具体index
    /**
     * Selected tab, from 1 to 4 in the order spf, rangfen, daxiao, corner. Any other value matches
     * no branch in either method, so the views keep their previous state.
     *
     * Selects the list initData tags: 1 spfBetSPVec, 2 rangfenSPVec, 3 daxiaoSPVec, 4 cornerSPVec.
     *
     * Both start at 1, so the first list shown is spfBetSPVec.
     *
     * 1 is result odds (胜平负), 2 handicap, 3 over/under and 4 corners, as matched in SiHeYiAdapter.
     * Other values leave item rows unbound.
     */
    private int index_siheyi = 1;//数据四合一 近期排名，近期状态，对方排名，对方状态
    // 1 为全场 2 为半场
    //1全场、2半场
    //是否半全场
    /**
     * With 2, initData reads the half_ lists, which have no case for index_siheyi 1, so nothing is
     * tagged then.
     *
     * 1 selects the full-match lists and 2 the half_ lists. The adapter reads no other value.
     */
    private int siheyi_banquan = 1;//设置全半场，默认为全场

    /**
     * Selected jingcai tab, 1 to 3. It starts at 1.
     *
     * Read only by the ranking branch when binding items. The value 2 switches to the MarketUtils
     * ranking format.
     */
    private int index_jingcai = 1;//竞猜中的数据，默认为盘路

    private int page_shoufei = 1;
    /**
     * Page size for the paid list. Together with total_jingcai_shoufei it decides when paging
     * stops, e.g. total 45: 30 rows after page one, 45 after the next, and 45 >= 45 ends loading.
     */
    private int per_page_shoufei = 30;
    /**
     * Backing list that JingcaiAdapter reads for its item count.
     *
     * Backing list for the adapter. Item position n shows element n, and its size against
     * total_jingcai_shoufei decides whether the footer spinner stays.
     */
    private Vector<JingCaiInfo> jingcaiVec_shoufei = new Vector();
    /**
     * 1, 2 and 4 replace the list on the next response; any other value appends to it.
     *
     * 1 and 2 request only while the list is empty. 3 always requests and appends the result. 4
     * always requests and replaces the list.
     *
     * This code sets flash_type_comment to 1 on a first comment load, 2 when is_load_comment is
     * already true, and 4 for a restart from page 1. Every restart here also sets page_comment to
     * 1 and min_comment_id to 0.
     */
    private int flash_type_shoufei = 1;

    private int page_guanzhu = 1;
    private int per_page_guanzhu = 30;
    private Vector<JingCaiInfo> jingcaiVec_guanzhu = new Vector();
    private int flash_type_guanzhu = 1;

    private int flash_type_jingcaiStat = 1;//竞猜统计
    private String solution_pay = "";
    private String orderString = "";

    /* 评论 */
    //评论页数，首次为1
    //采用swipeRecyclerView 评论加载
    private int page_comment = 1;
    //评论每页个数
    private int per_page_comment = 20;
    //总的评论数量
    /**
     * Server-side comment count; load-more stops once the local list reaches it.
     */
    private int total_comment = 0;
    //本次列表刷新方式；1普通加载，2直接刷新，3查看更多,4也重新加载列表
    //3为load操作
    private int flash_type_comment = 1;
    //当前评论最小的ID
    // 当前评论列表中最后一条评论的Id （查看更多时使用）
    /**
     * Paging cursor for comments; reset to 0 whenever the list is reloaded from the start.
     *
     * 0 together with page_comment 1 marks a load from the first page.
     *
     * Reset to 0 together with page_comment = 1 every time the comment list restarts from its
     * first page.
     */
    private int min_comment_id = 0;
    private boolean is_comment_login = false;
    // is_comment_type: 0-全部信息  1-滚球竞猜
    // is_comment_following: 0-不查关注者  1-查关注者
    //0查看所有评价 1查看滚球竞猜
    private int is_comment_type = 0;
    //0 查看所有评价 1查看关注的人
    private int is_comment_following = 0;
    private int comment_view_user_id = 0;

    //是否已加载过评论
    private boolean is_load_comment = false;

    //是否正在刷新评论数据
    private boolean mIsRefreshing_comment = false;
    //爆料是要显示全部赛事还是要显示单场赛事 1表示全部赛事，2表示当前联赛
    private int panlu_race_type = 1;
    //爆料是什么类型的 1表示全部战绩，2表示主队主场客队客场，3表示主队客场客队主场，4表示同主场，5表示同客场
    /**
     * Only the value 2 makes GetDataByPanLuHistory fill panluInfo_duibi.
     *
     * Starts at 2, the only type that shows the duibi block and uses the market lines.
     */
    private int panlu_type = 2;
    //爆料显示的条目 默认6条的
    /**
     * This is the limit for each team's list, not for the combined list, so up to twice this many
     * rows can end up in panluHistoryVec_show.
     *
     * Starts at 6 and changes only through the panlu_count broadcast, and only once panluAdapter
     * exists.
     */
    private int panlu_race_count = 6;//盘路以及入球数所展示的赛事数量
    /**
     * Page of the stats pager, from 0 to 2. It is kept here because the header gets a new
     * PanLuAdapter on every bind, and this value restores the page.
     */
    private int lishishuju_index = 0;

    /**
     * Timeline views keyed by race id. They are drawn once and reattached when the row is rebound.
     * The shown code never removes entries.
     */
    private HashMap<Integer, View> panlu_hashmap = new HashMap<>();
    /**
     * Timeline views cached per match id, one map per side, so scrolling back reuses a drawn
     * timeline instead of drawing it again.
     */
    private HashMap<Integer, View> panlu_hashmap_host = new HashMap<>();
    private HashMap<Integer, View> panlu_hashmap_guest = new HashMap<>();

    //是否显示表情
    private boolean show_biaoqing = false;
    private boolean is_load_biaoqing = false;

    private int laba_hangshu = 0;
    private int is_laba_zhankai = 0;
    //赛事状态
    private String temp_race_status = "";
    //赛事比分
    private String temp_race_score = "";
    private int laba_comment_index = 0;

    //0：比赛数据    1：动画
    //是否打开了动画;0:没有打开；1:打开
    private int is_donghua = 0;
    //0:没加载动画       1：已经加载动画
    private int is_load_donghua = 0;

    /**
     * Polling loop: each Integer.MAX_VALUE message posts itself again 8000 ms later, so one
     * initial send keeps it running until isDestroyed is true.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Integer.MAX_VALUE:
                    VLog.d("timerHandler handle WHAT_TIMER, isDestroyed: " + isDestroyed);
                    // Once destroyed, nothing is posted again and the loop stops for good.
                    if (!isDestroyed) {

                        // raceViewInfo and its status must be non-null by the first tick. No
                        // refresh is sent for statuses 未 and 全 or while isInActivity is false, but
                        // the timer keeps ticking, so refreshes resume when either changes.
                        if (!raceViewInfo.status.equals("未")&&!raceViewInfo.status.equals("全")&&isInActivity) { // 未开始或已完场的比赛不需要刷新
                            Message message = new Message();
                            message.what = 2000;
                            handler.sendMessage(message);
                        }

                        // This runs on every tick while not destroyed. Sending another
                        // Integer.MAX_VALUE message elsewhere would start a second loop running
                        // alongside this one.
                        sendEmptyMessageDelayed(Integer.MAX_VALUE, 8000);
                    }
                    break;
            }
        }
    };

	private double chongzhi_qiubi;
	private double shouru_qiubi;
	private PayInfo payInfo;

	/**
	 * Holds "is_vip". A missing key reads as 0, which counts as non-VIP, so ads are shown.
	 *
	 * Read on each row click for the "choise_name" display preference.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	private Dialog_Loading.Builder dialog_load;
	private Dialog_Loading_1.Builder dialog_load_1;
	private Dialog_Loading_2.Builder dialog_load_2;
	
	/**
	 * Cleared on the first full load, so the automatic switch to tab 2 happens only once.
	 */
	private boolean is_first = true;
	//1直播，2数据，3指数，4四合一，5竞猜，6评论
	// 当前显示的页面
	//tab切换
	/**
	 * Changing this value has no effect on screen until setLayoutView runs.
	 *
	 * Selected top tab. QueryRaceViewInfo replays the click for 1 to 4 and runs the comment
	 * handler for 6. Any other value leaves the view as setLayoutView drew it.
	 *
	 * Selected top tab, set in onClick: 1 layout_zhibo, 2 layout_shuju, 3 layout_zhishu, 4
	 * layout_siheyi, 5 layout_jingcai, 6 layout_comment.
	 *
	 * Filter state read by the header row. panlu_race_type is 1 or 2, panlu_type is 1 to 5, and
	 * panlu_race_count is 4, 6, 8 or 10. A click handler changes it, then the list is notified so
	 * the header redraws.
	 */
	private int index = 1;// 1-直播  2-数据  3-指数  4-四合一  5-竞猜  6-评论
	/**
	 * Chooses how case 997 reports a failure: full-screen message before the race info has loaded,
	 * toast afterwards.
	 */
	private boolean is_load_raceinfo = false;
	/**
	 * Selected zhibo tab, 1 to 4. It starts at 1, so the first tab is selected before any click.
	 *
	 * Sub-tab under tab 1: 1 events, 2 lineup layout, 3 trend layout, 4 video layout. index_shuju
	 * only handles 1, 2 and 4.
	 *
	 * Live sub-tab: 1 events, 2 line-up, 3 trend, 4 video.
	 *
	 * Remembered sub-tab of layout_zhibo: 1 events, 2 zhenrong, 3 zoushi, 4 shipin. It is
	 * reapplied when that tab is selected again.
	 */
	private int index_zhibo = 1; //1-事件 2-阵容 3-走势 4-视频
	/**
	 * Selected shuju tab, 1 to 4. The order is lishi=1, jibenmian=2, lishishuju=3, shujumian=4.
	 *
	 * index_shuju is 1 lishi, 2 jibenmian, 3 lishishuju, 4 shujumian. index_zhishu is 1 spf, 2
	 * rangqiu, 3 daxiaoqiu. index_siheyi is 1 spf, 2 rangfen, 3 daxiao, 4 corner. siheyi_banquan
	 * alternates between 1 and 2. index_jingcai is 1 mianfei, 2 shoufei, 3 guanzhu.
	 */
	private int index_shuju = 1; //1-历史 2-基本面 4-数据面

	private SwipeRecyclerView listview_jingcai_guanzhu;
	private SwipeRecyclerView listview_jingcai_shoufei;
	private SwipeRecyclerView listview_jingcai_mianfei;
	private SwipeRecyclerView listview_comment;

	private JingcaiGuanZhuAdapter myjingcaiAdapter_guanzhu;
	//竞彩相关
	private JingcaiAdapter myjingcaiAdapter_shoufei;

	private LinearLayout layout_jingcai_guanzhu_data;
	private LinearLayout layout_jingcai_shoufei_data;
	private LinearLayout layout_jingcai_mianfei_data;
	private LinearLayout layout_jingcai_noinfo;
	private LinearLayout layout_comment_noinfo;
	private TextView tv_jingcai_msg;
	private TextView tv_comment_msg;
	private TextView tv_message;
	private LinearLayout layout_panlu_noinfo;
    // 历史交锋的数据集合
    /**
     * Kept outside raceViewInfo because a full reload replaces that object.
     */
    private Vector<DiaryInfo> league_allVec;    //联赛近期战绩
    private Vector<DiaryInfo> host_allVec;      //主队近期战绩
    private Vector<DiaryInfo> guest_allVec;     //客队近期战绩
    private Vector<DiaryInfo> team_fight_allVec;//历史交锋

	// 子条目数据
	/**
	 * One inner Vector per group of listview_shuju_lishi. The child click handler indexes it as
	 * [group][child].
	 */
	private Vector<Vector<DiaryInfo>> childVec;

    //是否是小组赛
    //积分榜相关
    //是不是多轮视图
    private int is_multiview;

	private XRefreshView layout_refresh;
	private LinearLayout layout_refresh_1;
	private ExpandableAdapter lishiAdapter;
	private boolean isLoadShuJu_lishi = false;
	/**
	 * Index into childVec of the history group that follow and unfollow search.
	 */
	private int groupIndex = 0;
	// 竞彩统计
	/**
	 * Checked only for null or empty in isTop when index_jingcai is 1. Empty or null counts as
	 * top.
	 *
	 * Backing list for the statistics adapter. Adapter positions index it directly.
	 */
	private Vector<JingCaiStatInfo> jingcaiStatVec;  //比赛竞猜统计

    private JingCaiStatAdapter jingcaistatAdapter;

    /**
     * Once jingcaiVec_shoufei.size() reaches this count, the footer spinner is hidden.
     */
    private int total_jingcai_shoufei;
	private int total_jingcai_guanzhu;

    private SwipeRefreshLayout mSwipeRefreshWidget_jingcai_shoufei;
    private SwipeRefreshLayout mSwipeRefreshWidget_jingcai_guanzhu;
    private SwipeRefreshLayout mSwipeRefreshWidget_comment;
    private SwipeRefreshLayout mSwipeRefreshWidget_zhibo, mSwipeRefreshWidget_siheyi, mSwipeRefreshWidget_jingcai_mianfei;
    private WrapContentLinearLayoutManager mLayoutManager_zhibo, mLayoutManager_siheyi, mLayoutManager_jingcai_mianfei,
            mLayoutManager_jingcai_shoufei, mLayoutManager_jingcai_guanzhu;
    private LinearLayoutManager mLayoutManager_comment;
    private ScrollView scrollview_shuju_jibenmian, scrollview_shuju_panmian, scrollview_shuju_shujumian;
    private TextView tv_siheyi_bodong;

    /* 百家指数 */
    /* 公司数据 */
    // 百家指数 -- 实时公司指数
    /**
     * Indexed by list position in listview_baija_all's click handler, so its order must match that
     * list's rows.
     *
     * 即时赔率
     */
    private Vector<BaiJiaInfo> baijiaVec_jishi;
    /**
     * Must hold as many entries as baijiaVec_jishi, in the same order, since getView reads both at
     * each position.
     */
    private Vector<BaiJiaInfo> baijiaVec_chupan;

    /* 比赛积分榜 */
    //积分列表
    private Vector<TeamInfo> jifenVec;  //比赛积分榜
    //总轮次
    private int round_num;  //积分榜一共多少轮
    //争冠树
    private Vector<CuptreeInfo> cuptreeVec;  //淘汰赛数据
    //是否存在进球数据
    /**
     * Only the value 1 shows the goals-for/against column, in both the header and every row.
     */
    private int has_jinqiu_data = 0;
    //是否存在净胜球数据
    private int has_jingshengqiu_data = 0;
    // 评论展示
    private Vector<CommentInfo> commentInfoVec;
    //评论相关
    /**
     * 评论adapter
     */
    private CommentAdapter commentAdapter;  //评论适配器
    // 判断列表中是否有红包
    /**
     * Reset to false whenever comments are reloaded from page 1.
     */
    private boolean have_hongbao = false;  //是否有可用红包
    private Vector<BiaoQingInfo> biaoqingInfoVec;
    /**
     * Keyed by ad slot name. Each setView_AD_* method reads only the first entry of its slot, so
     * extra entries are ignored. This map and sp must be set before any setView_AD_* method runs.
     */
    private HashMap<String, Vector<PictureInfo>> advertHashMap;
    private CommentInfo hongbao_commentInfo;

    private int jifen;

    private LinearLayout layout_shuju_jibenmian;
    private LinearLayout layout_shuju_lishi;
    private LinearLayout layout_shuju_shujumian;
    private LinearLayout layout_zhibo_events;
    private LinearLayout layout_zhibo_zhenrong;
    private LinearLayout layout_zhibo_zoushi;
    private LinearLayout layout_zhibo_shipin;
    private LinearLayout layout_zhishu;
    private LinearLayout layout_siheyi;

    /**
     * 页面刷新时间
     */
    private long update_time;

    private ListView listview_panlu;
    private PanLuDataAdapter panluAdapter;
    //爆料数据
    private Vector<DiaryInfo> panluHistoryVec;

    //关注状态
    /**
     * -------------------------------------------------------------------消息处理部分--------------------------------------------------------------
     *
     * 1 applies a favourite change to this race's header and broadcasts it. 2 applies it to the
     * matching row in childVec at groupIndex. Any other value makes the callbacks do nothing.
     */
    private int favState = 1;// 1 关注主表  2 关注副表

    //默认是显示的
    // 0:未开始或已完场 1:其他状态
    /**
     * Set to 0 for status "未" or "全" and to 1 otherwise, on every full load.
     *
     * 1 shows and 0 hides. DisposeData sets it from the race status.
     */
    private int show_hongbao = 1;

    /**
     * Created as a field with no Looper argument, this handler runs on the activity's main thread.
     * Background loads report back through these message codes, so every view update below happens
     * on that thread.
     */
    private Handler handler = new Handler() {
        // One Intent field is reused by several cases; each case builds a new Intent before using
        // it.
        Intent intent = null;
        public void handleMessage(Message msg) {
            VLog.d("handler handle what: " + msg.what);
            switch (msg.what) {
                case 100:
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    raceViewInfo = (RaceViewInfo) msg.obj;

                    // The history lists are kept in fields because this case replaces raceViewInfo
                    // with a new object; copying them back means a full reload keeps history
                    // already fetched by case 1300 instead of dropping it.
                    raceViewInfo.league_all = league_allVec;
                    raceViewInfo.host_all = host_allVec;
                    raceViewInfo.guest_all = guest_allVec;
                    raceViewInfo.team_fight_all = team_fight_allVec;

                    update_time = GetUpdateTime(raceViewInfo.timeVec);

                    if(raceViewInfo.status.equals("未") || raceViewInfo.status.equals("全")){
                        show_hongbao = 0;
                    }else{
                        show_hongbao = 1;
                    }

                    layout_refresh.stopRefresh();
                    layout_refresh.setVisibility(View.VISIBLE);
                    CloseRound();
                    layout_refresh_1.setVisibility(View.GONE);
                    setView();

                    // A race with status "未" opens on tab 2 (数据) instead of 1 (直播), but only on
                    // the first load; is_first then stays false so later reloads keep the tab the
                    // user picked.
                    if (raceViewInfo.status.equals("未") && is_first) {
                        is_first = false;
                        index = 2;
                    }

                    setLayoutView();
                    if(raceViewInfo.ss.equals("S")) {
                        siheyi_banquan = 1;
                    }

                    // Re-running onClick for the current tab and sub-tab redraws that view with
                    // the new data. index_shuju is only 1, 2 or 4, and tab 5 is not redrawn here.
                    if (index == 1) {
                        if (index_zhibo == 1) {
                            onClick(layout_zhibo_events);
                        }else if(index_zhibo == 2){
                            onClick(layout_zhibo_zhenrong);
                        }else if(index_zhibo == 3){
                            onClick(layout_zhibo_zoushi);
                        }else if(index_zhibo == 4){
                            onClick(layout_zhibo_shipin);
                        }
                    }else if(index == 2){
                        if(index_shuju == 1){
                            onClick(layout_shuju_lishi);
                        } else if (index_shuju == 4){
                            onClick(layout_shuju_shujumian);
                        }else if(index_shuju == 2){
                            onClick(layout_shuju_jibenmian);
                        }
                    }else if(index == 3){
                        onClick(layout_zhishu);
                    } else if (index == 4) {
                        onClick(layout_siheyi);
                    } else if (index == 6){
                        operateLabaComment();
                    }

                    // Removing before sending keeps at most one pending Integer.MAX_VALUE tick on
                    // timerHandler, so repeated full loads restart the 8000 ms countdown instead
                    // of stacking timers.
                    timerHandler.removeMessages(Integer.MAX_VALUE);
                    timerHandler.sendEmptyMessageDelayed(Integer.MAX_VALUE, 8000);

                    // Handler.handleMessage does nothing by default, so these super calls have no
                    // effect.
                    super.handleMessage(msg);
                    break;
                case 101:
                    RaceViewInfo temp_raceViewInfo = (RaceViewInfo) msg.obj;

                    update_time = GetUpdateTime(temp_raceViewInfo.timeVec);

                    // Unlike case 100, this merges into the existing raceViewInfo through
                    // DisposeData, so fields set only by earlier loads survive. Only tabs 1 and 6
                    // are redrawn, while the 四合一 data is always reloaded.
                    DisposeData(temp_raceViewInfo);
                    setView();

                    setLayoutView();
                    if (index == 1) {
                        if (index_zhibo == 1) {
                            onClick(layout_zhibo_events);
                        }else if(index_zhibo == 2){
                            onClick(layout_zhibo_zhenrong);
                        }else if(index_zhibo == 3){
                            onClick(layout_zhibo_zoushi);
                        }else if(index_zhibo == 4){
                            onClick(layout_zhibo_shipin);
                        }
                    }else if (index == 6){
                        operateLabaComment();
                    }

                    LoadData_siheyi();

                    super.handleMessage(msg);
                    break;
                case 200:// 加关注
                    // favState 1 toggles the main race and broadcasts race_id and is_faved so
                    // other screens can update; favState 2 toggles a race inside the history list.
                    if (favState == 1) {
                        raceViewInfo.is_faved = 1;
                        setTopRightView();
                        intent = new Intent();
                        intent.setAction("com.jalvevik.dszuqiu.myfav");
                        intent.putExtra("race_id", raceViewInfo.id);
                        intent.putExtra("is_faved", 1); //1已关注  0未关注
                        sendBroadcast(intent);
                    } else if (favState == 2) {
                        // String.valueOf lets msg.obj be either a number or a string holding the
                        // race id.
                        int raceid_fav = Integer.parseInt(String.valueOf(msg.obj));
                        // Only the currently open history group, groupIndex, is searched. If no
                        // race matches, nothing changes but the adapter is still refreshed.
                        Vector<DiaryInfo> dataVec = childVec.get(groupIndex);
                        for(int i=0; i<dataVec.size(); i++){
                            DiaryInfo model = dataVec.get(i);
                            if(model.id == raceid_fav){
                                model.is_faved = 1;
                                break;
                            }
                        }
                        lishiAdapter.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;
                case 201:// 取消关注
                    if (favState == 1) {
                        raceViewInfo.is_faved = 0;
                        setTopRightView();
                        intent = new Intent();
                        intent.setAction("com.jalvevik.dszuqiu.myfav");
                        intent.putExtra("race_id", raceViewInfo.id);
                        intent.putExtra("is_faved", 0);  //1已关注  0未关注
                        sendBroadcast(intent);
                    } else if (favState == 2) {
                        int raceid_fav = Integer.parseInt(String.valueOf(msg.obj));
                        Vector<DiaryInfo> dataVec = childVec.get(groupIndex);
                        for(int i=0; i<dataVec.size(); i++){
                            DiaryInfo model = dataVec.get(i);
                            if(model.id == raceid_fav){
                                model.is_faved = 0;
                                break;
                            }
                        }
                        lishiAdapter.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;
                case 300:// 购买成功
                    if (dialog_load != null) {dialog_load.DialogStop();}
                    Toast.makeText(Activity_RaceInfo_New_1.this, "购买成功", Toast.LENGTH_SHORT).show();
                    // The balances are written as floats, so the doubles are narrowed before being
                    // stored; commit writes synchronously.
                    editor = sp.edit();
                    editor.putFloat("chongzhi_qiubi",(float) chongzhi_qiubi);
                    editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
                    editor.commit();

                    // The race info is reloaded after a purchase so the bought content shows.
                    QueryRaceViewInfo();
                    super.handleMessage(msg);
                    break;
                case 400:
                    if (dialog_load_1 != null) {dialog_load_1.DialogStop();}
                    mSwipeRefreshWidget_jingcai_shoufei.setRefreshing(false);
                    Vector<JingCaiInfo> vector = (Vector<JingCaiInfo>) msg.obj;
                    // Types 1, 2 and 4 replace the list and rebuild the adapter; any other type
                    // appends. The append path needs jingcaiVec_shoufei and its adapter from an
                    // earlier replacing load.
                    if(flash_type_shoufei == 1 || flash_type_shoufei == 2 || flash_type_shoufei == 4){
                        jingcaiVec_shoufei = vector;
                        if (jingcaiVec_shoufei != null && jingcaiVec_shoufei.size() > 0) {
                            layout_jingcai_shoufei_data.setVisibility(View.VISIBLE);
                            layout_jingcai_noinfo.setVisibility(View.GONE);
                            myjingcaiAdapter_shoufei = new JingcaiAdapter();
                            listview_jingcai_shoufei.setAdapter(myjingcaiAdapter_shoufei);
                        }else{
                            layout_jingcai_shoufei_data.setVisibility(View.GONE);
                            layout_jingcai_noinfo.setVisibility(View.VISIBLE);
                            tv_jingcai_msg.setText("无专家推荐");
                        }
                    }else{
                        for(int i=0; i<vector.size(); i++){
                            jingcaiVec_shoufei.add(vector.get(i));
                        }
                        listview_jingcai_shoufei.completeLoad();
                        // Paging stops once the local count reaches the server total. For example,
                        // 20 loaded with total 20 marks the list fully loaded.
                        if(jingcaiVec_shoufei.size() >= total_jingcai_shoufei){//判断加载是否完毕
                            listview_jingcai_shoufei.completeAllLoad("");
                        }
                        myjingcaiAdapter_shoufei.notifyItemRangeInserted(jingcaiVec_shoufei.size() - vector.size(), vector.size());
                    }
                    super.handleMessage(msg);
                    break;
                case 401:
                    if (dialog_load_1 != null) {dialog_load_1.DialogStop();}
                    mSwipeRefreshWidget_jingcai_guanzhu.setRefreshing(false);
                    Vector<JingCaiInfo> vector_guanzhu = (Vector<JingCaiInfo>) msg.obj;
                    // Same replace-or-append rule as case 400, for the followed-users list. Cases
                    // 400 and 401 share layout_jingcai_noinfo and tv_jingcai_msg, so whichever
                    // response arrives last sets the empty message.
                    if(flash_type_guanzhu == 1 || flash_type_guanzhu == 2 || flash_type_guanzhu == 4){
                        jingcaiVec_guanzhu = vector_guanzhu;
                        if (jingcaiVec_guanzhu != null && jingcaiVec_guanzhu.size() > 0) {
                            layout_jingcai_guanzhu_data.setVisibility(View.VISIBLE);
                            layout_jingcai_noinfo.setVisibility(View.GONE);
                            myjingcaiAdapter_guanzhu = new JingcaiGuanZhuAdapter();
                            listview_jingcai_guanzhu.setAdapter(myjingcaiAdapter_guanzhu);
                        }else{
                            layout_jingcai_guanzhu_data.setVisibility(View.GONE);
                            layout_jingcai_noinfo.setVisibility(View.VISIBLE);
                            tv_jingcai_msg.setText("您和您关注的用户均未发布竞猜");
                        }
                    }else{
                        for(int i=0; i<vector_guanzhu.size(); i++){
                            jingcaiVec_guanzhu.add(vector_guanzhu.get(i));
                        }
                        listview_jingcai_guanzhu.completeLoad();
                        if(jingcaiVec_guanzhu.size() >= total_jingcai_guanzhu){//判断加载是否完毕
                            listview_jingcai_guanzhu.completeAllLoad("");
                        }
                        myjingcaiAdapter_guanzhu.notifyItemRangeInserted(jingcaiVec_guanzhu.size() - vector_guanzhu.size(), vector_guanzhu.size());
                    }
                    super.handleMessage(msg);
                    break;
                case 500:// 查看竞猜之后改变内部竞猜的状态
                    if (dialog_load != null) {dialog_load.DialogStop();}
                    editor = sp.edit();
                    editor.putFloat("chongzhi_qiubi",
                            (float) chongzhi_qiubi);
                    editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
                    editor.commit();

                    JingCaiInfo tempModel = (JingCaiInfo) msg.obj;

                    // Only the list behind the current tab is updated: tab 5 marks both 竞猜 lists
                    // and tab 6 marks the comment embedding that 竞猜. Only the first matching id in
                    // each list is changed.
                    if(index == 5){
                        if(jingcaiVec_shoufei != null && jingcaiVec_shoufei.size() > 0){
                            for(int i=0; i<jingcaiVec_shoufei.size(); i++)
                            {
                                JingCaiInfo model = jingcaiVec_shoufei.get(i);
                                if(model.id == tempModel.id){
                                    model.can_view_jingcai = 1;
                                    break;
                                }
                            }
                            myjingcaiAdapter_shoufei.notifyDataSetChanged();
                        }
                        if(jingcaiVec_guanzhu != null && jingcaiVec_guanzhu.size() > 0){
                            for(int i=0; i<jingcaiVec_guanzhu.size(); i++)
                            {
                                JingCaiInfo model = jingcaiVec_guanzhu.get(i);
                                if(model.id == tempModel.id){
                                    model.can_view_jingcai = 1;
                                    break;
                                }
                            }
                            myjingcaiAdapter_guanzhu.notifyDataSetChanged();
                        }
                    }else if(index == 6){
                        if(commentInfoVec != null && commentInfoVec.size() > 0){
                            for(int i=0; i<commentInfoVec.size(); i++){
                                CommentInfo model = commentInfoVec.get(i);
                                JingCaiInfo jingcaiInfo = model.jingcaiInfo;
                                if(jingcaiInfo != null && jingcaiInfo.id == tempModel.id){
                                    jingcaiInfo.can_view_jingcai = 1;
                                    break;
                                }
                            }
                            commentAdapter.notifyDataSetChanged();
                        }
                    }

                    intent = new Intent();
                    intent.setClass(Activity_RaceInfo_New_1.this,Activity_JingCaiDetail.class);
                    // choise_name picks the name set, defaulting to 2: 1 uses standard_name and
                    // st_name, 2 uses name, 3 uses sb_name. Any other value sends no names.
                    if(sp.getInt("choise_name",2) == 1){
                        intent.putExtra("leagueName", raceViewInfo.leaguesInfo.standard_name);
                        intent.putExtra("hostName", raceViewInfo.hostTeamInfo.st_name);
                        intent.putExtra("guestName", raceViewInfo.guestTeamInfo.st_name);
                    }else if(sp.getInt("choise_name",2) == 2){
                        intent.putExtra("leagueName", raceViewInfo.leaguesInfo.name);
                        intent.putExtra("hostName", raceViewInfo.hostTeamInfo.name);
                        intent.putExtra("guestName", raceViewInfo.guestTeamInfo.name);
                    }else if(sp.getInt("choise_name",2) == 3){
                        intent.putExtra("leagueName", raceViewInfo.leaguesInfo.sb_name);
                        intent.putExtra("hostName", raceViewInfo.hostTeamInfo.sb_name);
                        intent.putExtra("guestName", raceViewInfo.guestTeamInfo.sb_name);
                    }
                    // Only the first 16 characters of race_time are passed on; a shorter string
                    // throws StringIndexOutOfBoundsException.
                    intent.putExtra("racetime", raceViewInfo.race_time.substring(0, 16));
                    intent.putExtra("from", "");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("jingcaiInfo",tempModel);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    super.handleMessage(msg);
                    break;

                case 501://球币不足 提示充值
                    if (dialog_load != null) {dialog_load.DialogStop();}
                    Dialog_Model.Builder builder =new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                    builder.setCannel(true);
                    builder.setMessage("球币不足，立即充值");
                    builder.setNegativeButton("取消",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();

                                }
                            });
                    builder.setPositiveButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_RaceInfo_New_1.this,0.0);
                                    builder_buycoin.setCannel(true);
                                    builder_buycoin.setNegativeButton(
                                            new android.content.DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.dismiss();

                                                }
                                            });
                                    builder_buycoin.setPositiveButton(new android.content.DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
                                            // Returning without dismissing keeps the amount dialog
                                            // open so the user can correct the entry. Amounts
                                            // below 20 are rejected the same way.
                                            if (temp.equals("")) {
                                                Toast.makeText(Activity_RaceInfo_New_1.this, "球币数量不能为空",Toast.LENGTH_SHORT).show();
                                                return;
                                            } else {
                                                // tempNum is final so the pay-type listeners below
                                                // can capture it.
                                                final int tempNum = Integer.parseInt(temp);
                                                if (tempNum < 20) {
                                                    Toast.makeText(Activity_RaceInfo_New_1.this, "最少购买20球币",Toast.LENGTH_SHORT).show();
                                                    return;
                                                }else{
                                                    final Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(
                                                            Activity_RaceInfo_New_1.this);
                                                    builder_pay.setCannel(true);
                                                    builder_pay.setAlipayButton(new android.content.DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            solution_pay = "alipay";
                                                            BuyCoin(tempNum,solution_pay);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    builder_pay.setWechatpayButton(new android.content.DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            solution_pay = "wechatpay";
                                                            BuyCoin(tempNum,solution_pay);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    builder_pay.create().show();
                                                    dialog.dismiss();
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

                case 600:// 调微信支付或支付宝支付

                    if (dialog_load != null) {dialog_load.DialogStop();}
                    // The SDK is chosen by solution_pay, set in the pay-type dialog of case 501.
                    // Alipay reads orderString and WeChat reads payInfo, so that field must be
                    // filled before this message arrives; any other value starts no payment.
                    if (solution_pay.equals("alipay")) {
                        MyPay mypay = new MyPay(Activity_RaceInfo_New_1.this,
                                Activity_RaceInfo_New_1.this);
                        mypay.Pay(orderString);
                    } else if (solution_pay.equals("wechatpay")) {
                        WeChatPay wechatPay = new WeChatPay(
                                Activity_RaceInfo_New_1.this);
                        wechatPay.Pay(payInfo);
                    }
                    super.handleMessage(msg);
                    break;

                case 700:// 评论相关信息
                    if (dialog_load_1 != null) {dialog_load_1.DialogStop();}
                    CommentInfo_1 commentInfo_1 = (CommentInfo_1) msg.obj;

                    have_hongbao = commentInfo_1.have_hongbao;
                    hongbao_commentInfo = commentInfo_1.hongbao_commentInfo;

                    total_comment = commentInfo_1.total;

                    biaoqingInfoVec = commentInfo_1.biaoqingInfoVec;

                    RefreshBtnClose();
                    mIsRefreshing_comment = false;
                    mSwipeRefreshWidget_comment.setRefreshing(false);

                    // The emoticon panel is built only once, from the first response that carries
                    // emoticons.
                    if (biaoqingInfoVec != null && biaoqingInfoVec.size() > 0 && !is_load_biaoqing) {
                        is_load_biaoqing = true;
                        setView_biaoqing_content();
                    }

                    /** 3-加载更多数据   1、2、4-重新加载数据 **/
                    if (flash_type_comment == 1 || flash_type_comment == 2 || flash_type_comment == 4) {
                        commentInfoVec = commentInfo_1.commentInfoVec;
                        commentInfoVec = initCommentData(commentInfoVec);
                        if (commentInfoVec != null && commentInfoVec.size() > 0) {
                            is_load_comment = true;
                            // The last comment's id becomes the paging cursor for the next
                            // load-more request.
                            min_comment_id = commentInfoVec.get(commentInfoVec.size() - 1).id;
                            mSwipeRefreshWidget_comment.setVisibility(View.VISIBLE);
                            layout_comment_noinfo.setVisibility(View.GONE);

                            // A missing "comments" entry becomes an empty vector, so
                            // GetRealityShowAd always gets a list.
                            Vector<PictureInfo> advertVec = advertHashMap.get("comments");
                            if (advertVec == null) {
                                advertVec = new Vector<PictureInfo>();
                            }

                            commentAdapter = new CommentAdapter(MarketUtils.GetRealityShowAd(advertVec, commentInfoVec.size()));
                            listview_comment.setAdapter(commentAdapter);
                        } else {
                            mSwipeRefreshWidget_comment.setVisibility(View.GONE);
                            layout_comment_noinfo.setVisibility(View.VISIBLE);
                            // The empty message depends on the type and following filters. A
                            // combination outside 0 or 1 leaves the previous text.
                            if (is_comment_type == 0 && is_comment_following == 0) {
                                //全部信息 不查关注
                                tv_comment_msg.setText("暂无评论");
                            } else if (is_comment_type == 1 && is_comment_following == 0) {
                                //滚球竞猜 不查关注
                                tv_comment_msg.setText("暂无滚球竞猜");
                            } else if (is_comment_type == 0 && is_comment_following == 1) {
                                //全部信息 查关注
                                tv_comment_msg.setText("您关注的人暂无评论");
                            } else if (is_comment_type == 1 && is_comment_following == 1) {
                                //滚球竞猜 查关注
                                tv_comment_msg.setText("您关注的人暂无滚球竞猜");
                            }
                        }
                    } else if (flash_type_comment == 3) {
                        for (int i = 0; i < commentInfo_1.commentInfoVec.size(); i++) {
                            commentInfoVec.add(commentInfo_1.commentInfoVec.get(i));
                        }
                        listview_comment.completeLoad();
                        if(commentInfoVec.size() >= total_comment){//判断加载是否完毕
                            listview_comment.completeAllLoad("");
                        }
                        // An empty list makes get(-1) throw; the exception is swallowed and
                        // min_comment_id keeps its previous value.
                        try {
                            min_comment_id = commentInfoVec.get(commentInfoVec.size() - 1).id;
                        } catch (Exception e) {
                        }

                        Vector<PictureInfo> advertVec = advertHashMap.get("comments");
                        if (advertVec == null) {
                            advertVec = new Vector<PictureInfo>();
                        }

                        commentAdapter.notifyItemRangeInserted(commentAdapter.GetItemCount() - commentInfo_1.commentInfoVec.size(), commentInfo_1.commentInfoVec.size());
                    }
                    super.handleMessage(msg);
                    break;

                case 800:// 百家指数
                    if (dialog_load_1 != null) {dialog_load_1.DialogStop();}
                    BaiJiaInfo_1 baijiaInfo_1 = (BaiJiaInfo_1) msg.obj;
                    baijiaVec_jishi = baijiaInfo_1.baijiaVec_jishi;
                    baijiaVec_chupan = baijiaInfo_1.baijiaVec_chupan;
                    // The 百家指数 view is drawn only when both the 即时 and 初盘 lists arrived.
                    if (baijiaVec_chupan != null && baijiaVec_jishi != null) {
                        setView_baijiazhishu();
                    }
                    super.handleMessage(msg);
                    break;

                case 900:// 百家指数 详细数据
                    if (dialog_load != null) {dialog_load.DialogStop();}
                    BaiJiaDetailInfo baijiaDetailInfo = (BaiJiaDetailInfo) msg.obj;
                    if (baijiaDetailInfo != null) {
                        setView_baijiazhishu_detail(baijiaDetailInfo);
                    }
                    super.handleMessage(msg);
                    break;

                case 997:// 连接失败
                    // Any exception here, such as a null msg.obj, is swallowed so an error report
                    // never crashes the handler.
                    try{
                        // Before the race info has loaded, the error fills the full-screen
                        // message. Afterwards only the pull-to-refresh stops and a toast appears,
                        // so the loaded page stays visible.
                        if(!is_load_raceinfo){
                            String error_msg = msg.obj.toString();
                            String error_msg_turn = MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString());
                            // GetErrorMessageByErrorCode hands back its input for a code it does
                            // not map. When the text comes back unchanged, the generic network
                            // message is shown instead of the raw code.
                            if(error_msg.equals(error_msg_turn)){
                                tv_message.setText("连接失败，请检查网络是否正常");
                            }else{
                                tv_message.setText(error_msg_turn);
                            }

                            CloseRound();
                        }else{
                            layout_refresh.stopRefresh();

                            // A duration of 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), 0).show();
                        }

                    }catch(Exception e){
                    }

                    super.handleMessage(msg);
                    break;

                case 998:
                    if (dialog_load != null) {dialog_load.DialogStop();}
                    if(msg.obj != null && !String.valueOf(msg.obj).equals("")){
                        Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), 0).show();
                    }
                    // This code is fatal: the screen closes after the optional message.
                    finish();
                    super.handleMessage(msg);
                    break;

                case 999:
                    // A generic error stops all three loaders, the refresh header and the comment
                    // refresh flag, so no spinner is left running.
                    if (dialog_load != null) dialog_load.DialogStop();
                    if (dialog_load_1 != null) dialog_load_1.DialogStop();
                    if (dialog_load_2 != null) dialog_load_2.DialogStop();

                    layout_refresh.stopRefresh();

                    RefreshBtnClose();
                    mIsRefreshing_comment = false;
                    if(msg.obj != null && !String.valueOf(msg.obj).equals("")) {
                        Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), 0).show();
                    }
                    super.handleMessage(msg);
                    break;

                case 1000:// 比赛竞猜统计
                    if (dialog_load_1 != null) {dialog_load_1.DialogStop();}
                    Vector<JingCaiInfo> vector_stat = (Vector<JingCaiInfo>) msg.obj;
                    initData_jingcaiStat(vector_stat);
                    if(jingcaiStatVec != null && jingcaiStatVec.size() > 0){
                        layout_jingcai_mianfei_data.setVisibility(View.VISIBLE);
                        layout_jingcai_noinfo.setVisibility(View.GONE);
                        jingcaistatAdapter = new JingCaiStatAdapter();
                        listview_jingcai_mianfei.setAdapter(jingcaistatAdapter);
                    }else{
                        layout_jingcai_mianfei_data.setVisibility(View.GONE);
                        layout_jingcai_noinfo.setVisibility(View.VISIBLE);
                        tv_jingcai_msg.setText("无比赛竞猜");
                    }
                    // The stat refresh type is reset to 1 after every load.
                    flash_type_jingcaiStat = 1;
                    super.handleMessage(msg);
                    break;

                case 1100:// 加入黑名单成功
                    if (dialog_load != null) {dialog_load.DialogStop();}
                    Toast.makeText(Activity_RaceInfo_New_1.this, "加入黑名单成功", Toast.LENGTH_SHORT).show();

                    // Blacklisting resets the paging state and list so comments reload from the
                    // first page. Clearing isLoading and isComplete lets load-more run again
                    // afterwards.
                    listview_comment.isLoading = false;
                    if(commentAdapter != null){
                        commentAdapter.isComplete = false;
                    }
                    min_comment_id = 0;
                    flash_type_comment = 1;
                    page_comment = 1;
                    commentInfoVec = new Vector<CommentInfo>();
                    have_hongbao = false;

                    QueryComment();
                    super.handleMessage(msg);
                    break;

                case 1200:// 举报
                    if (dialog_load != null) {dialog_load.DialogStop();}
                    Toast.makeText(Activity_RaceInfo_New_1.this, "举报成功", Toast.LENGTH_SHORT).show();
                    super.handleMessage(msg);
                    break;

                case 1300:// 历史 历程中的数据
                    if (dialog_load_1 != null) {dialog_load_1.DialogStop();}
                    RaceViewInfo tempRaceViewInfo = (RaceViewInfo) msg.obj;
                    league_allVec = tempRaceViewInfo.league_all;
                    host_allVec = tempRaceViewInfo.host_all;
                    guest_allVec = tempRaceViewInfo.guest_all;
                    team_fight_allVec = tempRaceViewInfo.team_fight_all;

                    // The history is stored both in the fields and on raceViewInfo, so case 100
                    // can reattach it after a full reload.
                    raceViewInfo.league_all = league_allVec;
                    raceViewInfo.host_all = host_allVec;
                    raceViewInfo.guest_all = guest_allVec;
                    raceViewInfo.team_fight_all = team_fight_allVec;

                    setView_shuju_lishi();
                    isLoadShuJu_lishi = true;
                    super.handleMessage(msg);
                    break;

                case 1301:
                    if (dialog_load_1 != null) {dialog_load_1.DialogStop();}
                    if(msg.obj != null && !String.valueOf(msg.obj).equals("")){
                        Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), 0).show();
                    }
                    super.handleMessage(msg);
                    break;

                case 1400:
                    if (dialog_load_1 != null) {dialog_load_1.DialogStop();}
                    panluHistoryVec = (Vector<DiaryInfo>) msg.obj;

                    if(panluHistoryVec != null && panluHistoryVec.size() > 0){
                        listview_panlu.setVisibility(View.VISIBLE);
                        layout_panlu_noinfo.setVisibility(View.GONE);

                        // Both calls run before the adapter is created, so the adapter sees their
                        // results.
                        GetPanLuRaceByChoiseType();
                        GetDataByPanLuHistory();

                        panluAdapter = new PanLuDataAdapter();
                        listview_panlu.setAdapter(panluAdapter);
                    }else{
                        listview_panlu.setVisibility(View.GONE);
                        layout_panlu_noinfo.setVisibility(View.VISIBLE);
                    }
                    super.handleMessage(msg);
                    break;

                case 1500:// 红包信息
                    if (dialog_load_2 != null) {dialog_load_2.DialogStop();}
                    CommentInfo commentInfo = (CommentInfo) msg.obj;
                    setView_hongbao(commentInfo);
                    super.handleMessage(msg);
                    break;

                case 1600:// 领红包 操作 结果提示
                    if (dialog_load_2 != null) {dialog_load_2.DialogStop();}
                    CommentInfo commentInfo2 = (CommentInfo) msg.obj;
                    // "OK" marks the red packet as taken and reloads comments from page 1 with
                    // type 4. "ALREADY" only marks it as taken, and "EMPTY" sets state 0. Any
                    // other value leaves the view unchanged.
                    if (commentInfo2.hongbaoInfo.st_qiang.equals("OK")) {
                        //抢红包成功
                        commentInfo2.hongbaoInfo.state = 2;
                        setView_hongbao(commentInfo2);
                        flash_type_comment = 4;
                        page_comment = 1;
                        min_comment_id = 0;
                        have_hongbao = false;
                        QueryComment();
                    } else if (commentInfo2.hongbaoInfo.st_qiang.equals("ALREADY")) {
                        //已领取过
                        commentInfo2.hongbaoInfo.state = 2;
                        setView_hongbao(commentInfo2);
                    } else if (commentInfo2.hongbaoInfo.st_qiang.equals("EMPTY")) {
                        //手慢了
                        commentInfo2.hongbaoInfo.state = 0;
                        setView_hongbao(commentInfo2);
                    }
                    super.handleMessage(msg);
                    break;

                case 1700:// 发表评论操作 结果提示
                    if (dialog_load_2 != null) {dialog_load_2.DialogStop();}
                    // The broadcast lets other screens learn that a comment was posted.
                    intent = new Intent();
                    intent.setAction("com.jalvevik.dszuqiu.fabiaopinglun");
                    sendBroadcast(intent);

                    // jifen is written from the field as it stands when the post succeeds.
                    editor = sp.edit();
                    editor.putInt("jifen", jifen);
                    editor.commit();
                    show_biaoqing = false;
                    setView_biaoqing();

                    super.handleMessage(msg);
                    break;

                case 1800:
                    if (dialog_load_1 != null) {dialog_load_1.DialogStop();}
                    JiFenBangInfo model = (JiFenBangInfo) msg.obj;
                    is_multiview = model.is_multiview;
                    jifenVec = model.teamInfoVec;
                    round_num = model.round_num;
                    cuptreeVec = model.cuptreeVec;
                    has_jinqiu_data = model.has_jinqiu_data;
                    has_jingshengqiu_data = model.has_jingshengqiu_data;
                    // Both init steps run before setView_jifen so the league table and the
                    // knockout tree are ready when it draws.
                    initData_jifen();
                    initData_jifen_taotaisai();
                    setView_jifen();
                    super.handleMessage(msg);
                    break;

                case 2000:  //自动刷新
                    AutoRefresh_New();
                    super.handleMessage(msg);
                    break;

                default:
                    break;
            }
        }
    };
	private DSApplication application;
	// 上下文
	private Context _context;
	/**
	 * Match id sent with the update, history, panlu and comment requests. The odds requests use
	 * raceViewInfo.id instead.
	 */
	private int race_id;

	// 用来计算背景图的大小
	/**
	 * Width in pixels that sizes the animation area in initView. It must be set before initView is
	 * called.
	 *
	 * Width passed to DrawTimeBase_2 when a timeline is first drawn.
	 *
	 * Pixel width that the win/draw/lose bars are scaled against. It must be set before the
	 * adapter binds, or every bar gets width 0.
	 */
	private int ScreenWidth;
	//http相关
	private String token;
	private RelativeLayout container;
	private ArrayList<String> path = new ArrayList<String>();
	private String leagueName;

	private DbLabaComment dbLabaComment;
	private LinearLayout layout_comment;
	private LinearLayout layout_jingcai;
	private Handler mLabaHandler;
	private ShowLaBaThread mLabaThread;
	private MyBroadcastReciver myReceiver;
	private WebView webview_donghua;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 获取传入参数
		initParam();
		// The window feature must be requested before setContentView adds content, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_raceinfo_new_1);
		container = (RelativeLayout) findViewById(R.id.layout);
		SetContentLayout(container);

		super.SetIsShowLeftButton(true);
		super.SetNavTitle(leagueName);
		super.SetIsShowRightButton(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		super.set_currentActivity(this);
		_context = this;

		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		// An empty string stands for no stored token. onRestart reads it again.
		token = sp.getString("token", "");
		application = DSApplication.getInstance();
		advertHashMap = application.get_advertHashMap();
		// An empty map stands in so later advert lookups never see null.
		if (advertHashMap == null) {
			advertHashMap = new HashMap<String, Vector<PictureInfo>>();
		}
		isInActivity = true;
		// 夜间显示
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth();

		dbLabaComment = new DbLabaComment(Activity_RaceInfo_New_1.this);
		myReceiver = new MyBroadcastReciver();
		try {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.jalvevik.dszuqiu.fabujingcai");
			intentFilter.addAction("com.jalvevik.dszuqiu.fabiaopinglun");
			intentFilter.addAction("com.jalvevik.dszuqiu.comment_huifu");
			intentFilter.addAction("com.jalvevik.dszuqiu.comment_heimingdan");
			intentFilter.addAction("com.jalvevik.dszuqiu.comment_jubao");
			intentFilter.addAction("com.jalvevik.dszuqiu.comment_sixin");
			intentFilter.addAction("com.jalvevik.dszuqiu.comment_view_user");
			intentFilter
					.addAction("com.jalvevik.dszuqiu.fabujingcai_gunqiu");
			intentFilter.addAction("com.jalvevik.dszuqiu.panlu_count");
			intentFilter.addAction("com.jalvevik.dszuqiu.fahongbao");

			// A registration failure is reported but does not stop the activity, so none of these
			// broadcasts arrive in that case.
			registerReceiver(myReceiver, intentFilter);
		} catch (Exception e1) {
			MobclickAgent.reportError(Activity_RaceInfo_New_1.this,
					"registerReceiver");
		}
		// 初始化
		initView();

		// With "xianshi_siheyi" on the value is 2, otherwise 1.
		if (sp.getBoolean("xianshi_siheyi", false)) {
			siheyi_banquan = 2;
		} else {
			siheyi_banquan = 1;
		}
		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load.setCannel(true);

		dialog_load_1 = new Dialog_Loading_1.Builder(this, MarketUtils.dip2px(this, 100.0F));
		dialog_load_1.setCannel(true);

		dialog_load_2 = new Dialog_Loading_2.Builder(this);
		dialog_load_2.setCannel(true);

		mLabaThread = new ShowLaBaThread();
		// Every message sent here must carry a CommentInfo in obj, because the cast is unchecked.
		mLabaHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				CommentInfo model = (CommentInfo) msg.obj;
				ShowLabaView(model);
			}
		};
		StartRound();
		QueryRaceViewInfo();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {

			boolean is_show_yindao = sp.getBoolean("is_show_yindao_raceview",
					false);
			// This check runs each time focus returns. The guide dialog shows again until
			// something else sets the flag, and it cannot be cancelled.
			if (!is_show_yindao) {
				final Dialog_YongHuYinDao.Builder builder = new Dialog_YongHuYinDao.Builder(
						Activity_RaceInfo_New_1.this,
						3);
				builder.setCannel(false);
				builder.create().show();
			}

		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		token = sp.getString("token", "");
		isInActivity = true;

		// 查询详细信息
		QueryRaceViewInfo();
		// On tab 5, both lists restart from page 1 with refresh mode 4 before the tab is reopened.
		if (index == 5) {
			flash_type_guanzhu = 4;
			page_guanzhu = 1;
			flash_type_shoufei = 4;
			page_shoufei = 1;
			flash_type_jingcaiStat = 2;
			onClick(layout_jingcai);
		} else if (index == 6) {
			// On tab 6, comments reload from the start only after a login was requested from the
			// comment view. The flag is cleared either way.
			if (is_comment_login) {
				min_comment_id = 0;
				flash_type_comment = 4;
				page_comment = 1;
				have_hongbao = false;
				onClick(layout_comment);
			}
			is_comment_login = false;
		}
	}

	@Override
	protected void onDestroy() {
		// Queued messages are dropped before the dialogs and views below are cleared, so a late
		// callback cannot reach a null builder or a destroyed WebView.
		timerHandler.removeCallbacksAndMessages(null);

		handler.removeCallbacksAndMessages(null);
		mLabaHandler.removeCallbacksAndMessages(null);

		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		if (dialog_load_1 != null) {
			dialog_load_1.DialogStop();
			dialog_load_1 = null;
		}

		if (webview_donghua != null) {
			// The WebView is detached from its parent before destroy(). If destroy() throws, the
			// exception is only reported and the field stays non-null.
			ViewParent parent = webview_donghua.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(webview_donghua);
			}
			webview_donghua.stopLoading();
			webview_donghua.getSettings().setJavaScriptEnabled(false);
			webview_donghua.clearHistory();
			webview_donghua.clearView();
			webview_donghua.removeAllViews();
			try {
				webview_donghua.destroy();
				webview_donghua = null;
			} catch (Throwable ex) {
				CrashReport.postCatchedException(ex);
			}
		}

		try {
			// Unregistering may throw if registration failed in onCreate. That case is only
			// reported so the teardown can continue.
			unregisterReceiver(myReceiver);
		} catch (Exception e) {
			MobclickAgent.reportError(Activity_RaceInfo_New_1.this,
					"unRegisterReceiver");
		}

		if (mLabaThread != null) {
			mLabaThread.exit();
			mLabaThread = null;
		}

		super.onDestroy();
	}

	/**
	 * 获取传入参数
	 */
	private void initParam() {
		// A missing "raceid" extra leaves race_id at 0, and a missing "leagueName" leaves the
		// title null.
		race_id = getIntent().getIntExtra("raceid", 0);
		leagueName = getIntent().getStringExtra("leagueName");
	}

    private LinearLayout layout_host;
    private LinearLayout layout_guest;
    private LinearLayout layout_host_1;
    private LinearLayout layout_guest_1;

    //比赛数据
    private LinearLayout layout_duizhen;
    //顶部菜单栏
    private LinearLayout layout_dingbu_info;                 // 正常显示的顶部布局
    private LinearLayout layout_duizhen_noinfo;              // 占位显示的顶部布局

    private ImageView    img_ad;

    private LinearLayout layout_host_corner;
    private LinearLayout layout_shuju_info;
    private LinearLayout layout_guest_corner;
    private LinearLayout layout_hr;
    private LinearLayout layout_gy;

    private RelativeLayout layout_shijianzhou;

    private LinearLayout layout_shuju;

    private View         img_zhibo;
    private View         img_shuju;
    private View         img_zhishu;
    private View         img_siheyi;
    private View         img_jingcai;
    private View         img_comment;

    private LinearLayout layout_shuju_zuijinzhanji;      // 最近战绩
    private LinearLayout layout_host_jinqi;
    private LinearLayout layout_guest_jinqi;
    private LinearLayout layout_shuju_jiaozhanlishi;     // 交战历史
    private LinearLayout layout_host_jiaozhanlishi;
    private LinearLayout layout_guest_jiaozhanlishi;

    // 双方数据对比
    private LinearLayout layout_shuju_shujuduibi;

    // 实时数据
    // 实时分析
    private LinearLayout layout_shishifenxi;

    // 事件分析
    private LinearLayout layout_shujumian_shijianfenxi;
    private LinearLayout layout_shujumian_shijianfenxi_content;

    // 数据面能力爆表
    private LinearLayout layout_shujumian_rate;

    private LinearLayout layout_shuju_noinfo;
    private LinearLayout layout_shuju_vip;
    private LinearLayout layout_shuju_userunlogin;
    private LinearLayout layout_shuju_lishishuju;

    private LinearLayout layout_jifen_content;
    private LinearLayout layout_shuju_jibenmian_data;
    private LinearLayout layout_shuju_lishishuju_data;
    private LinearLayout layout_shuju_shujumian_data;
    private LinearLayout layout_shuju_lishi_data;

    private ImageView    img_round;
    private ImageView    img_zoushi_banquan;

    private LinearLayout layout_shuju_data;
    private LinearLayout layout_jingcai_data;
    private RelativeLayout layout_comment_data;

    private RelativeLayout layout_all;
    private ImageView    img_zhibo_tishi;
    private LinearLayout              layout_shuju_lishi_noinfo;
    private LinearLayout              layout_shuju_lishi_info;

    private ImageView                 btn_siheyi_banquan;

    private LinearLayout              layout_jingcai_mianfei;
    private LinearLayout              layout_jingcai_shoufei;
    private LinearLayout              layout_jingcai_guanzhu;

    private LinearLayout              layout_jingcai_userlogin;
    private LinearLayout              layout_jingcai_userunlogin;
    private LinearLayout              layout_comment_bottom;
    private LinearLayout              layout_fabiaopinglun;
    private LinearLayout              layout_qiuquan;

    private ImageView                 img_refresh_comment;
    private ImageView                 img_comment_zhuanpan;
    private ImageView                 img_comment_report;
    private ImageView                 img_gunqiu;
    private ImageView                 img_comment_jingcai;
    private ImageView                 img_comment_follow;
    private ImageView                 img_comment_operate;
    private ImageView                 img_biaoqing_tishi;

    // 5个广告
    private ImageView                 img_ad_zhibo;
    private ImageView                 img_ad_fenxi;
    private ImageView                 img_ad_zhishu;
    private ImageView                 img_ad_siheyi;
    private ImageView                 img_ad_jingcai;

    private ImageView                 img_ad_zhibo_close;
    private ImageView                 img_ad_fenxi_close;
    private ImageView                 img_ad_zhishu_close;
    private ImageView                 img_ad_siheyi_close;
    private ImageView                 img_ad_jingcai_close;

    private ImageView                 img_race_siheyi;

    // 表情
    private LinearLayout              layout_biaoqing;
    private LinearLayout              layout_biaoqing_dian;

    private RelativeLayout            layout_comment_laba;

    private LinearLayout              layout_hongbao;
    private ImageView                 img_hongbao_close;
    private ImageView                 img_hongbao_head;
    private LinearLayout              layout_hongbao_more;
    private ImageView                 img_hongbao_kai;

    //动画视图
    private LinearLayout              layout_donghua;
    private ImageView                 img_donghua_loading;

    /**
     * Binds every view and wires all listeners. findViewById only finds views after the content
     * view is set, and ScreenWidth must be set first for the animation sizing at the end.
     */
    private void initView()
    {
        layout_refresh_1 = (LinearLayout) findViewById(R.id.layout_refresh_1);
        tv_message = (TextView) findViewById(R.id.tv_message);
        img_round = (ImageView) findViewById(R.id.img_round);
        layout_refresh_1.setOnClickListener(this);
        layout_refresh = (XRefreshView) findViewById(R.id.layout_refresh);
        // Load-more is off, matching isBottom returning false and the empty onLoadMore.
        layout_refresh.setPullLoadEnable(false);
        // The view does not start a refresh by itself when shown. Only a pull released past the
        // header height calls onRefresh.
        layout_refresh.setAutoRefresh(false);
        // This listener drives the XRefreshView header by hand, through its fields, and then still
        // passes every event to layout_refresh.onTouchEvent. The manual steps and the view's own
        // handling both run on each event, so a change to one must be checked against the other.
        layout_refresh.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The start position is stored so that the first MOVE measures its delta
                        // from where the finger went down.
                        layout_refresh.mLastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        layout_refresh.mLastY = event.getRawY();

                        // The refresh starts only if none is running and pull refresh is enabled.
                        // mPullRefreshing is set to true before onRefresh is called, so a second
                        // release during a running refresh does not fire the listener again.
                        if (!layout_refresh.mPullRefreshing && layout_refresh.mEnablePullRefresh) {
                            // A release starts a refresh only when the header has been pulled past
                            // its full height. A shorter pull just springs back through
                            // resetHeaderHeight below.
                            if (layout_refresh.headY > layout_refresh.mHeaderViewHeight) {
                                // invoke refresh
                                layout_refresh.mPullRefreshing = true;

                                // The header is put into the refreshing state before the listener
                                // runs, so it already shows that state while QueryRaceViewInfo
                                // starts.
                                layout_refresh.mHeaderView.setState(XRefreshViewState.STATE_REFRESHING);
                                // The listener may be absent. In that case the header still shows
                                // the refreshing state, but no query runs.
                                if (layout_refresh.mRefreshViewListener != null) {
                                    layout_refresh.mRefreshViewListener.onRefresh();
                                }
                            }
                        }
                        // This runs on every release, whether or not a refresh was started, so the
                        // header never stays at the height the finger left it.
                        layout_refresh.resetHeaderHeight();
                        // This clears the stored position after each gesture. A MOVE that arrives
                        // without a DOWN first would measure its delta from -1. For example, rawY
                        // 500 gives a delta of 501, which is then divided by 1.8.
                        layout_refresh.mLastY = -1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // deltaY is positive when the finger moves down. It is measured from the
                        // previous event, not from the start of the gesture, because mLastY is
                        // updated on every MOVE.
                        final float deltaY = event.getRawY() - layout_refresh.mLastY;
                        layout_refresh.mLastY = event.getRawY();
                        // When the header is already open, moves in both directions change its
                        // height, so pushing up closes it. When it is closed, only a downward move
                        // can open it. Both paths damp the finger by 1.8; for example, a 90 px
                        // drag changes the header by 50 px.
                        if (layout_refresh.headY != 0) {
                            // when pull refresh, reduce the pulling speed
                            layout_refresh.updateHeaderHeight(deltaY / 1.8f);
                        }
                        else if (deltaY > 0) {
                            // when not pull refresh, reduce the pulling speed
                            layout_refresh.updateHeaderHeight(deltaY / 1.8f);
                        }
                        break;
                    default:
                        break;
                }
                // The return value is whatever XRefreshView's own handling returns. This listener
                // does not consume the event by itself.
                return layout_refresh.onTouchEvent(event);

            }
        });
        // isTop tells XRefreshView whether a pull may begin. It checks the scrollable child of the
        // tab named by index, and for tabs 1, 2, 3 and 5 it also uses that tab's sub-selection.
        // Any combination not matched here leaves isTop false, so no pull can start there.
        layout_refresh.setRefreshBase(new XRefreshContentViewBase() {
            public boolean isTop() {
                boolean isTop = false;
                // index selects the visible tab. The sub-index decides which scrolling view of
                // that tab is checked.
                if (index == 1)
                {
                    if (index_zhibo == 1)// 赛况
                    {
                        // findFirstCompletelyVisibleItemPosition is 0 only when the first item is
                        // fully on screen. A first row that is scrolled by a few pixels does not
                        // count as top.
                        int position = mLayoutManager_zhibo.findFirstCompletelyVisibleItemPosition();
                        if (position == 0) {
                            isTop = true;
                        }
                    }
                    else if (index_zhibo == 2) {
                        if (scrollview_zhibo_zhenrong.getScrollY() == 0) {
                            isTop = true;
                        }
                    }

                    else if (index_zhibo == 3) {
                        if (scrollview_zhibo_zoushi.getScrollY() == 0) {
                            isTop = true;
                        }
                    }
                    else if (index_zhibo == 4) {

                    }
                }
                else if (index == 2) {
                    if (index_shuju == 1) {
                        // For the ListView only the index of the first visible row is checked, not
                        // its offset. A partly scrolled first row still counts as top here, unlike
                        // the ScrollView checks, which need getScrollY to be exactly 0.
                        if (listview_shuju_lishi.getFirstVisiblePosition() == 0) {
                            isTop = true;
                        }
                    }
                    else if (index_shuju == 2) {
                        if (scrollview_shuju_jibenmian.getScrollY() == 0) {
                            isTop = true;
                        }
                    }
                    else if (index_shuju == 3) {

                    }
                    else if (index_shuju == 4) {
                        if (scrollview_shuju_shujumian.getScrollY() == 0) {
                            isTop = true;
                        }
                    }
                }
                else if (index == 3) {
                    // isZhiShuDetail chooses which of the two lists is being shown, so the check
                    // must follow the same flag that switches between them.
                    if (!isZhiShuDetail) {
                        if (listview_baijia_all.getFirstVisiblePosition() == 0) {
                            isTop = true;
                        }
                    }
                    else {
                        if (listview_baijia_detail.getFirstVisiblePosition() == 0) {
                            isTop = true;
                        }
                    }
                }
                else if (index == 4) {
                    int position = mLayoutManager_siheyi.findFirstCompletelyVisibleItemPosition();
                    if (position == 0) {
                        isTop = true;
                    }
                }
                else if (index == 5) {
                    // an empty list counts as being at the top
                    if (index_jingcai == 1) {
                        // The null and empty checks come first and short-circuit, so the layout
                        // manager is only asked when there is data.
                        if (jingcaiStatVec == null || jingcaiStatVec.size() <= 0
                                || mLayoutManager_jingcai_mianfei.findFirstCompletelyVisibleItemPosition() == 0) {
                            isTop = true;
                        }
                    }
                    else if (index_jingcai == 2) {
                        if (jingcaiVec_shoufei == null || jingcaiVec_shoufei.size() <= 0
                                || mLayoutManager_jingcai_shoufei.findFirstCompletelyVisibleItemPosition() == 0) {
                            isTop = true;
                        }
                    }
                    else if (index_jingcai == 3) {
                        // The same rule applies to the guanzhu list, checked against
                        // jingcaiVec_guanzhu.
                        if (jingcaiVec_guanzhu == null || jingcaiVec_guanzhu.size() <= 0
                                || mLayoutManager_jingcai_guanzhu.findFirstCompletelyVisibleItemPosition() == 0) {
                            isTop = true;
                        }
                    }
                }
                else if (index == 6) {
                    // mLayoutManager_comment is a plain LinearLayoutManager. When the list is
                    // empty it reports RecyclerView.NO_POSITION (-1) rather than 0, so an empty
                    // comment list does not count as top.
                    int position = mLayoutManager_comment.findFirstCompletelyVisibleItemPosition();
                    // While show_biaoqing is true, pulling is blocked even at the top of the list.
                    if (position == 0 && !show_biaoqing) {
                        isTop = true;
                    }
                }
                return isTop;
            }

            // Always false. Together with setPullLoadEnable(false) and the empty onLoadMore, this
            // means the bottom edge never loads more.
            public boolean isBottom() {
                return false;
            }
        });

        layout_refresh.setXRefreshViewListener(new XRefreshView.XRefreshViewListener()
        {

            @Override
            public void onRefresh() {
                // Both flags are cleared before QueryRaceViewInfo runs, so the query sees them as
                // false during this refresh.
                isLoadShuJu_jibenmian = false;
                isLoadShuJu_shujumian = false;
                QueryRaceViewInfo();

            }

            // Never called in practice, since pull-load is disabled above.
            @Override
            public void onLoadMore() {

            }

        });

        layout_host = (LinearLayout) findViewById(R.id.layout_host);
        layout_guest = (LinearLayout) findViewById(R.id.layout_guest);

        layout_host_1 = (LinearLayout) findViewById(R.id.layout_host_1);
        layout_guest_1 = (LinearLayout) findViewById(R.id.layout_guest_1);

        tv_hostteam = (TextView) findViewById(R.id.tv_hostteam);
        tv_guestteam = (TextView) findViewById(R.id.tv_guestteam);
        tv_host_p = (TextView) findViewById(R.id.tv_host_p);
        tv_guest_p = (TextView) findViewById(R.id.tv_guest_p);
        tv_bifen = (TextView) findViewById(R.id.tv_bifen);
        tv_shijian = (TextView) findViewById(R.id.tv_shijian);
        tv_hy = (TextView) findViewById(R.id.tv_hy);
        tv_hr = (TextView) findViewById(R.id.tv_hr);
        layout_hr = (LinearLayout) findViewById(R.id.layout_hr);

        layout_host_corner = (LinearLayout) findViewById(R.id.layout_host_corner);
        tv_hc = (TextView) findViewById(R.id.tv_hc);
        tv_chupan = (TextView) findViewById(R.id.tv_chupan);
        layout_gy = (LinearLayout) findViewById(R.id.layout_gy);
        tv_gy = (TextView) findViewById(R.id.tv_gy);
        tv_gr = (TextView) findViewById(R.id.tv_gr);
        layout_guest_corner = (LinearLayout) findViewById(R.id.layout_guest_corner);
        tv_gc = (TextView) findViewById(R.id.tv_gc);
        tv_jishipan = (TextView) findViewById(R.id.tv_jishipan);

        tv_bifen_donghua = (TextView) findViewById(R.id.tv_bifen_donghua);
        tv_hostteam_donghua = (TextView) findViewById(R.id.tv_hostteam_donghua);
        tv_host_p_donghua = (TextView) findViewById(R.id.tv_host_p_donghua);
        tv_guest_p_donghua = (TextView) findViewById(R.id.tv_guest_p_donghua);
        tv_guestteam_donghua = (TextView) findViewById(R.id.tv_guestteam_donghua);
        tv_shijian_donghua = (TextView) findViewById(R.id.tv_shijian_donghua);
        tv_hc_donghua = (TextView) findViewById(R.id.tv_hc_donghua);
        tv_gc_donghua = (TextView) findViewById(R.id.tv_gc_donghua);

        layout_shijianzhou = (RelativeLayout) findViewById(R.id.layout_shijianzhou);

        layout_all = (RelativeLayout) findViewById(R.id.layout_all);
        img_ad = (ImageView) findViewById(R.id.img_ad);
        layout_host.setOnClickListener(this);
        layout_guest.setOnClickListener(this);
        layout_host_1.setOnClickListener(this);
        layout_guest_1.setOnClickListener(this);

        tv_bifen.setOnClickListener(this);
        tv_shijian.setOnClickListener(this);

        layout_dingbu_info = (LinearLayout) findViewById(R.id.layout_dingbu_info);
        layout_shuju_info = (LinearLayout) findViewById(R.id.layout_shuju_info);

        layout_duizhen = (LinearLayout) findViewById(R.id.layout_duizhen);

        layout_duizhen_noinfo = (LinearLayout) findViewById(R.id.layout_duizhen_noinfo);
        tv_duizheng_noinfo_msg = (TextView) findViewById(R.id.tv_duizheng_noinfo_msg);

        tv_caibisai = (TextView) findViewById(R.id.tv_caibisai);
        tv_fadongtai = (TextView) findViewById(R.id.tv_fadongtai);
        tv_zhuanjiatuijian = (TextView) findViewById(R.id.tv_zhuanjiatuijian);
        tv_host_shotongoal = (TextView) findViewById(R.id.tv_host_shotongoal);
        tv_guest_shotongoal = (TextView) findViewById(R.id.tv_guest_shotongoal);
        tv_host_shotoffgoal = (TextView) findViewById(R.id.tv_host_shotoffgoal);
        tv_guest_shotoffgoal = (TextView) findViewById(R.id.tv_guest_shotoffgoal);
        tv_host_danger = (TextView) findViewById(R.id.tv_host_danger);
        tv_guest_danger = (TextView) findViewById(R.id.tv_guest_danger);
        tv_host_attack = (TextView) findViewById(R.id.tv_host_attack);
        tv_guest_attack = (TextView) findViewById(R.id.tv_guest_attack);

        tv_host_qiuquan = (TextView) findViewById(R.id.tv_host_qiuquan);
        tv_guest_qiuquan = (TextView) findViewById(R.id.tv_guest_qiuquan);
        layout_qiuquan = (LinearLayout) findViewById(R.id.layout_qiuquan);

        tv_caibisai.setOnClickListener(this);
        tv_fadongtai.setOnClickListener(this);
        tv_zhuanjiatuijian.setOnClickListener(this);

        view_host_shotongoal = findViewById(R.id.view_host_shotongoal);
        view_guest_shotongoal = findViewById(R.id.view_guest_shotongoal);
        view_host_shotoffgoal = findViewById(R.id.view_host_shotoffgoal);
        view_guest_shotoffgoal = findViewById(R.id.view_guest_shotoffgoal);
        view_host_danger = findViewById(R.id.view_host_danger);
        view_guest_danger = findViewById(R.id.view_guest_danger);
        view_host_attack = findViewById(R.id.view_host_attack);
        view_guest_attack = findViewById(R.id.view_guest_attack);
        view_host_qiuquan = findViewById(R.id.view_host_qiuquan);
        view_guest_qiuquan = findViewById(R.id.view_guest_qiuquan);

        // 四合一
        mSwipeRefreshWidget_siheyi = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_siheyi);
        listview_siheyi = (SwipeRecyclerView) findViewById(R.id.listview_siheyi);
        mSwipeRefreshWidget_siheyi.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3,
                R.color.color4);
        // Arguments are (scale, start, end). The start of -50 is raw pixels, while the end is 50
        // dp converted to pixels; for example, at density 3.0 the end is 150 px.
        mSwipeRefreshWidget_siheyi.setProgressViewOffset(true, -50,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        listview_siheyi.setOnRefreshAndLoadListener(mSwipeRefreshWidget_siheyi, this);

        // This tells the RecyclerView that its own size does not depend on adapter content, so
        // item changes do not re-measure the list itself.
        listview_siheyi.setHasFixedSize(true);

        mLayoutManager_siheyi = new WrapContentLinearLayoutManager(this,
                WrapContentLinearLayoutManager.VERTICAL, false);
        listview_siheyi.setLayoutManager(mLayoutManager_siheyi);
        listview_siheyi.setItemAnimator(new DefaultItemAnimator());

        // This SwipeRefreshLayout's own pull gesture is switched off. Refresh for this tab comes
        // through layout_refresh, whose isTop checks mLayoutManager_siheyi for index 4. The same
        // pattern is used for every list below.
        mSwipeRefreshWidget_siheyi.setEnabled(false);

        // 直播
        mSwipeRefreshWidget_zhibo = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_zhibo);
        listview_zhibo = (SwipeRecyclerView) findViewById(R.id.listview_zhibo);
        mSwipeRefreshWidget_zhibo.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3,
                R.color.color4);
        mSwipeRefreshWidget_zhibo.setProgressViewOffset(true, -50,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        listview_zhibo.setOnRefreshAndLoadListener(mSwipeRefreshWidget_zhibo, this);

        listview_zhibo.setHasFixedSize(true);

        mLayoutManager_zhibo = new WrapContentLinearLayoutManager(this,
                WrapContentLinearLayoutManager.VERTICAL, false);
        listview_zhibo.setLayoutManager(mLayoutManager_zhibo);
        listview_zhibo.setItemAnimator(new DefaultItemAnimator());

        mSwipeRefreshWidget_zhibo.setEnabled(false);

        layout_zhibo = (LinearLayout) findViewById(R.id.layout_zhibo);
        layout_shuju = (LinearLayout) findViewById(R.id.layout_shuju);
        layout_zhishu = (LinearLayout) findViewById(R.id.layout_zhishu);
        layout_siheyi = (LinearLayout) findViewById(R.id.layout_siheyi);
        layout_jingcai = (LinearLayout) findViewById(R.id.layout_jingcai);
        layout_comment = (LinearLayout) findViewById(R.id.layout_comment);
        tv_zhibo = (TextView) findViewById(R.id.tv_zhibo);
        tv_shuju = (TextView) findViewById(R.id.tv_shuju);
        tv_zhishu = (TextView) findViewById(R.id.tv_zhishu);
        tv_siheyi = (TextView) findViewById(R.id.tv_siheyi);
        tv_jingcai = (TextView) findViewById(R.id.tv_jingcai);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        img_zhibo = findViewById(R.id.img_zhibo);
        img_shuju = findViewById(R.id.img_shuju);
        img_zhishu = findViewById(R.id.img_zhishu);
        img_siheyi = findViewById(R.id.img_siheyi);
        img_jingcai = findViewById(R.id.img_jingcai);
        img_comment = findViewById(R.id.img_comment);

        layout_zhibo.setOnClickListener(this);
        layout_shuju.setOnClickListener(this);
        layout_zhishu.setOnClickListener(this);
        layout_siheyi.setOnClickListener(this);
        layout_jingcai.setOnClickListener(this);
        layout_comment.setOnClickListener(this);

        layout_zhibo_data = (LinearLayout) findViewById(R.id.layout_zhibo_data);
        layout_shuju_data = (LinearLayout) findViewById(R.id.layout_shuju_data);
        layout_zhishu_data = (LinearLayout) findViewById(R.id.layout_zhishu_data);
        layout_siheyi_data = (LinearLayout) findViewById(R.id.layout_siheyi_data);
        layout_jingcai_data = (LinearLayout) findViewById(R.id.layout_jingcai_data);
        layout_comment_data = (RelativeLayout) findViewById(R.id.layout_comment_data);

        layout_zhibo_events = (LinearLayout) findViewById(R.id.layout_zhibo_events);
        layout_zhibo_zhenrong = (LinearLayout) findViewById(R.id.layout_zhibo_zhenrong);
        layout_zhibo_zoushi = (LinearLayout) findViewById(R.id.layout_zhibo_zoushi);
        layout_zhibo_shipin = (LinearLayout) findViewById(R.id.layout_zhibo_shipin);
        tv_zhibo_events = (TextView) findViewById(R.id.tv_zhibo_events);
        tv_zhibo_zhenrong = (TextView) findViewById(R.id.tv_zhibo_zhenrong);
        tv_zhibo_zoushi = (TextView) findViewById(R.id.tv_zhibo_zoushi);
        tv_zhibo_shipin = (TextView) findViewById(R.id.tv_zhibo_shipin);

        layout_zhibo_events_data = (RelativeLayout) findViewById(R.id.layout_zhibo_events_data);
        layout_zhibo_zhenrong_data = (LinearLayout) findViewById(R.id.layout_zhibo_zhenrong_data);
        layout_zhibo_zoushi_data = (RelativeLayout) findViewById(R.id.layout_zhibo_zoushi_data);
        layout_zhibo_shipin_data = (LinearLayout) findViewById(R.id.layout_zhibo_shipin_data);

        layout_zhibo_noinfo = (LinearLayout) findViewById(R.id.layout_zhibo_noinfo);

        img_zhibo_tishi = (ImageView) findViewById(R.id.img_zhibo_tishi);
        img_zhibo_tishi.setOnClickListener(this);
        layout_zhibo_jifenbang_noinfo = (LinearLayout) findViewById(R.id.layout_zhibo_jifenbang_noinfo);
        scrollview_jifen = (ScrollView) findViewById(R.id.scrollview_jifen);
        layout_jifen_content = (LinearLayout) findViewById(R.id.layout_jifen_content);

        layout_zhibo_events.setOnClickListener(this);
        layout_zhibo_zhenrong.setOnClickListener(this);
        layout_zhibo_zoushi.setOnClickListener(this);
        layout_zhibo_shipin.setOnClickListener(this);

        img_zoushi_banquan = (ImageView) findViewById(R.id.img_zoushi_banquan);

        layout_zhibo_zoushi_noinfo = (LinearLayout) findViewById(R.id.layout_zhibo_zoushi_noinfo);

        scrollview_zhibo_zoushi = (ScrollView) findViewById(R.id.scrollview_zhibo_zoushi);
        layout_zoushi_shoton = (LinearLayout) findViewById(R.id.layout_zoushi_shoton);
        layout_zoushi_shoton_chart = (LinearLayout) findViewById(R.id.layout_zoushi_shoton_chart);
        tv_title_shoton = (TextView) findViewById(R.id.tv_title_shoton);
        tv_zoushi_shoton_hn = (TextView) findViewById(R.id.tv_zoushi_shoton_hn);
        tv_zoushi_shoton_gn = (TextView) findViewById(R.id.tv_zoushi_shoton_gn);
        layout_zoushi_shotoff = (LinearLayout) findViewById(R.id.layout_zoushi_shotoff);
        layout_zoushi_shotoff_chart = (LinearLayout) findViewById(R.id.layout_zoushi_shotoff_chart);
        tv_title_shotoff = (TextView) findViewById(R.id.tv_title_shotoff);
        tv_zoushi_shotoff_hn = (TextView) findViewById(R.id.tv_zoushi_shotoff_hn);
        tv_zoushi_shotoff_gn = (TextView) findViewById(R.id.tv_zoushi_shotoff_gn);
        layout_zoushi_danger = (LinearLayout) findViewById(R.id.layout_zoushi_danger);
        layout_zoushi_danger_chart = (LinearLayout) findViewById(R.id.layout_zoushi_danger_chart);
        tv_title_danger = (TextView) findViewById(R.id.tv_title_danger);
        tv_zoushi_danger_hn = (TextView) findViewById(R.id.tv_zoushi_danger_hn);
        tv_zoushi_danger_gn = (TextView) findViewById(R.id.tv_zoushi_danger_gn);
        layout_zoushi_attack = (LinearLayout) findViewById(R.id.layout_zoushi_attack);
        layout_zoushi_attack_chart = (LinearLayout) findViewById(R.id.layout_zoushi_attack_chart);
        tv_title_attack = (TextView) findViewById(R.id.tv_title_attack);
        tv_zoushi_attack_hn = (TextView) findViewById(R.id.tv_zoushi_attack_hn);
        tv_zoushi_attack_gn = (TextView) findViewById(R.id.tv_zoushi_attack_gn);

        layout_zhibo_zhenrong_noinfo = (LinearLayout) findViewById(R.id.layout_zhibo_zhenrong_noinfo);
        scrollview_zhibo_zhenrong = (ScrollView) findViewById(R.id.scrollview_zhibo_zhenrong);
        layout_zhenrong_shoufa = (LinearLayout) findViewById(R.id.layout_zhenrong_shoufa);
        layout_zhenrong_tibu = (LinearLayout) findViewById(R.id.layout_zhenrong_tibu);

        img_zoushi_banquan.setOnClickListener(this);

        layout_siheyi_rangfen = (LinearLayout) findViewById(R.id.layout_siheyi_rangfen);
        layout_siheyi_daxiao = (LinearLayout) findViewById(R.id.layout_siheyi_daxiao);
        layout_siheyi_corner = (LinearLayout) findViewById(R.id.layout_siheyi_corner);
        layout_siheyi_spf = (LinearLayout) findViewById(R.id.layout_siheyi_spf);
        tv_siheyi_rangfen = (TextView) findViewById(R.id.tv_siheyi_rangfen);
        tv_siheyi_daxiao = (TextView) findViewById(R.id.tv_siheyi_daxiao);
        tv_siheyi_corner = (TextView) findViewById(R.id.tv_siheyi_corner);
        tv_siheyi_spf = (TextView) findViewById(R.id.tv_siheyi_spf);
        layout_siheyi_userlogin = (LinearLayout) findViewById(R.id.layout_siheyi_userlogin);
        layout_siheyi_info = (RelativeLayout) findViewById(R.id.layout_siheyi_info);
        layout_siheyi_noinfo = (LinearLayout) findViewById(R.id.layout_siheyi_noinfo);
        btn_siheyi_banquan = (ImageView) findViewById(R.id.btn_siheyi_banquan);
        btn_siheyi_banquan.setOnClickListener(this);
        tv_siheyi_bodong = (TextView) findViewById(R.id.tv_siheyi_bodong);
        layout_siheyi_bodong = (LinearLayout) findViewById(R.id.layout_siheyi_bodong);
        layout_siheyi_userunlogin = (LinearLayout) findViewById(R.id.layout_siheyi_userunlogin);
        tv_siheyi_login = (TextView) findViewById(R.id.tv_siheyi_login);
        tv_siheyi_login.setOnClickListener(this);

        img_race_siheyi = (ImageView) findViewById(R.id.img_race_siheyi);
        tv_race_siheyi_1 = (TextView) findViewById(R.id.tv_race_siheyi_1);
        tv_race_siheyi_2 = (TextView) findViewById(R.id.tv_race_siheyi_2);
        tv_race_siheyi_3 = (TextView) findViewById(R.id.tv_race_siheyi_3);

        layout_siheyi_rangfen.setOnClickListener(this);
        layout_siheyi_daxiao.setOnClickListener(this);
        layout_siheyi_corner.setOnClickListener(this);
        layout_siheyi_spf.setOnClickListener(this);

        layout_jingcai_mianfei = (LinearLayout) findViewById(R.id.layout_jingcai_mianfei);
        layout_jingcai_shoufei = (LinearLayout) findViewById(R.id.layout_jingcai_shoufei);
        layout_jingcai_guanzhu = (LinearLayout) findViewById(R.id.layout_jingcai_guanzhu);
        tv_jingcai_mianfei = (TextView) findViewById(R.id.tv_jingcai_mianfei);
        tv_jingcai_shoufei = (TextView) findViewById(R.id.tv_jingcai_shoufei);
        tv_jingcai_guanzhu = (TextView) findViewById(R.id.tv_jingcai_guanzhu);
        layout_jingcai_mianfei_data = (LinearLayout) findViewById(R.id.layout_jingcai_mianfei_data);
        layout_jingcai_shoufei_data = (LinearLayout) findViewById(R.id.layout_jingcai_shoufei_data);
        layout_jingcai_guanzhu_data = (LinearLayout) findViewById(R.id.layout_jingcai_guanzhu_data);

        mSwipeRefreshWidget_jingcai_mianfei = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_jingcai_mianfei);
        listview_jingcai_mianfei = (SwipeRecyclerView) findViewById(R.id.listview_jingcai_mianfei);
        mSwipeRefreshWidget_jingcai_mianfei.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3,
                R.color.color4);
        mSwipeRefreshWidget_jingcai_mianfei.setProgressViewOffset(true, -50,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        listview_jingcai_mianfei.setOnRefreshAndLoadListener(mSwipeRefreshWidget_jingcai_mianfei, this);

        listview_jingcai_mianfei.setHasFixedSize(true);

        mLayoutManager_jingcai_mianfei = new WrapContentLinearLayoutManager(this,
                WrapContentLinearLayoutManager.VERTICAL, false);
        listview_jingcai_mianfei.setLayoutManager(mLayoutManager_jingcai_mianfei);
        listview_jingcai_mianfei.setItemAnimator(new DefaultItemAnimator());

        mSwipeRefreshWidget_jingcai_mianfei.setEnabled(false);

        layout_jingcai_mianfei.setOnClickListener(this);
        layout_jingcai_shoufei.setOnClickListener(this);
        layout_jingcai_guanzhu.setOnClickListener(this);

        mSwipeRefreshWidget_jingcai_shoufei = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_jingcai);
        listview_jingcai_shoufei = (SwipeRecyclerView) findViewById(R.id.listview_jingcai);
        mSwipeRefreshWidget_jingcai_shoufei.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3,
                R.color.color4);
        mSwipeRefreshWidget_jingcai_shoufei.setProgressViewOffset(true, -50,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        listview_jingcai_shoufei.setOnRefreshAndLoadListener(mSwipeRefreshWidget_jingcai_shoufei, this);

        listview_jingcai_shoufei.setHasFixedSize(true);

        mLayoutManager_jingcai_shoufei = new WrapContentLinearLayoutManager(this,
                WrapContentLinearLayoutManager.VERTICAL, false);
        listview_jingcai_shoufei.setLayoutManager(mLayoutManager_jingcai_shoufei);
        listview_jingcai_shoufei.setItemAnimator(new DefaultItemAnimator());

        mSwipeRefreshWidget_jingcai_shoufei.setEnabled(false);

        layout_jingcai_noinfo = (LinearLayout) findViewById(R.id.layout_jingcai_noinfo);
        tv_jingcai_msg = (TextView) findViewById(R.id.tv_jingcai_msg);

        mSwipeRefreshWidget_jingcai_guanzhu = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_jingcai_guanzhu);
        listview_jingcai_guanzhu = (SwipeRecyclerView) findViewById(R.id.listview_jingcai_guanzhu);
        mSwipeRefreshWidget_jingcai_guanzhu.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3,
                R.color.color4);
        mSwipeRefreshWidget_jingcai_guanzhu.setProgressViewOffset(true, -50,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        listview_jingcai_guanzhu.setOnRefreshAndLoadListener(mSwipeRefreshWidget_jingcai_guanzhu, this);

        listview_jingcai_guanzhu.setHasFixedSize(true);

        mLayoutManager_jingcai_guanzhu = new WrapContentLinearLayoutManager(this,
                WrapContentLinearLayoutManager.VERTICAL, false);
        listview_jingcai_guanzhu.setLayoutManager(mLayoutManager_jingcai_guanzhu);
        listview_jingcai_guanzhu.setItemAnimator(new DefaultItemAnimator());

        mSwipeRefreshWidget_jingcai_guanzhu.setEnabled(false);

        layout_jingcai_userlogin = (LinearLayout) findViewById(R.id.layout_jingcai_userlogin);
        layout_jingcai_userunlogin = (LinearLayout) findViewById(R.id.layout_jingcai_userunlogin);
        tv_jingcai_login = (TextView) findViewById(R.id.tv_jingcai_login);
        tv_jingcai_login.setOnClickListener(this);

        layout_fabiaopinglun = (LinearLayout) findViewById(R.id.layout_fabiaopinglun);
        layout_fabiaopinglun.setOnClickListener(this);
        layout_comment_bottom = (LinearLayout) findViewById(R.id.layout_comment_bottom);
        tv_fabiaopinglun = (TextView) findViewById(R.id.tv_fabiaopinglun);

        layout_comment_noinfo = (LinearLayout) findViewById(R.id.layout_comment_noinfo);
        tv_comment_msg = (TextView) findViewById(R.id.tv_comment_msg);

        img_refresh_comment = (ImageView) findViewById(R.id.img_refresh_comment);
        img_comment_zhuanpan = (ImageView) findViewById(R.id.img_comment_zhuanpan);
        img_comment_report = (ImageView) findViewById(R.id.img_comment_report);
        img_gunqiu = (ImageView) findViewById(R.id.img_gunqiu);
        img_comment_jingcai = (ImageView) findViewById(R.id.img_comment_jingcai);
        img_comment_follow = (ImageView) findViewById(R.id.img_comment_follow);
        img_comment_operate = (ImageView) findViewById(R.id.img_comment_operate);

        img_biaoqing_tishi = (ImageView) findViewById(R.id.img_biaoqing_tishi);
        img_refresh_comment.setOnClickListener(this);
        img_gunqiu.setOnClickListener(this);
        img_comment_zhuanpan.setOnClickListener(this);
        img_comment_report.setOnClickListener(this);
        img_comment_jingcai.setOnClickListener(this);
        img_comment_follow.setOnClickListener(this);
        img_comment_operate.setOnClickListener(this);

        mSwipeRefreshWidget_comment = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_comment);
        listview_comment = (SwipeRecyclerView) findViewById(R.id.listview_comment);
        mSwipeRefreshWidget_comment.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3,
                R.color.color4);
        mSwipeRefreshWidget_comment.setProgressViewOffset(true, -50,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        listview_comment.setOnRefreshAndLoadListener(mSwipeRefreshWidget_comment, this);

        listview_comment.setHasFixedSize(true);

        // Unlike the other lists, the comment list uses a plain LinearLayoutManager. isTop relies
        // on its findFirstCompletelyVisibleItemPosition.
        mLayoutManager_comment = new LinearLayoutManager(this);
        listview_comment.setLayoutManager(mLayoutManager_comment);
        listview_comment.setItemAnimator(new DefaultItemAnimator());

        mSwipeRefreshWidget_comment.setEnabled(false);

        // Returning true consumes the touch, so the list's own onTouchEvent does not run. While
        // mIsRefreshing_comment is set, the comment list cannot be scrolled or tapped. Once the
        // flag is cleared, touches pass through again.
        listview_comment.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing_comment) {
                    return true;
                }
                return false;
            }
        });

        layout_shuju_jibenmian = (LinearLayout) findViewById(R.id.layout_shuju_jibenmian);
        layout_shuju_lishishuju = (LinearLayout) findViewById(R.id.layout_shuju_lishishuju);
        layout_shuju_shujumian = (LinearLayout) findViewById(R.id.layout_shuju_shujumian);
        layout_shuju_lishi = (LinearLayout) findViewById(R.id.layout_shuju_lishi);

        tv_shuju_jibenmian = (TextView) findViewById(R.id.tv_shuju_jibenmian);
        tv_shuju_lishishuju = (TextView) findViewById(R.id.tv_shuju_lishishuju);
        tv_shuju_shujumian = (TextView) findViewById(R.id.tv_shuju_shujumian);
        tv_shuju_lishi = (TextView) findViewById(R.id.tv_shuju_lishi);

        layout_shuju_jibenmian_data = (LinearLayout) findViewById(R.id.layout_shuju_jibenmian_data);
        layout_shuju_lishishuju_data = (LinearLayout) findViewById(R.id.layout_shuju_lishishuju_data);
        layout_shuju_shujumian_data = (LinearLayout) findViewById(R.id.layout_shuju_shujumian_data);
        layout_shuju_lishi_data = (LinearLayout) findViewById(R.id.layout_shuju_lishi_data);

        layout_shuju_jibenmian.setOnClickListener(this);
        layout_shuju_lishishuju.setOnClickListener(this);
        layout_shuju_shujumian.setOnClickListener(this);
        layout_shuju_lishi.setOnClickListener(this);

        scrollview_shuju_jibenmian = (ScrollView) findViewById(R.id.scrollview_shuju_jibenmian);
        scrollview_shuju_panmian = (ScrollView) findViewById(R.id.scrollview_shuju_panmian);
        scrollview_shuju_shujumian = (ScrollView) findViewById(R.id.scrollview_shuju_shujumian);
        layout_shuju_zuijinzhanji = (LinearLayout) findViewById(R.id.layout_shuju_zuijinzhanji);

        layout_host_jinqi = (LinearLayout) findViewById(R.id.layout_host_jinqi);
        layout_guest_jinqi = (LinearLayout) findViewById(R.id.layout_guest_jinqi);
        layout_shuju_jiaozhanlishi = (LinearLayout) findViewById(R.id.layout_shuju_jiaozhanlishi);

        layout_host_jiaozhanlishi = (LinearLayout) findViewById(R.id.layout_host_jiaozhanlishi);
        layout_guest_jiaozhanlishi = (LinearLayout) findViewById(R.id.layout_guest_jiaozhanlishi);

        tv_league_focus_rate = (TextView) findViewById(R.id.tv_league_focus_rate);
        tv_league_da_rate = (TextView) findViewById(R.id.tv_league_da_rate);
        tv_league_xiao_rate = (TextView) findViewById(R.id.tv_league_xiao_rate);
        tv_host_focus_rate = (TextView) findViewById(R.id.tv_host_focus_rate);
        tv_host_da_rate = (TextView) findViewById(R.id.tv_host_da_rate);
        tv_host_xiao_rate = (TextView) findViewById(R.id.tv_host_xiao_rate);
        tv_guest_focus_rate = (TextView) findViewById(R.id.tv_guest_focus_rate);
        tv_guest_da_rate = (TextView) findViewById(R.id.tv_guest_da_rate);
        tv_guest_xiao_rate = (TextView) findViewById(R.id.tv_guest_xiao_rate);

        layout_shuju_shujuduibi = (LinearLayout) findViewById(R.id.layout_shuju_shujuduibi);
        tv_host_shotongoal_lishi = (TextView) findViewById(R.id.tv_host_shotongoal_lishi);
        tv_guest_shotongoal_lishi = (TextView) findViewById(R.id.tv_guest_shotongoal_lishi);
        tv_host_shotoffgoal_lishi = (TextView) findViewById(R.id.tv_host_shotoffgoal_lishi);
        tv_guest_shotoffgoal_lishi = (TextView) findViewById(R.id.tv_guest_shotoffgoal_lishi);
        tv_host_danger_lishi = (TextView) findViewById(R.id.tv_host_danger_lishi);
        tv_guest_danger_lishi = (TextView) findViewById(R.id.tv_guest_danger_lishi);
        tv_host_attack_lishi = (TextView) findViewById(R.id.tv_host_attack_lishi);
        tv_guest_attack_lishi = (TextView) findViewById(R.id.tv_guest_attack_lishi);
        view_host_shotongoal_lishi = findViewById(R.id.view_host_shotongoal_lishi);
        view_guest_shotongoal_lishi = findViewById(R.id.view_guest_shotongoal_lishi);
        view_host_shotoffgoal_lishi = findViewById(R.id.view_host_shotoffgoal_lishi);
        view_guest_shotoffgoal_lishi = findViewById(R.id.view_guest_shotoffgoal_lishi);
        view_host_danger_lishi = findViewById(R.id.view_host_danger_lishi);
        view_guest_danger_lishi = findViewById(R.id.view_guest_danger_lishi);
        view_host_attack_lishi = findViewById(R.id.view_host_attack_lishi);
        view_guest_attack_lishi = findViewById(R.id.view_guest_attack_lishi);

        tv_shiji_ban_corner = (TextView) findViewById(R.id.tv_shiji_ban_corner);
        tv_shiji_ban_goal = (TextView) findViewById(R.id.tv_shiji_ban_goal);
        tv_shiji_quan_corner = (TextView) findViewById(R.id.tv_shiji_quan_corner);
        tv_shiji_quan_goal = (TextView) findViewById(R.id.tv_shiji_quan_goal);
        tv_fenxi_ban_corner = (TextView) findViewById(R.id.tv_fenxi_ban_corner);
        tv_fenxi_ban_goal = (TextView) findViewById(R.id.tv_fenxi_ban_goal);
        tv_fenxi_quan_corner = (TextView) findViewById(R.id.tv_fenxi_quan_corner);
        tv_fenxi_quan_goal = (TextView) findViewById(R.id.tv_fenxi_quan_goal);

        layout_shishifenxi = (LinearLayout) findViewById(R.id.layout_shishifenxi);
        tv_shiji_time = (TextView) findViewById(R.id.tv_shiji_time);
        tv_shi_fenxi_corner = (TextView) findViewById(R.id.tv_shi_fenxi_corner);
        tv_shi_fenxi_goal = (TextView) findViewById(R.id.tv_shi_fenxi_goal);
        tv_shi_shiji_corner = (TextView) findViewById(R.id.tv_shi_shiji_corner);
        tv_shi_shiji_goal = (TextView) findViewById(R.id.tv_shi_shiji_goal);

        layout_shujumian_shijianfenxi = (LinearLayout) findViewById(R.id.layout_shujumian_shijianfenxi);
        layout_shujumian_shijianfenxi_content = (LinearLayout) findViewById(R.id.layout_shujumian_shijianfenxi_content);

        layout_shujumian_rate = (LinearLayout) findViewById(R.id.layout_shujumian_rate);
        tv_host_shoton_rate = (TextView) findViewById(R.id.tv_host_shoton_rate);
        tv_guest_shoton_rate = (TextView) findViewById(R.id.tv_guest_shoton_rate);
        tv_host_defend_rate = (TextView) findViewById(R.id.tv_host_defend_rate);
        tv_guest_defend_rate = (TextView) findViewById(R.id.tv_guest_defend_rate);
        tv_host_goal_rate = (TextView) findViewById(R.id.tv_host_goal_rate);
        tv_guest_goal_rate = (TextView) findViewById(R.id.tv_guest_goal_rate);
        view_host_shoton_rate = findViewById(R.id.view_host_shoton_rate);
        view_guest_shoton_rate = findViewById(R.id.view_guest_shoton_rate);
        view_host_defend_rate = findViewById(R.id.view_host_defend_rate);
        view_guest_defend_rate = findViewById(R.id.view_guest_defend_rate);
        view_host_goal_rate = findViewById(R.id.view_host_goal_rate);
        view_guest_goal_rate = findViewById(R.id.view_guest_goal_rate);

        layout_shuju_noinfo = (LinearLayout) findViewById(R.id.layout_shuju_noinfo);
        layout_shuju_vip = (LinearLayout) findViewById(R.id.layout_shuju_vip);
        layout_shuju_userunlogin = (LinearLayout) findViewById(R.id.layout_shuju_userunlogin);

        tv_pay_danchang = (TextView) findViewById(R.id.tv_pay_danchang);
        tv_pay_vip = (TextView) findViewById(R.id.tv_pay_vip);
        tv_shuju_login = (TextView) findViewById(R.id.tv_shuju_login);
        tv_pay_danchang.setOnClickListener(this);
        tv_pay_vip.setOnClickListener(this);
        tv_shuju_login.setOnClickListener(this);

        listview_shuju_lishi = (ExpandableListView) findViewById(R.id.listview_shuju_lishi);
        // Passing null removes the default expand and collapse arrow from each group row.
        listview_shuju_lishi.setGroupIndicator(null);
        layout_shuju_lishi_noinfo = (LinearLayout) findViewById(R.id.layout_shuju_lishi_noinfo);
        layout_shuju_lishi_info = (LinearLayout) findViewById(R.id.layout_shuju_lishi_info);
        listview_shuju_lishi.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                    int childPosition, long id) {
                // groupPosition picks the inner Vector and childPosition picks the entry in it.
                // childVec must have the same shape as the list's adapter data, or this throws
                // IndexOutOfBoundsException. model.leaguesInfo must not be null.
                DiaryInfo model = childVec.get(groupPosition).get(childPosition);
                Intent intent = new Intent();
                // This opens a new instance of this same activity for the tapped match, on top of
                // the current one, keyed by raceid and leagueName.
                intent.setClass(Activity_RaceInfo_New_1.this, Activity_RaceInfo_New_1.class);
                // The new screen receives the tapped match's id and its league name as extras.
                intent.putExtra("raceid", model.id);
                intent.putExtra("leagueName", model.leaguesInfo.name);
                startActivity(intent);
                // Returning false reports the click as not handled, so the list's default
                // child-click handling still runs after the new screen is started.
                return false;
            }
        });

        layout_zhishu_data_userlogin = (LinearLayout) findViewById(R.id.layout_zhishu_data_userlogin);
        layout_zhishu_data_info = (LinearLayout) findViewById(R.id.layout_zhishu_data_info);
        layout_zhishu_data_noinfo = (LinearLayout) findViewById(R.id.layout_zhishu_data_noinfo);

        layout_zhishu_rangqiu = (LinearLayout) findViewById(R.id.layout_zhishu_rangqiu);
        layout_zhishu_daxiaoqiu = (LinearLayout) findViewById(R.id.layout_zhishu_daxiaoqiu);
        layout_zhishu_spf = (LinearLayout) findViewById(R.id.layout_zhishu_spf);
        tv_zhishu_rangqiu = (TextView) findViewById(R.id.tv_zhishu_rangqiu);
        tv_zhishu_daxiaoqiu = (TextView) findViewById(R.id.tv_zhishu_daxiaoqiu);
        tv_zhishu_spf = (TextView) findViewById(R.id.tv_zhishu_spf);

        layout_zhishu_all = (LinearLayout) findViewById(R.id.layout_zhishu_all);
        tv_zhishu_title_1 = (TextView) findViewById(R.id.tv_zhishu_title_1);
        tv_zhishu_title_2 = (TextView) findViewById(R.id.tv_zhishu_title_2);
        tv_zhishu_title_3 = (TextView) findViewById(R.id.tv_zhishu_title_3);
        listview_baijia_all = (ListView) findViewById(R.id.listview_baijia_all);
        layout_zhishu_detail = (LinearLayout) findViewById(R.id.layout_zhishu_detail);
        listview_baijia_company = (ListView) findViewById(R.id.listview_baijia_company);
        tv_zhishu_detail_title_1 = (TextView) findViewById(R.id.tv_zhishu_detail_title_1);
        tv_zhishu_detail_title_2 = (TextView) findViewById(R.id.tv_zhishu_detail_title_2);
        tv_zhishu_detail_title_3 = (TextView) findViewById(R.id.tv_zhishu_detail_title_3);
        listview_baijia_detail = (ListView) findViewById(R.id.listview_baijia_detail);

        layout_zhishu_userunlogin = (LinearLayout) findViewById(R.id.layout_zhishu_userunlogin);
        tv_zhishu_login = (TextView) findViewById(R.id.tv_zhishu_login);

        layout_zhishu_rangqiu.setOnClickListener(this);
        layout_zhishu_daxiaoqiu.setOnClickListener(this);
        layout_zhishu_spf.setOnClickListener(this);
        tv_zhishu_login.setOnClickListener(this);

        listview_baijia_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into baijiaVec_jishi. The list must have
                // no header rows, and the adapter order must match the Vector. choise_companyid is
                // set before the query, so it already holds the chosen id while QueryBaiJiaDetail
                // runs.
                BaiJiaInfo model = baijiaVec_jishi.get(position);
                choise_companyid = model.id;
                QueryBaiJiaDetail(model.id);
            }
        });

        img_ad_zhibo = (ImageView) findViewById(R.id.img_ad_zhibo);
        img_ad_fenxi = (ImageView) findViewById(R.id.img_ad_fenxi);
        img_ad_zhishu = (ImageView) findViewById(R.id.img_ad_zhishu);
        img_ad_siheyi = (ImageView) findViewById(R.id.img_ad_siheyi);
        img_ad_jingcai = (ImageView) findViewById(R.id.img_ad_jingcai);

        img_ad_zhibo_close = (ImageView) findViewById(R.id.img_ad_zhibo_close);
        img_ad_fenxi_close = (ImageView) findViewById(R.id.img_ad_fenxi_close);
        img_ad_zhishu_close = (ImageView) findViewById(R.id.img_ad_zhishu_close);
        img_ad_siheyi_close = (ImageView) findViewById(R.id.img_ad_siheyi_close);
        img_ad_jingcai_close = (ImageView) findViewById(R.id.img_ad_jingcai_close);

        layout_panlu_noinfo = (LinearLayout) findViewById(R.id.layout_panlu_noinfo);
        listview_panlu = (ListView) findViewById(R.id.listview_panlu);

        layout_hongbao = (LinearLayout) findViewById(R.id.layout_hongbao);
        img_hongbao_close = (ImageView) findViewById(R.id.img_hongbao_close);
        img_hongbao_head = (ImageView) findViewById(R.id.img_hongbao_head);
        tv_hongbao_name = (TextView) findViewById(R.id.tv_hongbao_name);
        tv_hongbao_type = (TextView) findViewById(R.id.tv_hongbao_type);
        tv_hongbao_comment = (TextView) findViewById(R.id.tv_hongbao_comment);
        layout_hongbao_more = (LinearLayout) findViewById(R.id.layout_hongbao_more);
        img_hongbao_kai = (ImageView) findViewById(R.id.img_hongbao_kai);

        layout_biaoqing = (LinearLayout) findViewById(R.id.layout_biaoqing);
        viewpager_biaoqing = (ViewPager) findViewById(R.id.viewpager_biaoqing);
        layout_biaoqing_dian = (LinearLayout) findViewById(R.id.layout_biaoqing_dian);

        layout_comment_laba = (RelativeLayout) findViewById(R.id.layout_comment_laba);
        tv_laba_name = (TextView) findViewById(R.id.tv_laba_name);
        tv_laba_time = (TextView) findViewById(R.id.tv_laba_time);
        tv_laba_zhankai = (TextView) findViewById(R.id.tv_laba_zhankai);
        tv_laba_content = (TextView) findViewById(R.id.tv_laba_content);
        layout_comment_laba.setOnClickListener(this);

        // 动画
        layout_donghua = (LinearLayout) findViewById(R.id.layout_donghua);
        webview_donghua = (WebView) findViewById(R.id.webview_donghua);
        img_donghua_loading = (ImageView) findViewById(R.id.img_donghua_loading);
        // The animation area is 0.44 of the screen width high. For example, 1080 px wide gives
        // (int) 475.2 = 475 px. ScreenWidth must already be set when initView runs; at 0 both
        // views are laid out 0 by 0.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenWidth,
                (int) (ScreenWidth * 0.44));
        img_donghua_loading.setLayoutParams(params);
        // The loading image and the WebView get the same size, so the image covers exactly the
        // area the animation later fills.
        webview_donghua.setLayoutParams(params);
        // The long click is consumed, so the WebView's default long-press handling, such as text
        // selection, never starts.
        webview_donghua.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

    }

	// 直播
	private void setView_AD_ZhiBo() {
		// 获取广告
		String raceinfo_zhibo_data = "";
		String temp_url = "";
		int temp_open = 0;
		String temp_title = "";
		// Slot key "events". A null or empty vector leaves every field at its default, and the
		// banner is then hidden below.
		Vector<PictureInfo> ad_vector = advertHashMap.get("events");
		if (ad_vector != null && ad_vector.size() > 0) {
			PictureInfo model = ad_vector.get(0);
			raceinfo_zhibo_data = model.pic;
			temp_url = model.url;
			temp_open = model.open_in_app;
			temp_title = model.title;
		}
		// The click listeners are anonymous classes and can only capture final locals. These
		// copies freeze the values chosen above for those listeners.
		final String raceinfo_zhibo_url = temp_url;
		final int open_in_app = temp_open;
		final String ad_title = temp_title;
		// Show the banner only when there is an image address and the user is not a VIP (is_vip is
		// 0 or less).
		if (!(raceinfo_zhibo_data.equals("")) && sp.getInt("is_vip", 0) <= 0) {
			img_ad_zhibo.setVisibility(View.VISIBLE);
			img_ad_zhibo_close.setVisibility(View.VISIBLE);
			Glide.with(this).load(raceinfo_zhibo_data)
					.placeholder(R.drawable.ad_default).crossFade()
					.into(img_ad_zhibo);
			img_ad_zhibo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An ad without a target address still shows its image, but clicking it does
					// nothing.
					if (!raceinfo_zhibo_url.equals("")) {
						MarketUtils.OpenAdByType(
								Activity_RaceInfo_New_1.this, open_in_app,
								raceinfo_zhibo_url, ad_title);
					}
				}
			});
			// The close button does not hide the banner. It opens a dialog saying only VIP members
			// can close ads, and offers the VIP purchase screen.
			img_ad_zhibo_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(
							Activity_RaceInfo_New_1.this);
					builder.setCannel(true);
					builder.setLeftColor(getResources().getColor(
							R.color.raceview_lishi_blue));
					builder.setRightColor(getResources().getColor(
							R.color.raceview_lishi_red));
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
									// Opens the VIP purchase screen, then dismisses the dialog.
									// The banner stays visible until this method runs again.
									Intent intent = new Intent();
									intent.setClass(
											Activity_RaceInfo_New_1.this,
											Activity_PayVIP.class);
									startActivity(intent);
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			});
		} else {
			// Hide the close button along with the image, so it never shows without its banner.
			// This also covers the case where a VIP user had the banner shown by an earlier call.
			img_ad_zhibo.setVisibility(View.GONE);
			img_ad_zhibo_close.setVisibility(View.GONE);
		}
	}

	/*************************************** 分析 ***************************************************/

	// 分析
	private void setView_AD_FenXi() {
		// 获取广告
		String raceinfo_fenxi_data = "";
		String temp_url = "";
		int temp_open = 0;
		String temp_title = "";
		// Slot key "history". The steps match setView_AD_ZhiBo, including the defaults when the
		// slot is missing or empty.
		Vector<PictureInfo> ad_vector = advertHashMap.get("history");
		if (ad_vector != null && ad_vector.size() > 0) {
			PictureInfo model = ad_vector.get(0);
			raceinfo_fenxi_data = model.pic;
			temp_url = model.url;
			temp_open = model.open_in_app;
			temp_title = model.title;
		}
		// Final copies for the anonymous listeners below.
		final String raceinfo_fenxi_url = temp_url;
		final int open_in_app = temp_open;
		final String ad_title = temp_title;
		// Shown only with an image address and a non-VIP user.
		if (!(raceinfo_fenxi_data.equals("")) && sp.getInt("is_vip", 0) <= 0) {
			img_ad_fenxi.setVisibility(View.VISIBLE);
			img_ad_fenxi_close.setVisibility(View.VISIBLE);
			Glide.with(this).load(raceinfo_fenxi_data)
					.placeholder(R.drawable.ad_default).crossFade()
					.into(img_ad_fenxi);
			img_ad_fenxi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With an empty target address, the click does nothing.
					if (!raceinfo_fenxi_url.equals("")) {
						MarketUtils.OpenAdByType(
								Activity_RaceInfo_New_1.this, open_in_app,
								raceinfo_fenxi_url, ad_title);
					}
				}
			});
			img_ad_fenxi_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(
							Activity_RaceInfo_New_1.this);
					builder.setCannel(true);
					builder.setLeftColor(getResources().getColor(
							R.color.raceview_lishi_blue));
					builder.setRightColor(getResources().getColor(
							R.color.raceview_lishi_red));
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
									intent.setClass(
											Activity_RaceInfo_New_1.this,
											Activity_PayVIP.class);
									startActivity(intent);
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			});
		} else {
			// Hides the image and close button together.
			img_ad_fenxi.setVisibility(View.GONE);
			img_ad_fenxi_close.setVisibility(View.GONE);
		}
	}

	/*************************************** 指数 ***************************************************/

	// 指数
	private void setView_AD_ZhiShu() {
		// 获取广告
		String raceinfo_zhishu_data = "";
		String temp_url = "";
		int temp_open = 0;
		String temp_title = "";
		// Slot key "odds". The steps match setView_AD_ZhiBo.
		Vector<PictureInfo> ad_vector = advertHashMap.get("odds");
		if (ad_vector != null && ad_vector.size() > 0) {
			PictureInfo model = ad_vector.get(0);
			raceinfo_zhishu_data = model.pic;
			temp_url = model.url;
			temp_open = model.open_in_app;
			temp_title = model.title;
		}
		// Final copies for the anonymous listeners below.
		final String raceinfo_zhishu_url = temp_url;
		final int open_in_app = temp_open;
		final String ad_title = temp_title;
		// Shown only with an image address and a non-VIP user.
		if (!(raceinfo_zhishu_data.equals("")) && sp.getInt("is_vip", 0) <= 0) {
			img_ad_zhishu.setVisibility(View.VISIBLE);
			img_ad_zhishu_close.setVisibility(View.VISIBLE);
			Glide.with(this).load(raceinfo_zhishu_data)
					.placeholder(R.drawable.ad_default).crossFade()
					.into(img_ad_zhishu);
			img_ad_zhishu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!raceinfo_zhishu_url.equals("")) {
						MarketUtils.OpenAdByType(
								Activity_RaceInfo_New_1.this, open_in_app,
								raceinfo_zhishu_url, ad_title);
					}
				}
			});
			img_ad_zhishu_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(
							Activity_RaceInfo_New_1.this);
					builder.setCannel(true);
					builder.setLeftColor(getResources().getColor(
							R.color.raceview_lishi_blue));
					builder.setRightColor(getResources().getColor(
							R.color.raceview_lishi_red));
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
									intent.setClass(
											Activity_RaceInfo_New_1.this,
											Activity_PayVIP.class);
									startActivity(intent);
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			});

		} else {
			// Hides the image and close button together.
			img_ad_zhishu.setVisibility(View.GONE);
			img_ad_zhishu_close.setVisibility(View.GONE);
		}
	}

	/*************************************** 四合一 ***************************************************/

	// 四合一
	private void setView_AD_SiheYi() {
		// 获取广告
		String raceinfo_siheyi_data = "";
		String temp_url = "";
		int temp_open = 0;
		String temp_title = "";
		// Slot key "fourinone". The steps match setView_AD_ZhiBo.
		Vector<PictureInfo> ad_vector = advertHashMap.get("fourinone");
		if (ad_vector != null && ad_vector.size() > 0) {
			PictureInfo model = ad_vector.get(0);
			raceinfo_siheyi_data = model.pic;
			temp_url = model.url;
			temp_open = model.open_in_app;
			temp_title = model.title;
		}
		// Final copies for the anonymous listeners below.
		final String raceinfo_siheyi_url = temp_url;
		final int open_in_app = temp_open;
		final String ad_title = temp_title;
		// Shown only with an image address and a non-VIP user.
		if (!(raceinfo_siheyi_data.equals("")) && sp.getInt("is_vip", 0) <= 0) {
			img_ad_siheyi.setVisibility(View.VISIBLE);
			img_ad_siheyi_close.setVisibility(View.VISIBLE);
			Glide.with(this).load(raceinfo_siheyi_data)
					.placeholder(R.drawable.ad_default).crossFade()
					.into(img_ad_siheyi);
			img_ad_siheyi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!raceinfo_siheyi_url.equals("")) {
						MarketUtils.OpenAdByType(
								Activity_RaceInfo_New_1.this, open_in_app,
								raceinfo_siheyi_url, ad_title);
					}
				}
			});
			img_ad_siheyi_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(
							Activity_RaceInfo_New_1.this);
					builder.setCannel(true);
					builder.setLeftColor(getResources().getColor(
							R.color.raceview_lishi_blue));
					builder.setRightColor(getResources().getColor(
							R.color.raceview_lishi_red));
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
									intent.setClass(
											Activity_RaceInfo_New_1.this,
											Activity_PayVIP.class);
									startActivity(intent);
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			});
		} else {
			// Hides the image and close button together.
			img_ad_siheyi.setVisibility(View.GONE);
			img_ad_siheyi_close.setVisibility(View.GONE);
		}
	}

	/*************************************** 竞彩 ***************************************************/

	// 竞彩
	private void setView_AD_JingCai() {
		// 获取广告
		String raceinfo_jingcai_data = "";
		String temp_url = "";
		int temp_open = 0;
		String temp_title = "";
		// Slot key "pickandwin". The steps match setView_AD_ZhiBo.
		Vector<PictureInfo> ad_vector = advertHashMap.get("pickandwin");
		if (ad_vector != null && ad_vector.size() > 0) {
			PictureInfo model = ad_vector.get(0);
			raceinfo_jingcai_data = model.pic;
			temp_url = model.url;
			temp_open = model.open_in_app;
			temp_title = model.title;
		}
		// Final copies for the anonymous listeners below.
		final String raceinfo_jingcai_url = temp_url;
		final int open_in_app = temp_open;
		final String ad_title = temp_title;
		// Shown only with an image address and a non-VIP user.
		if (!(raceinfo_jingcai_data.equals("")) && sp.getInt("is_vip", 0) <= 0) {
			img_ad_jingcai.setVisibility(View.VISIBLE);
			img_ad_jingcai_close.setVisibility(View.VISIBLE);
			Glide.with(this).load(raceinfo_jingcai_data)
					.placeholder(R.drawable.ad_default).crossFade()
					.into(img_ad_jingcai);
			img_ad_jingcai.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!raceinfo_jingcai_url.equals("")) {
						MarketUtils.OpenAdByType(
								Activity_RaceInfo_New_1.this, open_in_app,
								raceinfo_jingcai_url, ad_title);
					}
				}
			});
			img_ad_jingcai_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Dialog_Model.Builder builder = new Dialog_Model.Builder(
							Activity_RaceInfo_New_1.this);
					builder.setCannel(true);
					builder.setLeftColor(getResources().getColor(
							R.color.raceview_lishi_blue));
					builder.setRightColor(getResources().getColor(
							R.color.raceview_lishi_red));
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
									intent.setClass(
											Activity_RaceInfo_New_1.this,
											Activity_PayVIP.class);
									startActivity(intent);
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			});
		} else {
			// Hides the image and close button together.
			img_ad_jingcai.setVisibility(View.GONE);
			img_ad_jingcai_close.setVisibility(View.GONE);
		}
	}
    private static final String DONGHUA_BASE_URL = "https://m.racedata.example/race_an/";
    private TextView tv_shijian, tv_bifen, tv_hostteam, tv_guestteam, tv_hostteam_donghua, tv_guestteam_donghua, tv_host_p, tv_guest_p, tv_shijian_donghua, tv_bifen_donghua, tv_host_p_donghua, tv_guest_p_donghua;

    private TextView tv_hy, tv_hr, tv_chupan, tv_hc, tv_jishipan, tv_gy, tv_gr, tv_gc, tv_hc_donghua, tv_gc_donghua;

    /**
     * Refreshes the whole screen from raceViewInfo; every branch sets both the data and the
     * animation header views.
     */
    private void setView() {
        // For status "全" focus is ignored and only the favourite state picks the star.
        if (raceViewInfo.status.equals("全")) {
            if (raceViewInfo.is_faved == 1) {
                super.ShowRightButtonSetBG(true, R.drawable.race_star_activity);
            }else if (raceViewInfo.is_faved == 0){
                super.ShowRightButtonSetBG(true, R.drawable.race_star_normal);
            }

        }else{
            // Focus 1–5 selects a numbered star; focus above 5, or is_faved other than 0 or 1,
            // leaves the button as it was.
            if (raceViewInfo.focus > 0 && raceViewInfo.is_faved == 1){
                if (raceViewInfo.focus == 1) {
                    super.ShowRightButtonSetBG(true, R.drawable.race_star1_activity);
                }else if (raceViewInfo.focus == 2){
                    super.ShowRightButtonSetBG(true, R.drawable.race_star2_activity);
                }else if (raceViewInfo.focus == 3){
                    super.ShowRightButtonSetBG(true,  R.drawable.race_star3_activity);
                }else if (raceViewInfo.focus == 4){
                    super.ShowRightButtonSetBG(true,  R.drawable.race_star4_activity);
                }else if (raceViewInfo.focus == 5){
                    super.ShowRightButtonSetBG(true, R.drawable.race_star5_activity);
                }
            }else if (raceViewInfo.focus > 0 && raceViewInfo.is_faved == 0){
                if (raceViewInfo.focus == 1) {
                    super.ShowRightButtonSetBG(true, R.drawable.race_star1_normal);
                }else if (raceViewInfo.focus == 2){
                    super.ShowRightButtonSetBG(true, R.drawable.race_star2_normal);
                }else if (raceViewInfo.focus == 3){
                    super.ShowRightButtonSetBG(true, R.drawable.race_star3_normal);
                }else if (raceViewInfo.focus == 4){
                    super.ShowRightButtonSetBG(true, R.drawable.race_star4_normal);
                }else if (raceViewInfo.focus == 5){
                    super.ShowRightButtonSetBG(true, R.drawable.race_star5_normal);
                }

            }else if (raceViewInfo.focus == 0 && raceViewInfo.is_faved == 1){
                super.ShowRightButtonSetBG(true, R.drawable.race_star_activity);
            }else if (raceViewInfo.focus == 0 && raceViewInfo.is_faved == 0){
                super.ShowRightButtonSetBG(true, R.drawable.race_star_normal);
            }
        }

        //设置队名
        if (sp.getInt("choise_name",2) == 1) {
            tv_hostteam.setText(MarketUtils.InterceptString_24(raceViewInfo.hostTeamInfo.st_name));
            tv_guestteam.setText(raceViewInfo.guestTeamInfo.st_name);
            tv_hostteam_donghua.setText(MarketUtils.InterceptString_24(raceViewInfo.hostTeamInfo.st_name));
            tv_guestteam_donghua.setText(raceViewInfo.guestTeamInfo.st_name);
        }else if (sp.getInt("choise_name",2) == 2){
            tv_hostteam.setText(MarketUtils.InterceptString_24(raceViewInfo.hostTeamInfo.name));
            tv_guestteam.setText(raceViewInfo.guestTeamInfo.name);
            tv_hostteam_donghua.setText(MarketUtils.InterceptString_24(raceViewInfo.hostTeamInfo.name));
            tv_guestteam_donghua.setText(raceViewInfo.guestTeamInfo.name);
        }else if (sp.getInt("choise_name",2) == 3){
            tv_hostteam.setText(MarketUtils.InterceptString_24(raceViewInfo.hostTeamInfo.sb_name));
            tv_guestteam.setText(raceViewInfo.guestTeamInfo.sb_name);
            tv_hostteam_donghua.setText(MarketUtils.InterceptString_24(raceViewInfo.hostTeamInfo.sb_name));
            tv_guestteam_donghua.setText(raceViewInfo.guestTeamInfo.sb_name);
        }

        //设置排名
        if (raceViewInfo.host_pm > 0 && raceViewInfo.guest_pm > 0)
        {
            tv_host_p.setVisibility(View.VISIBLE);
            tv_guest_p.setVisibility(View.VISIBLE);
            tv_host_p.setText("[" + raceViewInfo.host_pm + "]");
            tv_guest_p.setText("[" + raceViewInfo.guest_pm + "]");

            tv_host_p_donghua.setVisibility(View.VISIBLE);
            tv_guest_p_donghua.setVisibility(View.VISIBLE);
            tv_host_p_donghua.setText("[" + raceViewInfo.host_pm + "]");
            tv_guest_p_donghua.setText("[" + raceViewInfo.guest_pm + "]");
        }else{
            tv_host_p.setVisibility(View.GONE);
            tv_guest_p.setVisibility(View.GONE);

            tv_host_p_donghua.setVisibility(View.GONE);
            tv_guest_p_donghua.setVisibility(View.GONE);
        }


        //设置比分
        if (raceViewInfo.status.equals("未"))
        {
            tv_bifen.setText("0 - 0");
            tv_bifen.setTextColor(getResources().getColor(R.color.bottom_color_off));

            tv_bifen_donghua.setText("0 - 0");
            tv_bifen_donghua.setTextColor(getResources().getColor(R.color.bottom_color_off));
        }else{
            if (raceViewInfo.status.equals("全")) {
                tv_bifen.setText(raceViewInfo.raceInfo_end.host_goal + " - " + raceViewInfo.raceInfo_end.guest_goal);

                tv_bifen_donghua.setText(raceViewInfo.raceInfo_end.host_goal + " - " + raceViewInfo.raceInfo_end.guest_goal);
            }else{
                tv_bifen.setText(raceViewInfo.raceInfo_data.host_goal + " - " + raceViewInfo.raceInfo_data.guest_goal);

                tv_bifen_donghua.setText(raceViewInfo.raceInfo_data.host_goal + " - " + raceViewInfo.raceInfo_data.guest_goal);
            }
            tv_bifen.setTextColor(getResources().getColor(R.color.raceview_bifen));
            tv_bifen_donghua.setTextColor(getResources().getColor(R.color.raceview_bifen));
        }

        //设置赛事时间
        if (raceViewInfo.status.equals("未") || raceViewInfo.status.equals("半") || raceViewInfo.status.equals("全"))
        {
            tv_shijian.setText(raceViewInfo.status);
            tv_shijian_donghua.setText(raceViewInfo.status);

            // Status "半" keeps whatever colour the view already had.
            if (raceViewInfo.status.equals("未"))
            {
                tv_shijian.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                tv_shijian_donghua.setTextColor(getResources().getColor(R.color.yinglilv_fu));
            }
            if (raceViewInfo.status.equals("全")) {
                tv_shijian.setTextColor(getResources().getColor(R.color.gray_1));
                tv_shijian_donghua.setTextColor(getResources().getColor(R.color.gray_1));
            }
        }else{
            if (raceViewInfo.ss_ta > 0) {
                tv_shijian.setText(raceViewInfo.status + "'+" + raceViewInfo.ss_ta);
                tv_shijian_donghua.setText(raceViewInfo.status + "'+" + raceViewInfo.ss_ta);
            }else{
                tv_shijian.setText(raceViewInfo.status + "'");
                tv_shijian_donghua.setText(raceViewInfo.status + "'");
            }
            tv_shijian.setTextColor(getResources().getColor(R.color.raceview_shijian));
            tv_shijian_donghua.setTextColor(getResources().getColor(R.color.raceview_shijian));
        }

        //设置黄牌红牌 和角球
        if (raceViewInfo.status.equals("未"))
        {
            tv_hy.setVisibility(View.GONE);
            layout_hr.setVisibility(View.GONE);
            //主队
            layout_host_corner.setVisibility(View.GONE);

            layout_gy.setVisibility(View.GONE);
            tv_gr.setVisibility(View.GONE);
            layout_guest_corner.setVisibility(View.GONE);
            //盘口
            tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(raceViewInfo.panKouInfo_full.hrf) + " / " + MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full.hdx) + " / " + MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full.hcb));
            // Keeps the first 16 characters, e.g. "yyyy-MM-dd HH:mm:ss" loses ":ss"; race_time
            // must have at least 16 characters.
            tv_jishipan.setText(raceViewInfo.race_time.substring(0, 16));
            tv_jishipan.setTextColor(getResources().getColor(R.color.bottom_color_on));
        }else{
            // Without live data, cards are hidden and both corner counts show "0".
            if (raceViewInfo.raceInfo_data == null)
            {
                tv_hy.setVisibility(View.GONE);
                layout_hr.setVisibility(View.GONE);
                tv_hc.setText("0");
                tv_hc_donghua.setText("0");
                layout_gy.setVisibility(View.GONE);
                tv_gr.setVisibility(View.GONE);
                tv_gc.setText("0");
                tv_gc_donghua.setText("0");
            }else{
                //主队
                if (raceViewInfo.raceInfo_data.host_yellowcard == 0)
                {
                    tv_hy.setVisibility(View.GONE);
                }else{
                    tv_hy.setVisibility(View.VISIBLE);
                    tv_hy.setText(raceViewInfo.raceInfo_data.host_yellowcard + "");
                }

                if (raceViewInfo.raceInfo_data.host_redcard == 0)
                {
                    layout_hr.setVisibility(View.GONE);
                }else{
                    layout_hr.setVisibility(View.VISIBLE);
                    tv_hr.setText(raceViewInfo.raceInfo_data.host_redcard + "");
                }

                tv_hc.setText(raceViewInfo.raceInfo_data.host_corner + "");
                tv_hc_donghua.setText(raceViewInfo.raceInfo_data.host_corner + "");

                //客队
                if (raceViewInfo.raceInfo_data.guest_yellowcard == 0)
                {
                    layout_gy.setVisibility(View.GONE);
                }else{
                    layout_gy.setVisibility(View.VISIBLE);
                    tv_gy.setText(raceViewInfo.raceInfo_data.guest_yellowcard + "");
                }

                if (raceViewInfo.raceInfo_data.guest_redcard == 0)
                {
                    tv_gr.setVisibility(View.GONE);
                }else{
                    tv_gr.setVisibility(View.VISIBLE);
                    tv_gr.setText(raceViewInfo.raceInfo_data.guest_redcard + "");
                }

                tv_gc.setText(raceViewInfo.raceInfo_data.guest_corner + "");
                tv_gc_donghua.setText(raceViewInfo.raceInfo_data.guest_corner + "");
            }

            //盘口   初和即
            tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(raceViewInfo.panKouInfo_full.hrf) + " / " + MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full.hdx) + " / " + MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full.hcb));
            if (raceViewInfo.status.equals("全"))
            {
                tv_jishipan.setText(raceViewInfo.race_time.substring(0, 16));
            }else{
                // "-" stands in when a line vector is null or empty; otherwise the first entry is
                // the current line.
                String jishi_rangfen="-", jishi_daxiao="-", jishi_corner="-";

                if (raceViewInfo.rangfenSPVec != null && raceViewInfo.rangfenSPVec.size() > 0)
                    jishi_rangfen = raceViewInfo.rangfenSPVec.get(0).handicap;
                if (raceViewInfo.daxiaoSPVec != null && raceViewInfo.daxiaoSPVec.size() > 0)
                    jishi_daxiao = raceViewInfo.daxiaoSPVec.get(0).handicap;
                if (raceViewInfo.cornerSPVec != null && raceViewInfo.cornerSPVec.size() > 0)
                    jishi_corner = raceViewInfo.cornerSPVec.get(0).handicap;

                tv_jishipan.setText("即： " + MarketUtils.JiSuanPankou_1(jishi_rangfen) + " / " + MarketUtils.JiSuanPankou(jishi_daxiao) + " / " + MarketUtils.JiSuanPankou(jishi_corner));
                tv_jishipan.setTextColor(getResources().getColor(R.color.bottom_color_on));
            }
        }

        setView_duizhen();
        setView_donghua_top();

        // The in-play icon needs live data, a started match and jingcai_open equal to 1.
        if (raceViewInfo.has_inplay == 0 || raceViewInfo.status.equals("未"))
        {
            img_gunqiu.setVisibility(View.GONE);
        }else{
            if (raceViewInfo.jingcai_open == 1) {
                img_gunqiu.setVisibility(View.VISIBLE);
            }else{
                img_gunqiu.setVisibility(View.GONE);
            }
        }

        if (raceViewInfo.has_inplay_comments > 0) {
            img_comment_jingcai.setVisibility(View.VISIBLE);
        }else {
            img_comment_jingcai.setVisibility(View.GONE);
        }

        //广告图
        Vector<PictureInfo> advertVec = advertHashMap.get("race");
        // A missing "race" entry is treated as an empty list, which leaves the image URL empty and
        // hides the ad.
        if (advertVec == null)
        {
            advertVec = new Vector<>();
        }
        String zhibo_data="", temp_url="", temp_title="";
        int temp_open = 0;
        if (advertVec != null && advertVec.size() > 0)
        {
            PictureInfo pic_model = advertVec.get(0);
            zhibo_data = pic_model.pic;
            temp_url = pic_model.url;
            temp_open = pic_model.open_in_app;
            temp_title = pic_model.title;
        }
        // final copies for the click listener
        String zhibo_url = temp_url;
        int open_in_app = temp_open;
        String ad_title = temp_title;


        // The ad is hidden when there is no image or when is_vip is above 0.
        if (zhibo_data.equals("") || sp.getInt("is_vip",0) > 0) {
            img_ad.setVisibility(View.GONE);
        }else{
            img_ad.setVisibility(View.VISIBLE);
            Picasso.with(this).load(zhibo_data).placeholder(R.drawable.ad_default).into(img_ad);
            img_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An ad with an image but no link URL does nothing when tapped.
                    if (!zhibo_url.equals("")) {
                        MarketUtils.OpenAdByType(Activity_RaceInfo_New_1.this, open_in_app, zhibo_url, ad_title);
                    }
                }
            });
        }



        setView_biaoqing_tishi();
    }

    private void setView_donghua_top()
    {
        // Without an animation the share button is shown and the toggle is hidden; with one, share
        // is hidden and the toggle shows the other view's name, "动画" while on data and "数据" while
        // on animation.
        if (raceViewInfo.has_animate == 0)
        {
            super.ShowRightButtonSetBG_1(true, R.drawable.btn_share);
            super.ShowRightButtonSetText_2(false, "", R.drawable.btn_fabu_bg, R.color.bottom_color_on);
        }else{
            super.ShowRightButtonSetBG_1(false, R.drawable.btn_share);

            if (is_donghua == 0) {
                super.ShowRightButtonSetText_2(true, "动画", R.drawable.btn_fabu_bg, R.color.bottom_color_on);
            }else if (is_donghua == 1){
                super.ShowRightButtonSetText_2(true, "数据", R.drawable.btn_fabu_bg, R.color.bottom_color_on);
            }
        }
    }

    //处理动画
    private void setView_donghua()
    {
        // Until the first page finishes, every call configures the WebView again and starts a new
        // load.
        if (is_load_donghua == 0)
        {
            img_donghua_loading.setVisibility(View.VISIBLE);
            webview_donghua.setWebChromeClient(new WebChromeClient());
            webview_donghua.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Marks the animation as loaded so later calls to setView_donghua skip setup
                    // and do not reload the page.
                    is_load_donghua = 1;
                    img_donghua_loading.setVisibility(View.GONE);

                    super.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Uri uri = Uri.parse(url);
                    Uri base = Uri.parse(DONGHUA_BASE_URL);
                    // Stay in the WebView only when both scheme and host match DONGHUA_BASE_URL,
                    // compared case-insensitively; any other link, including one with no host, is
                    // handed to another app.
                    if (base.getScheme().equalsIgnoreCase(uri.getScheme())
                            && base.getHost().equalsIgnoreCase(uri.getHost())) {
                        view.loadUrl(url);
                    } else {
                        try {
                            // If no app can handle the link, the exception is swallowed and the
                            // tap does nothing.
                            Activity_RaceInfo_New_1.this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        } catch (ActivityNotFoundException e) {
                            // no application available to open this link
                        }
                    }
                    // Always true, so the WebView never follows a link on its own; same-host pages
                    // are reloaded explicitly above.
                    return true;
                }
            });
            webview_donghua.getSettings().setJavaScriptEnabled(true);
            webview_donghua.getSettings().setSupportZoom(false);
            webview_donghua.getSettings().setBuiltInZoomControls(false);    //不缩放
            webview_donghua.getSettings().setLoadWithOverviewMode(true);
            webview_donghua.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            // Page scripts reach JSInvokeClass under the name "js2client", so the page and this
            // class must agree on that name.
            webview_donghua.addJavascriptInterface(new JSInvokeClass(Activity_RaceInfo_New_1.this, Activity_RaceInfo_New_1.this), "js2client");

            // The URL is the base followed by the race id and a query, e.g. id 123 gives
            // ".../race_an/123?X-APP-TYPE=2&token=" plus the current token.
            webview_donghua.loadUrl(DONGHUA_BASE_URL + raceViewInfo.id + "?X-APP-TYPE=2&token=" + token);
        }
    }
	
	private TextView tv_zhibo;
	private TextView tv_shuju;
	private TextView tv_zhishu;
	private TextView tv_siheyi;
	private TextView tv_jingcai;
	private TextView tv_comment;
	
	private LinearLayout layout_zhibo_data;
	private LinearLayout layout_zhishu_data;
	private LinearLayout layout_siheyi_data;
	private TextView tv_duizheng_noinfo_msg;
	
	/**
	 * Each stat has a count label and a bar for each side. The bars are resized by weight in
	 * setView_duizhen.
	 */
	private TextView tv_host_shotongoal;
	private TextView tv_guest_shotongoal;
	private View    view_host_shotongoal;
	private View    view_guest_shotongoal;
	
	private TextView tv_host_shotoffgoal;
	private TextView tv_guest_shotoffgoal;
	private View    view_host_shotoffgoal;
	private View    view_guest_shotoffgoal;
	
	private TextView tv_host_danger;
	private TextView tv_guest_danger;
	private View    view_host_danger;
	private View    view_guest_danger;
	
	private TextView tv_host_attack;
	private TextView tv_guest_attack;
	private View    view_host_attack;
	private View    view_guest_attack;
	
	private TextView tv_host_qiuquan; 
	private TextView tv_guest_qiuquan;
	private View    view_host_qiuquan;
	private View    view_guest_qiuquan;
	
	/**
	 * These three entries are only ever visible before a match starts.
	 */
	private TextView tv_fadongtai;//发动态
    private TextView tv_zhuanjiatuijian;//专家推荐
    private TextView tv_caibisai;//猜比赛

    /**
     * Fills the match-stats panel from raceViewInfo. raceViewInfo and its status must be non-null,
     * because status is compared with equals. racePlus may be null and then gets the no-data
     * message. Each of the four shot/attack stats, and possession, is drawn as a pair of bars with
     * the same four-way zero handling.
     */
    private void setView_duizhen() {
        // Bar height is 3.5dp converted to pixels for this screen. Every bar below gets this same
        // height.
        int tempH = MarketUtils.dip2px(this, 3.5f);

        // A not-started match hides the timeline and the stats and shows a fixed message. Only a
        // not-started match can show the guess, post and expert-tip entries.
        if(raceViewInfo.status.equals("未")){//未开始
            layout_shijianzhou.setVisibility(View.GONE);
            layout_duizhen.setVisibility(View.GONE);
            layout_duizhen_noinfo.setVisibility(View.VISIBLE);
            tv_duizheng_noinfo_msg.setText("比赛尚未开始");

            // Only the exact value 1 shows the guess entry. Any other value hides it.
            if (raceViewInfo.jingcai_open == 1) {
                tv_caibisai.setVisibility(View.VISIBLE);
            } else {
                tv_caibisai.setVisibility(View.GONE);
            }

            tv_fadongtai.setVisibility(View.VISIBLE);

            // Only the exact value 1 shows the expert-tip entry.
            if(raceViewInfo.has_shoufei_jingcai == 1){
                tv_zhuanjiatuijian.setVisibility(View.VISIBLE);
            }else{
                tv_zhuanjiatuijian.setVisibility(View.GONE);
            }
        }else{
            layout_shijianzhou.setVisibility(View.VISIBLE);
            tv_caibisai.setVisibility(View.GONE);
            tv_fadongtai.setVisibility(View.GONE);
            tv_zhuanjiatuijian.setVisibility(View.GONE);

            ShowRaceTimeBase(raceViewInfo.eventsgraphInfo);

            // A null racePlus means there are no per-team counts, so the bars are skipped rather
            // than read.
            if(raceViewInfo.racePlus == null){
                layout_duizhen.setVisibility(View.GONE);
                layout_duizhen_noinfo.setVisibility(View.VISIBLE);
                tv_duizheng_noinfo_msg.setText("无详细攻防数据");
            }else if(raceViewInfo.racePlus.host_attack == 0 && raceViewInfo.racePlus.guest_attack == 0){
                layout_duizhen.setVisibility(View.GONE);
                layout_duizhen_noinfo.setVisibility(View.VISIBLE);
                tv_duizheng_noinfo_msg.setText("无详细攻防数据");
            }else{
                layout_duizhen.setVisibility(View.VISIBLE);
                layout_duizhen_noinfo.setVisibility(View.GONE);

                // The count is turned into a String first because TextView.setText(int) reads an
                // int as a string resource id, not as text to show.
                tv_host_shotongoal.setText(""+raceViewInfo.racePlus.host_shotongoal);
                tv_guest_shotongoal.setText(""+raceViewInfo.racePlus.guest_shotongoal);

                tv_host_shotoffgoal.setText(""+raceViewInfo.racePlus.host_shotoffgoal);
                tv_guest_shotoffgoal.setText(""+raceViewInfo.racePlus.guest_shotoffgoal);

                tv_host_danger.setText(""+raceViewInfo.racePlus.host_danger);
                tv_guest_danger.setText(""+raceViewInfo.racePlus.guest_danger);

                tv_host_attack.setText(""+raceViewInfo.racePlus.host_attack);
                tv_guest_attack.setText(""+raceViewInfo.racePlus.guest_attack);

                if(raceViewInfo.racePlus.host_shotongoal != 0 && raceViewInfo.racePlus.guest_shotongoal != 0){
                    view_host_shotongoal.setVisibility(View.VISIBLE);
                    view_guest_shotongoal.setVisibility(View.VISIBLE);

                    // In a horizontal LinearLayout with both bars at FILL_PARENT, the leftover
                    // space is negative, so a larger weight gives a shorter bar. That is why each
                    // bar takes the other side's count as its weight. Example: parent width W,
                    // host 6, guest 2. Each bar asks for W, leaving -W. The host bar gets W -
                    // W*2/8 = 3W/4 and the guest bar gets W/4, so each width matches its own
                    // count. Putting the weights back in the obvious order would flip the lengths.
                    view_host_shotongoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,raceViewInfo.racePlus.guest_shotongoal));
                    view_guest_shotongoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,raceViewInfo.racePlus.host_shotongoal));
                }else if(raceViewInfo.racePlus.host_shotongoal != 0 && raceViewInfo.racePlus.guest_shotongoal == 0){
                    view_host_shotongoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                    view_guest_shotongoal.setVisibility(View.GONE);
                }else if(raceViewInfo.racePlus.host_shotongoal == 0 && raceViewInfo.racePlus.guest_shotongoal != 0){
                    view_host_shotongoal.setVisibility(View.GONE);
                    view_guest_shotongoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                }else{
                    view_host_shotongoal.setVisibility(View.VISIBLE);
                    view_guest_shotongoal.setVisibility(View.VISIBLE);

                    view_host_shotongoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                    view_guest_shotongoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                }

                // Shots off target: same inverse-weight rule and zero cases as shots on target.
                if(raceViewInfo.racePlus.host_shotoffgoal != 0 && raceViewInfo.racePlus.guest_shotoffgoal != 0){
                    view_host_shotoffgoal.setVisibility(View.VISIBLE);
                    view_guest_shotoffgoal.setVisibility(View.VISIBLE);

                    view_host_shotoffgoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,raceViewInfo.racePlus.guest_shotoffgoal));
                    view_guest_shotoffgoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,raceViewInfo.racePlus.host_shotoffgoal));
                }else if(raceViewInfo.racePlus.host_shotoffgoal != 0 && raceViewInfo.racePlus.guest_shotoffgoal == 0){
                    view_host_shotoffgoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                    view_guest_shotoffgoal.setVisibility(View.GONE);
                }else if(raceViewInfo.racePlus.host_shotoffgoal == 0 && raceViewInfo.racePlus.guest_shotoffgoal != 0){
                    view_host_shotoffgoal.setVisibility(View.GONE);
                    view_guest_shotoffgoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                }else{
                    view_host_shotoffgoal.setVisibility(View.VISIBLE);
                    view_guest_shotoffgoal.setVisibility(View.VISIBLE);

                    view_host_shotoffgoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                    view_guest_shotoffgoal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                }


                // Dangerous attacks: same inverse-weight rule and zero cases as shots on target.
                if(raceViewInfo.racePlus.host_danger != 0 && raceViewInfo.racePlus.guest_danger != 0){
                    view_host_danger.setVisibility(View.VISIBLE);
                    view_guest_danger.setVisibility(View.VISIBLE);

                    view_host_danger.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,raceViewInfo.racePlus.guest_danger));
                    view_guest_danger.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,raceViewInfo.racePlus.host_danger));
                }else if(raceViewInfo.racePlus.host_danger != 0 && raceViewInfo.racePlus.guest_danger == 0){
                    view_host_danger.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                    view_guest_danger.setVisibility(View.GONE);
                }else if(raceViewInfo.racePlus.host_danger == 0 && raceViewInfo.racePlus.guest_danger != 0){
                    view_host_danger.setVisibility(View.GONE);
                    view_guest_danger.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                }else{
                    view_host_danger.setVisibility(View.VISIBLE);
                    view_guest_danger.setVisibility(View.VISIBLE);

                    view_host_danger.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                    view_guest_danger.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                }


                // Attacks: same rule. Both zero cannot reach here, because that case was routed to
                // the no-data message above.
                if(raceViewInfo.racePlus.host_attack != 0 && raceViewInfo.racePlus.guest_attack != 0){
                    view_host_attack.setVisibility(View.VISIBLE);
                    view_guest_attack.setVisibility(View.VISIBLE);

                    view_host_attack.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,raceViewInfo.racePlus.guest_attack));
                    view_guest_attack.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,raceViewInfo.racePlus.host_attack));
                }else if(raceViewInfo.racePlus.host_attack != 0 && raceViewInfo.racePlus.guest_attack == 0){
                    view_host_attack.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                    view_guest_attack.setVisibility(View.GONE);
                }else if(raceViewInfo.racePlus.host_attack == 0 && raceViewInfo.racePlus.guest_attack != 0){
                    view_host_attack.setVisibility(View.GONE);
                    view_guest_attack.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                }else{
                    view_host_attack.setVisibility(View.VISIBLE);
                    view_guest_attack.setVisibility(View.VISIBLE);

                    view_host_attack.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                    view_guest_attack.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                }

                // Possession is the one stat that can hide its whole row, and only when both sides
                // are zero. Otherwise both values are shown as percentages and the bars use the
                // same inverse-weight rule as above.
                if(raceViewInfo.racePlus.host_qiuquan == 0 && raceViewInfo.racePlus.guest_qiuquan == 0){
                    layout_qiuquan.setVisibility(View.GONE);
                }else{
                    tv_host_qiuquan.setText(raceViewInfo.racePlus.host_qiuquan + "%");
                    tv_guest_qiuquan.setText(raceViewInfo.racePlus.guest_qiuquan + "%");

                    if(raceViewInfo.racePlus.host_qiuquan != 0 && raceViewInfo.racePlus.guest_qiuquan != 0){
                        view_host_qiuquan.setVisibility(View.VISIBLE);
                        view_guest_qiuquan.setVisibility(View.VISIBLE);

                        // Example: host 60, guest 40. The host bar takes weight 40 and the guest
                        // bar takes 60, which gives 60% and 40% of the row width.
                        view_host_qiuquan.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,raceViewInfo.racePlus.guest_qiuquan));
                        view_guest_qiuquan.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,raceViewInfo.racePlus.host_qiuquan));
                    }else if(raceViewInfo.racePlus.host_qiuquan != 0 && raceViewInfo.racePlus.guest_qiuquan == 0){
                        view_host_qiuquan.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                        view_guest_qiuquan.setVisibility(View.GONE);
                    }else if(raceViewInfo.racePlus.host_qiuquan == 0 && raceViewInfo.racePlus.guest_qiuquan != 0){
                        view_host_qiuquan.setVisibility(View.GONE);
                        view_guest_qiuquan.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                    }else{
                        view_host_qiuquan.setVisibility(View.VISIBLE);
                        view_guest_qiuquan.setVisibility(View.VISIBLE);

                        view_host_qiuquan.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                        view_guest_qiuquan.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,tempH,1f));
                    }
                }
            }
        }
    }

	/**
	 * Picks the top-right button image from focus and is_faved. focus 1 to 5 selects one of five
	 * star images, in a filled form when favourited and a plain form when not. focus 0 uses the
	 * single unnumbered star. Any other focus, a negative value, or is_faved other than 0 or 1
	 * leaves the button as it was.
	 */
	private void setTopRightView(){
        // Favourited and focus 1 to 5: the filled image with that many stars.
        if(raceViewInfo.focus > 0 && raceViewInfo.is_faved ==1){
            if (raceViewInfo.focus == 1) {
                super.ShowRightButtonSetBG(true, R.drawable.race_star1_activity);
            } else if (raceViewInfo.focus == 2) {
                super.ShowRightButtonSetBG(true, R.drawable.race_star2_activity);
            } else if (raceViewInfo.focus == 3) {
                super.ShowRightButtonSetBG(true, R.drawable.race_star3_activity);
            } else if (raceViewInfo.focus == 4) {
                super.ShowRightButtonSetBG(true, R.drawable.race_star4_activity);
            } else if (raceViewInfo.focus == 5) {
                super.ShowRightButtonSetBG(true, R.drawable.race_star5_activity);
            }
        }else if(raceViewInfo.focus > 0 && raceViewInfo.is_faved ==0){
            if (raceViewInfo.focus == 1) {
                super.ShowRightButtonSetBG(true, R.drawable.race_star1_normal);
            } else if (raceViewInfo.focus == 2) {
                super.ShowRightButtonSetBG(true, R.drawable.race_star2_normal);
            } else if (raceViewInfo.focus == 3) {
                super.ShowRightButtonSetBG(true, R.drawable.race_star3_normal);
            } else if (raceViewInfo.focus == 4) {
                super.ShowRightButtonSetBG(true, R.drawable.race_star4_normal);
            } else if (raceViewInfo.focus == 5) {
                super.ShowRightButtonSetBG(true, R.drawable.race_star5_normal);
            }
        }else if(raceViewInfo.focus == 0 && raceViewInfo.is_faved ==1){
            super.ShowRightButtonSetBG(true, R.drawable.race_star_activity);
        }else if(raceViewInfo.focus == 0 && raceViewInfo.is_faved ==0){
            super.ShowRightButtonSetBG(true, R.drawable.race_star_normal);
        }
	}

    /**
     * Switches the visible tab from index, using the mapping in the field comment. Each branch
     * gives exactly one title the highlight colour, shows its indicator and shows its content
     * panel, and sets every other tab to the normal colour with its indicator and panel GONE. An
     * index outside 1 to 6 changes nothing, so the previous tab stays on screen. A new tab needs a
     * new branch, and a new view line in every existing branch.
     */
    private void setLayoutView() {
        if (index == 1) {
            tv_zhibo.setTextColor(this.getResources().getColor(R.color.bottom_color_on));
            tv_shuju.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_zhishu.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_siheyi.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_jingcai.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_comment.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));

            img_zhibo.setVisibility(View.VISIBLE);
            img_shuju.setVisibility(View.GONE);
            img_zhishu.setVisibility(View.GONE);
            img_siheyi.setVisibility(View.GONE);
            img_jingcai.setVisibility(View.GONE);
            img_comment.setVisibility(View.GONE);

            layout_zhibo_data.setVisibility(View.VISIBLE);
            layout_shuju_data.setVisibility(View.GONE);
            layout_zhishu_data.setVisibility(View.GONE);
            layout_siheyi_data.setVisibility(View.GONE);
            layout_jingcai_data.setVisibility(View.GONE);
            layout_comment_data.setVisibility(View.GONE);
        } else if (index == 2) {
            tv_zhibo.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_shuju.setTextColor(this.getResources().getColor(R.color.bottom_color_on));
            tv_zhishu.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_siheyi.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_jingcai.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_comment.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));

            img_zhibo.setVisibility(View.GONE);
            img_shuju.setVisibility(View.VISIBLE);
            img_zhishu.setVisibility(View.GONE);
            img_siheyi.setVisibility(View.GONE);
            img_jingcai.setVisibility(View.GONE);
            img_comment.setVisibility(View.GONE);

            layout_zhibo_data.setVisibility(View.GONE);
            layout_shuju_data.setVisibility(View.VISIBLE);
            layout_zhishu_data.setVisibility(View.GONE);
            layout_siheyi_data.setVisibility(View.GONE);
            layout_jingcai_data.setVisibility(View.GONE);
            layout_comment_data.setVisibility(View.GONE);
        } else if (index == 3) {
            tv_zhibo.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_shuju.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_zhishu.setTextColor(this.getResources().getColor(R.color.bottom_color_on));
            tv_siheyi.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_jingcai.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_comment.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));

            img_zhibo.setVisibility(View.GONE);
            img_shuju.setVisibility(View.GONE);
            img_zhishu.setVisibility(View.VISIBLE);
            img_siheyi.setVisibility(View.GONE);
            img_jingcai.setVisibility(View.GONE);
            img_comment.setVisibility(View.GONE);

            layout_zhibo_data.setVisibility(View.GONE);
            layout_shuju_data.setVisibility(View.GONE);
            layout_zhishu_data.setVisibility(View.VISIBLE);
            layout_siheyi_data.setVisibility(View.GONE);
            layout_jingcai_data.setVisibility(View.GONE);
            layout_comment_data.setVisibility(View.GONE);
        } else if (index == 4) {
            tv_zhibo.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_shuju.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_zhishu.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_siheyi.setTextColor(this.getResources().getColor(R.color.bottom_color_on));
            tv_jingcai.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_comment.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));

            img_zhibo.setVisibility(View.GONE);
            img_shuju.setVisibility(View.GONE);
            img_zhishu.setVisibility(View.GONE);
            img_siheyi.setVisibility(View.VISIBLE);
            img_jingcai.setVisibility(View.GONE);
            img_comment.setVisibility(View.GONE);

            layout_zhibo_data.setVisibility(View.GONE);
            layout_shuju_data.setVisibility(View.GONE);
            layout_zhishu_data.setVisibility(View.GONE);
            layout_siheyi_data.setVisibility(View.VISIBLE);
            layout_jingcai_data.setVisibility(View.GONE);
            layout_comment_data.setVisibility(View.GONE);
        } else if (index == 5) {
            tv_zhibo.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_shuju.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_zhishu.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_siheyi.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_jingcai.setTextColor(this.getResources().getColor(R.color.bottom_color_on));
            tv_comment.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));

            img_zhibo.setVisibility(View.GONE);
            img_shuju.setVisibility(View.GONE);
            img_zhishu.setVisibility(View.GONE);
            img_siheyi.setVisibility(View.GONE);
            img_jingcai.setVisibility(View.VISIBLE);
            img_comment.setVisibility(View.GONE);

            layout_zhibo_data.setVisibility(View.GONE);
            layout_shuju_data.setVisibility(View.GONE);
            layout_zhishu_data.setVisibility(View.GONE);
            layout_siheyi_data.setVisibility(View.GONE);
            layout_jingcai_data.setVisibility(View.VISIBLE);
            layout_comment_data.setVisibility(View.GONE);
        } else if (index == 6) {
            tv_zhibo.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_shuju.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_zhishu.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_siheyi.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_jingcai.setTextColor(this.getResources().getColor(R.color.raceview_textcolor));
            tv_comment.setTextColor(this.getResources().getColor(R.color.bottom_color_on));

            img_zhibo.setVisibility(View.GONE);
            img_shuju.setVisibility(View.GONE);
            img_zhishu.setVisibility(View.GONE);
            img_siheyi.setVisibility(View.GONE);
            img_jingcai.setVisibility(View.GONE);
            img_comment.setVisibility(View.VISIBLE);

            layout_zhibo_data.setVisibility(View.GONE);
            layout_shuju_data.setVisibility(View.GONE);
            layout_zhishu_data.setVisibility(View.GONE);
            layout_siheyi_data.setVisibility(View.GONE);
            layout_jingcai_data.setVisibility(View.GONE);
            layout_comment_data.setVisibility(View.VISIBLE);
        }
    }
    private RelativeLayout layout_zhibo_events_data, layout_zhibo_zoushi_data;
    private LinearLayout layout_zhibo_zhenrong_data, layout_zhibo_shipin_data;
    private TextView tv_zhibo_events, tv_zhibo_zhenrong, tv_zhibo_zoushi, tv_zhibo_shipin;
    private TextView tv_shuju_lishi, tv_shuju_jibenmian, tv_shuju_lishishuju, tv_shuju_shujumian;
    private TextView tv_jingcai_mianfei, tv_jingcai_shoufei, tv_jingcai_guanzhu;

    /**
     * Set to true only after the first successful fill of that panel, so later visits to the tab
     * only toggle visibility. A false flag means the panel is filled again on the next visit.
     */
    private boolean isLoadShuJu_jibenmian = false;
    private boolean isLoadShuJu_shujumian = false;

    /**
     * The background depends on the tab's position: the first tab uses the left drawable, the last
     * uses the right, and those between use the middle one. The selected tab gets the _activity
     * variant and white text, while the others get _normal and bottom_color_on. An index outside 1
     * to 4 matches no branch and leaves the whole group as it was.
     */
    private void setView_zhibo() {
        if (index_zhibo == 1) {
            layout_zhibo_events.setBackgroundResource(R.drawable.race_left_activity);
            layout_zhibo_zhenrong.setBackgroundResource(R.drawable.race_mid_normal);
            layout_zhibo_zoushi.setBackgroundResource(R.drawable.race_mid_normal);
            layout_zhibo_shipin.setBackgroundResource(R.drawable.race_right_normal);
            tv_zhibo_events.setTextColor(getResources().getColor(R.color.white));
            tv_zhibo_zhenrong.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_zhibo_zoushi.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_zhibo_shipin.setTextColor(getResources().getColor(R.color.bottom_color_on));

            // Each branch sets all four data panels, so exactly one stays visible. A new panel
            // must be added to every branch, or it stays visible from an earlier tab.
            layout_zhibo_events_data.setVisibility(View.VISIBLE);
            layout_zhibo_zhenrong_data.setVisibility(View.GONE);
            layout_zhibo_zoushi_data.setVisibility(View.GONE);
            layout_zhibo_shipin_data.setVisibility(View.GONE);
        } else if (index_zhibo == 2) {
            layout_zhibo_events.setBackgroundResource(R.drawable.race_left_normal);
            layout_zhibo_zhenrong.setBackgroundResource(R.drawable.race_mid_activity);
            layout_zhibo_zoushi.setBackgroundResource(R.drawable.race_mid_normal);
            layout_zhibo_shipin.setBackgroundResource(R.drawable.race_right_normal);
            tv_zhibo_events.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_zhibo_zhenrong.setTextColor(getResources().getColor(R.color.white));
            tv_zhibo_zoushi.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_zhibo_shipin.setTextColor(getResources().getColor(R.color.bottom_color_on));

            layout_zhibo_events_data.setVisibility(View.GONE);
            layout_zhibo_zhenrong_data.setVisibility(View.VISIBLE);
            layout_zhibo_zoushi_data.setVisibility(View.GONE);
            layout_zhibo_shipin_data.setVisibility(View.GONE);
        } else if (index_zhibo == 3) {
            layout_zhibo_events.setBackgroundResource(R.drawable.race_left_normal);
            layout_zhibo_zhenrong.setBackgroundResource(R.drawable.race_mid_normal);
            layout_zhibo_zoushi.setBackgroundResource(R.drawable.race_mid_activity);
            layout_zhibo_shipin.setBackgroundResource(R.drawable.race_right_normal);
            tv_zhibo_events.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_zhibo_zhenrong.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_zhibo_zoushi.setTextColor(getResources().getColor(R.color.white));
            tv_zhibo_shipin.setTextColor(getResources().getColor(R.color.bottom_color_on));

            layout_zhibo_events_data.setVisibility(View.GONE);
            layout_zhibo_zhenrong_data.setVisibility(View.GONE);
            layout_zhibo_zoushi_data.setVisibility(View.VISIBLE);
            layout_zhibo_shipin_data.setVisibility(View.GONE);

        } else if (index_zhibo == 4) {
            layout_zhibo_events.setBackgroundResource(R.drawable.race_left_normal);
            layout_zhibo_zhenrong.setBackgroundResource(R.drawable.race_mid_normal);
            layout_zhibo_zoushi.setBackgroundResource(R.drawable.race_mid_normal);
            layout_zhibo_shipin.setBackgroundResource(R.drawable.race_right_activity);
            tv_zhibo_events.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_zhibo_zhenrong.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_zhibo_zoushi.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_zhibo_shipin.setTextColor(getResources().getColor(R.color.white));

            layout_zhibo_events_data.setVisibility(View.GONE);
            layout_zhibo_zhenrong_data.setVisibility(View.GONE);
            layout_zhibo_zoushi_data.setVisibility(View.GONE);
            layout_zhibo_shipin_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The branches are tested in the order 1, 3, 2, 4. Each branch sets all seven shuju panels so
     * that exactly one is visible. An index outside 1 to 4 changes nothing.
     */
    private void setView_shuju() {
        if (index_shuju == 1) {
            layout_shuju_lishi.setBackgroundResource(R.drawable.race_left_activity);
            layout_shuju_jibenmian.setBackgroundResource(R.drawable.race_mid_normal);
            layout_shuju_lishishuju.setBackgroundResource(R.drawable.race_mid_normal);
            layout_shuju_shujumian.setBackgroundResource(R.drawable.race_right_normal);
            tv_shuju_lishi.setTextColor(getResources().getColor(R.color.white));
            tv_shuju_jibenmian.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_shuju_lishishuju.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_shuju_shujumian.setTextColor(getResources().getColor(R.color.bottom_color_on));

            // Tabs 1 and 3 need no login, so the login, no-info and VIP panels are hidden whatever
            // the token is.
            layout_shuju_userunlogin.setVisibility(View.GONE);
            layout_shuju_noinfo.setVisibility(View.GONE);
            layout_shuju_vip.setVisibility(View.GONE);
            layout_shuju_jibenmian_data.setVisibility(View.GONE);
            layout_shuju_lishishuju_data.setVisibility(View.GONE);
            layout_shuju_shujumian_data.setVisibility(View.GONE);
            layout_shuju_lishi_data.setVisibility(View.VISIBLE);
            // History is requested only while isLoadShuJu_lishi is false. This method reads the
            // flag but never sets it.
            if (!isLoadShuJu_lishi) {
                QueryRaceViewHistory();
            }
        } else if (index_shuju == 3) {
            layout_shuju_lishi.setBackgroundResource(R.drawable.race_left_normal);
            layout_shuju_jibenmian.setBackgroundResource(R.drawable.race_mid_normal);
            layout_shuju_lishishuju.setBackgroundResource(R.drawable.race_mid_activity);
            layout_shuju_shujumian.setBackgroundResource(R.drawable.race_right_normal);
            tv_shuju_lishi.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_shuju_jibenmian.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_shuju_lishishuju.setTextColor(getResources().getColor(R.color.white));
            tv_shuju_shujumian.setTextColor(getResources().getColor(R.color.bottom_color_on));

            layout_shuju_userunlogin.setVisibility(View.GONE);
            layout_shuju_noinfo.setVisibility(View.GONE);
            layout_shuju_vip.setVisibility(View.GONE);
            layout_shuju_jibenmian_data.setVisibility(View.GONE);
            layout_shuju_lishishuju_data.setVisibility(View.VISIBLE);
            layout_shuju_shujumian_data.setVisibility(View.GONE);
            layout_shuju_lishi_data.setVisibility(View.GONE);
            // Unlike the other tabs, this one starts the query on every selection, with no loaded
            // flag.
            QueryRaceViewPanLuHistory();
        } else if (index_shuju == 2) {
            layout_shuju_lishi.setBackgroundResource(R.drawable.race_left_normal);
            layout_shuju_jibenmian.setBackgroundResource(R.drawable.race_mid_activity);
            layout_shuju_lishishuju.setBackgroundResource(R.drawable.race_mid_normal);
            layout_shuju_shujumian.setBackgroundResource(R.drawable.race_right_normal);
            tv_shuju_lishi.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_shuju_jibenmian.setTextColor(getResources().getColor(R.color.white));
            tv_shuju_lishishuju.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_shuju_shujumian.setTextColor(getResources().getColor(R.color.bottom_color_on));
            // A null or empty token counts as logged out. The login prompt then takes priority,
            // and raceViewInfo is not read.
            if (token == null || token.equals("")) {
                layout_shuju_userunlogin.setVisibility(View.VISIBLE);
                layout_shuju_noinfo.setVisibility(View.GONE);
                layout_shuju_vip.setVisibility(View.GONE);
                layout_shuju_jibenmian_data.setVisibility(View.GONE);
                layout_shuju_lishishuju_data.setVisibility(View.GONE);
                layout_shuju_shujumian_data.setVisibility(View.GONE);
                layout_shuju_lishi_data.setVisibility(View.GONE);
            } else {
                // raceViewInfo must be non-null once a token is present, or this line throws. The
                // history check comes before the permission check, so a race without enough
                // history shows the no-info panel even to a user who could not view it.
                if (raceViewInfo.have_enough_history == 1) {
                    // Both fields must equal exactly 1; any other value, including 0, counts as
                    // not allowed.
                    if (raceViewInfo.can_view_race == 1) {
                        //正常显示
                        layout_shuju_userunlogin.setVisibility(View.GONE);
                        layout_shuju_noinfo.setVisibility(View.GONE);
                        layout_shuju_vip.setVisibility(View.GONE);
                        layout_shuju_jibenmian_data.setVisibility(View.VISIBLE);
                        layout_shuju_lishishuju_data.setVisibility(View.GONE);
                        layout_shuju_shujumian_data.setVisibility(View.GONE);
                        layout_shuju_lishi_data.setVisibility(View.GONE);
                        // The panel is made visible before it is filled, and the fill runs only
                        // once per activity instance. If setView_shuju_jibenmian throws, the flag
                        // stays false and the fill is retried on the next visit.
                        if (!isLoadShuJu_jibenmian) {
                            setView_shuju_jibenmian();
                            isLoadShuJu_jibenmian = true;
                        }
                    } else {
                        // The race has enough history but the user may not view it, so the VIP
                        // panel replaces the data.
                        layout_shuju_userunlogin.setVisibility(View.GONE);
                        layout_shuju_noinfo.setVisibility(View.GONE);
                        layout_shuju_vip.setVisibility(View.VISIBLE);
                        layout_shuju_jibenmian_data.setVisibility(View.GONE);
                        layout_shuju_lishishuju_data.setVisibility(View.GONE);
                        layout_shuju_shujumian_data.setVisibility(View.GONE);
                        layout_shuju_lishi_data.setVisibility(View.GONE);
                    }
                } else {
                    // The race does not have enough history, so the no-info panel is shown
                    // whatever can_view_race is.
                    layout_shuju_userunlogin.setVisibility(View.GONE);
                    layout_shuju_noinfo.setVisibility(View.VISIBLE);
                    layout_shuju_vip.setVisibility(View.GONE);
                    layout_shuju_jibenmian_data.setVisibility(View.GONE);
                    layout_shuju_lishishuju_data.setVisibility(View.GONE);
                    layout_shuju_shujumian_data.setVisibility(View.GONE);
                    layout_shuju_lishi_data.setVisibility(View.GONE);
                }
            }
        } else if (index_shuju == 4) {
            layout_shuju_lishi.setBackgroundResource(R.drawable.race_left_normal);
            layout_shuju_jibenmian.setBackgroundResource(R.drawable.race_mid_normal);
            layout_shuju_lishishuju.setBackgroundResource(R.drawable.race_mid_normal);
            layout_shuju_shujumian.setBackgroundResource(R.drawable.race_right_activity);
            tv_shuju_lishi.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_shuju_jibenmian.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_shuju_lishishuju.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_shuju_shujumian.setTextColor(getResources().getColor(R.color.white));

            // The same login, history and permission rules as tab 2 apply here, except that the
            // data panel shown is shujumian, with its own loaded flag.
            if (token == null || token.equals("")) {
                layout_shuju_userunlogin.setVisibility(View.VISIBLE);
                layout_shuju_noinfo.setVisibility(View.GONE);
                layout_shuju_vip.setVisibility(View.GONE);
                layout_shuju_jibenmian_data.setVisibility(View.GONE);
                layout_shuju_lishishuju_data.setVisibility(View.GONE);
                layout_shuju_shujumian_data.setVisibility(View.GONE);
                layout_shuju_lishi_data.setVisibility(View.GONE);
            } else {
                if (raceViewInfo.have_enough_history == 1) {
                    if (raceViewInfo.can_view_race == 1) {
                        //正常显示
                        layout_shuju_userunlogin.setVisibility(View.GONE);
                        layout_shuju_noinfo.setVisibility(View.GONE);
                        layout_shuju_vip.setVisibility(View.GONE);
                        layout_shuju_jibenmian_data.setVisibility(View.GONE);
                        layout_shuju_lishishuju_data.setVisibility(View.GONE);
                        layout_shuju_shujumian_data.setVisibility(View.VISIBLE);
                        layout_shuju_lishi_data.setVisibility(View.GONE);
                        // The fill runs once, guarded independently of jibenmian. Visiting tab 2
                        // does not fill this panel, and visiting this tab does not fill tab 2's.
                        if (!isLoadShuJu_shujumian) {
                            setView_shuju_shujumian();
                            isLoadShuJu_shujumian = true;
                        }
                    } else {
                        layout_shuju_userunlogin.setVisibility(View.GONE);
                        layout_shuju_noinfo.setVisibility(View.GONE);
                        layout_shuju_vip.setVisibility(View.VISIBLE);
                        layout_shuju_jibenmian_data.setVisibility(View.GONE);
                        layout_shuju_lishishuju_data.setVisibility(View.GONE);
                        layout_shuju_shujumian_data.setVisibility(View.GONE);
                        layout_shuju_lishi_data.setVisibility(View.GONE);
                    }
                } else {
                    layout_shuju_userunlogin.setVisibility(View.GONE);
                    layout_shuju_noinfo.setVisibility(View.VISIBLE);
                    layout_shuju_vip.setVisibility(View.GONE);
                    layout_shuju_jibenmian_data.setVisibility(View.GONE);
                    layout_shuju_lishishuju_data.setVisibility(View.GONE);
                    layout_shuju_shujumian_data.setVisibility(View.GONE);
                    layout_shuju_lishi_data.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * This group has three tabs: left, middle and right drawables for 1, 2 and 3. An index outside
     * 1 to 3 leaves the buttons and panels unchanged.
     */
    private void setView_jingcai() {
        if (index_jingcai == 1) {
            layout_jingcai_mianfei.setBackgroundResource(R.drawable.race_left_activity);
            layout_jingcai_shoufei.setBackgroundResource(R.drawable.race_mid_normal);
            layout_jingcai_guanzhu.setBackgroundResource(R.drawable.race_right_normal);
            tv_jingcai_mianfei.setTextColor(getResources().getColor(R.color.white));
            tv_jingcai_shoufei.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_jingcai_guanzhu.setTextColor(getResources().getColor(R.color.bottom_color_on));

            layout_jingcai_mianfei_data.setVisibility(View.VISIBLE);
            layout_jingcai_shoufei_data.setVisibility(View.GONE);
            layout_jingcai_guanzhu_data.setVisibility(View.GONE);
        } else if (index_jingcai == 2) {
            layout_jingcai_mianfei.setBackgroundResource(R.drawable.race_left_normal);
            layout_jingcai_shoufei.setBackgroundResource(R.drawable.race_mid_activity);
            layout_jingcai_guanzhu.setBackgroundResource(R.drawable.race_right_normal);
            tv_jingcai_mianfei.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_jingcai_shoufei.setTextColor(getResources().getColor(R.color.white));
            tv_jingcai_guanzhu.setTextColor(getResources().getColor(R.color.bottom_color_on));

            layout_jingcai_mianfei_data.setVisibility(View.GONE);
            layout_jingcai_shoufei_data.setVisibility(View.VISIBLE);
            layout_jingcai_guanzhu_data.setVisibility(View.GONE);
        } else if (index_jingcai == 3) {
            layout_jingcai_mianfei.setBackgroundResource(R.drawable.race_left_normal);
            layout_jingcai_shoufei.setBackgroundResource(R.drawable.race_mid_normal);
            layout_jingcai_guanzhu.setBackgroundResource(R.drawable.race_right_activity);
            tv_jingcai_mianfei.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_jingcai_shoufei.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_jingcai_guanzhu.setTextColor(getResources().getColor(R.color.white));

            layout_jingcai_mianfei_data.setVisibility(View.GONE);
            layout_jingcai_shoufei_data.setVisibility(View.GONE);
            layout_jingcai_guanzhu_data.setVisibility(View.VISIBLE);
        }
    }

	private SwipeRecyclerView listview_siheyi;

	private SiHeYiAdapter siheyiAdapter_spf;
	private SiHeYiAdapter siheyiAdapter_rangqiu;
	private SiHeYiAdapter siheyiAdapter_daxiao;
	private SiHeYiAdapter siheyiAdapter_corner;

	private LinearLayout layout_siheyi_spf;
	private LinearLayout layout_siheyi_rangfen;
	private LinearLayout layout_siheyi_daxiao;
	private LinearLayout layout_siheyi_bodong;
	private LinearLayout layout_siheyi_corner;
	private TextView tv_siheyi_spf;
	private TextView tv_siheyi_rangfen;
	private TextView tv_siheyi_daxiao;
	private TextView tv_siheyi_corner;

	private TextView tv_race_siheyi_1;
	private TextView tv_race_siheyi_2;
	private TextView tv_race_siheyi_3;

	private RelativeLayout layout_siheyi_info;
	private LinearLayout layout_siheyi_noinfo;

	/**
	 * Restyles the tab strip for index_siheyi and sets the three column labels. It shows the info
	 * layout only when that tab's odds list has entries, and for tab 1 calls initData only in that
	 * case; LoadData_siheyi tags the lists of tabs 2 to 4 once it has chosen half or full.
	 * raceViewInfo must be non-null before this runs.
	 */
	private void setLayoutView_siheyi() {
		// Runs before the tab styling, so the settings below override anything it applies to these
		// views.
		setLayoutView();
		if (index_siheyi == 1) {
			layout_siheyi_spf
					.setBackgroundResource(R.drawable.race_left_activity);
			layout_siheyi_rangfen
					.setBackgroundResource(R.drawable.race_mid_normal);
			layout_siheyi_daxiao
					.setBackgroundResource(R.drawable.race_mid_normal);
			layout_siheyi_corner
					.setBackgroundResource(R.drawable.race_right_normal);

			tv_siheyi_spf.setTextColor(getResources().getColor(R.color.white));
			tv_siheyi_rangfen.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_siheyi_daxiao.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_siheyi_corner.setTextColor(getResources().getColor(
					R.color.bottom_color_on));

			img_race_siheyi.setImageResource(R.drawable.raceview_soccer);
			tv_race_siheyi_1.setText("胜");
			tv_race_siheyi_2.setText("平");
			tv_race_siheyi_3.setText("负");

			// Only tabs 1 and 2 hide layout_siheyi_bodong. Tabs 3 and 4 leave its visibility as it
			// was.
			layout_siheyi_bodong.setVisibility(View.GONE);

			// Only this tab reads half-time data here. Tabs 2 to 4 test their full-time lists
			// whatever siheyi_banquan holds. A siheyi_banquan other than 1 or 2 leaves both
			// layouts untouched.
			if (siheyi_banquan == 1) {
				// A null list and an empty list both lead to the no-info layout.
				if (raceViewInfo.spfBetSPVec != null
						&& raceViewInfo.spfBetSPVec.size() > 0) {
					layout_siheyi_info.setVisibility(View.VISIBLE);
					layout_siheyi_noinfo.setVisibility(View.GONE);
					btn_siheyi_banquan.setVisibility(View.VISIBLE);
					initData();
				} else {
					layout_siheyi_info.setVisibility(View.GONE);
					layout_siheyi_noinfo.setVisibility(View.VISIBLE);
				}
			} else if (siheyi_banquan == 2) {
				if (raceViewInfo.half_spfBetSPVec != null
						&& raceViewInfo.half_spfBetSPVec.size() > 0) {
					layout_siheyi_info.setVisibility(View.VISIBLE);
					layout_siheyi_noinfo.setVisibility(View.GONE);
					btn_siheyi_banquan.setVisibility(View.VISIBLE);
					initData();
				} else {
					layout_siheyi_info.setVisibility(View.GONE);
					layout_siheyi_noinfo.setVisibility(View.VISIBLE);
				}
			}
		} else if (index_siheyi == 2) {
			layout_siheyi_spf
					.setBackgroundResource(R.drawable.race_left_normal);
			layout_siheyi_rangfen
					.setBackgroundResource(R.drawable.race_mid_activity);
			layout_siheyi_daxiao
					.setBackgroundResource(R.drawable.race_mid_normal);
			layout_siheyi_corner
					.setBackgroundResource(R.drawable.race_right_normal);

			tv_siheyi_spf.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_siheyi_rangfen.setTextColor(getResources().getColor(
					R.color.white));
			tv_siheyi_daxiao.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_siheyi_corner.setTextColor(getResources().getColor(
					R.color.bottom_color_on));

			img_race_siheyi.setImageResource(R.drawable.raceview_soccer);
			tv_race_siheyi_1.setText("主队");
			tv_race_siheyi_2.setText("让球");
			tv_race_siheyi_3.setText("客队");

			layout_siheyi_bodong.setVisibility(View.GONE);
			if (raceViewInfo.rangfenSPVec != null
					&& raceViewInfo.rangfenSPVec.size() > 0) {
				layout_siheyi_info.setVisibility(View.VISIBLE);
				layout_siheyi_noinfo.setVisibility(View.GONE);
				btn_siheyi_banquan.setVisibility(View.VISIBLE);
			} else {
				layout_siheyi_info.setVisibility(View.GONE);
				layout_siheyi_noinfo.setVisibility(View.VISIBLE);
			}
		} else if (index_siheyi == 3) {
			layout_siheyi_spf
					.setBackgroundResource(R.drawable.race_left_normal);
			layout_siheyi_rangfen
					.setBackgroundResource(R.drawable.race_mid_normal);
			layout_siheyi_daxiao
					.setBackgroundResource(R.drawable.race_mid_activity);
			layout_siheyi_corner
					.setBackgroundResource(R.drawable.race_right_normal);

			tv_siheyi_spf.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_siheyi_rangfen.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_siheyi_daxiao.setTextColor(getResources().getColor(
					R.color.white));
			tv_siheyi_corner.setTextColor(getResources().getColor(
					R.color.bottom_color_on));

			img_race_siheyi.setImageResource(R.drawable.raceview_soccer);
			tv_race_siheyi_1.setText("大于");
			tv_race_siheyi_2.setText("大小球");
			tv_race_siheyi_3.setText("小于");

			if (raceViewInfo.daxiaoSPVec != null
					&& raceViewInfo.daxiaoSPVec.size() > 0) {
				layout_siheyi_info.setVisibility(View.VISIBLE);
				layout_siheyi_noinfo.setVisibility(View.GONE);
				btn_siheyi_banquan.setVisibility(View.VISIBLE);
			} else {
				layout_siheyi_info.setVisibility(View.GONE);
				layout_siheyi_noinfo.setVisibility(View.VISIBLE);
			}
		} else if (index_siheyi == 4) {
			layout_siheyi_spf
					.setBackgroundResource(R.drawable.race_left_normal);
			layout_siheyi_rangfen
					.setBackgroundResource(R.drawable.race_mid_normal);
			layout_siheyi_daxiao
					.setBackgroundResource(R.drawable.race_mid_normal);
			layout_siheyi_corner
					.setBackgroundResource(R.drawable.race_right_activity);

			tv_siheyi_spf.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_siheyi_rangfen.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_siheyi_daxiao.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_siheyi_corner
					.setTextColor(getResources().getColor(R.color.white));

			// The corner tab uses its own icon. The other three tabs share the soccer icon.
			img_race_siheyi.setImageResource(R.drawable.corner_siheyi);
			tv_race_siheyi_1.setText("高于");
			tv_race_siheyi_2.setText("角球");
			tv_race_siheyi_3.setText("低于");

			if (raceViewInfo.cornerSPVec != null
					&& raceViewInfo.cornerSPVec.size() > 0) {
				layout_siheyi_info.setVisibility(View.VISIBLE);
				layout_siheyi_noinfo.setVisibility(View.GONE);
				btn_siheyi_banquan.setVisibility(View.VISIBLE);
			} else {
				layout_siheyi_info.setVisibility(View.GONE);
				layout_siheyi_noinfo.setVisibility(View.VISIBLE);
			}
		}
	}

	// 按当前玩法和全场/半场切换按钮图标，并设置或刷新对应的列表适配器
	private void LoadData_siheyi() {
		// raceViewInfo.status must be non-null on every path. raceViewInfo.ss is read only when
		// status is not "未", and it must then be non-null too.
		if (index_siheyi == 1) {

			// When status equals "未", siheyi_banquan is kept as it is and only the icon follows
			// it.
			if (raceViewInfo.status.equals("未")) {
				if (siheyi_banquan == 1) {
					btn_siheyi_banquan
							.setImageResource(R.drawable.btn_banquan_quan);
				} else if (siheyi_banquan == 2) {
					btn_siheyi_banquan
							.setImageResource(R.drawable.btn_banquan_ban);
				}
				// Each tab owns one adapter, built on the first visit. setAdapter runs only at
				// creation. Later calls refresh the existing adapter in place.
				if (siheyiAdapter_spf == null) {
					siheyiAdapter_spf = new SiHeYiAdapter();
					listview_siheyi.setAdapter(siheyiAdapter_spf);
				} else {
					listview_siheyi.requestLayout();
					siheyiAdapter_spf.notifyDataSetChanged();
				}
			} else {
				// When ss equals "S", the current full/half choice is also kept unchanged.
				if (raceViewInfo.ss.equals("S")) {
					if (siheyi_banquan == 1) {
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_quan);
					} else if (siheyi_banquan == 2) {
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_ban);
					}
					if (siheyiAdapter_spf == null) {
						siheyiAdapter_spf = new SiHeYiAdapter();
						listview_siheyi.setAdapter(siheyiAdapter_spf);
					} else {
						listview_siheyi.requestLayout();
						siheyiAdapter_spf.notifyDataSetChanged();
					}
				} else {
					// Otherwise half-time survives only if it was selected and its list has
					// entries. Every other case resets siheyi_banquan to 1. For example, a value
					// of 2 with an empty half_spfBetSPVec becomes 1 and shows the full-time icon.
					if (siheyi_banquan == 2) {
						if (raceViewInfo.half_spfBetSPVec != null
								&& raceViewInfo.half_spfBetSPVec.size() > 0) {
							siheyi_banquan = 2;
							btn_siheyi_banquan
									.setImageResource(R.drawable.btn_banquan_ban);
							if (siheyiAdapter_spf == null) {
								siheyiAdapter_spf = new SiHeYiAdapter();
								listview_siheyi.setAdapter(siheyiAdapter_spf);
							} else {
								listview_siheyi.requestLayout();
								siheyiAdapter_spf.notifyDataSetChanged();
							}
						} else {
							siheyi_banquan = 1;
							btn_siheyi_banquan
									.setImageResource(R.drawable.btn_banquan_quan);
							if (siheyiAdapter_spf == null) {
								siheyiAdapter_spf = new SiHeYiAdapter();
								listview_siheyi.setAdapter(siheyiAdapter_spf);
							} else {
								listview_siheyi.requestLayout();
								siheyiAdapter_spf.notifyDataSetChanged();
							}
						}
					} else {
						siheyi_banquan = 1;
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_quan);
						if (siheyiAdapter_spf == null) {
							siheyiAdapter_spf = new SiHeYiAdapter();
							listview_siheyi.setAdapter(siheyiAdapter_spf);
						} else {
							listview_siheyi.requestLayout();
							siheyiAdapter_spf.notifyDataSetChanged();
						}
					}
				}

			}

		} else if (index_siheyi == 2) {
			if (raceViewInfo.status.equals("未")) {
				if (siheyi_banquan == 1) {
					btn_siheyi_banquan
							.setImageResource(R.drawable.btn_banquan_quan);
				} else if (siheyi_banquan == 2) {
					btn_siheyi_banquan
							.setImageResource(R.drawable.btn_banquan_ban);
				}
				if (siheyiAdapter_rangqiu == null) {
					siheyiAdapter_rangqiu = new SiHeYiAdapter();
					listview_siheyi.setAdapter(siheyiAdapter_rangqiu);
				} else {
					listview_siheyi.requestLayout();
					siheyiAdapter_rangqiu.notifyDataSetChanged();
				}
			} else {
				if (raceViewInfo.ss.equals("S")) {
					if (siheyi_banquan == 1) {
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_quan);
					} else if (siheyi_banquan == 2) {
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_ban);
					}
					if (siheyiAdapter_rangqiu == null) {
						siheyiAdapter_rangqiu = new SiHeYiAdapter();
						listview_siheyi.setAdapter(siheyiAdapter_rangqiu);
					} else {
						listview_siheyi.requestLayout();
						siheyiAdapter_rangqiu.notifyDataSetChanged();
					}
				} else {
					// Same rule as tab 1, using half_rangfenSPVec: half-time is kept only when
					// that list has entries, and otherwise the value falls back to 1.
					if (siheyi_banquan == 2) {
						if (raceViewInfo.half_rangfenSPVec != null
								&& raceViewInfo.half_rangfenSPVec.size() > 0) {
							siheyi_banquan = 2;
							btn_siheyi_banquan
									.setImageResource(R.drawable.btn_banquan_ban);
							if (siheyiAdapter_rangqiu == null) {
								siheyiAdapter_rangqiu = new SiHeYiAdapter();
								listview_siheyi
										.setAdapter(siheyiAdapter_rangqiu);
							} else {
								listview_siheyi.requestLayout();
								siheyiAdapter_rangqiu.notifyDataSetChanged();
							}
						} else {
							siheyi_banquan = 1;
							btn_siheyi_banquan
									.setImageResource(R.drawable.btn_banquan_quan);
							if (siheyiAdapter_rangqiu == null) {
								siheyiAdapter_rangqiu = new SiHeYiAdapter();
								listview_siheyi
										.setAdapter(siheyiAdapter_rangqiu);
							} else {
								listview_siheyi.requestLayout();
								siheyiAdapter_rangqiu.notifyDataSetChanged();
							}
						}
					}else{
						siheyi_banquan = 1;
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_quan);
						if (siheyiAdapter_rangqiu == null) {
							siheyiAdapter_rangqiu = new SiHeYiAdapter();
							listview_siheyi
									.setAdapter(siheyiAdapter_rangqiu);
						} else {
							listview_siheyi.requestLayout();
							siheyiAdapter_rangqiu.notifyDataSetChanged();
						}
					}
				}

			}
		} else if (index_siheyi == 3) {
			if (raceViewInfo.status.equals("未")) {
				// This uses else rather than else if, so any value other than 1 gets the half-time
				// icon. Tabs 1 and 2 set an icon only for 1 or 2.
				if (siheyi_banquan == 1) {
					btn_siheyi_banquan
							.setImageResource(R.drawable.btn_banquan_quan);
				} else {
					btn_siheyi_banquan
							.setImageResource(R.drawable.btn_banquan_ban);
				}
				if (siheyiAdapter_daxiao == null) {
					siheyiAdapter_daxiao = new SiHeYiAdapter();
					listview_siheyi.setAdapter(siheyiAdapter_daxiao);
				} else {
					listview_siheyi.requestLayout();
					siheyiAdapter_daxiao.notifyDataSetChanged();
				}
			} else {
				if (raceViewInfo.ss.equals("S")) {
					if (siheyi_banquan == 1) {
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_quan);
					} else if (siheyi_banquan == 2) {
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_ban);
					}
					if (siheyiAdapter_daxiao == null) {
						siheyiAdapter_daxiao = new SiHeYiAdapter();
						listview_siheyi.setAdapter(siheyiAdapter_daxiao);
					} else {
						listview_siheyi.requestLayout();
						siheyiAdapter_daxiao.notifyDataSetChanged();
					}
				} else {
					// Half-time with a non-empty half_daxiaoSPVec keeps 2 and refreshes the list;
					// otherwise the value falls back to 1, as in tabs 1 and 2.
					if (siheyi_banquan == 2) {
						if (raceViewInfo.half_daxiaoSPVec != null
								&& raceViewInfo.half_daxiaoSPVec.size() > 0) {
							siheyi_banquan = 2;
							btn_siheyi_banquan
									.setImageResource(R.drawable.btn_banquan_ban);
							if (siheyiAdapter_daxiao == null) {
								siheyiAdapter_daxiao = new SiHeYiAdapter();
								listview_siheyi
										.setAdapter(siheyiAdapter_daxiao);
							} else {
								listview_siheyi.requestLayout();
								siheyiAdapter_daxiao.notifyDataSetChanged();
							}
						} else {
							siheyi_banquan = 1;
							btn_siheyi_banquan
									.setImageResource(R.drawable.btn_banquan_quan);
							if (siheyiAdapter_daxiao == null) {
								siheyiAdapter_daxiao = new SiHeYiAdapter();
								listview_siheyi
										.setAdapter(siheyiAdapter_daxiao);
							} else {
								listview_siheyi.requestLayout();
								siheyiAdapter_daxiao.notifyDataSetChanged();
							}
						}
					}else{
						siheyi_banquan = 1;
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_quan);
						if (siheyiAdapter_daxiao == null) {
							siheyiAdapter_daxiao = new SiHeYiAdapter();
							listview_siheyi
									.setAdapter(siheyiAdapter_daxiao);
						} else {
							listview_siheyi.requestLayout();
							siheyiAdapter_daxiao.notifyDataSetChanged();
						}
					}
				}

			}
		} else if (index_siheyi == 4) {
			if (raceViewInfo.status.equals("未")) {
				// As in tab 3, any value other than 1 shows the half-time icon.
				if (siheyi_banquan == 1) {
					btn_siheyi_banquan
							.setImageResource(R.drawable.btn_banquan_quan);
				} else {
					btn_siheyi_banquan
							.setImageResource(R.drawable.btn_banquan_ban);
				}
				if (siheyiAdapter_corner == null) {
					siheyiAdapter_corner = new SiHeYiAdapter();
					listview_siheyi.setAdapter(siheyiAdapter_corner);
				} else {
					listview_siheyi.requestLayout();
					siheyiAdapter_corner.notifyDataSetChanged();
				}
			} else {
				if (raceViewInfo.ss.equals("S")) {
					if (siheyi_banquan == 1) {
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_quan);
					} else if (siheyi_banquan == 2) {
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_ban);
					}
					if (siheyiAdapter_corner == null) {
						siheyiAdapter_corner = new SiHeYiAdapter();
						listview_siheyi.setAdapter(siheyiAdapter_corner);
					} else {
						listview_siheyi.requestLayout();
						siheyiAdapter_corner.notifyDataSetChanged();
					}
				} else {
					// Same rule as tab 1, using half_cornerSPVec: half-time is kept only when that
					// list has entries, and otherwise the value falls back to 1.
					if (siheyi_banquan == 2) {
						if (raceViewInfo.half_cornerSPVec != null
								&& raceViewInfo.half_cornerSPVec.size() > 0) {
							siheyi_banquan = 2;
							btn_siheyi_banquan
									.setImageResource(R.drawable.btn_banquan_ban);
							if (siheyiAdapter_corner == null) {
								siheyiAdapter_corner = new SiHeYiAdapter();
								listview_siheyi
										.setAdapter(siheyiAdapter_corner);
							} else {
								listview_siheyi.requestLayout();
								siheyiAdapter_corner.notifyDataSetChanged();
							}
						} else {
							siheyi_banquan = 1;
							btn_siheyi_banquan
									.setImageResource(R.drawable.btn_banquan_quan);
							if (siheyiAdapter_corner == null) {
								siheyiAdapter_corner = new SiHeYiAdapter();
								listview_siheyi
										.setAdapter(siheyiAdapter_corner);
							} else {
								listview_siheyi.requestLayout();
								siheyiAdapter_corner.notifyDataSetChanged();
							}
						}
					}else{
						// Any value other than 2 is normalised to 1 before the list is refreshed.
						siheyi_banquan = 1;
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_quan);
						if (siheyiAdapter_corner == null) {
							siheyiAdapter_corner = new SiHeYiAdapter();
							listview_siheyi
									.setAdapter(siheyiAdapter_corner);
						} else {
							listview_siheyi.requestLayout();
							siheyiAdapter_corner.notifyDataSetChanged();
						}
					}
				}

			}
		}
		// Tags the list chosen above, once siheyi_banquan is set for it.
		initData();
	}
	private TextView tv_host_shoton_rate;
	private TextView tv_guest_shoton_rate;
	private TextView tv_host_defend_rate;
	private TextView tv_guest_defend_rate;
	private TextView tv_host_goal_rate;
	private TextView tv_guest_goal_rate;
	private View view_host_shoton_rate;
	private View view_guest_shoton_rate;
	private View view_host_defend_rate;
	private View view_guest_defend_rate;
	private View view_host_goal_rate;
	private View view_guest_goal_rate;
	// 最近比赛风格统计
	private TextView tv_league_focus_rate;
	private TextView tv_league_da_rate;
	private TextView tv_league_xiao_rate;
	private TextView tv_host_focus_rate;
	private TextView tv_host_da_rate;
	private TextView tv_host_xiao_rate;
	private TextView tv_guest_focus_rate;
	private TextView tv_guest_da_rate;
	private TextView tv_guest_xiao_rate;
	private TextView tv_host_shotongoal_lishi;
	private TextView tv_host_shotoffgoal_lishi;
	private TextView tv_host_danger_lishi;
	private TextView tv_host_attack_lishi;
	private TextView tv_guest_shotongoal_lishi;
	private TextView tv_guest_shotoffgoal_lishi;
	private TextView tv_guest_danger_lishi;
	private TextView tv_guest_attack_lishi;
	private View view_host_shotongoal_lishi;
	private View view_host_shotoffgoal_lishi;
	private View view_host_danger_lishi;
	private View view_host_attack_lishi;
	private View view_guest_shotongoal_lishi;
	private View view_guest_shotoffgoal_lishi;
	private View view_guest_danger_lishi;
	private View view_guest_attack_lishi;

	/** 设置页面显示 */
	private void setView_shuju_jibenmian() {

		// 近期战绩
		layout_host_jinqi.removeAllViewsInLayout();
		layout_guest_jinqi.removeAllViewsInLayout();
		// At most the first five recent matches per team are shown, and a null list counts as
		// zero.
		int num_host = 0;
		if (raceViewInfo.host_all != null) {
			if (raceViewInfo.host_all.size() > 5) {
				num_host = 5;
			} else {
				num_host = raceViewInfo.host_all.size();
			}
		}
		int num_guest = 0;
		if (raceViewInfo.guest_all != null) {
			if (raceViewInfo.guest_all.size() > 5) {
				num_guest = 5;
			} else {
				num_guest = raceViewInfo.guest_all.size();
			}
		}
		// The section is hidden only when both teams have nothing to show. If only one list is
		// empty, that team's row stays empty.
		if (num_host == 0 && num_guest == 0) {
			layout_shuju_zuijinzhanji.setVisibility(View.GONE);
		} else {
			layout_shuju_zuijinzhanji.setVisibility(View.VISIBLE);

			// hostTeamInfo must be non-null whenever host matches exist, because its id decides
			// the result icon.
			for (int i = 0; i < num_host; i++) {
				DiaryInfo host = raceViewInfo.host_all.get(i);
				LinearLayout.LayoutParams params_host = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				ImageView img_host = new ImageView(_context);

				// Host icons get their 5dp gap on the right and guest icons on the left, so the
				// two rows mirror each other around the centre.
				params_host.setMargins(0, 0, MarketUtils.dip2px(_context, 5), 0);
				img_host.setImageResource(GetRaceResultByDiaryInfo(raceViewInfo.hostTeamInfo.id, host));

				img_host.setLayoutParams(params_host);
				layout_host_jinqi.addView(img_host);
			}
			for (int i = 0; i < num_guest; i++) {
				DiaryInfo guest = raceViewInfo.guest_all.get(i);
				LinearLayout.LayoutParams params_guest = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				ImageView img_guest = new ImageView(_context);

				params_guest.setMargins(MarketUtils.dip2px(_context, 5), 0, 0, 0);
				img_guest.setImageResource(GetRaceResultByDiaryInfo(raceViewInfo.guestTeamInfo.id, guest));

				img_guest.setLayoutParams(params_guest);
				layout_guest_jinqi.addView(img_guest);
			}

		}

		// 近交战绩
		if (raceViewInfo.team_fight_all == null || raceViewInfo.team_fight_all.size() <= 0) {
			layout_shuju_jiaozhanlishi.setVisibility(View.GONE);
		} else {
			layout_shuju_jiaozhanlishi.setVisibility(View.VISIBLE);
			// These rows are cleared only when the section is shown. When it is hidden, the
			// previous icons stay but are not visible.
			layout_host_jiaozhanlishi.removeAllViewsInLayout();
			layout_guest_jiaozhanlishi.removeAllViewsInLayout();
			int num_fight;
			// Like recent form, head-to-head shows at most the first five matches.
			if (raceViewInfo.team_fight_all.size() > 5) {
				num_fight = 5;
			} else {
				num_fight = raceViewInfo.team_fight_all.size();
			}
			for (int i = 0; i < num_fight; i++) {
				DiaryInfo model = raceViewInfo.team_fight_all.get(i);

				LinearLayout.LayoutParams params_host = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				LinearLayout.LayoutParams params_guest = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				ImageView img_host = new ImageView(_context);
				ImageView img_guest = new ImageView(_context);

				params_host.setMargins(0, 0, MarketUtils.dip2px(_context, 5), 0);
				// The same match is judged from each team's id, so the host icon and the guest
				// icon in one column describe the same game from opposite sides.
				img_host.setImageResource(GetRaceResultByDiaryInfo(raceViewInfo.hostTeamInfo.id, model));
				img_host.setLayoutParams(params_host);
				layout_host_jiaozhanlishi.addView(img_host);

				params_guest.setMargins(MarketUtils.dip2px(_context, 5), 0, 0, 0);
				img_guest.setImageResource(GetRaceResultByDiaryInfo(raceViewInfo.guestTeamInfo.id, model));
				img_guest.setLayoutParams(params_guest);
				layout_guest_jiaozhanlishi.addView(img_guest);
			}
		}
		// 没有比较数据时隐藏
		if (raceViewInfo.raceCompare == null) {
			layout_shujumian_rate.setVisibility(View.GONE);
		} else {
			layout_shujumian_rate.setVisibility(View.VISIBLE);
			// ====================================数据面能力爆表================================
			tv_host_shoton_rate.setText(raceViewInfo.raceCompare.host_shoton_rate + "%");
			tv_guest_shoton_rate.setText(raceViewInfo.raceCompare.guest_shoton_rate + "%");
			// 后方防守
			tv_host_defend_rate.setText(raceViewInfo.raceCompare.host_defend_rate + "%");
			tv_guest_defend_rate.setText(raceViewInfo.raceCompare.guest_defend_rate + "%");
			// 进攻能力
			tv_host_goal_rate.setText(raceViewInfo.raceCompare.host_goal_rate + "%");
			tv_guest_goal_rate.setText(raceViewInfo.raceCompare.guest_goal_rate + "%");
			// Bar thickness is 3.5dp converted to pixels. The weight sets only the width.
			int tempH = MarketUtils.dip2px(_context, 3.5f);
			// With MATCH_PARENT children in a weighted row, a larger weight gives a smaller bar,
			// so each side gets the other side's rate as its weight to end up sized by its own
			// rate. Example: host 60, guest 40 on width W gives host weight 40 and width W × (1 −
			// 40/100) = 0.6W.
			view_host_shoton_rate.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
					raceViewInfo.raceCompare.guest_shoton_rate));
			view_guest_shoton_rate.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
					raceViewInfo.raceCompare.host_shoton_rate));
			view_host_defend_rate.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
					raceViewInfo.raceCompare.guest_defend_rate));
			view_guest_defend_rate.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
					raceViewInfo.raceCompare.host_defend_rate));
			view_host_goal_rate.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
					raceViewInfo.raceCompare.guest_goal_rate));
			view_guest_goal_rate.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
					raceViewInfo.raceCompare.host_goal_rate));
		}
		// 最近比赛风格统计
		DecimalFormat df = new DecimalFormat("0");
		// racetagrate is read without a null check, so it must be set before this runs. A rate of
		// exactly 0 shows "-" instead of "0%".
		if (raceViewInfo.racetagrate.league_juesha_rate == 0) {
			tv_league_focus_rate.setText("-");
		} else {
			// DecimalFormat("0") drops the decimals, so a fraction of 0.456 becomes "46%".
			tv_league_focus_rate.setText(df.format((raceViewInfo.racetagrate.league_juesha_rate * 100)) + "%");
		}
		if (raceViewInfo.racetagrate.league_da_rate == 0) {
			tv_league_da_rate.setText("-");
		} else {
			tv_league_da_rate.setText(df.format((raceViewInfo.racetagrate.league_da_rate * 100)) + "%");
		}
		if (raceViewInfo.racetagrate.league_xiao_rate == 0) {
			tv_league_xiao_rate.setText("-");
		} else {
			tv_league_xiao_rate.setText(df.format((raceViewInfo.racetagrate.league_xiao_rate * 100)) + "%");
		}
		if (raceViewInfo.racetagrate.host_juesha_rate == 0) {
			tv_host_focus_rate.setText("-");
		} else {
			tv_host_focus_rate.setText(df.format(raceViewInfo.racetagrate.host_juesha_rate * 100) + "%");
		}
		if (raceViewInfo.racetagrate.host_da_rate == 0) {
			tv_host_da_rate.setText("-");
		} else {
			tv_host_da_rate.setText(df.format(raceViewInfo.racetagrate.host_da_rate * 100) + "%");
		}
		if (raceViewInfo.racetagrate.host_xiao_rate == 0) {
			tv_host_xiao_rate.setText("-");
		} else {
			tv_host_xiao_rate.setText(df.format(raceViewInfo.racetagrate.host_xiao_rate * 100) + "%");
		}
		if (raceViewInfo.racetagrate.guest_juesha_rate == 0) {
			tv_guest_focus_rate.setText("-");
		} else {
			tv_guest_focus_rate.setText(df.format(raceViewInfo.racetagrate.guest_juesha_rate * 100) + "%");
		}
		if (raceViewInfo.racetagrate.guest_da_rate == 0) {
			tv_guest_da_rate.setText("-");
		} else {
			tv_guest_da_rate.setText(df.format(raceViewInfo.racetagrate.guest_da_rate * 100) + "%");
		}
		if (raceViewInfo.racetagrate.guest_xiao_rate == 0) {
			tv_guest_xiao_rate.setText("-");
		} else {
			tv_guest_xiao_rate.setText(df.format(raceViewInfo.racetagrate.guest_xiao_rate * 100) + "%");
		}
		// 双方数据对比
		int tempH = MarketUtils.dip2px(_context, 3.5f);
		// This section also depends on raceCompare and is hidden along with the rate bars when it
		// is null.
		if (raceViewInfo.raceCompare == null) {
			layout_shuju_shujuduibi.setVisibility(View.GONE);
		} else {
			// Each label is that side's share of the combined count, rounded to one decimal.
			// Example: host 6 and guest 4 give 60.0% and 40.0%, so the pair sums to about 100.
			layout_shuju_shujuduibi.setVisibility(View.VISIBLE);
			// 射正
			tv_host_shotongoal_lishi.setText(DoubleUtils.round(
					(DoubleUtils.div(raceViewInfo.raceCompare.host_shoton_count,
							(raceViewInfo.raceCompare.host_shoton_count + raceViewInfo.raceCompare.guest_shoton_count)) * 100),
					1)
					+ "%");
			tv_guest_shotongoal_lishi.setText(DoubleUtils.round(
					(DoubleUtils.div(raceViewInfo.raceCompare.guest_shoton_count,
							(raceViewInfo.raceCompare.host_shoton_count + raceViewInfo.raceCompare.guest_shoton_count)) * 100),
					1)
					+ "%");
			// 射偏
			tv_host_shotoffgoal_lishi.setText(DoubleUtils.round(
					(DoubleUtils.div(raceViewInfo.raceCompare.host_shotoff_count,
							(raceViewInfo.raceCompare.host_shotoff_count + raceViewInfo.raceCompare.guest_shotoff_count)) * 100),
					1)
					+ "%");
			tv_guest_shotoffgoal_lishi.setText(DoubleUtils.round(
					(DoubleUtils.div(raceViewInfo.raceCompare.guest_shotoff_count,
							(raceViewInfo.raceCompare.host_shotoff_count + raceViewInfo.raceCompare.guest_shotoff_count)) * 100),
					1)
					+ "%");
			// 危险进攻
			tv_host_danger_lishi.setText(DoubleUtils.round(
					(DoubleUtils.div(raceViewInfo.raceCompare.host_danger_count,
							(raceViewInfo.raceCompare.host_danger_count + raceViewInfo.raceCompare.guest_danger_count)) * 100),
					1)
					+ "%");
			tv_guest_danger_lishi.setText(DoubleUtils.round(
					(DoubleUtils.div(raceViewInfo.raceCompare.guest_danger_count,
							(raceViewInfo.raceCompare.host_danger_count + raceViewInfo.raceCompare.guest_danger_count)) * 100),
					1)
					+ "%");
			// 进攻
			tv_host_attack_lishi.setText(DoubleUtils.round(
					(DoubleUtils.div(raceViewInfo.raceCompare.host_attack_count,
							(raceViewInfo.raceCompare.host_attack_count + raceViewInfo.raceCompare.guest_attack_count)) * 100),
					1)
					+ "%");
			tv_guest_attack_lishi.setText(DoubleUtils.round(
					(DoubleUtils.div(raceViewInfo.raceCompare.guest_attack_count,
							(raceViewInfo.raceCompare.host_attack_count + raceViewInfo.raceCompare.guest_attack_count)) * 100),
					1)
					+ "%");
			// 进度条
			// 射正
			if (raceViewInfo.raceCompare.host_shoton_count != 0 && raceViewInfo.raceCompare.guest_shoton_count != 0) {
				// Same swapped weights as the rate bars above. Example: host 6 and guest 4 shots
				// on target give the host bar weight 4 and 60% of the row.
				view_host_shotongoal_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						tempH, raceViewInfo.raceCompare.guest_shoton_count));
				view_guest_shotongoal_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						tempH, raceViewInfo.raceCompare.host_shoton_count));
			} else if (raceViewInfo.raceCompare.host_shoton_count != 0 && raceViewInfo.raceCompare.guest_shoton_count == 0) {
				// Only the host has a count, so its bar fills the row with weight 1 and the guest
				// bar is removed from layout.
				view_host_shotongoal_lishi
						.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH, 1));
				view_guest_shotongoal_lishi.setVisibility(View.GONE);
			} else if (raceViewInfo.raceCompare.host_shoton_count == 0 && raceViewInfo.raceCompare.guest_shoton_count != 0) {
				// Mirror case: only the guest has a count, so the guest bar takes the whole row.
				view_host_shotongoal_lishi.setVisibility(View.GONE);
				view_guest_shotongoal_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						tempH, 1));
			} else {
				// Both counts are zero, so equal weights split the row into two halves.
				view_host_shotongoal_lishi
						.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH, 1));
				view_guest_shotongoal_lishi
						.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH, 1));
			}
			// 射偏
			if (raceViewInfo.raceCompare.host_shotoff_count != 0 && raceViewInfo.raceCompare.guest_shotoff_count != 0) {
				// Same four cases as shots on target: swapped weights, one side filling the row,
				// or equal halves.
				view_host_shotoffgoal_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						tempH, raceViewInfo.raceCompare.guest_shotoff_count));
				view_guest_shotoffgoal_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						tempH, raceViewInfo.raceCompare.host_shotoff_count));
			} else if (raceViewInfo.raceCompare.host_shotoff_count != 0 && raceViewInfo.raceCompare.guest_shotoff_count == 0) {
				view_host_shotoffgoal_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						tempH, 1));
				view_guest_shotoffgoal_lishi.setVisibility(View.GONE);
			} else if (raceViewInfo.raceCompare.host_shotoff_count == 0 && raceViewInfo.raceCompare.guest_shotoff_count != 0) {
				view_host_shotoffgoal_lishi.setVisibility(View.GONE);
				view_guest_shotoffgoal_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						tempH, 1));
			} else {
				view_host_shotoffgoal_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						tempH, 1));
				view_guest_shotoffgoal_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						tempH, 1));
			}
			// 危险进攻
			if (raceViewInfo.raceCompare.host_danger_count != 0 && raceViewInfo.raceCompare.guest_danger_count != 0) {
				// Same four cases as shots on target, applied to the danger counts.
				view_host_danger_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
						raceViewInfo.raceCompare.guest_danger_count));
				view_guest_danger_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
						raceViewInfo.raceCompare.host_danger_count));
			} else if (raceViewInfo.raceCompare.host_danger_count != 0 && raceViewInfo.raceCompare.guest_danger_count == 0) {
				view_host_danger_lishi
						.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH, 1));
				view_guest_danger_lishi.setVisibility(View.GONE);
			} else if (raceViewInfo.raceCompare.host_danger_count == 0 && raceViewInfo.raceCompare.guest_danger_count != 0) {
				view_host_danger_lishi.setVisibility(View.GONE);
				view_guest_danger_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
						1));
			} else {
				view_host_danger_lishi
						.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH, 1));
				view_guest_danger_lishi
						.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH, 1));
			}
			// 进攻
			if (raceViewInfo.raceCompare.host_attack_count != 0 && raceViewInfo.raceCompare.guest_attack_count != 0) {
				// Same four cases as shots on target, applied to the attack counts.
				view_host_attack_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
						raceViewInfo.raceCompare.guest_attack_count));
				view_guest_attack_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
						raceViewInfo.raceCompare.host_attack_count));
			} else if (raceViewInfo.raceCompare.host_attack_count != 0 && raceViewInfo.raceCompare.guest_attack_count == 0) {
				view_host_attack_lishi
						.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH, 1));
				view_guest_attack_lishi.setVisibility(View.GONE);
			} else if (raceViewInfo.raceCompare.host_attack_count == 0 && raceViewInfo.raceCompare.guest_attack_count != 0) {
				view_host_attack_lishi.setVisibility(View.GONE);
				view_guest_attack_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
						1));
			} else {
				view_host_attack_lishi
						.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH, 1));
				view_guest_attack_lishi
						.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH, 1));
			}
		}

	}

	// 组元素数据列表
	private Vector<String> groupVec;

	private BaiJiaZhiShuAllAdapter baijiaallAdapter;
	private BaiJiaZhiShuDetailAdapter baijiadetailAdapter;
	private BaiJiaCompanyAdapter baijiacompanyAdapter;

	/**
	 * 1 shows the first trend set and 2 the trendVec_2nd set; img_zoushi_banquan switches between
	 * them.
	 */
	private int index_zoushi_banquan = 1;// 1为全场，2为半场。

	private TextView tv_fenxi_ban_corner;
	private TextView tv_fenxi_ban_goal;
	private TextView tv_fenxi_quan_corner;
	private TextView tv_fenxi_quan_goal;
	private TextView tv_shiji_time;
	private TextView tv_shiji_ban_corner;
	private TextView tv_shiji_ban_goal;
	private TextView tv_shiji_quan_corner;
	private TextView tv_shiji_quan_goal;
	private TextView tv_shi_fenxi_corner;
	private TextView tv_shi_fenxi_goal;
	private TextView tv_shi_shiji_corner;
	private TextView tv_shi_shiji_goal;

	private LinearLayout layout_zhishu_spf;// 胜平负
	private TextView tv_zhishu_spf;
	private LinearLayout layout_zhishu_rangqiu;// 让球
	private TextView tv_zhishu_rangqiu;
	private LinearLayout layout_zhishu_daxiaoqiu;// 大小球
	private TextView tv_zhishu_daxiaoqiu;

	//指数
	private LinearLayout layout_zhishu_all;
	//详细指数
	private LinearLayout layout_zhishu_detail;
	private ListView listview_baijia_all;
	private ListView listview_baijia_company;
	private ListView listview_baijia_detail;

	private TextView tv_zhishu_title_1;
	private TextView tv_zhishu_title_2;
	private TextView tv_zhishu_title_3;
	private TextView tv_zhishu_detail_title_1;
	private TextView tv_zhishu_detail_title_2;
	private TextView tv_zhishu_detail_title_3;

	private ExpandableListView listview_shuju_lishi;

	/**
	 * Fills the data tab: the pre-match lines, actual half and full-time counts, the live panel
	 * and the event-analysis rows.
	 */
	private void setView_shuju_shujumian() {
		// 数据面指数
		tv_fenxi_ban_corner.setText(raceViewInfo.raceBefore.half_corner + "(±"
				+ raceViewInfo.raceBefore.half_corner_bodong + ")");
		tv_fenxi_ban_goal.setText(raceViewInfo.raceBefore.half_goal + "(±"
				+ raceViewInfo.raceBefore.half_goal_bodong + ")");
		tv_fenxi_quan_corner.setText(raceViewInfo.raceBefore.end_corner + "(±"
				+ raceViewInfo.raceBefore.end_corner_bodong + ")");
		tv_fenxi_quan_goal.setText(raceViewInfo.raceBefore.end_goal + "(±"
				+ raceViewInfo.raceBefore.end_goal_bodong + ")");

		// "未" shows dashes for every actual value. "全" reads raceInfo_half and raceInfo_end
		// without null checks, so both must be present for that status. Any other status checks
		// each one and falls back to "-".
		if (raceViewInfo.status.equals("未")) {
			tv_shiji_ban_corner.setText("-");
			tv_shiji_ban_goal.setText("-");
			tv_shiji_quan_corner.setText("-");
			tv_shiji_quan_goal.setText("-");
		} else if (raceViewInfo.status.equals("全")) {
			tv_shiji_ban_corner.setText(raceViewInfo.raceInfo_half.host_corner
					+ ":" + raceViewInfo.raceInfo_half.guest_corner);
			tv_shiji_ban_goal.setText(raceViewInfo.raceInfo_half.host_goal
					+ ":" + raceViewInfo.raceInfo_half.guest_goal);

			tv_shiji_quan_corner.setText(raceViewInfo.raceInfo_end.host_corner
					+ ":" + raceViewInfo.raceInfo_end.guest_corner);
			tv_shiji_quan_goal.setText(raceViewInfo.raceInfo_end.host_goal
					+ ":" + raceViewInfo.raceInfo_end.guest_goal);
		} else {
			if (raceViewInfo.raceInfo_half != null) {
				tv_shiji_ban_corner.setText(raceViewInfo.raceInfo_half.host_corner
						+ ":" + raceViewInfo.raceInfo_half.guest_corner);
				tv_shiji_ban_goal.setText(raceViewInfo.raceInfo_half.host_goal
						+ ":" + raceViewInfo.raceInfo_half.guest_goal);
			} else {
				tv_shiji_ban_corner.setText("-");
				tv_shiji_ban_goal.setText("-");
			}
			if (raceViewInfo.raceInfo_end != null) {
				tv_shiji_quan_corner
						.setText(raceViewInfo.raceInfo_end.host_corner + ":"
								+ raceViewInfo.raceInfo_end.guest_corner);
				tv_shiji_quan_goal.setText(raceViewInfo.raceInfo_end.host_goal
						+ ":" + raceViewInfo.raceInfo_end.guest_goal);

			} else {
				tv_shiji_quan_corner.setText("-");
				tv_shiji_quan_goal.setText("-");
			}
		}
		// With no realtime data the whole live panel is hidden, so its fields keep whatever they
		// held before.
		if (raceViewInfo.raceRealtime == null) {
			layout_shishifenxi.setVisibility(View.GONE);
		} else {
			layout_shishifenxi.setVisibility(View.VISIBLE);
			// "全" and "半" are labels rather than minutes, so they get no minute mark. Any other
			// status gets one, e.g. "67" becomes "67'(实)".
			if (raceViewInfo.status.equals("全") || raceViewInfo.status.equals("半")) {
				tv_shiji_time.setText(raceViewInfo.status + "(实)");
			} else {
				tv_shiji_time.setText(raceViewInfo.status + "'(实)");
			}
			// The live line shows host plus guest combined, followed by the spread.
			tv_shi_fenxi_corner.setText(DoubleUtils.add(
					raceViewInfo.raceRealtime.host_corner,
					raceViewInfo.raceRealtime.guest_corner)
					+ "(±" + raceViewInfo.raceRealtime.corner_bodong + ")");
			tv_shi_fenxi_goal.setText(DoubleUtils.add(
					raceViewInfo.raceRealtime.host_goal,
					raceViewInfo.raceRealtime.guest_goal)
					+ "(±" + raceViewInfo.raceRealtime.goal_bodong + ")");

			// Once finished the actual live counts come from raceInfo_end. Otherwise raceInfo_data
			// is read unchecked, so it must exist whenever raceRealtime exists and the status is
			// not "全".
			if (raceViewInfo.status.equals("全")) {
				tv_shi_shiji_corner.setText(raceViewInfo.raceInfo_end.host_corner
						+ ":" + raceViewInfo.raceInfo_end.guest_corner);
				tv_shi_shiji_goal.setText(raceViewInfo.raceInfo_end.host_goal
						+ ":" + raceViewInfo.raceInfo_end.guest_goal);
			} else {
				tv_shi_shiji_corner.setText(raceViewInfo.raceInfo_data.host_corner
						+ ":" + raceViewInfo.raceInfo_data.guest_corner);
				tv_shi_shiji_goal.setText(raceViewInfo.raceInfo_data.host_goal
						+ ":" + raceViewInfo.raceInfo_data.guest_goal);
			}

		}
		if (raceViewInfo.shijianfenxiVec != null
				&& raceViewInfo.shijianfenxiVec.size() > 0) {
			layout_shujumian_shijianfenxi.setVisibility(View.VISIBLE);
			// Clears the rows from an earlier call so a refresh does not stack duplicates.
			layout_shujumian_shijianfenxi_content.removeAllViewsInLayout();

			for (int i = 0; i < raceViewInfo.shijianfenxiVec.size(); i++) {
				ShiJianFenXiInfo model = raceViewInfo.shijianfenxiVec.get(i);
				// With no parent given, the root's XML layout params are dropped, and addView
				// gives the row default params.
				View view = LayoutInflater.from(this).inflate(
						R.layout.item_shijianfenxi, null);
				View view_host = view.findViewById(R.id.view_host);
				View view_guest = view.findViewById(R.id.view_guest);
				TextView tv_host_rate = (TextView) view
						.findViewById(R.id.tv_host_rate);
				TextView tv_host_text = (TextView) view
						.findViewById(R.id.tv_host_text);
				TextView tv_guest_rate = (TextView) view
						.findViewById(R.id.tv_guest_rate);
				TextView tv_guest_text = (TextView) view
						.findViewById(R.id.tv_guest_text);
				TextView tv_mid_text = (TextView) view
						.findViewById(R.id.tv_mid_text);

				// 宽度为 match_parent 时权重越大占比越小，所以主客队比例交叉设置
				view_host.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT,
						model.guest_rate));
				view_guest.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT,
						model.host_rate));

				// Rates are shown as given with a percent sign appended, e.g. 60 becomes "60%".
				tv_host_rate.setText(model.host_rate + "%");
				tv_host_text.setText(model.host_text);
				tv_guest_rate.setText(model.guest_rate + "%");
				tv_guest_text.setText(model.guest_text);
				tv_mid_text.setText(model.mid_text);

				layout_shujumian_shijianfenxi_content.addView(view);
			}
		} else {
			layout_shujumian_shijianfenxi.setVisibility(View.GONE);
		}
	}

	/**
	 * Switches back to the summary list for the selected tab (1, 2 or 3). A new adapter is built
	 * on every call. Any other index changes nothing except resetting the detail flag.
	 */
	private void setView_baijiazhishu() {
		isZhiShuDetail = false;
		if (index_zhishu == 1) {
			layout_zhishu_spf.setBackgroundResource(R.drawable.race_left_activity);
			layout_zhishu_rangqiu.setBackgroundResource(R.drawable.race_mid_normal);
			layout_zhishu_daxiaoqiu.setBackgroundResource(R.drawable.race_right_normal);
			tv_zhishu_spf.setTextColor(getResources().getColor(R.color.white));
			tv_zhishu_rangqiu.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_zhishu_daxiaoqiu.setTextColor(getResources().getColor(R.color.bottom_color_on));

			layout_zhishu_all.setVisibility(View.VISIBLE);
			layout_zhishu_detail.setVisibility(View.GONE);

			tv_zhishu_title_1.setText("胜");
			tv_zhishu_title_2.setText("平");
			tv_zhishu_title_3.setText("负");

			baijiaallAdapter = new BaiJiaZhiShuAllAdapter();
			listview_baijia_all.setAdapter(baijiaallAdapter);

		} else if (index_zhishu == 2) {
			layout_zhishu_spf.setBackgroundResource(R.drawable.race_left_normal);
			layout_zhishu_rangqiu.setBackgroundResource(R.drawable.race_mid_activity);
			layout_zhishu_daxiaoqiu.setBackgroundResource(R.drawable.race_right_normal);
			tv_zhishu_spf.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_zhishu_rangqiu.setTextColor(getResources().getColor(R.color.white));
			tv_zhishu_daxiaoqiu.setTextColor(getResources().getColor(R.color.bottom_color_on));

			layout_zhishu_all.setVisibility(View.VISIBLE);
			layout_zhishu_detail.setVisibility(View.GONE);

			tv_zhishu_title_1.setText("主队");
			tv_zhishu_title_2.setText("让球");
			tv_zhishu_title_3.setText("客队");

			baijiaallAdapter = new BaiJiaZhiShuAllAdapter();
			listview_baijia_all.setAdapter(baijiaallAdapter);

		} else if (index_zhishu == 3) {
			layout_zhishu_spf.setBackgroundResource(R.drawable.race_left_normal);
			layout_zhishu_rangqiu.setBackgroundResource(R.drawable.race_mid_normal);
			layout_zhishu_daxiaoqiu.setBackgroundResource(R.drawable.race_right_activity);
			tv_zhishu_spf.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_zhishu_rangqiu.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_zhishu_daxiaoqiu.setTextColor(getResources().getColor(R.color.white));

			layout_zhishu_all.setVisibility(View.VISIBLE);
			layout_zhishu_detail.setVisibility(View.GONE);

			tv_zhishu_title_1.setText("大于");
			tv_zhishu_title_2.setText("大小球");
			tv_zhishu_title_3.setText("小于");

			baijiaallAdapter = new BaiJiaZhiShuAllAdapter();
			listview_baijia_all.setAdapter(baijiaallAdapter);
		}
	}

	/**
	 * Shows one company's odds for the current tab. The company list adapter is rebuilt first.
	 * initZhiShuData runs before the detail adapter is built from the vector matching the tab. If
	 * the index is outside 1 to 3, the detail panel is shown but the detail list keeps its
	 * previous adapter.
	 */
	private void setView_baijiazhishu_detail(BaiJiaDetailInfo baijiaDetailInfo) {
		isZhiShuDetail = true;
		layout_zhishu_all.setVisibility(View.GONE);
		layout_zhishu_detail.setVisibility(View.VISIBLE);

		baijiacompanyAdapter = new BaiJiaCompanyAdapter();
		listview_baijia_company.setAdapter(baijiacompanyAdapter);

		if (index_zhishu == 1) {
			tv_zhishu_detail_title_1.setText("胜");
			tv_zhishu_detail_title_2.setText("平");
			tv_zhishu_detail_title_3.setText("负");

			initZhiShuData(baijiaDetailInfo);
			baijiadetailAdapter = new BaiJiaZhiShuDetailAdapter(
					baijiaDetailInfo.spfVec);
			listview_baijia_detail.setAdapter(baijiadetailAdapter);
		}
		if (index_zhishu == 2) {
			tv_zhishu_detail_title_1.setText("主队");
			tv_zhishu_detail_title_2.setText("让球");
			tv_zhishu_detail_title_3.setText("客队");

			initZhiShuData(baijiaDetailInfo);
			baijiadetailAdapter = new BaiJiaZhiShuDetailAdapter(
					baijiaDetailInfo.rangfenVec);
			listview_baijia_detail.setAdapter(baijiadetailAdapter);
		}
		if (index_zhishu == 3) {
			tv_zhishu_detail_title_1.setText("大于");
			tv_zhishu_detail_title_2.setText("大小球");
			tv_zhishu_detail_title_3.setText("小于");

			initZhiShuData(baijiaDetailInfo);
			baijiadetailAdapter = new BaiJiaZhiShuDetailAdapter(
					baijiaDetailInfo.daxiaoVec);
			listview_baijia_detail.setAdapter(baijiadetailAdapter);
		}
	}

	/**
	 * If any one of the four history lists is null, the no-data view is shown even when the others
	 * hold entries. The no-data view is also shown when all four are empty.
	 */
	private void setView_shuju_lishi() {
		if (raceViewInfo.host_all == null || raceViewInfo.guest_all == null
				|| raceViewInfo.league_all == null
				|| raceViewInfo.team_fight_all == null) {
			layout_shuju_lishi_info.setVisibility(View.GONE);
			layout_shuju_lishi_noinfo.setVisibility(View.VISIBLE);
		} else {
			if (raceViewInfo.host_all.size() <= 0
					&& raceViewInfo.guest_all.size() <= 0
					&& raceViewInfo.league_all.size() <= 0
					&& raceViewInfo.team_fight_all.size() <= 0) {
				layout_shuju_lishi_info.setVisibility(View.GONE);
				layout_shuju_lishi_noinfo.setVisibility(View.VISIBLE);
			} else {
				layout_shuju_lishi_info.setVisibility(View.VISIBLE);
				layout_shuju_lishi_noinfo.setVisibility(View.GONE);

				// groupVec and childVec are parallel: entry i of one names entry i of the other.
				// Empty lists are skipped in both so the indexes stay aligned. The order is fixed
				// as head-to-head, host, guest, then league.
				groupVec = new Vector<String>();
				childVec = new Vector<Vector<DiaryInfo>>();

				//交战,主队，客队，联赛
				if (raceViewInfo.team_fight_all.size() > 0) {
					groupVec.add("交战历史");
					childVec.add(raceViewInfo.team_fight_all);
				}
				if (raceViewInfo.host_all.size() > 0) {
					groupVec.add("主队历史");
					childVec.add(raceViewInfo.host_all);
				}
				if (raceViewInfo.guest_all.size() > 0) {
					groupVec.add("客队历史");
					childVec.add(raceViewInfo.guest_all);
				}
				if (raceViewInfo.league_all.size() > 0) {
					groupVec.add("联赛历史");
					childVec.add(raceViewInfo.league_all);
				}
				// Runs after both vectors are filled and before the adapter is built from them.
				JiSuanLiShiTongJi();

				lishiAdapter = new ExpandableAdapter();
				listview_shuju_lishi.setAdapter(lishiAdapter);
				// Expanding has to follow setAdapter. This opens every group, so no section starts
				// collapsed.
				for (int i = 0; i < lishiAdapter.getGroupCount(); i++) {
					listview_shuju_lishi.expandGroup(i);
				}
			}
		}
	}

	/**
	 * Only 1 (full time) and 2 (half time) change the image. Any other value leaves it as it was.
	 */
	private void setView_zhibo_zoushi_banquan() {
		if (index_zoushi_banquan == 1) {
			img_zoushi_banquan.setImageResource(R.drawable.btn_banquan_quan);
		} else if (index_zoushi_banquan == 2) {
			img_zoushi_banquan.setImageResource(R.drawable.btn_banquan_ban);
		}
	}


	// 走势
	private ScrollView scrollview_zhibo_zoushi;
	// **************统计
	// 没有数据
	private LinearLayout layout_zhibo_zoushi_noinfo;
	// 射正球门
	private LinearLayout layout_zoushi_shoton;
	// 射正球门-布局
	private LinearLayout layout_zoushi_shoton_chart;
	// 射正球门-标题
	private TextView tv_title_shoton;
	// 射正球门-主队
	private TextView tv_zoushi_shoton_hn;
	// 射正球门-客队
	private TextView tv_zoushi_shoton_gn;
	// 射偏球门
	private LinearLayout layout_zoushi_shotoff;
	// 射偏球门-布局
	private LinearLayout layout_zoushi_shotoff_chart;
	// 射偏球门-标题
	private TextView tv_title_shotoff;
	// 射偏球门-主队
	private TextView tv_zoushi_shotoff_hn;
	// 射偏球门-客队
	private TextView tv_zoushi_shotoff_gn;
	// 危险进攻
	private LinearLayout layout_zoushi_danger;
	// 危险进攻-布局
	private LinearLayout layout_zoushi_danger_chart;
	// 危险进攻-标题
	private TextView tv_title_danger;
	// 危险进攻-主队
	private TextView tv_zoushi_danger_hn;
	// 危险进攻-客队
	private TextView tv_zoushi_danger_gn;
	// 进攻
	private LinearLayout layout_zoushi_attack;
	// 进攻-布局
	private LinearLayout layout_zoushi_attack_chart;
	// 进攻-标题
	private TextView tv_title_attack;
	// 进攻-主队
	private TextView tv_zoushi_attack_hn;
	// 进攻-客队
	private TextView tv_zoushi_attack_gn;

	// 射正球门
	/**
	 * initTrendData and initTrendData_2nd each replace all eight fields rather than clearing them.
	 * Only the result of the most recent call is held, and anything still referencing an earlier
	 * vector keeps its old points.
	 */
	private Vector<TrendInfo> trendVec_shotongoal_h = new Vector<TrendInfo>();
	// 射正球门
	private Vector<TrendInfo> trendVec_shotongoal_g = new Vector<TrendInfo>();
	// 射偏球门
	private Vector<TrendInfo> trendVec_shotoffgoal_h = new Vector<TrendInfo>();
	// 射偏球门
	private Vector<TrendInfo> trendVec_shotoffgoal_g = new Vector<TrendInfo>();
	// 危险进攻
	private Vector<TrendInfo> trendVec_danger_h = new Vector<TrendInfo>();
	// 危险进攻
	private Vector<TrendInfo> trendVec_danger_g = new Vector<TrendInfo>();
	// 进攻
	private Vector<TrendInfo> trendVec_attack_h = new Vector<TrendInfo>();
	// 进攻
	private Vector<TrendInfo> trendVec_attack_g = new Vector<TrendInfo>();

	/**
	 * Fills the four trend sections (shots on target, shots off target, dangerous attacks,
	 * attacks) for the whole match. A section is shown only when its host (_h) or guest (_g)
	 * vector has entries; otherwise it is hidden.
	 */
	private void setView_zhibo_zoushi() {

			// With no raceViewInfo, nothing is touched and the views keep their previous state.
			if (raceViewInfo != null) {
				// The check is on raceViewInfo.trendVec, but the charts read the eight per-stat
				// vectors. If trendVec has entries and all eight are empty, the scroll view is
				// shown with every section gone.
				if (raceViewInfo.trendVec != null && raceViewInfo.trendVec.size() > 0) {
					layout_zhibo_zoushi_noinfo.setVisibility(View.GONE);
					scrollview_zhibo_zoushi.setVisibility(View.VISIBLE);

					// 总时长
					int racetime = 0;
					if (raceViewInfo.eventsgraphInfo != null) {
						// Without eventsgraphInfo, the charts are given a total time of 0.
						racetime = raceViewInfo.eventsgraphInfo.ml;
					}

					WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
					// This local hides the ScreenWidth field, so the field is not updated here.
					// Only this local feeds Xlength.
					int ScreenWidth = wm.getDefaultDisplay().getWidth();

					// 图的x轴总长度 = 总背景宽度 - x轴文字宽度
					int Xlength = ScreenWidth - MarketUtils.dip2px(_context, 35);
					// 图的y轴总长度 = 总背景高度
					int Ylength = MarketUtils.dip2px(_context, 165);

					// 左边一排文字 + 总长度 + 图的x轴总长度 + 图的y轴总长度
					if (trendVec_shotongoal_h.size() > 0 || trendVec_shotongoal_g.size() > 0) {
						int temp_shoton_h = 0;
						int temp_shoton_g = 0;
						if (trendVec_shotongoal_h.size() > 0) {
							// The title shows the count of the last entry, so the vectors must be
							// in time order with the latest figure at the end. For example, host
							// counts 1, 2, 4 and an empty guest vector give "射正球门 4:0". A side
							// with no entries shows 0.
							temp_shoton_h = trendVec_shotongoal_h.get(trendVec_shotongoal_h.size() - 1).count;
						}
						if (trendVec_shotongoal_g.size() > 0) {
							temp_shoton_g = trendVec_shotongoal_g.get(trendVec_shotongoal_g.size() - 1).count;
						}
						tv_title_shoton.setText("射正球门 " + temp_shoton_h + ":" + temp_shoton_g);
						// The team info is read without a null check, so hostTeamInfo and
						// guestTeamInfo must be set whenever any per-stat vector has entries.
						tv_zoushi_shoton_hn.setText(raceViewInfo.hostTeamInfo.name);
						tv_zoushi_shoton_gn.setText(raceViewInfo.guestTeamInfo.name);
						layout_zoushi_shoton.setVisibility(View.VISIBLE);
						// Clearing first keeps repeated refreshes from stacking a new chart on top
						// of the old one in the same container.
						layout_zoushi_shoton_chart.removeAllViewsInLayout();
						ChartView myView = new ChartView(Activity_RaceInfo_New_1.this);
						myView.SetInfo(trendVec_shotongoal_h, trendVec_shotongoal_g, Xlength, Ylength,
								racetime, 1);
						layout_zoushi_shoton_chart.addView(myView);

					} else {
						layout_zoushi_shoton.setVisibility(View.GONE);
					}
					if (trendVec_shotoffgoal_h.size() > 0 || trendVec_shotoffgoal_g.size() > 0) {
						int temp_shotoff_h = 0;
						int temp_shotoff_g = 0;
						if (trendVec_shotoffgoal_h.size() > 0) {
							temp_shotoff_h = trendVec_shotoffgoal_h.get(trendVec_shotoffgoal_h.size() - 1).count;
						}
						if (trendVec_shotoffgoal_g.size() > 0) {
							temp_shotoff_g = trendVec_shotoffgoal_g.get(trendVec_shotoffgoal_g.size() - 1).count;
						}
						tv_title_shotoff.setText("射偏球门 " + temp_shotoff_h + ":" + temp_shotoff_g);
						tv_zoushi_shotoff_hn.setText(raceViewInfo.hostTeamInfo.name);
						tv_zoushi_shotoff_gn.setText(raceViewInfo.guestTeamInfo.name);
						layout_zoushi_shotoff.setVisibility(View.VISIBLE);
						layout_zoushi_shotoff_chart.removeAllViewsInLayout();
						ChartView myView = new ChartView(Activity_RaceInfo_New_1.this);
						myView.SetInfo(trendVec_shotoffgoal_h, trendVec_shotoffgoal_g, Xlength, Ylength,
								racetime, 2);
						layout_zoushi_shotoff_chart.addView(myView);
					} else {
						layout_zoushi_shotoff.setVisibility(View.GONE);
					}
					if (trendVec_danger_h.size() > 0 || trendVec_danger_g.size() > 0) {
						int temp_danger_h = 0;
						int temp_danger_g = 0;
						if (trendVec_danger_h.size() > 0) {
							temp_danger_h = trendVec_danger_h.get(trendVec_danger_h.size() - 1).count;
						}
						if (trendVec_danger_g.size() > 0) {
							temp_danger_g = trendVec_danger_g.get(trendVec_danger_g.size() - 1).count;
						}
						tv_title_danger.setText("危险进攻 " + temp_danger_h + ":" + temp_danger_g);
						tv_zoushi_danger_hn.setText(raceViewInfo.hostTeamInfo.name);
						tv_zoushi_danger_gn.setText(raceViewInfo.guestTeamInfo.name);
						layout_zoushi_danger.setVisibility(View.VISIBLE);
						layout_zoushi_danger_chart.removeAllViewsInLayout();
						ChartView myView = new ChartView(Activity_RaceInfo_New_1.this);
						myView.SetInfo(trendVec_danger_h, trendVec_danger_g, Xlength, Ylength, racetime,
								3);
						layout_zoushi_danger_chart.addView(myView);
					} else {
						layout_zoushi_danger.setVisibility(View.GONE);
					}
					if (trendVec_attack_h.size() > 0 || trendVec_attack_g.size() > 0) {
						int temp_attack_h = 0;
						int temp_attack_g = 0;
						if (trendVec_attack_h.size() > 0) {
							temp_attack_h = trendVec_attack_h.get(trendVec_attack_h.size() - 1).count;
						}
						if (trendVec_attack_g.size() > 0) {
							temp_attack_g = trendVec_attack_g.get(trendVec_attack_g.size() - 1).count;
						}
						tv_title_attack.setText("进攻 " + temp_attack_h + ":" + temp_attack_g);
						tv_zoushi_attack_hn.setText(raceViewInfo.hostTeamInfo.name);
						tv_zoushi_attack_gn.setText(raceViewInfo.guestTeamInfo.name);
						layout_zoushi_attack.setVisibility(View.VISIBLE);
						layout_zoushi_attack_chart.removeAllViewsInLayout();
						ChartView myView = new ChartView(Activity_RaceInfo_New_1.this);
						myView.SetInfo(trendVec_attack_h, trendVec_attack_g, Xlength, Ylength, racetime,
								4);
						layout_zoushi_attack_chart.addView(myView);
					} else {
						layout_zoushi_attack.setVisibility(View.GONE);
					}

				} else {
					// With no trend data, only the no-info layout is shown, and the section
					// layouts keep their last visibility.
					layout_zhibo_zoushi_noinfo.setVisibility(View.VISIBLE);
					scrollview_zhibo_zoushi.setVisibility(View.GONE);
				}

			}

	}

	//下半场走势数据
	private void setView_zhibo_zoushi_2nd() {

		// Same layout and gating as setView_zhibo_zoushi, over the same full-match vectors. Only
		// the chart class, the "(下半场)" title suffix and the extra start time differ.
		if (raceViewInfo != null) {
			if (raceViewInfo.trendVec != null && raceViewInfo.trendVec.size() > 0) {
				layout_zhibo_zoushi_noinfo.setVisibility(View.GONE);
				scrollview_zhibo_zoushi.setVisibility(View.VISIBLE);

				// 总时长
				int racetime = 0;
				int starttime=0;
				if (raceViewInfo.eventsgraphInfo != null) {
					racetime = raceViewInfo.eventsgraphInfo.ml;
					// The second half starts at half the total length, using integer division. For
					// example, ml 90 gives 45, and ml 91 also gives 45. With no eventsgraphInfo,
					// both racetime and starttime stay 0.
					starttime =raceViewInfo.eventsgraphInfo.ml/2;
				}

				WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				// This local also hides the ScreenWidth field. The field keeps whatever value it
				// had before.
				int ScreenWidth = wm.getDefaultDisplay().getWidth();

				// 图的x轴总长度 = 总背景宽度 - x轴文字宽度
				int Xlength = ScreenWidth - MarketUtils.dip2px(_context, 35);
				// 图的y轴总长度 = 总背景高度
				int Ylength = MarketUtils.dip2px(_context, 165);

				// 左边一排文字 + 总长度 + 图的x轴总长度 + 图的y轴总长度
				if (trendVec_shotongoal_h.size() > 0 || trendVec_shotongoal_g.size() > 0) {
					int temp_shoton_h = 0;
					int temp_shoton_g = 0;
					if (trendVec_shotongoal_h.size() > 0) {
						temp_shoton_h = trendVec_shotongoal_h.get(trendVec_shotongoal_h.size() - 1).count;
					}
					if (trendVec_shotongoal_g.size() > 0) {
						temp_shoton_g = trendVec_shotongoal_g.get(trendVec_shotongoal_g.size() - 1).count;
					}
					tv_title_shoton.setText("射正球门(下半场) " + temp_shoton_h + ":" + temp_shoton_g);
					tv_zoushi_shoton_hn.setText(raceViewInfo.hostTeamInfo.name);
					tv_zoushi_shoton_gn.setText(raceViewInfo.guestTeamInfo.name);
					layout_zoushi_shoton.setVisibility(View.VISIBLE);
					layout_zoushi_shoton_chart.removeAllViewsInLayout();
					// ChartView_2nd takes the same arguments as ChartView plus the start time as
					// the last argument.
					ChartView_2nd myView = new ChartView_2nd(Activity_RaceInfo_New_1.this);
					myView.SetInfo(trendVec_shotongoal_h, trendVec_shotongoal_g, Xlength, Ylength,
							racetime, 1,starttime);
					layout_zoushi_shoton_chart.addView(myView);

				} else {
					layout_zoushi_shoton.setVisibility(View.GONE);
				}
				if (trendVec_shotoffgoal_h.size() > 0 || trendVec_shotoffgoal_g.size() > 0) {
					int temp_shotoff_h = 0;
					int temp_shotoff_g = 0;
					if (trendVec_shotoffgoal_h.size() > 0) {
						temp_shotoff_h = trendVec_shotoffgoal_h.get(trendVec_shotoffgoal_h.size() - 1).count;
					}
					if (trendVec_shotoffgoal_g.size() > 0) {
						temp_shotoff_g = trendVec_shotoffgoal_g.get(trendVec_shotoffgoal_g.size() - 1).count;
					}
					tv_title_shotoff.setText("射偏球门(下半场) " + temp_shotoff_h + ":" + temp_shotoff_g);
					tv_zoushi_shotoff_hn.setText(raceViewInfo.hostTeamInfo.name);
					tv_zoushi_shotoff_gn.setText(raceViewInfo.guestTeamInfo.name);
					layout_zoushi_shotoff.setVisibility(View.VISIBLE);
					layout_zoushi_shotoff_chart.removeAllViewsInLayout();
					ChartView_2nd myView = new ChartView_2nd(Activity_RaceInfo_New_1.this);
					myView.SetInfo(trendVec_shotoffgoal_h, trendVec_shotoffgoal_g, Xlength, Ylength,
							racetime, 2,starttime);
					layout_zoushi_shotoff_chart.addView(myView);
				} else {
					layout_zoushi_shotoff.setVisibility(View.GONE);
				}
				if (trendVec_danger_h.size() > 0 || trendVec_danger_g.size() > 0) {
					int temp_danger_h = 0;
					int temp_danger_g = 0;
					if (trendVec_danger_h.size() > 0) {
						temp_danger_h = trendVec_danger_h.get(trendVec_danger_h.size() - 1).count;
					}
					if (trendVec_danger_g.size() > 0) {
						temp_danger_g = trendVec_danger_g.get(trendVec_danger_g.size() - 1).count;
					}
					tv_title_danger.setText("危险进攻(下半场) " + temp_danger_h + ":" + temp_danger_g);
					tv_zoushi_danger_hn.setText(raceViewInfo.hostTeamInfo.name);
					tv_zoushi_danger_gn.setText(raceViewInfo.guestTeamInfo.name);
					layout_zoushi_danger.setVisibility(View.VISIBLE);
					layout_zoushi_danger_chart.removeAllViewsInLayout();
					ChartView_2nd myView = new ChartView_2nd(Activity_RaceInfo_New_1.this);
					myView.SetInfo(trendVec_danger_h, trendVec_danger_g, Xlength, Ylength, racetime,
							3, starttime);
					layout_zoushi_danger_chart.addView(myView);
				} else {
					layout_zoushi_danger.setVisibility(View.GONE);
				}
				if (trendVec_attack_h.size() > 0 || trendVec_attack_g.size() > 0) {
					int temp_attack_h = 0;
					int temp_attack_g = 0;
					if (trendVec_attack_h.size() > 0) {
						temp_attack_h = trendVec_attack_h.get(trendVec_attack_h.size() - 1).count;
					}
					if (trendVec_attack_g.size() > 0) {
						temp_attack_g = trendVec_attack_g.get(trendVec_attack_g.size() - 1).count;
					}
					tv_title_attack.setText("进攻(下半场) " + temp_attack_h + ":" + temp_attack_g);
					tv_zoushi_attack_hn.setText(raceViewInfo.hostTeamInfo.name);
					tv_zoushi_attack_gn.setText(raceViewInfo.guestTeamInfo.name);
					layout_zoushi_attack.setVisibility(View.VISIBLE);
					layout_zoushi_attack_chart.removeAllViewsInLayout();
					ChartView_2nd myView = new ChartView_2nd(Activity_RaceInfo_New_1.this);
					myView.SetInfo(trendVec_attack_h, trendVec_attack_g, Xlength, Ylength, racetime,
							4, starttime);
					layout_zoushi_attack_chart.addView(myView);
				} else {
					layout_zoushi_attack.setVisibility(View.GONE);
				}

			} else {
				layout_zhibo_zoushi_noinfo.setVisibility(View.VISIBLE);
				scrollview_zhibo_zoushi.setVisibility(View.GONE);
			}

		}

	}

	// 红包
	private TextView tv_hongbao_comment;
	private TextView tv_hongbao_name;
	private TextView tv_hongbao_type;

	// 阵容
	private ScrollView scrollview_zhibo_zhenrong;
	private LinearLayout layout_zhenrong_shoufa;
	private LinearLayout layout_zhenrong_tibu;

	private LinearLayout layout_zhibo_zhenrong_noinfo;
	private ViewPager viewpager_biaoqing;

	// 控制阵容展示
	private void setView_zhibo_zhenrong()
	{
		try
		{
			// Both sides must have at least one entry. The starter loop below reads index 0 to 10
			// on both lists, so a side with fewer than 11 entries throws and the catch block runs.
			if (raceViewInfo.host_lineup.size() > 0 && raceViewInfo.guest_lineup.size() > 0)
			{
				scrollview_zhibo_zhenrong.setVisibility(View.VISIBLE);
				layout_zhibo_zhenrong_noinfo.setVisibility(View.GONE);

				// 找到球员数量多的一方
				int max_num = 0;
				// max_num is the longer lineup. The bench loop runs to it so the longer side's
				// extra players still get rows.
				if (raceViewInfo.host_lineup.size() >= raceViewInfo.guest_lineup.size())
				{
					max_num = raceViewInfo.host_lineup.size();
				} else
				{
					max_num = raceViewInfo.guest_lineup.size();
				}

				// Both containers are cleared before rebuilding, so calling this again does not
				// duplicate rows.
				layout_zhenrong_shoufa.removeAllViewsInLayout();
				layout_zhenrong_tibu.removeAllViewsInLayout();

				// 先把前11个放入首发
				for (int i = 0; i < 11; i++)
				{
					View view = LayoutInflater.from(this).inflate(R.layout.item_zhenrong, null);
					RelativeLayout layout_item = (RelativeLayout) view.findViewById(R.id.layout_item);
					TextView tv_name_h = (TextView) view.findViewById(R.id.tv_name_h);
					TextView tv_name_g = (TextView) view.findViewById(R.id.tv_name_g);
					LinearLayout layout_event_h = (LinearLayout) view.findViewById(R.id.layout_event_h);
					LinearLayout layout_event_g = (LinearLayout) view.findViewById(R.id.layout_event_g);

					LineupsInfo lineup_h = raceViewInfo.host_lineup.get(i);
					LineupsInfo lineup_g = raceViewInfo.guest_lineup.get(i);

					// In the starter section, odd rows get the shaded background and even rows are
					// white, e.g. i=0 is white and i=1 is shaded.
					if (i % 2 == 1)
					{
						layout_item.setBackgroundColor(getResources().getColor(R.color.item_paihang_bg));
					} else
					{
						layout_item.setBackgroundColor(getResources().getColor(R.color.white));
					}

					// 遍历每个主队球员的所有事件
					if (lineup_h.eventVec.size() > 0)
					{
						int tempNum = 0;
						for (int j = 0; j < lineup_h.eventVec.size(); j++)
						{
							EventsInfo tempEvent = lineup_h.eventVec.get(j);

							// An empty time string adds no icon and nothing to tempNum. Otherwise
							// each comma-separated minute gets its own icon, e.g. "23, 67" gives
							// two icons showing "23" and "67" and adds 2 to tempNum.
							if (!tempEvent.time.equals(""))
							{
								String[] timeArr = tempEvent.time.split(",");
								tempNum += timeArr.length;

								for (int k = 0; k < timeArr.length; k++)
								{
									View view_item = LayoutInflater.from(this).inflate(R.layout.item_zhenrong_normal, null);

									ImageView img_type = (ImageView) view_item.findViewById(R.id.img_type);
									TextView tv_time = (TextView) view_item.findViewById(R.id.tv_time);

									// Card codes are the same for both sides. The goal and
									// substitution codes here are the host ones ("hg", "hs"). A
									// type matching no branch still gets its time shown, with the
									// icon left as the layout gives it.
									if (tempEvent.type.equals("yc") || tempEvent.type.equals("hyc"))
									{
										img_type.setImageResource(R.drawable.raceview_yellow_card);
									} else if (tempEvent.type.equals("rc") || tempEvent.type.equals("hrc"))
									{
										img_type.setImageResource(R.drawable.raceview_red_card);
									} else if (tempEvent.type.equals("g") || tempEvent.type.equals("hg"))
									{
										img_type.setImageResource(R.drawable.raceview_goal_h);
									} else if (tempEvent.type.equals("s") || tempEvent.type.equals("hs"))
									{
										img_type.setImageResource(R.drawable.raceview_huanren_h);
									}

									tv_time.setText(timeArr[k].trim());
									layout_event_h.addView(view_item);
								}
							}
						}
						// tempNum is the total number of event icons added for this player, passed
						// along with the name.
						tv_name_h.setText(MarketUtils.InterceptString_zhenrong(lineup_h.name, tempNum));
					} else
					{
						tv_name_h.setText(lineup_h.name);
					}

					if (lineup_g.eventVec.size() > 0)
					{
						int tempNum = 0;

						for (int j = 0; j < lineup_g.eventVec.size(); j++)
						{
							EventsInfo tempEvent = lineup_g.eventVec.get(j);

							if (!tempEvent.time.equals(""))
							{
								String[] timeArr = tempEvent.time.split(",");
								tempNum += timeArr.length;

								for (int k = 0; k < timeArr.length; k++)
								{
									View view_item = LayoutInflater.from(this).inflate(R.layout.item_zhenrong_normal, null);
									ImageView img_type = (ImageView) view_item.findViewById(R.id.img_type);
									TextView tv_time = (TextView) view_item.findViewById(R.id.tv_time);

									if (tempEvent.type.equals("yc") || tempEvent.type.equals("hyc"))
									{
										img_type.setImageResource(R.drawable.raceview_yellow_card);
									} else if (tempEvent.type.equals("rc") || tempEvent.type.equals("hrc"))
									{
										img_type.setImageResource(R.drawable.raceview_red_card);
									} else if (tempEvent.type.equals("g") || tempEvent.type.equals("gg"))
									{
										img_type.setImageResource(R.drawable.raceview_goal_g);
									} else if (tempEvent.type.equals("s") || tempEvent.type.equals("gs"))
									{
										img_type.setImageResource(R.drawable.raceview_huanren_g);
									}

									tv_time.setText(timeArr[k].trim());
									layout_event_g.addView(view_item);
								}
							}
						}
						tv_name_g.setText(MarketUtils.InterceptString_zhenrong(lineup_g.name, tempNum));
					} else
					{
						tv_name_g.setText(lineup_g.name);
					}

					layout_zhenrong_shoufa.addView(view);
				}

				// 然后剩余的放入替补
				for (int i = 11; i < max_num; i++)
				{
					View view = LayoutInflater.from(this).inflate(R.layout.item_zhenrong, null);
					RelativeLayout layout_item = (RelativeLayout) view.findViewById(R.id.layout_item);

					TextView tv_name_h = (TextView) view.findViewById(R.id.tv_name_h);
					TextView tv_name_g = (TextView) view.findViewById(R.id.tv_name_g);
					LinearLayout layout_event_h = (LinearLayout) view.findViewById(R.id.layout_event_h);
					LinearLayout layout_event_g = (LinearLayout) view.findViewById(R.id.layout_event_g);

					// The bench shading is the reverse of the starters. Even indices are shaded,
					// so the first bench row (i=11) is white.
					if (i % 2 != 1)
					{
						layout_item.setBackgroundColor(getResources().getColor(R.color.item_paihang_bg));
					} else
					{
						layout_item.setBackgroundColor(getResources().getColor(R.color.white));
					}

					// 主队
					if (i <= raceViewInfo.host_lineup.size() - 1)
					{
						LineupsInfo lineup_h = raceViewInfo.host_lineup.get(i);

						if (lineup_h.eventVec.size() > 0)
						{
							int tempNum = 0;
							for (int j = 0; j < lineup_h.eventVec.size(); j++)
							{
								EventsInfo tempEvent = lineup_h.eventVec.get(j);

								if (!tempEvent.time.equals(""))
								{
									String[] timeArr = tempEvent.time.split(",");
									tempNum += timeArr.length;

									for (int k = 0; k < timeArr.length; k++)
									{
										View view_item = LayoutInflater.from(this).inflate(R.layout.item_zhenrong_normal,
												null);

										ImageView img_type = (ImageView) view_item.findViewById(R.id.img_type);
										TextView tv_time = (TextView) view_item.findViewById(R.id.tv_time);

										if (tempEvent.type.equals("yc") || tempEvent.type.equals("hyc"))
										{
											img_type.setImageResource(R.drawable.raceview_yellow_card);
										} else if (tempEvent.type.equals("rc") || tempEvent.type.equals("hrc"))
										{
											img_type.setImageResource(R.drawable.raceview_red_card);
										} else if (tempEvent.type.equals("g") || tempEvent.type.equals("hg"))
										{
											img_type.setImageResource(R.drawable.raceview_goal_h);
										} else if (tempEvent.type.equals("s") || tempEvent.type.equals("hs"))
										{
											img_type.setImageResource(R.drawable.raceview_huanren_h);
										}

										tv_time.setText(timeArr[k].trim());
										layout_event_h.addView(view_item);
									}
								}
							}
							tv_name_h.setText(MarketUtils.InterceptString_zhenrong(lineup_h.name, tempNum));
						} else
						{
							tv_name_h.setText(lineup_h.name);
						}
					}

					// 客队
					if (i <= raceViewInfo.guest_lineup.size() - 1)
					{
						LineupsInfo lineup_g = raceViewInfo.guest_lineup.get(i);

						if (lineup_g.eventVec.size() > 0)
						{
							int tempNum = 0;

							for (int j = 0; j < lineup_g.eventVec.size(); j++)
							{
								EventsInfo tempEvent = lineup_g.eventVec.get(j);

								if (!tempEvent.time.equals(""))
								{
									String[] timeArr = tempEvent.time.split(",");
									tempNum += timeArr.length;

									for (int k = 0; k < timeArr.length; k++)
									{
										View view_item = LayoutInflater.from(this).inflate(R.layout.item_zhenrong_normal,
												null);
										ImageView img_type = (ImageView) view_item.findViewById(R.id.img_type);
										TextView tv_time = (TextView) view_item.findViewById(R.id.tv_time);

										if (tempEvent.type.equals("yc") || tempEvent.type.equals("hyc"))
										{
											img_type.setImageResource(R.drawable.raceview_yellow_card);
										} else if (tempEvent.type.equals("rc") || tempEvent.type.equals("hrc"))
										{
											img_type.setImageResource(R.drawable.raceview_red_card);
										} else if (tempEvent.type.equals("g") || tempEvent.type.equals("gg"))
										{
											img_type.setImageResource(R.drawable.raceview_goal_g);
										} else if (tempEvent.type.equals("s") || tempEvent.type.equals("gs"))
										{
											img_type.setImageResource(R.drawable.raceview_huanren_g);
										}

										tv_time.setText(timeArr[k].trim());
										layout_event_g.addView(view_item);
									}
								}
							}
							tv_name_g.setText(MarketUtils.InterceptString_zhenrong(lineup_g.name, tempNum));
						} else
						{
							tv_name_g.setText(lineup_g.name);
						}
					}

					layout_zhenrong_tibu.addView(view);
				}
			} else
			{
				scrollview_zhibo_zhenrong.setVisibility(View.GONE);
				layout_zhibo_zhenrong_noinfo.setVisibility(View.VISIBLE);
			}
		} catch (Exception e)
		{
			scrollview_zhibo_zhenrong.setVisibility(View.GONE);
			layout_zhibo_zhenrong_noinfo.setVisibility(View.VISIBLE);
		}
	}

	// 设置领红包
	private void setView_hongbao(final CommentInfo commentInfo)
	{
		final HongBaoInfo hongbaoInfo = commentInfo.hongbaoInfo;

		layout_hongbao.setVisibility(View.VISIBLE);
		// This listener consumes taps on the overlay, so taps do not reach the views behind it.
		layout_hongbao.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 不作处理
			}
		});

		// 有机会领红包
		if (hongbaoInfo.state == 1)
		{
			// With an empty photo_url the head image is not reloaded and keeps whatever it showed
			// before.
			if (!hongbaoInfo.photo_url.equals(""))
			{
				Picasso.with(this).load(hongbaoInfo.photo_url).placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform()).into(img_hongbao_head);
			}

			tv_hongbao_name.setText(hongbaoInfo.username);

			// Only "jifen" and "qiubi" set the type text. Any other type leaves the previous text.
			if (hongbaoInfo.type.equals("jifen"))
			{
				tv_hongbao_type.setText("发了一个积分红包，金额随机");
			} else if (hongbaoInfo.type.equals("qiubi"))
			{
				tv_hongbao_type.setText("发了一个球币红包，金额随机");
			}

			tv_hongbao_comment.setText(Html.fromHtml(hongbaoInfo.comment));
			// This is set visible again here because state 0 hides the same view.
			img_hongbao_kai.setVisibility(View.VISIBLE);
			img_hongbao_kai.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					HongBaoQiang(commentInfo);
				}
			});
		} else if (hongbaoInfo.state == 0)// 只能看，不能领
		{
			if (!hongbaoInfo.photo_url.equals(""))
			{
				Picasso.with(this).load(hongbaoInfo.photo_url).placeholder(R.drawable.defaulthead)
						.transform(new CircleTransform()).into(img_hongbao_head);
			}

			tv_hongbao_name.setText(hongbaoInfo.username);

			if (hongbaoInfo.type.equals("jifen"))
			{
				tv_hongbao_type.setText("发了一个积分红包，金额随机");
			} else if (hongbaoInfo.type.equals("qiubi"))
			{
				tv_hongbao_type.setText("发了一个球币红包，金额随机");
			}

			tv_hongbao_comment.setText("手慢了，红包派完了");
			img_hongbao_kai.setVisibility(View.GONE);
		} else if (hongbaoInfo.state == 2)// 跳到单独的红包详情界面
		{
			layout_hongbao.setVisibility(View.GONE);

			Intent intent = new Intent();
			intent.setClass(this, Activity_HongBaoDetail.class);
			intent.putExtra("hongbao_id", hongbaoInfo.id);
			startActivity(intent);
		}

		img_hongbao_close.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				layout_hongbao.setVisibility(View.GONE);
			}
		});

		layout_hongbao_more.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				intent.setClass(Activity_RaceInfo_New_1.this, Activity_HongBaoDetail.class);
				intent.putExtra("hongbao_id", hongbaoInfo.id);
				startActivity(intent);

				layout_hongbao.setVisibility(View.GONE);
			}
		});
	}

	// 控制表情展示
	private void setView_biaoqing()
	{
		if (show_biaoqing)
		{
			layout_biaoqing.setVisibility(View.VISIBLE);
			img_comment_operate.setImageResource(R.drawable.comment_biaoqing_activity);
		} else
		{
			layout_biaoqing.setVisibility(View.GONE);
			img_comment_operate.setImageResource(R.drawable.comment_biaoqing_normal);
		}
	}

	/**
	 * Splits biaoqingInfoVec into ViewPager pages of at most per_num items each. Nothing happens
	 * when the list is null or empty.
	 */
	private void setView_biaoqing_content()
	{
		if (biaoqingInfoVec == null || biaoqingInfoVec.size() <= 0)
		{
			return;
		}

		int per_num = 8;
		int count = 0;
		// Ceiling division. For example, 19 emojis give 19 / 8 = 2 plus 1 = 3 pages holding 8, 8
		// and 3.
		if (biaoqingInfoVec.size() % per_num == 0)
		{
			count = biaoqingInfoVec.size() / per_num;
		} else
		{
			count = biaoqingInfoVec.size() / per_num + 1;
		}

		final Vector<BiaoQingInfo> dataVec = new Vector<BiaoQingInfo>();

		// 每页最多放per_num个表情
		for (int i = 0; i < count; i++)
		{
			final BiaoQingInfo biaoqing = new BiaoQingInfo();

			Vector<BiaoQingInfo> vector = new Vector<BiaoQingInfo>();
			int j = 0;
			// The second condition stops the last page at the end of the list instead of reading
			// past it.
			while (j < per_num && (i * per_num + j) <= biaoqingInfoVec.size() - 1)
			{
				BiaoQingInfo model = biaoqingInfoVec.get(i * per_num + j);
				vector.add(model);
				j++;
			}

			biaoqing.groupdataVec = vector;
			dataVec.add(biaoqing);
		}

		int height = 0;
		// More than 4 emojis makes the pager 130dp tall, otherwise 70dp.
		if (biaoqingInfoVec.size() > 4)
		{
			height = MarketUtils.dip2px(this, 130.0F);
		} else
		{
			height = MarketUtils.dip2px(this, 70.0F);
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
		viewpager_biaoqing.setLayoutParams(params);
		viewpager_biaoqing.setAdapter(new BiaoQingAdapter(dataVec));

		// 设置dot
		if (dataVec.size() > 1)
		{
			final int dataSize = dataVec.size();
			layout_biaoqing_dian.setVisibility(View.VISIBLE);
			setView_biaoqing_dian(0, dataSize);

			viewpager_biaoqing.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
			{
				@Override
				public void onPageSelected(int index)
				{
					setView_biaoqing_dian(index, dataSize);
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
				{
				}

				@Override
				public void onPageScrollStateChanged(int state)
				{
				}

			});
		} else
		{
			layout_biaoqing_dian.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilds all size dots each time, highlighting only the one at index. The margins are in
	 * pixels, and the same params object is shared by every dot.
	 */
	private void setView_biaoqing_dian(int index, int size)
	{
		layout_biaoqing_dian.removeAllViewsInLayout();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(15, 15, 15, 15);

		for (int i = 0; i < size; i++)
		{
			ImageView image = new ImageView(this);
			image.setLayoutParams(params);

			if (i == index)
			{
				image.setBackgroundResource(R.drawable.biaoqing_dian_on);
			} else
			{
				image.setBackgroundResource(R.drawable.biaoqing_dian_off);
			}

			layout_biaoqing_dian.addView(image);
		}
	}

	/**
	 * Maps group name to its teams in display order. Rank colours follow list position, not the pm
	 * field.
	 */
	private HashMap<String, Vector<TeamInfo>> hashMap_jifen;
	
	/**
	 * Maps a round key to that round's ties. Each tie holds one match or two legs; any other size
	 * is skipped when drawing.
	 */
	private HashMap<Integer, Vector<Vector<CuptreeInfo>>> hashMap_taotaisai;
	
	/**
	 * 填充积分榜的数据
	 */

	private void setView_jifen() {
		
		// 填充淘汰赛
		if (cuptreeVec != null && cuptreeVec.size() > 0) {
			
			// Knockout rounds are drawn only when cuptreeVec is non-empty, but the rounds come
			// from hashMap_taotaisai, so both must be filled together. They are added before the
			// group tables, so they appear above them.
			Object[] _keyArr = hashMap_taotaisai.keySet().toArray();
			Arrays.sort(_keyArr);
			// Keys are sorted ascending and walked backwards, so the highest round key is drawn
			// first.
			for (int i = _keyArr.length - 1; i >= 0; i--) {

				// The map is keyed by Integer. Parsing back to int and autoboxing in get() finds
				// the same entry, so a non-numeric key would throw here.
				int key = Integer.parseInt(String.valueOf(_keyArr[i]));
				Vector<Vector<CuptreeInfo>> value = hashMap_taotaisai.get(key);

				LayoutInflater _mInflater = LayoutInflater.from(this);
				View view_parent = _mInflater
						.inflate(R.layout.item_jifen_taotai_1, null);

				TextView tv_tag = (TextView) view_parent
						.findViewById(R.id.tv_tag);
				LinearLayout layout_jifen_taotai_shuju = (LinearLayout) view_parent
						.findViewById(R.id.layout_jifen_taotai_shuju);

				// The label depends on both the round key and round_num, so round_num must be set
				// before this runs.
				tv_tag.setText(MarketUtils.GetTaoTaiSaiName(key, round_num));

				for (int j = 0; j < value.size(); j++) {
					Vector<CuptreeInfo> tempVec = value.get(j);
					// A single match gets one card; a two-legged tie (size 2) gets both legs plus
					// an aggregate row.
					if (tempVec.size() == 1) {
						final CuptreeInfo model = tempVec.get(0);

						View view_sub = _mInflater.inflate(R.layout.item_jifen_taotai_2, null);
						LinearLayout layout_item = (LinearLayout) view_sub.findViewById(R.id.layout_item);
						TextView tv_time = (TextView) view_sub.findViewById(R.id.tv_time);
						TextView tv_bifen = (TextView) view_sub.findViewById(R.id.tv_bifen);

						TextView tv_host_name = (TextView) view_sub.findViewById(R.id.tv_host_name);
						TextView tv_guest_name = (TextView) view_sub.findViewById(R.id.tv_guest_name);
						ImageView img_host = (ImageView) view_sub.findViewById(R.id.img_host);
						ImageView img_guest = (ImageView) view_sub.findViewById(R.id.img_guest);

						// Drops the first five characters and keeps the next eleven. A race_time
						// shorter than 16 characters throws StringIndexOutOfBoundsException.
						tv_time.setText(model.race_time.substring(5, 16));
						if (model.status.equals("未")) {
							tv_bifen.setText("VS");
						} else {
							tv_bifen.setText(model.host_goal + ":" + model.guest_goal);
						}

						// choise_name picks the name variant: 1, 2 (the default when unset) or 3.
						// Any other value leaves the layout's own text.
						if (sp.getInt("choise_name", 2) == 1) {
							tv_host_name.setText(model.host_name_st);
							tv_guest_name.setText(model.guest_name_st);
						} else if (sp.getInt("choise_name", 2) == 2) {
							tv_host_name.setText(model.host_name);
							tv_guest_name.setText(model.guest_name);
						} else if (sp.getInt("choise_name", 2) == 3) {
							tv_host_name.setText(model.host_name_sb);
							tv_guest_name.setText(model.guest_name_sb);
						}
						
						// Flags are loaded only for league 1681. A country id of 0 or less loads
						// nothing and leaves the layout's image; every other league hides both
						// images.
						if (model.league_id == 1681) {
							if (model.host_country_id > 0) {
								String host_path = "http://img.example/country/euro/"
										+ model.host_country_id + ".png";
								Picasso.with(this).load(host_path)
										.placeholder(R.drawable.guoqi_default_1)
										.into(img_host);
							}
							if (model.guest_country_id > 0) {
								String guest_path = "http://img.example/country/euro/"
										+ model.guest_country_id + ".png";
								Picasso.with(this).load(guest_path)
										.placeholder(R.drawable.guoqi_default_1)
										.into(img_guest);
							}
						} else {
							img_host.setVisibility(View.GONE);
							img_guest.setVisibility(View.GONE);
						}

						// The preference is read at tap time, so the league name passed follows
						// the current setting rather than the one used to draw the card.
						layout_item.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								// Reopens this same activity for the tapped match.
								intent.setClass(Activity_RaceInfo_New_1.this, Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", model.race_id);
								if (sp.getInt("choise_name", 2) == 1) {
									intent.putExtra("leagueName",model.league_standard_name);
								} else if (sp.getInt("choise_name", 2) == 2) {
									intent.putExtra("leagueName",model.league_name);
								} else if (sp.getInt("choise_name", 2) == 3) {
									intent.putExtra("leagueName",model.league_sb_name);
								}
								startActivity(intent);
							}
						});						

						layout_jifen_taotai_shuju.addView(view_sub);
					} else if (tempVec.size() == 2) {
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

						tv_time_1.setText(model_1.race_time.substring(5, 16));
						// Like the single-match card, an unplayed leg shows "VS" instead of goals.
						if (model_1.status.equals("未")) {
							tv_bifen_1.setText("VS");
						} else {
							tv_bifen_1.setText(model_1.host_goal + ":" + model_1.guest_goal);
						}

						if (sp.getInt("choise_name", 2) == 1) {
							tv_host_name_1.setText(model_1.host_name_st);
							tv_guest_name_1.setText(model_1.guest_name_st);
						} else if (sp.getInt("choise_name", 2) == 2) {
							tv_host_name_1.setText(model_1.host_name);
							tv_guest_name_1.setText(model_1.guest_name);
						} else if (sp.getInt("choise_name", 2) == 3) {
							tv_host_name_1.setText(model_1.host_name_sb);
							tv_guest_name_1.setText(model_1.guest_name_sb);
						}
						
						if (model_1.league_id == 1681) {
							if (model_1.host_country_id > 0) {
								String host_path = "http://img.example/country/euro/"
										+ model_1.host_country_id + ".png";
								Picasso.with(this).load(host_path)
										.placeholder(R.drawable.guoqi_default_1)
										.into(img_host_1);
							}
							if (model_1.guest_country_id > 0) {
								String guest_path = "http://img.example/country/euro/"
										+ model_1.guest_country_id + ".png";
								Picasso.with(this).load(guest_path)
										.placeholder(R.drawable.guoqi_default_1)
										.into(img_guest_1);
							}
						} else {
							img_host_1.setVisibility(View.GONE);
							img_guest_1.setVisibility(View.GONE);
						}

						layout_item_1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_RaceInfo_New_1.this, Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", model_1.race_id);
								if (sp.getInt("choise_name", 2) == 1) {
									intent.putExtra("leagueName",model_1.league_standard_name);
								} else if (sp.getInt("choise_name", 2) == 2) {
									intent.putExtra("leagueName",model_1.league_name);
								} else if (sp.getInt("choise_name", 2) == 3) {
									intent.putExtra("leagueName",model_1.league_sb_name);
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

						tv_time_2.setText(model_2.race_time.substring(5, 16));
						if (model_2.status.equals("未")) {
							tv_bifen_2.setText("VS");
						} else {
							tv_bifen_2.setText(model_2.host_goal + ":" + model_2.guest_goal);
						}

						if (sp.getInt("choise_name", 2) == 1) {
							tv_host_name_2.setText(model_2.host_name_st);
							tv_guest_name_2.setText(model_2.guest_name_st);
						} else if (sp.getInt("choise_name", 2) == 2) {
							tv_host_name_2.setText(model_2.host_name);
							tv_guest_name_2.setText(model_2.guest_name);
						} else if (sp.getInt("choise_name", 2) == 3) {
							tv_host_name_2.setText(model_2.host_name_sb);
							tv_guest_name_2.setText(model_2.guest_name_sb);
						}
						
						if (model_2.league_id == 1681) {
							if (model_2.host_country_id > 0) {
								String host_path = "http://img.example/country/euro/"
										+ model_2.host_country_id + ".png";
								Picasso.with(this).load(host_path)
										.placeholder(R.drawable.guoqi_default_1)
										.into(img_host_2);
							}
							if (model_2.guest_country_id > 0) {
								String guest_path = "http://img.example/country/euro/"
										+ model_2.guest_country_id + ".png";
								Picasso.with(this).load(guest_path)
										.placeholder(R.drawable.guoqi_default_1)
										.into(img_guest_2);
							}
						} else {
							img_host_2.setVisibility(View.GONE);
							img_guest_2.setVisibility(View.GONE);
						}

						layout_item_2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(Activity_RaceInfo_New_1.this, Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", model_2.race_id);
								if (sp.getInt("choise_name", 2) == 1) {
									intent.putExtra("leagueName",model_2.league_standard_name);
								} else if (sp.getInt("choise_name", 2) == 2) {
									intent.putExtra("leagueName",model_2.league_name);
								} else if (sp.getInt("choise_name", 2) == 3) {
									intent.putExtra("leagueName",model_2.league_sb_name);
								}
								startActivity(intent);
							}
						});

						TextView tv_bifen_total = (TextView) view_sub.findViewById(R.id.tv_bifen_total);
						TextView tv_host_name_total = (TextView) view_sub.findViewById(R.id.tv_host_name_total);
						TextView tv_guest_name_total = (TextView) view_sub.findViewById(R.id.tv_guest_name_total);
						ImageView img_host_total = (ImageView) view_sub.findViewById(R.id.img_host_total);
						ImageView img_guest_total = (ImageView) view_sub.findViewById(R.id.img_guest_total);

						// 两回合总比分：第二回合主客场互换
						int total_host = model_1.host_goal + model_2.guest_goal;
						int total_guest = model_1.guest_goal + model_2.host_goal;

						// Example: first leg 2:1 and second leg 3:0 give 2+0 : 1+3 = 2:4, seen
						// from the first leg's host.
						if (model_2.status.equals("未")) {
							tv_bifen_total.setText("VS");
						} else {
							tv_bifen_total.setText(total_host + ":" + total_guest);
						}

						if (sp.getInt("choise_name", 2) == 1) {
							tv_host_name_total.setText(model_1.host_name_st);
							tv_guest_name_total.setText(model_1.guest_name_st);
						} else if (sp.getInt("choise_name", 2) == 2) {
							tv_host_name_total.setText(model_1.host_name);
							tv_guest_name_total.setText(model_1.guest_name);
						} else if (sp.getInt("choise_name", 2) == 3) {
							tv_host_name_total.setText(model_1.host_name_sb);
							tv_guest_name_total.setText(model_1.guest_name_sb);
						}
						
						// The aggregate row reuses the first leg's teams and flags, so its sides
						// line up with total_host and total_guest.
						if (model_1.league_id == 1681) {
							if (model_1.host_country_id > 0) {
								String host_path = "http://img.example/country/euro/"
										+ model_1.host_country_id + ".png";
								Picasso.with(this).load(host_path)
										.placeholder(R.drawable.guoqi_default_1)
										.into(img_host_total);
							}
							if (model_1.guest_country_id > 0) {
								String guest_path = "http://img.example/country/euro/"
										+ model_1.guest_country_id + ".png";
								Picasso.with(this).load(guest_path)
										.placeholder(R.drawable.guoqi_default_1)
										.into(img_guest_total);
							}
						} else {
							img_host_total.setVisibility(View.GONE);
							img_guest_total.setVisibility(View.GONE);
						}

						layout_jifen_taotai_shuju.addView(view_sub);
					}
				}

				layout_jifen_content.addView(view_parent);
			}

		}
		
		// Group keys are Strings, so they sort in natural string order.
		Object[] _keyArr = hashMap_jifen.keySet().toArray();
		Arrays.sort(_keyArr);
		for (int i = 0; i < _keyArr.length; i++) {
			
			String key = String.valueOf(_keyArr[i]);
			Vector<TeamInfo> value = hashMap_jifen.get(key);

			LayoutInflater _mInflater = LayoutInflater.from(this);
			View view_parent = _mInflater
					.inflate(R.layout.item_jifen_1, null);

			TextView tv_group = (TextView) view_parent
					.findViewById(R.id.tv_group);
			TextView tv_jinshiqiu_title = (TextView) view_parent
					.findViewById(R.id.tv_jinshiqiu);
			TextView tv_jingshengqiu_title = (TextView) view_parent
					.findViewById(R.id.tv_jingshengqiu);
			LinearLayout layout_jifen_shuju = (LinearLayout) view_parent
					.findViewById(R.id.layout_jifen_shuju);

			// Only is_multiview == 1 shows the group key as the header; otherwise one fixed
			// heading is used.
			if (is_multiview == 1) {
				tv_group.setText(key);
			} else {
				tv_group.setText("排名");
			}
			// Header visibility must match the per-row visibility set below, or the columns fall
			// out of line.
			if (has_jinqiu_data == 1) {
				tv_jinshiqiu_title.setVisibility(View.VISIBLE);
			} else {
				tv_jinshiqiu_title.setVisibility(View.GONE);
			}
			if (has_jingshengqiu_data == 1) {
				tv_jingshengqiu_title.setVisibility(View.VISIBLE);
			} else {
				tv_jingshengqiu_title.setVisibility(View.GONE);
			}

			for (int j = 0; j < value.size(); j++) {
				TeamInfo model = value.get(j);
				View view_sub = _mInflater.inflate(R.layout.item_jifen_2, null);
				TextView tv_paiming = (TextView) view_sub	.findViewById(R.id.tv_paiming);
				TextView tv_name = (TextView) view_sub.findViewById(R.id.tv_name);
				TextView tv_changci = (TextView) view_sub.findViewById(R.id.tv_changci);
				TextView tv_spf = (TextView) view_sub.findViewById(R.id.tv_spf);
				TextView tv_jinshiqiu = (TextView) view_sub.findViewById(R.id.tv_jinshiqiu);
				TextView tv_jingshengqiu = (TextView) view_sub.findViewById(R.id.tv_jingshengqiu);
				TextView tv_jifen = (TextView) view_sub.findViewById(R.id.tv_jifen);
				ImageView img_trend = (ImageView) view_sub.findViewById(R.id.img_trend);


				tv_paiming.setText(""+ model.pm);
				// The first three positions in the list get their own colours and the rest share
				// one, whatever rank value pm holds.
				if (j == 0) {
					tv_paiming.setTextColor(getResources().getColor(R.color.paihang_no_1));
				} else if (j == 1) {
					tv_paiming.setTextColor(getResources().getColor(R.color.paihang_no_2));
				} else if (j == 2) {
					tv_paiming.setTextColor(getResources().getColor(R.color.paihang_no_3));
				} else {
					tv_paiming.setTextColor(getResources().getColor(R.color.paihang_no_4));
				}
				if (sp.getInt("choise_name", 2) == 1) {
					tv_name.setText(model.st_name);
				} else if (sp.getInt("choise_name", 2) == 2) {
					tv_name.setText(model.name);
				} else if (sp.getInt("choise_name", 2) == 3) {
					tv_name.setText(model.sb_name);
				}
				// Matches played is the sum of wins, draws and losses.
				tv_changci.setText(""+ (model.win_count + model.draw_count + model.lose_count));
				tv_spf.setText(model.win_count + "/" + model.draw_count + "/"+ model.lose_count);

				if (has_jinqiu_data == 1) {
					tv_jinshiqiu.setVisibility(View.VISIBLE);
					tv_jinshiqiu.setText(model.jinqiu + "/" + model.shiqiu);
				} else {
					tv_jinshiqiu.setVisibility(View.GONE);
				}
				if (has_jingshengqiu_data == 1) {
					tv_jingshengqiu.setVisibility(View.VISIBLE);
					tv_jingshengqiu.setText(""+ model.jingshengqiu);
				} else {
					tv_jingshengqiu.setVisibility(View.GONE);
				}
				tv_jifen.setText(""+ model.jifen);
				// A trend of 1 shows the down icon and -1 the up icon. Any other value leaves the
				// layout's default image.
				if (model.trend == 0) {
					img_trend.setImageResource(R.drawable.jifenbang_bubian);
				} else if (model.trend == 1) {
					img_trend.setImageResource(R.drawable.jifenbang_down);
				} else if (model.trend == -1) {
					img_trend.setImageResource(R.drawable.jifenbang_up);
				}
				
				layout_jifen_shuju.addView(view_sub);
			}
			layout_jifen_content.addView(view_parent);
		}

	}
	
	// 设置表情预测小图标
	private void setView_biaoqing_tishi() {
		// The hint icon shows while biaoqing_tishi is unset or 0 and is hidden for any other
		// value.
		if (sp.getInt("biaoqing_tishi", 0) == 0) {
			img_biaoqing_tishi.setVisibility(View.VISIBLE);
		} else {
			img_biaoqing_tishi.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Compares the current market with the opening one: 1 rising, -1 falling, 0 line changed, 100
	 * flat. Types 1/3/5 read the half-time hrf/hdx/hcb, types 2/4/6 the full-time ones, and 7 the
	 * full-time spf_win. Any other type also returns 100.
	 */
	private int GetTrend(int type) {
		int result = 100;
		if (type == 1) {//盘口数据异动
			if (raceViewInfo.panKouInfo_half.hrf.equals("-")
					|| raceViewInfo.panKouInfo_half_first.hrf.equals("-")) {
				// A "-" on either side means no market. It yields 100, the same code as flat, so
				// callers cannot tell the two apart.
				result = 100;
			} else if (!MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_half.hrf).equals(
					MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_half_first.hrf))) {
				// 盘口与初盘不一致无法判断
				result = 0;
			} else if (raceViewInfo.panKouInfo_half.hrfsp > raceViewInfo.panKouInfo_half_first.hrfsp) {
				// 走升
				result = 1;
			} else if (raceViewInfo.panKouInfo_half.hrfsp == raceViewInfo.panKouInfo_half_first.hrfsp) {
				// 走平
				result = 100;
			} else {
				// 走降
				result = -1;
			}
		} else if (type == 2) {
			if (raceViewInfo.panKouInfo_full.hrf.equals("-")
					|| raceViewInfo.panKouInfo_full_first.hrf.equals("-")) {
				result = 100;
			} else if (!MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full.hrf).equals(
					MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full_first.hrf))) {
				// 盘口与初盘不一致无法判断
				result = 0;
			} else if (raceViewInfo.panKouInfo_full.hrfsp > raceViewInfo.panKouInfo_full_first.hrfsp) {
				// 走升
				result = 1;
			} else if (raceViewInfo.panKouInfo_full.hrfsp == raceViewInfo.panKouInfo_full_first.hrfsp) {
				// 走平
				result = 100;
			} else {
				// 走降
				result = -1;
			}
		} else if (type == 3) {
			if (raceViewInfo.panKouInfo_half.hdx.equals("-")
					|| raceViewInfo.panKouInfo_half_first.hdx.equals("-")) {
				result = 100;
			} else if (!MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_half.hdx).equals(
					MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_half_first.hdx))) {
				// 盘口与初盘不一致无法判断
				result = 0;
			} else if (raceViewInfo.panKouInfo_half.hdxsp > raceViewInfo.panKouInfo_half_first.hdxsp) {
				// 走升
				result = 1;
			} else if (raceViewInfo.panKouInfo_half.hdxsp == raceViewInfo.panKouInfo_half_first.hdxsp) {
				// 走平
				result = 100;
			} else {
				// 走降
				result = -1;
			}
		} else if (type == 4) {
			if (raceViewInfo.panKouInfo_full.hdx.equals("-")
					|| raceViewInfo.panKouInfo_full_first.hdx.equals("-")) {
				result = 100;
			} else if (!MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full.hdx).equals(
					MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full_first.hdx))) {
				// 盘口与初盘不一致无法判断
				result = 0;
			} else if (raceViewInfo.panKouInfo_full.hdxsp > raceViewInfo.panKouInfo_full_first.hdxsp) {
				// 走升
				result = 1;
			} else if (raceViewInfo.panKouInfo_full.hdxsp == raceViewInfo.panKouInfo_full_first.hdxsp) {
				// 走平
				result = 100;
			} else {
				// 走降
				result = -1;
			}
		} else if (type == 5) {
			if (raceViewInfo.panKouInfo_half.hcb.equals("-")
					|| raceViewInfo.panKouInfo_half_first.hcb.equals("-")) {
				result = 100;
			} else if (!MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_half.hcb).equals(
					MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_half_first.hcb))) {
				// 盘口与初盘不一致无法判断
				result = 0;
			} else if (raceViewInfo.panKouInfo_half.hcbsp > raceViewInfo.panKouInfo_half_first.hcbsp) {
				// 走升
				result = 1;
			} else if (raceViewInfo.panKouInfo_half.hcbsp == raceViewInfo.panKouInfo_half_first.hcbsp) {
				// 走平
				result = 100;
			} else {
				// 走降
				result = -1;
			}
		} else if (type == 6) {
			if (raceViewInfo.panKouInfo_full.hcb.equals("-")
					|| raceViewInfo.panKouInfo_full_first.hcb.equals("-")) {
				result = 100;
			} else if (!MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full.hcb).equals(
					MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full_first.hcb))) {
				// 盘口与初盘不一致无法判断
				result = 0;
			} else if (raceViewInfo.panKouInfo_full.hcbsp > raceViewInfo.panKouInfo_full_first.hcbsp) {
				// 走升
				result = 1;
			} else if (raceViewInfo.panKouInfo_full.hcbsp == raceViewInfo.panKouInfo_full_first.hcbsp) {
				// 走平
				result = 100;
			} else {
				// 走降
				result = -1;
			}
		} else if (type == 7) {
			// Type 7 has no "-" or line check and compares spf_win directly.
			if (raceViewInfo.panKouInfo_full.spf_win > raceViewInfo.panKouInfo_full_first.spf_win) {
				result = 1;
			} else if (raceViewInfo.panKouInfo_full.spf_win == raceViewInfo.panKouInfo_full_first.spf_win) {
				result = 100;
			} else {
				result = -1;
			}
		}

		return result;
	}

	/**
	 * Returns the win/draw/lose drawable for the match seen from teamId's side. It returns 0 when
	 * teamId is neither host_id nor guest_id.
	 */
	private int GetRaceResultByDiaryInfo(int teamId, DiaryInfo info) {
		int result = 0;
		if (teamId == info.host_id) {
			if (info.race_end.host_goal > info.race_end.guest_goal) {
				// 胜利
				result = R.drawable.win;
			} else if (info.race_end.host_goal == info.race_end.guest_goal) {
				// 平局
				result = R.drawable.fie;
			} else if (info.race_end.host_goal < info.race_end.guest_goal) {
				// 失败
				result = R.drawable.lose;
			}
		} else if (teamId == info.guest_id) {
			// The guest side reads the same score the other way round: a host lead is a loss here.
			if (info.race_end.host_goal > info.race_end.guest_goal) {
				// 失败
				result = R.drawable.lose;
			} else if (info.race_end.host_goal == info.race_end.guest_goal) {
				// 平局
				result = R.drawable.fie;
			} else if (info.race_end.host_goal < info.race_end.guest_goal) {
				// 胜利
				result = R.drawable.win;
			}
		}
		return result;
	}

	/**
	 * Same rule as GetRaceResultByDiaryInfo, but returns the panlu_ drawables.
	 */
	private int GetRaceResultByDiaryInfo_PanLu(int teamId, DiaryInfo info) {
		int result = 0;
		if (teamId == info.host_id) {
			if (info.race_end.host_goal > info.race_end.guest_goal) {
				// 胜利
				result = R.drawable.panlu_win;
			} else if (info.race_end.host_goal == info.race_end.guest_goal) {
				// 和局
				result = R.drawable.panlu_draw;
			} else if (info.race_end.host_goal < info.race_end.guest_goal) {
				// 失败
				result = R.drawable.panlu_lose;
			}
		} else if (teamId == info.guest_id) {
			if (info.race_end.host_goal > info.race_end.guest_goal) {
				// 失败
				result = R.drawable.panlu_lose;
			} else if (info.race_end.host_goal == info.race_end.guest_goal) {
				// 和局
				result = R.drawable.panlu_draw;
			} else if (info.race_end.host_goal < info.race_end.guest_goal) {
				// 胜利
				result = R.drawable.panlu_win;
			}
		}
		return result;
	}

	/**
	 * Builds the timeline. The played-time bar, ticks and half marker go into layout_all, and
	 * event icons go into layout_shijianzhou, shifted right by a 10dp margin. Each call first
	 * removes what the previous one added (layout_shijianzhou keeps its first child, layout_all).
	 */
	private void ShowRaceTimeBase(EventsgraphInfo eventsgraphInfo) {
		layout_all.removeAllViews();
		layout_shijianzhou.removeViews(1, layout_shijianzhou.getChildCount() - 1);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int ScreenWidth = wm.getDefaultDisplay().getWidth();

		// 10dp of margin is taken off each side.
		int allWidth = ScreenWidth - MarketUtils.dip2px(this, 10) * 2;
		int halfWidth = allWidth / 2;
		RelativeLayout.LayoutParams Params1 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// 背景色
		ImageView img_bg = new ImageView(this);
		
		// The bar covers the played share of ml. With status 45, ml 90 and allWidth 1000, it is
		// 500px wide.
		double tempW = DoubleUtils.div(eventsgraphInfo.status, eventsgraphInfo.ml) * allWidth;
		mParams = new RelativeLayout.LayoutParams((int) tempW, ViewGroup.LayoutParams.MATCH_PARENT);
		img_bg.setLayoutParams(mParams);
		img_bg.setBackgroundResource(R.drawable.timebase_bg);
		layout_all.addView(img_bg);
		

		// 线
		int tempcount = raceViewInfo.eventsgraphInfo.ml / 5;
		for (int i = 1; i < tempcount; i++) {
			// Odd ticks start 8dp down and even ticks 5dp down, so even ticks are the longer
			// marks.
			if (i % 2 == 1) {
				View view_line = new View(this);
				RelativeLayout.LayoutParams mParams2 = new RelativeLayout.LayoutParams(
						1, ViewGroup.LayoutParams.MATCH_PARENT);
				double tempLeft = DoubleUtils.div(i, tempcount) * allWidth;
				mParams2.setMargins((int) tempLeft, MarketUtils.dip2px(this, 8), 0, 0);
				view_line.setBackgroundColor(Color.BLACK);
				view_line.setLayoutParams(mParams2);
				layout_all.addView(view_line);
			} else {
				View view_line = new View(this);
				RelativeLayout.LayoutParams mParams2 = new RelativeLayout.LayoutParams(
						1, ViewGroup.LayoutParams.MATCH_PARENT);
				double tempLeft = DoubleUtils.div(i, tempcount) * allWidth;
				mParams2.setMargins((int) tempLeft, MarketUtils.dip2px(this, 5), 0, 0);
				view_line.setBackgroundColor(Color.BLACK);
				view_line.setLayoutParams(mParams2);
				layout_all.addView(view_line);
			}
		}

		// 半场线
		ImageView img_half = new ImageView(this);
		RelativeLayout.LayoutParams Params_half = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, MarketUtils.dip2px(this, 20));
		img_half.setImageResource(R.drawable.half);
		img_half.setLayoutParams(Params_half);

		// The view must be measured before layout, because getMeasuredWidth is 0 until then. That
		// width is used to centre the marker on halfWidth.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		img_half.measure(w, h);

		Params_half.setMargins(halfWidth - img_half.getMeasuredWidth() / 2, 0,
				0, 0);
		img_half.setLayoutParams(Params_half);
		layout_all.addView(img_half);

		// Corner events get an icon only when this preference is on. Otherwise their ImageView is
		// still added, but with no image.
		boolean xianshi_jiaoqiu = sp.getBoolean("xianshi_jiaoqiu", false);

		int left = 0;
		for (int i = 0; i < eventsgraphInfo.eventsInfoVec.size(); i++) {
			EventsInfo model = eventsgraphInfo.eventsInfoVec.get(i);
			// 事件图标
			ImageView img_events = new ImageView(this);
			RelativeLayout.LayoutParams Params2 = new RelativeLayout.LayoutParams(
					MarketUtils.dip2px(this, 14.5f), MarketUtils.dip2px(this, 14.5f));

			// A type not listed here, or a corner type while the setting is off, leaves the
			// ImageView empty. It still takes a slot and updates left.
			if (model.type.equals("g")) {
				img_events.setImageResource(R.drawable.timebase_goal_d);// 独进
			} else if (model.type.equals("hg")) {
				img_events.setImageResource(R.drawable.timebase_goal_h);// 主进
			} else if (model.type.equals("gg")) {
				img_events.setImageResource(R.drawable.timebase_goal_g);// 客进
			} else if (model.type.equals("rc") || model.type.equals("hrc")
					|| model.type.equals("grc")) {
				img_events.setImageResource(R.drawable.timebase_red);// 单主客红卡
			} else if (model.type.equals("mp")) {
				img_events.setImageResource(R.drawable.timebase_penaltyfail_d);// 单独罚失一球
			} else if (model.type.equals("hmp")) {
				img_events.setImageResource(R.drawable.timebase_penaltyfail_h);// 主罚失一球
			} else if (model.type.equals("gmp")) {
				img_events.setImageResource(R.drawable.timebase_penaltyfail_g);// 客罚失一球
			} else if (model.type.equals("gcgc")) {
				img_events.setImageResource(R.drawable.timebase_golacancel_d);// 进球被取消数据
			} else if (model.type.equals("hgc")) {
				img_events.setImageResource(R.drawable.timebase_golacancel_h);// 进球被取消数据
			} else if (model.type.equals("ggc")) {
				img_events.setImageResource(R.drawable.timebase_golacancel_g);// 进球被取消数据
			} else if (model.type.equals("p")) {
				img_events.setImageResource(R.drawable.timebase_penalty_d);// 独立点球得一球
			} else if (model.type.equals("hp")) {
				img_events.setImageResource(R.drawable.timebase_penalty_h);// 主点球得一球
			} else if (model.type.equals("gp")) {
				img_events.setImageResource(R.drawable.timebase_penalty_g);// 客点球得一球
			} else if (model.type.equals("hw")) {
				img_events.setImageResource(R.drawable.timebase_wulong_h);// 主队乌龙
			} else if (model.type.equals("gw")) {
				img_events.setImageResource(R.drawable.timebase_wulong_g);// 客队乌龙
			}

			if (xianshi_jiaoqiu) {
				if (model.type.equals("c")) {
					// "c" uses the host corner icon, the same as "hc".
					img_events.setImageResource(R.drawable.timebase_corner_h);// 独立角球
				} else if (model.type.equals("hc")) {
					img_events.setImageResource(R.drawable.timebase_corner_h);// 主角球
				} else if (model.type.equals("gc")) {
					img_events.setImageResource(R.drawable.timebase_corner_g);// 客角球
				}
			}

			w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			// UNSPECIFIED measuring gives the icon's own width. That width is subtracted halfway
			// below so the icon centres on its minute.
			img_events.measure(w, h);

			int tempLeft;
			
			// Events at or past ml are pinned to the right end instead of running off the bar.
			if (model.status >= eventsgraphInfo.ml) {
				//超出比赛时长的事件放在末端
				tempLeft = MarketUtils.dip2px(this, 10) + allWidth - img_events.getMeasuredWidth() / 2;
			 } else {
				// With status 45, ml 90, allWidth 1000, 10dp = 30px and an icon 40px wide: 500 +
				// 30 - 20 = 510.
				tempLeft = (int) (DoubleUtils.div(model.status, eventsgraphInfo.ml) * allWidth + MarketUtils.dip2px(this, 10) - img_events.getMeasuredWidth() / 2);
			}

			// Only the event just before is checked. Three events on the same spot land at x, x+5,
			// x, so the third covers the first. Since left starts at 0, a first event computed at
			// 0 is also moved 5px.
			if (tempLeft == left) {
				// 与上一个事件位置相同时稍微错开
				tempLeft = tempLeft + 5;
			}

			// Corner icons sit on the top row and all other events 7dp lower, whether or not
			// corner icons are shown.
			if (model.type.equals("c") || model.type.equals("hc")
					|| model.type.equals("gc")) {
				Params2.setMargins(tempLeft, 0, 0, 0);
			} else {
				Params2.setMargins(tempLeft, MarketUtils.dip2px(this, 7), 0, 0);
			}

			img_events.setLayoutParams(Params2);
			layout_shijianzhou.addView(img_events);
			left = tempLeft;
		}
	}

	/**
	 * For the list chosen by siheyi_banquan and index_siheyi, marks entries whose score differs
	 * from the one before. Lists are walked from the last index to the first, so "before" means
	 * the higher index.
	 */
	private void initData() {
		if (this.siheyi_banquan == 1) {
			if (this.index_siheyi == 2) {
				String tempgoal = "";
				for (int i = this.raceViewInfo.rangfenSPVec.size() - 1; i >= 0; i--) {
					RangFenSPInfo model = this.raceViewInfo.rangfenSPVec.get(i);
					// An empty host_goal is left untagged and does not reset tempgoal. The next
					// filled entry is therefore compared across the gap.
					if (model.host_goal.equals("")) {
						model.goalTag = false;
					} else {
						String bifen = model.host_goal + ":" + model.guest_goal;
						// 0:0 is never tagged. Read last to first, the scores 0:0, 0:0, 1:0, 1:0,
						// 1:1 are tagged false, false, true, false, true.
						if (bifen.equals("0:0") || bifen.equals(tempgoal)) {
							model.goalTag = false;
						} else {
							model.goalTag = true;
						}
						tempgoal = bifen;
					}
				}
			} else if (this.index_siheyi == 3) {
				String tempgoal = "";
				for (int i = this.raceViewInfo.daxiaoSPVec.size() - 1; i >= 0; i--) {
					DaXiaoSPInfo model = this.raceViewInfo.daxiaoSPVec.get(i);
					if (model.host_goal.equals("")) {
						model.goalTag = false;
					} else {
						String bifen = model.host_goal + ":" + model.guest_goal;
						if (bifen.equals("0:0") || bifen.equals(tempgoal)) {
							model.goalTag = false;
						} else {
							model.goalTag = true;
						}
						tempgoal = bifen;
					}
				}
			} else if (this.index_siheyi == 4) {
				String tempcorner = "";
				for (int i = this.raceViewInfo.cornerSPVec.size() - 1; i >= 0; i--) {
					CornerSPInfo model = this.raceViewInfo.cornerSPVec.get(i);
					// Corners follow the same rule as goals, using host_corner/guest_corner and
					// cornerTag.
					if (model.host_corner.equals("")) {
						model.cornerTag = false;
					} else {
						String corner = model.host_corner + ":" + model.guest_corner;
						if (corner.equals("0:0") || corner.equals(tempcorner)) {
							model.cornerTag = false;
						} else {
							model.cornerTag = true;
						}
						tempcorner = corner;
					}
				}
			} else if (this.index_siheyi == 1) {
				String tempgoal = "";
				for (int i = this.raceViewInfo.spfBetSPVec.size() - 1; i >= 0; i--) {
					SPFBetSPInfo model = this.raceViewInfo.spfBetSPVec.get(i);
					if (model.host_goal.equals("")) {
						model.goalTag = false;
					} else {
						String bifen = model.host_goal + ":" + model.guest_goal;
						if (bifen.equals("0:0") || bifen.equals(tempgoal)) {
							model.goalTag = false;
						} else {
							model.goalTag = true;
						}
						tempgoal = bifen;
					}
				}
			}
		} else if (this.siheyi_banquan == 2) {
			if (this.index_siheyi == 2) {
				String tempgoal = "";
				for (int i = this.raceViewInfo.half_rangfenSPVec.size() - 1; i >= 0; i--) {
					RangFenSPInfo model = this.raceViewInfo.half_rangfenSPVec.get(i);
					if (model.host_goal.equals("")) {
						model.goalTag = false;
					} else {
						String bifen = model.host_goal + ":" + model.guest_goal;
						if (bifen.equals("0:0") || bifen.equals(tempgoal)) {
							model.goalTag = false;
						} else {
							model.goalTag = true;
						}
						tempgoal = bifen;
					}
				}
			} else if (this.index_siheyi == 3) {
				String tempgoal = "";
				for (int i = this.raceViewInfo.half_daxiaoSPVec.size() - 1; i >= 0; i--) {
					DaXiaoSPInfo model = this.raceViewInfo.half_daxiaoSPVec.get(i);
					if (model.host_goal.equals("")) {
						model.goalTag = false;
					} else {
						String bifen = model.host_goal + ":" + model.guest_goal;
						if (bifen.equals("0:0") || bifen.equals(tempgoal)) {
							model.goalTag = false;
						} else {
							model.goalTag = true;
						}
						tempgoal = bifen;
					}
				}
			} else if (this.index_siheyi == 4) {
				String tempcorner = "";
				for (int i = this.raceViewInfo.half_cornerSPVec.size() - 1; i >= 0; i--) {
					CornerSPInfo model = this.raceViewInfo.half_cornerSPVec.get(i);
					if (model.host_corner.equals("")) {
						model.cornerTag = false;
					} else {
						String corner = model.host_corner + ":" + model.guest_corner;
						if (corner.equals("0:0") || corner.equals(tempcorner)) {
							model.cornerTag = false;
						} else {
							model.cornerTag = true;
						}
						tempcorner = corner;
					}
				}
			}
		}
	}


   /**
    * Builds the eight host/guest trend series for the whole match from raceViewInfo.trendVec. The
    * rise tests treat the samples as cumulative totals in list order. A point marks a sample where
    * that stat, corners or goals went up. Each point carries the current total, its minute and a
    * type.
    */
   private void initTrendData(){
       TrendInfo trendInfo_host_shotongoal,trendInfo_guest_shotongoal,
               trendInfo_host_shotoffgoal,trendInfo_guest_shotoffgoal,
               trendInfo_host_danger,trendInfo_guest_danger,
               trendInfo_host_attack,trendInfo_guest_attack;
       // Replacing the vectors before the null check means a missing trendVec still wipes out the
       // previous series.
       trendVec_shotongoal_h = new Vector<TrendInfo>();
       trendVec_shotongoal_g = new Vector<TrendInfo>();
       trendVec_shotoffgoal_h = new Vector<TrendInfo>();
       trendVec_shotoffgoal_g = new Vector<TrendInfo>();
       trendVec_danger_h = new Vector<TrendInfo>();
       trendVec_danger_g = new Vector<TrendInfo>();
       trendVec_attack_h = new Vector<TrendInfo>();
       trendVec_attack_g = new Vector<TrendInfo>();
       RacePlus race1,race2;
       // A null or empty trendVec leaves all eight vectors empty rather than keeping earlier data.
       // raceViewInfo itself must be non-null here.
       if(raceViewInfo.trendVec!=null&&raceViewInfo.trendVec.size()>0){
           for(int i=0;i<raceViewInfo.trendVec.size();i++){
               // Fresh objects are needed on every pass because the vectors keep references to
               // what they hold. Reusing one instance would rewrite points that were already
               // added. Objects whose condition fails are never added and are dropped.
               trendInfo_host_shotongoal = new TrendInfo();
               trendInfo_guest_shotongoal = new TrendInfo();
               trendInfo_host_shotoffgoal = new TrendInfo();
               trendInfo_guest_shotoffgoal = new TrendInfo();
               trendInfo_host_danger = new TrendInfo();
               trendInfo_guest_danger = new TrendInfo();
               trendInfo_host_attack = new TrendInfo();
               trendInfo_guest_attack = new TrendInfo();
               int time;
               // The first sample has nothing to compare against. It is always added to all eight
               // vectors with type 1, even when every count is 0, so each vector starts with
               // exactly one point.
               if(i==0){
                   race1 = raceViewInfo.trendVec.get(i);
                   // Seconds become a 1-based minute by integer division. For example, 0 to 59 s
                   // gives minute 1, 60 gives 2, and 125 gives 3.
                   time = race1.passed_sec / 60 + 1;
                   trendInfo_host_shotongoal.count = race1.host_shotongoal;
                   trendInfo_host_shotongoal.time = time;
                   trendInfo_host_shotongoal.type = 1;
                   trendInfo_guest_shotongoal.count = race1.guest_shotongoal;
                   trendInfo_guest_shotongoal.time = time;
                   trendInfo_guest_shotongoal.type = 1;
                   trendVec_shotongoal_h.add(trendInfo_host_shotongoal);
                   trendVec_shotongoal_g.add(trendInfo_guest_shotongoal);


                   trendInfo_host_shotoffgoal.count = race1.host_shotoffgoal;
                   trendInfo_host_shotoffgoal.time = time;
                   trendInfo_host_shotoffgoal.type = 1;
                   trendInfo_guest_shotoffgoal.count = race1.guest_shotoffgoal;
                   trendInfo_guest_shotoffgoal.time = time;
                   trendInfo_guest_shotoffgoal.type = 1;
                   trendVec_shotoffgoal_h.add(trendInfo_host_shotoffgoal);
                   trendVec_shotoffgoal_g.add(trendInfo_guest_shotoffgoal);

                   trendInfo_host_danger.count = race1.host_danger;
                   trendInfo_host_danger.time = time;
                   trendInfo_host_danger.type = 1;
                   trendInfo_guest_danger.count = race1.guest_danger;
                   trendInfo_guest_danger.time = time;
                   trendInfo_guest_danger.type = 1;
                   trendVec_danger_h.add(trendInfo_host_danger);
                   trendVec_danger_g.add(trendInfo_guest_danger);

                   trendInfo_host_attack.count = race1.host_attack;
                   trendInfo_host_attack.time = time;
                   trendInfo_host_attack.type = 1;
                   trendInfo_guest_attack.count = race1.guest_attack;
                   trendInfo_guest_attack.time = time;
                   trendInfo_guest_attack.type = 1;
                   trendVec_attack_h.add(trendInfo_host_attack);
                   trendVec_attack_g.add(trendInfo_guest_attack);
               }else{
                   // Each later sample is compared with the sample just before it in trendVec, not
                   // with the last point that was added. A sample that adds no point still becomes
                   // the reference for the next comparison.
                   race1 = raceViewInfo.trendVec.get(i-1);
                   race2 = raceViewInfo.trendVec.get(i);

                   // type: 1 = stat rose, 2 = corner, 3 = goal; a later match overrides an earlier one
                   if (race2.host_shotongoal > race1.host_shotongoal || race2.host_corner > race1.host_corner || race2.host_goal > race1.host_goal) {
                       // The count is the running total at race2, not the increase since race1. If
                       // only corners or goals rose, a point is still added with the unchanged
                       // total and type 2 or 3. A stat that falls, with no corner or goal rise,
                       // adds nothing.
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_host_shotongoal.count = race2.host_shotongoal;
                       trendInfo_host_shotongoal.time = time;
                       if (race2.host_shotongoal > race1.host_shotongoal) {
                           trendInfo_host_shotongoal.type = 1;
                       }
                       if (race2.host_corner > race1.host_corner) {
                           trendInfo_host_shotongoal.type = 2;
                       }
                       if (race2.host_goal > race1.host_goal) {
                           trendInfo_host_shotongoal.type = 3;
                       }
                       trendVec_shotongoal_h.add(trendInfo_host_shotongoal);
                   }

                   if (race2.guest_shotongoal > race1.guest_shotongoal || race2.guest_corner > race1.guest_corner || race2.guest_goal > race1.guest_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_guest_shotongoal.count = race2.guest_shotongoal;
                       trendInfo_guest_shotongoal.time = time;
                       if (race2.guest_shotongoal > race1.guest_shotongoal) {
                           trendInfo_guest_shotongoal.type = 1;
                       }
                       if (race2.guest_corner > race1.guest_corner) {
                           trendInfo_guest_shotongoal.type = 2;
                       }
                       if (race2.guest_goal > race1.guest_goal) {
                           trendInfo_guest_shotongoal.type = 3;
                       }
                       trendVec_shotongoal_g.add(trendInfo_guest_shotongoal);
                   }

                   if (race2.host_shotoffgoal > race1.host_shotoffgoal || race2.host_corner > race1.host_corner || race2.host_goal > race1.host_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_host_shotoffgoal.count = race2.host_shotoffgoal;
                       trendInfo_host_shotoffgoal.time = time;
                       if (race2.host_shotoffgoal > race1.host_shotoffgoal) {
                           trendInfo_host_shotoffgoal.type = 1;
                       }
                       if (race2.host_corner > race1.host_corner) {
                           trendInfo_host_shotoffgoal.type = 2;
                       }
                       if (race2.host_goal > race1.host_goal) {
                           trendInfo_host_shotoffgoal.type = 3;
                       }
                       trendVec_shotoffgoal_h.add(trendInfo_host_shotoffgoal);
                   }

                   if (race2.guest_shotoffgoal > race1.guest_shotoffgoal || race2.guest_corner > race1.guest_corner || race2.guest_goal > race1.guest_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_guest_shotoffgoal.count = race2.guest_shotoffgoal;
                       trendInfo_guest_shotoffgoal.time = time;
                       if (race2.guest_shotoffgoal > race1.guest_shotoffgoal) {
                           trendInfo_guest_shotoffgoal.type = 1;
                       }
                       if (race2.guest_corner > race1.guest_corner) {
                           trendInfo_guest_shotoffgoal.type = 2;
                       }
                       if (race2.guest_goal > race1.guest_goal) {
                           trendInfo_guest_shotoffgoal.type = 3;
                       }
                       trendVec_shotoffgoal_g.add(trendInfo_guest_shotoffgoal);
                   }

                   if (race2.host_danger > race1.host_danger || race2.host_corner > race1.host_corner || race2.host_goal > race1.host_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_host_danger.count = race2.host_danger;
                       trendInfo_host_danger.time = time;
                       if (race2.host_danger > race1.host_danger) {
                           trendInfo_host_danger.type = 1;
                       }
                       if (race2.host_corner > race1.host_corner) {
                           trendInfo_host_danger.type = 2;
                       }
                       if (race2.host_goal > race1.host_goal) {
                           trendInfo_host_danger.type = 3;
                       }
                       trendVec_danger_h.add(trendInfo_host_danger);
                   }

                   if (race2.guest_danger > race1.guest_danger || race2.guest_corner > race1.guest_corner || race2.guest_goal > race1.guest_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_guest_danger.count = race2.guest_danger;
                       trendInfo_guest_danger.time = time;
                       if (race2.guest_danger > race1.guest_danger) {
                           trendInfo_guest_danger.type = 1;
                       }
                       if (race2.guest_corner > race1.guest_corner) {
                           trendInfo_guest_danger.type = 2;
                       }
                       if (race2.guest_goal > race1.guest_goal) {
                           trendInfo_guest_danger.type = 3;
                       }
                       trendVec_danger_g.add(trendInfo_guest_danger);
                   }

                   if (race2.host_attack > race1.host_attack || race2.host_corner > race1.host_corner || race2.host_goal > race1.host_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_host_attack.count = race2.host_attack;
                       trendInfo_host_attack.time = time;
                       if (race2.host_attack > race1.host_attack) {
                           trendInfo_host_attack.type = 1;
                       }
                       if (race2.host_corner > race1.host_corner) {
                           trendInfo_host_attack.type = 2;
                       }
                       if (race2.host_goal > race1.host_goal) {
                           trendInfo_host_attack.type = 3;
                       }
                       trendVec_attack_h.add(trendInfo_host_attack);
                   }

                   if (race2.guest_attack > race1.guest_attack || race2.guest_corner > race1.guest_corner || race2.guest_goal > race1.guest_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_guest_attack.count = race2.guest_attack;
                       trendInfo_guest_attack.time = time;
                       if (race2.guest_attack > race1.guest_attack) {
                           trendInfo_guest_attack.type = 1;
                       }
                       if (race2.guest_corner > race1.guest_corner) {
                           trendInfo_guest_attack.type = 2;
                       }
                       if (race2.guest_goal > race1.guest_goal) {
                           trendInfo_guest_attack.type = 3;
                       }
                       trendVec_attack_g.add(trendInfo_guest_attack);
                   }
               }
           }

       }

   }

   /**
    * Builds the same eight series as initTrendData from raceViewInfo.trendVec_2nd. Every plotted
    * count is reduced by the matching total from the last first-half sample, so the second half is
    * shown on its own scale.
    */
   private void initTrendData_2nd(){
       TrendInfo trendInfo_host_shotongoal,trendInfo_guest_shotongoal,
               trendInfo_host_shotoffgoal,trendInfo_guest_shotoffgoal,
               trendInfo_host_danger,trendInfo_guest_danger,
               trendInfo_host_attack,trendInfo_guest_attack;

       // first-half totals, subtracted so second-half counts start from zero
       int host_p1_shotongoal=0,guest_p1_shotongoal=0,host_p1_shotoffgoal=0,guest_p1_shotoffgoal=0,
       host_p1_danger=0,guest_p1_danger=0,host_p1_attack=0,guest_p1_attack=0;

       // trendVec_1st is read without a null check, so it must be non-null here. When it is empty
       // every baseline stays 0 and second-half counts are the raw totals.
       if(raceViewInfo.trendVec_1st.size()>0) {
           RacePlus race1;
           // Only the last first-half sample serves as the baseline. For example, if
           // host_shotongoal is 4 there and 6 in a second-half sample, the plotted count is 2.
           race1 = raceViewInfo.trendVec_1st.get(raceViewInfo.trendVec_1st.size() - 1);
           host_p1_shotongoal = race1.host_shotongoal;
           guest_p1_shotongoal = race1.guest_shotongoal;
           host_p1_shotoffgoal = race1.host_shotoffgoal;
           guest_p1_shotoffgoal = race1.guest_shotoffgoal;
           host_p1_danger = race1.host_danger;
           guest_p1_danger = race1.guest_danger;
           host_p1_attack = race1.host_attack;
           guest_p1_attack = race1.guest_attack;
       }

       // All eight vectors are replaced before the null check below. A missing second half
       // therefore also discards whatever an earlier call had built.
       trendVec_shotongoal_h = new Vector<TrendInfo>();
       trendVec_shotongoal_g = new Vector<TrendInfo>();
       trendVec_shotoffgoal_h = new Vector<TrendInfo>();
       trendVec_shotoffgoal_g = new Vector<TrendInfo>();
       trendVec_danger_h = new Vector<TrendInfo>();
       trendVec_danger_g = new Vector<TrendInfo>();
       trendVec_attack_h = new Vector<TrendInfo>();
       trendVec_attack_g = new Vector<TrendInfo>();
       RacePlus race1,race2;
       // A null or empty trendVec_2nd leaves all eight vectors empty, whatever trendVec_1st holds.
       // The baselines read above are then unused.
       if(raceViewInfo.trendVec_2nd!=null&&raceViewInfo.trendVec_2nd.size()>0){
           for(int i=0;i<raceViewInfo.trendVec_2nd.size();i++){
               trendInfo_host_shotongoal = new TrendInfo();
               trendInfo_guest_shotongoal = new TrendInfo();
               trendInfo_host_shotoffgoal = new TrendInfo();
               trendInfo_guest_shotoffgoal = new TrendInfo();
               trendInfo_host_danger = new TrendInfo();
               trendInfo_guest_danger = new TrendInfo();
               trendInfo_host_attack = new TrendInfo();
               trendInfo_guest_attack = new TrendInfo();
               int time;
               // As in initTrendData, the first second-half sample is always added to all eight
               // vectors with type 1. Here its counts are offset by the first-half baselines.
               if(i==0){
                   race1 = raceViewInfo.trendVec_2nd.get(i);
                   time = race1.passed_sec / 60 + 1;
                   // Each count here is the second-half total minus the matching first-half
                   // baseline. For example, a host_danger of 30 against a baseline of 22 gives 8.
                   trendInfo_host_shotongoal.count = race1.host_shotongoal - host_p1_shotongoal;
                   trendInfo_host_shotongoal.time = time;
                   trendInfo_host_shotongoal.type = 1;
                   trendInfo_guest_shotongoal.count = race1.guest_shotongoal - guest_p1_shotongoal;
                   trendInfo_guest_shotongoal.time = time;
                   trendInfo_guest_shotongoal.type = 1;
                   trendVec_shotongoal_h.add(trendInfo_host_shotongoal);
                   trendVec_shotongoal_g.add(trendInfo_guest_shotongoal);


                   trendInfo_host_shotoffgoal.count = race1.host_shotoffgoal - host_p1_shotoffgoal;
                   trendInfo_host_shotoffgoal.time = time;
                   trendInfo_host_shotoffgoal.type = 1;
                   trendInfo_guest_shotoffgoal.count = race1.guest_shotoffgoal - guest_p1_shotoffgoal;
                   trendInfo_guest_shotoffgoal.time = time;
                   trendInfo_guest_shotoffgoal.type = 1;
                   trendVec_shotoffgoal_h.add(trendInfo_host_shotoffgoal);
                   trendVec_shotoffgoal_g.add(trendInfo_guest_shotoffgoal);

                   trendInfo_host_danger.count = race1.host_danger - host_p1_danger;
                   trendInfo_host_danger.time = time;
                   trendInfo_host_danger.type = 1;
                   trendInfo_guest_danger.count = race1.guest_danger - guest_p1_danger;
                   trendInfo_guest_danger.time = time;
                   trendInfo_guest_danger.type = 1;
                   trendVec_danger_h.add(trendInfo_host_danger);
                   trendVec_danger_g.add(trendInfo_guest_danger);

                   trendInfo_host_attack.count = race1.host_attack - host_p1_attack;
                   trendInfo_host_attack.time = time;
                   trendInfo_host_attack.type = 1;
                   trendInfo_guest_attack.count = race1.guest_attack - guest_p1_attack;
                   trendInfo_guest_attack.time = time;
                   trendInfo_guest_attack.type = 1;
                   trendVec_attack_h.add(trendInfo_host_attack);
                   trendVec_attack_g.add(trendInfo_guest_attack);
               }else{
                   race1 = raceViewInfo.trendVec_2nd.get(i-1);
                   race2 = raceViewInfo.trendVec_2nd.get(i);

                   // The rise tests compare raw totals of neighbouring second-half samples, so the
                   // baseline decides only the count, never whether a point is added. Corners and
                   // goals are never offset because they are only compared, not plotted. The type
                   // rules match initTrendData: goal (3) beats corner (2) beats a plain rise (1).
                   if (race2.host_shotongoal > race1.host_shotongoal || race2.host_corner > race1.host_corner || race2.host_goal > race1.host_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_host_shotongoal.count = race2.host_shotongoal - host_p1_shotongoal;
                       trendInfo_host_shotongoal.time = time;
                       if (race2.host_shotongoal > race1.host_shotongoal) {
                           trendInfo_host_shotongoal.type = 1;
                       }
                       if (race2.host_corner > race1.host_corner) {
                           trendInfo_host_shotongoal.type = 2;
                       }
                       if (race2.host_goal > race1.host_goal) {
                           trendInfo_host_shotongoal.type = 3;
                       }
                       trendVec_shotongoal_h.add(trendInfo_host_shotongoal);
                   }

                   if (race2.guest_shotongoal > race1.guest_shotongoal || race2.guest_corner > race1.guest_corner || race2.guest_goal > race1.guest_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_guest_shotongoal.count = race2.guest_shotongoal - guest_p1_shotongoal;
                       trendInfo_guest_shotongoal.time = time;
                       if (race2.guest_shotongoal > race1.guest_shotongoal) {
                           trendInfo_guest_shotongoal.type = 1;
                       }
                       if (race2.guest_corner > race1.guest_corner) {
                           trendInfo_guest_shotongoal.type = 2;
                       }
                       if (race2.guest_goal > race1.guest_goal) {
                           trendInfo_guest_shotongoal.type = 3;
                       }
                       trendVec_shotongoal_g.add(trendInfo_guest_shotongoal);
                   }

                   if (race2.host_shotoffgoal > race1.host_shotoffgoal || race2.host_corner > race1.host_corner || race2.host_goal > race1.host_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_host_shotoffgoal.count = race2.host_shotoffgoal - host_p1_shotoffgoal;
                       trendInfo_host_shotoffgoal.time = time;
                       if (race2.host_shotoffgoal > race1.host_shotoffgoal) {
                           trendInfo_host_shotoffgoal.type = 1;
                       }
                       if (race2.host_corner > race1.host_corner) {
                           trendInfo_host_shotoffgoal.type = 2;
                       }
                       if (race2.host_goal > race1.host_goal) {
                           trendInfo_host_shotoffgoal.type = 3;
                       }
                       trendVec_shotoffgoal_h.add(trendInfo_host_shotoffgoal);
                   }

                   if (race2.guest_shotoffgoal > race1.guest_shotoffgoal || race2.guest_corner > race1.guest_corner || race2.guest_goal > race1.guest_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_guest_shotoffgoal.count = race2.guest_shotoffgoal - guest_p1_shotoffgoal;
                       trendInfo_guest_shotoffgoal.time = time;
                       if (race2.guest_shotoffgoal > race1.guest_shotoffgoal) {
                           trendInfo_guest_shotoffgoal.type = 1;
                       }
                       if (race2.guest_corner > race1.guest_corner) {
                           trendInfo_guest_shotoffgoal.type = 2;
                       }
                       if (race2.guest_goal > race1.guest_goal) {
                           trendInfo_guest_shotoffgoal.type = 3;
                       }
                       trendVec_shotoffgoal_g.add(trendInfo_guest_shotoffgoal);
                   }

                   if (race2.host_danger > race1.host_danger || race2.host_corner > race1.host_corner || race2.host_goal > race1.host_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_host_danger.count = race2.host_danger - host_p1_danger;
                       trendInfo_host_danger.time = time;
                       if (race2.host_danger > race1.host_danger) {
                           trendInfo_host_danger.type = 1;
                       }
                       if (race2.host_corner > race1.host_corner) {
                           trendInfo_host_danger.type = 2;
                       }
                       if (race2.host_goal > race1.host_goal) {
                           trendInfo_host_danger.type = 3;
                       }
                       trendVec_danger_h.add(trendInfo_host_danger);
                   }

                   if (race2.guest_danger > race1.guest_danger || race2.guest_corner > race1.guest_corner || race2.guest_goal > race1.guest_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_guest_danger.count = race2.guest_danger - guest_p1_danger;
                       trendInfo_guest_danger.time = time;
                       if (race2.guest_danger > race1.guest_danger) {
                           trendInfo_guest_danger.type = 1;
                       }
                       if (race2.guest_corner > race1.guest_corner) {
                           trendInfo_guest_danger.type = 2;
                       }
                       if (race2.guest_goal > race1.guest_goal) {
                           trendInfo_guest_danger.type = 3;
                       }
                       trendVec_danger_g.add(trendInfo_guest_danger);
                   }

                   if (race2.host_attack > race1.host_attack || race2.host_corner > race1.host_corner || race2.host_goal > race1.host_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_host_attack.count = race2.host_attack - host_p1_attack;
                       trendInfo_host_attack.time = time;
                       if (race2.host_attack > race1.host_attack) {
                           trendInfo_host_attack.type = 1;
                       }
                       if (race2.host_corner > race1.host_corner) {
                           trendInfo_host_attack.type = 2;
                       }
                       if (race2.host_goal > race1.host_goal) {
                           trendInfo_host_attack.type = 3;
                       }
                       trendVec_attack_h.add(trendInfo_host_attack);
                   }

                   if (race2.guest_attack > race1.guest_attack || race2.guest_corner > race1.guest_corner || race2.guest_goal > race1.guest_goal) {
                       time = race2.passed_sec / 60 + 1;
                       trendInfo_guest_attack.count = race2.guest_attack - guest_p1_attack;
                       trendInfo_guest_attack.time = time;
                       if (race2.guest_attack > race1.guest_attack) {
                           trendInfo_guest_attack.type = 1;
                       }
                       if (race2.guest_corner > race1.guest_corner) {
                           trendInfo_guest_attack.type = 2;
                       }
                       if (race2.guest_goal > race1.guest_goal) {
                           trendInfo_guest_attack.type = 3;
                       }
                       trendVec_attack_g.add(trendInfo_guest_attack);
                   }
               }
           }

       }

   }
	private Vector<ZhiBoEventInfo> zhiboEventInfoVec;

	// 球队情况信息
	/**
	 * GetDataByPanLuHistory declares locals with these same names, so it never writes these
	 * fields.
	 */
	private int host_count = 0; // 主队近期战绩数量
	/**
	 * Rates here and below are percentages from 0 to 100, rounded to one decimal place.
	 */
	private double host_shenglv = 0; // 胜率
	
	/**
	 * Marks each odds entry's trend against the entry after it: 1 if higher, -1 if lower, 0 if
	 * equal, and 100 when the handicap differs so prices are not compared. index_zhishu picks the
	 * list: 1 compares win_sp, 2 host_sp, 3 up_sp; any other value changes nothing. The last entry
	 * has no successor, so its trend is left as it was.
	 */
	private void initZhiShuData(BaiJiaDetailInfo baijiaDetailInfo) {
		if (index_zhishu == 2) {
			for (int i = 0; i < baijiaDetailInfo.rangfenVec.size(); i++) {
				if (i != (baijiaDetailInfo.rangfenVec.size() - 1)) {
					RangFenSPInfo model = baijiaDetailInfo.rangfenVec.get(i);
					RangFenSPInfo model_1 = baijiaDetailInfo.rangfenVec
							.get(i + 1);
					if (!model.handicap.equals(model_1.handicap)) {
						model.trend = 100;
					} else {
						if (model.host_sp > model_1.host_sp) {
							model.trend = 1;
						} else if (model.host_sp < model_1.host_sp) {
							model.trend = -1;
						} else {
							model.trend = 0;
						}
					}
				}
			}
		} else if (index_zhishu == 3) {
			for (int i = 0; i < baijiaDetailInfo.daxiaoVec.size(); i++) {
				if (i != (baijiaDetailInfo.daxiaoVec.size() - 1)) {
					DaXiaoSPInfo model = baijiaDetailInfo.daxiaoVec.get(i);
					DaXiaoSPInfo model_1 = baijiaDetailInfo.daxiaoVec
							.get(i + 1);
					if (!model.handicap.equals(model_1.handicap)) {
						model.trend = 100;
					} else {
						if (model.up_sp > model_1.up_sp) {
							model.trend = 1;
						} else if (model.up_sp < model_1.up_sp) {
							model.trend = -1;
						} else {
							model.trend = 0;
						}
					}
				}
			}
		} else if (index_zhishu == 1) {
			for (int i = 0; i < baijiaDetailInfo.spfVec.size(); i++) {
				if (i != (baijiaDetailInfo.spfVec.size() - 1)) {
					SPFBetSPInfo model = baijiaDetailInfo.spfVec.get(i);
					SPFBetSPInfo model_1 = baijiaDetailInfo.spfVec
							.get(i + 1);
					if (model.win_sp > model_1.win_sp) {
						model.trend = 1;
					} else if (model.win_sp < model_1.win_sp) {
						model.trend = -1;
					} else {
						model.trend = 0;
					}
				}
			}
		}

	}

	/**
	 * Merges entries with the same type and pankou into one stat row with gt, eq and lt slots. A
	 * later entry for the same slot overwrites the earlier one, and a yazhu other than gt, eq or
	 * lt fills no slot.
	 */
	private void initData_jingcaiStat(Vector<JingCaiInfo> vector) {

		jingcaiStatVec = new Vector<JingCaiStatInfo>();

		for (int i = 0; i < vector.size(); i++) {
			JingCaiInfo model = vector.get(i);
			JingCaiStatInfo tempModel;
			boolean ishave = false;
			for (int j = 0; j < jingcaiStatVec.size(); j++) {
				tempModel = jingcaiStatVec.get(j);
				if (model.type.equals(tempModel.type)
						&& model.pankou.equals(tempModel.pankou)) {
					if (model.yazhu.equals("gt")) {
						tempModel.gt_count = model.shoufei_coin;
						tempModel.gt_jieguo = model.jieguo;
					} else if (model.yazhu.equals("eq")) {
						tempModel.eq_count = model.shoufei_coin;
						tempModel.eq_jieguo = model.jieguo;
					} else if (model.yazhu.equals("lt")) {
						tempModel.lt_count = model.shoufei_coin;
						tempModel.lt_jieguo = model.jieguo;
					}
					ishave = true;
					break;
				}

			}

			if (!ishave) {
				tempModel = new JingCaiStatInfo();
				tempModel.type = model.type;
				tempModel.pankou = model.pankou;
				if (model.yazhu.equals("gt")) {
					tempModel.gt_count = model.shoufei_coin;
					tempModel.gt_jieguo = model.jieguo;
				} else if (model.yazhu.equals("eq")) {
					tempModel.eq_count = model.shoufei_coin;
					tempModel.eq_jieguo = model.jieguo;
				} else if (model.yazhu.equals("lt")) {
					tempModel.lt_count = model.shoufei_coin;
					tempModel.lt_jieguo = model.jieguo;
				}

				// weight is assigned only for these eight types and is left unset for any other
				// type. The rows are then ordered by JingCaiComparator.
				if (model.type.equals("half_rangfen")) {
					tempModel.weight = "7";
				} else if (model.type.equals("rangfen")) {
					tempModel.weight = "6";
				} else if (model.type.equals("half_daxiao")) {
					tempModel.weight = "5";
				} else if (model.type.equals("daxiao")) {
					tempModel.weight = "4";
				} else if (model.type.equals("half_corner")) {
					tempModel.weight = "3";
				} else if (model.type.equals("corner")) {
					tempModel.weight = "2";
				} else if (model.type.equals("win_lose")) {
					tempModel.weight = "8";
				} else if (model.type.equals("half_win_lose")) {
					tempModel.weight = "9";
				}
				jingcaiStatVec.add(tempModel);
			}
		}
		JingCaiComparator comparator = new JingCaiComparator();
		Collections.sort(jingcaiStatVec, comparator);
	}

	/**
	 * Builds the live list in a fixed order: one video row if there are videos, then one row per
	 * event, then ad rows spliced in by position.
	 */
	private void initZhiBoEventData() {
		zhiboEventInfoVec = new Vector<ZhiBoEventInfo>();
		if (this.raceViewInfo.videoInfoVec != null
				&& this.raceViewInfo.videoInfoVec.size() > 0) {
			ZhiBoEventInfo model = new ZhiBoEventInfo();
			model.type = "video";
			model.videoInfoVec = this.raceViewInfo.videoInfoVec;
			this.zhiboEventInfoVec.add(model);
		}

		if (this.raceViewInfo.eventsInfoVec != null) {
			for (int i = 0; i < this.raceViewInfo.eventsInfoVec.size(); i++) {
				ZhiBoEventInfo model = new ZhiBoEventInfo();
				model.type = "event";
				model.eventsInfo = this.raceViewInfo.eventsInfoVec.get(i);
				this.zhiboEventInfoVec.add(model);
			}
		}

		// A missing "events" entry is treated as having no ads.
		Vector<PictureInfo> ad_vector = advertHashMap.get("events");
		if (ad_vector == null) {
			ad_vector = new Vector<PictureInfo>();
		}
		Vector<PictureInfo> tempAdVec = MarketUtils.GetRealityShowAd(ad_vector,
				zhiboEventInfoVec.size());

		if (tempAdVec != null && tempAdVec.size() > 0) {
			for (int i = 0; i < tempAdVec.size(); i++) {
				PictureInfo pictureInfo = tempAdVec.get(i);
				ZhiBoEventInfo model = new ZhiBoEventInfo();
				model.type = "guanggao";
				model.pictureInfo = pictureInfo;
				// Each ad goes in at its order_id within the list as it stands after earlier
				// inserts, so later positions shift. Vector.add throws if order_id is negative or
				// larger than the current size.
				zhiboEventInfoVec.add(pictureInfo.order_id, model);
			}
		}
	}

	/**
	 * Groups standings rows by title, keeping their original order within each group.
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

	/**
	 * Groups the cup tree by round, then within each round pairs two matches when one's host_id
	 * equals the other's guest_id; a match with no partner becomes a group of one. Group order
	 * follows the first match of each pair in the round's list.
	 */
	private void initData_jifen_taotaisai() {
		HashMap<Integer, Vector<CuptreeInfo>> hashMap = new HashMap<Integer, Vector<CuptreeInfo>>();
		if ((cuptreeVec != null) && (cuptreeVec.size() > 0)) {
			for (int i = 0; i < cuptreeVec.size(); i++) {
				CuptreeInfo model = cuptreeVec.get(i);
				if (hashMap.containsKey(model.round)) {
					Vector<CuptreeInfo> tempVec = hashMap.get(model.round);
					tempVec.add(model);
					hashMap.put(model.round, tempVec);
				} else {
					Vector<CuptreeInfo> tempVec = new Vector<CuptreeInfo>();
					tempVec.add(model);
					hashMap.put(model.round, tempVec);
				}

			}
		}

		hashMap_taotaisai = new HashMap<Integer, Vector<Vector<CuptreeInfo>>>();
		Iterator<Map.Entry<Integer, Vector<CuptreeInfo>>> iter = hashMap.entrySet()
				.iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, Vector<CuptreeInfo>> entry = iter.next();
			int key = Integer.parseInt(String.valueOf(entry.getKey()));
			Vector<CuptreeInfo> val = entry.getValue();

			Vector<Vector<CuptreeInfo>> data = new Vector<Vector<CuptreeInfo>>();
			// Comma-separated list of team ids already grouped, each followed by ","
			String temp_id = "";
			for (int i = 0; i < val.size(); i++) {

				CuptreeInfo model = val.get(i);
				// Prepending "," to both sides makes whole ids match, so "12," is not found inside
				// "112,".
				if (("," + temp_id).indexOf("," + model.host_id + ",") >= 0
						|| ("," + temp_id).indexOf("," + model.guest_id + ",") >= 0) {
					continue;
				}
				boolean is_have = false;
				Vector<CuptreeInfo> sub_data = new Vector<CuptreeInfo>();
				for (int j = 0; j < val.size(); j++) {
					CuptreeInfo temp_model = val.get(j);
					if (model.host_id == temp_model.guest_id) {
						sub_data.add(model);
						sub_data.add(temp_model);
						// Both appended ids are the same value, so only the first match's host is
						// recorded. The partner's guest equals that id, so the check above skips
						// the partner when the loop reaches it. Example: A (host 5, guest 9) and B
						// (host 9, guest 5) give group [A, B] and temp_id "5,5,".
						temp_id += (model.host_id + "," + temp_model.guest_id + ",");
						is_have = true;
						break;
					}

				}
				if (!is_have) {
					sub_data.add(model);
					temp_id += (model.host_id + ",");
				}
				data.add(sub_data);
			}
			hashMap_taotaisai.put(key, data);
		}
	}

	/**
	 * Fills the host_* and guest_* rates from each team's recent games; a null or empty list
	 * leaves that side's fields unchanged. Wins and settlement are taken from the team's side
	 * whether it played at home or away.
	 */
	private void JiSuanLiShiTongJi() {

		if (this.raceViewInfo.host_all != null
				&& this.raceViewInfo.host_all.size() > 0) {
			int win_count = 0;
			int dan_count = 0;
			double daxiao_count = 0;
			double rangqiu_count = 0;
			int no_pankou_daxiao = 0;
			int no_pankou_rangqiu = 0;
			for (int i = 0; i < this.raceViewInfo.host_all.size(); i++) {

				DiaryInfo model = this.raceViewInfo.host_all.get(i);
				String daxiao_handicap = model.daxiao_handicap;
				String rangfen_handicap = model.rangfen_handicap;
				if ((model.race_end.host_goal + model.race_end.guest_goal) % 2 == 1) {
					dan_count++;
				}
				if (model.host_id == this.raceViewInfo.hostTeamInfo.id) {
					if (model.race_end.host_goal > model.race_end.guest_goal) {
						win_count++;
					}
					// A handicap of "" or "-" means no line. Such games are left out of the
					// denominator of that rate but still count for the win and odd-total rates.
					if (rangfen_handicap.equals("")
							|| rangfen_handicap.equals("-")) {
						no_pankou_rangqiu++;
					} else {

						double rangqiu_pankou = Double
								.parseDouble(MarketUtils
										.JiSuanPankou(model.rangfen_handicap));
						// Settles the line: a margin of 0.5 or more is a full win, exactly 0.25 a
						// half win, and 0 or less counts nothing. Example: 2-1 with line -0.75
						// gives 0.25, a half win. Integer goals plus a line in quarters sum
						// exactly in double, so == is reliable for such lines.
						if ((model.race_end.host_goal + rangqiu_pankou - model.race_end.guest_goal) >= 0.5) {
							rangqiu_count++;
						} else if ((model.race_end.host_goal + rangqiu_pankou - model.race_end.guest_goal) == 0.25) {
							rangqiu_count += 0.5;
						}
					}
				}
				if (model.guest_id == this.raceViewInfo.hostTeamInfo.id) {
					if (model.race_end.guest_goal > model.race_end.host_goal) {
						win_count++;
					}
					if (rangfen_handicap.equals("")
							|| rangfen_handicap.equals("-")) {
						no_pankou_rangqiu++;
					} else {

						double rangqiu_pankou = Double
								.parseDouble(MarketUtils
										.JiSuanPankou(model.rangfen_handicap));
						// The line is on the host's side, so from the guest's side it is
						// subtracted.
						if ((model.race_end.guest_goal
								- model.race_end.host_goal - rangqiu_pankou) >= 0.5) {
							rangqiu_count++;
						} else if ((model.race_end.guest_goal
								- model.race_end.host_goal - rangqiu_pankou) == 0.25) {
							rangqiu_count += 0.5;
						}
					}
				}
				if (daxiao_handicap.equals("") || daxiao_handicap.equals("-")) {
					no_pankou_daxiao++;
				} else {
					double total = model.race_end.host_goal
							+ model.race_end.guest_goal;
					double pankou = Double.parseDouble(MarketUtils
							.JiSuanPankou(model.daxiao_handicap));
					// Example: 3 goals against a 2.75 line gives 0.25, a half win on the over.
					if ((total - pankou) >= 0.5) {
						daxiao_count++;
					} else if ((total - pankou) == 0.25) {
						daxiao_count += 0.5;
					}
				}
			}
			this.host_count = this.raceViewInfo.host_all.size();
			// Percent rounded to one place, e.g. 7 wins in 10 games gives 70.0.
			this.host_shenglv = DoubleUtils.round(
					(DoubleUtils.div(win_count, host_count) * 100), 1);
			if ((host_count - no_pankou_daxiao) == 0)
				this.host_daqiulv = 0;
			else
				this.host_daqiulv = DoubleUtils.round(((DoubleUtils.div(
						daxiao_count, host_count - no_pankou_daxiao) * 100)), 1);
			if ((host_count - no_pankou_rangqiu) == 0)
				this.host_rangqiushenglv = 0;
			else
				this.host_rangqiushenglv = DoubleUtils.round(((DoubleUtils.div(
						rangqiu_count, host_count - no_pankou_rangqiu) * 100)), 1);
			this.host_danlv = DoubleUtils.round(((DoubleUtils.div(
					dan_count, host_count)) * 100), 1);
		}
		if (this.raceViewInfo.guest_all != null
				&& this.raceViewInfo.guest_all.size() > 0) {
			int win_count = 0;
			int dan_count = 0;
			double daxiao_count = 0;
			double rangqiu_count = 0;
			int no_pankou_daxiao = 0;
			int no_pankou_rangqiu = 0;
			for (int i = 0; i < this.raceViewInfo.guest_all.size(); i++) {
				DiaryInfo model = this.raceViewInfo.guest_all.get(i);
				String daxiao_handicap = model.daxiao_handicap;
				String rangfen_handicap = model.rangfen_handicap;
				if ((model.race_end.host_goal + model.race_end.guest_goal) % 2 == 1) {
					dan_count++;
				}
				if (model.host_id == this.raceViewInfo.guestTeamInfo.id) {
					if (model.race_end.host_goal > model.race_end.guest_goal) {
						win_count++;
					}
					if (rangfen_handicap.equals("")
							|| rangfen_handicap.equals("-")) {
						no_pankou_rangqiu++;
					} else {
						double rangqiu_pankou = Double
								.parseDouble(MarketUtils
										.JiSuanPankou(model.rangfen_handicap));

						if ((model.race_end.host_goal + rangqiu_pankou - model.race_end.guest_goal) >= 0.5) {
							rangqiu_count++;
						} else if ((model.race_end.host_goal + rangqiu_pankou - model.race_end.guest_goal) == 0.25) {
							rangqiu_count += 0.5;
						}
					}
				}
				if (model.guest_id == this.raceViewInfo.guestTeamInfo.id) {
					if (model.race_end.guest_goal > model.race_end.host_goal) {
						win_count++;
					}
					if (rangfen_handicap.equals("")
							|| rangfen_handicap.equals("-")) {
						no_pankou_rangqiu++;
					} else {
						double rangqiu_pankou = Double
								.parseDouble(MarketUtils
										.JiSuanPankou(model.rangfen_handicap));
						if ((model.race_end.guest_goal
								- model.race_end.host_goal - rangqiu_pankou) >= 0.5) {
							rangqiu_count++;
						} else if ((model.race_end.guest_goal
								- model.race_end.host_goal - rangqiu_pankou) == 0.25) {
							rangqiu_count += 0.5;
						}
					}
				}
				if (daxiao_handicap.equals("") || daxiao_handicap.equals("-")) {
					no_pankou_daxiao++;
				} else {
					double total = model.race_end.host_goal
							+ model.race_end.guest_goal;
					double pankou = Double.parseDouble(MarketUtils
							.JiSuanPankou(model.daxiao_handicap));
					if ((total - pankou) >= 0.5) {
						daxiao_count++;
					} else if ((total - pankou) == 0.25) {
						daxiao_count += 0.5;
					}
				}
			}
			this.guest_count = this.raceViewInfo.guest_all.size();
			this.guest_shenglv = DoubleUtils.round(((DoubleUtils.div(win_count,
					guest_count) * 100)), 1);
			if ((guest_count - no_pankou_daxiao) == 0)
				this.guest_daqiulv = 0;
			else
				this.guest_daqiulv = DoubleUtils.round(((DoubleUtils.div(
						daxiao_count, guest_count - no_pankou_daxiao) * 100)), 1);
			if ((guest_count - no_pankou_rangqiu) == 0)
				this.guest_rangqiushenglv = 0;
			else
				this.guest_rangqiushenglv = DoubleUtils.round(((DoubleUtils.div(
						rangqiu_count, guest_count - no_pankou_rangqiu) * 100)), 1);
			this.guest_danlv = DoubleUtils.round(((DoubleUtils.div(
					dan_count, guest_count)) * 100), 1);
		}
	}

	/**
	 * Returns the largest value in the vector: it is sorted ascending and the last element taken.
	 * An empty vector returns the current update_time.
	 */
	private long GetUpdateTime(Vector<Long> vector) {
		long[] tempArr;
		if (vector.size() > 0) {
			tempArr = new long[vector.size()];
			for (int i = 0; i < vector.size(); i++) {
				tempArr[i] = vector.get(i);
			}
			for (int i = 0; i < tempArr.length; i++) {
				for (int j = 0; j < tempArr.length - 1 - i; j++) {
					if (tempArr[j] > tempArr[j + 1]) {
						long temp = tempArr[j];
						tempArr[j] = tempArr[j + 1];
						tempArr[j + 1] = temp;
					}
				}
			}
			return tempArr[vector.size() - 1];
		} else {
			return update_time;
		}
	}
	// 主队，客队 胜负相关数据列表
	private Vector<DiaryInfo> panluHistoryVec_host;//主队的战绩
	private Vector<DiaryInfo> panluHistoryVec_guest;//客队的战绩
	/**
	 * Rows of the history list. Adapter position p reads element p - 1.
	 */
	private Vector<DiaryInfo> panluHistoryVec_show;//显示的战绩
	
	/**
	 * 数据整合
	 */
	private void DisposeData(RaceViewInfo model) {
		raceViewInfo.status = model.status;
		raceViewInfo.ss = model.ss;
		raceViewInfo.ss_ta = model.ss_ta;
		
		raceViewInfo.baijia_data = model.baijia_data;
		raceViewInfo.has_baijia= model.has_baijia;
		
		
		raceViewInfo.raceInfo_half = model.raceInfo_half;
		raceViewInfo.raceInfo_end = model.raceInfo_end;
		raceViewInfo.raceInfo_data = model.raceInfo_data;
		
		raceViewInfo.eventsInfoVec = model.eventsInfoVec;
		raceViewInfo.eventsgraphInfo = model.eventsgraphInfo;
		
		//技术统计
		
		raceViewInfo.racePlus = model.racePlus;
		
		//阵容
		raceViewInfo.host_lineup = model.host_lineup;
		raceViewInfo.guest_lineup = model.guest_lineup;
		
		
		// status must be non-null after the copy above. The statuses "未" and "全" set show_hongbao
		// to 0, and every other status sets it to 1.
		if(raceViewInfo.status.equals("未")||raceViewInfo.status.equals("全"))
		{
			show_hongbao =0;
		}else
		{
			show_hongbao=1;
		}
		
		
		// Newer odds rows go first. The model's vector gets the stored rows appended after its own
		// and then replaces the stored vector. For example, stored [a, b] and incoming [c] give
		// [c, a, b]. When stored rows exist, model.rangfenSPVec must be non-null. The seven blocks
		// below follow the same rule.
		if (raceViewInfo.rangfenSPVec != null && raceViewInfo.rangfenSPVec.size()>0) {
			model.rangfenSPVec.addAll(raceViewInfo.rangfenSPVec);
			raceViewInfo.rangfenSPVec = model.rangfenSPVec;
		}else
		{
			raceViewInfo.rangfenSPVec = model.rangfenSPVec;
		}
		if (raceViewInfo.half_rangfenSPVec != null && raceViewInfo.half_rangfenSPVec.size()>0) {
			model.half_rangfenSPVec.addAll(raceViewInfo.half_rangfenSPVec);
			raceViewInfo.half_rangfenSPVec = model.half_rangfenSPVec;
		}else
		{
			raceViewInfo.half_rangfenSPVec = model.half_rangfenSPVec;
		}
		if (raceViewInfo.daxiaoSPVec != null && raceViewInfo.daxiaoSPVec.size()>0) {
			model.daxiaoSPVec.addAll(raceViewInfo.daxiaoSPVec);
			raceViewInfo.daxiaoSPVec = model.daxiaoSPVec;
		}else
		{
			raceViewInfo.daxiaoSPVec = model.daxiaoSPVec;
		}
		if (raceViewInfo.half_daxiaoSPVec != null&& raceViewInfo.half_daxiaoSPVec.size()>0) {
			model.half_daxiaoSPVec.addAll(raceViewInfo.half_daxiaoSPVec);
			raceViewInfo.half_daxiaoSPVec = model.half_daxiaoSPVec;
		}else
		{
			raceViewInfo.half_daxiaoSPVec = model.half_daxiaoSPVec;
		}
		
		
		if(raceViewInfo.cornerSPVec!=null && raceViewInfo.cornerSPVec.size()>0)
		{
			model.cornerSPVec.addAll(raceViewInfo.cornerSPVec);
			raceViewInfo.cornerSPVec = model.cornerSPVec;
		}else
		{
			raceViewInfo.cornerSPVec = model.cornerSPVec;
		}
		
		if(raceViewInfo.half_cornerSPVec!=null && raceViewInfo.half_cornerSPVec.size()>0)
		{
			model.half_cornerSPVec.addAll(raceViewInfo.half_cornerSPVec);
			raceViewInfo.half_cornerSPVec = model.half_cornerSPVec;
		}else
		{
			raceViewInfo.half_cornerSPVec = model.half_cornerSPVec;
		}
		
		if (raceViewInfo.spfBetSPVec != null && raceViewInfo.spfBetSPVec.size()>0) {
			model.spfBetSPVec.addAll(raceViewInfo.spfBetSPVec);
			raceViewInfo.spfBetSPVec = model.spfBetSPVec;
		}else
		{
			raceViewInfo.spfBetSPVec = model.spfBetSPVec;
		}
		
		
		if (raceViewInfo.half_spfBetSPVec != null && raceViewInfo.half_spfBetSPVec.size()>0) {
			model.half_spfBetSPVec.addAll(raceViewInfo.half_spfBetSPVec);
			raceViewInfo.half_spfBetSPVec = model.half_spfBetSPVec;
		}else
		{
			raceViewInfo.half_spfBetSPVec = model.half_spfBetSPVec;
		}
		
		
		// A null realtime block keeps the last one received instead of clearing it.
		if(model.raceRealtime!=null)
		{
			raceViewInfo.raceRealtime = model.raceRealtime;
		}
		
		// Trend points merge the other way round: incoming points are appended after the stored
		// ones, so stored [a, b] and incoming [c] give [a, b, c]. A null incoming list keeps the
		// stored one. An empty incoming list only replaces a stored list that is null or empty.
		if(raceViewInfo.trendVec!=null && raceViewInfo.trendVec.size()>0)
		{
			if(model.trendVec!=null && model.trendVec.size()>0)
			{
				raceViewInfo.trendVec.addAll(model.trendVec);
			}
		}else
		{
			if(model.trendVec!=null)
			{
				raceViewInfo.trendVec = model.trendVec;
			}
		}
		
		// Same merge rule as trendVec, for the second trend list.
		if(raceViewInfo.trendVec_2nd!=null && raceViewInfo.trendVec_2nd.size()>0)
		{
			if(model.trendVec_2nd!=null && model.trendVec_2nd.size()>0)
			{
				raceViewInfo.trendVec_2nd.addAll(model.trendVec_2nd);
			}
		}else
		{
			if(model.trendVec_2nd!=null)
			{
				raceViewInfo.trendVec_2nd = model.trendVec_2nd;
			}
		}
	}
	
	/**
	 * Rebuilds the host and guest history lists from panluHistoryVec using panlu_race_type and
	 * panlu_type, then joins them into panluHistoryVec_show with the host rows first.
	 */
	private void GetPanLuRaceByChoiseType()
	{
		panluHistoryVec_host = new Vector<DiaryInfo>();
		panluHistoryVec_guest = new Vector<DiaryInfo>();
		String leagues_name="";
		
		String leagues_name_2="";
		
		// With no history, the host and guest lists are left empty, but panluHistoryVec_show keeps
		// whatever it held before, possibly null.
		if(panluHistoryVec!=null && panluHistoryVec.size()>0)
		{
			for(int i=0;i<panluHistoryVec.size();i++)
			{
				DiaryInfo model = panluHistoryVec.get(i);
				// Any panlu_race_type other than 1 or 2, or a panlu_type outside 1 to 5, adds
				// nothing to either list.
				if(panlu_race_type==1)//显示全部赛事
				{
					if(panlu_type==1)//全部战绩
					{
						// Each list stops growing at panlu_race_count. Entries are taken in the
						// order of panluHistoryVec, so with the default of 6, only the first six
						// matches per team are kept even if more follow.
						if(panluHistoryVec_host.size()<panlu_race_count)
						{
							// A team matches by either its id or its alias_id. This branch takes
							// both its home and away games.
							if(model.host_id==raceViewInfo.hostTeamInfo.id || model.host_id==raceViewInfo.hostTeamInfo.alias_id || model.guest_id==raceViewInfo.hostTeamInfo.id || model.guest_id==raceViewInfo.hostTeamInfo.alias_id)
							{
								// isTag is true only where the league name differs from the
								// previous entry added to the same list, so in a run of games from
								// one league only the first is tagged. leagues_name tracks the
								// host list and leagues_name_2 the guest list.
								if(model.leaguesInfo.name.equals(leagues_name))
								{
									model.isTag = false;
								}else
								{
									model.isTag = true;
								}
								leagues_name = model.leaguesInfo.name;
								panluHistoryVec_host.add(model);
							}
						}
						
						if(panluHistoryVec_guest.size()<panlu_race_count)
						{
							if(model.host_id==raceViewInfo.guestTeamInfo.id || model.host_id==raceViewInfo.guestTeamInfo.alias_id|| model.guest_id==raceViewInfo.guestTeamInfo.id|| model.guest_id==raceViewInfo.guestTeamInfo.alias_id)
							{
								if(model.leaguesInfo.name.equals(leagues_name_2))
								{
									model.isTag = false;
								}else
								{
									model.isTag = true;
								}
								leagues_name_2 = model.leaguesInfo.name;
								panluHistoryVec_guest.add(model);
							}
						}
						
					}else if(panlu_type==2)//主场
					{
						if(panluHistoryVec_host.size()<panlu_race_count)
						{
							if(model.host_id==raceViewInfo.hostTeamInfo.id||model.host_id==raceViewInfo.hostTeamInfo.alias_id)
							{
								if(model.leaguesInfo.name.equals(leagues_name))
								{
									model.isTag = false;
								}else
								{
									model.isTag = true;
								}
								leagues_name = model.leaguesInfo.name;
								panluHistoryVec_host.add(model);
							}
						}
						
						// Type 2 pairs the host team's home games with the guest team's away
						// games. Type 3 is the reverse pairing, type 4 puts both teams at home,
						// and type 5 puts both away.
						if(panluHistoryVec_guest.size()<panlu_race_count)
						{
							if(model.guest_id==raceViewInfo.guestTeamInfo.id || model.guest_id==raceViewInfo.guestTeamInfo.alias_id)
							{
								if(model.leaguesInfo.name.equals(leagues_name_2))
								{
									model.isTag = false;
								}else
								{
									model.isTag = true;
								}
								leagues_name_2 = model.leaguesInfo.name;
								panluHistoryVec_guest.add(model);
							}
						}
						
					}else if(panlu_type==3)//客场
					{
						if(panluHistoryVec_host.size()<panlu_race_count)
						{
							if( model.guest_id==raceViewInfo.hostTeamInfo.id||model.guest_id==raceViewInfo.hostTeamInfo.alias_id)
							{
								if(model.leaguesInfo.name.equals(leagues_name))
								{
									model.isTag = false;
								}else
								{
									model.isTag = true;
								}
								leagues_name = model.leaguesInfo.name;
								panluHistoryVec_host.add(model);
							}
						}
						
						if(panluHistoryVec_guest.size()<panlu_race_count)
						{
							if(model.host_id==raceViewInfo.guestTeamInfo.id|| model.host_id==raceViewInfo.guestTeamInfo.alias_id)
							{
								if(model.leaguesInfo.name.equals(leagues_name_2))
								{
									model.isTag = false;
								}else
								{
									model.isTag = true;
								}
								leagues_name_2 = model.leaguesInfo.name;
								panluHistoryVec_guest.add(model);
							}
						}
					}else if(panlu_type==4)//同主场
					{
						if(panluHistoryVec_host.size()<panlu_race_count)
						{
							if(model.host_id==raceViewInfo.hostTeamInfo.id||model.host_id==raceViewInfo.hostTeamInfo.alias_id)//主队是否是主场 
							{
								if(model.leaguesInfo.name.equals(leagues_name))
								{
									model.isTag = false;
								}else
								{
									model.isTag = true;
								}
								leagues_name = model.leaguesInfo.name;
								panluHistoryVec_host.add(model);
							}
						}
						
						if(panluHistoryVec_guest.size()<panlu_race_count)
						{
							if(model.host_id==raceViewInfo.guestTeamInfo.id|| model.host_id==raceViewInfo.guestTeamInfo.alias_id)//客队主场
							{
								if(model.leaguesInfo.name.equals(leagues_name_2))
								{
									model.isTag = false;
								}else
								{
									model.isTag = true;
								}
								leagues_name_2 = model.leaguesInfo.name;
								panluHistoryVec_guest.add(model);
							}
						}
					}else if(panlu_type==5)//同客场
					{
						if(panluHistoryVec_host.size()<panlu_race_count)
						{
							if(model.guest_id==raceViewInfo.hostTeamInfo.id||model.guest_id==raceViewInfo.hostTeamInfo.alias_id)
							{
								if(model.leaguesInfo.name.equals(leagues_name))//判断是否是同一个联赛，是的话就不用显示
								{
									model.isTag = false;
								}else
								{
									model.isTag = true;
								}
								leagues_name = model.leaguesInfo.name;
								panluHistoryVec_host.add(model);
							}
						}
						
						if(panluHistoryVec_guest.size()<panlu_race_count)
						{
							if(model.guest_id==raceViewInfo.guestTeamInfo.id||model.guest_id==raceViewInfo.guestTeamInfo.alias_id)
							{
								if(model.leaguesInfo.name.equals(leagues_name_2))//判断是否是同一个联赛，是的话就不用显示
								{
									model.isTag = false;
								}else
								{
									model.isTag = true;
								}
								leagues_name_2 = model.leaguesInfo.name;
								panluHistoryVec_guest.add(model);
							}
						}
					}
				}else if(panlu_race_type==2)//显示当前联赛
				{
					// Only games with the current race's league id count here, so
					// raceViewInfo.leaguesInfo must be non-null.
					if(model.leaguesInfo.id==raceViewInfo.leaguesInfo.id)
					{
						if(panlu_type==1)//全部战绩
						{
							if(panluHistoryVec_host.size()<panlu_race_count)
							{
								if(model.host_id==raceViewInfo.hostTeamInfo.id||model.host_id==raceViewInfo.hostTeamInfo.alias_id|| model.guest_id==raceViewInfo.hostTeamInfo.id|| model.guest_id==raceViewInfo.hostTeamInfo.alias_id)
								{
									if(model.leaguesInfo.name.equals(leagues_name))
									{
										model.isTag = false;
									}else
									{
										model.isTag = true;
									}
									leagues_name = model.leaguesInfo.name;
									panluHistoryVec_host.add(model);
								}
							}
							
							if(panluHistoryVec_guest.size()<panlu_race_count)
							{
								if(model.host_id==raceViewInfo.guestTeamInfo.id||model.host_id==raceViewInfo.guestTeamInfo.alias_id|| model.guest_id==raceViewInfo.guestTeamInfo.id|| model.guest_id==raceViewInfo.guestTeamInfo.alias_id)
								{
									if(model.leaguesInfo.name.equals(leagues_name_2))
									{
										model.isTag = false;
									}else
									{
										model.isTag = true;
									}
									leagues_name_2 = model.leaguesInfo.name;
									panluHistoryVec_guest.add(model);
								}
							}
							
						}else if(panlu_type==2)//主场
						{
							if(panluHistoryVec_host.size()<panlu_race_count)
							{
								if(model.host_id==raceViewInfo.hostTeamInfo.id||model.host_id==raceViewInfo.hostTeamInfo.alias_id)
								{
									if(model.leaguesInfo.name.equals(leagues_name))
									{
										model.isTag = false;
									}else
									{
										model.isTag = true;
									}
									leagues_name = model.leaguesInfo.name;
									panluHistoryVec_host.add(model);
								}
							}
							
							if(panluHistoryVec_guest.size()<panlu_race_count)
							{
								if(model.guest_id==raceViewInfo.guestTeamInfo.id|| model.guest_id==raceViewInfo.guestTeamInfo.alias_id)
								{
									if(model.leaguesInfo.name.equals(leagues_name_2))
									{
										model.isTag = false;
									}else
									{
										model.isTag = true;
									}
									leagues_name_2 = model.leaguesInfo.name;
									panluHistoryVec_guest.add(model);
								}
							}
							
						}else if(panlu_type==3)//客场
						{
							if(panluHistoryVec_host.size()<panlu_race_count)
							{
								if(model.guest_id==raceViewInfo.hostTeamInfo.id||model.guest_id==raceViewInfo.hostTeamInfo.alias_id)
								{
									if(model.leaguesInfo.name.equals(leagues_name))
									{
										model.isTag = false;
									}else
									{
										model.isTag = true;
									}
									leagues_name = model.leaguesInfo.name;
									panluHistoryVec_host.add(model);
								}
							}
							
							if(panluHistoryVec_guest.size()<panlu_race_count)
							{
								if(model.host_id==raceViewInfo.guestTeamInfo.id|| model.host_id==raceViewInfo.guestTeamInfo.alias_id)
								{
									if(model.leaguesInfo.name.equals(leagues_name_2))
									{
										model.isTag = false;
									}else
									{
										model.isTag = true;
									}
									leagues_name_2 = model.leaguesInfo.name;
									panluHistoryVec_guest.add(model);
								}
							}
						}else if(panlu_type==4)//同主场
						{
							if(panluHistoryVec_host.size()<panlu_race_count)
							{
								if(model.host_id==raceViewInfo.hostTeamInfo.id||model.host_id==raceViewInfo.hostTeamInfo.alias_id)//主队是否是主场 
								{
									if(model.leaguesInfo.name.equals(leagues_name))
									{
										model.isTag = false;
									}else
									{
										model.isTag = true;
									}
									leagues_name = model.leaguesInfo.name;
									panluHistoryVec_host.add(model);
								}
							}
							
							if(panluHistoryVec_guest.size()<panlu_race_count)
							{
								if(model.host_id==raceViewInfo.guestTeamInfo.id|| model.host_id==raceViewInfo.guestTeamInfo.alias_id)//客队主场
								{
									if(model.leaguesInfo.name.equals(leagues_name_2))
									{
										model.isTag = false;
									}else
									{
										model.isTag = true;
									}
									leagues_name_2 = model.leaguesInfo.name;
									panluHistoryVec_guest.add(model);
								}
							}
						}else if(panlu_type==5)//同客场
						{
							if(panluHistoryVec_host.size()<panlu_race_count)
							{
								if(model.guest_id==raceViewInfo.hostTeamInfo.id||model.guest_id==raceViewInfo.hostTeamInfo.alias_id)
								{
									if(model.leaguesInfo.name.equals(leagues_name))//判断是否是同一个联赛，是的话就不用显示
									{
										model.isTag = false;
									}else
									{
										model.isTag = true;
									}
									leagues_name = model.leaguesInfo.name;
									panluHistoryVec_host.add(model);
								}
							}
							
							if(panluHistoryVec_guest.size()<panlu_race_count)
							{
								if(model.guest_id==raceViewInfo.guestTeamInfo.id|| model.guest_id==raceViewInfo.guestTeamInfo.alias_id)
								{
									if(model.leaguesInfo.name.equals(leagues_name_2))//判断是否是同一个联赛，是的话就不用显示
									{
										model.isTag = false;
									}else
									{
										model.isTag = true;
									}
									leagues_name_2 = model.leaguesInfo.name;
									panluHistoryVec_guest.add(model);
								}
							}
						}
					}
				}
			}
			
			
			// A match between the two teams can be the same DiaryInfo in both lists. On such an
			// entry, isTag and isGroupTag keep the value written by the guest pass, and both
			// is_host and is_guest end up true. Neither flag is ever reset to false here.
			panluHistoryVec_show = new Vector<DiaryInfo>();
			if(panluHistoryVec_host.size()>0)
			{
				// initPanLuData runs on the capped list before the group flags are set.
				initPanLuData(panluHistoryVec_host);
				for(int i = 0;i<panluHistoryVec_host.size();i++)
				{
					DiaryInfo model = panluHistoryVec_host.get(i);
					// Only the first entry of each team's group gets isGroupTag. The host rows and
					// then the guest rows each open with one marked entry.
					if(i==0)
					{
						model.isGroupTag = true;
					}else
					{
						model.isGroupTag = false;
					}
					model.is_host = true;
					panluHistoryVec_show.add(model);
				}
			}
			
			if(panluHistoryVec_guest.size()>0)
			{
				initPanLuData(panluHistoryVec_guest);
				for(int i = 0;i<panluHistoryVec_guest.size();i++)
				{
					DiaryInfo model = panluHistoryVec_guest.get(i);
					if(i==0)
					{
						model.isGroupTag = true;
					}else
					{
						model.isGroupTag = false;
					}
					model.is_guest = true;
					panluHistoryVec_show.add(model);
				}
			}
		}
		
		
	}
    /**
     * All three are replaced with new PanLuInfo objects on every GetDataByPanLuHistory call, so no
     * result from an earlier call survives. A side whose history is null or empty keeps the field
     * values of a fresh PanLuInfo.
     */
    private PanLuInfo panluInfo_host, panluInfo_guest, panluInfo_duibi;

    /**
     * Runs the same steps for the guest list, then the host list, then fills panluInfo_duibi from
     * both results, so that last step must stay after the two team blocks. Every handicap string
     * read here must be non-null, because equals is called on it. Any value other than "" or "-"
     * must come back from MarketUtils.JiSuanPankou as text Double.parseDouble accepts. Otherwise
     * NumberFormatException stops the method and leaves the remaining results unset.
     */
    private void GetDataByPanLuHistory() {
        panluInfo_host = new PanLuInfo();
        panluInfo_guest = new PanLuInfo();
        panluInfo_duibi = new PanLuInfo();

        // Only a non-empty list is processed, so every division by guest_count below has a
        // non-zero divisor.
        if (panluHistoryVec_guest != null && panluHistoryVec_guest.size() > 0) {
            // Goal and corner sums are ints. The over and handicap counters are doubles because a
            // quarter-line margin adds 0.5.
            int bendui_goal_half = 0;
            int bendui_goal_full = 0;
            int shuangfang_goal_half = 0;
            int shuangfang_goal_full = 0;
            int bendui_shiqiu_half = 0;
            int bendui_shiqiu_full = 0;
            int win_count = 0;
            double corner_over = 0;
            double daxiao_count = 0;
            double rangqiu_count = 0;
            int no_pankou_daxiao = 0;
            int no_pankou_rangqiu = 0;
            int no_pankou_corner = 0;

            int win_count_half = 0;
            double corner_over_half = 0;
            double daxiao_count_half = 0;
            double rangqiu_count_half = 0;
            int no_pankou_daxiao_half = 0;
            int no_pankou_rangqiu_half = 0;
            int no_pankou_corner_half = 0;

            int bendui_corner_half = 0;
            int bendui_corner_full = 0;
            int shuangfang_corner_half = 0;
            int shuangfang_corner_full = 0;
            int jingsheng_corner_half = 0;
            int jingsheng_corner_full = 0;


            for (int i = 0; i < panluHistoryVec_guest.size(); i++) {
                DiaryInfo model = panluHistoryVec_guest.get(i);
                // The team is the home side when host_id equals either its id or its alias_id. The
                // away side is checked separately below. A record matching neither side adds
                // nothing to the team's own totals, but it still counts in the divisor later.
                if (raceViewInfo.guestTeamInfo.id == model.host_id ||
                        raceViewInfo.guestTeamInfo.alias_id == model.host_id) {
                    bendui_goal_half += model.race_half.host_goal;
                    bendui_goal_full += model.race_end.host_goal;

                    bendui_shiqiu_half += model.race_half.guest_goal;
                    bendui_shiqiu_full += model.race_end.guest_goal;

                    bendui_corner_half += model.race_half.host_corner;
                    bendui_corner_full += model.race_end.host_corner;

                    // 半场净胜角球
                    jingsheng_corner_half += model.race_half.host_corner - model.race_half.guest_corner;
                    // 全场净胜角球
                    jingsheng_corner_full += model.race_end.host_corner - model.race_end.guest_corner;
                }
                if (raceViewInfo.guestTeamInfo.id == model.guest_id ||
                        raceViewInfo.guestTeamInfo.alias_id == model.guest_id) {
                    bendui_goal_half += model.race_half.guest_goal;
                    bendui_goal_full += model.race_end.guest_goal;

                    bendui_shiqiu_half += model.race_half.host_goal;
                    bendui_shiqiu_full += model.race_end.host_goal;

                    bendui_corner_half += model.race_half.guest_corner;
                    bendui_corner_full += model.race_end.guest_corner;

                    // 半场净胜角球
                    jingsheng_corner_half += model.race_half.guest_corner - model.race_half.host_corner;
                    // 全场净胜角球
                    jingsheng_corner_full += model.race_end.guest_corner - model.race_end.host_corner;

                }

                // Both-side totals are taken from every record, whether or not the team was
                // matched.
                shuangfang_goal_half += (model.race_half.host_goal + model.race_half.guest_goal);
                shuangfang_goal_full += (model.race_end.host_goal + model.race_end.guest_goal);

                shuangfang_corner_half += (model.race_half.host_corner + model.race_half.guest_corner);
                shuangfang_corner_full += (model.race_end.host_corner + model.race_end.guest_corner);

                String daxiao_handicap = model.daxiao_handicap;
                String rangfen_handicap = model.rangfen_handicap;
                String corner_handicap = model.corner_handicap;
                // Records without an over/under line ("" or "-") are counted apart, so the over
                // rate divides only by matches that had a line. A margin of at least 0.5 counts as
                // a full over, and exactly 0.25 counts as a half. For example, with 3 goals a line
                // of 2.5 gives 0.5 and adds 1, a line of 2.75 gives 0.25 and adds 0.5, and a line
                // of 3 gives 0 and adds nothing, although the match stays in the divisor. The
                // exact == test relies on the line parsing to a multiple of 0.25, which a double
                // holds exactly.
                if ((!daxiao_handicap.equals("")) && (!daxiao_handicap.equals("-"))) {
                    double total = model.race_end.host_goal + model.race_end.guest_goal;
                    double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.daxiao_handicap));
                    if (total - pankou >= 0.5)
                        daxiao_count++;
                    else if (total - pankou == 0.25)
                        daxiao_count += 0.5;
                } else
                    no_pankou_daxiao++;

                // A corner over needs a margin strictly above 0.5 and earns no half credit. With a
                // line of 9.5, 10 corners add nothing and 11 add 1.
                if ((!corner_handicap.equals("")) && (!corner_handicap.equals("-"))) {
                    double total = model.race_end.host_corner + model.race_end.guest_corner;
                    double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.corner_handicap));
                    if (total - pankou > 0.5)
                        corner_over++;
                } else
                    no_pankou_corner++;

                // The handicap line is read from the home side: it is added to the home goals here
                // and subtracted from the away goals in the branch below. For example, a home win
                // of 2-1 on a line of -0.75 gives 2 - 0.75 - 1 = 0.25 and adds 0.5, while a line
                // of -0.5 gives 0.5 and adds 1.
                if (model.host_id == raceViewInfo.guestTeamInfo.id ||
                        model.host_id == raceViewInfo.guestTeamInfo.alias_id) {
                    // Draws and losses both leave win_count unchanged.
                    if (model.race_end.host_goal > model.race_end.guest_goal)
                        win_count++;
                    if ((!rangfen_handicap.equals("")) && (!rangfen_handicap.equals("-"))) {
                        double rangqiu_pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.rangfen_handicap));

                        if ((model.race_end.host_goal + rangqiu_pankou - model.race_end.guest_goal) >= 0.5)
                            rangqiu_count++;
                        else if ((model.race_end.host_goal + rangqiu_pankou - model.race_end.guest_goal) == 0.25)
                            rangqiu_count += 0.5;
                    } else
                        no_pankou_rangqiu++;
                }

                // With the team away, a 1-1 draw on a line of -0.5 gives 1 - 1 + 0.5 = 0.5 and
                // adds 1.
                if (model.guest_id == raceViewInfo.guestTeamInfo.id ||
                        model.guest_id == raceViewInfo.guestTeamInfo.alias_id) {
                    if (model.race_end.guest_goal > model.race_end.host_goal)
                        win_count++;
                    if ((!rangfen_handicap.equals("")) && (!rangfen_handicap.equals("-"))) {
                        double rangqiu_pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.rangfen_handicap));
                        if ((model.race_end.guest_goal - model.race_end.host_goal - rangqiu_pankou) >= 0.5)
                            rangqiu_count++;
                        else if ((model.race_end.guest_goal - model.race_end.host_goal - rangqiu_pankou) == 0.25)
                            rangqiu_count += 0.5;
                    } else
                        no_pankou_rangqiu++;
                }

                // The half-time block repeats the full-time rules, using the half_* lines and the
                // race_half scores.
                String daxiao_handicap_half = model.half_daxiao_handicap;
                String rangfen_handicap_half = model.half_rangfen_handicap;
                String corner_handicap_half = model.half_corner_handicap;
                if ((!daxiao_handicap_half.equals("")) && (!daxiao_handicap_half.equals("-"))) {
                    double total = model.race_half.host_goal + model.race_half.guest_goal;
                    double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.half_daxiao_handicap));
                    if (total - pankou >= 0.5)
                        daxiao_count_half++;
                    else if (total - pankou == 0.25)
                        daxiao_count_half += 0.5;
                } else
                    no_pankou_daxiao_half++;

                if ((!corner_handicap_half.equals("")) && (!corner_handicap_half.equals("-"))) {
                    double total = model.race_half.host_corner + model.race_half.guest_corner;
                    double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.half_corner_handicap));
                    if (total - pankou > 0.5)
                        corner_over_half++;
                } else
                    no_pankou_corner_half++;

                if (model.host_id == raceViewInfo.guestTeamInfo.id ||
                        model.host_id == raceViewInfo.guestTeamInfo.alias_id) {
                    if (model.race_half.host_goal > model.race_half.guest_goal)
                        win_count_half++;

                    if ((!rangfen_handicap_half.equals("")) && (!rangfen_handicap_half.equals("-"))) {
                        double rangqiu_pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.half_rangfen_handicap));
                        if ((model.race_half.host_goal + rangqiu_pankou - model.race_half.guest_goal) >= 0.5)
                            rangqiu_count_half++;
                        else if ((model.race_half.host_goal + rangqiu_pankou - model.race_half.guest_goal) == 0.25)
                            rangqiu_count_half += 0.5;
                    } else
                        no_pankou_rangqiu_half++;
                }

                if (model.guest_id == raceViewInfo.guestTeamInfo.id ||
                        model.guest_id == raceViewInfo.guestTeamInfo.alias_id) {
                    if (model.race_half.guest_goal > model.race_half.host_goal)
                        win_count_half++;

                    if ((!rangfen_handicap_half.equals("")) && (!rangfen_handicap_half.equals("-"))) {
                        double rangqiu_pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.half_rangfen_handicap));

                        if ((model.race_half.guest_goal - model.race_half.host_goal - rangqiu_pankou) >= 0.5)
                            rangqiu_count_half++;
                        else if ((model.race_half.guest_goal - model.race_half.host_goal - rangqiu_pankou) == 0.25)
                            rangqiu_count_half += 0.5;
                    } else
                        no_pankou_rangqiu_half++;
                }
            }
            // The divisor is every record in the list, including any that matched neither side.
            // This local shadows the field of the same name.
            int guest_count = panluHistoryVec_guest.size();
            panluInfo_guest.bendui_goal_half = DoubleUtils.round(DoubleUtils.div(bendui_goal_half, guest_count), 1);            // 半场本队进球
            panluInfo_guest.bendui_goal_full = DoubleUtils.round(DoubleUtils.div(bendui_goal_full, guest_count), 1);            // 全场本队进球

            panluInfo_guest.shuangfang_goal_half = DoubleUtils.round(DoubleUtils.div(shuangfang_goal_half, guest_count), 1);    // 半场双方进球
            panluInfo_guest.shuangfang_goal_full = DoubleUtils.round(DoubleUtils.div(shuangfang_goal_full, guest_count), 1);     // 全场双方进球

            panluInfo_guest.bendui_shiqiu_half = DoubleUtils.round(DoubleUtils.div(bendui_shiqiu_half, guest_count), 1);            // 半场本队失球
            panluInfo_guest.bendui_shiqiu_full = DoubleUtils.round(DoubleUtils.div(bendui_shiqiu_full, guest_count), 1);            // 全场本队失球

            // Each line-based rate divides by the matches that had a line. When none had one, the
            // rate is set to 0 instead of dividing by zero. For example, 10 records with 2 lacking
            // a line and daxiao_count 5.5 give 5.5 / 8 * 100 = 68.75 before rounding.
            if ((guest_count - no_pankou_daxiao_half) == 0)
                panluInfo_guest.daqiu_half = 0;
            else
                panluInfo_guest.daqiu_half = (int) DoubleUtils.round(DoubleUtils.div(daxiao_count_half, (guest_count - no_pankou_daxiao_half)) * 100, 0);    // 半场大球率
            if ((guest_count - no_pankou_daxiao) == 0)
                panluInfo_guest.daqiu_full = 0;
            else
                panluInfo_guest.daqiu_full = (int) DoubleUtils.round(DoubleUtils.div(daxiao_count, (guest_count - no_pankou_daxiao)) * 100, 0);            // 全场大球率

            // Handicap rates are rounded to one decimal before the int cast, and the cast then
            // drops the fraction. For example, 2 of 3 gives 66.66..., which becomes 66.
            if ((guest_count - no_pankou_rangqiu_half) == 0)
                panluInfo_guest.rangqiu_half = 0;
            else
                panluInfo_guest.rangqiu_half = (int) DoubleUtils.round(DoubleUtils.div(rangqiu_count_half, (guest_count - no_pankou_rangqiu_half)) * 100, 1);    // 半场让球胜率
            if ((guest_count - no_pankou_rangqiu) == 0)
                panluInfo_guest.rangqiu_full = 0;
            else
                panluInfo_guest.rangqiu_full = (int) DoubleUtils.round(DoubleUtils.div(rangqiu_count, (guest_count - no_pankou_rangqiu)) * 100, 1);            // 全场让球胜率

            if ((guest_count - no_pankou_corner_half) == 0)
                panluInfo_guest.corner_over_half = 0;
            else
                panluInfo_guest.corner_over_half = (int) DoubleUtils.round(DoubleUtils.div(corner_over_half, (guest_count - no_pankou_corner_half)) * 100, 0);    // 半场角球大率
            if ((guest_count - no_pankou_corner) == 0)
                panluInfo_guest.corner_over_full = 0;
            else
                panluInfo_guest.corner_over_full = (int) DoubleUtils.round(DoubleUtils.div(corner_over, (guest_count - no_pankou_corner)) * 100, 0);            // 全场角球大率

            // Win rates divide by all records, whether or not a line was present.
            panluInfo_guest.win_half = (int) DoubleUtils.round(DoubleUtils.div(win_count_half, guest_count) * 100, 0);                    // 半场胜率
            panluInfo_guest.win_full = (int) DoubleUtils.round(DoubleUtils.div(win_count, guest_count) * 100, 0);                        // 全场胜率

            // Net goals are the difference of the two already rounded averages, not of the raw
            // totals, so they carry that rounding.
            panluInfo_guest.jingshengqiu_half = DoubleUtils.sub(panluInfo_guest.bendui_goal_half, panluInfo_guest.bendui_shiqiu_half);    // 半场净胜球
            panluInfo_guest.jingshengqiu_full = DoubleUtils.sub(panluInfo_guest.bendui_goal_full, panluInfo_guest.bendui_shiqiu_full);   // 全场净胜球

            panluInfo_guest.bendui_corner_half = DoubleUtils.round(DoubleUtils.div(bendui_corner_half, guest_count), 1);        // 半场本队角球
            panluInfo_guest.bendui_corner_full = DoubleUtils.round(DoubleUtils.div(bendui_corner_full, guest_count), 1);      //全场本队角球

            panluInfo_guest.shuangfang_corner_half = DoubleUtils.round(DoubleUtils.div(shuangfang_corner_half, guest_count), 1);  //半场双方角球
            panluInfo_guest.shuangfang_corner_full = DoubleUtils.round(DoubleUtils.div(shuangfang_corner_full, guest_count), 1);  //全场双方角球

            // The net corner sums can be negative, so these averages can fall below zero.
            panluInfo_guest.jingsheng_corner_half = DoubleUtils.round(DoubleUtils.div(jingsheng_corner_half, guest_count), 1);    //半场净胜角球
            panluInfo_guest.jingsheng_corner_full = DoubleUtils.round(DoubleUtils.div(jingsheng_corner_full, guest_count), 1);    // 全场净胜角球
        }
        // Same steps as the guest block, with hostTeamInfo as the team.
        if (panluHistoryVec_host != null && panluHistoryVec_host.size() > 0) {
            int bendui_goal_half = 0;
            int bendui_goal_full = 0;
            int shuangfang_goal_half = 0;
            int shuangfang_goal_full = 0;
            int bendui_shiqiu_half = 0;
            int bendui_shiqiu_full = 0;
            int win_count = 0;
            double corner_over = 0;
            double daxiao_count = 0;
            double rangqiu_count = 0;
            int no_pankou_daxiao = 0; // 没有盘口大小球数量
            int no_pankou_rangqiu = 0; // 没有盘口让球数量
            int no_pankou_corner = 0; // 没有盘口角球数量
            int win_count_half = 0;
            double corner_over_half = 0;
            double daxiao_count_half = 0;
            double rangqiu_count_half = 0;
            int no_pankou_daxiao_half = 0;
            int no_pankou_rangqiu_half = 0;
            int no_pankou_corner_half = 0;

            int bendui_corner_half = 0;
            int bendui_corner_full = 0;
            int shuangfang_corner_half = 0;
            int shuangfang_corner_full = 0;
            int jingsheng_corner_half = 0;
            int jingsheng_corner_full = 0;
            for (int i = 0; i < panluHistoryVec_host.size(); i++) {
                DiaryInfo model = panluHistoryVec_host.get(i);
                if (raceViewInfo.hostTeamInfo.id == model.host_id ||
                        raceViewInfo.hostTeamInfo.alias_id == model.host_id) {
                    bendui_goal_half += model.race_half.host_goal;
                    bendui_goal_full += model.race_end.host_goal;

                    bendui_shiqiu_half += model.race_half.guest_goal;
                    bendui_shiqiu_full += model.race_end.guest_goal;

                    bendui_corner_half += model.race_half.host_corner;
                    bendui_corner_full += model.race_end.host_corner;
                    // 半场净胜角球
                    jingsheng_corner_half += model.race_half.host_corner - model.race_half.guest_corner;
                    // 全场净胜角球
                    jingsheng_corner_full += model.race_end.host_corner - model.race_end.guest_corner;
                }
                if (raceViewInfo.hostTeamInfo.id == model.guest_id ||
                        raceViewInfo.hostTeamInfo.alias_id == model.guest_id) {
                    bendui_goal_half += model.race_half.guest_goal;
                    bendui_goal_full += model.race_end.guest_goal;

                    bendui_shiqiu_half += model.race_half.host_goal;
                    bendui_shiqiu_full += model.race_end.host_goal;

                    bendui_corner_half += model.race_half.guest_corner;
                    bendui_corner_full += model.race_end.guest_corner;

                    // 半场净胜角球
                    jingsheng_corner_half += model.race_half.guest_corner - model.race_half.host_corner;
                    // 全场净胜角球
                    jingsheng_corner_full += model.race_end.guest_corner - model.race_end.host_corner;
                }

                shuangfang_goal_half += (model.race_half.host_goal + model.race_half.guest_goal);
                shuangfang_goal_full += (model.race_end.host_goal + model.race_end.guest_goal);

                shuangfang_corner_half += (model.race_half.host_corner + model.race_half.guest_corner);
                shuangfang_corner_full += (model.race_end.host_corner + model.race_end.guest_corner);

                String daxiao_handicap = model.daxiao_handicap;
                String rangfen_handicap = model.rangfen_handicap;
                String corner_handicap = model.corner_handicap;
                if ((!daxiao_handicap.equals("")) && (!daxiao_handicap.equals("-"))) {
                    double total = model.race_end.host_goal + model.race_end.guest_goal;
                    double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.daxiao_handicap));
                    if (total - pankou >= 0.5)
                        daxiao_count++;
                    else if (total - pankou == 0.25)
                        daxiao_count += 0.5;
                } else
                    no_pankou_daxiao++;

                if ((!corner_handicap.equals("")) && (!corner_handicap.equals("-"))) {
                    double total = model.race_end.host_corner + model.race_end.guest_corner;
                    double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.corner_handicap));
                    if (total - pankou > 0.5)
                        corner_over++;
                } else
                    no_pankou_corner++;

                if (model.host_id == raceViewInfo.hostTeamInfo.id ||
                        model.host_id == raceViewInfo.hostTeamInfo.alias_id) {
                    if (model.race_end.host_goal > model.race_end.guest_goal)
                        win_count++;

                    if ((!rangfen_handicap.equals("")) && (!rangfen_handicap.equals("-"))) {
                        double rangqiu_pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.rangfen_handicap));

                        if ((model.race_end.host_goal + rangqiu_pankou - model.race_end.guest_goal) >= 0.5)
                            rangqiu_count++;
                        else if ((model.race_end.host_goal + rangqiu_pankou - model.race_end.guest_goal) == 0.25)
                            rangqiu_count += 0.5;
                    } else
                        no_pankou_rangqiu++;
                }
                if (model.guest_id == raceViewInfo.hostTeamInfo.id ||
                        model.guest_id == raceViewInfo.hostTeamInfo.alias_id) {
                    if (model.race_end.guest_goal > model.race_end.host_goal)
                        win_count++;

                    if ((!rangfen_handicap.equals("")) && (!rangfen_handicap.equals("-"))) {
                        double rangqiu_pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.rangfen_handicap));

                        if ((model.race_end.guest_goal - model.race_end.host_goal - rangqiu_pankou) >= 0.5)
                            rangqiu_count++;
                        else if ((model.race_end.guest_goal - model.race_end.host_goal - rangqiu_pankou) == 0.25)
                            rangqiu_count += 0.5;
                    } else
                        no_pankou_rangqiu++;
                }

                String daxiao_handicap_half = model.half_daxiao_handicap;
                String rangfen_handicap_half = model.half_rangfen_handicap;
                String corner_handicap_half = model.half_corner_handicap;
                if ((!daxiao_handicap_half.equals("")) && (!daxiao_handicap_half.equals("-"))) {
                    double total = model.race_half.host_goal + model.race_half.guest_goal;
                    double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.half_daxiao_handicap));
                    if (total - pankou >= 0.5)
                        daxiao_count_half++;
                    else if (total - pankou == 0.25)
                        daxiao_count_half += 0.5;
                } else
                    no_pankou_daxiao_half++;

                if ((!corner_handicap_half.equals("")) && (!corner_handicap_half.equals("-"))) {
                    double total = model.race_half.host_corner + model.race_half.guest_corner;
                    double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.half_corner_handicap));
                    if (total - pankou > 0.5)
                        corner_over_half++;
                } else
                    no_pankou_corner_half++;

                if (model.host_id == raceViewInfo.hostTeamInfo.id ||
                        model.host_id == raceViewInfo.hostTeamInfo.alias_id) {
                    if (model.race_half.host_goal > model.race_half.guest_goal)
                        win_count_half++;

                    if ((!rangfen_handicap_half.equals("")) && (!rangfen_handicap_half.equals("-"))) {
                        double rangqiu_pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.half_rangfen_handicap));
                        if ((model.race_half.host_goal + rangqiu_pankou - model.race_half.guest_goal) >= 0.5)
                            rangqiu_count_half++;
                        else if ((model.race_half.host_goal + rangqiu_pankou - model.race_half.guest_goal) == 0.25)
                            rangqiu_count_half += 0.5;
                    } else
                        no_pankou_rangqiu_half++;
                }

                if (model.guest_id == raceViewInfo.hostTeamInfo.id ||
                        model.guest_id == raceViewInfo.hostTeamInfo.alias_id) {
                    if (model.race_half.guest_goal > model.race_half.host_goal)
                        win_count_half++;

                    if ((!rangfen_handicap_half.equals("")) && (!rangfen_handicap_half.equals("-"))) {
                        double rangqiu_pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.half_rangfen_handicap));
                        if ((model.race_half.guest_goal - model.race_half.host_goal - rangqiu_pankou) >= 0.5)
                            rangqiu_count_half++;
                        else if ((model.race_half.guest_goal - model.race_half.host_goal - rangqiu_pankou) == 0.25)
                            rangqiu_count_half += 0.5;
                    } else
                        no_pankou_rangqiu_half++;
                }
            }
            // This local shadows the field of the same name.
            int host_count = panluHistoryVec_host.size();
            panluInfo_host.bendui_goal_half = DoubleUtils.round(DoubleUtils.div(bendui_goal_half, host_count), 1);            // 半场本队进球
            panluInfo_host.bendui_goal_full = DoubleUtils.round(DoubleUtils.div(bendui_goal_full, host_count), 1);            // 全场本队进球

            panluInfo_host.shuangfang_goal_half = DoubleUtils.round(DoubleUtils.div(shuangfang_goal_half, host_count), 1);    // 半场双方进球
            panluInfo_host.shuangfang_goal_full = DoubleUtils.round(DoubleUtils.div(shuangfang_goal_full, host_count), 1);     // 全场双方进球

            panluInfo_host.bendui_shiqiu_half = DoubleUtils.round(DoubleUtils.div(bendui_shiqiu_half, host_count), 1);            // 半场本队失球
            panluInfo_host.bendui_shiqiu_full = DoubleUtils.round(DoubleUtils.div(bendui_shiqiu_full, host_count), 1);            // 全场本队失球

            if ((host_count - no_pankou_daxiao_half) == 0)
                panluInfo_host.daqiu_half = 0;
            else
                panluInfo_host.daqiu_half = (int) DoubleUtils.round(DoubleUtils.div(daxiao_count_half, (host_count - no_pankou_daxiao_half)) * 100, 0);    // 半场大球率
            if ((host_count - no_pankou_daxiao) == 0)
                panluInfo_host.daqiu_full = 0;
            else
                panluInfo_host.daqiu_full = (int) DoubleUtils.round(DoubleUtils.div(daxiao_count, (host_count - no_pankou_daxiao)) * 100, 0);            // 全场大球率

            if ((host_count - no_pankou_rangqiu_half) == 0)
                panluInfo_host.rangqiu_half = 0;
            else
                panluInfo_host.rangqiu_half = (int) DoubleUtils.round(DoubleUtils.div(rangqiu_count_half, (host_count - no_pankou_rangqiu_half)) * 100, 1);    // 半场让球胜率
            if ((host_count - no_pankou_rangqiu) == 0)
                panluInfo_host.rangqiu_full = 0;
            else
                panluInfo_host.rangqiu_full = (int) DoubleUtils.round(DoubleUtils.div(rangqiu_count, (host_count - no_pankou_rangqiu)) * 100, 1);            // 全场让球胜率

            if ((host_count - no_pankou_corner_half) == 0)
                panluInfo_host.corner_over_half = 0;
            else
                panluInfo_host.corner_over_half = (int) DoubleUtils.round(DoubleUtils.div(corner_over_half, (host_count - no_pankou_corner_half)) * 100, 0);    // 半场角球大率
            if ((host_count - no_pankou_corner) == 0)
                panluInfo_host.corner_over_full = 0;
            else
                panluInfo_host.corner_over_full = (int) DoubleUtils.round(DoubleUtils.div(corner_over, (host_count - no_pankou_corner)) * 100, 0);            // 全场角球大率

            panluInfo_host.win_half = (int) DoubleUtils.round(DoubleUtils.div(win_count_half, host_count) * 100, 0);                    // 半场胜率
            panluInfo_host.win_full = (int) DoubleUtils.round(DoubleUtils.div(win_count, host_count) * 100, 0);                        // 全场胜率

            panluInfo_host.jingshengqiu_half = DoubleUtils.sub(panluInfo_host.bendui_goal_half, panluInfo_host.bendui_shiqiu_half);    // 半场净胜球
            panluInfo_host.jingshengqiu_full = DoubleUtils.sub(panluInfo_host.bendui_goal_full, panluInfo_host.bendui_shiqiu_full);   // 全场净胜球

            panluInfo_host.bendui_corner_half = DoubleUtils.round(DoubleUtils.div(bendui_corner_half, host_count), 1);            // 半场本队角球
            panluInfo_host.bendui_corner_full = DoubleUtils.round(DoubleUtils.div(bendui_corner_full, host_count), 1);            //全场本队角球

            panluInfo_host.shuangfang_corner_half = DoubleUtils.round(DoubleUtils.div(shuangfang_corner_half, host_count), 1);     //半场双方角球
            panluInfo_host.shuangfang_corner_full = DoubleUtils.round(DoubleUtils.div(shuangfang_corner_full, host_count), 1);     //全场双方角球

            panluInfo_host.jingsheng_corner_half = DoubleUtils.round(DoubleUtils.div(jingsheng_corner_half, host_count), 1);        // 半场净胜角球
            panluInfo_host.jingsheng_corner_full = DoubleUtils.round(DoubleUtils.div(jingsheng_corner_full, host_count), 1);         // 全场净胜角球
        }

        // Adds the two teams' per-match averages. A side whose list was null or empty contributes
        // the field values of its fresh PanLuInfo.
        if (panlu_type == 2) {
            panluInfo_duibi.bendui_goal_half = DoubleUtils.add(panluInfo_host.bendui_goal_half, panluInfo_guest.bendui_goal_half);
            panluInfo_duibi.bendui_goal_full = DoubleUtils.add(panluInfo_host.bendui_goal_full, panluInfo_guest.bendui_goal_full);

            panluInfo_duibi.bendui_corner_half = DoubleUtils.add(panluInfo_host.bendui_corner_half, panluInfo_guest.bendui_corner_half);
            panluInfo_duibi.bendui_corner_full = DoubleUtils.add(panluInfo_host.bendui_corner_full, panluInfo_guest.bendui_corner_full);
        }
    }

    /**
     * Sets isTag on the first item of each run of consecutive items with the same league name, so
     * only that item shows the league header. A league that appears again after another league
     * gets a second header. A null league name throws here.
     */
    private void initPanLuData(Vector<DiaryInfo> dataVec) {
        String tempTag = "";
        for (int i = 0; i < dataVec.size(); i++) {
            DiaryInfo model = dataVec.get(i);
            if (model.leaguesInfo.name.equals(tempTag)) {
                model.isTag = false;
            } else {
                model.isTag = true;
            }
            tempTag = model.leaguesInfo.name;
        }

    }

    /**
     * Moves the red-packet comment to the top of the list. The passed vector is changed in place
     * and also returned.
     */
    private Vector<CommentInfo> initCommentData(Vector<CommentInfo> dataVec) {
        if (have_hongbao && hongbao_commentInfo != null) {
            for (int i = 0; i < dataVec.size(); i++) {
                CommentInfo model = dataVec.get(i);
                // Removes the copy already in the page by id, so the comment is not shown twice
                // after it is inserted at 0. Only the first match is removed.
                if (model.id == hongbao_commentInfo.id) {
                    dataVec.remove(model);
                    break;
                }
            }
            dataVec.add(0, hongbao_commentInfo);
            return dataVec;
        } else {
            return dataVec;
        }

    }

    /**
     * Builds one history row. team_id and team_alias_id pick the side whose result icon is shown.
     * The timeline is cached only when team_id equals the current host or guest id.
     */
    private View DrawPanLuItemView(final DiaryInfo model, int team_id, int team_alias_id) {

        View convertView = LayoutInflater.from(this).inflate(
                R.layout.item_diary_yjjs_new_1, null);
        // ========联赛
        RelativeLayout layout_leagueName = (RelativeLayout) convertView.findViewById(R.id.layout_leagueName);
        TextView tv_leagueName = (TextView) convertView.findViewById(R.id.tv_leagueName);
        ImageView img_country = (ImageView) convertView.findViewById(R.id.img_country);
        // =========比赛
        TextView tv_status = (TextView) convertView.findViewById(R.id.tv_status);// 状态
        TextView tv_hg = (TextView) convertView.findViewById(R.id.tv_hg);
        TextView tv_gg = (TextView) convertView.findViewById(R.id.tv_gg);
        TextView tv_hc = (TextView) convertView.findViewById(R.id.tv_hc);
        TextView tv_gc = (TextView) convertView.findViewById(R.id.tv_gc);
        ImageView img_stat = (ImageView) convertView.findViewById(R.id.img_stat);// 比赛结果
        TextView tv_hn = (TextView) convertView.findViewById(R.id.tv_hn);// 主队名
        TextView tv_hr = (TextView) convertView.findViewById(R.id.tv_hr);// 主队红牌数
        TextView tv_hy = (TextView) convertView.findViewById(R.id.tv_hy);// 主队黄牌数
        TextView tv_gn = (TextView) convertView.findViewById(R.id.tv_gn);// 客队名
        TextView tv_gr = (TextView) convertView.findViewById(R.id.tv_gr);// 客队红牌数
        TextView tv_gy = (TextView) convertView.findViewById(R.id.tv_gy);// 客队黄牌数
        TextView tv_chupan = (TextView) convertView.findViewById(R.id.tv_chupan);// 初盘
        TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);// 比赛时间
        RelativeLayout layout_shijianzhou = (RelativeLayout) convertView.findViewById(R.id.layout_shijianzhou);// 进球时间轴
        TextView tv_hp = (TextView) convertView.findViewById(R.id.tv_hp);
        TextView tv_gp = (TextView) convertView.findViewById(R.id.tv_gp);
        TextView tv_comment_count = (TextView) convertView.findViewById(R.id.tv_comment_count);
        TextView tv_jingcai_type = (TextView) convertView.findViewById(R.id.tv_jingcai_type);
        if (!model.isTag) {
            layout_leagueName.setVisibility(View.GONE);

        } else {
            layout_leagueName.setVisibility(View.VISIBLE);
            // choise_name picks the name set: 1 standard, 2 default, 3 sb. Any other value leaves
            // the layout's own text.
            if (sp.getInt("choise_name", 2) == 1) {
                tv_leagueName.setText(model.leaguesInfo.standard_name);
            } else if (sp.getInt("choise_name", 2) == 2) {
                tv_leagueName.setText(model.leaguesInfo.name);
            } else if (sp.getInt("choise_name", 2) == 3) {
                tv_leagueName.setText(model.leaguesInfo.sb_name);
            }

            String country_path = "http://s.images.example/country/m/" + model.leaguesInfo.country_id + ".png";
            Picasso.with(this)
                    .load(country_path)
                    .placeholder(R.drawable.guoqi_default)
                    .into(img_country);
        }

        // Opens the league page with the league name chosen by the same choise_name rule, plus
        // the league id.
        layout_leagueName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Activity_RaceInfo_New_1.this,
                        Activity_LeagueZhuYe.class);
                if (sp.getInt("choise_name", 2) == 1) {
                    intent.putExtra("league_name", model.leaguesInfo.standard_name);
                } else if (sp.getInt("choise_name", 2) == 2) {
                    intent.putExtra("league_name", model.leaguesInfo.name);
                } else if (sp.getInt("choise_name", 2) == 3) {
                    intent.putExtra("league_name", model.leaguesInfo.sb_name);
                }
                intent.putExtra("league_id", model.leaguesInfo.id);
                startActivity(intent);
            }
        });

        tv_comment_count.setVisibility(View.GONE);

        // An empty string means no lottery type applies, so the label is hidden.
        String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c, model.bd_c, model.zc_c, 0);
        if (jingcai_type.equals("")) {
            tv_jingcai_type.setVisibility(View.GONE);
        } else {
            tv_jingcai_type.setVisibility(View.VISIBLE);
            tv_jingcai_type.setText(jingcai_type);
        }


        tv_status.setText(model.status);// 状态
        tv_hg.setText("" + model.race_end.host_goal);
        tv_gg.setText("" + model.race_end.guest_goal);
        tv_hc.setText("" + model.race_end.host_corner);
        tv_gc.setText("" + model.race_end.guest_corner);
        if (sp.getInt("choise_name", 2) == 1) {
            tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.st_name));
            tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.st_name));
            tv_gn.setTag(model.leaguesInfo.standard_name);
        } else if (sp.getInt("choise_name", 2) == 2) {
            tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name));
            tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name));
            tv_gn.setTag(model.leaguesInfo.name);
        } else if (sp.getInt("choise_name", 2) == 3) {
            tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.sb_name));
            tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.sb_name));
            tv_gn.setTag(model.leaguesInfo.sb_name);
        }
        // tv_hn carries the match id and tv_gn the league name, so click handlers can read them
        // from the views.
        tv_hn.setTag(model.id);
        // The home name is coloured by side when it matches either the id or the alias id of the
        // current host or guest. The away name below is only checked against the plain ids.
        if (model.host_id == raceViewInfo.hostTeamInfo.id
                || model.host_id == raceViewInfo.hostTeamInfo.alias_id) {
            // 主队
            tv_hn.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
        } else if (model.host_id == raceViewInfo.guestTeamInfo.id || model.host_id == raceViewInfo.guestTeamInfo.alias_id) {
            // 客队
            tv_hn.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
        } else {
            // 中立
            tv_hn.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
        }
        // Only the plain id is compared here, so a team known by its alias id shows the neutral
        // colour in this position.
        if (model.guest_id == raceViewInfo.hostTeamInfo.id) {
            // 主
            tv_gn.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
        } else if (model.guest_id == raceViewInfo.guestTeamInfo.id) {
            // 客
            tv_gn.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
        } else {
            // 中立
            tv_gn.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
        }

        // Rankings show only when both are positive, so a row never shows one bracket without the
        // other.
        if (model.host_pm > 0 && model.guest_pm > 0) {
            tv_hp.setVisibility(View.VISIBLE);
            tv_gp.setVisibility(View.VISIBLE);
            tv_hp.setText("[" + model.host_pm + "]");
            tv_gp.setText("[" + model.guest_pm + "]");
        } else {
            tv_hp.setVisibility(View.GONE);
            tv_gp.setVisibility(View.GONE);
        }
        if (model.race_end.host_yellowcard > 0) {
            tv_hy.setVisibility(View.VISIBLE);
            tv_hy.setText("" + model.race_end.host_yellowcard);
        } else {
            tv_hy.setVisibility(View.GONE);
        }
        if (model.race_end.host_redcard > 0) {
            tv_hr.setVisibility(View.VISIBLE);
            tv_hr.setText("" + model.race_end.host_redcard);
        } else {
            tv_hr.setVisibility(View.GONE);
        }
        if (model.race_end.guest_yellowcard > 0) {
            tv_gy.setVisibility(View.VISIBLE);
            tv_gy.setText("" + model.race_end.guest_yellowcard);
        } else {
            tv_gy.setVisibility(View.GONE);
        }
        if (model.race_end.guest_redcard > 0) {
            tv_gr.setVisibility(View.VISIBLE);
            tv_gr.setText("" + model.race_end.guest_redcard);
        } else {
            tv_gr.setVisibility(View.GONE);
        }
        // Keeps the first 16 characters of race_time. A shorter string throws
        // StringIndexOutOfBoundsException.
        tv_time.setText(model.race_time.substring(0, 16));
        // 初盘
        tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(model.rangfen_handicap) + "/" + MarketUtils.JiSuanPankou(model.daxiao_handicap) + "/"
                + MarketUtils.JiSuanPankou(model.corner_handicap));
        // A result of 0 means no icon matched team_id, so the alias id is tried next. If both give
        // 0, the image resource is 0 and nothing is shown.
        int imageresource = GetRaceResultByDiaryInfo_PanLu(team_id, model);
        if (imageresource == 0) {
            imageresource = GetRaceResultByDiaryInfo_PanLu(team_alias_id, model);
        }
        img_stat.setImageResource(imageresource);// 比赛结果


        // 下层时间轴添加，按比赛缓存
        if (team_id == raceViewInfo.hostTeamInfo.id) {
            layout_shijianzhou.removeAllViewsInLayout();
            // A View can have only one parent. The cached timeline may still be attached to an
            // earlier row's container, so that container is emptied before the view is added here.
            if (panlu_hashmap_host.containsKey(model.id)) {
                View view = panlu_hashmap_host.get(model.id);

                ViewGroup temp = (ViewGroup) view.getParent();
                if (temp != null)
                    temp.removeAllViews();
                layout_shijianzhou.addView(view);
            } else {
                View view = MarketUtils.DrawTimeBase_2(this, model.eventsgraphInfo, ScreenWidth);
                layout_shijianzhou.addView(view);
                panlu_hashmap_host.put(model.id, view);
            }
        } else if (team_id == raceViewInfo.guestTeamInfo.id) {
            layout_shijianzhou.removeAllViewsInLayout();
            if (panlu_hashmap_guest.containsKey(model.id)) {
                View view = panlu_hashmap_guest.get(model.id);
                ViewGroup temp = (ViewGroup) view.getParent();
                if (temp != null)
                    temp.removeAllViews();
                layout_shijianzhou.addView(view);
            } else {
                View view = MarketUtils.DrawTimeBase_2(this, model.eventsgraphInfo, ScreenWidth);
                layout_shijianzhou.addView(view);
                panlu_hashmap_guest.put(model.id, view);
            }
        }
        return convertView;

    }


    /**
     * The linear interpolator keeps the spin at a constant speed. The default would ease in and
     * out on every turn.
     */
    private void StartRound() {
        Animation operatingAnim = AnimationUtils.loadAnimation(this,
                R.anim.turnaround);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        img_round.startAnimation(operatingAnim);
    }

    private void CloseRound() {
        img_round.clearAnimation();
    }

    private void RefreshBtnStart() {
        Animation operatingAnim = AnimationUtils.loadAnimation(this,
                R.anim.turnaround);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        img_refresh_comment.startAnimation(operatingAnim);
    }

    private void RefreshBtnClose() {
        img_refresh_comment.clearAnimation();
    }

    private void QueryRaceViewInfo() {
        VolleyClient.request(new RaceViewRequest(token, race_id,
                new Response.Listener<BaseResponse<RaceViewInfo>>() {
                    @Override
                    public void onResponse(BaseResponse<RaceViewInfo> response) {
                        // From here on, failures show a toast and keep the loaded page instead of
                        // replacing the screen with an error message.
                        is_load_raceinfo = true;

                        if (dialog_load != null) {
                            dialog_load.DialogStop();
                        }

                        // The response brings a new model. The lists held by the activity are
                        // copied onto it so the history tabs keep their data.
                        raceViewInfo = response.model;
                        raceViewInfo.league_all = league_allVec;
                        raceViewInfo.host_all = host_allVec;
                        raceViewInfo.guest_all = guest_allVec;
                        raceViewInfo.team_fight_all = team_fight_allVec;
                        update_time = GetUpdateTime(raceViewInfo.timeVec);

                        // Red packets are turned off before kick-off and after full time, and on
                        // for every other status.
                        if (raceViewInfo.status.equals("未") || raceViewInfo.status.equals("全")) {
                            show_hongbao = 0;
                        } else {
                            show_hongbao = 1;
                        }

                        layout_refresh.stopRefresh();
                        layout_refresh.setVisibility(View.VISIBLE);
                        CloseRound();
                        layout_refresh_1.setVisibility(View.GONE);
                        setView();
                        // On the first load of a match that has not started, the screen opens on
                        // tab 2 once. Later refreshes keep whatever tab the user picked.
                        if (raceViewInfo.status.equals("未") && is_first) {
                            is_first = false;
                            index = 2;
                        }
                        setLayoutView();

                        if (raceViewInfo.ss.equals("S")) {
                            siheyi_banquan = 1;
                        }
                        // Replaying the click on the current tab redraws it with the fresh model.
                        if (index == 1) {
                            if (index_zhibo == 1) {
                                onClick(layout_zhibo_events);
                            } else if (index_zhibo == 2) {
                                onClick(layout_zhibo_zhenrong);
                            } else if (index_zhibo == 3) {
                                onClick(layout_zhibo_zoushi);
                            } else if (index_zhibo == 4) {
                                onClick(layout_zhibo_shipin);
                            }
                        } else if (index == 2) {
                            if (index_shuju == 1) {
                                onClick(layout_shuju_lishi);
                            } else if (index_shuju == 4) {
                                onClick(layout_shuju_shujumian);
                            } else if (index_shuju == 2) {
                                onClick(layout_shuju_jibenmian);
                            }
                        } else if (index == 3) {
                            onClick(layout_zhishu);
                        } else if (index == 4) {
                            onClick(layout_siheyi);
                        } else if (index == 6) {
                            operateLabaComment();
                        }
                        // 启动定时器
                        timerHandler.removeMessages(Integer.MAX_VALUE);
                        // Removing pending ticks first keeps at most one timer message queued.
                        // Each success schedules the next refresh 8000 ms later.
                        timerHandler.sendEmptyMessageDelayed(Integer.MAX_VALUE, 8000);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof ResultError) {
                    ResultError resultError = (ResultError) error;
                    ResultPacket resultPacket = resultError.result;
                    // Result code 100 closes the screen. The toast is skipped when the description
                    // is empty.
                    if ("100".equals(resultPacket.getResultCode())) {
                        if (dialog_load != null) {
                            dialog_load.DialogStop();
                        }
                        if (!"".equals(resultPacket.getDescription()))
                            Toast.makeText(
                                    Activity_RaceInfo_New_1.this,
                                    MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
                                    Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        try {
                            // Before the first successful load, the error replaces the loading
                            // state. Afterwards only the pull-to-refresh is stopped.
                            if (!is_load_raceinfo) {
                                String error_msg = resultPacket.getDescription();
                                String error_msg_turn = MarketUtils.GetErrorMessageByErrorCode(error_msg);
                                // An unchanged string means the code had no translation, so a
                                // generic network message is shown instead of the raw code.
                                if (error_msg.equals(error_msg_turn)) {
                                    tv_message.setText("连接失败，请检查网络是否正常");
                                } else {
                                    tv_message.setText(error_msg_turn);
                                }
                                CloseRound();
                            } else {
                                layout_refresh.stopRefresh();
                                Toast.makeText(
                                        Activity_RaceInfo_New_1.this,
                                        MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            VLog.w(e, "onErrorResponse");
                        }

                    }
                }
            }
        }));
    }

    /**
     * On success the flag is set locally instead of reloading, so the view only matches the server
     * if favState still holds the value it had when the request went out.
     */
    private void Fav(final int raceid) {
        VolleyClient.request(new FavRequest(token, raceid, new Response.Listener<BaseResponse<Void>>() {
            public void onResponse(BaseResponse<Void> requestData) {
                // Receivers of this action get the race id and the new state (1). The unfavourite
                // path sends the same action with 0.
                if (Activity_RaceInfo_New_1.this.favState == 1) {
                    Activity_RaceInfo_New_1.this.raceViewInfo.is_faved = 1;
                    Activity_RaceInfo_New_1.this.setTopRightView();
                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dszuqiu.myfav");
                    intent.putExtra("race_id", raceid);
                    intent.putExtra("is_faved", 1);
                    Activity_RaceInfo_New_1.this.sendBroadcast(intent);
                } else if (Activity_RaceInfo_New_1.this.favState == 2) {
                    // Only the group at groupIndex is searched, and the scan stops at the first id
                    // match. A race that appears in another group keeps its old flag.
                    Vector<DiaryInfo> dataVec = (Vector) Activity_RaceInfo_New_1.this.childVec.get(Activity_RaceInfo_New_1.this.groupIndex);
                    for (int i = 0; i < dataVec.size(); i++) {
                        DiaryInfo model = dataVec.get(i);
                        if (model.id == raceid) {
                            model.is_faved = 1;
                            break;
                        }
                    }
                    // The whole adapter is refreshed, because the changed row's position is not
                    // tracked.
                    Activity_RaceInfo_New_1.this.lishiAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                ResultPacket resultPacket = ((ResultError) error).result;
                Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Mirror of Fav. Keep both branches and the broadcast extras in step with it, or the header
     * and list rows will disagree on is_faved.
     */
    private void UnFav(final int raceid) {
        VolleyClient.request(new UnFavRequest(token, raceid, new Response.Listener<BaseResponse<Void>>() {
            public void onResponse(BaseResponse<Void> requestData) {
                if (Activity_RaceInfo_New_1.this.favState == 1) {
                    Activity_RaceInfo_New_1.this.raceViewInfo.is_faved = 0;
                    Activity_RaceInfo_New_1.this.setTopRightView();
                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dszuqiu.myfav");
                    intent.putExtra("race_id", raceid);
                    intent.putExtra("is_faved", 0);
                    Activity_RaceInfo_New_1.this.sendBroadcast(intent);
                } else if (Activity_RaceInfo_New_1.this.favState == 2) {
                    Vector<DiaryInfo> dataVec = (Vector) Activity_RaceInfo_New_1.this.childVec.get(Activity_RaceInfo_New_1.this.groupIndex);
                    for (int i = 0; i < dataVec.size(); i++) {
                        DiaryInfo model = dataVec.get(i);
                        if (model.id == raceid) {
                            model.is_faved = 0;
                            break;
                        }
                    }
                    Activity_RaceInfo_New_1.this.lishiAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                ResultPacket resultPacket = ((ResultError) error).result;
                Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * The loading dialog is stopped on both the success path and the error path. Any new exit path
     * must also call DialogStop, or the dialog stays up.
     */
    private void BuyRace() {
        if (this.dialog_load_1 != null) {
            this.dialog_load_1.create().show();
        }
        VolleyClient.request(new BuyRaceRequest(this.token, this.race_id, new Response.Listener<BaseResponse<QiuBiModel>>() {
            public void onResponse(BaseResponse<QiuBiModel> requestData) {
                if (Activity_RaceInfo_New_1.this.dialog_load_1 != null) {
                    Activity_RaceInfo_New_1.this.dialog_load_1.DialogStop();
                }
                Toast.makeText(Activity_RaceInfo_New_1.this, "购买成功", Toast.LENGTH_SHORT).show();
                // The new balances are stored as floats, so doubles lose precision here. The race
                // info is reloaded afterwards so purchased content shows.
                Activity_RaceInfo_New_1.this.editor = Activity_RaceInfo_New_1.this.sp.edit();
                Activity_RaceInfo_New_1.this.editor.putFloat("chongzhi_qiubi", (float) requestData.model.chongzhi_qiubi);
                Activity_RaceInfo_New_1.this.editor.putFloat("shouru_qiubi", (float) requestData.model.shouru_qiubi);
                Activity_RaceInfo_New_1.this.editor.commit();
                Activity_RaceInfo_New_1.this.QueryRaceViewInfo();
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                if (Activity_RaceInfo_New_1.this.dialog_load_1 != null) {
                    Activity_RaceInfo_New_1.this.dialog_load_1.DialogStop();
                }
                ResultPacket resultPacket = ((ResultError) error).result;
                // Only result code "100" opens the top-up chain. Every other code falls through to
                // the generic toast below.
                if (resultPacket.getResultCode().equals("100")) {
                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                    builder.setCannel(true);
                    builder.setMessage("球币不足，立即充值");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Each dialog in the chain (prompt, amount, payment type) shows the
                            // next one before dismissing itself, so one dialog is always on
                            // screen.
                            Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_RaceInfo_New_1.this, 0.0d);
                            builder_buycoin.setCannel(true);
                            builder_buycoin.setNegativeButton(new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog_buy, int which) {
                                    dialog_buy.dismiss();
                                }
                            });
                            final Dialog_BuyCoin.Builder finalBuilder_buycoin = builder_buycoin;
                            builder_buycoin.setPositiveButton(new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog_buy, int which) {
                                    String temp = finalBuilder_buycoin.et_coin.getEditableText().toString().trim();
                                    // The input is trimmed, so a blank entry is rejected here
                                    // before parseInt runs.
                                    if (temp.equals("")) {
                                        Toast.makeText(Activity_RaceInfo_New_1.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
                                    } else {
                                        final int tempNum = Integer.parseInt(temp);
                                        // 20 is the minimum amount accepted. Smaller values stay
                                        // in the amount dialog with a toast.
                                        if (tempNum < 20) {
                                            Toast.makeText(Activity_RaceInfo_New_1.this, "最少购买20球币", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_RaceInfo_New_1.this);
                                            builder_pay.setCannel(true);
                                            builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // solution_pay is stored on the activity before
                                                    // BuyCoin runs. Both buttons pass the same tempNum
                                                    // captured above.
                                                    Activity_RaceInfo_New_1.this.solution_pay = "alipay";
                                                    Activity_RaceInfo_New_1.this.BuyCoin(tempNum, Activity_RaceInfo_New_1.this.solution_pay);
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder_pay.setWechatpayButton(new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Activity_RaceInfo_New_1.this.solution_pay = "wechatpay";
                                                    Activity_RaceInfo_New_1.this.BuyCoin(tempNum, Activity_RaceInfo_New_1.this.solution_pay);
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
                    return;
                }
                Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void QueryJingCaiList_shoufei() {
        boolean flag = false;
        // Modes 1 and 2 only fetch when nothing is cached yet, so calling again with data already
        // shown is a no-op. Modes 3 and 4 always fetch, and they show the loader only if the list
        // is empty.
        if (this.flash_type_shoufei == 1 || this.flash_type_shoufei == 2) {
            if (this.jingcaiVec_shoufei == null || this.jingcaiVec_shoufei.size() <= 0) {
                if (this.dialog_load_1 != null) {
                    this.dialog_load_1.create().show();
                }
                flag = true;
            }
        } else if (this.flash_type_shoufei == 3 || this.flash_type_shoufei == 4) {
            if ((this.jingcaiVec_shoufei == null || this.jingcaiVec_shoufei.size() <= 0) && this.dialog_load_1 != null) {
                this.dialog_load_1.create().show();
            }
            flag = true;
        }
        if (flag) {
            // Paid list request. The two empty strings and the 1 are fixed arguments of
            // JingCaiListRequest, and paging comes from page_shoufei and per_page_shoufei.
            VolleyClient.request(new JingCaiListRequest(this.token, this.raceViewInfo.id, this.page_shoufei, this.per_page_shoufei, "", "", 1, new Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>>() {
                public void onResponse(BaseResponse<Pair<Vector<JingCaiInfo>, Integer>> requestData) {
                    if (Activity_RaceInfo_New_1.this.dialog_load_1 != null) {
                        Activity_RaceInfo_New_1.this.dialog_load_1.DialogStop();
                    }
                    Activity_RaceInfo_New_1.this.mSwipeRefreshWidget_jingcai_shoufei.setRefreshing(false);
                    Vector<JingCaiInfo> vector = (Vector) requestData.model.first;
                    // The server total is refreshed on every page. It bounds the load-more check
                    // below.
                    Activity_RaceInfo_New_1.this.total_jingcai_shoufei = requestData.model.second;
                    // Replacing modes swap in the response as-is and rebuild the adapter. An empty
                    // or null page shows the shared no-info panel with this list's message.
                    if (Activity_RaceInfo_New_1.this.flash_type_shoufei == 1 || Activity_RaceInfo_New_1.this.flash_type_shoufei == 2 || Activity_RaceInfo_New_1.this.flash_type_shoufei == 4) {
                        Activity_RaceInfo_New_1.this.jingcaiVec_shoufei = vector;
                        if (Activity_RaceInfo_New_1.this.jingcaiVec_shoufei == null || Activity_RaceInfo_New_1.this.jingcaiVec_shoufei.size() <= 0) {
                            Activity_RaceInfo_New_1.this.layout_jingcai_shoufei_data.setVisibility(View.GONE);
                            Activity_RaceInfo_New_1.this.layout_jingcai_noinfo.setVisibility(View.VISIBLE);
                            Activity_RaceInfo_New_1.this.tv_jingcai_msg.setText("无专家推荐");
                            return;
                        }
                        Activity_RaceInfo_New_1.this.layout_jingcai_shoufei_data.setVisibility(View.VISIBLE);
                        Activity_RaceInfo_New_1.this.layout_jingcai_noinfo.setVisibility(View.GONE);
                        Activity_RaceInfo_New_1.this.myjingcaiAdapter_shoufei = new JingcaiAdapter();
                        Activity_RaceInfo_New_1.this.listview_jingcai_shoufei.setAdapter(Activity_RaceInfo_New_1.this.myjingcaiAdapter_shoufei);
                        return;
                    }
                    // Append mode (3) needs the adapter created by an earlier replacing load. It
                    // adds the page to the existing vector.
                    Activity_RaceInfo_New_1.this.jingcaiVec_shoufei.addAll(vector);
                    Activity_RaceInfo_New_1.this.listview_jingcai_shoufei.completeLoad();
                    // Once the local count reaches the server total, further load-more is stopped.
                    if (Activity_RaceInfo_New_1.this.jingcaiVec_shoufei.size() >= Activity_RaceInfo_New_1.this.total_jingcai_shoufei) {
                        Activity_RaceInfo_New_1.this.listview_jingcai_shoufei.completeAllLoad("");
                    }
                    Activity_RaceInfo_New_1.this.myjingcaiAdapter_shoufei.notifyItemRangeInserted(Activity_RaceInfo_New_1.this.jingcaiVec_shoufei.size() - vector.size(),
                            vector.size());
                }
            }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError error) {
                    if (Activity_RaceInfo_New_1.this.flash_type_shoufei == 3) {
                        Activity_RaceInfo_New_1.this.page_shoufei--;
                        Activity_RaceInfo_New_1.this.listview_jingcai_shoufei.completeLoad();
                    }
                    Activity_RaceInfo_New_1.this.handleErrorResp(error.getMessage());
                }
            }));
        }
    }

    private void QueryJingCaiList_guanzhu() {
        boolean flag = false;
        // Same gating as the paid list: 1 and 2 fetch only when empty, while 3 and 4 always fetch.
        if (this.flash_type_guanzhu == 1 || this.flash_type_guanzhu == 2) {
            if (this.jingcaiVec_guanzhu == null || this.jingcaiVec_guanzhu.size() <= 0) {
                if (this.dialog_load_1 != null) {
                    this.dialog_load_1.create().show();
                }
                flag = true;
            }
        } else if (this.flash_type_guanzhu == 3 || this.flash_type_guanzhu == 4) {
            if ((this.jingcaiVec_guanzhu == null || this.jingcaiVec_guanzhu.size() <= 0) && this.dialog_load_1 != null) {
                this.dialog_load_1.create().show();
            }
            flag = true;
        }
        if (flag) {
            VolleyClient.request(new JingcaiFollowRequest(this.token, this.raceViewInfo.id, this.page_guanzhu,
                    this.per_page_guanzhu, new Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>>() {
                public void onResponse(BaseResponse<Pair<Vector<JingCaiInfo>, Integer>> requestData) {
                    if (Activity_RaceInfo_New_1.this.dialog_load_1 != null) {
                        Activity_RaceInfo_New_1.this.dialog_load_1.DialogStop();
                    }
                    Activity_RaceInfo_New_1.this.mSwipeRefreshWidget_jingcai_guanzhu.setRefreshing(false);
                    Vector<JingCaiInfo> vector_guanzhu = (Vector) requestData.model.first;
                    Activity_RaceInfo_New_1.this.total_jingcai_guanzhu = requestData.model.second;
                    // Same replace-or-append split as the paid list, using the followed-users
                    // list, layout and message.
                    if (Activity_RaceInfo_New_1.this.flash_type_guanzhu == 1 || Activity_RaceInfo_New_1.this.flash_type_guanzhu == 2 || Activity_RaceInfo_New_1.this.flash_type_guanzhu == 4) {
                        Activity_RaceInfo_New_1.this.jingcaiVec_guanzhu = vector_guanzhu;
                        if (Activity_RaceInfo_New_1.this.jingcaiVec_guanzhu == null || Activity_RaceInfo_New_1.this.jingcaiVec_guanzhu.size() <= 0) {
                            Activity_RaceInfo_New_1.this.layout_jingcai_guanzhu_data.setVisibility(View.GONE);
                            Activity_RaceInfo_New_1.this.layout_jingcai_noinfo.setVisibility(View.VISIBLE);
                            Activity_RaceInfo_New_1.this.tv_jingcai_msg.setText("您和您关注的用户均未发布竞猜");
                            return;
                        }
                        Activity_RaceInfo_New_1.this.layout_jingcai_guanzhu_data.setVisibility(View.VISIBLE);
                        Activity_RaceInfo_New_1.this.layout_jingcai_noinfo.setVisibility(View.GONE);
                        Activity_RaceInfo_New_1.this.myjingcaiAdapter_guanzhu = new JingcaiGuanZhuAdapter();
                        Activity_RaceInfo_New_1.this.listview_jingcai_guanzhu.setAdapter(Activity_RaceInfo_New_1.this.myjingcaiAdapter_guanzhu);
                        return;
                    }
                    // Append mode relies on myjingcaiAdapter_guanzhu from an earlier replacing
                    // load.
                    Activity_RaceInfo_New_1.this.jingcaiVec_guanzhu.addAll(vector_guanzhu);
                    Activity_RaceInfo_New_1.this.listview_jingcai_guanzhu.completeLoad();
                    if (Activity_RaceInfo_New_1.this.jingcaiVec_guanzhu.size() >= Activity_RaceInfo_New_1.this.total_jingcai_guanzhu) {
                        Activity_RaceInfo_New_1.this.listview_jingcai_guanzhu.completeAllLoad("");
                    }
                    Activity_RaceInfo_New_1.this.myjingcaiAdapter_guanzhu.notifyItemRangeInserted(Activity_RaceInfo_New_1.this.jingcaiVec_guanzhu.size() - vector_guanzhu.size(),
                            vector_guanzhu.size());
                }
            }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError error) {
                    if (Activity_RaceInfo_New_1.this.flash_type_guanzhu == 3) {
                        Activity_RaceInfo_New_1.this.page_guanzhu--;
                        Activity_RaceInfo_New_1.this.listview_jingcai_guanzhu.completeLoad();
                    }
                    Activity_RaceInfo_New_1.this.handleErrorResp(error.getMessage());
                }
            }));
        }
    }

    private void QueryJingCaiStats() {
        // The loader is shown only for mode 1 with no stats yet. Unlike the paged lists, the
        // request is always sent.
        if (this.flash_type_jingcaiStat == 1 && (this.jingcaiStatVec == null || this.jingcaiStatVec.size() <= 0) && this.dialog_load_1 != null) {
            this.dialog_load_1.create().show();
        }
        VolleyClient.request(new QueryJingCaiStatsRequest(this.token, this.raceViewInfo.id, new Response.Listener<BaseResponse<Vector<JingCaiInfo>>>() {
            public void onResponse(BaseResponse<Vector<JingCaiInfo>> requestData) {
                if (Activity_RaceInfo_New_1.this.dialog_load_1 != null) {
                    Activity_RaceInfo_New_1.this.dialog_load_1.DialogStop();
                }
                Vector<JingCaiInfo> vector_stat = requestData.model;
                // The empty check below reads jingcaiStatVec, not vector_stat, after
                // initData_jingcaiStat has been called with the response.
                Activity_RaceInfo_New_1.this.initData_jingcaiStat(vector_stat);
                if (Activity_RaceInfo_New_1.this.jingcaiStatVec == null || Activity_RaceInfo_New_1.this.jingcaiStatVec.size() <= 0) {
                    Activity_RaceInfo_New_1.this.layout_jingcai_mianfei_data.setVisibility(View.GONE);
                    Activity_RaceInfo_New_1.this.layout_jingcai_noinfo.setVisibility(View.VISIBLE);
                    Activity_RaceInfo_New_1.this.tv_jingcai_msg.setText("无比赛竞猜");
                } else {
                    Activity_RaceInfo_New_1.this.layout_jingcai_mianfei_data.setVisibility(View.VISIBLE);
                    Activity_RaceInfo_New_1.this.layout_jingcai_noinfo.setVisibility(View.GONE);
                    Activity_RaceInfo_New_1.this.jingcaistatAdapter = new JingCaiStatAdapter();
                    Activity_RaceInfo_New_1.this.listview_jingcai_mianfei.setAdapter(Activity_RaceInfo_New_1.this.jingcaistatAdapter);
                }
                // The mode is reset to 1 after every successful load, so the next call behaves
                // like a first load. It does not reuse the mode this one ran with.
                Activity_RaceInfo_New_1.this.flash_type_jingcaiStat = 1;
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Activity_RaceInfo_New_1.this.handleErrorResp(error.getMessage());
            }
        }));
    }




	//竞彩详情
	private void BuyJingCai(final JingCaiInfo model){
		if(dialog_load!=null){
			dialog_load.create().show();
		}
		VolleyClient.request(new BuyJingCaiRequest(token, model.id,  new Response.Listener<BaseResponse<QiuBiModel>>() {
			@Override
			public void onResponse(BaseResponse<QiuBiModel> response) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				editor = sp.edit();
				// SharedPreferences has no double type, so both balances are narrowed to float
				// before storing.
				editor.putFloat("chongzhi_qiubi", (float)response.model.chongzhi_qiubi);
				editor.putFloat("shouru_qiubi", (float)response.model.shouru_qiubi);
				editor.commit();
				// index 5 refreshes the two jingcai lists. index 6 refreshes the jingcai attached
				// to comments. Any other index updates no list but still opens the detail screen.
				if(index==5){
					//对“jingcaiVec_shoufei”与“jingcaiVec_guanzhu”中的数据进行遍历，将“id”等于该id的“can_view_jingcai”进行修改,并刷新
					if(jingcaiVec_shoufei!=null&&jingcaiVec_shoufei.size()>0){
						JingCaiInfo model1 = null;
						for(int i=0;i<jingcaiVec_shoufei.size();i++){
							model1=jingcaiVec_shoufei.get(i);
							// The loop stops at the first matching id, so only one entry per list
							// is marked as viewable.
							if(model.id==model1.id){
								model1.can_view_jingcai=1;
								break;
							}
						}
						myjingcaiAdapter_shoufei.notifyDataSetChanged();
					}
					if(jingcaiVec_guanzhu!=null&&jingcaiVec_guanzhu.size()>0){
						JingCaiInfo model1 = null;
						for(int i=0;i<jingcaiVec_guanzhu.size();i++){
							model1=jingcaiVec_guanzhu.get(i);
							if(model.id==model1.id){
								model1.can_view_jingcai=1;
								break;
							}
						}
						myjingcaiAdapter_guanzhu.notifyDataSetChanged();
					}
				}else if(index==6){
					//对“commentInfoVec”中评论所带的竞彩进行遍历，将“id”等于该id的“can_view_jingcai”进行修改,并刷新
					if(commentInfoVec!=null&&commentInfoVec.size()>0){
						JingCaiInfo model1 = null;
						for(int i=0;i<commentInfoVec.size();i++){
							model1=commentInfoVec.get(i).jingcaiInfo;
							// Comments without an attached jingcai are skipped.
							if(model1==null){
								continue;
							}
							if(model.id==model1.id){
								model1.can_view_jingcai=1;
								break;
							}
						}
						commentAdapter.notifyDataSetChanged();
					}
				}
				Intent intent = new Intent();
				intent.setClass(Activity_RaceInfo_New_1.this, Activity_JingCaiDetail.class);
				// choise_name selects which name set is passed: 1 standard_name, 2 (also the
				// default) name, 3 sb_name. Any other value passes no names.
				if (sp.getInt("choise_name", 2) == 1) {
					intent.putExtra("leagueName", raceViewInfo.leaguesInfo.standard_name);
					intent.putExtra("hostName", raceViewInfo.hostTeamInfo.st_name);
					intent.putExtra("guestName", raceViewInfo.guestTeamInfo.st_name);
				} else if (sp.getInt("choise_name", 2) == 2) {
					intent.putExtra("leagueName", raceViewInfo.leaguesInfo.name);
					intent.putExtra("hostName", raceViewInfo.hostTeamInfo.name);
					intent.putExtra("guestName", raceViewInfo.guestTeamInfo.name);
				} else if (sp.getInt("choise_name", 2) == 3) {
					intent.putExtra("leagueName", raceViewInfo.leaguesInfo.sb_name);
					intent.putExtra("hostName", raceViewInfo.hostTeamInfo.sb_name);
					intent.putExtra("guestName", raceViewInfo.guestTeamInfo.sb_name);
				}
				// Passes only the first 16 characters of race_time, so race_time must be at least
				// that long.
				intent.putExtra("racetime", raceViewInfo.race_time.substring(0, 16));
				intent.putExtra("from", "");
				Bundle bundle = new Bundle();
				bundle.putSerializable("jingcaiInfo", model);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				// Only code "100" offers the recharge flow. Every other code is shown as a toast.
				if(resultPacket.getResultCode().equals("100")){//用户没有足够的球币。
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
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
							final Dialog_BuyCoin.Builder builder_buycoin=new Dialog_BuyCoin.Builder(Activity_RaceInfo_New_1.this,0);
							builder_buycoin.setCannel(true);
							builder_buycoin.setNegativeButton(new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							builder_buycoin.setPositiveButton(new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog_buy, int which) {
									String temp=builder_buycoin.et_coin.getEditableText().toString().trim();
									if(temp.equals("")){
										Toast.makeText(Activity_RaceInfo_New_1.this,"球币数量不能为空",Toast.LENGTH_SHORT).show();
									}else {
										final int tempNum=Integer.parseInt(temp);
										// Purchases below 20 coins are rejected here, before a
										// payment type is chosen.
										if(tempNum<20){
											Toast.makeText(Activity_RaceInfo_New_1.this,"最少购买20球币",Toast.LENGTH_SHORT).show();
										}else {
											Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_RaceInfo_New_1.this);
											builder_pay.setCannel(true);
											builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													// solution_pay is set before BuyCoin runs, because
													// BuyCoin's response handler reads this field to
													// pick the payment SDK.
													solution_pay="alipay";
													BuyCoin(tempNum,solution_pay);
													dialog.dismiss();
												}
											});
											builder_pay.setWechatpayButton(new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													solution_pay="wechatpay";
													BuyCoin(tempNum,solution_pay);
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
				}else {
					Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
				}
			}
		}));
	}







	private void BuyCoin(final int coinCount, final String solution){
		if(dialog_load!=null){
			dialog_load.create().show();
		}
		// Shows the shared loading dialog, requests an order for coinCount coins, and hands the
		// returned order to Alipay or WeChat Pay.
		VolleyClient.request(new BuyCoinRequest(token,coinCount, solution, new Response.Listener<BaseResponse<BuyCoinModel>>() {
			@Override
			public void onResponse(BaseResponse<BuyCoinModel> response) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				// The solution parameter decides which order field is read. The solution_pay field
				// decides which SDK is launched. The callers shown pass the same value for both.
				if(solution.equals("alipay")){
					orderString=response.model.orderString;
				}else {
					payInfo=response.model.payInfo;
				}
				if(solution_pay.equals("alipay")){
					MyPay mypay=new MyPay(Activity_RaceInfo_New_1.this,Activity_RaceInfo_New_1.this);
					mypay.Pay(orderString);
				}else if(solution_pay.equals("wechatpay")){
					WeChatPay wechatPay =new WeChatPay(Activity_RaceInfo_New_1.this);
					wechatPay.Pay(payInfo);
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load!=null){
					dialog_load.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}


	//评论详情
	private void QueryComment(){
		boolean isQuery=false;
		// Types 1 and 2 only query while no comments are loaded. Only type 1 shows the loading
		// dialog. Types 3 and 4 always query.
		if (flash_type_comment == 1||flash_type_comment == 2) {
			if(commentInfoVec==null||commentInfoVec.size()<=0){
				if(flash_type_comment == 1){
					if(dialog_load_1!=null){
						dialog_load_1.create().show();
					}
				}
				isQuery=true;
			}
		}else if (flash_type_comment == 3||flash_type_comment == 4) {
			isQuery=true;
		}

		if (isQuery) {
			VolleyClient.request(new QueryCommentRequest(token, race_id, page_comment, per_page_comment,  min_comment_id, is_comment_type, is_comment_following, comment_view_user_id, new Response.Listener<BaseResponse<CommentInfo_1>>() {
						@Override
						public void onResponse(BaseResponse<CommentInfo_1> response) {
							if(dialog_load_1!=null){
								dialog_load_1.DialogStop();
							}
							// The refresh button is made clickable again on both success and
							// failure.
							img_refresh_comment.setClickable(true);
							if (response.resultPacket.getIsError()) {
								handleErrorResp(response.resultPacket.getDescription());
							} else {
								CommentInfo_1 commentInfo_1=response.model;
								have_hongbao=commentInfo_1.have_hongbao;
								hongbao_commentInfo=commentInfo_1.hongbao_commentInfo;
								total_comment = commentInfo_1.total;
								biaoqingInfoVec=commentInfo_1.biaoqingInfoVec;
								RefreshBtnClose();
								mIsRefreshing_comment = false;
								mSwipeRefreshWidget_comment.setRefreshing(false);
								// is_load_biaoqing limits this to the first response that carries
								// emoticons. The item with id 9999 is inserted at the front of the
								// vector taken from the response.
								if (biaoqingInfoVec != null && biaoqingInfoVec.size() > 0&&!is_load_biaoqing) {
									is_load_biaoqing = true;//表情只加载一次
									BiaoQingInfo model = new BiaoQingInfo();
									model.id=9999;
									biaoqingInfoVec.add(0, model);
									setView_biaoqing_content();
								}
								// Types 1, 2 and 4 replace the whole list and build a new adapter,
								// discarding earlier pages.
								if (flash_type_comment == 1||flash_type_comment == 2||flash_type_comment == 4) {
									commentInfoVec = commentInfo_1.commentInfoVec;
									commentInfoVec=initCommentData(commentInfoVec);
									if (commentInfoVec != null && commentInfoVec.size() > 0) {
										is_load_comment = true;
										// The id of the last comment becomes the cursor for the
										// next "view more" request.
										min_comment_id =commentInfoVec.get(commentInfoVec.size() - 1).id;
										mSwipeRefreshWidget_comment.setVisibility(View.VISIBLE);
										layout_comment_noinfo.setVisibility(View.GONE);
										Vector<PictureInfo> advert_vec = advertHashMap.get("comments");
										// A missing "comments" advert entry is replaced with an
										// empty vector, so GetRealityShowAd never receives null.
										advert_vec = advert_vec != null ? advert_vec : new Vector<PictureInfo>();
										commentAdapter = new CommentAdapter(MarketUtils.GetRealityShowAd(advert_vec,commentInfoVec.size()));
										listview_comment.setAdapter(commentAdapter);
									} else {
										mSwipeRefreshWidget_comment.setVisibility(View.GONE);
										layout_comment_noinfo.setVisibility(View.VISIBLE);
										// The empty-state text depends on both filters. Each value
										// is 0 or 1, so four combinations are possible.
										if(is_comment_type==0&&is_comment_following==0){
											tv_comment_msg.setText("暂无评论");
										}else if(is_comment_type==1&&is_comment_following==0){
											tv_comment_msg.setText("暂无滚球竞猜");
										}else if(is_comment_type==0&&is_comment_following==1){
											tv_comment_msg.setText("您关注的人暂无评论");
										}else if(is_comment_type==1&&is_comment_following==1){
											tv_comment_msg.setText("您关注的人暂无滚球竞猜");
										}
									}
								} else if (flash_type_comment == 3) {
									// Type 3 appends the next page to the existing list, so
									// commentInfoVec must already be non-null from an earlier
									// load.
									commentInfoVec.addAll(commentInfo_1.commentInfoVec);
									listview_comment.completeLoad();
									// Once the loaded count reaches the server's total, further
									// "view more" loading is stopped.
									if (commentInfoVec.size() >= total_comment) {//已达到最大条数
										listview_comment.completeAllLoad("");
									}
									try {
										// If the server sent nothing and the list is empty,
										// get(-1) throws and is swallowed, so min_comment_id keeps
										// its previous value.
										min_comment_id = commentInfoVec.get(commentInfoVec.size() - 1).id;
									}catch (Exception e){
										
									}
									Vector<PictureInfo> advert_vec = advertHashMap.get("comments");
									advert_vec = advert_vec != null ? advert_vec : new Vector<PictureInfo>();
									// The new rows follow the old ones; the count is the number added.
									commentAdapter.notifyItemRangeInserted(commentAdapter.GetItemCount()-commentInfo_1.commentInfoVec.size(), commentInfo_1.commentInfoVec.size());
								}
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							img_refresh_comment.setClickable(true);
							if (flash_type_comment == 3) {
								page_comment--;
								listview_comment.completeLoad();
							}
							handleErrorResp(error.getMessage());
						}
					}));
		}
	}

    /**
     * Shared failure path: closes all three loading dialogs and the pull-to-refresh state, and
     * clears mIsRefreshing_comment so the comment list can load again. No toast is shown for a
     * null or empty message.
     */
    private void handleErrorResp(String errStr) {
        if (dialog_load != null) {
            dialog_load.DialogStop();
        }
        if (dialog_load_1 != null) {
            dialog_load_1.DialogStop();
        }
        if (dialog_load_2 != null) {
            dialog_load_2.DialogStop();
        }
        layout_refresh.stopRefresh();
        RefreshBtnClose();
        mIsRefreshing_comment = false;
        if (!TextUtils.isEmpty(errStr))
            Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(errStr), Toast.LENGTH_SHORT).show();

    }

    private void QueryBaiJiaSummary() {
        if (dialog_load_1 != null)
            dialog_load_1.create().show();
        VolleyClient.request(new BaijiaSummaryRequest(token, raceViewInfo.id, new Response.Listener<BaseResponse<BaiJiaInfo_1>>() {
            @Override
            public void onResponse(BaseResponse<BaiJiaInfo_1> response) {
                if (dialog_load_1 != null)
                    dialog_load_1.DialogStop();
                BaiJiaInfo_1 baijiaInfo_1 = response.model;
                baijiaVec_jishi = baijiaInfo_1.baijiaVec_jishi;
                baijiaVec_chupan = baijiaInfo_1.baijiaVec_chupan;
                // 百家指数
                if (baijiaVec_chupan != null && baijiaVec_jishi != null) {
                    setView_baijiazhishu();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleErrorResp(error.getMessage());
            }
        }));
    }

    private void QueryBaiJiaDetail(int company_id) {
        if (dialog_load != null)
            dialog_load.create().show();
        VolleyClient.request(new BaijiaDetailsRequest(token, raceViewInfo.id, company_id, new Response.Listener<BaseResponse<BaiJiaDetailInfo>>() {
            @Override
            public void onResponse(BaseResponse<BaiJiaDetailInfo> response) {
                if (dialog_load != null)
                    dialog_load.DialogStop();
                BaiJiaDetailInfo baijiaDetailInfo = response.model;
                if (baijiaDetailInfo != null) {
                    setView_baijiazhishu_detail(baijiaDetailInfo);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleErrorResp(error.getMessage());
            }
        }));
    }

    private void AutoRefresh_New() {
        VLog.d("AutoRefresh_New");
        // Polls for changes since update_time. The error listener does nothing and no dialog is
        // opened, so a failed poll leaves the screen unchanged and the next poll sends the same
        // update_time.
        VolleyClient.request(new RaceViewUpdateRequest(token, race_id, update_time, new Response.Listener<BaseResponse<RaceViewInfo>>() {
            @Override
            public void onResponse(BaseResponse<RaceViewInfo> response) {
                if (!response.resultPacket.getIsError()) {
                    RaceViewInfo temp_raceViewInfo = response.model;
                    if (temp_raceViewInfo != null) {
                        // update_time comes from the reply's timeVec before the data is merged, so
                        // the next poll asks only for changes after this reply.
                        update_time = GetUpdateTime(temp_raceViewInfo.timeVec);
                        DisposeData(temp_raceViewInfo);
                        setView();
                        setLayoutView();
                        // Re-runs the click handler for the live sub-tab already shown (1 events,
                        // 2 line-up, 3 trend, 4 video) so that tab is redrawn with the merged
                        // data. Other index_zhibo values redraw no sub-tab.
                        if (index == 1) {
                            if (index_zhibo == 1) {// 事件
                                onClick(layout_zhibo_events);
                            } else if (index_zhibo == 2) {// 阵容
                                onClick(layout_zhibo_zhenrong);
                            } else if (index_zhibo == 3) {// 走势
                                onClick(layout_zhibo_zoushi);
                            } else if (index_zhibo == 4) {// 视频
                                onClick(layout_zhibo_shipin);
                            }
                        } else if (index == 6) {
                            // 自动刷新，刷新数据
                            operateLabaComment();
                        }
                        // Runs after every successful merge, whichever tab is showing.
                        LoadData_siheyi();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    private void UserBlock(int block_id) {
        if (dialog_load != null)
            dialog_load.create().show();
        VolleyClient.request(new UserBlockRequest(token, block_id, new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                if (dialog_load != null)
                    dialog_load.DialogStop();
                // 加入黑名单成功了，刷新列表
                Toast.makeText(Activity_RaceInfo_New_1.this, "加入黑名单成功", Toast.LENGTH_SHORT).show();
                // Clears the list's and adapter's end-of-data flags, otherwise paging would stay
                // stopped after the reload.
                listview_comment.isLoading = false;
                if (commentAdapter != null) {
                    commentAdapter.isComplete = false;
                }
                // Resets comment paging to the first page and drops the old list and the
                // red-packet marker, so the reload no longer shows the blocked user's comments.
                min_comment_id = 0;
                flash_type_comment = 1;
                page_comment = 1;
                commentInfoVec = new Vector<CommentInfo>();
                have_hongbao = false;
                QueryComment();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null)
                    dialog_load.DialogStop();
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void CommentReport(int comment_id) {
        if (dialog_load != null)
            dialog_load.create().show();
        VolleyClient.request(new CommentReportRaceRequest(token, comment_id, new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                if (dialog_load != null)
                    dialog_load.DialogStop();
                Toast.makeText(Activity_RaceInfo_New_1.this, "举报成功", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null)
                    dialog_load.DialogStop();
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void QueryRaceViewHistory() {
        if (dialog_load_1 != null)
            dialog_load_1.create().show();
        VolleyClient.request(new RaceViewHistoryRequest(token, race_id, new Response.Listener<BaseResponse<RaceViewInfo>>() {
            @Override
            public void onResponse(BaseResponse<RaceViewInfo> response) {
                if (dialog_load_1 != null)
                    dialog_load_1.DialogStop();

                RaceViewInfo tempRaceViewInfo = response.model;
                league_allVec = tempRaceViewInfo.league_all;
                host_allVec = tempRaceViewInfo.host_all;
                guest_allVec = tempRaceViewInfo.guest_all;
                team_fight_allVec = tempRaceViewInfo.team_fight_all;
                // Writes the same vectors into raceViewInfo so the fields and the match object
                // refer to the same history lists.
                raceViewInfo.league_all = league_allVec;
                raceViewInfo.host_all = host_allVec;
                raceViewInfo.guest_all = guest_allVec;
                raceViewInfo.team_fight_all = team_fight_allVec;

                setView_shuju_lishi();
                // Set only after the view is built, so it is true only after a successful load.
                isLoadShuJu_lishi = true;

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike handleErrorResp, this closes only its own dialog and leaves the refresh
                // state alone.
                if (dialog_load_1 != null)
                    dialog_load_1.DialogStop();
                if (!("").equals(error.getMessage())) {
                    Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(error.getMessage()), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    private void QueryRaceViewPanLuHistory() {
        // Panlu history is fetched once. A non-empty cached list skips the request, while a null
        // or empty one requests it again on each call.
        if (panluHistoryVec == null || panluHistoryVec.size() <= 0) {
            if (dialog_load_1 != null)
                dialog_load_1.create().show();
            VolleyClient.request(new RaceViewPanLuHistoryRequest(token, race_id, new Response.Listener<BaseResponse<Vector<DiaryInfo>>>() {
                @Override
                public void onResponse(BaseResponse<Vector<DiaryInfo>> response) {
                    if (dialog_load_1 != null)
                        dialog_load_1.DialogStop();

                    panluHistoryVec = response.model;
                    if (panluHistoryVec != null && panluHistoryVec.size() > 0) {
                        listview_panlu.setVisibility(View.VISIBLE);
                        layout_panlu_noinfo.setVisibility(View.GONE);
                        // Both preparation calls run before the adapter is created and attached,
                        // so the list draws the prepared data.
                        GetPanLuRaceByChoiseType();
                        GetDataByPanLuHistory();
                        panluAdapter = new PanLuDataAdapter();
                        listview_panlu.setAdapter(panluAdapter);
                    } else {
                        listview_panlu.setVisibility(View.GONE);
                        layout_panlu_noinfo.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleErrorResp(error.getMessage());
                }
            }));
        }
    }

    /**
     * 调用查询红包状态接口
     *
     * @param commentInfo
     */
    private void HongBaoCheck(final CommentInfo commentInfo) {
        if (dialog_load_2 != null)
            dialog_load_2.create().show();
        VolleyClient.request(new HongBaoCheckRequest(token, commentInfo.hongbaoInfo.id, new Response.Listener<BaseResponse<Integer>>() {
            @Override
            public void onResponse(BaseResponse<Integer> response) {
                if (dialog_load_2 != null)
                    dialog_load_2.DialogStop();
                int state = response.model;
                // The state is written into the CommentInfo passed in, so the redraw and the list
                // entry see the same value.
                commentInfo.hongbaoInfo.state = state;
                setView_hongbao(commentInfo);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load_2 != null)
                    dialog_load_2.DialogStop();
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 调用拆红包的接口
     *
     * @param commentInfo
     */
    private void HongBaoQiang(final CommentInfo commentInfo) {
        if (dialog_load_2 != null)
            dialog_load_2.create().show();
        // The try covers only building and queuing the request. The callbacks run later, outside
        // it.
        try {
            VolleyClient.request(new HongBaoQiangRequest(token, commentInfo.hongbaoInfo.id, new Response.Listener<BaseResponse<String>>() {
                @Override
                public void onResponse(BaseResponse<String> response) {
                    if (dialog_load_2 != null)
                        dialog_load_2.DialogStop();
                    commentInfo.hongbaoInfo.st_qiang = response.model;
                    // "OK" and "ALREADY" both mark the packet as taken (state 2), but only "OK"
                    // reloads comments. "EMPTY" sets state 0. Any other reply leaves the state
                    // unchanged.
                    if (commentInfo.hongbaoInfo.st_qiang.equals("OK")) {
                        commentInfo.hongbaoInfo.state = 2;// 领取过红包了
                        setView_hongbao(commentInfo);
                        // Reload from page 1 with flash_type_comment 4. Unlike UserBlock,
                        // commentInfoVec is not cleared here.
                        flash_type_comment = 4;
                        page_comment = 1;
                        min_comment_id = 0;
                        have_hongbao = false;
                        QueryComment();
                    } else if (commentInfo.hongbaoInfo.st_qiang.equals("ALREADY")) {
                        commentInfo.hongbaoInfo.state = 2;// 领取过红包了
                        setView_hongbao(commentInfo);
                    } else if (commentInfo.hongbaoInfo.st_qiang.equals("EMPTY")) {
                        commentInfo.hongbaoInfo.state = 0;// 红包已抢完
                        setView_hongbao(commentInfo);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (dialog_load_2 != null)
                        dialog_load_2.DialogStop();
                    ResultError resultError = (ResultError) error;
                    ResultPacket resultPacket = resultError.result;
                    Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                }
            }));
        } catch (Exception e) {
        }
    }

    /**
     * 发表表情评论
     *
     * @param biaoqing_id 表情ID
     */
    private void FaBiaoPingLun(int biaoqing_id) {
        if (dialog_load_2 != null)
            dialog_load_2.create().show();
        // Only biaoqing_id varies. The other content arguments are always the same fixed values
        // for an emoji comment.
        VolleyClient.request(new FaBiaoPingLunRequest(token, race_id, "", 0, 0, "", biaoqing_id, new Response.Listener<BaseResponse<Pair<Integer, Integer>>>() {
            @Override
            public void onResponse(BaseResponse<Pair<Integer, Integer>> response) {
                if (dialog_load_2 != null)
                    dialog_load_2.DialogStop();
                // This local shadows the jifen field. Only SharedPreferences is updated with the
                // new total, and the field keeps its old value.
                int jifen = response.model.first;
                int jifen_added = response.model.second;
                // The points-added broadcast goes out only when points were actually added. The
                // comment-posted broadcast below is always sent.
                if (jifen_added > 0) {
                    Intent intent_jifen = new Intent();
                    intent_jifen.setAction("com.jalvevik.dszuqiu.jifen_added");
                    intent_jifen.putExtra("type", "comment_race");
                    intent_jifen.putExtra("jifen", jifen_added);
                    sendBroadcast(intent_jifen);
                }

                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dszuqiu.fabiaopinglun");
                sendBroadcast(intent);

                editor = sp.edit();
                editor.putInt("jifen", jifen);
                editor.apply();

                // Cleared before setView_biaoqing, so the redraw runs with the panel closed.
                show_biaoqing = false;

                setView_biaoqing();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleErrorResp(error.getMessage());
            }
        }));
    }

    /**
     * Loads the league standings and cup tree for this race's league, then builds the standings
     * views.
     */
    private void QueryLeagueJifen() {
        // The standings are fetched only while the list is empty. Later calls reuse the cached
        // list, so jifenVec must be cleared to force a reload.
        if (jifenVec == null || jifenVec.size() <= 0) {
            if (dialog_load_1 != null) {
                dialog_load_1.create().show();
            }
            LeagueJifenRequest request = new LeagueJifenRequest(token, raceViewInfo.leaguesInfo.id, new Response.Listener<BaseResponse<JiFenBangInfo>>() {
                @Override
                public void onResponse(BaseResponse<JiFenBangInfo> response) {
                    if (dialog_load_1 != null) {
                        dialog_load_1.DialogStop();
                    }
                    JiFenBangInfo model = response.model;

                    // All fields must be assigned before the init and setView calls below, which
                    // read them.
                    is_multiview = model.is_multiview;
                    jifenVec = model.teamInfoVec;
                    round_num = model.round_num;
                    cuptreeVec = model.cuptreeVec;

                    has_jinqiu_data = model.has_jinqiu_data;
                    has_jingshengqiu_data = model.has_jingshengqiu_data;

                    initData_jifen();

                    initData_jifen_taotaisai();

                    setView_jifen();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    handleErrorResp(error.getMessage());

                }
            });
            VolleyClient.request(request);
        }
    }

    /**
     * Posts an image comment for race_id. The width and height sent must match the encoded image.
     */
    private void FaBiaoPingLun_Pic(String image_base64, int pic_width, int pic_height) {
        if (dialog_load_2 != null) {
            dialog_load_2.create().show();
        }
        FaBiaoPingLunRequest request = new FaBiaoPingLunRequest(token, race_id, image_base64, pic_width, pic_height, new Response.Listener<BaseResponse<Pair<Integer, Integer>>>() {
            @Override
            public void onResponse(BaseResponse<Pair<Integer, Integer>> response) {
                if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }
                int jifen = response.model.first;
                int jifen_added = response.model.second;
                // The points-added broadcast goes out only when this comment earned points. The
                // comment broadcast below is sent on every success.
                if (jifen_added > 0) {
                    Intent intent_jifen = new Intent();
                    intent_jifen.setAction("com.jalvevik.dszuqiu.jifen_added");
                    intent_jifen.putExtra("type", "comment_race");
                    intent_jifen.putExtra("jifen", jifen_added);
                    sendBroadcast(intent_jifen);
                }

                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dszuqiu.fabiaopinglun");
                sendBroadcast(intent);

                // Stores the user's new points total returned by the server.
                editor = sp.edit();
                editor.putInt("jifen", jifen);
                editor.apply();

                // Closes the emoji panel after a successful post.
                show_biaoqing = false;

                setView_biaoqing();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleErrorResp(error.getMessage());
            }
        });
        VolleyClient.request(request);
    }

    @Override
    public void TopLeftButtonClick() {
        finish();
    }

    @Override
    public void TopRightButtonClick() {//关注
        // A null or empty token means not logged in. The login screen gets the source screen name
        // in "from".
        if (token == null || token.equals("")) {
            Intent intent = new Intent();
            intent.setClass(Activity_RaceInfo_New_1.this, Activity_Login.class);
            intent.putExtra("from", "Activity_RaceInfo_New_1");
            startActivity(intent);
        } else {
            if (raceViewInfo != null) {
                // favState is reset before each follow or unfollow. An is_faved value other than 0
                // or 1 does nothing.
                favState = 1;
                if (raceViewInfo.is_faved == 0) {//加入到我的关注中
                    Fav(race_id);
                } else if (raceViewInfo.is_faved == 1) {//取消关注
                    UnFav(race_id);
                }
            }
        }
    }

    @Override
    public void TopRightButtonClick_1() {//分享
        MarketUtils.openShare(Activity_RaceInfo_New_1.this, this);
    }

    @Override
    public void TopRightButtonClick_2() {//跳转动画
        if (token == null || token.equals("")) {
            Intent intent = new Intent();
            intent.setClass(this, Activity_Login.class);
            intent.putExtra("from", "Activity_RaceInfo_New_1");
            startActivity(intent);
        } else {
            // is_donghua toggles between the animation view and the data view. The button reads
            // "数据" while the animation shows and "动画" otherwise.
            if (is_donghua == 0) {
                // The animation opens if this race allows viewing or the stored is_vip flag is
                // above 0. Otherwise the VIP prompt is shown.
                if (raceViewInfo.can_view_animate == 1) {
                    is_donghua = 1;
                    setView_donghua();
                    super.ShowRightButtonSetText_2(true, "数据", R.drawable.btn_fabu_bg, R.color.bottom_color_on);
                    layout_dingbu_info.setVisibility(View.GONE);
                    layout_donghua.setVisibility(View.VISIBLE);
                } else {
                    if (sp.getInt("is_vip", 0) > 0) {
                        is_donghua = 1;
                        setView_donghua();
                        super.ShowRightButtonSetText_2(true, "数据", R.drawable.btn_fabu_bg, R.color.bottom_color_on);
                        layout_dingbu_info.setVisibility(View.GONE);
                        layout_donghua.setVisibility(View.VISIBLE);
                    } else {
                        Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
                        builder.setCannel(true);
                        builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
                        builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
                        builder.setMessage("动画直播仅对VIP会员开放");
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
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_PayVIP.class);
                                startActivity(intent);

                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                }
            } else if (is_donghua == 1) {
                is_donghua = 0;
                super.ShowRightButtonSetText_2(true, "动画", R.drawable.btn_fabu_bg, R.color.bottom_color_on);
                layout_dingbu_info.setVisibility(View.VISIBLE);
                layout_donghua.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is the image picker result. Only the first selected path is used.
        // UMShareAPI is given every result first so share callbacks still complete.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            List<String> mSelectPath = data.getStringArrayListExtra(ImageSelectorActivity.EXTRA_RESULT);
            if (mSelectPath != null && mSelectPath.size() > 0) {
                String path = mSelectPath.get(0);
                OperatePicture(path);
            }
        }
    }

    /**
     * Turns the picked image into Base64 and posts it as a race comment. An unrecognised type only
     * shows a toast.
     */
    private void OperatePicture(String path) {
        try {
            String type = MarketUtils.GetPictureType(path);
            if (TextUtils.isEmpty(type)) {
                Toast.makeText(_context, "未能识别的图片", Toast.LENGTH_SHORT).show();
            } else {
                // GIF bytes are sent unchanged, without decoding or scaling. A Bitmap would keep
                // only one frame of the animation. The size sent is read from the file itself.
                if (type.equals("gif")) {
                    File file = new File(path);
                    byte[] temp_buf = null;
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    FileInputStream in = null;
                    try {
                        in = new FileInputStream(file);
                        temp_buf = new byte[in.available()];
                        in.read(temp_buf);
                        out.write(temp_buf);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    String base64Str = Base64.encodeToString(temp_buf, Base64.DEFAULT);
                    int[] picArr = MarketUtils.getImageWidthHeight(path);
                    int tempWidth = picArr[0];
                    int tempHeight = picArr[1];
                    FaBiaoPingLun_Pic(base64Str, tempWidth, tempHeight);
                } else {
                    File mFile = new File(path);
                    // A missing non-GIF file is skipped without a toast and without a request.
                    if (mFile.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        String base64Str;
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        int tempWidth;
                        int tempHeight;
                        // The width is capped at 512; narrower images are not enlarged.
                        if (width > 512) {
                            tempWidth = 512;
                        } else {
                            tempWidth = width;
                        }
                        // Height is scaled by the same ratio as the width cap, keeping the aspect
                        // ratio. For example, 1024x768 gives tempWidth 512, ratio 0.5 and
                        // tempHeight 384; an image 400 wide keeps its size.
                        tempHeight = (int) (height * DoubleUtils.div(tempWidth, width));
                        base64Str = MarketUtils.bitmapToBase64(ThumbnailUtils.extractThumbnail(bitmap, tempWidth, tempHeight));
                        FaBiaoPingLun_Pic(base64Str, tempWidth, tempHeight);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw new RuntimeException(thrown);
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the detailed index view and returns to the full index. Only a
            // second press closes the screen.
            if (isZhiShuDetail) {
                isZhiShuDetail = false;
                layout_zhishu_all.setVisibility(View.VISIBLE);
                layout_zhishu_detail.setVisibility(View.GONE);
                return true;
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // isInActivity is cleared on pause; onResume does not set it back.
        isInActivity = false;
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Load-more applies only to the comment tab (6) and the paid or followed guess lists in tab 5.
     * The page is advanced before the query, so the query fetches the next page. Other tabs and
     * index_jingcai 1 ignore it.
     */
    @Override
    public void onUpLoad() {
        if (index == 6) {
            flash_type_comment = 3;
            page_comment++;
            QueryComment();
        } else if (index == 5) {
            if (index_jingcai == 2) {
                flash_type_shoufei = 3;
                page_shoufei++;
                QueryJingCaiList_shoufei();
            } else if (index_jingcai == 3) {
                flash_type_guanzhu = 3;
                page_guanzhu++;
                QueryJingCaiList_guanzhu();
            }
        }
    }
    private TextView tv_shuju_login, tv_zhishu_login, tv_siheyi_login, tv_jingcai_login, tv_fabiaopinglun, tv_pay_danchang, tv_pay_vip;
    private LinearLayout layout_zhibo, layout_zhishu_data_userlogin, layout_zhishu_userunlogin, layout_siheyi_userlogin, layout_siheyi_userunlogin, layout_zhibo_noinfo, layout_zhibo_jifenbang_noinfo, layout_zhishu_data_info, layout_zhishu_data_noinfo;
    private ScrollView scrollview_jifen;

    private SwipeRecyclerView listview_zhibo;
    private TextView tv_laba_content, tv_laba_zhankai;
    private ZhiBoAdapter zhiboAdapter=null;
    private boolean is_show_duizhen=true;


/**
 * Single click handler for every view on the page. It is also called directly with a view, as in
 * onClick(layout_jingcai) and onClick(layout_zhibo_events), to switch tabs from code. So a case
 * must work without the view having been tapped.
 */
@Override
public void onClick(View v) {
    // Declared at switch scope so several cases can reuse one builder variable.
    Dialog_Model.Builder builder_comment;
	switch (v.getId()) {
        case R.id.layout_fabiaopinglun: ///发表评论
            // Gate shared by several actions. With no token, login opens. With a token but no
            // saved mobile, a bind dialog appears. Only a saved mobile lets the action go ahead.
            if (token != null && !token.equals("")) {
                String mobile=sp.getString("mobile", "");
                if(!mobile.equals(""))
                {
                    Intent intent=new Intent();
                    intent.setClass(_context, Activity_ReleaseComment.class);
                    intent.putExtra("race_id", raceViewInfo.id);
                    intent.putExtra("type", 1);
                    intent.putExtra("post_laba_qiubi",raceViewInfo.post_laba_qiubi);

                    // The extra is 1 only when both the local show_hongbao and the race's
                    // is_hongbao_enabled are 1. Any other combination sends 0.
                    if(show_hongbao==1&&raceViewInfo.is_hongbao_enabled==1)
                    {
                        intent.putExtra("show_hongbao",1);
                    }
                    else
                    {
                        intent.putExtra("show_hongbao",0);
                    }
                    startActivity(intent);
                }
                else
                {
                    String email=sp.getString("email", "");
                    // The bind target depends on the saved email. One containing this domain goes
                    // to Activity_BindAccount_1; any other, including an empty one, goes to
                    // Activity_BindPhone. The message is the same either way.
                    if(email.indexOf("@mail.example")>=0)
                    {
                        Dialog_Model.Builder builder=new Dialog_Model.Builder(this);
                        builder.setCannel(true);
                        builder.setMessage("发表评论需先绑定手机");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent=new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindAccount_1.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                    else
                    {
                        Dialog_Model.Builder builder=new Dialog_Model.Builder(this);
                        builder.setCannel(true);
                        builder.setMessage("发表评论需先绑定手机");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent=new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindPhone.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }

                }
            }
            else
            {
                // Marks that login was started from the comment flow. tv_caibisai and tv_fadongtai
                // open login without setting it.
                is_comment_login=true;
                Intent intent=new Intent();
                intent.setClass(this, Activity_Login.class);
                intent.putExtra("from","Activity_RaceInfo_New_1");
                startActivity(intent);
            }


            break;

        // Both host views open the same team page; the guest pair below works the same way.
        case R.id.layout_host:
        case R.id.layout_host_1:
            // This Intent variable is declared inside this case, but its scope is the whole
            // switch. Later cases assign it without declaring it, so moving or removing this
            // declaration stops them compiling. Each later case must assign it before use, because
            // a value from an earlier case is not definitely assigned there.
            Intent intent = new Intent();
            intent.setClass(this, Activity_RaceList_Team.class);
            intent.putExtra("teamName",raceViewInfo.hostTeamInfo.name);
            intent.putExtra("teamId", raceViewInfo.hostTeamInfo.id);
            startActivity(intent);
            break;
        case R.id.layout_guest:
        case R.id.layout_guest_1:
            intent = new Intent();
            intent.setClass(this, Activity_RaceList_Team.class);
            intent.putExtra("teamName", raceViewInfo.guestTeamInfo.name);
            intent.putExtra("teamId", raceViewInfo.guestTeamInfo.id);
            startActivity(intent);
            break;
		case R.id.layout_shuju:
			index=2;
			setLayoutView();

            setView_AD_FenXi();
			setView_shuju();
			break;
		case R.id.layout_jingcai:
			index=5;
			setLayoutView();
            // Data is queried only when logged in, and the query follows index_jingcai 1 to 3; any
            // other value loads nothing. Without a token, only the login prompt layout is shown.
            if(token!=null&&!token.equals(""))
            {
                layout_jingcai_userlogin.setVisibility(View.VISIBLE);
                layout_jingcai_userunlogin.setVisibility(View.GONE);
                setView_AD_JingCai();
                setView_jingcai();
                if(index_jingcai==1)
                {
                    QueryJingCaiStats();
                }
                else if(index_jingcai==2)
                {
                    QueryJingCaiList_shoufei();
                }
                else if(index_jingcai==3)
                {
                    QueryJingCaiList_guanzhu();
                }
            }
            else
            {
                layout_jingcai_userlogin.setVisibility(View.GONE);
                layout_jingcai_userunlogin.setVisibility(View.VISIBLE);
            }

			break;
		case R.id.tv_bifen:
		case R.id.tv_shijian:
			if(is_show_duizhen)
            {
                is_show_duizhen=false;
                layout_shuju_info.setVisibility(View.GONE);
            }
            else
            {
                is_show_duizhen=true;
                layout_shuju_info.setVisibility(View.VISIBLE);
            }

			break;
		case R.id.tv_caibisai:
            if(token!=null&&!token.equals(""))
            {
                String mobile=sp.getString("mobile", "");
                if(!mobile.equals(""))
                {
                    intent=new Intent();
                    intent.setClass(_context, Activity_ReleaseQuiz.class);
                    Bundle bundle=new Bundle();
                    // RaceViewInfo must stay Serializable for this call to compile.
                    bundle.putSerializable("model", raceViewInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else
                {
                    String email=sp.getString("email", "");
                    if(email.indexOf("@mail.example")>=0)
                    {
                        Dialog_Model.Builder builder=new Dialog_Model.Builder(this);
                        builder.setCannel(true);
                        builder.setMessage("发布竞猜需先绑定手机");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindAccount_1.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                    else
                    {
                        Dialog_Model.Builder builder=new Dialog_Model.Builder(this);
                        builder.setCannel(true);
                        builder.setMessage("发布竞猜需先绑定手机");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindPhone.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }

                }
            }
            else
            {
                intent=new Intent();
                intent.setClass(_context, Activity_Login.class);
                intent.putExtra("from","Activity_RaceInfo_New_1");
                startActivity(intent);
            }
			
			break;
        case R.id.tv_fadongtai:
            if(token!=null&&!token.equals(""))
            {
                String mobile=sp.getString("mobile", "");
                if(!mobile.equals(""))
                {
                    intent = new Intent();
                    intent.setClass(_context, Activity_FaBuDongTai.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("model", raceViewInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else
                {
                    String email=sp.getString("email", "");
                    if(email.indexOf("@mail.example")>=0)
                    {
                        Dialog_Model.Builder builder=new Dialog_Model.Builder(_context);
                        builder.setCannel(true);
                        builder.setMessage("发表动态需先绑定手机");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setClass(_context, Activity_BindAccount_1.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                    else
                    {
                        Dialog_Model.Builder builder=new Dialog_Model.Builder(_context);
                        builder.setCannel(true);
                        builder.setMessage("发表动态需先绑定手机");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setClass(_context, Activity_BindPhone.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }

                }
            }
            else
            {
                intent=new Intent();
                intent.setClass(_context, Activity_Login.class);
                intent.putExtra("from","Activity_RaceInfo_New_1");
                startActivity(intent);
            }

            break;
        // Presets the paid sub-tab and reuses the layout_jingcai branch, so login gating and the
        // paid-list query run from one place. Unlike a direct tap on layout_jingcai_shoufei, this
        // path does not reset flash_type_shoufei.
        case R.id.tv_zhuanjiatuijian:
            index=5;
            index_jingcai=2;
            onClick(layout_jingcai);
            break;
		// Re-dispatches to the remembered sub-tab, so coming back to this tab restores it. An
		// index_zhibo outside 1 to 4 leaves the sub-content as it was.
		case R.id.layout_zhibo:
			index=1;
			setLayoutView();
            if(index_zhibo==1)
            {
                onClick(layout_zhibo_events);
            }
            else if(index_zhibo==2)
            {
                onClick(layout_zhibo_zhenrong);
            }
            else if(index_zhibo==3)
            {
                onClick(layout_zhibo_zoushi);
            }
            else if(index_zhibo==4){
                onClick(layout_zhibo_shipin);
            }
			break;
		case R.id.layout_zhishu:
			index=3;
			setLayoutView();

            // This tab always shows the logged-in layout whatever the token state, unlike
            // layout_siheyi and layout_jingcai.
            layout_zhishu_userunlogin.setVisibility(View.GONE);
            layout_zhishu_data_userlogin.setVisibility(View.VISIBLE);
            setView_AD_ZhiShu();
            if(raceViewInfo.has_baijia==1)
            {
                layout_zhishu_data_info.setVisibility(View.VISIBLE);
                layout_zhishu_data_noinfo.setVisibility(View.GONE);
                // The two baijia vectors act as a cache. The summary is queried only while either
                // one is null; otherwise the stored data is redrawn. None of this runs unless
                // has_baijia is 1.
                if (baijiaVec_chupan == null || baijiaVec_jishi == null) {
                    QueryBaiJiaSummary();
                } else {
                    setView_baijiazhishu();
                }
            }
            else
            {
                layout_zhishu_data_info.setVisibility(View.GONE);
                layout_zhishu_data_noinfo.setVisibility(View.VISIBLE);
            }

			break;
		case R.id.layout_siheyi:		//四合一模块
			index=4;
            // Logged-in users get setLayoutView_siheyi() instead of setLayoutView(). Logged-out
            // users get the generic layout plus the login prompt, and no data is loaded.
            if(token!=null&&!token.equals(""))
            {
                layout_siheyi_userlogin.setVisibility(View.VISIBLE);
                layout_siheyi_userunlogin.setVisibility(View.GONE);
                setLayoutView_siheyi();
                setView_AD_SiheYi();
                LoadData_siheyi();
            }
            else
            {
                setLayoutView();
                layout_siheyi_userlogin.setVisibility(View.GONE);
                layout_siheyi_userunlogin.setVisibility(View.VISIBLE);
            }

			break;
		case R.id.layout_comment:
			index=6;
			setLayoutView();
            operateLabaComment();
            // is_no_comments hides the list, the posting bar and the refresh button, and skips the
            // query. is_closed still loads comments and only disables posting.
            if(raceViewInfo.is_no_comments==1){
                layout_comment_bottom.setVisibility(View.GONE);
                img_refresh_comment.setVisibility(View.GONE);
                layout_comment_noinfo.setVisibility(View.VISIBLE);
                tv_comment_msg.setText("评论已关闭");
                listview_comment.setVisibility(View.GONE);
            }
            else{
                // 2 when comments were loaded before, 1 on the first load.
                if(is_load_comment)
                {
                    flash_type_comment=2;
                }
                else{
                    flash_type_comment=1;
                }
                QueryComment();
                if(raceViewInfo.is_closed==1){
                    layout_fabiaopinglun.setClickable(false);
                    tv_fabiaopinglun.setText("评论已关闭");
                }
            }


			break;
		case R.id.layout_zhibo_events:
			index_zhibo=1;
			setView_zhibo();
            initZhiBoEventData();
            // The adapter is created once, on the first non-empty data; after that the existing
            // one is notified. With no events the list is hidden and the ad is shown.
            if(zhiboEventInfoVec!=null&&zhiboEventInfoVec.size()>0){
                img_ad_zhibo.setVisibility(View.GONE);
                listview_zhibo.setVisibility(View.VISIBLE);
                layout_zhibo_noinfo.setVisibility(View.GONE);
                if (zhiboAdapter == null) {
                    zhiboAdapter = new ZhiBoAdapter();
                    listview_zhibo.setAdapter(zhiboAdapter);
                }
                else {
                    zhiboAdapter.notifyDataSetChanged();
                }
            }
            else{
                listview_zhibo.setVisibility(View.GONE);
                layout_zhibo_noinfo.setVisibility(View.VISIBLE);
                img_ad_zhibo.setVisibility(View.VISIBLE);
                setView_AD_ZhiBo();
            }


			break;
		case R.id.layout_zhibo_zhenrong:
			index_zhibo=2;
			setView_zhibo();
            setView_zhibo_zhenrong();
			break;

		case R.id.layout_zhibo_zoushi:
			index_zhibo=3;
			setView_zhibo();
            // The half/full toggle appears only when trendVec_2nd has entries.
            if(raceViewInfo.trendVec_2nd!=null&&raceViewInfo.trendVec_2nd.size()>0)
            {
                img_zoushi_banquan.setVisibility(View.VISIBLE);
            }
            else
            {
                img_zoushi_banquan.setVisibility(View.GONE);
            }
            // Any value other than 1 draws the second trend set.
            if(index_zoushi_banquan==1)
            {
                initTrendData();
                setView_zhibo_zoushi();
            }
            else
            {
                initTrendData_2nd();
                setView_zhibo_zoushi_2nd();
            }

			setView_zhibo_zoushi_banquan();
			break;
		case R.id.layout_zhibo_shipin:
			index_zhibo=4;
			setView_zhibo();
            // When has_jifen is not 0, the league table is queried every time this sub-tab opens.
            if(raceViewInfo.leaguesInfo.has_jifen==0){
                scrollview_jifen.setVisibility(View.GONE);
                layout_zhibo_jifenbang_noinfo.setVisibility(View.VISIBLE);
            }
            else{
                scrollview_jifen.setVisibility(View.VISIBLE);
                layout_zhibo_jifenbang_noinfo.setVisibility(View.GONE);
                QueryLeagueJifen();
            }

			break;
        case R.id.img_zhibo_tishi:
            PopWindow_RaceView_ZhiBo_TiShi popwindow=new PopWindow_RaceView_ZhiBo_TiShi(_context);
            popwindow.showPopupWindow(layout_refresh);
            break;
        case R.id.img_zoushi_banquan:
            // Alternates between 1 and 2. Any other value skips the redraw but still refreshes the
            // toggle image.
            if(index_zoushi_banquan==1)
            {
                index_zoushi_banquan=2;
                initTrendData_2nd();
                setView_zhibo_zoushi_2nd();
            }
            else if(index_zoushi_banquan==2)
            {
                index_zoushi_banquan=1;
                initTrendData();
                setView_zhibo_zoushi();
            }
            setView_zhibo_zoushi_banquan();
            break;
		// Only this data sub-tab refreshes the ad.
		case R.id.layout_shuju_lishi:		//历史
			index_shuju=1;

            setView_AD_FenXi();
			setView_shuju();
			break;
		case R.id.layout_shuju_lishishuju:
			index_shuju=3;

			setView_shuju();
			break;
		case R.id.layout_shuju_jibenmian:
			index_shuju=2;

			setView_shuju();
			break;
		case R.id.layout_shuju_shujumian:
			index_shuju=4;

			setView_shuju();
			break;
        case R.id.tv_pay_danchang:
            builder_comment=new Dialog_Model.Builder(this);
            builder_comment.setCannel(true);
            builder_comment.setMessage("确定购买比赛分析？");
            builder_comment.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder_comment.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    BuyRace();
                    dialog.dismiss();
                }
            });
            builder_comment.create().show();
            break;
        case R.id.tv_pay_vip:
            intent=new Intent();
            intent.setClass(this, Activity_PayVIP.class);
            intent.putExtra("from","Activity_RaceInfo_New_1");
            startActivity(intent);
            break;
        case R.id.tv_shuju_login:
            intent=new Intent();
            intent.setClass(this, Activity_Login.class);
            intent.putExtra("from","Activity_RaceInfo_New_1");
            startActivity(intent);
            break;
		case R.id.layout_zhishu_spf:
			index_zhishu=1;
			setView_baijiazhishu();
			break;
		case R.id.layout_zhishu_rangqiu:
			index_zhishu=2;
			setView_baijiazhishu();
			break;
		case R.id.layout_zhishu_daxiaoqiu:
			index_zhishu=3;
			setView_baijiazhishu();
			break;
        //战绩指数登录
        case R.id.tv_zhishu_login:
            intent=new Intent();
            intent.setClass(this, Activity_Login.class);
            intent.putExtra("from","Activity_RaceInfo_New_1");
            startActivity(intent);
            break;
        //四合一登录
        case R.id.tv_siheyi_login:
            intent=new Intent();
            intent.setClass(this, Activity_Login.class);
            intent.putExtra("from","Activity_RaceInfo_New_1");
            startActivity(intent);

            break;
		// Each siheyi sub-tab gets a new adapter instead of a notify on the old one.
		case R.id.layout_siheyi_spf:
			index_siheyi=1;
			setLayoutView_siheyi();
            siheyiAdapter_spf=new SiHeYiAdapter();
            listview_siheyi.setAdapter(siheyiAdapter_spf);
			break;
		case R.id.layout_siheyi_rangfen:
			index_siheyi=2;
			setLayoutView_siheyi();
			LoadData_siheyi();
            siheyiAdapter_rangqiu=new SiHeYiAdapter();
			listview_siheyi.setAdapter(siheyiAdapter_rangqiu);
			break;
		case R.id.layout_siheyi_daxiao:
			index_siheyi=3;
			setLayoutView_siheyi();
			LoadData_siheyi();
            siheyiAdapter_daxiao=new SiHeYiAdapter();
            listview_siheyi.setAdapter(siheyiAdapter_daxiao);
			break;
		case R.id.layout_siheyi_corner:
			index_siheyi=4;
			setLayoutView_siheyi();
			LoadData_siheyi();
            siheyiAdapter_corner=new SiHeYiAdapter();
            listview_siheyi.setAdapter(siheyiAdapter_corner);
			break;
		case R.id.btn_siheyi_banquan:
			// After flipping between 1 and 2, a fresh adapter is set for the current siheyi
			// sub-tab, so the list is rebuilt under the new setting.
			if(siheyi_banquan==1)
			{
				siheyi_banquan=2;
				btn_siheyi_banquan.setImageResource(R.drawable.btn_banquan_ban);
			}
			else if(siheyi_banquan==2)
			{
				siheyi_banquan=1;
				btn_siheyi_banquan.setImageResource(R.drawable.btn_banquan_quan);
			}
			initData();
			
			if(index_siheyi==1)
			{
                siheyiAdapter_spf=new SiHeYiAdapter();
                listview_siheyi.setAdapter(siheyiAdapter_spf);
			}
			else if(index_siheyi==2)
			{
                siheyiAdapter_rangqiu=new SiHeYiAdapter();
                listview_siheyi.setAdapter(siheyiAdapter_rangqiu);
			}
			else if(index_siheyi==3)
			{
                siheyiAdapter_daxiao=new SiHeYiAdapter();
                listview_siheyi.setAdapter(siheyiAdapter_daxiao);
			}
			else if(index_siheyi==4)
			{
                siheyiAdapter_corner=new SiHeYiAdapter();
                listview_siheyi.setAdapter(siheyiAdapter_corner);
			}
			
			break;
		case R.id.layout_jingcai_mianfei:
			index_jingcai=1;
			setView_jingcai();
			QueryJingCaiStats();
			break;
		case R.id.layout_jingcai_shoufei:
			index_jingcai=2;
			// Selecting the paid or followed list directly resets its flash type to 1 before
			// querying.
			flash_type_shoufei=1;
			setView_jingcai();
			QueryJingCaiList_shoufei();
			break;
		case R.id.layout_jingcai_guanzhu:
			index_jingcai=3;
			flash_type_guanzhu=1;
			setView_jingcai();
			QueryJingCaiList_guanzhu();
			break;
        case R.id.tv_jingcai_login:
            intent = new Intent();
            intent.setClass(_context, Activity_Login.class);
            intent.putExtra("from","Activity_RaceInfo_New_1");
            startActivity(intent);
            break;

        case R.id.img_gunqiu:
            if(token!=null&&!token.equals(""))
            {
                String mobile=sp.getString("mobile","");
                if(mobile.equals(""))
                {
                    String email=sp.getString("email", "");
                    if(email.indexOf("@mail.example")>=0)
                    {
                        builder_comment=new Dialog_Model.Builder(this);
                        builder_comment.setCannel(true);
                        builder_comment.setMessage("需先绑定手机");
                        builder_comment.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder_comment.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindAccount_1.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        builder_comment.create().show();
                    }
                    else
                    {
                        builder_comment=new Dialog_Model.Builder(this);
                        builder_comment.setCannel(true);
                        builder_comment.setMessage("需先绑定手机");
                        builder_comment.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder_comment.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindPhone.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        builder_comment.create().show();
                    }

                }
                else
                {
                    intent=new Intent();
                    intent.setClass(this, Activity_ReleaseQuiz_GunQiu.class);
                    intent.putExtra("raceid",raceViewInfo.id);
                    // choise_name defaults to 2. The team names sent are st_name for 1, name for 2
                    // and sb_name for 3. Any other stored value sends no league or team names,
                    // only raceid and raceTime.
                    if (sp.getInt("choise_name", 2) == 1) {
                        intent.putExtra("leagueName", raceViewInfo.leaguesInfo.short_name);
                        intent.putExtra("hostName", raceViewInfo.hostTeamInfo.st_name);
                        intent.putExtra("guestName", raceViewInfo.guestTeamInfo.st_name);
                    } else if(sp.getInt("choise_name",2)==2){
                        intent.putExtra("leagueName", raceViewInfo.leaguesInfo.short_name);
                        intent.putExtra("hostName", raceViewInfo.hostTeamInfo.name);
                        intent.putExtra("guestName", raceViewInfo.guestTeamInfo.name);
                    } else if (sp.getInt("choise_name", 2) == 3) {
                        intent.putExtra("leagueName", raceViewInfo.leaguesInfo.short_name);
                        intent.putExtra("hostName", raceViewInfo.hostTeamInfo.sb_name);
                        intent.putExtra("guestName", raceViewInfo.guestTeamInfo.sb_name);
                    }
                    intent.putExtra("raceTime", raceViewInfo.race_time);
                    startActivity(intent);
                }
            }
            else
            {
                is_comment_login=true;
                intent=new Intent();
                intent.setClass(this, Activity_Login.class);
                intent.putExtra("from","Activity_RaceInfo_New_1");
                startActivity(intent);
            }
            break;
        case R.id.img_comment_jingcai:
            // is_comment_type alternates between 0 and 1. Every filter change restarts the comment
            // list: min_comment_id 0, flash_type_comment 4, page_comment 1 and have_hongbao false.
            if (is_comment_type == 0) {
                is_comment_type = 1;
                img_comment_jingcai.setImageResource(R.drawable.has_comment_activity);
            } else if (is_comment_type == 1) {
                is_comment_type = 0;
                img_comment_jingcai.setImageResource(R.drawable.has_comment_normal);
            }
            min_comment_id=0;
            flash_type_comment=4;
            page_comment=1;
            have_hongbao=false;
            QueryComment();
            break;
        case R.id.img_comment_follow:
            // Clearing a per-user filter takes priority and needs no login. It also turns
            // following off.
            if(comment_view_user_id>0){
                comment_view_user_id=0;
                is_comment_following=0;
                img_comment_follow.setImageResource(R.drawable.has_comment_follow_normal);
                min_comment_id=0;
                flash_type_comment=4;
                page_comment=1;
                have_hongbao=false;
                QueryComment();
            }
            else{
                if (token != null && !token.equals(""))
                {
                    if (is_comment_following == 0) {
                        is_comment_following = 1;
                        img_comment_follow.setImageResource(R.drawable.has_comment_follow_activity);
                    } else if (is_comment_following == 1) {
                        is_comment_following = 0;
                        img_comment_follow.setImageResource(R.drawable.has_comment_follow_normal);
                    }
                    min_comment_id=0;
                    flash_type_comment=4;
                    page_comment=1;
                    have_hongbao=false;
                    QueryComment();
                }
                else
                {
                    intent=new Intent();
                    intent.setClass(this, Activity_Login.class);
                    intent.putExtra("from","Activity_RaceInfo_New_1");
                    startActivity(intent);
                }
            }
            break;
        case R.id.img_comment_operate:
            if(token!=null&&!token.equals(""))
            {
                String mobile=sp.getString("mobile", "");
                if(!mobile.equals(""))
                {
                    // The emoji panel toggles only when the emoji list has entries; otherwise the
                    // tap does nothing.
                    if (biaoqingInfoVec!=null&&biaoqingInfoVec.size()>0) {
                        if(show_biaoqing)
                        {
                            show_biaoqing=false;
                        }
                        else
                        {
                            show_biaoqing=true;
                        }

                        // The tip is shown once. The flag is stored with apply() before showing
                        // it, so later taps skip it.
                        if(sp.getInt("biaoqing_tishi",0)==0)
                        {
                            editor=sp.edit();
                            editor.putInt("biaoqing_tishi",1);
                            editor.apply();
                            setView_biaoqing_tishi();
                        }
                        setView_biaoqing();
                    }
                }
                else
                {
                    String email=sp.getString("email", "");
                    if(email.indexOf("@mail.example")>=0)
                    {
                        builder_comment=new Dialog_Model.Builder(this);
                        builder_comment.setCannel(true);
                        builder_comment.setMessage("发表评论需先绑定手机");
                        builder_comment.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder_comment.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent=new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindAccount_1.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        builder_comment.create().show();
                    }
                    else
                    {
                        builder_comment=new Dialog_Model.Builder(this);
                        builder_comment.setCannel(true);
                        builder_comment.setMessage("发表评论需先绑定手机");
                        builder_comment.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder_comment.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent=new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindPhone.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        builder_comment.create().show();
                    }

                }
            }
            else
            {
                is_comment_login=true;
                intent=new Intent();
                intent.setClass(this, Activity_Login.class);
                intent.putExtra("from","Activity_RaceInfo_New_1");
                startActivity(intent);
            }

            break;
        case R.id.img_comment_zhuanpan:
            if (token != null && !token.equals("")) {
                intent = new Intent();
                intent.setClass(this, Activity_DefaultWeb.class);
                intent.putExtra("title", "幸运转盘");
                intent.putExtra("url", "https://m.sports-app.example/zl");
                startActivity(intent);
            } else {
                intent = new Intent();
                intent.setClass(this, Activity_Login.class);
                intent.putExtra("from","Activity_RaceInfo_New_1");
                startActivity(intent);
            }
            break;
        case R.id.img_comment_report:
            intent = new Intent();
            intent.setClass(this, Activity_Race_Report.class);
            intent.putExtra("race_id",raceViewInfo.id);
            startActivity(intent);
            break;
        case R.id.layout_comment_laba:
            // The expand/collapse label changes only when the announcement has more than two
            // lines; with two or fewer, the tap does nothing. In both states the label gets
            // laba_hangshu-1 line breaks in front of it. For example, laba_hangshu 4 puts three
            // "\n" before the text.
            if(laba_hangshu>2)
            {
                String temp="";
                for(int i=0;i<laba_hangshu-1;i++)
                {
                    temp=temp+"\n";
                }
                if(is_laba_zhankai==0)
                {
                    is_laba_zhankai=1;
                    tv_laba_content.setMaxLines(Integer.MAX_VALUE);
                    tv_laba_content.setEllipsize(null);
                    tv_laba_zhankai.setText(temp+"收起");
                }
                else if(is_laba_zhankai==1)
                {

                    is_laba_zhankai=0;
                    tv_laba_content.setMaxLines(2);
                    tv_laba_content.setEllipsize(TextUtils.TruncateAt.END);
                    tv_laba_zhankai.setText(temp+"展开");
                }
            }
            break;
        case R.id.img_refresh_comment:
            // Refreshes only when getScrollState() returns 0. The button is made unclickable here,
            // and nothing in this handler makes it clickable again.
            if (listview_comment.getScrollState() == 0) {
                img_refresh_comment.setClickable(false);
                mIsRefreshing_comment = true;
                RefreshBtnStart();
                // Clears the load-more state so paging can run again from page 1 after the reset
                // below.
                listview_comment.isLoading=false;
                if(commentAdapter!=null){
                    commentAdapter.isComplete=false;
                }
                min_comment_id=0;
                flash_type_comment=4;
                page_comment=1;
                have_hongbao=false;
                QueryComment();
            }
            break;
        //顶部刷新
        case R.id.layout_refresh_1:
            StartRound();
            QueryRaceViewInfo();
            break;
	}
}
	private TextView tv_laba_name;
	private TextView tv_laba_time;
	/**
	 * 喇叭滚动栏数据
	 */
	private Vector<CommentInfo> labaDataVec;

	public class ShowLaBaThread extends Thread {
		private Handler mHandler;
		private Looper mLooper;

		/**
		 * The thread starts here, but mLooper and mHandler are set later inside run(), so a call
		 * to executeTask right after construction can still find them null.
		 */
		public ShowLaBaThread() {
			this.start();
		}

		@Override
		public void run() {
			Looper.prepare();
			mLooper = Looper.myLooper();
			mHandler = new Handler(mLooper) {
				@Override
				public void handleMessage(Message msg) {
					// Runs on the worker thread, so the 6000 ms sleep between comments blocks only
					// this thread; the views are updated by whatever handles mLabaHandler on the
					// UI side.
					for(int i=0;i<labaDataVec.size();i++)
					{
						// The fade-out listener reads this index to tell whether the last comment
						// of the list is showing.
						laba_comment_index=i;
						CommentInfo model = labaDataVec.get(i);
						// Only comments for which selectContactsBySql returns true for this race
						// are posted; the rest are skipped without a pause.
						if(dbLabaComment.selectContactsBySql(raceViewInfo.id,model.id))
						{
							Message hdmsg = Message.obtain();
							hdmsg.obj = model;
							mLabaHandler.sendMessage(hdmsg);
							try {
								Thread.sleep(6000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}
			};
			Looper.loop();
		}



		public void exit() {
			// 注意这个一定要调用，否则Looper无法自动退出
			if (mLooper != null) {
				mLooper.quit();
				mLooper = null;
			}
		}

		public void executeTask(String data) {
			// 首先确保mLooper和mHandler初始化好了~
			if (mLooper != null && mHandler != null) {
				Message msg = Message.obtain();
				msg.obj = "";
				mHandler.sendMessage(msg);
			} else {
				// 记得处理一下初始化没好的情况
				Message msg = Message.obtain();
				msg.obj = "Sorry man, it is out of service";
				mLabaHandler.sendMessage(msg);
			}
		}
	}

	private void initLabaData()
	{
		
		// Rebuilt from scratch each time, keeping the order of raceViewInfo.labaCommentVec and
		// only the comments that pass selectContactsBySql.
		labaDataVec=new Vector<CommentInfo>();
		for(int i=0; i < raceViewInfo.labaCommentVec.size(); i++)
		{
			CommentInfo model = raceViewInfo.labaCommentVec.get(i);
			if(dbLabaComment.selectContactsBySql(raceViewInfo.id, model.id))
			{
				labaDataVec.add(model);
			}
		}
	}

	private void operateLabaComment()
	{
		boolean ignore_laba_comment=sp.getBoolean("ignore_laba_comment", false);
		if(!ignore_laba_comment)
		{
			initLabaData();
			if(labaDataVec.size()>0)
			{
				// Restart from the first comment so the last-item check in the fade-out listener
				// matches the new list.
				laba_comment_index=0;
				ShowLaBaInfo(labaDataVec);
			}
		}
	}

	private void ShowLabaView(CommentInfo model)
	{
		boolean ignore_laba_comment=sp.getBoolean("ignore_laba_comment", false);
		if(!ignore_laba_comment)
		{

			// Recorded through operateContactsBySql before the comment is drawn, so it is recorded
			// even if drawing later throws.
			dbLabaComment.operateContactsBySql(raceViewInfo.id, model.id);
			// A newly shown comment always starts collapsed.
			is_laba_zhankai=0;
			layout_comment_laba.setVisibility(View.VISIBLE);
			// This one user id gets the yinglilv_zheng colour; every other user gets yinglilv_fu.
			if(model.user_id == 19740)
			{
				tv_laba_name.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
			}
			else
			{
				tv_laba_name.setTextColor(getResources().getColor(R.color.yinglilv_fu));
			}
			tv_laba_name.setText(model.username);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date curDate = new Date();
			String curTimeStr = sdf.format(curDate).substring(0,10);
			String show_time = "";
			// add_time must use the same "yyyy/MM/dd HH:mm" layout and be at least 16 characters
			// long, or substring throws. A comment from today shows only "HH:mm" (chars 11-16); an
			// older one shows "MM/dd HH:mm" (chars 5-16).
			if(curTimeStr.equals(model.add_time.substring(0,10)))
			{
				show_time = model.add_time.substring(11,16);
			}
			else
			{
				show_time = model.add_time.substring(5,16);
			}
			GetRaceInfo(model.race_score,model.race_status);
			// Label rules: nothing known gives the time alone; after the match only the status is
			// shown and the score is dropped; otherwise whichever of status and score is present
			// goes in brackets, joined by ", " when both are.
			if(temp_race_status.equals("") && temp_race_score.equals(""))
			{
				tv_laba_time.setText(show_time);
			}
			else if(temp_race_status.equals(""))
			{
				tv_laba_time.setText(show_time+" ("+temp_race_score+")");
			}
			else if(temp_race_status.equals("赛后"))
			{
				tv_laba_time.setText(show_time+" ("+temp_race_status+")");
			}
			else if(temp_race_score.equals(""))
			{
				tv_laba_time.setText(show_time+" ("+temp_race_status+")");
			}
			else
			{
				tv_laba_time.setText(show_time+" ("+temp_race_status+", "+temp_race_score+")");
			}
			String tempContent=model.comment;
			// Every occurrence of "@name" for a listed user is wrapped in a blue font tag, which
			// Html.fromHtml below turns into coloured text.
			if(model.at_userVec != null && model.at_userVec.size()>0)
			{
				for(int i=0;i<model.at_userVec.size();i++)
				{
					FollowerInfo model_at = model.at_userVec.get(i);
					if(tempContent.indexOf("@"+model_at.username)>=0)
					{
						tempContent=tempContent.replace("@"+model_at.username,"<font color='#1B91EA'>@"+model_at.username+"</font>");
					}
				}
			}
			tv_laba_content.setText(Html.fromHtml(tempContent));
			// getLineCount is only valid after layout, so the check waits until the text has been
			// laid out.
			tv_laba_content.post(new Runnable() {
				@Override
				public void run() {
					laba_hangshu = tv_laba_content.getLineCount();
					// More than two lines are cut to two with an ellipsis and the "展开" toggle is
					// shown; otherwise any earlier limit left on the reused view is lifted.
					if(laba_hangshu > 2)
					{
						tv_laba_content.setMaxLines(2);
						tv_laba_content.setEllipsize(TextUtils.TruncateAt.END);
						tv_laba_zhankai.setVisibility(View.VISIBLE);
						tv_laba_zhankai.setText("\n展开");
					}
					else
					{
						tv_laba_content.setMaxLines(Integer.MAX_VALUE);
						tv_laba_content.setEllipsize(null);
						tv_laba_zhankai.setVisibility(View.GONE);
					}
				}
			});

			// Timing: fade in over 1 s, stay for 5 s (the start offset below), then fade out over
			// 1 s.
			final Animation alpha = new AlphaAnimation(0.0f, 1.0f);
			alpha.setDuration(1000); //设置动画时间
			alpha.setRepeatCount(0); // 0 or negative for no repeat 设置重复动画
			alpha.setFillAfter(true);
			layout_comment_laba.setAnimation(alpha);
			alpha.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) 
				{
					final Animation alpha = new AlphaAnimation(1.0f, 0.0f);
					alpha.setDuration(1000); //设置动画时间
					alpha.setRepeatCount(0); // 0 or negative for no repeat 设置重复动画
					alpha.setFillAfter(true);
					alpha.setStartOffset(5000);
					layout_comment_laba.startAnimation(alpha);
					alpha.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
							
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
							
						}
						
						@Override
						public void onAnimationEnd(Animation animation) 
						{
							// Because fillAfter keeps the final alpha, the animation is cleared
							// only once the last comment in the list has faded out.
							if(laba_comment_index==labaDataVec.size()-1)
							{
								layout_comment_laba.clearAnimation();
							}
							layout_comment_laba.setVisibility(View.GONE);
						}
					});
				}
			});
			
		}
		else
		{
			layout_comment_laba.setVisibility(View.GONE);
		}
	}
	
	private void ShowLaBaInfo(Vector<CommentInfo> dataVec)
	{
		boolean ignore_laba_comment=sp.getBoolean("ignore_laba_comment", false);
		if(!ignore_laba_comment)
		{
			// Replaces the list the worker thread iterates; nothing is shown if the thread has not
			// been created.
			labaDataVec=dataVec;
			if(mLabaThread!=null)
			{
				mLabaThread.executeTask("");
			}
		}
	}
	
	public void GetRaceInfo(String race_score,String race_status)
	{
		// Both fields are reset first so a comment with unparsable data does not inherit values
		// from the previous one.
		temp_race_status="";
		temp_race_score="";
		// race_status must be "A-B" with exactly two parts. "未", "半" and "全" in B take priority;
		// otherwise A of "F" or "S" gives the half and B the minute, e.g. "F-23" becomes "上半场23'".
		// Any other value leaves the status empty.
		String[] status = race_status.split("-");
		if(status.length==2)
		{
			if(status[1].trim().equals("未"))
			{
				temp_race_status="赛前";
			}
			else if(status[1].trim().equals("半"))
			{
				temp_race_status="中场";
			}
			else if(status[1].trim().equals("全"))
			{
				temp_race_status="赛后";
			}
			else if(status[0].trim().equals("F"))
			{
				temp_race_status="上半场"+status[1].trim()+"'";
			}
			else if(status[0].trim().equals("S"))
			{
				temp_race_status="下半场"+status[1].trim()+"'";
			}
		}
		// race_score must be "score,corners", e.g. "1-0,5" becomes "比分1-0, 角球5"; any other number
		// of parts leaves it empty.
		String[] score = race_score.split(",");
		if(score.length==2)
		{
			temp_race_score="比分"+score[0]+", 角球"+score[1];
		}
	}

	private void FaBuTuPian()
	{
		// A fresh list each time, so the picker opens with nothing preselected.
		path = new ArrayList<>();
		ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
				.steepToolBarColor(getResources().getColor(R.color.black))
				.titleBgColor(getResources().getColor(R.color.black))
				.titleSubmitTextColor(getResources().getColor(R.color.white))
				.titleTextColor(getResources().getColor(R.color.white))
				.singleSelect()
				.pathList(path)
				.filePath("/besget/photo")
				.showCamera()
				.requestCode(1000)
				.build();
		ImageSelector.open(this, imageConfig);
	}

	public class BiaoQingSubAdapter extends BaseAdapter {

		private LayoutInflater _mInflater = LayoutInflater.from(Activity_RaceInfo_New_1.this);

		private Context context = Activity_RaceInfo_New_1.this;

		private Vector<BiaoQingInfo> dataVec;

		public BiaoQingSubAdapter(Vector<BiaoQingInfo> vec)
		{
			this.dataVec=vec;
		}

		@Override
		public int getCount() {
			return dataVec.size();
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
			final BiaoQingInfo model = dataVec.get(position);
			// A new view is inflated for every call; convertView is not reused.
			View view = _mInflater.inflate(R.layout.item_biaoqing_sub, null);
			RelativeLayout layout_sub = (RelativeLayout) view.findViewById(R.id.layout_sub);
			ImageView img_type = (ImageView) view.findViewById(R.id.img_type);
			TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
			// Id 9999 is the add-picture tile and uses a local drawable; any other entry with an
			// empty url keeps no image.
			if(model.id == 9999)
			{
				Picasso.with(context).load(R.drawable.comment_addpic).into(img_type);
			}
			else if(!model.url.equals(""))
			{
				Picasso.with(context).load(model.url).placeholder(R.drawable.default_biaoqing).into(img_type);
			}
			tv_name.setVisibility(View.GONE);
			layout_sub.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Ids 1, 7, 8, 9 and 9999 are actions, not emoji; every other id is posted as
					// an emoji comment through FaBiaoPingLun.
					if(model.id == 1)
					{
						// Both flags must equal 1; in every other case only the toast is shown and
						// the panel stays open.
						if(show_hongbao == 1 && raceViewInfo.is_hongbao_enabled == 1)
						{
							Intent intent = new Intent();
							intent.setClass(Activity_RaceInfo_New_1.this, Activity_FaHongBao.class);
							intent.putExtra("race_id", race_id);
							startActivity(intent);
							show_biaoqing=false;
							setView_biaoqing();
						}
						else
						{
							Toast.makeText(Activity_RaceInfo_New_1.this, "仅比赛进行中开放", Toast.LENGTH_SHORT).show();
						}
					}
					else if(model.id == 8)
					{
						Intent intent = new Intent();
						intent.setClass(Activity_RaceInfo_New_1.this, Activity_DefaultWeb.class);
						intent.putExtra("title", "幸运转盘");
						intent.putExtra("url", "https://m.scoreapp.example/zl");
						startActivity(intent);
						show_biaoqing=false;
						setView_biaoqing();
					}
					else if(model.id == 7)
					{
						Intent intent = new Intent();
						intent.setClass(Activity_RaceInfo_New_1.this, Activity_OpenAD.class);
						intent.putExtra("url", "https://m.scoreapp.example/track/cai");
						intent.putExtra("title", "示例彩票");
						startActivity(intent);
						show_biaoqing=false;
						setView_biaoqing();
					}
					else if(model.id == 9)
					{
						Intent intent = new Intent();
						intent.setClass(Activity_RaceInfo_New_1.this, Activity_OpenAD.class);
						intent.putExtra("url", "https://m.scoreapp.example/track/game");
						startActivity(intent);
						show_biaoqing=false;
						setView_biaoqing();
					}
					else if(model.id == 9999)
					{
						// 非会员发表自定义图片需先确认消耗积分
						if(sp.getInt("is_vip", 0) <= 0)
						{
							Dialog_Model.Builder builder = new Dialog_Model.Builder(_context);
							builder.setCannel(true);
							builder.setMessage("是否要消耗5000积分发表自定义图片？");
							builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog1, int which) {
									dialog1.dismiss();
								}
							});
							builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog1, int which) {
									FaBuTuPian();
									dialog1.dismiss();
								}
							});
							builder.create().show();
						}
						else
						{
							FaBuTuPian();
						}
					}
					else
					{
						FaBiaoPingLun(model.id);
					}
				}
			});
			return view;
		}
	}

	public class BiaoQingAdapter extends PagerAdapter {

		private Vector<BiaoQingInfo> dataVec;

		private LayoutInflater _mInflater = LayoutInflater.from(Activity_RaceInfo_New_1.this);

		public BiaoQingAdapter(Vector<BiaoQingInfo> vector)
		{
			this.dataVec=vector;
		}

		@Override
		public int getCount() {
			return dataVec.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself, so identity is the right test.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		/**
		 * 初始化View,如果不写这个方法的话,是不会显示有效界面到手机屏幕的
		 */
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			View itemView = _mInflater.inflate(R.layout.item_biaoqing, null);
			MyGridView gridview_biaoqing = (MyGridView) itemView.findViewById(R.id.gridview_biaoqing);
			BiaoQingInfo model = this.dataVec.get(position);
			// Each pager page is one group, shown as a grid of that group's groupdataVec.
			BiaoQingSubAdapter adapter = new BiaoQingSubAdapter(model.groupdataVec);
			gridview_biaoqing.setAdapter(adapter);
			// 将View显示到界面上
			((ViewPager) container).addView(itemView);

			return itemView;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}
	}

	// panluAdapter代码
	public class PanLuDataAdapter extends BaseAdapter {

		private final int TYPE_1 = 1;
		private final int TYPE_2 = 2;

		private myHolder_1 holder_1 = new myHolder_1();
		private myHolder_2 holder_2 = new myHolder_2();

		private LayoutInflater _mInflater = LayoutInflater.from(Activity_RaceInfo_New_1.this);

		private Context context = Activity_RaceInfo_New_1.this;

		public PanLuDataAdapter()
		{
		}

		@Override
		public int getViewTypeCount() {
			// ListView requires every view type to lie in [0, count); TYPE_2 is 2, so the count
			// must be at least 3 even though type 0 is never returned.
			return 3;
		}

		@Override
		public int getItemViewType(int position) {
			int p = position;
			int type = 0;
			// Position 0 is the single header row; every later position is a history row, so row p
			// corresponds to index p - 1 of panluHistoryVec_show.
			if (p == 0) {
				type = TYPE_2;
			} else {
				type = TYPE_1;
			}

			return type;
		}

		public class myHolder_1 {
			public LinearLayout layout_item;

			public TextView tv_hc;
			public TextView tv_chupan;
			public TextView tv_hn;
			public TextView tv_hp;
			public TextView tv_hr;
			public TextView tv_hg;
			public TextView tv_hy;

			public RelativeLayout layout_leagueName;
			public TextView tv_leagueName;
			public TextView tv_time;
			public ImageView img_stat;
			public TextView tv_status;
			public TextView tv_gn;
			public TextView tv_gp;
			public TextView tv_gr;
			public TextView tv_gg;
			public TextView tv_gy;

			public LinearLayout layout_stat;
			public RelativeLayout layout_shijianzhou;
			public TextView tv_gc;
			public TextView tv_group;
			public TextView tv_comment_count;
			public TextView tv_jingcai_type;
			public ImageView img_country;
		}

		public class myHolder_2 {
			public TextView tv_panlu_race_type_quanbu;
			public TextView tv_panlu_race_type_bensaishi;
			public TextView tv_panlu_type_quanbu;
			public TextView tv_panlu_type_zhuzhu;
			public TextView tv_panlu_type_zhuke;
			public TextView tv_panlu_type_kezhu;
			public TextView tv_panlu_type_keke;
			public TextView tv_panlu_race_count;
			public ViewPager viewpager_lishishuju;
		}

		@Override
		public int getCount() {
			// One extra row for the header, so an empty history still shows the header.
			return (panluHistoryVec_show.size() + 1);
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Binds two row kinds. Type 1 is a past-match row backed by panluHistoryVec_show. Type 2
		 * is the filter header with the three-page stats pager. The holder fields are shared and
		 * are reassigned on every call, so read them only inside the same call.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			int type = getItemViewType(position);
			if (convertView == null) {
				switch (type) {
				case 1:
					// Type 1 inflates item_panlu_2 and type 2 inflates item_panlu_1; the layout
					// names run opposite to the type numbers.
					convertView = _mInflater.inflate(R.layout.item_panlu_2,
							null);
					holder_1 = new myHolder_1();
					holder_1.layout_item = (LinearLayout) convertView
							.findViewById(R.id.layout_item);
					holder_1.tv_group = (TextView) convertView
							.findViewById(R.id.tv_group);
					holder_1.layout_leagueName = (RelativeLayout) convertView
							.findViewById(R.id.layout_leagueName);
					holder_1.tv_leagueName = (TextView) convertView
							.findViewById(R.id.tv_leagueName);
					holder_1.img_country = (ImageView) convertView
							.findViewById(R.id.img_country);
					holder_1.layout_stat = (LinearLayout) convertView
							.findViewById(R.id.layout_stat);
					holder_1.tv_status = (TextView) convertView
							.findViewById(R.id.tv_status);
					holder_1.tv_hg = (TextView) convertView
							.findViewById(R.id.tv_hg);
					holder_1.tv_gg = (TextView) convertView
							.findViewById(R.id.tv_gg);
					holder_1.tv_hc = (TextView) convertView
							.findViewById(R.id.tv_hc);
					holder_1.tv_gc = (TextView) convertView
							.findViewById(R.id.tv_gc);
					holder_1.img_stat = (ImageView) convertView
							.findViewById(R.id.img_stat);
					holder_1.tv_hn = (TextView) convertView
							.findViewById(R.id.tv_hn);
					holder_1.tv_hr = (TextView) convertView
							.findViewById(R.id.tv_hr);
					holder_1.tv_hy = (TextView) convertView
							.findViewById(R.id.tv_hy);
					holder_1.tv_gn = (TextView) convertView
							.findViewById(R.id.tv_gn);
					holder_1.tv_gr = (TextView) convertView
							.findViewById(R.id.tv_gr);
					holder_1.tv_gy = (TextView) convertView
							.findViewById(R.id.tv_gy);
					holder_1.tv_chupan = (TextView) convertView
							.findViewById(R.id.tv_chupan);
					holder_1.tv_time = (TextView) convertView
							.findViewById(R.id.tv_time);
					holder_1.layout_shijianzhou = (RelativeLayout) convertView
							.findViewById(R.id.layout_shijianzhou);
					holder_1.tv_hp = (TextView) convertView
							.findViewById(R.id.tv_hp);
					holder_1.tv_gp = (TextView) convertView
							.findViewById(R.id.tv_gp);
					holder_1.tv_comment_count = (TextView) convertView
							.findViewById(R.id.tv_comment_count);
					holder_1.tv_jingcai_type = (TextView) convertView
							.findViewById(R.id.tv_jingcai_type);
					convertView.setTag(holder_1);
					break;

				case 2:
					convertView = _mInflater.inflate(R.layout.item_panlu_1,
							null);
					holder_2 = new myHolder_2();
					holder_2.tv_panlu_race_type_quanbu = (TextView) convertView
							.findViewById(R.id.tv_panlu_race_type_quanbu);
					holder_2.tv_panlu_race_type_bensaishi = (TextView) convertView
							.findViewById(R.id.tv_panlu_race_type_bensaishi);
					holder_2.tv_panlu_race_count = (TextView) convertView
							.findViewById(R.id.tv_panlu_race_count);
					holder_2.tv_panlu_type_quanbu = (TextView) convertView
							.findViewById(R.id.tv_panlu_type_quanbu);
					holder_2.tv_panlu_type_zhuke = (TextView) convertView
							.findViewById(R.id.tv_panlu_type_zhuke);
					holder_2.tv_panlu_type_kezhu = (TextView) convertView
							.findViewById(R.id.tv_panlu_type_kezhu);
					holder_2.tv_panlu_type_zhuzhu = (TextView) convertView
							.findViewById(R.id.tv_panlu_type_zhuzhu);
					holder_2.tv_panlu_type_keke = (TextView) convertView
							.findViewById(R.id.tv_panlu_type_keke);
					holder_2.viewpager_lishishuju = (ViewPager) convertView
							.findViewById(R.id.viewpager_lishishuju);
					convertView.setTag(holder_2);
					break;
				}
			} else {
				switch (type) {
				case 1:
					holder_1 = (myHolder_1) convertView.getTag();
					break;
				case 2:
					holder_2 = (myHolder_2) convertView.getTag();
					break;
				}
			}

			switch (type) {
			case 1:
				// The model index is offset by one, so position 1 reads element 0 and the first
				// position has no DiaryInfo. Removing the offset would shift every row and overrun
				// the last one.
				final DiaryInfo model = panluHistoryVec_show.get(position - 1);

				// When isGroupTag is set but neither is_host nor is_guest is set, tv_group keeps
				// the text and color from the row this view last showed.
				if (model.isGroupTag) {
					holder_1.tv_group.setVisibility(View.VISIBLE);
					if (model.is_host) {
						holder_1.tv_group.setText("主队");
						holder_1.tv_group.setBackgroundColor(getResources()
								.getColor(R.color.raceview_lishi_red));
					}
					if (model.is_guest) {
						holder_1.tv_group.setText("客队");
						holder_1.tv_group.setBackgroundColor(getResources()
								.getColor(R.color.raceview_lishi_blue));
					}
				} else {
					holder_1.tv_group.setVisibility(View.GONE);

				}

				if (!model.isTag) {
					holder_1.layout_leagueName.setVisibility(View.GONE);
				} else {
					holder_1.layout_leagueName.setVisibility(View.VISIBLE);
					// choise_name selects the name variant: 1 (the default) uses standard_name, 2
					// uses name, 3 uses sb_name. Any other value leaves the previous text of a
					// reused view. The same 1/2/3 mapping is repeated in both click handlers and
					// for the team names below.
					if (sp.getInt("choise_name", 1) == 1) {
						holder_1.tv_leagueName.setText(model.leaguesInfo.standard_name);
					} else if (sp.getInt("choise_name", 1) == 2) {
						holder_1.tv_leagueName.setText(model.leaguesInfo.name);
					} else if (sp.getInt("choise_name", 1) == 3) {
						holder_1.tv_leagueName.setText(model.leaguesInfo.sb_name);
					}
					// The flag URL is built from country_id, e.g. id 12 gives
					// ".../country/m/12.png". The placeholder shows until Picasso has loaded the
					// image.
					String country_path = "http://img.example/country/m/"
							+ model.leaguesInfo.country_id + ".png";
					Picasso.with(context).load(country_path)
							.placeholder(R.drawable.guoqi_default)
							.into(holder_1.img_country);
				}

				// Opens the league page and passes league_name and league_id. The row click below
				// opens the race with the keys raceid and leagueName.
				holder_1.layout_leagueName
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								Intent intent = new Intent();
								intent.setClass(Activity_RaceInfo_New_1.this,
										Activity_LeagueZhuYe.class);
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

				holder_1.layout_item.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_RaceInfo_New_1.this, Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", model.id);
						if (sp.getInt("choise_name",1) == 1){
							intent.putExtra("leagueName", model.leaguesInfo.standard_name);
						} else if (sp.getInt("choise_name",1) == 2){
							intent.putExtra("leagueName", model.leaguesInfo.name);
						} else if (sp.getInt("choise_name",1) == 3){
							intent.putExtra("leagueName", model.leaguesInfo.sb_name);
						}
						startActivity(intent);
					}
				});

				// The comment count is always hidden in this list.
				holder_1.tv_comment_count.setVisibility(View.GONE);
				String jingcai_type = MarketUtils.FormatJingCaiType(
						model.jc_c, model.bd_c, model.zc_c, 0);
				// An empty string from FormatJingCaiType means no badge, so the view is hidden
				// rather than shown blank.
				if (jingcai_type.equals("")) {
					holder_1.tv_jingcai_type.setVisibility(View.GONE);
				} else {
					holder_1.tv_jingcai_type.setVisibility(View.VISIBLE);
					holder_1.tv_jingcai_type.setText(jingcai_type);
				}

				holder_1.tv_status.setText(model.status);
				// The "" + int concatenation makes a String. Passing a bare int to setText would
				// be treated as a string resource id.
				holder_1.tv_hg.setText("" + model.race_end.host_goal);
				holder_1.tv_gg.setText("" + model.race_end.guest_goal);

				holder_1.tv_hc.setText("" + model.race_end.host_corner);
				holder_1.tv_gc.setText("" + model.race_end.guest_corner);

				if (sp.getInt("choise_name", 1) == 1) {
					holder_1.tv_hn
							.setText(MarketUtils.InterceptString(
									model.hostTeam.st_name, model.host_pm,
									model.race_end.host_redcard,
									model.race_end.host_yellowcard));
					holder_1.tv_gn
							.setText(MarketUtils.InterceptString(
									model.guestTeam.st_name, model.guest_pm,
									model.race_end.guest_redcard,
									model.race_end.guest_yellowcard));
					// tv_gn's tag carries the league name in the variant picked by choise_name.
					holder_1.tv_gn.setTag(model.leaguesInfo.standard_name);
				} else if (sp.getInt("choise_name", 1) == 2) {
					holder_1.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name, model.host_pm, model.race_end.host_redcard,
							model.race_end.host_yellowcard));
					holder_1.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name, model.guest_pm, model.race_end.guest_redcard,
							model.race_end.guest_yellowcard));
					holder_1.tv_gn.setTag(model.leaguesInfo.name);
				} else if (sp.getInt("choise_name", 1) == 3) {
					holder_1.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.sb_name, model.host_pm, model.race_end.host_redcard,
							model.race_end.host_yellowcard));
					holder_1.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.sb_name, model.guest_pm, model.race_end.guest_redcard,
							model.race_end.guest_yellowcard));
					holder_1.tv_gn.setTag(model.leaguesInfo.sb_name);
				}

				// tv_hn:
				if (model.host_id == raceViewInfo.hostTeamInfo.id
						|| model.host_id == raceViewInfo.hostTeamInfo.alias_id) {
					holder_1.tv_hn.setTextColor(getResources().getColor(
							R.color.yinglilv_zheng));
				} else if (model.host_id == raceViewInfo.guestTeamInfo.id
						|| model.host_id == raceViewInfo.guestTeamInfo.alias_id) {
					holder_1.tv_hn.setTextColor(getResources().getColor(
							R.color.raceview_lishi_blue));
				} else {
					holder_1.tv_hn.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
				}
				// tv_gn:
				if (model.guest_id == raceViewInfo.hostTeamInfo.id) {
					holder_1.tv_gn.setTextColor(getResources().getColor(
							R.color.yinglilv_zheng));
				} else if (model.guest_id == raceViewInfo.guestTeamInfo.id) {
					holder_1.tv_gn.setTextColor(getResources().getColor(
							R.color.raceview_lishi_blue));
				} else {
					holder_1.tv_gn.setTextColor(getResources().getColor(
							R.color.siheyi_textcolor));
				}

				// Ranks show only when both are positive, so a rank of 0 on either side hides both
				// brackets.
				if (model.host_pm > 0 && model.guest_pm > 0) {
					holder_1.tv_hp.setVisibility(View.VISIBLE);
					holder_1.tv_gp.setVisibility(View.VISIBLE);
					holder_1.tv_hp.setText("[" + model.host_pm + "]");
					holder_1.tv_gp.setText("[" + model.guest_pm + "]");
				} else {
					holder_1.tv_hp.setVisibility(View.GONE);
					holder_1.tv_gp.setVisibility(View.GONE);
				}

				if (model.race_end.host_yellowcard > 0) {
					holder_1.tv_hy.setVisibility(View.VISIBLE);
					holder_1.tv_hy.setText(""
							+ model.race_end.host_yellowcard);
				} else {
					holder_1.tv_hy.setVisibility(View.GONE);
				}
				if (model.race_end.host_redcard > 0) {
					holder_1.tv_hr.setVisibility(View.VISIBLE);
					holder_1.tv_hr.setText("" + model.race_end.host_redcard);
				} else {
					holder_1.tv_hr.setVisibility(View.GONE);
				}

				if (model.race_end.guest_yellowcard > 0) {
					holder_1.tv_gy.setVisibility(View.VISIBLE);
					holder_1.tv_gy.setText(""
							+ model.race_end.guest_yellowcard);
				} else {
					holder_1.tv_gy.setVisibility(View.GONE);
				}
				if (model.race_end.guest_redcard > 0) {
					holder_1.tv_gr.setVisibility(View.VISIBLE);
					holder_1.tv_gr.setText(""
							+ model.race_end.guest_redcard);
				} else {
					holder_1.tv_gr.setVisibility(View.GONE);
				}
				// race_time must be at least 16 characters, or substring throws. For example,
				// "2019-03-02 19:30:00" becomes "2019-03-02 19:30".
				holder_1.tv_time.setText(model.race_time.substring(0, 16));
				// The asian handicap uses JiSuanPankou_1, while the total and corner lines use
				// JiSuanPankou.
				holder_1.tv_chupan.setText("初： "
						+ MarketUtils.JiSuanPankou_1(model.rangfen_handicap)
						+ "/"
						+ MarketUtils.JiSuanPankou(model.daxiao_handicap) + "/"
						+ MarketUtils.JiSuanPankou(model.corner_handicap));

				// The result icon is looked up by the team's id first, then by alias_id when that
				// gives 0. When neither is_host nor is_guest is set, img_stat keeps the icon of
				// the reused view.
				if (model.is_host) {
					int imageresource = GetRaceResultByDiaryInfo_PanLu(
							raceViewInfo.hostTeamInfo.id, model);
					if (imageresource == 0) {
						imageresource = GetRaceResultByDiaryInfo_PanLu(
								raceViewInfo.hostTeamInfo.alias_id, model);
					}
					holder_1.img_stat.setImageResource(imageresource);
				} else if (model.is_guest) {
					int imageresource = GetRaceResultByDiaryInfo_PanLu(
							raceViewInfo.guestTeamInfo.id, model);
					if (imageresource == 0) {
						imageresource = GetRaceResultByDiaryInfo_PanLu(
								raceViewInfo.guestTeamInfo.alias_id, model);
					}
					holder_1.img_stat.setImageResource(imageresource);
				}

				// reuse the cached timeline view for this race, or draw and cache a new one
				holder_1.layout_shijianzhou.removeAllViewsInLayout();
				// A View can have only one parent, and adding one that still has a parent throws
				// IllegalStateException. The cached timeline is therefore detached from the row
				// that last showed it, whose timeline layout holds just that view.
				if (panlu_hashmap.containsKey(model.id)) {
					View view = panlu_hashmap.get(model.id);
					ViewGroup temp = (ViewGroup) view.getParent();
					if (temp != null) {
						temp.removeAllViews();
					}
					holder_1.layout_shijianzhou.addView(view);
				} else {
					View view = MarketUtils.DrawTimeBase_2(context,
							model.eventsgraphInfo, ScreenWidth);
					holder_1.layout_shijianzhou.addView(view);
					// Cached only after it is added, keyed by race id, so a later row with the
					// same id reuses this view.
					panlu_hashmap.put(model.id, view);
				}

				break;

			case 2:
				// These views are not in myHolder_2. They are looked up on every bind and captured
				// as finals by the page listener below.
				TextView tv_panlu_tishi = (TextView) convertView.findViewById(R.id.tv_panlu_tishi);
				final ImageView img_panlu_dian_1 = (ImageView) convertView.findViewById(R.id.img_panlu_dian_1);
				final ImageView img_panlu_dian_2 = (ImageView) convertView.findViewById(R.id.img_panlu_dian_2);
				final ImageView img_panlu_dian_3 = (ImageView) convertView.findViewById(R.id.img_panlu_dian_3);

				if (panlu_race_type == 1) {
					holder_2.tv_panlu_race_type_quanbu.setTextColor(getResources().getColor(R.color.bottom_color_on));
					holder_2.tv_panlu_race_type_bensaishi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
				} else if (panlu_race_type == 2) {
					holder_2.tv_panlu_race_type_quanbu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_race_type_bensaishi.setTextColor(getResources().getColor(R.color.bottom_color_on));
				}

				// Exactly one of the five location buttons is highlighted, with the click
				// background and white text. Values outside 1 to 5 leave the reused view's
				// styling.
				if (panlu_type == 1) {
					holder_2.tv_panlu_type_quanbu.setBackgroundResource(R.drawable.panlu_btn_click);
					holder_2.tv_panlu_type_zhuke.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_kezhu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_zhuzhu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_keke.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_quanbu.setTextColor(getResources().getColor(R.color.white));
					holder_2.tv_panlu_type_zhuke.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_kezhu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_zhuzhu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_keke.setTextColor(getResources().getColor(R.color.raceview_textcolor));
				} else if (panlu_type == 2) {
					holder_2.tv_panlu_type_quanbu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_zhuke.setBackgroundResource(R.drawable.panlu_btn_click);
					holder_2.tv_panlu_type_kezhu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_zhuzhu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_keke.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_quanbu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_zhuke.setTextColor(getResources().getColor(R.color.white));
					holder_2.tv_panlu_type_kezhu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_zhuzhu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_keke.setTextColor(getResources().getColor(R.color.raceview_textcolor));
				} else if (panlu_type == 3) {
					holder_2.tv_panlu_type_quanbu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_zhuke.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_kezhu.setBackgroundResource(R.drawable.panlu_btn_click);
					holder_2.tv_panlu_type_zhuzhu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_keke.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_quanbu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_zhuke.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_kezhu.setTextColor(getResources().getColor(R.color.white));
					holder_2.tv_panlu_type_zhuzhu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_keke.setTextColor(getResources().getColor(R.color.raceview_textcolor));
				} else if (panlu_type == 4) {
					holder_2.tv_panlu_type_quanbu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_zhuke.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_kezhu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_zhuzhu.setBackgroundResource(R.drawable.panlu_btn_click);
					holder_2.tv_panlu_type_keke.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_quanbu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_zhuke.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_kezhu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_zhuzhu.setTextColor(getResources().getColor(R.color.white));
					holder_2.tv_panlu_type_keke.setTextColor(getResources().getColor(R.color.raceview_textcolor));
				} else if (panlu_type == 5) {
					holder_2.tv_panlu_type_quanbu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_zhuke.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_kezhu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_zhuzhu.setBackgroundResource(R.drawable.panlu_btn_normal);
					holder_2.tv_panlu_type_keke.setBackgroundResource(R.drawable.panlu_btn_click);
					holder_2.tv_panlu_type_quanbu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_zhuke.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_kezhu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_zhuzhu.setTextColor(getResources().getColor(R.color.raceview_textcolor));
					holder_2.tv_panlu_type_keke.setTextColor(getResources().getColor(R.color.white));
				}

				// Counts other than 4, 6, 8 and 10 leave the previous label in place.
				if (panlu_race_count == 6) {
					holder_2.tv_panlu_race_count.setText("最近6场");
				} else if (panlu_race_count == 8) {
					holder_2.tv_panlu_race_count.setText("最近8场");
				} else if (panlu_race_count == 10) {
					holder_2.tv_panlu_race_count.setText("最近10场");
				} else if (panlu_race_count == 4) {
					holder_2.tv_panlu_race_count.setText("最近4场");
				}

				// size the pager to the measured height of one data page
				int w = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				int h = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				View view = LayoutInflater.from(
						Activity_RaceInfo_New_1.this).inflate(
						R.layout.item_panlu_data, null);
				view.measure(w, h);
				int height = view.getMeasuredHeight();

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, height);
				holder_2.viewpager_lishishuju.setLayoutParams(params);
				// A new adapter is set on every bind, which resets the pager to page 0, so the
				// saved page is restored right after.
				holder_2.viewpager_lishishuju
						.setAdapter(new PanLuAdapter());
				holder_2.viewpager_lishishuju.setCurrentItem(lishishuju_index);
				holder_2.viewpager_lishishuju
						.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
							// Pages 0 to 2 match PanLuAdapter.getCount. Each page moves the active
							// dot, swaps the explanation text and saves the page so the next
							// rebind opens on it.
							public void onPageSelected(int index) {
								if (index == 0) {
									lishishuju_index = 0;
									img_panlu_dian_1
											.setImageResource(R.drawable.panlu_dian_1);
									img_panlu_dian_2
											.setImageResource(R.drawable.panlu_dian_2);
									img_panlu_dian_3
											.setImageResource(R.drawable.panlu_dian_2);
									tv_panlu_tishi
											.setText("均值：主队主场单队场均数据+客队客场单队场均数据");
								} else if (index == 1) {
									lishishuju_index = 1;
									img_panlu_dian_1
											.setImageResource(R.drawable.panlu_dian_2);
									img_panlu_dian_2
											.setImageResource(R.drawable.panlu_dian_1);
									img_panlu_dian_3
											.setImageResource(R.drawable.panlu_dian_2);
									tv_panlu_tishi
											.setText("净胜球：本队进球均值 – 失球均值");
								} else if (index == 2) {
									lishishuju_index = 2;
									img_panlu_dian_1
											.setImageResource(R.drawable.panlu_dian_2);
									img_panlu_dian_2
											.setImageResource(R.drawable.panlu_dian_2);
									img_panlu_dian_3
											.setImageResource(R.drawable.panlu_dian_1);
									tv_panlu_tishi
											.setText("净胜角：本队得角均值 – 失角均值");
								}
							}

							@Override
							public void onPageScrolled(int arg0, float arg1,
													   int arg2) {
							}

							@Override
							public void onPageScrollStateChanged(int arg0) {
							}
						});

				holder_2.tv_panlu_race_type_quanbu
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Tapping the filter that is already selected does nothing.
								// Otherwise the state is set first, both reloads run, and
								// notifyDataSetChanged comes last so the rebind reads the new data
								// and highlight. The same pattern is used by the six handlers
								// below.
								if (panlu_race_type != 1) {
									panlu_race_type = 1;
									GetPanLuRaceByChoiseType();
									GetDataByPanLuHistory();
									panluAdapter.notifyDataSetChanged();
								}
							}
						});

				holder_2.tv_panlu_race_type_bensaishi
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (panlu_race_type != 2) {
									panlu_race_type = 2;
									GetPanLuRaceByChoiseType();
									GetDataByPanLuHistory();
									panluAdapter.notifyDataSetChanged();
								}
							}
						});

				holder_2.tv_panlu_type_quanbu
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (panlu_type != 1) {
									panlu_type = 1;
									GetPanLuRaceByChoiseType();
									GetDataByPanLuHistory();
									panluAdapter.notifyDataSetChanged();
								}
							}
						});
				holder_2.tv_panlu_type_zhuke
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (panlu_type != 2) {
									panlu_type = 2;
									GetPanLuRaceByChoiseType();
									GetDataByPanLuHistory();
									panluAdapter.notifyDataSetChanged();
								}
							}
						});
				holder_2.tv_panlu_type_kezhu
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (panlu_type != 3) {
									panlu_type = 3;
									GetPanLuRaceByChoiseType();
									GetDataByPanLuHistory();
									panluAdapter.notifyDataSetChanged();
								}
							}
						});
				holder_2.tv_panlu_type_zhuzhu
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (panlu_type != 4) {
									panlu_type = 4;
									GetPanLuRaceByChoiseType();
									GetDataByPanLuHistory();
									panluAdapter.notifyDataSetChanged();
								}
							}
						});
				holder_2.tv_panlu_type_keke
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (panlu_type != 5) {
									panlu_type = 5;
									GetPanLuRaceByChoiseType();
									GetDataByPanLuHistory();
									panluAdapter.notifyDataSetChanged();
								}
							}
						});

				holder_2.tv_panlu_race_count
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								// The dialog starts from the current count. The activity is passed
								// twice, in both constructor roles.
								Dialog_ChoisePanLuCount.Builder builder_panlu = new Dialog_ChoisePanLuCount.Builder(
										Activity_RaceInfo_New_1.this,
										Activity_RaceInfo_New_1.this,
										panlu_race_count);
								// Lets the dialog be cancelled, leaving panlu_race_count
								// unchanged.
								builder_panlu.setCannel(true);
								builder_panlu.create().show();
							}
						});

				break;
			}
			return convertView;
		}
	}

	/*
	 * Pages of historical statistics: goals (0), handicap and wins (1), corners (2)
	 */
	/**
	 * The stats pager always has three pages. The page listener's indexes 0 to 2 rely on this
	 * count.
	 *
	 * Pager adapter whose page objects are the page views themselves.
	 */
	public class PanLuAdapter extends PagerAdapter {
		private LayoutInflater _mInflater = LayoutInflater
				.from(Activity_RaceInfo_New_1.this);
		/**
		 * Replaced on every instantiateItem, so it only ever refers to the most recently built
		 * page. It must not be used to reach an older page's views.
		 */
		private myHolder holder = new myHolder();

		@Override
		public int getCount() {
			// Fixed at three pages, matching the position branches in instantiateItem.
			return 3;
		}

		 @Override
	        public boolean isViewFromObject(View view, Object arg1) {
	            // instantiateItem returns the page view itself as the key, so an identity
	            // comparison is enough to match a view to its key.
	            return  view == arg1;
	        }
		 
		 @Override
	         public void destroyItem(ViewGroup container, int position, Object object) {
	             // Removes the same view that instantiateItem added. The key object is always that
	             // view.
	             container.removeView((View)object);
		 }
		 
	        @Override
	        public Object instantiateItem(ViewGroup container, int position) {
				
	        	// Inflated with no parent so the pager can own the view. The view is added to the
	        	// container just before it is returned.
	        	View itemView = this._mInflater.inflate(R.layout.item_panlu_data, null);
	        	holder = new myHolder();
	        	
	        	holder.img_title_1 = (ImageView)itemView.findViewById(R.id.img_title_1);
				holder.tv_title_1 = (TextView)itemView.findViewById(R.id.tv_title_1);
				holder.tv_title_2 = (TextView)itemView.findViewById(R.id.tv_title_2);
				holder.tv_title_3 = (TextView)itemView.findViewById(R.id.tv_title_3);
				holder.img_title_2 = (ImageView)itemView.findViewById(R.id.img_title_2);
				
				holder.layout_host_data = (LinearLayout)itemView.findViewById(R.id.layout_host_data);
				holder.tv_host_name = (TextView)itemView.findViewById(R.id.tv_host_name);
				holder.tv_host_count = (TextView)itemView.findViewById(R.id.tv_host_count);
				holder.tv_host_bendui_data_1 = (TextView)itemView.findViewById(R.id.tv_host_bendui_data_1);
				holder.tv_host_shuangfang_data_1 = (TextView)itemView.findViewById(R.id.tv_host_shuangfang_data_1);
				holder.tv_host_bendui_data_2 = (TextView)itemView.findViewById(R.id.tv_host_bendui_data_2);
				holder.tv_host_shuangfang_data_2 = (TextView)itemView.findViewById(R.id.tv_host_shuangfang_data_2);
				holder.tv_host_bendui_data_3 = (TextView)itemView.findViewById(R.id.tv_host_bendui_data_3);
				
				holder.layout_guest_data = (LinearLayout)itemView.findViewById(R.id.layout_guest_data);
				holder.tv_guest_name = (TextView)itemView.findViewById(R.id.tv_guest_name);
				holder.tv_guest_count = (TextView)itemView.findViewById(R.id.tv_guest_count);
				holder.tv_guest_bendui_data_1 = (TextView)itemView.findViewById(R.id.tv_guest_bendui_data_1);
				holder.tv_guest_shuangfang_data_1 = (TextView)itemView.findViewById(R.id.tv_guest_shuangfang_data_1);
				holder.tv_guest_bendui_data_2 = (TextView)itemView.findViewById(R.id.tv_guest_bendui_data_2);
				holder.tv_guest_shuangfang_data_2 = (TextView)itemView.findViewById(R.id.tv_guest_shuangfang_data_2);
				holder.tv_guest_bendui_data_3 = (TextView)itemView.findViewById(R.id.tv_guest_bendui_data_3);
				
				holder.layout_duibi_data = (LinearLayout)itemView.findViewById(R.id.layout_duibi_data);
				holder.tv_duibi_junzhi_data_1 = (TextView)itemView.findViewById(R.id.tv_duibi_junzhi_data_1);
				holder.tv_duibi_chupan_data_1 = (TextView)itemView.findViewById(R.id.tv_duibi_chupan_data_1);
				
				holder.line_host = itemView.findViewById(R.id.line_host);
				holder.line_guest = itemView.findViewById(R.id.line_guest);
				holder.line_duibi = itemView.findViewById(R.id.line_duibi);
				
				// The duibi block belongs only to panlu_type 2. Every other type hides it and its
				// divider, whatever data is present.
				if(panlu_type != 2)
				{
					holder.layout_duibi_data.setVisibility(View.GONE);
					holder.line_duibi.setVisibility(View.GONE);
				}
				
				// The duibi block compares both teams, so an empty host history hides it along
				// with the host block. A null vector counts as empty here.
				if(panluHistoryVec_host == null || panluHistoryVec_host.size() <=0)
				{
					holder.layout_host_data.setVisibility(View.GONE);
					holder.line_host.setVisibility(View.GONE);
					holder.layout_duibi_data.setVisibility(View.GONE);
					holder.line_duibi.setVisibility(View.GONE);
				}
				
				// Mirrors the host check. Either side being empty removes the duibi block.
				if(panluHistoryVec_guest == null || panluHistoryVec_guest.size() <=0)
				{
					holder.layout_guest_data.setVisibility(View.GONE);
					holder.line_guest.setVisibility(View.GONE);
					holder.layout_duibi_data.setVisibility(View.GONE);
					holder.line_duibi.setVisibility(View.GONE);
				}
				
				// Values 1, 2 and 3 pick st_name, name and sb_name, with 1 as the default when
				// unset. Any other stored value leaves both team names at the layout's text.
				if(sp.getInt("choise_name", 1) == 1)
				{
					holder.tv_host_name.setText(raceViewInfo.hostTeamInfo.st_name);
					holder.tv_guest_name.setText(raceViewInfo.guestTeamInfo.st_name);
				}
				else if(sp.getInt("choise_name", 1) == 2)
				{
					holder.tv_host_name.setText(raceViewInfo.hostTeamInfo.name);
					holder.tv_guest_name.setText(raceViewInfo.guestTeamInfo.name);
				}
				else if(sp.getInt("choise_name", 1) == 3)
				{
					holder.tv_host_name.setText(raceViewInfo.hostTeamInfo.sb_name);
					holder.tv_guest_name.setText(raceViewInfo.guestTeamInfo.sb_name);
				}
				
				// The count label is set only for a non-empty history. Host and guest labels
				// differ per type: for type 2 the host counts home games and the guest away games,
				// for type 3 the reverse, and types 4 and 5 give both sides the same venue.
				if(panluHistoryVec_host.size() >0 )
				{
					if(panlu_type == 1)
					{
						holder.tv_host_count.setText("最近"+panluHistoryVec_host.size()+"场,全部");
					}
					else if(panlu_type == 2)
					{
						holder.tv_host_count.setText("最近"+panluHistoryVec_host.size()+"场,主场");
					}
					else if(panlu_type == 3)
					{
						holder.tv_host_count.setText("最近"+panluHistoryVec_host.size()+"场,客场");
					}else if(panlu_type == 4)
					{
						holder.tv_host_count.setText("最近"+panluHistoryVec_host.size()+"场,主场");
					}else if(panlu_type == 5)
					{
						holder.tv_host_count.setText("最近"+panluHistoryVec_host.size()+"场,客场");
					}
				}
				if(panluHistoryVec_guest.size() >0)
				{
					if(panlu_type == 1)
					{
						holder.tv_guest_count.setText("最近"+panluHistoryVec_guest.size()+"场,全部");
					}
					else if(panlu_type == 2)
					{
						holder.tv_guest_count.setText("最近"+panluHistoryVec_guest.size()+"场,客场");
					}
					else if(panlu_type == 3)
					{
						holder.tv_guest_count.setText("最近"+panluHistoryVec_guest.size()+"场,主场");
					}else if(panlu_type == 4)
					{
						holder.tv_guest_count.setText("最近"+panluHistoryVec_guest.size()+"场,主场");
					}else if(panlu_type == 5)
					{
						holder.tv_guest_count.setText("最近"+panluHistoryVec_guest.size()+"场,客场");
					}
				}
				
				// Page index matches getCount: 0 shows goals, 1 shows handicap and wins, 2 shows
				// corners. Any other index would inflate a page with layout defaults only, since
				// no branch fills it.
				if(position == 0)
				{
					holder.img_title_1.setVisibility(View.VISIBLE);
					holder.img_title_1.setImageResource(R.drawable.soccer);
					holder.tv_title_1.setText("进球");
					holder.tv_title_2.setText("失球");
					holder.tv_title_3.setText("大球");
					holder.img_title_2.setVisibility(View.GONE);
					
					holder.tv_host_bendui_data_1.setText(panluInfo_host.bendui_goal_half+"/"+panluInfo_host.bendui_goal_full);
					holder.tv_host_shuangfang_data_1.setText(panluInfo_host.shuangfang_goal_half+"/"+panluInfo_host.shuangfang_goal_full);
					holder.tv_host_shuangfang_data_2.setVisibility(View.VISIBLE);
					holder.tv_host_bendui_data_2.setText(panluInfo_host.bendui_shiqiu_half+"/"+panluInfo_host.bendui_shiqiu_full);
					String host_daqiu="";
					// Percentages of 70 or more are wrapped in a red font tag that Html.fromHtml
					// renders. The bound is inclusive: 70 turns red, 69 does not. Half and full
					// values are joined with "/", e.g. 72 and 55 give a red "72%" followed by
					// "/55%".
					if(panluInfo_host.daqiu_half >=70)
					{
						host_daqiu +="<font color='#E45050'>"+panluInfo_host.daqiu_half+"%</font>";
					}else
					{
						host_daqiu +=panluInfo_host.daqiu_half+"%";
					}
					if(panluInfo_host.daqiu_full >=70)
					{
						host_daqiu +="/<font color='#E45050'>"+panluInfo_host.daqiu_full+"%</font>";
					}else
					{
						host_daqiu += "/"+panluInfo_host.daqiu_full+"%";
					}
					holder.tv_host_bendui_data_3.setText(Html.fromHtml(host_daqiu));
					
					holder.tv_guest_bendui_data_1.setText(panluInfo_guest.bendui_goal_half+"/"+panluInfo_guest.bendui_goal_full);
					holder.tv_guest_shuangfang_data_1.setText(panluInfo_guest.shuangfang_goal_half+"/"+panluInfo_guest.shuangfang_goal_full);
					holder.tv_guest_shuangfang_data_2.setVisibility(View.VISIBLE);
					holder.tv_guest_bendui_data_2.setText(panluInfo_guest.bendui_shiqiu_half+"/"+panluInfo_guest.bendui_shiqiu_full);
					String guest_daqiu="";
					if(panluInfo_guest.daqiu_half >=70)
					{
						guest_daqiu +="<font color='#E45050'>"+panluInfo_guest.daqiu_half+"%</font>";
					}else
					{
						guest_daqiu +=panluInfo_guest.daqiu_half+"%";
					}
					if(panluInfo_guest.daqiu_full >=70)
					{
						guest_daqiu +="/<font color='#E45050'>"+panluInfo_guest.daqiu_full+"%</font>";
					}else
					{
						guest_daqiu += "/"+panluInfo_guest.daqiu_full+"%";
					}
					holder.tv_guest_bendui_data_3.setText(Html.fromHtml(guest_daqiu));
					
				
					
					// The duibi cells are filled only under the same conditions that keep the
					// block visible: type 2 and both histories non-empty. Otherwise they keep the
					// layout's text, unseen.
					if(panlu_type == 2)
					{
						if(panluHistoryVec_host.size() >0 && panluHistoryVec_guest.size() > 0)
						{
							String junzhi_goal="";
							String chu_half="";
							String chu_full="";
							// A line of "-" means no market. Otherwise the JiSuanPankou result
							// goes to Double.parseDouble, so it must be a numeric string or this
							// throws NumberFormatException. The average is highlighted only when
							// strictly above the line: 1.5 against "1.5" stays plain, 1.75 turns
							// red.
							if(!raceViewInfo.panKouInfo_half.hdx.equals("-"))
							{
								chu_half = MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_half.hdx);
								if(panluInfo_duibi.bendui_goal_half >Double.parseDouble(chu_half) )
								{
									junzhi_goal += "<font color='#E45050'>"+panluInfo_duibi.bendui_goal_half+"</font>";
								}
								else
								{
									junzhi_goal += panluInfo_duibi.bendui_goal_half+"";
								}
							}
							else
							{
								chu_half = "-";
								junzhi_goal += panluInfo_duibi.bendui_goal_half+"";
							}
							// Same rule for the full-time line, independently of the half. One
							// side can show a number while the other shows "-", e.g. "1.0/-".
							if(!raceViewInfo.panKouInfo_full.hdx.equals("-"))
							{
								chu_full = MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full.hdx);
								if(panluInfo_duibi.bendui_goal_full  >Double.parseDouble(chu_full) )
								{
									junzhi_goal += "/<font color='#E45050'>"+panluInfo_duibi.bendui_goal_full+"</font>";
								}
								else
								{
									junzhi_goal += "/"+panluInfo_duibi.bendui_goal_full;
								}
							}
							else
							{
								chu_full = "-";
								junzhi_goal += "/"+panluInfo_duibi.bendui_goal_full;
							}
							
							holder.tv_duibi_junzhi_data_1.setText(Html.fromHtml(junzhi_goal));
							// Shows the half and full lines actually used for highlighting, or "-"
							// where a market is absent.
							holder.tv_duibi_chupan_data_1.setText(chu_half+"/"+chu_full);
						}
					}
				}
				else if(position == 1)
				{
					holder.img_title_1.setVisibility(View.GONE);
					holder.tv_title_1.setText("让球赢盘");
					holder.tv_title_2.setText("胜");
					holder.tv_title_3.setText("净胜球");
					holder.img_title_2.setVisibility(View.VISIBLE);
					
					String host_rangqiu="";
					if(panluInfo_host.rangqiu_half >=70)
					{
						host_rangqiu +="<font color='#E45050'>"+panluInfo_host.rangqiu_half+"%</font>";
					}
					else
					{
						host_rangqiu +=panluInfo_host.rangqiu_half+"%";
					}
					if(panluInfo_host.rangqiu_full >=70)
					{
						host_rangqiu += "/<font color='#E45050'>"+panluInfo_host.rangqiu_full+"%</font>";
					}
					else
					{
						host_rangqiu += "/"+panluInfo_host.rangqiu_full+"%";
					}
					holder.tv_host_bendui_data_1.setText(Html.fromHtml(host_rangqiu));
					
					String host_win="";
					if(panluInfo_host.win_half >=70)
					{
						host_win +="<font color='#E45050'>"+panluInfo_host.win_half+"%</font>";
					}
					else
					{
						host_win +=panluInfo_host.win_half+"%";
					}
					if(panluInfo_host.win_full >=70)
					{
						host_win += "/<font color='#E45050'>"+panluInfo_host.win_full+"%</font>";
					}
					else
					{
						host_win += "/"+panluInfo_host.win_full+"%";
					}
					holder.tv_host_bendui_data_2.setText(Html.fromHtml(host_win));
					
					String jingshengqiu = "";
					// Only a positive net value gets a "+" sign and red. Zero prints plain, and a
					// negative value prints with its own minus sign, e.g. 1 and -2 give a red "+1"
					// then "/-2".
					if(panluInfo_host.jingshengqiu_half >0)
					{
						jingshengqiu +="<font color='#E45050'>+"+panluInfo_host.jingshengqiu_half+"</font>";
					}
					else
					{
						jingshengqiu +=panluInfo_host.jingshengqiu_half+"";
					}
					if(panluInfo_host.jingshengqiu_full >0)
					{
						jingshengqiu+="/<font color='#E45050'>+"+panluInfo_host.jingshengqiu_full+"</font>";
					}
					else
					{
						jingshengqiu+="/"+panluInfo_host.jingshengqiu_full;
					}
					
					holder.tv_host_bendui_data_3.setText(Html.fromHtml(jingshengqiu));
					// Page 1 has no two-sided figure, so the shuangfang cell shows "-" for both
					// teams.
					holder.tv_host_shuangfang_data_1.setText("-");
					holder.tv_host_shuangfang_data_2.setVisibility(View.VISIBLE);
					
					
					String guest_rangqiu = "";
					if(panluInfo_guest.rangqiu_half >= 70)
					{
						guest_rangqiu+="<font color='#E45050'>"+panluInfo_guest.rangqiu_half+"%</font>";
					}
					else
					{
						guest_rangqiu+=panluInfo_guest.rangqiu_half+"%";
					}
					if(panluInfo_guest.rangqiu_full >=70)
					{
						guest_rangqiu+="/<font color='#E45050'>"+panluInfo_guest.rangqiu_full+"%</font>";
					}
					else
					{
						guest_rangqiu+="/"+panluInfo_guest.rangqiu_full+"%";
					}
					holder.tv_guest_bendui_data_1.setText(Html.fromHtml(guest_rangqiu));
					
					String guest_win="";
					if(panluInfo_guest.win_half >=70)
					{
						guest_win +="<font color='#E45050'>"+panluInfo_guest.win_half+"%</font>";
					}
					else
					{
						guest_win +=panluInfo_guest.win_half+"%";
					}
					if(panluInfo_guest.win_full >=70)
					{
						guest_win += "/<font color='#E45050'>"+panluInfo_guest.win_full+"%</font>";
					}
					else
					{
						guest_win += "/"+panluInfo_guest.win_full+"%";
					}
					holder.tv_guest_bendui_data_2.setText(Html.fromHtml(guest_win));
					
					
					String jingshengqiu_guest = "";
					if(panluInfo_guest.jingshengqiu_half>0)
					{
						jingshengqiu_guest +="<font color='#E45050'>+"+panluInfo_guest.jingshengqiu_half+"</font>";
					}
					else
					{
						jingshengqiu_guest +=panluInfo_guest.jingshengqiu_half+"";
					}
					if(panluInfo_guest.jingshengqiu_full>0)
					{
						jingshengqiu_guest +="/<font color='#E45050'>+"+panluInfo_guest.jingshengqiu_full+"</font>";
					}
					else
					{
						jingshengqiu_guest +="/"+panluInfo_guest.jingshengqiu_full;
					}
					holder.tv_guest_bendui_data_3.setText(Html.fromHtml(jingshengqiu_guest));
					holder.tv_guest_shuangfang_data_1.setText("-");
					holder.tv_guest_shuangfang_data_2.setVisibility(View.VISIBLE);
					
					
					// The duibi cells are set to "-" on page 1. The block stays visible there when
					// panlu_type is 2 and both histories are non-empty.
					holder.tv_duibi_chupan_data_1.setText("-");
					holder.tv_duibi_junzhi_data_1.setText("-");
				}
				else if(position == 2)
				{
					
					holder.img_title_1.setVisibility(View.VISIBLE);
					holder.img_title_1.setImageResource(R.drawable.corner_siheyi);
					holder.tv_title_1.setText("角球");
					holder.tv_title_2.setText("角球大");
					holder.tv_title_3.setText("净胜角");
					holder.img_title_2.setVisibility(View.VISIBLE);
					
					holder.tv_host_bendui_data_1.setText(panluInfo_host.bendui_corner_half+"/"+panluInfo_host.bendui_corner_full);
					holder.tv_host_shuangfang_data_1.setText(panluInfo_host.shuangfang_corner_half+"/"+panluInfo_host.shuangfang_corner_full);
					// The second shuangfang cell is visible on pages 0 and 1 and hidden here. Each
					// page sets this itself because every page is inflated fresh.
					holder.tv_host_shuangfang_data_2.setVisibility(View.GONE);
					
					String corner_over_host="";
					if(panluInfo_host.corner_over_half >=70)
					{
						corner_over_host += "<font color='#E45050'>"+panluInfo_host.corner_over_half+"%</font>"; 
					}
					else
					{
						corner_over_host += panluInfo_host.corner_over_half+"%";
					}
					if(panluInfo_host.corner_over_full >=70)
					{
						corner_over_host += "/<font color='#E45050'>"+panluInfo_host.corner_over_full+"%</font>";
					}
					else
					{
						corner_over_host += "/"+panluInfo_host.corner_over_full+"%";
					}
					holder.tv_host_bendui_data_2.setText(Html.fromHtml(corner_over_host));
					
					String jingsheng_corner_host="";
					// Net corners follow the net-goal rule: positive values get "+" and red, while
					// zero and negatives print plain.
					if(panluInfo_host.jingsheng_corner_half >0)
					{
						jingsheng_corner_host +="<font color='#E45050'>+"+panluInfo_host.jingsheng_corner_half+"</font>";
					}
					else
					{
						jingsheng_corner_host +=panluInfo_host.jingsheng_corner_half+"";
					}
					if(panluInfo_host.jingsheng_corner_full>0)
					{
						jingsheng_corner_host +="/<font color='#E45050'>+"+panluInfo_host.jingsheng_corner_full+"</font>";
					}
					else
					{
						jingsheng_corner_host +="/"+panluInfo_host.jingsheng_corner_full;
					}
					holder.tv_host_bendui_data_3.setText(Html.fromHtml(jingsheng_corner_host));
					
					holder.tv_guest_bendui_data_1.setText(panluInfo_guest.bendui_corner_half+"/"+panluInfo_guest.bendui_corner_full);
					holder.tv_guest_shuangfang_data_1.setText(panluInfo_guest.shuangfang_corner_half+"/"+panluInfo_guest.shuangfang_corner_full);
					holder.tv_guest_shuangfang_data_2.setVisibility(View.GONE);
					
					
					String corner_over_guest="";
					if(panluInfo_guest.corner_over_half >=70)
					{
						corner_over_guest += "<font color='#E45050'>"+panluInfo_guest.corner_over_half+"%</font>";
					}
					else
					{
						corner_over_guest += panluInfo_guest.corner_over_half+"%";
					}
					if(panluInfo_guest.corner_over_full >=70)
					{
						corner_over_guest += "/<font color='#E45050'>"+panluInfo_guest.corner_over_full+"%</font>";
					}
					else
					{
						corner_over_guest  += "/"+panluInfo_guest.corner_over_full+"%";
					}
					holder.tv_guest_bendui_data_2.setText(Html.fromHtml(corner_over_guest));
					
					
					String jingsheng_corner_guest="";
					if(panluInfo_guest.jingsheng_corner_half >0)
					{
						jingsheng_corner_guest +="<font color='#E45050'>+"+panluInfo_guest.jingsheng_corner_half+"</font>";
					}
					else
					{
						jingsheng_corner_guest +=panluInfo_guest.jingsheng_corner_half+"";
					}
					if(panluInfo_guest.jingsheng_corner_full >0)
					{
						jingsheng_corner_guest +="/<font color='#E45050'>+"+panluInfo_guest.jingsheng_corner_full+"</font>";
					}
					else
					{
						jingsheng_corner_guest +="/"+panluInfo_guest.jingsheng_corner_full;
					}
					holder.tv_guest_bendui_data_3.setText(Html.fromHtml(jingsheng_corner_guest));
					
					if(panlu_type == 2)
					{
						if(panluHistoryVec_host.size() >0 && panluHistoryVec_guest.size() > 0)
						{
							String junzhi_corner="";
							String chu_half="";
							String chu_full="";
							// Corner lines follow the goal-line rule: "-" skips parsing, and
							// anything else must parse as a double. Highlighting uses a strict
							// greater-than.
							if(!raceViewInfo.panKouInfo_half.hcb.equals("-"))
							{
								chu_half = MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_half.hcb);
								if(panluInfo_duibi.bendui_corner_half >Double.parseDouble(chu_half))
								{
									junzhi_corner +="<font color='#E45050'>"+panluInfo_duibi.bendui_corner_half+"</font>";
								}
								else
								{
									junzhi_corner += panluInfo_duibi.bendui_corner_half+"";
								}
								
							}
							else
							{
								chu_half = "-";
								junzhi_corner += panluInfo_duibi.bendui_corner_half+"";
							}
							if(!raceViewInfo.panKouInfo_full.hcb.equals("-"))
							{
								chu_full = MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full.hcb);
								if(panluInfo_duibi.bendui_corner_full >Double.parseDouble(chu_full))
								{
									junzhi_corner += "/<font color='#E45050'>"+panluInfo_duibi.bendui_corner_full+"</font>";
								}
								else
								{
									junzhi_corner += "/"+panluInfo_duibi.bendui_corner_full;
								}
								
							}
							else
							{
								chu_full = "-";
								junzhi_corner += "/"+panluInfo_duibi.bendui_corner_full;
							}
							holder.tv_duibi_junzhi_data_1.setText(Html.fromHtml(junzhi_corner));
							holder.tv_duibi_chupan_data_1.setText(chu_half+"/"+chu_full);
						}
					}
				}
				((ViewPager) container).addView(itemView);        

					// The returned object doubles as the key given back to isViewFromObject and
					// destroyItem.
					return itemView;
		}
		public class myHolder {
			public TextView tv_host_bendui_data_1,tv_host_bendui_data_2,tv_host_bendui_data_3,tv_host_shuangfang_data_1,tv_host_shuangfang_data_2,tv_host_count;
			public TextView tv_guest_bendui_data_1,tv_guest_bendui_data_2,tv_guest_bendui_data_3,tv_guest_shuangfang_data_1,tv_guest_shuangfang_data_2,tv_guest_count;
			public TextView tv_guest_name,tv_host_name;
			public ImageView img_title_1,img_title_2;
			public TextView tv_title_1,tv_title_2,tv_title_3;
			public LinearLayout layout_host_data,layout_guest_data,layout_duibi_data;
			public TextView tv_duibi_chupan_data_1,tv_duibi_junzhi_data_1;
			public View line_host,line_guest,line_duibi;
		}

		/**
		 * Pages are removed from the pager as soon as it drops them, so they are not kept around.
		 */
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView((View) arg2);

		}

		/**
		 * Left empty, so no pager state is restored.
		 */
		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}
	}
	
	
	/*
	 * 主场 -- 客场 历史
	 */
	public class ExpandableAdapter extends BaseExpandableListAdapter {

		public class myHolder {
			public ImageView img_fenxi,img_stat;
			public TextView tv_status,tv_hn,tv_gn,tv_hg,tv_gg,tv_hc,tv_gc,tv_hy,tv_gy,tv_hr,tv_gr,tv_chupan;
			public TextView tv_time;
			public LinearLayout layout_tongji;
			public RelativeLayout layout_shijianzhou;
			public TextView tv_race_count,tv_shenglv,tv_daqiulv,tv_rangqiushenglv,tv_danlv,tv_comment_count;
		}

		/**
		 * This holder is shared by every row and is replaced on each getChildView call, so it is
		 * only valid inside a single call.
		 */
		private myHolder holder = new myHolder();
		private Context context = Activity_RaceInfo_New_1.this;
		private LayoutInflater _mInflater = LayoutInflater
				.from(Activity_RaceInfo_New_1.this);

		// 获取指定位置组中指定子元素数据。
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return childVec.get(groupPosition).get(childPosition);
		}

		// 取得用于显示给定分组中给定子元素的ID。
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// The child id is its position, so ids are not stable when rows are inserted or
			// removed.
			return childPosition;
		}

		// 取得指定分组的子元素数。
		@Override
		public int getChildrenCount(int groupPosition) {
			return childVec.get(groupPosition).size();
		}

		// 取得显示给定分组给定子位置的数据用的视图。
		// 参数 groupPosition：分组位置（决定哪个父的） ；
		// 参数 childPosition：子元素位置（决定父里面的第几个child） ；
		// 参数 isLastChild ：子元素是否处于组中的最后一个 ；
		// 参数 convertView：重用已有的视图(View)对象 ；
		// 参数 parent：返回的视图(View)对象始终依附于的视图组
		@Override
		public View getChildView(final int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// Each group title in groupVec indexes the child list at the same position in
			// childVec, so the two vectors must keep equal length and order.
			final DiaryInfo model = childVec.get(groupPosition).get(
					childPosition);
			if (convertView == null) {
				// 加载布局layout
				convertView = _mInflater.inflate(R.layout.item_raceview_lishi_1,
						null);
				holder = new myHolder();
				holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
				holder.tv_hg = (TextView) convertView.findViewById(R.id.tv_hg);
				holder.tv_gg = (TextView) convertView.findViewById(R.id.tv_gg);
				holder.tv_hc = (TextView) convertView.findViewById(R.id.tv_hc);
				holder.tv_gc = (TextView) convertView.findViewById(R.id.tv_gc);
				holder.img_stat =(ImageView)convertView.findViewById(R.id.img_stat);
				holder.tv_hn = (TextView) convertView.findViewById(R.id.tv_hn);
				holder.tv_hr = (TextView) convertView.findViewById(R.id.tv_hr);
				holder.tv_hy = (TextView) convertView.findViewById(R.id.tv_hy);
				holder.tv_gn = (TextView) convertView.findViewById(R.id.tv_gn);
				holder.tv_gr = (TextView) convertView.findViewById(R.id.tv_gr);
				holder.tv_gy = (TextView) convertView.findViewById(R.id.tv_gy);
				holder.tv_chupan = (TextView) convertView.findViewById(R.id.tv_chupan);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.layout_shijianzhou = (RelativeLayout) convertView.findViewById(R.id.layout_shijianzhou);
				holder.layout_tongji = (LinearLayout) convertView.findViewById(R.id.layout_tongji);
				holder.tv_race_count = (TextView) convertView.findViewById(R.id.tv_race_count);
				holder.tv_shenglv = (TextView) convertView.findViewById(R.id.tv_shenglv);
				holder.tv_daqiulv = (TextView) convertView.findViewById(R.id.tv_daqiulv);
				holder.tv_rangqiushenglv = (TextView) convertView.findViewById(R.id.tv_rangqiushenglv);
				holder.tv_danlv = (TextView) convertView.findViewById(R.id.tv_danlv);
				holder.img_fenxi = (ImageView) convertView.findViewById(R.id.img_fenxi);
				holder.tv_comment_count = (TextView) convertView.findViewById(R.id.tv_comment_count);
				convertView.setTag(holder);
			} else {

				holder = (myHolder) convertView.getTag();
			}

			holder.tv_status.setText("全");
			holder.tv_hg.setText(model.race_end.host_goal+"");
			holder.tv_gg.setText(model.race_end.guest_goal+"");
			holder.tv_hc.setText(model.race_end.host_corner+"");
			holder.tv_gc.setText(model.race_end.guest_corner+"");
        	// The key defaults to 1 when absent. Only the values 1, 2 and 3 choose which name
        	// field is shown.
        	if(sp.getInt("choise_name", 1)==1){
        		holder.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.st_name,model.host_pm,model.race_end.host_redcard,model.race_end.host_yellowcard));
        		holder.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.st_name,model.guest_pm,model.race_end.guest_redcard,model.race_end.guest_yellowcard));
        		// The guest name view's tag carries the league name in the chosen naming style.
        		// The host name view's tag carries the race id.
        		holder.tv_gn.setTag(model.leaguesInfo.standard_name);
    		}else if(sp.getInt("choise_name", 1)==2){
    			holder.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name,model.host_pm,model.race_end.host_redcard,model.race_end.host_yellowcard));
        		holder.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name,model.guest_pm,model.race_end.guest_redcard,model.race_end.guest_yellowcard));
        		holder.tv_gn.setTag(model.leaguesInfo.name);
    		}else if(sp.getInt("choise_name", 1)==3){
    			holder.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.sb_name,model.host_pm,model.race_end.host_redcard,model.race_end.host_yellowcard));
        		holder.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.sb_name,model.guest_pm,model.race_end.guest_redcard,model.race_end.guest_yellowcard));
        		holder.tv_gn.setTag(model.leaguesInfo.sb_name);
    		}
        	
        	holder.tv_hn.setTag(model.id);
        	
        	// Row colouring depends on the exact group title text, so renaming a group title
        	// changes this branch. In this group both checks run, so a team matching both host and
        	// guest names ends up blue.
        	if(groupVec.get(groupPosition).equals("交战历史")){
        		if(raceViewInfo.hostTeamInfo.name.equals(model.hostTeam.name))
        			holder.tv_hn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_red));
        		if(raceViewInfo.hostTeamInfo.name.equals(model.guestTeam.name))
        			holder.tv_gn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_red));
        		if(raceViewInfo.guestTeamInfo.name.equals(model.hostTeam.name))
        			holder.tv_hn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_blue));
        		if(raceViewInfo.guestTeamInfo.name.equals(model.guestTeam.name))
        			holder.tv_gn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_blue));
        		holder.layout_tongji.setVisibility(View.GONE);

        	}else if(groupVec.get(groupPosition).equals("联赛历史")){
        		
            	if(raceViewInfo.hostTeamInfo.name.equals(model.hostTeam.name))
            		 holder.tv_hn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_red));
            	else if(raceViewInfo.guestTeamInfo.name.equals(model.hostTeam.name))
            		holder.tv_hn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_blue));
            	else
            		holder.tv_hn.setTextColor(context.getResources().getColor(R.color.siheyi_textcolor));
            	if(raceViewInfo.hostTeamInfo.name.equals(model.guestTeam.name))
            		holder.tv_gn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_red));
            	else if(raceViewInfo.guestTeamInfo.name.equals(model.guestTeam.name))
            		holder.tv_gn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_blue));
            	else
            		holder.tv_gn.setTextColor(context.getResources().getColor(R.color.siheyi_textcolor));
            	holder.layout_tongji.setVisibility(View.GONE);
        	}else if(groupVec.get(groupPosition).equals("主队历史")){
        		if(raceViewInfo.hostTeamInfo.name.equals(model.hostTeam.name))
        			holder.tv_hn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_red));
        		else
        			holder.tv_hn.setTextColor(context.getResources().getColor(R.color.siheyi_textcolor));
        		if(raceViewInfo.hostTeamInfo.name.equals(model.guestTeam.name))
        			holder.tv_gn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_red));
                else
                	holder.tv_gn.setTextColor(context.getResources().getColor(R.color.siheyi_textcolor));
        		// Only the first row of the host history group carries the statistics block. Later
        		// rows hide it, so a recycled view does not keep stale numbers. The rates are
        		// printed as doubles, so 60 shows as "60.0%".
        		if(childPosition==0){
        			holder.layout_tongji.setVisibility(View.VISIBLE);
                	holder.tv_race_count.setText(Html.fromHtml("最近<font color='#E45050'>"+""+host_count+"</font>场"));
                	holder.tv_shenglv.setText(Html.fromHtml("胜率：<font color='#E45050'>"+host_shenglv+"%</font>"));
                	holder.tv_daqiulv.setText(Html.fromHtml("大球：<font color='#E45050'>"+host_daqiulv+"%</font>"));
                	holder.tv_rangqiushenglv.setText(Html.fromHtml("让球赢盘：<font color='#E45050'>"+host_rangqiushenglv+"%</font>"));
                	holder.tv_danlv.setText(Html.fromHtml("单：<font color='#E45050'>"+host_danlv+"%</font>"));
                }else{
                	holder.layout_tongji.setVisibility(View.GONE);
                }
            }else if(groupVec.get(groupPosition).equals("客队历史")){
            	if(raceViewInfo.guestTeamInfo.name.equals(model.hostTeam.name))
            		holder.tv_hn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_blue));
            	else
            		holder.tv_hn.setTextColor(context.getResources().getColor(R.color.siheyi_textcolor));
            	if(raceViewInfo.guestTeamInfo.name.equals(model.guestTeam.name))
            		holder.tv_gn.setTextColor(context.getResources().getColor(R.color.raceview_lishi_blue));
                else
                	holder.tv_gn.setTextColor(context.getResources().getColor(R.color.siheyi_textcolor));
            	// Same as the host group, but using the guest totals.
            	if(childPosition==0){
                	holder.layout_tongji.setVisibility(View.VISIBLE);
                	holder.tv_race_count.setText(Html.fromHtml("最近<font color='#E45050'>"+""+guest_count+"</font>场"));
                	holder.tv_shenglv.setText(Html.fromHtml("胜率：<font color='#E45050'>"+guest_shenglv+"%</font>"));
                	holder.tv_daqiulv.setText(Html.fromHtml("大球：<font color='#E45050'>"+guest_daqiulv+"%</font>"));
                	holder.tv_rangqiushenglv.setText(Html.fromHtml("让球赢盘：<font color='#E45050'>"+guest_rangqiushenglv+"%</font>"));
                	holder.tv_danlv.setText(Html.fromHtml("单：<font color='#E45050'>"+guest_danlv+"%</font>"));
                 }else{
                	 holder.layout_tongji.setVisibility(View.GONE);
                }
            }

			// Card counts show only when above zero. Otherwise the view is hidden, so a recycled
			// row does not show an old number.
			if (model.race_end.host_yellowcard > 0) {
				holder.tv_hy.setVisibility(View.VISIBLE);
				holder.tv_hy.setText(model.race_end.host_yellowcard+"");
			} else {
				holder.tv_hy.setVisibility(View.GONE);
			}
			if (model.race_end.host_redcard > 0) {
				holder.tv_hr.setVisibility(View.VISIBLE);
				holder.tv_hr.setText(model.race_end.host_redcard+"");
			} else {
				holder.tv_hr.setVisibility(View.GONE);
			}

			if (model.race_end.guest_yellowcard > 0) {
				holder.tv_gy.setVisibility(View.VISIBLE);
				holder.tv_gy.setText(model.race_end.guest_yellowcard+"");
			} else {
				holder.tv_gy.setVisibility(View.GONE);
			}
			if (model.race_end.guest_redcard > 0) {
				holder.tv_gr.setVisibility(View.VISIBLE);
				holder.tv_gr.setText(model.race_end.guest_redcard+"");
			} else {
				holder.tv_gr.setVisibility(View.GONE);
			}
			
			// Keeps the first 16 characters of race_time. A shorter string throws
			// StringIndexOutOfBoundsException.
			holder.tv_time.setText(model.race_time.substring(0, 16));
			holder.tv_chupan.setText("初："+" "+MarketUtils.JiSuanPankou_1(model.rangfen_handicap)+" / "+MarketUtils.JiSuanPankou(model.daxiao_handicap)+" / "+MarketUtils.JiSuanPankou(model.corner_handicap));
			
			if(model.is_faved==1)
				holder.img_stat.setImageResource(R.drawable.star_activity);
			else
				holder.img_stat.setImageResource(R.drawable.star_normal);
			
			// The analysis icon appears only when have_enough_history is nonzero.
			if(model.have_enough_history==0)
				holder.img_fenxi.setVisibility(View.GONE);
			else
				holder.img_fenxi.setVisibility(View.VISIBLE);
			
			// Counts above 9999 are capped in the label, so 12000 shows "9999+" while 9999 shows
			// "9999".
			if(model.rcn>9999){
				holder.tv_comment_count.setText("9999+");
			}else{
				holder.tv_comment_count.setText(model.rcn+"");
			}
			
			// The listener is replaced on every bind, so it captures this row's model and group
			// rather than those of the view's previous row.
			holder.img_stat.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A null or empty token means the user is not logged in, and a tap opens the
					// login prompt instead.
					if(token!=null&&!token.equals("")){
						// favState and groupIndex are set before Fav or UnFav is called, recording
						// that the toggle came from this list and which group it belongs to. An
						// is_faved value other than 0 or 1 sends no request.
						favState=2;
						groupIndex=groupPosition;
						if(model.is_faved==0){
							Fav(model.id);
						}else if(model.is_faved==1){
							UnFav(model.id);
						}
						
					}else{
						
						final Dialog_Model.Builder builder = new Dialog_Model.Builder(context);
						builder.setCannel(true);
						builder.setMessage("登录后才能添加关注的比赛");

						builder.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("登录",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										Intent intent = new Intent();
										intent.setClass(context, Activity_Login.class);
										// The "from" extra tells the login screen which activity
										// started it.
										intent.putExtra("from", "Activity_RaceInfo_New_1");
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					}

				}
			});
			
			// The recycled row may still hold the previous race's timeline. It is cleared first so
			// the timelines do not stack up.
			holder.layout_shijianzhou.removeAllViewsInLayout();
			holder.layout_shijianzhou.addView(MarketUtils.DrawTimeBase_2(context,
					model.eventsgraphInfo, ScreenWidth));
			return convertView;
		}

		// 获取分组数。
		@Override
		public int getGroupCount() {
			return groupVec.size();
		}

		// 获取指定组位置处的数据。
		@Override
		public Object getGroup(int groupPosition) {
			return groupVec.get(groupPosition);
		}

		// 获取指定分组的ID。
		@Override
		public long getGroupId(int groupPosition) {
			// Group ids are positions, and they match groupVec order.
			return groupPosition;
		}

        @Override
        public boolean hasStableIds() {
            // Ids come from positions, so they are not stable across data changes.
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Inflates a new view on every call and ignores convertView, so the click listener is
            // rebuilt each time.
            View view = _mInflater.inflate(R.layout.item_group_lishi, null);
            TextView tv_group = (TextView) view.findViewById(R.id.tv_group);
            tv_group.setText(groupVec.get(groupPosition));
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);
            // 跳转
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Dispatch goes by exact group label text. A label outside these four does
                    // nothing on click.
                    if (groupVec.get(groupPosition).equals("主队历史")) {
                        Intent it = new Intent();
                        it.setClass(Activity_RaceInfo_New_1.this, Activity_RaceList_Team.class);
                        // Name style preference, default 1. Value 1 sends st_name, 2 sends name, 3
                        // sends sb_name. Any other value starts the screen with the id but no name
                        // extra.
                        if (sp.getInt("choise_name", 1) == 1) {
                            it.putExtra("teamName", raceViewInfo.hostTeamInfo.st_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            it.putExtra("teamName", raceViewInfo.hostTeamInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            it.putExtra("teamName", raceViewInfo.hostTeamInfo.sb_name);
                        }
                        it.putExtra("teamId", raceViewInfo.hostTeamInfo.id);
                        startActivity(it);
                    } else if (groupVec.get(groupPosition).equals("客队历史")) {
                        Intent it = new Intent();
                        it.setClass(Activity_RaceInfo_New_1.this, Activity_RaceList_Team.class);
                        if (sp.getInt("choise_name", 1) == 1) {
                            it.putExtra("teamName", raceViewInfo.guestTeamInfo.st_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            it.putExtra("teamName", raceViewInfo.guestTeamInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            it.putExtra("teamName", raceViewInfo.guestTeamInfo.sb_name);
                        }
                        it.putExtra("teamId", raceViewInfo.guestTeamInfo.id);
                        startActivity(it);
                    } else if (groupVec.get(groupPosition).equals("联赛历史")) {
                        Intent it = new Intent();
                        // Sends league_name and league_id to the league page.
                        it.setClass(Activity_RaceInfo_New_1.this, Activity_LeagueZhuYe.class);
                        if (sp.getInt("choise_name", 1) == 1) {
                            it.putExtra("league_name", raceViewInfo.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            it.putExtra("league_name", raceViewInfo.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            it.putExtra("league_name", raceViewInfo.leaguesInfo.sb_name);
                        }
                        it.putExtra("league_id", raceViewInfo.leaguesInfo.id);
                        startActivity(it);
                    } else if (groupVec.get(groupPosition).equals("交战历史")) {
                        // Head-to-head needs both teams, so the names and ids of host and guest
                        // are sent together.
                        Intent it = new Intent();
                        it.setClass(Activity_RaceInfo_New_1.this, Activity_RaceList_Team_Fight.class);
                        if (sp.getInt("choise_name", 1) == 1) {
                            it.putExtra("host_name", raceViewInfo.hostTeamInfo.st_name);
                            it.putExtra("guest_name", raceViewInfo.guestTeamInfo.st_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            it.putExtra("host_name", raceViewInfo.hostTeamInfo.name);
                            it.putExtra("guest_name", raceViewInfo.guestTeamInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            it.putExtra("host_name", raceViewInfo.hostTeamInfo.sb_name);
                            it.putExtra("guest_name", raceViewInfo.guestTeamInfo.sb_name);
                        }
                        it.putExtra("host_id", raceViewInfo.hostTeamInfo.id);
                        it.putExtra("guest_id", raceViewInfo.guestTeamInfo.id);
                        startActivity(it);
                    }
                }
            });
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
	}

    /* 百家指数详细内容 */
    public class BaiJiaZhiShuDetailAdapter extends BaseAdapter {
        /**
         * One holder shared by all rows. Each getView call overwrites it, so it is valid only
         * within that call.
         */
        private myHolder holder = new myHolder();
        private LayoutInflater _mInflater = LayoutInflater.from(Activity_RaceInfo_New_1.this);
        private Vector dataVector;

        public class myHolder {

            public LinearLayout layout_item;
            public TextView tv_1, tv_2, tv_3, tv_time;
        }

        /**
         * Keeps the caller's vector as it is. Its element type must match index_zhishu whenever
         * getView runs.
         */
        public BaiJiaZhiShuDetailAdapter(Vector dataV) {
            dataVector = dataV;
        }

        @Override
        public int getCount() {
            return dataVector.size();
        }

        @Override
        public Object getItem(int arg0) {
            // Returns the position, not the element. Callers read dataVector directly.
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates and looks up child views only for a new row, then caches them in the tag.
            // Reused rows skip findViewById.
            if (convertView == null) {
                convertView = _mInflater.inflate(R.layout.item_baijia_detail, null);
                holder = new myHolder();
                holder.layout_item = (LinearLayout) convertView.findViewById(R.id.layout_item);
                holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
                holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
                holder.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                convertView.setTag(holder);
            } else {
                holder = (myHolder) convertView.getTag();
            }

            // Odd positions get the stripe colour and even ones white, e.g. rows 1 and 3 are
            // striped.
            if (position % 2 == 1) {
                holder.layout_item.setBackgroundColor(getResources().getColor(R.color.item_paihang_bg));
            } else {
                holder.layout_item.setBackgroundColor(getResources().getColor(R.color.white));
            }
            if (index_zhishu == 2) { // 让分
                RangFenSPInfo model = (RangFenSPInfo) dataVector.get(position);
                // 趋势
                if (model.trend == 100) {
                    // Appending "" turns the value into text, so a numeric value is never read by
                    // setText as a resource id.
                    holder.tv_1.setText(model.host_sp + "");
                    holder.tv_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_2.setTextColor(getResources().getColor(R.color.white));
                    holder.tv_2.setBackgroundColor(getResources().getColor(R.color.siheyi_red));
                } else if (model.trend == 0) {
                    holder.tv_1.setText(model.host_sp + "");
                    holder.tv_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_2.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                    holder.tv_2.setBackgroundColor(getResources().getColor(R.color.touming));
                } else if (model.trend == 1) {
                    holder.tv_1.setText(model.host_sp + " ↑");
                    holder.tv_1.setBackgroundColor(getResources().getColor(R.color.siheyi_up));
                    holder.tv_2.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                    holder.tv_2.setBackgroundColor(getResources().getColor(R.color.touming));
                } else if (model.trend == -1) {
                    holder.tv_1.setText(model.host_sp + " ↓");
                    holder.tv_1.setBackgroundColor(getResources().getColor(R.color.siheyi_down));
                    holder.tv_2.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                    holder.tv_2.setBackgroundColor(getResources().getColor(R.color.touming));
                }
                holder.tv_2.setText(model.handicap);
                holder.tv_3.setText(model.guest_sp + "");
                holder.tv_time.setText(model.add_time);
            } else if (index_zhishu == 3) {
                DaXiaoSPInfo model = (DaXiaoSPInfo) dataVector.get(position);
                // 趋势
                if (model.trend == 100) {
                    holder.tv_1.setText(model.up_sp + "");
                    holder.tv_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_2.setTextColor(getResources().getColor(R.color.white));
                    holder.tv_2.setBackgroundColor(getResources().getColor(R.color.siheyi_red));
                } else if (model.trend == 0) {
                    holder.tv_1.setText(model.up_sp + "");
                    holder.tv_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_2.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                    holder.tv_2.setBackgroundColor(getResources().getColor(R.color.touming));
                } else if (model.trend == 1) {
                    holder.tv_1.setText(model.up_sp + " ↑");
                    holder.tv_1.setBackgroundColor(getResources().getColor(R.color.siheyi_up));
                    holder.tv_2.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                    holder.tv_2.setBackgroundColor(getResources().getColor(R.color.touming));
                } else if (model.trend == -1) {
                    holder.tv_1.setText(model.up_sp + " ↓");
                    holder.tv_1.setBackgroundColor(getResources().getColor(R.color.siheyi_down));
                    holder.tv_2.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                    holder.tv_2.setBackgroundColor(getResources().getColor(R.color.touming));
                }
                holder.tv_2.setText(model.handicap);
                holder.tv_3.setText(model.low_sp + "");
                holder.tv_time.setText(model.add_time);
            } else if (index_zhishu == 1) {
                SPFBetSPInfo model = (SPFBetSPInfo) dataVector.get(position);
                // 趋势
                if (model.trend == 0) {
                    holder.tv_1.setText(model.win_sp + "");
                    holder.tv_1.setBackgroundColor(getResources().getColor(R.color.touming));
                } else if (model.trend == 1) {
                    holder.tv_1.setText(model.win_sp + " ↑");
                    holder.tv_1.setBackgroundColor(getResources().getColor(R.color.siheyi_up));
                } else if (model.trend == -1) {
                    holder.tv_1.setText(model.win_sp + " ↓");
                    holder.tv_1.setBackgroundColor(getResources().getColor(R.color.siheyi_down));
                }

                holder.tv_2.setText(model.level_sp + "");
                holder.tv_3.setText(model.lose_sp + "");
                holder.tv_time.setText(model.add_time);
            }
            return convertView;
        }
    }

    /* 百家指数公司列表 */
    public class BaiJiaCompanyAdapter extends BaseAdapter {
        private LayoutInflater _mInflater = LayoutInflater.from(Activity_RaceInfo_New_1.this);

        @Override
        public int getCount() {
            // No null check here, so baijiaVec_jishi must be set before this adapter is attached.
            return baijiaVec_jishi.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            final BaiJiaInfo model = baijiaVec_jishi.get(position);
            // Always inflated fresh. Unselected rows therefore get the layout's default background
            // and text colour without a reset.
            View view = _mInflater.inflate(R.layout.item_baijia_company, null);
            RelativeLayout layout_item = (RelativeLayout) view.findViewById(R.id.layout_item);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            ImageView img_arrow = (ImageView) view.findViewById(R.id.img_arrow);

            tv_name.setText(model.name);
            if (choise_companyid == model.id) {
                layout_item.setBackgroundColor(getResources().getColor(R.color.baijia_company_bg));
                tv_name.setTextColor(getResources().getColor(R.color.white));
                img_arrow.setVisibility(View.VISIBLE);
            } else {
                img_arrow.setVisibility(View.GONE);
            }

            layout_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the choice before querying, so the next redraw of this list
                    // highlights the new company. This click does not redraw the list itself.
                    choise_companyid = model.id;
                    QueryBaiJiaDetail(model.id);
                }
            });

            return view;
        }
    }

    /* 百家指数所有 */
    public class BaiJiaZhiShuAllAdapter extends BaseAdapter {
        /**
         * A single holder field is shared by every row and reassigned on each call, so it only
         * ever refers to the row currently being bound.
         */
        private myHolder holder = new myHolder();
        /**
         * Eighteen background colours. Any index into this array must stay within 0 to 17.
         */
        private int[] colorArr = { R.color.baijia_bg1, R.color.baijia_bg2, R.color.baijia_bg3, R.color.baijia_bg4, R.color.baijia_bg5, R.color.baijia_bg6,
                R.color.baijia_bg7, R.color.baijia_bg8, R.color.baijia_bg9, R.color.baijia_bg10, R.color.baijia_bg11, R.color.baijia_bg12, R.color.baijia_bg13,
                R.color.baijia_bg14, R.color.baijia_bg15, R.color.baijia_bg16, R.color.baijia_bg17, R.color.baijia_bg18 };
        private LayoutInflater _mInflater = LayoutInflater.from(Activity_RaceInfo_New_1.this);

        public class myHolder {

            public TextView tv_name, tv_ji_1, tv_ji_2, tv_ji_3, tv_ji_time, tv_chu_1, tv_chu_2, tv_chu_3, tv_chu_time;
        }

        @Override
        public int getCount() {
            // Null-safe: reports an empty list until the company data has been loaded.
            return baijiaVec_jishi == null ? 0 : baijiaVec_jishi.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Both lists are read at the same position, so baijiaVec_chupan and baijiaVec_jishi
            // must stay parallel and at least as long as the row count, or this throws.
            BaiJiaInfo model_chu = baijiaVec_chupan.get(position);
            BaiJiaInfo model_ji = baijiaVec_jishi.get(position);
            if (convertView == null) {
                convertView = _mInflater.inflate(R.layout.item_baijia_all, null);
                holder = new myHolder();
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_chu_1 = (TextView) convertView.findViewById(R.id.tv_chu_1);
                holder.tv_chu_2 = (TextView) convertView.findViewById(R.id.tv_chu_2);
                holder.tv_chu_3 = (TextView) convertView.findViewById(R.id.tv_chu_3);
                holder.tv_chu_time = (TextView) convertView
                        .findViewById(R.id.tv_chu_time);
                holder.tv_ji_1 = (TextView) convertView.findViewById(R.id.tv_ji_1);
                holder.tv_ji_2 = (TextView) convertView.findViewById(R.id.tv_ji_2);
                holder.tv_ji_3 = (TextView) convertView.findViewById(R.id.tv_ji_3);
                holder.tv_ji_time = (TextView) convertView.findViewById(R.id.tv_ji_time);
                convertView.setTag(holder);
            } else {
                holder = (myHolder) convertView.getTag();
            }
            holder.tv_name.setText(model_ji.name);
            // The colours repeat from the first after the eighteenth company.
            int color = colorArr[position % colorArr.length];
            holder.tv_name.setBackgroundColor(getResources().getColor(color));
            // 1 shows the spf odds, 2 the rangfen line and 3 the daxiao line; any other value sets
            // only the name cell and leaves the odds cells as the reused view had them.
            if (index_zhishu == 2) {
                //让分
                if (model_chu.rangfen_handicap.equals("-")) {
                    holder.tv_chu_1.setText("-");
                    holder.tv_chu_2.setText("-");
                    holder.tv_chu_3.setText("-");
                    holder.tv_chu_time.setText("-");

                    holder.tv_chu_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_chu_2.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_chu_3.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_chu_time.setBackgroundColor(getResources().getColor(R.color.touming));
                } else {
                    holder.tv_chu_1.setText(model_chu.rangfen_host_sp + "");
                    holder.tv_chu_2.setText(model_chu.rangfen_handicap);
                    holder.tv_chu_3.setText(model_chu.rangfen_guest_sp + "");
                    if (model_chu.rangfen_update_time.equals("")) {
                        holder.tv_chu_time.setText("");
                    } else {
                        // Every '-' in the update time becomes '/'; an empty time stays empty.
                        holder.tv_chu_time.setText(model_chu.rangfen_update_time.replace("-", "/"));
                    }
                }

                // The current odds go first and the initial ones second, so 1 means the jishi host
                // odds are above the chupan host odds.
                int num1 = GetChange(model_chu.rangfen_handicap, model_ji.rangfen_handicap, model_ji.rangfen_host_sp, model_chu.rangfen_host_sp);
                // 100 means the handicap itself moved: the handicap cell is highlighted in red
                // with white text, and the host odds get no arrow.
                if (num1 == 100) {
                    holder.tv_ji_1.setText(model_ji.rangfen_host_sp + "");
                    holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_ji_2.setTextColor(getResources().getColor(R.color.white));
                    holder.tv_ji_2.setBackgroundColor(getResources().getColor(R.color.siheyi_red));
                } else {
                    if (num1 == 0) {
                        holder.tv_ji_1.setText(model_ji.rangfen_host_sp + "");
                        holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    } else if (num1 == 1) {
                        holder.tv_ji_1.setText(model_ji.rangfen_host_sp + " ↑");
                        holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.siheyi_up));
                    } else if (num1 == -1) {
                        holder.tv_ji_1.setText(model_ji.rangfen_host_sp + " ↓");
                        holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.siheyi_down));
                    }
                }
                // This check must come after the GetChange branch, because it overwrites tv_ji_1
                // with "-" when there is no current line.
                if (model_ji.rangfen_handicap.equals("-")) {
                    holder.tv_ji_1.setText("-");
                    holder.tv_ji_2.setText("-");
                    holder.tv_ji_3.setText("-");
                    holder.tv_ji_time.setText("-");

                    holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_ji_2.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_ji_3.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_ji_time.setBackgroundColor(getResources().getColor(R.color.touming));
                } else {
                    // tv_ji_1 is not set here; it was already filled by the GetChange branch
                    // above.
                    holder.tv_ji_2.setText(model_ji.rangfen_handicap);
                    holder.tv_ji_3.setText(model_ji.rangfen_guest_sp + "");
                    if (model_ji.rangfen_update_time.equals("")) {
                        holder.tv_ji_time.setText("");
                    } else {
                        holder.tv_ji_time.setText(model_ji.rangfen_update_time.replace("-", "/"));
                    }
                }
            } else if (index_zhishu == 3) {
                //大小
                if (model_chu.daxiao_handicap.equals("-")) {
                    holder.tv_chu_1.setText("-");
                    holder.tv_chu_2.setText("-");
                    holder.tv_chu_3.setText("-");
                    holder.tv_chu_time.setText("-");

                    holder.tv_chu_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_chu_2.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_chu_3.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_chu_time.setBackgroundColor(getResources().getColor(R.color.touming));
                } else {
                    holder.tv_chu_1.setText(model_chu.daxiao_up_sp + "");
                    holder.tv_chu_2.setText(model_chu.daxiao_handicap);
                    holder.tv_chu_3.setText(model_chu.daxiao_low_sp + "");
                    if (model_chu.daxiao_update_time.equals("")) {
                        holder.tv_chu_time.setText("");
                    } else {
                        holder.tv_chu_time.setText(model_chu.daxiao_update_time.replace("-", "/"));
                    }
                }
                // Same rules as the rangfen branch, applied to the daxiao line and the up odds.
                int num1 = GetChange(model_chu.daxiao_handicap, model_ji.daxiao_handicap, model_ji.daxiao_up_sp, model_chu.daxiao_up_sp);
                if (num1 == 100) {
                    holder.tv_ji_1.setText(model_ji.daxiao_up_sp + "");
                    holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_ji_2.setTextColor(getResources().getColor(R.color.white));
                    holder.tv_ji_2.setBackgroundColor(getResources().getColor(R.color.siheyi_red));
                } else {
                    if (num1 == 0) {
                        holder.tv_ji_1.setText(model_ji.daxiao_up_sp + "");
                        holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    } else if (num1 == 1) {
                        holder.tv_ji_1.setText(model_ji.daxiao_up_sp + " ↑");
                        holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.siheyi_up));
                    } else if (num1 == -1) {
                        holder.tv_ji_1.setText(model_ji.daxiao_up_sp + " ↓");
                        holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.siheyi_down));
                    }
                }
                // Runs after the arrow branch so the "-" placeholder takes over tv_ji_1.
                if (model_ji.daxiao_handicap.equals("-")) {
                    holder.tv_ji_1.setText("-");
                    holder.tv_ji_2.setText("-");
                    holder.tv_ji_3.setText("-");
                    holder.tv_ji_time.setText("-");

                    holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_ji_2.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_ji_3.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_ji_time.setBackgroundColor(getResources().getColor(R.color.touming));
                } else {
                    holder.tv_ji_2.setText(model_ji.daxiao_handicap);
                    holder.tv_ji_3.setText(model_ji.daxiao_low_sp + "");
                    if (model_ji.daxiao_update_time.equals("")) {
                        holder.tv_ji_time.setText("");
                    } else {
                        holder.tv_ji_time.setText(model_ji.daxiao_update_time.replace("-", "/"));
                    }
                }
            } else if (index_zhishu == 1) {
                // For spf, a zero in any of the three odds marks the set as missing.
                if (model_chu.spf_host_sp == 0.0 || model_chu.spf_tie_sp == 0.0 || model_chu.spf_guest_sp == 0.0) {
                    holder.tv_chu_1.setText("-");
                    holder.tv_chu_2.setText("-");
                    holder.tv_chu_3.setText("-");
                    holder.tv_chu_time.setText("-");
                    holder.tv_chu_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_chu_2.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_chu_3.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_chu_time.setBackgroundColor(getResources().getColor(R.color.touming));
                } else {
                    holder.tv_chu_1.setText(model_chu.spf_host_sp + "");
                    holder.tv_chu_2.setText(model_chu.spf_tie_sp + "");
                    holder.tv_chu_3.setText(model_chu.spf_guest_sp + "");
                    if (model_chu.spf_update_time.equals("")) {
                        holder.tv_chu_time.setText("");
                    } else {
                        holder.tv_chu_time.setText(model_chu.spf_update_time.replace("-", "/"));
                    }
                }
                // Both handicaps are passed as "0", so GetChange never returns 100 here and only
                // the host odds are compared.
                int num1 = GetChange("0", "0", model_ji.spf_host_sp, model_chu.spf_host_sp);

                // With no change, only the text is set; the background of tv_ji_1 is left as it
                // was.
                if (num1 == 0) {
                    holder.tv_ji_1.setText(model_ji.spf_host_sp + "");
                } else if (num1 == 1) {
                    holder.tv_ji_1.setText(model_ji.spf_host_sp + " ↑");
                    holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.siheyi_up));
                } else if (num1 == -1) {
                    holder.tv_ji_1.setText(model_ji.spf_host_sp + " ↓");
                    holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.siheyi_down));
                }
                // Runs after the arrow branch so a missing current set replaces any arrow with
                // "-".
                if (model_ji.spf_host_sp == 0 || model_ji.spf_tie_sp == 0 || model_ji.spf_guest_sp == 0) {
                    holder.tv_ji_1.setText("-");
                    holder.tv_ji_2.setText("-");
                    holder.tv_ji_3.setText("-");
                    holder.tv_ji_time.setText("-");
                    holder.tv_ji_1.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_ji_2.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_ji_3.setBackgroundColor(getResources().getColor(R.color.touming));
                    holder.tv_ji_time.setBackgroundColor(getResources().getColor(R.color.touming));
                } else {
                    holder.tv_ji_2.setText(model_ji.spf_tie_sp + "");
                    holder.tv_ji_3.setText(model_ji.spf_guest_sp + "");
                    if (model_ji.spf_update_time.equals("")) {
                        holder.tv_ji_time.setText("");
                    } else {
                        holder.tv_ji_time.setText(model_ji.spf_update_time.replace("-", "/"));
                    }
                }
            }
            return convertView;
        }

        // 100: handicap changed; otherwise 1 / -1 / 0 when the odds went up / down / stayed
        private int GetChange(String chupan, String jishi, double peilv1, double peilv2) {
            // Uses equals, so a null chupan throws; matching handicaps fall through to the odds
            // comparison.
            if (!chupan.equals(jishi)) {
                return 100;
            }
            // A current 1.95 against an initial 1.90 gives 1; the doubles are compared exactly,
            // with no tolerance.
            if (peilv1 > peilv2) {
                return 1;
            } else if (peilv1 < peilv2) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * View types: 1 is the loading footer, 10 a plain event row, 11 a video row, 12 an ad row, and
     * -1 an empty placeholder.
     */
    public class ZhiBoAdapter extends SwipeRecyclerViewAdapter {
        private static final int TYPE_FOOTER = 1;
        protected static final int TYPE_ITEM = 10; //普通布局
        protected static final int TYPE_ITEM_1 = 11;

        protected static final int TYPE_ITEM_2 = 12;
        private static final int TYPE_NULL = -1;

        private Context context = Activity_RaceInfo_New_1.this;

        public class ItemViewHolder_1 extends RecyclerView.ViewHolder {
            public LinearLayout layout_sub;
            public LinearLayout layout_content;

            public ItemViewHolder_1(View view) {
                super(view);
                layout_sub = (LinearLayout) view.findViewById(R.id.layout_sub);
                layout_content = (LinearLayout) view.findViewById(R.id.layout_content);
            }
        }

        public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
            public ImageView img_ad;
            public ImageView img_ad_close;

            public ItemViewHolder_ad(View view) {
                super(view);
                img_ad = (ImageView) view.findViewById(R.id.img_ad);
                img_ad_close = (ImageView) view.findViewById(R.id.img_ad_close);
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView img_type;
            public TextView tv_content;
            public LinearLayout layout_item;

            public ItemViewHolder(View view) {
                super(view);
                img_type = (ImageView) view.findViewById(R.id.img_type);
                tv_content = (TextView) view.findViewById(R.id.tv_content);
                layout_item = (LinearLayout) view.findViewById(R.id.layout_item);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            if (viewType == TYPE_FOOTER) {
                // Inflating with a null root drops the layout's own root params, so width and
                // height are set explicitly on the next line.
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // footerHolder is replaced each time a footer view is created and always refers to
                // the newest one.
                footerHolder = new FooterViewHolder(view);
                holder = footerHolder;
            } else if (viewType == TYPE_ITEM_1) {
                //视频
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_race_zhibo_video, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_1(view);
            } else if (viewType == TYPE_ITEM_2) {
                //广告
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_ad, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_ad(view);
            } else if (viewType == TYPE_NULL) {
                // A bare TextView fills the last position when no footer is shown.
                TextView tv = new TextView(parent.getContext());
                holder = new NullViewHolder(tv);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_race_zhibo, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            }
            return holder;
        }

        @Override
        public int GetItemCount() {
            // This is the number of events in zhiboEventInfoVec; getViewType checks positions
            // against getItemCount() instead.
            return zhiboEventInfoVec.size();
        }


        @Override
        public int getItemViewType(int position) {
            // The last position never reads zhiboEventInfoVec: it is an empty placeholder when
            // isFullScreen is false and the footer when it is true.
            if (!isFullScreen && (position + 1) == getItemCount()) {
                return TYPE_NULL;
            }
            if (isFullScreen && (position + 1) == getItemCount()) {
                return TYPE_FOOTER;
            }

            // Every other position must be a valid index into zhiboEventInfoVec, and model.type
            // must not be null.
            ZhiBoEventInfo model = zhiboEventInfoVec.get(position);
            // "video" and "guanggao" select their own layouts; any other type, including an
            // unknown one, is shown as a plain event row.
            if (model.type.equals("video")) {
                return TYPE_ITEM_1;
            } else if (model.type.equals("guanggao")) {
                return TYPE_ITEM_2;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            // This adapter never shows its footer, whatever state it is in.
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                h.footerRiv.setVisibility(View.GONE);

            } else if (holder instanceof ItemViewHolder) {
                // Event rows index zhiboEventInfoVec directly by adapter position. Ad rows at 206
                // read pictureInfo from the same vector, so each entry must carry the field its
                // row type needs.
                EventsInfo model = zhiboEventInfoVec.get(position).eventsInfo;

                // Any type not matched here, including an empty string, gets the raceview_ting
                // icon. A null type throws before any branch is reached.
                if (model.type.equals("yc") || model.type.equals("hyc") || model.type.equals("gyc")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_yellow_card);

                } else if (model.type.equals("c")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_corner_d);

                } else if (model.type.equals("hc")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_corner_h);

                } else if (model.type.equals("gc")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_corner_g);

                } else if (model.type.equals("g")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_goal_d);

                } else if (model.type.equals("hg")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_goal_h);

                } else if (model.type.equals("gg")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_goal_g);

                } else if (model.type.equals("rc") || model.type.equals("hrc") || model.type.equals("grc")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_red_card);

                } else if (model.type.equals("s")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_huanren_d);

                } else if (model.type.equals("hs")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_huanren_h);

                } else if (model.type.equals("gs")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_huanren_g);

                } else if (model.type.equals("p")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_penalty_d);

                } else if (model.type.equals("hp")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_penalty_h);

                } else if (model.type.equals("gp")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_penalty_g);

                } else if (model.type.equals("mp")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_penaltyfail_d);

                } else if (model.type.equals("hmp")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_penaltyfail_h);

                } else if (model.type.equals("gmp")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_penaltyfail_g);

                } else if (model.type.equals("e")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_full);

                } else if (model.type.equals("h")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_half);

                } else if (model.type.equals("hgc")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_golacancel_h);

                } else if (model.type.equals("ggc")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_golacancel_g);

                } else if (model.type.equals("gcgc")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_golacancel_d);

                } else if (model.type.equals("cd")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_space);

                } else if (model.type.equals("tq")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_weather);

                } else if (model.type.equals("it")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_bushi);

                } else if (model.type.equals("hw")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_wulong_h);

                } else if (model.type.equals("gw")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_wulong_g);

                } else if (model.type.equals("et")) {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_jiashibifen);

                } else {
                    ((ItemViewHolder) holder).img_type.setBackgroundResource(R.drawable.raceview_ting);

                }

                // Only the three goal-cancel types get the suffix appended to their text. Their
                // icons are set in the chain above.
                if (model.type.equals("hgc") || model.type.equals("ggc") || model.type.equals("gcgc")) {
                    ((ItemViewHolder) holder).tv_content.setText(model.content + " (进球取消)");
                } else {
                    ((ItemViewHolder) holder).tv_content.setText(model.content);
                }

                // Rows alternate colours by position: odd positions are white and even positions
                // are grey. The video row at 156 uses the same rule.
                if (position % 2 == 1) {
                    ((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    ((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.background_gray));
                }

            } else if (holder instanceof ItemViewHolder_1) {
                // At most 4 video sources are shown. With 6 videos only the first 4 get a link,
                // and with 2 videos both are shown.
                int maxNum = 0;
                if (raceViewInfo.videoInfoVec.size() > 4) {
                    maxNum = 4;
                } else {
                    maxNum = raceViewInfo.videoInfoVec.size();
                }
                if (position % 2 == 1) {
                    ((ItemViewHolder_1) holder).layout_sub.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    ((ItemViewHolder_1) holder).layout_sub.setBackgroundColor(getResources().getColor(R.color.background_gray));
                }

                ((ItemViewHolder_1) holder).layout_content.removeAllViewsInLayout();

                // One LayoutParams object, with a 15dp right margin, is shared by every source
                // TextView in this row. The row is emptied first, so a recycled holder does not
                // keep old links.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, MarketUtils.dip2px(Activity_RaceInfo_New_1.this, 15), 0);
                for (int i = 0; i < maxNum; i++) {

                    final VideoInfo videoInfo = raceViewInfo.videoInfoVec.get(i);
                    TextView textView = new TextView(Activity_RaceInfo_New_1.this);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    textView.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                    textView.setText(videoInfo.source);
                    textView.setLayoutParams(params);

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String web_url = videoInfo.web_url;
                            String mobile_url = videoInfo.mobile_url;
                            String url;
                            // A non-empty mobile_url is used in preference to web_url. A null
                            // mobile_url throws here.
                            if (!mobile_url.equals("")) {
                                url = mobile_url;
                            } else {
                                url = web_url;
                            }

                            // Only open_in_app == 1 opens Activity_LiveWebView. Any other value
                            // hands the URL to whatever app handles ACTION_VIEW.
                            if (videoInfo.open_in_app == 1) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_LiveWebView.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            } else {
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });


                    ((ItemViewHolder_1) holder).layout_content.addView(textView);

                }

            } else if (holder instanceof ItemViewHolder_ad) {
                PictureInfo pic_model = zhiboEventInfoVec.get(position).pictureInfo;

                String zhibo_data = pic_model.pic;
                final String zhibo_url = pic_model.url;
                final int open_in_app = pic_model.open_in_app;
                final String ad_title = pic_model.title;
                // The ad and its close button are hidden when the picture URL is empty or when
                // is_vip is above 0. A missing is_vip key reads as 0, so the ad is shown.
                if (zhibo_data.equals("") || sp.getInt("is_vip", 0) > 0) {
                    ((ItemViewHolder_ad) holder).img_ad.setVisibility(View.GONE);
                    ((ItemViewHolder_ad) holder).img_ad_close.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_ad) holder).img_ad.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_ad) holder).img_ad_close.setVisibility(View.VISIBLE);

                    // ad_default is shown until Glide finishes loading the picture into the view.
                    Glide.with(Activity_RaceInfo_New_1.this).load(zhibo_data).placeholder(R.drawable.ad_default).crossFade().into(((ItemViewHolder_ad) holder).img_ad);

                    ((ItemViewHolder_ad) holder).img_ad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An ad with an empty target URL is shown but ignores taps.
                            if (!zhibo_url.equals("")) {
                                MarketUtils.OpenAdByType(Activity_RaceInfo_New_1.this, open_in_app, zhibo_url, ad_title);
                            }
                        }
                    });

                    ((ItemViewHolder_ad) holder).img_ad_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The close button does not hide the ad. It opens a dialog offering
                            // VIP membership instead.
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);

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
                            // The pay screen is started before the dialog is dismissed.
                            builder.setPositiveButton("成为VIP会员", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_RaceInfo_New_1.this, Activity_PayVIP.class);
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
    }

    // 自定义评论的适配器
    /**
     * This adapter shows comments with ads from ad_vector mixed in at their order_id positions.
     * The list it receives is stored as-is.
     *
     * 评论
     */
    public class CommentAdapter extends SwipeRecyclerViewAdapter {

        public class ItemViewHolder_ad extends RecyclerView.ViewHolder {

            public ImageView img_ad;
            public ImageView img_ad_close;

            public ItemViewHolder_ad(View itemView) {
                super(itemView);
                img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
                img_ad_close = (ImageView) itemView.findViewById(R.id.img_ad_close);
            }
        }

        /**
         * View type values used by getItemViewType and onCreateItemViewHolder. Each must be
         * distinct from the others.
         */
        private static final int TYPE_NULL = -1;
        private static final int TYPE_FOOTER = 1;
        protected static final int TYPE_ITEM_1 = 10;
        protected static final int TYPE_ITEM_2 = 11;
        protected static final int TYPE_ITEM_3 = 12;
        private Vector<PictureInfo> ad_vector;
        public CommentAdapter(Vector<PictureInfo> ad_vector)
        {
            this.ad_vector=ad_vector;
        }

        /**
         * Views built in this adapter are tied to the enclosing activity through this context.
         */
        private Context context = Activity_RaceInfo_New_1.this;
        // Only the mingdeng lists count as false; every other type is treated as true.
        public boolean GetUserBangDanType(String type) {
            if (type.equals("zhuanjia_week_yinglilv") || type.equals("zhuanjia_month_yinglilv") || type.equals("zhuanjia_quarter_yinglilv")) {
                return true;
            } else if (type.equals("mingdeng_week_yinglilv") || type.equals("mingdeng_month_yinglilv") || type.equals("mingdeng_quarter_yinglilv")) {
                return false;
            } else {
                return true;
            }
        }
        private String show_time="";
        /**
         * The label is chosen by is_play, not by GetUserBangDanType. is_play == 1 gives the
         * rolling-ball wording and any other value gives the opening-line wording. An unlisted
         * type returns an empty string. For example, type "zhuanjia_week_yinglilv", order 3 and
         * is_play 1 give " [滚球周专家榜第3名]", including the leading space.
         */
        public String GetUserBangDan(String type, int order, int is_play) {
            String content = "";

            if (is_play == 1) {
                if (type.equals("zhuanjia_week_yinglilv")) {
                    content = " [滚球周专家榜第" + order + "名]";
                } else if (type.equals("zhuanjia_month_yinglilv")) {
                    content = " [滚球月专家榜第" + order + "名]";
                } else if (type.equals("zhuanjia_quarter_yinglilv")) {
                    content = " [滚球季专家榜第" + order + "名]";
                } else if (type.equals("mingdeng_week_yinglilv")) {
                    content = " [滚球周明灯榜第" + order + "名]";
                } else if (type.equals("mingdeng_month_yinglilv")) {
                    content = " [滚球月明灯榜第" + order + "名]";
                } else if (type.equals("mingdeng_quarter_yinglilv")) {
                    content = " [滚球季明灯榜第" + order + "名]";
                }
            } else {
                if (type.equals("zhuanjia_week_yinglilv")) {
                    content = " [初盘周专家榜第" + order + "名]";
                } else if (type.equals("zhuanjia_month_yinglilv")) {
                    content = " [初盘月专家榜第" + order + "名]";
                } else if (type.equals("zhuanjia_quarter_yinglilv")) {
                    content = " [初盘季专家榜第" + order + "名]";
                } else if (type.equals("mingdeng_week_yinglilv")) {
                    content = " [初盘周明灯榜第" + order + "名]";
                } else if (type.equals("mingdeng_month_yinglilv")) {
                    content = " [初盘月明灯榜第" + order + "名]";
                } else if (type.equals("mingdeng_quarter_yinglilv")) {
                    content = " [初盘季明灯榜第" + order + "名]";
                }
            }
            return content;
        }

        @Override
             public int GetItemCount() {
                   // Ads are counted alongside comments, so 20 comments and 2 ads give 22. A null
                   // or empty ad_vector counts comments only.
                   if(ad_vector!=null&&ad_vector.size()>0)
                   {
                       return commentInfoVec.size()+ad_vector.size();
                   }
                   else {
                       return commentInfoVec.size();
                   }

             }

               @Override
                public int getItemViewType(int position) {
                     // The last position counted by getItemCount() is always the footer slot and
                     // never a comment or ad. When not full screen it becomes a blank TextView
                     // (TYPE_NULL). In full screen it becomes the refresh footer.
                     if ( !isFullScreen && position + 1 == getItemCount()) //非全屏下是否到达底部
                       {
                             return TYPE_NULL;
                       } else if (isFullScreen && position + 1 == getItemCount()) {
                           return TYPE_FOOTER;
                       }
                               else
                       {
                           int viewType=TYPE_ITEM_1;
                           boolean is_have=false;
                           if(ad_vector!=null&&ad_vector.size()>0)
                           {

                              for(int i=0;i<ad_vector.size();i++)
                              {
                                  // An ad's order_id is compared with the raw adapter position, so
                                  // order_id values are adapter positions, not comment indexes.
                                  // Two ads with the same order_id give one ad row, because the
                                  // loop stops at the first match.
                                  if(position==ad_vector.get(i).order_id)
                                  {
                                      viewType=TYPE_ITEM_3;
                                      is_have=true;
                                      break;
                                  }
                              }
                               if(!is_have){
                                   // The index into commentInfoVec is the adapter position minus
                                   // the count that MarketUtils.GetbeforeAdCount returns. This
                                   // only works if that count equals the ad slots placed before
                                   // this position. For example, with ads at order_id 3 and 7,
                                   // position 9 needs a count of 2 to reach comment index 7.
                                   int tempNum=MarketUtils.GetbeforeAdCount(position,ad_vector);
                                   CommentInfo model = commentInfoVec.get(position-tempNum);
                                   // type_id 1 or 2 selects the item_comment_gunqiu layout. Every
                                   // other type_id uses item_comment. The branch without ads below
                                   // applies the same rule.
                                   if (model.type_id == 1 || model.type_id == 2) {
                                       viewType = TYPE_ITEM_2;
                                   } else {
                                       viewType = TYPE_ITEM_1;
                                   }
                               }
                           }
                           else {

                               CommentInfo model = commentInfoVec.get(position);
                               if (model.type_id == 1 || model.type_id == 2) {
                                   viewType = TYPE_ITEM_2;
                               } else {
                                   viewType = TYPE_ITEM_1;
                               }
                           }
                           return viewType;
                        }
                }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
          RecyclerView.ViewHolder holder = null;
      // Layouts are inflated with a null parent, so the root's XML layout params are dropped. Full
      // width and wrap-content height are therefore set by hand on each inflated view.
      if (viewType == TYPE_FOOTER) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The footer holder is also kept in footerHolder, so code outside this method can reach
        // the current footer.
        footerHolder = new FooterViewHolder(v);
        holder =footerHolder;
      } else if (viewType == TYPE_NULL) {
        holder = new NullViewHolder(new TextView(parent.getContext()));
      } else if (viewType == TYPE_ITEM_1) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder = new ItemViewHolder(v);
      } else if (viewType == TYPE_ITEM_2) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_gunqiu, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder = new ItemViewHolder_gunqiu(v);
      }
                            else if(viewType == TYPE_ITEM_3) {
                                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, null);
                                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                holder = new ItemViewHolder_ad(v);
                            }
                            // An unlisted viewType returns a null holder.
                            return holder;
                         }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {

                FooterViewHolder h = (FooterViewHolder) holder;
                if (commentInfoVec.size() >= total_comment) {
                    listview_comment.completeAllLoad("");
                } else {
                    if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete)
                        h.footerRiv.startRotate();
                }

            } else if (holder instanceof ItemViewHolder) {
                CommentInfo model;
                if (ad_vector != null && ad_vector.size() > 0) {
                    // 列表位置需减去之前的广告条数
                    int tempNum = MarketUtils.GetbeforeAdCount(position, ad_vector);
                    model = commentInfoVec.get(position - tempNum);
                } else {
                    model = commentInfoVec.get(position);
                }
                final CommentInfo tempModel = model;
                Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);
                ((ItemViewHolder) holder).img_userhead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (token != null && !token.equals("")) {
                            if (tempModel.user_id != sp.getInt("user_id", 0)) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_YongHuZhuYe.class);
                                intent.putExtra("userid", tempModel.user_id);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(Activity_RaceInfo_New_1.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_RaceInfo_New_1");
                            startActivity(intent);
                        }

                    }
                });
                ((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
                ((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tempModel.type_id == 0 || tempModel.type_id == 3 || tempModel.type_id == 4 || tempModel.type_id == 5 || tempModel.type_id == 6 || tempModel.type_id == 7) {
                            if (tempModel.user_id == sp.getInt("user_id", 0)) {//我自己的评论
                                if (raceViewInfo.is_closed == 1) {//已关闭评论
                                    return;
                                }

                                Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(Activity_RaceInfo_New_1.this, Activity_RaceInfo_New_1.this, 2, tempModel, "", 1);
                                builder.setCannel(true);
                                builder.create().show();
                            } else {
                                if (raceViewInfo.is_closed == 1) {//已关闭评论
                                    Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(Activity_RaceInfo_New_1.this, Activity_RaceInfo_New_1.this, 3, tempModel, "", 1);
                                    builder.setCannel(true);
                                    builder.create().show();
                                } else {
                                    Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(Activity_RaceInfo_New_1.this, Activity_RaceInfo_New_1.this, 1, tempModel, "", 1);
                                    builder.setCannel(true);
                                    builder.create().show();
                                }
                            }
                        } else {
                            if (tempModel.user_id != sp.getInt("user_id", 0)) {
                                Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(Activity_RaceInfo_New_1.this, Activity_RaceInfo_New_1.this, 3, tempModel, "", 1);
                                builder.setCannel(true);
                                builder.create().show();
                            }
                        }
                    }
                });

                ((ItemViewHolder) holder).tv_name.setText(model.username);
                ((ItemViewHolder) holder).layout_user_level.setBackgroundResource(MarketUtils.GetUserLevelBgbyLevel(model.level));
                if (model.level == 30) {
                    ((ItemViewHolder) holder).img_level_max.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder) holder).img_level_max.setVisibility(View.GONE);
                }
                ((ItemViewHolder) holder).tv_user_level.setText("Lv." + model.level);
                Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
                ((ItemViewHolder) holder).tv_user_level.setTypeface(tf);

                if (!model.bangdan_type.equals("") && model.bangdan_order != 0) {
                    ((ItemViewHolder) holder).tv_bangdan.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_bangdan.setText(GetUserBangDan(model.bangdan_type, model.bangdan_order, model.bangdan_is_inplay));
                    if (GetUserBangDanType(model.bangdan_type)) {
                        ((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                    } else {
                        ((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
                    }
                } else {
                    ((ItemViewHolder) holder).tv_bangdan.setVisibility(View.GONE);
                }

                if (model.user_id == 5 || model.user_id == 19740 || model.user_id == 12 || model.user_id == 123) {
                    ((ItemViewHolder) holder).tv_name.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                } else {
                    ((ItemViewHolder) holder).tv_name.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                }

                ((ItemViewHolder) holder).tv_floor.setText(model.floor + "楼");

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String todayDate = sdf.format(new Date());
                show_time = "";
                if (todayDate.substring(0, 10).equals(model.add_time.substring(0, 10))) {
                    show_time = model.add_time.substring(11, 16);
                } else {
                    show_time = model.add_time.substring(5, 16);
                }

                GetRaceInfo(model.race_score,model.race_status);
                if (temp_race_status.equals("") && temp_race_score.equals("")) {
                    ((ItemViewHolder) holder).tv_time.setText(show_time);
                } else if (temp_race_status.equals("")) {
                    ((ItemViewHolder) holder).tv_time.setText(show_time + " (" + temp_race_score + ")");
                } else if (temp_race_status.equals("赛后")) {
                    ((ItemViewHolder) holder).tv_time.setText(show_time + " (" + temp_race_status + ")");
                } else {
                    if (temp_race_score.equals("")) {
                        ((ItemViewHolder) holder).tv_time.setText(show_time + " (" + temp_race_status + ")");
                    } else {
                        ((ItemViewHolder) holder).tv_time.setText(show_time + " (" + temp_race_status + ", " + temp_race_score + ")");
                    }

                }

                if (model.type_id == 3) {//红包
                    ((ItemViewHolder) holder).tv_comment.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_hongbao.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).img_biaoqing.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_hongbao.removeAllViewsInLayout();
                    View view_hongbao = LayoutInflater.from(Activity_RaceInfo_New_1.this).inflate(R.layout.item_hongbao, null);

                    LinearLayout layout_hongbao_content = (LinearLayout) view_hongbao.findViewById(R.id.layout_hongbao_content);
                    RelativeLayout layout_top = (RelativeLayout) view_hongbao.findViewById(R.id.layout_top);
                    ImageView img_type = (ImageView) view_hongbao.findViewById(R.id.img_type);
                    TextView tv_comment = (TextView) view_hongbao.findViewById(R.id.tv_comment);
                    TextView tv_lingqu = (TextView) view_hongbao.findViewById(R.id.tv_lingqu);
                    TextView tv_type = (TextView) view_hongbao.findViewById(R.id.tv_type);
                    HongBaoInfo hongbaoInfo = model.hongbaoInfo;
                    if (hongbaoInfo.type.equals("jifen")) {
                        if (hongbaoInfo.is_qiang_done == 0) {
                            layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen);
                            img_type.setImageResource(R.drawable.hongbao_type_jifen);
                        } else if (hongbaoInfo.is_qiang_done == 1) {
                            layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen_yilingqu);
                            img_type.setImageResource(R.drawable.hongbao_type_jifen_lingqu);
                        }
                        tv_type.setText("积分红包");
                    } else if (hongbaoInfo.type.equals("qiubi")) {
                        if (hongbaoInfo.is_qiang_done == 0) {
                            layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi);
                            img_type.setImageResource(R.drawable.hongbao_type_qiubi);
                        } else if (hongbaoInfo.is_qiang_done == 1) {
                            layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi_yilingqu);
                            img_type.setImageResource(R.drawable.hongbao_type_qiubi_lingqu);
                        }
                        tv_type.setText("球币红包");
                    }

                    tv_comment.setText(Html.fromHtml(hongbaoInfo.comment));
                    if (hongbaoInfo.user_id == sp.getInt("user_id", 0)) {
                        tv_lingqu.setText("查看红包");
                    } else {
                        tv_lingqu.setText("领取红包");
                    }
                    layout_hongbao_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (token != null && !token.equals("")) {
                                if (sp.getString("mobile", "").equals("")) {
                                    if (sp.getString("email", "").indexOf("@mail.example") >= 0) {
                                        Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                                        builder.setCannel(true);
                                        builder.setMessage("抢红包需先绑定手机");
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

                                                        Intent intent = new Intent();
                                                        intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindAccount_1.class);
                                                        intent.putExtra("type", 1);
                                                        startActivity(intent);
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.create().show();
                                    } else {
                                        Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                                        builder.setCannel(true);
                                        builder.setMessage("抢红包需先绑定手机");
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

                                                        Intent intent = new Intent();
                                                        intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindPhone.class);
                                                        intent.putExtra("type", 1);
                                                        startActivity(intent);
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.create().show();
                                    }
                                } else {
                                    HongBaoCheck(tempModel);
                                }

                            } else {
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_Login.class);
                                intent.putExtra("from", "Activity_RaceInfo_New_1");
                                startActivity(intent);
                            }
                        }
                    });
                    ((ItemViewHolder) holder).layout_hongbao.addView(view_hongbao);
                } else if (model.type_id == 4) {//表情
                    ((ItemViewHolder) holder).tv_comment.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_hongbao.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).img_biaoqing.setVisibility(View.VISIBLE);
                    if (!model.biaoqingInfo.url.equals("")) {
                        Picasso.with(context).load(model.biaoqingInfo.url).placeholder(R.drawable.default_biaoqing).into(((ItemViewHolder) holder).img_biaoqing);
                    }
                } else if (model.type_id == 7) {//图片
                    ((ItemViewHolder) holder).tv_comment.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_hongbao.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).img_biaoqing.setVisibility(View.VISIBLE);

                    String[] tempArr = model.comment.split(":");
                    if (tempArr.length == 4) {
                        String path = "https://img.example" + tempArr[1];
                        int pic_width = Integer.parseInt(tempArr[2]);
                        int pic_height = Integer.parseInt(tempArr[3]);

                        Pair<Integer, Integer> pair = MarketUtils.CalculateImageWidthHeight(ScreenWidth, pic_width, pic_height);
                        Glide.with(context).load(path).placeholder(R.drawable.dongtai_default).override(pair.first,pair.second).centerCrop().into(((ItemViewHolder) holder).img_biaoqing);

                        final String[] pictureArr = new String[]{path};
                        ((ItemViewHolder) holder).img_biaoqing.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_ShowPicture.class);
                                intent.putExtra("index", 0);
                                intent.putExtra("data", pictureArr);
                                startActivity(intent);
                            }
                        });
                    }
                } else if (model.type_id == 5) {//事件
                    ((ItemViewHolder) holder).tv_comment.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_hongbao.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).img_biaoqing.setVisibility(View.GONE);

                    ((ItemViewHolder) holder).layout_hongbao.removeAllViewsInLayout();
                    ((ItemViewHolder) holder).layout_hongbao.addView(MarketUtils.GetEventView(context, model.eventsInfo.content, model.eventsInfo.type));
                } else if (model.type_id == 6) {//喇叭
                    ((ItemViewHolder) holder).tv_comment.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_hongbao.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).img_biaoqing.setVisibility(View.GONE);

                    ((ItemViewHolder) holder).layout_hongbao.removeAllViewsInLayout();
                    ((ItemViewHolder) holder).layout_hongbao.addView(MarketUtils.GetLaBaView(context, model));
                } else {
                    ((ItemViewHolder) holder).tv_comment.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).layout_hongbao.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).img_biaoqing.setVisibility(View.GONE);

                    String tempContent = model.comment;
                    if (model.at_userVec != null && model.at_userVec.size() > 0) {
                        for (int i = 0; i < model.at_userVec.size(); i++) {
                            FollowerInfo model_at = model.at_userVec.get(i);
                            if (tempContent.indexOf("@" + model_at.username) >= 0) {
                                tempContent = tempContent.replace("@" + model_at.username, "<font color='#1B91EA'>@" + model_at.username + "</font>");
                            }
                        }
                    }

                    int start = tempContent.indexOf("[url]");
                    int end = tempContent.indexOf("[/url]");
                    if (start >= 0 && end > 0) {
                        String temp_url = tempContent.substring(start + 5, end);
                        tempContent = tempContent.replace("[url]", "<a href='" + temp_url + "'>");
                        tempContent = tempContent.replace("[/url]", "</a>");
                        ((ItemViewHolder) holder).tv_comment.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
                        ((ItemViewHolder) holder).tv_comment.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        ((ItemViewHolder) holder).tv_comment.setText(Html.fromHtml(tempContent));
                    }
                    if (model.is_blocked == 1) {
                        ((ItemViewHolder) holder).tv_comment.setText(Html.fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
                    }

                    if (model.user_id == 123 && sp.getInt("is_vip", 0) <= 0) {
                        ((ItemViewHolder) holder).tv_comment.setText("--进球数预测仅对VIP会员可见--");
                    }
                }

                if (model.reply_to > 0) {//有回复
                    ((ItemViewHolder) holder).layout_comment.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_name_reply.setText(model.reply_commentInfo.username);
                    ((ItemViewHolder) holder).layout_user_level_reply.setBackgroundResource(MarketUtils.GetUserLevelBgbyLevel(model.reply_commentInfo.level));
                    if (model.reply_commentInfo.level == 30) {
                        ((ItemViewHolder) holder).img_level_max_reply.setVisibility(View.VISIBLE);
                    } else {
                        ((ItemViewHolder) holder).img_level_max_reply.setVisibility(View.GONE);
                    }
                    ((ItemViewHolder) holder).tv_user_level_reply.setText("Lv." + model.reply_commentInfo.level);
                    Typeface tf_reply = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
                    ((ItemViewHolder) holder).tv_user_level_reply.setTypeface(tf_reply);

                    if (!model.reply_commentInfo.bangdan_type.equals("") && model.reply_commentInfo.bangdan_order != 0) {
                        ((ItemViewHolder) holder).tv_bangdan_reply.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_bangdan_reply.setText(GetUserBangDan(model.reply_commentInfo.bangdan_type, model.reply_commentInfo.bangdan_order, model.bangdan_is_inplay));
                        if (GetUserBangDanType(model.reply_commentInfo.bangdan_type)) {
                            ((ItemViewHolder) holder).tv_bangdan_reply.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                        } else {
                            ((ItemViewHolder) holder).tv_bangdan_reply.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
                        }
                    } else {
                        ((ItemViewHolder) holder).tv_bangdan_reply.setVisibility(View.GONE);
                    }
                    if (model.reply_commentInfo.user_id == 5 || model.reply_commentInfo.user_id == 19740 || model.reply_commentInfo.user_id == 12 || model.reply_commentInfo.user_id == 123) {
                        ((ItemViewHolder) holder).tv_name_reply.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                    } else {
                        ((ItemViewHolder) holder).tv_name_reply.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                    }
                    show_time = "";
                    if (todayDate.substring(0, 10).equals(model.reply_commentInfo.add_time.substring(0, 10))) {
                        show_time = model.reply_commentInfo.add_time.substring(11, 16);
                    } else {
                        show_time = model.reply_commentInfo.add_time.substring(5, 16);
                    }

                    GetRaceInfo(model.reply_commentInfo.race_score,model.reply_commentInfo.race_status);
                    if (temp_race_status.equals("") && temp_race_score.equals("")) {
                        ((ItemViewHolder) holder).tv_time_reply.setText(show_time);
                    } else if (temp_race_status.equals("")) {
                        ((ItemViewHolder) holder).tv_time_reply.setText(show_time + " (" + temp_race_score + ")");
                    } else if (temp_race_status.equals("赛后")) {
                        ((ItemViewHolder) holder).tv_time_reply.setText(show_time + " (" + temp_race_status + ")");
                    } else {
                        if (temp_race_score.equals("")) {
                            ((ItemViewHolder) holder).tv_time_reply.setText(show_time + " (" + temp_race_status + ")");
                        } else {
                            ((ItemViewHolder) holder).tv_time_reply.setText(show_time + " (" + temp_race_status + ", " + temp_race_score + ")");
                        }

                    }

                    if (model.reply_commentInfo.type_id == 3) {//红包
                        ((ItemViewHolder) holder).tv_comment_reply.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).layout_hongbao_reply.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).img_biaoqing_reply.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).layout_hongbao_reply.removeAllViewsInLayout();
                        View view_hongbao = LayoutInflater.from(Activity_RaceInfo_New_1.this).inflate(R.layout.item_hongbao, null);

                        LinearLayout layout_hongbao_content = (LinearLayout) view_hongbao.findViewById(R.id.layout_hongbao_content);
                        RelativeLayout layout_top = (RelativeLayout) view_hongbao.findViewById(R.id.layout_top);
                        ImageView img_type = (ImageView) view_hongbao.findViewById(R.id.img_type);
                        TextView tv_comment = (TextView) view_hongbao.findViewById(R.id.tv_comment);
                        TextView tv_lingqu = (TextView) view_hongbao.findViewById(R.id.tv_lingqu);
                        TextView tv_type = (TextView) view_hongbao.findViewById(R.id.tv_type);
                        HongBaoInfo hongbaoInfo = model.reply_commentInfo.hongbaoInfo;
                        if (hongbaoInfo.type.equals("jifen")) {
                            if (hongbaoInfo.is_qiang_done == 0) {
                                layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen);
                                img_type.setImageResource(R.drawable.hongbao_type_jifen);
                            } else if (hongbaoInfo.is_qiang_done == 1) {
                                layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen_yilingqu);
                                img_type.setImageResource(R.drawable.hongbao_type_jifen_lingqu);
                            }
                            tv_type.setText("积分红包");
                        } else if (hongbaoInfo.type.equals("qiubi")) {
                            if (hongbaoInfo.is_qiang_done == 0) {
                                layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi);
                                img_type.setImageResource(R.drawable.hongbao_type_qiubi);
                            } else if (hongbaoInfo.is_qiang_done == 1) {
                                layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi_yilingqu);
                                img_type.setImageResource(R.drawable.hongbao_type_qiubi_lingqu);
                            }
                            tv_type.setText("球币红包");
                        }

                        tv_comment.setText(Html.fromHtml(hongbaoInfo.comment));
                        if (hongbaoInfo.user_id == sp.getInt("user_id", 0)) {
                            tv_lingqu.setText("查看红包");
                        } else {
                            tv_lingqu.setText("领取红包");
                        }
                        layout_hongbao_content.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (token != null && !token.equals("")) {
                                    if (sp.getString("mobile", "").equals("")) {
                                        if (sp.getString("email", "").indexOf("@mail.example") >= 0) {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                                            builder.setCannel(true);
                                            builder.setMessage("抢红包需先绑定手机");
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

                                                            Intent intent = new Intent();
                                                            intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindAccount_1.class);
                                                            intent.putExtra("type", 1);
                                                            startActivity(intent);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.create().show();
                                        } else {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                                            builder.setCannel(true);
                                            builder.setMessage("抢红包需先绑定手机");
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

                                                            Intent intent = new Intent();
                                                            intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindPhone.class);
                                                            intent.putExtra("type", 1);
                                                            startActivity(intent);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.create().show();
                                        }
                                    } else {
                                        HongBaoCheck(tempModel.reply_commentInfo);
                                    }

                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_RaceInfo_New_1.this, Activity_Login.class);
                                    intent.putExtra("from", "Activity_RaceInfo_New_1");
                                    startActivity(intent);
                                }
                            }
                        });
                        ((ItemViewHolder) holder).layout_hongbao_reply.addView(view_hongbao);
                    } else if (model.reply_commentInfo.type_id == 4) {//表情
                        ((ItemViewHolder) holder).tv_comment_reply.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).layout_hongbao_reply.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).img_biaoqing_reply.setVisibility(View.VISIBLE);
                        if (!model.reply_commentInfo.biaoqingInfo.url.equals("")) {
                            Picasso.with(context).load(model.reply_commentInfo.biaoqingInfo.url).placeholder(R.drawable.default_biaoqing).into(((ItemViewHolder) holder).img_biaoqing_reply);
                        }
                    } else if (model.reply_commentInfo.type_id == 7) {//图片
                        ((ItemViewHolder) holder).tv_comment_reply.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).layout_hongbao_reply.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).img_biaoqing_reply.setVisibility(View.VISIBLE);

                        String[] tempArr = model.reply_commentInfo.comment.split(":");
                        if (tempArr.length == 4) {
                            String path = "https://img.example" + tempArr[1];
                            int pic_width = Integer.parseInt(tempArr[2]);
                            int pic_height = Integer.parseInt(tempArr[3]);

                            Pair<Integer, Integer> pair = MarketUtils.CalculateImageWidthHeight(ScreenWidth, pic_width, pic_height);
                            Glide.with(context).load(path).placeholder(R.drawable.dongtai_default).override(pair.first,pair.second).centerCrop().into(((ItemViewHolder) holder).img_biaoqing_reply);


                            final String[] pictureArr = new String[]{path};
                            ((ItemViewHolder) holder).img_biaoqing_reply.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_RaceInfo_New_1.this, Activity_ShowPicture.class);
                                    intent.putExtra("index", 0);
                                    intent.putExtra("data", pictureArr);
                                    startActivity(intent);
                                }
                            });
                        }
                    } else if (model.reply_commentInfo.type_id == 5) {//事件
                        ((ItemViewHolder) holder).tv_comment_reply.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).layout_hongbao_reply.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).img_biaoqing_reply.setVisibility(View.GONE);

                        ((ItemViewHolder) holder).layout_hongbao_reply.removeAllViewsInLayout();
                        ((ItemViewHolder) holder).layout_hongbao_reply.addView(MarketUtils.GetEventView(context, model.reply_commentInfo.eventsInfo.content, model.reply_commentInfo.eventsInfo.type));
                    } else if (model.reply_commentInfo.type_id == 6) {//喇叭
                        ((ItemViewHolder) holder).tv_comment_reply.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).layout_hongbao_reply.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).img_biaoqing_reply.setVisibility(View.GONE);

                        ((ItemViewHolder) holder).layout_hongbao_reply.removeAllViewsInLayout();
                        ((ItemViewHolder) holder).layout_hongbao_reply.addView(MarketUtils.GetLaBaView(context, model.reply_commentInfo));
                    } else {
                        ((ItemViewHolder) holder).tv_comment_reply.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).layout_hongbao_reply.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).img_biaoqing_reply.setVisibility(View.GONE);
                        if (model.reply_commentInfo.is_deleted == 1) {
                            ((ItemViewHolder) holder).tv_comment_reply.setText(Html.fromHtml("<font color='#909396'>此评论已被删除</font>"));
                        } else {
                            if (model.reply_commentInfo.is_blocked == 1) {
                                ((ItemViewHolder) holder).tv_comment_reply.setText(Html.fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
                            } else {
                                String tempContent_reply = model.reply_commentInfo.comment;
                                if (model.reply_commentInfo.at_userVec != null && model.reply_commentInfo.at_userVec.size() > 0) {
                                    for (int i = 0; i < model.reply_commentInfo.at_userVec.size(); i++) {
                                        FollowerInfo model_at = model.reply_commentInfo.at_userVec.get(i);
                                        if (tempContent_reply.indexOf("@" + model_at.username) >= 0) {
                                            tempContent_reply = tempContent_reply.replace("@" + model_at.username, "<font color='#1B91EA'>@" + model_at.username + "</font>");
                                        }
                                    }
                                }

                                int start_reply = tempContent_reply.indexOf("[url]");
                                int end_reply = tempContent_reply.indexOf("[/url]");
                                if (start_reply >= 0 && end_reply > 0) {
                                    String temp_url = tempContent_reply.substring(start_reply + 5, end_reply);
                                    tempContent_reply = tempContent_reply.replace("[url]", "<a href='" + temp_url + "'>");
                                    tempContent_reply = tempContent_reply.replace("[/url]", "</a>");
                                    ((ItemViewHolder) holder).tv_comment_reply.setText(Html.fromHtml(MarketUtils.FormatString(tempContent_reply)));
                                    ((ItemViewHolder) holder).tv_comment_reply.setMovementMethod(LinkMovementMethod.getInstance());
                                } else {
                                    ((ItemViewHolder) holder).tv_comment_reply.setText(Html.fromHtml(tempContent_reply));
                                }
                            }
                            if (model.reply_commentInfo.user_id == 123 && sp.getInt("is_vip", 0) <= 0) {
                                ((ItemViewHolder) holder).tv_comment_reply.setText("--进球数预测仅对VIP会员可见--");
                            }
                        }

                    }
                    if (model.reply_commentInfo.reply_to > 0) {
                        //有回复
                        ((ItemViewHolder) holder).layout_comment_reply.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_name_reply_reply.setText(model.reply_reply_commentInfo.username);
                        ((ItemViewHolder) holder).layout_user_level_reply_reply.setBackgroundResource(MarketUtils.GetUserLevelBgbyLevel(model.reply_reply_commentInfo.level));
                        if (model.reply_reply_commentInfo.level == 30) {
                            ((ItemViewHolder) holder).img_level_max_reply_reply.setVisibility(View.VISIBLE);
                        } else {
                            ((ItemViewHolder) holder).img_level_max_reply_reply.setVisibility(View.GONE);
                        }
                        ((ItemViewHolder) holder).tv_user_level_reply_reply.setText("Lv." + model.reply_reply_commentInfo.level);
                        Typeface tf_reply_reply = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
                        ((ItemViewHolder) holder).tv_user_level_reply_reply.setTypeface(tf_reply_reply);

                        if (!model.reply_reply_commentInfo.bangdan_type.equals("") && model.reply_reply_commentInfo.bangdan_order != 0) {
                            ((ItemViewHolder) holder).tv_bangdan_reply_reply.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).tv_bangdan_reply_reply.setText(GetUserBangDan(model.reply_reply_commentInfo.bangdan_type, model.reply_reply_commentInfo.bangdan_order, model.bangdan_is_inplay));
                            if (GetUserBangDanType(model.reply_reply_commentInfo.bangdan_type)) {
                                ((ItemViewHolder) holder).tv_bangdan_reply_reply.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                            } else {
                                ((ItemViewHolder) holder).tv_bangdan_reply_reply.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
                            }
                        } else {
                            ((ItemViewHolder) holder).tv_bangdan_reply_reply.setVisibility(View.GONE);
                        }
                        if (model.reply_reply_commentInfo.user_id == 5 || model.reply_reply_commentInfo.user_id == 19740 || model.reply_reply_commentInfo.user_id == 12 || model.reply_reply_commentInfo.user_id == 123) {
                            ((ItemViewHolder) holder).tv_name_reply_reply.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                        } else {
                            ((ItemViewHolder) holder).tv_name_reply_reply.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                        }
                        show_time = "";
                        if (todayDate.substring(0, 10).equals(model.reply_reply_commentInfo.add_time.substring(0, 10))) {
                            show_time = model.reply_reply_commentInfo.add_time.substring(11, 16);
                        } else {
                            show_time = model.reply_reply_commentInfo.add_time.substring(5, 16);
                        }

                        GetRaceInfo(model.reply_reply_commentInfo.race_score,model.reply_reply_commentInfo.race_status);
                        if (temp_race_status.equals("") && temp_race_score.equals("")) {
                            ((ItemViewHolder) holder).tv_time_reply_reply.setText(show_time);
                        } else if (temp_race_status.equals("")) {
                            ((ItemViewHolder) holder).tv_time_reply_reply.setText(show_time + " (" + temp_race_score + ")");
                        } else if (temp_race_status.equals("赛后")) {
                            ((ItemViewHolder) holder).tv_time_reply_reply.setText(show_time + " (" + temp_race_status + ")");
                        } else {
                            if (temp_race_score.equals("")) {
                                ((ItemViewHolder) holder).tv_time_reply_reply.setText(show_time + " (" + temp_race_status + ")");
                            } else {
                                ((ItemViewHolder) holder).tv_time_reply_reply.setText(show_time + " (" + temp_race_status + ", " + temp_race_score + ")");
                            }

                        }

                        if (model.reply_reply_commentInfo.type_id == 3) {//红包
                            ((ItemViewHolder) holder).tv_comment_reply_reply.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).img_biaoqing_reply_reply.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.removeAllViewsInLayout();
                            View view_hongbao = LayoutInflater.from(Activity_RaceInfo_New_1.this).inflate(R.layout.item_hongbao, null);

                            LinearLayout layout_hongbao_content = (LinearLayout) view_hongbao.findViewById(R.id.layout_hongbao_content);
                            RelativeLayout layout_top = (RelativeLayout) view_hongbao.findViewById(R.id.layout_top);
                            ImageView img_type = (ImageView) view_hongbao.findViewById(R.id.img_type);
                            TextView tv_comment = (TextView) view_hongbao.findViewById(R.id.tv_comment);
                            TextView tv_lingqu = (TextView) view_hongbao.findViewById(R.id.tv_lingqu);
                            TextView tv_type = (TextView) view_hongbao.findViewById(R.id.tv_type);
                            HongBaoInfo hongbaoInfo = model.reply_reply_commentInfo.hongbaoInfo;
                            if (hongbaoInfo.type.equals("jifen")) {
                                if (hongbaoInfo.is_qiang_done == 0) {
                                    layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen);
                                    img_type.setImageResource(R.drawable.hongbao_type_jifen);
                                } else if (hongbaoInfo.is_qiang_done == 1) {
                                    layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen_yilingqu);
                                    img_type.setImageResource(R.drawable.hongbao_type_jifen_lingqu);
                                }
                                tv_type.setText("积分红包");
                            } else if (hongbaoInfo.type.equals("qiubi")) {
                                if (hongbaoInfo.is_qiang_done == 0) {
                                    layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi);
                                    img_type.setImageResource(R.drawable.hongbao_type_qiubi);
                                } else if (hongbaoInfo.is_qiang_done == 1) {
                                    layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi_yilingqu);
                                    img_type.setImageResource(R.drawable.hongbao_type_qiubi_lingqu);
                                }
                                tv_type.setText("球币红包");
                            }

                            tv_comment.setText(Html.fromHtml(hongbaoInfo.comment));
                            if (hongbaoInfo.user_id == sp.getInt("user_id", 0)) {
                                tv_lingqu.setText("查看红包");
                            } else {
                                tv_lingqu.setText("领取红包");
                            }
                            layout_hongbao_content.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (token != null && !token.equals("")) {
                                        if (sp.getString("mobile", "").equals("")) {
                                            if (sp.getString("email", "").indexOf("@mail.example") >= 0) {
                                                Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                                                builder.setCannel(true);
                                                builder.setMessage("抢红包需先绑定手机");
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

                                                                Intent intent = new Intent();
                                                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindAccount_1.class);
                                                                intent.putExtra("type", 1);
                                                                startActivity(intent);
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                builder.create().show();
                                            } else {
                                                Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                                                builder.setCannel(true);
                                                builder.setMessage("抢红包需先绑定手机");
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

                                                                Intent intent = new Intent();
                                                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindPhone.class);
                                                                intent.putExtra("type", 1);
                                                                startActivity(intent);
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                builder.create().show();
                                            }
                                        } else {
                                            HongBaoCheck(tempModel.reply_reply_commentInfo);
                                        }

                                    } else {
                                        Intent intent = new Intent();
                                        intent.setClass(Activity_RaceInfo_New_1.this, Activity_Login.class);
                                        intent.putExtra("from", "Activity_RaceInfo_New_1");
                                        startActivity(intent);
                                    }
                                }
                            });
                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.addView(view_hongbao);
                        } else if (model.reply_reply_commentInfo.type_id == 4) {//表情
                            ((ItemViewHolder) holder).tv_comment_reply_reply.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).img_biaoqing_reply_reply.setVisibility(View.VISIBLE);
                            if (!model.reply_reply_commentInfo.biaoqingInfo.url.equals("")) {
                                Picasso.with(context).load(model.reply_reply_commentInfo.biaoqingInfo.url).placeholder(R.drawable.default_biaoqing).into(((ItemViewHolder) holder).img_biaoqing_reply_reply);
                            }
                        } else if (model.reply_reply_commentInfo.type_id == 7) {//图片
                            ((ItemViewHolder) holder).tv_comment_reply_reply.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).img_biaoqing_reply_reply.setVisibility(View.VISIBLE);

                            String[] tempArr = model.reply_reply_commentInfo.comment.split(":");
                            if (tempArr.length == 4) {
                                String path = "https://img.example" + tempArr[1];
                                int pic_width = Integer.parseInt(tempArr[2]);
                                int pic_height = Integer.parseInt(tempArr[3]);

                                Pair<Integer, Integer> pair = MarketUtils.CalculateImageWidthHeight(ScreenWidth, pic_width, pic_height);
                                Glide.with(context).load(path).placeholder(R.drawable.dongtai_default).override(pair.first,pair.second).centerCrop().into(((ItemViewHolder) holder).img_biaoqing_reply_reply);


                                final String[] pictureArr = new String[]{path};
                                ((ItemViewHolder) holder).img_biaoqing_reply_reply.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(Activity_RaceInfo_New_1.this, Activity_ShowPicture.class);
                                        intent.putExtra("index", 0);
                                        intent.putExtra("data", pictureArr);
                                        startActivity(intent);
                                    }
                                });
                            }
                        } else if (model.reply_reply_commentInfo.type_id == 5) {//事件
                            ((ItemViewHolder) holder).tv_comment_reply_reply.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).img_biaoqing_reply_reply.setVisibility(View.GONE);

                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.removeAllViewsInLayout();
                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.addView(MarketUtils.GetEventView(context, model.reply_reply_commentInfo.eventsInfo.content, model.reply_reply_commentInfo.eventsInfo.type));
                        } else if (model.reply_reply_commentInfo.type_id == 6) {//喇叭
                            ((ItemViewHolder) holder).tv_comment_reply_reply.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).img_biaoqing_reply_reply.setVisibility(View.GONE);

                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.removeAllViewsInLayout();
                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.addView(MarketUtils.GetLaBaView(context, model.reply_reply_commentInfo));
                        } else {
                            ((ItemViewHolder) holder).tv_comment_reply_reply.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).img_biaoqing_reply_reply.setVisibility(View.GONE);
                            if (model.reply_reply_commentInfo.is_deleted == 1) {
                                ((ItemViewHolder) holder).tv_comment_reply_reply.setText(Html.fromHtml("<font color='#909396'>此评论已被删除</font>"));
                            } else {
                                if (model.reply_reply_commentInfo.is_blocked == 1) {
                                    ((ItemViewHolder) holder).tv_comment_reply_reply.setText(Html.fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
                                } else {
                                    String tempContent_reply_reply = model.reply_reply_commentInfo.comment;
                                    if (model.reply_reply_commentInfo.at_userVec != null && model.reply_reply_commentInfo.at_userVec.size() > 0) {
                                        for (int i = 0; i < model.reply_reply_commentInfo.at_userVec.size(); i++) {
                                            FollowerInfo model_at = model.reply_reply_commentInfo.at_userVec.get(i);
                                            if (tempContent_reply_reply.indexOf("@" + model_at.username) >= 0) {
                                                tempContent_reply_reply = tempContent_reply_reply.replace("@" + model_at.username, "<font color='#1B91EA'>@" + model_at.username + "</font>");
                                            }
                                        }
                                    }

                                    int start_reply_reply = tempContent_reply_reply.indexOf("[url]");
                                    int end_reply_reply = tempContent_reply_reply.indexOf("[/url]");
                                    if (start_reply_reply >= 0 && end_reply_reply > 0) {
                                        String temp_url = tempContent_reply_reply.substring(start_reply_reply + 5, end_reply_reply);
                                        tempContent_reply_reply = tempContent_reply_reply.replace("[url]", "<a href='" + temp_url + "'>");
                                        tempContent_reply_reply = tempContent_reply_reply.replace("[/url]", "</a>");
                                        ((ItemViewHolder) holder).tv_comment_reply_reply.setText(Html.fromHtml(MarketUtils.FormatString(tempContent_reply_reply)));
                                        ((ItemViewHolder) holder).tv_comment_reply_reply.setMovementMethod(LinkMovementMethod.getInstance());
                                    } else {
                                        ((ItemViewHolder) holder).tv_comment_reply_reply.setText(Html.fromHtml(tempContent_reply_reply));
                                    }
                                }
                            }
                            if (model.reply_reply_commentInfo.user_id == 123 && sp.getInt("is_vip", 0) <= 0) {
                                ((ItemViewHolder) holder).tv_comment_reply_reply.setText("--进球数预测仅对VIP会员可见--");
                            }
                        }
                    } else {
                        ((ItemViewHolder) holder).layout_comment_reply.setVisibility(View.GONE);
                    }
                } else {
                    ((ItemViewHolder) holder).layout_comment.setVisibility(View.GONE);
                }
                ((ItemViewHolder) holder).img_reply.setVisibility(View.GONE);
            } else if (holder instanceof ItemViewHolder_gunqiu) {
                CommentInfo model_jc;
                if (ad_vector != null && ad_vector.size() > 0) {
                    int tempNum = MarketUtils.GetbeforeAdCount(position, ad_vector);
                    model_jc = commentInfoVec.get(position - tempNum);
                } else {
                    model_jc = commentInfoVec.get(position);
                }
                final CommentInfo tempModel_jc = model_jc;

                Picasso.with(context).load(tempModel_jc.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder_gunqiu) holder).img_userhead);
                ((ItemViewHolder_gunqiu) holder).img_userhead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (token != null && !token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_RaceInfo_New_1.this, Activity_YongHuZhuYe.class);
                            intent.putExtra("userid", tempModel_jc.user_id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(Activity_RaceInfo_New_1.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_RaceInfo_New_1");
                            startActivity(intent);
                        }
                    }
                });

                ((ItemViewHolder_gunqiu) holder).tv_name.setText(tempModel_jc.username);
                ((ItemViewHolder_gunqiu) holder).layout_user_level.setBackgroundResource(MarketUtils.GetUserLevelBgbyLevel(tempModel_jc.level));
                if (tempModel_jc.level == 30) {
                    ((ItemViewHolder_gunqiu) holder).img_level_max.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder_gunqiu) holder).img_level_max.setVisibility(View.GONE);
                }
                ((ItemViewHolder_gunqiu) holder).tv_user_level.setText("Lv." + (tempModel_jc.level));
                Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
                ((ItemViewHolder_gunqiu) holder).tv_user_level.setTypeface(tf);

                if (!tempModel_jc.bangdan_type.equals("") && tempModel_jc.bangdan_order != 0) {
                    ((ItemViewHolder_gunqiu) holder).tv_bangdan.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_gunqiu) holder).tv_bangdan.setText(GetUserBangDan(tempModel_jc.bangdan_type, tempModel_jc.bangdan_order, tempModel_jc.bangdan_is_inplay));
                    if (GetUserBangDanType(tempModel_jc.bangdan_type)) {
                        ((ItemViewHolder_gunqiu) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                    } else {
                        ((ItemViewHolder_gunqiu) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
                    }
                } else {
                    ((ItemViewHolder_gunqiu) holder).tv_bangdan.setVisibility(View.GONE);
                }

                if (tempModel_jc.user_id == 5) {
                    ((ItemViewHolder_gunqiu) holder).tv_name.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                } else {
                    ((ItemViewHolder_gunqiu) holder).tv_name.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                }

                ((ItemViewHolder_gunqiu) holder).img_reply.setVisibility(View.GONE);

                ((ItemViewHolder_gunqiu) holder).tv_floor.setText(tempModel_jc.floor + "楼");

                SimpleDateFormat sdf_gunqiu = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String todayDate_gunqiu = sdf_gunqiu.format(new Date());
                show_time = "";
                if (todayDate_gunqiu.substring(0, 10).equals(tempModel_jc.add_time.substring(0, 10))) {
                    show_time = tempModel_jc.add_time.substring(11, 16);
                } else {
                    show_time = tempModel_jc.add_time.substring(5, 16);
                }
                GetRaceInfo(tempModel_jc.race_score,tempModel_jc.race_status);
                if (temp_race_status.equals("") && temp_race_score.equals("")) {
                    ((ItemViewHolder_gunqiu) holder).tv_time.setText(show_time);
                } else if (temp_race_status.equals("")) {
                    ((ItemViewHolder_gunqiu) holder).tv_time.setText(show_time + " (" + temp_race_score + ")");
                } else if (temp_race_status.equals("赛后")) {
                    ((ItemViewHolder_gunqiu) holder).tv_time.setText(show_time + " (" + temp_race_status + ")");
                } else {
                    if (temp_race_score.equals("")) {
                        ((ItemViewHolder_gunqiu) holder).tv_time.setText(show_time + " (" + temp_race_status + ")");
                    } else {
                        ((ItemViewHolder_gunqiu) holder).tv_time.setText(show_time + " (" + temp_race_status + ", " + temp_race_score + ")");
                    }

                }
                if (tempModel_jc.jingcaiInfo.can_view_jingcai == 1) {//可以查看
                    if (tempModel_jc.jingcaiInfo.reason != null && !tempModel_jc.jingcaiInfo.reason.equals("")) {//有理由
                        ((ItemViewHolder_gunqiu) holder).tv_comment.setVisibility(View.VISIBLE);
                        ((ItemViewHolder_gunqiu) holder).tv_comment.setText(tempModel_jc.jingcaiInfo.reason);
                    } else {
                        ((ItemViewHolder_gunqiu) holder).tv_comment.setVisibility(View.GONE);
                    }
                } else {
                    ((ItemViewHolder_gunqiu) holder).tv_comment.setVisibility(View.GONE);
                }

                if (tempModel_jc.jingcaiInfo.type.equals("rangfen")) {
                    ((ItemViewHolder_gunqiu) holder).tv_type.setText("类型：全场 - 让球 (" + tempModel_jc.jingcaiInfo.yazhu_coin + "积分)");
                    ((ItemViewHolder_gunqiu) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (tempModel_jc.jingcaiInfo.type.equals("daxiao")) {
                    ((ItemViewHolder_gunqiu) holder).tv_type.setText("类型：全场 - 大小球 (" + tempModel_jc.jingcaiInfo.yazhu_coin + "积分)");
                    ((ItemViewHolder_gunqiu) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (tempModel_jc.jingcaiInfo.type.equals("corner")) {
                    ((ItemViewHolder_gunqiu) holder).tv_type.setText("类型：全场 - 角球 (" + tempModel_jc.jingcaiInfo.yazhu_coin + "积分)");
                    ((ItemViewHolder_gunqiu) holder).img_type.setImageResource(R.drawable.jingcai_type_corner);
                } else if (tempModel_jc.jingcaiInfo.type.equals("win_lose")) {
                    ((ItemViewHolder_gunqiu) holder).tv_type.setText("类型：全场 - 胜平负 (" + tempModel_jc.jingcaiInfo.yazhu_coin + "积分)");
                    ((ItemViewHolder_gunqiu) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
                } else if (tempModel_jc.jingcaiInfo.type.equals("half_rangfen")) {
                    ((ItemViewHolder_gunqiu) holder).tv_type.setText("类型：半场 - 让球 (" + tempModel_jc.jingcaiInfo.yazhu_coin + "积分)");
                    ((ItemViewHolder_gunqiu) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (tempModel_jc.jingcaiInfo.type.equals("half_daxiao")) {
                    ((ItemViewHolder_gunqiu) holder).tv_type.setText("类型：半场 - 大小球 (" + tempModel_jc.jingcaiInfo.yazhu_coin + "积分)");
                    ((ItemViewHolder_gunqiu) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (tempModel_jc.jingcaiInfo.type.equals("half_corner")) {
                    ((ItemViewHolder_gunqiu) holder).tv_type.setText("类型：半场 - 角球 (" + tempModel_jc.jingcaiInfo.yazhu_coin + "积分)");
                    ((ItemViewHolder_gunqiu) holder).img_type.setImageResource(R.drawable.jingcai_type_corner);
                } else if (tempModel_jc.jingcaiInfo.type.equals("half_win_lose")) {
                    ((ItemViewHolder_gunqiu) holder).tv_type.setText("类型：半场 - 胜平负 (" + tempModel_jc.jingcaiInfo.yazhu_coin + "积分)");
                    ((ItemViewHolder_gunqiu) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
                }
                if (tempModel_jc.jingcaiInfo.jieguo.equals("-100")) {
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setText("");
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setBackgroundDrawable(null);
                } else if (tempModel_jc.jingcaiInfo.jieguo.equals("-50")) {//取消
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setText("取消");
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
                } else if (tempModel_jc.jingcaiInfo.jieguo.equals("-10")) {//输
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setText("输");
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
                } else if (tempModel_jc.jingcaiInfo.jieguo.equals("-5")) {//输半
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setText("输半");
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
                } else if (tempModel_jc.jingcaiInfo.jieguo.equals("0")) {
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setText("走");
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
                } else if (tempModel_jc.jingcaiInfo.jieguo.equals("5")) {
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setText("赢半");
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
                } else if (tempModel_jc.jingcaiInfo.jieguo.equals("10")) {
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setText("赢");
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
                }
                if (tempModel_jc.jingcaiInfo.shoufei_coin == 0) {//免费
                    ((ItemViewHolder_gunqiu) holder).tv_shoufei.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_gunqiu) holder).tv_shoufei.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_gunqiu) holder).tv_shoufei.setText(Html.fromHtml("收费：<font color='#E45050'>" + tempModel_jc.jingcaiInfo.shoufei_coin + "球币</font>"));
                }
                boolean showlayout = false;
                if (tempModel_jc.jingcaiInfo.shoufei_coin == 0) {
                    showlayout = true;
                } else {
                    if (tempModel_jc.jingcaiInfo.can_view_jingcai == 1) {
                        showlayout = true;
                    }
                }
                if (showlayout) {
                    String[] peilvArr = tempModel_jc.jingcaiInfo.peilv_all.split("\\|");
                    String content = "";

                    if (tempModel_jc.jingcaiInfo.type.equals("rangfen") || tempModel_jc.jingcaiInfo.type.equals("half_rangfen")) {
                        if (tempModel_jc.jingcaiInfo.yazhu.equals("gt")) {
                            content = "主队 " + tempModel_jc.jingcaiInfo.pankou + " (" + peilvArr[0] + ")";
                        } else if (tempModel_jc.jingcaiInfo.yazhu.equals("lt")) {
                            content = "客队 " + MarketUtils.CheckPankou(tempModel_jc.jingcaiInfo.pankou) + " (" + peilvArr[1] + ")";
                        }
                    } else if (tempModel_jc.jingcaiInfo.type.equals("daxiao") || tempModel_jc.jingcaiInfo.type.equals("half_daxiao")) {
                        if (tempModel_jc.jingcaiInfo.yazhu.equals("gt")) {
                            content = "大于 " + tempModel_jc.jingcaiInfo.pankou + " (" + peilvArr[0] + ")";
                        } else if (tempModel_jc.jingcaiInfo.yazhu.equals("lt")) {
                            content = "小于 " + tempModel_jc.jingcaiInfo.pankou + " (" + peilvArr[1] + ")";
                        }
                    } else if (tempModel_jc.jingcaiInfo.type.equals("corner") || tempModel_jc.jingcaiInfo.type.equals("half_corner")) {
                        if (tempModel_jc.jingcaiInfo.yazhu.equals("gt")) {
                            content = "高于 " + tempModel_jc.jingcaiInfo.pankou + " (" + peilvArr[0] + ")";
                        } else if (tempModel_jc.jingcaiInfo.yazhu.equals("lt")) {
                            content = "低于 " + tempModel_jc.jingcaiInfo.pankou + " (" + peilvArr[1] + ")";
                        }
                    } else if (tempModel_jc.jingcaiInfo.type.equals("win_lose")) {
                        if (tempModel_jc.jingcaiInfo.yazhu.equals("gt")) {
                            content = "全场主胜 (" + peilvArr[0] + ")";
                        } else if (tempModel_jc.jingcaiInfo.yazhu.equals("eq")) {
                            content = "全场平局 (" + peilvArr[1] + ")";
                        } else if (tempModel_jc.jingcaiInfo.yazhu.equals("lt")) {
                            content = "全场客胜 (" + peilvArr[2] + ")";
                        }
                    } else if (tempModel_jc.jingcaiInfo.type.equals("half_win_lose")) {
                        if (tempModel_jc.jingcaiInfo.yazhu.equals("gt")) {
                            content = "半场主胜 (" + peilvArr[0] + ")";
                        } else if (tempModel_jc.jingcaiInfo.yazhu.equals("eq")) {
                            content = "半场平局 (" + peilvArr[1] + ")";
                        } else if (tempModel_jc.jingcaiInfo.yazhu.equals("lt")) {
                            content = "半场客胜 (" + peilvArr[2] + ")";
                        }
                    }
                    ((ItemViewHolder_gunqiu) holder).tv_neirong.setText("内容：" + content);
                } else {
                    if (tempModel_jc.jingcaiInfo.is_hide_type == 1) {
                        ((ItemViewHolder_gunqiu) holder).tv_type.setText("类型：需付费查看");
                        ((ItemViewHolder_gunqiu) holder).img_type.setImageResource(R.drawable.jingcai_type_shoufei);
                    }
                    ((ItemViewHolder_gunqiu) holder).tv_neirong.setText("内容：需付费查看");
                }
                if (tempModel_jc.jingcaiInfo.race_status != null && !tempModel_jc.jingcaiInfo.race_status.equals("")) {
                    ((ItemViewHolder_gunqiu) holder).tv_gunqiu.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_gunqiu) holder).tv_gunqiu.setText("时刻：" + MarketUtils.GetGunQiuInfo(tempModel_jc.jingcaiInfo.race_status, tempModel_jc.jingcaiInfo.host_goal,
                            tempModel_jc.jingcaiInfo.guest_goal, tempModel_jc.jingcaiInfo.host_corner, tempModel_jc.jingcaiInfo.guest_corner));
                } else {
                    ((ItemViewHolder_gunqiu) holder).tv_gunqiu.setVisibility(View.GONE);
                }
                if (tempModel_jc.jingcaiInfo.can_view_jingcai == 0 && !tempModel_jc.jingcaiInfo.reason.equals("")) {
                    ((ItemViewHolder_gunqiu) holder).img_fenxi.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder_gunqiu) holder).img_fenxi.setVisibility(View.GONE);
                }

                ((ItemViewHolder_gunqiu) holder).layout_jingcai_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tempModel_jc.jingcaiInfo.shoufei_coin == 0) {//免费
                            Intent intent = new Intent();
                            intent.setClass(Activity_RaceInfo_New_1.this, Activity_JingCaiDetail.class);
                            if (sp.getInt("choise_name", 1) == 1) {//标准名
                                intent.putExtra("leagueName", raceViewInfo.leaguesInfo.standard_name);
                                intent.putExtra("hostName", raceViewInfo.hostTeamInfo.st_name);
                                intent.putExtra("guestName", raceViewInfo.guestTeamInfo.st_name);
                            } else if (sp.getInt("choise_name", 1) == 2) {
                                intent.putExtra("leagueName", raceViewInfo.leaguesInfo.name);
                                intent.putExtra("hostName", raceViewInfo.hostTeamInfo.name);
                                intent.putExtra("guestName", raceViewInfo.guestTeamInfo.name);
                            } else if (sp.getInt("choise_name", 1) == 3) {
                                intent.putExtra("leagueName", raceViewInfo.leaguesInfo.sb_name);
                                intent.putExtra("hostName", raceViewInfo.hostTeamInfo.sb_name);
                                intent.putExtra("guestName", raceViewInfo.guestTeamInfo.sb_name);
                            }
                            intent.putExtra("racetime", raceViewInfo.race_time.substring(0, 16));
                            intent.putExtra("from", "");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("jingcaiInfo", tempModel_jc.jingcaiInfo);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            if (tempModel_jc.jingcaiInfo.can_view_jingcai == 1) {//可以查看
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_JingCaiDetail.class);
                                if (sp.getInt("choise_name", 1) == 1) {//标准名
                                    intent.putExtra("leagueName", raceViewInfo.leaguesInfo.standard_name);
                                    intent.putExtra("hostName", raceViewInfo.hostTeamInfo.st_name);
                                    intent.putExtra("guestName", raceViewInfo.guestTeamInfo.st_name);
                                } else if (sp.getInt("choise_name", 1) == 2) {
                                    intent.putExtra("leagueName", raceViewInfo.leaguesInfo.name);
                                    intent.putExtra("hostName", raceViewInfo.hostTeamInfo.name);
                                    intent.putExtra("guestName", raceViewInfo.guestTeamInfo.name);
                                } else if (sp.getInt("choise_name", 1) == 3) {
                                    intent.putExtra("leagueName", raceViewInfo.leaguesInfo.sb_name);
                                    intent.putExtra("hostName", raceViewInfo.hostTeamInfo.sb_name);
                                    intent.putExtra("guestName", raceViewInfo.guestTeamInfo.sb_name);
                                }
                                intent.putExtra("racetime", raceViewInfo.race_time.substring(0, 16));
                                intent.putExtra("from", "");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("jingcaiInfo", tempModel_jc.jingcaiInfo);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                if (token != null && !token.equals("")) {
                                    if (sp.getString("mobile", "").equals("")) {
                                        if (sp.getString("email", "").indexOf("@mail.example") >= 0) {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                                            builder.setCannel(true);
                                            builder.setMessage("购买竞猜需先绑定手机");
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

                                                            Intent intent = new Intent();
                                                            intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindAccount_1.class);
                                                            intent.putExtra("type", 1);
                                                            startActivity(intent);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.create().show();
                                        } else {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                                            builder.setCannel(true);
                                            builder.setMessage("购买竞猜需先绑定手机");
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

                                                            Intent intent = new Intent();
                                                            intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindPhone.class);
                                                            intent.putExtra("type", 1);
                                                            startActivity(intent);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.create().show();
                                        }
                                    } else {
                                        Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                                        builder.setCannel(true);
                                        builder.setMessage("需要支付" + tempModel_jc.jingcaiInfo.shoufei_coin + "球币查看？");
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
                                                        BuyJingCai(tempModel_jc.jingcaiInfo);
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.create().show();
                                    }

                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(context, Activity_Login.class);
                                    intent.putExtra("from", "Activity_RaceInfo_New_1");
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                });
            } else if (holder instanceof ItemViewHolder_ad) {//广告
                //1、判断此位置有没有广告

                String comment_data = "";
                String comment_url = "";
                int open_in_app = 0;
                String ad_title = "";
                if (ad_vector != null && ad_vector.size() > 0) {
                    for (int i = 0; i < ad_vector.size(); i++) {
                        PictureInfo pic_model = ad_vector.get(i);
                        if (pic_model.order_id == position) {
                            //这里为广告信息
                            comment_data = pic_model.pic;
                            comment_url = pic_model.url;
                            open_in_app = pic_model.open_in_app;
                            ad_title = pic_model.title;
                            break;
                        }
                    }
                }

                if (!comment_data.equals("") && sp.getInt("is_vip", 0) <= 0) {
                    ((ItemViewHolder_ad) holder).img_ad.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_ad) holder).img_ad_close.setVisibility(View.VISIBLE);
                    Glide.with(context).load(comment_data).placeholder(R.drawable.ad_default).crossFade().into(((ItemViewHolder_ad) holder).img_ad);


                    final String comment_url_final = comment_url;
                    final int open_in_app_final = open_in_app;
                    final String ad_title_final = ad_title;
                    ((ItemViewHolder_ad) holder).img_ad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!comment_url_final.equals("")) {
                                MarketUtils.OpenAdByType(Activity_RaceInfo_New_1.this, open_in_app_final, comment_url_final, ad_title_final);
                            }
                        }
                    });

                    ((ItemViewHolder_ad) holder).img_ad_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                            builder.setCannel(true);
                            builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
                            builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
                            builder.setMessage("VIP会员可关闭");
                            builder.setNegativeButton("取消",
                                    new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.setPositiveButton("成为VIP会员",
                                    new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            Intent intent = new Intent();
                                            intent.setClass(Activity_RaceInfo_New_1.this, Activity_PayVIP.class);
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
		 * Holds the views for one comment and up to two nested quoted replies, the _reply and
		 * _reply_reply fields being the second and third levels. Every id is looked up here, so
		 * the item layout must contain all of them or the field stays null.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {

			public LinearLayout layout_item;
			public ImageView img_userhead;
			public ImageView img_uservip;

			public TextView tv_name;

			public TextView tv_time;
			public ImageView img_reply;
			public TextView tv_floor;

			public TextView tv_comment;

			public LinearLayout layout_comment;
			public TextView tv_name_reply;
			public TextView tv_time_reply;
			public TextView tv_comment_reply;

			public LinearLayout layout_comment_reply;
			public TextView tv_name_reply_reply;
			public TextView tv_time_reply_reply;
			public TextView tv_comment_reply_reply;

			public TextView tv_bangdan;
			public TextView tv_bangdan_reply;
			public TextView tv_bangdan_reply_reply;

			public LinearLayout layout_user_level;
			public ImageView img_level_max;
			public TextView tv_user_level;

			public LinearLayout layout_user_level_reply;
			public ImageView img_level_max_reply;
			public TextView tv_user_level_reply;

			public LinearLayout layout_user_level_reply_reply;
			public ImageView img_level_max_reply_reply;
			public TextView tv_user_level_reply_reply;

			public LinearLayout layout_hongbao;
			public LinearLayout layout_hongbao_reply;
			public LinearLayout layout_hongbao_reply_reply;

			public ImageView img_biaoqing;
			public ImageView img_biaoqing_reply;
			public ImageView img_biaoqing_reply_reply;

			public ItemViewHolder(View v) {
				super(v);
				layout_item = (LinearLayout) v.findViewById(R.id.layout_item);
				img_userhead = (ImageView) v.findViewById(R.id.img_userhead);
				img_uservip = (ImageView) v.findViewById(R.id.img_uservip);
				tv_name = (TextView) v.findViewById(R.id.tv_name);
				tv_time = (TextView) v.findViewById(R.id.tv_time);
				img_reply = (ImageView) v.findViewById(R.id.img_reply);
				tv_floor = (TextView) v.findViewById(R.id.tv_floor);
				tv_comment = (TextView) v.findViewById(R.id.tv_comment);
				layout_comment = (LinearLayout) v
						.findViewById(R.id.layout_comment);

				tv_name_reply = (TextView) v.findViewById(R.id.tv_name_reply);
				tv_time_reply = (TextView) v.findViewById(R.id.tv_time_reply);
				tv_comment_reply = (TextView) v
						.findViewById(R.id.tv_comment_reply);
				layout_comment_reply = (LinearLayout) v
						.findViewById(R.id.layout_comment_reply);

				tv_name_reply_reply = (TextView) v
						.findViewById(R.id.tv_name_reply_reply);
				tv_time_reply_reply = (TextView) v
						.findViewById(R.id.tv_time_reply_reply);
				tv_comment_reply_reply = (TextView) v
						.findViewById(R.id.tv_comment_reply_reply);

				tv_bangdan = (TextView) v.findViewById(R.id.tv_bangdan);
				tv_bangdan_reply = (TextView) v
						.findViewById(R.id.tv_bangdan_reply);
				tv_bangdan_reply_reply = (TextView) v
						.findViewById(R.id.tv_bangdan_reply_reply);

				layout_user_level = (LinearLayout) v
						.findViewById(R.id.layout_user_level);
				img_level_max = (ImageView) v.findViewById(R.id.img_level_max);
				tv_user_level = (TextView) v.findViewById(R.id.tv_user_level);

				layout_user_level_reply = (LinearLayout) v
						.findViewById(R.id.layout_user_level_reply);
				img_level_max_reply = (ImageView) v
						.findViewById(R.id.img_level_max_reply);
				tv_user_level_reply = (TextView) v
						.findViewById(R.id.tv_user_level_reply);

				layout_user_level_reply_reply = (LinearLayout) v
						.findViewById(R.id.layout_user_level_reply_reply);
				img_level_max_reply_reply = (ImageView) v
						.findViewById(R.id.img_level_max_reply_reply);
				tv_user_level_reply_reply = (TextView) v
						.findViewById(R.id.tv_user_level_reply_reply);

				layout_hongbao = (LinearLayout) v
						.findViewById(R.id.layout_hongbao);
				layout_hongbao_reply = (LinearLayout) v
						.findViewById(R.id.layout_hongbao_reply);
				layout_hongbao_reply_reply = (LinearLayout) v
						.findViewById(R.id.layout_hongbao_reply_reply);

				img_biaoqing = (ImageView) v.findViewById(R.id.img_biaoqing);
				img_biaoqing_reply = (ImageView) v
						.findViewById(R.id.img_biaoqing_reply);
				img_biaoqing_reply_reply = (ImageView) v
						.findViewById(R.id.img_biaoqing_reply_reply);
			}
		}

		/**
		 * Single-level comment row with no nested replies, plus the fields for a posted tip and
		 * its result and fee.
		 */
		public class ItemViewHolder_gunqiu extends RecyclerView.ViewHolder {

			public ImageView img_userhead;
			public TextView tv_name;
			public TextView tv_time;
			public ImageView img_reply;
			public TextView tv_comment;
			public TextView tv_floor;

			public TextView tv_bangdan;
			public ImageView img_type;
			public TextView tv_type;
			public TextView tv_jieguo;
			public TextView tv_shoufei;
			public TextView tv_neirong;
			public TextView tv_gunqiu;
			public RelativeLayout layout_jingcai_content;
			public ImageView img_fenxi;

			public LinearLayout layout_user_level;
			public ImageView img_level_max;
			public TextView tv_user_level;

			public ItemViewHolder_gunqiu(View v) {
				super(v);
				img_userhead = (ImageView) v.findViewById(R.id.img_userhead);
				tv_name = (TextView) v.findViewById(R.id.tv_name);
				tv_time = (TextView) v.findViewById(R.id.tv_time);
				img_reply = (ImageView) v.findViewById(R.id.img_reply);
				tv_comment = (TextView) v.findViewById(R.id.tv_comment);
				tv_floor = (TextView) v.findViewById(R.id.tv_floor);

				tv_bangdan = (TextView) v.findViewById(R.id.tv_bangdan);
				img_type = (ImageView) v.findViewById(R.id.img_type);
				tv_type = (TextView) v.findViewById(R.id.tv_type);
				tv_jieguo = (TextView) v.findViewById(R.id.tv_jieguo);
				tv_shoufei = (TextView) v.findViewById(R.id.tv_shoufei);
				tv_neirong = (TextView) v.findViewById(R.id.tv_neirong);
				tv_gunqiu = (TextView) v.findViewById(R.id.tv_gunqiu);
				layout_jingcai_content = (RelativeLayout) v
						.findViewById(R.id.layout_jingcai_content);

				img_fenxi = (ImageView) v.findViewById(R.id.img_fenxi);

				layout_user_level = (LinearLayout) v
						.findViewById(R.id.layout_user_level);
				img_level_max = (ImageView) v.findViewById(R.id.img_level_max);
				tv_user_level = (TextView) v.findViewById(R.id.tv_user_level);
			}
		}
    }

	/**
	 * 竞彩统计页面
	 *
	 * Binds three holder kinds. The footer is hidden. ItemViewHolder_1 shows a two-way market as
	 * two weighted bars. ItemViewHolder_2 shows the win/draw/lose market as three bars sized
	 * against ScreenWidth. Every statistics row opens Activity_JingCaiTongJi for its model.
	 */
	public class JingCaiStatAdapter extends SwipeRecyclerViewAdapter {

		/**
		 * Row types must stay distinct from TYPE_FOOTER and TYPE_NULL, because getItemViewType
		 * returns them from the same int space.
		 */
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;
		private static final int TYPE_FOOTER = 1;
		private static final int TYPE_NULL = -1;

		@Override
		public int GetItemCount() {
			// Reads jingcaiStatVec directly, so the vector has to be assigned before the list asks
			// for its size, or this throws NullPointerException.
			return jingcaiStatVec.size();
		}

		private Context context;// 创建Context接收器

		/**
		 * The enclosing activity serves as the context, so this adapter keeps the activity
		 * referenced for as long as it lives.
		 */
		public JingCaiStatAdapter() {
			this.context = Activity_RaceInfo_New_1.this;
		}

		@Override
		public int getItemViewType(int position) {
			int i;
			// The last position never shows data. It is a footer when isFullScreen is set and an
			// empty view otherwise, so only earlier positions reach jingcaiStatVec.
			if (!isFullScreen && position + 1 == getItemCount()) // 没有加载更多，最后那一个总是NULLview
				i = TYPE_NULL;
			else if (isFullScreen && position + 1 == getItemCount()) // 加载跟多，最后那一个总是底部布局
				i = TYPE_FOOTER;
			else {
				// Every position before the last must index into jingcaiStatVec, or get throws
				// ArrayIndexOutOfBoundsException.
				JingCaiStatInfo model = jingcaiStatVec.get(position);
				// A null type throws NullPointerException here. Only "win_lose" and
				// "half_win_lose" use the second layout, and any other value, including an unknown
				// one, falls back to TYPE_ITEM_1.
				if (model.type.equals("win_lose")
						|| model.type.equals("half_win_lose"))
					i = TYPE_ITEM_2;
				else
					i = TYPE_ITEM_1;
			}
			return i;
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(
				ViewGroup viewGroup, int viewType) {
			RecyclerView.ViewHolder holder = null;
			if (viewType == TYPE_FOOTER) {
				// Inflating with a null root drops the layout_ attributes of the XML root, so
				// width and height are set explicitly on the next line.
				View view = LayoutInflater.from(viewGroup.getContext())
						.inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new FooterViewHolder(view);
				// Keeps the most recently created footer holder in footerHolder so the footer can
				// be reached outside this method.
				footerHolder = (FooterViewHolder) holder;
			} else if (viewType == TYPE_NULL) {
				// A bare TextView fills the reserved last slot without showing content when there
				// is no load-more footer.
				holder = new NullViewHolder(new TextView(
						viewGroup.getContext()));
			} else if (viewType == TYPE_ITEM_1) {
				// Same null-root inflation as the footer, so the layout parameters are set again
				// to make the row span the full width.
				View view = LayoutInflater.from(viewGroup.getContext())
						.inflate(R.layout.item_jingcai_mianfei_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_1(view);
			} else if (viewType == TYPE_ITEM_2) {
				View view = LayoutInflater.from(viewGroup.getContext())
						.inflate(R.layout.item_jingcai_mianfei_2, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_2(view);
			}

			return holder;
		}
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder hold, int position) {
            // The footer row is always hidden for this list, so no load-more indicator shows under
            // the statistics.
            if (hold instanceof FooterViewHolder) {
                FooterViewHolder holder = (FooterViewHolder) hold;
                holder.footerRiv.setVisibility(View.GONE);
            }
            else if (hold instanceof ItemViewHolder_1) {
                // The adapter position indexes jingcaiStatVec directly. Item positions must
                // therefore line up one-to-one with the vector, with no header offset, and must
                // stay below its size. The model is captured as final so the click listener sends
                // the row that was bound.
                final JingCaiStatInfo model = jingcaiStatVec.get(position);
                ((ItemViewHolder_1) hold).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_RaceInfo_New_1.this, Activity_JingCaiTongJi.class);
                        intent.putExtra("race_id", raceViewInfo.id);
                        // The name style comes from the "choise_name" preference, defaulting to 1
                        // when unset: 1 uses st_name, 2 uses name, 3 uses sb_name. Any other
                        // stored value leaves the "raceinfo" extra out of the intent. The
                        // preference is read on each click, so a change applies without rebinding.
                        // race_time.substring(5) drops the first five characters and throws if
                        // race_time is shorter than five characters.
                        if (sp.getInt("choise_name", 1) == 1) {
                            intent.putExtra("raceinfo", raceViewInfo.leaguesInfo.short_name + " - " + raceViewInfo.hostTeamInfo.st_name + " v "
                                    + raceViewInfo.guestTeamInfo.st_name + " - " + raceViewInfo.race_time.substring(5));
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            intent.putExtra("raceinfo", raceViewInfo.leaguesInfo.short_name + " - " + raceViewInfo.hostTeamInfo.name + " v "
                                    + raceViewInfo.guestTeamInfo.name + " - " + raceViewInfo.race_time.substring(5));
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            intent.putExtra("raceinfo", raceViewInfo.leaguesInfo.short_name + " - " + raceViewInfo.hostTeamInfo.sb_name + " v "
                                    + raceViewInfo.guestTeamInfo.sb_name + " - " + raceViewInfo.race_time.substring(5));
                        }
                        Bundle bundle = new Bundle();
                        // The row's model travels as a Serializable extra under "jingcaiStatInfo",
                        // next to "race_id" and "raceinfo".
                        bundle.putSerializable("jingcaiStatInfo", model);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                // Handicap types show the home line as given, and the away line as
                // MarketUtils.CheckPankou of the same value. Over/under and corner types show the
                // same pankou on both sides. An unlisted type leaves all three labels unchanged.
                if (model.type.equals("rangfen")) {
                    ((ItemViewHolder_1) hold).tv_mid_text.setText("全场让球");
                    ((ItemViewHolder_1) hold).tv_host_text.setText("主队" + model.pankou);
                    ((ItemViewHolder_1) hold).tv_guest_text.setText("客队" + MarketUtils.CheckPankou(model.pankou));
                } else if (model.type.equals("daxiao")) {
                    ((ItemViewHolder_1) hold).tv_mid_text.setText("全场大小球");
                    ((ItemViewHolder_1) hold).tv_host_text.setText("大于" + model.pankou);
                    ((ItemViewHolder_1) hold).tv_guest_text.setText("小于" + model.pankou);
                } else if (model.type.equals("corner")) {
                    ((ItemViewHolder_1) hold).tv_mid_text.setText("全场角球");
                    ((ItemViewHolder_1) hold).tv_host_text.setText("高于" + model.pankou);
                    ((ItemViewHolder_1) hold).tv_guest_text.setText("低于" + model.pankou);
                } else if (model.type.equals("half_rangfen")) {
                    ((ItemViewHolder_1) hold).tv_mid_text.setText("半场让球");
                    ((ItemViewHolder_1) hold).tv_host_text.setText("主队" + model.pankou);
                    ((ItemViewHolder_1) hold).tv_guest_text.setText("客队" + MarketUtils.CheckPankou(model.pankou));
                } else if (model.type.equals("half_daxiao")) {
                    ((ItemViewHolder_1) hold).tv_mid_text.setText("半场大小球");
                    ((ItemViewHolder_1) hold).tv_host_text.setText("大于" + model.pankou);
                    ((ItemViewHolder_1) hold).tv_guest_text.setText("小于" + model.pankou);
                } else if (model.type.equals("half_corner")) {
                    ((ItemViewHolder_1) hold).tv_mid_text.setText("半场角球");
                    ((ItemViewHolder_1) hold).tv_host_text.setText("高于" + model.pankou);
                    ((ItemViewHolder_1) hold).tv_guest_text.setText("低于" + model.pankou);
                }
                // Both sides have votes, so both bars and labels show. Each bar gets the other
                // side's count as its weight, with MATCH_PARENT width. In a horizontal
                // LinearLayout the leftover space is then negative and is shared out by weight, so
                // each bar ends up proportional to its own count. Example: gt=3, lt=1 gives host
                // weight 1 and guest weight 3. The host bar is then parent − parent·1/4 = 3/4 of
                // the width, and its label reads 75%(3人). If only one side has votes, that side
                // gets weight 1 and a fixed 100% label, and the other side's bar and layout are
                // hidden. If both counts are 0, no branch runs and the holder keeps whatever it
                // showed before.
                if (model.gt_count > 0 && model.lt_count > 0) {
                    ((ItemViewHolder_1) hold).tv_host_rate.setText(DoubleUtils.round(DoubleUtils.div(model.gt_count, model.gt_count + model.lt_count) * 100, 1) + "%(" + model.gt_count + "人)");
                    ((ItemViewHolder_1) hold).tv_guest_rate.setText(DoubleUtils.round(DoubleUtils.div(model.lt_count, model.gt_count + model.lt_count) * 100, 1) + "%(" + model.lt_count + "人)");
                    ((ItemViewHolder_1) hold).view_host.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, model.lt_count));
                    ((ItemViewHolder_1) hold).view_guest.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, model.gt_count));
                    ((ItemViewHolder_1) hold).layout_host.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_1) hold).layout_guest.setVisibility(View.VISIBLE);
                    // Result tags show only when the race status equals "全"; in any other status
                    // the tag is hidden. Result codes map as follows. "-100" hides the tag. "-50"
                    // shows 取消 and "0" shows 走, both in jieguo_2. "-10" shows 输 and "-5" shows 输半
                    // in jieguo_3. "5" shows 赢半 and "10" shows 赢 in jieguo_1. Any other code
                    // leaves the text and colour unchanged.
                    if (raceViewInfo.status.equals("全")) {
                        if (model.gt_jieguo.equals("-100")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setVisibility(View.GONE);
                        } else if (model.gt_jieguo.equals("-50")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("取消");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.gt_jieguo.equals("-10")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("输");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.gt_jieguo.equals("-5")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("输半");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.gt_jieguo.equals("0")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("走");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.gt_jieguo.equals("5")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("赢半");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        } else if (model.gt_jieguo.equals("10")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("赢");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        }
                    } else {
                        ((ItemViewHolder_1) hold).tv_host_jiegou.setVisibility(View.GONE);
                    }
                    // Same result-code mapping as for the host tag, applied to the guest tag.
                    if (raceViewInfo.status.equals("全")) {
                        if (model.lt_jieguo.equals("-100")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setVisibility(View.GONE);
                        } else if (model.lt_jieguo.equals("-50")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("取消");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.lt_jieguo.equals("-10")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("输");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.lt_jieguo.equals("-5")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("输半");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.lt_jieguo.equals("0")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("走");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.lt_jieguo.equals("5")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("赢半");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        } else if (model.lt_jieguo.equals("10")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("赢");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        }
                    } else {
                        ((ItemViewHolder_1) hold).tv_guest_jiegou.setVisibility(View.GONE);
                    }
                } else if (model.gt_count == 0 && model.lt_count > 0) {
                    ((ItemViewHolder_1) hold).tv_guest_rate.setText("100%(" + model.lt_count + "人)");
                    ((ItemViewHolder_1) hold).view_guest.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    ((ItemViewHolder_1) hold).view_host.setVisibility(View.GONE);
                    ((ItemViewHolder_1) hold).layout_host.setVisibility(View.GONE);
                    ((ItemViewHolder_1) hold).layout_guest.setVisibility(View.VISIBLE);
                    // Only the guest side has votes, so only its result tag is set.
                    if (raceViewInfo.status.equals("全")) {
                        if (model.lt_jieguo.equals("-100")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setVisibility(View.GONE);
                        } else if (model.lt_jieguo.equals("-50")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("取消");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.lt_jieguo.equals("-10")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("输");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.lt_jieguo.equals("-5")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("输半");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.lt_jieguo.equals("0")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("走");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.lt_jieguo.equals("5")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("赢半");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        } else if (model.lt_jieguo.equals("10")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("赢");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        }
                    } else {
                        ((ItemViewHolder_1) hold).tv_guest_jiegou.setVisibility(View.GONE);
                    }
                } else if (model.gt_count > 0 && model.lt_count == 0) {
                    ((ItemViewHolder_1) hold).tv_host_rate.setText("100%(" + model.gt_count + "人)");
                    ((ItemViewHolder_1) hold).view_host.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    ((ItemViewHolder_1) hold).view_guest.setVisibility(View.GONE);
                    ((ItemViewHolder_1) hold).layout_host.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_1) hold).layout_guest.setVisibility(View.GONE);
                    // Only the host side has votes, so only its result tag is set.
                    if (raceViewInfo.status.equals("全")) {
                        if (model.gt_jieguo.equals("-100")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setVisibility(View.GONE);
                        } else if (model.gt_jieguo.equals("-50")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("取消");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.gt_jieguo.equals("-10")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("输");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.gt_jieguo.equals("-5")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("输半");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.gt_jieguo.equals("0")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("走");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.gt_jieguo.equals("5")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("赢半");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        } else if (model.gt_jieguo.equals("10")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("赢");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        }
                    } else {
                        ((ItemViewHolder_1) hold).tv_host_jiegou.setVisibility(View.GONE);
                    }
                }
            }

            else if (hold instanceof ItemViewHolder_2) {
                // Same position-to-vector rule as the two-way rows. The click handler below builds
                // the same intent.
                final JingCaiStatInfo model = jingcaiStatVec.get(position);
                ((ItemViewHolder_2) hold).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_RaceInfo_New_1.this, Activity_JingCaiTongJi.class);
                        intent.putExtra("race_id", raceViewInfo.id);
                        // Same preference and substring rules as the two-way row click.
                        if (sp.getInt("choise_name", 1) == 1) {
                            intent.putExtra("raceinfo", raceViewInfo.leaguesInfo.short_name + " - " + raceViewInfo.hostTeamInfo.st_name + " v "
                                    + raceViewInfo.guestTeamInfo.st_name + " - " + raceViewInfo.race_time.substring(5));
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            intent.putExtra("raceinfo", raceViewInfo.leaguesInfo.short_name + " - " + raceViewInfo.hostTeamInfo.name + " v "
                                    + raceViewInfo.guestTeamInfo.name + " - " + raceViewInfo.race_time.substring(5));
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            intent.putExtra("raceinfo", raceViewInfo.leaguesInfo.short_name + " - " + raceViewInfo.hostTeamInfo.sb_name + " v "
                                    + raceViewInfo.guestTeamInfo.sb_name + " - " + raceViewInfo.race_time.substring(5));
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("jingcaiStatInfo", model);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                // A zero home-win count hides both the bar and its label block. The width and rate
                // below are only computed when the count is non-zero.
                if (model.gt_count == 0) {
                    ((ItemViewHolder_2) hold).view_win.setVisibility(View.GONE);
                    ((ItemViewHolder_2) hold).layout_win.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_2) hold).view_win.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_2) hold).layout_win.setVisibility(View.VISIBLE);
                    // Only "win_lose" and "half_win_lose" set a label. Any other type leaves the
                    // previous text.
                    if (model.type.equals("win_lose")) {
                        ((ItemViewHolder_2) hold).tv_win_text.setText("全场主胜");
                    } else if (model.type.equals("half_win_lose")) {
                        ((ItemViewHolder_2) hold).tv_win_text.setText("半场主胜");
                    }
                    // Bar width in pixels is this outcome's share of all votes times ScreenWidth,
                    // rounded to a whole number. Example: gt=2, eq=1, lt=1 on a 1080 screen gives
                    // 0.5·1080 = 540. The three widths are rounded separately, so their sum can
                    // miss ScreenWidth by a pixel. The divisor is at least gt_count here, so it is
                    // never zero.
                    double width = DoubleUtils.round(DoubleUtils.div(model.gt_count, model.gt_count + model.lt_count + model.eq_count) * ScreenWidth, 0);
                    ((ItemViewHolder_2) hold).view_win.setLayoutParams(new LinearLayout.LayoutParams((int) width, LinearLayout.LayoutParams.MATCH_PARENT));
                    ((ItemViewHolder_2) hold).tv_win_rate.setText(DoubleUtils.round(DoubleUtils.div(model.gt_count, model.gt_count + model.lt_count + model.eq_count) * 100, 1) + "%(" + model.gt_count + "人)");

                    // Same result-code mapping and "全" status check as the two-way rows.
                    if (raceViewInfo.status.equals("全")) {
                        if (model.gt_jieguo.equals("-100")) {
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setVisibility(View.GONE);
                        } else if (model.gt_jieguo.equals("-50")) {
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setText("取消");
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.gt_jieguo.equals("-10")) {
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setText("输");
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.gt_jieguo.equals("-5")) {
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setText("输半");
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.gt_jieguo.equals("0")) {
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setText("走");
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.gt_jieguo.equals("5")) {
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setText("赢半");
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        } else if (model.gt_jieguo.equals("10")) {
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setText("赢");
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        }
                    } else {
                        ((ItemViewHolder_2) hold).tv_win_jieguo.setVisibility(View.GONE);
                    }
                }
                if (model.eq_count == 0) {
                    ((ItemViewHolder_2) hold).view_level.setVisibility(View.GONE);
                    ((ItemViewHolder_2) hold).layout_level.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_2) hold).view_level.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_2) hold).layout_level.setVisibility(View.VISIBLE);
                    // Only "win_lose" and "half_win_lose" set a label. Any other type leaves the
                    // previous text.
                    if (model.type.equals("win_lose")) {
                        ((ItemViewHolder_2) hold).tv_level_text.setText("全场平局");
                    } else if (model.type.equals("half_win_lose")) {
                        ((ItemViewHolder_2) hold).tv_level_text.setText("半场平局");
                    }
                    // eq_count is positive in this branch, so the divisor is non-zero. The width
                    // follows the same rule as the home-win bar.
                    double width = DoubleUtils.round(DoubleUtils.div(model.eq_count, model.gt_count + model.lt_count + model.eq_count) * ScreenWidth, 0);
                    ((ItemViewHolder_2) hold).view_level.setLayoutParams(new LinearLayout.LayoutParams((int) width, LinearLayout.LayoutParams.MATCH_PARENT));
                    ((ItemViewHolder_2) hold).tv_level_rate.setText(DoubleUtils.round(DoubleUtils.div(model.eq_count, model.gt_count + model.lt_count + model.eq_count) * 100, 1) + "%(" + model.eq_count + "人)");
                    // When the home-win segment is hidden but the away-win segment shows, the draw
                    // label is aligned left. When the reverse holds, it is aligned right. In any
                    // other case the gravity is not changed here.
                    if (model.gt_count == 0 && model.lt_count != 0) {
                        ((ItemViewHolder_2) hold).layout_level.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    }
                    if (model.gt_count != 0 && model.lt_count == 0) {
                        ((ItemViewHolder_2) hold).layout_level.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    }
                    // Same result-code mapping for the draw tag.
                    if (raceViewInfo.status.equals("全")) {
                        if (model.eq_jieguo.equals("-100")) {
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setVisibility(View.GONE);
                        } else if (model.eq_jieguo.equals("-50")) {
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setText("取消");
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.eq_jieguo.equals("-10")) {
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setText("输");
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.eq_jieguo.equals("-5")) {
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setText("输半");
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.eq_jieguo.equals("0")) {
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setText("走");
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.eq_jieguo.equals("5")) {
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setText("赢半");
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        } else if (model.eq_jieguo.equals("10")) {
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setText("赢");
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        }
                    } else {
                        ((ItemViewHolder_2) hold).tv_level_jieguo.setVisibility(View.GONE);
                    }
                }
                if (model.lt_count == 0) {
                    ((ItemViewHolder_2) hold).view_lose.setVisibility(View.GONE);
                    ((ItemViewHolder_2) hold).layout_lose.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_2) hold).view_lose.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_2) hold).layout_lose.setVisibility(View.VISIBLE);
                    // Only "win_lose" and "half_win_lose" set a label. Any other type leaves the
                    // previous text.
                    if (model.type.equals("win_lose")) {
                        ((ItemViewHolder_2) hold).tv_lose_text.setText("全场客胜");
                    } else if (model.type.equals("half_win_lose")) {
                        ((ItemViewHolder_2) hold).tv_lose_text.setText("半场客胜");
                    }
                    // lt_count is positive in this branch, so the divisor is non-zero. The width
                    // follows the same rule as the home-win bar.
                    double width = DoubleUtils.round(DoubleUtils.div(model.lt_count, model.gt_count + model.lt_count + model.eq_count) * ScreenWidth, 0);
                    ((ItemViewHolder_2) hold).view_lose.setLayoutParams(new LinearLayout.LayoutParams((int) width, LinearLayout.LayoutParams.MATCH_PARENT));
                    ((ItemViewHolder_2) hold).tv_lose_rate.setText(DoubleUtils.round(DoubleUtils.div(model.lt_count, model.gt_count + model.lt_count + model.eq_count) * 100, 1) + "%(" + model.lt_count + "人)");
                    // Same result-code mapping for the away-win tag.
                    if (raceViewInfo.status.equals("全")) {
                        if (model.lt_jieguo.equals("-100")) {
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setVisibility(View.GONE);
                        } else if (model.lt_jieguo.equals("-50")) {
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setText("取消");
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.lt_jieguo.equals("-10")) {
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setText("输");
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.lt_jieguo.equals("-5")) {
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setText("输半");
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.lt_jieguo.equals("0")) {
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setText("走");
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.lt_jieguo.equals("5")) {
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setText("赢半");
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        } else if (model.lt_jieguo.equals("10")) {
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setText("赢");
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        }
                    } else {
                        ((ItemViewHolder_2) hold).tv_lose_jieguo.setVisibility(View.GONE);
                    }
                }
                // The middle title shows only when there are no draw votes. It then names the
                // market, because the draw segment, which would otherwise sit there, is hidden.
                if (model.eq_count > 0) {
                    ((ItemViewHolder_2) hold).tv_mid_text.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_2) hold).tv_mid_text.setVisibility(View.VISIBLE);
                    if (model.type.equals("win_lose")) {
                        ((ItemViewHolder_2) hold).tv_mid_text.setText("全场胜平负");
                    } else if (model.type.equals("half_win_lose")) {
                        ((ItemViewHolder_2) hold).tv_mid_text.setText("半场胜平负");
                    }
                }
            }
        }
        /**
         * Row with three outcome columns: win, level and lose.
         */
        public class ItemViewHolder_2 extends RecyclerView.ViewHolder {
            public LinearLayout layout_item;
            public View view_win, view_level, view_lose;
            public LinearLayout layout_win, layout_level, layout_lose;
            public TextView tv_win_rate, tv_level_rate, tv_lose_rate;
            public TextView tv_win_jieguo, tv_level_jieguo, tv_lose_jieguo;
            public TextView tv_mid_text, tv_win_text, tv_level_text, tv_lose_text;

            public ItemViewHolder_2(View itemView) {
                super(itemView);

                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
                view_win = itemView.findViewById(R.id.view_win);
                view_level = itemView.findViewById(R.id.view_level);
                view_lose = itemView.findViewById(R.id.view_lose);
                layout_win = (LinearLayout) itemView.findViewById(R.id.layout_win);
                layout_level = (LinearLayout) itemView.findViewById(R.id.layout_level);
                layout_lose = (LinearLayout) itemView.findViewById(R.id.layout_lose);
                tv_win_rate = (TextView) itemView.findViewById(R.id.tv_win_rate);
                tv_level_rate = (TextView) itemView.findViewById(R.id.tv_level_rate);
                tv_lose_rate = (TextView) itemView.findViewById(R.id.tv_lose_rate);
                tv_win_jieguo = (TextView) itemView.findViewById(R.id.tv_win_jieguo);
                tv_level_jieguo = (TextView) itemView.findViewById(R.id.tv_level_jieguo);
                tv_lose_jieguo = (TextView) itemView.findViewById(R.id.tv_lose_jieguo);
                tv_mid_text = (TextView) itemView.findViewById(R.id.tv_mid_text);
                tv_win_text = (TextView) itemView.findViewById(R.id.tv_win_text);
                tv_level_text = (TextView) itemView.findViewById(R.id.tv_level_text);
                tv_lose_text = (TextView) itemView.findViewById(R.id.tv_lose_text);


            }
        }

        /**
         * Row with two sides, host and guest, split by a middle label.
         */
        public class ItemViewHolder_1 extends RecyclerView.ViewHolder {
            public LinearLayout layout_item;
            public View view_host, view_guest;
            public TextView tv_host_rate, tv_host_text;
            public TextView tv_guest_rate, tv_guest_text;
            public TextView tv_mid_text;
            public LinearLayout layout_host, layout_guest;
            public TextView tv_host_jiegou, tv_guest_jiegou;

            public ItemViewHolder_1(View itemView) {
                super(itemView);

                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
                view_host = itemView.findViewById(R.id.view_host);
                view_guest = itemView.findViewById(R.id.view_guest);
                tv_host_rate = (TextView) itemView.findViewById(R.id.tv_host_rate);
                tv_host_text = (TextView) itemView.findViewById(R.id.tv_host_text);
                tv_guest_rate = (TextView) itemView.findViewById(R.id.tv_guest_rate);
                tv_guest_text = (TextView) itemView.findViewById(R.id.tv_guest_text);
                tv_mid_text = (TextView) itemView.findViewById(R.id.tv_mid_text);
                layout_host = (LinearLayout) itemView.findViewById(R.id.layout_host);
                layout_guest = (LinearLayout) itemView.findViewById(R.id.layout_guest);
                tv_host_jiegou = (TextView) itemView.findViewById(R.id.tv_host_jiegou);
                tv_guest_jiegou = (TextView) itemView.findViewById(R.id.tv_guest_jiegou);

            }
        }
	}


    /**
     * 竞猜关注
     */
    public class JingcaiGuanZhuAdapter extends SwipeRecyclerViewAdapter {

        /**
         * The adapter uses the enclosing activity as its context for image loading.
         */
        private Context context = Activity_RaceInfo_New_1.this;

        /**
         * These view-type values must stay distinct, because getItemViewType and
         * onCreateItemViewHolder tell rows apart by them.
         */
        protected static final int TYPE_ITEM = 10;
        private static final int TYPE_FOOTER = 1;
        private static final int TYPE_NULL = -1;


        /**
         * Maps a ranking key and rank to a label, e.g. ("zhuanjia_month_yinglilv", 3) gives
         * "月专家榜第3名". Unknown keys give an empty string, and a null type throws.
         */
        public String GetUserBangDan(String type, int rank) {
            if (type.equals("zhuanjia_week_yinglilv")) {
                return "周专家榜第" + rank + "名";
            }
            if (type.equals("zhuanjia_month_yinglilv")) {
                return "月专家榜第" + rank + "名";
            }
            if (type.equals("zhuanjia_quarter_yinglilv")) {
                return "季专家榜第" + rank + "名";
            }
            return "";
        }

        @Override
        public int GetItemCount() {

            // Counts only the data rows in jingcaiVec_guanzhu, with nothing added for the footer
            // or placeholder.
            return jingcaiVec_guanzhu.size();

        }

        @Override
        public int getItemViewType(int position) {
            // The last adapter position never shows a data row. When not full screen it gets an
            // empty placeholder, otherwise the load-more footer. The literal -1 must stay equal to
            // TYPE_NULL, or onCreateItemViewHolder falls through and inflates a normal item for
            // it.
            if (!isFullScreen && position + 1 == getItemCount()) {
                return -1;
            } else if (isFullScreen && (position + 1 == getItemCount())) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // Inflating without a parent drops the root layout params from the XML, so the
                // width is set to MATCH_PARENT here to make the row fill the list.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Each footer created replaces the one held in footerHolder, so that field always
                // points at the newest footer.
                footerHolder = new FooterViewHolder(view);
                return footerHolder;
            } else if (viewType == TYPE_NULL) {
                // A bare TextView with no text fills the trailing position without showing
                // anything.
                return new NullViewHolder(new TextView(parent.getContext()));
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jingcai_shijian_1, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }
        }
		
		/**
		 * Binds either the load-more footer or one bet row. A row gets avatar, user click, item
		 * click, time, type, result or ranking, fee and content, each driven by the bet's own
		 * fields and the race status.
		 */
		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
			if (holder instanceof FooterViewHolder) {
				final FooterViewHolder footerHolder = (FooterViewHolder)holder;
				// The footer spinner is hidden once the loaded list holds at least
				// total_jingcai_guanzhu entries. Otherwise it only starts rotating when it is
				// already visible and isComplete is false.
				if (jingcaiVec_guanzhu.size()>=total_jingcai_guanzhu) {
					footerHolder.footerRiv.setVisibility(View.GONE);
				}else{
					if (footerHolder.footerRiv.getVisibility()==View.VISIBLE &&!isComplete) {
						footerHolder.footerRiv.startRotate();
					}
				}
			}else if (holder instanceof ItemViewHolder) {
				// position indexes jingcaiVec_guanzhu directly, so item rows must come before the
				// footer with no header offset.
				final JingCaiInfo model=jingcaiVec_guanzhu.get(position);
				Picasso.with(context)
			    .load(model.photo_url)
			    .placeholder(R.drawable.defaulthead)
			    .transform(new CircleTransform())
			    .into(((ItemViewHolder) holder).img_userhead);
				
				((ItemViewHolder) holder).layout_user.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// A null or empty token counts as logged out, so tapping the user area
						// leads to login instead of the profile.
						if (token==null||token.equals("")) {
							Intent intent=new Intent();
							intent.setClass(Activity_RaceInfo_New_1.this, Activity_Login.class);
							// "from" tells the login screen which activity sent the user there.
							intent.putExtra("from", "Activity_RaceInfo_New_1");
							startActivity(intent);
						}else {
							Intent intent=new Intent();
							intent.setClass(Activity_RaceInfo_New_1.this, Activity_YongHuZhuYe.class);
							intent.putExtra("userid", model.user_id);
							startActivity(intent);
						}
					}
				});
				
				((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
				((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The race half and end values are copied into the model before it is
						// serialized into the intent, so the detail screen receives them with the
						// bet.
						model.race_half=raceViewInfo.raceInfo_half;
						model.race_end=raceViewInfo.raceInfo_end;
						if (model.shoufei_coin==0) {//免费
							Intent intent=new Intent();
							intent.setClass(Activity_RaceInfo_New_1.this, Activity_JingCaiDetail.class);
							// choise_name picks the naming set: 1 (the default) standard names, 2
							// plain names, 3 sb names. Any other value sends no league or team
							// names.
							if (sp.getInt("choise_name", 1)==1) {
								intent.putExtra("leagueName", raceViewInfo.leaguesInfo.standard_name);
								intent.putExtra("hostName", raceViewInfo.hostTeamInfo.st_name);
								intent.putExtra("guestName", raceViewInfo.guestTeamInfo.st_name);
							}else if (sp.getInt("choise_name", 1)==2) {
								intent.putExtra("leagueName", raceViewInfo.leaguesInfo.name);
								intent.putExtra("hostName", raceViewInfo.hostTeamInfo.name);
								intent.putExtra("guestName", raceViewInfo.guestTeamInfo.name);
							}else if (sp.getInt("choise_name", 1)==3) {
								intent.putExtra("leagueName", raceViewInfo.leaguesInfo.sb_name);
								intent.putExtra("hostName", raceViewInfo.hostTeamInfo.sb_name);
								intent.putExtra("guestName", raceViewInfo.guestTeamInfo.sb_name);
							}
							// race_time must have at least 16 characters, or substring throws
							// before the screen opens.
							intent.putExtra("racetime", raceViewInfo.race_time.substring(0, 16));
							intent.putExtra("from", "");
							Bundle bundle = new Bundle();
							bundle.putSerializable("jingcaiInfo", model);
							intent.putExtras(bundle);
							startActivity(intent);
						}else{//付费
							// Paid bets the user may already view open the detail screen exactly
							// like free ones. Only the remaining paid bets go through phone
							// binding or payment.
							if (model.can_view_jingcai==1) {
								Intent intent=new Intent();
								intent.setClass(Activity_RaceInfo_New_1.this, Activity_JingCaiDetail.class);
								if (sp.getInt("choise_name", 1)==1) {
									intent.putExtra("leagueName", raceViewInfo.leaguesInfo.standard_name);
									intent.putExtra("hostName", raceViewInfo.hostTeamInfo.st_name);
									intent.putExtra("guestName", raceViewInfo.guestTeamInfo.st_name);
								}else if (sp.getInt("choise_name", 1)==2) {
									intent.putExtra("leagueName", raceViewInfo.leaguesInfo.name);
									intent.putExtra("hostName", raceViewInfo.hostTeamInfo.name);
									intent.putExtra("guestName", raceViewInfo.guestTeamInfo.name);
								}else if (sp.getInt("choise_name", 1)==3) {
									intent.putExtra("leagueName", raceViewInfo.leaguesInfo.sb_name);
									intent.putExtra("hostName", raceViewInfo.hostTeamInfo.sb_name);
									intent.putExtra("guestName", raceViewInfo.guestTeamInfo.sb_name);
								}
								intent.putExtra("racetime", raceViewInfo.race_time.substring(0, 16));
								intent.putExtra("from", "");
								Bundle bundle = new Bundle();
								bundle.putSerializable("jingcaiInfo", model);
								intent.putExtras(bundle);
								startActivity(intent);
							}else {
								// A phone number must be bound before buying. Accounts whose email
								// contains the "@mail.example" domain are sent to
								// Activity_BindAccount_1, all others to Activity_BindPhone, both
								// with type 1.
								if (sp.getString("mobile", "").equals("")) {
									//绑定手机
									if (sp.getString("email", "").indexOf("@mail.example")>=0) {
										Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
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
										         intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindAccount_1.class);
										         intent.putExtra("type", 1);
										         startActivity(intent);
								            	 dialog.dismiss();
								             }
								         });
										builder.create().show();
									}else {
										Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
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
										         intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindPhone.class);
										         intent.putExtra("type", 1);
										         startActivity(intent);
								            	 dialog.dismiss();
								             }
								         });
										builder.create().show();
									}
								}else {
									//支付确认弹框
									Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
									builder.setCannel(true);
									// shoufei_coin is greater than zero here, because zero took
									// the free branch above.
									builder.setMessage("需要支付"+model.shoufei_coin+"球币查看？");
									builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							             public void onClick(DialogInterface dialog, int which) {
							            	 dialog.dismiss();
							             }
							         });
									builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							             public void onClick(DialogInterface dialog, int which) {
							            	 // The purchase starts before the dialog is dismissed,
							            	 // and the model passed is the one bound to this row.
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
				((ItemViewHolder) holder).tv_username.setText(model.username);
				// The pattern's first 10 characters are "yyyy/MM/dd", compared against add_time's
				// first 10. add_time must use the same layout and separators for the same-day test
				// to match. With that layout, substring(11, 16) is "HH:mm" and substring(5, 10) is
				// "MM/dd".
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				if (sdf.format(new Date()).substring(0, 10).equals(model.add_time.substring(0, 10))) {//同一天
					((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(11, 16));
				}else {//不是同一天
					((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(5, 10));
				}
				
				// A type string not listed here leaves tv_type and img_type as the holder had
				// them.
				if (model.type.equals("rangfen")) {//全场让分
					((ItemViewHolder) holder).tv_type.setText("类型：全场 - 让球 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
				}else if (model.type.equals("daxiao")) {//全场大小
					((ItemViewHolder) holder).tv_type.setText("类型：全场 - 大小球 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
				}else if (model.type.equals("corner")) {//全场角球
					((ItemViewHolder) holder).tv_type.setText("类型：全场 - 角球 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_corner);
				}else if (model.type.equals("win_lose")) {//全场胜平负
					((ItemViewHolder) holder).tv_type.setText("类型：全场 - 胜平负 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
				}else if (model.type.equals("half_rangfen")) {//半场让分
					((ItemViewHolder) holder).tv_type.setText("类型：半场 - 让球 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
				}else if (model.type.equals("half_daxiao")) {//半场大小
					((ItemViewHolder) holder).tv_type.setText("类型：半场 - 大小球 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
				}else if (model.type.equals("half_corner")) {//半场角球
					((ItemViewHolder) holder).tv_type.setText("类型：半场 - 角球 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_corner);
				}else if (model.type.equals("half_win_lose")) {//半场胜平负
					((ItemViewHolder) holder).tv_type.setText("类型：半场 - 胜平负 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
				}
				
				// jieguo codes: -100 no result yet, -50 cancelled, -10 lose, -5 lose half, 0 push,
				// 5 win half, 10 win. Codes not listed here leave tv_jieguo as the bound holder
				// already had it.
				if (raceViewInfo.status.equals("全")) {
					if (model.jieguo.equals("-100")) {//未出结果
						if (model.shoufei_coin>0) {//付费
							// Ranking text needs both a non-empty bangdan_type and a non-zero
							// bangdan_order.
							if (model.bangdan_type.equals("")||model.bangdan_order==0) {//无榜单
								((ItemViewHolder) holder).tv_jieguo.setText("");
							}else {//榜单排名
								((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
								((ItemViewHolder) holder).tv_jieguo.setText(GetUserBangDan(model.bangdan_type, model.bangdan_order));
							}
						}else {//免费
							((ItemViewHolder) holder).tv_jieguo.setText("");
						}
					}else if (model.jieguo.equals("-50")) {//取消
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						((ItemViewHolder) holder).tv_jieguo.setText("取消");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
					}else if (model.jieguo.equals("-10")) {//输
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						((ItemViewHolder) holder).tv_jieguo.setText("输");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
					}else if (model.jieguo.equals("-5")) {//输半
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						((ItemViewHolder) holder).tv_jieguo.setText("输半");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
					}else if (model.jieguo.equals("0")) {//走
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						((ItemViewHolder) holder).tv_jieguo.setText("走");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
					}else if (model.jieguo.equals("5")) {//赢半
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						((ItemViewHolder) holder).tv_jieguo.setText("赢半");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
					}else if (model.jieguo.equals("10")) {//赢
						((ItemViewHolder) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						((ItemViewHolder) holder).tv_jieguo.setText("赢");
						((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
					}
				}else {
					if (model.shoufei_coin>0) {//付费
						if (model.bangdan_type.equals("")||model.bangdan_order==0) {//无榜单
							((ItemViewHolder) holder).tv_jieguo.setText("");
						}else {//榜单排名
							((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
							
							// Only before the race ends, and only when index_jingcai is 2, the
							// ranking text comes from MarketUtils and also takes bangdan_is_inplay
							// into account.
							if (index_jingcai==2) {
								((ItemViewHolder) holder).tv_jieguo.setText(MarketUtils.GetUserBangDan(model.bangdan_type, model.bangdan_order, model.bangdan_is_inplay));
							}else {
								((ItemViewHolder) holder).tv_jieguo.setText(GetUserBangDan(model.bangdan_type, model.bangdan_order));
							}
						}
					}else {//免费
						((ItemViewHolder) holder).tv_jieguo.setText("");
					}
					
				}
				// The fee label appears only for paid bets and shows the coin price.
				if (model.shoufei_coin==0) {//免费
					((ItemViewHolder) holder).tv_shoufei.setVisibility(View.GONE);
				}else {//付费
					((ItemViewHolder) holder).tv_shoufei.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_shoufei.setText(Html.fromHtml("收费：<font color='#E45050'>"+model.shoufei_coin+"球币</font>"));
				}
				
				// A finished race ("全") shows the bet content to everyone. Before that, content
				// shows only for free bets or paid bets with can_view_jingcai == 1.
				boolean showlayout=false;
				if (raceViewInfo.status.equals("全")) {//已结束，都能看
					showlayout=true;
				}else{
					if (model.shoufei_coin==0) {//免费
						showlayout=true;
					}else {//付费
						if (model.can_view_jingcai==1) {
							showlayout=true;
						}else {
							showlayout=false;
						}
					}
				}
				
				if (showlayout) {
					
					// split takes a regex, so the pipe is escaped to split on a literal "|". For
					// "1.85|2.05", gt shows 1.85 and lt shows 2.05. Two-way markets need 2 fields
					// and win/lose needs 3 (gt, eq, lt), or the index access throws.
					String[] peilvArr=model.peilv_all.split("\\|");
					String content="";
					if (model.type.equals("rangfen")||model.type.equals("half_rangfen")) {
						if (model.yazhu.equals("gt")) {
							content="主队 "+model.pankou+" ("+peilvArr[0]+")";
						}else if (model.yazhu.equals("lt")) {
							// The host side shows pankou as stored, while the away side passes it
							// through MarketUtils.CheckPankou first.
							content="客队 "+MarketUtils.CheckPankou(model.pankou)+" ("+peilvArr[1]+")";
						}
					}else if (model.type.equals("daxiao")||model.type.equals("half_daxiao")) {
						if (model.yazhu.equals("gt")) {
							content="大于 "+model.pankou+" ("+peilvArr[0]+")";
						}else if (model.yazhu.equals("lt")) {
							content="小于 "+model.pankou+" ("+peilvArr[1]+")";
						}
					}else if (model.type.equals("corner")||model.type.equals("half_corner")) {
						if (model.yazhu.equals("gt")) {
							content="高于 "+model.pankou+" ("+peilvArr[0]+")";
						}else if (model.yazhu.equals("lt")) {
							content="低于 "+model.pankou+" ("+peilvArr[1]+")";
						}
					}else if (model.type.equals("win_lose")) {
						if (model.yazhu.equals("gt")) {
							content="全场主胜 ("+peilvArr[0]+")";
						}else if (model.yazhu.equals("eq")) {
							content="全场平局 ("+peilvArr[1]+")";
						}else if (model.yazhu.equals("lt")) {
							content="全场客胜 ("+peilvArr[2]+")";
						}
					}else if (model.type.equals("half_win_lose")) {
						if (model.yazhu.equals("gt")) {
							content="半场主胜 ("+peilvArr[0]+")";
						}else if (model.yazhu.equals("eq")) {
							content="半场平局 ("+peilvArr[1]+")";
						}else if (model.yazhu.equals("lt")) {
							content="半场客胜 ("+peilvArr[2]+")";
						}
					}
					((ItemViewHolder) holder).tv_neirong.setText("内容："+content);
				}else {
					// This runs after the type block above, so it overwrites the type text and
					// icon already set for the bet when is_hide_type is 1.
					if (model.is_hide_type==1) {//隐藏投注类型（需付费查看）
						((ItemViewHolder) holder).tv_type.setText("类型：需付费查看");
						((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_shoufei);
					}
					((ItemViewHolder) holder).tv_neirong.setText("内容：需付费查看");
				}
				
				// The analysis icon shows only when the bet has a non-empty reason.
				if (model.reason.equals("")) {
					((ItemViewHolder) holder).img_fenxi.setVisibility(View.GONE);
				}else {
					((ItemViewHolder) holder).img_fenxi.setVisibility(View.VISIBLE);
				}
			}
		}

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout layout_item;

            public ImageView img_userhead;
            public ImageView img_uservip;
            public ImageView img_type;
            public TextView tv_username;
            public TextView tv_type;
            public TextView tv_time;
            public TextView tv_jieguo;
            public TextView tv_shoufei;
            public TextView tv_neirong;

            public LinearLayout layout_user;
            public ImageView img_fenxi;

            public ItemViewHolder(View itemView) {
                super(itemView);

                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);

                img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
                img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
                img_type = (ImageView) itemView.findViewById(R.id.img_type);
                tv_username = (TextView) itemView.findViewById(R.id.tv_username);
                tv_type = (TextView) itemView.findViewById(R.id.tv_type);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_jieguo = (TextView) itemView.findViewById(R.id.tv_jieguo);
                tv_shoufei = (TextView) itemView.findViewById(R.id.tv_shoufei);
                tv_neirong = (TextView) itemView.findViewById(R.id.tv_neirong);

                layout_user = (LinearLayout) itemView.findViewById(R.id.layout_user);
                img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);
            }
        }
    }

    //竞猜器
    public class JingcaiAdapter extends SwipeRecyclerViewAdapter {
        private static final int TYPE_FOOTER = 1; //底部的footer view
        protected static final int TYPE_ITEM = 10; //正常的item view
        private static final int TYPE_NULL = -1; //不满一屏时的空view
        /**
         * Always the enclosing activity instance.
         *
         * Picasso and getResources use the enclosing activity as context.
         */
        private Context context = Activity_RaceInfo_New_1.this;

        // 根据榜单类型和名次生成榜单描述
        public String GetUserBangDan(String type, int order) {
            // A null type throws here. For example, type "zhuanjia_month_yinglilv" with order 3
            // gives "月专家榜第3名", and any unlisted type gives an empty string.
            if (type.equals("zhuanjia_week_yinglilv")) {
                return "周专家榜第" + order + "名";
            } else if (type.equals("zhuanjia_month_yinglilv")) {
                return "月专家榜第" + order + "名";
            } else if (type.equals("zhuanjia_quarter_yinglilv")) {
                return "季专家榜第" + order + "名";
            } else {
                return "";
            }
        }

        /**
         * 获取总item数
         *
         * @return item数 [注意这里不是ItemCount了，而是RealCount]
         */
        @Override
        public int GetItemCount() {
            // An empty vector yields 0 real items.
            return jingcaiVec_shoufei.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The last adapter position never shows an item. It becomes an empty placeholder while
            // the list does not fill the screen, and the loading footer once it does.
            if (!isFullScreen && (position + 1) == getItemCount()) {
                return TYPE_NULL;
            } else if (isFullScreen && (position + 1) == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == TYPE_FOOTER) {
                // Inflating with a null parent drops the layout's root width and height, so
                // full-width, wrap-content params are set by hand. The item branch below does the
                // same.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The footer holder is kept on the adapter, and each newly created footer replaces
                // the earlier reference.
                this.footerHolder = new SwipeRecyclerViewAdapter.FooterViewHolder(view);
                holder = this.footerHolder;
            } else if (viewType == TYPE_NULL) {
                // A bare TextView with no text fills the last slot, so nothing visible is drawn
                // there.
                holder = new SwipeRecyclerViewAdapter.NullViewHolder(new TextView(parent.getContext()));
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jingcai_shijian_1, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            }
            return holder;
        }

        /**
         * Binds either the load-more footer or one prediction row. Every view in a row is set from
         * scratch because holders are recycled; tv_jieguo's size and color are the exception and
         * are only set in some branches.
         */
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder,
                int position) {
            // The footer spinner is hidden once the loaded count reaches total_jingcai_shoufei.
            // Otherwise it rotates only while it is visible and isComplete is false. This branch
            // never sets it back to VISIBLE.
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                int size;
                size = jingcaiVec_shoufei.size();
                if (size >= total_jingcai_shoufei) {
                    footerViewHolder.footerRiv.setVisibility(View.GONE);
                } else {
                    if (footerViewHolder.footerRiv.getVisibility() == View.VISIBLE
                            && !isComplete) {
                        footerViewHolder.footerRiv.startRotate();
                    }
                }

            } else if (holder instanceof ItemViewHolder) {

                // Item positions index the vector directly, with no header offset. The adapter's
                // item count must therefore match jingcaiVec_shoufei, or get throws
                // ArrayIndexOutOfBoundsException.
                final JingCaiInfo model = jingcaiVec_shoufei
                        .get(position);

                // The default head is shown until the photo loads, and the photo is cropped to a
                // circle.
                Picasso.with(context)
                        .load(model.photo_url)
                        .placeholder(R.drawable.defaulthead)
                        .transform(new CircleTransform())
                        .into(((ItemViewHolder) holder).img_userhead);

                // 进入个人详情
                ((ItemViewHolder) holder).layout_user
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // A null or empty token is treated as logged out. The login screen
                                // is opened with "from" naming this activity instead of the user
                                // page.
                                if (token == null || token.equals("")) {
                                    Intent intent = new Intent();
                                    intent.setClass(
                                            Activity_RaceInfo_New_1.this,
                                            Activity_Login.class);
                                    intent.putExtra("from",
                                            "Activity_RaceInfo_New_1");
                                    startActivity(intent);

                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(
                                            Activity_RaceInfo_New_1.this,
                                            Activity_YongHuZhuYe.class);
                                    intent.putExtra("userid", model.user_id);
                                    startActivity(intent);
                                }
                            }
                        });

                ((ItemViewHolder) holder).img_uservip
                        .setVisibility(View.GONE);

                // 进入竞猜详情
                ((ItemViewHolder) holder).layout_item
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // These writes change the JingCaiInfo held in jingcaiVec_shoufei
                                // itself, not a copy. They run before the free/paid check, so the
                                // half-time and full-time results are set on the model before it
                                // is serialized into any detail screen.
                                model.race_half = raceViewInfo.raceInfo_half;
                                model.race_end = raceViewInfo.raceInfo_end;

                                // Free predictions (shoufei_coin 0) always open the detail screen.
                                // Paid ones open it only when can_view_jingcai is 1. Otherwise the
                                // user must bind a phone first if sp holds no mobile, or is
                                // offered a purchase if it does.
                                if (model.shoufei_coin == 0) {
                                    Intent intent = new Intent();
                                    intent.setClass(
                                            Activity_RaceInfo_New_1.this,
                                            Activity_JingCaiDetail.class);
                                    // choise_name picks the naming set: 1 uses
                                    // standard_name/st_name, 2 uses name, 3 uses sb_name. The
                                    // default is 1 when unset; any other value sends no names at
                                    // all.
                                    if (sp.getInt("choise_name", 1) == 1) {
                                        intent.putExtra("leagueName",
                                                raceViewInfo.leaguesInfo.standard_name);
                                        intent.putExtra("hostName",
                                                raceViewInfo.hostTeamInfo.st_name);
                                        intent.putExtra("guestName",
                                                raceViewInfo.guestTeamInfo.st_name);
                                    } else if (sp.getInt("choise_name", 1) == 2) {
                                        intent.putExtra("leagueName",
                                                raceViewInfo.leaguesInfo.name);
                                        intent.putExtra("hostName",
                                                raceViewInfo.hostTeamInfo.name);
                                        intent.putExtra("guestName",
                                                raceViewInfo.guestTeamInfo.name);
                                    } else if (sp.getInt("choise_name", 1) == 3) {
                                        intent.putExtra("leagueName",
                                                raceViewInfo.leaguesInfo.sb_name);
                                        intent.putExtra("hostName",
                                                raceViewInfo.hostTeamInfo.sb_name);
                                        intent.putExtra("guestName",
                                                raceViewInfo.guestTeamInfo.sb_name);
                                    }
                                    // Only the first 16 characters of race_time are passed on, so
                                    // race_time must be at least 16 characters long or substring
                                    // throws StringIndexOutOfBoundsException.
                                    intent.putExtra("racetime",
                                            raceViewInfo.race_time.substring(0, 16));
                                    // An empty "from" marks entry from this prediction list.
                                    intent.putExtra("from", "");// 从竞猜列表进入
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("jingcaiInfo", model);
                                    intent.putExtras(bundle);
                                    startActivity(intent);

                                } else {

                                    if (model.can_view_jingcai == 1) {
                                        Intent intent = new Intent();
                                        intent.setClass(
                                                Activity_RaceInfo_New_1.this,
                                                Activity_JingCaiDetail.class);
                                        if (sp.getInt("choise_name", 1) == 1) {
                                            intent.putExtra(
                                                    "leagueName",
                                                    raceViewInfo.leaguesInfo.standard_name);
                                            intent.putExtra("hostName",
                                                    raceViewInfo.hostTeamInfo.st_name);
                                            intent.putExtra("guestName",
                                                    raceViewInfo.guestTeamInfo.st_name);
                                        } else if (sp.getInt("choise_name", 1) == 2) {
                                            intent.putExtra("leagueName",
                                                    raceViewInfo.leaguesInfo.name);
                                            intent.putExtra("hostName",
                                                    raceViewInfo.hostTeamInfo.name);
                                            intent.putExtra("guestName",
                                                    raceViewInfo.guestTeamInfo.name);
                                        } else if (sp.getInt("choise_name", 1) == 3) {
                                            intent.putExtra("leagueName",
                                                    raceViewInfo.leaguesInfo.sb_name);
                                            intent.putExtra("hostName",
                                                    raceViewInfo.hostTeamInfo.sb_name);
                                            intent.putExtra("guestName",
                                                    raceViewInfo.guestTeamInfo.sb_name);
                                        }
                                        intent.putExtra("racetime",
                                                raceViewInfo.race_time.substring(
                                                        0, 16));
                                        intent.putExtra("from", "");// 从竞猜列表进入
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("jingcaiInfo",
                                                model);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        // Without a stored mobile, an email containing
                                        // "@mail.example" leads to Activity_BindAccount_1; any
                                        // other email, including an empty one, leads to
                                        // Activity_BindPhone. Both screens get type 1, and the
                                        // dialog closes after the screen is started.
                                        if (sp.getString("mobile", "").equals("")) {
                                            if (sp.getString("email", "")
                                                    .indexOf("@mail.example") >= 0) {
                                                Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                                        Activity_RaceInfo_New_1.this);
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
                                                                intent.setClass(
                                                                        Activity_RaceInfo_New_1.this,
                                                                        Activity_BindAccount_1.class);
                                                                intent.putExtra(
                                                                        "type", 1);
                                                                startActivity(intent);
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                builder.create().show();
                                            } else {
                                                Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                                        Activity_RaceInfo_New_1.this);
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
                                                                intent.setClass(
                                                                        Activity_RaceInfo_New_1.this,
                                                                        Activity_BindPhone.class);
                                                                intent.putExtra(
                                                                        "type", 1);
                                                                startActivity(intent);
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                builder.create().show();
                                            }
                                        } else {
                                            // A bound mobile means the user can pay. The price
                                            // shown comes from shoufei_coin, and BuyJingCai(model)
                                            // runs only on confirm.
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                                    Activity_RaceInfo_New_1.this);
                                            builder.setCannel(true);
                                            builder.setMessage("需要支付"
                                                    + model.shoufei_coin + "球币查看？");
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

                ((ItemViewHolder) holder).tv_username.setText(model.username);

                // The current time is formatted with the device's default time zone and compared
                // on its first 10 characters ("yyyy/MM/dd"). add_time is assumed to use the same
                // "yyyy/MM/dd HH:mm:ss" layout. On the same day, characters 11 to 16 give "HH:mm";
                // otherwise characters 5 to 10 give "MM/dd". An add_time shorter than 16
                // characters throws StringIndexOutOfBoundsException.
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy/MM/dd HH:mm:ss");
                if (sdf.format(new Date()).substring(0, 10)
                        .equals(model.add_time.substring(0, 10))) {
                    ((ItemViewHolder) holder).tv_time
                            .setText(model.add_time.substring(11, 16));
                } else {
                    ((ItemViewHolder) holder).tv_time
                            .setText(model.add_time.substring(5, 10));
                }

                // 类型
                if (model.type.equals("rangfen")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：" + "全场 - 让球 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (model.type.equals("daxiao")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：" + "全场 - 大小球 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (model.type.equals("corner")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：" + "全场 - 角球 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_corner);
                } else if (model.type.equals("win_lose")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：" + "全场 - 胜平负 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_spf);
                } else if (model.type.equals("half_rangfen")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：" + "半场 - 让球 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (model.type.equals("half_daxiao")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：" + "半场 - 大小球 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (model.type.equals("half_corner")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：" + "半场 - 角球 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_corner);
                } else if (model.type.equals("half_win_lose")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：" + "半场 - 胜平负 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_spf);
                }

                // 判断收费信息
                if (raceViewInfo.status.equals("全")) {
                    // With status "全", jieguo is mapped from a code: "-50" to 取消, "-10" to 输, "-5"
                    // to 输半, "0" to 走, "5" to 赢半, "10" to 赢. "-100" shows the user's ranking for a
                    // paid prediction, or nothing. Any other code leaves tv_jieguo unchanged.
                    if (model.jieguo.equals("-100")) {
                        // 如果收费了
                        if (model.shoufei_coin > 0) {
                            // 并且上了榜单
                            if (model.bangdan_type.equals("")
                                    || model.bangdan_order == 0) {
                                ((ItemViewHolder) holder).tv_jieguo.setText("");
                            } else {
                                ((ItemViewHolder) holder).tv_jieguo
                                        .setTextColor(getResources().getColor(
                                                R.color.siheyi_textcolor));
                                ((ItemViewHolder) holder).tv_jieguo
                                        .setText(GetUserBangDan(
                                                model.bangdan_type,
                                                model.bangdan_order));
                            }

                        } else {
                            ((ItemViewHolder) holder).tv_jieguo.setText("");
                        }
                    } else if (model.jieguo.equals("-50")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("取消");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(
                                        R.color.jingcai_jieguo_2));
                    } else if (model.jieguo.equals("-10")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("输");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(
                                        R.color.jingcai_jieguo_3));
                    } else if (model.jieguo.equals("-5")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("输半");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(
                                        R.color.jingcai_jieguo_3));
                    } else if (model.jieguo.equals("0")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("走");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(
                                        R.color.jingcai_jieguo_2));
                    } else if (model.jieguo.equals("5")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("赢半");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(
                                        R.color.jingcai_jieguo_1));
                    } else if (model.jieguo.equals("10")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("赢");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(
                                        R.color.jingcai_jieguo_1));
                    }
                } else {
                    // Before status "全", only a paid prediction with both a bangdan_type and a
                    // non-zero bangdan_order shows a ranking; everything else shows an empty
                    // result.
                    if (model.shoufei_coin > 0) {
                        if (model.bangdan_type.equals("")
                                || model.bangdan_order == 0) {
                            ((ItemViewHolder) holder).tv_jieguo.setText("");
                        } else {
                            ((ItemViewHolder) holder).tv_jieguo
                                    .setTextColor(getResources().getColor(
                                            R.color.siheyi_textcolor));
                            // index_jingcai 2 formats the ranking through MarketUtils, which also
                            // takes bangdan_is_inplay. Every other value uses this activity's
                            // two-argument GetUserBangDan.
                            if (index_jingcai == 2) {
                                ((ItemViewHolder) holder).tv_jieguo
                                        .setText(MarketUtils.GetUserBangDan(
                                                model.bangdan_type,
                                                model.bangdan_order,
                                                model.bangdan_is_inplay));
                            } else {
                                ((ItemViewHolder) holder).tv_jieguo
                                        .setText(GetUserBangDan(
                                                model.bangdan_type,
                                                model.bangdan_order));
                            }
                        }

                    } else {
                        ((ItemViewHolder) holder).tv_jieguo.setText("");
                    }
                }

                // 收费
                if (model.shoufei_coin == 0) {
                    ((ItemViewHolder) holder).tv_shoufei
                            .setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).tv_shoufei
                            .setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_shoufei.setText(Html
                            .fromHtml("收费：<font color='#E45050'>"
                                    + model.shoufei_coin + "球币</font>"));
                }

                // The prediction content is shown when the race status is "全", when the prediction
                // is free, or when can_view_jingcai is 1. Every other paid prediction is masked
                // below.
                boolean isOpenShow = false;
                if (raceViewInfo.status.equals("全")) {
                    isOpenShow = true;
                } else {
                    if (model.shoufei_coin == 0) {
                        isOpenShow = true;
                    } else {
                        if (model.can_view_jingcai == 1) {
                            isOpenShow = true;
                        } else {
                            isOpenShow = false;
                        }
                    }
                }
                // 是否展示
                if (isOpenShow) {
                    String content = "";
                    // peilv_all is split on a literal '|', escaped because split takes a regex.
                    // Two-way markets read index 0 for "gt" and 1 for "lt". Win/draw/lose reads 0
                    // for "gt", 1 for "eq" and 2 for "lt". For example, "1.90|1.95" gives 1.90 for
                    // "gt" and 1.95 for "lt". A value with fewer segments than the index needed
                    // throws ArrayIndexOutOfBoundsException, and split drops trailing empty
                    // segments.
                    String[] peilvArr = model.peilv_all.split("\\|");
                    if (model.type.equals("rangfen")
                            || model.type.equals("half_rangfen")) {
                        if (model.yazhu.equals("gt")) {
                            content = "主队 " + model.pankou + " ("
                                    + peilvArr[0] + ")";
                        } else if (model.yazhu.equals("lt")) {
                            // The away side shows the handicap after MarketUtils.CheckPankou,
                            // while the home side shows pankou as stored.
                            content = "客队 "
                                    + MarketUtils.CheckPankou(model.pankou)
                                    + " (" + peilvArr[1] + ")";
                        }
                    } else if (model.type.equals("daxiao")
                            || model.type.equals("half_daxiao")) {
                        if (model.yazhu.equals("gt")) {
                            content = "大于 " + model.pankou + " ("
                                    + peilvArr[0] + ")";
                        } else if (model.yazhu.equals("lt")) {
                            content = "小于 " + model.pankou + " ("
                                    + peilvArr[1] + ")";
                        }
                    } else if (model.type.equals("corner")
                            || model.type.equals("half_corner")) {
                        if (model.yazhu.equals("gt")) {
                            content = "高于 " + model.pankou + " ("
                                    + peilvArr[0] + ")";
                        } else if (model.yazhu.equals("lt")) {
                            content = "低于 " + model.pankou + " ("
                                    + peilvArr[1] + ")";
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
                    // This runs after the type block above, so when is_hide_type is 1 it
                    // overwrites the type text and icon already set for the item. Moving it before
                    // that block would let the real type show on a paid, locked prediction.
                    if (model.is_hide_type == 1) {
                        ((ItemViewHolder) holder).tv_type.setText("类型：需付费查看");
                        ((ItemViewHolder) holder).img_type
                                .setImageResource(R.drawable.jingcai_type_shoufei);
                    }
                    ((ItemViewHolder) holder).tv_neirong.setText("内容：需付费查看");
                }

                // 有无分析
                if (model.reason.equals("")) {
                    ((ItemViewHolder) holder).img_fenxi
                            .setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).img_fenxi
                            .setVisibility(View.VISIBLE);
                }

            }

        } // onbindviewholder结束

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout layout_item;
            public ImageView img_userhead;
            public ImageView img_uservip;
            public ImageView img_type;
            public TextView tv_username;
            public TextView tv_type;
            public TextView tv_time;
            public TextView tv_jieguo;
            public TextView tv_shoufei;
            public TextView tv_neirong;
            public LinearLayout layout_user;
            public ImageView img_fenxi;

            public ItemViewHolder(View itemView) {
                super(itemView);
                // Views are looked up once per holder, so binding a recycled row needs no further
                // findViewById calls.
                layout_item = (LinearLayout) itemView
                        .findViewById(R.id.layout_item);
                img_userhead = (ImageView) itemView
                        .findViewById(R.id.img_userhead);
                img_uservip = (ImageView) itemView
                        .findViewById(R.id.img_uservip);
                img_type = (ImageView) itemView.findViewById(R.id.img_type);
                tv_username = (TextView) itemView
                        .findViewById(R.id.tv_username);
                tv_type = (TextView) itemView.findViewById(R.id.tv_type);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_jieguo = (TextView) itemView.findViewById(R.id.tv_jieguo);
                tv_shoufei = (TextView) itemView.findViewById(R.id.tv_shoufei);
                tv_neirong = (TextView) itemView.findViewById(R.id.tv_neirong);
                layout_user = (LinearLayout) itemView
                        .findViewById(R.id.layout_user);
                img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);

            }
        }
    }

    // List of odds rows for the market chosen by index_siheyi, full or half match by siheyi_banquan
    public class SiHeYiAdapter extends SwipeRecyclerViewAdapter {
        /**
         * One odds row. tv_1 is the clock, tv_2 the score or corner count, tv_3 to tv_5 the odds
         * and handicap cells, and tv_6 the time cut from add_time. layout_sub carries the row
         * shading.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout layout_sub;
            public TextView tv_1;
            public TextView tv_2;
            public TextView tv_3;
            public TextView tv_4;
            public TextView tv_5;
            public TextView tv_6;

            /**
             * Each view is looked up once per holder. The inflated row layout must contain all
             * seven ids, since findViewById returns null for a missing one.
             */
            public ItemViewHolder(View itemView) {
                super(itemView);
                layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);
                tv_1 = (TextView) itemView.findViewById(R.id.tv_1);
                tv_2 = (TextView) itemView.findViewById(R.id.tv_2);
                tv_3 = (TextView) itemView.findViewById(R.id.tv_3);
                tv_4 = (TextView) itemView.findViewById(R.id.tv_4);
                tv_5 = (TextView) itemView.findViewById(R.id.tv_5);
                tv_6 = (TextView) itemView.findViewById(R.id.tv_6);
            }
        }

        /**
         * Bound to the enclosing activity instance.
         */
        private Context context = Activity_RaceInfo_New_1.this;
        /**
         * The three view types only need to be distinct. onCreateItemViewHolder sends any type
         * other than footer or null to the item layout.
         */
        protected static final int TYPE_ITEM = 10;
        private static final int TYPE_FOOTER = 1;
        private static final int TYPE_NULL = -1;

        // Number of rows for the selected bet type (index_siheyi) and full/half time (siheyi_banquan)
        @Override
        public int GetItemCount() {
            // index_siheyi selects the list (1 spf, 2 rangfen, 3 daxiao, 4 corner) and
            // siheyi_banquan selects full (1) or half_ (2). Any other value of either gives 0
            // rows. raceViewInfo and the chosen list must be non-null, or size() throws.
            if (index_siheyi == 1) {
                if (siheyi_banquan == 1) {
                    return raceViewInfo.spfBetSPVec.size();
                } else if (siheyi_banquan == 2) {
                    return raceViewInfo.half_spfBetSPVec.size();
                }
            } else if (index_siheyi == 2) {
                if (siheyi_banquan == 1) {
                    return raceViewInfo.rangfenSPVec.size();
                } else if (siheyi_banquan == 2) {
                    return raceViewInfo.half_rangfenSPVec.size();
                }
            } else if (index_siheyi == 3) {
                if (siheyi_banquan == 1) {
                    return raceViewInfo.daxiaoSPVec.size();
                } else if (siheyi_banquan == 2) {
                    return raceViewInfo.half_daxiaoSPVec.size();
                }
            } else if (index_siheyi == 4) {
                if (siheyi_banquan == 1) {
                    return raceViewInfo.cornerSPVec.size();
                } else if (siheyi_banquan == 2) {
                    return raceViewInfo.half_cornerSPVec.size();
                }
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The last adapter position is never an item row. It becomes the loading footer in
            // full-screen mode and an empty placeholder otherwise. Every other position is
            // TYPE_ITEM.
            return !isFullScreen && position + 1 == getItemCount() ? TYPE_NULL
                    : isFullScreen && position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
        }

        @SuppressWarnings("deprecation")
        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
                                                              int viewType) {
            View view;
            RecyclerView.ViewHolder holder;
            if (viewType == TYPE_FOOTER) {
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.refresh_footer, null);
                // The view was inflated with a null root, so it has no layout params of its own.
                // These make the footer span the RecyclerView's width.
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // Kept in footerHolder so the footer can be reached after creation.
                footerHolder = new FooterViewHolder(view);
                holder = footerHolder;
            } else if (viewType == TYPE_NULL) {
                // A bare TextView with no content fills the last slot when there is no footer.
                TextView tv = new TextView(parent.getContext());
                holder = new NullViewHolder(tv);
            } else {
                view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_raceview_siheyi, null);
                // Same as the footer: without a parent at inflate time, the row needs explicit
                // MATCH_PARENT width.
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            }
            return holder;
        }

        public SiHeYiAdapter(){
            // Binds to the enclosing activity, so colour lookups through context use the same
            // resources as the unqualified getResources() calls.
            context = Activity_RaceInfo_New_1.this;
        }

        /**
         * Fills one row from the list picked by index_siheyi and siheyi_banquan. Every item branch
         * expects add_time to have at least 16 characters: in a "yyyy-MM-dd HH:mm:ss" string,
         * characters 11 to 15 are the "HH:mm" put into tv_6. With index_siheyi outside 1 to 4, an
         * item row keeps whatever an earlier bind wrote.
         */
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof FooterViewHolder) {
                FooterViewHolder footerHolder = (FooterViewHolder) viewHolder;
                // The footer is hidden on every bind, so this list never shows its footer.
                footerHolder.footerRiv.setVisibility(View.GONE);
            }
            else if (viewHolder instanceof ItemViewHolder){
                if( index_siheyi == 2){//让分
                    RangFenSPInfo model = null;
                    // siheyi_banquan must be 1 (full match) or 2 (half match). Any other value
                    // leaves model null, and the first field read below throws
                    // NullPointerException. position indexes the chosen list directly, so the
                    // adapter's row count has to follow that same list.
                    if( siheyi_banquan == 1 )//全场
                    {
                        model = raceViewInfo.rangfenSPVec.get(position);
                    }
                    else  if( siheyi_banquan == 2 )//半场
                    {
                        model =  raceViewInfo.half_rangfenSPVec.get(position);
                    }

                    // A passed_sec of 0 blanks both the clock and the score column, whatever the
                    // other fields hold.
                    if( model.passed_sec == 0 )
                    {
                        ((ItemViewHolder) viewHolder).tv_1.setText("-");
                        ((ItemViewHolder) viewHolder).tv_2.setText("-");
                    }
                    else
                    {
                        // A time_slot of 2 shows "半" and takes precedence over the elapsed
                        // seconds.
                        if( model.time_slot == 2 ){
                            ((ItemViewHolder) viewHolder).tv_1.setText("半");
                        }else{
                            // More than 7200 s, two hours, is not shown as a minute count.
                            if( model.passed_sec > 7200 )//2小时以上
                            {
                                ((ItemViewHolder) viewHolder).tv_1.setText("-");
                            }else{
                                // Integer division truncates to whole minutes, so 150 s shows 2'.
                                // Anything under 60 s would give 0 and is shown as 1' instead, so
                                // the clock never reads 0'.
                                if( model.passed_sec/60 == 0 ){
                                    ((ItemViewHolder) viewHolder).tv_1.setText("1'");
                                }else{
                                    ((ItemViewHolder) viewHolder).tv_1.setText(model.passed_sec/60+"'");
                                }

                            }
                        }
                        // Only host_goal is checked. When it is empty the score shows "-" and
                        // guest_goal is not shown.
                        if( model.host_goal.equals("") ){
                            ((ItemViewHolder) viewHolder).tv_2.setText("-");
                        }else{
                            ((ItemViewHolder) viewHolder).tv_2.setText(model.host_goal+":"+model.guest_goal);
                            // Both branches set text and background colour because row views are
                            // recycled. Dropping the else would leave a red cell from an earlier
                            // row on a row without a goal.
                            if( model.goalTag ){//入球显示红色
                                ((ItemViewHolder) viewHolder).tv_2.setTextColor(Color.WHITE);
                                ((ItemViewHolder) viewHolder).tv_2.setBackgroundColor(getResources().getColor(R.color.siheyi_red));
                            }else {
                                ((ItemViewHolder) viewHolder).tv_2.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                                ((ItemViewHolder) viewHolder).tv_2.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
                            }
                        }
                    }
                    //主队
                    DecimalFormat df = new DecimalFormat("0.000");
                    // DecimalFormat "0.000" always gives at least five characters, so
                    // substring(0,5) cannot throw here. It keeps three decimals below 10 (1.925
                    // stays "1.925") and two from 10 to 99 (12.5 becomes "12.500", then "12.50").
                    // A value of 0 means no odds and is shown as "-". Only this first column
                    // carries the trend colour and arrow: 1 is up, -1 is down, anything else is
                    // plain.
                    if( model.host_sp==0 ){
                        ((ItemViewHolder) viewHolder).tv_3.setText("-");
                    }else if( model.trend == 1 ){
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_up));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.host_sp).substring(0,5)+" ↑");
                    }else if( model.trend == -1 ){
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_down));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.host_sp).substring(0,5)+" ↓");
                    }else{
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.host_sp).substring(0,5));
                    }
                    //让球
                    if( model.handicap.equals("") )
                    {
                        ((ItemViewHolder) viewHolder).tv_4.setText("-");
                    }else{
                        ((ItemViewHolder) viewHolder).tv_4.setText(model.handicap);
                        // The handicap is shown in red exactly when trend is 0, the case in which
                        // the first column gets no arrow. The else branch resets both colours for
                        // recycled views.
                        if( model.trend == 0 )
                        {
                            ((ItemViewHolder) viewHolder).tv_4.setTextColor(Color.WHITE);
                            ((ItemViewHolder) viewHolder).tv_4.setBackgroundColor(getResources().getColor(R.color.siheyi_red));
                        }else{
                            ((ItemViewHolder) viewHolder).tv_4.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                            ((ItemViewHolder) viewHolder).tv_4.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
                        }
                    }
                    //客队
                    if( model.guest_sp==0 ){
                        ((ItemViewHolder) viewHolder).tv_5.setText("-");
                    }else{
                        ((ItemViewHolder) viewHolder).tv_5.setText(df.format(model.guest_sp).substring(0,5));
                    }
                    ((ItemViewHolder) viewHolder).tv_6.setText(model.add_time.substring(11,16));
                    // Even positions are white and odd ones raceview_bg, giving alternating row
                    // shading by position.
                    if( position % 2 == 0 ) {
                        ((ItemViewHolder) viewHolder).layout_sub.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }else{
                        ((ItemViewHolder) viewHolder).layout_sub.setBackgroundColor(context.getResources().getColor(R.color.raceview_bg));
                    }
                }else if( index_siheyi == 3 ){//大小球
                    // Same rules as the handicap branch. tv_3 holds up_sp with the trend marker,
                    // tv_4 the handicap and tv_5 low_sp.
                    DaXiaoSPInfo model = null;
                    if( siheyi_banquan == 1 )//全场
                    {
                        model = raceViewInfo.daxiaoSPVec.get(position);
                    }
                    else  if( siheyi_banquan == 2 )//半场
                    {
                        model = raceViewInfo.half_daxiaoSPVec.get(position);
                    }

                    if( model.passed_sec == 0 )
                    {
                        ((ItemViewHolder) viewHolder).tv_1.setText("-");
                        ((ItemViewHolder) viewHolder).tv_2.setText("-");
                    }
                    else
                    {
                        if( model.time_slot == 2 ){
                            ((ItemViewHolder) viewHolder).tv_1.setText("半");
                        }else{
                            if( model.passed_sec > 7200 )//2小时以上
                            {
                                ((ItemViewHolder) viewHolder).tv_1.setText("-");
                            }else{
                                if( model.passed_sec/60 == 0 ){
                                    ((ItemViewHolder) viewHolder).tv_1.setText("1'");
                                }else{
                                    ((ItemViewHolder) viewHolder).tv_1.setText(model.passed_sec/60+"'");
                                }

                            }
                        }
                        if( model.host_goal.equals("") ){
                            ((ItemViewHolder) viewHolder).tv_2.setText("-");
                        }else{
                            ((ItemViewHolder) viewHolder).tv_2.setText(model.host_goal+":"+model.guest_goal);
                            if( model.goalTag ){//入球显示红色
                                ((ItemViewHolder) viewHolder).tv_2.setTextColor(Color.WHITE);
                                ((ItemViewHolder) viewHolder).tv_2.setBackgroundColor(getResources().getColor(R.color.siheyi_red));
                            }else {
                                ((ItemViewHolder) viewHolder).tv_2.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                                ((ItemViewHolder) viewHolder).tv_2.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
                            }
                        }
                    }
                    //大
                    DecimalFormat df = new DecimalFormat("0.000");
                    if( model.up_sp==0 ){
                        ((ItemViewHolder) viewHolder).tv_3.setText("-");
                    }else if( model.trend == 1 ){
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_up));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.up_sp).substring(0,5)+" ↑");
                    }else if( model.trend == -1 ){
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_down));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.up_sp).substring(0,5)+" ↓");
                    }else{
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.up_sp).substring(0,5));
                    }

                    //盘口
                    if( model.handicap.equals("") )
                    {
                        ((ItemViewHolder) viewHolder).tv_4.setText("-");
                    }else{
                        ((ItemViewHolder) viewHolder).tv_4.setText(model.handicap);
                        if( model.trend == 0 )
                        {
                            ((ItemViewHolder) viewHolder).tv_4.setTextColor(Color.WHITE);
                            ((ItemViewHolder) viewHolder).tv_4.setBackgroundColor(getResources().getColor(R.color.siheyi_red));
                        }else{
                            ((ItemViewHolder) viewHolder).tv_4.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                            ((ItemViewHolder) viewHolder).tv_4.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
                        }
                    }
                    //小
                    if( model.low_sp==0 ){
                        ((ItemViewHolder) viewHolder).tv_5.setText("-");
                    }else {
                        ((ItemViewHolder) viewHolder).tv_5.setText(df.format(model.low_sp).substring(0,5));
                    }
                    ((ItemViewHolder) viewHolder).tv_6.setText(model.add_time.substring(11,16));
                    if( position % 2 == 0 ) {
                        ((ItemViewHolder) viewHolder).layout_sub.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }else{
                        ((ItemViewHolder) viewHolder).layout_sub.setBackgroundColor(context.getResources().getColor(R.color.raceview_bg));
                    }
                }else if( index_siheyi == 4 ){ //角球
                    // Same rules as the handicap branch, but the score column shows corner counts
                    // and is marked by cornerTag instead of goalTag.
                    CornerSPInfo model = null;
                    if( siheyi_banquan == 1 )//全场
                    {
                        model = raceViewInfo.cornerSPVec.get(position);
                    }
                    else  if( siheyi_banquan == 2 )//半场
                    {
                        model = raceViewInfo.half_cornerSPVec.get(position);
                    }

                    if( model.passed_sec == 0 )
                    {
                        ((ItemViewHolder) viewHolder).tv_1.setText("-");
                        ((ItemViewHolder) viewHolder).tv_2.setText("-");
                    }
                    else
                    {
                        if( model.time_slot == 2 ){
                            ((ItemViewHolder) viewHolder).tv_1.setText("半");
                        }else{
                            if( model.passed_sec > 7200 )//2小时以上
                            {
                                ((ItemViewHolder) viewHolder).tv_1.setText("-");
                            }else{
                                if( model.passed_sec/60 == 0 ){
                                    ((ItemViewHolder) viewHolder).tv_1.setText("1'");
                                }else{
                                    ((ItemViewHolder) viewHolder).tv_1.setText(model.passed_sec/60+"'");
                                }

                            }
                        }
                        // An empty host_corner means no corner count and is shown as "-".
                        if( model.host_corner.equals("") ){
                            ((ItemViewHolder) viewHolder).tv_2.setText("-");
                        }else{
                            ((ItemViewHolder) viewHolder).tv_2.setText(model.host_corner+":"+model.guest_corner);
                            if( model.cornerTag ){//得角显示红色
                                ((ItemViewHolder) viewHolder).tv_2.setTextColor(Color.WHITE);
                                ((ItemViewHolder) viewHolder).tv_2.setBackgroundColor(getResources().getColor(R.color.siheyi_red));
                            }else {
                                ((ItemViewHolder) viewHolder).tv_2.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                                ((ItemViewHolder) viewHolder).tv_2.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
                            }
                        }
                    }
                    //大
                    DecimalFormat df = new DecimalFormat("0.000");
                    if( model.up_sp==0 ){
                        ((ItemViewHolder) viewHolder).tv_3.setText("-");
                    }else if( model.trend == 1 ){
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_up));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.up_sp).substring(0,5)+" ↑");
                    }else if( model.trend == -1 ){
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_down));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.up_sp).substring(0,5)+" ↓");
                    }else{
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.up_sp).substring(0,5));
                    }

                    //盘口
                    if( model.handicap.equals("") )
                    {
                        ((ItemViewHolder) viewHolder).tv_4.setText("-");
                    }else{
                        ((ItemViewHolder) viewHolder).tv_4.setText(model.handicap);
                        if( model.trend == 0 )
                        {
                            ((ItemViewHolder) viewHolder).tv_4.setTextColor(Color.WHITE);
                            ((ItemViewHolder) viewHolder).tv_4.setBackgroundColor(getResources().getColor(R.color.siheyi_red));
                        }else{
                            ((ItemViewHolder) viewHolder).tv_4.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                            ((ItemViewHolder) viewHolder).tv_4.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
                        }
                    }
                    //小
                    if( model.low_sp==0 ){
                        ((ItemViewHolder) viewHolder).tv_5.setText("-");
                    }else {
                        ((ItemViewHolder) viewHolder).tv_5.setText(df.format(model.low_sp).substring(0,5));
                    }
                    ((ItemViewHolder) viewHolder).tv_6.setText(model.add_time.substring(11,16));
                    if( position % 2 == 0 ) {
                        ((ItemViewHolder) viewHolder).layout_sub.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }else{
                        ((ItemViewHolder) viewHolder).layout_sub.setBackgroundColor(context.getResources().getColor(R.color.raceview_bg));
                    }
                }else if( index_siheyi == 1 ){ //胜平负
                    // Result odds: tv_3 holds win_sp with the trend marker, tv_4 level_sp and tv_5
                    // lose_sp. Clock, score and shading follow the same rules as the other
                    // branches.
                    SPFBetSPInfo model = null;
                    if( siheyi_banquan == 1 )//全场
                    {
                        model = raceViewInfo.spfBetSPVec.get(position);
                    }
                    else  if( siheyi_banquan == 2 )//半场
                    {
                        model = raceViewInfo.half_spfBetSPVec.get(position);
                    }

                    if( model.passed_sec == 0 )
                    {
                        ((ItemViewHolder) viewHolder).tv_1.setText("-");
                        ((ItemViewHolder) viewHolder).tv_2.setText("-");
                    }
                    else
                    {
                        if( model.time_slot == 2 ){
                            ((ItemViewHolder) viewHolder).tv_1.setText("半");
                        }else{
                            if( model.passed_sec > 7200 )//2小时以上
                            {
                                ((ItemViewHolder) viewHolder).tv_1.setText("-");
                            }else{
                                if( model.passed_sec/60 == 0 ){
                                    ((ItemViewHolder) viewHolder).tv_1.setText("1'");
                                }else{
                                    ((ItemViewHolder) viewHolder).tv_1.setText(model.passed_sec/60+"'");
                                }

                            }
                        }
                        if( model.host_goal.equals("") ){
                            ((ItemViewHolder) viewHolder).tv_2.setText("-");
                        }else{
                            ((ItemViewHolder) viewHolder).tv_2.setText(model.host_goal+":"+model.guest_goal);
                            if( model.goalTag ){//入球显示红色
                                ((ItemViewHolder) viewHolder).tv_2.setTextColor(Color.WHITE);
                                ((ItemViewHolder) viewHolder).tv_2.setBackgroundColor(getResources().getColor(R.color.siheyi_red));
                            }else {
                                ((ItemViewHolder) viewHolder).tv_2.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                                ((ItemViewHolder) viewHolder).tv_2.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
                            }
                        }
                    }
                    //胜
                    DecimalFormat df = new DecimalFormat("0.000");
                    if( model.win_sp==0 ){
                        ((ItemViewHolder) viewHolder).tv_3.setText("-");
                    }else if( model.trend == 1 ){
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_up));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.win_sp).substring(0,5)+" ↑");
                    }else if( model.trend == -1 ){
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_down));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.win_sp).substring(0,5)+" ↓");
                    }else{
                        ((ItemViewHolder) viewHolder).tv_3.setBackgroundColor(getResources().getColor(R.color.siheyi_touming));
                        ((ItemViewHolder) viewHolder).tv_3.setText(df.format(model.win_sp).substring(0,5));
                    }
                    //平
                    if( model.level_sp==0 ){
                        ((ItemViewHolder) viewHolder).tv_4.setText("-");
                    }else{
                        ((ItemViewHolder) viewHolder).tv_4.setText(df.format(model.level_sp).substring(0, 5));
                    }
                    //负
                    if( model.lose_sp==0 ){
                        ((ItemViewHolder) viewHolder).tv_5.setText("-");
                    }else{
                        ((ItemViewHolder) viewHolder).tv_5.setText(df.format(model.lose_sp).substring(0, 5));
                    }

                    ((ItemViewHolder) viewHolder).tv_6.setText(model.add_time.substring(11,16));
                    if( position % 2 == 0 ) {
                        ((ItemViewHolder) viewHolder).layout_sub.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }else{
                        ((ItemViewHolder) viewHolder).layout_sub.setBackgroundColor(context.getResources().getColor(R.color.raceview_bg));
                    }
                }
            }
        }
    }

	/**
	 * Each action string picks one branch. Most branches either restart a list query or open
	 * another screen, so they run on the main thread.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.jalvevik.dszuqiu.fabujingcai".equals(action)) {
				// This branch only resets counters and refresh flags. It starts no query, so new
				// data arrives only when another path reads these values.
				index = 5;
				index_jingcai = 3;

				flash_type_guanzhu = 4;
				page_guanzhu = 1;
				flash_type_shoufei = 4;
				page_shoufei = 1;

				flash_type_jingcaiStat = 2;

			} else if ("com.jalvevik.dszuqiu.fabujingcai_gunqiu".equals(action)) {
				// Both loading guards are cleared so the list will accept a new load. Page and min
				// id go back to the start. The next two branches repeat this same reset.
				listview_comment.isLoading = false;
				if (commentAdapter != null)
					commentAdapter.isComplete = false;
				flash_type_comment = 4;
				page_comment = 1;
				min_comment_id = 0;
				is_comment_login = true;
				have_hongbao = false;
				QueryComment();
			} else if ("com.jalvevik.dszuqiu.fabiaopinglun".equals(action)) {
				listview_comment.isLoading = false;
				if (commentAdapter != null)
					commentAdapter.isComplete = false;
				flash_type_comment = 4;
				page_comment = 1;
				min_comment_id = 0;
				is_comment_login = true;
				have_hongbao = false;
				QueryComment();
			} else if ("com.jalvevik.dszuqiu.fahongbao".equals(action)) {
				listview_comment.isLoading = false;
				if (commentAdapter != null)
					commentAdapter.isComplete = false;
				flash_type_comment = 4;
				page_comment = 1;
				min_comment_id = 0;
				is_comment_login = true;
				have_hongbao = false;
				QueryComment();
			} else if ("com.jalvevik.dszuqiu.comment_huifu".equals(action)) {
				CommentInfo model = (CommentInfo) intent
						.getSerializableExtra("commentInfo");

				// A null or empty token counts as logged out. The "from" extra tells the login
				// screen which screen sent the user.
				if (token == null || token.equals("")) {
					Intent _intent = new Intent();
					_intent.setClass(Activity_RaceInfo_New_1.this,
							Activity_Login.class);
					_intent.putExtra("from", "Activity_RaceInfo_New_1");
					startActivity(_intent);
				} else {
					String mobile = sp.getString("mobile", "");
					// An empty mobile blocks replying. An email containing "@mail.example" is sent
					// to Activity_BindAccount_1 and any other to Activity_BindPhone, both with
					// type 1.
					if (mobile.equals("")) {

						String email = sp.getString("email", "");
						if (email.indexOf("@mail.example") >= 0) {

							Dialog_Model.Builder builder = new Dialog_Model.Builder(
									Activity_RaceInfo_New_1.this);
							builder.setCannel(true);
							builder.setMessage("发表评论需先绑定手机");

							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});

							builder.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
																int which) {
											Intent _intent = new Intent();
											_intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindAccount_1.class);
											_intent.putExtra("type", 1);
											startActivity(_intent);
											dialog.dismiss();
										}
									});
							builder.create().show();
						} else {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(
									Activity_RaceInfo_New_1.this);
							builder.setCannel(true);
							builder.setMessage("发表评论需先绑定手机");

							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});

							builder.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											Intent _intent = new Intent();
                                            _intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindPhone.class);
                                            _intent.putExtra("type", 1);
											startActivity(_intent);
											dialog.dismiss();
										}
									});
							builder.create().show();
						}

					} else {

						Intent _intent = new Intent();
						_intent.setClass(Activity_RaceInfo_New_1.this, Activity_ReleaseComment.class);
						_intent.putExtra("race_id", model.race_id);
						_intent.putExtra("reply_to", model.id);
						_intent.putExtra("reply_name", model.username);
						// raceViewInfo must already be loaded here, because it is read without a
						// null check.
						_intent.putExtra("post_laba_qiubi", raceViewInfo.post_laba_qiubi);

						// For type_id 3, 4, 5 or 7 no reply_content extra is added at all.
						if (model.type_id == 3 || model.type_id == 4
								|| model.type_id == 5 || model.type_id == 7) {
						} else {
							//预测泄密保护
							if(model.user_id == 123 && sp.getInt("is_vip", 0) <= 0){
								// Comments by user 123 are replaced with this notice unless is_vip
								// is above 0. A missing is_vip reads as 0, so the text stays
								// hidden.
								_intent.putExtra("reply_content", "--进球数预测仅对VIP会员可见--");
							}else {
								_intent.putExtra("reply_content", model.comment);
							}
						}
						_intent.putExtra("type", 2);
						// The screen is told 1 only when both the local flag and the race's
						// is_hongbao_enabled are 1.
						if (show_hongbao == 1 && raceViewInfo.is_hongbao_enabled == 1)
							_intent.putExtra("show_hongbao", 1);
						else
							_intent.putExtra("show_hongbao", 0);
						startActivity(_intent);
					}
				}
			} else if (action.equals("com.jalvevik.dszuqiu.comment_sixin")) {
				CommentInfo model = (CommentInfo) intent
						.getSerializableExtra("commentInfo");

				if (token == null || token.equals("")) {
					Intent _intent = new Intent();
					_intent.setClass(Activity_RaceInfo_New_1.this,
							Activity_Login.class);
					_intent.putExtra("from", "Activity_RaceInfo_New_1");
					startActivity(_intent);
				} else {
					Intent _intent = new Intent();
					_intent.setClass(Activity_RaceInfo_New_1.this,
							Activity_Message.class);
					_intent.putExtra("user_id", model.user_id);
					_intent.putExtra("user_name", model.username);
					startActivity(_intent);
				}

			} else if (action.equals("com.jalvevik.dszuqiu.comment_heimingdan")) {
				// Declared final because the confirm listener below captures it.
				final CommentInfo model = (CommentInfo) intent
						.getSerializableExtra("commentInfo");

				if (token == null || token.equals("")) {
					Intent _intent = new Intent();
					_intent.setClass(Activity_RaceInfo_New_1.this,
							Activity_Login.class);
					_intent.putExtra("from", "Activity_RaceInfo_New_1");
					startActivity(_intent);
				} else {

					Dialog_Model.Builder builder = new Dialog_Model.Builder(
							Activity_RaceInfo_New_1.this);
					builder.setCannel(true);
					builder.setMessage("确定把 " + model.username
							+ " 加入黑名单？加入后您将无法看到Ta的评论与动态。");

					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});

					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The block request is sent only after the user confirms.
									UserBlock(model.user_id);
									dialog.dismiss();
								}
							});
					builder.create().show();
				}

			} else if (action.equals("com.jalvevik.dszuqiu.comment_jubao")) { // 举报
				final CommentInfo model = (CommentInfo) intent
						.getSerializableExtra("commentInfo");

				if (token == null || token.equals("")) {
					Intent _intent = new Intent();
					_intent.setClass(Activity_RaceInfo_New_1.this,
							Activity_Login.class);
					_intent.putExtra("from", "Activity_RaceInfo_New_1");
					startActivity(_intent);
				} else {

					Dialog_Model.Builder builder = new Dialog_Model.Builder(
							Activity_RaceInfo_New_1.this);
					builder.setCannel(true);
					builder.setMessage("确定举报 " + model.username + " 的此条评论?");

					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});

					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									CommentReport(model.id);
									dialog.dismiss();
								}
							});
					builder.create().show();
				}

			} else if (action.equals("com.jalvevik.dszuqiu.comment_view_user")) { // 仅看Ta
				final CommentInfo model = (CommentInfo) intent
						.getSerializableExtra("commentInfo");
				// Only comments by this user are shown after the refresh. Unlike the other comment
				// resets, this does not clear isLoading or isComplete.
				comment_view_user_id = model.user_id;
				img_comment_follow.setImageResource(R.drawable.has_comment_follow_activity);
				min_comment_id = 0;
				flash_type_comment = 4;
				page_comment = 1;
				have_hongbao = false;
				QueryComment();
			}
			else if (action.equals("com.jalvevik.dszuqiu.panlu_count")) { // 盘路赛事数量
				// A missing "count" extra reads as 0. While panluAdapter is null the new count is
				// not stored, so a later broadcast with the same value still triggers a refresh.
				int _panlu_race_count =  intent.getIntExtra("count",0);
				if (_panlu_race_count != panlu_race_count && panluAdapter != null) {
					panlu_race_count = _panlu_race_count;
					// Both data sets are rebuilt before notifyDataSetChanged so the adapter
					// redraws from the new count.
					GetPanLuRaceByChoiseType();
					GetDataByPanLuHistory();
					panluAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Static, holding only a WeakReference, so queued messages do not keep the activity alive.
	 * get() returns null once the activity has been collected.
	 */
	private static class MyHandler extends Handler {
		WeakReference<Activity_RaceInfo_New_1> weakReference;
		public MyHandler(Activity_RaceInfo_New_1 activity)
		{
			weakReference = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 2000:
					super.handleMessage(msg);
					break;
			}
			if(weakReference.get() != null)
            {

            }
		}
	}
}
