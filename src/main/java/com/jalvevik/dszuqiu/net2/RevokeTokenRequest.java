/*
 * Builds a GET call to the token-revoke path and turns its JSON reply into a TokenInfo carrying a
 * new token, secret and expiry text. Either constructor fills the same two query entries, from its
 * arguments or from the inherited mToken and mSecret, and getQueryParams hands that map to
 * BaseRequest. parseNetworkResponse maps a non-200 status or any parse failure to a ResultError
 * with code 99.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.TokenInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>Description  : RevokeTokenRequest.</p>
 * <p/>
 * <p>刷新token.</p>
 */

public class RevokeTokenRequest extends BaseRequest<TokenInfo> {

    public static final String TAG = "RevokeTokenRequest";

    private Map<String, String> mQueryParams;

    /**
     * Creates a new request.
     *
     * @param token      the current access token
     * @param secret     the secret of current access token
     * @param listener       the listener for response
     * @param errorListener the error listener, or null to ignore errors
     */
    public RevokeTokenRequest(String token, String secret,
            Response.Listener<BaseResponse<TokenInfo>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);

        setTag(TAG);

        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("secret", secret);
    }

    /**
     * Uses token and secret from {@link BaseRequest}.
     *
     * @param listener       the listener for response
     * @param errorListener the error listener, or null to ignore errors
     */
    public RevokeTokenRequest(Response.Listener<BaseResponse<TokenInfo>> listener,
            Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);

        setTag(TAG);

        mQueryParams = new ArrayMap<>(2);
        // mToken and mSecret are read once, here; a later change to them in this object does not
        // alter the query already built.
        mQueryParams.put("token", mToken);
        mQueryParams.put("secret", mSecret);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/user/revoke_token";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<TokenInfo>> parseNetworkResponse(
            NetworkResponse response, String json, JSONObject objJson) {
        ResultPacket resultPacket = new ResultPacket();
        TokenInfo model = new TokenInfo();
        try {
            // A status other than 200 fails with the server's "error" text, or an empty
            // description if that key is absent.
            if (objJson.getInt("status") != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(objJson, "error", ""));
                return Response.error(new ResultError(resultPacket));
            }
            // 新的 token
            JSONObject token_data = objJson.getJSONObject("access");
            model.newToken = AndroidUtils.getJsonString(token_data, "token", "");
            model.newSecret = AndroidUtils.getJsonString(token_data, "secret", "");
            // expires is seconds since the epoch; times 1000 gives the milliseconds Date expects,
            // e.g. 3600 becomes 3600000 ms, one hour past the epoch. A value of 0 yields an empty
            // expiry string instead of a formatted time.
            long expires = token_data.getLong("expires");
            if (expires == 0) {
                model.expires = "";
            } else {
                // Formats in the device's default time zone, with Locale.US so the digits stay
                // ASCII whatever the device language.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
                Date dt = new Date(expires * 1000);
                model.expires = sdf.format(dt);
            }
            return Response.success(new BaseResponse<>(resultPacket, model), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(resultPacket));
        }
    }
}
