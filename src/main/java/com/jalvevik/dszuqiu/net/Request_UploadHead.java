/*
 * Posts a profile picture change to v3/user/profile_photo, sending the token plus either or both
 * of a base64 photo and a base64 photo URL. On a 200 reply the server's photo value and the
 * jifen_added count are stored in public fields for the caller to read after DoResponseData.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_UploadHead extends RequsetBase
{
	private String _token;
	private String _photo;
	private String _profile_photo_url;
	
	public String newPhoto;
	public int jifen_added;
	
	public Request_UploadHead(Context context, String token, String photo, String profile_photo_url)
	{
		super(context);
		this._token = token;
		this._photo = photo;
		this._profile_photo_url = profile_photo_url;
		_method = "POST";
		_url += "v3/user/profile_photo";
	}
	
	@Override
	public JSONObject DoBeforeSendData() 
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			// An empty string means not supplied: the key is left out of the body rather than sent
			// blank.
			if(!_photo.equals(""))
				_requestJson.put("profile_photo_base64", _photo);
			
			// Newlines are stripped from the URL value only; _photo is sent exactly as given.
			if(!_profile_photo_url.equals(""))
				_requestJson.put("profile_photo_url_base64", _profile_photo_url.replace("\n", ""));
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
				// Missing keys fall back to "" and 0.
				newPhoto = AndroidUtils.getJsonString(jObj, "photo", "");
				jifen_added = AndroidUtils.getJsonInt(jObj, "jifen_added", 0);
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
