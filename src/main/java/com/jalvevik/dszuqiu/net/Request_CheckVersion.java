/*
 * Version-check request. DoBeforeSendData supplies a body holding the token. DoResponseData parses
 * the reply into appVersion on status 200, or into an error ResultPacket otherwise.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.AppVersion;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

/**
 * Gets v3/app/check_version with the token and reads can_use, new_version, version_message and
 * download_url into appVersion, as net2/CheckVersionRequest does.
 */
public class Request_CheckVersion extends RequsetBase {

	private String _token;

	public AppVersion appVersion;

	public Request_CheckVersion(Context context, String token) {
		super(context);
		_token = token;
		// Appends the endpoint path to the inherited _url.
		_url += "v3/app/check_version";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
		} catch (Exception e) {

		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String strResult) {
		ResultPacket resultInfo = new ResultPacket();
		try {
			JSONObject jsonObj = new JSONObject(strResult);
			// getInt throws when status is missing or not a number, which lands in the catch
			// below, the same as unparsable text.
			int status = jsonObj.getInt("status");
			// On success the packet keeps its defaults: no error, and an empty code and
			// description. appVersion is assigned only in this branch.
			if (status == 200) {
				appVersion = new AppVersion();
				appVersion.versionCanUse = AndroidUtils.getJsonInt(jsonObj, "can_use", 0);
				appVersion.newVersion = AndroidUtils.getJsonString(jsonObj, "new_version", "");
				appVersion.verMessage = AndroidUtils.getJsonString(jsonObj, "version_message", "");
				appVersion.downloadURL = AndroidUtils.getJsonString(jsonObj, "download_url", "");
			} else {
				resultInfo.setIsError(true);
				resultInfo.setResultCode("99");
				// Backend failures also use code 99, with the backend's error text. Only the
				// description tells them apart from a parse failure, which gets
				// "ConnectException".
				resultInfo.setDescription(AndroidUtils.getJsonString(jsonObj, "error", ""));
			}
		} catch (Exception ex) {
			resultInfo.setIsError(true);
			resultInfo.setResultCode("99");
			resultInfo.setDescription("ConnectException");
		}
		return resultInfo;
	}
}
