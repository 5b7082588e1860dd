package com.jalvevik.dszuqiu.wxapi;

import android.content.Context;
import android.widget.Toast;

import com.jalvevik.dszuqiu.model.PayInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

/**
 * 微信支付: hands an order to the WeChat app. When WeChat does not take it, the payer is told
 * the payment failed.
 */
public class WeChatPay {

	// 微信开放平台应用ID
	public static final String APP_ID = "";
	// 商户号
	public static final String PARTNER_ID = "";

	private Context context;
	private IWXAPI api;

	public WeChatPay(Context context) {
		this.context = context;
		api = WXAPIFactory.createWXAPI(context, null);
	}

	/**
	 * Pays the payment the server prepared for the order.
	 */
	public void Pay(PayInfo payInfo) {
		PayReq req = new PayReq();
		req.appId = payInfo.appId;
		req.partnerId = payInfo.partnerId;
		req.prepayId = payInfo.prepayId;
		req.packageValue = payInfo.packageValue;
		req.nonceStr = payInfo.nonceStr;
		req.timeStamp = payInfo.timeStamp;
		req.sign = payInfo.sign;
		api.registerApp(req.appId);
		if (!api.sendReq(req)) {
			Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Older screens pass only the order number (with its amount and title, which WeChat takes
	 * from the order itself): the request is made here with the app's own ids.
	 */
	public void Pay(String trx_id, float price, String body) {
		PayInfo payInfo = new PayInfo();
		payInfo.appId = APP_ID;
		payInfo.partnerId = PARTNER_ID;
		payInfo.prepayId = trx_id;
		payInfo.packageValue = "Sign=WXPay";
		payInfo.nonceStr = UUID.randomUUID().toString().replace("-", "");
		payInfo.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		payInfo.sign = "";
		Pay(payInfo);
	}
}
