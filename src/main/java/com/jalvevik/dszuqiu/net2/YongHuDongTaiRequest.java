/*
 * Fetches one page of a user's activity feed with a GET request and turns the JSON reply into a
 * DongTaiInfo_1. The constructor fixes the query values, and getApiPath and getQueryParams return
 * them with the endpoint path. parseNetworkResponse receives the already-parsed body and checks
 * "status". It then builds one DongTaiInfo per "dongtai" entry, shaped by the entry's sync_type.
 * It also reads the first expert group in "tuan" with its current and next period. A non-200
 * status or any exception during parsing produces Response.error with result code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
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
import com.jalvevik.dszuqiu.model.ZhuanJiaTuanInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuan_Qi;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class YongHuDongTaiRequest extends BaseRequest<DongTaiInfo_1>{
    public static final String TAG = "YongHuDongTaiRequest";
    /**
     * Built once in the constructor with every value already turned into a string, then returned
     * as the same instance by getQueryParams.
     */
    private Map<String, String> mQueryParams;

    public YongHuDongTaiRequest(String token, int user_id, int page, int per_page,
            Response.Listener<BaseResponse<DongTaiInfo_1>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);
        // Every instance shares TAG, so all pending feed requests can be cancelled together
        // through Volley's tag-based cancellation.
        setTag(TAG);

        // The int arguments are sent as decimal strings, so page 2 with per_page 20 goes out as
        // "2" and "20".
        mQueryParams = new ArrayMap<>(4);
        mQueryParams.put("token", token);
        mQueryParams.put("user_id", String.valueOf(user_id));
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v10/user/dongtai";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<DongTaiInfo_1>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        DongTaiInfo_1 dongtaiInfo_1 = new DongTaiInfo_1();
        try {
            // getInt throws when "status" is missing or not numeric, which lands in the outer
            // catch and is reported as "ConnectException" rather than with the server's error
            // text.
            int errorCode = jsonObject.getInt("status");
            if (errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            } else {

                // total gates the feed parsing: when it is 0 or missing, the "dongtai" array is
                // never read and the result carries an empty vector.
                dongtaiInfo_1.total = AndroidUtils.getJsonInt(jsonObject, "total", 0);

                Vector<DongTaiInfo> dongtaiInfoVec = new Vector<>();

                if (dongtaiInfo_1.total > 0) {
                    // This is the strict getJSONArray, so a positive total without a "dongtai"
                    // array throws and fails the whole response.
                    JSONArray dongtai = jsonObject.getJSONArray("dongtai");

                    for (int i = 0; i < dongtai.length(); i++) {
                        JSONObject subJsonObject = dongtai.getJSONObject(i);
                        DongTaiInfo model = JsonUtils.GetDongTaiInfoByJson(subJsonObject);

                        //同步赛事的处理
                        if(subJsonObject.has("race"))
                        {
                            // A "race" key marks a synchronized race, parsed into
                            // diaryInfo_tongbu_race. This check is independent of the sync_type
                            // branches below, so an entry can carry this race as well as its own
                            // jingcai or comment data.
                            model.is_have_tongbu_race = true;
                            DiaryInfo diaryInfo_tongbu_race = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(subJsonObject,"race"));
                            model.diaryInfo_tongbu_race = diaryInfo_tongbu_race;
                        }
                        else
                        {
                            model.is_have_tongbu_race = false;
                        }

                        // sync_type selects one of three shapes. "jingcai" and "race_comment" read
                        // nested objects, and any other value is handled as a post with photos and
                        // an optional league.
                        if (model.sync_type.equals("jingcai")) {
                            JSONObject jingcai = AndroidUtils.getJsonObject(subJsonObject, "jingcai");
                            // The prediction takes photo, user id, name and VIP flag from the
                            // enclosing entry, since they are passed in from model rather than
                            // read from the jingcai object.
                            JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(jingcai, model.photo_url, model.user_id, model.username, model.is_vip);
                            DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(jingcai, "race"));
                            // Race time, league names, team names and half and full results are
                            // copied from the nested race onto the prediction, and the DiaryInfo
                            // is also kept on model. If GetDiaryInfoByJson leaves leaguesInfo,
                            // hostTeam or guestTeam null, these dereferences throw and the whole
                            // page fails.
                            jingcaiInfo.raceTime = diaryInfo.race_time;
                            jingcaiInfo.leagueName = diaryInfo.leaguesInfo.name;
                            jingcaiInfo.leagueName_standard = diaryInfo.leaguesInfo.standard_name;
                            jingcaiInfo.leagueName_sb= diaryInfo.leaguesInfo.sb_name;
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
                            // Unlike the surrounding lookups, this uses the strict getJSONObject,
                            // so a race_comment entry without "comment" throws and fails the
                            // entire page.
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
                            // An add_time of 0, or a missing one read with default 0, yields an
                            // empty string instead of a formatted date.
                            if (time == 0) {
                                commentInfo.add_time = "";
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                // add_time is taken as seconds; 28800 seconds (eight hours) are
                                // subtracted before scaling to milliseconds, and the result is
                                // formatted in the device's default time zone. Example: add_time
                                // 28860 gives Date(60000), shown as 1970/01/01 00:01:00 on a UTC
                                // device.
                                Date dt = new Date((time - 28800) * 1000);
                                commentInfo.add_time = sdf.format(dt);
                            }
                            model.commentInfo = commentInfo;

                            DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(comment, "race"));
                            model.diaryInfo = diaryInfo;
                        } else {
                            Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
                            // The inner catch swallows photo errors. A missing "photos" array
                            // gives an empty list, and a malformed element keeps only the pictures
                            // parsed before it without failing the entry.
                            try {
                                JSONArray photos = subJsonObject.getJSONArray("photos");
                                for (int j = 0; j < photos.length(); j++) {
                                    JSONObject tempJsonObject = photos.getJSONObject(j);
                                    PictureInfo pictureInfo = new PictureInfo();
                                    pictureInfo.picture_f = AndroidUtils.getJsonString(tempJsonObject, "f", "");
                                    pictureInfo.picture_t = AndroidUtils.getJsonString(tempJsonObject, "t", "");
                                    pictureVec.add(pictureInfo);
                                }
                            } catch (Exception ee) {
                            }
                            model.pictureVec = pictureVec;

                            // The presence of "league" alone sets is_liansaizixun to 1 and fills
                            // leagueInfo. Without it the flag is 0 and leagueInfo is left as the
                            // model had it.
                            if(subJsonObject.has("league"))
                            {
                                JSONObject league = AndroidUtils.getJsonObject(subJsonObject, "league");
                                LeaguesInfo leaguesInfo = new LeaguesInfo();
                                leaguesInfo.id = AndroidUtils.getJsonInt(league,"id",0);
                                leaguesInfo.name = AndroidUtils.getJsonString(league,"name","");
                                leaguesInfo.standard_name = AndroidUtils.getJsonString(league,"standard_name","");
                                leaguesInfo.sb_name = AndroidUtils.getJsonString(league,"sb_name","");
                                model.leagueInfo = leaguesInfo;
                                model.is_liansaizixun = 1;
                            }
                            else
                            {
                                model.is_liansaizixun = 0;
                            }

                        }
                        // Entries are appended in array order, so the feed keeps the server's
                        // ordering.
                        dongtaiInfoVec.add(model);
                    }
                }

                // Assigned even when total is 0, so on success dongtaiInfoVec is an empty vector
                // rather than unset.
                dongtaiInfo_1.dongtaiInfoVec = dongtaiInfoVec;


                //解析专家团
                JSONArray tuan = AndroidUtils.getJsonArray(jsonObject,"tuan");
                // Only the first element of "tuan" is parsed and any further elements are ignored.
                // With an empty array, zhuanjiatuan is not set on the result.
                if(tuan.length() > 0)
                {
                    ZhuanJiaTuanInfo zhuanjiatuan = new ZhuanJiaTuanInfo();
                    JSONObject subJsonObject = tuan.getJSONObject(0);
                    zhuanjiatuan.id = AndroidUtils.getJsonInt(subJsonObject,"id",0);
                    zhuanjiatuan.name = AndroidUtils.getJsonString(subJsonObject,"name","");
                    zhuanjiatuan.cover_image = AndroidUtils.getJsonString(subJsonObject,"cover_image","");
                    zhuanjiatuan.desc = AndroidUtils.getJsonString(subJsonObject,"desc","");
                    zhuanjiatuan.rules = AndroidUtils.getJsonString(subJsonObject,"rules","");
                    zhuanjiatuan.yinglilv = AndroidUtils.getJsonDouble(subJsonObject,"yinglilv",0);
                    zhuanjiatuan.buy_count = AndroidUtils.getJsonInt(subJsonObject,"buy_count",0);
                    zhuanjiatuan.view_times = AndroidUtils.getJsonInt(subJsonObject,"view_times",0);
                    zhuanjiatuan.liansheng_num = AndroidUtils.getJsonInt(subJsonObject,"liansheng_num",0);
                    zhuanjiatuan.sheng_num = AndroidUtils.getJsonString(subJsonObject, "sheng_num", "");

                    JSONObject ended_qi = AndroidUtils.getJsonObject(subJsonObject,"ended_qi");
                    // The previous period's yield comes from the nested ended_qi object, with 0 as
                    // default.
                    zhuanjiatuan.yinglilv_shangqi = AndroidUtils.getJsonDouble(ended_qi, "yinglilv", 0);

                    // The group leader's profile is read from the nested "user" object into a
                    // fresh UserInfo.
                    JSONObject user = AndroidUtils.getJsonObject(subJsonObject, "user");
                    UserInfo userInfo = new UserInfo();
                    userInfo.userid = AndroidUtils.getJsonInt(user, "user_id", 0);
                    userInfo.photo = AndroidUtils.getJsonString(user, "photo_url", "");
                    userInfo.username = AndroidUtils.getJsonString(user, "username", "");
                    userInfo.is_vip = AndroidUtils.getJsonInt(user,"is_vip", 0);
                    zhuanjiatuan.user_tuanzhang = userInfo;

                    JSONArray qi = AndroidUtils.getJsonArray(subJsonObject,"qi");
                    // Each period is placed by time_status: 0 fills zhuanjiatuan_next, 1 fills
                    // zhuanjiatuan_dangqian, and other values are skipped. A later period with the
                    // same status overwrites an earlier one. Example: statuses [1, 0, 0] leave
                    // index 0 as the current period and index 2 as the next.
                    for(int j=0;j<qi.length();j++)
                    {
                        JSONObject subObject = qi.getJSONObject(j);
                        int time_status = AndroidUtils.getJsonInt(subObject, "time_status", 0);
                        if(time_status == 0)
                        {
                            ZhuanJiaTuan_Qi tempzhuanjiatuan = new ZhuanJiaTuan_Qi();
                            tempzhuanjiatuan.id = AndroidUtils.getJsonInt(subObject,"id",0);
                            tempzhuanjiatuan.tuan_id = AndroidUtils.getJsonInt(subObject,"tuan_id",0);
                            long time = AndroidUtils.getJsonLong(subObject, "start_time", 0);
                            if (time == 0) {
                                tempzhuanjiatuan.start_time = "";
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                // Same seconds conversion as add_time: 28800 seconds are
                                // subtracted, then the value is scaled to milliseconds. A 0 or
                                // missing value gives an empty string.
                                Date dt = new Date((time - 28800) * 1000);
                                tempzhuanjiatuan.start_time = sdf.format(dt);
                            }
                            time = AndroidUtils.getJsonLong(subObject, "end_time", 0);
                            if (time == 0) {
                                tempzhuanjiatuan.end_time = "";
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((time - 28800) * 1000);
                                tempzhuanjiatuan.end_time = sdf.format(dt);
                            }
                            tempzhuanjiatuan.qishu = AndroidUtils.getJsonString(subObject,"qishu","");
                            tempzhuanjiatuan.shoufei_qiubi = AndroidUtils.getJsonInt(subObject,"shoufei_qiubi",0);
                            tempzhuanjiatuan.yinglilv = AndroidUtils.getJsonDouble(subObject,"yinglilv",0);
                            tempzhuanjiatuan.shenglv = AndroidUtils.getJsonDouble(subObject,"shenglv",0);
                            tempzhuanjiatuan.time_status = AndroidUtils.getJsonInt(subObject,"time_status",0);
                            tempzhuanjiatuan.is_bought = AndroidUtils.getJsonInt(subObject,"is_bought",0);
                            tempzhuanjiatuan.buy_count = AndroidUtils.getJsonInt(subObject,"buy_count",0);
                            tempzhuanjiatuan.min_jc_num = AndroidUtils.getJsonInt(subObject, "min_jc_num", 0);

                            zhuanjiatuan.zhuanjiatuan_next = tempzhuanjiatuan;
                            // have_next is set only together with zhuanjiatuan_next, so it stays
                            // at the model's default when no period has status 0.
                            zhuanjiatuan.have_next = true;
                        }
                        else if(time_status == 1)
                        {
                            ZhuanJiaTuan_Qi tempzhuanjiatuan = new ZhuanJiaTuan_Qi();
                            tempzhuanjiatuan.id = AndroidUtils.getJsonInt(subObject,"id",0);
                            tempzhuanjiatuan.tuan_id = AndroidUtils.getJsonInt(subObject,"tuan_id",0);
                            long time = AndroidUtils.getJsonLong(subObject, "start_time", 0);
                            if (time == 0) {
                                tempzhuanjiatuan.start_time = "";
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((time - 28800) * 1000);
                                tempzhuanjiatuan.start_time = sdf.format(dt);
                            }
                            time = AndroidUtils.getJsonLong(subObject, "end_time", 0);
                            if (time == 0) {
                                tempzhuanjiatuan.end_time = "";
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((time - 28800) * 1000);
                                tempzhuanjiatuan.end_time = sdf.format(dt);
                            }
                            tempzhuanjiatuan.qishu = AndroidUtils.getJsonString(subObject,"qishu","");
                            tempzhuanjiatuan.shoufei_qiubi = AndroidUtils.getJsonInt(subObject,"shoufei_qiubi",0);
                            tempzhuanjiatuan.yinglilv = AndroidUtils.getJsonDouble(subObject,"yinglilv",0);
                            tempzhuanjiatuan.shenglv = AndroidUtils.getJsonDouble(subObject,"shenglv",0);
                            tempzhuanjiatuan.time_status = AndroidUtils.getJsonInt(subObject,"time_status",0);
                            tempzhuanjiatuan.is_bought = AndroidUtils.getJsonInt(subObject,"is_bought",0);
                            tempzhuanjiatuan.buy_count = AndroidUtils.getJsonInt(subObject,"buy_count",0);
                            tempzhuanjiatuan.min_jc_num = AndroidUtils.getJsonInt(subObject,"min_jc_num",0);

                            zhuanjiatuan.zhuanjiatuan_dangqian = tempzhuanjiatuan;
                            // have_dangqian is set only together with zhuanjiatuan_dangqian, so it
                            // stays at the model's default when no period has status 1.
                            zhuanjiatuan.have_dangqian = true;
                        }
                    }
                    dongtaiInfo_1.zhuanjiatuan = zhuanjiatuan;
                }

                // Cache headers parsed from the HTTP response decide how Volley caches this
                // successful result.
                return Response.success(new BaseResponse<DongTaiInfo_1>(result, dongtaiInfo_1),
                        HttpHeaderParser.parseCacheHeaders(response));


            }
        } catch (Exception e) {
            // Any exception from the parsing above, including missing keys read strictly, is
            // reported as "ConnectException" with code "99". That is the same code used for a
            // non-200 status, so only the description tells the two apart.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
