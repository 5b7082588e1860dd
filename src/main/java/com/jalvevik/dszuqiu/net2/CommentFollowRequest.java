/*
 * Requests one page of comments from "v12/race/comment/follows" using a token, a page number and a
 * page size. It parses the reply into a CommentInfo_1 holding the "total" count and a Vector of
 * CommentInfo. JsonUtils.GetCommentInfoByJson builds each comment, and this class then attaches a
 * ScoreInfo taken from the comment's nested "race", "league", "host" and "guest" objects. Non-200
 * statuses and any exception produce an error response with code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.CommentInfo_1;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentFollowRequest extends BaseRequest<CommentInfo_1> {
    public static final String TAG = "CommentFollowRequest";
    private Map<String, String> mQueryParams;

    public CommentFollowRequest(String token,int page,int per_page,
                              Response.Listener<BaseResponse<CommentInfo_1>> listener,
                              Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        // The map is sized for its three entries. page and per_page are turned into decimal
        // strings, so page 2 with 20 per page sends "2" and "20".
        mQueryParams = new ArrayMap<>(3);
        mQueryParams.put("token", token);
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v12/race/comment/follows";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<CommentInfo_1>> parseNetworkResponse(NetworkResponse response, String responseString, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        CommentInfo_1 commentInfo_1=new CommentInfo_1();
        try {
            int errorCode = jsonObject.getInt("status");
            if (errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject,"error",""));
                return Response.error(new ResultError(result));
            } else {
                // total is read before the list, and a total of 0 or less skips the "comments"
                // array entirely, leaving an empty Vector.
                commentInfo_1.total=AndroidUtils.getJsonInt(jsonObject,"total",0);
                Vector<CommentInfo> commentInfoVec=new Vector<>();
                if(commentInfo_1.total>0){
                    JSONArray comments=AndroidUtils.getJsonArray(jsonObject,"comments");
                    // The Vector keeps the order of the "comments" array. Its length can differ
                    // from total, which is copied as given and not checked against the array size.
                    for (int i = 0; i < comments.length(); i++) {
                        JSONObject subObject = comments.getJSONObject(i);
                        // The shared JSON helper fills the comment's own fields; only the race
                        // summary below is built in this class.
                        CommentInfo model=JsonUtils.GetCommentInfoByJson(subObject);

                        JSONObject race=AndroidUtils.getJsonObject(subObject,"race");
                        ScoreInfo scoreInfo=new ScoreInfo();
                        // Only the race id and the names of its league, host and guest are copied;
                        // in each object, missing keys fall back to 0 or "".
                        scoreInfo.id=AndroidUtils.getJsonInt(race,"id",0);
                        JSONObject league=AndroidUtils.getJsonObject(race,"league");
                        // short_name goes to leagueName while name goes to leagueFullName, and the
                        // standard_name and sb_name variants have their own fields.
                        scoreInfo.leagueName=AndroidUtils.getJsonString(league,"short_name","");
                        scoreInfo.leagueFullName=AndroidUtils.getJsonString(league,"name","");
                        scoreInfo.leagueName_st=AndroidUtils.getJsonString(league,"standard_name","");
                        scoreInfo.leagueName_sb=AndroidUtils.getJsonString(league,"sb_name","");

                        JSONObject host=AndroidUtils.getJsonObject(race,"host");
                        scoreInfo.host_name=AndroidUtils.getJsonString(host,"name","");
                        scoreInfo.host_name_st=AndroidUtils.getJsonString(host,"standard_name","");
                        scoreInfo.host_name_sb=AndroidUtils.getJsonString(host,"sb_name","");

                        JSONObject guest=AndroidUtils.getJsonObject(race,"guest");
                        scoreInfo.guest_name=AndroidUtils.getJsonString(guest,"name","");
                        scoreInfo.guest_name_st=AndroidUtils.getJsonString(guest,"standard_name","");
                        scoreInfo.guest_name_sb=AndroidUtils.getJsonString(guest,"sb_name","");

                        // Each comment gets its own new ScoreInfo, so no two comments share one
                        // object.
                        model.scoreInfo=scoreInfo;
                        commentInfoVec.add(model);
                    }
                }
                // The Vector is assigned even when empty, so on success commentInfoVec is always
                // set.
                commentInfo_1.commentInfoVec=commentInfoVec;

                return Response.success(new BaseResponse<>(result, commentInfo_1),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // A failure on any single comment discards the whole page and reports code "99" with
            // the description "ConnectException".
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
