/*
 * Asks the server by GET, with the token and a red-packet id, whether that packet can be grabbed,
 * and returns the integer "st" field from the reply. Both parameters are fixed at construction.
 * Parsing follows the shared pattern: a non-200 status or a thrown exception becomes a ResultError
 * with code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 检查红包是否可抢
 */
public class HongBaoCheckRequest extends BaseRequest<Integer> {
    public static final String TAG = "HongBaoCheckRequest";
    private Map<String, String> mQueryParams;

    public HongBaoCheckRequest(String token, int hongbao_id, Response.Listener<BaseResponse<Integer>> listener, Response.ErrorListener errorListener){
        super(Method.GET, listener, errorListener);
        setTag(TAG);

        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        // The int id is sent as its decimal string, e.g. 42 becomes "42".
        mQueryParams.put("hongbao_id", String.valueOf(hongbao_id));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v6/hb/can_qiang";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Integer>> parseNetworkResponse(NetworkResponse response, String json, JSONObject jsonObj) {
        ResultPacket result = new ResultPacket();
        try {
            int errorCode = jsonObj.getInt("status");

            if( errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObj, "error", ""));
                return Response.error(new ResultError(result));
            }

            // The default passed here is 0, so a result of 0 can mean either a reported 0 or no
            // field; the code does not tell them apart.
            int st = AndroidUtils.getJsonInt(jsonObj, "st", 0);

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
