/*
 * Fetches the current user's profile from v3/user using only the token. DoResponseData sorts
 * failures by status into distinct result codes; on success it builds a UserInfo through
 * JsonUtils.GetUserInfoByJson, then hands eleven of its settings fields to
 * MarketUtils.UserSettings with the stored context. The parsed profile is exposed through the
 * public userInfo field, which is set only once DoResponseData has run.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import org.json.JSONObject;

public class Request_UserInfo extends RequsetBase
{
	/**
	 * Kept separately because DoResponseData needs a Context for MarketUtils.UserSettings long
	 * after construction.
	 */
	private Context _context;
	private String _token;
	
	public UserInfo userInfo;
	
	public Request_UserInfo(Context context, String token)
	{
		super(context);
		_context = context;
		this._token = token;
		_url += "v3/user";
	}
	
	@Override
	public JSONObject DoBeforeSendData() 
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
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
		// Reset on every call, so after any failure userInfo is a fresh empty object rather than a
		// previous result.
		userInfo = new UserInfo();
		
		try
		{
			JSONObject jObj = new JSONObject(response);
			int status = jObj.getInt("status");
			// Status mapping: 401 gives "98", 403 gives "96", 777 gives "97", and any other
			// non-200 value such as 500 gives "99"; each carries the server's error text.
			if(status == 401) //bad token
			{
				resultPacket.setIsError(true);
				resultPacket.setResultCode("98");
				resultPacket.setDescription(AndroidUtils.getJsonString(jObj, "error", ""));
			}
			else if(status == 403)
			{
				resultPacket.setIsError(true);
				resultPacket.setResultCode("96");
				resultPacket.setDescription(AndroidUtils.getJsonString(jObj, "error", ""));
			}
			else if(status == 777)
			{
				resultPacket.setIsError(true);
				resultPacket.setResultCode("97");
				resultPacket.setDescription(AndroidUtils.getJsonString(jObj, "error", ""));
			}
			else if(status != 200)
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
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}
		
		return resultPacket;
	}
	
}
