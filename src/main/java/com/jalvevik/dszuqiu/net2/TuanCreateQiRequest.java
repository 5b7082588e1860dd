/*
 * Creates a new qi for a tuan by sending seven query parameters to v9/tuan/create_qi in a GET. The
 * parameters are the token, the tuan id, start and end times, the qiubi fee, a minimum jc count
 * and a no-refund flag. On status 200 the reply becomes a success with no payload. Otherwise it
 * becomes a ResultError coded 99, carrying either the server's error text or, when the JSON can't
 * be read, the text ConnectException.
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

public class TuanCreateQiRequest extends BaseRequest<Void> {

    public static final String TAG = "TuanCreateQiRequest";

    private Map<String, String> mQueryParams;

    public TuanCreateQiRequest(
            String token,
            int tuan_id,
            long start_time,
            long end_time,
            int shoufei_qiubi,
            int min_jc_num,
            int no_refund_on_lose,
            Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        // The capacity of 7 matches the seven entries put below.
        mQueryParams = new ArrayMap<>(7);
        mQueryParams.put("token", token);
        mQueryParams.put("tuan_id", String.valueOf(tuan_id));
        // start_time and end_time are longs sent as decimal text with no conversion, so their unit
        // is whatever the caller passes.
        mQueryParams.put("start_time", String.valueOf(start_time));
        mQueryParams.put("end_time", String.valueOf(end_time));
        mQueryParams.put("shoufei_qiubi", String.valueOf(shoufei_qiubi));
        mQueryParams.put("min_jc_num", String.valueOf(min_jc_num));
        // no_refund_on_lose is an int sent as its decimal text, so 1 goes out as "1". Nothing here
        // limits it to 0 or 1.
        mQueryParams.put("no_refund_on_lose", String.valueOf(no_refund_on_lose));
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String json, JSONObject jsonObject) {
        Response<BaseResponse<Void>> result = null;
        ResultPacket rp = new ResultPacket();
        try {
            int status = jsonObject.getInt("status");
            if (status != 200) {
                // No server error text receives its own code here; every error reply is coded 99.
                // A missing error field gives an empty description.
                String error_cn = AndroidUtils.getJsonString(jsonObject, "error", "");
                rp.setIsError(true);
                rp.setResultCode("99");
                rp.setDescription(error_cn);
                result = Response.error(new ResultError(rp));
            } else {
                // Success carries a null payload; a caller that needs the new qi's details must
                // fetch them separately.
                result = Response.success(new BaseResponse<Void>(rp, null), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            rp.setIsError(true);
            rp.setResultCode("99");
            rp.setDescription("ConnectException");
            result = Response.error(new ResultError(rp));
        }
        return result;
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v9/tuan/create_qi";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }
}
