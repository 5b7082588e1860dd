/*
 * Reports one race comment, sending the token and comment id to v3/race/comment/report. The
 * constructor fixes the path, DoBeforeSendData builds the two-field body, and DoResponseData
 * returns a ResultPacket that only signals success or failure.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_CommentReport_Race extends RequsetBase {
	private int _comment_id;
	private String _token;
	
	public Request_CommentReport_Race(Context context,String token,
			int comment_id) {
		super(context);
		_token = token;
		_comment_id = comment_id;
		// Appended to the _url inherited from RequsetBase, so the base part must already be set by
		// super(context).
		_url+="v3/race/comment/report";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("comment_id", _comment_id);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	/**
	 * Only a 200 "status" counts as success. Any other status yields "99" plus the server's
	 * "error" string, and any parse exception yields "99" plus "ConnectException".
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
