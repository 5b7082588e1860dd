/*
 * Fetches newbie-task state from v6/app/newbie using the user's token as the only query value and
 * parses it into a XinShouJiangLiInfo. A non-200 status becomes a ResultError with code "99" and
 * the server's error text. On success, parseNetworkResponse copies the reward list and four
 * integer counters from the nested newbie object. Any exception while parsing also yields "99",
 * described as "ConnectException".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.XinShouJiangLiInfo;
import com.jalvevik.dszuqiu.model.XinShouJiangLiItem;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新手任务相关请求
 */
public class NewBieRequest extends BaseRequest<XinShouJiangLiInfo> {

    /**
     * Tag used with the request queue's cancelAll to drop pending requests of this kind.
     */
    public static final String TAG = "NewBieRequest";

    private Map<String, String> mQueryParams;

    public NewBieRequest(String token, Response.Listener<BaseResponse<XinShouJiangLiInfo>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);

        mQueryParams = new ArrayMap<>(1);
        mQueryParams.put("token", token);
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v6/app/newbie";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<XinShouJiangLiInfo>> parseNetworkResponse(NetworkResponse response, String jsonString, JSONObject json) {
        ResultPacket result = new ResultPacket();
        XinShouJiangLiInfo xinshouInfo = new XinShouJiangLiInfo();
        try {
            int status = json.getInt("status");
            if (status != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(json, "error", ""));
                return Response.error(new ResultError(result));
            } else {
                JSONObject newbie = AndroidUtils.getJsonObject(json, "newbie");

                JSONArray rewards = AndroidUtils.getJsonArray(newbie, "rewards");
                Vector<XinShouJiangLiItem> rewardsVec = new Vector<>();
                // Rewards keep the server's order. A single element that is not a JSON object
                // makes getJSONObject throw, and the whole reply becomes the "ConnectException"
                // error rather than a shorter list.
                for (int i = 0; i < rewards.length(); i++) {
                    JSONObject subJsonObject = rewards.getJSONObject(i);
                    XinShouJiangLiItem model = new XinShouJiangLiItem();
                    model.type = AndroidUtils.getJsonString(subJsonObject, "type", "");
                    model.content = AndroidUtils.getJsonString(subJsonObject, "content", "");

                    rewardsVec.add(model);
                }

                xinshouInfo.rewards = rewardsVec;
                // These counters come from newbie, not the top level, with 0 passed as each
                // default.
                xinshouInfo.remind = AndroidUtils.getJsonInt(newbie, "remind", 0);
                xinshouInfo.step = AndroidUtils.getJsonInt(newbie, "step", 0);
                xinshouInfo.is_done_today = AndroidUtils.getJsonInt(newbie, "is_done_today", 0);
                xinshouInfo.days = AndroidUtils.getJsonInt(newbie, "days", 0);

                // The ResultPacket is sent unchanged alongside the data, and cache metadata comes
                // from the HTTP response headers.
                return Response.success(new BaseResponse<>(result, xinshouInfo), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }

}
