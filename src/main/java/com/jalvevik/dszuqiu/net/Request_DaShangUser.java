/*
 * Sends a reward of qiubi_count qiubi to user_id, tied either to a jingcai or to a dongtai
 * depending on type. DoBeforeSendData picks the id key from _type. DoResponseData sets a separate
 * result code for the NOT_ENOUGH_QIUBI error and, on success, stores the two qiubi amounts the
 * server returns in public fields.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_DaShangUser extends RequsetBase {
	private String _token;
	private int _user_id;
	private int _qiubi_count;
	/**
	 * Only the value 1 is treated specially; every other value sends type_id as dongtai_id.
	 */
	private int _type;
	private int _type_id;
	/**
	 * Like shouru_qiubi, this is assigned only on a 200 reply, with 0.0 passed as the default. A
	 * failed call leaves both fields at their previous values.
	 */
	public double chongzhi_qiubi;
	public double shouru_qiubi;
	
	public Request_DaShangUser(Context context,
			String token,int user_id,int qiubi_count,int type,int type_id) {
		super(context);
		_token = token;
		_user_id = user_id;
		_qiubi_count = qiubi_count;
		_type=type;
		_type_id=type_id;
		_url+="v9/user/reward";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("user_id", _user_id);
			_requestJson.put("qiubi_count", _qiubi_count);
			// type 1 rewards a jingcai, anything else a dongtai
			if (_type == 1) {
				_requestJson.put("jingcai_id", _type_id);
			} else {
				// Example: type 2 with type_id 57 puts "dongtai_id": 57 in the body.
				_requestJson.put("dongtai_id", _type_id);
			}
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket resultPacket = new ResultPacket();
		try {
			JSONObject jsonObject = new JSONObject(data);
			int status = jsonObject.getInt("status");
			if (status != 200) {
				String errorCode = AndroidUtils.getJsonString(jsonObject,"error", "");
				// Code "100" lets the caller tell a qiubi shortfall from other server errors,
				// which get "99". Both cases carry the server's error string as the description.
				if(errorCode.equals("NOT_ENOUGH_QIUBI")){
					resultPacket.setIsError(true);
	                resultPacket.setResultCode("100");
	                resultPacket.setDescription(errorCode);
				}else{
					resultPacket.setIsError(true);
	                resultPacket.setResultCode("99");
	                resultPacket.setDescription(errorCode);
				}
			} else {
				chongzhi_qiubi = AndroidUtils.getJsonDouble(jsonObject,"chongzhi_qiubi",0.0);
				shouru_qiubi = AndroidUtils.getJsonDouble(jsonObject,"shouru_qiubi",0.0);
			}
		} catch (Exception e) {
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}
		return resultPacket;
	}

}
