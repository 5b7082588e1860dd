/*
 * Base activity that wraps a subclass's content view in a shared frame with a title bar, up to
 * four top buttons and a push-message banner. Subclasses call the Set... methods first; onCreate
 * reads those values, registers a receiver for four app broadcasts and loads the sound effects.
 * Push broadcasts are parsed and queued in pushdataVec, and a worker thread removes them one at a
 * time, posting each to mMainHandler six seconds apart. On the main thread, ShowPushView fills the
 * banner and fades it in and out. onDestroy undoes the receiver, handler, sound pool and worker
 * loop in that order.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.PopWindow_JiFenTiShi;
import com.jalvevik.dszuqiu.common.SystemBarTintManager;
import com.jalvevik.dszuqiu.model.PushMsgInfo;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import java.util.HashMap;
import java.util.Vector;

public class ActivityBase extends Activity {
	// page content layout (container)
	private ViewGroup _contentLayout;
	// navigation bar title
	private String _navTitle;
	private LinearLayout layout_top_left;
	private ImageView img_top_left;
	private boolean _isShowLeftButton = false;
	private int _leftButtonBG;
	// right button text or icon button
	private LinearLayout layout_top_right;
	public ImageView img_top_right;
	private boolean _isShowRightButton = false;
	private int _rightButtonBG;
	private ImageView img_top_right_1;
	private boolean _isShowRightButton_1 = false;
	private int _rightButtonBG_1;
	private TextView tv_top_right_2;
	private boolean _isShowRightButton_2 = false;
	private String _rightButtonText_2;
	
	/**
	 * Must be set through set_currentActivity; while it is null the receiver ignores push, points
	 * and kick broadcasts.
	 */
	private Activity _currentActivity;
	public void set_currentActivity(Activity currentActivity) {
		_currentActivity = currentActivity;
	}
	
	
	// title of the view
	public TextView tv_title;
	public RelativeLayout layout_top;
	public View layout_bottom;
	public ImageView img_yejian;
	private MyBroadcastReciver myReceiver;
	private SharedPreferences sp;
	public WorkerThread mWorkerThread;
	
	private ImageView img_push_type,img_push_host,img_push_guest;
	private LinearLayout layout_push,layout_push_content;
	private TextView tv_leagueName, tv_hostName, tv_guestName,tv_hostgoal,tv_guestgoal,tv_status;
	private Handler mMainHandler;
	/**
	 * Queue of parsed pushes: the receiver appends on the main thread and the worker removes from
	 * the front.
	 */
	private Vector<PushMsgInfo> pushdataVec = new Vector<PushMsgInfo>();
	/**
	 * Set only at the end of onDestroy; exposed so subclasses can check it.
	 */
	protected boolean isDestroyed;
	
	private SoundPool soundPool;//soundpool 对象
	private HashMap<Integer, Integer> spMap;//音效ID Map
	private SharedPreferences.Editor editor;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The shared frame is inflated and the subclass layout added before super.onCreate, so
		// SetContentLayout must already have been called.
		setContentView(R.layout.activity_base);
		
		LinearLayout ly_Content = (LinearLayout) findViewById(R.id.layout_content); 
		ly_Content.addView(_contentLayout);
		
		super.onCreate(savedInstanceState);
		// From API 19 the status bar is made translucent and tinted with the top bar colour.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.top_bg_color);
		}
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.jalvevik.dszuqiu.pushmsg");
		intentFilter.addAction("com.jalvevik.dszuqiu.xianshi_yejian");
		intentFilter.addAction("com.jalvevik.dszuqiu.jifen_added");
		intentFilter.addAction("com.jalvevik.dszuqiu.userkicked");
		// From API 33 a context-registered receiver must declare export; NOT_EXPORTED keeps other
		// apps' broadcasts from reaching it.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(myReceiver, intentFilter);
		}
		
		// Writing false here is what lets the receiver's isInMain checks pass for activities built
		// on this class; commit writes synchronously.
		sp = getSharedPreferences("setting", MODE_PRIVATE);
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(_navTitle);
		
		// set top aera
		layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
		img_top_left = (ImageView)findViewById(R.id.img_top_left);
		// INVISIBLE, unlike GONE, keeps the hidden button's space in the layout.
		if (_isShowLeftButton) {
			layout_top_left.setVisibility(View.VISIBLE);
			img_top_left.setImageResource(_leftButtonBG);
		} else {
			layout_top_left.setVisibility(View.INVISIBLE);
		}
		layout_top_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TopLeftButtonClick();
			}
		});
		
		
		layout_top_right = (LinearLayout) findViewById(R.id.layout_top_right);
		// The right container is shown when any of the three right buttons is enabled; each button
		// is then shown or removed on its own below.
		if (_isShowRightButton == false && _isShowRightButton_1 == false && _isShowRightButton_2 == false) { 
			layout_top_right.setVisibility(View.INVISIBLE);
		} else {
			layout_top_right.setVisibility(View.VISIBLE);
		}
		img_top_right = (ImageView) findViewById(R.id.img_top_right);
		if (_isShowRightButton) {
			layout_top_right.setVisibility(View.VISIBLE);
			img_top_right.setImageResource(_rightButtonBG);
		} else {
			img_top_right.setVisibility(View.GONE);
		}
		img_top_right.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TopRightButtonClick();
			}
		});
		
		
		img_top_right_1 = (ImageView) findViewById(R.id.img_top_right_1);
		if (_isShowRightButton_1) {
			img_top_right_1.setVisibility(View.VISIBLE);
			img_top_right_1.setImageResource(_rightButtonBG_1);
		} else {
			img_top_right_1.setVisibility(View.GONE);
		}
		img_top_right_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TopRightButtonClick_1();
			}
		});
		
		
		tv_top_right_2 = (TextView) findViewById(R.id.tv_top_right_2);
		if (_isShowRightButton_2) {
			tv_top_right_2.setVisibility(View.VISIBLE);
			tv_top_right_2.setText(_rightButtonText_2);
		} else {
			tv_top_right_2.setVisibility(View.GONE);
		}
		tv_top_right_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TopRightButtonClick_2();
			}
		});
		
		layout_top = (RelativeLayout)findViewById(R.id.layout_top);
		layout_bottom =  findViewById(R.id.layout_bottom);
		img_yejian = (ImageView)findViewById(R.id.img_yejian);
		
		
		layout_push = (LinearLayout)findViewById(R.id.layout_push);
		layout_push_content = (LinearLayout)findViewById(R.id.layout_push_content);
		tv_leagueName = (TextView)findViewById(R.id.tv_leagueName);
		tv_status = (TextView)findViewById(R.id.tv_status);
		img_push_type = (ImageView)findViewById(R.id.img_push_type);
		img_push_host = (ImageView)findViewById(R.id.img_push_host);
		tv_hostName = (TextView)findViewById(R.id.tv_hostName);
		tv_hostgoal = (TextView)findViewById(R.id.tv_hostgoal);
		img_push_guest = (ImageView)findViewById(R.id.img_push_guest);
		tv_guestName = (TextView)findViewById(R.id.tv_guestName);
		tv_guestgoal = (TextView)findViewById(R.id.tv_guestgoal);
		
		// Created on the main thread without a Looper, so it runs there; objects that are not
		// PushMsgInfo, such as executeTask's fallback string, are dropped.
		mMainHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
            	if (!(msg.obj instanceof PushMsgInfo)) {
            		return;
            	}
            	final PushMsgInfo model = (PushMsgInfo)msg.obj;
            	ShowPushView(model);
            }
		}; 
				
		// The constructor starts the thread, but its looper and handler exist only once run() has
		// set them, so an early executeTask takes the fallback path.
		mWorkerThread = new WorkerThread();
		
		InitSound();
	}
	
	
	
	@Override
	protected void onDestroy() {
		// Unregistering first stops new pushes from being queued before pending banner messages
		// are removed and the worker's loop is quit.
		this.unregisterReceiver(myReceiver);
		mMainHandler.removeCallbacksAndMessages(null);
		
		if (soundPool != null) {
			soundPool.release();
		}
		

		mWorkerThread.exit();
		mWorkerThread = null;
		isDestroyed = true;
		super.onDestroy();
	}


	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	* 初始化声音
	*/
	@SuppressWarnings("deprecation")
    public void InitSound() {
		// Both branches allow 10 concurrent streams on the music stream type.
		if(Build.VERSION.SDK_INT >= 21){
			//Android 5.0 以上
			SoundPool.Builder builder = new SoundPool.Builder();
			//传入音频数量
			builder.setMaxStreams(10);
			//AudioAttributes是一个封装音频各种属性的类
			AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
			//设置音频流的合适的属性
			attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
			//加载一个AudioAttributes
			builder.setAudioAttributes(attrBuilder.build());
			soundPool = builder.build();
		}else{
			/**
			 * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
			 * 第二个参数：int streamType：AudioManager中描述的音频流类型
			 * 第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用0作为默认值。
			 */
			//Android 5.0 以下
			soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);   
		}
		// Keys 1 to 5 map to the sample IDs returned by load; playSound takes these keys, not raw
		// IDs.
		spMap = new HashMap<Integer, Integer>();   
		spMap.put(1, soundPool.load(this, R.raw.sound, 1));
		spMap.put(2, soundPool.load(this, R.raw.sound_g, 1));
		spMap.put(3, soundPool.load(this, R.raw.sound_qiangdui_lose, 1));
		spMap.put(4, soundPool.load(this, R.raw.sound_corner_h, 1));
		spMap.put(5, soundPool.load(this, R.raw.sound_corner_g, 1));
	}
	
	/*
	* 播放声音
	* @param sound
	* @param number
	*/
    public void playSound(int sound, int number) {
		// Plays at the music stream's relative volume. Example: volume 9 of a maximum 15 gives 0.6
		// for both channels. A key outside 1 to 5 gets null from spMap, and unboxing it throws
		// NullPointerException.
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);//实例化AudioManager对象
		float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//返回当前AudioManager对象的最大音量值
		float volumnCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);//返回当前AudioManager对象的音量值
		float volumnRatio = volumnCurrent / audioMaxVolumn;
		// Priority 1 and rate 1; number is SoundPool's loop count, so 0 plays once and -1 loops
		// forever.
		soundPool.play(spMap.get(sound), volumnRatio, volumnRatio, 1, number, 1);
	}
	
	/**
	 * This and the setters down to SetRightButtonText_2 only store values; onCreate reads them, so
	 * calls made after onCreate have no visible effect.
	 */
	public void SetContentLayout(ViewGroup contentLayout) {
		_contentLayout = contentLayout;
	}
	
	public void SetNavTitle(String titleName) {
		_navTitle = titleName;
	}
	
	public void SetIsShowLeftButton(Boolean isShow) {
		_isShowLeftButton = isShow;
	}
	
	public void SetIsShowRightButton(Boolean isShow) {
		_isShowRightButton = isShow;
	}
	
	public void SetIsShowRightButton_1(Boolean isShow) {
		_isShowRightButton_1 = isShow;
	}
	
	public void SetIsShowRightButton_2(Boolean isShow) {
		_isShowRightButton_2 = isShow;
	}
	
	public void SetLeftButtonBG(int leftButtonBG) {
		_leftButtonBG = leftButtonBG;
	}
	
	public void SetRightButtonBG(int rightButtonBG) {
		_rightButtonBG = rightButtonBG;
	}
	
	public void SetRightButtonBG_1(int rightButtonBG) {
		_rightButtonBG_1 = rightButtonBG;
	}
	
	public void SetRightButtonText_2(String rightButtonText) {
		_rightButtonText_2 = rightButtonText;
	}
	
	/**
	 * Runtime toggle that hides the whole right container, including the other two right buttons,
	 * with INVISIBLE; it needs layout_top_right, which is set in onCreate.
	 */
	public void ShowRightButtonSetBG(Boolean rightbuttonIsVisiableBool, int rightButtonBG){
		img_top_right = (ImageView) findViewById(R.id.img_top_right);
		if (rightbuttonIsVisiableBool) {
			layout_top_right.setVisibility(View.VISIBLE);
			img_top_right.setImageResource(rightButtonBG);
		} else {
			layout_top_right.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Unlike ShowRightButtonSetBG, this shows or removes only the image button and leaves the
	 * container and its siblings alone.
	 */
	public void ShowRightButtonSetBG_3(Boolean rightbuttonIsVisiableBool, int rightButtonBG){
		img_top_right = (ImageView) findViewById(R.id.img_top_right);
		if (rightbuttonIsVisiableBool) {
			img_top_right.setVisibility(View.VISIBLE);
			img_top_right.setImageResource(rightButtonBG);
		} else {
			img_top_right.setVisibility(View.GONE);
		}
	}
	
	public void ShowRightButtonSetBG_1(Boolean rightbuttonIsVisiableBool, int rightButtonBG){
		img_top_right_1 = (ImageView) findViewById(R.id.img_top_right_1);
		if (rightbuttonIsVisiableBool) {
			img_top_right_1.setVisibility(View.VISIBLE);
			img_top_right_1.setImageResource(rightButtonBG);
		} else {
			img_top_right_1.setVisibility(View.GONE);
		}
	}
	
	public void ShowRightButtonSetText_2(Boolean rightbuttonIsVisiableBool, String rightButtonText){
		tv_top_right_2 = (TextView) findViewById(R.id.tv_top_right_2);
		if (rightbuttonIsVisiableBool) {
			tv_top_right_2.setVisibility(View.VISIBLE);
			tv_top_right_2.setText(rightButtonText);
		} else {
			tv_top_right_2.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Styled variant: textbg is a background resource and textcolor a colour resource. It adds 10
	 * dp horizontal and 4 dp vertical padding, plus a 4 dp right margin, each converted to pixels.
	 */
	public void ShowRightButtonSetText_2(Boolean rightbuttonIsVisiableBool, String rightButtonText,int textbg,int textcolor){
		tv_top_right_2 = (TextView) findViewById(R.id.tv_top_right_2);
		if (rightbuttonIsVisiableBool) {
			tv_top_right_2.setVisibility(View.VISIBLE);
			tv_top_right_2.setText(rightButtonText);
			tv_top_right_2.setBackgroundResource(textbg);
			tv_top_right_2.setTextColor(getResources().getColor(textcolor));
			int temp = MarketUtils.dip2px(ActivityBase.this, 4);
			int temp_10 = MarketUtils.dip2px(ActivityBase.this, 10);
			tv_top_right_2.setPadding(temp_10, temp, temp_10, temp);
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, temp, 0);
			tv_top_right_2.setLayoutParams(params);
		} else {
			tv_top_right_2.setVisibility(View.GONE);
		}
	}
	/**
	 * Uses layout_top_left from onCreate, so it must not run before onCreate.
	 */
	public void ShowLeftButtonSetBG(Boolean leftbuttonIsVisiableBool, int leftButtonBG){
		img_top_left = (ImageView) findViewById(R.id.img_top_left);
		if (leftbuttonIsVisiableBool) {
			layout_top_left.setVisibility(View.VISIBLE);
			img_top_left.setImageResource(leftButtonBG);
		} else {
			layout_top_left.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Unlike SetNavTitle, which only stores the title for onCreate, this writes to the view at
	 * once.
	 */
	public void SetTitle(String titleName){
		TextView txt_title = (TextView) findViewById(R.id.tv_title);
		txt_title.setText(titleName);
	}
	
	/**
	 * These four click hooks do nothing here; subclasses override the ones whose buttons they
	 * enable.
	 */
	public void TopRightButtonClick() {}
	
	public void TopRightButtonClick_1() {}
	
	public void TopRightButtonClick_2() {}
	
	public void TopLeftButtonClick() {}
	

	/**
	 * Sets or clears only the translucent-status bit, leaving the window's other flags as they
	 * are, then writes the params back.
	 */
	@SuppressWarnings("deprecation")
	private void setTranslucentStatus(boolean on) {  
	    Window win = getWindow();  
	    WindowManager.LayoutParams winParams = win.getAttributes();  
	    final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;  
	    if (on) { 
	        winParams.flags |= bits;  
	    } else{  
	        winParams.flags &= ~bits;  
	    }  
	    win.setAttributes(winParams);  
	}
	
	/**
	 * Context-registered without a Handler, so onReceive runs on the main thread and may touch
	 * views directly.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.jalvevik.dszuqiu.pushmsg")) {
				String data = intent.getStringExtra("data");
				try {
					// A missing isInMain key reads as true and suppresses the push; a push is also
					// dropped when no current activity has been set.
					if (sp.getBoolean("isInMain", true) == false) {
						if (_currentActivity != null) {
							// Bad data, or a null push_type in the equals calls below, throws; the
							// catch prints it and this push is dropped.
							final PushMsgInfo model = MarketUtils.GetpushmsgInfo(data);
							// Vibration, sound and banner each default to on, and each can be
							// turned off separately by its own preference.
							if (sp.getBoolean("tishi_zhendong", true)) {
								MarketUtils.LocalVibrate(ActivityBase.this);
							}
							if (sp.getBoolean("tishi_shengyin", true)) {
								// For goals, is_goal 1 plays key 1 and is_goal 2 plays key 2, and
								// any other value is silent; corners play key 4 whichever side.
								if (model.push_type.equals("goal")) {
									if (model.is_goal == 1) {
										playSound(1, 0);
									} else if (model.is_goal == 2) {
										playSound(2, 0);
									}
								} else if (model.push_type.equals("qiangdui_lose")) {
									playSound(3, 0);
								} else if (model.push_type.equals("corner")) {
									playSound(4, 0);
								} 
							}
							if (sp.getBoolean("tishi_hengfu", true)) {
								// Appends to the queue; the worker shows and removes queued pushes
								// in order.
								pushdataVec.add(model);
								// The string is not used; the call only wakes the worker to drain
								// the queue.
								mWorkerThread.executeTask("");

							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}else if (action.equals("com.jalvevik.dszuqiu.xianshi_yejian")) {
				// The image is shown only when the stored preference is true, and it defaults to
				// hidden.
				boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
				if (is_yejian) {
					img_yejian.setVisibility(View.VISIBLE);
				} else {
					img_yejian.setVisibility(View.GONE);
				}
			}else if (action.equals("com.jalvevik.dszuqiu.jifen_added")) {
				// The popup is built on the registered current activity and anchored to the bottom
				// view.
				if (sp.getBoolean("isInMain", true) == false) {
					if (_currentActivity != null) {
						String type = intent.getStringExtra("type");
						int jifen = intent.getIntExtra("jifen", 0);
						int vip_days = intent.getIntExtra("vip_days", 0);
						PopWindow_JiFenTiShi pop = new PopWindow_JiFenTiShi(_currentActivity,type,jifen,vip_days);
						pop.showPopupWindow(layout_bottom);
					}
				}
			}else if (action.equals("com.jalvevik.dszuqiu.userkicked")) {
				// When the isInMain check passes, a non-cancelable dialog shows the mapped error
				// text and its button calls onRestart. When it fails, onRestart is called at once.
				if (_currentActivity != null) {
					if (sp.getBoolean("isInMain", true) == false) {
						final String errormsg = intent.getStringExtra("errormsg");
						Dialog_Model.Builder builder = new Dialog_Model.Builder(ActivityBase.this);
						builder.setCannel(false);
						builder.setMessage(MarketUtils.GetErrorMessageByErrorCode(errormsg));
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								onRestart();
								dialog.dismiss();
							}
						});
						builder.create().show();
					} else {
						onRestart();
					}
				}
			} 

		}
	}
	/**
	 * Fills the reused banner views from one push. is_goal 1 highlights the host side and 2 the
	 * guest side. The other side's icon is INVISIBLE so its slot keeps its space. Any other
	 * is_goal value, or an unknown push_type, leaves colours and icons as the previous banner set
	 * them.
	 */
	private void ShowPushView(final PushMsgInfo model) {
		tv_leagueName.setText(model.leagueName);
		tv_hostName.setText(model.hostName);
		tv_guestName.setText(model.guestName);
		tv_hostgoal.setText(""+model.host_goal);
		tv_guestgoal.setText(""+model.guest_goal);
		if (model.push_type.equals("qiangdui_lose")) {
			layout_push_content.setBackgroundResource(R.drawable.push_bg_1);
		} else if (model.push_type.equals("corner")){
			layout_push_content.setBackgroundResource(R.drawable.push_bg_2);
		} else {
			layout_push_content.setBackgroundResource(R.drawable.push_bg);
		}
		
		
		
		if (model.push_type.equals("goal")){
			// Minute-style status: a status of 67 shows as 67'.
			tv_status.setText(model.status+"'");
			tv_hostgoal.setVisibility(View.VISIBLE);
			tv_guestgoal.setVisibility(View.VISIBLE);
			
			img_push_type.setVisibility(View.VISIBLE);
			img_push_type.setImageResource(R.drawable.push_soccer_d);
			if (model.is_goal == 1){//主队进球
				tv_hostName.setTextColor(getResources().getColor(R.color.pushmsg_text_color_h));
				tv_guestName.setTextColor(getResources().getColor(R.color.pushmsg_text_color_d));
				tv_hostgoal.setTextColor(getResources().getColor(R.color.pushmsg_text_color_h));
				tv_guestgoal.setTextColor(getResources().getColor(R.color.pushmsg_text_color_d));
				
				img_push_host.setVisibility(View.VISIBLE);
				img_push_host.setImageResource(R.drawable.push_soccer_h);
				img_push_guest.setVisibility(View.INVISIBLE);
				img_push_guest.setImageResource(R.drawable.push_soccer_g);
			} else if (model.is_goal == 2) {//客队进球
				tv_hostName.setTextColor(getResources().getColor(R.color.pushmsg_text_color_d));
				tv_guestName.setTextColor(getResources().getColor(R.color.pushmsg_text_color_g));
				tv_hostgoal.setTextColor(getResources().getColor(R.color.pushmsg_text_color_d));
				tv_guestgoal.setTextColor(getResources().getColor(R.color.pushmsg_text_color_g));
				
				img_push_guest.setVisibility(View.VISIBLE);
				img_push_guest.setImageResource(R.drawable.push_soccer_g);
				img_push_host.setVisibility(View.INVISIBLE);
				img_push_host.setImageResource(R.drawable.push_soccer_h);
			}
		}else if (model.push_type.equals("corner")){
			tv_status.setText(model.status+"'");
			tv_hostgoal.setVisibility(View.VISIBLE);
			tv_guestgoal.setVisibility(View.VISIBLE);
			
			img_push_type.setVisibility(View.VISIBLE);
			img_push_type.setImageResource(R.drawable.push_corner_d);
			if (model.is_goal == 1){//主队角球
				tv_hostName.setTextColor(getResources().getColor(R.color.pushmsg_text_color_h));
				tv_guestName.setTextColor(getResources().getColor(R.color.pushmsg_text_color_d));
				tv_hostgoal.setTextColor(getResources().getColor(R.color.pushmsg_text_color_h));
				tv_guestgoal.setTextColor(getResources().getColor(R.color.pushmsg_text_color_d));
				
				img_push_host.setVisibility(View.VISIBLE);
				img_push_host.setImageResource(R.drawable.push_corner_h);
				img_push_guest.setVisibility(View.INVISIBLE);
				img_push_guest.setImageResource(R.drawable.push_corner_g);
			} else if (model.is_goal == 2) {//客队角球
				tv_hostName.setTextColor(getResources().getColor(R.color.pushmsg_text_color_d));
				tv_guestName.setTextColor(getResources().getColor(R.color.pushmsg_text_color_g));
				tv_hostgoal.setTextColor(getResources().getColor(R.color.pushmsg_text_color_d));
				tv_guestgoal.setTextColor(getResources().getColor(R.color.pushmsg_text_color_g));
				
				img_push_guest.setVisibility(View.VISIBLE);
				img_push_guest.setImageResource(R.drawable.push_corner_g);
				img_push_host.setVisibility(View.INVISIBLE);
				img_push_host.setImageResource(R.drawable.push_corner_h);
			}
		}else if (model.push_type.equals("qiangdui_lose")){
			tv_status.setText(model.status+"'");
			tv_hostgoal.setVisibility(View.VISIBLE);
			tv_guestgoal.setVisibility(View.VISIBLE);
			
			img_push_type.setVisibility(View.VISIBLE);
			img_push_type.setImageResource(R.drawable.push_zhanyi_d);
			if (model.is_goal == 1){//主队
				tv_hostName.setTextColor(getResources().getColor(R.color.pushmsg_text_color_h));
				tv_guestName.setTextColor(getResources().getColor(R.color.pushmsg_text_color_d));
				tv_hostgoal.setTextColor(getResources().getColor(R.color.pushmsg_text_color_h));
				tv_guestgoal.setTextColor(getResources().getColor(R.color.pushmsg_text_color_d));
				
				img_push_host.setVisibility(View.VISIBLE);
				img_push_host.setImageResource(R.drawable.push_zhanyi_h);
				img_push_guest.setVisibility(View.INVISIBLE);
				img_push_guest.setImageResource(R.drawable.push_zhanyi_g);
			} else if (model.is_goal == 2) {//客队
				tv_hostName.setTextColor(getResources().getColor(R.color.pushmsg_text_color_d));
				tv_guestName.setTextColor(getResources().getColor(R.color.pushmsg_text_color_g));
				tv_hostgoal.setTextColor(getResources().getColor(R.color.pushmsg_text_color_d));
				tv_guestgoal.setTextColor(getResources().getColor(R.color.pushmsg_text_color_g));
				
				img_push_guest.setVisibility(View.VISIBLE);
				img_push_guest.setImageResource(R.drawable.push_zhanyi_g);
				img_push_host.setVisibility(View.INVISIBLE);
				img_push_host.setImageResource(R.drawable.push_zhanyi_h);
			}
		} else if (model.push_type.equals("race_begin")){
			// A match-start push hides both scores and all three icons; the next goal, corner or
			// end push makes them visible again.
			tv_status.setText("比赛即将开始");
			
			tv_hostgoal.setVisibility(View.GONE);
			tv_guestgoal.setVisibility(View.GONE);
			img_push_type.setVisibility(View.GONE);
			img_push_host.setVisibility(View.GONE);
			img_push_guest.setVisibility(View.GONE);
		}else if (model.push_type.equals("race_end")){
			tv_status.setText("比赛结束");
			tv_hostgoal.setVisibility(View.VISIBLE);
			tv_guestgoal.setVisibility(View.VISIBLE);
			img_push_type.setVisibility(View.VISIBLE);
			img_push_type.setImageResource(R.drawable.push_soccer_d);
			
			img_push_host.setVisibility(View.GONE);
			img_push_guest.setVisibility(View.GONE);
			tv_hostName.setTextColor(getResources().getColor(R.color.pushmsg_text_color_d));
			tv_guestName.setTextColor(getResources().getColor(R.color.pushmsg_text_color_d));
			tv_hostgoal.setTextColor(getResources().getColor(R.color.pushmsg_text_color_d));
			tv_guestgoal.setTextColor(getResources().getColor(R.color.pushmsg_text_color_d));
		}
		
		// The listener is replaced for every banner, so a tap opens race info for the push shown
		// most recently.
		layout_push.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ActivityBase.this, Activity_RaceInfo_New_1.class);
				intent.putExtra("raceid", model.race_id);
				intent.putExtra("leagueName", model.leagueName);
				startActivity(intent);
			}
		});
		
		layout_push.setVisibility(View.VISIBLE);
		
		// Fade-in lasts 1000 ms; the fade-out below waits 4000 ms and lasts 1000 ms. That is 6000
		// ms in all, equal to the worker's pause between banners.
		AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
        alpha.setDuration(1000L);
        alpha.setRepeatCount(0);
        alpha.setFillAfter(true);
        layout_push.setAnimation(alpha);
        
        alpha.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// fillAfter keeps the banner at alpha 0 after the fade-out, until it is hidden in
				// the nested listener.
				AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.0F);
				alpha.setDuration(1000L);
				alpha.setRepeatCount(0);
				alpha.setFillAfter(true);
				alpha.setStartOffset(4000L);
				layout_push.startAnimation(alpha);
				
				alpha.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						// The next ShowPushView makes the banner visible, and its
						// setOnClickListener makes it clickable again.
						layout_push.setClickable(false);
						layout_push.setVisibility(View.GONE);
					}
				});
			}
		});
	}
	
	/**
	 * Background looper thread whose only job is to pace the banner queue.
	 */
	public class WorkerThread extends Thread{
        private Looper mLooper;
        private Handler mHandler;
        
 
        public WorkerThread(){ 
        	start();
        } 
 
        public void run() {
            Looper.prepare();
            mLooper = Looper.myLooper();
            // Each message drains the whole queue. A wake-up that arrives after a drain finds the
            // vector empty and returns at once, so extra executeTask calls are harmless.
            mHandler = new Handler(mLooper){
                public void handleMessage(Message msg) {
                	// Drains the vector shared with the receiver. Vector's methods are
                	// synchronized, and only this thread removes from it.
                	while (!pushdataVec.isEmpty()) {
                		PushMsgInfo model = pushdataVec.remove(0);
                		final Message newMsg = Message.obtain();
                		newMsg.obj = model;
                    	mMainHandler.sendMessage(newMsg);
                		try {
							// Blocks only this worker thread; an interrupt is printed and draining
							// goes on.
							Thread.sleep(6000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
                }
            };
            
            Looper.loop();
        }
 
        /**
         * Quitting ends Looper.loop after the current message; setting mLooper to null makes later
         * executeTask calls take the fallback path.
         */
        public void exit(){
        	if (mLooper != null) {
				mLooper.quit();
				mLooper=null;
			}
        }

        public void executeTask(String text){
            // Before run() has set up the looper, or after exit, a string goes to the main
            // handler, which ignores it. Queued pushes then wait for the next call that reaches
            // mHandler.
            if (mLooper == null || mHandler == null) {
	        	Message msg = Message.obtain();
	        	msg.obj = "Sorry man, it is out of service";
				mMainHandler.sendMessage(msg);
            }else{
                Message msg = Message.obtain();
                msg.obj = "";
             	mHandler.sendMessage(msg);
            }
        }
    }
}
