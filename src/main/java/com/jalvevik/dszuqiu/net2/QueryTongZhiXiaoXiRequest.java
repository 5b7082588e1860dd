/*
 * Fetches one page of notifications for a token and maps each JSON item into a NotificationInfo
 * whose filled sub-object depends on its type string. The constructor fixes token, page and
 * per_page, and BaseRequest reads them through getApiPath and getQueryParams. parseNetworkResponse
 * checks status and reads the fields shared by every item. It then dispatches on type to fill
 * followerInfo, dingyueInfo, zhuanjiatuanInfo, rewardUser, xitongxiaoxi, jingCaiInfo, scoreInfo or
 * goalInfo. For jingcai_end and sell_jingcai items it also copies stored profile values from the
 * setting preferences opened in the constructor, and any exception fails the whole page.
 */
package com.jalvevik.dszuqiu.net2;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.model.GoalInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.NotificationInfo;
import com.jalvevik.dszuqiu.model.RealLiveInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonDouble;
import static com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonInt;
import static com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonLong;
import static com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonObject;
import static com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonString;

public class QueryTongZhiXiaoXiRequest extends
        BaseRequest<Pair<Vector<NotificationInfo>, Integer>> {
    public static final String TAG = "QueryTongZhiXiaoXiRequest";

    private Map<String, String> mQueryParams;
    /**
     * Read only by the jingcai_end and sell_jingcai branch, which copies the stored photo,
     * user_id, username and is_vip from it into the parsed prediction.
     */
    private SharedPreferences sp;

    public QueryTongZhiXiaoXiRequest(Context context, String token, int page, int per_page,
                                     Response.Listener<BaseResponse<Pair<Vector<NotificationInfo>, Integer>>>
                                             listener,
                                     Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);

        setTag(TAG);

        sp = context.getSharedPreferences("setting", 0);

        // Three entries fixed here; page and per_page are sent as decimal strings, and a different
        // page needs a new request object.
        mQueryParams = new ArrayMap<>(3);
        mQueryParams.put("token", token);
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v11/user/notification";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Pair<Vector<NotificationInfo>, Integer>>> parseNetworkResponse(NetworkResponse response,
                                                                                                   String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        Vector<NotificationInfo> notificationInfoVec = new Vector<NotificationInfo>();
        try {
            // Checked before anything else: a status other than 200 returns the server's error
            // text with result code 99 and parses no items.
            int errorCode = jsonObject.getInt("status");
            if (errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            }

            // total comes from the server and is paired with the vector unchanged. If it is 0 or
            // missing, the notifications array is skipped, so an empty page yields an empty vector
            // with 0.
            int total = getJsonInt(jsonObject, "total", 0);
            if (total > 0) {
                JSONArray notifications = jsonObject.getJSONArray("notifications");

                for (int i = 0; i < notifications.length(); i++) {
                    NotificationInfo model = new NotificationInfo();
                    JSONObject subObject = notifications.getJSONObject(i);
                    model.id = getJsonInt(subObject, "id", 0);
                    model.user_id = getJsonInt(subObject, "user_id", 0);
                    model.type = getJsonString(subObject, "type", "");
                    long time = getJsonLong(subObject, "add_time", 0);
                    if (time == 0) {
                        model.add_time = "";
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat(
                                "yyyy/MM/dd HH:mm:ss");
                        // Subtracts 28800 seconds before converting seconds to milliseconds. For
                        // add_time 1500000000, (1500000000 - 28800) * 1000 = 1499971200000 ms,
                        // formatted as yyyy/MM/dd HH:mm:ss in the default time zone. Zero leaves
                        // an empty string.
                        Date dt = new Date((time - 28800) * 1000);
                        model.add_time = sdf.format(dt);
                    }

                    // Types are compared exactly and case-sensitively. An item whose type matches
                    // no branch is still added, with only id, user_id, type and add_time set.
                    if (model.type.equals("follow")) {
                        // The follower block fills followerInfo; the two post_ types below fill
                        // dingyueInfo from a user block instead.
                        JSONObject follower  = getJsonObject(subObject, "follower");
                        FollowerInfo followerInfo = new FollowerInfo();
                        followerInfo.user_id = getJsonInt(follower, "user_id", 0);
                        followerInfo.username = getJsonString(follower, "username", "");
                        followerInfo.photo_url = getJsonString(follower, "photo_url", "");
                        followerInfo.is_vip = getJsonInt(follower, "is_vip", 0);
                        model.followerInfo = followerInfo;
                    }else if (model.type.equals("post_jingcai")) {
                        JSONObject user  = getJsonObject(subObject, "user");
                        FollowerInfo dingyueInfo = new FollowerInfo();
                        // is_inplay is read from the notification itself, not from the user block,
                        // and only post_jingcai sets it; post_dongtai otherwise fills the same
                        // four user fields.
                        dingyueInfo.is_inplay = getJsonInt(subObject, "is_inplay", 0);
                        dingyueInfo.user_id = getJsonInt(user, "user_id", 0);
                        dingyueInfo.username = getJsonString(user, "username", "");
                        dingyueInfo.photo_url = getJsonString(user, "photo_url", "");
                        dingyueInfo.is_vip = getJsonInt(user, "is_vip", 0);
                        model.dingyueInfo = dingyueInfo;
                    }else if (model.type.equals("post_dongtai")) {
                        JSONObject user  = getJsonObject(subObject, "user");
                        FollowerInfo dingyueInfo = new FollowerInfo();
                        dingyueInfo.user_id = getJsonInt(user, "user_id", 0);
                        dingyueInfo.username = getJsonString(user, "username", "");
                        dingyueInfo.photo_url = getJsonString(user, "photo_url", "");
                        dingyueInfo.is_vip = getJsonInt(user, "is_vip", 0);
                        model.dingyueInfo = dingyueInfo;
                    }else if (model.type.equals("post_tuan_jc")) {
                        // Group posts combine two blocks: the issue number comes from tuan_qi, and
                        // the id, name and cover image come from tuan.
                        FollowerInfo zhuanjiatuanInfo = new FollowerInfo();
                        JSONObject tuan_qi  = getJsonObject(subObject, "tuan_qi");
                        zhuanjiatuanInfo.tuan_qishu = getJsonInt(tuan_qi,"qishu",0);
                        JSONObject tuan  = getJsonObject(subObject, "tuan");
                        zhuanjiatuanInfo.tuan_id = getJsonInt(tuan,"id",0);
                        zhuanjiatuanInfo.tuan_name = getJsonString(tuan,"name","");
                        zhuanjiatuanInfo.cover_image = getJsonString(tuan,"cover_image","");
                        model.zhuanjiatuanInfo = zhuanjiatuanInfo;
                    }else if (model.type.equals("get_reward")) {
                        JSONObject reward = getJsonObject(subObject, "reward");
                        UserInfo rewardUser = new UserInfo();
                        // from_user_id is stored in userid. amount is read as an int while
                        // shouru_qiubi is read as a double, so a fractional income value keeps its
                        // fraction.
                        rewardUser.userid = getJsonInt(reward,"from_user_id",0);
                        rewardUser.username = getJsonString(reward,"username","");
                        rewardUser.amount = getJsonInt(reward,"amount",0);
                        rewardUser.shouru_qiubi = getJsonDouble(reward,"shouru_qiubi",0);
                        rewardUser.jingcai_id = getJsonInt(reward,"jingcai_id",0);
                        rewardUser.dongtai_id = getJsonInt(reward,"dongtai_id",0);
                        rewardUser.new_editor = getJsonInt(reward,"new_editor",0);
                        model.rewardUser = rewardUser;
                    }else if (model.type.equals("site_notification")) {
                        FollowerInfo xitongxiaoxi = new FollowerInfo();
                        // Reads the same content field as the site-only request, but here it is
                        // filled only when the type is site_notification.
                        JSONObject site_notification  = getJsonObject(subObject, "site_notification");
                        xitongxiaoxi.content = getJsonString(site_notification,"content","");
                        model.xitongxiaoxi = xitongxiaoxi;
                    }else if (model.type.equals("jingcai_end")||model.type.equals("sell_jingcai")) {
                        // JsonUtils parses the prediction body, then its owner fields are
                        // overwritten from local preferences rather than the reply. They hold
                        // whatever the setting file stores, with empty strings and 0 when nothing
                        // is stored; from_user is read at the notification level.
                        JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(getJsonObject(subObject, "jingcai"));
                        jingcaiInfo.photo_url = sp.getString("photo","");
                        jingcaiInfo.user_id = sp.getInt("user_id", 0);
                        jingcaiInfo.username = sp.getString("username", "");
                        jingcaiInfo.is_vip = sp.getInt("is_vip", 0);
                        model.jingCaiInfo = jingcaiInfo;
                        model.from_user = getJsonString(subObject,"from_user", "");
                    }else if (model.type.equals("race_end")) {
                        // Unlike race_begin and goal, this branch uses getJSONObject, which throws
                        // on a missing race. The league, host and guest lookups also throw when
                        // absent, failing the whole page through the catch below.
                        JSONObject race  = subObject.getJSONObject("race");
                        ScoreInfo scoreInfo = new ScoreInfo();
                        scoreInfo.id = getJsonInt(race,"id",0);
                        scoreInfo.leagueFullName = getJsonString(race.getJSONObject("league"),"name","");
                        scoreInfo.leagueName_st = getJsonString(race.getJSONObject("league"),"standard_name","");
                        scoreInfo.leagueName_sb = getJsonString(race.getJSONObject("league"),"sb_name","");
                        scoreInfo.leagueName = getJsonString(race.getJSONObject("league"),"short_name","");
                        scoreInfo.host_name = getJsonString(race.getJSONObject("host"),"name","");
                        scoreInfo.host_name_st = getJsonString(race.getJSONObject("host"),"standard_name","");
                        scoreInfo.host_name_sb = getJsonString(race.getJSONObject("host"),"sb_name","");
                        scoreInfo.guest_name = getJsonString(race.getJSONObject("guest"),"name","");
                        scoreInfo.guest_name_st = getJsonString(race.getJSONObject("guest"),"standard_name","");
                        scoreInfo.guest_name_sb = getJsonString(race.getJSONObject("guest"),"sb_name","");

                        RealLiveInfo realLiveInfo = new RealLiveInfo();
                        // The final score comes from the race_end block inside race: host_goal
                        // goes to hg and guest_goal to gg, each falling back to 0.
                        JSONObject race_end = getJsonObject(race, "race_end");
                        realLiveInfo.hg = getJsonInt(race_end, "host_goal",0);
                        realLiveInfo.gg = getJsonInt(race_end, "guest_goal",0);

                        scoreInfo.realLiveInfo = realLiveInfo;
                        model.scoreInfo = scoreInfo;
                    }else if (model.type.equals("race_begin")) {
                        // Fills the same league and team names as race_end but no score.
                        JSONObject race  = getJsonObject(subObject, "race");
                        ScoreInfo scoreInfo = new ScoreInfo();
                        scoreInfo.id = getJsonInt(race,"id",0);
                        scoreInfo.leagueFullName = getJsonString(race.getJSONObject("league"),"name","");
                        scoreInfo.leagueName_st = getJsonString(race.getJSONObject("league"),"standard_name","");
                        scoreInfo.leagueName_sb = getJsonString(race.getJSONObject("league"),"sb_name","");
                        scoreInfo.leagueName = getJsonString(race.getJSONObject("league"),"short_name","");
                        scoreInfo.host_name = getJsonString(race.getJSONObject("host"),"name","");
                        scoreInfo.host_name_st = getJsonString(race.getJSONObject("host"),"standard_name","");
                        scoreInfo.host_name_sb = getJsonString(race.getJSONObject("host"),"sb_name","");
                        scoreInfo.guest_name = getJsonString(race.getJSONObject("guest"),"name","");
                        scoreInfo.guest_name_st = getJsonString(race.getJSONObject("guest"),"standard_name","");
                        scoreInfo.guest_name_sb = getJsonString(race.getJSONObject("guest"),"sb_name","");
                        model.scoreInfo = scoreInfo;
                    }else if (model.type.equals("goal")) {
                        JSONObject race  = getJsonObject(subObject, "race");
                        ScoreInfo scoreInfo = new ScoreInfo();
                        scoreInfo.id = getJsonInt(race,"id",0);
                        scoreInfo.leagueFullName = getJsonString(race.getJSONObject("league"),"name","");
                        scoreInfo.leagueName_st = getJsonString(race.getJSONObject("league"),"standard_name","");
                        scoreInfo.leagueName_sb = getJsonString(race.getJSONObject("league"),"sb_name","");
                        scoreInfo.leagueName = getJsonString(race.getJSONObject("league"),"short_name","");
                        scoreInfo.host_name = getJsonString(race.getJSONObject("host"),"name","");
                        scoreInfo.host_name_st = getJsonString(race.getJSONObject("host"),"standard_name","");
                        scoreInfo.host_name_sb = getJsonString(race.getJSONObject("host"),"sb_name","");
                        scoreInfo.guest_name = getJsonString(race.getJSONObject("guest"),"name","");
                        scoreInfo.guest_name_st = getJsonString(race.getJSONObject("guest"),"standard_name","");
                        scoreInfo.guest_name_sb = getJsonString(race.getJSONObject("guest"),"sb_name","");
                        // goal is the only branch that also keeps the host and guest ids,
                        // alongside the scoring team_id read further down.
                        scoreInfo.host_id = getJsonInt(race.getJSONObject("host"),"id",0);
                        scoreInfo.guest_id = getJsonInt(race.getJSONObject("guest"),"id",0);

                        // The score for a goal comes from race_data, whereas the race_end branch
                        // reads race_end.
                        JSONObject race_data = getJsonObject(race, "race_data");

                        RealLiveInfo realLiveInfo = new RealLiveInfo();
                        realLiveInfo.hg = getJsonInt(race_data, "host_goal",0);
                        realLiveInfo.gg = getJsonInt(race_data, "guest_goal",0);

                        scoreInfo.realLiveInfo = realLiveInfo;
                        model.scoreInfo = scoreInfo;

                        // team_id and race_id come from the notification's own data block, not
                        // from race.
                        JSONObject goal_data = getJsonObject(subObject, "data");
                        GoalInfo goalInfo = new GoalInfo();
                        goalInfo.team_id = getJsonInt(goal_data, "team_id", 0);
                        goalInfo.race_id = getJsonInt(goal_data, "race_id", 0);
                        model.goalInfo = goalInfo;
                    }else if (model.type.equals("corner")) {
                    }

                    // Every item that reaches this line is appended in array order, whatever its
                    // type.
                    notificationInfoVec.add(model);
                }
            }
            return Response.success(new BaseResponse<Pair<Vector<NotificationInfo>,Integer>>(result, Pair.create
                    (notificationInfoVec,total)), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any thrown exception, including those from the required race, league, host and guest
            // objects, discards the items already parsed and reports ConnectException with result
            // code 99.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }


    }
}
