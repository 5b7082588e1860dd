/*
 * Fetches the details of one guess by id and assembles a JingCaiInfo_1 from three parts of the
 * reply. These are the guess itself under "jingcai", the reward block with its total and user
 * list, and the buyer block with its total and user list. The two user lists are parsed the same
 * way into UserInfo vectors. A non-200 status or any exception during parsing gives a Volley error
 * wrapping a ResultPacket coded "99". Otherwise the filled JingCaiInfo_1 is returned with cache
 * headers from the HTTP response.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo_1;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询竞猜的详细信息请求
 */
public class QueryJingCaiByIdRequest extends BaseRequest<JingCaiInfo_1> {

    /**
     * Set as the Volley tag so requests for guess details can be cancelled as a group.
     */
    public static final String TAG = "QueryJingCaiByIdRequest";

    /**
     * Holds the token and the guess id, and is returned as the same map by getQueryParams.
     */
    private Map<String, String> mQueryParams;

    public QueryJingCaiByIdRequest(String token, int jingcai_id, Response.Listener<BaseResponse<JingCaiInfo_1>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);

        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        // The id is sent as a decimal string, so 1234 becomes "1234".
        mQueryParams.put("jingcai_id", String.valueOf(jingcai_id));
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v3/jingcai/info";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<JingCaiInfo_1>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        // Created before parsing and filled part by part. It reaches the caller only on the
        // success path, so a failure in the buyers block also loses the guess and reward data
        // already parsed.
        JingCaiInfo_1 jingcaiInfo_1 = new JingCaiInfo_1();
        try {
            int code = jsonObject.getInt("status");

            if (code != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            } else {
                // The nested "jingcai" object is passed straight to GetJingCaiInfoByJson, so how a
                // missing object is handled rests with those two helpers.
                JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(AndroidUtils.getJsonObject(jsonObject, "jingcai"));
                jingcaiInfo_1.jingcaiInfo = jingcaiInfo;

                JSONObject reward = AndroidUtils.getJsonObject(jsonObject, "reward");
                // total_reward is the block's own "total" (0 when missing), kept apart from the
                // size of the user list. For example, a total of 12 with 5 users listed stores 12.
                jingcaiInfo_1.total_reward = AndroidUtils.getJsonInt(reward, "total", 0);
                JSONArray users = AndroidUtils.getJsonArray(reward, "users");
                Vector<UserInfo> rewardUserVec = new Vector<>();
                // The length call uses the array from getJsonArray without a null check, so any
                // exception here falls into the outer catch.
                for(int i=0;i<users.length();i++)
                {
                    UserInfo userInfo = new UserInfo();
                    JSONObject subJsonObject = users.getJSONObject(i);
                    userInfo.userid = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
                    userInfo.username = AndroidUtils.getJsonString(subJsonObject, "username", "");
                    userInfo.photo = AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
                    userInfo.is_vip = AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);
                    // "amount" is read per user and defaults to 0. The buyer loop below reads the
                    // same five fields from the same keys.
                    userInfo.amount = AndroidUtils.getJsonInt(subJsonObject, "amount", 0);

                    rewardUserVec.add(userInfo);
                }
                jingcaiInfo_1.rewardUserVec = rewardUserVec;


                JSONObject buyers = AndroidUtils.getJsonObject(jsonObject, "buyers");
                // total_buyer also comes from the block's "total", so it can differ from the size
                // of buyerVec.
                jingcaiInfo_1.total_buyer = AndroidUtils.getJsonInt(buyers, "total", 0);
                JSONArray users_buyer = AndroidUtils.getJsonArray(buyers, "users");
                Vector<UserInfo> buyerVec = new Vector<>();
                for(int i=0;i<users_buyer.length();i++)
                {
                    UserInfo userInfo = new UserInfo();
                    JSONObject subJsonObject = users_buyer.getJSONObject(i);
                    userInfo.userid = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
                    userInfo.username = AndroidUtils.getJsonString(subJsonObject, "username", "");
                    userInfo.photo = AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
                    userInfo.is_vip = AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);
                    userInfo.amount = AndroidUtils.getJsonInt(subJsonObject, "amount", 0);

                    buyerVec.add(userInfo);
                }
                jingcaiInfo_1.buyerVec = buyerVec;

                return Response.success(new BaseResponse<>(result, jingcaiInfo_1), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Any exception from the three blocks discards everything and reports
            // "ConnectException".
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
