/*
 * Sends a qiubi reward to a user through a GET to v9/user/reward, tied either to a jingcai or to a
 * dongtai entry. The two qiubi balances in the reply come back in a QiuBiModel. A not-enough-qiubi
 * failure gets its own result code, so callers can tell it apart from other server errors and from
 * parse failures. BaseRequest takes path and parameters from this class and hands the decoded JSON
 * to parseNetworkResponse.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

public class DaShangUserRequest extends BaseRequest<QiuBiModel> {
    public static final String TAG = "DaShangUserRequest";
    private Map<String, String> mQueryParams;

    public DaShangUserRequest(String token, int user_id, int qiubi_count, int type, int type_id,Response.Listener<BaseResponse<QiuBiModel>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);

        setTag(TAG);

        mQueryParams = new ArrayMap<>(4);
        mQueryParams.put("token", token);
        mQueryParams.put("user_id", String.valueOf(user_id));
        mQueryParams.put("qiubi_count", String.valueOf(qiubi_count));
        // Only type 1 selects jingcai_id; any other type sends type_id as dongtai_id, e.g. type 2
        // with type_id 7 gives dongtai_id=7.
        if (type == 1) {
            mQueryParams.put("jingcai_id", String.valueOf(type_id));
        } else {
            mQueryParams.put("dongtai_id", String.valueOf(type_id));
        }

    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v9/user/reward";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {

        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<QiuBiModel>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        QiuBiModel model = new QiuBiModel();
        Response<BaseResponse<QiuBiModel>> mResponse;
        try {
            int status = jsonObject.getInt("status");
            switch (status) {
                case 200:
                    // Both balances are read with 0 passed as the default value.
                    model.chongzhi_qiubi = AndroidUtils.getJsonDouble(jsonObject, "chongzhi_qiubi", 0);
                    model.shouru_qiubi = AndroidUtils.getJsonDouble(jsonObject, "shouru_qiubi", 0);
                    mResponse = Response.success(new BaseResponse<>(result, model), HttpHeaderParser.parseCacheHeaders(response));
                    break;
                default:
                    String error = AndroidUtils.getJsonString(jsonObject, "error", "");
                    // NOT_ENOUGH_QIUBI gets code 100 and every other error text gets 99.
                    // CommonErrorHandler checks neither code, so both reach the caller unless the
                    // text is VIP_REQUIRED.
                    if(error.equals("NOT_ENOUGH_QIUBI")){
                        result.setIsError(true);
                        result.setResultCode("100");
                        result.setDescription(error);
                        mResponse = Response.error(new ResultError(result));
                    }else{
                        result.setIsError(true);
                        result.setResultCode("99");
                        // The raw error text is kept as description in both branches, so callers
                        // can still read the server's reason.
                        result.setDescription(error);
                        mResponse = Response.error(new ResultError(result));
                    }
                    break;
            }
        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            // A parse failure is reported like a generic server error, with code 99, but with this
            // fixed description instead of server text.
            result.setDescription("ConnectException");
            mResponse = Response.error(new ResultError(result));
        }
        return mResponse;
    }
}
