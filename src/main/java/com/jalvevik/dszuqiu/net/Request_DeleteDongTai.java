/*
 * Deletes one dongtai by id for the token's user through v3/dongtai/delete. DoBeforeSendData sends
 * the token and dongtai_id, and DoResponseData returns a ResultPacket that is left as constructed
 * when the server answers with status 200.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_DeleteDongTai extends RequsetBase {
	private int _dongtai_id;
	private String _token;
	
	public Request_DeleteDongTai(Context context,
			String token, int dongtai_id) {
		super(context);
		_dongtai_id = dongtai_id;
		_token = token;
		// Appended to the inherited _url after super(context) runs, giving the full endpoint
		// address.
		_url+="v3/dongtai/delete";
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

	/**
	 * Failure always uses code "99". The description is the server's "error" string for a non-200
	 * status, and "ConnectException" when the data cannot be parsed or lacks "status".
	 */
	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket resultPacket = new ResultPacket();
		try {
			JSONObject jsonObject = new JSONObject(data);
			int status = jsonObject.getInt("status");
			if (status != 200) {
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(jsonObject, "error","") );
			}
		} catch (Exception e) {
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}
		return resultPacket;
	}

}
