/*
 * Requests the head-to-head history of two teams, given by host_id and guest_id, and maps each
 * returned race into a DiaryInfo through JsonUtils. BaseRequest reads the fixed path and the three
 * query values. parseNetworkResponse yields the races in reply order, or an error with result code
 * 99. No total guards the array, so a reply without races fails as ConnectException.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonString;

public class RaceFightRequest extends BaseRequest<Vector<DiaryInfo>> {
    public static final String TAG = "RaceFightRequest";

    private Map<String, String> mQueryParams;

    public RaceFightRequest(String token, int host_id, int guest_id, Response.Listener<BaseResponse<Vector<DiaryInfo>>> listener,
                            Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);

        setTag(TAG);

        // Both team ids are sent as decimal strings under separate keys, so swapping host_id and
        // guest_id changes the query.
        mQueryParams = new ArrayMap<>(3);
        mQueryParams.put("token", token);
        mQueryParams.put("host_id", String.valueOf(host_id));
        mQueryParams.put("guest_id", String.valueOf(guest_id));

    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/race/view/fight_history";
    }


    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Vector<DiaryInfo>>> parseNetworkResponse(
            NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        Vector<DiaryInfo> raceVec = new Vector<DiaryInfo>();
        try {

            int errorCode = jsonObject.getInt("status");
            if (errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            }

            // getJSONArray throws when races is missing, and the catch turns that into an error;
            // an empty array gives an empty vector.
            JSONArray races = jsonObject.getJSONArray("races");
            for (int i = 0; i < races.length(); i++) {
                JSONObject subJsonObject = races.getJSONObject(i);
                // Each element is parsed entirely by JsonUtils; an exception from any one element
                // drops the whole list.
                DiaryInfo model = JsonUtils.GetDiaryInfoByJson(subJsonObject);
                raceVec.add(model);
            }

            return Response.success(new BaseResponse<Vector<DiaryInfo>>(result, raceVec),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }

    }
}
