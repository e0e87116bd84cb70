package com.ixneren.common.android.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.billing.iab.MultiplePurchaseHelper;

import java.util.List;

/**
 * In-app billing client in the style of the store's IabHelper: set it up, then query the
 * inventory, buy and consume. Only a connection to the store's billing service can set it up;
 * this build has none, so setup reports billing unavailable, every other operation is refused,
 * and nothing is ever owned.
 */
public class BillingClient {
	private static final String TAG = "BillingClient";

	// The store's response codes
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	// The client's own result codes
	public static final int IABHELPER_ERROR_BASE = -1000;
	public static final int IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE = -1009;

	public static final String ITEM_TYPE_INAPP = "inapp";
	public static final String ITEM_TYPE_SUBS = "subs";

	/** Whether the store offers subscriptions; known only after a successful setup. */
	public boolean subscriptionsSupported = false;

	private boolean debugLog = false;
	private boolean setupDone = false;
	private boolean disposed = false;

	/** A billing operation failed with the given result. */
	public static class BillingException extends Exception {
		public BillingException(BillingResult result) {
			super(result.getMessage());
		}

		public BillingException(int response, String message) {
			this(new BillingResult(response, message));
		}
	}

	public interface SetupFinishedListener {
		void onSetupFinished(BillingResult result);
	}

	public interface QueryInventoryListener {
		void onQueryInventoryFinished(BillingResult result, Inventory inventory);
	}

	public interface PurchaseFinishedListener {
		void onPurchaseFinished(BillingResult result, Purchase purchase);
	}

	public interface ConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, BillingResult result);
	}

	public BillingClient(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
		debugLog = enable;
	}

	/**
	 * Connects to the store's billing service and reports the outcome to the listener (at once,
	 * on the caller's thread). No billing service can be reached from this build, so the outcome
	 * is always billing unavailable.
	 */
	public void startSetup(SetupFinishedListener listener) {
		checkNotDisposed();
		if (setupDone) {
			throw new IllegalStateException("Billing client is already set up.");
		}
		logDebug("Starting in-app billing setup.");
		BillingResult result = new BillingResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
				"Billing service unavailable on device.");
		logDebug("Setup finished: " + result);
		if (listener != null) {
			listener.onSetupFinished(result);
		}
	}

	/** The owned products (and, when asked, the listings of the given skus). Needs a setup. */
	public Inventory queryInventory(boolean querySkuDetails, List<String> moreItemSkus,
			List<String> moreSubsSkus) throws BillingException {
		checkNotDisposed();
		checkSetupDone("queryInventory");
		throw new BillingException(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "No billing service.");
	}

	public void queryInventoryAsync(QueryInventoryListener listener) throws BillingException {
		checkNotDisposed();
		checkSetupDone("queryInventory");
		Inventory inventory = queryInventory(true, null, null);
		listener.onQueryInventoryFinished(new BillingResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			PurchaseFinishedListener listener) throws BillingException {
		launchPurchaseFlow(activity, sku, ITEM_TYPE_INAPP, requestCode, listener, "");
	}

	public void launchSubscriptionPurchaseFlow(Activity activity, String sku, int requestCode,
			PurchaseFinishedListener listener, String developerPayload) throws BillingException {
		launchPurchaseFlow(activity, sku, ITEM_TYPE_SUBS, requestCode, listener, developerPayload);
	}

	private void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
			PurchaseFinishedListener listener, String developerPayload) throws BillingException {
		checkNotDisposed();
		checkSetupDone("launchPurchaseFlow");
		if (ITEM_TYPE_SUBS.equals(itemType) && !subscriptionsSupported) {
			listener.onPurchaseFinished(new BillingResult(IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE,
					"Subscriptions are not available."), null);
			return;
		}
		throw new BillingException(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "No billing service.");
	}

	public void consumeAsync(Purchase purchase, ConsumeFinishedListener listener) throws BillingException {
		checkNotDisposed();
		checkSetupDone("consume");
		throw new BillingException(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "No billing service.");
	}

	/** Consumes one purchase of an item that can be bought many times. */
	public void consume(Purchase purchase, MultiplePurchaseHelper.ConsumeFinishedListener listener)
			throws MultiplePurchaseHelper.MissingTokenException {
		checkNotDisposed();
		checkSetupDone("consume");
		if (purchase.getToken() == null || purchase.getToken().length() == 0) {
			throw new MultiplePurchaseHelper.MissingTokenException("PurchaseInfo is missing token for sku: "
					+ purchase.getSku());
		}
		listener.onConsumeFinished(purchase, new BillingResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
				"No billing service."));
	}

	/**
	 * Hands on the result of a purchase flow. Returns whether it belonged to one: no purchase flow
	 * is started without a billing service, so none does.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		logDebug("Activity result " + requestCode + "/" + resultCode + " is not from a purchase flow.");
		return false;
	}

	public void dispose() throws BillingException {
		logDebug("Disposing.");
		setupDone = false;
		disposed = true;
	}

	public static String getResponseDesc(int code) {
		String[] storeMessages = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/"
				+ "5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");
		String[] clientMessages = ("0:OK/-1001:Remote exception during initialization/-1002:Bad response received/"
				+ "-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/"
				+ "-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error/"
				+ "-1009:Subscriptions not available/-1010:Invalid consumption attempt").split("/");
		if (code <= IABHELPER_ERROR_BASE) {
			int index = IABHELPER_ERROR_BASE - code;
			if (index >= 0 && index < clientMessages.length) {
				return clientMessages[index];
			}
			return code + ":Unknown IAB Helper Error";
		} else if (code < 0 || code >= storeMessages.length) {
			return code + ":Unknown";
		}
		return storeMessages[code];
	}

	private void checkNotDisposed() {
		if (disposed) {
			throw new IllegalStateException("Billing client was disposed of, so it cannot be used.");
		}
	}

	private void checkSetupDone(String operation) {
		if (!setupDone) {
			throw new IllegalStateException("Billing client is not set up. Can't perform operation: " + operation);
		}
	}

	private void logDebug(String message) {
		if (debugLog) {
			Logger2.logError(TAG, message);
		}
	}
}
