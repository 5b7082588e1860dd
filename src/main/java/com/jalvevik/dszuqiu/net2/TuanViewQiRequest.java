/*
 * Asks the server for one expert-group period by its id and turns the JSON reply into a
 * ZhuanJiaTuan_Qi whose jingcaiVec holds one JingCaiInfo per entry of the reply's "jc" array. The
 * constructor fixes the query parameters and keeps three caller-supplied user values.
 * parseNetworkResponse later stamps those values onto every parsed entry. A reply with a status
 * other than 200 becomes a ResultError carrying the server's "error" text. Any exception thrown
 * while parsing also becomes a ResultError, with the description "ConnectException", so a
 * malformed single entry discards the whole period.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.RaceInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuan_Qi;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class TuanViewQiRequest extends BaseRequest<ZhuanJiaTuan_Qi> {

    public static final String TAG = "TuanViewQiRequest";

    private Map<String, String> mQueryParams;
    /**
     * Not sent to the server; copied into the user_id field of every JingCaiInfo built from the
     * "jc" array.
     */
    private int _user_id;
    private String _username;
    /**
     * Like _user_id and _username, this is passed through unchanged into each parsed entry's
     * photo_url.
     */
    private String _photo;

    /**
     * Only token and tuan_qi_id go into the query string; tuan_qi_id is sent as its decimal text,
     * so 42 becomes "42".
     */
    public TuanViewQiRequest(String token, int tuan_qi_id, int userId, String username, String photo,
                             Response.Listener<BaseResponse<ZhuanJiaTuan_Qi>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);

        setTag(TAG);
        _user_id = userId;
        _username = username;
        _photo = photo;

        // Capacity 2 matches the two keys put below.
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("tuan_qi_id", String.valueOf(tuan_qi_id));

    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v6/tuan/view_qi";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    /**
     * Builds the model field by field, using the AndroidUtils getters with a default of 0 or ""
     * for absent keys. Everything runs inside one try block, so nothing partially built is
     * returned on failure.
     */
    @Override
    protected Response<BaseResponse<ZhuanJiaTuan_Qi>> parseNetworkResponse(NetworkResponse networkResponse, String parsed, JSONObject jsonObject) {

        ResultPacket result = new ResultPacket();
        ZhuanJiaTuan_Qi model = new ZhuanJiaTuan_Qi();

        Response<BaseResponse<ZhuanJiaTuan_Qi>> response;

        try {
            // Unlike the other fields, status is read with JSONObject.getInt, which throws when
            // the key is missing or not numeric. That case lands in the catch block and reports
            // "ConnectException" rather than the server's error text.
            int status = jsonObject.getInt("status");
            if (status != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                // Result code "99" is set on every failure path; the description falls back to ""
                // when the reply has no "error" key.
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                response = Response.error(new ResultError(result));
            } else {
                JSONObject qiObj = AndroidUtils.getJsonObject(jsonObject, "qi");
                model.id = AndroidUtils.getJsonInt(qiObj, "id", 0);
                model.tuan_id = AndroidUtils.getJsonInt(qiObj, "tuan_id", 0);

                // A value of 0, whether sent or absent, gives an empty string. Otherwise 28800 is
                // subtracted before scaling seconds to milliseconds: 1000000 gives
                // Date(971200000).
                long time = AndroidUtils.getJsonLong(qiObj, "start_time", 0);
                if (time == 0) {
                    model.start_time = "";
                } else {
                    // SimpleDateFormat formats in the device's default time zone and locale. A new
                    // instance is made per conversion, so no formatter is shared between requests.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    Date dt = new Date((time - 28800) * 1000);
                    model.start_time = sdf.format(dt);
                }
                // Reuses the same local variable and the same zero-means-empty rule as start_time.
                time = AndroidUtils.getJsonLong(qiObj, "end_time", 0);
                if (time == 0) {
                    model.end_time = "";
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    Date dt = new Date((time - 28800) * 1000);
                    model.end_time = sdf.format(dt);
                }
                model.qishu = AndroidUtils.getJsonString(qiObj, "qishu", "");
                model.shoufei_qiubi = AndroidUtils.getJsonInt(qiObj, "shoufei_qiubi", 0);
                model.yinglilv = AndroidUtils.getJsonDouble(qiObj, "yinglilv", 0);
                model.shenglv = AndroidUtils.getJsonDouble(qiObj, "shenglv", 0);
                model.time_status = AndroidUtils.getJsonInt(qiObj, "time_status", 0);
                model.is_bought = AndroidUtils.getJsonInt(qiObj, "is_bought", 0);
                model.buy_count = AndroidUtils.getJsonInt(qiObj, "buy_count", 0);
                model.total_jc = AndroidUtils.getJsonInt(qiObj, "total_jc", 0);
                model.min_jc_num = AndroidUtils.getJsonInt(qiObj, "min_jc_num", 0);
                model.no_refund_on_lose = AndroidUtils.getJsonInt(qiObj, "no_refund_on_lose", 0);

                // Entries are added in array order, so jingcaiVec keeps the server's ordering.
                JSONArray jsonArray_jc = AndroidUtils.getJsonArray(qiObj, "jc");
                Vector<JingCaiInfo> jingcaiVec = new Vector<>();
                for (int i = 0; i < jsonArray_jc.length(); i++) {
                    // getJSONObject throws if an element is not an object; the catch then turns
                    // the whole reply into an error.
                    JSONObject subObject = jsonArray_jc.getJSONObject(i);
                    JingCaiInfo jingcaiInfo = new JingCaiInfo();
                    jingcaiInfo.id = AndroidUtils.getJsonInt(subObject, "id", 0);
                    // This race_id is later replaced by the "id" of the nested "race" object, so
                    // that value wins when both are present.
                    jingcaiInfo.race_id = AndroidUtils.getJsonInt(subObject, "race_id", 0);
                    jingcaiInfo.type = AndroidUtils.getJsonString(subObject, "type", "");
                    jingcaiInfo.pankou = AndroidUtils.getJsonString(subObject, "pankou", "");
                    jingcaiInfo.peilv = AndroidUtils.getJsonDouble(subObject, "peilv", 0);
                    jingcaiInfo.peilv_all = AndroidUtils.getJsonString(subObject, "all_peilv", "");
                    jingcaiInfo.yazhu = AndroidUtils.getJsonString(subObject, "yazhu", "");
                    jingcaiInfo.yazhu_coin = AndroidUtils.getJsonInt(subObject, "yazhu_coin", 0);
                    jingcaiInfo.shoufei_coin = AndroidUtils.getJsonInt(subObject, "shoufei_coin", 0);
                    jingcaiInfo.jieguo = AndroidUtils.getJsonString(subObject, "jieguo", "");
                    jingcaiInfo.reason = AndroidUtils.getJsonString(subObject, "reason", "");
                    jingcaiInfo.is_hide_type = AndroidUtils.getJsonInt(subObject, "is_hide_type", 0);


                    // add_time is read from the entry itself, while race_time further down comes
                    // from the nested race object; both use the 28800-second offset.
                    time = AndroidUtils.getJsonLong(subObject, "add_time", 0);
                    if (time == 0) {
                        jingcaiInfo.add_time = "";
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        Date dt1 = new Date((time - 28800) * 1000);
                        jingcaiInfo.add_time = sdf.format(dt1);
                    }

                    // Set to 1 for every entry, whatever the reply contains.
                    jingcaiInfo.can_view_jingcai = 1;
                    JSONObject raceObj = AndroidUtils.getJsonObject(subObject, "race");
                    // Overwrites the race_id read from the entry; when "race" has no "id", the
                    // getter default 0 is stored.
                    jingcaiInfo.race_id = AndroidUtils.getJsonInt(raceObj, "id", 0);
                    jingcaiInfo.status = AndroidUtils.getJsonString(raceObj, "status", "");

                    // Host, guest and league each read name, standard_name and sb_name from their
                    // own sub-object; league also reads id, short_name and country_id.
                    JSONObject hosttemObj = AndroidUtils.getJsonObject(raceObj, "host");
                    jingcaiInfo.hostName = AndroidUtils.getJsonString(hosttemObj, "name", "");
                    jingcaiInfo.hostName_st = AndroidUtils.getJsonString(hosttemObj, "standard_name", "");
                    jingcaiInfo.hostName_sb = AndroidUtils.getJsonString(hosttemObj, "sb_name", "");

                    JSONObject guesttemObj = AndroidUtils.getJsonObject(raceObj, "guest");
                    jingcaiInfo.guestName = AndroidUtils.getJsonString(guesttemObj, "name", "");
                    jingcaiInfo.guestName_st = AndroidUtils.getJsonString(guesttemObj, "standard_name", "");
                    jingcaiInfo.guestName_sb = AndroidUtils.getJsonString(guesttemObj, "sb_name", "");

                    JSONObject leaguetemObj = AndroidUtils.getJsonObject(raceObj, "league");
                    jingcaiInfo.leagueId = AndroidUtils.getJsonInt(leaguetemObj, "id", 0);
                    jingcaiInfo.leagueName = AndroidUtils.getJsonString(leaguetemObj, "name", "");
                    jingcaiInfo.leagueName_standard = AndroidUtils.getJsonString(leaguetemObj, "standard_name", "");
                    jingcaiInfo.leagueName_sb = AndroidUtils.getJsonString(leaguetemObj, "sb_name", "");
                    jingcaiInfo.leagueName_short = AndroidUtils.getJsonString(leaguetemObj, "short_name", "");
                    jingcaiInfo.country_id = AndroidUtils.getJsonInt(leaguetemObj, "country_id", 0);

                    time = AndroidUtils.getJsonLong(raceObj, "race_time", 0);
                    if (time == 0) {
                        jingcaiInfo.raceTime = "";
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        Date dt1 = new Date((time - 28800) * 1000);
                        jingcaiInfo.raceTime = sdf.format(dt1);
                    }


                    // Half-time and full-time stats are parsed into two separate RaceInfo objects
                    // with the same ten keys. Missing counts default to 0.
                    JSONObject raceInfoObj_half = AndroidUtils.getJsonObject(raceObj, "race_half");
                    RaceInfo raceInfo_half = new RaceInfo();
                    raceInfo_half.host_goal = AndroidUtils.getJsonInt(raceInfoObj_half, "host_goal", 0);
                    raceInfo_half.host_corner = AndroidUtils.getJsonInt(raceInfoObj_half, "host_corner", 0);
                    raceInfo_half.host_yellowcard = AndroidUtils.getJsonInt(raceInfoObj_half, "host_yellowcard", 0);
                    raceInfo_half.host_redcard = AndroidUtils.getJsonInt(raceInfoObj_half, "host_redcard", 0);
                    raceInfo_half.host_penalty = AndroidUtils.getJsonInt(raceInfoObj_half, "host_penalty", 0);
                    raceInfo_half.guest_goal = AndroidUtils.getJsonInt(raceInfoObj_half, "guest_goal", 0);
                    raceInfo_half.guest_corner = AndroidUtils.getJsonInt(raceInfoObj_half, "guest_corner", 0);
                    raceInfo_half.guest_yellowcard = AndroidUtils.getJsonInt(raceInfoObj_half, "guest_yellowcard", 0);
                    raceInfo_half.guest_redcard = AndroidUtils.getJsonInt(raceInfoObj_half, "guest_redcard", 0);
                    raceInfo_half.guest_penalty = AndroidUtils.getJsonInt(raceInfoObj_half, "guest_penalty", 0);
                    jingcaiInfo.race_half = raceInfo_half;

                    JSONObject raceInfoObj_end = AndroidUtils.getJsonObject(raceObj, "race_end");
                    RaceInfo raceInfo_end = new RaceInfo();
                    raceInfo_end.host_goal = AndroidUtils.getJsonInt(raceInfoObj_end, "host_goal", 0);
                    raceInfo_end.host_corner = AndroidUtils.getJsonInt(raceInfoObj_end, "host_corner", 0);
                    raceInfo_end.host_yellowcard = AndroidUtils.getJsonInt(raceInfoObj_end, "host_yellowcard", 0);
                    raceInfo_end.host_redcard = AndroidUtils.getJsonInt(raceInfoObj_end, "host_redcard", 0);
                    raceInfo_end.host_penalty = AndroidUtils.getJsonInt(raceInfoObj_end, "host_penalty", 0);
                    raceInfo_end.guest_goal = AndroidUtils.getJsonInt(raceInfoObj_end, "guest_goal", 0);
                    raceInfo_end.guest_corner = AndroidUtils.getJsonInt(raceInfoObj_end, "guest_corner", 0);
                    raceInfo_end.guest_yellowcard = AndroidUtils.getJsonInt(raceInfoObj_end, "guest_yellowcard", 0);
                    raceInfo_end.guest_redcard = AndroidUtils.getJsonInt(raceInfoObj_end, "guest_redcard", 0);
                    raceInfo_end.guest_penalty = AndroidUtils.getJsonInt(raceInfoObj_end, "guest_penalty", 0);
                    jingcaiInfo.race_end = raceInfo_end;
                    // Every entry gets the same photo, id and name given to the constructor,
                    // regardless of anything in the reply.
                    jingcaiInfo.photo_url = _photo;
                    jingcaiInfo.user_id = _user_id;
                    jingcaiInfo.username = _username;
                    jingcaiVec.add(jingcaiInfo);
                }
                model.jingcaiVec = jingcaiVec;

                // The success response carries the untouched ResultPacket plus the model. Volley
                // cache metadata is derived from the HTTP headers.
                response = Response.success(
                        new BaseResponse<ZhuanJiaTuan_Qi>(result, model),
                        HttpHeaderParser.parseCacheHeaders(networkResponse));

            }
        } catch (Exception e) {
            // Catches every Exception from the try block, including JSON errors, and reports it
            // with code "99" and the fixed text "ConnectException".
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            response = Response.error(new ResultError(result));
        }

        return response;
    }

}
