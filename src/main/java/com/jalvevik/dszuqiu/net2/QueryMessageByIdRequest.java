/*
 * Fetches one message by id and sender and builds a MessageInfo from the reply's top-level fields.
 * The "addtime" field becomes a formatted date string, or an empty string when it is 0. When
 * type_id is 3, the nested "hongbao" object is also parsed through JsonUtils.GetHongBaoInfoByJson.
 * A non-200 status or any exception gives a Volley error wrapping a ResultPacket coded "99".
 * Otherwise the message is returned with cache headers from the HTTP response.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.HongBaoInfo;
import com.jalvevik.dszuqiu.model.MessageInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

/**
 * 查询消息之详细内容
 */
public class QueryMessageByIdRequest extends BaseRequest<MessageInfo> {

    /**
     * Set as the Volley tag so message-detail requests can be cancelled as a group.
     */
    public static final String TAG = "QueryMessageByIdRequest";

    /**
     * Holds the token, message id and sender id, and is returned as the same map by
     * getQueryParams.
     */
    private Map<String, String> mQueryParams;

    public QueryMessageByIdRequest(String token, int msg_id, int from_user_id, Response.Listener<BaseResponse<MessageInfo>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);

        mQueryParams = new ArrayMap<>(3);
        mQueryParams.put("token", token);
        mQueryParams.put("msg_id", String.valueOf(msg_id));
        // Both ids are sent as decimal strings, so from_user_id 7 becomes "7".
        mQueryParams.put("from_user_id", String.valueOf(from_user_id));
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v3/pm/msg_view";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<MessageInfo>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        MessageInfo messageInfo = new MessageInfo();
        try {
            int code = jsonObject.getInt("status");

            if (code != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            } else {


                // A missing "addtime" reads as 0 and takes the empty-string branch below, not the
                // formatting path.
                long time = AndroidUtils.getJsonLong(jsonObject, "addtime", 0);
                if (time == 0) {
                    messageInfo.addtime = "";
                } else {
                    // A new SimpleDateFormat is made on each call, which avoids sharing this
                    // non-thread-safe class between responses. It formats in the device's default
                    // time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    // The value is in seconds. 28800 is subtracted before multiplying by 1000 to
                    // get milliseconds, so addtime 28800 becomes Date(0), the epoch, shown in the
                    // device's time zone.
                    Date dt = new Date((time - 28800) * 1000);
                    messageInfo.addtime = sdf.format(dt);
                }
                messageInfo.type_id = AndroidUtils.getJsonInt(jsonObject, "type_id", 0);
                messageInfo.user_id = AndroidUtils.getJsonInt(jsonObject, "user_id", 0);
                // Missing fields fall back to 0 or "". A type_id of 0 skips the hongbao branch.
                messageInfo.message = AndroidUtils.getJsonString(jsonObject, "message", "");


                // 红包消息
                if(messageInfo.type_id == 3)
                {
                    // Read only for type 3. For other types hongbaoInfo is left as MessageInfo
                    // sets it.
                    JSONObject hongbao = AndroidUtils.getJsonObject(jsonObject,"hongbao");
                    HongBaoInfo hongbaoInfo = JsonUtils.GetHongBaoInfoByJson(hongbao);
                    messageInfo.hongbaoInfo = hongbaoInfo;
                }

                return Response.success(new BaseResponse<>(result, messageInfo), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Any exception, including one from the hongbao parse, discards the message and
            // reports "ConnectException".
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
