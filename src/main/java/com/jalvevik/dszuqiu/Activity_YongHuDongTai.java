/*
 * Shows one user's posts as a paged, pull-to-refresh list and runs the owner's actions on those
 * posts against the server. onCreate reads the target user id from the launching Intent, registers
 * a receiver for app-wide action broadcasts and calls QueryYongHuDongTai, which fetches one page
 * and either replaces or extends the shared dongtaiInfoVec depending on flash_type. DongTaiAdapter
 * binds that vector, choosing a row layout from each post's new_editor flag and caching drawn race
 * and guess views in dongtaiHashMap by post id. Follow, delete, pin, comment-lock and favourite
 * requests start from the receiver or from row clicks, and on success they either patch the vector
 * and notify the adapter or reload from page one.
 */
package com.jalvevik.dszuqiu;

import android.os.Build;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.Dialog_OperateSelfDongTai;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dszuqiu.dbutils.DbDongTaiRead;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo_1;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.DeleteDongTaiRequest;
import com.jalvevik.dszuqiu.net2.DongTaiClosedRequest;
import com.jalvevik.dszuqiu.net2.DongTaiSetTopRequest;
import com.jalvevik.dszuqiu.net2.DongTaiUnClosedRequest;
import com.jalvevik.dszuqiu.net2.DongTaiUnSetTopRequest;
import com.jalvevik.dszuqiu.net2.FavRequest;
import com.jalvevik.dszuqiu.net2.FollowRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UnFavRequest;
import com.jalvevik.dszuqiu.net2.UnFollowRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.net2.YongHuDongTaiRequest;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Implements the SwipeRecyclerView refresh/load listener, so the list calls onRefresh on pull-down
 * and onUpLoad when more rows are wanted; both set flash_type and page before funnelling into
 * QueryYongHuDongTai.
 */
public class Activity_YongHuDongTai extends ActivityBase implements SwipeRecyclerView.OnRefreshAndLoadListener {

    /**
     * The "setting" preferences, read throughout for the token, the signed-in user_id, the
     * xianshi_yejian flag and the choise_name value used when opening a guess detail.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Request token from preferences, an empty string when none is stored; the favourite icon
     * handlers treat null or empty as signed out and open the login screen instead.
     */
    private String token;
    /**
     * Whose posts are listed, taken from the launching Intent with 0 as the default; comparing it
     * with the stored user_id decides the title, the add button and whether a publish broadcast
     * reloads the list.
     */
    private int userid;
    /**
     * 1-based page sent with each request: reset to 1 on refresh and on the publish broadcast,
     * incremented by onUpLoad, and stepped back by one when a load-more request fails.
     */
    private int page = 1;
    /**
     * Page size sent to the server; with total it decides when paging stops, e.g. 45 posts arrive
     * as pages of 20, 20 and 5.
     */
    private int per_page = 20;
    /**
     * Server-reported number of this user's posts, overwritten by every response and lowered by
     * one on each local delete; the adapter footer and onUpLoad compare the vector size with it to
     * detect the last page.
     */
    private int total;
    /**
     * The response handlers read this field when the reply arrives, so the value at callback time,
     * not at request time, picks between replacing and appending.
     */
    private int flash_type = 1;    //刷新类型，1加载，2下拉刷新，3上拉加载更多

    //基本控件
    private SwipeRecyclerView listview_yonghudongtai;
    /**
     * Parent of the list; hidden together with it when a replace returns no posts, in which case
     * layout_msg is shown instead.
     */
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private WrapContentLinearLayoutManager mLayoutManager;
    /**
     * Empty-state panel, visible only after a first load or refresh that returned a null or empty
     * vector.
     */
    private LinearLayout layout_msg;
    /**
     * Add-post button, made visible only on the signed-in user's own page.
     */
    private ImageView img_dongtai_add;
    /**
     * Replaced by a new instance on every non-empty replace; append and in-place updates call
     * notifyDataSetChanged on whichever instance is current.
     */
    private DongTaiAdapter myAdapter;

    //数据
    private Vector<DongTaiInfo> dongtaiInfoVec;

    //广播
    private MyBroadcastReciver myReceiver;

    //弹出层
    private Dialog_Loading_1.Builder dialog_load;
    /**
     * Second blocking spinner, used by delete, pin, unpin and the comment lock requests;
     * dialog_load covers only the first page load.
     */
    private Dialog_Loading_2.Builder dialog_load_2;

    /**
     * True from onRefresh until that request's response or error arrives; the list's touch
     * listener returns it to consume touches while the data is being swapped.
     */
    private boolean mIsRefreshing = false;

    /**
     * Cache of drawn race and guess views keyed by post id, so rebinding a row reattaches the same
     * view instead of drawing it again. Fav and UnFav evict entries whose favourite state changed,
     * and onRefresh replaces the whole map.
     */
    private HashMap<Integer, View> dongtaiHashMap = new HashMap<Integer, View>();
    /**
     * Display width in pixels, passed to the race and picture drawing helpers so they can size
     * their content.
     */
    private int ScreenWidth;

    /**
     * Local table of posts already opened, queried for the read-state colouring of new-editor
     * rows.
     */
    private DbDongTaiRead dbDongTaiRead;
    /**
     * Snapshot of that table; a new-editor row whose id appears here is drawn in the grey text
     * colour. Reloaded only when the dongtairead broadcast arrives.
     */
    private Vector<DongTaiInfo> dongtaiReadVec;

    /**
     * Order matters here: userid must be read before the title and add-button visibility are
     * chosen, the window feature must be requested before setContentView, and initView must run
     * before QueryYongHuDongTai because the response handlers use the views it looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initParam();
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        sp = this.getSharedPreferences("setting", 0);
        token = sp.getString("token", "");
        // The platform rejects window feature requests once content has been added, so this has to
        // come before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_yonghudongtai);
        RelativeLayout container = (RelativeLayout) findViewById(R.id.layout);
        super.SetContentLayout(container);
        // An Intent without a userid extra gives 0, and a device with no stored user_id also gives
        // 0, so that pair is treated as the user's own page.
        if (userid == sp.getInt("user_id", 0)) {
            super.SetNavTitle("我的动态");
        } else {
            super.SetNavTitle("Ta的动态");
        }
        super.SetIsShowLeftButton(true);
        super.SetIsShowRightButton(true);
        super.SetLeftButtonBG(R.drawable.btn_back);
        super.SetRightButtonBG(R.drawable.btn_share);
        // The layout and navigation settings above are handed to the base class before its
        // onCreate runs.
        super.onCreate(savedInstanceState);

        dbDongTaiRead = new DbDongTaiRead(this);
        // Loaded once here; afterwards only the dongtairead branch of the receiver reloads it.
        dongtaiReadVec = dbDongTaiRead.selectContacts();

        //广播
        myReceiver = new MyBroadcastReciver();
        // Every action added here has a matching branch or subscription in MyBroadcastReciver;
        // FollowUser and UnFollowUser in this class also send two of these actions.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_guanzhu");
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_quxiaoguanzhu");
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_shanchu_1");
        intentFilter.addAction("com.jalvevik.dszuqiu.followuser");
        intentFilter.addAction("com.jalvevik.dszuqiu.unfollowuser");
        intentFilter.addAction("com.jalvevik.dszuqiu.fabudongtai");
        intentFilter.addAction("com.jalvevik.dszuqiu.zhiding");
        intentFilter.addAction("com.jalvevik.dszuqiu.quxiaozhiding");
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_close_pinglun");
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_unclose_pinglun");
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtairead");
        // From API level 33 the registration takes an export flag; RECEIVER_NOT_EXPORTED stops
        // other apps from delivering these actions, while older levels use the two-argument
        // overload.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter);
        }

        //获取屏幕宽度
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Read once at creation and kept for the lifetime of the activity.
        ScreenWidth = wm.getDefaultDisplay().getWidth();

        //菊花等待
        dialog_load = new Dialog_Loading_1.Builder(this);
        dialog_load.setCannel(false);

        dialog_load_2 = new Dialog_Loading_2.Builder(this);
        dialog_load_2.setCannel(false);

        // Hands this instance to the base class before any request can start.
        super.set_currentActivity(this);

        //标记当前不在主页
        editor = sp.edit();
        // commit() writes synchronously, so the isInMain flag is stored before the rest of
        // creation continues.
        editor.putBoolean("isInMain", false);
        editor.commit();

        //夜间模式遮罩
        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        // The overlay follows the preference value read at creation; this class does not re-read
        // it later.
        if (is_yejian) {
            img_yejian.setVisibility(View.VISIBLE);
        } else {
            img_yejian.setVisibility(View.GONE);
        }

        // Must run before the visibility change below, which uses img_dongtai_add looked up inside
        // initView.
        initView();

        // Only the owner can add posts here, and the fabudongtai branch of the receiver makes the
        // same comparison before reloading.
        if (userid == sp.getInt("user_id", 0)) {
            img_dongtai_add.setVisibility(View.VISIBLE);
        } else {
            img_dongtai_add.setVisibility(View.GONE);
        }
        // flash_type starts at 1 and page at 1, so this first request shows the blocking dialog
        // and replaces the list.
        QueryYongHuDongTai();
    }

    //销毁方法
    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate; a receiver left registered would keep
        // delivering to this destroyed activity.
        unregisterReceiver(myReceiver);
        super.onDestroy();
        // dialog_load is nulled after stopping, so a request callback arriving later sees null and
        // skips DialogStop.
        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }
    }

    private void initParam() {
        // A missing extra yields 0, which onCreate then compares with the stored user id.
        userid = this.getIntent().getIntExtra("userid", 0);
    }

    /**
     * Looks up the list, swipe layout, empty panel and add button, and wires gestures and clicks;
     * the fields it sets are used by every response handler.
     */
    private void initView() {
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        listview_yonghudongtai = (SwipeRecyclerView) findViewById(R.id.listview_yonghudongtai);
        //下拉刷新设置
        mSwipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        // The spinner starts 50 px above its resting place and settles 50 dp down; applyDimension
        // turns dp into pixels, e.g. 50 dp is 100 px at density 2. The true argument makes it
        // scale while appearing.
        mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        // Connects the pull-down of the swipe layout and the list's load-more gesture to onRefresh
        // and onUpLoad of this activity.
        listview_yonghudongtai.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relaying itself out on each notify.
        listview_yonghudongtai.setHasFixedSize(true);
        // Vertical and not reversed; WrapContentLinearLayoutManager stands in for the stock
        // LinearLayoutManager.
        mLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview_yonghudongtai.setLayoutManager(mLayoutManager);
        listview_yonghudongtai.setItemAnimator(new DefaultItemAnimator());
        //刷新过程中拦截触摸事件
        listview_yonghudongtai.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes the event, so rows cannot be tapped or scrolled while the
            // list behind them is about to be replaced.
            public boolean onTouch(View v, MotionEvent event) {
                //true表示拦截，不再往下传递
                return mIsRefreshing;
            }
        });
        // Empty-state panel toggled by the replace path of QueryYongHuDongTai.
        layout_msg = (LinearLayout) findViewById(R.id.layout_msg);
        img_dongtai_add = (ImageView) findViewById(R.id.img_dongtai_add);
        img_dongtai_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing happens on a separate screen; this list learns about a new post only
                // through the fabudongtai broadcast.
                Intent intent = new Intent();
                intent.setClass(Activity_YongHuDongTai.this, Activity_FaBuDongTai.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests page `page` of `per_page` posts for userid and lets flash_type decide what happens
     * to the result: 1 and 2 replace dongtaiInfoVec and rebuild the adapter, 3 appends. The two
     * request branches build the same success handler and differ only in their error handlers,
     * where the load-more branch also steps page back and ends the list's load-more state.
     */
    private void QueryYongHuDongTai() {
        //首次加载或下拉刷新
        if (flash_type == 1 || flash_type == 2) {
            // Only the first load shows the blocking dialog; a pull refresh relies on the swipe
            // spinner already on screen.
            if (flash_type == 1) {
                if (dialog_load != null) {
                    dialog_load.create().show();
                }
            }
            VolleyClient.request(new YongHuDongTaiRequest(token, userid, page, per_page, new Response.Listener<BaseResponse<DongTaiInfo_1>>() {

                @Override
                public void onResponse(BaseResponse<DongTaiInfo_1> response) {
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    mIsRefreshing = false;
                    mSwipeRefreshWidget.setRefreshing(false);
                    // total is overwritten on every response, so a count that changes between
                    // pages is picked up by the next comparison.
                    total = response.model.total;
                    Vector<DongTaiInfo> vector = response.model.dongtaiInfoVec;
                    if (flash_type == 1 || flash_type == 2) {
                        // Replace path: the response vector itself becomes the list, so later
                        // deletes and flag changes act on that object.
                        dongtaiInfoVec = vector;
                        if (dongtaiInfoVec != null && dongtaiInfoVec.size() > 0) {
                            mSwipeRefreshWidget.setVisibility(View.VISIBLE);
                            layout_msg.setVisibility(View.GONE);
                            // A fresh adapter is created and set on each non-empty replace rather
                            // than notifying the previous one.
                            myAdapter = new DongTaiAdapter();
                            listview_yonghudongtai.setAdapter(myAdapter);
                        } else {
                            // Null or empty response: the list is hidden and the empty panel
                            // shown, while myAdapter keeps whatever instance it had before.
                            mSwipeRefreshWidget.setVisibility(View.GONE);
                            layout_msg.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Append path: the new page's items are added after those already held,
                        // keeping server order.
                        for (int i = 0; i < vector.size(); i++) {
                            dongtaiInfoVec.add(vector.get(i));
                        }
                        listview_yonghudongtai.completeLoad();
                        // Once the combined size reaches total, the list is told no more pages
                        // exist, e.g. total 45 with 40 held plus 5 received gives 45 and stops
                        // further loads.
                        if (dongtaiInfoVec.size() >= total) {
                            listview_yonghudongtai.completeAllLoad("");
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
                    // The cast relies on every error passed here by VolleyClient being a
                    // ResultError carrying a ResultPacket, whose description MarketUtils maps to a
                    // display message.
                    ResultError resultError = (ResultError) error;
                    ResultPacket resultPacket = resultError.result;
                    Toast.makeText(Activity_YongHuDongTai.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                }
            }));
        } else {
            // Reached for flash_type 3, the load-more case.
            VolleyClient.request(new YongHuDongTaiRequest(token, userid, page, per_page, new Response.Listener<BaseResponse<DongTaiInfo_1>>() {

                @Override
                public void onResponse(BaseResponse<DongTaiInfo_1> response) {
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    mIsRefreshing = false;
                    mSwipeRefreshWidget.setRefreshing(false);
                    total = response.model.total;
                    Vector<DongTaiInfo> vector = response.model.dongtaiInfoVec;
                    // flash_type is read again at callback time; if a pull refresh set it to 2
                    // while this page was in flight, this response replaces the list instead of
                    // appending.
                    if (flash_type == 1 || flash_type == 2) {
                        dongtaiInfoVec = vector;
                        if (dongtaiInfoVec != null && dongtaiInfoVec.size() > 0) {
                            mSwipeRefreshWidget.setVisibility(View.VISIBLE);
                            layout_msg.setVisibility(View.GONE);
                            myAdapter = new DongTaiAdapter();
                            listview_yonghudongtai.setAdapter(myAdapter);
                        } else {
                            mSwipeRefreshWidget.setVisibility(View.GONE);
                            layout_msg.setVisibility(View.VISIBLE);
                        }
                    } else {
                        for (int i = 0; i < vector.size(); i++) {
                            dongtaiInfoVec.add(vector.get(i));
                        }
                        listview_yonghudongtai.completeLoad();
                        if (dongtaiInfoVec.size() >= total) {
                            listview_yonghudongtai.completeAllLoad("");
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
                    // A failed next page undoes onUpLoad's increment so the same page is requested
                    // again, e.g. page 3 fails, page returns to 2, and the next pull-up asks for 3
                    // again.
                    if (flash_type == 3) {
                        page--;
                        listview_yonghudongtai.completeLoad();
                    }
                    ResultError resultError = (ResultError) error;
                    ResultPacket resultPacket = resultError.result;
                    Toast.makeText(Activity_YongHuDongTai.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                }
            }));
        }
    }

    /**
     * Deletes one post on the server; on success the first post with that id leaves the vector,
     * total drops by one and the list is redrawn. On failure nothing changes locally and only a
     * toast is shown.
     */
    private void DeleteDongTai(final int dongtai_id) {
        if (dialog_load_2 != null) {
            dialog_load_2.create().show();
        }
        VolleyClient.request(new DeleteDongTaiRequest(token, dongtai_id, new Response.Listener<BaseResponse<Void>>() {

            @Override
            public void onResponse(BaseResponse<Void> response) {
                if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }

                // Removal inside the loop is followed straight away by break, so indices shifted
                // by the removal are never visited.
                for (int i = 0; i < dongtaiInfoVec.size(); i++) {
                    DongTaiInfo model = dongtaiInfoVec.get(i);
                    if (model.id == dongtai_id) {
                        dongtaiInfoVec.remove(model);
                        total--;
                        break;
                    }
                }

                // Called even when no post matched, which simply redraws the unchanged list.
                myAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_YongHuDongTai.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * The parameter hides the userid field, so the request and the broadcast carry the followed
     * user's id, not necessarily the page owner's. On success a toast confirms it and followuser
     * is broadcast with a user_id extra.
     */
    private void FollowUser(final int userid) {
        // FollowRequest takes the id as a String and also receives this activity, unlike
        // UnFollowRequest, which takes an int.
        VolleyClient.request(new FollowRequest(Activity_YongHuDongTai.this, token, String.valueOf(userid), new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                Toast.makeText(Activity_YongHuDongTai.this, "关注成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dszuqiu.followuser");
                intent.putExtra("user_id", userid);
                sendBroadcast(intent);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_YongHuDongTai.this,
                        MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT)
                        .show();
            }
        }));
    }

    /**
     * Counterpart of FollowUser, reached only after the confirmation dialog in the receiver; on
     * success it broadcasts unfollowuser with the same user_id extra.
     */
    private void UnFollowUser(final int userid) {
        VolleyClient.request(new UnFollowRequest(token, userid, new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                Toast.makeText(Activity_YongHuDongTai.this, "取消关注", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dszuqiu.unfollowuser");
                intent.putExtra("user_id", userid);
                sendBroadcast(intent);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_YongHuDongTai.this,
                        MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT)
                        .show();
            }
        }));
    }

    /**
     * raceid is a match id, not a post id. On success every post whose diaryInfo or
     * diaryInfo_tongbu_race has that id gets is_faved set to 1, and its cached view is evicted so
     * the next bind draws the icon in its new state.
     */
    private void Fav(final int raceid) {
        VolleyClient.request(new FavRequest(token, raceid, new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                // The loop does not stop at the first hit, because several posts, or both match
                // fields of one post, can refer to the same match.
                for (int i = 0; i < dongtaiInfoVec.size(); i++) {
                    DongTaiInfo model = dongtaiInfoVec.get(i);
                    if (model.diaryInfo != null && model.diaryInfo.id == raceid) {
                        model.diaryInfo.is_faved = 1;
                        dongtaiHashMap.remove(model.id);
                    }
                    if (model.diaryInfo_tongbu_race != null && model.diaryInfo_tongbu_race.id == raceid) {
                        model.diaryInfo_tongbu_race.is_faved = 1;
                        dongtaiHashMap.remove(model.id);
                    }
                }
                myAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_YongHuDongTai.this,
                        MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT)
                        .show();
            }
        }));
    }

    /**
     * Same flow as Fav with is_faved set to 0; the icon click handlers choose between the two from
     * the current is_faved value.
     */
    private void UnFav(final int raceid) {
        VolleyClient.request(new UnFavRequest(token, raceid, new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                for (int i = 0; i < dongtaiInfoVec.size(); i++) {
                    DongTaiInfo model = dongtaiInfoVec.get(i);
                    if (model.diaryInfo != null && model.diaryInfo.id == raceid) {
                        model.diaryInfo.is_faved = 0;
                        dongtaiHashMap.remove(model.id);
                    }
                    if (model.diaryInfo_tongbu_race != null && model.diaryInfo_tongbu_race.id == raceid) {
                        model.diaryInfo_tongbu_race.is_faved = 0;
                        dongtaiHashMap.remove(model.id);
                    }
                }
                myAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_YongHuDongTai.this,
                        MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT)
                        .show();
            }
        }));
    }

    /**
     * Pinning changes the order of the list, so success reloads from page one through onRefresh
     * instead of patching a single row.
     */
    private void DongTai_SetTop(int dongtai_id) {
        if (dialog_load_2 != null) {
            dialog_load_2.create().show();
        }
        VolleyClient.request(new DongTaiSetTopRequest(token, dongtai_id, new Response.Listener<BaseResponse<Void>>() {

            @Override
            public void onResponse(BaseResponse<Void> response) {
                if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }
                // onRefresh also clears the view cache and sets flash_type 2, so the reply
                // replaces the list.
                onRefresh();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_YongHuDongTai.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Same flow as DongTai_SetTop for removing the pin; success again reloads from page one.
     */
    private void DongTai_UnSetTop(int dongtai_id) {
        if (dialog_load_2 != null) {
            dialog_load_2.create().show();
        }
        VolleyClient.request(new DongTaiUnSetTopRequest(token, dongtai_id, new Response.Listener<BaseResponse<Void>>() {

            @Override
            public void onResponse(BaseResponse<Void> response) {
                if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }
                onRefresh();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_YongHuDongTai.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * After the server accepts, is_closed is set to 1 on the matching post, so the operations
     * dialog opened later from that row receives the new value.
     */
    private void DongTai_Close_PingLun(final int dongtai_id) {
        if (dialog_load_2 != null) {
            dialog_load_2.create().show();
        }
        VolleyClient.request(new DongTaiClosedRequest(token, dongtai_id, new Response.Listener<BaseResponse<Void>>() {

            @Override
            public void onResponse(BaseResponse<Void> response) {
                if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }
                Toast.makeText(Activity_YongHuDongTai.this, "评论已关闭", Toast.LENGTH_SHORT).show();

                // Guarded because an empty replace can leave the vector null or empty; the adapter
                // is notified only when the vector had posts.
                if (dongtaiInfoVec != null && dongtaiInfoVec.size() > 0) {
                    for (int i = 0; i < dongtaiInfoVec.size(); i++) {
                        DongTaiInfo model = dongtaiInfoVec.get(i);
                        if (model.id == dongtai_id) {
                            model.is_closed = 1;
                            break;
                        }
                    }

                    myAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_YongHuDongTai.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Mirror of DongTai_Close_PingLun that sets is_closed back to 0 and shows a different toast.
     */
    private void DongTai_UnClose_PingLun(final int dongtai_id) {
        if (dialog_load_2 != null) {
            dialog_load_2.create().show();
        }
        VolleyClient.request(new DongTaiUnClosedRequest(token, dongtai_id, new Response.Listener<BaseResponse<Void>>() {

            @Override
            public void onResponse(BaseResponse<Void> response) {
                if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }
                Toast.makeText(Activity_YongHuDongTai.this, "评论已打开", Toast.LENGTH_SHORT).show();

                if (dongtaiInfoVec != null && dongtaiInfoVec.size() > 0) {
                    for (int i = 0; i < dongtaiInfoVec.size(); i++) {
                        DongTaiInfo model = dongtaiInfoVec.get(i);
                        if (model.id == dongtai_id) {
                            model.is_closed = 0;
                            break;
                        }
                    }

                    myAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_YongHuDongTai.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    //接口事件
    @Override
    public void onRefresh() {
        // Entered from the pull-down gesture and directly from the pin and unpin success handlers.
        mIsRefreshing = true;
        // A new map drops every cached race and guess view, so all rows are redrawn from the fresh
        // data.
        dongtaiHashMap = new HashMap<Integer, View>();
        flash_type = 2;
        page = 1;
        QueryYongHuDongTai();
    }

    /**
     * Asked for more rows by the list: if everything is already held it only marks the end,
     * otherwise it moves to the next page and appends. Example: total 45 with 20 held on page 1
     * requests page 2.
     */
    @Override
    public void onUpLoad() {
        // Reads dongtaiInfoVec.size(), so it depends on a non-empty replace having set the vector
        // beforehand.
        if (dongtaiInfoVec.size() >= total) {
            listview_yonghudongtai.completeAllLoad("");
        } else {
            page++;
            flash_type = 3;
            QueryYongHuDongTai();
        }
    }

    //实现基类定义的抽象方法
    @Override
    public void TopLeftButtonClick() {
        // Left nav button simply closes the screen.
        finish();
    }

    @Override
    public void TopRightButtonClick() {
        // Opens the share panel; the share result returns through onActivityResult below.
        MarketUtils.openShare(Activity_YongHuDongTai.this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // The base class handles the result first, then it is handed to UMShareAPI so the share
        // flow can finish its callback.
        super.onActivityResult(requestCode, resultCode, data);
        //分享结果回调
        UMShareAPI.get(Activity_YongHuDongTai.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and reports the key as handled; every other key goes to the
        // base class.
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so MobclickAgent can measure the time spent on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the session started in onResume.
        MobclickAgent.onPause(this);
    }

    //自定义广播接收器
    public class MyBroadcastReciver extends BroadcastReceiver {

        /**
         * Dispatches by action string; every action matched here is registered in onCreate.
         * Registered without a handler, it runs on the main thread, so it can show dialogs and
         * start requests directly.
         */
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.jalvevik.dszuqiu.dongtai_guanzhu")) {
                //关注此人
                int userid = intent.getIntExtra("user_id", 0);
                // Following starts immediately without confirmation, unlike the unfollow and
                // delete branches below.
                FollowUser(userid);
            } else if (action.equals("com.jalvevik.dszuqiu.dongtai_quxiaoguanzhu")) {
                //取消关注此人
                Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuDongTai.this);
                // The user_id extra is read only when the positive button is pressed; intent is
                // final so the click handler can capture it.
                builder.setCannel(true);
                builder.setMessage("确定不再关注此人？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int userid = intent.getIntExtra("user_id", 0);
                        UnFollowUser(userid);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            } else if (action.equals("com.jalvevik.dszuqiu.dongtai_shanchu_1")) {
                //删除此动态
                Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuDongTai.this);
                builder.setCannel(true);
                builder.setMessage("确定删除此动态？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // dongtai_id defaults to 0 when the extra is missing, and DeleteDongTai is
                        // called with that value.
                        int dongtai_id = intent.getIntExtra("dongtai_id", 0);
                        DeleteDongTai(dongtai_id);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            } else if (action.equals("com.jalvevik.dszuqiu.fabudongtai")) {
                //发布动态
                if (userid == sp.getInt("user_id", 0)) {
                    // Only the owner's page reloads for a newly published post; flash_type 1
                    // brings back the blocking dialog and page 1 replaces the list.
                    flash_type = 1;
                    page = 1;
                    // The list is emptied in memory before the reload, while the adapter is not
                    // notified until the response arrives.
                    dongtaiInfoVec = new Vector<DongTaiInfo>();
                    QueryYongHuDongTai();
                }
            } else if (action.equals("com.jalvevik.dszuqiu.zhiding")) {
                //置顶动态
                int dongtai_id = intent.getIntExtra("dongtai_id", 0);
                // Pin, unpin and both comment-lock branches read dongtai_id with 0 as the default
                // and pass it straight on.
                DongTai_SetTop(dongtai_id);
            } else if (action.equals("com.jalvevik.dszuqiu.quxiaozhiding")) {
                //取消置顶动态
                int dongtai_id = intent.getIntExtra("dongtai_id", 0);
                DongTai_UnSetTop(dongtai_id);
            } else if (action.equals("com.jalvevik.dszuqiu.dongtai_close_pinglun")) {
                //关闭动态评论功能
                int dongtai_id = intent.getIntExtra("dongtai_id", 0);
                DongTai_Close_PingLun(dongtai_id);
            } else if (action.equals("com.jalvevik.dszuqiu.dongtai_unclose_pinglun")) {
                //打开动态评论功能
                int dongtai_id = intent.getIntExtra("dongtai_id", 0);
                DongTai_UnClose_PingLun(dongtai_id);
            } else if (action.equals("com.jalvevik.dszuqiu.dongtairead")) {
                // Re-reads the read-posts table and redraws, so rows opened elsewhere switch to
                // the read colour; notify is skipped if no adapter has been set yet.
                dongtaiReadVec = dbDongTaiRead.selectContacts();
                if (myAdapter != null) {
                    myAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    //动态列表适配器
    public class DongTaiAdapter extends SwipeRecyclerViewAdapter {

        /**
         * View type codes only need to be distinct: TYPE_ITEM and TYPE_ITEM_1 split posts by
         * new_editor, the other two mark the trailing row.
         */
        protected static final int TYPE_ITEM = 10; // 普通动态
        protected static final int TYPE_ITEM_1 = 11; // 新编辑器动态
        private static final int TYPE_FOOTER = 1;  //Footer
        private static final int TYPE_NULL = -1;    //空视图

        /**
         * Both fields hold the enclosing activity; the holders below inflate through the parent's
         * context instead.
         */
        private Context context = Activity_YongHuDongTai.this;
        private LayoutInflater _mInflater = LayoutInflater.from(Activity_YongHuDongTai.this);

        /**
         * Number of data rows in dongtaiInfoVec; getItemViewType compares positions against
         * getItemCount, a separate method.
         */
        @Override
        public int GetItemCount() {
            return dongtaiInfoVec.size();
        }

        /**
         * The last position per getItemCount is a blank TextView when isFullScreen is false and
         * the load footer when it is true; every other position picks its layout from new_editor,
         * where 1 selects the new-editor layout. Example: with getItemCount 21, position 20 is the
         * trailing row and position 5 a post.
         */
        @Override
        public int getItemViewType(int position) {
            int itemViewType;
            if (!isFullScreen && (position + 1 == getItemCount())) {  //不满屏时最后一个为空视图
                itemViewType = TYPE_NULL;
            } else if (isFullScreen && (position + 1) == getItemCount()) { //满屏时最后一个加载Footer
                itemViewType = TYPE_FOOTER;
            } else {
                DongTaiInfo model = dongtaiInfoVec.get(position);
                if (model.new_editor == 1) {
                    itemViewType = TYPE_ITEM_1;
                } else {
                    itemViewType = TYPE_ITEM;
                }
            }
            return itemViewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // The footer holder is also stored in footerHolder before being returned.
            if (viewType == TYPE_FOOTER) {  //如果是Footer
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.refresh_footer, null);
                // Inflating with a null parent drops the XML layout params, so full width and
                // wrapped height are set here by hand; the two post layouts below do the same.
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                footerHolder = new FooterViewHolder(view);
                holder = footerHolder;
            } else if (viewType == TYPE_NULL) {
                // A bare TextView fills the last slot when the rows do not fill the screen.
                holder = new NullViewHolder(new TextView(parent.getContext()));
            } else if (viewType == TYPE_ITEM_1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_discovery, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder_NewEditor(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The footer spinner is hidden once every post is held; otherwise it starts rotating
            // only if it is visible and isComplete is false.
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                if (dongtaiInfoVec.size() >= total) {
                    h.footerRiv.setVisibility(View.GONE);
                } else {
                    if (h.footerRiv.getVisibility() == View.VISIBLE) {
                        if (!isComplete) {
                            h.footerRiv.startRotate();
                        }
                    }
                }
            } else if (holder instanceof ItemViewHolder_NewEditor) {
                // New-editor row: a tap opens the topic detail screen with the post id; picture,
                // title, time, comment count, badges and read colour are set below.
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
                // Only the first picture's picture_t URL is loaded, with the default topic image
                // shown until it arrives.
                if (model_zhuanti.pictureVec != null && model_zhuanti.pictureVec.size() > 0) {
                    Picasso.with(context)
                            .load(model_zhuanti.pictureVec.get(0).picture_t)
                            .placeholder(R.drawable.zhuanti_default)
                            .into(((ItemViewHolder_NewEditor) holder).img_pic);
                }

                ((ItemViewHolder_NewEditor) holder).tv_content.setText(Html.fromHtml(model_zhuanti.title));

                // add_time is expected in the same yyyy/MM/dd HH:mm:ss form: substring(0,10) is
                // the date, so a post from today shows substring(11,16), the HH:mm, and an older
                // one substring(5,16), MM/dd HH:mm. An add_time shorter than 16 characters would
                // throw StringIndexOutOfBoundsException.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String todayDate = sdf.format(new Date());
                String show_time;
                if (todayDate.substring(0, 10).equals(model_zhuanti.add_time.substring(0, 10))) {
                    show_time = model_zhuanti.add_time.substring(11, 16);
                } else {
                    show_time = model_zhuanti.add_time.substring(5, 16);
                }
                ((ItemViewHolder_NewEditor) holder).tv_name.setText(show_time);
                ((ItemViewHolder_NewEditor) holder).tv_commont_cnt.setText("" + model_zhuanti.comment_cnt);
                // Compared with one fixed user id; posts from any other author hide tv_guangfang.
                if (model_zhuanti.user_id == 19740) {  //该用户的动态显示官方标识
                    ((ItemViewHolder_NewEditor) holder).tv_guangfang.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder_NewEditor) holder).tv_guangfang.setVisibility(View.GONE);
                }
                // is_hot equal to 1 shows the hot icon; any other value hides it.
                if (model_zhuanti.is_hot == 1) {
                    ((ItemViewHolder_NewEditor) holder).img_hot.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder_NewEditor) holder).img_hot.setVisibility(View.GONE);
                }
                // Linear scan of the read list for this post's id, repeated on every bind.
                boolean is_read = false;
                for (int i = 0; i < dongtaiReadVec.size(); i++) {
                    if (dongtaiReadVec.get(i).id == model_zhuanti.id) {
                        is_read = true;
                        break;
                    }
                }
                // Both branches set a colour explicitly, so a recycled holder never keeps the
                // previous row's read state.
                if (is_read) {
                    ((ItemViewHolder_NewEditor) holder).tv_content.setTextColor(getResources().getColor(R.color.gray_1));
                } else {
                    ((ItemViewHolder_NewEditor) holder).tv_content.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
                }

                ((ItemViewHolder_NewEditor) holder).tv_jingcai.setVisibility(View.GONE);
            } else if (holder instanceof ItemViewHolder) {
                // Classic row: avatar, name, pin icon, time, comment count, operations menu,
                // linked match and a body that depends on sync_type.
                final DongTaiInfo model = dongtaiInfoVec.get(position);
                //设置动态图像
                Picasso.with(context)
                        .load(model.photo_url)
                        .placeholder(R.drawable.defaulthead)
                        .transform(new CircleTransform())
                        .into(((ItemViewHolder) holder).img_userhead);
                //隐藏会员图标
                ((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
                ((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (model.new_editor == 1) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_YongHuDongTai.this, Activity_ZhuanTi_Detail.class);
                            intent.putExtra("dongtai_id", model.id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(Activity_YongHuDongTai.this, Activity_DongTaiDetail.class);
                            intent.putExtra("dongtai_id", model.id);
                            startActivity(intent);
                        }

                    }
                });

                // The operations icon appears only on the signed-in user's own posts, and its
                // click handler checks the same condition again.
                if (model.user_id == sp.getInt("user_id", 0)) {
                    //设置操作按钮可见
                    ((ItemViewHolder) holder).img_operation.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder) holder).img_operation.setVisibility(View.GONE);
                }

                //设置用户昵称
                ((ItemViewHolder) holder).tv_username.setText(model.username);
                //设置置顶图标
                if (model.is_user_top == 1) {
                    ((ItemViewHolder) holder).img_is_top.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder) holder).img_is_top.setVisibility(View.GONE);
                }
                //设置时间，如果是当天的，则保留时分
                if (model.sync_type.equals("race_comment")) {
                    // Match comments show only substring(5,10), the MM/dd without the time, for
                    // older posts, unlike the other branch, which keeps hours and minutes.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    String todayDate = sdf.format(new Date());
                    String show_time;
                    if (todayDate.substring(0, 10).equals(model.add_time.substring(0, 10))) {
                        show_time = model.add_time.substring(11, 16);
                    } else {
                        show_time = model.add_time.substring(5, 10);
                    }
                    // race_status has the form side-value. A value of 未, 半 or 全 maps to the
                    // pre-match, half-time or full-time label; otherwise F or S before the dash
                    // gives first or second half with the minute, e.g. F-23 becomes 上半场23'. Any
                    // other prefix, or a split that does not give exactly two parts, leaves it
                    // empty.
                    String race_status = "";
                    String[] statusArr = model.commentInfo.race_status.split("-");
                    if (statusArr.length == 2) {
                        if (statusArr[1].trim().equals("未")) {
                            race_status = "赛前";
                        } else if (statusArr[1].trim().equals("半")) {
                            race_status = "中场";
                        } else if (statusArr[1].trim().equals("全")) {
                            race_status = "赛后";
                        } else {
                            if (statusArr[0].trim().equals("F")) {
                                race_status = "上半场" + statusArr[1].trim() + "'";
                            } else if (statusArr[0].trim().equals("S")) {
                                race_status = "下半场" + statusArr[1].trim() + "'";
                            }
                        }
                    }
                    // Exactly one comma separates score and corners, e.g. 1:0,3:2 becomes 比分1:0,
                    // 角球3:2; any other shape leaves it empty.
                    String race_score = "";
                    String[] scoreArr = model.commentInfo.race_score.split(",");
                    if (scoreArr.length == 2) {
                        race_score = "比分" + scoreArr[0] + ", " + "角球" + scoreArr[1];
                    }
                    // The suffix depends on the two labels: none when both are empty, score only
                    // when the status is empty, status only at full time even if a score exists,
                    // otherwise the status with the score when there is one.
                    String datetime;
                    if (race_status.equals("") && race_score.equals("")) {
                        datetime = show_time;
                        ((ItemViewHolder) holder).tv_time.setText(datetime);
                    } else if (race_status.equals("")) {
                        datetime = show_time + " (" + race_score + ")";
                        ((ItemViewHolder) holder).tv_time.setText(datetime);
                    } else if (race_status.equals("赛后")) {
                        datetime = show_time + " (" + race_status + ")";
                        ((ItemViewHolder) holder).tv_time.setText(datetime);
                    } else {
                        if (race_score.equals("")) {
                            datetime = show_time + " (" + race_status + ")";
                            ((ItemViewHolder) holder).tv_time.setText(datetime);
                        } else {
                            datetime = show_time + " (" + race_status + ", " + race_score + ")";
                            ((ItemViewHolder) holder).tv_time.setText(datetime);
                        }
                    }
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    String todayDate = sdf.format(new Date());
                    String show_time;
                    if (todayDate.substring(0, 10).equals(model.add_time.substring(0, 10))) {
                        show_time = model.add_time.substring(11, 16);
                    } else {
                        show_time = model.add_time.substring(5, 16);
                    }
                    ((ItemViewHolder) holder).tv_time.setText(show_time);
                }

                //设置评论数
                ((ItemViewHolder) holder).tv_commont_cnt.setText("" + model.comment_cnt);

                //点击打开操作选项
                ((ItemViewHolder) holder).img_operation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes mode 1 when the post is not pinned and 2 when it is, together
                        // with the author id, post id and is_closed.
                        if (model.user_id == sp.getInt("user_id", 0)) {
                            if (model.is_user_top == 0) {
                                //自己的动态使用该弹出框
                                Dialog_OperateSelfDongTai.Builder builder = new Dialog_OperateSelfDongTai.Builder(Activity_YongHuDongTai.this, Activity_YongHuDongTai.this, 1, model.user_id, model.id, model.is_closed);
                                builder.setCannel(true);
                                builder.create().show();
                            } else {
                                //自己的动态使用该弹出框
                                Dialog_OperateSelfDongTai.Builder builder = new Dialog_OperateSelfDongTai.Builder(Activity_YongHuDongTai.this, Activity_YongHuDongTai.this, 2, model.user_id, model.id, model.is_closed);
                                builder.setCannel(true);
                                builder.create().show();
                            }
                        }
                    }
                });

                // The linked match is drawn fresh on every bind and is never cached; status_num -1
                // hides it. removeAllViewsInLayout first clears the race view a recycled holder
                // may still hold.
                if (model.is_have_tongbu_race) {
                    if (model.diaryInfo_tongbu_race.status_num == -1) {
                        ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).layout_tongbu_race.removeAllViewsInLayout();
                        //渲染赛事
                        View view = MarketUtils.DrawRaceView(Activity_YongHuDongTai.this, model.diaryInfo_tongbu_race, ScreenWidth);
                        ((ItemViewHolder) holder).layout_tongbu_race.addView(view);
                        if (model.diaryInfo_tongbu_race.status_num != -1) {
                            //此处添加图标点击事件
                            ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                            // Tapping the stat icon toggles the favourite: when signed in,
                            // is_faved 0 calls Fav and 1 calls UnFav, other values do nothing;
                            // when signed out, the login screen opens with from set to this
                            // activity's name.
                            img_stat.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    //判断是否登录
                                    if (token != null && !token.equals("")) {
                                        //判断是否已经关注
                                        if (model.diaryInfo_tongbu_race.is_faved == 0) {
                                            Fav(model.diaryInfo_tongbu_race.id);
                                        } else if (model.diaryInfo_tongbu_race.is_faved == 1) {
                                            UnFav(model.diaryInfo_tongbu_race.id);
                                        }
                                    } else {
                                        Intent intent = new Intent();
                                        intent.setClass(Activity_YongHuDongTai.this, Activity_Login.class);
                                        intent.putExtra("from", "Activity_YongHuDongTai");
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                } else {
                    ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
                }

                //设置动态内容
                if (model.sync_type.equals("race_comment")) {
                    ((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.VISIBLE);

                    ((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
                    //移除子视图
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.removeAllViewsInLayout();
                    ((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_content.setText(model.commentInfo.comment);
                    //渲染比赛内容
                    if (dongtaiHashMap.containsKey(model.id)) {
                        // A View can have only one parent, and adding one that still has a parent
                        // throws IllegalStateException, so the cached view's previous container is
                        // emptied before attaching it here.
                        View view = dongtaiHashMap.get(model.id);
                        ViewGroup temp = (ViewGroup) view.getParent();
                        if (temp != null) {
                            temp.removeAllViews();
                        }
                        ((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);
                    } else {
                        // First bind of this post draws the race view, attaches the favourite
                        // handler and stores the view in the cache under the post id.
                        View view = MarketUtils.DrawRaceView(Activity_YongHuDongTai.this, model.diaryInfo, ScreenWidth);
                        ((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);
                        /*此处添加图标点击事件*/
                        if (model.diaryInfo.status_num != -1) {
                            ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                            img_stat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //判断是否登录
                                    if (token != null && !token.equals("")) {
                                        //判断是否已经关注
                                        if (model.diaryInfo.is_faved == 0) {
                                            Fav(model.diaryInfo.id);
                                        } else if (model.diaryInfo.is_faved == 1) {
                                            UnFav(model.diaryInfo.id);
                                        }
                                    } else {
                                        Intent intent = new Intent();
                                        intent.setClass(Activity_YongHuDongTai.this, Activity_Login.class);
                                        intent.putExtra("from", "Activity_YongHuDongTai");
                                        startActivity(intent);
                                    }
                                }
                            });
                        }

                        // Cached after attaching, so the next bind of this post, in any holder,
                        // reuses this view and its click handler.
                        dongtaiHashMap.put(model.id, view);
                    }
                } else if (model.sync_type.equals("jingcai")) {
                    ((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_zhuanfajingcai.removeAllViews();

                    ((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
                    // An empty reason hides the text, so the guess view alone represents the post.
                    if (model.jingcaiInfo.reason.equals("")) {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_content.setText(model.jingcaiInfo.reason);
                    }
                    //渲染竞猜内容
                    if (dongtaiHashMap.containsKey(model.id)) {
                        View view = dongtaiHashMap.get(model.id);
                        ViewGroup temp = (ViewGroup) view.getParent();
                        if (temp != null) {
                            temp.removeAllViews();
                        }
                        ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(view);
                    } else {
                        // The guess view and race view are stacked in a vertical wrapper, and the
                        // wrapper is what gets cached, so a rebind restores both together.
                        LinearLayout layout_jingcai = new LinearLayout(Activity_YongHuDongTai.this);
                        layout_jingcai.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        layout_jingcai.setOrientation(LinearLayout.VERTICAL);
                        View view_jingcaiInfo = MarketUtils.DrawJingCaiView(Activity_YongHuDongTai.this, model.jingcaiInfo);
                        view_jingcaiInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_YongHuDongTai.this, Activity_JingCaiDetail.class);
                                // choise_name picks the name set sent to the detail screen: 1
                                // standard names, 2 (also the default when unset) plain names, 3
                                // sb names; any other stored value sends no names at all.
                                if (sp.getInt("choise_name", 2) == 1) {
                                    //标准名称
                                    intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.standard_name);
                                    intent.putExtra("hostName", model.diaryInfo.hostTeam.st_name);
                                    intent.putExtra("guestName", model.diaryInfo.guestTeam.st_name);
                                } else if (sp.getInt("choise_name", 2) == 2) {
                                    //默认名称
                                    intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.name);
                                    intent.putExtra("hostName", model.diaryInfo.hostTeam.name);
                                    intent.putExtra("guestName", model.diaryInfo.guestTeam.name);
                                } else if (sp.getInt("choise_name", 2) == 3) {
                                    //sb名称
                                    intent.putExtra("leagueName", model.diaryInfo.leaguesInfo.sb_name);
                                    intent.putExtra("hostName", model.diaryInfo.hostTeam.sb_name);
                                    intent.putExtra("guestName", model.diaryInfo.guestTeam.sb_name);
                                }
                                // race_time is cut to its first 16 characters, the date and the
                                // minutes without seconds.
                                intent.putExtra("racetime", model.diaryInfo.race_time.substring(0, 16));
                                intent.putExtra("from", "canturn");
                                Bundle bundle = new Bundle();
                                // The whole jingcaiInfo object travels as a Serializable in the
                                // Intent's extras bundle.
                                bundle.putSerializable("jingcaiInfo", model.jingcaiInfo);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        layout_jingcai.addView(view_jingcaiInfo);
                        View view = MarketUtils.DrawRaceView(Activity_YongHuDongTai.this, model.diaryInfo, ScreenWidth);
                        layout_jingcai.addView(view);
                        ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
                        /*此处添加图标点击事件*/
                        if (model.diaryInfo.status_num != -1) {
                            ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                            img_stat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //判断是否登录
                                    if (token != null && !token.equals("")) {
                                        //判断是否已经关注
                                        if (model.diaryInfo.is_faved == 0) {
                                            Fav(model.diaryInfo.id);
                                        } else if (model.diaryInfo.is_faved == 1) {
                                            UnFav(model.diaryInfo.id);
                                        }
                                    } else {
                                        Intent intent = new Intent();
                                        intent.setClass(Activity_YongHuDongTai.this, Activity_Login.class);
                                        intent.putExtra("from", "Activity_YongHuDongTai");
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                        // The wrapper, not the inner race view, is cached, matching what the reuse
                        // branch above attaches.
                        dongtaiHashMap.put(model.id, layout_jingcai);
                    }
                } else {
                    //设置标题
                    if (model.title.equals("")) {
                        ((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).tv_title.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_title.setText(Html.fromHtml(model.title));
                    }
                    //设置内容
                    String tempContent;
                    // new_editor posts show their summary instead of the body text; the body and
                    // @-mention handling below apply to the rest.
                    if (model.new_editor == 1) {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        tempContent = model.summary;
                        ((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
                    } else {
                        if (model.dongtai.equals("")) {
                            ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                        } else {
                            ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                            tempContent = model.dongtai;
                            // Every @username in the body is wrapped in a coloured font tag before
                            // HTML parsing, and String.replace covers all occurrences. Example:
                            // "hi @name" becomes "hi <font color='#1B91EA'>@name</font>".
                            if (model.at_userVec != null && model.at_userVec.size() > 0) {
                                for (int i = 0; i < model.at_userVec.size(); i++) {
                                    FollowerInfo model_at = model.at_userVec.get(i);
                                    //找到@XXX字符串
                                    if (tempContent.indexOf("@" + model_at.username) >= 0) {
                                        tempContent = tempContent.replace("@" + model_at.username, "<font color='#1B91EA'>@" + model_at.username + "</font>");
                                    }
                                }
                            }
                            ((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
                        }
                    }
                    ((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.GONE);
                    //渲染图片
                    if (model.pictureVec != null && model.pictureVec.size() > 0) {
                        // With no body text, all pictures go into the grid built by
                        // SetPicture_DongTai; with text, only the first picture appears in
                        // img_tupian.
                        if (model.dongtai.equals("")) {
                            ((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).layout_tupian.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).layout_tupian.removeAllViewsInLayout();
                            MarketUtils.SetPicture_DongTai(ScreenWidth, model, Activity_YongHuDongTai.this, Activity_YongHuDongTai.this, model.pictureVec, ((ItemViewHolder) holder).layout_tupian);
                        } else {
                            ((ItemViewHolder) holder).img_tupian.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
                            // picture_f of the first picture is used here, while new-editor rows
                            // load picture_t instead.
                            PictureInfo pictureInfo = model.pictureVec.get(0);
                            String path = pictureInfo.picture_f;
                            Picasso.with(context)
                                    .load(path)
                                    .placeholder(R.drawable.zhuanti_default)
                                    .into(((ItemViewHolder) holder).img_tupian);
                        }
                    } else {
                        ((ItemViewHolder) holder).img_tupian.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
                    }
                }
            }
        }

        //自定义holder
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            //声明变量
            public RelativeLayout layout_item;
            public ImageView img_userhead;
            public ImageView img_uservip;
            public TextView tv_username;
            public ImageView img_is_top;
            public TextView tv_time;
            public TextView tv_title;
            public TextView tv_content;
            public ImageView img_tupian;
            public TextView tv_commont_cnt;
            public ImageView img_operation;
            public LinearLayout layout_tupian;
            public LinearLayout layout_zhuanfapinglun;
            public LinearLayout layout_zhuanfajingcai;
            public LinearLayout layout_tongbu_race;

            /**
             * Looks up every child view once when the holder is created, so binds reuse these
             * references instead of searching the tree each time.
             */
            public ItemViewHolder(View itemView) {
                super(itemView);
                //给变量赋值
                layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
                img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
                img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
                tv_username = (TextView) itemView.findViewById(R.id.tv_username);
                img_is_top = (ImageView) itemView.findViewById(R.id.img_is_top);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                img_tupian = (ImageView) itemView.findViewById(R.id.img_tupian);
                tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
                img_operation = (ImageView) itemView.findViewById(R.id.img_operation);
                layout_tupian = (LinearLayout) itemView.findViewById(R.id.layout_tupian);
                layout_zhuanfapinglun = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfapinglun);
                layout_zhuanfajingcai = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfajingcai);
                layout_tongbu_race = (LinearLayout) itemView.findViewById(R.id.layout_tongbu_race);
            }
        }

        //自定义holder
        public class ItemViewHolder_NewEditor extends RecyclerView.ViewHolder {
            //声明变量
            public LinearLayout layout_item;
            public ImageView img_pic;
            public TextView tv_jingcai;
            public TextView tv_content;
            public TextView tv_name;
            public TextView tv_commont_cnt;
            public TextView tv_guangfang;
            public ImageView img_hot;

            /**
             * Same one-time lookup for the new-editor layout; tv_jingcai is always hidden by the
             * bind code.
             */
            public ItemViewHolder_NewEditor(View itemView) {
                super(itemView);
                //给变量赋值
                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
                img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_jingcai = (TextView) itemView.findViewById(R.id.tv_jingcai);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
                tv_guangfang = (TextView) itemView.findViewById(R.id.tv_guangfang);
                img_hot = (ImageView) itemView.findViewById(R.id.img_hot);
            }
        }
    }

}
