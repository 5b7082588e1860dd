/*
 * Sends a hongbao to the recipient given as msg_to through v6/hb/pm_send. The body is built from
 * the constructor's values, and on success the user's balances and the created hongbao are read
 * back. DoResponseData writes the public result fields only on status 200, so after any error they
 * keep their defaults of 0 or null.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.HongBaoInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import org.json.JSONObject;

public class Request_FaHongBaoToUser extends RequsetBase
{
	private String _token;
	private int _msg_to;
	private int _type;
	private int _amount;
	private String _comment;

	public HongBaoInfo hongbaoInfo;
	public int jifen;
	public double chongzhi_qiubi;
	public double shouru_qiubi;

	public Request_FaHongBaoToUser(Context context, String token, int msg_to,
			int type, int amount, String comment)
	{
		super(context);

		_token = token;
		_msg_to = msg_to;
		_type = type;
		_amount = amount;
		_comment = comment;

		_url += "v6/hb/pm_send";
	}

	@Override
	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("msg_to", _msg_to);
			// This uses the same mapping as the race version: 1 sends "jifen", 2 sends "qiubi",
			// and any other value omits the type key.
			if (_type == 1)
				_requestJson.put("type", "jifen");
			else if (_type == 2)
				_requestJson.put("type", "qiubi");

			_requestJson.put("amount", _amount);
			_requestJson.put("comment", _comment);

		} catch (Exception e)
		{

		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data)
	{
		ResultPacket result = new ResultPacket();
		try
		{
			JSONObject j = new JSONObject(data);
			int status = j.getInt("status");
			if (status != 200)
			{
				String s_error = AndroidUtils.getJsonString(j, "error", "");
				// Only NOT_ENOUGH_QIUBI gets code 100. All other server errors get 99.
				if (s_error.equals("NOT_ENOUGH_QIUBI"))
				{
					result.setIsError(true);
					result.setResultCode("100");
					result.setDescription(s_error);
				} else
				{
					result.setIsError(true);
					result.setResultCode("99");
					result.setDescription(s_error);
				}

			} else
			{
				jifen = AndroidUtils.getJsonInt(j, "jifen", 0);
				chongzhi_qiubi = AndroidUtils
						.getJsonDouble(j, "chongzhi_qiubi", 0);
				shouru_qiubi = AndroidUtils.getJsonDouble(j, "shouru_qiubi", 0);

				// hb
				JSONObject objHb = AndroidUtils.getJsonObject(j, "hb");
				// An exception while reading hb or building the HongBaoInfo falls into the catch
				// and reports code 99, even though the balances above were already stored.
				hongbaoInfo = JsonUtils.GetHongBaoInfoByJson(objHb);

			}

		} catch (Exception e)
		{
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}

		return result;
	}

}
