/*
 * Writes the two unread counts from the Intent into a header line, then loads the notification
 * list once with the stored token. The response replaces notificationVec and refreshes
 * NotificationAdapter. The adapter fills a two-line platform row for each item, with
 * GetNotificationText on top and add_time below. If the request fails, the list stays as it was
 * and a toast shows the error. The unread comment count is only displayed and never changed here.
 */
package com.jalvevik.dszuqiu;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.NotificationInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.QueryTongZhiXiaoXiRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

/**
 * 消息通知, opened from the bell of Activity_Main_1 (and from Activity_Login after signing in):
 * the unread counts passed in (has_unread_comment, has_unread_notification) and the user's
 * notifications, first page; reading them clears the stored unread notification count.
 */
public class Activity_Notification extends ActivityBase {

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String token;
	/**
	 * Both counts come from the Intent, default to 0 when the extra is missing, and are not
	 * updated after the list loads.
	 */
	private int has_unread_comment;
	private int has_unread_notification;
	private TextView tv_unread;
	private ListView listview;
	private Dialog_Loading_2.Builder dialog_load;
	/**
	 * Starts empty so the adapter has something to count before the response arrives; a successful
	 * response replaces the whole reference.
	 */
	private Vector<NotificationInfo> notificationVec = new Vector<NotificationInfo>();
	private NotificationAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_notification);
		LinearLayout container = (LinearLayout) findViewById(R.id.layout);
		SetContentLayout(container);
		super.SetNavTitle("消息通知");
		super.SetIsShowLeftButton(true);
		super.SetIsShowRightButton(false);
		super.SetLeftButtonBG(R.drawable.btn_back);
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("setting", 0);
		// The token is an empty string when no one is signed in, and it is sent to the request as
		// it is.
		token = sp.getString("token", "");
		super.set_currentActivity(this);
		editor = sp.edit();
		editor.putBoolean("isInMain", false);
		editor.commit();

		boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
		if (is_yejian) {
			img_yejian.setVisibility(View.VISIBLE);
		} else {
			img_yejian.setVisibility(View.GONE);
		}

		has_unread_comment = getIntent().getIntExtra("has_unread_comment", 0);
		has_unread_notification = getIntent().getIntExtra("has_unread_notification", 0);

		dialog_load = new Dialog_Loading_2.Builder(this);
		dialog_load.setCannel(false);

		tv_unread = (TextView) findViewById(R.id.tv_unread);
		// For example, counts 3 and 5 give "未读评论 3  未读通知 5".
		tv_unread.setText("未读评论 " + has_unread_comment + "  未读通知 " + has_unread_notification);
		listview = (ListView) findViewById(R.id.listview);
		adapter = new NotificationAdapter();
		listview.setAdapter(adapter);

		QueryNotification();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog_load != null) {
			dialog_load.DialogStop();
			dialog_load = null;
		}
	}

	private void QueryNotification() {
		if (dialog_load != null) {
			dialog_load.create().show();
		}
		// Asks for page 1 with 20 items per page; this screen never requests another page.
		VolleyClient.request(new QueryTongZhiXiaoXiRequest(this, token, 1, 20,
				new Response.Listener<BaseResponse<Pair<Vector<NotificationInfo>, Integer>>>() {
					@Override
					public void onResponse(BaseResponse<Pair<Vector<NotificationInfo>, Integer>> response) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						// The Pair's first value is the list. Its Integer second is not used here.
						notificationVec = response.model.first;
						adapter.notifyDataSetChanged();
						// 已读，清空未读通知数
						editor = sp.edit();
						// The stored count is reset only after a successful load; the error path
						// leaves it unchanged.
						editor.putInt("has_unread_notification", 0);
						editor.commit();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog_load != null) {
							dialog_load.DialogStop();
						}
						ResultError resultError = (ResultError) error;
						ResultPacket resultPacket = resultError.result;
						Toast.makeText(Activity_Notification.this,
								MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
								Toast.LENGTH_SHORT).show();
					}
				}));
	}

	/**
	 * The line shown for one notification, by its type.
	 */
	private String GetNotificationText(NotificationInfo info) {
		// Each known type needs its matching info object. If that object is null, or the type is
		// not one of the six, the raw type string is shown. type must not be null. For example,
		// "follow" with a followerInfo username of A gives "A 关注了您".
		if (info.type.equals("follow") && info.followerInfo != null) {
			return info.followerInfo.username + " 关注了您";
		} else if (info.type.equals("post_jingcai") && info.dingyueInfo != null) {
			return info.dingyueInfo.username + " 发布了新竞猜";
		} else if (info.type.equals("post_dongtai") && info.dingyueInfo != null) {
			return info.dingyueInfo.username + " 发布了新动态";
		} else if (info.type.equals("post_tuan_jc") && info.zhuanjiatuanInfo != null) {
			// For example, tuan_name T with tuan_qishu 12 gives "T 第12期发布了".
			return info.zhuanjiatuanInfo.tuan_name + " 第" + info.zhuanjiatuanInfo.tuan_qishu + "期发布了";
		} else if (info.type.equals("get_reward") && info.rewardUser != null) {
			// The amount is appended exactly as the model holds it.
			return info.rewardUser.username + " 打赏了您 " + info.rewardUser.amount;
		} else if (info.type.equals("site_notification") && info.xitongxiaoxi != null) {
			return info.xitongxiaoxi.content;
		}
		return info.type;
	}

	public class NotificationAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return notificationVec.size();
		}

		@Override
		public Object getItem(int position) {
			return notificationVec.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused when the list offers one; a new row is inflated only when
			// it does not.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
			}
			// position indexes notificationVec directly, the same list that getCount measures.
			NotificationInfo info = notificationVec.get(position);
			((TextView) convertView.findViewById(android.R.id.text1)).setText(GetNotificationText(info));
			((TextView) convertView.findViewById(android.R.id.text2)).setText(info.add_time);
			return convertView;
		}
	}

	@Override
	public void TopLeftButtonClick() {
		finish();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
