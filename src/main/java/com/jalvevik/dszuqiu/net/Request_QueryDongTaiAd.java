/*
 * Builds the request for the dynamic-feed ad banners and turns the server's JSON reply into a list
 * of BannerInfo objects. DoBeforeSendData puts the token into the request body, and the
 * constructor appends the endpoint path to the inherited _url. DoResponseData reads the "banner"
 * array and fills the public zhuantiVec. Each entry's "type", and for normal entries its
 * "click_value", decides which nested objects are parsed. Every failure is reported through the
 * returned ResultPacket, not thrown.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BannerInfo;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QueryDongTaiAd  extends RequsetBase {

	private String _token;
	/**
	 * Replaced with a new empty Vector at the start of each DoResponseData call and filled in the
	 * server's order. If parsing fails partway, it keeps the entries added before the failure.
	 */
	public Vector<BannerInfo> zhuantiVec;
	public Request_QueryDongTaiAd(Context Context,String token) {
		super(Context);
		this._token=token;
		this._url+="v3/dongtai/ads";
	}
	@Override
	public JSONObject DoBeforeSendData() {
         // The body is rebuilt on every call and holds only the token. A failing put is swallowed,
         // so the body can be sent without it.
         _requestJson = new JSONObject();
       	try {
       		_requestJson.put("token", _token);
       	}catch(Exception exception) {
       		
       	}         		
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String RequestResult) {
		ResultPacket resultPacket = new ResultPacket();
		zhuantiVec = new Vector<BannerInfo>();
		try {
			JSONObject jsonObject = new JSONObject(RequestResult);
			int errorCode = jsonObject.getInt("status");
			// Any status other than 200 is reported as error code "99", with the server's "error"
			// text as the description. The banner array is then never read, so zhuantiVec stays
			// empty.
			if(errorCode!=200) {
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
			} else {
				JSONObject subJsonObject;
			
				// Each array element becomes exactly one BannerInfo, appended below whatever its
				// type. A type other than normal, zhuanti or quiz keeps only its type field.
				JSONArray banner = AndroidUtils.getJsonArray(jsonObject, "banner");
				for(int i=0;i<banner.length();i++) {
					subJsonObject=banner.getJSONObject(i);
				    
				    BannerInfo model = new BannerInfo();
				    model.type = AndroidUtils.getJsonString(subJsonObject, "type", "");
				    // For normal entries, click_value selects the nested payload: "race",
				    // "dongtai"/"new_dongtai" or "url". Any other value leaves only the image and
				    // click fields filled.
				    if(model.type.equals("normal")) {
				    	model.image = AndroidUtils.getJsonString(subJsonObject, "image", "");
				    	model.click_value = AndroidUtils.getJsonString(subJsonObject, "click_value", "");
				    	model.click_operation = AndroidUtils.getJsonString(subJsonObject, "click_operation", "");
				    	model.url = AndroidUtils.getJsonString(subJsonObject, "url", "");
				        // Only the race id and the three league names are taken here. Teams and
				        // times in the DiaryInfo are left unset.
				        if(model.click_value.equals("race")) {//赛事简报
				        	JSONObject race = AndroidUtils.getJsonObject(subJsonObject, "race");
				        	DiaryInfo diaryInfo=new DiaryInfo();
				        	diaryInfo.id = AndroidUtils.getJsonInt(race, "id", 0);
				        	JSONObject league = AndroidUtils.getJsonObject(race, "league");
				        	LeaguesInfo leaguesInfo = new LeaguesInfo();
				        	leaguesInfo.standard_name = AndroidUtils.getJsonString(league, "standard_name", "");
				        	leaguesInfo.name = AndroidUtils.getJsonString(league, "name", "");
				        	leaguesInfo.sb_name = AndroidUtils.getJsonString(league, "sb_name", "");
				        	diaryInfo.leaguesInfo=leaguesInfo;
				        	model.diaryInfo = diaryInfo;
				        }
				        else if(model.click_value.equals("dongtai") || model.click_value.equals("new_dongtai")) { //动态
				        	// Both click values are parsed identically into a full DongTaiInfo,
				        	// which is attached to the banner at the end of this branch.
				        	JSONObject dongtai = AndroidUtils.getJsonObject(subJsonObject, "dongtai");
				        	
				            DongTaiInfo dongtaiInfo = new DongTaiInfo();
				   	        dongtaiInfo.id=AndroidUtils.getJsonInt(dongtai, "id",0);
				    	    dongtaiInfo.title = AndroidUtils.getJsonString(dongtai, "title", "");
				    	    dongtaiInfo.dongtai = AndroidUtils.getJsonString(dongtai, "dongtai", "");
				    	    dongtaiInfo.summary = AndroidUtils.getJsonString(dongtai, "summary", "");
				    	    long time = AndroidUtils.getJsonLong(dongtai, "add_time", 0);
				        	// An add_time of 0 becomes an empty string. Otherwise 28800 seconds
				        	// are subtracted before converting to milliseconds. For example,
				        	// 1000000 becomes 971200, then Date(971200000), formatted in the
				        	// device's default time zone.
				        	if(time==0) dongtaiInfo.add_time="";
				        	else {			    	    
				        		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				        		time=time-8*3600;
				        		Date dt = new Date(time*1000L);
				        		dongtaiInfo.add_time=sdf.format(dt);
				        	}
				    	    dongtaiInfo.comment_cnt = AndroidUtils.getJsonInt(dongtai, "comment_cnt", 0);
				    	    dongtaiInfo.is_top = AndroidUtils.getJsonInt(dongtai, "is_top", 0);
				    	    dongtaiInfo.is_toutiao = AndroidUtils.getJsonInt(dongtai, "is_toutiao", 0);
				    	    dongtaiInfo.sync_type = AndroidUtils.getJsonString(dongtai, "sync_type", "");
				    	    dongtaiInfo.is_closed = AndroidUtils.getJsonInt(dongtai, "is_closed", 0);
				    	    dongtaiInfo.is_zhuanti = AndroidUtils.getJsonInt(dongtai, "is_zhuanti", 0);
				    	    dongtaiInfo.is_quiz = AndroidUtils.getJsonInt(dongtai, "is_quiz", 0);
							dongtaiInfo.new_editor=AndroidUtils.getJsonInt(dongtai, "new_editor", 0);
				    	    JSONObject user = AndroidUtils.getJsonObject(dongtai, "user");
				    	    dongtaiInfo.user_id = AndroidUtils.getJsonInt(user, "user_id", 0);
				    	    dongtaiInfo.username = AndroidUtils.getJsonString(user, "username", "");
				    	    dongtaiInfo.photo_url = AndroidUtils.getJsonString(user, "photo_url", "");
				    	    dongtaiInfo.is_vip = AndroidUtils.getJsonInt(user, "is_vip", 0);
				    	    dongtaiInfo.is_followed = AndroidUtils.getJsonInt(user, "is_followed", 0);
				    	    dongtaiInfo.bangdan_type = AndroidUtils.getJsonString(user, "bangdan_type", "");
				    	    dongtaiInfo.bangdan_order = AndroidUtils.getJsonInt(user, "bangdan_order", 0);
				    	    dongtaiInfo.bangdan_is_inplay = AndroidUtils.getJsonInt(user, "bangdan_is_inplay", 0);
				    	    // Each mentioned user becomes a FollowerInfo holding only its id and
				    	    // name, and the array order is kept.
				    	    JSONArray at_users = AndroidUtils.getJsonArray(dongtai, "at_users");
				    	    Vector<FollowerInfo> at_userVec = new Vector<FollowerInfo>();
				    	    for(int j=0;j<at_users.length();j++) {
				    	    	JSONObject sub_at_user = at_users.getJSONObject(j);
				    	    	FollowerInfo model_at_user = new FollowerInfo();
				    	    	model_at_user.user_id = AndroidUtils.getJsonInt(sub_at_user, "user_id", 0);
				    	    	model_at_user.username = AndroidUtils.getJsonString(sub_at_user, "username", "");
				    	    	at_userVec.add(model_at_user);
				    	    } 
				    	    dongtaiInfo.at_userVec = at_userVec;
				    	    //-------------竞猜动态------------------
				    	    if(dongtaiInfo.sync_type.equals("jingcai")) {
				    	    	JSONObject jingcai = dongtai.getJSONObject("jingcai");
				    	    	JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(jingcai,dongtaiInfo.photo_url,dongtaiInfo.user_id
				    	    			,dongtaiInfo.username,dongtaiInfo.is_vip);
				    	        
				    	        //比赛简介
				    	    	DiaryInfo diaryInfo=JsonUtils.GetDiaryInfoByJson(jingcai.getJSONObject("race"));

				    	    	//竞猜私有属性
				    	    	jingcaiInfo.raceTime = diaryInfo.race_time;
					    		// These lines dereference leaguesInfo, hostTeam and guestTeam of
					    		// the parsed DiaryInfo. A null in any of them throws, and the
					    		// outer catch turns it into an error result.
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
				    	    	
				    	    	dongtaiInfo.jingcaiInfo = jingcaiInfo;
				    	    	dongtaiInfo.diaryInfo = diaryInfo;
				    	    	
				    	    }
				    	   //-------------比赛点评动态------------------
				    	    else if(dongtaiInfo.sync_type.equals("race_comment")) {
				    	        JSONObject comment = dongtai.getJSONObject("comment");//消息体
				    	        CommentInfo commentInfo = new CommentInfo();
				    	        commentInfo.id=AndroidUtils.getJsonInt(comment, "id", 0);
				    	        commentInfo.is_deleted=AndroidUtils.getJsonInt(comment, "is_deleted", 0);
				    	        commentInfo.race_id=AndroidUtils.getJsonInt(comment, "race_id", 0);
				    	        commentInfo.reply_to=AndroidUtils.getJsonInt(comment, "reply_to", 0);
				    	    	commentInfo.comment = AndroidUtils.getJsonString(comment, "comment", "");
				    	    	commentInfo.race_status = AndroidUtils.getJsonString(comment, "race_status", "");
				    	    	commentInfo.race_score = AndroidUtils.getJsonString(comment, "race_score", "");
				    	    	
				    	    	// Reuses the local time variable with the same 28800-second shift
				    	    	// as the post's own add_time above.
				    	    	time = AndroidUtils.getJsonLong(comment, "add_time", 0);
				                if(time==0) commentInfo.add_time="";
				                else {			    	    
				        	      	SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				        	      	time=time-8*3600;
				        		    Date dt = new Date(time*1000L);
				        		    commentInfo.add_time=sdf.format(dt);
				        		}
				    	        
				    	        dongtaiInfo.commentInfo=commentInfo;
				    	        
				    	        //比赛简介
				    	    	DiaryInfo diaryInfo=JsonUtils.GetDiaryInfoByJson(comment.getJSONObject("race"));
				    	        // In this branch the race summary is stored on the banner model
				    	        // itself, not on dongtaiInfo.
				    	        model.diaryInfo=diaryInfo;
				    	    }
				    	    //-------------普通动态------------------
				    	    else {
				    	        
				    		    Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
				    	        // This inner try limits a malformed photos array to losing
				    	        // pictures. Pictures parsed before the error are kept, and the
				    	        // post is still added.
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

				    		    dongtaiInfo.pictureVec=pictureVec;  
				    	        
				    		    // is_liansaizixun is 1 only when the post carries a "league" key.
				    		    // That key also fills leagueInfo, which otherwise stays unset.
				    		    if(dongtai.has("league")) {
				    	    	    JSONObject league = AndroidUtils.getJsonObject(dongtai, "league");
				    	    	    LeaguesInfo leaguesInfo = new LeaguesInfo();
				    	    	    leaguesInfo.id=AndroidUtils.getJsonInt(league, "id", 0);
						    		leaguesInfo.name=AndroidUtils.getJsonString(league, "name", "");
						    		leaguesInfo.standard_name=AndroidUtils.getJsonString(league, "standard_name", "");
						    		leaguesInfo.sb_name=AndroidUtils.getJsonString(league, "sb_name", "");
						    		dongtaiInfo.leagueInfo=leaguesInfo;
				    	    	    dongtaiInfo.is_liansaizixun=1;
				    		    }else {
				    	            dongtaiInfo.is_liansaizixun=0;
				    		    }
				    	    }
				    	    
				        	model.dongtaiInfo = dongtaiInfo;	        	
						
				        } else if(model.click_value.equals("url")) {
				        	// URL banners take their title from the "data" key, not from a "title"
				        	// key.
				        	model.title = AndroidUtils.getJsonString(subJsonObject, "data", "");
				        }
				    } else if(model.type.equals("zhuanti")) {
				    	model.image = AndroidUtils.getJsonString(subJsonObject, "image", "");
				    	model.user_id = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
				        model.is_followed = AndroidUtils.getJsonInt(subJsonObject, "is_followed", 0);
				    } else if(model.type.equals("quiz")) {
				        // Quiz banners get a reduced DongTaiInfo with only id, closed flag,
				        // comment count, title and summary. is_quiz is forced to 1 whatever the
				        // payload says.
				        DongTaiInfo dongtaiInfo = new DongTaiInfo();
						JSONObject dongtai = AndroidUtils.getJsonObject(subJsonObject, "dongtai");
						dongtaiInfo.id = AndroidUtils.getJsonInt(dongtai, "id",0);
						dongtaiInfo.is_closed = AndroidUtils.getJsonInt(dongtai, "is_closed",0);
						dongtaiInfo.comment_cnt = AndroidUtils.getJsonInt(dongtai, "comment_cnt",0);
						dongtaiInfo.title = AndroidUtils.getJsonString(dongtai, "title","");
						dongtaiInfo.summary = AndroidUtils.getJsonString(dongtai, "summary","");
                        dongtaiInfo.is_quiz=1;
				        model.image = AndroidUtils.getJsonString(subJsonObject, "image", "");
                        model.dongtaiInfo = dongtaiInfo;
				    }
				    
				    zhuantiVec.add(model);             	  
				}	  			       
			}          
		}catch(Exception exception) {  
			// Any exception lands here, including malformed JSON, a missing "status" or a null
			// dereference. All of them give code "99" and the description "ConnectException".
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}		           		
		return resultPacket;
	}
}
