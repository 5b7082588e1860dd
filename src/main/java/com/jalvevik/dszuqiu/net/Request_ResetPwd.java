/*
 * Resets a password using a mobile number and a code. The constructor switches the request to
 * POST. DoBeforeSendData packs mobile, code and mobile_country, plus the password after passing it
 * through MarketUtils.encrypt. DoResponseData only checks that the reply status is 200, so the
 * returned ResultPacket is the whole outcome.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import org.json.JSONObject;

public class Request_ResetPwd extends RequsetBase
{
	private String _mobile;
	private String _code;
	private String _password;
    private String _mobile_country;

    public Request_ResetPwd(Context Context, String mobile, String code, String password,String mobile_country)
	{		
		super(Context);
        this._mobile = mobile;
        this._code = code;
        this._password = password;
        this._mobile_country=mobile_country;
        // _method is inherited. Setting it here, after super(...), overrides whatever the base
        // constructor chose, so this request goes out as POST.
        _method = "POST";
        this._url += "v6/user/reset_password";
	}

	public org.json.JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("mobile", _mobile);
			_requestJson.put("code", _code);
            // Only the password is transformed before sending; mobile, code and mobile_country go
            // as given.
            _requestJson.put("password", MarketUtils.encrypt(_password));
            _requestJson.put("mobile_country", _mobile_country);
		}
		catch (Exception ex)
		{
		}
		return _requestJson;
	}

	public ResultPacket DoResponseData(String data)
	{
		ResultPacket result = new ResultPacket();
        JSONObject jsonObject;
        try
        {
            jsonObject = new JSONObject(data);
 
            // Success leaves result untouched. A non-200 status carries the server's error text,
            // and unparsable text carries ConnectException; both use code 99.
            if (jsonObject.getInt("status") != 200)
            {
                String error = AndroidUtils.getJsonString(jsonObject, "error", "");
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(error);
            }
        }
        catch (Exception ex)
        {
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
        }
		return result;
	}
}
