/*
 * Shows a paged list of paid tips with a header row that carries an advert image and a grid of
 * featured users, and lets the user open, buy or pay for them. QueryShouFeiJingCai fetches one
 * page, keeping the raw list in jingcaiVec, and initData_shoufeijingcai regroups it by race into
 * jingcaiVec_show. ShouFeiJingCaiAdapter renders from jingcaiVec_show. flash_type_shoufeijingcai
 * and page_shoufeijingcai are set by onCreate, onRestart, onRefresh and onUpLoad before each
 * fetch, and the response callbacks read them to choose between replacing and appending. Buying
 * goes BuyJingCai, then on a result code of "100" through the coin dialogs to BuyCoin, which hands
 * the order to the Alipay or WeChat payment helper.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.MyGridView;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo_1;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.BuyJingCaiRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.ShouFeiJingCaiListRequest;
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
 * Receives pull-to-refresh (onRefresh) and load-more (onUpLoad) callbacks from SwipeRecyclerView
 * once initView registers this activity as its listener.
 */
public class Activity_MingRenTang_1 extends ActivityBase implements SwipeRecyclerView.OnRefreshAndLoadListener {

    /**
     * Placeholder shown only when a replacing load (type 1, 2 or 4) returns an empty list; hidden
     * as soon as that list has one row.
     */
    private LinearLayout layout_shoufeijingcai_info;

    private SwipeRecyclerView listview_mingrentang;
    /**
     * Replaced in onCreate by the application's advert map, or by an empty map when that is null,
     * so header binding can call get without a null check.
     */
    public HashMap<String, Vector<PictureInfo>> advertHashMap = new HashMap<String, Vector<PictureInfo>>();
    private SharedPreferences sp;
    private DSApplication application;

    private SharedPreferences.Editor editor;

    private Dialog_Loading_1.Builder dialog_load;

    private SwipeRefreshLayout mSwipeRefreshWidget;

    private ShouFeiJingCaiAdapter shouFeiJingCaiAdapter;

    /**
     * Raw tips in server order, accumulated across pages; its size is compared with
     * total_shoufeijingcai to detect the last page.
     */
    private Vector<JingCaiInfo> jingcaiVec;
    /**
     * The same tip objects as jingcaiVec, regrouped by race_id; the adapter and BuyJingCai index
     * into this list, not into jingcaiVec.
     */
    private Vector<JingCaiInfo> jingcaiVec_show;
    /**
     * Featured users from the latest response; MingRenAdapter reads it for its count and cells.
     */
    private Vector<UserInfo> mingrenVec;

    /**
     * Total tip count reported by the latest response. Example with 20 per page and a total of 45:
     * after three pages jingcaiVec holds 45 and loading stops.
     */
    private int total_shoufeijingcai;

    /**
     * Login token read from preferences in onCreate and again in onRestart; an empty or null value
     * makes every click handler route to Activity_Login instead.
     */
    private String token;

    /**
     * One-based page number sent with each list request; onUpLoad increments it, onRefresh and
     * onRestart reset it to 1, and a failed page-down rolls it back.
     */
    private int page_shoufeijingcai = 1;
    private int per_page_shoufeijingcai = 20;

    /**
     * Load mode read by QueryShouFeiJingCai and its callbacks: 1 first load with the loading
     * dialog, 2 reload after login without the dialog, 3 append the next page, 4 pull-to-refresh
     * replace.
     */
    private int flash_type_shoufeijingcai = 1;

    /**
     * Set by each click handler that sends the user to Activity_Login; onRestart checks and clears
     * it so the list is reloaded once with the new token.
     */
    private boolean mingren_goto_login = false;

    private WrapContentLinearLayoutManager mLayoutManager;
    /**
     * True from onRefresh until either list callback runs; the touch listener in initView consumes
     * touches while it is set.
     */
    private boolean mIsRefreshing = false;

    /**
     * Coin balances returned by a successful purchase; they are also written to preferences as
     * floats.
     */
    private double chongzhi_qiubi;
    private double shouru_qiubi;

    /**
     * Configures the base-class title bar and content layout, loads preferences and the advert
     * map, then builds the views and starts the first load with flash type 1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        // requestWindowFeature must run before setContentView, otherwise the framework throws when
        // the feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mingrentang_1);

        // The base class receives the root layout and title bar settings here, before
        // super.onCreate is called below.
        LinearLayout _layout = (LinearLayout) findViewById(R.id.layout);
        super.SetContentLayout(_layout);

        super.SetNavTitle("名人堂");
        super.SetIsShowLeftButton(true);
        super.SetIsShowRightButton(true);
        super.SetLeftButtonBG(R.drawable.btn_back);
        super.SetRightButtonBG(R.drawable.btn_rule);

        super.onCreate(savedInstanceState);

        // Mode 0 is Context.MODE_PRIVATE; the same "setting" file holds the token, name choice,
        // mobile, email and coin balances read elsewhere in this class.
        sp = getSharedPreferences( "setting", 0 );
        token = sp.getString("token", "");
        super.set_currentActivity(Activity_MingRenTang_1.this);

        // Records that the current screen is not the main screen; commit writes synchronously
        // before onCreate continues.
        editor = sp.edit();
        editor.putBoolean("isInMain", false);
        editor.commit();

        application = DSApplication.getInstance();
        advertHashMap = application.get_advertHashMap();
        if (advertHashMap == null)
        {
            advertHashMap = new HashMap<String, Vector<PictureInfo>>();
        }

        // img_yejian is inherited from the base class; it is shown when the xianshi_yejian
        // preference is true and hidden otherwise.
        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        if (is_yejian) {
            img_yejian.setVisibility(View.VISIBLE);
        }else {
            img_yejian.setVisibility(View.GONE);
        }

        // One builder is reused for every request; its create().show() and DialogStop() calls are
        // guarded by a null check because onDestroy clears it.
        dialog_load = new Dialog_Loading_1.Builder(this);
        dialog_load.setCannel(false);

        // initView must come first: the request callbacks touch mSwipeRefreshWidget,
        // listview_mingrentang and layout_shoufeijingcai_info.
        initView();
        QueryShouFeiJingCai();

    }

    /**
     * Runs when returning to this activity. The token is re-read because a login screen may have
     * stored a new one; a reload happens only if a click here sent the user to login.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        token = sp.getString("token", "");
        if (mingren_goto_login == true)
        {
            mingren_goto_login = false;

            page_shoufeijingcai = 1;
            // Type 2 reloads page 1 like the first load but without showing the loading dialog.
            flash_type_shoufeijingcai = 2;

            // Emptying the list is what lets the reload through: types 1 and 2 only send a request
            // while jingcaiVec is null or empty.
            jingcaiVec = new Vector<JingCaiInfo>();

            QueryShouFeiJingCai();
        }

    }

    /**
     * Stopping and clearing the dialog here means a response that arrives after destruction finds
     * dialog_load null and skips the dialog calls.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        //关闭dialog
        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }
    }

    /**
     * Looks up the list and refresh views and wires SwipeRecyclerView to the SwipeRefreshLayout so
     * it can report both refresh and load-more events to this activity.
     */
    private void initView()
    {
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        listview_mingrentang = (SwipeRecyclerView) findViewById(R.id.listview_mingrentang);

        mSwipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        // The spinner starts 50 pixels above the top and ends 50dp below it; applyDimension
        // converts 50dp to pixels with the screen density, e.g. 100 pixels at density 2.0.
        mSwipeRefreshWidget.setProgressViewOffset(true, -50,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));

        // Registers this activity for onRefresh and onUpLoad; without this call neither paging
        // path ever runs.
        listview_mingrentang.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);

        // Fixed size lets RecyclerView skip re-measuring itself when item contents change, since
        // the list's own size does not depend on them.
        listview_mingrentang.setHasFixedSize(true);
        mLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview_mingrentang.setLayoutManager(mLayoutManager);
        listview_mingrentang.setItemAnimator(new DefaultItemAnimator());

        // Returning true consumes the touch, so the list cannot be scrolled or tapped while a
        // pull-to-refresh request is in flight.
        listview_mingrentang.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return mIsRefreshing;
            }
        });

        layout_shoufeijingcai_info = (LinearLayout) findViewById(R.id.layout_shoufeijingcai_info);

    }

    /**
     * Rebuilds jingcaiVec_show from dataVec so that tips of the same race sit together, races keep
     * the order of their first appearance, and only the first tip of each race has isTag set.
     * Example: race ids 7, 9, 7 give the order 7 (tag), 7, 9 (tag).
     */
    private void initData_shoufeijingcai(Vector<JingCaiInfo> dataVec) {

        // A new list each call, so grouping is recomputed from the whole accumulated list after
        // every page, and isTag is reassigned on every model.
        jingcaiVec_show = new Vector<JingCaiInfo>();

        JingCaiInfo model;
        Vector<JingCaiInfo> tempVec;

        HashMap<Integer, Vector<JingCaiInfo>> hashMap = new HashMap<Integer, Vector<JingCaiInfo>>();

        Vector<Integer> raceIdVec = new Vector<Integer>();

        // The map collects the tips of each race and raceIdVec records each race id once, in
        // first-seen order, since HashMap iteration order cannot be used for display.
        for (int i = 0; i < dataVec.size(); i++){
            model = dataVec.get(i);

            // A race already seen: this tip joins its group without a header row above it.
            if (hashMap.containsKey(model.race_id)){

                tempVec = hashMap.get(model.race_id);
                model.isTag = false;
                tempVec.add(model);

                hashMap.put(model.race_id, tempVec);

            }else {

                tempVec = new Vector<JingCaiInfo>();
                // First tip of a new race: marked as the tag so the adapter draws the race header
                // above it.
                model.isTag = true;

                tempVec.add(model);

                hashMap.put(model.race_id, tempVec);

                raceIdVec.add(model.race_id);

            }
        }

        // Flattens the groups in race order; the objects copied are the same references as in
        // dataVec, so later edits such as can_view_jingcai reach both lists.
        for (int i = 0; i < raceIdVec.size(); i++){

            Vector<JingCaiInfo> tempVec_2 = hashMap.get(raceIdVec.get(i));

            for (int k = 0; k < tempVec_2.size(); k++){
                jingcaiVec_show.add(tempVec_2.get(k));
            }

        }


    }

    /**
     * 收费竞猜
     */
    private void QueryShouFeiJingCai()
    {

        // Types 1 and 2 are guarded and send a request only when the list is empty; types 3 and 4
        // always send one. The two request blocks share their success handling but differ on
        // error.
        if (flash_type_shoufeijingcai == 1 || flash_type_shoufeijingcai == 2) {

            if (jingcaiVec == null || jingcaiVec.size() <= 0) {

                // Only the first load shows the blocking dialog; the reload after login (type 2)
                // runs without it.
                if (flash_type_shoufeijingcai == 1) {
                    if (dialog_load != null) {
                        dialog_load.create().show();
                    }
                }

                // The token, page and page size go to the server; the fourth argument is passed as
                // 0 in both request paths.
                VolleyClient.request(new ShouFeiJingCaiListRequest(token,
                                page_shoufeijingcai,
                                per_page_shoufeijingcai,
                                0,
                                new Response.Listener<BaseResponse<JingCaiInfo_1>>() {

                                    @Override
                                    public void onResponse(BaseResponse<JingCaiInfo_1> response) {

                                        //关闭dialog
                                        if (dialog_load != null) {
                                            dialog_load.DialogStop();
                                        }

                                        // Clearing the flag and the spinner first re-enables
                                        // touches on the list whichever branch follows.
                                        mIsRefreshing = false;
                                        mSwipeRefreshWidget.setRefreshing(false);

                                        // The featured users and the total are taken from every
                                        // response, including appended pages.
                                        mingrenVec = response.model.mingrenVec;
                                        total_shoufeijingcai = response.model.total;

                                        Vector<JingCaiInfo> vector_shoufei = response.model.jingcaiVec;

                                        // The flash type is read when the response arrives, not
                                        // when the request was sent, so a refresh or page-down
                                        // started in between decides which branch runs.
                                        if (flash_type_shoufeijingcai == 1 || flash_type_shoufeijingcai == 2 || flash_type_shoufeijingcai == 4) {

                                            // Replacing modes discard the old list and keep the
                                            // server's page as the new raw list.
                                            jingcaiVec = vector_shoufei;

                                            if (jingcaiVec.size() > 0) {
                                                layout_shoufeijingcai_info.setVisibility(View.GONE);
                                            } else {
                                                layout_shoufeijingcai_info.setVisibility(View.VISIBLE);
                                            }

                                            // Grouping must happen before the adapter is created,
                                            // because the adapter reads jingcaiVec_show for its
                                            // count and rows.
                                            initData_shoufeijingcai(jingcaiVec);

                                            // A new adapter is set instead of notifying, which
                                            // also rebinds the header row with the latest featured
                                            // users.
                                            shouFeiJingCaiAdapter = new ShouFeiJingCaiAdapter();
                                            listview_mingrentang.setAdapter(shouFeiJingCaiAdapter);

                                        } else {//向下翻页

                                            // Page-down: the new page is appended to the raw list
                                            // and the whole list is regrouped, so tips of a race
                                            // split across two pages end up in one group.
                                            for (int i = 0; i < vector_shoufei.size(); i++) {
                                                jingcaiVec.add(vector_shoufei.get(i));
                                            }

                                            listview_mingrentang.completeLoad();
                                            // Example: with a total of 45 and 20 per page, the
                                            // third page brings the list to 45, 45 >= 45 holds,
                                            // and the list shows that everything is loaded.
                                            if (jingcaiVec.size() >= total_shoufeijingcai) {
                                                listview_mingrentang.completeAllLoad("");
                                            }

                                            initData_shoufeijingcai(jingcaiVec);

                                            shouFeiJingCaiAdapter.notifyDataSetChanged();

                                        }

                                    }
                                },
                                new Response.ErrorListener() {

                                    @Override
                                    public void onErrorResponse(VolleyError arg0) {

                                        //关闭dialog
                                        if (dialog_load != null) {
                                            dialog_load.DialogStop();
                                        }

                                        mIsRefreshing = false;
                                        mSwipeRefreshWidget.setRefreshing(false);

                                        // Failures are delivered as ResultError, whose packet
                                        // description is mapped to a message by MarketUtils and
                                        // shown as a toast.
                                        ResultError error = (ResultError) arg0;
                                        ResultPacket packet = error.result;
                                        Toast.makeText(Activity_MingRenTang_1.this,
                                                MarketUtils.GetErrorMessageByErrorCode(packet.getDescription()),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                        )
                );
            }

        } else {

            // Path for types 3 and 4; the success listener repeats the one above, while the error
            // listener also rolls back a failed page-down.
            VolleyClient.request(new ShouFeiJingCaiListRequest(token,
                            page_shoufeijingcai,
                            per_page_shoufeijingcai,
                            0,
                            new Response.Listener<BaseResponse<JingCaiInfo_1>>() {

                                @Override
                                public void onResponse(BaseResponse<JingCaiInfo_1> response) {

                                    //关闭dialog
                                    if (dialog_load != null) {
                                        dialog_load.DialogStop();
                                    }

                                    mIsRefreshing = false;
                                    mSwipeRefreshWidget.setRefreshing(false);

                                    mingrenVec = response.model.mingrenVec;
                                    total_shoufeijingcai = response.model.total;

                                    Vector<JingCaiInfo> vector_shoufei = response.model.jingcaiVec;

                                    if (flash_type_shoufeijingcai == 1 || flash_type_shoufeijingcai == 2 || flash_type_shoufeijingcai == 4) {

                                        jingcaiVec = vector_shoufei;

                                        if (jingcaiVec.size() > 0) {
                                            layout_shoufeijingcai_info.setVisibility(View.GONE);
                                        } else {
                                            layout_shoufeijingcai_info.setVisibility(View.VISIBLE);
                                        }

                                        initData_shoufeijingcai(jingcaiVec);

                                        shouFeiJingCaiAdapter = new ShouFeiJingCaiAdapter();
                                        listview_mingrentang.setAdapter(shouFeiJingCaiAdapter);

                                    } else {//向下翻页

                                        for (int i = 0; i < vector_shoufei.size(); i++) {
                                            jingcaiVec.add(vector_shoufei.get(i));
                                        }

                                        listview_mingrentang.completeLoad();
                                        if (jingcaiVec.size() >= total_shoufeijingcai) {
                                            listview_mingrentang.completeAllLoad("");
                                        }

                                        initData_shoufeijingcai(jingcaiVec);

                                        shouFeiJingCaiAdapter.notifyDataSetChanged();

                                    }

                                }
                            },
                            new Response.ErrorListener() {

                                @Override
                                public void onErrorResponse(VolleyError arg0) {

                                    //关闭dialog
                                    if (dialog_load != null) {
                                        dialog_load.DialogStop();
                                    }

                                    mIsRefreshing = false;
                                    mSwipeRefreshWidget.setRefreshing(false);

                                    // Undoes the increment made in onUpLoad, so the next load-more
                                    // asks for the same page again, and ends the footer's loading
                                    // state.
                                    if (flash_type_shoufeijingcai == 3) {
                                        page_shoufeijingcai--;
                                        listview_mingrentang.completeLoad();
                                    }

                                    ResultError error = (ResultError) arg0;
                                    ResultPacket packet = error.result;
                                    Toast.makeText(Activity_MingRenTang_1.this,
                                            MarketUtils.GetErrorMessageByErrorCode(packet.getDescription()),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                    )
            );

        }

    }

    /**
     * 点击购买竞猜
     */
    private void BuyJingCai(final JingCaiInfo model)
    {
        // Buys one paid tip by id. On success it stores the new balances, unlocks the tip in the
        // shown list and opens its detail screen; on result code "100" it starts the coin recharge
        // dialogs instead.
        if (dialog_load != null) {
            dialog_load.create().show();
        }

        VolleyClient.request(new BuyJingCaiRequest(this.token,
                        model.id,
                        new Response.Listener<BaseResponse<QiuBiModel>>() {

                            @Override
                            public void onResponse(BaseResponse<QiuBiModel> response) {

                                //关闭dialog
                                if (dialog_load != null) {
                                    dialog_load.DialogStop();
                                }

                                // The server returns both balances after the purchase; they are
                                // copied to preferences so other screens reading them see the new
                                // values.
                                chongzhi_qiubi = response.model.chongzhi_qiubi;
                                shouru_qiubi = response.model.shouru_qiubi;

                                editor = sp.edit();
                                editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
                                editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
                                editor.commit();

                                // Finds the bought tip by id in the shown list and unlocks it;
                                // because both lists hold the same objects, jingcaiVec sees the
                                // change too, and the row shows its content after
                                // notifyDataSetChanged.
                                if (jingcaiVec_show != null && jingcaiVec_show.size() > 0){

                                    for (int i = 0; i < jingcaiVec_show.size(); i++){
                                        JingCaiInfo temp = jingcaiVec_show.get(i);
                                        if (temp.id == model.id) {
                                            temp.can_view_jingcai = 1;
                                            break;
                                        }
                                    }

                                    shouFeiJingCaiAdapter.notifyDataSetChanged();
                                }

                                Intent intent = new Intent();
                                intent.setClass(
                                        Activity_MingRenTang_1.this,
                                        Activity_JingCaiDetail.class);

                                // choise_name picks which name set is passed: 1 the _standard/_st
                                // names, 2 the plain names, 3 the _sb names; any other value puts
                                // no names in the intent. The default is 1.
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

                                // Keeps the first 16 characters of raceTime; an empty raceTime
                                // passes an empty time.
                                intent.putExtra("racetime", model.raceTime.equals("") ? "" : model.raceTime.substring(0, 16));
                                intent.putExtra("from", "canturn");
                                // The list row came without the pick; the detail fetches the bought tip by id.
                                intent.putExtra("jingcai_id", model.id);

                                // The whole tip model travels as a Serializable extra next to the
                                // separate name and time extras.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("jingcaiInfo", model);
                                intent.putExtras(bundle);

                                startActivity(intent);

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError arg0) {

                                //关闭dialog
                                if (dialog_load != null) {
                                    dialog_load.DialogStop();
                                }

                                ResultError error = (ResultError) arg0;
                                ResultPacket packet = error.result;
                                // Code "100" opens a dialog offering a recharge, which leads
                                // through the coin amount and payment type dialogs to BuyCoin; any
                                // other code just shows a toast.
                                if (packet.getResultCode().equals("100")) {

                                    Dialog_Model.Builder coinDialogBuilder = new Dialog_Model.Builder(Activity_MingRenTang_1.this);
                                    coinDialogBuilder.setCannel(true);

                                    coinDialogBuilder.setMessage("球币不足，立即充值");

                                    coinDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            dialog.dismiss();

                                        }
                                    });
                                    coinDialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, int which) {

                                            // The coin dialog is built with 0.0 as its second
                                            // argument; its positive button reads the amount from
                                            // its et_coin field.
                                            final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_MingRenTang_1.this, 0.0);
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

                                                    // The entered text is trimmed; an empty value stops
                                                    // here with a toast and no dialog is dismissed.
                                                    String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
                                                    if (temp.equals("")) {
                                                        Toast.makeText(Activity_MingRenTang_1.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        // The amount is parsed as a decimal integer and must
                                                        // be at least 20, e.g. 19 shows the minimum warning
                                                        // and 20 opens the payment choice.
                                                        int tempNum = Integer.parseInt(temp);
                                                        if (tempNum < 20) {
                                                            Toast.makeText(Activity_MingRenTang_1.this, "最少购买20球币", Toast.LENGTH_SHORT).show();
                                                        } else {

                                                            final Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_MingRenTang_1.this);
                                                            builder_pay.setCannel(true);
                                                            builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    // solution_pay is set before BuyCoin because
                                                                    // BuyCoin's response callback reads this field, not
                                                                    // its own argument, to pick the payment helper.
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

                                                            // The amount dialog closes once the payment choice
                                                            // is shown; the payment choice dialog closes itself
                                                            // after either button.
                                                            dialog_buy.dismiss();

                                                        }
                                                    }

                                                }
                                            });
                                            builder_buycoin.create().show();

                                            // Closes the first prompt once the amount dialog is on
                                            // screen.
                                            dialog.dismiss();
                                        }
                                    });
                                    coinDialogBuilder.create().show();

                                } else {
                                    Toast.makeText(Activity_MingRenTang_1.this,
                                            MarketUtils.GetErrorMessageByErrorCode(packet.getDescription()),
                                            Toast.LENGTH_SHORT).show();

                                }

                            }
                        }
                )
        );
    }

    /**
     * 购买球币
     */
    private void BuyCoin(final int payType, final String type)
    {
        // Requests a coin order for the given amount and payment type, then passes the returned
        // order data to the Alipay helper (MyPay) or the WeChat helper (WeChatPay).
        if (dialog_load != null) {
            dialog_load.create().show();
        }

        // The first parameter, payType, receives the coin amount entered in the amount dialog, and
        // type receives "alipay" or "wechatpay".
        VolleyClient.request(new BuyCoinRequest(this.token,
                        payType,
                        type,
                        new Response.Listener<BaseResponse<BuyCoinModel>>() {

                            @Override
                            public void onResponse(BaseResponse<BuyCoinModel> response) {

                                //关闭dialog
                                if (dialog_load != null) {
                                    dialog_load.DialogStop();
                                }

                                // "alipay" responses carry an orderString; anything else is read
                                // as a payInfo object. Both are kept in fields shared with the
                                // dispatch below.
                                if (type.equals("alipay")) {
                                    orderString = response.model.orderString;
                                } else {
                                    payInfo = response.model.payInfo;
                                }

                                // Dispatch follows solution_pay, which the payment dialog set to
                                // the same value it passed as type; with any other value no
                                // payment helper is started.
                                if (solution_pay.equals("alipay")) {
                                    MyPay mypay = new MyPay(Activity_MingRenTang_1.this, Activity_MingRenTang_1.this);
                                    mypay.Pay(orderString);
                                } else if (solution_pay.equals("wechatpay")) {
                                    WeChatPay wechatPay = new WeChatPay(Activity_MingRenTang_1.this);
                                    wechatPay.Pay(payInfo);
                                }

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError arg0) {

                                //关闭dialog
                                if (dialog_load != null) {
                                    dialog_load.DialogStop();
                                }

                                ResultError error = (ResultError) arg0;
                                ResultPacket packet = error.result;
                                Toast.makeText(Activity_MingRenTang_1.this,
                                        MarketUtils.GetErrorMessageByErrorCode(packet.getDescription()),
                                        Toast.LENGTH_SHORT).show();

                            }
                        }
                )
        );
    }

    /**
     * Payment type chosen in the last payment dialog; empty until the first choice is made.
     */
    private String solution_pay = "";

    /**
     * Order data from the latest Alipay order response.
     */
    private String orderString = "";

    /**
     * Order data from the latest non-Alipay order response, used by WeChatPay.
     */
    private PayInfo payInfo;
    /**
     * Grid adapter for the header row: one cell per featured user in mingrenVec plus one extra
     * trailing cell that opens Activity_MingRenTang.
     */
    public class MingRenAdapter extends BaseAdapter {
        private LayoutInflater _mInflater = LayoutInflater.from(Activity_MingRenTang_1.this);
        private Context context = Activity_MingRenTang_1.this;
        @Override
        public int getCount() {
            // The +1 is the trailing cell; e.g. 4 users give 5 cells, with position 4 taken by the
            // extra cell.
            return mingrenVec.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Items are not looked up by the grid; the position itself serves as both item and id.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view;

            // The last position, equal to mingrenVec.size(), gets the item_mingren_1 layout
            // instead of a user cell.
            if (position == mingrenVec.size()) {

                view = _mInflater.inflate(R.layout.item_mingren_1, null);

                RelativeLayout layout_head = (RelativeLayout) view.findViewById(R.id.layout_head);

                layout_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // A missing token sends the user to login and sets mingren_goto_login so
                        // onRestart reloads; otherwise the full list screen opens.
                        if (token == null || token.equals(""))
                        {
                            mingren_goto_login = true;

                            Intent intent = new Intent();
                            intent.setClass(
                                    Activity_MingRenTang_1.this,
                                    Activity_Login.class);
                            intent.putExtra("from", "Activity_MingRenTang_1");
                            startActivity(intent);//跳转登录
                        }else {

                            Intent intent = new Intent();
                            intent.setClass(
                                    Activity_MingRenTang_1.this,
                                    Activity_MingRenTang.class);
                            startActivity(intent);
                        }
                    }
                });

            }

            else {

                // User cell: shows the photo clipped by CircleTransform, with the default head
                // image until it loads, and the username; the VIP badge is always hidden here.
                UserInfo model = mingrenVec.get(position);

                view = _mInflater.inflate(R.layout.item_mingren, null);

                RelativeLayout layout_head = (RelativeLayout) view.findViewById(R.id.layout_head);
                ImageView img_userhead = (ImageView) view.findViewById(R.id.img_userhead);
                ImageView img_vip = (ImageView) view.findViewById(R.id.img_vip);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);

                // The cell background is replaced with mingren_bg_2 on every bind, whatever the
                // layout declares.
                layout_head.setBackgroundResource(R.drawable.mingren_bg_2);
                img_vip.setVisibility(View.GONE);

                Picasso.with(Activity_MingRenTang_1.this)
                        .load(model.photo)
                        .placeholder(R.drawable.defaulthead)
                        .transform(new CircleTransform())
                        .into(img_userhead);

                tv_name.setText(model.username);

                layout_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Same login check as the trailing cell; a logged-in tap opens that user's
                        // page with the userid extra.
                        if (token == null || token.equals(""))
                        {
                            mingren_goto_login = true;

                            Intent intent = new Intent();
                            intent.setClass(
                                    Activity_MingRenTang_1.this,
                                    Activity_Login.class);
                            intent.putExtra("from", "Activity_MingRenTang_1");
                            startActivity(intent);//跳转登录
                        }else {

                            Intent intent = new Intent();
                            intent.setClass(
                                    Activity_MingRenTang_1.this,
                                    Activity_YongHuZhuYe.class);
                            intent.putExtra("userid", model.userid);
                            startActivity(intent);
                        }
                    }
                });
            }

            return view;
        }

    }

    /**
     * The title bar's left button closes this screen.
     */
    @Override
    public void TopLeftButtonClick()
    {
        finish();
    }

    /**
     * The title bar's right button shows a single-button dialog with the entry rule text.
     */
    @Override
    public void TopRightButtonClick()
    {
        Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_MingRenTang_1.this);
        builder.setCannel(true);

        builder.setMessage("初盘周月季盈利率均大于5%的专家榜成员将获得进入名人堂的资格");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    /**
     * Back is consumed and finishes the activity; every other key goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean r = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
            r = true;

        } else
            r = super.onKeyDown(keyCode, event);

        return r;

    }

    /**
     * Reports this screen's resume and pause to the analytics library; each onResume has a
     * matching onPause below.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(Activity_MingRenTang_1.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(Activity_MingRenTang_1.this);
    }


    /**
     * Load-more handler. When everything is loaded it only marks the list complete; otherwise it
     * moves to the next page in append mode (type 3).
     */
    @Override
    public void onUpLoad() {
        // Example: total 45 with 40 loaded gives 40 < 45, so page 3 is requested; with 45 loaded
        // no request is sent.
        if (jingcaiVec.size() >= total_shoufeijingcai) {
            listview_mingrentang.completeAllLoad("");
        }else {

            flash_type_shoufeijingcai = 3;
            page_shoufeijingcai ++;

            QueryShouFeiJingCai();
        }

    }

    /**
     * Pull-to-refresh handler: blocks touches, then reloads page 1 in replace mode; jingcaiVec is
     * left as is because type 4 skips the empty-list guard.
     */
    @Override
    public void onRefresh() {
        mIsRefreshing = true;

        flash_type_shoufeijingcai = 4;
        page_shoufeijingcai = 1;

        QueryShouFeiJingCai();
    }


    /**
     * Recycler adapter over jingcaiVec_show with one header row at position 0, one row per tip
     * after it, and a last slot that becomes a footer or an empty view. isFullScreen, isComplete
     * and footerHolder come from SwipeRecyclerViewAdapter.
     */
    public class ShouFeiJingCaiAdapter extends SwipeRecyclerViewAdapter {

        /**
         * View type codes returned by getItemViewType and tested in onCreateItemViewHolder;
         * TYPE_NULL (-1) yields an empty TextView holder.
         */
        private static final int TYPE_FOOTER = 1;
        protected static final int TYPE_ITEM_1 = 10;
        protected static final int TYPE_ITEM_2 = 11;
        private static final int TYPE_NULL = -1;

        private Context context = Activity_MingRenTang_1.this;

        /**
         * The +1 accounts for the header row; e.g. 3 grouped tips give 4 rows, so tips sit at
         * positions 1 to 3.
         */
        @Override
        public int GetItemCount() {

            int count = jingcaiVec_show.size();

            return count + 1;//头部（名人堂）占一行
        }

        /**
         * The last position reported by getItemCount() is a footer only when isFullScreen is true
         * and otherwise an empty view; position 0 is the header and every other position is a tip
         * row.
         */
        @Override
        public int getItemViewType(int position) {

            int type = TYPE_NULL;

            if (!isFullScreen && position + 1 == getItemCount()) {
                type = TYPE_NULL;
            } else if (isFullScreen && position + 1 == getItemCount()) {
                type = TYPE_FOOTER;
            }else {

                // Position 0 takes the header row even when there are no tips, so the header is
                // the first of the counted rows.
                if (position == 0){

                    type = TYPE_ITEM_1;

                }else {

                    type = TYPE_ITEM_2;

                }

            }

            return type;
        }

        /**
         * Inflates the layout for each view type; layouts are inflated with a null parent, so
         * MATCH_PARENT width and WRAP_CONTENT height are set explicitly afterwards.
         */
        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder viewHolder = null;

            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The footer holder is also stored in footerHolder, a base-class field.
                footerHolder = new FooterViewHolder(view);
                viewHolder = footerHolder;

            } else if (viewType == TYPE_NULL) {
                // The empty slot uses a bare TextView, so the last position takes no visible space
                // when the list does not fill the screen.
                viewHolder = new NullViewHolder(new TextView(parent.getContext()));
            } else if (viewType == TYPE_ITEM_1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shoufeijingcai_1, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new ItemViewHolder(view);
            }else if (viewType == TYPE_ITEM_2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shoufeijingcai_2, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new ItemViewHolder_JC(view);
            }

            return viewHolder;
        }

        /**
         * Fills one row by holder class: footer spinner, header row with advert and user grid, or
         * tip row.
         */
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

            //底部加载
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                // The spinner is started only while the footer view is visible and the base class
                // has not marked loading complete.
                if (h.footerRiv.getVisibility() == View.VISIBLE) {
                    if (!isComplete){
                        h.footerRiv.startRotate();
                    }
                }

            }

            //第1行,广告图
            else if (holder instanceof ItemViewHolder){

                String ad_title = "";
                int open_in_app = 0;
                String mingrentang_data = "";
                String mingrentang_url = "";

                // The header advert is the first entry under the "halloffame" key; if that key is
                // missing or empty, the picture stays empty and the image is hidden.
                Vector<PictureInfo> ad_vector = advertHashMap.get("halloffame");
                if (ad_vector != null && ad_vector.size() > 0) {
                    PictureInfo model = ad_vector.get(0);
                    mingrentang_data = model.pic;
                    mingrentang_url = model.url;
                    open_in_app = model.open_in_app;
                    ad_title = model.title;
                }

                // An empty picture URL hides the advert image entirely rather than showing the
                // ad_default placeholder.
                if (!mingrentang_data.equals("")) {
                    ((ItemViewHolder) holder).img_ad_mingrentang.setVisibility(View.VISIBLE);
                    Picasso.with(context)
                            .load(mingrentang_data)
                            .placeholder(R.drawable.ad_default)
                            .into(((ItemViewHolder) holder).img_ad_mingrentang);

                    // Copies into final locals so the click listener can capture them; the click
                    // hands open_in_app, URL and title to MarketUtils.OpenAdByType.
                    final String finalMingrentang_url = mingrentang_url;
                    final int finalOpen_in_app = open_in_app;
                    final String finalAd_title = ad_title;
                    ((ItemViewHolder) holder).img_ad_mingrentang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MarketUtils.OpenAdByType(Activity_MingRenTang_1.this, finalOpen_in_app, finalMingrentang_url, finalAd_title);
                        }
                    });
                } else {
                    ((ItemViewHolder) holder).img_ad_mingrentang.setVisibility(View.GONE);
                }

                // A fresh grid adapter is set on each header bind, so the grid picks up whatever
                // mingrenVec holds at that moment.
                MingRenAdapter mingRenAdapter = new MingRenAdapter();
                ((ItemViewHolder) holder).gridview_mingren.setAdapter(mingRenAdapter);

                ((ItemViewHolder) holder).layout_yijieshu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(
                                Activity_MingRenTang_1.this,
                                Activity_ShouFeiJingCaiHistory.class);
                        startActivity(intent);
                    }
                });
            }

            //竞猜行
            else if (holder instanceof ItemViewHolder_JC){

                // Subtracting 1 skips the header row: adapter position 1 maps to jingcaiVec_show
                // index 0.
                final JingCaiInfo model = jingcaiVec_show.get(position - 1);

                // Only the first tip of each race, as marked by initData_shoufeijingcai, shows the
                // race header with league, teams, time and country flag.
                if (model.isTag) {
                    ((ItemViewHolder_JC) holder).layout_tag.setVisibility(View.VISIBLE);
                    String temp_time = "";
                    // raceTime is cut to its first 16 characters; an empty value leaves the time
                    // part of the header blank.
                    if (!model.raceTime.equals("")) {
                        temp_time = model.raceTime.substring(0, 16);
                    }

                    // The header label follows the same choise_name rule as the detail extras,
                    // except that the league always uses leagueName_short; a value other than 1, 2
                    // or 3 leaves the label unchanged.
                    if (sp.getInt("choise_name", 1) == 1) {
                        ((ItemViewHolder_JC) holder).tv_tag.setText(model.leagueName_short
                                + " - "
                                + model.hostName_st
                                + " v "
                                + model.guestName_st
                                + " - "
                                + temp_time);
                    } else if (sp.getInt("choise_name", 1) == 2) {
                        ((ItemViewHolder_JC) holder).tv_tag.setText(model.leagueName_short
                                + " - "
                                + model.hostName
                                + " v "
                                + model.guestName
                                + " - "
                                + temp_time);
                    } else if (sp.getInt("choise_name", 1) == 3) {
                        ((ItemViewHolder_JC) holder).tv_tag.setText(model.leagueName_short
                                + " - "
                                + model.hostName_sb
                                + " v "
                                + model.guestName_sb
                                + " - "
                                + temp_time);
                    }

                    // The flag image URL is built from the tip's country_id, with guoqi_default
                    // shown until it loads.
                    String country_path = "http://static.example/country/m/" + model.country_id + ".png";
                    Picasso.with(context)
                            .load(country_path)
                            .placeholder(R.drawable.guoqi_default)
                            .into(((ItemViewHolder_JC) holder).img_country);

                    ((ItemViewHolder_JC) holder).layout_tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(
                                    Activity_MingRenTang_1.this,
                                    Activity_RaceInfo_New_1.class);

                            // Tapping the race header opens the race screen with race_id and the
                            // league name chosen by choise_name.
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

                    ((ItemViewHolder_JC) holder).layout_tag.setVisibility(View.GONE);

                }

                // Each tip row shows its author's photo clipped by CircleTransform; the VIP badge
                // is hidden on every row.
                Picasso.with(context)
                        .load(model.photo_url)
                        .placeholder(R.drawable.defaulthead)
                        .transform(new CircleTransform())
                        .into(((ItemViewHolder_JC) holder).img_userhead);

                ((ItemViewHolder_JC) holder).img_uservip.setVisibility(View.GONE);

                ((ItemViewHolder_JC) holder).layout_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping the author needs a token; with one, the user page opens with
                        // index 2, and without one the login screen opens and mingren_goto_login
                        // is set.
                        if (token == null || token.equals("")) {

                            mingren_goto_login = true;

                            Intent intent = new Intent();
                            intent.setClass(
                                    Activity_MingRenTang_1.this,
                                    Activity_Login.class);
                            intent.putExtra("from", "Activity_MingRenTang_1");
                            startActivity(intent);//跳转登录
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(
                                    Activity_MingRenTang_1.this,
                                    Activity_YongHuZhuYe.class);

                            intent.putExtra("userid", model.user_id);
                            intent.putExtra("index", 2);

                            startActivity(intent);
                        }
                    }
                });

                ((ItemViewHolder_JC) holder).tv_username.setText(model.username);

                // Both strings use the yyyy/MM/dd HH:mm:ss layout, so characters 0 to 9 are the
                // date; the same-day test matches only when add_time follows that layout.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String currentDate = sdf.format(new Date());// 当前时间

                String substr_current = currentDate.substring(0, 10);

                String substr_add_time = model.add_time.substring(0, 10);

                // Same day shows characters 11 to 15 (HH:mm); another day shows characters 5 to 9
                // (MM/dd).
                if (substr_current.equals(substr_add_time)) {
                    ((ItemViewHolder_JC) holder).tv_time.setText(model.add_time.substring(11, 16));
                } else {
                    ((ItemViewHolder_JC) holder).tv_time.setText(model.add_time.substring(5, 10));
                }

                // Each type string maps to a label and an icon; full-time and half-time variants
                // share an icon. An unknown type leaves both as the layout set them.
                if (model.type.equals("rangfen")) {
                    ((ItemViewHolder_JC) holder).tv_type.setText("类型：全场 - 让球 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder_JC) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (model.type.equals("daxiao")) {
                    ((ItemViewHolder_JC) holder).tv_type.setText("类型：全场 - 大小球 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder_JC) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (model.type.equals("corner")) {
                    ((ItemViewHolder_JC) holder).tv_type.setText("类型：全场 - 角球 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder_JC) holder).img_type.setImageResource(R.drawable.jingcai_type_corner);
                } else if (model.type.equals("win_lose")) {
                    ((ItemViewHolder_JC) holder).tv_type.setText("类型：全场 - 胜平负 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder_JC) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
                } else if (model.type.equals("half_rangfen")) {
                    ((ItemViewHolder_JC) holder).tv_type.setText("类型：半场 - 让球 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder_JC) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (model.type.equals("half_daxiao")) {
                    ((ItemViewHolder_JC) holder).tv_type.setText("类型：半场 - 大小球 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder_JC) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (model.type.equals("half_corner")) {
                    ((ItemViewHolder_JC) holder).tv_type.setText("类型：半场 - 角球 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder_JC) holder).img_type.setImageResource(R.drawable.jingcai_type_corner);
                } else if (model.type.equals("half_win_lose")) {
                    ((ItemViewHolder_JC) holder).tv_type.setText("类型：半场 - 胜平负 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder_JC) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
                }

                ((ItemViewHolder_JC) holder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                ((ItemViewHolder_JC) holder).tv_jieguo.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                // The ranking text is built by MarketUtils from bangdan_type and bangdan_order and
                // shown in small text.
                String str_bangdan = MarketUtils.GetUserBangDan(model.bangdan_type, model.bangdan_order);
                ((ItemViewHolder_JC) holder).tv_jieguo.setText(str_bangdan);

                // Free tips (shoufei_coin 0) hide the price line; paid ones show the coin price.
                if (model.shoufei_coin == 0) {
                    ((ItemViewHolder_JC) holder).tv_shoufei.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_JC) holder).tv_shoufei.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_JC) holder).tv_shoufei.setText(
                            Html.fromHtml("收费：<font color='#E45050'>" + model.shoufei_coin + "球币</font>"));
                }

                // The pick is shown when the tip is free or when can_view_jingcai is 1, which
                // BuyJingCai sets after a purchase.
                boolean isCanTurn;

                if (model.shoufei_coin == 0){
                    isCanTurn = true;
                } else {

                    if (model.can_view_jingcai == 1){
                        isCanTurn = true;
                    } else {
                        isCanTurn = false;
                    }

                }

                if (isCanTurn){

                    //内容
                    String[] peilvArr = model.peilv_all.split("\\|");
                    String content = "";
                    if (model.type.equals("rangfen") || model.type.equals("half_rangfen")) {
                        if (model.yazhu.equals("gt")) {
                            content = "主队 " + model.pankou + " (" + peilvArr[0] + ")";
                        } else if (model.yazhu.equals("lt")) {
                            // The away side of a handicap shows the line passed through
                            // MarketUtils.CheckPankou rather than the raw pankou.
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
                        // Result markets have three odds: index 0 for "gt" (home win), 1 for "eq"
                        // (draw), 2 for "lt" (away win).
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
                    ((ItemViewHolder_JC) holder).tv_neirong.setText("内容：" + content);

                }else {

                    // A locked tip with is_hide_type 1 also masks its market type and icon, not
                    // just the pick.
                    if (model.is_hide_type == 1){
                        ((ItemViewHolder_JC) holder).tv_type.setText("类型：需付费查看");
                        ((ItemViewHolder_JC) holder).img_type.setImageResource(R.drawable.jingcai_type_shoufei);
                    }

                    ((ItemViewHolder_JC) holder).tv_neirong.setText("内容：需付费查看");

                }

                // The analysis icon is shown whenever reason is a non-empty string.
                if (model.reason.equals("")) {
                    ((ItemViewHolder_JC) holder).img_fenxi.setVisibility(View.GONE);
                }else {
                    ((ItemViewHolder_JC) holder).img_fenxi.setVisibility(View.VISIBLE);
                }

                ((ItemViewHolder_JC) holder).layout_shoufei.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {

                        // Without a token the click only opens login and returns, setting
                        // mingren_goto_login so the list reloads with the new token.
                        if (token == null || token.equals("")) {
                            mingren_goto_login = true;

                            Intent intent = new Intent();
                            intent.setClass(
                                    Activity_MingRenTang_1.this,
                                    Activity_Login.class);
                            intent.putExtra("from", "Activity_MingRenTang_1");
                            startActivity(intent);//跳转登录

                            return;
                        }

                        // A viewable tip opens the detail screen with the same extras BuyJingCai
                        // builds after a purchase.
                        if (model.can_view_jingcai == 1) {//此竞猜可以查看
                            Intent intent = new Intent();
                            intent.setClass(
                                    Activity_MingRenTang_1.this,
                                    Activity_JingCaiDetail.class);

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

                            intent.putExtra("racetime", model.raceTime.equals("") ? "" : model.raceTime.substring(0, 16));
                            intent.putExtra("from", "canturn");

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("jingcaiInfo", model);
                            intent.putExtras(bundle);

                            startActivity(intent);
                        } else {//点击购买

                            // Buying requires a bound mobile number. An email containing
                            // "@mail.example" leads to Activity_BindAccount_1; any other email
                            // leads to Activity_BindPhone. Both are opened with type 1.
                            if (sp.getString("mobile", "").equals("")) {

                                if (sp.getString("email", "").indexOf("@mail.example") >= 0) {

                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_MingRenTang_1.this);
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
                                            intent.setClass(Activity_MingRenTang_1.this, Activity_BindAccount_1.class);
                                            intent.putExtra("type", 1);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.create().show();

                                } else {

                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_MingRenTang_1.this);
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
                                            intent.setClass(Activity_MingRenTang_1.this, Activity_BindPhone.class);
                                            intent.putExtra("type", 1);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.create().show();

                                }

                            } else {//已绑定手机

                                // A user with a bound mobile confirms the price shown in the
                                // dialog before BuyJingCai is called for this tip.
                                Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_MingRenTang_1.this);
                                builder.setCannel(true);

                                builder.setMessage("需要支付" + model.shoufei_coin + "球币查看？");
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        //购买竞猜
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


        }

        /**
         * Holder for the header row: advert image, user grid and the layout_yijieshu link that
         * opens Activity_ShouFeiJingCaiHistory.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public ImageView img_ad_mingrentang;

            public MyGridView gridview_mingren;

            public LinearLayout layout_yijieshu;

            public ItemViewHolder(View itemView) {
                super(itemView);

                img_ad_mingrentang = (ImageView) itemView.findViewById(R.id.img_ad_mingrentang);

                gridview_mingren = (MyGridView) itemView.findViewById(R.id.gridview_mingren);

                layout_yijieshu = (LinearLayout) itemView.findViewById(R.id.layout_yijieshu);

            }
        }

        /**
         * Holder for a tip row; layout_tag is the race header that is shown only on the first tip
         * of each race, and layout_shoufei is the clickable body that opens or buys the tip.
         */
        public class ItemViewHolder_JC extends RecyclerView.ViewHolder {

            public RelativeLayout layout_tag;
            public ImageView img_country;
            public TextView tv_tag;

            public RelativeLayout layout_shoufei;
            public ImageView img_type;
            public TextView tv_username;
            public TextView tv_type;
            public TextView tv_time;
            public TextView tv_jieguo;
            public TextView tv_shoufei;
            public TextView tv_neirong;
            public ImageView img_uservip;
            public ImageView img_userhead;
            public LinearLayout layout_head;
            public ImageView img_fenxi;

            public ItemViewHolder_JC(View itemView) {
                super(itemView);

                layout_tag = (RelativeLayout) itemView.findViewById(R.id.layout_tag);
                img_country = (ImageView) itemView.findViewById(R.id.img_country);
                tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);

                layout_shoufei = (RelativeLayout) itemView.findViewById(R.id.layout_shoufei);
                img_type = (ImageView) itemView.findViewById(R.id.img_type);
                tv_username = (TextView) itemView.findViewById(R.id.tv_username);
                tv_type = (TextView) itemView.findViewById(R.id.tv_type);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_jieguo = (TextView) itemView.findViewById(R.id.tv_jieguo);
                tv_shoufei = (TextView) itemView.findViewById(R.id.tv_shoufei);
                tv_neirong = (TextView) itemView.findViewById(R.id.tv_neirong);
                img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
                img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
                layout_head = (LinearLayout) itemView.findViewById(R.id.layout_head);
                img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);

            }
        }

    }

}
