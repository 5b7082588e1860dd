/*
 * Sends an unbind request for the user's mobile number or email address, chosen by a type flag,
 * with an optional verification code. The outcome is reported only as success or failure.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_UnBindMobile extends RequsetBase {

	private String _token ;
	private String _code ;
	
	/**
	 * type 1 selects the mobile path and 2 selects the email path. Any other value appends
	 * nothing, leaving _url as inherited. _code stays null in this form.
	 */
	public Request_UnBindMobile(Context paramContext , String token , int type) {
		super(paramContext);
		_token = token ;
		if (type==1){
			_url += "v6/user/unbind_mobile" ; 	
		} else if (type==2){
			_url  += "v6/user/unbind_email" ;
		}
	}
	
	public Request_UnBindMobile(Context paramContext ,String token, String code,int type){
		super(paramContext) ;
		_token = token ;
		_code = code ;
		if (type==1){
			_url += "v6/user/unbind_mobile" ; 	
		} else if (type==2){
			_url  += "v6/user/unbind_email" ;
		}
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject() ;
		try {
			_requestJson.put("token", _token) ;
			// With org.json, putting a null value removes the key, so a request from the first
			// constructor carries no "code".
			_requestJson.put("code", _code) ;
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String result) {
		ResultPacket resultPacket = new ResultPacket() ;
		
		try {
			JSONObject obj = new JSONObject(result) ;
			// Unlike the sibling requests, a missing status reads as 0 rather than throwing. It is
			// then handled as a server error with the "error" text instead of "ConnectException".
			int status = AndroidUtils.getJsonInt(obj, "status", 0) ;
			
			if (status != 200){
				resultPacket.setIsError(true) ;
				resultPacket.setResultCode("99") ;
				resultPacket.setDescription(AndroidUtils.getJsonString(obj, "error", "")) ;
			}
		} catch (Exception e) {
			resultPacket.setIsError(true) ;
			resultPacket.setResultCode("99") ;
			resultPacket.setDescription("ConnectException") ;
		}
		return resultPacket;
	}

}
