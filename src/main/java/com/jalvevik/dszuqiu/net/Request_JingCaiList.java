/*
 * Pages through the jingcai entries of one race, filtered by type, pankou and shoufei. These
 * filters are sent with the token, page and page size. Parsing matches the by-league request:
 * total is read first, and when it is positive each entry is built through JsonUtils into
 * jingcaiVec.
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

public class Request_JingCaiList extends RequsetBase {
    // 要得到的参数：
    public Vector<JingCaiInfo> jingcaiVec;
    public int total;

    // 传递进来的参数：
    private String _token;

    private int _race_id;
    private int _page;
    private int _per_page;
    private String _type;
    private String _pankou;
    private int _shoufei;

    /**
     * The string filters are stored as given; the constructor does no validation.
     */
    public Request_JingCaiList(Context _c, String token, int race_id, int page, int per_page, String type, String pankou, int shoufei) {
        super(_c);

        _token = token;

        _race_id = race_id;
        _page = page;
        _per_page = per_page;
        _type = type;
        _pankou = pankou;
        _shoufei = shoufei;
        _url += ("v4/jingcai/list");
    }

    ;

    @Override
    public JSONObject DoBeforeSendData() {
        // 构造requestJson需要的所有参数
        _requestJson = new JSONObject();
        try {
            _requestJson.put("token", _token);

            _requestJson.put("race_id", _race_id);
            _requestJson.put("page", _page);
            _requestJson.put("per_page", _per_page);
            _requestJson.put("type", _type);
            // If type or pankou is null, its key is left out, because org.json's put removes a
            // name that maps to null.
            _requestJson.put("pankou", _pankou);
            _requestJson.put("shoufei", _shoufei);
        } catch (Exception ex) {
        }
        return _requestJson;
    }

    ;

    @Override
    public ResultPacket DoResponseData(String data) {
        ResultPacket paket = new ResultPacket();
        // Reset before parsing, so an error reply leaves an empty list rather than the previous
        // page.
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
                // total is written only on a 200 reply and otherwise keeps its earlier value.
                total = AndroidUtils.getJsonInt(json, "total", 0);
                if (total > 0) {
                    // Reached only when total is positive. A missing "jingcai" key then throws and
                    // turns the reply into an error.
                    JSONArray jingcai = json.getJSONArray("jingcai");

                    for (int i = 0; i < jingcai.length(); i++) {

                        JSONObject subJsonObject = jingcai.getJSONObject(i);

                        JingCaiInfo model = JsonUtils.GetJingCaiInfoByJson(subJsonObject);

                        jingcaiVec.add(model);
                    }
                }
            }
        } catch (Exception ex) {
            // Entries added before the failure remain in jingcaiVec even though the packet reports
            // an error.
            paket.setIsError(true);
            paket.setResultCode("99");
            paket.setDescription("ConnectException");
        }

        return paket;
    }

    ;
}
