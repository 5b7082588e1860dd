package com.jalvevik.dszuqiu;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.GetAppVersionTask;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.AppVersion;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.igexin.sdk.PushManager;
import java.util.HashMap;
import java.util.Vector;

public class Activity_Main extends Activity_Base implements View.OnClickListener,
		XListView.IXListViewListener {

	private AppVersion appVersion;
	
	private boolean isExit;
	
	private DSApplication application;
	private Vector<DiaryInfo> diaryInfoVec;
	private Vector<DiaryInfo> diaryInfoVec_end;
	
	private Vector<ScoreInfo> scoreInfoVec;
	
	private int first_index = 1;
	private int sorttype = 1;
	private int index;
	private long mt_zzjx = 0L;
	
	private Dialog_Loading.Builder dialog_load;
	
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String token;
	
	private RelativeLayout layout_bottom_item1;
	private RelativeLayout layout_bottom_item4;
	
	private MyTimerTask myTask;
	
	private ProgressDialog pBar;
	private int fileSize;
	
	private SoundPool soundPool;
	private HashMap<Integer, Integer> spMap;
	
	// Resets the exit flag
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};
	
	// Download progress: 100 total size, 101 progress, 102 finished, 103 cancelled
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				// msg.obj must be an Integer byte count, or the cast throws.
				fileSize = (Integer) msg.obj;
				// The bar counts whole KB: 5,242,880 bytes gives a max of 5120. A file under 1024
				// bytes gives a max of 0.
				pBar.setMax(fileSize / 1024);
				break;
			case 101:
				int downLoadFileSize = (Integer) msg.obj;
				// Divided by 1024 like the max, so progress and max stay in the same unit.
				pBar.setProgress(downLoadFileSize / 1024);
				break;
			case 102:
				Toast.makeText(Activity_Main.this, "下载完成", Toast.LENGTH_LONG).show();
				pBar.hide();
				update();
				break;
			case 103:
				Toast.makeText(Activity_Main.this, "取消下载", Toast.LENGTH_LONG).show();
				pBar.hide();
				// When versionCanUse is 2, cancelling the download also closes this screen.
				if (appVersion.versionCanUse == 2) {
					finish();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// requestWindowFeature must run before setContentView; Android throws once content has
		// been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
		RelativeLayout container = (RelativeLayout) findViewById(R.id.layout);
		this.SetContentLayout(container);
		super.SetNavTitle("直播");
		super.SetIsShowLeftButton(false);
		super.SetIsShowRightButton(true);
		super.SetRightButtonBG(R.drawable.btn_main_top);
		super.onCreate(savedInstanceState);
		super.set_currentActivity(null);
		
		application = DSApplication.getInstance();
		
		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
    	// An empty token counts as signed out; onRestart only opens the fourth tab when it is
    	// non-empty.
    	token = sp.getString("token", "");
    	sorttype = sp.getInt("sorttype", 1);
    	
    	editor = sp.edit();
		// isInMain is set here and in onRestart, and cleared by the home-key receiver.
		editor.putBoolean("isInMain", true);
    	editor.commit();
		
        // 注册广播接收器, 接收数据变化通知
        
		IntentFilter intentFilter_choisedate = new IntentFilter();  
	    intentFilter_choisedate.addAction("com.jalvevik.schedule.choisedate");  
	    registerReceiver(new MyBroadcastReciver() , intentFilter_choisedate);  
	    
	    IntentFilter intentFilter_sorttype = new IntentFilter();  
	    intentFilter_sorttype.addAction("com.jalvevik.zhibo.sorttype");  
	    registerReceiver(new MyBroadcastReciver() , intentFilter_sorttype);
	    
	    IntentFilter intentFilter_pushclientid = new IntentFilter();  
	    intentFilter_pushclientid.addAction("com.jalvevik.dszuqiu.pushclientid");  
	    registerReceiver(new MyBroadcastReciver() , intentFilter_pushclientid); 
	    
	    IntentFilter intentFilter_pushmsg = new IntentFilter();  
	    intentFilter_pushmsg.addAction("com.jalvevik.dszuqiu.pushmsg");  
	    registerReceiver(new MyBroadcastReciver() , intentFilter_pushmsg);  
	    
	    IntentFilter filter_ACTION_SCREEN_OFF = new IntentFilter();  
        filter_ACTION_SCREEN_OFF.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(new MyBroadcastReciver() , filter_ACTION_SCREEN_OFF);
        
        IntentFilter intentFilter_xianshi_siheyi = new IntentFilter();  
	    intentFilter_xianshi_siheyi.addAction("com.jalvevik.dszuqiu.xianshi_siheyi");  
	    registerReceiver(new MyBroadcastReciver() , intentFilter_xianshi_siheyi);  
	    
	    IntentFilter intentFilter_jinbichongzhi = new IntentFilter();  
	    intentFilter_jinbichongzhi.addAction("com.jalvevik.dszuqiu.jinbichongzhi");  
	    registerReceiver(new MyBroadcastReciver() , intentFilter_jinbichongzhi);  
	    
	    IntentFilter intentFilter_myfav = new IntentFilter();  
	    intentFilter_myfav.addAction("com.jalvevik.dszuqiu.myfav");  
	    registerReceiver(new MyBroadcastReciver() , intentFilter_myfav);  
	    
	    // This receiver is registered for two actions, but onReceive only acts on
	    // ACTION_CLOSE_SYSTEM_DIALOGS, so screen-off broadcasts reach it and are ignored.
	    registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	    registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        
		initView();
		InitSound();
	
		PushManager.getInstance().initialize(this.getApplicationContext());
		
		scoreInfoVec = application.get_scoreInfoVec();
		diaryInfoVec = application.get_diaryInfoVec();
		diaryInfoVec_end = application.get_diaryInfoVec_end();
		
        dialog_load = new Dialog_Loading.Builder(this);
        dialog_load.setCannel(true);
        
        final GetAppVersionTask getAppVersionTask = new GetAppVersionTask(this);
        getAppVersionTask.setListener(new GetAppVersionTask.OnPostExecuteListener(){
			@Override
			public void onEnd(ResultPacket result) {
				if (!result.getIsError()){
					AppVersion appVer = getAppVersionTask.getAppVersion();
					String localVersion = MarketUtils
							.GetClientVersion(Activity_Main.this);

					// The update dialog is shown only when the versions differ and CompareString
					// returns true.
					if (!localVersion.equals(appVer.newVersion)) {
						if (MarketUtils.CompareString(localVersion, appVer.newVersion)) {
							// appVersion is assigned only here, before showDialog, so the download
							// handler reads the version that was offered.
							appVersion = appVer;
							showDialog(appVer);
						}
					}
				}					
			}    	
        });
        // The task takes no parameters, so an empty array is passed.
        getAppVersionTask.execute(new Integer[0]);
        
        // Startup always opens the first bottom tab before the schedule data loads.
        onClick(layout_bottom_item1);
		initData_Schedule();
	}
	
	@Override
	protected void onRestart(){
		super.onRestart();
		
		// The token is re-read because tab 4 is only reopened while it is non-empty. Otherwise the
		// first tab is shown.
		token = sp.getString("token", "");
		
		// Scores start from an empty list and mt_zzjx from 0 after each restart.
		scoreInfoVec = new Vector<ScoreInfo>();		
		mt_zzjx = 0;
		
		if(index == 1){
			// On tab 1 the tab is reopened only while first_index is 1.
			if(first_index == 1){
				onClick(layout_bottom_item1);
			}
		}else if(index == 4){
			if(token != null && !token.equals("")){
				onClick(layout_bottom_item4);
			}else{
				onClick(layout_bottom_item1);
			}
		}
		
		editor = sp.edit();
		editor.putBoolean("isInApp", true);
		editor.putBoolean("isInMain", true);
    	editor.commit();
	}
	
	private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
		String SYSTEM_REASON = "reason";
		String SYSTEM_HOME_KEY = "homekey";
		String SYSTEM_HOME_KEY_LONG = "recentapps";
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(SYSTEM_REASON);
				// Only a home-key press clears the in-app flags and cancels the running timer
				// task.
				if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
					editor = sp.edit();
					editor.putBoolean("isInApp", false);
					editor.putBoolean("isInMain", false);
			    	editor.commit();
			    	if(myTask != null){
			    		myTask.cancel();
			    	}
				} else {
					TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG);
				}
			}
		}
	};

	
	@Override
    protected void onDestroy() {
		super.onDestroy();
		if(dialog_load != null){
			dialog_load.DialogStop();
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void InitSound() {

		// At most 5 sounds play at once on the music stream. The SuppressWarnings covers this
		// deprecated constructor.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		spMap = new HashMap<Integer, Integer>();
		// Only key 1 is loaded, so playSound with any other key unboxes null and throws
		// NullPointerException.
		spMap.put(1, soundPool.load(this, R.raw.sound, 1));
	}

	@Override
	public void playSound(int sound, int number) {
		AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float volumnCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Playback follows the music volume, e.g. 7 of 15 gives about 0.47 on both channels.
		float volumnRatio = volumnCurrent / audioMaxVolumn;

		// number is the SoundPool loop count: 0 plays once, n repeats n more times, and -1 loops
		// forever.
		soundPool.play(spMap.get(sound), volumnRatio, volumnRatio, 1, number,1.0f);
	}

}
