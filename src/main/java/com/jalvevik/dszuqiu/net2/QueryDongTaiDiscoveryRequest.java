/*
 * Builds a Volley GET request for the discovery feed and turns the JSON reply into one
 * DongTaiInfo_1 holding a feed list, a banner list and an optional expert group. The constructor
 * fills the query map once, and getApiPath and getQueryParams expose the path and that map through
 * BaseRequest's overridden hooks. parseNetworkResponse receives the reply already parsed into a
 * JSONObject and reads it in a fixed order: the status check, the feed entries, the banner
 * entries, then the first "tuan" element and its periods. An exception anywhere in that walk
 * discards the partly built result and yields a single error response instead.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BannerInfo;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo_1;
import com.jalvevik.dszuqiu.model.FollowerInfo;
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

public class QueryDongTaiDiscoveryRequest extends BaseRequest<DongTaiInfo_1> {
    /**
     * Passed to setTag, so every instance carries the same tag and a Volley RequestQueue can
     * cancel all pending discovery requests at once with cancelAll(TAG).
     */
    public static final String TAG = "QueryDongTaiDiscoveryRequest";

    /**
     * Built once in the constructor and returned by getQueryParams. Every value is a string,
     * because the int arguments are converted with String.valueOf before they are inserted.
     */
    private Map<String, String> mQueryParams;

    public QueryDongTaiDiscoveryRequest(
            String token,
            int type_id,
            int page, int per_page,
            Response.Listener<BaseResponse<DongTaiInfo_1>> listener,
            Response.ErrorListener errorListener) {
        // GET, so the parameters travel in the query map rather than in a body. The listener
        // receives the BaseResponse built on success, and errorListener receives the ResultError
        // built in parseNetworkResponse.
        super(Method.GET, listener, errorListener);
        this.setTag(TAG);

        // The capacity of 5 matches the most keys ever inserted: four always, plus set_as_read for
        // two type ids. For type_id 10 the map ends with five entries, and for type_id 3 it holds
        // four.
        mQueryParams = new ArrayMap<>(5);
        mQueryParams.put("token", token);
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
        mQueryParams.put("type_id", String.valueOf(type_id));
        // Only type ids 10 and 11 send set_as_read=1. Every other id leaves the key out entirely
        // rather than sending 0.
        if (type_id == 10 || type_id == 11) {
            mQueryParams.put("set_as_read", String.valueOf(1));
        }
    }

    private static final String API_PATH = "v4/dongtai/discovery";

    @NonNull
    @Override
    protected String getApiPath() {
        return API_PATH;
    }

    /**
     * Returns the field itself rather than a copy, so any later change to the map would reach this
     * request.
     */
    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    /**
     * Works on the pre-parsed jsonObject and uses response only for its cache headers on success.
     * One ResultPacket is shared by the error and success paths, so on success it carries whatever
     * defaults ResultPacket starts with.
     */
    @Override
    protected Response<BaseResponse<DongTaiInfo_1>> parseNetworkResponse(
            NetworkResponse response, String data, JSONObject jsonObject) {
        Response<BaseResponse<DongTaiInfo_1>> parsedResponse;

        ResultPacket result = new ResultPacket();
        DongTaiInfo_1 dongtaiDiscoveryInfo = new DongTaiInfo_1();
        try {

            // getInt throws when status is absent or not numeric. That exception lands in the
            // outer catch and becomes the ConnectException error, not the status error below.
            int errorCode = jsonObject.getInt("status");
            // Any status other than 200 is reported with result code 99 and the server's error
            // text, or with an empty description when error is missing. No feed, banner or group
            // data is read in this case.
            if (errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                parsedResponse = Response.error(new ResultError(result));
            } else {
                // total defaults to 0 when absent and only decides whether the dongtai array is
                // read. The loop below walks the array's actual length, so total need not equal
                // the number of entries.
                dongtaiDiscoveryInfo.total = AndroidUtils.getJsonInt(jsonObject, "total", 0);

                Vector<DongTaiInfo> dongtaiInfoVec = new Vector<DongTaiInfo>();

                if (dongtaiDiscoveryInfo.total > 0) {

                    // This is the strict getJSONArray, so a positive total with no dongtai array
                    // fails the whole response instead of giving an empty list.
                    JSONArray dongtai = jsonObject.getJSONArray("dongtai");

                    for (int i = 0; i < dongtai.length(); i++) {
                        JSONObject subJsonObject = dongtai.getJSONObject(i);

                        // Feed entries are parsed by JsonUtils.GetDongTaiInfoByJson, while banner
                        // posts further down are read field by field, so the two paths can fill
                        // different fields.
                        DongTaiInfo model = JsonUtils.GetDongTaiInfoByJson(subJsonObject);

                        // 把\r换成\n，并合并重复的换行
                        model.dongtai = model.dongtai.replace("\r", "\n");
                        // The order matters: converting \r first turns a CRLF break into a pair,
                        // which this line then merges. For "a\r\nb", the first replace gives
                        // "a\n\nb" and this one gives "a\nb".
                        model.dongtai = model.dongtai.replace("\n\n", "\n");

                        // 填充图片信息
                        Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
                        // Photo parsing has its own catch, so a malformed photo only stops
                        // collecting further photos for this entry. Pictures added before the
                        // failure are kept, and the entry is still added to the list.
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

                        dongtaiInfoVec.add(model);
                    }
                }

                // Assigned even when total is 0, so callers receive an empty vector rather than
                // null.
                dongtaiDiscoveryInfo.dongtaiInfoVec = dongtaiInfoVec;

                //填充专题轮播数据
                JSONArray banner = AndroidUtils.getJsonArray(jsonObject, "banner");
                Vector<BannerInfo> zhuantiVec = new Vector<BannerInfo>();

                // Every banner element is appended. Types other than normal, zhuanti and quiz go
                // in with only type filled.
                for (int i = 0; i < banner.length(); i++) {
                    JSONObject subJsonObject = banner.getJSONObject(i);
                    BannerInfo model = new BannerInfo();

                    model.type = AndroidUtils.getJsonString(subJsonObject, "type", "");

                    // Within normal banners, click_value chooses the payload: race,
                    // dongtai/new_dongtai and url each read different keys, and any other value
                    // leaves only the five common fields set.
                    if (model.type.equals("normal")) {
                        model.image = AndroidUtils.getJsonString(subJsonObject, "image", "");
                        model.click_value = AndroidUtils.getJsonString(subJsonObject, "click_value", "");
                        model.click_operation = AndroidUtils.getJsonString(subJsonObject, "click_operation", "");
                        model.url = AndroidUtils.getJsonString(subJsonObject, "url", "");

                        // Race banners read only the race id and the league's three names. Teams,
                        // times and scores keep whatever DiaryInfo starts with.
                        if (model.click_value.equals("race")) {
                            JSONObject race = AndroidUtils.getJsonObject(subJsonObject, "race");
                            DiaryInfo diaryInfo = new DiaryInfo();

                            diaryInfo.id = AndroidUtils.getJsonInt(race, "id", 0);

                            //填充赛事信息
                            JSONObject league = AndroidUtils.getJsonObject(race, "league");
                            LeaguesInfo leaguesInfo = new LeaguesInfo();
                            leaguesInfo.standard_name = AndroidUtils.getJsonString(league, "standard_name", "");
                            leaguesInfo.name = AndroidUtils.getJsonString(league, "name", "");
                            leaguesInfo.sb_name = AndroidUtils.getJsonString(league, "sb_name", "");

                            diaryInfo.leaguesInfo = leaguesInfo;

                            model.diaryInfo = diaryInfo;
                        } else if (model.click_value.equals("dongtai") || model.click_value.equals("new_dongtai")) {
                            // dongtai and new_dongtai are handled identically. Fields are read one
                            // by one from the nested object, and the author's fields come from a
                            // further nested user object.
                            JSONObject dongtai = AndroidUtils.getJsonObject(subJsonObject, "dongtai");

                            DongTaiInfo dongtaiInfo = new DongTaiInfo();

                            dongtaiInfo.id = AndroidUtils.getJsonInt(dongtai, "id", 0);
                            dongtaiInfo.title = AndroidUtils.getJsonString(dongtai, "title", "");
                            dongtaiInfo.dongtai = AndroidUtils.getJsonString(dongtai, "dongtai", "");
                            dongtaiInfo.summary = AndroidUtils.getJsonString(dongtai, "summary", "");

                            // add_time is in seconds: 28800 is subtracted, the rest is scaled to
                            // milliseconds, and the result is formatted in the device's default
                            // time zone. For 1000000, the Date gets 971200000 ms. A value of 0 is
                            // treated as missing and gives an empty string rather than a formatted
                            // date.
                            long time = AndroidUtils.getJsonLong(dongtai, "add_time", 0);
                            if (time == 0) {
                                dongtaiInfo.add_time = "";
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((time - 28800) * 1000);
                                dongtaiInfo.add_time = sdf.format(dt);
                            }

                            dongtaiInfo.comment_cnt = AndroidUtils.getJsonInt(dongtai, "comment_cnt", 0);
                            dongtaiInfo.is_top = AndroidUtils.getJsonInt(dongtai, "is_top", 0);
                            dongtaiInfo.is_toutiao = AndroidUtils.getJsonInt(dongtai, "is_toutiao", 0);
                            dongtaiInfo.sync_type = AndroidUtils.getJsonString(dongtai, "sync_type", "");
                            dongtaiInfo.is_closed = AndroidUtils.getJsonInt(dongtai, "is_closed", 0);
                            dongtaiInfo.is_zhuanti = AndroidUtils.getJsonInt(dongtai, "is_zhuanti", 0);
                            dongtaiInfo.is_quiz = AndroidUtils.getJsonInt(dongtai, "is_quiz", 0);
                            dongtaiInfo.new_editor = AndroidUtils.getJsonInt(dongtai, "new_editor", 0);

                            //填充用户信息
                            JSONObject user = AndroidUtils.getJsonObject(dongtai, "user");
                            dongtaiInfo.user_id = AndroidUtils.getJsonInt(user, "user_id", 0);
                            dongtaiInfo.username = AndroidUtils.getJsonString(user, "username", "");
                            dongtaiInfo.photo_url = AndroidUtils.getJsonString(user, "photo_url", "");
                            dongtaiInfo.is_vip = AndroidUtils.getJsonInt(user, "is_vip", 0);
                            dongtaiInfo.is_followed = AndroidUtils.getJsonInt(user, "is_followed", 0);
                            dongtaiInfo.bangdan_type = AndroidUtils.getJsonString(user, "bangdan_type", "");
                            dongtaiInfo.bangdan_order = AndroidUtils.getJsonInt(user, "bangdan_order", 0);
                            dongtaiInfo.bangdan_is_inplay = AndroidUtils.getJsonInt(user, "bangdan_is_inplay", 0);

                            //填充被@用户信息
                            JSONArray at_users = AndroidUtils.getJsonArray(dongtai, "at_users");
                            // Mentioned users keep only an id and a name, and an empty array gives
                            // an empty vector.
                            Vector<FollowerInfo> at_userVec = new Vector<FollowerInfo>();
                            for (int j = 0; j < at_users.length(); j++) {
                                JSONObject sub_at_user = at_users.getJSONObject(j);
                                FollowerInfo model_at_user = new FollowerInfo();

                                model_at_user.user_id = AndroidUtils.getJsonInt(sub_at_user, "user_id", 0);
                                model_at_user.username = AndroidUtils.getJsonString(sub_at_user, "username", "");

                                at_userVec.add(model_at_user);
                            }

                            dongtaiInfo.at_userVec = at_userVec;

                            // sync_type decides what content is attached: jingcai, race_comment,
                            // or anything else. An empty sync_type from a missing key falls to the
                            // photo and league branch.
                            if (dongtaiInfo.sync_type.equals("jingcai")) {
                                // Uses the strict getJSONObject, so a jingcai post with no jingcai
                                // object, or a jingcai object with no race, fails the whole
                                // response.
                                JSONObject jingcai = dongtai.getJSONObject("jingcai");
                                // The author's photo, id, name and vip flag are read earlier so
                                // they can be passed in here.
                                JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(jingcai, dongtaiInfo.photo_url, dongtaiInfo.user_id, dongtaiInfo.username, dongtaiInfo.is_vip);

                                DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(jingcai.getJSONObject("race"));

                                // The race time, results and league and team names are copied into
                                // the jingcai model so it can be shown on its own. The same
                                // DiaryInfo is also kept on the post below.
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
                                // As with jingcai, comment and its race are read strictly, so a
                                // missing one ends parsing with the error response.
                                JSONObject comment = dongtai.getJSONObject("comment");
                                CommentInfo commentInfo = new CommentInfo();

                                commentInfo.id = AndroidUtils.getJsonInt(comment, "id", 0);
                                commentInfo.is_deleted = AndroidUtils.getJsonInt(comment, "is_deleted", 0);
                                commentInfo.race_id = AndroidUtils.getJsonInt(comment, "race_id", 0);
                                commentInfo.reply_to = AndroidUtils.getJsonInt(comment, "reply_to", 0);
                                commentInfo.comment = AndroidUtils.getJsonString(comment, "comment", "");
                                commentInfo.race_status = AndroidUtils.getJsonString(comment, "race_status", "");
                                commentInfo.race_score = AndroidUtils.getJsonString(comment, "race_score", "");

                                // Same conversion as the post's add_time: seconds minus 28800,
                                // times 1000, with 0 giving an empty string.
                                long commentTime = AndroidUtils.getJsonLong(comment, "add_time", 0);
                                if (commentTime == 0) {
                                    commentInfo.add_time = "";
                                } else {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                    Date dt = new Date((commentTime - 28800) * 1000);
                                    commentInfo.add_time = sdf.format(dt);
                                }

                                dongtaiInfo.commentInfo = commentInfo;

                                JSONObject race = comment.getJSONObject("race");
                                DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(race);
                                dongtaiInfo.diaryInfo = diaryInfo;
                            } else {
                                //填充图片信息
                                Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
                                // The same tolerant photo parsing as in the feed loop, here
                                // applied to the banner's post.
                                try {
                                    JSONArray photos = AndroidUtils.getJsonArray(dongtai, "photos");
                                    for (int j = 0; j < photos.length(); j++) {
                                        JSONObject tempJsonObject = photos.getJSONObject(j);
                                        PictureInfo pictureInfo = new PictureInfo();

                                        pictureInfo.picture_f = AndroidUtils.getJsonString(tempJsonObject, "f", "");
                                        pictureInfo.picture_t = AndroidUtils.getJsonString(tempJsonObject, "t", "");

                                        pictureVec.add(pictureInfo);
                                    }
                                } catch (Exception e) {

                                }

                                dongtaiInfo.pictureVec = pictureVec;

                                // 赛事信息
                                if (dongtai.has("league")) {
                                    // is_liansaizixun records whether a league object was present:
                                    // 1 with leagueInfo filled, otherwise 0 with leagueInfo left
                                    // unassigned.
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

                            model.dongtaiInfo = dongtaiInfo;
                        } else if (model.click_value.equals("url")) {
                            // For url banners, the title comes from the data key, not from a title
                            // key, and guest_can_view defaults to 0.
                            model.title = AndroidUtils.getJsonString(subJsonObject, "data", "");
                            model.guest_can_view = AndroidUtils.getJsonInt(subJsonObject, "guest_can_view", 0);
                        }
                    } else if (model.type.equals("zhuanti")) {
                        // zhuanti banners carry an image, a user id and a follow flag, with no
                        // nested post.
                        model.image = AndroidUtils.getJsonString(subJsonObject, "image", "");
                        model.user_id = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
                        model.is_followed = AndroidUtils.getJsonInt(subJsonObject, "is_followed", 0);
                    } else if (model.type.equals("quiz")) {
                        // quiz banners build a minimal post from five fields and set is_quiz to 1
                        // whatever the payload says.
                        DongTaiInfo dongtaiInfo = new DongTaiInfo();

                        JSONObject dongtai = AndroidUtils.getJsonObject(subJsonObject, "dongtai");

                        dongtaiInfo.id = AndroidUtils.getJsonInt(dongtai, "id", 0);
                        dongtaiInfo.is_closed = AndroidUtils.getJsonInt(dongtai, "is_closed", 0);
                        dongtaiInfo.comment_cnt = AndroidUtils.getJsonInt(dongtai, "comment_cnt", 0);
                        dongtaiInfo.title = AndroidUtils.getJsonString(dongtai, "title", "");
                        dongtaiInfo.summary = AndroidUtils.getJsonString(dongtai, "summary", "");
                        dongtaiInfo.is_quiz = 1;

                        model.image = AndroidUtils.getJsonString(subJsonObject, "image", "");
                        model.dongtaiInfo = dongtaiInfo;
                    }

                    zhuantiVec.add(model);
                }

                dongtaiDiscoveryInfo.zhuantiVec = zhuantiVec;

                // 当前专家团
                JSONArray tuan = AndroidUtils.getJsonArray(jsonObject, "tuan");
                // Stays null when tuan is empty, so consumers of DongTaiInfo_1 must check
                // zhuanjiatuan for null.
                ZhuanJiaTuanInfo zhuanjiatuan = null;

                if (tuan.length() > 0) {
                    zhuanjiatuan = new ZhuanJiaTuanInfo();
                    // Only the first element of tuan is read, and any later elements are ignored.
                    JSONObject subJsonObject = tuan.getJSONObject(0);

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

                    // 上期盈利率
                    JSONObject ended_qi = AndroidUtils.getJsonObject(subJsonObject, "ended_qi");
                    // The previous period's rate comes from ended_qi and is kept apart from the
                    // group's own yinglilv read above.
                    zhuanjiatuan.yinglilv_shangqi = AndroidUtils.getJsonDouble(ended_qi, "yinglilv", 0);

                    // 团长信息
                    JSONObject user = AndroidUtils.getJsonObject(subJsonObject, "user");
                    UserInfo userInfo = new UserInfo();

                    userInfo.userid = AndroidUtils.getJsonInt(user, "user_id", 0);
                    userInfo.photo = AndroidUtils.getJsonString(user, "photo_url", "");
                    userInfo.username = AndroidUtils.getJsonString(user, "username", "");
                    userInfo.is_vip = AndroidUtils.getJsonInt(user, "is_vip", 0);

                    zhuanjiatuan.user_tuanzhang = userInfo;

                    // Periods are sorted by time_status: 0 fills zhuanjiatuan_next and sets
                    // have_next, 1 fills zhuanjiatuan_dangqian and sets have_dangqian, and other
                    // values are skipped. A missing time_status reads as 0 and so counts as the
                    // next period. If two periods share a status, the later one replaces the
                    // earlier one.
                    JSONArray qi = AndroidUtils.getJsonArray(subJsonObject, "qi");
                    //在售或下期
                    for (int j = 0; j < qi.length(); j++) {
                        JSONObject subObject = qi.getJSONObject(j);
                        ZhuanJiaTuan_Qi tempzhuanjiatuan;
                        int time_status = AndroidUtils.getJsonInt(subObject, "time_status", 0);
                        if (time_status == 0)//下期的
                        {
                            // Both branches fill the same fields the same way and differ only in
                            // which slot and flag they set, so a field added to one must also be
                            // added to the other.
                            tempzhuanjiatuan = new ZhuanJiaTuan_Qi();

                            tempzhuanjiatuan.id = AndroidUtils.getJsonInt(subObject, "id", 0);
                            tempzhuanjiatuan.tuan_id = AndroidUtils.getJsonInt(subObject, "tuan_id", 0);

                            // start_time and end_time use the same seconds-minus-28800 conversion
                            // as elsewhere, and the time variable is reused for end_time.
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

                            tempzhuanjiatuan.qishu = AndroidUtils.getJsonString(subObject, "qishu", "");
                            tempzhuanjiatuan.shoufei_qiubi = AndroidUtils.getJsonInt(subObject, "shoufei_qiubi", 0);

                            tempzhuanjiatuan.yinglilv = AndroidUtils.getJsonDouble(subObject, "yinglilv", 0);
                            tempzhuanjiatuan.shenglv = AndroidUtils.getJsonDouble(subObject, "shenglv", 0);

                            // Reads time_status again, so the stored value equals the one that
                            // chose this branch: 0 here and 1 in the other.
                            tempzhuanjiatuan.time_status = AndroidUtils.getJsonInt(subObject, "time_status", 0);
                            tempzhuanjiatuan.is_bought = AndroidUtils.getJsonInt(subObject, "is_bought", 0);
                            tempzhuanjiatuan.buy_count = AndroidUtils.getJsonInt(subObject, "buy_count", 0);
                            tempzhuanjiatuan.min_jc_num = AndroidUtils.getJsonInt(subObject, "min_jc_num", 0);

                            zhuanjiatuan.zhuanjiatuan_next = tempzhuanjiatuan;
                            zhuanjiatuan.have_next = true;
                        } else if (time_status == 1)//当前期
                        {
                            tempzhuanjiatuan = new ZhuanJiaTuan_Qi();

                            tempzhuanjiatuan.id = AndroidUtils.getJsonInt(subObject, "id", 0);
                            tempzhuanjiatuan.tuan_id = AndroidUtils.getJsonInt(subObject, "tuan_id", 0);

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
                }

                // Assigned even when null, so the result always reflects whether a group was
                // present in this reply.
                dongtaiDiscoveryInfo.zhuanjiatuan = zhuanjiatuan;

                // Success wraps the shared result packet with the parsed data. Cache entries come
                // from Volley's HttpHeaderParser, so the reply is cached according to its HTTP
                // headers.
                parsedResponse = Response.success(new BaseResponse<DongTaiInfo_1>(result, dongtaiDiscoveryInfo), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Any exception from the parsing above, such as a missing strict key or a malformed
            // array element, lands here and discards all partial data. It uses code 99 and the
            // fixed description ConnectException. The status check uses the same code, so callers
            // can only tell the two apart by the description.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            parsedResponse = Response.error(new ResultError(result));
        }

        return parsedResponse;
    }
}
