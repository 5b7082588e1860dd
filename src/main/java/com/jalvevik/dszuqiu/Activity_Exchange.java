/*
 * Shows the coin-exchange detail screen and lets a signed-in user turn their stored coin balance
 * into ball coins plus points. A tap on tv_duihuan opens a confirmation dialog, and confirming
 * starts a background exchange request; if it succeeds, a second background request fetches fresh
 * user info. Both worker threads report back through the handler with codes 100, 200 or 999. On
 * 200 the handler saves the user info into the "setting" preferences and closes the screen. The
 * token and coin values read from those preferences decide whether the exchange button is shown at
 * all.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.net.Request_DuiHuanJinBi;
import com.jalvevik.dszuqiu.net.Request_UserInfo;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 金币兑换  详情介绍
 */
public class Activity_Exchange extends Activity_Base implements OnClickListener {

    private TextView tv_duihuan;
    private SharedPreferences sp;
    private Editor editor;
    /**
     * Read once in onCreate; an empty string hides the exchange button, otherwise it is passed to
     * both the exchange and the user-info requests.
     */
    private String token;

    /**
     * Shared by both requests; onDestroy sets it to null, so messages arriving after destruction
     * skip every dialog call guarded by the null checks.
     */
    private Dialog_Loading.Builder dialog_load;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before setContentView, so this must
        // stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 加载布局文件
        setContentView(R.layout.activity_exchange);

        RelativeLayout layout_content = (RelativeLayout) findViewById(R.id.layout);
        SetContentLayout(layout_content);
        // 设置标题
        super.SetNavTitle("详情介绍");
        // 是否显示左侧按钮
        super.SetIsShowLeftButton(true);
        // 是否显示右侧按钮
        super.SetIsShowRightButton(false);
        // 左侧按钮的背景资源ID
        super.SetLeftButtonBG(R.drawable.btn_back);
        super.onCreate(savedInstanceState);

        // The same "setting" preferences supply the token, the coin count and the night-mode flag
        // read below.
        sp = getSharedPreferences("setting", Activity.MODE_PRIVATE);
        token = sp.getString("token", "");
        this.set_currentActivity(this);

        editor = sp.edit();
        // commit writes synchronously, so the flag is stored before setup continues.
        editor.putBoolean("isInMain", false);
        editor.commit();

        dialog_load = new Dialog_Loading.Builder(Activity_Exchange.this);
        dialog_load.setCannel(false);

        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        if (is_yejian)
            img_yejian.setVisibility(View.VISIBLE);
        else
            img_yejian.setVisibility(View.GONE);

        initView();

        // The button stays visible only when a token exists and the stored coin count is nonzero;
        // for example, a present token with coin 0 still hides it.
        if (token.equals("")) {
            tv_duihuan.setVisibility(View.GONE);
        } else {
            int jinbi = sp.getInt("coin", 0);
            if (jinbi == 0) {
                tv_duihuan.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the dialog here keeps it from outliving the activity, and the null assignment
        // disables later handler calls on it.
        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }
        mWorkerThread.exit();
        mWorkerThread = null;
    }

    private void initView() {
        tv_duihuan = (TextView) findViewById(R.id.tv_duihuan);

        tv_duihuan.setOnClickListener(this);
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs on the UI thread, where dialogs, toasts and finish may be used.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 兑换成功
                case 100:
                    // The exchange succeeded. The loading dialog is closed here and shown again by
                    // GetUserInfo while the updated user data is fetched.
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    // 查询用户信息
                    GetUserInfo();
                    super.handleMessage(msg);
                    break;
                // 查询用户信息成功
                case 200:
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    // The user-info worker puts the request's userInfo in obj. It is saved to the
                    // preferences before finish closes the screen.
                    UserInfo userInfo = (UserInfo) msg.obj;
                    MarketUtils.SaveUserInfo(sp, userInfo);

                    finish();
                    super.handleMessage(msg);
                    break;
                case 999:
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    // Only a failed exchange sets obj, to the request's description, which is then
                    // mapped to a message. A failed user-info request sends 999 without obj, so it
                    // just closes the dialog with no toast.
                    if (msg.obj != null) {
                        Toast.makeText(Activity_Exchange.this,
                                MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT)
                                .show();
                    }
                    super.handleMessage(msg);
                    break;

            }
        }
    };

    // 金币兑换
    private void DuiHuanJinBi() {
        if (dialog_load != null) {
            dialog_load.create().show();
        }

        new Thread(new Runnable() {

            @Override
            public void run() {
                ResultPacket result = new ResultPacket();
                // DealProcess runs on this worker thread, never on the UI thread; its outcome
                // becomes message 100, or 999 with the description.
                Request_DuiHuanJinBi o = new Request_DuiHuanJinBi(Activity_Exchange.this, token);
                result = o.DealProcess();
                if (!result.getIsError()) {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 100;
                    handler.sendMessage(msg);
                } else {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 999;
                    msg.obj = result.getDescription();
                    handler.sendMessage(msg);
                }
            }

        }).start();
    }

    // 查询用户信息
    private void GetUserInfo() {
        if (dialog_load != null) {
            dialog_load.create().show();
        }

        new Thread(new Runnable() {

            @Override
            public void run() {
                ResultPacket result = new ResultPacket();
                // Uses the same token as the exchange. On success, o.userInfo travels as obj of
                // message 200.
                Request_UserInfo o = new Request_UserInfo(Activity_Exchange.this, token);
                result = o.DealProcess();
                if (!result.getIsError()) {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 200;
                    msg.obj = o.userInfo;
                    handler.sendMessage(msg);
                } else {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 999;
                    handler.sendMessage(msg);
                }
            }

        }).start();
    }

    @Override
    public void TopLeftButtonClick() {
        // The left navigation button, set up with the back drawable, closes the screen the same
        // way the back key does.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the analytics onPause call below so each visit to this screen is counted as
        // one session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_duihuan:
                // The balance is read again at click time, so the dialog reflects the value
                // currently stored.
                int jinbi = sp.getInt("coin", 0);
                // Points are ten times the coin count, so 25 coins give 250. The ball-coin figure
                // below rounds the division result up with Math.ceil, so a quotient of 2.5 becomes
                // 3.
                int jifen = jinbi * 10;
                // 金币兑换球币
                int qiubi = (int) Math.ceil(DoubleUtils.div(jinbi, 10.0));

                Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Exchange.this);
                builder.setCannel(true);
                builder.setMessage("您当前有 " + jinbi + " 金币，兑换后获得" + qiubi + "球币并赠送" + jifen + "积分");
                builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // DuiHuanJinBi shows the loading dialog and returns as soon as its thread
                        // starts, so this confirmation dialog closes without waiting for the
                        // request.
                        DuiHuanJinBi();
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            default:
                break;
        }
    }
}
