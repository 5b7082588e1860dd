package com.jalvevik.dszuqiu.common;

/**
 * The outcome of one request: whether it failed, the result code ("99" for a failed connection,
 * or the backend's status) and the description, which is the backend's error text or the data.
 */
public class ResultPacket {
	private boolean isError;
	private String resultCode = "";
	private String description = "";

	public ResultPacket() {
	}

	public ResultPacket(boolean isError, String resultCode, String description) {
		this.isError = isError;
		this.resultCode = resultCode;
		this.description = description;
	}

	public boolean getIsError() {
		return isError;
	}

	public void setIsError(boolean isError) {
		this.isError = isError;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
