/*
 * Fetches the signed-in user's level and task counters and exposes them through the public model
 * field. The constructor stores the token and appends the endpoint path to the inherited base URL.
 * DoBeforeSendData wraps the token in the request JSON. DoResponseData parses the reply into a
 * ResultPacket and fills the model. Both hooks override the shared base request, which owns _url
 * and _requestJson.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserLevelInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_GetUserLevel extends RequsetBase {
    // 要得到的参数：
    public UserLevelInfo model;

    // 传递进来的参数：
    private String _token;

    public Request_GetUserLevel(Context _c, String token) {
        super(_c);

        _token = token;
        _url += ("v7/user/level");
    }

    ;

    @Override
    public JSONObject DoBeforeSendData() {
        // 构造requestJson需要的所有参数
        _requestJson = new JSONObject();
        try {
            _requestJson.put("token", _token);

        } catch (Exception ex) {
        }
        return _requestJson;
    }

    ;

    @Override
    public ResultPacket DoResponseData(String data) {
        ResultPacket paket = new ResultPacket();
        // The model is replaced before parsing, so after each call it is non-null. On an error
        // reply every field keeps its default of zero.
        model = new UserLevelInfo();

        try {
            JSONObject json = new JSONObject(data);
            // getInt throws when "status" is absent or not numeric. That lands in the catch below,
            // which reports "ConnectException" instead of a server message.
            int status = json.getInt("status");
            if (status != 200) {
                paket.setIsError(true);
                paket.setResultCode("99");
                String err = AndroidUtils.getJsonString(json, "error",
                        "");
                paket.setDescription(err);
            } else {

                // Each counter falls back to 0 when its key is missing, so a partial reply still
                // counts as a success, with zeros for the absent values.
                model.qiandao_times = AndroidUtils.getJsonInt(json, "qiandao_times", 0);
                model.buy_vip = AndroidUtils.getJsonInt(json, "buy_vip", 0);
                model.buy_qiubi = AndroidUtils.getJsonInt(json, "buy_qiubi", 0);
                model.post_comment = AndroidUtils.getJsonInt(json, "post_comment", 0);
                model.post_jingcai = AndroidUtils.getJsonInt(json, "post_jingcai", 0);
                model.post_dongtai = AndroidUtils.getJsonInt(json, "post_dongtai", 0);

                model.has_email = AndroidUtils.getJsonInt(json, "has_email", 0);
                model.has_connects = AndroidUtils.getJsonInt(json, "has_connects", 0);
                model.has_following = AndroidUtils.getJsonInt(json, "has_following", 0);
                model.has_follower = AndroidUtils.getJsonInt(json, "has_follower", 0);
                model.has_share = AndroidUtils.getJsonInt(json, "has_share", 0);
                model.has_other = AndroidUtils.getJsonInt(json, "has_other", 0);

                model.qiandao_level = AndroidUtils.getJsonInt(json, "qiandao_level", 0);
                model.level = AndroidUtils.getJsonInt(json, "level", 0);
            }
        } catch (Exception ex) {
            // Malformed JSON and a missing status get the same code "99" as a server-side error;
            // only the description tells them apart.
            paket.setIsError(true);
            paket.setResultCode("99");
            paket.setDescription("ConnectException");
        }

        return paket;
    }

    ;
}
