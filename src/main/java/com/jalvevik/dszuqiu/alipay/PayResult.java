package com.jalvevik.dszuqiu.alipay;

import java.util.Map;

/**
 * The result map of PayTask.payV2: "resultStatus" (9000 paid, 8000 being confirmed, anything else
 * failed) and "result", the signed answer to check on the server.
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(Map<String, String> rawResult) {
		resultStatus = rawResult.get("resultStatus");
		result = rawResult.get("result");
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
