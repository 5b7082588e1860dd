/*
 * Sends a token and a dongtai_id to v6/dongtai/set_top and reports the outcome as a ResultPacket.
 * The request body is identical to Request_DongTaiUnSetTop's, and only the endpoint path differs.
 * Success leaves the packet untouched. A non-200 status carries the server's "error" text, and an
 * exception carries "ConnectException", both with code "99".
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_DongTaiSetTop extends RequsetBase {

    private String _token;
    private int _dongtai_id;
    
    public Request_DongTaiSetTop(Context context,
                                 String token,
                                 int dongtai_id) 
    {
	    super(context);
	
	    _token = token;
	    _dongtai_id = dongtai_id;

        // The path is appended after super(context) has set up the base _url.
        _url += "v6/dongtai/set_top"; 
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

	@Override
	public ResultPacket DoResponseData(String strResult) {
		
        ResultPacket resultInfo = new ResultPacket();

        try {
            JSONObject jsonObj = new JSONObject(strResult);

            int status = jsonObj.getInt("status");

            // A successful reply carries nothing the caller needs; the empty branch just skips the
            // error marking.
            if(status == 200) {

            } else{
                resultInfo.setIsError(true);
                resultInfo.setResultCode("99");

                String error = AndroidUtils.getJsonString(jsonObj, "error", "");
                resultInfo.setDescription(error);
            }

        } catch (Exception ex) {
            // Reached when the body is not JSON or lacks a numeric "status".
            resultInfo.setIsError(true);
            resultInfo.setResultCode("99");
            resultInfo.setDescription("ConnectException");
        }

		return resultInfo;
	}
}
