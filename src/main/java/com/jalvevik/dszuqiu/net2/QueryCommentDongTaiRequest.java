/*
 * Loads one page of comments on a single dongtai post, the users who rewarded it, and optionally
 * the post itself, packing all of them into a DongTaiInfo_1. The constructor keeps need_dongtai
 * both as a query parameter and in a field, because parseNetworkResponse reads the dongtai block
 * only when that value is 1. Comments go through JsonUtils.GetCommentInfoByJson, and the reward
 * list is read on every successful reply. The post goes through GetDongTaiInfoByJson followed by a
 * sync_type branch like the one in the notification parser. A non-200 status or any thrown parse
 * error yields an error result instead.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo_1;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryCommentDongTaiRequest extends BaseRequest<DongTaiInfo_1> {

    public static final String TAG = "QueryCommentDongTaiRequest";

    /**
     * Only the value 1 triggers parsing of the post. Any other value, e.g. 0 or 2, leaves
     * dongtaiInfo_1.dongtaiInfo unset even though the server still received it.
     */
    private int _need_dongtai;

    private Map<String, String> mQueryParams;


    public QueryCommentDongTaiRequest(String token, int dongtai_id, int page, int per_page, int need_dongtai, Response.Listener<BaseResponse<DongTaiInfo_1>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);

        setTag(TAG);

        _need_dongtai = need_dongtai;

        // Capacity 6 matches the six keys. need_reward is always "1", and the reward block below
        // is parsed on every successful reply.
        mQueryParams = new ArrayMap<>(6);
        mQueryParams.put("token", token);
        mQueryParams.put("dongtai_id", String.valueOf(dongtai_id));
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
        mQueryParams.put("need_dongtai", String.valueOf(need_dongtai));
        mQueryParams.put("need_reward", String.valueOf(1));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/dongtai/comment";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @SuppressWarnings("TryWithIdenticalCatches")
    @Override
    protected Response<BaseResponse<DongTaiInfo_1>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        DongTaiInfo_1 dongtaiInfo_1 = new DongTaiInfo_1();

        try {
            // A missing or non-numeric "status" throws into the outer catch; a value other than
            // 200 returns the server's "error" text with code "99".
            int errorCode = jsonObject.getInt("status");

            if (errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            } else {
                // As with notifications, a total of 0 or less skips the "comments" array and
                // leaves an empty vector; a positive total with no array throws and fails the
                // page.
                dongtaiInfo_1.total = AndroidUtils.getJsonInt(jsonObject, "total", 0);

                Vector<CommentInfo> commentInfoVec = new Vector<CommentInfo>();
                if (0 < dongtaiInfo_1.total) {
                    JSONArray comments = jsonObject.getJSONArray("comments");
                    for (int i = 0; i < comments.length(); i++) {
                        // Each comment is delegated to the same JsonUtils helper the notification
                        // parser uses for its comment types.
                        CommentInfo model = JsonUtils.GetCommentInfoByJson(comments.getJSONObject(i));
                        commentInfoVec.add(model);
                    }
                }
                dongtaiInfo_1.commentInfoVec = commentInfoVec;

                // Read even when there are no comments. Each reward user keeps user_id as userid
                // and photo_url as photo, plus is_vip and amount.
                JSONObject reward = AndroidUtils.getJsonObject(jsonObject, "reward");
                JSONArray users = AndroidUtils.getJsonArray(reward, "users");
                Vector<UserInfo> rewardUserVec = new Vector<UserInfo>();
                for (int i = 0; i < users.length(); i++) {
                    UserInfo userInfo = new UserInfo();
                    JSONObject subJsonObject = users.getJSONObject(i);
                    userInfo.userid = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
                    userInfo.username = AndroidUtils.getJsonString(subJsonObject, "username", "");
                    userInfo.photo = AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
                    userInfo.is_vip = AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);
                    userInfo.amount = AndroidUtils.getJsonInt(subJsonObject, "amount", 0);
                    rewardUserVec.add(userInfo);
                }
                dongtaiInfo_1.rewardUserVec = rewardUserVec;

                // Only exactly 1 reads the post, matching the need_dongtai value sent in the
                // query.
                if (1 == _need_dongtai) {
                    JSONObject dongtai = AndroidUtils.getJsonObject(jsonObject, "dongtai");

                    DongTaiInfo dongtaiInfo = JsonUtils.GetDongTaiInfoByJson(dongtai);
                    // Carriage returns become newlines first, then doubled newlines collapse:
                    // "a\r\nb" turns into "a\n\nb" and then "a\nb". replace makes a single
                    // left-to-right pass, so four newlines in a row end up as two.
                    dongtaiInfo.dongtai = dongtaiInfo.dongtai.replace("\r", "\n");
                    dongtaiInfo.dongtai = dongtaiInfo.dongtai.replace("\n\n", "\n");

                    // A "race" key directly on the post sets the synced-race flag and its own
                    // DiaryInfo, separate from the race read in the jingcai or comment branches
                    // below.
                    if (dongtai.has("race")) {
                        dongtaiInfo.is_have_tongbu_race = true;
                        DiaryInfo diaryInfo_tongbu_race = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(dongtai, "race"));
                        dongtaiInfo.diaryInfo_tongbu_race = diaryInfo_tongbu_race;
                    } else {
                        dongtaiInfo.is_have_tongbu_race = false;
                    }

                    // Same three-way sync_type branch as the notification parser: jingcai,
                    // race_comment, and otherwise photos plus an optional league.
                    if (dongtaiInfo.sync_type.equals("jingcai")) {
                        JSONObject jingcai = AndroidUtils.getJsonObject(dongtai, "jingcai");
                        JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(jingcai, dongtaiInfo.photo_url, dongtaiInfo.user_id, dongtaiInfo.username, dongtaiInfo.is_vip);

                        DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(jingcai, "race"));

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
                    } else if (dongtaiInfo.sync_type.equals("race_comment")) {
                        // Required; a missing "comment" throws and fails the whole reply, comments
                        // and rewards included.
                        JSONObject comment = dongtai.getJSONObject("comment");

                        CommentInfo commentInfo = new CommentInfo();
                        commentInfo.id = AndroidUtils.getJsonInt(comment, "id", 0);
                        commentInfo.is_deleted = AndroidUtils.getJsonInt(comment, "is_deleted", 0);
                        commentInfo.race_id = AndroidUtils.getJsonInt(comment, "race_id", 0);
                        commentInfo.reply_to = AndroidUtils.getJsonInt(comment, "reply_to", 0);
                        commentInfo.comment = AndroidUtils.getJsonString(comment, "comment", "");
                        commentInfo.race_status = AndroidUtils.getJsonString(comment, "race_status", "");
                        commentInfo.race_score = AndroidUtils.getJsonString(comment, "race_score", "");

                        // 0 gives ""; otherwise the value is shifted back 28800 seconds,
                        // multiplied into milliseconds and formatted locally, as for every
                        // add_time here.
                        long time = AndroidUtils.getJsonLong(comment, "add_time", 0);
                        if (0 == time) {
                            commentInfo.add_time = "";
                        } else {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                            Date dt = new Date((time - 28800) * 1000);
                            commentInfo.add_time = sdf.format(dt);
                        }
                        dongtaiInfo.commentInfo = commentInfo;


                        DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(comment, "race"));
                        dongtaiInfo.diaryInfo = diaryInfo;
                    } else {
                        Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
                        // Photo errors are swallowed, leaving pictureVec empty or partly filled
                        // without failing the reply.
                        try
                        {
                            JSONArray photos = AndroidUtils.getJsonArray(dongtai, "photos");
                            for (int j = 0; j < photos.length(); j++) {
                                JSONObject tempJsonObject = photos.getJSONObject(j);

                                PictureInfo pictureInfo = new PictureInfo();
                                pictureInfo.picture_f = AndroidUtils.getJsonString(tempJsonObject, "f", "");
                                pictureInfo.picture_t = AndroidUtils.getJsonString(tempJsonObject, "t", "");

                                pictureVec.add(pictureInfo);
                            }
                        }
                        catch (Exception e)
                        {
                            ;
                        }
                        dongtaiInfo.pictureVec = pictureVec;


                        // A "league" key yields a LeaguesInfo with id and three names and sets
                        // is_liansaizixun to 1; without it the flag is 0 and leagueInfo is
                        // untouched. This runs only in this branch, so jingcai and race_comment
                        // posts never set the flag here.
                        if (dongtai.has("league")) {
                            JSONObject league = AndroidUtils.getJsonObject(dongtai, "league");

                            LeaguesInfo leaguesInfo = new LeaguesInfo();
                            leaguesInfo.id = AndroidUtils.getJsonInt(league, "id", 0);
                            leaguesInfo.name = AndroidUtils.getJsonString(league, "name", "");
                            leaguesInfo.standard_name = AndroidUtils.getJsonString(league, "standard_name", "");
                            leaguesInfo.sb_name = AndroidUtils.getJsonString(league, "sb_name", "");
                            dongtaiInfo.leagueInfo = leaguesInfo;

                            dongtaiInfo.is_liansaizixun = 1;
                        } else {
                            dongtaiInfo.is_liansaizixun = 0;
                        }
                    }

                    dongtaiInfo_1.dongtaiInfo = dongtaiInfo;
                }
                // dongtaiInfo is present in the result only when need_dongtai was 1.
                return Response.success(new BaseResponse<DongTaiInfo_1>(result, dongtaiInfo_1), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Any parse exception discards everything read so far and reports code "99" with
            // "ConnectException", whatever the actual cause.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
