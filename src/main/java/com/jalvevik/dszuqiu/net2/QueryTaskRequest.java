/*
 * Builds a Volley GET request for the user's task list and parses the reply into one
 * ExchangeVipInfo holding three top-level jifen_for_vip values plus one TaskInfo per element of
 * the tasks array. The constructor stores token and task_version as string query parameters, which
 * getQueryParams returns alongside the path from getApiPath. A non-200 status or any exception
 * produces Response.error with a ResultPacket coded "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.ExchangeVipInfo;
import com.jalvevik.dszuqiu.model.TaskInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryTaskRequest extends BaseRequest<ExchangeVipInfo> {

    public static final String TAG = "QueryTaskRequest";

    /**
     * Holds the two keys put in the constructor; task_version is stored as its decimal string,
     * e.g. 3 becomes "3".
     */
    private Map<String, String> mQueryParams;

    public QueryTaskRequest(String token, int task_version,
                            Response.Listener<BaseResponse<ExchangeVipInfo>> listener,
                            Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        mQueryParams = new ArrayMap<String, String>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("task_version", String.valueOf(task_version));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/user/tasks";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<ExchangeVipInfo>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        Response<BaseResponse<ExchangeVipInfo>> parsedResponse = null;
        ExchangeVipInfo exchangeVipInfo = new ExchangeVipInfo();
        Vector<TaskInfo> taskInfoVec = new Vector<>();

        try {
            // A missing or non-numeric "status" makes getInt throw, which the outer catch reports
            // as "ConnectException".
            int errorCode = jsonObject.getInt("status");
            if (errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                parsedResponse = Response.error(new ResultError(result));
            } else {

                // [1] 通过JSON格式，解析返回的数据
                exchangeVipInfo.jifen_for_vip_per_day = AndroidUtils.getJsonInt(jsonObject, "jifen_for_vip_per_day", 0);
                exchangeVipInfo.jifen_for_vip_days = AndroidUtils.getJsonInt(jsonObject, "jifen_for_vip_days", 0);
                exchangeVipInfo.jifen_for_vip_can = AndroidUtils.getJsonInt(jsonObject, "jifen_for_vip_can", 0);

                // Unlike the per-task fields, which pass defaults, this uses org.json's
                // getJSONArray, which throws when "tasks" is absent and so fails the whole
                // response; an empty array succeeds with an empty taskInfoVec.
                JSONArray tasks = jsonObject.getJSONArray("tasks");

                // Tasks are added in array order, one TaskInfo per element.
                for (int i = 0; i < tasks.length(); i++) {
                    JSONObject subJsonObject = tasks.getJSONObject(i);

                    TaskInfo model = new TaskInfo();
                    model.user_done_count = AndroidUtils.getJsonInt(subJsonObject, "user_done_count", 0);
                    model.user_finished = AndroidUtils.getJsonInt(subJsonObject, "user_finished", 0);
                    model.id_code = AndroidUtils.getJsonString(subJsonObject, "id_code", "");
                    model.title = AndroidUtils.getJsonString(subJsonObject, "title", "");
                    model.desc = AndroidUtils.getJsonString(subJsonObject, "desc", "");
                    model.is_daily = AndroidUtils.getJsonInt(subJsonObject, "is_daily", 0);
                    model.jifen_plus = AndroidUtils.getJsonInt(subJsonObject, "jifen_plus", 0);
                    model.max_times_finish = AndroidUtils.getJsonInt(subJsonObject, "max_times_finish", 0);
                    taskInfoVec.add(model);
                }

                // Attached only after every task parsed, so a failure partway leaves nothing
                // half-built in a success result.
                exchangeVipInfo.taskInfoVec = taskInfoVec;

                parsedResponse = Response.success(new BaseResponse<ExchangeVipInfo>(result, exchangeVipInfo),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Any exception, parsing errors included, is reported the same way as a connection
            // failure, with code "99".
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            parsedResponse = Response.error(new ResultError(result));
        }

        // Never null: each branch and the catch assign it.
        return parsedResponse;
    }
}
