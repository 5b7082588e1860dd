/*
 * Fetches the odds detail for one race and one company and turns the reply into a
 * BaiJiaDetailInfo. The constructor stores the token and ids and appends the endpoint path to
 * _url. DoBeforeSendData packs those three values into the request JSON. DoResponseData parses the
 * reply text into the public baijiaDetailInfo field and reports the outcome through the returned
 * ResultPacket, so callers read baijiaDetailInfo only after that call.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BaiJiaDetailInfo;
import com.jalvevik.dszuqiu.model.CompanyInfo;
import com.jalvevik.dszuqiu.model.DaXiaoSPInfo;
import com.jalvevik.dszuqiu.model.RangFenSPInfo;
import com.jalvevik.dszuqiu.model.SPFBetSPInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_Baijia_Details extends RequsetBase {
	/**
	 * Replaced with a new object on every DoResponseData call, so data from an earlier response
	 * never mixes into a later one; it is filled only when status is 200.
	 */
	public BaiJiaDetailInfo baijiaDetailInfo;
	private String _token;
	private int _race_id;
	private int _company_id;

	public Request_Baijia_Details(Context context, String token, int race_id,
			int company_id) {
		super(context);
		_token = token;
		_race_id = race_id;
		_company_id = company_id;
		_url += "v3/race/baijia/details";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		// A new JSONObject is built on each call, so every send carries only the current token,
		// race and company.
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);
			_requestJson.put("company_id", _company_id);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket result = new ResultPacket();
		baijiaDetailInfo = new BaiJiaDetailInfo();
		try {
			JSONObject jsonObject = new JSONObject(data);
			// A reply without an integer "status" throws here and lands in the outer catch, which
			// reports it as "ConnectException" rather than as a server error.
			int errorCode = jsonObject.getInt("status");
			if (errorCode == 200) {
				JSONObject baijia = jsonObject.getJSONObject("baijia");
				// company
				JSONArray company = baijia.getJSONArray("company");
				JSONObject subJsonObject;
				Vector<CompanyInfo> companyInfoVec = new Vector<CompanyInfo>();
				for (int i = 0; i < company.length(); i++) {
					subJsonObject = company.getJSONObject(i);
					CompanyInfo model = new CompanyInfo();
					// 0 and an empty string are passed as the defaults for the id and the name.
					model.id = AndroidUtils.getJsonInt(subJsonObject,
							"nowscore_company_id", 0);
					model.name = AndroidUtils.getJsonString(subJsonObject,
							"nowscore_company_name", "");
					companyInfoVec.add(model);
				}
				baijiaDetailInfo.companyInfoVec = companyInfoVec;
				// rangfen
				Vector<RangFenSPInfo> rangfenVec = new Vector<RangFenSPInfo>();
				// A missing or malformed "rangfen" array is swallowed here, leaving rangfenVec
				// empty or holding the entries parsed before the failure; daxiao and bet follow
				// the same pattern.
				try {
					JSONArray rangfen = baijia.getJSONArray("rangfen");
					for (int i = 0; i < rangfen.length(); i++) {
						subJsonObject = rangfen.getJSONObject(i);
						RangFenSPInfo model = new RangFenSPInfo();
						model.handicap = AndroidUtils.getJsonString(
								subJsonObject, "handicap", "");
						model.host_sp = AndroidUtils.getJsonDouble(
								subJsonObject, "host_sp", 0);
						model.guest_sp = AndroidUtils.getJsonDouble(
								subJsonObject, "guest_sp", 0);
						// The reply key is "update_time", but its value is stored in add_time.
						model.add_time = AndroidUtils.getJsonString(
								subJsonObject, "update_time", "");
						rangfenVec.add(model);
					}
				} catch (Exception e) {

				}
				baijiaDetailInfo.rangfenVec = rangfenVec;
				// daxiao
				Vector<DaXiaoSPInfo> daxiaoVec = new Vector<DaXiaoSPInfo>();
				try {
					JSONArray daxiao = baijia.getJSONArray("daxiao");
					for (int i = 0; i < daxiao.length(); i++) {
						subJsonObject = daxiao.getJSONObject(i);
						DaXiaoSPInfo model = new DaXiaoSPInfo();
						model.handicap = AndroidUtils.getJsonString(
								subJsonObject, "handicap", "");
						model.up_sp = AndroidUtils.getJsonDouble(subJsonObject,
								"up_sp", 0);
						model.low_sp = AndroidUtils.getJsonDouble(subJsonObject,
								"low_sp", 0);
						model.add_time = AndroidUtils.getJsonString(
								subJsonObject, "update_time", "");
						daxiaoVec.add(model);
					}
				} catch (Exception e) {

				}
				baijiaDetailInfo.daxiaoVec = daxiaoVec;

				// bet
				Vector<SPFBetSPInfo> spfVec = new Vector<SPFBetSPInfo>();
				try {
					JSONArray bet = baijia.getJSONArray("bet");
					for (int i = 0; i < bet.length(); i++) {
						subJsonObject = bet.getJSONObject(i);
						SPFBetSPInfo model = new SPFBetSPInfo();
						// The host, tie and guest odds go into win_sp, level_sp and lose_sp in
						// that order.
						model.win_sp = AndroidUtils.getJsonDouble(
								subJsonObject,
								"host_sp", 0);
						model.level_sp = AndroidUtils.getJsonDouble(
								subJsonObject,
								"tie_sp", 0);
						model.lose_sp = AndroidUtils.getJsonDouble(
								subJsonObject,
								"guest_sp", 0);
						model.add_time = AndroidUtils.getJsonString(
								subJsonObject, "update_time", "");
						spfVec.add(model);
					}
				} catch (Exception e) {

				}
				baijiaDetailInfo.spfVec = spfVec;
			} else {
				// A non-200 status gives code "99" with the server's "error" text, and
				// baijiaDetailInfo stays the fresh object created above.
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils
						.getJsonString(jsonObject, "error", ""));
			}
		} catch (Exception e) {
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;
	}
}
