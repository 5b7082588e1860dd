/*
 * Searches teams by name and returns one flat list in which the first team of each run of equal
 * initials is flagged as a section start. The constructor sends token, name and a per_page of
 * 10000 through the query map. getApiPath names the team search endpoint. parseNetworkResponse
 * decodes the pre-parsed body into a Vector of TeamInfo, or into an error wrapping a ResultPacket
 * with code 99.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.TeamInfo;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeamSearchRequest extends BaseRequest<Vector<TeamInfo>> {
    public static final String TAG = "TeamSearchRequest";

    private Map<String, String> mQueryParams;

    public TeamSearchRequest(String token, String name, Response.Listener<BaseResponse<Vector<TeamInfo>>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET,listener, errorListener);
        setTag(TAG);
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("name", name);
        // per_page is fixed at 10000 rather than taken from the caller, and no page parameter is
        // sent.
        mQueryParams.put("per_page", String.valueOf(10000));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/team/search";
    }


    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Vector<TeamInfo>>> parseNetworkResponse(NetworkResponse response, String rawJsonStr, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();

        Vector<TeamInfo> teamInfoVec = new Vector<TeamInfo>();

        try{
            int status = jsonObject.getInt("status");
            if (status != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonString(jsonObject, "error", ""));

                return Response.error(new ResultError(result));
            }

            // No total check here: the teams array is read directly, so a body without it throws
            // and becomes an error, while an empty array yields an empty vector.
            JSONArray teams = jsonObject.getJSONArray("teams");
            JSONObject subObject;
            TeamInfo model;
            // Holds the previous team's initial. Starting it as an empty string makes the first
            // team a section start, unless its own initial is empty too.
            String  tempTag = "";
            for(int i = 0 ; i < teams.length() ;i++){
                subObject = teams.getJSONObject(i);
                model = new TeamInfo();
                model.id = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonInt(subObject,"id",0);
                model.name = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonString(subObject,"name","");
                model.st_name =  com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonString(subObject,"standard_name","");
                model.sb_name =  com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonString(subObject,"sb_name","");

                model.initial = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonString(subObject,"initial","");

                // The first team of each initial letter starts a new section
                if(!model.initial.equals(tempTag)){
                    model.isTag = 1;
                }else{
                    model.isTag = 0;
                }
                // Updated after the comparison so the next team is checked against this one. With
                // initials A, A, B, A the flags come out 1, 0, 1, 1, because only neighbouring
                // teams are compared.
                tempTag = model.initial;
                teamInfoVec.add(model);
            }

            return Response.success( (new BaseResponse<Vector<TeamInfo>>(result, teamInfoVec)) , HttpHeaderParser.parseCacheHeaders(response));


        }catch(Exception e){


            // Any exception during decoding ends here as ConnectException with code 99.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
