/*
 * Sends a GET request for a filtered league list and parses the reply into a Vector of LeaguesInfo
 * in server order. The constructor fixes the filters and a per-page size. parseNetworkResponse
 * marks each league that starts a new run of initials, so a list UI can draw an index header
 * there. A non-200 status or any exception becomes a ResultError with code 99.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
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

public class LeagueRequest extends BaseRequest<Vector<LeaguesInfo>> {

    public static final String TAG = "LeagueRequest";

    private Map<String, String> mQueryParams;

    /**
     * The search text is stored as given, and the ints are sent as decimal strings.
     */
    public LeagueRequest(String token, int important, int continent_id, int country_id, String search, Response.Listener<BaseResponse<Vector<LeaguesInfo>>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        // The capacity of 5 is one short of the six entries put, so ArrayMap grows once.
        mQueryParams = new ArrayMap<>(5);
        mQueryParams.put("token", token);
        mQueryParams.put("important", String.valueOf(important));
        mQueryParams.put("continent_id", String.valueOf(continent_id));
        mQueryParams.put("country_id", String.valueOf(country_id));
        mQueryParams.put("search", search);

        //TODO:hard code:
        mQueryParams.put("per_page", String.valueOf(10000));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/league";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Vector<LeaguesInfo>>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        Vector<LeaguesInfo> leaguesVec = new Vector<>();
        try {
            int code = jsonObject.getInt("status");
            if (code != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            } else {
                // A missing "leagues" array throws, and the catch below reports it as a failure.
                JSONArray leagues = jsonObject.getJSONArray("leagues");
                // Starts empty, so the first league is flagged unless its initial is also empty.
                String tempTag = "";
                for (int i = 0; i < leagues.length(); i++) {
                    JSONObject subJsonObject = leagues.getJSONObject(i);
                    LeaguesInfo model = JsonUtils.GetLeaguesInfoByJson(subJsonObject);
                    // Only adjacent entries are compared, so grouping relies on the server's
                    // ordering. For example, initials A, A, B, A give isTag 1, 0, 1, 1.
                    if (!model.initial.equals(tempTag)) {
                        model.isTag = 1;
                    } else {
                        model.isTag = 0;
                    }
                    tempTag = model.initial;
                    leaguesVec.add(model);
                }
                // The full list is returned in one response, together with cache metadata from the
                // HTTP headers.
                return Response.success(new BaseResponse<>(result, leaguesVec), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Parse failures are reported with the same code 99 as server errors but with the
            // "ConnectException" description.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
