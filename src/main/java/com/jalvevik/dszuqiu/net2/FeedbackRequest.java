/*
 * Sends user feedback as a POST to v3/user/feedback. The message content and three optional
 * contact fields go in a form map that getParams gives to Volley for the request body. The reply
 * is reduced to success or failure with no payload. Any non-200 status maps to code 99 with the
 * server's error text, and any exception maps to code 99 "ConnectException".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 请求意见反馈
 */
public class FeedbackRequest extends BaseRequest<Void> {
    public static final String TAG = "FeedbackRequest";

    private Map<String, String> mPostParams;

    /**
     * All five strings are stored exactly as given. None is checked for empty or null values
     * before sending.
     */
    public FeedbackRequest(String token, String content, String email, String qq, String weixin,
                               Response.Listener<BaseResponse<Void>> listener,
                               Response.ErrorListener errorListener) {
        // POST is used so that Volley reads the body fields from getParams.
        super(Request.Method.POST, listener, errorListener);

        setTag(TAG);

        // 添加post参数
        mPostParams = new ArrayMap<>(5);
        // The capacity of 5 matches the five form keys added below.
        mPostParams.put("token", token);
        mPostParams.put("content", content);
        mPostParams.put("email", email);
        mPostParams.put("qq", qq);
        mPostParams.put("weixin", weixin);
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v3/user/feedback";
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mPostParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String json, JSONObject j) {

        ResultPacket result = new ResultPacket();

        try {
            // 服务器端状态码
            if (j.getInt("status") != 200) {
                // A missing error field gives an empty description with the same code 99.
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(j, "error", ""));
                return Response.error(new ResultError(result));
            }

            // The explicit Void type argument has the same effect as the diamond used in the other
            // requests, and the payload is null.
            return Response.success(
                    new BaseResponse<Void>(result, null), HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception ex) {
            // Any exception while reading j, such as a missing status key, ends here as code 99
            // with the fixed text "ConnectException".
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }

    }

}
