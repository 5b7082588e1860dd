/*
 * Sends the token and a dongtai_id to v6/dongtai/unset_closed. The reply carries no data, so
 * success is simply a ResultPacket with no error set.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_DongTai_UnClosed extends RequsetBase {

	private String _token;
	private int _dongtai_id;
	
	public Request_DongTai_UnClosed(Context Context, String token, int dongtai_id) {
		super(Context);
		_token = token;
		_dongtai_id = dongtai_id;
		_url += "v6/dongtai/unset_closed";
	}
	
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("dongtai_id", _dongtai_id);
		} catch (Exception e) {
		}
		
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket result = new ResultPacket();
		try {
			JSONObject jsonObject = new JSONObject(data);
			int errorCode = jsonObject.getInt("status");
			// A status other than 200 yields code 99 with the server's error text. Unparsable JSON
			// or a missing status yields code 99 with the description ConnectException.
			if (errorCode != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
			}
		} catch (Exception e) {
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;
	}
}
