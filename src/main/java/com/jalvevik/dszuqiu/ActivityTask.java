/*
 * An Android screen for a user's reward tasks. It fetches the task list and VIP-redemption
 * counters from the server, shows them in a list and a redemption panel, and lets the user trade
 * coins for points, redeem points for a day of VIP, or watch a reward video for points. onCreate
 * sets up the views and calls QueryTask; when the list is not empty and the device is on WIFI,
 * initHandler loads the video a second later. A fully watched video calls ViewVideo, which updates
 * the matching row through operateViewVideo. Balances and the token are kept in the "setting"
 * SharedPreferences, and one loading dialog is shown and stopped around most requests.
 */
package com.jalvevik.dszuqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ListViewForScrollView;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.ExchangeVipInfo;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.model.TaskInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.ExchangeVipRequest;
import com.jalvevik.dszuqiu.net2.QiuBi2JiFenRequest;
import com.jalvevik.dszuqiu.net2.QueryTaskRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UserInfoRequest;
import com.jalvevik.dszuqiu.net2.ViewVideoRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.mobvista.msdk.out.MVRewardVideoHandler;
import com.mobvista.msdk.out.RewardVideoListener;
import com.mobvista.msdk.videocommon.download.NetStateOnReceive;
import com.umeng.analytics.MobclickAgent;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VunglePub;

import java.util.Vector;

/**
 * Serves as the click listener for the mall image and the VIP status panel; rows in the task list
 * get their own listeners from TaskAdapter.
 */
public class ActivityTask extends ActivityBase implements View.OnClickListener {
    private ListViewForScrollView listview_task;

    private TextView tv_jiangli_content, tv_jiangli_status;
    private ImageView img_mall;
    private LinearLayout layout_status;
    private RelativeLayout container;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String token;
    /**
     * Tasks from the last successful QueryTask. It is null until then, and both TaskAdapter and
     * operateViewVideo read it directly.
     */
    private Vector<TaskInfo> taskInfoVec;
    private TaskAdapter taskAdapter;
    /**
     * Coin balances from the last coin-to-points conversion. They are written only in QiuBi2JiFen
     * and then persisted as floats.
     */
    private double chongzhi_qiubi, shouru_qiubi;
    /**
     * Point total from the latest conversion or video reward. Each response overwrites it and it
     * is saved under "jifen".
     */
    private int jifen;
    private Dialog_Loading.Builder dialog_load;


    /**
     * VIP panel state from the server. jifen_for_vip_can equal to 1 with jifen_for_vip_days above
     * 0 is the only case in which onClick offers redemption. jifen_added holds only the amount
     * from the last video reward.
     */
    private int jifen_for_vip_per_day, jifen_for_vip_days, jifen_for_vip_can, jifen_added = 0;

    private MyBroadcastReciver myReceiver;

    //vungle sdk 初始化信息
    final VunglePub vunglePub = VunglePub.getInstance();
    final String app_id = "YOUR_VUNGLE_APP_ID";
    private final String[] placement_list = {"YOUR_PLACEMENT_ID"};
    /**
     * Playback settings for the video SDK; sound and auto-rotate are set in onCreate.
     */
    final AdConfig overrideConfig = new AdConfig();

    /**
     * Becomes true only when the reward video reports a successful load. It decides whether the
     * video row says it can play and whether a tap shows the ad.
     */
    private boolean is_init_video = false;

    /**
     * Set once in onCreate and never refreshed, so the WIFI checks in QueryTask and TaskAdapter
     * use the connection type from the moment the screen opened.
     */
    private String NetWork_TYPE = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_task);
        container = (RelativeLayout) findViewById(R.id.layout);
        // Title, back button and content container are passed to the base class before
        // super.onCreate runs.
        SetContentLayout(container);
        super.SetNavTitle("我的任务");
        super.SetIsShowLeftButton(true);
        super.SetIsShowRightButton(false);
        super.SetLeftButtonBG(R.drawable.btn_back);
        super.onCreate(savedInstanceState);

        sp = getSharedPreferences("setting", MODE_PRIVATE);
        // An empty token is still sent with every request below if none is saved.
        token = sp.getString("token", "");
        super.set_currentActivity(this);

        editor = sp.edit();
        editor.putBoolean("isInMain", false);
        editor.commit();
        // img_yejian, from the base class, is shown only when the xianshi_yejian preference is
        // true.
        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        if (is_yejian) {
            img_yejian.setVisibility(View.VISIBLE);
        } else {
            img_yejian.setVisibility(View.GONE);
        }
        // A single non-cancellable loading dialog is reused by QueryTask, ExchangeVip, GetUserInfo
        // and QiuBi2JiFen; each one stops it in both its success and error callbacks.
        dialog_load = new Dialog_Loading.Builder(this);
        dialog_load.setCannel(false);

        //注册广播
        myReceiver = new MyBroadcastReciver();
        // Other code can ask this screen to redraw its list by broadcasting the refresh_task
        // action; the receiver is unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalvevik.dszuqiu.refresh_task");
        registerReceiver(myReceiver, intentFilter);

        //广告播放配置
        overrideConfig.setSoundEnabled(true);
        overrideConfig.setOrientation(Orientation.autoRotate);

        initView();

        // Captured before QueryTask so the delayed WIFI check after the response already has a
        // value.
        NetWork_TYPE = MarketUtils.checkNetworkConnection(this);

        // Runs last because its callbacks touch the views and preferences set up above.
        QueryTask();
    }

    @Override
    protected void onDestroy() {
        // The task receiver is always registered in onCreate, but the network receiver exists only
        // if initHandler ran, hence the null check below.
        unregisterReceiver(myReceiver);
        super.onDestroy();
        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }
        if(mNetStateOnReceive!=null){
            unregisterReceiver(mNetStateOnReceive);
        }
    }

    private void initView() {
        listview_task = (ListViewForScrollView) findViewById(R.id.listview_task);
        img_mall = (ImageView) findViewById(R.id.img_mall);

        layout_status = (LinearLayout) findViewById(R.id.layout_status);
        tv_jiangli_content = (TextView) findViewById(R.id.tv_jiangli_content);
        tv_jiangli_status = (TextView) findViewById(R.id.tv_jiangli_status);

        img_mall.setOnClickListener(this);
        layout_status.setOnClickListener(this);

    }

    /**
     * Builds the VIP panel from the three counters. For example, a per-day value of 100 gives the
     * text "100积分兑换1天VIP…". With can equal to 1, the label reads "领取VIP", in the completed color
     * when days is 0 and the open color when days is above 0. Any other can value shows "已领取" in
     * the completed color.
     */
    private void setView_jiangli() {
        String desc = jifen_for_vip_per_day + "积分兑换1天VIP会员服务，每24小时领取一次";
        tv_jiangli_content.setText(Html.fromHtml(desc));
        if (jifen_for_vip_can == 1) {
            tv_jiangli_status.setText("领取VIP");
            if (jifen_for_vip_days == 0) {
                tv_jiangli_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_yiwancheng));
            } else {
                tv_jiangli_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_weiwancheng));
            }
        } else {
            tv_jiangli_status.setText("已领取");
            tv_jiangli_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_yiwancheng));
        }
    }

    /**
     * Mirrors a rewarded view locally instead of querying the list again. It finds the first task
     * whose id_code is "view_video", adds one to its done count and marks it finished when the
     * count reaches the maximum. For example, a maximum of 3 with 2 done becomes 3 and finished is
     * set to 1. The loop stops after the first match.
     */
    private void operateViewVideo() {
        if (taskInfoVec != null && taskInfoVec.size() > 0) {
            for (int i = 0; i < taskInfoVec.size(); i++) {
                TaskInfo model = taskInfoVec.get(i);
                if (model.id_code.equals("view_video")) {
                    if (model != null) {
                        model.user_done_count++;
                        if (model.user_done_count == model.max_times_finish) {
                            model.user_finished = 1;
                        }
                        if (taskAdapter != null) {
                            taskAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Loads the task list and VIP counters. On success it copies the counters, stops the dialog
     * and, only for a non-empty list, clears the has_undo_task flag, shows the container, builds a
     * new adapter and draws the VIP panel. With an empty list only the dialog is stopped.
     */
    private void QueryTask() {
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new QueryTaskRequest(token, 6, new Response.Listener<BaseResponse<ExchangeVipInfo>>() {
            @Override
            public void onResponse(BaseResponse<ExchangeVipInfo> response) {
                taskInfoVec = response.model.taskInfoVec;
                jifen_for_vip_per_day = response.model.jifen_for_vip_per_day;
                jifen_for_vip_days = response.model.jifen_for_vip_days;
                jifen_for_vip_can = response.model.jifen_for_vip_can;

                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }

                if (taskInfoVec != null && taskInfoVec.size() > 0) {
                    editor = sp.edit();
                    editor.putInt("has_undo_task", 0);
                    editor.commit();

                    container.setVisibility(View.VISIBLE);
                    taskAdapter = new TaskAdapter();
                    listview_task.setAdapter(taskAdapter);

                    setView_jiangli();

                    // Waits one second after the list is shown before loading the reward video,
                    // and only on WIFI. Off WIFI, loading starts only after the user confirms in
                    // the video row's dialog.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(NetWork_TYPE.equals("TYPE_WIFI")) {
                                initHandler();
                            }
                        }
                    }, 1000);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // The server's error description is turned into a readable message by
                // MarketUtils.GetErrorMessageByErrorCode.
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(ActivityTask.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Called only after ExchangeVip succeeds, to refresh the saved user profile with the new VIP
     * state. The success toast waits for this profile response. On failure the exchange has
     * already happened, so the message only asks the user to refresh by hand.
     */
    private void GetUserInfo() {
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new UserInfoRequest(this, token, new Response.Listener<BaseResponse<UserInfo>>() {
            @Override
            public void onResponse(BaseResponse<UserInfo> response) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }

                MarketUtils.SaveUserInfo(sp, response.model);

                Toast.makeText(ActivityTask.this, "领取VIP成功", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                Toast.makeText(ActivityTask.this, "获取用户信息失败，请手动刷新", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Redeems points for one VIP day. The response carries fresh counters, so the panel is redrawn
     * from them before GetUserInfo runs. The dialog is stopped first because GetUserInfo shows it
     * again.
     */
    private void ExchangeVip() {
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new ExchangeVipRequest(token, new Response.Listener<BaseResponse<ExchangeVipInfo>>() {
            @Override
            public void onResponse(BaseResponse<ExchangeVipInfo> response) {
                jifen_for_vip_per_day = response.model.jifen_for_vip_per_day;
                jifen_for_vip_days = response.model.jifen_for_vip_days;
                jifen_for_vip_can = response.model.jifen_for_vip_can;

                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                setView_jiangli();

                GetUserInfo();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(ActivityTask.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Converts qiubi coins into points. The amount comes from the exchange row's max_times_finish.
     * The new balances from the response are stored as floats, because SharedPreferences has no
     * double type, and the adapter's balance check reads those stored values.
     */
    private void QiuBi2JiFen(int qiubi) {
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new QiuBi2JiFenRequest(token, qiubi, new Response.Listener<BaseResponse<QiuBiModel>>() {
            @Override
            public void onResponse(BaseResponse<QiuBiModel> response) {
                chongzhi_qiubi = response.model.chongzhi_qiubi;
                shouru_qiubi = response.model.shouru_qiubi;
                jifen = response.model.jifen;

                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }

                Toast.makeText(ActivityTask.this, "兑换成功", Toast.LENGTH_SHORT).show();

                editor = sp.edit();
                editor.putInt("jifen", jifen);
                editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
                editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
                editor.commit();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(ActivityTask.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Reports a completed video. It shows no loading dialog, so playback closing is not followed
     * by a blocking spinner. The Pair holds the new point total first and the amount just added
     * second. For example, (250, 10) shows "增加 10 积分" and saves 250 under "jifen".
     */
    private void ViewVideo() {
        VolleyClient.request(new ViewVideoRequest(token, new Response.Listener<BaseResponse<Pair<Integer, Integer>>>() {
            @Override
            public void onResponse(BaseResponse<Pair<Integer, Integer>> response) {
                jifen = response.model.first;
                jifen_added = response.model.second;

                Toast.makeText(ActivityTask.this, "增加 " + jifen_added + " 积分", Toast.LENGTH_SHORT).show();

                editor = sp.edit();
                editor.putInt("jifen", jifen);
                editor.commit();

                // Bumps the local count only after the server accepts the view, so a failed report
                // leaves the row unchanged.
                operateViewVideo();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(ActivityTask.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_mall:
                Intent intent = new Intent();
                intent.setClass(this, Activity_Mall.class);
                startActivity(intent);
                break;
            case R.id.layout_status:
                // Taps on the panel do nothing unless redemption is allowed and days is above 0,
                // which matches the open color chosen in setView_jiangli.
                if (jifen_for_vip_can == 1 && jifen_for_vip_days > 0) {
                    Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
                    builder.setCannel(true);
                    builder.setMessage("确定领取1天VIP？领取后立即生效");
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // ExchangeVip runs before dismiss, so the loading dialog opens
                                    // as the confirmation closes.
                                    ExchangeVip();
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
                break;
        }
    }

    @Override
    public void TopLeftButtonClick() {
        finish();
    }

    /**
     * Back closes the screen directly and returns true to consume the key; all other keys go to
     * the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                res = true;
                break;
            default:
                res = super.onKeyDown(keyCode, event);
                break;

        }
        return res;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics agent and the video SDK are told about each resume and pause so their
        // sessions follow the screen's lifecycle.
        MobclickAgent.onResume(this);
        vunglePub.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        vunglePub.onPause();
    }

    /**
     * Created in initHandler. It is null before that, but is_init_video can only become true
     * through its own listener, so the adapter's isReady call never sees it null.
     */
    private MVRewardVideoHandler mMvRewardVideoHandler;
    private String mRewardUnitId = "YOUR_REWARD_UNIT_ID";

    /**
     * Registers the SDK's connectivity receiver at most once, since it is guarded by a null check
     * and this method can run again from the off-WIFI dialog. It then creates a fresh reward-video
     * handler, attaches the listener and starts loading. Any exception is printed and swallowed,
     * which leaves is_init_video false.
     */
    private void initHandler() {
        try {
            if(mNetStateOnReceive == null){
                mNetStateOnReceive = new NetStateOnReceive();
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                registerReceiver(mNetStateOnReceive, filter);
            }

            mMvRewardVideoHandler = new MVRewardVideoHandler(ActivityTask.this, mRewardUnitId);
            mMvRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
                @Override
                public void onVideoLoadSuccess(String placementId) {
                    // Redraws the list so the video row changes from its loading or watch label to
                    // "播放".
                    is_init_video = true;
                    if (taskAdapter != null) {
                        taskAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onVideoLoadFail(String error) {
                    // Shows the SDK's error text as is; is_init_video stays false, so the row
                    // keeps its pre-load label.
                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClose(boolean b, String s, float v) {
                    // A close reports a view to the server only when the SDK flags the video as
                    // completely watched. The amount passed by the SDK is not read.
                    if (b) {
                        ViewVideo();
                    }
                }

                @Override
                public void onShowFail(String error) {
                }

                @Override
                public void onVideoAdClicked(String placementId) {

                }
            });
            //加载激励视频广告
            mMvRewardVideoHandler.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws rows from the current taskInfoVec and resumes the video SDK when the refresh_task
     * action arrives. It does nothing before an adapter exists, and it does not query the server
     * again.
     */
    public class MyBroadcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.jalvevik.dszuqiu.refresh_task")) {
                if (taskAdapter != null) {
                    taskAdapter.notifyDataSetChanged();

                    vunglePub.onResume();
                }
            }
        }
    }

    /**
     * Null until initHandler first runs. onDestroy unregisters it only when it was created.
     */
    private NetStateOnReceive mNetStateOnReceive;

    /**
     * Renders taskInfoVec. It is created only after a non-empty query result, so getCount never
     * sees a null list.
     */
    public class TaskAdapter extends BaseAdapter {
        /**
         * Refilled or replaced by each getView call, so it always refers to the row currently
         * being bound.
         */
        private myHolder holder = new myHolder();
        private LayoutInflater _mInflater = null;

        public TaskAdapter() {
            _mInflater = LayoutInflater.from(ActivityTask.this);
        }

        @Override
        public int getCount() {
            return taskInfoVec.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final TaskInfo model = taskInfoVec.get(position);

            // New rows are inflated once and keep their holder in the view tag; recycled rows
            // reuse the holder instead of looking views up again.
            if (convertView == null) {
                convertView = _mInflater.inflate(R.layout.item_task, null);
                holder = new myHolder();
                holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                holder.tv_diary = (TextView) convertView.findViewById(R.id.tv_diary);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_jifen = (TextView) convertView.findViewById(R.id.tv_jifen);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                holder.img_share = (ImageView) convertView.findViewById(R.id.img_share);
                convertView.setTag(holder);
            } else {
                holder = (myHolder) convertView.getTag();
            }

            // Row layout depends on id_code: the coin exchange row, the share row, and every other
            // task.
            if (model.id_code.equals("qiubi_exchange_jifen")) {
                holder.tv_diary.setVisibility(View.VISIBLE);
                holder.tv_jifen.setVisibility(View.VISIBLE);
                holder.img_share.setVisibility(View.GONE);

                holder.tv_diary.setBackgroundColor(getResources().getColor(R.color.task_diary_bg_2));
                holder.tv_diary.setText("兑换");
                // In this row max_times_finish is the coin price. For example, jifen_plus 100 with
                // max_times_finish 10 reads "+100积分/10球币".
                holder.tv_jifen.setText("+" + model.jifen_plus + "积分/" + model.max_times_finish + "球币");
                holder.tv_status.setText("兑换积分");
                holder.tv_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_weiwancheng));
            } else if (model.id_code.equals("task_share_sns_v2")) {
                holder.tv_diary.setVisibility(View.GONE);
                holder.tv_jifen.setVisibility(View.GONE);
                holder.img_share.setVisibility(View.VISIBLE);

                holder.tv_status.setText("去分享");
                holder.tv_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_weiwancheng));

                // start does nothing while an AnimationDrawable is already running, so a running
                // animation is stopped first to make it replay from the first frame on every bind.
                AnimationDrawable ad = (AnimationDrawable) holder.img_share.getDrawable();
                if (ad.isRunning()) {
                    ad.stop();//正在运行则先停止，再重新开始
                }
                ad.start();//开始执行动画
            } else {
                holder.img_share.setVisibility(View.GONE);
                holder.tv_jifen.setVisibility(View.VISIBLE);

                // is_daily 0 labels a one-time task; any other value labels a daily task.
                if (model.is_daily == 0) {
                    holder.tv_diary.setVisibility(View.VISIBLE);
                    holder.tv_diary.setBackgroundColor(getResources().getColor(R.color.task_diary_bg_1));
                    holder.tv_diary.setText("单次");
                    holder.tv_jifen.setText("+" + model.jifen_plus + "积分");
                } else {
                    holder.tv_diary.setVisibility(View.VISIBLE);
                    holder.tv_diary.setBackgroundColor(getResources().getColor(R.color.task_diary_bg_1));
                    holder.tv_diary.setText("每日");
                    holder.tv_jifen.setText("+" + model.jifen_plus + "积分/次");
                }

                if (model.user_finished == 0) {
                    if (model.id_code.equals("view_video")) {
                        // Video row labels: WIFI and loaded shows "播放", WIFI and not loaded shows
                        // "加载中" in the completed color, off WIFI and loaded shows "播放", and off
                        // WIFI and not loaded shows "观看" as a prompt to start loading.
                        if(NetWork_TYPE.equals("TYPE_WIFI")){
                            if (is_init_video) {
                                holder.tv_status.setText("播放");
                                holder.tv_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_weiwancheng));

                            } else {
                                holder.tv_status.setText("加载中");
                                holder.tv_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_yiwancheng));
                            }
                        }else{
                            if(is_init_video){
                                holder.tv_status.setText("播放");
                                holder.tv_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_weiwancheng));
                            }else{
                                holder.tv_status.setText("观看");
                                holder.tv_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_weiwancheng));
                            }

                        }
                    } else {
                        holder.tv_status.setText("未完成");
                        holder.tv_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_weiwancheng));
                    }
                } else if (model.user_finished == 1) {
                    holder.tv_status.setText("已完成");
                    holder.tv_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_yiwancheng));
                }
            }

            holder.tv_title.setText(model.title);

            String content = "";
            // Tasks that can be done more than once get a progress prefix. For example, 1 done of
            // 3 gives "(1/3)" in dark gray followed by the description in light gray.
            if (model.max_times_finish > 1) {
                content = "<font color='#393b3c'>(" + model.user_done_count + "/" + model.max_times_finish + ")</font> <font color='#909396'>" + model.desc + "</font>";
            } else {
                content = model.desc;
            }

            // The exchange row uses its plain description, because its max_times_finish holds a
            // coin price rather than a repeat count.
            if (model.id_code.equals("qiubi_exchange_jifen")) {
                holder.tv_content.setText(Html.fromHtml(model.desc));
            } else {
                holder.tv_content.setText(Html.fromHtml(content));
            }

            if (model.id_code.equals("qiubi_exchange_jifen")) {
                holder.tv_status.setClickable(true);
                holder.tv_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks the balance against the stored floats, not the fields. For
                        // example, 5 charged plus 3 earned makes 8, which is below a price of 10,
                        // so only the shortage toast appears.
                        if (sp.getFloat("chongzhi_qiubi", 0) + sp.getFloat("shouru_qiubi", 0) < model.max_times_finish) {
                            Toast.makeText(ActivityTask.this, "球币不足,请购买球币", Toast.LENGTH_SHORT).show();
                        } else {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(ActivityTask.this);
                            builder.setCannel(true);
                            builder.setMessage("确定使用" + model.max_times_finish + "球币兑换" + model.jifen_plus + "积分？");
                            builder.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            QiuBi2JiFen(model.max_times_finish);
                                            dialog.dismiss();
                                        }
                                    });
                            builder.create().show();
                        }
                    }
                });
            } else if (model.id_code.equals("view_video")) {
                // Off WIFI, a tap before the ad has loaded only asks for confirmation and then
                // starts loading. The ad itself is shown only for an unfinished task whose ad has
                // loaded.
                holder.tv_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!NetWork_TYPE.equals("TYPE_WIFI") && !is_init_video){
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(ActivityTask.this);
                            builder.setCannel(true);
                            builder.setMessage("您现在不是WIFI网络，看视频将会消耗较多流量，确定继续?");
                            builder.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            initHandler();
                                            dialog.dismiss();
                                        }
                                    });
                            builder.create().show();
                        }else {
                            if (model.user_finished == 0 && is_init_video) {

                                // Even after a successful load the SDK is asked again whether the
                                // video is ready; if it is not, the tap does nothing.
                                if (mMvRewardVideoHandler.isReady()) {
                                    mMvRewardVideoHandler.show("");
                                }
                            }
                        }
                    }
                });
            } else {
                // Covers the share row and all ordinary tasks.
                holder.tv_status.setClickable(false);
            }

            return convertView;
        }

        /**
         * Caches the row's child views so recycled rows can be bound without repeated findViewById
         * calls.
         */
        public class myHolder {
            public TextView tv_title, tv_content, tv_diary, tv_jifen, tv_status;
            public ImageView img_share;
        }
    }

}
