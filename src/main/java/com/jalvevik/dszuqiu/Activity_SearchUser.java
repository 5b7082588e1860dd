/*
 * Shows a user search screen: the search box's Search action starts a paged query on a background
 * thread, and results come back through the handler into a pull-to-refresh list. The fields page,
 * flash_type and userInfoVec are shared by the query threads, the handler and the adapter. Each
 * request's callers must set page and flash_type before QueryUserInfo runs, because the handler
 * reads flash_type again when the result arrives to decide whether to replace or append rows.
 * Follow and subscribe buttons in each row start their own request threads, and the handler flips
 * the matching row's flag and redraws the list.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.SystemBarTintManager;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.net.Request_Follow;
import com.jalvevik.dszuqiu.net.Request_SearchUser;
import com.jalvevik.dszuqiu.net.Request_UnFollow;
import com.jalvevik.dszuqiu.net.Request_User_Subscribe;
import com.jalvevik.dszuqiu.net.Request_User_UnSubscribe;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

public class Activity_SearchUser extends Activity implements View.OnClickListener,
		XListView.IXListViewListener {
	/**
	 * Session token read from the setting preferences in onCreate, or an empty string if none is
	 * stored; every request thread sends it.
	 */
	private String token;
	private Dialog_Loading.Builder dialog_load;
	private LinearLayout layout_top_left;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private ImageView img_yejian,img_del;
	private EditText et_searchkey;
	private LinearLayout layout_userinfo;
	private String searchKey;
	private XListView listview_userinfo;

	private SearchUserAdapter myAdapter;
	/**
	 * One-based page index sent to the server; onLoadMore raises it before the request, and a
	 * failed load-more lowers it again in the 999 handler case.
	 */
	private int page = 1;
	private int per_page = 30;
	/**
	 * Result count reported by the last successful search; the handler compares it with page *
	 * per_page to decide whether load-more stays enabled.
	 */
	private int total;
	private int flash_type = 1;// 1:第一次加载 2.下拉刷新 3.加载更多

	/**
	 * Rows behind the adapter: replaced on a first load or refresh, appended to on load-more, and
	 * edited in place by the follow and subscribe handler cases.
	 */
	private Vector<FollowerInfo> userInfoVec;

	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchuser);
		// On API 19 and later the status bar is made translucent and tinted with the top bar
		// colour.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.top_bg_color);
		}

		sp = getSharedPreferences("setting", MODE_PRIVATE);
		token = sp.getString("token", "");
		editor = sp.edit();
		// Records in the shared preferences that the main screen is not in front.
		editor.putBoolean("isInMain", false);
		editor.commit();

		dialog_load = new Dialog_Loading.Builder(this);
		dialog_load.setCannel(true);

		initView();

		// The overlay image is visible only when the stored xianshi_yejian flag is true; it
		// defaults to hidden.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

	}

	private void initView() {
		layout_top_left = (LinearLayout) findViewById(R.id.layout_top_left);
		img_del = (ImageView) findViewById(R.id.img_del);
		et_searchkey = (EditText) findViewById(R.id.et_searchkey);
		img_yejian = (ImageView) findViewById(R.id.img_yejian);
		layout_userinfo = (LinearLayout) findViewById(R.id.layout_userinfo);

		layout_top_left.setOnClickListener(this);
		img_del.setOnClickListener(this);

		listview_userinfo = (XListView) findViewById(R.id.listview_userinfo);
		listview_userinfo.setXListViewListener(this);
		listview_userinfo.setPullLoadEnable(true);
		listview_userinfo.setPullRefreshEnable(true);
		
		// Keeps the clear button hidden while the box is empty and shows it once it holds any
		// text.
		et_searchkey.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().equals("")) {
					img_del.setVisibility(View.GONE);
				} else {
					img_del.setVisibility(View.VISIBLE);
				}
			}
		});

		et_searchkey.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean res = false;
				// Only the keyboard's Search action is handled; returning false for other actions
				// lets the default behaviour run.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

					searchKey = et_searchkey.getEditableText().toString().trim();
					// Text with Chinese characters is searched at any length, while other text
					// needs at least two characters after trimming. For example, "a" shows the
					// too-short toast, "ab" searches, and a single Chinese character searches.
					if (MarketUtils.isContainsChinese(searchKey)) {
						page = 1;
						flash_type = 1;
						// A new empty vector is required here, because QueryUserInfo only sends a
						// first-load request when userInfoVec is null or empty.
						userInfoVec = new Vector<FollowerInfo>();
						QueryUserInfo();
					} else {
						if (!searchKey.equals("") && searchKey.length() > 1) {
							page = 1;
							flash_type = 1;
							userInfoVec = new Vector<FollowerInfo>();
							QueryUserInfo();
						} else {
							Toast.makeText(Activity_SearchUser.this,
									"输入的关键字过短", Toast.LENGTH_SHORT).show();
						}
					}

					res = true;
				}
				return res;
			}
		});
		
	
		listview_userinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Subtracts one from the list position, so position 1 opens the profile of the
				// first vector element; the user id is passed as the userid extra.
				FollowerInfo model = userInfoVec.get(position - 1);
				Intent intent = new Intent();
				intent.setClass(Activity_SearchUser.this,
						Activity_YongHuZhuYe.class);
				intent.putExtra("userid", model.user_id);
				startActivity(intent);
			}
		});
		
	}

	
	/**
	 * Starts a search request on a new thread for the current searchKey, page and per_page, then
	 * posts what 100 with the result vector, or what 999 with the error description.
	 */
	private void QueryUserInfo() {
		if (flash_type == 1 || flash_type == 2) {
			// 首次加载 或 下拉刷新
			if (userInfoVec == null || userInfoVec.size() <= 0) {
				// Refreshes the old adapter so it shows the emptied vector while the request runs.
				if (myAdapter != null) {
					myAdapter.notifyDataSetChanged();
				}
				if (flash_type == 1 && dialog_load != null) {
					dialog_load.create().show();
				}
				new Thread(new Runnable() {
					public void run() {
						ResultPacket packet = new ResultPacket();
						Request_SearchUser request = new Request_SearchUser(
								Activity_SearchUser.this, token, searchKey,
								page, per_page);
						packet = request.DealProcess();
						if (!packet.getIsError()) {
							// 成功
							Thread.currentThread().interrupt();
							Message msg = new Message();
							msg.what = 100;
							msg.obj = request.userInfoVec;
							total = request.total;
							handler.sendMessage(msg);
						} else {
							// 失败
							Thread.currentThread().interrupt();
							Message msg = new Message();
							msg.what = 999;
							msg.obj = packet.getDescription();
							handler.sendMessage(msg);
						}
					}
				}).start();

			}
		} else {
			// Load-more path: it runs without the empty check and marks failures with arg1 = 1, so
			// the handler can undo the page increment.
			new Thread(new Runnable() {
				public void run() {
					ResultPacket packet = new ResultPacket();
					Request_SearchUser request = new Request_SearchUser(
							Activity_SearchUser.this, token, searchKey, page,
							per_page);
					packet = request.DealProcess();
					if (!packet.getIsError()) {
						// 成功
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 100;
						msg.obj = request.userInfoVec;
						total = request.total;
						handler.sendMessage(msg);
					} else {
						// 失败
						Thread.currentThread().interrupt();
						Message msg = new Message();
						msg.what = 999;
						msg.arg1 = 1;
						msg.obj = packet.getDescription();
						handler.sendMessage(msg);
					}
				}
			}).start();

		}

	}

	/**
	 * Sends a follow request for the user id on a worker thread; success posts what 2300 with the
	 * id, and failure posts what 999 with the server's description.
	 */
	private void FollowUser(final int userid) {

		new Thread(new Runnable() {
			public void run() {
				ResultPacket packet = new ResultPacket();
				Request_Follow request = new Request_Follow(
						Activity_SearchUser.this, token, userid + "");
				packet = request.DealProcess();
				if (!packet.getIsError()) {
					// 成功
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 2300;
					msg.obj = userid;
					handler.sendMessage(msg);
				} else {
					// 失败
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = packet.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();

	}

	/**
	 * Sends an unfollow request; success posts what 2400 with the id, and failure posts what 999.
	 */
	private void UnFollowUser(final int userid) {

		new Thread(new Runnable() {
			public void run() {
				ResultPacket packet = new ResultPacket();
				Request_UnFollow request = new Request_UnFollow(
						Activity_SearchUser.this, token, userid);
				packet = request.DealProcess();
				if (!packet.getIsError()) {
					// 成功
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 2400;
					msg.obj = userid;
					handler.sendMessage(msg);
				} else {
					// 失败
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = packet.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Sends a subscribe request; success posts what 900 with the id, and failure posts what 999.
	 */
	private void UserSubscribe(final int userid) {

		new Thread(new Runnable() {
			public void run() {
				ResultPacket packet = new ResultPacket();
				Request_User_Subscribe request = new Request_User_Subscribe(
						Activity_SearchUser.this, token, userid);
				packet = request.DealProcess();
				if (!packet.getIsError()) {
					// 成功
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 900;
					msg.obj = userid;
					handler.sendMessage(msg);
				} else {
					// 失败
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = packet.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();

	}

	/**
	 * Sends an unsubscribe request; success posts what 901 with the id, and failure posts what
	 * 999.
	 */
	private void UserUnSubscribe(final int userid) {

		new Thread(new Runnable() {
			public void run() {
				ResultPacket packet = new ResultPacket();
				Request_User_UnSubscribe request = new Request_User_UnSubscribe(
						Activity_SearchUser.this, token, userid);
				packet = request.DealProcess();
				if (!packet.getIsError()) {
					// 成功
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 901;
					msg.obj = userid;
					handler.sendMessage(msg);
				} else {
					// 失败
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 999;
					msg.obj = packet.getDescription();
					handler.sendMessage(msg);
				}
			}
		}).start();

	}

	/**
	 * Runs on the thread that built the activity, so all list and view updates from the request
	 * threads happen here.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 100:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				// Both spinners are stopped whatever the load type was, because only one of them
				// is running.
				listview_userinfo.stopLoadMore();
				listview_userinfo.stopRefresh();
				Vector<FollowerInfo> tempVector = (Vector<FollowerInfo>) msg.obj;
				// A first load or a refresh replaces the rows; an empty result hides the whole
				// result area instead of showing an empty list.
				if (flash_type == 1 || flash_type == 2) {
					userInfoVec = tempVector;
					if (userInfoVec != null && userInfoVec.size() > 0) {
						layout_userinfo.setVisibility(View.VISIBLE);
						// Load-more stays enabled while the server holds more rows than the pages
						// fetched so far. With total 75 and 30 per page, page 2 gives 75 > 60, so
						// it stays on, and page 3 gives 75 > 90, so it turns off.
						if (total > (page * per_page)) {
							listview_userinfo.setPullLoadEnable(true);
						} else {
							listview_userinfo.setPullLoadEnable(false);
						}
						myAdapter = new SearchUserAdapter();
						listview_userinfo.setAdapter(myAdapter);
					} else {
						layout_userinfo.setVisibility(View.GONE);
					}

				} else {
					// Load-more appends the new page to the existing rows. A fresh adapter is then
					// set, which jumps the list to the top, so setSelection scrolls back: for page
					// 2 it goes to position 31, where the appended rows begin.
					for (int i = 0; i < tempVector.size(); i++) {
						userInfoVec.add(tempVector.get(i));
					}
					// 上拉加载 补充数据源
					if (total > (page * per_page)) {
						listview_userinfo.setPullLoadEnable(true);
					} else {
						listview_userinfo.setPullLoadEnable(false);
					}

					myAdapter = new SearchUserAdapter();
					listview_userinfo.setAdapter(myAdapter);
					listview_userinfo.setSelection((page - 1) * per_page + 1);
				}

				super.handleMessage(msg);
				break;
			case 900:
				Toast.makeText(Activity_SearchUser.this, "订阅成功",
						Toast.LENGTH_SHORT).show();
				// The boxed user id is read back through its string form; only the first row with
				// that id has its subscribed flag set to 1.
				int tempuserid_2 = Integer.parseInt(String.valueOf(msg.obj));
				if (userInfoVec != null && userInfoVec.size() > 0) {
					FollowerInfo model;
					// 找到对应的元素 改变其订阅状态
					for (int i = 0; i < userInfoVec.size(); i++) {
						model = userInfoVec.get(i);
						if (model.user_id == tempuserid_2) {
							model.is_subscribed = 1;
							break;
						}
					}
					myAdapter.notifyDataSetChanged();
				}

				super.handleMessage(msg);
				break;
			case 901:
				Toast.makeText(Activity_SearchUser.this, "取消订阅成功",
						Toast.LENGTH_SHORT).show();
				// Clears the subscribed flag on the first row whose user_id matches, then redraws
				// the list.
				int tempuserid_3 = Integer.parseInt(String.valueOf(msg.obj));
				if (userInfoVec != null && userInfoVec.size() > 0) {
					FollowerInfo model;
					// 找到对应的元素 改变其订阅状态
					for (int i = 0; i < userInfoVec.size(); i++) {
						model = userInfoVec.get(i);
						if (model.user_id == tempuserid_3) {
							model.is_subscribed = 0;
							break;
						}
					}
					myAdapter.notifyDataSetChanged();
				}

				super.handleMessage(msg);
				break;
			case 2300:
				Toast.makeText(Activity_SearchUser.this, "关注成功",
						Toast.LENGTH_SHORT).show();
				// Marks the first matching row as followed, so its button switches image on the
				// next redraw.
				int tempuserid = Integer.parseInt(String.valueOf(msg.obj));
				if (userInfoVec != null && userInfoVec.size() > 0) {
					FollowerInfo model;
					// 找到对应的元素 改变其关注状态
					for (int i = 0; i < userInfoVec.size(); i++) {
						model = userInfoVec.get(i);
						if (model.user_id == tempuserid) {
							model.is_followed = 1;
							break;
						}
					}
					myAdapter.notifyDataSetChanged();
				}

				super.handleMessage(msg);
				break;
			case 2400:
				Toast.makeText(Activity_SearchUser.this, "取消关注成功",
						Toast.LENGTH_SHORT).show();
				// Marks the first matching row as not followed.
				int tempuserid_1 = Integer.parseInt(String.valueOf(msg.obj));
				if (userInfoVec != null && userInfoVec.size() > 0) {
					FollowerInfo model;
					// 找到对应的元素 改变其关注状态
					for (int i = 0; i < userInfoVec.size(); i++) {
						model = userInfoVec.get(i);
						if (model.user_id == tempuserid_1) {
							model.is_followed = 0;
							break;
						}
					}
					myAdapter.notifyDataSetChanged();
				}
				super.handleMessage(msg);
				break;
			// Shared failure case for every request, so both list spinners and the loading dialog
			// are stopped even if the request was not a search.
			case 999:
				if (dialog_load != null) {
					dialog_load.DialogStop();
				}
				listview_userinfo.stopLoadMore();
				listview_userinfo.stopRefresh();
				// Only a failed load-more sets arg1 to 1; decrementing page makes the next pull
				// ask for the same page again.
				if (msg.arg1 == 1) {
					page--;
				}
				if (msg.obj != null) {
					// The server description is used as an error code and turned into a readable
					// message before being shown.
					Toast.makeText(
							Activity_SearchUser.this,
							MarketUtils.GetErrorMessageByErrorCode(msg.obj
									.toString()), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
				break;
			}

		};
	};

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_top_left:
			finish();
			break;
		case R.id.img_del:
			et_searchkey.setText("");
			break;
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		flash_type = 2;
		userInfoVec = new Vector<FollowerInfo>();
		QueryUserInfo();
	}

	@Override
	public void onLoadMore() {
		page++;
		flash_type = 3;
		QueryUserInfo();
	}

	/**
	 * Builds rows directly from userInfoVec. Each button listener captures its row's FollowerInfo,
	 * so the handler's in-place flag changes decide the next click's action.
	 */
	public class SearchUserAdapter extends BaseAdapter {
		private myHolder holder = new myHolder();
		private LayoutInflater _mInflater;
		public class myHolder {
			public LinearLayout layout_item;
			public TextView tv_username, tv_user_count;
			public ImageView img_guanzhu, img_uservip, img_dingyue;
		}

		private Context context;

		public SearchUserAdapter() {
			_mInflater = LayoutInflater.from(Activity_SearchUser.this);
			context = Activity_SearchUser.this;
		}

		public int getCount() {
			return userInfoVec.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			final FollowerInfo model = userInfoVec.get(position);
			// Inflates a row only when no recycled view is given, and caches the subviews in a
			// holder stored as the view's tag.
			if (convertView == null) {
				convertView = _mInflater.inflate(
						R.layout.item_quanzi_guanzhu, null);

				holder = new myHolder();

				holder.tv_username = (TextView) convertView
						.findViewById(R.id.tv_username);
				holder.tv_user_count = (TextView) convertView
						.findViewById(R.id.tv_user_count);
				holder.layout_item = (LinearLayout) convertView
						.findViewById(R.id.layout_item);
				holder.img_guanzhu = (ImageView) convertView
						.findViewById(R.id.img_guanzhu);
				holder.img_uservip = (ImageView) convertView
						.findViewById(R.id.img_uservip);
				holder.img_dingyue = (ImageView) convertView
						.findViewById(R.id.img_dingyue);
				convertView.setTag(holder);
			} else {
				holder = (myHolder) convertView.getTag();
			}

			// 斑马线效果
			if (position % 2 == 1) {
				holder.layout_item.setBackgroundColor(getResources().getColor(
						R.color.item_paihang_bg));
			} else {
				holder.layout_item.setBackgroundColor(getResources().getColor(
						R.color.white));
			}

			// The avatar view is looked up on every call, outside the holder; Picasso loads it
			// with a placeholder and a circular crop.
			ImageView img_userhead = (ImageView) convertView
					.findViewById(R.id.img_userhead);
			Picasso.with(context).load(model.photo_url)
					.placeholder(R.drawable.defaulthead)
					.transform(new CircleTransform()).into(img_userhead);
			holder.img_uservip.setVisibility(View.GONE);
			holder.tv_username.setText(model.username);
			holder.tv_user_count.setText(model.jingcai_cnt + "竞猜 | "
					+ model.dongtai_cnt + "动态");

			// 显示关注按钮
			if (model.user_id == 19740) {
				holder.img_guanzhu.setVisibility(View.GONE);
			} else {
				holder.img_guanzhu.setVisibility(View.VISIBLE);
			}

			// The signed-in user's own row hides the follow button, comparing against the stored
			// user_id, which defaults to 0. Other rows show the followed or not-followed image
			// depending on is_followed.
			if (model.user_id == sp.getInt("user_id", 0)) {
				holder.img_guanzhu.setVisibility(View.GONE);
			} else {
				holder.img_guanzhu.setVisibility(View.VISIBLE);
				if (model.is_followed == 1) {
					holder.img_guanzhu.setImageResource(R.drawable.btn_guanzhu_yes_1);
				} else if (model.is_followed == 0) {
					holder.img_guanzhu.setImageResource(R.drawable.btn_guanzhu_no_1);
				}
			}
			
			holder.img_guanzhu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The click sends unfollow when the row is followed and follow otherwise; the
					// image changes only after the handler's success case updates the model.
					if (model.is_followed == 1) {
						UnFollowUser(model.user_id);
					} else {
						FollowUser(model.user_id);
					}
				}
			});

			// The subscribe button is hidden on the user's own row; other rows show the subscribed
			// image only when is_subscribed is 1.
			if (model.user_id == sp.getInt("user_id", 0)) {
				holder.img_dingyue.setVisibility(View.GONE);
			} else {
				holder.img_dingyue.setVisibility(View.VISIBLE);
				if (model.is_subscribed == 1) {
					holder.img_dingyue
							.setImageResource(R.drawable.btn_dingyue_yes_2);
				} else {
					holder.img_dingyue
							.setImageResource(R.drawable.btn_dingyue_no_1);
				}
			}

			holder.img_dingyue.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Unsubscribing is sent at once, while subscribing first asks for confirmation
					// and only the positive button sends the request.
					if (model.is_subscribed == 1) {
						UserUnSubscribe(model.user_id);
					} else {
						Dialog_Model.Builder builder = new Dialog_Model.Builder(
								Activity_SearchUser.this);
						builder.setCannel(true);
						builder.setMessage("接收该用户的新竞猜提醒");
						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										UserSubscribe(model.user_id);
										dialog.dismiss();
									}
								});
						builder.create().show();
					}
				}
			});
			
			return convertView;
		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen directly and reports the key as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with MobclickAgent.onPause so the Umeng analytics agent can time the visit to this
		// screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Sets or clears the translucent status bar window flag, leaving the other flag bits
	 * unchanged, then applies the updated attributes.
	 */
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
}
