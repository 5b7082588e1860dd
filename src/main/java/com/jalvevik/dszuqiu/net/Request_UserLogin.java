/*
 * Logs in by posting user, pass and a caller-supplied nonce to v3/user/login, together with a
 * constant app_type of 2. A 200 reply is turned into a UserInfo via JsonUtils.GetUserInfoByJson,
 * and eleven of its settings are passed to MarketUtils.UserSettings; any other status is code "99"
 * with the server's error text.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import org.json.JSONObject;

public class Request_UserLogin extends RequsetBase
{
	private Context _context;
	private String _user;
	private String _pass;
	private long _nonce;
	
	public UserInfo userInfo;
	
	public Request_UserLogin(Context context, String user, String pass, long nonce)
	{
		super(context);
		_context = context;
		this._user = user;
		this._pass = pass;
		this._nonce = nonce;
		_method = "POST";
		_url += "v3/user/login";
	}
	
	@Override
	public JSONObject DoBeforeSendData() 
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("user", _user);
			_requestJson.put("pass", _pass);
			_requestJson.put("nonce", _nonce);
			
			_requestJson.put("app_type", 2);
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
		// userInfo is replaced before parsing, so a failed login leaves an empty UserInfo rather
		// than stale data; it is filled only on status 200.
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
			else
			{
				userInfo = JsonUtils.GetUserInfoByJson(jObj);
				MarketUtils.UserSettings(_context,
						userInfo.race_sort_by,
						userInfo.goal_notice_shengyin,
						userInfo.goal_notice_zhendong,
						userInfo.goal_notice_tanchuang,
						userInfo.goal_notice_only_faved,
						userInfo.push_on_fav,
						userInfo.display_half_handicap,
						userInfo.display_corner_on_timeline,
						userInfo.display_name,
						userInfo.push_on_qiangdui_lose,
						userInfo.push_on_corner);
			}
		}
		catch(Exception e)
		{
			// If parsing or UserSettings throws after userInfo was assigned, userInfo may already
			// hold data while the packet still reports "99" ConnectException.
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}
		
		return resultPacket;
	}
	
}
