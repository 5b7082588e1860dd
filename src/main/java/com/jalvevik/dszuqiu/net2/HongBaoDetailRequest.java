/*
 * Fetches one red packet's details by token and id, builds a HongBaoInfo from the reply's
 * "hongbao" object, then attaches a list built from that object's "gets" array. The top-level
 * fields come from JsonUtils.GetHongBaoInfoByJson. Each "gets" entry is parsed inline into its own
 * HongBaoInfo holding the id, the amount, a formatted time and the user's photo, name and id. A
 * non-200 status or any exception, including one from a single malformed entry, turns the whole
 * reply into a ResultError with code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.HongBaoInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 红包详情
 */
public class HongBaoDetailRequest extends BaseRequest<HongBaoInfo> {
    public static final String TAG = "HongBaoDetailRequest";
    private Map<String, String> mQueryParams;

    public HongBaoDetailRequest(String token, int hongbao_id, Response.Listener<BaseResponse<HongBaoInfo>> listener, Response.ErrorListener errorListener){
        super(Method.GET, listener, errorListener);
        setTag(TAG);

        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("hongbao_id", String.valueOf(hongbao_id));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v6/hb/info";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<HongBaoInfo>> parseNetworkResponse(NetworkResponse response, String json, JSONObject jsonObj) {
        ResultPacket result = new ResultPacket();
        // This initial object is replaced by the one JsonUtils returns once the status check
        // passes.
        HongBaoInfo model = new HongBaoInfo();
        try {
            int errorCode = jsonObj.getInt("status");

            if( errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObj, "error", ""));
                return Response.error(new ResultError(result));
            }

            JSONObject hongbao = AndroidUtils.getJsonObject(jsonObj, "hongbao");
            model = JsonUtils.GetHongBaoInfoByJson(hongbao);

            JSONArray gets = AndroidUtils.getJsonArray(hongbao, "gets");
            Vector<HongBaoInfo> hongbaoGet = new Vector<>();
            for(int i = 0; i< gets.length(); i++){
                // A non-object element in "gets" throws here and fails the entire request, not
                // just that entry.
                JSONObject subJsonObject = gets.getJSONObject(i);

                HongBaoInfo subModel = new HongBaoInfo();
                subModel.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
                subModel.amount = AndroidUtils.getJsonDouble(subJsonObject, "amount", 0);

                // the timestamp is shifted back by 8 hours before formatting
                long orderTime = subJsonObject.getLong("created_at");
                // "created_at" is read with getLong, which throws if it is absent, unlike the
                // defaulted fields; a value of 0 is treated as no time and gives an empty string
                // instead of a formatted date.
                if (orderTime == 0) {
                    subModel.created_at = "";
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    // Example: 100000 seconds minus 28800 gives 71200, and times 1000 gives
                    // 71200000 ms; the formatter has no time zone set, so the text uses the
                    // device's default zone.
                    Date dt = new Date((orderTime - 60 * 60 * 8) * 1000L);
                    subModel.created_at = sdf.format(dt);
                }

                // The grabbing user's fields are read from the nested "user" object, with an empty
                // string or 0 passed as defaults.
                JSONObject user = AndroidUtils.getJsonObject(subJsonObject, "user");
                subModel.photo_url = AndroidUtils.getJsonString(user, "photo_url", "");
                subModel.username = AndroidUtils.getJsonString(user, "username", "");
                subModel.user_id = AndroidUtils.getJsonInt(user, "user_id", 0);

                hongbaoGet.add(subModel);
            }
            // This replaces whatever hongbaoGet JsonUtils set, and an empty "gets" array gives an
            // empty vector.
            model.hongbaoGet = hongbaoGet;

            return Response.success(new BaseResponse<>(result,
                    model), HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }

}
