/*
 * Submits a jingcai entry for a race to v13/jingcai/post via POST and handles three outcomes. On
 * status 200 it stores jifen and jifen_added and broadcasts a positive gain with type
 * "fabujingcai". If the server answers JINGCAI_DATA_CHANGED or JINGCAI_DATA_SUSPENDED, it rebuilds
 * full-time and half-time PanKouInfo objects from the reply's race_start object and returns code
 * "100". Every other failure returns "99". Each public field holds fresh data only after
 * DoResponseData has returned the outcome that fills it.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;
import android.content.Intent;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.PanKouInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_FaBuJingCai extends RequsetBase {
	
	private String _token;
	private int _race_id;
	private String _type;
	private String _pankou;
	private double _peilv;
	private String _yazhu;
	private int _yazhu_coin;
	private int _shoufei;
	private int _shoufei_coin;
	private String _reason;
	private int _sync_to_dongtai;
	private int _is_hide_type;
	private int _is_inplay;
	
	/**
	 * Set only on status 200, each defaulting to 0 when its key is absent.
	 */
	public int jifen;
	public int jifen_added;

	/**
	 * Filled only on the "100" outcome. Otherwise they keep what they held before, which is null
	 * on a fresh request object.
	 */
	public PanKouInfo panKouInfo_full;
	public PanKouInfo panKouInfo_half;
	
	/**
	 * Needed to send the points broadcast from DoResponseData.
	 */
	private Context context;
	
	/**
	 * Stores every body field exactly as given and switches the method to POST. No argument is
	 * checked here.
	 */
	public Request_FaBuJingCai(Context Context,String token,int race_id,String type,String pankou,double peilv,String yazhu,int yazhu_coin,int shoufei,int shoufei_coin,String reason,int sync_to_dongtai,int is_hide_type,int is_inplay) {
        super(Context);
        this.context = Context;
        _token = token;
        _race_id = race_id;
        _type = type;
        _pankou = pankou;
        _peilv = peilv;
        _yazhu = yazhu;
        _yazhu_coin = yazhu_coin;
        _shoufei = shoufei;
        _shoufei_coin = shoufei_coin;
        _reason = reason;
        _sync_to_dongtai = sync_to_dongtai;
        _is_hide_type = is_hide_type;
        _is_inplay = is_inplay;
        _method = "POST";
        _url = _url + "v13/jingcai/post";
    }


	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);
			_requestJson.put("type", _type);
			_requestJson.put("pankou", _pankou);
			// peilv is sent as a double; every other field is an int or a String.
			_requestJson.put("peilv", _peilv);
			_requestJson.put("yazhu", _yazhu);
			_requestJson.put("yazhu_coin", _yazhu_coin);
			_requestJson.put("shoufei", _shoufei);
			_requestJson.put("shoufei_coin", _shoufei_coin);
			_requestJson.put("reason", _reason);
			_requestJson.put("sync_to_dongtai", _sync_to_dongtai);
			_requestJson.put("is_hide_type", _is_hide_type);
			_requestJson.put("is_inplay", _is_inplay);
			
		} catch (Exception e) {
		
		}
		
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String responseStr)  {
		ResultPacket packet = new ResultPacket();
		
		
		
		try {
			JSONObject dataJson = new JSONObject(responseStr);
			int code = dataJson.getInt("status");

			if (code != 200) {
				// The error text decides between the two failure codes, so it is read first.
				String error = AndroidUtils.getJsonString(dataJson,"error","");
				// Only these two exact strings lead to the race_start parse. Any other text,
				// including the "" fallback for a missing error key, takes the "99" branch.
				if (error.equals("JINGCAI_DATA_CHANGED") || error.equals("JINGCAI_DATA_SUSPENDED"))
				{
					// If one of these errors arrives without a race_start object, this call throws
					// and control goes to the catch. The result is "99" with "ConnectException",
					// and panKouInfo_full is left unchanged.
					JSONObject dataJson_race_info = dataJson.getJSONObject("race_start");

					panKouInfo_full = new PanKouInfo();

					// Missing handicap keys fall back to "-" and missing odds to 0, so a partial
					// race_start still fills every field listed here.
					panKouInfo_full.hrf = AndroidUtils.getJsonString(dataJson_race_info, "rangfen_handicap", "-");
					panKouInfo_full.hrfsp = AndroidUtils.getJsonDouble(dataJson_race_info, "rangfen_host_sp", 0);
					panKouInfo_full.grfsp = AndroidUtils.getJsonDouble(dataJson_race_info, "rangfen_guest_sp", 0);
					panKouInfo_full.hdx = AndroidUtils.getJsonString(dataJson_race_info, "daxiao_handicap", "-");
					panKouInfo_full.hdxsp = AndroidUtils.getJsonDouble(dataJson_race_info, "daxiao_up_sp", 0);
					panKouInfo_full.gdxsp = AndroidUtils.getJsonDouble(dataJson_race_info, "daxiao_low_sp", 0);
					panKouInfo_full.hcb = AndroidUtils.getJsonString(dataJson_race_info, "corner_handicap", "-");
					panKouInfo_full.hcbsp = AndroidUtils.getJsonDouble(dataJson_race_info, "corner_up_sp", 0);
					panKouInfo_full.gcbsp = AndroidUtils.getJsonDouble(dataJson_race_info, "corner_low_sp", 0);

					// The three outcome odds are set only on the full-time object. The half-time
					// object below never sets spf_win, spf_level or spf_lose.
					panKouInfo_full.spf_win = AndroidUtils.getJsonDouble(dataJson_race_info, "host_sp", 0);
					panKouInfo_full.spf_level = AndroidUtils.getJsonDouble(dataJson_race_info, "tie_sp", 0);
					panKouInfo_full.spf_lose = AndroidUtils.getJsonDouble(dataJson_race_info, "guest_sp", 0);

					panKouInfo_half = new PanKouInfo();
					// Reads the same keys as above with a half_ prefix. For example,
					// half_rangfen_handicap feeds panKouInfo_half.hrf.
					panKouInfo_half.hrf = AndroidUtils.getJsonString(dataJson_race_info, "half_rangfen_handicap", "-");
					panKouInfo_half.hrfsp = AndroidUtils.getJsonDouble(dataJson_race_info, "half_rangfen_host_sp", 0);
					panKouInfo_half.grfsp = AndroidUtils.getJsonDouble(dataJson_race_info, "half_rangfen_guest_sp", 0);
					panKouInfo_half.hdx = AndroidUtils.getJsonString(dataJson_race_info, "half_daxiao_handicap", "-");
					panKouInfo_half.hdxsp = AndroidUtils.getJsonDouble(dataJson_race_info, "half_daxiao_up_sp", 0);
					panKouInfo_half.gdxsp = AndroidUtils.getJsonDouble(dataJson_race_info, "half_daxiao_low_sp", 0);
					panKouInfo_half.hcb = AndroidUtils.getJsonString(dataJson_race_info, "half_corner_handicap", "-");
					panKouInfo_half.hcbsp = AndroidUtils.getJsonDouble(dataJson_race_info, "half_corner_up_sp", 0);
					panKouInfo_half.gcbsp = AndroidUtils.getJsonDouble(dataJson_race_info, "half_corner_low_sp", 0);


					// Code "100" separates a refreshed-odds reply from other failures. The
					// description carries the server's error string.
					packet.setIsError(true);
					packet.setResultCode("100");
					packet.setDescription(error);

					return packet;
				}
				else
				{
					// Other server errors use code "99" with the server's own text.
					packet.setIsError(true);
					packet.setResultCode("99");
					packet.setDescription(error);

					return packet;
				}
				
				
			} 
			else
			{
				jifen = AndroidUtils.getJsonInt(dataJson, "jifen", 0);
				jifen_added = AndroidUtils.getJsonInt(dataJson, "jifen_added", 0);
				
				// For example, jifen_added 10 broadcasts type "fabujingcai" with jifen 10, while 0
				// sends nothing.
				if (jifen_added > 0)
				{
					Intent intent_jifen = new Intent();
					intent_jifen.setAction("com.jalvevik.dszuqiu.jifen_added");
					intent_jifen.putExtra("type", "fabujingcai");
					intent_jifen.putExtra("jifen", jifen_added);
					context.sendBroadcast(intent_jifen);
				}
				
				
			}
		} catch (Exception e) {
	
			// Malformed JSON, a missing status or an exception while broadcasting all end here as
			// "99" with "ConnectException".
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
			return packet;
		}
		
		return packet;
	}


}
