/*
 * Asks the server to reset the user's JingCai state, passing the token and an is_inplay int. On
 * success it exposes the returned chongzhi_qiubi and shouru_qiubi values as public doubles.
 * Callers can tell a NOT_ENOUGH_QIUBI refusal apart from other failures by the result code alone.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_ReSetJingCai extends RequsetBase
{
	private String _token;
	private int _is_inplay;

    /**
     * Set only on a status-200 reply, with 0.0 as the fallback; an error reply leaves the earlier
     * values in place.
     */
    public double chongzhi_qiubi;
    public double shouru_qiubi;
    
    public Request_ReSetJingCai(Context Context, String  token,int is_inplay)
	{		
		super(Context);
        this._token = token;
        this._is_inplay = is_inplay;
        this._url += "v8/user/reset_jingcai";
	}

	public org.json.JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("is_inplay", _is_inplay);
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

                // This one error string gets code 100 so a caller can branch on it by code. Any
                // other error text, including an empty one, gets 99.
                if (error.equals("NOT_ENOUGH_QIUBI"))
                {
                	result.setIsError(true);
                    result.setResultCode("100");
                    result.setDescription(error);
                }
                else
                {
                	result.setIsError(true);
                	result.setResultCode("99");
                	result.setDescription(error);
                }
            }
            else
            {
                chongzhi_qiubi = AndroidUtils.getJsonDouble(jsonObject, "chongzhi_qiubi", 0.0);
                shouru_qiubi = AndroidUtils.getJsonDouble(jsonObject, "shouru_qiubi", 0.0);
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
