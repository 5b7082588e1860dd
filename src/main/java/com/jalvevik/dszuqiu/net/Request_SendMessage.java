/*
 * Sends a private message to one user by id and reports only whether the server accepted it. The
 * constructor switches _method to POST and appends the endpoint path. DoBeforeSendData packs the
 * token, recipient and text into _requestJson, and DoResponseData checks the status field of the
 * reply.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_SendMessage extends RequsetBase {
    private String _token;
    private int _msg_to;
    private String _message;

    public Request_SendMessage(Context context, String token, int msg_to, String message) {
        super(context);
        _token = token;
        _msg_to = msg_to;
        _message = message;
        _method = "POST";
        _url += "v3/pm/send";                   //添加url
    }

    @Override
    public JSONObject DoBeforeSendData() {
        _requestJson = new JSONObject();
        try {
            _requestJson.put("token", _token);
            _requestJson.put("msg_to", _msg_to);
            _requestJson.put("message", _message);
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
            // No data is read on success: a status of 200 leaves rs as constructed. Any other
            // status becomes code 99 with the server's error text, or "" if that key is missing.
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
