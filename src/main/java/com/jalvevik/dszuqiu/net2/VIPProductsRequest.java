/*
 * Fetches two lists from one JSON reply with a GET to v13/app/vip_products that carries only the
 * token. Purchasable items come from the vips array and banners from the banner array.
 * parseNetworkResponse fills both vectors completely before returning them together as a Pair,
 * with the purchase list first and the banner list second. Status 200 gives success; 999 gives a
 * ResultError with code 98, any other status code 99, and any exception code 99 with the
 * description ConnectException.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.util.Pair;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BannerInfo;
import com.jalvevik.dszuqiu.model.PurchaseInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class VIPProductsRequest extends BaseRequest<Pair<Vector<PurchaseInfo>, Vector<BannerInfo>>> {
	public static final String TAG = "VIPProductsRequest";
	private Map<String, String> mQueryParams;

	public VIPProductsRequest(String token,
			Response.Listener<BaseResponse<Pair<Vector<PurchaseInfo>, Vector<BannerInfo>>>> listener,
			Response.ErrorListener errorListener) {
		super(Method.GET, listener, errorListener);
		setTag(TAG);

		mQueryParams = new ArrayMap<>(1);
		mQueryParams.put("token", token);
	}

	@NonNull
	@Override
	protected String getApiPath() {
		return "v13/app/vip_products";
	}

	@NonNull
	@Override
	public Map<String, String> getQueryParams() {

		return mQueryParams;
	}

	@Override
	protected Response<BaseResponse<Pair<Vector<PurchaseInfo>, Vector<BannerInfo>>>> parseNetworkResponse(
			NetworkResponse response, String json, JSONObject jsonObject) {
		
		ResultPacket result = new ResultPacket();
		// Both vectors start empty, so a success whose arrays have no entries still delivers two
		// non-null, empty lists.
		Vector<PurchaseInfo> purchaseVec_vip = new Vector<PurchaseInfo>();
		Vector<BannerInfo> bannerInfoVec = new Vector<BannerInfo>();
		Response<BaseResponse<Pair<Vector<PurchaseInfo>, Vector<BannerInfo>>>> ret = null;
		try {
			int nErrorCode = jsonObject.getInt("status");
			switch (nErrorCode) {
			case 200:
				JSONArray vips = AndroidUtils.getJsonArray(jsonObject, "vips");
				// Every product field, including amount and days, is read as a string with an
				// empty-string fallback. The values stay text even when they look numeric.
				for (int i = 0; i < vips.length(); i++) {
					// getJSONObject throws if an entry is not an object. That sends control to the
					// catch below, so one bad entry discards both lists and the whole reply
					// becomes an error.
					JSONObject subObject = vips.getJSONObject(i);
					PurchaseInfo model = new PurchaseInfo();
					model.id = AndroidUtils.getJsonString(subObject, "id", "");
					model.title = AndroidUtils.getJsonString(
							subObject, "title", "");
					model.amount = AndroidUtils.getJsonString(
							subObject, "amount", "");
					model.jifen = AndroidUtils.getJsonString(
							subObject, "jifen", "");
					model.desc = AndroidUtils.getJsonString(
							subObject, "desc", "");
					model.days = AndroidUtils.getJsonString(
							subObject, "days", "");

					purchaseVec_vip.add(model);
				}

				JSONArray banner = AndroidUtils.getJsonArray(jsonObject,
						"banner");
				for (int i = 0; i < banner.length(); i++) {
					JSONObject subJsonObject = banner.getJSONObject(i);
					BannerInfo model = new BannerInfo();
					model.type = AndroidUtils.getJsonString(
							subJsonObject, "type", "");
					// Only banners of type normal get their other fields filled. A banner of any
					// other type is still added to the list, with only type set, so a consumer
					// must check type before using image or url.
					if (model.type.equals("normal")) {
						model.image = AndroidUtils.getJsonString(
								subJsonObject, "image", "");
						model.click_value = AndroidUtils.getJsonString(
								subJsonObject, "click_value", "");
						model.click_operation = AndroidUtils.getJsonString(
								subJsonObject, "click_operation", "");
						model.url = AndroidUtils.getJsonString(
								subJsonObject, "url", "");
						// The banner's title is taken from the data key, not from a title key.
						model.title = AndroidUtils.getJsonString(
								subJsonObject, "data", "");
					}

					bannerInfoVec.add(model);
				}
				
				ret = Response.success(new BaseResponse<Pair<Vector<PurchaseInfo>, Vector<BannerInfo>>>(result,
						new Pair<Vector<PurchaseInfo>, Vector<BannerInfo>>(purchaseVec_vip, bannerInfoVec)),
						HttpHeaderParser.parseCacheHeaders(response));
				break;
			// Status 999 is singled out with result code 98, letting callers tell it apart from
			// the generic 99. The error text is read the same way as in the default branch.
			case 999:
				result.setIsError(true);
				result.setResultCode("98");
				result.setDescription(AndroidUtils.getJsonString(
						jsonObject, "error", ""));
				ret = Response.error(new ResultError(result));
				break;
			default:
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(
						jsonObject, "error", ""));
				ret = Response.error(new ResultError(result));
				break;
			}
		} catch (Exception e) {
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
			ret = Response.error(new ResultError(result));
		}
		return ret;
	}

}
