/*
 * Fetches sign-in day data for a token with a GET request and parses it into a QianDaoInfo:
 * totals, a list of dated entries, four reward slots and a video flag. The constructor stores the
 * token in the query map that getQueryParams returns, and parseNetworkResponse does all the JSON
 * mapping. A status other than 200, or any exception while parsing, produces a ResultError with
 * code "99" instead of a result.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.QianDaoInfo;
import com.jalvevik.dszuqiu.model.QianDaoInfoSub;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class QianDaoDaysRequest extends BaseRequest<QianDaoInfo> {

    public final static String TAG = "QianDaoDaysRequest";

    private Map<String, String> mQueryParams;

    public QianDaoDaysRequest(String token,
                              Response.Listener<BaseResponse<QianDaoInfo>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);

        setTag(TAG);

        // Sized for the single token parameter.
        mQueryParams = new ArrayMap<>(1);

        mQueryParams.put("token", token);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v7/user/qiandao_days";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<QianDaoInfo>> parseNetworkResponse(NetworkResponse response,
                                                                          String jsonStr, JSONObject jsonObject) {
        Response<BaseResponse<QianDaoInfo>> finalResult;

        ResultPacket resultPacket = new ResultPacket();

        try {
            // A missing or non-numeric "status" throws here and is handled by the catch block.
            int status = jsonObject.getInt("status");

            if (status != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                String error = AndroidUtils.getJsonString(jsonObject, "error", "");
                resultPacket.setDescription(error);
                finalResult = Response.error(new ResultError(resultPacket));
            } else {
                // Built only on the success path, so a failure never returns a partly filled
                // object.
                QianDaoInfo qiandao_info = new QianDaoInfo();

                qiandao_info.total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
                qiandao_info.video_task_done_count = AndroidUtils.getJsonInt(jsonObject, "video_task_done_count", 0);
                qiandao_info.video_task_finished = AndroidUtils.getJsonInt(jsonObject, "video_task_finished", 0);

                // Each element of "list" becomes one QianDaoInfoSub, in server order. An empty
                // array gives an empty list rather than a null one.
                JSONArray list_array = AndroidUtils.getJsonArray(jsonObject, "list");
                List<QianDaoInfoSub> tempVec = new ArrayList<>();
                for (int i = 0; i < list_array.length(); i++) {
                    // getJSONObject throws if an element is not an object, which fails the whole
                    // parse rather than skipping that entry.
                    JSONObject subJsonObject = list_array.getJSONObject(i);
                    QianDaoInfoSub tempModel = new QianDaoInfoSub();
                    tempModel.date = AndroidUtils.getJsonString(subJsonObject, "date", "");
                    tempModel.is_buqian = AndroidUtils.getJsonInt(subJsonObject, "is_buqian", 0);
                    tempVec.add(tempModel);
                }
                qiandao_info.list = tempVec;

                // The reply must hold at least four reward objects. Indexes 0 to 3 are read by
                // position into the four reward slots, and org.json's getJSONObject throws for an
                // index out of range, so a shorter array ends in the catch block. Elements past
                // index 3 are ignored.
                JSONArray reward_array = AndroidUtils.getJsonArray(jsonObject, "reward");
                // Each slot takes "is_rewarded" as an int and "desc" as text; for example, the
                // element at index 2 fills reward_3 and reward_desc_3.
                JSONObject reward_object = reward_array.getJSONObject(0);
                qiandao_info.reward_1 = AndroidUtils.getJsonInt(reward_object, "is_rewarded", 0);
                qiandao_info.reward_desc_1 = AndroidUtils.getJsonString(reward_object, "desc", "");
                reward_object = reward_array.getJSONObject(1);
                qiandao_info.reward_2 = AndroidUtils.getJsonInt(reward_object, "is_rewarded", 0);
                qiandao_info.reward_desc_2 = AndroidUtils.getJsonString(reward_object, "desc", "");
                reward_object = reward_array.getJSONObject(2);
                qiandao_info.reward_3 = AndroidUtils.getJsonInt(reward_object, "is_rewarded", 0);
                qiandao_info.reward_desc_3 = AndroidUtils.getJsonString(reward_object, "desc", "");
                reward_object = reward_array.getJSONObject(3);
                qiandao_info.reward_4 = AndroidUtils.getJsonInt(reward_object, "is_rewarded", 0);
                qiandao_info.reward_desc_4 = AndroidUtils.getJsonString(reward_object, "desc", "");

                // Read from the top level of the reply, not from a reward element.
                qiandao_info.can_use_video = AndroidUtils.getJsonInt(jsonObject, "can_use_video", 0);

                // The ResultPacket stays in its initial state on success, and cache metadata comes
                // from the response headers.
                finalResult = Response.success(
                        new BaseResponse<>(resultPacket, qiandao_info),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception ex) {
            // Every exception maps to code "99", the same code as a non-200 status, but with the
            // fixed description "ConnectException" instead of the server's error text.
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            finalResult = Response.error(new ResultError(resultPacket));
        }

        return finalResult;
    }
}
