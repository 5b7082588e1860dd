/*
 * Fetches one page of the user's own race comments, each paired with the race's league and team
 * names. DoBeforeSendData sends the token, page and per_page. DoResponseData builds each
 * CommentInfo through JsonUtils.GetCommentInfoByJson and then attaches a ScoreInfo filled from the
 * nested race object.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QueryMyComment extends RequsetBase
{
	/**
	 * Taken from the reply's total field, separately from the length of the comments array.
	 */
	public int total;
	public Vector<CommentInfo> raceCommentVec;

	private String _token;
	private int _page;
	private int _per_page;

	public Request_QueryMyComment(Context context, String token, int page,
			int per_page)
	{
		super(context);
		_token = token;
		_page = page;
		_per_page = per_page;
		
		_url += "v8/user/race/comment";
	}

	@Override
	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();

		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
		} catch (Exception ex)
		{

		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String responseSrc)
	{
		ResultPacket ret = new ResultPacket();
		raceCommentVec = new Vector<CommentInfo>();

		try
		{
			JSONObject resultJson = new JSONObject(responseSrc);
			int rs_status = resultJson.getInt("status");
			if (rs_status != 200)
			{
				ret.setIsError(true);
				ret.setResultCode("99");
				ret.setDescription(AndroidUtils.getJsonString(resultJson,
						"error", ""));
				return ret;
			}
			
			this.total = AndroidUtils.getJsonInt(resultJson, "total", 0);
			// A zero or negative total returns success with an empty raceCommentVec.
			if(total <= 0)
			{
				return ret;
			}
			
			// Unlike the AndroidUtils helpers, getJSONArray throws when comments is absent, so a
			// positive total without the array ends as a ConnectException error.
			JSONArray comments = resultJson.getJSONArray("comments");
			for (int i = 0; i < comments.length(); i++)
			{
				JSONObject subObject = comments.getJSONObject(i);
				CommentInfo model = JsonUtils.GetCommentInfoByJson(subObject);
				
				JSONObject race = AndroidUtils.getJsonObject(subObject, "race");
				
				// A new ScoreInfo for each comment holds only names: the league's short, full,
				// standard and sb names, then the name, standard and sb variants for host and
				// guest.
				ScoreInfo scoreInfo = new ScoreInfo();
				
				JSONObject league = AndroidUtils.getJsonObject(race, "league");
				scoreInfo.leagueName = AndroidUtils.getJsonString(league, "short_name", "");
				scoreInfo.leagueFullName = AndroidUtils.getJsonString(league, "name", "");
				scoreInfo.leagueName_st = AndroidUtils.getJsonString(league, "standard_name", "");
				scoreInfo.leagueName_sb = AndroidUtils.getJsonString(league, "sb_name", "");
				
				JSONObject host = AndroidUtils.getJsonObject(race, "host");
				scoreInfo.host_name = AndroidUtils.getJsonString(host, "name", "");
				scoreInfo.host_name_st = AndroidUtils.getJsonString(host, "standard_name", "");
				scoreInfo.host_name_sb = AndroidUtils.getJsonString(host, "sb_name", "");
				
				JSONObject guest = AndroidUtils.getJsonObject(race, "guest");
				scoreInfo.guest_name = AndroidUtils.getJsonString(guest, "name", "");
				scoreInfo.guest_name_st = AndroidUtils.getJsonString(guest, "standard_name", "");
				scoreInfo.guest_name_sb = AndroidUtils.getJsonString(guest, "sb_name", "");
				
				// Assigned after GetCommentInfoByJson has built the comment, so this name-only
				// ScoreInfo is the one the comment ends up holding.
				model.scoreInfo = scoreInfo;
				
				this.raceCommentVec.add(model);
			}
			
		} catch (Exception ex)
		{
			// Any exception reports ConnectException; comments added before it stay in
			// raceCommentVec.
			ret.setIsError(true);
			ret.setResultCode("99");
			ret.setDescription("ConnectException");
		}

		return ret;
	}
}
