/*
 * Submits a report with the token, msg_to, plid and a reason text, and checks only the reply's
 * status. A non-200 status gives code "99" with the server's error text, and a reply that cannot
 * be parsed gives "ConnectException".
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_MessageReport extends RequsetBase {

	private String _token;
	private int _msg_to;
	private int _plid;
	private String _reason;

	public Request_MessageReport(Context context, String token,int msg_to,int plid,String reason) {
		super(context);

		_token = token;
		_msg_to=msg_to;
		_plid=plid;
		_reason=reason;
		// This is the only request here that sets _method, choosing POST; the others keep whatever
		// the superclass sets.
		_method="POST";
		_url = _url + "v3/pm/report";
	}

	@Override
	public JSONObject DoBeforeSendData() {

		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("msg_to", _msg_to);
			_requestJson.put("plid", _plid);
			// A null reason makes put remove the key rather than fail, so the body would simply
			// lack it.
			_requestJson.put("reason", _reason);
		} catch (Exception e) {
		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String JsonData) {
		ResultPacket rp = new ResultPacket();
		try {
			JSONObject res = new JSONObject(JsonData);
			int statuscode = res.getInt("status");
			if (statuscode == 200) {

			} else {
				rp.setIsError(true);
				rp.setResultCode("99");
				rp.setDescription(AndroidUtils.getJsonString(res, "error", ""));
			}

		} catch (Exception e) {
			rp.setIsError(true);
			rp.setResultCode("99");
			rp.setDescription("ConnectException");
		}
		return rp;
	}

}
