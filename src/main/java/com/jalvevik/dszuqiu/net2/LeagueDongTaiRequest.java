/*
 * Fetches one page of dongtai items for a league and returns them, parsed into DongTaiInfo
 * objects, paired with the server's total. Each item gets its common fields from JsonUtils and an
 * optional attached race. It then gets one of three payloads chosen by sync_type: a jingcai entry
 * filled with its race's league and team names, a race comment with its race, or a list of photos
 * for any other value. A status other than 200 yields a ResultError with the server's error text.
 * Any exception outside the photo loop discards the whole page as code "99" with
 * "ConnectException".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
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

/**
 * @通用分页数据接口
 * @联赛动态
 */
public class LeagueDongTaiRequest extends BaseRequest<Pair<Vector<DongTaiInfo>, Integer>> {
    public static final String TAG = "LeagueDongTaiRequest";
    private Map<String, String> mQueryParams;

    public LeagueDongTaiRequest(String token, int league_id, int page, int per_page, Response.Listener<BaseResponse<Pair<Vector<DongTaiInfo>, Integer>>> listener,
                                Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);
        setTag(TAG);

        // Capacity 4 matches the four keys put below.
        mQueryParams = new ArrayMap<String, String>(4);
        mQueryParams.put("token", token);
        mQueryParams.put("league_id", String.valueOf(league_id));
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v9/league/dongtai";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Pair<Vector<DongTaiInfo>, Integer>>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        Vector<DongTaiInfo> dongtaiInfoVec = new Vector<DongTaiInfo>();

        try {
            int errorCode = jsonObject.getInt("status");

            if (errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            }

            int total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
            // The dongtai array is read only when total is positive, so total 0 yields an empty
            // vector paired with 0.
            if (total > 0) {
                JSONArray dongtai = jsonObject.getJSONArray("dongtai");
                for (int i = 0; i < dongtai.length(); i++) {
                    JSONObject subJsonObject = dongtai.getJSONObject(i);

                    DongTaiInfo model = JsonUtils.GetDongTaiInfoByJson(subJsonObject);

                    // The race key is optional. has() decides the flag, and diaryInfo_tongbu_race
                    // stays unset when the key is absent.
                    if (subJsonObject.has("race")) {
                        model.is_have_tongbu_race = true;
                        DiaryInfo diaryInfo_tongbu_race = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(subJsonObject, "race"));
                        model.diaryInfo_tongbu_race = diaryInfo_tongbu_race;
                    } else {
                        model.is_have_tongbu_race = false;
                    }

                    // sync_type picks the payload. "jingcai" and "race_comment" need their nested
                    // objects, and any other value, including an empty one, falls through to the
                    // photo branch.
                    if (model.sync_type.equals("jingcai")) {
                        JSONObject jingcai = subJsonObject.getJSONObject("jingcai");
                        // The author's photo_url, user_id, username and is_vip are taken from the
                        // enclosing item and passed in, rather than read from the nested object by
                        // this code.
                        JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(jingcai, model.photo_url, model.user_id, model.username, model.is_vip);
                        // getJSONObject makes race mandatory here, so a jingcai item without it
                        // fails the whole page.
                        DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(jingcai.getJSONObject("race"));
                        // Race time, league names, team names and the half and end fields are
                        // copied from the parsed race into the jingcai entry. A null leaguesInfo,
                        // hostTeam or guestTeam would throw and fail the page.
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

                        // The same DiaryInfo object is also stored on the item, so both references
                        // point to one object.
                        model.diaryInfo = diaryInfo;
                    } else if (model.sync_type.equals("race_comment")) {
                        JSONObject comment = subJsonObject.getJSONObject("comment");
                        CommentInfo commentInfo = new CommentInfo();
                        commentInfo.id = AndroidUtils.getJsonInt(comment, "id", 0);
                        commentInfo.is_deleted = AndroidUtils.getJsonInt(comment, "is_deleted", 0);
                        commentInfo.race_id = AndroidUtils.getJsonInt(comment, "race_id", 0);
                        commentInfo.reply_to = AndroidUtils.getJsonInt(comment, "reply_to", 0);
                        commentInfo.comment = AndroidUtils.getJsonString(comment, "comment", "");
                        commentInfo.race_status = AndroidUtils.getJsonString(comment, "race_status", "");
                        commentInfo.race_score = AndroidUtils.getJsonString(comment, "race_score", "");
                        // A zero or absent add_time leaves the comment time empty.
                        long time = AndroidUtils.getJsonLong(comment, "add_time", 0L);
                        if (time == 0) {
                            commentInfo.add_time = "";
                        } else {
                            // No Locale is passed, so the device's default locale applies to
                            // formatting.
                            SimpleDateFormat sdf = new SimpleDateFormat(
                                    "yyyy/MM/dd HH:mm:ss");
                            // The seconds are shifted back by 28800 before being turned into
                            // milliseconds. For example, 1500028800 gives 1500000000000 ms,
                            // rendered in the device's time zone.
                            Date dt = new Date((time - 28800) * 1000);
                            commentInfo.add_time = sdf.format(dt);
                        }
                        model.commentInfo = commentInfo;

                        // The comment's race is read through AndroidUtils.getJsonObject, not the
                        // throwing getJSONObject used in the jingcai branch.
                        DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(comment, "race"));
                        model.diaryInfo = diaryInfo;
                    } else {
                        Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
                        // This inner catch swallows a missing or malformed photos array. The item
                        // is then kept with whatever pictures were parsed before the failure,
                        // possibly none.
                        try {
                            JSONArray photos = subJsonObject.getJSONArray("photos");
                            for (int j = 0; j < photos.length(); j++) {
                                JSONObject tempJsonObject = photos.getJSONObject(j);
                                PictureInfo pictureInfo = new PictureInfo();
                                pictureInfo.picture_f = AndroidUtils.getJsonString(tempJsonObject, "f", "");
                                pictureInfo.picture_t = AndroidUtils.getJsonString(tempJsonObject, "t", "");
                                pictureVec.add(pictureInfo);
                            }
                        } catch (Exception e) {
                        }
                        model.pictureVec = pictureVec;
                    }
                    // Every item that gets this far is appended, in the server's order.
                    dongtaiInfoVec.add(model);
                }
            }
            return Response.success(new BaseResponse<Pair<Vector<DongTaiInfo>, Integer>>(result, Pair.create(dongtaiInfoVec, total)), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
