/*
 * Publishes an in-play prediction for one live match: it reads the match id, names and kickoff
 * text from the launching Intent, loads live odds with RaceInPlayRequest and sends the chosen pick
 * with FaBuJingCaiRequest. After the first successful load, timerHandler ticks every 8000 ms and
 * posts message 1000 to handler, whose AutoRefresh_New refetches the odds and repaints without
 * resetting the chosen market. The selection lives in shared int fields: choiseBanQuan picks the
 * half-time or full-time odds block, choiseIndex the market and choisePeilv the side, while the
 * have flags set by CheckHaveBanQuanChang record which markets are open. The setView_* painters
 * only read those fields, so each caller changes the fields first, computes the flags before a
 * market is picked, and runs setView_can_click after setView_content so closed markets stay
 * greyed. TopRightButtonClick_2 checks the side, stake, balance, fee and reason, fills the request
 * fields and then calls FaBuJingCai.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.Pair;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.FaBuJingCaiRequest;
import com.jalvevik.dszuqiu.net2.RaceInPlayRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import java.text.DecimalFormat;

/**
 * 滚球赛竞猜
 */
public class Activity_ReleaseQuiz_GunQiu extends ActivityBase implements View.OnClickListener {

    /**
     * Only the value 1 is tested, in QueryRaceViewInfo, where it lets the loading dialog appear
     * before the first fetch; nothing in this class assigns it again.
     */
    private int flash_type = 1;
    /**
     * Read from the "setting" preferences in onCreate, with an empty string when absent, and
     * passed unchanged to both the odds request and the publish request.
     */
    private String token;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * Built once in onCreate; onDestroy stops it and sets it to null, which is why every callback
     * tests it for null before showing or stopping it.
     */
    private Dialog_Loading_2.Builder dialog_load;

    private TextView tv_race_info;
    private TextView tv_time;
    private TextView tv_bifen;//比分
    private TextView tv_jiaoqiu;//角球
    private ImageView img_spf;
    private ImageView img_rangfen;
    private ImageView img_daxiao;
    private ImageView img_corner;
    private RelativeLayout layout_spf;//胜负平
    private RelativeLayout layout_rangfen;//让分
    private RelativeLayout layout_daxiao;//大小
    private RelativeLayout layout_corner;//角球
    private TextView tv_spf;
    private TextView tv_rangfen;
    private TextView tv_daxiao;
    private TextView tv_corner;

    //竞猜赔率相关
    private ImageView img_peilv_1;
    private ImageView img_peilv_2;
    private ImageView img_peilv_3;

    private TextView tv_peilv_1;
    private TextView tv_peilv_2;
    private TextView tv_peilv_3;
    /**
     * Three odds slots shared by every market: slots 1 and 3 hold the two sides, and slot 2 holds
     * the draw, which only the win/draw/lose market uses.
     */
    private RelativeLayout layout_peilv_1;
    private RelativeLayout layout_peilv_2;
    private RelativeLayout layout_peilv_3;

    private ImageView img_tongbu;
    private LinearLayout layout_jingcai_rule;
    private EditText et_des;
    /**
     * Taken from the Intent extra with 0 as the default when the extra is absent, and sent with
     * every odds and publish request.
     */
    private int raceid;
    private String hostName, guestName, leagueName, raceTime;
    /**
     * Null until the first RaceInPlayRequest response; each refresh replaces it whole, while a
     * publish reply with code "100" swaps only its two odds blocks. The painters, the stake
     * watcher and the publish check all read it.
     */
    private RaceViewInfo raceViewInfo;

    private LinearLayout container;

    /**
     * type, pankou, yazhu, yazhu_coin, shoufei, shoufei_coin, reason and peilv are the publish
     * request values; TopRightButtonClick_2 assigns them just before FaBuJingCai reads them.
     */
    private String type;
    private String pankou;
    private String yazhu;
    /**
     * Parsed from et_benjin in TopRightButtonClick_2, which publishes only when it is at least 100
     * and no more than the stored "jifen" balance.
     */
    private int yazhu_coin;
    private int shoufei;
    private int shoufei_coin;
    private String reason;
    /**
     * Besides the switch, setView_shoufei and setView_yuqifanhuan set it from can_shoufei and the
     * chosen odds; TopRightButtonClick_2 maps a fee only while it equals 1.
     */
    private int choiseShouFei = 0;//1为开启收费，0为关闭收费
    private int choiseBanQuan = 2;//1为半场，2为全场
    /**
     * setInitView and setView_content also use 0, meaning no market is open for the chosen half,
     * which leads to the all-disabled painting.
     */
    private int choiseIndex = 4;//1为让球，2为大小，3为角球，4为胜负平
    /**
     * The four have flags are recomputed by CheckHaveBanQuanChang for the half that choiseBanQuan
     * selects; they decide the default market, which tabs can be tapped, and whether odds are
     * shown and counted.
     */
    private boolean haveRangfen = false;
    private boolean haveDaxiao = false;
    private boolean haveCorner = false;
    private boolean haveSPF = false;
    private double peilv;
    /**
     * setView_content also sets -1 when no market is open; TopRightButtonClick_2 treats any value
     * of 0 or below as no side chosen.
     */
    private int choisePeilv = 0;//1为上一个，在半场盘口里面为上，2为中间，3为下一个，在半场盘口里面为下

    /**
     * Stake box; its TextWatcher rewrites tv_fanhuan on every edit, and the quick-stake buttons
     * fill it programmatically, which fires the same watcher.
     */
    private EditText et_benjin;
    private EditText et_jine;
    private TextView tv_fanhuan;
    private TextView tv_yue, tv_jingcai_banchang, tv_jingcai_quanchang;
    private LinearLayout layout_jingcai_banchang;
    private LinearLayout layout_jingcai_quanchang;

    private LinearLayout layout_shoufei_0, layout_shoufei_1, layout_shoufei_2, layout_shoufei_3, layout_shoufei_4;
    private ImageView img_shoufei_0, img_shoufei_1, img_shoufei_2, img_shoufei_3, img_shoufei_4;
    private TextView tv_shoufei_0, tv_shoufei_1, tv_shoufei_2, tv_shoufei_3, tv_shoufei_4;
    private TextView tv_shoufei;
    private ImageView img_shoufei;
    /**
     * Comes from the second element of the first odds response and is not updated by auto refresh;
     * a positive value unlocks the charging switch and is the number shown in et_jine.
     */
    private int can_shoufei = 0;

    private int sync_to_dongtai = 0;//1同步，0不同步
    private int is_hide_type = 0;//1隐藏，0不隐藏
    private RelativeLayout layout_benjin_4, layout_benjin_3, layout_benjin_2, layout_benjin_1;
    private ImageView img_benjin_4, img_benjin_3, img_benjin_2, img_benjin_1;
    private int index_benjin = 0;//1表示选择了第一个，以此类推。0表示都没选
    private int index_shoufei = 4;//0到4分别代表0，10，30，50，100的收费金额
    private LinearLayout layout_shoufeijine;
    private LinearLayout layout_hide_type;
    private ImageView img_hide_type;
    /**
     * Stake cap: the stake watcher replaces larger input with this value, and each quick-stake
     * button caps its share of the balance at it.
     */
    private int MAX_YAZHU = 500000;

    /**
     * Balance returned by a successful publish; it is written to the "jifen" preference, and the
     * checks in this screen read the preference rather than this field.
     */
    private int jifen;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//弹出系统键盘时的适配问题
        // requestWindowFeature must run before setContentView or Android throws, so the window
        // flags are set before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_releasequiz_gunqiu);
        container = (LinearLayout) findViewById(R.id.layout);
        // The same container is set visible in the first odds response, once raceViewInfo exists
        // for the painters.
        SetContentLayout(container);
        super.SetNavTitle("滚球竞猜");
        super.SetIsShowLeftButton(true);
        super.SetIsShowRightButton_2(true);
        super.SetLeftButtonBG(R.drawable.btn_back);
        super.onCreate(savedInstanceState);

        // The "setting" preference file supplies the token and the "jifen" balance here, and
        // receives the new balance after a successful publish.
        sp = getSharedPreferences("setting", Activity.MODE_PRIVATE);
        token = sp.getString("token", "");
        super.set_currentActivity(this);

        // Stores isInMain as false; commit writes synchronously before the rest of the setup
        // continues.
        editor = sp.edit();
        editor.putBoolean("isInMain", false);
        editor.commit();

        // The xianshi_yejian preference, false by default, decides whether the inherited
        // img_yejian view is shown or removed from layout.
        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        if (is_yejian) {
            img_yejian.setVisibility(View.VISIBLE);
        } else {
            img_yejian.setVisibility(View.GONE);
        }

        dialog_load = new Dialog_Loading_2.Builder(this);
        dialog_load.setCannel(true);

        // The second right-hand title button is the publish button; its taps arrive in
        // TopRightButtonClick_2.
        super.ShowRightButtonSetText_2(true, "发布", R.drawable.btn_fabu_bg, R.color.bottom_color_on);

        // initParam has to run before the title text below is built, because it fills the names
        // and raceTime from the Intent.
        initParam();
        initView();

        String team = hostName + " v " + guestName;
        // substring(5) drops the first five characters of raceTime, so raceTime must be present
        // and at least five characters long.
        tv_race_info.setText(leagueName + " - " + team + " - " + raceTime.substring(5));

        // Starts the first fetch; the refresh timer is armed only in its success callback, so
        // nothing refreshes while this load is pending or after it fails.
        QueryRaceViewInfo();
    }

    @Override
    protected void onDestroy() {

        // Clearing both handlers stops the eight-second cycle; a tick already queued would
        // otherwise still post to handler and call AutoRefresh_New after the screen is torn down.
        timerHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();

        // Stops the dialog and drops the reference so callbacks arriving later skip it through
        // their null checks.
        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Any loading dialog left up is stopped when the user comes back to this screen, whether
        // or not a request is still running.
        if (dialog_load != null) {
            dialog_load.DialogStop();
        }
    }

    /**
     * Reads the match id, league, team names and kickoff text put into the Intent by the launching
     * screen; missing string extras stay null.
     */
    private void initParam() {
        raceid = getIntent().getIntExtra("raceid", 0);
        leagueName = getIntent().getStringExtra("leagueName");
        hostName = getIntent().getStringExtra("hostName");
        guestName = getIntent().getStringExtra("guestName");
        raceTime = getIntent().getStringExtra("raceTime");
    }

    /**
     * Binds every view, registers this activity as the click listener for every selectable area
     * and attaches the stake watcher; no odds text is filled here because raceViewInfo arrives
     * later.
     */
    private void initView() {
        layout_jingcai_rule = (LinearLayout) findViewById(R.id.layout_jingcai_rule);

        tv_race_info = (TextView) findViewById(R.id.tv_race_info);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_bifen = (TextView) findViewById(R.id.tv_bifen);
        tv_jiaoqiu = (TextView) findViewById(R.id.tv_jiaoqiu);

        layout_rangfen = (RelativeLayout) findViewById(R.id.layout_rangfen);
        tv_rangfen = (TextView) findViewById(R.id.tv_rangfen);
        img_rangfen = (ImageView) findViewById(R.id.img_rangfen);

        layout_daxiao = (RelativeLayout) findViewById(R.id.layout_daxiao);
        tv_daxiao = (TextView) findViewById(R.id.tv_daxiao);
        img_daxiao = (ImageView) findViewById(R.id.img_daxiao);

        layout_corner = (RelativeLayout) findViewById(R.id.layout_corner);
        tv_corner = (TextView) findViewById(R.id.tv_corner);
        img_corner = (ImageView) findViewById(R.id.img_corner);

        layout_spf = (RelativeLayout) findViewById(R.id.layout_spf);
        tv_spf = (TextView) findViewById(R.id.tv_spf);
        img_spf = (ImageView) findViewById(R.id.img_spf);

        layout_peilv_1 = (RelativeLayout) findViewById(R.id.layout_peilv_1);
        tv_peilv_1 = (TextView) findViewById(R.id.tv_peilv_1);
        img_peilv_1 = (ImageView) findViewById(R.id.img_peilv_1);

        layout_peilv_2 = (RelativeLayout) findViewById(R.id.layout_peilv_2);
        tv_peilv_2 = (TextView) findViewById(R.id.tv_peilv_2);
        img_peilv_2 = (ImageView) findViewById(R.id.img_peilv_2);

        layout_peilv_3 = (RelativeLayout) findViewById(R.id.layout_peilv_3);
        tv_peilv_3 = (TextView) findViewById(R.id.tv_peilv_3);
        img_peilv_3 = (ImageView) findViewById(R.id.img_peilv_3);

        et_benjin = (EditText) findViewById(R.id.et_benjin);
        et_des = (EditText) findViewById(R.id.et_des);

        img_tongbu = (ImageView) findViewById(R.id.img_tongbu);
        layout_hide_type = (LinearLayout) findViewById(R.id.layout_hide_type);
        img_hide_type = (ImageView) findViewById(R.id.img_hide_type);

        // Giving focus to the title view means neither EditText holds focus when the screen opens.
        tv_title.setFocusable(true);
        tv_title.setFocusableInTouchMode(true);
        tv_title.requestFocus();

        tv_shoufei = (TextView) findViewById(R.id.tv_shoufei);
        img_shoufei = (ImageView) findViewById(R.id.img_shoufei);
        img_shoufei.setOnClickListener(this);

        layout_shoufeijine = (LinearLayout) findViewById(R.id.layout_shoufeijine);
        et_jine = (EditText) findViewById(R.id.et_jine);
        // The fee box only displays can_shoufei; the fee actually sent is derived from
        // index_shoufei in TopRightButtonClick_2.
        et_jine.setEnabled(false);

        layout_jingcai_banchang = (LinearLayout) findViewById(R.id.layout_jingcai_banchang);
        tv_jingcai_banchang = (TextView) findViewById(R.id.tv_jingcai_banchang);
        layout_jingcai_quanchang = (LinearLayout) findViewById(R.id.layout_jingcai_quanchang);
        tv_jingcai_quanchang = (TextView) findViewById(R.id.tv_jingcai_quanchang);
        tv_fanhuan = (TextView) findViewById(R.id.tv_fanhuan);
        tv_yue = (TextView) findViewById(R.id.tv_yue);

        layout_benjin_4 = (RelativeLayout) findViewById(R.id.layout_benjin_4);
        layout_benjin_3 = (RelativeLayout) findViewById(R.id.layout_benjin_3);
        layout_benjin_2 = (RelativeLayout) findViewById(R.id.layout_benjin_2);
        layout_benjin_1 = (RelativeLayout) findViewById(R.id.layout_benjin_1);

        img_benjin_4 = (ImageView) findViewById(R.id.img_benjin_4);
        img_benjin_3 = (ImageView) findViewById(R.id.img_benjin_3);
        img_benjin_2 = (ImageView) findViewById(R.id.img_benjin_2);
        img_benjin_1 = (ImageView) findViewById(R.id.img_benjin_1);

        layout_shoufei_0 = (LinearLayout) findViewById(R.id.layout_shoufei_0);
        layout_shoufei_1 = (LinearLayout) findViewById(R.id.layout_shoufei_1);
        layout_shoufei_2 = (LinearLayout) findViewById(R.id.layout_shoufei_2);
        layout_shoufei_3 = (LinearLayout) findViewById(R.id.layout_shoufei_3);
        layout_shoufei_4 = (LinearLayout) findViewById(R.id.layout_shoufei_4);

        img_shoufei_0 = (ImageView) findViewById(R.id.img_shoufei_0);
        img_shoufei_1 = (ImageView) findViewById(R.id.img_shoufei_1);
        img_shoufei_2 = (ImageView) findViewById(R.id.img_shoufei_2);
        img_shoufei_3 = (ImageView) findViewById(R.id.img_shoufei_3);
        img_shoufei_4 = (ImageView) findViewById(R.id.img_shoufei_4);

        tv_shoufei_0 = (TextView) findViewById(R.id.tv_shoufei_0);
        tv_shoufei_1 = (TextView) findViewById(R.id.tv_shoufei_1);
        tv_shoufei_2 = (TextView) findViewById(R.id.tv_shoufei_2);
        tv_shoufei_3 = (TextView) findViewById(R.id.tv_shoufei_3);
        tv_shoufei_4 = (TextView) findViewById(R.id.tv_shoufei_4);

        layout_jingcai_rule.setOnClickListener(this);
        layout_rangfen.setOnClickListener(this);
        layout_daxiao.setOnClickListener(this);
        layout_corner.setOnClickListener(this);
        layout_spf.setOnClickListener(this);
        layout_peilv_1.setOnClickListener(this);
        layout_peilv_2.setOnClickListener(this);
        layout_peilv_3.setOnClickListener(this);

        layout_jingcai_banchang.setOnClickListener(this);
        layout_jingcai_quanchang.setOnClickListener(this);
        img_tongbu.setOnClickListener(this);

        layout_benjin_4.setOnClickListener(this);
        layout_benjin_3.setOnClickListener(this);
        layout_benjin_2.setOnClickListener(this);
        layout_benjin_1.setOnClickListener(this);

        img_hide_type.setOnClickListener(this);
        layout_shoufei_0.setOnClickListener(this);
        layout_shoufei_1.setOnClickListener(this);
        layout_shoufei_2.setOnClickListener(this);
        layout_shoufei_3.setOnClickListener(this);
        layout_shoufei_4.setOnClickListener(this);

        et_benjin.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box shows a return of 0 and stops; any other text is parsed and priced
                // below.
                if (!s.toString().equals("")) {
                    // The catch swallows parse failures, such as text beyond the int range, and
                    // the null raceViewInfo seen when a stake is typed before the first response,
                    // leaving the previous return on screen.
                    try {
                        int temp = Integer.parseInt(s.toString());

                        // Input above the cap is replaced; that setText re-enters this watcher,
                        // which then prices exactly MAX_YAZHU, and the return keeps this outer
                        // call from continuing with the oversized number. setSelection puts the
                        // cursor after the new text.
                        if (temp > MAX_YAZHU) {
                            et_benjin.setText(String.valueOf(MAX_YAZHU));
                            et_benjin.setSelection(String.valueOf(MAX_YAZHU).length());
                            return;
                        }

                        // backcoin is stake times the chosen odds, rounded up: stake 333 at odds
                        // 1.85 gives 616.05, shown as 617. A side that the market lacks, such as
                        // slot 2 in a two-way market, or choisePeilv 0, leaves it at 0.
                        int backcoin = 0;
                        if (choiseBanQuan == 1) {
                            // Slot 1 reads the home, over or higher odds and slot 3 the away,
                            // under or lower odds, matching the labels setView_content writes;
                            // only win/draw/lose reads slot 2.
                            if (choiseIndex == 1) {
                                if (choisePeilv == 1) {
                                    backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.hrfsp);
                                } else if (choisePeilv == 3) {
                                    backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.grfsp);
                                }
                            } else if (choiseIndex == 2) {
                                if (choisePeilv == 1) {
                                    backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.hdxsp);
                                } else if (choisePeilv == 3) {
                                    backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.gdxsp);
                                }
                            } else if (choiseIndex == 3) {
                                if (choisePeilv == 1) {
                                    backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.hcbsp);
                                } else if (choisePeilv == 3) {
                                    backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.gcbsp);
                                }
                            } else if (choiseIndex == 4) {
                                if (choisePeilv == 1) {
                                    backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.spf_win);
                                } else if (choisePeilv == 2) {
                                    backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.spf_level);
                                } else if (choisePeilv == 3) {
                                    backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.spf_lose);
                                }
                            }
                        } else if (choiseBanQuan == 2) {
                            if (choiseIndex == 1) {
                                if (choisePeilv == 1) {
                                    backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.hrfsp);
                                } else if (choisePeilv == 3) {
                                    backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.grfsp);
                                }
                            } else if (choiseIndex == 2) {
                                if (choisePeilv == 1) {
                                    backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.hdxsp);
                                } else if (choisePeilv == 3) {
                                    backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.gdxsp);
                                }
                            } else if (choiseIndex == 3) {
                                if (choisePeilv == 1) {
                                    backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.hcbsp);
                                } else if (choisePeilv == 3) {
                                    backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.gcbsp);
                                }
                            } else if (choiseIndex == 4) {
                                if (choisePeilv == 1) {
                                    backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.spf_win);
                                } else if (choisePeilv == 2) {
                                    backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.spf_level);
                                } else if (choisePeilv == 3) {
                                    backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.spf_lose);
                                }
                            }
                        }
                        tv_fanhuan.setText("预期返还" + backcoin + "积分");
                    } catch (Exception e) {

                    }
                } else {
                    tv_fanhuan.setText("预期返还0积分");
                }
            }
        });
    }

    /**
     * Paints the match clock and score from raceViewInfo. A status of exactly "半" is shown as it
     * is; any other status gets a minute mark appended, so "67" becomes 67'.
     */
    private void setView() {
        if (raceViewInfo.status.equals("半")) {
            tv_time.setText(raceViewInfo.status);
        } else {
            tv_time.setText(raceViewInfo.status + "'");
        }

        // Score and corner texts are host then guest joined by a colon: 2 home goals and 1 away
        // goal give 2:1.
        String bifen = raceViewInfo.raceInfo_data.host_goal + ":" + raceViewInfo.raceInfo_data.guest_goal;
        tv_bifen.setText(bifen);

        String jiaoqiu = raceViewInfo.raceInfo_data.host_corner + ":" + raceViewInfo.raceInfo_data.guest_corner;
        tv_jiaoqiu.setText(jiaoqiu);
    }

    /**
     * Refresh-time version of the watcher's pricing, called by AutoRefresh_New so the shown return
     * follows the new odds. It reads the same odds table but, unlike the watcher, neither clamps
     * to MAX_YAZHU nor touches the text when the box is empty, and unlike setView_yuqifanhuan it
     * does not consult the have flags.
     */
    private void setView_fanhuan() {
        String tempNum = et_benjin.getEditableText().toString().trim();
        if (!tempNum.equals("")) {
            int temp;
            try {
                temp = Integer.parseInt(tempNum);
            } catch (NumberFormatException e) {
                // Text that is not a valid int leaves the previous return on screen.
                return;
            }
            // Same rounding as the watcher: a stake of 1000 at odds 1.855 gives 1855.
            int backcoin = 0;
            if (choiseBanQuan == 1) {
                if (choiseIndex == 1) {
                    if (choisePeilv == 1) {
                        backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.hrfsp);
                    } else if (choisePeilv == 3) {
                        backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.grfsp);
                    }
                } else if (choiseIndex == 2) {
                    if (choisePeilv == 1) {
                        backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.hdxsp);
                    } else if (choisePeilv == 3) {
                        backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.gdxsp);
                    }
                } else if (choiseIndex == 3) {
                    if (choisePeilv == 1) {
                        backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.hcbsp);
                    } else if (choisePeilv == 3) {
                        backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.gcbsp);
                    }
                } else if (choiseIndex == 4) {
                    if (choisePeilv == 1) {
                        backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.spf_win);
                    } else if (choisePeilv == 2) {
                        backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.spf_level);
                    } else if (choisePeilv == 3) {
                        backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.spf_lose);
                    }
                }
            } else if (choiseBanQuan == 2) {
                if (choiseIndex == 1) {
                    if (choisePeilv == 1) {
                        backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.hrfsp);
                    } else if (choisePeilv == 3) {
                        backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.grfsp);
                    }
                } else if (choiseIndex == 2) {
                    if (choisePeilv == 1) {
                        backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.hdxsp);
                    } else if (choisePeilv == 3) {
                        backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.gdxsp);
                    }
                } else if (choiseIndex == 3) {
                    if (choisePeilv == 1) {
                        backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.hcbsp);
                    } else if (choisePeilv == 3) {
                        backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.gcbsp);
                    }
                } else if (choiseIndex == 4) {
                    if (choisePeilv == 1) {
                        backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.spf_win);
                    } else if (choisePeilv == 2) {
                        backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.spf_level);
                    } else if (choisePeilv == 3) {
                        backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.spf_lose);
                    }
                }
            }
            tv_fanhuan.setText("预期返还" + backcoin + "积分");
        }
    }

    /**
     * Recomputes the four have flags from the odds block that choiseBanQuan selects. A handicap,
     * total or corner market is open when its line is not "-" and its _su field is not 1;
     * win/draw/lose needs all three odds non-zero and its _su field not 1. The flags start false,
     * so any other choiseBanQuan leaves every market closed.
     */
    private void CheckHaveBanQuanChang(){
        haveRangfen = false;
        haveDaxiao = false;
        haveCorner = false;
        haveSPF = false;
        // An exception partway through, for example a null line string, keeps the flags already
        // assigned and leaves the rest false.
        try {
            if (choiseBanQuan == 1) {
                if (raceViewInfo.panKouInfo_half.hrf.equals("-")||raceViewInfo.panKouInfo_half.half_rangfen_su == 1) {
                        haveRangfen = false;
                } else {
                        haveRangfen = true;
                }
                if (raceViewInfo.panKouInfo_half.hdx.equals("-")||raceViewInfo.panKouInfo_half.half_daxiao_su==1) {
                        haveDaxiao = false;
                } else {
                        haveDaxiao = true;
                }
                if (raceViewInfo.panKouInfo_half.hcb.equals("-")|| raceViewInfo.panKouInfo_half.half_corner_su==1) {
                        haveCorner = false;
                } else {
                        haveCorner = true;
                }
                if (raceViewInfo.panKouInfo_half.spf_win == 0 ||
                        raceViewInfo.panKouInfo_half.spf_level == 0 ||
                        raceViewInfo.panKouInfo_half.spf_lose == 0 ||
                        raceViewInfo.panKouInfo_half.half_bet_su == 1) {
                        haveSPF = false;
                } else {
                        haveSPF = true;
                }
            }else if (choiseBanQuan == 2) {
                // The full-time block names its flags without the half_ prefix; each is compared
                // with 1 in the same way as the half-time ones.
                if (raceViewInfo.panKouInfo_full.hrf.equals("-")||raceViewInfo.panKouInfo_full.rangfen_su==1) {
                        haveRangfen = false;
                } else {
                        haveRangfen = true;
                }
                if (raceViewInfo.panKouInfo_full.hdx.equals("-")||raceViewInfo.panKouInfo_full.daxiao_su==1) {
                        haveDaxiao = false;
                } else {
                        haveDaxiao = true;
                }
                if (raceViewInfo.panKouInfo_full.hcb.equals("-")||raceViewInfo.panKouInfo_full.corner_su==1) {
                        haveCorner = false;
                } else {
                        haveCorner = true;
                }
                if (raceViewInfo.panKouInfo_full.spf_win == 0 || raceViewInfo.panKouInfo_full.spf_level == 0 ||
                        raceViewInfo.panKouInfo_full.spf_lose == 0 || raceViewInfo.panKouInfo_full.bet_su==1){
                    haveSPF = false;
                }else{
                    haveSPF = true;
                }
            }
        }catch(Exception e){

        }
    }

    /**
     * Picks the default market after a fetch or a half switch, trying win/draw/lose, handicap,
     * total and corner in that order and using 0 when none is open; it also writes the balance
     * text.
     */
    private void setInitView() {
        if (choiseBanQuan == 1) {
            layout_spf.setClickable(false);
        } else {
            layout_spf.setClickable(true);
        }
        // Example: with win/draw/lose closed and handicap open, choiseIndex becomes 1 even if
        // another market had been chosen before.
        if (haveSPF) {
            choiseIndex = 4;
        } else {
            if (haveRangfen) {
                choiseIndex = 1;
            } else {
                if (haveDaxiao) {
                    choiseIndex = 2;
                } else {
                    if (haveCorner) {
                        choiseIndex = 3;
                    } else {
                        choiseIndex = 0;
                    }
                }
            }
        }

        // The balance comes from the "jifen" preference with 0 as default, not from the jifen
        // field, so it shows whatever was last stored there.
        tv_yue.setText("账户剩余" + sp.getInt("jifen", 0) + "积分，");
    }

    /**
     * Highlights the half-time tab for 1 or the full-time tab for 2 by swapping backgrounds and
     * text colours; any other value leaves both tabs unchanged.
     */
    private void setView_BanQuanChang() {
        if (choiseBanQuan == 1) {
            layout_jingcai_banchang.setBackgroundResource(R.drawable.race_left_activity);
            layout_jingcai_quanchang.setBackgroundResource(R.drawable.race_right_normal);
            tv_jingcai_banchang.setTextColor(getResources().getColor(R.color.white));
            tv_jingcai_quanchang.setTextColor(getResources().getColor(R.color.bottom_color_on));
        } else if (choiseBanQuan == 2) {
            layout_jingcai_banchang.setBackgroundResource(R.drawable.race_left_normal);
            layout_jingcai_quanchang.setBackgroundResource(R.drawable.race_right_activity);
            tv_jingcai_banchang.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_jingcai_quanchang.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Paints the market tabs for choiseIndex and fills the odds slots from the block choiseBanQuan
     * selects. When the chosen market is closed its slots read "-", become unclickable and
     * choisePeilv drops to 0; when it is open choisePeilv is left alone, which is how a side
     * chosen before an auto refresh stays selected.
     */
    private void setView_content() {
        // Three fixed decimals with an optional integer part: 1.85 prints as 1.850 and 0.9 prints
        // as .900.
        DecimalFormat df = new DecimalFormat("#.000");
        if (choiseIndex == 1) {
            layout_rangfen.setBackgroundResource(R.drawable.btn_jingcai_activity);
            layout_daxiao.setBackgroundResource(R.drawable.btn_jingcai_normal);
            layout_corner.setBackgroundResource(R.drawable.btn_jingcai_normal);
            layout_spf.setBackgroundResource(R.drawable.btn_jingcai_normal);

            tv_rangfen.setTextColor(getResources().getColor(R.color.jingcai_peilv_color));
            tv_daxiao.setTextColor(getResources().getColor(R.color.gray_1));
            tv_corner.setTextColor(getResources().getColor(R.color.gray_1));
            tv_spf.setTextColor(getResources().getColor(R.color.gray_1));

            img_rangfen.setVisibility(View.VISIBLE);
            img_daxiao.setVisibility(View.GONE);
            img_corner.setVisibility(View.GONE);
            img_spf.setVisibility(View.GONE);

            // Two-way market: slot 2 is hidden, slot 1 shows the home line with its odds, and slot
            // 3 shows the away side, whose line text is MarketUtils.CheckPankou applied to the
            // home line.
            if (choiseBanQuan == 1) {
                if (haveRangfen) {
                    layout_peilv_1.setClickable(true);
                    layout_peilv_2.setVisibility(View.GONE);
                    layout_peilv_3.setClickable(true);
                    tv_peilv_1.setText("主队 " + raceViewInfo.panKouInfo_half.hrf + "(" + df.format(raceViewInfo.panKouInfo_half.hrfsp) + ")");
                    tv_peilv_3.setText("客队 " + MarketUtils.CheckPankou(raceViewInfo.panKouInfo_half.hrf) + "(" + df.format(raceViewInfo.panKouInfo_half.grfsp) + ")");
                } else {
                    choisePeilv = 0;
                    tv_peilv_1.setText("-");
                    tv_peilv_3.setText("-");
                    layout_peilv_1.setClickable(false);
                    layout_peilv_3.setClickable(false);
                    layout_peilv_2.setVisibility(View.GONE);
                }
            } else if (choiseBanQuan == 2) {
                if (haveRangfen) {
                    layout_peilv_1.setClickable(true);
                    layout_peilv_2.setVisibility(View.GONE);
                    layout_peilv_3.setClickable(true);
                    tv_peilv_1.setText("主队 " + raceViewInfo.panKouInfo_full.hrf + "(" + df.format(raceViewInfo.panKouInfo_full.hrfsp) + ")");
                    tv_peilv_3.setText("客队 " + MarketUtils.CheckPankou(raceViewInfo.panKouInfo_full.hrf) + "(" + df.format(raceViewInfo.panKouInfo_full.grfsp) + ")");
                } else {
                    choisePeilv = 0;
                    tv_peilv_1.setText("-");
                    tv_peilv_3.setText("-");
                    layout_peilv_1.setClickable(false);
                    layout_peilv_3.setClickable(false);
                    layout_peilv_2.setVisibility(View.GONE);
                }
            }
        } else if (choiseIndex == 2) {
            layout_rangfen.setBackgroundResource(R.drawable.btn_jingcai_normal);
            layout_daxiao.setBackgroundResource(R.drawable.btn_jingcai_activity);
            layout_corner.setBackgroundResource(R.drawable.btn_jingcai_normal);
            layout_spf.setBackgroundResource(R.drawable.btn_jingcai_normal);

            tv_rangfen.setTextColor(getResources().getColor(R.color.gray_1));
            tv_daxiao.setTextColor(getResources().getColor(R.color.jingcai_peilv_color));
            tv_corner.setTextColor(getResources().getColor(R.color.gray_1));
            tv_spf.setTextColor(getResources().getColor(R.color.gray_1));

            img_rangfen.setVisibility(View.GONE);
            img_daxiao.setVisibility(View.VISIBLE);
            img_corner.setVisibility(View.GONE);
            img_spf.setVisibility(View.GONE);

            if (choiseBanQuan == 1) {
                if (haveDaxiao) {
                    layout_peilv_1.setClickable(true);
                    layout_peilv_2.setVisibility(View.GONE);
                    layout_peilv_3.setClickable(true);
                    // Both total slots show the same line; only the odds in brackets differ
                    // between over and under.
                    tv_peilv_1.setText("大于 " + raceViewInfo.panKouInfo_half.hdx + "(" + df.format(raceViewInfo.panKouInfo_half.hdxsp) + ")");
                    tv_peilv_3.setText("小于 " + raceViewInfo.panKouInfo_half.hdx + "(" + df.format(raceViewInfo.panKouInfo_half.gdxsp) + ")");
                } else {
                    choisePeilv = 0;
                    layout_peilv_2.setVisibility(View.GONE);
                    layout_peilv_1.setClickable(false);
                    layout_peilv_3.setClickable(false);
                    tv_peilv_1.setText("-");
                    tv_peilv_3.setText("-");
                }
            } else if (choiseBanQuan == 2) {
                if (haveDaxiao) {
                    layout_peilv_1.setClickable(true);
                    layout_peilv_2.setVisibility(View.GONE);
                    layout_peilv_3.setClickable(true);
                    tv_peilv_1.setText("大于 " + raceViewInfo.panKouInfo_full.hdx + "(" + df.format(raceViewInfo.panKouInfo_full.hdxsp) + ")");
                    tv_peilv_3.setText("小于 " + raceViewInfo.panKouInfo_full.hdx + "(" + df.format(raceViewInfo.panKouInfo_full.gdxsp) + ")");
                } else {
                    choisePeilv = 0;
                    layout_peilv_2.setVisibility(View.GONE);
                    layout_peilv_1.setClickable(false);
                    layout_peilv_3.setClickable(false);
                    tv_peilv_1.setText("-");
                    tv_peilv_3.setText("-");
                }
            }
        } else if (choiseIndex == 3) {
            layout_rangfen.setBackgroundResource(R.drawable.btn_jingcai_normal);
            layout_daxiao.setBackgroundResource(R.drawable.btn_jingcai_normal);
            layout_corner.setBackgroundResource(R.drawable.btn_jingcai_activity);
            layout_spf.setBackgroundResource(R.drawable.btn_jingcai_normal);

            tv_rangfen.setTextColor(getResources().getColor(R.color.gray_1));
            tv_daxiao.setTextColor(getResources().getColor(R.color.gray_1));
            tv_corner.setTextColor(getResources().getColor(R.color.jingcai_peilv_color));
            tv_spf.setTextColor(getResources().getColor(R.color.gray_1));

            img_rangfen.setVisibility(View.GONE);
            img_daxiao.setVisibility(View.GONE);
            img_corner.setVisibility(View.VISIBLE);
            img_spf.setVisibility(View.GONE);

            if (choiseBanQuan == 1) {
                if (haveCorner) {
                    layout_peilv_1.setClickable(true);
                    layout_peilv_2.setVisibility(View.GONE);
                    layout_peilv_3.setClickable(true);
                    // Corner slots follow the total layout: one line shared by the higher and
                    // lower sides, each with its own odds.
                    tv_peilv_1.setText("高于 " + raceViewInfo.panKouInfo_half.hcb + "(" + df.format(raceViewInfo.panKouInfo_half.hcbsp) + ")");
                    tv_peilv_3.setText("低于 " + raceViewInfo.panKouInfo_half.hcb + "(" + df.format(raceViewInfo.panKouInfo_half.gcbsp) + ")");
                } else {
                    choisePeilv = 0;
                    tv_peilv_1.setText("-");
                    tv_peilv_3.setText("-");
                    layout_peilv_1.setClickable(false);
                    layout_peilv_2.setVisibility(View.GONE);
                    layout_peilv_3.setClickable(false);
                }
            } else if (choiseBanQuan == 2) {
                if (haveCorner) {
                    layout_peilv_1.setClickable(true);
                    layout_peilv_2.setVisibility(View.GONE);
                    layout_peilv_3.setClickable(true);
                    tv_peilv_1.setText("高于 " + raceViewInfo.panKouInfo_full.hcb + "(" + df.format(raceViewInfo.panKouInfo_full.hcbsp) + ")");
                    tv_peilv_3.setText("低于 " + raceViewInfo.panKouInfo_full.hcb + "(" + df.format(raceViewInfo.panKouInfo_full.gcbsp) + ")");
                } else {
                    choisePeilv = 0;
                    tv_peilv_1.setText("-");
                    tv_peilv_3.setText("-");
                    layout_peilv_1.setClickable(false);
                    layout_peilv_2.setVisibility(View.GONE);
                    layout_peilv_3.setClickable(false);
                }
            }
        } else if (choiseIndex == 4) {
            layout_rangfen.setBackgroundResource(R.drawable.btn_jingcai_normal);
            layout_daxiao.setBackgroundResource(R.drawable.btn_jingcai_normal);
            layout_corner.setBackgroundResource(R.drawable.btn_jingcai_normal);
            layout_spf.setBackgroundResource(R.drawable.btn_jingcai_activity);

            tv_rangfen.setTextColor(getResources().getColor(R.color.gray_1));
            tv_daxiao.setTextColor(getResources().getColor(R.color.gray_1));
            tv_corner.setTextColor(getResources().getColor(R.color.gray_1));
            tv_spf.setTextColor(getResources().getColor(R.color.jingcai_peilv_color));

            img_rangfen.setVisibility(View.GONE);
            img_daxiao.setVisibility(View.GONE);
            img_corner.setVisibility(View.GONE);
            img_spf.setVisibility(View.VISIBLE);

            // Win/draw/lose is the only three-way market, so slot 2 is made visible here and
            // becomes clickable only when the market is open.
            if (choiseBanQuan == 1) {
                if (haveSPF) {
                    tv_peilv_1.setText("主胜(" + df.format(raceViewInfo.panKouInfo_half.spf_win) + ")");
                    tv_peilv_2.setText("平局(" + df.format(raceViewInfo.panKouInfo_half.spf_level) + ")");
                    tv_peilv_3.setText("客胜(" + df.format(raceViewInfo.panKouInfo_half.spf_lose) + ")");

                    layout_peilv_1.setClickable(true);
                    layout_peilv_2.setVisibility(View.VISIBLE);
                    layout_peilv_2.setClickable(true);
                    layout_peilv_3.setClickable(true);
                } else {
                    tv_peilv_1.setText("-");
                    tv_peilv_2.setText("-");
                    tv_peilv_3.setText("-");

                    layout_peilv_1.setClickable(false);
                    layout_peilv_2.setVisibility(View.VISIBLE);
                    layout_peilv_2.setClickable(false);
                    layout_peilv_3.setClickable(false);
                    choisePeilv = 0;
                }

            } else if (choiseBanQuan == 2) {
                if (haveSPF) {
                    tv_peilv_1.setText("主胜(" + df.format(raceViewInfo.panKouInfo_full.spf_win) + ")");
                    tv_peilv_2.setText("平局(" + df.format(raceViewInfo.panKouInfo_full.spf_level) + ")");
                    tv_peilv_3.setText("客胜(" + df.format(raceViewInfo.panKouInfo_full.spf_lose) + ")");

                    layout_peilv_1.setClickable(true);
                    layout_peilv_2.setVisibility(View.VISIBLE);
                    layout_peilv_2.setClickable(true);
                    layout_peilv_3.setClickable(true);
                } else {
                    tv_peilv_1.setText("-");
                    tv_peilv_2.setText("-");
                    tv_peilv_3.setText("-");

                    layout_peilv_1.setClickable(false);
                    layout_peilv_2.setVisibility(View.VISIBLE);
                    layout_peilv_2.setClickable(false);
                    layout_peilv_3.setClickable(false);
                    choisePeilv = 0;
                }
            }
        } else {
            choisePeilv = -1;
            tv_peilv_1.setText("-");
            tv_peilv_3.setText("-");
            layout_peilv_1.setClickable(false);
            layout_peilv_3.setClickable(false);
            layout_peilv_2.setVisibility(View.GONE);
        }
    }

    /**
     * Greys out closed markets only; open tabs keep the styling setView_content gave them and get
     * clickability back. Callers run it after setView_content, whose tab backgrounds would
     * otherwise replace this grey styling.
     */
    private void setView_can_click() {
        if (haveSPF) {
            layout_spf.setClickable(true);
        } else {
            layout_spf.setClickable(false);
            layout_spf.setBackgroundResource(R.drawable.btn_jingcai_unclick);
            tv_spf.setTextColor(getResources().getColor(R.color.jingcai_peilv_1_color));
            img_spf.setVisibility(View.GONE);
        }

        if (haveRangfen) {
            layout_rangfen.setClickable(true);
        } else {
            layout_rangfen.setClickable(false);
            layout_rangfen.setBackgroundResource(R.drawable.btn_jingcai_unclick);
            tv_rangfen.setTextColor(getResources().getColor(R.color.jingcai_peilv_1_color));
            img_rangfen.setVisibility(View.GONE);
        }

        if (haveDaxiao) {
            layout_daxiao.setClickable(true);
        } else {
            layout_daxiao.setClickable(false);
            layout_daxiao.setBackgroundResource(R.drawable.btn_jingcai_unclick);
            tv_daxiao.setTextColor(getResources().getColor(R.color.jingcai_peilv_1_color));
            img_daxiao.setVisibility(View.GONE);

        }

        if (haveCorner) {
            layout_corner.setClickable(true);
        } else {
            layout_corner.setClickable(false);
            layout_corner.setBackgroundResource(R.drawable.btn_jingcai_unclick);
            tv_corner.setTextColor(getResources().getColor(R.color.jingcai_peilv_1_color));
            img_corner.setVisibility(View.GONE);
        }
    }

    /**
     * Styles the odds slots for choisePeilv: 1, 2 or 3 highlights that slot, 0 shows all three
     * plain, and any other value, such as -1, greys all three.
     */
    private void setView_Peilv() {
        if (choisePeilv == 1) {
            layout_peilv_1.setBackgroundResource(R.drawable.btn_jingcai_activity);
            layout_peilv_2.setBackgroundResource(R.drawable.btn_jingcai_normal);
            layout_peilv_3.setBackgroundResource(R.drawable.btn_jingcai_normal);

            tv_peilv_1.setTextColor(getResources().getColor(R.color.jingcai_peilv_color));
            tv_peilv_2.setTextColor(getResources().getColor(R.color.gray_1));
            tv_peilv_3.setTextColor(getResources().getColor(R.color.gray_1));

            img_peilv_1.setVisibility(View.VISIBLE);
            img_peilv_2.setVisibility(View.GONE);
            img_peilv_3.setVisibility(View.GONE);

        } else if (choisePeilv == 2) {
            layout_peilv_1.setBackgroundResource(R.drawable.btn_jingcai_normal);
            layout_peilv_2.setBackgroundResource(R.drawable.btn_jingcai_activity);
            layout_peilv_3.setBackgroundResource(R.drawable.btn_jingcai_normal);

            tv_peilv_1.setTextColor(getResources().getColor(R.color.gray_1));
            tv_peilv_2.setTextColor(getResources().getColor(R.color.jingcai_peilv_color));
            tv_peilv_3.setTextColor(getResources().getColor(R.color.gray_1));

            img_peilv_1.setVisibility(View.GONE);
            img_peilv_2.setVisibility(View.VISIBLE);
            img_peilv_3.setVisibility(View.GONE);
        } else if (choisePeilv == 3) {
            layout_peilv_1.setBackgroundResource(R.drawable.btn_jingcai_normal);
            layout_peilv_2.setBackgroundResource(R.drawable.btn_jingcai_normal);
            layout_peilv_3.setBackgroundResource(R.drawable.btn_jingcai_activity);

            tv_peilv_1.setTextColor(getResources().getColor(R.color.gray_1));
            tv_peilv_2.setTextColor(getResources().getColor(R.color.gray_1));
            tv_peilv_3.setTextColor(getResources().getColor(R.color.jingcai_peilv_color));

            img_peilv_1.setVisibility(View.GONE);
            img_peilv_2.setVisibility(View.GONE);
            img_peilv_3.setVisibility(View.VISIBLE);
        } else if (choisePeilv == 0) {
            layout_peilv_1.setBackgroundResource(R.drawable.btn_jingcai_normal);
            layout_peilv_2.setBackgroundResource(R.drawable.btn_jingcai_normal);
            layout_peilv_3.setBackgroundResource(R.drawable.btn_jingcai_normal);

            tv_peilv_1.setTextColor(getResources().getColor(R.color.gray_1));
            tv_peilv_2.setTextColor(getResources().getColor(R.color.gray_1));
            tv_peilv_3.setTextColor(getResources().getColor(R.color.gray_1));

            img_peilv_1.setVisibility(View.GONE);
            img_peilv_2.setVisibility(View.GONE);
            img_peilv_3.setVisibility(View.GONE);
        } else {
            layout_peilv_1.setBackgroundResource(R.drawable.btn_jingcai_unclick);
            layout_peilv_2.setBackgroundResource(R.drawable.btn_jingcai_unclick);
            layout_peilv_3.setBackgroundResource(R.drawable.btn_jingcai_unclick);

            tv_peilv_1.setTextColor(getResources().getColor(R.color.jingcai_peilv_1_color));
            tv_peilv_2.setTextColor(getResources().getColor(R.color.jingcai_peilv_1_color));
            tv_peilv_3.setTextColor(getResources().getColor(R.color.jingcai_peilv_1_color));

            img_peilv_1.setVisibility(View.GONE);
            img_peilv_2.setVisibility(View.GONE);
            img_peilv_3.setVisibility(View.GONE);
        }

        // This step must follow the styling above because it overrides the middle slot: two-way
        // markets get an inert slot with no background, and win/draw/lose makes it clickable
        // again.
        if (choiseIndex == 1 || choiseIndex == 2 || choiseIndex == 3) {
            layout_peilv_2.setClickable(false);
            layout_peilv_2.setBackgroundDrawable(null);
            tv_peilv_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_peilv_2.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
            img_peilv_2.setVisibility(View.GONE);
        } else if (choiseIndex == 4) {
            layout_peilv_2.setClickable(true);
            tv_peilv_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_peilv_2.setTextColor(getResources().getColor(R.color.gray_1));
        }
    }

    /**
     * Runs after a side is tapped. It first updates the expected return, counting only markets
     * whose have flag is set; then it looks up the chosen odds again, even with an empty stake,
     * and uses them to decide whether charging is offered.
     */
    private void setView_yuqifanhuan() {
        String tempbj = et_benjin.getEditableText().toString().trim();
        double temp_peilv = 0;
        if (!tempbj.equals("")) {
            try {
                int temp = Integer.parseInt(tempbj);

                int backcoin = 0;
                if (choiseBanQuan == 1) {
                    if (choiseIndex == 1 && haveRangfen) {
                        if (choisePeilv == 1) {
                            backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.hrfsp);
                        } else if (choisePeilv == 3) {
                            backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.grfsp);
                        }
                    } else if (choiseIndex == 2 && haveDaxiao) {
                        if (choisePeilv == 1) {
                            backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.hdxsp);
                        } else if (choisePeilv == 3) {
                            backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.gdxsp);
                        }
                    } else if (choiseIndex == 3 && haveCorner) {
                        if (choisePeilv == 1) {
                            backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.hcbsp);
                        } else if (choisePeilv == 3) {
                            backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.gcbsp);
                        }
                    } else if (choiseIndex == 4 && haveSPF) {
                        if (choisePeilv == 1) {
                            backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.spf_win);
                        } else if (choisePeilv == 2) {
                            backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.spf_level);
                        } else if (choisePeilv == 3) {
                            backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_half.spf_lose);
                        }
                    }
                } else if (choiseBanQuan == 2) {
                    if (choiseIndex == 1 && haveRangfen) {
                        if (choisePeilv == 1) {
                            backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.hrfsp);
                        } else if (choisePeilv == 3) {
                            backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.grfsp);
                        }
                    } else if (choiseIndex == 2 && haveDaxiao) {
                        if (choisePeilv == 1) {
                            backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.hdxsp);
                        } else if (choisePeilv == 3) {
                            backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.gdxsp);
                        }
                    } else if (choiseIndex == 3 && haveCorner) {
                        if (choisePeilv == 1) {
                            backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.hcbsp);
                        } else if (choisePeilv == 3) {
                            backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.gcbsp);
                        }
                    } else if (choiseIndex == 4 && haveSPF) {
                        if (choisePeilv == 1) {
                            backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.spf_win);
                        } else if (choisePeilv == 2) {
                            backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.spf_level);
                        } else if (choisePeilv == 3) {
                            backcoin = (int) Math.ceil(temp * raceViewInfo.panKouInfo_full.spf_lose);
                        }
                    }
                }
                tv_fanhuan.setText("预期返还" + backcoin + "积分");
            } catch (Exception e) {

            }
        }

        // temp_peilv stays 0 when the market is closed or no side matches, which leads to the
        // hidden charging section below.
        if (choiseBanQuan == 1) {
            if (choiseIndex == 1 && haveRangfen) {
                if (choisePeilv == 1) {
                    temp_peilv = raceViewInfo.panKouInfo_half.hrfsp;
                } else if (choisePeilv == 3) {
                    temp_peilv = raceViewInfo.panKouInfo_half.grfsp;
                }
            } else if (choiseIndex == 2 && haveDaxiao) {
                if (choisePeilv == 1) {
                    temp_peilv = raceViewInfo.panKouInfo_half.hdxsp;
                } else if (choisePeilv == 3) {
                    temp_peilv = raceViewInfo.panKouInfo_half.gdxsp;
                }
            } else if (choiseIndex == 3 && haveCorner) {
                if (choisePeilv == 1) {
                    temp_peilv = raceViewInfo.panKouInfo_half.hcbsp;
                } else if (choisePeilv == 3) {
                    temp_peilv = raceViewInfo.panKouInfo_half.gcbsp;
                }
            } else if (choiseIndex == 4 && haveSPF) {
                if (choisePeilv == 1) {
                    temp_peilv = raceViewInfo.panKouInfo_half.spf_win;
                } else if (choisePeilv == 2) {
                    temp_peilv = raceViewInfo.panKouInfo_half.spf_level;
                } else if (choisePeilv == 3) {
                    temp_peilv = raceViewInfo.panKouInfo_half.spf_lose;
                }
            }
        } else if (choiseBanQuan == 2) {
            if (choiseIndex == 1 && haveRangfen) {
                if (choisePeilv == 1) {
                    temp_peilv = raceViewInfo.panKouInfo_full.hrfsp;
                } else if (choisePeilv == 3) {
                    temp_peilv = raceViewInfo.panKouInfo_full.grfsp;
                }
            } else if (choiseIndex == 2 && haveDaxiao) {
                if (choisePeilv == 1) {
                    temp_peilv = raceViewInfo.panKouInfo_full.hdxsp;
                } else if (choisePeilv == 3) {
                    temp_peilv = raceViewInfo.panKouInfo_full.gdxsp;
                }
            } else if (choiseIndex == 3 && haveCorner) {
                if (choisePeilv == 1) {
                    temp_peilv = raceViewInfo.panKouInfo_full.hcbsp;
                } else if (choisePeilv == 3) {
                    temp_peilv = raceViewInfo.panKouInfo_full.gcbsp;
                }
            } else if (choiseIndex == 4 && haveSPF) {
                if (choisePeilv == 1) {
                    temp_peilv = raceViewInfo.panKouInfo_full.spf_win;
                } else if (choisePeilv == 2) {
                    temp_peilv = raceViewInfo.panKouInfo_full.spf_level;
                } else if (choisePeilv == 3) {
                    temp_peilv = raceViewInfo.panKouInfo_full.spf_lose;
                }
            }
        }
        // Charging is offered only when can_shoufei is above 0 and the odds are strictly above
        // 1.6; odds of exactly 1.6 take the else branch. Hiding it also resets choiseShouFei, both
        // switch images and the hide flag.
        if (can_shoufei > 0 && temp_peilv > 1.6) {
            choiseShouFei = 1;
            layout_shoufeijine.setVisibility(View.VISIBLE);
            layout_hide_type.setVisibility(View.VISIBLE);
            et_jine.setText("" + can_shoufei);
        } else {
            choiseShouFei = 0;
            layout_shoufeijine.setVisibility(View.GONE);
            layout_hide_type.setVisibility(View.GONE);
            img_shoufei.setImageResource(R.drawable.btn_switch_off);
            is_hide_type = 0;
            img_hide_type.setImageResource(R.drawable.btn_switch_off);
        }
    }

    /**
     * Fills the stake from the quick buttons: 1 stakes the whole stored balance, 2 a half, 3 a
     * third and 4 a quarter, each capped at MAX_YAZHU, and 0 clears the box. Integer division
     * rounds down: a balance of 1000 with button 3 gives 333, and 1200000 with button 2 gives
     * 600000, capped to 500000. Each setText fires the stake watcher.
     */
    private void setView_benjin_choise() {
        int jifen = sp.getInt("jifen", 0);
        if (index_benjin == 0) {
            img_benjin_1.setImageResource(R.drawable.img_benjin_1_off);
            img_benjin_2.setImageResource(R.drawable.img_benjin_2_off);
            img_benjin_3.setImageResource(R.drawable.img_benjin_3_off);
            img_benjin_4.setImageResource(R.drawable.img_benjin_4_off);
            et_benjin.setText("");
        } else if (index_benjin == 1) {
            img_benjin_1.setImageResource(R.drawable.img_benjin_1_on);
            img_benjin_2.setImageResource(R.drawable.img_benjin_2_off);
            img_benjin_3.setImageResource(R.drawable.img_benjin_3_off);
            img_benjin_4.setImageResource(R.drawable.img_benjin_4_off);
            if (jifen >= MAX_YAZHU) {
                et_benjin.setText("" + MAX_YAZHU);
            } else {
                et_benjin.setText("" + jifen);
            }
        } else if (index_benjin == 2) {
            img_benjin_1.setImageResource(R.drawable.img_benjin_1_off);
            img_benjin_2.setImageResource(R.drawable.img_benjin_2_on);
            img_benjin_3.setImageResource(R.drawable.img_benjin_3_off);
            img_benjin_4.setImageResource(R.drawable.img_benjin_4_off);
            int temp = jifen / 2;
            if (temp >= MAX_YAZHU) {
                et_benjin.setText("" + MAX_YAZHU);
            } else {
                et_benjin.setText("" + temp);
            }
        } else if (index_benjin == 3) {
            img_benjin_1.setImageResource(R.drawable.img_benjin_1_off);
            img_benjin_2.setImageResource(R.drawable.img_benjin_2_off);
            img_benjin_3.setImageResource(R.drawable.img_benjin_3_on);
            img_benjin_4.setImageResource(R.drawable.img_benjin_4_off);
            int temp = jifen / 3;
            if (temp >= MAX_YAZHU) {
                et_benjin.setText("" + MAX_YAZHU);
            } else {
                et_benjin.setText("" + temp);
            }
        } else if (index_benjin == 4) {
            img_benjin_1.setImageResource(R.drawable.img_benjin_1_off);
            img_benjin_2.setImageResource(R.drawable.img_benjin_2_off);
            img_benjin_3.setImageResource(R.drawable.img_benjin_3_off);
            img_benjin_4.setImageResource(R.drawable.img_benjin_4_on);
            int temp = jifen / 4;
            if (temp >= MAX_YAZHU) {
                et_benjin.setText("" + MAX_YAZHU);
            } else {
                et_benjin.setText("" + temp);
            }
        }
    }

    /**
     * Initial charging state after the first fetch: a positive can_shoufei shows the fee and hide
     * sections and marks the fee for index_shoufei; otherwise both are hidden and choiseShouFei is
     * 0.
     */
    private void setView_shoufei() {
        if (can_shoufei > 0) {
            choiseShouFei = 1;
            layout_shoufeijine.setVisibility(View.VISIBLE);
            layout_hide_type.setVisibility(View.VISIBLE);
            setView_shoufei_item();
        } else {
            choiseShouFei = 0;
            layout_shoufeijine.setVisibility(View.GONE);
            layout_hide_type.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the fee mark matching index_shoufei and clears the other four; a value outside 0 to 4
     * changes nothing.
     */
    private void setView_shoufei_item() {
        if (index_shoufei == 0) {
            img_shoufei_0.setImageResource(R.drawable.filter_item_check_activity);
            img_shoufei_1.setImageResource(R.drawable.filter_item_check_normal);
            img_shoufei_2.setImageResource(R.drawable.filter_item_check_normal);
            img_shoufei_3.setImageResource(R.drawable.filter_item_check_normal);
            img_shoufei_4.setImageResource(R.drawable.filter_item_check_normal);
        } else if (index_shoufei == 1) {
            img_shoufei_0.setImageResource(R.drawable.filter_item_check_normal);
            img_shoufei_1.setImageResource(R.drawable.filter_item_check_activity);
            img_shoufei_2.setImageResource(R.drawable.filter_item_check_normal);
            img_shoufei_3.setImageResource(R.drawable.filter_item_check_normal);
            img_shoufei_4.setImageResource(R.drawable.filter_item_check_normal);
        } else if (index_shoufei == 2) {
            img_shoufei_0.setImageResource(R.drawable.filter_item_check_normal);
            img_shoufei_1.setImageResource(R.drawable.filter_item_check_normal);
            img_shoufei_2.setImageResource(R.drawable.filter_item_check_activity);
            img_shoufei_3.setImageResource(R.drawable.filter_item_check_normal);
            img_shoufei_4.setImageResource(R.drawable.filter_item_check_normal);
        } else if (index_shoufei == 3) {
            img_shoufei_0.setImageResource(R.drawable.filter_item_check_normal);
            img_shoufei_1.setImageResource(R.drawable.filter_item_check_normal);
            img_shoufei_2.setImageResource(R.drawable.filter_item_check_normal);
            img_shoufei_3.setImageResource(R.drawable.filter_item_check_activity);
            img_shoufei_4.setImageResource(R.drawable.filter_item_check_normal);
        } else if (index_shoufei == 4) {
            img_shoufei_0.setImageResource(R.drawable.filter_item_check_normal);
            img_shoufei_1.setImageResource(R.drawable.filter_item_check_normal);
            img_shoufei_2.setImageResource(R.drawable.filter_item_check_normal);
            img_shoufei_3.setImageResource(R.drawable.filter_item_check_normal);
            img_shoufei_4.setImageResource(R.drawable.filter_item_check_activity);
        }
    }

    /**
     * 实况详情
     */
    private void QueryRaceViewInfo() {
        // The dialog shows only while flash_type is 1 and the builder has not been released in
        // onDestroy.
        if (flash_type == 1 && dialog_load != null) {
            dialog_load.create().show();
        }
        RaceInPlayRequest request = new RaceInPlayRequest(token, raceid, new Response.Listener<BaseResponse<Pair<RaceViewInfo, Integer>>>() {
            @Override
            public void onResponse(BaseResponse<Pair<RaceViewInfo, Integer>> response) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                container.setVisibility(View.VISIBLE);
                // The response model is a pair: the second element is the charging allowance and
                // the first the match and odds data.
                can_shoufei = response.model.second;
                raceViewInfo = response.model.first;
                // Order matters: the have flags must exist before setInitView picks a market, and
                // setView_content must run before setView_Peilv and setView_can_click restyle on
                // top of it.
                setView();
                CheckHaveBanQuanChang();
                setView_BanQuanChang();
                setInitView();
                setView_content();
                setView_Peilv();
                setView_can_click();
                setView_shoufei();
                // Removing any pending tick before scheduling keeps a single eight-second chain
                // even if this callback runs more than once.
                timerHandler.removeMessages(WHAT_TIMER);
                timerHandler.sendEmptyMessageDelayed(WHAT_TIMER, TIMER_INTERVAL_MS);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // Only ResultError failures carry a server description, which MarketUtils turns
                // into a toast; other errors just close the dialog.
                if (error instanceof ResultError) {
                    ResultError resultError = (ResultError) error;
                    ResultPacket resultPacket = resultError.result;
                    Toast.makeText(Activity_ReleaseQuiz_GunQiu.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                }
            }
        });

        VolleyClient.request(request);
    }

    /**
     * Timer-driven refetch that keeps the user's choices: it skips setInitView, so choiseIndex
     * stays, and setView_content resets choisePeilv only if that market has closed. can_shoufei
     * and the charging section are not refreshed.
     */
    private void AutoRefresh_New() {
        RaceInPlayRequest request = new RaceInPlayRequest(token, raceid, new Response.Listener<BaseResponse<Pair<RaceViewInfo, Integer>>>() {
            @Override
            public void onResponse(BaseResponse<Pair<RaceViewInfo, Integer>> response) {
                raceViewInfo = response.model.first;
                setView();
                // The return is repriced before the flags are recomputed, so it uses the new odds
                // with the market and side already chosen.
                setView_fanhuan();
                CheckHaveBanQuanChang();
                setView_BanQuanChang();
                setView_content();
                setView_Peilv();
                setView_can_click();
            }
        }, new Response.ErrorListener() {
            // Failures are ignored; the timer reschedules itself independently of this request, so
            // the next tick tries again.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        VolleyClient.request(request);
    }

    private void FaBuJingCai() {

        if (dialog_load != null) {
            dialog_load.create().show();
        }

        // Every value comes from the fields that TopRightButtonClick_2 assigned just before this
        // call, plus the sync and hide flags toggled in onClick.
        FaBuJingCaiRequest request = new FaBuJingCaiRequest(this, token, raceid, type, pankou, peilv, yazhu, yazhu_coin,
                shoufei, shoufei_coin, reason, sync_to_dongtai, is_hide_type, 1, new Response.Listener<BaseResponse<JingCaiInfo>>() {
            @Override
            public void onResponse(BaseResponse<JingCaiInfo> response) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }

                // Code "100" makes the screen copy in the new half and full odds blocks and tell
                // the user the odds changed; onClick on the full-time tab then switches to full
                // time and clears the side, so the pick must be made again.
                if (response.resultPacket.getResultCode().equals("100")) {
                    raceViewInfo.panKouInfo_half = response.model.panKouInfo_half;
                    raceViewInfo.panKouInfo_full = response.model.panKouInfo_full;
                    Toast.makeText(Activity_ReleaseQuiz_GunQiu.this, "盘口赔率发生变化，请重新发布", Toast.LENGTH_SHORT).show();
                    onClick(layout_jingcai_quanchang);
                } else {
                    // On success the returned balance is committed to the "jifen" preference so
                    // later reads of it see the new value; then a broadcast with the gunqiu
                    // publish action is sent and the screen closes.
                    jifen = response.model.jifen;

                    editor = sp.edit();
                    editor.putInt("jifen", jifen);
                    editor.commit();

                    Toast.makeText(Activity_ReleaseQuiz_GunQiu.this, "发布成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dszuqiu.fabujingcai_gunqiu");
                    sendBroadcast(intent);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }

                if (error instanceof ResultError) {
                    ResultError resultError = (ResultError) error;
                    ResultPacket resultPacket = resultError.result;
                    Toast.makeText(Activity_ReleaseQuiz_GunQiu.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                }
            }
        });
        VolleyClient.request(request);
    }

    /**
     * Message id of the self-rescheduling timer tick; handler uses the separate id 1000.
     */
    private static final int WHAT_TIMER = Integer.MAX_VALUE;

    /**
     * 8000 ms, so a refresh is requested every eight seconds.
     */
    private static final long TIMER_INTERVAL_MS = 8000;

    /**
     * Each WHAT_TIMER tick posts message 1000 to handler and queues the next tick, so the cycle
     * continues until isDestroyed is set or onDestroy clears the queue.
     */
    private Handler timerHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case WHAT_TIMER:
                    if (!isDestroyed) {
                        Message message = new Message();
                        message.what = 1000;
                        handler.sendMessage(message);
                        sendEmptyMessageDelayed(WHAT_TIMER, TIMER_INTERVAL_MS);
                    }
                    break;
            }
        }
    };

    /**
     * Turns message 1000 into an AutoRefresh_New call; other ids are ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    AutoRefresh_New();
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    /**
     * Every selectable view routes here. Market and half changes reset choisePeilv to 0 so no side
     * stays chosen after the options change; side taps then reprice the return and re-evaluate
     * charging.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_tongbu:
                // Toggles sync_to_dongtai between 0 and 1 and swaps the switch image; the value is
                // sent with the publish request.
                if (sync_to_dongtai == 0) {
                    sync_to_dongtai = 1;
                    img_tongbu.setImageResource(R.drawable.btn_switch_on);
                } else if (sync_to_dongtai == 1) {
                    sync_to_dongtai = 0;
                    img_tongbu.setImageResource(R.drawable.btn_switch_off);
                }
                break;
            // A market tab tap only repaints; the have flags are not recomputed because the half
            // has not changed.
            case R.id.layout_daxiao:
                choiseIndex = 2;

                choisePeilv = 0;
                setView_content();
                setView_Peilv();
                setView_can_click();
                break;
            case R.id.layout_corner:
                choiseIndex = 3;

                choisePeilv = 0;
                setView_content();
                setView_Peilv();
                setView_can_click();
                break;
            case R.id.layout_jingcai_rule:
                Intent intent = new Intent();
                intent.setClass(Activity_ReleaseQuiz_GunQiu.this, Activity_JingCaiRule.class);
                intent.putExtra("type", "jingcai_rule");
                startActivity(intent);
                break;
            // Switching half recomputes availability for that half before setInitView picks its
            // default market, so the old market may be replaced.
            case R.id.layout_jingcai_banchang:
                choiseBanQuan = 1;

                CheckHaveBanQuanChang();
                choisePeilv = 0;
                setView_BanQuanChang();
                setInitView();
                setView_content();
                setView_Peilv();
                setView_can_click();
                break;
            case R.id.layout_jingcai_quanchang:
                choiseBanQuan = 2;

                CheckHaveBanQuanChang();
                choisePeilv = 0;
                setView_BanQuanChang();
                setInitView();
                setView_content();
                setView_Peilv();
                setView_can_click();
                break;
            case R.id.layout_spf:
                choiseIndex = 4;

                choisePeilv = 0;
                setView_content();
                setView_Peilv();
                setView_can_click();
                break;
            case R.id.layout_rangfen:
                choiseIndex = 1;

                choisePeilv = 0;
                setView_content();
                setView_Peilv();
                setView_can_click();
                break;
            // setView_content makes these slots unclickable while the market is closed, so side
            // taps come from an open market.
            case R.id.layout_peilv_1:
                choisePeilv = 1;
                setView_Peilv();
                setView_yuqifanhuan();
                break;
            case R.id.layout_peilv_2:
                choisePeilv = 2;
                setView_Peilv();
                setView_yuqifanhuan();
                break;
            case R.id.layout_peilv_3:
                choisePeilv = 3;
                setView_Peilv();
                setView_yuqifanhuan();
                break;
            // Tapping the selected quick-stake button again clears the choice to 0 and empties the
            // box; tapping another one moves the selection.
            case R.id.layout_benjin_4:
                if (index_benjin == 4) {
                    index_benjin = 0;
                } else {
                    index_benjin = 4;
                }
                setView_benjin_choise();
                break;
            case R.id.layout_benjin_3:
                if (index_benjin == 3) {
                    index_benjin = 0;
                } else {
                    index_benjin = 3;
                }
                setView_benjin_choise();
                break;
            case R.id.layout_benjin_2:
                if (index_benjin == 2) {
                    index_benjin = 0;
                } else {
                    index_benjin = 2;
                }
                setView_benjin_choise();
                break;
            case R.id.layout_benjin_1:
                if (index_benjin == 1) {
                    index_benjin = 0;
                } else {
                    index_benjin = 1;
                }
                setView_benjin_choise();
                break;
            // The switch works only with can_shoufei positive; turning charging off also resets
            // the hide flag and its image and empties the fee box.
            case R.id.img_shoufei:
                if (can_shoufei > 0) {
                    if (choiseShouFei == 0) {
                        choiseShouFei = 1;
                        tv_shoufei.setText("球币收费");
                        img_shoufei.setImageResource(R.drawable.btn_switch_on);
                        layout_shoufeijine.setVisibility(View.VISIBLE);
                        layout_hide_type.setVisibility(View.VISIBLE);
                        et_jine.setText("" + can_shoufei);
                    } else if (choiseShouFei == 1) {
                        choiseShouFei = 0;
                        tv_shoufei.setText("球币收费");
                        img_shoufei.setImageResource(R.drawable.btn_switch_off);
                        layout_shoufeijine.setVisibility(View.GONE);
                        layout_hide_type.setVisibility(View.GONE);
                        is_hide_type = 0;
                        img_hide_type.setImageResource(R.drawable.btn_switch_off);
                        et_jine.setText("");
                    }
                } else {
                    Toast.makeText(this, "您不具备收费资格", Toast.LENGTH_SHORT).show();
                }
                break;
            // Re-tapping the fee that is already checked changes nothing.
            case R.id.layout_shoufei_0:
                if (index_shoufei != 0) {
                    index_shoufei = 0;
                    setView_shoufei_item();
                }
                break;
            case R.id.layout_shoufei_1:
                if (index_shoufei != 1) {
                    index_shoufei = 1;
                    setView_shoufei_item();
                }
                break;
            case R.id.layout_shoufei_2:
                if (index_shoufei != 2) {
                    index_shoufei = 2;
                    setView_shoufei_item();
                }
                break;
            case R.id.layout_shoufei_3:
                if (index_shoufei != 3) {
                    index_shoufei = 3;
                    setView_shoufei_item();
                }
                break;
            case R.id.layout_shoufei_4:
                if (index_shoufei != 4) {
                    index_shoufei = 4;
                    setView_shoufei_item();
                }
                break;
            // Toggles is_hide_type between 0 and 1 and swaps the switch image; the value is sent
            // with the publish request.
            case R.id.img_hide_type:
                if (is_hide_type == 0) {
                    is_hide_type = 1;
                    img_hide_type.setImageResource(R.drawable.btn_switch_on);
                } else {
                    is_hide_type = 0;
                    img_hide_type.setImageResource(R.drawable.btn_switch_off);
                }
                break;
        }
    }

    @Override
    public void TopLeftButtonClick() {
        finish();
    }

    /**
     * Validates and publishes. Checks run in order: a side must be chosen, the stake must be an
     * int of at least 100 and no more than the stored balance, a charged pick needs odds of at
     * least 1.6, and the reason is capped at 1000 characters; the first failure shows a toast or
     * dialog and stops.
     */
    @Override
    public void TopRightButtonClick_2() {
        if (choisePeilv <= 0) {
            Toast.makeText(this, "请选择竞猜内容", Toast.LENGTH_SHORT).show();
        } else {
            // Maps the selection to request values: half-time types carry a half_ prefix, pankou
            // is the market line or empty for win/lose, and yazhu is gt for slot 1, eq for slot 2
            // and lt for slot 3.
            if (choiseBanQuan == 1) {
                if (choiseIndex == 1) {
                    type = "half_rangfen";
                    pankou = raceViewInfo.panKouInfo_half.hrf;
                    if (choisePeilv == 1) {
                        peilv = raceViewInfo.panKouInfo_half.hrfsp;
                        yazhu = "gt";
                    } else if (choisePeilv == 3) {
                        peilv = raceViewInfo.panKouInfo_half.grfsp;
                        yazhu = "lt";
                    }
                } else if (choiseIndex == 2) {
                    type = "half_daxiao";
                    pankou = raceViewInfo.panKouInfo_half.hdx;
                    if (choisePeilv == 1) {
                        peilv = raceViewInfo.panKouInfo_half.hdxsp;
                        yazhu = "gt";
                    } else if (choisePeilv == 3) {
                        peilv = raceViewInfo.panKouInfo_half.gdxsp;
                        yazhu = "lt";
                    }
                } else if (choiseIndex == 3) {
                    type = "half_corner";
                    pankou = raceViewInfo.panKouInfo_half.hcb;
                    if (choisePeilv == 1) {
                        peilv = raceViewInfo.panKouInfo_half.hcbsp;
                        yazhu = "gt";
                    } else if (choisePeilv == 3) {
                        peilv = raceViewInfo.panKouInfo_half.gcbsp;
                        yazhu = "lt";
                    }
                } else if (choiseIndex == 4) {
                    type = "half_win_lose";
                    pankou = "";
                    if (choisePeilv == 1) {
                        peilv = raceViewInfo.panKouInfo_half.spf_win;
                        yazhu = "gt";
                    } else if (choisePeilv == 2) {
                        peilv = raceViewInfo.panKouInfo_half.spf_level;
                        yazhu = "eq";
                    } else if (choisePeilv == 3) {
                        peilv = raceViewInfo.panKouInfo_half.spf_lose;
                        yazhu = "lt";
                    }
                }
            } else if (choiseBanQuan == 2) {
                if (choiseIndex == 1) {
                    type = "rangfen";
                    pankou = raceViewInfo.panKouInfo_full.hrf;
                    if (choisePeilv == 1) {
                        peilv = raceViewInfo.panKouInfo_full.hrfsp;
                        yazhu = "gt";
                    } else if (choisePeilv == 3) {
                        peilv = raceViewInfo.panKouInfo_full.grfsp;
                        yazhu = "lt";
                    }
                } else if (choiseIndex == 2) {
                    type = "daxiao";
                    pankou = raceViewInfo.panKouInfo_full.hdx;
                    if (choisePeilv == 1) {
                        peilv = raceViewInfo.panKouInfo_full.hdxsp;
                        yazhu = "gt";
                    } else if (choisePeilv == 3) {
                        peilv = raceViewInfo.panKouInfo_full.gdxsp;
                        yazhu = "lt";
                    }
                } else if (choiseIndex == 3) {
                    type = "corner";
                    pankou = raceViewInfo.panKouInfo_full.hcb;
                    if (choisePeilv == 1) {
                        peilv = raceViewInfo.panKouInfo_full.hcbsp;
                        yazhu = "gt";
                    } else if (choisePeilv == 3) {
                        peilv = raceViewInfo.panKouInfo_full.gcbsp;
                        yazhu = "lt";
                    }
                } else if (choiseIndex == 4) {
                    type = "win_lose";
                    pankou = "";
                    if (choisePeilv == 1) {
                        peilv = raceViewInfo.panKouInfo_full.spf_win;
                        yazhu = "gt";
                    } else if (choisePeilv == 2) {
                        peilv = raceViewInfo.panKouInfo_full.spf_level;
                        yazhu = "eq";
                    } else if (choisePeilv == 3) {
                        peilv = raceViewInfo.panKouInfo_full.spf_lose;
                        yazhu = "lt";
                    }
                }
            }

            // An empty stake gets the same message as a stake under 100.
            String yazhu_coin_str = et_benjin.getEditableText().toString().trim();
            if (yazhu_coin_str.equals("")) {
                Toast.makeText(this, "本金最少不低于100积分", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // Text that is not a valid int, such as a number beyond the int range, takes
                    // the catch branch and stops.
                    yazhu_coin = Integer.parseInt(yazhu_coin_str);
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "本金最多不超过" + MAX_YAZHU + "积分", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (yazhu_coin < 100) {
                    Toast.makeText(this, "本金最少不低于100积分", Toast.LENGTH_SHORT).show();
                } else {
                    // The balance comes from the preference: with 100 stored and a stake of 150, a
                    // dialog offers to open ActivityTask instead of publishing.
                    if (sp.getInt("jifen", 0) < yazhu_coin) {
                        Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
                        builder.setCannel(true);
                        builder.setMessage("积分不足，免费领取");
                        builder.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();
                                        intent.setClass(Activity_ReleaseQuiz_GunQiu.this, ActivityTask.class);
                                        Activity_ReleaseQuiz_GunQiu.this.startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();
                    } else {
                        // The fee follows index_shoufei: indexes 0 to 4 map to 0, 10, 30, 50 and
                        // 100. peilv was assigned above from the chosen side.
                        if (choiseShouFei == 1) {
                            if (index_shoufei == 0) {
                                shoufei_coin = 0;
                            } else if (index_shoufei == 1) {
                                shoufei_coin = 10;
                            } else if (index_shoufei == 2) {
                                shoufei_coin = 30;
                            } else if (index_shoufei == 3) {
                                shoufei_coin = 50;
                            } else if (index_shoufei == 4) {
                                shoufei_coin = 100;
                            }
                            if (peilv < 1.6) {
                                Toast.makeText(this, "赔率低于1.6不能发收费竞猜", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else {
                            shoufei_coin = 0;
                        }
                        // shoufei is 1 only for a positive fee, so charging switched on with fee
                        // index 0 is published as free.
                        if (shoufei_coin > 0) {
                            shoufei = 1;
                        } else {
                            shoufei = 0;
                        }
                        reason = et_des.getEditableText().toString().trim();
                        // length counts UTF-16 chars of the trimmed text, so up to 1000 of them
                        // may be sent.
                        if (reason.length() > 1000) {
                            Toast.makeText(this, "竞猜理由最多1000字", Toast.LENGTH_SHORT).show();
                        } else {
                            FaBuJingCai();
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and returns true, so the default back handling does not
        // run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
