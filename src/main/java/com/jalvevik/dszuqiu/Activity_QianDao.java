/*
 * Runs a daily check-in screen: it fetches the user's check-in records from the server, lays them
 * out as four rows of seven consecutive days, and lets the user check in for today, fill a missed
 * past day, or claim a row's reward. Every server call goes through VolleyClient with the token
 * read from the "setting" preferences, and each success calls QueryQianDaoInfo, which replaces
 * qianDaoInfo and rebuilds the grid through initData then setView. A missed day is filled by
 * paying coins, or by watching a reward video. The video path runs through initHandler, a
 * "playvideo" broadcast and MyBroadcastReciver, and ends in onAdClose. When coins run short, a
 * dialog chain leads to BuyCoin, which hands an order to an Alipay or WeChat payment helper.
 */
package com.jalvevik.dszuqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.Dialog_BuQian;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.model.QianDaoInfo;
import com.jalvevik.dszuqiu.model.QianDaoInfoSub;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.QianDaoDaysRequest;
import com.jalvevik.dszuqiu.net2.QianDaoRequest;
import com.jalvevik.dszuqiu.net2.QianDaoRewardRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import com.mobvista.msdk.out.MVRewardVideoHandler;
import com.mobvista.msdk.out.RewardVideoListener;
import com.mobvista.msdk.videocommon.download.NetStateOnReceive;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The class also handles the check-in button through its own onClick, and the base class supplies
 * the nav bar and img_yejian used in onCreate.
 */
public class Activity_QianDao extends ActivityBase implements OnClickListener {
    private Context mContext;
    private ImageView img_qiandao;
    private LinearLayout layout_shuju;

    /**
     * Shared "setting" preferences, read for the token and the is_qiandao flag and written after
     * each check-in; editor is re-fetched with sp.edit() before each group of writes.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String token;

    /**
     * First element of the Pair returned by a check-in request, stored under the "jifen"
     * preference key.
     */
    private int jifen;
    /**
     * Second element of the returned Pair; a "jifen_added" broadcast is sent only when it is
     * greater than zero.
     */
    private int jifen_added;
    /**
     * First element of the Pair returned by QianDaoReward, passed along as the "vip_days" extra.
     */
    private int vip_days;

    /**
     * Latest server snapshot; every rendering method reads it, so it must be set by
     * QueryQianDaoInfo before initData or setView run.
     */
    private QianDaoInfo qianDaoInfo;
    /**
     * Four consecutive seven-day windows built by initData; list_1 starts at the first record's
     * date and each later list continues where the previous one ended, 28 days in total.
     */
    private List<String> list_1;
    private List<String> list_2;
    private List<String> list_3;
    private List<String> list_4;

    /**
     * Day picked in the grid for filling, set in BuQianClick and read later by UserQiaoDao_BuQian,
     * so the request always uses the most recently tapped non-today day.
     */
    private String buqianDate = "";

    /**
     * Registered in onCreate and unregistered in onDestroy; it turns the video-loaded broadcast
     * into a call that shows the ad.
     */
    private MyBroadcastReciver myReceiver;
    private Dialog_Loading_2.Builder dialog_load_2;

    /**
     * Network type captured once in onCreate; the video button compares it with "TYPE_WIFI" to
     * decide whether to ask before loading.
     */
    private String NetWork_TYPE = "";
    private boolean is_bofang_video = false;
    private MVRewardVideoHandler mMvRewardVideoHandler;
    private NetStateOnReceive mNetStateOnReceive;
    private String mRewardUnitId ="YOUR_REWARD_UNIT_ID";

    /**
     * Pay method chosen in the pay-type dialog; BuyCoin reads this field, not its own parameter,
     * to pick which payment helper to launch.
     */
    private String solution_pay = "";
    /**
     * Order data from BuyCoin's response: orderString for "alipay", payInfo for any other method.
     */
    private String orderString = "";
    private PayInfo payInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, or Android refuses to change the
        // window features once content exists.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_qiandao);
        LinearLayout container = (LinearLayout) findViewById(R.id.layout);
        SetContentLayout(container);
        super.SetNavTitle("每日签到");
        super.SetIsShowLeftButton(true);
        super.SetIsShowRightButton(false);
        super.SetLeftButtonBG(R.drawable.btn_back);
        // The base onCreate runs only after the layout and nav bar are configured through the
        // base-class setters.
        super.onCreate(savedInstanceState);

        // An empty token is still sent; no request here checks for it first.
        sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        super.set_currentActivity(this);
        editor = sp.edit();
        // Records that the user is off the main screen; commit writes synchronously before the
        // screen continues.
        editor.putBoolean("isInMain", false);
        editor.commit();

        // img_yejian comes from the base class and is shown or hidden from the stored
        // "xianshi_yejian" flag.
        if (sp.getBoolean("xianshi_yejian", false)) {
            img_yejian.setVisibility(View.VISIBLE);
        } else {
            img_yejian.setVisibility(View.GONE);
        }

        // Must be registered before any video load starts, since a load success is delivered only
        // as this broadcast.
        myReceiver = new MyBroadcastReciver();
        IntentFilter intentFilter_actor = new IntentFilter();
        intentFilter_actor.addAction("com.jalvevik.dszuqiu.playvideo");
        registerReceiver(myReceiver, intentFilter_actor);

        mContext = this;
        // One loading dialog shared by every request; each request shows it and both of its
        // callbacks stop it.
        dialog_load_2 = new Dialog_Loading_2.Builder(mContext);
        dialog_load_2.setCannel(true);
        // Read only here, so a network change after the screen opens does not alter the Wi-Fi
        // prompt.
        NetWork_TYPE = MarketUtils.checkNetworkConnection(mContext);

        initView();

        // The grid stays empty until this asynchronous query returns and triggers initData and
        // setView.
        QueryQianDaoInfo();

        // Sets "qiandao_tishi" to 1 each time the screen opens; apply writes it in the background.
        editor = sp.edit();
        editor.putInt("qiandao_tishi", 1);
        editor.apply();
    }

    @Override
    protected void onDestroy() {
        // Paired with the registration in onCreate.
        unregisterReceiver(myReceiver);
        super.onDestroy();
        if (dialog_load_2 != null) {
            dialog_load_2.DialogStop();
            dialog_load_2 = null;
        }
        mMvRewardVideoHandler = null;
        // mNetStateOnReceive is created and registered only by initHandler, so it is unregistered
        // only when a video load was ever started.
        if (mNetStateOnReceive != null) {
            unregisterReceiver(mNetStateOnReceive);
        }
    }

    /**
     * Only the check-in button gets a listener here; the day cells and reward buttons get theirs
     * in each setView_N call.
     */
    private void initView() {
        img_qiandao = (ImageView) findViewById(R.id.img_qiandao);
        layout_shuju = (LinearLayout) findViewById(R.id.layout_shuju);
        img_qiandao.setOnClickListener(this);
    }

    /**
     * Builds list_1..list_4 from the first record's date, or from today when there are none; this
     * function only computes dates and never checks which are signed.
     */
    private void initData() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String firstDay = "";
        // Example: if the first record is day D, list_1 holds D to D+6, list_2 D+7 to D+13, list_3
        // D+14 to D+20 and list_4 D+21 to D+27.
        if (qianDaoInfo.list != null && qianDaoInfo.list.size() > 0) {
            firstDay = qianDaoInfo.list.get(0).date;
        } else {
            firstDay = sdf.format(new Date());
        }

        try {
            // The server dates must use yyyyMMdd to parse here; if parsing throws, the empty catch
            // leaves the four lists as they were (null on the first load), and setView then reads
            // them.
            Date firstDate = sdf.parse(firstDay);
            Calendar cal = Calendar.getInstance();
            cal.setTime(firstDate);


            // list_1 gets firstDay itself plus six more, while the other lists get seven each,
            // because cal already points at firstDay.
            list_1 = new ArrayList<String>();
            list_1.add(firstDay);
            for (int i = 0; i < 6; i++) {
                cal.add(Calendar.DATE, 1);
                String tempDate = sdf.format(cal.getTime());
                list_1.add(tempDate);
            }

            // cal is never reset between lists, so each loop continues from the last day of the
            // one before.
            list_2 = new ArrayList<String>();
            for (int i = 0; i < 7; i++) {
                cal.add(Calendar.DATE, 1);
                String tempDate = sdf.format(cal.getTime());
                list_2.add(tempDate);
            }

            list_3 = new ArrayList<String>();
            for (int i = 0; i < 7; i++) {
                cal.add(Calendar.DATE, 1);
                String tempDate = sdf.format(cal.getTime());
                list_3.add(tempDate);
            }

            list_4 = new ArrayList<String>();
            for (int i = 0; i < 7; i++) {
                cal.add(Calendar.DATE, 1);
                String tempDate = sdf.format(cal.getTime());
                list_4.add(tempDate);
            }
        } catch (Exception ex) {
        }
    }

    private void setView() {
        // The big button reflects the locally stored is_qiandao flag, not the server records; this
        // class sets it to 1 and never clears it.
        if (sp.getInt("is_qiandao", 0) == 1) {
            img_qiandao.setImageResource(R.drawable.qiandao_new_yes);
        } else {
            img_qiandao.setImageResource(R.drawable.qiandao_new_no);
        }

        // Clears the previous rows so that repeated QueryQianDaoInfo refreshes do not stack
        // duplicate rows.
        layout_shuju.removeAllViewsInLayout();
        // Appends the four rows in order, each inflated from item_qiandao and bound to its own
        // date list and reward fields.
        setView_1();
        setView_2();
        setView_3();
        setView_4();


    }

    /**
     * Renders the first seven-day row: a description, one status image per day, and a reward
     * button that is live only when all seven days are in the records.
     */
    private void setView_1() {
        // 1. 实例化
        LayoutInflater _mInflater = LayoutInflater.from(this.mContext);
        // 2. 装载布局
        View view = _mInflater.inflate(R.layout.item_qiandao, null);
        TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
        ImageView img_status = (ImageView) view.findViewById(R.id.img_status);
        ImageView img_1 = (ImageView) view.findViewById(R.id.img_1);
        ImageView img_2 = (ImageView) view.findViewById(R.id.img_2);
        ImageView img_3 = (ImageView) view.findViewById(R.id.img_3);
        ImageView img_4 = (ImageView) view.findViewById(R.id.img_4);
        ImageView img_5 = (ImageView) view.findViewById(R.id.img_5);
        ImageView img_6 = (ImageView) view.findViewById(R.id.img_6);
        ImageView img_7 = (ImageView) view.findViewById(R.id.img_7);

        tv_info.setText(qianDaoInfo.reward_desc_1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // Today is fixed when the row is built; if the screen stays open past midnight the cells
        // keep comparing with the old day until the next refresh.
        final String todayDate = sdf.format(new Date());

        // Each cell's image comes from GetQianDaoStatus, which compares the cell's date with today
        // and the records.
        img_1.setImageResource(GetQianDaoStatus(list_1.get(0), todayDate));
        img_2.setImageResource(GetQianDaoStatus(list_1.get(1), todayDate));
        img_3.setImageResource(GetQianDaoStatus(list_1.get(2), todayDate));
        img_4.setImageResource(GetQianDaoStatus(list_1.get(3), todayDate));
        img_5.setImageResource(GetQianDaoStatus(list_1.get(4), todayDate));
        img_6.setImageResource(GetQianDaoStatus(list_1.get(5), todayDate));
        img_7.setImageResource(GetQianDaoStatus(list_1.get(6), todayDate));

        // The seven days must all appear in qianDaoInfo.list; one missing day leaves the reward
        // locked.
        boolean isCheckAll = false;
        if (CheckIsQianDao(list_1.get(0)) && CheckIsQianDao(list_1.get(1)) && CheckIsQianDao(list_1.get(2)) &&
                CheckIsQianDao(list_1.get(3)) && CheckIsQianDao(list_1.get(4)) && CheckIsQianDao(list_1.get(5)) &&
                CheckIsQianDao(list_1.get(6))) {
            isCheckAll = true;
        }
        // reward_1 == 1 selects the claimed image, any other value the claimable one; lj_lingqu_no
        // is for incomplete rows.
        if (isCheckAll) {
            if (qianDaoInfo.reward_1 == 1) {
                img_status.setImageResource(R.drawable.lj_yilingqu);
            } else {
                img_status.setImageResource(R.drawable.lj_weilingqu);
            }
        } else {
            img_status.setImageResource(R.drawable.lj_lingqu_no);
        }

        // Completeness is fixed at render time, but reward_1 is read from qianDaoInfo at click
        // time, so a refreshed snapshot changes the outcome.
        final boolean finalIsCheckAll = isCheckAll;
        img_status.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalIsCheckAll) {
                    // Only reward_1 == 0 sends the claim, so a claimed row (value 1) ignores taps.
                    if (qianDaoInfo.reward_1 == 0) {
                        QianDaoReward(1);
                    }
                }
            }
        });


        // Every day cell routes to BuQianClick, which itself filters out today, days flagged by
        // isDateOneBigger and days already signed.
        img_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_1.get(0), todayDate);
            }
        });

        img_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_1.get(1), todayDate);
            }
        });

        img_3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_1.get(2), todayDate);
            }
        });

        img_4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_1.get(3), todayDate);
            }
        });

        img_5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_1.get(4), todayDate);
            }
        });

        img_6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_1.get(5), todayDate);
            }
        });

        img_7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_1.get(6), todayDate);
            }
        });


        // Appended after layout_shuju was cleared in setView, so this is the first row.
        layout_shuju.addView(view);
    }

    /**
     * Same layout as setView_1 for the second week: list_2, reward_desc_2, and reward_2 with claim
     * type 2.
     */
    private void setView_2() {
        // 1. 实例化
        LayoutInflater _mInflater = LayoutInflater.from(this.mContext);
        // 2. 装载布局
        View view = _mInflater.inflate(R.layout.item_qiandao, null);
        TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
        ImageView img_status = (ImageView) view.findViewById(R.id.img_status);
        ImageView img_1 = (ImageView) view.findViewById(R.id.img_1);
        ImageView img_2 = (ImageView) view.findViewById(R.id.img_2);
        ImageView img_3 = (ImageView) view.findViewById(R.id.img_3);
        ImageView img_4 = (ImageView) view.findViewById(R.id.img_4);
        ImageView img_5 = (ImageView) view.findViewById(R.id.img_5);
        ImageView img_6 = (ImageView) view.findViewById(R.id.img_6);
        ImageView img_7 = (ImageView) view.findViewById(R.id.img_7);

        tv_info.setText(qianDaoInfo.reward_desc_2);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        final String todayDate = sdf.format(new Date());

        img_1.setImageResource(GetQianDaoStatus(list_2.get(0), todayDate));
        img_2.setImageResource(GetQianDaoStatus(list_2.get(1), todayDate));
        img_3.setImageResource(GetQianDaoStatus(list_2.get(2), todayDate));
        img_4.setImageResource(GetQianDaoStatus(list_2.get(3), todayDate));
        img_5.setImageResource(GetQianDaoStatus(list_2.get(4), todayDate));
        img_6.setImageResource(GetQianDaoStatus(list_2.get(5), todayDate));
        img_7.setImageResource(GetQianDaoStatus(list_2.get(6), todayDate));

        boolean isCheckAll = false;
        if (CheckIsQianDao(list_2.get(0)) && CheckIsQianDao(list_2.get(1)) && CheckIsQianDao(list_2.get(2)) &&
                CheckIsQianDao(list_2.get(3)) && CheckIsQianDao(list_2.get(4)) && CheckIsQianDao(list_2.get(5)) &&
                CheckIsQianDao(list_2.get(6))) {
            isCheckAll = true;
        }
        if (isCheckAll) {
            if (qianDaoInfo.reward_2 == 1) {
                img_status.setImageResource(R.drawable.lj_yilingqu);
            } else {
                img_status.setImageResource(R.drawable.lj_weilingqu);
            }
        } else {
            img_status.setImageResource(R.drawable.lj_lingqu_no);
        }


        final boolean finalIsCheckAll = isCheckAll;
        img_status.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalIsCheckAll) {
                    if (qianDaoInfo.reward_2 == 0) {
                        QianDaoReward(2);
                    }
                }
            }
        });

        img_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_2.get(0), todayDate);
            }
        });

        img_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_2.get(1), todayDate);
            }
        });

        img_3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_2.get(2), todayDate);
            }
        });

        img_4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_2.get(3), todayDate);
            }
        });

        img_5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_2.get(4), todayDate);
            }
        });

        img_6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_2.get(5), todayDate);
            }
        });

        img_7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_2.get(6), todayDate);
            }
        });

        layout_shuju.addView(view);
    }

    /**
     * Same layout as setView_1 for the third week: list_3, reward_desc_3, and reward_3 with claim
     * type 3.
     */
    private void setView_3() {
        // 1. 实例化
        LayoutInflater _mInflater = LayoutInflater.from(this.mContext);
        // 2. 装载布局
        View view = _mInflater.inflate(R.layout.item_qiandao, null);
        TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
        ImageView img_status = (ImageView) view.findViewById(R.id.img_status);
        ImageView img_1 = (ImageView) view.findViewById(R.id.img_1);
        ImageView img_2 = (ImageView) view.findViewById(R.id.img_2);
        ImageView img_3 = (ImageView) view.findViewById(R.id.img_3);
        ImageView img_4 = (ImageView) view.findViewById(R.id.img_4);
        ImageView img_5 = (ImageView) view.findViewById(R.id.img_5);
        ImageView img_6 = (ImageView) view.findViewById(R.id.img_6);
        ImageView img_7 = (ImageView) view.findViewById(R.id.img_7);

        tv_info.setText(qianDaoInfo.reward_desc_3);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        final String todayDate = sdf.format(new Date());

        img_1.setImageResource(GetQianDaoStatus(list_3.get(0), todayDate));
        img_2.setImageResource(GetQianDaoStatus(list_3.get(1), todayDate));
        img_3.setImageResource(GetQianDaoStatus(list_3.get(2), todayDate));
        img_4.setImageResource(GetQianDaoStatus(list_3.get(3), todayDate));
        img_5.setImageResource(GetQianDaoStatus(list_3.get(4), todayDate));
        img_6.setImageResource(GetQianDaoStatus(list_3.get(5), todayDate));
        img_7.setImageResource(GetQianDaoStatus(list_3.get(6), todayDate));

        boolean isCheckAll = false;
        if (CheckIsQianDao(list_3.get(0)) && CheckIsQianDao(list_3.get(1)) && CheckIsQianDao(list_3.get(2)) &&
                CheckIsQianDao(list_3.get(3)) && CheckIsQianDao(list_3.get(4)) && CheckIsQianDao(list_3.get(5)) &&
                CheckIsQianDao(list_3.get(6))) {
            isCheckAll = true;
        }
        if (isCheckAll) {
            if (qianDaoInfo.reward_3 == 1) {
                img_status.setImageResource(R.drawable.lj_yilingqu);
            } else {
                img_status.setImageResource(R.drawable.lj_weilingqu);
            }
        } else {
            img_status.setImageResource(R.drawable.lj_lingqu_no);
        }

        final boolean finalIsCheckAll = isCheckAll;
        img_status.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalIsCheckAll) {
                    if (qianDaoInfo.reward_3 == 0) {
                        QianDaoReward(3);
                    }
                }
            }
        });

        img_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_3.get(0), todayDate);
            }
        });

        img_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_3.get(1), todayDate);
            }
        });

        img_3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_3.get(2), todayDate);
            }
        });

        img_4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_3.get(3), todayDate);
            }
        });

        img_5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_3.get(4), todayDate);
            }
        });

        img_6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_3.get(5), todayDate);
            }
        });

        img_7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_3.get(6), todayDate);
            }
        });

        layout_shuju.addView(view);
    }

    /**
     * Same layout as setView_1 for the fourth week: list_4, reward_desc_4, and reward_4 with claim
     * type 4.
     */
    private void setView_4() {
        // 1. 实例化
        LayoutInflater _mInflater = LayoutInflater.from(this.mContext);
        // 2. 装载布局
        View view = _mInflater.inflate(R.layout.item_qiandao, null);
        TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
        ImageView img_status = (ImageView) view.findViewById(R.id.img_status);
        ImageView img_1 = (ImageView) view.findViewById(R.id.img_1);
        ImageView img_2 = (ImageView) view.findViewById(R.id.img_2);
        ImageView img_3 = (ImageView) view.findViewById(R.id.img_3);
        ImageView img_4 = (ImageView) view.findViewById(R.id.img_4);
        ImageView img_5 = (ImageView) view.findViewById(R.id.img_5);
        ImageView img_6 = (ImageView) view.findViewById(R.id.img_6);
        ImageView img_7 = (ImageView) view.findViewById(R.id.img_7);

        tv_info.setText(qianDaoInfo.reward_desc_4);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        final String todayDate = sdf.format(new Date());

        img_1.setImageResource(GetQianDaoStatus(list_4.get(0), todayDate));
        img_2.setImageResource(GetQianDaoStatus(list_4.get(1), todayDate));
        img_3.setImageResource(GetQianDaoStatus(list_4.get(2), todayDate));
        img_4.setImageResource(GetQianDaoStatus(list_4.get(3), todayDate));
        img_5.setImageResource(GetQianDaoStatus(list_4.get(4), todayDate));
        img_6.setImageResource(GetQianDaoStatus(list_4.get(5), todayDate));
        img_7.setImageResource(GetQianDaoStatus(list_4.get(6), todayDate));

        boolean isCheckAll = false;
        if (CheckIsQianDao(list_4.get(0)) && CheckIsQianDao(list_4.get(1)) && CheckIsQianDao(list_4.get(2)) &&
                CheckIsQianDao(list_4.get(3)) && CheckIsQianDao(list_4.get(4)) && CheckIsQianDao(list_4.get(5)) &&
                CheckIsQianDao(list_4.get(6))) {
            isCheckAll = true;
        }
        if (isCheckAll) {
            if (qianDaoInfo.reward_4 == 1) {
                img_status.setImageResource(R.drawable.lj_yilingqu);
            } else {
                img_status.setImageResource(R.drawable.lj_weilingqu);
            }
        } else {
            img_status.setImageResource(R.drawable.lj_lingqu_no);
        }

        final boolean finalIsCheckAll = isCheckAll;
        img_status.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalIsCheckAll) {
                    if (qianDaoInfo.reward_4 == 0) {
                        QianDaoReward(4);
                    }
                }
            }
        });

        img_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_4.get(0), todayDate);
            }
        });

        img_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_4.get(1), todayDate);
            }
        });

        img_3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_4.get(2), todayDate);
            }
        });

        img_4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_4.get(3), todayDate);
            }
        });

        img_5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_4.get(4), todayDate);
            }
        });

        img_6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_4.get(5), todayDate);
            }
        });

        img_7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuQianClick(list_4.get(6), todayDate);
            }
        });

        layout_shuju.addView(view);
    }

    /**
     * Picks one of six drawables for a day cell; qiandao_status_5 is the default.
     */
    private int GetQianDaoStatus(String currentDate, String todayDate) {
        int imgId = R.drawable.qiandao_status_5;
        if (qianDaoInfo.list != null && qianDaoInfo.list.size() > 0) {
            // With records present: today is status_3 if signed, else status_5; days flagged by
            // isDateOneBigger are status_6; other days are status_2 or status_1 when signed
            // (filled or not), and status_4 when unsigned.
            if (currentDate.equals(todayDate)) {
                if (CheckIsQianDao(currentDate)) {
                    imgId = R.drawable.qiandao_status_3;
                } else {
                    imgId = R.drawable.qiandao_status_5;
                }
            } else if (MarketUtils.isDateOneBigger(currentDate, todayDate)) {
                imgId = R.drawable.qiandao_status_6;
            } else {
                // GetIsBuQian is safe here because this branch runs only when qianDaoInfo.list is
                // non-null and non-empty.
                if (CheckIsQianDao(currentDate)) {
                    if (GetIsBuQian(currentDate) == 1) {
                        imgId = R.drawable.qiandao_status_2;
                    } else {
                        imgId = R.drawable.qiandao_status_1;
                    }
                } else {
                    imgId = R.drawable.qiandao_status_4;
                }
            }
        } else {
            // With no records at all, today keeps status_5 and every other day shows status_6.
            if (!currentDate.equals(todayDate)) {
                imgId = R.drawable.qiandao_status_6;
            }
        }

        return imgId;
    }

    /**
     * Exact string match against the record dates, so server dates must use the same yyyyMMdd form
     * as the grid. A null qianDaoInfo.list counts as no records.
     */
    private boolean CheckIsQianDao(String currentDate) {
        boolean is_qiandao = false;
        for (int i = 0; qianDaoInfo.list != null && i < qianDaoInfo.list.size(); i++) {
            QianDaoInfoSub model = qianDaoInfo.list.get(i);
            if (model.date.equals(currentDate)) {
                is_qiandao = true;
                break;
            }
        }
        return is_qiandao;
    }

    /**
     * Returns the is_buqian value of the first record dated currentDate, or 0 when none matches;
     * it reads qianDaoInfo.list without a null check, so callers must ensure the list exists.
     */
    private int GetIsBuQian(String currentDate) {
        int is_buqian = 0;
        for (int i = 0; i < qianDaoInfo.list.size(); i++) {
            QianDaoInfoSub model = qianDaoInfo.list.get(i);
            if (model.date.equals(currentDate)) {
                is_buqian = model.is_buqian;
                break;
            }
        }
        return is_buqian;
    }

    /**
     * Opens the fill dialog only for a past day that is not yet signed; today, days flagged by
     * isDateOneBigger and signed days do nothing.
     */
    private void BuQianClick(String currentDate, String todayDate) {
        if (!currentDate.equals(todayDate)) {
            // Stored before the other checks, so tapping a future day or a signed day still
            // overwrites buqianDate even though no dialog opens.
            buqianDate = currentDate;
            if (!MarketUtils.isDateOneBigger(currentDate, todayDate)) {
                if (!CheckIsQianDao(currentDate)) {
                    // can_use_video is passed to the dialog, which decides how the video option
                    // appears.
                    Dialog_BuQian.Builder builder = new Dialog_BuQian.Builder(mContext, qianDaoInfo.can_use_video);

                    builder.setVideoButton(new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // is_bofang_video stays true from the moment a load starts until the
                            // ad closes, fails to load or fails to show, so repeated taps only
                            // show a toast.
                            if (is_bofang_video) {
                                Toast.makeText(Activity_QianDao.this, "视频加载中，请稍候", Toast.LENGTH_SHORT).show();
                            } else {
                                // video_task_finished == 0 is the only case that may start a
                                // video; otherwise a toast points the user to the coin option.
                                if (qianDaoInfo.video_task_finished == 0) {
                                    // On a non-Wi-Fi network, a confirm dialog must be accepted
                                    // before the flag is set and the load begins; on Wi-Fi the
                                    // load starts at once.
                                    if (!NetWork_TYPE.equals("TYPE_WIFI")) {

                                        Dialog_Model.Builder builder = new Dialog_Model.Builder(mContext);
                                        builder.setCannel(true);
                                        builder.setMessage("您现在不是WIFI网络，看视频将会消耗较多流量，确定继续?");
                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                Toast.makeText(Activity_QianDao.this, "视频加载中", Toast.LENGTH_SHORT).show();
                                                is_bofang_video = true;
                                                initHandler();
                                                dialog.dismiss();
                                            }
                                        });
                                        builder.create().show();

                                    } else {
                                        Toast.makeText(Activity_QianDao.this, "视频加载中", Toast.LENGTH_SHORT).show();
                                        is_bofang_video = true;
                                        initHandler();
                                    }
                                } else {
                                    Toast.makeText(mContext, "本日观看视频数已达上限，请使用球币补签", Toast.LENGTH_SHORT).show();
                                }
                            }
                            dialog.dismiss();
                        }
                    });

                    // The coin option asks for confirmation first, then sends a fill request of
                    // type 1.
                    builder.setQiuBiButton(new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(mContext);
                            builder.setCannel(true);
                            builder.setMessage("使用1球币补签？");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Type 1 marks the coin path; UserQiaoDao_BuQian uses it both
                                    // for the request and for the broadcast's "type" extra.
                                    UserQiaoDao_BuQian(1);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                            dialog.dismiss();
                        }
                    });

                    builder.create().show();
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Ignores the tap once is_qiandao is 1, so a second tap on the same flag sends no request.
        if (v == img_qiandao) {
            if (sp.getInt("is_qiandao", 0) == 0) {
                UserQiaoDao();
            }
        }
    }

    /**
     * Sends today's check-in; on success it saves the returned totals, sets is_qiandao, announces
     * any gain, and refreshes the grid.
     */
    private void UserQiaoDao() {
        if (dialog_load_2 != null) {
            dialog_load_2.create().show();
        }

        VolleyClient.request(new QianDaoRequest(token, new Response.Listener<BaseResponse<Pair<Integer, Integer>>>() {
            @Override
            public void onResponse(BaseResponse<Pair<Integer, Integer>> response) {
                if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }

                // The Pair is read without null checks, so a success response must carry a model.
                jifen = response.model.first;
                jifen_added = response.model.second;
                // qiandao_time is saved in yyyy/MM/dd form, unlike the yyyyMMdd strings used for
                // the grid.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                String qiandao_time = sdf.format(new Date());
                editor = sp.edit();
                editor.putInt("is_qiandao", 1);
                editor.putInt("jifen", jifen);
                editor.putString("qiandao_time", qiandao_time);
                editor.commit();

                // Other screens learn of the gain through this broadcast; the "type" extra here is
                // "qiandao".
                if (jifen_added > 0) {
                    Intent intent_jifen = new Intent();
                    intent_jifen.setAction("com.jalvevik.dszuqiu.jifen_added");
                    intent_jifen.putExtra("type", "qiandao");
                    intent_jifen.putExtra("jifen", jifen_added);
                    mContext.sendBroadcast(intent_jifen);
                }

                // Refetching, instead of editing qianDaoInfo locally, redraws the grid from the
                // server's records.
                QueryQianDaoInfo();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }

                // The cast assumes every error delivered by VolleyClient is a ResultError carrying
                // a ResultPacket.
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(mContext, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Fills buqianDate on the server; type 1 is the coin path and type 2 is sent from onAdClose
     * after a finished video.
     */
    private void UserQiaoDao_BuQian(final int type) {
        if (dialog_load_2 != null) {
            dialog_load_2.create().show();
        }

        // buqianDate is read when the request is built, so it must still hold the tapped day at
        // that point.
        VolleyClient.request(new QianDaoRequest(token, buqianDate, type, new Response.Listener<BaseResponse<Pair<Integer, Integer>>>() {
            @Override
            public void onResponse(BaseResponse<Pair<Integer, Integer>> response) {
                if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }

                // Unlike UserQiaoDao, success here leaves the is_qiandao flag and qiandao_time
                // untouched, since a past day was filled.
                jifen = response.model.first;
                jifen_added = response.model.second;
                editor = sp.edit();
                editor.putInt("jifen", jifen);
                editor.commit();

                if (jifen_added > 0) {
                    Intent intent_jifen = new Intent();
                    intent_jifen.setAction("com.jalvevik.dszuqiu.jifen_added");
                    // Types other than 1 or 2 send the broadcast without a "type" extra.
                    if (type == 1) {
                        intent_jifen.putExtra("type", "qiandao_qiubi");
                    } else if (type == 2) {
                        intent_jifen.putExtra("type", "qiandao_shipin");
                    }
                    intent_jifen.putExtra("jifen", jifen_added);
                    mContext.sendBroadcast(intent_jifen);
                }

                QueryQianDaoInfo();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }

                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                // Result code "100" opens the top-up chain; every other code shows a toast mapped
                // from the description.
                if (resultPacket.getResultCode().equals("100")) {
                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_QianDao.this);
                    builder.setCannel(true);
                    builder.setMessage("球币不足，立即充值");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_QianDao.this, 0);
                            builder_buycoin.setCannel(true);
                            builder_buycoin.setNegativeButton(new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog_buy, int which) {
                                    dialog_buy.dismiss();
                                }
                            });
                            builder_buycoin.setPositiveButton(new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog_buy, int which) {
                                    // Input is trimmed; an empty string shows a toast, and any
                                    // other text is parsed as an int.
                                    String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
                                    if (temp.equals("")) {
                                        Toast.makeText(Activity_QianDao.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
                                    } else {
                                        final int tempNum = Integer.parseInt(temp);
                                        // Amounts below 20 are rejected; for example, 19 shows the
                                        // minimum toast and 20 opens the pay-type dialog.
                                        if (tempNum < 20) {
                                            Toast.makeText(Activity_QianDao.this, "最少购买20球币", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_QianDao.this);
                                            builder_pay.setCannel(true);
                                            builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The field is set just before BuyCoin runs, because
                                                    // BuyCoin's success path chooses the payment helper
                                                    // from this field.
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
                    Toast.makeText(Activity_QianDao.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                }
            }
        }));

    }

    /**
     * Fetches the full record set and is the single path that rebuilds the grid; every successful
     * action here ends by calling it.
     */
    private void QueryQianDaoInfo() {
        if (dialog_load_2 != null) {
            dialog_load_2.create().show();
        }

        VolleyClient.request(new QianDaoDaysRequest(token, new Response.Listener<BaseResponse<QianDaoInfo>>() {
            @Override
            public void onResponse(BaseResponse<QianDaoInfo> response) {
                if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }
                // qianDaoInfo is replaced before initData and setView, which both read it, so this
                // order must hold.
                qianDaoInfo = response.model;
                initData();
                setView();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }

                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(mContext, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Requests an order for coinCount coins and launches the helper for the chosen method on
     * success.
     */
    private void BuyCoin(int coinCount, final String solution) {
        if (dialog_load_2 != null) {
            dialog_load_2.create().show();
        }


        VolleyClient.request(new BuyCoinRequest(token, coinCount, solution, new Response.Listener<BaseResponse<BuyCoinModel>>() {
            @Override
            public void onResponse(BaseResponse<BuyCoinModel> response) {
                if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }

                // Which order field is read depends on the solution parameter: "alipay" reads
                // orderString, anything else reads payInfo.
                if (solution.equals("alipay")) {
                    orderString = response.model.orderString;
                } else {
                    payInfo = response.model.payInfo;
                }

                // Launch is keyed on the solution_pay field; a value other than "alipay" or
                // "wechatpay" launches nothing.
                if (solution_pay.equals("alipay")) {
                    MyPay mypay = new MyPay(Activity_QianDao.this, Activity_QianDao.this);
                    mypay.Pay(orderString);
                } else if (solution_pay.equals("wechatpay")) {
                    WeChatPay wechatPay = new WeChatPay(Activity_QianDao.this);
                    wechatPay.Pay(payInfo);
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
                Toast.makeText(Activity_QianDao.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));

    }

    /**
     * Claims the reward for row type 1 to 4; the grid is refetched so that the row shows its
     * claimed image.
     */
    private void QianDaoReward(final int type) {
        if (dialog_load_2 != null) {
            dialog_load_2.create().show();
        }
        VolleyClient.request(new QianDaoRewardRequest(token, type, new Response.Listener<BaseResponse<Pair<Integer, Integer>>>() {
            @Override
            public void onResponse(BaseResponse<Pair<Integer, Integer>> response) {
                if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }

                // The refresh is started before response.model is read; both run on the response,
                // so the order does not affect the values read.
                QueryQianDaoInfo();
                vip_days = response.model.first;
                jifen_added = response.model.second;
                if (jifen_added > 0) {
                    Intent intent_jifen = new Intent();
                    intent_jifen.setAction("com.jalvevik.dszuqiu.jifen_added");
                    intent_jifen.putExtra("type", "qiandao_lianqian");
                    intent_jifen.putExtra("jifen", jifen_added);
                    intent_jifen.putExtra("vip_days", vip_days);
                    mContext.sendBroadcast(intent_jifen);
                }

                // Sent on every successful claim, whether or not jifen_added was positive.
                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dszuqiu.flashuserinfo");
                sendBroadcast(intent);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load_2 != null) {
                    dialog_load_2.DialogStop();
                }

                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_QianDao.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    public void TopLeftButtonClick() {
        finish();
    }


    /**
     * 物理键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly instead of going through the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * 友盟统计
     */

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 视频播放广播
     */
    public class MyBroadcastReciver extends BroadcastReceiver {

        /**
         * Only the "playvideo" action is acted on, and only when a handler exists and reports
         * ready.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.jalvevik.dszuqiu.playvideo")) {
                // The handler is null after onDestroy and before the first initHandler, and the
                // null check covers both cases.
                if (mMvRewardVideoHandler != null && mMvRewardVideoHandler.isReady()) {
                    mMvRewardVideoHandler.show("");
                }
            }
        }
    }


    /**
     * Starts one reward-video load; the loaded video is shown through the broadcast path, and a
     * closed ad with b true triggers the type-2 fill.
     */
    private void initHandler() {
        try {
            // The network-state receiver is registered at most once, however many loads are
            // started.
            if (mNetStateOnReceive == null) {
                mNetStateOnReceive = new NetStateOnReceive();
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                registerReceiver(mNetStateOnReceive, filter);
            }

            // A new handler replaces the previous one on every call, so only the latest load's
            // listener stays referenced.
            mMvRewardVideoHandler = new MVRewardVideoHandler(this, mRewardUnitId);
            mMvRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
                @Override
                public void onVideoLoadSuccess(String s) {
                    // A load success is not shown here; it is routed through the "playvideo"
                    // broadcast to MyBroadcastReciver, which shows the ad once isReady reports
                    // true.
                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dszuqiu.playvideo");
                    sendBroadcast(intent);
                }

                @Override
                public void onVideoLoadFail(String s) {
                    is_bofang_video = false;
                    Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClose(boolean b, String s, float v) {
                    // Clearing is_bofang_video here, in onVideoLoadFail and in onShowFail is what
                    // lets the video button start a new load.
                    is_bofang_video = false;
                    // Only b == true sends the type-2 fill for buqianDate; closing with b false
                    // just re-enables the video button.
                    if (b) {
                        UserQiaoDao_BuQian(2);
                    }
                }

                @Override
                public void onShowFail(String s) {
                    is_bofang_video = false;

                }

                @Override
                public void onVideoAdClicked(String s) {

                }
            });

            // load is asynchronous; any exception thrown while setting up is printed, and
            // is_bofang_video is not reset in that case.
            mMvRewardVideoHandler.load();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
