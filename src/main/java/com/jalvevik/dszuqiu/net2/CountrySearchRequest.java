/*
 * Searches countries by free text through a GET to v3/country, the same path CountryRequest uses,
 * with a search parameter in place of continent_id. Matches come back as LeaguesInfo models in
 * server order, with the first entry of each initial flagged for section headers. BaseRequest
 * takes path and parameters from this class and passes the decoded reply to parseNetworkResponse
 * for the vector or a ResultError.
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

public class CountrySearchRequest extends BaseRequest<Vector<LeaguesInfo>> {
    public static final String TAG = "CountrySearchRequest";

    private Map<String, String> mQueryParams;

    public CountrySearchRequest(String token, String search, Response.Listener<BaseResponse<Vector<LeaguesInfo>>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);

        setTag(TAG);

        mQueryParams = new ArrayMap<>(3);
        mQueryParams.put("token", token);
        mQueryParams.put("search", search);
        // A page size of 1000 lets one request return the whole match list.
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
                    // Compared only with the entry just before, so a new run of the same initial
                    // restarts tagging: initials B, B, C give isTag 1, 0, 1.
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
                    // Results go out as one vector; nothing partial is returned if an element
                    // fails later in the loop.
                    mResponse = Response.success(new BaseResponse<>(result, countryVec), HttpHeaderParser.parseCacheHeaders(response));
                    break;
                default:
                    result.setIsError(true);
                    result.setResultCode("99");
                    // Non-200 replies carry code 99 and the server's "error" text, which
                    // CommonErrorHandler compares against VIP_REQUIRED.
                    result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                    mResponse = Response.error(new ResultError(result));
                    break;
            }
        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            // Parsing errors of any kind share code 99 and are told apart only by this
            // description.
            result.setDescription("ConnectException");
            mResponse = Response.error(new ResultError(result));
        }
        return mResponse;
    }
}
