/*
 * Loads a single post by dongtai_id and returns it as a DongTaiInfo. The constructor stores token
 * and id for getQueryParams, and parseNetworkResponse builds the base object with
 * GetDongTaiInfoByJson. It then records whether a top-level "race" is attached and adds data
 * chosen by sync_type: JingCaiInfo and DiaryInfo for "jingcai", CommentInfo and DiaryInfo for
 * "race_comment", a photo list otherwise. A status other than 200 returns the server's "error"
 * text with code "99"; any exception gives code "99" with "ConnectException".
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
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryDongTaiByIdRequest extends BaseRequest<DongTaiInfo> {
    public static final String TAG = "QueryDongTaiByIdRequest";
    /**
     * Filled once in the constructor with two entries and returned by getQueryParams without
     * copying.
     */
    private Map<String, String> mQueryParams;

    public QueryDongTaiByIdRequest(String token, int dongtai_id, Response.Listener<BaseResponse<DongTaiInfo>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        // Capacity 2 matches the two keys; dongtai_id is sent as its decimal string.
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("dongtai_id", String.valueOf(dongtai_id));
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v3/dongtai";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<DongTaiInfo>> parseNetworkResponse(NetworkResponse netResponse, String requestUrl, JSONObject jsonObject) {
        Response<BaseResponse<DongTaiInfo>> result;

        ResultPacket resultPacket =new ResultPacket();
        // Replaced by the parsed object on success; on the error paths it is never returned.
        DongTaiInfo dongtaiInfo = new DongTaiInfo();
        try {
            int status = jsonObject.getInt("status");
            if (status!=200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(jsonObject, "error",""));
                result = Response.error(new ResultError(resultPacket));
            }else {
                JSONObject dongtaoJsonObject = AndroidUtils.getJsonObject(jsonObject, "dongtai");
                dongtaiInfo = JsonUtils.GetDongTaiInfoByJson(dongtaoJsonObject);

                // is_have_tongbu_race is set in both branches, so it always reflects this reply.
                // diaryInfo_tongbu_race is set only when "race" is present.
                if (dongtaoJsonObject.has("race")) {
                    dongtaiInfo.is_have_tongbu_race = true;
                    JSONObject diaryJsonObject = AndroidUtils.getJsonObject(dongtaoJsonObject, "race");
                    DiaryInfo diaryInfo_tongbu_race = JsonUtils.GetDiaryInfoByJson(diaryJsonObject);
                    dongtaiInfo.diaryInfo_tongbu_race = diaryInfo_tongbu_race;
                }else{
                    dongtaiInfo.is_have_tongbu_race= false;
                }

                // sync_type, filled by GetDongTaiInfoByJson, selects exactly one of the three
                // branches below.
                if (dongtaiInfo.sync_type.equals("jingcai")) {
                    JSONObject jingcaiJsonObject = AndroidUtils.getJsonObject(dongtaoJsonObject, "jingcai");
                    // Poster fields from the base object are passed in, so GetDongTaiInfoByJson
                    // must run before this.
                    JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(jingcaiJsonObject,dongtaiInfo.photo_url,
                            dongtaiInfo.user_id,dongtaiInfo.username,dongtaiInfo.is_vip);
                    // This race is nested in the jingcai object and is separate from the top-level
                    // "race" handled above.
                    JSONObject diaryJsonObject = AndroidUtils.getJsonObject(jingcaiJsonObject, "race");
                    DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(diaryJsonObject);

                    // Race time, league and team names are copied from the DiaryInfo. A null
                    // leaguesInfo, hostTeam or guestTeam throws and fails the request through the
                    // catch.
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
                    // Uses org.json getJSONObject, which throws when "comment" is missing. A
                    // race_comment post without it fails the request instead of getting an empty
                    // comment.
                    JSONObject commentJsonObject = dongtaoJsonObject.getJSONObject("comment");
                    CommentInfo commentInfo = new CommentInfo();
                    commentInfo.id = AndroidUtils.getJsonInt(commentJsonObject, "id",0);
                    commentInfo.is_deleted = AndroidUtils.getJsonInt(commentJsonObject, "is_deleted",0);
                    commentInfo.race_id = AndroidUtils.getJsonInt(commentJsonObject, "race_id",0);
                    commentInfo.reply_to = AndroidUtils.getJsonInt(commentJsonObject, "reply_to",0);
                    commentInfo.comment = AndroidUtils.getJsonString(commentJsonObject, "comment","");
                    commentInfo.race_status = AndroidUtils.getJsonString(commentJsonObject, "race_status","");
                    commentInfo.race_score = AndroidUtils.getJsonString(commentJsonObject, "race_score","");

                    long add_time = AndroidUtils.getJsonLong(commentJsonObject, "add_time",0);
                    if (add_time == 0) {
                        commentInfo.add_time = "";
                    } else {
                        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        // Seconds shifted by 28800, then made milliseconds in long math. For
                        // example, add_time 1000000 gives Date(971200000), formatted in the
                        // device's default time zone; 0 gives "" instead.
                        Date dt = new Date((add_time - 28800) * 1000);
                        commentInfo.add_time = myFmt.format(dt);
                    }
                    dongtaiInfo.commentInfo = commentInfo;


                    // The race for this branch is read from inside the comment object.
                    JSONObject raceJsonObject = AndroidUtils.getJsonObject(commentJsonObject,"race");
                    DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(raceJsonObject);

                    dongtaiInfo.diaryInfo = diaryInfo;
                }else{
                    Vector<PictureInfo> pictureVec = new Vector<>();
                    // This inner catch stops at the first bad photo and keeps those already read,
                    // so photo errors never fail the request.
                    try {
                        JSONArray photo_array = AndroidUtils.getJsonArray(dongtaoJsonObject, "photos");
                        for (int j = 0; j < photo_array.length(); j++) {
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
                // Success wraps the decorated post with cache headers parsed from the HTTP
                // response.
                result = Response.success(new BaseResponse<>(resultPacket, dongtaiInfo), HttpHeaderParser.parseCacheHeaders(netResponse));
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
