/*
 * Fetches one page of jingcai entries from the same endpoint as the plain list request, with
 * follow fixed to 1. Each entry is parsed field by field here rather than through a shared helper.
 * The reply becomes a pair of the parsed entries and the server's total. A status other than 200
 * gives a ResultError with the server's error text. Any exception while parsing, including one
 * from a single malformed entry, discards the whole page and gives code "99" with
 * "ConnectException".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @通用分页数据接口
 * @竞猜关注列表
 */
public class JingcaiFollowRequest extends BaseRequest<Pair<Vector<JingCaiInfo>, Integer>> {
    public static final String TAG = "JingcaiFollowRequest";
    private Map<String, String> mQueryParams;

    public JingcaiFollowRequest(String token, int race_id, int page, int per_page, Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>> listener,
                                Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);
        setTag(TAG);

        // Five keys: the four arguments plus follow, which is always "1" for this request.
        mQueryParams = new ArrayMap<String, String>(5);
        mQueryParams.put("token", token);
        mQueryParams.put("race_id", String.valueOf(race_id));
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
        mQueryParams.put("follow", String.valueOf(1));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v4/jingcai/list";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        Vector<JingCaiInfo> jingcaiVec = new Vector<JingCaiInfo>();

        try {
            int errorCode = jsonObject.getInt("status");

            if (errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            }

            int total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
            // Entries are read only when total is positive. A reply with total 0 returns an empty
            // vector even if a jingcai array is present.
            if (total > 0) {
                JSONArray jingcai = jsonObject.getJSONArray("jingcai");
                for (int i = 0; i < jingcai.length(); i++) {
                    JSONObject subJsonObject = jingcai.getJSONObject(i);

                    // Scalar fields are read with explicit fallbacks (0 or an empty string) passed
                    // to the AndroidUtils getters. Only the nested user object below is read with
                    // a throwing getter.
                    JingCaiInfo model = new JingCaiInfo();
                    model.id = AndroidUtils.getJsonInt(subJsonObject, "id",0);
                    model.race_id = AndroidUtils.getJsonInt(subJsonObject, "race_id",0);
                    model.type = AndroidUtils.getJsonString(subJsonObject, "type", "");
                    model.pankou = AndroidUtils.getJsonString(subJsonObject, "pankou", "");
                    model.peilv = AndroidUtils.getJsonDouble(subJsonObject, "peilv", 0);
                    // The JSON key is all_peilv, although the model field is peilv_all.
                    model.peilv_all = AndroidUtils.getJsonString(subJsonObject, "all_peilv", "");
                    model.yazhu = AndroidUtils.getJsonString(subJsonObject, "yazhu", "");
                    model.yazhu_coin = AndroidUtils.getJsonInt(subJsonObject, "yazhu_coin",0);
                    model.shoufei_coin = AndroidUtils.getJsonInt(subJsonObject, "shoufei_coin",0);
                    model.jieguo = AndroidUtils.getJsonString(subJsonObject, "jieguo", "");
                    model.reason = AndroidUtils.getJsonString(subJsonObject, "reason", "");
                    model.is_hide_type = AndroidUtils.getJsonInt(subJsonObject, "is_hide_type",0);

                    // An add_time of 0, including the passed default, leaves add_time empty rather
                    // than formatting the epoch.
                    long time = AndroidUtils.getJsonLong(subJsonObject, "add_time", 0L);
                    if (time == 0) {
                        model.add_time = "";
                    } else {
                        // A new SimpleDateFormat is built per entry. Locale.US keeps the rendered
                        // digits independent of the device language.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss",
                                Locale.US);
                        // Seconds are shifted back by 28800 (eight hours) before being multiplied
                        // into milliseconds, using long arithmetic. For example, 1500028800
                        // becomes 1500000000000 ms, which the format renders in the device's
                        // default time zone.
                        Date dt = new Date((time - 28800) * 1000);
                        model.add_time = sdf.format(dt);
                    }

                    model.can_view_jingcai = AndroidUtils.getJsonInt(subJsonObject, "can_view_jingcai",0);

                    // getJSONObject throws when user is missing or not an object, so one such
                    // entry turns the whole page into the ConnectException error.
                    JSONObject user = subJsonObject.getJSONObject("user");
                    model.photo_url = AndroidUtils.getJsonString(user, "photo_url", "");
                    model.user_id = AndroidUtils.getJsonInt(user, "user_id",0);
                    model.username = AndroidUtils.getJsonString(user, "username", "");
                    model.is_vip = AndroidUtils.getJsonInt(user, "is_vip",0);
                    model.bangdan_type = AndroidUtils.getJsonString(user, "bangdan_type", "");
                    model.bangdan_order = AndroidUtils.getJsonInt(user, "bangdan_order",0);
                    model.bangdan_is_inplay = AndroidUtils.getJsonInt(user, "bangdan_is_inplay",0);

                    jingcaiVec.add(model);
                }
            }
            return Response.success(new BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>(result, Pair.create(jingcaiVec, total)), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
