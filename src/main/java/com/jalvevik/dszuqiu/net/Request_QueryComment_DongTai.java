/*
 * Queries one page of comments on a single dongtai post, together with the users who rewarded it
 * and, on request, the post itself. The constructor stores the token, post id, paging values and
 * need_dongtai flag. DoBeforeSendData turns these into the request JSON. DoResponseData parses the
 * reply into the public fields commentInfoVec, rewardUserVec, dongtaiInfo and total, and reports
 * failure through the returned ResultPacket. The public fields hold results only after
 * DoResponseData has run.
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
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QueryComment_DongTai extends RequsetBase {

	private String _token;
	private int _dongtai_id;
	private int _page;
	private int _per_page;
	/**
	 * Sent to the server unchanged; DoResponseData also checks it against 1, so any other value
	 * leaves the dongtai object in the reply unparsed.
	 */
	private int _need_dongtai;
	
	public Vector<CommentInfo> commentInfoVec;
	public Vector<UserInfo> rewardUserVec;
	/**
	 * Assigned only when _need_dongtai is 1; otherwise it keeps its previous value, null on a
	 * fresh instance.
	 */
	public DongTaiInfo dongtaiInfo;
	/**
	 * Server-reported comment count that gates the comment loop: a reply with total 0 leaves
	 * commentInfoVec empty even if it carries a comments array.
	 */
	public int total;
	
	public Request_QueryComment_DongTai(Context context, String token, int dongtai_id, int page, int per_page, int need_dongtai) {
		super(context);
		
		_token = token;
		_dongtai_id = dongtai_id;
		_page = page;
		_per_page = per_page;
		_need_dongtai = need_dongtai;
		
		// Appended to the URL prefix inherited from the parent class, so the endpoint path is
		// relative to it.
		_url += "v3/dongtai/comment";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("dongtai_id", _dongtai_id);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
			_requestJson.put("need_dongtai", _need_dongtai);
			// Rewards are requested on every call, which is why DoResponseData reads the reward
			// block without checking a flag.
			_requestJson.put("need_reward", 1);
		} catch (Exception exception) {

		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String responseData) {
		ResultPacket packet = new ResultPacket();
		// Both lists are recreated on each parse, so results never pile up across calls; after an
		// exception they keep whatever had been added before it.
		commentInfoVec = new Vector<CommentInfo>();
		rewardUserVec = new Vector<UserInfo>();
		try {
			JSONObject jsonObject = new JSONObject(responseData);
			int status = jsonObject.getInt("status");
			// Any status other than 200 gives result code 99 and the server's error text, or an
			// empty string when the reply has none; nothing else is parsed.
			if (status != 200) {
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(jsonObject,"error", ""));
			} else {
				total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
				if (total > 0)
				{
					// getJSONArray throws when comments is absent, and the outer catch then
					// reports the whole response as an error.
					JSONArray commentArray = jsonObject.getJSONArray("comments");
					for (int i = 0; i < commentArray.length(); i++) 
					{
						CommentInfo info = JsonUtils.GetCommentInfoByJson(commentArray.getJSONObject(i));
						commentInfoVec.add(info);
					}
				}
				JSONObject rewardJsonObject = AndroidUtils.getJsonObject(jsonObject, "reward");
				JSONArray rewardUserArray = AndroidUtils.getJsonArray(rewardJsonObject, "users");
				for (int i = 0; i < rewardUserArray.length(); i++)
				{
					UserInfo userInfo = new UserInfo();
					JSONObject tempObject = rewardUserArray.getJSONObject(i);
					userInfo.userid = AndroidUtils.getJsonInt(tempObject, "user_id", 0);
					userInfo.username = AndroidUtils.getJsonString(tempObject, "username", "");
					userInfo.photo = AndroidUtils.getJsonString(tempObject, "photo_url", "");
					userInfo.is_vip = AndroidUtils.getJsonInt(tempObject, "is_vip", 0);
					userInfo.amount = AndroidUtils.getJsonInt(tempObject, "amount", 0);
					rewardUserVec.add(userInfo);
				}
				if (_need_dongtai == 1)
				{
					JSONObject tempJsonObject = AndroidUtils.getJsonObject(jsonObject, "dongtai");
					dongtaiInfo = JsonUtils.GetDongTaiInfoByJson(tempJsonObject);
					// Every carriage return becomes a newline, then non-overlapping newline pairs
					// are collapsed in a single pass: "a\r\nb" turns into "a\n\nb" and then
					// "a\nb", while a run of three newlines only drops to two.
					dongtaiInfo.dongtai = dongtaiInfo.dongtai.replace("\r", "\n");
					dongtaiInfo.dongtai = dongtaiInfo.dongtai.replace("\n\n", "\n");
					
				
					// is_have_tongbu_race tells readers whether diaryInfo_tongbu_race was filled
					// by this parse.
					if (tempJsonObject.has("race"))
					{
						dongtaiInfo.is_have_tongbu_race = true;
						DiaryInfo diaryInfo_tongbu_race = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(tempJsonObject, "race"));
						dongtaiInfo.diaryInfo_tongbu_race = diaryInfo_tongbu_race;
					}
					else
					{
						dongtaiInfo.is_have_tongbu_race = false;
					}
					
					
					// sync_type selects one of three shapes: a jingcai entry, a race comment, or a
					// plain post with photos and an optional league.
					if (dongtaiInfo.sync_type.equals("jingcai"))
					{
						JSONObject tempObject = AndroidUtils.getJsonObject(tempJsonObject, "jingcai");
						// The jingcai entry takes the post author's photo, id, name and vip flag;
						// its race time, league and team names and scores are then copied from the
						// DiaryInfo parsed from the jingcai's own race object.
						JingCaiInfo jingcaiInfo= JsonUtils.GetJingCaiInfoByJson(tempObject, dongtaiInfo.photo_url, dongtaiInfo.user_id, dongtaiInfo.username, dongtaiInfo.is_vip);
						DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(tempObject, "race"));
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
					}
					else if (dongtaiInfo.sync_type.equals("race_comment"))
					{
						// getJSONObject throws when comment is missing, failing the whole response
						// rather than just this branch.
						JSONObject tempObject = tempJsonObject.getJSONObject("comment");
						CommentInfo commentInfo = new CommentInfo();
						commentInfo.id = AndroidUtils.getJsonInt(tempObject, "id", 0);
						commentInfo.is_deleted = AndroidUtils.getJsonInt(tempObject, "is_deleted", 0);
						commentInfo.race_id = AndroidUtils.getJsonInt(tempObject, "race_id", 0);
						commentInfo.reply_to = AndroidUtils.getJsonInt(tempObject, "reply_to", 0);
						commentInfo.comment = AndroidUtils.getJsonString(tempObject, "comment", "");
						commentInfo.race_status = AndroidUtils.getJsonString(tempObject, "race_status", "");
						commentInfo.race_score = AndroidUtils.getJsonString(tempObject, "race_score", "");
						long time = AndroidUtils.getJsonLong(tempObject, "add_time", 0);	
						if (time == 0)
						{
							commentInfo.add_time = "";
						}
						else
						{
							SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							// The epoch-seconds value is moved back eight hours before being
							// scaled to milliseconds and formatted in the device's default time
							// zone. For example, 1000000 gives (1000000 - 28800) * 1000 =
							// 971200000 ms.
							Date date = new Date((time - 8*3600) * 1000);
							commentInfo.add_time = format.format(date);
						}
						dongtaiInfo.commentInfo = commentInfo;
						DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(tempObject,"race"));
						dongtaiInfo.diaryInfo = diaryInfo;
					}
					else
					{
						// The photo loop has its own catch, so a malformed photos array keeps the
						// entries read so far instead of failing the response.
						Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
						try
						{
							JSONArray pictureArray = AndroidUtils.getJsonArray(tempJsonObject, "photos");
							for (int i = 0; i < pictureArray.length(); i++)
							{
								JSONObject tempJsonObject2 = pictureArray.getJSONObject(i);
								PictureInfo pictureInfo = new PictureInfo();
								pictureInfo.picture_f = AndroidUtils.getJsonString(tempJsonObject2, "f", "");
								pictureInfo.picture_t = AndroidUtils.getJsonString(tempJsonObject2, "t", "");
								pictureVec.add(pictureInfo);
							}
						}catch(Exception ex){}
					dongtaiInfo.pictureVec = pictureVec;
					
					// is_liansaizixun becomes 1 only when a league object is present; neither it
					// nor leagueInfo is set for jingcai or race_comment posts.
					if (tempJsonObject.has("league"))
					{
						JSONObject leagueObject = AndroidUtils.getJsonObject(tempJsonObject, "league");
						LeaguesInfo leaguesInfo = new LeaguesInfo();
						leaguesInfo.id = AndroidUtils.getJsonInt(leagueObject, "id", 0);
						leaguesInfo.name = AndroidUtils.getJsonString(leagueObject, "name", "");
						leaguesInfo.standard_name = AndroidUtils.getJsonString(leagueObject, "standard_name", "");
						leaguesInfo.sb_name = AndroidUtils.getJsonString(leagueObject, "sb_name", "");
						dongtaiInfo.leagueInfo = leaguesInfo;
						dongtaiInfo.is_liansaizixun = 1;
					}
					else
					{
						dongtaiInfo.is_liansaizixun = 0;
					}
					}
					
				}
				
			}

		} catch (Exception e) {
			// Every exception raised while parsing, not only network ones, is reported with code
			// 99 and the fixed text ConnectException.
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}
		return packet;
	}

}
