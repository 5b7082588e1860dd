/*
 * Requests jingcai statistics for one race and parses them into jingcaiStatVec. DoBeforeSendData
 * sends the token and race id. DoResponseData checks the status in one try block and then reads
 * the rows in a second one.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QueryJingCaiStats extends RequsetBase
{	
	private String _token;
	private int _race_id;
	
	/*返回的业务对象定义*/
	public Vector<JingCaiInfo> jingcaiStatVec;

	public Request_QueryJingCaiStats(Context context, String token, int race_id)
	{
		super(context);
		_token = token;
		_race_id = race_id;
		
		_url += "v4/jingcai/list/stats";
	}

	@Override
	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);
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
		// Reset first, so a failed call leaves an empty vector rather than earlier rows.
		jingcaiStatVec = new Vector<JingCaiInfo>();
		
		JSONObject resultJson;
		try
		{
			resultJson = new JSONObject(responseSrc);
			int rs_status = resultJson.getInt("status");
			if (rs_status != 200)
			{
				ret.setIsError(true);
				ret.setResultCode("99");
				ret.setDescription(AndroidUtils.getJsonString(resultJson, "error", ""));
				return ret;
			}
		}
		catch(Exception ex)
		{
			// Unparsable text or a missing status field ends here with ConnectException.
			ret.setIsError(true);
			ret.setResultCode("99");
			ret.setDescription("ConnectException");
			return ret;
		}
		
		
		try
		{
			// Failures from here on are swallowed: the packet stays successful and holds only rows
			// parsed before the failure, so a missing jingcai key gives success with no rows.
			JSONArray jingcai = resultJson.getJSONArray("jingcai");
			for(int i=0; i<jingcai.length(); i++)
			{
				JSONObject subJsonObject = jingcai.getJSONObject(i);
				
				JingCaiInfo model = new JingCaiInfo();
				
				model.type = AndroidUtils.getJsonString(subJsonObject, "type", "");
				model.pankou = AndroidUtils.getJsonString(subJsonObject, "pankou", "");
				model.yazhu = AndroidUtils.getJsonString(subJsonObject, "yazhu", "");
				// The row's count value is stored in shoufei_coin.
				model.shoufei_coin = AndroidUtils.getJsonInt(subJsonObject, "count", 0);
				model.jieguo = AndroidUtils.getJsonString(subJsonObject, "jieguo", "");
				
				jingcaiStatVec.add(model);
			}
		}
		catch(Exception ex)
		{
			
		}
		
		return ret;
	}
}
