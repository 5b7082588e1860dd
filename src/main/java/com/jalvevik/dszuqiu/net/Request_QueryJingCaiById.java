/*
 * Fetches one jingcai item by id together with its reward and buyer user lists. The constructor
 * stores the token and id and appends the endpoint path to _url. DoBeforeSendData builds the
 * request JSON from those two values. DoResponseData parses the reply into model, total_reward,
 * rewardUserVec, total_buyer and buyerVec, and returns a ResultPacket that flags any failure. The
 * public fields only hold this item's data after DoResponseData has run and the packet reports no
 * error.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QueryJingCaiById extends RequsetBase
{	
	private String _token;
	private int _jingcai_id;
	
	/*返回的业务对象定义*/
	public JingCaiInfo model;
	/**
	 * Read from the reply's reward object as its own field, separately from the length of the
	 * users array; it defaults to 0 when absent.
	 */
	public int total_reward;
	public Vector<UserInfo> rewardUserVec;
	public int total_buyer;
	public Vector<UserInfo> buyerVec;
	

	public Request_QueryJingCaiById(Context context, String token, int jingcai_id)
	{
		super(context);
		_token = token;
		_jingcai_id = jingcai_id;
		
		// Appends to the _url value left by the base constructor, so the final address is that
		// prefix followed by this path.
		_url += "v3/jingcai/info";
	}

	@Override
	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		
		try
		{
			// A failing put is swallowed, so the returned object can lack keys instead of the call
			// failing.
			_requestJson.put("token", _token);
			_requestJson.put("jingcai_id", _jingcai_id);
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
		// All result fields are replaced before parsing, so nothing from an earlier call survives;
		// an error return leaves an empty model and empty vectors.
		model = new JingCaiInfo();
		rewardUserVec = new Vector<UserInfo>();
		buyerVec = new Vector<UserInfo>();
		
		try
		{
			JSONObject resultJson = new JSONObject(responseSrc);
			int rs_status = resultJson.getInt("status");
			// Any status other than 200 marks the packet as an error with code 99 and carries the
			// server's error text, or empty text if the reply has none.
			if (rs_status != 200)
			{
				ret.setIsError(true);
				ret.setResultCode("99");
				ret.setDescription(AndroidUtils.getJsonString(resultJson, "error", ""));
				return ret;
			}
			
			JSONObject jingcai = AndroidUtils.getJsonObject(resultJson, "jingcai");
			model = JsonUtils.GetJingCaiInfoByJson(jingcai);
			
			JSONObject reward = AndroidUtils.getJsonObject(resultJson, "reward");
			this.total_reward = AndroidUtils.getJsonInt(reward, "total", 0);
			
			JSONArray users = AndroidUtils.getJsonArray(reward, "users");
			// Each entry becomes one UserInfo; the helpers are given 0 or an empty string as the
			// fallback for absent keys.
			for(int i=0; i<users.length(); i++)
			{
				UserInfo userInfo = new UserInfo();
				JSONObject subJsonObject = users.getJSONObject(i);
				
				userInfo.userid = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
				userInfo.username = AndroidUtils.getJsonString(subJsonObject, "username", "");
				userInfo.photo = AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
				userInfo.is_vip = AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);
				userInfo.amount = AndroidUtils.getJsonInt(subJsonObject, "amount", 0);
				
				this.rewardUserVec.add(userInfo);
			}
			
			JSONObject buyers = AndroidUtils.getJsonObject(resultJson, "buyers");
			this.total_buyer = AndroidUtils.getJsonInt(buyers, "total", 0);
			
			JSONArray users_buyer = AndroidUtils.getJsonArray(buyers, "users");
			// Buyers use the same field mapping as the reward users above.
			for(int i=0; i<users_buyer.length(); i++)
			{
				UserInfo userInfo = new UserInfo();
				JSONObject subJsonObject = users_buyer.getJSONObject(i);
				
				userInfo.userid = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
				userInfo.username = AndroidUtils.getJsonString(subJsonObject, "username", "");
				userInfo.photo = AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
				userInfo.is_vip = AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);
				userInfo.amount = AndroidUtils.getJsonInt(subJsonObject, "amount", 0);
				
				this.buyerVec.add(userInfo);
			}
		}
		catch(Exception ex)
		{
			// Any exception, including unparsable text, is reported as ConnectException; users
			// added before the failure stay in the vectors.
			ret.setIsError(true);
			ret.setResultCode("99");
			ret.setDescription("ConnectException");
		}
		
		return ret;
	}
}
