/*
 * Builds a Volley GET request to the v3/user/unsubscribe_team path that carries a token and a
 * numeric subscribe id. It turns the JSON reply into either a success with no payload or a
 * ResultError. The constructor fills the query map that getQueryParams later hands back.
 * parseNetworkResponse decides the outcome from the reply's integer status field alone.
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

public class TeamUnSubscribeRequest extends BaseRequest<Void> {

    public static final String TAG = "TeamUnSubscribeRequest";

    /**
     * Built once in the constructor and returned as-is by getQueryParams, so entries a caller
     * changes through that map go out with the request.
     */
    private Map<String, String> mQueryParams;

    public TeamUnSubscribeRequest(
            String token, int subscribe_id,
            Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        // Tagging with TAG lets Volley cancel every pending unsubscribe request together by tag.
        setTag(TAG);
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        // The id is sent as its decimal text, so 42 becomes "42".
        mQueryParams.put("subscribe_id", String.valueOf(subscribe_id));
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String json, JSONObject jsonObject) {
        Response<BaseResponse<Void>> result = null;
        ResultPacket rp = new ResultPacket();
        try {
            // A missing or non-integer status throws here and lands in the catch. The catch
            // reports code 99 with the text ConnectException rather than the server's error.
            int status = jsonObject.getInt("status");
            if (status != 200) {
                rp.setIsError(true);
                rp.setResultCode("99");
                rp.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                result = Response.error(new ResultError(rp));
            } else {
                // Success carries a null payload, so the listener learns only that status was 200.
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
        return "v3/user/unsubscribe_team";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }
}
