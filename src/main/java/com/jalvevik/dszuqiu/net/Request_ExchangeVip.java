/*
 * Posts a token to v3/app/exchange_vip with a fixed days value and copies three integer counters
 * from a successful reply into public fields. A non-200 status yields result code "99" with the
 * server's error text. Unparseable JSON or a missing status yields "99" with "ConnectException".
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_ExchangeVip extends RequsetBase {
	
	private String _token;

	/**
	 * These three are set together, and only on status 200. Each becomes 0 when its key is absent
	 * from the reply. An error reply leaves the values from any earlier parse untouched.
	 */
	public int jifen_for_vip_per_day ;
	public int jifen_for_vip_days ;
	public int jifen_for_vip_can ;
	
    public Request_ExchangeVip(Context Context,String token) {
        super(Context);
        _token = token;
        _url = _url+"v3/app/exchange_vip";
        
     
    }


	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			// Days is not a constructor argument, so every request asks for 1.
			_requestJson.put("days", 1);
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

			if (code != 200) {
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(dataJson,"error",""));
				
				return packet;
			} 
			else
			{
				jifen_for_vip_per_day = AndroidUtils.getJsonInt(dataJson, "jifen_for_vip_per_day", 0);
				jifen_for_vip_days = AndroidUtils.getJsonInt(dataJson, "jifen_for_vip_days", 0);
				jifen_for_vip_can = AndroidUtils.getJsonInt(dataJson, "jifen_for_vip_can", 0);
			}
		} catch (Exception e) {
	
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
			return packet;
		}
		
		return packet;
	}


}
