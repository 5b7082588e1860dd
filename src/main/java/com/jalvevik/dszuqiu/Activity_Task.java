/*
 * Lists the user's tasks and lets them exchange points for one day of VIP, coins for points,
 * share, or watch a video ad for points. Requests run on worker threads or through Volley, store
 * their results in activity fields and post a numeric code to the main-thread handler, which
 * updates views and SharedPreferences. On Wi-Fi the video SDK is set up one second after the list
 * appears. Its availability callbacks set is_video_cache and broadcast a refresh action, which the
 * registered receiver turns into a list redraw. A successful ad view calls ViewVideo, and its code
 * 600 saves the new points and advances the video task's count.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ListViewForScrollView;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.model.TaskInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.net.Request_ExchangeVip;
import com.jalvevik.dszuqiu.net.Request_GetVipByTasks;
import com.jalvevik.dszuqiu.net.Request_QueryTask;
import com.jalvevik.dszuqiu.net.Request_UserInfo;
import com.jalvevik.dszuqiu.net.Request_ViewVideo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.QiuBi2JiFenRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

import java.util.Vector;

/**
 * Handles taps on the mall image and the VIP panel in onClick; each task row's status label gets
 * its own listener in the adapter.
 */
public class Activity_Task extends Activity_Base implements View.OnClickListener {

	private LinearLayout layout_status;
	private TextView tv_jiangli_status;
	private TextView tv_jiangli_content;
	private ListViewForScrollView listview_task;
	/**
	 * Written by ViewVideo's worker thread before it posts 600, and read there only for the toast
	 * text.
	 */
	private int jifen_added=0;
	/**
	 * The "setting" preferences file: it supplies the token and coin balances and receives points,
	 * coins, user info and flags.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private TaskAdapter taskAdapter;
	private Dialog_Loading.Builder dialog_load;
	/**
	 * Replaced as a whole by QueryTask's worker thread before code 100; the adapter reads it
	 * directly, so it must be non-null whenever an adapter exists.
	 */
	private Vector<TaskInfo> taskInfoVec;
	private String token;
	/**
	 * These three VIP values are set by QueryTask or ExchangeVip; a "can" value of 1 with days
	 * above 0 is the only case where the panel opens the claim dialog.
	 */
	private int jifen_for_vip_per_day;
	private int jifen_for_vip_days;
	private int jifen_for_vip_can;
	private MyBroadcastReciver myReceiver;
	/**
	 * One SDK instance is used for init, playback, listeners and lifecycle calls.
	 */
	final VunglePub vunglePub = VunglePub.getInstance();
	private ImageView img_mall;
	final String app_id = "YOUR_VUNGLE_APP_ID";
	// If you want to identify your reward placements, then supply a list of your placement reference IDs.
	private final String[] placement_list = new String[] {
		"DEFAULT90876",

	};
	/**
	 * Set to sound on and auto-rotate in onCreate, and passed to every playAd call.
	 */
	final AdConfig overrideConfig = new AdConfig();
	/**
	 * Becomes true only in the SDK init onSuccess; until then a tap on the video row shows the
	 * confirmation dialog instead of playing.
	 */
	private boolean is_init_video=false;
	/**
	 * Mirrors the last availability callback and picks the video row's label.
	 */
	private boolean is_video_cache=false;
	/**
	 * jifen and the two coin balances are staging fields: network callbacks fill them, and handler
	 * cases 500 and 600 write them to preferences.
	 */
	private int jifen;
	private double chongzhi_qiubi;
	private double shouru_qiubi;
	private RelativeLayout container;
	/**
	 * Stays empty until onCreate reads it; only an exact "TYPE_WIFI" match enables auto-init and
	 * the Wi-Fi labels.
	 */
	private String NetWork_TYPE = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before content is set, so this call
		// must stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_task);

		container = (RelativeLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		super.SetNavTitle("我的任务");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);

		super.onCreate(savedInstanceState);

		this.sp = this.getSharedPreferences("setting", Activity.MODE_PRIVATE);
		// An absent token becomes an empty string, and it is sent as is with every request below.
		token = sp.getString("token", "");

		super.set_currentActivity(this);

		this.editor = this.sp.edit();
		// commit writes synchronously, so the flag is stored before the rest of onCreate runs.
		this.editor.putBoolean("isInMain", false);
		this.editor.commit();

		//设置页面样式
		boolean is_yejian= sp.getBoolean("xianshi_yejian", false);
		// img_yejian is the night-mode overlay; the stored preference alone decides whether it
		// shows.
		if(is_yejian){
			img_yejian.setVisibility(View.VISIBLE);						
		}else{
			img_yejian.setVisibility(View.GONE);
		}
		
		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load.setCannel(false);

		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter_choisedate = new IntentFilter();
		intentFilter_choisedate.addAction("com.jalvevik.dszuqiu.refresh_task");
		// Both initShiPin and the availability listener send this action; the matching
		// unregisterReceiver in onDestroy keeps the receiver from outliving the activity.
		registerReceiver(myReceiver, intentFilter_choisedate);


		
        overrideConfig.setSoundEnabled(true);
        overrideConfig.setOrientation(Orientation.autoRotate);
        
        initView();
        
		// The network type is read once, so later changes do not affect the labels or the
		// auto-init decision.
		NetWork_TYPE=MarketUtils.checkNetworkConnection(this);
		
		// The list, the VIP panel and the video setup all wait for this request's code 100.
		QueryTask();
		
	}

	@Override
	protected void onDestroy() {
		// These two calls undo registerReceiver from onCreate and addEventListeners from the init
		// onSuccess.
		unregisterReceiver(myReceiver);
		vunglePub.removeEventListeners(vungleDefaultListener);
		super.onDestroy();	
		// Setting the dialog field to null makes the later dialog_load != null checks in handler
		// cases skip it.
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}

		mWorkerThread.exit();
		mWorkerThread = null;
	}

	private void initView() {
		listview_task = (ListViewForScrollView) this
				.findViewById(R.id.listview_task);
		this.img_mall = (ImageView) findViewById(R.id.img_mall);
		this.layout_status = (LinearLayout) this
				.findViewById(R.id.layout_status);
		this.tv_jiangli_content = (TextView) this
				.findViewById(R.id.tv_jiangli_content);
		this.tv_jiangli_status = (TextView) this
				.findViewById(R.id.tv_jiangli_status);

		img_mall.setOnClickListener(this);
		this.layout_status.setOnClickListener(this);
	}

	/**
	 * The description starts with the per-day point cost, e.g. 50 yields "50积分兑换1天…". If claiming
	 * is allowed (can == 1), the button uses the unfinished colour only when days > 0, which
	 * matches the onClick condition; with days == 0 it shares the claimed colour.
	 */
	private void setView_jiangli() {
		String desc = jifen_for_vip_per_day + "积分兑换1天"+ "VIP会员服务，每24小时领取一次";
		tv_jiangli_content.setText(Html.fromHtml(desc));
		if (this.jifen_for_vip_can == 1) {
			tv_jiangli_status.setText("领取VIP");
			if(jifen_for_vip_days==0){
				tv_jiangli_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_yiwancheng));
			}else{
				tv_jiangli_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_weiwancheng));
			}
		} else {
			tv_jiangli_status.setText("已领取");
			tv_jiangli_status.setBackgroundColor(getResources().getColor(R.color.renwu_bg_yiwancheng));
		}
	}

	/**
	 * On success it sets is_init_video, redraws the list if one is shown, and only then adds the
	 * event listener, so availability and ad-end callbacks flow after init. onFailure does
	 * nothing, so the flag stays false and a later row tap offers the dialog again.
	 */
	private void initShiPin(){
		vunglePub.init(this, app_id, placement_list, new VungleInitListener() {
			
			@Override
			public void onSuccess() {
				is_init_video=true;
				if(taskAdapter!=null){
					Intent intent=new Intent();
					intent.setAction("com.jalvevik.dszuqiu.refresh_task");
					sendBroadcast(intent);
				}
				vunglePub.addEventListeners(vungleDefaultListener);
			}
			
			@Override
			public void onFailure(Throwable throwable) {
				
			}
		});
	}
	
	/**
	 * Advances the first "view_video" task by one. It is marked finished when the count equals
	 * max_times_finish, e.g. with a maximum of 3, counts 1 and 2 leave it open and 3 closes it.
	 * The adapter then redraws.
	 */
	private void operateViewVideo(){
		if(taskInfoVec!=null&&taskInfoVec.size()>0){
			for(int i=0;i<taskInfoVec.size();i++){
				TaskInfo model=taskInfoVec.get(i);
				if(model.id_code.equals("view_video")){
					if(model!=null){
						model.user_done_count++;
						if(model.user_done_count==model.max_times_finish){
							model.user_finished=1;
						}
						
						if(taskAdapter!=null){
							taskAdapter.notifyDataSetChanged();
						}
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Acts only once an adapter exists: it redraws the rows and calls the SDK's onResume.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {

		public MyBroadcastReciver() {

		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.jalvevik.dszuqiu.refresh_task")) {
				if (taskAdapter != null) {
					taskAdapter.notifyDataSetChanged();
					vunglePub.onResume();
				}
			}
		}

	}

	/**
	 * 任务 列表
	 * 
	 */
	public class TaskAdapter extends BaseAdapter {

		private LayoutInflater _mInflater = LayoutInflater.from(Activity_Task.this);

		public class myHolder {

			public TextView tv_status;
			public TextView tv_diary;
			public TextView tv_title;
			public TextView tv_jifen;
			public TextView tv_content;
			public ImageView img_share;

		}

		/**
		 * Shared across getView calls but reassigned on every call, either freshly built or taken
		 * from the recycled view's tag, so during a call it always holds that row's views.
		 */
		private myHolder holder = new myHolder();

		@Override
		public int getCount() {
			// Relies on taskInfoVec being set; handler case 100 creates the adapter only after
			// checking it is non-null and non-empty.
			return taskInfoVec.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the TaskInfo, so callers must index taskInfoVec
			// themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final TaskInfo model = taskInfoVec.get(position);

			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.item_task, null);
				holder = new myHolder();
				holder.tv_status = (TextView) convertView
						.findViewById(R.id.tv_status);
				holder.tv_diary = (TextView) convertView
						.findViewById(R.id.tv_diary);
				holder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.tv_jifen = (TextView) convertView
						.findViewById(R.id.tv_jifen);
				holder.tv_content = (TextView) convertView
						.findViewById(R.id.tv_content);
				holder.img_share = (ImageView) convertView
						.findViewById(R.id.img_share);
				convertView.setTag(holder);

			} else {
				holder = (myHolder) convertView.getTag();
			}

			
			// Rows fall into three layouts: the coin-to-points exchange, the share row with an
			// animated image, and all other tasks with a single/daily tag and a status.
			if (model.id_code.equals("qiubi_exchange_jifen")) {
				holder.tv_diary.setVisibility(View.VISIBLE);
				holder.tv_jifen.setVisibility(View.VISIBLE);
				holder.img_share.setVisibility(View.GONE);
				
				holder.tv_diary.setBackgroundColor(getResources().getColor(
						R.color.task_diary_bg_2));
				holder.tv_diary.setText("兑换");
				
				// Here max_times_finish is the coin cost, e.g. jifen_plus 100 and max 10 give
				// "+100积分/10球币".
				holder.tv_jifen.setText("+" + model.jifen_plus + "积分/"+model.max_times_finish+"球币");

				holder.tv_status.setText("兑换积分");
				holder.tv_status.setBackgroundColor(getResources().getColor(
						R.color.renwu_bg_weiwancheng));
				
			} else if (model.id_code.equals("task_share_sns_v2")) {
				holder.tv_diary.setVisibility(View.GONE);
				holder.tv_jifen.setVisibility(View.GONE);
				holder.img_share.setVisibility(View.VISIBLE);

				holder.tv_status.setText("去分享");
				holder.tv_status.setBackgroundColor(getResources().getColor(
						R.color.renwu_bg_weiwancheng));
				// The image's drawable is cast to AnimationDrawable; stopping it first makes each
				// bind restart the animation from its first frame.
				AnimationDrawable ad = (AnimationDrawable) holder.img_share
						.getDrawable();
				if (ad.isRunning()) {
					ad.stop();
				}
				ad.start();
			} else {
				holder.img_share.setVisibility(View.GONE);
				holder.tv_jifen.setVisibility(View.VISIBLE);
				if (model.is_daily == 0) {
					holder.tv_diary.setVisibility(View.VISIBLE);
					holder.tv_diary.setBackgroundColor(getResources().getColor(
							R.color.task_diary_bg_1));
					holder.tv_diary.setText("单次");
					holder.tv_jifen.setText("+" + model.jifen_plus + "积分");
				} else {
					holder.tv_diary.setVisibility(View.VISIBLE);
					holder.tv_diary.setBackgroundColor(getResources().getColor(
							R.color.task_diary_bg_1));
					holder.tv_diary.setText("每日");
					holder.tv_jifen.setText("+" + model.jifen_plus + "积分/次");
				}

				// Only 0 and 1 set the label; any other value leaves whatever text the recycled
				// view last had.
				if (model.user_finished == 0) {
					// With an ad cached the row offers play on any network; without one, Wi-Fi
					// shows a loading label in the finished colour, and other networks show a
					// watch label.
					if (model.id_code.equals("view_video")) {
						if (NetWork_TYPE.equals("TYPE_WIFI")) {
							if(is_video_cache==true){
								holder.tv_status.setText("播放");
								holder.tv_status.setBackgroundColor(getResources()
										.getColor(R.color.renwu_bg_weiwancheng));								
							}else{
								holder.tv_status.setText("加载中");
								holder.tv_status.setBackgroundColor(getResources()
										.getColor(R.color.renwu_bg_yiwancheng));
							}
						} else {
							if(is_video_cache==true){
								holder.tv_status.setText("播放");
								holder.tv_status.setBackgroundColor(getResources()
										.getColor(R.color.renwu_bg_weiwancheng));								
							}else{
								holder.tv_status.setText("观看");
								holder.tv_status.setBackgroundColor(getResources()
										.getColor(R.color.renwu_bg_weiwancheng));
							}
						}
					} else {
						holder.tv_status.setText("未完成");
						holder.tv_status.setBackgroundColor(getResources()
								.getColor(R.color.renwu_bg_weiwancheng));	
					}
				} else if (model.user_finished == 1) {
					holder.tv_status.setText("已完成");
					holder.tv_status.setBackgroundColor(getResources().getColor(
							R.color.renwu_bg_yiwancheng));
				}

			}
			holder.tv_title.setText(model.title);

			String content = "";
			// A progress prefix appears only for multi-count tasks, e.g. 2 done of 5 renders
			// "(2/5)" in dark grey before the grey description.
			if (model.max_times_finish > 1) {
				content = "<font color='#393b3c'>("+model.user_done_count + "/"+ model.max_times_finish+")</font> <font color='#909396'>"+model.desc+"</font>";
			} else {
				content = model.desc;
			}
			
			// The exchange row shows only its description, because its max_times_finish is a coin
			// amount, not a count.
			if (model.id_code.equals("qiubi_exchange_jifen")) {
				holder.tv_content.setText(Html.fromHtml(model.desc));
			} else {
				holder.tv_content.setText(Html.fromHtml(content));
			}

			// The analytics event fires on every bind of an exchange row, with separate names for
			// the 10 and 100 coin costs.
			if (model.id_code.equals("qiubi_exchange_jifen")) {
				if(model.max_times_finish==10){
					MobclickAgent.onEvent(Activity_Task.this, "d_mytask_10coinstopoints");
				}else if(model.max_times_finish==100){
					MobclickAgent.onEvent(Activity_Task.this, "d_mytask_100coinstopoints");
				}
				holder.tv_status.setClickable(true);
				holder.tv_status.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The balance is read from preferences at tap time, and both coin kinds
						// count toward the cost, e.g. 6.5 + 3.0 = 9.5 is below 10, so only the
						// toast shows.
						float chongzhi_qiubi=sp.getFloat("chongzhi_qiubi", 0.0f);
						float shouru_qiubi=sp.getFloat("shouru_qiubi", 0.0f);
						if((chongzhi_qiubi+shouru_qiubi)<model.max_times_finish){
							Toast.makeText(Activity_Task.this, "球币不足,请购买球币", Toast.LENGTH_SHORT).show();
						}else{
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Task.this);
							builder.setCannel(true);
							builder.setMessage("确定使用"+model.max_times_finish+"球币兑换"+model.jifen_plus+"积分？");
							builder.setNegativeButton("取消",
									new android.content.DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});
							builder.setPositiveButton("确定",
									new android.content.DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											QiuBi2JiFen(model.max_times_finish);
											dialog.dismiss();
										}
									});
							builder.create().show();
						}
					}
				});
			} else if (model.id_code.equals("task_share_sns_v2")) {
				MobclickAgent.onEvent(Activity_Task.this, "d_mytask_share");
				holder.tv_status.setClickable(true);
				holder.tv_status.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_Task.this, Activity_Share.class);
						startActivity(intent);
					}
				});
			} else if (model.id_code.equals("view_video")) {
				// setOnClickListener also makes the label clickable, so this branch needs no
				// setClickable call.
				holder.tv_status.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Playback needs init done, an ad cached and the placement playable.
						// Before init, the dialog's confirm button runs initShiPin. After init but
						// with no ad cached, a tap does nothing.
						if (model.user_finished == 0) {
							if(is_init_video==true){
								if (model.user_finished == 0&&is_video_cache==true) {
									if (vunglePub.isAdPlayable("DEFAULT90876")) {
										vunglePub.playAd("DEFAULT90876", overrideConfig);
									}
								}
							}else{
								Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Task.this);
								builder.setCannel(true);
								builder.setMessage("您现在不是WIFI网络，看视频将会消耗较多流量，确定继续?");
								builder.setNegativeButton("取消",
										new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();

									}
								});
								builder.setPositiveButton("确定",
										new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										initShiPin();
										dialog.dismiss();
									}
								});
								builder.create().show();
							}
						}
					}
				});
			} else {
				// Other rows are made unclickable rather than given a listener.
				holder.tv_status.setClickable(false);
			}

			return convertView;
		}
	}

	/**
	 * Created while the activity is constructed on the main thread, so every case runs there and
	 * may touch views. Codes: 100 task list loaded, 200 task-based VIP claimed, 300/301 user info
	 * loaded or failed, 400 VIP exchanged, 500 coins exchanged, 600 video reward, 999 error.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 100:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}		
				// An empty or missing list leaves the container, the adapter and the VIP panel
				// unset.
				if (taskInfoVec != null && taskInfoVec.size() > 0) {
					
					editor = sp.edit();
					editor.putInt("has_undo_task", 0);
					editor.commit();

					container.setVisibility(View.VISIBLE);
					taskAdapter = new TaskAdapter();
					listview_task.setAdapter(taskAdapter);

					setView_jiangli();

					// Video init waits one second after the list is shown, and runs only if the
					// network type read in onCreate was Wi-Fi.
					new Handler().postDelayed(new Runnable(){
						public void run() {
							if(NetWork_TYPE.equals("TYPE_WIFI")){
								initShiPin();
							}
						} 
					}, 1000);
				} 
				super.handleMessage(msg);
				break;

			case 200:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// A successful task-based VIP claim continues with a user-info reload, which ends
				// in 300 or 301.
				GetUserInfo();
				super.handleMessage(msg);
				break;

			case 300:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				UserInfo userinfo_vip = (UserInfo) msg.obj;
				// The fresh user info is written to the same preferences through MarketUtils
				// before the success toast.
				MarketUtils.SaveUserInfo(sp, userinfo_vip);
				Toast.makeText(Activity_Task.this, "领取VIP成功", Toast.LENGTH_SHORT)
						.show();
				super.handleMessage(msg);
				break;

			case 301:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_Task.this, "获取用户信息失败，请手动刷新",
						Toast.LENGTH_SHORT).show();
				super.handleMessage(msg);
				break;
				
			case 400:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// ExchangeVip's thread has already updated the three VIP fields, so the panel is
				// redrawn before the user info is reloaded.
				setView_jiangli();
				GetUserInfo();
				super.handleMessage(msg);
				break;
				
			case 500:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				Toast.makeText(Activity_Task.this, "兑换成功", Toast.LENGTH_SHORT).show();
				editor = sp.edit();
				// The doubles from the response are narrowed to float, the same type the exchange
				// row's balance check reads back.
				editor.putInt("jifen", jifen);
				editor.putFloat("chongzhi_qiubi", (float)chongzhi_qiubi);
				editor.putFloat("shouru_qiubi", (float)shouru_qiubi);
				editor.commit();
				
				super.handleMessage(msg);
				break;
				
			case 600:
				// No loading dialog is stopped here, because ViewVideo never shows one.
				Toast.makeText(Activity_Task.this, "增加 "+jifen_added+" 积分", Toast.LENGTH_SHORT).show();				
				editor=sp.edit();
				editor.putInt("jifen", jifen);
				editor.commit();
				
				// The count advances only after the server confirms the reward, not when the ad
				// ends.
				operateViewVideo();
				
				super.handleMessage(msg);
				break;				

			case 999:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				if (msg.obj != null) {
					// The stored description is passed to MarketUtils, which maps it to the
					// message shown; a null obj shows nothing.
					Toast.makeText(Activity_Task.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			}
		}
	};

	/**
	 * The loading dialog shows first; then a worker thread makes the blocking request with the
	 * token and 5. On success it copies the list and VIP fields before sending 100, so they are
	 * set before the handler runs; on failure it sends 999 with the description.
	 */
	private void QueryTask() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_QueryTask request = new Request_QueryTask(Activity_Task.this, token, 5);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;
					taskInfoVec = request.taskInfoVec;
					jifen_for_vip_per_day = request.jifen_for_vip_per_day;
					jifen_for_vip_days = request.jifen_for_vip_days;
					jifen_for_vip_can = request.jifen_for_vip_can;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);

				}
			}
		}).start();
	}


	/**
	 * The pattern matches QueryTask, but the message carries no data: code 200 only triggers a
	 * user-info reload.
	 */
	private void GetVIPByTasks() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_GetVipByTasks request_getvip_task = new Request_GetVipByTasks(Activity_Task.this, token);
				resultPacket = request_getvip_task.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 200;
					handler.sendMessage(message);

				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * The user info object travels in msg.obj to case 300, and a failure goes to 301 instead of
	 * 999 so its own toast shows.
	 */
	private void GetUserInfo() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UserInfo request_userinfo = new Request_UserInfo(Activity_Task.this, token);
				resultPacket = request_userinfo.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 300;
					message.obj = request_userinfo.userInfo;
					handler.sendMessage(message);

				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 301;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);

				}
			}
		}).start();
	}
	
	
	/**
	 * The updated VIP fields are stored before 400 is sent, so the panel redraw in that case uses
	 * the new values.
	 */
	private void ExchangeVip() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_ExchangeVip request_exchangevip = new Request_ExchangeVip(Activity_Task.this, token);
				resultPacket = request_exchangevip.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 400;	
					
					jifen_for_vip_per_day = request_exchangevip.jifen_for_vip_per_day;
					jifen_for_vip_days = request_exchangevip.jifen_for_vip_days;
					jifen_for_vip_can = request_exchangevip.jifen_for_vip_can;
					
					handler.sendMessage(message);

				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);

				}
			}
		}).start();
	}
	
	/**
	 * Runs through Volley instead of a raw thread. The response fills the coin and point fields
	 * before posting 500, and the error is cast to ResultError to obtain the description for 999.
	 */
	private void QiuBi2JiFen(final int qiubi) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new QiuBi2JiFenRequest(token, qiubi, new Response.Listener<BaseResponse<QiuBiModel>>() {
			@Override
			public void onResponse(BaseResponse<QiuBiModel> response) {
				Message message = new Message();
				message.what = 500;

				chongzhi_qiubi = response.model.chongzhi_qiubi;
				shouru_qiubi = response.model.shouru_qiubi;
				jifen = response.model.jifen;

				handler.sendMessage(message);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ResultPacket resultPacket = ((ResultError) error).result;
				Message message = new Message();
				message.what = 999;
				message.obj = resultPacket.getDescription();
				handler.sendMessage(message);
			}
		}));
	}
	
	/**
	 * Called only from onAdEnd after a successful view; no loading dialog is shown, so case 600
	 * has none to stop.
	 */
	private void ViewVideo() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_ViewVideo request = new Request_ViewVideo(Activity_Task.this, token);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 600;
					
					jifen = request.jifen;
					jifen_added = request.jifen_added;
					
					handler.sendMessage(message);

				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);

				}
			}
		}).start();
	}

	/**
	 * The VIP panel logs its event on every tap but opens the claim dialog only when can == 1 and
	 * days > 0; confirming starts ExchangeVip.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.img_mall:
			MobclickAgent.onEvent(Activity_Task.this, "d_mytask_ad");
			intent.setClass(Activity_Task.this, Activity_Mall.class);
			startActivity(intent);
			break;
		case R.id.layout_status:
			MobclickAgent.onEvent(Activity_Task.this, "d_mytask_pointstovip");
			
			if (jifen_for_vip_can == 1&&jifen_for_vip_days>0) {
				Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Task.this);
				builder.setCannel(true);
				builder.setMessage("确定领取1天VIP？领取后立即生效");
				builder.setNegativeButton("取消",new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								dialog.dismiss();

							}
						});
				builder.setPositiveButton("确定",new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								ExchangeVip();
								dialog.dismiss();
							}
						});
				
				builder.create().show();

			}
			break;
		}
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here by finishing directly and reporting the key as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private final VungleAdEventListener vungleDefaultListener = new VungleAdEventListener() {
		@Override
		public void onAdEnd(final String placementReferenceId, final boolean wasSuccessfulView, final boolean wasCallToActionClicked) {
			// Runs only when the ad end reports a successful view.
			if (wasSuccessfulView) {
				ViewVideo();
			}
		}

		@Override
		public void onAdStart(final String placementReferenceId) { 
		}
		
		@Override
		public void onUnableToPlayAd(final String placementReferenceId, final String reason) { 
			
		}

		// Relays the SDK's per-placement availability into the row label through the same refresh
		// broadcast used after init.
		@Override
		public void onAdAvailabilityUpdate(final String placementReferenceId, final boolean isAdAvailable) {
			// Each availability callback sets the cache flag to what isAdAvailable says and
			// refreshes the row when the flag changes.
			if(is_video_cache!=isAdAvailable){
				is_video_cache=isAdAvailable;
				if(taskAdapter!=null){
					Intent intent=new Intent();
					intent.setAction("com.jalvevik.dszuqiu.refresh_task");
					sendBroadcast(intent);	
				}
			}
			
		}
	};

	/**
	 * Forwards the resume to analytics and the ad SDK, after the base class has run.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		vunglePub.onResume();
	}

	/**
	 * Mirrors onResume, so analytics sessions and the SDK pause with the activity.
	 */
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		vunglePub.onPause();
	}
	
	
}
