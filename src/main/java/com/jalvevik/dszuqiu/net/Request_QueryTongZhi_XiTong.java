/*
 * Fetches one page of site notices for a user token. The constructor stores the token and paging
 * values and appends the notice path to the inherited URL. DoBeforeSendData packs them into a JSON
 * request body, and DoResponseData parses the reply into total and notificationInfoVec. Each
 * parsed notice keeps its id, user, type, formatted time and notice text, plus a race's league
 * names or a dongtai's id and flags when present. Failures are reported through the returned
 * ResultPacket instead of being thrown.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.model.NotificationInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QueryTongZhi_XiTong extends RequsetBase
{
	private String _token;
	private int _page;
	private int _per_page;
	/**
	 * Server-reported count, set only on a 200 reply, so it keeps its earlier value after a failed
	 * call.
	 */
	public int total;
	/**
	 * Replaced with an empty vector at the start of every DoResponseData call; if parsing fails
	 * partway, it keeps the notices added before the failure.
	 */
	public Vector<NotificationInfo> notificationInfoVec;
	private SharedPreferences sp;
	public Request_QueryTongZhi_XiTong(Context Context,String token,int page,int per_page)
	{
		super(Context);
		_token=token;
		_page=page;
		_per_page=per_page;
		sp=Context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		_url+="v3/user/notification/site";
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
		notificationInfoVec=new Vector<NotificationInfo>();
		try
		{
			JSONObject jsonObj = new JSONObject(jsonString);
			// getInt throws when status is missing or not a number, which lands in the catch and
			// is reported as ConnectException.
			int statuscode=jsonObj.getInt("status");
			if(statuscode==200)
			{
				  total=AndroidUtils.getJsonInt(jsonObj, "total", 0);
				  // The notifications array is read only when total is positive; with total 0 the
				  // list stays empty.
				  if(total>0)
				  {
					  JSONArray jsonArray = jsonObj.getJSONArray("notifications");
					  for(int i=0;i<jsonArray.length();i++)
					  {
							NotificationInfo model=new NotificationInfo();
							JSONObject subobj=jsonArray.getJSONObject(i);
							model.id=AndroidUtils.getJsonInt(subobj, "id", 0);
							model.user_id=AndroidUtils.getJsonInt(subobj, "user_id", 0);
							model.type=AndroidUtils.getJsonString(subobj, "type", "");
							long add_time=AndroidUtils.getJsonLong(subobj,"add_time", 0L);
							if(add_time==0)
							{
								model.add_time="";
							}
							else
							{
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								// The epoch-seconds value is moved 28800 seconds (eight hours)
								// earlier, then scaled to milliseconds: 1700000000 gives
								// (1700000000-28800)*1000 = 1699971200000, which SimpleDateFormat
								// prints in the device's default time zone.
								Date date=new Date((add_time-28800)*1000);
								model.add_time=sdf.format(date);
							}
							FollowerInfo xitongxiaoxi=new FollowerInfo();
							// getJSONObject throws when site_notification is absent, so one such
							// entry ends parsing of the whole reply through the catch.
							JSONObject site_notification=subobj.getJSONObject("site_notification");
							xitongxiaoxi.content=AndroidUtils.getJsonString(site_notification, "content", "");
							// race and dongtai are optional; when absent, scoreInfo or dongtaiInfo
							// stays unset on the model.
							if(subobj.has("race"))
							{
								JSONObject race=AndroidUtils.getJsonObject(subobj, "race");
								ScoreInfo scoreInfo = new ScoreInfo();
								scoreInfo.id = AndroidUtils.getJsonInt(race, "id", 0);
								scoreInfo.leagueFullName = AndroidUtils.getJsonString(AndroidUtils.getJsonObject(race, "league"), "name", "");
								scoreInfo.leagueName_st=AndroidUtils.getJsonString(AndroidUtils.getJsonObject(race, "league"), "standard_name", "");
								scoreInfo.leagueName_sb=AndroidUtils.getJsonString(AndroidUtils.getJsonObject(race, "league"), "sb_name", "");
								scoreInfo.leagueName=AndroidUtils.getJsonString(AndroidUtils.getJsonObject(race, "league"), "short_name", "");
								model.scoreInfo=scoreInfo;
							}
							if(subobj.has("dongtai"))
							{
								JSONObject dongtai=AndroidUtils.getJsonObject(subobj, "dongtai");
								DongTaiInfo dongtaiInfo=new DongTaiInfo();
								dongtaiInfo.id=AndroidUtils.getJsonInt(dongtai, "id", 0);
								dongtaiInfo.is_quiz =AndroidUtils.getJsonInt(dongtai, "is_quiz", 0);
								dongtaiInfo.is_zhuanti=AndroidUtils.getJsonInt(dongtai, "is_zhuanti", 0);
								model.dongtaiInfo=dongtaiInfo;
							}
							model.xitongxiaoxi=xitongxiaoxi;
							notificationInfoVec.add(model);
					  }
				  }
			}
			else
			{
			    result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObj, "error", ""));
			}
		}
		catch (Exception e)
		{
			// Any exception, including malformed JSON or a missing required key, gets the same
			// code 99 and the text ConnectException.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;
	}

}
