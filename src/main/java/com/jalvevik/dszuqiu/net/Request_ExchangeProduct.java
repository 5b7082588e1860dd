/*
 * Asks the server to exchange the product named by product_id for a token-identified user, and
 * records the coin value from the reply. DoBeforeSendData sends the token and product_id.
 * DoResponseData fills the public coin field only on status 200, so coin is worth reading only
 * after a successful parse.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_ExchangeProduct extends RequsetBase {
	
	private String _token;
	private String _product_id;

	/**
	 * Stays 0 until a status-200 reply is parsed. It is also 0 when such a reply lacks a coin key,
	 * given the fallback passed to getJsonInt. Error replies leave an earlier value in place.
	 */
	public int coin;
	
    public Request_ExchangeProduct(Context Context,String token,String product_id) {
        super(Context);
        _token = token;
        _product_id = product_id;
        _url = _url+"v8/app/exchange_product";
    }


	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("product_id", _product_id);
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

			// Returns before coin is touched, with code "99" and the server's error text.
			if (code != 200) {
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(dataJson,"error",""));
				
				return packet;
			} 
			else
			{
				coin = AndroidUtils.getJsonInt(dataJson, "coin", 0);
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
