package com.ixneren.common.android.billing.iab;

import com.ixneren.common.android.billing.BillingResult;
import com.ixneren.common.android.billing.Purchase;

/**
 * Types of the consume call that takes back one purchase of an item that can be bought many times
 * (BillingClient.consume).
 */
public class MultiplePurchaseHelper {

	public interface ConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, BillingResult result);
	}

	/** The purchase has no purchase token, so the store can't be told to consume it. */
	public static class MissingTokenException extends Exception {
		public MissingTokenException(String message) {
			super(message);
		}
	}
}
