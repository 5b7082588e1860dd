/*
 * Turns pass-through push messages from the com.alibaba push SDK into in-app broadcasts or system
 * notifications, and routes taps on notifications the SDK showed into the app. onMessage parses
 * the message content as JSON and branches on its push_type. While the stored isInApp flag is true
 * it rebroadcasts the raw JSON to an action limited to this package. Otherwise it checks freshness
 * with CheckPushTime and posts a notification whose details are written to the "setting"
 * preferences rather than to the click intent. onNotificationOpened opens a detail screen directly
 * when a task of the app exists; if none does, it stores the target with click_notification set
 * and starts Activity_Splash.
 */
package com.jalvevik.dszuqiu.common;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.jalvevik.dszuqiu.Activity_DongTaiDetail;
import com.jalvevik.dszuqiu.Activity_RaceInfo_New_1;
import com.jalvevik.dszuqiu.Activity_Splash;
import com.jalvevik.dszuqiu.Activity_ZhuanTi_Detail;
import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The callbacks share three fields: the preferences handle, the last editor and the notification
 * id loaded by onMessage.
 */
public class ALiMessageReceiver extends MessageReceiver {

	/**
	 * The "setting" preferences, opened at the start of onMessage, or lazily in
	 * onNotificationOpened when that call comes first on this instance.
	 */
	private SharedPreferences sp;
	/**
	 * Reused by every branch: each branch takes a fresh sp.edit() and commits it before moving on,
	 * so no pending edits carry from one message to the next.
	 */
	private SharedPreferences.Editor editor;
	/**
	 * Notification id and PendingIntent request code for the current message, read from
	 * notifacationId (default 1) at the start of onMessage. Each posted notification stores id +
	 * 1, so after a notification with id 1 the next one uses 2 and does not replace the first.
	 */
	private int id;

	/**
	 * The body is empty, so notifications displayed by the SDK itself get no extra handling when
	 * they arrive.
	 */
	@Override
	public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
	
	}

	/**
	 * Order matters here: preferences and id are loaded first, the running state is computed once,
	 * and only then does the JSON content decide between a broadcast and a notification.
	 */
	@Override
	public void onMessage(Context context, CPushMessage cPushMessage) {
		// context.MODE_PRIVATE is the static Context constant reached through the instance.
		sp = context.getSharedPreferences("setting", context.MODE_PRIVATE);
		id = sp.getInt("notifacationId", 1);

		String push_content = cPushMessage.getContent();
		// The scan looks at up to 100 tasks and sets isAppRunning when any task has this package
		// as its top or base activity, stopping at the first match.
		ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
		// The match is against this literal, not context.getPackageName(), so a different package
		// name would leave isAppRunning false.
		String PackageName = "com.jalvevik.dszuqiu";
		boolean isAppRunning = false;
		for (ActivityManager.RunningTaskInfo info : list) {
			if (info.topActivity.getPackageName().equals(PackageName) || info.baseActivity.getPackageName().equals(PackageName)) {
				isAppRunning = true;

				break;
			}
		}

		// Null or empty content is ignored entirely and consumes no notification id.
		if (push_content != null && !push_content.equals("")) {

			try {
				// Content that isn't valid JSON throws here and lands in the empty catch below, so
				// the message is dropped without a broadcast or notification.
				JSONObject jsonObject = new JSONObject(push_content);
				// A missing push_type yields "", which matches no branch in either chain, so
				// nothing happens.
				String push_type = AndroidUtils.getJsonString(jsonObject, "push_type", "");

				// time is taken as seconds (CheckPushTime multiplies it by 1000) and is 0 when
				// absent; only the notification path uses it.
				long push_time = AndroidUtils.getJsonLong(jsonObject, "time", 0);

				// isInApp is only read here. While it is true, messages are rebroadcast rather
				// than notified, with no freshness check and no id bump.
				if (sp.getBoolean("isInApp", false)) {

					// Each group of types maps to one action, and every broadcast carries the
					// untouched JSON as the "data" extra. Types absent from this chain, such as
					// race or dongtai, are dropped while isInApp is true.
					if (push_type.equals("post_jingcai") || push_type.equals("post_dongtai")) {
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.dingyue");
						// setPackage limits delivery to receivers in this app's own package.
						intent.setPackage(context.getPackageName());
						intent.putExtra("data", push_content);
						context.sendBroadcast(intent);
					} else if (push_type.equals("site_notification") || push_type.equals("sell_jingcai") || push_type.equals("post_tuan_jc")) {
						// site_notification, sell_jingcai and post_tuan_jc share the xitongxiaoxi
						// action.
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.xitongxiaoxi");
						intent.setPackage(context.getPackageName());
						intent.putExtra("data", push_content);
						context.sendBroadcast(intent);
					} else if (push_type.equals("get_reward")) {
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.get_reward");
						intent.setPackage(context.getPackageName());
						intent.putExtra("data", push_content);
						context.sendBroadcast(intent);
					} else if (push_type.equals("race_begin") || push_type.equals("race_end") || push_type.equals("goal") || push_type.equals("qiangdui_lose") || push_type.equals("corner")) {
						// The five match-event types share the pushmsg action.
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.pushmsg");
						intent.setPackage(context.getPackageName());
						intent.putExtra("data", push_content);
						context.sendBroadcast(intent);
					} else if (push_type.equals("new_pm")) {
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.sixin");
						intent.setPackage(context.getPackageName());
						intent.putExtra("data", push_content);
						context.sendBroadcast(intent);
					}
				} else {

					// Outside the app a message posts a notification only when CheckPushTime
					// accepts its time; otherwise it is dropped silently.
					if (CheckPushTime(push_time)) {
						// Every branch below follows the same steps: read type-specific fields,
						// store them with post_type, isAppRunning and the bumped id, then post a
						// notification whose tap broadcasts to NotificationClickReceiver. The
						// click intent carries no extras, so the details exist only in these keys,
						// and each newer push overwrites them.
						if (push_type.equals("post_jingcai")) {
							String text = AndroidUtils.getJsonString(jsonObject, "text", "");
							int jingcai_user_id = AndroidUtils.getJsonInt(jsonObject, "jingcai_user_id", 0);
							int is_inplay = AndroidUtils.getJsonInt(jsonObject, "is_inplay", 0);

							NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

							Context appContext = context.getApplicationContext();
							CharSequence contentTitle = "DS足球"; // 通知栏标题
							CharSequence contentText = text; // 通知栏内容
							// Both arms write the same keys and differ only in the isAppRunning
							// value, which records whether a task of the app existed when the push
							// arrived.
							if (isAppRunning) {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", true);
								editor.putString("post_type", "jingcai");
								editor.putInt("jingcai_user_id", jingcai_user_id);
								editor.putInt("is_inplay", is_inplay);
								// The stored counter moves to id + 1 while the field keeps the
								// current id for this notification's request code and notify call.
								editor.putInt("notifacationId", (id + 1));

								// commit writes synchronously, so the keys are stored before the
								// notification can be shown or tapped.
								editor.commit();
							} else {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", false);
								editor.putInt("notifacationId", (id + 1));
								editor.putString("post_type", "jingcai");
								editor.putInt("jingcai_user_id", jingcai_user_id);
								editor.putInt("is_inplay", is_inplay);

								editor.commit();
							}

							// An explicit intent with no extras.
							Intent notificationIntent = new Intent(context, NotificationClickReceiver.class); // 点击该通知后发送给该Receiver的广播
							// Using id as the request code keeps each push's PendingIntent
							// distinct; with one shared code, FLAG_UPDATE_CURRENT would make every
							// notification reuse the same PendingIntent.
							PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

							// Notification.Builder.build() exists from API 16; because the test is
							// > 16, API 16 and lower take the getNotification() path.
							if (Build.VERSION.SDK_INT > 16) {
								// Auto-cancel removes the notification on tap, and the id given to
								// notify is the same one used as the request code.
								Notification notification_new = new Notification.Builder(appContext).setAutoCancel(true).setContentTitle(contentTitle).setContentText(contentText).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_SOUND).setContentIntent(contentIntent).build();
								mNotificationManager.notify(id, notification_new);
							} else {
								// Only this older path adds setOngoing(true), which stops the
								// notification being swiped away; auto-cancel still clears it on
								// tap.
								Notification notification = new Notification.Builder(context).setAutoCancel(true).setContentTitle(contentTitle).setContentText(contentText).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_SOUND).setContentIntent(contentIntent).setOngoing(true).getNotification();
								mNotificationManager.notify(id, notification);
							}
						} else if (push_type.equals("new_pm")) {
							// new_pm stores plid and the sender's id and name under the sixin_
							// keys.
							String text = AndroidUtils.getJsonString(jsonObject, "text", "");
							int plid = AndroidUtils.getJsonInt(jsonObject, "plid", 0);
							int user_id = AndroidUtils.getJsonInt(jsonObject, "from_user_id", 0);
							String user_name = AndroidUtils.getJsonString(jsonObject, "from_user", "");

							NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

							Context appContext = context.getApplicationContext();
							CharSequence contentTitle = "DS足球"; // 通知栏标题
							CharSequence contentText = text; // 通知栏内容
							if (isAppRunning) {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", true);
								editor.putString("post_type", "new_pm");
								editor.putInt("notifacationId", (id + 1));
								editor.putInt("sixin_plid", plid);
								editor.putInt("sixin_user_id", user_id);
								editor.putString("sixin_user_name", user_name);

								editor.commit();
							} else {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", false);
								editor.putInt("notifacationId", (id + 1));
								editor.putString("post_type", "new_pm");
								editor.putInt("sixin_plid", plid);
								editor.putInt("sixin_user_id", user_id);
								editor.putString("sixin_user_name", user_name);

								editor.commit();
							}

							Intent notificationIntent = new Intent(context, NotificationClickReceiver.class); // 点击该通知后发送给该Receiver的广播
							PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

							if (Build.VERSION.SDK_INT > 16) {
								Notification notification_new = new Notification.Builder(appContext).setAutoCancel(true).setContentTitle(contentTitle).setContentText(contentText).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_SOUND).setContentIntent(contentIntent).build();
								mNotificationManager.notify(id, notification_new);
							} else {
								Notification notification = new Notification.Builder(context).setAutoCancel(true).setContentTitle(contentTitle).setContentText(contentText).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_SOUND).setContentIntent(contentIntent).setOngoing(true).getNotification();
								mNotificationManager.notify(id, notification);
							}
						} else if (push_type.equals("post_tuan_jc")) {
							// post_tuan_jc stores the tuan id and name under the zhuanjiatuan_
							// keys.
							String text = AndroidUtils.getJsonString(jsonObject, "text", "");
							int tuan_id = AndroidUtils.getJsonInt(jsonObject, "tuan_id", 0);
							String tuan_name = AndroidUtils.getJsonString(jsonObject, "tuan_name", "");

							NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

							Context appContext = context.getApplicationContext();
							CharSequence contentTitle = "DS足球"; // 通知栏标题
							CharSequence contentText = text; // 通知栏内容
							if (isAppRunning) {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", true);
								editor.putString("post_type", "post_tuan_jc");
								editor.putInt("zhuanjiatuan_id", tuan_id);
								editor.putString("zhuanjiatuan_name", tuan_name);
								editor.putInt("notifacationId", (id + 1));

								editor.commit();
							} else {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", false);
								editor.putInt("notifacationId", (id + 1));
								editor.putString("post_type", "post_tuan_jc");
								editor.putInt("zhuanjiatuan_id", tuan_id);
								editor.putString("zhuanjiatuan_name", tuan_name);

								editor.commit();
							}

							Intent notificationIntent = new Intent(context, NotificationClickReceiver.class); // 点击该通知后发送给该Receiver的广播
							PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

							if (Build.VERSION.SDK_INT > 16) {
								Notification notification_new = new Notification.Builder(context).setAutoCancel(true).setContentTitle(contentTitle).setContentText(contentText).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_SOUND).setContentIntent(contentIntent).build();
								mNotificationManager.notify(id, notification_new);
							} else {
								Notification notification = new Notification.Builder(context).setAutoCancel(true).setContentTitle(contentTitle).setContentText(contentText).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_SOUND).setContentIntent(contentIntent).setOngoing(true).getNotification();
								mNotificationManager.notify(id, notification);
							}
						} else if (push_type.equals("post_dongtai")) {
							// post_dongtai stores only dongtai_user_id alongside the common keys.
							String text = AndroidUtils.getJsonString(jsonObject, "text", "");
							int dongtai_user_id = AndroidUtils.getJsonInt(jsonObject, "dongtai_user_id", 0);

							NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

							Context appContext = context.getApplicationContext();
							CharSequence contentTitle = "DS足球"; // 通知栏标题
							CharSequence contentText = text; // 通知栏内容
							if (isAppRunning) {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", true);
								editor.putString("post_type", "post_dongtai");
								editor.putInt("dongtai_user_id", dongtai_user_id);
								editor.putInt("notifacationId", (id + 1));

								editor.commit();
							} else {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", false);
								editor.putInt("notifacationId", (id + 1));
								editor.putString("post_type", "post_dongtai");
								editor.putInt("dongtai_user_id", dongtai_user_id);

								editor.commit();
							}

							Intent notificationIntent = new Intent(context, NotificationClickReceiver.class); // 点击该通知后发送给该Receiver的广播
							PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

							if (Build.VERSION.SDK_INT > 16) {
								Notification notification_new = new Notification.Builder(context).setAutoCancel(true).setContentTitle(contentTitle).setContentText(contentText).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_SOUND).setContentIntent(contentIntent).build();
								mNotificationManager.notify(id, notification_new);
							} else {
								Notification notification = new Notification.Builder(context).setAutoCancel(true).setContentTitle(contentTitle).setContentText(contentText).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_SOUND).setContentIntent(contentIntent).setOngoing(true).getNotification();
								mNotificationManager.notify(id, notification);
							}
						} else if (push_type.equals("get_reward")) {
							// get_reward stores three values under reward_ keys; a field absent
							// from the JSON is stored as 0.
							String text = AndroidUtils.getJsonString(jsonObject, "text", "");
							int jingcai_id = AndroidUtils.getJsonInt(jsonObject, "jingcai_id", 0);
							int dongtai_id = AndroidUtils.getJsonInt(jsonObject, "dongtai_id", 0);
							int new_editor = AndroidUtils.getJsonInt(jsonObject, "new_editor", 0);

							NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

							Context appContext = context.getApplicationContext();
							CharSequence contentTitle = "DS足球"; // 通知栏标题
							CharSequence contentText = text; // 通知栏内容
							if (isAppRunning) {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", true);
								editor.putString("post_type", "get_reward");
								editor.putInt("reward_jingcai_id", jingcai_id);
								editor.putInt("reward_dongtai_id", dongtai_id);
								editor.putInt("reward_new_editor", new_editor);
								editor.putInt("notifacationId", (id + 1));

								editor.commit();
							} else {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", false);
								editor.putInt("notifacationId", (id + 1));
								editor.putString("post_type", "get_reward");
								editor.putInt("reward_jingcai_id", jingcai_id);
								editor.putInt("reward_dongtai_id", dongtai_id);
								editor.putInt("reward_new_editor", new_editor);

								editor.commit();
							}

							Intent notificationIntent = new Intent(context, NotificationClickReceiver.class); // 点击该通知后发送给该Receiver的广播
							PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

							if (Build.VERSION.SDK_INT > 16) {
								Notification notification_new = new Notification.Builder(context).setAutoCancel(true).setContentTitle(contentTitle).setContentText(contentText).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_SOUND).setContentIntent(contentIntent).build();
								mNotificationManager.notify(id, notification_new);
							} else {
								Notification notification = new Notification.Builder(context).setAutoCancel(true).setContentTitle(contentTitle).setContentText(contentText).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_SOUND).setContentIntent(contentIntent).setOngoing(true).getNotification();
								mNotificationManager.notify(id, notification);
							}
						} else if (push_type.equals("sell_jingcai")) {
							// sell_jingcai keeps its id under sell_jingcai_id, separate from
							// reward_jingcai_id.
							String text = AndroidUtils.getJsonString(jsonObject, "text", "");
							int jingcai_id = AndroidUtils.getJsonInt(jsonObject, "jingcai_id", 0);

							NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

							Context appContext = context.getApplicationContext();
							CharSequence contentTitle = "DS足球"; // 通知栏标题
							CharSequence contentText = text; // 通知栏内容
							if (isAppRunning) {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", true);
								editor.putString("post_type", "sell_jingcai");
								editor.putInt("sell_jingcai_id", jingcai_id);
								editor.putInt("notifacationId", (id + 1));

								editor.commit();
							} else {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", false);
								editor.putInt("notifacationId", (id + 1));
								editor.putString("post_type", "sell_jingcai");
								editor.putInt("sell_jingcai_id", jingcai_id);

								editor.commit();
							}

							Intent notificationIntent = new Intent(context, NotificationClickReceiver.class); // 点击该通知后发送给该Receiver的广播
							PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
							if (Build.VERSION.SDK_INT > 16) {
								Notification notification_new = new Notification.Builder(context).setAutoCancel(true).setContentTitle(contentTitle).setContentText(contentText).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_SOUND).setContentIntent(contentIntent).build();
								mNotificationManager.notify(id, notification_new);
							} else {
								Notification notification = new Notification.Builder(context).setAutoCancel(true).setContentTitle(contentTitle).setContentText(contentText).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_SOUND).setContentIntent(contentIntent).setOngoing(true).getNotification();
								mNotificationManager.notify(id, notification);
							}
						} else if (push_type.equals("dongtai")) {
							// dongtai is reachable only on this notification path; the in-app
							// chain above has no branch for it.
							String text = AndroidUtils.getJsonString(jsonObject, "text", "");
							int dongtai_id = AndroidUtils.getJsonInt(jsonObject, "dongtai_id", 0);
							int is_zhuanti = AndroidUtils.getJsonInt(jsonObject, "is_zhuanti", 0);

							NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

							Context appContext = context.getApplicationContext();
							CharSequence contentTitle = "DS足球"; // 通知栏标题
							CharSequence contentText = text; // 通知栏内容
							if (isAppRunning) {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", true);
								editor.putString("post_type", "dongtai");
								editor.putInt("dongtai_id", dongtai_id);
								editor.putInt("is_zhuanti", is_zhuanti);
								editor.putInt("notifacationId", (id + 1));

								editor.commit();
							} else {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", false);
								editor.putString("post_type", "dongtai");
								editor.putInt("dongtai_id", dongtai_id);
								editor.putInt("is_zhuanti", is_zhuanti);

								editor.putInt("notifacationId", (id + 1));
								editor.commit();
							}
							Intent notificationIntent = new Intent(context, NotificationClickReceiver.class); // 点击该通知后发送给该Receiver的广播
							PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

							if (Build.VERSION.SDK_INT > 16) {
								Notification notification_new = new Notification.Builder(context).setAutoCancel(true).setContentTitle(contentTitle).setContentText(contentText).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_SOUND).setContentIntent(contentIntent).build();
								mNotificationManager.notify(id, notification_new);
							} else {
								Notification notification = new Notification.Builder(context).setAutoCancel(true).setContentTitle(contentTitle).setContentText(contentText).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_SOUND).setContentIntent(contentIntent).setOngoing(true).getNotification();
								mNotificationManager.notify(id, notification);
							}
						} else if (push_type.equals("site_notification") || push_type.equals("race_begin") || push_type.equals("race_end") || push_type.equals("goal") || push_type.equals("corner") || push_type.equals("qiangdui_lose") || push_type.equals("race")) {

							// All seven types in this group are stored with post_type "race" plus
							// race_id and league_name, so the stored keys cannot tell them apart
							// afterwards.
							String text = AndroidUtils.getJsonString(jsonObject, "text", "");
							int race_id = AndroidUtils.getJsonInt(jsonObject, "race_id", 0);
							String league_name = AndroidUtils.getJsonString(jsonObject, "league_name", "");

							NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

							Context appContext = context.getApplicationContext();
							CharSequence contentTitle = "DS足球"; // 通知栏标题
							CharSequence contentText = text; // 通知栏内容
							if (isAppRunning) {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", true);
								editor.putString("post_type", "race");
								editor.putInt("race_id", race_id);
								editor.putString("league_name", league_name);
								editor.putInt("notifacationId", (id + 1));

								editor.commit();
							} else {
								editor = sp.edit();
								editor.putBoolean("isAppRunning", false);
								editor.putString("post_type", "race");
								editor.putInt("race_id", race_id);
								editor.putString("league_name", league_name);

								editor.putInt("notifacationId", (id + 1));
								editor.commit();
							}
							Intent notificationIntent = new Intent(context, NotificationClickReceiver.class); // 点击该通知后发送给该Receiver的广播
							PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

							if (Build.VERSION.SDK_INT > 16) {
								Notification notification_new = new Notification.Builder(context).setAutoCancel(true).setContentTitle(contentTitle).setContentText(contentText).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_SOUND).setContentIntent(contentIntent).build();
								mNotificationManager.notify(id, notification_new);
							} else {
								Notification notification = new Notification.Builder(context).setAutoCancel(true).setContentTitle(contentTitle).setContentText(contentText).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_SOUND).setContentIntent(contentIntent).setOngoing(true).getNotification();
								mNotificationManager.notify(id, notification);
							}
						}
					}
				}
			} catch (Exception e) {

			}
		}

	}

	/**
	 * Handles a tap on a notification the SDK displayed. extraMap arrives as a JSON string, and
	 * its race keys (raceid, leagueName) differ from the ones onMessage reads (race_id,
	 * league_name).
	 */
	@Override
	public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
		// Same task scan as onMessage, repeated because this callback can arrive without a prior
		// onMessage on this instance.
		ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
		String PackageName = "com.jalvevik.dszuqiu";
		boolean isAppRunning = false;
		for (ActivityManager.RunningTaskInfo info : list) {
			if (info.topActivity.getPackageName().equals(PackageName) || info.baseActivity.getPackageName().equals(PackageName)) {
				isAppRunning = true;

				break;
			}
		}

		// 该实例可能未经过onMessage，需自行获取设置
		if (sp == null) {
			// Needed before the not-running branches, which write through sp.edit().
			sp = context.getSharedPreferences("setting", context.MODE_PRIVATE);
		}

		try {
			// Invalid JSON in extraMap throws into the empty catch, so the tap opens nothing.
			JSONObject jsonObject = new JSONObject(extraMap);
			String push_type = AndroidUtils.getJsonString(jsonObject, "push_type", "");

			// Only race, dongtai and new_dongtai are handled; any other type, including the empty
			// default, leaves the tap without effect.
			if (push_type.equals("race")) {
				int raceid = AndroidUtils.getJsonInt(jsonObject, "raceid", 0);
				String leagueName = AndroidUtils.getJsonString(jsonObject, "leagueName", "");

				if (isAppRunning) {
					// FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
					// non-Activity context such as this receiver's.
					Intent newIntent = new Intent(context, Activity_RaceInfo_New_1.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					newIntent.putExtra("raceid", raceid);
					newIntent.putExtra("leagueName", leagueName);
					context.startActivity(newIntent);
				} else {
					// With no task of the app, the target is saved under the same keys onMessage
					// uses for race pushes, plus click_notification, and Activity_Splash is
					// started to bring the app up.
					editor = sp.edit();
					editor.putString("post_type", "race");
					editor.putInt("race_id", raceid);
					editor.putString("league_name", leagueName);

					// click_notification is set to true only in the not-running branches of this
					// method.
					editor.putBoolean("click_notification", true);
					editor.commit();

					Intent newIntent = new Intent(context, Activity_Splash.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(newIntent);
				}
			} else if (push_type.equals("dongtai")) {
				int dongtai_id = AndroidUtils.getJsonInt(jsonObject, "dongtai_id", 0);
				int is_zhuanti = AndroidUtils.getJsonInt(jsonObject, "is_zhuanti", 0);

				if (isAppRunning) {
					// is_zhuanti 0 opens Activity_DongTaiDetail; any other value, for example 1,
					// opens Activity_ZhuanTi_Detail. Both receive dongtai_id.
					if (is_zhuanti == 0) {
						Intent intent = new Intent(context, Activity_DongTaiDetail.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("dongtai_id", dongtai_id);
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context, Activity_ZhuanTi_Detail.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("dongtai_id", dongtai_id);
						context.startActivity(intent);
					}
				} else {
					// Stores the same dongtai_id and is_zhuanti keys that onMessage writes for
					// dongtai pushes.
					editor = sp.edit();
					editor.putString("post_type", "dongtai");
					editor.putInt("dongtai_id", dongtai_id);
					editor.putInt("is_zhuanti", is_zhuanti);

					editor.putBoolean("click_notification", true);
					editor.commit();

					Intent newIntent = new Intent(context, Activity_Splash.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(newIntent);
				}
			} else if (push_type.equals("new_dongtai")) {
				// new_dongtai always opens Activity_ZhuanTi_Detail, with no is_zhuanti check.
				int dongtai_id = AndroidUtils.getJsonInt(jsonObject, "dongtai_id", 0);

				if (isAppRunning) {
					Intent intent = new Intent(context, Activity_ZhuanTi_Detail.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("dongtai_id", dongtai_id);
					context.startActivity(intent);
				} else {
					editor = sp.edit();
					// Unlike the dongtai branch, is_zhuanti is not written, so any value left by
					// an earlier push stays in preferences.
					editor.putString("post_type", "new_dongtai");
					editor.putInt("dongtai_id", dongtai_id);
					editor.putBoolean("click_notification", true);
					editor.commit();

					Intent newIntent = new Intent(context, Activity_Splash.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(newIntent);
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Decides whether a notification is fresh enough to show. push_time is in seconds; after the
	 * offset below, it is turned into milliseconds and compared with now through
	 * MarketUtils.dateDiff using unit "mi". A missing time (0) gives a start of -28800000 ms, that
	 * is 28800 seconds, or eight hours, before the epoch.
	 */
	private boolean CheckPushTime(long push_time) {
		// The Date only wraps the millisecond value to read it straight back.
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		long current = curDate.getTime();

		/**
		 * 推送时间（秒，先减去28800秒的时差）与当前时间按 "mi" 计算相差不超过5时才弹出提醒
		 */
		Date date_begin = new Date((push_time - 28800) * 1000);
		Date date_end = new Date(current);
		// Both instants are wrapped in Calendars in the default time zone because dateDiff takes
		// Calendar arguments, begin first and end second.
		Calendar cal_begin = Calendar.getInstance();
		cal_begin.setTime(date_begin);
		Calendar cal_end = Calendar.getInstance();
		cal_end.setTime(date_end);
		long diff = MarketUtils.dateDiff("mi", cal_begin, cal_end);
		// Only an upper bound is tested: a reported difference of 3 returns true and 6 returns
		// false, and 5 or any smaller value, including zero or negative, passes.
		if (diff <= 5) {
			return true;
		} else {
			return false;
		}
	}

}
