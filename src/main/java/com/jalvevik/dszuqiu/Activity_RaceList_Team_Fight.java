/*
 * Shows the matches between two teams named in the launching Intent, loaded on creation and again
 * on pull-to-refresh. QueryRaceList_Fight's success callback stores the result in raceVec, marks
 * league headers into raceVec_show and installs a new ScheduleAdapter. The adapter picks one of
 * three row layouts from each match's status and reads the "choise_name" preference on every bind
 * to pick name variants. Star taps call Fav or UnFav, whose callbacks flip is_faved on the shared
 * model objects and redraw. Timeline views are cached per match id in scheduleHashMap until the
 * next refresh.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.FavRequest;
import com.jalvevik.dszuqiu.net2.RaceFightRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UnFavRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Vector;

/**
 * The activity is also the SwipeRecyclerView's refresh and load listener, so onRefresh and
 * onUpLoad below are driven by the list's own gestures rather than by buttons.
 */
public class Activity_RaceList_Team_Fight extends ActivityBase implements
		SwipeRecyclerView.OnRefreshAndLoadListener {
	private SwipeRefreshLayout mSwipeRefreshWidget;
	private SwipeRecyclerView list_race;
	private WrapContentLinearLayoutManager mLayoutManager;
	/**
	 * Matches exactly as the server last returned them; Fav and UnFav search this vector by id. It
	 * stays null until the first successful response.
	 */
	private Vector<DiaryInfo> raceVec = null;
	/**
	 * What the adapter renders. initDiaryInfos builds it from raceVec and it holds the same
	 * DiaryInfo objects, so an is_faved change made through raceVec shows here after
	 * notifyDataSetChanged.
	 */
	private Vector<DiaryInfo> raceVec_show = null;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	/**
	 * True from the start of a pull-to-refresh until the request's callback runs; the list's touch
	 * listener returns it, so touches are consumed while a refresh is running.
	 */
	private boolean mIsRefreshing = false;
	/**
	 * Login token from the "setting" preferences. When it is empty or null, star taps show a login
	 * dialog instead of sending a favourite request.
	 */
	private String token = "";
	private int host_id, guest_id;
	private String host_name, guest_name;
	/**
	 * Nulled in onDestroy; every network callback checks it before use, so a response that arrives
	 * after destruction leaves the dialog alone.
	 */
	private Dialog_Loading.Builder dialog_load = null;
	/**
	 * 1 means the loading dialog is shown for the request; onRefresh switches it to 2 so later
	 * loads rely on the swipe spinner alone.
	 */
	private int flash_type = 1;
	/**
	 * Timeline views keyed by match id, so a recycled row re-attaches an already drawn timeline
	 * instead of drawing it again. onRefresh replaces the map, forcing fresh drawings for the new
	 * data.
	 */
	private HashMap<Integer, View> scheduleHashMap = new HashMap<Integer, View>();
	/**
	 * Recreated on every successful load; Fav and UnFav notify whichever instance is current.
	 */
	private ScheduleAdapter myAdapter;

	/**
	 * Width in pixels of the default display, read once in onCreate and passed to
	 * MarketUtils.DrawTimeBase_2 for every timeline drawn later.
	 */
	private int ScreenWidth;

	/**
	 * The first query is started only after initView has bound the swipe widget and dialog_load
	 * exists, because both callbacks stop the dialog and call setRefreshing on that widget.
	 */
	public void onCreate(Bundle savedInstanceState) {

		// Reads the extras first because the nav title set a few lines below is built from
		// host_name and guest_name.
		initParam();

		// Android requires window features to be requested before setContentView; asking
		// afterwards throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_racelist_team_fight);

		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		super.SetNavTitle(host_name + " V " + guest_name);
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.SetRightButtonBG(R.drawable.btn_share);
		super.onCreate(savedInstanceState);
		super.set_currentActivity(this);

		// Token, the name-variant option "choise_name" and the "xianshi_yejian" flag are all read
		// from this one preferences file.
		sp = this.getSharedPreferences("setting", MODE_PRIVATE);
		token = sp.getString("token", "");
		editor = sp.edit();
		// Stores false under "isInMain"; commit writes synchronously, so any later reader of the
		// file sees the new value at once.
		editor.putBoolean("isInMain", false);
		editor.commit();

		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth();

		// img_yejian is inherited from ActivityBase; with the setting absent the default false
		// hides it.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		initView();

		// Created before the first query, because QueryRaceList_Fight shows the dialog only when
		// dialog_load is non-null.
		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load.setCannel(false);
		QueryRaceList_Fight();

	}

	/**
	 * Re-reads the token when the screen comes back, so a login completed in Activity_Login
	 * (opened from the star dialog) applies to the next star tap without recreating the activity.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		token = sp.getString("token", "");
	}

	/**
	 * Stops the loading dialog and drops the reference; the network callbacks test for null, so
	 * late responses skip the dialog.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	/**
	 * Ids default to 0 when an extra is missing; the names stay null in that case.
	 */
	private void initParam() {
		host_id = getIntent().getIntExtra("host_id", 0);
		host_name = getIntent().getStringExtra("host_name");
		guest_id = getIntent().getIntExtra("guest_id", 0);
		guest_name = getIntent().getStringExtra("guest_name");
	}

	/**
	 * Must run before any query, since both network callbacks call setRefreshing on
	 * mSwipeRefreshWidget, which is looked up here.
	 */
	private void initView() {
		mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		list_race = (SwipeRecyclerView) findViewById(R.id.list_race);
		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);
		// The spinner starts 50 px above its rest position (the start value is raw pixels) and
		// settles at 50 dp converted to pixels for this display, e.g. 150 px at density 3.0.
		mSwipeRefreshWidget.setProgressViewOffset(true, -50,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, getResources().getDisplayMetrics()));
		// Hands the SwipeRefreshLayout to the list together with this listener, so a pull on the
		// layout ends up in onRefresh.
		list_race.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
		// Declares that item changes never resize the RecyclerView itself, letting it skip
		// re-measuring its own bounds when rows change.
		list_race.setHasFixedSize(true);
		mLayoutManager = new WrapContentLinearLayoutManager(this,
				WrapContentLinearLayoutManager.VERTICAL, false);
		list_race.setLayoutManager(mLayoutManager);
		list_race.setItemAnimator(new DefaultItemAnimator());
		// Returning true consumes the event, so while mIsRefreshing is set the list does not
		// respond to touches such as scrolls or row taps.
		list_race.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return mIsRefreshing;
			}
		});
	}

	/**
	 * Orders matches into three status groups: everything not "全" or "未" first in server order,
	 * then "未" in reverse server order, then "全" in server order. Each group goes through
	 * initDiaryInfos on its own, so league headers restart at each group boundary. Example:
	 * statuses [全 a, 未 b, 未 c, 30 d] give [d, c, b, a].
	 */
	private Vector<DiaryInfo> initData(Vector<DiaryInfo> dataVec) {
		Vector<DiaryInfo> vector = new Vector<DiaryInfo>();
		Vector<DiaryInfo> dataVec_zzjx;
		Vector<DiaryInfo> dataVec_jjks;
		Vector<DiaryInfo> dataVec_yjjs;

		dataVec_zzjx = new Vector<DiaryInfo>();
		dataVec_jjks = new Vector<DiaryInfo>();
		dataVec_yjjs = new Vector<DiaryInfo>();

		for (int i = 0; i < dataVec.size(); i++) {
			DiaryInfo model = dataVec.get(i);
			// Same three-way split on status as getItemViewType, so each group corresponds to one
			// row layout.
			if (model.status.equals("全")) {
				dataVec_yjjs.add(model);
			} else if (model.status.equals("未")) {
				dataVec_jjks.add(model);
			} else {
				dataVec_zzjx.add(model);
			}
		}
		if (dataVec_zzjx.size() > 0) {

			Vector<DiaryInfo> temp = initDiaryInfos(dataVec_zzjx);

			for (int i = 0; i < temp.size(); i++) {
				vector.add(temp.get(i));
			}
		}

		if (dataVec_jjks.size() > 0) {

			Vector<DiaryInfo> temp = initDiaryInfos(dataVec_jjks);

			// The header flags were set on the forward order inside initDiaryInfos; this loop only
			// reverses the result, e.g. [x, y, z] is appended as z, y, x.
			for (int i = temp.size() - 1; i >= 0; i--) {
				vector.add(temp.get(i));
			}
		}

		if (dataVec_yjjs.size() > 0) {

			Vector<DiaryInfo> temp = initDiaryInfos(dataVec_yjjs);

			for (int i = 0; i < temp.size(); i++) {
				vector.add(temp.get(i));
			}
		}

		return vector;
	}

	/**
	 * Sets isTag on each model, true when its league name differs from the previous model's, so a
	 * header shows at the start of each run of one league. Models are changed in place and the
	 * returned vector holds those same objects. Example: leagues [A, A, B, A] give flags [true,
	 * false, true, true]; a league seen again after another one gets a second header.
	 */
	private Vector<DiaryInfo> initDiaryInfos(Vector<DiaryInfo> dataVec) {
		Vector<DiaryInfo> vector = new Vector<DiaryInfo>();

		// Starting from an empty name, the first model is tagged whenever its league name is
		// non-empty.
		String tempName = "";
		for (int i = 0; i < dataVec.size(); i++) {
			DiaryInfo model = dataVec.get(i);
			// Every model needs a non-null leaguesInfo with a non-null name, since equals is
			// called on that name.
			if (model.leaguesInfo.name.equals(tempName)) {
				model.isTag = false;
			} else {
				model.isTag = true;
			}
			tempName = model.leaguesInfo.name;
			vector.add(model);
		}

		return vector;
	}

	/**
	 * Loads the matches of host_id against guest_id with the current token. Called from onCreate
	 * and onRefresh; each success replaces raceVec, raceVec_show and the adapter as a whole rather
	 * than merging.
	 */
	private void QueryRaceList_Fight() {
		// Only the first load shows the dialog; a refresh already has the swipe spinner on screen.
		if (flash_type == 1) {
			if (dialog_load != null) {
				dialog_load.create().show();
			}
		}
		// The request is queued through VolleyClient; its listeners run on the main thread, which
		// is why they can touch views directly.
		VolleyClient.request(new RaceFightRequest(token, host_id, guest_id,
				new Response.Listener<BaseResponse<Vector<DiaryInfo>>>() {
					@Override
					public void onResponse(
							BaseResponse<Vector<DiaryInfo>> response) {
						// Both callbacks end the same way: dialog stopped, refresh flag cleared so
						// touches reach the list again, spinner stopped.
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						mIsRefreshing = false;
						mSwipeRefreshWidget.setRefreshing(false);

						raceVec = response.model;

						// Server order is kept here; only the league-header flags are added before
						// display.
						raceVec_show = initDiaryInfos(raceVec);

						// A new adapter per load rebinds every row from the new data, and Fav and
						// UnFav notify this latest instance.
						myAdapter = new ScheduleAdapter();
						list_race.setAdapter(myAdapter);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						mIsRefreshing = false;
						mSwipeRefreshWidget.setRefreshing(false);
						// Requires the error to be a ResultError; the toast shows MarketUtils'
						// message for the packet's description.
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(Activity_RaceList_Team_Fight.this,
								MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	/**
	 * Asks the server to favourite raceid. The local is_faved becomes 1 only on success, so the
	 * star follows the server's answer; a failure only shows a toast.
	 */
	private void Fav(final int raceid) {
		VolleyClient.request(new FavRequest(token, raceid,
				new Response.Listener<BaseResponse<Void>>() {
					@Override
					public void onResponse(BaseResponse<Void> response) {

						// Updates the first model with this id; raceVec_show holds the same
						// objects, so the redraw below picks up the change. If no model has the
						// id, nothing changes but the list still redraws.
						for (int i = 0; i < raceVec.size(); i++) {
							DiaryInfo model = raceVec.get(i);
							if (model.id == raceid) {
								model.is_faved = 1;
								break;
							}
						}
						myAdapter.notifyDataSetChanged();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(Activity_RaceList_Team_Fight.this,
								MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	/**
	 * Mirror of Fav: on success sets is_faved to 0 on the first matching model and redraws; on
	 * failure only toasts.
	 */
	private void UnFav(final int raceid) {
		VolleyClient.request(new UnFavRequest(token, raceid,
				new Response.Listener<BaseResponse<Void>>() {
					@Override
					public void onResponse(BaseResponse<Void> response) {

						for (int i = 0; i < raceVec.size(); i++) {
							DiaryInfo model = raceVec.get(i);
							if (model.id == raceid) {
								model.is_faved = 0;
								break;
							}
						}
						myAdapter.notifyDataSetChanged();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(Activity_RaceList_Team_Fight.this,
								MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	/**
	 * Pull-to-refresh entry point. Sets the touch block first, then discards cached timelines so
	 * rows redraw them from the new data, and switches to spinner-only loading before querying.
	 */
	@Override
	public void onRefresh() {
		mIsRefreshing = true;
		scheduleHashMap = new HashMap<Integer, View>();
		flash_type = 2;
		QueryRaceList_Fight();
	}

	/**
	 * No paging: every load-more is answered at once through completeAllLoad and no further data
	 * is fetched.
	 */
	@Override
	public void onUpLoad() {
		list_race.completeAllLoad("");
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	/**
	 * The right nav button, given the btn_share background in onCreate, starts
	 * MarketUtils.openShare.
	 */
	@Override
	public void TopRightButtonClick() {
		MarketUtils.openShare(this, this);
	}

	/**
	 * Forwards every result to UMShareAPI so share flows started from this screen receive their
	 * outcome.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Back key finishes directly and reports the event handled, so ActivityBase's onKeyDown never
	 * sees it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Paired with MobclickAgent.onPause below so the analytics agent can time this screen.
	 */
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

	/**
	 * Adapter over raceVec_show, which must be set before the adapter is created. Footer handling,
	 * isFullScreen and isComplete come from SwipeRecyclerViewAdapter; this class adds the three
	 * match layouts.
	 */
	public class ScheduleAdapter extends SwipeRecyclerViewAdapter {

		/**
		 * Outer activity used as context for Picasso and for drawing timelines.
		 */
		private Context context = Activity_RaceList_Team_Fight.this;

		public ScheduleAdapter() {
			super();
		}

		/**
		 * Number of match rows, taken from raceVec_show.
		 */
		@Override
		public int GetItemCount() {
			return raceVec_show.size();
		}

		/**
		 * Footer (1) and placeholder (-1) codes stay apart from the match codes 10 to 12, which
		 * map in order to status "全", status "未", and any other status.
		 */
		private static final int TYPE_FOOTER = 1; // 说明是底部
		private static final int TYPE_NULL = -1;

		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;
		protected static final int TYPE_ITEM_3 = 12;

		/**
		 * The last adapter position is the footer when isFullScreen is set and an empty
		 * placeholder otherwise; every other position takes its type from the match status.
		 * Example: with isFullScreen false and getItemCount 6, position 5 gives -1 and position 2
		 * reads raceVec_show.get(2).
		 */
		@Override
		public int getItemViewType(int position) {
			int type = 0;
			if (!isFullScreen && position + 1 == getItemCount()) {
				type = TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				type = TYPE_FOOTER;
			} else {
				// The type decides both the layout inflated and which bind branch runs, since
				// onBindItemViewHolder dispatches on the holder class.
				DiaryInfo model = raceVec_show.get(position);
				if (model.status.equals("全")) {
					type = TYPE_ITEM_1;
				} else if (model.status.equals("未")) {
					type = TYPE_ITEM_2;
				} else {
					type = TYPE_ITEM_3;
				}
			}

			return type;
		}

		/**
		 * Views of the "全" row layout item_diary_yjjs_new_1, looked up once per holder so each
		 * bind avoids repeated findViewById.
		 */
		public class ItemViewHolder_yjjs extends RecyclerView.ViewHolder {

			public LinearLayout layout_sub;
			public RelativeLayout layout_leagueName;
			public ImageView img_country;
			public TextView tv_leagueName;
			public TextView tv_status;
			public TextView tv_hg;
			public TextView tv_gg;
			public TextView tv_hc;
			public TextView tv_gc;
			public LinearLayout layout_stat;
			public ImageView img_stat;
			public TextView tv_hn;
			public TextView tv_hr;
			public TextView tv_hy;
			public TextView tv_gn;
			public TextView tv_gr;
			public TextView tv_gy;
			public TextView tv_chupan;
			public TextView tv_time;
			public RelativeLayout layout_shijianzhou;
			public TextView tv_hp;
			public TextView tv_gp;
			public TextView tv_comment_count;
			public TextView tv_jingcai_type;

			public ItemViewHolder_yjjs(View itemView) {
				super(itemView);

				layout_sub = (LinearLayout) itemView
						.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) itemView
						.findViewById(R.id.layout_leagueName);
				img_country = (ImageView) itemView
						.findViewById(R.id.img_country);
				tv_leagueName = (TextView) itemView
						.findViewById(R.id.tv_leagueName);
				tv_status = (TextView) itemView.findViewById(R.id.tv_status);
				tv_hg = (TextView) itemView.findViewById(R.id.tv_hg);
				tv_gg = (TextView) itemView.findViewById(R.id.tv_gg);
				tv_hc = (TextView) itemView.findViewById(R.id.tv_hc);
				tv_gc = (TextView) itemView.findViewById(R.id.tv_gc);
				layout_stat = (LinearLayout) itemView
						.findViewById(R.id.layout_stat);
				img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
				tv_hn = (TextView) itemView.findViewById(R.id.tv_hn);
				tv_hr = (TextView) itemView.findViewById(R.id.tv_hr);
				tv_hy = (TextView) itemView.findViewById(R.id.tv_hy);
				tv_gn = (TextView) itemView.findViewById(R.id.tv_gn);
				tv_gr = (TextView) itemView.findViewById(R.id.tv_gr);
				tv_gy = (TextView) itemView.findViewById(R.id.tv_gy);
				tv_chupan = (TextView) itemView.findViewById(R.id.tv_chupan);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
				layout_shijianzhou = (RelativeLayout) itemView
						.findViewById(R.id.layout_shijianzhou);
				tv_hp = (TextView) itemView.findViewById(R.id.tv_hp);
				tv_gp = (TextView) itemView.findViewById(R.id.tv_gp);
				tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
				tv_jingcai_type = (TextView) itemView.findViewById(R.id.tv_jingcai_type);
			}

		}

		/**
		 * Views of the "未" row layout item_diary_jjks_new_1; it has no score, card or timeline
		 * fields, so its bind branch sets none of them.
		 */
		public class ItemViewHolder_jjks extends RecyclerView.ViewHolder {

			public LinearLayout layout_sub;
			public RelativeLayout layout_leagueName;
			public ImageView img_country;
			public TextView tv_leagueName;
			public TextView tv_stat;
			public LinearLayout layout_stat;
			public ImageView img_stat;
			public ImageView img_live_video;
			public TextView tv_hn;
			public TextView tv_gn;
			public TextView tv_hp;
			public TextView tv_gp;
			public TextView tv_chupan;
			public TextView tv_time;
			public TextView tv_comment_count;
			public ImageView img_fenxi;
			public TextView tv_jingcai_type;

			public ItemViewHolder_jjks(View itemView) {
				super(itemView);

				layout_sub = (LinearLayout) itemView
						.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) itemView
						.findViewById(R.id.layout_leagueName);
				img_country = (ImageView) itemView
						.findViewById(R.id.img_country);
				tv_leagueName = (TextView) itemView
						.findViewById(R.id.tv_leagueName);
				tv_stat = (TextView) itemView.findViewById(R.id.tv_stat);
				layout_stat = (LinearLayout) itemView
						.findViewById(R.id.layout_stat);
				img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
				img_live_video = (ImageView) itemView
						.findViewById(R.id.img_live_video);
				tv_hn = (TextView) itemView.findViewById(R.id.tv_hn);
				tv_gn = (TextView) itemView.findViewById(R.id.tv_gn);
				tv_hp = (TextView) itemView.findViewById(R.id.tv_hp);
				tv_gp = (TextView) itemView.findViewById(R.id.tv_gp);
				tv_chupan = (TextView) itemView.findViewById(R.id.tv_chupan);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
				tv_comment_count = (TextView) itemView
						.findViewById(R.id.tv_comment_count);
				img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);
				tv_jingcai_type = (TextView) itemView.findViewById(R.id.tv_jingcai_type);
			}

		}

		/**
		 * Views of the layout item_race_zzjx_new_1 used for every other status, with score and
		 * card fields, a timeline container and tv_live.
		 */
		public class ItemViewHolder_zzjx extends RecyclerView.ViewHolder {

			public LinearLayout layout_sub;
			public RelativeLayout layout_leagueName;
			public ImageView img_country;
			public TextView tv_leagueName;
			public TextView tv_time;
			public TextView tv_hg;
			public TextView tv_gg;
			public TextView tv_hc;
			public TextView tv_gc;
			public LinearLayout layout_stat;
			public ImageView img_stat;
			public TextView tv_hn;
			public TextView tv_hr;
			public TextView tv_hy;
			public TextView tv_gn;
			public TextView tv_gr;
			public TextView tv_gy;
			public TextView tv_chupan;
			public TextView tv_live;
			public RelativeLayout layout_shijianzhou;
			public TextView tv_hp;
			public TextView tv_gp;
			public ImageView img_live_video;
			public TextView tv_comment_count;
			public ImageView img_fenxi;
			public TextView tv_jingcai_type;

			public ItemViewHolder_zzjx(View itemView) {
				super(itemView);

				layout_sub = (LinearLayout) itemView
						.findViewById(R.id.layout_sub);
				layout_leagueName = (RelativeLayout) itemView
						.findViewById(R.id.layout_leagueName);
				img_country = (ImageView) itemView
						.findViewById(R.id.img_country);
				tv_leagueName = (TextView) itemView
						.findViewById(R.id.tv_leagueName);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
				tv_hg = (TextView) itemView.findViewById(R.id.tv_hg);
				tv_gg = (TextView) itemView.findViewById(R.id.tv_gg);
				tv_hc = (TextView) itemView.findViewById(R.id.tv_hc);
				tv_gc = (TextView) itemView.findViewById(R.id.tv_gc);
				layout_stat = (LinearLayout) itemView
						.findViewById(R.id.layout_stat);
				img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
				tv_hn = (TextView) itemView.findViewById(R.id.tv_hn);
				tv_hr = (TextView) itemView.findViewById(R.id.tv_hr);
				tv_hy = (TextView) itemView.findViewById(R.id.tv_hy);
				tv_gn = (TextView) itemView.findViewById(R.id.tv_gn);
				tv_gr = (TextView) itemView.findViewById(R.id.tv_gr);
				tv_gy = (TextView) itemView.findViewById(R.id.tv_gy);
				tv_chupan = (TextView) itemView.findViewById(R.id.tv_chupan);
				tv_live = (TextView) itemView.findViewById(R.id.tv_live);
				layout_shijianzhou = (RelativeLayout) itemView
						.findViewById(R.id.layout_shijianzhou);
				tv_hp = (TextView) itemView.findViewById(R.id.tv_hp);
				tv_gp = (TextView) itemView.findViewById(R.id.tv_gp);
				img_live_video = (ImageView) itemView
						.findViewById(R.id.img_live_video);
				tv_comment_count = (TextView) itemView
						.findViewById(R.id.tv_comment_count);
				img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);
				tv_jingcai_type = (TextView) itemView.findViewById(R.id.tv_jingcai_type);
			}

		}

		/**
		 * Inflates with a null parent and sets MATCH_PARENT by WRAP_CONTENT params by hand,
		 * because a view inflated without a parent does not keep its layout's root params.
		 */
		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
				int viewType) {
			View v = null;
			RecyclerView.ViewHolder holder;
			if (viewType == TYPE_FOOTER) {
				v = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.refresh_footer, null);
				v.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				// Also stored in the base adapter's footerHolder field before being returned.
				footerHolder = new FooterViewHolder(v);
				holder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				// A bare TextView fills the last position when isFullScreen is false.
				holder = new NullViewHolder(new TextView(parent.getContext()));
			} else if (viewType == TYPE_ITEM_1) {
				v = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_diary_yjjs_new_1, null);
				v.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_yjjs(v);
			} else if (viewType == TYPE_ITEM_2) {
				v = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_diary_jjks_new_1, null);
				v.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_jjks(v);
			} else {
				v = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_race_zzjx_new_1, null);
				v.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_zzjx(v);
			}

			return holder;
		}

		/**
		 * Dispatches on holder class. Holders are recycled, so every view a branch does not set
		 * keeps the value from the match it showed before.
		 */
		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder,
				final int position) {
			// The footer spinner rotates only while visible and while isComplete is false.
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
					h.footerRiv.startRotate();
				}
			} else if (holder instanceof ItemViewHolder_yjjs) {
				// position indexes raceVec_show directly, so match rows must occupy positions 0 to
				// size minus 1.
				final DiaryInfo model = raceVec_show.get(position);
				// The header row shows only on a model flagged by initDiaryInfos as the first of a
				// league run.
				if (!model.isTag) {
					((ItemViewHolder_yjjs) holder).layout_leagueName
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_yjjs) holder).layout_leagueName
							.setVisibility(View.VISIBLE);
					// choise_name 1, 2 and 3 pick standard_name, name or sb_name. Any other value
					// leaves the text the recycled view already had. Like the other checks, this
					// defaults to 1 when unset.
					if (sp.getInt("choise_name", 1) == 1) {
						((ItemViewHolder_yjjs) holder).tv_leagueName
								.setText(model.leaguesInfo.standard_name);
					} else if (sp.getInt("choise_name", 1) == 2) {
						((ItemViewHolder_yjjs) holder).tv_leagueName
								.setText(model.leaguesInfo.name);
					} else if (sp.getInt("choise_name", 1) == 3) {
						((ItemViewHolder_yjjs) holder).tv_leagueName
								.setText(model.leaguesInfo.sb_name);
					}

					// Flag image address built from the league's country_id; Picasso shows
					// guoqi_default until the image loads.
					String country_path = "http://s.football-assets.example/country/m/"
							+ model.leaguesInfo.country_id + ".png";
					Picasso.with(context)
							.load(country_path)
							.placeholder(R.drawable.guoqi_default)
							.into(((ItemViewHolder_yjjs) holder).img_country);
				}

				((ItemViewHolder_yjjs) holder).layout_leagueName
						.setOnClickListener(new View.OnClickListener() {
							// Opens the league page with the league name matching the current
							// choise_name setting plus the league id; with any other setting only
							// the id is put in the Intent.
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(
										Activity_RaceList_Team_Fight.this,
										Activity_LeagueZhuYe.class);
								// The setting is read at tap time, so a change made after binding
								// still takes effect for the Intent.
								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("league_name",
											model.leaguesInfo.standard_name);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("league_name",
											model.leaguesInfo.name);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("league_name",
											model.leaguesInfo.sb_name);
								}
								intent.putExtra("league_id",
										model.leaguesInfo.id);
								startActivity(intent);
							}
						});

				((ItemViewHolder_yjjs) holder).layout_sub
						.setOnClickListener(new View.OnClickListener() {
							// Opens the match detail screen by id, with the league name chosen by
							// the same choise_name rule.
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(
										Activity_RaceList_Team_Fight.this,
										Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", model.id);

								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("leagueName",
											model.leaguesInfo.standard_name);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("leagueName",
											model.leaguesInfo.name);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("leagueName",
											model.leaguesInfo.sb_name);
								}
								startActivity(intent);
							}
						});

				// Caps the comment count label, e.g. rcn 12000 shows "9999+" and rcn 250 shows
				// "250".
				if (model.rcn > 9999) {
					((ItemViewHolder_yjjs) holder).tv_comment_count
							.setText("9999+");
				} else {
					((ItemViewHolder_yjjs) holder).tv_comment_count
							.setText("" + model.rcn);
				}

				// An empty string from FormatJingCaiType hides the badge; anything else is shown
				// as its text.
				String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c, model.bd_c, model.zc_c, 0);
				if (jingcai_type.equals("")) {
					((ItemViewHolder_yjjs) holder).tv_jingcai_type
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_yjjs) holder).tv_jingcai_type
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_jingcai_type
							.setText(jingcai_type);
				}

				((ItemViewHolder_yjjs) holder).tv_status
						.setText(model.status);

				((ItemViewHolder_yjjs) holder).tv_hg
						.setText("" + model.race_end.host_goal);

				((ItemViewHolder_yjjs) holder).tv_gg
						.setText("" + model.race_end.guest_goal);

				((ItemViewHolder_yjjs) holder).tv_hc
						.setText("" + model.race_end.host_corner);

				((ItemViewHolder_yjjs) holder).tv_gc
						.setText("" + model.race_end.guest_corner);

				// Team labels come from MarketUtils.InterceptString with the chosen name variant,
				// the ranking and the red and yellow card counts from race_end.
				if (sp.getInt("choise_name", 1) == 1) {

					((ItemViewHolder_yjjs) holder).tv_hn
							.setText(MarketUtils.InterceptString(
									model.hostTeam.st_name, model.host_pm,
									model.race_end.host_redcard,
									model.race_end.host_yellowcard));

					((ItemViewHolder_yjjs) holder).tv_gn
							.setText(MarketUtils.InterceptString(
									model.guestTeam.st_name, model.guest_pm,
									model.race_end.guest_redcard,
									model.race_end.guest_yellowcard));

				} else if (sp.getInt("choise_name", 1) == 2) {

					((ItemViewHolder_yjjs) holder).tv_hn
							.setText(MarketUtils.InterceptString(model.hostTeam.name,
									model.host_pm, model.race_end.host_redcard,
									model.race_end.host_yellowcard));

					((ItemViewHolder_yjjs) holder).tv_gn
							.setText(MarketUtils.InterceptString(model.guestTeam.name,
									model.guest_pm, model.race_end.guest_redcard,
									model.race_end.guest_yellowcard));

				} else if (sp.getInt("choise_name", 1) == 3) {

					((ItemViewHolder_yjjs) holder).tv_hn
							.setText(MarketUtils.InterceptString(
									model.hostTeam.sb_name, model.host_pm,
									model.race_end.host_redcard,
									model.race_end.host_yellowcard));

					((ItemViewHolder_yjjs) holder).tv_gn
							.setText(MarketUtils.InterceptString(
									model.guestTeam.sb_name, model.guest_pm,
									model.race_end.guest_redcard,
									model.race_end.guest_yellowcard));

				}

				// Rankings show as "[n]" only when both teams have a positive one, e.g. host_pm 3
				// with guest_pm 0 hides both.
				if (model.host_pm > 0 && model.guest_pm > 0) {

					(((ItemViewHolder_yjjs) holder).tv_hp)
							.setVisibility(View.VISIBLE);
					(((ItemViewHolder_yjjs) holder).tv_gp)
							.setVisibility(View.VISIBLE);

					((ItemViewHolder_yjjs) holder).tv_hp.setText("["
							+ model.host_pm + "]");
					((ItemViewHolder_yjjs) holder).tv_gp.setText("["
							+ model.guest_pm + "]");
				} else {
					(((ItemViewHolder_yjjs) holder).tv_hp)
							.setVisibility(View.GONE);
					(((ItemViewHolder_yjjs) holder).tv_gp)
							.setVisibility(View.GONE);
				}

				// Each card counter is hidden at zero and shows the number otherwise, using
				// race_end's counts.
				if (model.race_end.host_yellowcard > 0) {
					(((ItemViewHolder_yjjs) holder).tv_hy)
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_hy
							.setText("" + model.race_end.host_yellowcard);
				} else {
					(((ItemViewHolder_yjjs) holder).tv_hy)
							.setVisibility(View.GONE);
				}
				if (model.race_end.host_redcard > 0) {
					(((ItemViewHolder_yjjs) holder).tv_hr)
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_hr
							.setText("" + model.race_end.host_redcard);
				} else {
					(((ItemViewHolder_yjjs) holder).tv_hr)
							.setVisibility(View.GONE);
				}

				if (model.race_end.guest_yellowcard > 0) {
					(((ItemViewHolder_yjjs) holder).tv_gy)
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_gy
							.setText("" + model.race_end.guest_yellowcard);
				} else {
					(((ItemViewHolder_yjjs) holder).tv_gy)
							.setVisibility(View.GONE);
				}
				if (model.race_end.guest_redcard > 0) {
					(((ItemViewHolder_yjjs) holder).tv_gr)
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs) holder).tv_gr
							.setText("" + model.race_end.guest_redcard);
				} else {
					(((ItemViewHolder_yjjs) holder).tv_gr)
							.setVisibility(View.GONE);
				}

				((ItemViewHolder_yjjs) holder).tv_time
						.setText(model.race_time.substring(0, 16));

				((ItemViewHolder_yjjs) holder).tv_chupan
						.setText("初： "
								+ MarketUtils.JiSuanPankou(model.rangfen_handicap)
								+ " / "
								+ MarketUtils.JiSuanPankou(model.daxiao_handicap)
								+ " / "
								+ MarketUtils.JiSuanPankou(model.corner_handicap));

				// star_activity when is_faved is 1, star_normal for any other value.
				if (model.is_faved == 1) {
					((ItemViewHolder_yjjs) holder).img_stat
							.setImageResource(R.drawable.star_activity);
				} else {
					((ItemViewHolder_yjjs) holder).img_stat
							.setImageResource(R.drawable.star_normal);
				}

				((ItemViewHolder_yjjs) holder).img_stat
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// Without a token, a dialog offers cancel or login instead of
								// sending a request.
								if (token == null || token.equals("")) {
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_RaceList_Team_Fight.this);
									builder.setCannel(true);
									builder.setMessage("登录后才能添加关注的比赛");
									builder.setNegativeButton(
											"取消",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});
									builder.setPositiveButton(
											"登录",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													// Tags the login Intent with this screen's name
													// under "from"; the new token is read back in
													// onRestart.
													Intent intent = new Intent();
													intent.setClass(
															Activity_RaceList_Team_Fight.this,
															Activity_Login.class);
													intent.putExtra("from", "Activity_RaceList_Team_Fight");
													startActivity(intent);
													dialog.dismiss();
												}
											});
									builder.create().show();
								} else {

									// The toggle goes by the current local is_faved; values other
									// than 0 and 1 send nothing. The star image changes only after
									// the server answers.
									if (model.is_faved == 0) {
										Fav(model.id);
									} else if (model.is_faved == 1) {
										UnFav(model.id);
									}
								}
							}
						});

				((ItemViewHolder_yjjs) holder).layout_shijianzhou
						.removeAllViewsInLayout();

				// The container was emptied just before, so each holder shows at most one
				// timeline. A cached timeline may still sit in another holder's container, and a
				// view can have only one parent, so it is detached from that container first;
				// addView would throw otherwise.
				if (scheduleHashMap.containsKey(model.id)) {
					View view = scheduleHashMap.get(model.id);
					ViewGroup temp = (ViewGroup) view.getParent();
					if (temp != null) {
						// Emptying the old parent is enough, because that container holds only
						// this one timeline.
						temp.removeAllViews();
					}
					((ItemViewHolder_yjjs) holder).layout_shijianzhou
							.addView(view);
				} else {
					// The first bind of this match draws its timeline from eventsgraphInfo at
					// screen width and caches it by id for later binds.
					View view = MarketUtils.DrawTimeBase_2(
							context, model.eventsgraphInfo, ScreenWidth);
					((ItemViewHolder_yjjs) holder).layout_shijianzhou
							.addView(view);
					scheduleHashMap.put(model.id, view);
				}

			} else if (holder instanceof ItemViewHolder_jjks) {
				// Same header and click wiring as the "全" branch; this layout shows no score,
				// cards or timeline.
				final DiaryInfo model = raceVec_show.get(position);
				if (!model.isTag) {
					((ItemViewHolder_jjks) holder).layout_leagueName
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks) holder).layout_leagueName
							.setVisibility(View.VISIBLE);
					if (sp.getInt("choise_name", 1) == 1) {
						((ItemViewHolder_jjks) holder).tv_leagueName
								.setText(model.leaguesInfo.standard_name);
					} else if (sp.getInt("choise_name", 1) == 2) {
						((ItemViewHolder_jjks) holder).tv_leagueName
								.setText(model.leaguesInfo.name);
					} else if (sp.getInt("choise_name", 1) == 3) {
						((ItemViewHolder_jjks) holder).tv_leagueName
								.setText(model.leaguesInfo.sb_name);
					}

					String country_path = "http://s.football-assets.example/country/m/"
							+ model.leaguesInfo.country_id + ".png";
					Picasso.with(context)
							.load(country_path)
							.placeholder(R.drawable.guoqi_default)
							.into(((ItemViewHolder_jjks) holder).img_country);
				}

				((ItemViewHolder_jjks) holder).layout_leagueName
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(
										Activity_RaceList_Team_Fight.this,
										Activity_LeagueZhuYe.class);
								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("league_name",
											model.leaguesInfo.standard_name);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("league_name",
											model.leaguesInfo.name);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("league_name",
											model.leaguesInfo.sb_name);
								}
								intent.putExtra("league_id",
										model.leaguesInfo.id);
								startActivity(intent);
							}
						});

				((ItemViewHolder_jjks) holder).layout_sub
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(
										Activity_RaceList_Team_Fight.this,
										Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", model.id);
								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("leagueName",
											model.leaguesInfo.standard_name);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("leagueName",
											model.leaguesInfo.name);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("leagueName",
											model.leaguesInfo.sb_name);
								}
								startActivity(intent);
							}
						});

				// Same 9999+ cap as the other rows.
				if (model.rcn > 9999) {
					((ItemViewHolder_jjks) holder).tv_comment_count
							.setText("9999+");
				} else {
					((ItemViewHolder_jjks) holder).tv_comment_count
							.setText("" + model.rcn);
				}

				// Analysis icon shown unless have_enough_history is 0.
				if (model.have_enough_history == 0) {
					((ItemViewHolder_jjks) holder).img_fenxi
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks) holder).img_fenxi
							.setVisibility(View.VISIBLE);
				}

				String jingcai_type_1 = MarketUtils.FormatJingCaiType(model.jc_c, model.bd_c, model.zc_c, 0);
				// Empty category text hides the badge, as in the "全" row.
				if (jingcai_type_1.equals("")) {
					((ItemViewHolder_jjks) holder).tv_jingcai_type
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks) holder).tv_jingcai_type
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks) holder).tv_jingcai_type
							.setText(jingcai_type_1);
				}

				((ItemViewHolder_jjks) holder).tv_stat.setText(model.status);
				// Plain team names from the chosen variant; unlike the other two layouts, no
				// ranking or card text is added to the name.
				if (sp.getInt("choise_name", 1) == 1) {
					((ItemViewHolder_jjks) holder).tv_hn
							.setText(model.hostTeam.st_name);
					((ItemViewHolder_jjks) holder).tv_gn
							.setText(model.guestTeam.st_name);
				} else if (sp.getInt("choise_name", 1) == 2) {
					((ItemViewHolder_jjks) holder).tv_hn
							.setText(model.hostTeam.name);
					((ItemViewHolder_jjks) holder).tv_gn
							.setText(model.guestTeam.name);
				} else if (sp.getInt("choise_name", 1) == 3) {
					((ItemViewHolder_jjks) holder).tv_hn
							.setText(model.hostTeam.sb_name);
					((ItemViewHolder_jjks) holder).tv_gn
							.setText(model.guestTeam.sb_name);
				}

				// Same both-positive rule for the "[n]" rankings as the "全" row.
				if (model.host_pm > 0 && model.guest_pm > 0) {

					(((ItemViewHolder_jjks) holder).tv_hp)
							.setVisibility(View.VISIBLE);
					(((ItemViewHolder_jjks) holder).tv_gp)
							.setVisibility(View.VISIBLE);

					((ItemViewHolder_jjks) holder).tv_hp.setText("["
							+ model.host_pm + "]");
					((ItemViewHolder_jjks) holder).tv_gp.setText("["
							+ model.guest_pm + "]");
				} else {
					(((ItemViewHolder_jjks) holder).tv_hp)
							.setVisibility(View.GONE);
					(((ItemViewHolder_jjks) holder).tv_gp)
							.setVisibility(View.GONE);
				}

				((ItemViewHolder_jjks) holder).tv_chupan
						.setText("初： "
								+ MarketUtils.JiSuanPankou(model.rangfen_handicap)
								+ " / "
								+ MarketUtils.JiSuanPankou(model.daxiao_handicap)
								+ " / "
								+ MarketUtils.JiSuanPankou(model.corner_handicap));
				((ItemViewHolder_jjks) holder).tv_time
						.setText(model.race_time.substring(0, 16));

				// The star image depends on focus (1 to 5 picks a numbered variant) and on
				// is_faved (activity versus normal set). Example: focus 3 with is_faved 0 gives
				// star_small_normal_3. A focus above 5 or below 0, or is_faved outside 0 and 1,
				// matches no branch and leaves the recycled image.
				if (model.focus > 0 && model.is_faved == 1) {
					if (model.focus == 1) {
						((ItemViewHolder_jjks) holder).img_stat
								.setImageResource(R.drawable.star_small_activity_1);
					} else if (model.focus == 2) {
						((ItemViewHolder_jjks) holder).img_stat
								.setImageResource(R.drawable.star_small_activity_2);
					} else if (model.focus == 3) {
						((ItemViewHolder_jjks) holder).img_stat
								.setImageResource(R.drawable.star_small_activity_3);
					} else if (model.focus == 4) {
						((ItemViewHolder_jjks) holder).img_stat
								.setImageResource(R.drawable.star_small_activity_4);
					} else if (model.focus == 5) {
						((ItemViewHolder_jjks) holder).img_stat
								.setImageResource(R.drawable.star_small_activity_5);
					}
				} else if (model.focus > 0 && model.is_faved == 0) {
					// Numbered normal variants, used when the match is not favourited.
					if (model.focus == 1) {
						((ItemViewHolder_jjks) holder).img_stat
								.setImageResource(R.drawable.star_small_normal_1);
					} else if (model.focus == 2) {
						((ItemViewHolder_jjks) holder).img_stat
								.setImageResource(R.drawable.star_small_normal_2);
					} else if (model.focus == 3) {
						((ItemViewHolder_jjks) holder).img_stat
								.setImageResource(R.drawable.star_small_normal_3);
					} else if (model.focus == 4) {
						((ItemViewHolder_jjks) holder).img_stat
								.setImageResource(R.drawable.star_small_normal_4);
					} else if (model.focus == 5) {
						((ItemViewHolder_jjks) holder).img_stat
								.setImageResource(R.drawable.star_small_normal_5);
					}
				} else if (model.focus == 0 && model.is_faved == 1) {
					((ItemViewHolder_jjks) holder).img_stat
							.setImageResource(R.drawable.star_activity);
				} else if (model.focus == 0 && model.is_faved == 0) {
					((ItemViewHolder_jjks) holder).img_stat
							.setImageResource(R.drawable.star_normal);
				}

				// Live-video icon hidden only when live is 0; any other value shows it.
				if (model.live == 0) {
					((ItemViewHolder_jjks) holder).img_live_video
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks) holder).img_live_video
							.setVisibility(View.VISIBLE);
				}

				((ItemViewHolder_jjks) holder).img_stat
						.setOnClickListener(new View.OnClickListener() {
							// Same login check and Fav or UnFav toggle as the "全" row.
							public void onClick(View v) {
								if (token == null || token.equals("")) {
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_RaceList_Team_Fight.this);
									builder.setCannel(true);
									builder.setMessage("登录后才能添加关注的比赛");
									builder.setNegativeButton(
											"取消",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});
									builder.setPositiveButton(
											"登录",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent();
													intent.setClass(
															Activity_RaceList_Team_Fight.this,
															Activity_Login.class);
													intent.putExtra("from", "Activity_RaceList_Team_Fight");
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

			} else if (holder instanceof ItemViewHolder_zzjx) {
				// Same header and click wiring as above; scores and cards here come from race_data
				// instead of race_end.
				final DiaryInfo model = raceVec_show.get(position);
				if (!model.isTag) {
					((ItemViewHolder_zzjx) holder).layout_leagueName
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx) holder).layout_leagueName
							.setVisibility(View.VISIBLE);
					if (sp.getInt("choise_name", 1) == 1) {
						((ItemViewHolder_zzjx) holder).tv_leagueName
								.setText(model.leaguesInfo.standard_name);
					} else if (sp.getInt("choise_name", 1) == 2) {
						((ItemViewHolder_zzjx) holder).tv_leagueName
								.setText(model.leaguesInfo.name);
					} else if (sp.getInt("choise_name", 1) == 3) {
						((ItemViewHolder_zzjx) holder).tv_leagueName
								.setText(model.leaguesInfo.sb_name);
					}

					String country_path = "http://s.football-assets.example/country/m/"
							+ model.leaguesInfo.country_id + ".png";
					Picasso.with(context)
							.load(country_path)
							.placeholder(R.drawable.guoqi_default)
							.into(((ItemViewHolder_zzjx) holder).img_country);
				}

				((ItemViewHolder_zzjx) holder).layout_leagueName
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(
										Activity_RaceList_Team_Fight.this,
										Activity_LeagueZhuYe.class);
								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("league_name",
											model.leaguesInfo.standard_name);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("league_name",
											model.leaguesInfo.name);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("league_name",
											model.leaguesInfo.sb_name);
								}
								intent.putExtra("league_id",
										model.leaguesInfo.id);
								startActivity(intent);
							}
						});

				((ItemViewHolder_zzjx) holder).layout_sub
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(
										Activity_RaceList_Team_Fight.this,
										Activity_RaceInfo_New_1.class);
								intent.putExtra("raceid", model.id);
								if (sp.getInt("choise_name", 1) == 1) {
									intent.putExtra("leagueName",
											model.leaguesInfo.standard_name);
								} else if (sp.getInt("choise_name", 1) == 2) {
									intent.putExtra("leagueName",
											model.leaguesInfo.name);
								} else if (sp.getInt("choise_name", 1) == 3) {
									intent.putExtra("leagueName",
											model.leaguesInfo.sb_name);
								}
								startActivity(intent);
							}
						});

				// Same 9999+ cap as the other rows.
				if (model.rcn > 9999) {
					((ItemViewHolder_zzjx) holder).tv_comment_count
							.setText("9999+");
				} else {
					((ItemViewHolder_zzjx) holder).tv_comment_count
							.setText("" + model.rcn);
				}

				// Analysis icon hidden only when have_enough_history is 0.
				if (model.have_enough_history == 0) {
					((ItemViewHolder_zzjx) holder).img_fenxi
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx) holder).img_fenxi
							.setVisibility(View.VISIBLE);
				}

				String jingcai_type_2 = MarketUtils.FormatJingCaiType(model.jc_c, model.bd_c, model.zc_c, 0);

				if (jingcai_type_2.equals("")) {
					((ItemViewHolder_zzjx) holder).tv_jingcai_type
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx) holder).tv_jingcai_type
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_jingcai_type
							.setText(jingcai_type_2);
				}

				// The time slot shows the status itself: "半" as it is, anything else with an
				// apostrophe appended, e.g. "67" becomes "67'".
				if (model.status.equals("半")) {
					((ItemViewHolder_zzjx) holder).tv_time
							.setText(model.status);
				} else {
					((ItemViewHolder_zzjx) holder).tv_time.setText(model.status
							+ "'");
				}

				// Same InterceptString labels as the "全" row, but with card counts from race_data.
				if (sp.getInt("choise_name", 1) == 1) {

					((ItemViewHolder_zzjx) holder).tv_hn
							.setText(MarketUtils.InterceptString(
									model.hostTeam.st_name, model.host_pm,
									model.race_data.host_redcard,
									model.race_data.host_yellowcard));

					((ItemViewHolder_zzjx) holder).tv_gn
							.setText(MarketUtils.InterceptString(
									model.guestTeam.st_name, model.guest_pm,
									model.race_data.guest_redcard,
									model.race_data.guest_yellowcard));

				} else if (sp.getInt("choise_name", 1) == 2) {

					((ItemViewHolder_zzjx) holder).tv_hn
							.setText(MarketUtils.InterceptString(model.hostTeam.name,
									model.host_pm, model.race_data.host_redcard,
									model.race_data.host_yellowcard));

					((ItemViewHolder_zzjx) holder).tv_gn
							.setText(MarketUtils.InterceptString(model.guestTeam.name,
									model.guest_pm, model.race_data.guest_redcard,
									model.race_data.guest_yellowcard));

				} else if (sp.getInt("choise_name", 1) == 3) {

					((ItemViewHolder_zzjx) holder).tv_hn
							.setText(MarketUtils.InterceptString(
									model.hostTeam.sb_name, model.host_pm,
									model.race_data.host_redcard,
									model.race_data.host_yellowcard));

					((ItemViewHolder_zzjx) holder).tv_gn
							.setText(MarketUtils.InterceptString(
									model.guestTeam.sb_name, model.guest_pm,
									model.race_data.guest_redcard,
									model.race_data.guest_yellowcard));
				}

				// Same both-positive rule for the "[n]" rankings.
				if (model.host_pm > 0 && model.guest_pm > 0) {

					(((ItemViewHolder_zzjx) holder).tv_hp)
							.setVisibility(View.VISIBLE);
					(((ItemViewHolder_zzjx) holder).tv_gp)
							.setVisibility(View.VISIBLE);

					((ItemViewHolder_zzjx) holder).tv_hp.setText("["
							+ model.host_pm + "]");
					((ItemViewHolder_zzjx) holder).tv_gp.setText("["
							+ model.guest_pm + "]");
				} else {
					(((ItemViewHolder_zzjx) holder).tv_hp)
							.setVisibility(View.GONE);
					(((ItemViewHolder_zzjx) holder).tv_gp)
							.setVisibility(View.GONE);
				}

				((ItemViewHolder_zzjx) holder).tv_hg
						.setText("" + model.race_data.host_goal);
				((ItemViewHolder_zzjx) holder).tv_gg
						.setText("" + model.race_data.guest_goal);
				((ItemViewHolder_zzjx) holder).tv_hc
						.setText("" + model.race_data.host_corner);
				((ItemViewHolder_zzjx) holder).tv_gc
						.setText("" + model.race_data.guest_corner);

				// Each counter is hidden at zero, as in the "全" row, using race_data's counts.
				if (model.race_data.host_redcard > 0) {
					(((ItemViewHolder_zzjx) holder).tv_hr)
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_hr
							.setText("" + model.race_data.host_redcard);
				} else {
					(((ItemViewHolder_zzjx) holder).tv_hr)
							.setVisibility(View.GONE);
				}

				if (model.race_data.host_yellowcard > 0) {
					(((ItemViewHolder_zzjx) holder).tv_hy)
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_hy
							.setText("" + model.race_data.host_yellowcard);
				} else {
					(((ItemViewHolder_zzjx) holder).tv_hy)
							.setVisibility(View.GONE);
				}

				if (model.race_data.guest_redcard > 0) {
					(((ItemViewHolder_zzjx) holder).tv_gr)
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_gr
							.setText("" + model.race_data.guest_redcard);
				} else {
					(((ItemViewHolder_zzjx) holder).tv_gr)
							.setVisibility(View.GONE);
				}

				if (model.race_data.guest_yellowcard > 0) {
					(((ItemViewHolder_zzjx) holder).tv_gy)
							.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx) holder).tv_gy
							.setText("" + model.race_data.guest_yellowcard);
				} else {
					(((ItemViewHolder_zzjx) holder).tv_gy)
							.setVisibility(View.GONE);
				}

				((ItemViewHolder_zzjx) holder).tv_chupan
						.setText("初： "
								+ MarketUtils.JiSuanPankou(model.rangfen_handicap)
								+ " / "
								+ MarketUtils.JiSuanPankou(model.daxiao_handicap)
								+ " / "
								+ MarketUtils.JiSuanPankou(model.corner_handicap));
				((ItemViewHolder_zzjx) holder).tv_live.setText("即： -/-/-");

				// Same focus and is_faved star choice as the "未" row, including leaving the image
				// unchanged for values outside those ranges.
				if (model.focus > 0 && model.is_faved == 1) {
					if (model.focus == 1) {
						((ItemViewHolder_zzjx) holder).img_stat
								.setImageResource(R.drawable.star_small_activity_1);
					} else if (model.focus == 2) {
						((ItemViewHolder_zzjx) holder).img_stat
								.setImageResource(R.drawable.star_small_activity_2);
					} else if (model.focus == 3) {
						((ItemViewHolder_zzjx) holder).img_stat
								.setImageResource(R.drawable.star_small_activity_3);
					} else if (model.focus == 4) {
						((ItemViewHolder_zzjx) holder).img_stat
								.setImageResource(R.drawable.star_small_activity_4);
					} else if (model.focus == 5) {
						((ItemViewHolder_zzjx) holder).img_stat
								.setImageResource(R.drawable.star_small_activity_5);
					}
				} else if (model.focus > 0 && model.is_faved == 0) {
					if (model.focus == 1) {
						((ItemViewHolder_zzjx) holder).img_stat
								.setImageResource(R.drawable.star_small_normal_1);
					} else if (model.focus == 2) {
						((ItemViewHolder_zzjx) holder).img_stat
								.setImageResource(R.drawable.star_small_normal_2);
					} else if (model.focus == 3) {
						((ItemViewHolder_zzjx) holder).img_stat
								.setImageResource(R.drawable.star_small_normal_3);
					} else if (model.focus == 4) {
						((ItemViewHolder_zzjx) holder).img_stat
								.setImageResource(R.drawable.star_small_normal_4);
					} else if (model.focus == 5) {
						((ItemViewHolder_zzjx) holder).img_stat
								.setImageResource(R.drawable.star_small_normal_5);
					}
				} else if (model.focus == 0 && model.is_faved == 1) {
					((ItemViewHolder_zzjx) holder).img_stat
							.setImageResource(R.drawable.star_activity);
				} else if (model.focus == 0 && model.is_faved == 0) {
					((ItemViewHolder_zzjx) holder).img_stat
							.setImageResource(R.drawable.star_normal);
				}

				// Live-video icon hidden only when live is 0.
				if (model.live == 0) {
					((ItemViewHolder_zzjx) holder).img_live_video
							.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx) holder).img_live_video
							.setVisibility(View.VISIBLE);
				}
				((ItemViewHolder_zzjx) holder).img_stat
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								if (token == null || token.equals("")) {
									Dialog_Model.Builder builder = new Dialog_Model.Builder(
											Activity_RaceList_Team_Fight.this);
									builder.setCannel(true);
									builder.setMessage("登录后才能添加关注的比赛");
									builder.setNegativeButton(
											"取消",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											});
									builder.setPositiveButton(
											"登录",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent();
													intent.setClass(
															Activity_RaceList_Team_Fight.this,
															Activity_Login.class);
													intent.putExtra("from", "Activity_RaceList_Team_Fight");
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

				((ItemViewHolder_zzjx) holder).layout_shijianzhou
						.removeAllViewsInLayout();

				// Same cached-timeline reuse as the "全" row: detach from any old container, then
				// add.
				if (scheduleHashMap.containsKey(model.id)) {
					View view_zzjx = scheduleHashMap.get(model.id);
					ViewGroup temp = (ViewGroup) view_zzjx.getParent();
					if (temp != null) {
						temp.removeAllViews();
					}
					((ItemViewHolder_zzjx) holder).layout_shijianzhou
							.addView(view_zzjx);
				} else {
					// Drawn once per match id until onRefresh replaces the cache.
					View view_zzjx = MarketUtils.DrawTimeBase_2(
							context, model.eventsgraphInfo, ScreenWidth);
					((ItemViewHolder_zzjx) holder).layout_shijianzhou
							.addView(view_zzjx);
					scheduleHashMap.put(model.id, view_zzjx);
				}
			}
		}
	}
}
