/*
 * Builds the request for the jingcai list with follow fixed at 1, and turns the JSON reply into
 * JingCaiInfo objects. The constructor stores the query values and appends the endpoint path to
 * the inherited _url. DoBeforeSendData packs those values into a fresh _requestJson.
 * DoResponseData parses the reply string into jingcaiVec and total and reports the outcome through
 * a ResultPacket. Callers should read jingcaiVec and total only after DoResponseData, which
 * replaces the vector on every call.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_Jingcai_Follow extends RequsetBase {

	/**
	 * Replaced with a new vector at the start of every DoResponseData call. It is empty after a
	 * non-200 status, and after an exception it keeps only the entries parsed before the failure.
	 */
	public Vector<JingCaiInfo> jingcaiVec;
	/**
	 * Copied from the reply's total field, not counted from jingcaiVec, so it can differ from
	 * jingcaiVec.size(). It keeps its previous value when the status is not 200 or parsing fails
	 * before it is read.
	 */
	public int total;
	
	private String _token;
	private int _race_id;
	private int _page;
	private int _per_page;
	
	/**
	 * Only stores the arguments without checking them; the path is appended to whatever _url holds
	 * after super(Context).
	 */
	public Request_Jingcai_Follow(Context Context,String token,int race_id,int page,int per_page) {
		super(Context);
		
		_token = token;
		_race_id = race_id;
		_page = page;
		_per_page = per_page;
		
		_url = _url + "v4/jingcai/list";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		// A new JSONObject on each call, so repeated sends never carry keys left over from an
		// earlier call.
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
			// The follow flag is the same for every request of this class; the other four values
			// come from the constructor.
			_requestJson.put("follow", 1);
		} catch (Exception e) {
        }
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String str) {
		ResultPacket result = new ResultPacket();
		jingcaiVec = new Vector<JingCaiInfo>();
		try {
			JSONObject jsonObject = new JSONObject(str);
			
			int iStatus = jsonObject.getInt("status");
			// Any status other than 200 marks the packet as an error with code 99 and the server's
			// error text, or an empty string when there is none, and leaves jingcaiVec empty.
			if (iStatus != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
			}
			else {
				total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
				// The jingcai array is read only when total is positive. With total 0, any array
				// in the reply is ignored; with a positive total, a missing array throws into the
				// catch below.
				if (total > 0) {
					JSONArray items = jsonObject.getJSONArray("jingcai");
					for (int i=0; i<items.length(); i++) {
						JSONObject subJsonObject = items.getJSONObject(i);
						
						JingCaiInfo model = new JingCaiInfo();
						model.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
						model.race_id = AndroidUtils.getJsonInt(subJsonObject, "race_id", 0);
						model.type = AndroidUtils.getJsonString(subJsonObject, "type", "");
						model.pankou = AndroidUtils.getJsonString(subJsonObject, "pankou", "");
						model.peilv = AndroidUtils.getJsonDouble(subJsonObject, "peilv", 0);
						model.peilv_all = AndroidUtils.getJsonString(subJsonObject, "all_peilv", "");
						model.yazhu = AndroidUtils.getJsonString(subJsonObject, "yazhu", "");
						model.yazhu_coin = AndroidUtils.getJsonInt(subJsonObject, "yazhu_coin", 0);
						model.shoufei_coin = AndroidUtils.getJsonInt(subJsonObject, "shoufei_coin", 0);
						model.jieguo = AndroidUtils.getJsonString(subJsonObject, "jieguo", "");
						model.reason = AndroidUtils.getJsonString(subJsonObject, "reason", "");
						model.is_hide_type = AndroidUtils.getJsonInt(subJsonObject, "is_hide_type", 0);
						// add_time is read as seconds; 0, which is also the default when the field
						// is absent, yields an empty string.
						long temp = AndroidUtils.getJsonLong(subJsonObject, "add_time", 0);
						if (temp==0) {
							model.add_time = "";
						}
						else {
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							// Subtracts eight hours (28800 s) and converts seconds to
							// milliseconds, then formats in the device's default time zone; for
							// example, add_time 28800 becomes Date(0).
							Date dt = new Date((temp-8*60*60)*1000);
							model.add_time = sdf.format(dt);
						}
						
						model.can_view_jingcai = AndroidUtils.getJsonInt(subJsonObject, "can_view_jingcai", 0);
						
						// getJSONObject throws when an entry has no user object, which aborts the
						// whole parse, not just this entry.
						JSONObject tempObj = subJsonObject.getJSONObject("user");
						model.photo_url = AndroidUtils.getJsonString(tempObj, "photo_url", "");
						model.user_id = AndroidUtils.getJsonInt(tempObj, "user_id", 0);
						model.username = AndroidUtils.getJsonString(tempObj, "username", "");
						model.is_vip = AndroidUtils.getJsonInt(tempObj, "is_vip", 0);
						model.bangdan_type = AndroidUtils.getJsonString(tempObj, "bangdan_type", "");
						model.bangdan_order = AndroidUtils.getJsonInt(tempObj, "bangdan_order", 0);
						model.bangdan_is_inplay = AndroidUtils.getJsonInt(tempObj, "bangdan_is_inplay", 0);
						
						jingcaiVec.add(model);
					}
				}
			}
		} catch (Exception ex) {
			// Malformed JSON, a missing status, or any throw from the loop ends here with the
			// fixed description ConnectException; entries already added stay in jingcaiVec.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		
		return result;
	}

}
