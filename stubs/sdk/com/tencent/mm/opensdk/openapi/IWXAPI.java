// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), the pay API behind wxapi.WeChatPay.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
	boolean registerApp(String appId);

	/** Hands the request to the WeChat app; false when it could not be handed on. */
	boolean sendReq(PayReq req);
}
