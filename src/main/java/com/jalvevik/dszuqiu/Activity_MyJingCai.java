/*
 * Shows one of three lists of a user's JingCaiInfo rows on one screen, switched by the index field
 * (1, 2 or 3) through onClick. The two published lists also show a statistics block read from the
 * "setting" SharedPreferences. Each list has its own set of fields: a raw vector, a grouped _show
 * vector built by initData, a page counter, a server total and a flash code. The flash code tells
 * the Volley response handlers whether to replace the list (1, 2, 4) or append a page (3).
 * SwipeRecyclerView pull and load-more callbacks reach onRefresh and onUpLoad, which send the
 * query for the current index, and the three inner adapters read the outer fields directly. A
 * second top button resets tab 1 or 2 through ReSetJingCai; when coins are short, that leads
 * through a chain of dialogs to BuyCoin and a payment client.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.MyBuyJingCaiRequest;
import com.jalvevik.dszuqiu.net2.MyJingCaiRequest;
import com.jalvevik.dszuqiu.net2.ReSetJingCaiRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UserInfoRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * 我的竞猜
 */
public class Activity_MyJingCai extends ActivityBase implements SwipeRecyclerView.OnRefreshAndLoadListener,
        View.OnClickListener {

    /**
     * layout_jingcai_data wraps the list shown for index 2. layout_msg is one empty-state panel
     * shared by all three tabs: setView hides it on every switch, and a query handler shows it
     * with tab-specific text in tv_msg when a replace load returns no rows.
     */
    private LinearLayout layout_jingcai_data, layout_msg;
    /**
     * Indicator views below the three tab labels; setView makes only the one matching index
     * VISIBLE, and the label text colours follow the same rule.
     */
    private View img_wodejingcai_gunqiu, img_wodejingcai, img_wogoumaide;
    private TextView tv_wodejingcai_gunqiu, tv_wodejingcai, tv_wogoumaide;
    /**
     * Statistics containers for indexes 1 and 2. The outer tongji layouts hold the whole block,
     * and the yinglilv layouts inside them are hidden by setView_tongji and setView_tongji_gunqiu
     * whenever the stored total count string parses to 0.
     */
    private LinearLayout layout_jingcai_tongji_gunqiu, layout_user_yinglilv_gunqiu, layout_jingcai_tongji, layout_user_yinglilv;
    // 成员
    private TextView tv_jingcai_tongji_gunqiu, tv_yinglilv_zhou_gunqiu, tv_yinglilv_yue_gunqiu, tv_yinglilv_ji_gunqiu;
    private TextView tv_shenglv_zhou_gunqiu, tv_shenglv_yue_gunqiu, tv_shenglv_ji_gunqiu, tv_cnt_zhou_gunqiu, tv_cnt_yue_gunqiu;
    private TextView tv_cnt_ji_gunqiu, tv_bangdan_zhou_gunqiu, tv_bangdan_yue_gunqiu, tv_bangdan_ji_gunqiu;
    /**
     * Text for the shared empty-state panel; whichever query handler ran last decides what it
     * says.
     */
    private TextView tv_msg;
    private TextView tv_jingcai_tongji, tv_yinglilv_zhou, tv_yinglilv_yue, tv_yinglilv_ji;
    private TextView tv_shenglv_zhou, tv_shenglv_yue, tv_shenglv_ji, tv_cnt_zhou, tv_cnt_yue;
    private TextView tv_cnt_ji, tv_bangdan_zhou, tv_bangdan_yue, tv_bangdan_ji;
    /**
     * Selected tab, 1, 2 or 3, starting at 2 to match the simulated click at the end of onCreate.
     * setView, setView_top, initData, onRefresh, onUpLoad, TopRightButtonClick_2 and the
     * ReSetJingCai response all branch on it, so it must be assigned before any of them runs for a
     * new tab, as onClick does.
     */
    private int index = 2;

    /**
     * Shared "setting" preferences opened in onCreate. The statistics values, the request
     * parameters user_id, username, photo and is_vip, and the name variant choise_name are all
     * read from here at the moment they are needed. Values written elsewhere therefore appear on
     * the next bind, click or query.
     */
    private SharedPreferences sp;
    /**
     * Read once in onCreate and passed to every request in this class; a token stored later is not
     * picked up until the activity is created again.
     */
    private String token;
    /**
     * Reassigned from sp.edit() before each group of writes. Each group ends with commit(), which
     * writes synchronously on the calling thread before the following steps run.
     */
    private SharedPreferences.Editor editor;

    /**
     * One SwipeRecyclerView per tab. initView registers this activity as the refresh and load
     * listener of all three, so onRefresh and onUpLoad use index to decide which list to serve.
     */
    private SwipeRecyclerView listview_wofabude_gunqiu, listview_wofabude, listview_wogoumaide;
    private WrapContentLinearLayoutManager mLayoutManager_wofabude, mLayoutManager_wogoumaide, mLayoutManager_wofabude_gunqiu;
    private LinearLayout layout_jingcai_data_gunqiu, layout_jingcai_data_wogoumaide;
    private SwipeRefreshLayout mSwipeRefreshWidget_wofabude_gunqiu, mSwipeRefreshWidget_wofabude, mSwipeRefreshWidget_wogoumaide;
    /**
     * True from onRefresh until the response or error for that tab arrives. The touch listeners
     * set in initView return these flags, so touches on a list are consumed while its refresh is
     * running.
     */
    private boolean mIsRefreshing_wofabude = false, mIsRefreshing_wofabude_gunqiu = false, mIsRefreshing_wogoumaide = false;

    /**
     * Raw rows per tab as returned by the server, with later pages appended in place. Their sizes
     * are compared with the total_* counts to decide whether more pages exist. On a tab click
     * (flash 1 or 2), a null or empty vector lets the request go out, while a filled one skips it.
     */
    private Vector<JingCaiInfo> wofabudeVec_gunqiu, wofabudeVec, wogoumaideVec;
    /**
     * Display order built by initData from the raw vectors. The adapters index only these, so a
     * change to a raw vector becomes visible only after initData runs again and the adapter is
     * notified or replaced.
     */
    private Vector<JingCaiInfo> wofabudeVec_gunqiu_show, wofabudeVec_show, wogoumaideVec_show;

    /**
     * Adapters are created afresh and set on their list on every replace load; appends reuse the
     * existing instance and call notifyDataSetChanged.
     */
    private WoFaBudeAdapter wofabudeAdapter;
    private WoFaBudeAdapter_gunqiu wofabudeAdapter_gunqiu;
    private WoGouMaideAdapter wogoumaideAdapter;
    /**
     * Paging state. page_* is the 1-based page sent with the next request, per_page is 30 rows,
     * and total_* is the row count reported with each response. flash_* records why the request
     * was made: 1 for a tab click with the loading dialog, 2 handled like 1 without the dialog, 3
     * for load-more (append), 4 for pull-to-refresh (replace). Example: a total of 45 means page 1
     * yields 30 rows and page 2 the remaining 15.
     */
    private int total_wofabude, per_page = 30, page_wofabude = 1, flash_wofabude = 1, page_wogoumaide = 1, flash_wogoumaide = 1;
    private int total_wofabude_gunqiu, page_wofabude_gunqiu = 1, flash_wofabude_gunqiu = 1;
    private int total_wogoumaide;

    /**
     * Coin balances returned by ReSetJingCai. They are mirrored into preferences with putFloat, so
     * any precision beyond a float is lost there.
     */
    private double chongzhi_qiubi, shouru_qiubi;

    /**
     * Loading dialog builder, created in onCreate and set to null in onDestroy. Every use is
     * guarded by a null check, so a response that arrives after destruction skips the dialog
     * steps.
     */
    private Dialog_Loading.Builder dialog_load;
    /**
     * solution_pay is set by the pay-type buttons right before BuyCoin and read again in its
     * response to pick the payment client. orderString and payInfo hold the server's payment data
     * for the "alipay" path and the other path.
     */
    private String solution_pay = "", orderString = "";
    private PayInfo payInfo;

    /**
     * Builds the screen in a fixed order. Window feature and layout come first, then the
     * base-class setup of title and both top buttons, then preferences, views, the night overlay
     * and the loading dialog. Last comes a simulated click on the layout_wodejingcai tab, which
     * sets index 2 and sends the first query.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //去掉标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature on the line above must run before setContentView, because Android
        // rejects window features once content has been added.
        setContentView(R.layout.activity_myjingcai);
        //获得根容器并显示
        LinearLayout container = (LinearLayout) findViewById(R.id.layout);
        this.SetContentLayout(container);
        // The title and both top buttons are configured before super.onCreate; the first right
        // button opens the rule screen in TopRightButtonClick.
        super.SetNavTitle("我的竞猜");
        super.SetIsShowLeftButton(true);
        super.SetIsShowRightButton(true);
        super.SetLeftButtonBG(R.drawable.btn_back);
        super.SetRightButtonBG(R.drawable.btn_rule);
        super.onCreate(savedInstanceState);
        // Opens the private "setting" preferences. The token is captured here, and isInMain is
        // committed as false before any view or request is set up.
        sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        editor = sp.edit();
        editor.putBoolean("isInMain", false);
        editor.commit();
        // initView has to finish before the night overlay, setView and the first query, since all
        // of them dereference the fields it looks up.
        initView();
        // img_yejian is not declared in this class. Its visibility follows the xianshi_yejian
        // preference, which defaults to false, so the overlay is hidden unless that flag was
        // stored as true.
        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        if (is_yejian) {
            img_yejian.setVisibility(View.VISIBLE);
        } else {
            img_yejian.setVisibility(View.GONE);
        }

        // Created before the simulated tab click so that QueryWofabude finds a non-null dialog and
        // shows it for the first load; setCannel(false) is applied before it is ever shown.
        dialog_load = new Dialog_Loading.Builder(this);
        dialog_load.setCannel(false);
        // Passing the tab layout runs the same path as a user tap. index becomes 2, setView
        // updates labels and statistics, flash_wofabude becomes 1, and the first page is
        // requested.
        onClick(layout_wodejingcai);
    }

    /**
     * The dialog is stopped and the field cleared after super.onDestroy, so Volley callbacks that
     * still arrive see null and skip all dialog handling.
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
     * Looks up every view once and wires the three swipe lists the same way. The per-tab
     * differences are only the view ids, the layout manager instance and which mIsRefreshing flag
     * the touch listener returns.
     */
    private void initView() {
        layout_jingcai_data = (LinearLayout) findViewById(R.id.layout_jingcai_data);
        layout_jingcai_data_gunqiu = (LinearLayout) findViewById(R.id.layout_jingcai_data_gunqiu);
        layout_jingcai_data_wogoumaide = (LinearLayout) findViewById(R.id.layout_jingcai_data_wogoumaide);

        // The three tab layouts are the only views given this activity as click listener, at the
        // end of this method, so onClick only ever sees their ids.
        layout_wodejingcai_gunqiu = (LinearLayout) findViewById(R.id.layout_wodejingcai_gunqiu);
        tv_wodejingcai_gunqiu = (TextView) findViewById(R.id.tv_wodejingcai_gunqiu);
        img_wodejingcai_gunqiu = findViewById(R.id.img_wodejingcai_gunqiu);

        layout_wodejingcai = (LinearLayout) findViewById(R.id.layout_wodejingcai);
        tv_wodejingcai = (TextView) findViewById(R.id.tv_wodejingcai);
        img_wodejingcai = findViewById(R.id.img_wodejingcai);

        layout_wogoumaide = (LinearLayout) findViewById(R.id.layout_wogoumaide);
        tv_wogoumaide = (TextView) findViewById(R.id.tv_wogoumaide);
        img_wogoumaide = findViewById(R.id.img_wogoumaide);

        //我发布的初盘竞猜
        mSwipeRefreshWidget_wofabude = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_wofabude);
        // Each list is paired with its SwipeRefreshLayout so pull gestures reach onRefresh and
        // end-of-list scrolling reaches onUpLoad on this activity.
        listview_wofabude = (SwipeRecyclerView) findViewById(R.id.listview_wofabude);
        mSwipeRefreshWidget_wofabude.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        // The end offset is 50 dp converted to pixels for the current display; at a density of 3.0
        // that is 150 px. The start offset stays a raw -50 px, unconverted.
        mSwipeRefreshWidget_wofabude.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        listview_wofabude.setOnRefreshAndLoadListener(mSwipeRefreshWidget_wofabude, this);
        // setHasFixedSize(true) tells RecyclerView that content changes do not alter the list's
        // own size, so it can skip relayout of the parent.
        listview_wofabude.setHasFixedSize(true);
        mLayoutManager_wofabude = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview_wofabude.setLayoutManager(mLayoutManager_wofabude);
        listview_wofabude.setItemAnimator(new DefaultItemAnimator());
        // Returning true from an OnTouchListener consumes the event. While mIsRefreshing_wofabude
        // is true, the list ignores touches until a callback of QueryWofabude resets the flag.
        listview_wofabude.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mIsRefreshing_wofabude;
            }
        });

        //我发布的滚球竞猜
        mSwipeRefreshWidget_wofabude_gunqiu = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_wofabude_gunqiu);
        // Same wiring as the list above, for index 1, with its own refresh flag, layout manager
        // and SwipeRefreshLayout.
        listview_wofabude_gunqiu = (SwipeRecyclerView) findViewById(R.id.listview_wofabude_gunqiu);
        mSwipeRefreshWidget_wofabude_gunqiu.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        mSwipeRefreshWidget_wofabude_gunqiu.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        listview_wofabude_gunqiu.setOnRefreshAndLoadListener(mSwipeRefreshWidget_wofabude_gunqiu, this);
        listview_wofabude_gunqiu.setHasFixedSize(true);
        mLayoutManager_wofabude_gunqiu = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview_wofabude_gunqiu.setLayoutManager(mLayoutManager_wofabude_gunqiu);
        listview_wofabude_gunqiu.setItemAnimator(new DefaultItemAnimator());
        listview_wofabude_gunqiu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mIsRefreshing_wofabude_gunqiu;
            }
        });

        //我购买的
        mSwipeRefreshWidget_wogoumaide = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_wogoumaide);
        // Same wiring again for index 3. Its touch guard reads mIsRefreshing_wogoumaide, which
        // onRefresh sets and the callbacks of QueryWoGouMaide clear.
        listview_wogoumaide = (SwipeRecyclerView) findViewById(R.id.listview_wogoumaide);
        mSwipeRefreshWidget_wogoumaide.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        mSwipeRefreshWidget_wogoumaide.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        listview_wogoumaide.setOnRefreshAndLoadListener(mSwipeRefreshWidget_wogoumaide, this);
        listview_wogoumaide.setHasFixedSize(true);
        mLayoutManager_wogoumaide = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview_wogoumaide.setLayoutManager(mLayoutManager_wogoumaide);
        listview_wogoumaide.setItemAnimator(new DefaultItemAnimator());
        listview_wogoumaide.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mIsRefreshing_wogoumaide;
            }
        });

        // layout_msg and tv_msg are single views shared by all tabs, not one per list.
        layout_msg = (LinearLayout) findViewById(R.id.layout_msg);
        tv_msg = (TextView) findViewById(R.id.tv_msg);

        //初盘统计成员
        layout_jingcai_tongji = (LinearLayout) findViewById(R.id.layout_jingcai_tongji);
        // Statistics views for index 2. They are filled only by setView_tongji, which runs on each
        // switch to that tab and after a reset, not when a list page loads.
        tv_jingcai_tongji = (TextView) findViewById(R.id.tv_jingcai_tongji);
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
        //滚球统计成员
        layout_jingcai_tongji_gunqiu = (LinearLayout) findViewById(R.id.layout_jingcai_tongji_gunqiu);
        // The same set of statistics views for index 1, filled only by setView_tongji_gunqiu.
        tv_jingcai_tongji_gunqiu = (TextView) findViewById(R.id.tv_jingcai_tongji_gunqiu);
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

        // Ranking labels keep their layout text unless a positive zhuanjia_* or mingdeng_*
        // preference is stored; neither statistics method clears them.
        tv_bangdan_zhou = (TextView) findViewById(R.id.tv_bangdan_zhou);
        tv_bangdan_yue = (TextView) findViewById(R.id.tv_bangdan_yue);
        tv_bangdan_ji = (TextView) findViewById(R.id.tv_bangdan_ji);
        tv_bangdan_zhou_gunqiu = (TextView) findViewById(R.id.tv_bangdan_zhou_gunqiu);
        tv_bangdan_yue_gunqiu = (TextView) findViewById(R.id.tv_bangdan_yue_gunqiu);
        tv_bangdan_ji_gunqiu = (TextView) findViewById(R.id.tv_bangdan_ji_gunqiu);

        layout_wodejingcai_gunqiu.setOnClickListener(this);
        layout_wodejingcai.setOnClickListener(this);
        layout_wogoumaide.setOnClickListener(this);

    }

    /**
     * 按当前选项卡切换视图
     */
    private void setView() {
        // setView_top runs first so that the second right button matches the new index before any
        // list visibility changes. layout_msg is hidden here and shown again only by a query
        // handler that gets no rows.
        setView_top();
        layout_msg.setVisibility(View.GONE);
        // Each branch colours its own label white and the other two with text_color_race, and
        // shows one indicator and one data layout. Only indexes 1 and 2 refresh a statistics
        // block; index 3 has none.
        if (index == 1) {
            tv_wodejingcai_gunqiu.setTextColor(getResources().getColor(R.color.white));
            tv_wodejingcai.setTextColor(getResources().getColor(R.color.text_color_race));
            tv_wogoumaide.setTextColor(getResources().getColor(R.color.text_color_race));
            img_wodejingcai_gunqiu.setVisibility(View.VISIBLE);
            img_wodejingcai.setVisibility(View.GONE);
            img_wogoumaide.setVisibility(View.GONE);
            // Statistics are read from preferences on every switch, so values written by other
            // screens or by ReSetJingCai appear the next time the tab is selected.
            setView_tongji_gunqiu();
            layout_jingcai_data_gunqiu.setVisibility(View.VISIBLE);
            layout_jingcai_data.setVisibility(View.GONE);
            layout_jingcai_data_wogoumaide.setVisibility(View.GONE);
        } else if (index == 2) {
            tv_wodejingcai_gunqiu.setTextColor(getResources().getColor(R.color.text_color_race));
            tv_wodejingcai.setTextColor(getResources().getColor(R.color.white));
            tv_wogoumaide.setTextColor(getResources().getColor(R.color.text_color_race));
            img_wodejingcai_gunqiu.setVisibility(View.GONE);
            img_wodejingcai.setVisibility(View.VISIBLE);
            img_wogoumaide.setVisibility(View.GONE);
            setView_tongji();
            layout_jingcai_data_gunqiu.setVisibility(View.GONE);
            layout_jingcai_data.setVisibility(View.VISIBLE);
            layout_jingcai_data_wogoumaide.setVisibility(View.GONE);
        } else if (index == 3) {
            tv_wodejingcai_gunqiu.setTextColor(getResources().getColor(R.color.text_color_race));
            tv_wodejingcai.setTextColor(getResources().getColor(R.color.text_color_race));
            tv_wogoumaide.setTextColor(getResources().getColor(R.color.white));
            img_wodejingcai_gunqiu.setVisibility(View.GONE);
            img_wodejingcai.setVisibility(View.GONE);
            img_wogoumaide.setVisibility(View.VISIBLE);
            layout_jingcai_data_gunqiu.setVisibility(View.GONE);
            layout_jingcai_data.setVisibility(View.GONE);
            layout_jingcai_data_wogoumaide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 我发布的初盘-统计
     */
    private void setView_tongji() {
        // total_cnt is stored as a String and parsed with Integer.parseInt; "0", or a missing key
        // through the "0" default, hides the whole block. Example: "12" shows the rows and "0"
        // hides them. ReSetJingCai writes "0" here so that the following setView hides the block.
        int total_cnt = Integer.parseInt(sp.getString("total_cnt", "0"));
        if (total_cnt == 0) {
            layout_user_yinglilv.setVisibility(View.GONE);
        } else {
            layout_user_yinglilv.setVisibility(View.VISIBLE);
            // The String is fetched again for each test and for the parse. Both "-" and "" display
            // a bare "-". Any other value is parsed as a double and printed through double
            // concatenation, so "5" becomes "5.0%" and "-3.5" becomes "-3.5%". Zero and positive
            // values take yinglilv_zheng, negative ones yinglilv_fu.
            if (sp.getString("week_yinglilv", "-").equals("-") || sp.getString("week_yinglilv", "-").equals("")) {
                tv_yinglilv_zhou.setText("-");
            } else {
                double yll_zhou = Double.parseDouble(sp.getString("week_yinglilv", "-"));
                tv_yinglilv_zhou.setText(yll_zhou + "%");
                if (yll_zhou >= 0) {
                    tv_yinglilv_zhou.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                } else {
                    tv_yinglilv_zhou.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                }
            }
            // The shenglv value is not parsed. It is shown as stored with "%" appended and always
            // in yinglilv_zheng; only the exact text "-" is shown without the suffix.
            if (!sp.getString("week_shenglv", "-").equals("-")) {
                tv_shenglv_zhou.setText(sp.getString("week_shenglv", "-") + "%");
                tv_shenglv_zhou.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
            } else {
                tv_shenglv_zhou.setText(sp.getString("week_shenglv", "-"));
            }

            if (sp.getString("month_yinglilv", "-").equals("-") || sp.getString("month_yinglilv", "-").equals("")) {
                tv_yinglilv_yue.setText("-");
            } else {
                double yll_yue = Double.parseDouble(sp.getString("month_yinglilv", "-"));
                tv_yinglilv_yue.setText(yll_yue + "%");
                if (yll_yue >= 0) {
                    tv_yinglilv_yue.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                } else {
                    tv_yinglilv_yue.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                }
            }
            if (!sp.getString("month_shenglv", "-").equals("-")) {
                tv_shenglv_yue.setText(sp.getString("month_shenglv", "-") + "%");
                tv_shenglv_yue.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
            } else {
                tv_shenglv_yue.setText(sp.getString("month_shenglv", "-"));
            }

            if (sp.getString("quarter_yinglilv", "-").equals("-") || sp.getString("quarter_yinglilv", "-").equals("")) {
                tv_yinglilv_ji.setText("-");
            } else {
                double yll_ji = Double.parseDouble(sp.getString("quarter_yinglilv", "-"));
                tv_yinglilv_ji.setText(yll_ji + "%");
                if (yll_ji >= 0) {
                    tv_yinglilv_ji.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                } else {
                    tv_yinglilv_ji.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                }
            }
            if (!sp.getString("quarter_shenglv", "-").equals("-")) {
                tv_shenglv_ji.setText(sp.getString("quarter_shenglv", "-") + "%");
                tv_shenglv_ji.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
            } else {
                tv_shenglv_ji.setText(sp.getString("quarter_shenglv", "-"));
            }

            // Counts are stored as ints, unlike the rates, and default to 0 when the key is
            // absent.
            tv_cnt_zhou.setText(sp.getInt("week_cnt", 0) + "次");
            tv_cnt_yue.setText(sp.getInt("month_cnt", 0) + "次");
            tv_cnt_ji.setText(sp.getInt("quarter_cnt", 0) + "次");

            // zhuanjia ranks take precedence: a positive zhuanjia_bangdan_zhou is shown even when
            // mingdeng_bangdan_zhou is also positive. Example: zhuanjia 0 and mingdeng 4 shows the
            // mingdeng label with 4 in raceview_lishi_blue. When both are 0, the view is left
            // unchanged. The month and quarter pairs below follow the same rule.
            if (sp.getInt("zhuanjia_bangdan_zhou", 0) > 0) {
                tv_bangdan_zhou.setText("专家榜" + sp.getInt("zhuanjia_bangdan_zhou", 0));
                tv_bangdan_zhou.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
            } else if (sp.getInt("mingdeng_bangdan_zhou", 0) > 0) {
                tv_bangdan_zhou.setText("明灯榜" + sp.getInt("mingdeng_bangdan_zhou", 0));
                tv_bangdan_zhou.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
            }
            if (sp.getInt("zhuanjia_bangdan_yue", 0) > 0) {
                tv_bangdan_yue.setText("专家榜" + sp.getInt("zhuanjia_bangdan_yue", 0));
                tv_bangdan_yue.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
            } else if (sp.getInt("mingdeng_bangdan_yue", 0) > 0) {
                tv_bangdan_yue.setText("明灯榜" + sp.getInt("mingdeng_bangdan_yue", 0));
                tv_bangdan_yue.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
            }
            if (sp.getInt("zhuanjia_bangdan_ji", 0) > 0) {
                tv_bangdan_ji.setText("专家榜" + sp.getInt("zhuanjia_bangdan_ji", 0));
                tv_bangdan_ji.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
            } else if (sp.getInt("mingdeng_bangdan_ji", 0) > 0) {
                tv_bangdan_ji.setText("明灯榜" + sp.getInt("mingdeng_bangdan_ji", 0));
                tv_bangdan_ji.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
            }

        }
    }

    /**
     * 我发布的滚球-统计
     */
    private void setView_tongji_gunqiu() {
        // Mirror of setView_tongji for index 1, reading the same keys with a _gunqiu suffix. The
        // count rows are filled before the rates here, which does not change the result.
        int total_cnt = Integer.parseInt(sp.getString("total_cnt_gunqiu", "0"));
        if (total_cnt == 0) {
            layout_user_yinglilv_gunqiu.setVisibility(View.GONE);
        } else {
            layout_user_yinglilv_gunqiu.setVisibility(View.VISIBLE);
            // Counts for index 1 come from int preferences with the _gunqiu suffix and default to
            // 0, exactly as in the index 2 block.
            tv_cnt_zhou_gunqiu.setText(sp.getInt("week_cnt_gunqiu", 0) + "次");
            tv_cnt_yue_gunqiu.setText(sp.getInt("month_cnt_gunqiu", 0) + "次");
            tv_cnt_ji_gunqiu.setText(sp.getInt("quarter_cnt_gunqiu", 0) + "次");
            if (sp.getString("week_yinglilv_gunqiu", "-").equals("-") || sp.getString("week_yinglilv_gunqiu", "-").equals("")) {
                tv_yinglilv_zhou_gunqiu.setText("-");
            } else {
                double yll_zhou = Double.parseDouble(sp.getString("week_yinglilv_gunqiu", "-"));
                tv_yinglilv_zhou_gunqiu.setText(yll_zhou + "%");
                if (yll_zhou >= 0) {
                    tv_yinglilv_zhou_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                } else {
                    tv_yinglilv_zhou_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                }
            }
            if (!sp.getString("week_shenglv_gunqiu", "-").equals("-")) {
                tv_shenglv_zhou_gunqiu.setText(sp.getString("week_shenglv_gunqiu", "-") + "%");
                tv_shenglv_zhou_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
            } else {
                tv_shenglv_zhou_gunqiu.setText(sp.getString("week_shenglv_gunqiu", "-"));
            }

            if (sp.getString("month_yinglilv_gunqiu", "-").equals("-") || sp.getString("month_yinglilv_gunqiu", "-").equals("")) {
                tv_yinglilv_yue_gunqiu.setText("-");
            } else {
                double yll_yue = Double.parseDouble(sp.getString("month_yinglilv_gunqiu", "-"));
                tv_yinglilv_yue_gunqiu.setText(yll_yue + "%");
                if (yll_yue >= 0) {
                    tv_yinglilv_yue_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                } else {
                    tv_yinglilv_yue_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                }
            }
            if (!sp.getString("month_shenglv_gunqiu", "-").equals("-")) {
                tv_shenglv_yue_gunqiu.setText(sp.getString("month_shenglv_gunqiu", "-") + "%");
                tv_shenglv_yue_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
            } else {
                tv_shenglv_yue_gunqiu.setText(sp.getString("month_shenglv_gunqiu", "-"));
            }

            if (sp.getString("quarter_yinglilv_gunqiu", "-").equals("-") || sp.getString("quarter_yinglilv_gunqiu", "-").equals("")) {
                tv_yinglilv_ji_gunqiu.setText("-");
            } else {
                double yll_ji = Double.parseDouble(sp.getString("quarter_yinglilv_gunqiu", "-"));
                tv_yinglilv_ji_gunqiu.setText(yll_ji + "%");
                if (yll_ji >= 0) {
                    tv_yinglilv_ji_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                } else {
                    tv_yinglilv_ji_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                }
            }
            if (!sp.getString("quarter_shenglv_gunqiu", "-").equals("-")) {
                tv_shenglv_ji_gunqiu.setText(sp.getString("quarter_shenglv_gunqiu", "-") + "%");
                tv_shenglv_ji_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
            } else {
                tv_shenglv_ji_gunqiu.setText(sp.getString("quarter_shenglv_gunqiu", "-"));
            }

            // Same precedence as for index 2: a positive zhuanjia value wins over mingdeng, and
            // when both are 0 the label keeps its previous text.
            if (sp.getInt("zhuanjia_bangdan_zhou_gunqiu", 0) > 0) {
                tv_bangdan_zhou_gunqiu.setText("专家榜" + sp.getInt("zhuanjia_bangdan_zhou_gunqiu", 0));
                tv_bangdan_zhou_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
            } else if (sp.getInt("mingdeng_bangdan_zhou_gunqiu", 0) > 0) {
                tv_bangdan_zhou_gunqiu.setText("明灯榜" + sp.getInt("mingdeng_bangdan_zhou_gunqiu", 0));
                tv_bangdan_zhou_gunqiu.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
            }
            if (sp.getInt("zhuanjia_bangdan_yue_gunqiu", 0) > 0) {
                tv_bangdan_yue_gunqiu.setText("专家榜" + sp.getInt("zhuanjia_bangdan_yue_gunqiu", 0));
                tv_bangdan_yue_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
            } else if (sp.getInt("mingdeng_bangdan_yue_gunqiu", 0) > 0) {
                tv_bangdan_yue_gunqiu.setText("明灯榜" + sp.getInt("mingdeng_bangdan_yue_gunqiu", 0));
                tv_bangdan_yue_gunqiu.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
            }
            if (sp.getInt("zhuanjia_bangdan_ji_gunqiu", 0) > 0) {
                tv_bangdan_ji_gunqiu.setText("专家榜" + sp.getInt("zhuanjia_bangdan_ji_gunqiu", 0));
                tv_bangdan_ji_gunqiu.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
            } else if (sp.getInt("mingdeng_bangdan_ji_gunqiu", 0) > 0) {
                tv_bangdan_ji_gunqiu.setText("明灯榜" + sp.getInt("mingdeng_bangdan_ji_gunqiu", 0));
                tv_bangdan_ji_gunqiu.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
            }

        }
    }

    /**
     * 设置顶部
     */
    private void setView_top() {
        // The second right button, used for the reset, is shown for indexes 1 and 2 and hidden for
        // 3. This matches TopRightButtonClick_2, which only acts on 1 and 2.
        if (index == 1 || index == 2) {
            super.ShowRightButtonSetText_2(true, "重置", R.drawable.btn_fabu_bg, R.color.bottom_color_on);
        } else {
            super.ShowRightButtonSetText_2(false, "", R.drawable.btn_fabu_bg, R.color.bottom_color_on);
        }
    }

    /**
     * 查询我发布的初盘竞猜
     */
    private void QueryWofabude() {
        // Flash 1 and 2 come from tab selection. A request is sent only when wofabudeVec is still
        // null or empty, so switching back to a loaded tab keeps the existing list and adapter
        // without a network call. Flash 3 and 4 always reach the else branch and request
        // page_wofabude.
        if (flash_wofabude == 1 || flash_wofabude == 2) {
            if (wofabudeVec == null || wofabudeVec.size() <= 0) {
                // Only flash 1 shows the blocking dialog; the response and error paths stop it
                // whatever the flash value.
                if (flash_wofabude == 1 && dialog_load != null) {
                    dialog_load.create().show();
                }
                // Arguments are the token, the paging values, the user's id, name, photo and
                // is_vip from preferences, and a trailing 0 where QueryWofabude_gunqiu passes 1.
                // response.model pairs the page of rows (first) with the total count (second).
                VolleyClient.request(new MyJingCaiRequest(token, page_wofabude, per_page, sp.getInt("user_id", 0), sp.getString("username", ""), sp.getString("photo", ""), sp.getInt("is_vip", 0), 0, new Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>>() {
                    @Override
                    public void onResponse(BaseResponse<Pair<Vector<JingCaiInfo>, Integer>> response) {
                        if (dialog_load != null) {
                            dialog_load.DialogStop();
                        }
                        // The refresh flag and spinner are cleared before the model is read, so
                        // the list accepts touches again whether or not rows came back.
                        mIsRefreshing_wofabude = false;
                        mSwipeRefreshWidget_wofabude.setRefreshing(false);

                        // total_wofabude is overwritten by every response, so the count in the
                        // latest page decides when onUpLoad stops asking.
                        total_wofabude = response.model.second;
                        Vector<JingCaiInfo> resultVec = response.model.first;
                        // Replace path for flash 1, 2 and 4. The raw vector becomes the page just
                        // received, the show vector is rebuilt through MarketUtils.SortJingCaiVec
                        // and initData, and a new adapter is set. A null or empty page shows the
                        // empty-state panel with the tab's message instead.
                        if (flash_wofabude == 1 || flash_wofabude == 2 || flash_wofabude == 4) {
                            wofabudeVec = resultVec;
                            if (wofabudeVec != null && wofabudeVec.size() > 0) {
                                layout_jingcai_data.setVisibility(View.VISIBLE);
                                layout_msg.setVisibility(View.GONE);
                                wofabudeVec_show = initData(MarketUtils.SortJingCaiVec(wofabudeVec));
                                wofabudeAdapter = new WoFaBudeAdapter();
                                listview_wofabude.setAdapter(wofabudeAdapter);
                            } else {
                                layout_jingcai_data.setVisibility(View.GONE);
                                layout_msg.setVisibility(View.VISIBLE);
                                tv_msg.setText("暂无我发布的初盘竞猜");
                            }
                        } else if (flash_wofabude == 3) {
                            // Append path for flash 3. Rows are added to the end of wofabudeVec,
                            // then the whole vector goes through SortJingCaiVec and initData
                            // again, so grouping by race_id covers rows from every loaded page.
                            for (int i = 0; i < resultVec.size(); i++) {
                                wofabudeVec.add(resultVec.get(i));
                            }
                            // completeLoad ends the current load-more state, and completeAllLoad
                            // follows only when the loaded size reaches the reported total.
                            // Example: with a total of 45, pages of 30 and 15 give a size of 45
                            // and the list is marked fully loaded.
                            listview_wofabude.completeLoad();
                            if (wofabudeVec.size() >= total_wofabude) {
                                listview_wofabude.completeAllLoad("");
                            }
                            wofabudeVec_show = initData(MarketUtils.SortJingCaiVec(wofabudeVec));
                            wofabudeAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (dialog_load != null) {
                            dialog_load.DialogStop();
                        }
                        mIsRefreshing_wofabude = false;
                        mSwipeRefreshWidget_wofabude.setRefreshing(false);

                        // Error handling casts the VolleyError to ResultError and shows the
                        // message that MarketUtils.GetErrorMessageByErrorCode maps from the packet
                        // description.
                        ResultError resultError = (ResultError) error;
                        ResultPacket resultPacket = resultError.result;
                        Toast.makeText(Activity_MyJingCai.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                    }
                }));
            }
        } else {
            // Unconditional request for load-more (flash 3) and pull-to-refresh (flash 4). The
            // handlers match the ones above except for the page rollback in the error path.
            VolleyClient.request(new MyJingCaiRequest(token, page_wofabude, per_page, sp.getInt("user_id", 0), sp.getString("username", ""), sp.getString("photo", ""), sp.getInt("is_vip", 0), 0, new Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>>() {
                @Override
                public void onResponse(BaseResponse<Pair<Vector<JingCaiInfo>, Integer>> response) {
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    mIsRefreshing_wofabude = false;
                    mSwipeRefreshWidget_wofabude.setRefreshing(false);

                    total_wofabude = response.model.second;
                    Vector<JingCaiInfo> resultVec = response.model.first;
                    if (flash_wofabude == 1 || flash_wofabude == 2 || flash_wofabude == 4) {
                        wofabudeVec = resultVec;
                        if (wofabudeVec != null && wofabudeVec.size() > 0) {
                            layout_jingcai_data.setVisibility(View.VISIBLE);
                            layout_msg.setVisibility(View.GONE);
                            wofabudeVec_show = initData(MarketUtils.SortJingCaiVec(wofabudeVec));
                            wofabudeAdapter = new WoFaBudeAdapter();
                            listview_wofabude.setAdapter(wofabudeAdapter);
                        } else {
                            layout_jingcai_data.setVisibility(View.GONE);
                            layout_msg.setVisibility(View.VISIBLE);
                            tv_msg.setText("暂无我发布的初盘竞猜");
                        }
                    } else if (flash_wofabude == 3) {
                        for (int i = 0; i < resultVec.size(); i++) {
                            wofabudeVec.add(resultVec.get(i));
                        }
                        listview_wofabude.completeLoad();
                        if (wofabudeVec.size() >= total_wofabude) {
                            listview_wofabude.completeAllLoad("");
                        }
                        wofabudeVec_show = initData(MarketUtils.SortJingCaiVec(wofabudeVec));
                        wofabudeAdapter.notifyDataSetChanged();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    mIsRefreshing_wofabude = false;
                    mSwipeRefreshWidget_wofabude.setRefreshing(false);
                    // A failed load-more rolls page_wofabude back, because onUpLoad already
                    // advanced it. Example: page 2 fails, page_wofabude returns to 1, and the next
                    // onUpLoad requests page 2 again.
                    if (flash_wofabude == 3) {
                        page_wofabude--;
                        listview_wofabude.completeLoad();
                    }

                    ResultError resultError = (ResultError) error;
                    ResultPacket resultPacket = resultError.result;
                    Toast.makeText(Activity_MyJingCai.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                }
            }));
        }
    }

    /**
     * 查询我发布的滚球竞猜
     */
    private void QueryWofabude_gunqiu() {
        // Same flow as QueryWofabude for index 1, using wofabudeVec_gunqiu and its own page,
        // total, flash, refresh flag, swipe widget and adapter.
        if (flash_wofabude_gunqiu == 1 || flash_wofabude_gunqiu == 2) {
            if (wofabudeVec_gunqiu == null || wofabudeVec_gunqiu.size() <= 0) {
                if (flash_wofabude_gunqiu == 1 && dialog_load != null) {
                    dialog_load.create().show();
                }
                // The trailing 1 is the only request difference from QueryWofabude, which passes 0
                // in the same position.
                VolleyClient.request(new MyJingCaiRequest(token, page_wofabude_gunqiu, per_page, sp.getInt("user_id", 0), sp.getString("username", ""), sp.getString("photo", ""), sp.getInt("is_vip", 0), 1, new Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>>() {
                    @Override
                    public void onResponse(BaseResponse<Pair<Vector<JingCaiInfo>, Integer>> response) {
                        if (dialog_load != null) {
                            dialog_load.DialogStop();
                        }
                        mIsRefreshing_wofabude_gunqiu = false;
                        mSwipeRefreshWidget_wofabude_gunqiu.setRefreshing(false);

                        total_wofabude_gunqiu = response.model.second;
                        Vector<JingCaiInfo> resultVec = response.model.first;
                        if (flash_wofabude_gunqiu == 1 || flash_wofabude_gunqiu == 2 || flash_wofabude_gunqiu == 4) {
                            wofabudeVec_gunqiu = resultVec;
                            if (wofabudeVec_gunqiu != null && wofabudeVec_gunqiu.size() > 0) {
                                layout_jingcai_data_gunqiu.setVisibility(View.VISIBLE);
                                layout_msg.setVisibility(View.GONE);
                                wofabudeVec_gunqiu_show = initData(MarketUtils.SortJingCaiVec(wofabudeVec_gunqiu));
                                wofabudeAdapter_gunqiu = new WoFaBudeAdapter_gunqiu();
                                listview_wofabude_gunqiu.setAdapter(wofabudeAdapter_gunqiu);
                            } else {
                                layout_jingcai_data_gunqiu.setVisibility(View.GONE);
                                layout_msg.setVisibility(View.VISIBLE);
                                // The empty message is written into the shared tv_msg, replacing
                                // whatever another tab left there.
                                tv_msg.setText("暂无我发布的滚球竞猜");
                            }
                        } else if (flash_wofabude_gunqiu == 3) {
                            for (int i = 0; i < resultVec.size(); i++) {
                                wofabudeVec_gunqiu.add(resultVec.get(i));
                            }
                            listview_wofabude_gunqiu.completeLoad();
                            if (wofabudeVec_gunqiu.size() >= total_wofabude_gunqiu) {
                                listview_wofabude_gunqiu.completeAllLoad("");
                            }
                            wofabudeVec_gunqiu_show = initData(MarketUtils.SortJingCaiVec(wofabudeVec_gunqiu));
                            wofabudeAdapter_gunqiu.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (dialog_load != null) {
                            dialog_load.DialogStop();
                        }
                        mIsRefreshing_wofabude_gunqiu = false;
                        mSwipeRefreshWidget_wofabude_gunqiu.setRefreshing(false);

                        ResultError resultError = (ResultError) error;
                        ResultPacket resultPacket = resultError.result;
                        Toast.makeText(Activity_MyJingCai.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                    }
                }));
            }
        } else {
            VolleyClient.request(new MyJingCaiRequest(token, page_wofabude_gunqiu, per_page, sp.getInt("user_id", 0), sp.getString("username", ""), sp.getString("photo", ""), sp.getInt("is_vip", 0), 1, new Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>>() {
                @Override
                public void onResponse(BaseResponse<Pair<Vector<JingCaiInfo>, Integer>> response) {
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    mIsRefreshing_wofabude_gunqiu = false;
                    mSwipeRefreshWidget_wofabude_gunqiu.setRefreshing(false);

                    total_wofabude_gunqiu = response.model.second;
                    Vector<JingCaiInfo> resultVec = response.model.first;
                    if (flash_wofabude_gunqiu == 1 || flash_wofabude_gunqiu == 2 || flash_wofabude_gunqiu == 4) {
                        wofabudeVec_gunqiu = resultVec;
                        if (wofabudeVec_gunqiu != null && wofabudeVec_gunqiu.size() > 0) {
                            layout_jingcai_data_gunqiu.setVisibility(View.VISIBLE);
                            layout_msg.setVisibility(View.GONE);
                            wofabudeVec_gunqiu_show = initData(MarketUtils.SortJingCaiVec(wofabudeVec_gunqiu));
                            wofabudeAdapter_gunqiu = new WoFaBudeAdapter_gunqiu();
                            listview_wofabude_gunqiu.setAdapter(wofabudeAdapter_gunqiu);
                        } else {
                            layout_jingcai_data_gunqiu.setVisibility(View.GONE);
                            layout_msg.setVisibility(View.VISIBLE);
                            tv_msg.setText("暂无我发布的滚球竞猜");
                        }
                    } else if (flash_wofabude_gunqiu == 3) {
                        for (int i = 0; i < resultVec.size(); i++) {
                            wofabudeVec_gunqiu.add(resultVec.get(i));
                        }
                        listview_wofabude_gunqiu.completeLoad();
                        if (wofabudeVec_gunqiu.size() >= total_wofabude_gunqiu) {
                            listview_wofabude_gunqiu.completeAllLoad("");
                        }
                        wofabudeVec_gunqiu_show = initData(MarketUtils.SortJingCaiVec(wofabudeVec_gunqiu));
                        wofabudeAdapter_gunqiu.notifyDataSetChanged();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    mIsRefreshing_wofabude_gunqiu = false;
                    mSwipeRefreshWidget_wofabude_gunqiu.setRefreshing(false);
                    // As in QueryWofabude, only a failed load-more undoes the page increment made
                    // by onUpLoad.
                    if (flash_wofabude_gunqiu == 3) {
                        page_wofabude_gunqiu--;
                        listview_wofabude_gunqiu.completeLoad();
                    }

                    ResultError resultError = (ResultError) error;
                    ResultPacket resultPacket = resultError.result;
                    Toast.makeText(Activity_MyJingCai.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                }
            }));
        }
    }

    /**
     * 查询我购买的
     */
    private void QueryWoGouMaide() {
        // Same flow for index 3, using MyBuyJingCaiRequest. It takes the token, the paging values
        // and a 0, but none of the user preferences that MyJingCaiRequest sends.
        if (flash_wogoumaide == 1 || flash_wogoumaide == 2) {
            if (wogoumaideVec == null || wogoumaideVec.size() <= 0) {
                if (flash_wogoumaide == 1 && dialog_load != null) {
                    dialog_load.create().show();
                }
                VolleyClient.request(new MyBuyJingCaiRequest(token, page_wogoumaide, per_page, 0, new Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>>() {
                    @Override
                    public void onResponse(BaseResponse<Pair<Vector<JingCaiInfo>, Integer>> response) {
                        if (dialog_load != null) {
                            dialog_load.DialogStop();
                        }
                        mIsRefreshing_wogoumaide = false;
                        mSwipeRefreshWidget_wogoumaide.setRefreshing(false);

                        total_wogoumaide = response.model.second;
                        Vector<JingCaiInfo> resultVec = response.model.first;
                        if (flash_wogoumaide == 1 || flash_wogoumaide == 2 || flash_wogoumaide == 4) {
                            wogoumaideVec = resultVec;
                            if (wogoumaideVec != null && wogoumaideVec.size() > 0) {
                                layout_jingcai_data_wogoumaide.setVisibility(View.VISIBLE);
                                layout_msg.setVisibility(View.GONE);
                                // Rows here go into initData in server order. SortJingCaiVec is
                                // not applied, so the race groups follow the order in which each
                                // race first appears in the response.
                                wogoumaideVec_show = initData(wogoumaideVec);
                                wogoumaideAdapter = new WoGouMaideAdapter();
                                listview_wogoumaide.setAdapter(wogoumaideAdapter);
                            } else {
                                layout_jingcai_data_wogoumaide.setVisibility(View.GONE);
                                layout_msg.setVisibility(View.VISIBLE);
                                tv_msg.setText("暂无我购买的竞猜");
                            }
                        } else {
                            // Any flash value other than 1, 2 or 4 appends here, whereas the other
                            // two queries append only for exactly 3. The only other value this
                            // class assigns is 3, so both behave alike.
                            for (int i = 0; i < resultVec.size(); i++) {
                                wogoumaideVec.add(resultVec.get(i));
                            }
                            listview_wogoumaide.completeLoad();
                            if (wogoumaideVec.size() >= total_wogoumaide) {
                                listview_wogoumaide.completeAllLoad("");
                            }
                            wogoumaideVec_show = initData(wogoumaideVec);
                            wogoumaideAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (dialog_load != null) {
                            dialog_load.DialogStop();
                        }
                        mIsRefreshing_wogoumaide = false;
                        mSwipeRefreshWidget_wogoumaide.setRefreshing(false);

                        ResultError resultError = (ResultError) error;
                        ResultPacket resultPacket = resultError.result;
                        Toast.makeText(Activity_MyJingCai.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                    }
                }));
            }
        } else {
            VolleyClient.request(new MyBuyJingCaiRequest(token, page_wogoumaide, per_page, 0, new Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>>() {
                @Override
                public void onResponse(BaseResponse<Pair<Vector<JingCaiInfo>, Integer>> response) {
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    mIsRefreshing_wogoumaide = false;
                    mSwipeRefreshWidget_wogoumaide.setRefreshing(false);

                    total_wogoumaide = response.model.second;
                    Vector<JingCaiInfo> resultVec = response.model.first;
                    if (flash_wogoumaide == 1 || flash_wogoumaide == 2 || flash_wogoumaide == 4) {
                        wogoumaideVec = resultVec;
                        if (wogoumaideVec != null && wogoumaideVec.size() > 0) {
                            layout_jingcai_data_wogoumaide.setVisibility(View.VISIBLE);
                            layout_msg.setVisibility(View.GONE);
                            wogoumaideVec_show = initData(wogoumaideVec);
                            wogoumaideAdapter = new WoGouMaideAdapter();
                            listview_wogoumaide.setAdapter(wogoumaideAdapter);
                        } else {
                            layout_jingcai_data_wogoumaide.setVisibility(View.GONE);
                            layout_msg.setVisibility(View.VISIBLE);
                            tv_msg.setText("暂无我购买的竞猜");
                        }
                    } else {
                        for (int i = 0; i < resultVec.size(); i++) {
                            wogoumaideVec.add(resultVec.get(i));
                        }
                        listview_wogoumaide.completeLoad();
                        if (wogoumaideVec.size() >= total_wogoumaide) {
                            listview_wogoumaide.completeAllLoad("");
                        }
                        wogoumaideVec_show = initData(wogoumaideVec);
                        wogoumaideAdapter.notifyDataSetChanged();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    mIsRefreshing_wogoumaide = false;
                    mSwipeRefreshWidget_wogoumaide.setRefreshing(false);
                    // A failed load-more restores page_wogoumaide so the next onUpLoad asks for
                    // the same page again.
                    if (flash_wogoumaide == 3) {
                        page_wogoumaide--;
                        listview_wogoumaide.completeLoad();
                    }

                    ResultError resultError = (ResultError) error;
                    ResultPacket resultPacket = resultError.result;
                    Toast.makeText(Activity_MyJingCai.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                }
            }));
        }
    }

    /**
     * 按比赛分组排列数据，每场比赛的第一条标记为标签
     *
     * @param dataVec 原始数据
     * @return 当前选项卡的显示数据
     */
    private Vector<JingCaiInfo> initData(Vector<JingCaiInfo> dataVec) {
        // A new show vector is built from dataVec and returned without touching any field. The
        // caller stores it in the field of the tab that dataVec belongs to.
        Vector<JingCaiInfo> showVec = new Vector<>();
        // Groups rows by race_id in one pass. hashMap maps a race_id to its rows in arrival order,
        // and raceIdVec remembers the order in which each race_id first appears. Example: race_ids
        // 7, 3, 7, 5, 3 for rows a to e give groups 7:[a,c], 3:[b,e], 5:[d] and the show order a,
        // c, b, e, d.
        HashMap<Integer, Vector<JingCaiInfo>> hashMap = new HashMap<>();
        Vector<Integer> raceIdVec = new Vector<>();
        for (int i = 0; i < dataVec.size(); i++) {
            JingCaiInfo model = dataVec.get(i);
            if (hashMap.containsKey(model.race_id)) {
                Vector<JingCaiInfo> tempVec = hashMap.get(model.race_id);
                // The row object itself is changed, so isTag is also set on the same JingCaiInfo
                // held by the vector passed in, and a row keeps the flag from the latest grouping.
                model.isTag = false;
                tempVec.add(model);
                hashMap.put(model.race_id, tempVec);
            } else {
                Vector<JingCaiInfo> tempVec = new Vector<>();
                // Only the first row of each race gets isTag true; in the example these are a, b
                // and d, and the adapters draw a race header above exactly those rows.
                model.isTag = true;
                tempVec.add(model);
                hashMap.put(model.race_id, tempVec);
                raceIdVec.add(model.race_id);
            }
        }
        // Indexes 1, 2 and 3 flatten the groups the same way, in raceIdVec order. Any other index
        // returns an empty vector, and the adapter then has no rows to show.
        if (index == 1) {
            for (int i = 0; i < raceIdVec.size(); i++) {
                Vector<JingCaiInfo> tempVec = hashMap.get(raceIdVec.get(i));
                for (int j = 0; j < tempVec.size(); j++) {
                    showVec.add(tempVec.get(j));
                }
            }
        } else if (index == 2) {
            for (int i = 0; i < raceIdVec.size(); i++) {
                Vector<JingCaiInfo> tempVec = hashMap.get(raceIdVec.get(i));
                for (int j = 0; j < tempVec.size(); j++) {
                    showVec.add(tempVec.get(j));
                }
            }
        } else if (index == 3) {
            for (int i = 0; i < raceIdVec.size(); i++) {
                Vector<JingCaiInfo> tempVec = hashMap.get(raceIdVec.get(i));
                for (int j = 0; j < tempVec.size(); j++) {
                    showVec.add(tempVec.get(j));
                }
            }
        } else {
            showVec = new Vector<>();
        }
        // Returns a fresh Vector on each call. Callers assign it to the tab's _show field before
        // setting or notifying the adapter, so the adapter always reads a fully built list.
        return showVec;
    }


    /**
     * Adapter for index 1. It reads wofabudeVec_gunqiu_show for rows, and wofabudeVec_gunqiu and
     * total_wofabude_gunqiu for the footer, all fields of the outer activity, so it is created
     * only after QueryWofabude_gunqiu has filled them.
     */
    public class WoFaBudeAdapter_gunqiu extends SwipeRecyclerViewAdapter {

        /**
         * View type codes: TYPE_ITEM for row views, TYPE_FOOTER for the load-more footer and
         * TYPE_NULL for an empty TextView placeholder. They only need to differ from each other
         * within this adapter.
         */
        protected static final int TYPE_ITEM = 10;       //普通Item View
        private static final int TYPE_NULL = -1;
        private static final int TYPE_FOOTER = 1;       //底部FootView
        /**
         * The outer activity, used as the Picasso context when flag images are loaded.
         */
        private Context context = Activity_MyJingCai.this;

        /**
         * GetItemCount, with a capital G, returns only the number of data rows; getItemViewType
         * uses the inherited getItemCount() instead.
         */
        @Override
        public int GetItemCount() {
            return wofabudeVec_gunqiu_show.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position, where position + 1 equals getItemCount(), gets a special
            // type: TYPE_FOOTER when isFullScreen is true and TYPE_NULL otherwise. Every other
            // position is TYPE_ITEM. Example: with getItemCount() returning 31, positions 0 to 29
            // are items and position 30 is the footer or placeholder.
            return (!isFullScreen && position + 1 == getItemCount()) ? TYPE_NULL : (isFullScreen && position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // The footer holder is also stored in the inherited footerHolder field. Rows and
            // footer are inflated with a null parent, which drops layout params, so match-parent
            // width and wrap-content height are set here by hand.
            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                footerHolder = new FooterViewHolder(view);
                holder = footerHolder;
            } else if (viewType == TYPE_NULL) {
                holder = new NullViewHolder(new TextView(parent.getContext()));
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wofabude, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Footer binding. Once the raw vector has reached total_wofabude_gunqiu, the spinner
            // footerRiv is hidden. Otherwise a visible spinner starts rotating unless the
            // inherited isComplete flag is set.
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                if (wofabudeVec_gunqiu.size() >= total_wofabude_gunqiu) {
                    h.footerRiv.setVisibility(View.GONE);
                } else {
                    if (h.footerRiv.getVisibility() == View.VISIBLE) {
                        if (!isComplete) {
                            h.footerRiv.startRotate();
                        }
                    }
                }
            } else if (holder instanceof ItemViewHolder) {
                // position indexes wofabudeVec_gunqiu_show, the grouped order built by initData,
                // not the raw server order.
                final JingCaiInfo model = wofabudeVec_gunqiu_show.get(position);
                // Rows with isTag true show the race header; all others hide it. The header text
                // uses the name variant chosen by choise_name: 1 reads the _st names, 2 the plain
                // names and 3 the _sb names, and any other value sets no text. raceTime is cut to
                // its first 16 characters.
                if (model.isTag) {
                    ((ItemViewHolder) holder).layout_tag.setVisibility(View.VISIBLE);
                    if (sp.getInt("choise_name", 1) == 1) {
                        ((ItemViewHolder) holder).tv_tag.setText(model.leagueName_short + " - " + model.hostName_st + " v " + model.guestName_st + " - " + model.raceTime.subSequence(0, 16));
                    } else if (sp.getInt("choise_name", 1) == 2) {
                        ((ItemViewHolder) holder).tv_tag.setText(model.leagueName_short + " - " + model.hostName + " v " + model.guestName + " - " + model.raceTime.subSequence(0, 16));
                    } else if (sp.getInt("choise_name", 1) == 3) {
                        ((ItemViewHolder) holder).tv_tag.setText(model.leagueName_short + " - " + model.hostName_sb + " v " + model.guestName_sb + " - " + model.raceTime.subSequence(0, 16));
                    }
                    // The flag image URL is built from country_id. Picasso shows guoqi_default
                    // until the image loads, and a new load into a recycled ImageView takes the
                    // place of that view's earlier request.
                    String country_path = "http://img.example/country/m/" + model.country_id + ".png";
                    Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default).into(((ItemViewHolder) holder).img_country);
                    ((ItemViewHolder) holder).layout_tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Header clicks open Activity_RaceInfo_New_1 with the row's race_id
                            // and a league name picked by the same choise_name rule. The
                            // preference is read at click time, not at bind time.
                            Intent intent = new Intent();
                            intent.setClass(Activity_MyJingCai.this, Activity_RaceInfo_New_1.class);
                            intent.putExtra("raceid", model.race_id);
                            if (sp.getInt("choise_name", 1) == 1) {
                                intent.putExtra("leagueName", model.leagueName_standard);
                            } else if (sp.getInt("choise_name", 1) == 2) {
                                intent.putExtra("leagueName", model.leagueName);
                            } else if (sp.getInt("choise_name", 1) == 3) {
                                intent.putExtra("leagueName", model.leagueName_sb);
                            }

                            startActivity(intent);
                        }
                    });
                } else {
                    ((ItemViewHolder) holder).layout_tag.setVisibility(View.GONE);
                }
                // Maps the row's type string to a label and an icon. The half_ variants reuse the
                // full-match icons, and every label embeds yazhu_coin. An unknown type leaves
                // whatever a recycled holder showed before.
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
                // jieguo is compared as a string. Each listed code sets a label and one of three
                // backgrounds, and "-100" clears both. The codes are never parsed, so only the
                // exact listed spellings match.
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
                // A shoufei_coin of 0 hides the fee line. Any other value shows it with the amount
                // inside a coloured font tag, which Html.fromHtml turns into a styled span.
                if (model.shoufei_coin == 0) {
                    ((ItemViewHolder) holder).tv_shoufei.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).tv_shoufei.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_shoufei.setText(Html.fromHtml("收费：<font color='#E45050'>" + model.shoufei_coin + "球币</font>"));
                }
                // split takes a regular expression, so the pipe is escaped; unescaped, "|" would
                // split between every character. Example: "0.95|0.90" gives ["0.95", "0.90"], and
                // "2.1|3.2|3.4" gives three entries.
                String[] peilvArr = model.peilv_all.split("\\|");
                String content = "";
                // The bet side yazhu chooses the odds entry: "gt" uses peilvArr[0] and "lt" uses
                // peilvArr[1]. For win_lose and half_win_lose, "eq" uses [1] and "lt" uses [2].
                // The away side of rangfen shows pankou passed through MarketUtils.CheckPankou;
                // all other sides show pankou as stored. With the first example, a "gt" rangfen
                // row shows pankou and 0.95.
                if (model.type.equals("rangfen") || model.type.equals("half_rangfen")) {
                    if (model.yazhu.equals("gt")) {
                        content = "主队 " + model.pankou + " (" + peilvArr[0] + ")";
                    } else if (model.yazhu.equals("lt")) {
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

                // An empty race_status hides the time line. Otherwise MarketUtils.GetGunQiuInfo
                // formats it together with both teams' goals and corners.
                if (model.race_status.equals("")) {
                    ((ItemViewHolder) holder).tv_gunqiu.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).tv_gunqiu.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_gunqiu.setText("时刻：" + MarketUtils.GetGunQiuInfo(model.race_status, model.host_goal, model.guest_goal, model.host_corner, model.guest_corner));
                }

                // img_fenxi only marks that a reason text exists; the text itself is not shown in
                // the list.
                if (model.reason.equals("")) {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.VISIBLE);
                }


                // Today's date formatted as yyyy/MM/dd in the device's default time zone is
                // compared with the first 10 characters of add_time, so add_time is read in the
                // same layout. A row added today shows characters 11 to 16, the HH:mm part; an
                // older row shows characters 5 to 10, the MM/dd part.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                if (sdf.format(new Date()).substring(0, 10).equals(model.add_time.substring(0, 10))) {
                    ((ItemViewHolder) holder).tv_addtime.setText(model.add_time.substring(11, 16));
                } else {
                    ((ItemViewHolder) holder).tv_addtime.setText(model.add_time.substring(5, 10));
                }

                ((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Row clicks open Activity_JingCaiDetail with names chosen by choise_name,
                        // the first 16 characters of raceTime, "canturn" under "from", and the
                        // whole JingCaiInfo as a Serializable extra. Every field of JingCaiInfo
                        // therefore has to stay serializable for this extra to be written.
                        Intent intent = new Intent();
                        intent.setClass(Activity_MyJingCai.this, Activity_JingCaiDetail.class);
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
                    }
                });
            }
        }

        /**
         * Holder that looks up the views of item_wofabude once per inflated row; every bind step
         * casts to it.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout layout_item;
            public RelativeLayout layout_tag;
            public ImageView img_country;
            public TextView tv_tag;
            public ImageView img_type;
            public TextView tv_type, tv_jieguo, tv_shoufei, tv_neirong, tv_gunqiu;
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
     * Adapter for index 2. It behaves like WoFaBudeAdapter_gunqiu but is bound to
     * wofabudeVec_show, wofabudeVec and total_wofabude.
     */
    public class WoFaBudeAdapter extends SwipeRecyclerViewAdapter {

        protected static final int TYPE_ITEM = 10;       //普通Item View
        private static final int TYPE_NULL = -1;
        private static final int TYPE_FOOTER = 1;       //底部FootView

        private Context context = Activity_MyJingCai.this;

        @Override
        public int GetItemCount() {
            return wofabudeVec_show.size();
        }

        @Override
        public int getItemViewType(int position) {
            return (!isFullScreen && position + 1 == getItemCount()) ? TYPE_NULL : (isFullScreen && position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                footerHolder = new FooterViewHolder(view);
                holder = footerHolder;
            } else if (viewType == TYPE_NULL) {
                holder = new NullViewHolder(new TextView(parent.getContext()));
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wofabude, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                // The footer test uses the raw vector. For indexes 1 to 3, initData only regroups
                // rows, so the raw and show vectors have the same length.
                if (wofabudeVec.size() >= total_wofabude) {
                    h.footerRiv.setVisibility(View.GONE);
                } else {
                    if (h.footerRiv.getVisibility() == View.VISIBLE) {
                        if (!isComplete) {
                            h.footerRiv.startRotate();
                        }
                    }
                }
            } else if (holder instanceof ItemViewHolder) {
                // Rows come from wofabudeVec_show, which is replaced, not edited, each time a
                // response is handled.
                final JingCaiInfo model = wofabudeVec_show.get(position);
                if (model.isTag) {
                    ((ItemViewHolder) holder).layout_tag.setVisibility(View.VISIBLE);
                    if (sp.getInt("choise_name", 1) == 1) {
                        ((ItemViewHolder) holder).tv_tag.setText(model.leagueName_short + " - " + model.hostName_st + " v " + model.guestName_st + " - " + model.raceTime.subSequence(0, 16));
                    } else if (sp.getInt("choise_name", 1) == 2) {
                        ((ItemViewHolder) holder).tv_tag.setText(model.leagueName_short + " - " + model.hostName + " v " + model.guestName + " - " + model.raceTime.subSequence(0, 16));
                    } else if (sp.getInt("choise_name", 1) == 3) {
                        ((ItemViewHolder) holder).tv_tag.setText(model.leagueName_short + " - " + model.hostName_sb + " v " + model.guestName_sb + " - " + model.raceTime.subSequence(0, 16));
                    }
                    String country_path = "http://img.example/country/m/" + model.country_id + ".png";
                    Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default).into(((ItemViewHolder) holder).img_country);
                    ((ItemViewHolder) holder).layout_tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_MyJingCai.this, Activity_RaceInfo_New_1.class);
                            intent.putExtra("raceid", model.race_id);
                            if (sp.getInt("choise_name", 1) == 1) {
                                intent.putExtra("leagueName", model.leagueName_standard);
                            } else if (sp.getInt("choise_name", 1) == 2) {
                                intent.putExtra("leagueName", model.leagueName);
                            } else if (sp.getInt("choise_name", 1) == 3) {
                                intent.putExtra("leagueName", model.leagueName_sb);
                            }

                            startActivity(intent);
                        }
                    });
                } else {
                    ((ItemViewHolder) holder).layout_tag.setVisibility(View.GONE);
                }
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
                if (model.shoufei_coin == 0) {
                    ((ItemViewHolder) holder).tv_shoufei.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).tv_shoufei.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_shoufei.setText(Html.fromHtml("收费：<font color='#E45050'>" + model.shoufei_coin + "球币</font>"));
                }
                // Same odds parsing as in WoFaBudeAdapter_gunqiu: the escaped pipe splits
                // peilv_all, and yazhu picks entry 0, 1 or 2.
                String[] peilvArr = model.peilv_all.split("\\|");
                String content = "";
                if (model.type.equals("rangfen") || model.type.equals("half_rangfen")) {
                    if (model.yazhu.equals("gt")) {
                        content = "主队 " + model.pankou + " (" + peilvArr[0] + ")";
                    } else if (model.yazhu.equals("lt")) {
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

                if (model.race_status.equals("")) {
                    ((ItemViewHolder) holder).tv_gunqiu.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).tv_gunqiu.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_gunqiu.setText("时刻：" + MarketUtils.GetGunQiuInfo(model.race_status, model.host_goal, model.guest_goal, model.host_corner, model.guest_corner));
                }

                if (model.reason.equals("")) {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.VISIBLE);
                }

                // The same today-or-earlier check as in the other adapter decides between showing
                // the time and the month and day.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                if (sdf.format(new Date()).substring(0, 10).equals(model.add_time.substring(0, 10))) {
                    ((ItemViewHolder) holder).tv_addtime.setText(model.add_time.substring(11, 16));
                } else {
                    ((ItemViewHolder) holder).tv_addtime.setText(model.add_time.substring(5, 10));
                }

                ((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_MyJingCai.this, Activity_JingCaiDetail.class);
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
                    }
                });
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout layout_item;
            public RelativeLayout layout_tag;
            public ImageView img_country;
            public TextView tv_tag;
            public ImageView img_type;
            public TextView tv_type, tv_jieguo, tv_shoufei, tv_neirong, tv_gunqiu;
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
     * Adapter for index 3 over wogoumaideVec_show. It inflates item_wogoumaide and shows the
     * publisher's avatar and name. It colours the result text instead of setting a background, and
     * attaches the detail click to layout_sub.
     */
    public class WoGouMaideAdapter extends SwipeRecyclerViewAdapter {

        protected static final int TYPE_ITEM = 10;       //普通Item View
        private static final int TYPE_NULL = -1;
        private static final int TYPE_FOOTER = 1;       //底部FootView

        private Context context = Activity_MyJingCai.this;

        @Override
        public int GetItemCount() {
            return wogoumaideVec_show.size();
        }

        @Override
        public int getItemViewType(int position) {
            return (!isFullScreen && position + 1 == getItemCount()) ? TYPE_NULL : (isFullScreen && position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                footerHolder = new FooterViewHolder(view);
                holder = footerHolder;
            } else if (viewType == TYPE_NULL) {
                holder = new NullViewHolder(new TextView(parent.getContext()));
            } else {
                // Rows use item_wogoumaide, whose holder has the extra user views; footer and
                // placeholder are built as in the other adapters.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wogoumaide, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                // The footer compares wogoumaideVec with total_wogoumaide, the same test onUpLoad
                // uses before asking for another page.
                if (wogoumaideVec.size() >= total_wogoumaide) {
                    h.footerRiv.setVisibility(View.GONE);
                } else {
                    if (h.footerRiv.getVisibility() == View.VISIBLE) {
                        if (!isComplete) {
                            h.footerRiv.startRotate();
                        }
                    }
                }
            } else if (holder instanceof ItemViewHolder) {
                final JingCaiInfo model = wogoumaideVec_show.get(position);
                if (model.isTag) {
                    ((ItemViewHolder) holder).layout_tag.setVisibility(View.VISIBLE);
                    if (sp.getInt("choise_name", 1) == 1) {
                        ((ItemViewHolder) holder).tv_tag.setText(model.leagueName_short + " - " + model.hostName_st + " v " + model.guestName_st + " - " + model.raceTime.subSequence(0, 16));
                    } else if (sp.getInt("choise_name", 1) == 2) {
                        ((ItemViewHolder) holder).tv_tag.setText(model.leagueName_short + " - " + model.hostName + " v " + model.guestName + " - " + model.raceTime.subSequence(0, 16));
                    } else if (sp.getInt("choise_name", 1) == 3) {
                        ((ItemViewHolder) holder).tv_tag.setText(model.leagueName_short + " - " + model.hostName_sb + " v " + model.guestName_sb + " - " + model.raceTime.subSequence(0, 16));
                    }
                    String country_path = "http://img.example/country/m/" + model.country_id + ".png";
                    Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default).into(((ItemViewHolder) holder).img_country);
                    ((ItemViewHolder) holder).layout_tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_MyJingCai.this, Activity_RaceInfo_New_1.class);
                            intent.putExtra("raceid", model.race_id);
                            if (sp.getInt("choise_name", 1) == 1) {
                                intent.putExtra("leagueName", model.leagueName_standard);
                            } else if (sp.getInt("choise_name", 1) == 2) {
                                intent.putExtra("leagueName", model.leagueName);
                            } else if (sp.getInt("choise_name", 1) == 3) {
                                intent.putExtra("leagueName", model.leagueName_sb);
                            }

                            startActivity(intent);
                        }
                    });
                } else {
                    ((ItemViewHolder) holder).layout_tag.setVisibility(View.GONE);
                }
                // The avatar is loaded from photo_url and cropped by CircleTransform, with
                // defaulthead as placeholder. The VIP marker is hidden for every row in this list.
                Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);
                ((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
                ((ItemViewHolder) holder).tv_username.setText(model.username);
                // Same date comparison as in the published-list adapters, but written into
                // tv_time.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                if (sdf.format(new Date()).substring(0, 10).equals(model.add_time.substring(0, 10))) {
                    ((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(11, 16));
                } else {
                    ((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(5, 10));
                }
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
                // The result code sets a text colour, jingcai_jieguo_1 to _3, rather than a
                // background. "-100" clears the text but keeps the colour that a recycled holder
                // had.
                if (model.jieguo.equals("-100")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("");
                } else if (model.jieguo.equals("-50")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("取消");
                    ((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                } else if (model.jieguo.equals("-10")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("输");
                    ((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                } else if (model.jieguo.equals("-5")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("输半");
                    ((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                } else if (model.jieguo.equals("0")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("走");
                    ((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                } else if (model.jieguo.equals("5")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("赢半");
                    ((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                } else if (model.jieguo.equals("10")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("赢");
                    ((ItemViewHolder) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                }
                // Fee handling matches the other adapters: 0 hides the line, and any other amount
                // is shown through Html.fromHtml.
                if (model.shoufei_coin == 0) {
                    ((ItemViewHolder) holder).tv_shoufei.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).tv_shoufei.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_shoufei.setText(Html.fromHtml("收费：<font color='#E45050'>" + model.shoufei_coin + "球币</font>"));
                }
                String[] peilvArr = model.peilv_all.split("\\|");
                String content = "";
                if (model.type.equals("rangfen") || model.type.equals("half_rangfen")) {
                    if (model.yazhu.equals("gt")) {
                        content = "主队 " + model.pankou + " (" + peilvArr[0] + ")";
                    } else if (model.yazhu.equals("lt")) {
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

                // A null race_status is treated like an empty one and hides the time line.
                if (model.race_status != null && !model.race_status.equals("")) {
                    ((ItemViewHolder) holder).tv_gunqiu.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_gunqiu.setText("时刻：" + MarketUtils.GetGunQiuInfo(model.race_status, model.host_goal, model.guest_goal, model.host_corner, model.guest_corner));
                } else {
                    ((ItemViewHolder) holder).tv_gunqiu.setVisibility(View.GONE);
                }

                // As in the other adapters, the marker only shows whether reason is non-empty.
                if (model.reason.equals("")) {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.VISIBLE);
                }

                ((ItemViewHolder) holder).layout_sub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen gets the same extras as from the published lists,
                        // including the serialized row and "canturn" under "from".
                        Intent intent = new Intent();
                        intent.setClass(Activity_MyJingCai.this, Activity_JingCaiDetail.class);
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
                    }
                });
            }
        }

        /**
         * Holder for item_wogoumaide. It adds the avatar, VIP icon, user name and time views, and
         * uses layout_sub as the click target in place of layout_item.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout layout_sub;
            public RelativeLayout layout_tag;
            public ImageView img_country;
            public TextView tv_tag;
            public ImageView img_userhead, img_uservip;
            public TextView tv_username, tv_time;
            public ImageView img_type;
            public TextView tv_type, tv_jieguo, tv_shoufei, tv_neirong, tv_gunqiu;
            public ImageView img_fenxi;

            public ItemViewHolder(View itemView) {
                super(itemView);
                layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);
                layout_tag = (RelativeLayout) itemView.findViewById(R.id.layout_tag);
                img_country = (ImageView) itemView.findViewById(R.id.img_country);
                tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
                img_type = (ImageView) itemView.findViewById(R.id.img_type);
                tv_username = (TextView) itemView.findViewById(R.id.tv_username);
                tv_type = (TextView) itemView.findViewById(R.id.tv_type);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_jieguo = (TextView) itemView.findViewById(R.id.tv_jieguo);
                tv_shoufei = (TextView) itemView.findViewById(R.id.tv_shoufei);
                tv_neirong = (TextView) itemView.findViewById(R.id.tv_neirong);
                img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
                tv_gunqiu = (TextView) itemView.findViewById(R.id.tv_gunqiu);
                img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
                img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);

            }
        }
    }

    /**
     * The left top button finishes the screen, just as the back key does in onKeyDown.
     */
    @Override
    public void TopLeftButtonClick() {
        finish();
    }

    /**
     * The first right top button opens Activity_JingCaiRule with type "jingcai_rule" and does not
     * depend on index.
     */
    @Override
    public void TopRightButtonClick() {
        Intent intent = new Intent();
        intent.setClass(Activity_MyJingCai.this, Activity_JingCaiRule.class);
        intent.putExtra("type", "jingcai_rule");
        startActivity(intent);
    }

    /**
     * The second right button is visible only for indexes 1 and 2. Each branch asks for
     * confirmation and maps the tab to ReSetJingCai's argument, index 1 to 1 and index 2 to 0.
     * Cancel only dismisses the dialog.
     */
    @Override
    public void TopRightButtonClick_2() {
        if (index == 1) {
            Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
            builder.setCannel(true);
            builder.setMessage("花费10球币重置滚球竞猜?");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ReSetJingCai(1);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else if (index == 2) {
            Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
            builder.setCannel(true);
            builder.setMessage("花费10球币重置初盘竞猜?");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ReSetJingCai(0);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * 重置
     *
     * @param is_play 1 为滚球竞猜，0 为初盘竞猜
     */
    private void ReSetJingCai(final int is_play) {
        // Sends the reset for the chosen list. On success it stores the returned balances,
        // refreshes user info, clears the statistics and list of the current tab and reloads page
        // 1. That branch is chosen by index at response time, not by the is_play value sent.
        VolleyClient.request(new ReSetJingCaiRequest(token, is_play, new Response.Listener<BaseResponse<QiuBiModel>>() {
            @Override
            public void onResponse(BaseResponse<QiuBiModel> response) {
                chongzhi_qiubi = response.model.chongzhi_qiubi;
                shouru_qiubi = response.model.shouru_qiubi;
                // The balances are committed to preferences before GetUserInfo starts, so they are
                // stored even if that second request fails.
                editor = sp.edit();
                editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
                editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
                editor.commit();
                GetUserInfo();
                Toast.makeText(Activity_MyJingCai.this, "重置成功", Toast.LENGTH_SHORT).show();
                if (index == 1) {
                    editor = sp.edit();
                    // Writing "0" before setView makes setView_tongji_gunqiu hide the statistics
                    // block at once, until new numbers are stored in preferences.
                    editor.putString("total_cnt_gunqiu", "0");
                    editor.commit();
                    setView();
                    // The show vector is replaced by an empty one and the adapter notified, so the
                    // old rows disappear at once. onRefresh then sets flash 4 and page 1, and its
                    // response rebuilds the list and adapter.
                    wofabudeVec_gunqiu_show = new Vector<JingCaiInfo>();
                    if (wofabudeAdapter_gunqiu != null) {
                        wofabudeAdapter_gunqiu.notifyDataSetChanged();
                    }
                    onRefresh();
                } else if (index == 2) {
                    editor = sp.edit();
                    // Same reset for index 2: the stored "0" hides the block when setView calls
                    // setView_tongji.
                    editor.putString("total_cnt", "0");
                    editor.commit();
                    setView();
                    wofabudeVec_show = new Vector<JingCaiInfo>();
                    if (wofabudeAdapter != null) {
                        wofabudeAdapter.notifyDataSetChanged();
                    }
                    onRefresh();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                // Result code "100" is the only error handled separately. It opens a chain of
                // dialogs, first a confirmation, then Dialog_BuyCoin for an amount, then
                // Dialog_ChoisePayType, before BuyCoin is called. Any other code only shows the
                // mapped error message.
                if (resultPacket.getResultCode().equals("100")) {
                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_MyJingCai.this);
                    builder.setCannel(true);
                    builder.setMessage("球币不足，立即充值");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_MyJingCai.this, 0);
                            builder_buycoin.setCannel(true);
                            builder_buycoin.setNegativeButton(new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog_buy, int which) {
                                    dialog_buy.dismiss();
                                }
                            });
                            builder_buycoin.setPositiveButton(new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog_buy, int which) {
                                    // The input is trimmed first, and an empty field leaves the
                                    // amount dialog open with a toast. A value below 20 is refused
                                    // the same way, so 19 is rejected and 20 accepted.
                                    String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
                                    if (temp.equals("")) {
                                        Toast.makeText(Activity_MyJingCai.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // tempNum is final so the two pay-type button listeners
                                        // below can capture it.
                                        final int tempNum = Integer.parseInt(temp);
                                        if (tempNum < 20) {
                                            Toast.makeText(Activity_MyJingCai.this, "最少购买20球币", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_MyJingCai.this);
                                            builder_pay.setCannel(true);
                                            builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // solution_pay is written to the field before
                                                    // BuyCoin runs, because BuyCoin's response handler
                                                    // tests that field to choose the payment client.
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
                                            // The amount dialog is dismissed only on the accepted
                                            // path, after the pay-type dialog is shown. The
                                            // rejected paths leave it open for the user to correct
                                            // the value.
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
                } else {
                    Toast.makeText(Activity_MyJingCai.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                }

            }
        }));
    }

    /**
     * 购买球币
     *
     * @param coinCount 球币数量
     * @param solution  支付方式
     */
    private void BuyCoin(final int coinCount, final String solution) {
        // Shows the loading dialog and asks the server to create an order for coinCount coins with
        // the chosen solution. The response is then passed to the matching payment client.
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new BuyCoinRequest(token, coinCount, solution, new Response.Listener<BaseResponse<BuyCoinModel>>() {
            @Override
            public void onResponse(BaseResponse<BuyCoinModel> response) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // The solution parameter decides which part of the response model is read:
                // orderString for "alipay" and payInfo for any other value. The field solution_pay
                // then picks the client. Calls from the pay dialog set both to the same value, so
                // the two tests agree.
                if (solution.equals("alipay")) {
                    orderString = response.model.orderString;
                } else {
                    payInfo = response.model.payInfo;
                }
                if (solution_pay.equals("alipay")) {
                    MyPay mypay = new MyPay(Activity_MyJingCai.this, Activity_MyJingCai.this);
                    // MyPay receives the activity twice, in both constructor arguments, and is
                    // given the orderString; WeChatPay receives the activity once and is given the
                    // payInfo object.
                    mypay.Pay(orderString);
                } else if (solution_pay.equals("wechatpay")) {
                    WeChatPay wechatPay = new WeChatPay(Activity_MyJingCai.this);
                    wechatPay.Pay(payInfo);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_MyJingCai.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 获取用户信息并保存
     */
    private void GetUserInfo() {
        // Fetches the current user and saves it to preferences through MarketUtils.SaveUserInfo.
        // Errors are ignored, so the stored profile stays as it was when the request fails.
        VolleyClient.request(new UserInfoRequest(this, token, new Response.Listener<BaseResponse<UserInfo>>() {
            @Override
            public void onResponse(BaseResponse<UserInfo> response) {
                MarketUtils.SaveUserInfo(sp, response.model);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    /**
     * Back finishes the activity and reports the key as handled by returning true; every other key
     * goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isback = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isback = true;
            this.finish();
        }
        return isback ? true : super.onKeyDown(keyCode, event);
    }

    /**
     * MobclickAgent.onResume here and onPause below are called in pairs with the lifecycle so the
     * analytics library can time each visit to this screen.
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
     * Pull-to-refresh for the current tab. It sets the tab's refreshing flag, which blocks
     * touches, then flash 4 for replace and page 1, and queries. Flash 4 skips the cache check in
     * the query, so a request is always sent.
     */
    @Override
    public void onRefresh() {
        if (index == 1) {
            mIsRefreshing_wofabude_gunqiu = true;
            flash_wofabude_gunqiu = 4;
            page_wofabude_gunqiu = 1;
            QueryWofabude_gunqiu();
        } else if (index == 2) {
            mIsRefreshing_wofabude = true;
            flash_wofabude = 4;
            page_wofabude = 1;
            QueryWofabude();
        } else if (index == 3) {
            mIsRefreshing_wogoumaide = true;
            flash_wogoumaide = 4;
            page_wogoumaide = 1;
            QueryWoGouMaide();
        }
    }

    /**
     * Load-more for the current tab. If the raw vector already holds the total, the list is marked
     * fully loaded without a request. Otherwise flash becomes 3 and the page advances by one
     * before the query. Example: with 30 of 45 rows loaded, the page goes from 1 to 2.
     */
    @Override
    public void onUpLoad() {
        if (index == 1) {
            // wofabudeVec_gunqiu is dereferenced here, so this branch relies on an earlier replace
            // response having set it; the same holds for the other two raw vectors below.
            if (wofabudeVec_gunqiu.size() >= total_wofabude_gunqiu) {
                listview_wofabude_gunqiu.completeAllLoad("");
            } else {
                flash_wofabude_gunqiu = 3;
                page_wofabude_gunqiu++;
                QueryWofabude_gunqiu();
            }
        } else if (index == 2) {
            if (wofabudeVec.size() >= total_wofabude) {
                listview_wofabude.completeAllLoad("");
            } else {
                flash_wofabude = 3;
                page_wofabude++;
                QueryWofabude();
            }
        } else if (index == 3) {
            if (wogoumaideVec.size() >= total_wogoumaide) {
                listview_wogoumaide.completeAllLoad("");
            } else {
                flash_wogoumaide = 3;
                page_wogoumaide++;
                QueryWoGouMaide();
            }
        }
    }

    /**
     * 我发布的滚球竞猜
     */
    private LinearLayout layout_wodejingcai_gunqiu;

    /**
     * 我发布的初盘竞猜
     */
    private LinearLayout layout_wodejingcai;

    /**
     * 我购买的
     */
    private LinearLayout layout_wogoumaide;

    /**
     * Handles the three tab layouts. index is set before setView and the query, because both read
     * it. Flash 1 makes the query show the loading dialog, but the query still sends nothing when
     * that tab's raw vector already has rows.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_wodejingcai_gunqiu:
                index = 1;
                setView();
                flash_wofabude_gunqiu = 1;
                QueryWofabude_gunqiu();
                break;
            case R.id.layout_wodejingcai:
                index = 2;
                setView();
                flash_wofabude = 1;
                QueryWofabude();
                break;
            case R.id.layout_wogoumaide:
                index = 3;
                setView();
                flash_wogoumaide = 1;
                QueryWoGouMaide();
                break;
            // Other ids are ignored; only the three tab layouts are registered with this listener.
            default:
                break;
        }
    }
}
