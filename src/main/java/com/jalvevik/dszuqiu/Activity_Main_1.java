package com.jalvevik.dszuqiu;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.Fragment_GuangChang_Normal;
import com.jalvevik.dszuqiu.common.Fragment_ZhuanJiaHao;
import com.jalvevik.dszuqiu.common.MyGridView;
import com.jalvevik.dszuqiu.dbutils.DbFollowUser;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.model.UserInfo_PaiHang;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuanInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.Vector;
import java.util.concurrent.ScheduledExecutorService;

/*
 * Main screen activity. The handler below receives results from background
 * tasks and updates the lists, tabs, dialogs and counters.
 */
public class Activity_Main_1 extends FragmentActivity implements
        View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

    private DSApplication application;

    private RelativeLayout layout_bottom_item1, layout_zzjx_noinfo,
            layout_guanggao;

    private LinearLayout layout_schedule_noinfo, layout_nofav;
    private LinearLayout layout_dongtai_woguanzhude_unlogin;

    /**
     * The handler checks values 1, 2, 4 and 5 to choose which list a result updates.
     */
    private int index;

    // 即将开赛
    private SwipeRecyclerView list_diary_jjks;
    private JiJiangKaiShiAdapter adapter_jjks;
    private SwipeRefreshLayout mSwipeRefreshWidget_jjks;
    /**
     * Values 1, 2 and 4 make the next result replace the list. Any other value appends a page.
     */
    private int flashtype_jjks = 1;
    private boolean mIsRefreshing_jjks = false;
    private int total_jjks;
    // 即将开赛

    // 已经结束
    private SwipeRecyclerView list_diary_yjjs;
    private YiJingJieShuAdapter adapter_yjjs;
    private SwipeRefreshLayout mSwipeRefreshWidget_yjjs;
    private int total_yjjs;
    // 已经结束

    // 正在进行
    private ZhengzaiJinxingAdapter adapter_zzjx;
    private SwipeRefreshLayout mSwipeRefreshWidget_zzjx;
    private ImageView img_zzjx_refresh;
    private TextView tv_zzjx_msg, tv_zzjx_noinfo;
    private MyTimerTask myTask;
    private int flashtype_zzjx = 1;
    private boolean mIsRefreshing_zzjx = false;
    /**
     * ScheduledExecutorService:建立一个多线程池，来进行无限次的循环
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Matches with a goal or corner change in the latest poll, rebuilt by case 101 and passed to
     * ShowPushMsg.
     */
    private Vector<ScoreInfo> showPushMsgVec;
    // 正在进行

    // 我的收藏
    private MyFavAdapter adapter_shoucang;
    private SwipeRefreshLayout mSwipeRefreshWidget_shoucangjia;
    // 我的收藏

    // 比赛日程
    private SwipeRecyclerView list_schedule;
    private ScheduleAdapter adapter_schedule;
    private SwipeRefreshLayout mSwipeRefreshWidget_schedule;
    private Vector<DiaryInfo> diaryInfoVec_schedule;
    private int total_schedule;
    // 比赛日程

    // 我关注的
    private SwipeRecyclerView listview_woguanzhude;
    private TextView tv_dongtai_woguanzhude_login;
    private ImageView img_dongtai_msg;
    private TextView tv_dongtai_msg;
    private DongTaiMeAdapter dongtaiAdapter_wgzd;
    private SwipeRefreshLayout mSwipeRefreshWidget_woguanzhude;
    private Vector<DongTaiInfo> dongtaiInfoVec_wgzd;
    private int total_wgzd;
    // 我关注的

    // 热门联赛
    private MyGridView gridview_hot;
    private HotLeagueAdapter hotLeagueAdapter;
    private Vector<LeaguesInfo> leaguesInfoVec_Hot;
    // 热门联赛

    // 专家团
    private SwipeRecyclerView listview_zhuanjiatuan;
    private SwipeRefreshLayout mSwipeRefreshWidget_zhuanjiatuan;
    private ZhuanJiaTuanAdapter zhuanjiatuanAdapter;
    private Vector<ZhuanJiaTuanInfo> zhuanjiatuanVec;
    // 专家团

    // 排行榜
    private SwipeRecyclerView listview_zhuanjia, listview_mingdeng,
            listview_caifu;
    private SwipeRefreshLayout mSwipeRefreshWidget_zhuanjia,
            mSwipeRefreshWidget_mingdeng, mSwipeRefreshWidget_caifu;
    private ZhuanJiaBangAdapter paihangAdapter_zhuanjia;
    private MingdengBangAdapter paihangAdapter_mingdeng;
    private CaifuBangAdapter paihangAdapter_caifu;
    private Vector<UserInfo_PaiHang> userinfoVec_zhuanjia, userinfoVec_mingdeng,
            userinfoVec_caifu;
    private int total_zhuanjia, total_mingdeng, total_caifu;
    // 排行榜

    private Dialog_Loading.Builder dialog_load;
    private Dialog_Loading_1.Builder dialog_load_1;

    // 退出
    private Dialog_Loading_2.Builder dialog_load_2;
    // 退出

    // 比赛日记筛选相关属性
    private Vector<DiaryInfo> diaryInfoVec;
    private Vector<DiaryInfo> diaryInfoVec_show;
    private Vector<DiaryInfo> diaryInfoVec_end, diaryInfoVec_end_show,
            diaryInfoVec_shoucang;
    private Vector<ScoreInfo> scoreInfoVec;
    /**
     * Either 0 or 1. It chooses between initDiaryInfos_shijian and initDiaryInfos when the match
     * lists are built.
     */
    private int sorttype = 0;
    // 比赛日记筛选相关属性

    // 红点竞彩情报切换
    private Fragment_GuangChang_Normal fragment_redian;
    private Fragment_GuangChang_Normal fragment_jingcai;
    private Fragment_GuangChang_Normal fragment_qingbao;
    private Fragment_ZhuanJiaHao fragment_zhuanjiahao;

    // 红点竞彩情报切换

    // 支付
    private double chongzhi_qiubi, shouru_qiubi;
    private PayInfo payInfo;

    // 支付

    private int jifen;

    private String token, secret;

    // 积分增加提示
    private int jifen_added = 0;

    /**
     * Sub-tab under index 1, from 1 to 4. Live results apply only when it is 1.
     */
    private int index_first = 1;

    /**
     * When false, the refresh icon's animation is used instead of the loading dialog.
     */
    private boolean isShowLoad = true;

    // 比赛详情推送
    private Bitmap bitmap_tanchuang;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so every
     * case below runs on the UI thread and may touch views directly. Background tasks post results
     * here keyed by msg.what. msg.obj carries either the payload or an error code.
     */
    private Handler handler = new Handler() {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 999 is the shared failure code and does not say which request failed. So every
                // dialog, every pull-to-refresh spinner and every refreshing flag is reset. When
                // msg.obj is present, it is an error code turned into a message.
                case 999:// 所有来源的失败加载
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    if (dialog_load_1 != null) {
                        dialog_load_1.DialogStop();
                    }
                    if (dialog_load_2 != null) {
                        dialog_load_2.DialogStop();
                    }
                    mSwipeRefreshWidget_zzjx.setRefreshing(false);
                    mSwipeRefreshWidget_jjks.setRefreshing(false);
                    mSwipeRefreshWidget_yjjs.setRefreshing(false);
                    mSwipeRefreshWidget_shoucangjia.setRefreshing(false);
                    mSwipeRefreshWidget_schedule.setRefreshing(false);
                    mSwipeRefreshWidget_woguanzhude.setRefreshing(false);
                    mSwipeRefreshWidget_zhuanjiatuan.setRefreshing(false);
                    mSwipeRefreshWidget_zhuanjia.setRefreshing(false);
                    mSwipeRefreshWidget_caifu.setRefreshing(false);
                    mSwipeRefreshWidget_mingdeng.setRefreshing(false);
                    mIsRefreshing_zzjx = false;
                    mIsRefreshing_jjks = false;
                    mIsRefreshing_yjjs = false;
                    mIsRefreshing_shoucang = false;
                    mIsRefreshing_schedule = false;
                    mIsRefreshing_wgzd = false;
                    mIsRefreshing_zhuanjiatuan = false;
                    mIsRefreshing_zhuanjia = false;
                    mIsRefreshing_caifu = false;
                    mIsRefreshing_mingdeng = false;
                    // 统一处理异常
                    if (msg.obj != null) {
                        Toast.makeText(
                                Activity_Main_1.this,
                                MarketUtils
                                        .GetErrorMessageByErrorCode(msg.obj
                                                        .toString()
                                        ), Toast.LENGTH_SHORT).show();
                    }
                    super.handleMessage(msg);
                    break;
                case 101:// 比赛详情加载成功
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    // With isShowLoad false, the refresh icon's animation stands in for the dialog
                    // and must be stopped here.
                    if (!isShowLoad) {
                        img_zzjx_refresh.clearAnimation();
                    }

                    // Live results apply only while the first tab and its first sub-tab are
                    // selected and "isInMain" is set; the flag counts as true when the key is
                    // absent. Otherwise the result is dropped and the timer is not restarted, so
                    // polling stops until a later load.
                    if (index == 1 && index_first == 1
                            && sp.getBoolean("isInMain", true)) {
                        mIsRefreshing_zzjx = false;
                        flashtype_zzjx = 1;
                        mSwipeRefreshWidget_zzjx.setRefreshing(false);
                        Vector<ScoreInfo> vector = (Vector<ScoreInfo>) msg.obj;
                        // An empty scoreInfoVec means a first load: the result is filtered and
                        // copied in. Otherwise it is merged item by item, so score changes can be
                        // found against the stored values.
                        if (scoreInfoVec.size() <= 0) {
                            for (int i = 0; i < vector.size(); i++) {
                                ScoreInfo model = vector.get(i);
                                // Items with status "-1" or "全" are never shown in this list, on
                                // first load or after a merge.
                                if (model.status.equals("-1") || model.status.equals("全")) {
                                    continue;
                                }
                                scoreInfoVec.add(model);
                            }
                            // If nothing is left after filtering, the empty layout is shown. The
                            // banner is queried only if ads have not been started yet. The ad
                            // block is hidden when the stored is_vip is above zero.
                            if (scoreInfoVec.size() <= 0) {
                                mSwipeRefreshWidget_zzjx.setVisibility(View.GONE);
                                tv_zzjx_msg.setVisibility(View.GONE);
                                layout_zzjx_noinfo.setVisibility(View.VISIBLE);
                                if (!isStartAD) {
                                    QueryBannerImage();
                                }
                                if (sp.getInt("is_vip", 0) > 0) {
                                    layout_guanggao.setVisibility(View.GONE);
                                } else {
                                    layout_guanggao.setVisibility(View.VISIBLE);
                                    LocalAD();
                                }
                            } else {
                                mSwipeRefreshWidget_zzjx
                                        .setVisibility(View.VISIBLE);
                                layout_zzjx_noinfo.setVisibility(View.GONE);
                                // shutdown lets a running task finish but accepts no new ones, so
                                // whatever the executor repeats stops once there are live matches
                                // to show.
                                if (scheduledExecutorService != null) {
                                    scheduledExecutorService.shutdown();
                                }
                                filtersort_zzjx();
                            }
                        } else {
                            // This is rebuilt on every poll, so only changes seen in this result
                            // are pushed, never those of an earlier poll.
                            showPushMsgVec = new Vector<ScoreInfo>();
                            for (int i = 0; i < vector.size(); i++) {
                                ScoreInfo model = vector.get(i);
                                boolean ishave = false;

                                for (int j = 0; j < scoreInfoVec.size(); j++) {
                                    ScoreInfo temp = scoreInfoVec.get(j);
                                    if (temp.id == model.id) {
                                        // 更新比分
                                        ishave = true;
                                        // A match that reaches status "全" or "-1" is removed.
                                        // ishave stays true, so the code below does not add it
                                        // back.
                                        if (model.status.equals("全") || model.status.equals("-1")) {
                                            scoreInfoVec.remove(j);
                                            break;
                                        }
                                        // Goal flags compare the new count with the stored one.
                                        // For example, hg of 1 before and 2 now sets hostgoal. An
                                        // unchanged count clears the flag, so a flag lasts for one
                                        // poll only. When the new item has realLiveInfo, the
                                        // stored item must have one too.
                                        if (model.realLiveInfo != null) {
                                            if (model.realLiveInfo.hg > temp.realLiveInfo.hg) {
                                                model.hostgoal = true;
                                            } else {
                                                model.hostgoal = false;
                                            }
                                        }
                                        if (model.realLiveInfo != null) {
                                            if (model.realLiveInfo.gg > temp.realLiveInfo.gg) {
                                                model.guestgoal = true;
                                            } else {
                                                model.guestgoal = false;
                                            }
                                        }
                                        // Corner flags are computed only when hcb is not "-".
                                        // Otherwise they keep whatever value the new item arrived
                                        // with.
                                        if (model.realLiveInfo != null && !model.startPanKouInfo_full.hcb.equals("-")) {
                                            if (model.realLiveInfo.hc > temp.realLiveInfo.hc) {
                                                model.hostcorner = true;
                                            } else {
                                                model.hostcorner = false;
                                            }
                                        }
                                        if (model.realLiveInfo != null && !model.startPanKouInfo_full.hcb.equals("-")) {
                                            if (model.realLiveInfo.gc > temp.realLiveInfo.gc) {
                                                model.guestcorner = true;
                                            } else {
                                                model.guestcorner = false;
                                            }
                                        }
                                        // 删除
                                        scoreInfoVec.remove(j);
                                        // 添加更新
                                        scoreInfoVec.add(j, model);
                                        // Goals are pushed for every match, or only for favourited
                                        // ones when "tishi_woguanzhu" is on. Corners are pushed
                                        // only when "tuisong_corner" is on and the match is
                                        // favourited. A match with both a goal and a corner in the
                                        // same poll is added twice.
                                        if (model.hostgoal || model.guestgoal) {// 进球
                                            //判断是不是只推送我关注的
                                            if (sp.getBoolean("tishi_woguanzhu",false)) {
                                                if (model.is_faved == 1) {
                                                    showPushMsgVec.add(model);
                                                }
                                            } else {
                                                showPushMsgVec.add(model);
                                            }
                                        }
                                        if (model.hostcorner || model.guestcorner) {// 角球
                                            if (sp.getBoolean("tuisong_corner", false) && model.is_faved == 1) {
                                                showPushMsgVec.add(model);
                                            }
                                        }
                                        // Only the first stored item with the same id is updated.
                                        break;
                                    }
                                }

                                // Matches not yet in the list are appended at the end, unless they
                                // arrive already ended.
                                if (!ishave) {// 不包含，则增加
                                    if (model.status.equals("全") || model.status.equals("-1")) {
                                        continue;
                                    }
                                    scoreInfoVec.add(model);
                                }
                            }

                            // Unlike the first load, a list emptied by the merge does not query
                            // the banner or show the ad block.
                            if (scoreInfoVec.size() <= 0) {
                                mSwipeRefreshWidget_zzjx.setVisibility(View.GONE);
                                layout_zzjx_noinfo.setVisibility(View.VISIBLE);
                            } else {
                                mSwipeRefreshWidget_zzjx.setVisibility(View.VISIBLE);
                                layout_zzjx_noinfo.setVisibility(View.GONE);
                                filtersort_zzjx();
                            }
                            if (showPushMsgVec != null && showPushMsgVec.size() > 0) {
                                ShowPushMsg(showPushMsgVec);
                            }
                        }
                        // 开始计时
                        if (myTask == null) {
                            // A TimerTask cannot be scheduled a second time, so each successful
                            // poll cancels the previous task and builds a new one. Cancelling also
                            // keeps the old task from firing alongside the new one.
                            myTask = new MyTimerTask();
                        } else {
                            myTask.cancel();
                            myTask = new MyTimerTask();
                        }
                        // Passing true makes the timer thread a daemon, so it does not keep the
                        // process alive. A new Timer is created on every successful load.
                        Timer timer = new Timer(true);/* 首先建立一个定时器对象 */
                        /*
                         * 调用这个对象的schedule( TimerTask task, long delay, long period)方法,
                         * 在delay之后,每period时间就执行这个task
                         */
                        int time = 10 * 1000;
                        // Delay and period are both 10 000 ms. The first tick comes 10 seconds
                        // after this result, then one every 10 seconds.
                        timer.schedule(myTask, time, time);
                    }
                    super.handleMessage(msg);

                    break;
                case 109:// 比赛详情加载失败
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    // Failure is applied under the same tab and "isInMain" condition as success.
                    // If nothing is shown yet, the error replaces the empty text. If data is
                    // already shown, the list stays and the error is only toasted.
                    if (index == 1 && index_first == 1
                            && sp.getBoolean("isInMain", true)) {
                        img_zzjx_refresh.clearAnimation();
                        mSwipeRefreshWidget_zzjx.setRefreshing(false);
                        if (scoreInfoVec.size() <= 0) {
                            mSwipeRefreshWidget_zzjx.setVisibility(View.GONE);
                            layout_zzjx_noinfo.setVisibility(View.VISIBLE);
                            if (msg.obj != null) {
                                tv_zzjx_noinfo.setText(MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()));
                            }
                        } else {
                            if (msg.obj != null) {
                                Toast.makeText(Activity_Main_1.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    super.handleMessage(msg);
                    break;
                // msg.obj holds the race id. String.valueOf accepts either an Integer or a String,
                // but parseInt throws if the text is not an integer. Only the list of the selected
                // tab is updated. Other lists keep their old is_faved until they reload.
                case 200:// 关注比赛成功
                    int raceid_fav = Integer.parseInt(String.valueOf(msg.obj));
                    if (index == 1) {
                        if (index_first == 1) {
                            if (scoreInfoVec != null && scoreInfoVec.size() > 0) {
                                for (int i = 0; i < scoreInfoVec.size(); i++) {
                                    ScoreInfo model = scoreInfoVec.get(i);
                                    if (model.id == raceid_fav) {
                                        model.is_faved = 1;
                                    }
                                }
                                adapter_zzjx.notifyDataSetChanged();
                            }
                        } else if (index_first == 2) {
                            if (diaryInfoVec != null && diaryInfoVec.size() > 0) {
                                for (int i = 0; i < diaryInfoVec.size(); i++) {
                                    DiaryInfo model = diaryInfoVec.get(i);
                                    if (model.id == raceid_fav) {
                                        model.is_faved = 1;
                                    }
                                }
                                adapter_jjks.notifyDataSetChanged();
                            }
                        } else if (index_first == 3) {
                            if (diaryInfoVec_end != null && diaryInfoVec_end.size() > 0) {
                                for (int i = 0; i < diaryInfoVec_end.size(); i++) {
                                    DiaryInfo model = diaryInfoVec_end.get(i);
                                    if (model.id == raceid_fav) {
                                        model.is_faved = 1;
                                    }
                                }
                                adapter_yjjs.notifyDataSetChanged();
                            }
                        } else if (index_first == 4) {
                            if (diaryInfoVec_shoucang != null && diaryInfoVec_shoucang.size() > 0) {
                                for (int i = 0; i < diaryInfoVec_shoucang.size(); i++) {
                                    DiaryInfo model = diaryInfoVec_shoucang.get(i);
                                    if (model.id == raceid_fav) {
                                        model.is_faved = 1;
                                    }
                                }
                                adapter_shoucang.notifyDataSetChanged();
                            }
                        }
                    } else if (index == 2) {
                        if (diaryInfoVec_schedule != null && diaryInfoVec_schedule.size() > 0) {
                            for (int i = 0; i < diaryInfoVec_schedule.size(); i++) {
                                DiaryInfo model = diaryInfoVec_schedule.get(i);
                                if (model.id == raceid_fav) {
                                    model.is_faved = 1;
                                }
                            }
                            adapter_schedule.notifyDataSetChanged();
                        }
                    } else if (index == 5) {
                        if (index_fifth == 1) {
                            if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
                                for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
                                    DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
                                    // 关注比赛
                                    if (model.diaryInfo != null) {
                                        if (model.diaryInfo.id == raceid_fav) {
                                            model.diaryInfo.is_faved = 1;
                                            // The key removed from dongtaiHashMap_me is model.id,
                                            // the dongtai id, not the race id.
                                            dongtaiHashMap_me.remove(model.id);
                                        }
                                    }
                                }
                                dongtaiAdapter_wgzd.notifyDataSetChanged();
                            }
                        }
                    }
                    super.handleMessage(msg);
                    break;
                case 201:// 取消关注比赛成功
                    // Mirrors case 200 with is_faved set back to 0, under the same tab rules.
                    int raceid_unfav = Integer.parseInt(String.valueOf(msg.obj));
                    if (index == 1) {
                        if (index_first == 1) {
                            if (scoreInfoVec != null && scoreInfoVec.size() > 0) {
                                for (int i = 0; i < scoreInfoVec.size(); i++) {
                                    ScoreInfo model = scoreInfoVec.get(i);
                                    if (model.id == raceid_unfav) {
                                        model.is_faved = 0;
                                    }
                                }
                                adapter_zzjx.notifyDataSetChanged();
                            }
                        } else if (index_first == 2) {
                            if (diaryInfoVec != null && diaryInfoVec.size() > 0) {
                                for (int i = 0; i < diaryInfoVec.size(); i++) {
                                    DiaryInfo model = diaryInfoVec.get(i);
                                    if (model.id == raceid_unfav) {
                                        model.is_faved = 0;
                                    }
                                }
                                adapter_jjks.notifyDataSetChanged();
                            }
                        } else if (index_first == 3) {
                            if (diaryInfoVec_end != null && diaryInfoVec_end.size() > 0) {
                                for (int i = 0; i < diaryInfoVec_end.size(); i++) {
                                    DiaryInfo model = diaryInfoVec_end.get(i);
                                    if (model.id == raceid_unfav) {
                                        model.is_faved = 0;
                                    }
                                }
                                adapter_yjjs.notifyDataSetChanged();
                            }
                        } else if (index_first == 4) {
                            if (diaryInfoVec_shoucang != null && diaryInfoVec_shoucang.size() > 0) {
                                for (int i = 0; i < diaryInfoVec_shoucang.size(); i++) {
                                    DiaryInfo model = diaryInfoVec_shoucang.get(i);
                                    if (model.id == raceid_unfav) {
                                        model.is_faved = 0;
                                    }
                                }
                                adapter_shoucang.notifyDataSetChanged();
                            }
                        }
                    } else if (index == 2) {
                        if (diaryInfoVec_schedule != null && diaryInfoVec_schedule.size() > 0) {
                            for (int i = 0; i < diaryInfoVec_schedule.size(); i++) {
                                DiaryInfo model = diaryInfoVec_schedule.get(i);
                                if (model.id == raceid_unfav) {
                                    model.is_faved = 0;
                                }
                            }
                            adapter_schedule.notifyDataSetChanged();
                        }
                    } else if (index == 5) {
                        if (index_fifth == 1) {
                            if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
                                for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
                                    DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
                                    // 关注比赛
                                    if (model.diaryInfo != null) {
                                        if (model.diaryInfo.id == raceid_unfav) {
                                            model.diaryInfo.is_faved = 0;
                                            dongtaiHashMap_me.remove(model.id);
                                        }
                                    }
                                }
                                dongtaiAdapter_wgzd.notifyDataSetChanged();
                            }
                        }
                    }
                    super.handleMessage(msg);
                    break;

                case 301:// 即将开赛比赛加载成功
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    mIsRefreshing_jjks = false;
                    mSwipeRefreshWidget_jjks.setRefreshing(false);
                    Vector<DiaryInfo> vector2 = (Vector<DiaryInfo>) msg.obj;
                    // flashtype_jjks values 1, 2 and 4 replace the whole list and build a new
                    // adapter. Any other value appends a page to the existing adapter. On that
                    // path vector2 must not be null.
                    if (flashtype_jjks == 1 || flashtype_jjks == 2
                            || flashtype_jjks == 4) {
                        diaryInfoVec = vector2;
                        if (diaryInfoVec != null && diaryInfoVec.size() > 0) {
                            mSwipeRefreshWidget_jjks.setVisibility(View.VISIBLE);
                            // sorttype 0 regroups the full list through initDiaryInfos_shijian,
                            // which must fill diaryInfoVec_show because its size is read next.
                            // sorttype 1 builds the shown list from initDiaryInfos.
                            if (sorttype == 0) {
                                initDiaryInfos_shijian(diaryInfoVec);
                                // Ads for this list come from the "upcoming" key. A missing key
                                // becomes an empty vector, so GetRealityShowAd gets a vector plus
                                // the count of shown rows.
                                Vector<PictureInfo> advertVec = advertHashMap.get("upcoming");
                                if (advertVec == null) advertVec = new Vector<>();
                                adapter_jjks = new JiJiangKaiShiAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_show.size()));
                                list_diary_jjks.setAdapter(adapter_jjks);
                            } else if (sorttype == 1) {
                                diaryInfoVec_show = initDiaryInfos(diaryInfoVec);
                                Vector<PictureInfo> advertVec = advertHashMap.get("upcoming");
                                if (advertVec == null) advertVec = new Vector<>();
                                adapter_jjks = new JiJiangKaiShiAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_show.size()));
                                list_diary_jjks.setAdapter(adapter_jjks);
                            }
                        } else {
                            mSwipeRefreshWidget_jjks.setVisibility(View.GONE);
                        }
                    } else {
                        // When appending with sorttype 0, the whole list is regrouped again. With
                        // sorttype 1, only the new page is processed and added to both the shown
                        // list and the full list. In both cases the adapter is only notified.
                        list_diary_jjks.completeLoad();
                        if (sorttype == 0) {
                            for (int i = 0; i < vector2.size(); i++) {
                                diaryInfoVec.add(vector2.get(i));
                            }
                            initDiaryInfos_shijian(diaryInfoVec);
                            adapter_jjks.notifyDataSetChanged();
                        } else if (sorttype == 1) {
                            Vector<DiaryInfo> tempAA = initDiaryInfos(vector2);
                            for (int i = 0; i < tempAA.size(); i++) {
                                diaryInfoVec_show.add(tempAA.get(i));
                                diaryInfoVec.add(tempAA.get(i));
                            }
                            adapter_jjks.notifyDataSetChanged();
                        }
                        // Paging ends once the loaded count reaches the server total. For example,
                        // total_jjks of 45 with pages of 20 stops after the third page, at 45.
                        if (diaryInfoVec.size() >= total_jjks) {
                            list_diary_jjks
                                    .completeAllLoad("更多比赛请查看比赛日程");
                        }
                    }
                    super.handleMessage(msg);
                    break;
                case 302:// 已经结束比赛加载成功
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    mIsRefreshing_yjjs = false;
                    mSwipeRefreshWidget_yjjs.setRefreshing(false);
                    Vector<DiaryInfo> vector3 = (Vector<DiaryInfo>) msg.obj;
                    // Same replace-or-append rules as case 301, driven by flashtype_yjjs and using
                    // the "finished" ads.
                    if (flashtype_yjjs == 1 || flashtype_yjjs == 2
                            || flashtype_yjjs == 4) {
                        diaryInfoVec_end = vector3;
                        if (diaryInfoVec_end != null
                                && diaryInfoVec_end.size() > 0) {
                            mSwipeRefreshWidget_yjjs.setVisibility(View.VISIBLE);
                            if (sorttype == 0) {
                                initDiaryInfos_end_shijian(diaryInfoVec_end);
                                Vector<PictureInfo> advertVec = advertHashMap.get("finished");
                                if (advertVec == null) advertVec = new Vector<>();
                                adapter_yjjs = new YiJingJieShuAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_end_show.size()));
                                list_diary_yjjs.setAdapter(adapter_yjjs);
                            } else if (sorttype == 1) {
                                diaryInfoVec_end_show = initDiaryInfos_end(diaryInfoVec_end);
                                Vector<PictureInfo> advertVec = advertHashMap.get("finished");
                                if (advertVec == null) advertVec = new Vector<>();
                                adapter_yjjs = new YiJingJieShuAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_end_show.size()));
                                list_diary_yjjs.setAdapter(adapter_yjjs);
                            }
                        } else {
                            mSwipeRefreshWidget_yjjs.setVisibility(View.GONE);
                        }
                    } else {
                        list_diary_yjjs.completeLoad();
                        if (sorttype == 0) {
                            for (int i = 0; i < vector3.size(); i++) {
                                diaryInfoVec_end.add(vector3.get(i));
                            }
                            initDiaryInfos_end_shijian(diaryInfoVec_end);
                            adapter_yjjs.notifyDataSetChanged();
                        } else if (sorttype == 1) {
                            Vector<DiaryInfo> tempBB = initDiaryInfos_end(vector3);
                            for (int i = 0; i < tempBB.size(); i++) {
                                diaryInfoVec_end_show.add(tempBB.get(i));
                                diaryInfoVec_end.add(tempBB.get(i));
                            }
                            adapter_yjjs.notifyDataSetChanged();
                        }
                        // Paging stops when diaryInfoVec_end reaches total_yjjs, counted the same
                        // way as the upcoming list.
                        if (diaryInfoVec_end.size() >= total_yjjs) {
                            list_diary_yjjs
                                    .completeAllLoad("更多比赛请查看比赛日程");
                        }
                    }
                    super.handleMessage(msg);
                    break;
                case 303:// 我的收藏比赛加载成功
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    mIsRefreshing_shoucang = false;
                    mSwipeRefreshWidget_shoucangjia.setRefreshing(false);
                    Vector<DiaryInfo> vector40 = (Vector<DiaryInfo>) msg.obj;
                    // Favourites are also handed to the application object, so other screens see
                    // the same vector. A null or empty result leaves an empty vector rather than
                    // null.
                    if (vector40 != null && vector40.size() > 0) {
                        mSwipeRefreshWidget_shoucangjia
                                .setVisibility(View.VISIBLE);
                        layout_nofav.setVisibility(View.GONE);
                        diaryInfoVec_shoucang = vector40;
                        application.set_diaryInfoVec_shoucang(diaryInfoVec_shoucang);
                        filtersort_shoucang();
                    } else {
                        diaryInfoVec_shoucang = new Vector<DiaryInfo>();
                        mSwipeRefreshWidget_shoucangjia
                                .setVisibility(View.GONE);
                        layout_nofav.setVisibility(View.VISIBLE);
                    }
                    super.handleMessage(msg);
                    break;

                case 501:// 比赛日程加载成功
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    if (dialog_load_2 != null) {
                        dialog_load_2.DialogStop();
                    }

                    mIsRefreshing_schedule = false;
                    mSwipeRefreshWidget_schedule.setRefreshing(false);
                    Vector<DiaryInfo> vector17 = (Vector<DiaryInfo>) msg.obj;
                    // Values 1, 2 and 4 replace the list as in case 301. Appending happens only
                    // for flashtype_schedule 3. Any other value just stops the spinner.
                    if (flashtype_schedule == 1 || flashtype_schedule == 2
                            || flashtype_schedule == 4) {
                        diaryInfoVec_schedule = vector17;
                        if (diaryInfoVec_schedule != null
                                && diaryInfoVec_schedule.size() > 0) {
                            mSwipeRefreshWidget_schedule.setVisibility(View.VISIBLE);
                            layout_schedule_noinfo.setVisibility(View.GONE);
                        } else {
                            mSwipeRefreshWidget_schedule.setVisibility(View.GONE);
                            layout_schedule_noinfo.setVisibility(View.VISIBLE);
                        }
                        // Grouping runs even when the result is empty, before the new adapter is
                        // built.
                        initSchedule_shijian(diaryInfoVec_schedule);
                        Vector<PictureInfo> advertVec = advertHashMap.get("schedule");
                        if (advertVec == null) advertVec = new Vector<>();
                        adapter_schedule = new ScheduleAdapter(MarketUtils.GetRealityShowAd(advertVec, diaryInfoVec_schedule.size()));
                        list_schedule.setAdapter(adapter_schedule);
                    } else if (flashtype_schedule == 3) {
                        for (int i = 0; i < vector17.size(); i++) {
                            diaryInfoVec_schedule.add(vector17.get(i));
                        }
                        list_schedule.completeLoad();
                        // An empty hint is passed here, while the match lists show a message at
                        // the end.
                        if (diaryInfoVec_schedule.size() >= total_schedule) {
                            list_schedule.completeAllLoad("");
                        }
                        initSchedule_shijian(diaryInfoVec_schedule);
                        Vector<PictureInfo> advertVec = advertHashMap.get("schedule");
                        if (advertVec == null) advertVec = new Vector<>();
                        adapter_schedule.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;

                case 600:// 退出成功
                    if (dialog_load_2 != null) {
                        dialog_load_2.DialogStop();
                    }
                    // Logout order: clear stored user data, reset the followed feed to page 1 with
                    // a full-reload type, drop the feed and hot leagues, and empty the local
                    // follow table. All of this happens before the screen is rebuilt.
                    MarketUtils.ClearUserInfo(sp);
                    page_wgzd = 1;
                    flash_type_wgzd = 1;
                    dongtaiInfoVec_wgzd = new Vector<DongTaiInfo>();
                    leaguesInfoVec_Hot = new Vector<LeaguesInfo>();
                    dongtai_goto_login = false;
                    DbFollowUser dbFollowUser = new DbFollowUser(Activity_Main_1.this);
                    dbFollowUser.emptyFollowUser();
                    // A fragment field that is still null throws here. The catch lets logout
                    // continue, but any assignments after the failing one are skipped.
                    try {
                        fragment_redian.is_first_show = false;
                        fragment_redian.is_refresh = false;
                        fragment_zhuanjiahao.is_first_show = false;
                        fragment_zhuanjiahao.is_refresh = false;
                        fragment_jingcai.is_first_show = false;
                        fragment_jingcai.is_refresh = false;
                        fragment_qingbao.is_first_show = false;
                        fragment_qingbao.is_refresh = false;
                    } catch (Exception e) {
                    }
                    // This calls the activity's own onRestart directly as a method. It is not a
                    // lifecycle transition, and no onStart or onResume follows.
                    onRestart();
                    super.handleMessage(msg);
                    break;

                case 700:// 更新头像成功
                    if (dialog_load_2 != null) {
                        dialog_load_2.DialogStop();
                    }
                    String photoUrl = (String) msg.obj;
                    editor = sp.edit();
                    editor.putString("photo", photoUrl);
                    editor.commit();
                    setView_me();
                    // 提示积分增加
                    if (jifen_added > 0) {
                        // The points popup is broadcast only when jifen_added is above zero. The
                        // "type" extra tells receivers which action earned the points. jifen_added
                        // is not reset here.
                        Intent intent_jifen = new Intent();
                        intent_jifen.setAction("com.jalvevik.dszuqiu.jifen_added");
                        intent_jifen.putExtra("type", "profile_photo");
						intent_jifen.putExtra("jifen",jifen_added);
                        sendBroadcast(intent_jifen);
                    }
                    super.handleMessage(msg);
                    break;
                case 900:// 签到成功
                    if (dialog_load_2 != null) {
                        dialog_load_2.DialogStop();
                    }
                    // msg.obj is the point total after signing in, and it replaces the stored
                    // total.
                    jifen = Integer.parseInt(String.valueOf(msg.obj));
                    // The sign-in day uses the device's default time zone, formatted with a
                    // four-digit year and zero-padded month and day separated by slashes.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                    String qiandao_time = sdf.format(new Date());
                    editor = sp.edit();
                    editor.putInt("is_qiandao", 1);
                    editor.putInt("jifen", jifen);
                    editor.putString("qiandao_time", qiandao_time);
                    editor.commit();
                    setView_me();
                    // 提示积分增加
                    if (jifen_added > 0) {
                        Intent intent_jifen = new Intent();
                        intent_jifen.setAction("com.jalvevik.dszuqiu.jifen_added");
                        intent_jifen.putExtra("type", "qiandao");
						intent_jifen.putExtra("jifen",jifen_added);
                        sendBroadcast(intent_jifen);
                    }
                    super.handleMessage(msg);
                    break;

                case 1000:
                    AutoRefresh_New();
                    super.handleMessage(msg);
                    break;
                case 1100:
                    if (dialog_load_2 != null)
                        dialog_load_2.DialogStop();
                    // solution_pay is set by the payment-choice dialog of case 3001 before BuyCoin
                    // runs. "alipay" pays with orderString and "wechatpay" with payInfo. Any other
                    // value starts no payment.
                    if (solution_pay.equals("alipay")) {
                        MyPay mypay = new MyPay(Activity_Main_1.this, Activity_Main_1.this);
                        mypay.Pay(orderString);
                    } else if (solution_pay.equals("wechatpay")) {
                        WeChatPay wechatPay = new WeChatPay(Activity_Main_1.this);
                        wechatPay.Pay(payInfo);
                    }
                    super.handleMessage(msg);
                    break;
                case 1200:// 成功获取用户信息
                    // User info is saved first. The profile view is redrawn only while tab 4 is
                    // showing, but the notice indicator is always refreshed.
                    UserInfo userInfo = (UserInfo) msg.obj;
                    MarketUtils.SaveUserInfo(sp, userInfo);
                    if (index == 4) {
                        setView_me();
                    }

                    setView_notice_tishi();

                    super.handleMessage(msg);
                    break;
                case 1201:// 获取用户信息失败
                    Revoke_token();
                    super.handleMessage(msg);
                    break;
                case 1204:// 订阅消息过期
                    if (msg.obj != null && !String.valueOf(msg.obj).equals("")) {
                        Toast.makeText(Activity_Main_1.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_LONG).show();
                    }
                    // The expiry message stays up longer than other errors, and the stored user
                    // data is cleared afterwards.
                    MarketUtils.ClearUserInfo(sp);
                    super.handleMessage(msg);
                    break;
                case 1300:// 成功获取access_token
                    // The token and secret fields are saved before GetUserInfo is called.
                    editor = sp.edit();
                    editor.putString("token", token);
                    editor.putString("secret", secret);
                    editor.commit();
                    GetUserInfo();
                    super.handleMessage(msg);
                    break;
                case 1301:// 登录失败
                    super.handleMessage(msg);
                    break;
                case 4500:// 设置新手引导
                    setView_xinshou();
                    super.handleMessage(msg);
                    break;

                case 2000:
                    if (dialog_load_1 != null) {
                        dialog_load_1.DialogStop();
                    }
                    mIsRefreshing_zhuanjia = false;
                    mSwipeRefreshWidget_zhuanjia.setRefreshing(false);
                    Vector<UserInfo_PaiHang> vector7 = (Vector<UserInfo_PaiHang>) msg.obj;
                    // Ranking lists follow one rule. Flash types 1, 2 and 4 replace the vector and
                    // build a fresh adapter. Other values append a page and stop paging once
                    // total_zhuanjia is reached.
                    if (flash_type_zhuanjia == 1 || flash_type_zhuanjia == 2
                            || flash_type_zhuanjia == 4) {
                        userinfoVec_zhuanjia = vector7;
                        if (userinfoVec_zhuanjia != null && userinfoVec_zhuanjia.size() > 0) {
                            listview_zhuanjia.setVisibility(View.VISIBLE);
                            paihangAdapter_zhuanjia = new ZhuanJiaBangAdapter();
                            listview_zhuanjia.setAdapter(paihangAdapter_zhuanjia);
                        } else {
                            listview_zhuanjia.setVisibility(View.GONE);
                        }
                    } else {
                        for (int i = 0; i < vector7.size(); i++) {
                            userinfoVec_zhuanjia.add(vector7.get(i));
                        }
                        listview_zhuanjia.completeLoad();
                        if (userinfoVec_zhuanjia.size() >= total_zhuanjia) {
                            listview_zhuanjia.completeAllLoad("");
                        }
                        paihangAdapter_zhuanjia.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;
                case 2100:
                    if (dialog_load_1 != null) {
                        dialog_load_1.DialogStop();
                    }
                    mIsRefreshing_mingdeng = false;
                    mSwipeRefreshWidget_mingdeng.setRefreshing(false);
                    Vector<UserInfo_PaiHang> vector8 = (Vector<UserInfo_PaiHang>) msg.obj;
                    // Same rule as case 2000, using flash_type_mingdeng and total_mingdeng.
                    if (flash_type_mingdeng == 1 || flash_type_mingdeng == 2
                            || flash_type_mingdeng == 4) {
                        userinfoVec_mingdeng = vector8;
                        if (userinfoVec_mingdeng != null && userinfoVec_mingdeng.size() > 0) {
                            listview_mingdeng.setVisibility(View.VISIBLE);
                            paihangAdapter_mingdeng = new MingdengBangAdapter();
                            listview_mingdeng.setAdapter(paihangAdapter_mingdeng);
                        } else {
                            listview_mingdeng.setVisibility(View.GONE);
                        }
                    } else {
                        for (int i = 0; i < vector8.size(); i++) {
                            userinfoVec_mingdeng.add(vector8.get(i));
                        }
                        listview_mingdeng.completeLoad();
                        if (userinfoVec_mingdeng.size() >= total_mingdeng) {
                            listview_mingdeng.completeAllLoad("");
                        }
                        paihangAdapter_mingdeng.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;
                case 2200:
                    if (dialog_load_1 != null) {
                        dialog_load_1.DialogStop();
                    }
                    mIsRefreshing_caifu = false;
                    mSwipeRefreshWidget_caifu.setRefreshing(false);
                    Vector<UserInfo_PaiHang> vector9 = (Vector<UserInfo_PaiHang>) msg.obj;
                    // Same rule as case 2000, using flash_type_caifu and total_caifu.
                    if (flash_type_caifu == 1 || flash_type_caifu == 2
                            || flash_type_caifu == 4) {
                        userinfoVec_caifu = vector9;
                        if (userinfoVec_caifu != null && userinfoVec_caifu.size() > 0) {
                            listview_caifu.setVisibility(View.VISIBLE);
                            paihangAdapter_caifu = new CaifuBangAdapter();
                            listview_caifu.setAdapter(paihangAdapter_caifu);
                        } else {
                            listview_caifu.setVisibility(View.GONE);
                        }
                    } else {
                        for (int i = 0; i < vector9.size(); i++) {
                            userinfoVec_caifu.add(vector9.get(i));
                        }
                        listview_caifu.completeLoad();
                        if (userinfoVec_caifu.size() >= total_caifu) {
                            listview_caifu.completeAllLoad("");
                        }
                        paihangAdapter_caifu.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;
                case 2300: {
                    Toast.makeText(Activity_Main_1.this, "关注成功",
                            Toast.LENGTH_SHORT).show();
                    // msg.obj is the followed user's id. It is broadcast as the int extra
                    // "user_id" to any registered receiver; case 2400 does the same for
                    // unfollowing.
                    int tempuserid = Integer
                            .parseInt(String.valueOf(msg.obj));
                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dszuqiu.followuser");
                    intent.putExtra("user_id", tempuserid);
                    sendBroadcast(intent);
                    super.handleMessage(msg);
                    break;
                }

                case 2400:
                    Toast.makeText(Activity_Main_1.this, "取消关注成功",
                            Toast.LENGTH_SHORT).show();
                    int tempuserid1 = Integer
                            .parseInt(String.valueOf(msg.obj));
                    Intent intent1 = new Intent();
                    intent1.setAction("com.jalvevik.dszuqiu.unfollowuser");
                    intent1.putExtra("user_id", tempuserid1);
                    sendBroadcast(intent1);
                    super.handleMessage(msg);
                    break;

                case 2700:
                    if (dialog_load_1 != null) {
                        dialog_load_1.DialogStop();
                    }
                    mIsRefreshing_wgzd = false;
                    mSwipeRefreshWidget_woguanzhude.setRefreshing(false);
                    Vector<DongTaiInfo> vector11 = (Vector<DongTaiInfo>) msg.obj;
                    if (flash_type_wgzd == 1 || flash_type_wgzd == 2
                            || flash_type_wgzd == 4) {
                        dongtaiInfoVec_wgzd = vector11;
                        if (dongtaiInfoVec_wgzd != null
                                && dongtaiInfoVec_wgzd.size() > 0) {
                            layout_dongtai_woguanzhude_unlogin
                                    .setVisibility(View.GONE);
                            mSwipeRefreshWidget_woguanzhude
                                    .setVisibility(View.VISIBLE);
                            dongtaiAdapter_wgzd = new DongTaiMeAdapter();
                            listview_woguanzhude
                                    .setAdapter(dongtaiAdapter_wgzd);
                        } else {
                            mSwipeRefreshWidget_woguanzhude
                                    .setVisibility(View.GONE);
                            layout_dongtai_woguanzhude_unlogin
                                    .setVisibility(View.VISIBLE);
                            // The empty text depends on the stored following_count. Zero means the
                            // user follows nobody; otherwise the followed users have posted
                            // nothing.
                            if (sp.getInt("following_count", 0) == 0) {

                                img_dongtai_msg
                                        .setImageResource(R.drawable.img_dongtai_user);
                                tv_dongtai_woguanzhude_login.setText("添加关注");
                                tv_dongtai_msg.setText("您还未关注任何人");

                            } else {
                                img_dongtai_msg
                                        .setImageResource(R.drawable.img_dongtai_wenzhang);
                                tv_dongtai_woguanzhude_login.setText("添加关注");
                                tv_dongtai_msg.setText("您关注的人暂未发布动态");
                            }
                        }
                    } else {
                        // On the append path vector11 must not be null. Paging ends when the feed
                        // reaches total_wgzd.
                        for (int i = 0; i < vector11.size(); i++) {
                            dongtaiInfoVec_wgzd.add(vector11.get(i));
                        }
                        listview_woguanzhude.completeLoad();
                        if (dongtaiInfoVec_wgzd.size() >= total_wgzd) {
                            listview_woguanzhude.completeAllLoad("");
                        }
                        Vector<PictureInfo> advertVec = advertHashMap.get("moments");
                        if (advertVec == null)
                            advertVec = new Vector<PictureInfo>();
                        dongtaiAdapter_wgzd.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;

                case 2800:
                    if (dialog_load_2 != null) {
                        dialog_load_2.DialogStop();
                    }
                    int dongtai_id = Integer.parseInt(String.valueOf(msg.obj));
                    if (dongtaiInfoVec_wgzd != null
                            && dongtaiInfoVec_wgzd.size() > 0) {
                        for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
                            DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
                            if (model.id == dongtai_id) {
                                // The item is removed and total_wgzd is lowered by one, so the
                                // loaded count still meets the total check in case 2700. For
                                // example, 30 of 30 loaded with one deleted leaves 29 of 29.
                                dongtaiInfoVec_wgzd.remove(model);
                                total_wgzd = total_wgzd - 1;
                                break;
                            }
                        }
                        dongtaiAdapter_wgzd.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;

                case 2900:
                    if (dialog_load_1 != null) {
                        dialog_load_1.DialogStop();
                    }
                    hotLeagueAdapter = new HotLeagueAdapter();
                    gridview_hot.setAdapter(hotLeagueAdapter);
                    super.handleMessage(msg);
                    break;

                case 3000:
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    editor = sp.edit();
                    // Balances are held as double but stored as float, which keeps about seven
                    // significant digits. A value like 12.5 stays exact, but large totals may
                    // round.
                    editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
                    editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
                    editor.commit();
                    // The unlocked item is looked up only in the followed feed, and only when
                    // index_fifth is 1. Otherwise only the balances are saved.
                    if (index_fifth == 1) {
                        DongTaiInfo tempModel = (DongTaiInfo) msg.obj;
                        for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
                            DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
                            if (model.jingcaiInfo == null) {
                                continue;
                            } else {
                                if (model.jingcaiInfo.id == tempModel.jingcaiInfo.id) {
                                    model.jingcaiInfo.can_view_jingcai = 1;
                                    dongtaiHashMap_me.remove(model.id);
                                    break;
                                }
                            }
                        }
                        dongtaiAdapter_wgzd.notifyDataSetChanged();
                        Intent intent = new Intent();
                        intent.setClass(Activity_Main_1.this,
                                Activity_JingCaiDetail.class);
                        // The name style follows the stored "choise_name": 1 (also the default)
                        // uses standard_name/st_name, 2 uses name, and 3 uses sb_name. Any other
                        // value sends no names.
                        if (sp.getInt("choise_name", 1) == 1) {
                            intent.putExtra("leagueName",
                                    tempModel.diaryInfo.leaguesInfo.standard_name);
                            intent.putExtra("hostName",
                                    tempModel.diaryInfo.hostTeam.st_name);
                            intent.putExtra("guestName",
                                    tempModel.diaryInfo.guestTeam.st_name);
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            intent.putExtra("leagueName",
                                    tempModel.diaryInfo.leaguesInfo.name);
                            intent.putExtra("hostName",
                                    tempModel.diaryInfo.hostTeam.name);
                            intent.putExtra("guestName",
                                    tempModel.diaryInfo.guestTeam.name);
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            intent.putExtra("leagueName",
                                    tempModel.diaryInfo.leaguesInfo.sb_name);
                            intent.putExtra("hostName",
                                    tempModel.diaryInfo.hostTeam.sb_name);
                            intent.putExtra("guestName",
                                    tempModel.diaryInfo.guestTeam.sb_name);
                        }
                        // This keeps the first 16 characters of raceTime. A shorter string throws
                        // StringIndexOutOfBoundsException.
                        intent.putExtra("racetime",
                                tempModel.jingcaiInfo.raceTime.substring(0, 16));
                        intent.putExtra("from", "canturn");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("jingcaiInfo",
                                tempModel.jingcaiInfo);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    super.handleMessage(msg);

                    break;

                case 3001:// 球币不足，跳转充值
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    // Three dialogs chain: confirm, enter the coin amount, then choose the payment
                    // type. Each one dismisses itself after opening the next.
                    final Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main_1.this);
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
                            final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_Main_1.this, 0);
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
                                    String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
                                    // Empty input is rejected, and at least 20 coins must be
                                    // bought. On either error the amount dialog stays open.
                                    if (temp.equals("")) {
                                        Toast.makeText(Activity_Main_1.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
                                    } else {
                                        final int tempNum = Integer.parseInt(temp);// 要购买的球币数量
                                        if (tempNum < 20) {
                                            Toast.makeText(Activity_Main_1.this, "最少购买20球币", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_Main_1.this);
                                            builder_pay.setCannel(true);
                                            builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // solution_pay is set before BuyCoin, so that case
                                                    // 1100 knows which payment SDK to start once the
                                                    // order comes back.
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
                    super.handleMessage(msg);
                    break;
                case 3100:// 开启广告
                    initAdData();
                    startAd();
                    // isStartAD keeps case 101 from querying the banner again once ads are
                    // running.
                    isStartAD = true;
                    super.handleMessage(msg);
                    break;

                case 3200:// 比赛详情推送
                    Vector vector110 = (Vector) msg.obj;
                    OperateBannerPush(vector110);
                    super.handleMessage(msg);
                    break;

                case 3201:// 手动刷新
                    // Reloading reuses the click handler of the first bottom item.
                    onClick(layout_bottom_item1);
                    super.handleMessage(msg);
                    break;

                case 3300:// 用户充值积分成功
                    // msg.obj holds the new point total, which replaces the stored one.
                    int temp_jifen = Integer.parseInt(msg.obj.toString());
                    editor = sp.edit();
                    editor.putInt("jifen", temp_jifen);
                    editor.commit();
                    if (index == 4) {
                        setView_me();
                    }
                    super.handleMessage(msg);
                    break;

                case 3400:
                    // 由图片二进制数据生成弹窗图片
                    byte[] tempData = (byte[]) msg.obj;
                    BitmapFactory tempFactory = new BitmapFactory();
                    // decodeByteArray returns null when the bytes are not a decodable image, and
                    // that null is passed on to SetPushWindow.
                    bitmap_tanchuang = tempFactory.decodeByteArray(tempData, 0, tempData.length);
                    SetPushWindow(bitmap_tanchuang);
                    super.handleMessage(msg);
                    break;

                case 3600:// 获取专家团成功
                    if (dialog_load_1 != null) {
                        dialog_load_1.DialogStop();
                    }
                    mIsRefreshing_zhuanjiatuan = false;
                    mSwipeRefreshWidget_zhuanjiatuan.setRefreshing(false);
                    // The list comes from zhuanjiatuanVec, not msg.obj. An empty result keeps the
                    // previous adapter.
                    if (zhuanjiatuanVec != null && zhuanjiatuanVec.size() > 0) {
                        zhuanjiatuanAdapter = new ZhuanJiaTuanAdapter();
                        listview_zhuanjiatuan.setAdapter(zhuanjiatuanAdapter);
                    }
                    super.handleMessage(msg);

                    break;
                case 3601:// 获取专家团失败
                    if (dialog_load_1 != null) {
                        dialog_load_1.DialogStop();
                    }
                    mSwipeRefreshWidget_zhuanjiatuan.setRefreshing(false);
                    if (msg.obj != null) {
                        Toast.makeText(Activity_Main_1.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
                    }
                    super.handleMessage(msg);
                    break;

                case 3700:// 预定成功
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    editor = sp.edit();
                    editor.putFloat("chongzhi_qiubi", (float) chongzhi_qiubi);
                    editor.putFloat("shouru_qiubi", (float) shouru_qiubi);
                    editor.commit();
                    Toast.makeText(Activity_Main_1.this, "预定成功", Toast.LENGTH_SHORT).show();
                    zhuanjiatuanAdapter.notifyDataSetChanged();
                    super.handleMessage(msg);
                    break;
                case 4000:// 关闭评论
                    if (dialog_load_2 != null) {
                        dialog_load_2.DialogStop();
                    }
                    Toast.makeText(Activity_Main_1.this, "评论已关闭",
                            Toast.LENGTH_SHORT).show();
                    // msg.obj is the dongtai id. Only the first matching item is marked closed;
                    // case 4100 reopens it the same way.
                    int dongtai_id_close = Integer.parseInt(String.valueOf(msg.obj));
                    if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
                        for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
                            DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
                            if (model.id == dongtai_id_close) {
                                model.is_closed = 1;
                                break;
                            }
                        }
                        dongtaiAdapter_wgzd.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;
                case 4100:// 打开评论
                    if (dialog_load_2 != null) {
                        dialog_load_2.DialogStop();
                    }
                    Toast.makeText(Activity_Main_1.this, "评论已打开",
                            Toast.LENGTH_SHORT).show();
                    int dongtai_id_unclose = Integer.parseInt(String.valueOf(msg.obj));
                    if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
                        for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
                            DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
                            if (model.id == dongtai_id_unclose) {
                                model.is_closed = 0;
                                break;
                            }
                        }
                        dongtaiAdapter_wgzd.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;
                case 4200:// 举报
                    if (dialog_load_2 != null) {
                        dialog_load_2.DialogStop();
                    }
                    Toast.makeText(Activity_Main_1.this, "举报成功", Toast.LENGTH_SHORT).show();
                    super.handleMessage(msg);
                    break;
                case 4300:// 屏蔽
                    if (dialog_load_2 != null) {
                        dialog_load_2.DialogStop();
                    }
                    Toast.makeText(Activity_Main_1.this, "屏蔽成功",
                            Toast.LENGTH_SHORT).show();
                    // Blocking removes the item just like deleting does, and lowers total_wgzd so
                    // the paging check stays consistent.
                    int dongtai_id_block = Integer.parseInt(String.valueOf(msg.obj));
                    if (dongtaiInfoVec_wgzd != null && dongtaiInfoVec_wgzd.size() > 0) {
                        for (int i = 0; i < dongtaiInfoVec_wgzd.size(); i++) {
                            DongTaiInfo model = dongtaiInfoVec_wgzd.get(i);
                            if (model.id == dongtai_id_block) {
                                dongtaiInfoVec_wgzd.remove(model);
                                total_wgzd = total_wgzd - 1;
                                break;
                            }
                        }
                        dongtaiAdapter_wgzd.notifyDataSetChanged();
                    }
                    super.handleMessage(msg);
                    break;

                case 4400:// 领取新手奖励
                    if (dialog_load_2 != null) {
                        dialog_load_2.DialogStop();
                    }
                    GetUserInfo();
                    setView_xinshou_jiangli_done();
                    super.handleMessage(msg);
                    break;

            }
        }
    };
}
