/*
 * Sends a GET to grab a red packet, carrying the token, the packet id and a "sec" value derived
 * from that id, and returns the reply's "st" field as a string. The constructor declares throws
 * Exception, so callers must handle it before the request object exists. Reply handling follows
 * the shared pattern of a status-200 check and a catch-all, both error paths using code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 抢红包
 */
public class HongBaoQiangRequest extends BaseRequest<String> {
    public static final String TAG = "HongBaoQiangRequest";
    private Map<String, String> mQueryParams;

    public HongBaoQiangRequest(String token, int hongbao_id, Response.Listener<BaseResponse<String>> listener, Response.ErrorListener errorListener) throws Exception {
        super(Method.GET, listener, errorListener);
        setTag(TAG);

        mQueryParams = new ArrayMap<>(3);
        mQueryParams.put("token", token);
        mQueryParams.put("hongbao_id", String.valueOf(hongbao_id));
        // "sec" is computed from the same id sent as hongbao_id, with "ds" appended to its decimal
        // text before MarketUtils.Bit32 is applied; e.g. id 42 gives the input "42ds".
        mQueryParams.put("sec", MarketUtils.Bit32(hongbao_id + "ds"));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v6/hb/qiang";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<String>> parseNetworkResponse(NetworkResponse response, String json, JSONObject jsonObj) {
        ResultPacket result = new ResultPacket();
        try {
            int errorCode = jsonObj.getInt("status");

            if( errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObj, "error", ""));
                return Response.error(new ResultError(result));
            }

            // Unlike the check request, "st" is read here as a string, with an empty string as its
            // default.
            String st = AndroidUtils.getJsonString(jsonObj, "st", "");

            return Response.success(new BaseResponse<>(result,
                    st), HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }

}
