/*
 * Loads one page of a private-message thread with a given user, plus flags for the whole thread.
 * DoBeforeSendData sends the token, plid, the other user's id under msg_to, and the paging values.
 * DoResponseData reads is_blocked, pm_unread, photo_url and is_hongbao_enabled, then total, then
 * builds one MessageInfo per message into messageVec.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.HongBaoInfo;
import com.jalvevik.dszuqiu.model.MessageInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QueryMessageByUser extends RequsetBase
{	
	private String _token;
	private int _plid;
	private int _user_id;
	private int _page;
	private int _per_page;
	
	/*返回的业务对象定义*/
	public int is_blocked;
	public int pm_unread;
	/**
	 * Starts as an empty string rather than null, so callers can read it before any successful
	 * parse.
	 */
	public String photo_url = "";
	public int is_hongbao_enabled;
	public int total;
	public Vector<MessageInfo> messageVec;
	

	public Request_QueryMessageByUser(Context context, String token, int plid, int user_id, int page, int per_page)
	{
		super(context);
		_token = token;
		_plid = plid;
		_user_id = user_id;
		_page = page;
		_per_page = per_page;
		
		_url += "v4/pm/view";
	}

	@Override
	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("plid", _plid);
			// The user id goes out under the key msg_to, not user_id.
			_requestJson.put("msg_to", _user_id);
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
			
			// These flags are read before the total check, so they are set even when the thread
			// has no messages.
			this.is_blocked = AndroidUtils.getJsonInt(resultJson, "is_blocked", 0);
			this.pm_unread = AndroidUtils.getJsonInt(resultJson, "pm_unread", 0);
			this.photo_url = AndroidUtils.getJsonString(resultJson, "photo_url", "");
			this.is_hongbao_enabled = AndroidUtils.getJsonInt(resultJson, "is_hongbao_enabled", 0);
			
			total = AndroidUtils.getJsonInt(resultJson, "total", 0);
			// A total of zero or less returns success with messageVec empty.
			if(total <= 0)
			{
				return ret;
			}
			
			JSONArray list = AndroidUtils.getJsonArray(resultJson, "list");
			for(int i=0; i<list.length(); i++)
			{
				JSONObject subJsonObject = list.getJSONObject(i);
				
				MessageInfo model = new MessageInfo();
				
				long time = AndroidUtils.getJsonLong(subJsonObject, "addtime", 0);
				if(time == 0)
				{
					model.addtime = "";
				}
				else
				{
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					// Uses the same eight-hour shift: addtime 86400 becomes (86400 - 28800) * 1000
					// = 57600000 ms before formatting.
					Date dt = new Date((time-8*3600)*1000);
					model.addtime = sdf.format(dt);
				}
				
				model.type_id = AndroidUtils.getJsonInt(subJsonObject, "type_id", 0);
				model.user_id = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
				model.message = AndroidUtils.getJsonString(subJsonObject, "message", "");
				
				// Only messages with type_id 3 get a parsed hongbao object.
				if(model.type_id == 3)
				{
					JSONObject hongbao = AndroidUtils.getJsonObject(subJsonObject, "hongbao");
					HongBaoInfo hongbaoInfo = JsonUtils.GetHongBaoInfoByJson(hongbao);
					
					model.hongbaoInfo = hongbaoInfo;
				}
				
				this.messageVec.add(model);
			}
		}
		catch(Exception ex)
		{
			// Any exception reports ConnectException; flags and messages read before it stay set.
			ret.setIsError(true);
			ret.setResultCode("99");
			ret.setDescription("ConnectException");
		}
		
		return ret;
	}
}
