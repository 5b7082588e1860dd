/*
 * Fetches one page of site notifications for a token with a GET request and turns the JSON reply
 * into a pair: a NotificationInfo vector and the server's total count. The constructor fixes the
 * three query parameters. BaseRequest reads them through the overridden getApiPath and
 * getQueryParams and passes the reply to parseNetworkResponse. A status other than 200 becomes an
 * error carrying the server's error text. Any exception while parsing becomes an error described
 * as ConnectException, so a listener gets either a whole page or an error, never a partial list.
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
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.model.NotificationInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonInt;
import static com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonLong;
import static com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonObject;
import static com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonString;

public class QueryTongZhiXiTongRequest extends
        BaseRequest<Pair<Vector<NotificationInfo>, Integer>> {
    public static final String TAG = "QueryTongZhiXiTongRequest";

    /**
     * Filled once in the constructor and returned as-is by getQueryParams, so the page values are
     * fixed for each request object; fetching another page takes a new instance.
     */
    private Map<String, String> mQueryParams;
    private SharedPreferences sp;

    public QueryTongZhiXiTongRequest(Context context, String token, int page, int per_page,
                                     Response.Listener<BaseResponse<Pair<Vector<NotificationInfo>, Integer>>>
                                             listener,
                                     Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);

        setTag(TAG);

        // Opens the preferences file named setting with mode 0, which keeps it private to the app.
        sp = context.getSharedPreferences("setting", 0);

        // Capacity 3 matches the token, page and per_page entries below; page and per_page are
        // sent as decimal strings.
        mQueryParams = new ArrayMap<>(3);
        mQueryParams.put("token", token);
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/user/notification/site";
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
            int errorCode = jsonObject.getInt("status");
            if (errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            }

            // total is the server's count taken as given, not the number of items parsed. When it
            // is 0 or absent, the notifications array is never read, and the reply is an empty
            // vector paired with 0.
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
                        // add_time is in seconds. 28800 seconds are subtracted before scaling to
                        // milliseconds, so 1000000 becomes (1000000 - 28800) * 1000 = 971200000
                        // ms, then formatted in the device's default time zone. A time of 0 skips
                        // this and gives an empty string.
                        Date dt = new Date((time - 28800) * 1000);
                        model.add_time = sdf.format(dt);
                    }
                    FollowerInfo xitongxiaoxi = new FollowerInfo();
                    // getJSONObject throws when site_notification is missing, and the catch below
                    // turns that into an error for the whole page, so every item must carry this
                    // block.
                    JSONObject site_notification = subObject.getJSONObject("site_notification");
                    xitongxiaoxi.content = getJsonString(site_notification,"content","");
                    // race and dongtai are optional and checked with has(); when they are absent,
                    // scoreInfo and dongtaiInfo are left as NotificationInfo's defaults.
                    if(subObject.has("race")){
                        JSONObject race  = getJsonObject(subObject, "race");
                        ScoreInfo scoreInfo = new ScoreInfo();
                        scoreInfo.id = getJsonInt(race,"id",0);
                        // Only the race id and four league name variants are read here; no team
                        // names or scores are mapped from this reply.
                        scoreInfo.leagueFullName = getJsonString(getJsonObject(race,"league"),"name","");
                        scoreInfo.leagueName_st = getJsonString(getJsonObject(race,"league"),"standard_name","");
                        scoreInfo.leagueName_sb = getJsonString(getJsonObject(race,"league"),"sb_name","");
                        scoreInfo.leagueName = getJsonString(getJsonObject(race,"league"),"short_name","");
                        model.scoreInfo = scoreInfo;
                    }
                    if(subObject.has("dongtai")){
                        JSONObject dongtai  = getJsonObject(subObject, "dongtai");
                        DongTaiInfo dongtaiInfo = new DongTaiInfo();
                        dongtaiInfo.id = getJsonInt(dongtai,"id",0);
                        dongtaiInfo.is_quiz = getJsonInt(dongtai,"is_quiz",0);
                        dongtaiInfo.is_zhuanti = getJsonInt(dongtai,"is_zhuanti",0);
                        model.dongtaiInfo = dongtaiInfo;
                    }
                    model.xitongxiaoxi = xitongxiaoxi;
                    notificationInfoVec.add(model);
                }
            }
            // The vector keeps the array's order; Volley's HttpHeaderParser builds the cache entry
            // from the response headers.
            return Response.success(new BaseResponse<Pair<Vector<NotificationInfo>,Integer>>(result, Pair.create
                    (notificationInfoVec,total)), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Catches missing keys, wrong types and anything else thrown above. The description is
            // the fixed text ConnectException whatever the cause, and items parsed so far are
            // dropped.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }


    }
}
