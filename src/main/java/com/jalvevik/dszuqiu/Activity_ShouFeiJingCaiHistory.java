/*
 * Shows a scrollable history of betting entries below a summary panel of day, week, month and
 * quarter counts, win rates and profit rates. onCreate reads the saved token, sets up views, then
 * sends two independent Volley requests: one fills the summary panel and one fetches the first
 * page of entries. Each list response either replaces the raw entry list (first load or
 * pull-to-refresh) or appends to it (load more). The result is then regrouped by race into
 * jingcaiVec_show, which the inner adapter reads directly. The paging fields and
 * flash_type_shoufeijingcai are shared by the request callbacks and the refresh and load-more
 * callbacks, and decide which of these paths a response takes.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo_1;
import com.jalvevik.dszuqiu.model.ShouFeiJingCaiStatInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.ShouFeiJingCaiListRequest;
import com.jalvevik.dszuqiu.net2.ShouFeiJingCaiStatRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class Activity_ShouFeiJingCaiHistory extends ActivityBase implements SwipeRecyclerView.OnRefreshAndLoadListener {
	
	private SwipeRefreshLayout mSwipeRefreshWidget;
	private WrapContentLinearLayoutManager mLayoutManager;
	
	private SwipeRecyclerView listview_shoufeijingcai;
	
	private String token;
	
	private LinearLayout layout_jingcai_tongji;
	
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	
	private TextView tv_day_count;
	private TextView tv_day_shenglv;
	private TextView tv_day_yinglilv;
	
	private TextView tv_zhou_count;
	private TextView tv_zhou_shenglv;
	private TextView tv_zhou_yinglilv;
	
	private TextView tv_yue_count;
	private TextView tv_yue_shenglv;
	private TextView tv_yue_yinglilv;
	
	private TextView tv_ji_count;
	private TextView tv_ji_shenglv;
	private TextView tv_ji_yinglilv;
	
	private ShouFeiJingCaiStatInfo statInfo;
	
	private Dialog_Loading_1.Builder dialog_load;
	
	private ShouFeiJingCaiAdapter shouFeiJingCaiAdapter;
	
	/**
	 * Display order the adapter reads: every entry, grouped by race. It is rebuilt in full by
	 * initData_shoufeijingcai after every list response.
	 */
	private Vector<JingCaiInfo> jingcaiVec_show;
	
	/**
	 * Paging state. The page is 1-based and grows by one per load-more. The total comes from the
	 * server and is compared with the accumulated entry count to detect the last page. The flash
	 * type picks the load path: 1 is the initial load with the dialog, 3 is load more, 4 is
	 * pull-to-refresh, and 2 is handled like 1 but without the dialog.
	 */
	private int page_shoufeijingcai = 1;
	private int per_page_shoufeijingcai = 30;
	private int total_shoufeijingcai;
	private int flash_type_shoufeijingcai = 1;
	
	/**
	 * True from onRefresh until either list callback runs. While it is set, the list's touch
	 * listener consumes every event.
	 */
	private boolean mIsRefreshing = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before any content view is set, so this
		// call must stay first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.activity_shoufeijingcaihistory);
		LinearLayout layout = (LinearLayout)findViewById(R.id.layout);
		super.SetContentLayout(layout);
		super.SetNavTitle("已结束");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.SetRightButtonBG(R.drawable.btn_share);
		super.onCreate(savedInstanceState);
		
		// The token defaults to an empty string when none is saved. It is read once here and sent
		// with both requests.
		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token", "");
		
		super.set_currentActivity(this);
		
		// Stores isInMain as false for this screen; commit writes it synchronously.
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		
		// img_yejian is a view from the base class. It is shown only when the xianshi_yejian
		// preference is true.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if(is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		
		// The loading dialog is built once and shown only for the initial load (flash type 1).
		// Every callback stops it if it still exists.
		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);
		
		initView();
		
		// Both requests run in parallel and their responses may arrive in either order. The
		// summary panel and the list fill in independently.
		QueryShouFeiJingCaiStat();
		
		QueryShouFeiJingCai();
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the builder makes the callbacks' null checks skip the dialog when a response
        // arrives after the screen is destroyed.
        if(dialog_load != null) {
        	dialog_load.DialogStop();
        	dialog_load = null;
        }
    }
	
	private void initView() {
		mSwipeRefreshWidget = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_widget);
		listview_shoufeijingcai = (SwipeRecyclerView)findViewById(R.id.listview_shoufeijingcai);
		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
		// The spinner travels from -50 px to 50 dp converted to pixels; on a density-2 screen the
		// end offset is 100 px.
		mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50 , getResources().getDisplayMetrics()));
		// Registers this activity with the list, so pull-down calls onRefresh and scrolling to the
		// end calls onUpLoad.
		listview_shoufeijingcai.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
		
		listview_shoufeijingcai.setHasFixedSize(true);
		
		mLayoutManager = new WrapContentLinearLayoutManager(this, WrapContentLinearLayoutManager.VERTICAL, false);
		listview_shoufeijingcai.setLayoutManager(mLayoutManager);
		
		listview_shoufeijingcai.setItemAnimator(new DefaultItemAnimator());
		
		// Block touches while a pull-to-refresh is in progress
		listview_shoufeijingcai.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the list ignores touches until
                // mIsRefreshing is cleared by a response or an error.
                return mIsRefreshing;
            }
        });
		
		layout_jingcai_tongji = (LinearLayout)findViewById(R.id.layout_jingcai_tongji);
		
		tv_day_count = (TextView)findViewById(R.id.tv_day_count);
		tv_day_shenglv = (TextView)findViewById(R.id.tv_day_shenglv);
		tv_day_yinglilv = (TextView)findViewById(R.id.tv_day_yinglilv);
		
		tv_zhou_count = (TextView)findViewById(R.id.tv_zhou_count);
		tv_zhou_shenglv = (TextView)findViewById(R.id.tv_zhou_shenglv);
		tv_zhou_yinglilv = (TextView)findViewById(R.id.tv_zhou_yinglilv);

		tv_yue_count = (TextView)findViewById(R.id.tv_yue_count);
		tv_yue_shenglv = (TextView)findViewById(R.id.tv_yue_shenglv);
		tv_yue_yinglilv = (TextView)findViewById(R.id.tv_yue_yinglilv);

		tv_ji_count = (TextView)findViewById(R.id.tv_ji_count);
		tv_ji_shenglv = (TextView)findViewById(R.id.tv_ji_shenglv);
		tv_ji_yinglilv = (TextView)findViewById(R.id.tv_ji_yinglilv);
	}
	
	/**
	 * Needs statInfo to be set, so it is called only from the summary response. Each of the four
	 * periods follows the same pattern. A profit rate of zero or more uses the yinglilv_zheng
	 * color and a negative one uses yinglilv_fu. For example, a day_yinglilv of -3 shows "-3%" in
	 * the negative color.
	 */
	private void setView_tongji(){
		if(statInfo.day_yinglilv >= 0){
			tv_day_yinglilv.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
		} else {
			tv_day_yinglilv.setTextColor(getResources().getColor(R.color.yinglilv_fu));
		}
		tv_day_yinglilv.setText(statInfo.day_yinglilv + "%");
		tv_day_count.setText("" + statInfo.day_all_count);
		tv_day_shenglv.setText(statInfo.day_shenglv + "%");
		
		
		if(statInfo.week_yinglilv >= 0){
			tv_zhou_yinglilv.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
		} else {
			tv_zhou_yinglilv.setTextColor(getResources().getColor(R.color.yinglilv_fu));
		}
		tv_zhou_yinglilv.setText(statInfo.week_yinglilv + "%");
		tv_zhou_count.setText("" + statInfo.week_all_count);
		tv_zhou_shenglv.setText(statInfo.week_shenglv + "%");
		
		
		if(statInfo.month_yinglilv >= 0){
			tv_yue_yinglilv.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
		} else {
			tv_yue_yinglilv.setTextColor(getResources().getColor(R.color.yinglilv_fu));
		}
		tv_yue_yinglilv.setText(statInfo.month_yinglilv + "%");
		tv_yue_count.setText("" + statInfo.month_all_count);
		tv_yue_shenglv.setText(statInfo.month_shenglv + "%");
		
		
		if(statInfo.quarter_yinglilv >= 0){
			tv_ji_yinglilv.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
		} else {
			tv_ji_yinglilv.setTextColor(getResources().getColor(R.color.yinglilv_fu));
		}
		tv_ji_yinglilv.setText(statInfo.quarter_yinglilv + "%");
		tv_ji_count.setText("" + statInfo.quarter_all_count);
		tv_ji_shenglv.setText(statInfo.quarter_shenglv + "%");
	}
	
	/**
	 * Binds jingcaiVec_show rows. Because it reads the activity's field directly, that field must
	 * be rebuilt before any notify call or adapter swap.
	 */
	public class ShouFeiJingCaiAdapter extends SwipeRecyclerViewAdapter {
		
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM = 10;
		private static final int TYPE_NULL = -1;
		
		private Context context;
		
		public ShouFeiJingCaiAdapter(Context context) {
            this.context = context;
        }
		
		@Override
		public int GetItemCount() {
			// Returns the data count only. The base adapter's getItemCount is what getItemViewType
			// compares positions against.
			return jingcaiVec_show.size();
		}
		
		@Override
		public int getItemViewType(int position) {
            if(isFullScreen) {
                // The last position the base adapter reports becomes the loading footer when
                // isFullScreen is set. Otherwise it becomes an empty TextView holder, so no footer
                // shows when the list does not fill the screen.
                return position+1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
            } else {
                return position+1 == getItemCount() ? TYPE_NULL : TYPE_ITEM;
            }
        }
		
		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder;
            if(viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The footer holder is kept in the base adapter's footerHolder field as well as
                // being returned.
                footerHolder = new FooterViewHolder(view);
                holder = footerHolder;
            } else if(viewType == TYPE_NULL) {
                holder = new NullViewHolder(new TextView(parent.getContext()));
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shoufeijingcai_2, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            }
            return holder;
		}
		
		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder tempholder, int position) {
			if(tempholder instanceof FooterViewHolder) {
                FooterViewHolder holder = (FooterViewHolder) tempholder;
                // The spinner starts only if the footer is visible and loading is not yet
                // complete.
                if (holder.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
                    holder.footerRiv.startRotate();
                }
            } else if(tempholder instanceof ItemViewHolder) {
            	
            	// Holders are reused, so every branch below sets or hides its views explicitly for
            	// this entry.
            	final JingCaiInfo model = jingcaiVec_show.get(position);
            	
            	// isTag is set by initData_shoufeijingcai on the first entry of each race, so the
            	// race header appears once, above that race's group.
            	if(model.isTag){
            		((ItemViewHolder)tempholder).layout_tag.setVisibility(View.VISIBLE);
            		
            		// The choise_name preference selects which name set to show: 1 uses the _st
            		// host and guest names, 2 the plain names, and 3 the _sb names. raceTime must
            		// be at least 16 characters for subSequence(0, 16).
            		if(sp.getInt("choise_name", 1) == 1){
            			((ItemViewHolder)tempholder).tv_tag.setText(model.leagueName_short + " - " + model.hostName_st + " v " + model.guestName_st + " - " + model.raceTime.subSequence(0, 16));
						
					} else if(sp.getInt("choise_name", 1) == 2){
						((ItemViewHolder)tempholder).tv_tag.setText(model.leagueName_short + " - " + model.hostName + " v " + model.guestName + " - " + model.raceTime.subSequence(0, 16));
						
					} else if(sp.getInt("choise_name", 1) == 3){
						((ItemViewHolder)tempholder).tv_tag.setText(model.leagueName_short + " - " + model.hostName_sb + " v " + model.guestName_sb + " - " + model.raceTime.subSequence(0, 16));
					}
            		
            		// The flag image URL is built from country_id, with a default drawable shown
            		// until it loads or if it fails.
            		String country_path = "http://cdn.example/country/m/" + model.country_id + ".png";
        			Picasso.with(context).load(country_path).placeholder(R.drawable.guoqi_default).into(((ItemViewHolder)tempholder).img_country);
            		
            		((ItemViewHolder)tempholder).layout_tag.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// The header click opens the race screen with the race id and the
							// league name from the same choise_name set, read again at click time.
							Intent intent = new Intent();
		        			intent.setClass(Activity_ShouFeiJingCaiHistory.this, Activity_RaceInfo_New_1.class);
		        			intent.putExtra("raceid", model.race_id);
							if(sp.getInt("choise_name", 1) == 1){
		        				intent.putExtra("leagueName", model.leagueName_standard);
							} else if(sp.getInt("choise_name", 1) == 2){
								intent.putExtra("leagueName", model.leagueName);
							} else if(sp.getInt("choise_name", 1) == 3){
								intent.putExtra("leagueName", model.leagueName_sb);
							}
		        			startActivity(intent);
						}
					});
            	} else {
            		((ItemViewHolder)tempholder).layout_tag.setVisibility(View.GONE);
            	}
            	
            	// Picasso loads the avatar with CircleTransform applied and the default head as
            	// placeholder.
            	Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder)tempholder).img_userhead);
            	
            	((ItemViewHolder)tempholder).img_uservip.setVisibility(View.GONE);
            	
            	((ItemViewHolder)tempholder).tv_username.setText(model.username);
            	
            	// Compares the first 10 characters of add_time with today's date in the same
            	// yyyy/MM/dd format. Today's entries show characters 11 to 15 (HH:mm), and older
            	// ones show characters 5 to 9 (MM/dd). add_time must use this slash layout for the
            	// match to succeed.
            	SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        		if(sdf.format(new Date()).substring(0, 10).equals(model.add_time.substring(0, 10))){
        			((ItemViewHolder)tempholder).tv_time.setText(model.add_time.substring(11, 16));
        		} else {
        			((ItemViewHolder)tempholder).tv_time.setText(model.add_time.substring(5, 10));
        		}
            	
        		// Maps the eight known type codes to a full-time or half-time label plus an icon,
        		// with yazhu_coin added in the label. An unknown type sets neither view.
        		if(model.type.equals("rangfen")){
					((ItemViewHolder)tempholder).tv_type.setText("类型：全场 - 让球 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder)tempholder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
				} else if(model.type.equals("daxiao")){
					((ItemViewHolder)tempholder).tv_type.setText("类型：全场 - 大小球 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder)tempholder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
				} else if(model.type.equals("corner")){
					((ItemViewHolder)tempholder).tv_type.setText("类型：全场 - 角球 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder)tempholder).img_type.setImageResource(R.drawable.jingcai_type_corner);
				} else if(model.type.equals("win_lose")){
					((ItemViewHolder)tempholder).tv_type.setText("类型：全场 - 胜平负 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder)tempholder).img_type.setImageResource(R.drawable.jingcai_type_spf);
				} else if(model.type.equals("half_rangfen")){
					((ItemViewHolder)tempholder).tv_type.setText("类型：半场 - 让球 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder)tempholder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
				} else if(model.type.equals("half_daxiao")){
					((ItemViewHolder)tempholder).tv_type.setText("类型：半场 - 大小球 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder)tempholder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
				} else if(model.type.equals("half_corner")){
					((ItemViewHolder)tempholder).tv_type.setText("类型：半场 - 角球 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder)tempholder).img_type.setImageResource(R.drawable.jingcai_type_corner);
				} else if(model.type.equals("half_win_lose")){
					((ItemViewHolder)tempholder).tv_type.setText("类型：半场 - 胜平负 ("+model.yazhu_coin+"积分)");
					((ItemViewHolder)tempholder).img_type.setImageResource(R.drawable.jingcai_type_spf);
				}
        		
        		// Only entries with a positive shoufei_coin show the fee line, with the amount in
        		// red through Html.fromHtml.
        		if(model.shoufei_coin > 0) {
        			((ItemViewHolder)tempholder).tv_shoufei.setVisibility(View.VISIBLE);
        			((ItemViewHolder)tempholder).tv_shoufei.setText(Html.fromHtml("收费：" + "<font color='#E45050'>"+model.shoufei_coin + "球币</font>"));
        		} else {
        			((ItemViewHolder)tempholder).tv_shoufei.setVisibility(View.GONE);
        		}
        		
        		// Maps the result code to a label, size and color. The codes are -50 cancelled,
        		// -10 lose, -5 lose half, 0 push, 5 win half and 10 win. "-100" only clears the
        		// text and leaves the size and color as they were.
        		if(model.jieguo.equals("-100")) {
    				((ItemViewHolder)tempholder).tv_jieguo.setText("");
				} else if(model.jieguo.equals("-50")) {
					((ItemViewHolder)tempholder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					((ItemViewHolder)tempholder).tv_jieguo.setText("取消");
					((ItemViewHolder)tempholder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
				} else if(model.jieguo.equals("-10")) {
					((ItemViewHolder)tempholder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					((ItemViewHolder)tempholder).tv_jieguo.setText("输");
					((ItemViewHolder)tempholder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				} else if(model.jieguo.equals("-5")) {
					((ItemViewHolder)tempholder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					((ItemViewHolder)tempholder).tv_jieguo.setText("输半");
					((ItemViewHolder)tempholder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
				} else if(model.jieguo.equals("0")) {
					((ItemViewHolder)tempholder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					((ItemViewHolder)tempholder).tv_jieguo.setText("走");
					((ItemViewHolder)tempholder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
				} else if(model.jieguo.equals("5")) {
					((ItemViewHolder)tempholder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					((ItemViewHolder)tempholder).tv_jieguo.setText("赢半");
					((ItemViewHolder)tempholder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
				} else if(model.jieguo.equals("10")) {
					((ItemViewHolder)tempholder).tv_jieguo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					((ItemViewHolder)tempholder).tv_jieguo.setText("赢");
					((ItemViewHolder)tempholder).tv_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
				}
        		
        		// Content is visible when the entry is free (shoufei_coin 0) or when the server
        		// marks it viewable (can_view_jingcai 1). Otherwise it is masked.
        		boolean showlayout = false;
        		if(model.shoufei_coin == 0){
        			showlayout = true;
        		} else {
					if(model.can_view_jingcai == 1){
						showlayout = true;
					}
				}
        		
        		if(showlayout){
        			// split takes a regex, so the pipe is escaped. The gt side reads index 0, lt
        			// reads index 1 for two-way markets, and eq and lt read indexes 1 and 2 for
        			// win_lose. For example, peilv_all "0.95|0.90" with yazhu "lt" on daxiao gives
        			// "小于 <pankou> (0.90)". The string must hold as many parts as the chosen index
        			// needs.
        			String[] peilvArr = model.peilv_all.split("\\|");
    				String content = "";
    				if(model.type.equals("rangfen") || model.type.equals("half_rangfen")){
    					if(model.yazhu.equals("gt")) {
    						content = "主队 " + model.pankou + " ("+peilvArr[0]+")";
    					} else if(model.yazhu.equals("lt")) {
    						// The guest side passes pankou through MarketUtils.CheckPankou before
    						// display, while the host side shows it unchanged.
    						content = "客队 " + MarketUtils.CheckPankou(model.pankou) + " ("+peilvArr[1]+")";
    					}
    				} else if(model.type.equals("daxiao") || model.type.equals("half_daxiao")){
    					if(model.yazhu.equals("gt")) {
    						content = "大于 " + model.pankou + " ("+peilvArr[0]+")";
    					} else if(model.yazhu.equals("lt")) {
    						content = "小于 " + model.pankou + " ("+peilvArr[1]+")";
    					}
    				} else if(model.type.equals("corner") || model.type.equals("half_corner")){
    					if(model.yazhu.equals("gt")) {
    						content = "高于 " + model.pankou + " ("+peilvArr[0]+")";
    					} else if(model.yazhu.equals("lt")) {
    						content = "低于 " + model.pankou + " ("+peilvArr[1]+")";
    					}
    				} else if(model.type.equals("win_lose")){
    					if(model.yazhu.equals("gt")) {
    						content = "全场主胜 (" + peilvArr[0] + ")";
    					} else if(model.yazhu.equals("eq")) {
    						content = "全场平局 ("+peilvArr[1]+")";
    					} else if(model.yazhu.equals("lt")) {
    						content = "全场客胜 ("+peilvArr[2]+")";
    					}
    				} else if(model.type.equals("half_win_lose")){
    					if(model.yazhu.equals("gt")) {
    						content = "半场主胜 (" + peilvArr[0] + ")";
    					} else if(model.yazhu.equals("eq")) {
    						content = "半场平局 ("+peilvArr[1]+")";
    					} else if(model.yazhu.equals("lt")) {
    						content = "半场客胜 ("+peilvArr[2]+")";
    					}
    				}
    				((ItemViewHolder)tempholder).tv_neirong.setText("内容：" + content);
        		} else {
					// When is_hide_type is 1, the type label and icon set above are also replaced
					// by the pay-to-view text and icon.
					if(model.is_hide_type == 1){
						((ItemViewHolder)tempholder).tv_type.setText("类型：需付费查看");
						((ItemViewHolder)tempholder).img_type.setImageResource(R.drawable.jingcai_type_shoufei);
					}
					((ItemViewHolder)tempholder).tv_neirong.setText("内容：需付费查看");
				}
        		
        		if(model.reason.equals("")){
        			((ItemViewHolder)tempholder).img_fenxi.setVisibility(View.GONE);
        		} else {
        			((ItemViewHolder)tempholder).img_fenxi.setVisibility(View.GONE);
        		}
        		
        		((ItemViewHolder)tempholder).layout_sub.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The detail screen gets names from the selected choise_name set, the
						// first 16 characters of raceTime, from set to "canturn", and the whole
						// entry through putSerializable, so JingCaiInfo must be Serializable.
						Intent intent = new Intent();
	        			intent.setClass(Activity_ShouFeiJingCaiHistory.this, Activity_JingCaiDetail.class);
	        			if(sp.getInt("choise_name", 1) == 1){
	        				intent.putExtra("leagueName", model.leagueName_standard);
							intent.putExtra("hostName", model.hostName_st);
							intent.putExtra("guestName", model.guestName_st);
						} else if(sp.getInt("choise_name", 1) == 2){
							intent.putExtra("leagueName", model.leagueName);
							intent.putExtra("hostName", model.hostName);
							intent.putExtra("guestName", model.guestName);
						} else if(sp.getInt("choise_name", 1) == 3){
							intent.putExtra("leagueName", model.leagueName_sb);
							intent.putExtra("hostName", model.hostName_sb);
							intent.putExtra("guestName", model.guestName_sb);
						}
	        			intent.putExtra("racetime", model.raceTime.substring(0, 16));
	        			intent.putExtra("from", "canturn");
	        			Bundle bundle = new Bundle();
	        			bundle.putSerializable("jingcaiInfo", model);
	        			intent.putExtras(bundle);
	        			startActivity(intent);
					}
				});
        		
            }
		}
		
		/**
		 * Caches every view of item_shoufeijingcai_2 once per holder, so binding does no view
		 * lookups.
		 */
		public class ItemViewHolder extends  RecyclerView.ViewHolder {
			
			public LinearLayout layout_sub;
			
            public RelativeLayout layout_tag;
            public ImageView img_country;
            public TextView tv_tag;
            public ImageView img_type;
            public TextView tv_username;
            public TextView tv_type;
            public TextView tv_time;
            public TextView tv_jieguo;
            public TextView tv_shoufei;
            public TextView tv_neirong;
            public ImageView img_uservip;
            public ImageView img_userhead;
            public ImageView img_fenxi;

             public ItemViewHolder(View view) {
                 super(view);
                 
                 layout_sub = (LinearLayout)view.findViewById(R.id.layout_sub);
                 layout_tag = (RelativeLayout)view.findViewById(R.id.layout_tag);
                 img_country = (ImageView)view.findViewById(R.id.img_country);
                 tv_tag = (TextView)view.findViewById(R.id.tv_tag);
                 img_type = (ImageView)view.findViewById(R.id.img_type);
                 tv_username = (TextView)view.findViewById(R.id.tv_username);
                 tv_type = (TextView)view.findViewById(R.id.tv_type);
                 tv_time = (TextView)view.findViewById(R.id.tv_time);
                 tv_jieguo = (TextView)view.findViewById(R.id.tv_jieguo);
                 tv_shoufei = (TextView)view.findViewById(R.id.tv_shoufei);
                 tv_neirong = (TextView)view.findViewById(R.id.tv_neirong);
                 img_uservip = (ImageView)view.findViewById(R.id.img_uservip);
                 img_userhead = (ImageView)view.findViewById(R.id.img_userhead);
                 img_fenxi = (ImageView)view.findViewById(R.id.img_fenxi);
             }
         }
	}
	
	// Groups entries by race, keeping the first-seen race order; the first entry of each race is tagged
	private void initData_shoufeijingcai(Vector<JingCaiInfo> dataVec) {
		jingcaiVec_show = new Vector<JingCaiInfo>();
		
		HashMap<Integer,Vector<JingCaiInfo>> hashMap = new HashMap<Integer,Vector<JingCaiInfo>>();
		Vector<Integer> raceIdVec = new Vector<Integer>();
		for(int i=0;i<dataVec.size();i++){
			JingCaiInfo model = dataVec.get(i);
			if(hashMap.containsKey(model.race_id)){
				Vector<JingCaiInfo> tempVec = hashMap.get(model.race_id);
				model.isTag = false;
				tempVec.add(model);
				hashMap.put(model.race_id, tempVec);
			} else {
				Vector<JingCaiInfo> tempVec = new Vector<JingCaiInfo>();
				model.isTag = true;
				tempVec.add(model);
				hashMap.put(model.race_id, tempVec);
				
				raceIdVec.add(model.race_id);
			}
		}
		
		for(int i=0;i<raceIdVec.size();i++){
			Vector<JingCaiInfo> tempVec = hashMap.get(raceIdVec.get(i));
			for(int j=0;j<tempVec.size();j++){
				jingcaiVec_show.add(tempVec.get(j));
			}
		}
	}
	
	/**
	 * Raw entries in server order, accumulated across pages. It stays null until the first
	 * successful list response.
	 */
	private Vector<JingCaiInfo> jingcaiVec;
	private void QueryShouFeiJingCai() {
		// Types 1 and 2 request only while no entries are loaded, so repeated calls do not reload
		// existing data. Types 3 and 4 take the else branch and always request.
		if(flash_type_shoufeijingcai == 1 || flash_type_shoufeijingcai == 2) {
			if(jingcaiVec == null || jingcaiVec.size() <= 0){
				if(flash_type_shoufeijingcai == 1){
					if (dialog_load != null) {
						dialog_load.create().show();
					}
				}
				
				VolleyClient.request(new ShouFeiJingCaiListRequest(token, page_shoufeijingcai, per_page_shoufeijingcai, 1, new Response.Listener<BaseResponse<JingCaiInfo_1>>(){
					@Override
					public void onResponse(BaseResponse<JingCaiInfo_1> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						mIsRefreshing = false;
						mSwipeRefreshWidget.setRefreshing(false);
						
						total_shoufeijingcai = response.model.total;
						final Vector<JingCaiInfo> vector_shoufei = response.model.jingcaiVec;
						// A replace (types 1, 2 or 4) also creates a new adapter, which resets
						// scroll position. A load-more appends instead and keeps the existing
						// adapter.
						if(flash_type_shoufeijingcai == 1 || flash_type_shoufeijingcai == 2 || flash_type_shoufeijingcai == 4) {
							jingcaiVec = vector_shoufei;
							initData_shoufeijingcai(jingcaiVec);
							shouFeiJingCaiAdapter = new ShouFeiJingCaiAdapter(Activity_ShouFeiJingCaiHistory.this);
							listview_shoufeijingcai.setAdapter(shouFeiJingCaiAdapter);
						} else {
							for(int i=0;i<vector_shoufei.size();i++) {
								jingcaiVec.add(vector_shoufei.get(i));
					    	}
					    	
					    	// completeLoad ends the load-more spinner. completeAllLoad runs once
					    	// the count reaches the server total. For example, with total 45 and
					    	// 30 per page, page 2 brings 15 more, 45 >= 45, and loading stops.
					    	listview_shoufeijingcai.completeLoad();
					    	if(jingcaiVec.size() >= total_shoufeijingcai) {
					    		listview_shoufeijingcai.completeAllLoad("");
					    	}
					    	
					    	initData_shoufeijingcai(jingcaiVec);
					    	shouFeiJingCaiAdapter.notifyDataSetChanged();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						mIsRefreshing = false;
						mSwipeRefreshWidget.setRefreshing(false);
						
						// The cast assumes VolleyClient delivers failures as ResultError, whose
						// result packet supplies the error code that MarketUtils maps to a
						// message.
						ResultError resultError = (ResultError)error;
						ResultPacket resultPacket = resultError.result;
						
						Toast.makeText(Activity_ShouFeiJingCaiHistory.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
					}
				}));
			}
		} else {
			// Used for load-more (3) and refresh (4). Its response handling matches the first
			// branch.
			VolleyClient.request(new ShouFeiJingCaiListRequest(token, page_shoufeijingcai, per_page_shoufeijingcai, 1, new Response.Listener<BaseResponse<JingCaiInfo_1>>(){
				
				@Override
				public void onResponse(BaseResponse<JingCaiInfo_1> response) {
					if (dialog_load != null) {
						dialog_load.DialogStop();
					}
					mIsRefreshing = false;
					mSwipeRefreshWidget.setRefreshing(false);
					
					total_shoufeijingcai = response.model.total;
					final Vector<JingCaiInfo> vector_shoufei = response.model.jingcaiVec;
					
					if(flash_type_shoufeijingcai == 1 || flash_type_shoufeijingcai == 2 || flash_type_shoufeijingcai == 4) {
						jingcaiVec = vector_shoufei;
						initData_shoufeijingcai(jingcaiVec);
						shouFeiJingCaiAdapter = new ShouFeiJingCaiAdapter(Activity_ShouFeiJingCaiHistory.this);
						listview_shoufeijingcai.setAdapter(shouFeiJingCaiAdapter);
					} else {
						for(int i=0;i<vector_shoufei.size();i++) {
							jingcaiVec.add(vector_shoufei.get(i));
				    	}
				    	
				    	listview_shoufeijingcai.completeLoad();
				    	if(jingcaiVec.size() >= total_shoufeijingcai) {
				    		listview_shoufeijingcai.completeAllLoad("");
				    	}
				    	
				    	initData_shoufeijingcai(jingcaiVec);
				    	shouFeiJingCaiAdapter.notifyDataSetChanged();
					}
				}
			}, new Response.ErrorListener() {
				
				@Override
				public void onErrorResponse(VolleyError error) {
					if (dialog_load != null) {
						dialog_load.DialogStop();
					}
					mIsRefreshing = false;
					mSwipeRefreshWidget.setRefreshing(false);
					// A failed load-more undoes the increment made in onUpLoad. For example, if
					// page 2 fails the page returns to 1, so the next onUpLoad asks for page 2
					// again.
					if (flash_type_shoufeijingcai == 3) {
						page_shoufeijingcai--;
						listview_shoufeijingcai.completeLoad();
					}
					
					ResultError resultError = (ResultError)error;
					ResultPacket resultPacket = resultError.result;
					
					Toast.makeText(Activity_ShouFeiJingCaiHistory.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
				}
			}));
		}
	}
	
	/**
	 * Fetches the four-period summary for this token. On success it stores the model and fills the
	 * panel. On failure it only shows a toast and leaves the panel unchanged.
	 */
	private void QueryShouFeiJingCaiStat() {
		VolleyClient.request(new ShouFeiJingCaiStatRequest(token, new Response.Listener<BaseResponse<ShouFeiJingCaiStatInfo>>(){
			@Override
			public void onResponse(BaseResponse<ShouFeiJingCaiStatInfo> response) {
				statInfo = response.model;
				setView_tongji();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ResultError resultError = (ResultError)error;
				ResultPacket resultPacket = resultError.result;
				
				Toast.makeText(Activity_ShouFeiJingCaiHistory.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}
	
	@Override
	public void TopLeftButtonClick() {
		finish();
	}
	
	@Override
	public void TopRightButtonClick() {
		// Opens the share panel through MarketUtils.
		MarketUtils.openShare(this, Activity_ShouFeiJingCaiHistory.this);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so the share SDK receives results for
        // activities it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes this activity directly and reports the key as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The MobclickAgent onResume call here is paired with onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onUpLoad() {
		// The page is incremented before the request. The error callback decrements it again if
		// the request fails.
		page_shoufeijingcai++;
		flash_type_shoufeijingcai = 3;
		QueryShouFeiJingCai();
    }
	
	@Override
	public void onRefresh() {
		// Blocks touches, resets paging to page 1 and selects type 4, so the response replaces the
		// list and adapter instead of appending.
		mIsRefreshing = true;
		page_shoufeijingcai = 1;
		flash_type_shoufeijingcai = 4;
		QueryShouFeiJingCai();
	}
}
