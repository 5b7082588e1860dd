/*
 * Loads one red packet's details and the list of its receivers. DoBeforeSendData sends the token
 * and packet id. DoResponseData turns the "hongbao" object into hongbaoInfo through JsonUtils. It
 * turns each element of that object's "gets" array into its own HongBaoInfo, holding one
 * receiver's amount, time and user fields, and collects these in hongbaoGet.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.HongBaoInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_HongBaoDetail extends RequsetBase {
    // 要得到的参数：
    public Vector<HongBaoInfo> hongbaoGet;
    /**
     * Describes the packet itself; each receiver is a separate HongBaoInfo in hongbaoGet.
     */
    public HongBaoInfo hongbaoInfo;

    // 传递进来的参数：
    private String _token;
    private int _hongbao_id;

    public Request_HongBaoDetail(Context _c, String token, int hongbao_id) {
        super(_c);

        _token = token;
        _hongbao_id = hongbao_id;

        _url += ("v6/hb/info");
    }

    ;

    @Override
    public JSONObject DoBeforeSendData() {
        // 构造requestJson需要的所有参数
        _requestJson = new JSONObject();
        try {
            _requestJson.put("token", _token);
            _requestJson.put("hongbao_id", _hongbao_id);

        } catch (Exception ex) {
        }
        return _requestJson;
    }

    ;

    @Override
    public ResultPacket DoResponseData(String data) {
        ResultPacket paket = new ResultPacket();
        // Both results are reset before parsing, so a failed reply leaves an empty list and a
        // blank info object rather than data from an earlier call.
        hongbaoInfo = new HongBaoInfo();
        hongbaoGet = new Vector<HongBaoInfo>();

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

                JSONObject hongbao = AndroidUtils.getJsonObject(json, "hongbao");
                // hongbaoInfo is replaced by whatever object JsonUtils builds from the "hongbao"
                // JSON.
                hongbaoInfo = JsonUtils.GetHongBaoInfoByJson(hongbao);

                // The receiver list is read from inside the "hongbao" object, not from the top
                // level of the reply.
                JSONArray gets = AndroidUtils.getJsonArray(hongbao, "gets");
                for (int i = 0; i < gets.length(); i++) {
                    JSONObject subJsonObject = gets.getJSONObject(i);

                    HongBaoInfo model = new HongBaoInfo();

                    model.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
                    model.amount = AndroidUtils.getJsonDouble(subJsonObject, "amount", 0);
                    // getLong throws when created_at is missing, which aborts the whole loop.
                    // Entries added before that stay in hongbaoGet while the packet is marked as
                    // an error.
                    long time = subJsonObject.getLong("created_at");

                    // A zero timestamp means no time and is shown as an empty string.
                    if (time == 0) {
                        model.created_at = "";
                    } else {
                        // A new formatter is built for each entry. Worked example: created_at
                        // 28800 gives (28800 - 28800) * 1000 = 0 ms, the epoch. The formatter then
                        // renders that in the device's default time zone.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        // 秒级时间戳减去8小时后格式化
                        Date dt = new Date((time - 8 * 3600) * 1000);
                        model.created_at = sdf.format(dt);
                    }

                    // Avatar, name and id come from the nested "user" object of each entry, not
                    // from the entry itself.
                    JSONObject user = AndroidUtils.getJsonObject(subJsonObject, "user");
                    model.photo_url = AndroidUtils
                            .getJsonString(user, "photo_url", "");
                    model.username = AndroidUtils.getJsonString(user, "username", "");
                    model.user_id = AndroidUtils.getJsonInt(user, "user_id", 0);

                    hongbaoGet.add(model);
                }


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
