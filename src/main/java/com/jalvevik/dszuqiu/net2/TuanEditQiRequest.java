/*
 * Edits an existing tuan qi via a GET to v9/tuan/edit_qi and reports only success or failure. Two
 * constructors build different query maps. The full one has seven parameters, mirroring
 * TuanCreateQiRequest, and the short one carries only token, tuan_qi_id and end_time.
 * parseNetworkResponse and getApiPath are shared by both. Status 200 is a success with no payload,
 * and anything else is a ResultError coded 99.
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

public class TuanEditQiRequest extends BaseRequest<Void> {

    public static final String TAG = "TuanEditQiRequest";

    private Map<String, String> mQueryParams;

    /**
     * Full form: every editable field is sent, each converted to decimal text.
     */
    public TuanEditQiRequest(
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
        mQueryParams = new ArrayMap<>(7);
        mQueryParams.put("token", token);
        mQueryParams.put("tuan_qi_id", String.valueOf(tuan_id));
        mQueryParams.put("start_time", String.valueOf(start_time));
        mQueryParams.put("end_time", String.valueOf(end_time));
        mQueryParams.put("shoufei_qiubi", String.valueOf(shoufei_qiubi));
        mQueryParams.put("min_jc_num", String.valueOf(min_jc_num));
        mQueryParams.put("no_refund_on_lose", String.valueOf(no_refund_on_lose));
    }

    /**
     * Short form for changing only the end time. Parameters it omits are absent from the query
     * rather than sent with default values.
     */
    public TuanEditQiRequest(
            String token,
            int tuan_qi_id,
            long end_time,
            Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        // Only three entries are put, so the map is sized 3.
        mQueryParams = new ArrayMap<>(3);
        mQueryParams.put("token", token);
        mQueryParams.put("tuan_qi_id", String.valueOf(tuan_qi_id));
        mQueryParams.put("end_time", String.valueOf(end_time));
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String json, JSONObject jsonObject) {
        Response<BaseResponse<Void>> result = null;
        ResultPacket rp = new ResultPacket();
        try {
            int status = jsonObject.getInt("status");
            if (status != 200) {
                // The server's error text, or "" when absent, becomes the description unchanged.
                String error_cn = AndroidUtils.getJsonString(jsonObject, "error", "");
                rp.setIsError(true);
                rp.setResultCode("99");
                rp.setDescription(error_cn);
                result = Response.error(new ResultError(rp));
            } else {
                result = Response.success(new BaseResponse<Void>(rp, null), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // A missing status or other JSON failure produces the same code 99 as a server error.
            // Only the ConnectException description tells the two apart.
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
        return "v9/tuan/edit_qi";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        // Returns whichever map the chosen constructor built, as the same instance on every call.
        return mQueryParams;
    }
}
