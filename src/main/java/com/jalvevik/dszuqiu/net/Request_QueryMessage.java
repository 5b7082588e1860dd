/*
 * Fetches one page of the private-message conversation list. The constructor stores token, page
 * and per_page, and DoBeforeSendData sends them. DoResponseData fills total and messageVec with
 * one MessageInfo per conversation, turning each last-update time into display text.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.MessageInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QueryMessage extends RequsetBase
{	
	private String _token;
	private int _page;
	private int _per_page;
	
	/*返回的业务对象定义*/
	public int total;
	public Vector<MessageInfo> messageVec;
	

	public Request_QueryMessage(Context context, String token, int page, int per_page)
	{
		super(context);
		_token = token;
		_page = page;
		_per_page = per_page;
		
		_url += "v3/pm/list";
	}

	@Override
	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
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
		// messageVec is reset on each call, while total is only reassigned once the status is 200.
		messageVec = new Vector<MessageInfo>();
		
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
			
			total = AndroidUtils.getJsonInt(resultJson, "total", 0);
			// A zero or negative total returns success with an empty list without reading the list
			// array.
			if(total <= 0)
			{
				return ret;
			}
			
			JSONArray list = AndroidUtils.getJsonArray(resultJson, "list");
			for(int i=0; i<list.length(); i++)
			{
				JSONObject subJsonObject = list.getJSONObject(i);
				
				MessageInfo model = new MessageInfo();
				
				model.plid = AndroidUtils.getJsonInt(subJsonObject, "plid", 0);
				model.isnew = AndroidUtils.getJsonInt(subJsonObject, "isnew", 0);
				long time = AndroidUtils.getJsonLong(subJsonObject, "lastupdate", 0);
				// A zero or absent lastupdate gives empty text instead of a formatted epoch date.
				if(time == 0)
				{
					model.lastupdate = "";
				}
				else
				{
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					// Seconds are shifted back eight hours (28800 s) and then turned into
					// milliseconds; for example 1000000 gives (1000000 - 28800) * 1000 = 971200000
					// ms, which is then formatted in the device's default time zone.
					Date dt = new Date((time-8*3600)*1000);
					model.lastupdate = sdf.format(dt);
				}
				
				JSONObject lastmessage = AndroidUtils.getJsonObject(subJsonObject, "lastmessage");
				model.message = AndroidUtils.getJsonString(lastmessage, "message", "");
				
				JSONObject to_user = AndroidUtils.getJsonObject(subJsonObject, "to_user");
				model.user_id = AndroidUtils.getJsonInt(to_user, "user_id", 0);
				model.username = AndroidUtils.getJsonString(to_user, "username", "");
				model.photo_url = AndroidUtils.getJsonString(to_user, "photo_url", "");
				
				this.messageVec.add(model);
			}
		}
		catch(Exception ex)
		{
			// Any exception reports ConnectException; conversations added before it stay in
			// messageVec.
			ret.setIsError(true);
			ret.setResultCode("99");
			ret.setDescription("ConnectException");
		}
		
		return ret;
	}
}
