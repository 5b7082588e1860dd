/*
 * Shows the logged-in user's favourite races in a list that supports pull-to-refresh and
 * pull-to-load-more, and lets the star on each row add or remove a favourite. QueryMyFav, Fav and
 * UnFav each run one network request on a new thread and report back through the shared handler
 * with code 100 (page loaded), 200 (faved), 201 (unfaved) or 999 (error), so every view and list
 * change happens on the main thread. The fields page, flashtype and total carry state between
 * onRefresh/onLoadMore, the request thread and the handler, and flashtype decides whether a loaded
 * page replaces myfavVec or is appended to it. MyFavAdapter draws myfavVec with one of three row
 * layouts, chosen by each race's status text, and its star clicks call Fav or UnFav.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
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
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.net.Request_Fav;
import com.jalvevik.dszuqiu.net.Request_MyFav;
import com.jalvevik.dszuqiu.net.Request_UnFav;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

public class Activity_MyFav extends Activity_Base implements XListView.IXListViewListener{

	private XListView listview_myfav;
	private LinearLayout layout_nofav;
	private SharedPreferences sp;
	private String token;
	private SharedPreferences.Editor editor;
	/**
	 * Rows shown by the adapter. The vector is replaced on the first load and on refresh, extended
	 * on load-more, and changed in place by handler cases 200 and 201.
	 */
	private Vector<DiaryInfo> myfavVec;
	private MyFavAdapter myAdapter;
	/**
	 * Shown at the start of every QueryMyFav. Handler cases 100 and 999 stop it, and so does
	 * onDestroy.
	 */
	private Dialog_Loading.Builder dialog_load;
	/**
	 * Total favourite count from the last successful list request. It is written on the request
	 * thread just before message 100 is sent, and compared with page * per_page to decide whether
	 * load-more stays enabled.
	 */
	private int total;
	
	private int page = 1; //页面索引  首页默认为1  以后page+1
	private int per_page = 10; //每页num
	/**
	 * 1 for the first load from onCreate, 2 for pull-to-refresh, 3 for load-more. Case 100
	 * replaces the list for 1 and 2 and appends for 3. Case 999 rolls page back only for 3.
	 */
	private int flashtype = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myfav);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);
		super.SetContentLayout(layout);
		super.SetNavTitle("我的收藏");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);// 设置是否显示右侧按钮
		super.SetLeftButtonBG(R.drawable.btn_back);// 设置左侧按钮背景
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		// The token is read once here. Every later request and each star click's login check use
		// this stored value, and an empty string means not logged in.
		token = sp.getString("token", ""); // 获取登录令牌
		super.set_currentActivity(this);
		editor = sp.edit();
		// Records in the shared settings that the current screen is not the main one. commit
		// writes the change synchronously.
		editor.putBoolean("isInMain", false);
		editor.commit();
		// The overlay's visibility follows the xianshi_yejian preference and stays hidden when the
		// preference is absent.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if(is_yejian)
			img_yejian.setVisibility(View.VISIBLE);
		else
			img_yejian.setVisibility(View.GONE);
		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load.setCannel(true);
		initView();
		// The first query runs with page 1 and flashtype 1, so its result replaces the list.
		QueryMyFav();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the loading dialog if a query is still running when the activity goes away.
		if (dialog_load != null)
			dialog_load.DialogStop();
	}

	private void initView() {
		layout_nofav = (LinearLayout) findViewById(R.id.layout_nofav);
		listview_myfav = (XListView) findViewById(R.id.listview_myfav);
		// This activity receives onRefresh and onLoadMore from the list.
		listview_myfav.setXListViewListener(this);
		listview_myfav.SetTextColor(getResources().getColor(R.color.white));
		// Load-more starts enabled, and each successful page load recomputes it from total.
		listview_myfav.setPullLoadEnable(true);
		listview_myfav.setPullRefreshEnable(true);
		listview_myfav.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Views are found by id inside the clicked row, so a row whose layout lacks either
				// view is ignored.
				TextView tv = (TextView) view.findViewById(R.id.tv_hn);
				TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
				if (tv == null || tv_gn == null) {
					return;
				}
				// The click reads the race id from the tv_hn tag and the league name from the
				// tv_gn tag. Every getView branch sets both tags. parseInt throws if the tag is
				// not numeric.
				int tempId = Integer.parseInt(String.valueOf(tv.getTag()));

				String leagueName = String.valueOf(tv_gn.getTag());
				Intent intent = new Intent();
				intent.setClass(Activity_MyFav.this,
						Activity_RaceInfo_New_1.class);
				intent.putExtra("raceid", tempId);
				intent.putExtra("leagueName", leagueName);
				startActivity(intent);
			}
		});
	}

	/**
	 * Runs on the main thread that created the activity, so the worker threads hand all view and
	 * list updates to it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 100:
				if (dialog_load != null)
					dialog_load.DialogStop();
				listview_myfav.stopLoadMore();
				listview_myfav.stopRefresh();
				Vector<DiaryInfo> vector=(Vector<DiaryInfo>) msg.obj;
				 // The first load and refresh replace the list completely. A null or empty page
				 // shows the no-favourites layout instead of the list.
				 if(flashtype == 1 || flashtype == 2){
					 if(vector != null && vector.size()>0){
							layout_nofav.setVisibility(View.GONE);
							listview_myfav.setVisibility(View.VISIBLE);
							myfavVec = vector;
							// For example, with total 23 and per_page 10: page 1 gives 23 > 10 and
							// page 2 gives 23 > 20, so load-more stays on; page 3 gives 23 > 30,
							// which is false, so pulling up stops.
							if(total > page * per_page)
								listview_myfav.setPullLoadEnable(true);
							else
								listview_myfav.setPullLoadEnable(false);
							// A new adapter is set rather than notifying the old one. The adapter
							// reads myfavVec on each call, so it sees the replaced vector.
							myAdapter = new MyFavAdapter();
							listview_myfav.setAdapter(myAdapter);
						}
						else{
							layout_nofav.setVisibility(View.VISIBLE);
							listview_myfav.setVisibility(View.GONE);
						}
				 }
				 else if(flashtype == 3){
					 // Load-more appends the new page to the existing vector. An empty page adds
					 // nothing, but load-more is still recomputed and the adapter rebound.
					 if(vector != null && vector.size()>0)
					 {
						 for (int i = 0; i < vector.size(); i++) {
							myfavVec.add(vector.get(i));
						}
					 }
					 if(total > page * per_page)
							listview_myfav.setPullLoadEnable(true);
						else
							listview_myfav.setPullLoadEnable(false);
					 myAdapter = new MyFavAdapter();
					 listview_myfav.setAdapter(myAdapter);
					 // With per_page 10 and page 2, this selects (2-1)*10+1 = 11.
					 listview_myfav.setSelection((page - 1) * per_page + 1);//刷新后自动定位在最后一个item
				 }
				super.handleMessage(msg);
				break;
			case 200:
				// The race id comes back as the boxed int that Fav put in obj. Only the first row
				// with that id is marked as faved, and notifyDataSetChanged redraws its star.
				int raceid_fav = Integer.parseInt(String.valueOf(msg.obj));
				for (int i = 0; i < myfavVec.size(); i++) {
					DiaryInfo model = myfavVec.get(i);
					if(model.id == raceid_fav)
					{
						model.is_faved = 1;
						break;
					}
				}
				myAdapter.notifyDataSetChanged();
				super.handleMessage(msg);
				break;
			case 201:
				// Same as case 200 but clears the flag. The row stays in the list until the next
				// refresh or reload.
				int raceid_unfav = Integer.parseInt(String.valueOf(msg.obj));
				for (int i = 0; i < myfavVec.size(); i++) {
					DiaryInfo model = myfavVec.get(i);
					if(model.id == raceid_unfav)
					{
						model.is_faved = 0;
						break;
					}
				}
				myAdapter.notifyDataSetChanged();
				super.handleMessage(msg);
				break;
			case 999:
				if (dialog_load != null)
					dialog_load.DialogStop();
				listview_myfav.stopLoadMore();
				listview_myfav.stopRefresh();
				// arg1 is 1 only for list-request failures, because Fav and UnFav leave it at 0. A
				// failed load-more undoes the increment from onLoadMore: if page 2 fails, page
				// returns to 1 and the next pull asks for page 2 again.
				if (msg.arg1 == 1 && flashtype == 3)
					page = page - 1;
				Toast.makeText(Activity_MyFav.this, MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()), Toast.LENGTH_SHORT).show();
				super.handleMessage(msg);
				break;
			}
		};
	};

	/**
	 * Shows the loading dialog, then requests the page named by the current page and per_page on a
	 * new thread. The result reaches the handler either as message 100 with that page's rows or as
	 * 999 with arg1 set to 1.
	 */
	private void QueryMyFav() {
		if (dialog_load != null)
			dialog_load.create().show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_MyFav request_MyFav = new Request_MyFav(Activity_MyFav.this, token, page, per_page);
				resultPacket = request_MyFav.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 100;
					// total is set before the message is sent, so case 100 sees the count that
					// came with this page.
					total = request_MyFav.total;
					message.obj = request_MyFav.diaryInfoVec;
					handler.sendMessage(message);
				} else {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 999;
					message.arg1 = 1;
					message.obj = resultPacket.getDescription();
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * Asks the server to favourite one race off the main thread. Success posts 200 with the id so
	 * the handler flips that row's flag; failure posts 999 without touching paging. No loading
	 * dialog is shown here, though case 999 still calls DialogStop.
	 */
	private void Fav(final int raceid_fav) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_Fav request_Fav = new Request_Fav(Activity_MyFav.this, token, raceid_fav);
				resultPacket = request_Fav.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 200;
					message.obj = raceid_fav;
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
	 * Works like Fav but removes a favourite, and reports success as message 201.
	 */
	private void UnFav(final int raceid_unfav) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				ResultPacket resultPacket = new ResultPacket();
				Request_UnFav request_UnFav = new Request_UnFav(Activity_MyFav.this, token, raceid_unfav);
				resultPacket = request_UnFav.DealProcess();
				if (!resultPacket.getIsError()) {
					Thread.currentThread().interrupt();
					Message message = new Message();
					message.what = 201;
					message.obj = raceid_unfav;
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

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here, so the base class's key handling never sees it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}
	
	@Override
    public void onResume() {
    	super.onResume();
    	// Reports this screen's resume and pause to the Umeng analytics library so it can track
    	// the page session.
    	MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
    	super.onPause();
    	MobclickAgent.onPause(this);
    }
    
    /**
     * Builds each list row from myfavVec at the same index, and the status text picks the layout.
     * Every branch sets tv_hn's tag to the race id and tv_gn's tag to the league name for the item
     * click handler.
     */
    public class MyFavAdapter extends BaseAdapter {
		
		private LayoutInflater _mInflater;
        private Context context;
		
		public MyFavAdapter() {
			this._mInflater = LayoutInflater.from(Activity_MyFav.this);
			this.context = Activity_MyFav.this;
		}

		@Override
		public int getCount() {
			// Reads the activity's current myfavVec. After onRefresh swaps in an empty vector, the
			// count is 0 until the next load arrives.
			return myfavVec.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the race. Rows are read from myfavVec directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, so all text, visibility and listeners are set
			// from scratch for the current model.
			View view = null;
			final DiaryInfo model = myfavVec.get(position);
			
			// Rows with status "全" read only race_end for score, corners and cards, so race_end
			// must be non-null for them.
			if(model.status.equals("全")){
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
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				tv_leagueName.setText(model.leaguesInfo.name);
				tv_status.setText(model.status);
				tv_hg.setText(model.race_end.host_goal + "");
				tv_gg.setText(model.race_end.guest_goal + "");
				tv_hc.setText(model.race_end.host_corner + "");
				tv_gc.setText(model.race_end.guest_corner + "");
				tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name));
				tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name));
				tv_hn.setTag(model.id);
				tv_gn.setTag(model.leaguesInfo.name);
				// Card counters are hidden when zero, so a badge appears only for a team that has
				// cards.
				if(model.race_end.host_yellowcard>0){
					tv_hy.setVisibility(View.VISIBLE);
					tv_hy.setText(model.race_end.host_yellowcard+"");
				}
				else{
					tv_hy.setVisibility(View.GONE);
				}
				if(model.race_end.host_redcard>0){
					tv_hr.setVisibility(View.VISIBLE);
					tv_hr.setText(model.race_end.host_redcard+"");
				}
				else{
					tv_hr.setVisibility(View.GONE);
				}
				if(model.race_end.guest_yellowcard>0){
					tv_gy.setVisibility(View.VISIBLE);
					tv_gy.setText(model.race_end.guest_yellowcard+"");
				}
				else{
					tv_gy.setVisibility(View.GONE);
				}
				if(model.race_end.guest_redcard>0){
					tv_gr.setVisibility(View.VISIBLE);
					tv_gr.setText(model.race_end.guest_redcard+"");
				}
				else{
					tv_gr.setVisibility(View.GONE);
				}
				// Keeps the first 16 characters of race_time. A shorter string throws
				// StringIndexOutOfBoundsException.
				tv_time.setText(model.race_time.substring(0, 16));
				// Joins three handicap values: the first is formatted with JiSuanPankou_1 and the
				// other two with JiSuanPankou.
				tv_chupan.setText("初： "+MarketUtils.JiSuanPankou_1(model.rangfen_handicap)+" / "+MarketUtils.JiSuanPankou(model.daxiao_handicap)+" / "+MarketUtils.JiSuanPankou(model.corner_handicap));
				if(model.is_faved==1)
					img_stat.setImageResource(R.drawable.star_activity);
				else
					img_stat.setImageResource(R.drawable.star_normal);
				// The click only sends the request. The star image changes after handler case 200
				// or 201 updates is_faved and redraws. An is_faved value other than 0 or 1 does
				// nothing.
				img_stat.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(model.is_faved==0){
							Fav(model.id);
						}
						else if(model.is_faved==1){
							UnFav(model.id);
						}
					}
				});
				// Draws this race's event timeline into the row's layout_shijianzhou container.
				MarketUtils.DrawTimeBase(context, layout_shijianzhou, model.eventsgraphInfo);
			}
			else if(model.status.equals("未")){
				view = _mInflater.inflate(R.layout.item_diary_jjks, null);
				LinearLayout layout_leagueName = (LinearLayout) view.findViewById(R.id.layout_leagueName);
				TextView tv_leagueName = (TextView) view.findViewById(R.id.tv_leagueName);
				TextView tv_stat = (TextView) view.findViewById(R.id.tv_stat);
				ImageView img_stat = (ImageView) view.findViewById(R.id.img_stat);
				TextView tv_hn = (TextView) view.findViewById(R.id.tv_hn);
				TextView tv_gn = (TextView) view.findViewById(R.id.tv_gn);
				TextView tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
				TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
				TextView tv_hp = (TextView) view.findViewById(R.id.tv_hp);
				TextView tv_gp = (TextView) view.findViewById(R.id.tv_gp);
				ImageView img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layout_leagueName.setVisibility(View.VISIBLE);
				tv_leagueName.setText(model.leaguesInfo.name);
				tv_stat.setText(model.status);
				tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name));
				tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name));
				tv_hn.setTag(model.id);
				tv_gn.setTag(model.leaguesInfo.name);
				// Rankings appear only when both teams have a positive value; for example, 3 and 0
				// hides both.
				if(model.host_pm>0&&model.guest_pm>0){
					tv_hp.setVisibility(View.VISIBLE);
					tv_gp.setVisibility(View.VISIBLE);
					tv_hp.setText("["+model.host_pm+"]");
					tv_gp.setText("["+model.guest_pm+"]");
				}
				else{
					tv_hp.setVisibility(View.GONE);
					tv_gp.setVisibility(View.GONE);
				}
				if(model.live==0)
					img_live_video.setVisibility(View.GONE);
				else
					img_live_video.setVisibility(View.VISIBLE);
				tv_chupan.setText("初： "+MarketUtils.JiSuanPankou_1(model.rangfen_handicap)+" / "+MarketUtils.JiSuanPankou(model.daxiao_handicap)+" / "+MarketUtils.JiSuanPankou(model.corner_handicap));
				tv_time.setText(model.race_time.substring(0, 16));
				// Without a token every star is the plain one. With a token, a focus of 1 to 5
				// picks a numbered small star, active when faved and normal otherwise, and a focus
				// of 0 uses the large stars. A focus above 5, or an is_faved other than 0 or 1,
				// sets no image here and leaves whatever the layout defines.
				if(token!=null&&!token.equals("")){
					if(model.focus>0&&model.is_faved==1)
					{
						if(model.focus==1)
							img_stat.setImageResource(R.drawable.star_small_activity_1);
						else if(model.focus==2)
							img_stat.setImageResource(R.drawable.star_small_activity_2);
						else if(model.focus==3)
							img_stat.setImageResource(R.drawable.star_small_activity_3);
						else if(model.focus==4)
							img_stat.setImageResource(R.drawable.star_small_activity_4);
						else if(model.focus==5)
							img_stat.setImageResource(R.drawable.star_small_activity_5);
					}
					else if(model.focus>0&&model.is_faved==0)
					{
						if(model.focus==1)
							img_stat.setImageResource(R.drawable.star_small_normal_1);
						else if(model.focus==2)
							img_stat.setImageResource(R.drawable.star_small_normal_2);
						else if(model.focus==3)
							img_stat.setImageResource(R.drawable.star_small_normal_3);
						else if(model.focus==4)
							img_stat.setImageResource(R.drawable.star_small_normal_4);
						else if(model.focus==5)
							img_stat.setImageResource(R.drawable.star_small_normal_5);
					}
					else if(model.focus==0&&model.is_faved==1)
					{
						img_stat.setImageResource(R.drawable.star_activity);
					}
					else if(model.focus==0&&model.is_faved==0)
					{
						img_stat.setImageResource(R.drawable.star_normal);
					}
				}
				else
					img_stat.setImageResource(R.drawable.star_normal);
				img_stat.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// When not logged in, a dialog offers to open the login screen instead of
						// sending a request. Otherwise the click toggles the favourite as in the
						// other row types.
						if(token==null||token.equals("")){
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_MyFav.this);
			        		builder.setCannel(true);
			                builder.setMessage("登录后才能添加关注的比赛");
			                builder.setNegativeButton("取消",
			                        new android.content.DialogInterface.OnClickListener() {
			                            public void onClick(
			                            		DialogInterface dialog, int which) {
			                        		dialog.dismiss();
			                            }
			                        });
			                builder.setPositiveButton("登录",
			                        new android.content.DialogInterface.OnClickListener() {
			                            public void onClick(
			                            		DialogInterface dialog, int which) {
			                            	Intent intent = new Intent();
			                            	intent.setClass(Activity_MyFav.this,
													Activity_Login.class);
											intent.putExtra("from", "Activity_Main");
											startActivity(intent);
											dialog.dismiss();
			                            }
			                        });
			                builder.create().show();
						}
						else{
							if(model.is_faved==0){
								Fav(model.id);
							}
							else if(model.is_faved==1){
								UnFav(model.id);
							}
						}
					}
				});
			}
			else{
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
				TextView tv_hp = (TextView) view.findViewById(R.id.tv_hp);
				TextView tv_gp = (TextView) view.findViewById(R.id.tv_gp);
				ImageView img_live_video = (ImageView) view.findViewById(R.id.img_live_video);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				tv_leagueName.setText(model.leaguesInfo.name);
				// "半" is shown as it is; any other status gets a minute mark, so "67" becomes
				// "67'".
				if(model.status.equals("半")){
					tv_time.setText(model.status);
				}
				else{
					tv_time.setText(model.status + "'");
				}
				tv_hn.setText(model.hostTeam.name);
				tv_gn.setText(model.guestTeam.name);
				tv_hn.setTag(model.id);
				tv_gn.setTag(model.leaguesInfo.name);
				if(model.host_pm>0&&model.guest_pm>0){
					tv_hp.setVisibility(View.VISIBLE);
					tv_gp.setVisibility(View.VISIBLE);
					tv_hp.setText("["+model.host_pm+"]");
					tv_gp.setText("["+model.guest_pm+"]");
				}
				else{
					tv_hp.setVisibility(View.GONE);
					tv_gp.setVisibility(View.GONE);
				}
				if(model.live==0)
					img_live_video.setVisibility(View.GONE);
				else
					img_live_video.setVisibility(View.VISIBLE);
				// Scores and cards come from race_end when present, otherwise from race_half. When
				// both are null, scores and corners show zeros and the card badges are hidden.
				if(model.race_end==null){
					if(model.race_half==null){
						tv_hg.setText("0");
						tv_gg.setText("0");
						tv_hc.setText("0");
						tv_gc.setText("0");
						tv_hr.setVisibility(View.GONE);
						tv_hy.setVisibility(View.GONE);
						tv_gr.setVisibility(View.GONE);
						tv_gy.setVisibility(View.GONE);
					}
					else{
						tv_hg.setText(model.race_half.host_goal + "");
						tv_gg.setText(model.race_half.guest_goal + "");
						tv_hc.setText(model.race_half.host_corner + "");
						tv_gc.setText(model.race_half.guest_corner + "");
						if(model.race_half.host_redcard>0){
							tv_hr.setVisibility(View.VISIBLE);
							tv_hr.setText(model.race_half.host_redcard+"");
						}
						else{
							tv_hr.setVisibility(View.GONE);
						}
						if(model.race_half.host_yellowcard>0){
							tv_hy.setVisibility(View.VISIBLE);
							tv_hy.setText(model.race_half.host_yellowcard+"");
						}
						else{
							tv_hy.setVisibility(View.GONE);
						}
						if(model.race_half.guest_redcard>0){
							tv_gr.setVisibility(View.VISIBLE);
							tv_gr.setText(model.race_half.guest_redcard+"");
						}
						else{
							tv_gr.setVisibility(View.GONE);
						}
						if(model.race_half.guest_yellowcard>0){
							tv_gy.setVisibility(View.VISIBLE);
							tv_gy.setText(model.race_half.guest_yellowcard+"");
						}
						else{
							tv_gy.setVisibility(View.GONE);
						}
					}
				}
				else{
					tv_hg.setText(model.race_end.host_goal + "");
					tv_gg.setText(model.race_end.guest_goal + "");
					tv_hc.setText(model.race_end.host_corner + "");
					tv_gc.setText(model.race_end.guest_corner + "");
					if(model.race_end.host_redcard>0){
						tv_hr.setVisibility(View.VISIBLE);
						tv_hr.setText(model.race_end.host_redcard+"");
					}
					else{
						tv_hr.setVisibility(View.GONE);
					}
					if(model.race_end.host_yellowcard>0){
						tv_hy.setVisibility(View.VISIBLE);
						tv_hy.setText(model.race_end.host_yellowcard+"");
					}
					else{
						tv_hy.setVisibility(View.GONE);
					}
					if(model.race_end.guest_redcard>0){
						tv_gr.setVisibility(View.VISIBLE);
						tv_gr.setText(model.race_end.guest_redcard+"");
					}
					else{
						tv_gr.setVisibility(View.GONE);
					}
					if(model.race_end.guest_yellowcard>0){
						tv_gy.setVisibility(View.VISIBLE);
						tv_gy.setText(model.race_end.guest_yellowcard+"");
					}
					else{
						tv_gy.setVisibility(View.GONE);
					}
				}
				tv_chupan.setText("初： "+MarketUtils.JiSuanPankou_1(model.rangfen_handicap)+" / "+MarketUtils.JiSuanPankou(model.daxiao_handicap)+" / "+MarketUtils.JiSuanPankou(model.corner_handicap));
				tv_live.setText("即： - / - / -");
				if(model.is_faved==1)
					img_stat.setImageResource(R.drawable.star_activity);
				else
					img_stat.setImageResource(R.drawable.star_normal);
				img_stat.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(model.is_faved==0){
							Fav(model.id);
						}
						else if(model.is_faved==1){
							UnFav(model.id);
						}
					}
				});
				MarketUtils.DrawTimeBase(context, layout_shijianzhou, model.eventsgraphInfo);
			}
			
			return view;
		}

		
	}

	@Override
	public void onRefresh() {
		page = 1;
		flashtype = 2;
		myfavVec = new Vector<DiaryInfo>();
		if (myAdapter != null)
			myAdapter.notifyDataSetChanged();
		QueryMyFav();
	}

	@Override
	public void onLoadMore() {
		page = page+1;
		flashtype = 3;
		QueryMyFav();
	}
}
