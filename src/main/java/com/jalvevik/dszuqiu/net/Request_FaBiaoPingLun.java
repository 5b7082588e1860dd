/*
 * Posts a comment on a race to v6/race/comment and broadcasts any points the server reports as
 * added. A constructor stores the body fields and switches the method to POST, and
 * DoBeforeSendData copies them into the JSON body. DoResponseData checks the status, stores jifen
 * and jifen_added, then broadcasts through the Context kept at construction. The second
 * constructor differs only in also taking biaoqing_id.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;
import android.content.Intent;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_FaBiaoPingLun extends RequsetBase {
	
	private String _token;
	private int _race_id;
	private String _comment;
	private int _reply_to;
	private int _sync_to_dongtai;
	private String _at_ids;

	/**
	 * Stays 0 when the shorter constructor is used. It is still written into the body, so such
	 * requests send biaoqing_id 0.
	 */
	private int _biaoqing_id;

	public int jifen;
	public int jifen_added;
	

	/**
	 * Kept so that DoResponseData can send the broadcast once the reply has been parsed.
	 */
	private Context context;

	
	public Request_FaBiaoPingLun(Context Context,String token,int race_id,String comment,int reply_to,int sync_to_dongtai,String at_ids) {
        super(Context);
        this.context = Context;
        
        _token = token;
        _race_id = race_id;
        _comment = comment;
        _reply_to = reply_to;
        _sync_to_dongtai = sync_to_dongtai;
        _at_ids = at_ids;
        _method = "POST";
        _url = _url + "v6/race/comment";
    }


	public Request_FaBiaoPingLun(Context Context,String token,int race_id,String comment,int reply_to,int sync_to_dongtai,String at_ids,int biaoqing_id) {
        super(Context);
        this.context = Context;
        
        _token = token;
        _race_id = race_id;
        _comment = comment;
        _reply_to = reply_to;
        _sync_to_dongtai = sync_to_dongtai;
        _at_ids = at_ids;
        
        _biaoqing_id = biaoqing_id;
        
        _method = "POST";
        _url = _url + "v6/race/comment";
    }
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);
			_requestJson.put("comment", _comment);
			_requestJson.put("reply_to", _reply_to);
			_requestJson.put("sync_to_dongtai", _sync_to_dongtai);
			_requestJson.put("at_ids", _at_ids);
			_requestJson.put("biaoqing_id", _biaoqing_id);
			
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

			// A non-200 status returns before jifen and jifen_added are read, so both keep their
			// earlier values.
			if (code != 200) {
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(dataJson,"error",""));
				
				return packet;
			} 
			else
			{
				// Each falls back to 0 when its key is missing from a status-200 reply.
				jifen = AndroidUtils.getJsonInt(dataJson, "jifen", 0);
				jifen_added = AndroidUtils.getJsonInt(dataJson, "jifen_added", 0);
				
				// Only a positive gain triggers a broadcast. For example, jifen_added 5 sends
				// action com.jalvevik.dszuqiu.jifen_added with type "comment_race" and jifen 5. A
				// value of 0, or a missing key, sends nothing.
				if (jifen_added > 0)
				{
					Intent intent_jifen = new Intent();
					intent_jifen.setAction("com.jalvevik.dszuqiu.jifen_added");
					intent_jifen.putExtra("type", "comment_race");
					intent_jifen.putExtra("jifen", jifen_added);
					context.sendBroadcast(intent_jifen);
				}
			}
		} catch (Exception e) {
	
			// Any exception thrown inside the try ends here with code "99" and "ConnectException".
			// That includes one from sendBroadcast after a status-200 reply.
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
			return packet;
		}
		
		return packet;
	}


}
