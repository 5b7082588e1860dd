/*
 * Posts a token and follow_id to the v6/user/follow endpoint and turns the JSON reply into a
 * Volley success or error. parseNetworkResponse treats any status other than 200 as an error
 * carrying the server's error text. On success it broadcasts an intent when the reply has a
 * positive jifen_added. Any exception while reading the reply becomes an error described as
 * ConnectException.
 */
package com.jalvevik.dszuqiu.net2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

public class FollowRequest extends BaseRequest<Void> {
    public static final String TAG = FollowRequest.class.getSimpleName();
    private Map<String, String> mPostParams;
    /**
     * Used only to send the broadcast from parseNetworkResponse, and held for the life of the
     * request.
     */
    private Context _context;

    public FollowRequest(Context context, String token, String follow_id,
                         Response.Listener<BaseResponse<Void>> listener,
                         Response.ErrorListener errorListener) {
        super(Method.POST, listener, errorListener);
        setTag(TAG);
        _context = context;

        // Sized for exactly the two keys put below.
        mPostParams = new ArrayMap<>(2);
        mPostParams.put("token", token);
        mPostParams.put("follow_id", follow_id);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v6/user/follow";
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // For a POST, Volley encodes this map as the form body.
        return mPostParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String unzippedDataString, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();

        Response<BaseResponse<Void>> rt = null;
        try {
            // getInt throws if status is missing or not numeric, which sends control to the catch
            // below.
            int code = jsonObject.getInt("status");
            if (code != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                rt = Response.error(new ResultError(result));
            } else {
                // Defaults to 0 when the field is absent, so no broadcast is sent.
                int jifen = AndroidUtils.getJsonInt(jsonObject, "jifen_added", 0);
                if (jifen > 0) {
                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dszuqiu.jifen_added");
                    intent.putExtra("type", "following_reach");
                    intent.putExtra("jifen", jifen);
                    // Sent from the thread that parses the response, before the listener is
                    // called.
                    _context.sendBroadcast(intent);
                }

                // The result packet keeps its default state here, and the body is null because the
                // type is Void.
                rt = Response
                    .success(new BaseResponse<Void>(result, null),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Parse failures are reported with the same code 99 as a non-200 status, but with a
            // fixed description instead of the server's text.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            rt = Response.error(new ResultError(result));
        }
        return rt;
    }
}
