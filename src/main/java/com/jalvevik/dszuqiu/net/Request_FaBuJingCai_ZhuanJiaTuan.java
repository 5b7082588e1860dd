/*
 * Posts a jingcai entry for a race and tuan_qi_id to v7/tuan/post_jingcai and turns the JSON reply
 * into a ResultPacket. The constructor stores the values and selects POST, DoBeforeSendData copies
 * them into the request body, and DoResponseData reads the reply. When the server rejects the post
 * with JINGCAI_DATA_CHANGED or JINGCAI_DATA_SUSPENDED, it also fills panKouInfo_full and
 * panKouInfo_half from the reply's race_start object. Every other outcome leaves those two fields
 * as they were.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.PanKouInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_FaBuJingCai_ZhuanJiaTuan extends RequsetBase
{
	private String _token;
	private int _race_id;
	private String _type;
	private String _pankou;
	private String _yazhu;
	private double _peilv;
	private int _tuan_qi_id;
	private String _reason;

	/**
	 * The full-time object also carries the host, tie and guest values in spf_win, spf_level and
	 * spf_lose, while panKouInfo_half holds only the rangfen, daxiao and corner values.
	 */
	public PanKouInfo panKouInfo_full;
	public PanKouInfo panKouInfo_half;

	public Request_FaBuJingCai_ZhuanJiaTuan(Context context, String token,
			int race_id, String type, String pankou, double peilv,
			String yazhu, int tuan_qi_id, String reason)
	{
		super(context);

		_token = token;
		_race_id = race_id;
		_type = type;
		_pankou = pankou;
		_yazhu = yazhu;
		_peilv = peilv;
		_tuan_qi_id = tuan_qi_id;
		_reason = reason;

		_method = "POST";
		_url += "v7/tuan/post_jingcai";
	}

	@Override
	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		// Each put runs in order inside one try with an empty catch, so a put that throws leaves
		// out all the keys after it and the partial object is still returned. For example,
		// org.json rejects a NaN or infinite peilv, which drops yazhu, reason and tuan_qi_id.
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);
			_requestJson.put("type", _type);
			_requestJson.put("pankou", _pankou);
			_requestJson.put("peilv", _peilv);
			_requestJson.put("yazhu", _yazhu);
			_requestJson.put("reason", _reason);
			_requestJson.put("tuan_qi_id", _tuan_qi_id);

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
				// Both odds errors get result code 100 instead of 99, so the caller can tell this
				// rejection apart from any other failure.
				if (s_error.equals("JINGCAI_DATA_CHANGED")
						|| s_error.equals("JINGCAI_DATA_SUSPENDED"))
				{
					// odds changed or suspended: read the current odds
					JSONObject obj = j.getJSONObject("race_start");
					// getJSONObject above throws if race_start is absent, so that reply takes the
					// generic code-99 path with neither PanKouInfo field set. Absent handicaps
					// default to "-" and absent odds to 0.
					PanKouInfo oldPanKou = new PanKouInfo();

					oldPanKou.hrf = AndroidUtils.getJsonString(obj,
							"rangfen_handicap", "-");
					oldPanKou.hrfsp = AndroidUtils.getJsonDouble(obj,
							"rangfen_host_sp", 0);
					oldPanKou.grfsp = AndroidUtils.getJsonDouble(obj,
							"rangfen_guest_sp", 0);
					oldPanKou.hdx = AndroidUtils.getJsonString(obj,
							"daxiao_handicap", "-");
					oldPanKou.hdxsp = AndroidUtils.getJsonDouble(obj,
							"daxiao_up_sp", 0);
					oldPanKou.gdxsp = AndroidUtils.getJsonDouble(obj,
							"daxiao_low_sp", 0);
					oldPanKou.hcb = AndroidUtils.getJsonString(obj,
							"corner_handicap", "-");
					oldPanKou.hcbsp = AndroidUtils.getJsonDouble(obj,
							"corner_up_sp", 0);
					oldPanKou.gcbsp = AndroidUtils.getJsonDouble(obj,
							"corner_low_sp", 0);
					oldPanKou.spf_win = AndroidUtils.getJsonDouble(obj,
							"host_sp", 0);
					oldPanKou.spf_level = AndroidUtils.getJsonDouble(obj,
							"tie_sp", 0);
					oldPanKou.spf_lose = AndroidUtils.getJsonDouble(obj,
							"guest_sp", 0);

					panKouInfo_full = oldPanKou;

					PanKouInfo oldPanKou_half = new PanKouInfo();
					oldPanKou_half.hrf = AndroidUtils.getJsonString(obj,
							"half_rangfen_handicap", "-");
					oldPanKou_half.hrfsp = AndroidUtils.getJsonDouble(obj,
							"half_rangfen_host_sp", 0);
					oldPanKou_half.grfsp = AndroidUtils.getJsonDouble(obj,
							"half_rangfen_guest_sp", 0);
					oldPanKou_half.hdx = AndroidUtils.getJsonString(obj,
							"half_daxiao_handicap", "-");
					oldPanKou_half.hdxsp = AndroidUtils.getJsonDouble(obj,
							"half_daxiao_up_sp", 0);
					oldPanKou_half.gdxsp = AndroidUtils.getJsonDouble(obj,
							"half_daxiao_low_sp", 0);
					oldPanKou_half.hcb = AndroidUtils.getJsonString(obj,
							"half_corner_handicap", "-");
					oldPanKou_half.hcbsp = AndroidUtils.getJsonDouble(obj,
							"half_corner_up_sp", 0);
					oldPanKou_half.gcbsp = AndroidUtils.getJsonDouble(obj,
							"half_corner_low_sp", 0);

					panKouInfo_half = oldPanKou_half;

					result.setIsError(true);
					result.setResultCode("100");
					result.setDescription(s_error);
				} else
				{
					result.setIsError(true);
					result.setResultCode("99");
					result.setDescription(s_error);
				}
			}
		} catch (Exception e)
		{
			// Any exception, including malformed JSON, a missing status or a missing race_start,
			// is reported as code 99 with the fixed description ConnectException instead of the
			// server's error text.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}

		return result;
	}

}
