/*
 * Submits a grab of a red packet. It sends the token, the packet id and a check value derived from
 * that id, and stores the server's string reply in st. Errors follow the shared pattern: a non-200
 * status or any parsing failure sets code "99" on the returned packet.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import org.json.JSONObject;

public class Request_HongBao_Qiang extends RequsetBase {
    // 要得到的参数：
    public String st;

    // 传递进来的参数：
    private String _token;
    private int _hongbao_id;

    public Request_HongBao_Qiang(Context _c, String token, int hongbao_id) {
        super(_c);

        _token = token;
        _hongbao_id = hongbao_id;
        _url += ("v6/hb/qiang");
    }

    ;

    @Override
    public JSONObject DoBeforeSendData() {
        // 构造requestJson需要的所有参数
        _requestJson = new JSONObject();
        try {
            _requestJson.put("token", _token);
            // The id is sent here as a number and is also the start of the string behind the check
            // value. For id 15 that input string is "15ds".
            _requestJson.put("hongbao_id", _hongbao_id);
            // 校验值：由红包id拼接"ds"计算得出
            _requestJson.put("sec", MarketUtils.Bit32(_hongbao_id + "ds"));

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
            if (status != 200) {
                paket.setIsError(true);
                paket.setResultCode("99");
                String err = AndroidUtils.getJsonString(json, "error",
                        "");
                paket.setDescription(err);
            } else {
                // st defaults to "" when the key is missing. On an error reply it keeps its
                // previous value, which is null on a fresh instance.
                st = AndroidUtils.getJsonString(json, "st", "");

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
