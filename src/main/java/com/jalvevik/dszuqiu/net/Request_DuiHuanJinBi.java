/*
 * Sends a token to v3/user/enable_jifen and turns the JSON reply into a ResultPacket.
 * DoBeforeSendData builds a body that holds only the token. DoResponseData reads just the status
 * and, on failure, the error text.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_DuiHuanJinBi extends RequsetBase {
	
	private String _token;
	
    public Request_DuiHuanJinBi(Context Context,String token) {
        super(Context);
        _token = token;
        // Appends to the base address that super(Context) left in _url.
        _url = _url+"v3/user/enable_jifen";
        
     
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
	public ResultPacket DoResponseData(String responseStr)  {
		ResultPacket packet = new ResultPacket();
		
		
		
		try {
			JSONObject dataJson = new JSONObject(responseStr);
			int code = dataJson.getInt("status");

			// Any status other than 200 gives result code "99" with the server's error text (the
			// fallback passed in is ""). Status 200 returns the packet as constructed, with no
			// setter called.
			if (code != 200) {
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(dataJson,"error",""));
				
				return packet;
			}
		} catch (Exception e) {
	
			// Unparseable JSON or a missing status lands here, which is also code "99". Only the
			// description, "ConnectException", tells it apart from a server error.
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
			return packet;
		}
		
		return packet;
	}


}
