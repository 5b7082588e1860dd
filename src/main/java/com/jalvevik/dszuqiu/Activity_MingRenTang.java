/*
 * Shows a list of users fetched from the server and lets the signed-in user follow, unfollow,
 * subscribe to and unsubscribe from each one. onCreate sets up the title bar and loading dialogs,
 * then QueryMingRenTang loads the list into mingrenVec and attaches a new MingRenAdapter. Each
 * request method sends a Volley request with the token read from the "setting" preferences. On
 * success it edits the flags of the matching FollowerInfo entries in mingrenVec and calls
 * notifyDataSetChanged so the rows redraw. The top-right button gathers every unfollowed user into
 * one pipe-joined FollowUser call, and failures show a toast built from the server's error
 * description.
 */
package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.FollowRequest;
import com.jalvevik.dszuqiu.net2.MingRenTangRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UnFollowRequest;
import com.jalvevik.dszuqiu.net2.UserSubscribeRequest;
import com.jalvevik.dszuqiu.net2.UserUnSubscribeRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

public class Activity_MingRenTang extends ActivityBase {
	/**
	 * Loading dialog shown while the list loads. onDestroy sets it to null, which is why every use
	 * checks for null first.
	 */
	private Dialog_Loading_1.Builder dialog_load;
	/**
	 * Second loading dialog, shown around follow and unfollow requests.
	 */
	private Dialog_Loading_2.Builder dialog_load_2;
	private ListView listview_mingrentang;
	/**
	 * Holds the list from the last successful query and is null until then. The adapter reads this
	 * field directly.
	 */
	private Vector<FollowerInfo> mingrenVec;
	private SharedPreferences sp;
	/**
	 * Session token from preferences. An empty string means no one is signed in, and the row
	 * follow button checks for that.
	 */
	private String token;
	private SharedPreferences.Editor editor;
	private MingRenAdapter mingRenAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must be called before setContentView. The title bar settings below
		// are applied before the base onCreate runs.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mingrentang);
		LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(layout);
		super.SetNavTitle("名人堂");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton_2(true);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.SetRightButtonText_2("一键关注");
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		token = sp.getString("token", "");

		super.set_currentActivity(Activity_MingRenTang.this);
		editor = sp.edit();
		// Writes to preferences that the main screen is not the current one. commit writes
		// synchronously.
		editor.putBoolean("isInMain", false);
		editor.commit();
		// img_yejian comes from the base class and is shown only when the xianshi_yejian
		// preference is true.
		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian)
			img_yejian.setVisibility(View.VISIBLE);
		else
			img_yejian.setVisibility(View.GONE);

		dialog_load = new Dialog_Loading_1.Builder(Activity_MingRenTang.this);
		dialog_load.setCannel(false);
		dialog_load_2 = new Dialog_Loading_2.Builder(Activity_MingRenTang.this);
		dialog_load_2.setCannel(false);
		initView();
		// Loading starts at once. The list view has no adapter until the response arrives.
		QueryMingRenTang();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any dialog still showing and nulls the builders, so callbacks that arrive after
		// destruction skip their dialog calls.
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
		if (dialog_load_2 != null) {
			dialog_load_2.DialogStop();
			dialog_load_2 = null;
		}
	}

	/**
	 * 根据页面ID initview
	 * 
	 */
	private void initView() {
		listview_mingrentang = (ListView) findViewById(R.id.listview_mingrentang);
	}

	private void QueryMingRenTang() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}

		VolleyClient.request(new MingRenTangRequest(token,
				new Listener<BaseResponse<Vector<FollowerInfo>>>() {

					@Override
					public void onResponse(
							BaseResponse<Vector<FollowerInfo>> response) {

						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// Replaces the list and builds a new adapter on each load. Both fields are
						// set together here, so mingRenAdapter is non-null whenever mingrenVec has
						// entries, and the callbacks below rely on that.
						mingrenVec = response.model;
						mingRenAdapter=new MingRenAdapter();
						listview_mingrentang.setAdapter(mingRenAdapter);
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// The error is cast to ResultError to reach the server's ResultPacket. Its
						// description is passed to MarketUtils to get the text shown in the toast.
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_MingRenTang.this,
								MarketUtils.GetErrorMessageByErrorCode(resultPacket
										.getDescription()), Toast.LENGTH_SHORT)
								.show();
					}

				}));
	}

	/**
	 * Follows one or more users. userid is either a single id or several ids joined by '|', as
	 * TopRightButtonClick_2 builds them.
	 */
	private void FollowUser(final String userid) {
		if (dialog_load_2 != null) {
			dialog_load_2.create().show();
		}

		VolleyClient.request(new FollowRequest(Activity_MingRenTang.this,token, userid,
				new Listener<BaseResponse<Void>>() {

					@Override
					public void onResponse(BaseResponse<Void> response) {
						if (dialog_load_2 != null) {
							dialog_load_2.DialogStop();
						}
						// split takes a regex, so the bar is escaped. For example, "5|9" gives
						// ["5","9"] and the entries with ids 5 and 9 both get is_followed = 1. A
						// single id gives a one-element array.
						String[] useridArr = userid.split("\\|");
						if (mingrenVec != null && mingrenVec.size() > 0) {
							for (int i = 0; i < mingrenVec.size(); i++) {
								FollowerInfo model = mingrenVec.get(i);
								for(int j=0;j<useridArr.length;j++){
									String tempuserid=useridArr[j];
									// user_id is compared as text against each split id. The loop
									// checks every entry with no early exit, because several
									// entries may match.
									if (String.valueOf(model.user_id).equals(tempuserid)) {
										model.is_followed = 1;
									}	
								}
								
							}
							mingRenAdapter.notifyDataSetChanged();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load_2 != null) {
							dialog_load_2.DialogStop();
						}
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_MingRenTang.this,
								MarketUtils.GetErrorMessageByErrorCode(resultPacket
										.getDescription()), Toast.LENGTH_SHORT)
								.show();
					}

				}));
	}
	private void UnFollowUser(final int userid) {
		if (dialog_load_2 != null) {
			dialog_load_2.create().show();
		}

		VolleyClient.request(new UnFollowRequest(token, userid,
				new Listener<BaseResponse<Void>>() {

					@Override
					public void onResponse(BaseResponse<Void> response) {
						if (dialog_load_2 != null) {
							dialog_load_2.DialogStop();
						}
						if (mingrenVec != null
								&& mingrenVec.size() > 0) {
							for (int i = 0; i < mingrenVec
									.size(); i++) {
								FollowerInfo model = mingrenVec.get(i);
								// Only the first entry with this id is cleared, and then the loop
								// stops.
								if (model.user_id==userid) {
									model.is_followed = 0;
									break;
								}
							}
							mingRenAdapter.notifyDataSetChanged();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load_2 != null) {
							dialog_load_2.DialogStop();
						}
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_MingRenTang.this,
								MarketUtils.GetErrorMessageByErrorCode(resultPacket
										.getDescription()), Toast.LENGTH_SHORT)
								.show();
					}

				}));
	
	}
	/**
	 * Unlike follow and unfollow, no loading dialog is shown here. A toast reports success before
	 * the flag is updated.
	 */
	private void UserSubscribe(final int userid) {
		VolleyClient.request(new UserSubscribeRequest(token, userid,
				new Listener<BaseResponse<Void>>() {

					@Override
					public void onResponse(BaseResponse<Void> response) {
						Toast.makeText(Activity_MingRenTang.this, "订阅成功", Toast.LENGTH_SHORT)
						.show();
						if (mingrenVec != null
								&& mingrenVec.size() > 0) {
							for (int i = 0; i < mingrenVec
									.size(); i++) {
								FollowerInfo model = mingrenVec.get(i);
								if (model.user_id==userid) {
									model.is_subscribed = 1;
									break;
								}
							}
							mingRenAdapter.notifyDataSetChanged();
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(
								Activity_MingRenTang.this,
								MarketUtils.GetErrorMessageByErrorCode(resultPacket
										.getDescription()), Toast.LENGTH_SHORT)
								.show();
					}

				}));
	
	}
	/**
	 * Works like UserSubscribe in reverse: it clears is_subscribed on the first matching entry and
	 * redraws the list.
	 */
	private void UserUnSubscribe(final int userid){
			VolleyClient.request(new UserUnSubscribeRequest(token, userid,
					new Listener<BaseResponse<Void>>() {
	
						@Override
						public void onResponse(BaseResponse<Void> response) {
							Toast.makeText(Activity_MingRenTang.this, "取消订阅", Toast.LENGTH_SHORT)
									.show();
							if (mingrenVec != null
									&& mingrenVec.size() > 0) {
								for (int i = 0; i < mingrenVec.size(); i++) {
									FollowerInfo model = mingrenVec.get(i);
									if (model.user_id == userid) {
										model.is_subscribed = 0;
										break;
									}
								}
								mingRenAdapter.notifyDataSetChanged();
							}
						}
	
					}, new ErrorListener() {
	
						@Override
						public void onErrorResponse(VolleyError error) {
							ResultError resultError = (ResultError) error;
							ResultPacket resultPacket = resultError.result;
							Toast.makeText(
									Activity_MingRenTang.this,
									MarketUtils.GetErrorMessageByErrorCode(resultPacket
											.getDescription()), Toast.LENGTH_SHORT)
									.show();
						}
	
					}));
		
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	@Override
	public void TopRightButtonClick_2() {
		// list not loaded yet
		if (mingrenVec == null) {
			return;
		}
		// Example: entries 5 (is_followed 0), 7 (1) and 9 (0) build "5|9|". The trailing bar is
		// cut to give "5|9", which goes out in one FollowUser call. If every entry is already
		// followed, temp stays empty and no request is made.
		String temp="";
		for (int i = 0; i < mingrenVec.size(); i++) {
			FollowerInfo model = mingrenVec.get(i);
			if(model.is_followed==0){
				temp+=model.user_id+"|";
			}
		}
		if(!temp.equals("")){
			temp=temp.substring(0,temp.length()-1);
			FollowUser(temp);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isCancel = true;
		// Back finishes the screen and returns true so the event is consumed. Other keys go to the
		// base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		} else {
			isCancel = super.onKeyDown(keyCode, event);
		}
		return isCancel;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The analytics session call here is paired with the one in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Binds each FollowerInfo in mingrenVec to a row. It keeps no copy of the list, so changes the
	 * callbacks make to entries appear after notifyDataSetChanged.
	 */
	public class MingRenAdapter extends BaseAdapter {
		private LayoutInflater _mInflater;
		private Context context;

		/**
		 * Shared holder reference, reassigned on every getView to the holder of the row being
		 * bound. It only carries state within a single call.
		 */
		private MingRenAdapter.myHolder holder = new MingRenAdapter.myHolder();

		public class myHolder {
			public TextView tv_username;
			public TextView tv_user_count;
			public LinearLayout layout_item;
			public ImageView img_guanzhu;
			public ImageView img_uservip;
			public ImageView img_dingyue;
		}

		public MingRenAdapter() {
			this.context = Activity_MingRenTang.this;
			this._mInflater = LayoutInflater
					.from(Activity_MingRenTang.this);
		}

		/**
		 * @return 记录数
		 */
		@Override
		public int getCount() {
			// Reads the activity's list directly, so mingrenVec must be assigned before this
			// adapter is attached.
			return mingrenVec.size();
		}

		/**
		 * @param position
		 *            代表第几条数据(从0开始)
		 * @return 第几条数据
		 */
		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the FollowerInfo.
			return position;
		}

		/**
		 * @param position
		 *            代表第几条数据(从0开始)
		 * @return 指定数据的ID
		 */
		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * @param position
		 *            代表第几条数据(从0开始)
		 * @param convertView
		 *            之前已经加载好的可供重用的View
		 * @param parent
		 *            适配器所在的组件
		 * @return 指定数据的view
		 */

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final FollowerInfo model = mingrenVec.get(position);
			// A new row inflates the layout and caches its child views in a holder stored as the
			// view tag. A recycled row gets that holder back from the tag instead of calling
			// findViewById again.
			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.item_quanzi_guanzhu,
						null);
				holder = new MingRenAdapter.myHolder();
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
				holder.img_dingyue=(ImageView) convertView
						.findViewById(R.id.img_dingyue);
				convertView.setTag(holder);
			} else {
				holder = (MingRenAdapter.myHolder) convertView.getTag();
			}
			// Odd positions get the item_paihang_bg color and even positions get white, which
			// gives striped rows. Both branches set a color because a recycled view keeps its last
			// one.
			if (position % 2 == 1) {
				holder.layout_item.setBackgroundColor(Activity_MingRenTang.this
						.getResources().getColor(R.color.item_paihang_bg));
			} else {
				holder.layout_item.setBackgroundColor(Activity_MingRenTang.this
						.getResources().getColor(R.color.white));
			}

			// The avatar view is not cached in the holder, so it is looked up on every bind.
			final ImageView img_userhead = (ImageView) convertView
					.findViewById(R.id.img_userhead);
			// Picasso shows the default head image until the photo loads, then crops it to a
			// circle.
			Picasso.with(context).load(model.photo_url)
					.placeholder(R.drawable.defaulthead)
					.transform(new CircleTransform()).into(img_userhead);
			img_userhead.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the avatar opens that user's page, except on the signed-in user's
					// own entry. The stored user_id defaults to 0 when it is absent.
					if (model.user_id != sp.getInt("user_id", 0)) {
						Intent intent = new Intent();
						intent.setClass(Activity_MingRenTang.this,
								Activity_YongHuZhuYe.class);
						intent.putExtra("userid", model.user_id);
						startActivity(intent);
					}
				}
			});

			holder.img_uservip.setVisibility(View.GONE);

			holder.tv_username.setText(model.username);
			holder.tv_user_count.setText(model.jingcai_cnt + "竞猜"
					+ " | " + model.dongtai_cnt + "动态");

			// Only the values 1 and 0 set an icon. Any other value leaves whatever icon the
			// recycled view last showed.
			if (model.is_followed == 1) {
				holder.img_guanzhu
						.setImageResource(R.drawable.btn_guanzhu_yes_1);
			}

			else if (model.is_followed == 0) {
				holder.img_guanzhu.setImageResource(R.drawable.btn_guanzhu_no_1);
			}
			// Listeners are set again on every bind so they capture this position's model, not the
			// one a recycled view last held.
			holder.img_guanzhu.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Without a token, the tap opens the login screen. With one, it unfollows by
					// int id or follows by string id.
					if (token != null && !token.equals("")) {
						if (model.is_followed == 1) {
							UnFollowUser(model.user_id);
						}
						else{
							FollowUser(String.valueOf(model.user_id));
						}
					} else {
						Intent intent = new Intent();
						intent.setClass(Activity_MingRenTang.this,
								Activity_Login.class);
						intent.putExtra("from", "Activity_HuoYueYongHu");
						startActivity(intent);
					}
				}
			});

			
			if(model.is_subscribed==1){
				holder.img_dingyue
				.setImageResource(R.drawable.btn_dingyue_yes_2);
			}
			else{
				holder.img_dingyue.setImageResource(R.drawable.btn_dingyue_no_1);
			}
			// Unsubscribing happens at once. Subscribing first asks for confirmation in a dialog,
			// and only the positive button sends the request.
			holder.img_dingyue.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(model.is_subscribed==1)
					{
						UserUnSubscribe(model.user_id);
					}
					else{
						Dialog_Model.Builder builder_dialog = new Dialog_Model.Builder(
								Activity_MingRenTang.this);
						builder_dialog.setCannel(true);
						builder_dialog
								.setMessage("接收该用户的新竞猜/新动态提醒");
						builder_dialog.setNegativeButton(
								"取消",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						builder_dialog.setPositiveButton(
								"确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										UserSubscribe(model.user_id);
										dialog.dismiss();
									}
								});
						builder_dialog.create().show();
					}
				}
			});
			
			return convertView;
		}
	}

}
