/*
 * Loads one page of the jingcai list from the mingren endpoint, together with a list of users.
 * DoBeforeSendData builds the request from the token and paging values, and adds a next flag
 * depending on is_jiesuan. DoResponseData fills total, jingcaiVec and mingrenVec, building each
 * jingcai entry with JsonUtils.GetJingCaiInfoByJson.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_ShouFeiJingCaiList extends RequsetBase {
    private String _token;
    private int _page;
    private int _per_page;
    private int _is_jiesuan;

    public int total;
    public Vector<JingCaiInfo> jingcaiVec;
    public Vector<UserInfo> mingrenVec;

    public Request_ShouFeiJingCaiList(Context context, String token, int page, int per_page, int is_jiesuan) {
        super(context);
        _token = token;
        _page = page;
        _per_page = per_page;
        _is_jiesuan = is_jiesuan;
        _url += "v4/jingcai/mingren";
    }

    @Override
    public JSONObject DoBeforeSendData() {
        _requestJson = new JSONObject();
        try {
            _requestJson.put("token", _token);
            _requestJson.put("page", _page);
            _requestJson.put("per_page", _per_page);
            // The next key is sent only when is_jiesuan is 0. Any other value, such as 1, leaves
            // the key out entirely rather than sending 0.
            if (_is_jiesuan == 0) {
                _requestJson.put("next", 1);
            }
        } catch (Exception ex) {}
        return _requestJson;
    }

    @Override
    public ResultPacket DoResponseData(String data) {
        ResultPacket rs = new ResultPacket();
        // Both lists are recreated on every parse, so an error reply leaves them empty; total is
        // not reset.
        jingcaiVec = new Vector<JingCaiInfo>();
        mingrenVec = new Vector<UserInfo>();
        try {
            JSONObject jobject = new JSONObject(data);
            int status = jobject.getInt("status");
            if (status != 200) {
                rs.setIsError(true);
                rs.setResultCode("99");
                rs.setDescription(AndroidUtils.getJsonString(jobject, "error", ""));
            } else {
                total = AndroidUtils.getJsonInt(jobject, "total", 0);
                // The jingcai array is skipped when total is 0 or below. The users array below is
                // read whatever total is, so mingrenVec can be filled while jingcaiVec stays
                // empty.
                if (total > 0) {
                    JSONArray jarray = jobject.getJSONArray("jingcai");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject subJsonObject = jarray.getJSONObject(i);
                        JingCaiInfo model = JsonUtils.GetJingCaiInfoByJson(subJsonObject);
                        jingcaiVec.add(model);
                    }
                }
                //名人列表
                JSONArray jsonarray = AndroidUtils.getJsonArray(jobject, "users");
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject json = jsonarray.getJSONObject(i);
                    UserInfo model = new UserInfo();
                    // These field names differ from the JSON keys: photo_url goes to photo and
                    // user_id goes to userid.
                    model.photo = AndroidUtils.getJsonString(json, "photo_url", "");
                    model.userid = AndroidUtils.getJsonInt(json, "user_id", 0);
                    model.username = AndroidUtils.getJsonString(json, "username", "");
                    model.is_vip = AndroidUtils.getJsonInt(json, "is_vip", 0);
                    mingrenVec.add(model);
                }
            }
        } catch (Exception ex) {
            // An exception partway through either loop ends up here, leaving the entries already
            // added in both lists alongside an error result.
            rs.setIsError(true);
            rs.setResultCode("99");
            rs.setDescription("ConnectException");
        }
        return rs;
    }
}
