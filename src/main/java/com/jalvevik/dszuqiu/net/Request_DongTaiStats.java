/*
 * Sends a token, an action string and a related_id to v6/stats. The response is not examined:
 * DoResponseData ignores its input and returns null, so callers get no ResultPacket from this
 * request.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;

import org.json.JSONObject;

public class Request_DongTaiStats extends RequsetBase {

    private String _token;
    private String _action;
    private int _related_id;
    
    public Request_DongTaiStats(Context context,
                                String token,
                                String action,
                                int related_id) 
    {
	    super(context);
	
	    _token = token;
	    _action = action;
	    _related_id = related_id;
	    
        // Appends the endpoint to the base _url set up by super(context).
        _url += "v6/stats"; 
	}
	
	@Override
	public JSONObject DoBeforeSendData() {
		 _requestJson = new JSONObject();
		 
		 try {
			 _requestJson.put("token", _token);
			 _requestJson.put("action", _action);
			 // related_id goes out as a JSON number, and action as given.
			 _requestJson.put("related_id", _related_id);
		 } catch (Exception e) {
			 
		 }
 
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String strResult) {
		
		// The response text is ignored and null is returned, so any caller dereferencing the
		// result must check for null first.
		return null;
	}
}
