package com.ixneren.common.android.billing;

/**
 * The outcome of a billing operation: a response code (0 is success; the store's codes are
 * positive, the client's own are -1001 and below) and a message.
 */
public class BillingResult {
	private final int response;
	private final String message;

	public BillingResult(int response, String message) {
		this.response = response;
		if (message == null || message.trim().length() == 0) {
			this.message = BillingClient.getResponseDesc(response);
		} else {
			this.message = message + " (response: " + BillingClient.getResponseDesc(response) + ")";
		}
	}

	public int getResponse() {
		return response;
	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return response == BillingClient.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "BillingResult: " + getMessage();
	}
}
