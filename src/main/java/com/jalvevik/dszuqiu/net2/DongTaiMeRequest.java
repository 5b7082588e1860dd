/*
 * Fetches one page of the followed users' activity feed with a GET to v9/dongtai/follows and turns
 * the JSON reply into a DongTaiInfo_1 holding the total and a Vector of DongTaiInfo. The
 * constructor fixes the query parameters, which getQueryParams returns unchanged, and getApiPath
 * supplies the path. parseNetworkResponse then runs on the reply. Each feed entry is first built
 * by JsonUtils.GetDongTaiInfoByJson, and its sync_type then picks one of three extra fills: a
 * jingcai record with its race, a race comment, or photos with an optional league. A non-200
 * status or an exception anywhere outside the photo loop turns the whole page into one error
 * result with code 99.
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
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 好友动态消息列表
 */
public class DongTaiMeRequest extends BaseRequest<DongTaiInfo_1> {
    /**
     * Also set as the Volley request tag in the constructor, so every request of this type can be
     * cancelled together through the queue's cancelAll(tag).
     */
    public static final String TAG = DongTaiMeRequest.class.getSimpleName();

    /**
     * Filled once in the constructor and returned as is by getQueryParams; nothing else in this
     * class changes it.
     */
    private Map<String, String> mQueryParams;

    /**
     * page and per_page are sent as decimal strings, so page 2 with per_page 20 gives "2" and
     * "20"; set_as_read is always sent as "1".
     */
    public DongTaiMeRequest(String token, int page, int per_page,
                            Response.Listener<BaseResponse<DongTaiInfo_1>> listener,
                            Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        // Capacity 4 matches the four entries put below.
        mQueryParams = new ArrayMap<>(4);
        mQueryParams.put("token", token);
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
        mQueryParams.put("set_as_read", String.valueOf(1));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v9/dongtai/follows";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<DongTaiInfo_1>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        // result keeps its default state on success and is filled with error details on either
        // failure path; every return wraps it.
        final ResultPacket result = new ResultPacket();
        DongTaiInfo_1 dongtaiData = new DongTaiInfo_1();
        try {
            // getInt throws when status is missing or not numeric, which goes to the outer catch
            // instead of the status check below.
            int status = jsonObject.getInt("status");
            // Any status other than 200 yields an error whose description is the server's error
            // text, or empty if that key is absent.
            if (status != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            }
            dongtaiData.total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
            Vector<DongTaiInfo> dongtaiInfoVec = new Vector<DongTaiInfo>();
            // When total is 0 or missing, the dongtai array is never read and the result carries
            // an empty vector. When total is positive, the array is required and getJSONArray
            // throws if it is absent, failing the whole page.
            if (dongtaiData.total > 0) {
                JSONArray dongtai = jsonObject.getJSONArray("dongtai");
                for (int i = 0; i < dongtai.length(); i++) {
                    JSONObject subJsonObject = dongtai.getJSONObject(i);
                    DongTaiInfo model = JsonUtils.GetDongTaiInfoByJson(subJsonObject);

                    // Any entry with a race object gets it parsed as a DiaryInfo, independent of
                    // the sync_type branch below.
                    if (subJsonObject.has("race")) {
                        model.is_have_tongbu_race = true;
                        DiaryInfo diaryInfo_tongbu_race = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(subJsonObject, "race"));
                        model.diaryInfo_tongbu_race = diaryInfo_tongbu_race;
                    } else
                        model.is_have_tongbu_race = false;


                    // sync_type must be non-null here; a null value makes equals throw, and the
                    // whole page fails through the outer catch.
                    if (model.sync_type.equals("jingcai")) {
                        JSONObject jingcai = subJsonObject.getJSONObject("jingcai");
                        // The entry's photo_url, user_id, username and is_vip are passed in so the
                        // jingcai record carries its poster's details.
                        JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(jingcai, model.photo_url, model.user_id, model.username, model.is_vip);

                        // The nested race object is required here because getJSONObject throws
                        // without it. Its DiaryInfo supplies the race time, the three league
                        // names, the three names for each team and the half and full results
                        // copied below, and it is also kept on the model.
                        DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(jingcai.getJSONObject("race"));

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
                    } else if (model.sync_type.equals("race_comment")) {
                        // The comment object is required; getJSONObject throws if it is missing,
                        // failing the page. Its numeric fields default to 0 and its strings to
                        // empty.
                        JSONObject comment = subJsonObject.getJSONObject("comment");
                        CommentInfo commentInfo = new CommentInfo();
                        commentInfo.id = AndroidUtils.getJsonInt(comment, "id", 0);
                        commentInfo.is_deleted = AndroidUtils.getJsonInt(comment, "is_deleted", 0);
                        commentInfo.race_id = AndroidUtils.getJsonInt(comment, "race_id", 0);
                        commentInfo.reply_to = AndroidUtils.getJsonInt(comment, "reply_to", 0);
                        commentInfo.comment = AndroidUtils.getJsonString(comment, "comment", "");
                        commentInfo.race_status = AndroidUtils.getJsonString(comment, "race_status", "");
                        commentInfo.race_score = AndroidUtils.getJsonString(comment, "race_score", "");
                        long time = AndroidUtils.getJsonLong(comment, "add_time", 0L);
                        // A missing or zero add_time leaves an empty string. Otherwise 28800
                        // seconds are subtracted before scaling to milliseconds, so 1500028800
                        // becomes the instant 1500000000 seconds after the epoch, which the
                        // formatter prints in the device's default time zone.
                        if (time == 0)
                            commentInfo.add_time = "";
                        else {
                            // A new formatter is made for each comment, since SimpleDateFormat
                            // instances are not thread-safe.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                            Date dt = new Date((time - 8 * 60 * 60L) * 1000L);
                            commentInfo.add_time = sdf.format(dt);
                        }

                        model.commentInfo = commentInfo;

                        DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(comment, "race"));
                        model.diaryInfo = diaryInfo;
                    } else {
                        Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
                        // Photo parsing has its own catch, so an exception in the photos array
                        // leaves the pictures already added instead of failing the page. Each
                        // picture's f and t default to empty strings.
                        try {
                            JSONArray photos = AndroidUtils.getJsonArray(subJsonObject, "photos");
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

                        // A league object sets is_liansaizixun to 1 and fills the id and three
                        // names. Without one the flag is 0 and leagueInfo is not assigned.
                        if (subJsonObject.has("league")) {
                            JSONObject league = AndroidUtils.getJsonObject(subJsonObject, "league");

                            LeaguesInfo leaguesInfo = new LeaguesInfo();
                            leaguesInfo.id = AndroidUtils.getJsonInt(league, "id", 0);
                            leaguesInfo.name = AndroidUtils.getJsonString(league, "name", "");
                            leaguesInfo.standard_name = AndroidUtils.getJsonString(league, "standard_name", "");
                            leaguesInfo.sb_name = AndroidUtils.getJsonString(league, "sb_name", "");

                            model.leagueInfo = leaguesInfo;

                            model.is_liansaizixun = 1;
                        } else
                            model.is_liansaizixun = 0;
                    }

                    // Every entry is appended in array order, whichever branch filled it.
                    dongtaiInfoVec.add(model);
                }
            }
            dongtaiData.dongtaiInfoVec = dongtaiInfoVec;
            // parseCacheHeaders builds Volley's cache entry from the response headers.
            return Response.success(new BaseResponse(result, dongtaiData), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
