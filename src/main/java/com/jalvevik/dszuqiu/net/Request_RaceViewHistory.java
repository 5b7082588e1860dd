/*
 * Loads four match-history lists for one race in a single call. DoBeforeSendData sends the token
 * and race id. On a status-200 reply, DoResponseData turns the arrays team_fight_all, host_all,
 * guest_all and league_all each into a Vector of DiaryInfo through JsonUtils.GetDiaryInfoByJson,
 * keeping array order. Callers should read the four public vectors only after the returned
 * ResultPacket shows no error.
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

public class Request_RaceViewHistory extends RequsetBase
{
	private String _token;
	private int _race_id;

    /**
     * All four vectors are created only inside the success branch. They stay null until a
     * status-200 reply is parsed, and they keep their earlier contents after an error reply.
     */
    public Vector<DiaryInfo> team_fight_allVec;
    public Vector<DiaryInfo> host_allVec;
    public Vector<DiaryInfo> guest_allVec;
    public Vector<DiaryInfo> league_allVec;
    
	public Request_RaceViewHistory(Context Context, String token, int race_id)
	{		
		super(Context);
        this._token = token;
        this._race_id = race_id;
        this._url += "v3/race/view/history";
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
        JSONObject jsonObject;
        try
        {
            jsonObject = new JSONObject(data);
 
            // The arrays are parsed in a fixed order, so a failure partway through host_all leaves
            // team_fight_allVec freshly filled, host_allVec partly filled, and guest_allVec and
            // league_allVec as they were.
            if (jsonObject.getInt("status") == 200)
            {
                //对阵
                JSONArray team_fight_all = AndroidUtils.getJsonArray(jsonObject, "team_fight_all");
                team_fight_allVec = new Vector<DiaryInfo>();
                // One DiaryInfo per array element, appended in array order; an empty array yields
                // an empty vector.
                for (int i = 0; i < team_fight_all.length(); i++)
                {
                    // getJSONObject throws if an element is not an object, which aborts the whole
                    // parse into the catch.
                    JSONObject subJsonObject = team_fight_all.getJSONObject(i);
                    DiaryInfo model = JsonUtils.GetDiaryInfoByJson(subJsonObject);
                    team_fight_allVec.add(model);
                }
                //主队近况
                JSONArray host_all = AndroidUtils.getJsonArray(jsonObject, "host_all");
                host_allVec = new Vector<DiaryInfo>();
                for (int i = 0; i < host_all.length(); i++)
                {
                    JSONObject subJsonObject = host_all.getJSONObject(i);
                    DiaryInfo model = JsonUtils.GetDiaryInfoByJson(subJsonObject);
                    host_allVec.add(model);
                }

                //客队近况
                JSONArray guest_all = AndroidUtils.getJsonArray(jsonObject, "guest_all");
                guest_allVec = new Vector<DiaryInfo>();
                for (int i = 0; i < guest_all.length(); i++)
                {
                    JSONObject subJsonObject = guest_all.getJSONObject(i);
                    DiaryInfo model = JsonUtils.GetDiaryInfoByJson(subJsonObject);
                    guest_allVec.add(model);
                }

                //联赛比赛记录
                JSONArray league_all = AndroidUtils.getJsonArray(jsonObject, "league_all");
                league_allVec = new Vector<DiaryInfo>();
                for (int i = 0; i < league_all.length(); i++)
                {
                    JSONObject subJsonObject = league_all.getJSONObject(i);
                    DiaryInfo model = JsonUtils.GetDiaryInfoByJson(subJsonObject);
                    league_allVec.add(model);
                }
            }
            else
            {
                // A non-200 reply copies the server's error text under code 99 and leaves all four
                // vectors as they were.
                String error = AndroidUtils.getJsonString(jsonObject, "error", "");
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(error);
            }
        }
        catch (Exception ex)
        {
            // Malformed JSON, a missing status or a failing element all end here as
            // ConnectException.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
        }
		return result;
	}
}
