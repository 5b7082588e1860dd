/*
 * Fetches one page of the user's comment notifications, parses each into a NotificationInfo and
 * returns them paired with the server's total count. The constructor stores token, page and
 * per_page for getQueryParams, getApiPath names the endpoint, and parseNetworkResponse does the
 * rest. Each notification gets its id, user, type, formatted time and comment. Its type then picks
 * the extra object: a ScoreInfo for "race_comment", a DongTaiInfo for "dongtai_comment", nothing
 * for other types. Inside a DongTaiInfo the sync_type chooses jingcai data, a race comment or a
 * photo list. A status other than 200, or any exception, gives error code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.NotificationInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryCommentXiaoXiRequest extends BaseRequest<Pair<Vector<NotificationInfo>,Integer>> {
    public static final String TAG = "QueryCommentXiaoXiRequest";
    /**
     * Filled once by the constructor and returned by getQueryParams without copying.
     */
    private Map<String, String> mQueryParams;


    public QueryCommentXiaoXiRequest(String token, int page, int per_page, Response.Listener<BaseResponse<Pair<Vector<NotificationInfo>,Integer>>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        // Capacity 3 matches the three keys put below; page and per_page are sent as decimal
        // strings.
        mQueryParams = new ArrayMap<>(3);
        mQueryParams.put("token", token);
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v3/user/notification/comment";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Pair<Vector<NotificationInfo>,Integer>>> parseNetworkResponse(NetworkResponse netResponse, String requestUrl, JSONObject jsonObject) {
        Response<BaseResponse<Pair<Vector<NotificationInfo>, Integer>>> result;

        ResultPacket resultPacket =new ResultPacket();
        // Stays empty when total is zero or negative, and is still returned as a success in that
        // case.
        Vector<NotificationInfo> notificationInfoVec =new Vector<>();
        try {
            int status = jsonObject.getInt("status");
            if (status!=200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(jsonObject, "error",""));
                result = Response.error(new ResultError(resultPacket));
            }else {
                // total comes straight from the server and goes into the Pair unchanged. It is not
                // counted from the array, so the Pair's second value can differ from the vector's
                // size.
                int total = AndroidUtils.getJsonInt(jsonObject, "total",0);
                if (total>0) {
                    JSONArray notification_array = AndroidUtils.getJsonArray(jsonObject, "notifications");
                    for(int i=0;i<notification_array.length();i++){
                        NotificationInfo notificationInfo = new NotificationInfo();
                        JSONObject tempObject = notification_array.getJSONObject(i);
                        notificationInfo.id = AndroidUtils.getJsonInt(tempObject, "id",0);
                        notificationInfo.user_id = AndroidUtils.getJsonInt(tempObject, "user_id",0);
                        // type decides which extra object is attached further down; types matching
                        // neither branch keep only the fields read before it.
                        notificationInfo.type = AndroidUtils.getJsonString(tempObject, "type","");

                        // A missing or zero add_time gives an empty string rather than a date.
                        long add_time = AndroidUtils.getJsonLong(tempObject, "add_time",0);
                        if (add_time == 0) {
                            notificationInfo.add_time = "";
                        } else {
                            SimpleDateFormat myFmt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                            // The seconds value is shifted by 28800 before turning into
                            // milliseconds: add_time 1000000 gives new Date((1000000 - 28800) *
                            // 1000) = Date(971200000). The math runs in long, so it does not wrap
                            // at int range. SimpleDateFormat then formats in the device's default
                            // time zone.
                            Date dt = new Date((add_time - 28800) * 1000);
                            notificationInfo.add_time = myFmt.format(dt);
                        }

                        // The comment object is parsed for every notification, before the type
                        // branch.
                        JSONObject commentJsonObject = AndroidUtils.getJsonObject(tempObject, "comment");
                        CommentInfo commentInfo = JsonUtils.GetCommentInfoByJson(commentJsonObject);
                        notificationInfo.commentInfo = commentInfo;

                        if(notificationInfo.type.equals("race_comment")){
                            JSONObject raceJsonObject = AndroidUtils.getJsonObject(tempObject, "race");
                            ScoreInfo scoreInfo = new ScoreInfo();
                            scoreInfo.id = AndroidUtils.getJsonInt(raceJsonObject, "id",0);
                            // org.json's getJSONObject throws when "league", "host" or "guest" is
                            // missing. That aborts the whole page through the outer catch rather
                            // than skipping this one notification.
                            JSONObject leagueJsonObject = raceJsonObject.getJSONObject("league");
                            scoreInfo.leagueFullName = AndroidUtils.getJsonString(leagueJsonObject, "name","");
                            scoreInfo.leagueName = AndroidUtils.getJsonString(leagueJsonObject, "short_name","");
                            JSONObject host_JsonObject = raceJsonObject.getJSONObject("host");
                            scoreInfo.host_name = AndroidUtils.getJsonString(host_JsonObject, "name","");
                            JSONObject guest_JsonObject = raceJsonObject.getJSONObject("guest");
                            scoreInfo.guest_name = AndroidUtils.getJsonString(guest_JsonObject, "name","");
                            scoreInfo.status = AndroidUtils.getJsonString(tempObject, "status_num","");
                            notificationInfo.scoreInfo = scoreInfo;
                        }else if(notificationInfo.type.equals("dongtai_comment")){
                            // The post is built field by field here rather than through a shared
                            // helper, then extended below according to its sync_type.
                            JSONObject dongtaiJsonObject = AndroidUtils.getJsonObject(tempObject, "dongtai");
                            DongTaiInfo dongtaiInfo = new DongTaiInfo();
                            dongtaiInfo.id = AndroidUtils.getJsonInt(dongtaiJsonObject, "id",0);
                            dongtaiInfo.title = AndroidUtils.getJsonString(dongtaiJsonObject, "title","");
                            dongtaiInfo.dongtai = AndroidUtils.getJsonString(dongtaiJsonObject, "dongtai","");
                            dongtaiInfo.is_deleted = AndroidUtils.getJsonInt(dongtaiJsonObject, "is_deleted",0);
                            dongtaiInfo.sync_type = AndroidUtils.getJsonString(dongtaiJsonObject, "sync_type","");
                            dongtaiInfo.is_quiz = AndroidUtils.getJsonInt(dongtaiJsonObject, "is_quiz",0);
                            dongtaiInfo.is_zhuanti = AndroidUtils.getJsonInt(dongtaiJsonObject, "is_zhuanti",0);
                            // Same 28800-second shift and zero-to-empty rule as the notification
                            // time above, applied to the post's own add_time.
                            long add_time_dongtai = AndroidUtils.getJsonLong(dongtaiJsonObject, "add_time",0);
                            if (add_time_dongtai == 0) {
                                dongtaiInfo.add_time = "";
                            } else {
                                SimpleDateFormat myFmt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((add_time_dongtai - 28800) * 1000);
                                dongtaiInfo.add_time = myFmt.format(dt);
                            }
                            dongtaiInfo.comment_cnt = AndroidUtils.getJsonInt(dongtaiJsonObject, "comment_cnt",0);
                            // Poster fields come from the nested "user" object, not from the post
                            // object itself.
                            JSONObject userJsonObject = AndroidUtils.getJsonObject(dongtaiJsonObject, "user");
                            dongtaiInfo.user_id = AndroidUtils.getJsonInt(userJsonObject, "user_id",0);
                            dongtaiInfo.username = AndroidUtils.getJsonString(userJsonObject, "username","");
                            dongtaiInfo.photo_url = AndroidUtils.getJsonString(userJsonObject, "photo_url","");
                            dongtaiInfo.is_vip = AndroidUtils.getJsonInt(userJsonObject, "is_vip",0);
                            dongtaiInfo.is_followed = AndroidUtils.getJsonInt(userJsonObject, "is_followed",0);
                            dongtaiInfo.bangdan_type = AndroidUtils.getJsonString(userJsonObject, "bangdan_type","");
                            dongtaiInfo.bangdan_order = AndroidUtils.getJsonInt(userJsonObject, "bangdan_order",0);

                            // sync_type picks one of three shapes. "jingcai" attaches a
                            // JingCaiInfo plus its race DiaryInfo, and "race_comment" attaches a
                            // CommentInfo plus its race DiaryInfo. Any other value, including "",
                            // reads a photo list.
                            if (dongtaiInfo.sync_type.equals("jingcai")) {
                                JSONObject jingcaiJsonObject = AndroidUtils.getJsonObject(dongtaiJsonObject, "jingcai");
                                // The poster's photo_url, user_id, username and is_vip read above
                                // are passed in, so those reads must come before this call.
                                JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(jingcaiJsonObject,dongtaiInfo.photo_url,
                                        dongtaiInfo.user_id,dongtaiInfo.username,dongtaiInfo.is_vip);

                                // The race sits inside the jingcai object, not directly inside the
                                // post.
                                JSONObject diaryJsonObject = AndroidUtils.getJsonObject(jingcaiJsonObject, "race");

                                DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(diaryJsonObject);

                                // Race time, league and team names are copied from the parsed
                                // DiaryInfo into the JingCaiInfo. If leaguesInfo, hostTeam or
                                // guestTeam is null, the exception fails the whole page.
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
                                JSONObject dongtaiCommentJsonObject = AndroidUtils.getJsonObject(dongtaiJsonObject, "comment");
                                // Built field by field rather than through GetCommentInfoByJson,
                                // and it uses the same time rule as above.
                                CommentInfo commentInfo_dongtai = new CommentInfo();
                                commentInfo_dongtai.id = AndroidUtils.getJsonInt(dongtaiCommentJsonObject, "id",0);
                                commentInfo_dongtai.is_deleted = AndroidUtils.getJsonInt(dongtaiCommentJsonObject, "is_deleted",0);
                                commentInfo_dongtai.race_id = AndroidUtils.getJsonInt(dongtaiCommentJsonObject, "race_id",0);
                                commentInfo_dongtai.reply_to = AndroidUtils.getJsonInt(dongtaiCommentJsonObject, "reply_to",0);
                                commentInfo_dongtai.comment = AndroidUtils.getJsonString(dongtaiCommentJsonObject, "comment","");
                                long add_time_dong = AndroidUtils.getJsonLong(dongtaiCommentJsonObject, "add_time",0);
                                if (add_time_dong == 0) {
                                    commentInfo_dongtai.add_time = "";
                                } else {
                                    SimpleDateFormat myFmt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                    Date dt = new Date((add_time_dong - 28800) * 1000);
                                    commentInfo_dongtai.add_time = myFmt.format(dt);
                                }
                                commentInfo_dongtai.race_score = AndroidUtils.getJsonString(dongtaiCommentJsonObject, "race_score","");
                                commentInfo_dongtai.race_status = AndroidUtils.getJsonString(dongtaiCommentJsonObject, "race_status","");
                                dongtaiInfo.commentInfo = commentInfo_dongtai;
                                // Here the race is nested inside the comment object, not inside a
                                // jingcai object as in the branch above.
                                JSONObject raceJsonObject = AndroidUtils.getJsonObject(dongtaiCommentJsonObject, "race");
                                DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(raceJsonObject);
                                dongtaiInfo.diaryInfo = diaryInfo;
                            }else{
                                Vector<PictureInfo> pictureVec = new Vector<>();
                                // This inner catch stops reading photos at the first failure and
                                // keeps those already added, so a bad photo list never fails the
                                // notification or the page.
                                try {
                                    JSONArray photo_array = AndroidUtils.getJsonArray(dongtaiJsonObject, "photos");
                                    for(int j=0; j<photo_array.length(); j++){
                                        JSONObject temPhotoJSONObject = photo_array.getJSONObject(j);
                                        PictureInfo pictureInfo = new PictureInfo();
                                        pictureInfo.picture_f = AndroidUtils.getJsonString(temPhotoJSONObject, "f","");
                                        pictureInfo.picture_t = AndroidUtils.getJsonString(temPhotoJSONObject, "t","");
                                        pictureVec.add(pictureInfo);
                                    }
                                } catch (Exception e) {

                                }
                                dongtaiInfo.pictureVec = pictureVec;
                            }
                            notificationInfo.dongtaiInfo = dongtaiInfo;
                        }
                        // Each notification is added whatever its type, in array order.
                        notificationInfoVec.add(notificationInfo);
                    }
                }
                // Success carries a ResultPacket with no error fields set here and
                // Pair(notifications, total), plus cache headers parsed from the HTTP response.
                result = Response.success(new BaseResponse<>(resultPacket, Pair.create(notificationInfoVec,total)), HttpHeaderParser.parseCacheHeaders(netResponse));
            }
        }catch (Exception e) {
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            result = Response.error(new ResultError(resultPacket));
        }
        return result;
    }
}
