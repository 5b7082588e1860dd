/*
 * Builds a GET request for a page of jingcai entries and turns the reply into a pair of parsed
 * entries and the server's total count. The constructor fills a fixed query map once, and
 * getQueryParams hands that map back unchanged. parseNetworkResponse turns a status other than
 * 200, or any exception while reading the JSON, into a ResultError with code "99".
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
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @通用分页数据接口
 * @竞猜推荐列表
 */
public class JingCaiListRequest extends BaseRequest<Pair<Vector<JingCaiInfo>, Integer>> {
    /**
     * Passed to setTag so a Volley RequestQueue can cancel every pending request of this class by
     * tag.
     */
    public static final String TAG = "JingCaiListRequest";
    private Map<String, String> mQueryParams;

    public JingCaiListRequest(String token, int race_id, int page, int per_page, String type,String pankou,int shoufei, Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>> listener,
                              Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);
        setTag(TAG);

        // Capacity 7 matches the seven keys put below. String.valueOf(type) turns a null type into
        // the text "null", while a null pankou is stored as null.
        mQueryParams = new ArrayMap<String, String>(7);
        mQueryParams.put("token", token);
        mQueryParams.put("race_id", String.valueOf(race_id));
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
        mQueryParams.put("type", String.valueOf(type));
        mQueryParams.put("pankou", pankou);
        mQueryParams.put("shoufei", String.valueOf(shoufei));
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
            // getInt throws when status is missing or not numeric. The catch below then reports
            // "ConnectException" instead of the server's error text.
            int errorCode = jsonObject.getInt("status");

            if (errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            }

            // total is the server's count, not the array size. With total 0 or absent, the jingcai
            // array is never read. For example, a reply with total 25 and a three-element array
            // yields three entries paired with 25.
            int total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
            if (total > 0) {
                JSONArray jingcai = jsonObject.getJSONArray("jingcai");
                for (int i = 0; i < jingcai.length(); i++) {
                    JSONObject subJsonObject = jingcai.getJSONObject(i);
                    JingCaiInfo model = JsonUtils.GetJingCaiInfoByJson(subJsonObject);
                    jingcaiVec.add(model);
                }
            }
            // Cache headers are parsed from the raw response so Volley can apply its caching rules
            // to this reply.
            return Response.success(new BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>(result, Pair.create(jingcaiVec, total)), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
