/*
 * Requests one page of the wealth leaderboard from v3/paihang/caifu and returns that page's users
 * paired with the total the server reports. The constructor turns token, page and per_page into
 * string query values. parseNetworkResponse maps a non-200 status to a "99" ResultError carrying
 * the server's error text, and maps each user object to a UserInfo_PaiHang holding id, name,
 * photo, follow flag, coin, jifen and VIP flag. A parsing exception also reports "99", as
 * "ConnectException".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo_PaiHang;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 财富排行榜
 */
public class PaihangCaifuRequest extends BaseRequest<Pair<Vector<UserInfo_PaiHang>, Integer>> {

    public static final String TAG = "PaihangCaifuRequest";

    private Map<String, String> mQueryParams;

    public PaihangCaifuRequest(String token, int page, int per_page,
                               Response.Listener<BaseResponse<Pair<Vector<UserInfo_PaiHang>, Integer>>> listener,
                               Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);

        mQueryParams = new ArrayMap<>(3);
        mQueryParams.put("token", token);
        // Page values go out as decimal strings, so page 2 and per_page 20 become "2" and "20",
        // with no range check here.
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v3/paihang/caifu";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Pair<Vector<UserInfo_PaiHang>, Integer>>> parseNetworkResponse(NetworkResponse response, String jsonString, JSONObject json) {
        ResultPacket result = new ResultPacket();
        Vector<UserInfo_PaiHang> userInfoVec = new Vector<>();
        try {
            int status = json.getInt("status");
            if (status != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(json, "error", ""));
                return Response.error(new ResultError(result));
            } else {
                int total = AndroidUtils.getJsonInt(json, "total", 0);
                // Rows are read only when total is positive. With total 0 the result is an empty
                // vector with 0, and users is never touched.
                if (total > 0) {
                    // getJSONArray throws if users is absent, so a positive total without rows
                    // becomes the "ConnectException" error.
                    JSONArray users = json.getJSONArray("users");
                    for (int i = 0; i < users.length(); i++) {
                        JSONObject subJsonObject = users.getJSONObject(i);
                        UserInfo_PaiHang model = new UserInfo_PaiHang();
                        model.user_id = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
                        model.username = AndroidUtils.getJsonString(subJsonObject, "username", "");
                        model.photo_url = AndroidUtils.getJsonString(subJsonObject, "photo_url", "");

                        // isFollow is filled from the is_followed key.
                        model.isFollow = AndroidUtils.getJsonInt(subJsonObject, "is_followed", 0);
                        model.coin = AndroidUtils.getJsonInt(subJsonObject, "coin", 0);
                        model.jifen = AndroidUtils.getJsonInt(subJsonObject, "jifen", 0);
                        model.is_vip = AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);

                        userInfoVec.add(model);
                    }
                }

                // total is passed through as read, independent of the rows parsed. For example,
                // total 135 with 20 rows gives a Pair of a 20-element vector and 135.
                return Response.success(new BaseResponse<>(result, Pair.create(userInfoVec, total)), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }

}
