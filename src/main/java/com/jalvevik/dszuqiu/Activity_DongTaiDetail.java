/*
 * Shows one post and its comment thread in a single RecyclerView, where position 0 is the post
 * header and the following positions are comments held in commentInfoVec. The post arrives in one
 * of two ways: as a serialized extra, or by id, in which case it is loaded together with the first
 * comment page. QueryDongTaiComment fetches comment pages with Volley, and the pair
 * flash_type_comment and page_comment, set before each call, decides whether a response replaces
 * the list or is appended to it. Each user action is one request whose success callback either
 * patches the shared dongtaiInfo and rebinds the adapter, or reloads the list. Actions started in
 * dialogs reach this screen as broadcasts, which MyBroadcastReciver turns into those requests.
 */
package com.jalvevik.dszuqiu;

import android.os.Build;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo_1;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.FavRequest;
import com.jalvevik.dszuqiu.net2.QueryCommentDongTaiRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UnFavRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.HashMap;
import java.util.Vector;
import android.content.DialogInterface;
import android.content.Intent;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo_1;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.BuyJingCaiRequest;
import com.jalvevik.dszuqiu.net2.CommentReportDongTaiRequest;
import com.jalvevik.dszuqiu.net2.DongTaiDeleteCommentRequest;
import com.jalvevik.dszuqiu.net2.DongTaiStatsRequest;
import com.jalvevik.dszuqiu.net2.DongTaiVoteRequest;
import com.jalvevik.dszuqiu.net2.QueryRewardUserRequest;
import com.jalvevik.dszuqiu.net2.UserBlockRequest;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import android.view.KeyEvent;
import com.jalvevik.dszuqiu.net2.DeleteDongTaiRequest;
import com.jalvevik.dszuqiu.net2.DongTaiBlockRequest;
import com.jalvevik.dszuqiu.net2.DongTaiClosedRequest;
import com.jalvevik.dszuqiu.net2.DongTaiReportRequest;
import com.jalvevik.dszuqiu.net2.DongTaiUnClosedRequest;
import com.jalvevik.dszuqiu.net2.FollowRequest;
import com.jalvevik.dszuqiu.net2.UnFollowRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import android.content.BroadcastReceiver;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.squareup.picasso.Picasso;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import com.jalvevik.dszuqiu.common.Dialog_OperateComment;
import com.jalvevik.dszuqiu.common.Dialog_OperateDongTai;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.bumptech.glide.Glide;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.jalvevik.dszuqiu.common.MyGridView;

/**
 * Detail screen for a dongtai post and its comments.
 *
 * Detail screen for one post. It handles buying a guess, topping up the coin balance through
 * Alipay or WeChat Pay, voting, reporting, blocking and deleting comments.
 *
 * 功能:动态详情
 *
 * The activity serves as the SwipeRecyclerView refresh-and-load listener and as the click
 * listener, so those callbacks arrive here rather than in separate handler objects.
 */
public class Activity_DongTaiDetail extends ActivityBase implements
        SwipeRecyclerView.OnRefreshAndLoadListener, View.OnClickListener {
    /**
     * Preferences file "setting", shared by every method here. It is read for token, mobile,
     * email, user_id, choise_name, is_vip and xianshi_yejian, and written for isInMain and the two
     * coin balances after a guess purchase.
     */
    private SharedPreferences sp;
    /**
     * Cached login token, where an empty string means not logged in. Every click handler tests it
     * before acting. onRestart reloads it, so a login finished in another screen takes effect when
     * the user returns.
     */
    private String token;

    /**
     * One loading-dialog builder shared by all requests. Each request shows it with
     * create().show() and stops it with DialogStop() in both its success and error callbacks.
     * onDestroy sets it to null, so every callback checks for null before touching it; a response
     * can still arrive after the activity is gone.
     */
    private Dialog_Loading_1.Builder dialog_load;
    /**
     * Registered in onCreate and unregistered first thing in onDestroy, so dialog broadcasts only
     * reach this screen while it exists.
     */
    private MyBroadcastReciver myReceiver;
    private LinearLayout layout_fabiaopinglun;
    private SwipeRecyclerView listview_comment;
    /**
     * The post on screen. It comes from the "model" extra, or from the server response when
     * dongtai_id is above 0. The header row reads it directly on every bind, so callbacks change
     * its fields and then call notifyDataSetChanged instead of rebuilding anything.
     */
    private DongTaiInfo dongtaiInfo;
    /**
     * Intent extra that defaults to 0. At 0 the post was passed in, and every reload asks with
     * need_dongtai 0. Any other value makes every reload ask with need_dongtai 1 and take the post
     * from the response.
     */
    private int dongtai_id;
    /**
     * Comment rows, shown at adapter positions 1 to size. Load types 1, 2 and 4 replace the whole
     * vector with the response's vector; type 3 appends the response's entries to it.
     */
    private Vector<CommentInfo> commentInfoVec;   //评论列表
    /**
     * Filled by BuyCoin when the solution passed in is not "alipay", then handed to WeChatPay.Pay.
     */
    private PayInfo payInfo;
    /**
     * Set by the pay-type dialog's buttons right before BuyCoin is called. BuyCoin reads this
     * field, not its own parameter, to choose which payment launcher to start.
     */
    private String solution_pay = "";
    /**
     * Filled by BuyCoin when its solution parameter is "alipay", then passed to MyPay.Pay.
     */
    private String orderString = "";

    /**
     * Used only in onCreate to fetch the shared advert map.
     */
    private DSApplication application;


    /**
     * Users who rewarded the post. It is set by each comment query and by QueryRewardUser. The
     * header's reward grid and RewardUserAdapter both read it, and the grid is shown only when it
     * is non-null and non-empty.
     */
    private Vector<UserInfo> rewardUserVec;

    /**
     * Pull-to-refresh container. Its spinner is stopped in both callbacks of every comment query.
     */
    private SwipeRefreshLayout mSwipeRefreshWidget;
    /**
     * True from onRefresh until the comment query answers or fails. The list's touch listener
     * returns this value, so it consumes touches, and so ignores them, while a refresh is running.
     */
    private boolean mIsRefreshing = false;

    
    //评论页码
    private int page_comment = 1;
    /**
     * Page size sent with each comment query. With total_comment at 45, pages 1, 2 and 3 bring 20,
     * 20 and 5 rows. After the third page 45 is not below 45, so no further page is requested.
     */
    private int per_page_comment = 20;
    //评论总数
    private int total_comment = 0;
    /**
     * Starts at 1 so the first load shows the loading dialog and replaces the list.
     */
    // 历史评论开始
    //评论刷新类型
    /*3：上拉加载时候的刷新
      4：下拉刷新时候的刷新
    */
    private int flash_type_comment = 1;
    /**
     * Recreated and set on the list by every replacing load (types 1, 2 and 4). Appending loads
     * only notify it, so it must already exist before a type 3 response arrives.
     */
    private DongtaiDetailAdapter myAdapter;
    /**
     * Vertical manager set on the comment list in initView.
     */
    private WrapContentLinearLayoutManager mLayoutManager;

    /**
     * Editor fetched in onCreate and fetched again before the balance write in BuyJingCai.
     */
    private SharedPreferences.Editor editor;
    /**
     * Label of the comment entry bar. Its text follows is_closed through setView_pinglun and the
     * query callbacks.
     */
    private TextView tv_fabiaopinglun;
    /**
     * Post id used for the comment query, the view-count request and the block action. It is set
     * once in onCreate from dongtaiInfo.id when dongtai_id is 0, and from dongtai_id otherwise, so
     * it is valid before the post itself has loaded.
     */
    private int temp_id;
    /**
     * Snapshot of dongtaiInfo.status, taken each time the header row binds. OperateDongTaiVote
     * compares the new vote with it to decide how both counters move.
     */
    private int old_vote = 0;

    /**
     * Adverts keyed by placement; the header reads the "dongtai_detail" entry. onCreate replaces a
     * null map from the application with an empty one, so later get() calls simply return null
     * instead of throwing.
     */
    public HashMap<String, Vector<PictureInfo>> advertHashMap;
    private double shouru_qiubi;
    private double chongzhi_qiubi;
	
	// 屏幕宽度
	private int ScreenWidth;
    /**
     * Share button; its clicks reach onClick.
     */
    private ImageView img_share;


    /**
     * Sets up the window, then configures the base class's layout, title and buttons before
     * calling super.onCreate. After that it reads preferences, registers the receiver and issues
     * the first comment load and the view-count request. initParam must run before the load is
     * chosen, because the choice depends on dongtai_id and dongtaiInfo.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The platform only accepts window features before content is set, so this must stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dongtaidetail);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);
        SetContentLayout(layout);
        // Fixed navigation title text. The right button added below is filled in later by setView,
        // once the comment count is known.
        super.SetNavTitle("DS\u8db3\u7403");
        super.SetIsShowLeftButton(true);
        super.SetIsShowRightButton_2(true);
        super.SetLeftButtonBG(R.drawable.btn_back);
        super.onCreate(savedInstanceState);
        // MODE_PRIVATE keeps the file readable only by this app; the same file is used everywhere
        // in the screen.
        sp = getSharedPreferences("setting", Activity.MODE_PRIVATE);
        token = sp.getString("token", "");
        // Registers this activity as the current one with the base class.
        super.set_currentActivity(this);
        application = DSApplication.getInstance();
        advertHashMap = application.get_advertHashMap();
        // Keeps the header bind from dereferencing a null map when the application has no adverts.
        if (advertHashMap == null) {
            advertHashMap = new HashMap<String, Vector<PictureInfo>>();
        }
        // Records that the user is not on the main screen; commit writes synchronously.
        editor = sp.edit();
        editor.putBoolean("isInMain", false);
        editor.commit();
        // img_yejian is an overlay view from the base class. It is shown when the "xianshi_yejian"
        // preference is true and hidden otherwise.
        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        if (is_yejian) {
            img_yejian.setVisibility(View.VISIBLE);
        } else {
            img_yejian.setVisibility(View.GONE);
        }
        // Cancellable loading dialog that all requests share through dialog_load.
        dialog_load = new Dialog_Loading_1.Builder(this);
        dialog_load.setCannel(true);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Display.getWidth returns the width in pixels for the current orientation; only this
        // single reading is kept.
        ScreenWidth = wm.getDefaultDisplay().getWidth();
        myReceiver = new MyBroadcastReciver();
        // Every action the receiver handles must be added here, or its branch in onReceive never
        // runs. There are fifteen actions: six for comment actions and rewards, the rest for
        // operations on the post.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalvevik.dszuqiu.fabiaopinglun_dongtai");
        intentFilter.addAction("com.jalvevik.dszuqiu.comment_huifu");
        intentFilter.addAction("com.jalvevik.dszuqiu.comment_heimingdan");
        intentFilter.addAction("com.jalvevik.dszuqiu.comment_jubao");
        intentFilter.addAction("com.jalvevik.dszuqiu.comment_sixin");
        intentFilter.addAction("com.jalvevik.dszuqiu.rewarduser");

        intentFilter.addAction("com.jalvevik.dszuqiu.comment_shanchu");
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_guanzhu");
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_quxiaoguanzhu_detail");
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_shanchu_detail");
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_close_pinglun_detail");
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_unclose_pinglun_detail");
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_sixin_detail");
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_jubao_detail");
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtai_pingbi_detail");

        // From API 33 a receiver can be registered with RECEIVER_NOT_EXPORTED, so broadcasts from
        // other apps are not delivered to it. Older versions only have the two-argument call.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter);
        }
        // initParam must come first, because initView and the load choice below rely on dongtai_id
        // and dongtaiInfo.
        initParam();
        initView();
        // Without an id the post itself is passed in; otherwise it is fetched along with the comments
        if (dongtai_id == 0) {
            // Precondition: a caller that passes no id must pass the serialized post, because
            // dongtaiInfo.id is read here without a null check.
            temp_id = dongtaiInfo.id;
            QueryDongTaiComment(0);
        } else {
            temp_id = dongtai_id;
            QueryDongTaiComment(1);
        }
        // Reports one view of the post; both callbacks of this request are empty.
        DongTaiStats();
    }


    /**
     * Reads the two launch extras; a missing "model" extra leaves dongtaiInfo null until a by-id
     * load fills it.
     */
    private void initParam() {
        dongtai_id = this.getIntent().getIntExtra("dongtai_id", 0);
        dongtaiInfo = (DongTaiInfo) this.getIntent().getSerializableExtra("model");
    }

    /**
     * Binds the comment bar, the swipe container and the list. It links the list to the swipe
     * widget so pulls and end-of-list scrolls reach onRefresh and onUpLoad, and makes the share
     * icon clickable.
     */
    private void initView() {
        layout_fabiaopinglun = (LinearLayout) findViewById(R.id.layout_fabiaopinglun);
        layout_fabiaopinglun.setOnClickListener(this);
        tv_fabiaopinglun = (TextView) findViewById(R.id.tv_fabiaopinglun);
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        listview_comment = (SwipeRecyclerView) findViewById(R.id.listview_comment);
        // Four colors cycled by the pull-to-refresh spinner.
        mSwipeRefreshWidget.setColorSchemeResources(R.color.color1,
                R.color.color2, R.color.color3, R.color.color4);
        // The spinner starts 50 px above the top and comes to rest 50 dp down. At a density of 3
        // that resting offset is 150 px.
        mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
                        .getDisplayMetrics()));
        // This activity receives the refresh and load-more callbacks, so onRefresh and onUpLoad
        // below are the only entry points for paging.
        listview_comment.setOnRefreshAndLoadListener(mSwipeRefreshWidget,
                this);
        // Item changes do not alter the list's own size, so layout of the RecyclerView itself is
        // skipped on data changes.
        listview_comment.setHasFixedSize(true);
        // WrapContentLinearLayoutManager lays rows out vertically and not reversed.
        mLayoutManager = new WrapContentLinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        listview_comment.setLayoutManager(mLayoutManager);
        listview_comment.setItemAnimator(new DefaultItemAnimator());
        // Swallow touches while a refresh is running
        listview_comment.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return mIsRefreshing;
            }
        });
        // Share icon; handled in the img_share case of onClick.
        img_share = (ImageView) findViewById(R.id.img_share);
        img_share.setOnClickListener(this);

    }

    /**
     * Writes the comment count plus a fixed suffix into the base class's second right button, with
     * a background and white text. It is called after every comment query, so the count follows
     * the latest dongtaiInfo.comment_cnt.
     */
    private void setView() {
        super.ShowRightButtonSetText_2(true, dongtaiInfo.comment_cnt + "\u6761\u8bc4\u8bba",
                R.drawable.zhuanti_pinglun_bg, R.color.white);
    }

    /**
     * Reloads the token, so logging in or out elsewhere changes what the click handlers allow.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the token is refreshed here; mobile and email are read fresh from sp each time they
        // are checked.
        token = sp.getString("token", "");
    }

    /**
     * Unregisters the receiver before the base teardown, then stops and drops the loading dialog.
     * Callbacks that arrive later see a null dialog_load and skip it.
     */
    @Override
    protected void onDestroy() {
        // Must pair with the registration in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(myReceiver);
        super.onDestroy();
        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }
    }


    /**
     * Makes the comment bar follow is_closed. At 1 the bar is not clickable and shows one label;
     * otherwise it is clickable and shows the other. It is used after closing or reopening
     * comments, where both directions must be handled.
     */
    private void setView_pinglun() {
        if (dongtaiInfo.is_closed == 1) {
            layout_fabiaopinglun.setClickable(false);
            tv_fabiaopinglun.setText("\u8bc4\u8bba\u5df2\u5173\u95ed");
        } else {
            layout_fabiaopinglun.setClickable(true);
            tv_fabiaopinglun.setText("\u53d1\u8868\u8bc4\u8bba");
        }
    }


    /**
     * Loads one comment page for temp_id. need_dongtai is 1 when the post itself should come back
     * with the page. Types 1 and 2 go through a guard: they only request while the list is empty,
     * and only type 1 shows the loading dialog. Types 3 and 4 always request. Both branches send
     * the same request and handle its answer the same way. A response stores the total and reward
     * users, updates the post and comment bar, then replaces or extends commentInfoVec according
     * to flash_type_comment as read at response time.
     */
    private void QueryDongTaiComment(int need_dongtai) {
        // Types 1 and 2 only load while no comments are present yet
        if (flash_type_comment == 1 || flash_type_comment == 2) {
            // An empty or null list lets types 1 and 2 continue. With rows already present the
            // method returns without a request, so callers that want a fresh type 1 load first set
            // commentInfoVec to an empty vector, as UserBlock does.
            if (commentInfoVec == null || commentInfoVec.size() <= 0) {
                if (flash_type_comment == 1 && dialog_load != null) {
                    dialog_load.create().show();

                }
            } else {
                return;
            }
            // The request carries the current page_comment and per_page_comment, so those two
            // fields must be set before this call.
            VolleyClient.request(new QueryCommentDongTaiRequest(token, temp_id,
                    page_comment, per_page_comment, need_dongtai, new Response.Listener<BaseResponse<DongTaiInfo_1>>() {
                @Override
                public void onResponse(
                        BaseResponse<DongTaiInfo_1> response) {
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    // total_comment is what onUpLoad and the footer compare the list size against
                    // to tell whether more pages remain.
                    total_comment = response.model.total;
                    rewardUserVec = response.model.rewardUserVec;
                    // Only a by-id screen takes the post from the response; a screen that was
                    // handed the post keeps that object, and with it any local edits.
                    if (dongtai_id > 0) {
                        dongtaiInfo = response.model.dongtaiInfo;
                    }
                    // This only switches the bar to the closed state. An open post keeps the bar
                    // as initView left it, and later changes go through setView_pinglun.
                    if (dongtaiInfo.is_closed == 1) {
                        layout_fabiaopinglun.setClickable(false);
                        tv_fabiaopinglun.setText("\u8bc4\u8bba\u5df2\u5173\u95ed");
                    }
                    // Refreshes the comment-count button from the post now in place.
                    setView();

                    // Clears the refresh state, so the touch listener lets touches through again
                    // and the spinner stops.
                    mIsRefreshing = false;
                    mSwipeRefreshWidget.setRefreshing(false);
                    Vector<CommentInfo> commentInfoVec_temp = response.model.commentInfoVec;
                    // Replacing loads build a new adapter, which also resets any state that
                    // SwipeRecyclerViewAdapter kept in the old one.
                    if (flash_type_comment == 1 || flash_type_comment == 2 || flash_type_comment == 4) {
                        commentInfoVec = commentInfoVec_temp;
                        myAdapter = new DongtaiDetailAdapter();
                        listview_comment.setAdapter(myAdapter);
                    } else if (flash_type_comment == 3) {
                        for (int i = 0; i < commentInfoVec_temp.size(); i++) {
                            commentInfoVec.add(commentInfoVec_temp.get(i));
                        }
                        // completeLoad ends the current load-more so the list can ask for another
                        // page.
                        listview_comment.completeLoad();
                        if (commentInfoVec.size() >= total_comment) {
                            listview_comment.completeAllLoad("");
                        }
                        // notifyDataSetChanged rebinds every row, including the header at position
                        // 0.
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
                    // The cast expects VolleyClient to deliver ResultError; any other VolleyError
                    // subtype would throw ClassCastException here before the toast.
                    ResultError resultError = (ResultError) error;
                    ResultPacket resultPacket = resultError.result;
                    // The shown text comes from MarketUtils.GetErrorMessageByErrorCode applied to
                    // the packet's description.
                    Toast.makeText(
                            Activity_DongTaiDetail.this,
                            MarketUtils.GetErrorMessageByErrorCode(resultPacket
                                    .getDescription()), Toast.LENGTH_SHORT)
                            .show();
                }
            }));
        } else {
            // Types 3 and 4 come from paging and pull-to-refresh. They skip the guard and the
            // dialog, since the swipe spinner or the footer already shows progress.
            VolleyClient.request(new QueryCommentDongTaiRequest(token, temp_id,
                    page_comment, per_page_comment, need_dongtai, new Response.Listener<BaseResponse<DongTaiInfo_1>>() {
                @Override
                public void onResponse(
                        BaseResponse<DongTaiInfo_1> response) {
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    // Same handling as the guarded branch: totals, reward users and post first,
                    // then the list.
                    total_comment = response.model.total;
                    rewardUserVec = response.model.rewardUserVec;
                    if (dongtai_id > 0) {
                        dongtaiInfo = response.model.dongtaiInfo;
                    }
                    if (dongtaiInfo.is_closed == 1) {
                        layout_fabiaopinglun.setClickable(false);
                        tv_fabiaopinglun.setText("\u8bc4\u8bba\u5df2\u5173\u95ed");
                    }
                    setView();
                    mIsRefreshing = false;
                    mSwipeRefreshWidget.setRefreshing(false);
                    Vector<CommentInfo> commentInfoVec_temp = response.model.commentInfoVec;
                    // A type 4 refresh lands here and replaces the list with page 1, because
                    // onRefresh reset page_comment to 1.
                    if (flash_type_comment == 1 || flash_type_comment == 2 || flash_type_comment == 4) {
                        commentInfoVec = commentInfoVec_temp;
                        myAdapter = new DongtaiDetailAdapter();
                        listview_comment.setAdapter(myAdapter);
                    } else if (flash_type_comment == 3) {
                        for (int i = 0; i < commentInfoVec_temp.size(); i++) {
                            commentInfoVec.add(commentInfoVec_temp.get(i));
                        }
                        listview_comment.completeLoad();
                        if (commentInfoVec.size() >= total_comment) {
                            listview_comment.completeAllLoad("");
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
                    // Same error handling as the guarded branch; paging and refresh errors also
                    // clear mIsRefreshing, so touches are not blocked forever.
                    ResultError resultError = (ResultError) error;
                    ResultPacket resultPacket = resultError.result;
                    Toast.makeText(
                            Activity_DongTaiDetail.this,
                            MarketUtils.GetErrorMessageByErrorCode(resultPacket
                                    .getDescription()), Toast.LENGTH_SHORT)
                            .show();
                }
            }));
        }

    }


    /**
     * Favourites the race with the given id. On success only the local flag changes; the rebind
     * then redraws the star from diaryInfo.is_faved. raceid is always diaryInfo.id at the call
     * sites.
     */
    private void Fav(int raceid) {
        VolleyClient.request(new FavRequest(token, raceid,
                new Response.Listener<BaseResponse<Void>>() {

                    @Override
                    public void onResponse(BaseResponse<Void> response) {

                        // Precondition: the post has a diaryInfo, which holds for the race and
                        // guess layouts that offer the star.
                        dongtaiInfo.diaryInfo.is_faved = 1;
                        myAdapter.notifyDataSetChanged();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_DongTaiDetail.this,
                        MarketUtils.GetErrorMessageByErrorCode(resultPacket
                                .getDescription()), Toast.LENGTH_SHORT)
                        .show();

            }
        }));
    }

    /**
     * Mirror of Fav: on success it clears is_faved and rebinds, so the next star tap calls Fav
     * again.
     */
    private void UnFav(int raceid) {
        VolleyClient.request(new UnFavRequest(token, raceid,
                new Response.Listener<BaseResponse<Void>>() {

                    @Override
                    public void onResponse(BaseResponse<Void> response) {
                        dongtaiInfo.diaryInfo.is_faved = 0;
                        myAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_DongTaiDetail.this,
                        MarketUtils.GetErrorMessageByErrorCode(resultPacket
                                .getDescription()), Toast.LENGTH_SHORT)
                        .show();

            }
        }));
    }

    // 购买竞猜
    private void BuyJingCai(final JingCaiInfo model) {
        // Buys the right to view a paid guess. On success it saves both coin balances, marks the
        // guess viewable, rebinds the header and opens the guess detail. If the error packet's
        // result code is "100", it starts a top-up chain instead: a prompt, an amount dialog with
        // a minimum of 20, a pay-type dialog, then BuyCoin. Any other error shows a toast.
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new BuyJingCaiRequest(token, model.id, new Response.Listener<BaseResponse<QiuBiModel>>() {
            @Override
            public void onResponse(BaseResponse<QiuBiModel> response) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // Both balances from the response are stored as floats, so later screens can read
                // them without a new request.
                editor = sp.edit();
                editor.putFloat("chongzhi_qiubi",(float)response.model.chongzhi_qiubi);
                editor.putFloat("shouru_qiubi", (float)response.model.shouru_qiubi);
                editor.commit();
                // Setting can_view_jingcai to 1 lets the rebind show the reason text and makes the
                // next tap open the detail directly.
                dongtaiInfo.jingcaiInfo.can_view_jingcai = 1;
                myAdapter.notifyDataSetChanged();

                Intent intent = new Intent();
                intent.setClass(Activity_DongTaiDetail.this, Activity_JingCaiDetail.class);
                // choise_name picks the naming scheme: 1 standard names, 2 plain names, 3 sb
                // names, with 1 as the default. Any other stored value starts the detail without
                // these three extras.
                if(sp.getInt("choise_name", 1) == 1) {
                    intent.putExtra("leagueName", model.leagueName_standard);
                    intent.putExtra("hostName",model.hostName_st);
                    intent.putExtra("guestName",model.guestName_st);
                }else if(sp.getInt("choise_name", 1) == 2) {
                    intent.putExtra("leagueName", model.leagueName);
                    intent.putExtra("hostName",model.hostName);
                    intent.putExtra("guestName",model.guestName);
                } else if(sp.getInt("choise_name", 1) == 3) {
                    intent.putExtra("leagueName", model.leagueName_sb);
                    intent.putExtra("hostName",model.hostName_sb);
                    intent.putExtra("guestName",model.guestName_sb);
                }
                // Keeps the first 16 characters of the race time (date plus hour and minute). A
                // shorter string would throw StringIndexOutOfBoundsException.
                intent.putExtra("racetime", model.raceTime.substring(0, 16));
                // The "from" extra is "canturn", the same value the jingcai card's click handler
                // passes.
                intent.putExtra("from", "canturn");
                Bundle bundle = new Bundle();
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
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                // Only the result code "100" leads to the top-up chain; every other failure shows
                // the mapped message.
                if (resultPacket.getResultCode().equals("100")) {
                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
                    builder.setCannel(true);
                    builder.setMessage("球币不足，立即充值");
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
                                    // The coin dialog is built with 0.0; its et_coin field is read
                                    // directly when the positive button is tapped.
                                    final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_DongTaiDetail.this, 0.0);
                                    builder_buycoin.setCannel(true);
                                    builder_buycoin.setNegativeButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder_buycoin.setPositiveButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Trimmed input; whitespace only counts as empty.
                                            String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
                                            if (temp.equals("")) {
                                                Toast.makeText(Activity_DongTaiDetail.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
                                            } else {
                                                // Integer.parseInt throws NumberFormatException for
                                                // text that is not a decimal int, for example a
                                                // value above 2147483647.
                                                final int tempNum = Integer.parseInt(temp);
                                                // Amounts under 20 are refused with a toast and the
                                                // dialog stays open: 19 is rejected, 20 passes.
                                                if (tempNum < 20) {
                                                    Toast.makeText(Activity_DongTaiDetail.this, "最少购买20球币", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    // Each pay-type button stores its method in
                                                    // solution_pay and then calls BuyCoin with the same
                                                    // value. Both values therefore agree on this path.
                                                    final Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_DongTaiDetail.this);
                                                    builder_pay.setCannel(true);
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
                                                    // The amount dialog closes only after a valid amount
                                                    // has opened the pay-type dialog.
                                                    dialog.dismiss();
                                                }
                                            }
                                        }
                                    });
                                    builder_buycoin.create().show();
                                    // The confirm prompt closes once the amount dialog is shown.
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                } else {
                    Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
    /**
     * Asks the server for a coin order. The solution parameter decides which response field is
     * read: orderString for "alipay", payInfo for anything else. The solution_pay field then
     * decides which launcher starts. Neither launcher starts when solution_pay holds neither
     * "alipay" nor "wechatpay".
     */
    private void BuyCoin(int coinCount, final String solution) {
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new BuyCoinRequest(token, coinCount, solution, new Response.Listener<BaseResponse<BuyCoinModel>>() {
            @Override
            public void onResponse(BaseResponse<BuyCoinModel> response) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // Only one of orderString and payInfo is set per call; the other keeps the value
                // from an earlier call.
                if (solution.equals("alipay")) {
                    orderString = response.model.orderString;
                } else {
                    payInfo = response.model.payInfo;
                }
                if(solution_pay.equals("alipay")) {
                    // MyPay takes the activity in both arguments and is given the order string
                    // from the response.
                    MyPay mypay = new MyPay(Activity_DongTaiDetail.this, Activity_DongTaiDetail.this);
                    mypay.Pay(orderString);
                }else if(solution_pay.equals("wechatpay")) {
                    WeChatPay wechatPay = new WeChatPay(Activity_DongTaiDetail.this);     // 调起微信支付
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
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    // 黑名单加入
    private void UserBlock(int block_id) {
        // Adds the comment's author to the block list. On success it resets paging to a fresh type
        // 1 load of page 1 with an empty list. The empty list is what lets the type 1 guard in
        // QueryDongTaiComment request again and show the dialog.
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new UserBlockRequest(token, block_id, new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                Toast.makeText(Activity_DongTaiDetail.this, "加入黑名单成功", Toast.LENGTH_SHORT).show();
                flash_type_comment = 1;
                page_comment = 1;
                commentInfoVec = new Vector<>();
                // Same need_dongtai choice as onCreate: 0 for a passed-in post, 1 for a post
                // loaded by id.
                if(dongtai_id == 0) {
                    QueryDongTaiComment(0);
                }else {
                    QueryDongTaiComment(1);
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
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }
    // 动态评论举报
    private void CommentReport(int comment_id) {
        // Reports one comment by id. The list is not reloaded; success and failure each end in a
        // toast.
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new CommentReportDongTaiRequest(token, comment_id, new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                Toast.makeText(Activity_DongTaiDetail.this, "举报成功", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }



    // 动态数量统计
    private void DongTaiStats() {
        // Sends a "dongtai_view" stats event for temp_id with an empty extra argument. Both
        // callbacks ignore the outcome, so a failed count never reaches the user.
        VolleyClient.request(new DongTaiStatsRequest(token,"dongtai_view",temp_id, "",new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }
    // 查询打赏用户
    private void QueryRewardUser() {
        // Reloads only the reward users for the post, using dongtaiInfo.id with both other ids at
        // 0. Precondition: dongtaiInfo is set. On success it rebinds the adapter if one exists, so
        // a reward that arrives before the first load finishes just updates the field.
        VolleyClient.request(new QueryRewardUserRequest(token, 0,0, dongtaiInfo.id,
                new Response.Listener<BaseResponse<JingCaiInfo_1>>() {
                    @Override
                    public void onResponse(BaseResponse<JingCaiInfo_1> response) {
                        // The reward users come from a JingCaiInfo_1 model here, while the comment
                        // query takes them from DongTaiInfo_1.
                        rewardUserVec = response.model.rewardUserVec;
                        if(myAdapter != null) {
                            myAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ResultError resultError = (ResultError) error;
                        ResultPacket resultPacket = resultError.result;
                        Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                    }
                }));
    }


    //删除评论动态接口
    private void DeleteComment(int dongtai_id,int comment_id) {
        // Deletes one comment of the given post, then calls onRefresh. That reloads page 1 as type
        // 4, so floor numbers and the total come back from the server instead of being patched
        // locally.
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new DongTaiDeleteCommentRequest(token,dongtai_id,
                comment_id, new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                onRefresh();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));

    }

    //赞踩接口
    private void OperateDongTaiVote(final int vote,int dongtai_id) {
        // Sends a like (1) or dislike (-1). On success it updates status and the two counters from
        // old_vote, the status seen at the last header bind. Tapping the current choice again
        // clears it. Tapping the other choice moves one count across. The rebind then stores the
        // new status back into old_vote.
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new DongTaiVoteRequest(token, dongtai_id, vote,new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // From no vote, the chosen counter rises by one and status takes the vote.
                if(old_vote == 0) {
                    if (vote == 1) {
                        dongtaiInfo.status =1;
                        dongtaiInfo.zan_num ++;
                    } else if (vote == -1) {
                        dongtaiInfo.status = -1;
                        dongtaiInfo.cai_num ++;
                    }
                }else if(old_vote == 1) {
                    if (vote == 1) {
                        dongtaiInfo.status = 0;
                        dongtaiInfo.zan_num--;
                    } else if (vote == -1) {
                        dongtaiInfo.status = -1;
                        dongtaiInfo.zan_num--;
                        dongtaiInfo.cai_num ++;
                    }
                }else if(old_vote == -1) {
                    if (vote == 1) {
                        dongtaiInfo.status =1;
                        dongtaiInfo.zan_num ++;
                        dongtaiInfo.cai_num--;
                    } else if (vote == -1) {
                        dongtaiInfo.status = 0;
                        dongtaiInfo.cai_num--;
                    }
                }
                // Redraws both buttons and counts, and refreshes old_vote through the header bind.
                myAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }
    // ==========关注和取消关注操作========================================================
    private void FollowUser(final int user_id) {
        // Follows the post's author. On success it sets is_followed, so the next operation dialog
        // opens in the followed mode, and broadcasts "followuser" with the user id. The header is
        // not rebound here.
        VolleyClient.request(new FollowRequest(this, token, String.valueOf(user_id), new Response.Listener<BaseResponse<Void>>() {

            @Override
            public void onResponse(BaseResponse<Void> response) {
                Toast.makeText(Activity_DongTaiDetail.this, "关注成功", Toast.LENGTH_SHORT).show();
                dongtaiInfo.is_followed = 1;

                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dszuqiu.followuser");
                intent.putExtra("user_id", user_id);
                sendBroadcast(intent);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError)error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));

    }

    private void UnFollowUser(final int user_id) {
        // Unfollows the author. On success it clears is_followed and broadcasts "unfollowuser"
        // with the id, mirroring FollowUser.
        VolleyClient.request(new UnFollowRequest(token, user_id, new Response.Listener<BaseResponse<Void>>() {

            @Override
            public void onResponse(BaseResponse<Void> response) {
                Toast.makeText(Activity_DongTaiDetail.this, "取消关注成功", Toast.LENGTH_SHORT).show();
                dongtaiInfo.is_followed = 0;
                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dszuqiu.unfollowuser");
                intent.putExtra("user_id", user_id);
                sendBroadcast(intent);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError)error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));

    }

    // ==========删除动态操作========================================================
    private void DeleteDongTai(final int dongtai_id) {
        // Deletes the whole post. On success it broadcasts "dongtai_refresh" with the post id and
        // finishes this screen, since the post no longer exists.
        if(dialog_load!=null)
            dialog_load.create().show();
        VolleyClient.request(new DeleteDongTaiRequest(token, dongtai_id, new Response.Listener<BaseResponse<Void>>() {

            @Override
            public void onResponse(BaseResponse<Void> response) {
                if(dialog_load!=null)
                    dialog_load.DialogStop();
                Toast.makeText(Activity_DongTaiDetail.this, "删除成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dszuqiu.dongtai_refresh");
                intent.putExtra("dongtai_id", dongtai_id);
                sendBroadcast(intent);
                finish();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if(dialog_load!=null)
                    dialog_load.DialogStop();
                ResultError resultError = (ResultError)error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));

    }

    // ==========关闭和打开评论========================================================
    private void DongTai_Close_PingLun(final int dongtai_id) {
        // Closes comments on the post. On success it marks is_closed, updates the comment bar
        // through setView_pinglun and broadcasts "dongtai_refresh" without an id. The list stays
        // as it is.
        if(dialog_load!=null)
            dialog_load.create().show();
        VolleyClient.request(new DongTaiClosedRequest(token, dongtai_id, new Response.Listener<BaseResponse<Void>>() {

            @Override
            public void onResponse(BaseResponse<Void> response) {
                if(dialog_load!=null)
                    dialog_load.DialogStop();
                Toast.makeText(Activity_DongTaiDetail.this, "评论已关闭", Toast.LENGTH_SHORT).show();
                dongtaiInfo.is_closed = 1;
                setView_pinglun();
                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dszuqiu.dongtai_refresh");
                sendBroadcast(intent);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if(dialog_load!=null)
                    dialog_load.DialogStop();
                ResultError resultError = (ResultError)error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));

    }

    /**
     * Reopens comments; same steps as closing, with is_closed set to 0 so the bar becomes
     * clickable again.
     */
    private void DongTai_UnClose_PingLun(final int dongtai_id) {
        if(dialog_load!=null)
            dialog_load.create().show();
        VolleyClient.request(new DongTaiUnClosedRequest(token, dongtai_id, new Response.Listener<BaseResponse<Void>>() {

            @Override
            public void onResponse(BaseResponse<Void> response) {
                if(dialog_load!=null)
                    dialog_load.DialogStop();
                Toast.makeText(Activity_DongTaiDetail.this, "评论已打开", Toast.LENGTH_SHORT).show();
                dongtaiInfo.is_closed = 0;
                setView_pinglun();
                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dszuqiu.dongtai_refresh");
                sendBroadcast(intent);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if(dialog_load!=null)
                    dialog_load.DialogStop();
                ResultError resultError = (ResultError)error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));

    }

    // ==========举报========================================================
    private void DongTai_Report(final int dongtai_id) {
        // Reports the post; the only visible result is a toast.
        if(dialog_load!=null)
            dialog_load.create().show();
        VolleyClient.request(new DongTaiReportRequest(token, dongtai_id, new Response.Listener<BaseResponse<Void>>() {

            @Override
            public void onResponse(BaseResponse<Void> response) {
                if(dialog_load!=null)
                    dialog_load.DialogStop();
                Toast.makeText(Activity_DongTaiDetail.this, "举报成功", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if(dialog_load!=null)
                    dialog_load.DialogStop();
                ResultError resultError = (ResultError)error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));

    }

    // ==========屏蔽========================================================
    private void DongTai_Block(final int dongtai_id) {
        // Blocks the post for this user. On success it broadcasts "dongtai_refresh" and finishes,
        // leaving the screen of a post the user chose not to see.
        if(dialog_load!=null)
            dialog_load.create().show();
        VolleyClient.request(new DongTaiBlockRequest(token, dongtai_id, new Response.Listener<BaseResponse<Void>>() {

            @Override
            public void onResponse(BaseResponse<Void> response) {
                if(dialog_load!=null)
                    dialog_load.DialogStop();
                Toast.makeText(Activity_DongTaiDetail.this, "屏蔽成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dszuqiu.dongtai_refresh");
                sendBroadcast(intent);
                finish();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if(dialog_load!=null)
                    dialog_load.DialogStop();
                ResultError resultError = (ResultError)error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));

    }

    // ==========点击事件========================================================
    @Override
    public void onClick(View v) {
        // Handles clicks on the comment bar and the share icon; other views here have their own
        // listeners.
        switch (v.getId()) {
            case R.id.layout_fabiaopinglun:
                // Comment bar gates in order: no token opens login; no mobile number opens a bind
                // prompt; otherwise the comment editor opens with commentType 2 and type 1.
                if (token == null || token.equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(this, Activity_Login.class);
                    intent.putExtra("from", "Activity_DongTaiDetail");
                    startActivity(intent);
                } else {
                    String mobile = sp.getString("mobile","");
                    // Without a mobile number the stored email decides which bind screen the
                    // prompt's OK opens. Both prompts show the same message.
                    if(mobile.equals("")){
                        //可能没有手机号
                        String email = sp.getString("email","");
                        // An email containing this domain marker leads to Activity_BindAccount_1;
                        // any other email, including an empty one, leads to Activity_BindPhone.
                        if(email.indexOf("@mail.example")>=0) {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
                            builder.setCannel(true);
                            builder.setMessage("发表评论需先绑定手机");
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
                                    intent.setClass(Activity_DongTaiDetail.this, Activity_BindAccount_1.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }else {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
                            builder.setCannel(true);
                            builder.setMessage("发表评论需先绑定手机");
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
                                    intent.setClass(Activity_DongTaiDetail.this, Activity_BindPhone.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                    }else{
                        // The editor needs the post id, so nothing opens while dongtaiInfo is
                        // still null.
                        if(dongtaiInfo != null){
                            Intent intent = new Intent();
                            intent.setClass(this,Activity_ReleaseComment.class);
                            intent.putExtra("commentType",2);
                            intent.putExtra("dongtai_id", dongtaiInfo.id);
                            intent.putExtra("type",1);
                            startActivity(intent);
                        }

                    }
                }
                break;

            case R.id.img_share:
                // Sharing: a post without a title uses the generic share; a titled post shares an
                // article link built from its id, the first picture's thumbnail and a short text
                // excerpt.
                if(dongtaiInfo != null){
                    if(dongtaiInfo.title.equals("")){
                        MarketUtils.openShare(this, this);
                    }else{
                        String share_url = "http://www.sports-app.example/new_article/" + dongtaiInfo.id;
                        String pic_url = "";
                        // The picture stays an empty string when the post has no pictures.
                        if(dongtaiInfo.pictureVec != null && dongtaiInfo.pictureVec.size()>0)
                            pic_url = dongtaiInfo.pictureVec.get(0).picture_t;
                        String content ;
                        // The excerpt is cut to 20 characters: a 35-character text shares its
                        // first 20, and a 12-character text is shared whole.
                        if(!dongtaiInfo.dongtai.equals("") && dongtaiInfo.dongtai.length()>20){
                            content = dongtaiInfo.dongtai.substring(0, 20);
                        }else
                            content = dongtaiInfo.dongtai;
                        MarketUtils.openShare(this, this,dongtaiInfo.title,content, share_url, pic_url);
                    }
                }

                break;
        }
    }

    // ==========其他========================================================
    @Override
    public void TopLeftButtonClick() {
        // The top-left back button simply closes the screen.
        finish();

    }

    /**
     * The second right button, whose text setView fills with the comment count, opens the comment
     * page for the post.
     */
    @Override
    public void TopRightButtonClick_2() {
        // 跳转到评论页面
        Intent intent = new Intent();
        intent.setClass(this, Activity_ZhuanTi_PingLun.class);
        intent.putExtra("dongtai_id", dongtaiInfo.id);
        startActivity(intent);
    }

    /**
     * Back always finishes this screen and consumes the key; other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        // MobclickAgent tracks this screen's session; onResume and onPause must stay paired.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }


    /**
     * Pull-to-refresh: it marks refreshing (blocking touches), clears the list's loading flag and
     * the adapter's completion flag, and reloads page 1 as type 4. Type 4 skips the empty-list
     * guard, so it reloads even with rows present, and the response replaces the list.
     */
    @Override
    public void onRefresh() {
        mIsRefreshing = true;
        // Without this reset a load-more interrupted by the refresh would keep the list from ever
        // asking for the next page.
        listview_comment.isLoading = false;
        // The adapter is null before the first load answers, so it is only touched when it exists.
        if(myAdapter!=null)
            myAdapter.isComplete = false;

        flash_type_comment = 4;
        page_comment = 1;
        if(dongtai_id == 0){
            QueryDongTaiComment(0);
        }else{
            QueryDongTaiComment(1);
        }
    }

    /**
     * 加载更多。
     */
    @Override
    public void onUpLoad() {
        // Load more: once the list holds total_comment rows it only marks the end. Otherwise it
        // requests the next page as an append: with 20 of 45 loaded, page_comment goes from 1 to
        // 2. Precondition: a first load has set commentInfoVec.
        if(commentInfoVec.size() >= total_comment){
            listview_comment.completeAllLoad("");
        }else{
            flash_type_comment = 3;
            page_comment ++;
            if(dongtai_id == 0){
                QueryDongTaiComment(0);
            }else{
                QueryDongTaiComment(1);
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results to UMShareAPI so share callbacks started from onClick can finish.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
	
	/**
	 * Turns broadcasts from this screen's dialogs into actions. Comment actions carry a serialized
	 * CommentInfo under "commentInfo", and post actions carry ids as int extras. Destructive
	 * actions ask for confirmation before the request is sent.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, final Intent intent) {
			// getAction can be null for an explicit intent, but only the fifteen filtered actions
			// reach this receiver.
			String action = intent.getAction();
			// A comment was just posted; a type 4 refresh reloads page 1 with it.
			if (action.equals("com.jalvevik.dszuqiu.fabiaopinglun_dongtai")) {
				onRefresh();
			}else if(action.equals("com.jalvevik.dszuqiu.comment_huifu")){
				// Reply: the same login and mobile gates as the comment bar, then the editor with
				// type 2 and the replied comment's id, author and text, so the editor can quote
				// it.
				final CommentInfo model = (CommentInfo) intent.getSerializableExtra("commentInfo");

				if(token==null || token.equals("")){
					Intent intent_login = new Intent();
					intent_login.setClass(Activity_DongTaiDetail.this,
							Activity_Login.class);
					intent_login
							.putExtra("from", "Activity_DongTaiDetail");
					startActivity(intent_login);
				}else{
					// As in onClick, the stored email only decides which bind screen the prompt
					// leads to.
					if (sp.getString("mobile", "").equals("")) {
						if(sp.getString("email", "").indexOf("@mail.example")>=0){
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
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
											Intent intent = new Intent();
											intent.setClass(Activity_DongTaiDetail.this,
													Activity_BindAccount_1.class);
											intent.putExtra("type", 1);
											startActivity(intent);
											dialog.dismiss();
										}
									});
							builder.create().show();
						}else{
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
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
											Intent intent = new Intent();
											intent.setClass(Activity_DongTaiDetail.this,
													Activity_BindPhone.class);
											intent.putExtra("type", 1);
											startActivity(intent);
											dialog.dismiss();
										}
									});
							builder.create().show();
						}
					} else {
						Intent intent_1 = new Intent();
						intent_1.setClass(Activity_DongTaiDetail.this,
								Activity_ReleaseComment.class);
						intent_1.putExtra("commentType", 2);
						// The post id comes from the comment itself, not from temp_id.
						intent_1.putExtra("dongtai_id", model.dongtai_id);
						intent_1.putExtra("reply_to", model.id);
						intent_1.putExtra("reply_name", model.username);
						intent_1.putExtra("reply_content", model.comment);
						intent_1.putExtra("type", 2);
						startActivity(intent_1);
					}
				}
			}else if(action.equals("com.jalvevik.dszuqiu.comment_sixin")){
				// Private message to a comment's author; needs login only.
				final CommentInfo model = (CommentInfo) intent.getSerializableExtra("commentInfo");
				
				if(token==null || token.equals("")){
					Intent intent_login = new Intent();
					intent_login.setClass(Activity_DongTaiDetail.this,
							Activity_Login.class);
					intent_login
							.putExtra("from", "Activity_DongTaiDetail");
					startActivity(intent_login);
				}else{
					Intent intent_message = new Intent();
					intent_message.setClass(Activity_DongTaiDetail.this,
							Activity_Message.class);
					intent_message.putExtra("user_id", model.user_id);
					intent_message.putExtra("user_name", model.username);
					startActivity(intent_message);
				}
			}else if(action.equals("com.jalvevik.dszuqiu.comment_heimingdan")){
				// Blocking a commenter needs login and a confirmation that names the user; only OK
				// calls UserBlock.
				final CommentInfo model = (CommentInfo) intent.getSerializableExtra("commentInfo");

				if(token==null || token.equals("")){
					Intent intent_login = new Intent();
					intent_login.setClass(Activity_DongTaiDetail.this,
							Activity_Login.class);
					intent_login
							.putExtra("from", "Activity_DongTaiDetail");
					startActivity(intent_login);
				}else{
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
					builder.setCannel(true);
					builder.setMessage("确定把 "+model.username+" 加入黑名单？加入后您将无法看到Ta的评论与动态。");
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
									UserBlock(model.user_id);
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			}else if(action.equals("com.jalvevik.dszuqiu.comment_jubao")){
				// Reporting a comment needs login and a confirmation naming the author; OK calls
				// CommentReport with the comment id.
				final CommentInfo model = (CommentInfo) intent.getSerializableExtra("commentInfo");

				if(token==null || token.equals("")){
					Intent intent_login = new Intent();
					intent_login.setClass(Activity_DongTaiDetail.this,
							Activity_Login.class);
					intent_login
							.putExtra("from", "Activity_DongTaiDetail");
					startActivity(intent_login);
				}else{
					Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
					builder.setCannel(true);
					builder.setMessage("确定举报 "+model.username+" 的此条评论?");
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
			}else if(action.equals("com.jalvevik.dszuqiu.rewarduser")){
				// Someone rewarded the post; only the reward list is reloaded, not the comments.
				QueryRewardUser();
			}else if(action.equals("com.jalvevik.dszuqiu.comment_shanchu")){
				// Deleting a comment needs only the confirmation here. The id pair comes from the
				// comment, and success leads to a refresh inside DeleteComment.
				final CommentInfo model = (CommentInfo) intent.getSerializableExtra("commentInfo");
				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
				builder.setCannel(true);
				builder.setMessage("确定删除该条评论？");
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
								DeleteComment(model.dongtai_id,model.id);
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
			else if(action.equals("com.jalvevik.dszuqiu.dongtai_guanzhu")){
				// A missing extra would follow user id 0.
				int userid = intent.getIntExtra("user_id", 0);
				
				FollowUser(userid);
			}
			else if(action.equals("com.jalvevik.dszuqiu.dongtai_quxiaoguanzhu_detail")){
				// Unfollow asks first; the user id is read from the intent inside the OK handler,
				// which is why the intent parameter is final.
				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
				builder.setCannel(true);
				builder.setMessage("确定不再关注此人？");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								int userid = intent.getIntExtra("user_id", 0);
								UnFollowUser(userid);
								dialog.dismiss();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				
				builder.create().show();
			}
			else if(action.equals("com.jalvevik.dszuqiu.dongtai_shanchu_detail")){
				// Deleting the post asks first; OK reads the id from the intent and calls
				// DeleteDongTai, which finishes the screen on success.
				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
				builder.setCannel(true);
				builder.setMessage("确定删除此动态？");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								int dongtai_id = intent.getIntExtra("dongtai_id", 0);
								DeleteDongTai(dongtai_id);
								dialog.dismiss();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				
				builder.create().show();
			}
			else if(action.equals("com.jalvevik.dszuqiu.dongtai_close_pinglun_detail")){
				// Closing comments runs at once with the id from the intent; no confirmation.
				int dongtai_id = intent.getIntExtra("dongtai_id", 0);
				
				DongTai_Close_PingLun(dongtai_id);
			}
			else if(action.equals("com.jalvevik.dszuqiu.dongtai_unclose_pinglun_detail")){
				// Reopening comments also runs without confirmation.
				int dongtai_id = intent.getIntExtra("dongtai_id", 0);
				DongTai_UnClose_PingLun(dongtai_id);
			}
			else if(action.equals("com.jalvevik.dszuqiu.dongtai_sixin_detail")){
				// Messages the post's author; unlike the comment branch, no login check is made
				// here.
				Intent intent_message = new Intent();
				intent_message.setClass(Activity_DongTaiDetail.this,
						Activity_Message.class);
				intent_message.putExtra("user_id", dongtaiInfo.user_id);
				intent_message.putExtra("user_name", dongtaiInfo.username);
				startActivity(intent_message);
			}
			else if(action.equals("com.jalvevik.dszuqiu.dongtai_jubao_detail")){
				// Reporting the post runs at once with the id from the intent.
				int dongtai_id = intent.getIntExtra("dongtai_id", 0);
				DongTai_Report(dongtai_id);
			}
			else if(action.equals("com.jalvevik.dszuqiu.dongtai_pingbi_detail")){
				// Blocking the post is the only post action here that asks before running besides
				// unfollow and delete.
				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
				builder.setCannel(true);
				builder.setMessage("确定屏蔽此条动态？");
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
								// This uses the activity's own temp_id field, not an extra from
								// the intent as the delete, report and comment-closing branches
								// do.
								DongTai_Block(temp_id);
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
		}
	}
	
	// 打赏用户adapter

	public class RewardUserAdapter extends BaseAdapter {

		/**
		 * Avatar side in pixels, computed once in the constructor and used to resize every image.
		 */
		private int tempW = 0;
		@Override
		public int getCount() {

			// Precondition: rewardUserVec is non-null; the header only creates this adapter when
			// the vector has at least one entry.
			return rewardUserVec.size();

		}
		private LayoutInflater _mInflater = LayoutInflater
				.from(Activity_DongTaiDetail.this);

		private Context context = Activity_DongTaiDetail.this;
	
		@Override
		public Object getItem(int position) {
			// Items are addressed by position only; the data is read straight from rewardUserVec
			// in getView.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// A fresh view is inflated for every call and the recycled view is ignored, so each
			// call also starts a new Picasso load.
			view = _mInflater.inflate(R.layout.item_rewarduser, null);
			UserInfo model = rewardUserVec.get(position);
			
			ImageView img_user = (ImageView) view
					.findViewById(R.id.img_user);
			
			// The image is resized to a tempW square, drawn round by CircleTransform, with the
			// default head shown until it loads.
			Picasso.with(context)
					.load(model.photo)
					.placeholder(R.drawable.defaulthead)
					.resize(tempW, tempW).transform(new CircleTransform())
					.into(img_user);
					
					
			return view;
		}

		public RewardUserAdapter() {
			// Nine avatars share the screen width minus 68 dp. With 1080 px and dip2px(68) at 204,
			// (1080 minus 204) divided by 9 is 97 px after integer division.
			tempW = (ScreenWidth - MarketUtils.dip2px(context, 68f)) / 9;
		}
	}

    // List adapter of the detail screen; its two row view holders bind the item views.
    public class DongtaiDetailAdapter extends SwipeRecyclerViewAdapter{
		
		// type值的常量
		private static final int TYPE_NULL = -1;

		/**
		 * View types: TYPE_NULL and TYPE_FOOTER for the last position, TYPE_ITEM_1 for the post
		 * header at 0, TYPE_ITEM_2 for comments.
		 */
		private static final int TYPE_FOOTER = 1;

		// Ordinary type A
		protected static final int TYPE_ITEM_1 = 10;

		// Ordinary type B
		protected static final int TYPE_ITEM_2 = 11;

		
		/**
		 * Inflater for the race cards added inside the header; holder layouts use the parent's
		 * context instead.
		 */
		private LayoutInflater _mInflater = LayoutInflater.from(Activity_DongTaiDetail.this);
		
		private Context context = Activity_DongTaiDetail.this;
		
		@Override
		public int GetItemCount() {
			// One row per comment plus the header at position 0. getItemViewType compares against
			// getItemCount from SwipeRecyclerViewAdapter to find the last position.
			return commentInfoVec.size()+1;
		}

		// 根据数据源的position返回需要显示的的layout的type
		@Override
		public int getItemViewType(int position) {
			// Picks the row type. The last position becomes the footer when isFullScreen is true
			// and an empty row when it is false. Position 0 is the header, and the rest are
			// comments. The last-position tests come first, so they take precedence over the
			// position-0 test.
			int n = 0;

			// See if footer should be shown or not
			if (!isFullScreen && position + 1 == getItemCount()) {
				n = TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				n = TYPE_FOOTER;
			} else if (position == 0) {
				n = TYPE_ITEM_1;
			} else {
				n = TYPE_ITEM_2;
			}
			return n;
		}

		/**
		 * Builds the holder for each type. The footer holder is also kept in footerHolder, a field
		 * of the base adapter.
		 */
		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(
				ViewGroup parent, int type) {
			// 判断什么type，然后将对应的layout进行填充，并传给ItemViewHolder
			RecyclerView.ViewHolder h = null;
			View layout;
			if (type == TYPE_FOOTER) {
				// The footer is stretched to the parent's width with wrap-content height, because
				// inflating with a null parent drops the layout's own params.
				layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new FooterViewHolder(layout);
				h = footerHolder;
			}else if(type == TYPE_NULL)
			{
				// The empty row is a bare TextView with no text, so it takes no visible space.
				h = new NullViewHolder(new TextView(parent.getContext()));
			}
			else if (type == TYPE_ITEM_1) {
				layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_1, null);
				layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				h = new ItemViewHolder(layout);
			} else {
				layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_1, null);
				layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				h = new ItemViewHolder_1(layout);
			}

			return h;
		}

        /**
         * Binds the footer, the header or one comment. The header is fully rebuilt from
         * dongtaiInfo on every bind, so any change to the post shows up after
         * notifyDataSetChanged.
         */
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                // All comments loaded: the footer spinner is hidden. Otherwise a visible spinner
                // turns while isComplete is false.
                if (commentInfoVec.size() >= total_comment) {
                    h.footerRiv.setVisibility(View.GONE);
                } else {
                    if (h.footerRiv.getVisibility() == View.VISIBLE) {
                        if (!isComplete) {
                            h.footerRiv.startRotate();
                        }
                    }
                }
            } else if (holder instanceof ItemViewHolder) {
                // Author avatar, round, with the default head while it loads.
                Picasso.with(context).load(dongtaiInfo.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);
                ((ItemViewHolder) holder).img_userhead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_DongTaiDetail.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_DongTaiDetail");
                            startActivity(intent);
                        } else {
                            // Tapping your own avatar does nothing; other authors open their home
                            // page.
                            if (dongtaiInfo.user_id != sp.getInt("user_id", 0)) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_DongTaiDetail.this, Activity_YongHuZhuYe.class);
                                intent.putExtra("userid", dongtaiInfo.user_id);
                                startActivity(intent);
                            }
                        }
                    }
                });
                ((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
                ((ItemViewHolder) holder).img_toutiao.setVisibility(View.GONE);
                ((ItemViewHolder) holder).img_operation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_DongTaiDetail.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_DongTaiDetail");
                            startActivity(intent);
                        } else {
                            // The operation dialog's mode depends on who is looking: 3 for the
                            // author, 2 for a follower, 1 for anyone else. All three get 4 and the
                            // post's is_closed flag.
                            if (dongtaiInfo.user_id == sp.getInt("user_id", 0)) {
                                Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_DongTaiDetail.this, Activity_DongTaiDetail.this, 3, dongtaiInfo.user_id, dongtaiInfo.id,4,dongtaiInfo.is_closed);
                                builder.setCannel(true);
                                builder.create().show();
                            } else {
                                if (dongtaiInfo.is_followed == 1) {
                                    Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_DongTaiDetail.this, Activity_DongTaiDetail.this, 2, dongtaiInfo.user_id, dongtaiInfo.id,4,dongtaiInfo.is_closed);
                                    builder.setCannel(true);
                                    builder.create().show();
                                } else {
                                    Dialog_OperateDongTai.Builder builder = new Dialog_OperateDongTai.Builder(Activity_DongTaiDetail.this, Activity_DongTaiDetail.this, 1, dongtaiInfo.user_id, dongtaiInfo.id,4,dongtaiInfo.is_closed);
                                    builder.setCannel(true);
                                    builder.create().show();
                                }
                            }
                        }
                    }
                });
                // For the author id 19740 the operation icon and tv_msg are hidden; for all others
                // they are shown.
                if (dongtaiInfo.user_id == 19740) {
                    ((ItemViewHolder) holder).img_operation.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_msg.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).img_operation.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_msg.setVisibility(View.VISIBLE);
                }
                ((ItemViewHolder) holder).tv_username.setText(dongtaiInfo.username);
                ((ItemViewHolder) holder).tv_dashang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_DongTaiDetail.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_DongTaiDetail");
                            startActivity(intent);
                        } else {
                            // Rewarding your own post is refused with a toast; others open the
                            // reward screen with the author and the post id as type_id and type 2.
                            if (dongtaiInfo.user_id == sp.getInt("user_id", 0)) {
                                Toast.makeText(Activity_DongTaiDetail.this, "自己不能赞赏自己", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(Activity_DongTaiDetail.this, Activity_DaShang.class);
                                intent.putExtra("user_id", dongtaiInfo.user_id);
                                intent.putExtra("user_name", dongtaiInfo.username);
                                intent.putExtra("photo", dongtaiInfo.photo_url);
                                intent.putExtra("type", 2);
                                intent.putExtra("type_id", dongtaiInfo.id);
                                startActivity(intent);
                            }
                        }


                    }
                });
                // Under 9 reward users the grid gets one column per user and a width and height
                // computed to fit them; at 9 or more it uses 9 columns and keeps its layout size.
                if (rewardUserVec != null && rewardUserVec.size() > 0) {
                    ((ItemViewHolder) holder).tv_dashang_count.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).gridview_reward.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_dashang_count.setText(rewardUserVec.size() + "人赞赏");
                    if (rewardUserVec.size() < 9) {
                        int tempW = (ScreenWidth - MarketUtils.dip2px(context, 68)) / 9;
                        ((ItemViewHolder) holder).gridview_reward.setNumColumns(rewardUserVec.size());
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ItemViewHolder) holder).gridview_reward.getLayoutParams();
                        // Each cell is tempW plus a 6 dp gap, minus one trailing gap. With tempW
                        // 97 and dip2px(6) at 18, 4 users give 4 times 115 minus 18, which is 442
                        // px.
                        params.width = rewardUserVec.size() * (MarketUtils.dip2px(context, 6) + tempW) - MarketUtils.dip2px(context, 6);
                        params.height = tempW;
                        ((ItemViewHolder) holder).gridview_reward.setLayoutParams(params);
                    } else {
                        ((ItemViewHolder) holder).gridview_reward.setNumColumns(9);
                    }
                    // A new RewardUserAdapter is created on every header bind, so it always reads
                    // the current rewardUserVec.
                    RewardUserAdapter rewardUserAdapter = new RewardUserAdapter();
                    ((ItemViewHolder) holder).gridview_reward.setAdapter(rewardUserAdapter);
                } else {
                    ((ItemViewHolder) holder).tv_dashang_count.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).gridview_reward.setVisibility(View.GONE);
                }
                // status 0 draws both buttons off, 1 highlights like, -1 highlights dislike. Other
                // values keep the previous styling.
                if (dongtaiInfo.status == 0) {
                    ((ItemViewHolder) holder).layout_zan.setBackgroundResource(R.drawable.dongtai_zan_bg_off);
                    ((ItemViewHolder) holder).img_zan.setImageResource(R.drawable.zan_off);
                    ((ItemViewHolder) holder).tv_zan_count.setTextColor(getResources().getColor(R.color.zan_color));
                    ((ItemViewHolder) holder).layout_cai.setBackgroundResource(R.drawable.dongtai_cai_bg_off);
                    ((ItemViewHolder) holder).img_cai.setImageResource(R.drawable.cai_off);
                    ((ItemViewHolder) holder).tv_cai_count.setTextColor(getResources().getColor(R.color.cai_color));
                } else if (dongtaiInfo.status == 1) {
                    ((ItemViewHolder) holder).layout_zan.setBackgroundResource(R.drawable.dongtai_zan_bg_on);
                    ((ItemViewHolder) holder).img_zan.setImageResource(R.drawable.zan_on);
                    ((ItemViewHolder) holder).tv_zan_count.setTextColor(getResources().getColor(R.color.white));
                    ((ItemViewHolder) holder).layout_cai.setBackgroundResource(R.drawable.dongtai_cai_bg_off);
                    ((ItemViewHolder) holder).img_cai.setImageResource(R.drawable.cai_off);
                    ((ItemViewHolder) holder).tv_cai_count.setTextColor(getResources().getColor(R.color.cai_color));
                } else if (dongtaiInfo.status == -1) {
                    ((ItemViewHolder) holder).layout_zan.setBackgroundResource(R.drawable.dongtai_zan_bg_off);
                    ((ItemViewHolder) holder).img_zan.setImageResource(R.drawable.zan_off);
                    ((ItemViewHolder) holder).tv_zan_count.setTextColor(getResources().getColor(R.color.zan_color));
                    ((ItemViewHolder) holder).layout_cai.setBackgroundResource(R.drawable.dongtai_cai_bg_on);
                    ((ItemViewHolder) holder).img_cai.setImageResource(R.drawable.cai_on);
                    ((ItemViewHolder) holder).tv_cai_count.setTextColor(getResources().getColor(R.color.white));
                }
                // The snapshot that OperateDongTaiVote uses. A vote answer that arrives before the
                // next bind is compared against this value.
                old_vote = dongtaiInfo.status;
                ((ItemViewHolder) holder).tv_zan_count.setText("(" + dongtaiInfo.zan_num + ")");
                ((ItemViewHolder) holder).tv_cai_count.setText("(" + dongtaiInfo.cai_num + ")");

                ((ItemViewHolder) holder).layout_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_DongTaiDetail.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_DongTaiDetail");
                            startActivity(intent);
                        } else {
                            // A like sends 1; whether it sets or clears the like is decided in
                            // OperateDongTaiVote from old_vote.
                            OperateDongTaiVote(1, dongtaiInfo.id);
                        }
                    }
                });
                ((ItemViewHolder) holder).layout_cai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_DongTaiDetail.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_DongTaiDetail");
                            startActivity(intent);
                        } else {
                            OperateDongTaiVote(-1, dongtaiInfo.id);
                        }

                    }
                });
                // League posts show a league tag in the league color; other posts show the
                // author's ranking text from MarketUtils with a color chosen by
                // GetUserBangDanType.
                if (dongtaiInfo.is_liansaizixun == 1) {
                    ((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.dongtai_league_bg));
                    if (sp.getInt("choise_name", 1) == 1) {
                        ((ItemViewHolder) holder).tv_bangdan.setText("#" + dongtaiInfo.leagueInfo.standard_name);
                    } else if (sp.getInt("choise_name", 1) == 2) {
                        ((ItemViewHolder) holder).tv_bangdan.setText("#" + dongtaiInfo.leagueInfo.name);
                    } else if (sp.getInt("choise_name", 1) == 3) {
                        ((ItemViewHolder) holder).tv_bangdan.setText("#" + dongtaiInfo.leagueInfo.sb_name);
                    }
                    ((ItemViewHolder) holder).tv_bangdan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // League id 1881 opens Activity_ZongHeZiXun; every other league opens
                            // its league page with the localized name and id.
                            if (dongtaiInfo.leagueInfo.id == 1881) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_DongTaiDetail.this, Activity_ZongHeZiXun.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(Activity_DongTaiDetail.this, Activity_LeagueZhuYe.class);
                                if (sp.getInt("choise_name", 1) == 1) {
                                    intent.putExtra("league_name", dongtaiInfo.leagueInfo.standard_name);
                                } else if (sp.getInt("choise_name", 1) == 2) {
                                    intent.putExtra("league_name", dongtaiInfo.leagueInfo.name);
                                } else if (sp.getInt("choise_name", 1) == 3) {
                                    intent.putExtra("league_name", dongtaiInfo.leagueInfo.sb_name);
                                }
                                intent.putExtra("league_id", dongtaiInfo.leagueInfo.id);
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    ((ItemViewHolder) holder).tv_bangdan.setText(MarketUtils.GetUserBangDan_All(dongtaiInfo.bangdan_type, dongtaiInfo.bangdan_order, dongtaiInfo.bangdan_is_inplay));
                    if (MarketUtils.GetUserBangDanType(dongtaiInfo.bangdan_type)) {
                        ((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                    } else {
                        ((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
                    }
                }
                // Race comments show the time together with the match state at the moment of
                // commenting. Both times follow the "yyyy/MM/dd HH:mm:ss" layout, so indexes 0 to
                // 10 hold the day, 11 to 16 the hour and minute, and 5 to 10 the month and day.
                if (dongtaiInfo.sync_type.equals("race_comment")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    String todayDate = sdf.format(new Date());
                    String show_time;
                    // Same day shows only hour and minute; another day shows only month and day.
                    if (todayDate.substring(0, 10).equals(dongtaiInfo.add_time.substring(0, 10))) {
                        show_time = dongtaiInfo.add_time.substring(11, 16);
                    } else {
                        show_time = dongtaiInfo.add_time.substring(5, 10);
                    }
                    String race_status = "";
                    // race_status is split on "-". Only two parts are used: the second part marks
                    // not started, half time or full time, and otherwise "F" or "S" in the first
                    // part adds a half label with the minute. For example "F-23" gives the
                    // first-half label, 23 and an apostrophe.
                    String[] statusArr = dongtaiInfo.commentInfo.race_status.split("-");
                    if (statusArr.length == 2) {
                        if (statusArr[1].trim().equals("未")) {
                            race_status = "赛前";
                        } else if (statusArr[1].trim().equals("半")) {
                            race_status = "中场";
                        } else if (statusArr[1].trim().equals("全")) {
                            race_status = "赛后";
                        } else if (statusArr[0].trim().equals("F")) {
                            race_status = "上半场" + statusArr[1].trim() + "'";
                        } else if (statusArr[0].trim().equals("S")) {
                            race_status = "下半场" + statusArr[1].trim() + "'";
                        }
                    }
                    String race_score = "";
                    // race_score is split on ","; with exactly two parts, such as "x,y", the text
                    // pairs the first as the score and the second as corners.
                    String[] scoreArr = dongtaiInfo.commentInfo.race_score.split(",");
                    if (scoreArr.length == 2) {
                        race_score = "比分" + scoreArr[0] + ", 角球" + scoreArr[1];
                    }
                    // No state and no score shows only the time. A full-time state omits the
                    // score. Otherwise whichever parts exist are joined in parentheses, state
                    // first.
                    if (race_status.equals("") && race_score.equals("")) {
                        ((ItemViewHolder) holder).tv_time_1.setText(show_time);
                    } else if (race_status.equals("")) {
                        ((ItemViewHolder) holder).tv_time_1.setText(show_time + " (" + race_score + ")");
                    } else if (race_status.equals("赛后")) {
                        ((ItemViewHolder) holder).tv_time_1.setText(show_time + " (" + race_status + ")");
                    } else if (race_score.equals("")) {
                        ((ItemViewHolder) holder).tv_time_1.setText(show_time + " (" + race_status + ")");
                    } else {
                        ((ItemViewHolder) holder).tv_time_1.setText(show_time + " (" + race_status + ", " + race_score + ")");
                    }
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    String todayDate = sdf.format(new Date());
                    String show_time;
                    if (todayDate.substring(0, 10).equals(dongtaiInfo.add_time.substring(0, 10))) {
                        show_time = dongtaiInfo.add_time.substring(11, 16);
                    } else {
                        // Non-race posts from another day show month, day, hour and minute
                        // (indexes 5 to 16) instead of only the date.
                        show_time = dongtaiInfo.add_time.substring(5, 16);
                    }
                    ((ItemViewHolder) holder).tv_time_1.setText(show_time);
                }
                // A synced race is drawn by MarketUtils.DrawRaceView at screen width. It is hidden
                // when there is none or its status_num is -1. Old views are removed first, because
                // the holder can be rebound.
                if (dongtaiInfo.is_have_tongbu_race) {
                    if (dongtaiInfo.diaryInfo_tongbu_race.status_num == -1) {
                        ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).layout_tongbu_race.removeAllViewsInLayout();
                        View view = MarketUtils.DrawRaceView(Activity_DongTaiDetail.this, dongtaiInfo.diaryInfo_tongbu_race, ScreenWidth);
                        ((ItemViewHolder) holder).layout_tongbu_race.addView(view);
                    }
                } else {
                    ((ItemViewHolder) holder).layout_tongbu_race.setVisibility(View.GONE);
                }
                // Race comment: the comment text goes in tv_content as HTML, and one race card is
                // added below it. The card's layout depends on the race's state.
                if (dongtaiInfo.sync_type.equals("race_comment")) {
                    ((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.removeAllViewsInLayout();
                    ((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(dongtaiInfo.commentInfo.comment));

                    View view;
                    // status_num -1 uses the short card: league short name, localized team names
                    // and the month and day of the race time.
                    if (dongtaiInfo.diaryInfo.status_num == -1) {
                        view = _mInflater.inflate(R.layout.item_dongtai_race_wuxiao, null);
                        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                        String leagueName = dongtaiInfo.diaryInfo.leaguesInfo.short_name;
                        String hostName = "";
                        String guestName = "";
                        if (sp.getInt("choise_name", 1) == 1) {
                            hostName = dongtaiInfo.diaryInfo.hostTeam.st_name;
                            guestName = dongtaiInfo.diaryInfo.guestTeam.st_name;
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            hostName = dongtaiInfo.diaryInfo.hostTeam.name;
                            guestName = dongtaiInfo.diaryInfo.guestTeam.name;
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            hostName = dongtaiInfo.diaryInfo.hostTeam.sb_name;
                            guestName = dongtaiInfo.diaryInfo.guestTeam.sb_name;
                        }
                        // Indexes 5 to 10 of the race time are the month and day.
                        String time = dongtaiInfo.diaryInfo.race_time.substring(5, 10);
                        tv_content.setText(leagueName + "  " + hostName + " VS " + guestName + "  " + time);
                        ((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);
                    } else if (dongtaiInfo.diaryInfo.status.equals("全")) {
                        view = _mInflater.inflate(R.layout.item_dongtai_race_yjjs_1, null);
                        TextView tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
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

                        tv_leagueName.setText(dongtaiInfo.diaryInfo.leaguesInfo.name);
                        tv_status.setText(dongtaiInfo.diaryInfo.status);
                        tv_hg.setText(dongtaiInfo.diaryInfo.race_end.host_goal + "");
                        tv_gg.setText(dongtaiInfo.diaryInfo.race_end.guest_goal + "");
                        tv_hc.setText(dongtaiInfo.diaryInfo.race_end.host_corner + "");
                        tv_gc.setText(dongtaiInfo.diaryInfo.race_end.guest_corner + "");

                        if (sp.getInt("choise_name", 1) == 1) {
                            tv_leagueName.setText(dongtaiInfo.diaryInfo.leaguesInfo.standard_name);
                            // InterceptString_1 receives the team name, its rank and its red and
                            // yellow card counts to build the shown team text.
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.st_name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_end.host_redcard, dongtaiInfo.diaryInfo.race_end.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.st_name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_end.guest_redcard, dongtaiInfo.diaryInfo.race_end.guest_yellowcard));
                            // tv_gn carries the localized league name and tv_hn the race id as
                            // view tags.
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            tv_leagueName.setText(dongtaiInfo.diaryInfo.leaguesInfo.name);
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_end.host_redcard, dongtaiInfo.diaryInfo.race_end.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_end.guest_redcard, dongtaiInfo.diaryInfo.race_end.guest_yellowcard));
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            tv_leagueName.setText(dongtaiInfo.diaryInfo.leaguesInfo.sb_name);
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.sb_name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_end.host_redcard, dongtaiInfo.diaryInfo.race_end.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.sb_name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_end.guest_redcard, dongtaiInfo.diaryInfo.race_end.guest_yellowcard));
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.sb_name);
                        }
                        tv_hn.setTag(dongtaiInfo.diaryInfo.id);
                        // Card badges appear only when the count is above 0; at 0 they are removed
                        // from layout.
                        if (dongtaiInfo.diaryInfo.race_end.host_yellowcard > 0) {
                            tv_hy.setVisibility(View.VISIBLE);
                            tv_hy.setText(dongtaiInfo.diaryInfo.race_end.host_yellowcard + "");
                        } else {
                            tv_hy.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_end.host_redcard > 0) {
                            tv_hr.setVisibility(View.VISIBLE);
                            tv_hr.setText(dongtaiInfo.diaryInfo.race_end.host_redcard + "");
                        } else {
                            tv_hr.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_end.guest_yellowcard > 0) {
                            tv_gy.setVisibility(View.VISIBLE);
                            tv_gy.setText(dongtaiInfo.diaryInfo.race_end.guest_yellowcard + "");
                        } else {
                            tv_gy.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_end.guest_redcard > 0) {
                            tv_gr.setVisibility(View.VISIBLE);
                            tv_gr.setText(dongtaiInfo.diaryInfo.race_end.guest_redcard + "");
                        } else {
                            tv_gr.setVisibility(View.GONE);
                        }

                        // The finished card shows the plain star, filled when favourited.
                        if (dongtaiInfo.diaryInfo.is_faved == 1) {
                            img_stat.setImageResource(R.drawable.star_activity);
                        } else {
                            img_stat.setImageResource(R.drawable.star_normal);
                        }

                        tv_time.setText(dongtaiInfo.diaryInfo.race_time.substring(0, 16));
                        // Opening line: handicap, over/under and corner values, each converted by
                        // MarketUtils.
                        tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(dongtaiInfo.diaryInfo.rangfen_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.daxiao_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.corner_handicap));
                        // The event timeline is drawn at screen width minus 20 dp.
                        MarketUtils.DrawTimeBase_QuanPing(Activity_DongTaiDetail.this, layout_shijianzhou,
                                dongtaiInfo.diaryInfo.eventsgraphInfo, ScreenWidth - MarketUtils.dip2px(context, 20));
                        ((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);
                    } else if (dongtaiInfo.diaryInfo.status.equals("未")) {
                        view = _mInflater.inflate(R.layout.item_dongtai_race_jjks, null);
                        TextView tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
                        TextView tv_stat = (TextView) view.findViewById(R.id.tv_stat);
                        ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                        TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
                        TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
                        TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
                        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                        ImageView img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
                        TextView tv_hp = (TextView) view.findViewById(R.id.tv_hp);
                        TextView tv_gp = (TextView) view.findViewById(R.id.tv_gp);

                        tv_leagueName.setText(dongtaiInfo.diaryInfo.leaguesInfo.name);
                        tv_stat.setText(dongtaiInfo.diaryInfo.status);
                        if (sp.getInt("choise_name", 1) == 1) {
                            tv_hn.setText(dongtaiInfo.diaryInfo.hostTeam.st_name);
                            tv_gn.setText(dongtaiInfo.diaryInfo.guestTeam.st_name);
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            tv_hn.setText(dongtaiInfo.diaryInfo.hostTeam.name);
                            tv_gn.setText(dongtaiInfo.diaryInfo.guestTeam.name);
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            tv_hn.setText(dongtaiInfo.diaryInfo.hostTeam.sb_name);
                            tv_gn.setText(dongtaiInfo.diaryInfo.guestTeam.sb_name);
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.sb_name);
                        }
                        tv_hn.setTag(dongtaiInfo.diaryInfo.id);
                        // Ranks are shown only when both are above 0, so one team never shows a
                        // rank without the other.
                        if (dongtaiInfo.diaryInfo.host_pm > 0 && dongtaiInfo.diaryInfo.guest_pm > 0) {
                            tv_hp.setVisibility(View.VISIBLE);
                            tv_gp.setVisibility(View.VISIBLE);
                            tv_hp.setText("[" + dongtaiInfo.diaryInfo.host_pm + "]");
                            tv_gp.setText("[" + dongtaiInfo.diaryInfo.guest_pm + "]");
                        } else {
                            tv_hp.setVisibility(View.GONE);
                            tv_gp.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.live == 0) {
                            img_live_video.setVisibility(View.GONE);
                        } else {
                            img_live_video.setVisibility(View.VISIBLE);
                        }
                        tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(dongtaiInfo.diaryInfo.rangfen_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.daxiao_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.corner_handicap));
                        tv_time.setText(dongtaiInfo.diaryInfo.race_time.substring(0, 16));

                        // With focus 1 to 5 the star shows that level, in the favourited or plain
                        // set. Focus 0 uses the plain star. A focus or is_faved outside these
                        // values keeps the inflated image.
                        if (dongtaiInfo.diaryInfo.focus > 0 && dongtaiInfo.diaryInfo.is_faved == 1) {
                            if (dongtaiInfo.diaryInfo.focus == 1) {
                                img_stat.setImageResource(R.drawable.star_small_activity_1);
                            } else if (dongtaiInfo.diaryInfo.focus == 2) {
                                img_stat.setImageResource(R.drawable.star_small_activity_2);
                            } else if (dongtaiInfo.diaryInfo.focus == 3) {
                                img_stat.setImageResource(R.drawable.star_small_activity_3);
                            } else if (dongtaiInfo.diaryInfo.focus == 4) {
                                img_stat.setImageResource(R.drawable.star_small_activity_4);
                            } else if (dongtaiInfo.diaryInfo.focus == 5) {
                                img_stat.setImageResource(R.drawable.star_small_activity_5);
                            }
                        } else if (dongtaiInfo.diaryInfo.focus > 0 && dongtaiInfo.diaryInfo.is_faved == 0) {
                            if (dongtaiInfo.diaryInfo.focus == 1) {
                                img_stat.setImageResource(R.drawable.star_small_normal_1);
                            } else if (dongtaiInfo.diaryInfo.focus == 2) {
                                img_stat.setImageResource(R.drawable.star_small_normal_2);
                            } else if (dongtaiInfo.diaryInfo.focus == 3) {
                                img_stat.setImageResource(R.drawable.star_small_normal_3);
                            } else if (dongtaiInfo.diaryInfo.focus == 4) {
                                img_stat.setImageResource(R.drawable.star_small_normal_4);
                            } else if (dongtaiInfo.diaryInfo.focus == 5) {
                                img_stat.setImageResource(R.drawable.star_small_normal_5);
                            }
                        } else if (dongtaiInfo.diaryInfo.focus == 0 && dongtaiInfo.diaryInfo.is_faved == 1) {
                            img_stat.setImageResource(R.drawable.star_activity);
                        } else if (dongtaiInfo.diaryInfo.focus == 0 && dongtaiInfo.diaryInfo.is_faved == 0) {
                            img_stat.setImageResource(R.drawable.star_normal);
                        }
                        // A logged-in tap toggles the favourite through Fav or UnFav; a logged-out
                        // tap shows a login prompt.
                        img_stat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (token != null && !token.equals("")) {
                                    if (dongtaiInfo.diaryInfo.is_faved == 0) {
                                        Fav(dongtaiInfo.diaryInfo.id);
                                    } else if (dongtaiInfo.diaryInfo.is_faved == 1) {
                                        UnFav(dongtaiInfo.diaryInfo.id);
                                    }
                                } else {
                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
                                    builder.setCannel(true);
                                    builder.setMessage("登录后才能添加关注的比赛");
                                    builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    builder.setPositiveButton("登录",
                                            new android.content.DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(Activity_DongTaiDetail.this,
                                                            Activity_Login.class);
                                                    intent.putExtra("from", "Activity_DongTaiDetail");
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.create().show();
                                }
                            }
                        });
                        ((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);
                    } else {
                        // Any other status is treated as in play: card data comes from race_data
                        // instead of race_end.
                        view = _mInflater.inflate(R.layout.item_dongtai_race_zzjx_1, null);
                        TextView tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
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

                        tv_leagueName.setText(dongtaiInfo.diaryInfo.leaguesInfo.name);
                        // At half time the status is shown as it is; otherwise it is shown as a
                        // minute with an apostrophe.
                        if (dongtaiInfo.diaryInfo.status.equals("半")) {
                            tv_time.setText(dongtaiInfo.diaryInfo.status);
                        } else {
                            tv_time.setText(dongtaiInfo.diaryInfo.status + "'");
                        }
                        if (dongtaiInfo.diaryInfo.live == 0) {
                            img_live_video.setVisibility(View.GONE);
                        } else {
                            img_live_video.setVisibility(View.VISIBLE);
                        }
                        if (sp.getInt("choise_name", 1) == 1) {
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.st_name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_data.host_redcard, dongtaiInfo.diaryInfo.race_data.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.st_name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_data.guest_redcard, dongtaiInfo.diaryInfo.race_data.guest_yellowcard));
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_data.host_redcard, dongtaiInfo.diaryInfo.race_data.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_data.guest_redcard, dongtaiInfo.diaryInfo.race_data.guest_yellowcard));
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.sb_name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_data.host_redcard, dongtaiInfo.diaryInfo.race_data.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.sb_name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_data.guest_redcard, dongtaiInfo.diaryInfo.race_data.guest_yellowcard));
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.sb_name);
                        }
                        tv_hn.setTag(dongtaiInfo.diaryInfo.id);
                        if (dongtaiInfo.diaryInfo.host_pm > 0 && dongtaiInfo.diaryInfo.guest_pm > 0) {
                            tv_hp.setVisibility(View.VISIBLE);
                            tv_gp.setVisibility(View.VISIBLE);
                            tv_hp.setText("[" + dongtaiInfo.diaryInfo.host_pm + "]");
                            tv_gp.setText("[" + dongtaiInfo.diaryInfo.guest_pm + "]");
                        } else {
                            tv_hp.setVisibility(View.GONE);
                            tv_gp.setVisibility(View.GONE);
                        }
                        tv_hg.setText(dongtaiInfo.diaryInfo.race_data.host_goal + "");
                        tv_gg.setText(dongtaiInfo.diaryInfo.race_data.guest_goal + "");
                        tv_hc.setText(dongtaiInfo.diaryInfo.race_data.host_corner + "");
                        tv_gc.setText(dongtaiInfo.diaryInfo.race_data.guest_corner + "");

                        if (dongtaiInfo.diaryInfo.race_data.host_redcard > 0) {
                            tv_hr.setVisibility(View.VISIBLE);
                            tv_hr.setText(dongtaiInfo.diaryInfo.race_data.host_redcard + "");
                        } else {
                            tv_hr.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_data.host_yellowcard > 0) {
                            tv_hy.setVisibility(View.VISIBLE);
                            tv_hy.setText(dongtaiInfo.diaryInfo.race_data.host_yellowcard + "");
                        } else {
                            tv_hy.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_data.guest_redcard > 0) {
                            tv_gr.setVisibility(View.VISIBLE);
                            tv_gr.setText(dongtaiInfo.diaryInfo.race_data.guest_redcard + "");
                        } else {
                            tv_gr.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_data.guest_yellowcard > 0) {
                            tv_gy.setVisibility(View.VISIBLE);
                            tv_gy.setText(dongtaiInfo.diaryInfo.race_data.guest_yellowcard + "");
                        } else {
                            tv_gy.setVisibility(View.GONE);
                        }
                        tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(dongtaiInfo.diaryInfo.rangfen_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.daxiao_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.corner_handicap));
                        // tv_live shows the kickoff time in the gray color here.
                        tv_live.setText(dongtaiInfo.diaryInfo.race_time.substring(0, 16));
                        tv_live.setTextColor(getResources().getColor(R.color.gray_1));
                        if (dongtaiInfo.diaryInfo.focus > 0 && dongtaiInfo.diaryInfo.is_faved == 1) {
                            if (dongtaiInfo.diaryInfo.focus == 1) {
                                img_stat.setImageResource(R.drawable.star_small_activity_1);
                            } else if (dongtaiInfo.diaryInfo.focus == 2) {
                                img_stat.setImageResource(R.drawable.star_small_activity_2);
                            } else if (dongtaiInfo.diaryInfo.focus == 3) {
                                img_stat.setImageResource(R.drawable.star_small_activity_3);
                            } else if (dongtaiInfo.diaryInfo.focus == 4) {
                                img_stat.setImageResource(R.drawable.star_small_activity_4);
                            } else if (dongtaiInfo.diaryInfo.focus == 5) {
                                img_stat.setImageResource(R.drawable.star_small_activity_5);
                            }
                        } else if (dongtaiInfo.diaryInfo.focus > 0 && dongtaiInfo.diaryInfo.is_faved == 0) {
                            if (dongtaiInfo.diaryInfo.focus == 1) {
                                img_stat.setImageResource(R.drawable.star_small_normal_1);
                            } else if (dongtaiInfo.diaryInfo.focus == 2) {
                                img_stat.setImageResource(R.drawable.star_small_normal_2);
                            } else if (dongtaiInfo.diaryInfo.focus == 3) {
                                img_stat.setImageResource(R.drawable.star_small_normal_3);
                            } else if (dongtaiInfo.diaryInfo.focus == 4) {
                                img_stat.setImageResource(R.drawable.star_small_normal_4);
                            } else if (dongtaiInfo.diaryInfo.focus == 5) {
                                img_stat.setImageResource(R.drawable.star_small_normal_5);
                            }
                        } else if (dongtaiInfo.diaryInfo.focus == 0 && dongtaiInfo.diaryInfo.is_faved == 1) {
                            img_stat.setImageResource(R.drawable.star_activity);
                        } else if (dongtaiInfo.diaryInfo.focus == 0 && dongtaiInfo.diaryInfo.is_faved == 0) {
                            img_stat.setImageResource(R.drawable.star_normal);
                        }
                        img_stat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (token != null && !token.equals("")) {
                                    if (dongtaiInfo.diaryInfo.is_faved == 0) {
                                        Fav(dongtaiInfo.diaryInfo.id);
                                    } else if (dongtaiInfo.diaryInfo.is_faved == 1) {
                                        UnFav(dongtaiInfo.diaryInfo.id);
                                    }
                                } else {
                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
                                    builder.setCannel(true);
                                    builder.setMessage("登录后才能添加关注的比赛");
                                    builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    builder.setPositiveButton("登录",
                                            new android.content.DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(Activity_DongTaiDetail.this,
                                                            Activity_Login.class);
                                                    intent.putExtra("from", "Activity_Main");
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.create().show();
                                }
                            }
                        });
                        MarketUtils.DrawTimeBase_QuanPing(Activity_DongTaiDetail.this, layout_shijianzhou,
                                dongtaiInfo.diaryInfo.eventsgraphInfo, ScreenWidth - MarketUtils.dip2px(context, 20));
                        ((ItemViewHolder) holder).layout_zhuanfapinglun.addView(view);
                    }
                    // view is whichever card was inflated above. A deleted race (status_num -1)
                    // only shows a toast; any other opens race info with the id and localized
                    // league name.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dongtaiInfo.diaryInfo.status_num == -1) {
                                Toast.makeText(Activity_DongTaiDetail.this, "该比赛已删除", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(Activity_DongTaiDetail.this, Activity_RaceInfo_New_1.class);
                                intent.putExtra("raceid", dongtaiInfo.diaryInfo.id);
                                if (sp.getInt("choise_name", 1) == 1) {
                                    intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.standard_name);
                                } else if (sp.getInt("choise_name", 1) == 2) {
                                    intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.name);
                                } else if (sp.getInt("choise_name", 1) == 3) {
                                    intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.sb_name);
                                }
                                startActivity(intent);
                            }

                        }
                    });
                } else if (dongtaiInfo.sync_type.equals("jingcai")) {
                    ((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);

                    ((ItemViewHolder) holder).layout_zhuanfajingcai.removeAllViews();
                    ((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);

                    // The guess reason shows only when it is non-empty and the viewer may see the
                    // guess, either because it is unlocked or after purchase.
                    if (dongtaiInfo.jingcaiInfo.reason.equals("")) {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    } else {
                        if (dongtaiInfo.jingcaiInfo.can_view_jingcai == 1) {
                            ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).tv_content.setText(dongtaiInfo.jingcaiInfo.reason);
                        } else {
                            ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                        }
                    }
                    // The jingcai block stacks the guess card from DrawJingCaiView and the race
                    // card in one vertical container. layout_zhuanfajingcai is cleared first, so a
                    // rebind does not add a second copy.
                    LinearLayout layout_jingcai = new LinearLayout(Activity_DongTaiDetail.this);
                    layout_jingcai.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    layout_jingcai.setOrientation(LinearLayout.VERTICAL);
                    View view_jingcaiInfo = MarketUtils.DrawJingCaiView(Activity_DongTaiDetail.this, dongtaiInfo.jingcaiInfo);
                    // A tap on a free guess (shoufei_coin 0) or an unlocked one opens its detail.
                    // Otherwise a user without a mobile number gets the bind prompt, and a user
                    // with one is asked to pay shoufei_coin, with OK calling BuyJingCai.
                    view_jingcaiInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dongtaiInfo.jingcaiInfo.shoufei_coin == 0) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_DongTaiDetail.this, Activity_JingCaiDetail.class);
                                if (sp.getInt("choise_name", 1) == 1) {
                                    intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.standard_name);
                                    intent.putExtra("hostName", dongtaiInfo.diaryInfo.hostTeam.st_name);
                                    intent.putExtra("guestName", dongtaiInfo.diaryInfo.guestTeam.st_name);
                                } else if (sp.getInt("choise_name", 1) == 2) {
                                    intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.name);
                                    intent.putExtra("hostName", dongtaiInfo.diaryInfo.hostTeam.name);
                                    intent.putExtra("guestName", dongtaiInfo.diaryInfo.guestTeam.name);
                                } else if (sp.getInt("choise_name", 1) == 3) {
                                    intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.sb_name);
                                    intent.putExtra("hostName", dongtaiInfo.diaryInfo.hostTeam.sb_name);
                                    intent.putExtra("guestName", dongtaiInfo.diaryInfo.guestTeam.sb_name);
                                }
                                // The detail gets the first 16 characters of the race time from
                                // diaryInfo, not from the guess.
                                intent.putExtra("racetime", dongtaiInfo.diaryInfo.race_time.substring(0, 16));
                                intent.putExtra("from", "canturn");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("jingcaiInfo", dongtaiInfo.jingcaiInfo);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                if (dongtaiInfo.jingcaiInfo.can_view_jingcai == 1) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_DongTaiDetail.this, Activity_JingCaiDetail.class);
                                    if (sp.getInt("choise_name", 1) == 1) {
                                        intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.standard_name);
                                        intent.putExtra("hostName", dongtaiInfo.diaryInfo.hostTeam.st_name);
                                        intent.putExtra("guestName", dongtaiInfo.diaryInfo.guestTeam.st_name);
                                    } else if (sp.getInt("choise_name", 1) == 2) {
                                        intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.name);
                                        intent.putExtra("hostName", dongtaiInfo.diaryInfo.hostTeam.name);
                                        intent.putExtra("guestName", dongtaiInfo.diaryInfo.guestTeam.name);
                                    } else if (sp.getInt("choise_name", 1) == 3) {
                                        intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.sb_name);
                                        intent.putExtra("hostName", dongtaiInfo.diaryInfo.hostTeam.sb_name);
                                        intent.putExtra("guestName", dongtaiInfo.diaryInfo.guestTeam.sb_name);
                                    }
                                    intent.putExtra("racetime", dongtaiInfo.diaryInfo.race_time.substring(0, 16));
                                    intent.putExtra("from", "canturn");
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("jingcaiInfo", dongtaiInfo.jingcaiInfo);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    if (sp.getString("mobile", "").equals("")) {
                                        if (sp.getString("email", "").indexOf("@mail.example") >= 0) {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
                                            builder.setCannel(true);
                                            builder.setMessage("购买竞猜需先绑定手机");
                                            builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                }
                                            });
                                            builder.setPositiveButton("确定",
                                                    new android.content.DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            Intent intent = new Intent();
                                                            intent.setClass(Activity_DongTaiDetail.this,
                                                                    Activity_BindAccount_1.class);
                                                            intent.putExtra("type", 1);
                                                            startActivity(intent);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.create().show();
                                        } else {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
                                            builder.setCannel(true);
                                            builder.setMessage("购买竞猜需先绑定手机");
                                            builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                }
                                            });
                                            builder.setPositiveButton("确定",
                                                    new android.content.DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            Intent intent = new Intent();
                                                            intent.setClass(Activity_DongTaiDetail.this,
                                                                    Activity_BindPhone.class);
                                                            intent.putExtra("type", 1);
                                                            startActivity(intent);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.create().show();
                                        }
                                    } else {
                                        Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
                                        builder.setCannel(true);
                                        builder.setMessage("需要支付" + dongtaiInfo.jingcaiInfo.shoufei_coin + "球币查看？");
                                        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        });
                                        builder.setPositiveButton("确定",
                                                new android.content.DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        BuyJingCai(dongtaiInfo.jingcaiInfo);
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.create().show();
                                    }
                                }
                            }
                        }
                    });
                    // The guess card goes first, so it appears above the race card.
                    layout_jingcai.addView(view_jingcaiInfo);
                    View view;
                    // The same four race states as the race-comment branch, with the cards added
                    // to layout_jingcai instead of the header directly.
                    if (dongtaiInfo.diaryInfo.status_num == -1) {
                        view = _mInflater.inflate(R.layout.item_dongtai_race_wuxiao, null);
                        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                        String leagueName = dongtaiInfo.diaryInfo.leaguesInfo.short_name;
                        String hostName = "";
                        String guestName = "";
                        if (sp.getInt("choise_name", 1) == 1) {
                            hostName = dongtaiInfo.diaryInfo.hostTeam.st_name;
                            guestName = dongtaiInfo.diaryInfo.guestTeam.st_name;
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            hostName = dongtaiInfo.diaryInfo.hostTeam.name;
                            guestName = dongtaiInfo.diaryInfo.guestTeam.name;
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            hostName = dongtaiInfo.diaryInfo.hostTeam.sb_name;
                            guestName = dongtaiInfo.diaryInfo.guestTeam.sb_name;
                        }
                        String time = dongtaiInfo.diaryInfo.race_time.substring(5, 10);
                        tv_content.setText(leagueName + "  " + hostName + " VS " + guestName + "  " + time);

                        layout_jingcai.addView(view);
                        ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
                    } else if (dongtaiInfo.diaryInfo.status.equals("全")) {
                        view = _mInflater.inflate(R.layout.item_dongtai_race_yjjs_1, null);
                        LinearLayout layout_leagueName = (LinearLayout) view.findViewById(R.id.layout_leagueName);
                        TextView tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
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

                        // In the guess layouts the league row is hidden, so only the match lines
                        // show under the guess card.
                        layout_leagueName.setVisibility(View.GONE);
                        tv_status.setText(dongtaiInfo.diaryInfo.status);
                        tv_hg.setText(dongtaiInfo.diaryInfo.race_end.host_goal + "");
                        tv_gg.setText(dongtaiInfo.diaryInfo.race_end.guest_goal + "");
                        tv_hc.setText(dongtaiInfo.diaryInfo.race_end.host_corner + "");
                        tv_gc.setText(dongtaiInfo.diaryInfo.race_end.guest_corner + "");

                        if (sp.getInt("choise_name", 1) == 1) {
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.st_name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_end.host_redcard, dongtaiInfo.diaryInfo.race_end.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.st_name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_end.guest_redcard, dongtaiInfo.diaryInfo.race_end.guest_yellowcard));
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_end.host_redcard, dongtaiInfo.diaryInfo.race_end.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_end.guest_redcard, dongtaiInfo.diaryInfo.race_end.guest_yellowcard));
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.sb_name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_end.host_redcard, dongtaiInfo.diaryInfo.race_end.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.sb_name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_end.guest_redcard, dongtaiInfo.diaryInfo.race_end.guest_yellowcard));
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.sb_name);
                        }
                        tv_hn.setTag(dongtaiInfo.diaryInfo.id);
                        if (dongtaiInfo.diaryInfo.race_end.host_yellowcard > 0) {
                            tv_hy.setVisibility(View.VISIBLE);
                            tv_hy.setText(dongtaiInfo.diaryInfo.race_end.host_yellowcard + "");
                        } else {
                            tv_hy.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_end.host_redcard > 0) {
                            tv_hr.setVisibility(View.VISIBLE);
                            tv_hr.setText(dongtaiInfo.diaryInfo.race_end.host_redcard + "");
                        } else {
                            tv_hr.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_end.guest_yellowcard > 0) {
                            tv_gy.setVisibility(View.VISIBLE);
                            tv_gy.setText(dongtaiInfo.diaryInfo.race_end.guest_yellowcard + "");
                        } else {
                            tv_gy.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_end.guest_redcard > 0) {
                            tv_gr.setVisibility(View.VISIBLE);
                            tv_gr.setText(dongtaiInfo.diaryInfo.race_end.guest_redcard + "");
                        } else {
                            tv_gr.setVisibility(View.GONE);
                        }

                        tv_time.setText(dongtaiInfo.diaryInfo.race_time.substring(0, 16));
                        tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(dongtaiInfo.diaryInfo.rangfen_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.daxiao_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.corner_handicap));

                        // The finished card shows the filled star at is_faved 1 and the plain star
                        // at 0.
                        if (dongtaiInfo.diaryInfo.is_faved == 1) {
                            img_stat.setImageResource(R.drawable.star_activity);
                        } else if (dongtaiInfo.diaryInfo.is_faved == 0) {
                            img_stat.setImageResource(R.drawable.star_normal);
                        }

                        MarketUtils.DrawTimeBase_QuanPing(Activity_DongTaiDetail.this, layout_shijianzhou,
                                dongtaiInfo.diaryInfo.eventsgraphInfo, ScreenWidth - MarketUtils.dip2px(context, 20));
                        layout_jingcai.addView(view);
                        ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
                    } else if (dongtaiInfo.diaryInfo.status.equals("未")) {
                        view = _mInflater.inflate(R.layout.item_dongtai_race_jjks, null);
                        LinearLayout layout_leagueName = (LinearLayout) view.findViewById(R.id.layout_leagueName);
                        TextView tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
                        TextView tv_stat = (TextView) view.findViewById(R.id.tv_stat);
                        ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
                        TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
                        TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
                        TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
                        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                        ImageView img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
                        TextView tv_hp = (TextView) view.findViewById(R.id.tv_hp);
                        TextView tv_gp = (TextView) view.findViewById(R.id.tv_gp);

                        // The not-started card also hides its league row here.
                        layout_leagueName.setVisibility(View.GONE);
                        tv_stat.setText(dongtaiInfo.diaryInfo.status);
                        if (sp.getInt("choise_name", 1) == 1) {
                            tv_hn.setText(dongtaiInfo.diaryInfo.hostTeam.st_name);
                            tv_gn.setText(dongtaiInfo.diaryInfo.guestTeam.st_name);
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            tv_hn.setText(dongtaiInfo.diaryInfo.hostTeam.name);
                            tv_gn.setText(dongtaiInfo.diaryInfo.guestTeam.name);
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            tv_hn.setText(dongtaiInfo.diaryInfo.hostTeam.sb_name);
                            tv_gn.setText(dongtaiInfo.diaryInfo.guestTeam.sb_name);
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.sb_name);
                        }
                        tv_hn.setTag(dongtaiInfo.diaryInfo.id);
                        if (dongtaiInfo.diaryInfo.host_pm > 0 && dongtaiInfo.diaryInfo.guest_pm > 0) {
                            tv_hp.setVisibility(View.VISIBLE);
                            tv_gp.setVisibility(View.VISIBLE);
                            tv_hp.setText("[" + dongtaiInfo.diaryInfo.host_pm + "]");
                            tv_gp.setText("[" + dongtaiInfo.diaryInfo.guest_pm + "]");
                        } else {
                            tv_hp.setVisibility(View.GONE);
                            tv_gp.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.live == 0) {
                            img_live_video.setVisibility(View.GONE);
                        } else {
                            img_live_video.setVisibility(View.VISIBLE);
                        }
                        tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(dongtaiInfo.diaryInfo.rangfen_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.daxiao_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.corner_handicap));
                        tv_time.setText(dongtaiInfo.diaryInfo.race_time.substring(0, 16));

                        if (dongtaiInfo.diaryInfo.focus > 0 && dongtaiInfo.diaryInfo.is_faved == 1) {
                            if (dongtaiInfo.diaryInfo.focus == 1) {
                                img_stat.setImageResource(R.drawable.star_small_activity_1);
                            } else if (dongtaiInfo.diaryInfo.focus == 2) {
                                img_stat.setImageResource(R.drawable.star_small_activity_2);
                            } else if (dongtaiInfo.diaryInfo.focus == 3) {
                                img_stat.setImageResource(R.drawable.star_small_activity_3);
                            } else if (dongtaiInfo.diaryInfo.focus == 4) {
                                img_stat.setImageResource(R.drawable.star_small_activity_4);
                            } else if (dongtaiInfo.diaryInfo.focus == 5) {
                                img_stat.setImageResource(R.drawable.star_small_activity_5);
                            }
                        } else if (dongtaiInfo.diaryInfo.focus > 0 && dongtaiInfo.diaryInfo.is_faved == 0) {
                            if (dongtaiInfo.diaryInfo.focus == 1) {
                                img_stat.setImageResource(R.drawable.star_small_normal_1);
                            } else if (dongtaiInfo.diaryInfo.focus == 2) {
                                img_stat.setImageResource(R.drawable.star_small_normal_2);
                            } else if (dongtaiInfo.diaryInfo.focus == 3) {
                                img_stat.setImageResource(R.drawable.star_small_normal_3);
                            } else if (dongtaiInfo.diaryInfo.focus == 4) {
                                img_stat.setImageResource(R.drawable.star_small_normal_4);
                            } else if (dongtaiInfo.diaryInfo.focus == 5) {
                                img_stat.setImageResource(R.drawable.star_small_normal_5);
                            }
                        } else if (dongtaiInfo.diaryInfo.focus == 0 && dongtaiInfo.diaryInfo.is_faved == 1) {
                            img_stat.setImageResource(R.drawable.star_activity);
                        } else if (dongtaiInfo.diaryInfo.focus == 0 && dongtaiInfo.diaryInfo.is_faved == 0) {
                            img_stat.setImageResource(R.drawable.star_normal);
                        }
                        img_stat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (token != null && !token.equals("")) {
                                    if (dongtaiInfo.diaryInfo.is_faved == 0) {
                                        Fav(dongtaiInfo.diaryInfo.id);
                                    } else if (dongtaiInfo.diaryInfo.is_faved == 1) {
                                        UnFav(dongtaiInfo.diaryInfo.id);
                                    }
                                } else {
                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
                                    builder.setCannel(true);
                                    builder.setMessage("登录后才能添加关注的比赛");
                                    builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    builder.setPositiveButton("登录",
                                            new android.content.DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(Activity_DongTaiDetail.this,
                                                            Activity_Login.class);
                                                    intent.putExtra("from", "Activity_Main");
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.create().show();
                                }
                            }
                        });
                        layout_jingcai.addView(view);
                        ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
                    } else {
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

                        // The in-play card likewise hides its league row.
                        layout_leagueName.setVisibility(View.GONE);
                        if (dongtaiInfo.diaryInfo.status.equals("半")) {
                            tv_time.setText(dongtaiInfo.diaryInfo.status);
                        } else {
                            tv_time.setText(dongtaiInfo.diaryInfo.status + "'");
                        }
                        if (dongtaiInfo.diaryInfo.live == 0) {
                            img_live_video.setVisibility(View.GONE);
                        } else {
                            img_live_video.setVisibility(View.VISIBLE);
                        }
                        if (sp.getInt("choise_name", 1) == 1) {
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.st_name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_data.host_redcard, dongtaiInfo.diaryInfo.race_data.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.st_name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_data.guest_redcard, dongtaiInfo.diaryInfo.race_data.guest_yellowcard));
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.standard_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_data.host_redcard, dongtaiInfo.diaryInfo.race_data.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_data.guest_redcard, dongtaiInfo.diaryInfo.race_data.guest_yellowcard));
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            tv_hn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.hostTeam.sb_name, dongtaiInfo.diaryInfo.host_pm, dongtaiInfo.diaryInfo.race_data.host_redcard, dongtaiInfo.diaryInfo.race_data.host_yellowcard));
                            tv_gn.setText(MarketUtils.InterceptString_1(dongtaiInfo.diaryInfo.guestTeam.sb_name, dongtaiInfo.diaryInfo.guest_pm, dongtaiInfo.diaryInfo.race_data.guest_redcard, dongtaiInfo.diaryInfo.race_data.guest_yellowcard));
                            tv_gn.setTag(dongtaiInfo.diaryInfo.leaguesInfo.sb_name);
                        }
                        tv_hn.setTag(dongtaiInfo.diaryInfo.id);
                        if (dongtaiInfo.diaryInfo.host_pm > 0 && dongtaiInfo.diaryInfo.guest_pm > 0) {
                            tv_hp.setVisibility(View.VISIBLE);
                            tv_gp.setVisibility(View.VISIBLE);
                            tv_hp.setText("[" + dongtaiInfo.diaryInfo.host_pm + "]");
                            tv_gp.setText("[" + dongtaiInfo.diaryInfo.guest_pm + "]");
                        } else {
                            tv_hp.setVisibility(View.GONE);
                            tv_gp.setVisibility(View.GONE);
                        }

                        tv_hg.setText(dongtaiInfo.diaryInfo.race_data.host_goal + "");
                        tv_gg.setText(dongtaiInfo.diaryInfo.race_data.guest_goal + "");
                        tv_hc.setText(dongtaiInfo.diaryInfo.race_data.host_corner + "");
                        tv_gc.setText(dongtaiInfo.diaryInfo.race_data.guest_corner + "");

                        if (dongtaiInfo.diaryInfo.race_data.host_redcard > 0) {
                            tv_hr.setVisibility(View.VISIBLE);
                            tv_hr.setText(dongtaiInfo.diaryInfo.race_data.host_redcard + "");
                        } else {
                            tv_hr.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_data.host_yellowcard > 0) {
                            tv_hy.setVisibility(View.VISIBLE);
                            tv_hy.setText(dongtaiInfo.diaryInfo.race_data.host_yellowcard + "");
                        } else {
                            tv_hy.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_data.guest_redcard > 0) {
                            tv_gr.setVisibility(View.VISIBLE);
                            tv_gr.setText(dongtaiInfo.diaryInfo.race_data.guest_redcard + "");
                        } else {
                            tv_gr.setVisibility(View.GONE);
                        }
                        if (dongtaiInfo.diaryInfo.race_data.guest_yellowcard > 0) {
                            tv_gy.setVisibility(View.VISIBLE);
                            tv_gy.setText(dongtaiInfo.diaryInfo.race_data.guest_yellowcard + "");
                        } else {
                            tv_gy.setVisibility(View.GONE);
                        }
                        tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(dongtaiInfo.diaryInfo.rangfen_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.daxiao_handicap) + " / "
                                + MarketUtils.JiSuanPankou(dongtaiInfo.diaryInfo.corner_handicap));
                        tv_live.setText(dongtaiInfo.diaryInfo.race_time.substring(0, 16));
                        tv_live.setTextColor(getResources().getColor(R.color.gray_1));
                        if (dongtaiInfo.diaryInfo.focus > 0 && dongtaiInfo.diaryInfo.is_faved == 1) {
                            if (dongtaiInfo.diaryInfo.focus == 1) {
                                img_stat.setImageResource(R.drawable.star_small_activity_1);
                            } else if (dongtaiInfo.diaryInfo.focus == 2) {
                                img_stat.setImageResource(R.drawable.star_small_activity_2);
                            } else if (dongtaiInfo.diaryInfo.focus == 3) {
                                img_stat.setImageResource(R.drawable.star_small_activity_3);
                            } else if (dongtaiInfo.diaryInfo.focus == 4) {
                                img_stat.setImageResource(R.drawable.star_small_activity_4);
                            } else if (dongtaiInfo.diaryInfo.focus == 5) {
                                img_stat.setImageResource(R.drawable.star_small_activity_5);
                            }
                        } else if (dongtaiInfo.diaryInfo.focus > 0 && dongtaiInfo.diaryInfo.is_faved == 0) {
                            if (dongtaiInfo.diaryInfo.focus == 1) {
                                img_stat.setImageResource(R.drawable.star_small_normal_1);
                            } else if (dongtaiInfo.diaryInfo.focus == 2) {
                                img_stat.setImageResource(R.drawable.star_small_normal_2);
                            } else if (dongtaiInfo.diaryInfo.focus == 3) {
                                img_stat.setImageResource(R.drawable.star_small_normal_3);
                            } else if (dongtaiInfo.diaryInfo.focus == 4) {
                                img_stat.setImageResource(R.drawable.star_small_normal_4);
                            } else if (dongtaiInfo.diaryInfo.focus == 5) {
                                img_stat.setImageResource(R.drawable.star_small_normal_5);
                            }
                        } else if (dongtaiInfo.diaryInfo.focus == 0 && dongtaiInfo.diaryInfo.is_faved == 1) {
                            img_stat.setImageResource(R.drawable.star_activity);
                        } else if (dongtaiInfo.diaryInfo.focus == 0 && dongtaiInfo.diaryInfo.is_faved == 0) {
                            img_stat.setImageResource(R.drawable.star_normal);
                        }
                        img_stat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (token != null && !token.equals("")) {
                                    if (dongtaiInfo.diaryInfo.is_faved == 0) {
                                        Fav(dongtaiInfo.diaryInfo.id);
                                    } else if (dongtaiInfo.diaryInfo.is_faved == 1) {
                                        UnFav(dongtaiInfo.diaryInfo.id);
                                    }
                                } else {
                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
                                    builder.setCannel(true);
                                    builder.setMessage("登录后才能添加关注的比赛");
                                    builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    builder.setPositiveButton("登录",
                                            new android.content.DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(Activity_DongTaiDetail.this,
                                                            Activity_Login.class);
                                                    intent.putExtra("from", "Activity_Main");
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.create().show();
                                }
                            }
                        });
                        MarketUtils.DrawTimeBase_QuanPing(Activity_DongTaiDetail.this, layout_shijianzhou,
                                dongtaiInfo.diaryInfo.eventsgraphInfo, ScreenWidth - MarketUtils.dip2px(context, 20));
                        layout_jingcai.addView(view);
                        ((ItemViewHolder) holder).layout_zhuanfajingcai.addView(layout_jingcai);
                    }
                    // Same race-info navigation as the race-comment branch, attached to the last
                    // inflated card.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dongtaiInfo.diaryInfo.status_num == -1) {
                                Toast.makeText(Activity_DongTaiDetail.this, "该比赛已删除", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(Activity_DongTaiDetail.this, Activity_RaceInfo_New_1.class);
                                intent.putExtra("raceid", dongtaiInfo.diaryInfo.id);
                                if (sp.getInt("choise_name", 1) == 1) {
                                    intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.standard_name);
                                } else if (sp.getInt("choise_name", 1) == 2) {
                                    intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.name);
                                } else if (sp.getInt("choise_name", 1) == 3) {
                                    intent.putExtra("leagueName", dongtaiInfo.diaryInfo.leaguesInfo.sb_name);
                                }
                                startActivity(intent);
                            }

                        }
                    });
                } else {
                    // Plain post: the title shows as HTML when it is not empty, otherwise it is
                    // hidden.
                    if (dongtaiInfo.title.equals("")) {
                        ((ItemViewHolder) holder).tv_title.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).tv_title.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_title.setText(Html.fromHtml(dongtaiInfo.title));
                    }

                    if (dongtaiInfo.dongtai.equals("")) {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
                        String tempContent = dongtaiInfo.dongtai;
                        // Each known @username is wrapped in a blue font tag. String.replace
                        // changes every occurrence, so a name mentioned twice is colored twice.
                        if (dongtaiInfo.at_userVec != null && dongtaiInfo.at_userVec.size() > 0) {
                            for (int i = 0; i < dongtaiInfo.at_userVec.size(); i++) {
                                FollowerInfo model_at = dongtaiInfo.at_userVec.get(i);
                                if (tempContent.indexOf("@" + model_at.username) >= 0) {
                                    tempContent = tempContent.replace("@" + model_at.username,
                                            "<font color='#1B91EA'>@" + model_at.username + "</font>");
                                }
                            }
                        }
                        ((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
                    }
                    ((ItemViewHolder) holder).layout_zhuanfajingcai.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_zhuanfapinglun.setVisibility(View.GONE);
                    // Pictures are drawn by MarketUtils.SetPicture_DongTai_1 from the screen
                    // width, after old views are removed.
                    if (dongtaiInfo.pictureVec != null && dongtaiInfo.pictureVec.size() > 0) {
                        ((ItemViewHolder) holder).layout_tupian.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).layout_tupian.removeAllViewsInLayout();
                        MarketUtils.SetPicture_DongTai_1(ScreenWidth, dongtaiInfo, Activity_DongTaiDetail.this,
                                Activity_DongTaiDetail.this, dongtaiInfo.pictureVec,
                                ((ItemViewHolder) holder).layout_tupian);
                    } else {
                        ((ItemViewHolder) holder).layout_tupian.setVisibility(View.GONE);
                    }

                }
                ((ItemViewHolder) holder).tv_comment_count.setText("评论（" + dongtaiInfo.comment_cnt + "）");
                // Only the first advert under "dongtai_detail" is used. It shows when its picture
                // is non-empty and is_vip is 0 or less.
                Vector<PictureInfo> ad_vector = advertHashMap.get("dongtai_detail");
                if (ad_vector != null && ad_vector.size() > 0) {
                    ((ItemViewHolder) holder).layout_ad.setVisibility(View.VISIBLE);
                    String ad_data = "";
                    String ad_url = "";
                    int open_in_app = 0;
                    String ad_title = "";
                    if (ad_vector != null && ad_vector.size() > 0) {
                        PictureInfo model = ad_vector.get(0);
                        ad_data = model.pic;
                        ad_url = model.url;
                        open_in_app = model.open_in_app;
                        ad_title = model.title;
                    }
                    if (!ad_data.equals("") && sp.getInt("is_vip", 0) <= 0) {
                        ((ItemViewHolder) holder).img_ad.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).img_ad_close.setVisibility(View.VISIBLE);
                        // Glide loads the advert with a default placeholder and a cross-fade.
                        Glide.with(Activity_DongTaiDetail.this).load(ad_data).placeholder(R.drawable.ad_default).crossFade().into(((ItemViewHolder) holder).img_ad);
                        final String url = ad_url;
                        final int is_open = open_in_app;
                        final String title = ad_title;
                        ((ItemViewHolder) holder).img_ad.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarketUtils.OpenAdByType(Activity_DongTaiDetail.this, is_open, url, title);
                            }
                        });
                        ((ItemViewHolder) holder).img_ad_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The close icon does not hide the advert; it offers the VIP
                                // screen instead.
                                Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
                                builder.setCannel(true);
                                builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
                                builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
                                builder.setMessage("VIP会员可关闭");
                                builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                builder.setPositiveButton("成为VIP会员",
                                        new android.content.DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent();
                                                intent.setClass(Activity_DongTaiDetail.this,
                                                        Activity_PayVIP.class);
                                                startActivity(intent);
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();
                            }
                        });

                    } else {
                        ((ItemViewHolder) holder).img_ad.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).img_ad_close.setVisibility(View.GONE);
                    }

                } else {
                    ((ItemViewHolder) holder).layout_ad.setVisibility(View.GONE);
                }
            } else if (holder instanceof ItemViewHolder_1) {
                // Comment rows start at position 1, so the comment index is position minus 1.
                final CommentInfo model = commentInfoVec.get(position - 1);
                ((ItemViewHolder_1) holder).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The comment dialog's mode: 2 for your own comment while comments are
                        // open (nothing when closed), 3 for others' comments when closed, 1 when
                        // open. Only the post's author passes the token; everyone else passes an
                        // empty string.
                        if (dongtaiInfo.user_id == sp.getInt("user_id", 0)) {
                            if (model.user_id == sp.getInt("user_id", 0)) {
                                if (dongtaiInfo.is_closed != 1) {
                                    Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(Activity_DongTaiDetail.this, Activity_DongTaiDetail.this, 2, model, token);
                                    builder.setCannel(true);
                                    builder.create().show();
                                }
                            } else {
                                if (dongtaiInfo.is_closed == 1) {
                                    Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(Activity_DongTaiDetail.this, Activity_DongTaiDetail.this, 3, model, token);
                                    builder.setCannel(true);
                                    builder.create().show();
                                } else {
                                    Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(Activity_DongTaiDetail.this, Activity_DongTaiDetail.this, 1, model, token);
                                    builder.setCannel(true);
                                    builder.create().show();
                                }
                            }
                        } else {
                            if (model.user_id == sp.getInt("user_id", 0)) {
                                if (dongtaiInfo.is_closed != 1) {
                                    Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(Activity_DongTaiDetail.this, Activity_DongTaiDetail.this, 2, model, "");
                                    builder.setCannel(true);
                                    builder.create().show();
                                }
                            } else {
                                if (dongtaiInfo.is_closed == 1) {
                                    Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(Activity_DongTaiDetail.this, Activity_DongTaiDetail.this, 3, model, "");
                                    builder.setCannel(true);
                                    builder.create().show();
                                } else {
                                    Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(Activity_DongTaiDetail.this, Activity_DongTaiDetail.this, 1, model, "");
                                    builder.setCannel(true);
                                    builder.create().show();
                                }
                            }
                        }
                    }
                });
                Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder_1) holder).img_userhead);
                ((ItemViewHolder_1) holder).img_userhead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_DongTaiDetail.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_DongTaiDetail");
                            startActivity(intent);
                        } else {
                            if (model.user_id != sp.getInt("user_id", 0)) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_DongTaiDetail.this, Activity_YongHuZhuYe.class);
                                intent.putExtra("userid", model.user_id);
                                startActivity(intent);
                            }
                        }
                    }
                });
                ((ItemViewHolder_1) holder).img_uservip.setVisibility(View.GONE);
                ((ItemViewHolder_1) holder).tv_name.setText(model.username);
                ((ItemViewHolder_1) holder).layout_user_level.setBackgroundResource(MarketUtils.GetUserLevelBgbyLevel(model.level));
                // Level 30 adds the max-level badge; the level background comes from
                // GetUserLevelBgbyLevel.
                if (model.level == 30) {
                    ((ItemViewHolder_1) holder).img_level_max.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder_1) holder).img_level_max.setVisibility(View.GONE);
                }
                ((ItemViewHolder_1) holder).tv_user_level.setText("Lv." + model.level);
                // The italic font is loaded from assets on every bind of a comment row.
                Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
                ((ItemViewHolder_1) holder).tv_user_level.setTypeface(tf);
                // Names of user id 5 use one color, all others the other; the same rule applies at
                // each reply level.
                if (model.user_id == 5) {
                    ((ItemViewHolder_1) holder).tv_name.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                } else {
                    ((ItemViewHolder_1) holder).tv_name.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                }
                ((ItemViewHolder_1) holder).tv_floor.setText(model.floor + "楼");
                // Today's date, formatted the same way as add_time, so the first 10 characters can
                // be compared.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String todatDate = sdf.format(new Date());
                if (todatDate.substring(0, 10).equals(model.add_time.substring(0, 10))) {
                    ((ItemViewHolder_1) holder).tv_time.setText(model.add_time.substring(11, 16));
                } else {
                    ((ItemViewHolder_1) holder).tv_time.setText(model.add_time.substring(5, 10));
                }

                // A blocked comment shows a gray placeholder; its text and links are not rendered.
                if (model.is_blocked ==1){
                    ((ItemViewHolder_1) holder).tv_comment.setText(Html.fromHtml("<font color='#909396'>" + "此评论已被屏蔽" + "</font>"));
                }else{
                    String tempContent = model.comment;
                    if (model.at_userVec != null && model.at_userVec.size() > 0) {
                        for (int i = 0; i < model.at_userVec.size(); i++) {
                            FollowerInfo model_at = model.at_userVec.get(i);
                            if (tempContent.indexOf("@" + model_at.username) >= 0) {
                                tempContent = tempContent.replace("@" + model_at.username,
                                        "<font color='#1B91EA'>@" + model_at.username + "</font>");
                            }
                        }
                    }
                    // Turn the first [url]...[/url] pair into a clickable link
                    int start = tempContent.indexOf("[url]");
                    int end = tempContent.indexOf("[/url]");
                    if (start >= 0 && end > start) {
                        tempContent = buildUrlLink(tempContent, start, end);
                    }
                    ((ItemViewHolder_1) holder).tv_comment.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
                    ((ItemViewHolder_1) holder).tv_comment.setMovementMethod(LinkMovementMethod.getInstance());
                }
                // Replies nest up to two levels: reply_commentInfo fills the first quoted box, and
                // reply_reply_commentInfo the second when the first is itself a reply.
                if (model.reply_to > 0) {
                    ((ItemViewHolder_1) holder).layout_comment.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_1) holder).tv_name_reply.setText(model.reply_commentInfo.username);
                    ((ItemViewHolder_1) holder).layout_user_level_reply.setBackgroundResource(MarketUtils.GetUserLevelBgbyLevel(model.reply_commentInfo.level));
                    if (model.reply_commentInfo.level == 30) {
                        ((ItemViewHolder_1) holder).img_level_max_reply.setVisibility(View.VISIBLE);
                    } else {
                        ((ItemViewHolder_1) holder).img_level_max_reply.setVisibility(View.GONE);
                    }
                    ((ItemViewHolder_1) holder).tv_user_level_reply.setText("Lv." + model.reply_commentInfo.level);
                    Typeface tf_reply = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
                    ((ItemViewHolder_1) holder).tv_user_level_reply.setTypeface(tf_reply);
                    if (model.reply_commentInfo.user_id == 5) {
                        ((ItemViewHolder_1) holder).tv_name_reply.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                    } else {
                        ((ItemViewHolder_1) holder).tv_name_reply.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                    }
                    if (todatDate.substring(0, 10).equals(model.reply_commentInfo.add_time.substring(0, 10))) {
                        ((ItemViewHolder_1) holder).tv_time_reply.setText(model.reply_commentInfo.add_time.substring(11, 16));
                    } else {
                        ((ItemViewHolder_1) holder).tv_time_reply.setText(model.reply_commentInfo.add_time.substring(5, 10));
                    }

                    // A deleted quoted comment shows its placeholder even if it is also blocked;
                    // blocked is checked only when not deleted.
                    if (model.reply_commentInfo.is_deleted == 1) {
                        ((ItemViewHolder_1) holder).tv_comment_reply.setText(Html.fromHtml("<font color='#909396'>" + "此评论已被删除" + "</font>"));
                    } else {
                        if (model.reply_commentInfo.is_blocked == 1) {
                            ((ItemViewHolder_1) holder).tv_comment_reply.setText(Html.fromHtml("<font color='#909396'>" + "此评论已被屏蔽" + "</font>"));
                        } else {
                            String tempContent_reply = model.reply_commentInfo.comment;
                            if (model.reply_commentInfo.at_userVec != null && model.reply_commentInfo.at_userVec.size() > 0) {
                                for (int i = 0; i < model.reply_commentInfo.at_userVec.size(); i++) {
                                    FollowerInfo model_at = model.reply_commentInfo.at_userVec.get(i);
                                    if (tempContent_reply.indexOf("@" + model_at.username) >= 0) {
                                        tempContent_reply = tempContent_reply.replace("@" + model_at.username,
                                                "<font color='#1B91EA'>@" + model_at.username + "</font>");
                                    }
                                }
                            }
                            int start_reply = tempContent_reply.indexOf("[url]");
                            int end_reply = tempContent_reply.indexOf("[/url]");
                            if (start_reply >= 0 && end_reply > start_reply) {
                                tempContent_reply = buildUrlLink(tempContent_reply, start_reply, end_reply);
                            }
                            ((ItemViewHolder_1) holder).tv_comment_reply.setText(Html.fromHtml(MarketUtils.FormatString(tempContent_reply)));
                            ((ItemViewHolder_1) holder).tv_comment_reply.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                    // The second quoted box appears only when the first quote has its own reply_to
                    // above 0.
                    if (model.reply_commentInfo.reply_to > 0) {
                        ((ItemViewHolder_1) holder).layout_comment_reply.setVisibility(View.VISIBLE);
                        ((ItemViewHolder_1) holder).tv_name_reply_reply.setText(model.reply_reply_commentInfo.username);
                        ((ItemViewHolder_1) holder).layout_user_level_reply_reply.setBackgroundResource(MarketUtils.GetUserLevelBgbyLevel(model.reply_reply_commentInfo.level));
                        if (model.reply_reply_commentInfo.level == 30) {
                            ((ItemViewHolder_1) holder).img_level_max_reply_reply.setVisibility(View.VISIBLE);
                        } else {
                            ((ItemViewHolder_1) holder).img_level_max_reply_reply.setVisibility(View.GONE);
                        }
                        ((ItemViewHolder_1) holder).tv_user_level_reply_reply.setText("Lv." + model.reply_reply_commentInfo.level);
                        Typeface tf_reply_reply = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
                        ((ItemViewHolder_1) holder).tv_user_level_reply_reply.setTypeface(tf_reply_reply);
                        if (model.reply_reply_commentInfo.user_id == 5) {
                            ((ItemViewHolder_1) holder).tv_name_reply_reply.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                        } else {
                            ((ItemViewHolder_1) holder).tv_name_reply_reply.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                        }
                        if (todatDate.substring(0, 10).equals(model.reply_reply_commentInfo.add_time.substring(0, 10))) {
                            ((ItemViewHolder_1) holder).tv_time_reply_reply.setText(model.reply_reply_commentInfo.add_time.substring(11, 16));
                        } else {
                            ((ItemViewHolder_1) holder).tv_time_reply_reply.setText(model.reply_reply_commentInfo.add_time.substring(5, 10));
                        }

                        if (model.reply_reply_commentInfo.is_deleted == 1) {
                            ((ItemViewHolder_1) holder).tv_comment_reply_reply.setText(Html.fromHtml("<font color='#909396'>" + "此评论已被删除" + "</font>"));
                        } else {
                            if (model.reply_reply_commentInfo.is_blocked == 1) {
                                ((ItemViewHolder_1) holder).tv_comment_reply_reply.setText(Html.fromHtml("<font color='#909396'>" + "此评论已被屏蔽" + "</font>"));
                            } else {
                                String tempContent_reply_reply = model.reply_reply_commentInfo.comment;
                                if (model.reply_reply_commentInfo.at_userVec != null && model.reply_reply_commentInfo.at_userVec.size() > 0) {
                                    for (int i = 0; i < model.reply_reply_commentInfo.at_userVec.size(); i++) {
                                        FollowerInfo model_at = model.reply_reply_commentInfo.at_userVec.get(i);
                                        if (tempContent_reply_reply.indexOf("@" + model_at.username) >= 0) {
                                            tempContent_reply_reply = tempContent_reply_reply.replace("@" + model_at.username,
                                                    "<font color='#1B91EA'>@" + model_at.username + "</font>");
                                        }
                                    }
                                }
                                int start_reply_reply = tempContent_reply_reply.indexOf("[url]");
                                int end_reply_reply = tempContent_reply_reply.indexOf("[/url]");
                                if (start_reply_reply >= 0 && end_reply_reply > start_reply_reply) {
                                    tempContent_reply_reply = buildUrlLink(tempContent_reply_reply, start_reply_reply, end_reply_reply);
                                }
                                ((ItemViewHolder_1) holder).tv_comment_reply_reply.setText(Html.fromHtml(MarketUtils.FormatString(tempContent_reply_reply)));
                                ((ItemViewHolder_1) holder).tv_comment_reply_reply.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                        }
                    } else {
                        ((ItemViewHolder_1) holder).layout_comment_reply.setVisibility(View.GONE);
                    }
                } else {
                    ((ItemViewHolder_1) holder).layout_comment.setVisibility(View.GONE);
                }

                ((ItemViewHolder_1) holder).img_reply.setVisibility(View.GONE);
            }
        }

        /**
         * Views of the post header row. tv_time_1 is bound to the layout's tv_time id.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public ImageView img_userhead;
            public ImageView img_uservip;
            public TextView tv_username;
            public TextView tv_time_1;
            public TextView tv_title;
            public TextView tv_content;
            public LinearLayout layout_tupian;
            public TextView tv_comment_count;
            public LinearLayout layout_zhuanfapinglun;
            public LinearLayout layout_zhuanfajingcai;
            public TextView tv_msg;
            public TextView tv_bangdan;
            public ImageView img_toutiao;
            public LinearLayout layout_tongbu_race;
            public TextView tv_dashang;
            public TextView tv_dashang_count;
            public MyGridView gridview_reward;
            public LinearLayout layout_zan;
            public ImageView img_zan;
            public TextView tv_zan_count;
            public LinearLayout layout_cai;
            public ImageView img_cai;
            public TextView tv_cai_count;
            public ImageView img_operation;
            public RelativeLayout layout_ad;
            public ImageView img_ad;
            public ImageView img_ad_close;



            /**
             * Finds every header view once, so binds only set their values.
             */
            public ItemViewHolder(View itemView) {
                super(itemView);

                img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
                img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);

                tv_username = (TextView) itemView.findViewById(R.id.tv_username);
                tv_time_1 = (TextView) itemView.findViewById(R.id.tv_time);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                layout_tupian = (LinearLayout) itemView.findViewById(R.id.layout_tupian);
                tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);

                layout_zhuanfapinglun = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfapinglun);

                layout_zhuanfajingcai = (LinearLayout) itemView.findViewById(R.id.layout_zhuanfajingcai);
                tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
                tv_bangdan = (TextView) itemView.findViewById(R.id.tv_bangdan);
                img_toutiao = (ImageView) itemView.findViewById(R.id.img_toutiao);
                layout_tongbu_race = (LinearLayout) itemView.findViewById(R.id.layout_tongbu_race);
                tv_dashang = (TextView) itemView.findViewById(R.id.tv_dashang);
                tv_dashang_count = (TextView) itemView.findViewById(R.id.tv_dashang_count);
                gridview_reward = (MyGridView) itemView.findViewById(R.id.gridview_reward);
                layout_zan = (LinearLayout) itemView.findViewById(R.id.layout_zan);
                img_zan = (ImageView) itemView.findViewById(R.id.img_zan);
                tv_zan_count = (TextView) itemView.findViewById(R.id.tv_zan_count);
                layout_cai = (LinearLayout) itemView.findViewById(R.id.layout_cai);
                img_cai = (ImageView) itemView.findViewById(R.id.img_cai);
                tv_cai_count = (TextView) itemView.findViewById(R.id.tv_cai_count);
                img_operation = (ImageView) itemView.findViewById(R.id.img_operation);

                layout_ad = (RelativeLayout) itemView.findViewById(R.id.layout_ad);
                img_ad = (ImageView) itemView.findViewById(R.id.img_ad);
                img_ad_close = (ImageView) itemView.findViewById(R.id.img_ad_close);

            }
        }



        /**
         * Views of one comment row: the comment itself, up to two quoted replies, and a level
         * badge for each.
         */
        public class ItemViewHolder_1 extends RecyclerView.ViewHolder{
            public LinearLayout layout_item;
            public ImageView img_userhead;
            public ImageView img_uservip;
            public TextView tv_name;
            public TextView tv_time;
            public TextView tv_floor;
            public ImageView img_reply;

            public TextView tv_comment;

            public LinearLayout layout_comment;
            public TextView tv_name_reply;
            public TextView tv_time_reply;
            public TextView tv_comment_reply;

            public LinearLayout layout_comment_reply;
            public TextView tv_name_reply_reply;
            public TextView tv_time_reply_reply;
            public TextView tv_comment_reply_reply;


            public LinearLayout layout_user_level;
            public ImageView img_level_max;
            public TextView tv_user_level;

            public LinearLayout layout_user_level_reply;
            public ImageView img_level_max_reply;
            public TextView tv_user_level_reply;

            public LinearLayout layout_user_level_reply_reply;
            public ImageView img_level_max_reply_reply;
            public TextView tv_user_level_reply_reply;



            /**
             * Looks up each id once; the reply and reply-of-reply ids must exist in
             * item_comment_1.
             */
            public ItemViewHolder_1(View itemView){
                super(itemView);

                layout_item = (LinearLayout)itemView.findViewById(R.id.layout_item);

                img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
                img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);

                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_floor = (TextView) itemView.findViewById(R.id.tv_floor);
                img_reply = (ImageView) itemView.findViewById(R.id.img_reply);

                tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);

                layout_comment = (LinearLayout) itemView.findViewById(R.id.layout_comment);
                tv_name_reply = (TextView) itemView.findViewById(R.id.tv_name_reply);
                tv_time_reply = (TextView) itemView.findViewById(R.id.tv_time_reply);
                tv_comment_reply = (TextView) itemView.findViewById(R.id.tv_comment_reply);
                layout_comment_reply = (LinearLayout) itemView.findViewById(R.id.layout_comment_reply);
                tv_name_reply_reply = (TextView) itemView.findViewById(R.id.tv_name_reply_reply);
                tv_time_reply_reply = (TextView) itemView.findViewById(R.id.tv_time_reply_reply);
                tv_comment_reply_reply = (TextView) itemView.findViewById(R.id.tv_comment_reply_reply);

                layout_user_level = (LinearLayout) itemView.findViewById(R.id.layout_user_level);
                img_level_max = (ImageView) itemView.findViewById(R.id.img_level_max);
                tv_user_level = (TextView) itemView.findViewById(R.id.tv_user_level);

                layout_user_level_reply = (LinearLayout) itemView.findViewById(R.id.layout_user_level_reply);
                img_level_max_reply = (ImageView) itemView.findViewById(R.id.img_level_max_reply);
                tv_user_level_reply = (TextView) itemView.findViewById(R.id.tv_user_level_reply);

                layout_user_level_reply_reply = (LinearLayout) itemView.findViewById(R.id.layout_user_level_reply_reply);
                img_level_max_reply_reply = (ImageView) itemView.findViewById(R.id.img_level_max_reply_reply);
                tv_user_level_reply_reply = (TextView) itemView.findViewById(R.id.tv_user_level_reply_reply);

            }
        }

	}

    /**
     * Turns a [url] marker pair into a link. start and end are the indexes of the first "[url]"
     * and "[/url]", with end above start. The text between them, trimmed and HTML-encoded, becomes
     * the href when its scheme is http or https; any other scheme just removes the markers. For
     * example with "a[url]X[/url]b", where X has an https scheme, the result is a, an anchor
     * around X, then b.
     */
    private static String buildUrlLink(String content, int start, int end) {
        // 5 is the length of "[url]", so the slice starts right after the opening marker.
        String temp_url = content.substring(start + 5, end);
        String scheme = Uri.parse(temp_url.trim()).getScheme();
        // A null scheme, as with text that has no colon, takes the stripping path.
        if (scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
            // replace changes every "[url]" and "[/url]" in the text, not only the first pair,
            // while the href always holds the first pair's URL.
            content = content.replace("[url]", "<a href='" + TextUtils.htmlEncode(temp_url.trim()) + "'>");
            content = content.replace("[/url]", "</a>");
        } else {
            content = content.replace("[url]", "");
            content = content.replace("[/url]", "");
        }
        return content;
    }

}
