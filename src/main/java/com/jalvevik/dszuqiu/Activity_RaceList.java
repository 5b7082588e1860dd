/*
 * Shows one league's races, named and identified by intent extras, as a paged pull-to-refresh
 * list. Each page is fetched on a background thread and posted to a main-thread Handler, which
 * appends it to raceVec, rebuilds ScheduleAdapter and enables further loading only while total
 * exceeds the rows requested so far. Rows take one of three layouts chosen by the race's status
 * string. Star taps run Fav or UnFav, whose results come back through the same handler and flip
 * is_faved in place. onRefresh resets page and list before querying, onLoadMore advances page
 * first, and a failed query rolls page back.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.net.Request_Fav;
import com.jalvevik.dszuqiu.net.Request_Race;
import com.jalvevik.dszuqiu.net.Request_UnFav;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

/**
 * Serves as the list's pull listener, so XListView calls onRefresh and onLoadMore on this
 * activity.
 */
public class Activity_RaceList extends Activity_Base implements XListView.IXListViewListener {
	/**
	 * Backs token and the isInMain flag, both under the "setting" preferences file.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String token;
	private LinearLayout layout_noinfo;
	/**
	 * One-based page number sent with each query. It is changed by onRefresh, onLoadMore and the
	 * error branch, and read by the handler for paging maths.
	 */
	private int page = 1;
	private int per_page = 30;
	private String leagueName;
	private int leagueId;
	/**
	 * Row count reported by the server, written on the query thread just before the result message
	 * is sent and read in the handler.
	 */
	private int total;

	private XListView list_race;
	private ScheduleAdapter myAdapter;
	/**
	 * Every row loaded so far across pages. It is null before the first result, and the favourite
	 * handlers search it by race id.
	 */
	private Vector<DiaryInfo> raceVec;

	private Dialog_Loading.Builder dialog_load;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before the title is set because SetNavTitle below uses leagueName.
		initParam();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_racelist_xlist);

		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		super.SetContentLayout(container);
		super.SetNavTitle(leagueName);
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);

		super.onCreate(savedInstanceState);
		super.set_currentActivity(this);

		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		// Falls back to an empty token when none is stored, and that token is passed with every
		// request.
		token = sp.getString("token", "");
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();

		initView();

		// Built before the first query, since QueryRaceByLeagueID shows the dialog only when it is
		// non-null.
		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load.setCannel(false);
		
		// First fetch uses page 1 with a null raceVec, so the handler takes its replace branch.
		QueryRaceByLeagueID();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
		}
	}

	private void initParam() {
		leagueName = getIntent().getStringExtra("leagueName");
		// A missing extra yields league id 0.
		leagueId = getIntent().getIntExtra("leagueId", 0);
	}

	private void initView() {
		list_race = (XListView) findViewById(R.id.list_race);
		layout_noinfo = (LinearLayout) findViewById(R.id.layout_noinfo);
		list_race.setXListViewListener(this);
		list_race.setPullLoadEnable(true);
		list_race.setPullRefreshEnable(true); 
		list_race.SetTextColor(getResources().getColor(R.color.white));

		// Row taps read values that getView stored as tags: the race id on tv_hn and the league
		// name on tv_gn. Views lacking either id are ignored.
		list_race.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TextView tv = (TextView) view.findViewById(R.id.tv_hn);
				TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
				if (tv == null || tv_gn == null) {
					return;
				}
				// The tag holds an int, and String.valueOf followed by parseInt turns it back into
				// an int for the extra.
				int tempId = Integer.parseInt(String.valueOf(tv.getTag()));
				String leagueName = String.valueOf(tv_gn.getTag());
				Intent intent = new Intent();
				intent.setClass(Activity_RaceList.this, Activity_RaceInfo.class);
				intent.putExtra("raceid", tempId);
				intent.putExtra("leagueName", leagueName);
				startActivity(intent);
			}
		});
	}

	/**
	 * Shows the loading dialog, then fetches the current page on a new thread. Success posts
	 * what=100 with the page's rows; failure posts what=999 with the error description.
	 */
	private void QueryRaceByLeagueID() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_Race request = new Request_Race(Activity_RaceList.this, token, leagueId, 0, page, per_page, 0);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;
					message.obj = request.raceVec;
					// Set before sendMessage so the handler reads the matching total.
					total = request.total;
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
	 * Binds DiaryInfo rows. convertView is never reused, so every call inflates a fresh row, and
	 * getItem returns the position rather than the model.
	 */
	public class ScheduleAdapter extends BaseAdapter {
		private LayoutInflater _mInflater = LayoutInflater.from(Activity_RaceList.this);
		private Vector<DiaryInfo> vector;

		public ScheduleAdapter(Vector<DiaryInfo> vector) {
			this.vector = vector;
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
			// The layout is chosen by status: "全" uses the result layout built from race_end, "未"
			// uses the upcoming layout with a star, and any other status uses the in-play layout.
			final DiaryInfo model = vector.get(position);
			View view;
			if (model.status.equals("全")) {
				view = _mInflater.inflate(R.layout.item_diary_yjjs, null);

				TextView tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
				TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
				TextView tv_hg = (TextView) view.findViewById(R.id.tv_hg);
				TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
				TextView tv_hc = (TextView) view.findViewById(R.id.tv_hc);
				TextView tv_gc = (TextView) view.findViewById(R.id.tv_gc);
				ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
				TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
				TextView tv_hr = (TextView) view.findViewById(R.id.tv_hr);
				TextView tv_hy = (TextView) view.findViewById(R.id.tv_hy);
				TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
				TextView tv_gr = (TextView) view.findViewById(R.id.tv_gr);
				TextView tv_gy = (TextView) view.findViewById(R.id.tv_gy);
				TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
				TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
				RelativeLayout layout_shijianzhou = (RelativeLayout) view.findViewById(R.id.layout_shijianzhou);

				// Hides the timeline section in this list.
				layout_shijianzhou.setVisibility(View.GONE);
				tv_leagueName.setText(model.leaguesInfo.name);
				tv_status.setText(model.status);
				tv_hg.setText(new StringBuilder().append(model.race_end.host_goal).toString());
				tv_gg.setText(new StringBuilder().append(model.race_end.guest_goal).toString());
				tv_hc.setText(new StringBuilder().append(model.race_end.host_corner).toString());
				tv_gc.setText(new StringBuilder().append(model.race_end.guest_corner).toString());
				tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name));
				tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name));
				// Stores the race id and league name as tags for the row click handler.
				tv_hn.setTag(model.id);
				tv_gn.setTag(model.leaguesInfo.name);
				// Card counts are shown only when positive, and a zero hides the badge.
				if (model.race_end.host_yellowcard > 0) {
					tv_hy.setVisibility(View.VISIBLE);
					tv_hy.setText(new StringBuilder().append(model.race_end.host_yellowcard).toString());
				} else {
					tv_hy.setVisibility(View.GONE);
				}
				if (model.race_end.host_redcard > 0) {
					tv_hr.setVisibility(View.VISIBLE);
					tv_hr.setText(new StringBuilder().append(model.race_end.host_redcard).toString());
				} else {
					tv_hr.setVisibility(View.GONE);
				}
				if (model.race_end.guest_yellowcard > 0) {
					tv_gy.setVisibility(View.VISIBLE);
					tv_gy.setText(new StringBuilder().append(model.race_end.guest_yellowcard).toString());
				} else {
					tv_gy.setVisibility(View.GONE);
				}
				if (model.race_end.guest_redcard > 0) {
					tv_gr.setVisibility(View.VISIBLE);
					tv_gr.setText(new StringBuilder().append(model.race_end.guest_redcard).toString());
				} else {
					tv_gr.setVisibility(View.GONE);
				}
				// Keeps the first 16 characters of race_time, so a shorter string throws
				// StringIndexOutOfBoundsException.
				tv_time.setText(model.race_time.substring(0, 16));
				// Each of the three handicap strings passes through JiSuanPankou, so a split value
				// such as "0,0.5" shows as 0.25.
				tv_chupan
						.setText("初： " + JiSuanPankou(model.rangfen_handicap) + " / " + JiSuanPankou(model.daxiao_handicap) + " / " + JiSuanPankou(model.corner_handicap));
			} else if (model.status.equals("未")) {
				view = _mInflater.inflate(R.layout.item_diary_jjks, null);

				TextView tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
				TextView tv_stat = (TextView) view.findViewById(R.id.tv_stat);
				ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
				TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
				TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
				TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
				TextView tv_time = (TextView) view.findViewById(R.id.tv_time);

				tv_leagueName.setText(model.leaguesInfo.name);
				tv_stat.setText(model.status);
				tv_hn.setText(model.hostTeam.name);
				tv_gn.setText(model.guestTeam.name);
				tv_hn.setTag(model.id);
				tv_gn.setTag(model.leaguesInfo.name);
				tv_chupan.setText("初： " + JiSuanPankou(model.rangfen_handicap) + " / " + JiSuanPankou(model.daxiao_handicap) + " / " + JiSuanPankou(model.corner_handicap));
				tv_time.setText(model.race_time.substring(0, 16));

				// Only 1 and 0 pick an icon, and any other value leaves the layout's default
				// image.
				if (model.is_faved == 1) {
					img_stat.setImageResource(R.drawable.star_activity);
				} else if (model.is_faved == 0) {
					img_stat.setImageResource(R.drawable.star_normal);
				}

				// The listener reads is_faved at tap time. Once the handler flips the flag and
				// refreshes, the next tap calls the other request.
				img_stat.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (model.is_faved == 0) {
							Fav(model.id);
						} else if (model.is_faved == 1) {
							UnFav(model.id);
						}
					}
				});
			} else {
				view = _mInflater.inflate(R.layout.item_race_zzjx, null);

				TextView tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
				TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
				TextView tv_hg = (TextView) view.findViewById(R.id.tv_hg);
				TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
				TextView tv_hc = (TextView) view.findViewById(R.id.tv_hc);
				TextView tv_gc = (TextView) view.findViewById(R.id.tv_gc);
				ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
				TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
				TextView tv_hr = (TextView) view.findViewById(R.id.tv_hr);
				TextView tv_hy = (TextView) view.findViewById(R.id.tv_hy);
				TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
				TextView tv_gr = (TextView) view.findViewById(R.id.tv_gr);
				TextView tv_gy = (TextView) view.findViewById(R.id.tv_gy);
				TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
				TextView tv_live = (TextView) view.findViewById(R.id.tv_live);
				RelativeLayout layout_shijianzhou = (RelativeLayout) view.findViewById(R.id.layout_shijianzhou);

				layout_shijianzhou.setVisibility(View.GONE);
				tv_leagueName.setText(model.leaguesInfo.name);
				// "半" is shown bare, and any other status gets a trailing apostrophe, so "67"
				// becomes "67'".
				if (model.status.equals("半")) {
					tv_time.setText(model.status);
				} else {
					tv_time.setText(new StringBuilder().append(model.status).append("'").toString());
				}
				tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name));
				tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name));
				tv_hn.setTag(model.id);
				tv_gn.setTag(model.leaguesInfo.name);
				// Scores prefer race_end, fall back to race_half, and show zeros with all card
				// badges hidden when both are null.
				if (model.race_end == null)  {
					if (model.race_half == null) {
						tv_hg.setText("0");
						tv_gg.setText("0");
						tv_hc.setText("0");
						tv_gc.setText("0");
						tv_hr.setVisibility(View.GONE);
						tv_hy.setVisibility(View.GONE);
						tv_gr.setVisibility(View.GONE);
						tv_gy.setVisibility(View.GONE);
					} else {
						tv_hg.setText(new StringBuilder().append(model.race_half.host_goal).toString());
						tv_gg.setText(new StringBuilder().append(model.race_half.guest_goal).toString());
						tv_hc.setText(new StringBuilder().append(model.race_half.host_corner).toString());
						tv_gc.setText(new StringBuilder().append(model.race_half.guest_corner).toString());
						if (model.race_half.host_redcard > 0) {
							tv_hr.setVisibility(View.VISIBLE);
							tv_hr.setText(new StringBuilder().append(model.race_half.host_redcard).toString());
						} else {
							tv_hr.setVisibility(View.GONE);
						}
						if (model.race_half.host_yellowcard > 0) {
							tv_hy.setVisibility(View.VISIBLE);
							tv_hy.setText(new StringBuilder().append(model.race_half.host_yellowcard).toString());
						} else {
							tv_hy.setVisibility(View.GONE);
						}
						if (model.race_half.guest_redcard > 0) {
							tv_gr.setVisibility(View.VISIBLE);
							tv_gr.setText(new StringBuilder().append(model.race_half.guest_redcard).toString());
						} else {
							tv_gr.setVisibility(View.GONE);
						}
						if (model.race_half.guest_yellowcard > 0) {
							tv_gy.setVisibility(View.VISIBLE);
							tv_gy.setText(new StringBuilder().append(model.race_half.guest_yellowcard).toString());
						} else {
							tv_gy.setVisibility(View.GONE);
						}
					}
				} else {
					tv_hg.setText(new StringBuilder().append(model.race_end.host_goal).toString());
					tv_gg.setText(new StringBuilder().append(model.race_end.guest_goal).toString());
					tv_hc.setText(new StringBuilder().append(model.race_end.host_corner).toString());
					tv_gc.setText(new StringBuilder().append(model.race_end.guest_corner).toString());
					if (model.race_end.host_redcard > 0) {
						tv_hr.setVisibility(View.VISIBLE);
						tv_hr.setText(new StringBuilder().append(model.race_end.host_redcard).toString());
					} else {
						tv_hr.setVisibility(View.GONE);
					}
					if (model.race_end.host_yellowcard > 0) {
						tv_hy.setVisibility(View.VISIBLE);
						tv_hy.setText(new StringBuilder().append(model.race_end.host_yellowcard).toString());
					} else {
						tv_hy.setVisibility(View.GONE);
					}
					if (model.race_end.guest_redcard > 0) {
						tv_gr.setVisibility(View.VISIBLE);
						tv_gr.setText(new StringBuilder().append(model.race_end.guest_redcard).toString());
					} else {
						tv_gr.setVisibility(View.GONE);
					}
					if (model.race_end.guest_yellowcard > 0) {
						tv_gy.setVisibility(View.VISIBLE);
						tv_gy.setText(new StringBuilder().append(model.race_end.guest_yellowcard).toString());
					} else {
						tv_gy.setVisibility(View.GONE);
					}
				}
				tv_chupan
						.setText("初： " + JiSuanPankou(model.rangfen_handicap) + " / " + JiSuanPankou(model.daxiao_handicap) + " / " + JiSuanPankou(model.corner_handicap));
				// The live handicap line is fixed placeholder text.
				tv_live.setText("即： -/-/-");
				if (model.is_faved == 1) {
					img_stat.setImageResource(R.drawable.star_activity);
				} else if (model.is_faved == 0) {
					img_stat.setImageResource(R.drawable.star_normal);
				}

				img_stat.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (model.is_faved == 0) {
							Fav(model.id);
						} else if (model.is_faved == 1) {
							UnFav(model.id);
						}
					}
				});
			}
			return view;
		}
	}

	/**
	 * Created with the no-argument constructor during activity construction, so messages run on
	 * the main thread, where the views may be touched.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// Both stop calls are made because the same result serves initial load, refresh
				// and load-more.
				list_race.stopLoadMore();
				list_race.stopRefresh();
				Vector<DiaryInfo> vector = (Vector<DiaryInfo>) msg.obj;
				// A non-empty raceVec means load-more, so the page is appended. onRefresh sets an
				// empty vector and therefore falls through to the replace branch.
				if (raceVec != null && raceVec.size() > 0) {
					for (int i = 0; i < vector.size(); i++) {
						raceVec.add(vector.get(i));
					}
					// With total 75 and per_page 30: page 2 gives 75 > 60, so loading stays
					// enabled; page 3 gives 75 > 90, which is false, so it is disabled.
					if (total > page * per_page) {
						list_race.setPullLoadEnable(true);
					} else {
						list_race.setPullLoadEnable(false);
					}
					// Setting a new adapter resets the scroll, so setSelection jumps to
					// (page-1)*per_page+1, which is 31 for page 2.
					myAdapter = new ScheduleAdapter(raceVec);
					list_race.setAdapter(myAdapter);
					list_race.setSelection((page - 1) * per_page + 1);
				} else {
					raceVec = vector;
					// An empty first page swaps the list for the no-info layout.
					if (raceVec.size() <= 0) {
						list_race.setVisibility(View.GONE);
						layout_noinfo.setVisibility(View.VISIBLE);
					} else {
						list_race.setVisibility(View.VISIBLE);
						layout_noinfo.setVisibility(View.GONE);
						if (total > page * per_page) {
							list_race.setPullLoadEnable(true);
						} else {
							list_race.setPullLoadEnable(false);
						}
						myAdapter = new ScheduleAdapter(raceVec);
						list_race.setAdapter(myAdapter);
					}
				}
				super.handleMessage(msg);
				break;
			case 200:
				// 收藏完成
				int raceid_fav = Integer.parseInt(String.valueOf(msg.obj));
				for (int i = 0; i < raceVec.size(); i++) {
					DiaryInfo model = raceVec.get(i);
					if (model.id == raceid_fav) {
						model.is_faved = 1;
						break;
					}
				}
				myAdapter.notifyDataSetChanged();
				super.handleMessage(msg);
				break;
			case 201:
				// 取消收藏完成
				int raceid_unfav = Integer.parseInt(String.valueOf(msg.obj));
				for (int i = 0; i < raceVec.size(); i++) {
					DiaryInfo model = raceVec.get(i);
					if (model.id == raceid_unfav) {
						model.is_faved = 0;
						break;
					}
				}
				myAdapter.notifyDataSetChanged();
				super.handleMessage(msg);
				break;
			case 202:
				// Fav or UnFav failed. is_faved is left unchanged, and the error code is mapped to
				// a message only when one was returned.
				if (msg.obj != null && !msg.obj.toString().equals("")) {
					Toast.makeText(Activity_RaceList.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			case 999:
				// 错误处理
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				list_race.stopLoadMore();
				list_race.stopRefresh();
				// Undoes the increment from onLoadMore so the next pull retries the same page, and
				// never drops page below 1.
				if (page > 1) {
					page--;
				}
				// Assumes the description is non-null, unlike the check in case 202.
				if (!msg.obj.toString().equals("")) {
					Toast.makeText(Activity_RaceList.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			}
		}
	};

	/**
	 * Posts what=200 with raceid on success, or what=202 with the server description on failure.
	 * The handler then updates the matching row.
	 */
	private void Fav(final int raceid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_Fav request = new Request_Fav(Activity_RaceList.this, token, raceid);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 200;
					message.obj = raceid;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 202;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * Same flow as Fav, but success posts what=201, which clears the flag.
	 */
	private void UnFav(final int raceid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UnFav request = new Request_UnFav(Activity_RaceList.this, token, raceid);
				resultPacket = request.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 201;
					message.obj = raceid;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 202;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	@Override
	public void onRefresh() {
		// Resetting page and replacing raceVec with an empty vector makes the result replace the
		// list instead of appending to it.
		page = 1;
		raceVec = new Vector<DiaryInfo>();
		QueryRaceByLeagueID();
	}

	@Override
	public void onLoadMore() {
		// Increments before querying, so the request asks for the next page.
		page++;
		QueryRaceByLeagueID();
	}

	/**
	 * A two-part "a,b" value returns the mean of its parts as a float string, so "0.5,1" gives
	 * "0.75". Any other shape, such as "2.5", is returned unchanged. Non-numeric parts throw
	 * NumberFormatException.
	 */
	private String JiSuanPankou(String pankou) {
		String[] tempArr = pankou.split(",");
		if (tempArr.length == 2) {
			return String.valueOf((Float.parseFloat(tempArr[0]) + Float.parseFloat(tempArr[1])) / 2);
		} else {
			return pankou;
		}
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	/**
	 * Back closes the activity and consumes the event, while other keys go to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The analytics onResume and onPause calls are paired so that each visible period is
		// counted.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
