/*
 * Searches users by a text query, one page at a time, and turns the reply into a list of
 * FollowerInfo records. The constructor stores the token, query and paging values and appends the
 * endpoint path to the inherited _url. DoBeforeSendData copies these values into _requestJson.
 * DoResponseData parses the reply text and fills the public total and userInfoVec, which the
 * caller reads afterwards.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 搜索用户详情列表
 */
public class Request_SearchUser extends RequsetBase {
    private String _token;
    private String _search;
    private int _page;
    private int _per_page;

    public int total;
    public Vector<FollowerInfo> userInfoVec;

    /**
     * page and per_page are stored unchanged with no range check, so values such as 0 or negative
     * numbers go straight into the request.
     */
    public Request_SearchUser(Context context, String token, String search, int page, int per_page) {
        super(context);
        _token = token;
        _search = search;
        _page = page;
        _per_page = per_page;
        _url += "v3/user/search";
    }

    @Override
    public JSONObject DoBeforeSendData() {
        _requestJson = new JSONObject();
        try {
            _requestJson.put("token", _token);
            _requestJson.put("search", _search);
            _requestJson.put("page", _page);
            _requestJson.put("per_page", _per_page);
        } catch (Exception ex) {
        }
        return _requestJson;
    }

    @Override
    public ResultPacket DoResponseData(String data) {
        ResultPacket rs = new ResultPacket();
        // Replaced on every parse, so after an error the caller sees an empty list rather than the
        // previous page; total is not reset and keeps its last value.
        userInfoVec = new Vector<FollowerInfo>();
        try {
            JSONObject jobject = new JSONObject(data);
            int status = jobject.getInt("status");
            if (status != 200) {
                rs.setIsError(true);
                rs.setResultCode("99");
                rs.setDescription(AndroidUtils.getJsonString(jobject, "error", ""));
            } else {
                total = AndroidUtils.getJsonInt(jobject, "total", 0);
                // The users array is read only when total is positive. If total is positive but
                // users is absent, getJSONArray throws and the catch below reports it. A bad entry
                // partway through the loop leaves the earlier entries in userInfoVec.
                if (total > 0) {
                    JSONArray jarray = jobject.getJSONArray("users");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject subJsonObject = jarray.getJSONObject(i);
                        FollowerInfo model = new FollowerInfo();
                        model.user_id = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
                        model.username = AndroidUtils.getJsonString(subJsonObject, "username", "");
                        model.photo_url = AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
                        model.dongtai_cnt = AndroidUtils.getJsonInt(subJsonObject, "dongtai_cnt", 0);
                        model.jingcai_cnt = AndroidUtils.getJsonInt(subJsonObject, "jingcai_cnt", 0);
                        model.is_followed = AndroidUtils.getJsonInt(subJsonObject, "is_followed", 0);
                        model.is_vip = AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);
                        model.is_subscribed = AndroidUtils.getJsonInt(subJsonObject, "is_subscribed", 0);
                        userInfoVec.add(model);
                    }
                }
            }
        } catch (Exception ex) {
            // Any parse failure, such as text that is not JSON or has no integer status, gets the
            // same code 99 as a server-side error; only the fixed description tells the two apart.
            rs.setIsError(true);
            rs.setResultCode("99");
            rs.setDescription("ConnectException");
        }

        return rs;
    }
}
