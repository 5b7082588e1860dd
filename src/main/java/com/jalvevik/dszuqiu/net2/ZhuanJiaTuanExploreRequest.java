/*
 * Sends a GET request carrying one token query parameter and turns the JSON reply into a Pair of a
 * Vector of ZhuanJiaTuanInfo and the top-level "mingrentang" integer. The base class drives the
 * request through getApiPath, getQueryParams and parseNetworkResponse, and only the last of these
 * holds logic. A "status" other than 200 becomes an error carrying the server's "error" text. A
 * 200 reply has each "tuan" entry mapped field by field, including its nested "ended_qi", "user"
 * and "qi" objects. Any exception thrown while parsing becomes an error result with code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.util.Pair;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuanInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuan_Qi;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZhuanJiaTuanExploreRequest extends BaseRequest<Pair<Vector<ZhuanJiaTuanInfo>, Integer>> {
    /**
     * Passed to setTag so every request of this type carries the same tag, which lets Volley's
     * tag-based cancellation remove them as a group.
     */
    public static final String TAG = "ZhuanJiaTuanExploreRequest";

    /**
     * Built once in the constructor and returned as is by getQueryParams, so it is the only source
     * of query parameters for this request.
     */
    private Map<String, String> mQueryParams;

    public ZhuanJiaTuanExploreRequest(String token, Response.Listener<BaseResponse<Pair<Vector<ZhuanJiaTuanInfo>, Integer>>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);

        setTag(TAG);

        // The capacity of 1 fits the single token entry, and the token is stored unchanged
        // whatever its value.
        mQueryParams = new ArrayMap<>(1);
        mQueryParams.put("token", token);
    }

    @Override
    @NonNull
    protected String getApiPath() {
        // Relative path handed to the base class; no host is set here.
        return "v8/tuan/explore";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        // Returns the live map, not a copy, so a caller that changes it also changes this
        // request's parameters.
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Pair<Vector<ZhuanJiaTuanInfo>, Integer>>>
    parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {

        // The same packet serves as the success packet and the error packet, and it is flagged
        // only on the error paths.
        ResultPacket result = new ResultPacket();
        Vector<ZhuanJiaTuanInfo> zhuanjiatuanVec = new Vector<>();

        Response<BaseResponse<Pair<Vector<ZhuanJiaTuanInfo>, Integer>>> parsed;
        try {
            // getInt throws when "status" is absent or not numeric, so that case ends in the catch
            // block and never reaches the 200 check.
            int errorCode = jsonObject.getInt("status");
            if (errorCode != 200) {
                result.setIsError(true);
                // The status-error path and the parse-failure path both use code "99", so callers
                // can tell them apart only by the description text.
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));

                parsed = Response.error(new ResultError(result));
            } else {
                // Defaults to 0 when absent and becomes the second element of the Pair returned on
                // success.
                int mingrentang = AndroidUtils.getJsonInt(jsonObject, "mingrentang", 0);
                JSONArray tuan = AndroidUtils.getJsonArray(jsonObject, "tuan");

                // An empty "tuan" array still gives a successful response, holding an empty
                // Vector.
                for (int i = 0; i < tuan.length(); i++) {
                    ZhuanJiaTuanInfo model = new ZhuanJiaTuanInfo();

                    JSONObject subJsonObject = tuan.getJSONObject(i);
                    model.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
                    model.name = AndroidUtils.getJsonString(subJsonObject, "name", "");
                    model.cover_image = AndroidUtils.getJsonString(subJsonObject, "cover_image", "");
                    model.desc = AndroidUtils.getJsonString(subJsonObject, "desc", "");
                    model.rules = AndroidUtils.getJsonString(subJsonObject, "rules", "");
                    model.yinglilv = AndroidUtils.getJsonDouble(subJsonObject, "yinglilv", 0);
                    model.buy_count = AndroidUtils.getJsonInt(subJsonObject, "buy_count", 0);
                    model.view_times = AndroidUtils.getJsonInt(subJsonObject, "view_times", 0);
                    model.liansheng_num = AndroidUtils.getJsonInt(subJsonObject, "liansheng_num", 0);
                    model.sheng_num = AndroidUtils.getJsonString(subJsonObject, "sheng_num", "");

                    // Only the "yinglilv" value of ended_qi is kept, stored as yinglilv_shangqi,
                    // and it falls back to 0 when missing.
                    JSONObject ended_qi = AndroidUtils.getJsonObject(subJsonObject, "ended_qi");
                    model.yinglilv_shangqi = AndroidUtils.getJsonDouble(ended_qi, "yinglilv", 0);

                    // A new UserInfo is built for each entry, so no two entries share a user
                    // object.
                    JSONObject user = AndroidUtils.getJsonObject(subJsonObject, "user");
                    UserInfo userInfo = new UserInfo();
                    userInfo.userid = AndroidUtils.getJsonInt(user, "user_id", 0);
                    userInfo.photo = AndroidUtils.getJsonString(user, "photo_url", "");
                    userInfo.username = AndroidUtils.getJsonString(user, "username", "");
                    userInfo.is_vip = AndroidUtils.getJsonInt(user, "is_vip", 0);
                    model.user_tuanzhang = userInfo;

                    // Each qi element is routed by time_status: 0 fills zhuanjiatuan_next and sets
                    // have_next, 1 fills zhuanjiatuan_dangqian and sets have_dangqian, and any
                    // other value is skipped. When several elements share a status, the last one
                    // overwrites the earlier ones.
                    JSONArray qi = AndroidUtils.getJsonArray(subJsonObject, "qi");
                    for (int j = 0; j < qi.length(); j++) {
                        JSONObject subObject = qi.getJSONObject(j);
                        // A missing time_status reads as 0, so such an element is stored in
                        // zhuanjiatuan_next.
                        int time_status = AndroidUtils.getJsonInt(subObject, "time_status", 0);
                        if (time_status == 0) {
                            ZhuanJiaTuan_Qi tempModel = new ZhuanJiaTuan_Qi();
                            tempModel.id = AndroidUtils.getJsonInt(subObject, "id", 0);
                            tempModel.tuan_id = AndroidUtils.getJsonInt(subObject, "tuan_id", 0);

                            // A start_time of 0, or no start_time at all, gives an empty string
                            // instead of a formatted date.
                            long time = AndroidUtils.getJsonLong(subObject, "start_time", 0);
                            if (time == 0) {
                                tempModel.start_time = "";
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                // The value is treated as seconds. 8 * 3600 = 28800 seconds are
                                // subtracted before the result is scaled by 1000 to milliseconds,
                                // so an input of 28800 maps to Date(0). The resulting instant is
                                // formatted in the device's default time zone.
                                Date dt = new Date((time - 8 * 3600) * 1000L);
                                tempModel.start_time = sdf.format(dt);
                            }

                            // end_time follows the same zero-to-empty rule and the same
                            // 28800-second shift as start_time.
                            time = AndroidUtils.getJsonLong(subObject, "end_time", 0);
                            if (time == 0) {
                                tempModel.end_time = "";
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((time - 8 * 3600) * 1000L);
                                tempModel.end_time = sdf.format(dt);
                            }

                            tempModel.qishu = AndroidUtils.getJsonString(subObject, "qishu", "");
                            tempModel.shoufei_qiubi = AndroidUtils.getJsonInt(subObject, "shoufei_qiubi", 0);
                            tempModel.yinglilv = AndroidUtils.getJsonDouble(subObject, "yinglilv", 0);
                            tempModel.shenglv = AndroidUtils.getJsonDouble(subObject, "shenglv", 0);
                            tempModel.time_status = AndroidUtils.getJsonInt(subObject, "time_status", 0);
                            tempModel.is_bought = AndroidUtils.getJsonInt(subObject, "is_bought", 0);
                            tempModel.buy_count = AndroidUtils.getJsonInt(subObject, "buy_count", 0);
                            tempModel.min_jc_num = AndroidUtils.getJsonInt(subObject, "min_jc_num", 0);
                            tempModel.no_refund_on_lose = AndroidUtils.getJsonInt(subObject, "no_refund_on_lose", 0);
                            model.zhuanjiatuan_next = tempModel;
                            model.have_next = true;
                        } else if (time_status == 1) {
                            // Uses the same field mapping as the time_status 0 branch, but the
                            // result goes to zhuanjiatuan_dangqian instead.
                            ZhuanJiaTuan_Qi tempModel = new ZhuanJiaTuan_Qi();
                            tempModel.id = AndroidUtils.getJsonInt(subObject, "id", 0);
                            tempModel.tuan_id = AndroidUtils.getJsonInt(subObject, "tuan_id", 0);

                            // Applies the same zero-to-empty rule and 28800-second shift as the
                            // start_time above.
                            long time = AndroidUtils.getJsonLong(subObject, "start_time", 0);
                            if (time == 0) {
                                tempModel.start_time = "";
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((time - 8 * 3600) * 1000L);
                                tempModel.start_time = sdf.format(dt);
                            }

                            time = AndroidUtils.getJsonLong(subObject, "end_time", 0);
                            if (time == 0) {
                                tempModel.end_time = "";
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                Date dt = new Date((time - 8 * 3600) * 1000L);
                                tempModel.end_time = sdf.format(dt);
                            }

                            tempModel.qishu = AndroidUtils.getJsonString(subObject, "qishu", "");
                            tempModel.shoufei_qiubi = AndroidUtils.getJsonInt(subObject, "shoufei_qiubi", 0);
                            tempModel.yinglilv = AndroidUtils.getJsonDouble(subObject, "yinglilv", 0);
                            tempModel.shenglv = AndroidUtils.getJsonDouble(subObject, "shenglv", 0);
                            tempModel.time_status = AndroidUtils.getJsonInt(subObject, "time_status", 0);
                            tempModel.is_bought = AndroidUtils.getJsonInt(subObject, "is_bought", 0);
                            tempModel.buy_count = AndroidUtils.getJsonInt(subObject, "buy_count", 0);
                            tempModel.min_jc_num = AndroidUtils.getJsonInt(subObject, "min_jc_num", 0);
                            tempModel.no_refund_on_lose = AndroidUtils.getJsonInt(subObject, "no_refund_on_lose", 0);
                            model.zhuanjiatuan_dangqian = tempModel;
                            model.have_dangqian = true;
                        }
                    }

                    // The model is added even when no qi element matched, leaving have_next and
                    // have_dangqian at the values ZhuanJiaTuanInfo starts with.
                    zhuanjiatuanVec.add(model);
                }
                // Cache headers are parsed from the raw response for Volley's cache, and the
                // result packet stays unflagged.
                parsed = Response.success(new BaseResponse<>(result, Pair.create(zhuanjiatuanVec, mingrentang)),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Any exception ends here, including a missing "status" or an array element that is
            // not an object, and the description is always the fixed text "ConnectException"
            // whatever the actual cause.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");

            parsed = Response.error(new ResultError(result));
        }

        return parsed;
    }
}
