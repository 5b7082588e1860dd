/*
 * Sends a report on one race, carrying the token, race id and reason text, and checks only whether
 * the reply status is 200. No data is read back, so the returned ResultPacket is the whole
 * outcome.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_RaceReport extends RequsetBase
{
	private String _token;
	private int _race_id;
    private String _reason;

    public Request_RaceReport(Context Context, String token, int race_id, String reason)
	{		
		super(Context);
        this._token = token;
        this._race_id = race_id;
        this._reason = reason;
        this._url += "v3/race/report";
	}

	public org.json.JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);
            // A null reason leaves the key out, since org.json's JSONObject.put with a null value
            // removes the key.
            _requestJson.put("reason", _reason);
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
 
            // A 200 reply leaves result untouched. Any other status copies the server's error
            // text, and a parse failure reports ConnectException; both use code 99.
            if (jsonObject.getInt("status") != 200)
            {
                String error = AndroidUtils.getJsonString(jsonObject, "error", "");
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(error);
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
