package com.jalvevik.dszuqiu;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.PopWindow_PushMsg;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.TimerTask;
import java.util.Vector;
import org.json.JSONObject;

@SuppressWarnings({"unchecked", "rawtypes"}) public class Activity_Main extends Activity_Base implements View.OnClickListener, XListView.IXListViewListener {

	private boolean isShowLoad = true;

	private int first_index = 1;// 默认显示正在进行的赛程
	private int sorttype = 1;// 赛程默认是按联赛分类（1：联赛，2：时间）
	private int flashtype_jjks = 1;
	private int flashtype_yjjs = 1;

	private int page_schedule = 1;
	private int flashtype_schedule = 1;

	private Vector<DiaryInfo> diaryInfoVec;// 即将开始的集合
	private Vector<DiaryInfo> diaryInfoVec_end;// 已经结束的集合
	private Vector<DiaryInfo> diaryInfoVec_schedule;// 赛程的集合

	private JiJiangKaiShiAdapter adapter_jjks;
	private ZhengzaiJinxingAdapter adapter_zzjx;

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String token;
	private int index;

	private TextView tv_user_coin;

	// 在比分界面时定时通知 handler 刷新
	private class MyTimerTask extends TimerTask {
		@Override
		public void run() {
			// The timer runs off the UI thread, so it only posts message 1000 to the handler. It
			// does this only while the score tab is showing (index 1, first_index 1) and
			// "isInMain" holds, which defaults to true when the key is unset.
			if (index == 1 && first_index == 1 && sp.getBoolean("isInMain", true)) {
				Message message = new Message();
				message.what = 1000;
				handler.sendMessage(message);
			}
		}
	}

	private MyTimerTask myTask;
	private String choiseDay;

	private boolean isChoiseDay = false;

	// Adapter for the "about to start" list. It shows league headers according to sorttype and a
	// follow star that depends on login and fav state.
	public class JiJiangKaiShiAdapter extends BaseAdapter {

		private Vector<DiaryInfo> vector;
		private myHolder holder = new myHolder();
		private LayoutInflater _mInflater = LayoutInflater.from(Activity_Main.this);

		public JiJiangKaiShiAdapter(Vector<DiaryInfo> vector) {
			this.vector = vector;
		}

		@Override
		public int getCount() {
			return vector.size();
		}

		@Override
		public Object getItem(int arg0) {
			// This returns the position, not the DiaryInfo. Callers must index the vector
			// themselves.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			final DiaryInfo model = vector.get(position);
			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.item_diary_jjks, null);
				holder = new myHolder();
				holder.layout_leagueName = (LinearLayout) convertView.findViewById(R.id.layout_leagueName);
				holder.tv_leagueName = (TextView) convertView.findViewById(R.id.tv_leagueName);
				holder.tv_stat = (TextView) convertView.findViewById(R.id.tv_stat);
				holder.img_stat = (ImageView) convertView.findViewById(R.id.img_stat);
				holder.tv_hn = (TextView) convertView.findViewById(R.id.tv_hn);
				holder.tv_gn = (TextView) convertView.findViewById(R.id.tv_gn);
				holder.tv_chupan = (TextView) convertView.findViewById(R.id.tv_chupan);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);

				convertView.setTag(holder);

			} else {
				// Rows are recycled, so every field below must be set on each bind, or the
				// previous row's text, visibility and star will show.
				holder = (myHolder) convertView.getTag();
			}

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			// In league order (1) every row shows its league header. In time order (2) only rows
			// with isTag set show it.
			if (sorttype == 1) {
				holder.layout_leagueName.setVisibility(View.VISIBLE);
				holder.tv_leagueName.setText(model.leaguesInfo.name);
				// 8 dp is converted to pixels for this screen's density before it is used as the
				// top margin.
				params.setMargins(0, MarketUtils.dip2px(Activity_Main.this, 8.0F), 0, 0);
				holder.layout_leagueName.setLayoutParams(params);
			} else if (sorttype == 2) {
				if (model.isTag == false) {
					holder.layout_leagueName.setVisibility(View.GONE);
				} else if (model.isTag == true) {
					holder.layout_leagueName.setVisibility(View.VISIBLE);
					holder.tv_leagueName.setText(model.leaguesInfo.name);
					params.setMargins(0, MarketUtils.dip2px(Activity_Main.this, 8.0F), 0, 0);
					holder.layout_leagueName.setLayoutParams(params);
				}
			}
			holder.tv_stat.setText(model.status);
			holder.tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name));
			holder.tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name));
			// The hn view carries the race id and the gn view carries the league name as tags.
			holder.tv_hn.setTag(model.id);
			holder.tv_gn.setTag(model.leaguesInfo.name);
			holder.tv_chupan.setText("初： " + JiSuanPankou(model.rangfen_handicap) + " / "
					+ JiSuanPankou(model.daxiao_handicap) + " / "
					+ JiSuanPankou(model.corner_handicap));
			// The time needs at least 16 characters or substring throws. For example, "yyyy-MM-dd
			// HH:mm:ss" is cut to "yyyy-MM-dd HH:mm".
			holder.tv_time.setText(model.race_time.substring(0, 16));

			// A null or empty token means the user is not logged in. The star is then always the
			// plain one.
			if (token == null || token.equals("")) {//未登录
				holder.img_stat.setImageResource(R.drawable.star_normal);
			} else {
				// The star image is chosen from focus (1–5) and from whether the race is faved.
				if (model.focus > 0 && model.is_faved == 1) {
					if (model.focus == 1) {
						holder.img_stat.setImageResource(R.drawable.star_small_activity_1);
					} else if (model.focus == 2) {
						holder.img_stat.setImageResource(R.drawable.star_small_activity_2);
					} else if (model.focus == 3) {
						holder.img_stat.setImageResource(R.drawable.star_small_activity_3);
					} else if (model.focus == 4) {
						holder.img_stat.setImageResource(R.drawable.star_small_activity_4);
					} else if (model.focus == 5) {
						holder.img_stat.setImageResource(R.drawable.star_small_activity_5);
					}
				} else if (model.focus > 0 && model.is_faved == 0) {
					if (model.focus == 1) {
						holder.img_stat.setImageResource(R.drawable.star_small_normal_1);
					} else if (model.focus == 2) {
						holder.img_stat.setImageResource(R.drawable.star_small_normal_2);
					} else if (model.focus == 3) {
						holder.img_stat.setImageResource(R.drawable.star_small_normal_3);
					} else if (model.focus == 4) {
						holder.img_stat.setImageResource(R.drawable.star_small_normal_4);
					} else if (model.focus == 5) {
						holder.img_stat.setImageResource(R.drawable.star_small_normal_5);
					}
				} else if (model.focus == 0 && model.is_faved == 1) {
					holder.img_stat.setImageResource(R.drawable.star_activity);
				} else if (model.focus == 0 && model.is_faved == 0) {
					holder.img_stat.setImageResource(R.drawable.star_normal);
				}
			}

			// The listener is set again on every bind so the captured model always matches the row
			// now shown.
			holder.img_stat.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (token == null || token.equals("")) {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main.this);
						builder.setCannel(true);
						builder.setMessage("登录后才能添加关注的比赛");
						builder.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("登录",
								new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Intent intent = new Intent();
										intent.setClass(Activity_Main.this, Activity_Login.class);
										intent.putExtra("from", "Activity_Main");
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.create().show();
					} else {
						if (model.is_faved == 0) {
							Fav(model.id);
						} else if (model.is_faved == 1) {
							UnFav(model.id);
						}
					}

				}
			});

			return convertView;
		}

		public class myHolder {
			public LinearLayout layout_leagueName;
			public TextView tv_leagueName;
			public TextView tv_chupan;
			public TextView tv_hn;
			public TextView tv_gn;
			public ImageView img_stat;
			public TextView tv_stat;
			public TextView tv_time;
		}
	}

	// Handles date choice, sort order, push id, push messages, screen off, live settings, coin
	// top-up and fav changes for the main screen.
	public class MyBroadcastReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			// A chosen date starts again from page 1 with an empty vector, so the new day's
			// results never append to an earlier day's list.
			if (action.equals("com.jalvevik.schedule.choisedate")) {
				isChoiseDay = true;
				choiseDay = intent.getStringExtra("date");
				setView_Schedule();
				page_schedule = 1;
				flashtype_schedule = 2;
				diaryInfoVec_schedule = new Vector<DiaryInfo>();
				QueryDiary_day(choiseDay, page_schedule);

			} else if (action.equals("com.jalvevik.zhibo.sorttype")) {
				// 1：联赛，2：时间
				sorttype = intent.getIntExtra("sorttype", 1);
				// Only the tab now showing is queried again. Tabs 2 and 3 are reloaded only if
				// they already hold data.
				if (first_index == 1) {
					isShowLoad = true;
					QueryScore();
				} else if (first_index == 2) {
					if(diaryInfoVec!=null&& diaryInfoVec.size()>0){
						flashtype_jjks = 1;
						QueryDiary(1);
					}
				} else if (first_index == 3) {
					if(diaryInfoVec_end!=null && diaryInfoVec_end.size()>0){
						flashtype_yjjs = 1;
						QueryDiary_End(1);
					}
				}
			} else if (action.equals("com.jalvevik.dszuqiu.pushclientid")) {
				// The push client id is stored under "device_token".
				String device_token = intent.getStringExtra("cid");
				editor = sp.edit();
				editor.putString("device_token", device_token);
				editor.commit();
			} else if (action.equals("com.jalvevik.dszuqiu.pushmsg")) {
				// If "data" is missing or is not valid JSON, the exception is swallowed and the
				// push is dropped without any alert.
				try {
					String data = intent.getStringExtra("data");
					JSONObject jsonObject = new JSONObject(data);
					String push_type = AndroidUtils.getJsonString(jsonObject, "push_type", "");
					String text = AndroidUtils.getJsonString(jsonObject, "text", "");
					// Alerts appear only while the main screen is in front. This flag is cleared
					// on screen off.
					if (sp.getBoolean("isInMain", true)) {
						if (index == 1 && first_index == 1) {//当前就在比分界面，不显示进球的推送消息
							if (!push_type.equals("goal")) {//推送消息不是进球的时候才显示
								//比分界面震动提醒或者弹出横幅
								if (sp.getBoolean("tishi_zhendong", true)) {
									MarketUtils.LocalVibrate(Activity_Main.this);
								}
								if (sp.getBoolean("tishi_hengfu", true)) {
									PopWindow_PushMsg popwindow = new PopWindow_PushMsg(Activity_Main.this, Activity_Main.this, text, push_type);
									popwindow.showPopupWindow(layout_top);
								}
							}
						} else {//当前不在比分界面
							if (sp.getBoolean("tishi_zhendong", true)) {
								MarketUtils.LocalVibrate(Activity_Main.this);
							}
							if (sp.getBoolean("tishi_shengyin", true)) {
								if (push_type.equals("goal")) { //推送消息是进球的时候才有声音
									playSound(1, 0);
								}
							}
							if (sp.getBoolean("tishi_hengfu", true)) {
								PopWindow_PushMsg popwindow = new PopWindow_PushMsg(Activity_Main.this, Activity_Main.this, text, push_type);
								popwindow.showPopupWindow(layout_top);
							}
						}
					}

				} catch (Exception e) {
				}
			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				// 屏幕关闭时标记已离开应用，并取消定时刷新
				editor = sp.edit();
				editor.putBoolean("isInApp", false);
				editor.putBoolean("isInMain", false);
				editor.commit();
				if (myTask != null) {
					myTask.cancel();
				}
			} else if (action.equals("com.jalvevik.dszuqiu.xianshi_siheyi")) {// 直播设置改变
				if (adapter_zzjx != null) {
					adapter_zzjx.notifyDataSetChanged();
				}
			} else if (action.equals("com.jalvevik.dszuqiu.jinbichongzhi")) {// 充值完成
				tv_user_coin.setText("金币余额：" + sp.getInt("coin", 0));
			}else if(action.equals("com.jalvevik.dszuqiu.myfav")){// 即将开始的列表中，关注状态改变了
				// Only the first race with a matching id is updated. A missing extra gives id 0.
				int race_id=intent.getIntExtra("race_id", 0);
				int is_faved=intent.getIntExtra("is_faved", 0);
				if(diaryInfoVec ==null|| diaryInfoVec.size()<=0){
					return;
				}
				else{
					for (int i = 0; i < diaryInfoVec.size(); i++) {
						DiaryInfo model=diaryInfoVec.get(i);
						if(model.id==race_id){
							model.is_faved=is_faved;
							break;
						}
					}
					adapter_jjks.notifyDataSetChanged();
				}
			}

		}

	}

	// Adapter for the league list, grouped under initial-letter tags.
	public class SaiShiShuJuAdapter extends BaseAdapter {

		private Vector vector;
		private myHolder holder = new myHolder();
		private LayoutInflater _mInflater;

		public SaiShiShuJuAdapter(Vector vector) {
			this.vector = vector;
			_mInflater = LayoutInflater.from(Activity_Main.this);
		}

		@Override
		public int getCount() {
			return vector.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.item_saishi, null);
				holder = new myHolder();
				holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(holder);
			} else {
				holder = (myHolder) convertView.getTag();
			}

			// The raw vector must hold only LeaguesInfo, or this cast throws.
			final LeaguesInfo model = (LeaguesInfo) vector.get(position);

			if (model.isTag == 1) {// 分组的第一项显示首字母标签
				holder.tv_tag.setVisibility(View.VISIBLE);
				holder.tv_tag.setText(model.initial);
			} else {
				holder.tv_tag.setVisibility(View.GONE);
			}
			holder.tv_name.setText(model.name);

			return convertView;
		}

		public class myHolder {
			public TextView tv_tag;
			public TextView tv_name;
		}
	}

}
