/*
 * Sends a report on one race as a GET request carrying a token, the race id and a free-text
 * reason, and delivers no payload on success. parseNetworkResponse only inspects "status". A
 * status of 200 gives a success with a null body, while any other status or any thrown exception
 * gives a ResultError whose packet carries code "99".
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

public class RaceReportRequest extends BaseRequest<Void> {

    private Map<String, String> mQueryParams;

    public static final String TAG = "RaceReportRequest";

    public RaceReportRequest(String token, int race_id, String reason,
                             Response.Listener<BaseResponse<Void>> listener,
                             Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);
        setTag(TAG);
        // Three keys follow. The reason string is put as given, while race_id is converted to
        // decimal text.
        mQueryParams = new ArrayMap<>(3);
        mQueryParams.put("token", token);
        mQueryParams.put("race_id", String.valueOf(race_id));
        mQueryParams.put("reason", reason);
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v3/race/report";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String json, JSONObject jsonObjectResult) {
        ResultPacket result = new ResultPacket();
        try {
            int errorCode = jsonObjectResult.getInt("status");
            if (errorCode != 200) {
                String errorMessage = AndroidUtils.getJsonString(jsonObjectResult, "error", "");
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(errorMessage);
                return Response.error(new ResultError(result));
            }
            // The payload is null, matching the Void type parameter, so listeners receive only the
            // packet.
            return Response.success(
                    new BaseResponse<>(result, null),
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {
            // Reached when "status" is absent or unreadable, among other exceptions. It reports
            // "ConnectException" instead of any server message.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }

    }

}
