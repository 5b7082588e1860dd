/*
 * Shows one team's matches as a paged list with pull-to-refresh, and lets the user subscribe to
 * the team and favourite single matches. The team comes from the intent extras teamName and
 * teamId. onCreate reads the saved token, builds the views and calls QueryRaceByLeagueID. The
 * Volley callbacks of that query fill raceVec, rebuild raceVec_show through initDiaryInfos, and
 * then attach a new ScheduleAdapter or notify the current one. onRefresh and onUpLoad set page and
 * flash_type before calling the same query, and the callbacks read that mode to decide whether to
 * replace or append. Fav, UnFav, TeamSubscribe and TeamUnSubscribe change local flags only after
 * the server answers, then redraw the rows or the top-right button.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import com.jalvevik.dszuqiu.model.RaceInfo_1;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.FavRequest;
import com.jalvevik.dszuqiu.net2.RaceRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.TeamSubscribeRequest;
import com.jalvevik.dszuqiu.net2.TeamUnSubscribeRequest;
import com.jalvevik.dszuqiu.net2.UnFavRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Vector;

/**
 * Implements the swipe list's refresh and load-more callbacks. The inherited ActivityBase members
 * used here are the title bar setters, the night overlay img_yejian and SetContentLayout.
 */
public class Activity_RaceList_Team extends ActivityBase implements SwipeRecyclerView.OnRefreshAndLoadListener {
	private String teamName;
	private int teamId;
	/**
	 * Login token read from the "setting" preferences and sent with every request. The star click
	 * handlers treat null or empty as logged out. onRestart reads it again, so a login made on
	 * another screen applies when the user returns.
	 */
	private String token;
	/**
	 * Loading dialog builder, set to null in onDestroy. Every callback checks it for null, because
	 * a Volley response can arrive after the activity is destroyed.
	 */
	private Dialog_Loading.Builder dialog_load;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	/**
	 * Display width in pixels, passed to MarketUtils.DrawTimeBase_2 when a row's timeline view is
	 * first drawn.
	 */
	private int ScreenWidth;
	
	private SwipeRefreshLayout mSwipeRefreshWidget;
	private SwipeRecyclerView list_race;
	private WrapContentLinearLayoutManager mLayoutManager;
	private ScheduleAdapter myAdapter;
	private LinearLayout layout_noinfo;
	
	
	/**
	 * All matches loaded so far, in server order. A first load or a refresh replaces it and a
	 * load-more appends to it. Fav and UnFav search it by match id.
	 */
	private Vector<DiaryInfo> raceVec ;
	/**
	 * The list the adapter displays. initDiaryInfos fills it with the same DiaryInfo objects as
	 * raceVec, so an is_faved change made through raceVec is visible here without copying.
	 */
	private Vector<DiaryInfo> raceVec_show;
	
	/**
	 * True from onRefresh until that request's response or error arrives; the list's touch
	 * listener returns this value.
	 */
	private boolean mIsRefreshing = false;
	/**
	 * Page number sent with each request. onRefresh resets it to 1, onUpLoad increments it before
	 * sending, and a failed load-more steps it back.
	 */
	private int page = 1;
	/**
	 * Load mode read by QueryRaceByLeagueID: 1 is the first load, which shows the loading dialog,
	 * 4 is pull-to-refresh and 3 is load-more. 2 takes the same path as 1 but without the dialog.
	 */
	private int flash_type = 1;
	/**
	 * Page size sent with each request.
	 */
	private int per_page = 30;
	/**
	 * Total match count reported by the server; load-more stops once raceVec.size() reaches it.
	 * Example: total 45 with per_page 30 means page 1 brings 30, page 2 brings the count to 45,
	 * and completeAllLoad is then called.
	 */
	private int total;
	/**
	 * 1 means the user follows this team and any other value means not. It is set from every list
	 * response and by the subscribe calls, and read by setView_dingyue and TopRightButtonClick.
	 */
	private int is_team_subscribed;
	
	/**
	 * Timeline view drawn for each match id, kept for the life of the activity. Rebinding a row
	 * reuses the cached view instead of drawing it again, even after a refresh.
	 */
	private HashMap<Integer,View> scheduleHashMap = new HashMap<Integer,View>();

	/**
	 * initParam must run first because the nav title uses teamName. The layout and the base-class
	 * title settings are applied before super.onCreate. The loading dialog is built after initView
	 * and before the first query, which shows it when flash_type is 1.
	 */
	public void onCreate(Bundle savedInstanceState) {
		initParam();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_racelist);
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		super.SetNavTitle(teamName);
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(true);
		super.SetLeftButtonBG(R.drawable.btn_back);

		super.onCreate(savedInstanceState);
		super.set_currentActivity(this);
		
		// Mode 0 is Context.MODE_PRIVATE. isInMain is written as false, and commit writes it
		// synchronously.
		sp = getSharedPreferences("setting", 0);
		token = sp.getString("token", "");
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Display.getWidth gives the width in pixels for the current orientation.
		ScreenWidth = wm.getDefaultDisplay().getWidth();
		
    	// The xianshi_yejian preference toggles the inherited img_yejian overlay, and it defaults
    	// to hidden.
    	boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
    	if(is_yejian) {
    		img_yejian.setVisibility(View.VISIBLE);
    	} else {
    		img_yejian.setVisibility(View.GONE);
    	}
		
		// initView needs setContentView to have run, because it looks up views by id.
		initView();
		
		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load.setCannel(false);
		// First load: flash_type is still 1 here, and raceVec is null, so a request is sent.
		QueryRaceByLeagueID();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Reread so that a login started from the star dialog's "登录" button is picked up when this
		// screen comes back to the front.
		token = sp.getString("token", "");
	}
	
	@Override 
	protected void onDestroy()							//在Activity销毁时调用
	{ 
		super.onDestroy();
		// Stops a loading dialog that is still showing and drops the reference, so later Volley
		// callbacks see null and skip DialogStop.
		if(dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}
	
	/**
	 * teamId falls back to 0 when the extra is missing, and that value is sent unchanged in every
	 * list and subscribe request.
	 */
	private void initParam() {
		teamName = getIntent().getStringExtra("teamName");
		teamId = getIntent().getIntExtra("teamId", 0);
	}

	private void initView() {
		mSwipeRefreshWidget = (SwipeRefreshLayout) this.findViewById(R.id.swipe_refresh_widget);
		list_race = (SwipeRecyclerView) findViewById(R.id.list_race); 

		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
		// The refresh indicator moves from -50 pixels to 50dp converted for the screen density;
		// for example, density 3.0 gives an end offset of 150 pixels.
		mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
						getResources().getDisplayMetrics()));
		// Links the list to the swipe layout and makes this activity receive onRefresh and
		// onUpLoad.
		list_race.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
		
		// The RecyclerView's own size does not depend on its contents, so item changes do not
		// relayout the list itself.
		list_race.setHasFixedSize(true);
		// 使用线性布局
		mLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		list_race.setLayoutManager(mLayoutManager);
		// 设置item动画
		list_race.setItemAnimator(new DefaultItemAnimator());
		
		layout_noinfo = (LinearLayout) this.findViewById(R.id.layout_noinfo);

		// Returning true consumes the touch before the list handles it, so taps and scrolls are
		// ignored while mIsRefreshing is true.
		list_race.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 如果正在刷新数据，则阻止触摸操作，防止刷新数据的同时点击列表进行跳转
				return mIsRefreshing;
			}
		});
	}
	
	/**
	 * Swaps the top-right button background between the two drawables. Any value other than 1
	 * shows the unsubscribed one.
	 */
	private void setView_dingyue() {
		if(is_team_subscribed == 1) {
			super.ShowRightButtonSetBG(true,R.drawable.btn_dingyue_team_yes);
		} else {
			super.ShowRightButtonSetBG(true,R.drawable.btn_dingyue_team_no);
		}
	}
	
	//组装数据，
	//正在进行中、未开始、已结束，分组显示
	//同组中联赛相同的需要进行合并显示
	private Vector<DiaryInfo> initData(Vector<DiaryInfo> dataVec) {
		// Buckets matches by status: "全" goes to dataVec_yjjs, "未" to dataVec_jjks, and every
		// other status to dataVec_zzjx. The output is dataVec_zzjx first, then dataVec_jjks in
		// reverse, then dataVec_yjjs. Each bucket is run through initDiaryInfos, so league headers
		// restart per group. Example: statuses [未 A, 全 B, 45 C, 未 D] give [C, D, A, B].
		Vector<DiaryInfo> vector = new Vector<DiaryInfo>();
		Vector<DiaryInfo> dataVec_zzjx = new Vector<DiaryInfo>();
		Vector<DiaryInfo> dataVec_jjks = new Vector<DiaryInfo>();
		Vector<DiaryInfo> dataVec_yjjs = new Vector<DiaryInfo>();
		//分组
		for(int i=0;i<dataVec.size();i++) {
			DiaryInfo model = dataVec.get(i);
			if (model.status.equals("全")) {
				dataVec_yjjs.add(model);

			} else if (model.status.equals("未")) {
				dataVec_jjks.add(model);

			} else {
				dataVec_zzjx.add(model);
			}
		}
		//合并相同联赛
		if(dataVec_zzjx.size() > 0) {
			Vector<DiaryInfo> temp = initDiaryInfos(dataVec_zzjx);
			for(int i=0;i<temp.size();i++) {
				vector.add(temp.get(i));
			}
		}
		if(dataVec_jjks.size() > 0) {
			Vector<DiaryInfo> temp = initDiaryInfos(dataVec_jjks);
			for(int i=temp.size()-1;i>=0;i--) {
				vector.add(temp.get(i));
			}
		}
		if(dataVec_yjjs.size() > 0) {
			Vector<DiaryInfo> temp = initDiaryInfos(dataVec_yjjs);
			for(int i=0;i<temp.size();i++) {
				vector.add(temp.get(i));
			}
		}
		
		return vector;
	}
	/**
	 * Sets isTag on each match so that a league header shows only where the league name differs
	 * from the previous item's. It returns the same objects in the same order and changes the
	 * passed models in place. Example: leagues [X, X, Y, X] give tags [true, false, true, true].
	 */
	private Vector<DiaryInfo> initDiaryInfos(Vector<DiaryInfo> dataVec) {
		Vector<DiaryInfo> vector = new Vector<DiaryInfo>();
		String tempName = "";
		for(int i=0;i<dataVec.size();i++) {
			DiaryInfo model = dataVec.get(i);
			if(model.leaguesInfo.name.equals(tempName)) {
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
	 * Both branches send the same RaceRequest for page and per_page. For flash_type 1 or 2, the
	 * request is sent only while raceVec is still empty, and the callbacks read the live
	 * flash_type field. For other modes, the mode is copied into type at send time, so a later
	 * onRefresh or onUpLoad does not change how this response is applied.
	 */
	private void QueryRaceByLeagueID() {
		if(flash_type == 1 || flash_type == 2) {
			if(raceVec != null && raceVec.size() > 0) {
				
			} else {
				if(flash_type == 1 && dialog_load != null) {
					dialog_load.create().show();
				}
				RaceRequest request = new RaceRequest(token,0,teamId,page,per_page,0,
						new Response.Listener<BaseResponse<RaceInfo_1>>() {
							@Override
							public void onResponse(BaseResponse<RaceInfo_1> response) {
								if (dialog_load != null) {
									dialog_load.DialogStop();
								}
								
								// Every successful page updates total and the subscription flag,
								// so the top-right button follows the server's value.
								total = response.model.total;
								is_team_subscribed = response.model.is_team_subscribed;
								setView_dingyue();
								//刷新结束
								mIsRefreshing = false;
								mSwipeRefreshWidget.setRefreshing(false);
								
								Vector<DiaryInfo> vector = response.model.raceVec;
								
								// Modes 1, 2 and 4 replace the list. An empty result hides the
								// swipe layout and shows layout_noinfo instead, and any other mode
								// appends.
								if (flash_type == 1 || flash_type == 2 || flash_type == 4) {
									if (vector.size() <= 0) {
										mSwipeRefreshWidget.setVisibility(View.GONE);
										layout_noinfo.setVisibility(View.VISIBLE);
									} else {
										mSwipeRefreshWidget.setVisibility(View.VISIBLE);
										layout_noinfo.setVisibility(View.GONE);
										raceVec= vector;
										raceVec_show = initDiaryInfos(raceVec);
										myAdapter = new ScheduleAdapter();
										list_race.setAdapter(myAdapter);
									}
								} else {
									// Appending relies on raceVec and myAdapter already existing
									// from an earlier replace.
									for(int i=0;i<vector.size();i++) {
										raceVec.add(vector.get(i));
									}
									list_race.completeLoad();
									// Once raceVec holds all total matches, the list is told no
									// more pages remain.
									if(raceVec.size() >= total) {
										list_race.completeAllLoad("");
									}
									// raceVec_show is rebuilt over the whole list, so a league run
									// that continues from one page into the next keeps a single
									// header.
									raceVec_show = initDiaryInfos(raceVec);
									myAdapter.notifyDataSetChanged();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								if (dialog_load != null) {
									dialog_load.DialogStop();
								}
								//刷新结束
								mIsRefreshing = false;
								mSwipeRefreshWidget.setRefreshing(false);
								// The error is expected to be a ResultError carrying a
								// ResultPacket; MarketUtils.GetErrorMessageByErrorCode turns its
								// description into the toast text.
								ResultError customError = (ResultError) error;
								ResultPacket packet = customError.result;
								Toast.makeText(Activity_RaceList_Team.this, MarketUtils.GetErrorMessageByErrorCode(packet.getDescription()),
										Toast.LENGTH_SHORT).show();
							}
						});
				VolleyClient.request(request);
			}
		} else {
			// Copied so the callbacks apply the response in the mode it was requested with, even
			// if flash_type changes before the response arrives.
			final int type = flash_type;
			RaceRequest request = new RaceRequest(token,0,teamId,page,per_page,0,
					new Response.Listener<BaseResponse<RaceInfo_1>>() {
						@Override
						public void onResponse(BaseResponse<RaceInfo_1> response) {
							if (dialog_load != null) {
								dialog_load.DialogStop();
							}
							
							total = response.model.total;
							is_team_subscribed = response.model.is_team_subscribed;
							setView_dingyue();
							//刷新结束
							mIsRefreshing = false;
							mSwipeRefreshWidget.setRefreshing(false);
							
							Vector<DiaryInfo> vector = response.model.raceVec;
							
							if (type == 1 || type == 2 || type == 4) {
								if (vector.size() <= 0) {
									mSwipeRefreshWidget.setVisibility(View.GONE);
									layout_noinfo.setVisibility(View.VISIBLE);
								} else {
									mSwipeRefreshWidget.setVisibility(View.VISIBLE);
									layout_noinfo.setVisibility(View.GONE);
									raceVec= vector;
									raceVec_show = initDiaryInfos(raceVec);
									myAdapter = new ScheduleAdapter();
									list_race.setAdapter(myAdapter);
								}
							} else {
								for(int i=0;i<vector.size();i++) {
									raceVec.add(vector.get(i));
								}
								list_race.completeLoad();
								if(raceVec.size() >= total) {
									list_race.completeAllLoad("");
								}
								raceVec_show = initDiaryInfos(raceVec);
								myAdapter.notifyDataSetChanged();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							if (dialog_load != null) {
								dialog_load.DialogStop();
							}
							//刷新结束
							mIsRefreshing = false;
							mSwipeRefreshWidget.setRefreshing(false);
							// Only a failed load-more steps page back, and only while flash_type
							// is still 3, so the next onUpLoad asks for the same page again.
							// Example: the request for page 2 fails, page returns to 1, and the
							// next scroll to the end requests page 2 again.
							if (type == 3) {
								if (flash_type == 3)
									page--;
								list_race.completeLoad();
							}
							ResultError customError = (ResultError) error;
							ResultPacket packet = customError.result;
							Toast.makeText(Activity_RaceList_Team.this, MarketUtils.GetErrorMessageByErrorCode(packet.getDescription()),
									Toast.LENGTH_SHORT).show();
						}
					});
			VolleyClient.request(request);
		}
	}


	/**
	 * 关注比赛
	 * @param raceid
	 */
    private void Fav(final int raceid) {
    	// Sends the favourite request for one match. Only on success is is_faved set to 1 on the
    	// first raceVec entry with that id and the list redrawn. On error the star stays as it was
    	// and the server message is toasted.
    	FavRequest request = new FavRequest(token,raceid,
 				new Response.Listener<BaseResponse<Void>>() {
 					@Override
 					public void onResponse(BaseResponse<Void> response) {
 						// raceVec and raceVec_show share their objects, so updating the entry here
 						// is enough for the next bind to show the new star.
 						for(int i=0;i<raceVec.size();i++) {
 							DiaryInfo model = raceVec.get(i);
 							if(model.id == raceid) {
 								model.is_faved = 1;
 								break;
 							}
 						}
 						myAdapter.notifyDataSetChanged();
 					}
 				}, new Response.ErrorListener() {
 					@Override
 					public void onErrorResponse(VolleyError error) {
 						ResultError customError = (ResultError) error;
 						ResultPacket packet = customError.result;
 						Toast.makeText(Activity_RaceList_Team.this, MarketUtils.GetErrorMessageByErrorCode(packet.getDescription()),
 								Toast.LENGTH_SHORT).show();
 					}
 				});
 		VolleyClient.request(request);
    }
	/**
	 * 取消关注比赛
	 * @param raceid
	 */
	private void UnFav(final int raceid) {
    	// Same as Fav, but sets is_faved to 0 after the server confirms.
    	UnFavRequest request = new UnFavRequest(token,raceid,
 				new Response.Listener<BaseResponse<Void>>() {
 					@Override
 					public void onResponse(BaseResponse<Void> response) {
 						for(int i=0;i<raceVec.size();i++) {
 							DiaryInfo model = raceVec.get(i);
 							if(model.id == raceid) {
 								model.is_faved = 0;
 								break;
 							}
 						}
 						myAdapter.notifyDataSetChanged();
 					}
 				}, new Response.ErrorListener() {
 					@Override
 					public void onErrorResponse(VolleyError error) {
 						ResultError customError = (ResultError) error;
 						ResultPacket packet = customError.result;
 						Toast.makeText(Activity_RaceList_Team.this, MarketUtils.GetErrorMessageByErrorCode(packet.getDescription()),
 								Toast.LENGTH_SHORT).show();
 					}
 				});
 		VolleyClient.request(request);
    }
	
	/**
	 * Shows the loading dialog and sends the subscribe request. Only on success does it set
	 * is_team_subscribed to 1, redraw the button and toast. On error the flag is left as it was
	 * and the server message is shown.
	 */
	private void TeamSubscribe()  {

 		if(dialog_load != null) {
 			dialog_load.create().show();
 		}
 		TeamSubscribeRequest request = new TeamSubscribeRequest(token,teamId,
 				new Response.Listener<BaseResponse<Void>>() {
 					@Override
 					public void onResponse(BaseResponse<Void> response) {
 						if(dialog_load != null) {
 							dialog_load.DialogStop();
 						}
 						
 						is_team_subscribed = 1;
 						setView_dingyue();
 						Toast.makeText(Activity_RaceList_Team.this, "订阅成功", Toast.LENGTH_SHORT).show();
 					}
 				}, new Response.ErrorListener() {
 					@Override
 					public void onErrorResponse(VolleyError error) {
 						if(dialog_load != null) {
 							dialog_load.DialogStop();
 						}
 						ResultError customError = (ResultError) error;
 						ResultPacket packet = customError.result;
 						Toast.makeText(Activity_RaceList_Team.this, MarketUtils.GetErrorMessageByErrorCode(packet.getDescription()),
 								Toast.LENGTH_SHORT).show();
 					}
 				});
 		VolleyClient.request(request);
    }
	/**
	 * Same flow as TeamSubscribe, with the flag set to 0 on success.
	 */
	private void TeamUnSubscribe()  {
 		if(dialog_load != null) {
 			dialog_load.create().show();
 		}
 		TeamUnSubscribeRequest request = new TeamUnSubscribeRequest(token,teamId,
 				new Response.Listener<BaseResponse<Void>>() {
 					@Override
 					public void onResponse(BaseResponse<Void> response) {
 						if(dialog_load != null) {
 							dialog_load.DialogStop();
 						}
 						
 						is_team_subscribed = 0;
 						setView_dingyue();
 						Toast.makeText(Activity_RaceList_Team.this, "取消订阅", Toast.LENGTH_SHORT).show();
 					}
 				}, new Response.ErrorListener() {
 					@Override
 					public void onErrorResponse(VolleyError error) {
 						if(dialog_load != null) {
 							dialog_load.DialogStop();
 						}
 						ResultError customError = (ResultError) error;
 						ResultPacket packet = customError.result;
 						Toast.makeText(Activity_RaceList_Team.this, MarketUtils.GetErrorMessageByErrorCode(packet.getDescription()),
 								Toast.LENGTH_SHORT).show();
 					}
 				});
 		VolleyClient.request(request);
    }
	
	/**
	 * Pull-to-refresh goes back to page 1 in mode 4. That mode sends a request even when data is
	 * already loaded, and its response replaces the list with a new adapter.
	 */
	@Override
	public void onRefresh() {
		//刷新数据
		mIsRefreshing = true;
		page = 1;
		flash_type = 4;
		QueryRaceByLeagueID();
	}
	/**
	 * Load-more from the list end. If all total items are loaded, it only marks the end. Otherwise
	 * it requests the next page in mode 3, which appends; the error callback undoes the page
	 * increment.
	 */
	@Override
	public void onUpLoad() {
		if(raceVec.size() >= total) {
			//加载完毕
			list_race.completeAllLoad("");
		} else {
			//加载一页数据
			page++;
			flash_type = 3;
			QueryRaceByLeagueID();
		}
	}

	/**
	 * Adapter over raceVec_show with three row layouts chosen by match status, plus a last slot
	 * that is either the footer or an empty TextView. Every bind reads the choise_name preference
	 * (default 1) to pick standard_name, name or sb_name for values 1, 2 or 3. Any other value
	 * leaves those text views unchanged.
	 */
	public class ScheduleAdapter extends SwipeRecyclerViewAdapter {
		protected static final int TYPE_ITEM_1 = 10;					//完赛

		protected static final int TYPE_ITEM_2 = 11;					//未开始

		protected static final int TYPE_ITEM_3 = 12;					//进行中

		/**
		 * TYPE_FOOTER and TYPE_NULL are returned only for the last position.
		 */
		private static final int TYPE_FOOTER = 1;

		private static final int TYPE_NULL = -1;

		/**
		 * Activity context used for Picasso loads and timeline drawing.
		 */
		private Context context = Activity_RaceList_Team.this;

		/**
		 * Count the base adapter works from. raceVec_show is always built before an adapter is
		 * created in the response code.
		 */
		@Override
		public int GetItemCount() {
			return raceVec_show.size();
		}

		/**
		 * The last position as counted by getItemCount gets TYPE_FOOTER when isFullScreen is set,
		 * and TYPE_NULL otherwise. Every other position is typed by its match status, and any
		 * status other than "全" or "未" is treated as in progress.
		 */
		@Override
		public int getItemViewType(int position) {
			// 如果已经满屏则在尾部加上FooterView
			if (!isFullScreen && position + 1 == getItemCount()) {
				return TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				return TYPE_FOOTER;
			} else {
				DiaryInfo model = raceVec_show.get(position);
				if (model.status.equals("全")) {
					return TYPE_ITEM_1;
				} else if (model.status.equals("未")) {
					return TYPE_ITEM_2;
				} else {
					return TYPE_ITEM_3;
				}
			}
		}

		/**
		 * Inflating with a null parent gives the view no layout params, so each branch sets
		 * MATCH_PARENT width and WRAP_CONTENT height by hand. The footer holder is also stored in
		 * the inherited footerHolder field.
		 */
		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder vh = null;
			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new FooterViewHolder(view);
				vh = footerHolder;
			} else if (viewType == TYPE_NULL) {
				vh = new NullViewHolder(new TextView(parent.getContext()));
			} else if (viewType == TYPE_ITEM_1) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_yjjs_new_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				vh = new ItemViewHolder_yjjs(view);
			} else if(viewType == TYPE_ITEM_2) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_jjks_new_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				vh = new ItemViewHolder_jjks(view);
			} else {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_race_zzjx_new_1, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				vh = new ItemViewHolder_zzjx(view);
			}
			return vh;
		}

		/**
		 * Fills a row by its holder class. All three match branches set the league header, the
		 * league-page and match-page click targets, the capped comment count and the
		 * FormatJingCaiType label before their own fields.
		 */
		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				// footerRiv starts rotating only while it is visible and isComplete is still
				// false.
				if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
					h.footerRiv.startRotate();
				}
			} else if (holder instanceof ItemViewHolder_yjjs) {
				final DiaryInfo model = raceVec_show.get(position);
				// isTag from initDiaryInfos decides whether this row shows the league header. The
				// header is only hidden, so a recycled row can show it again.
				if(!model.isTag) {
					((ItemViewHolder_yjjs)holder).layout_leagueName.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_yjjs)holder).layout_leagueName.setVisibility(View.VISIBLE);
					// The choise_name lookup is repeated inside each click listener, so the extra
					// sent matches the setting at the time of the tap.
					if(sp.getInt("choise_name", 1) == 1) {
						((ItemViewHolder_yjjs)holder).tv_leagueName.setText(model.leaguesInfo.standard_name);
					} else if(sp.getInt("choise_name", 1) == 2) {
						((ItemViewHolder_yjjs)holder).tv_leagueName.setText(model.leaguesInfo.name);
					} else if(sp.getInt("choise_name", 1) == 3) {
						((ItemViewHolder_yjjs)holder).tv_leagueName.setText(model.leaguesInfo.sb_name);
					}
					// The country image is loaded by Picasso from a URL built with country_id,
					// with guoqi_default shown until it arrives.
					String country_path = "http://static.example/country/m/" + model.leaguesInfo.country_id + ".png";
					Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default)
							.into(((ItemViewHolder_yjjs)holder).img_country);
				}
				((ItemViewHolder_yjjs)holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens Activity_LeagueZhuYe with the league name picked by choise_name
						// and the league id. The listener is set even when the header is hidden.
						Intent intent = new Intent();
						intent.setClass(Activity_RaceList_Team.this, Activity_LeagueZhuYe.class);
						if(sp.getInt("choise_name", 1) == 1) {
							intent.putExtra("league_name", model.leaguesInfo.standard_name);
						} else if(sp.getInt("choise_name", 1) == 2) {
							intent.putExtra("league_name", model.leaguesInfo.name);
						} else if(sp.getInt("choise_name", 1) == 3) {
							intent.putExtra("league_name", model.leaguesInfo.sb_name);
						}
						intent.putExtra("league_id", model.leaguesInfo.id);
						startActivity(intent);
					}
				});
				((ItemViewHolder_yjjs)holder).layout_sub.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Tapping the row body opens Activity_RaceInfo_New_1 with this match id
						// and the chosen league name.
						Intent intent = new Intent();
						intent.setClass(Activity_RaceList_Team.this,Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", model.id);
						if(sp.getInt("choise_name", 1) == 1) {
							intent.putExtra("leagueName", model.leaguesInfo.standard_name);
						} else if(sp.getInt("choise_name", 1) == 2) {
							intent.putExtra("leagueName", model.leaguesInfo.name);
						} else if(sp.getInt("choise_name", 1) == 3) {
							intent.putExtra("leagueName", model.leaguesInfo.sb_name);
						}
						startActivity(intent);
					}
				});
				// Counts above 9999 show as "9999+"; for example, 12000 shows the capped text,
				// while 9999 prints as is.
				if(model.rcn >9999) {
					((ItemViewHolder_yjjs)holder).tv_comment_count.setText("9999+");
				} else {
					((ItemViewHolder_yjjs)holder).tv_comment_count.setText(""+model.rcn);
				}

				// An empty result hides the label, and any other result is shown.
				String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c, model.bd_c, model.zc_c, 0);
				if(jingcai_type.equals("")) {
					((ItemViewHolder_yjjs)holder).tv_jingcai_type.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_yjjs)holder).tv_jingcai_type.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs)holder).tv_jingcai_type.setText(jingcai_type);
				}
								
				((ItemViewHolder_yjjs)holder).tv_status.setText(model.status);
				((ItemViewHolder_yjjs)holder).tv_hg.setText(""+model.race_end.host_goal);
				((ItemViewHolder_yjjs)holder).tv_gg.setText(""+model.race_end.guest_goal);
				((ItemViewHolder_yjjs)holder).tv_hc.setText(""+model.race_end.host_corner);
				((ItemViewHolder_yjjs)holder).tv_gc.setText(""+model.race_end.guest_corner);
				
				// Team names come from MarketUtils.InterceptString, called with the chosen name,
				// host_pm or guest_pm, and the final red and yellow counts from race_end.
				if(sp.getInt("choise_name", 1) == 1) {
					((ItemViewHolder_yjjs)holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.st_name,model.host_pm,model.race_end.host_redcard,model.race_end.host_yellowcard));
					((ItemViewHolder_yjjs)holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.st_name,model.guest_pm,model.race_end.guest_redcard,model.race_end.guest_yellowcard));
				} else if(sp.getInt("choise_name", 1) == 2) {
					((ItemViewHolder_yjjs)holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name,model.host_pm,model.race_end.host_redcard,model.race_end.host_yellowcard));
					((ItemViewHolder_yjjs)holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name,model.guest_pm,model.race_end.guest_redcard,model.race_end.guest_yellowcard));
				} else if(sp.getInt("choise_name", 1) == 3) {
					((ItemViewHolder_yjjs)holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.sb_name,model.host_pm,model.race_end.host_redcard,model.race_end.host_yellowcard));
					((ItemViewHolder_yjjs)holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.sb_name,model.guest_pm,model.race_end.guest_redcard,model.race_end.guest_yellowcard));
				}
				
				// Both bracketed numbers show only when host_pm and guest_pm are both positive;
				// for example, 3 and 0 hide both.
				if (model.host_pm > 0 && model.guest_pm > 0) {
					((ItemViewHolder_yjjs)holder).tv_hp.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs)holder).tv_gp.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs)holder).tv_hp.setText("["+model.host_pm+"]");
					((ItemViewHolder_yjjs)holder).tv_gp.setText("["+model.guest_pm+"]");
				} else {
					((ItemViewHolder_yjjs)holder).tv_hp.setVisibility(View.GONE);
					((ItemViewHolder_yjjs)holder).tv_gp.setVisibility(View.GONE);
				}

				// Each card count shows only when positive, on each side independently.
				if(model.race_end.host_yellowcard > 0) {
					((ItemViewHolder_yjjs)holder).tv_hy.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs)holder).tv_hy.setText(""+model.race_end.host_yellowcard);
				} else {
					((ItemViewHolder_yjjs)holder).tv_hy.setVisibility(View.GONE);
				}
				if(model.race_end.host_redcard > 0) {
					((ItemViewHolder_yjjs)holder).tv_hr.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs)holder).tv_hr.setText(""+model.race_end.host_redcard);
				} else {
					((ItemViewHolder_yjjs)holder).tv_hr.setVisibility(View.GONE);
				}
				if(model.race_end.guest_yellowcard > 0) {
					((ItemViewHolder_yjjs)holder).tv_gy.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs)holder).tv_gy.setText(""+model.race_end.guest_yellowcard);
				} else {
					((ItemViewHolder_yjjs)holder).tv_gy.setVisibility(View.GONE);
				}
				if(model.race_end.guest_redcard > 0) {
					((ItemViewHolder_yjjs)holder).tv_gr.setVisibility(View.VISIBLE);
					((ItemViewHolder_yjjs)holder).tv_gr.setText(""+model.race_end.guest_redcard);
				} else {
					((ItemViewHolder_yjjs)holder).tv_gr.setVisibility(View.GONE);
				}

				// Keeps the first 16 characters of race_time, so race_time must be at least 16
				// characters long.
				String time = model.race_time.substring(0,16);
				((ItemViewHolder_yjjs)holder).tv_time.setText(time);
				((ItemViewHolder_yjjs)holder).tv_chupan.setText("初： " + MarketUtils.JiSuanPankou(model.rangfen_handicap) + " / " +
								MarketUtils.JiSuanPankou(model.daxiao_handicap) + " / " + MarketUtils.JiSuanPankou(model.corner_handicap)
				);
				// Rows with status "全" use only the plain star, filled when is_faved is 1.
				if (model.is_faved == 1) {
					((ItemViewHolder_yjjs)holder).img_stat.setImageResource(R.drawable.star_activity);
				} else {
					((ItemViewHolder_yjjs)holder).img_stat.setImageResource(R.drawable.star_normal);
				}
				((ItemViewHolder_yjjs)holder).img_stat.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Without a token, a dialog offers login and opens Activity_LoginLogin
						// with from set to Activity_RaceList_Team. With a token, is_faved 0 calls
						// Fav and 1 calls UnFav, and any other value does nothing. The star
						// changes only after the server responds.
						if(token == null || token.equals("")) {
							final Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceList_Team.this);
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
										public void onClick(DialogInterface dialog, int which) {
											Intent intent = new Intent();
											intent.setClass(Activity_RaceList_Team.this, Activity_Login.class);
											intent.putExtra("from", "Activity_RaceList_Team");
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
				
				((ItemViewHolder_yjjs)holder).layout_shijianzhou.removeAllViewsInLayout();
				// A view can have only one parent, and the cached timeline may still sit in the
				// row that last showed it, so that parent is emptied before the view is added
				// here. removeAllViewsInLayout above clears this row's previous timeline.
				if(scheduleHashMap.containsKey(model.id)) {
					View view = scheduleHashMap.get(model.id);
					ViewGroup temp = (ViewGroup) view.getParent();
					if(temp != null) {
						temp.removeAllViews();
					}
					((ItemViewHolder_yjjs)holder).layout_shijianzhou.addView(view);
				} else {
					// On the first bind of this match, its timeline is drawn from eventsgraphInfo
					// at screen width and cached under its id.
					View view = MarketUtils.DrawTimeBase_2(context,model.eventsgraphInfo,ScreenWidth);
					((ItemViewHolder_yjjs)holder).layout_shijianzhou.addView(view);
					scheduleHashMap.put(model.id, view);
				}
			} else if(holder instanceof ItemViewHolder_jjks) {
				// Rows with status "未" follow the same header, click and count steps as the "全"
				// rows. They add img_fenxi, the live icon and a star that shows the focus level.
				final DiaryInfo model = raceVec_show.get(position);
				if(!model.isTag) {
					((ItemViewHolder_jjks)holder).layout_leagueName.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks)holder).layout_leagueName.setVisibility(View.VISIBLE);
					if(sp.getInt("choise_name", 1) == 1) {
						((ItemViewHolder_jjks)holder).tv_leagueName.setText(model.leaguesInfo.standard_name);
					} else if(sp.getInt("choise_name", 1) == 2) {
						((ItemViewHolder_jjks)holder).tv_leagueName.setText(model.leaguesInfo.name);
					} else if(sp.getInt("choise_name", 1) == 3) {
						((ItemViewHolder_jjks)holder).tv_leagueName.setText(model.leaguesInfo.sb_name);
					}
					String country_path = "http://static.example/country/m/" + model.leaguesInfo.country_id + ".png";
					Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default)
							.into(((ItemViewHolder_jjks)holder).img_country);
				}		
				((ItemViewHolder_jjks)holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_RaceList_Team.this, Activity_LeagueZhuYe.class);
						if(sp.getInt("choise_name", 1) == 1) {
							intent.putExtra("league_name", model.leaguesInfo.standard_name);
						} else if(sp.getInt("choise_name", 1) == 2) {
							intent.putExtra("league_name", model.leaguesInfo.name);
						} else if(sp.getInt("choise_name", 1) == 3) {
							intent.putExtra("league_name", model.leaguesInfo.sb_name);
						}
						intent.putExtra("league_id", model.leaguesInfo.id);
						startActivity(intent);
					}
				});
				((ItemViewHolder_jjks)holder).layout_sub.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_RaceList_Team.this,Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", model.id);
						if(sp.getInt("choise_name", 1) == 1) {
							intent.putExtra("leagueName", model.leaguesInfo.standard_name);
						} else if(sp.getInt("choise_name", 1) == 2) {
							intent.putExtra("leagueName", model.leaguesInfo.name);
						} else if(sp.getInt("choise_name", 1) == 3) {
							intent.putExtra("leagueName", model.leaguesInfo.sb_name);
						}
						startActivity(intent);
					}
				});
				if(model.rcn > 9999) {
					((ItemViewHolder_jjks)holder).tv_comment_count.setText("9999+");
				} else {
					((ItemViewHolder_jjks)holder).tv_comment_count.setText(""+model.rcn);
				}
				
				// img_fenxi is hidden only when have_enough_history is 0.
				if(model.have_enough_history == 0) {
					((ItemViewHolder_jjks)holder).img_fenxi.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks)holder).img_fenxi.setVisibility(View.VISIBLE);
				}

				String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c, model.bd_c, model.zc_c, 0);
				if(jingcai_type.equals("")) {
					((ItemViewHolder_jjks)holder).tv_jingcai_type.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks)holder).tv_jingcai_type.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks)holder).tv_jingcai_type.setText(jingcai_type);
				}
				((ItemViewHolder_jjks)holder).tv_stat.setText(model.status);
				// Team names here are set plain, without InterceptString, since this row has no
				// card counts.
				if(sp.getInt("choise_name", 1) == 1) {
					((ItemViewHolder_jjks)holder).tv_hn.setText(model.hostTeam.st_name);
					((ItemViewHolder_jjks)holder).tv_gn.setText(model.guestTeam.st_name);
				} else if(sp.getInt("choise_name", 1) == 2) {
					((ItemViewHolder_jjks)holder).tv_hn.setText(model.hostTeam.name);
					((ItemViewHolder_jjks)holder).tv_gn.setText(model.guestTeam.name);
				} else if(sp.getInt("choise_name", 1) == 3) {
					((ItemViewHolder_jjks)holder).tv_hn.setText(model.hostTeam.sb_name);
					((ItemViewHolder_jjks)holder).tv_gn.setText(model.guestTeam.sb_name);
				}
				
				if (model.host_pm > 0 && model.guest_pm > 0) {
					((ItemViewHolder_jjks)holder).tv_hp.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks)holder).tv_gp.setVisibility(View.VISIBLE);
					((ItemViewHolder_jjks)holder).tv_hp.setText("["+model.host_pm+"]");
					((ItemViewHolder_jjks)holder).tv_gp.setText("["+model.guest_pm+"]");
				} else {
					((ItemViewHolder_jjks)holder).tv_hp.setVisibility(View.GONE);
					((ItemViewHolder_jjks)holder).tv_gp.setVisibility(View.GONE);
				}
				((ItemViewHolder_jjks)holder).tv_chupan.setText("初： " + MarketUtils.JiSuanPankou(model.rangfen_handicap) + " / " +
						MarketUtils.JiSuanPankou(model.daxiao_handicap) + " / " + MarketUtils.JiSuanPankou(model.corner_handicap)
				);
				// Same 16-character cut of race_time as the "全" rows.
				String time = model.race_time.substring(0,16);
				((ItemViewHolder_jjks)holder).tv_time.setText(time);
				
				// focus 1 to 5 picks a numbered small star, in the activity style when is_faved is
				// 1 and the normal style when it is 0. focus 0 picks the plain star. Example:
				// focus 3 with is_faved 1 gives star_small_activity_3. Other combinations leave
				// the image unchanged.
				if (model.focus > 0 && model.is_faved == 1) {
					if(model.focus == 1) {
						((ItemViewHolder_jjks)holder).img_stat.setImageResource(R.drawable.star_small_activity_1);
					} else if(model.focus == 2) {
						((ItemViewHolder_jjks)holder).img_stat.setImageResource(R.drawable.star_small_activity_2);
					} else if(model.focus == 3) {
						((ItemViewHolder_jjks)holder).img_stat.setImageResource(R.drawable.star_small_activity_3);
					} else if(model.focus == 4) {
						((ItemViewHolder_jjks)holder).img_stat.setImageResource(R.drawable.star_small_activity_4);
					} else if(model.focus == 5) {
						((ItemViewHolder_jjks)holder).img_stat.setImageResource(R.drawable.star_small_activity_5);
					}
				} else if(model.focus > 0 && model.is_faved == 0) {
					if(model.focus == 1) {
						((ItemViewHolder_jjks)holder).img_stat.setImageResource(R.drawable.star_small_normal_1);
					} else if(model.focus == 2) {
						((ItemViewHolder_jjks)holder).img_stat.setImageResource(R.drawable.star_small_normal_2);
					} else if(model.focus == 3) {
						((ItemViewHolder_jjks)holder).img_stat.setImageResource(R.drawable.star_small_normal_3);
					} else if(model.focus == 4) {
						((ItemViewHolder_jjks)holder).img_stat.setImageResource(R.drawable.star_small_normal_4);
					} else if(model.focus == 5) {
						((ItemViewHolder_jjks)holder).img_stat.setImageResource(R.drawable.star_small_normal_5);
					}
				} else if(model.focus == 0 && model.is_faved == 1) {
					((ItemViewHolder_jjks)holder).img_stat.setImageResource(R.drawable.star_activity);
				} else if(model.focus == 0 && model.is_faved == 0) {
					((ItemViewHolder_jjks)holder).img_stat.setImageResource(R.drawable.star_normal);
				}
				
				// The live icon is hidden only when live is 0.
				if(model.live == 0) {
					((ItemViewHolder_jjks)holder).img_live_video.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_jjks)holder).img_live_video.setVisibility(View.VISIBLE);
				}
				
				((ItemViewHolder_jjks)holder).img_stat.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Same login-or-toggle logic as the star on the "全" rows.
						if(token == null || token.equals("")) {
							final Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceList_Team.this);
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
										public void onClick(DialogInterface dialog, int which) {
											Intent intent = new Intent();
											intent.setClass(Activity_RaceList_Team.this, Activity_Login.class);
											intent.putExtra("from", "Activity_RaceList_Team");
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
			} else if(holder instanceof ItemViewHolder_zzjx) {
				// In-progress rows read score, corners and cards from race_data rather than
				// race_end.
				final DiaryInfo model = raceVec_show.get(position);
				if(!model.isTag) {
					((ItemViewHolder_zzjx)holder).layout_leagueName.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx)holder).layout_leagueName.setVisibility(View.VISIBLE);
					if(sp.getInt("choise_name", 1) == 1) {
						((ItemViewHolder_zzjx)holder).tv_leagueName.setText(model.leaguesInfo.standard_name);
					} else if(sp.getInt("choise_name", 1) == 2) {
						((ItemViewHolder_zzjx)holder).tv_leagueName.setText(model.leaguesInfo.name);
					} else if(sp.getInt("choise_name", 1) == 3) {
						((ItemViewHolder_zzjx)holder).tv_leagueName.setText(model.leaguesInfo.sb_name);
					}
					String country_path = "http://static.example/country/m/" + model.leaguesInfo.country_id + ".png";
					Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default)
							.into(((ItemViewHolder_zzjx)holder).img_country);
				}
				((ItemViewHolder_zzjx)holder).layout_leagueName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_RaceList_Team.this, Activity_LeagueZhuYe.class);
						if(sp.getInt("choise_name", 1) == 1) {
							intent.putExtra("league_name", model.leaguesInfo.standard_name);
						} else if(sp.getInt("choise_name", 1) == 2) {
							intent.putExtra("league_name", model.leaguesInfo.name);
						} else if(sp.getInt("choise_name", 1) == 3) {
							intent.putExtra("league_name", model.leaguesInfo.sb_name);
						}
						intent.putExtra("league_id", model.leaguesInfo.id);
						startActivity(intent);
					}
				});
				((ItemViewHolder_zzjx)holder).layout_sub.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_RaceList_Team.this,Activity_RaceInfo_New_1.class);
						intent.putExtra("raceid", model.id);
						if(sp.getInt("choise_name", 1) == 1) {
							intent.putExtra("leagueName", model.leaguesInfo.standard_name);
						} else if(sp.getInt("choise_name", 1) == 2) {
							intent.putExtra("leagueName", model.leaguesInfo.name);
						} else if(sp.getInt("choise_name", 1) == 3) {
							intent.putExtra("leagueName", model.leaguesInfo.sb_name);
						}
						startActivity(intent);
					}
				});
				if(model.rcn > 9999) {
					((ItemViewHolder_zzjx)holder).tv_comment_count.setText("9999+");
				} else {
					((ItemViewHolder_zzjx)holder).tv_comment_count.setText(""+model.rcn);
				}
				
				if(model.have_enough_history == 0) {
					((ItemViewHolder_zzjx)holder).img_fenxi.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx)holder).img_fenxi.setVisibility(View.VISIBLE);
				}

				String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c, model.bd_c, model.zc_c, 0);
				if(jingcai_type.equals("")) {
					((ItemViewHolder_zzjx)holder).tv_jingcai_type.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx)holder).tv_jingcai_type.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx)holder).tv_jingcai_type.setText(jingcai_type);
				}
				// Status "半" is shown as is, and any other status gets a trailing apostrophe; for
				// example, a status of 67 shows as 67'.
				if(model.status.equals("半")) {
					((ItemViewHolder_zzjx)holder).tv_time.setText(model.status);
				} else {
					((ItemViewHolder_zzjx)holder).tv_time.setText(model.status + "'");
				}
				// Names are built by InterceptString from the live red and yellow counts in
				// race_data.
				if(sp.getInt("choise_name", 1) == 1) {
					((ItemViewHolder_zzjx)holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.st_name,model.host_pm,model.race_data.host_redcard,model.race_data.host_yellowcard));
					((ItemViewHolder_zzjx)holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.st_name,model.guest_pm,model.race_data.guest_redcard,model.race_data.guest_yellowcard));
				} else if(sp.getInt("choise_name", 1) == 2) {
					((ItemViewHolder_zzjx)holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name,model.host_pm,model.race_data.host_redcard,model.race_data.host_yellowcard));
					((ItemViewHolder_zzjx)holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name,model.guest_pm,model.race_data.guest_redcard,model.race_data.guest_yellowcard));
				} else if(sp.getInt("choise_name", 1) == 3) {
					((ItemViewHolder_zzjx)holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.sb_name,model.host_pm,model.race_data.host_redcard,model.race_data.host_yellowcard));
					((ItemViewHolder_zzjx)holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.sb_name,model.guest_pm,model.race_data.guest_redcard,model.race_data.guest_yellowcard));
				}
				
				if (model.host_pm > 0 && model.guest_pm > 0) {
					((ItemViewHolder_zzjx)holder).tv_hp.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx)holder).tv_gp.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx)holder).tv_hp.setText("["+model.host_pm+"]");
					((ItemViewHolder_zzjx)holder).tv_gp.setText("["+model.guest_pm+"]");
				} else {
					((ItemViewHolder_zzjx)holder).tv_hp.setVisibility(View.GONE);
					((ItemViewHolder_zzjx)holder).tv_gp.setVisibility(View.GONE);
				}
				((ItemViewHolder_zzjx)holder).tv_hg.setText(""+model.race_data.host_goal);
				((ItemViewHolder_zzjx)holder).tv_gg.setText(""+model.race_data.guest_goal);
				((ItemViewHolder_zzjx)holder).tv_hc.setText(""+model.race_data.host_corner);
				((ItemViewHolder_zzjx)holder).tv_gc.setText(""+model.race_data.guest_corner);
				// Live card counts show only when positive, on each side independently.
				if(model.race_data.host_redcard > 0) {
					((ItemViewHolder_zzjx)holder).tv_hr.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx)holder).tv_hr.setText(""+model.race_data.host_redcard);
				} else {
					((ItemViewHolder_zzjx)holder).tv_hr.setVisibility(View.GONE);
				}
				if(model.race_data.host_yellowcard > 0) {
					((ItemViewHolder_zzjx)holder).tv_hy.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx)holder).tv_hy.setText(""+model.race_data.host_yellowcard);
				} else {
					((ItemViewHolder_zzjx)holder).tv_hy.setVisibility(View.GONE);
				}
				if(model.race_data.guest_redcard > 0) {
					((ItemViewHolder_zzjx)holder).tv_gr.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx)holder).tv_gr.setText(""+model.race_data.guest_redcard);
				} else {
					((ItemViewHolder_zzjx)holder).tv_gr.setVisibility(View.GONE);
				}
				if(model.race_data.guest_yellowcard > 0) {
					((ItemViewHolder_zzjx)holder).tv_gy.setVisibility(View.VISIBLE);
					((ItemViewHolder_zzjx)holder).tv_gy.setText(""+model.race_data.guest_yellowcard);
				} else {
					((ItemViewHolder_zzjx)holder).tv_gy.setVisibility(View.GONE);
				}
				((ItemViewHolder_zzjx)holder).tv_chupan.setText("初： " + MarketUtils.JiSuanPankou(model.rangfen_handicap) + " / " +
						MarketUtils.JiSuanPankou(model.daxiao_handicap) + " / " + MarketUtils.JiSuanPankou(model.corner_handicap)
				);
				((ItemViewHolder_zzjx)holder).tv_live.setText("即： -/-/-");
				
				// Same focus and is_faved star selection as the "未" rows.
				if (model.focus > 0 && model.is_faved == 1) {
					if(model.focus == 1) {
						((ItemViewHolder_zzjx)holder).img_stat.setImageResource(R.drawable.star_small_activity_1);
					} else if(model.focus == 2) {
						((ItemViewHolder_zzjx)holder).img_stat.setImageResource(R.drawable.star_small_activity_2);
					} else if(model.focus == 3) {
						((ItemViewHolder_zzjx)holder).img_stat.setImageResource(R.drawable.star_small_activity_3);
					} else if(model.focus == 4) {
						((ItemViewHolder_zzjx)holder).img_stat.setImageResource(R.drawable.star_small_activity_4);
					} else if(model.focus == 5) {
						((ItemViewHolder_zzjx)holder).img_stat.setImageResource(R.drawable.star_small_activity_5);
					}
				} else if(model.focus > 0 && model.is_faved == 0) {
					if(model.focus == 1) {
						((ItemViewHolder_zzjx)holder).img_stat.setImageResource(R.drawable.star_small_normal_1);
					} else if(model.focus == 2) {
						((ItemViewHolder_zzjx)holder).img_stat.setImageResource(R.drawable.star_small_normal_2);
					} else if(model.focus == 3) {
						((ItemViewHolder_zzjx)holder).img_stat.setImageResource(R.drawable.star_small_normal_3);
					} else if(model.focus == 4) {
						((ItemViewHolder_zzjx)holder).img_stat.setImageResource(R.drawable.star_small_normal_4);
					} else if(model.focus == 5) {
						((ItemViewHolder_zzjx)holder).img_stat.setImageResource(R.drawable.star_small_normal_5);
					}
				} else if(model.focus == 0 && model.is_faved == 1) {
					((ItemViewHolder_zzjx)holder).img_stat.setImageResource(R.drawable.star_activity);
				} else if(model.focus == 0 && model.is_faved == 0) {
					((ItemViewHolder_zzjx)holder).img_stat.setImageResource(R.drawable.star_normal);
				}
				
				// The live icon is hidden only when live is 0.
				if(model.live == 0) {
					((ItemViewHolder_zzjx)holder).img_live_video.setVisibility(View.GONE);
				} else {
					((ItemViewHolder_zzjx)holder).img_live_video.setVisibility(View.VISIBLE);
				}
				
				((ItemViewHolder_zzjx)holder).img_stat.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(token == null || token.equals("")) {
							final Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceList_Team.this);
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
										public void onClick(DialogInterface dialog, int which) {
											Intent intent = new Intent();
											intent.setClass(Activity_RaceList_Team.this, Activity_Login.class);
											intent.putExtra("from", "Activity_RaceList_Team");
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
				
				((ItemViewHolder_zzjx)holder).layout_shijianzhou.removeAllViewsInLayout();
				// Shares scheduleHashMap with the "全" branch, keyed by match id, so a match bound
				// in both states reuses the timeline drawn the first time.
				if(scheduleHashMap.containsKey(model.id)) {
					View view_zzjx = scheduleHashMap.get(model.id);
					ViewGroup temp = (ViewGroup) view_zzjx.getParent();
					if(temp != null) {
						temp.removeAllViews();
					}
					((ItemViewHolder_zzjx)holder).layout_shijianzhou.addView(view_zzjx);
				} else {
					View view_zzjx = MarketUtils.DrawTimeBase_2(context,model.eventsgraphInfo,ScreenWidth);
					((ItemViewHolder_zzjx)holder).layout_shijianzhou.addView(view_zzjx);
					scheduleHashMap.put(model.id, view_zzjx);
				}
			}

		}

		/**
		 * Looks up every child of item_diary_yjjs_new_1 once when the holder is created, so
		 * binding only sets values.
		 */
		public class ItemViewHolder_yjjs extends RecyclerView.ViewHolder {						//已经结束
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
				layout_sub= (LinearLayout) itemView.findViewById(R.id.layout_sub);
				layout_leagueName= (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
				img_country= (ImageView) itemView.findViewById(R.id.img_country);
				tv_leagueName= (TextView) itemView.findViewById(R.id.tv_leagueName);
				tv_status= (TextView) itemView.findViewById(R.id.tv_status);
				tv_hg= (TextView) itemView.findViewById(R.id.tv_hg);
				tv_gg= (TextView) itemView.findViewById(R.id.tv_gg);
				tv_hc= (TextView) itemView.findViewById(R.id.tv_hc);
				tv_gc= (TextView) itemView.findViewById(R.id.tv_gc);
				layout_stat= (LinearLayout) itemView.findViewById(R.id.layout_stat);
				img_stat= (ImageView) itemView.findViewById(R.id.img_stat);
				tv_hn= (TextView) itemView.findViewById(R.id.tv_hn);
				tv_hr= (TextView) itemView.findViewById(R.id.tv_hr);
				tv_hy= (TextView) itemView.findViewById(R.id.tv_hy);
				tv_gn= (TextView) itemView.findViewById(R.id.tv_gn);
				tv_gr= (TextView) itemView.findViewById(R.id.tv_gr);
				tv_gy= (TextView) itemView.findViewById(R.id.tv_gy);
				tv_chupan= (TextView) itemView.findViewById(R.id.tv_chupan);
				tv_time= (TextView) itemView.findViewById(R.id.tv_time);
				layout_shijianzhou= (RelativeLayout) itemView.findViewById(R.id.layout_shijianzhou);
				tv_hp= (TextView) itemView.findViewById(R.id.tv_hp);
				tv_gp= (TextView) itemView.findViewById(R.id.tv_gp);
				tv_comment_count= (TextView) itemView.findViewById(R.id.tv_comment_count);
				tv_jingcai_type= (TextView) itemView.findViewById(R.id.tv_jingcai_type);
			}
		}
		/**
		 * Looks up every child of item_diary_jjks_new_1 once when the holder is created; this
		 * layout has no score, card or timeline views.
		 */
		public class ItemViewHolder_jjks extends RecyclerView.ViewHolder {						//未开始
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
				layout_sub= (LinearLayout) itemView.findViewById(R.id.layout_sub);
				layout_leagueName= (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
				img_country= (ImageView) itemView.findViewById(R.id.img_country);
				tv_leagueName= (TextView) itemView.findViewById(R.id.tv_leagueName);
				tv_stat= (TextView) itemView.findViewById(R.id.tv_stat);
				layout_stat= (LinearLayout) itemView.findViewById(R.id.layout_stat);
				img_stat= (ImageView) itemView.findViewById(R.id.img_stat);
				img_live_video= (ImageView) itemView.findViewById(R.id.img_live_video);
				tv_hn= (TextView) itemView.findViewById(R.id.tv_hn);
				tv_gn= (TextView) itemView.findViewById(R.id.tv_gn);
				tv_hp= (TextView) itemView.findViewById(R.id.tv_hp);
				tv_gp= (TextView) itemView.findViewById(R.id.tv_gp);
				tv_chupan= (TextView) itemView.findViewById(R.id.tv_chupan);
				tv_time= (TextView) itemView.findViewById(R.id.tv_time);
				tv_comment_count= (TextView) itemView.findViewById(R.id.tv_comment_count);
				img_fenxi= (ImageView) itemView.findViewById(R.id.img_fenxi);
				tv_jingcai_type= (TextView) itemView.findViewById(R.id.tv_jingcai_type);
			}
		}
		/**
		 * Looks up every child of item_race_zzjx_new_1 once when the holder is created; tv_live is
		 * given fixed text on every bind.
		 */
		public class ItemViewHolder_zzjx extends RecyclerView.ViewHolder {						//正在进行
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
				layout_sub= (LinearLayout) itemView.findViewById(R.id.layout_sub);
				layout_leagueName= (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
				img_country= (ImageView) itemView.findViewById(R.id.img_country);
				tv_leagueName= (TextView) itemView.findViewById(R.id.tv_leagueName);
				tv_time= (TextView) itemView.findViewById(R.id.tv_time);
				tv_hg= (TextView) itemView.findViewById(R.id.tv_hg);
				tv_gg= (TextView) itemView.findViewById(R.id.tv_gg);
				tv_hc= (TextView) itemView.findViewById(R.id.tv_hc);
				tv_gc= (TextView) itemView.findViewById(R.id.tv_gc);
				layout_stat= (LinearLayout) itemView.findViewById(R.id.layout_stat);
				img_stat= (ImageView) itemView.findViewById(R.id.img_stat);
				tv_hn= (TextView) itemView.findViewById(R.id.tv_hn);
				tv_hr= (TextView) itemView.findViewById(R.id.tv_hr);
				tv_hy= (TextView) itemView.findViewById(R.id.tv_hy);
				tv_gn= (TextView) itemView.findViewById(R.id.tv_gn);
				tv_gr= (TextView) itemView.findViewById(R.id.tv_gr);
				tv_gy= (TextView) itemView.findViewById(R.id.tv_gy);
				tv_chupan= (TextView) itemView.findViewById(R.id.tv_chupan);
				tv_live= (TextView) itemView.findViewById(R.id.tv_live);
				layout_shijianzhou= (RelativeLayout) itemView.findViewById(R.id.layout_shijianzhou);
				tv_hp= (TextView) itemView.findViewById(R.id.tv_hp);
				tv_gp= (TextView) itemView.findViewById(R.id.tv_gp);
				img_live_video= (ImageView) itemView.findViewById(R.id.img_live_video);
				tv_comment_count= (TextView) itemView.findViewById(R.id.tv_comment_count);
				img_fenxi= (ImageView) itemView.findViewById(R.id.img_fenxi);
				tv_jingcai_type= (TextView) itemView.findViewById(R.id.tv_jingcai_type);
			}
		}
	}
	
	/**
	 * The title bar's back button closes the screen.
	 */
	@Override
	public void TopLeftButtonClick() {
		this.finish();
	}
	
	/**
	 * Unsubscribing is sent at once with no prompt. Subscribing first shows a confirm dialog and
	 * calls TeamSubscribe only from its "确定" button.
	 */
	@Override
	public void TopRightButtonClick() {
		if(is_team_subscribed == 1) {
			TeamUnSubscribe();
		} else {
			final Dialog_Model.Builder builder = new Dialog_Model.Builder(this);
			builder.setCannel(true);
			builder.setMessage("自动关注该球队的比赛并接收消息提醒");
			builder.setNegativeButton("取消",
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.setPositiveButton("确定",new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							TeamSubscribe();
							dialog.dismiss();
						}
					});
			builder.create().show();
		}
	}
	
	/**
	 * The back key finishes the activity and reports the event as handled; other keys go to the
	 * base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	/**
	 * Reports resume to MobclickAgent; it is paired with the onPause call below.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Reports pause to MobclickAgent, matching the onResume call.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
