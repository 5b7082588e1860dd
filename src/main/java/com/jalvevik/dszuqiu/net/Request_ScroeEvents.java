/*
 * Polls for score events newer than a marker value mt. It sends the caller's marker and parses the
 * reply into scoreEventsVec and a new marker, new_mt, for the next call.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.ScoreEventsInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_ScroeEvents extends RequsetBase {

	/**
	 * Set only on a 200 reply; after a 304 or an error it keeps its earlier value.
	 */
	public long new_mt; 
	public Vector<ScoreEventsInfo> scoreEventsVec; 
	private long _mt;

	public Request_ScroeEvents(Context con,long mt) {
		super(con);

		_mt = mt;
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("mt", _mt);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket result = new ResultPacket();
		scoreEventsVec = new Vector<ScoreEventsInfo>();
		try {
			JSONObject jsonObject = new JSONObject(data);
			int errorCode = jsonObject.getInt("status");
			// Status 304 counts as success with code 100 and no events, leaving the list empty and
			// new_mt untouched.
			if (errorCode == 304)
			{
				result.setIsError(false);
				result.setResultCode("100");
				result.setDescription("");
			}
			else if (errorCode != 200)
			{
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
			} 
			else {
				// A 200 reply must carry mt and ev; if either is missing, the outer catch reports
				// code 99.
				new_mt = jsonObject.getLong("mt");
				JSONArray dataArr = jsonObject.getJSONArray("ev");
				for (int i = 0; i < dataArr.length(); i++) {
					
					JSONObject subJsonObject = dataArr.getJSONObject(i);
					ScoreEventsInfo model = new ScoreEventsInfo();
					// The reply's short keys are mapped onto named fields, and missing ones
					// default to 0 or an empty string.
					model.id = AndroidUtils.getJsonInt(subJsonObject, "i",0);
					model.raceid = AndroidUtils.getJsonInt(subJsonObject, "r",0);
					model.type = AndroidUtils.getJsonString(subJsonObject, "t", "");
					model.content = AndroidUtils.getJsonString(subJsonObject, "n","");
					model.hn = AndroidUtils.getJsonString(subJsonObject, "hn","");
					model.hg = AndroidUtils.getJsonInt(subJsonObject, "hg", 0);
					model.gn = AndroidUtils.getJsonString(subJsonObject, "gn","");
					model.gg = AndroidUtils.getJsonInt(subJsonObject, "gg", 0);
					scoreEventsVec.add(model);
				}
			}
		} catch (Exception e) {
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;
	}
}
