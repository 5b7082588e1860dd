/*
 * Loads a single private message, chosen by message id and sender id, into messageInfo.
 * DoBeforeSendData sends the token, msg_id and from_user_id. DoResponseData reads the message
 * fields straight from the top level of the reply and attaches hongbao details only for one
 * message type.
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

import org.json.JSONObject;

public class Request_QueryMessageById extends RequsetBase
{	
	private String _token;
	private int _msg_id;
	private int _from_user_id;
	
	/*返回的业务对象定义*/
	public MessageInfo messageInfo;
	

	public Request_QueryMessageById(Context context, String token, int msg_id, int from_user_id)
	{
		super(context);
		_token = token;
		_msg_id = msg_id;
		_from_user_id = from_user_id;
		
		_url += "v3/pm/msg_view";
	}

	@Override
	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("msg_id", _msg_id);
			_requestJson.put("from_user_id", _from_user_id);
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
		// Replaced before parsing, so an error return leaves an empty MessageInfo rather than a
		// previous result.
		messageInfo = new MessageInfo();
		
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
			
			long time = AndroidUtils.getJsonLong(resultJson, "addtime", 0);
			// A zero or absent addtime leaves the text empty.
			if(time == 0)
			{
				messageInfo.addtime = "";
			}
			else
			{
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				// Same conversion as the message list: 28800 seconds are subtracted, then the
				// value is multiplied by 1000 to get milliseconds.
				Date dt = new Date((time-8*3600)*1000);
				messageInfo.addtime = sdf.format(dt);
			}
			
			messageInfo.type_id = AndroidUtils.getJsonInt(resultJson, "type_id", 0);
			messageInfo.user_id = AndroidUtils.getJsonInt(resultJson, "user_id", 0);
			messageInfo.message = AndroidUtils.getJsonString(resultJson, "message", "");
			
			// hongbaoInfo is only assigned when type_id is 3; for other types it keeps whatever a
			// new MessageInfo holds.
			if(messageInfo.type_id == 3)
			{
				JSONObject hongbao = AndroidUtils.getJsonObject(resultJson, "hongbao");
				HongBaoInfo hongbaoInfo = JsonUtils.GetHongBaoInfoByJson(hongbao);
				
				messageInfo.hongbaoInfo = hongbaoInfo;
			}
		}
		catch(Exception ex)
		{
			// Exceptions from parsing, including any thrown by GetHongBaoInfoByJson, are reported
			// as ConnectException.
			ret.setIsError(true);
			ret.setResultCode("99");
			ret.setDescription("ConnectException");
		}
		
		return ret;
	}
}
