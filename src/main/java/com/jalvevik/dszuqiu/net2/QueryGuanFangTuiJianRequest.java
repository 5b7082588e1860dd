/*
 * Fetches the official recommendation list of guesses and splits it into two vectors of
 * JingCaiInfo, one for entries not yet started and one for ended entries, returned as a Pair in
 * that order. Only the token is sent as a query parameter. Each array element is turned into a
 * model by JsonUtils.GetJingCaiInfoByJson, so the fields each entry gets depend on that helper. A
 * non-200 status or any parsing exception gives a Volley error wrapping a ResultPacket coded "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询官方推荐列表请求
 */
public class QueryGuanFangTuiJianRequest extends BaseRequest<Pair<Vector<JingCaiInfo>, Vector<JingCaiInfo>>> {

    /**
     * Set as the Volley tag so requests of this class can be cancelled together.
     */
    public static final String TAG = "QueryGuanFangTuiJianRequest";

    /**
     * Holds only the token and is returned as the same map by getQueryParams.
     */
    private Map<String, String> mQueryParams;

    public QueryGuanFangTuiJianRequest(String token, Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Vector<JingCaiInfo>>>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);

        mQueryParams = new ArrayMap<>(1);
        mQueryParams.put("token", token);
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v4/guanfang/jingcai";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Pair<Vector<JingCaiInfo>, Vector<JingCaiInfo>>>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        // Both vectors are created before the try, but only the success path returns them. An
        // error response never carries a partial list.
        Vector<JingCaiInfo> jingcaiVec_notStart = new Vector<>();
        Vector<JingCaiInfo> jingcaiVec_ended = new Vector<>();
        try {
            int code = jsonObject.getInt("status");

            // The server's "error" field, or an empty string, is passed on as the description.
            if (code != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            } else {
                // The length call uses the value from AndroidUtils.getJsonArray with no null
                // check, so if the helper returns null, the exception that follows lands in the
                // catch block.
                JSONArray not_started = AndroidUtils.getJsonArray(jsonObject,"not_started");
                // Elements are added in server order, so the first vector keeps the order of
                // "not_started".
                for (int i = 0; i < not_started.length(); i++) {
                    JSONObject subJsonObject = not_started.getJSONObject(i);
                    JingCaiInfo model = JsonUtils.GetJingCaiInfoByJson(subJsonObject);
                    jingcaiVec_notStart.add(model);
                }
                // Parsed only after "not_started" succeeds. A failure in either array discards
                // both lists.
                JSONArray ended = AndroidUtils.getJsonArray(jsonObject,"ended");
                for (int i = 0; i < ended.length(); i++) {
                    JSONObject subJsonObject = ended.getJSONObject(i);
                    JingCaiInfo model = JsonUtils.GetJingCaiInfoByJson(subJsonObject);
                    jingcaiVec_ended.add(model);
                }

                // The Pair's first value holds the entries not yet started and its second holds
                // the ended ones. Swapping the two loops' targets would swap them for every
                // caller.
                return Response.success(new BaseResponse<>(result, Pair.create(jingcaiVec_notStart, jingcaiVec_ended)), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Any exception, including a non-object array element, is reported as
            // "ConnectException".
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
