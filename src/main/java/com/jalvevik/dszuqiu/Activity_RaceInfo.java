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

// 比赛详情页
public class Activity_RaceInfo extends Activity_Base implements RefreshableView.RefreshListener, View.OnClickListener,
        XListView.IXListViewListener {
    private RelativeLayout layout_all;
    private LinearLayout container;
    private RefreshableView layout_refresh;

    private TextView tv_zhibo, tv_shijian, tv_fenxi, tv_jingcai, tv_lishi, tv_siheyi; // 菜单项
    private View img_zhibo, img_siheyi, img_fenxi, img_jingcai, img_lishi; // 菜单图标

    /* 直播界面布局 */
    private LinearLayout layout_zhibo, layout_zhibo_noinfo;
    private LinearLayout layout_duizhen, layout_duizhen_noinfo;
    private TextView tv_hostteam, tv_guestteam, tv_race_siheyi_1, tv_race_siheyi_2, tv_race_siheyi_3, tv_gr, tv_gc, tv_hr, tv_hc;
    private TextView tv_duizheng_noinfo_msg;
    private TextView tv_caibisai;
    private ImageView img_race_siheyi;
    private RelativeLayout layout_shijianzhou;
    private LinearLayout layout_zhibo_data;
    private ListView listview_zhibo;
    private ZhiBoAdapter zhiboAdapter;
    /**
     * Read by the loading step to decide whether the loading dialog is shown.
     */
    private boolean isShowLoad = true;// 是否显示加载动画
    private Dialog_Loading.Builder dialog_load;
    private int race_id = 0;
    private String leagueName; // 联赛名称
    private int coin; // 金币数量,服务器返回
    private String token; // 令牌
    private RaceViewInfo raceViewInfo; // 比赛详情
    private int index = 1; // 当前选中的菜单项

    /********** 历史战绩 ************/
    private LinearLayout layout_lishi_noinfo, layout_lishishuju;
    private LinearLayout layout_lishi, layout_lishi_data;
    private ListView listview_lishi;
    private LiShiAdapter lishiAdapter;
    private LinearLayout layout_lishi_saishi, layout_lishi_kedui, layout_lishi_zhudui, layout_lishi_jiaozhan;
    private TextView tv_lishi_saishi, tv_lishi_kedui, tv_lishi_zhudui, tv_lishi_jiaozhan;
    private int index_lishi = 1;

    /****** 四合一 ***********/

    private LinearLayout layout_siheyi;
    private LinearLayout layout_siheyi_noinfo, layout_siheyi_data;
    private ListView listview_siheyi;
    private SiHeYiAdapter siheyiAdapter;
    private LinearLayout layout_siheyi_spf, layout_siheyi_rangfen, layout_siheyi_daxiao, layout_siheyi_corner;
    private TextView tv_siheyi_spf, tv_siheyi_rangfen, tv_siheyi_daxiao, tv_siheyi_corner;
    private RelativeLayout layout_siheyi_info;
    private TextView btn_siheyi_banquan; // 本场半全切换按钮
    private int index_siheyi = 1;
    private int siheyi_banquan = 1;

    /******
     * 我的竞猜列表开始
     *************/
    private XListView listview_jingcai;
    private LinearLayout layout_jingcai, layout_jingcai_noinfo;
    private LinearLayout layout_jingcai_data;
    private LinearLayout layout_jingcai_shijian, layout_jingcai_yingli;
    private TextView tv_jingcai_shijian, tv_jingcai_yingli;
    private Vector<JingCaiInfo> jingcaiVec; // 竞彩列表
    private JingcaiAdapter myjingcaiAdapter;
    private int index_jingcai = 1;
    private int total_jingcai; // 竞彩总数
    private double buyMoney; // 购买的充值点数
    private String trx_id; // 交易号

    /**** 竞彩列表刷新方式 1、2:刷新列表 其他:加载更多 **/
    private int flash_type = 1;
    /**
     * page and per_page together decide which rows a load-more request fetches and where the list
     * scrolls afterwards.
     */
    private int page = 1;
    private int per_page = 20;

    /* 实时分析 */
    private TextView tv_shi_fenxi_goal, tv_shi_shiji_goal;
    private TextView tv_shi_fenxi_corner, tv_shi_shiji_corner;
    private TextView tv_shiji_quan_goal, tv_shiji_ban_goal;
    private TextView tv_shiji_quan_corner, tv_shiji_ban_corner;

    /* 数据分析 */
    private LinearLayout layout_fenxi;
    private LinearLayout layout_fenxi_noinfo, layout_fenxi_info;
    private LinearLayout layout_fenxi_userunlogin, layout_fenxi_vip;
    private LinearLayout layout_fenxi_data;
    private TextView tv_fenxi_quan_goal, tv_fenxi_ban_goal;
    private TextView tv_fenxi_quan_corner, tv_fenxi_ban_corner;
    private TextView tv_fenxi_login, tv_pay_vip, tv_pay_danchang;

    /* 实时技术 */
    private LinearLayout layout_shishifenxi;
    private LinearLayout layout_guest_corner, layout_host_corner;
    private LinearLayout layout_guest_jinqi, layout_host_jinqi;
    private TextView tv_guest_attack_lishi, tv_guest_attack, tv_guest_danger_lishi, tv_guest_danger, tv_guest_shotongoal_lishi,
            tv_guest_shotongoal, tv_guest_shotoffgoal_lishi, tv_guest_shotoffgoal, tv_host_attack_lishi, tv_host_attack,
            tv_host_danger_lishi, tv_host_danger, tv_host_shotongoal_lishi, tv_host_shotongoal, tv_host_shotoffgoal_lishi, tv_host_shotoffgoal;
    private View view_guest_attack_lishi, view_guest_attack, view_guest_danger_lishi, view_guest_danger, view_guest_shotongoal_lishi,
            view_guest_shotongoal, view_guest_shotoffgoal_lishi, view_guest_shotoffgoal, view_host_attack_lishi, view_host_attack,
            view_host_danger_lishi, view_host_danger, view_host_shotongoal_lishi, view_host_shotongoal, view_host_shotoffgoal_lishi,
            view_host_shotoffgoal;
    private TextView tv_gy, tv_hy, tv_bifen, tv_shiji_time, tv_chupan, tv_jishipan;
    private LinearLayout layout_gy, layout_hr;
    /* 贴片相关 */
    private TextView tv_league_focus_rate, tv_host_focus_rate, tv_guest_focus_rate;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private Handler handler = new Handler() {
        // One field is shared by the favourite and jump cases, and each case overwrites it before
        // use.
        Intent intent = null; // 意图

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100: // 数据处理完成，显示界面
                    // dialog_load is created in onCreate, so the null check covers messages
                    // handled before that point.
                    if (dialog_load != null)
                        dialog_load.DialogStop();
                    // Ends any pull-to-refresh in progress, then reveals the container that holds
                    // the views setView fills.
                    layout_refresh.finishRefresh();
                    container.setVisibility(View.VISIBLE);
                    setView();
                    super.handleMessage(msg);
                    break;
                case 200: // 收藏
                    // The local flag is updated first so the top-right button shows the new state.
                    // The broadcast then tells the favourites page which race changed.
                    raceViewInfo.is_faved = 1;
                    setTopRightView();
                    // 发送广播，更新我的收藏页面数据
                    intent = new Intent();
                    intent.setAction("com.jalvevik.dszuqiu.myfav");
                    intent.putExtra("race_id", raceViewInfo.id);
                    intent.putExtra("is_faved", 1);
                    sendBroadcast(intent);
                    super.handleMessage(msg);
                    break;
                case 201: // 取消收藏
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
                    // msg.obj must hold the new coin balance as a decimal integer string. The
                    // value is cached under "coin" in the "setting" preferences.
                    coin = Integer.parseInt(String.valueOf(msg.obj));
                    editor = sp.edit();
                    editor.putInt("coin", coin); // 金币数量
                    editor.commit();
                    // Reloads the race so that content unlocked by the new balance is shown.
                    QueryRaceViewInfo(); // 重新加载比赛界面
                    super.handleMessage(msg);
                    break;
                case 400: // 竞彩列表拉取成功
                    if (dialog_load != null)
                        dialog_load.DialogStop();
                    Vector<JingCaiInfo> jingcaiVec_temp = (Vector<JingCaiInfo>) msg.obj;
                    // flash_type 1 or 2 replaces the whole list with the new result. Any other
                    // value appends to it, which needs jingcaiVec and myjingcaiAdapter to exist
                    // from an earlier replace.
                    if (flash_type == 1 || flash_type == 2) { // 页面刷新
                        jingcaiVec = jingcaiVec_temp;
                        if (jingcaiVec != null && jingcaiVec.size() > 0) {
                            // 设置数据内容
                            listview_jingcai.setVisibility(View.VISIBLE);
                            layout_jingcai_noinfo.setVisibility(View.GONE);
                            myjingcaiAdapter = new JingcaiAdapter();
                            listview_jingcai.setAdapter(myjingcaiAdapter);
                            // Pull-to-load stays on only while fewer rows are held than
                            // total_jingcai reports. For example, 20 of 45 keeps it on, and 45 of
                            // 45 turns it off.
                            if (jingcaiVec.size() < total_jingcai)
                                listview_jingcai.setPullLoadEnable(true);
                            else
                                listview_jingcai.setPullLoadEnable(false);
                        } else {
                            listview_jingcai.setVisibility(View.GONE);
                            layout_jingcai_noinfo.setVisibility(View.VISIBLE);
                        }
                    } else { // 加载更多
                        // msg.obj must be a non-null Vector here, even when it is empty.
                        for (int i = 0; i < jingcaiVec_temp.size(); i++) {
                            jingcaiVec.add(jingcaiVec_temp.get(i));
                        }
                        myjingcaiAdapter.notifyDataSetChanged();
                        if (jingcaiVec.size() < total_jingcai)
                            listview_jingcai.setPullLoadEnable(true);
                        else
                            listview_jingcai.setPullLoadEnable(false);
                        // Jumps to the first row of the page just appended: with page 3 and
                        // per_page 20 it selects position 41. This assumes page already names the
                        // page that was just loaded.
                        listview_jingcai.setSelection((page - 1) * per_page + 1);
                    }
                    super.handleMessage(msg);
                    break;
                case 500: // 查看竞彩
                    if (dialog_load != null)
                        dialog_load.DialogStop();
                    // Persists whatever the coin field holds at this point. The field itself is
                    // not changed in this case.
                    editor = sp.edit();
                    editor.putInt("coin", coin); // 金币数量
                    editor.commit();
                    JingCaiInfo tempModel = (JingCaiInfo) msg.obj;
                    // Marks only the first row with a matching id as viewable. If no row matches,
                    // the list is unchanged, but the detail page still opens.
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
                    // race_time must have at least 16 characters, or substring throws.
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
                                    // The empty check runs before parsing, so parseInt never sees
                                    // an empty string. Amounts below 10 are refused.
                                    String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
                                    if (temp.equals("")) {
                                        Toast.makeText(Activity_RaceInfo.this, "金币数量不能为空", Toast.LENGTH_SHORT).show();
                                    } else {
                                        int tempNum = Integer.parseInt(temp);
                                        if (tempNum < 10) {
                                            Toast.makeText(Activity_RaceInfo.this, "金币数量最少为10个", Toast.LENGTH_SHORT).show();
                                        } else {
                                            BuyCoin(tempNum);
                                        }
                                    }
                                    // The buy dialog closes whether or not the amount passed the
                                    // checks.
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
                    MyPay mypay = new MyPay(Activity_RaceInfo.this, Activity_RaceInfo.this);
                    // buyMoney and trx_id must already be set before message 600 is sent, because
                    // both are read from fields.
                    mypay.Pay("购买金币", "购买金币", String.valueOf(buyMoney), trx_id);
                    super.handleMessage(msg);
                    break;
                case 998: // 出错，提示后关闭页面
                    if (dialog_load != null)
                        dialog_load.DialogStop();
                    // A toast is shown only for a non-empty error code. Otherwise the failure is
                    // silent.
                    if (msg.obj != null && !String.valueOf(msg.obj).equals("")) {
                        Toast.makeText(Activity_RaceInfo.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()),
                                Toast.LENGTH_SHORT).show();
                    }
                    // Unlike 999, this code also closes the page.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 初始化参数
        initParam();
        // 设置页面布局
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉窗口标题
        // requestWindowFeature has to come before setContentView, because Android rejects window
        // features once content is added.
        setContentView(R.layout.activity_raceinfo);
        container = (LinearLayout) findViewById(R.id.layout);
        // The base class setters run before super.onCreate, and set_currentActivity runs after it.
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
        // An empty token is used when none has been saved.
        token = sp.getString("token", "");
        editor = sp.edit();
        // Records that the main screen is not in front while this page is open.
        editor.putBoolean("isInMain", false);
        editor.commit();
        // 广播,注册,发布竞彩后刷新竞彩列表
        IntentFilter intentFilter_fabujingcai = new IntentFilter();
        intentFilter_fabujingcai.addAction("com.jalvevik.dszuqiu.fabujingcai");
        // A new receiver is registered on every onCreate.
        registerReceiver(new MyBroadcastReciver(), intentFilter_fabujingcai);
        // 初始化页面控件
        initView();
        // The first load shows the loading animation. onRestart clears this flag so reloads run
        // without it.
        isShowLoad = true;
        dialog_load = new Dialog_Loading.Builder(this);
        dialog_load.setCannel(true);
        QueryRaceViewInfo();
    }

    /**
     * 发布竞彩后刷新竞彩列表
     */
    public class MyBroadcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.jalvevik.dszuqiu.fabujingcai")) {
                // The jingcai list is reloaded only while menu item 5 is selected. flash_type 1
                // with page 1 replaces the list from the first page.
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
        // The token is read again so that one saved while this page was stopped is used for the
        // reload.
        token = sp.getString("token", "");
        isShowLoad = false;
        QueryRaceViewInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loading dialog so it does not stay open after the page is gone.
        if (dialog_load != null)
            dialog_load.DialogStop();
    }

    /**
     * 初始化相关参数
     */
    private void initParam() {
        // race_id falls back to 0, and leagueName becomes null, when the starting intent lacks
        // these extras.
        race_id = getIntent().getIntExtra("raceid", 0);
        leagueName = getIntent().getStringExtra("leagueName");
    }
}
