/*
 * Pages through the jingcai entries of one league. The constructor keeps the league id, page and
 * page size, and DoBeforeSendData sends these with the token. DoResponseData reads "total" and,
 * when it is positive, builds each entry through JsonUtils into jingcaiVec.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_JingCaiByLeague extends RequsetBase {
    // 要得到的参数：
    public Vector<JingCaiInfo> jingcaiVec;
    /**
     * This is the count the server reports. jingcaiVec holds only the entries in this reply's
     * array.
     */
    public int total;

    // 传递进来的参数：
    private String _token;

    private int _league_id;
    private int _page;
    private int _per_page;

    public Request_JingCaiByLeague(Context _c, String token, int league_id, int page, int per_page) {
        super(_c);

        _token = token;

        _league_id = league_id;
        _page = page;
        _per_page = per_page;
        _url += ("v6/jingcai/list/by_league");
    }

    ;

    @Override
    public JSONObject DoBeforeSendData() {
        // 构造requestJson需要的所有参数
        _requestJson = new JSONObject();
        try {
            _requestJson.put("token", _token);

            _requestJson.put("league_id", _league_id);
            // Page and page size go out unchanged; the server interprets them.
            _requestJson.put("page", _page);
            _requestJson.put("per_page", _per_page);

        } catch (Exception ex) {
        }
        return _requestJson;
    }

    ;

    @Override
    public ResultPacket DoResponseData(String data) {
        ResultPacket paket = new ResultPacket();
        // Reset before parsing, so a failed reply leaves an empty list.
        jingcaiVec = new Vector<JingCaiInfo>();

        try {
            JSONObject json = new JSONObject(data);

            int status = json.getInt("status");
            if (status != 200) {
                paket.setIsError(true);
                paket.setResultCode("99");
                String err = AndroidUtils.getJsonString(json, "error",
                        "");
                paket.setDescription(err);
            } else {
                // total is assigned only on a 200 reply; an error reply leaves its earlier value.
                total = AndroidUtils.getJsonInt(json, "total", 0);
                // When total is 0 or missing, the array is not read, so an absent "jingcai" key is
                // fine. When total is positive, getJSONArray throws on a missing key and the reply
                // becomes an error.
                if (total > 0) {
                    JSONArray jingcai = json.getJSONArray("jingcai");

                    for (int i = 0; i < jingcai.length(); i++) {

                        JSONObject subJsonObject = jingcai.getJSONObject(i);

                        JingCaiInfo model = JsonUtils.GetJingCaiInfoByJson(subJsonObject);

                        jingcaiVec.add(model);
                    }
                }
            }
        } catch (Exception ex) {
            // Entries parsed before a failure stay in jingcaiVec.
            paket.setIsError(true);
            paket.setResultCode("99");
            paket.setDescription("ConnectException");
        }

        return paket;
    }

    ;
}
