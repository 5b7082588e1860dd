/*
 * Fetches the reward amounts the server offers, sending only the token to v9/user/reward/prepare.
 * DoResponseData copies the integers of the "qiubi_count" array into qiubiVec in server order,
 * reporting failures through the returned ResultPacket.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_DaShangLevel extends RequsetBase {
	private String _token;
	/**
	 * Rebuilt empty on each DoResponseData call and filled in array order. For example, a reply of
	 * [1, 5, 10] gives the entries 1, 5 and 10.
	 */
	public Vector<Integer> qiubiVec;
	public Request_DaShangLevel(Context context,
			String token) {
		super(context);
		_token = token;
		_url+="v9/user/reward/prepare";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket resultPacket = new ResultPacket();
		qiubiVec = new Vector<Integer>();
		try {
			JSONObject jsonObject = new JSONObject(data);
			int status = jsonObject.getInt("status");
			if (status != 200) {
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(jsonObject, "error","") );
			} else {
				JSONArray qiubi_count = AndroidUtils.getJsonArray(jsonObject,"qiubi_count");
				for (int i = 0; i < qiubi_count.length(); i++) {
					// getInt throws on an element that is not a number. That ends the loop in the
					// catch, with earlier values already in qiubiVec.
					int num = qiubi_count.getInt(i);
					qiubiVec.add(num);
				}
			}
		} catch (Exception e) {
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}
		return resultPacket;
	}

}
