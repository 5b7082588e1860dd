/*
 * Sends a report against one dongtai comment, identified by its comment id, with the user's token.
 * The constructor appends the v3/dongtai/comment/report path to the inherited _url.
 * DoBeforeSendData packs both values into the JSON body, and DoResponseData reduces the reply to a
 * ResultPacket that carries only success or failure.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_CommentReport_DongTai extends RequsetBase {
	private int _comment_id;
	private String _token;
	
	public Request_CommentReport_DongTai(Context context,String token,
			int comment_id) {
		super(context);
		_token = token;
		_comment_id = comment_id;
		// Appends rather than assigns, so the path follows whatever base value RequsetBase left in
		// _url.
		_url+="v3/dongtai/comment/report";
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
	 * A "status" other than 200 gives code "99" with the server's "error" text. Unparsable data or
	 * a missing "status" key throws and becomes "99" with "ConnectException". A 200 reply returns
	 * the packet untouched.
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
