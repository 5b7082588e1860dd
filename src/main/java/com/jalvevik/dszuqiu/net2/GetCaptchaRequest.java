/*
 * Fetches a captcha with a GET request that sends no query parameters and returns the image as a
 * base64 string. On status 200 the JPEG data-URL prefix is removed from the image field, so
 * listeners receive bare base64. Any other status, or an exception while parsing, becomes a
 * ResultError with result code 99.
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
 * get captcha
 */
public class GetCaptchaRequest extends BaseRequest<String> {
    public static final String TAG = GetCaptchaRequest.class.getSimpleName();
    private Map<String, String> mQueryParams;


    public GetCaptchaRequest(Response.Listener<BaseResponse<String>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);

        // Left empty, so the request carries no query parameters.
        mQueryParams = new ArrayMap<>();
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v6/captcha";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<String>> parseNetworkResponse(NetworkResponse response, String unzippedDataString, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();

        Response<BaseResponse<String>> rt = null;
        try {
            // Throws when status is missing or not numeric, which is handled by the catch below.
            int code = jsonObject.getInt("status");
            if (code != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                rt = Response.error(new ResultError(result));
            } else {
                // For example, "data:image/jpeg;base64,ABC" becomes "ABC". replace removes every
                // occurrence, not only a leading one. A missing field yields an empty string,
                // which still counts as success.
                String image = AndroidUtils.getJsonString(jsonObject, "image", "").replace("data:image/jpeg;base64,", "");

                rt = Response
                        .success(new BaseResponse<>(result, image),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // A fixed description replaces the exception's message, so callers cannot tell a parse
            // failure from a connection failure by this text.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            rt = Response.error(new ResultError(result));
        }
        return rt;
    }

}
