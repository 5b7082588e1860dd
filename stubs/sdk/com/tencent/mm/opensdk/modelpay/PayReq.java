// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), the pay API behind wxapi.WeChatPay.
package com.tencent.mm.opensdk.modelpay;

/** A payment request: the order the server prepared, signed by the server. */
public class PayReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
}
