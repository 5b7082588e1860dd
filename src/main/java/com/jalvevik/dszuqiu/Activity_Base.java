/*
 * Base activity that wraps a subclass's content view in a shared frame with a top navigation bar,
 * a night-mode overlay image and a match push banner, and reacts to three broadcasts from this
 * app. The configuration setters and SetContentLayout must run before this onCreate, which reads
 * those fields once to build the bar; the Show... methods change the bar afterwards. A push
 * broadcast is parsed, may vibrate and play a sound from the SoundPool, and is handed through
 * pushdataVec to a looper-backed WorkerThread. That thread posts each message back to the
 * main-thread handler, which calls ShowPushView, and then sleeps six seconds so banners appear one
 * at a time. onDestroy unregisters the receiver, quits the worker's looper and releases the sound
 * pool.
 */
package com.jalvevik.dszuqiu;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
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

import com.jalvevik.dszuqiu.common.PopWindow_JiFenTiShi;
import com.jalvevik.dszuqiu.common.SystemBarTintManager;
import com.jalvevik.dszuqiu.model.PushMsgInfo;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import java.util.HashMap;
import java.util.Vector;

public class Activity_Base extends Activity {
	/**
	 * Bar configuration is read only once, in onCreate, so these fields must be set by the setters
	 * before it runs; later changes go through the Show... methods.
	 */
	private int _leftButtonBG;
	private int _rightButtonBG;
	private int _rightButtonBG_1;
	private String _navTitle;
	private ViewGroup _contentLayout;
	private boolean _isShowLeftButton = false;
	private boolean _isShowRightButton = false;
	private boolean _isShowRightButton_1 = false;
	private boolean _isShowRightButton_2 = false;
	/**
	 * Opened in onCreate; the receiver reads its flags on every broadcast, so a changed preference
	 * applies to the next broadcast.
	 */
	private SharedPreferences sp;
	private String _rightButtonText_2;

	/**
	 * Built in onCreate on the main thread, so the messages the worker posts here run ShowPushView
	 * on the UI thread.
	 */
	private Handler mMainHandler;
	public WorkerThread mWorkerThread;
	private MyBroadcastReciver myReceiver;
	/**
	 * Set through set_currentActivity; while it is null the receiver ignores both pushes and
	 * points popups.
	 */
	private Activity _currentActivity;
	private SoundPool soundPool;
	/**
	 * Maps the sound keys 1 to 5 used by playSound to the ids returned by SoundPool.load.
	 */
	private HashMap<Integer, Integer> spMap;

	private LinearLayout layout_push, layout_push_content;
	private TextView tv_leagueName, tv_status, tv_hostName, tv_guestName,
			tv_hostgoal, tv_guestgoal;
	public TextView tv_title;
	private ImageView img_push_type, img_push_host, img_push_guest;
	public RelativeLayout layout_top;
	public View layout_bottom;
	public ImageView img_yejian;
	private LinearLayout layout_top_left, layout_top_right;
	private ImageView img_top_left, img_top_right_1;
	public ImageView img_top_right;
	private TextView tv_top_right_2;
	/**
	 * Replaced rather than cleared on each push, so a list already handed to the worker stays
	 * unchanged while it is read.
	 */
	private Vector<PushMsgInfo> pushdataVec = new Vector<PushMsgInfo>();

	/**
	 * 设置activity,用于播放声音,悬浮窗口等的显示
	 * 
	 * @param activity
	 */
	public void set_currentActivity(Activity activity) {
		_currentActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base layout is inflated first and the subclass's view is added into layout_content,
		// so _contentLayout must already be set; addView rejects a null child.
		setContentView(R.layout.activity_base);
		LinearLayout ly_Content = (LinearLayout) this
				.findViewById(R.id.layout_content);
		ly_Content.addView(_contentLayout);
		super.onCreate(savedInstanceState);

		// From API 19 the status bar is made translucent and a tint painted with the top bar
		// colour is placed behind it.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.top_bg_color);// 通知栏所需颜色
		}

		// One receiver instance is registered under three filters; the single unregisterReceiver
		// call in onDestroy removes all three registrations.
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter_pushmsg = new IntentFilter();
		intentFilter_pushmsg.addAction("com.jalvevik.dszuqiu.pushmsg");
		registerAppReceiver(myReceiver, intentFilter_pushmsg);
		// 接收是否显示夜间模式广播
		IntentFilter intentFilter_yejian = new IntentFilter();
		intentFilter_yejian.addAction("com.jalvevik.dszuqiu.xianshi_yejian");
		registerAppReceiver(myReceiver, intentFilter_yejian);
		//接收积分增加广播
		IntentFilter intentFilter_jifen_added = new IntentFilter();
		intentFilter_jifen_added.addAction("com.jalvevik.dszuqiu.jifen_added");
		registerAppReceiver(myReceiver, intentFilter_jifen_added);
		
		sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(_navTitle);

		layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
		img_top_left = (ImageView) findViewById(R.id.img_top_left);
		// INVISIBLE keeps the left slot's space in the bar, whereas the right-side buttons use
		// GONE and drop out of the layout.
		if (_isShowLeftButton) {
			layout_top_left.setVisibility(View.VISIBLE);
			img_top_left.setImageResource(_leftButtonBG);
		} else {
			layout_top_left.setVisibility(View.INVISIBLE);
		}

		// Clicks go to the hook methods, which do nothing in this class.
		layout_top_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TopLeftButtonClick();
			}
		});

		layout_top_right = (LinearLayout) findViewById(R.id.layout_top_right);
		// The right container is shown if any of the three right buttons is enabled; each child is
		// then shown or hidden on its own below.
		if (_isShowRightButton | _isShowRightButton_1 | _isShowRightButton_2) {
			layout_top_right.setVisibility(View.VISIBLE);
		} else {
			layout_top_right.setVisibility(View.INVISIBLE);
		}

		img_top_right = (ImageView) findViewById(R.id.img_top_right);
		if (_isShowRightButton) {
			layout_top_right.setVisibility(View.VISIBLE);
			img_top_right.setImageResource(_rightButtonBG);
		} else {
			img_top_right.setVisibility(View.GONE);
		}

		img_top_right.setOnClickListener(new View.OnClickListener() {
			@Override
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
			@Override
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
			@Override
			public void onClick(View v) {
				TopRightButtonClick_2();
			}
		});

		layout_top = (RelativeLayout) findViewById(R.id.layout_top);
		layout_bottom = findViewById(R.id.layout_bottom);
		img_yejian = (ImageView) findViewById(R.id.img_yejian);

		// Banner views are looked up once here and filled in by ShowPushView for each push.
		layout_push = (LinearLayout) findViewById(R.id.layout_push);
		layout_push_content = (LinearLayout) findViewById(R.id.layout_push_content);
		tv_leagueName = (TextView) findViewById(R.id.tv_leagueName);
		tv_status = (TextView) findViewById(R.id.tv_status);
		img_push_type = (ImageView) findViewById(R.id.img_push_type);
		img_push_host = (ImageView) findViewById(R.id.img_push_host);
		tv_hostName = (TextView) findViewById(R.id.tv_hostName);
		tv_hostgoal = (TextView) findViewById(R.id.tv_hostgoal);
		img_push_guest = (ImageView) findViewById(R.id.img_push_guest);
		tv_guestName = (TextView) findViewById(R.id.tv_guestName);
		tv_guestgoal = (TextView) findViewById(R.id.tv_guestgoal);

		// The no-argument Handler binds to the looper of the thread running onCreate, which is the
		// main thread.
		mMainHandler = new Handler() {
			public void handleMessage(Message msg) {
				// 线程未就绪时 executeTask 会发来字符串提示，这里只处理推送数据
				if (!(msg.obj instanceof PushMsgInfo)) {
					return;
				}
				PushMsgInfo model = (PushMsgInfo) msg.obj;
				ShowPushView(model);
			}
		};
		// The constructor starts the thread at once, but its looper and handler are created
		// asynchronously in run, so a push arriving before then takes executeTask's fallback path.
		mWorkerThread = new WorkerThread();

		InitSound();
	}

	/**
	 * 接收到消息后的Receiver
	 * 
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (action.equals("com.jalvevik.dszuqiu.pushmsg")) {
				String data = intent.getStringExtra("data");
				try {
					// isInMain defaults to true, so pushes are dropped unless the preference has
					// been stored as false.
					if (sp.getBoolean("isInMain", true)) {
						return;
					}
					if (_currentActivity != null) {
						// Any exception from parsing or from the checks below, such as a null
						// push_type, is printed and that push is dropped.
						final PushMsgInfo model = MarketUtils
								.GetpushmsgInfo(data);
						// Vibration, sound and banner each have their own preference, and all
						// three default to on.
						if (sp.getBoolean("tishi_zhendong", true)) {
							MarketUtils.LocalVibrate(Activity_Base.this);
						}
						if (sp.getBoolean("tishi_shengyin", true)) {
							// Example: a goal push with is_goal 1 plays key 1, with is_goal 2
							// plays key 2, and with any other is_goal plays nothing; qiangdui_lose
							// plays key 3 and corner plays key 4.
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
							// Every push replaces the list with a fresh one holding only this
							// message, and executeTask hands that list to the worker, so each
							// task shows its own push.
							pushdataVec = new Vector<PushMsgInfo>();
							pushdataVec.add(model);
							// The argument is not used; the worker reads the list handed over.
							mWorkerThread.executeTask("");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (action.equals("com.jalvevik.dszuqiu.xianshi_yejian")) {
				// Visibility comes from the stored preference, not from the intent, so the sender
				// must save xianshi_yejian before broadcasting.
				boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
				if (is_yejian) {
					img_yejian.setVisibility(View.VISIBLE);
				} else {
					img_yejian.setVisibility(View.GONE);
				}
			} else if (action.equals("com.jalvevik.dszuqiu.jifen_added")) {
				// Same gate as pushes: points popups appear only once isInMain has been stored as
				// false.
				if (sp.getBoolean("isInMain", true)) {
					return;
				}
				if (_currentActivity != null) {
					// A missing jifen extra gives 0; the popup is anchored to the bottom view.
					String type=intent.getStringExtra("type");
					int jifen= intent.getIntExtra("jifen", 0);
					
					PopWindow_JiFenTiShi pop = 
							 new PopWindow_JiFenTiShi(_currentActivity, type, jifen);
					pop.showPopupWindow(layout_bottom);
				}
			}
		}
	}

	// 线程类
	public class WorkerThread extends Thread {
		/**
		 * Written by the worker in run and read by the main thread in executeTask and exit; both
		 * stay null until run reaches them.
		 */
		private Looper mLooper;
		private Handler mHandler;

		public WorkerThread() {
			start();
		}

		@Override
		public void run() {
			Looper.prepare();
			mLooper = Looper.myLooper();
			mHandler = new Handler(mLooper) {
				@Override
				public void handleMessage(Message msg) {
					// Only executeTask sends to this handler, and it always sends a Vector of
					// PushMsgInfo.
					Vector<?> list = (Vector<?>) msg.obj;
					for (int i = 0; i < list.size(); i++) {
						PushMsgInfo model = (PushMsgInfo) list.get(i);
						Message newMsg = Message.obtain();
						newMsg.obj = model;
						mMainHandler.sendMessage(newMsg);
						try {
							// The 6000 ms pause matches the banner cycle of 1000 ms fade-in, 4000
							// ms offset and 1000 ms fade-out. With two pushes 1 s apart, the
							// second task waits in the queue and its banner starts 6 s after the
							// first instead of overlapping it.
							sleep(6000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			};
			// Blocks here handling tasks until exit quits the looper.
			Looper.loop();
		}

		/**
		 * Looper.quit discards messages still queued, so pending banners are dropped; a task
		 * already running finishes its loop.
		 */
		public void exit() {
			if (mLooper != null) {
				mLooper.quit();
				mLooper = null;
			}
		}

		// 通知线程逐条显示 pushdataVec 中的推送，参数未使用
		public void executeTask(String text) {
			// 线程已就绪时交给线程处理，否则向主线程发送提示
			if (mLooper != null && mHandler != null) {
				Message msg = Message.obtain();
				// The worker walks the list handed over here, so a later push cannot replace it.
				msg.obj = pushdataVec;
				mHandler.sendMessage(msg);
			} else {
				// The main handler ignores anything that is not a PushMsgInfo, so a push that
				// arrives before the worker is ready is never shown.
				Message msg = Message.obtain();
				msg.obj = "Sorry man, it is out of service";
				mMainHandler.sendMessage(msg);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering first stops new broadcasts from reaching the worker or the sound pool
		// while they are being shut down.
		unregisterReceiver(myReceiver);
		if (mWorkerThread != null) {
			mWorkerThread.exit();
		}
		if (soundPool != null) {
			soundPool.release();
		}
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// After this activity stops, if no activity of the app remains in the foreground, a
		// tobackground broadcast announces it.
		if (MarketUtils.isApplicationBroughtToBackground(this)) {
			Intent intent = new Intent();
			intent.setAction("com.jalvevik.dszuqiu.tobackground");
			sendBroadcast(intent);
		}
	}

	/**
	 * 注册只接收本应用广播的Receiver
	 */
	@SuppressLint("NewApi")
	private void registerAppReceiver(BroadcastReceiver receiver,
			IntentFilter filter) {
		// From API 33 the RECEIVER_NOT_EXPORTED flag limits delivery to broadcasts from this app;
		// older versions register without a flag.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	/**
	 * 设置状态栏颜色
	 * 
	 * @param on
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// OR sets the translucent-status bit and AND with its complement clears it, leaving
			// all other window flags as they were.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	// 初始化声音的类
    @SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void InitSound() {
    	// Both branches give a pool of up to 10 simultaneous streams on the music stream; the
    	// builder is used from API 21 and the legacy constructor below that.
    	if (android.os.Build.VERSION.SDK_INT >= 21) {
    		SoundPool.Builder builder = new SoundPool.Builder();
    		builder.setMaxStreams(10);
    		AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
    		attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
    		builder.setAudioAttributes(attrBuilder.build());
    		soundPool = builder.build();
    	} else {
    		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
    	}
		spMap = new HashMap<Integer, Integer>();
		// Keys 1 to 5 are the values passed to playSound; load runs asynchronously and returns the
		// sound id stored here.
		spMap.put(1, soundPool.load(this, R.raw.sound, 1));
		spMap.put(2, soundPool.load(this, R.raw.sound_g, 1));
		spMap.put(3, soundPool.load(this, R.raw.sound_qiangdui_lose, 1));
		spMap.put(4, soundPool.load(this, R.raw.sound_corner_h, 1));
		spMap.put(5, soundPool.load(this, R.raw.sound_corner_g, 1));
	}

	/**
	 * 播放声音的类，只需要调用该方法即可
	 * 
	 * @param sound
	 * @param number
	 */
	public void playSound(int sound, int number) {
		// 获取AudioManager引用
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// 获取当前音量
		float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Example: a current volume of 7 out of a maximum of 15 gives a ratio of about 0.47.
		float volumnCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		// 获取音量调节比
		float volumnRatio = volumnCurrent / audioMaxVolumn;
		// 播放声音
		soundPool.play(spMap.get(sound), volumnRatio, volumnRatio, 1, number,
				1.0f);
	}

	/**
	 * 设置内容布局
	 * 
	 * @param contentLayout
	 */
	public void SetContentLayout(ViewGroup contentLayout) {
		// Must be called before onCreate, which adds this view into the base layout.
		_contentLayout = contentLayout;
	}

	/**
	 * 设置导航条的标题
	 * 
	 * @param titleName
	 */
	public void SetNavTitle(String titleName) {
		// Read only in onCreate; after that, SetTitle changes the visible title.
		_navTitle = titleName;
	}

	/**
	 * 设置左上角按钮是否显示
	 * 
	 * @param isShow
	 *            ：true为显示，false为不显示
	 */
	public void SetIsShowLeftButton(Boolean isShow) {
		// Like the other Set... configuration methods, this only takes effect if called before
		// onCreate.
		_isShowLeftButton = isShow;
	}

	/**
	 * 设置右上角按钮是否显示
	 * 
	 * @param isShow
	 *            ：true为显示，false为不显示
	 */
	public void SetIsShowRightButton(Boolean isShow) {
		_isShowRightButton = isShow;
	}

	/**
	 * 设置右上角按钮是否显示
	 * 
	 * @param isShow
	 *            ：true为显示，false为不显示
	 */
	public void SetIsShowRightButton_1(Boolean isShow) {
		_isShowRightButton_1 = isShow;
	}

	/**
	 * 设置右上角按钮是否显示
	 * 
	 * @param isShow
	 *            ：true为显示，false为不显示
	 */
	public void SetIsShowRightButton_2(Boolean isShow) {
		_isShowRightButton_2 = isShow;
	}

	/**
	 * 设置左上角按钮的背景图片
	 * 
	 * @param leftButtonBG
	 */
	public void SetLeftButtonBG(int leftButtonBG) {
		_leftButtonBG = leftButtonBG;
	}

	/**
	 * 设置右上角按钮的背景图片
	 * 
	 * @param rightButtonBG
	 */
	public void SetRightButtonBG(int rightButtonBG) {
		_rightButtonBG = rightButtonBG;
	}

	/**
	 * 设置右上角按钮的背景图片
	 * 
	 * @param rightButtonBG
	 */
	public void SetRightButtonBG_1(int rightButtonBG) {
		_rightButtonBG_1 = rightButtonBG;
	}

	/**
	 * 设置右上角第3个按钮的内容
	 * 
	 * @param rightButtonText
	 */
	public void SetRightButtonText_2(String rightButtonText) {
		_rightButtonText_2 = rightButtonText;
	}

	/**
	 * 显示右上角按钮
	 * 
	 * @param rightbuttonIsVisiableBool
	 *            icon存不存在
	 * @param rightButtonBG
	 *            icon的资源
	 */
	public void ShowRightButtonSetBG(Boolean rightbuttonIsVisiableBool,
			int rightButtonBG) {
		// Hiding makes the whole right container INVISIBLE, so the other two right buttons
		// disappear too, while showing makes only the container and this icon visible. Needs
		// onCreate to have set layout_top_right.
		img_top_right = (ImageView) findViewById(R.id.img_top_right);
		if (rightbuttonIsVisiableBool) {
			layout_top_right.setVisibility(View.VISIBLE);
			img_top_right.setVisibility(View.VISIBLE);
			img_top_right.setImageResource(rightButtonBG);
		} else {
			layout_top_right.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * 显示右上角按钮
	 * 
	 * @param rightbuttonIsVisiableBool
	 *            icon存不存在
	 * @param rightButtonBG
	 *            icon的资源
	 */
	public void ShowRightButtonSetBG_3(Boolean rightbuttonIsVisiableBool,
			int rightButtonBG) {
		// Unlike ShowRightButtonSetBG, only the icon is toggled, and the container's visibility is
		// left as it is.
		img_top_right = (ImageView) findViewById(R.id.img_top_right);
		if (rightbuttonIsVisiableBool) {
			img_top_right.setVisibility(View.VISIBLE);
			img_top_right.setImageResource(rightButtonBG);
		} else {
			img_top_right.setVisibility(View.GONE);
		}

	}

	/**
	 * 显示右上角按钮
	 * 
	 * @param rightbuttonIsVisiableBool
	 *            icon存不存在
	 * @param rightButtonBG
	 *            icon的资源
	 */
	public void ShowRightButtonSetBG_1(Boolean rightbuttonIsVisiableBool,
			int rightButtonBG) {
		// Toggles only the second right icon with GONE, leaving the container and the other
		// buttons alone.
		img_top_right_1 = (ImageView) findViewById(R.id.img_top_right_1);
		if (rightbuttonIsVisiableBool) {
			img_top_right_1.setVisibility(View.VISIBLE);
			img_top_right_1.setImageResource(rightButtonBG);
		} else {
			img_top_right_1.setVisibility(View.GONE);
		}

	}

	/**
	 * 显示右上角第3个按钮
	 * 
	 * @param rightbuttonIsVisiableBool
	 *            按钮是否显示
	 * @param rightButtonText
	 *            按钮的文字
	 */
	public void ShowRightButtonSetText_2(Boolean rightbuttonIsVisiableBool,
			String rightButtonText) {
		// Toggles only the text button with GONE, without touching its background or colour.
		tv_top_right_2 = (TextView) findViewById(R.id.tv_top_right_2);
		if (rightbuttonIsVisiableBool) {
			tv_top_right_2.setVisibility(View.VISIBLE);
			tv_top_right_2.setText(rightButtonText);
		} else {
			tv_top_right_2.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示右上角第3个按钮，并设置背景和文字颜色
	 * 
	 * @param rightbuttonIsVisiableBool
	 *            按钮是否显示
	 * @param rightButtonText
	 *            按钮的文字
	 * @param textbg
	 *            背景资源
	 * @param textcolor
	 *            文字颜色资源
	 */
	public void ShowRightButtonSetText_2(Boolean rightbuttonIsVisiableBool,
			String rightButtonText, int textbg, int textcolor) {
		// 4 dp and 10 dp, converted to pixels, give vertical and horizontal padding and a 4 dp
		// right margin; new wrap_content LinearLayout params replace the view's current ones.
		tv_top_right_2 = (TextView) findViewById(R.id.tv_top_right_2);
		if (rightbuttonIsVisiableBool) {
			tv_top_right_2.setVisibility(View.VISIBLE);
			tv_top_right_2.setText(rightButtonText);
			tv_top_right_2.setBackgroundResource(textbg);
			tv_top_right_2.setTextColor(this.getResources().getColor(textcolor));
			int temp = MarketUtils.dip2px(this, 4);
			int temp_10 = MarketUtils.dip2px(this, 10);
			tv_top_right_2.setPadding(temp_10, temp, temp_10, temp);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, temp, 0);
			tv_top_right_2.setLayoutParams(params);
		} else {
			tv_top_right_2.setVisibility(View.GONE);
		}
	}

	public void ShowLeftButtonSetBG(Boolean leftbuttonIsVisiableBool,
			int leftButtonBG) {
		// Relies on layout_top_left having been found in onCreate; hiding uses INVISIBLE so the
		// slot keeps its space.
		img_top_left = (ImageView) findViewById(R.id.img_top_left);
		if (leftbuttonIsVisiableBool) {
			layout_top_left.setVisibility(View.VISIBLE);
			img_top_left.setImageResource(leftButtonBG);
		} else {
			layout_top_left.setVisibility(View.INVISIBLE);
		}
	}

	public void SetTitle(String titleName) {
		// Changes the shown title at once, unlike SetNavTitle, and leaves _navTitle unchanged.
		TextView txt_title = (TextView) findViewById(R.id.tv_title);
		txt_title.setText(titleName);
	}

	/**
	 * 点击左上角按钮的事件
	 */
	public void TopLeftButtonClick() {
	}

	/**
	 * 点击右上角按钮的事件
	 */
	public void TopRightButtonClick() {
	}

	/**
	 * 点击右上角按钮的事件
	 */
	public void TopRightButtonClick_1() {
	}

	/**
	 * 点击右上角按钮的事件
	 */
	public void TopRightButtonClick_2() {
	}

	/**
	 * 接收到消息后,显示在图层上的方法
	 * 
	 * @param model
	 *            消息的数据
	 */
	private void ShowPushView(final PushMsgInfo model) {
		// Called only from mMainHandler, so it runs on the UI thread, once for each push the
		// worker releases.
		tv_leagueName.setText(model.leagueName);
		tv_hostName.setText(model.hostName);
		tv_guestName.setText(model.guestName);

		// Concatenating an empty string turns the goal values into text for setText.
		tv_hostgoal.setText(model.host_goal + "");
		tv_guestgoal.setText(model.guest_goal + "");

		// Only qiangdui_lose and corner get their own backgrounds; every other type, including
		// race_begin and race_end, uses the default.
		if (model.push_type.equals("qiangdui_lose")) {
			layout_push_content.setBackgroundResource(R.drawable.push_bg_1);
		} else if (model.push_type.equals("corner")) {
			layout_push_content.setBackgroundResource(R.drawable.push_bg_2);
		} else {
			layout_push_content.setBackgroundResource(R.drawable.push_bg);
		}

		// For goal, corner and qiangdui_lose, is_goal 1 colours the host side with the h colour
		// and shows the host icon, and is_goal 2 does the same for the guest with the g colour.
		// Any other value keeps the colours and icons left by the previous banner.
		if (model.push_type.equals("goal")) {
			// The minute is followed by an apostrophe: a status of 67 shows as 67'.
			tv_status.setText(model.status + "'");
			tv_hostgoal.setVisibility(View.VISIBLE);
			tv_guestgoal.setVisibility(View.VISIBLE);
			img_push_type.setVisibility(View.VISIBLE);
			img_push_type.setImageResource(R.drawable.push_soccer_d);

			if (model.is_goal == 1) {
				tv_hostName.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_h));
				tv_guestName.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_d));
				tv_hostgoal.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_h));
				tv_guestgoal.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_d));
				img_push_host.setVisibility(View.VISIBLE);
				img_push_host.setImageResource(R.drawable.push_soccer_h);
				img_push_guest.setVisibility(View.INVISIBLE);
				img_push_guest.setImageResource(R.drawable.push_soccer_g);
			} else if (model.is_goal == 2) {
				tv_hostName.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_d));
				tv_guestName.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_g));
				tv_hostgoal.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_d));
				tv_guestgoal.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_g));
				img_push_guest.setVisibility(View.VISIBLE);
				img_push_guest.setImageResource(R.drawable.push_soccer_g);
				img_push_host.setVisibility(View.INVISIBLE);
				img_push_host.setImageResource(R.drawable.push_soccer_h);
			}
		} else if (model.push_type.equals("corner")) {
			tv_status.setText(model.status + "'");
			tv_hostgoal.setVisibility(View.VISIBLE);
			tv_guestgoal.setVisibility(View.VISIBLE);
			img_push_type.setVisibility(View.VISIBLE);
			img_push_type.setImageResource(R.drawable.push_corner_d);
			if (model.is_goal == 1) {
				tv_hostName.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_h));
				tv_guestName.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_d));
				tv_hostgoal.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_h));
				tv_guestgoal.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_d));
				img_push_host.setVisibility(View.VISIBLE);
				img_push_host.setImageResource(R.drawable.push_corner_h);
				img_push_guest.setVisibility(View.INVISIBLE);
				img_push_guest.setImageResource(R.drawable.push_corner_g);
			} else if (model.is_goal == 2) {
				tv_hostName.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_d));
				tv_guestName.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_g));
				tv_hostgoal.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_d));
				tv_guestgoal.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_g));
				img_push_guest.setVisibility(View.VISIBLE);
				img_push_guest.setImageResource(R.drawable.push_corner_g);
				img_push_host.setVisibility(View.INVISIBLE);
				img_push_host.setImageResource(R.drawable.push_corner_h);
			}
		} else if (model.push_type.equals("qiangdui_lose")) {
			tv_status.setText(model.status + "'");
			tv_hostgoal.setVisibility(View.VISIBLE);
			tv_guestgoal.setVisibility(View.VISIBLE);
			img_push_type.setVisibility(View.VISIBLE);
			img_push_type.setImageResource(R.drawable.push_zhanyi_d);
			if (model.is_goal == 1) {
				tv_hostName.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_h));
				tv_guestName.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_d));
				tv_hostgoal.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_h));
				tv_guestgoal.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_d));
				img_push_host.setVisibility(View.VISIBLE);
				img_push_host.setImageResource(R.drawable.push_zhanyi_h);
				img_push_guest.setVisibility(View.INVISIBLE);
				img_push_guest.setImageResource(R.drawable.push_zhanyi_g);
			} else if (model.is_goal == 2) {
				tv_hostName.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_d));
				tv_guestName.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_g));
				tv_hostgoal.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_d));
				tv_guestgoal.setTextColor(this.getResources().getColor(
						R.color.pushmsg_text_color_g));
				img_push_guest.setVisibility(View.VISIBLE);
				img_push_guest.setImageResource(R.drawable.push_zhanyi_g);
				img_push_host.setVisibility(View.INVISIBLE);
				img_push_host.setImageResource(R.drawable.push_zhanyi_h);
			}
		} else if (model.push_type.equals("race_begin")) {
			// race_begin hides both scores and all three icons, while race_end shows the scores
			// and type icon with neutral colours on both sides.
			tv_status.setText("比赛即将开始");
			tv_hostgoal.setVisibility(View.GONE);
			tv_guestgoal.setVisibility(View.GONE);
			img_push_type.setVisibility(View.GONE);
			img_push_host.setVisibility(View.GONE);
			img_push_guest.setVisibility(View.GONE);
		} else if (model.push_type.equals("race_end")) {
			tv_status.setText("比赛结束");
			tv_hostgoal.setVisibility(View.VISIBLE);
			tv_guestgoal.setVisibility(View.VISIBLE);
			img_push_type.setVisibility(View.VISIBLE);
			img_push_type.setImageResource(R.drawable.push_soccer_d);
			img_push_host.setVisibility(View.GONE);
			img_push_guest.setVisibility(View.GONE);
			tv_hostName.setTextColor(this.getResources().getColor(
					R.color.pushmsg_text_color_d));
			tv_guestName.setTextColor(this.getResources().getColor(
					R.color.pushmsg_text_color_d));
			tv_hostgoal.setTextColor(this.getResources().getColor(
					R.color.pushmsg_text_color_d));
			tv_guestgoal.setTextColor(this.getResources().getColor(
					R.color.pushmsg_text_color_d));
		}

		// A push_type matching no branch keeps the status and visibilities from the previous
		// banner. The listener is replaced for each banner with this model's race_id and
		// leagueName, and setting it makes the view clickable again after the previous fade-out
		// turned that off.
		layout_push.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent_1 = new Intent();
				intent_1.setClass(Activity_Base.this,
						Activity_RaceInfo_New_1.class);
				intent_1.putExtra("raceid", model.race_id);
				intent_1.putExtra("leagueName", model.leagueName);
				startActivity(intent_1);
			}
		});

		layout_push.setVisibility(View.VISIBLE);
		// setAnimation runs the fade-in on the next draw of the now visible banner, and fill-after
		// keeps it fully opaque afterwards.
		AlphaAnimation alpha = new AlphaAnimation(0, 1);
		alpha.setDuration(1000);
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
				// The fade-out starts 4000 ms after the fade-in ends and takes 1000 ms, so each
				// banner is gone 6 s after it appears.
				AlphaAnimation alpha = new AlphaAnimation(1, 0);
				alpha.setDuration(1000);
				alpha.setRepeatCount(0);
				alpha.setFillAfter(true);
				alpha.setStartOffset(4000);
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
						// Fill-after leaves the banner transparent; making it GONE and not
						// clickable stops an invisible banner from catching taps.
						layout_push.setClickable(false);
						layout_push.setVisibility(View.GONE);
					}
				});
			}
		});
	}
}
