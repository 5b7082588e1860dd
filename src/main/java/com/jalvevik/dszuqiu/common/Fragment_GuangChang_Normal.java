/*
 * Shows a paged feed of posts for one category, with a rotating banner above it, inline ad
 * entries, and pull-to-refresh and load-more. onCreateView wires the list and starts the first
 * request, and QueryDongTai_Discovery fetches a page whose result either replaces the feed (first
 * load or refresh) or is appended (load more). initDongTaiVec merges the posts and ads into
 * dongtaiVec_show, which DongTaiDiscoveryAdapter renders with the banner at position 0. A Timer
 * and mHandler advance the banner pager every five seconds, and a broadcast receiver reloads the
 * read list or triggers a refresh. flash_type and page are shared by the request callbacks and
 * must be set before each request is sent.
 */
package com.jalvevik.dszuqiu.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.Activity_PayVIP;
import com.jalvevik.dszuqiu.Activity_ZhuanTi_Detail;
import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.dbutils.DbDongTaiRead;
import com.jalvevik.dszuqiu.model.BannerInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo_1;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.QueryDongTaiDiscoveryRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.MySwipeRefreshLayout;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Acts as the refresh/load listener for the SwipeRecyclerView, so onRefresh and onUpLoad are
 * called back from the list itself.
 */
public class Fragment_GuangChang_Normal extends Fragment implements  SwipeRecyclerView.OnRefreshAndLoadListener {
	/**
	 * Set once the page has been visible; it lets the flag-clearing in setUserVisibleHint run only
	 * after a real view and not on the first hidden call.
	 */
	public boolean is_first_show = false;
	/**
	 * Guards the one-time clearing of the new-hot flag, so leaving the page again does not repeat
	 * the write and broadcast.
	 */
	public boolean is_refresh = false;
	/**
	 * True while the banner timer task is scheduled; it stops each rebind of the banner row from
	 * adding another timer task.
	 */
	public boolean is_lunbo = false;
	private Context _context;
	private MyBroadcastReciver myReceiver;
	private DbDongTaiRead dbDongTaiRead;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	/**
	 * Read posts loaded from the local database; each bind scans it to grey out titles already
	 * opened.
	 */
	private Vector<DongTaiInfo> dongtaiReadVec;
	
	/**
	 * Ad lists keyed by slot name; only the "focus_hot" slot is used here.
	 */
	private HashMap<String,Vector<PictureInfo>> advertHashMap;
	
	private Dialog_Loading_1.Builder dialog_load_1;
	private MySwipeRefreshLayout mSwipeRefreshWidget;
	private LinearLayout layout_noinfo;
	
	private String token;
	private int type_id = 10;  //10:热点 12:竞猜 13:情报
	private int page = 1;
	private int per_page = 10;
	/**
	 * Posts received so far, in server order; its size is compared with total to decide whether
	 * more pages exist.
	 */
	private Vector<DongTaiInfo> dongtaiInfoVec;
	private Vector<BannerInfo> zhuantiVec;
	private DongTaiDiscoveryAdapter dongtaiAdapter;
	/**
	 * Rows the adapter shows, in display order: post entries with type "dongtai" and ad entries
	 * with type "guanggao" placed at their order_id.
	 */
	private Vector<DongTaiInfo_1> dongtaiVec_show;
	/**
	 * Set by the banner row holder when it is created; mHandler and the banner binding both use
	 * it, so it is null until that row has been built.
	 */
	public ViewPager viewpager;
	
	public WrapContentLinearLayoutManager mLayoutManager;
	private SwipeRecyclerView     listview;
	
	/**
	 * Total number of posts on the server for this category, as reported by the latest response.
	 */
	private int total;
	private int flash_type = 1;  //1:首次加载  3:加载更多  4:下拉刷新
	
	/**
	 * True from the start of a pull-to-refresh until its response or error arrives; the list's
	 * touch listener swallows touches while it is set.
	 */
	private boolean mIsRefreshing = false; 
	/**
	 * Index of the banner page last sent to mHandler; the timer task advances it and wraps it.
	 */
	private int currentItem = 0;
	private static final int UPTATE_VIEWPAGER = 0;
	
	@SuppressLint("ValidFragment")
	public Fragment_GuangChang_Normal(String token, int type_id){
		this.token = token;
		this.type_id = type_id;
	}
	
	/**
	 * Required public no-argument constructor for framework re-creation; it leaves token null and
	 * type_id at its default of 10.
	 */
	public Fragment_GuangChang_Normal(){
		
	}
	
	@Override
       public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
		_context = getContext();
		// The "setting" preferences hold the VIP status read when binding ads and the new-hot flag
		// cleared in setUserVisibleHint.
		sp = _context.getSharedPreferences("setting", Activity.MODE_PRIVATE);
		
		//广告
		advertHashMap = DSApplication.getInstance().get_advertHashMap();
		// Falls back to an empty map so initDongTaiVec can look up the ad slot without a null
		// check.
		if(advertHashMap==null)
			advertHashMap = new HashMap<String, Vector<PictureInfo>>();
		
		//等待loading
		dialog_load_1 = new Dialog_Loading_1.Builder(_context);
		dialog_load_1.setCannel(true);
		
		//读取动态
		dbDongTaiRead = new DbDongTaiRead(_context);
		dongtaiReadVec = dbDongTaiRead.selectContacts();
		
		myReceiver = new MyBroadcastReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalvevik.dszuqiu.dongtairead");
        intentFilter.addAction("com.jalvevik.dszuqiu.refresh_neweditor");
        // Registered here and unregistered in onDestroyView, so the receiver lives exactly as long
        // as the view.
        _context.registerReceiver(myReceiver, intentFilter);
        
        View view = inflater.inflate(R.layout.fragment_normal, container, false);
        
        mSwipeRefreshWidget = (MySwipeRefreshLayout)view.findViewById(R.id.swipe_refresh_widget);
		listview = (SwipeRecyclerView) view.findViewById(R.id.listview);
		
		//设置下拉刷新
		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
		// Puts the refresh spinner's start above the top edge and its resting point 50 dp down;
		// for example at a density of 3 the end offset is 150 px.
		mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,getResources().getDisplayMetrics()));
		mSwipeRefreshWidget.setSize(SwipeRefreshLayout.DEFAULT);
	    // Hands the refresh layout and this fragment to the list, which then calls onRefresh on
	    // pull and onUpLoad when scrolled to the end.
	    listview.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
		
		listview.setHasFixedSize(true); 

        mLayoutManager = new WrapContentLinearLayoutManager(_context, LinearLayoutManager.VERTICAL,false);
        listview.setLayoutManager(mLayoutManager);

        //加载动画
	    listview.setItemAnimator(new DefaultItemAnimator());  
	    
	    layout_noinfo = (LinearLayout)view.findViewById(R.id.layout_noinfo);

	    // Returning true consumes the touch, so the list cannot be scrolled or tapped while a
	    // refresh is in flight.
	    listview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//把正在刷新的定义为true, 在touch事件中，如果是true，直接break掉。
				if(mIsRefreshing)
					return true;
				else
					return false;
			}
	    	
		});

	    //加载数据
	    QueryDongTai_Discovery();
	    
		return view;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in onCreateView; the view can be re-created, so the receiver
		// must be removed each time.
		_context.unregisterReceiver(myReceiver);
		timer.cancel();
		// A cancelled java.util.Timer cannot accept new tasks, so a fresh Timer is created for the
		// next time the banner row is bound.
		timer = new Timer();
		// Resetting this lets the next banner binding schedule the rotation again on the new
		// Timer.
		is_lunbo = false;
		// Drops any page change already queued by the old timer so it cannot touch the pager after
		// the view is gone.
		mHandler.removeMessages(UPTATE_VIEWPAGER);
	}
	
	/*
	 * 离开页面时清除热门新消息提示
	 */
	@Override
	public void  setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			is_first_show = true;
		}else{
			// Runs only on the first switch away after being visible; is_refresh then blocks any
			// later repeat.
			if(is_first_show && !is_refresh){
				is_refresh = true;
				//清除热门新消息标记
				editor = sp.edit();
		        editor.putInt("has_new_top_hot", 0);
				editor.commit();
				Intent intent = new Intent();
				// Other screens listening for this action can update their new-message hint after
				// the flag was cleared.
				intent.setAction("com.jalvevik.dszuqiu.refresh_tishi");
				_context.sendBroadcast(intent);
			}
		}
	}
	
	/**
	 * Chooses between two request paths by flash_type and page; callers must set both before
	 * calling, and the callbacks read flash_type again when the response arrives.
	 */
	private void QueryDongTai_Discovery(){
		// For first load (1) or type 2 a request is sent only when no posts are held yet, so
		// re-entering with data already loaded does nothing; refresh (4) and load more (3) always
		// go to the else branch.
		if(flash_type==1 || flash_type==2){
			if(dongtaiInfoVec==null || dongtaiInfoVec.size()<=0){
				// The blocking loading dialog appears only for the first load, not for type 2.
				if(flash_type==1 && dialog_load_1!=null)
					dialog_load_1.create().show();
				VolleyClient.request(new QueryDongTaiDiscoveryRequest(token,type_id,page,per_page,new Response.Listener<BaseResponse<DongTaiInfo_1>>() {
		    		@Override
		    		public void onResponse(BaseResponse<DongTaiInfo_1> response) {
		    			if(dialog_load_1!=null)
		    				dialog_load_1.DialogStop();
		    			// Clearing the refreshing state here re-enables touches on the list and
		    			// stops the spinner whether this was a first load or a refresh.
		    			mIsRefreshing = false;
		    			mSwipeRefreshWidget.setRefreshing(false);
		    			
		    			//处理数据
		    			DongTaiInfo_1 model = response.model;
		    			// Banner data and total are replaced on every response, including
		    			// load-more pages.
		    			zhuantiVec = model.zhuantiVec;
		    			total = model.total;
		    			Vector<DongTaiInfo> vector = model.dongtaiInfoVec;
		    			
		    			// Replacing modes discard the old feed and rebuild dongtaiVec_show with
		    			// ads; an empty result hides the list and shows the no-info layout.
		    			if(flash_type==1 || flash_type==2 || flash_type==4){
		    				dongtaiInfoVec = vector;
			    			
			    			if(dongtaiInfoVec!=null && dongtaiInfoVec.size()>0){
			    				//首次加载或刷新
			    				mSwipeRefreshWidget.setVisibility(View.VISIBLE);
			    				layout_noinfo.setVisibility(View.GONE);
			    				initDongTaiVec();
			    				// A new adapter is created instead of notifying the old one,
			    				// because dongtaiVec_show itself was replaced by initDongTaiVec.
			    				dongtaiAdapter = new DongTaiDiscoveryAdapter();
			    				listview.setAdapter(dongtaiAdapter);
			    			}else{
			    				mSwipeRefreshWidget.setVisibility(View.GONE);
			    				layout_noinfo.setVisibility(View.VISIBLE);
			    			}
		    			}else{
		    				//处理接着加载
			    			for (int i = 0; i < vector.size(); i++) {
								DongTaiInfo_1 model_adapter = new DongTaiInfo_1();
								model_adapter.type = "dongtai";
								model_adapter.dongtaiInfo = vector.get(i);
								
								dongtaiVec_show.add(model_adapter);
								dongtaiInfoVec.add(vector.get(i));
							}
			    			
			    			//追加
			    			listview.completeLoad();
			    			//追加结束,所有的数据已加载完							
							if(dongtaiInfoVec.size()>=total){
								listview.completeAllLoad("");
							}
							// The banner takes adapter position 0, so show index i sits at
							// position i+1; e.g. 13 rows plus 10 new gives size 23, and the new
							// rows at indices 13 to 22 are inserted at positions 14 to 23.
							dongtaiAdapter.notifyItemRangeInserted(dongtaiVec_show.size()-vector.size()+1, vector.size());
		    			}
		    			
		    		}
		    },new Response.ErrorListener() {
	
		    		@Override
		    		public void onErrorResponse(VolleyError error) {
		    			if(dialog_load_1!=null)
		    				dialog_load_1.DialogStop();
		    			mIsRefreshing = false;
		    			mSwipeRefreshWidget.setRefreshing(false);
		    			// The error's description is mapped through MarketUtils to the text shown
		    			// in the toast.
		    			ResultPacket resultPacket = ((ResultError) error).result;
		    			Toast.makeText(_context,MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
		    		}
		    }));
			}
		}else{
    		// Load-more and refresh path: always sends the request with the current page, and the
    		// response handling below matches the first-load path.
    		VolleyClient.request(new QueryDongTaiDiscoveryRequest(token,type_id,page,per_page,new Response.Listener<BaseResponse<DongTaiInfo_1>>() {
	    		@Override
	    		public void onResponse(BaseResponse<DongTaiInfo_1> response) {
	    			if(dialog_load_1!=null)
	    				dialog_load_1.DialogStop();
	    			mIsRefreshing = false;
	    			mSwipeRefreshWidget.setRefreshing(false);
	    			
	    			//处理数据
	    			DongTaiInfo_1 model = response.model;
	    			zhuantiVec = model.zhuantiVec;
	    			total = model.total;
	    			Vector<DongTaiInfo> vector = model.dongtaiInfoVec;
	    			
	    			// flash_type 4 (refresh) lands here and replaces the feed; 3 (load more) falls
	    			// to the append branch.
	    			if(flash_type==1 || flash_type==2 || flash_type==4){
	    				dongtaiInfoVec = vector;
		    			
		    			if(dongtaiInfoVec!=null && dongtaiInfoVec.size()>0){
		    				//首次加载或刷新
		    				mSwipeRefreshWidget.setVisibility(View.VISIBLE);
		    				layout_noinfo.setVisibility(View.GONE);
		    				initDongTaiVec();
		    				dongtaiAdapter = new DongTaiDiscoveryAdapter();
		    				listview.setAdapter(dongtaiAdapter);
		    			}else{
		    				mSwipeRefreshWidget.setVisibility(View.GONE);
		    				layout_noinfo.setVisibility(View.VISIBLE);
		    			}
	    			}else{
	    				//处理接着加载
		    			for (int i = 0; i < vector.size(); i++) {
							DongTaiInfo_1 model_adapter = new DongTaiInfo_1();
							model_adapter.type = "dongtai";
							model_adapter.dongtaiInfo = vector.get(i);
							
							dongtaiVec_show.add(model_adapter);
							dongtaiInfoVec.add(vector.get(i));
						}
		    			
		    			//追加
		    			listview.completeLoad();
		    			//追加结束,所有的数据已加载完							
						if(dongtaiInfoVec.size()>=total){
							listview.completeAllLoad("");
						}
						dongtaiAdapter.notifyItemRangeInserted(dongtaiVec_show.size()-vector.size()+1, vector.size());
	    			}
	    			
	    		}
	    },new Response.ErrorListener() {

	    		@Override
	    		public void onErrorResponse(VolleyError error) {
	    			if(dialog_load_1!=null)
	    				dialog_load_1.DialogStop();
	    			mIsRefreshing = false;
	    			// A failed load-more undoes the page++ from onUpLoad so the next attempt asks
	    			// for the same page again, and resets the list's loading footer.
	    			if(flash_type==3){
	    				page--;
	    				listview.completeLoad();
	    			}
	    			mSwipeRefreshWidget.setRefreshing(false);
	    			ResultPacket resultPacket = ((ResultError) error).result;
	    			Toast.makeText(_context,MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
	    		}
	    }));
		}
	}
	
	@Override
	public void onUpLoad() {
		flash_type = 3;
		page++;
		QueryDongTai_Discovery();
	}

	@Override
	public void onRefresh() {
		// Set before the request so the list stops taking touches until the response or error
		// clears it.
		mIsRefreshing = true;
		flash_type = 4;
		// Refresh always restarts from the first page; the response replaces the whole feed.
		page = 1;
		QueryDongTai_Discovery();
	}
	
	/**
	 * Rebuilds the display list from dongtaiInfoVec: one "dongtai" entry per post in order, then
	 * ad entries inserted at their own positions; with no posts the display list stays empty and
	 * no ads are added.
	 */
	private void initDongTaiVec(){
		dongtaiVec_show = new Vector<DongTaiInfo_1>();
		if(dongtaiInfoVec!=null && dongtaiInfoVec.size()>0){
			for (int i = 0; i < dongtaiInfoVec.size(); i++) {
				DongTaiInfo_1 model = new DongTaiInfo_1();
				model.type = "dongtai";
				model.dongtaiInfo = dongtaiInfoVec.get(i);
				dongtaiVec_show.add(model);
			}
			
			//如果不为空的话,添加广告
			Vector<PictureInfo> advertVec = advertHashMap.get("focus_hot");
			if(advertVec==null)
    			advertVec = new Vector<PictureInfo>();
			// The ad list and the post count go to MarketUtils, and only the ads it returns are
			// inserted.
			Vector<PictureInfo> tempAdVec = MarketUtils.GetRealityShowAd(advertVec,dongtaiInfoVec.size());
			if(tempAdVec!=null && tempAdVec.size()>0){
    			for (int i = 0; i < tempAdVec.size(); i++) {
    				PictureInfo pictureInfo = tempAdVec.get(i);
    				DongTaiInfo_1 model = new DongTaiInfo_1();
    				model.type = "guanggao";
    				model.pictureInfo = pictureInfo;    				
    				// Inserting at order_id shifts every later entry one place down, so ads are
    				// placed in the order returned and each order_id is read against the list as
    				// it stands at that moment; an order_id beyond the current size would be
    				// rejected by Vector.add.
    				dongtaiVec_show.add(pictureInfo.order_id,model);
    			}
			}
		}
	}	
	
	/**
	 * Maps adapter positions to rows: position 0 is the banner, positions 1 to n are
	 * dongtaiVec_show[position-1], and the last position is the footer or an empty placeholder.
	 */
	public class DongTaiDiscoveryAdapter extends  SwipeRecyclerViewAdapter {
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = TYPE_ITEM_1+1;
		protected static final int TYPE_ITEM_3 = TYPE_ITEM_2+1;
		protected static final int TYPE_ITEM_4 = TYPE_ITEM_3+1;
		/**
		 * Used for the last slot when the list does not fill the screen, so no loading footer
		 * appears.
		 */
		private static final int TYPE_NULL = -1;
		
		@Override
		public int getItemViewType(int position) {
			int type =  TYPE_ITEM_1;
			/* 最后一项：未满屏时为空视图，满屏时为加载更多的底部 */
			if (!isFullScreen && position + 1 == this.getItemCount()) {
				type = TYPE_NULL;
			} else if(isFullScreen && position + 1 == this.getItemCount()){
				type = TYPE_FOOTER;
			}else if(position==0){
				return TYPE_ITEM_2;
			}
			else{
				// Shifts by one for the banner; quiz posts get their own layout, ads get the ad
				// layout, other posts keep the default item type.
				DongTaiInfo_1 model = dongtaiVec_show.get(position-1);
				if(model.type.equals("dongtai")){
					if(model.dongtaiInfo.is_quiz==1)
						type= TYPE_ITEM_3;
				}else if(model.type.equals("guanggao")){
					type = TYPE_ITEM_4;
				}
			}
			
			return type;
		}
		
		//轮播图 + 列表项
		@Override
		public int GetItemCount() {
			// One extra slot for the banner at position 0 on top of the display rows.
			return  dongtaiVec_show.size()+1;
		}


		 @Override   
		    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) { 
			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				// Stored in the base adapter's footerHolder field so the base class can drive the
				// footer's loading state.
				footerHolder = new FooterViewHolder(view);
				return footerHolder;
			}else if(viewType==TYPE_NULL){
				// A bare TextView fills the last slot with nothing visible when there is no footer
				// to show.
				TextView textView = new TextView(parent.getContext());
				return new NullViewHolder(textView);
			}else if(viewType== TYPE_ITEM_2){
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lunbotu, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				return new ItemViewHolder_zt(view);
			}else if(viewType== TYPE_ITEM_3){
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_zhuanti, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				return new ItemViewHolder_zt_content(view);
			}else if(viewType == TYPE_ITEM_4){
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				return new ItemViewHolder_ad(view);
			}else{
				 View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_discovery, null);
				 view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		         return new ItemViewHolder(view);
			}
	    }


		@Override
		public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				// Once all posts are loaded the spinner is hidden; otherwise it rotates only if
				// visible and the base adapter has not marked loading complete.
				if(dongtaiInfoVec.size()>=total){
					h.footerRiv.setVisibility(View.GONE);
				}else if(h.footerRiv.getVisibility() == View.VISIBLE && !isComplete ){
					h.footerRiv.startRotate();
				}
				} else if (holder instanceof ItemViewHolder) {
					// The listener is set on every bind, replacing the previous one, so a recycled
					// holder always opens the post it currently shows.
					final DongTaiInfo model_zhuanti = dongtaiVec_show.get(position-1).dongtaiInfo;
					
					//item跳转
					final DongTaiInfo tempModel_zhuanti = model_zhuanti;
					((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Quiz posts pass the whole serialized model to the detail screen;
							// other posts pass only their id.
							if(tempModel_zhuanti.is_quiz==1){
								Intent intent = new Intent();
								intent.setClass(_context, Activity_ZhuanTi_Detail.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("model", tempModel_zhuanti);
								intent.putExtras(bundle);
								startActivity(intent);
							}else{
								Intent intent = new Intent();
								intent.setClass(_context,Activity_ZhuanTi_Detail.class);
								intent.putExtra("dongtai_id", tempModel_zhuanti.id);
								startActivity(intent);
							}
						}
					});
					
					// Uses the first picture's thumbnail, or the default image when the post has
					// no pictures.
					if(model_zhuanti.pictureVec!=null && model_zhuanti.pictureVec.size()>0){
						  Picasso.with(_context).load(model_zhuanti.pictureVec.get(0).picture_t).placeholder(R.drawable.zhuanti_default).into(((ItemViewHolder) holder).img_pic);
					  }else{
						  ((ItemViewHolder) holder).img_pic.setImageResource(R.drawable.zhuanti_default);
					  }
					
					((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(model_zhuanti.title));
					SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
					String todayDate = sdf.format(new Date());
					String show_time = "";
					// Compares the first ten characters, the date part, of the current time and of
					// add_time; a post from today shows characters 11 to 16 (hour and minute), an
					// older post shows 5 to 16 (month, day, hour and minute), which relies on
					// add_time following the same pattern as sdf.
					if(todayDate.substring(0, 10).equals(model_zhuanti.add_time.substring(0, 10))){
						show_time = model_zhuanti.add_time.substring(11,16);
					}else{
						show_time = model_zhuanti.add_time.substring(5,16);
					}
					((ItemViewHolder) holder).tv_name.setText(show_time);
					((ItemViewHolder) holder).tv_commont_cnt.setText(model_zhuanti.comment_cnt+"");
					
					// Picks one badge: an author with this id gets the first style, type_id 11 or
					// 12 get the second style with their own labels, and anything else hides the
					// badge.
					if(model_zhuanti.user_id==19740){
						((ItemViewHolder) holder).tv_guangfang.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).tv_guangfang.setText("官方");
						((ItemViewHolder) holder).tv_guangfang.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
						((ItemViewHolder) holder).tv_guangfang.setBackgroundResource(R.drawable.score_comment_bg_2);
					}else if(model_zhuanti.type_id==11){
						((ItemViewHolder) holder).tv_guangfang.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).tv_guangfang.setText("专家");
						((ItemViewHolder) holder).tv_guangfang.setTextColor(getResources().getColor(R.color.yinglilv_fu));
						((ItemViewHolder) holder).tv_guangfang.setBackgroundResource(R.drawable.score_comment_bg_1);
					}else if(model_zhuanti.type_id==12){
						((ItemViewHolder) holder).tv_guangfang.setVisibility(View.VISIBLE);
						((ItemViewHolder) holder).tv_guangfang.setText("竞彩");
						((ItemViewHolder) holder).tv_guangfang.setTextColor(getResources().getColor(R.color.yinglilv_fu));
						((ItemViewHolder) holder).tv_guangfang.setBackgroundResource(R.drawable.score_comment_bg_1);
					}else{
						((ItemViewHolder) holder).tv_guangfang.setVisibility(View.GONE);
					}
					
					if(model_zhuanti.is_hot==1){
						((ItemViewHolder) holder).img_hot.setVisibility(View.VISIBLE);
					}else
						((ItemViewHolder) holder).img_hot.setVisibility(View.GONE);
					
					//已读的标题置灰
					boolean is_read = false;
					// Linear scan by id over the read list; a match greys the title, otherwise the
					// normal text color is used.
					for (int i = 0; i < dongtaiReadVec.size(); i++) {
						DongTaiInfo model = dongtaiReadVec.get(i);
						if(model.id==model_zhuanti.id){
							is_read = true;
							break;
						}
					} 
					if(is_read){
						((ItemViewHolder) holder).tv_content.setTextColor(getResources().getColor(R.color.gray_1));
					}else{
						((ItemViewHolder) holder).tv_content.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
					}
					
					((ItemViewHolder) holder).tv_jingcai.setVisibility(View.GONE);
				}else if(holder instanceof ItemViewHolder_ad){
					// Ad rows also map to dongtaiVec_show[position-1], so the same banner offset
					// applies.
					final PictureInfo pic_model = dongtaiVec_show.get(position-1).pictureInfo;
					
					final String pengyouquan_data = pic_model.pic;
					final String pengyouquan_url = pic_model.url;
					final int open_in_app = pic_model.open_in_app;
					final String ad_title = pic_model.title;
					
					// The ad image and close icon show only when the ad has an image and the
					// stored is_vip is 0 or less; otherwise both are hidden.
					if(!pengyouquan_data.equals("") && sp.getInt("is_vip", 0)<=0){
						((ItemViewHolder_ad) holder).img_ad.setVisibility(View.VISIBLE);
						((ItemViewHolder_ad) holder).img_ad_close.setVisibility(View.VISIBLE);
						
						Glide.with(_context).load(pengyouquan_data).placeholder(R.drawable.ad_default).crossFade().into(((ItemViewHolder_ad) holder).img_ad);
						((ItemViewHolder_ad) holder).img_ad.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// An ad with an empty url does nothing on tap; otherwise
								// MarketUtils opens it according to open_in_app.
								if(!pengyouquan_url.equals("")){
									MarketUtils.OpenAdByType(_context, open_in_app, pengyouquan_url, ad_title);
								}
							}
						});
						
						((ItemViewHolder_ad) holder).img_ad_close.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// The close icon does not remove the ad; it shows a dialog whose
								// confirm button opens the VIP payment screen.
								Dialog_Model.Builder builder = new Dialog_Model.Builder(_context);
								builder.setCannel(true);
								builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
								builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
								builder.setMessage("VIP会员可关闭");
								builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
									// 取消按钮
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
								builder.setPositiveButton("成为VIP会员", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Intent intent = new Intent();
										intent.setClass(_context, Activity_PayVIP.class);
										startActivity(intent);
										
										dialog.dismiss();
									}
								});
								
								builder.create().show();
							}
						});
					}else{
						((ItemViewHolder_ad) holder).img_ad.setVisibility(View.GONE);
						((ItemViewHolder_ad) holder).img_ad_close.setVisibility(View.GONE);
					}
				}else if(holder instanceof ItemViewHolder_zt){
					//轮播图
	        		if(zhuantiVec!=null && zhuantiVec.size()>0){
	        			viewpager.setVisibility(View.VISIBLE);
	        			WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
	        			int width = wm.getDefaultDisplay().getWidth();
	        			// Height is derived from the screen width with DoubleUtils.div by 11 and
	        			// then times 3, cast to int, and the same size is used to resize each
	        			// banner image.
	        			int height = (int)(DoubleUtils.div(width, 11)*3);
	        			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
	        			viewpager.setLayoutParams(params);
	        			viewpager.setPadding(0, 0, 0, 0);
	        			
	        			List<ImageView> mListViews = new ArrayList<ImageView>();
	        			
	        			// A fresh ImageView list and pager adapter are built on every bind of this
	        			// row.
	        			for (int i = 0; i < zhuantiVec.size(); i++) {
	        				BannerInfo model = zhuantiVec.get(i);
	        				String path = model.image;
			                ImageView imageView = new ImageView(_context);
			                Picasso.with(_context).load(path).resize(width, height).centerCrop().into(imageView);
			                mListViews.add(imageView);		                     
						}
	        			
	        			MyViewPagerAdapter adapter = new MyViewPagerAdapter(mListViews);
	        			viewpager.setAdapter(adapter);
	        			// Keeping as many offscreen pages as there are banners lets the pager hold
	        			// every page instead of re-instantiating them.
	        			viewpager.setOffscreenPageLimit(zhuantiVec.size());
	    				//每隔5秒钟切换图片
	        			if(!is_lunbo){
	        				is_lunbo = true;
	        				// Starts after 5 s and repeats every 5 s on the Timer thread, so the
	        				// page change is handed to mHandler rather than done here.
	        				timer.schedule(new TimerTask(){
	
	    					@Override
	    					public void run() {
	    						Message message = new Message();            
	    		                message.what = UPTATE_VIEWPAGER; 
	    		                // Advances through the banners and wraps after the last; with 3
	    		                // banners the values sent are 0, 1, 2, -1, 0, and so on.
	    		                if(currentItem>=zhuantiVec.size()-1){
	    		                	currentItem = -1;
	    		                }else{
	    		                	currentItem++;
	    		                }
	    		                message.arg1 = currentItem;          
	    		                mHandler.sendMessage(message); 
	    					}
	    				}, 5000,5000);
	        			}            			
	        		}else{
	        			viewpager.setVisibility(View.GONE);
	        		}
				}else if(holder instanceof ItemViewHolder_zt_content){
					final DongTaiInfo model_zhuanti = dongtaiVec_show.get(position-1).dongtaiInfo;
					if(model_zhuanti.pictureVec!=null && model_zhuanti.pictureVec.size()>0){
						  Picasso.with(_context).load(model_zhuanti.pictureVec.get(0).picture_t).fit().placeholder(R.drawable.zhuanti_default).into(((ItemViewHolder_zt_content) holder).img_pic);
					  }else{
						  // Cancels any earlier Picasso load still aimed at this recycled view so
						  // it cannot overwrite the default image.
						  Picasso.with(_context).cancelRequest(((ItemViewHolder_zt_content) holder).img_pic);
						  ((ItemViewHolder_zt_content) holder).img_pic.setImageResource(R.drawable.zhuanti_default);
					  }
					
					((ItemViewHolder_zt_content) holder).tv_title.setText(model_zhuanti.title);
					// Same read check as the plain item rows, applied to the title of quiz rows.
					boolean is_read = false;
					for (int i = 0; i < dongtaiReadVec.size(); i++) {
						DongTaiInfo temp = dongtaiReadVec.get(i);
						if(temp.id==model_zhuanti.id){
							is_read = true;
							break;
						}
					}
					if(is_read){
						((ItemViewHolder_zt_content) holder).tv_title.setTextColor(getResources().getColor(R.color.gray_1));
					}else{
						((ItemViewHolder_zt_content) holder).tv_title.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
					}
					
					((ItemViewHolder_zt_content) holder).tv_summary.setText(model_zhuanti.summary);
					
					SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
					String todayDate = sdf.format(new Date());
					String show_time = "";
					// Same date logic as the plain item rows: today shows time only, other days
					// show month and day as well.
					if(todayDate.substring(0, 10).equals(model_zhuanti.add_time.substring(0, 10))){
						show_time = model_zhuanti.add_time.substring(11,16);
					}else{
						show_time = model_zhuanti.add_time.substring(5,16);
					}
					((ItemViewHolder_zt_content) holder).tv_time.setText(show_time);
					((ItemViewHolder_zt_content) holder).tv_commont_cnt.setText(model_zhuanti.comment_cnt+"");
					((ItemViewHolder_zt_content) holder).img_operation.setVisibility(View.GONE);
					
					//item跳转
					((ItemViewHolder_zt_content) holder).layout_item.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(_context, Activity_ZhuanTi_Detail.class);
							Bundle bundle = new Bundle();
							// Quiz rows always pass the serialized model, matching the quiz case
							// of the plain rows.
							bundle.putSerializable("model", model_zhuanti);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});
				}
		}
		

		  /**
		   * Holds the views of the default post layout; views are looked up once here and reused
		   * on each bind.
		   */
		  public class ItemViewHolder extends RecyclerView.ViewHolder {
			    public LinearLayout layout_item;
			    public ImageView img_pic;
			    public TextView tv_content;
			    public TextView tv_jingcai;
	            public TextView tv_name;
	            public TextView tv_commont_cnt;
	            public TextView tv_guangfang;
	            public ImageView img_hot;
	            public ItemViewHolder(View itemView) {
	                super(itemView);
	                layout_item = (LinearLayout)itemView.findViewById(R.id.layout_item);
	                img_pic = (ImageView)itemView.findViewById(R.id.img_pic);
	            	tv_content = (TextView) itemView.findViewById(R.id.tv_content);
	            	tv_jingcai = (TextView) itemView.findViewById(R.id.tv_jingcai);
	                tv_name= (TextView) itemView.findViewById(R.id.tv_name);
	                tv_commont_cnt= (TextView) itemView.findViewById(R.id.tv_commont_cnt);
	                tv_guangfang = (TextView) itemView.findViewById(R.id.tv_guangfang);
	                img_hot=(ImageView)itemView.findViewById(R.id.img_hot);
	            }
	     }	
		  
		  /**
		   * Creating this holder is what assigns the fragment's viewpager field that the banner
		   * binding and mHandler use.
		   */
		  public class ItemViewHolder_zt extends RecyclerView.ViewHolder {
			  
			  public ItemViewHolder_zt(View itemView) {
	                super(itemView);
	                viewpager = (ViewPager)itemView.findViewById(R.id.viewpager);
	            }
		  }
		  
		  /**
		   * Ad row views; both are shown or hidden together in onBindItemViewHolder.
		   */
		  public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
			    
			  	public ImageView img_ad;
			  	public ImageView img_ad_close;
			  
			  
			    public ItemViewHolder_ad(View itemView) {
	                super(itemView);
	                img_ad = (ImageView)itemView.findViewById(R.id.img_ad);
	                img_ad_close=(ImageView)itemView.findViewById(R.id.img_ad_close);
	            }
		  }
		  
		  /**
		   * Quiz post row views; tv_guangfang is looked up but not set in the binding here.
		   */
		  public class ItemViewHolder_zt_content extends RecyclerView.ViewHolder {
			  public RelativeLayout layout_item;
			  public ImageView img_pic;
			  public TextView tv_title;
			  public TextView tv_summary;
			  public TextView tv_time;
			  public TextView tv_commont_cnt;
			  public ImageView img_operation;
			  public TextView tv_guangfang;
		  		
			  	public ItemViewHolder_zt_content(View itemView) {
	                super(itemView);
	                layout_item = (RelativeLayout)itemView.findViewById(R.id.layout_item);
	                img_pic = (ImageView)itemView.findViewById(R.id.img_pic);
	            	tv_title = (TextView) itemView.findViewById(R.id.tv_title);
	                tv_summary = (TextView)itemView.findViewById(R.id.tv_summary);
	                tv_time= (TextView) itemView.findViewById(R.id.tv_time);
	                tv_commont_cnt= (TextView) itemView.findViewById(R.id.tv_commont_cnt);
	                img_operation=(ImageView)itemView.findViewById(R.id.img_operation);
	                tv_guangfang = (TextView)itemView.findViewById(R.id.tv_guangfang);
	            }
		  }
}
	
	/**
	 * Two actions: the read action reloads the read list from the database and rebinds all rows so
	 * titles are re-greyed; the editor-refresh action starts a pull-to-refresh only when its index
	 * extra is 0, which is also the default when the extra is missing.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equals("com.jalvevik.dszuqiu.dongtairead")){
				dongtaiReadVec = dbDongTaiRead.selectContacts();
				if(dongtaiAdapter!=null)
					dongtaiAdapter.notifyDataSetChanged();
			}else if(action.equals("com.jalvevik.dszuqiu.refresh_neweditor")){
				int num = intent.getIntExtra("index",0);
				//刷新文章
				if(num==0){
					// Shows the spinner first, since onRefresh is called directly here and not
					// through a user pull.
					mSwipeRefreshWidget.setRefreshing(true);
					onRefresh();
				}
			}
		}
		
	}
	
	/**
	 * Replaced in onDestroyView after cancel, because a cancelled Timer cannot accept the next
	 * rotation task.
	 */
	private Timer timer = new Timer();
	/**
	 * Receives the timer's messages and sets the pager page on the handler's looper thread, which
	 * is the thread allowed to touch the view.
	 */
	private  Handler mHandler = new Handler(){
		 @Override    
         public void handleMessage(Message msg) {    
             switch (msg.what) {    
                 case UPTATE_VIEWPAGER:    
                	 viewpager.setCurrentItem(msg.arg1);    
                     break;    
                 default:    
                     break;    
             }    
         }  
	};
	
	//ViewPager适配器
	public  class MyViewPagerAdapter extends PagerAdapter{       
        /**
         * The page views built during the banner bind; each position returns the same prebuilt
         * ImageView.
         */
        private List<ImageView> mListViews;   
        
        public MyViewPagerAdapter(List<ImageView> mListViews) {       
            this.mListViews = mListViews;//构造方法，参数是我们的页卡，这样比较方便。  
        }        
        @Override    
        public void destroyItem(View container, int position, Object object)   {       
             ((ViewPager) container).removeView(mListViews.get(position));    
        }    
        
        @Override    
        public Object instantiateItem(ViewGroup container, final int position) {   
             // The prebuilt view is added to the container and also returned as the page key,
             // which isViewFromObject then matches by identity.
             container.addView(mListViews.get(position), 0);  
             ImageView imageView = mListViews.get(position);
             imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The tap reads zhuantiVec at the time of the click, so it uses the banner
					// list from the latest response, and broadcasts the banner model for other
					// code to act on.
					BannerInfo temoModel = zhuantiVec.get(position);
        			Intent intent = new Intent();
        			intent.setAction("com.jalvevik.dszuqiu.operatebanner");
        			Bundle bundle = new Bundle();
        			bundle.putSerializable("model", temoModel);
        			intent.putExtras(bundle);
        			_context.sendBroadcast(intent);
				}
			});
             
             return mListViews.get(position);     
        }    
        @Override    
        public int getCount()   {       
             return mListViews.size();//返回页卡的数量    
        }         
        @Override    
        public boolean isViewFromObject(View view, Object object)   {       
             return view==object;
        }      
         
        /**
         * Left empty so no saved pager state is applied to this adapter.
         */
        @Override    
        public void restoreState(Parcelable state, ClassLoader loader)  {
        	
        }    
	} 
	
	/**
	 * Builds one centered, resized ImageView per banner in zhuantiVec; getItem and getItemId both
	 * return the position.
	 */
	public class ImageGalleryAdapter extends BaseAdapter {
		private Context context;

		private int width;
		private int height;

		public ImageGalleryAdapter(Context context) {
			this.context = context;
			WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
			width = wm.getDefaultDisplay().getWidth();
			// Same width-based height as the banner pager, so images are resized to the same box.
			height = (int)(DoubleUtils.div(width, 11)*3);
		}

		
		@Override
		public int getCount() {
			// Reads zhuantiVec directly, so it follows the latest response and needs that list to
			// be set before use.
			return zhuantiVec.size();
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
			BannerInfo model = zhuantiVec.get(position);
			String path = model.image;
			// A new ImageView is created on every call; convertView is not reused.
			ImageView imageView = new ImageView(context);
			Picasso.with(_context).load(path).centerInside().resize(width, height).into(imageView);
			
			return imageView;
		}


		
	}
}
