/*
 * Sends a GET to the comment-deletion endpoint carrying the token, the dongtai_id and the
 * comment_id, and reports only success or failure. The constructor fills the query map, and
 * getQueryParams returns it to BaseRequest. parseNetworkResponse turns the reply's "status" into
 * either an empty success or a ResultError with code "99".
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

public class DongTaiDeleteCommentRequest extends BaseRequest<Void> {
    public static final String TAG = "DongTaiDeleteCommentRequest";

    private Map<String, String> mQueryParams;

    public DongTaiDeleteCommentRequest(String token, int dongtai_id, int comment_id, Response.Listener<BaseResponse<Void>> listener,
                                Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);

        //删除动态评论
        mQueryParams = new ArrayMap<>(3);
        // Three keys go into a map sized for three, so it does not need to grow.
        mQueryParams.put("token", token);
        mQueryParams.put("dongtai_id", String.valueOf(dongtai_id));
        // Both ids are sent as decimal strings. Neither is checked here, so zero or negative
        // values go out unchanged.
        mQueryParams.put("comment_id", String.valueOf(comment_id));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v6/dongtai/delete_comment";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String json, JSONObject jsonObject) {
        ResultPacket resultPacket = new ResultPacket();
        try {

            JSONObject _jdobj = jsonObject;
            // A missing or non-numeric "status" makes getInt throw, and that case is reported by
            // the catch block instead of by the branch below.
            int status = _jdobj.getInt("status");
            if (status != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                // The server's "error" text becomes the description, falling back to "" when it is
                // absent.
                resultPacket.setDescription(AndroidUtils.getJsonString(_jdobj, "error", ""));
                return Response.error(new ResultError(resultPacket));
            } else {

                // Success carries a null payload, so callers learn only that the deletion was
                // accepted.
                return Response.success(new BaseResponse<Void>(resultPacket, null), HttpHeaderParser.parseCacheHeaders(response));
            }

        } catch (Exception e) {
            // All exceptions collapse into code "99" with the fixed description
            // "ConnectException".
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(resultPacket));
        }
    }
}
