/*
 * Lists the leagues of one country, chosen by the country_id and name extras, in a pull-to-refresh
 * list, and opens a league's page on tap. onCreate sets up the base-class title bar and night
 * overlay, reads the token and runs QueryLeague. QueryLeague asks VolleyClient for the leagues; on
 * success it swaps in a new adapter over the returned vector, and on an empty result it shows
 * tv_msg instead. onRefresh runs the same query with flash_type 2, and both response paths clear
 * mIsRefreshing and stop the spinner. The adapter gives the last position a footer or an empty
 * holder.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.LeagueRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

public class Activity_CountryList extends ActivityBase implements SwipeRecyclerView.OnRefreshAndLoadListener{

	private int country_id;
	private String name;
	/**
	 * 1 for the first load, which shows the loading dialog; onRefresh sets 2, so later loads show
	 * only the swipe spinner.
	 */
	private int flash_type = 1;
	private TextView tv_msg;
	private SwipeRefreshLayout mSwipeRefreshWidget;
	private SwipeRecyclerView listview;
	private Vector<LeaguesInfo> showVec;
	/**
	 * True from onRefresh until either network callback runs. The list's touch listener returns
	 * it, so while it is true every touch is consumed and the list cannot be scrolled.
	 */
	private boolean mIsRefreshing = false;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String token;
	private Dialog_Loading_1.Builder dialog_load;
	private WrapContentLinearLayoutManager mLayoutManager;
	
	public void onCreate(Bundle savedInstanceState) {
		// initParam runs first because name is needed for the nav title set a few lines below.
		initParam();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_countrylist);
		RelativeLayout container = (RelativeLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		super.SetNavTitle(name);
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("setting", MODE_PRIVATE);
		super.set_currentActivity(this);
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();
		// img_yejian comes from ActivityBase; it is shown only when xianshi_yejian is true, which
		// defaults to false.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		
		token = sp.getString("token", "");
		initView();
		
		dialog_load = new Dialog_Loading_1.Builder(this);
		dialog_load.setCannel(false);
		QueryLeague();
	}
	
	protected void onDestroy() {
		super.onDestroy();
		// Set to null so that a late network callback, which checks for null, does not stop a
		// dialog that is gone.
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}
	
	private void initParam() {
		// A missing country_id extra gives 0, which is sent unchanged in the league request.
		country_id = getIntent().getIntExtra("country_id", 0);
		name = getIntent().getStringExtra("name");
	}
	
	private void initView() {
		tv_msg = (TextView) findViewById(R.id.tv_msg);
		mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		listview = (SwipeRecyclerView) findViewById(R.id.listview);
		this.mSwipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3,
				 R.color.color4);
		// The spinner starts 50 px above the top and comes to rest 50 dp down; at a density of 2
		// that end offset is 100 px.
		mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
		listview.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
		listview.setHasFixedSize(true);
		mLayoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
		listview.setLayoutManager(mLayoutManager);
		listview.setItemAnimator(new DefaultItemAnimator());
		listview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 下拉刷新时不能拖动
				return mIsRefreshing;
			}
		});
	}
	
	
	// 请求赛事数据
	private void QueryLeague(){
		// Only the first load opens the dialog, but both callbacks stop it whatever flash_type is.
		if (flash_type == 1 && dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new LeagueRequest(token, 0, 0, country_id, ""
				, new Response.Listener<BaseResponse<Vector<LeaguesInfo>>>() {
					@Override
					public void onResponse(BaseResponse<Vector<LeaguesInfo>> bVector) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						mIsRefreshing = false;
						mSwipeRefreshWidget.setRefreshing(false);
						Vector<LeaguesInfo> vector = bVector.model;
						// On a null or empty result the list is hidden and tv_msg is shown. The
						// method then returns before showVec or the adapter change, so the old
						// adapter stays attached but out of sight.
						if (vector != null && vector.size() > 0) {
							mSwipeRefreshWidget.setVisibility(View.VISIBLE);
							tv_msg.setVisibility(View.GONE);
						} else {
							mSwipeRefreshWidget.setVisibility(View.GONE);
							tv_msg.setVisibility(View.VISIBLE);
							return;
						}
						showVec = vector;
						// A new adapter is built for every successful load rather than updating
						// the old one's vector.
						SaiShiShuJuAdapter adapter_saishi = new SaiShiShuJuAdapter(vector);
						listview.setAdapter(adapter_saishi);
					}
				}, new Response.ErrorListener(){
					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						mIsRefreshing = false;
						mSwipeRefreshWidget.setRefreshing(false);
						// The error is cast to ResultError, and its packet's description is turned
						// into the toast text by MarketUtils.GetErrorMessageByErrorCode.
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(Activity_CountryList.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),Toast.LENGTH_SHORT).show();
					}
				}));
	}
	
	/**
	 * Adapter over one result vector. GetItemCount supplies the league count, while the base
	 * class's getItemCount decides which position counts as last.
	 */
	public class SaiShiShuJuAdapter extends SwipeRecyclerViewAdapter {
		private static final int TYPE_NULL = -1;
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM = 10;// 也可以添加不同的头部
		private Vector<LeaguesInfo> vector;
		private Context context = Activity_CountryList.this;

		public SaiShiShuJuAdapter(Vector<LeaguesInfo> vector) {
			this.vector = vector;
		}

		@Override
		public int GetItemCount() {
			return vector.size();
		}

		@Override
		public int getItemViewType(int position) {
			// Only the last position differs. It gets a footer when isFullScreen is true, and
			// otherwise an empty TextView holder, so a short list shows no load-more row. For
			// example, with getItemCount() at 6, position 5 is footer or null and 0 to 4 are
			// items.
			int type = TYPE_ITEM;
			if (isFullScreen) {
				if (position + 1 == getItemCount()) {
					type = TYPE_FOOTER;
				} else {
					type = TYPE_ITEM;
				}
			} else {
				if (position + 1 == getItemCount()) {
					type = TYPE_NULL;
				} else {
					type = TYPE_ITEM;
				}
			}
			return type;
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder;
			if (viewType == TYPE_FOOTER) {// 只显示上拉刷新
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new SwipeRecyclerViewAdapter.FooterViewHolder(view);
				holder = footerHolder;
			} else if (viewType == TYPE_NULL) {
				// 不满一屏时不显示上拉刷新
				holder = new SwipeRecyclerViewAdapter.NullViewHolder(new TextView(parent.getContext()));
			} else {
				// 显示item
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saishi, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new ItemViewHolder(view);
			}
			return holder;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
			if (holder instanceof FooterViewHolder) { // 上刷新初始：隐藏刷新组件
				SwipeRecyclerViewAdapter.FooterViewHolder footer = (SwipeRecyclerViewAdapter.FooterViewHolder) holder;
				footer.footerRiv.setVisibility(View.GONE);
			} else if (holder instanceof ItemViewHolder) {
				final LeaguesInfo model = vector.get(position);
				// isTag 1 shows model.initial as a heading on this row. Any other value hides it,
				// because a recycled holder may still show the heading from an earlier row.
				if (model.isTag == 1) {
					((ItemViewHolder) holder).tv_tag.setVisibility(View.VISIBLE);
					((ItemViewHolder) holder).tv_tag.setText(model.initial);
				} else {
					((ItemViewHolder) holder).tv_tag.setVisibility(View.GONE);
				}
				((ItemViewHolder) holder).tv_name.setText(model.name);
				((ItemViewHolder) holder).line.setVisibility(View.GONE);
				((ItemViewHolder) holder).line_fenge.setVisibility(View.VISIBLE);
				
				((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_CountryList.this, Activity_LeagueZhuYe.class);
						// choise_name picks the name sent as league_name: 1 gives standard_name, 2
						// or unset gives name, and 3 gives sb_name. Any other value sends no
						// league_name, while league_id is sent in every case.
						if (sp.getInt("choise_name", 2) == 1) {
							intent.putExtra("league_name", model.standard_name);
						} else if (sp.getInt("choise_name", 2) == 2) {
							intent.putExtra("league_name", model.name);
						} else if (sp.getInt("choise_name", 2) == 3) {
							intent.putExtra("league_name", model.sb_name);
						}
						intent.putExtra("league_id", model.id);
						startActivity(intent);
					}
				});
			}
		}

		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public TextView tv_tag;
			public TextView tv_name;
			public View line;
			public View line_fenge;
			public LinearLayout layout_item;

			public ItemViewHolder(View itemView) {
				super(itemView);
				layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
				tv_name = (TextView) itemView.findViewById(R.id.tv_name);
				line = itemView.findViewById(R.id.line);
				line_fenge = itemView.findViewById(R.id.line_fenge);
			}
		}
	}

	@Override
	public void onRefresh() {
		// The refresh state is set before querying, and flash_type 2 keeps QueryLeague from also
		// opening the dialog.
		mIsRefreshing = true;
		mSwipeRefreshWidget.setRefreshing(true);
		flash_type = 2;
		QueryLeague();
	}

	@Override
	public void onUpLoad() {
		
	}

	@Override
	public void TopLeftButtonClick() {
		this.finish();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen directly in every case instead of going to the default key
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
