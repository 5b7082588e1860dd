/*
 * A match screen that loads one race by the "raceid" extra. It then fills a score header, a live
 * event list, an analysis panel that depends on the user's status, four history lists, odds tables
 * and a paged list of user tips that can be bought with coins. Each network call runs on a worker
 * thread or through VolleyClient and reports back by sending a numbered Message to the handler,
 * which changes fields and views on the main thread. raceViewInfo is the shared state: it stays
 * null until message 100 arrives, and setView, setLayoutView_lishi, setLayoutView_siheyi, initData
 * and the tip paths all read it. Tab clicks set index, index_lishi, index_siheyi or index_jingcai
 * and then call the matching setLayoutView method. SiHeYiAdapter and initData read index_siheyi
 * and siheyi_banquan directly, so both must match the list given to an adapter before it renders.
 */
package com.jalvevik.dszuqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.RefreshableView;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.Vector;
import android.widget.AdapterView;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import java.text.DecimalFormat;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.WindowManager;
import com.jalvevik.dszuqiu.model.EventsInfo;
import com.jalvevik.dszuqiu.model.EventsgraphInfo;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.CornerSPInfo;
import com.jalvevik.dszuqiu.model.DaXiaoSPInfo;
import com.jalvevik.dszuqiu.model.RangFenSPInfo;
import com.jalvevik.dszuqiu.model.SPFBetSPInfo;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.BuyJingCaiRequest;
import com.jalvevik.dszuqiu.net2.BuyRaceRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.net.Request_Fav;
import com.jalvevik.dszuqiu.net.Request_JingCaiList;
import com.jalvevik.dszuqiu.net.Request_RaceView;
import com.jalvevik.dszuqiu.net.Request_UnFav;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import com.jalvevik.dszuqiu.imageload.ImageDownloader;
import com.jalvevik.dszuqiu.imageload.OnImageDownload;
import com.umeng.analytics.MobclickAgent;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 比赛详情页
 *
 * Match detail screen. Each of the five sections (zhibo, fenxi, lishi, siheyi, jingcai) has a tab
 * layout, a tab icon and a data layout. Tab and button clicks all go to this activity's onClick.
 * It also serves as the refresh listener for layout_refresh and as the XListView listener for
 * listview_jingcai.
 *
 * 比赛详情页面
 *
 * Race detail screen with five top tabs and four history sub-tabs. It receives refresh, click and
 * XListView callbacks.
 *
 * Race screen. Holds two list adapters: one that renders the odds tables selected by
 * index_siheyi, and one that renders the live event feed.
 */
public class Activity_RaceInfo extends Activity_Base implements RefreshableView.RefreshListener, View.OnClickListener,
        XListView.IXListViewListener {
    /**
     * ShowRaceTimeBase adds the elapsed-time background, the tick lines and the half-time marker
     * to this layout as children. The event icons go into layout_shijianzhou instead.
     */
    private RelativeLayout layout_all;
    private LinearLayout container;
    /**
     * A pull gesture on this view calls onRefresh(RefreshableView), which reloads the race.
     * Handler case 100 calls finishRefresh to end the gesture once the new data is shown.
     */
    private RefreshableView layout_refresh;

    // 比赛进行时间
    /**
     * 菜单栏
     */
    private TextView tv_zhibo, tv_shijian, tv_fenxi, tv_jingcai, tv_lishi, tv_siheyi; // 菜单项
    /**
     * 图标
     */
    private View img_zhibo, img_siheyi, img_fenxi, img_jingcai, img_lishi; // 菜单图标

    /* 直播界面布局 */
    private LinearLayout layout_zhibo, layout_zhibo_noinfo;
    //数据详情布局
    //无数据布局
    private LinearLayout layout_duizhen, layout_duizhen_noinfo;
    // 主队
    // 客队
    // 主红牌
    // 主角球
    // 客红牌
    // 客角球
    /**
     * **************************
     * 直播
     * *********************************
     */
    private TextView tv_hostteam, tv_guestteam, tv_race_siheyi_1, tv_race_siheyi_2, tv_race_siheyi_3, tv_gr, tv_gc, tv_hr, tv_hc;
    //对阵无数据文案
    private TextView tv_duizheng_noinfo_msg;
    //踩比赛
    private TextView tv_caibisai;
    /**
     * 四合一相关
     */
    private ImageView img_race_siheyi;
    //比赛时间轴布局
    private RelativeLayout layout_shijianzhou;
    /**
     * 显示数据
     */
    private LinearLayout layout_zhibo_data;
    /*
     * 直播
     */
    private ListView listview_zhibo;
    /**
     * Rebuilt on every setView from raceViewInfo.eventsInfoVec. It is only attached when that
     * vector has at least one entry.
     */
    private ZhiBoAdapter zhiboAdapter;
    /**
     * QueryRaceViewInfo shows the loading dialog only while this is true. onCreate and onRefresh
     * set it to true. onRestart sets it to false, so returning to the screen reloads without a
     * dialog.
     */
    private boolean isShowLoad = true;// 是否显示加载动画
    /**
     * Created once in onCreate. The race, tip-list and purchase requests show it with
     * create().show(), and the handler cases that end those requests stop it. The null checks
     * cover calls that run before onCreate has built it.
     */
    private Dialog_Loading.Builder dialog_load;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only hears the tip-published
     * action while the activity exists.
     */
    private MyBroadcastReciver myReceiver = new MyBroadcastReciver();
    /**
     * Read from the "raceid" intent extra, and 0 when the extra is missing. It is sent with the
     * race view, favorite and race purchase requests.
     */
    private int race_id = 0;
    /**
     * Comes from the "leagueName" extra and is set as the navigation title before any data
     * arrives. setView later passes the loaded league name to SetTitle.
     */
    private String leagueName; // 联赛名称
    /**
     * Set from purchase responses as recharged plus earned coins. Handler cases 300 and 500 write
     * it to the "coin" preference.
     */
    private int coin; // 金币数量,服务器返回
    /**
     * An empty string means no user is logged in. The analysis panel, favoriting and publishing a
     * tip check it, and onRestart reads it again from preferences.
     */
    private String token; // 令牌
    /**
     * Null until the first successful race query. The worker thread assigns it just before sending
     * message 100, so the handler's setView sees the new value.
     */
    private RaceViewInfo raceViewInfo; // 比赛详情
    /**
     * Both start at 1, so the first tab and the first history sub-tab are selected until changed.
     *
     * index picks the main tab, from 1 to 5, as set in onClick.
     *
     * flash_type is 1 when reloading from page 1 and 3 when appending. page starts at 1.
     */
    private int index = 1; // 当前选中的菜单项

    // 历史数据布局
    /**
     * ******* 历史战绩 ***********
     *
     * ************* 分析：赛历史数据 *****************
     */
    private LinearLayout layout_lishi_noinfo, layout_lishishuju;
    private LinearLayout layout_lishi, layout_lishi_data;
    private ListView listview_lishi;
    /**
     * Replaced on every history sub-tab switch, with a new adapter over the list that index_lishi
     * selects.
     */
    private LiShiAdapter lishiAdapter;
    /**
     * 历史数据
     */
    private LinearLayout layout_lishi_saishi, layout_lishi_kedui, layout_lishi_zhudui, layout_lishi_jiaozhan;
    private TextView tv_lishi_saishi, tv_lishi_kedui, tv_lishi_zhudui, tv_lishi_jiaozhan;
    /**
     * 1 to 4 selects team_fight_all, host_all, guest_all or league_all in setLayoutView_lishi. The
     * four layout_lishi_* buttons set it.
     */
    private int index_lishi = 1;

    /****** 四合一 ***********/

    private LinearLayout layout_siheyi;
    private LinearLayout layout_siheyi_noinfo, layout_siheyi_data;
    private ListView listview_siheyi;
    /**
     * A new adapter is made whenever the odds tab or the half/full toggle changes. Its getView
     * casts rows by the current index_siheyi.
     */
    private SiHeYiAdapter siheyiAdapter;
    /**
     * 四合一
     */
    private LinearLayout layout_siheyi_spf, layout_siheyi_rangfen, layout_siheyi_daxiao, layout_siheyi_corner;
    private TextView tv_siheyi_spf, tv_siheyi_rangfen, tv_siheyi_daxiao, tv_siheyi_corner;
    private RelativeLayout layout_siheyi_info;
    private TextView btn_siheyi_banquan; // 本场半全切换按钮
    // 1:让分 2:大小 3:角球 4:胜平负
    /**
     * Selected odds tab, 1 to 4, read by setLayoutView_siheyi.
     *
     * Read by SiHeYiAdapter on every getView call.
     */
    private int index_siheyi = 1;
    /**
     * 1 when the odds list shows full-time data, 2 when it shows half-time data.
     *
     * 1 selects the full-match lists and 2 the half-time lists in raceViewInfo.
     */
    private int siheyi_banquan = 1;

    /******
     * 我的竞猜列表开始
     *************/
    private XListView listview_jingcai;
    private LinearLayout layout_jingcai, layout_jingcai_noinfo;
    private LinearLayout layout_jingcai_data;
    /**
     * 竞猜相关
     */
    private LinearLayout layout_jingcai_shijian, layout_jingcai_yingli;
    private TextView tv_jingcai_shijian, tv_jingcai_yingli;
    private Vector<JingCaiInfo> jingcaiVec; // 竞彩列表
    /**
     * Built anew when the first page of tips arrives. It is reused with notifyDataSetChanged when
     * later pages are appended and after a purchase unlocks a tip.
     */
    private JingcaiAdapter myjingcaiAdapter;
    /**
     * 1 or 2. It only changes the styling of the two tip sort buttons in setLayoutView_jingcai;
     * the list is not re-queried.
     */
    private int index_jingcai = 1;
    /**
     * Written by the QueryJingCaiList worker from the server's total before message 400 is sent.
     * With 45 in total, load more stays enabled while 40 are shown and turns off at 45.
     */
    private int total_jingcai; // 竞彩总数
    /**
     * Both come from the BuyCoin response and are only read by handler case 600, which passes them
     * to MyPay. The message itself carries neither value.
     */
    private double buyMoney; // 购买的充值点数
    private String trx_id; // 交易号

    /**
     * * 竞彩列表刷新方式 1、2:刷新列表 其他:加载更多 *
     *
     * page and per_page are sent with each jingcai list request; page starts at 1.
     */
    private int flash_type = 1;
    private int page = 1;
    /**
     * Page size sent with every tip-list request. It also fixes the scroll target after an append:
     * page 2 scrolls to position (2-1)*20+1 = 21.
     */
    private int per_page = 20;

    /* 实时分析 */
    //实时进球
    //实时实际进球
    private TextView tv_shi_fenxi_goal, tv_shi_shiji_goal;
    //实时角球
    //实时实际角
    private TextView tv_shi_fenxi_corner, tv_shi_shiji_corner;
    //实际半场进球
    //实际全场进球
    private TextView tv_shiji_quan_goal, tv_shiji_ban_goal;
    //实际半场角
    //实际全场角球
    /**
     * 近期半场 全场 实际
     */
    private TextView tv_shiji_quan_corner, tv_shiji_ban_corner;

    /* 数据分析 */
    private LinearLayout layout_fenxi;
    // ====分析====//
    // fenxi 有数据
    // fenxi 没有数据
    private LinearLayout layout_fenxi_noinfo, layout_fenxi_info;
    //只能vip查看分析
    // 用户没有登录
    /**
     * VIP相关
     *
     * Shown when history exists but can_view_race is not 1.
     *
     * Shown when token is null or empty.
     */
    private LinearLayout layout_fenxi_userunlogin, layout_fenxi_vip;
    private LinearLayout layout_fenxi_data;
    //分析半场进球
    //分析全场进球
    private TextView tv_fenxi_quan_goal, tv_fenxi_ban_goal;
    //分析半场角
    //分析全场角球
    /**
     * 近期半场 全场 分析
     */
    private TextView tv_fenxi_quan_corner, tv_fenxi_ban_corner;
    private TextView tv_fenxi_login, tv_pay_vip, tv_pay_danchang;

    /* 实时技术 */
    //实时分析布局
    /**
     * 实时分析
     */
    private LinearLayout layout_shishifenxi;
    //主角球布局
    //客角球布局
    private LinearLayout layout_guest_corner, layout_host_corner;
    // 主队近期战绩
    // 客队近期战绩
    /**
     * 近期
     *
     * Holds five result icons, rebuilt on every render.
     */
    private LinearLayout layout_guest_jinqi, layout_host_jinqi;
    // 对阵比对射正
    // 客射正
    // 客射偏
    // 主队射偏
    // 主队危险
    // 客队危险
    // 主进攻
    // 客攻击
    /**
     * ************************** 对阵 *********************************************
     */
    private TextView tv_guest_attack_lishi, tv_guest_attack, tv_guest_danger_lishi, tv_guest_danger, tv_guest_shotongoal_lishi,
            tv_guest_shotongoal, tv_guest_shotoffgoal_lishi, tv_guest_shotoffgoal, tv_host_attack_lishi, tv_host_attack,
            tv_host_danger_lishi, tv_host_danger, tv_host_shotongoal_lishi, tv_host_shotongoal, tv_host_shotoffgoal_lishi, tv_host_shotoffgoal;
    // 客队射正
    // 主队射正
    // 客队射偏
    // 主队射偏
    // 客队危险
    // 主队危险
    // 客队进攻
    // 主队进攻
    /**
     * ******* 分析：柱状排名 *************
     */
    private View view_guest_attack_lishi, view_guest_attack, view_guest_danger_lishi, view_guest_danger, view_guest_shotongoal_lishi,
            view_guest_shotongoal, view_guest_shotoffgoal_lishi, view_guest_shotoffgoal, view_host_attack_lishi, view_host_attack,
            view_host_danger_lishi, view_host_danger, view_host_shotongoal_lishi, view_host_shotongoal, view_host_shotoffgoal_lishi,
            view_host_shotoffgoal;
    // 比分
    // 初盘
    // 即盘
    // 主黄牌
    // 客黄牌
    //实时文案
    private TextView tv_gy, tv_hy, tv_bifen, tv_shiji_time, tv_chupan, tv_jishipan;
    // 布局
    private LinearLayout layout_gy, layout_hr;
    /* 贴片相关 */
    //联赛绝杀率
    //主队绝杀率
    //客队绝杀率
    /**
     * 联赛关注度
     */
    private TextView tv_league_focus_rate, tv_host_focus_rate, tv_guest_focus_rate;
    /**
     * SharedPreferences
     */
    private SharedPreferences sp;
    /**
     * Reassigned from sp.edit() before each batch of writes and committed right after.
     */
    private SharedPreferences.Editor editor;

    /**
     * Created while the activity is constructed, so it runs on the main thread. The worker threads
     * and Volley callbacks post results here by message number. Cases 100, 300, 400, 500, 501,
     * 600, 998 and 999 stop the loading dialog first; the favorite cases 200 and 201 never show
     * it.
     */
    private Handler handler = new Handler() {
        // One intent field serves cases 200, 201 and 500, and each of those cases builds a new
        // Intent before using it.
        Intent intent = null; // 意图

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Order matters: stop the dialog, end any pull refresh, make the container
                // visible, and only then fill the views from raceViewInfo.
                case 100: // 数据处理完成，显示界面
                    if (dialog_load != null)
                        dialog_load.DialogStop();
                    layout_refresh.finishRefresh();
                    container.setVisibility(View.VISIBLE);
                    setView();
                    super.handleMessage(msg);
                    break;
                case 200: // 收藏
                    // Sets the flag locally after the server accepts the change, without a full
                    // reload. setTopRightView redraws the star, and the broadcast gives other
                    // screens the race id with is_faved 1.
                    raceViewInfo.is_faved = 1;
                    setTopRightView();
                    // 发送广播，更新我的收藏页面数据
                    intent = new Intent();
                    // Receivers registered for this action get race_id and is_faved, so they can
                    // update a list of favorites without asking the server.
                    intent.setAction("com.jalvevik.dszuqiu.myfav");
                    intent.putExtra("race_id", raceViewInfo.id);
                    intent.putExtra("is_faved", 1);
                    sendBroadcast(intent);
                    super.handleMessage(msg);
                    break;
                case 201: // 取消收藏
                    // Mirror of case 200. The flag becomes 0 and the same broadcast carries
                    // is_faved 0.
                    raceViewInfo.is_faved = 0;
                    setTopRightView();
                    // 发送广播，更新我的收藏页面数据
                    intent = new Intent();
                    intent.setAction("com.jalvevik.dszuqiu.myfav");
                    intent.putExtra("race_id", raceViewInfo.id);
                    intent.putExtra("is_faved", 0);
                    sendBroadcast(intent);
                    super.handleMessage(msg);
                    break;
                case 300: // 购买金币，服务器返回金币数量
                    if (dialog_load != null)
                        dialog_load.DialogStop();
                    Toast.makeText(Activity_RaceInfo.this, "购买成功", Toast.LENGTH_SHORT).show();
                    // BuyRace boxes the balance as an Integer in msg.obj. String.valueOf and
                    // parseInt turn it back into an int.
                    coin = Integer.parseInt(String.valueOf(msg.obj));
                    editor = sp.edit();
                    editor.putInt("coin", coin); // 金币数量
                    editor.commit();
                    // Reloads the race after buying it, so server fields such as can_view_race
                    // decide the analysis panel again.
                    QueryRaceViewInfo(); // 重新加载比赛界面
                    super.handleMessage(msg);
                    break;
                case 400: // 竞彩列表拉取成功
                    if (dialog_load != null)
                        dialog_load.DialogStop();
                    Vector<JingCaiInfo> jingcaiVec_temp = (Vector<JingCaiInfo>) msg.obj;
                    // The tab click and MyBroadcastReciver set flash_type to 1 and replace the
                    // list. onLoadMore sets 3, which takes the append branch below.
                    if (flash_type == 1 || flash_type == 2) { // 页面刷新
                        jingcaiVec = jingcaiVec_temp;
                        if (jingcaiVec != null && jingcaiVec.size() > 0) {
                            // 设置数据内容
                            listview_jingcai.setVisibility(View.VISIBLE);
                            layout_jingcai_noinfo.setVisibility(View.GONE);
                            // A refresh swaps in a new vector, so a new adapter is attached rather
                            // than notifying the old one.
                            myjingcaiAdapter = new JingcaiAdapter();
                            listview_jingcai.setAdapter(myjingcaiAdapter);
                            // Load more stays enabled only while fewer rows are shown than
                            // total_jingcai reports.
                            if (jingcaiVec.size() < total_jingcai)
                                listview_jingcai.setPullLoadEnable(true);
                            else
                                listview_jingcai.setPullLoadEnable(false);
                        } else {
                            // An empty or null first page hides the list and shows the empty-state
                            // layout.
                            listview_jingcai.setVisibility(View.GONE);
                            layout_jingcai_noinfo.setVisibility(View.VISIBLE);
                        }
                    } else { // 加载更多
                        // The append path expects jingcaiVec and myjingcaiAdapter from an earlier
                        // refresh. Rows are added in the order the server returned them.
                        for (int i = 0; i < jingcaiVec_temp.size(); i++) {
                            jingcaiVec.add(jingcaiVec_temp.get(i));
                        }
                        myjingcaiAdapter.notifyDataSetChanged();
                        if (jingcaiVec.size() < total_jingcai)
                            listview_jingcai.setPullLoadEnable(true);
                        else
                            listview_jingcai.setPullLoadEnable(false);
                        // List position p shows jingcaiVec index p-1 (see the tip click listener).
                        // Page 2 therefore scrolls to 21, which is index 20, the first row of the
                        // new page.
                        listview_jingcai.setSelection((page - 1) * per_page + 1);
                    }
                    super.handleMessage(msg);
                    break;
                case 500: // 查看竞彩
                    if (dialog_load != null)
                        dialog_load.DialogStop();
                    // coin was set in BuyJingCai's response callback before this message was sent.
                    // Here it is only persisted.
                    editor = sp.edit();
                    editor.putInt("coin", coin); // 金币数量
                    editor.commit();
                    JingCaiInfo tempModel = (JingCaiInfo) msg.obj;
                    // Marks the list entry with the bought tip's id as viewable, so JingcaiAdapter
                    // shows its content on the next render.
                    for (int i = 0; i < jingcaiVec.size(); i++) {
                        JingCaiInfo model = jingcaiVec.get(i);
                        if (model.id == tempModel.id) {
                            model.can_view_jingcai = 1;
                            break;
                        }
                    }
                    myjingcaiAdapter.notifyDataSetChanged();// 数据刷新
                    // 跳转页面
                    intent = new Intent();
                    intent.setClass(Activity_RaceInfo.this, Activity_JingCaiDetail.class);
                    intent.putExtra("leagueName", raceViewInfo.leaguesInfo.name);
                    intent.putExtra("teamName", raceViewInfo.hostTeamInfo.name + " VS " + raceViewInfo.guestTeamInfo.name);
                    // Sends the first 16 characters of race_time, which needs race_time to be at
                    // least that long.
                    intent.putExtra("racetime", raceViewInfo.race_time.substring(0, 16));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("jingcaiInfo", tempModel);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    super.handleMessage(msg);
                    break;
                case 501: // 金币不足，提示购买金币
                    if (dialog_load != null)
                        dialog_load.DialogStop();
                    // Shown when BuyJingCai's error carries result code "100". Confirming opens
                    // the coin purchase dialog, and cancelling only closes this one.
                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo.this);
                    builder.setCannel(true);
                    builder.setMessage("您的金币数量不足，请购买金币");
                    builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_RaceInfo.this, 0);
                            builder_buycoin.setCannel(true);
                            builder_buycoin.setNegativeButton(new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog_buy, int which) {
                                    dialog_buy.dismiss();
                                }
                            });
                            builder_buycoin.setPositiveButton(new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog_buy, int which) {
                                    // An empty amount shows a toast. Below 10 shows a toast; 10 or
                                    // more starts BuyCoin. The dialog closes in every case.
                                    String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
                                    if (temp.equals("")) {
                                        Toast.makeText(Activity_RaceInfo.this, "金币数量不能为空", Toast.LENGTH_SHORT).show();
                                    } else {
                                        int tempNum = Integer.parseInt(temp);
                                        // The minimum order is 10 coins, so 9 is rejected and 10
                                        // goes through.
                                        if (tempNum < 10) {
                                            Toast.makeText(Activity_RaceInfo.this, "金币数量最少为10个", Toast.LENGTH_SHORT).show();
                                        } else {
                                            BuyCoin(tempNum);
                                        }
                                    }
                                    dialog_buy.dismiss();
                                }
                            });
                            builder_buycoin.create().show();
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    super.handleMessage(msg);
                    break;
                case 600: // 金币充值
                    // 调用支付,进行充值
                    if (dialog_load != null)
                        dialog_load.DialogStop();
                    // Opens the payment flow with the price and transaction id that BuyCoin stored
                    // in buyMoney and trx_id.
                    MyPay mypay = new MyPay(Activity_RaceInfo.this, Activity_RaceInfo.this);
                    mypay.Pay("购买金币", "购买金币", String.valueOf(buyMoney), trx_id);
                    super.handleMessage(msg);
                    break;
                case 998: // 出错，提示后关闭页面
                    if (dialog_load != null)
                        dialog_load.DialogStop();
                    // msg.obj is a result code or error text, which
                    // MarketUtils.GetErrorMessageByErrorCode turns into the toast text. A null or
                    // empty value skips the toast.
                    if (msg.obj != null && !String.valueOf(msg.obj).equals("")) {
                        Toast.makeText(Activity_RaceInfo.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()),
                                Toast.LENGTH_SHORT).show();
                    }
                    // Unlike 999, this closes the screen. QueryRaceViewInfo sends it when the race
                    // query fails with result code "100".
                    finish();
                    super.handleMessage(msg);
                    break;
                case 999: // 出错，提示
                    if (dialog_load != null)
                        dialog_load.DialogStop();
                    if (msg.obj != null && !String.valueOf(msg.obj).equals("")) {
                        Toast.makeText(Activity_RaceInfo.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()),
                                Toast.LENGTH_SHORT).show();
                    }
                    super.handleMessage(msg);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The call order matters here. initParam must run before SetNavTitle uses leagueName;
     * requestWindowFeature must precede setContentView; and dialog_load and isShowLoad must exist
     * before QueryRaceViewInfo reads them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 初始化参数
        initParam();
        // 设置页面布局
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉窗口标题
        // Comes after requestWindowFeature, which Android only accepts before content is set.
        setContentView(R.layout.activity_raceinfo);
        // This root is handed to the base class as its content. Handler case 100 makes it visible
        // once data has arrived.
        container = (LinearLayout) findViewById(R.id.layout);
        SetContentLayout(container);
        super.SetNavTitle(leagueName); // 设置标题
        super.SetIsShowLeftButton(true); // 是否显示左按钮
        super.SetIsShowRightButton(true); // 是否显示右按钮
        super.SetLeftButtonBG(R.drawable.btn_back);
        super.onCreate(savedInstanceState);
        // 设置当前Activity
        super.set_currentActivity(this);
        /** 获取数据token **/
        sp = getSharedPreferences("setting", MODE_PRIVATE);
        // The default of "" means no user is logged in. setView, onClick and TopRightButtonClick
        // test for that.
        token = sp.getString("token", "");
        editor = sp.edit();
        editor.putBoolean("isInMain", false);
        editor.commit();
        // 广播,注册,发布竞彩后刷新竞彩列表
        IntentFilter intentFilter_fabujingcai = new IntentFilter();
        intentFilter_fabujingcai.addAction("com.jalvevik.dszuqiu.fabujingcai");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(myReceiver, intentFilter_fabujingcai);
        // 初始化页面控件
        initView();
        // The first load shows the loading dialog. onRestart turns it off for later reloads.
        isShowLoad = true;
        dialog_load = new Dialog_Loading.Builder(this);
        dialog_load.setCannel(true);
        QueryRaceViewInfo();
    }

    /**
     * 发布竞彩后刷新竞彩列表
     */
    public class MyBroadcastReciver extends BroadcastReceiver {

        /**
         * Reloads page 1 only while the tip tab (index 5) is open. Opening that tab later reloads
         * page 1 anyway, so nothing is missed.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.jalvevik.dszuqiu.fabujingcai")) {
                if (index == 5) { // 竞彩
                    flash_type = 1;
                    page = 1;
                    QueryJingCaiList();

                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reads the token again, so a login made on a screen opened from here, such as
        // Activity_Login, counts on return. The reload runs without a dialog.
        token = sp.getString("token", "");
        isShowLoad = false;
        QueryRaceViewInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate. The dialog is stopped so it does not outlive the
        // activity.
        unregisterReceiver(myReceiver);
        if (dialog_load != null)
            dialog_load.DialogStop();
    }

    /**
     * 初始化相关参数
     */
    private void initParam() {
        // A missing "raceid" extra gives 0, and a missing "leagueName" gives null.
        race_id = getIntent().getIntExtra("raceid", 0);
        leagueName = getIntent().getStringExtra("leagueName");
    }
	
	/**
	 * Looks up every view from activity_raceinfo and sets listeners. It must run after
	 * setContentView and before the first setView. The click listeners read raceViewInfo and sp
	 * only when tapped.
	 */
	private void initView() {
		layout_refresh = (RefreshableView) findViewById(R.id.layout_refresh);
		// This activity handles the pull gesture through onRefresh(RefreshableView).
		layout_refresh.setRefreshListener(this);
		tv_hostteam = (TextView) findViewById(R.id.tv_hostteam);
		tv_guestteam = (TextView) findViewById(R.id.tv_guestteam);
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
		layout_shijianzhou = (RelativeLayout) findViewById(R.id.layout_shijianzhou);
		layout_all = (RelativeLayout) findViewById(R.id.layout_all);
		layout_duizhen = (LinearLayout) findViewById(R.id.layout_duizhen);
		layout_duizhen_noinfo = (LinearLayout) findViewById(R.id.layout_duizhen_noinfo);
		tv_duizheng_noinfo_msg = (TextView) findViewById(R.id.tv_duizheng_noinfo_msg);
		tv_caibisai = (TextView) findViewById(R.id.tv_caibisai);

		tv_host_shotongoal = (TextView) findViewById(R.id.tv_host_shotongoal);
		tv_guest_shotongoal = (TextView) findViewById(R.id.tv_guest_shotongoal);
		tv_host_shotoffgoal = (TextView) findViewById(R.id.tv_host_shotoffgoal);
		tv_guest_shotoffgoal = (TextView) findViewById(R.id.tv_guest_shotoffgoal);
		tv_host_danger = (TextView) findViewById(R.id.tv_host_danger);
		tv_guest_danger = (TextView) findViewById(R.id.tv_guest_danger);
		tv_host_attack = (TextView) findViewById(R.id.tv_host_attack);
		tv_guest_attack = (TextView) findViewById(R.id.tv_guest_attack);
		// Only shown before kickoff, where it opens the tip publishing flow in onClick.
		tv_caibisai.setOnClickListener(this);

		view_host_shotongoal = findViewById(R.id.view_host_shotongoal);
		view_guest_shotongoal = findViewById(R.id.view_guest_shotongoal);
		view_host_shotoffgoal = findViewById(R.id.view_host_shotoffgoal);
		view_guest_shotoffgoal = findViewById(R.id.view_guest_shotoffgoal);
		view_host_danger = findViewById(R.id.view_host_danger);
		view_guest_danger = findViewById(R.id.view_guest_danger);
		view_host_attack = findViewById(R.id.view_host_attack);
		view_guest_attack = findViewById(R.id.view_guest_attack);

		layout_zhibo = (LinearLayout) findViewById(R.id.layout_zhibo);
		layout_fenxi = (LinearLayout) findViewById(R.id.layout_fenxi);
		layout_lishi = (LinearLayout) findViewById(R.id.layout_lishi);
		layout_siheyi = (LinearLayout) findViewById(R.id.layout_siheyi);
		layout_jingcai = (LinearLayout) findViewById(R.id.layout_jingcai);
		tv_zhibo = (TextView) findViewById(R.id.tv_zhibo);
		tv_fenxi = (TextView) findViewById(R.id.tv_fenxi);
		tv_lishi = (TextView) findViewById(R.id.tv_lishi);
		tv_siheyi = (TextView) findViewById(R.id.tv_siheyi);
		tv_jingcai = (TextView) findViewById(R.id.tv_jingcai);

		img_zhibo = findViewById(R.id.img_zhibo);
		img_fenxi = findViewById(R.id.img_fenxi);
		img_lishi = findViewById(R.id.img_lishi);
		img_siheyi = findViewById(R.id.img_siheyi);
		img_jingcai = findViewById(R.id.img_jingcai);

		// All five tab headers route to onClick, which switches on the view id.
		layout_zhibo.setOnClickListener(this);
		layout_fenxi.setOnClickListener(this);
		layout_lishi.setOnClickListener(this);
		layout_siheyi.setOnClickListener(this);
		layout_jingcai.setOnClickListener(this);

		layout_zhibo_data = (LinearLayout) findViewById(R.id.layout_zhibo_data);
		layout_fenxi_data = (LinearLayout) findViewById(R.id.layout_fenxi_data);
		layout_lishi_data = (LinearLayout) findViewById(R.id.layout_lishi_data);
		layout_siheyi_data = (LinearLayout) findViewById(R.id.layout_siheyi_data);
		layout_jingcai_data = (LinearLayout) findViewById(R.id.layout_jingcai_data);

		listview_zhibo = (ListView) findViewById(R.id.listview_zhibo);
		listview_lishi = (ListView) findViewById(R.id.listview_lishi);
		listview_siheyi = (ListView) findViewById(R.id.listview_siheyi);
		
		// Opens another instance of this screen for the tapped past race. LiShiAdapter stores the
		// race id as the tag of tv_hn and the league name as the tag of tv_gn.
		listview_lishi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long arg3) {
				TextView tv = (TextView)view.findViewById(R.id.tv_hn);
				// The tag is an Integer id, so String.valueOf followed by parseInt recovers it.
				int tempId = Integer.parseInt(String.valueOf(tv.getTag()));
				TextView tv_gn = (TextView)view.findViewById(R.id.tv_gn);
				String leagueName = String.valueOf(tv_gn.getTag());				
				Intent intent = new Intent();
				intent.setClass(Activity_RaceInfo.this, Activity_RaceInfo.class);
				intent.putExtra("raceid", tempId);
				intent.putExtra("leagueName", leagueName);
				startActivity(intent);
			}
		});

		layout_zhibo_noinfo = (LinearLayout) findViewById(R.id.layout_zhibo_noinfo);
		layout_lishi_noinfo = (LinearLayout) findViewById(R.id.layout_lishi_noinfo);
		layout_lishi_jiaozhan = (LinearLayout) findViewById(R.id.layout_lishi_jiaozhan);
		layout_lishi_zhudui = (LinearLayout) findViewById(R.id.layout_lishi_zhudui);
		layout_lishi_kedui = (LinearLayout) findViewById(R.id.layout_lishi_kedui);
		layout_lishi_saishi = (LinearLayout) findViewById(R.id.layout_lishi_saishi);

		tv_lishi_jiaozhan = (TextView) findViewById(R.id.tv_lishi_jiaozhan);
		tv_lishi_zhudui = (TextView) findViewById(R.id.tv_lishi_zhudui);
		tv_lishi_kedui = (TextView) findViewById(R.id.tv_lishi_kedui);
		tv_lishi_saishi = (TextView) findViewById(R.id.tv_lishi_saishi);

		layout_lishi_jiaozhan.setOnClickListener(this);
		layout_lishi_zhudui.setOnClickListener(this);
		layout_lishi_kedui.setOnClickListener(this);
		layout_lishi_saishi.setOnClickListener(this);

		layout_siheyi_rangfen = (LinearLayout) findViewById(R.id.layout_siheyi_rangfen);
		layout_siheyi_daxiao = (LinearLayout) findViewById(R.id.layout_siheyi_daxiao);
		layout_siheyi_corner = (LinearLayout) findViewById(R.id.layout_siheyi_corner);
		layout_siheyi_spf = (LinearLayout) findViewById(R.id.layout_siheyi_spf);

		tv_siheyi_rangfen = (TextView) findViewById(R.id.tv_siheyi_rangfen);
		tv_siheyi_daxiao = (TextView) findViewById(R.id.tv_siheyi_daxiao);
		tv_siheyi_corner = (TextView) findViewById(R.id.tv_siheyi_corner);
		tv_siheyi_spf = (TextView) findViewById(R.id.tv_siheyi_spf);

		layout_siheyi_info = (RelativeLayout) findViewById(R.id.layout_siheyi_info);
		layout_siheyi_noinfo = (LinearLayout) findViewById(R.id.layout_siheyi_noinfo);

		btn_siheyi_banquan = (TextView) findViewById(R.id.btn_siheyi_banquan);
		btn_siheyi_banquan.setOnClickListener(this);

		img_race_siheyi = (ImageView)findViewById(R.id.img_race_siheyi);
		tv_race_siheyi_1 = (TextView) findViewById(R.id.tv_race_siheyi_1);
		tv_race_siheyi_2 = (TextView) findViewById(R.id.tv_race_siheyi_2);
		tv_race_siheyi_3 = (TextView) findViewById(R.id.tv_race_siheyi_3);

		layout_siheyi_rangfen.setOnClickListener(this);
		layout_siheyi_daxiao.setOnClickListener(this);
		layout_siheyi_corner.setOnClickListener(this);
		layout_siheyi_spf.setOnClickListener(this);

		layout_fenxi_info = (LinearLayout) findViewById(R.id.layout_fenxi_info);
		layout_fenxi_noinfo = (LinearLayout) findViewById(R.id.layout_fenxi_noinfo);

		layout_fenxi_vip = (LinearLayout) findViewById(R.id.layout_fenxi_vip);
		layout_fenxi_userunlogin = (LinearLayout) findViewById(R.id.layout_fenxi_userunlogin);

		tv_pay_danchang = (TextView) findViewById(R.id.tv_pay_danchang);
		tv_pay_vip = (TextView) findViewById(R.id.tv_pay_vip);

		tv_pay_danchang.setOnClickListener(this);
		tv_pay_vip.setOnClickListener(this);

		tv_fenxi_login = (TextView) findViewById(R.id.tv_fenxi_login);
		tv_fenxi_login.setOnClickListener(this);

		layout_host_jinqi = (LinearLayout) findViewById(R.id.layout_host_jinqi);
		layout_guest_jinqi = (LinearLayout) findViewById(R.id.layout_guest_jinqi);
	
		tv_league_focus_rate = (TextView) findViewById(R.id.tv_league_focus_rate);
		tv_host_focus_rate = (TextView) findViewById(R.id.tv_host_focus_rate);
		tv_guest_focus_rate = (TextView) findViewById(R.id.tv_guest_focus_rate);
		
		tv_fenxi_ban_corner = (TextView) findViewById(R.id.tv_fenxi_ban_corner);
		tv_fenxi_ban_goal = (TextView) findViewById(R.id.tv_fenxi_ban_goal);
		tv_fenxi_quan_corner = (TextView) findViewById(R.id.tv_fenxi_quan_corner);
		tv_fenxi_quan_goal = (TextView) findViewById(R.id.tv_fenxi_quan_goal);
		
		tv_shiji_ban_corner = (TextView) findViewById(R.id.tv_shiji_ban_corner);
		tv_shiji_ban_goal = (TextView) findViewById(R.id.tv_shiji_ban_goal);
		tv_shiji_quan_corner = (TextView) findViewById(R.id.tv_shiji_quan_corner);
		tv_shiji_quan_goal = (TextView) findViewById(R.id.tv_shiji_quan_goal);
		
		layout_shishifenxi = (LinearLayout) findViewById(R.id.layout_shishifenxi);
		tv_shiji_time = (TextView) findViewById(R.id.tv_shiji_time);
		tv_shi_fenxi_corner = (TextView) findViewById(R.id.tv_shi_fenxi_corner);
		tv_shi_fenxi_goal = (TextView) findViewById(R.id.tv_shi_fenxi_goal);
		tv_shi_shiji_corner = (TextView) findViewById(R.id.tv_shi_shiji_corner);
		tv_shi_shiji_goal = (TextView) findViewById(R.id.tv_shi_shiji_goal);

		layout_lishishuju = (LinearLayout) findViewById(R.id.layout_lishishuju);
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

		layout_jingcai_shijian = (LinearLayout) findViewById(R.id.layout_jingcai_shijian);
		layout_jingcai_yingli = (LinearLayout) findViewById(R.id.layout_jingcai_yingli);
		tv_jingcai_shijian = (TextView) findViewById(R.id.tv_jingcai_shijian);
		tv_jingcai_yingli = (TextView) findViewById(R.id.tv_jingcai_yingli);
		listview_jingcai = (XListView) findViewById(R.id.listview_jingcai);
		// This activity gets the list's load-more callbacks through onLoadMore.
		listview_jingcai.setXListViewListener(this);
		// Pull to refresh is off for the tip list, which is why onRefresh() with no arguments is
		// empty. Only load more is in use.
		listview_jingcai.setPullRefreshEnable(false);
		layout_jingcai_noinfo = (LinearLayout) findViewById(R.id.layout_jingcai_noinfo);

		layout_jingcai_shijian.setOnClickListener(this);
		layout_jingcai_yingli.setOnClickListener(this);


		// Free tips and tips already bought open the detail screen. Otherwise the user must have a
		// bound mobile number, and is then asked to confirm the price before buying.
		listview_jingcai.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// List position p maps to jingcaiVec index p-1, so the first row (position 1) is
				// index 0.
				final JingCaiInfo model = jingcaiVec.get(position - 1);
				// Copies the race's half-time and final info into the tip, so the detail screen
				// can show them.
				model.race_half = raceViewInfo.raceInfo_half;
				model.race_end = raceViewInfo.raceInfo_end;
				// 不需要购买，即可进入查看
				if (model.shoufei_coin == 0) {
					Intent intent = new Intent();
					intent.setClass(Activity_RaceInfo.this,
							Activity_JingCaiDetail.class);
					intent.putExtra("leagueName", raceViewInfo.leaguesInfo.name);
					intent.putExtra("teamName", raceViewInfo.hostTeamInfo.name
							+ " v " + raceViewInfo.guestTeamInfo.name);
					intent.putExtra("racetime", raceViewInfo.race_time.substring(0, 16));
					intent.putExtra("from", "Activity_RaceInfo");
					Bundle bundle = new Bundle();
					bundle.putSerializable("jingcaiInfo", model);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				// 已买过，进入查看
				else if (model.can_view_jingcai == 1) {
					Intent intent = new Intent();
					intent.setClass(Activity_RaceInfo.this,
							Activity_JingCaiDetail.class);
					intent.putExtra("leagueName", raceViewInfo.leaguesInfo.name);
					intent.putExtra("teamName", raceViewInfo.hostTeamInfo.name
							+ " v " + raceViewInfo.guestTeamInfo.name);
					intent.putExtra("racetime", raceViewInfo.race_time.substring(0, 16));
					intent.putExtra("from", "Activity_RaceInfo");
					Bundle bundle = new Bundle();
					bundle.putSerializable("jingcaiInfo", model);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				// 需要购买，则提示购买
				else {
					// A mobile number is required before buying. Without one, the prompt leads to
					// Activity_BindPhone with type 1.
					if (sp.getString("mobile", "").equals("")) {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_RaceInfo.this);
						builder.setCannel(true);
						builder.setMessage("购买竞需先绑定手机");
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
										Intent intent = new Intent();
										intent.setClass(
												Activity_RaceInfo.this,
												Activity_BindPhone.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					} else {
						int shoufei = 0;
						// is_vip 0 pays the full price, and is_vip 2 pays 85% cut down to an int:
						// 30 coins becomes (int) 25.5 = 25. Any other is_vip value leaves shoufei
						// at 0 in the message.
						int is_vip = sp.getInt("is_vip", 0);
						if (is_vip == 0) {
							shoufei = model.shoufei_coin;
						} else if (is_vip == 2) {
							shoufei = (int) (model.shoufei_coin * 0.85);
						}
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_RaceInfo.this);
						builder.setCannel(true);
						builder.setMessage("你需要支付" + shoufei + "金币");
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
										// On success the handler gets 500 and opens the tip.
										// Result code "100" gives 501 and the coin purchase
										// prompt.
										BuyJingCai(model);
										dialog.dismiss();
									}
								});
						builder.create().show();
					}
				}
			}
		});
	}

	/**
	 * Fills the header, score, cards, handicaps, the stats comparison, the timeline, the live
	 * events and the analysis panel from raceViewInfo. The history and odds tabs are drawn only
	 * when they are clicked.
	 */
	private void setView() {
		// 设置右侧关注按钮
		if (raceViewInfo.status.equals("全")) {
			super.ShowRightButtonSetBG(false, 0);
		} else if (raceViewInfo.focus > 0 && raceViewInfo.is_faved == 1) // 重点关注的，已经关注
		{
			// focus values above 5 match no branch and leave the button as it was.
			if (raceViewInfo.focus == 1) {
				super.ShowRightButtonSetBG(true,
						R.drawable.star_small_activity_1);
			} else if (raceViewInfo.focus == 2) {
				super.ShowRightButtonSetBG(true,
						R.drawable.star_small_activity_2);
			} else if (raceViewInfo.focus == 3) {
				super.ShowRightButtonSetBG(true,
						R.drawable.star_small_activity_3);
			} else if (raceViewInfo.focus == 4) {
				super.ShowRightButtonSetBG(true,
						R.drawable.star_small_activity_4);
			} else if (raceViewInfo.focus == 5) {
				super.ShowRightButtonSetBG(true,
						R.drawable.star_small_activity_5);
			}

		} else if (raceViewInfo.focus > 0 && raceViewInfo.is_faved == 0) // 重点关注的，未关注
		{
			if (raceViewInfo.focus == 1) {
				super.ShowRightButtonSetBG(true,
						R.drawable.star_small_normal_1);
			} else if (raceViewInfo.focus == 2) {
				super.ShowRightButtonSetBG(true,
						R.drawable.star_small_normal_2);
			} else if (raceViewInfo.focus == 3) {
				super.ShowRightButtonSetBG(true,
						R.drawable.star_small_normal_3);
			} else if (raceViewInfo.focus == 4) {
				super.ShowRightButtonSetBG(true,
						R.drawable.star_small_normal_4);
			} else if (raceViewInfo.focus == 5) {
				super.ShowRightButtonSetBG(true,
						R.drawable.star_small_normal_5);
			}
		}
		// 普通关注
		else if (raceViewInfo.focus == 0 && raceViewInfo.is_faved == 1) {
			super.ShowRightButtonSetBG(true, R.drawable.star_activity);
		} else if (raceViewInfo.focus == 0 && raceViewInfo.is_faved == 0) {
			super.ShowRightButtonSetBG(true, R.drawable.star_normal);
		}

		// Replaces the title set from the intent with the league name from the response.
		super.SetTitle(raceViewInfo.leaguesInfo.name);

		tv_hostteam.setText(raceViewInfo.hostTeamInfo.name); // 主队
		tv_guestteam.setText(raceViewInfo.guestTeamInfo.name); // 客队

		// 显示比分
		if (raceViewInfo.status.equals("未")) {
			// Before kickoff the score is a grey "0 - 0". "全" reads raceInfo_end, and any other
			// status reads the live raceInfo_data.
			tv_bifen.setText("0 - 0");
			tv_bifen.setTextColor(getResources().getColor(
					R.color.bottom_color_off));
		} else if (raceViewInfo.status.equals("全")) {
			tv_bifen.setText(raceViewInfo.raceInfo_end.host_goal + " - "
					+ raceViewInfo.raceInfo_end.guest_goal);
		} else {
			tv_bifen.setText(raceViewInfo.raceInfo_data.host_goal + " - "
					+ raceViewInfo.raceInfo_data.guest_goal);
		}

		// 比赛进行时间
		if (raceViewInfo.status.equals("未") || raceViewInfo.status.equals("半")
				|| raceViewInfo.status.equals("全")) {
			// Statuses other than "未", "半" and "全" are minute counts and get an apostrophe, so
			// "67" is shown as "67'".
			tv_shijian.setText(raceViewInfo.status);
		} else {
			tv_shijian.setText(raceViewInfo.status + "'");
		}

		//显示黄牌、红牌、角球、盘口
		if (raceViewInfo.status.equals("未")) //没开赛
		{
			// Before kickoff no card or corner badges show, and tv_jishipan shows the start time
			// instead of live handicaps.
			tv_hy.setVisibility(View.GONE);
			layout_hr.setVisibility(View.GONE);
			layout_host_corner.setVisibility(View.GONE);
			
			layout_gy.setVisibility(View.GONE);
			tv_gr.setVisibility(View.GONE);
			layout_guest_corner.setVisibility(View.GONE);
			
			// Each handicap goes through JiSuanPankou. Values "0.5,1", "2.5" and "9.5" give "初：
			// 0.75 / 2.5 / 9.5".
			tv_chupan.setText("初： "+JiSuanPankou(raceViewInfo.panKouInfo_full.hrf)+" / "+JiSuanPankou(raceViewInfo.panKouInfo_full.hdx)+" / "+JiSuanPankou(raceViewInfo.panKouInfo_full.hcb));
			tv_jishipan.setText(raceViewInfo.race_time.substring(0, 16));
			tv_jishipan.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
		}else //已开赛
		{
			//主队黄牌
			if (raceViewInfo.raceInfo_data.host_yellowcard == 0) {
				// A zero count hides its badge. Corners are always shown once the match has
				// started, even at 0.
				tv_hy.setVisibility(View.GONE);
			} else {
				tv_hy.setVisibility(View.VISIBLE);
				tv_hy.setText(raceViewInfo.raceInfo_data.host_yellowcard + "");
			}
			
			//主队红牌
			if (raceViewInfo.raceInfo_data.host_redcard == 0) {
				layout_hr.setVisibility(View.GONE);
			} else {
				layout_hr.setVisibility(View.VISIBLE);
				tv_hr.setText(raceViewInfo.raceInfo_data.host_redcard + "");
			}
			
			//主队角球
			layout_host_corner.setVisibility(View.VISIBLE);
			tv_hc.setText(raceViewInfo.raceInfo_data.host_corner + "");
			
			tv_chupan.setText("初： "+JiSuanPankou(raceViewInfo.panKouInfo_full.hrf)+" / "+JiSuanPankou(raceViewInfo.panKouInfo_full.hdx)+" / "+JiSuanPankou(raceViewInfo.panKouInfo_full.hcb));
			
			
			//客队黄牌
			if (raceViewInfo.raceInfo_data.guest_yellowcard == 0) {
				layout_gy.setVisibility(View.GONE);
			} else {
				layout_gy.setVisibility(View.VISIBLE);
				tv_gy.setText(raceViewInfo.raceInfo_data.guest_yellowcard + "");
			}
			
			//客队红牌
			if (raceViewInfo.raceInfo_data.guest_redcard == 0) {
				tv_gr.setVisibility(View.GONE);
			} else {
				tv_gr.setVisibility(View.VISIBLE);
				tv_gr.setText(raceViewInfo.raceInfo_data.guest_redcard + "");
			}
			
			//客队角球
			layout_guest_corner.setVisibility(View.VISIBLE);
			tv_gc.setText(raceViewInfo.raceInfo_data.guest_corner + "");
			
			
			// Inside this branch status is never "未", so only "全" matches. A finished race shows
			// its start time, and a running race shows the current handicaps.
			if (raceViewInfo.status.equals("未") || raceViewInfo.status.equals("全"))  //已结束
			{
				tv_jishipan.setText(raceViewInfo.race_time.substring(0, 16));
			}
			else  //进行中
			{
				// Each list's element 0 is taken as the current handicap, and "-" is used when a
				// list is empty. JiSuanPankou returns "-" unchanged because it splits into one
				// part.
				String jishi_rangfen = "-" ;
				String jishi_daxiao = "-" ;
				String jishi_corner = "-" ;
				if(raceViewInfo.rangfenSPVec!=null && raceViewInfo.rangfenSPVec.size()>0)
				{
					jishi_rangfen = raceViewInfo.rangfenSPVec.get(0).handicap ;
				}
				if(raceViewInfo.daxiaoSPVec!=null && raceViewInfo.daxiaoSPVec.size()>0)
				{
					jishi_daxiao = raceViewInfo.daxiaoSPVec.get(0).handicap ;
				}
				if(raceViewInfo.cornerSPVec!=null && raceViewInfo.cornerSPVec.size()>0)
				{
					jishi_corner = raceViewInfo.cornerSPVec.get(0).handicap ;
				}
				tv_jishipan.setText("即： "+JiSuanPankou(jishi_rangfen)+" / "+JiSuanPankou(jishi_daxiao)+" / "+JiSuanPankou(jishi_corner));
				tv_jishipan.setTextColor(getResources().getColor(
						R.color.bottom_color_on));
			}
		}
		
		// 显示对阵
		int tempH = MarketUtils.dip2px(Activity_RaceInfo.this, 5);	
		if (raceViewInfo.status.equals("未")) //没开赛
		{
			// Before kickoff the timeline and stats rows are hidden and the publish-tip button is
			// shown. After kickoff the button is hidden.
			layout_shijianzhou.setVisibility(View.GONE);
			layout_duizhen.setVisibility(View.GONE);
			layout_duizhen_noinfo.setVisibility(View.VISIBLE);
			tv_duizheng_noinfo_msg.setText("比赛尚未开始");
			tv_caibisai.setVisibility(View.VISIBLE);
		}
		else
		{
			layout_shijianzhou.setVisibility(View.VISIBLE);
			tv_caibisai.setVisibility(View.GONE);
			// Draws the timeline from eventsgraphInfo into layout_all and layout_shijianzhou.
			ShowRaceTimeBase(raceViewInfo.eventsgraphInfo);
			
			// Both attack counts at zero count as "no detailed stats" for the whole block.
			if (raceViewInfo.racePlus.host_attack == 0
					&& raceViewInfo.racePlus.guest_attack == 0) {
				
				layout_duizhen.setVisibility(View.GONE);
				layout_duizhen_noinfo.setVisibility(View.VISIBLE);
				tv_duizheng_noinfo_msg.setText("无详细攻防数据");
			
			} else {
				layout_duizhen.setVisibility(View.VISIBLE);
				layout_duizhen_noinfo.setVisibility(View.GONE);
				tv_host_shotongoal.setText(""
						+ raceViewInfo.racePlus.host_shotongoal);
				tv_guest_shotongoal.setText(""
						+ raceViewInfo.racePlus.guest_shotongoal);
				tv_host_shotoffgoal.setText(""
						+ raceViewInfo.racePlus.host_shotoffgoal);
				tv_guest_shotoffgoal.setText(""
						+ raceViewInfo.racePlus.guest_shotoffgoal);
				tv_host_danger.setText(raceViewInfo.racePlus.host_danger + "");
				tv_guest_danger.setText(raceViewInfo.racePlus.guest_danger + "");
				tv_host_attack.setText(raceViewInfo.racePlus.host_attack + "");
				tv_guest_attack.setText(raceViewInfo.racePlus.guest_attack + "");

				// 射正
				// A bar that an earlier refresh hid is shown again; the counts below may hide it.
				view_host_shotongoal.setVisibility(View.VISIBLE);
				view_guest_shotongoal.setVisibility(View.VISIBLE);
				// Each bar is weighted by the other side's count. With FILL_PARENT widths, a
				// LinearLayout shares the overflow by weight, so the larger weight gets the
				// shorter bar. Host 6 and guest 2 give weights 2 and 6, and the host bar gets 6/8
				// of the row.
				if (raceViewInfo.racePlus.host_shotongoal != 0
						&& raceViewInfo.racePlus.guest_shotongoal != 0) {
					view_host_shotongoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.racePlus.guest_shotongoal));
					view_guest_shotongoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.racePlus.host_shotongoal));
				} else if (raceViewInfo.racePlus.host_shotongoal != 0
						&& raceViewInfo.racePlus.guest_shotongoal == 0) {
					// When one side is zero, its bar is hidden and the other gets weight 1, so it
					// fills the row by itself.
					view_host_shotongoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
					view_guest_shotongoal.setVisibility(View.GONE);
				} else if (raceViewInfo.racePlus.host_shotongoal == 0
						&& raceViewInfo.racePlus.guest_shotongoal != 0) {
					view_host_shotongoal.setVisibility(View.GONE);
					view_guest_shotongoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
				} else {
					// Both zero: equal weights split the row in half.
					view_host_shotongoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
					view_guest_shotongoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
				}
				// 射偏
				view_host_shotoffgoal.setVisibility(View.VISIBLE);
				view_guest_shotoffgoal.setVisibility(View.VISIBLE);
				if (raceViewInfo.racePlus.host_shotoffgoal != 0
						&& raceViewInfo.racePlus.guest_shotoffgoal != 0) {
					view_host_shotoffgoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH,
									raceViewInfo.racePlus.guest_shotoffgoal));
					view_guest_shotoffgoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH,
									raceViewInfo.racePlus.host_shotoffgoal));
				} else if (raceViewInfo.racePlus.host_shotoffgoal != 0
						&& raceViewInfo.racePlus.guest_shotoffgoal == 0) {
					view_host_shotoffgoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
					view_guest_shotoffgoal.setVisibility(View.GONE);
				} else if (raceViewInfo.racePlus.host_shotoffgoal == 0
						&& raceViewInfo.racePlus.guest_shotoffgoal != 0) {
					view_host_shotoffgoal.setVisibility(View.GONE);
					view_guest_shotoffgoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
				} else {
					view_host_shotoffgoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
					view_guest_shotoffgoal
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
				}
				// 危险
				view_host_danger.setVisibility(View.VISIBLE);
				view_guest_danger.setVisibility(View.VISIBLE);
				if (raceViewInfo.racePlus.host_danger != 0
						&& raceViewInfo.racePlus.guest_danger != 0) {
					view_host_danger
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.racePlus.guest_danger));
					view_guest_danger
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.racePlus.host_danger));
				} else if (raceViewInfo.racePlus.host_danger != 0
						&& raceViewInfo.racePlus.guest_danger == 0) {
					view_host_danger
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
					view_guest_danger.setVisibility(View.GONE);
				} else if (raceViewInfo.racePlus.host_danger == 0
						&& raceViewInfo.racePlus.guest_danger != 0) {
					view_host_danger.setVisibility(View.GONE);
					view_guest_danger
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
				} else {
					view_host_danger
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
					view_guest_danger
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
				}
	
				// 进攻
				view_host_attack.setVisibility(View.VISIBLE);
				view_guest_attack.setVisibility(View.VISIBLE);
				if (raceViewInfo.racePlus.host_attack != 0
						&& raceViewInfo.racePlus.guest_attack != 0) {
					view_host_attack
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.racePlus.guest_attack));
					view_guest_attack
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.racePlus.host_attack));
				} else if (raceViewInfo.racePlus.host_attack != 0
						&& raceViewInfo.racePlus.guest_attack == 0) {
					view_host_attack
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
					view_guest_attack.setVisibility(View.GONE);
				} else if (raceViewInfo.racePlus.host_attack == 0
						&& raceViewInfo.racePlus.guest_attack != 0) {
					view_host_attack.setVisibility(View.GONE);
					view_guest_attack
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
				} else {
					view_host_attack
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
					view_guest_attack
							.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
				}
			}
		}

		// 显示直播数据
		if (raceViewInfo.eventsInfoVec != null
				&& raceViewInfo.eventsInfoVec.size() > 0) {
			// The event list is only shown when the race has events. Otherwise the empty-state
			// layout takes its place.
			listview_zhibo.setVisibility(View.VISIBLE);
			layout_zhibo_noinfo.setVisibility(View.GONE);
			zhiboAdapter = new ZhiBoAdapter(raceViewInfo.eventsInfoVec);
			listview_zhibo.setAdapter(zhiboAdapter);
		} else {
			listview_zhibo.setVisibility(View.GONE);
			layout_zhibo_noinfo.setVisibility(View.VISIBLE);
		}

		// 显示分析信息
		if (token != null && !token.equals("")) // 不为空，说明登录了
		{
			// 有没有比赛数据
			if (raceViewInfo.have_enough_history == 1) // 存在历史数据
			{
				// The analysis needs a login, have_enough_history == 1 and can_view_race == 1.
				// Failing the last check shows the VIP layout, and failing the history check shows
				// the no-data layout.
				if(raceViewInfo.can_view_race==1) //有权限查看分析
				{
					layout_fenxi_info.setVisibility(View.VISIBLE); // fenxi 有数据
					layout_fenxi_noinfo.setVisibility(View.GONE);
					layout_fenxi_vip.setVisibility(View.GONE);
					layout_fenxi_userunlogin.setVisibility(View.GONE); // 用户没有登录
					// Clears the previous render's result icons so repeated refreshes don't stack
					// them.
					layout_host_jinqi.removeAllViewsInLayout();
					layout_guest_jinqi.removeAllViewsInLayout();
					// Reads entries 0 to 4 of host_all and guest_all. Both lists must hold at
					// least five entries, or get throws.
					for (int i = 0; i < 5; i++) {
						DiaryInfo host = raceViewInfo.host_all.get(i);
						DiaryInfo guest = raceViewInfo.guest_all.get(i);
						LinearLayout.LayoutParams params_host = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						LinearLayout.LayoutParams params_guest = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						ImageView img_host = new ImageView(
								Activity_RaceInfo.this);
						ImageView img_guest = new ImageView(
								Activity_RaceInfo.this);
		
						// 布局
						params_host.setMargins(0, 0,
								MarketUtils.dip2px(Activity_RaceInfo.this, 5), 0);
						// Picks a win, draw or lose icon from this team's side of each past match.
						img_host.setImageResource(GetRaceResultByDiaryInfo(
								raceViewInfo.hostTeamInfo.id, host));
						img_host.setLayoutParams(params_host);
						layout_host_jinqi.addView(img_host);
		
						// 布局
						params_guest.setMargins(
								MarketUtils.dip2px(Activity_RaceInfo.this, 5), 0,
								0, 0);
						img_guest.setImageResource(GetRaceResultByDiaryInfo(
								raceViewInfo.guestTeamInfo.id, guest));
						img_guest.setLayoutParams(params_guest);
						layout_guest_jinqi.addView(img_guest);
					}
		
					// 联赛绝杀率等指标
					DecimalFormat df = new DecimalFormat("0.0");
					tv_league_focus_rate.setText("联赛绝杀率："
							+ df.format(raceViewInfo.leaguesInfo.focus_rate * 100.0)
							+ "%");
					tv_host_focus_rate.setText("主队绝杀率："
							+ df.format(raceViewInfo.hostTeamInfo.focus_rate * 100.0)
							+ "%");
					tv_guest_focus_rate.setText("客队绝杀率："
							+ df.format(raceViewInfo.guestTeamInfo.focus_rate * 100.0)
							+ "%");
		
					// 分析角球和进球
					tv_fenxi_ban_corner.setText(raceViewInfo.raceBefore.half_corner
							+ "(±" + raceViewInfo.raceBefore.half_corner_bodong
							+ ")");
					// Each analysis figure is shown as value followed by its range in "(±…)".
					tv_fenxi_ban_goal.setText(raceViewInfo.raceBefore.half_goal + "(±"
							+ raceViewInfo.raceBefore.half_goal_bodong + ")");
					tv_fenxi_quan_corner.setText(raceViewInfo.raceBefore.end_corner
							+ "(±" + raceViewInfo.raceBefore.end_corner_bodong
							+ ")");
					tv_fenxi_quan_goal.setText(raceViewInfo.raceBefore.end_goal
							+ "(±" + raceViewInfo.raceBefore.end_goal_bodong + ")");
		
					// 实际角球和进球
					if (raceViewInfo.status.equals("未")) {
						// Before kickoff the actual figures are "-". "全" uses the half-time and
						// final info. Other statuses show each of those only when it is non-null.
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
							tv_shiji_ban_corner
									.setText(raceViewInfo.raceInfo_half.host_corner
											+ ":"
											+ raceViewInfo.raceInfo_half.guest_corner);
							tv_shiji_ban_goal
									.setText(raceViewInfo.raceInfo_half.host_goal
											+ ":"
											+ raceViewInfo.raceInfo_half.guest_goal);
						} else {
							tv_shiji_ban_corner.setText("-");
							tv_shiji_ban_goal.setText("-");
						}
						if (raceViewInfo.raceInfo_end != null) {
							tv_shiji_quan_corner
									.setText(raceViewInfo.raceInfo_end.host_corner
											+ ":"
											+ raceViewInfo.raceInfo_end.guest_corner);
							tv_shiji_quan_goal
									.setText(raceViewInfo.raceInfo_end.host_goal
											+ ":"
											+ raceViewInfo.raceInfo_end.guest_goal);
						} else {
							tv_shiji_quan_corner.setText("-");
							tv_shiji_quan_goal.setText("-");
						}
					}
		
					//实时对战分析的数据
					if(raceViewInfo.raceRealtime==null)
					{
						// The real-time block is hidden when the response has no raceRealtime.
						layout_shishifenxi.setVisibility(View.GONE);
					}
					else
					{
						layout_shishifenxi.setVisibility(View.VISIBLE);
						if(raceViewInfo.status.equals("全")||raceViewInfo.status.equals("半"))
						{
							// "全" and "半" are shown as they are, while minute statuses get "'"
							// before "(实)".
							tv_shiji_time.setText(raceViewInfo.status+"(实)");
						}
						else
						{
							tv_shiji_time.setText(raceViewInfo.status+"'(实)");
						}
						// The expected totals add the host and guest values through
						// DoubleUtils.add, followed by the range in "(±…)".
						tv_shi_fenxi_corner.setText(DoubleUtils.add(raceViewInfo.raceRealtime.host_corner, raceViewInfo.raceRealtime.guest_corner)+"(±"+raceViewInfo.raceRealtime.corner_bodong+")");
						tv_shi_fenxi_goal.setText(DoubleUtils.add(raceViewInfo.raceRealtime.host_goal, raceViewInfo.raceRealtime.guest_goal)+"(±"+raceViewInfo.raceRealtime.goal_bodong+")");
						//赛实际角球，和赛实际进球
						if(raceViewInfo.status.equals("全"))
						{
							// A finished race uses final numbers, and a running one uses the live
							// raceInfo_data.
							tv_shi_shiji_corner.setText(raceViewInfo.raceInfo_end.host_corner+":"+raceViewInfo.raceInfo_end.guest_corner);
							tv_shi_shiji_goal.setText(raceViewInfo.raceInfo_end.host_goal+":"+raceViewInfo.raceInfo_end.guest_goal);
						}
						else   //比赛进行中，取当前数据
						{
							tv_shi_shiji_corner.setText(raceViewInfo.raceInfo_data.host_corner+":"+raceViewInfo.raceInfo_data.guest_corner);
							tv_shi_shiji_goal.setText(raceViewInfo.raceInfo_data.host_goal+":"+raceViewInfo.raceInfo_data.guest_goal);
						}
					}
					
					
					//显示历史数据图形
					if(raceViewInfo.raceCompare==null)
					{
						// The historical comparison block is hidden when raceCompare is null.
						layout_lishishuju.setVisibility(View.GONE);
					}
					else
					{
						layout_lishishuju.setVisibility(View.VISIBLE);
						// Each side's share of the combined count, times 100, rounded to one
						// decimal place. Host 3 and guest 1 shots on goal show as 75.0% and 25.0%.
						tv_host_shotongoal_lishi.setText(DoubleUtils.round(DoubleUtils.div(raceViewInfo.raceCompare.host_shoton_count, raceViewInfo.raceCompare.host_shoton_count + raceViewInfo.raceCompare.guest_shoton_count) * 100,1)+ "%");
						tv_guest_shotongoal_lishi.setText(DoubleUtils.round(DoubleUtils.div(raceViewInfo.raceCompare.guest_shoton_count, raceViewInfo.raceCompare.host_shoton_count + raceViewInfo.raceCompare.guest_shoton_count) * 100,1)+ "%");
						tv_host_shotoffgoal_lishi.setText(DoubleUtils.round(DoubleUtils.div(raceViewInfo.raceCompare.host_shotoff_count, raceViewInfo.raceCompare.host_shotoff_count + raceViewInfo.raceCompare.guest_shotoff_count) * 100,1)+ "%");
						tv_guest_shotoffgoal_lishi.setText(DoubleUtils.round(DoubleUtils.div(raceViewInfo.raceCompare.guest_shotoff_count, raceViewInfo.raceCompare.host_shotoff_count + raceViewInfo.raceCompare.guest_shotoff_count) * 100,1)+ "%");
						tv_host_danger_lishi.setText(DoubleUtils.round(DoubleUtils.div(raceViewInfo.raceCompare.host_danger_count, raceViewInfo.raceCompare.host_danger_count + raceViewInfo.raceCompare.guest_danger_count) * 100,1)+ "%");
						tv_guest_danger_lishi.setText(DoubleUtils.round(DoubleUtils.div(raceViewInfo.raceCompare.guest_danger_count, raceViewInfo.raceCompare.host_danger_count + raceViewInfo.raceCompare.guest_danger_count) * 100,1)+ "%");
						tv_host_attack_lishi.setText(DoubleUtils.round(DoubleUtils.div(raceViewInfo.raceCompare.host_attack_count, raceViewInfo.raceCompare.host_attack_count + raceViewInfo.raceCompare.guest_attack_count) * 100,1)+ "%");
						tv_guest_attack_lishi.setText(DoubleUtils.round(DoubleUtils.div(raceViewInfo.raceCompare.guest_attack_count, raceViewInfo.raceCompare.host_attack_count + raceViewInfo.raceCompare.guest_attack_count) * 100,1)+ "%");
		
						// 射正
						if (raceViewInfo.raceCompare.host_shoton_count != 0
								&& raceViewInfo.raceCompare.guest_shoton_count != 0) {
							// Uses the same swapped-weight scheme as the live bars, so host width
							// follows the host share.
							view_host_shotongoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.raceCompare.guest_shoton_count));
							view_guest_shotongoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.raceCompare.host_shoton_count));
						} else if (raceViewInfo.raceCompare.host_shoton_count != 0
								&& raceViewInfo.raceCompare.guest_shoton_count == 0) {
							view_host_shotongoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
							view_guest_shotongoal_lishi.setVisibility(View.GONE);
						} else if (raceViewInfo.raceCompare.host_shoton_count == 0
								&& raceViewInfo.raceCompare.guest_shoton_count != 0) {
							view_host_shotongoal_lishi.setVisibility(View.GONE);
							view_guest_shotongoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
						} else {
							view_host_shotongoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
							view_guest_shotongoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
						}
						// 射偏
						if (raceViewInfo.raceCompare.host_shotoff_count != 0
								&& raceViewInfo.raceCompare.guest_shotoff_count != 0) {
							view_host_shotoffgoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.raceCompare.guest_shotoff_count));
							view_guest_shotoffgoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.raceCompare.host_shotoff_count));
						} else if (raceViewInfo.raceCompare.host_shotoff_count != 0
								&& raceViewInfo.raceCompare.guest_shotoff_count == 0) {
							view_host_shotoffgoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
							view_guest_shotoffgoal_lishi.setVisibility(View.GONE);
						} else if (raceViewInfo.raceCompare.host_shotoff_count == 0
								&& raceViewInfo.raceCompare.guest_shotoff_count != 0) {
							view_host_shotoffgoal_lishi.setVisibility(View.GONE);
							view_guest_shotoffgoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
						} else {
							view_host_shotoffgoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
							view_guest_shotoffgoal_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, 1));
						}
						// 危险
						if (raceViewInfo.raceCompare.host_danger_count != 0
								&& raceViewInfo.raceCompare.guest_danger_count != 0) {
							view_host_danger_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.raceCompare.guest_danger_count));
							view_guest_danger_lishi.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									tempH, raceViewInfo.raceCompare.host_danger_count));
						} else if (raceViewInfo.raceCompare.host_danger_count != 0
								&& raceViewInfo.raceCompare.guest_danger_count == 0) {
							view_host_danger_lishi
									.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											tempH, 1));
							view_guest_danger_lishi.setVisibility(View.GONE);
						} else if (raceViewInfo.raceCompare.host_danger_count == 0
								&& raceViewInfo.raceCompare.guest_danger_count != 0) {
							view_host_danger_lishi.setVisibility(View.GONE);
							view_guest_danger_lishi
									.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											tempH, 1));
						} else {
							view_host_danger_lishi
									.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											tempH, 1));
							view_guest_danger_lishi
									.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											tempH, 1));
						}
		
						// 进攻
						if (raceViewInfo.raceCompare.host_attack_count != 0
								&& raceViewInfo.raceCompare.guest_attack_count != 0) {
							view_host_attack_lishi
									.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											tempH, raceViewInfo.raceCompare.guest_attack_count));
							view_guest_attack_lishi
									.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											tempH, raceViewInfo.raceCompare.host_attack_count));
						} else if (raceViewInfo.raceCompare.host_attack_count != 0
								&& raceViewInfo.raceCompare.guest_attack_count == 0) {
							view_host_attack_lishi
									.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											tempH, 1));
							view_guest_attack_lishi.setVisibility(View.GONE);
						} else if (raceViewInfo.raceCompare.host_attack_count == 0
								&& raceViewInfo.raceCompare.guest_attack_count != 0) {
							view_host_attack_lishi.setVisibility(View.GONE);
							view_guest_attack_lishi
									.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											tempH, 1));
						} else {
							view_host_attack_lishi
									.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											tempH, 1));
							view_guest_attack_lishi
									.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											tempH, 1));
						}
					}
				}
				else //非权限查看
				{
					// History exists but the user may not view it, so only the VIP layout shows.
					layout_fenxi_info.setVisibility(View.GONE); // fenxi 有数据
					layout_fenxi_noinfo.setVisibility(View.GONE);
					layout_fenxi_vip.setVisibility(View.VISIBLE);
					layout_fenxi_userunlogin.setVisibility(View.GONE); // 用户没有登录
				}
			} else// 无历史数据
			{
				// Without history only the no-data layout is made visible.
				layout_fenxi_info.setVisibility(View.GONE); // fenxi 有数据
				layout_fenxi_noinfo.setVisibility(View.VISIBLE);
			}
		} else// 用户没有登录
		{
			// Logged out: only the login prompt layout shows.
			layout_fenxi_userunlogin.setVisibility(View.VISIBLE);
			layout_fenxi_info.setVisibility(View.GONE); // fenxi 有数据
			layout_fenxi_noinfo.setVisibility(View.GONE);
			layout_fenxi_vip.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Redraws the favorite star after handler cases 200 and 201 change is_faved. Unlike setView,
	 * it does not hide the button for "全".
	 */
	private void setTopRightView(){
		if(raceViewInfo.focus > 0 && raceViewInfo.is_faved == 1){
			if(raceViewInfo.focus == 1){
				super.ShowRightButtonSetBG(true, R.drawable.star_small_activity_1);
			}else if(raceViewInfo.focus == 2){
				super.ShowRightButtonSetBG(true, R.drawable.star_small_activity_2);
			}else if(raceViewInfo.focus == 3){
				super.ShowRightButtonSetBG(true, R.drawable.star_small_activity_3);
			}else if(raceViewInfo.focus == 4){
				super.ShowRightButtonSetBG(true, R.drawable.star_small_activity_4);
			}else if(raceViewInfo.focus == 5){
				super.ShowRightButtonSetBG(true, R.drawable.star_small_activity_5);
			}
		}else if(raceViewInfo.focus > 0 && raceViewInfo.is_faved == 0){
			if(raceViewInfo.focus == 1){
				super.ShowRightButtonSetBG(true, R.drawable.star_small_normal_1);
			}else if(raceViewInfo.focus == 2){
				super.ShowRightButtonSetBG(true, R.drawable.star_small_normal_2);
			}else if(raceViewInfo.focus == 3){
				super.ShowRightButtonSetBG(true, R.drawable.star_small_normal_3);
			}else if(raceViewInfo.focus == 4){
				super.ShowRightButtonSetBG(true, R.drawable.star_small_normal_4);
			}else if(raceViewInfo.focus == 5){
				super.ShowRightButtonSetBG(true, R.drawable.star_small_normal_5);
			}
		}else if(raceViewInfo.focus == 0 && raceViewInfo.is_faved == 1){
			super.ShowRightButtonSetBG(true, R.drawable.star_activity);
		}else if(raceViewInfo.focus == 0 && raceViewInfo.is_faved == 0){
			super.ShowRightButtonSetBG(true, R.drawable.star_normal);
		}
		
	}
	
	/**
	 * index 1 to 5 highlights one tab label, shows its icon and shows its data layout, and hides
	 * the other four. A value outside 1 to 5 changes nothing.
	 */
	private void setLayoutView(){
		if(index == 1){
			tv_zhibo.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_fenxi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_lishi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_siheyi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_jingcai.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			img_zhibo.setVisibility(View.VISIBLE);
			img_fenxi.setVisibility(View.GONE);
			img_lishi.setVisibility(View.GONE);
			img_siheyi.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.GONE);
			layout_zhibo_data.setVisibility(View.VISIBLE);
			layout_fenxi_data.setVisibility(View.GONE);
			layout_lishi_data.setVisibility(View.GONE);
			layout_siheyi_data.setVisibility(View.GONE);
			layout_jingcai_data.setVisibility(View.GONE);
		} else if (index == 2) {
			tv_zhibo.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_fenxi.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_lishi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_siheyi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_jingcai.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			img_zhibo.setVisibility(View.GONE);
			img_fenxi.setVisibility(View.VISIBLE);
			img_lishi.setVisibility(View.GONE);
			img_siheyi.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.GONE);
			layout_zhibo_data.setVisibility(View.GONE);
			layout_fenxi_data.setVisibility(View.VISIBLE);
			layout_lishi_data.setVisibility(View.GONE);
			layout_siheyi_data.setVisibility(View.GONE);
			layout_jingcai_data.setVisibility(View.GONE);
		} else if (index == 3) {
			tv_zhibo.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_fenxi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_lishi.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_siheyi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_jingcai.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			img_zhibo.setVisibility(View.GONE);
			img_fenxi.setVisibility(View.GONE);
			img_lishi.setVisibility(View.VISIBLE);
			img_siheyi.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.GONE);
			layout_zhibo_data.setVisibility(View.GONE);
			layout_fenxi_data.setVisibility(View.GONE);
			layout_lishi_data.setVisibility(View.VISIBLE);
			layout_siheyi_data.setVisibility(View.GONE);
			layout_jingcai_data.setVisibility(View.GONE);
		} else if (index == 4) {
			tv_zhibo.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_fenxi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_lishi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_siheyi.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_jingcai.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			img_zhibo.setVisibility(View.GONE);
			img_fenxi.setVisibility(View.GONE);
			img_lishi.setVisibility(View.GONE);
			img_siheyi.setVisibility(View.VISIBLE);
			img_jingcai.setVisibility(View.GONE);
			layout_zhibo_data.setVisibility(View.GONE);
			layout_fenxi_data.setVisibility(View.GONE);
			layout_lishi_data.setVisibility(View.GONE);
			layout_siheyi_data.setVisibility(View.VISIBLE);
			layout_jingcai_data.setVisibility(View.GONE);
		} else if (index == 5) {
			tv_zhibo.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_fenxi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_lishi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_siheyi.setTextColor(getResources().getColor(R.color.raceview_textcolor));
			tv_jingcai.setTextColor(getResources().getColor(R.color.bottom_color_on));
			img_zhibo.setVisibility(View.GONE);
			img_fenxi.setVisibility(View.GONE);
			img_lishi.setVisibility(View.GONE);
			img_siheyi.setVisibility(View.GONE);
			img_jingcai.setVisibility(View.VISIBLE);
			layout_zhibo_data.setVisibility(View.GONE);
			layout_fenxi_data.setVisibility(View.GONE);
			layout_lishi_data.setVisibility(View.GONE);
			layout_siheyi_data.setVisibility(View.GONE);
			layout_jingcai_data.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Restyles the four history buttons and attaches a new LiShiAdapter over the list index_lishi
	 * selects. A null or empty list shows the no-info layout.
	 */
	private void setLayoutView_lishi(){
		if(index_lishi == 1){
			layout_lishi_jiaozhan.setBackgroundResource(R.drawable.race_left_activity);
			layout_lishi_zhudui.setBackgroundResource(R.drawable.race_mid_normal);
			layout_lishi_kedui.setBackgroundResource(R.drawable.race_mid_normal);
			layout_lishi_saishi.setBackgroundResource(R.drawable.race_right_normal);
			tv_lishi_jiaozhan.setTextColor(getResources().getColor(R.color.white));
			tv_lishi_zhudui.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_lishi_kedui.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_lishi_saishi.setTextColor(getResources().getColor(R.color.bottom_color_on));
			if(raceViewInfo.team_fight_all != null && raceViewInfo.team_fight_all.size()>0){
				listview_lishi.setVisibility(View.VISIBLE);
				layout_lishi_noinfo.setVisibility(View.GONE);
				// A new adapter is made on every switch, because each sub-tab shows a different
				// vector.
				lishiAdapter = new LiShiAdapter(raceViewInfo.team_fight_all);
				listview_lishi.setAdapter(lishiAdapter);
			}else{
				listview_lishi.setVisibility(View.GONE);
				layout_lishi_noinfo.setVisibility(View.VISIBLE);
			}
		}else if(index_lishi == 2){
			layout_lishi_jiaozhan.setBackgroundResource(R.drawable.race_left_normal);
			layout_lishi_zhudui.setBackgroundResource(R.drawable.race_mid_activity);
			layout_lishi_kedui.setBackgroundResource(R.drawable.race_mid_normal);
			layout_lishi_saishi.setBackgroundResource(R.drawable.race_right_normal);
			tv_lishi_jiaozhan.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_lishi_zhudui.setTextColor(getResources().getColor(R.color.white));
			tv_lishi_kedui.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_lishi_saishi.setTextColor(getResources().getColor(R.color.bottom_color_on));
			if(raceViewInfo.host_all != null && raceViewInfo.host_all.size()>0){
				listview_lishi.setVisibility(View.VISIBLE);
				layout_lishi_noinfo.setVisibility(View.GONE);
				lishiAdapter = new LiShiAdapter(raceViewInfo.host_all);
				listview_lishi.setAdapter(lishiAdapter);
			}else{
				listview_lishi.setVisibility(View.GONE);
				layout_lishi_noinfo.setVisibility(View.VISIBLE);
			}
		}else if(index_lishi == 3){
			layout_lishi_jiaozhan.setBackgroundResource(R.drawable.race_left_normal);
			layout_lishi_zhudui.setBackgroundResource(R.drawable.race_mid_normal);
			layout_lishi_kedui.setBackgroundResource(R.drawable.race_mid_activity);
			layout_lishi_saishi.setBackgroundResource(R.drawable.race_right_normal);
			tv_lishi_jiaozhan.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_lishi_zhudui.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_lishi_kedui.setTextColor(getResources().getColor(R.color.white));
			tv_lishi_saishi.setTextColor(getResources().getColor(R.color.bottom_color_on));
			if(raceViewInfo.guest_all != null && raceViewInfo.guest_all.size()>0){
				listview_lishi.setVisibility(View.VISIBLE);
				layout_lishi_noinfo.setVisibility(View.GONE);
				lishiAdapter = new LiShiAdapter(raceViewInfo.guest_all);
				listview_lishi.setAdapter(lishiAdapter);
			}else{
				listview_lishi.setVisibility(View.GONE);
				layout_lishi_noinfo.setVisibility(View.VISIBLE);
			}
		}else if(index_lishi == 4){
			layout_lishi_jiaozhan.setBackgroundResource(R.drawable.race_left_normal);
			layout_lishi_zhudui.setBackgroundResource(R.drawable.race_mid_normal);
			layout_lishi_kedui.setBackgroundResource(R.drawable.race_mid_normal);
			layout_lishi_saishi.setBackgroundResource(R.drawable.race_right_activity);
			tv_lishi_jiaozhan.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_lishi_zhudui.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_lishi_kedui.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_lishi_saishi.setTextColor(getResources().getColor(R.color.white));
			if(raceViewInfo.league_all != null && raceViewInfo.league_all.size()>0){
				listview_lishi.setVisibility(View.VISIBLE);
				layout_lishi_noinfo.setVisibility(View.GONE);
				lishiAdapter = new LiShiAdapter(raceViewInfo.league_all);
				listview_lishi.setAdapter(lishiAdapter);
			}else{
				listview_lishi.setVisibility(View.GONE);
				layout_lishi_noinfo.setVisibility(View.VISIBLE);
			}
		}
	}

    /**
     * Restyles the four odds buttons and the column headers, then picks the full-time or half-time
     * list for the chosen tab, sets siheyi_banquan and the toggle text to match, and tags score
     * changes.
     */
    private void setLayoutView_siheyi() {
        if (index_siheyi == 1) {
            layout_siheyi_rangfen.setBackgroundResource(R.drawable.race_left_activity);
            layout_siheyi_daxiao.setBackgroundResource(R.drawable.race_mid_normal);
            layout_siheyi_corner.setBackgroundResource(R.drawable.race_mid_normal);
            layout_siheyi_spf.setBackgroundResource(R.drawable.race_right_normal);

            tv_siheyi_rangfen.setTextColor(getResources().getColor(R.color.white));
            tv_siheyi_daxiao.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_siheyi_corner.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_siheyi_spf.setTextColor(getResources().getColor(R.color.bottom_color_on));

            img_race_siheyi.setImageResource(R.drawable.raceview_soccer);

            tv_race_siheyi_1.setText("主队");
            tv_race_siheyi_2.setText("让球");
            tv_race_siheyi_3.setText("客队");

            if (raceViewInfo.rangfenSPVec != null && raceViewInfo.rangfenSPVec.size() > 0) {
                layout_siheyi_info.setVisibility(View.VISIBLE);
                layout_siheyi_noinfo.setVisibility(View.GONE);

                btn_siheyi_banquan.setVisibility(View.VISIBLE);

                // Before kickoff the full-time list is used.
                if (raceViewInfo.status.equals("未")) {
                    siheyi_banquan = 1;
                    btn_siheyi_banquan.setText("全");

                    siheyiAdapter = new SiHeYiAdapter(raceViewInfo.rangfenSPVec);
                    listview_siheyi.setAdapter(siheyiAdapter);
                } else {
                    // With ss equal to "S" the full-time list is used.
                    if (raceViewInfo.ss.equals("S")) {
                        siheyi_banquan = 1;
                        btn_siheyi_banquan.setText("全");

                        siheyiAdapter = new SiHeYiAdapter(raceViewInfo.rangfenSPVec);
                        listview_siheyi.setAdapter(siheyiAdapter);
                    } else {

                        // The "xianshi_siheyi" preference defaults to true. While it is on, a
                        // half-time list whose first handicap isn't "-" is preferred: for a
                        // running match with first handicap "0.5", the half list is shown and the
                        // button reads "半".
                        if (sp.getBoolean("xianshi_siheyi", true)) {
                            if (raceViewInfo.half_rangfenSPVec != null && raceViewInfo.half_rangfenSPVec.size() > 0) {
                                if (raceViewInfo.half_rangfenSPVec.get(0).handicap.equals("-")) {

                                    siheyi_banquan = 1;
                                    btn_siheyi_banquan.setText("全");

                                    siheyiAdapter = new SiHeYiAdapter(raceViewInfo.rangfenSPVec);
                                    listview_siheyi.setAdapter(siheyiAdapter);
                                } else {
                                    siheyi_banquan = 2;
                                    btn_siheyi_banquan.setText("半");

                                    siheyiAdapter = new SiHeYiAdapter(raceViewInfo.half_rangfenSPVec);
                                    listview_siheyi.setAdapter(siheyiAdapter);
                                }
                            } else {
                                siheyi_banquan = 1;
                                btn_siheyi_banquan.setText("全");

                                siheyiAdapter = new SiHeYiAdapter(raceViewInfo.rangfenSPVec);
                                listview_siheyi.setAdapter(siheyiAdapter);
                            }
                        } else {
                            siheyi_banquan = 1;
                            btn_siheyi_banquan.setText("全");

                            siheyiAdapter = new SiHeYiAdapter(raceViewInfo.rangfenSPVec);
                            listview_siheyi.setAdapter(siheyiAdapter);
                        }
                    }
                }
                // Tags the list chosen above, once siheyi_banquan is set for it.
                initData();
            } else {
                layout_siheyi_info.setVisibility(View.GONE);
                layout_siheyi_noinfo.setVisibility(View.VISIBLE);
            }
        } else if (index_siheyi == 2) {
            layout_siheyi_rangfen.setBackgroundResource(R.drawable.race_left_normal);
            layout_siheyi_daxiao.setBackgroundResource(R.drawable.race_mid_activity);
            layout_siheyi_corner.setBackgroundResource(R.drawable.race_mid_normal);
            layout_siheyi_spf.setBackgroundResource(R.drawable.race_right_normal);

            tv_siheyi_rangfen.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_siheyi_daxiao.setTextColor(getResources().getColor(R.color.white));
            tv_siheyi_corner.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_siheyi_spf.setTextColor(getResources().getColor(R.color.bottom_color_on));

            img_race_siheyi.setImageResource(R.drawable.raceview_soccer);

            tv_race_siheyi_1.setText("大于");
            tv_race_siheyi_2.setText("大小球");
            tv_race_siheyi_3.setText("小于");

            if (raceViewInfo.daxiaoSPVec != null && raceViewInfo.daxiaoSPVec.size() > 0) {
                layout_siheyi_info.setVisibility(View.VISIBLE);
                layout_siheyi_noinfo.setVisibility(View.GONE);

                btn_siheyi_banquan.setVisibility(View.VISIBLE);

                if (raceViewInfo.status.equals("未")) {
                    siheyi_banquan = 1;
                    btn_siheyi_banquan.setText("全");

                    siheyiAdapter = new SiHeYiAdapter(raceViewInfo.daxiaoSPVec);
                    listview_siheyi.setAdapter(siheyiAdapter);
                } else {
                    if (raceViewInfo.ss.equals("S")) {
                        siheyi_banquan = 1;
                        btn_siheyi_banquan.setText("全");

                        siheyiAdapter = new SiHeYiAdapter(raceViewInfo.daxiaoSPVec);
                        listview_siheyi.setAdapter(siheyiAdapter);
                    } else {

                        if (sp.getBoolean("xianshi_siheyi", true)) {
                            // Same rule as the handicap tab, written as one condition: a null or
                            // empty half list, or a first handicap of "-", falls back to full
                            // time.
                            if (raceViewInfo.half_daxiaoSPVec == null || raceViewInfo.half_daxiaoSPVec.size() == 0
                                    || raceViewInfo.half_daxiaoSPVec.get(0).handicap.equals("-")) {

                                siheyi_banquan = 1;
                                btn_siheyi_banquan.setText("全");

                                siheyiAdapter = new SiHeYiAdapter(raceViewInfo.daxiaoSPVec);
                                listview_siheyi.setAdapter(siheyiAdapter);
                            } else {
                                siheyi_banquan = 2;
                                btn_siheyi_banquan.setText("半");

                                siheyiAdapter = new SiHeYiAdapter(raceViewInfo.half_daxiaoSPVec);
                                listview_siheyi.setAdapter(siheyiAdapter);
                            }
                        } else {
                            siheyi_banquan = 1;
                            btn_siheyi_banquan.setText("全");

                            siheyiAdapter = new SiHeYiAdapter(raceViewInfo.daxiaoSPVec);
                            listview_siheyi.setAdapter(siheyiAdapter);
                        }
                    }
                }
                // Tags the list chosen above, once siheyi_banquan is set for it.
                initData();
            } else {
                layout_siheyi_info.setVisibility(View.GONE);
                layout_siheyi_noinfo.setVisibility(View.VISIBLE);
            }
        } else if (index_siheyi == 3) {
            layout_siheyi_rangfen.setBackgroundResource(R.drawable.race_left_normal);
            layout_siheyi_daxiao.setBackgroundResource(R.drawable.race_mid_normal);
            layout_siheyi_corner.setBackgroundResource(R.drawable.race_mid_activity);
            layout_siheyi_spf.setBackgroundResource(R.drawable.race_right_normal);

            tv_siheyi_rangfen.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_siheyi_daxiao.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_siheyi_corner.setTextColor(getResources().getColor(R.color.white));
            tv_siheyi_spf.setTextColor(getResources().getColor(R.color.bottom_color_on));

            img_race_siheyi.setImageResource(R.drawable.raceview_corner);

            tv_race_siheyi_1.setText("高于");
            tv_race_siheyi_2.setText("角球");
            tv_race_siheyi_3.setText("低于");

            // The corner tab uses the same full/half choice as the handicap tab, over cornerSPVec
            // and half_cornerSPVec.
            if (raceViewInfo.cornerSPVec != null && raceViewInfo.cornerSPVec.size() > 0) {
                layout_siheyi_info.setVisibility(View.VISIBLE);
                layout_siheyi_noinfo.setVisibility(View.GONE);

                btn_siheyi_banquan.setVisibility(View.VISIBLE);

                if (raceViewInfo.status.equals("未")) {
                    siheyi_banquan = 1;
                    btn_siheyi_banquan.setText("全");

                    siheyiAdapter = new SiHeYiAdapter(raceViewInfo.cornerSPVec);
                    listview_siheyi.setAdapter(siheyiAdapter);
                } else {
                    if (raceViewInfo.ss.equals("S")) {
                        siheyi_banquan = 1;
                        btn_siheyi_banquan.setText("全");

                        siheyiAdapter = new SiHeYiAdapter(raceViewInfo.cornerSPVec);
                        listview_siheyi.setAdapter(siheyiAdapter);
                    } else {

                        if (sp.getBoolean("xianshi_siheyi", true)) {

                            if (raceViewInfo.half_cornerSPVec != null && raceViewInfo.half_cornerSPVec.size() > 0) {
                                if (raceViewInfo.half_cornerSPVec.get(0).handicap.equals("-")) {
                                    siheyi_banquan = 1;
                                    btn_siheyi_banquan.setText("全");

                                    siheyiAdapter = new SiHeYiAdapter(raceViewInfo.cornerSPVec);
                                    listview_siheyi.setAdapter(siheyiAdapter);
                                } else {

                                    siheyi_banquan = 2;
                                    btn_siheyi_banquan.setText("半");

                                    siheyiAdapter = new SiHeYiAdapter(raceViewInfo.half_cornerSPVec);
                                    listview_siheyi.setAdapter(siheyiAdapter);
                                }
                            } else {
                                siheyi_banquan = 1;
                                btn_siheyi_banquan.setText("全");

                                siheyiAdapter = new SiHeYiAdapter(raceViewInfo.cornerSPVec);
                                listview_siheyi.setAdapter(siheyiAdapter);
                            }

                        } else {
                            siheyi_banquan = 1;
                            btn_siheyi_banquan.setText("全");

                            siheyiAdapter = new SiHeYiAdapter(raceViewInfo.cornerSPVec);
                            listview_siheyi.setAdapter(siheyiAdapter);
                        }
                    }
                }
                // Tags the list chosen above, once siheyi_banquan is set for it.
                initData();
            } else {
                layout_siheyi_info.setVisibility(View.GONE);
                layout_siheyi_noinfo.setVisibility(View.VISIBLE);
            }
        } else if (index_siheyi == 4) {
            layout_siheyi_rangfen.setBackgroundResource(R.drawable.race_left_normal);
            layout_siheyi_daxiao.setBackgroundResource(R.drawable.race_mid_normal);
            layout_siheyi_corner.setBackgroundResource(R.drawable.race_mid_normal);
            layout_siheyi_spf.setBackgroundResource(R.drawable.race_right_activity);

            tv_siheyi_rangfen.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_siheyi_daxiao.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_siheyi_corner.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_siheyi_spf.setTextColor(getResources().getColor(R.color.white));

            img_race_siheyi.setImageResource(R.drawable.raceview_soccer);

            tv_race_siheyi_1.setText("胜");
            tv_race_siheyi_2.setText("平");
            tv_race_siheyi_3.setText("负");

            if (raceViewInfo.spfBetSPVec != null && raceViewInfo.spfBetSPVec.size() > 0) {
                layout_siheyi_info.setVisibility(View.VISIBLE);
                layout_siheyi_noinfo.setVisibility(View.GONE);

                // The win/draw/lose tab has no half-time variant, so its half/full toggle is
                // hidden and siheyi_banquan is set to full time.
                btn_siheyi_banquan.setVisibility(View.GONE);
                siheyi_banquan = 1;

                // Calling initData before the adapter is attached still works, because rows read
                // the tags only when they render.
                initData();

                siheyiAdapter = new SiHeYiAdapter(raceViewInfo.spfBetSPVec);
                listview_siheyi.setAdapter(siheyiAdapter);

            } else {
                layout_siheyi_info.setVisibility(View.GONE);
                layout_siheyi_noinfo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only restyles the two sort buttons. The tip list is neither reloaded nor reordered.
     */
    private void setLayoutView_jingcai() {
        if (index_jingcai == 1) {
            layout_jingcai_shijian.setBackgroundResource(R.drawable.race_left_activity);
            layout_jingcai_yingli.setBackgroundResource(R.drawable.race_right_normal);

            tv_jingcai_shijian.setTextColor(getResources().getColor(R.color.white));
            tv_jingcai_yingli.setTextColor(getResources().getColor(R.color.bottom_color_on));
        } else if (index_jingcai == 2) {
            layout_jingcai_shijian.setBackgroundResource(R.drawable.race_left_normal);
            layout_jingcai_yingli.setBackgroundResource(R.drawable.race_right_activity);

            tv_jingcai_shijian.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_jingcai_yingli.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Returns the win, draw or lose drawable from teamId's side of the match. With a final score
     * of 2:1 and teamId equal to guest_id, the result is lose. A team matching neither id returns
     * 0, which is no resource.
     */
    private int GetRaceResultByDiaryInfo(int teamId, DiaryInfo diaryInfo) {
        int result = 0;

        if (teamId == diaryInfo.host_id) {
            if (diaryInfo.race_end.host_goal > diaryInfo.race_end.guest_goal) {
                result = R.drawable.win;//赢
            } else if (diaryInfo.race_end.host_goal == diaryInfo.race_end.guest_goal) {
                result = R.drawable.fie;
            } else if (diaryInfo.race_end.host_goal < diaryInfo.race_end.guest_goal) {
                result = R.drawable.lose;//输
            }
        } else if (teamId == diaryInfo.guest_id) {
            if (diaryInfo.race_end.host_goal > diaryInfo.race_end.guest_goal) {
                result = R.drawable.lose;//输
            } else if (diaryInfo.race_end.host_goal == diaryInfo.race_end.guest_goal) {
                result = R.drawable.fie;
            } else if (diaryInfo.race_end.host_goal < diaryInfo.race_end.guest_goal) {
                result = R.drawable.win;//赢
            }
        }

        return result;
    }

    /**
     * Draws the match timeline. A background bar grows with elapsed time, there are tick lines
     * every five minutes, a half-time marker sits in the middle, and one icon is placed per graph
     * event.
     */
    private void ShowRaceTimeBase(EventsgraphInfo eventsgraphInfo) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int ScreenWidth = wm.getDefaultDisplay().getWidth();

        // allWidth is the screen width less 10dp on each side, and halfWidth is its midpoint.
        int allWidth = ScreenWidth - MarketUtils.dip2px(this, 10) * 2;
        int halfWidth = allWidth / 2;

        RelativeLayout.LayoutParams layoutParams_textview_margin_no = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams layoutParams_textview_margin_ok = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView img_bg = new ImageView(this);
        // Background width is allWidth scaled by DoubleUtils.div of status by ml. Status 45 with
        // ml 90 covers half the bar.
        double tempW = DoubleUtils.div(eventsgraphInfo.status, eventsgraphInfo.ml) * allWidth;

        layoutParams_textview_margin_ok = new RelativeLayout.LayoutParams((int) (tempW),
                ViewGroup.LayoutParams.MATCH_PARENT);
        img_bg.setLayoutParams(layoutParams_textview_margin_ok);
        img_bg.setBackgroundColor(getResources().getColor(R.color.raceview_timebase_bg));
        layout_all.addView(img_bg);
        //add line
        int tempcount = raceViewInfo.eventsgraphInfo.ml / 5;
        for (int i = 1; i < tempcount; i++) {
            if (i % 2 == 1) {
                View view_line1 = new View(this);
                RelativeLayout.LayoutParams layoutParams_line = new RelativeLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                double tempLeft = DoubleUtils.div(i, tempcount) * allWidth;
                layoutParams_line.setMargins((int) tempLeft, MarketUtils.dip2px(this, 8), 0, 0);
                view_line1.setBackgroundColor(Color.BLACK);
                view_line1.setLayoutParams(layoutParams_line);
                layout_all.addView(view_line1);
            } else {
                View view_line1 = new View(this);
                RelativeLayout.LayoutParams layoutParams_line = new RelativeLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                double tempLeft = DoubleUtils.div(i, tempcount) * allWidth;
                layoutParams_line.setMargins((int) tempLeft, MarketUtils.dip2px(this, 5), 0, 0);
                view_line1.setBackgroundColor(Color.BLACK);
                view_line1.setLayoutParams(layoutParams_line);
                layout_all.addView(view_line1);
            }

        }
        //add half
        ImageView img_half = new ImageView(this);
        layoutParams_textview_margin_no = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                MarketUtils.dip2px(this, 20));
        img_half.setImageResource(R.drawable.half);
        img_half.setLayoutParams(layoutParams_textview_margin_no);
        // Measures with UNSPECIFIED specs to get the icon's own width before layout, so it can be
        // centred.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        img_half.measure(w, h);
        // Centres the marker on halfWidth by moving it left by half its width.
        layoutParams_textview_margin_no.setMargins(halfWidth - img_half.getMeasuredWidth() / 2, 0, 0, 0);
        img_half.setLayoutParams(layoutParams_textview_margin_no);
        layout_all.addView(img_half);

        //add events
        int left = 0;
        for (int i = 0; i < eventsgraphInfo.eventsInfoVec.size(); i++) {
            EventsInfo model = eventsgraphInfo.eventsInfoVec.get(i);

            ImageView img_events = new ImageView(this);
            RelativeLayout.LayoutParams layoutParams_textview_margin = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // Only these five event types get an icon. Other types add an ImageView with no image.
            if (model.type.equals("host_goal")) {
                img_events.setImageResource(R.drawable.host_goal);
            } else if (model.type.equals("guest_goal")) {
                img_events.setImageResource(R.drawable.guest_goal);
            } else if (model.type.equals("goal")) {
                img_events.setImageResource(R.drawable.raceview_soccer);
            } else if (model.type.equals("missed_penalty")) {
                img_events.setImageResource(R.drawable.raceview_soccerfail);
            } else if (model.type.equals("red_card")) {
                img_events.setImageResource(R.drawable.raceview_red_card);
            }

            img_events.setLayoutParams(layoutParams_textview_margin);
            int w1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            img_events.measure(w1, h1);
            // The icon is centred at its time's share of allWidth plus the 10dp left inset. If
            // that lands on the previous icon's left edge exactly, it is moved 5px right.
            int tempLeft = (int) (DoubleUtils.div(model.status, eventsgraphInfo.ml) * allWidth + MarketUtils.dip2px(this, 10) - img_events.getMeasuredWidth() / 2);
            // nudge icons that would land exactly on the previous one
            if (tempLeft == left) {
                tempLeft += 5;
            }
            layoutParams_textview_margin.setMargins(tempLeft, 0, 0, 0);

            img_events.setLayoutParams(layoutParams_textview_margin);

            layout_shijianzhou.addView(img_events);

            // Only the previous icon is compared, so icons three deep can still overlap.
            left = tempLeft;
        }
    }



	/**
	 * Runs Request_RaceView on a new thread and reports success as 100. Failure with code "100" is
	 * 998, which closes the screen; other failures are 999, which shows a toast.
	 */
	private void QueryRaceViewInfo(){

		// onRestart sets isShowLoad to false, so its reload does not show the dialog.
		if(dialog_load!=null&&isShowLoad){
			dialog_load.create().show();
		}

		new Thread(new Runnable(){
			@Override
			public void run() {

				ResultPacket resultPacket=new ResultPacket();
				Request_RaceView request=new Request_RaceView(Activity_RaceInfo.this,token,race_id);
				resultPacket=request.DealProcess();

				if(!resultPacket.getIsError()){
					Thread.currentThread().interrupt();
					Message msg=new Message();
					msg.what=100;
					// raceViewInfo is assigned before the message is sent, so the handler reads
					// the new model.
					raceViewInfo=request.model;
					handler.sendMessage(msg);
				}else{
					//提示错误信息
					if(resultPacket.getResultCode().equals("100")){
						Thread.currentThread().interrupt();
						Message msg=new Message();
						msg.what=998;
						msg.obj=resultPacket.getDescription();
						handler.sendMessage(msg);
					}else{
						Thread.currentThread().interrupt();
						Message msg=new Message();
						msg.what=999;
						msg.obj=resultPacket.getDescription();
						handler.sendMessage(msg);
					}
				}

			}		
		}).start();

	}




	/**
	 * Sends the favorite request on a worker thread. Success gives 200, and any failure gives 999
	 * with the description.
	 */
	private void Fav(final int raceid){


		new Thread(new Runnable(){
			@Override
			public void run() {

				ResultPacket resultPacket=new ResultPacket();
				Request_Fav request=new Request_Fav(Activity_RaceInfo.this,token,raceid);
				resultPacket=request.DealProcess();

				if(!resultPacket.getIsError()){
					//成功
					Thread.currentThread().interrupt();
					Message msg=new Message();
					msg.what=200;
					// The handler's case 200 reads raceViewInfo.id, not this msg.obj.
					msg.obj=raceid;
					handler.sendMessage(msg);
				}else{
					//提示错误信息
					Thread.currentThread().interrupt();
					Message msg=new Message();
					msg.what=999;
					msg.obj=resultPacket.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();

	}



	/**
	 * Mirror of Fav. Success gives 201.
	 */
	private void UnFav(final int raceid){


		new Thread(new Runnable(){
			@Override
			public void run() {

				ResultPacket resultPacket=new ResultPacket();
				Request_UnFav request=new Request_UnFav(Activity_RaceInfo.this,token,raceid);
				resultPacket=request.DealProcess();

				if(!resultPacket.getIsError()){
					Thread.currentThread().interrupt();
					Message msg=new Message();
					msg.what=201;
					msg.obj=raceid;
					handler.sendMessage(msg);
				}else{
					//提示错误信息
					Thread.currentThread().interrupt();
					Message msg=new Message();
					msg.what=999;
					msg.obj=resultPacket.getDescription();
					handler.sendMessage(msg);
				}

			}		
		}).start();

	}



	/**
	 * Buys access to this race through Volley. Success sends the new coin balance as 300, which
	 * saves it and reloads the race.
	 */
	private void BuyRace(){

		if(dialog_load!=null){
			dialog_load.create().show();
		}

		VolleyClient.request(new BuyRaceRequest(token,race_id,new Response.Listener<BaseResponse<QiuBiModel>>(){
			@Override
			public void onResponse(BaseResponse<QiuBiModel> response) {
					Message msg=new Message();
					msg.what=300;
					// The coin balance (recharged plus earned) travels in msg.obj with message 300.
					msg.obj=(int) (response.model.chongzhi_qiubi+response.model.shouru_qiubi);
					handler.sendMessage(msg);
			}
		},new Response.ErrorListener(){
			@Override
			public void onErrorResponse(VolleyError error) {
					//提示错误信息
					Message msg=new Message();
					msg.what=999;
					// The error's message text is handed on, and case 999 passes it through
					// GetErrorMessageByErrorCode.
					msg.obj=error.getMessage();
					handler.sendMessage(msg);
			}
		}));

	}


	/**
	 * Loads page and per_page of tips for raceViewInfo.id, so raceViewInfo must already be loaded.
	 * flash_type and page must be set before the call.
	 */
	private void QueryJingCaiList(){

		if(dialog_load!=null){
			dialog_load.create().show();
		}

		new Thread(new Runnable(){
			@Override
			public void run() {

				ResultPacket resultPacket=new ResultPacket();
				Request_JingCaiList request=new Request_JingCaiList(Activity_RaceInfo.this,token,raceViewInfo.id,page,per_page,"","",0);
				resultPacket=request.DealProcess();

				if(!resultPacket.getIsError()){
					Thread.currentThread().interrupt();
					Message msg=new Message();
					msg.what=400;
					msg.obj=request.jingcaiVec;
					// Set on the worker thread before sendMessage, so case 400 compares sizes with
					// this page's total.
					total_jingcai=request.total;
					handler.sendMessage(msg);
				}else{
					//提示错误信息
					Thread.currentThread().interrupt();
					Message msg=new Message();
					msg.what=999;
					msg.obj=resultPacket.getDescription();
					handler.sendMessage(msg);
				}

			}		
		}).start();

	}



	/**
	 * Buys one tip. The success callback saves the balance to coin and sends the tip as 500.
	 * Result code "100" gives 501; other errors give 999.
	 */
	private void BuyJingCai(final JingCaiInfo model){

		if(dialog_load!=null){
			dialog_load.create().show();
		}

		VolleyClient.request(new BuyJingCaiRequest(token,model.id,new Response.Listener<BaseResponse<QiuBiModel>>(){
			@Override
			public void onResponse(BaseResponse<QiuBiModel> response) {
					Message msg=new Message();
					msg.what=500;
					msg.obj=model;
					coin=(int) (response.model.chongzhi_qiubi+response.model.shouru_qiubi);
					handler.sendMessage(msg);
			}
		},new Response.ErrorListener(){
			@Override
			public void onErrorResponse(VolleyError error) {
					// The error is cast to ResultError to read the server result code.
					ResultPacket resultPacket=((ResultError) error).result;
					//提示错误信息
					if(resultPacket.getResultCode().equals("100")){
						Message msg=new Message();
						msg.what=501;
						msg.obj=resultPacket.getDescription();
						handler.sendMessage(msg);
					}else{
						Message msg=new Message();
						msg.what=999;
						msg.obj=error.getMessage();
						handler.sendMessage(msg);
					}
			}
		}));

	}


	/**
	 * Creates a coin order with "alipay" as the channel. The price and transaction id are stored
	 * in fields, and 600 starts the payment.
	 */
	private void BuyCoin(final int coinCount){

		if(dialog_load!=null){
			dialog_load.create().show();
		}

		VolleyClient.request(new BuyCoinRequest(token,coinCount,"alipay",new Response.Listener<BaseResponse<BuyCoinModel>>(){
			@Override
			public void onResponse(BaseResponse<BuyCoinModel> response) {
					//成功
					Message msg=new Message();
					msg.what=600;
					buyMoney=response.model.money;
					trx_id=response.model.trx_id;
					handler.sendMessage(msg);
			}
		},new Response.ErrorListener(){
			@Override
			public void onErrorResponse(VolleyError error) {
					//提示错误信息
					Message msg=new Message();
					msg.what=999;
					msg.obj=error.getMessage();
					handler.sendMessage(msg);
			}
		}));

	}




    /**
     * 初期化数据
     */
    private void initData() {
        // Marks which odds rows show a new score, for the list the tab and half/full setting
        // select. Walking from the last index to the first, a row is tagged when its score is
        // non-empty, not "0:0", and differs from the last non-empty score seen.
        if (siheyi_banquan == 1) {

            if (index_siheyi == 1) {
                String tempgoal = "";
                // Indexes 2, 1, 0 holding "0:0", "1:0", "1:0" give false, true, false. Index 1
                // differs from "0:0"; index 0 repeats it.
                for (int i = raceViewInfo.rangfenSPVec.size() - 1; i >= 0; i--) {

                    RangFenSPInfo model = raceViewInfo.rangfenSPVec.get(i);

                    // A row with an empty score is tagged false and leaves tempgoal alone, so the
                    // comparison skips over it.
                    if (model.host_goal.equals("")) {
                        model.goalTag = false;
                    } else {
                        String bifen = model.host_goal + ":" + model.guest_goal;

                        if ((!bifen.equals("0:0")) && (!bifen.equals(tempgoal))) {
                            model.goalTag = true;
                        } else {
                            model.goalTag = false;
                        }
                        tempgoal = bifen;

                    }
                }
            } else if (index_siheyi == 2) {
                String tempgoal = "";
                for (int i = raceViewInfo.daxiaoSPVec.size() - 1; i >= 0; i--) {

                    DaXiaoSPInfo model = raceViewInfo.daxiaoSPVec.get(i);

                    if (model.host_goal.equals("")) {
                        model.goalTag = false;
                    } else {
                        String bifen = model.host_goal + ":" + model.guest_goal;

                        if ((!bifen.equals("0:0")) && (!bifen.equals(tempgoal))) {
                            model.goalTag = true;
                        } else {
                            model.goalTag = false;
                        }
                        tempgoal = bifen;

                    }
                }
            } else if (index_siheyi == 3) {
                String tempcorner = "";
                for (int i = raceViewInfo.cornerSPVec.size() - 1; i >= 0; i--) {

                    CornerSPInfo model = raceViewInfo.cornerSPVec.get(i);

                    // Corner rows use the same rule on host_corner:guest_corner and set cornerTag.
                    if (model.host_corner.equals("")) {
                        model.cornerTag = false;
                    } else {
                        String corner = model.host_corner + ":" + model.guest_corner;

                        if ((!corner.equals("0:0")) && (!corner.equals(tempcorner))) {
                            model.cornerTag = true;
                        } else {
                            model.cornerTag = false;
                        }
                        tempcorner = corner;

                    }
                }
            } else if (index_siheyi == 4) {
                String tempgoal = "";
                for (int i = raceViewInfo.spfBetSPVec.size() - 1; i >= 0; i--) {

                    SPFBetSPInfo model = raceViewInfo.spfBetSPVec.get(i);

                    if (model.host_goal.equals("")) {
                        model.goalTag = false;
                    } else {
                        String bifen = model.host_goal + ":" + model.guest_goal;

                        if ((!bifen.equals("0:0")) && (!bifen.equals(tempgoal))) {
                            model.goalTag = true;
                        } else {
                            model.goalTag = false;
                        }
                        tempgoal = bifen;

                    }
                }
            }

        } else if (siheyi_banquan == 2) {

            // The half-time branch covers tabs 1 to 3 only. Tab 4 always forces full time in
            // setLayoutView_siheyi.
            if (index_siheyi == 1) {
                String tempgoal = "";
                for (int i = raceViewInfo.half_rangfenSPVec.size() - 1; i >= 0; i--) {

                    RangFenSPInfo model = raceViewInfo.half_rangfenSPVec.get(i);

                    if (model.host_goal.equals("")) {
                        model.goalTag = false;
                    } else {
                        String bifen = model.host_goal + ":" + model.guest_goal;

                        if ((!bifen.equals("0:0")) && (!bifen.equals(tempgoal))) {
                            model.goalTag = true;
                        } else {
                            model.goalTag = false;
                        }
                        tempgoal = bifen;

                    }
                }
            } else if (index_siheyi == 2) {
                String tempgoal = "";
                for (int i = raceViewInfo.half_daxiaoSPVec.size() - 1; i >= 0; i--) {

                    DaXiaoSPInfo model = raceViewInfo.half_daxiaoSPVec.get(i);

                    if (model.host_goal.equals("")) {
                        model.goalTag = false;
                    } else {
                        String bifen = model.host_goal + ":" + model.guest_goal;

                        if ((!bifen.equals("0:0")) && (!bifen.equals(tempgoal))) {
                            model.goalTag = true;
                        } else {
                            model.goalTag = false;
                        }
                        tempgoal = bifen;

                    }
                }
            } else if (index_siheyi == 3) {
                String tempcorner = "";
                for (int i = raceViewInfo.half_cornerSPVec.size() - 1; i >= 0; i--) {

                    CornerSPInfo model = raceViewInfo.half_cornerSPVec.get(i);

                    if (model.host_corner.equals("")) {
                        model.cornerTag = false;
                    } else {
                        String corner = model.host_corner + ":" + model.guest_corner;

                        if ((!corner.equals("0:0")) && (!corner.equals(tempcorner))) {
                            model.cornerTag = true;
                        } else {
                            model.cornerTag = false;
                        }
                        tempcorner = corner;

                    }
                }
            }

        }
    }



	/**
	 * A pull on layout_refresh reloads the race with the loading dialog shown.
	 */
	@Override
	public void onRefresh(RefreshableView view) {
		isShowLoad=true;
		QueryRaceViewInfo();
	}



	/**
	 * One dispatcher for every clickable view that initView wires to this activity, chosen by view
	 * id.
	 */
	@Override
	public void onClick(View v) {

		Intent intent;

		switch (v.getId()) {
		
		// Logged-out users go to login. Users without a bound mobile get the bind-phone prompt.
		// Everyone else opens Activity_ReleaseQuiz with the whole raceViewInfo in the bundle.
		case R.id.tv_caibisai:			
			if(token==null||token.equals("")){
				intent=new Intent();
				intent.setClass(Activity_RaceInfo.this, Activity_Login.class);
				intent.putExtra("from", "Activity_RaceInfo");
				startActivity(intent);
			}else{
				
				if(sp.getString("mobile", "").equals("")){
					Dialog_Model.Builder builder=new Dialog_Model.Builder(Activity_RaceInfo.this);
					builder.setCannel(true);
					builder.setMessage("发布竞猜需先绑定手机");
					builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {					
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {					
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent=new Intent();
							intent.setClass(Activity_RaceInfo.this,Activity_BindPhone.class);
							intent.putExtra("type", 1);
							startActivity(intent);
							dialog.dismiss();
						}
					});
					builder.create().show();	
				}else{
					intent=new Intent();
					intent.setClass(Activity_RaceInfo.this,Activity_ReleaseQuiz.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable("model", raceViewInfo);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
			break;
		case R.id.layout_zhibo:
			index=1;
			setLayoutView();
			break;
		case R.id.layout_fenxi:
			index=2;
			setLayoutView();
			break;
		// Opening the tip tab always reloads from page 1.
		case R.id.layout_jingcai:
			index=5;
			setLayoutView();

			flash_type=1;page=1;
			QueryJingCaiList();

			break;
		case R.id.layout_lishi:
			index=3;
			setLayoutView();
			// The history and odds tabs render their lists on click, not in setView.
			setLayoutView_lishi();
			break;
		case R.id.layout_siheyi:
			index=4;
			setLayoutView();
			setLayoutView_siheyi();
			break;
		case R.id.tv_pay_danchang:

			// Buying the race leads to message 300, which saves the coin balance and reloads the
			// race.
			BuyRace();

			break;
		case R.id.tv_pay_vip:
			intent=new Intent();
			intent.setClass(this,Activity_PayVIP.class);
			intent.putExtra("from", "Activity_RaceInfo");
			startActivity(intent);
			break;
		case R.id.tv_fenxi_login:
			intent=new Intent();
			intent.setClass(Activity_RaceInfo.this, Activity_Login.class);
			intent.putExtra("from", "Activity_RaceInfo");
			startActivity(intent);
			break;
		case R.id.layout_jingcai_shijian:
			index_jingcai=1;
			setLayoutView_jingcai();
			break;
		case R.id.layout_jingcai_yingli:
			index_jingcai=2;
			setLayoutView_jingcai();
			break;
		case R.id.layout_lishi_jiaozhan:
			index_lishi=1;
			setLayoutView_lishi();
			break;
		case R.id.layout_lishi_zhudui:
			index_lishi=2;
			setLayoutView_lishi();
			break;
		case R.id.layout_lishi_kedui:
			index_lishi=3;
			setLayoutView_lishi();
			break;
		case R.id.layout_lishi_saishi:
			index_lishi=4;
			setLayoutView_lishi();
			break;
		case R.id.layout_siheyi_rangfen:
			index_siheyi=1;
			setLayoutView_siheyi();
			break;
		case R.id.layout_siheyi_daxiao:
			index_siheyi=2;
			setLayoutView_siheyi();
			break;
		case R.id.layout_siheyi_corner:
			index_siheyi=3;
			setLayoutView_siheyi();
			break;
		case R.id.layout_siheyi_spf:
			index_siheyi=4;
			setLayoutView_siheyi();
			break;
		// Flips siheyi_banquan and the button text, tags the newly chosen list, and attaches a new
		// adapter over it. Tab 4 keeps this button hidden, so only tabs 1 to 3 are handled.
		case R.id.btn_siheyi_banquan:

			if(siheyi_banquan==1){
				siheyi_banquan=2;
				btn_siheyi_banquan.setText("半");
			}else if(siheyi_banquan==2){
				siheyi_banquan=1;
				btn_siheyi_banquan.setText("全");
			}
			// Must run after siheyi_banquan flips, because initData tags the list that value
			// selects.
			initData();

			if(index_siheyi==1){
				if(siheyi_banquan==1){
					siheyiAdapter=new SiHeYiAdapter(raceViewInfo.rangfenSPVec);
					listview_siheyi.setAdapter(siheyiAdapter);
				}else if(siheyi_banquan==2){
					siheyiAdapter=new SiHeYiAdapter(raceViewInfo.half_rangfenSPVec);
					listview_siheyi.setAdapter(siheyiAdapter);
				}
			}else if(index_siheyi==2){
				if(siheyi_banquan==1){
					siheyiAdapter=new SiHeYiAdapter(raceViewInfo.daxiaoSPVec);
					listview_siheyi.setAdapter(siheyiAdapter);
				}else if(siheyi_banquan==2){
					siheyiAdapter=new SiHeYiAdapter(raceViewInfo.half_daxiaoSPVec);
					listview_siheyi.setAdapter(siheyiAdapter);
				}
			}else if(index_siheyi==3){
				if(siheyi_banquan==1){
					siheyiAdapter=new SiHeYiAdapter(raceViewInfo.cornerSPVec);
					listview_siheyi.setAdapter(siheyiAdapter);
				}else if(siheyi_banquan==2){
					siheyiAdapter=new SiHeYiAdapter(raceViewInfo.half_cornerSPVec);
					listview_siheyi.setAdapter(siheyiAdapter);
				}
			}
			break;
		default:
			break;
		}


	}

	
	// Averages a split handicap such as "0.5,1" into a single value.
	private String JiSuanPankou(String pankou)
	{
		// A two-part value is averaged: "0.5,1" gives (0.5+1)/2 = 0.75, returned as "0.75". One
		// part, as with "2.5" or "-", or three parts are returned unchanged. A two-part value that
		// isn't numeric throws NumberFormatException.
		String[] tempArr=pankou.split(",");
		if(tempArr.length==2)
		{
			pankou=String.valueOf((Float.parseFloat(tempArr[0])+Float.parseFloat(tempArr[1]))/2);
		}
		return pankou;
	}

	/**
	 * The top-left button and the back key both close the screen.
	 */
	@Override
	public void TopLeftButtonClick()
	{
		finish();
	}

	/**
	 * Favorites toggle on is_faved and do nothing until raceViewInfo has loaded. Without a token,
	 * a dialog offers the login screen instead.
	 */
	@Override
	public void TopRightButtonClick()
	{
		if (token != null && !token.equals("")) {
			if (raceViewInfo != null) {
				if (raceViewInfo.is_faved == 0) {
					Fav(race_id);
				} else if (raceViewInfo.is_faved == 1) {
					UnFav(race_id);
				}
			}
		} else {
			Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
			builder.setCannel(true);
			builder.setMessage("登录后才能添加关注的比赛");
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});

			builder.setPositiveButton("登录", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							Intent intent = new Intent();
							intent.setClass(Activity_RaceInfo.this,Activity_Login.class);
							intent.putExtra("from","Activity_RaceInfo");
							startActivity(intent);
							dialog.dismiss();
						}
					});

			builder.create().show();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the activity and returns true, so the base class doesn't handle it as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Pairs with onPause so the analytics agent can time the screen's session.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Empty because initView turns off pull refresh on the tip list.
	 */
	@Override
	public void onRefresh()
	{
		
	}

	/**
	 * Asks for the next page. flash_type 3 makes handler case 400 append the rows and scroll to
	 * the first new one.
	 */
	@Override
	public void onLoadMore()
	{
		flash_type=3;
		page++;
		QueryJingCaiList();
	}
	
	
	
	/**
	 * Renders one past match per DiaryInfo. It shows the final score, corners, cards, the start
	 * time and opening handicaps, and colours this race's host and guest team names.
	 */
	public class LiShiAdapter extends BaseAdapter
	{

		private myHolder holder = new myHolder();
		private LayoutInflater _mInflater = LayoutInflater.from(Activity_RaceInfo.this);
		
		private Vector<DiaryInfo> vector;
		public LiShiAdapter(Vector<DiaryInfo> vector)
		{
			super();
			this.vector = vector;
		}

		@Override
		public int getCount()
		{
			return vector.size();
		}

		@Override
		public Object getItem(int position)
		{
			// Returns the position, not the DiaryInfo. Callers read rows through the tags set in
			// getView.
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			DiaryInfo model = vector.get(position);
			// A fresh row is inflated on every call, so name colours and badge visibility from
			// other rows never carry over.
			convertView = _mInflater.inflate(R.layout.item_raceview_lishi, null);
			holder = new myHolder();
            holder.tv_status= (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_hg= (TextView) convertView.findViewById(R.id.tv_hg);
            holder.tv_gg= (TextView) convertView.findViewById(R.id.tv_gg);
            holder.tv_hc= (TextView) convertView.findViewById(R.id.tv_hc);
            holder.tv_gc= (TextView) convertView.findViewById(R.id.tv_gc);
            holder.img_stat= (ImageView) convertView.findViewById(R.id.img_stat);
            holder.tv_hn= (TextView) convertView.findViewById(R.id.tv_hn);
            holder.tv_hr= (TextView) convertView.findViewById(R.id.tv_hr);
            holder.tv_hy= (TextView) convertView.findViewById(R.id.tv_hy);
            holder.tv_gn= (TextView) convertView.findViewById(R.id.tv_gn);
            holder.tv_gr= (TextView) convertView.findViewById(R.id.tv_gr);
            holder.tv_gy= (TextView) convertView.findViewById(R.id.tv_gy);
            holder.tv_chupan= (TextView) convertView.findViewById(R.id.tv_chupan);
            holder.tv_time= (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);

			holder.tv_status.setText("全");
			
			holder.tv_hg.setText(String.valueOf(model.race_end.host_goal));
			holder.tv_gg.setText(String.valueOf(model.race_end.guest_goal));
			holder.tv_hc.setText(String.valueOf(model.race_end.host_corner));
			holder.tv_gc.setText(String.valueOf(model.race_end.guest_corner));
			holder.tv_hn.setText(model.hostTeam.name);
			holder.tv_gn.setText(model.guestTeam.name);
			
			// The item click listener in initView reads these two tags to open the tapped race.
			holder.tv_hn.setTag(model.id);
			holder.tv_gn.setTag(model.leaguesInfo.name);
			
			
			// Names match by text. The current host is red and the current guest blue; the later
			// checks win when both apply.
			if(raceViewInfo.hostTeamInfo.name.equals(model.hostTeam.name))
			{
				holder.tv_hn.setTextColor(getResources().getColor(R.color.raceview_lishi_red));
			}
			if(raceViewInfo.hostTeamInfo.name.equals(model.guestTeam.name))
			{
				holder.tv_gn.setTextColor(getResources().getColor(R.color.raceview_lishi_red));
			}
			if(raceViewInfo.guestTeamInfo.name.equals(model.hostTeam.name))
			{
				holder.tv_hn.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
			}
			if(raceViewInfo.guestTeamInfo.name.equals(model.guestTeam.name))
			{
				holder.tv_gn.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
			}
			
			// Card counts of zero hide their badges.
			if(model.race_end.host_yellowcard>0)
			{
				holder.tv_hy.setVisibility(View.VISIBLE);
				holder.tv_hy.setText(String.valueOf(model.race_end.host_yellowcard));
			}
			else {
				holder.tv_hy.setVisibility(View.GONE);
			}
			
			if(model.race_end.host_redcard>0)
			{
				holder.tv_hr.setVisibility(View.VISIBLE);
				holder.tv_hr.setText(String.valueOf(model.race_end.host_redcard));
			}
			else {
				holder.tv_hr.setVisibility(View.GONE);
			}
			
			if(model.race_end.guest_yellowcard>0)
			{
				holder.tv_gy.setVisibility(View.VISIBLE);
				holder.tv_gy.setText(String.valueOf(model.race_end.guest_yellowcard));
			}
			else {
				holder.tv_gy.setVisibility(View.GONE);
			}
			
			if(model.race_end.guest_redcard>0)
			{
				holder.tv_gr.setVisibility(View.VISIBLE);
				holder.tv_gr.setText(String.valueOf(model.race_end.guest_redcard));
			}
			else {
				holder.tv_gr.setVisibility(View.GONE);
			}
			
			// Shows the first 16 characters of race_time, so the string must be at least that
			// long.
			holder.tv_time.setText(model.race_time.substring(0, 16));
			holder.tv_chupan.setText("初： "+JiSuanPankou(model.rangfen_handicap)+" / "+JiSuanPankou(model.daxiao_handicap)+" / "+JiSuanPankou(model.corner_handicap));
			return convertView;
		}
		
		
		public class myHolder
		{
			public TextView tv_hg,tv_gg,tv_hc,tv_gc,tv_hn,tv_gn,tv_hr,tv_gr,tv_hy,tv_gy,tv_chupan,tv_status,tv_time;
			public ImageView img_stat;
		}
	}
	
	
	/**
	 * Renders jingcaiVec with the poster's avatar, time, bet type, result, price and content. The
	 * content is hidden until the race ends, the tip is free or it has been bought.
	 */
	public class JingcaiAdapter extends BaseAdapter
	{
		private ImageDownloader mDownloader;
		private myHolder holder = new myHolder();
		private LayoutInflater _mInflater = LayoutInflater.from(Activity_RaceInfo.this);
		
		@Override
		public int getCount()
		{
			return jingcaiVec.size();
		}

		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			JingCaiInfo model = jingcaiVec.get(position);
			// Reuses recycled rows through the holder, so each field set below overwrites the last
			// row's value.
			if(convertView==null)
			{
				convertView = _mInflater.inflate(R.layout.item_jingcai_shijian_1, null);
				holder = new myHolder();
				holder.img_type= (ImageView) convertView.findViewById(R.id.img_type);
				holder.tv_username= (TextView) convertView.findViewById(R.id.tv_username);
				holder.tv_type= (TextView) convertView.findViewById(R.id.tv_type);
				holder.tv_time= (TextView) convertView.findViewById(R.id.tv_time);
				holder.tv_jieguo= (TextView) convertView.findViewById(R.id.tv_jieguo);
				holder.tv_shoufei= (TextView) convertView.findViewById(R.id.tv_shoufei);
				holder.tv_neirong= (TextView) convertView.findViewById(R.id.tv_neirong);
				convertView.setTag(holder);
			}
			else {
				holder = (myHolder) convertView.getTag();
			}
			
			// The avatar view is looked up on each call rather than kept in the holder.
			final ImageView img_userhead = (android.widget.ImageView) convertView.findViewById(R.id.img_userhead);
			if(model.photo_url!=null&&!model.photo_url.equals(""))
			{
				// The URL tag is set before the download, and the success callback clears it to
				// "".
				img_userhead.setTag(model.photo_url);
				if(mDownloader==null)
					mDownloader = new ImageDownloader();
				
				img_userhead.setImageResource(R.drawable.defaulthead);
    			mDownloader.imageDownloadToRound(model.photo_url, img_userhead, "/besget/photo/", false, Activity_RaceInfo.this, new OnImageDownload()
				{
					@Override
					public void onDownloadSucc(Bitmap bitmap,String c_url,ImageView mimageView)
					{
						if(img_userhead!=null)
						{
							img_userhead.setImageBitmap(MarketUtils.toRoundBitmap(bitmap));
							img_userhead.setTag("");
						}
					}
				});
				
			}
			
			holder.tv_username.setText(model.username);
			
			// When the date part (first 10 characters) of add_time differs from today's formatted
			// date, characters 5 to 9 are shown; otherwise the time at 11 to 15. The comparison
			// assumes add_time uses the "yyyy/MM/dd HH:mm:ss" layout.
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			if(!sdf.format(new Date()).substring(0,10).equals(model.add_time.substring(0,10)))
				holder.tv_time.setText(model.add_time.substring(5,10));
			else {
				holder.tv_time.setText(model.add_time.substring(11,16));
			}
			// The "half_" prefixed types are half-time bets. win_lose has no half-time form here.
			if(model.type.equals("rangfen"))
			{
				holder.tv_type.setText("类型：全场 - 让球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_rangfen);
			}else if (model.type.equals("daxiao")) {
				holder.tv_type.setText("类型：全场 - 大小球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_daxiao);
			}else if (model.type.equals("corner")) {
				holder.tv_type.setText("类型：全场 - 角球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_corner);
			}else if (model.type.equals("win_lose")) {
				holder.tv_type.setText("类型：全场 - 胜平负");
				holder.img_type.setImageResource(R.drawable.jingcai_type_spf);
			}
			else if (model.type.equals("half_rangfen")) {
				holder.tv_type.setText("类型：半场 - 让球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_rangfen);
			}else if (model.type.equals("half_daxiao")) {
				holder.tv_type.setText("类型：半场 - 大小球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_daxiao);
			}else if (model.type.equals("half_corner")) {
				holder.tv_type.setText("类型：半场 - 角球");
				holder.img_type.setImageResource(R.drawable.jingcai_type_corner);
			}
			
			// "-100" shows no result. -50, -10, -5, 0, 5 and 10 map to the void, lose, lose-half,
			// push, win-half and win labels with their colours.
			if(model.jieguo.equals("-100"))
			{
				holder.tv_jieguo.setText("");
			}else if (model.jieguo.equals("-50")) {
				holder.tv_jieguo.setText("无效");
				holder.tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
			}else if (model.jieguo.equals("-10")) {
				holder.tv_jieguo.setText("输");
				holder.tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
			}else if (model.jieguo.equals("-5")) {
				holder.tv_jieguo.setText("输半");
				holder.tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
			}else if (model.jieguo.equals("0")) {
				holder.tv_jieguo.setText("走");
				holder.tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
			}else if (model.jieguo.equals("5")) {
				holder.tv_jieguo.setText("赢半");
				holder.tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
			}else if (model.jieguo.equals("10")) {
				holder.tv_jieguo.setText("赢");
				holder.tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
			}
			
			if(model.shoufei_coin==0){
				holder.tv_shoufei.setText(Html.fromHtml("收费：<font color='#10AF80'>免费</font>"));
			}else{
				// The "8.5折" in this label matches the 0.85 factor applied to VIP prices in the
				// tip click listener.
				holder.tv_shoufei.setText(Html.fromHtml("收费：<font color='#E45050'>"+model.shoufei_coin+"金币(VIP会员8.5折)</font>"));
			}
			
			// The tip content is visible after the race ends, for free tips, or once paid for.
			boolean showlayout=false;
			if(raceViewInfo.status.equals("全"))
				showlayout=true;
			else {
				if(model.shoufei_coin==0)
					showlayout=true;
				else {
					if(model.can_view_jingcai==1)
						showlayout=true;
					else
						showlayout=false;
				}
			}
			if(showlayout)
			{
				// peilv_all holds the prices split on "|": index 0 for "gt" and 1 for "lt", or 0,
				// 1 and 2 for win, draw and lose. With "1.95|1.90", a "lt" over/under bet on 2.5
				// reads "小于 2.5 (1.90)".
				String[] peilvArr = model.peilv_all.split("\\|");
				String content="";
				if(model.type.equals("rangfen")||model.type.equals("half_rangfen"))
				{
					if(model.yazhu.equals("gt"))
						content="主队 "+model.pankou+" ("+peilvArr[0]+")";
					else if(model.yazhu.equals("lt"))
						content="客队 "+MarketUtils.CheckPankou(model.pankou)+" ("+peilvArr[1]+")";
				}else if (model.type.equals("daxiao")||model.type.equals("half_daxiao")) {
					if(model.yazhu.equals("gt"))
						content="大于 "+model.pankou+" ("+peilvArr[0]+")";
					else if(model.yazhu.equals("lt"))
						content="小于 "+model.pankou+" ("+peilvArr[1]+")";
				}else if (model.type.equals("corner")||model.type.equals("half_corner")) {
					if(model.yazhu.equals("gt"))
						content="高于 "+model.pankou+" ("+peilvArr[0]+")";
					else if(model.yazhu.equals("lt"))
						content="低于 "+model.pankou+" ("+peilvArr[1]+")";
				}else if (model.type.equals("win_lose")) {
					if(model.yazhu.equals("gt"))
						content="主胜 ("+peilvArr[0]+")";
					else if(model.yazhu.equals("eq"))
						content="平局 ("+peilvArr[1]+")";
					else if(model.yazhu.equals("lt"))
						content="客胜 ("+peilvArr[2]+")";
				}
				
				holder.tv_neirong.setText(Html.fromHtml("内容：<font color='#E45050'>"+content+"<font>"));
			}
			else {
				holder.tv_neirong.setText(Html.fromHtml("内容：<font color='#E45050'>需支付金币查看<font>"));
			}
			return convertView;
		}
		
		public class myHolder
		{
			public ImageView img_type;
			public TextView tv_username,tv_type,tv_time,tv_jieguo,tv_shoufei,tv_neirong;
		}
	}

    /**
     * Renders one odds snapshot per row. The vector's element type must match index_siheyi:
     * RangFenSPInfo for 1, DaXiaoSPInfo for 2, CornerSPInfo for 3 and SPFBetSPInfo for 4. A
     * mismatch fails the cast in getView.
     */
    public class SiHeYiAdapter extends BaseAdapter {

        private LayoutInflater _mInflater;
        private Vector vector;

        public class myHolder {
            public TextView tv_1;
            public TextView tv_2;
            public TextView tv_3;
            public TextView tv_4;
            public TextView tv_5;
            public TextView tv_6;
            public LinearLayout layout_sub;
        }

        private myHolder holder = new myHolder();

        public SiHeYiAdapter(Vector vector) {
            this.vector = vector;
            _mInflater = LayoutInflater.from(Activity_RaceInfo.this);
        }

        public int getCount() {
            return vector.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View v;

            // A fresh row is inflated every call, so highlight colours set for one row can't leak
            // into another.
            v = _mInflater.inflate(R.layout.item_raceview_siheyi, null);

            holder = new myHolder();
            holder.layout_sub = (LinearLayout) v.findViewById(R.id.layout_sub);
            holder.tv_1 = (TextView) v.findViewById(R.id.tv_1);
            holder.tv_2 = (TextView) v.findViewById(R.id.tv_2);
            holder.tv_3 = (TextView) v.findViewById(R.id.tv_3);
            holder.tv_4 = (TextView) v.findViewById(R.id.tv_4);
            holder.tv_5 = (TextView) v.findViewById(R.id.tv_5);
            holder.tv_6 = (TextView) v.findViewById(R.id.tv_6);

            // Reads index_siheyi at render time, not a value saved when the adapter was built.
            if (index_siheyi == 1) {
                RangFenSPInfo model = (RangFenSPInfo) vector.get(position);
                if (model.passed_sec == 0) {
                    holder.tv_1.setText("-");
                    holder.tv_2.setText("-");
                } else {
                    // passed_sec becomes whole minutes: 3725 seconds shows "62'". A row with
                    // passed_sec 0 shows "-" for time and score.
                    holder.tv_1.setText(model.passed_sec / 60 + "'");

                    if (model.host_goal.equals("")) {
                        holder.tv_2.setText("-");
                    } else {
                        holder.tv_2.setText(model.host_goal + ":"
                                + model.guest_goal);
                        // goalTag comes from initData and marks the row where a new score first
                        // appears.
                        if (model.goalTag) {
                            holder.tv_2.setTextColor(Color.WHITE);
                            holder.tv_2
                                    .setBackgroundColor(getResources().getColor(
                                            R.color.siheyi_red));
                        }
                    }
                }

                // "0.000" then the first five characters: 0.95 becomes "0.950" and 12.5 becomes
                // "12.50".
                DecimalFormat df = new DecimalFormat("0.000");
                if (model.host_sp == 0) {
                    holder.tv_3.setText("-");
                } else {
                    // trend 1 and -1 colour the first price and add an arrow. trend 0 instead
                    // highlights the handicap cell in red.
                    if (model.trend == 1) {
                        holder.tv_3.setBackgroundColor(getResources().getColor(
                                R.color.siheyi_up));
                        holder.tv_3.setText(df.format(model.host_sp)
                                .substring(0, 5) + " ↑");
                    } else if (model.trend == -1) {
                        holder.tv_3.setBackgroundColor(getResources().getColor(
                                R.color.siheyi_down));
                        holder.tv_3.setText(df.format(model.host_sp)
                                .substring(0, 5) + " ↓");
                    } else {
                        holder.tv_3.setText(df.format(model.host_sp).substring(
                                0, 5));
                    }
                }

                if (model.handicap.equals("")) {
                    holder.tv_4.setText("-");
                } else {
                    holder.tv_4.setText(model.handicap);
                    if (model.trend == 0) {
                        holder.tv_4.setTextColor(Color.WHITE);
                        holder.tv_4
                                .setBackgroundColor(getResources().getColor(
                                        R.color.siheyi_red));
                    }
                }

                if (model.guest_sp == 0) {
                    holder.tv_5.setText("-");
                } else {
                    holder.tv_5.setText(df.format(model.guest_sp).substring(0,
                            5));
                }
                // Shows characters 11 to 15 of add_time as the snapshot time.
                holder.tv_6.setText(model.add_time.substring(11, 16));

                // Rows alternate white and raceview_bg by position parity.
                if (position % 2 == 0) {
                    holder.layout_sub.setBackgroundColor(getResources()
                            .getColor(R.color.white));
                } else {
                    holder.layout_sub.setBackgroundColor(getResources()
                            .getColor(R.color.raceview_bg));
                }
            } else if (index_siheyi == 2) {
                DaXiaoSPInfo model = (DaXiaoSPInfo) vector.get(position);
                if (model.passed_sec == 0) {
                    holder.tv_1.setText("-");
                    holder.tv_2.setText("-");
                } else {

                    holder.tv_1.setText(model.passed_sec / 60 + "'");
                    if (model.host_goal.equals("")) {
                        holder.tv_2.setText("-");
                    } else {
                        holder.tv_2.setText(model.host_goal + ":"
                                + model.guest_goal);
                        if (model.goalTag) {
                            holder.tv_2.setTextColor(Color.WHITE);
                            holder.tv_2
                                    .setBackgroundColor(getResources().getColor(
                                            R.color.siheyi_red));
                        }
                    }

                }

                DecimalFormat df = new DecimalFormat("0.000");
                if (model.up_sp == 0) {
                    holder.tv_3.setText("-");
                } else {
                    if (model.trend == 1) {
                        holder.tv_3.setBackgroundColor(getResources().getColor(
                                R.color.siheyi_up));
                        holder.tv_3.setText(df.format(model.up_sp).substring(0,
                                5) + " ↑");
                    } else if (model.trend == -1) {
                        holder.tv_3.setBackgroundColor(getResources().getColor(
                                R.color.siheyi_down));
                        holder.tv_3.setText(df.format(model.up_sp).substring(0,
                                5) + " ↓");
                    } else {
                        holder.tv_3.setText(df.format(model.up_sp).substring(0,
                                5));
                    }
                }

                if (model.handicap.equals("")) {
                    holder.tv_4.setText("-");
                } else {
                    holder.tv_4.setText(model.handicap);
                    if (model.trend == 0) {
                        holder.tv_4.setTextColor(Color.WHITE);
                        holder.tv_4
                                .setBackgroundColor(getResources().getColor(
                                        R.color.siheyi_red));
                    }
                }
                if (model.low_sp == 0) {
                    holder.tv_5.setText("-");
                } else {
                    holder.tv_5.setText(df
                            .format(model.low_sp).substring(0, 5));
                }
                holder.tv_6.setText(model.add_time.substring(11, 16));

                if (position % 2 == 0) {
                    holder.layout_sub.setBackgroundColor(getResources()
                            .getColor(R.color.white));
                } else {
                    holder.layout_sub.setBackgroundColor(getResources()
                            .getColor(R.color.raceview_bg));
                }
            } else if (index_siheyi == 3) {
                CornerSPInfo model = (CornerSPInfo) vector.get(position);
                if (model.passed_sec == 0) {
                    holder.tv_1.setText("-");
                    holder.tv_2.setText("-");
                } else {
                    holder.tv_1.setText(model.passed_sec / 60 + "'");
                    if (model.host_corner.equals("")) {
                        holder.tv_2.setText("-");
                    } else {
                        holder.tv_2.setText(model.host_corner + ":"
                                + model.guest_corner);
                        if (model.cornerTag) {
                            holder.tv_2.setTextColor(Color.WHITE);
                            holder.tv_2
                                    .setBackgroundColor(getResources().getColor(
                                            R.color.siheyi_red));
                        }

                    }

                }

                DecimalFormat df = new DecimalFormat("0.000");
                if (model.up_sp == 0) {
                    holder.tv_3.setText("-");
                } else {
                    if (model.trend == 1) {
                        holder.tv_3.setBackgroundColor(getResources().getColor(
                                R.color.siheyi_up));
                        holder.tv_3.setText(df.format(model.up_sp).substring(0,
                                5) + " ↑");
                    } else if (model.trend == -1) {
                        holder.tv_3.setBackgroundColor(getResources().getColor(
                                R.color.siheyi_down));
                        holder.tv_3.setText(df.format(model.up_sp).substring(0,
                                5) + " ↓");
                    } else {
                        holder.tv_3.setText(df.format(model.up_sp).substring(0,
                                5));
                    }
                }

                if (model.handicap.equals("")) {
                    holder.tv_4.setText("-");
                } else {
                    holder.tv_4.setText(model.handicap);
                    if (model.trend == 0) {
                        holder.tv_4.setTextColor(Color.WHITE);
                        holder.tv_4
                                .setBackgroundColor(getResources().getColor(
                                        R.color.siheyi_red));
                    }
                }

                if (model.low_sp == 0) {
                    holder.tv_5.setText("-");
                } else {
                    holder.tv_5.setText(df
                            .format(model.low_sp).substring(0, 5));
                }
                holder.tv_6.setText(model.add_time.substring(11, 16));
                if (position % 2 == 0) {
                    holder.layout_sub.setBackgroundColor(getResources()
                            .getColor(R.color.white));
                } else {
                    holder.layout_sub.setBackgroundColor(getResources()
                            .getColor(R.color.raceview_bg));
                }
            } else if (index_siheyi == 4) {
                // The win/draw/lose tab puts the draw price in tv_4, where the other tabs show the
                // handicap.
                SPFBetSPInfo model = (SPFBetSPInfo) vector.get(position);
                if (model.passed_sec == 0) {
                    holder.tv_1.setText("-");
                    holder.tv_2.setText("-");
                } else {
                    holder.tv_1.setText(model.passed_sec / 60 + "'");
                    if (model.host_goal.equals("")) {
                        holder.tv_2.setText("-");
                    } else {
                        holder.tv_2.setText(model.host_goal + ":"
                                + model.guest_goal);
                        if (model.goalTag) {
                            holder.tv_2.setTextColor(Color.WHITE);
                            holder.tv_2
                                    .setBackgroundColor(getResources().getColor(
                                            R.color.siheyi_red));
                        }
                    }

                }

                DecimalFormat df = new DecimalFormat("0.000");
                if (model.win_sp == 0) {
                    holder.tv_3.setText("-");
                } else {
                    if (model.trend == 1) {
                        holder.tv_3.setBackgroundColor(getResources().getColor(
                                R.color.siheyi_up));
                        holder.tv_3.setText(df.format(model.win_sp).substring(0,
                                5) + " ↑");
                    } else if (model.trend == -1) {
                        holder.tv_3.setBackgroundColor(getResources().getColor(
                                R.color.siheyi_down));
                        holder.tv_3.setText(df.format(model.win_sp).substring(0,
                                5) + " ↓");
                    } else {
                        holder.tv_3.setText(df.format(model.win_sp).substring(0,
                                5));
                    }
                }

                if (model.level_sp == 0) {
                    holder.tv_4.setText("-");
                } else {
                    holder.tv_4.setText(df.format(model.level_sp).substring(0,
                            5));
                }

                if (model.lose_sp == 0) {
                    holder.tv_5.setText("-");
                } else {
                    holder.tv_5.setText(df.format(model.lose_sp).substring(0,
                            5));
                }
                holder.tv_6.setText(model.add_time.substring(11, 16));
                if (position % 2 == 0) {
                    holder.layout_sub.setBackgroundColor(getResources()
                            .getColor(R.color.white));
                } else {
                    holder.layout_sub.setBackgroundColor(getResources()
                            .getColor(R.color.raceview_bg));
                }
            }

            return v;
        }
    }

    /**
     * Renders the live event feed, with an icon chosen by event type and the text from content,
     * reusing recycled rows.
     */
    public class ZhiBoAdapter extends BaseAdapter {

        private LayoutInflater _mInflater;
        private Vector<EventsInfo> vector;

        public class myHolder {
            public ImageView img_type;
            public TextView tv_content;
            public LinearLayout layout_item;
        }

        private myHolder holder = new myHolder();

        public ZhiBoAdapter(Vector<EventsInfo> vector) {
            this.vector = vector;
            _mInflater = LayoutInflater.from(Activity_RaceInfo.this);
        }

        public int getCount() {
            return vector.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            EventsInfo model = vector.get(position);
            // Reuses the holder on recycled views. Every field below is set on each call, so
            // recycled rows show the current event.
            if (convertView == null) {
                v = _mInflater.inflate(R.layout.item_race_zhibo, null);
                holder = new myHolder();
                holder.img_type = (ImageView) v.findViewById(R.id.img_type);
                holder.tv_content = (TextView) v.findViewById(R.id.tv_content);
                holder.layout_item = (LinearLayout) v
                        .findViewById(R.id.layout_item);
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (myHolder) v.getTag();
            }

            // Each known event type has its own icon. Any other type falls back to raceview_ting.
            if (model.type.equals("yellow_card")) {
                holder.img_type
                        .setBackgroundResource(R.drawable.raceview_yellow_card);
            } else if (model.type.equals("corner")) {
                holder.img_type
                        .setBackgroundResource(R.drawable.raceview_corner);
            } else if (model.type.equals("host_goal")) {
                holder.img_type.setBackgroundResource(R.drawable.host_goal);
            } else if (model.type.equals("guest_goal")) {
                holder.img_type.setBackgroundResource(R.drawable.guest_goal);
            } else if (model.type.equals("missed_penalty")) {
                holder.img_type
                        .setBackgroundResource(R.drawable.raceview_soccerfail);
            } else if (model.type.equals("red_card")) {
                holder.img_type
                        .setBackgroundResource(R.drawable.raceview_red_card);
            } else if (model.type.equals("substitution")) {
                holder.img_type
                        .setBackgroundResource(R.drawable.raceview_huanren);
            } else {
                holder.img_type.setBackgroundResource(R.drawable.raceview_ting);
            }

            holder.tv_content.setText(model.content);
            // Rows alternate white and raceview_bg by position parity.
            if (position % 2 == 0) {
                holder.layout_item.setBackgroundColor(getResources().getColor(
                        R.color.white));
            } else {
                holder.layout_item.setBackgroundColor(getResources().getColor(
                        R.color.raceview_bg));
            }

            return v;
        }
    }
}
