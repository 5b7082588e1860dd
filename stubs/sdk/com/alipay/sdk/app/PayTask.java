// Stand-in for the Alipay SDK (com.alipay.sdk.app), which no registry serves.
// Billing: there is no Alipay to pay with here, so every payment answers unpaid with status 4000
// (payment failed), never the 9000 of a paid order.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

	public PayTask(Activity activity) {
	}

	/** Pays the signed order; the result holds "resultStatus", "result" and "memo". */
	public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", "4000");
		result.put("result", "");
		result.put("memo", "Alipay is not available");
		return result;
	}
}
