/*
 * Loads the race exploration list. DoBeforeSendData sends only the token. DoResponseData flattens
 * the reply's "ongoing" and "next" arrays into the single public hotRaceInfo vector, with ongoing
 * entries first. Each entry's type records which array it came from (1 or 2), and its tag marks
 * the first entry of each array. Only a bad status or an unparseable body makes the returned
 * ResultPacket an error; problems inside either array just shorten the list.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.HotRaceInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询热门比赛
 * 
 */
public class Request_QueryHotRace extends RequsetBase 
{
	private String _token;
	
	public Vector<HotRaceInfo> hotRaceInfo;
	
	public Request_QueryHotRace(Context mContext,String token)
	{
		super(mContext);
		_token=token;
		_url+="v3/race/explore";
	}
	
	
	@Override
	public JSONObject DoBeforeSendData() 
	{
		_requestJson = new JSONObject();
		
		try{
			_requestJson.put("token", _token);
		}
		catch(Exception ex){
	
		}
		
		return _requestJson;
	}
	
	
	@Override
	public ResultPacket DoResponseData(String responseData) 
	{
		ResultPacket getResultPacket = new ResultPacket();
		// Recreated on each call, so it holds only this response's races. It stays null before the
		// first call.
		hotRaceInfo = new Vector<HotRaceInfo>();
		
		JSONObject jsonObj;
		try 
		{
			jsonObj = new JSONObject(responseData);
		    
			//返回数据错误
			int status= jsonObj.getInt("status");
			// Success is decided by the status field inside the JSON body. Any value other than
			// 200 returns code "99" with the "error" text and an empty list.
			if(status!=HttpURLConnection.HTTP_OK)
			{
				getResultPacket.setIsError(true);
				getResultPacket.setResultCode("99");
				getResultPacket.setDescription(AndroidUtils.getJsonString(jsonObj, "error", ""));
				return getResultPacket;
			}
		}
		catch(Exception e)
		{
			getResultPacket.setIsError(true);
			getResultPacket.setResultCode("99");
			getResultPacket.setDescription("ConnectException");
			// This early return is required because the later blocks use jsonObj, which is
			// assigned only when parsing succeeded.
			return getResultPacket;
		}
		
		// Each array has its own try, so a missing or malformed "ongoing" array does not stop
		// "next" from loading. A failure partway through an array keeps the entries added before
		// it and drops the rest of that array, without flagging an error.
		try{
			JSONArray providerList = jsonObj.getJSONArray("ongoing");
    		for(int i=0; i< providerList.length(); i++) 
    		{
    			JSONObject subJsonObject = providerList.getJSONObject(i);
    			HotRaceInfo model = new HotRaceInfo(); 
    			model.type=1;
    			model.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
    			model.is_faved = AndroidUtils.getJsonInt(subJsonObject, "is_faved", 0);
    			model.focus = AndroidUtils.getJsonInt(subJsonObject, "focus", 0);
    			
    			// Only ongoing races read status and the race_data goals. Entries from "next"
    			// leave those fields as HotRaceInfo sets them.
    			model.status=AndroidUtils.getJsonString(subJsonObject, "status", "");
    			
    			JSONObject hostJsonObject=subJsonObject.getJSONObject("host");
    			model.hostName=AndroidUtils.getJsonString(hostJsonObject, "name", "");
    			// Badge values come from the team's "betradar_id" field, for both host and guest.
    			model.hostBadge=AndroidUtils.getJsonString(hostJsonObject, "betradar_id", "");
    			JSONObject guestJsonObject=subJsonObject.getJSONObject("guest");
    			model.guestName=AndroidUtils.getJsonString(guestJsonObject, "name", "");
    			model.guestBadge=AndroidUtils.getJsonString(guestJsonObject, "betradar_id", "");
    			JSONObject leagueJsonObject=subJsonObject.getJSONObject("league");
    			model.leagueName=AndroidUtils.getJsonString(leagueJsonObject, "short_name", "");
    			model.leagueName_full=AndroidUtils.getJsonString(leagueJsonObject, "name", "");
    			// A missing "race_data" object throws and ends the ongoing section at this entry,
    			// even though its other fields were already read.
    			JSONObject raceDataJsonObject=subJsonObject.getJSONObject("race_data");
    			model.host_goal=AndroidUtils.getJsonInt(raceDataJsonObject, "host_goal", 0);
    			model.guest_goal=AndroidUtils.getJsonInt(raceDataJsonObject, "guest_goal", 0);
    			
    			long raceTime=AndroidUtils.getJsonLong(subJsonObject, "race_time", 0);
    			if(raceTime==0){
    				model.raceTime="";
    			}
    			else{
    				SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				    // Subtracts 28800 from the seconds before multiplying by 1000 for
				    // milliseconds; a missing or zero race_time yields an empty string instead.
				    // The "next" section repeats this conversion.
				    Date dt=new Date((raceTime-28800)*1000);
				    model.raceTime=sdf.format(dt);  
    			}
    			
    			// With 2 ongoing and 3 next races, the list's tags are 1,0,2,0,0 and its types are
    			// 1,1,2,2,2.
    			if(i==0){
    				model.tag=1;
    			}
    			else{
    				model.tag=0;
    			}
    			hotRaceInfo.add(model);
    		}
		}
		catch(Exception e){
			
		}
		
		
		
		try{
			JSONArray providerList = jsonObj.getJSONArray("next");
    		for(int i=0; i< providerList.length(); i++) 
    		{
    			JSONObject subJsonObject = providerList.getJSONObject(i);
    			HotRaceInfo model = new HotRaceInfo(); 
    			model.type=2;
    			model.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
    			model.is_faved = AndroidUtils.getJsonInt(subJsonObject, "is_faved", 0);
    			model.focus = AndroidUtils.getJsonInt(subJsonObject, "focus", 0);
    			
    			JSONObject hostJsonObject=subJsonObject.getJSONObject("host");
    			model.hostName=AndroidUtils.getJsonString(hostJsonObject, "name", "");
    			model.hostBadge=AndroidUtils.getJsonString(hostJsonObject, "betradar_id", "");
    			JSONObject guestJsonObject=subJsonObject.getJSONObject("guest");
    			model.guestName=AndroidUtils.getJsonString(guestJsonObject, "name", "");
    			model.guestBadge=AndroidUtils.getJsonString(guestJsonObject, "betradar_id", "");
    			JSONObject leagueJsonObject=subJsonObject.getJSONObject("league");
    			model.leagueName=AndroidUtils.getJsonString(leagueJsonObject, "short_name", "");
    			model.leagueName_full=AndroidUtils.getJsonString(leagueJsonObject, "name", "");
    			
    			long raceTime=AndroidUtils.getJsonLong(subJsonObject, "race_time", 0);
    			if(raceTime==0){
    				model.raceTime="";
    			}
    			else{
    				SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				    Date dt=new Date((raceTime-28800)*1000);
				    model.raceTime=sdf.format(dt);  
    			}
    			
    			if(i==0){
    				model.tag=2;
    			}
    			else{
    				model.tag=0;
    			}
    			
    			hotRaceInfo.add(model);
    		}
		}
		catch(Exception ex){
			
		}
		
		// Returned as success even when both arrays were missing or failed to parse.
		return getResultPacket;
	}
}
