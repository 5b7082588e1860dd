/*
 * Builds the body of a paged discovery-feed request and turns the server's JSON reply into model
 * objects. The constructor stores the token, type id and paging values and appends the endpoint
 * path to the inherited _url. DoBeforeSendData packs those values into _requestJson.
 * DoResponseData parses a reply into the public fields dongtaiInfoVec, zhuantiVec and total, which
 * are null or zero until it first runs. Two lists are parsed: the posts under "dongtai", read only
 * when "total" is positive, and the entries under "banner", each filled according to its "type"
 * and "click_value" strings, while any exception during parsing turns the whole result into an
 * error packet.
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

public class Request_QueryDongTai_Discovery extends RequsetBase {
	private String _token;
	private int _type_id;
	private int _page;
	private int _per_page;
	/**
	 * Posts from the reply's "dongtai" array, in server order; replaced with a new Vector on each
	 * DoResponseData call.
	 */
	public Vector<DongTaiInfo> dongtaiInfoVec;
	/**
	 * Every entry of the reply's "banner" array, whatever its type, including types that none of
	 * the parsing branches recognise.
	 */
	public Vector<BannerInfo> zhuantiVec;
	/**
	 * Value of the reply's "total" field; it decides whether the "dongtai" array is read, and it
	 * is left unchanged when the status is not 200.
	 */
	public int total;
	public Request_QueryDongTai_Discovery(Context context,String token,int type_id,int page,int per_page) {		
		super(context);		
		_token = token;
		_type_id = type_id;
		_page = page;
		_per_page = per_page;
		// The endpoint path is appended to the inherited _url after super(context) has run.
		_url += "v3/dongtai/discovery";
	}
	
	@Override
	public JSONObject DoBeforeSendData() {
		// A new object is built on every call, so nothing from an earlier call is carried over.
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("type_id", _type_id);
			// set_as_read is always sent as 1; unlike the other fields it has no constructor
			// parameter.
			_requestJson.put("set_as_read", 1);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
		} catch (Exception e) {
			
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket result = new ResultPacket();
		// Both lists are recreated before parsing, so a caller sees only this reply's items; if
		// parsing fails partway, items already added stay in the lists while the packet reports an
		// error.
		dongtaiInfoVec = new Vector<DongTaiInfo>();
		zhuantiVec = new Vector<BannerInfo>();
		try{
			JSONObject jsonObject = new JSONObject(data);
			
			int status = jsonObject.getInt("status");
			// A non-200 status marks the packet as an error with code "99" and the server's
			// "error" text as description; neither list is filled and total keeps its previous
			// value.
			if (status!=200)
			{				
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));	
			}
			else
			{
				total = AndroidUtils.getJsonInt(jsonObject,"total",0);
				// With total 0 or missing, the "dongtai" array is not read at all, even if
				// present, so dongtaiInfoVec stays empty.
				if (total>0)
				{
					// getJSONArray throws when the key is absent, so a positive total without a
					// "dongtai" array sends control to the outer catch and the whole reply becomes
					// an error.
					JSONArray dongtaiArray = jsonObject.getJSONArray("dongtai");
					for(int i=0;i<dongtaiArray.length();i++){
						JSONObject subJsonObject = dongtaiArray.getJSONObject(i);
						DongTaiInfo model = JsonUtils.GetDongTaiInfoByJson(subJsonObject);
						// 显示文本内容
						model.dongtai = model.dongtai.replace("\r", "\n");
						model.dongtai = model.dongtai.replace("\n\n", "\n");
						
						Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
						// The inner try keeps a bad "photos" value from failing the post: pictures
						// parsed before the failing entry stay in pictureVec, later ones are
						// dropped, and the post is still added.
						try{
							JSONArray photoArray = AndroidUtils.getJsonArray(subJsonObject,"photos");
							for(int j=0;j<photoArray.length();j++){
								JSONObject tempJsonObject = photoArray.getJSONObject(j);
								
								PictureInfo pictureInfo = new PictureInfo();
								pictureInfo.picture_f = AndroidUtils.getJsonString(tempJsonObject,"f","");
								pictureInfo.picture_t = AndroidUtils.getJsonString(tempJsonObject,"t","");										
								
								pictureVec.add(pictureInfo);
							}
						}
						catch(Exception e){
							
						}							
						model.pictureVec = pictureVec;
						dongtaiInfoVec.add(model);
					}
				}
				
				// Banners are parsed whether or not total is positive, so a reply with no posts
				// can still yield banner entries.
				JSONArray bannerArray = AndroidUtils.getJsonArray(jsonObject, "banner");
				for(int i=0;i<bannerArray.length();i++){
					JSONObject subJsonObject = bannerArray.getJSONObject(i);
					BannerInfo model = new BannerInfo();
					model.type = AndroidUtils.getJsonString(subJsonObject, "type", "");
					// Type "normal" is split again by click_value: "race" fills diaryInfo,
					// "dongtai" or "new_dongtai" fills dongtaiInfo, "url" fills title, and any
					// other value keeps only image, click_value, click_operation and url.
					if(model.type.equals("normal")){
						model.image = AndroidUtils.getJsonString(subJsonObject, "image", "");
						model.click_value = AndroidUtils.getJsonString(subJsonObject, "click_value", "");
						model.click_operation = AndroidUtils.getJsonString(subJsonObject, "click_operation", "");
						model.url = AndroidUtils.getJsonString(subJsonObject, "url", "");
						// Only the race id and three league name variants are read; other
						// DiaryInfo fields keep whatever the DiaryInfo constructor gives them.
						if(model.click_value.equals("race")){
							JSONObject itemJsonObject = AndroidUtils.getJsonObject(subJsonObject, "race");
							DiaryInfo diaryInfo = new DiaryInfo();
							diaryInfo.id = AndroidUtils.getJsonInt(itemJsonObject,"id", 0);
							JSONObject leagueObj = AndroidUtils.getJsonObject(itemJsonObject,"league");
							LeaguesInfo leaguesInfo = new LeaguesInfo();
							leaguesInfo.standard_name = AndroidUtils.getJsonString(leagueObj,"standard_name","");
							leaguesInfo.name = AndroidUtils.getJsonString(leagueObj,"name","");
							leaguesInfo.sb_name = AndroidUtils.getJsonString(leagueObj,"sb_name","");
							diaryInfo.leaguesInfo = leaguesInfo;
							
							model.diaryInfo = diaryInfo;
						}else if(model.click_value.equals("dongtai") || model.click_value.equals("new_dongtai")){
							JSONObject itemJsonObject = AndroidUtils.getJsonObject(subJsonObject, "dongtai");
							DongTaiInfo dongtaiInfo = new DongTaiInfo();
							dongtaiInfo.id = AndroidUtils.getJsonInt(itemJsonObject,"id", 0);
							dongtaiInfo.title = AndroidUtils.getJsonString(itemJsonObject,"title", "");
							dongtaiInfo.dongtai = AndroidUtils.getJsonString(itemJsonObject,"dongtai", "");
							dongtaiInfo.summary = AndroidUtils.getJsonString(itemJsonObject,"summary", "");
							long add_ts = AndroidUtils.getJsonLong(itemJsonObject, "add_time", 0);
							// A missing or zero add_time yields an empty string rather than a
							// formatted date.
							if(add_ts==0)
								dongtaiInfo.add_time = "";
							else{
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
								// The seconds value is shifted back 8*3600 = 28800 seconds before
								// conversion to milliseconds; for add_ts 1000000 the Date gets
								// (1000000 - 28800) * 1000 = 971200000 ms, which SimpleDateFormat
								// then prints in the device's default time zone.
								Date dt = new Date((add_ts-8*3600)*1000);
								dongtaiInfo.add_time = sdf.format(dt);
							}
							dongtaiInfo.comment_cnt = AndroidUtils.getJsonInt(itemJsonObject,"comment_cnt",0);
							dongtaiInfo.is_top = AndroidUtils.getJsonInt(itemJsonObject,"is_top",0);
							dongtaiInfo.is_toutiao = AndroidUtils.getJsonInt(itemJsonObject,"is_toutiao",0);
							dongtaiInfo.sync_type = AndroidUtils.getJsonString(itemJsonObject,"sync_type","");
							dongtaiInfo.is_closed = AndroidUtils.getJsonInt(itemJsonObject,"is_closed",0);
							dongtaiInfo.is_zhuanti = AndroidUtils.getJsonInt(itemJsonObject,"is_zhuanti",0);
							dongtaiInfo.is_quiz = AndroidUtils.getJsonInt(itemJsonObject,"is_quiz",0);
							dongtaiInfo.new_editor = AndroidUtils.getJsonInt(itemJsonObject,"new_editor",0);					
							
							// User fields come from the nested "user" object; the jingcai branch
							// below passes photo_url, user_id, username and is_vip on to its
							// parser, so these must be read first.
							JSONObject userObj = AndroidUtils.getJsonObject(itemJsonObject,"user");
							dongtaiInfo.user_id = AndroidUtils.getJsonInt(userObj,"user_id",0);	
							dongtaiInfo.username = AndroidUtils.getJsonString(userObj,"username","");
							dongtaiInfo.photo_url = AndroidUtils.getJsonString(userObj,"photo_url","");
							dongtaiInfo.is_vip = AndroidUtils.getJsonInt(userObj,"is_vip",0);
							dongtaiInfo.is_followed = AndroidUtils.getJsonInt(userObj,"is_followed",0);
							dongtaiInfo.bangdan_type = AndroidUtils.getJsonString(userObj,"bangdan_type","");	
							dongtaiInfo.bangdan_order = AndroidUtils.getJsonInt(userObj,"bangdan_order",0);
							dongtaiInfo.bangdan_is_inplay = AndroidUtils.getJsonInt(userObj,"bangdan_is_inplay",0);
							
							// Each mentioned user contributes only an id and a name, kept in the
							// order of the at_users array.
							JSONArray atuserArray = AndroidUtils.getJsonArray(itemJsonObject,"at_users");
							Vector<FollowerInfo> at_userVec = new Vector<FollowerInfo>();
							for(int j=0;j<atuserArray.length();j++){
								JSONObject sub_at_user = atuserArray.getJSONObject(j);
								FollowerInfo model_at_user = new FollowerInfo();
								model_at_user.user_id = AndroidUtils.getJsonInt(sub_at_user,"user_id",0);	
								model_at_user.username = AndroidUtils.getJsonString(sub_at_user,"username","");
								at_userVec.add(model_at_user);
							}
							dongtaiInfo.at_userVec = at_userVec;
							
							// sync_type selects the attached content: "jingcai" and "race_comment"
							// use getJSONObject, which throws when the nested object is absent and
							// so fails the whole reply through the outer catch, while any other
							// value reads photos and an optional league.
							if(dongtaiInfo.sync_type.equals("jingcai")){
								JSONObject jingcaiJsonObject = itemJsonObject.getJSONObject("jingcai");
								JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(jingcaiJsonObject,dongtaiInfo.photo_url,dongtaiInfo.user_id,dongtaiInfo.username,dongtaiInfo.is_vip); 
								JSONObject raceJsonObject = jingcaiJsonObject.getJSONObject("race");
								DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(raceJsonObject);
								// Race time, league names, both teams' name variants and the half
								// and end fields are copied from the parsed race onto the jingcai
								// model, so both objects carry them; this dereferences
								// leaguesInfo, hostTeam and guestTeam, and a null one throws into
								// the outer catch.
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
								jingcaiInfo.race_half = diaryInfo.race_half;
								jingcaiInfo.race_end = diaryInfo.race_end;								
								
								dongtaiInfo.jingcaiInfo = jingcaiInfo;
								dongtaiInfo.diaryInfo = diaryInfo;
								
							}else if(dongtaiInfo.sync_type.equals("race_comment")){
								JSONObject CommentObject = itemJsonObject.getJSONObject("comment");
								CommentInfo commentInfo = new CommentInfo();
								commentInfo.id = AndroidUtils.getJsonInt(CommentObject, "id", 0);
								commentInfo.is_deleted = AndroidUtils.getJsonInt(CommentObject, "is_deleted", 0);
								commentInfo.race_id = AndroidUtils.getJsonInt(CommentObject, "race_id", 0);
								commentInfo.reply_to = AndroidUtils.getJsonInt(CommentObject, "reply_to", 0);
								commentInfo.comment = AndroidUtils.getJsonString(CommentObject, "comment","");
								commentInfo.race_status = AndroidUtils.getJsonString(CommentObject, "race_status","");
								commentInfo.race_score = AndroidUtils.getJsonString(CommentObject, "race_score","");
								// add_ts is reused for the comment's own add_time, with the same
								// zero check and 28800-second shift as the post time.
								add_ts = AndroidUtils.getJsonLong(CommentObject, "add_time",0);
								if(add_ts==0)
									commentInfo.add_time = "";
								else{
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
									Date dt = new Date((add_ts-8*3600)*1000); 
									commentInfo.add_time = sdf.format(dt);
								}
								dongtaiInfo.commentInfo = commentInfo;
								
								JSONObject raceJsonObject = CommentObject.getJSONObject("race");
								DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(raceJsonObject);
								dongtaiInfo.diaryInfo = diaryInfo;
							}else{
								Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
								try{
									JSONArray photoArray = AndroidUtils.getJsonArray(itemJsonObject,"photos");
									for(int j=0;j<photoArray.length();j++){
										JSONObject tempJsonObject = photoArray.getJSONObject(j);
										
										PictureInfo pictureInfo = new PictureInfo();
										pictureInfo.picture_f = AndroidUtils.getJsonString(tempJsonObject,"f","");
										pictureInfo.picture_t = AndroidUtils.getJsonString(tempJsonObject,"t","");										
										
										pictureVec.add(pictureInfo);
									}
								}
								catch(Exception e){
									
								}							
								dongtaiInfo.pictureVec = pictureVec;
								// A "league" key gives the post a LeaguesInfo and is_liansaizixun
								// 1; without it the flag is 0 and leagueInfo is left unset.
								if (itemJsonObject != null && itemJsonObject.has("league")){
									JSONObject leagueObj = AndroidUtils.getJsonObject(itemJsonObject,"league");
									LeaguesInfo leaguesInfo = new LeaguesInfo();
									leaguesInfo.id = AndroidUtils.getJsonInt(leagueObj, "id",0);
									leaguesInfo.name  = AndroidUtils.getJsonString(leagueObj, "name", "");
									leaguesInfo.standard_name  = AndroidUtils.getJsonString(leagueObj, "standard_name", "");
									leaguesInfo.sb_name  = AndroidUtils.getJsonString(leagueObj, "sb_name", "");
									dongtaiInfo.leagueInfo = leaguesInfo;
									dongtaiInfo.is_liansaizixun = 1;
								}
								else
									dongtaiInfo.is_liansaizixun = 0;
							}
							
							model.dongtaiInfo = dongtaiInfo;
	
						}
						else if(model.click_value.equals("url")){
							// For url banners the title comes from the "data" key, not from a
							// "title" key.
							model.title = AndroidUtils.getJsonString(subJsonObject, "data", "");
						}
					}
					else if(model.type.equals("zhuanti")){
						// These banners carry an image plus the user id and follow flag read
						// straight from the banner object, with no nested post.
						model.image = AndroidUtils.getJsonString(subJsonObject, "image", "");
						model.user_id = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
						model.is_followed = AndroidUtils.getJsonInt(subJsonObject, "is_followed", 0);
					}
					else if(model.type.equals("quiz")){
						DongTaiInfo dongtaiInfo = new DongTaiInfo();
						JSONObject itemJsonObject = AndroidUtils.getJsonObject(subJsonObject, "dongtai");
						dongtaiInfo.id = AndroidUtils.getJsonInt(itemJsonObject,"id", 0);
						dongtaiInfo.is_closed = AndroidUtils.getJsonInt(itemJsonObject,"is_closed",0);
						dongtaiInfo.comment_cnt = AndroidUtils.getJsonInt(itemJsonObject,"comment_cnt",0);
						dongtaiInfo.title = AndroidUtils.getJsonString(itemJsonObject,"title", "");
						dongtaiInfo.summary = AndroidUtils.getJsonString(itemJsonObject,"summary", "");
						// is_quiz is set to 1 for every quiz banner rather than read from the
						// JSON; only five other post fields are read here.
						dongtaiInfo.is_quiz = 1;
						
						model.image = AndroidUtils.getJsonString(subJsonObject, "image", "");
						model.dongtaiInfo = dongtaiInfo;
					}						
					// The banner is added even when its type matched none of the branches, in
					// which case only type is set.
					zhuantiVec.add(model);
				}
			}
		}
		catch(Exception e){
			// Any exception, including JSON parse errors and null dereferences, is reported as
			// code "99" with the description "ConnectException", not with the exception's own
			// message.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;
	}

}
