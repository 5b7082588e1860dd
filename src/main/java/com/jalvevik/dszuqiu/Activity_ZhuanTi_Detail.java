/*
 * Shows one article or prediction item in a WebView, with a top-right button that opens its
 * comments, a bottom bar for posting a comment and a share icon. The screen is launched either
 * with a full DongTaiInfo model (dongtai_id 0) or with only an id; in the id case the model is
 * fetched, and the comment count and read record are set only when that fetch answers. Actions
 * coming from the page arrive as broadcasts, and MyBroadcastReciver routes them to Volley requests
 * for follow, subscribe, share and buy, most of which reload the WebView on success. The token,
 * the model, the loading dialog and the payment fields (solution_pay, orderString, payInfo) are
 * shared by these callbacks; the payment fields carry the choice made in the purchase dialogs into
 * BuyCoin's response handler. HTML5 fullscreen video is shown by laying a FullscreenHolder over
 * the window's decor view.
 */
package com.jalvevik.dszuqiu;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.DownloadApkService;
import com.jalvevik.dszuqiu.common.JSInvokeClass;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.dbutils.DbDongTaiRead;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.BuyDongTaiRequest;
import com.jalvevik.dszuqiu.net2.DongTaiStatsRequest;
import com.jalvevik.dszuqiu.net2.FavRequest;
import com.jalvevik.dszuqiu.net2.FollowRequest;
import com.jalvevik.dszuqiu.net2.QueryDongTaiByIdRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.ShareQuizRequest;
import com.jalvevik.dszuqiu.net2.ShareSNSRequest;
import com.jalvevik.dszuqiu.net2.UnFavRequest;
import com.jalvevik.dszuqiu.net2.UnFollowRequest;
import com.jalvevik.dszuqiu.net2.UserSubscribeRequest;
import com.jalvevik.dszuqiu.net2.UserUnSubscribeRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public class Activity_ZhuanTi_Detail extends ActivityBase implements View.OnClickListener {
    /**
     * Filled from the BuyDongTai response and then written to preferences, narrowed to a float.
     */
    private double chongzhi_qiubi; // 充值球币
    private double shouru_qiubi; // 收入球币
    /**
     * Opened on the "setting" preferences file; token, mobile, email, night-mode flag and balances
     * are all read from or written to it.
     */
    private SharedPreferences sp;
    /**
     * Reassigned with sp.edit() before each write in the callbacks, and every write ends with
     * commit().
     */
    private Editor editor;
    /**
     * An empty string means logged out. It is sent with every request and appended to every page
     * URL. It is refreshed in onRestart and on the login broadcast.
     */
    private String token;
    /**
     * Registered in onCreate and unregistered in onDestroy, so broadcasts are handled for the
     * whole life of the activity.
     */
    private MyBroadcastReciver myReceiver;
    /**
     * Comes from the "model" extra and may be null when the screen is opened by id. It is then
     * replaced by the fetched model, which is why the click handlers test it for null.
     */
    private DongTaiInfo dongtaiInfo;
    /**
     * Shown before page loads and network calls, and stopped in their callbacks. It is set to null
     * in onDestroy, so callbacks that arrive later skip it through their null checks.
     */
    private Dialog_Loading_1.Builder dialog_load;
    private String app_channel;
    private String app_version;
    /**
     * Query-string suffix built in onCreate and appended after the token in every page URL.
     */
    private String kaiguan;
    /**
     * Records each opened item with a timestamp; each write is followed by the "dongtairead"
     * broadcast.
     */
    private DbDongTaiRead dbDongTaiRead;

    private LinearLayout layout_fabiaopinglun;
    private ImageView img_share;

    private TextView tv_fabiaopinglun;
    private WebView webView;

    /**
     * 0 means no id was passed. It chooses between the path driven by the model and the path that
     * fetches by id, and it picks the id used for stats.
     */
    private int dongtai_id;
    /**
     * Read only when dongtai_id is above 0, where 1 selects the /article/ path and any other value
     * selects the /a/ path.
     */
    private int is_zhuanti;

    /**
     * Payment parameters from the last BuyCoin response when a payment type other than "alipay" is
     * used.
     */
    private PayInfo payInfo;
    /**
     * Set by the payment-type buttons before BuyCoin runs, because BuyCoin's response handler
     * reads this field to choose which payment helper to launch.
     */
    private String solution_pay = "";//支付方式
    /**
     * Order string from the last BuyCoin response for "alipay", passed to MyPay.Pay.
     */
    private String orderString = "";

    // 全屏播放
    private FrameLayout fullscreenContainer;
    /**
     * Non-null exactly while web video is in fullscreen; the back key and hideCustomView test it.
     */
    private View customView;
    /**
     * Kept from onShowCustomView and called in hideCustomView, so the WebView can take its video
     * back inline.
     */
    private CustomViewCallback customViewCallback;
    /**
     * Shared match-parent parameters used both for the video view inside the holder and for the
     * holder inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    @SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the intent extras first, because every later step tests dongtai_id or uses
        // dongtaiInfo.
        initParam();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_zhuanti_detail);

        // The layout's root container is handed to the base class along with the title and the
        // button settings, before super.onCreate runs.
        RelativeLayout container = (RelativeLayout) findViewById(R.id.layout);
        SetContentLayout(container);
        super.SetNavTitle("DS足球");
        super.SetIsShowLeftButton(true); // 是否显示左边按钮
        super.SetIsShowRightButton_2(true); // 是否显示右边按钮
        super.SetLeftButtonBG(R.drawable.btn_back);// 左边按钮添加背景图片
        super.onCreate(savedInstanceState);
        // Mode 0 is MODE_PRIVATE.
        sp = getSharedPreferences("setting", 0);
        token = sp.getString("token", "");
        super.set_currentActivity(this);

        this.editor = sp.edit();
        // Stores false under "isInMain" while this screen is created.
        this.editor.putBoolean("isInMain", false);
        this.editor.commit();

        dialog_load = new Dialog_Loading_1.Builder(this);
        dialog_load.setCannel(true);

        dbDongTaiRead = new DbDongTaiRead(this);

        app_channel = this.getResources().getString(R.string.app_channel);
        // Dots are stripped from the client version, so for example "2.3.1" becomes "231".
        app_version = MarketUtils.GetClientVersion(this).replace(".", "");
        // Begins with '&' so it can follow the token parameter directly; for example, channel c
        // and version 231 give "&X-APP-CHANNEL=c&X-APP-VERSION=231".
        kaiguan = "&X-APP-CHANNEL=" + app_channel + "&X-APP-VERSION=" + app_version;

        /**
         * 注册自定义动态广播消息.
         */
        myReceiver = new MyBroadcastReciver();
        // Lists every action that MyBroadcastReciver.onReceive tests; an action added here also
        // needs a branch there.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalvevik.dszuqiu.share_quiz");
        intentFilter.addAction("com.jalvevik.dszuqiu.share_zhuanti_dongtai");
        intentFilter.addAction("com.jalvevik.dszuqiu.jingcai_login");
        intentFilter.addAction("com.jalvevik.dszuqiu.jingcai_bindphone");
        intentFilter.addAction("com.jalvevik.dszuqiu.rewarduser");
        intentFilter.addAction("com.jalvevik.dszuqiu.fabiaopinglun_dongtai");
        intentFilter.addAction("com.jalvevik.dszuqiu.webview_fav");
        intentFilter.addAction("com.jalvevik.dszuqiu.webview_favuser");
        intentFilter.addAction("com.jalvevik.dszuqiu.webview_subscription"); //订阅 or 取消订阅
        intentFilter.addAction("com.jalvevik.dszuqiu.webview_buyarticle"); //花费球币购买文章
        // On API 33 and above, RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        // Older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(myReceiver, intentFilter);
        }

        // The "xianshi_yejian" preference shows or hides the base class's img_yejian overlay.
        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        if (is_yejian) {
            img_yejian.setVisibility(View.VISIBLE);
        } else {
            img_yejian.setVisibility(View.GONE);
        }

        // Must run before setView_Comment_Count and setView, because both use the views it looks
        // up.
        initView();
        // Only the model path has the comment count now; the id path sets it in QueryDongTaiInfo's
        // response.
        if(dongtai_id == 0){
            setView_Comment_Count();
        }
        setView();

        // When opened by id the read record waits for the fetched model. Otherwise the id from the
        // passed model is recorded now and other screens are notified.
        if(dongtai_id > 0){
            QueryDongTaiInfo();
        }
        else{
            //记录此动态已读
            dbDongTaiRead.insertDongTaiInfoBySql(dongtaiInfo.id, System.currentTimeMillis());
            Intent intent1 = new Intent();
            intent1.setAction("com.jalvevik.dszuqiu.dongtairead");
            sendBroadcast(intent1);
        }

        // Counts a view on every creation; DongTaiStats picks the id from either the passed model
        // or dongtai_id.
        DongTaiStats("dongtai_view", "");
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Only when the user was logged out is the token read again and the page rebuilt, so a
        // login made on another screen reaches the page URL.
        if (this.token == null || this.token.equals("")) {
            token = sp.getString("token", "");
            setView();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        this.unregisterReceiver(myReceiver);

        super.onDestroy();
        // Stops a dialog that may still be showing and clears the reference, so late network
        // callbacks skip it.
        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }
    }

    /**
     * 初始化参数
     */
    private void initParam() {
        // Both ints default to 0 when the extra is missing, which selects the path that uses the
        // passed model.
        dongtai_id = this.getIntent().getIntExtra("dongtai_id", 0);
        is_zhuanti = this.getIntent().getIntExtra("is_zhuanti", 0);
        // Null when the screen was started with only an id.
        dongtaiInfo = (DongTaiInfo) this.getIntent().getSerializableExtra("model");
    }

    private void initView() {
        layout_fabiaopinglun = (LinearLayout) findViewById(R.id.layout_fabiaopinglun);
        img_share = (ImageView) findViewById(R.id.img_share);
        tv_fabiaopinglun = (TextView) findViewById(R.id.tv_fabiaopinglun);
        webView = (WebView) findViewById(R.id.webview);

        layout_fabiaopinglun.setOnClickListener(this);
        img_share.setOnClickListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    private void setView() {
        // The dialog is closed again in onPageFinished; setView is also called from the login,
        // bind-phone and share-quiz paths, so it reappears on every rebuild.
        if (dialog_load != null) {
            dialog_load.create().show();
        }

        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // 缩放一次以重新布局页面
                webView.zoomIn();
                webView.zoomOut();
                super.onPageFinished(view, url);
            }

            // Every link is handled here and true is always returned, so the WebView never loads a
            // URL by itself. An .apk link asks before downloading, a link on the article host is
            // loaded in place, and any other link goes to the system.
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Matches ".apk" anywhere in the URL, including in a query string.
                if (url.contains(".apk")) {
                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_Detail.this);
                    builder.setCannel(true);
                    builder.setMessage("立即下载安装");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(Activity_ZhuanTi_Detail.this, "下载中,请稍候", Toast.LENGTH_SHORT).show();
                            goToDownloadApk(url);
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else if ("www.sportsnews.example".equals(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    // If no app can open the link, the exception is caught and the tap does
                    // nothing.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                    }
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            // Returns an empty full-size frame as the video loading view.
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(Activity_ZhuanTi_Detail.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });

        // JavaScript must be on for the page to reach the "js2client" bridge registered below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(false);
        // 关键是下面这行代码将页面初始设置为100%向外放大展现，而不是默认的内缩，这样才是完整的页面，而不是窗口的一部分
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // LOAD_NO_CACHE makes every load and reload fetch the page again, so purchase, follow and
        // subscribe changes show after the reload.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes JSInvokeClass to page scripts as "js2client"; the activity is passed in both
        // arguments.
        webView.addJavascriptInterface(new JSInvokeClass(this, this), "js2client");

        // The model path picks the URL path from is_quiz and the id path from is_zhuanti. For
        // example, id 42 with is_zhuanti 1 loads "/article/42?in_app=1&X-APP-TYPE=2&token=" plus
        // the token and the kaiguan suffix.
        if (dongtai_id == 0) {
            if (dongtaiInfo.is_quiz == 1) {
                webView.loadUrl("https://www.sportsnews.example/article/" + dongtaiInfo.id + "?in_app=1&X-APP-TYPE=2&token=" + token + kaiguan);
            } else {
                webView.loadUrl("https://www.sportsnews.example/a/" + dongtaiInfo.id + "?in_app=1&X-APP-TYPE=2&token=" + token + kaiguan);
            }
        } else {
            if (is_zhuanti == 1) {
                webView.loadUrl("https://www.sportsnews.example/article/" + dongtai_id + "?in_app=1&X-APP-TYPE=2&token=" + token + kaiguan);
            } else {
                webView.loadUrl("https://www.sportsnews.example/a/" + dongtai_id + "?in_app=1&X-APP-TYPE=2&token=" + token + kaiguan);
            }
        }
    }

    /**
     * 设置评论数以及预测单的关闭状态
     */
    private void setView_Comment_Count() {
        // Sets the top-right button text from comment_cnt, for example a count of 15 gives
        // "15条评论". The button opens the comment list.
        super.ShowRightButtonSetText_2(true, dongtaiInfo.comment_cnt + "条评论", R.drawable.zhuanti_pinglun_bg, R.color.white);

        //如果是关闭状态的预测单， 禁止用户发表评论
        if(dongtaiInfo != null){
            // A value of 1 replaces the bar's text and stops it from taking clicks, so the comment
            // flow in onClick cannot start.
            if(dongtaiInfo.is_closed == 1){
                tv_fabiaopinglun.setText("评论已关闭");
                layout_fabiaopinglun.setClickable(false);

            }
        }
    }

    /**
     * 分享达人预测
     */
    private void ShareQuiz() {
        // Reports a quiz share to the server. On success it rebuilds the page with setView, which
        // shows the loading dialog again until the page finishes.
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new ShareQuizRequest(token, dongtaiInfo.id,
                new Listener<BaseResponse<Void>>() {

                    @Override
                    public void onResponse(BaseResponse<Void> response) {
                        if (dialog_load != null) {
                            dialog_load.DialogStop();
                        }
                        setView();
                    }

                }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // Treats every Volley error as a ResultError and shows the message that
                // MarketUtils maps from the packet's description.
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_ZhuanTi_Detail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 用戶分享,分享预测单成功后调用该API
     */
    private void ShareSNS() {
        // Stores the integer returned by the server under "jifen"; failures are ignored.
        VolleyClient.request(new ShareSNSRequest(this, token,
                new Listener<BaseResponse<Integer>>() {

                    @Override
                    public void onResponse(BaseResponse<Integer> response) {
                        editor = sp.edit();
                        editor.putInt("jifen", response.model);
                        editor.commit();
                    }

                }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));

    }

    /**
     * 阅读、分享动态统计
     */
    private void DongTaiStats(String action, String platform) {
        // Uses the passed model's id when there is no dongtai_id; otherwise uses the intent id, so
        // stats can be sent before the fetch answers.
        final int temp_id;
        if(dongtai_id == 0){
            temp_id = dongtaiInfo.id;
        }
        else{
            temp_id = dongtai_id;
        }
        // action is "dongtai_view" from onCreate with an empty platform, or "dongtai_share" with
        // the platform from the broadcast. Both outcomes are ignored.
        VolleyClient.request(new DongTaiStatsRequest(token, action, temp_id, platform,
                new Listener<BaseResponse<Void>>() {
                    @Override
                    public void onResponse(BaseResponse<Void> response) {
                    }
                }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));

    }

    /**
     * 按ID查询动态信息
     */
    private void QueryDongTaiInfo() {
        // Fetches the model for the id path; the page itself is already loading by id in setView,
        // which does not depend on this answer.
        VolleyClient.request(new QueryDongTaiByIdRequest(token, dongtai_id,
                new Listener<BaseResponse<DongTaiInfo>>() {

                    @Override
                    public void onResponse(BaseResponse<DongTaiInfo> response) {
                        // From here on dongtaiInfo is non-null, which enables the comment, share
                        // and comment-list actions that check it.
                        dongtaiInfo = response.model;
                        setView_Comment_Count();

                        //记录此动态已读
                        dbDongTaiRead.insertDongTaiInfoBySql(dongtaiInfo.id, System.currentTimeMillis());
                        Intent intent = new Intent();
                        intent.setAction("com.jalvevik.dszuqiu.dongtairead");
                        sendBroadcast(intent);
                    }
                }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_ZhuanTi_Detail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 关注赛事
     */
    private void Fav(int raceid) {
        // Follows a race. On success the page is reloaded so it shows the new state; on failure a
        // toast shows the mapped message.
        VolleyClient.request(new FavRequest(token, raceid,
                new Listener<BaseResponse<Void>>() {
                    @Override
                    public void onResponse(BaseResponse<Void> response) {
                        webView.reload();
                    }
                }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_ZhuanTi_Detail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 取消关注赛事
     */
    private void UnFav(int raceid) {
        // Undoes Fav with the same reload on success and the same toast on failure.
        VolleyClient.request(new UnFavRequest(token, raceid,
                new Listener<BaseResponse<Void>>() {
                    @Override
                    public void onResponse(BaseResponse<Void> response) {
                        webView.reload();
                    }
                }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_ZhuanTi_Detail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 关注用户
     */
    private void FollowUser(final int userid) {
        // FollowRequest takes the user id as a String, so the int is converted here.
        VolleyClient.request(new FollowRequest(this, token, String
                .valueOf(userid), new Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                webView.reload();
                // 发送一条动态广播消息
                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dszuqiu.followuser");
                intent.putExtra("user_id", userid);
                sendBroadcast(intent);
            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_ZhuanTi_Detail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 取消关注用戶
     */
    private void UnFollowUser(final int userid) {
        // Mirror of FollowUser, with the id passed as an int and a "unfollowuser" broadcast.
        VolleyClient.request(new UnFollowRequest(token, userid,
                new Listener<BaseResponse<Void>>() {
                    @Override
                    public void onResponse(BaseResponse<Void> response) {
                        webView.reload();
                        // 发送一条动态广播消息
                        Intent intent = new Intent();
                        intent.setAction("com.jalvevik.dszuqiu.unfollowuser");
                        intent.putExtra("user_id", userid);
                        sendBroadcast(intent);
                    }
                }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_ZhuanTi_Detail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 订阅
     */
    private void UserSubscribe(int userid) {
        // Called only after the user confirms the subscription dialog in the receiver; reloads on
        // success.
        VolleyClient.request(new UserSubscribeRequest(token, userid,
                new Listener<BaseResponse<Void>>() {
                    @Override
                    public void onResponse(BaseResponse<Void> response) {
                        webView.reload();
                    }
                }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_ZhuanTi_Detail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 取消订阅
     */
    private void UserUnSubscribe(int userid) {
        // Called without confirmation when the page reports an existing subscription.
        VolleyClient.request(new UserUnSubscribeRequest(token, userid,
                new Listener<BaseResponse<Void>>() {
                    @Override
                    public void onResponse(BaseResponse<Void> response) {
                        webView.reload();
                    }
                }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_ZhuanTi_Detail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 花费球币购买文章/预测单
     */
    private void BuyDongTai(int dongtai_id) {
        // The parameter shadows the dongtai_id field; the purchase uses the id sent in the
        // broadcast, not the one this screen was opened with.
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new BuyDongTaiRequest(token, dongtai_id, new Listener<BaseResponse<QiuBiModel>>() {
                    @Override
                    public void onResponse(BaseResponse<QiuBiModel> response) {
                        // Both balances come back in the purchase response and are copied to
                        // preferences before the reload.
                        chongzhi_qiubi = response.model.chongzhi_qiubi;
                        shouru_qiubi = response.model.shouru_qiubi;

                        if (dialog_load != null) {
                            dialog_load.DialogStop();
                        }

                        editor = sp.edit();
                        editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
                        editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
                        editor.commit();
                        // Reloads the page after a purchase so the bought content is fetched
                        // again.
                        webView.reload();
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (dialog_load != null) {
                            dialog_load.DialogStop();
                        }
                        ResultError resultError = (ResultError) error;
                        ResultPacket resultPacket = resultError.result;
                        // Result code "100" starts a chain of dialogs: confirm, enter a coin
                        // amount, choose a payment type, then BuyCoin. Any other code only shows a
                        // toast.
                        if (resultPacket.getResultCode().equals("100")) {
                            //球币不足
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_Detail.this);
                            builder.setCannel(true);
                            builder.setMessage("球币不足，立即充值");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The coin dialog starts with 0.0 as its amount argument.
                                    final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_ZhuanTi_Detail.this, 0.0);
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
                                            // Reads the typed amount. An empty field keeps the
                                            // dialog open with a toast; for example "15" is
                                            // refused as under 20, and "20" opens the payment-type
                                            // chooser.
                                            String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
                                            if (temp.equals("")) {
                                                Toast.makeText(Activity_ZhuanTi_Detail.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
                                            } else {
                                                final int tempNum = Integer.parseInt(temp);
                                                if (tempNum < 20) {
                                                    Toast.makeText(Activity_ZhuanTi_Detail.this, "最少购买20球币", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    // Each payment button sets solution_pay first, then
                                                    // calls BuyCoin with the same amount, so the
                                                    // response handler sees the matching type.
                                                    Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_ZhuanTi_Detail.this);
                                                    builder_pay.setCannel(true);
                                                    builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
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
                                                    // The amount dialog closes only after a valid
                                                    // amount, once the payment chooser is showing.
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
                            Toast.makeText(Activity_ZhuanTi_Detail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    /**
     * 购买球币
     */
    private void BuyCoin(int coinCount, final String solution) {
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new BuyCoinRequest(token, coinCount, solution,
                new Listener<BaseResponse<BuyCoinModel>>() {
                    @Override
                    public void onResponse(BaseResponse<BuyCoinModel> response) {
                        // The solution argument decides which response field is kept, while
                        // solution_pay decides which payment helper is launched.
                        if (solution.equals("alipay")) {
                            orderString = response.model.orderString;
                        } else {
                            payInfo = response.model.payInfo;
                        }
                        if (dialog_load != null) {
                            dialog_load.DialogStop();
                        }
                        if (solution_pay.equals("alipay")) {
                            // The payment helpers get the activity; the "alipay" path passes the
                            // stored order string and the "wechatpay" path passes payInfo.
                            MyPay mypay = new MyPay(Activity_ZhuanTi_Detail.this, Activity_ZhuanTi_Detail.this);
                            mypay.Pay(orderString);
                        } else if (solution_pay.equals("wechatpay")) {
                            WeChatPay wechatPay = new WeChatPay(Activity_ZhuanTi_Detail.this);
                            wechatPay.Pay(payInfo);
                        }
                    }
                }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_ZhuanTi_Detail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));

    }

    @Override
    public void TopLeftButtonClick() {
        finish();
    }

    @Override
    public void TopRightButtonClick_2() {
        // Opens the comment list only once the model is known, because its id comes from the
        // model.
        if(dongtaiInfo != null){
            Intent intent = new Intent();
            intent.setClass(Activity_ZhuanTi_Detail.this, Activity_ZhuanTi_PingLun.class);
            intent.putExtra("dongtai_id", dongtaiInfo.id);
            startActivity(intent);
        }
    }

    /**
     * The back key first leaves fullscreen video, then steps back through the page history, and
     * finishes only when there is no history left. It always reports the key as handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 回退键
            if (customView != null) {
                hideCustomView();
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            ret = true;
        } else
            ret = super.onKeyDown(keyCode, event);
        return ret;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reloads the page every time the activity pauses, including when another screen opens on
        // top of it.
        webView.reload();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_fabiaopinglun: // 发动态评论
                // Logged out users go to login. A logged-in user with no stored mobile is asked to
                // bind one first. Otherwise the comment editor opens for the current item.
                if (token == null || token.equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_ZhuanTi_Detail.this, Activity_Login.class);
                    intent.putExtra("from", "Activity_ZhuanTi_Detail");
                    startActivity(intent);
                } else {
                    //判断用户是否绑定手机号
                    if(sp.getString("mobile", "").equals("")){
                        // An email containing "@mail.example" sends the user to
                        // Activity_BindAccount_1; any other email goes to Activity_BindPhone. Both
                        // get type 1.
                        if(sp.getString("email", "").indexOf("@mail.example") >= 0){
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_Detail.this);
                            builder.setCannel(true);
                            builder.setMessage("发表评论需先绑定手机");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_ZhuanTi_Detail.this, Activity_BindAccount_1.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                        else{
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_Detail.this);
                            builder.setCannel(true);
                            builder.setMessage("发表评论需先绑定手机");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_ZhuanTi_Detail.this, Activity_BindPhone.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                    }
                    else{
                        // Without a fetched or passed model the tap does nothing, because the
                        // editor needs the item id.
                        if (dongtaiInfo != null) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_ZhuanTi_Detail.this, Activity_ReleaseComment.class);
                            intent.putExtra("commentType", 2);
                            intent.putExtra("dongtai_id", dongtaiInfo.id);
                            // type 1 and is_zhuanti 1 are sent every time, whatever is_zhuanti
                            // this screen was opened with.
                            intent.putExtra("type", 1);
                            intent.putExtra("is_zhuanti", 1);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.img_share:// 分享
                // Sharing needs the model and a login. Quizzes share the /article/ link, and other
                // items share the /a/ link with the first picture's thumbnail, or an empty picture
                // URL when there is none.
                if (dongtaiInfo != null) {
                    //分享预测单
                    if (dongtaiInfo.is_quiz == 1) {
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_ZhuanTi_Detail.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_ZhuanTi_Detail");
                            startActivity(intent);
                        } else {
                            String share_url = "http://www.sportsnews.example/article/"+ dongtaiInfo.id;
                            MarketUtils.openShare_quiz(this, Activity_ZhuanTi_Detail.this, dongtaiInfo.title, dongtaiInfo.summary, share_url);
                        }
                    }
                    //分享达人预测文章
                    else {
                        if (token == null || token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_ZhuanTi_Detail.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_ZhuanTi_Detail");
                            startActivity(intent);
                        } else {
                            String share_url = "http://www.sportsnews.example/a/"+ dongtaiInfo.id;
                            String pic_url = "";
                            if (dongtaiInfo.pictureVec != null && dongtaiInfo.pictureVec.size() > 0) {
                                pic_url = dongtaiInfo.pictureVec.get(0).picture_t;
                            }
                            MarketUtils.openShare_neweditor(this, Activity_ZhuanTi_Detail.this, dongtaiInfo.title, dongtaiInfo.summary, share_url, pic_url);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share library, which needs them to finish share and login
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 下载新版apk
     */
    private void goToDownloadApk(String downloadUrl) {
        // Hands the link to DownloadApkService with a fixed notification title, so the download
        // goes on outside the WebView.
        Intent intent = new Intent(this, DownloadApkService.class);
        intent.putExtra("apkUrl", downloadUrl);
        intent.putExtra("appName", "正在下载应用");
        startService(intent);
    }

    private void showCustomView(View view, CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        getWindow().getDecorView();

        // The decor view is cast to FrameLayout so the black holder can cover the whole window,
        // including the navigation bar area.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        // Marks fullscreen as active; onKeyDown and hideCustomView test this field.
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    private void hideCustomView() {
        // Returns early when not in fullscreen, so both the back key and the WebView callback can
        // call it safely.
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // Called after the overlay is removed, so the WebView takes its video back inline.
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        // The mask is always FLAG_FULLSCREEN, so false sets that flag and true writes 0 under it,
        // which clears it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // 自定义Layout
    static class FullscreenHolder extends FrameLayout {

        /**
         * A black background fills the parts of the screen the video does not cover.
         */
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Takes every touch, so nothing reaches the page beneath the overlay.
            return true;
        }
    }

    /**
     * 定义自己的动态广播.
     */
    public class MyBroadcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A quiz share reports the share, records the points and reloads the page. ShareQuiz
            // also rebuilds the page on success.
            if (action.equals("com.jalvevik.dszuqiu.share_quiz")) { //预测单分享
                ShareQuiz();
                ShareSNS();
                webView.reload();
            } else if (action.equals("com.jalvevik.dszuqiu.share_zhuanti_dongtai")) { //达人预测动态、达人预测文章分享
                // The platform extra is passed on unchanged to the share statistics.
                String platform = intent.getStringExtra("platform");
                DongTaiStats("dongtai_share", platform);
            } else if (action.equals("com.jalvevik.dszuqiu.jingcai_login")) { //登录后刷新
                // After login, the token is read again and setView rebuilds the page so the URL
                // carries the new token.
                token = sp.getString("token", "");
                setView();
            } else if (action.equals("com.jalvevik.dszuqiu.jingcai_bindphone")) { //绑定手机后刷新
                setView();
            } else if (action.equals("com.jalvevik.dszuqiu.rewarduser")) { //奖励用户动态
                webView.reload();
            } else if (action.equals("com.jalvevik.dszuqiu.fabiaopinglun_dongtai")) { //发表评论
                webView.reload();
            } else if (action.equals("com.jalvevik.dszuqiu.webview_fav")) { //关注赛事
                // is_faved 0 follows and 1 unfollows; any other value does nothing. race_id
                // defaults to 0 when missing.
                int race_id = intent.getIntExtra("race_id", 0);
                int is_faved = intent.getIntExtra("is_faved", 0);
                if (is_faved == 0) { // 关注
                    Fav(race_id);
                } else if (is_faved == 1) { // 取消关注
                    UnFav(race_id);
                }
            } else if (action.equals("com.jalvevik.dszuqiu.webview_favuser")) { //关注用户
                int user_id = intent.getIntExtra("user_id", 0);
                int is_faved = intent.getIntExtra("is_faved", 0);
                if (is_faved == 0) { // 关注
                    FollowUser(user_id);
                } else if (is_faved == 1) { // 取消关注
                    UnFollowUser(user_id);
                }
            } else if (action.equals("com.jalvevik.dszuqiu.webview_subscription")) { //订阅 or 取消订阅
                // Subscribing asks for confirmation first, while unsubscribing runs at once; a
                // value other than 0 or 1 does nothing.
                final int user_id = intent.getIntExtra("user_id", 0);
                final int is_user_subscription = intent.getIntExtra("is_user_subscription", 0);
                if (is_user_subscription == 0) { //订阅
                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_Detail.this);
                    builder.setCannel(true);
                    builder.setMessage("接收该用户的新竞猜/新动态提醒");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            UserSubscribe(user_id);
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else if (is_user_subscription == 1) { //取消订阅
                    UserUnSubscribe(user_id);
                }
            } else if (action.equals("com.jalvevik.dszuqiu.webview_buyarticle")) { //花费球币购买文章
                // Both extras default to 0 when missing.
                final int dongtai_id = intent.getIntExtra("dongtai_id", 0);
                int shoufei = intent.getIntExtra("shoufei", 0);
                // The price is put in HTML markup for the dialog, so for example shoufei 5 shows 5
                // in red inside the question.
                String message = "确定花费 <font color='#E45050'>" + shoufei + "</font> 球币购买此文章?";
                Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_ZhuanTi_Detail.this);
                builder.setCannel(true);
                builder.setMessage(message);
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        BuyDongTai(dongtai_id);
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        }
    }
}
