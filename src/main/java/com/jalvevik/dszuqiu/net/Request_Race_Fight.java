/*
 * Fetches the shared match history of two teams. DoBeforeSendData sends the token with host_id and
 * guest_id, and DoResponseData converts the reply's races array into raceVec, one DiaryInfo per
 * element in array order. Callers check the returned ResultPacket before reading raceVec.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_Race_Fight extends RequsetBase
{
	private String _token;
	private int _host_id;
    /**
     * Reset to an empty vector on every parse, so it is non-null after DoResponseData. It stays
     * empty on an error reply and holds a prefix of the list if an element fails.
     */
    public Vector<DiaryInfo> raceVec;
    private int _guest_id;
    
	public Request_Race_Fight(Context Context, String token, int host_id,int guest_id)
	{		
		super(Context);
        this._token = token;
        this._host_id = host_id;
        this._guest_id = guest_id;
        this._url += "v3/race/view/fight_history";
	}

	public org.json.JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("host_id", _host_id);
			_requestJson.put("guest_id", _guest_id);
		}
		catch (Exception ex)
		{
		}
		return _requestJson;
	}

	public ResultPacket DoResponseData(String data)
	{
		ResultPacket result = new ResultPacket();
        raceVec = new Vector<DiaryInfo>();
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
                // Uses the throwing getJSONArray, so a 200 reply without a races array comes back
                // as ConnectException with code 99 and an empty raceVec, rather than as an empty
                // list.
                JSONArray races = jsonObject.getJSONArray("races");
                for (int i = 0; i < races.length(); i++)
                {
                    JSONObject subJsonObject = races.getJSONObject(i);
                    DiaryInfo model = JsonUtils.GetDiaryInfoByJson(subJsonObject);
                    raceVec.add(model);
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
