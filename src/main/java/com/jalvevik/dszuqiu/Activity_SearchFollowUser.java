/*
 * Shows the signed-in user's followed users grouped by initial letter, with a letter sidebar for
 * jumping and a search box for filtering; tapping a row broadcasts that user as an @ target and
 * closes the screen. Data reaches the screen through the local DbFollowUser store: onCreate reads
 * it, and only when it is empty does QueryFollowUser fetch from the network, write the result into
 * the store and read it back. Every list change reassigns the shared dataVec and then calls
 * setView_shuju, which marks group headers, rebuilds the sidebar and installs a new
 * FollowUserAdapter that reads dataVec directly. Pull-to-refresh empties the store and refetches.
 */
package com.jalvevik.dszuqiu;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.SystemBarTintManager;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dszuqiu.dbutils.DbFollowUser;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.QueryFollowingRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;

import java.util.Vector;

/**
 * 查找关注的人
 */
@SuppressLint("ResourceAsColor")
public class Activity_SearchFollowUser extends Activity implements SwipeRecyclerView.OnRefreshAndLoadListener,View.OnClickListener{

	/**
	 * Loading dialog for the first network load; onDestroy nulls it, so Volley callbacks that
	 * arrive later skip it through their null checks.
	 */
	private Dialog_Loading_1.Builder dialog_load;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private ImageView img_yejian;
	private String token;
	private int user_id;
	private LinearLayout layout_top_left,layout_sidebar;
	private FollowUserAdapter myAdapter;
	private DbFollowUser dbFollowUser;
	/**
	 * Each entry in this list is mutated by setView_shuju (isTag), and the list is read live by
	 * the adapter and the sidebar click handlers. It is always replaced wholesale by a
	 * DbFollowUser query, never edited in place.
	 */
	private Vector<FollowerInfo> dataVec;
	private FrameLayout layout_userinfo;
	private LinearLayout layout_userinfo_no;
	private EditText et_searchkey;
	private ImageView img_del;
	
	private SwipeRefreshLayout mSwipeRefreshWidget;
	private SwipeRecyclerView listview_guanzhu;
	private WrapContentLinearLayoutManager mLayoutManager;
	/**
	 * Only onRefresh assigns this field, and nothing sets it back to 1, so after one
	 * pull-to-refresh every later query takes the always-fetch branch.
	 */
	private int flash_type = 1; //当前刷新的操作，1-首次加载（数据库无数据时查询网络），2-下拉刷新查询网络数据
	/**
	 * True from onRefresh until either Volley callback runs; the touch listener in initView
	 * swallows list touches while it is set.
	 */
	private boolean mIsRefreshing = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before setContentView adds content, so this call has
		// to come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchfollowuser);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);  
		// FLAG_TRANSLUCENT_STATUS exists from API 19; the tint manager then paints a colour behind
		// the now-transparent status bar.
		if (Build.VERSION.SDK_INT >= 19) {
        	setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
           
            tintManager.setStatusBarTintResource(R.color.top_bg_color);//通知栏所需颜色
        }
		//初始化
		sp = getSharedPreferences("setting", MODE_PRIVATE);
		editor = sp.edit();
		// commit writes synchronously, so the flag is stored before the rest of setup runs.
		editor.putBoolean("isInMain", false);
		editor.commit();
		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);

		initView();
		//界面状态设置
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		}else{
			img_yejian.setVisibility(View.GONE);
		}
		
		//数据请求
		token = sp.getString("token", "");
		// Missing preferences fall back to an empty token and user id 0, and these values go
		// unchanged into QueryFollowingRequest.
		user_id = sp.getInt("user_id", 0);
		dbFollowUser = new DbFollowUser(this);
		dataVec = dbFollowUser.selectContacts();
		// The local cache is preferred; the network is queried only when the store returns null or
		// no rows.
		if (dataVec != null && dataVec.size() > 0) {
			setView_shuju();
		}else{
			QueryFollowUser();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog_load!=null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}
	
	private void initView(){
		layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
		img_del = (ImageView) findViewById(R.id.img_del);
		et_searchkey = (EditText) findViewById(R.id.et_searchkey);
		img_yejian = (ImageView) findViewById(R.id.img_yejian);
		layout_userinfo = (FrameLayout) findViewById(R.id.layout_userinfo);
		layout_userinfo_no = (LinearLayout) findViewById(R.id.layout_userinfo_no);
		img_yejian=(ImageView) findViewById(R.id.img_yejian);
		layout_top_left.setOnClickListener(this);
		img_del.setOnClickListener(this);
		
		layout_sidebar = (LinearLayout) findViewById(R.id.layout_sidebar);
		et_searchkey.addTextChangedListener(new TextWatcher(){

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Runs after every edit and rebuilds the whole list, sidebar and adapter each time. An
			// empty box reloads all contacts and hides the clear icon. Any other text shows the
			// icon and queries by the trimmed key, so a single space shows the icon and passes ""
			// to selectContactsByKey.
			public void afterTextChanged(Editable s) {
				if (s.toString().equals("")) {
					img_del.setVisibility(View.GONE);
					dataVec = dbFollowUser.selectContacts();
				}else{
					img_del.setVisibility(View.VISIBLE);
					dataVec = dbFollowUser.selectContactsByKey(s.toString().trim());
				}
				setView_shuju();
			}

		});
		
		mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		listview_guanzhu = (SwipeRecyclerView) findViewById(R.id.listview_guanzhu);
		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1,R.color.color2,R.color.color3,R.color.color4);
		// The spinner travels from -50 px to 50 dp converted to pixels; at a density of 2.0 that
		// end offset is 100 px.
		mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
		// Registers this activity with the list, which makes onRefresh and onUpLoad below its
		// callbacks.
		listview_guanzhu.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
		
		listview_guanzhu.setHasFixedSize(true);//使RecyclerView保持固定的大小,这样会提高RecyclerView的性能
		
		mLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
		listview_guanzhu.setLayoutManager(mLayoutManager);
		listview_guanzhu.setItemAnimator(new DefaultItemAnimator());
		
		// 刷新过程中屏蔽列表的触摸事件
		listview_guanzhu.setOnTouchListener(new View.OnTouchListener() {  
            @Override  
            public boolean onTouch(View v, MotionEvent event) {  
                // Returning true consumes the event, so the list ignores scrolls and taps while a
                // refresh is pending.
                if (mIsRefreshing) {  
                    return true;  
                } else {  
                    return false;  
                }  
            }  
        });
	}
	
	/**
	 * dataVec must be non-null here. The first pass sets isTag to 1 only where the initial differs
	 * from the previous entry: initials A, A, B give isTag 1, 0, 1 and sidebar letters [A, B].
	 * Entries sharing an initial must therefore be adjacent for one header per letter, and the
	 * sidebar keeps letters in order of first appearance.
	 */
	private void setView_shuju(){
		layout_userinfo.setVisibility(View.VISIBLE);
		layout_userinfo_no.setVisibility(View.GONE);

		Vector<String> sortVec = new Vector<String>();
		String tempTag = "";
		for(int i=0;i<dataVec.size();i++){
			FollowerInfo model = dataVec.get(i);
			if (model.initial.equals(tempTag)) {
				model.isTag = 0;
			}else{
				model.isTag = 1;
			}
			tempTag = model.initial;
			if (!sortVec.contains(model.initial)) {
				sortVec.add(model.initial);
			}
		}
		
		// Old letter views are cleared first; otherwise each search keystroke would append a
		// duplicate set of letters.
		layout_sidebar.removeAllViewsInLayout();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		for(int i=0;i<sortVec.size();i++){
			TextView tv = new TextView(this);
			final String temp = sortVec.get(i);
			tv.setText(temp);
			tv.setTextColor(getResources().getColor(R.color.text_color_5));
			tv.setTextSize(13);
			// One LayoutParams object is shared by all sidebar labels, so each gets the same 3 dp
			// top margin.
			params.setMargins(0, MarketUtils.dip2px(this, 3), 0, 0);
			tv.setLayoutParams(params);
			tv.setGravity(Gravity.CENTER);
			tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Reads dataVec at click time and scrolls to the first entry with the tapped
					// letter. If the list has since been filtered and no entry matches, nothing
					// happens.
					for (int j = 0; j < dataVec.size(); j++) {
						String temp1 = dataVec.get(j).initial;
						if (temp.equals(temp1)) {
							listview_guanzhu.scrollToPosition(j);
							break;
						}
					}
				}
			});
			layout_sidebar.addView(tv);
		}
		// A fresh adapter is installed instead of notifying the old one, so positions and isTag
		// values always match the current dataVec.
		myAdapter = new FollowUserAdapter();
		listview_guanzhu.setAdapter(myAdapter);
	}
	
	private void QueryFollowUser() {
		// Type 1 fetches only when nothing is cached and shows the blocking dialog. Type 2 always
		// fetches and shows no dialog, though its callbacks still call DialogStop. Both branches
		// send identical request arguments and handle the response identically.
		if (flash_type == 1) {
			if (dataVec == null || dataVec.size() <= 0) {
				if (dialog_load != null) {
					dialog_load.create().show();
				}
				VolleyClient
						.request(new QueryFollowingRequest(token, user_id, 1, 2000,
								new Response.Listener<BaseResponse<Pair<Vector<FollowerInfo>, Integer>>>() {

									@Override
									public void onResponse(
											BaseResponse<Pair<Vector<FollowerInfo>, Integer>> response) {
										if (dialog_load != null) {
											dialog_load.DialogStop();
										}
										mIsRefreshing = false;
										mSwipeRefreshWidget.setRefreshing(false);
										// Only the vector in first is used; the Integer in second
										// is ignored. The rows are written to the store and read
										// back rather than shown directly, so the screen always
										// reflects the store's ordering.
										Vector<FollowerInfo> vector = response.model.first;
										dbFollowUser.insertContactsVecBySql(vector);
										dataVec = dbFollowUser.selectContacts();
										if (dataVec != null && dataVec.size() > 0) {
											setView_shuju();
										}else{
											// An empty result hides the list and shows the no-data
											// panel instead.
											layout_userinfo.setVisibility(View.GONE);
											layout_userinfo_no.setVisibility(View.VISIBLE);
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
										// The error is cast to ResultError, and the description in
										// its ResultPacket is turned into a toast message through
										// MarketUtils.
										ResultError resultError = (ResultError) error;
										ResultPacket resultPacket = resultError.result;
										Toast.makeText(Activity_SearchFollowUser.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
									}
								}));
			}
		}else{
			VolleyClient.request(new QueryFollowingRequest(token, user_id, 1, 2000,
					new Response.Listener<BaseResponse<Pair<Vector<FollowerInfo>, Integer>>>() {

						@Override
						public void onResponse(
								BaseResponse<Pair<Vector<FollowerInfo>, Integer>> response) {
							if (dialog_load != null) {
								dialog_load.DialogStop();
							}
							mIsRefreshing = false;
							mSwipeRefreshWidget.setRefreshing(false);
							Vector<FollowerInfo> vector = response.model.first;
							dbFollowUser.insertContactsVecBySql(vector);
							dataVec = dbFollowUser.selectContacts();
							if (dataVec != null && dataVec.size() > 0) {
								setView_shuju();
							}else{
								layout_userinfo.setVisibility(View.GONE);
								layout_userinfo_no.setVisibility(View.VISIBLE);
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
							ResultError resultError = (ResultError) error;
							ResultPacket resultPacket = resultError.result;
							Toast.makeText(Activity_SearchFollowUser.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
						}
					}));
		}
	}
	
	/**
	 * Inner adapter over the outer dataVec; isFullScreen, isComplete and footerHolder come from
	 * SwipeRecyclerViewAdapter. The last position (getItemCount() - 1) is TYPE_FOOTER when
	 * isFullScreen is set and TYPE_NULL otherwise. For example, with 5 followers and
	 * getItemCount() returning 6, position 5 is that extra row and positions 0 to 4 are followers.
	 */
	public class FollowUserAdapter extends SwipeRecyclerViewAdapter {

		private Context context;
		protected static final int TYPE_ITEM = 10;  //普通Item View
	    private static final int TYPE_FOOTER = 1;  //底部FootView
	    private static final int TYPE_NULL = -1;
	    
		public FollowUserAdapter() {
			super();
			context = Activity_SearchFollowUser.this;
		}

		@Override
		public int GetItemCount() {
			return dataVec.size();
		}

	    @Override  
	    public int getItemViewType(int position) { 
	    	if(!isFullScreen && position + 1 == getItemCount())
	    	{
	    		return TYPE_NULL;
	    	}else if (isFullScreen && position + 1 == getItemCount()) {
	            return TYPE_FOOTER;  
	        } else {  
	            return TYPE_ITEM;  
	        }  
	    }  

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder;  
	        if(viewType == TYPE_FOOTER){  
	            // The footer holder is also stored in the inherited footerHolder field so the base
	            // class can reach it.
	            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				footerHolder = new FooterViewHolder(view);
				holder = footerHolder;
	        }else if(viewType == TYPE_NULL){
	        	// An empty TextView fills the trailing slot when the list does not fill the
	        	// screen, so no loading footer is shown.
	        	TextView tv = new TextView(parent.getContext());
				holder = new NullViewHolder(tv);
	        }else{  
	        	View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searchfollowuser, null);
	        	view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
	            holder = new ItemViewHolder(view);
	        }  
	        return holder;  
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
			if(holder instanceof FooterViewHolder){  
				FooterViewHolder h = (FooterViewHolder) holder;
		    	// The footer spinner rotates only while it is visible and loading is not yet
		    	// complete.
		    	if(h.footerRiv.getVisibility() == View.VISIBLE && !isComplete){
		    		h.footerRiv.startRotate();
		    	}
		    }else if(holder instanceof ItemViewHolder){
		    	// Item positions index dataVec directly, which relies on the trailing row being
		    	// the only non-item position.
		    	final FollowerInfo model = dataVec.get(position);
		    	if (model.isTag == 1) {
		    		((ItemViewHolder)holder).tv_tag.setVisibility(View.VISIBLE);
			    	((ItemViewHolder)holder).tv_tag.setText(model.initial);
				}else{
					((ItemViewHolder)holder).tv_tag.setVisibility(View.GONE);
				}
		    	((ItemViewHolder)holder).tv_username.setText(model.username);
				Picasso.with(context)
				.load(model.photo_url)
				.placeholder(R.drawable.defaulthead)// 占位符
				.transform(new CircleTransform())
				.into(((ItemViewHolder)holder).img_userhead);
				((ItemViewHolder)holder).img_userhead.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Tapping the avatar opens that user's page unless the row is the
						// signed-in user's own id.
						if (model.user_id != sp.getInt("user_id", 0)) {
							Intent intent = new Intent();
							intent.setClass(Activity_SearchFollowUser.this, Activity_YongHuZhuYe.class);
							intent.putExtra("userid", model.user_id);
							startActivity(intent);
						}
					}
				});
				((ItemViewHolder)holder).layout_item.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Sends the chosen user's id and name in a broadcast with this action,
						// then closes the screen.
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.atuser");
						intent.putExtra("at_id", model.user_id);
						intent.putExtra("at_name", model.username);
						sendBroadcast(intent);
						finish();
					}
				});
		    }  
		}
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			
			public LinearLayout layout_item;
			public ImageView img_userhead;
			public TextView tv_username,tv_tag;

			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
			}
		}
	}

	@Override
	public void onRefresh() {
		// The store is emptied before the fetch and flash_type becomes 2, so the request always
		// goes out. If it fails, the store stays empty while the old dataVec remains on screen
		// until the next query.
		mIsRefreshing = true;  
		dbFollowUser.emptyFollowUser();
		flash_type = 2;
		QueryFollowUser();
	}

	@Override
	public void onUpLoad() {
		// All follows arrive in a single request, so a load-more request is answered at once by
		// marking loading complete.
		listview_guanzhu.completeAllLoad("");
	}
	
	@TargetApi(19)  
    private void setTranslucentStatus(boolean on) {  
        Window win = getWindow();  
        WindowManager.LayoutParams winParams = win.getAttributes();  
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;  
        if (on) {  
            winParams.flags |= bits;  
        } else {  
            winParams.flags &= ~bits;  
        }  
        win.setAttributes(winParams);  
    } 

	@Override
	public void onClick(View view) {
		// Clearing the search text fires afterTextChanged, which hides the clear icon and reloads
		// the full list.
		switch (view.getId()) {
		case R.id.layout_top_left: //返回
			finish();
			break;
		case R.id.img_del:
			et_searchkey.setText("");
			break;
		default:
			break;
		}
	}

}
