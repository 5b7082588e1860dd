/*
 * Builds the request body for a user-profile lookup and parses the JSON reply into public fields
 * that callers read afterwards. The constructor stores the query parameters and appends the
 * endpoint path to the inherited _url. DoBeforeSendData turns those parameters into _requestJson.
 * DoResponseData fills userInfo and both ranking blocks, then, depending on _more, either the feed
 * list with an optional expert-team summary or the list of picks. A non-200 status or any
 * exception during parsing is reported through the returned ResultPacket with result code "99"
 * rather than thrown.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuanInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuan_Qi;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取用户信息接口
 */
public class Request_GetUserInfoById extends RequsetBase {

	private String _token;
	private int _user_id;
	/**
	 * Selects which extra section DoResponseData parses. "dongtai" reads the feed and team
	 * summary, and "jingcai" reads the picks list. Any other value, including null, leaves both
	 * vectors empty, and only the profile and rankings are filled.
	 */
	private String _more;
	private int _page;
	private int _per_page;
	/**
	 * Sent unchanged as "is_inplay". DoResponseData parses "paihang" and "paihang_inplay" in the
	 * same way whatever value was sent.
	 */
	private int _is_inplay;
	
	/**
	 * Replaced with a new object before each parse, so after an error status it holds an empty
	 * UserInfo rather than null.
	 */
	public UserInfo userInfo;
	
	
	/**
	 * Both vectors are recreated at the start of each DoResponseData call, so entries never
	 * accumulate across repeated responses. Only the one matching _more receives entries.
	 */
	public Vector<DongTaiInfo> dongtaiInfoVec;
	public Vector<JingCaiInfo> jingcaiVec;
	
	/**
	 * Set only when the feed section carries a non-empty "tuan" array. DoResponseData never resets
	 * it, so otherwise it keeps whatever it held before, which is null on a fresh instance.
	 */
	public ZhuanJiaTuanInfo zhuanjiatuan;
	
	
	/**
	 * Taken from the "total" field of whichever section _more selected. It gates parsing of that
	 * section's array, so a zero or absent count yields an empty vector even if the array has
	 * items.
	 */
	public int total;
	
	public Request_GetUserInfoById(Context context,String token,int user_id,String more,int page,int per_page,int is_inplay){
		super(context);
		_token = token;
		_user_id = user_id;
		_more = more;
		_page = page;
		_per_page = per_page;
		_is_inplay = is_inplay;
		// Appends the endpoint path to the _url inherited from the base class, so super(context)
		// must run first.
		_url += "v9/user/info";
	}
	
	/**
	 * Rebuilds _requestJson from the stored fields on each call. Failures from put are swallowed,
	 * so a partly filled object can be returned.
	 */
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try{
			_requestJson.put("token", _token);
			_requestJson.put("user_id", _user_id);
			_requestJson.put("more", _more);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
			_requestJson.put("is_inplay", _is_inplay);
		}catch(Exception e){}
		return _requestJson;
	}

	/**
	 * Parses the whole reply in one pass: the status check, the profile, the two ranking blocks,
	 * then the section named by _more. Any exception inside, from malformed JSON to a missing
	 * required array, lands in the outer catch and marks the packet as an error. Values parsed
	 * before the failure stay in the public fields.
	 */
	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket result = new ResultPacket();
		
		dongtaiInfoVec = new Vector<DongTaiInfo>();
		jingcaiVec = new Vector<JingCaiInfo>();
		
		userInfo = new UserInfo();
		try{
			
			JSONObject jsonObject = new JSONObject(data);
			
			// getInt throws when "status" is absent or not numeric, and the outer catch then
			// reports the response as an error.
			int errorCode = jsonObject.getInt("status");
			// A status other than 200 skips all parsing. The server's "error" text becomes the
			// description, with an empty string as the fallback.
			if(errorCode != 200){
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error",""));
			}else {
				
				//基本信息
				userInfo.userid = AndroidUtils.getJsonInt(jsonObject, "user_id", 0);
				userInfo.username = AndroidUtils.getJsonString(jsonObject, "username","");
				userInfo.photo = AndroidUtils.getJsonString(jsonObject, "photo","");
				userInfo.is_vip = AndroidUtils.getJsonInt(jsonObject, "is_vip",0);
				userInfo.is_followed = AndroidUtils.getJsonInt(jsonObject, "is_followed",0);
				userInfo.following_count = AndroidUtils.getJsonInt(jsonObject, "following_count",0);
				userInfo.followers_count = AndroidUtils.getJsonInt(jsonObject, "followers_count",0);
				userInfo.is_subscribed = AndroidUtils.getJsonInt(jsonObject, "is_subscribed",0);
				userInfo.signature = AndroidUtils.getJsonString(jsonObject, "signature","");
				userInfo.level = AndroidUtils.getJsonInt(jsonObject, "level",0);
				
				
				
				//排行榜信息
				JSONObject paihang = AndroidUtils.getJsonObject(jsonObject, "paihang");
				// Rates are kept as strings with "-" as the fallback, and the total count is a
				// string with "0" as the fallback. The per-period counts are ints with 0 as the
				// fallback.
				userInfo.total_cnt = AndroidUtils.getJsonString(paihang, "total_cnt","0");
				userInfo.week_yinglilv = AndroidUtils.getJsonString(paihang, "week_yinglilv","-");
				userInfo.month_yinglilv = AndroidUtils.getJsonString(paihang, "month_yinglilv","-");
				userInfo.quarter_yinglilv = AndroidUtils.getJsonString(paihang, "quarter_yinglilv","-");
				userInfo.week_shenglv = AndroidUtils.getJsonString(paihang, "week_shenglv","-");
				userInfo.month_shenglv = AndroidUtils.getJsonString(paihang, "month_shenglv","-");
				userInfo.quarter_shenglv = AndroidUtils.getJsonString(paihang, "quarter_shenglv","-");
				userInfo.week_cnt = AndroidUtils.getJsonInt(paihang, "week_cnt",0);
				userInfo.month_cnt = AndroidUtils.getJsonInt(paihang, "month_cnt",0);
				userInfo.quarter_cnt= AndroidUtils.getJsonInt(paihang, "quarter_cnt",0);
				
				
				// Board positions on the expert and mingdeng boards for week, month and quarter
				// are read as ints with 0 as the fallback.
				JSONObject all_paihang = AndroidUtils.getJsonObject(jsonObject, "all_paihang");
				userInfo.zhuanjia_bangdan_zhou = AndroidUtils.getJsonInt(all_paihang, "zhuanjia_week_yinglilv",0);
				userInfo.zhuanjia_bangdan_yue= AndroidUtils.getJsonInt(all_paihang, "zhuanjia_month_yinglilv",0);
				userInfo.zhuanjia_bangdan_ji= AndroidUtils.getJsonInt(all_paihang, "zhuanjia_quarter_yinglilv",0);
				
				userInfo.mingdeng_bangdan_zhou= AndroidUtils.getJsonInt(all_paihang, "mingdeng_week_yinglilv",0);
				userInfo.mingdeng_bangdan_yue= AndroidUtils.getJsonInt(all_paihang, "mingdeng_month_yinglilv",0);
				userInfo.mingdeng_bangdan_ji= AndroidUtils.getJsonInt(all_paihang, "mingdeng_quarter_yinglilv",0);
				
				
				//滚球排行榜信息
				JSONObject paihang_inplay = AndroidUtils.getJsonObject(jsonObject, "paihang_inplay");
				// Reads the same keys as the "paihang" block, from "paihang_inplay", into the
				// _gunqiu fields with the same fallbacks.
				userInfo.total_cnt_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "total_cnt","0");
				userInfo.week_yinglilv_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "week_yinglilv","-");
				userInfo.month_yinglilv_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "month_yinglilv","-");
				userInfo.quarter_yinglilv_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "quarter_yinglilv","-");
				userInfo.week_shenglv_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "week_shenglv","-");
				userInfo.month_shenglv_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "month_shenglv","-");
				userInfo.quarter_shenglv_gunqiu = AndroidUtils.getJsonString(paihang_inplay, "quarter_shenglv","-");
				userInfo.week_cnt_gunqiu = AndroidUtils.getJsonInt(paihang_inplay, "week_cnt",0);
				userInfo.month_cnt_gunqiu = AndroidUtils.getJsonInt(paihang_inplay, "month_cnt",0);
				userInfo.quarter_cnt_gunqiu = AndroidUtils.getJsonInt(paihang_inplay, "quarter_cnt",0);
				
				
				JSONObject all_paihang_inplay = AndroidUtils.getJsonObject(jsonObject, "all_paihang_inplay");
				userInfo.zhuanjia_bangdan_zhou_gunqiu = AndroidUtils.getJsonInt(all_paihang_inplay, "zhuanjia_week_yinglilv",0);
				userInfo.zhuanjia_bangdan_yue_gunqiu= AndroidUtils.getJsonInt(all_paihang_inplay, "zhuanjia_month_yinglilv",0);
				userInfo.zhuanjia_bangdan_ji_gunqiu= AndroidUtils.getJsonInt(all_paihang_inplay, "zhuanjia_quarter_yinglilv",0);
				
				userInfo.mingdeng_bangdan_zhou_gunqiu= AndroidUtils.getJsonInt(all_paihang_inplay, "mingdeng_week_yinglilv",0);
				userInfo.mingdeng_bangdan_yue_gunqiu= AndroidUtils.getJsonInt(all_paihang_inplay, "mingdeng_month_yinglilv",0);
				userInfo.mingdeng_bangdan_ji_gunqiu= AndroidUtils.getJsonInt(all_paihang_inplay, "mingdeng_quarter_yinglilv",0);
				
				
				//动态
				if("dongtai".equals(_more)){
					
					
					JSONObject dongtai = AndroidUtils.getJsonObject(jsonObject, "dongtai");
					// The feed array is read only when total is positive. If total is positive but
					// the inner "dongtai" array is missing, getJSONArray throws and the whole
					// response is reported as an error.
					total = AndroidUtils.getJsonInt(dongtai, "total", 0);
					if(total > 0 ){
						JSONArray dongtai_array = dongtai.getJSONArray("dongtai");
						for(int i=0 ; i<dongtai_array.length() ; i++){
							JSONObject subJsonObject = dongtai_array.getJSONObject(i);
							DongTaiInfo model = JsonUtils.GetDongTaiInfoByJson(subJsonObject);
							
							// A "race" object marks the entry as carrying a synced match, which is
							// parsed into a DiaryInfo. This check runs for every entry regardless
							// of sync_type.
							if(subJsonObject.has("race")){
								model.is_have_tongbu_race = true;
								DiaryInfo diaryInfo_tongbu_race = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(subJsonObject, "race"));
								model.diaryInfo_tongbu_race = diaryInfo_tongbu_race;
							}else{
								model.is_have_tongbu_race = false;
							}
							
							
							
							// sync_type picks one of three shapes. "jingcai" reads a pick with its
							// race, and "race_comment" reads a match comment with its race. Any
							// other value is read as a post with photos and an optional league.
							if(model.sync_type.equals("jingcai")){
								JSONObject jingcai = subJsonObject.getJSONObject("jingcai");
								JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(jingcai,model.photo_url,model.user_id,model.username,model.is_vip);
								DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(jingcai.getJSONObject("race"));
								
								// The match time, league names and host and guest team names are
								// copied from the race's DiaryInfo into the pick. Both the pick
								// and the DiaryInfo are then stored on the model.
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
								
								model.jingcaiInfo = jingcaiInfo;
								model.diaryInfo = diaryInfo;
								
							}else if(model.sync_type.equals("race_comment")){
								JSONObject comment = subJsonObject.getJSONObject("comment");
								CommentInfo commentInfo = new CommentInfo();
								commentInfo.id = AndroidUtils.getJsonInt(comment, "id", 0);
								commentInfo.is_deleted = AndroidUtils.getJsonInt(comment, "is_deleted", 0);
								commentInfo.race_id = AndroidUtils.getJsonInt(comment, "race_id", 0);
								commentInfo.reply_to = AndroidUtils.getJsonInt(comment, "reply_to", 0);
								commentInfo.comment = AndroidUtils.getJsonString(comment, "comment", "");
								commentInfo.race_status = AndroidUtils.getJsonString(comment, "race_status", "");
								commentInfo.race_score = AndroidUtils.getJsonString(comment, "race_score", "");
								
								// An add_time of 0 gives an empty string. Otherwise the seconds
								// value is shifted back by 8*3600 = 28800 seconds and then
								// converted to milliseconds. For example, 1000028800 becomes new
								// Date(1000000000000L), which SimpleDateFormat formats in the
								// device's default time zone.
								long time = AndroidUtils.getJsonLong(comment,"add_time",0);
								if(time == 0){
									commentInfo.add_time = "";
								}else{
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
									Date dt = new Date((time - 8*3600)*1000);  
									commentInfo.add_time = sdf.format(dt);  
								}
								model.commentInfo = commentInfo;
								
								DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(comment.getJSONObject("race"));
								model.diaryInfo = diaryInfo;
								
							}else{
								
								// Photo parsing has its own catch, so a missing or malformed
								// "photos" array does not fail the response. The list keeps the
								// pictures read before the failure, which may be none.
								Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
								try{
									JSONArray photos = subJsonObject.getJSONArray("photos");
									for(int j=0 ; j<photos.length() ; j++ ){
										JSONObject tempJsonObject = photos.getJSONObject(j);
										PictureInfo pictureInfo = new PictureInfo();
										pictureInfo.picture_f = AndroidUtils.getJsonString(tempJsonObject, "f", "");
										pictureInfo.picture_t = AndroidUtils.getJsonString(tempJsonObject, "t", "");
										pictureVec.add(pictureInfo);
									}
								}catch(Exception e){
									
								}
								model.pictureVec = pictureVec;

								
								//连载资讯
								if(subJsonObject.has("league")){
									// An entry with a "league" object gets is_liansaizixun = 1 and
									// carries the league id and names. Without it the flag is 0
									// and leagueInfo is not assigned here.
									JSONObject league = AndroidUtils.getJsonObject(subJsonObject, "league");
									LeaguesInfo leaguesInfo = new LeaguesInfo();


									leaguesInfo.id = AndroidUtils.getJsonInt(league, "id", 0);
									leaguesInfo.name = AndroidUtils.getJsonString(league, "name", "");
									leaguesInfo.standard_name = AndroidUtils.getJsonString(league, "standard_name", "");
									leaguesInfo.sb_name = AndroidUtils.getJsonString(league, "sb_name", "");
									
									model.leagueInfo = leaguesInfo;
									model.is_liansaizixun = 1;
								}else{
									model.is_liansaizixun = 0;
								}
								
							}
							
							// Entries are appended in the order of the server's array.
							dongtaiInfoVec.add(model);
							
						}
					}
					
					
					
					// Read independently of total, so a team summary can be present even when the
					// feed itself is empty.
					JSONArray tuan =  AndroidUtils.getJsonArray(dongtai, "tuan");
					
					if(tuan.length()>0){
						
						zhuanjiatuan = new ZhuanJiaTuanInfo();
						
						
						// Only the first team in the array is used, and any further entries are
						// ignored.
						JSONObject subJsonObject = tuan.getJSONObject(0);
						

						zhuanjiatuan.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
						zhuanjiatuan.name = AndroidUtils.getJsonString(subJsonObject, "name", "");
						zhuanjiatuan.cover_image = AndroidUtils.getJsonString(subJsonObject, "cover_image", "");
						zhuanjiatuan.desc = AndroidUtils.getJsonString(subJsonObject, "desc", "");
						zhuanjiatuan.rules = AndroidUtils.getJsonString(subJsonObject, "rules", "");
						zhuanjiatuan.yinglilv = AndroidUtils.getJsonDouble(subJsonObject, "yinglilv", 0.0);
						zhuanjiatuan.buy_count = AndroidUtils.getJsonInt(subJsonObject, "buy_count", 0);
						zhuanjiatuan.view_times = AndroidUtils.getJsonInt(subJsonObject, "view_times", 0);
						zhuanjiatuan.liansheng_num = AndroidUtils.getJsonInt(subJsonObject, "liansheng_num", 0);
						zhuanjiatuan.sheng_num = AndroidUtils.getJsonString(subJsonObject, "sheng_num", "");

						
						//上期赢利率
						JSONObject ended_qi = AndroidUtils.getJsonObject(subJsonObject, "ended_qi");
						
						// The last period's profit rate comes from the nested "ended_qi" object,
						// with 0.0 as the fallback.
						zhuanjiatuan.yinglilv_shangqi = AndroidUtils.getJsonDouble(ended_qi, "yinglilv", 0.0);


						//团长TeamLeader
						JSONObject user = AndroidUtils.getJsonObject(subJsonObject, "user");
						// This local variable shadows the userInfo field, so the team leader's
						// data goes only into user_tuanzhang and the profile parsed above is left
						// untouched. The photo is read from "photo_url" here, unlike the profile's
						// "photo" key.
						UserInfo userInfo = new UserInfo();
						userInfo.userid = AndroidUtils.getJsonInt(user, "user_id", 0);
						userInfo.photo = AndroidUtils.getJsonString(user, "photo_url", "");
						userInfo.username = AndroidUtils.getJsonString(user, "username", "");
						userInfo.is_vip = AndroidUtils.getJsonInt(user, "is_vip", 0);
						zhuanjiatuan.user_tuanzhang = userInfo;
	

						JSONArray qi =  AndroidUtils.getJsonArray(subJsonObject, "qi");
						
						// A period with time_status 0 becomes zhuanjiatuan_next, and one with 1
						// becomes zhuanjiatuan_dangqian. Any other status is skipped. If several
						// periods share a status, the later one in the array overwrites the
						// earlier, and have_next or have_dangqian is set only when a matching
						// period is found.
						for(int j=0 ; j<qi.length() ; j++){
							JSONObject subObject = qi.getJSONObject(j);
							
							
							int time_status = AndroidUtils.getJsonInt(subObject, "time_status", 0);
							
							// Both branches build the period in the same way and differ only in
							// where it is stored. Start and end times use the same 28800-second
							// shift and format as comment times, and 0 gives an empty string.
							if(time_status ==0){
								ZhuanJiaTuan_Qi tempzhuanjiatuan = new ZhuanJiaTuan_Qi();
								
								tempzhuanjiatuan.id = AndroidUtils.getJsonInt(subObject, "id", 0);
								tempzhuanjiatuan.tuan_id = AndroidUtils.getJsonInt(subObject, "tuan_id", 0);
								long time = AndroidUtils.getJsonLong(subObject, "start_time",0);
								if(time == 0){
									tempzhuanjiatuan.start_time = "";
								}else{
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
									Date dt = new Date((time - 8*3600)*1000);  
									tempzhuanjiatuan.start_time = sdf.format(dt);  
								}
								
								time = AndroidUtils.getJsonLong(subObject, "end_time",0);
								if(time == 0){
									tempzhuanjiatuan.end_time = "";
								}else{
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
									Date dt = new Date((time - 8*3600)*1000);  
									tempzhuanjiatuan.end_time = sdf.format(dt);  
								}
								
								tempzhuanjiatuan.qishu = AndroidUtils.getJsonString(subObject, "qishu", "");
								tempzhuanjiatuan.shoufei_qiubi = AndroidUtils.getJsonInt(subObject, "shoufei_qiubi", 0);

								tempzhuanjiatuan.yinglilv = AndroidUtils.getJsonDouble(subObject, "yinglilv", 0.0);
								tempzhuanjiatuan.shenglv = AndroidUtils.getJsonDouble(subObject, "shenglv", 0.0);
								tempzhuanjiatuan.time_status = AndroidUtils.getJsonInt(subObject, "time_status", 0);
								tempzhuanjiatuan.is_bought = AndroidUtils.getJsonInt(subObject, "is_bought", 0);
								tempzhuanjiatuan.buy_count = AndroidUtils.getJsonInt(subObject, "buy_count", 0);


								tempzhuanjiatuan.min_jc_num = AndroidUtils.getJsonInt(subObject, "min_jc_num", 0);
								

								zhuanjiatuan.zhuanjiatuan_next = tempzhuanjiatuan;
								
								zhuanjiatuan.have_next = true;
								
								
							}else if(time_status ==1){
								ZhuanJiaTuan_Qi tempzhuanjiatuan = new ZhuanJiaTuan_Qi();
								
								tempzhuanjiatuan.id = AndroidUtils.getJsonInt(subObject, "id", 0);
								tempzhuanjiatuan.tuan_id = AndroidUtils.getJsonInt(subObject, "tuan_id", 0);
								long time = AndroidUtils.getJsonLong(subObject, "start_time",0);
								if(time == 0){
									tempzhuanjiatuan.start_time = "";
								}else{
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
									Date dt = new Date((time - 8*3600)*1000);  
									tempzhuanjiatuan.start_time = sdf.format(dt);  
								}
								
								time = AndroidUtils.getJsonLong(subObject, "end_time",0);
								if(time == 0){
									tempzhuanjiatuan.end_time = "";
								}else{
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
									Date dt = new Date((time - 8*3600)*1000);  
									tempzhuanjiatuan.end_time = sdf.format(dt);  
								}
								
								tempzhuanjiatuan.qishu = AndroidUtils.getJsonString(subObject, "qishu", "");
								tempzhuanjiatuan.shoufei_qiubi = AndroidUtils.getJsonInt(subObject, "shoufei_qiubi", 0);

								tempzhuanjiatuan.yinglilv = AndroidUtils.getJsonDouble(subObject, "yinglilv", 0.0);
								tempzhuanjiatuan.shenglv = AndroidUtils.getJsonDouble(subObject, "shenglv", 0.0);
								tempzhuanjiatuan.time_status = AndroidUtils.getJsonInt(subObject, "time_status", 0);
								tempzhuanjiatuan.is_bought = AndroidUtils.getJsonInt(subObject, "is_bought", 0);
								tempzhuanjiatuan.buy_count = AndroidUtils.getJsonInt(subObject, "buy_count", 0);


								tempzhuanjiatuan.min_jc_num = AndroidUtils.getJsonInt(subObject, "min_jc_num", 0);
								

								zhuanjiatuan.zhuanjiatuan_dangqian = tempzhuanjiatuan;
								
								zhuanjiatuan.have_dangqian = true;
								
							}

						}
					}
					
				}else if("jingcai".equals(_more)){
					
					// Picks use the same gating as the feed: nothing is read unless total is
					// positive.
					JSONObject jingcai = AndroidUtils.getJsonObject(jsonObject, "jingcai");
					total = AndroidUtils.getJsonInt(jingcai, "total", 0);
					
					if(total > 0 ){
						JSONArray jingcai_array = jingcai.getJSONArray("jingcai");
						
						for(int i=0 ; i<jingcai_array.length() ; i++){
							// This overload of GetJingCaiInfoByJson receives no author details, so
							// the author fields are filled in just after it.
							JingCaiInfo model = JsonUtils.GetJingCaiInfoByJson(jingcai_array.getJSONObject(i));
							
							
							// The author fields come from the profile parsed earlier in this call,
							// so the profile must be read before this loop. user_id is the id that
							// was requested, not one taken from the reply.
							model.photo_url = userInfo.photo;
							model.user_id = _user_id;
							model.username = userInfo.username;
							model.is_vip = userInfo.is_vip;
							
							
							jingcaiVec.add(model);
							
						}
						
						
					}
				
				}
				
				
			}
		}catch(Exception e){
			// Uses the same code as a server error, so callers can tell the two apart only by the
			// description.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		// On success nothing is set on the packet here, and callers read the parsed data from the
		// public fields.
		return result;
	}
	
}
