/*
 * Fetches the share details for the logged-in user, sending only the token. The reply is exposed
 * as public fields: a prize description, a share url, a QR code source and two counts, today and
 * all.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

/*
 * 分享好友信息
 */
public class Request_ShareInfo extends RequsetBase {

    private String _token;
    public String share_get_prize_des;
    public String url;
    public String qrcode_src;
    public int today, all;

    public Request_ShareInfo(Context context, String token) {
        super(context);
        _token = token;
        _url += "v3/share";
    }

    @Override
    public JSONObject DoBeforeSendData() {
        _requestJson = new JSONObject();
        try {
            _requestJson.put("token", _token);
        } catch (Exception ex) {
        }
        return _requestJson;
    }

    @Override
    public ResultPacket DoResponseData(String data) {
        ResultPacket rs = new ResultPacket();
        try {
            JSONObject jobject = new JSONObject(data);
            int status = jobject.getInt("status");
            // The public fields are assigned only on status 200. On an error status or a parse
            // failure they keep their earlier values, which are null or 0 if nothing was parsed
            // before.
            if (status != 200) {
                rs.setIsError(true);
                rs.setResultCode("99");
                rs.setDescription(AndroidUtils.getJsonString(jobject, "error", ""));
            } else {
                // The fallbacks passed here are "" for string keys and 0 for the counts.
                share_get_prize_des = AndroidUtils.getJsonString(jobject, "share_get_prize_des", "");
                url = AndroidUtils.getJsonString(jobject, "url", "");
                qrcode_src = AndroidUtils.getJsonString(jobject, "qrcode_src", "");
                today = AndroidUtils.getJsonInt(jobject, "today", 0);
                all = AndroidUtils.getJsonInt(jobject, "all", 0);
            }
        } catch (Exception ex) {
            rs.setIsError(true);
            rs.setResultCode("99");
            rs.setDescription("ConnectException");
        }
        return rs;
    }
}
