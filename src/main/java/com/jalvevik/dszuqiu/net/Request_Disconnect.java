/*
 * Sends a token and a provider name to v3/user/disconnect and reduces the reply to a ResultPacket.
 * A 200 status yields an untouched packet, any other status copies the server's "error" text, and
 * any exception is reported as "ConnectException", all with code "99" on failure.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_Disconnect extends RequsetBase {

    /**
     * Both values are copied into the request body unchanged.
     */
    private String _token;
    private String _provider;


    public Request_Disconnect(Context context,
                                  String token,
                                  String provider) 
    {
	    super(context);
	
	    _token = token;
	    _provider = provider;


	    // Appends the path to the superclass's _url, so it has to follow super(context).
	    _url += "v3/user/disconnect"; 
	}
	
	@Override
	public JSONObject DoBeforeSendData() {
		 _requestJson = new JSONObject();
		 
		 try {
			 _requestJson.put("token", _token);
			 _requestJson.put("provider", _provider);
		 } catch (Exception e) {
			 
		 }

     
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String strResult) {
		
        ResultPacket resultInfo = new ResultPacket();

        try {
            JSONObject jsonObj = new JSONObject(strResult);

            int status = jsonObj.getInt("status");

            // Nothing is read from a successful body; only the status matters to the caller.
            if(status == 200) {

            } else{
                resultInfo.setIsError(true);
                resultInfo.setResultCode("99");

                String error = AndroidUtils.getJsonString(jsonObj, "error", "");
                resultInfo.setDescription(error);
            }

        } catch (Exception ex) {
            // Covers unparsable text and a missing or non-numeric "status".
            resultInfo.setIsError(true);
            resultInfo.setResultCode("99");
            resultInfo.setDescription("ConnectException");
        }

		return resultInfo;
	}
}
