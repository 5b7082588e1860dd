// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push), which no registry serves.
// As on a device, the receiver is started by the broadcasts its manifest entry names; it hands each
// one to the callback that matches it. Extras: "type" ("message" or "notify"), "title", "summary",
// "content" (a message's payload) and "extraMap" (a notification's extras as a JSON object).
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

	private static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
	private static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";

	/** A notification arrived. */
	public abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

	/** A message (no notification) arrived. */
	public abstract void onMessage(Context context, CPushMessage cPushMessage);

	/** The user tapped a notification; extraMap is its extras as a JSON object. */
	public abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

	@Override
	public void onReceive(Context context, Intent intent) {
		String title = intent.getStringExtra("title");
		String summary = intent.getStringExtra("summary");
		String extraMap = intent.getStringExtra("extraMap");
		if (ACTION_RECEIVE.equals(intent.getAction())) {
			if ("notify".equals(intent.getStringExtra("type"))) {
				onNotification(context, title, summary, toMap(extraMap));
			} else {
				CPushMessage message = new CPushMessage();
				message.setContent(intent.getStringExtra("content"));
				onMessage(context, message);
			}
		} else if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			onNotificationOpened(context, title, summary, extraMap);
		}
	}

	private static Map<String, String> toMap(String json) {
		Map<String, String> map = new HashMap<String, String>();
		if (json == null) {
			return map;
		}
		try {
			JSONObject object = new JSONObject(json);
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				map.put(key, object.getString(key));
			}
		} catch (JSONException e) {
		}
		return map;
	}
}
