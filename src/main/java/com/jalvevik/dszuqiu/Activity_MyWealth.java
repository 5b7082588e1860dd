/*
 * Shows the user's points and coin balances cached in the "setting" preferences, lets the user buy
 * coins or start a withdrawal, and lists the transaction history page by page. onCreate finds the
 * views, registers a broadcast receiver and sends the first TransactionRecordsRequest. onRefresh
 * and onUpLoad change page and flash_type and then call QueryTransactionRecords again; its
 * response either replaces recordsVec behind a new RecordsAdapter or appends to it. Buying moves
 * through dialogs in onClick, then BuyCoin sends a BuyCoinRequest and passes the returned order to
 * the payment helper picked by solution_pay. RecordsAdapter reads recordsVec and the choise_name
 * preference and turns each record's tran_type into a label, a signed amount and a balance.
 */
package com.jalvevik.dszuqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.model.TransactionRecordsInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.TransactionRecordsRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.Vector;

/**
 * 我的财富的主界面
 */
public class Activity_MyWealth extends ActivityBase implements
        View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
    /**
     * The "setting" preferences. They supply the token, every balance setView shows, the
     * withdrawal gate in onClick, and the choise_name value that each record bind reads again.
     */
    private SharedPreferences sp;

    /**
     * One loading dialog shared by both request kinds. onDestroy stops it and sets it to null, so
     * every use checks for null, because a network callback can arrive after the screen is gone.
     */
    private Dialog_Loading_1.Builder dialog_load;

    /**
     * setView and the receiver fill the count fields from preferences. tv_duihuanshangpin and
     * tv_chongzhiqiubi are also click targets routed through onClick.
     */
    private TextView tv_jifen_count, tv_duihuanshangpin, tv_qiubi_count,
            tv_shouruqiubi_count, tv_chongzhiqiubi;
    private LinearLayout layout_tishi;
    private ImageView img_tixian_tishi;
    /**
     * Backing list for RecordsAdapter. It is null until the first successful response, is replaced
     * when flash_type is 1, 2 or 4, and is appended to otherwise. onUpLoad compares its size with
     * total, so it must already be set when load-more starts.
     */
    private Vector<TransactionRecordsInfo> recordsVec;
    /**
     * Filled from the BuyCoin response when the solution is not "alipay", and handed to WeChatPay
     * when solution_pay is "wechatpay".
     */
    private PayInfo payInfo;

    /**
     * Set by the pay-type dialog buttons just before BuyCoin runs, and read again in its response
     * to choose the payment helper. It starts empty, so no helper runs until a button has set it.
     */
    private String solution_pay = "";

    /**
     * Order string from the BuyCoin response for the "alipay" solution, passed to MyPay.Pay.
     */
    private String orderString = "";
    /**
     * page is 1-based: onRefresh resets it and onUpLoad raises it. per_page stays at 30, and total
     * comes from the second element of each response. With total 75, pages 1, 2 and 3 hold 30, 30
     * and 15 records, and the list reaches 75 after page 3.
     */
    private int page = 1, per_page = 30, total;
    private SwipeRecyclerView list_records;
    /**
     * Kept as a field only to hold the manager set on list_records in initView.
     */
    private WrapContentLinearLayoutManager mLayoutManager;
    private RecordsAdapter myAdapter;
    /**
     * Selects what QueryTransactionRecords does. 1 is the first load and is skipped when records
     * already exist. 4 is pull-to-refresh and 3 is load-more; 1, 2 and 4 replace the list, and any
     * other value appends to it. It stays at 3 after a load-more until onRefresh sets 4.
     */
    private int flash_type = 1;
    /**
     * Shown in place of list_records when a replacing response brings zero records.
     */
    private LinearLayout layout_noinfo;// 无消息的提示

    // 下拉刷新
    private boolean mIsRefreshing = false;
    /**
     * Its spinner is switched off in every response and error callback of QueryTransactionRecords.
     */
    private SwipeRefreshLayout mSwipeRefreshWidget;

    /**
     * Registered in onCreate and unregistered in onDestroy. Both calls must stay paired, or the
     * activity leaks the receiver.
     */
    private MyBroadcastReciver myReceiver;
    private SharedPreferences.Editor editor;
    /**
     * Read once in onCreate and sent with every BuyCoinRequest and TransactionRecordsRequest, so a
     * token changed later is not seen until the activity is created again.
     */
    private String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, because the platform rejects window
        // features requested after content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mywealth);

        // The inflated root container is handed to the base class, which fills it through the
        // SetContentLayout call.
        LinearLayout container = (LinearLayout) findViewById(R.id.layout);
        SetContentLayout(container);

        // The navigation bar is configured through the base setters before super.onCreate runs.
        super.SetNavTitle("我的财富");// 导航条的标题
        super.SetIsShowLeftButton(true);// 是否显示左按钮
        super.SetIsShowRightButton(false);
        super.SetLeftButtonBG(R.drawable.btn_back);
        super.onCreate(savedInstanceState);

        // Private "setting" store. A missing token reads as an empty string.
        sp = getSharedPreferences("setting", MODE_PRIVATE);
        token = sp.getString("token", "");
        super.set_currentActivity(this);
        editor = sp.edit();
        // 标记现在不在主页了
        editor.putBoolean("isInMain", false);
        // commit writes synchronously, so isInMain is already false on disk when onCreate goes on
        // and when other screens read it.
        editor.commit();
        // The inherited img_yejian view is shown only when the xianshi_yejian preference is true,
        // and is otherwise removed from layout with GONE.
        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        if (is_yejian) {
            img_yejian.setVisibility(View.VISIBLE);
        } else {
            img_yejian.setVisibility(View.GONE);
        }

        // setCannel(false) is applied once here, and the same builder is reused for every later
        // show and stop.
        dialog_load = new Dialog_Loading_1.Builder(Activity_MyWealth.this);
        dialog_load.setCannel(false);

        // One receiver handles both custom actions; onReceive tells them apart by comparing
        // intent.getAction().
        myReceiver = new MyBroadcastReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalvevik.dszuqiu.refreshwebview");
        intentFilter.addAction("com.jalvevik.dszuqiu.jinbichongzhi");
        registerReceiver(myReceiver, intentFilter);

        // initView must come first, because setView and the request callbacks write into the views
        // it looks up. The first query is sent last, with flash_type still at 1 and recordsVec
        // null, so the guard in QueryTransactionRecords lets it through.
        initView();
        setView();
        QueryTransactionRecords();

    }

    @Override
    protected void onRestart() {
        // Balances may have changed on other screens, so the counts are read from preferences
        // again when the activity comes back from stopped.
        super.onRestart();
        setView();
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes first so that no broadcast can reach setView while the activity is
        // being torn down.
        unregisterReceiver(myReceiver);
        super.onDestroy();
        // Clearing the reference makes any late network callback skip the dialog through its null
        // check.
        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }
    }

    private void initView() {
        tv_jifen_count = (TextView) findViewById(R.id.tv_jifen_count);
        tv_duihuanshangpin = (TextView) findViewById(R.id.tv_duihuanshangpin);
        tv_qiubi_count = (TextView) findViewById(R.id.tv_qiubi_count);
        tv_shouruqiubi_count = (TextView) findViewById(R.id.tv_shouruqiubi_count);
        tv_chongzhiqiubi = (TextView) findViewById(R.id.tv_chongzhiqiubi);
        layout_tishi = (LinearLayout) findViewById(R.id.layout_tishi);
        img_tixian_tishi = (ImageView) findViewById(R.id.img_tixian_tishi);

        // All three clickable views share this activity's onClick, which switches on the view id.
        tv_duihuanshangpin.setOnClickListener(this);
        tv_chongzhiqiubi.setOnClickListener(this);
        layout_tishi.setOnClickListener(this);

        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        list_records = (SwipeRecyclerView) findViewById(R.id.list_records);
        // The four colour resources are cycled by the refresh spinner while it runs.
        mSwipeRefreshWidget.setColorSchemeResources(R.color.color1,
                R.color.color2, R.color.color3, R.color.color4);
        // The spinner starts 50 pixels above the top and settles 50 dp down. The end value is
        // converted from dp to pixels, so on a screen with density 2.0 it is 100 pixels.
        mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
                        .getDisplayMetrics()));
        // Connects both the swipe layout and this activity's onRefresh and onUpLoad callbacks to
        // the list.
        list_records.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);

        // setHasFixedSize tells RecyclerView that adapter changes do not resize the list itself,
        // so it can skip a full relayout.
        list_records.setHasFixedSize(true);
        mLayoutManager = new WrapContentLinearLayoutManager(
                Activity_MyWealth.this, LinearLayoutManager.VERTICAL, false);
        list_records.setLayoutManager(mLayoutManager);

        list_records.setItemAnimator(new DefaultItemAnimator());
        layout_noinfo = (LinearLayout) findViewById(R.id.layout_noinfo);

        // Touches are consumed while mIsRefreshing is true. onRefresh sets the flag, and the
        // response or error callback clears it, so the list cannot be scrolled or tapped until the
        // refresh has finished.
        list_records.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void setView() {
        // Pattern "0.0" keeps exactly one decimal, so 5f shows as "5.0" and 12.34f as "12.3".
        DecimalFormat df = new DecimalFormat("0.0");
        // Points are stored as an int, and 0 is shown when the key is missing.
        tv_jifen_count.setText(sp.getInt("jifen", 0) + "");
        tv_qiubi_count.setText(df.format(sp.getFloat("chongzhi_qiubi", 0)));
        tv_shouruqiubi_count.setText(df.format(sp.getFloat("shouru_qiubi", 0)));

        // Uses the same 100 threshold as the layout_tishi branch of onClick, so the image shown
        // matches whether a tap opens the withdrawal screen. For example, 99.5 shows tixian_tishi
        // and 100.0 shows btn_qiubitixian.
        if (sp.getFloat("shouru_qiubi", 0) >= 100) {
            img_tixian_tishi.setImageResource(R.drawable.btn_qiubitixian);
        } else {
            img_tixian_tishi.setImageResource(R.drawable.tixian_tishi);
        }
    }

    // 下单购买球币并调起支付
    private void BuyCoin(int coinCount, final String solution) {
        // Called only from the pay-type buttons, which set solution_pay and pass the same value as
        // solution. The loading dialog appears before the request and is stopped in both
        // callbacks.
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        // coinCount has already been checked by the caller to be at least 20.
        VolleyClient.request(new BuyCoinRequest(token, coinCount, solution,
                new Response.Listener<BaseResponse<BuyCoinModel>>() {
                    @Override
                    public void onResponse(BaseResponse<BuyCoinModel> response) {
                        if (dialog_load != null) {
                            dialog_load.DialogStop();
                        }
                        // The parameter decides which response field is read: "alipay" reads
                        // model.orderString, and any other value reads model.payInfo.
                        if (solution.equals("alipay")) {
                            orderString = response.model.orderString;
                        } else {
                            payInfo = response.model.payInfo;
                        }
                        // The field, not the parameter, picks the helper. Because both hold the
                        // same string, the field that was just filled is the one passed on. A
                        // value other than "alipay" or "wechatpay" stops after the fetch.
                        if (solution_pay.equals("alipay")) {
                            MyPay mypay = new MyPay(Activity_MyWealth.this,
                                    Activity_MyWealth.this);
                            mypay.Pay(orderString);
                        } else if (solution_pay.equals("wechatpay")) {
                            WeChatPay wechatPay = new WeChatPay(
                                    Activity_MyWealth.this);
                            wechatPay.Pay(payInfo);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // The error is cast to ResultError, so this path expects that subtype. The
                // packet's description code is turned into user text by MarketUtils and shown as a
                // short toast.
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(
                        Activity_MyWealth.this,
                        MarketUtils.GetErrorMessageByErrorCode(resultPacket
                                .getDescription()), Toast.LENGTH_SHORT)
                        .show();
            }
        }));
    }

    /**
     * Sends a TransactionRecordsRequest for the current page and per_page. flash_type decides
     * whether the first load is skipped and whether the result replaces or extends recordsVec.
     * Both branches below use the same listener bodies.
     */
    private void QueryTransactionRecords() {
        if ((flash_type == 1)) {
            // A first load is sent only when nothing has been loaded yet, so calling it with
            // flash_type 1 after records exist does nothing, not even showing the loading dialog.
            if ((recordsVec == null) || (recordsVec.size() <= 0)) {
                if (dialog_load != null) {
                    dialog_load.create().show();
                }

                VolleyClient
                        .request(new TransactionRecordsRequest(
                                token,
                                page,
                                per_page,
                                new Response.Listener<BaseResponse<Pair<Vector<TransactionRecordsInfo>, Integer>>>() {
                                    @Override
                                    public void onResponse(
                                            BaseResponse<Pair<Vector<TransactionRecordsInfo>, Integer>> response) {
                                        if (dialog_load != null) {
                                            dialog_load.DialogStop();
                                        }
                                        // Clearing the flag releases the touch block set in
                                        // initView, and the spinner is stopped whether this was a
                                        // refresh or not.
                                        mIsRefreshing = false;
                                        mSwipeRefreshWidget.setRefreshing(false);
                                        // total is refreshed from every response, so onUpLoad and
                                        // the completeAllLoad check below always compare against
                                        // the newest server count.
                                        total = response.model.second;
                                        Vector<TransactionRecordsInfo> vector = response.model.first;
                                        // flash_type is read when the response arrives, not when
                                        // the request was sent, so a refresh started before an
                                        // older load-more reply lands turns that reply into a
                                        // replace.
                                        if ((flash_type == 1)
                                                || (flash_type == 2)
                                                || (flash_type == 4)) {
                                            recordsVec = vector;
                                            // Zero records hide the list and show layout_noinfo,
                                            // and in that case no adapter is created.
                                            if (recordsVec.size() <= 0) {
                                                list_records.setVisibility(View.GONE);
                                                layout_noinfo
                                                        .setVisibility(View.VISIBLE);
                                            } else {
                                                list_records.setVisibility(View.VISIBLE);
                                                layout_noinfo
                                                        .setVisibility(View.GONE);
                                                // A new adapter is built on each replace, which
                                                // rebinds from position 0 and also resets the footer
                                                // state held by the base adapter.
                                                myAdapter = new RecordsAdapter();
                                                list_records.setAdapter(myAdapter);
                                            }
                                        } else {
                                            // Load-more path: the page's records are appended in
                                            // server order. This relies on the adapter and list
                                            // made by an earlier replace.
                                            for (int i = 0; i < vector.size(); i++) {
                                                recordsVec.add(vector.get(i));
                                            }
                                            list_records.completeLoad();
                                            // Once the loaded count reaches total, the list is
                                            // told no more pages exist. With total 75, the third
                                            // page brings the size to 75 and triggers it.
                                            if (recordsVec.size() >= total) {
                                                list_records
                                                        .completeAllLoad("");
                                            }
                                            myAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (dialog_load != null) {
                                    dialog_load.DialogStop();
                                }
                                // On failure the refresh state is cleared the same way as on
                                // success, so the list unblocks and the spinner stops; page keeps
                                // the value it was given.
                                mIsRefreshing = false;
                                mSwipeRefreshWidget.setRefreshing(false);
                                ResultError resultError = (ResultError) error;
                                ResultPacket resultPacket = resultError.result;
                                Toast.makeText(
                                        Activity_MyWealth.this,
                                        MarketUtils
                                                .GetErrorMessageByErrorCode(resultPacket
                                                        .getDescription()),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }));
            }
        } else {
            // Refresh and load-more requests are sent without the first-load guard, so they run
            // even when records are already shown.
            VolleyClient
                    .request(new TransactionRecordsRequest(
                            token,
                            page,
                            per_page,
                            new Response.Listener<BaseResponse<Pair<Vector<TransactionRecordsInfo>, Integer>>>() {
                                @Override
                                public void onResponse(
                                        BaseResponse<Pair<Vector<TransactionRecordsInfo>, Integer>> response) {
                                    if (dialog_load != null) {
                                        dialog_load.DialogStop();
                                    }
                                    mIsRefreshing = false;
                                    mSwipeRefreshWidget.setRefreshing(false);
                                    total = response.model.second;
                                    Vector<TransactionRecordsInfo> vector = response.model.first;
                                    if ((flash_type == 1) || (flash_type == 2)
                                            || (flash_type == 4)) {
                                        recordsVec = vector;
                                        if (recordsVec.size() <= 0) {
                                            list_records.setVisibility(View.GONE);
                                            layout_noinfo
                                                    .setVisibility(View.VISIBLE);
                                        } else {
                                            list_records
                                                    .setVisibility(View.VISIBLE);
                                            layout_noinfo
                                                    .setVisibility(View.GONE);
                                            myAdapter = new RecordsAdapter();
                                            list_records.setAdapter(myAdapter);
                                        }
                                    } else {
                                        for (int i = 0; i < vector.size(); i++) {
                                            recordsVec.add(vector.get(i));
                                        }
                                        list_records.completeLoad();
                                        if (recordsVec.size() >= total) {
                                            list_records.completeAllLoad("");
                                        }
                                        myAdapter.notifyDataSetChanged();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (dialog_load != null) {
                                dialog_load.DialogStop();
                            }
                            mIsRefreshing = false;
                            mSwipeRefreshWidget.setRefreshing(false);
                            ResultError resultError = (ResultError) error;
                            ResultPacket resultPacket = resultError.result;
                            Toast.makeText(
                                    Activity_MyWealth.this,
                                    MarketUtils
                                            .GetErrorMessageByErrorCode(resultPacket
                                                    .getDescription()),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }));
        }
    }

    // 自定义一个BroadcastReciver的子类
    public class MyBroadcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action decides how much is redrawn: a points change updates only the points
            // text, and a coin top-up reruns setView for all counts.
            String action = intent.getAction();
            if (action.equals("com.jalvevik.dszuqiu.refreshwebview")) {
                // Only the points figure is read again here; the coin counts and the withdrawal
                // image are left as they were.
                tv_jifen_count.setText(sp.getInt("jifen", 0) + "");
            } else if (action.equals("com.jalvevik.dszuqiu.jinbichongzhi")) {
                setView();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent is created up front and only the branches that start an activity give it a
        // target class.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_duihuanshangpin:
                intent.setClass(this, Activity_Mall.class);
                this.startActivity(intent);
                break;
            case R.id.layout_tishi:
                // Withdrawal needs at least 100 earned coins and both alipay_account and
                // alipay_username to be non-empty. Failing the second check offers the bind
                // screen, and failing the first shows only a notice.
                if (sp.getFloat("shouru_qiubi", 0) >= 100) {
                    if (!sp.getString("alipay_account", "").equals("")
                            && !sp.getString("alipay_username", "").equals("")) {
                        intent.setClass(this, Activity_QiuBiTiXian.class);
                        this.startActivity(intent);
                    } else {
                        // Dialog提示信息
                        Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                this);
                        builder.setCannel(true);
                        builder.setMessage("请绑定支付宝后再提现");
                        builder.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                });
                        // The confirm button opens the bind screen and then dismisses the dialog.
                        // Cancel only dismisses.
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        Intent intent = new Intent();
                                        intent.setClass(Activity_MyWealth.this,
                                                Activity_Bind_AliPay.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();
                    }
                } else {
                    // Below the threshold, for example 99.9 earned coins, a single-button notice
                    // is shown and nothing is started.
                    Dialog_Model.Builder builder = new Dialog_Model.Builder(
                            this);
                    builder.setCannel(true);
                    builder.setMessage("收入球币满100可提现");
                    builder.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
                break;

            case R.id.tv_chongzhiqiubi:
                // The purchase dialog is built with a starting value of 0.0, and its builder is
                // final so the positive listener can read et_coin from it later.
                final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(
                        this, 0.0);
                builder_buycoin.setCannel(true);
                builder_buycoin.setNegativeButton(
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog_buy,
                                                int which) {
                                dialog_buy.dismiss();
                            }
                        });
                builder_buycoin.setPositiveButton(
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog_buy,
                                                int which) {
                                // The typed amount is trimmed, so input made only of spaces counts
                                // as empty.
                                String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
                                // Empty input shows a toast and does not dismiss the purchase
                                // dialog, so the user can correct it.
                                if (temp.equals("")) {
                                    Toast.makeText(Activity_MyWealth.this,
                                            "球币数量不能为空", Toast.LENGTH_SHORT)
                                            .show();
                                } else {
                                    // Integer.parseInt accepts only a decimal integer within int
                                    // range, so text such as "20.5" throws NumberFormatException
                                    // here. tempNum is final because both pay buttons capture it.
                                    final int tempNum = Integer.parseInt(temp);
                                    // Amounts below 20 are refused with a toast and the dialog
                                    // stays open. For example, 19 is refused and 20 goes on to the
                                    // pay-type dialog.
                                    if (tempNum < 20) {
                                        Toast.makeText(Activity_MyWealth.this,
                                                "最少购买20球币", Toast.LENGTH_SHORT)
                                                .show();
                                    } else {
                                        Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(
                                                Activity_MyWealth.this);
                                        builder_pay.setCannel(true);
                                        builder_pay
                                                .setAlipayButton(new DialogInterface.OnClickListener() {
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {
                                                        // solution_pay must be set before BuyCoin, because
                                                        // its response reads the field to pick the helper.
                                                        solution_pay = "alipay";
                                                        BuyCoin(tempNum,
                                                                solution_pay);
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder_pay
                                                .setWechatpayButton(new DialogInterface.OnClickListener() {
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
                                        // The purchase dialog closes only after the pay-type
                                        // dialog has been shown, so a valid amount moves straight
                                        // from one dialog to the next.
                                        dialog_buy.dismiss();
                                    }
                                }

                            }
                        });
                builder_buycoin.create().show();
                break;
        }

    }

    @Override
    public void TopLeftButtonClick() {// 左边按钮,返回
        // The top-left button closes the screen the same way the back key does in onKeyDown.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed after finish so the platform does not handle it a second time. Every
        // other key goes to the base class and its result is returned unchanged.
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                flag = true;
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟统计 最后
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟统计 最前
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRefresh() {
        // Setting mIsRefreshing blocks list touches until the response arrives. Page 1 with
        // flash_type 4 makes the response replace recordsVec instead of appending.
        mIsRefreshing = true;
        flash_type = 4;
        page = 1;
        QueryTransactionRecords();
    }

    @Override
    public void onUpLoad() {
        // When the count already covers total, no request is sent and the list is only marked as
        // fully loaded. Otherwise the next page is asked for with flash_type 3, which appends.
        if (recordsVec.size() >= total) {
            list_records.completeAllLoad("");
        } else {
            page++;
            flash_type = 3;
            QueryTransactionRecords();
        }
    }

    /**
     * Adapter over the activity's recordsVec, read live through the outer instance. Replacing the
     * vector requires a new adapter, as QueryTransactionRecords does, while appending needs only
     * notifyDataSetChanged.
     */
    public class RecordsAdapter extends SwipeRecyclerViewAdapter {
        private Context context = Activity_MyWealth.this;

        @Override
        public int GetItemCount() {
            // Returns the record count only. The base adapter's getItemCount decides how many
            // extra slots follow, and getItemViewType treats the last of them as footer or
            // placeholder.
            return recordsVec.size();
        }

        /**
         * Caches the six text views of item_records once per inflated row, so binding does not
         * look them up again.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_type, tv_status, tv_time, tv_balance, tv_content,
                    tv_amount;

            public ItemViewHolder(View itemView) {
                super(itemView);
                tv_type = (TextView) itemView.findViewById(R.id.tv_type);
                tv_status = (TextView) itemView.findViewById(R.id.tv_status);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_balance = (TextView) itemView.findViewById(R.id.tv_balance);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
            }
        }

        /**
         * Three distinct view-type codes; onCreateItemViewHolder compares against them to pick the
         * layout.
         */
        protected static final int TYPE_ITEM = 10;
        private static final int TYPE_FOOTER = 1;
        private static final int TYPE_NULL = -1;

        @Override
        public int getItemViewType(int position) {
            // The last adapter position is reserved: it gets the loading footer when the base
            // isFullScreen flag is set, and an empty placeholder otherwise. If getItemCount()
            // returns 31, position 30 takes that slot and positions 0 to 29 are record rows.
            if ((!isFullScreen) && (position + 1 == getItemCount())) {
                return TYPE_NULL;
            } else if (isFullScreen && position + 1 == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        /**
         * 1:金币 2:积分 3:球币 0:其他
         */
        public int GetTypeByModel(TransactionRecordsInfo tt) {
            // Checks run in a fixed priority, so a record with both amount and jifen above zero
            // counts as type 1. A record with amount 0, jifen 0 and shouru_qiubi 5 is type 3, and
            // one with every field at zero or below is 0.
            if (tt.amount > 0) {
                return 1;
            } else if (tt.jifen > 0) {
                return 2;
            } else if ((tt.chongzhi_qiubi > 0) || (tt.shouru_qiubi > 0)) {
                return 3;
            } else {
                return 0;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(
                ViewGroup parent, int viewType) {
            // Each branch assigns vh, so the holder returned always matches the view type
            // requested.
            RecyclerView.ViewHolder vh = null;
            if (viewType == TYPE_FOOTER) {// 显示上啦刷新的界面
                // The layout is inflated without a parent, so its root layout params are lost;
                // they are set explicitly to full width and wrap-content height.
                View layout = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.refresh_footer, null);
                layout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // The footer holder is kept in the base adapter's footerHolder field so the base
                // class can reach the footer later.
                footerHolder = new SwipeRecyclerViewAdapter.FooterViewHolder(
                        layout);
                vh = footerHolder;
            } else if (viewType == TYPE_NULL) {
                // The placeholder is an empty TextView, so the reserved last slot takes no visible
                // space when the footer is not used.
                TextView tv_null = new TextView(parent.getContext());
                vh = new SwipeRecyclerViewAdapter.NullViewHolder(tv_null);
            } else {
                View layout = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_records, null);
                layout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new ItemViewHolder(layout);
            }
            return vh;
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder,
                                         int position) {
            if (holder instanceof SwipeRecyclerViewAdapter.FooterViewHolder) {
                SwipeRecyclerViewAdapter.FooterViewHolder h = (SwipeRecyclerViewAdapter.FooterViewHolder) holder;
                // The footer spinner turns only while it is visible and the base isComplete flag
                // is still false.
                if ((h.footerRiv.getVisibility() == View.VISIBLE)
                        && (!isComplete)) {
                    h.footerRiv.startRotate();
                }
            } else if (holder instanceof ItemViewHolder) {
                // Record rows sit before the reserved last slot, so position indexes straight into
                // recordsVec.
                final TransactionRecordsInfo model = recordsVec.get(position);
                // The currency type is worked out once per row and picks the amount and balance
                // wording in the many tran_type branches that support more than one currency.
                int type = GetTypeByModel(model);
                // 设置状态
                if (model.status.equals("COMPLETED")) {
                    ((ItemViewHolder) holder).tv_status.setText("状态：完成");
                } else if (model.status.equals("IN_PROGRESS")) {
                    ((ItemViewHolder) holder).tv_status.setText("状态：正在处理");
                } else {
                    ((ItemViewHolder) holder).tv_status.setText("状态：未完成");
                }
                ((ItemViewHolder) holder).tv_time.setText(model.add_time);
                // Branches compare tran_type from top to bottom, mixing exact equals with indexOf
                // substring tests, so order matters. For example, "get_vip_by_tasks" matches no
                // earlier test and reaches the "task" branch further down. The content here keeps
                // the first 10 characters of add_time, so add_time must have at least that many.
                if (model.tran_type.equals("qiandao")) {
                    ((ItemViewHolder) holder).tv_type.setText("签到");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_content.setText(model.add_time.substring(0, 10));
                    // A check-in can pay coins or points; type decides which amount and which
                    // balance are printed.
                    if (type == 1) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                                + model.amount + "金币");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.balance + "金币");
                    } else if (type == 2) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                                + model.jifen + "积分");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.jifen_balance + "积分");
                    }
                } else if (model.tran_type.equals("newbie_reward")) {// 新手奖励
                    // A newbie reward with points shows points. Without points it shows the VIP
                    // period instead and clears the amount text.
                    if (model.jifen > 0) {
                        ((ItemViewHolder) holder).tv_type.setText("新手奖励");
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                                + model.jifen + "积分");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.jifen_balance + "积分");
                    } else {
                        ((ItemViewHolder) holder).tv_type.setText("新手奖励");
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_content.setText("VIP:"
                                + model.vip_from_time + " - "
                                + model.vip_to_time);
                        ((ItemViewHolder) holder).tv_amount.setText("");
                    }
                } else if (model.tran_type.equals("get_free_jifen")) {
                    ((ItemViewHolder) holder).tv_type.setText("赠送积分");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                            + model.jifen + "积分");
                    ((ItemViewHolder) holder).tv_balance.setText("余额："
                            + model.jifen_balance + "积分");
                } else if (model.tran_type.equals("TOPUP")
                        || (model.tran_type.indexOf("buy_coin") >= 0)) {
                    ((ItemViewHolder) holder).tv_type.setText("购买金币");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount
                            .setText("数量：+" + model.amount + "金币");
                    ((ItemViewHolder) holder).tv_balance.setText("余额："
                            + model.balance + "金币");
                } else if (model.tran_type.indexOf("buy_vip") >= 0) {
                    ((ItemViewHolder) holder).tv_type.setText("购买VIP会员服务");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_content.setText(model.vip_from_time
                            + " - " + model.vip_to_time);
                    ((ItemViewHolder) holder).tv_amount.setText("");
                    ((ItemViewHolder) holder).tv_balance.setText("金额：￥"
                            + model.rmb);
                } else if (model.tran_type.equals("get_free_vip")
                        || model.tran_type.equals("get_vip_by_admin")) {
                    ((ItemViewHolder) holder).tv_type.setText("获赠VIP");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_content.setText(model.vip_from_time
                            + " - " + model.vip_to_time);
                    ((ItemViewHolder) holder).tv_amount.setText("");
                } else if (model.tran_type.equals("get_free_coin")) {
                    ((ItemViewHolder) holder).tv_type.setText("获赠金币");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount
                            .setText("数量：+" + model.amount + "金币");
                    ((ItemViewHolder) holder).tv_balance.setText("余额："
                            + model.balance + "金币");
                } else if (model.tran_type.equals("buy_race")) {
                    ((ItemViewHolder) holder).tv_type.setText("购买比赛");
                    // The match line is hidden only when league, host and guest names are all
                    // empty. The test uses the plain name fields whichever name set is chosen
                    // below.
                    if (model.leagueName.equals("") && model.hostName.equals("")
                            && model.guestName.equals("")) {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        // choise_name picks the name set: 1, the default, uses the _st fields, 2
                        // the plain ones and 3 the _sb ones. Any other value leaves tv_content
                        // visible with whatever text it held.
                        if (sp.getInt("choise_name", 1) == 1) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName_st + "："
                                            + model.hostName_st + " v "
                                            + model.guestName_st);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName + "："
                                            + model.hostName + " v "
                                            + model.guestName);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName_sb + "："
                                            + model.hostName_sb + " v "
                                            + model.guestName_sb);
                        }
                    }
                    // Buying a match is printed as a deduction, in coins for type 1 or in qiubi
                    // for type 3.
                    if (type == 1) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                                + model.amount + "金币");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.balance + "金币");
                    } else if (type == 3) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                                + (model.chongzhi_qiubi + model.shouru_qiubi)
                                + "球币");
                        // The two qiubi balances arrive as strings and are parsed and added, so
                        // both must be numeric text. "10.5" and "3" print as 13.5. The qiubi
                        // amount above is bracketed so the two numbers add before string joining:
                        // 3 and 2 give "5", not "32".
                        double temp = Double
                                .parseDouble(model.chongzhi_qiubi_balance)
                                + Double.parseDouble(model.shouru_qiubi_balance);
                        ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                                + "球币");
                    }
                } else if (model.tran_type.equals("post_jingcai")) {
                    ((ItemViewHolder) holder).tv_type.setText("发布竞猜");
                    // Same name rule as buy_race, applied to a posted guess.
                    if (model.leagueName.equals("") && model.hostName.equals("")
                            && model.guestName.equals("")) {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        if (sp.getInt("choise_name", 1) == 1) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName_st + "："
                                            + model.hostName_st + " v "
                                            + model.guestName_st);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName + "："
                                            + model.hostName + " v "
                                            + model.guestName);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName_sb + "："
                                            + model.hostName_sb + " v "
                                            + model.guestName_sb);
                        }
                    }
                    // Posting a guess can cost coins or points, so type 2 prints a points
                    // deduction where buy_race would print qiubi.
                    if (type == 1) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                                + model.amount + "金币");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.balance + "金币");
                    } else if (type == 2) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                                + model.jifen + "积分");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.jifen_balance + "积分");
                    }
                } else if (model.tran_type.equals("buy_jingcai")) {
                    ((ItemViewHolder) holder).tv_type.setText("购买竞猜");
                    // Same name rule, applied to a bought guess.
                    if (model.leagueName.equals("") && model.hostName.equals("")
                            && model.guestName.equals("")) {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        if (sp.getInt("choise_name", 1) == 1) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName_st + "："
                                            + model.hostName_st + " v "
                                            + model.guestName_st);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName + "："
                                            + model.hostName + " v "
                                            + model.guestName);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName_sb + "："
                                            + model.hostName_sb + " v "
                                            + model.guestName_sb);
                        }
                    }
                    // A bought guess is charged in coins or in the combined qiubi, the same way as
                    // a bought match.
                    if (type == 1) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                                + model.amount + "金币");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.balance + "金币");
                    } else if (type == 3) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                                + (model.chongzhi_qiubi + model.shouru_qiubi)
                                + "球币");
                        double temp = Double
                                .parseDouble(model.chongzhi_qiubi_balance)
                                + Double.parseDouble(model.shouru_qiubi_balance);
                        ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                                + "球币");
                    }
                } else if (model.tran_type.equals("sell_jingcai")) {
                    ((ItemViewHolder) holder).tv_type.setText("出售竞猜");
                    // Same name rule, applied to a sold guess.
                    if (model.leagueName.equals("") && model.hostName.equals("")
                            && model.guestName.equals("")) {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        if (sp.getInt("choise_name", 1) == 1) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName_st + "："
                                            + model.hostName_st + " v "
                                            + model.guestName_st);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName + "："
                                            + model.hostName + " v "
                                            + model.guestName);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName_sb + "："
                                            + model.hostName_sb + " v "
                                            + model.guestName_sb);
                        }
                    }
                    // Selling pays out. For qiubi only the earned part counts: the amount is shown
                    // through Html.fromHtml with a font colour, and the balance is the
                    // earned-qiubi balance alone rather than the combined sum.
                    if (type == 1) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                                + model.amount + "金币");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.balance + "金币");
                    } else if (type == 3) {
                        ((ItemViewHolder) holder).tv_amount.setText(Html
                                .fromHtml("数量：<font color='#10AF80'>+"
                                        + model.shouru_qiubi + "</font>球币"));
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.shouru_qiubi_balance + "球币");
                    }
                } else if (model.tran_type.equals("jingcai_return")) {
                    ((ItemViewHolder) holder).tv_type.setText("竞猜返还");
                    // Same name rule, applied to a returned guess.
                    if (model.leagueName.equals("") && model.hostName.equals("")
                            && model.guestName.equals("")) {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        if (sp.getInt("choise_name", 1) == 1) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName_st + "："
                                            + model.hostName_st + " v "
                                            + model.guestName_st);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName + "："
                                            + model.hostName + " v "
                                            + model.guestName);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName_sb + "："
                                            + model.hostName_sb + " v "
                                            + model.guestName_sb);
                        }
                    }
                    // A return is printed as a gain in coins or points; type 3 falls through and
                    // sets no amount or balance here.
                    if (type == 1) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                                + model.amount + "金币");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.balance + "金币");
                    } else if (type == 2) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                                + model.jifen + "积分");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.jifen_balance + "积分");
                    }
                } else if (model.tran_type.equals("jingcai_recalc")) {
                    ((ItemViewHolder) holder).tv_type.setText("竞猜回退");
                    // Same name rule, applied to a recalculated guess.
                    if (model.leagueName.equals("") && model.hostName.equals("")
                            && model.guestName.equals("")) {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        if (sp.getInt("choise_name", 1) == 1) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName_st + "："
                                            + model.hostName_st + " v "
                                            + model.guestName_st);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName + "："
                                            + model.hostName + " v "
                                            + model.guestName);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName_sb + "："
                                            + model.hostName_sb + " v "
                                            + model.guestName_sb);
                        }
                    }
                    ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                            + model.jifen + "积分");
                    ((ItemViewHolder) holder).tv_balance.setText("余额："
                            + model.jifen_balance + "积分");
                } else if (model.tran_type.equals("exchange_vip")) {
                    ((ItemViewHolder) holder).tv_type.setText("兑换VIP");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_content.setText(model.vip_from_time
                            + " - " + model.vip_to_time);
                    // A VIP exchange can be paid in points or in combined qiubi, and the VIP
                    // period is always shown as the content.
                    if (type == 2) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                                + model.jifen + "积分");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.jifen_balance + "积分");
                    } else if (type == 3) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                                + (model.chongzhi_qiubi + model.shouru_qiubi)
                                + "球币");
                        double temp = Double
                                .parseDouble(model.chongzhi_qiubi_balance)
                                + Double.parseDouble(model.shouru_qiubi_balance);
                        ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                                + "球币");
                    }
                } else if (model.tran_type.equals("exchange_product")) {
                    ((ItemViewHolder) holder).tv_type.setText("兑换商品");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_content
                            .setText(model.productName);
                    // A product exchange shows the product name and deducts coins or points
                    // depending on type.
                    if (type == 1) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                                + model.amount + "金币");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.balance + "金币");
                    } else if (type == 2) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                                + model.jifen + "积分");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.jifen_balance + "积分");
                    }
                } else if (model.tran_type.equals("jingcai_yazhu_return")) {
                    ((ItemViewHolder) holder).tv_type.setText("无效竞猜返还");
                    // Same name rule, applied to an invalid-guess return.
                    if (model.leagueName.equals("") && model.hostName.equals("")
                            && model.guestName.equals("")) {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        if (sp.getInt("choise_name", 1) == 1) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName_st + "："
                                            + model.hostName_st + " v "
                                            + model.guestName_st);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName + "："
                                            + model.hostName + " v "
                                            + model.guestName);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName_sb + "："
                                            + model.hostName_sb + " v "
                                            + model.guestName_sb);
                        }
                    }
                    // Shown as a gain in coins or points, in the same way as jingcai_return.
                    if (type == 1) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                                + model.amount + "金币");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.balance + "金币");
                    } else if (type == 2) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                                + model.jifen + "积分");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.jifen_balance + "积分");
                    }
                } else if (model.tran_type.equals("sell_jingcai_return")) {
                    ((ItemViewHolder) holder).tv_type.setText("无效竞猜返还");
                    // Same name rule for sell_jingcai_return, which shares its label with
                    // jingcai_yazhu_return.
                    if (model.leagueName.equals("") && model.hostName.equals("")
                            && model.guestName.equals("")) {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        if (sp.getInt("choise_name", 1) == 1) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName_st + "："
                                            + model.hostName_st + " v "
                                            + model.guestName_st);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName + "："
                                            + model.hostName + " v "
                                            + model.guestName);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            ((ItemViewHolder) holder).tv_content
                                    .setText(model.leagueName_sb + "："
                                            + model.hostName_sb + " v "
                                            + model.guestName_sb);
                        }
                    }
                    // Here type 3 shows a deduction of top-up qiubi alone and the top-up balance
                    // alone, not the combined sums used elsewhere.
                    if (type == 1) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                                + model.amount + "金币");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.balance + "金币");
                    } else if (type == 3) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                                + model.chongzhi_qiubi + "球币");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.chongzhi_qiubi_balance + "球币");
                    }
                } else if (model.tran_type.indexOf("buy_qiubi") >= 0) {
                    ((ItemViewHolder) holder).tv_type.setText("购买球币");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                            + model.chongzhi_qiubi + "球币");
                    ((ItemViewHolder) holder).tv_balance.setText("余额："
                            + model.chongzhi_qiubi_balance + "球币");
                } else if (model.tran_type.indexOf("task") >= 0) {
                    // Within the substring "task" match, only the exact "get_vip_by_tasks" also
                    // shows a VIP period. Every other task type is shown as a points reward.
                    if (model.tran_type.equals("get_vip_by_tasks")) {
                        ((ItemViewHolder) holder).tv_type.setText("任务领取VIP");
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_content.setText(model.vip_from_time
                                + " - " + model.vip_to_time);
                        ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                                + model.jifen + "积分");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.jifen_balance + "积分");
                    } else {
                        ((ItemViewHolder) holder).tv_type.setText("完成任务获赠积分");
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                                + model.jifen + "积分");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.jifen_balance + "积分");
                    }
                } else if (model.tran_type.equals("jifen_enable")) {
                    ((ItemViewHolder) holder).tv_type.setText("金币升级");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                            + model.amount + "金币 +" + model.jifen + "积分 +"
                            + model.chongzhi_qiubi + "球币");
                    ((ItemViewHolder) holder).tv_balance.setText("余额："
                            + model.jifen_balance + "积分 "
                            + model.chongzhi_qiubi_balance + "球币");
                } else if (model.tran_type.equals("change_username")) {
                    ((ItemViewHolder) holder).tv_type.setText("修改用户名");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                            + (model.chongzhi_qiubi + model.shouru_qiubi) + "球币");
                    // Qiubi-only types print the combined amount and the balance sum parsed from
                    // the two strings, as in buy_race.
                    double temp = Double
                            .parseDouble(model.chongzhi_qiubi_balance)
                            + Double.parseDouble(model.shouru_qiubi_balance);
                    ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                            + "球币");
                } else if (model.tran_type.equals("qiubi2cash")) {
                    ((ItemViewHolder) holder).tv_type.setText("球币提现");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                            + (model.chongzhi_qiubi + model.shouru_qiubi) + "球币");
                    // A withdrawal is printed as a deduction of combined qiubi, with the summed
                    // balance.
                    double temp = Double
                            .parseDouble(model.chongzhi_qiubi_balance)
                            + Double.parseDouble(model.shouru_qiubi_balance);
                    ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                            + "球币");
                } else if (model.tran_type.equals("qiubi2jifen")) {
                    ((ItemViewHolder) holder).tv_type.setText("球币兑换积分");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                            + (model.chongzhi_qiubi + model.shouru_qiubi)
                            + "球币 +" + model.jifen + "积分");
                    // The amount line joins the qiubi deduction and the points gain; the balance
                    // shows qiubi only.
                    double temp = Double
                            .parseDouble(model.chongzhi_qiubi_balance)
                            + Double.parseDouble(model.shouru_qiubi_balance);
                    ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                            + "球币");
                } else if (model.tran_type.equals("reset_jingcai")) {
                    ((ItemViewHolder) holder).tv_type.setText("重置竞猜");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                            + (model.chongzhi_qiubi + model.shouru_qiubi)
                            + "球币 +" + model.jifen + "积分");
                    // Printed like qiubi2jifen: qiubi spent, points gained, and a qiubi-only
                    // balance.
                    double temp = Double
                            .parseDouble(model.chongzhi_qiubi_balance)
                            + Double.parseDouble(model.shouru_qiubi_balance);
                    ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                            + "球币");
                } else if (model.tran_type.equals("reward")) {
                    ((ItemViewHolder) holder).tv_type.setText("打赏球币");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                            + (model.chongzhi_qiubi + model.shouru_qiubi) + "球币");
                    // Giving a reward deducts combined qiubi.
                    double temp = Double
                            .parseDouble(model.chongzhi_qiubi_balance)
                            + Double.parseDouble(model.shouru_qiubi_balance);
                    ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                            + "球币");
                } else if (model.tran_type.equals("get_reward")) {
                    ((ItemViewHolder) holder).tv_type.setText("获得球币打赏");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                            + (model.chongzhi_qiubi + model.shouru_qiubi) + "球币");
                    // Receiving a reward is printed with a plus sign, using the same combined
                    // amount and balance sum.
                    double temp = Double
                            .parseDouble(model.chongzhi_qiubi_balance)
                            + Double.parseDouble(model.shouru_qiubi_balance);
                    ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                            + "球币");
                } else if (model.tran_type.equals("buy_tuan_qi")) {
                    ((ItemViewHolder) holder).tv_type.setText("购买专家团竞猜");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                            + (model.chongzhi_qiubi + model.shouru_qiubi) + "球币");
                    // Buying an expert-group guess deducts combined qiubi.
                    double temp = Double
                            .parseDouble(model.chongzhi_qiubi_balance)
                            + Double.parseDouble(model.shouru_qiubi_balance);
                    ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                            + "球币");
                } else if (model.tran_type.equals("sell_tuan_qi")) {
                    ((ItemViewHolder) holder).tv_type.setText("出售专家团竞猜");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                            + (model.chongzhi_qiubi + model.shouru_qiubi) + "球币");
                    // Selling an expert-group guess is printed as a qiubi gain.
                    double temp = Double
                            .parseDouble(model.chongzhi_qiubi_balance)
                            + Double.parseDouble(model.shouru_qiubi_balance);
                    ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                            + "球币");
                } else if (model.tran_type.equals("buy_tuan_qi_refund")) {
                    ((ItemViewHolder) holder).tv_type.setText("专家团竞猜退还");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                            + (model.chongzhi_qiubi + model.shouru_qiubi) + "球币");
                    // The refund branch mirrors buy_tuan_qi with a plus sign.
                    double temp = Double
                            .parseDouble(model.chongzhi_qiubi_balance)
                            + Double.parseDouble(model.shouru_qiubi_balance);
                    ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                            + "球币");
                } else if (model.tran_type.equals("get_free_qiubi")
                        || model.tran_type.equals("get_shouru_qiubi")) {
                    ((ItemViewHolder) holder).tv_type.setText("获赠球币");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                            + (model.chongzhi_qiubi + model.shouru_qiubi) + "球币");
                    // Two tran_type values share one label and are both printed as a qiubi gain.
                    double temp = Double
                            .parseDouble(model.chongzhi_qiubi_balance)
                            + Double.parseDouble(model.shouru_qiubi_balance);
                    ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                            + "球币");
                } else if (model.tran_type.equals("zl")) {
                    ((ItemViewHolder) holder).tv_type.setText("积分抽奖");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                            + model.jifen + "积分");
                    ((ItemViewHolder) holder).tv_balance.setText("余额："
                            + model.jifen_balance + "积分");
                } else if (model.tran_type.equals("get_jifen_by_zl")) {
                    ((ItemViewHolder) holder).tv_type.setText("积分中奖");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                            + model.jifen + "积分");
                    ((ItemViewHolder) holder).tv_balance.setText("余额："
                            + model.jifen_balance + "积分");
                } else if (model.tran_type.equals("invite_visited")
                        || model.tran_type.equals("invite_registered")
                        || model.tran_type.equals("invite_upgrade_9")) {
                    ((ItemViewHolder) holder).tv_type.setText("邀请获得积分");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                            + model.jifen + "积分");
                    ((ItemViewHolder) holder).tv_balance.setText("余额："
                            + model.jifen_balance + "积分");
                } else if (model.tran_type.equals("get_qiubi_by_zl")) {
                    ((ItemViewHolder) holder).tv_type.setText("球币中奖");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                            + (model.chongzhi_qiubi + model.shouru_qiubi) + "球币");
                    // A qiubi prize uses the combined amount and the parsed balance sum.
                    double temp = Double
                            .parseDouble(model.chongzhi_qiubi_balance)
                            + Double.parseDouble(model.shouru_qiubi_balance);
                    ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                            + "球币");
                } else if (model.tran_type.equals("get_vip_by_zl")) {
                    ((ItemViewHolder) holder).tv_type.setText("VIP中奖");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_content.setText(model.vip_from_time
                            + " - " + model.vip_to_time);
                    ((ItemViewHolder) holder).tv_amount.setText("");
                    ((ItemViewHolder) holder).tv_balance.setText("");
                } else if (model.tran_type.equals("exchange_product_by_zl")) {
                    ((ItemViewHolder) holder).tv_type.setText("话费中奖");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_content
                            .setText(model.productName);
                    ((ItemViewHolder) holder).tv_amount.setText("");
                    ((ItemViewHolder) holder).tv_balance.setText("");
                } else if (model.tran_type.equals("hb_return")) {
                    ((ItemViewHolder) holder).tv_type.setText("红包退还");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    if (type == 2) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                                + model.jifen + "积分");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.jifen_balance + "积分");
                    } else if (type == 3) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                                + (model.chongzhi_qiubi + model.shouru_qiubi)
                                + "球币");
                        // From here on the two parsed balances are added through DoubleUtils.add
                        // instead of the + operator used by the branches above; the strings must
                        // still parse as numbers.
                        double temp = DoubleUtils.add(
                                Double.parseDouble(model.chongzhi_qiubi_balance),
                                Double.parseDouble(model.shouru_qiubi_balance));
                        ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                                + "球币");
                    }
                } else if (model.tran_type.equals("hb_get")) {
                    ((ItemViewHolder) holder).tv_type.setText("抢红包");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    if (type == 2) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                                + model.jifen + "积分");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.jifen_balance + "积分");
                    } else if (type == 3) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                                + (model.chongzhi_qiubi + model.shouru_qiubi)
                                + "球币");
                        // Printed like hb_return: points for type 2 and combined qiubi for type 3,
                        // both with a plus sign.
                        double temp = DoubleUtils.add(
                                Double.parseDouble(model.chongzhi_qiubi_balance),
                                Double.parseDouble(model.shouru_qiubi_balance));
                        ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                                + "球币");
                    }
                } else if (model.tran_type.equals("hb_post")) {
                    ((ItemViewHolder) holder).tv_type.setText("发红包");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    if (type == 2) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                                + model.jifen + "积分");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.jifen_balance + "积分");
                    } else if (type == 3) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                                + (model.chongzhi_qiubi + model.shouru_qiubi)
                                + "球币");
                        // Posting a red packet is the deduction counterpart of hb_get, with the
                        // same type split.
                        double temp = DoubleUtils.add(
                                Double.parseDouble(model.chongzhi_qiubi_balance),
                                Double.parseDouble(model.shouru_qiubi_balance));
                        ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                                + "球币");
                    }
                } else if (model.tran_type.equals("post_laba_comment")) {
                    ((ItemViewHolder) holder).tv_type.setText("发送喇叭消息");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                            + (model.chongzhi_qiubi + model.shouru_qiubi) + "球币");
                    // A broadcast message is paid in combined qiubi, and its balance is summed
                    // with DoubleUtils.add.
                    double temp = DoubleUtils.add(
                            Double.parseDouble(model.chongzhi_qiubi_balance),
                            Double.parseDouble(model.shouru_qiubi_balance));
                    ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                            + "球币");
                } else if (model.tran_type.equals("reward_shouru_qiubi")) {
                    ((ItemViewHolder) holder).tv_type.setText("专家号文章官方奖励");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                            + (model.chongzhi_qiubi + model.shouru_qiubi) + "球币");
                    // An official reward is printed as a qiubi gain with the DoubleUtils sum.
                    double temp = DoubleUtils.add(
                            Double.parseDouble(model.chongzhi_qiubi_balance),
                            Double.parseDouble(model.shouru_qiubi_balance));
                    ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                            + "球币");
                } else if (model.tran_type.equals("buy_article")) {
                    ((ItemViewHolder) holder).tv_type.setText("购买收费文章");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                            + (model.chongzhi_qiubi + model.shouru_qiubi) + "球币");
                    // Buying a paid article deducts combined qiubi.
                    double temp = DoubleUtils.add(
                            Double.parseDouble(model.chongzhi_qiubi_balance),
                            Double.parseDouble(model.shouru_qiubi_balance));
                    ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                            + "球币");
                } else if (model.tran_type.equals("sell_article")) {
                    ((ItemViewHolder) holder).tv_type.setText("出售收费文章");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                            + (model.chongzhi_qiubi + model.shouru_qiubi) + "球币");
                    // Selling a paid article is printed as a qiubi gain.
                    double temp = DoubleUtils.add(
                            Double.parseDouble(model.chongzhi_qiubi_balance),
                            Double.parseDouble(model.shouru_qiubi_balance));
                    ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                            + "球币");
                } else if (model.tran_type.equals("qiandao_buqian")) {
                    ((ItemViewHolder) holder).tv_type.setText("签到补签");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                            + (model.chongzhi_qiubi + model.shouru_qiubi) + "球币");
                    // A make-up check-in is paid in qiubi, unlike the plain check-in branch, which
                    // pays out coins or points.
                    double temp = DoubleUtils.add(
                            Double.parseDouble(model.chongzhi_qiubi_balance),
                            Double.parseDouble(model.shouru_qiubi_balance));
                    ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                            + "球币");
                } else if (model.tran_type.equals("get_qiandao_reward")) {
                    ((ItemViewHolder) holder).tv_type.setText("连续签到奖励");
                    // A streak reward with points shows points. Otherwise it shows the VIP period
                    // and clears both the amount and the balance text.
                    if (model.jifen > 0) {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).tv_amount.setText("数量：+"
                                + model.jifen + "积分");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.jifen_balance + "积分");
                    } else {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_content
                                .setText(model.vip_from_time
                                        + " - " + model.vip_to_time);
                        ((ItemViewHolder) holder).tv_amount.setText("");
                        ((ItemViewHolder) holder).tv_balance.setText("");
                    }
                } else if (model.tran_type.equals("buy_worldcup")) {
                    ((ItemViewHolder) holder).tv_type.setText("晋级之路球币复活");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                            + (model.chongzhi_qiubi + model.shouru_qiubi) + "球币");
                    // A revival purchase deducts combined qiubi.
                    double temp = DoubleUtils.add(
                            Double.parseDouble(model.chongzhi_qiubi_balance),
                            Double.parseDouble(model.shouru_qiubi_balance));
                    ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                            + "球币");
                } else if (model.tran_type.equals("post_image_comment")) {
                    ((ItemViewHolder) holder).tv_type.setText("评论发表自定义图片");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_amount.setText("数量：-"
                            + model.jifen + "积分");
                    ((ItemViewHolder) holder).tv_balance.setText("余额："
                            + model.jifen_balance + "积分");
                } else {
                    ((ItemViewHolder) holder).tv_type.setText("-");
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_content.setText("-");
                    // Unknown tran_type values show "-" as label and content, and the amount
                    // carries no sign because its direction is unknown. Types 1 and 0 set no
                    // amount or balance.
                    if (type == 2) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量："
                                + model.jifen + "积分");
                        ((ItemViewHolder) holder).tv_balance.setText("余额："
                                + model.jifen_balance + "积分");
                    } else if (type == 3) {
                        ((ItemViewHolder) holder).tv_amount.setText("数量："
                                + (model.chongzhi_qiubi + model.shouru_qiubi)
                                + "球币");
                        // Balances are summed the same way as in the + operator branches above, so
                        // both strings must hold numbers.
                        double temp = Double
                                .parseDouble(model.chongzhi_qiubi_balance)
                                + Double.parseDouble(model.shouru_qiubi_balance);
                        ((ItemViewHolder) holder).tv_balance.setText("余额：" + temp
                                + "球币");
                    }
                }
            }
        }
    }
}
