package com.jalvevik.dszuqiu;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.Fragment_GuangChang_Normal;
import com.jalvevik.dszuqiu.common.Fragment_ZhuanJiaHao;
import com.jalvevik.dszuqiu.common.GetAppVersionTask;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.SystemBarTintManager;
import com.jalvevik.dszuqiu.dbutils.DbDongTaiRead;
import com.jalvevik.dszuqiu.model.AppVersion;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.PushMsgInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class Activity_Main_1 extends FragmentActivity implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener
{
	private Context _context;
	private SharedPreferences sp;
	private int sorttype = 0;
	private int ScreenWidth;
	private int ScreenHeight;
	private DSApplication application;
	
	private SharedPreferences.Editor editor;
	
	/**
	 * Handler处理和主线程间的通讯
	 */
	private Handler mMainHandler;
	/**
	 * 工作线程
	 */
	public WorkerThread mWorkerThread;
	
	/**
	 * Handler接收延迟消息，重置退出标记
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			isExit = false;
		}
	};
	
	private DbDongTaiRead dbDongTaiRead;
	
	/**
	 * 类成员：是否退出
	 */
	private boolean isExit;
	
	/**
	 * 类成员，定时任务
	 */
	private MyTimerTask myTask;
	
	private Vector<ScoreInfo> scoreInfoVec;
	private Vector<DiaryInfo> diaryInfoVec;
	private Vector<DiaryInfo> diaryInfoVec_end;
	private Vector<DongTaiInfo> dongtaiReadVec;
	
	private Dialog_Loading.Builder dialog_load;
	private Dialog_Loading_1.Builder dialog_load_1;
	private Dialog_Loading_2.Builder dialog_load_2;

	private RelativeLayout layout;
	private String token, secret;
	private MyBroadcastReciver myReceiver;
	private String choiseDay;
	private Fragment_GuangChang_Normal fragment_redian,fragment_jingcai,fragment_qingbao;
	private Fragment_ZhuanJiaHao fragment_zhuanjiahao;
	private AppVersion appVersion;
	
	/**
	 * 监听Home键：按下Home键时标记已离开应用，并停止定时任务
	 */
	private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver()
	{
		String SYSTEM_REASON = "reason";
		String SYSTEM_HOME_KEY = "homekey";
		String SYSTEM_HOME_KEY_LONG = "recentapps";
		
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
			{
				String reason = intent.getStringExtra(SYSTEM_REASON);
				if (TextUtils.equals(reason, SYSTEM_HOME_KEY))
				{
					editor = sp.edit();
					editor.putBoolean("isInApp", false);
					editor.putBoolean("isInMain", false);
					editor.commit();
					if (myTask != null)
					{
						myTask.cancel();
					}
					try
					{
						fragment_redian.is_first_show = false;
						fragment_redian.is_refresh = false;
						fragment_zhuanjiahao.is_first_show = false;
						fragment_zhuanjiahao.is_refresh = false;
						fragment_jingcai.is_first_show = false;
						fragment_jingcai.is_refresh = false;
						fragment_qingbao.is_first_show = false;
						fragment_qingbao.is_refresh = false;
					}
					catch (Exception e)
					{
					}
				}
				else
				{
					// 长按Home键，不做处理
					TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG);
				}
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// 防止息屏
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main_1);
		
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.top_bg_color);
		}
		
		_context = this;

		sp = getSharedPreferences("setting", 0);
		token = sp.getString("token", "");
		secret = sp.getString("secret", "");
		sorttype = sp.getInt("sorttype", 0);

		application = DSApplication.getInstance();
		
		editor = sp.edit();
		editor.putBoolean("isInMain", true);
		editor.putBoolean("isInApp", true);
		editor.putBoolean("xianshi_yejian",false);
		editor.commit();
		
		scoreInfoVec = new Vector<ScoreInfo>();
		diaryInfoVec = new Vector<DiaryInfo>();
		diaryInfoVec_end = new Vector<DiaryInfo>();

		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load_1 = new Dialog_Loading_1.Builder(this);
		dialog_load_2 = new Dialog_Loading_2.Builder(this);
		dialog_load.setCannel(true);
		dialog_load_1.setCannel(true);
		dialog_load_2.setCannel(true);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth();
		ScreenHeight = wm.getDefaultDisplay().getHeight();

		// 删除一周前的已读动态记录
		dbDongTaiRead = new DbDongTaiRead(this);
		dbDongTaiRead.delContacts(System.currentTimeMillis()-604800000L);
		dongtaiReadVec = dbDongTaiRead.selectContacts();
		
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter_choisedate = new IntentFilter();
		intentFilter_choisedate.addAction("com.jalvevik.schedule.choisedate");
		registerReceiver(myReceiver, intentFilter_choisedate);

		IntentFilter intentFilter_sorttype = new IntentFilter();
		intentFilter_sorttype.addAction("com.jalvevik.zhibo.sorttype");
		registerReceiver(myReceiver, intentFilter_sorttype);
		
		IntentFilter intentFilter_pushclientid = new IntentFilter();
		intentFilter_pushclientid.addAction("com.jalvevik.dszuqiu.pushclientid");
		registerReceiver(myReceiver, intentFilter_pushclientid);
		IntentFilter intentFilter_pushmsg = new IntentFilter();
		intentFilter_pushmsg.addAction("com.jalvevik.dszuqiu.pushmsg");
		registerReceiver(myReceiver, intentFilter_pushmsg);
		IntentFilter intentFilter_dingyue = new IntentFilter();
		intentFilter_dingyue.addAction("com.jalvevik.dszuqiu.dingyue");
		registerReceiver(myReceiver, intentFilter_dingyue);
		IntentFilter intentFilter_xitongxiaoxi = new IntentFilter();
		intentFilter_xitongxiaoxi.addAction("com.jalvevik.dszuqiu.xitongxiaoxi");
		registerReceiver(myReceiver, intentFilter_xitongxiaoxi);
		
		IntentFilter filter_ACTION_SCREEN_OFF = new IntentFilter();
		filter_ACTION_SCREEN_OFF.addAction("android.intent.action.SCREEN_OFF");
		registerReceiver(myReceiver, filter_ACTION_SCREEN_OFF);
		
		IntentFilter intentFilter_xianshi_siheyi = new IntentFilter();
		intentFilter_xianshi_siheyi.addAction("com.jalvevik.dszuqiu.xianshi_siheyi");
		registerReceiver(myReceiver, intentFilter_xianshi_siheyi);
		
		IntentFilter intentFilter_xianshi_jiaoqiu = new IntentFilter();
		intentFilter_xianshi_jiaoqiu.addAction("com.jalvevik.dszuqiu.xianshi_jiaoqiu");
		registerReceiver(myReceiver, intentFilter_xianshi_jiaoqiu);
		
		
		IntentFilter intentFilter_jinbichongzhi = new IntentFilter();
		intentFilter_jinbichongzhi.addAction("com.jalvevik.dszuqiu.jinbichongzhi");
		registerReceiver(myReceiver, intentFilter_jinbichongzhi);
		
		IntentFilter intentFilter_myfav = new IntentFilter();
		intentFilter_myfav.addAction("com.jalvevik.dszuqiu.myfav");
		registerReceiver(myReceiver, intentFilter_myfav);
		
		IntentFilter intentFilter_filter = new IntentFilter();
		intentFilter_filter.addAction("com.jalvevik.dszuqiu.filter");
		registerReceiver(myReceiver, intentFilter_filter);
		
		IntentFilter intentFilter_zhuanjiatype = new IntentFilter();
		intentFilter_zhuanjiatype.addAction("com.jalvevik.dszuqiu.zhuanjiatype");
		registerReceiver(myReceiver, intentFilter_zhuanjiatype);
		
		IntentFilter intentFilter_mingdengtype = new IntentFilter();
		intentFilter_mingdengtype.addAction("com.jalvevik.dszuqiu.mingdengtype");
		registerReceiver(myReceiver, intentFilter_mingdengtype);
		
		IntentFilter intentFilter_followuser = new IntentFilter();
		intentFilter_followuser.addAction("com.jalvevik.dszuqiu.followuser");
		registerReceiver(myReceiver, intentFilter_followuser);

		IntentFilter intentFilter_unfollowuser = new IntentFilter();
		intentFilter_unfollowuser.addAction("com.jalvevik.dszuqiu.unfollowuser");
		registerReceiver(myReceiver, intentFilter_unfollowuser);

		IntentFilter intentFilter_gerenzhuye = new IntentFilter();
		intentFilter_gerenzhuye.addAction("com.jalvevik.dszuqiu.gerenzhuye");
		registerReceiver(myReceiver, intentFilter_gerenzhuye);

		IntentFilter intentFilter_dongtai_guanzhu = new IntentFilter();
		intentFilter_dongtai_guanzhu.addAction("com.jalvevik.dszuqiu.dongtai_guanzhu");
		registerReceiver(myReceiver, intentFilter_dongtai_guanzhu);

		IntentFilter intentFilter_dongtai_quxiaoguanzhu = new IntentFilter();
		intentFilter_dongtai_quxiaoguanzhu.addAction("com.jalvevik.dszuqiu.dongtai_quxiaoguanzhu");
		registerReceiver(myReceiver, intentFilter_dongtai_quxiaoguanzhu);

		IntentFilter intentFilter_dongtai_shanchu = new IntentFilter();
		intentFilter_dongtai_shanchu.addAction("com.jalvevik.dszuqiu.dongtai_shanchu");
		registerReceiver(myReceiver, intentFilter_dongtai_shanchu);
		
		IntentFilter intentFilter_fabudongtai = new IntentFilter();
		intentFilter_fabudongtai.addAction("com.jalvevik.dszuqiu.fabudongtai");
		registerReceiver(myReceiver, intentFilter_fabudongtai);
		
		IntentFilter intentFilter_yejian = new IntentFilter();
		intentFilter_yejian.addAction("com.jalvevik.dszuqiu.xianshi_yejian");
		registerReceiver(myReceiver, intentFilter_yejian);
		
		
		IntentFilter intentFilter_filter_saicheng = new IntentFilter();
		intentFilter_filter_saicheng.addAction("com.jalvevik.dszuqiu.filter_saicheng");
		registerReceiver(myReceiver, intentFilter_filter_saicheng);
		IntentFilter intentFilter_filter_jjks = new IntentFilter();
		intentFilter_filter_jjks.addAction("com.jalvevik.dszuqiu.filter_jjks");
		registerReceiver(myReceiver, intentFilter_filter_jjks);
		IntentFilter intentFilter_filter_yjjs = new IntentFilter();
		intentFilter_filter_yjjs.addAction("com.jalvevik.dszuqiu.filter_yjjs");
		registerReceiver(myReceiver, intentFilter_filter_yjjs);
		
		IntentFilter intentFilter_paihangsort = new IntentFilter();
		intentFilter_paihangsort.addAction("com.jalvevik.dszuqiu.paihangsort");
		registerReceiver(myReceiver, intentFilter_paihangsort);
		
		IntentFilter intentFilter_share_sns = new IntentFilter();
		intentFilter_share_sns.addAction("com.jalvevik.dszuqiu.share_sns");
		registerReceiver(myReceiver, intentFilter_share_sns);
		
		IntentFilter intentFilter_flash_userinfo = new IntentFilter();
		intentFilter_flash_userinfo.addAction("com.jalvevik.dszuqiu.flashuserinfo");
		registerReceiver(myReceiver, intentFilter_flash_userinfo);
		
		IntentFilter intentFilter_post_jingcai = new IntentFilter();
		intentFilter_post_jingcai.addAction("com.jalvevik.dszuqiu.post_jingcai");
		registerReceiver(myReceiver, intentFilter_post_jingcai);
		
		IntentFilter intentFilter_jifen_added = new IntentFilter();
		intentFilter_jifen_added.addAction("com.jalvevik.dszuqiu.jifen_added");
		registerReceiver(myReceiver, intentFilter_jifen_added);
		
		IntentFilter intentFilter_filter_bisai = new IntentFilter();
		intentFilter_filter_bisai.addAction("com.jalvevik.dszuqiu.filter_bisai");
		registerReceiver(myReceiver, intentFilter_filter_bisai);
		
		IntentFilter intentFilter_dingyue_league = new IntentFilter();
		intentFilter_dingyue_league.addAction("com.jalvevik.dszuqiu.dingyue_league");
		registerReceiver(myReceiver, intentFilter_dingyue_league);
		
		IntentFilter intentFilter_choise_name = new IntentFilter();
		intentFilter_choise_name.addAction("com.jalvevik.dszuqiu.choise_name");
		registerReceiver(myReceiver, intentFilter_choise_name);
		IntentFilter intentFilter_userlogin = new IntentFilter();
		intentFilter_userlogin.addAction("com.jalvevik.dszuqiu.userlogin");
		registerReceiver(myReceiver, intentFilter_userlogin);
		IntentFilter intentFilter_usersign = new IntentFilter();
		intentFilter_usersign.addAction("com.jalvevik.dszuqiu.usersign");
		registerReceiver(myReceiver, intentFilter_usersign);
		IntentFilter intentFilter_get_reward = new IntentFilter();
		intentFilter_get_reward.addAction("com.jalvevik.dszuqiu.get_reward");
		registerReceiver(myReceiver, intentFilter_get_reward);
		
		IntentFilter intentFilter_yuding_zhuanjiatuan = new IntentFilter();
		intentFilter_yuding_zhuanjiatuan.addAction("com.jalvevik.dszuqiu.yuding_zhuanjiatuan");
		registerReceiver(myReceiver, intentFilter_yuding_zhuanjiatuan);

		IntentFilter intentFilter_dongtai_close_pinglun = new IntentFilter();
		intentFilter_dongtai_close_pinglun.addAction("com.jalvevik.dszuqiu.dongtai_close_pinglun");
		registerReceiver(myReceiver, intentFilter_dongtai_close_pinglun);
		IntentFilter intentFilter_dongtai_unclose_pinglun = new IntentFilter();
		intentFilter_dongtai_unclose_pinglun.addAction("com.jalvevik.dszuqiu.dongtai_unclose_pinglun");
		registerReceiver(myReceiver, intentFilter_dongtai_unclose_pinglun);
		
		IntentFilter intentFilter_sixin = new IntentFilter();
		intentFilter_sixin.addAction("com.jalvevik.dszuqiu.sixin");
		registerReceiver(myReceiver, intentFilter_sixin);
		
		IntentFilter intentFilter_dongtai_sixin = new IntentFilter();
		intentFilter_dongtai_sixin.addAction("com.jalvevik.dszuqiu.dongtai_sixin");
		registerReceiver(myReceiver, intentFilter_dongtai_sixin);
		
		IntentFilter intentFilter_dongtai_jubao = new IntentFilter();
		intentFilter_dongtai_jubao.addAction("com.jalvevik.dszuqiu.dongtai_jubao");
		registerReceiver(myReceiver, intentFilter_dongtai_jubao);

		IntentFilter intentFilter_dongtai_pingbi = new IntentFilter();
		intentFilter_dongtai_pingbi.addAction("com.jalvevik.dszuqiu.dongtai_pingbi");
		registerReceiver(myReceiver, intentFilter_dongtai_pingbi);
		
		IntentFilter intentFilter_dongtai_refresh = new IntentFilter();
		intentFilter_dongtai_refresh.addAction("com.jalvevik.dszuqiu.dongtai_refresh");
		registerReceiver(myReceiver, intentFilter_dongtai_refresh);
		
		IntentFilter intentFilter_operatebanner = new IntentFilter();
		intentFilter_operatebanner.addAction("com.jalvevik.dszuqiu.operatebanner");
		registerReceiver(myReceiver, intentFilter_operatebanner);
		
		IntentFilter intentFilter_dongtairead = new IntentFilter();
		intentFilter_dongtairead.addAction("com.jalvevik.dszuqiu.dongtairead");
		registerReceiver(myReceiver, intentFilter_dongtairead);
		
		IntentFilter intentFilter_refresh_tishi = new IntentFilter();
		intentFilter_refresh_tishi.addAction("com.jalvevik.dszuqiu.refresh_tishi");
		registerReceiver(myReceiver, intentFilter_refresh_tishi);
		
		IntentFilter intentFilter_tobackground = new IntentFilter();
		intentFilter_tobackground.addAction("com.jalvevik.dszuqiu.tobackground");
		registerReceiver(myReceiver, intentFilter_tobackground);
		
		registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));


		initView();
		InitSound();
		GetAppVersionTask getAppVersionTask = new GetAppVersionTask(this,token);
		getAppVersionTask.setListener(new GetAppVersionTask.OnPostExecuteListener() {
			
			@Override
			public void onEnd(ResultPacket result) {
				if(!result.getIsError()) {
					AppVersion appVer = getAppVersionTask.getAppVersion();
					String  localVersion = MarketUtils.GetClientVersion(Activity_Main_1.this);
					if(!localVersion.equals(appVer.newVersion)&&MarketUtils.CompareString(localVersion, appVer.newVersion)){
						appVersion = appVer;
						showDialog(appVersion);
					}
				}
				
			}
		});
		getAppVersionTask.execute();
		
		// 主线程Handler
		mMainHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				PushMsgInfo model = (PushMsgInfo) msg.obj;
				ShowPushView(model);
			}
		};
		
		// 创建工作线程
		mWorkerThread = new WorkerThread();
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date currentDate = new Date();
		choiseDay = sdf.format(currentDate);
		
		ShowLayout();
		setView_top();
		setView_top_mid();
		setView_zhibo();
		QueryBannerPush();
		QueryNewBie();
		QueryAdData();
		
		setView_notice_tishi();
	}

}
