/*
 * Sends a change request for the user's Alipay name and account, together with a verification
 * code. Both constructors target the same endpoint, and only success or failure is reported.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_UpdateAliPay extends RequsetBase {

	private String _token ;
	private String _code ;
	private String _alipay_username ;
	private String _alipay_account ;
	
	/**
	 * Token-only form: code, name and account stay null. Because org.json drops keys whose value
	 * is null, the body then holds only "token".
	 */
	public Request_UpdateAliPay(Context paramContext , String token) {
		super(paramContext);
		_token = token ;
		_url += "v3/user/change_alipay" ;
	}
	
	/**
	 * Full form: all four values are sent as given, with no checks here.
	 */
	public Request_UpdateAliPay(Context paramContext , String token , String code ,String alipay_username , String alipay_account)
	{
		super(paramContext) ;
		_token = token ;
		_code = code ;
		_alipay_username = alipay_username ;
		_alipay_account = alipay_account ;
		_url += "v3/user/change_alipay" ;
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject() ;
		try {
			_requestJson.put("token", _token) ;
			_requestJson.put("code", _code) ;
			_requestJson.put("alipay_username", _alipay_username) ;
			_requestJson.put("alipay_account", _alipay_account) ;
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String result) {
		ResultPacket resultPacket = new ResultPacket() ;
		
		try {
			JSONObject obj = new JSONObject(result) ;
			// A non-200 status gives code "99" with the server's "error" text. A missing status or
			// bad JSON instead ends in the catch with "ConnectException".
			int status = obj.getInt("status") ;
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
