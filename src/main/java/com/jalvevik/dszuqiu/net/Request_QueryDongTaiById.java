/*
 * Fetches one dynamic post by id and parses the reply into the public model field.
 * DoBeforeSendData sends the token and the post id to the path appended in the constructor.
 * DoResponseData first builds the common fields with JsonUtils.GetDongTaiInfoByJson. It then adds
 * an optional synced race and one of three sync_type-specific parts: a quiz, a race comment, or a
 * picture list. Errors come back in the ResultPacket rather than as exceptions.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QueryDongTaiById  extends RequsetBase {

	private String _token;
	private int _dongtai_id;
	/**
	 * Reset to an empty DongTaiInfo on each DoResponseData call. On success it is replaced by the
	 * object JsonUtils builds, which is then extended in place.
	 */
	public DongTaiInfo model;//返回结果
	public Request_QueryDongTaiById(Context Context,String token,int dongtai_id) {
		super(Context);
		this._token=token;
		_dongtai_id=dongtai_id;
		this._url+="v3/dongtai";
	}
	@Override
	public JSONObject DoBeforeSendData() {
        _requestJson = new JSONObject();
       	try {
       		_requestJson.put("token", _token);
       		// A failing put is swallowed, so the body may lack the token or the post id.
       		_requestJson.put("dongtai_id", _dongtai_id);
       	}catch(Exception exception) {
       		
       	}         		
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String RequestResult) {
		ResultPacket resultPacket = new ResultPacket();
		model = new DongTaiInfo();	
		try {
			JSONObject jsonObject = new JSONObject(RequestResult);    
			int errorCode=jsonObject.getInt("status");
			// A non-200 status yields code "99" with the server's "error" text, and model stays
			// the empty object created above.
			if(errorCode!=200) {
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
			} else{
			    JSONObject dongtai = AndroidUtils.getJsonObject(jsonObject, "dongtai");//消息体
			    model=JsonUtils.GetDongTaiInfoByJson(dongtai);
		        
		        // The flag is set in both branches, so it can be checked before reading
		        // diaryInfo_tongbu_race, which is only assigned when "race" is present.
		        if(dongtai.has("race")) {//同步赛事
        			model.is_have_tongbu_race=true;
        			JSONObject tongbu_race = AndroidUtils.getJsonObject(dongtai, "race");
        			DiaryInfo diaryInfo_tongbu_race=JsonUtils.GetDiaryInfoByJson(tongbu_race);
        			model.diaryInfo_tongbu_race=diaryInfo_tongbu_race;
        		} else {
        			model.is_have_tongbu_race=false;
        		}
        		//-------------竞猜动态------------------
		        if(model.sync_type.equals("jingcai")) {
		        	JSONObject jingcai = AndroidUtils.getJsonObject(dongtai, "jingcai");
		    	    JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(jingcai,model.photo_url,
		    	    		model.user_id,model.username,model.is_vip);
		        	//比赛简介
		    		JSONObject race = AndroidUtils.getJsonObject(jingcai, "race");
		    	    DiaryInfo diaryInfo=JsonUtils.GetDiaryInfoByJson(race);
		    	    //竞猜私有属性
		    	    jingcaiInfo.raceTime = diaryInfo.race_time;
					jingcaiInfo.leagueName = diaryInfo.leaguesInfo.name;
					jingcaiInfo.leagueName_standard = diaryInfo.leaguesInfo.standard_name;
					jingcaiInfo.leagueName_sb = diaryInfo.leaguesInfo.sb_name;
					jingcaiInfo.hostName = diaryInfo.hostTeam.name;
					jingcaiInfo.hostName_st = diaryInfo.hostTeam.st_name;
					jingcaiInfo.hostName_sb = diaryInfo.hostTeam.sb_name;
					jingcaiInfo.guestName = diaryInfo.guestTeam.name;
					jingcaiInfo.guestName_st = diaryInfo.guestTeam.st_name;
					jingcaiInfo.guestName_sb = diaryInfo.guestTeam.sb_name;
					jingcaiInfo.race_half=diaryInfo.race_half;
					jingcaiInfo.race_end=diaryInfo.race_end;
		    	    
		    	    model.jingcaiInfo=jingcaiInfo;
		    	    model.diaryInfo=diaryInfo;
		        }
		        //-------------比赛点评动态------------------
		        else if(model.sync_type.equals("race_comment")) {
		            // getJSONObject throws JSONException if "comment" is missing. The outer catch
		            // then reports the whole request as failed.
		            JSONObject comment = dongtai.getJSONObject("comment");//消息体
		            CommentInfo commentInfo = new CommentInfo();
		            commentInfo.id=AndroidUtils.getJsonInt(comment, "id",0);
		            commentInfo.is_deleted=AndroidUtils.getJsonInt(comment, "is_deleted",0);
		            commentInfo.race_id=AndroidUtils.getJsonInt(comment, "race_id",0);
		            commentInfo.reply_to =AndroidUtils.getJsonInt(comment, "reply_to",0);
		        	commentInfo.comment=AndroidUtils.getJsonString(comment, "comment","");
		        	commentInfo.race_status=AndroidUtils.getJsonString(comment, "race_status",""); 
		        	commentInfo.race_score=AndroidUtils.getJsonString(comment, "race_score","");
		        	
		        	long time = AndroidUtils.getJsonLong(comment, "add_time", 0);
		        	if(time==0) commentInfo.add_time="";
		        	else {			    	    
		        		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		        		// Subtracts 28800 seconds before converting to milliseconds. For example,
		        		// 1000000 becomes 971200, then Date(971200000), formatted in the default
		        		// time zone. A value of 0 gives an empty string instead.
		        		time=time-8*3600;
		        		Date dt = new Date(time*1000L);
		        		commentInfo.add_time=sdf.format(dt);
		        	}         			
		        	model.commentInfo=commentInfo;
		        	
		        	//比赛简介
		    		JSONObject race = AndroidUtils.getJsonObject(comment, "race");
		    		DiaryInfo diaryInfo=JsonUtils.GetDiaryInfoByJson(race);
		    	    
		    	    model.diaryInfo=diaryInfo;
		        }
		        //-------------普通动态------------------
		        else {
		            Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
	        		// A bad photos array only drops the remaining pictures. Those already parsed
	        		// are kept, and the rest of the post is still returned.
	        		try {
		            	JSONArray photos = AndroidUtils.getJsonArray(dongtai, "photos");
		            	for(int j=0;j<photos.length();j++) {
		            		JSONObject tempJsonObject = photos.getJSONObject(j);		  
		            		PictureInfo pictureInfo = new PictureInfo();
		            		pictureInfo.picture_f = AndroidUtils.getJsonString(tempJsonObject, "f", "");
		            		pictureInfo.picture_t = AndroidUtils.getJsonString(tempJsonObject, "t", "");
		            		pictureVec.add(pictureInfo);	    	    	    	    	    	   		    	    				
		            	}
	        		}catch(Exception e) {
	        			
	        		}

	        		model.pictureVec=pictureVec;		    		    
		        } 
			}
		} catch(Exception exception) {  
			// Every exception, whether malformed JSON, a missing "status" or a missing nested
			// object, is reported as code "99" with the description "ConnectException".
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}		           		
		return resultPacket;
	}
}
