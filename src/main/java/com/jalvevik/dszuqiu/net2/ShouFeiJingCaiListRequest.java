/*
 * Fetches a page of jingcai entries plus a list of users from the v4 jingcai/mingren endpoint and
 * decodes both into one JingCaiInfo_1. The constructor builds the GET query map once,
 * getQueryParams hands out that same map, and getApiPath names the endpoint. parseNetworkResponse
 * receives the body already parsed as a JSONObject. It returns either a Volley success carrying
 * the filled model with cache headers from the HTTP response, or an error wrapping a ResultPacket
 * with code 99.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo_1;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShouFeiJingCaiListRequest extends BaseRequest<JingCaiInfo_1> {
    /**
     * Filled in the constructor and returned unchanged by getQueryParams; it holds three or four
     * entries depending on is_jiesuan.
     */
    private Map<String, String> mQueryParams;

    public static final String TAG = "ShouFeiJingCaiListRequest";

    public ShouFeiJingCaiListRequest(String token, int page, int per_page, int is_jiesuan, Response.Listener<BaseResponse<JingCaiInfo_1>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);
        setTag(TAG);
        mQueryParams = new ArrayMap<>(4);
        mQueryParams.put("token", token);
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
        // Only an is_jiesuan of 0 adds next=1; any other value, such as 1 or -1, sends no next key
        // at all.
        if (is_jiesuan == 0) {
            mQueryParams.put("next", "1");
        }
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v4/jingcai/mingren";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<JingCaiInfo_1>> parseNetworkResponse(NetworkResponse response, String rawJsonStr, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        JingCaiInfo_1 jingcaiInfo = new JingCaiInfo_1();

        try {
            int status = jsonObject.getInt("status");
            // A status other than 200 stops parsing and reports the server's error text, or an
            // empty description when that key is absent.
            if (status != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonString(jsonObject, "error", ""));

                return Response.error(new ResultError(result));
            }
            jingcaiInfo.total = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonInt(jsonObject, "total", 0);
            Vector<JingCaiInfo> jingcaiVec = new Vector<JingCaiInfo>();
            // The jingcai array is read only when total is positive, so a total of 0 or a missing
            // total leaves jingcaiVec empty. With a positive total, a missing array throws into
            // the catch. The loop uses the array's own length, not total, so a total of 25 with a
            // 10-item page yields 10 entries.
            if (jingcaiInfo.total > 0) {
                JSONArray jingcai = jsonObject.getJSONArray("jingcai");
                JSONObject subJsonObject;
                JingCaiInfo model;
                for (int i = 0; i < jingcai.length(); i++) {
                    subJsonObject = jingcai.getJSONObject(i);
                    model = JsonUtils.GetJingCaiInfoByJson(subJsonObject);
                    jingcaiVec.add(model);
                }
            }
            jingcaiInfo.jingcaiVec = jingcaiVec;

            // Unlike jingcai, the users array is read whatever total is, and each entry's
            // photo_url goes to photo and user_id to userid.
            JSONArray users = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonArray(jsonObject, "users");
            Vector<UserInfo> mingrenVec = new Vector<UserInfo>();
            JSONObject subJsonObject;
            UserInfo model;
            for (int i = 0; i < users.length(); i++) {
                subJsonObject = users.getJSONObject(i);

                model = new UserInfo();
                model.photo = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
                model.userid = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
                model.username = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonString(subJsonObject, "username", "");
                model.is_vip = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);
                mingrenVec.add(model);
            }
            jingcaiInfo.mingrenVec = mingrenVec;

            return Response.success((new BaseResponse<JingCaiInfo_1>(result, jingcaiInfo)), HttpHeaderParser.parseCacheHeaders(response));


        } catch (Exception e) {


            // Any exception while reading the body is reported with the fixed description
            // ConnectException under the same code 99 that a non-200 status gets.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
