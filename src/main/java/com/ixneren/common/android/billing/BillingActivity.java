/*
 * Base activity that owns an optional BillingHelper, passes lifecycle events and purchase requests
 * to it, and hands inventory and purchase results to subclass callbacks. A subclass calls
 * setupBilling from its onCreate. With a null key no helper is made, and each method then gives a
 * no-billing answer or does nothing. The helper's waiting-dialog flag is saved in
 * onSaveInstanceState and read back by start when the bundle returns.
 */
package com.ixneren.common.android.billing;

import android.content.Intent;
import android.os.Bundle;

import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;

public abstract class BillingActivity extends android.support.v7.app.AppCompatActivity {
	private static final String TAG = "f";
	private BillingHelper billingHelper = null;
	
	public abstract void onInventoryQueried(BillingResult billingResult, Inventory inventory);
	public abstract void onPurchaseCompleted(Purchase purchase);
	
	/**
	 * Calls super.onCreate itself, so a subclass uses this in place of that call. Passing the same
	 * bundle on lets the helper reopen a waiting dialog after the activity is recreated.
	 */
	public void setupBilling(Bundle savedInstance, String base64PublicKey) {
		super.onCreate(savedInstance);
		if (base64PublicKey != null) {
			billingHelper = new BillingHelper() {
				@Override
				public void onPurchaseSucceeded(Purchase purchase) {
					onPurchaseCompleted(purchase);
				}
				@Override
				public void onInventoryQueried(BillingResult billingResult, Inventory inventory) {
					// Qualified with BillingActivity.this because the anonymous helper declares a
					// method of the same name; an unqualified call would call that method and
					// recurse.
					BillingActivity.this.onInventoryQueried(billingResult, inventory);
					
				}			
			};
			
			billingHelper.start(this, savedInstance, base64PublicKey);
		}
	}
	
	/**
	 * Returns whether the billing helper reports subscription support; false when billing was not set up.
	 */
	public boolean isBillingSupported() {
		if (billingHelper != null) {
			return billingHelper.isSubscriptionsSupported();
		} else {
			return false;
		}
	}
	
	/**
	 * Whether a purchase started here is still waiting for the store.
	 */
	public boolean isBillingBusy() {
		return billingHelper != null && billingHelper.isBusy();
	}
	
	/**
	 * A BillingException is logged and not rethrown. Without billing set up (no key) the user is told
	 * that purchases can't be made, as when the store is unavailable.
	 */
	public void launchPurchase(String sku) {
		// Null only when setupBilling got a null key or was never called.
		if (billingHelper == null) {
			new android.app.AlertDialog.Builder(this)
					.setTitle(BillingHelper.BillingMessages.titleText)
					.setMessage(BillingHelper.BillingMessages.messageText)
					.setPositiveButton(android.R.string.ok, null)
					.show();
			return;
		}
		try {
			billingHelper.launchPurchase(sku);
		} catch (BillingClient.BillingException e) {
			Logger2.logError(TAG, "Error: ", e);
		}
	}
	
	
	@Override
	protected void onStart() {
		if (billingHelper != null) {
			Logger2.assertTrue(billingHelper.isCreated(), "must call onCreate(bundle, base64publicKey) first.");
		}
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (billingHelper != null) {
			billingHelper.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onDestroy() {
		try {
			if (billingHelper != null) {
				// A failure in dispose is logged so that super.onDestroy still runs.
				billingHelper.dispose();
			}
		} catch (Throwable t) {
			AppLog.getLogger().logException(t);
		}
		super.onDestroy();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (billingHelper != null) {
			billingHelper.saveDialogState(outState);
		}
		super.onSaveInstanceState(outState);
	}
}
