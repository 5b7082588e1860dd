/*
 * Fetches the VIP purchase options and the banner list for a token. DoBeforeSendData sends only
 * the token. DoResponseData resets the two public vectors and fills them from the "vips" and
 * "banner" arrays when the status is 200, so callers read them after parsing. Status 999 and other
 * failures map to different result codes.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BannerInfo;
import com.jalvevik.dszuqiu.model.PurchaseInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_VIPProducts extends RequsetBase
{
	private String _token;

	/**
	 * A new empty vector is assigned on every DoResponseData call, so after a failed reply it is
	 * empty rather than null.
	 */
	public Vector<PurchaseInfo> purchaseVec_vip;
	public Vector<BannerInfo> bannerInfoVec;

	public Request_VIPProducts(Context context, String token)
	{
		super(context);
		this._token = token;
		this._url += "v9/app/vip_products";
	}

	@Override
	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
		}
		catch (Exception e)
		{

		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String responseString)
	{
		ResultPacket retobject = new ResultPacket();
		JSONObject jsonObject = null;
		String errMessage = "";
		int errorCode = 0;

		purchaseVec_vip = new Vector<PurchaseInfo>();
		bannerInfoVec=new Vector<BannerInfo>();
		
		try
		{
			jsonObject = new JSONObject(responseString);
			errorCode = jsonObject.getInt("status");

			if (errorCode == 200)
			{
				JSONArray jsonArray = AndroidUtils.getJsonArray(jsonObject, "vips");
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject tempJsonObject = jsonArray.getJSONObject(i);
					PurchaseInfo model = new PurchaseInfo();
					model.id = AndroidUtils.getJsonString(tempJsonObject, "id", "");
					model.title = AndroidUtils.getJsonString(tempJsonObject, "title", "");
					model.amount = AndroidUtils.getJsonString(tempJsonObject, "amount", "");
					model.jifen = AndroidUtils.getJsonString(tempJsonObject, "jifen", "");

					purchaseVec_vip.add(model);
				}

				// The variable is reused for the banner array once the purchase loop has finished.
				jsonArray = AndroidUtils.getJsonArray(jsonObject, "banner");
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject tempJsonObject = jsonArray.getJSONObject(i);
					BannerInfo model = new BannerInfo();
					model.type = AndroidUtils.getJsonString(tempJsonObject, "type", "");
					// Only banners of type "normal" get their image, click, url and title fields,
					// with title read from the "data" key. Banners of other types are still added,
					// with only type set.
					if(model.type.equals("normal"))
					{
						model.image = AndroidUtils.getJsonString(tempJsonObject, "image", "");
						model.click_value = AndroidUtils.getJsonString(tempJsonObject, "click_value", "");
						model.click_operation = AndroidUtils.getJsonString(tempJsonObject, "click_operation", "");
						model.url = AndroidUtils.getJsonString(tempJsonObject, "url", "");
						model.title = AndroidUtils.getJsonString(tempJsonObject, "data", "");
					}
					bannerInfoVec.add(model);
				}
			}
			else if (errorCode == 999)
			{
				retobject.setIsError(true);
				retobject.setResultCode("98");
				errMessage = AndroidUtils.getJsonString(jsonObject, "error", "");
				retobject.setDescription(errMessage);
			}
			else
			{
				retobject.setIsError(true);
				retobject.setResultCode("99");
				errMessage = AndroidUtils.getJsonString(jsonObject, "error", "");
				retobject.setDescription(errMessage);
			}
		}
		catch (Exception e)
		{
			retobject.setIsError(true);
			retobject.setResultCode("99");
			retobject.setDescription("ConnectException");
		}

		return retobject;
	}
}
