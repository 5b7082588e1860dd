/*
 * Shows one post's comment list, pages through it, and handles the actions a reader can take on a
 * comment. On create the activity reads the post id from the intent, registers a receiver for five
 * comment broadcasts, then loads the post and, once that succeeds, the first page of comments.
 * Paging goes through QueryDongTaiComment, which uses the shared fields flash_type_comment,
 * page_comment, total_comment and commentInfoVec; onRefresh, onUpLoad and the post-published
 * broadcast set those fields before they call it. CommentAdapter reads the same vector and total
 * to draw each row and the footer.
 */
package com.jalvevik.dszuqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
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
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.Dialog_OperateComment;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo_1;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.CommentReportDongTaiRequest;
import com.jalvevik.dszuqiu.net2.QueryCommentDongTaiRequest;
import com.jalvevik.dszuqiu.net2.QueryDongTaiByIdRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UserBlockRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * The activity is its own click listener for the publish bar and the share icon. It is also the
 * refresh and load-more listener for the SwipeRecyclerView, so pull-to-refresh and scrolling to
 * the end both call back into this class.
 */
public class Activity_ZhuanTi_PingLun extends ActivityBase implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

    // 布局控件
    private LinearLayout layout_fabiaopinglun;
    /**
     * Rebuilt on every full reload (flash types 1, 2 and 4) and set on the list again. Load-more
     * only calls notifyDataSetChanged on the existing instance, so that path needs a full reload
     * to have run first.
     */
    private CommentAdapter commentAdapter;
    /**
     * The empty-state text. It is shown in place of the refresh layout when a full reload returns
     * zero comments, and hidden again when a later reload returns any.
     */
    private TextView tv_msg;
    // 下拉刷新
    private SwipeRefreshLayout mSwipeRefreshWidget;
    // 列表
    private SwipeRecyclerView listview_comment;
    // 展示方式
    private WrapContentLinearLayoutManager mLayoutManager;

    // sp相关
    private SharedPreferences sp;
    /**
     * Used once in onCreate to store isInMain as false, committed at once, so other screens
     * reading that key see that this screen is in front.
     */
    private SharedPreferences.Editor editor;

    /**
     * Login token read from the "setting" preferences. It is read again in onRestart so a login
     * made on another screen applies when the user comes back. An empty string counts as logged
     * out in every click and broadcast branch.
     */
    private String token;

    // 加载框
    private Dialog_Loading.Builder dialog_load;
    /**
     * Two loading dialogs: dialog_load covers the block and report requests, and dialog_load_1
     * covers the first comment load. Both are created not cancelable, are stopped in each response
     * and error listener, and are set to null in onDestroy, so late callbacks pass the null checks
     * and do nothing.
     */
    private Dialog_Loading_1.Builder dialog_load_1;

    // 标识下拉刷新
    private boolean mIsRefreshing = false;

    // 广播接收器
    private MyBroadcastReciver myReceiver;

    // intent传递的数据
    private int dongtai_id;

    // 评论部分相关参数
    private int page_comment = 1;
    /**
     * Page size sent with every comment query. With total_comment at 45, page 1 returns 30 and
     * page 2 returns 15; after page 2 the list holds 45, which is at least the total, so load-more
     * is marked finished.
     */
    private int per_page_comment = 30;
    /**
     * Total comment count as reported by the server in the latest response. Both the load-more
     * finish check and the footer spinner compare the vector size against it.
     */
    private int total_comment = 0;
    /**
     * Selects how QueryDongTaiComment treats the next response: 1 is the first load (with the
     * loading dialog), 2 is a reload after the user's own post, 3 appends a page for load-more,
     * and 4 is a pull-to-refresh. Types 1, 2 and 4 replace the list; type 3 appends.
     */
    private int flash_type_comment = 1;
    /**
     * Backing list for the adapter. It stays null until the first response arrives, is replaced on
     * every full reload, and grows in place on load-more.
     */
    private Vector<CommentInfo> commentInfoVec;

    /**
     * 分享
     **/
    private ImageView img_share;

    /**
     * Post details from QueryDongTaiInfo. The shown code only stores them.
     */
    private DongTaiInfo dongtaiInfo;

    /**
     * initParam runs first so dongtai_id is set before anything else. The base-class setters for
     * content layout, title and buttons are all called before super.onCreate. img_yejian, which
     * comes from the base class, is touched only after super.onCreate has run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initParam();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_zhuanti_pinglun);
        RelativeLayout container = (RelativeLayout) findViewById(R.id.layout);
        SetContentLayout(container);
        super.SetNavTitle("评论");
        super.SetIsShowLeftButton(true);
        super.SetIsShowRightButton(false);
        super.SetLeftButtonBG(R.drawable.btn_back);
        super.onCreate(savedInstanceState);

        // 获取系统共享资源
        sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
        // A missing token gives "", which every login check here treats the same as null.
        token = sp.getString("token", "");
        set_currentActivity(this);

        // 初始化
        editor = sp.edit();
        editor.putBoolean("isInMain", false);
        editor.commit();

        // 注册广播接收器
        myReceiver = new MyBroadcastReciver();
        IntentFilter intentFilter = new IntentFilter();
        // The five custom actions: a new comment was published, and reply, blacklist, report and
        // private message for a single comment. Each comment action carries the CommentInfo as the
        // serializable extra "commentInfo", which the receiver reads.
        intentFilter.addAction("com.jalvevik.dszuqiu.fabiaopinglun_dongtai");
        intentFilter.addAction("com.jalvevik.dszuqiu.comment_huifu");
        intentFilter.addAction("com.jalvevik.dszuqiu.comment_heimingdan");
        intentFilter.addAction("com.jalvevik.dszuqiu.comment_jubao");
        intentFilter.addAction("com.jalvevik.dszuqiu.comment_sixin");
        // Registered here and unregistered first thing in onDestroy. The registration lasts for
        // the whole life of the activity, so broadcasts are also handled while the activity is in
        // the background.
        registerReceiver(myReceiver, intentFilter);

        // 实例化提示框
        dialog_load = new Dialog_Loading.Builder(this);
        dialog_load.setCannel(false);

        // 实例化提示框
        dialog_load_1 = new Dialog_Loading_1.Builder(this);
        dialog_load_1.setCannel(false);

        // 判断是否显示夜间模式图层
        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        // The night-mode overlay follows the stored "xianshi_yejian" flag, which defaults to off.
        if (is_yejian) {
            img_yejian.setVisibility(View.VISIBLE);
        } else {
            img_yejian.setVisibility(View.GONE);
        }
        initView();

        // Only the post request starts here. The first comment page is requested from its success
        // listener, so comments never load if the post query fails.
        QueryDongTaiInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        token = sp.getString("token", "");
    }

    @Override
    protected void onDestroy() {
        // 注销广播接收器
        unregisterReceiver(myReceiver);
        super.onDestroy();
        // The receiver is released before super.onDestroy. Each dialog is stopped and then nulled,
        // so a response that arrives after teardown finds null and skips the dialog call.
        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }

        if (dialog_load_1 != null) {
            dialog_load_1.DialogStop();
            dialog_load_1 = null;
        }
    }

    private void initParam() {
        // The post id comes from the "dongtai_id" extra. If the extra is missing it is 0, and that
        // 0 is sent unchanged to every request.
        dongtai_id = getIntent().getIntExtra("dongtai_id", 0);
    }

    private void initView() {
        layout_fabiaopinglun = (LinearLayout) findViewById(R.id.layout_fabiaopinglun);
        layout_fabiaopinglun.setOnClickListener(this);

        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        listview_comment = (SwipeRecyclerView) findViewById(R.id.listview_comment);
        mSwipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        // The spinner starts 50 px above the top edge and ends 50 dp below it; the dp value is
        // converted to pixels with the screen density.
        mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        // Connects the refresh layout and this activity to the list, so pull-down reaches
        // onRefresh and reaching the end reaches onUpLoad.
        listview_comment.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
        listview_comment.setHasFixedSize(true);
        mLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview_comment.setLayoutManager(mLayoutManager);
        listview_comment.setItemAnimator(new DefaultItemAnimator());
        // While mIsRefreshing is true the listener returns true, which consumes every touch on the
        // list. This blocks scrolling and taps until a response or error clears the flag.
        listview_comment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mIsRefreshing;
            }
        });

        tv_msg = (TextView) findViewById(R.id.tv_msg);

        img_share = (ImageView) findViewById(R.id.img_share);
        img_share.setOnClickListener(this);
    }

    /**
     * Fetches the post by id with the current token. On success it keeps the model and chains
     * straight into the comment query. On error it only shows a toast with the message looked up
     * from the server's error description.
     */
    private void QueryDongTaiInfo() {
        VolleyClient.request(new QueryDongTaiByIdRequest(token, dongtai_id,
                new Response.Listener<BaseResponse<DongTaiInfo>>() {
                    @Override
                    public void onResponse(BaseResponse<DongTaiInfo> response) {
                        dongtaiInfo = response.model;
                        QueryDongTaiComment();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // ResultError为自己封装的异常类
                ResultError resultError = (ResultError) volleyError;
                // result为服务器返回的异常信息
                ResultPacket resultPacket = resultError.result;
                // The error is cast to ResultError with no type check. This listener therefore
                // expects every failure to arrive as that type with a non-null result.
                Toast.makeText(Activity_ZhuanTi_PingLun.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();

            }
        }));
    }

    /**
     * Sends one comment-page request for page_comment, then applies the result according to
     * flash_type_comment. Types 1 and 2 are sent only when the list is null or empty; any other
     * type always sends. Both copies of the listener use the same rules: types 1, 2 and 4 replace
     * the list and swap in a new adapter, and type 3 appends and updates load-more state.
     */
    private void QueryDongTaiComment() {
        // Type 1 reaches this branch with commentInfoVec still null. Type 2 reaches it right after
        // the receiver has set it to a new empty Vector. In both cases the guard passes and a
        // request is sent.
        if (flash_type_comment == 1 || flash_type_comment == 2) {
            // 首次加载或发表评论后，仅在列表为空时请求
            if (commentInfoVec == null || commentInfoVec.size() <= 0) {
                // Only the first load shows the blocking dialog. A reload after posting (type 2)
                // runs without it.
                if (flash_type_comment == 1) {
                    if (dialog_load_1 != null) {
                        dialog_load_1.create().show();
                    }
                }
                // The argument after per_page_comment is passed as 0 on every call here.
                VolleyClient.request(new QueryCommentDongTaiRequest(token, dongtai_id, page_comment, per_page_comment, 0,
                        new Response.Listener<BaseResponse<DongTaiInfo_1>>() {
                            @Override
                            public void onResponse(BaseResponse<DongTaiInfo_1> response) {
                                if (dialog_load_1 != null) {
                                    dialog_load_1.DialogStop();
                                }
                                // The refresh flag and spinner are cleared before the model is
                                // read. This ends touch-blocking whichever branch runs next.
                                mIsRefreshing = false;
                                mSwipeRefreshWidget.setRefreshing(false);
                                total_comment = response.model.total;
                                Vector<CommentInfo> commentList = response.model.commentInfoVec;
                                // Inside this guarded branch flash_type_comment can still have
                                // changed while the request was pending, for example through a
                                // pull-to-refresh. That is why the check is made here and not only
                                // before sending.
                                if (flash_type_comment == 1 || flash_type_comment == 2 || flash_type_comment == 4) {
                                    commentInfoVec = commentList;
                                    // An empty result hides the whole refresh layout and shows
                                    // tv_msg. The old adapter stays attached, but it is not
                                    // visible.
                                    if (commentInfoVec.size() <= 0) {
                                        mSwipeRefreshWidget.setVisibility(View.GONE);
                                        tv_msg.setVisibility(View.VISIBLE);
                                    } else {
                                        mSwipeRefreshWidget.setVisibility(View.VISIBLE);
                                        tv_msg.setVisibility(View.GONE);
                                        commentAdapter = new CommentAdapter();
                                        listview_comment.setAdapter(commentAdapter);
                                    }

                                } else {
                                    // Type 3 adds the new page to the end of the shared vector. It
                                    // then ends the loading state, and once size has reached
                                    // total_comment it also tells the list that no more pages
                                    // remain.
                                    if (flash_type_comment == 3) {
                                        for (int i = 0; i < commentList.size(); i++) {
                                            commentInfoVec.add(commentList.get(i));
                                        }
                                        listview_comment.completeLoad();
                                        if (commentInfoVec.size() >= total_comment) {
                                            listview_comment.completeAllLoad("");
                                        }
                                        commentAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (dialog_load_1 != null) {
                            dialog_load_1.DialogStop();
                        }
                        mIsRefreshing = false;
                        mSwipeRefreshWidget.setRefreshing(false);

                        // ResultError为自己封装的异常类
                        ResultError resultError = (ResultError) volleyError;
                        // result为服务器返回的异常信息
                        ResultPacket resultPacket = resultError.result;
                        Toast.makeText(Activity_ZhuanTi_PingLun.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();

                    }
                }));
            }

        } else {
            // This path serves pull-to-refresh (4) and load-more (3), and any other value that
            // falls through. It always sends, whatever is already in the list.
            VolleyClient.request(new QueryCommentDongTaiRequest(token, dongtai_id, page_comment, per_page_comment, 0,
                    new Response.Listener<BaseResponse<DongTaiInfo_1>>() {
                        @Override
                        public void onResponse(BaseResponse<DongTaiInfo_1> response) {
                            if (dialog_load_1 != null) {
                                dialog_load_1.DialogStop();
                            }
                            mIsRefreshing = false;
                            mSwipeRefreshWidget.setRefreshing(false);
                            total_comment = response.model.total;
                            Vector<CommentInfo> commentList = response.model.commentInfoVec;
                            // A refresh replaces the list with page 1 in the same way as the first
                            // load. If page 1 has fewer than per_page_comment items, the list
                            // shows only those.
                            if (flash_type_comment == 1 || flash_type_comment == 2 || flash_type_comment == 4) {
                                commentInfoVec = commentList;
                                if (commentInfoVec.size() <= 0) {
                                    mSwipeRefreshWidget.setVisibility(View.GONE);
                                    tv_msg.setVisibility(View.VISIBLE);
                                } else {
                                    mSwipeRefreshWidget.setVisibility(View.VISIBLE);
                                    tv_msg.setVisibility(View.GONE);
                                    commentAdapter = new CommentAdapter();
                                    listview_comment.setAdapter(commentAdapter);
                                }

                            } else {
                                // Append example: the list holds 30, the response brings 15 and
                                // total is 45. The size becomes 45, completeLoad ends the spinner,
                                // and completeAllLoad stops further paging.
                                if (flash_type_comment == 3) {
                                    for (int i = 0; i < commentList.size(); i++) {
                                        commentInfoVec.add(commentList.get(i));
                                    }
                                    listview_comment.completeLoad();
                                    if (commentInfoVec.size() >= total_comment) {
                                        listview_comment.completeAllLoad("");
                                    }
                                    commentAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (dialog_load_1 != null) {
                        dialog_load_1.DialogStop();
                    }
                    mIsRefreshing = false;
                    mSwipeRefreshWidget.setRefreshing(false);
                    // onUpLoad raised the page before sending, so a failed load-more lowers it
                    // again. After a failed page 2 the counter is back at 1, and the next scroll
                    // asks for page 2 again.
                    if (flash_type_comment == 3) {
                        // Only this error path rolls the page back. In the guarded branch above,
                        // the error listener leaves page_comment unchanged.
                        page_comment--;
                        listview_comment.completeLoad();
                    }

                    // ResultError为自己封装的异常类
                    ResultError resultError = (ResultError) volleyError;
                    // result为服务器返回的异常信息
                    ResultPacket resultPacket = resultError.result;
                    Toast.makeText(Activity_ZhuanTi_PingLun.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();

                }
            }));
        }
    }

    /**
     * Adds the given user to the account's blacklist, with the loading dialog shown while the
     * request runs. Success only shows a toast; the comment list is not reloaded, so the blocked
     * user's comments stay visible until the next reload.
     */
    private void UserBlock(int block_id) {
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new UserBlockRequest(token, block_id, new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // This confirmation is shown only after the server reports success.
                Toast.makeText(Activity_ZhuanTi_PingLun.this, "加入黑名单", Toast.LENGTH_SHORT).show();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // ResultError为自己封装的异常类
                ResultError resultError = (ResultError) volleyError;
                // result为服务器返回的异常信息
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_ZhuanTi_PingLun.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Reports one comment by its id. It follows the same show-dialog, request, stop-dialog, toast
     * sequence as UserBlock.
     */
    private void CommentReport(int comment_id) {
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        // The comment id is sent; the post id is not.
        VolleyClient.request(new CommentReportDongTaiRequest(token, comment_id, new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                Toast.makeText(Activity_ZhuanTi_PingLun.this, "举报成功", Toast.LENGTH_SHORT).show();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // ResultError为自己封装的异常类
                ResultError resultError = (ResultError) volleyError;
                // result为服务器返回的异常信息
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_ZhuanTi_PingLun.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * The left title-bar button closes the screen.
     */
    @Override
    public void TopLeftButtonClick() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and closes the activity. Any other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The analytics agent is told about resume and pause after the base class runs. This pairs
     * each visible period of the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 友盟分析
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟分析
        MobclickAgent.onPause(this);
    }

    /**
     * The publish bar checks in a fixed order: no token opens login, no stored mobile number asks
     * the user to bind one, and otherwise the comment editor opens. The share icon opens the share
     * sheet with this activity passed as both arguments.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_fabiaopinglun:
                // The login screen gets this activity's name in "from".
                if (token == null || token.equals("")) {
                    Intent startIntent = new Intent();
                    startIntent.setClass(this, Activity_Login.class);
                    startIntent.putExtra("from", "Activity_ZhuanTi_PingLun");
                    startActivity(startIntent);
                } else {
                    // An empty "mobile" value means no phone number is bound. Posting is then
                    // blocked behind a confirmation dialog.
                    String mobile = sp.getString("mobile", "");
                    if (mobile.equals("")) {
                        String user_email = sp.getString("email", "");
                        // If the stored email contains the "@mail.example" marker, confirming
                        // opens Activity_BindAccount_1; any other email opens Activity_BindPhone.
                        // Both dialogs show the same message and both pass type 1.
                        if (user_email.indexOf("@mail.example") >= 0) {// 说明是通过第三方登录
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
                                    intent.setClass(Activity_ZhuanTi_PingLun.this, Activity_BindAccount_1.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        } else {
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
                                    intent.setClass(Activity_ZhuanTi_PingLun.this, Activity_BindPhone.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }

                    } else {
                        // Opens the editor for a new top-level comment on this post.
                        Intent startIntent = new Intent();
                        startIntent.setClass(Activity_ZhuanTi_PingLun.this, Activity_ReleaseComment.class);
                        // commentType 2 and type 1 are the values sent for a new comment. The
                        // reply path in the receiver sends type 2 together with the reply fields
                        // instead.
                        startIntent.putExtra("commentType", 2);
                        startIntent.putExtra("dongtai_id", dongtai_id);
                        startIntent.putExtra("type", 1);
                        // 1表示专题页面
                        startIntent.putExtra("is_zhuanti", 1);
                        startActivity(startIntent);
                    }
                }
                break;
            // The share sheet is opened here. Its result comes back through onActivityResult,
            // which forwards it to the share library.
            case R.id.img_share:
                MarketUtils.openShare(this, this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share library complete a share flow after returning from
        // another app's screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 列表部分实现
     */
    public class CommentAdapter extends SwipeRecyclerViewAdapter {
        /**
         * The item type is 10 and the footer type is 1. The null type (-1) marks a blank last row,
         * used when the list does not fill the screen.
         */
        protected static final int TYPE_ITEM = 10;   //普通Item View
        private static final int TYPE_FOOTER = 1;
        private static final int TYPE_NULL = -1;
        /**
         * Captured from the outer activity when the adapter is built. It is used for image loading
         * and for the comment operation dialog.
         */
        private Context context = Activity_ZhuanTi_PingLun.this;

        /**
         * The data count is the current vector size. It throws if the adapter is used while
         * commentInfoVec is null, but the adapter is created only after the vector has been
         * assigned a non-empty list.
         */
        @Override
        public int GetItemCount() {
            return commentInfoVec.size();
        }

        /**
         * 本函数获得用户专家或者明灯信息
         *
         * @param type  排名类型
         * @param order 排名序号
         **/
        public String GetUserBangDan(String type, int order) {
            // Maps a leaderboard key and rank to a bracketed suffix. For example,
            // ("zhuanjia_week_yinglilv", 3) returns " [周专家榜第3名]". An unknown key returns "", which
            // leaves only the name.
            String bangdan = "";
            if (type.equals("zhuanjia_week_yinglilv")) {
                bangdan = " [周专家榜第" + order + "名]";
            } else if (type.equals("zhuanjia_month_yinglilv")) {
                bangdan = " [月专家榜第" + order + "名]";
            } else if (type.equals("zhuanjia_quarter_yinglilv")) {
                bangdan = " [季专家榜第" + order + "名]";
            } else if (type.equals("mingdeng_week_yinglilv")) {
                bangdan = " [周明灯榜第" + order + "名]";
            } else if (type.equals("mingdeng_month_yinglilv")) {
                bangdan = " [月明灯榜第" + order + "名]";
            } else if (type.equals("mingdeng_quarter_yinglilv")) {
                bangdan = " [季明灯榜第" + order + "名]";
            }

            return bangdan;
        }

        /**
         * 本函数根据榜单类型判断文字颜色(明灯榜返回false，其余返回true)
         *
         * @param type 排名类型
         **/
        public boolean GetUserBangDanType(String type) {
            // Returns false for the three mingdeng keys and true for every other value, unknown
            // keys included. The bind code uses true for the yinglilv_zheng color and false for
            // raceview_lishi_blue.
            boolean flag = true;
            if (type.equals("zhuanjia_week_yinglilv")) {
                flag = true;
            } else if (type.equals("zhuanjia_month_yinglilv")) {
                flag = true;
            } else if (type.equals("zhuanjia_quarter_yinglilv")) {
                flag = true;
            } else if (type.equals("mingdeng_week_yinglilv")) {
                flag = false;
            } else if (type.equals("mingdeng_month_yinglilv")) {
                flag = false;
            } else if (type.equals("mingdeng_quarter_yinglilv")) {
                flag = false;
            } else {
                flag = true;
            }
            return flag;
        }

        /**
         * getItemCount and isFullScreen come from the base adapter. Only the last position is
         * special: it is a loading footer when isFullScreen is set, and a blank placeholder row
         * otherwise. Every other position is a normal comment.
         */
        @Override
        public int getItemViewType(int position) {
            int viewType = TYPE_ITEM;
            // For the footer and the blank row, position + 1 equals the count.
            if (!isFullScreen && (position + 1) == getItemCount()) {//最后一个item设置为空View
                viewType = TYPE_NULL;
            } else if (isFullScreen && (position + 1) == getItemCount()) {
                viewType = TYPE_FOOTER;
            } else {
                viewType = TYPE_ITEM;
            }
            return viewType;
        }

        /**
         * Inflates one of three row types to match getItemViewType. The footer holder is also
         * stored in the base adapter's footerHolder so its loading state can be changed later.
         */
        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // Rows are inflated with a null parent, so the width and height from the layout file
            // are lost. The code sets match_parent by wrap_content by hand after inflating.
            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                footerHolder = new FooterViewHolder(view);
                holder = footerHolder;
            } else if (viewType == TYPE_NULL) {
                // The blank last row is a bare TextView with no content.
                holder = new NullViewHolder(new TextView(parent.getContext()));
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            }
            return holder;
        }

        /**
         * Binds the footer spinner or one comment row. A comment row shows the author, level, rank
         * badge, floor, time and HTML-formatted text. When the comment is a reply it also shows up
         * to two quoted parent comments. The footer and the blank row carry no data.
         */
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = ((FooterViewHolder) holder);
                // Once every comment the server reported has been loaded, the footer spinner is
                // hidden. Otherwise it spins only while it is visible and the adapter is not
                // marked complete.
                if (commentInfoVec.size() >= total_comment) {
                    h.footerRiv.setVisibility(View.GONE);
                } else {
                    if (h.footerRiv.getVisibility() == View.VISIBLE) {
                        if (!isComplete)
                            h.footerRiv.startRotate();
                    }
                }
            } else if (holder instanceof ItemViewHolder) {
                // Here position indexes the vector directly. This is correct because the footer
                // and blank row are the last position and are handled above.
                final CommentInfo model = commentInfoVec.get(position);
                // The avatar loads with a default head as placeholder and is cropped to a circle.
                Picasso.with(context)
                        .load(model.photo_url)
                        .placeholder(R.drawable.defaulthead)
                        .transform(new CircleTransform())
                        .into(((ItemViewHolder) holder).img_userhead);
                ((ItemViewHolder) holder).img_userhead.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (token == null || token.equals("")) {
                            Intent startIntent = new Intent();
                            startIntent.setClass(Activity_ZhuanTi_PingLun.this, Activity_Login.class);
                            startIntent.putExtra("from", "Activity_ZhuanTi_PingLun");
                            startActivity(startIntent);
                        } else {
                            Intent startIntent = new Intent();
                            startIntent.setClass(Activity_ZhuanTi_PingLun.this, Activity_YongHuZhuYe.class);
                            startIntent.putExtra("userid", model.user_id);
                            startActivity(startIntent);
                        }
                    }
                });
                ((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
                ((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping a row opens the operation dialog in mode 2 if the comment's
                        // user_id matches the stored "user_id", and in mode 1 for anyone else's
                        // comment. If no user_id is stored the default is 0, which no author id is
                        // expected to equal, so those users get mode 1.
                        if (model.user_id == sp.getInt("user_id", 0)) {
                            Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(context, Activity_ZhuanTi_PingLun.this, 2, model, "", 0);
                            builder.setCannel(true);
                            builder.create().show();
                        } else {
                            Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(context, Activity_ZhuanTi_PingLun.this, 1, model, "", 0);
                            builder.setCannel(true);
                            builder.create().show();
                        }
                    }
                });
                ((ItemViewHolder) holder).tv_name.setText(model.username);
                ((ItemViewHolder) holder).layout_user_level.setBackgroundResource(MarketUtils.GetUserLevelBgbyLevel(model.level));
                // Only level 30 exactly shows the img_level_max icon. The level background comes
                // from MarketUtils for any level.
                if (model.level == 30) {
                    ((ItemViewHolder) holder).img_level_max.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder) holder).img_level_max.setVisibility(View.GONE);
                }
                ((ItemViewHolder) holder).tv_user_level.setText("Lv." + model.level);
                // The italic level font is loaded from assets again on every bind, and again for
                // each quoted reply below.
                Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
                ((ItemViewHolder) holder).tv_user_level.setTypeface(tf);
                // The badge appears only when both a leaderboard key and a non-zero rank are
                // present. An empty key, or rank 0, hides it.
                if (!model.bangdan_type.equals("") && (model.bangdan_order != 0)) {
                    ((ItemViewHolder) holder).tv_bangdan.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_bangdan.setText(GetUserBangDan(model.bangdan_type, model.bangdan_order));
                    if (GetUserBangDanType(model.bangdan_type)) {
                        ((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                    } else {
                        ((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
                    }
                } else {
                    ((ItemViewHolder) holder).tv_bangdan.setVisibility(View.GONE);
                }
                // A commenter with user_id 5 gets the yinglilv_zheng name color; all others get
                // yinglilv_fu. The same rule is applied to both quoted levels below.
                if (model.user_id == 5) {
                    ((ItemViewHolder) holder).tv_name.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                } else {
                    ((ItemViewHolder) holder).tv_name.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                }
                ((ItemViewHolder) holder).tv_floor.setText(model.floor + "楼");
                // Today's date is formatted with slashes, so the compare below assumes add_time
                // starts with the same yyyy/MM/dd layout. Characters 0 to 10 are the date, 11 to
                // 16 are HH:mm, and 5 to 16 are MM/dd HH:mm. Any add_time shorter than 16
                // characters would throw here.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String todayDate = sdf.format(new Date());
                // A comment from today shows only its hour and minute. Older comments show month,
                // day, hour and minute.
                if (todayDate.substring(0, 10).equals(model.add_time.substring(0, 10))) {
                    //今天就显示具体时间
                    ((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(11, 16));
                } else {
                    ((ItemViewHolder) holder).tv_time.setText(model.add_time.substring(5, 16));
                }
                // The comment text is turned into HTML in two passes: first the @mentions, then
                // one [url] tag.
                String tempContent = model.comment;
                // Each mentioned user that appears as "@name" in the text is wrapped in a colored
                // font tag. replace changes every occurrence of that name, not just the first.
                if (model.at_userVec != null && model.at_userVec.size() > 0) {
                    for (int i = 0; i < model.at_userVec.size(); i++) {
                        FollowerInfo model_at = model.at_userVec.get(i);
                        // A mention whose name does not appear literally in the text is skipped.
                        if (tempContent.indexOf("@" + model_at.username) >= 0) {
                            tempContent = tempContent.replace("@" + model_at.username, "<font color='#1B91EA'>@" + model_at.username + "</font>");
                        }

                    }
                }
                // Only the first [url] … [/url] pair sets the link target. For "a[url]b[/url]",
                // start is 1 and end is 7, so substring(6, 7) gives "b" and the result is "a<a
                // href='b'>b</a>". Later pairs still have their tags replaced, but every one
                // points to that first target.
                int start = tempContent.indexOf("[url]");
                int end = tempContent.indexOf("[/url]");
                // A comment with no link is shown as HTML directly, without FormatString and
                // without a link movement method. Only linked comments become tappable.
                if (start >= 0 && end > 0) {
                    // The 5 skips the length of "[url]".
                    String temp_url = tempContent.substring(start + 5, end);
                    tempContent = tempContent.replace("[url]", "<a href='" + temp_url + "'>");
                    tempContent = tempContent.replace("[/url]", "</a>");
                    ((ItemViewHolder) holder).tv_comment.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
                    ((ItemViewHolder) holder).tv_comment.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    ((ItemViewHolder) holder).tv_comment.setText(Html.fromHtml(tempContent));
                }
                // This runs after the text has been set, so for a blocked comment the grey
                // placeholder replaces the real text.
                if (model.is_blocked == 1) {
                    ((ItemViewHolder) holder).tv_comment.setText(Html.fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
                }
                // A positive reply_to means this comment answers another one, which is shown from
                // reply_commentInfo in the first quoted block. When reply_to is zero or negative
                // the whole block is hidden. Because holders are reused, each branch sets
                // visibility both ways.
                if (model.reply_to > 0) {
                    ((ItemViewHolder) holder).layout_comment.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_name_reply.setText(model.reply_commentInfo.username);
                    ((ItemViewHolder) holder).layout_user_level_reply.setBackgroundResource(MarketUtils.GetUserLevelBgbyLevel(model.reply_commentInfo.level));
                    // The quoted parent gets the same level icon, level text, font, badge and name
                    // color rules as the main row.
                    if (model.reply_commentInfo.level == 30) {
                        ((ItemViewHolder) holder).img_level_max_reply.setVisibility(View.VISIBLE);
                    } else {
                        ((ItemViewHolder) holder).img_level_max_reply.setVisibility(View.GONE);
                    }
                    ((ItemViewHolder) holder).tv_user_level_reply.setText("Lv." + model.reply_commentInfo.level);
                    // This is another asset load for the quoted block's level text.
                    Typeface tf_reply = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
                    ((ItemViewHolder) holder).tv_user_level_reply.setTypeface(tf_reply);
                    // 设置榜单信息
                    if (!model.reply_commentInfo.bangdan_type.equals("") && (model.reply_commentInfo.bangdan_order != 0)) {
                        ((ItemViewHolder) holder).tv_bangdan_reply.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_bangdan_reply.setText(GetUserBangDan(model.reply_commentInfo.bangdan_type, model.reply_commentInfo.bangdan_order));
                        // The parent's badge color follows the same key rule as the main row.
                        if (GetUserBangDanType(model.reply_commentInfo.bangdan_type)) {
                            ((ItemViewHolder) holder).tv_bangdan_reply.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                        } else {
                            ((ItemViewHolder) holder).tv_bangdan_reply.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
                        }
                    } else {
                        ((ItemViewHolder) holder).tv_bangdan_reply.setVisibility(View.GONE);
                    }
                    // Name color for the quoted parent follows the same id-5 rule.
                    if (model.reply_commentInfo.user_id == 5) {
                        ((ItemViewHolder) holder).tv_name_reply.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                    } else {
                        ((ItemViewHolder) holder).tv_name_reply.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                    }
                    // todayDate comes from the main row, so every block is compared against one
                    // reading of the clock, taken once per bind.
                    if (todayDate.substring(0, 10).equals(model.reply_commentInfo.add_time.substring(0, 10))) {
                        //今天就显示具体时间
                        ((ItemViewHolder) holder).tv_time_reply.setText(model.reply_commentInfo.add_time.substring(11, 16));
                    } else {
                        ((ItemViewHolder) holder).tv_time_reply.setText(model.reply_commentInfo.add_time.substring(5, 16));
                    }
                    // A deleted parent is checked before a blocked one, so a comment that is both
                    // shows the deleted text. Only non-hidden parents go through FormatString
                    // before the HTML is built.
                    if (model.reply_commentInfo.is_deleted == 1) {
                        ((ItemViewHolder) holder).tv_comment_reply.setText(Html.fromHtml("<font color='#909396'>此评论已被删除</font>"));
                    } else if (model.reply_commentInfo.is_blocked == 1) {
                        ((ItemViewHolder) holder).tv_comment_reply.setText(Html.fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
                    } else {
                        ((ItemViewHolder) holder).tv_comment_reply.setText(Html.fromHtml(MarketUtils.FormatString(model.reply_commentInfo.comment)));
                    }

                    // If the quoted parent is itself a reply, a second quoted block shows
                    // reply_reply_commentInfo. Two levels is the deepest that is drawn.
                    if (model.reply_commentInfo.reply_to > 0) {
                        ((ItemViewHolder) holder).layout_comment_reply.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_name_reply_reply.setText(model.reply_reply_commentInfo.username);
                        ((ItemViewHolder) holder).layout_user_level_reply_reply.setBackgroundResource(MarketUtils.GetUserLevelBgbyLevel(model.reply_reply_commentInfo.level));
                        // 显示等级图标
                        if (model.reply_reply_commentInfo.level == 30) {
                            ((ItemViewHolder) holder).img_level_max_reply_reply.setVisibility(View.VISIBLE);
                        } else {
                            ((ItemViewHolder) holder).img_level_max_reply_reply.setVisibility(View.GONE);
                        }

                        ((ItemViewHolder) holder).tv_user_level_reply_reply.setText("Lv." + model.reply_reply_commentInfo.level);
                        // This is the third font load in one bind when both quoted blocks are
                        // shown.
                        Typeface tf_reply_reply = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
                        ((ItemViewHolder) holder).tv_user_level_reply_reply.setTypeface(tf_reply_reply);
                        // 设置榜单信息
                        if (!model.reply_reply_commentInfo.bangdan_type.equals("") && (model.reply_reply_commentInfo.bangdan_order != 0)) {
                            ((ItemViewHolder) holder).tv_bangdan_reply_reply.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).tv_bangdan_reply_reply.setText(GetUserBangDan(model.reply_reply_commentInfo.bangdan_type, model.reply_reply_commentInfo.bangdan_order));
                            // The second-level badge uses the same key and rank rules.
                            if (GetUserBangDanType(model.reply_reply_commentInfo.bangdan_type)) {
                                ((ItemViewHolder) holder).tv_bangdan_reply_reply.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                            } else {
                                ((ItemViewHolder) holder).tv_bangdan_reply_reply.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
                            }
                        } else {
                            ((ItemViewHolder) holder).tv_bangdan_reply_reply.setVisibility(View.GONE);
                        }
                        // The second-level name color follows the same id-5 rule.
                        if (model.reply_reply_commentInfo.user_id == 5) {
                            ((ItemViewHolder) holder).tv_name_reply_reply.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                        } else {
                            ((ItemViewHolder) holder).tv_name_reply_reply.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                        }
                        // The second-level time follows the same today-or-date rule as the main
                        // row.
                        if (todayDate.substring(0, 10).equals(model.reply_reply_commentInfo.add_time.substring(0, 10))) {
                            //今天就显示具体时间
                            ((ItemViewHolder) holder).tv_time_reply_reply.setText(model.reply_reply_commentInfo.add_time.substring(11, 16));
                        } else {
                            ((ItemViewHolder) holder).tv_time_reply_reply.setText(model.reply_reply_commentInfo.add_time.substring(5, 16));
                        }

                        // The second level also checks deleted before blocked.
                        if (model.reply_reply_commentInfo.is_deleted == 1) {
                            ((ItemViewHolder) holder).tv_comment_reply_reply.setText(Html.fromHtml("<font color='#909396'>此评论已被删除</font>"));
                        } else if (model.reply_reply_commentInfo.is_blocked == 1) {
                            ((ItemViewHolder) holder).tv_comment_reply_reply.setText(Html.fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
                        } else {
                            ((ItemViewHolder) holder).tv_comment_reply_reply.setText(Html.fromHtml(MarketUtils.FormatString(model.reply_reply_commentInfo.comment)));
                        }

                    } else {
                        ((ItemViewHolder) holder).layout_comment_reply.setVisibility(View.GONE);
                    }
                } else {
                    ((ItemViewHolder) holder).layout_comment.setVisibility(View.GONE);
                }
                ((ItemViewHolder) holder).img_reply.setVisibility(View.GONE);
            }
        }

        /**
         * Holds the views for one comment row: the main row plus two nested quoted blocks. Each
         * view group comes in plain, _reply and _reply_reply forms so one layout can show all
         * three levels.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout layout_item;
            public ImageView img_userhead, img_uservip;
            public TextView tv_name, tv_time;
            public ImageView img_reply;
            public TextView tv_floor, tv_comment;
            public LinearLayout layout_comment;
            public TextView tv_name_reply, tv_time_reply, tv_comment_reply;
            public LinearLayout layout_comment_reply;
            public TextView tv_name_reply_reply, tv_time_reply_reply, tv_comment_reply_reply;

            public TextView tv_bangdan, tv_bangdan_reply, tv_bangdan_reply_reply;

            // 用户等级部分
            public LinearLayout layout_user_level, layout_user_level_reply, layout_user_level_reply_reply;
            public ImageView img_level_max, img_level_max_reply, img_level_max_reply_reply;
            public TextView tv_user_level, tv_user_level_reply, tv_user_level_reply_reply;

            /**
             * Every view is looked up once when the holder is created. The bind code then uses
             * these fields and never calls findViewById again.
             */
            public ItemViewHolder(View itemView) {
                super(itemView);
                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
                img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
                img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                img_reply = (ImageView) itemView.findViewById(R.id.img_reply);
                tv_floor = (TextView) itemView.findViewById(R.id.tv_floor);
                tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
                layout_comment = (LinearLayout) itemView.findViewById(R.id.layout_comment);
                tv_name_reply = (TextView) itemView.findViewById(R.id.tv_name_reply);
                tv_time_reply = (TextView) itemView.findViewById(R.id.tv_time_reply);
                tv_comment_reply = (TextView) itemView.findViewById(R.id.tv_comment_reply);
                layout_comment_reply = (LinearLayout) itemView.findViewById(R.id.layout_comment_reply);
                tv_name_reply_reply = (TextView) itemView.findViewById(R.id.tv_name_reply_reply);
                tv_time_reply_reply = (TextView) itemView.findViewById(R.id.tv_time_reply_reply);
                tv_comment_reply_reply = (TextView) itemView.findViewById(R.id.tv_comment_reply_reply);

                // 榜单信息
                tv_bangdan = (TextView) itemView.findViewById(R.id.tv_bangdan);
                tv_bangdan_reply = (TextView) itemView.findViewById(R.id.tv_bangdan_reply);
                tv_bangdan_reply_reply = (TextView) itemView.findViewById(R.id.tv_bangdan_reply_reply);

                // 用户等级部分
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
     * Pull-to-refresh. It blocks list touches, goes back to page 1, and marks the request as type
     * 4 so the response replaces the list. Type 4 skips the empty-list guard, so the request is
     * always sent.
     */
    @Override
    public void onRefresh() {
        // This is cleared again in both listeners, so a failed refresh also gives touch back to
        // the list.
        mIsRefreshing = true;
        page_comment = 1;
        // Type 4 gets no loading dialog; the swipe spinner is the only sign of progress.
        flash_type_comment = 4;
        QueryDongTaiComment();
    }

    /**
     * Load-more. The page is raised before sending and type 3 makes the response append. A failure
     * in the always-sending branch lowers the page again.
     */
    @Override
    public void onUpLoad() {
        // The page is raised with no check against total_comment. That check happens after the
        // response, through completeAllLoad.
        page_comment++;
        flash_type_comment = 3;
        QueryDongTaiComment();
    }

    /**
     * 广播接收器
     */
    public class MyBroadcastReciver extends BroadcastReceiver {

        /**
         * Sends each action to its handler. A new-post broadcast reloads the list from page 1.
         * Reply, private message, blacklist and report first check that a token is present, and
         * open login if it is not. The four comment actions read the CommentInfo from
         * "commentInfo".
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The load-more and complete flags are reset so paging works again after the reload.
            // The vector is replaced with an empty one on purpose: that lets type 2 pass the
            // empty-list guard and send its request.
            if (action.equals("com.jalvevik.dszuqiu.fabiaopinglun_dongtai")) {
                // Without this reset, a list already marked as loading could ignore the next
                // scroll to the end.
                listview_comment.isLoading = false;
                if (commentAdapter != null) {
                    commentAdapter.isComplete = false;
                }
                // The reload starts from page 1 and uses type 2, so the result replaces the list
                // without showing the blocking dialog.
                page_comment = 1;
                flash_type_comment = 2;
                // The adapter keeps drawing from the field, so until the response arrives it
                // briefly has zero comments to show.
                commentInfoVec = new Vector<CommentInfo>();
                QueryDongTaiComment();
            } else if (action.equals("com.jalvevik.dszuqiu.comment_huifu")) {
                // A reply goes through the same phone-binding gate as a new comment. It then opens
                // the editor with the target comment's id, author name and text.
                final CommentInfo model = (CommentInfo) intent.getSerializableExtra("commentInfo");
                // Login is checked before the phone number, in the same order as the publish bar.
                if (token == null || token.equals("")) {
                    Intent startIntent = new Intent();
                    startIntent.setClass(Activity_ZhuanTi_PingLun.this, Activity_Login.class);
                    startIntent.putExtra("from", "Activity_ZhuanTi_PingLun");
                    startActivity(startIntent);
                } else {
                    // No stored mobile number means a binding prompt is shown instead of the
                    // editor.
                    String mobile = sp.getString("mobile", "");
                    if (mobile.equals("")) {
                        String user_email = sp.getString("email", "");
                        // The same email-marker test as in onClick picks which binding screen to
                        // open.
                        if (user_email.indexOf("@mail.example") >= 0) {// 说明是通过第三方登录
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_PingLun.this);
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
                                    intent.setClass(Activity_ZhuanTi_PingLun.this, Activity_BindAccount_1.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        } else {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_PingLun.this);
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
                                    intent.setClass(Activity_ZhuanTi_PingLun.this, Activity_BindPhone.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }

                    } else {
                        // The reply editor is opened with commentType 2, the same value as a new
                        // comment.
                        Intent startIntent = new Intent();
                        startIntent.setClass(Activity_ZhuanTi_PingLun.this, Activity_ReleaseComment.class);
                        startIntent.putExtra("commentType", 2);
                        // The post id is taken from the comment, not from this activity's
                        // dongtai_id field. Unlike the publish bar, no is_zhuanti extra is sent.
                        startIntent.putExtra("dongtai_id", model.dongtai_id);
                        startIntent.putExtra("reply_to", model.id);
                        startIntent.putExtra("reply_name", model.username);
                        startIntent.putExtra("reply_content", model.comment);
                        // type 2 together with reply_to, reply_name and reply_content marks this
                        // as a reply.
                        startIntent.putExtra("type", 2);
                        startActivity(startIntent);
                    }
                }
            } else if (action.equals("com.jalvevik.dszuqiu.comment_sixin")) {
                // The private message screen needs only a token. It opens with the comment
                // author's id and name.
                final CommentInfo model = (CommentInfo) intent.getSerializableExtra("commentInfo");
                if (token == null || token.equals("")) {
                    Intent startIntent = new Intent();
                    startIntent.setClass(Activity_ZhuanTi_PingLun.this, Activity_Login.class);
                    startIntent.putExtra("from", "Activity_ZhuanTi_PingLun");
                    startActivity(startIntent);
                } else {
                    // No phone check is made before opening the message screen.
                    Intent startIntent = new Intent();
                    startIntent.setClass(Activity_ZhuanTi_PingLun.this, Activity_Message.class);
                    startIntent.putExtra("user_id", model.user_id);
                    startIntent.putExtra("user_name", model.username);
                    startActivity(startIntent);
                }
            } else if (action.equals("com.jalvevik.dszuqiu.comment_heimingdan")) {
                // Blacklisting asks for confirmation and names the author. Only a positive answer
                // sends UserBlock with the author's user id.
                final CommentInfo model = (CommentInfo) intent.getSerializableExtra("commentInfo");
                if (token == null || token.equals("")) {
                    //未登录
                    Intent startIntent = new Intent();
                    startIntent.setClass(Activity_ZhuanTi_PingLun.this, Activity_Login.class);
                    startIntent.putExtra("from", "Activity_ZhuanTi_PingLun");
                    startActivity(startIntent);
                } else {
                    // The dialog can be cancelled, and the negative button only dismisses it.
                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_PingLun.this);
                    builder.setCannel(true);
                    builder.setMessage("确定把 " + model.username + " 加入黑名单？加入后您将无法看到Ta的评论与动态。");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The request is sent first and then the dialog is dismissed. The
                            // request's own loading dialog is already showing by the time this one
                            // closes.
                            UserBlock(model.user_id);
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            } else if (action.equals("com.jalvevik.dszuqiu.comment_jubao")) {
                // Reporting asks for confirmation in the same way. It sends CommentReport with the
                // comment's id, not the author's id.
                final CommentInfo model = (CommentInfo) intent.getSerializableExtra("commentInfo");
                if (token == null || token.equals("")) {
                    Intent startIntent = new Intent();
                    startIntent.setClass(Activity_ZhuanTi_PingLun.this, Activity_Login.class);
                    startIntent.putExtra("from", "Activity_ZhuanTi_PingLun");
                    startActivity(startIntent);
                } else {
                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_PingLun.this);
                    builder.setCannel(true);
                    // The prompt names the author of the comment being reported.
                    builder.setMessage("确定举报 " + model.username + " 的此条评论?");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the comment id is sent; the server response decides what the
                            // toast says.
                            CommentReport(model.id);
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

    }

}
