/*
 * Shows a list of recommended users with a fixed first row, and lets the user follow, unfollow,
 * subscribe to or unsubscribe from each listed user. onCreate reads the login token from the
 * "setting" preferences, registers a receiver for the refresh broadcast and calls
 * QueryRecommendation. Its response replaces dataVec and installs a new GuanZhuAdapter that reads
 * that same vector. Follow and subscribe replies change the matching FollowerInfo entries in place
 * and call notifyDataSetChanged rather than refetching; follow changes also refetch the user
 * profile into preferences. Pull-to-refresh and the broadcast both go through QueryRecommendation,
 * which flash_type steers.
 */
package com.jalvevik.dszuqiu;

import android.os.Build;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.FollowRequest;
import com.jalvevik.dszuqiu.net2.QueryRecommendationRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UnFollowRequest;
import com.jalvevik.dszuqiu.net2.UserInfoRequest;
import com.jalvevik.dszuqiu.net2.UserSubscribeRequest;
import com.jalvevik.dszuqiu.net2.UserUnSubscribeRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

/**
 * 活跃用户
 *
 */
public class Activity_HuoYueYongHu extends ActivityBase implements SwipeRecyclerView.OnRefreshAndLoadListener {

	/**
	 * Preferences file "setting": it supplies the token, the night-mode flag and the current
	 * user_id, and it receives the profile saved by GetUserInfo.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	/**
	 * Login token. An empty string counts as signed out for the follow button and follow-all. It
	 * is re-read in onRestart, so a login done in Activity_Login takes effect on return.
	 */
	private String token;

	private SwipeRecyclerView listview_tuijianguanzhu;
	/**
	 * Recommended users from the last successful reply. The adapter and every response callback
	 * share this vector, and the callbacks edit its entries in place.
	 */
	private Vector<FollowerInfo> dataVec;
	private GuanZhuAdapter guanzhuAdapter;

	// 加载条
	private Dialog_Loading.Builder dialog_load;

	// 广播接收者
	private Activity_HuoYueYongHu.MyBroadcastReciver myReceiver;
	private WrapContentLinearLayoutManager mLayoutManager;
	private SwipeRefreshLayout mSwipeRefreshWidget;
	/**
	 * True while a pull-to-refresh is running. The list's touch listener returns it, so row taps
	 * are swallowed until the reply or the error clears it.
	 */
	private boolean mIsRefreshing = false;
	/**
	 * Once any pull-to-refresh has set it to 2, it never returns to 1, so every later broadcast
	 * also refetches.
	 */
	private int flash_type = 1;// 默认是第一次刷新 1=第一次刷新 2=下拉刷新

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because Android rejects window feature requests after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_huoyueyonghu);
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		// 将布局文件加载到基类中
		super.SetContentLayout(container);
		// 设置标题
		super.SetNavTitle("推荐关注");
		// 左侧按钮是否可见
		super.SetIsShowLeftButton(true);
		// 右侧按钮是否可见
		super.SetIsShowRightButton(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		super.set_currentActivity(this);
		sp = getSharedPreferences("setting", MODE_PRIVATE);
		token = sp.getString("token", "");
		editor = sp.edit();
		// Records that the main screen is not in front. commit writes synchronously, before the
		// rest of setup.
		editor.putBoolean("isInMain", false);
		editor.commit();
		// Shows the night-mode overlay image only when the stored flag is true.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian == true) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}
		dialog_load = new Dialog_Loading.Builder(this);
		// The loading dialog cannot be cancelled by the user, so it stays up until a response or
		// error callback calls DialogStop.
		dialog_load.setCannel(false);
		myReceiver = new MyBroadcastReciver();
		IntentFilter intentFilter_refresh = new IntentFilter();
		intentFilter_refresh.addAction("com.jalvevik.dszuqiu.refresh");
		// On API 33 and later the export state is passed explicitly. RECEIVER_NOT_EXPORTED keeps
		// broadcasts from other apps from triggering a reload.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(myReceiver, intentFilter_refresh, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(myReceiver, intentFilter_refresh);
		}
		// initView must run before QueryRecommendation, because the request callbacks use
		// mSwipeRefreshWidget and listview_tuijianguanzhu.
		initView();
		setView_top();
		QueryRecommendation();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		token = sp.getString("token", "");
		setView_top();
	}

	@Override
	protected void onDestroy() {
		// Balances the registerReceiver call in onCreate.
		unregisterReceiver(myReceiver);
		super.onDestroy();
		// Nulling dialog_load makes any request callbacks that arrive after destruction skip the
		// dialog, since each one checks it for null first.
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	private void initView() {
		mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		listview_tuijianguanzhu = (SwipeRecyclerView) findViewById(R.id.listview_tuijianguanzhu);
		// 属性设置 start
		mSwipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
		// The spinner starts 50 px above its rest position, which is out of sight. It ends 50 dp
		// down, converted to pixels for this screen's density.
		mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
		// Ties the swipe widget to the list, so pulls and load-more requests reach onRefresh and
		// onUpLoad here.
		listview_tuijianguanzhu.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);

		listview_tuijianguanzhu.setHasFixedSize(true);
		mLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		listview_tuijianguanzhu.setLayoutManager(mLayoutManager);
		listview_tuijianguanzhu.setItemAnimator(new DefaultItemAnimator());
		// 屏蔽下拉刷新触发的子控件事件
		listview_tuijianguanzhu.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the touch, so rows can't be tapped while a refresh is in
				// progress.
				return mIsRefreshing;
			}

		});
	}

	private void setView_top() {
		// Also called from onRestart, so the right button image is reapplied when the screen
		// returns.
		super.ShowRightButtonSetBG(true, R.drawable.btn_main_shuju_top);
	}

	/**
	 * With flash_type 1 (first load, or a broadcast before any pull), it requests only when
	 * dataVec is null or empty, and it shows the loading dialog. With flash_type 2 it always
	 * requests and relies on the swipe spinner. Both branches handle the reply the same way.
	 */
	private void QueryRecommendation() {
		if (flash_type == 1) {
			if (dataVec == null || dataVec.size() <= 0) {
				if (flash_type == 1) {
					if (dialog_load != null) {
						dialog_load.create().show();
					}
				}
				VolleyClient.request(new QueryRecommendationRequest(token, new Response.Listener<BaseResponse<Vector<FollowerInfo>>>() {
					@Override
					public void onResponse(BaseResponse<Vector<FollowerInfo>> response1) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// The reply replaces dataVec outright, dropping any local follow or
						// subscribe flag changes. A new adapter is made only when the list has
						// entries; otherwise the current adapter stays attached.
						dataVec = response1.model;
						mIsRefreshing = false;
						mSwipeRefreshWidget.setRefreshing(false);
						if (dataVec != null && dataVec.size() > 0) {
							guanzhuAdapter = new GuanZhuAdapter();
							listview_tuijianguanzhu.setAdapter(guanzhuAdapter);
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
						// The error is cast to ResultError, and MarketUtils turns the packet's
						// description into the text shown in the toast.
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(Activity_HuoYueYongHu.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
					}
				}));
			}
		} else {
			// Pull-to-refresh path: no dialog is opened here, but DialogStop still runs in the
			// callbacks in case one is showing.
			VolleyClient.request(new QueryRecommendationRequest(token, new Response.Listener<BaseResponse<Vector<FollowerInfo>>>() {
				@Override
				public void onResponse(BaseResponse<Vector<FollowerInfo>> response1) {
					if (dialog_load != null) {
						dialog_load.DialogStop();
					}
					dataVec = response1.model;
					mIsRefreshing = false;
					mSwipeRefreshWidget.setRefreshing(false);
					if (dataVec != null && dataVec.size() > 0) {
						guanzhuAdapter = new GuanZhuAdapter();
						listview_tuijianguanzhu.setAdapter(guanzhuAdapter);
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
					Toast.makeText(Activity_HuoYueYongHu.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
				}
			}));
		}
	}
	
	/**
	 * 关注用户，多个用户id以"|"分隔
	 * **/
	private void FollowUser(final String userid) {
		// Sends one follow request for every id in userid. On success it marks the matching rows
		// as followed and refetches the profile; on failure it shows a toast and leaves dataVec
		// unchanged.
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new FollowRequest(Activity_HuoYueYongHu.this, token, userid, new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// Example: "12|34" splits into "12" and "34"; the pipe is escaped because split
				// takes a regex. Every entry whose user_id matches any part is marked, not just
				// the first.
				String[] useridArr=userid.split("\\|");
				if (dataVec != null && dataVec.size() > 0) {
					for (int i = 0; i < dataVec.size(); i++) {
						FollowerInfo model = dataVec.get(i);
						for (int j = 0; j < useridArr.length; j++) {
							String tempuserid = useridArr[j];
							if (String.valueOf(model.user_id).equals(tempuserid)) {
								model.is_followed = 1;
							}
						}
					}
					// guanzhuAdapter is non-null here, because the same callbacks that fill
					// dataVec also create the adapter whenever the list has entries.
					guanzhuAdapter.notifyDataSetChanged();
				}
				// 刷新用户身份
				GetUserInfo();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_HuoYueYongHu.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}

	/**
	 * Unfollows one user. Only the first entry with that user_id is cleared, while FollowUser
	 * scans every entry.
	 */
	private void UnFollowUser(final int userid) {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		VolleyClient.request(new UnFollowRequest(token, userid, new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				if (dataVec != null && dataVec.size() > 0) {
					for (int i = 0; i < dataVec.size(); i++) {
						FollowerInfo model = dataVec.get(i);
						if (model.user_id == userid) {
							model.is_followed = 0;
							break;
						}
					}
					guanzhuAdapter.notifyDataSetChanged();
				}
				// 刷新用户身份
				GetUserInfo();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_HuoYueYongHu.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}

	/**
	 * Runs with no loading dialog and no token check. On success it shows a toast and sets
	 * is_subscribed on the first entry with that user_id.
	 */
	private void UserSubscribe(final int userid) {
		VolleyClient.request(new UserSubscribeRequest(token, userid, new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				Toast.makeText(Activity_HuoYueYongHu.this, "订阅成功", Toast.LENGTH_SHORT).show();
				if (dataVec != null && dataVec.size() > 0) {
					for (int i = 0; i < dataVec.size(); i++) {
						FollowerInfo model = dataVec.get(i);
						if (model.user_id == userid) {
							model.is_subscribed = 1;
							break;
						}
					}
					guanzhuAdapter.notifyDataSetChanged();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_HuoYueYongHu.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}

	/**
	 * Counterpart of UserSubscribe that clears is_subscribed on the first matching entry.
	 */
	private void UserUnSubscribe(final int userid) {
		VolleyClient.request(new UserUnSubscribeRequest(token, userid, new Response.Listener<BaseResponse<Void>>() {
			@Override
			public void onResponse(BaseResponse<Void> response) {
				Toast.makeText(Activity_HuoYueYongHu.this, "取消订阅", Toast.LENGTH_SHORT).show();
				if (dataVec != null && dataVec.size() > 0) {
					for (int i = 0; i < dataVec.size(); i++) {
						FollowerInfo model = dataVec.get(i);
						if (model.user_id == userid) {
							model.is_subscribed = 0;
							break;
						}
					}
					guanzhuAdapter.notifyDataSetChanged();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ResultError resultError = (ResultError) error;
				ResultPacket resultPacket = resultError.result;
				Toast.makeText(Activity_HuoYueYongHu.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
			}
		}));
	}

	/**
	 * Refetches the user's profile after a follow change and stores it in sp with
	 * MarketUtils.SaveUserInfo. Errors are ignored, so the stored profile keeps its previous
	 * contents.
	 */
	private void GetUserInfo() {
		VolleyClient.request(new UserInfoRequest(this, token, new Response.Listener<BaseResponse<UserInfo>>() {
			@Override
			public void onResponse(BaseResponse<UserInfo> response1) {
				// 保存用户信息
				MarketUtils.SaveUserInfo(sp, response1.model);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		}));
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public void TopRightButtonClick_2() {
		// Follow-all. Signed-in users send one FollowUser call for every entry with is_followed 0.
		// Signed-out users are sent to Activity_Login, with "from" naming this screen.
		if (token != null && !token.equals("")) {
			if (dataVec == null) {
				return;
			}
			// Example: entries 5 (not followed), 7 (followed) and 9 (not followed) build "5|9|".
			// The trailing pipe is cut to give "5|9". If every entry is followed, nothing is sent.
			String temp = "";
			for (int i = 0; i < dataVec.size(); i++) {
				FollowerInfo model = dataVec.get(i);
				if (model.is_followed == 0) {
					temp += model.user_id + "|";
				}
			}
			if (temp.equals("")) {
				return;
			} else {
				temp = temp.substring(0, temp.length() - 1);
			}
			FollowUser(temp);
		} else {
			Intent intent = new Intent();
			intent.setClass(Activity_HuoYueYongHu.this, Activity_Login.class);
			intent.putExtra("from", "Activity_HuoYueYongHu");
			startActivity(intent);
		}
	}

	@Override
	public void TopRightButtonClick() {
		Intent intent = new Intent();
		intent.setClass(this, Activity_Search.class);
		intent.putExtra("type", 4);// 查询用户
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// The back key finishes the screen directly and reports the key as handled. Other keys go
		// to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with MobclickAgent.onPause so the analytics session covers exactly the time this
		// screen is in front.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onRefresh() {
		// Switches to pull mode before querying, so QueryRecommendation refetches even though
		// dataVec already has entries.
		mIsRefreshing = true;
		flash_type = 2;
		QueryRecommendation();
	}

	@Override
	public void onUpLoad() {
		// There is no paging: each load-more request is ended at once with an empty message.
		listview_tuijianguanzhu.completeAllLoad("");
	}

	// 广播接收器
	public class MyBroadcastReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reloads using the current flash_type. Before any pull-to-refresh, this does nothing
			// when data is already loaded.
			if (intent.getAction().equals("com.jalvevik.dszuqiu.refresh")) {
				QueryRecommendation();
			}
		}
	}

	// recyclerview适配器class
	public class GuanZhuAdapter extends SwipeRecyclerViewAdapter {

		/**
		 * View types: ITEM_1 is the fixed first row, ITEM_2 a user row, and FOOTER and NULL the
		 * two forms of the last row.
		 */
		private static final int TYPE_FOOTER = 1;
		protected static final int TYPE_ITEM_1 = 10;
		protected static final int TYPE_ITEM_2 = 11;
		private static final int TYPE_NULL = -1;

		private Context context = Activity_HuoYueYongHu.this;

		@Override
		public int GetItemCount() {
			// One more than the data size: position 0 is the fixed ItemViewHolder_1 row, so data
			// entry n sits at position n + 1.
			return dataVec.size() + 1;
		}

		@Override
		public int getItemViewType(int position) {
			// The last position counted by getItemCount is a blank TextView, or the loading footer
			// in full-screen mode. Position 0 is the fixed row, and every other position is a user
			// row.
			if (!isFullScreen) {
				// 如果不是充满列表的模式，最后一项使用空视图
				if (position + 1 == getItemCount()) {
					return TYPE_NULL;
				}
			} else {
				// 如果当前模式是充满列表的，最后一项显示尾部视图
				if (position + 1 == getItemCount()) {
					return TYPE_FOOTER;
				}
			}
			if (position == 0) {
				return TYPE_ITEM_1;
			} else {
				return TYPE_ITEM_2;
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder footerHolder = null;
			if (viewType == TYPE_FOOTER) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// The footer holder is stored in the adapter's footerHolder field as well as being
				// returned.
				this.footerHolder = new FooterViewHolder(view);
				footerHolder = this.footerHolder;
			} else if (viewType == TYPE_NULL) {
				TextView tv = new TextView(parent.getContext());
				footerHolder = new NullViewHolder(tv);
			} else if (viewType == TYPE_ITEM_1) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tuijianyonghu, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new ItemViewHolder_1(view);
			} else {
				// 从新创建view
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quanzi_guanzhu, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				footerHolder = new ItemViewHolder(view);
			}
			return footerHolder;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof FooterViewHolder) {
				FooterViewHolder h = (FooterViewHolder) holder;
				// The spinner rotates only while the footer is visible and loading isn't complete.
				if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
					h.footerRiv.startRotate();
				}
			} else if (holder instanceof ItemViewHolder) {
				// Subtracting 1 skips the fixed row at position 0, so position 1 shows dataVec
				// entry 0.
				final FollowerInfo model = dataVec.get(position - 1);
				// Rows are striped by position: position 1 (the first user) is white, position 2
				// uses item_paihang_bg, and so on alternately.
				if (position % 2 == 0) {
					((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.item_paihang_bg));
				} else {
					((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.white));
				}
				Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);
				((ItemViewHolder) holder).img_userhead.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Tapping one's own avatar does nothing. The row's id is compared with the
						// user_id in preferences, which defaults to 0.
						if (model.user_id != sp.getInt("user_id", 0)) {
							Intent intent = new Intent();
							intent.setClass(Activity_HuoYueYongHu.this, Activity_YongHuZhuYe.class);
							intent.putExtra("userid", model.user_id);
							startActivity(intent);
						}
					}
				});
				((ItemViewHolder) holder).tv_username.setText(model.username);
				((ItemViewHolder) holder).tv_user_count.setText(model.jingcai_cnt + "竞猜 | " + model.dongtai_cnt + "动态");
				// Only the values 0 and 1 set an image; any other value leaves what the recycled
				// view last showed.
				if (model.is_followed == 1) {
					((ItemViewHolder) holder).img_guanzhu.setImageResource(R.drawable.btn_guanzhu_yes_1);
				} else if (model.is_followed == 0) {
					((ItemViewHolder) holder).img_guanzhu.setImageResource(R.drawable.btn_guanzhu_no_1);
				}
				((ItemViewHolder) holder).img_guanzhu.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The tap only sends a request. The flag, and with it the icon, changes
						// when the server reply updates dataVec.
						if (token != null && !token.equals("")) {
							if (model.is_followed == 1) {
								UnFollowUser(model.user_id);
							} else {
								FollowUser(String.valueOf(model.user_id));
							}
						} else {
							Intent intent = new Intent();
							intent.setClass(Activity_HuoYueYongHu.this, Activity_Login.class);
							intent.putExtra("from", "Activity_HuoYueYongHu");
							startActivity(intent);
						}
					}
				});
				// Any value other than 1 shows the not-subscribed image.
				if (model.is_subscribed==1) {
					((ItemViewHolder) holder).img_dingyue.setImageResource(R.drawable.btn_dingyue_yes_2);
				} else {
					((ItemViewHolder) holder).img_dingyue.setImageResource(R.drawable.btn_dingyue_no_1);
				}
				((ItemViewHolder) holder).img_dingyue.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Unsubscribing happens at once. Subscribing first asks for confirmation,
						// and only the positive button sends the request.
						if (model.is_subscribed==1) {
							UserUnSubscribe(model.user_id);
						} else {
							Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_HuoYueYongHu.this);
							builder.setCannel(true);
							builder.setMessage("接收该用户的新竞猜/新动态提醒");
							builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									UserSubscribe(model.user_id);
									dialog.dismiss();
								}
							});
							builder.create().show();
						}
					}
				});
			} else if (holder instanceof ItemViewHolder_1) {
				// 为item设置监听
				((ItemViewHolder_1) holder).layout_guanfang.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_HuoYueYongHu.this, Activity_ZhuanTi_GuanFang.class);
						// Opens the fixed row's target page with a hard-coded user id, independent
						// of dataVec.
						intent.putExtra("user_id", 19740);
						startActivity(intent);
					}
				});
			}
		}

		/**
		 * Holder for the fixed first row, whose only interactive part is layout_guanfang.
		 */
		public class ItemViewHolder_1 extends RecyclerView.ViewHolder {
			public RelativeLayout layout_guanfang;

			public ItemViewHolder_1(View itemView) {
				super(itemView);
				layout_guanfang = (RelativeLayout) itemView.findViewById(R.id.layout_guanfang);
			}

		}

		/**
		 * Holder for a user row: avatar, name, activity counts, stripe background, and the follow
		 * and subscribe buttons.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public ImageView img_userhead;
			public TextView tv_username;
			public TextView tv_user_count;
			public LinearLayout layout_item;
			public ImageView img_guanzhu;
			public ImageView img_dingyue;

			public ItemViewHolder(View itemView) {
				super(itemView);
				img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
				tv_username = (TextView) itemView.findViewById(R.id.tv_username);
				tv_user_count = (TextView) itemView.findViewById(R.id.tv_user_count);
				layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
				img_guanzhu = (ImageView) itemView.findViewById(R.id.img_guanzhu);
				img_dingyue = (ImageView) itemView.findViewById(R.id.img_dingyue);
			}

		}
	}
}
