/*
 * Fetches a list of past races for one race id. DoBeforeSendData sends the token and race id, and
 * DoResponseData turns the reply's races array into diaryInfoVec, one DiaryInfo per element via
 * JsonUtils.GetDiaryInfoByJson, in array order. Callers read diaryInfoVec after checking the
 * returned ResultPacket.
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

public class Request_RaceView_PanLuHistory extends RequsetBase
{
	private String _token;
	private int _race_id;
    /**
     * Reset to an empty vector at the start of every DoResponseData call, so it is non-null
     * afterwards. On an error reply it stays empty, and on a failure partway through the array it
     * holds the elements parsed so far.
     */
    public Vector<DiaryInfo> diaryInfoVec;
    
	public Request_RaceView_PanLuHistory(Context Context, String token, int race_id)
	{		
		super(Context);
        this._token = token;
        this._race_id = race_id;
        this._url += "v3/race/view/panlu_history";
	}

	public org.json.JSONObject DoBeforeSendData()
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

	public ResultPacket DoResponseData(String data)
	{
		ResultPacket result = new ResultPacket();
        diaryInfoVec = new Vector<DiaryInfo>();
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
                // The array comes from AndroidUtils.getJsonArray rather than the throwing
                // getJSONArray, so a missing races key is left to that helper's handling.
                JSONArray races = AndroidUtils.getJsonArray(jsonObject, "races");
                for (int i = 0; i < races.length(); i++)
                {
                    JSONObject subJsonObject = races.getJSONObject(i);
                    DiaryInfo model = JsonUtils.GetDiaryInfoByJson(subJsonObject);
                    diaryInfoVec.add(model);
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
