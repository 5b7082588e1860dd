/*
 * Asks the server to grant VIP for completed tasks, sending only the token. The reply carries no
 * data beyond its status, so success is just a ResultPacket with no error flag set. The
 * constructor appends the endpoint to the base URL, and the two overridden hooks build the request
 * and read the response.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_GetVipByTasks extends RequsetBase {
    // 传递进来的参数：
    private String _token;

    public Request_GetVipByTasks(Context _c, String token) {
        super(_c);

        _token = token;
        _url += ("v3/user/get_vip_by_tasks");
    }

    ;

    @Override
    public JSONObject DoBeforeSendData() {
        // 构造requestJson需要的所有参数
        _requestJson = new JSONObject();
        try {
            // A failing put is swallowed, so the returned JSON may lack the token.
            _requestJson.put("token", _token);

        } catch (Exception ex) {
        }
        return _requestJson;
    }

    ;

    @Override
    public ResultPacket DoResponseData(String data) {
        ResultPacket paket = new ResultPacket();

        try {
            JSONObject json = new JSONObject(data);
            int status = json.getInt("status");
            // Only a non-200 status marks an error; a 200 reply leaves the packet at its defaults.
            if (status != 200) {
                paket.setIsError(true);
                paket.setResultCode("99");
                String err = AndroidUtils.getJsonString(json, "error",
                        "");
                paket.setDescription(err);
            }
        } catch (Exception ex) {
            paket.setIsError(true);
            paket.setResultCode("99");
            paket.setDescription("ConnectException");
        }

        return paket;
    }

    ;
}
