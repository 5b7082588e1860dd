/*
 * Fetches one page of races filtered by league, team and an is_not_started flag, and parses the
 * reply into raceVec plus counters. The constructor stores the filters and appends the race path
 * to the inherited URL. DoBeforeSendData sends them, with _pagenum under the per_page key, and
 * DoResponseData hands each race object to JsonUtils.GetDiaryInfoByJson.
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

public class Request_Race extends RequsetBase
{
	private String _token;
	private int _league_id;
	private int _team_id;
	private int _page;
	private int _pagenum;
	private int _is_not_started;
	/**
	 * These public results are assigned only on a 200 reply and otherwise keep earlier values.
	 */
	public int is_team_subscribed;
	public int is_league_subscribed;
	public int total;
	public int has_jifen;
	public Vector<DiaryInfo> raceVec;
	public Request_Race(Context Context,String token,int league_id,int team_id,int page,int pagenum,int is_not_started)
	{
		super(Context);
		_token=token;
		_league_id=league_id;
		_team_id=team_id;
		_page=page;
		_pagenum=pagenum;
		_is_not_started=is_not_started;
		_url+="v7/race";
	}

	@Override
	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("league_id", _league_id);
			_requestJson.put("team_id", _team_id);
			_requestJson.put("page", _page);
			// The page size is stored as _pagenum but sent under the per_page key.
			_requestJson.put("per_page", _pagenum);
			_requestJson.put("is_not_started", _is_not_started);
		}
		catch (Exception e)
		{
			
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String jsonString)
	{
		ResultPacket result = new ResultPacket();
		raceVec = new Vector<DiaryInfo>();
		try
		{
			JSONObject jsonObj = new JSONObject(jsonString);
			int statuscode = jsonObj.getInt("status");
			if (statuscode == 200)
			{
				total = AndroidUtils.getJsonInt(jsonObj, "total", 0);
				has_jifen=AndroidUtils.getJsonInt(jsonObj, "has_jifen", 0);
				is_team_subscribed=AndroidUtils.getJsonInt(jsonObj, "is_team_subscribed", 0);
				is_league_subscribed=AndroidUtils.getJsonInt(jsonObj, "is_league_subscribed", 0);
				// The races array is read regardless of total, so a 200 reply without it throws
				// and is reported as ConnectException.
				JSONArray jsonArray = jsonObj.getJSONArray("races");
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject subJsonObject = jsonArray.getJSONObject(i);
					DiaryInfo model = JsonUtils.GetDiaryInfoByJson(subJsonObject);
					raceVec.add(model);
				}
			} 
			else
			{
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObj, "error",""));
			}
		}
		catch (Exception e)
		{
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;
	}

}
