/*
 * Loads the countries of one continent through a GET to v3/country. It turns the "countries" array
 * into LeaguesInfo models in server order and marks where each new initial starts. The constructor
 * fixes token, continent_id and per_page. BaseRequest reads them through getQueryParams and hands
 * the decoded JSON to parseNetworkResponse, which yields the vector or a ResultError.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryRequest extends BaseRequest<Vector<LeaguesInfo>> {
    public static final String TAG = "CountryRequest";

    private Map<String, String> mQueryParams;

    public CountryRequest(String token, int continent_id, Response.Listener<BaseResponse<Vector<LeaguesInfo>>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);

        setTag(TAG);

        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("continent_id", String.valueOf(continent_id));
        // Asks for up to 1000 entries in one page, so the list comes from a single request.
        mQueryParams.put("per_page", String.valueOf(1000));
    }

    @NonNull
    @Override
    protected String getApiPath() {

        return "v3/country";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {

        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Vector<LeaguesInfo>>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        Vector<LeaguesInfo> countryVec = new Vector<>();
        Response<BaseResponse<Vector<LeaguesInfo>>> mResponse;
        try {
            int status = jsonObject.getInt("status");
            switch (status) {
                case 200:
                    JSONArray countries = jsonObject.getJSONArray("countries");
                    // Holds the previous entry's initial, so only the first of each run of equal
                    // initials gets isTag 1: initials A, A, B give flags 1, 0, 1. Only the
                    // immediately preceding entry is compared, so an unordered A, B, A flags all
                    // three.
                    String tempTag = "";
                    for (int i = 0; i < countries.length(); i++) {
                        JSONObject subJsonObject = countries.getJSONObject(i);
                        LeaguesInfo model = JsonUtils.GetLeaguesInfoByJson(subJsonObject);
                        if (!model.initial.equals(tempTag)) {
                            model.isTag = 1;
                        } else {
                            model.isTag = 0;
                        }
                        tempTag = model.initial;
                        countryVec.add(model);
                    }
                    // The vector is returned whole; if any element fails to parse, the catch drops
                    // the entries built so far.
                    mResponse = Response.success(new BaseResponse<>(result, countryVec), HttpHeaderParser.parseCacheHeaders(response));
                    break;
                default:
                    result.setIsError(true);
                    result.setResultCode("99");
                    // Server-side failures share code 99 with parse failures and differ only in
                    // the description, taken from the "error" field.
                    result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                    mResponse = Response.error(new ResultError(result));
                    break;
            }
        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            // Any exception, from a missing "status" to a bad country element, ends up under this
            // fixed description.
            result.setDescription("ConnectException");
            mResponse = Response.error(new ResultError(result));
        }
        return mResponse;
    }
}
