/*
 * Common base for the app's Volley requests whose replies are JSON objects with a numeric
 * "status". The constructor reads the "setting" preferences to pick the VIP or the normal host,
 * and sets a 10 second timeout with no retries. Subclasses supply getApiPath and, optionally,
 * getQueryParams, which getUrl joins to the chosen host. They also implement the three-argument
 * parseNetworkResponse, which runs only after the body is decoded and statuses 401, 403 and 777
 * are mapped to codes "98", "96" and "97". Errors go to CommonErrorHandler first. cancel clears
 * the listener under a lock, so a later response is dropped.
 */
package com.jalvevik.dszuqiu.net2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.utils.VLog;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseRequest<T> extends Request<BaseResponse<T>> {

    /**
     * Guards mListener, because cancel and deliverResponse may run on different threads.
     */
    private final Object mLock = new Object();
    private Response.Listener<BaseResponse<T>> mListener;
    private static final int HTTP_TIMEOUT_MS = 10 * 1000;
    protected Context mContext;
    protected String mBaseUrl;
    protected SharedPreferences mSharedPreferences;
    protected  String mToken;
    protected   String mSecret;

    public BaseRequest(int method, Response.Listener<BaseResponse<T>> listener, Response.ErrorListener errorListener) {
        // The URL is passed as null because getUrl is overridden to build it from mBaseUrl. The
        // listener is kept here so that cancel can clear it.
        super(method, null, errorListener);
        mListener = listener;
        mContext = DSApplication.getInstance();
        // Mode 0 is Context.MODE_PRIVATE. The host is chosen once, here, so a later change to
        // "is_vip" does not affect a request that is already built.
        mSharedPreferences = mContext.getSharedPreferences("setting", 0);
        if(mSharedPreferences.getInt("is_vip", 0) > 0) {
            mBaseUrl = mContext.getString(R.string.postUrl_vip);
        }
        else{
            mBaseUrl = mContext.getString(R.string.postUrl);
        }
        // Both values fall back to "" when the preference is absent.
        mToken = mSharedPreferences.getString("token", "");
        mSecret =  mSharedPreferences.getString("secret", "");
        // The arguments are a 10000 ms timeout and a maximum of 0 retries, so a timeout is
        // reported as an error at once.
        setRetryPolicy(new DefaultRetryPolicy(HTTP_TIMEOUT_MS,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * Rebuilds the request only from the other request's method, listener and error listener. The
     * constructor runs again, so the host is chosen afresh; a switchToNonVipHost on the other
     * request does not carry over.
     */
    public BaseRequest(BaseRequest<T> other) {
        this(other.getMethod(), other.mListener, other.getErrorListener());
    }

    @Override
    public String getUrl() {
        // appendEncodedPath adds the API path as given, while appendQueryParameter encodes each
        // value; for example, a token "a b" is sent as "token=a%20b". The URL is rebuilt on every
        // call.
        Uri.Builder builder = Uri.parse(mBaseUrl).buildUpon().appendEncodedPath(getApiPath());

        for (Map.Entry<String, String> entry : getQueryParams().entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    @NonNull
    protected abstract String getApiPath();

    @NonNull
    protected Map<String, String> getQueryParams() {
        // Default for requests without query parameters: an immutable empty map.
        return Collections.emptyMap();
    }
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return super.getParams();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new header map is built on each call.
        ArrayMap<String, String> headers = new ArrayMap<>();//override it with custome headers
        headers.put("User-Agent", "Android " + MarketUtils.GetClientVersion(mContext) + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE);
        headers.put("X-APP-TYPE", "2");
        headers.put("X-APP-PUSH", "2");
        headers.put("X-APP-CHANNEL", mContext.getString(R.string.app_channel));
        // The version with its dots removed; for example, "3.2.1" becomes "321".
        headers.put("X-APP-VERSION", MarketUtils.GetClientVersion(mContext).replace(".","") );
        headers.put("X-DEVICE-ID", mSharedPreferences.getString("device_token", ""));
        headers.put("X-APP-DEVICE", MarketUtils.getTelImei(mContext));
        return headers;
    }
    @Override
    public void cancel() {
        super.cancel();
        // deliverResponse reads the listener under the same lock, so it does nothing once this has
        // run.
        synchronized (mLock) {
            mListener = null;
        }
    }

    /**
     * Points later getUrl calls at the normal host. It returns this so that calls can be chained.
     */
    public BaseRequest<T> switchToNonVipHost()
    {
        mBaseUrl = mContext.getString(R.string.postUrl);
        return this;
    }

    /**
     * Receives the raw response, the decoded body text and its parsed JSON object. It is called
     * only when the status is not 401, 403 or 777.
     */
    protected abstract Response<BaseResponse<T>> parseNetworkResponse(NetworkResponse response,
                                                                     String parsed, JSONObject jsonObject);
    @Override
    protected void deliverResponse(BaseResponse<T> response) {
        Response.Listener<BaseResponse<T>> listener;
        synchronized (mLock) {
            // The listener is copied under the lock and called outside it, so the callback never
            // holds mLock.
            listener = mListener;
        }
        if (listener != null) {
            listener.onResponse(response);
        }
    }
    @Override
    public void deliverError(VolleyError error) {
        // When CommonErrorHandler reports that it handled the error, the request's own error
        // listener is not called.
        boolean commonHandled = CommonErrorHandler.handleError(BaseRequest.this, error);
        if (!commonHandled) {
            super.deliverError(error);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<BaseResponse<T>> parseNetworkResponse(NetworkResponse response) {
        String data;
        try {
            // The charset comes from the Content-Type header, or UTF-8 when the header names none.
            data = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform's default charset.
            data = new String(response.data);
        }

        Response<BaseResponse<T>> resp;
        ResultPacket rp = new ResultPacket();
        try {
            // The body must be a JSON object with an integer "status"; otherwise the catch below
            // gives code "99".
            JSONObject jsonObject = new JSONObject(data);
            int status = jsonObject.getInt("status");
            // For example, {"status":403,"error":"x"} gives a ResultError with code "96" and the
            // description "x".
            if (status == 401) {
                rp.setIsError(true);
                rp.setResultCode("98");
                rp.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                resp = Response.error(new ResultError(rp));
            } else  if (status == 403) {
                rp.setIsError(true);
                rp.setResultCode("96");
                rp.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                resp = Response.error(new ResultError(rp));
            } else if (status == 777) {
                rp.setIsError(true);
                rp.setResultCode("97");
                rp.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                resp = Response.error(new ResultError(rp));
            } else {
                // Every other status, including other non-200 values, is left to the subclass. The
                // subclasses here map anything but 200 to code "99".
                resp = parseNetworkResponse(response, data, jsonObject);
            }
        } catch (Exception e) {
            // Also catches anything the subclass parse throws.
            rp.setIsError(true);
            rp.setResultCode("99");
            rp.setDescription("ConnectException");
            resp = Response.error(new ResultError(rp));
        }
        return resp;
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        VLog.w(volleyError, "parseNetworkError");

        // Only an AuthFailureError, which Volley raises for HTTP 401 and 403, gets its own code.
        if (volleyError instanceof AuthFailureError) {
            NetworkResponse networkResponse = volleyError.networkResponse;
            if (networkResponse != null) {
                ResultPacket rp = new ResultPacket();
                if(networkResponse.statusCode == 401) {
                    rp.setIsError(true);
                    rp.setResultCode("98");
                    rp.setDescription("INVALID_TOKEN");
                    return new ResultError(rp);
                } else if (networkResponse.statusCode == 403){
                    rp.setIsError(true);
                    rp.setResultCode("96");
                    rp.setDescription("USER_IS_BANNED_LOGIN");
                    return new ResultError(rp);
                }
            }
        }
        // Every other error, including timeouts and other HTTP statuses, ends here as code "99".
        ResultPacket rp = new ResultPacket(true,"99", "ConnectException");
        return new ResultError(rp);
    }

}
