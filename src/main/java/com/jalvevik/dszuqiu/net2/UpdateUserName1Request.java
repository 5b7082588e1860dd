/*
 * Sends a GET request that changes the nickname and pays for it in qiubi. The token and the new
 * username go as query parameters. On success it returns a QiuBiModel filled with the two balance
 * fields from the reply. A failure with the error "NOT_ENOUGH_QIUBI" gets its own result code, so
 * a caller can tell a short balance apart from other errors.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 球币方式修改昵称.
 */
public class UpdateUserName1Request extends BaseRequest<QiuBiModel> {
	public static final String TAG = "UpdateUserName1Request";

	/**
	 * 修改昵称
	 */
	public UpdateUserName1Request(String token, String username, Response.Listener<BaseResponse<QiuBiModel>> listener, Response.ErrorListener errorListener) {
		super(Method.GET, listener, errorListener);
		setTag(TAG);

		mQueryParams = new ArrayMap<>(2);
		mQueryParams.put("token", token);
		mQueryParams.put("username", username);
	}

	@Override
	@NonNull
	protected String getApiPath() {
		return "v3/user/pay_change_username";
	}

	@Override
	@NonNull
	public Map<String, String> getQueryParams() {
		return mQueryParams;
	}

	@Override
	protected Response<BaseResponse<QiuBiModel>> parseNetworkResponse(NetworkResponse response, String str, JSONObject rsp) {

		ResultPacket result = new ResultPacket();
		Response<BaseResponse<QiuBiModel>> resp;
		// The model is created at the start but filled only on the success branch. Error paths
		// never return it.
		QiuBiModel model = new QiuBiModel();
		try {
			int status = rsp.getInt("status");
			if (status != 200) {
				String error = AndroidUtils.getJsonString(rsp, "error", "");
				// "NOT_ENOUGH_QIUBI" maps to code "100", and every other server error maps to
				// "99". Both keep the raw error string as the description.
				if(error.equals("NOT_ENOUGH_QIUBI")){
					result.setIsError(true);
					result.setResultCode("100");
					result.setDescription(error);
				}else{
					result.setIsError(true);
					result.setResultCode("99");
					result.setDescription(error);
				}
				return Response.error(new ResultError(result));
			} else {
				// A missing balance field reads as 0.0, not as an error. For example, a reply
				// without "shouru_qiubi" yields shouru_qiubi = 0.0.
				model.chongzhi_qiubi= AndroidUtils.getJsonDouble(rsp, "chongzhi_qiubi", 0.0);
				model.shouru_qiubi = AndroidUtils.getJsonDouble(rsp, "shouru_qiubi", 0.0);
				resp = Response.success(new BaseResponse<QiuBiModel>(result, model),
						HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (Exception e) {
			// JSON or other failures get code "99" and "ConnectException". They never get "100",
			// even when the balance is short.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
			return Response.error(new ResultError(result));
		}
		return resp;
	}

	private Map<String, String> mQueryParams;
}
