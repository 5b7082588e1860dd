/*
 * Requests one page of the mingdeng leaderboard from v3/paihang/mingdeng and returns that page's
 * entries with the server-reported total. The constructor maps integer type and paihangsort codes
 * to query keys, so callers choose period and ordering by number. parseNetworkResponse reads each
 * entry's weekly, monthly and quarterly rates and counts, then identity fields from a nested user
 * object, into a UserInfo_PaiHang. A non-200 status gives a "99" ResultError with the server's
 * error text, and any parsing exception gives "99" with "ConnectException".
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
 * V3版本
 * 名灯总排行榜
 */
public class PaihangMingdengRequest extends BaseRequest<Pair<Vector<UserInfo_PaiHang>, Integer>> {

    public static final String TAG = "PaihangMingdengRequest";

    private Map<String, String> mQueryParams;

    /**
     * type 1, 2 and 3 select week, month and quarter, and paihangsort 1 and 2 select yinglilv and
     * shenglv ordering; any other value leaves that key out. For example, type=2, paihangsort=1,
     * page=1, per_page=20, is_inplay=0 yields token, month=1, page=1, per_page=20, sort=yinglilv
     * and is_inplay=0.
     */
    public PaihangMingdengRequest(String token, int type, int page, int per_page,
                                  int paihangsort, int is_inplay,
                                  Response.Listener<BaseResponse<Pair<Vector<UserInfo_PaiHang>, Integer>>> listener,
                                  Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);

        // Holds at most six entries: token, one period flag, page, per_page, sort and is_inplay.
        mQueryParams = new ArrayMap<>(6);
        mQueryParams.put("token", token);
        if (type == 1) {
            mQueryParams.put("week", String.valueOf(1));
        } else if (type == 2) {
            mQueryParams.put("month", String.valueOf(1));
        } else if (type == 3) {
            mQueryParams.put("quarter", String.valueOf(1));
        }
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
        if (paihangsort == 1) {
            mQueryParams.put("sort", "yinglilv");
        } else if (paihangsort == 2) {
            mQueryParams.put("sort", "shenglv");
        }
        // is_inplay is sent as given, unlike type and paihangsort, which are translated into keys.
        mQueryParams.put("is_inplay", String.valueOf(is_inplay));
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v3/paihang/mingdeng";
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
                // Rows are parsed only for a positive total. Otherwise the vector stays empty and
                // users is not read.
                if (total > 0) {
                    JSONArray users = json.getJSONArray("users");
                    for (int i = 0; i < users.length(); i++) {
                        JSONObject subJsonObject = users.getJSONObject(i);
                        UserInfo_PaiHang model = new UserInfo_PaiHang();
                        // Rates are read as doubles and counts as ints, each with 0 passed as the
                        // default.
                        model.week_yinglilv = AndroidUtils.getJsonDouble(subJsonObject, "week_yinglilv", 0);
                        model.week_cnt = AndroidUtils.getJsonInt(subJsonObject, "week_cnt", 0);
                        model.week_shenglv = AndroidUtils.getJsonDouble(subJsonObject, "week_shenglv", 0);

                        model.month_yinglilv = AndroidUtils.getJsonDouble(subJsonObject, "month_yinglilv", 0);
                        model.month_cnt = AndroidUtils.getJsonInt(subJsonObject, "month_cnt", 0);
                        model.month_shenglv = AndroidUtils.getJsonDouble(subJsonObject, "month_shenglv", 0);

                        model.quarter_yinglilv = AndroidUtils.getJsonDouble(subJsonObject, "quarter_yinglilv", 0);
                        model.quarter_cnt = AndroidUtils.getJsonInt(subJsonObject, "quarter_cnt", 0);
                        model.quarter_shenglv = AndroidUtils.getJsonDouble(subJsonObject, "quarter_shenglv", 0);

                        // Identity sits in a nested user object. getJSONObject throws if any entry
                        // lacks it, failing the whole page as "ConnectException" rather than
                        // skipping that entry.
                        JSONObject user = subJsonObject.getJSONObject("user");
                        model.user_id = AndroidUtils.getJsonInt(user, "user_id", 0);
                        model.username = AndroidUtils.getJsonString(user, "username", "");
                        model.photo_url = AndroidUtils.getJsonString(user, "photo_url", "");

                        model.isFollow = AndroidUtils.getJsonInt(user, "is_followed", 0);
                        model.is_vip = AndroidUtils.getJsonInt(user, "is_vip", 0);

                        userInfoVec.add(model);
                    }
                }

                // total is returned as read, separate from the number of rows in the vector, and
                // the cache entry comes from the response headers.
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
