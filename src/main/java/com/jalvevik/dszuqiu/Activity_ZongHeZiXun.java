/*
 * Shows a paged, pull-to-refresh list of DongTaiInfo entries fetched by LeagueDongTaiRequest, with
 * race and quiz blocks drawn inside rows, and handles paying for locked quiz content. onCreate
 * sets up the window, preferences and list, then calls QueryLeagueDongTai. onRefresh and onUpLoad
 * call the same method after setting page_dongtai and flash_type_dongtai, and its success callback
 * reads that mode to either replace the list with a new DongTaiAdapter or append to it.
 * DongTaiAdapter binds rows from the shared dongtaiInfoVec and reuses race and quiz views cached
 * per entry id in two maps that onRefresh replaces. A click on a locked quiz leads to BuyJingCai;
 * its code-100 failure chains dialogs into BuyCoin, which hands the server's order data to the
 * Alipay or WeChat payment helper.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.SystemBarTintManager;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.BuyJingCaiRequest;
import com.jalvevik.dszuqiu.net2.LeagueDongTaiRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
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
 * Acts as the list's refresh and load-more listener through
 * SwipeRecyclerView.OnRefreshAndLoadListener, and as the click listener for the header. Every
 * network call goes through VolleyClient, and its callbacks run back on this activity's fields, so
 * all list state lives here rather than in the adapter.
 */
public class Activity_ZongHeZiXun extends Activity implements SwipeRecyclerView.OnRefreshAndLoadListener, View.OnClickListener {
    /**
     * layout_top_left gets this activity as its click listener in initView, and onClick finishes
     * the screen when it is tapped.
     */
    private LinearLayout layout_top_left, layout_top_right;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private SwipeRecyclerView listview_dongtai;
    private WrapContentLinearLayoutManager mLayoutManager;
    /**
     * 1-based page requested next. onRefresh resets it to 1 and onUpLoad increments it. A failed
     * load-more request decrements it again, so the same page is asked for on the next attempt.
     */
    private int page_dongtai = 1;
    /**
     * Page size sent with every request; with 30 per page, a total of 75 entries takes three
     * requests: 30, 60, then 75.
     */
    private int per_page_dongtai = 30;
    /**
     * Total entry count from the last successful response (response.model.second). Load-more stops
     * once dongtaiInfoVec holds at least this many entries.
     */
    private int total_dongtai;
    /**
     * Request mode read by QueryLeagueDongTai and its callbacks: 1 is the initial load from
     * onCreate, 3 is load-more from onUpLoad, 4 is pull-to-refresh from onRefresh. Modes 1, 2 and
     * 4 replace the list with the response; any other value appends to it.
     */
    private int flash_type_dongtai = 1;
    /**
     * Backing list for DongTaiAdapter. A replace-mode response swaps it wholesale and an
     * append-mode response grows it in place. It stays null until the first successful response
     * arrives.
     */
    private Vector<DongTaiInfo> dongtaiInfoVec;

    /**
     * Overlay whose visibility follows the xianshi_yejian preference, set once in onCreate.
     */
    private ImageView img_yejian;
    /**
     * Preferences file "setting", opened in onCreate. It supplies the token, the choise_name
     * naming choice, and the stored mobile and email that the quiz purchase checks read.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Read once in onCreate and sent with every request this screen makes.
     */
    private String token;
    /**
     * Created anew by each non-empty replace-mode response, so its rows always bind against the
     * dongtaiInfoVec that existed when it was set.
     */
    private DongTaiAdapter dongtaiAdapter;
    /**
     * True from onRefresh until either callback of the request clears it. The list's touch
     * listener returns this flag, so touches are consumed while a refresh is pending.
     */
    private boolean mIsRefreshing = false;
    /**
     * Balances returned by a successful BuyJingCai and written to preferences as floats under
     * chongzhi_qiubi and shouru_qiubi.
     */
    private double shouru_qiubi, chongzhi_qiubi;
    /**
     * Loading dialog builder shared by all requests. onDestroy nulls it, and every callback checks
     * for null first, so a response arriving after the screen is gone does not touch it.
     */
    private Dialog_Loading_1.Builder dialog_load;

    /**
     * Cache of built race views, keyed by post id; the quiz blocks are kept in
     * dongtaiHashMap_jingcai. A refresh starts both afresh, so its rows show the new scores.
     */
    private HashMap<Integer, View> dongtaiHashMap_league = new HashMap<Integer, View>();
    private HashMap<Integer, View> dongtaiHashMap_jingcai = new HashMap<Integer, View>();
    /**
     * Empty-state view, shown in place of the refresh widget when a replace-mode response carries
     * no entries.
     */
    private LinearLayout layout_msg;
    /**
     * Payment route chosen in the pay-type dialog, either "alipay" or "wechatpay". BuyCoin's
     * success callback reads this field, not its own parameter, to pick which payment helper runs.
     */
    private String solution_pay = "";
    /**
     * Display width in pixels, read once in onCreate. It is passed to the race drawing helpers so
     * the rows they build match the screen.
     */
    private int ScreenWidth;
    /**
     * Filled by BuyCoin's response on the WeChat route and handed to WeChatPay.Pay.
     */
    private PayInfo payInfo;
    /**
     * Filled by BuyCoin's response on the Alipay route and handed to MyPay.Pay.
     */
    private String orderString = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature has to be requested before setContentView, because the window rejects
        // feature requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zonghezixun);

        // FLAG_TRANSLUCENT_STATUS exists from API 19, so only on those versions is the status bar
        // made translucent and then tinted with the zixun_status drawable.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.drawable.zixun_status);
        }

        // 初始化SharedPreferences
        sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
        // An empty string is used when no token is stored. The value is captured here, so a later
        // change in preferences is not seen by requests made from this screen.
        token = sp.getString("token", "");
        WindowManager wm = (WindowManager) Activity_ZongHeZiXun.this.getSystemService(Context.WINDOW_SERVICE);
        // The pixel width of the default display is taken once; a rotation does not update
        // ScreenWidth while this activity lives.
        ScreenWidth = wm.getDefaultDisplay().getWidth();
        editor = sp.edit();
        // Records in the shared preferences that the current screen is not the main one. commit
        // writes synchronously before the view setup continues.
        editor.putBoolean("isInMain", false);
        editor.commit();
        // One builder serves the initial load, BuyJingCai and BuyCoin; each shows it with
        // create().show() and hides it with DialogStop() in both callbacks.
        dialog_load = new Dialog_Loading_1.Builder(Activity_ZongHeZiXun.this);
        dialog_load.setCannel(false);

        // initView has to run before the night-mode check below, because that check uses
        // img_yejian, which initView binds.
        initView();

        // 加载夜间
        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        // The overlay is shown only when xianshi_yejian is stored as true. With the default of
        // false, or an unset key, it stays hidden.
        if (is_yejian == true) {
            img_yejian.setVisibility(View.VISIBLE);
        } else {
            img_yejian.setVisibility(View.GONE);
        }
        // This is the initial load: flash_type_dongtai still holds its default 1 and page_dongtai
        // 1, so the request goes through the guarded branch and shows the loading dialog.
        QueryLeagueDongTai();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any showing loading dialog and drops the builder, so callbacks that land after
        // destroy skip their DialogStop calls.
        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }
    }

    /**
     * Binds the header, empty-state view, overlay and list. It also hands the swipe widget to
     * SwipeRecyclerView together with this activity, so pull and load-more gestures call back
     * onRefresh and onUpLoad.
     */
    private void initView() {
        layout_top_left = findViewById(R.id.layout_top_left);
        layout_top_right = findViewById(R.id.layout_top_right);
        layout_msg = findViewById(R.id.layout_msg);
        img_yejian = findViewById(R.id.img_yejian);
        layout_top_left.setOnClickListener(this);

        mSwipeRefreshWidget = findViewById(R.id.swipe_refresh_widget);
        listview_dongtai = findViewById(R.id.listview_dongtai);
        // The refresh spinner cycles through the four colour resources while it is active.
        mSwipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        // The spinner starts 50 px above the top, in raw pixels, and comes to rest 50 dp below it,
        // converted for the current display. For example, on a density of 3 the resting offset is
        // 150 px.
        mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));

        // From here on, pulls and scrolls to the end of the list reach onRefresh and onUpLoad.
        // Both of these re-enter QueryLeagueDongTai.
        listview_dongtai.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
        // Tells RecyclerView that changes to the items do not change the list's own size, so it
        // can skip a full relayout of its parent on each update.
        listview_dongtai.setHasFixedSize(true);
        // Vertical and not reversed, so index 0 of dongtaiInfoVec is drawn at the top.
        mLayoutManager = new WrapContentLinearLayoutManager(this, WrapContentLinearLayoutManager.VERTICAL, false);
        listview_dongtai.setLayoutManager(mLayoutManager);
        listview_dongtai.setItemAnimator(new DefaultItemAnimator());
        // Swallows every touch while a refresh is in flight: returning true marks the event as
        // handled, so the list neither scrolls nor passes the touch to rows until a callback
        // clears mIsRefreshing.
        listview_dongtai.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mIsRefreshing;
            }
        });
    }

    /**
     * Sends one page request with the token, the fixed value 1881, page_dongtai and
     * per_page_dongtai. Modes other than 1 and 2 always send. Modes 1 and 2 send only while
     * dongtaiInfoVec is null or empty, so calling them after data has arrived does nothing. Both
     * branches handle success the same way; only the first rolls back the page after a load-more
     * failure.
     */
    private void QueryLeagueDongTai() {
        if (flash_type_dongtai != 1 && flash_type_dongtai != 2) {
            // Unguarded branch, reached by refresh (4) and load-more (3).
            VolleyClient.request(new LeagueDongTaiRequest(token, 1881, page_dongtai, per_page_dongtai, new Response.Listener<BaseResponse<Pair<Vector<DongTaiInfo>, Integer>>>() {

                @Override
                public void onResponse(BaseResponse<Pair<Vector<DongTaiInfo>, Integer>> response) {
                    // Each callback first hides the loading dialog and ends the pull spinner,
                    // before it looks at the data.
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    mIsRefreshing = false;
                    mSwipeRefreshWidget.setRefreshing(false);
                    // response.model.second is the total count and response.model.first the page's
                    // entries. The total is stored before the list update, because the append path
                    // compares against it.
                    total_dongtai = response.model.second;
                    Vector<DongTaiInfo> vector = response.model.first;

                    // Replace modes swap the list for the new vector and set a fresh adapter,
                    // which rebinds every row. For example, a refresh (mode 4) that returns 30
                    // entries shows exactly those 30 and drops anything loaded before.
                    if (flash_type_dongtai == 1 || flash_type_dongtai == 2 || flash_type_dongtai == 4) {
                        dongtaiInfoVec = vector;
                        // An empty or null page in replace mode hides the refresh widget and shows
                        // layout_msg instead. No adapter is set in this case, so an earlier
                        // adapter keeps its old list.
                        if (dongtaiInfoVec != null && dongtaiInfoVec.size() > 0) {
                            mSwipeRefreshWidget.setVisibility(View.VISIBLE);
                            layout_msg.setVisibility(View.GONE);

                            dongtaiAdapter = new DongTaiAdapter();
                            listview_dongtai.setAdapter(dongtaiAdapter);
                        } else {
                            mSwipeRefreshWidget.setVisibility(View.GONE);
                            layout_msg.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Append mode (3) adds each entry of the page to the existing list. With a
                        // total of 75 and pages of 30, the third page brings the list to 75, so
                        // completeAllLoad is called and load-more stops.
                        for (int i = 0; i < vector.size(); i++) {
                            dongtaiInfoVec.add(vector.get(i));
                        }
                        listview_dongtai.completeLoad();
                        if (dongtaiInfoVec.size() >= total_dongtai) {
                            listview_dongtai.completeAllLoad("");
                        }
                        // A full rebind of the existing adapter. Rows that carry race or quiz
                        // blocks pick up their cached views from the two maps rather than building
                        // them again.
                        dongtaiAdapter.notifyDataSetChanged();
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
                    // Only a failed load-more rolls page_dongtai back, so the next onUpLoad asks
                    // for the same page again. For example, a failure on page 3 leaves the counter
                    // at 2, and the next onUpLoad raises it to 3 once more.
                    if (flash_type_dongtai == 3) {
                        page_dongtai--;
                        listview_dongtai.completeLoad();
                    }
                    // The Volley error is cast to ResultError. The description in its ResultPacket
                    // is mapped to the text shown in the toast by
                    // MarketUtils.GetErrorMessageByErrorCode.
                    ResultError resultError = (ResultError) error;
                    com.jalvevik.dszuqiu.common.ResultPacket resultPacket = resultError.result;
                    Toast.makeText(Activity_ZongHeZiXun.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                }
            }));
        } else {
            // Guard for modes 1 and 2: a request is sent only when nothing is loaded yet.
            if (dongtaiInfoVec == null || dongtaiInfoVec.size() <= 0) {
                // Only the initial load shows the blocking loading dialog; refresh and load-more
                // have the swipe widget's own indicators instead.
                if (flash_type_dongtai == 1) {
                    if (dialog_load != null) {
                        dialog_load.create().show();
                    }
                }
                // Same request and same success handling as the unguarded branch. Its error path
                // has no page rollback, because this branch is never reached in mode 3.
                VolleyClient.request(new LeagueDongTaiRequest(token, 1881, page_dongtai, per_page_dongtai, new Response.Listener<BaseResponse<Pair<Vector<DongTaiInfo>, Integer>>>() {

                    @Override
                    public void onResponse(BaseResponse<Pair<Vector<DongTaiInfo>, Integer>> response) {
                        if (dialog_load != null) {
                            dialog_load.DialogStop();
                        }
                        mIsRefreshing = false;
                        mSwipeRefreshWidget.setRefreshing(false);
                        total_dongtai = response.model.second;
                        Vector<DongTaiInfo> vector = response.model.first;

                        // Modes 1 and 2 always land here in replace mode; the append path below is
                        // kept the same as in the branch above.
                        if (flash_type_dongtai == 1 || flash_type_dongtai == 2 || flash_type_dongtai == 4) {
                            dongtaiInfoVec = vector;
                            if (dongtaiInfoVec != null && dongtaiInfoVec.size() > 0) {
                                mSwipeRefreshWidget.setVisibility(View.VISIBLE);
                                layout_msg.setVisibility(View.GONE);

                                dongtaiAdapter = new DongTaiAdapter();
                                listview_dongtai.setAdapter(dongtaiAdapter);
                            } else {
                                mSwipeRefreshWidget.setVisibility(View.GONE);
                                layout_msg.setVisibility(View.VISIBLE);
                            }
                        } else {
                            for (int i = 0; i < vector.size(); i++) {
                                dongtaiInfoVec.add(vector.get(i));
                            }
                            listview_dongtai.completeLoad();
                            if (dongtaiInfoVec.size() >= total_dongtai) {
                                listview_dongtai.completeAllLoad("");
                            }
                            dongtaiAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (dialog_load != null) {
                            dialog_load.DialogStop();
                        }
                        // Clears the refresh flag on failure as well, so the list accepts touches
                        // again after a failed request.
                        mIsRefreshing = false;
                        mSwipeRefreshWidget.setRefreshing(false);
                        ResultError resultError = (ResultError) error;
                        com.jalvevik.dszuqiu.common.ResultPacket resultPacket = resultError.result;
                        Toast.makeText(Activity_ZongHeZiXun.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                    }
                }));
            }
        }
    }

    /**
     * Buys access to one quiz using the stored token and the quiz id. On success the new balances
     * are saved and Activity_JingCaiDetail opens for the quiz. A failure with result code 100
     * leads the user through buying coins, and any other failure shows a mapped error toast.
     */
    private void BuyJingCai(final JingCaiInfo model) {
        if (dialog_load != null) {
            dialog_load.create().show();
        }

        VolleyClient.request(new BuyJingCaiRequest(token, model.id, new Response.Listener<BaseResponse<QiuBiModel>>() {
            @Override
            public void onResponse(BaseResponse<QiuBiModel> response) {
                // The response carries both balances after the purchase. They are kept in fields
                // and also written to preferences below.
                chongzhi_qiubi = response.model.chongzhi_qiubi;
                shouru_qiubi = response.model.shouru_qiubi;

                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // A fresh editor is taken and committed, so later reads of these keys return the
                // new balances. The values are narrowed to float because that is the preference
                // type used.
                editor = sp.edit();
                editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
                editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
                editor.commit();

                Intent intent = new Intent();
                intent.setClass(Activity_ZongHeZiXun.this, Activity_JingCaiDetail.class);
                // choise_name picks which set of names is passed on. 1, which is also the default
                // when the key is unset, uses the _standard/_st names; 2 uses the plain names; 3
                // uses the _sb names. Any other value adds no name extras at all.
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
                // Keeps the first 16 characters of raceTime. For a yyyy/MM/dd HH:mm:ss string,
                // that is the date with hours and minutes, without the seconds.
                intent.putExtra("racetime", model.raceTime.substring(0, 16));
                intent.putExtra("from", "canturn");
                Bundle bundle = new Bundle();
                // The whole JingCaiInfo travels as a Serializable extra, so the detail screen
                // receives a copy of the model and not the list entry itself.
                bundle.putSerializable("jingcaiInfo", model);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // Same cast as in the list error path, since the result code and description come
                // from the ResultPacket.
                ResultError resultError = (ResultError) error;
                com.jalvevik.dszuqiu.common.ResultPacket resultPacket = resultError.result;
                if (resultPacket.getResultCode().equals("100"))   // 余额不足
                {
                    // Leads through three dialogs in turn: this confirmation, then Dialog_BuyCoin
                    // for the amount, then Dialog_ChoisePayType, whose choice calls BuyCoin. Each
                    // step shows the next dialog before it dismisses its own.
                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZongHeZiXun.this);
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
                            // 购买球币
                            final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_ZongHeZiXun.this, 0.0);
                            // Dialog_BuyCoin is created with 0.0 as its second argument.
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
                                    // The entered amount is trimmed first. An empty entry shows a
                                    // toast and leaves the amount dialog open.
                                    String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
                                    if (temp.equals("") == true) {
                                        Toast.makeText(Activity_ZongHeZiXun.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // The amount is parsed as an int and captured as final, so
                                        // both payment buttons below can pass it to BuyCoin.
                                        final int tempNum = Integer.parseInt(temp);
                                        // Amounts below 20 are refused and the dialog stays open.
                                        // For example, 15 shows the minimum toast, while 20 or 50
                                        // go on to the payment choice.
                                        if (tempNum < 20) {
                                            Toast.makeText(Activity_ZongHeZiXun.this, "最少购买20球币", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // 选择支付方式
                                            final Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_ZongHeZiXun.this);
                                            builder_pay.setCannel(true);
                                            // Each payment button records its route in
                                            // solution_pay before it calls BuyCoin, because
                                            // BuyCoin's success callback reads that field.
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
                                            // The amount dialog closes only once the payment
                                            // choice is up; an invalid amount never reaches this
                                            // line.
                                            dialog_buy.dismiss();
                                        }
                                    }
                                }
                            });
                            builder_buycoin.create().show();
                            // The confirmation closes right after the amount dialog is shown, so
                            // the dialogs never stack.
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    Toast.makeText(Activity_ZongHeZiXun.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    /**
     * Asks the server to create a coin order for coinCount coins on the given route, then starts
     * the platform payment with the result. The solution parameter decides which response field is
     * kept, and solution_pay decides which helper runs. The callers pass the same value for both.
     */
    private void BuyCoin(final int coinCount, final String solution) {
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new BuyCoinRequest(token, coinCount, solution, new Response.Listener<BaseResponse<BuyCoinModel>>() {

            @Override
            public void onResponse(BaseResponse<BuyCoinModel> response) {
                // For "alipay" only the order string is kept; any other route keeps the payInfo
                // object instead.
                if (solution.equals("alipay") == true) {
                    orderString = response.model.orderString;
                } else {
                    payInfo = response.model.payInfo;
                }
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // If solution_pay holds neither route name, the dialog is closed but no payment
                // starts.
                if (solution_pay.equals("alipay") == true) {
                    // MyPay receives this activity in both of its arguments and is given the
                    // server's order string unchanged.
                    MyPay mypay = new MyPay(Activity_ZongHeZiXun.this, Activity_ZongHeZiXun.this);
                    mypay.Pay(orderString);
                } else if (solution_pay.equals("wechatpay") == true) {
                    WeChatPay wechatPay = new WeChatPay(Activity_ZongHeZiXun.this);
                    wechatPay.Pay(payInfo);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // Failure only shows the mapped error toast. No coin state changes here, so the
                // user can retry from the pay dialog chain.
                ResultError resultError = (ResultError) error;
                com.jalvevik.dszuqiu.common.ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_ZongHeZiXun.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 动态
     *
     */
    public class DongTaiAdapter extends SwipeRecyclerViewAdapter {
        /**
         * View types: the last adapter position is TYPE_FOOTER or TYPE_NULL, depending on the base
         * class's isFullScreen. Data rows are TYPE_ITEM_1 (item_dongtai, ItemViewHolder) or
         * TYPE_ITEM_2 (item_dongtai_zhuanti, ItemViewHolder_zt).
         */
        private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
        private static final int TYPE_NULL = -1;
        protected final static int TYPE_ITEM_1 = 10; // 普通帖子
        protected final static int TYPE_ITEM_2 = 11; // 专题

        /**
         * Both are bound to the activity, so Picasso loads and inflation in the adapter use the
         * activity's theme and lifetime.
         */
        private Context context = Activity_ZongHeZiXun.this;
        private LayoutInflater _mInflater = LayoutInflater.from(Activity_ZongHeZiXun.this);

        /**
         * Reads dongtaiInfoVec directly. That works because the adapter is only created after a
         * non-empty replace-mode response has set the list.
         */
        @Override
        public int GetItemCount() {
            return dongtaiInfoVec.size();
        }

        //决定元素的type
        public int getItemViewType(int position) {
            // The last adapter position is the footer slot, so it is never looked up in the data.
            // Example: new_editor 1 with is_quiz 1 still gives TYPE_ITEM_1, because the editor
            // flag is checked first. new_editor 0 with is_zhuanti 1 gives TYPE_ITEM_2.
            if (!isFullScreen && position + 1 == getItemCount()) {
                return TYPE_NULL;
            } else if (isFullScreen && position + 1 == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                int viewType;
                DongTaiInfo model = dongtaiInfoVec.get(position);
                if (model.new_editor == 1) // 新编辑器
                {
                    viewType = TYPE_ITEM_1;
                } else if (model.is_quiz == 1 || model.is_zhuanti == 1) { // 竞彩或专题
                    viewType = TYPE_ITEM_2;
                } else {
                    viewType = TYPE_ITEM_1;
                }
                return viewType;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // Stays null for any view type not listed, so only the four constants above produce a
            // holder.
            RecyclerView.ViewHolder holder = null;
            if (viewType == TYPE_FOOTER) {
                // Rows are inflated with a null parent, which drops the layout's own root
                // parameters. The full-width, wrap-height parameters are therefore set explicitly
                // on each inflated view.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The footer holder is also stored in the base class's footerHolder field, not
                // only returned.
                footerHolder = new FooterViewHolder(view);
                holder = footerHolder;
            } else if (viewType == TYPE_NULL) {
                // The TYPE_NULL slot is an empty TextView, so the last position takes no space
                // when the footer is not used.
                TextView tv = new TextView(parent.getContext());
                holder = new NullViewHolder(tv);
            } else if (viewType == TYPE_ITEM_1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            } else if (viewType == TYPE_ITEM_2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_zhuanti, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_zt(view);
            }
            return holder;
        }

        /**
         * Binds by holder class rather than by view type. The footer starts its spinner;
         * ItemViewHolder rows get the post layout with optional race and quiz blocks;
         * ItemViewHolder_zt rows get the picture card. Holders are recycled, so every view these
         * paths touch is set again on each bind.
         */
        @Override
        public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                // The spinner rotates only while the footer is visible and the base class has not
                // marked loading as complete.
                if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
                    h.footerRiv.startRotate();
                }
            } else if (holder instanceof ItemViewHolder) {
                final DongTaiInfo model = dongtaiInfoVec.get(position);
                // The avatar is loaded into a circle shape; the defaulthead drawable shows until
                // the image arrives or if it fails.
                Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);

                ((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
                ((ItemViewHolder) holder).img_toutiao.setVisibility(View.GONE);
                ((ItemViewHolder) holder).img_operation.setVisibility(View.GONE);

                ((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Entries written with the new editor open Activity_ZhuanTi_Detail, and
                        // all others open Activity_DongTaiDetail. Both pass only the entry id.
                        if (model.new_editor == 1) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_ZongHeZiXun.this, Activity_ZhuanTi_Detail.class);
                            intent.putExtra("dongtai_id", model.id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(Activity_ZongHeZiXun.this, Activity_DongTaiDetail.class);
                            intent.putExtra("dongtai_id", model.id);
                            startActivity(intent);
                        }
                    }
                });
                ((ItemViewHolder) holder).tv_username.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                ((ItemViewHolder) holder).tv_username.setText(model.username);// 用户名

                ((ItemViewHolder) holder).tv_bangdan.setVisibility(View.GONE);
                //用户更新时间
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                // Today is formatted in the same yyyy/MM/dd HH:mm:ss layout in which add_time is
                // read. Characters 0–10 compare the two dates. A post from today then shows
                // characters 11–16 (HH:mm), and an older one shows characters 5–10 (MM/dd).
                String todayDate = sdf.format(new Date());
                String show_time = "";
                if (todayDate.substring(0, 10).equals(model.add_time.substring(0, 10)) == true) {
                    show_time = model.add_time.substring(11, 16);
                } else {
                    show_time = model.add_time.substring(5, 10);
                }
                ((ItemViewHolder) holder).tv_time.setText(show_time);
                ((ItemViewHolder) holder).img_is_top.setVisibility(View.GONE);
                ((ItemViewHolder) holder).tv_commont_cnt.setText("" + model.comment_cnt);   // 评论数

                // A synced race block appears only when is_have_tongbu_race is set and the race's
                // status_num is not -1. In that case the container is cleared and filled with the
                // cached view for this id, or with a new one from MarketUtils.DrawRaceView sized
                // to ScreenWidth.
                if (model.is_have_tongbu_race == true) {
                    if (model.diaryInfo_tongbu_race.status_num == -1) {
                        ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).layout_tongbu_race.removeAllViewsInLayout();
                        // The cache is keyed by the entry id, so the same race view is shown again
                        // whenever this entry's row is rebound, until onRefresh replaces the map.
                        if (dongtaiHashMap_league.containsKey(model.id)) {
                            View view = dongtaiHashMap_league.get(model.id);
                            // A cached view may still sit in the container of another recycled
                            // row. Android allows a view only one parent and addView throws
                            // otherwise, so the old container is emptied first.
                            ViewGroup temp = (ViewGroup) view.getParent();
                            if (temp != null) {
                                temp.removeAllViews();
                            }
                            ((ItemViewHolder) holder).layout_tongbu_race.addView(view);
                        } else {
                            View view = MarketUtils.DrawRaceView(Activity_ZongHeZiXun.this, model.diaryInfo_tongbu_race, ScreenWidth);
                            dongtaiHashMap_league.put(model.id, view);
                            ((ItemViewHolder) holder).layout_tongbu_race.addView(view);
                        }
                    }
                } else {
                    ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
                }

                // Entries synced from a quiz show the quiz block and hide the comment block and
                // the picture. The title is hidden as well, and the text area shows the quiz
                // reason instead of the post text.
                if (model.sync_type.equals("jingcai") == true) // 竞彩
                {
                    ((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);

                    ((ItemViewHolder) holder).layout_zhuanfajingcai.removeAllViewsInLayout();

                    // 内容
                    ((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
                    // The reason is hidden when empty, shown when can_view_jingcai is 1, and
                    // hidden otherwise. A locked quiz therefore never reveals its reason in the
                    // list.
                    if (model.jingcaiInfo.reason.equals("") == true) {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    } else if (model.jingcaiInfo.can_view_jingcai == 1) {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_content.setText(model.jingcaiInfo.reason);
                    } else {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    }

                    // Same reuse-and-detach rule as the race cache above, applied to the whole
                    // quiz block stored for this id.
                    if (dongtaiHashMap_jingcai.containsKey(model.id)) {
                        View view = dongtaiHashMap_jingcai.get(model.id);
                        ViewGroup temp = (ViewGroup) view.getParent();
                        if (temp != null) {
                            temp.removeAllViews();
                        }
                        ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(view);
                    } else {
                        // A new vertical block holds the quiz view on top and the race view below.
                        // The whole block, not the race view alone, is what goes into
                        // dongtaiHashMap_jingcai.
                        LinearLayout layout_jingcai = new LinearLayout(Activity_ZongHeZiXun.this);
                        layout_jingcai.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        layout_jingcai.setOrientation(LinearLayout.VERTICAL);
                        // The quiz view itself is drawn by MarketUtils.DrawJingCaiView from the
                        // entry's JingCaiInfo.
                        View view_jingcaiInfo = MarketUtils.DrawJingCaiView(Activity_ZongHeZiXun.this, model.jingcaiInfo);
                        // 竞彩竞猜view
                        view_jingcaiInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Three cases: a free quiz (shoufei_coin 0) and one already bought
                                // (can_view_jingcai 1) both open Activity_JingCaiDetail with the
                                // same extras. Anything else is a locked quiz, handled in the last
                                // branch.
                                if (model.jingcaiInfo.shoufei_coin == 0)   // 不收费
                                {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_ZongHeZiXun.this, Activity_JingCaiDetail.class);
                                    // Names come from the entry's diaryInfo here, not from
                                    // JingCaiInfo as in BuyJingCai, and they use the same
                                    // choise_name mapping of 1, 2 and 3.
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
                                    // The first 16 characters of race_time give the date with
                                    // hours and minutes for a yyyy/MM/dd HH:mm:ss value.
                                    intent.putExtra("racetime", model.diaryInfo.race_time.substring(0, 16));
                                    intent.putExtra("from", "canturn");
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("jingcaiInfo", model.jingcaiInfo);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (model.jingcaiInfo.can_view_jingcai == 1) // 收费，已经购买
                                {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_ZongHeZiXun.this, Activity_JingCaiDetail.class);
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
                                } else   // 收费，未购买
                                {
                                    // A locked quiz needs a bound mobile number first. With an
                                    // empty stored mobile, the user is sent to a binding screen;
                                    // which screen depends on whether the stored email contains
                                    // the fixed marker text. Only when a mobile is present is the
                                    // price confirmed and BuyJingCai called.
                                    if (sp.getString("mobile", "").equals("") == true)  // 未绑定
                                    {
                                        if (sp.getString("email", "").indexOf("@mail.example") >= 0)
                                        {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZongHeZiXun.this);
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
                                                    // Both binding routes pass type 1 as an extra; they
                                                    // differ only in the target screen.
                                                    Intent intent = new Intent();
                                                    intent.setClass(Activity_ZongHeZiXun.this, Activity_BindAccount_1.class);
                                                    intent.putExtra("type", 1);
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.create().show();
                                        } else
                                        {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZongHeZiXun.this);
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
                                                    intent.setClass(Activity_ZongHeZiXun.this, Activity_BindPhone.class);
                                                    intent.putExtra("type", 1);
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.create().show();
                                        }

                                    } else  // 已绑定
                                    {
                                        Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZongHeZiXun.this);
                                        builder.setCannel(true);
                                        // The price shown is the quiz's shoufei_coin. Confirming
                                        // below starts BuyJingCai, which may in turn open the coin
                                        // purchase chain.
                                        builder.setMessage("需要支付" + model.jingcaiInfo.shoufei_coin + "球币查看？");
                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });

                                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The confirmation is dismissed after the request
                                                // starts. The loading dialog from BuyJingCai takes
                                                // its place.
                                                BuyJingCai(model.jingcaiInfo);
                                                dialog.dismiss();
                                            }
                                        });
                                        builder.create().show();
                                    }
                                }
                            }
                        });
                        // 竞彩竞猜
                        layout_jingcai.addView(view_jingcaiInfo);
                        // 比赛
                        View view;
                        // A race with status_num -1 gets a single summary line instead of a score
                        // card. The line holds the league short name, both team names from the
                        // choise_name set, and the MM/dd part of race_time.
                        if (model.diaryInfo.status_num == -1) {
                            view = _mInflater.inflate(R.layout.item_dongtai_race_wuxiao, null);

                            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);

                            // The league always uses short_name here, whatever choise_name says;
                            // only the team names follow the setting.
                            String leagueName = model.diaryInfo.leaguesInfo.short_name;
                            String hostName = "", guestName = "";
                            if (sp.getInt("choise_name", 1) == 1) {
                                hostName = model.diaryInfo.hostTeam.st_name;
                                guestName = model.diaryInfo.guestTeam.st_name;
                            } else if (sp.getInt("choise_name", 1) == 2) {
                                hostName = model.diaryInfo.hostTeam.name;
                                guestName = model.diaryInfo.guestTeam.name;
                            } else if (sp.getInt("choise_name", 1) == 3) {
                                hostName = model.diaryInfo.hostTeam.sb_name;
                                guestName = model.diaryInfo.guestTeam.sb_name;
                            }
                            // Characters 5–10 of race_time, the MM/dd part for a yyyy/MM/dd
                            // string.
                            String time = model.diaryInfo.race_time.substring(5, 10);
                            tv_content.setText(leagueName + "  " + hostName + " VS " + guestName + "  " + time);
                            layout_jingcai.addView(view);
                            ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
                        } else {
                            // A status of "全" selects the item_dongtai_race_yjjs_1 card, which
                            // reads its goals, corners and cards from race_end. "未" selects
                            // item_dongtai_race_jjks without scores. Any other status selects
                            // item_dongtai_race_zzjx_1, which reads race_data.
                            if (model.diaryInfo.status.equals("全") == true) {
                                view = _mInflater.inflate(R.layout.item_dongtai_race_yjjs_1, null);

                                LinearLayout layout_leagueName = (LinearLayout) view.findViewById(R.id.layout_leagueName);
                                TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
                                TextView tv_hg = (TextView) view.findViewById(R.id.tv_hg);
                                TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
                                TextView tv_hc = (TextView) view.findViewById(R.id.tv_hc);
                                TextView tv_gc = (TextView) view.findViewById(R.id.tv_gc);
                                ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                                TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
                                TextView tv_hr = (TextView) view.findViewById(R.id.tv_hr);
                                TextView tv_hy = (TextView) view.findViewById(R.id.tv_hy);
                                TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
                                TextView tv_gr = (TextView) view.findViewById(R.id.tv_gr);
                                TextView tv_gy = (TextView) view.findViewById(R.id.tv_gy);
                                TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
                                TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                                RelativeLayout layout_shijianzhou = (RelativeLayout) view.findViewById(R.id.layout_shijianzhou);
                                TextView tv_hp = (TextView) view.findViewById(R.id.tv_hp);
                                TextView tv_gp = (TextView) view.findViewById(R.id.tv_gp);
                                // The league row is hidden in every card drawn inside a quiz
                                // block.
                                layout_leagueName.setVisibility(View.GONE);
                                tv_status.setText(model.diaryInfo.status);
                                tv_hg.setText(model.diaryInfo.race_end.host_goal + "");
                                tv_gg.setText(model.diaryInfo.race_end.guest_goal + "");
                                tv_hc.setText(model.diaryInfo.race_end.host_corner + "");
                                tv_gc.setText(model.diaryInfo.race_end.guest_corner + "");
                                if (sp.getInt("choise_name", 1) == 1) {
                                    // Team names are passed through MarketUtils.InterceptString
                                    // before display, in the naming set chosen by choise_name.
                                    tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.st_name));
                                    tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.st_name));
                                    tv_gn.setTag(model.diaryInfo.leaguesInfo.standard_name);
                                } else if (sp.getInt("choise_name", 1) == 2) {
                                    tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.name));
                                    tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.name));
                                    tv_gn.setTag(model.diaryInfo.leaguesInfo.name);
                                } else if (sp.getInt("choise_name", 1) == 3) {
                                    tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.sb_name));
                                    tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.sb_name));
                                    tv_gn.setTag(model.diaryInfo.leaguesInfo.sb_name);
                                }
                                // The host name view carries the race id as its tag, and the guest
                                // name view carries the league name in the chosen naming set.
                                tv_hn.setTag(model.diaryInfo.id);

                                // Rankings appear only when both are positive. For example, a host
                                // of 3 and a guest of 0 hides both, so a single ranking is never
                                // shown alone.
                                if (model.diaryInfo.host_pm > 0 && model.diaryInfo.guest_pm > 0) {
                                    tv_hp.setVisibility(View.VISIBLE);
                                    tv_gp.setVisibility(View.VISIBLE);
                                    tv_hp.setText("[" + model.diaryInfo.host_pm + "]");
                                    tv_gp.setText("[" + model.diaryInfo.guest_pm + "]");
                                } else {
                                    tv_hp.setVisibility(View.GONE);
                                    tv_gp.setVisibility(View.GONE);
                                }

                                // Each card count is shown only when it is above zero, so a team
                                // with no cards shows no badge at all.
                                if (model.diaryInfo.race_end.host_yellowcard > 0) {
                                    tv_hy.setVisibility(View.VISIBLE);
                                    tv_hy.setText(model.diaryInfo.race_end.host_yellowcard + "");
                                } else {
                                    tv_hy.setVisibility(View.GONE);
                                }
                                if (model.diaryInfo.race_end.host_redcard > 0) {
                                    tv_hr.setVisibility(View.VISIBLE);
                                    tv_hr.setText(model.diaryInfo.race_end.host_redcard + "");
                                } else {
                                    tv_hr.setVisibility(View.GONE);
                                }
                                if (model.diaryInfo.race_end.guest_yellowcard > 0) {
                                    tv_gy.setVisibility(View.VISIBLE);
                                    tv_gy.setText(model.diaryInfo.race_end.guest_yellowcard + "");
                                } else {
                                    tv_gy.setVisibility(View.GONE);
                                }
                                if (model.diaryInfo.race_end.guest_redcard > 0) {
                                    tv_gr.setVisibility(View.VISIBLE);
                                    tv_gr.setText(model.diaryInfo.race_end.guest_redcard + "");
                                } else {
                                    tv_gr.setVisibility(View.GONE);
                                }
                                // The first 16 characters of race_time give date, hours and
                                // minutes.
                                tv_time.setText(model.diaryInfo.race_time.substring(0, 16));
                                // The three opening handicaps are joined with " / ". The first is
                                // formatted by JiSuanPankou_1, and the other two by JiSuanPankou.
                                tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(model.diaryInfo.rangfen_handicap) + " / " + MarketUtils.JiSuanPankou(model.diaryInfo.daxiao_handicap) + " / " + MarketUtils.JiSuanPankou(model.diaryInfo.corner_handicap));
                                // This card only switches between the filled and plain star by
                                // is_faved; focus is not used here.
                                if (model.diaryInfo.is_faved == 1) {
                                    img_stat.setImageResource(R.drawable.star_activity);
                                } else {
                                    img_stat.setImageResource(R.drawable.star_normal);
                                }
                                // 事件轴
                                MarketUtils.DrawTimeBase_QuanPing(Activity_ZongHeZiXun.this, layout_shijianzhou, model.diaryInfo.eventsgraphInfo, ScreenWidth - MarketUtils.dip2px(context, 20));
                                // The event axis drawn just before this line is sized to
                                // ScreenWidth minus 20 dp in pixels. For example, a 1080 px screen
                                // at density 3 gives 1080 − 60 = 1020.
                                layout_jingcai.addView(view);
                                ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
                            } else if (model.diaryInfo.status.equals("未") == true) {
                                // This card has no score fields: only names, rankings, handicaps,
                                // time, the live icon and the star.
                                view = _mInflater.inflate(R.layout.item_dongtai_race_jjks, null);

                                LinearLayout layout_leagueName = (LinearLayout) view.findViewById(R.id.layout_leagueName);
                                TextView tv_stat = (TextView) view.findViewById(R.id.tv_stat);
                                ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                                TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
                                TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
                                TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
                                TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                                ImageView img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
                                TextView tv_hp = (TextView) view.findViewById(R.id.tv_hp);
                                TextView tv_gp = (TextView) view.findViewById(R.id.tv_gp);
                                layout_leagueName.setVisibility(View.GONE);
                                tv_stat.setText(model.diaryInfo.status);
                                if (sp.getInt("choise_name", 1) == 1) {
                                    tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.st_name));
                                    tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.st_name));
                                    tv_gn.setTag(model.diaryInfo.leaguesInfo.standard_name);
                                } else if (sp.getInt("choise_name", 1) == 2) {
                                    tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.name));
                                    tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.name));
                                    tv_gn.setTag(model.diaryInfo.leaguesInfo.name);
                                } else if (sp.getInt("choise_name", 1) == 3) {
                                    tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.sb_name));
                                    tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.sb_name));
                                    tv_gn.setTag(model.diaryInfo.leaguesInfo.sb_name);
                                }
                                tv_hn.setTag(model.diaryInfo.id);
                                if (model.diaryInfo.host_pm > 0 && model.diaryInfo.guest_pm > 0) {
                                    tv_hp.setVisibility(View.VISIBLE);
                                    tv_gp.setVisibility(View.VISIBLE);
                                    tv_hp.setText("[" + model.diaryInfo.host_pm + "]");
                                    tv_gp.setText("[" + model.diaryInfo.guest_pm + "]");
                                } else {
                                    tv_hp.setVisibility(View.GONE);
                                    tv_gp.setVisibility(View.GONE);
                                }
                                // The live-video icon shows for any non-zero live value.
                                if (model.diaryInfo.live == 0) {
                                    img_live_video.setVisibility(View.GONE);
                                } else {
                                    img_live_video.setVisibility(View.VISIBLE);
                                }
                                tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(model.diaryInfo.rangfen_handicap) + " / " + MarketUtils.JiSuanPankou(model.diaryInfo.daxiao_handicap) + " / " + MarketUtils.JiSuanPankou(model.diaryInfo.corner_handicap));
                                tv_time.setText(model.diaryInfo.race_time.substring(0, 16));

                                // The star image combines focus and is_faved. For example, focus 3
                                // with is_faved 0 gives star_small_normal_3, and focus 0 with
                                // is_faved 1 gives star_activity. A focus above 5, or an is_faved
                                // other than 0 or 1, leaves the image from the layout.
                                if (model.diaryInfo.focus > 0 && model.diaryInfo.is_faved == 1) {
                                    if (model.diaryInfo.focus == 1) {
                                        img_stat.setImageResource(R.drawable.star_small_activity_1);
                                    } else if (model.diaryInfo.focus == 2) {
                                        img_stat.setImageResource(R.drawable.star_small_activity_2);
                                    } else if (model.diaryInfo.focus == 3) {
                                        img_stat.setImageResource(R.drawable.star_small_activity_3);
                                    } else if (model.diaryInfo.focus == 4) {
                                        img_stat.setImageResource(R.drawable.star_small_activity_4);
                                    } else if (model.diaryInfo.focus == 5) {
                                        img_stat.setImageResource(R.drawable.star_small_activity_5);
                                    }
                                } else if (model.diaryInfo.focus > 0 && model.diaryInfo.is_faved == 0) {
                                    if (model.diaryInfo.focus == 1) {
                                        img_stat.setImageResource(R.drawable.star_small_normal_1);
                                    } else if (model.diaryInfo.focus == 2) {
                                        img_stat.setImageResource(R.drawable.star_small_normal_2);
                                    } else if (model.diaryInfo.focus == 3) {
                                        img_stat.setImageResource(R.drawable.star_small_normal_3);
                                    } else if (model.diaryInfo.focus == 4) {
                                        img_stat.setImageResource(R.drawable.star_small_normal_4);
                                    } else if (model.diaryInfo.focus == 5) {
                                        img_stat.setImageResource(R.drawable.star_small_normal_5);
                                    }
                                } else if (model.diaryInfo.focus == 0 && model.diaryInfo.is_faved == 1) {
                                    img_stat.setImageResource(R.drawable.star_activity);
                                } else if (model.diaryInfo.focus == 0 && model.diaryInfo.is_faved == 0) {
                                    img_stat.setImageResource(R.drawable.star_normal);
                                }
                                layout_jingcai.addView(view);
                                ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
                            } else {
                                // Every other status uses the running-match card, whose scores and
                                // cards come from race_data.
                                view = _mInflater.inflate(R.layout.item_dongtai_race_zzjx_1, null);

                                LinearLayout layout_leagueName = (LinearLayout) view.findViewById(R.id.layout_leagueName);
                                TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                                TextView tv_hg = (TextView) view.findViewById(R.id.tv_hg);
                                TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
                                TextView tv_hc = (TextView) view.findViewById(R.id.tv_hc);
                                TextView tv_gc = (TextView) view.findViewById(R.id.tv_gc);
                                ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                                TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
                                TextView tv_hr = (TextView) view.findViewById(R.id.tv_hr);
                                TextView tv_hy = (TextView) view.findViewById(R.id.tv_hy);
                                TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
                                TextView tv_gr = (TextView) view.findViewById(R.id.tv_gr);
                                TextView tv_gy = (TextView) view.findViewById(R.id.tv_gy);
                                TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
                                TextView tv_live = (TextView) view.findViewById(R.id.tv_live);
                                ImageView img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
                                TextView tv_hp = (TextView) view.findViewById(R.id.tv_hp);
                                TextView tv_gp = (TextView) view.findViewById(R.id.tv_gp);
                                RelativeLayout layout_shijianzhou = (RelativeLayout) view.findViewById(R.id.layout_shijianzhou);

                                layout_leagueName.setVisibility(View.GONE);
                                // A status of "半" is shown as it is. Any other status gets a
                                // trailing apostrophe, so a status of 67 shows as 67'.
                                if (model.diaryInfo.status.equals("半") == true) {
                                    tv_time.setText(model.diaryInfo.status);
                                } else {
                                    tv_time.setText(model.diaryInfo.status + "'");
                                }
                                if (model.diaryInfo.live == 0) {
                                    img_live_video.setVisibility(View.GONE);
                                } else {
                                    img_live_video.setVisibility(View.VISIBLE);
                                }
                                if (sp.getInt("choise_name", 1) == 1) {
                                    tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.st_name));
                                    tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.st_name));
                                    tv_gn.setTag(model.diaryInfo.leaguesInfo.standard_name);
                                } else if (sp.getInt("choise_name", 1) == 2) {
                                    tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.name));
                                    tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.name));
                                    tv_gn.setTag(model.diaryInfo.leaguesInfo.name);
                                } else if (sp.getInt("choise_name", 1) == 3) {
                                    tv_hn.setText(MarketUtils.InterceptString(model.diaryInfo.hostTeam.sb_name));
                                    tv_gn.setText(MarketUtils.InterceptString(model.diaryInfo.guestTeam.sb_name));
                                    tv_gn.setTag(model.diaryInfo.leaguesInfo.sb_name);
                                }
                                tv_hn.setTag(model.diaryInfo.id);
                                if (model.diaryInfo.host_pm > 0 && model.diaryInfo.guest_pm > 0) {
                                    tv_hp.setVisibility(View.VISIBLE);
                                    tv_gp.setVisibility(View.VISIBLE);
                                    tv_hp.setText("[" + model.diaryInfo.host_pm + "]");
                                    tv_gp.setText("[" + model.diaryInfo.guest_pm + "]");
                                } else {
                                    tv_hp.setVisibility(View.GONE);
                                    tv_gp.setVisibility(View.GONE);
                                }

                                // Goals and corners are always shown, zero included, while card
                                // counts below follow the show-only-above-zero rule.
                                tv_hg.setText(model.diaryInfo.race_data.host_goal + "");
                                tv_gg.setText(model.diaryInfo.race_data.guest_goal + "");
                                tv_hc.setText(model.diaryInfo.race_data.host_corner + "");
                                tv_gc.setText(model.diaryInfo.race_data.guest_corner + "");
                                if (model.diaryInfo.race_data.host_redcard > 0) {
                                    tv_hr.setVisibility(View.VISIBLE);
                                    tv_hr.setText(model.diaryInfo.race_data.host_redcard + "");
                                } else {
                                    tv_hr.setVisibility(View.GONE);
                                }
                                if (model.diaryInfo.race_data.host_yellowcard > 0) {
                                    tv_hy.setVisibility(View.VISIBLE);
                                    tv_hy.setText(model.diaryInfo.race_data.host_yellowcard + "");
                                } else {
                                    tv_hy.setVisibility(View.GONE);
                                }
                                if (model.diaryInfo.race_data.guest_redcard > 0) {
                                    tv_gr.setVisibility(View.VISIBLE);
                                    tv_gr.setText(model.diaryInfo.race_data.guest_redcard + "");
                                } else {
                                    tv_gr.setVisibility(View.GONE);
                                }
                                if (model.diaryInfo.race_data.guest_yellowcard > 0) {
                                    tv_gy.setVisibility(View.VISIBLE);
                                    tv_gy.setText(model.diaryInfo.race_data.guest_yellowcard + "");
                                } else {
                                    tv_gy.setVisibility(View.GONE);
                                }
                                tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(model.diaryInfo.rangfen_handicap) + " / " + MarketUtils.JiSuanPankou(model.diaryInfo.daxiao_handicap) + " / " + MarketUtils.JiSuanPankou(model.diaryInfo.corner_handicap));
                                // In this card the race time goes into tv_live in gray, and
                                // tv_time carries the status.
                                tv_live.setText(model.diaryInfo.race_time.substring(0, 16));
                                tv_live.setTextColor(getResources().getColor(R.color.gray_1));
                                if (model.diaryInfo.focus > 0 && model.diaryInfo.is_faved == 1) {
                                    if (model.diaryInfo.focus == 1) {
                                        img_stat.setImageResource(R.drawable.star_small_activity_1);
                                    } else if (model.diaryInfo.focus == 2) {
                                        img_stat.setImageResource(R.drawable.star_small_activity_2);
                                    } else if (model.diaryInfo.focus == 3) {
                                        img_stat.setImageResource(R.drawable.star_small_activity_3);
                                    } else if (model.diaryInfo.focus == 4) {
                                        img_stat.setImageResource(R.drawable.star_small_activity_4);
                                    } else if (model.diaryInfo.focus == 5) {
                                        img_stat.setImageResource(R.drawable.star_small_activity_5);
                                    }
                                } else if (model.diaryInfo.focus > 0 && model.diaryInfo.is_faved == 0) {
                                    if (model.diaryInfo.focus == 1) {
                                        img_stat.setImageResource(R.drawable.star_small_normal_1);
                                    } else if (model.diaryInfo.focus == 2) {
                                        img_stat.setImageResource(R.drawable.star_small_normal_2);
                                    } else if (model.diaryInfo.focus == 3) {
                                        img_stat.setImageResource(R.drawable.star_small_normal_3);
                                    } else if (model.diaryInfo.focus == 4) {
                                        img_stat.setImageResource(R.drawable.star_small_normal_4);
                                    } else if (model.diaryInfo.focus == 5) {
                                        img_stat.setImageResource(R.drawable.star_small_normal_5);
                                    }
                                } else if (model.diaryInfo.focus == 0 && model.diaryInfo.is_faved == 1) {
                                    img_stat.setImageResource(R.drawable.star_activity);
                                } else if (model.diaryInfo.focus == 0 && model.diaryInfo.is_faved == 0) {
                                    img_stat.setImageResource(R.drawable.star_normal);
                                }

                                // 事件轴
                                MarketUtils.DrawTimeBase_QuanPing(Activity_ZongHeZiXun.this, layout_shijianzhou, model.diaryInfo.eventsgraphInfo, ScreenWidth - MarketUtils.dip2px(context, 20));
                                // Same 20 dp inset for the event axis as in the finished-race
                                // card.
                                layout_jingcai.addView(view);
                                ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
                            }
                        }
                        // Attached to whichever race view the branches above inflated, so the quiz
                        // view keeps its own listener. The race part opens Activity_RaceInfo_New_1
                        // with the race id and the league name from the chosen naming set. A race
                        // with status_num -1 only shows a toast.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (model.diaryInfo.status_num == -1) {
                                    Toast.makeText(Activity_ZongHeZiXun.this, "该比赛已删除", Toast.LENGTH_SHORT).show();
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_ZongHeZiXun.this, Activity_RaceInfo_New_1.class);
                                    intent.putExtra("raceid", model.diaryInfo.id);
                                    // Only the league name follows choise_name here; team names
                                    // are not passed to the race screen.
                                    if (sp.getInt("choise_name", 1) == 1) {
                                        intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.standard_name);
                                    } else if (sp.getInt("choise_name", 1) == 2) {
                                        intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
                                    } else if (sp.getInt("choise_name", 1) == 3) {
                                        intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.sb_name);
                                    }
                                    startActivity(intent);
                                }
                            }
                        });

                        // The block is cached only after both of its views and all listeners are
                        // attached, so a cached block is always complete when a later bind reuses
                        // it.
                        dongtaiHashMap_jingcai.put(model.id, layout_jingcai);
                    }
                } else        // 普通帖子
                {
                    // 内容
                    if (model.title.equals("") == true) {
                        ((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).tv_title.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_title.setText(Html.fromHtml(model.title));
                    }

                    // Entries from the new editor show their summary; all others show the post
                    // text, and that is hidden when empty. Both pass through
                    // MarketUtils.FormatString and Html.fromHtml.
                    if (model.new_editor == 1) {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        String tempContent = model.summary;
                        ((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
                    } else if (model.dongtai.equals("") == true) {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        String tempContent = model.dongtai;
                        // Each mentioned user's "@name" is wrapped in a blue font tag before the
                        // HTML is parsed. For example, "hi @abc" becomes "hi <font
                        // color='#1B91EA'>@abc</font>". replace changes every occurrence of that
                        // name.
                        if (model.at_userVec != null && model.at_userVec.size() > 0) {
                            for (int i = 0; i < model.at_userVec.size(); i++) {
                                FollowerInfo model_at = model.at_userVec.get(i);
                                if (tempContent.indexOf("@" + model_at.username) >= 0) {
                                    tempContent = tempContent.replace("@" + model_at.username, "<font color='#1B91EA'>@" + model_at.username + "</font>");
                                }
                            }
                        }
                        ((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
                    }
                    ((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.GONE);

                    // 图片
                    if (model.pictureVec != null && model.pictureVec.size() > 0) {
                        ((ItemViewHolder) holder).img_tupian.setVisibility(View.VISIBLE);
                        // Only the first picture is shown, using its picture_f address, with
                        // zhuanti_default as the placeholder.
                        PictureInfo pictureInfo = model.pictureVec.get(0);
                        String path = pictureInfo.picture_f;
                        Picasso.with(context).load(path).placeholder(R.drawable.zhuanti_default).into(((ItemViewHolder) holder).img_tupian);
                    } else {
                        ((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
                    }
                }
            } else if (holder instanceof ItemViewHolder_zt) {
                // Picture cards show the first picture's picture_t, scaled with fit() to the
                // view's size. When there is no picture, the view keeps whatever it last held.
                final DongTaiInfo model = dongtaiInfoVec.get(position);

                if (model.pictureVec != null && model.pictureVec.size() > 0) {
                    Picasso.with(context).load(model.pictureVec.get(0).picture_t).fit().placeholder(R.drawable.zhuanti_default).into(((ItemViewHolder_zt) holder).img_pic);
                }

                ((ItemViewHolder_zt) holder).tv_title.setText(model.title);
                ((ItemViewHolder_zt) holder).tv_username.setText(model.username);

                //用户更新时间
                SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                // Same today-versus-add_time rule as in the post rows: HH:mm for today, MM/dd
                // otherwise.
                String todayDate_1 = sdf_1.format(new java.util.Date());
                String show_time_1 = "";
                if (todayDate_1.substring(0, 10).equals(model.add_time.substring(0, 10)) == true) {
                    show_time_1 = model.add_time.substring(11, 16);
                } else {
                    show_time_1 = model.add_time.substring(5, 10);
                }
                ((ItemViewHolder_zt) holder).tv_time.setText(show_time_1);
                ((ItemViewHolder_zt) holder).tv_commont_cnt.setText(model.comment_cnt + "");
                ((ItemViewHolder_zt) holder).img_operation.setVisibility(View.GONE);

                ((ItemViewHolder_zt) holder).tv_username.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                ((ItemViewHolder_zt) holder).layout_item.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_ZongHeZiXun.this, Activity_ZhuanTi_Detail.class);
                        Bundle bundle = new Bundle();
                        // Unlike the post rows, which pass only the id, the picture card passes
                        // the whole DongTaiInfo as a Serializable under "model".
                        bundle.putSerializable("model", model);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        }

        /**
         * 普通帖子
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            /**
             * Root of the row; it receives the click that opens the detail screen.
             */
            public RelativeLayout layout_item;
            public ImageView img_userhead;
            public TextView tv_username;
            public ImageView img_is_top;
            public TextView tv_time, tv_title, tv_content;
            public ImageView img_tupian;
            public TextView tv_commont_cnt;
            public ImageView img_operation;
            public ImageView img_uservip, img_toutiao;  // 是否专家是否是头条
            public TextView tv_bangdan;
            /**
             * Containers for the quiz block, the comment block and the synced race block. The
             * first and last are refilled from the view caches on each bind.
             */
            public LinearLayout layout_zhuanfajingcai, layout_zhuanfapinglun, layout_tongbu_race;    // 转发的竞彩竞猜, 转发的评论

            /**
             * Looks up every child once per holder. onBind then writes to these fields on each
             * rebind, which is why each branch there sets visibility for the views the other
             * branch shows.
             */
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

        /**
         * 专题
         */
        public class ItemViewHolder_zt extends RecyclerView.ViewHolder {
            public RelativeLayout layout_item;
            public ImageView img_pic;
            public TextView tv_title;
            public TextView tv_username;
            public TextView tv_time;
            public TextView tv_commont_cnt;
            public ImageView img_operation;

            /**
             * Holds the fewer views of the picture card; layout_item carries the click into
             * Activity_ZhuanTi_Detail.
             */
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
    }

    @Override
    public void onClick(View v) {
        // Only the top-left header area is handled, and it closes the screen; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.layout_top_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpLoad() {
        if (dongtaiInfoVec.size() >= total_dongtai) {
            listview_dongtai.completeAllLoad("");
        } else {
            page_dongtai++;
            flash_type_dongtai = 3;
            QueryLeagueDongTai();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh entry point. It blocks touches, drops both view caches so rebuilt rows show
        // current race and quiz data, and requests page 1 in replace mode.
        mIsRefreshing = true;
        dongtaiHashMap_league = new HashMap<Integer, View>();
        dongtaiHashMap_jingcai = new HashMap<Integer, View>();
        page_dongtai = 1;
        flash_type_dongtai = 4;
        QueryLeagueDongTai();
    }

    /**
     * Sets or clears only the FLAG_TRANSLUCENT_STATUS bit and leaves all other window flags as
     * they were. onCreate calls it with true, on API 19 and above, before tinting the status bar.
     */
    private void setTranslucentStatus(boolean on) {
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen directly and returns true, so the event is consumed and not
        // passed to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so the Umeng analytics library can record
        // the time this screen spends in front.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The closing half of the onResume call; both have to stay in step for the session length
        // to be counted.
        MobclickAgent.onPause(this);
    }
}
