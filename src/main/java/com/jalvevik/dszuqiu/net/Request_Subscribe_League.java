/*
 * Loads one page of the leagues the user is subscribed to, sending the token and paging values in
 * the request. DoResponseData rebuilds dingyueVec from the leagues array and sets total. The value
 * of total also decides whether that array is read at all.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 获取用户订阅联赛列表
 */
public class Request_Subscribe_League extends RequsetBase {

    private String _token;
    private int _page;
    private int _per_page;

    public int total;
    public Vector<LeaguesInfo> dingyueVec;              //订阅列表

    public Request_Subscribe_League(Context context, String token, int page, int per_page) {
        super(context);
        _token = token;
        _page = page;
        _per_page = per_page;
        // Has the same effect as +=: the endpoint path is appended to whatever the base class
        // placed in _url.
        _url = _url + "v3/user/subscribe_league/list";
    }

    @Override
    public JSONObject DoBeforeSendData() {
        _requestJson = new JSONObject();
        try {
            _requestJson.put("token", _token);
            _requestJson.put("page", _page);
            _requestJson.put("per_page", _per_page);
        } catch (Exception ex) {
        }
        return _requestJson;
    }

    @Override
    public ResultPacket DoResponseData(String data) {
        ResultPacket rs = new ResultPacket();
        dingyueVec = new Vector<LeaguesInfo>();
        try {
            JSONObject jobject = new JSONObject(data);
            int status = jobject.getInt("status");
            if (status != 200) {
                rs.setIsError(true);
                rs.setResultCode("99");
                rs.setDescription(AndroidUtils.getJsonString(jobject, "error", ""));
            } else {
                total = AndroidUtils.getJsonInt(jobject, "total", 0);
                // With total 0 or below, the leagues array is not read and dingyueVec stays empty.
                // With a positive total, a missing leagues key makes getJSONArray throw, and the
                // reply is reported as ConnectException.
                if (total > 0) {
                    JSONArray jarray = jobject.getJSONArray("leagues");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject subJsonObject = jarray.getJSONObject(i);
                        LeaguesInfo model = new LeaguesInfo();
                        model.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
                        model.name = AndroidUtils.getJsonString(subJsonObject, "name", "");
                        model.standard_name = AndroidUtils.getJsonString(subJsonObject, "standard_name", "");
                        model.sb_name = AndroidUtils.getJsonString(subJsonObject, "sb_name", "");
                        // Not read from the reply: every entry in this list is marked as
                        // subscribed with the value 1.
                        model.is_league_subscribed = 1;
                        dingyueVec.add(model);
                    }
                }
            }
        } catch (Exception ex) {
            rs.setIsError(true);
            rs.setResultCode("99");
            rs.setDescription("ConnectException");
        }
        return rs;
    }

}
