/*
 * Requests the user's jingcai statistics for four periods (day, week, month and quarter) and
 * decodes them into one ShouFeiJingCaiStatInfo. The constructor puts only the token into the query
 * map that getQueryParams returns, and getApiPath names the v3 stats endpoint.
 * parseNetworkResponse turns the pre-parsed JSON body into a Volley success with cache headers, or
 * into an error wrapping a ResultPacket with code 99.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.ShouFeiJingCaiStatInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShouFeiJingCaiStatRequest extends BaseRequest<ShouFeiJingCaiStatInfo> {

    public static final String TAG = "ShouFeiJingCaiStatRequest";

    private Map<String, String> mQueryParams;

    public ShouFeiJingCaiStatRequest(String token, Response.Listener<BaseResponse<ShouFeiJingCaiStatInfo>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);
        setTag(TAG);
        mQueryParams = new ArrayMap<>(1);
        mQueryParams.put("token", token);

    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/jingcai/mingren/stats";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<ShouFeiJingCaiStatInfo>> parseNetworkResponse(NetworkResponse response, String rawJsonStr, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        ShouFeiJingCaiStatInfo statInfo = new ShouFeiJingCaiStatInfo();

        try {
            int status = jsonObject.getInt("status");
            // A non-200 status stops parsing and reports the server's error text, or an empty
            // description if that key is absent.
            if (status != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));

                return Response.error(new ResultError(result));
            }

            // Each period array is read by position: index 0 is the count, index 1 the yinglilv
            // value and index 2 the shenglv value. For example, "day":[12,0.35,0.58] gives
            // day_all_count 12, day_yinglilv 0.35 and day_shenglv 0.58.
            JSONArray jsonArray = AndroidUtils.getJsonArray(jsonObject, "day");
            statInfo.day_all_count = jsonArray.getInt(0);
            statInfo.day_yinglilv = jsonArray.getDouble(1);
            statInfo.day_shenglv = jsonArray.getDouble(2);
            // The week, month and quarter arrays use the same three-slot layout. An array with
            // fewer than three elements makes the indexed get throw, so the whole response becomes
            // an error rather than a partly filled model.
            JSONArray jsonArray_1 = AndroidUtils.getJsonArray(jsonObject, "week");
            statInfo.week_all_count = jsonArray_1.getInt(0);
            statInfo.week_yinglilv = jsonArray_1.getDouble(1);
            statInfo.week_shenglv = jsonArray_1.getDouble(2);
            JSONArray jsonArray_2 = AndroidUtils.getJsonArray(jsonObject, "month");
            statInfo.month_all_count = jsonArray_2.getInt(0);
            statInfo.month_yinglilv = jsonArray_2.getDouble(1);
            statInfo.month_shenglv = jsonArray_2.getDouble(2);
            JSONArray jsonArray_3 = AndroidUtils.getJsonArray(jsonObject, "quarter");
            statInfo.quarter_all_count = jsonArray_3.getInt(0);
            statInfo.quarter_yinglilv = jsonArray_3.getDouble(1);
            statInfo.quarter_shenglv = jsonArray_3.getDouble(2);

            return Response.success((new BaseResponse<ShouFeiJingCaiStatInfo>(result, statInfo)), HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {


            // Any exception during decoding ends here as ConnectException with code 99, the same
            // code a non-200 status produces.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
