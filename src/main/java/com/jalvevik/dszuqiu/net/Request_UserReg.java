/*
 * Drives a signup POST to v7/user/signup, with _step deciding both what is sent and what is read
 * back. The body always carries mobile, code, the MarketUtils-encrypted password, username,
 * mobile_country and captcha, and step 2 adds shared. Only a 200 reply at step 2 fills userInfo,
 * taking account fields from the top level and token, secret and expiry from the nested access
 * object.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class Request_UserReg extends RequsetBase
{

	private String _mobile;
	private String _code;
	private String _password;
	private String _username;
	private String _mobile_country;
	private String _shared;
	private String _captcha;
	/**
	 * Only the value 2 changes behaviour; any other step sends no shared field and reads nothing
	 * from a successful reply.
	 */
	private int _step;
	
	public UserInfo userInfo;
	
	public Request_UserReg(Context context, String mobile, String code, String password, String username, int step, String mobile_country, String shared, String captcha)
	{
		super(context);
		this._mobile = mobile;
		this._code = code;
		this._password = password;
		this._username = username;
		this._step = step;
		this._mobile_country = mobile_country;
		
		this._shared = shared;
		this._captcha = captcha;
		
		_method = "POST";
		_url += "v7/user/signup";
	}
	
	@Override
	public JSONObject DoBeforeSendData() 
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("mobile", _mobile);
			_requestJson.put("code", _code);
			_requestJson.put("password", MarketUtils.encrypt(_password));
			_requestJson.put("username", _username);
			_requestJson.put("mobile_country", _mobile_country);
			
			_requestJson.put("captcha", _captcha);
			if(_step == 2)
			{
				_requestJson.put("shared", _shared);
			}
		}
		catch(Exception e)
		{
			
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String response)
	{
		ResultPacket resultPacket = new ResultPacket();
		// Fresh on every call, so callers see an empty UserInfo after a failure or after a step
		// other than 2.
		userInfo = new UserInfo();
		
		try
		{
			JSONObject jObj = new JSONObject(response);
			int status = jObj.getInt("status");
			if(status != 200)
			{
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(jObj, "error", ""));
			}
			else if(_step == 2)
			{
				userInfo.userid = AndroidUtils.getJsonInt(jObj, "user_id", 0);
				userInfo.username = AndroidUtils.getJsonString(jObj, "username", "");
				userInfo.coin = AndroidUtils.getJsonInt(jObj, "coin", 0);
				userInfo.photo = AndroidUtils.getJsonString(jObj, "photo", "");
				userInfo.mobile = AndroidUtils.getJsonString(jObj, "mobile", "");
				userInfo.is_vip = AndroidUtils.getJsonInt(jObj, "is_vip", 0);
				userInfo.is_qiandao_done = AndroidUtils.getJsonInt(jObj, "is_qiandao_done", 0);
				
				// getJSONObject and getLong throw when access or expires is absent; the catch then
				// reports "99" ConnectException even though the top-level fields above are already
				// set.
				JSONObject jObj2 = jObj.getJSONObject("access");
				userInfo.token = AndroidUtils.getJsonString(jObj2, "token", "");
				userInfo.secret = AndroidUtils.getJsonString(jObj2, "secret", "");
				long expires = jObj2.getLong("expires");
				// expires is in seconds: 0 means no expiry and becomes "", while 86400 becomes
				// 86,400,000 ms, one day past the epoch, formatted in the device's default time
				// zone and locale.
				if(expires == 0)
				{
					userInfo.expires = "";
				}
				else
				{
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
				    Date curDate = new Date(expires * 1000);
				    userInfo.expires = formatter.format(curDate);
				}
			}
		}
		catch(Exception e)
		{
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}
		
		return resultPacket;
	}
	
}
