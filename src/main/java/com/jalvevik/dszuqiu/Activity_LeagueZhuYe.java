package com.jalvevik.dszuqiu;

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

/*
 * League home screen with tabs for news, betting, race schedule and standings.
 */
public class Activity_LeagueZhuYe extends ActivityBase implements SwipeRecyclerView.OnRefreshAndLoadListener, View.OnClickListener {


    //联赛ID
    private int league_id;
    //联赛名称
    private String league_name;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    //token
    private String token;


    //----------------社区动态下拉刷新和加载更多控件-----------------
    private SwipeRecyclerView listview_dongtai;
    private SwipeRefreshLayout mSwipeRefreshWidget_dongtai;
    private WrapContentLinearLayoutManager mLayoutManager_dongtai;
    //----------------竞彩信息下拉刷新和加载更多控件-----------------
    private SwipeRecyclerView listview_jingcai;
    private SwipeRefreshLayout mSwipeRefreshWidget_jingcai;
    private WrapContentLinearLayoutManager mLayoutManager_jingcai;
    //----------------赛程信息下拉刷新和加载更多控件-----------------
    private SwipeRecyclerView list_race;
    private SwipeRefreshLayout mSwipeRefreshWidget_race;
    private WrapContentLinearLayoutManager mLayoutManager_race;

    //----------------积分-----------------
    private LinearLayout layout_jifen_content;
    private ScrollView scrollview_jifen;
    private LinearLayout layout_jifen_noinfo;


    private TextView tv_ouzhoubei_zixun,tv_ouzhoubei_jingcai,tv_ouzhoubei_saicheng,tv_ouzhoubei_jifen;
    private View img_ouzhoubei_zixun,img_ouzhoubei_jingcai,img_ouzhoubei_saicheng,img_ouzhoubei_jifen;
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

    private Dialog_Loading_2.Builder dialog_load_2;

    private MyBroadcastReciver myReceiver;

    //----------------------------社区动态 分页信息----------------
    //选定标签
    private int index = 1;

    //当前页数
    private int page_dongtai = 1;
    //一页显示多少条记录
    private int per_page_dongtai = 20;
    //刷新方式
    private int flash_type_dongtai = 1;
    //资讯总条数
    private int total_dongtai;
    //资讯信息
    private Vector<DongTaiInfo> dongtaiInfoVec;
    /**
     * Created with the field, so it is never null even before any data loads.
     */
    private HashMap<Integer, View> dongtaiHashMap_league = new HashMap<Integer, View>();
    private DongTaiAdapter dongtaiAdapter;
    private boolean mIsRefreshing_dongtai = false;
    private DbDongTaiRead dbDongTaiRead;

    //数据库中已阅读的动态
    private Vector<DongTaiInfo> dongtaiReadVec;

    //----------------------------竞彩 分页信息----------------
    //分页用,flash_type为刷新方式
    private int page_jingcai = 1, per_page_jingcai = 20, flash_type_jingcai = 1;

    //竞彩总条数
    private int total_jingcai;
    //当前竞彩信息
    private Vector<JingCaiInfo> jingcaiVec;
    /**
     * Created with the field, so it is never null before the first betting load.
     */
    private Vector<JingCaiInfo> jingcaiVec_show = new Vector<JingCaiInfo>();
    private JingCaiAdapter jingcaiAdapter;
    private boolean mIsRefreshing_jingcai = false;


    //充值球币
    private double chongzhi_qiubi;
    //收入球币
    private double shouru_qiubi;

    private PayInfo payInfo;

    private String solution_pay = "";
    private String orderString = "";
    private int is_multiview;
    private int is_zhuanti;


    //----------------------------赛程 分页信息----------------
    //当前页数
    private int page_saicheng = 1;
    //一页显示多少条记录
    private int per_page_saicheng = 20;
    //刷新方式
    private int flash_type_saicheng = 1;
    //赛程总条数
    private int total_saicheng;
    //赛程信息
    private Vector<DiaryInfo> raceVec;
    private Vector<DiaryInfo> raceVec_show;
    private ExpandableAdapter saichengAdapter;
    private boolean mIsRefreshing_race = false;

    //轮次数
    private int round_num;


    //赛程信息
    private HashMap<Integer, View> scheduleHashMap = new HashMap<Integer, View>();

    //积分信息
    private Vector<TeamInfo> jifenVec;

    private HashMap<String, Vector<TeamInfo>> hashMap_jifen;

    //是否有净胜球、进球、积分数据
    private int has_jingshengqiu_data, has_jinqiu_data, has_jifen;

    //是否已订阅该联赛
    public int is_league_subscribed;

    //杯赛对阵数据
    private Vector<CuptreeInfo> cuptreeVec;


    //淘汰赛对阵数据
    private HashMap<Integer, Vector<Vector<CuptreeInfo>>> hashMap_taotaisai;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the intent extras first, because league_name is needed for the nav title a few
        // lines below.
        initParam();
        // The window feature has to be requested before setContentView, which is why this comes
        // ahead of the layout.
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
        token = sp.getString("token", "");
        super.set_currentActivity(this);
        // The "xianshi_yejian" setting is read only here, once per creation.
        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        if (is_yejian) {
            img_yejian.setVisibility(View.VISIBLE);
        } else {
            img_yejian.setVisibility(View.GONE);
        }
        // The read news items are loaded from the database once, before any list is built. Later
        // changes arrive through the "dongtairead" broadcast registered below.
        dbDongTaiRead = new DbDongTaiRead(this);
        dongtaiReadVec = dbDongTaiRead.selectContacts();
        myReceiver = new MyBroadcastReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_shanchu_2");
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_close_pinglun");
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_unclose_pinglun");
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtairead");
        // This registration is paired with the unregisterReceiver in onDestroy. Each instance
        // registers exactly once.
        registerReceiver(myReceiver, intentFilter);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        ScreenWidth = wm.getDefaultDisplay().getWidth();
        // Both loading dialogs are built with setCannel(false).
        dialog_load = new Dialog_Loading_1.Builder(this);
        dialog_load.setCannel(false);
        dialog_load_2 = new Dialog_Loading_2.Builder(this);
        dialog_load_2.setCannel(false);
        // initView runs before QueryLeagueInfo, so every view field is already set when the league
        // query starts.
        initView();
        QueryLeagueInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The token is read again on return to this screen, so a login or logout made elsewhere in
        // the "setting" prefs is picked up.
        token = sp.getString("token", "");
        // dialog_load is set to null in onDestroy, hence the check.
        if (dialog_load != null) {
            dialog_load.DialogStop();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters the receiver that was registered in onCreate. Without this the receiver
        // stays registered after the activity is gone.
        unregisterReceiver(myReceiver);
        super.onDestroy();
        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }
    }


    private void initParam() {
        league_name = getIntent().getStringExtra("league_name");
        // league_id falls back to 0 and league_name to null when the extra is missing.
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

        mSwipeRefreshWidget_dongtai.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        // 设置刷新圆圈的位置
        mSwipeRefreshWidget_dongtai.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        listview_dongtai.setOnRefreshAndLoadListener(mSwipeRefreshWidget_dongtai, this);
        listview_dongtai.setHasFixedSize(true);
        mLayoutManager_dongtai = new WrapContentLinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        listview_dongtai.setLayoutManager(mLayoutManager_dongtai);
        listview_dongtai.setItemAnimator(new DefaultItemAnimator());

        // Returning true consumes every touch while a refresh is running, so the news list cannot
        // be scrolled or tapped until mIsRefreshing_dongtai is false again.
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
        listview_jingcai.setOnRefreshAndLoadListener(mSwipeRefreshWidget_jingcai, this);
        listview_jingcai.setHasFixedSize(true);
        mLayoutManager_jingcai = new WrapContentLinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        listview_jingcai.setLayoutManager(mLayoutManager_jingcai);
        listview_jingcai.setItemAnimator(new DefaultItemAnimator());


        // Same rule for the betting list, gated by mIsRefreshing_jingcai.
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
        list_race.setOnRefreshAndLoadListener(mSwipeRefreshWidget_race, this);
        list_race.setHasFixedSize(true);
        mLayoutManager_race = new WrapContentLinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        list_race.setLayoutManager(mLayoutManager_race);
        list_race.setItemAnimator(new DefaultItemAnimator());


        // Same rule for the schedule list, gated by mIsRefreshing_race.
        list_race.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing_race) {
                    return true;
                }
                return false;
            }
        });


        layout_jifen_content = (LinearLayout) findViewById(R.id.layout_jifen_content);

        scrollview_jifen = (ScrollView) findViewById(R.id.scrollview_jifen);
        layout_jifen_noinfo = (LinearLayout) findViewById(R.id.layout_jifen_noinfo);
    }


    /**
     * index 1 to 4 selects news, betting, schedule and standings. Each branch shows exactly one
     * data container and one indicator and highlights one title. Any other index leaves the views
     * unchanged.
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
     * Regroups the betting entries so that all entries of one race_id sit together. Races keep the
     * order in which their id first appears, and entries inside a race keep their input order. The
     * first entry of each race gets isTag = true and the rest get false. Example: ids [5, 7, 5] as
     * A, B, C give A(true), C(false), B(true). The isTag flags are written onto the passed-in
     * models, and an empty input returns an empty vector.
     */
    private Vector<JingCaiInfo> initData_jingcai(Vector<JingCaiInfo> dataVec) {
        Vector<JingCaiInfo> new_join_gameVec = new Vector<JingCaiInfo>();
        HashMap<Integer, Vector<JingCaiInfo>> join_gameHashMap = new HashMap<Integer, Vector<JingCaiInfo>>();
        Vector<Integer> race_idVec = new Vector<Integer>();
        for (int i = 0; i < dataVec.size(); i++) {
            JingCaiInfo model = dataVec.get(i);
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
                race_idVec.add(model.race_id);
            }
        }

        // race_idVec, not the HashMap, sets the output order, because HashMap iteration order is
        // not insertion order.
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


        for (int i = 0; i < raceVec.size(); i++) {
            DiaryInfo model = raceVec.get(i);
            // Only the exact strings "全" (finished) and "未" (upcoming) are matched. Any other
            // status, including an empty one, counts as in progress.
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
            // isGroupTag marks the first row shown in each group. It is only ever set to true
            // here, never cleared.
            for (int i = 0; i < dataVec_zzjx.size(); i++) {
                if (i == 0) {
                    dataVec_zzjx.get(i).isGroupTag = true;
                }
                raceVec_show.add(dataVec_zzjx.get(i));
            }
        }

        // Upcoming races are added in reverse input order, so [a, b, c] is shown as c, b, a. The
        // group flag goes on c, the first one shown.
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
     * Groups the standings by TeamInfo.title, keeping each team's input order within its title.
     * The map is rebuilt on every call. HashMap does not keep the order of the titles, and a null
     * title becomes one group of its own.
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

}
