/*
 * Requests one page of the explore feed and turns the JSON reply into a DongTaiInfo_1 holding a
 * total, a list of DongTaiInfo items and at most one ZhuanJiaTuanInfo. The constructor stores the
 * token, page and page size in a query map that getQueryParams returns, and getApiPath gives the
 * endpoint; both override BaseRequest. parseNetworkResponse first checks the reply's status. It
 * then walks the "dongtai" array, shaping each item by its sync_type, and finally reads the first
 * "tuan" entry with its upcoming and running qi. A non-200 status reports the server's "error"
 * text, while any exception during parsing turns the whole page into an error described as
 * "ConnectException".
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

/**
 * <pre>
 *     Description : 动态头条（含专家团）
 *
 * </pre>
 */
public class DongTaiTouTiaoRequest extends BaseRequest<DongTaiInfo_1> {
    /**
     * Volley tag set on every instance, so RequestQueue.cancelAll with this value cancels all
     * pending requests of this type.
     */
    public static final String TAG = "DongTaiTouTiaoRequest";
    /**
     * Built once in the constructor and returned as the same instance by getQueryParams.
     */
    private Map<String, String> mQueryParams;

    /**
     * page and per_page are sent as decimal strings with no range check here, so the server
     * receives them exactly as given.
     */
    public DongTaiTouTiaoRequest(String token, int page, int per_page, Response.Listener<BaseResponse<DongTaiInfo_1>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        this.setTag(TAG);
        mQueryParams = new ArrayMap<>(3);
        mQueryParams.put("token", token);
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
        // set_as_read is always sent as "1"; callers cannot change it through the constructor.
        mQueryParams.put("set_as_read", "1");
    }

    @NonNull
    @Override
    protected String getApiPath() {
        // Endpoint path for this GET request; the query map below supplies its arguments.
        return "v14/dongtai/explore";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        // Returns the stored map itself, so a caller that changes it also changes what later calls
        // return.
        return mQueryParams;
    }

    /**
     * Works in three stages: status check, feed items, then the optional expert group.
     * resultPacket is only changed on the two failure paths, and rawData is not read.
     */
    @Override
    protected Response<BaseResponse<DongTaiInfo_1>> parseNetworkResponse(NetworkResponse response, String rawData, JSONObject jsonObject) {
        ResultPacket resultPacket = new ResultPacket();
        DongTaiInfo_1 dongtaiInfo_1 = new DongTaiInfo_1();
        try {
            // getInt throws when "status" is absent or not numeric, which lands in the catch below
            // and is reported as "ConnectException" rather than as a server error.
            int status = jsonObject.getInt("status");
            if (status != 200) {
                // A non-200 status gives error code "99" with the server's "error" text, or "" if
                // that key is absent.
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(jsonObject,
                        "error", ""));
                return Response.error(new ResultError(resultPacket));
            } else {
                // A missing total becomes 0, which skips the "dongtai" array entirely and leaves
                // an empty list.
                dongtaiInfo_1.total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
                Vector<DongTaiInfo> dongtaiInfoVec = new Vector<>();
                if (dongtaiInfo_1.total > 0) {
                    // Read only when total is positive; if total is positive but "dongtai" is
                    // absent, getJSONArray throws and the whole page fails. The loop runs over the
                    // array's real length, not over total.
                    JSONArray jsonArray = jsonObject.getJSONArray("dongtai");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject subJsonObject = jsonArray.getJSONObject(i);
                        DongTaiInfo model = JsonUtils.GetDongTaiInfoByJson(subJsonObject);
                        // Carriage returns become line feeds first, so a "\r\n" line end turns
                        // into "\n\n" and is then folded to "\n" by the next line.
                        model.dongtai = model.dongtai.replace("\r", "\n");
                        // String.replace works left to right without rescanning, so "\n\n\n"
                        // becomes "\n\n", not "\n"; one pass folds each pair only once.
                        model.dongtai = model.dongtai.replace("\n\n", "\n");
                        // A "race" object is checked separately from sync_type; its presence alone
                        // sets is_have_tongbu_race and attaches the parsed DiaryInfo.
                        if (subJsonObject.has("race")) {
                            model.is_have_tongbu_race = true;
                            DiaryInfo diaryInfo_tongbu_race = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(subJsonObject, "race"));
                            model.diaryInfo_tongbu_race = diaryInfo_tongbu_race;
                        } else {
                            model.is_have_tongbu_race = false;
                        }

                        // sync_type chooses one of three shapes. "jingcai" and "race_comment"
                        // items have their own nested objects, and every other value is read as a
                        // post with photos and an optional league.
                        if (model.sync_type.equals("jingcai")) {
                            // Unlike the optional fields, "jingcai" and its "race" are read with
                            // getJSONObject, so a jingcai item lacking either makes the whole
                            // response an error.
                            JSONObject jingcai = subJsonObject.getJSONObject("jingcai");
                            // The poster's photo URL, user id, username and is_vip flag are passed
                            // in from the outer item.
                            JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(jingcai, model.photo_url, model.user_id, model.username, model.is_vip);
                            DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(jingcai.getJSONObject("race"));
                            // Race time, league names, team names, race_half and race_end are
                            // copied from the parsed race into the JingCaiInfo, and the DiaryInfo
                            // itself is also kept on the model.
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
                            // The comment's own fields fall back to 0 or "" when absent, but the
                            // "comment" object and its "race" are required.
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
                            // A zero or missing add_time leaves add_time as an empty string
                            // instead of a formatted date.
                            if (time == 0) {
                                commentInfo.add_time = "";
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat(
                                        "yyyy/MM/dd HH:mm:ss");
                                // The seconds value is moved 28800 seconds (eight hours) earlier,
                                // then scaled to milliseconds and formatted in the device's
                                // default time zone; for example, add_time 1000000 gives a Date at
                                // 971200000 ms.
                                Date dt = new Date((time - 28800) * 1000);
                                String sDateTime = sdf.format(dt);
                                commentInfo.add_time = sDateTime;
                            }
                            model.commentInfo = commentInfo;
                            DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(comment.getJSONObject("race"));
                            model.diaryInfo = diaryInfo;
                        } else {
                            // Any item that is neither jingcai nor race_comment gets a picture
                            // list, which may be empty.
                            Vector<PictureInfo> pictureVec = new Vector<>();
                            // Any failure while reading photos is swallowed here, so the list
                            // keeps the pictures added before the failure and the item is still
                            // kept.
                            try {
                                JSONArray photos = AndroidUtils.getJsonArray(subJsonObject, "photos");

                                for (int j = 0; j < photos.length(); j++) {
                                    JSONObject tempJsonObject = photos
                                            .getJSONObject(j);
                                    PictureInfo pictureInfo = new PictureInfo();
                                    // f and t are stored as given; an entry missing either gets an
                                    // empty string.
                                    pictureInfo.picture_f = AndroidUtils
                                            .getJsonString(tempJsonObject, "f",
                                                    "");
                                    pictureInfo.picture_t = AndroidUtils
                                            .getJsonString(tempJsonObject, "t",
                                                    "");
                                    pictureVec.add(pictureInfo);
                                }
                            } catch (Exception e) {
                            }
                            model.pictureVec = pictureVec;

                            // An item carrying a "league" object is flagged with is_liansaizixun 1
                            // and gets its league id and names; other items get 0 and no
                            // leagueInfo is set here.
                            if (subJsonObject.has("league")) {
                                JSONObject league = AndroidUtils.getJsonObject(subJsonObject, "league");
                                LeaguesInfo leaguesInfo = new LeaguesInfo();
                                leaguesInfo.id = AndroidUtils.getJsonInt(league, "id", 0);
                                leaguesInfo.name = AndroidUtils.getJsonString(league, "name", "");
                                leaguesInfo.standard_name = AndroidUtils.getJsonString(league, "standard_name", "");
                                leaguesInfo.sb_name = AndroidUtils.getJsonString(league, "sb_name", "");
                                model.leagueInfo = leaguesInfo;
                                model.is_liansaizixun = 1;
                            } else {
                                model.is_liansaizixun = 0;
                            }
                        }

                        // Items are appended in the order the server sent them.
                        dongtaiInfoVec.add(model);
                    }
                }
                // Assigned in every success path, so callers get a Vector that is empty when total
                // is 0.
                dongtaiInfo_1.dongtaiInfoVec = dongtaiInfoVec;

                // Only the first "tuan" entry is read and further entries are ignored; an empty
                // array means zhuanjiatuan is not assigned here.
                JSONArray jsonArray_tuan = AndroidUtils.getJsonArray(jsonObject, "tuan");
                if (jsonArray_tuan.length() > 0) {
                    ZhuanJiaTuanInfo zhuanjiatuan = new ZhuanJiaTuanInfo();
                    JSONObject subJsonObject = jsonArray_tuan.getJSONObject(0);
                    zhuanjiatuan.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
                    zhuanjiatuan.name = AndroidUtils.getJsonString(subJsonObject, "name", "");
                    zhuanjiatuan.cover_image = AndroidUtils.getJsonString(subJsonObject, "cover_image", "");
                    zhuanjiatuan.desc = AndroidUtils.getJsonString(subJsonObject, "desc", "");
                    zhuanjiatuan.rules = AndroidUtils.getJsonString(subJsonObject, "rules", "");
                    zhuanjiatuan.yinglilv = AndroidUtils.getJsonDouble(subJsonObject, "yinglilv", 0);
                    zhuanjiatuan.buy_count = AndroidUtils.getJsonInt(subJsonObject, "buy_count", 0);
                    zhuanjiatuan.view_times = AndroidUtils.getJsonInt(subJsonObject, "view_times", 0);
                    zhuanjiatuan.liansheng_num = AndroidUtils.getJsonInt(subJsonObject, "liansheng_num", 0);
                    zhuanjiatuan.sheng_num = AndroidUtils.getJsonString(subJsonObject, "sheng_num", "");

                    // The ended qi contributes only its yinglilv, stored as yinglilv_shangqi; an
                    // absent value gives 0.
                    JSONObject ended_qi = AndroidUtils.getJsonObject(subJsonObject, "ended_qi");
                    zhuanjiatuan.yinglilv_shangqi = AndroidUtils.getJsonDouble(ended_qi, "yinglilv", 0);

                    // The group's owner is read into a UserInfo, with 0 or "" for missing keys.
                    JSONObject user = AndroidUtils.getJsonObject(subJsonObject, "user");
                    UserInfo userInfo = new UserInfo();
                    userInfo.userid = AndroidUtils.getJsonInt(user, "user_id", 0);
                    userInfo.photo = AndroidUtils.getJsonString(user, "photo_url", "");
                    userInfo.username = AndroidUtils.getJsonString(user, "username", "");
                    userInfo.is_vip = AndroidUtils.getJsonInt(user, "is_vip", 0);
                    zhuanjiatuan.user_tuanzhang = userInfo;

                    JSONArray qi = AndroidUtils.getJsonArray(subJsonObject, "qi");
                    // Each qi is sorted by time_status: 0 fills zhuanjiatuan_next, 1 fills
                    // zhuanjiatuan_dangqian, and any other value is skipped. A missing time_status
                    // counts as 0, and when several entries share a status the last one wins
                    // because each overwrites the field.
                    for (int j = 0; j < qi.length(); j++) {
                        JSONObject subObject = qi.getJSONObject(j);
                        int time_status = AndroidUtils.getJsonInt(subObject, "time_status", 0);
                        if (time_status == 0) {
                            //未开始
                            ZhuanJiaTuan_Qi tempzhuanjiatuan = new ZhuanJiaTuan_Qi();
                            tempzhuanjiatuan.id = AndroidUtils.getJsonInt(subObject, "id", 0);
                            tempzhuanjiatuan.tuan_id = AndroidUtils.getJsonInt(subObject, "tuan_id", 0);

                            // Start and end times follow the same rule as add_time: 0 gives "",
                            // otherwise the value is shifted back 28800 seconds and formatted as
                            // yyyy/MM/dd HH:mm:ss.
                            long time = AndroidUtils.getJsonLong(subObject, "start_time", 0);
                            if (time == 0) {
                                tempzhuanjiatuan.start_time = "";
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat(
                                        "yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((time - 28800) * 1000);
                                String sDateTime = sdf.format(dt);
                                tempzhuanjiatuan.start_time = sDateTime;
                            }

                            time = AndroidUtils.getJsonLong(subObject, "end_time", 0);
                            if (time == 0) {
                                tempzhuanjiatuan.end_time = "";
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat(
                                        "yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((time - 28800) * 1000);
                                String sDateTime = sdf.format(dt);
                                tempzhuanjiatuan.end_time = sDateTime;
                            }

                            tempzhuanjiatuan.qishu = AndroidUtils.getJsonString(subObject, "qishu", "");
                            tempzhuanjiatuan.shoufei_qiubi = AndroidUtils.getJsonInt(subObject, "shoufei_qiubi", 0);
                            tempzhuanjiatuan.yinglilv = AndroidUtils.getJsonDouble(subObject, "yinglilv", 0);
                            tempzhuanjiatuan.shenglv = AndroidUtils.getJsonDouble(subObject, "shenglv", 0);
                            tempzhuanjiatuan.time_status = AndroidUtils.getJsonInt(subObject, "time_status", 0);
                            tempzhuanjiatuan.is_bought = AndroidUtils.getJsonInt(subObject, "is_bought", 0);
                            tempzhuanjiatuan.buy_count = AndroidUtils.getJsonInt(subObject, "buy_count", 0);
                            tempzhuanjiatuan.min_jc_num = AndroidUtils.getJsonInt(subObject, "min_jc_num", 0);
                            zhuanjiatuan.zhuanjiatuan_next = tempzhuanjiatuan;
                            // have_next is set only in this branch, marking that zhuanjiatuan_next
                            // was filled.
                            zhuanjiatuan.have_next = true;
                        } else if (time_status == 1) {
                            //进行中
                            ZhuanJiaTuan_Qi tempzhuanjiatuan = new ZhuanJiaTuan_Qi();
                            // Same field mapping as the branch above, but the result becomes the
                            // current qi and sets have_dangqian.
                            tempzhuanjiatuan.id = AndroidUtils.getJsonInt(subObject, "id", 0);
                            tempzhuanjiatuan.tuan_id = AndroidUtils.getJsonInt(subObject, "tuan_id", 0);

                            long time = AndroidUtils.getJsonLong(subObject, "start_time", 0);
                            if (time == 0) {
                                tempzhuanjiatuan.start_time = "";
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat(
                                        "yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((time - 28800) * 1000);
                                String sDateTime = sdf.format(dt);
                                tempzhuanjiatuan.start_time = sDateTime;
                            }

                            time = AndroidUtils.getJsonLong(subObject, "end_time", 0);
                            if (time == 0) {
                                tempzhuanjiatuan.end_time = "";
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat(
                                        "yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((time - 28800) * 1000);
                                String sDateTime = sdf.format(dt);
                                tempzhuanjiatuan.end_time = sDateTime;
                            }

                            tempzhuanjiatuan.qishu = AndroidUtils.getJsonString(subObject, "qishu", "");
                            tempzhuanjiatuan.shoufei_qiubi = AndroidUtils.getJsonInt(subObject, "shoufei_qiubi", 0);
                            tempzhuanjiatuan.yinglilv = AndroidUtils.getJsonDouble(subObject, "yinglilv", 0);
                            tempzhuanjiatuan.shenglv = AndroidUtils.getJsonDouble(subObject, "shenglv", 0);
                            tempzhuanjiatuan.time_status = AndroidUtils.getJsonInt(subObject, "time_status", 0);
                            tempzhuanjiatuan.is_bought = AndroidUtils.getJsonInt(subObject, "is_bought", 0);
                            tempzhuanjiatuan.buy_count = AndroidUtils.getJsonInt(subObject, "buy_count", 0);
                            tempzhuanjiatuan.min_jc_num = AndroidUtils.getJsonInt(subObject, "min_jc_num", 0);
                            zhuanjiatuan.zhuanjiatuan_dangqian = tempzhuanjiatuan;
                            zhuanjiatuan.have_dangqian = true;
                        }

                    }
                    // Attached only when the "tuan" array had at least one entry.
                    dongtaiInfo_1.zhuanjiatuan = zhuanjiatuan;
                }
            }
            // Success carries the unchanged resultPacket with the parsed data, plus Volley cache
            // metadata taken from the response headers.
            return Response.success(new BaseResponse<>(resultPacket, dongtaiInfo_1), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any exception thrown while parsing, including a missing required key, ends here. The
            // partly built DongTaiInfo_1 is dropped and code "99" is reported with
            // "ConnectException".
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(resultPacket));
        }
    }
}
