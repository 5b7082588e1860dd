/*
 * Builds a GET request for one race's comments and turns the JSON reply into a CommentInfo_1
 * holding the total, the comment list, an optional hongbao comment and the biaoqing list. The
 * constructor fills a query map that getQueryParams hands back, getApiPath names the endpoint, and
 * parseNetworkResponse reads the reply. A status other than 200 becomes a ResultError with code
 * "99" and the server's "error" text. Any exception while reading gives the same code with the
 * description "ConnectException".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BiaoQingInfo;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.CommentInfo_1;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryCommentRequest extends BaseRequest<CommentInfo_1> {
    public static final String TAG = "QueryCommentRequest";
    /**
     * Filled once in the constructor and returned by getQueryParams without copying, so each
     * request object carries one fixed set of parameters.
     */
    private Map<String, String> mQueryParams;


    public QueryCommentRequest(String token, int race_id, int page, int per_page, int min_comment_id, int is_inplay, int following,
                               int view_user_id, Response.Listener<BaseResponse<CommentInfo_1>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        // Capacity 9 matches the nine keys put below. Each int is sent as its decimal string, e.g.
        // race_id 1234 becomes "1234".
        mQueryParams = new ArrayMap<>(9);
        mQueryParams.put("token", token);
        mQueryParams.put("race_id",String.valueOf(race_id));
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
        mQueryParams.put("min_comment_id",String.valueOf(min_comment_id));
        mQueryParams.put("is_inplay",String.valueOf(is_inplay));
        mQueryParams.put("following",String.valueOf(following));
        mQueryParams.put("view_user_id",String.valueOf(view_user_id));
        // biaoqing_ver is always sent as "1"; no constructor argument changes it.
        mQueryParams.put("biaoqing_ver",String.valueOf(1));
    }

    @Override
    protected Response<BaseResponse<CommentInfo_1>> parseNetworkResponse(NetworkResponse response, String requestUrl, JSONObject jsonObject) {
        Response<BaseResponse<CommentInfo_1>> result;

        ResultPacket resultPacket = new ResultPacket();
        CommentInfo_1 commentInfo_1 = new CommentInfo_1();
        try {
            // getInt throws if "status" is absent or not numeric, so that case lands in the catch
            // below, not in the status branch.
            int status = jsonObject.getInt("status");
            if (status != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(jsonObject, "error",""));
                result = Response.error(new ResultError(resultPacket));
            } else {
                commentInfo_1.total = AndroidUtils.getJsonInt(jsonObject, "total",0);
                Vector<CommentInfo> commentInfoVec = new Vector<>();
                // The "comments" array is read only when total is positive; with total 0 the list
                // stays empty even if the reply carries comments.
                if (commentInfo_1.total > 0) {
                    JSONArray array = AndroidUtils.getJsonArray(jsonObject, "comments");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        CommentInfo commentInfo = JsonUtils.GetCommentInfoByJson(object);
                        commentInfoVec.add(commentInfo);
                    }
                }
                commentInfo_1.commentInfoVec = commentInfoVec;

                JSONObject tempObject;
                // have_hongbao and hongbao_commentInfo are set only when the key exists; otherwise
                // they keep whatever CommentInfo_1 starts with.
                if(jsonObject.has("hongbao_comment")){
                    commentInfo_1.have_hongbao = true;
                    tempObject = AndroidUtils.getJsonObject(jsonObject, "hongbao_comment");
                    commentInfo_1.hongbao_commentInfo = JsonUtils.GetCommentInfoByJson(tempObject);
                }

                Vector<BiaoQingInfo> biaoqingInfoVec = new Vector<>();
                // Unlike the comments, biaoqing_list is read on every status-200 reply, whatever
                // the total.
                JSONArray array = AndroidUtils.getJsonArray(jsonObject, "biaoqing_list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object1 = array.getJSONObject(i);
                    BiaoQingInfo biaoQingInfo = JsonUtils.GetBiaoQingInfoByJson(object1);
                    biaoqingInfoVec.add(biaoQingInfo);
                }
                commentInfo_1.biaoqingInfoVec = biaoqingInfoVec;
                // Cache headers from the HTTP response go with the parsed result so Volley can
                // build a cache entry for it.
                result = Response.success(new BaseResponse<>(resultPacket, commentInfo_1), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            result = Response.error(new ResultError(resultPacket));
        }
        return result;
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v12/race/comment";
    }

    @Override
    @NonNull
    protected Map<String, String> getQueryParams() {
        return mQueryParams;
    }
}
