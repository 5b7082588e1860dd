package com.jalvevik.dszuqiu;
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

/**
 * Detail screen for a dongtai post and its comments.
 */
public class Activity_DongTaiDetail extends ActivityBase implements
        SwipeRecyclerView.OnRefreshAndLoadListener, View.OnClickListener {
    private SharedPreferences sp;
    private String token;

    private Dialog_Loading_1.Builder dialog_load;
    private MyBroadcastReciver myReceiver;
    private LinearLayout layout_fabiaopinglun;
    private SwipeRecyclerView listview_comment;
    private DongTaiInfo dongtaiInfo;
    /**
     * 0 means no id was passed, and the post comes from the "model" extra instead.
     */
    private int dongtai_id;
    private Vector<CommentInfo> commentInfoVec;
    private PayInfo payInfo;
    private String solution_pay = "";
    private String orderString = "";

    private DSApplication application;


    private Vector<UserInfo> rewardUserVec;

    private SwipeRefreshLayout mSwipeRefreshWidget;
    /**
     * Read by the list's touch listener, and cleared in both the success and error handlers.
     */
    private boolean mIsRefreshing = false;

    /**
     * Page number sent with the comment query. It starts at 1.
     */
    private int page_comment = 1;
    /**
     * Page size for comment requests. It is also used to decide when all comments are loaded.
     */
    private int per_page_comment = 20;
    private int total_comment = 0;
    /**
     * Starts at 1 so the first load shows the loading dialog and replaces the list.
     */
    private int flash_type_comment = 1;
    private DongtaiDetailAdapter myAdapter;
    private WrapContentLinearLayoutManager mLayoutManager;

    private SharedPreferences.Editor editor;
    private TextView tv_fabiaopinglun;
    /**
     * Id sent with every comment query. It is either dongtai_id or the id of the passed-in post.
     */
    private int temp_id;
    private int old_vote = 0;

    public HashMap<String, Vector<PictureInfo>> advertHashMap;
    private double shouru_qiubi;
    private double chongzhi_qiubi;
    private int ScreenWidth;
    private ImageView img_share;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, or Android throws once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dongtaidetail);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);
        SetContentLayout(layout);
        super.SetNavTitle("DS\u8db3\u7403");
        super.SetIsShowLeftButton(true);
        super.SetIsShowRightButton_2(true);
        super.SetLeftButtonBG(R.drawable.btn_back);
        super.onCreate(savedInstanceState);
        sp = getSharedPreferences("setting", Activity.MODE_PRIVATE);
        token = sp.getString("token", "");
        super.set_currentActivity(this);
        application = DSApplication.getInstance();
        advertHashMap = application.get_advertHashMap();
        if (advertHashMap == null) {
            advertHashMap = new HashMap<String, Vector<PictureInfo>>();
        }
        editor = sp.edit();
        editor.putBoolean("isInMain", false);
        editor.commit();
        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        if (is_yejian) {
            img_yejian.setVisibility(View.VISIBLE);
        } else {
            img_yejian.setVisibility(View.GONE);
        }
        dialog_load = new Dialog_Loading_1.Builder(this);
        dialog_load.setCannel(true);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Width of the default display in pixels.
        ScreenWidth = wm.getDefaultDisplay().getWidth();
        myReceiver = new MyBroadcastReciver();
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

        // Registered before the first query so broadcasts for this post are received from the
        // start. It is unregistered in onDestroy.
        registerReceiver(myReceiver, intentFilter);
        initParam();
        initView();
        // Without an id the post itself is passed in; otherwise it is fetched along with the comments
        if (dongtai_id == 0) {
            temp_id = dongtaiInfo.id;
            QueryDongTaiComment(0);
        } else {
            temp_id = dongtai_id;
            QueryDongTaiComment(1);
        }
        DongTaiStats();
    }


    private void initParam() {
        dongtai_id = this.getIntent().getIntExtra("dongtai_id", 0);
        dongtaiInfo = (DongTaiInfo) this.getIntent().getSerializableExtra("model");
    }

    private void initView() {
        layout_fabiaopinglun = (LinearLayout) findViewById(R.id.layout_fabiaopinglun);
        layout_fabiaopinglun.setOnClickListener(this);
        tv_fabiaopinglun = (TextView) findViewById(R.id.tv_fabiaopinglun);
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        listview_comment = (SwipeRecyclerView) findViewById(R.id.listview_comment);
        mSwipeRefreshWidget.setColorSchemeResources(R.color.color1,
                R.color.color2, R.color.color3, R.color.color4);
        // The indicator starts at -50 px and ends at 50 dp converted to pixels. For example, at
        // density 2.0 it ends at 100 px.
        mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
                        .getDisplayMetrics()));
        listview_comment.setOnRefreshAndLoadListener(mSwipeRefreshWidget,
                this);
        listview_comment.setHasFixedSize(true);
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
        img_share = (ImageView) findViewById(R.id.img_share);
        img_share.setOnClickListener(this);

    }

    private void setView() {
        super.ShowRightButtonSetText_2(true, dongtaiInfo.comment_cnt + "\u6761\u8bc4\u8bba",
                R.drawable.zhuanti_pinglun_bg, R.color.white);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The token is reread so that a login change made while this screen was stopped applies to
        // later requests.
        token = sp.getString("token", "");
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate and runs before the base teardown.
        unregisterReceiver(myReceiver);
        super.onDestroy();
        // Setting the field to null makes late request callbacks skip DialogStop through their
        // null checks.
        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }
    }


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
     * flash_type_comment picks the mode. Type 1 shows the loading dialog. Types 1, 2 and 4 replace
     * the list and build a new adapter. Type 3 appends the next page to the existing list.
     */
    private void QueryDongTaiComment(int need_dongtai) {
        // Types 1 and 2 only load while no comments are present yet
        if (flash_type_comment == 1 || flash_type_comment == 2) {
            if (commentInfoVec == null || commentInfoVec.size() <= 0) {
                // Only type 1 shows the loading dialog, and only when the list is still empty.
                if (flash_type_comment == 1 && dialog_load != null) {
                    dialog_load.create().show();

                }
            } else {
                return;
            }
            // Fetches page page_comment with per_page_comment items. need_dongtai 1 also returns
            // the post itself.
            VolleyClient.request(new QueryCommentDongTaiRequest(token, temp_id,
                    page_comment, per_page_comment, need_dongtai, new Response.Listener<BaseResponse<DongTaiInfo_1>>() {
                @Override
                public void onResponse(
                        BaseResponse<DongTaiInfo_1> response) {
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    total_comment = response.model.total;
                    rewardUserVec = response.model.rewardUserVec;
                    // The post is replaced only when it was opened by id. Otherwise the object
                    // passed in the intent is kept.
                    if (dongtai_id > 0) {
                        dongtaiInfo = response.model.dongtaiInfo;
                    }
                    // A closed post disables the comment entry. This handler never re-enables it.
                    if (dongtaiInfo.is_closed == 1) {
                        layout_fabiaopinglun.setClickable(false);
                        tv_fabiaopinglun.setText("\u8bc4\u8bba\u5df2\u5173\u95ed");
                    }
                    // setView reads dongtaiInfo.comment_cnt, so it must run after dongtaiInfo is
                    // assigned above.
                    setView();

                    // Clearing the flag lets the touch listener pass touches to the list again.
                    mIsRefreshing = false;
                    mSwipeRefreshWidget.setRefreshing(false);
                    Vector<CommentInfo> commentInfoVec_temp = response.model.commentInfoVec;
                    if (flash_type_comment == 1 || flash_type_comment == 2 || flash_type_comment == 4) {
                        commentInfoVec = commentInfoVec_temp;
                        myAdapter = new DongtaiDetailAdapter();
                        listview_comment.setAdapter(myAdapter);
                    } else if (flash_type_comment == 3) {
                        // Appending assumes an earlier load already set commentInfoVec and
                        // myAdapter.
                        for (int i = 0; i < commentInfoVec_temp.size(); i++) {
                            commentInfoVec.add(commentInfoVec_temp.get(i));
                        }
                        listview_comment.completeLoad();
                        // Stops paging once the loaded count reaches the server total. For
                        // example, with total 45 and 20 per page, pages 1 to 3 give 45 items,
                        // which ends loading.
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
                    // Failures also end the refresh state, so the list does not stay blocked for
                    // touches.
                    mIsRefreshing = false;
                    mSwipeRefreshWidget.setRefreshing(false);
                    ResultError resultError = (ResultError) error;
                    ResultPacket resultPacket = resultError.result;
                    Toast.makeText(
                            Activity_DongTaiDetail.this,
                            MarketUtils.GetErrorMessageByErrorCode(resultPacket
                                    .getDescription()), Toast.LENGTH_SHORT)
                            .show();
                }
            }));
        } else {
            VolleyClient.request(new QueryCommentDongTaiRequest(token, temp_id,
                    page_comment, per_page_comment, need_dongtai, new Response.Listener<BaseResponse<DongTaiInfo_1>>() {
                @Override
                public void onResponse(
                        BaseResponse<DongTaiInfo_1> response) {
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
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
     * Marks diaryInfo as faved only after the server confirms. On failure the flag is left
     * unchanged and the error is shown as a toast.
     */
    private void Fav(int raceid) {
        VolleyClient.request(new FavRequest(token, raceid,
                new Response.Listener<BaseResponse<Void>>() {

                    @Override
                    public void onResponse(BaseResponse<Void> response) {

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
     * Clears the faved flag only after the server confirms. On failure the state is left unchanged
     * and the error is shown as a toast.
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

}
