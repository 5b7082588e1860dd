/*
 * Fetches the odds summary for one race and splits it into two BaiJiaInfo lists: baijiaVec_jishi
 * from the "ji_pankou" array and baijiaVec_chupan from "start_pankou". DoBeforeSendData sends only
 * the token and race id, and DoResponseData rebuilds both lists on every call. The second list
 * depends on the first, because a start_pankou entry is kept only when a ji_pankou entry with the
 * same id was kept earlier in the same call. Failures are reported through the returned
 * ResultPacket with code "99".
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BaiJiaInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_Baijia_Summary extends RequsetBase {
	/**
	 * Companies from "ji_pankou" that carried at least one of the rangfen, daxiao or bet objects.
	 */
	public Vector<BaiJiaInfo> baijiaVec_jishi;
	/**
	 * Opening values read from each start_pankou entry's "pankou" object, limited to companies
	 * already present in baijiaVec_jishi.
	 */
	public Vector<BaiJiaInfo> baijiaVec_chupan;
	private String _token;
	private int _race_id;

	public Request_Baijia_Summary(Context context, String token, int race_id) {
		super(context);
		_token = token;
		_race_id = race_id;
		_url += "v3/race/baijia/summary";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket result = new ResultPacket();
		// Both vectors are recreated before parsing, so entries from an earlier response never mix
		// with the current ones.
		baijiaVec_jishi = new Vector<BaiJiaInfo>();
		baijiaVec_chupan = new Vector<BaiJiaInfo>();
		try {
			JSONObject jsonObject = new JSONObject(data);
			int errorCode = jsonObject.getInt("status");
			if (errorCode == 200) {
				JSONObject baijia = jsonObject.getJSONObject("baijia");
				JSONArray ji_pankou = baijia.getJSONArray("ji_pankou");
				JSONObject subJsonObject;
				BaiJiaInfo model;
				for (int i = 0; i < ji_pankou.length(); i++) {
					subJsonObject = ji_pankou.getJSONObject(i);
					model = new BaiJiaInfo();
					model.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
					model.name = AndroidUtils.getJsonString(subJsonObject,
							"name", "");
					model.sort = AndroidUtils.getJsonInt(subJsonObject, "sort",
							0);
					// These flags record only whether each key is present; the odds below are read
					// either way, with "-" passed as the default handicap and 0 as the default
					// odds.
					boolean has_rangfen = false;
					boolean has_daxiao = false;
					boolean has_bet = false;

					if (subJsonObject.has("rangfen")) {
						has_rangfen = true;
					}
					JSONObject rangfen = AndroidUtils.getJsonObject(
							subJsonObject, "rangfen");
					model.rangfen_host_sp = AndroidUtils.getJsonDouble(
							rangfen, "host_sp", 0);
					model.rangfen_guest_sp = AndroidUtils.getJsonDouble(
							rangfen, "guest_sp", 0);
					model.rangfen_handicap = AndroidUtils.getJsonString(
							rangfen, "handicap", "-");
					model.rangfen_update_time = AndroidUtils.getJsonString(
							rangfen, "update_time", "");
					if (subJsonObject.has("daxiao")) {
						has_daxiao = true;
					}
					JSONObject daxiao = AndroidUtils.getJsonObject(
							subJsonObject, "daxiao");
					model.daxiao_up_sp = AndroidUtils.getJsonDouble(daxiao,
							"up_sp", 0);
					model.daxiao_low_sp = AndroidUtils.getJsonDouble(daxiao,
							"low_sp", 0);
					model.daxiao_handicap = AndroidUtils.getJsonString(daxiao,
							"handicap", "-");
					model.daxiao_update_time = AndroidUtils.getJsonString(
							daxiao, "update_time", "");
					if (subJsonObject.has("bet")) {
						has_bet = true;
					}
					JSONObject bet = AndroidUtils.getJsonObject(subJsonObject,
							"bet");
					model.spf_host_sp = AndroidUtils.getJsonDouble(bet,
							"host_sp", 0);
					model.spf_tie_sp = AndroidUtils.getJsonDouble(bet,
							"tie_sp", 0);
					model.spf_guest_sp = AndroidUtils.getJsonDouble(bet,
							"guest_sp", 0);
					model.spf_update_time = AndroidUtils.getJsonString(bet,
							"update_time", "");
					// An entry with none of the three keys is dropped; for example, an entry
					// holding only id, name and sort never reaches baijiaVec_jishi.
					if (has_rangfen||has_daxiao||has_bet) {
						baijiaVec_jishi.add(model);
					}

				}
				JSONArray start_pankou = baijia.getJSONArray("start_pankou");
				for (int i = 0; i < start_pankou.length(); i++) {
					subJsonObject = start_pankou.getJSONObject(i);
					model = new BaiJiaInfo();
					model.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
					model.name = AndroidUtils.getJsonString(subJsonObject,
							"name", "");
					model.sort = AndroidUtils.getJsonInt(subJsonObject, "sort",
							0);

					// Matches by id against the already filled jishi list; for example, with jishi
					// ids 3 and 7, a start_pankou entry with id 7 is added and one with id 5 is
					// skipped. A matching entry is added once for each jishi entry that shares its
					// id.
					for(int j=0;j<baijiaVec_jishi.size();j++){
						BaiJiaInfo model_jishi=baijiaVec_jishi.get(j);
						if(model_jishi.id==model.id){
							JSONObject pankou = AndroidUtils.getJsonObject(
									subJsonObject, "pankou");

							model.rangfen_handicap = AndroidUtils.getJsonString(
									pankou, "rangfen_handicap", "-");
							model.rangfen_host_sp = AndroidUtils.getJsonDouble(
									pankou, "rangfen_host_sp", 0);
							model.rangfen_guest_sp = AndroidUtils.getJsonDouble(
									pankou, "rangfen_guest_sp", 0);
							// All three groups take their time from the same "update_time" key of
							// pankou; rangfen and daxiao odds use prefixed keys, while the spf
							// odds use the plain host_sp, guest_sp and tie_sp keys.
							model.rangfen_update_time = AndroidUtils.getJsonString(
									pankou, "update_time", "");
							model.daxiao_up_sp = AndroidUtils.getJsonDouble(
									pankou, "daxiao_up_sp", 0);
							model.daxiao_low_sp = AndroidUtils.getJsonDouble(
									pankou, "daxiao_low_sp", 0);
							model.daxiao_handicap = AndroidUtils.getJsonString(pankou,
									"daxiao_handicap", "-");
							model.daxiao_update_time = AndroidUtils.getJsonString(
									pankou, "update_time", "");
							model.spf_host_sp = AndroidUtils.getJsonDouble(pankou, "host_sp", 0);
							model.spf_guest_sp = AndroidUtils.getJsonDouble(pankou, "guest_sp", 0);
							model.spf_tie_sp = AndroidUtils.getJsonDouble(pankou, "tie_sp", 0);
							model.spf_update_time = AndroidUtils
									.getJsonString(pankou, "update_time", "");
							baijiaVec_chupan.add(model);
						}
					}

				}
			} else {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils
						.getJsonString(jsonObject, "error", ""));
			}
		} catch (Exception e) {
			// This also covers replies that lack "baijia", "ji_pankou" or "start_pankou", since
			// all three are read with the org.json getters that throw when a key is absent.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;
	}
}
