/*
 * Posts a comment on a dongtai item to v6/dongtai/comment, following the same flow as the race
 * comment request. The constructor stores the fields and selects POST, and DoBeforeSendData builds
 * the body. DoResponseData checks the status and stores jifen and jifen_added. A positive
 * jifen_added is broadcast with type "comment_dongtai" through the Context saved by the
 * constructor.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;
import android.content.Intent;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_FaBiaoPingLun_DongTai extends RequsetBase {
	
	private String _token;
	private int _dongtai_id;
	private String _comment;
	private int _reply_to;
	
	private String _at_ids;

	/**
	 * Filled only from a status-200 reply, each defaulting to 0 when its key is missing. Error
	 * replies leave the previous values in place.
	 */
	public int jifen;
	public int jifen_added;
	
	/**
	 * Held for the broadcast sent from DoResponseData after the reply arrives.
	 */
	private Context context;
	
	public Request_FaBiaoPingLun_DongTai(Context Context,String token,int dongtai_id,String comment,int reply_to,String at_ids) {
        super(Context);
        this.context = Context;
        
        _token = token;
        _dongtai_id = dongtai_id;
        _comment = comment;
        _reply_to = reply_to;
        _at_ids = at_ids;
        _method = "POST";
        _url = _url + "v6/dongtai/comment";
    }


	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("dongtai_id", _dongtai_id);
			_requestJson.put("comment", _comment);
			_requestJson.put("reply_to", _reply_to);
			_requestJson.put("at_ids", _at_ids);
			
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
				jifen = AndroidUtils.getJsonInt(dataJson, "jifen", 0);
				jifen_added = AndroidUtils.getJsonInt(dataJson, "jifen_added", 0);
				
				
				// With jifen_added 3, receivers get action com.jalvevik.dszuqiu.jifen_added with
				// type "comment_dongtai" and jifen 3. Zero or a negative value sends nothing.
				if (jifen_added > 0)
				{
					Intent intent_jifen = new Intent();
					intent_jifen.setAction("com.jalvevik.dszuqiu.jifen_added");
					intent_jifen.putExtra("type", "comment_dongtai");
					intent_jifen.putExtra("jifen", jifen_added);
					context.sendBroadcast(intent_jifen);
					
					
				}
			}
		} catch (Exception e) {
	
			// Malformed JSON, a missing status or an exception from sendBroadcast all end here as
			// code "99".
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
			return packet;
		}
		
		return packet;
	}


}
