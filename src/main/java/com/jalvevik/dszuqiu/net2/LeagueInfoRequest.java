/*
 * Sends a GET request for one league and turns the JSON reply into a single LeaguesInfo. The
 * constructor fixes the query parameters. getApiPath and getQueryParams override BaseRequest hooks
 * that report the endpoint and those parameters, and parseNetworkResponse builds the result from
 * the parsed body. The league's is_zhuanti flag chooses the body: 1 yields a list of feed entries
 * in dongtaiInfoVec, and any other value yields a list of races in raceVec. Only one of the two
 * lists is ever filled per response. A non-200 status or any exception becomes a ResultError with
 * code 99.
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

public class LeagueInfoRequest extends BaseRequest<LeaguesInfo> {

    /**
     * Also passed to setTag, so pending requests of this kind can be cancelled together through
     * Volley's tag-based cancelAll.
     */
    public static final String TAG = "LeagueInfoRequest";

    private Map<String, String> mQueryParams;

    /**
     * The ints are sent as decimal strings and are not range-checked here, so paging limits are
     * left to the server.
     */
    public LeagueInfoRequest(String token, int league_id, int page, int per_page, Response.Listener<BaseResponse<LeaguesInfo>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        // The initial capacity of 4 matches the four entries put below.
        mQueryParams = new ArrayMap<>(4);
        mQueryParams.put("token", token);
        mQueryParams.put("league_id", String.valueOf(league_id));
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v9/league/info";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<LeaguesInfo>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        LeaguesInfo leaguesInfo = new LeaguesInfo();
        try {
            // getInt throws when "status" is absent or not numeric, and the outer catch then
            // reports the reply as a failure.
            int errorCode = jsonObject.getInt("status");
            if (errorCode != 200) {
                result.setIsError(true);
                // Code 99 is used both here and in the catch block, so only the description tells
                // a server-reported error (its "error" text) apart from a parse failure
                // ("ConnectException").
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            } else {
                JSONObject league_info = AndroidUtils.getJsonObject(jsonObject, "league");
                leaguesInfo.is_zhuanti = AndroidUtils.getJsonInt(league_info, "is_zhuanti", 0);
                leaguesInfo.has_jifen = AndroidUtils.getJsonInt(league_info, "has_jifen", 0);
                leaguesInfo.is_league_subscribed = AndroidUtils.getJsonInt(league_info, "is_league_subscribed", 0);
                // Only an exact value of 1 selects the feed layout, so a 0 fallback or any other
                // number falls through to the race list.
                if (leaguesInfo.is_zhuanti == 1) {
                    JSONObject dongtai_info = AndroidUtils.getJsonObject(jsonObject, "dongtai");
                    leaguesInfo.total = AndroidUtils.getJsonInt(dongtai_info, "total", 0);
                    // When total is 0 or negative, dongtaiInfoVec is never assigned. When total is
                    // positive, the loop runs over the array's real length rather than over total.
                    if (leaguesInfo.total > 0) {
                        JSONArray dongtai = AndroidUtils.getJsonArray(dongtai_info, "dongtai");
                        Vector<DongTaiInfo> dongtaiInfoVec = new Vector<>();
                        for (int i = 0; i < dongtai.length(); i++) {
                            JSONObject subJsonObject = dongtai.getJSONObject(i);
                            DongTaiInfo model = JsonUtils.GetDongTaiInfoByJson(subJsonObject);
                            // A synced race is optional per entry: has() decides the flag, so
                            // readers of diaryInfo_tongbu_race should check is_have_tongbu_race
                            // first.
                            if (subJsonObject.has("race")) {
                                model.is_have_tongbu_race = true;
                                DiaryInfo diaryInfo_tongbu_race = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(subJsonObject, "race"));
                                model.diaryInfo_tongbu_race = diaryInfo_tongbu_race;
                            } else {
                                model.is_have_tongbu_race = false;
                            }
                            // sync_type picks one of three shapes: "jingcai" and "race_comment"
                            // read nested objects, and every other value, including an empty one,
                            // is read as a photo post.
                            if (model.sync_type.equals("jingcai")) {
                                // getJSONObject throws when "jingcai" is missing, and that fails
                                // the whole response through the outer catch. The photo branch
                                // below instead swallows its own errors.
                                JSONObject jingcai = subJsonObject.getJSONObject("jingcai");
                                JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(jingcai, model.photo_url, model.user_id, model.username, model.is_vip);
                                DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(jingcai, "race"));
                                // Race time, league names, team names and results are copied from
                                // the nested race into the JingCaiInfo, and the full DiaryInfo is
                                // also kept on the entry.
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
                                JSONObject comment = subJsonObject.getJSONObject("comment");
                                CommentInfo commentInfo = new CommentInfo();
                                commentInfo.id = AndroidUtils.getJsonInt(comment, "id", 0);
                                commentInfo.is_deleted = AndroidUtils.getJsonInt(comment, "is_deleted", 0);
                                commentInfo.race_id = AndroidUtils.getJsonInt(comment, "race_id", 0);
                                commentInfo.reply_to = AndroidUtils.getJsonInt(comment, "reply_to", 0);
                                commentInfo.comment = AndroidUtils.getJsonString(comment, "comment", "");
                                commentInfo.race_status = AndroidUtils.getJsonString(comment, "race_status", "");
                                commentInfo.race_score = AndroidUtils.getJsonString(comment, "race_score", "");
                                long time = AndroidUtils.getJsonLong(comment, "add_time", 0);
                                // An add_time of 0 is shown as an empty string rather than
                                // formatted.
                                if (time == 0) {
                                    commentInfo.add_time = "";
                                } else {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                    // The seconds are moved back 28800 (eight hours) and scaled to
                                    // milliseconds. For example, 28800 becomes Date(0), and 86400
                                    // becomes 57600000 ms. The pattern has no explicit locale or
                                    // zone, so the text follows the device defaults.
                                    Date dt = new Date((time - 28800) * 1000);
                                    commentInfo.add_time = sdf.format(dt);
                                }
                                model.commentInfo = commentInfo;
                                DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(comment, "race"));
                                model.diaryInfo = diaryInfo;
                            } else {
                                Vector<PictureInfo> pictureVec = new Vector<>();
                                // Any failure here, such as a missing "photos" array, is ignored.
                                // The entry then keeps an empty list or the pictures read before
                                // the failure.
                                try {
                                    JSONArray photos = subJsonObject.getJSONArray("photos");
                                    for (int j = 0; j < photos.length(); j++) {
                                        JSONObject tempJsonObject = photos.getJSONObject(j);
                                        PictureInfo pictureInfo = new PictureInfo();
                                        pictureInfo.picture_f = AndroidUtils.getJsonString(tempJsonObject, "f", "");
                                        pictureInfo.picture_t = AndroidUtils.getJsonString(tempJsonObject, "t", "");
                                        pictureVec.add(pictureInfo);
                                    }
                                } catch (Exception ignored) {
                                }
                                model.pictureVec = pictureVec;
                            }
                            // Entries are appended in server order, whichever branch built them.
                            dongtaiInfoVec.add(model);
                        }
                        leaguesInfo.dongtaiInfoVec = dongtaiInfoVec;
                    }
                } else {
                    JSONObject race_info = AndroidUtils.getJsonObject(jsonObject, "races");
                    leaguesInfo.total = AndroidUtils.getJsonInt(race_info, "total", 0);
                    Vector<DiaryInfo> raceVec = new Vector<>();
                    // Unlike the feed branch, raceVec is assigned even when total is 0, so callers
                    // get an empty list instead of an unset field.
                    if (leaguesInfo.total > 0) {
                        JSONArray races = AndroidUtils.getJsonArray(race_info, "races");
                        for (int i = 0; i < races.length(); i++) {
                            DiaryInfo model = JsonUtils.GetDiaryInfoByJson(races.getJSONObject(i));
                            raceVec.add(model);
                        }
                    }
                    leaguesInfo.raceVec = raceVec;
                }
                // Cache metadata comes from the HTTP response headers, and the ResultPacket is
                // sent untouched, so it keeps its defaults.
                return Response.success(new BaseResponse<>(result, leaguesInfo), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Any exception, including malformed JSON in a single entry, discards the whole parse
            // and reports "ConnectException".
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
