/*
 * Reacts to request errors that carry a ResultPacket, choosing by the packet's description and
 * result code. It can resend the failed request on a non-VIP host, replace an invalid token and
 * resend with the new one, or clear the stored user and broadcast a kick-off notice. Shared state
 * lives in DSApplication's "setting" SharedPreferences, which hold is_vip, token and secret. Each
 * resend is a new anonymous BaseRequest built with the origin's copy constructor, which forwards
 * path, parameters and parsing back to the origin request and is queued through VolleyClient from
 * the main thread. The return value says whether such a follow-up was started.
 */
package com.jalvevik.dszuqiu.net2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.TokenInfo;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.utils.VLog;

import java.util.Map;

import org.json.JSONObject;

public class CommonErrorHandler {

    /**
     * Bound to the main looper, so resends and the token revoke start on the main thread after
     * handleError has returned, not inside the caller's error callback.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * @param originRequest the origin request which got an error result.
     * @param error         the error packet wrapped in a VolleyError instance.
     * @return true if this error has been handled, false otherwise.
     */
    static <T> boolean handleError(final BaseRequest<T> originRequest, VolleyError error) {
        // Only the VIP and token branches set this; codes 96 and 97 still do their side effects
        // but report false.
        boolean handled = false;
        // Volley errors that are not ResultErrors, such as timeouts, pass through unhandled.
        if (error instanceof ResultError) {
            final ResultPacket resultPacket = ((ResultError) error).result;
            if (resultPacket.getIsError()) {
                // Checked before any result code, so a packet with this description takes the
                // non-VIP resend whatever its code; the request classes here give such server
                // errors code 99.
                if ("VIP_REQUIRED".equals(resultPacket.getDescription())) {
                    // set is_vip to be 0
                    SharedPreferences mSharedPreferences = DSApplication.getInstance().getSharedPreferences("setting", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mSharedPreferences.edit();
                    editor.putInt("is_vip", 0);
                    // commit writes synchronously, so the stored flag is already 0 before the
                    // resend below is queued.
                    editor.commit();

                    // switch to non-VIP host.
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            // The copy delegates path, parameters and parsing to originRequest, so
                            // its success and error outcomes follow the origin's rules;
                            // switchToNonVipHost is applied to the copy before it is queued.
                            VolleyClient.request(new BaseRequest<T>(originRequest) {
                                @NonNull
                                @Override
                                protected String getApiPath() {
                                    return originRequest.getApiPath();
                                }

                                @NonNull
                                @Override
                                protected Map<String, String> getQueryParams() {
                                    return originRequest.getQueryParams();
                                }

                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    return originRequest.getParams();
                                }

                                @Override
                                protected Response<BaseResponse<T>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
                                    return originRequest.parseNetworkResponse(response, data, jsonObject);
                                }
                            }.switchToNonVipHost());
                        }
                    });
                    handled = true;
                } else if ("98".equals(resultPacket.getResultCode())
                        && !"ACCOUNT_NOT_CONNECTED".equals(resultPacket.getDescription())) {
                    // token invalid: revoke it, then retry the origin request with the new token
                    // (the connect requests give ACCOUNT_NOT_CONNECTED code 98 too; it goes to the caller)
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            // If the revoke fails, the user is logged out as with code 96, and the
                            // description of the original error, held in the captured
                            // resultPacket, becomes the broadcast message.
                            VolleyClient.request(new RevokeTokenRequest(
                                    new Response.Listener<BaseResponse<TokenInfo>>() {
                                        @Override
                                        public void onResponse(BaseResponse<TokenInfo> response) {
                                            SharedPreferences sp = DSApplication.getInstance()
                                                    .getSharedPreferences("setting", Context.MODE_PRIVATE);
                                            TokenInfo tokenInfo = response.model;
                                            sp.edit().putString("token", tokenInfo.newToken)
                                                    .putString("secret", tokenInfo.newSecret)
                                                    .apply();
                                            // Posting again defers the resend until the revoke
                                            // listener has returned.
                                            MAIN_HANDLER.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    VolleyClient.request(new BaseRequest<T>(originRequest) {
                                                        @NonNull
                                                        @Override
                                                        protected String getApiPath() {
                                                            return originRequest.getApiPath();
                                                        }

                                                        @NonNull
                                                        @Override
                                                        protected Map<String, String> getQueryParams() {
                                                            // The origin's map is copied rather than changed,
                                                            // since request classes such as CountryRequest
                                                            // return their own stored map. Only the "token"
                                                            // entry is overwritten with the copy's mToken, e.g.
                                                            // {token=old, plid=5} becomes {token=<mToken>,
                                                            // plid=5}.
                                                            Map<String, String> originRequestQueryParams = originRequest.getQueryParams();
                                                            Map<String, String> queryParams = new ArrayMap<>(originRequestQueryParams.size());
                                                            queryParams.putAll(originRequestQueryParams);
                                                            queryParams.put("token", mToken);
                                                            return queryParams;
                                                        }

                                                        @Override
                                                        protected Map<String, String> getParams() throws AuthFailureError {
                                                            // Body parameters get the same copy-and-replace, so
                                                            // a token sent in either place is updated.
                                                            Map<String, String> originRequestParams = originRequest.getParams();
                                                            Map<String, String> params = new ArrayMap<>(originRequestParams.size());
                                                            params.putAll(originRequestParams);
                                                            params.put("token", mToken);
                                                            return params;
                                                        }

                                                        @Override
                                                        protected Response<BaseResponse<T>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
                                                            return originRequest.parseNetworkResponse(response, data, jsonObject);
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // The stored user is cleared before the notice goes out.
                                    MarketUtils.ClearUserInfo(DSApplication.getInstance().getSharedPreferences("setting", Context.MODE_PRIVATE));

                                    // notify that the user has been kicked off
                                    Intent intent = new Intent();
                                    intent.setAction("com.jalvevik.dszuqiu.userkicked");
                                    // Receivers registered for this action find the server's
                                    // description under "errormsg".
                                    intent.putExtra("errormsg", resultPacket.getDescription());
                                    DSApplication.getInstance().sendBroadcast(intent);
                                }
                            }));
                        }
                    });
                    handled = true;
                } else if ("96".equals(resultPacket.getResultCode())) {
                    // Unlike the revoke path, this runs directly on the caller's thread and leaves
                    // handled false, so the caller still treats the error as unhandled.
                    VLog.w("user kicked off");
                    MarketUtils.ClearUserInfo(DSApplication.getInstance().getSharedPreferences("setting", Context.MODE_PRIVATE));

                    // notify that the user has been kicked off
                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dszuqiu.userkicked");
                    intent.putExtra("errormsg", resultPacket.getDescription());
                    DSApplication.getInstance().sendBroadcast(intent);
                } else if ("97".equals(resultPacket.getResultCode())) {
                    // Only logged; no other reaction to code 97 happens here.
                    VLog.w("should client app upgrade");
                }
            }
        }

        // false also covers ResultErrors whose packet is not marked as an error.
        return handled;
    }
}
