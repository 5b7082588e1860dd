/*
 * Trades the current token and secret for new ones. DoBeforeSendData sends both, and
 * DoResponseData reads the reply's access object into newToken, newSecret and a formatted expires
 * string. Callers should read these three fields only when the returned ResultPacket carries no
 * error.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class Request_RevokeToken extends RequsetBase
{
	private String _token;
	private String _secret;

    /**
     * Filled only on a status-200 reply. Token and secret fall back to empty strings, and expires
     * stays null until a successful parse.
     */
    public String newToken;
    public String newSecret;
    public String expires;
    
	public Request_RevokeToken(Context Context, String token,String secret)
	{		
		super(Context);
        this._token = token;
        this._secret = secret;
        this._url += "v3/user/revoke_token";
	}

	public org.json.JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("secret", _secret);
		}
		catch (Exception ex)
		{
		}
		return _requestJson;
	}

	public ResultPacket DoResponseData(String data)
	{
		ResultPacket result = new ResultPacket();
        JSONObject jsonObject;
        try
        {
            jsonObject = new JSONObject(data);
 
            if (jsonObject.getInt("status") != 200)
            {
                String error = AndroidUtils.getJsonString(jsonObject, "error", "");
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(error);
            }
            else
            {
                // getJSONObject throws when access is absent, so a 200 reply without it is
                // reported as ConnectException.
                JSONObject access = jsonObject.getJSONObject("access");
                newToken = AndroidUtils.getJsonString(access, "token", "");
                newSecret = AndroidUtils.getJsonString(access, "secret", "");
                // getLong throws when expires is missing or not numeric. That sends the parse to
                // the catch even though newToken and newSecret are already set.
                long  time = access.getLong("expires");
                if(time==0) //1970-1-1
                {
                	expires = "";
                }                
                else
                {
                    // expires is in seconds, so it is multiplied by 1000 in long arithmetic to get
                    // the milliseconds Date expects; for example, 90 becomes new Date(90000). The
                    // text uses the device's default time zone, as SimpleDateFormat does when none
                    // is set.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    Date dt = new Date(time*1000);
                    expires = sdf.format(dt);
                }
            }
        }
        catch (Exception ex)
        {
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
        }
		return result;
	}
}
