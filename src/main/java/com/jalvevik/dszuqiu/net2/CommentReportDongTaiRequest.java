/*
 * Sends a GET request with a token and a comment id to "v3/dongtai/comment/report" and only checks
 * whether the reply's "status" is 200. Success carries no data, and every failure is returned as
 * an error with code "99".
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
 * The Void type parameter means the success payload is always null; callers learn only whether the
 * call succeeded.
 */
public class CommentReportDongTaiRequest extends BaseRequest<Void> {
    public static final String TAG = "CommentReportDongTaiRequest";
    private Map<String, String> mQueryParams;

    public CommentReportDongTaiRequest(String token,int comment_id,
                              Response.Listener<BaseResponse<Void>> listener,
                              Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        // comment_id is sent as its decimal string, so 42 becomes "42"; no range check is made.
        mQueryParams.put("comment_id", String.valueOf(comment_id));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/dongtai/comment/report";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String responseString, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();

        try {
            int errorCode = jsonObject.getInt("status");
            if (errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject,"error",""));
                return Response.error(new ResultError(result));
            } else {
                // The explicit <Void> type argument is needed because null alone gives the diamond
                // operator nothing to infer from.
                return Response.success(new BaseResponse<Void>(result, null),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // A reply without a numeric "status" ends here and is reported as "ConnectException",
            // the same as any other exception.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
