/*
 * Fetches the user's task list and the points-for-VIP settings from the v3 tasks endpoint, sending
 * the token and a task version. The constructor stores both values and appends the path to the
 * inherited URL, and DoBeforeSendData builds the body. DoResponseData fills taskInfoVec and the
 * three jifen_for_vip values, which callers read as public fields. Server-side and parsing errors
 * both come back in the returned ResultPacket.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.TaskInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QueryTask extends RequsetBase {

	private String _token;
	private int _task_version;
	public Vector<TaskInfo> taskInfoVec;
	/**
	 * Set only on a 200 reply; after an error they keep any earlier value.
	 */
	public int jifen_for_vip_per_day, jifen_for_vip_days, jifen_for_vip_can;
	
	public Request_QueryTask(Context context, String token, int task_version) {
		super(context);
		_token = token;
		_task_version = task_version;
		_url += "v3/user/tasks";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("task_version", _task_version);
		} catch (Exception e) {

		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket result = new ResultPacket();
		// Reset before parsing, so after a failure callers get an empty list rather than null.
		taskInfoVec = new Vector<TaskInfo>();
		try {
			JSONObject jsonObject = new JSONObject(data);
			int errorCode = jsonObject.getInt("status");
			// Any status other than 200 reports code "99" with the server's error text.
			if (errorCode != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
			} else {
				jifen_for_vip_per_day = AndroidUtils.getJsonInt(jsonObject, "jifen_for_vip_per_day", 0);
				jifen_for_vip_days = AndroidUtils.getJsonInt(jsonObject, "jifen_for_vip_days", 0);
				jifen_for_vip_can = AndroidUtils.getJsonInt(jsonObject, "jifen_for_vip_can", 0);
				// Unlike the other keys, this uses getJSONArray directly, so a missing tasks array
				// throws and the whole reply counts as an error even though the three jifen values
				// were already set.
				JSONArray tasks = jsonObject.getJSONArray("tasks");
				int i;
				for (i = 0; i < tasks.length(); i++) {
					JSONObject subJsonObject = tasks.getJSONObject(i);
					TaskInfo model = new TaskInfo();
					// Each task becomes one TaskInfo in reply order; an exception partway through
					// keeps the tasks already added.
					model.user_done_count = AndroidUtils.getJsonInt(subJsonObject, "user_done_count", 0);
					model.user_finished = AndroidUtils.getJsonInt(subJsonObject, "user_finished", 0);
					model.id_code = AndroidUtils.getJsonString(subJsonObject, "id_code", "");
					model.title = AndroidUtils.getJsonString(subJsonObject, "title", "");
					model.desc = AndroidUtils.getJsonString(subJsonObject, "desc", "");
					model.is_daily = AndroidUtils.getJsonInt(subJsonObject, "is_daily", 0);
					model.jifen_plus = AndroidUtils.getJsonInt(subJsonObject, "jifen_plus", 0);
					model.max_times_finish = AndroidUtils.getJsonInt(subJsonObject, "max_times_finish", 0);

					taskInfoVec.add(model);
				}
			}
		} catch (Exception e) {
			// Any exception gives code "99" and the fixed description "ConnectException".
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;
	}
}
