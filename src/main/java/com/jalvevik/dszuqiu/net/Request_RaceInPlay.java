/*
 * Fetches the live state of one race. DoBeforeSendData packs the token and race id into
 * _requestJson, and DoResponseData turns the reply text into a RaceViewInfo held in the public
 * model field, plus the can_shoufei value. From the reply's race object it takes id, status and
 * ss; its race_start object supplies both a full-time and a half-time PanKouInfo, and its
 * race_data object supplies a RaceInfo of per-side counts. Callers should check the returned
 * ResultPacket before reading model or can_shoufei.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.PanKouInfo;
import com.jalvevik.dszuqiu.model.RaceInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_RaceInPlay extends RequsetBase
{
	/**
	 * Request inputs captured by the constructor and copied into the body by DoBeforeSendData.
	 */
	private String _token;
	private int _race_id;
    /**
     * Replaced with a new RaceViewInfo at the start of every DoResponseData call, even when the
     * reply is an error, so after parsing it is non-null but may hold only defaults.
     */
    public RaceViewInfo model;
    /**
     * Set only on a status-200 reply, with 0 as the fallback; an error reply leaves the previous
     * value in place.
     */
    public int can_shoufei;
    
	public Request_RaceInPlay(Context Context, String token, int race_id)
	{		
		super(Context);
        this._token = token;
        this._race_id = race_id;
        // Appended after super(...), so the path follows whatever prefix the base constructor put
        // in _url.
        this._url += "v13/race/inplay";
	}

	public org.json.JSONObject DoBeforeSendData()
	{
		// A fresh object on each call, so a second call does not carry over keys from an earlier
		// body.
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);
		}
		catch (Exception ex)
		{
		}
		return _requestJson;
	}

	public ResultPacket DoResponseData(String data)
	{
		// This method leaves the result untouched on success; each failure branch below marks it
		// as an error with code 99.
		ResultPacket result = new ResultPacket();
        model = new RaceViewInfo();
        JSONObject jsonObject;
        try
        {
            jsonObject = new JSONObject(data);
 
            // getInt throws when status is missing or not numeric, which lands in the catch and is
            // reported as ConnectException rather than as the server's error text.
            if (jsonObject.getInt("status") != 200)
            {
                String error = AndroidUtils.getJsonString(jsonObject, "error", "");
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(error);
            }
            else
            {
            	can_shoufei= AndroidUtils.getJsonInt(jsonObject, "can_shoufei", 0);
                // Every getter below gets a fallback as its third argument: "-" for the handicap
                // strings, 0.0 for the _sp doubles and 0 for the _su counts.
                JSONObject race = AndroidUtils.getJsonObject(jsonObject, "race");

                model.id =  AndroidUtils.getJsonInt(race, "id",0);
                model.status = AndroidUtils.getJsonString(race, "status","");
                model.ss = AndroidUtils.getJsonString(race, "ss","");

                //全场盘口
                JSONObject race_start =  AndroidUtils.getJsonObject(race, "race_start");
                
                // Both PanKouInfo objects are filled from the same race_start object; the
                // half-time set reads the same key names with a half_ prefix.
                PanKouInfo panKouInfo_full = new PanKouInfo();
                
                panKouInfo_full.hrf = AndroidUtils.getJsonString(race_start, "rangfen_handicap", "-");
                panKouInfo_full.hrfsp = AndroidUtils.getJsonDouble(race_start, "rangfen_host_sp",0.0);
                panKouInfo_full.grfsp = AndroidUtils.getJsonDouble(race_start, "rangfen_guest_sp",0.0);
                // The full-time counts go to rangfen_su, daxiao_su, corner_su and bet_su. The
                // half-time set below uses separate half_-prefixed fields, so each PanKouInfo has
                // only its own group of count fields filled.
                panKouInfo_full.rangfen_su = AndroidUtils.getJsonInt(race_start, "rangfen_su",0);
                
                panKouInfo_full.hdx = AndroidUtils.getJsonString(race_start, "daxiao_handicap", "-");
                panKouInfo_full.hdxsp = AndroidUtils.getJsonDouble(race_start, "daxiao_up_sp",0.0);
                panKouInfo_full.gdxsp = AndroidUtils.getJsonDouble(race_start, "daxiao_low_sp",0.0);
                panKouInfo_full.daxiao_su = AndroidUtils.getJsonInt(race_start, "daxiao_su",0);

                panKouInfo_full.hcb = AndroidUtils.getJsonString(race_start, "corner_handicap", "-");
                panKouInfo_full.hcbsp = AndroidUtils.getJsonDouble(race_start, "corner_up_sp",0.0);
                panKouInfo_full.gcbsp = AndroidUtils.getJsonDouble(race_start, "corner_low_sp",0.0);
                panKouInfo_full.corner_su = AndroidUtils.getJsonInt(race_start, "corner_su",0);

                panKouInfo_full.spf_win = AndroidUtils.getJsonDouble(race_start, "host_sp",0.0);
                panKouInfo_full.spf_level = AndroidUtils.getJsonDouble(race_start, "tie_sp",0.0);
                panKouInfo_full.spf_lose = AndroidUtils.getJsonDouble(race_start, "guest_sp",0.0);
                panKouInfo_full.bet_su = AndroidUtils.getJsonInt(race_start, "bet_su",0);
                
                model.panKouInfo_full = panKouInfo_full;
                
                //半场盘口
                PanKouInfo panKouInfo_half = new PanKouInfo();
                
                // Uses the same hrf, hrfsp, grfsp and other market fields as the full-time set, so
                // both objects expose the same fields.
                panKouInfo_half.hrf = AndroidUtils.getJsonString(race_start, "half_rangfen_handicap", "-");
                panKouInfo_half.hrfsp = AndroidUtils.getJsonDouble(race_start, "half_rangfen_host_sp",0.0);
                panKouInfo_half.grfsp = AndroidUtils.getJsonDouble(race_start, "half_rangfen_guest_sp",0.0);
                panKouInfo_half.half_rangfen_su = AndroidUtils.getJsonInt(race_start, "half_rangfen_su",0);

                panKouInfo_half.hdx = AndroidUtils.getJsonString(race_start, "half_daxiao_handicap", "-");
                panKouInfo_half.hdxsp = AndroidUtils.getJsonDouble(race_start, "half_daxiao_up_sp",0.0);
                panKouInfo_half.gdxsp = AndroidUtils.getJsonDouble(race_start, "half_daxiao_low_sp",0.0);                
                panKouInfo_half.half_daxiao_su = AndroidUtils.getJsonInt(race_start, "half_daxiao_su",0);                

                panKouInfo_half.hcb = AndroidUtils.getJsonString(race_start, "half_corner_handicap", "-");
                panKouInfo_half.hcbsp = AndroidUtils.getJsonDouble(race_start, "half_corner_up_sp",0.0);
                panKouInfo_half.gcbsp = AndroidUtils.getJsonDouble(race_start, "half_corner_low_sp",0.0);
                panKouInfo_half.half_corner_su = AndroidUtils.getJsonInt(race_start, "half_corner_su",0);

                panKouInfo_half.spf_win = AndroidUtils.getJsonDouble(race_start, "half_host_sp",0.0);
                panKouInfo_half.spf_level = AndroidUtils.getJsonDouble(race_start, "half_tie_sp",0.0);
                panKouInfo_half.spf_lose = AndroidUtils.getJsonDouble(race_start, "half_guest_sp",0.0);
                panKouInfo_half.half_bet_su = AndroidUtils.getJsonInt(race_start, "half_bet_su",0);
                model.panKouInfo_half = panKouInfo_half;

                //比分数据
                JSONObject race_data = AndroidUtils.getJsonObject(race, "race_data");
                // Per-side counts are copied one-to-one from race_data, each with 0 as the
                // fallback.
                RaceInfo raceInfo_data = new RaceInfo();
                raceInfo_data.host_goal = AndroidUtils.getJsonInt(race_data,"host_goal",0);
                raceInfo_data.host_corner = AndroidUtils.getJsonInt(race_data,"host_corner",0);
                raceInfo_data.host_yellowcard = AndroidUtils.getJsonInt(race_data,"host_yellowcard",0);
                raceInfo_data.host_redcard = AndroidUtils.getJsonInt(race_data,"host_redcard",0);
                raceInfo_data.host_penalty = AndroidUtils.getJsonInt(race_data,"host_penalty",0);
                raceInfo_data.guest_goal = AndroidUtils.getJsonInt(race_data,"guest_goal",0);
                raceInfo_data.guest_corner = AndroidUtils.getJsonInt(race_data,"guest_corner",0);
                raceInfo_data.guest_yellowcard = AndroidUtils.getJsonInt(race_data,"guest_yellowcard",0);
                raceInfo_data.guest_redcard = AndroidUtils.getJsonInt(race_data,"guest_redcard",0);
                raceInfo_data.guest_penalty = AndroidUtils.getJsonInt(race_data,"guest_penalty",0);
                model.raceInfo_data = raceInfo_data;        	
            }
        }
        catch (Exception ex)
        {
            // Malformed JSON or a missing status ends here. Anything already copied into model
            // stays, so a partly filled model can come back alongside the error.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
        }
		return result;
	}
}
