/*
 * Fetches the entries under "races" from the panlu_history endpoint for one race as a GET request,
 * and returns them as a Vector of DiaryInfo in array order. parseNetworkResponse checks "status",
 * then converts each element through JsonUtils.GetDiaryInfoByJson. A non-200 status or any
 * exception yields a ResultError with code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class RaceViewPanLuHistoryRequest extends BaseRequest<Vector<DiaryInfo>> {

    private Map<String, String> mQueryParams;

    public static final String TAG = "RaceViewPanLuHistoryRequest";

    public RaceViewPanLuHistoryRequest(String token, int race_id,
                                       Response.Listener<BaseResponse<Vector<DiaryInfo>>> listener,
                                       Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);
        setTag(TAG);
        // Two keys; race_id is stored as decimal text, so 42 becomes "42".
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("race_id", String.valueOf(race_id));
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v3/race/view/panlu_history";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Vector<DiaryInfo>>> parseNetworkResponse(NetworkResponse response, String json,
                                                                             JSONObject jsonObjectResult) {
        ResultPacket result = new ResultPacket();
        // Created before the try, so a successful reply always carries a non-null Vector, which is
        // empty when "races" is an empty array.
        Vector<DiaryInfo> diaryInfoVec = new Vector<>();
        try {
            int errorCode = jsonObjectResult.getInt("status");
            if (errorCode != 200) {
                String errorMessage = AndroidUtils.getJsonString(jsonObjectResult, "error", "");
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(errorMessage);
                return Response.error(new ResultError(result));
            }
            JSONArray races = AndroidUtils.getJsonArray(jsonObjectResult, "races");
            for (int i = 0; i < races.length(); i++) {
                JSONObject jsonObject = races.getJSONObject(i);
                // Each element must be a JSON object. Otherwise getJSONObject throws, and the
                // entries already collected are dropped in favour of the error response.
                DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(jsonObject);
                diaryInfoVec.add(diaryInfo);
            }

            return Response.success(
                    new BaseResponse<>(result, diaryInfoVec),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Covers a missing "status" as well as any conversion failure, all reported with the
            // fixed description "ConnectException".
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }

}
