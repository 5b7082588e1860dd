/*
 * Fetches one page of a user's message notifications and turns each entry into a NotificationInfo
 * whose extra payload depends on its type string. The constructor stores the token and paging
 * values and appends the notification path to the inherited URL, and DoBeforeSendData packs them
 * into the request JSON. DoResponseData fills total and notificationInfoVec and returns a
 * ResultPacket that is flagged as an error on a non-200 status or any exception. For finished or
 * sold jingcai entries, parsing also reads the stored user's profile from the private "setting"
 * preferences instead of the response.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.model.GoalInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.NotificationInfo;
import com.jalvevik.dszuqiu.model.RealLiveInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QueryTongZhi_XiaoXi extends RequsetBase
{
	private String _token;
	private int _page;
	private int _per_page;
	/**
	 * Assigned only on a 200 reply; a failed call leaves the previous value in place.
	 */
	public int total;
	/**
	 * Recreated empty on each DoResponseData call, so it holds only this reply's entries, or the
	 * ones parsed before an exception.
	 */
	public Vector<NotificationInfo> notificationInfoVec;
	/**
	 * Read only by the jingcai_end and sell_jingcai branch, for the photo, user_id, username and
	 * is_vip keys.
	 */
	private SharedPreferences sp;
	public Request_QueryTongZhi_XiaoXi(Context Context,String token,int page,int per_page)
	{
		super(Context);
		_token=token;
		_page=page;
		_per_page=per_page;
		sp=Context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		_url+="v11/user/notification";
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
			// A missing or non-numeric status throws here and is reported by the catch as
			// ConnectException.
			int statuscode=jsonObj.getInt("status");
			if(statuscode==200)
			{
				  total=AndroidUtils.getJsonInt(jsonObj, "total", 0);
				  // With total 0 the notifications array is never read and the list stays empty.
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
								// Seconds are moved 28800 earlier before the conversion to
								// milliseconds: add_time 1000000 gives (1000000-28800)*1000 =
								// 971200000 ms, printed in the device's default time zone. A zero
								// or absent add_time yields an empty string instead.
								Date date=new Date((add_time-28800)*1000);
								model.add_time=sdf.format(date);
							}
							// The type string picks the single branch that reads a nested payload.
							// A type matching no branch, including corner whose branch is empty,
							// still produces a model with only the common fields.
							if(model.type.equals("follow"))
							{
								JSONObject follower=AndroidUtils.getJsonObject(subobj, "follower");
								FollowerInfo followerInfo=new FollowerInfo();
								followerInfo.user_id=AndroidUtils.getJsonInt(follower, "user_id", 0);
								followerInfo.username=AndroidUtils.getJsonString(follower, "username", "");
								followerInfo.photo_url=AndroidUtils.getJsonString(follower, "photo_url", "");
								followerInfo.is_vip=AndroidUtils.getJsonInt(follower, "is_vip", 0);
								model.followerInfo=followerInfo;
							}
							else if(model.type.equals("post_jingcai"))
							{
								JSONObject user=AndroidUtils.getJsonObject(subobj, "user");
								FollowerInfo dingyueInfo=new FollowerInfo();
								// is_inplay is read from the entry itself, not from the nested
								// user object.
								dingyueInfo.is_inplay=AndroidUtils.getJsonInt(subobj, "is_inplay", 0);
								dingyueInfo.user_id=AndroidUtils.getJsonInt(user, "user_id", 0);
								dingyueInfo.username=AndroidUtils.getJsonString(user, "username", "");
								dingyueInfo.photo_url=AndroidUtils.getJsonString(user, "photo_url", "");
								dingyueInfo.is_vip=AndroidUtils.getJsonInt(user, "is_vip", 0);
								model.dingyueInfo=dingyueInfo;
							}
							else if(model.type.equals("post_dongtai"))
							{
								// Same user fields as post_jingcai, minus is_inplay, also stored
								// in dingyueInfo.
								JSONObject user=AndroidUtils.getJsonObject(subobj, "user");
								FollowerInfo dingyueInfo=new FollowerInfo();
								dingyueInfo.user_id=AndroidUtils.getJsonInt(user, "user_id", 0);
								dingyueInfo.username=AndroidUtils.getJsonString(user, "username", "");
								dingyueInfo.photo_url=AndroidUtils.getJsonString(user, "photo_url", "");
								dingyueInfo.is_vip=AndroidUtils.getJsonInt(user, "is_vip", 0);
								model.dingyueInfo=dingyueInfo;
							}
							else if(model.type.equals("post_tuan_jc"))
							{
								FollowerInfo zhuanjiatuanInfo=new FollowerInfo();
								// The group payload combines the issue number from tuan_qi with
								// the id, name and cover image from tuan.
								JSONObject tuan_qi=AndroidUtils.getJsonObject(subobj, "tuan_qi");
								zhuanjiatuanInfo.tuan_qishu=AndroidUtils.getJsonInt(tuan_qi, "qishu", 0);
								JSONObject tuan=AndroidUtils.getJsonObject(subobj, "tuan");
								zhuanjiatuanInfo.tuan_id=AndroidUtils.getJsonInt(tuan, "id", 0);
								zhuanjiatuanInfo.tuan_name=AndroidUtils.getJsonString(tuan, "name", "");
								zhuanjiatuanInfo.cover_image=AndroidUtils.getJsonString(tuan, "cover_image", "");
								model.zhuanjiatuanInfo=zhuanjiatuanInfo;
							}
							else if(model.type.equals("get_reward"))
							{
								JSONObject reward=AndroidUtils.getJsonObject(subobj, "reward");
								UserInfo rewardUser=new UserInfo();
								// userid takes from_user_id from the reward object, while the
								// other fields keep the reward's amount, shouru_qiubi and linked
								// jingcai, dongtai and new_editor values.
								rewardUser.userid=AndroidUtils.getJsonInt(reward, "from_user_id", 0);
								rewardUser.username=AndroidUtils.getJsonString(reward, "username", "");
								rewardUser.amount=AndroidUtils.getJsonInt(reward, "amount", 0);
								rewardUser.shouru_qiubi=AndroidUtils.getJsonDouble(reward, "shouru_qiubi", 0.0);
								rewardUser.jingcai_id=AndroidUtils.getJsonInt(reward, "jingcai_id", 0);
								rewardUser.dongtai_id=AndroidUtils.getJsonInt(reward, "dongtai_id", 0);
								rewardUser.new_editor=AndroidUtils.getJsonInt(reward, "new_editor", 0);
								model.rewardUser=rewardUser;
							}
							else if(model.type.equals("site_notification"))
							{
								FollowerInfo xitongxiaoxi=new FollowerInfo();
								JSONObject site_notification=AndroidUtils.getJsonObject(subobj, "site_notification");
								xitongxiaoxi.content=AndroidUtils.getJsonString(site_notification, "content", "");
								model.xitongxiaoxi=xitongxiaoxi;
							}
							else if(model.type.equals("jingcai_end")||model.type.equals("sell_jingcai"))
							{
								// The jingcai object is parsed by JsonUtils, then its author
								// fields are overwritten from preferences, falling back to "" or 0
								// when a key was never stored.
								JingCaiInfo jingcaiInfo=JsonUtils.GetJingCaiInfoByJson(AndroidUtils.getJsonObject(subobj, "jingcai"));
								jingcaiInfo.photo_url=sp.getString("photo", "");
					            jingcaiInfo.user_id=sp.getInt("user_id", 0);
					            jingcaiInfo.username=sp.getString("username", "");
					            jingcaiInfo.is_vip=sp.getInt("is_vip", 0);
					            model.jingCaiInfo=jingcaiInfo;
							    // from_user comes from the entry, not the jingcai object.
							    model.from_user=AndroidUtils.getJsonString(subobj, "from_user", "");
							}
							else if(model.type.equals("race_end"))
							{
								// Here race is fetched with getJSONObject, which throws when
								// absent; in every race branch, a missing league, host or guest
								// likewise throws and fails the whole reply.
								JSONObject race=subobj.getJSONObject("race");
								ScoreInfo scoreInfo = new ScoreInfo();
								scoreInfo.id = AndroidUtils.getJsonInt(race, "id", 0);
								scoreInfo.leagueFullName = AndroidUtils.getJsonString(race.getJSONObject("league"), "name", "");
								scoreInfo.leagueName_st=AndroidUtils.getJsonString(race.getJSONObject("league"), "standard_name", "");
								scoreInfo.leagueName_sb=AndroidUtils.getJsonString(race.getJSONObject("league"), "sb_name", "");
								scoreInfo.leagueName=AndroidUtils.getJsonString(race.getJSONObject("league"), "short_name", "");
								scoreInfo.host_name=AndroidUtils.getJsonString(race.getJSONObject("host"), "name", "");
								scoreInfo.host_name_st=AndroidUtils.getJsonString(race.getJSONObject("host"), "standard_name", "");
								scoreInfo.host_name_sb=AndroidUtils.getJsonString(race.getJSONObject("host"), "sb_name", "");	
								scoreInfo.guest_name=AndroidUtils.getJsonString(race.getJSONObject("guest"), "name", "");
								scoreInfo.guest_name_st=AndroidUtils.getJsonString(race.getJSONObject("guest"), "standard_name", "");
								scoreInfo.guest_name_sb=AndroidUtils.getJsonString(race.getJSONObject("guest"), "sb_name", "");	
								RealLiveInfo realLiveInfo=new RealLiveInfo();
								// The final score comes from race.race_end: host_goal into hg and
								// guest_goal into gg.
								JSONObject race_end=AndroidUtils.getJsonObject(race, "race_end");
								realLiveInfo.hg=AndroidUtils.getJsonInt(race_end, "host_goal", 0);
								realLiveInfo.gg=AndroidUtils.getJsonInt(race_end, "guest_goal", 0);
								scoreInfo.realLiveInfo=realLiveInfo;
								model.scoreInfo=scoreInfo;
							}
							else if(model.type.equals("race_begin"))
							{
								// race_begin carries league and team names but no score.
								JSONObject race=AndroidUtils.getJsonObject(subobj, "race");
								ScoreInfo scoreInfo = new ScoreInfo();
								scoreInfo.id = AndroidUtils.getJsonInt(race, "id", 0);
								scoreInfo.leagueFullName = AndroidUtils.getJsonString(race.getJSONObject("league"), "name", "");
								scoreInfo.leagueName_st=AndroidUtils.getJsonString(race.getJSONObject("league"), "standard_name", "");
								scoreInfo.leagueName_sb=AndroidUtils.getJsonString(race.getJSONObject("league"), "sb_name", "");
								scoreInfo.leagueName=AndroidUtils.getJsonString(race.getJSONObject("league"), "short_name", "");
								scoreInfo.host_name=AndroidUtils.getJsonString(race.getJSONObject("host"), "name", "");
								scoreInfo.host_name_st=AndroidUtils.getJsonString(race.getJSONObject("host"), "standard_name", "");
								scoreInfo.host_name_sb=AndroidUtils.getJsonString(race.getJSONObject("host"), "sb_name", "");	
								scoreInfo.guest_name=AndroidUtils.getJsonString(race.getJSONObject("guest"), "name", "");
								scoreInfo.guest_name_st=AndroidUtils.getJsonString(race.getJSONObject("guest"), "standard_name", "");
								scoreInfo.guest_name_sb=AndroidUtils.getJsonString(race.getJSONObject("guest"), "sb_name", "");	
								model.scoreInfo=scoreInfo;
							}
							else if (model.type.equals("goal"))
							{
								JSONObject race=AndroidUtils.getJsonObject(subobj, "race");
								ScoreInfo scoreInfo = new ScoreInfo();
								scoreInfo.id = AndroidUtils.getJsonInt(race, "id", 0);
								scoreInfo.leagueFullName = AndroidUtils.getJsonString(race.getJSONObject("league"), "name", "");
								scoreInfo.leagueName_st=AndroidUtils.getJsonString(race.getJSONObject("league"), "standard_name", "");
								scoreInfo.leagueName_sb=AndroidUtils.getJsonString(race.getJSONObject("league"), "sb_name", "");
								scoreInfo.leagueName=AndroidUtils.getJsonString(race.getJSONObject("league"), "short_name", "");
								scoreInfo.host_name=AndroidUtils.getJsonString(race.getJSONObject("host"), "name", "");
								scoreInfo.host_name_st=AndroidUtils.getJsonString(race.getJSONObject("host"), "standard_name", "");
								scoreInfo.host_name_sb=AndroidUtils.getJsonString(race.getJSONObject("host"), "sb_name", "");	
								scoreInfo.guest_name=AndroidUtils.getJsonString(race.getJSONObject("guest"), "name", "");								
								scoreInfo.guest_name_st=AndroidUtils.getJsonString(race.getJSONObject("guest"), "standard_name", "");
								scoreInfo.guest_name_sb=AndroidUtils.getJsonString(race.getJSONObject("guest"), "sb_name", "");
								// Only the goal branch records host and guest team ids.
								scoreInfo.host_id=AndroidUtils.getJsonInt(race.getJSONObject("host"), "id", 0);
								scoreInfo.guest_id=AndroidUtils.getJsonInt(race.getJSONObject("guest"), "id", 0);
								// The score is read from race.race_data, not race_end as in
								// race_end entries.
								JSONObject race_data=AndroidUtils.getJsonObject(race, "race_data");
								RealLiveInfo realLiveInfo=new RealLiveInfo();
								realLiveInfo.hg=AndroidUtils.getJsonInt(race_data, "host_goal", 0);
								realLiveInfo.gg=AndroidUtils.getJsonInt(race_data, "guest_goal", 0);
								scoreInfo.realLiveInfo=realLiveInfo;
								model.scoreInfo=scoreInfo;
								// The goal's own team_id and race_id come from the entry's data
								// object, not from race.
								JSONObject goal_data=AndroidUtils.getJsonObject(subobj, "data");
								GoalInfo goalInfo=new GoalInfo();
								goalInfo.team_id=AndroidUtils.getJsonInt(goal_data, "team_id", 0);
								goalInfo.race_id=AndroidUtils.getJsonInt(goal_data, "race_id", 0);
								model.goalInfo=goalInfo;
							}
							else if (model.type.equals("corner"))
							{
								
							}
							// Added whatever its type, so the list keeps the server's order.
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
			// Every exception, parse errors included, is reported with code 99 and the text
			// ConnectException.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;
	}

}
