/*
 * Fetches one page of notifications where the user was commented on or mentioned, and turns the
 * JSON reply into a vector of NotificationInfo paired with the reply's "total" value. The
 * constructor fixes the query parameters once. The base request reads them through getQueryParams,
 * takes the path from getApiPath, and passes the decoded JSON to parseNetworkResponse. Parsing
 * branches on each notification's type: comment types get a CommentInfo, race_comment adds a
 * ScoreInfo built from the race block, and the dongtai types get a DongTaiInfo with its own
 * sync_type sub-branch. Any exception thrown while parsing turns the whole page into a single
 * error result.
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
import com.jalvevik.dszuqiu.model.FollowerInfo;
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

/**
 * The Integer half of the Pair is the "total" read from the reply, passed through unchanged and
 * never compared with the number of items parsed.
 */
public class QueryCommentAtMeRequest extends BaseRequest<Pair<Vector<NotificationInfo>, Integer>> {

    /**
     * Also given to setTag, so every request of this class shares one Volley tag and can be
     * cancelled together by that tag.
     */
    public static final String TAG = "QueryCommentAtMeRequest";

    /**
     * Built once in the constructor and returned as is by getQueryParams; holds token, page and
     * per_page, all as strings.
     */
    private Map<String, String> mQueryParams;


    /**
     * page and per_page are sent as decimal strings with no range check, e.g. page 2 and per_page
     * 20 become "2" and "20"; the token is stored as given.
     */
    public QueryCommentAtMeRequest(String token, int page, int per_page, Response.Listener<BaseResponse<Pair<Vector<NotificationInfo>, Integer>>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);

        setTag(TAG);

        // Initial capacity 3 matches the three keys put below.
        mQueryParams = new ArrayMap<>(3);
        mQueryParams.put("token", token);
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/user/notification/comment_at";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @SuppressWarnings("TryWithIdenticalCatches")
    @Override
    protected Response<BaseResponse<Pair<Vector<NotificationInfo>, Integer>>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        // Stays non-error on success and travels inside the BaseResponse; on failure it carries
        // code "99" and a description instead.
        ResultPacket result = new ResultPacket();
        Vector<NotificationInfo> notificationInfoVec = new Vector<NotificationInfo>();

        try {
            // getInt throws when "status" is missing or not numeric, which lands in the outer
            // catch and reports "ConnectException" rather than any server text.
            int errorCode = jsonObject.getInt("status");

            // Any status other than 200 counts as an error even though the HTTP exchange itself
            // completed; the reply's "error" string, with "" as the fallback, becomes the
            // description.
            if (errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            } else {
                // total gates parsing: with 0 or a negative value the "notifications" array is
                // never read, and an empty vector is returned together with that total.
                int total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
                if (0 < total) {
                    // getJSONArray throws if total is positive but the array is absent, which
                    // fails the whole page.
                    JSONArray notifications = jsonObject.getJSONArray("notifications");

                    for (int i = 0; i < notifications.length(); i++) {
                        NotificationInfo model = new NotificationInfo();
                        JSONObject subObject = notifications.getJSONObject(i);

                        model.id = AndroidUtils.getJsonInt(subObject, "id", 0);
                        model.user_id = AndroidUtils.getJsonInt(subObject, "user_id", 0);
                        model.type = AndroidUtils.getJsonString(subObject, "type", "");
                        // 0 marks an unknown time and yields an empty string. Otherwise the
                        // seconds value is moved back by 28800 seconds (8 hours), multiplied by
                        // 1000 into milliseconds and formatted in the device's default time zone.
                        // Example: add_time 28800 gives Date(0), which formats as 1970/01/01
                        // 00:00:00 on a UTC device.
                        long addTime = AndroidUtils.getJsonLong(subObject, "add_time", 0);
                        if (0 == addTime) {
                            model.add_time = "";
                        } else {
                            // A fresh formatter per item; HH gives 24-hour time.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                            Date dt = new Date((addTime - 28800) * 1000);
                            model.add_time = sdf.format(dt);
                        }

                        // Both comment types must carry a "comment" object, because getJSONObject
                        // throws when it is missing. dongtai_at does not read one, so its
                        // commentInfo is left untouched.
                        if ((model.type.equals("race_comment")) || (model.type.equals("dongtai_comment"))) {
                            CommentInfo commentInfo = JsonUtils.GetCommentInfoByJson(subObject.getJSONObject("comment"));
                            model.commentInfo = commentInfo;
                        }


                        // Picks the payload by type: race_comment gets a ScoreInfo,
                        // dongtai_comment and dongtai_at get a DongTaiInfo. Any other type keeps
                        // only id, user_id, type and add_time.
                        if (model.type.equals("race_comment")) {
                            JSONObject race = AndroidUtils.getJsonObject(subObject, "race");

                            ScoreInfo scoreInfo = new ScoreInfo();
                            scoreInfo.id = AndroidUtils.getJsonInt(race, "id", 0);
                            scoreInfo.status = AndroidUtils.getJsonString(race, "status", "");

                            // league, host and guest must each be present inside race, since
                            // getJSONObject throws on a missing key and that fails the page.
                            scoreInfo.leagueFullName = AndroidUtils.getJsonString(race.getJSONObject("league"), "name", "");
                            scoreInfo.leagueName = AndroidUtils.getJsonString(race.getJSONObject("league"), "short_name", "");

                            scoreInfo.host_name = AndroidUtils.getJsonString(race.getJSONObject("host"), "name", "");
                            scoreInfo.guest_name = AndroidUtils.getJsonString(race.getJSONObject("guest"), "name", "");

                            model.scoreInfo = scoreInfo;

                        } else if (model.type.equals("dongtai_comment") || model.type.equals("dongtai_at")) {

                            // Required for both dongtai types; a missing "dongtai" object fails
                            // the whole page.
                            JSONObject dongtai = subObject.getJSONObject("dongtai");

                            DongTaiInfo dongtaiInfo = new DongTaiInfo();
                            dongtaiInfo.id = AndroidUtils.getJsonInt(dongtai, "id", 0);
                            dongtaiInfo.title = AndroidUtils.getJsonString(dongtai, "title", "");
                            dongtaiInfo.dongtai = AndroidUtils.getJsonString(dongtai, "dongtai", "");
                            dongtaiInfo.is_deleted = AndroidUtils.getJsonInt(dongtai, "is_deleted", 0);
                            dongtaiInfo.sync_type = AndroidUtils.getJsonString(dongtai, "sync_type", "");
                            dongtaiInfo.is_quiz = AndroidUtils.getJsonInt(dongtai, "is_quiz", 0);
                            dongtaiInfo.is_zhuanti = AndroidUtils.getJsonInt(dongtai, "is_zhuanti", 0);

                            // Same 0-or-shift-by-28800 conversion as the notification's own
                            // add_time, applied to the post's time.
                            long dongtaiAddTime = AndroidUtils.getJsonLong(dongtai, "add_time", 0);
                            if (0 == dongtaiAddTime) {
                                dongtaiInfo.add_time = "";
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((dongtaiAddTime - 28800) * 1000);
                                dongtaiInfo.add_time = sdf.format(dt);
                            }

                            dongtaiInfo.comment_cnt = AndroidUtils.getJsonInt(dongtai, "comment_cnt", 0);

                            // The "user" object is required. Its photo_url, user_id, username and
                            // is_vip are read here before GetJingCaiInfoByJson below receives them
                            // as arguments.
                            JSONObject user_dongtai = dongtai.getJSONObject("user");
                            dongtaiInfo.user_id = AndroidUtils.getJsonInt(user_dongtai, "user_id", 0);
                            dongtaiInfo.username = AndroidUtils.getJsonString(user_dongtai, "username", "");
                            dongtaiInfo.photo_url = AndroidUtils.getJsonString(user_dongtai, "photo_url", "");
                            dongtaiInfo.is_vip = AndroidUtils.getJsonInt(user_dongtai, "is_vip", 0);
                            dongtaiInfo.is_followed = AndroidUtils.getJsonInt(user_dongtai, "is_followed", 0);
                            dongtaiInfo.bangdan_type = AndroidUtils.getJsonString(user_dongtai, "bangdan_type", "");
                            dongtaiInfo.bangdan_order = AndroidUtils.getJsonInt(user_dongtai, "bangdan_order", 0);


                            // Each mentioned user becomes a FollowerInfo holding only user_id and
                            // username, kept in array order.
                            JSONArray at_users = AndroidUtils.getJsonArray(dongtai, "at_users");
                            Vector<FollowerInfo> at_userVec = new Vector<FollowerInfo>();
                            for (int j = 0; j < at_users.length(); j++) {
                                JSONObject sub_at_user = at_users.getJSONObject(j);

                                FollowerInfo model_at_user = new FollowerInfo();
                                model_at_user.user_id = AndroidUtils.getJsonInt(sub_at_user, "user_id", 0);
                                model_at_user.username = AndroidUtils.getJsonString(sub_at_user, "username", "");


                                at_userVec.add(model_at_user);
                            }
                            dongtaiInfo.at_userVec = at_userVec;

                            // sync_type chooses the attached content: "jingcai" gives a
                            // JingCaiInfo plus DiaryInfo, "race_comment" gives a CommentInfo plus
                            // DiaryInfo, and any other value, including "", gives a photo list.
                            if (dongtaiInfo.sync_type.equals("jingcai")) {
                                JSONObject jingcai = AndroidUtils.getJsonObject(dongtai, "jingcai");
                                // The post author's fields, filled above, are passed in so the
                                // JingCaiInfo carries that author.
                                JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(jingcai, dongtaiInfo.photo_url, dongtaiInfo.user_id, dongtaiInfo.username, dongtaiInfo.is_vip);

                                // The jingcai's race block is parsed once into a DiaryInfo, copied
                                // field by field into jingcaiInfo, and then kept on dongtaiInfo as
                                // well.
                                DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(jingcai, "race"));

                                // Copies the race time, three name variants each for the league,
                                // host and guest, and race_half and race_end.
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
                                // Required object. The nested comment is built inline rather than
                                // through GetCommentInfoByJson, reading id, is_deleted, race_id,
                                // reply_to, comment, add_time, race_score and race_status.
                                JSONObject comment = dongtai.getJSONObject("comment");

                                CommentInfo commentInfo = new CommentInfo();
                                commentInfo.id = AndroidUtils.getJsonInt(comment, "id", 0);
                                commentInfo.is_deleted = AndroidUtils.getJsonInt(comment, "is_deleted", 0);
                                commentInfo.race_id = AndroidUtils.getJsonInt(comment, "race_id", 0);
                                commentInfo.reply_to = AndroidUtils.getJsonInt(comment, "reply_to", 0);
                                commentInfo.comment = AndroidUtils.getJsonString(comment, "comment", "");

                                // Reuses dongtaiAddTime. The post's own time was already formatted
                                // into dongtaiInfo.add_time, so overwriting the variable does not
                                // change it.
                                dongtaiAddTime = AndroidUtils.getJsonLong(comment, "add_time", 0);
                                if (0 == dongtaiAddTime) {
                                    commentInfo.add_time = "";
                                } else {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                    Date dt = new Date((dongtaiAddTime - 28800) * 1000);
                                    commentInfo.add_time = sdf.format(dt);
                                }

                                commentInfo.race_score = AndroidUtils.getJsonString(comment, "race_score", "");
                                commentInfo.race_status = AndroidUtils.getJsonString(comment, "race_status", "");


                                dongtaiInfo.commentInfo = commentInfo;

                                // The DiaryInfo here comes from the comment's race, not from a
                                // jingcai block.
                                DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(comment, "race"));
                                dongtaiInfo.diaryInfo = diaryInfo;

                            } else {
                                Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
                                // Photos have their own catch that discards any error. A bad or
                                // missing array leaves pictureVec empty or holding the entries
                                // read before the failure, and the notification is still kept.
                                try
                                {
                                    JSONArray photos = AndroidUtils.getJsonArray(dongtai, "photos");
                                    for (int j = 0; j < photos.length(); j++) {
                                        JSONObject tempJsonObject = photos.getJSONObject(j);

                                        PictureInfo pictureInfo = new PictureInfo();
                                        // Each photo keeps only its "f" and "t" strings.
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
                            }

                            model.dongtaiInfo = dongtaiInfo;
                        }


                        // Every notification that parsed is added in server order, whatever its
                        // type.
                        notificationInfoVec.add(model);
                    }
                }
                // Success carries the untouched result packet and Pair(notifications, total). The
                // cache entry is derived from the response headers by HttpHeaderParser.
                return Response.success(new BaseResponse<Pair<Vector<NotificationInfo>, Integer>>(result, Pair.create(notificationInfoVec, total)), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Reached by any exception during parsing, such as a missing required key. The page is
            // discarded and the error always reads code "99" and "ConnectException", whatever the
            // actual cause.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
