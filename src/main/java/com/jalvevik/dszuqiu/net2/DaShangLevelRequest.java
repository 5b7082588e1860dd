/*
 * Fetches the qiubi amounts offered for a reward through a GET to v9/user/reward/prepare, which
 * carries only the token. The amounts come back as a Vector<Integer> in the order of the reply's
 * "qiubi_count" array. BaseRequest does the transport, and this class gives the path, the single
 * parameter and the parsing. A failure turns into a ResultError with code 99.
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
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class DaShangLevelRequest extends BaseRequest<Vector<Integer>> {
    public static final String TAG = "DaShangLevelRequest";
    private Map<String, String> mQueryParams;

    public DaShangLevelRequest(String token, Response.Listener<BaseResponse<Vector<Integer>>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);

        setTag(TAG);

        mQueryParams = new ArrayMap<>(1);
        mQueryParams.put("token", token);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v9/user/reward/prepare";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {

        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Vector<Integer>>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        Vector<Integer> qiubiVec = new Vector<Integer>();
        Response<BaseResponse<Vector<Integer>>> mResponse;
        try {
            int status = jsonObject.getInt("status");
            switch (status) {
                case 200:
                    // Each element below is read with getInt, so a value that is not a number
                    // sends the whole reply into the catch as code 99.
                    JSONArray qiubi_count = AndroidUtils.getJsonArray(jsonObject, "qiubi_count");
                    for (int i = 0; i < qiubi_count.length(); i++) {
                        int num = qiubi_count.getInt(i);
                        qiubiVec.add(num);
                    }
                    // e.g. "qiubi_count": [10, 50, 100] becomes the vector 10, 50, 100, with the
                    // cache entry built from the response headers.
                    mResponse = Response.success(new BaseResponse<>(result, qiubiVec), HttpHeaderParser.parseCacheHeaders(response));
                    break;
                default:
                    result.setIsError(true);
                    result.setResultCode("99");
                    // Any non-200 status is reported with the server's "error" text and code 99.
                    result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                    mResponse = Response.error(new ResultError(result));
                    break;
            }
        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            // A missing "status" or a malformed array ends here, and no partial vector is kept.
            result.setDescription("ConnectException");
            mResponse = Response.error(new ResultError(result));
        }
        return mResponse;
    }
}
