/*
 * Shows a paged list of posts for the user id passed in the launching Intent, fetched with a
 * Volley request into a pull-to-refresh RecyclerView. onCreate sets up the window and preferences,
 * loads the read-post list from the local database, registers a broadcast receiver and sends the
 * first request. onRefresh and onUpLoad set page_dongtai and flash_type_dongtai and then call the
 * same query method, whose callbacks either replace dongtaiInfoVec or append to it. The inner
 * adapter picks one of three row layouts per post and greys out posts found in dongtaiReadVec; the
 * receiver reloads that list whenever a read broadcast arrives.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.SystemBarTintManager;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dszuqiu.dbutils.DbDongTaiRead;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo_1;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.net2.YongHuDongTaiRequest;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * The activity is its own listener for the list's pull-to-refresh and load-more callbacks and for
 * the two top-bar buttons.
 */
public class Activity_ZhuanTi_GuanFang extends Activity implements SwipeRecyclerView.OnRefreshAndLoadListener,View.OnClickListener{
	private LinearLayout layout_top_left;
	private LinearLayout layout_top_right;
	
	private SwipeRefreshLayout mSwipeRefreshWidget;
    private SwipeRecyclerView listview_dongtai;
    private ImageView img_yejian;
    
    private LinearLayout layout_msg;
    
    /**
     * per_page is the page size sent with every request and page_dongtai is the 1-based page
     * number. total_dongtai holds the total from the latest response and is compared with the list
     * size to decide when every page has been loaded.
     */
    private int per_page=30,page_dongtai=1,total_dongtai=0;
    private String token;
	private int user_id;
	/**
	 * Stays null until the first successful response. Refresh responses replace it and load-more
	 * responses append to it. The adapter reads it directly, so it must be changed only on the
	 * main thread.
	 */
	private Vector<DongTaiInfo> dongtaiInfoVec;
	private DongTaiAdapter dongtaiAdapter;
	private int flash_type_dongtai=1;//1-首次加载，2-下拉刷新，3-上拉加载
	private DbDongTaiRead dbDongTaiRead;
	/**
	 * Posts already marked read, loaded from DbDongTaiRead. The adapter checks each bound row's id
	 * against this list to choose the title colour.
	 */
	private Vector<DongTaiInfo> dongtaiReadVec;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private Dialog_Loading_1.Builder dialog_load;
	private WrapContentLinearLayoutManager mLayoutManager;
	/**
	 * Screen width in pixels, passed to MarketUtils.SetPicture_DongTai when it lays out a post's
	 * picture grid.
	 */
	private int ScreenWidth;
	private boolean mIsRefreshing = false;//防止刷新和上拉同时出现
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Android throws if a window feature is requested after content has been added, so this
		// call has to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 取消标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanti_guanfang);
		// FLAG_TRANSLUCENT_STATUS exists only from API 19, so the translucent status bar and its
		// tint are applied only on those versions.
		if (Build.VERSION.SDK_INT >= 19)
		{
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.drawable.guanfang_status);//通知栏所需颜色
		}
		sp = getSharedPreferences("setting", MODE_PRIVATE);
		// The token is read once here and reused by every request this screen makes.
		token = sp.getString("token", "");
		dbDongTaiRead=new DbDongTaiRead(this);
		dongtaiReadVec=dbDongTaiRead.selectContacts();
		
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth();
		
		// commit writes isInMain synchronously, so the stored value is already updated before the
		// rest of setup runs.
		editor=sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);
		IntentFilter intentFilter_dongtairead = new IntentFilter();  
        intentFilter_dongtairead.addAction("com.jalvevik.dszuqiu.dongtairead");  
        // The receiver reloads dongtaiReadVec from the database when another screen broadcasts
        // that a post has been read.
        registerReceiver(new MyBroadcastReciver(), intentFilter_dongtairead);
        
        // The order matters. initParam sets user_id, which the request needs, and initView assigns
        // img_yejian before the night-mode check below uses it.
        initParam();
        initView();
        
     // 取设置页面有没有夜间模式，从而判断是否要要显示夜间模式的阴影
     	boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
     	if (is_yejian) {
     		img_yejian.setVisibility(View.VISIBLE);
     	} else {
     		img_yejian.setVisibility(View.GONE);
     	}
        // This first call runs with flash_type_dongtai 1 and page 1, so it takes the branch that
        // shows the loading dialog.
        QueryYongHuDongTai();
	}
	
	//页面销毁的同时停止加载框
	@Override 
	protected void onDestroy() 
	{ 
		super.onDestroy(); 
		// Both request callbacks check dialog_load for null, so a response that arrives after this
		// point skips the dialog.
		if(dialog_load!=null){              
			dialog_load.DialogStop();  
			dialog_load=null;   
			} 
	} 
	
	private void initParam()
	{
		// Falls back to 0 when the launching Intent carries no user_id extra.
		user_id=getIntent().getIntExtra("user_id", 0);
	}
	
	private void initView()
	{
		layout_top_left=(LinearLayout) findViewById(R.id.layout_top_left);
		layout_top_right=(LinearLayout) findViewById(R.id.layout_top_right);
		layout_msg=(LinearLayout)findViewById(R.id.layout_msg);
		img_yejian = (ImageView) findViewById(R.id.img_yejian);
		
		layout_top_left.setOnClickListener(this);
		layout_top_right.setOnClickListener(this);
		
		
		mSwipeRefreshWidget =(SwipeRefreshLayout)findViewById(R.id.swipe_refresh_widget);
		listview_dongtai=(SwipeRecyclerView)findViewById(R.id.listview_dongtai);
		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);
		// The spinner starts 50 px above its resting place and ends 50 dp below it, converted to
		// pixels; on a density of 3 the end offset becomes 150 px.
		mSwipeRefreshWidget.setProgressViewOffset(true,-50,(int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
                        .getDisplayMetrics()));
		// Ties the swipe widget to the list, so a pull calls onRefresh and reaching the bottom
		// calls onUpLoad on this activity.
		listview_dongtai.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
		listview_dongtai.setHasFixedSize(true);
		mLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
		listview_dongtai.setLayoutManager(mLayoutManager);
		listview_dongtai.setItemAnimator(new DefaultItemAnimator());
		
		
		// Returning true consumes every touch while a refresh is in flight, so the list cannot be
		// scrolled into a load-more at the same time. When it returns false, the list handles
		// touches normally.
		listview_dongtai.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsRefreshing;
			}
		});
		
	}
	
	
	/**
	 * Sends one page request and handles the result according to flash_type_dongtai: 1 is the
	 * first load, 2 a pull refresh and 3 a load-more. Both callbacks clear mIsRefreshing and the
	 * swipe spinner so the list accepts touches again.
	 */
	private void QueryYongHuDongTai(){
    	if(flash_type_dongtai==1){
    		// The first load runs only while nothing has been loaded yet. With flash_type_dongtai
    		// still 1 and data already present, no request is sent.
    		if(dongtaiInfoVec==null||dongtaiInfoVec.size()<=0){
    			if(flash_type_dongtai==1&&dialog_load!=null)
            		dialog_load.create().show();
    			
    			VolleyClient.request(new YongHuDongTaiRequest(token, user_id,page_dongtai, per_page, new Response.Listener<BaseResponse<DongTaiInfo_1>>() {

        			@Override
        			public void onResponse(BaseResponse<DongTaiInfo_1> response) {
        				if(dialog_load!=null)
            				dialog_load.DialogStop();
        				mIsRefreshing=false;
        				mSwipeRefreshWidget.setRefreshing(false);
        				total_dongtai = response.model.total;
        				Vector<DongTaiInfo> vector = response.model.dongtaiInfoVec;
        				// A first load or refresh replaces the whole list and attaches a fresh
        				// adapter. An empty or null result hides the list and shows layout_msg
        				// instead.
        				if(flash_type_dongtai==1||flash_type_dongtai==2){
        					dongtaiInfoVec=vector;
        					if(dongtaiInfoVec==null||dongtaiInfoVec.size()<=0){
        						listview_dongtai.setVisibility(View.GONE);
        						layout_msg.setVisibility(View.VISIBLE);
                        	}
        					else{
        						listview_dongtai.setVisibility(View.VISIBLE);
        						layout_msg.setVisibility(View.GONE);
        						dongtaiAdapter=new DongTaiAdapter();
        						listview_dongtai.setAdapter(dongtaiAdapter);
        					}
        				}
						else{
							// Load-more branch: the new page is appended to the existing list, and
							// the footer is then told that loading has finished.
							for(int i=0;i<vector.size();i++){
    							dongtaiInfoVec.add(vector.get(i));
    						}
							listview_dongtai.completeLoad();
							// With per_page 30 and a total of 75, pages 1 to 3 bring the list to
							// 30, 60 and 75 items. At 75 the size reaches the total, so the footer
							// switches to its all-loaded state.
							if(dongtaiInfoVec.size()>=total_dongtai){
								listview_dongtai.completeAllLoad("");
		                	}
							dongtaiAdapter.notifyDataSetChanged();
						}
        			}
        		}, new Response.ErrorListener() {

        			@Override
        			public void onErrorResponse(VolleyError error) {
        				if(dialog_load!=null)
            				dialog_load.DialogStop();
        				mIsRefreshing=false;
        				mSwipeRefreshWidget.setRefreshing(false);
        				// The cast relies on the request reporting every failure as a ResultError;
        				// the message is looked up from its description code.
        				ResultError resultError = (ResultError) error;
                        ResultPacket resultPacket = resultError.result;
                        Toast.makeText(Activity_ZhuanTi_GuanFang.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
        			}
        		}));
    		}
    	}else{
        // Refresh and load-more path. No dialog is shown here, but the callbacks still stop it in
        // case the first-load dialog is still open.
        VolleyClient.request(new YongHuDongTaiRequest(token, user_id,page_dongtai, per_page, new Response.Listener<BaseResponse<DongTaiInfo_1>>() {

			@Override
			public void onResponse(BaseResponse<DongTaiInfo_1> response) {
				if(dialog_load!=null)
    				dialog_load.DialogStop();
				mIsRefreshing=false;
				mSwipeRefreshWidget.setRefreshing(false);
				total_dongtai = response.model.total;
				Vector<DongTaiInfo> vector = response.model.dongtaiInfoVec;
				if(flash_type_dongtai==1||flash_type_dongtai==2){
					dongtaiInfoVec=vector;
					if(dongtaiInfoVec==null||dongtaiInfoVec.size()<=0){
						listview_dongtai.setVisibility(View.GONE);
						layout_msg.setVisibility(View.VISIBLE);
                	}
					else{
						listview_dongtai.setVisibility(View.VISIBLE);
						layout_msg.setVisibility(View.GONE);
						dongtaiAdapter=new DongTaiAdapter();
						listview_dongtai.setAdapter(dongtaiAdapter);
					}
				}
				else{
					for(int i=0;i<vector.size();i++){
						dongtaiInfoVec.add(vector.get(i));
					}
					listview_dongtai.completeLoad();
					if(dongtaiInfoVec.size()>=total_dongtai){
		        		  listview_dongtai.completeAllLoad("");
                	}
		        	dongtaiAdapter.notifyDataSetChanged();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if(dialog_load!=null)
    				dialog_load.DialogStop();
				mIsRefreshing=false;
				mSwipeRefreshWidget.setRefreshing(false);
				// A failed load-more undoes the page increment from onUpLoad. If page 3 fails,
				// page_dongtai goes back to 2, and the next pull-up requests page 3 again.
				if(flash_type_dongtai==3){
					page_dongtai--;
					listview_dongtai.completeLoad();
				}
				ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_ZhuanTi_GuanFang.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
    	}
    }
	
	@Override
	public void onRefresh() {
		// Set before the request so the touch listener blocks scrolling until a callback clears
		// it.
		mIsRefreshing=true;
		// Going back to page 1 with type 2 makes the response replace the list instead of
		// appending to it.
		page_dongtai = 1;
		flash_type_dongtai=2;
		QueryYongHuDongTai();
		
	}

	@Override
	public void onUpLoad() {
		// Once the loaded count reaches the server total, no request is sent and the footer is
		// only marked as all loaded.
		if(dongtaiInfoVec.size()>=total_dongtai){
			listview_dongtai.completeAllLoad("");
		}
		else{
			page_dongtai++;
			flash_type_dongtai = 3;
			QueryYongHuDongTai();
		}
	}
	
	/**
	 * Adapter over dongtaiInfoVec. It reserves the last adapter position for a footer or an empty
	 * placeholder and maps each post to one of three row layouts. isFullScreen, isComplete,
	 * footerHolder and the footer and null holder classes come from SwipeRecyclerViewAdapter.
	 */
	public class DongTaiAdapter extends SwipeRecyclerViewAdapter {

		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;
		protected static final int TYPE_ITEM_3 = 12;
		
		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;
		
		@Override
		public int GetItemCount() {
			// Counts only the posts; getItemViewType compares positions against the base class's
			// getItemCount to find the extra last row.
			return dongtaiInfoVec.size();
		}
		
		@Override
		public int getItemViewType(int position) {
			int result;
			// The last adapter position holds no post. It gets an empty placeholder when the list
			// does not fill the screen, and the loading footer when it does.
			if (!isFullScreen && position + 1 == getItemCount()) {
				result = TYPE_NULL;
			} else if (isFullScreen && position + 1 == getItemCount()) {
				result = TYPE_FOOTER;
			} else {
				DongTaiInfo model = dongtaiInfoVec.get(position);
				// The order of checks decides ties: is_quiz is tested first, so a quiz post with
				// new_editor 1 still gets TYPE_ITEM_2. is_zhuanti counts only when neither earlier
				// flag is set.
				if (model.is_quiz == 1) {
					result = TYPE_ITEM_2;
				} else if (model.new_editor == 1) {
					result = TYPE_ITEM_3;
				} else if(model.is_zhuanti==1){
					result = TYPE_ITEM_2;
				}else {
					result = TYPE_ITEM_1;
				}
			}
			return result;
		}
		
		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
				int viewType) {
			RecyclerView.ViewHolder holder;
			if (viewType == TYPE_FOOTER) {
				// The footer holder is also stored in footerHolder so the base class can reach it.
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new FooterViewHolder(view);
				holder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				// A bare TextView is enough for the placeholder row, which shows no data.
				holder = new NullViewHolder(new TextView(parent.getContext()));
			} else if (viewType == TYPE_ITEM_2) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_zhuanti, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_zt(view);
			} else if (viewType == TYPE_ITEM_3) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai_discovery, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder_NewEditor(view);
			} else {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder(view);
			}
			return holder;
		}
		
		@Override
		public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {
			// The footer spinner starts rotating only while it is visible and loading is not yet
			// complete.
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				if (h.footerRiv.getVisibility() == View.VISIBLE) {
					if (!isComplete) {
						h.footerRiv.startRotate();
					}
				}
			} else if (holder instanceof ItemViewHolder) {
				final DongTaiInfo model = dongtaiInfoVec.get(position);
				
				// The avatar is cropped to a circle, and the default head image shows until it
				// loads.
				Picasso.with(context).load(model.photo_url)
				.placeholder(R.drawable.defaulthead).transform(new CircleTransform())
				.into(((ItemViewHolder)holder).img_userhead);
				
				((ItemViewHolder)holder).img_uservip.setVisibility(View.GONE);
				if(model.is_toutiao==1){
					((ItemViewHolder)holder).img_toutiao.setVisibility(View.VISIBLE);
				}
				else{
					((ItemViewHolder)holder).img_toutiao.setVisibility(View.GONE);
				}
				((ItemViewHolder)holder).img_operation.setVisibility(View.GONE);
	  			((ItemViewHolder)holder).tv_username.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
	  			((ItemViewHolder)holder).tv_username.setText(model.username);
	  			((ItemViewHolder)holder).tv_bangdan.setVisibility(View.GONE);
	  			// A new formatter is created on each bind. Its output "yyyy/MM/dd HH:mm:ss" must
	  			// match the layout of add_time for the substring comparisons below to work.
	  			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"); 
	  			String todayDate = sdf.format(new Date());
				String show_time;
				// The first 10 characters are the date part. A post from today shows characters 11
				// to 15, the HH:mm part, and any other post shows characters 5 to 9, the MM/dd
				// part. add_time needs at least 16 characters, or substring throws.
				if(todayDate.substring(0,10).equals(model.add_time.substring(0,10))){
					show_time=model.add_time.substring(11,16);
				}
				else{
					show_time=model.add_time.substring(5,10);
				}
	  			((ItemViewHolder)holder).tv_time.setText(show_time);
	  			if(model.is_top==1){
	  				((ItemViewHolder)holder).img_is_top.setVisibility(View.VISIBLE);
	  			}
	  			else{
	  				((ItemViewHolder)holder).img_is_top.setVisibility(View.GONE);
	  			}
	  			
	  			((ItemViewHolder)holder).tv_commont_cnt.setText(""+model.comment_cnt);
	  			((ItemViewHolder)holder).layout_zhuanfajingcai.setVisibility(View.GONE);
	  			((ItemViewHolder)holder).layout_zhuanfapinglun.setVisibility(View.GONE);
				
				// An empty title hides the title view. Otherwise the title is rendered as HTML.
				if(model.title.equals("")){
					((ItemViewHolder)holder).tv_title.setVisibility(View.GONE);
				}else{
					((ItemViewHolder)holder).tv_title.setVisibility(View.VISIBLE);
				((ItemViewHolder)holder).tv_title.setText(Html.fromHtml(model.title));
				}
				// Posts with new_editor set show their summary as the body text instead of the
				// dongtai text.
				if(model.new_editor==1){
					((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
					String tempContent=model.summary;
					((ItemViewHolder)holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
				}
				else{
					if(model.dongtai.equals("")){
		  				((ItemViewHolder)holder).tv_content.setVisibility(View.GONE);
		  			}else{
		  				((ItemViewHolder)holder).tv_content.setVisibility(View.VISIBLE);
		  				String tempContent=model.dongtai;
		  				// Each mentioned user's "@name" is wrapped in a font tag before HTML
		  				// rendering; for example, "hi @abc" becomes "hi <font
		  				// color='#1B91EA'>@abc</font>". Names missing from the text are skipped.
		  				if(model.at_userVec!=null&&model.at_userVec.size()>0){
		  					for(int i=0;i<model.at_userVec.size();i++){
		  						FollowerInfo model_at=model.at_userVec.get(i);
		  						if(tempContent.indexOf("@"+model_at.username)>=0){
		  							tempContent=tempContent.replace("@"+model_at.username, "<font color='#1B91EA'>@"+model_at.username+"</font>");
		  						}
		  					}
		  				}
		  				((ItemViewHolder)holder).tv_content.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
		  			}
				}
				if(model.pictureVec!=null&&model.pictureVec.size()>0){
					
					// A post with no text shows its full picture grid, built into layout_tupian
					// after the layout is cleared, because a recycled holder still holds the
					// previous post's views. A post with text shows only its first picture's
					// picture_f in img_tupian.
					if(model.dongtai.equals("")){
						((ItemViewHolder)holder).img_tupian.setVisibility(View.GONE);
						((ItemViewHolder)holder).layout_tupian.setVisibility(View.VISIBLE);
						((ItemViewHolder)holder).layout_tupian.removeAllViewsInLayout();
						
						MarketUtils.SetPicture_DongTai(ScreenWidth,model,Activity_ZhuanTi_GuanFang.this, Activity_ZhuanTi_GuanFang.this, model.pictureVec, ((ItemViewHolder)holder).layout_tupian);
					}else{
						((ItemViewHolder)holder).img_tupian.setVisibility(View.VISIBLE);
						((ItemViewHolder)holder).layout_tupian.setVisibility(View.GONE);
						
						PictureInfo pictureInfo=model.pictureVec.get(0);
						String path = pictureInfo.picture_f;
						Picasso.with(context).load(path)
						.placeholder(R.drawable.zhuanti_default)
						.into(((ItemViewHolder)holder).img_tupian);
					}
					
				}else{
					((ItemViewHolder)holder).img_tupian.setVisibility(View.GONE);
					((ItemViewHolder)holder).layout_tupian.setVisibility(View.GONE);
				}
				((ItemViewHolder)holder).layout_item.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Posts with new_editor set open the topic detail screen and all others
						// open the post detail screen; both receive only the post id.
						if(model.new_editor==1){
							Intent intent = new Intent();
							intent.setClass(Activity_ZhuanTi_GuanFang.this, Activity_ZhuanTi_Detail.class);
							intent.putExtra("dongtai_id",model.id);
							startActivity(intent);
						}
						else{
							Intent intent = new Intent();
							intent.setClass(Activity_ZhuanTi_GuanFang.this, Activity_DongTaiDetail.class);
							intent.putExtra("dongtai_id",model.id);
							startActivity(intent);
						}
					}
				});
			} else if (holder instanceof ItemViewHolder_NewEditor) {
				final DongTaiInfo model_zhuanti = dongtaiInfoVec.get(position);
				final DongTaiInfo tempModel_zhuanti=model_zhuanti;
				((ItemViewHolder_NewEditor)holder).layout_item.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// A quiz post passes the whole serialized model to the detail screen,
						// while other posts pass only the id.
						if(tempModel_zhuanti.is_quiz==1){
							Intent intent = new Intent();
	    					intent.setClass(context, Activity_ZhuanTi_Detail.class);
	    					Bundle bundle = new Bundle();  
	    		            bundle.putSerializable("model", tempModel_zhuanti);  
	    		            intent.putExtras(bundle);
							startActivity(intent);
						}else{
							Intent intent = new Intent();
							intent.setClass(context, Activity_ZhuanTi_Detail.class);
							intent.putExtra("dongtai_id",tempModel_zhuanti.id);
							startActivity(intent);
						}
					}
				});
				// Only the first picture's picture_t is loaded, with the default topic image as
				// placeholder.
				if(model_zhuanti.pictureVec!=null&&model_zhuanti.pictureVec.size()>0){
					Picasso.with(context).load(model_zhuanti.pictureVec.get(0).picture_t)
					.placeholder(R.drawable.zhuanti_default)
					.into(((ItemViewHolder_NewEditor)holder).img_pic);
				}
				
				((ItemViewHolder_NewEditor)holder).tv_content.setText(Html.fromHtml(model_zhuanti.title));
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"); 
	  			String todayDate = sdf.format(new Date());
				String show_time;
				// Unlike the plain row, a post from an earlier day shows characters 5 to 15,
				// "MM/dd HH:mm", so the time stays visible alongside the date.
				if(todayDate.substring(0,10).equals(model_zhuanti.add_time.substring(0,10))){
					show_time=model_zhuanti.add_time.substring(11,16);
				}
				else{
					show_time=model_zhuanti.add_time.substring(5,16);
				}
				((ItemViewHolder_NewEditor)holder).tv_name.setText(show_time);
				((ItemViewHolder_NewEditor)holder).tv_commont_cnt.setText(""+model_zhuanti.comment_cnt);
				((ItemViewHolder_NewEditor)holder).tv_name.setTextColor(getResources().getColor(R.color.gray_1));
				// Only posts whose user_id equals 19740 show the tv_guangfang badge with this
				// label and styling; for all other posts the badge is hidden.
				if(model_zhuanti.user_id==19740){
					((ItemViewHolder_NewEditor)holder).tv_guangfang.setVisibility(View.VISIBLE);
					((ItemViewHolder_NewEditor)holder).tv_guangfang.setText("官方");
					((ItemViewHolder_NewEditor)holder).tv_guangfang.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
					((ItemViewHolder_NewEditor)holder).tv_guangfang.setBackgroundResource(R.drawable.score_comment_bg_2);
				}
				else{
					((ItemViewHolder_NewEditor)holder).tv_guangfang.setVisibility(View.GONE);
				}
				
				if(model_zhuanti.is_hot==1){
					((ItemViewHolder_NewEditor)holder).img_hot.setVisibility(View.VISIBLE);
				}
				else{
					((ItemViewHolder_NewEditor)holder).img_hot.setVisibility(View.GONE);
				}
				// The read check is a linear scan of dongtaiReadVec by id, repeated on every bind.
				// A read post's title turns grey and an unread one uses the normal text colour.
				boolean is_read=false;
    			for(int i=0;i<dongtaiReadVec.size();i++){
    				DongTaiInfo model=dongtaiReadVec.get(i);
        			if(model.id==model_zhuanti.id){
        				is_read=true;
        				break;
        			}
        		}
    			if(is_read){
    				((ItemViewHolder_NewEditor)holder).tv_content.setTextColor(getResources().getColor(R.color.gray_1));
    			}
    			else{
    				((ItemViewHolder_NewEditor)holder).tv_content.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
    			}
    			
    			((ItemViewHolder_NewEditor)holder).tv_jingcai.setVisibility(View.GONE);

			} else if (holder instanceof ItemViewHolder_zt) {
				final DongTaiInfo model = dongtaiInfoVec.get(position);
				if(model.pictureVec!=null&&model.pictureVec.size()>0){
					// fit() makes Picasso resize the image to the ImageView's measured bounds.
					Picasso.with(context).load(model.pictureVec.get(0).picture_t).fit()
					.placeholder(R.drawable.zhuanti_default)
					.into(((ItemViewHolder_zt)holder).img_pic);
				}
				((ItemViewHolder_zt)holder).tv_title.setText(model.title);
				// Same id scan as the other row types; here it sets the colour of tv_title.
				boolean is_read=false;
				for(int i=0;i<dongtaiReadVec.size();i++){
    				DongTaiInfo temp=dongtaiReadVec.get(i);
        			if(temp.id==model.id){
        				is_read=true;
        				break;
        			}
        		}
				if(is_read){
        			((ItemViewHolder_zt)holder).tv_title.setTextColor(getResources().getColor(R.color.gray_1));
    			}
        					else{
        			((ItemViewHolder_zt)holder).tv_title.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
    			}
				((ItemViewHolder_zt)holder).tv_summary.setText(model.summary);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"); 
	  			String todayDate = sdf.format(new Date());
				String show_time;
				if(todayDate.substring(0,10).equals(model.add_time.substring(0,10))){
					show_time=model.add_time.substring(11,16);
				}
				else{
					show_time=model.add_time.substring(5,16);
				}
				
				((ItemViewHolder_zt)holder).tv_time.setText(show_time);
				((ItemViewHolder_zt)holder).tv_commont_cnt.setText(""+model.comment_cnt);
				
				((ItemViewHolder_zt)holder).img_operation.setVisibility(View.GONE);
				((ItemViewHolder_zt)holder).layout_item.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
    					intent.setClass(Activity_ZhuanTi_GuanFang.this, Activity_ZhuanTi_Detail.class);
    					Bundle bundle = new Bundle();  
    		            // The whole post model is serialized into the Intent rather than just its
    		            // id.
    		            bundle.putSerializable("model", model);  
    		            intent.putExtras(bundle);
						startActivity(intent);
					}
				});
			}
		}

		/**
		 * Holder for TYPE_ITEM_1 rows, the plain post layout with avatar, text, pictures and
		 * comment count.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public RelativeLayout layout_item;
			public ImageView img_userhead;
			public TextView tv_username;
			public ImageView img_is_top;
			public TextView tv_time;
			public TextView tv_title;
			public TextView tv_content;
			public ImageView img_tupian;
			public TextView tv_commont_cnt;
			public ImageView img_operation;
			public ImageView img_uservip;
			public ImageView img_toutiao;
			public TextView tv_bangdan;
			public LinearLayout layout_tupian;
			public LinearLayout layout_zhuanfapinglun;
			public LinearLayout layout_zhuanfajingcai;
			
			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
				img_is_top = (ImageView) itemView.findViewById(R.id.img_is_top);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
				tv_title = (TextView) itemView.findViewById(R.id.tv_title);
				tv_content = (TextView) itemView.findViewById(R.id.tv_content);
				img_tupian = (ImageView) itemView.findViewById(R.id.img_tupian);
				tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
				img_operation = (ImageView) itemView.findViewById(R.id.img_operation);
				img_uservip = (ImageView) itemView.findViewById(R.id.img_uservip);
				img_toutiao = (ImageView) itemView.findViewById(R.id.img_toutiao);
				tv_bangdan= (TextView) itemView.findViewById(R.id.tv_bangdan);
				layout_tupian = (LinearLayout) itemView.findViewById(R.id.layout_tupian);
				layout_zhuanfapinglun=(LinearLayout)itemView.findViewById(R.id.layout_zhuanfapinglun);
				layout_zhuanfajingcai=(LinearLayout)itemView.findViewById(R.id.layout_zhuanfajingcai);
			}
		}
		
		/**
		 * Holder for TYPE_ITEM_3 rows, posts with new_editor set and is_quiz not set.
		 */
		public class ItemViewHolder_NewEditor extends RecyclerView.ViewHolder {
			public LinearLayout layout_item;
			public ImageView img_pic;
			public TextView tv_content;
			public TextView tv_jingcai;
			public TextView tv_name;
			public TextView tv_commont_cnt;
			public TextView tv_guangfang;
			public ImageView img_hot;
			
			public ItemViewHolder_NewEditor(View itemView) {
				super(itemView);
				layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
				tv_content = (TextView) itemView.findViewById(R.id.tv_content);
				tv_jingcai = (TextView) itemView.findViewById(R.id.tv_jingcai);
				tv_name = (TextView) itemView.findViewById(R.id.tv_name);
				tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
				tv_guangfang = (TextView) itemView.findViewById(R.id.tv_guangfang);
				img_hot = (ImageView) itemView.findViewById(R.id.img_hot);
			}
		}
		
		/**
		 * Holder for TYPE_ITEM_2 rows, quiz posts and topic posts.
		 */
		public class ItemViewHolder_zt extends RecyclerView.ViewHolder {
			public RelativeLayout layout_item;
			public ImageView img_pic;
			public TextView tv_title;
			public TextView tv_summary;
			public TextView tv_time;
			public TextView tv_commont_cnt;
			public ImageView img_operation;//更多操作
			public TextView tv_guangfang;
			
			public ItemViewHolder_zt(View itemView) {
				super(itemView);
				layout_item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
				img_pic= (ImageView) itemView.findViewById(R.id.img_pic);
				tv_title = (TextView) itemView.findViewById(R.id.tv_title);
				tv_summary = (TextView) itemView.findViewById(R.id.tv_summary);
				tv_time = (TextView) itemView.findViewById(R.id.tv_time);
				tv_commont_cnt = (TextView) itemView.findViewById(R.id.tv_commont_cnt);
				img_operation = (ImageView) itemView.findViewById(R.id.img_operation);
				tv_guangfang = (TextView) itemView.findViewById(R.id.tv_guangfang);
			}
		}

		/**
		 * The outer activity, used as the context for Picasso loads and for the detail-screen
		 * Intents.
		 */
		private Context context = Activity_ZhuanTi_GuanFang.this;
	}
	
	
	/**
	 * Sets or clears only the translucent-status bit in the window flags and leaves the other
	 * flags untouched.
	 */
	private void setTranslucentStatus(boolean on) 
    {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) 
        {
            winParams.flags |= bits;
        } 
        else 
        {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
	
	/**
	 * 重写onKeyDown（事件处理）
	 * 
	 * @param keyCode
	 *            按键事件中的键码对象
	 * @param event
	 *            按键事件对象
	 * @return 确定是否对按键事件进行处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result; // 处理结果变量
		switch (keyCode) // 匹配相应的按键事件
		{
		// Back closes the screen directly and returns true, so the superclass never sees the key.
		case KeyEvent.KEYCODE_BACK: // 如果按下的是“返回键“
			finish();
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
	
	@Override    
	    public void onResume() {
	    	super.onResume();
	    	// Umeng analytics session tracking; onResume and onPause have to be called in pairs
	    	// for the page time to be recorded.
	    	MobclickAgent.onResume(this);
	    }
	    @Override
	    public void onPause() {
	    	super.onPause();
	    	MobclickAgent.onPause(this);
	    }
	@Override
	public void onClick(View v) {
		// The left top-bar button closes the screen; the right one opens the share panel.
		switch (v.getId()) {
		case R.id.layout_top_left:
			finish();
			break;
		case R.id.layout_top_right:
			MarketUtils.openShare(this,Activity_ZhuanTi_GuanFang.this);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Passes activity results on to the Umeng share SDK, which needs them to complete share
	    // flows it started from this screen.
	    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Listens only for the read-post action registered in onCreate.
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {

			@Override  
	        public void onReceive(Context context, Intent intent) {  
	               
	            String intentStr = intent.getAction();  
	            // 收到动态已读广播时，重新读取已读列表并刷新
	            if (intentStr.equals("com.jalvevik.dszuqiu.dongtairead")) {  
	            	// Reloading the list and notifying the adapter makes every visible row re-run
	            	// its read check, so a post just read turns grey.
	            	dongtaiReadVec=dbDongTaiRead.selectContacts();
	        	   if(dongtaiAdapter!=null){
	        		   dongtaiAdapter.notifyDataSetChanged();
	        	   }
	            }  
	        } 
	}
}
