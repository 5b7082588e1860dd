package com.jalvevik.dszuqiu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.Dialog_YongHuYinDao;
import com.jalvevik.dszuqiu.model.ScoreInfo_1;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Main tab host. It routes notification and first-screen taps that were stored in
 * SharedPreferences to detail screens, and restores the selected bottom tab when the user returns.
 */
public class Activity_Main_1 extends FragmentActivity implements View.OnClickListener,
        SwipeRecyclerView.OnRefreshAndLoadListener {

    /**
     * Created outside these methods; onStop shuts it down.
     */
    private ScheduledExecutorService scheduledExecutorService;

    private SoundPool soundPool;
    /** 底部菜单Layout */
    private RelativeLayout layout_bottom_item1, layout_bottom_item4,
            layout_bottom_item5;
    /**
     * Set to null in onStop when the app goes to the background.
     */
    private List<Fragment> fragmentList_guangchang = null;
    /**
     * Null or empty means no score list has been shown yet; onRestart uses this to pick
     * flashtype_zzjx.
     */
    private Vector<ScoreInfo_1> scoreInfoVec_show;
    private Dialog_Loading.Builder dialog_load;
    private Dialog_Loading_1.Builder dialog_load_1;
    private Dialog_Loading_2.Builder dialog_load_2;

    /** SharePreference */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * The bottom tab to restore in onRestart. The values handled here are 1, 4 and 5.
     */
    private int index;
    private MyBroadcastReciver myReceiver;

    private String token;
    /**
     * post_type and the fields below hold the payload last read from a tapped notification.
     */
    private String post_type = "";
    private int post_user_id = 0;
    private int post_is_inplay = 0;
    private int post_race_id = 0;
    private String post_league_name = "";

    /** 引导页已显示后为true，避免onWindowFocusChanged多次调用时重复显示。 */
    private boolean is_show_yindao = false;
    /**
     * When this is 1, onRestart reselects the first tab.
     */
    private int index_first = 1;
    private long mt_zzjx = 0L;
    /**
     * Set to 1 or 2 in onRestart depending on whether scores are already shown.
     */
    private int flashtype_zzjx = 1;
    private boolean isStartAD = false;
    /**
     * When this is 1, onRestart reopens tab 5 if logged in; when it is 0, it refreshes the
     * guangchang content.
     */
    private int index_fifth = 0;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (!is_show_yindao) {
                // The in-memory flag is set before showing, so later focus gains in this instance
                // never show the guide again. The stored preference is checked each time, and the
                // guide is built non-cancelable.
                if (!sp.getBoolean("is_show_yindao_zzjx", false)) {
                    is_show_yindao = true;
                    Dialog_YongHuYinDao.Builder builder = new Dialog_YongHuYinDao.Builder(
                            this, 1);
                    builder.setCannel(false);
                    builder.create().show();
                }
            }
            //判断是否点击了通知
            boolean click_notification = sp.getBoolean("click_notification",
                    false);
            // Each notification branch clears its own preference keys and click_notification with
            // commit() before starting the target. Without this, the next focus gain or
            // onNewIntent would open the same screen again.
            if (click_notification == true) {
                post_type = sp.getString("post_type", "");
                if (post_type.equals("jingcai")) {
                    post_user_id = sp.getInt("jingcai_user_id", 0);
                    post_is_inplay = sp.getInt("is_inplay", 0);
                    // With no token the keys are left untouched, so the jump stays pending and
                    // fires on a later focus gain once a token is present. The same holds for
                    // post_tuan_jc.
                    if (post_user_id > 0 && !token.equals("")) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("jingcai_user_id", 0);
                        editor.putInt("is_inplay", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent = new Intent();
                        intent.setClass(this, Activity_YongHuZhuYe.class);
                        // CLEAR_TOP plus SINGLE_TOP reuses a running Activity_YongHuZhuYe.
                        // Activities above it are finished, and it receives the extras through
                        // onNewIntent instead of a second copy being created.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("userid", post_user_id);
                        // is_inplay 0 opens the user page at index 2; any other value opens it at
                        // index 3.
                        if (post_is_inplay == 0) {
                            intent.putExtra("index", 2);
                        } else {
                            intent.putExtra("index", 3);
                        }
                        startActivity(intent);
                    }
                } else if (post_type.equals("post_tuan_jc")) {
                    int tuan_id = sp.getInt("zhuanjiatuan_id", 0);
                    String tuan_name = sp.getString("zhuanjiatuan_name", "");
                    if (tuan_id > 0 && !token.equals("")) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("zhuanjiatuan_id", 0);
                        editor.putString("zhuanjiatuan_name", "");
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent = new Intent();
                        intent.setClass(this, Activity_ZhuanJiaTuan_Tuan.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("tuan_id", tuan_id);
                        intent.putExtra("tuan_name", tuan_name);
                        startActivity(intent);
                    }
                } else if (post_type.equals("post_dongtai")) {
                    int user_id = sp.getInt("dongtai_user_id", 0);
                    if (user_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("dongtai_user_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent = new Intent();
                        intent.setClass(this, Activity_YongHuZhuYe.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("userid", user_id);
                        intent.putExtra("index", 1);
                        startActivity(intent);
                    }
                } else if (post_type.equals("get_reward")) {
                    int jingcai_id = sp.getInt("reward_jingcai_id", 0);
                    int dongtai_id = sp.getInt("reward_dongtai_id", 0);
                    int new_editor = sp.getInt("reward_new_editor", 0);
                    // The jingcai and dongtai ids are checked separately. If both are above 0, two
                    // screens start and the dongtai one ends on top. Each block resets only its
                    // own id keys.
                    if (jingcai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("reward_jingcai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent = new Intent();
                        intent.setClass(this, Activity_JingCaiDetail.class);
                        intent.putExtra("jingcai_id", jingcai_id);
                        intent.putExtra("from", "canturn");
                        startActivity(intent);
                    }
                    if (dongtai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("reward_dongtai_id", 0);
                        editor.putInt("reward_new_editor", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        // reward_new_editor equal to 1 selects Activity_ZhuanTi_Detail; anything
                        // else, including the default 0, selects Activity_DongTaiDetail.
                        if (new_editor == 1) {
                            Intent intent = new Intent();
                            intent.setClass(this, Activity_ZhuanTi_Detail.class);
                            intent.putExtra("dongtai_id", dongtai_id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(this, Activity_DongTaiDetail.class);
                            intent.putExtra("dongtai_id", dongtai_id);
                            startActivity(intent);
                        }
                    }
                } else if (post_type.equals("sell_jingcai")) {
                    int jingcai_id = sp.getInt("sell_jingcai_id", 0);
                    if (jingcai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("sell_jingcai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent = new Intent();
                        intent.setClass(this, Activity_JingCaiDetail.class);
                        intent.putExtra("jingcai_id", jingcai_id);
                        intent.putExtra("from", "canturn");
                        startActivity(intent);
                    }
                } else if (post_type.equals("dongtai")) {
                    int dongtai_id = sp.getInt("dongtai_id", 0);
                    int is_zhuanti = sp.getInt("is_zhuanti", 0);
                    if (dongtai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("dongtai_id", 0);
                        editor.putInt("is_zhuanti", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        // is_zhuanti 0 opens the plain dongtai detail. Any other value opens the
                        // zhuanti detail and passes is_zhuanti on.
                        if (is_zhuanti == 0) {
                            Intent intent = new Intent();
                            intent.setClass(this, Activity_DongTaiDetail.class);
                            intent.putExtra("dongtai_id", dongtai_id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(this, Activity_ZhuanTi_Detail.class);
                            intent.putExtra("dongtai_id", dongtai_id);
                            intent.putExtra("is_zhuanti", is_zhuanti);
                            startActivity(intent);
                        }
                    }
                } else if (post_type.equals("new_dongtai")) {
                    int dongtai_id = sp.getInt("dongtai_id", 0);
                    if (dongtai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("dongtai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent = new Intent();
                        intent.setClass(this, Activity_ZhuanTi_Detail.class);
                        intent.putExtra("dongtai_id", dongtai_id);
                        startActivity(intent);
                    }
                } else if (post_type.equals("race")) {
                    // The race id and league name are copied into fields rather than locals, so
                    // they stay readable after the keys are reset below.
                    post_race_id = sp.getInt("race_id", 0);
                    post_league_name = sp.getString("league_name", "");
                    if (post_race_id > 0) {
                        editor = sp.edit();
                        editor.putInt("race_id", 0);
                        editor.putString("league_name", "");
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent = new Intent();
                        intent.setClass(this, Activity_RaceInfo_New_1.class);
                        intent.putExtra("raceid", post_race_id);
                        intent.putExtra("leagueName", post_league_name);
                        startActivity(intent);
                    }
                } else if (post_type.equals("new_pm")) {
                    int plid = sp.getInt("sixin_plid", 0);
                    int user_id = sp.getInt("sixin_user_id", 0);
                    String user_name = sp.getString("sixin_user_name", "");
                    // A private-message jump needs both a positive user id and a non-empty user
                    // name. plid is passed on even when it is 0.
                    if (user_id > 0 && !user_name.equals("")) {
                        editor = sp.edit();
                        editor.putInt("sixin_plid", 0);
                        editor.putInt("sixin_user_id", 0);
                        editor.putString("sixin_user_name", "");
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent = new Intent();
                        intent.setClass(this, Activity_Message.class);
                        intent.putExtra("plid", plid);
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("user_name", user_name);
                        startActivity(intent);
                    }
                }
            }
            //判断第一屏生成页是否被点击
            boolean first_screen_user_click = sp.getBoolean(
                    "first_screen_user_click", false);
            // The click flag is cleared before its value is read, so one first-screen tap is
            // handled at most once. This holds even if the branch below starts nothing.
            if (first_screen_user_click == true) {
                editor = sp.edit();
                editor.putBoolean("first_screen_user_click", false);
                editor.commit();
                String first_screen_click_value = sp.getString(
                        "first_screen_click_value", "");
                // 比赛页
                if (first_screen_click_value.equals("race")) {
                    int race_id = sp.getInt("first_screen_race_id", 0);
                    String league_name = sp.getString(
                            "first_screen_league_name", "");
                    // Only the race target checks for a positive id. The dongtai, jingcai and
                    // new_dongtai targets start even when the stored id is the default 0.
                    if (race_id > 0) {
                        Intent intent = new Intent();
                        intent.setClass(this, Activity_RaceInfo_New_1.class);
                        intent.putExtra("raceid", race_id);
                        intent.putExtra("leagueName", league_name);
                        startActivity(intent);
                    }
                } else if (first_screen_click_value.equals("dongtai")) {
                    int dongtai_id = sp.getInt("first_screen_dongtai_id", 0);
                    Intent intent = new Intent();
                    intent.setClass(this, Activity_DongTaiDetail.class);
                    intent.putExtra("dongtai_id", dongtai_id);
                    startActivity(intent);
                } else if (first_screen_click_value.equals("jingcai")) {
                    // The "jingcai" value reads first_screen_dongtai_id and opens
                    // Activity_ZhuanTi_Detail, the same as new_dongtai.
                    int dongtai_id = sp.getInt("first_screen_dongtai_id", 0);
                    Intent intent = new Intent();
                    intent.setClass(this, Activity_ZhuanTi_Detail.class);
                    intent.putExtra("dongtai_id", dongtai_id);
                    startActivity(intent);
                } else if (first_screen_click_value.equals("new_dongtai")) {
                    int dongtai_id = sp.getInt("first_screen_dongtai_id", 0);
                    Intent intent = new Intent();
                    intent.setClass(this, Activity_ZhuanTi_Detail.class);
                    intent.putExtra("dongtai_id", dongtai_id);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // setIntent makes later getIntent calls return this intent instead of the one that
            // first created the activity.
            setIntent(intent);
            //判断是否点击了通知
            boolean click_notification = sp.getBoolean("click_notification",
                    false);
            if (click_notification == true) {
                post_type = sp.getString("post_type", "");
                if (post_type.equals("jingcai")) {
                    post_user_id = sp.getInt("jingcai_user_id", 0);
                    post_is_inplay = sp.getInt("is_inplay", 0);
                    if (post_user_id > 0 && !token.equals("")) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("jingcai_user_id", 0);
                        editor.putInt("is_inplay", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent1 = new Intent();
                        intent1.setClass(this, Activity_YongHuZhuYe.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent1.putExtra("userid", post_user_id);
                        if (post_is_inplay == 0) {
                            intent1.putExtra("index", 2);
                        } else {
                            intent1.putExtra("index", 3);
                        }
                        startActivity(intent1);
                    }
                } else if (post_type.equals("post_tuan_jc")) {
                    int tuan_id = sp.getInt("zhuanjiatuan_id", 0);
                    String tuan_name = sp.getString("zhuanjiatuan_name", "");
                    if (tuan_id > 0 && !token.equals("")) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("zhuanjiatuan_id", 0);
                        editor.putString("zhuanjiatuan_name", "");
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent1 = new Intent();
                        intent1.setClass(this, Activity_ZhuanJiaTuan_Tuan.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent1.putExtra("tuan_id", tuan_id);
                        intent1.putExtra("tuan_name", tuan_name);
                        startActivity(intent1);
                    }
                } else if (post_type.equals("post_dongtai")) {
                    int user_id = sp.getInt("dongtai_user_id", 0);
                    if (user_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("dongtai_user_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent1 = new Intent();
                        intent1.setClass(this, Activity_YongHuZhuYe.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent1.putExtra("userid", user_id);
                        intent1.putExtra("index", 1);
                        startActivity(intent1);
                    }
                } else if (post_type.equals("get_reward")) {
                    int jingcai_id = sp.getInt("reward_jingcai_id", 0);
                    int dongtai_id = sp.getInt("reward_dongtai_id", 0);
                    int new_editor = sp.getInt("reward_new_editor", 0);
                    if (jingcai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("reward_jingcai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent1 = new Intent();
                        intent1.setClass(this, Activity_JingCaiDetail.class);
                        intent1.putExtra("jingcai_id", jingcai_id);
                        intent1.putExtra("from", "canturn");
                        startActivity(intent1);
                    }
                    if (dongtai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("reward_dongtai_id", 0);
                        editor.putInt("reward_new_editor", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        if (new_editor == 1) {
                            Intent intent1 = new Intent();
                            intent1.setClass(this, Activity_ZhuanTi_Detail.class);
                            intent1.putExtra("dongtai_id", dongtai_id);
                            startActivity(intent1);
                        } else {
                            Intent intent2 = new Intent();
                            intent2.setClass(this, Activity_DongTaiDetail.class);
                            intent2.putExtra("dongtai_id", dongtai_id);
                            startActivity(intent2);
                        }
                    }
                } else if (post_type.equals("sell_jingcai")) {
                    int jingcai_id = sp.getInt("sell_jingcai_id", 0);
                    if (jingcai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("sell_jingcai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent1 = new Intent();
                        intent1.setClass(this, Activity_JingCaiDetail.class);
                        intent1.putExtra("jingcai_id", jingcai_id);
                        intent1.putExtra("from", "canturn");
                        startActivity(intent1);
                    }
                } else if (post_type.equals("dongtai")) {
                    int dongtai_id = sp.getInt("dongtai_id", 0);
                    int is_zhuanti = sp.getInt("is_zhuanti", 0);
                    if (dongtai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("dongtai_id", 0);
                        editor.putInt("is_zhuanti", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        if (is_zhuanti == 0) {
                            Intent intent1 = new Intent();
                            intent1.setClass(this, Activity_DongTaiDetail.class);
                            intent1.putExtra("dongtai_id", dongtai_id);
                            startActivity(intent1);
                        } else {
                            Intent intent1 = new Intent();
                            intent1.setClass(this, Activity_ZhuanTi_Detail.class);
                            intent1.putExtra("dongtai_id", dongtai_id);
                            intent1.putExtra("is_zhuanti", is_zhuanti);
                            startActivity(intent1);
                        }
                    }
                } else if (post_type.equals("new_dongtai")) {
                    int dongtai_id = sp.getInt("dongtai_id", 0);
                    if (dongtai_id > 0) {
                        editor = sp.edit();
                        editor.putString("post_type", "");
                        editor.putInt("dongtai_id", 0);
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent1 = new Intent();
                        intent1.setClass(this, Activity_ZhuanTi_Detail.class);
                        intent1.putExtra("dongtai_id", dongtai_id);
                        startActivity(intent1);
                    }
                } else if (post_type.equals("race")) {
                    post_race_id = sp.getInt("race_id", 0);
                    post_league_name = sp.getString("league_name", "");
                    if (post_race_id > 0) {
                        editor = sp.edit();
                        editor.putInt("race_id", 0);
                        editor.putString("league_name", "");
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent1 = new Intent();
                        intent1.setClass(this, Activity_RaceInfo_New_1.class);
                        intent1.putExtra("raceid", post_race_id);
                        intent1.putExtra("leagueName", post_league_name);
                        startActivity(intent1);
                    }
                } else if (post_type.equals("new_pm")) {
                    int plid = sp.getInt("sixin_plid", 0);
                    int user_id = sp.getInt("sixin_user_id", 0);
                    String user_name = sp.getString("sixin_user_name", "");
                    if (user_id > 0 && !user_name.equals("")) {
                        editor = sp.edit();
                        editor.putInt("sixin_plid", 0);
                        editor.putInt("sixin_user_id", 0);
                        editor.putString("sixin_user_name", "");
                        editor.putBoolean("click_notification", false);
                        editor.commit();
                        Intent intent1 = new Intent();
                        intent1.setClass(this, Activity_Message.class);
                        intent1.putExtra("plid", plid);
                        intent1.putExtra("user_id", user_id);
                        intent1.putExtra("user_name", user_name);
                        startActivity(intent1);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The token is reread because a login or logout may have happened in another screen while
        // this one was stopped.
        token = sp.getString("token", "");
        // isInApp is read before it is set to true below. GetUserInfo therefore runs only when the
        // stored flag was false on return.
        if (!sp.getBoolean("isInApp", false)) {
            GetUserInfo();
        }
        if (isStartAD == true) {
            startAd();
        }
        // flashtype_zzjx becomes 1 when nothing is shown yet (null or empty) and 2 when a score
        // list already exists.
        if (scoreInfoVec_show == null || scoreInfoVec_show.size() <= 0) {
            flashtype_zzjx = 1;
        } else {
            flashtype_zzjx = 2;
        }

        // These flags are written only after the isInApp check above, so moving this block earlier
        // would suppress GetUserInfo.
        editor = sp.edit();
        editor.putBoolean("isInApp", true);
        editor.putBoolean("isInMain", true);
        editor.commit();
        // mt_zzjx is reset to 0 on every restart.
        mt_zzjx = 0;
        setView_notice_tishi();
        // Tab restore depends on index. For tab 1 the tab is reselected only when index_first is
        // 1, and flashtype_zzjx is then forced to 2 whatever was chosen above. QueryNewBie runs
        // for tab 1 either way.
        if (index == 1) {
            if (index_first == 1) {
                flashtype_zzjx = 2;
                onClick(layout_bottom_item1);
            }
            //获取是否新手相关信息
            QueryNewBie();
        } else if (index == 4) {
            onClick(layout_bottom_item4);
        } else if (index == 5) {
            // With index_fifth 1, item 5 is clicked only when a token exists. index is set to 1
            // before the click; without a token nothing happens.
            if (index_fifth == 1) {
                if (token != null && !token.equals("")) {
                    index = 1;
                    onClick(layout_bottom_item5);
                }
            } else if (index_fifth == 0) {
                setView_guangchang_content();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered first. unregisterReceiver throws if myReceiver was never
        // registered.
        unregisterReceiver(myReceiver);
        super.onDestroy();
        // Each loading dialog is stopped and its builder dropped. Null checks cover dialogs that
        // were never created.
        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }
        if (dialog_load_1 != null) {
            dialog_load_1.DialogStop();
            dialog_load_1 = null;
        }
        if (dialog_load_2 != null) {
            dialog_load_2.DialogStop();
            dialog_load_2 = null;
        }
        // UMShareAPI holds a reference to this activity, so it is released here with the other
        // per-activity resources.
        UMShareAPI.get(this).release();
        if (soundPool != null) {
            soundPool.release();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After shutdown() the executor accepts no new tasks, so any periodic work needs a new
        // executor after the activity comes back.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
        // The guangchang fragment list is dropped only when MarketUtils reports the whole app as
        // backgrounded. Covering this screen with another screen of the app keeps it.
        if (MarketUtils.isApplicationBroughtToBackground(this)) {
            fragmentList_guangchang = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause in pairs, so both calls must stay in
        // these lifecycle methods.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
