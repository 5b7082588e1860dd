/*
 * Decides where the app goes at launch: the guide on first run, otherwise the main screen,
 * sometimes after a full-screen ad and a server check of the stored login. init reads the
 * first-run flag and the saved token and secret. With both present it fetches the user, and the
 * response or error code chooses between showing the ad, renewing the token and retrying, a
 * forced-update dialog, clearing the login, or going straight home. The ad path shows a cached
 * Base64 image and runs a worker thread that counts backtime down and posts 301/302 to handler,
 * which updates the skip label and finally opens the main screen. flag, thread and both handlers
 * are shared state that the skip label, the back key and the ad click all stop before leaving.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.DownloadApkService;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.AppVersion;
import com.jalvevik.dszuqiu.model.TokenInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.CheckVersionRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.RevokeTokenRequest;
import com.jalvevik.dszuqiu.net2.UserInfoRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

/**
 * Implements OnClickListener only for the skip label, which initView registers; the ad image gets
 * its own anonymous listeners in setView_guanggao.
 */
public class Activity_Splash extends Activity implements View.OnClickListener {
    /**
     * Preference file holding only the first-run flag; all other data lives in the separate
     * "setting" file held in sp.
     */
    private static final String SHAREDPREFERENCES_NAME = "first_pref";
    /**
     * Message codes understood only by mHandler; handler uses its own numeric codes.
     */
    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;
    /**
     * Delay applied to every GO_HOME and GO_GUIDE posted to mHandler.
     */
    private static final long SPLASH_DELAY_MILLIS = 500;
    /**
     * Defaults to false here but is overwritten in init, where a missing key counts as a first
     * run.
     */
    boolean isFirstIn = false;
    /**
     * Reassigned by each write site; every use calls commit right after its puts.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    private UserInfo userInfo;
    /**
     * Read from sp in init; Revoke_token and handler case 200 replace both token and secret and
     * write them back to sp.
     */
    private String token;
    private RelativeLayout layout;
    private String secret;
    private ProgressDialog pBar;
    private int fileSize;
    private boolean mdowncancel = false;
    private String VersionName = "";
    private RelativeLayout layout_guanggao;
    private ImageView img_screen;
    /**
     * Raw bytes decoded from first_screen; an empty result leaves the image view unchanged.
     */
    private byte[] data;
    /**
     * Base64 ad image from preferences; an empty string means no ad is configured and the ad
     * branches go home instead.
     */
    private String first_screen;
    /**
     * 0 shows the ad to everyone; 1 skips it for VIP users, judged by the cached is_vip in init
     * and by the server's is_vip after a successful user fetch.
     */
    private int first_screen_skip_vip;
    private TextView tv_tiaoguo;
    /**
     * Seconds left on the ad; only the worker thread decrements it, and case 302 reads it on the
     * UI thread to draw the label.
     */
    private int backtime = 5;
    /**
     * Volatile so the worker thread sees the UI thread setting it to false; every stop path clears
     * it before interrupting the thread.
     */
    private volatile boolean flag = true;
    /**
     * Countdown worker; set to null once stopped so the later stop paths skip it.
     */
    private Thread thread;
    private String first_screen_url;
    private String first_screen_title;
    /**
     * Created as a field, so it binds to the looper of the thread building the activity; onKeyDown
     * clears its queue so a pending GO_HOME can't open a screen after finish.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    goHome();
                    break;
                case GO_GUIDE:
                    goGuide();
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Goes home with the same delay as the other paths when the user is signed out elsewhere.
     */
    private BroadcastReceiver kickedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Must run before setContentView, since the window rejects feature requests once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        layout = (RelativeLayout) findViewById(R.id.layout);
        // Main preference store: login token and secret, cached user fields and the ad settings.
        sp = getSharedPreferences("setting",
                Context.MODE_PRIVATE);
        // A token that can't be renewed: CommonErrorHandler signs the user out and broadcasts
        // userkicked instead of calling GetUserInfo's error listener, so go home from here.
        registerReceiver(kickedReceiver, new IntentFilter("com.jalvevik.dszuqiu.userkicked"));

        // 设置统计场景类型
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // The ad image, VIP rule, URL and title are read once here; the time window, click mode
        // and is_vip are read fresh where they are used.
        first_screen = sp.getString("first_screen", "");
        first_screen_skip_vip = sp.getInt("first_screen_skip_vip", 0);
        first_screen_url = sp.getString("first_screen_url", "");
        first_screen_title = sp.getString("first_screen_title", "");

        // initView must come first because init can reach setView_guanggao, which uses the views
        // it looks up.
        initView();
        init();

    }

    @Override
    protected void onDestroy() {
        DSApplication.getInstance().removeActivity(this);
        // Pairs with the registerReceiver in onCreate.
        unregisterReceiver(kickedReceiver);
        super.onDestroy();
    }

    private void initView() {
        layout_guanggao = (RelativeLayout) findViewById(R.id.layout_guanggao);
        img_screen = (ImageView) findViewById(R.id.img_screen);
        tv_tiaoguo = (TextView) findViewById(R.id.tv_tiaoguo);
        tv_tiaoguo.setOnClickListener(this);
    }

    /**
     * Picks the first destination. First run goes to the guide; otherwise a stored login triggers
     * a user fetch, and without one the ad rules decide. Example: token "abc" with an empty secret
     * skips the fetch and takes the ad branch.
     */
    private void init() {
        // 读取SharedPreferences中需要的数据
        SharedPreferences preferences = getSharedPreferences(
                SHAREDPREFERENCES_NAME, MODE_PRIVATE);

        // 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
        isFirstIn = preferences.getBoolean("isFirstIn", true);

        // 判断程序与第几次运行，如果是第一次运行则跳转到引导界面，否则跳转到主界面
        if (!isFirstIn) {
            token = sp.getString("token", "");
            secret = sp.getString("secret", "");
            // Both values must be non-empty; either one blank is treated as signed out.
            if (!token.equals("") && !secret.equals("")) {

                GetUserInfo();

            } else {
                if (!first_screen.equals("")) {
                    if (first_screen_skip_vip == 0) {
                        setView_guanggao();
                    } else if (first_screen_skip_vip == 1) {
                        // Uses the VIP flag cached from the last saved user, since no fetch runs
                        // on this path.
                        if (sp.getInt("is_vip", 0) <= 0) {
                            setView_guanggao();
                        } else {
                            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
                        }
                    }
                } else {
                    mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
                }
            }
        } else {
            // The isFirstIn flag is not written here, so this activity alone sends every launch to
            // the guide until something else stores false.
            mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);

        }
    }

    /**
     * Shows the ad only while the current epoch-second time lies inside [start, end], inclusive at
     * both ends. Example: start 100, end 200, now 150 shows it. With neither key stored both
     * default to 0, so any current time is past the end and it goes home.
     */
    private void setView_guanggao() {
        long current = System.currentTimeMillis() / 1000;
        long start_time = sp.getLong("first_screen_start_time", 0);
        long end_time = sp.getLong("first_screen_end_time", 0);
        if (current >= start_time && current <= end_time) {
            layout_guanggao.setVisibility(View.VISIBLE);
            data = Base64.decode(first_screen, Base64.DEFAULT);
            if (data != null && data.length != 0) {
                img_screen.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
            }

            // Fades the image in from fully transparent to opaque over 1.5 seconds, once.
            Animation animation = new AlphaAnimation(0, 1);
            animation.setDuration(1500);// 动画持续的时间为1.5秒
            animation.setRepeatCount(0);//设置重复次数
            img_screen.clearAnimation();
            img_screen.startAnimation(animation);

            // Ticks once a second. Starting from 5, ticks one to four post 302 with backtime 4, 3,
            // 2, 1, and the fifth makes it 0 and posts 301, which opens the main screen. An
            // interrupt during sleep lands in the catch, and the loop then exits because stop
            // paths clear flag first.
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (flag && backtime > 0) {
                        if (backtime > 0) {
                            try {
                                Thread.sleep(1000);
                                backtime--;
                                if (backtime == 0) {
                                    Message message = new Message();
                                    message.what = 301;
                                    handler.sendMessage(message);
                                } else {

                                    Message message = new Message();
                                    message.what = 302;
                                    handler.sendMessage(message);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            thread.start();

            // "out" opens the URL in an external viewer and leaves the countdown running; "inside"
            // stops the countdown and navigates within the app. Any other value makes the image
            // unclickable.
            String click_operation = sp.getString("first_screen_click_operation", "");//click_operation:out、inside
            if (click_operation.equals("out")) {
                // An empty URL leaves the image without a click listener.
                if (!first_screen_url.equals("")) {
                    img_screen.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            Intent intent_push = new Intent();
                            // Generic VIEW intent, so the system picks which app opens the URL.
                            intent_push.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(first_screen_url);
                            intent_push.setData(content_url);
                            startActivity(intent_push);
                        }
                    });
                }
            } else if (click_operation.equals("inside")) {
                img_screen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records that the ad was tapped before leaving.
                        editor = sp.edit();
                        editor.putBoolean("first_screen_user_click", true);
                        editor.commit();
                        // Stops the countdown first so a later 301 cannot start a second main
                        // screen after this one.
                        if (thread != null) {
                            flag = false;
                            thread.interrupt();
                            thread = null;
                        }
                        String first_screen_click_value = sp.getString("first_screen_click_value", "");//first_screen_click_value:  value内容
                        // "url" opens the ad page in-app with the saved URL and title; any other
                        // value just goes to the main screen.
                        if (first_screen_click_value.equals("url")) {
                            String url = sp.getString("first_screen_url", "");
                            Intent intent = new Intent();
                            intent.setClass(Activity_Splash.this, Activity_OpenAD.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", first_screen_title);
                            intent.putExtra("from", 1);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(Activity_Splash.this, Activity_Main_1.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
            }
        } else {
            // Outside the time window the ad is skipped entirely.
            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
        }
    }

    /**
     * finish removes the splash so back from the main screen does not return here.
     */
    private void goHome() {
        Intent intent = new Intent(Activity_Splash.this,
                Activity_Main_1.class);
        startActivity(intent);
        finish();
    }

    private void goGuide() {
        Intent intent = new Intent(Activity_Splash.this,
                Activity_Guide.class);
        startActivity(intent);
        finish();
    }

    /**
     * Fetches the current user with the stored token. Success saves the user and runs the ad
     * rules, or asks for a new name when name_is_right is non-zero; errors are routed by result
     * code.
     */
    private void GetUserInfo() {
        VolleyClient.request(new UserInfoRequest(this, token, new Response.Listener<BaseResponse<UserInfo>>() {
            @Override
            public void onResponse(BaseResponse<UserInfo> response) {
                userInfo = response.model;

                // Saves the fetched user to sp before branching, so the cached fields are fresh
                // for later screens.
                MarketUtils.SaveUserInfo(sp, userInfo);
                if (userInfo != null) {
                    CrashReport.setUserId(String.valueOf(userInfo.userid));
                }
                // 0 means the name is acceptable; here the VIP check uses the server's is_vip
                // rather than the cached one.
                if (userInfo.name_is_right == 0) {

                    if (first_screen.equals("")) {
                        mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
                    } else {
                        if (first_screen_skip_vip == 0) {
                            setView_guanggao();
                        } else if (first_screen_skip_vip == 1) {
                            if (userInfo.is_vip > 0) {
                                mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
                            } else {
                                setView_guanggao();
                            }
                        }
                    }
                } else {
                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Splash.this);
                    builder.setCannel(false);
                    builder.setMessage("尊敬的用户，由于您现在使用的用户名" + userInfo.username + "不符合网站规定，请更换一个新的用户名");
                    // Cancel blanks the stored login and the cached user fields, then opens the
                    // main screen signed out; CLEAR_TOP with SINGLE_TOP reuses an existing main
                    // screen instead of stacking a new one.
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            editor = sp.edit();
                            editor.putString("token", "");
                            editor.putString("secret", "");
                            editor.putString("username", "");
                            editor.putString("email", "");
                            editor.putString("photo", "");
                            editor.putInt("coin", 0);
                            editor.putInt("is_vip", 0);
                            editor.putInt("is_qiandao", 0);
                            editor.commit();
                            Intent intent = new Intent();
                            intent.setClass(Activity_Splash.this, Activity_Main_1.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                            dialog.dismiss();
                        }
                    });
                    // Confirm keeps the login and sends the user to change the name.
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_Splash.this, Activity_UpdateUserName.class);
                            startActivity(intent);
                            finish();
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every error is cast to ResultError and codes 98, 99, 97 and 96 are handled;
                // any other code goes home.
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                if (resultPacket.getResultCode().equals("98")) {
                    // Renews the token pair and retries the fetch through Revoke_token.
                    Revoke_token();
                } else if (resultPacket.getResultCode().equals("99")) {
                    // When an ad is configured, code 99 decides on the ad with the cached VIP
                    // status, as init does.
                    if (first_screen.equals("")) {
                        mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
                    } else if (first_screen_skip_vip == 1 && sp.getInt("is_vip", 0) > 0) {
                        mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
                    } else {
                        setView_guanggao();
                    }

                } else if (resultPacket.getResultCode().equals("97")) {
                    // Asks the server for the current version and shows the update dialog.
                    CheckAppVersion();
                } else if (resultPacket.getResultCode().equals("96")) {
                    // Drops the stored login and continues signed out.
                    MarketUtils.ClearUserInfo(sp);
                    mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
                } else {
                    mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
                }
            }
        }));


    }

    /**
     * Exchanges the old token and secret for a new pair, stores it, then calls GetUserInfo again.
     * A failure clears the login and goes home signed out.
     */
    private void Revoke_token() {
        VolleyClient.request(new RevokeTokenRequest(token, secret, new Response.Listener<BaseResponse<TokenInfo>>() {
            @Override
            public void onResponse(BaseResponse<TokenInfo> response) {
                // Updates the fields as well as sp, because GetUserInfo reads the token field.
                token = response.model.newToken;
                secret = response.model.newSecret;
                editor = sp.edit();
                editor.putString("token", token);
                editor.putString("secret", secret);
                editor.commit();
                GetUserInfo();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MarketUtils.ClearUserInfo(sp);
                mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
            }
        }));
    }

    /**
     * Shows an update dialog that cannot be dismissed. A failed check goes home, as the other
     * failures do.
     */
    private void CheckAppVersion() {
        VolleyClient.request(new CheckVersionRequest(token, new Response.Listener<BaseResponse<AppVersion>>() {
            @Override
            public void onResponse(BaseResponse<AppVersion> response) {
                // The dialog has no other way out: cancel ends the process and download starts the
                // service.
                final AppVersion appVersion = response.model;

                Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Splash.this);
                builder.setCannel(false);
                builder.setMessage(appVersion.verMessage);
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Ends the whole process with System.exit rather than just finishing this
                        // activity.
                        System.exit(0);
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands the download URL to the service; this activity does not navigate
                        // afterwards.
                        goToDownloadApk(appVersion.downloadURL);
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
            }
        }));
    }

    /**
     * Starts the download service with the APK URL and a display name as intent extras.
     */
    private void goToDownloadApk(String downloadUrl) {

        Intent intent = new Intent(this, DownloadApkService.class);
        intent.putExtra("apkUrl", downloadUrl);
        intent.putExtra("appName", "DS足球");
        startService(intent);

    }

    /**
     * Paired with onPause so the analytics agent can track this screen's session.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Back consumes the key, stops the countdown and clears both handlers' queues before
     * finishing, so neither a delayed GO_HOME nor a pending 301 opens a screen afterwards.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            flag = false;
            if (thread != null) {
                thread.interrupt();
                thread = null;
            }
            mHandler.removeCallbacksAndMessages(null);
            handler.removeCallbacksAndMessages(null);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Second handler, on the same looper as mHandler. The countdown thread posts 301 and 302 here.
     * Cases 100 to 104, 200, 201 and 300 repeat, as messages, the steps of the network listeners,
     * with any payload carried in msg.obj.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // 200 stores a renewed token pair and retries the user fetch, like Revoke_token's
                // success path.
                case 200:
                    editor = sp.edit();
                    editor.putString("token", token);
                    editor.putString("secret", secret);
                    editor.commit();
                    GetUserInfo();
                    super.handleMessage(msg);
                    break;
                // 201 ends signed out, like Revoke_token's failure path.
                case 201:
                    MarketUtils.ClearUserInfo(sp);
                    mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
                    super.handleMessage(msg);
                    break;
                // 100 carries a UserInfo in msg.obj and follows the same steps as GetUserInfo's
                // success listener.
                case 100:
                    userInfo = (UserInfo) msg.obj;
                    MarketUtils.SaveUserInfo(sp, userInfo);
                    if (userInfo != null) {
                        CrashReport.setUserId(String.valueOf(userInfo.userid));
                    }
                    if (userInfo.name_is_right == 0) {

                        if (first_screen.equals("")) {
                            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
                        } else {
                            if (first_screen_skip_vip == 0) {
                                setView_guanggao();
                            } else if (first_screen_skip_vip == 1) {
                                if (userInfo.is_vip > 0) {
                                    mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
                                } else {
                                    setView_guanggao();
                                }
                            }
                        }
                    } else {
                        Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Splash.this);
                        builder.setCannel(false);
                        builder.setMessage("尊敬的用户，由于您现在使用的用户名" + userInfo.username + "不符合网站规定，请更换一个新的用户名");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                editor = sp.edit();
                                editor.putString("token", "");
                                editor.putString("secret", "");
                                editor.putString("username", "");
                                editor.putString("email", "");
                                editor.putString("photo", "");
                                editor.putInt("coin", 0);
                                editor.putInt("is_vip", 0);
                                editor.putInt("is_qiandao", 0);
                                editor.commit();
                                Intent intent = new Intent();
                                intent.setClass(Activity_Splash.this, Activity_Main_1.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                finish();
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_Splash.this, Activity_UpdateUserName.class);
                                startActivity(intent);
                                finish();
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                    super.handleMessage(msg);
                    break;
                case 101:
                    Revoke_token();
                    super.handleMessage(msg);
                    break;
                // 104 shows the message mapped from the error code in msg.obj when there is one,
                // then clears the login and goes home.
                case 104:
                    // String.valueOf keeps the empty check from needing a cast on the payload.
                    if (msg.obj != null && !String.valueOf(msg.obj).equals("")) {
                        Toast.makeText(Activity_Splash.this,
                                MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()),
                                Toast.LENGTH_LONG).show();
                    }
                    MarketUtils.ClearUserInfo(sp);
                    mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
                    super.handleMessage(msg);
                    break;
                case 102:

                    // Goes home only when no ad image is configured.
                    if (first_screen.equals("")) {
                        mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
                    }

                    super.handleMessage(msg);
                    break;
                case 103:
                    CheckAppVersion();
                    super.handleMessage(msg);
                    break;

                // 300 carries an AppVersion in msg.obj and shows the same update dialog as
                // CheckAppVersion.
                case 300:
                    final AppVersion appVersion = (AppVersion) msg.obj;
                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Splash.this);
                    builder.setCannel(false);
                    builder.setMessage(appVersion.verMessage);
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            System.exit(0);
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            goToDownloadApk(appVersion.downloadURL);
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    super.handleMessage(msg);
                    break;
                // Countdown finished: stop the thread and open the main screen directly rather
                // than through mHandler's delay.
                case 301:
                    flag = false;

                    if (thread != null) {
                        thread.interrupt();
                        thread = null;
                    }

                    Intent intent_1 = new Intent(Activity_Splash.this, Activity_Main_1.class);
                    startActivity(intent_1);
                    finish();
                    super.handleMessage(msg);

                    break;
                // Example: after the first tick backtime is 4, so the label reads "4秒跳过".
                case 302:
                    tv_tiaoguo.setText(backtime + "秒跳过");
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    /**
     * Only the skip label is routed here; it performs the same stop-and-leave steps as case 301.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tiaoguo:
                flag = false;
                if (thread != null) {
                    thread.interrupt();
                    thread = null;
                }
                Intent intent = new Intent(this, Activity_Main_1.class);
                startActivity(intent);
                finish();
                break;
        }
    }

}
