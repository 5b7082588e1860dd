package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.Dialog_YongHuYinDao;
import com.jalvevik.dszuqiu.dbutils.DbLabaComment;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener
		, SwipeRecyclerView.OnRefreshAndLoadListener {
	private DSApplication application;
	private HashMap<String, Vector<PictureInfo>> advertHashMap;
	private Context _context;
	private Dialog_Loading.Builder dialog_load;
	private Dialog_Loading_2.Builder dialog_load_2;
	private Dialog_Loading_1.Builder dialog_load_1;
	private int race_id;

	private int ScreenWidth;
	private SharedPreferences sp;
	private String token;
	private RelativeLayout container;
	private boolean isInActivity = false;
	private ArrayList<String> path = new ArrayList<String>();
	private String leagueName;

	private DbLabaComment dbLabaComment;
	private boolean have_hongbao;
	private LinearLayout layout_comment;
	private LinearLayout layout_jingcai;
	private Handler mLabaHandler;
	private ShowLaBaThread mLabaThread;
	private MyBroadcastReciver myReceiver;
	private WebView webview_donghua;
	private int index = 1;
	private int page_shoufei = 1;
	private int flash_type_shoufei = 1;
	private int page_guanzhu = 1;
	private int flash_type_guanzhu = 1;
	private int flash_type_jingcaiStat = 1;
	private int page_comment = 1;
	private int flash_type_comment = 1;
	private int min_comment_id = 0;
	private boolean is_comment_login = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 获取传入参数
		initParam();
		// The window feature must be requested before setContentView adds content, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_raceinfo_new_1);
		container = (RelativeLayout) findViewById(R.id.layout);
		SetContentLayout(container);

		super.SetIsShowLeftButton(true);
		super.SetNavTitle(leagueName);
		super.SetIsShowRightButton(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		super.set_currentActivity(this);
		_context = this;

		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		// An empty string stands for no stored token. onRestart reads it again.
		token = sp.getString("token", "");
		application = DSApplication.getInstance();
		advertHashMap = application.get_advertHashMap();
		// An empty map stands in so later advert lookups never see null.
		if (advertHashMap == null) {
			advertHashMap = new HashMap<String, Vector<PictureInfo>>();
		}
		isInActivity = true;
		// 夜间显示
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth();

		dbLabaComment = new DbLabaComment(Activity_RaceInfo_New_1.this);
		myReceiver = new MyBroadcastReciver();
		try {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.jalvevik.dszuqiu.fabujingcai");
			intentFilter.addAction("com.jalvevik.dszuqiu.fabiaopinglun");
			intentFilter.addAction("com.jalvevik.dszuqiu.comment_huifu");
			intentFilter.addAction("com.jalvevik.dszuqiu.comment_heimingdan");
			intentFilter.addAction("com.jalvevik.dszuqiu.comment_jubao");
			intentFilter.addAction("com.jalvevik.dszuqiu.comment_sixin");
			intentFilter.addAction("com.jalvevik.dszuqiu.comment_view_user");
			intentFilter
					.addAction("com.jalvevik.dszuqiu.fabujingcai_gunqiu");
			intentFilter.addAction("com.jalvevik.dszuqiu.panlu_count");
			intentFilter.addAction("com.jalvevik.dszuqiu.fahongbao");

			// A registration failure is reported but does not stop the activity, so none of these
			// broadcasts arrive in that case.
			registerReceiver(myReceiver, intentFilter);
		} catch (Exception e1) {
			MobclickAgent.reportError(Activity_RaceInfo_New_1.this,
					"registerReceiver");
		}
		// 初始化
		initView();

		// With "xianshi_siheyi" on the value is 2, otherwise 1.
		if (sp.getBoolean("xianshi_siheyi", false)) {
			siheyi_banquan = 2;
		} else {
			siheyi_banquan = 1;
		}
		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load.setCannel(true);

		dialog_load_1 = new Dialog_Loading_1.Builder(this, MarketUtils.dip2px(this, 100.0F));
		dialog_load_1.setCannel(true);

		dialog_load_2 = new Dialog_Loading_2.Builder(this);
		dialog_load_2.setCannel(true);

		mLabaThread = new ShowLaBaThread();
		// Every message sent here must carry a CommentInfo in obj, because the cast is unchecked.
		mLabaHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				CommentInfo model = (CommentInfo) msg.obj;
				ShowLabaView(model);
			}
		};
		StartRound();
		QueryRaceViewInfo();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {

			boolean is_show_yindao = sp.getBoolean("is_show_yindao_raceview",
					false);
			// This check runs each time focus returns. The guide dialog shows again until
			// something else sets the flag, and it cannot be cancelled.
			if (!is_show_yindao) {
				final Dialog_YongHuYinDao.Builder builder = new Dialog_YongHuYinDao.Builder(
						Activity_RaceInfo_New_1.this,
						3);
				builder.setCannel(false);
				builder.create().show();
			}

		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		token = sp.getString("token", "");
		isInActivity = true;

		// 查询详细信息
		QueryRaceViewInfo();
		// On tab 5, both lists restart from page 1 with refresh mode 4 before the tab is reopened.
		if (index == 5) {
			flash_type_guanzhu = 4;
			page_guanzhu = 1;
			flash_type_shoufei = 4;
			page_shoufei = 1;
			flash_type_jingcaiStat = 2;
			onClick(layout_jingcai);
		} else if (index == 6) {
			// On tab 6, comments reload from the start only after a login was requested from the
			// comment view. The flag is cleared either way.
			if (is_comment_login) {
				min_comment_id = 0;
				flash_type_comment = 4;
				page_comment = 1;
				have_hongbao = false;
				onClick(layout_comment);
			}
			is_comment_login = false;
		}
	}

	@Override
	protected void onDestroy() {
		// Queued messages are dropped before the dialogs and views below are cleared, so a late
		// callback cannot reach a null builder or a destroyed WebView.
		timerHandler.removeCallbacksAndMessages(null);

		handler.removeCallbacksAndMessages(null);
		mLabaHandler.removeCallbacksAndMessages(null);

		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		if (dialog_load_1 != null) {
			dialog_load_1.DialogStop();
			dialog_load_1 = null;
		}

		if (webview_donghua != null) {
			// The WebView is detached from its parent before destroy(). If destroy() throws, the
			// exception is only reported and the field stays non-null.
			ViewParent parent = webview_donghua.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(webview_donghua);
			}
			webview_donghua.stopLoading();
			webview_donghua.getSettings().setJavaScriptEnabled(false);
			webview_donghua.clearHistory();
			webview_donghua.clearView();
			webview_donghua.removeAllViews();
			try {
				webview_donghua.destroy();
				webview_donghua = null;
			} catch (Throwable ex) {
				CrashReport.postCatchedException(ex);
			}
		}

		try {
			// Unregistering may throw if registration failed in onCreate. That case is only
			// reported so the teardown can continue.
			unregisterReceiver(myReceiver);
		} catch (Exception e) {
			MobclickAgent.reportError(Activity_RaceInfo_New_1.this,
					"unRegisterReceiver");
		}

		if (mLabaThread != null) {
			mLabaThread.exit();
			mLabaThread = null;
		}

		super.onDestroy();
	}

	/**
	 * 获取传入参数
	 */
	private void initParam() {
		// A missing "raceid" extra leaves race_id at 0, and a missing "leagueName" leaves the
		// title null.
		race_id = getIntent().getIntExtra("raceid", 0);
		leagueName = getIntent().getStringExtra("leagueName");
	}

	private int siheyi_banquan = 1;

}
