/*
 * Sends a report on one jingcai entry, identified by jingcai_id, with a reason text, as a GET with
 * query parameters, and returns no payload. parseNetworkResponse succeeds with a null body only
 * when status is 200. Any other status yields a ResultError holding code "99" and the server's
 * error text. Any exception while reading, such as a missing status, yields code "99" with
 * "ConnectException".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * @通用数据接口
 * @竞猜举报
 */
public class JingCaiReportRequest extends BaseRequest<Void> {
    public static final String TAG = "JingCaiReportRequest";
    private Map<String, String> mQueryParams;

    public JingCaiReportRequest(String token, int jingcai_id,String reason, Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);
        setTag(TAG);

        // Three entries for the three keys. reason is stored as given, so a null reason stays null
        // in the map.
        mQueryParams = new ArrayMap<String, String>(3);
        mQueryParams.put("token", token);
        mQueryParams.put("jingcai_id", String.valueOf(jingcai_id));
        mQueryParams.put("reason", reason);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/jingcai/report";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();

        try {
            if (jsonObject.getInt("status") != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            }
            // This method never touches the ResultPacket on the success path. The Void body is
            // always null.
            return Response.success(new BaseResponse<Void>(result, null), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
