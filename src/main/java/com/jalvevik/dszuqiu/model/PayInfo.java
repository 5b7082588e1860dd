package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

/**
 * A WeChat payment as the server prepares it for an order (the "orderString" object of a buy
 * response), passed unchanged to WeChatPay.
 */
public class PayInfo implements Serializable {

	public String appId; //appid
	public String partnerId; //partnerid, 商户号
	public String prepayId; //prepayid, 预支付交易会话ID
	public String packageValue; //package
	public String nonceStr; //noncestr, 随机字符串
	public String timeStamp; //timestamp, 时间戳（秒）
	public String sign; //签名

}
