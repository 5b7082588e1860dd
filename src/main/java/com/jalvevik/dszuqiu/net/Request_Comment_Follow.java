/*
 * Fetches one page of race comments for the token's user and turns each into a CommentInfo with a
 * ScoreInfo describing its race. The constructor appends v11/race/comment/follows to _url, and
 * DoBeforeSendData sends token, page and per_page. DoResponseData fills the public commentInfoVec
 * and total fields, which callers read once the response has been handled.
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

public class Request_Comment_Follow extends RequsetBase {
	/**
	 * Replaced by a new empty Vector at the start of every DoResponseData call, so it holds only
	 * the latest response's comments.
	 */
	public Vector<CommentInfo> commentInfoVec;
	private String _token;
	private int _page;
	private int _per_page;
	/**
	 * Server-reported count, assigned before the array is read; the array is walked only when this
	 * is above zero.
	 */
	public int total;

	public Request_Comment_Follow(Context context,String token,
			int page, int per_page) {
		super(context);
		_token = token;
		_page = page;
		_per_page = per_page;
		_url += "v11/race/comment/follows";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket resultPacket = new ResultPacket();
		// Created before parsing, so callers see an empty vector rather than null on failure. If
		// an exception hits mid-loop, the comments already added stay in it.
		commentInfoVec = new Vector<CommentInfo>();
		try {
			JSONObject jsonObject = new JSONObject(data);
			int status = jsonObject.getInt("status");
			if (status != 200) {
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(jsonObject, "error","") );
			} else {
				total = AndroidUtils.getJsonInt(jsonObject,"total",0);
				// The loop is bounded by the array's own length, not by total. For example, total
				// 3 with two array entries yields two items, while total 0 skips the array even if
				// it is present.
				if (total > 0) {
					JSONArray comments = AndroidUtils.getJsonArray(jsonObject,"comments");
					for (int i = 0; i < comments.length(); i++) {
						JSONObject subObject = comments.getJSONObject(i);
						CommentInfo model=JsonUtils.GetCommentInfoByJson(subObject);
						// Attach the race the comment belongs to
						JSONObject race = AndroidUtils.getJsonObject(subObject,"race");
						// Only the race id, league names and team names are filled. Each name is
						// read in three variants (name, standard_name and sb_name), with "" passed
						// as the default.
						ScoreInfo scoreInfo = new ScoreInfo();
						scoreInfo.id = AndroidUtils.getJsonInt(race,"id",0);
						JSONObject league = AndroidUtils.getJsonObject(race,"league");
						scoreInfo.leagueName = AndroidUtils.getJsonString(league,"short_name","");
						scoreInfo.leagueFullName = AndroidUtils.getJsonString(league,"name","");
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
						model.scoreInfo=scoreInfo;
						commentInfoVec.add(model);
					}
				}
			}
		} catch (Exception e) {
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}
		return resultPacket;
	}

}
