/*
 * Fetches a list of recommended users for the token's owner into guanzhuVec. DoBeforeSendData
 * sends only the token, and DoResponseData turns each entry of the users array into a
 * FollowerInfo.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QueryRecommendation extends RequsetBase
{	
	private String _token;
	
	/*返回的业务对象定义*/
	public Vector<FollowerInfo> guanzhuVec;

	public Request_QueryRecommendation(Context context, String token)
	{
		super(context);
		_token = token;
		
		_url += "v3/user/recommendation";
	}

	@Override
	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		
		try
		{
			_requestJson.put("token", _token);
		}
		catch (Exception ex)
		{
			
		}
		
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String responseSrc)
	{
		ResultPacket ret = new ResultPacket();
		// Reset on each call, so an error return leaves an empty list.
		guanzhuVec = new Vector<FollowerInfo>();
		
		try
		{
			JSONObject resultJson = new JSONObject(responseSrc);
			int rs_status = resultJson.getInt("status");
			if (rs_status != 200)
			{
				ret.setIsError(true);
				ret.setResultCode("99");
				ret.setDescription(AndroidUtils.getJsonString(resultJson, "error", ""));
				return ret;
			}
			
			// getJSONArray throws when users is absent, which is reported as ConnectException
			// rather than as an empty success.
			JSONArray users = resultJson.getJSONArray("users");
			for (int i = 0; i < users.length(); i++)
			{
				JSONObject subJsonObject = users.getJSONObject(i);
				
				FollowerInfo model = new FollowerInfo();
				
				model.user_id = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
				model.username = AndroidUtils.getJsonString(subJsonObject, "username", "");
				model.photo_url = AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
				model.dongtai_cnt = AndroidUtils.getJsonInt(subJsonObject, "dongtai_cnt", 0);
				model.jingcai_cnt = AndroidUtils.getJsonInt(subJsonObject, "jingcai_cnt", 0);
				// is_followed is always set to 0 here instead of being read from the reply, while
				// is_subscribed is read.
				model.is_followed = 0;
				model.is_subscribed = AndroidUtils.getJsonInt(subJsonObject, "is_subscribed", 0);
				
				this.guanzhuVec.add(model);
			}
		}
		catch(Exception ex)
		{
			// Users parsed before a failure remain in guanzhuVec.
			ret.setIsError(true);
			ret.setResultCode("99");
			ret.setDescription("ConnectException");
		}
		
		return ret;
	}
}
