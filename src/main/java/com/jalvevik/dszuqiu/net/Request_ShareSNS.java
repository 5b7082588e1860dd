/*
 * Claims the jifen reward for a completed SNS share task. The token is the only request field, and
 * on success the reply's jifen and jifen_added are copied into public fields for the caller.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

//sns分享成功完成任务
public class Request_ShareSNS extends RequsetBase {
    private String _token;
    private Context context;
    public int jifen;
    public int jifen_added;

    public Request_ShareSNS(Context context, String token) {
        super(context);
        this.context = context;
        _token = token;
        _url += "v7/user/get_jifen_by_task_share_sns";                //添加url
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
            // Both counts are updated only on status 200 and otherwise keep their prior values,
            // which are 0 for a fresh instance. When a key is absent, 0 is the fallback passed to
            // getJsonInt.
            if (status != 200) {
                rs.setIsError(true);
                rs.setResultCode("99");
                rs.setDescription(AndroidUtils.getJsonString(jobject, "error", ""));
            } else {
                //读取积分
                jifen = AndroidUtils.getJsonInt(jobject, "jifen", 0);
                jifen_added = AndroidUtils.getJsonInt(jobject, "jifen_added", 0);
            }
        } catch (Exception ex) {
            rs.setIsError(true);
            rs.setResultCode("99");
            rs.setDescription("ConnectException");
        }

        return rs;
    }
}
