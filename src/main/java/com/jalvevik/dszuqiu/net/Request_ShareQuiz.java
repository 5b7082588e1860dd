/*
 * Tells the server that the dongtai item with the given id was shared. It sends the token and
 * dongtai_id to a v6 path appended to _url.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_ShareQuiz extends RequsetBase {
    private String _token;
    private int _dongtai_id;

    public Request_ShareQuiz(Context context, String token, int dongtai_id) {
        super(context);
        _token = token;
        _dongtai_id = dongtai_id;
        _url += "v6/dongtai/quiz_shared";           //添加url
    }

    @Override
    public JSONObject DoBeforeSendData() {
        _requestJson = new JSONObject();
        try {
            _requestJson.put("token", _token);
            _requestJson.put("dongtai_id", _dongtai_id);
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
            // The reply carries nothing this class reads. Success leaves rs unchanged, an error
            // status copies the error text, and a reply that fails to parse gives code 99 with the
            // description ConnectException.
            if (status != 200) {
                rs.setIsError(true);
                rs.setResultCode("99");
                rs.setDescription(AndroidUtils.getJsonString(jobject, "error", ""));
            }
        } catch (Exception ex) {
            rs.setIsError(true);
            rs.setResultCode("99");
            rs.setDescription("ConnectException");
        }

        return rs;
    }
}
