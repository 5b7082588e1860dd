/*
 * Shows a full-screen splash image that is stored as Base64 text in the "setting" preferences, and
 * can open a stored URL when the image is tapped. It then moves to Activity_Main_1, either after a
 * three-second countdown on a background thread or when the skip label is tapped. stopCountdown is
 * the shared gate between the timer thread, the skip click and onDestroy: whichever caller first
 * turns flag from true to false gets true back, and only that caller does the navigation.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

//开屏广告
public class Activity_OpenScreenAD extends Activity implements OnClickListener{
	
	private ImageView img_screen;
	private TextView tv_tiaozhuan;
	private byte[] data;
	private String first_screen_url;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private int backtime = 3;
	private Thread thread;
	private volatile boolean flag = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_openscreenad);
		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		initView();
		
		String first_screen =  sp.getString("first_screen", "");
		first_screen_url =  sp.getString("first_screen_url", "");

		
		// An empty preference means no image is stored, so data stays null and the image view
		// keeps what the layout gives it.
		if(!first_screen.equals("")){
			data = Base64.decode(first_screen, Base64.DEFAULT);		
		}

		
		if(data!=null && data.length!=0){
			// BitmapFactory returns null for bytes it cannot decode, and passing that null to the
			// view leaves the image empty.
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			img_screen.setImageBitmap(bitmap);
		}
		
		// Tapping the image opens the URL through a VIEW intent but does not stop the countdown,
		// so the timer can still open the main screen afterwards.
		if(!first_screen_url.equals("")){
			img_screen.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//友盟统计事件
					MobclickAgent.onEvent(Activity_OpenScreenAD.this, "first_screen_click");
					
					Intent intent_push = new Intent();					
					intent_push.setAction("android.intent.action.VIEW");    
					Uri content_url = Uri.parse(first_screen_url);
					intent_push.setData(content_url);
					startActivity(intent_push);
				}
			});
		}
		
		
		thread = new Thread(new Runnable(){

			@Override
			public void run() {
				// With backtime starting at 3, the third one-second sleep brings it to 0. An
				// interrupt during a sleep skips that decrement, and the loop then checks flag
				// again, which onClick or onDestroy will already have cleared.
				while(flag){
					if(backtime > 0){
						try {
							Thread.sleep(1000);
							backtime -- ;
							if(backtime==0 && stopCountdown()){
								// 倒计时结束，停止循环
								flag = false;
				    			Intent intent = new Intent(Activity_OpenScreenAD.this, Activity_Main_1.class);
				    			startActivity(intent);
				    			finish();
							}
							
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
		thread.start();
	}
	
	private void initView(){
		img_screen = (ImageView) findViewById(R.id.img_screen);
		tv_tiaozhuan = (TextView) findViewById(R.id.tv_tiaozhuan);
		tv_tiaozhuan.setOnClickListener(this);
	}
	
	/**
	 * Message 301 opens the main screen and 302 writes the remaining seconds into the skip label.
	 */
	private Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){	
			case 301:
				//跳转到主页
    			Intent intent = new Intent(Activity_OpenScreenAD.this, Activity_Main_1.class);
    			startActivity(intent);
    			finish();
			    super.handleMessage(msg);
				break;
			case 302:
				tv_tiaozhuan.setText("跳过 "+backtime);
			    super.handleMessage(msg);
				break;
			}
		}
	};

	//友盟统计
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing flag before the interrupt makes the timer loop exit after its catch block
		// instead of sleeping again.
		stopCountdown();
		if(thread != null){
			thread.interrupt();
		}
	}

	/**
	 * The read and the clear are synchronized so that, when the timer thread and the UI thread
	 * race, only one of them gets true back.
	 */
	private synchronized boolean stopCountdown(){
		boolean running = flag;
		flag = false;
		return running;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_tiaozhuan:
			// If the countdown has already finished, the skip tap does nothing, so Activity_Main_1
			// is not started twice.
			if(!stopCountdown()) break;
			thread.interrupt();
			thread = null;
			
			Intent intent0 = new Intent(Activity_OpenScreenAD.this, Activity_Main_1.class);
    		startActivity(intent0);
    		finish();			
			break;
		}
	}
	
	
}
