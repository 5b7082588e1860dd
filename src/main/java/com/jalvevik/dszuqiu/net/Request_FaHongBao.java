/*
 * Posts a hongbao for a race to v6/hb/post and, on success, copies the user's updated balances
 * from the reply into public fields. DoBeforeSendData builds the body from the constructor's
 * values. jifen, chongzhi_qiubi and shouru_qiubi hold only their default zeros until
 * DoResponseData has read a status-200 reply.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_FaHongBao extends RequsetBase
{
	private String _token;
	private int _race_id;
	private int _type;
	private int _qty;
	private int _amount;
	private String _comment;

	public int jifen;
	public double chongzhi_qiubi;
	public double shouru_qiubi;

	public Request_FaHongBao(Context context, String token, int race_id,
			int type, int qty, int amount, String comment)
	{
		super(context);

		_token = token;
		_race_id = race_id;
		_type = type;
		_qty = qty;
		_amount = amount;
		_comment = comment;

		_url += "v6/hb/post";
	}

	@Override
	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);
			// Type 1 is sent as "jifen" and type 2 as "qiubi". Any other value sends no type key
			// at all.
			if (_type == 1)
				_requestJson.put("type", "jifen");
			else if (_type == 2)
				_requestJson.put("type", "qiubi");

			_requestJson.put("qty", _qty);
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
				// NOT_ENOUGH_QIUBI maps to code 100 and every other server error maps to 99, with
				// the server's error text kept as the description in both cases.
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
				// Missing balance keys read as 0, so a zero here can mean either an empty balance
				// or an absent field.
				jifen = AndroidUtils.getJsonInt(j, "jifen", 0);
				chongzhi_qiubi = AndroidUtils
						.getJsonDouble(j, "chongzhi_qiubi", 0);
				shouru_qiubi = AndroidUtils.getJsonDouble(j, "shouru_qiubi", 0);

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
