/*
 * Runs the screen where a user publishes a prediction on one match, either as an ordinary points
 * stake or, when the account has an eligible team period, as an expert-team pick. The match
 * arrives as a serialized RaceViewInfo intent extra, and its half-time and full-time odds objects
 * decide which of four markets and which of up to three outcome slots can be tapped. Taps go
 * through a single onClick switch that updates the shared selection fields (choiseBanQuan,
 * choiseIndex, choisePeilv, stake level, fee level) and then redraws through the setView_ methods
 * in a fixed order. On creation, a fee-eligibility request loads the fee allowance and the team
 * list asynchronously. The top-right button checks the selection and sends it with one of two
 * publish requests.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.CheckShouFeiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuanInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.CheckShouFeiRequest;
import com.jalvevik.dszuqiu.net2.FaBuJingCaiRequest;
import com.jalvevik.dszuqiu.net2.FaBuJingCaiZhuanJiaTuanRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Vector;

/**
 * The activity is its own click listener, so every view registered in initView lands in onClick
 * and is routed by view id. Any new tappable view needs both a setOnClickListener call and a case
 * in that switch.
 */
public class Activity_ReleaseQuiz extends ActivityBase implements OnClickListener {
	private SharedPreferences sp;
	private Editor editor;
	private String token;
	/**
	 * The match being predicted, read once from the "model" intent extra. Its panKouInfo_half and
	 * panKouInfo_full are replaced in place when a publish response reports result code "100", so
	 * later reads see the new odds.
	 */
	private RaceViewInfo raceViewInfo;
	private PayInfo payInfo;
	/**
	 * Preset from the caller: 1 to 3 preselect slots 1 to 3 of market 4, 4 and 5 preselect slots 1
	 * and 3 of market 1, and any other value leaves the defaults so onCreate falls back to the
	 * full-time reset.
	 */
	private int choise_type;

	private LinearLayout layout_jingcai_rule, layout_jingcai_banchang, layout_jingcai_quanchang;
	private TextView tv_race_info, tv_rangfen, tv_daxiao, tv_corner, tv_spf;
	private TextView tv_jingcai_banchang, tv_jingcai_quanchang, tv_fanhuan, tv_yue;
	private TextView tv_peilv_1, tv_peilv_2, tv_peilv_3;
	private TextView tv_jingcaireason_title;
	private EditText et_benjin, et_des;
	private ImageView img_rangfen, img_daxiao, img_corner, img_spf, img_peilv_1, img_peilv_2, img_peilv_3, img_tongbu,
			img_shoufei, img_hide_type, img_zhuanjiatuan;
	private RelativeLayout layout_rangfen, layout_daxiao, layout_corner, layout_spf, layout_peilv_1, layout_peilv_2,
			layout_peilv_3, layout_benjin, layout_tongbu, layout_shoufei;
	private LinearLayout layout_shoufeijine, layout_hide_type;
	private LinearLayout layout_zhuanjiatuan, layout_zhuanjiatuan_qi_info;

	/** 挡位 */
	private RelativeLayout layout_benjin_4, layout_benjin_3, layout_benjin_2, layout_benjin_1;
	private ImageView img_benjin_4, img_benjin_3, img_benjin_2, img_benjin_1;

	// 收费相关
	private LinearLayout layout_shoufei_0, layout_shoufei_1, layout_shoufei_2, layout_shoufei_3, layout_shoufei_4;
	private ImageView img_shoufei_0, img_shoufei_1, img_shoufei_2, img_shoufei_3, img_shoufei_4;
	private TextView tv_shoufei_0, tv_shoufei_1, tv_shoufei_2, tv_shoufei_3, tv_shoufei_4;
	private TextView tv_shoufei;
	private EditText et_jine;
	private String solution_pay = "";
	private String orderString = "";
	private Dialog_Loading_2.Builder dialog_load;
	// 1半场，2全场
	private int choiseBanQuan = 2;
	// 1、让分，2、大小，3、角球，4、胜平负
	private int choiseIndex = 4;

	/**
	 * Availability of each market for the current half, recomputed by CheckHaveBanQuanChang. These
	 * flags gate clickability, the expected-return maths and the odds captured into temp_peilv.
	 */
	private boolean haveRangfen = false, haveDaxiao = false, haveCorner = false, haveSPF = false;

	/**
	 * Submission fields filled by TopRightButtonClick_2 just before a publish request. They are
	 * read by FaBuJingCai or FaBuJingCai_ZhuanJiaTuan from the fields, not passed as arguments.
	 */
	private String type, reason;
	private String pankou;
	private double peilv;
	/**
	 * Selected outcome slot: 0 means none picked, 1 to 3 mean a slot, and -1 is set by
	 * setView_content when no market is available at all.
	 */
	private int choisePeilv = 0;
	/**
	 * Comes from the eligibility response. A positive value both unlocks the fee rows and is
	 * copied into et_jine as the displayed amount.
	 */
	private int can_shoufei = 0;// 是否可以收费
	private int sync_to_dongtai = 0;// 是否同步到动态 0不同步，1同步
	private int is_hide_type = 0;// 收费是否明显 0明显，1不明显
	/**
	 * 1 while the paid option is on; TopRightButtonClick_2 only turns index_shoufei into a fee
	 * when this is 1.
	 */
	private int choiseShouFei = 0;
	/**
	 * "gt", "eq" or "lt", chosen from slot 1, 2 or 3 at submit time.
	 */
	private String yazhu;
	private int yazhu_coin;
	private int shoufei_coin;
	/**
	 * Flag sent with the request: 1 when shoufei_coin is above zero, otherwise 0.
	 */
	private int shoufei;
	/**
	 * Balance returned by a successful ordinary publish and written back to the "jifen"
	 * preference.
	 */
	private int jifen;

	/** 是否是专家团 */
	private boolean is_to_zhuanjiatuan = false;
	/**
	 * True once any team in zhuanjiatuanVec has a current or next period; guards the expert switch
	 * in onClick.
	 */
	private boolean is_can_zhuanjiatuan = false;
	/**
	 * Team list from the eligibility response, null until that request succeeds.
	 */
	private Vector<ZhuanJiaTuanInfo> zhuanjiatuanVec;
	// 到时候要提交的数据
	private HashMap<Integer, Boolean> hashMap_zhuanjiatuan = new HashMap<Integer, Boolean>();
	/** choise的期ID */
	private int tuan_qi_id = 0;

	/** 本金最大不能超过500000 */
	private int MAX_YAZHU = 500000;
	/** 当前选中的挡位 */
	private int index_benjin = 0;
	/**
	 * Odds of the current pick, stored by setView_yuqifanhuan and compared with 1.6 to decide
	 * whether the fee rows may show. It keeps its last value when no branch matches.
	 */
	private double temp_peilv = 0;

	/**
	 * Fee level index, 0 to 4, mapped at submit time to 0, 10, 30, 50 or 100 coins; the default 4
	 * selects 100.
	 */
	private int index_shoufei = 4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Resize mode makes the layout shrink when the keyboard opens, so the lower input fields
		// stay reachable.
		this.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The no-title feature must be requested before setContentView, which is why it comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_releasequiz);
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		SetNavTitle("初盘竞猜");
		SetIsShowLeftButton(true);
		SetIsShowRightButton_2(true);
		SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);

		// The "setting" preferences supply the token, the points balance "jifen" and the team-name
		// style "choise_name" used throughout.
		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token", "");
		set_currentActivity(this);
		editor = sp.edit();
		// Records that the user is no longer on the main screen; commit writes synchronously.
		editor.putBoolean("isInMain", false);
		editor.commit();
		Boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		// A single loading-dialog builder is reused by every request here and is stopped in each
		// response and error callback.
		dialog_load = new Dialog_Loading_2.Builder(this);
		dialog_load.setCannel(true);

		ShowRightButtonSetText_2(true, "发布", R.drawable.btn_fabu_bg, R.color.bottom_color_on);
		// initParam must run before the match header below, which dereferences raceViewInfo, and
		// initView must run before any setView_ call touches the views.
		initParam();
		initView();

		// 赛事信息显示
		String leagueName = raceViewInfo.leaguesInfo.short_name;
		String team = "";
		// choise_name picks which name field is shown (1, 2 or 3, default 2). Any other stored
		// value leaves the team part empty.
		if (sp.getInt("choise_name", 2) == 1) {
			team = raceViewInfo.hostTeamInfo.st_name + " v " + raceViewInfo.guestTeamInfo.st_name;
		} else if (sp.getInt("choise_name", 2) == 2) {
			team = raceViewInfo.hostTeamInfo.name + " v " + raceViewInfo.guestTeamInfo.name;
		} else if (sp.getInt("choise_name", 2) == 3) {
			team = raceViewInfo.hostTeamInfo.sb_name + " v " + raceViewInfo.guestTeamInfo.sb_name;
		}
		// Drops the first five characters of race_time; a shorter string would throw here.
		String time = raceViewInfo.race_time.substring(5);
		tv_race_info.setText(leagueName + " - " + team + " - " + time);

		// 先判断是否有收费资格，再判断数据加载情况
		CheckCanShouFei();
		// With a preset from initParam, the full-time defaults are drawn directly, without
		// setView_BanQuanChang or setInitView, so the preselected slot survives. The tab styling
		// and balance text then keep their layout defaults.
		if (choiseIndex == 4 && choisePeilv > 0) {
			// 半场全场全局变量判断
			CheckHaveBanQuanChang();
			setView_content();
			setView_Peilv();
			// 可以点击和不可以点击
			setView_can_click();
		} else if (choiseIndex == 1 && choisePeilv > 0) {
			// 半场全场全局变量判断
			CheckHaveBanQuanChang();
			setView_content();
			setView_Peilv();
			// 可以点击和不可以点击
			setView_can_click();
		} else {
			// No preset: this simulates a tap on the full-time tab, which recomputes availability,
			// picks the first available market and clears any slot.
			onClick(layout_jingcai_quanchang);
		}
	}

	@Override
	protected void onDestroy() {
		// The builder is nulled after stopping so response callbacks arriving after destruction
		// skip the dialog.
		super.onDestroy();
		// 隐藏ProgressDialog
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Closes a loading dialog that may still be showing when the user returns from another
		// screen, such as ActivityTask.
		if (dialog_load != null) {
			dialog_load.DialogStop();
		}
	}

	/**
	 * Reads the match and preset type from the launching intent; choiseBanQuan keeps its default
	 * of 2 (full time).
	 */
	private void initParam() {
		raceViewInfo = (RaceViewInfo) getIntent().getSerializableExtra("model");
		choise_type = getIntent().getIntExtra("choise_type", 0);
		if (choise_type == 1) {
			// 全场胜平负
			choiseIndex = 4;
			choisePeilv = 1;
		} else if (choise_type == 2) {
			// 全场胜平负
			choiseIndex = 4;
			choisePeilv = 2;
		} else if (choise_type == 3) {
			// 全场胜平负
			choiseIndex = 4;
			choisePeilv = 3;
		} else if (choise_type == 4) {
			// 全场让分
			choiseIndex = 1;
			choisePeilv = 1;
		} else if (choise_type == 5) {
			// 全场让分
			choiseIndex = 1;
			choisePeilv = 3;
		}
	}

	/**
	 * Binds every view and registers this activity as listener; it must finish before any setView_
	 * method runs.
	 */
	private void initView() {
		layout_jingcai_rule = (LinearLayout) findViewById(R.id.layout_jingcai_rule);
		tv_race_info = (TextView) findViewById(R.id.tv_race_info);
		// 让分
		layout_rangfen = (RelativeLayout) findViewById(R.id.layout_rangfen);
		tv_rangfen = (TextView) findViewById(R.id.tv_rangfen);
		img_rangfen = (ImageView) findViewById(R.id.img_rangfen);
		// 大小
		layout_daxiao = (RelativeLayout) findViewById(R.id.layout_daxiao);
		tv_daxiao = (TextView) findViewById(R.id.tv_daxiao);
		img_daxiao = (ImageView) findViewById(R.id.img_daxiao);
		// 角球
		layout_corner = (RelativeLayout) findViewById(R.id.layout_corner);
		tv_corner = (TextView) findViewById(R.id.tv_corner);
		img_corner = (ImageView) findViewById(R.id.img_corner);
		// 胜平负
		layout_spf = (RelativeLayout) findViewById(R.id.layout_spf);
		tv_spf = (TextView) findViewById(R.id.tv_spf);
		img_spf = (ImageView) findViewById(R.id.img_spf);
		//
		layout_peilv_1 = (RelativeLayout) findViewById(R.id.layout_peilv_1);
		tv_peilv_1 = (TextView) findViewById(R.id.tv_peilv_1);
		img_peilv_1 = (ImageView) findViewById(R.id.img_peilv_1);
		//
		layout_peilv_2 = (RelativeLayout) findViewById(R.id.layout_peilv_2);
		tv_peilv_2 = (TextView) findViewById(R.id.tv_peilv_2);
		img_peilv_2 = (ImageView) findViewById(R.id.img_peilv_2);
		//
		layout_peilv_3 = (RelativeLayout) findViewById(R.id.layout_peilv_3);
		tv_peilv_3 = (TextView) findViewById(R.id.tv_peilv_3);
		img_peilv_3 = (ImageView) findViewById(R.id.img_peilv_3);
		//
		et_benjin = (EditText) findViewById(R.id.et_benjin);
		et_des = (EditText) findViewById(R.id.et_des);
		img_tongbu = (ImageView) findViewById(R.id.img_tongbu);
		tv_jingcaireason_title = (TextView) findViewById(R.id.tv_jingcaireason_title);

		// Giving the title focus keeps the edit texts from taking focus and popping the keyboard
		// when the screen opens.
		tv_title.setFocusable(true);
		tv_title.setFocusableInTouchMode(true);
		tv_title.requestFocus();
		// 收费竞彩
		tv_shoufei = (TextView) findViewById(R.id.tv_shoufei);
		img_shoufei = (ImageView) findViewById(R.id.img_shoufei);
		img_shoufei.setOnClickListener(this);
		layout_shoufeijine = (LinearLayout) findViewById(R.id.layout_shoufeijine);
		et_jine = (EditText) findViewById(R.id.et_jine);
		// The fee amount field is display-only; code fills it with can_shoufei.
		et_jine.setEnabled(false);
		// 半场
		layout_jingcai_banchang = (LinearLayout) findViewById(R.id.layout_jingcai_banchang);
		tv_jingcai_banchang = (TextView) findViewById(R.id.tv_jingcai_banchang);
		layout_jingcai_quanchang = (LinearLayout) findViewById(R.id.layout_jingcai_quanchang);
		tv_jingcai_quanchang = (TextView) findViewById(R.id.tv_jingcai_quanchang);
		tv_fanhuan = (TextView) findViewById(R.id.tv_fanhuan);
		tv_yue = (TextView) findViewById(R.id.tv_yue);

		layout_benjin = (RelativeLayout) findViewById(R.id.layout_benjin);
		layout_shoufei = (RelativeLayout) findViewById(R.id.layout_shoufei);
		layout_tongbu = (RelativeLayout) findViewById(R.id.layout_tongbu);
		layout_hide_type = (LinearLayout) findViewById(R.id.layout_hide_type);
		img_hide_type = (ImageView) findViewById(R.id.img_hide_type);

		layout_zhuanjiatuan = (LinearLayout) findViewById(R.id.layout_zhuanjiatuan);
		img_zhuanjiatuan = (ImageView) findViewById(R.id.img_zhuanjiatuan);
		layout_zhuanjiatuan_qi_info = (LinearLayout) findViewById(R.id.layout_zhuanjiatuan_qi_info);

		layout_benjin_4 = (RelativeLayout) findViewById(R.id.layout_benjin_4);
		layout_benjin_3 = (RelativeLayout) findViewById(R.id.layout_benjin_3);
		layout_benjin_2 = (RelativeLayout) findViewById(R.id.layout_benjin_2);
		layout_benjin_1 = (RelativeLayout) findViewById(R.id.layout_benjin_1);

		img_benjin_4 = (ImageView) findViewById(R.id.img_benjin_4);
		img_benjin_3 = (ImageView) findViewById(R.id.img_benjin_3);
		img_benjin_2 = (ImageView) findViewById(R.id.img_benjin_2);
		img_benjin_1 = (ImageView) findViewById(R.id.img_benjin_1);

		// 收费比例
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
		img_zhuanjiatuan.setOnClickListener(this);

		// 挡位
		layout_benjin_4.setOnClickListener(this);
		layout_benjin_3.setOnClickListener(this);
		layout_benjin_2.setOnClickListener(this);
		layout_benjin_1.setOnClickListener(this);
		img_hide_type.setOnClickListener(this);

		// 收费比例
		layout_shoufei_0.setOnClickListener(this);
		layout_shoufei_1.setOnClickListener(this);
		layout_shoufei_2.setOnClickListener(this);
		layout_shoufei_3.setOnClickListener(this);
		layout_shoufei_4.setOnClickListener(this);

		// 填写信息发生变化
		et_benjin.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty field shows a return of 0; non-numeric or out-of-int-range text is
				// swallowed by the catch and leaves the old text.
				if (!s.toString().equals("")) {
					try {
						int temp = Integer.parseInt(s.toString());

						// 处理最大值
						if (temp > MAX_YAZHU) {
							et_benjin.setText(String.valueOf(MAX_YAZHU));
							et_benjin.setSelection(String.valueOf(MAX_YAZHU).length());
							return;
						}

						// Return is the stake times the odds of the chosen half, market and slot,
						// rounded up. For example, stake 333 at odds 1.875 gives 624.375, shown as
						// 625. With no slot picked it stays 0.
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
					} catch (Exception e) {
					}
				} else {
					tv_fanhuan.setText("预期返还0积分");
				}
			}
		});
	}

	/**
	 * Resets all four flags, then sets them from the odds object of the current half. A missing
	 * odds object leaves all false, a line market counts as present unless its value is "-", and
	 * market 4 needs all three odds to be non-zero.
	 */
	private void CheckHaveBanQuanChang() {
		haveRangfen = false;
		haveDaxiao = false;
		haveCorner = false;
		haveSPF = false;
		if (choiseBanQuan == 1) {
			// 半场
			if (raceViewInfo.panKouInfo_half != null) {
				if (raceViewInfo.panKouInfo_half.hrf.equals("-")) {
					haveRangfen = false;
				} else {
					haveRangfen = true;
				}
				if (raceViewInfo.panKouInfo_half.hdx.equals("-")) {
					haveDaxiao = false;
				} else {
					haveDaxiao = true;
				}
				if (raceViewInfo.panKouInfo_half.hcb.equals("-")) {
					haveCorner = false;
				} else {
					haveCorner = true;
				}
				if (raceViewInfo.panKouInfo_half.spf_win == 0 || raceViewInfo.panKouInfo_half.spf_level == 0
						|| raceViewInfo.panKouInfo_half.spf_lose == 0) {
					haveSPF = false;
				} else {
					haveSPF = true;
				}
			} else {
				haveRangfen = false;
				haveDaxiao = false;
				haveCorner = false;
				haveSPF = false;
			}
		} else if (choiseBanQuan == 2) {
			// 全场
			if (raceViewInfo.panKouInfo_full != null) {
				if (raceViewInfo.panKouInfo_full.hrf.equals("-")) {
					haveRangfen = false;
				} else {
					haveRangfen = true;
				}
				if (raceViewInfo.panKouInfo_full.hdx.equals("-")) {
					haveDaxiao = false;
				} else {
					haveDaxiao = true;
				}
				if (raceViewInfo.panKouInfo_full.hcb.equals("-")) {
					haveCorner = false;
				} else {
					haveCorner = true;
				}
				if (raceViewInfo.panKouInfo_full.spf_win == 0 || raceViewInfo.panKouInfo_full.spf_level == 0
						|| raceViewInfo.panKouInfo_full.spf_lose == 0) {
					haveSPF = false;
				} else {
					haveSPF = true;
				}
			} else {
				haveRangfen = false;
				haveDaxiao = false;
				haveCorner = false;
				haveSPF = false;
			}
		}
	}

	/** 根据配置页面选择设置内容页面 */
	private void setInitView() {
		// Half time first makes market 4 unclickable; setView_can_click, run later in the same
		// tap, makes it clickable again when haveSPF is true.
		if (choiseBanQuan == 1) {
			// 半场时胜平负先设为不可点击
			layout_spf.setClickable(false);
		} else {
			layout_spf.setClickable(true);
		}

		// Picks the first available market in the order 4, 1, 2, 3. With none available
		// choiseIndex becomes 0, which setView_content turns into choisePeilv -1.
		if (haveSPF) {
			choiseIndex = 4;
		} else if (haveRangfen) {
			choiseIndex = 1;
		} else if (haveDaxiao) {
			choiseIndex = 2;
		} else if (haveCorner) {
			choiseIndex = 3;
		} else {
			choiseIndex = 0;
		}

		// The balance text reads the cached preference, not the server, so it reflects the last
		// value stored locally.
		tv_yue.setText("账户剩余" + sp.getInt("jifen", 0) + "积分，");
	}

	/** 切换半场全场内容 */
	private void setView_BanQuanChang() {
		// Only restyles the two tabs; any other choiseBanQuan value leaves them untouched.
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

	/** 切换选择内容 */
	private void setView_content() {
		// Odds are shown with exactly three decimals: 1.85 becomes "1.850", and since the integer
		// digit is optional, 0.9 becomes ".900".
		DecimalFormat df = new DecimalFormat("#.000");
		if (choiseIndex == 1) {
			// 选中让分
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

			// Two-outcome markets use slots 1 and 3 only, so slot 2 is hidden here.
			if (choiseBanQuan == 1) {
				if (haveRangfen) {
					layout_peilv_1.setClickable(true);
					layout_peilv_2.setVisibility(View.GONE);
					layout_peilv_3.setClickable(true);
					tv_peilv_1.setText("主队 " + raceViewInfo.panKouInfo_half.hrf + "(" + df.format(raceViewInfo.panKouInfo_half.hrfsp) + ")");
					// The away label shows the text MarketUtils.CheckPankou returns for the home
					// hrf value, next to the away odds.
					tv_peilv_3.setText("客队 " + MarketUtils.CheckPankou(raceViewInfo.panKouInfo_half.hrf) + "(" + df.format(raceViewInfo.panKouInfo_half.grfsp) + ")");
				} else {
					// When the market has no odds, the slot selection is cleared so a stale pick
					// cannot be submitted with "-" values.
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
			// 选中大小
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
				// 大小
				if (haveDaxiao) {
					layout_peilv_1.setClickable(true);
					layout_peilv_2.setVisibility(View.GONE);
					layout_peilv_3.setClickable(true);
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
				// 大小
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
			// 选中角球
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
				// 角球
				if (haveCorner) {
					layout_peilv_1.setClickable(true);
					layout_peilv_2.setVisibility(View.GONE);
					layout_peilv_3.setClickable(true);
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
				// 角球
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
			// 选中胜平负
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

			if (choiseBanQuan == 1) {
				// 胜平负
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
				// 胜平负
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
			// No market at all: -1 makes setView_Peilv grey every slot, and the ordinary submit
			// rejects it through its choisePeilv <= 0 check.
			choisePeilv = -1;
			tv_peilv_1.setText("-");
			tv_peilv_3.setText("-");
			layout_peilv_1.setClickable(false);
			layout_peilv_3.setClickable(false);
			layout_peilv_2.setVisibility(View.GONE);
		}
	}

	/** 根据有的盘口修改是否可以点击 */
	private void setView_can_click() {
		// Must run after setView_content: for each missing market it overrides the highlight just
		// drawn with the unclickable style and hides its tick.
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
	 * Highlights the slot in choisePeilv. 0 shows all slots normal, and any other value (the -1
	 * case) shows all slots unclickable.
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
		// For two-outcome markets the middle slot is stripped of its background and click, and its
		// label is restyled; market 4 restores click and colour but not the removed background.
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

	/** 设置预期返还 以及是否收费 */
	private void setView_yuqifanhuan() {
		// Runs in two passes: first the expected-return text for the typed stake, then the odds of
		// the current pick into temp_peilv for the fee check. Both passes require the matching
		// have flag.
		String tempbj = et_benjin.getEditableText().toString().trim();
		if (!tempbj.equals("")) {
			try {
				int temp = Integer.parseInt(tempbj);
				int backcoin = 0;
				if (choiseBanQuan == 1) {
					// 半场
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
					// 全场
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
				// An empty stake field skips this update, so the previous return text remains.
				tv_fanhuan.setText("预期返还" + backcoin + "积分");
			} catch (Exception e) {
			}
		}

		// If no branch matches, for example a slot not valid for the market, temp_peilv keeps the
		// odds of the previous pick.
		if (choiseBanQuan == 1) {
			// 半场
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
			// 全场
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
		// 首先判断收费资格，在判断专家团的选择状态
		if (can_shoufei > 0 && temp_peilv > 1.6 && !is_to_zhuanjiatuan) {
			choiseShouFei = 1;
			layout_shoufeijine.setVisibility(View.VISIBLE);
			layout_hide_type.setVisibility(View.VISIBLE);
			// The fee amount shown is the server allowance, not the level chosen in the fee rows.
			et_jine.setText("" + can_shoufei);
		} else {
			choiseShouFei = 0;
			layout_shoufeijine.setVisibility(View.GONE);
			layout_hide_type.setVisibility(View.GONE);
			// Hiding the fee rows also switches the fee toggle and the hide-type option off, so a
			// later re-enable starts from the non-hidden state.
			img_shoufei.setImageResource(R.drawable.btn_switch_off);
			is_hide_type = 0;
			img_hide_type.setImageResource(R.drawable.btn_switch_off);
		}
	}

	/** 设置专家团 */
	private void setView_zhuanjiatuan() {
		// The whole expert section stays hidden until the eligibility response delivers a
		// non-empty team list.
		if (zhuanjiatuanVec != null && zhuanjiatuanVec.size() > 0) {
			layout_zhuanjiatuan.setVisibility(View.VISIBLE);
			// 根据状态把一些东西隐藏
			if (is_to_zhuanjiatuan) {
				img_zhuanjiatuan.setImageResource(R.drawable.btn_switch_on);
				// Expert mode hides the stake, sync, return and balance rows, because expert picks
				// carry no points stake or fee.
				layout_benjin.setVisibility(View.GONE);
				layout_tongbu.setVisibility(View.GONE);
				tv_fanhuan.setVisibility(View.GONE);
				tv_yue.setVisibility(View.GONE);

				layout_zhuanjiatuan_qi_info.setVisibility(View.VISIBLE);
				layout_shoufeijine.setVisibility(View.GONE);
				layout_hide_type.setVisibility(View.GONE);

				setView_zhuanjiatuan_qi();
			} else {
				img_zhuanjiatuan.setImageResource(R.drawable.btn_switch_off);
				layout_benjin.setVisibility(View.VISIBLE);
				layout_tongbu.setVisibility(View.VISIBLE);
				tv_fanhuan.setVisibility(View.VISIBLE);
				tv_yue.setVisibility(View.VISIBLE);

				layout_zhuanjiatuan_qi_info.setVisibility(View.GONE);
				// Leaving expert mode shows the fee rows from the allowance alone, without the 1.6
				// odds test used in setView_shoufei.
				layout_shoufeijine.setVisibility(can_shoufei > 0 ? View.VISIBLE : View.GONE);
				layout_hide_type.setVisibility(can_shoufei > 0 ? View.VISIBLE : View.GONE);
			}
		} else {
			layout_zhuanjiatuan.setVisibility(View.GONE);
		}
	}

	private void setView_zhuanjiatuan_qi() {
		// The period list is rebuilt from scratch on each call, including after every period tap.
		layout_zhuanjiatuan_qi_info.removeAllViewsInLayout();
		LayoutInflater _mInflater = LayoutInflater.from(this);
		for (int i = 0; i < zhuanjiatuanVec.size(); i++) {
			final ZhuanJiaTuanInfo model = zhuanjiatuanVec.get(i);
			// Teams with neither a current nor a next period get no row.
			if (model.have_dangqian || model.have_next) {

				View view = _mInflater.inflate(R.layout.item_zhuanjiatuan_qi, null);
				TextView tv_tuan_name = (TextView) view.findViewById(R.id.tv_tuan_name);
				LinearLayout layout_content = (LinearLayout) view.findViewById(R.id.layout_content);
				tv_tuan_name.setText(model.name);

				if (model.have_dangqian) {
					View view_dangqian = _mInflater.inflate(R.layout.item_zhuanjiatuan_qi_sub, null);
					TextView tv_qi_name = (TextView) view_dangqian.findViewById(R.id.tv_qi_name);
					ImageView img_choise = (ImageView) view_dangqian.findViewById(R.id.img_choise);
					LinearLayout layout_item = (LinearLayout) view_dangqian.findViewById(R.id.layout_item);

					tv_qi_name.setText("第" + model.zhuanjiatuan_dangqian.qishu + "期");
					final int id = model.zhuanjiatuan_dangqian.id;

					// A period shows as ticked only when the map holds true for its id; a missing
					// entry counts as unticked.
					if (hashMap_zhuanjiatuan.get(id) != null && hashMap_zhuanjiatuan.get(id)) {
						img_choise.setImageResource(R.drawable.quanxuan_click);
					} else {
						img_choise.setImageResource(R.drawable.quanxuan_normal);
					}

					layout_item.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Replacing the map clears every other choice, so at most one period
							// is selected. Because the fresh map is empty, the lookup below finds
							// nothing and the tapped id is stored as true.
							hashMap_zhuanjiatuan = new HashMap<Integer, Boolean>();
							if (hashMap_zhuanjiatuan.get(id) != null && hashMap_zhuanjiatuan.get(id)) {
								hashMap_zhuanjiatuan.put(id, false);
							} else {
								hashMap_zhuanjiatuan.put(id, true);
							}
							// Redraws so the ticks match the new map.
							setView_zhuanjiatuan_qi();
						}
					});

					layout_content.addView(view_dangqian);
				}

				if (model.have_next) {
					View view_next = _mInflater.inflate(R.layout.item_zhuanjiatuan_qi_sub, null);
					TextView tv_qi_name = (TextView) view_next.findViewById(R.id.tv_qi_name);
					final ImageView img_choise = (ImageView) view_next.findViewById(R.id.img_choise);
					tv_qi_name.setText("第" + model.zhuanjiatuan_next.qishu + "期");
					LinearLayout layout_item = (LinearLayout) view_next.findViewById(R.id.layout_item);
					final int id = model.zhuanjiatuan_next.id;

					if (hashMap_zhuanjiatuan.get(id) != null && hashMap_zhuanjiatuan.get(id)) {
						img_choise.setImageResource(R.drawable.quanxuan_click);
					} else {
						img_choise.setImageResource(R.drawable.quanxuan_normal);
					}
					layout_item.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							hashMap_zhuanjiatuan = new HashMap<Integer, Boolean>();
							if (hashMap_zhuanjiatuan.get(id) != null && hashMap_zhuanjiatuan.get(id)) {
								hashMap_zhuanjiatuan.put(id, false);
							} else {
								hashMap_zhuanjiatuan.put(id, true);
							}
							setView_zhuanjiatuan_qi();
						}
					});
					layout_content.addView(view_next);
				}
				layout_zhuanjiatuan_qi_info.addView(view);
			}
		}
	}

	/**
	 * Sets the flag as soon as one team has a current or next period and stops scanning; an empty
	 * or null list clears it.
	 */
	private void initData_zhuanjiatuan() {
		if (zhuanjiatuanVec != null && zhuanjiatuanVec.size() > 0) {
			for (int i = 0; i < zhuanjiatuanVec.size(); i++) {
				final ZhuanJiaTuanInfo model = zhuanjiatuanVec.get(i);
				if (model.have_dangqian || model.have_next) {
					is_can_zhuanjiatuan = true;
					break;
				}
			}
		} else {
			is_can_zhuanjiatuan = false;
		}
	}

	private void setView_benjin_choise() {

		// The stake levels divide the cached balance: level 1 uses all of it, levels 2 to 4 use a
		// half, a third or a quarter, each capped at MAX_YAZHU.
		int jifen = sp.getInt("jifen", 0);

		if (index_benjin == 0) {
			// 四个都不选中
			img_benjin_1.setImageResource(R.drawable.img_benjin_1_off);
			img_benjin_2.setImageResource(R.drawable.img_benjin_2_off);
			img_benjin_3.setImageResource(R.drawable.img_benjin_3_off);
			img_benjin_4.setImageResource(R.drawable.img_benjin_4_off);
			// Clearing the field makes the stake watcher show a return of 0.
			et_benjin.setText("");
		} else if (index_benjin == 1) {
			// 全押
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
			// Integer division rounds down: a balance of 1001 at level 2 gives 500, and a balance
			// of 1200000 gives 600000, which is capped to 500000.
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

	/** 设置收费方法入口 */
	private void setView_shoufei() {
		// 首先判断收费资格，在判断专家团的选择状态
		if (can_shoufei > 0 && temp_peilv > 1.6 && !is_to_zhuanjiatuan) {
			// Reached right after setView_yuqifanhuan in each slot tap, so temp_peilv already
			// holds the odds of the slot just chosen.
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

	/** 设置收费状态 */
	private void setView_shoufei_item() {
		// Only ticks the chosen level; the amount sent is derived later from index_shoufei in
		// TopRightButtonClick_2.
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

	/** 检测是否有收费能力 */
	private void CheckCanShouFei() {
		// 显示ProgressDialog
		if (dialog_load != null) {
			// The request is asynchronous, so onCreate continues drawing while can_shoufei is
			// still 0 and zhuanjiatuanVec still null.
			dialog_load.create().show();
		}
		// On success the allowance and team list are stored, the dialog is closed, and the expert
		// and fee sections are redrawn.
		VolleyClient.request(new CheckShouFeiRequest(token, new Listener<BaseResponse<CheckShouFeiInfo>>() {
			@Override
			public void onResponse(BaseResponse<CheckShouFeiInfo> response) {
				// 收费资格
				can_shoufei = response.model.can_shoufei;
				// 专家团
				zhuanjiatuanVec = response.model.zhuanjiatuanVec;

				// 隐藏ProgressDialog
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				// 初始化专家团
				initData_zhuanjiatuan();

				// initData_zhuanjiatuan must run first, because the expert switch depends on
				// is_can_zhuanjiatuan.
				setView_zhuanjiatuan();

				// Here the fee rows follow the allowance only; the odds test applies once the user
				// taps a slot.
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
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(final VolleyError error) {
				// 隐藏ProgressDialog
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// The error is read as a ResultError, and MarketUtils turns its packet description
				// into the message shown.
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_ReleaseQuiz.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}

	/** 发布竞猜 */
	private void FaBuJingCai() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		// Sends the fields prepared by TopRightButtonClick_2 together with the stake, fee, sync
		// and hide-type choices.
		VolleyClient.request(new FaBuJingCaiRequest(this, token, raceViewInfo.id, type, pankou, peilv, yazhu, yazhu_coin, shoufei, shoufei_coin, reason, sync_to_dongtai, is_hide_type, 0, new Listener<BaseResponse<JingCaiInfo>>() {
			@Override
			public void onResponse(BaseResponse<JingCaiInfo> response) {
				// 隐藏ProgressDialog
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}

				// Result code "100" comes with new odds: these replace the match odds, and the
				// full-time tap resets the selection so the user must pick again.
				if (response.resultPacket.getResultCode().equals("100")) {
					raceViewInfo.panKouInfo_half = response.model.panKouInfo_half;
					raceViewInfo.panKouInfo_full = response.model.panKouInfo_full;

					Toast.makeText(Activity_ReleaseQuiz.this, "盘口赔率发生变化，请重新发布", Toast.LENGTH_SHORT).show();

					onClick(layout_jingcai_quanchang);
				} else {
					// A successful publish returns the new balance, which is cached so later
					// balance checks and stake levels use it.
					jifen = response.model.jifen;
					editor = sp.edit();
					editor.putInt("jifen", jifen);
					editor.commit();

					Toast.makeText(Activity_ReleaseQuiz.this, "发布成功", Toast.LENGTH_SHORT).show();
					// 发送发布竞猜广播
					Intent intent = new Intent();
					// Other screens can refresh on this broadcast action before this screen
					// closes.
					intent.setAction("com.jalvevik.dszuqiu.fabujingcai");
					Activity_ReleaseQuiz.this.sendBroadcast(intent);
					finish();
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(final VolleyError error) {
				// 隐藏ProgressDialog
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_ReleaseQuiz.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}

	/** 发布专家团竞猜 */
	private void FaBuJingCai_ZhuanJiaTuan() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		// The expert request carries the selected period id instead of a stake, fee, sync or hide
		// choice.
		VolleyClient.request(new FaBuJingCaiZhuanJiaTuanRequest(token, raceViewInfo.id, type, pankou, peilv, yazhu, tuan_qi_id, reason, new Listener<BaseResponse<JingCaiInfo>>() {
			@Override
			public void onResponse(BaseResponse<JingCaiInfo> response) {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				if (response.resultPacket.getResultCode().equals("100")) {

					raceViewInfo.panKouInfo_half = response.model.panKouInfo_half;
					raceViewInfo.panKouInfo_full = response.model.panKouInfo_full;

					Toast.makeText(Activity_ReleaseQuiz.this, "盘口赔率发生变化，请重新发布", Toast.LENGTH_SHORT).show();

					onClick(layout_jingcai_quanchang);
				} else {
					// Unlike the ordinary publish, success here neither updates the cached balance
					// nor sends the broadcast.
					Toast.makeText(Activity_ReleaseQuiz.this, "发布成功", Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// 隐藏ProgressDialog
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_ReleaseQuiz.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Toggles whether the pick is also posted to the feed; the 0/1 value is sent with the
			// ordinary publish.
			case R.id.img_tongbu:
				if (sync_to_dongtai == 0) {
					sync_to_dongtai = 1;
					img_tongbu.setImageResource(R.drawable.btn_switch_on);
				} else if (sync_to_dongtai == 1) {
					sync_to_dongtai = 0;
					img_tongbu.setImageResource(R.drawable.btn_switch_off);
				}
				break;
			case R.id.layout_daxiao:
				// Changing market clears the slot, then redraws content, slot styles and
				// availability in that order so the unavailable styling wins.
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
				intent.setClass(this, Activity_JingCaiRule.class);
				intent.putExtra("type", "jingcai_rule");
				startActivity(intent);
				break;
			case R.id.layout_jingcai_banchang:
				// CheckHaveBanQuanChang must run before setInitView, because the market chosen
				// there depends on the flags for the new half.
				choiseBanQuan = 1;
				// 半场全场全局变量判断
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
				// 半场全场全局变量判断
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
			// 让分点击
			case R.id.layout_rangfen:
				choiseIndex = 1;
				choisePeilv = 0;
				setView_content();
				setView_Peilv();
				setView_can_click();
				break;
			case R.id.layout_peilv_1:
				// The order matters: setView_yuqifanhuan sets temp_peilv, which setView_shoufei
				// then tests.
				choisePeilv = 1;
				setView_Peilv();
				setView_yuqifanhuan();
				setView_shoufei();
				break;
			case R.id.layout_peilv_2:
				choisePeilv = 2;
				setView_Peilv();
				setView_yuqifanhuan();
				setView_shoufei();
				break;
			case R.id.layout_peilv_3:
				choisePeilv = 3;
				setView_Peilv();
				setView_yuqifanhuan();
				setView_shoufei();
				break;
			case R.id.layout_benjin_4:
				// Tapping the active stake level again sets it back to 0 and clears the stake
				// field.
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
			case R.id.img_zhuanjiatuan:
				// Switching is blocked until some team has a current or next period.
				if (is_can_zhuanjiatuan) {
					if (is_to_zhuanjiatuan) {
						is_to_zhuanjiatuan = false;
						// Leaving expert mode redraws the section, then shows the fee rows again
						// when there is an allowance.
						setView_zhuanjiatuan();
						if (can_shoufei > 0) {
							choiseShouFei = 1;
							layout_shoufeijine.setVisibility(View.VISIBLE);
							layout_hide_type.setVisibility(View.VISIBLE);
							setView_shoufei_item();
						}

						// Ordinary picks have an optional reason with no minimum length.
						tv_jingcaireason_title.setText("竞猜理由（选填）");
						et_des.setHint("请填写推荐理由");
					} else {
						// Entering expert mode hides the fee rows; the submit path then requires a
						// reason of 15 to 1000 characters.
						is_to_zhuanjiatuan = true;
						setView_zhuanjiatuan();
						layout_shoufeijine.setVisibility(View.GONE);
						layout_hide_type.setVisibility(View.GONE);

						tv_jingcaireason_title.setText("竞猜理由（必填）");
						et_des.setHint("请填写推荐理由，不少于15个字");
					}
				} else {
					Toast.makeText(this, "您的团中没有可以发布的期，请先创建期", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.img_shoufei:
				// Only an account with an allowance can toggle fees; switching off also resets the
				// hide-type option and clears the amount.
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
			case R.id.layout_shoufei_0:
				// Each fee level tap redraws only when the level actually changes.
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
			case R.id.img_hide_type:
				// 1 means the fee is shown inconspicuously; the value is sent as is_hide_type with
				// the ordinary publish.
				if (is_hide_type == 0) {
					// 不明显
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

	@Override
	public void TopRightButtonClick_2() {
		// Expert and ordinary submits build the same type, pankou, peilv and yazhu fields, then
		// apply different checks and requests.
		if (is_to_zhuanjiatuan) {
			// 专家团提交
			if (choisePeilv == 0) {
				Toast.makeText(this, "请选择竞猜内容", Toast.LENGTH_SHORT).show();
			} else {
				if (choiseBanQuan == 1) {
					// 半场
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
						// Market 4 has no line value, so pankou is sent as an empty string.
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
					// 全场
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

				// 处理一下选择的期ID
				for (int i = 0; i < zhuanjiatuanVec.size(); i++) {
					final ZhuanJiaTuanInfo model = zhuanjiatuanVec.get(i);
					if (model.zhuanjiatuan_dangqian != null) {
						if (hashMap_zhuanjiatuan.get(model.zhuanjiatuan_dangqian.id) != null && hashMap_zhuanjiatuan.get(model.zhuanjiatuan_dangqian.id)) {
							tuan_qi_id = model.zhuanjiatuan_dangqian.id;
						}
					}

					if (model.zhuanjiatuan_next != null) {
						if (hashMap_zhuanjiatuan.get(model.zhuanjiatuan_next.id) != null && hashMap_zhuanjiatuan.get(model.zhuanjiatuan_next.id)) {
							tuan_qi_id = model.zhuanjiatuan_next.id;
						}
					}
				}

				// Checks run in order: a period must be chosen, the odds must be at least 1.5, and
				// the reason must be 15 to 1000 characters after trimming.
				if (tuan_qi_id == 0) {
					Toast.makeText(this, "请选择要发布的期", Toast.LENGTH_SHORT).show();
				} else if (peilv < 1.5) {
					Toast.makeText(this, "专家团不能发布赔率低于1.5的推荐", Toast.LENGTH_SHORT).show();
				} else {
					reason = et_des.getEditableText().toString().trim();
					if (reason.length() > 1000) {
						Toast.makeText(this, "竞猜理由最多1000字", Toast.LENGTH_SHORT).show();
					} else if (reason.length() < 15) {
						Toast.makeText(this, "竞猜理由不得少于15个字", Toast.LENGTH_SHORT).show();
					} else {
						FaBuJingCai_ZhuanJiaTuan();
					}
				}
			}
		} else {
			// This rejects both no slot (0) and no market (-1).
			if (choisePeilv <= 0) {
				Toast.makeText(this, "请选择竞猜内容", Toast.LENGTH_SHORT).show();
			} else {
				if (choiseBanQuan == 1) {
					// 半场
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
					// 全场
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
				String yazhu_coin_str = et_benjin.getEditableText().toString().trim();
				// An empty stake shows the minimum message; text that is not an int shows the
				// maximum message and ends the submit.
				if (yazhu_coin_str.equals("")) {
					Toast.makeText(this, "本金最少不低于100积分", Toast.LENGTH_SHORT).show();
				} else {
					try {
						yazhu_coin = Integer.parseInt(yazhu_coin_str);
					} catch (NumberFormatException e) {
						Toast.makeText(this, "本金最多不超过" + MAX_YAZHU + "积分", Toast.LENGTH_SHORT).show();
						return;
					}
					// 验证是否低于100
					if (yazhu_coin < 100) {
						Toast.makeText(this, "本金最少不低于100积分", Toast.LENGTH_SHORT).show();
					} else {
						// 验证竞猜本金和收费金额
						// 本金
						if (sp.getInt("jifen", 0) < yazhu_coin) {
							// 积分不足
							// 提示用户领取免费积分
							Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
							builder.setCannel(true);
							builder.setMessage("积分不足，免费领取");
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
									intent.setClass(Activity_ReleaseQuiz.this, ActivityTask.class);
									startActivity(intent);
									dialog.dismiss();
								}
							});
							builder.create().show();
						} else {
							// 收费

							shoufei_coin = 0;
							// The fee is reset before each submit so an earlier paid submit cannot
							// leave a fee behind when fees are now off.
							if (choiseShouFei == 1) {
								// shoufei_coin takes a level fee only while fees are switched on. Level
								// 0 gives a fee of 0, and the shoufei flag below then sends 0,
								// meaning free.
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

								// 首先判断是否大于1.6
								if (peilv < 1.6) {
									// This odds check applies whenever fees are switched on, even
									// at fee level 0; odds of 1.55 block the submit with the fee
									// toggle on.
									Toast.makeText(this, "赔率低于1.6不能发收费竞猜", Toast.LENGTH_SHORT).show();
									return;
								}
							}

							// Only a positive fee marks the pick as paid.
							if (shoufei_coin > 0) {
								shoufei = 1;
							} else {
								shoufei = 0;
							}
							// The reason is optional here and sent trimmed, with no length check.
							reason = et_des.getEditableText().toString().trim();
							FaBuJingCai();
						}
					}
				}
			}
		}
	}

	// 按键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen directly and reports the key as handled; other keys go to the
		// base class.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
