/*
 * Runs in-app billing for one activity through a BillingClient. start creates the client and sets
 * it up asynchronously; a successful setup queries owned inventory and marks setupDone.
 * launchPurchase then either shows a no-billing alert, or shows a waiting dialog and starts the
 * purchase flow. That result comes back through the activity's onActivityResult into the client
 * and on to purchaseListener, which reports success or failure and closes the dialog. The
 * progressDialog field doubles as the busy flag and is saved into the instance bundle, so a
 * recreated activity can show it again. dispose nulls the client, and the listeners check for that
 * before acting.
 */
package com.ixneren.common.android.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.prefs.Decryptor;
import com.ixneren.common.android.prefs.ValidationException;

/**
 * Handles billing/IAP in an activity.
 */
public abstract class BillingHelper {
    private static final String TAG = "IAP";
    private static final String IAP_EVENT = "iap3";
    private static final int RC_REQUEST = 1007;
    private BillingClient billingClient;
    private Activity activity;
    /**
     * False until setup succeeds and the inventory query has started; launchPurchase shows the
     * no-billing alert while it is false.
     */
    private boolean setupDone;
    /**
     * Never assigned here, so it stays false and the waiting dialog is shown as not cancelable.
     */
    private boolean cancelable;
    private ProgressDialog progressDialog;
    /**
     * Set by start; launchPurchase and BillingActivity.onStart assert it.
     */
    private boolean created;

    public abstract void onPurchaseSucceeded(Purchase purchase);

    public abstract void onInventoryQueried(BillingResult billingResult, Inventory inventory);

    public void onConsumed(Purchase purchase, BillingResult billingResult) {}

    public void start(Activity activity, Bundle savedInstance, String base64PublicKey) {
        this.activity = activity;
        created = true;

        // Reopens the waiting dialog when the saved bundle says it was open, so the user still
        // sees it while the purchase result is pending.
        if (savedInstance != null) {
            boolean prevShowingDialog = savedInstance.getBoolean(BUNDLE_PURCHASE_DIALOG);
            if (prevShowingDialog) {
                showProgressDialog();
            }

        }
        billingClient = new BillingClient(activity, base64PublicKey);
        billingClient.enableDebugLogging(false);

        Logger2.logError(TAG, "Starting setup.");
        // Setup finishes later through this callback; until then setupDone stays false.
        billingClient.startSetup(new BillingClient.SetupFinishedListener() {
            @Override
            public void onSetupFinished(BillingResult result) {
                Logger2.logError(TAG, "Setup finished.");

                if (result.isFailure()) {
                    Logger2.logWarning(TAG, "Problem setting up in-app billing: " + result);
                    setupDone = false;
                    return;
                }

                // dispose may run before setup finishes; it sets billingClient to null, so nothing
                // more is queried.
                if (billingClient == null) {
                    Logger2.logError(TAG, "IAP disposed, doing nothing.");
                    return;
                }

                Logger2.logError(TAG, "Setup successful. Querying purchased inventory.");
                try {
                    billingClient.queryInventoryAsync(inventoryListener);
                    // Set only after the query started without throwing; if it throws, setupDone
                    // stays false and purchase requests get the no-billing alert.
                    setupDone = true;;
                } catch (BillingClient.BillingException | IllegalStateException e) {
                    Logger2.logWarning(TAG, "Error querying inventory: " + e.getMessage());
                    AppLog.getLogger().logException(e);
                }
            }
        });
    }

    /** A purchase is under way: its waiting dialog is showing. */
    public boolean isBusy() {
        // The busy state is the dialog's presence: the cancel and dismiss listeners and
        // dismissProgressDialog all reset the field to null.
        return progressDialog != null;
    }

    public boolean isCreated() {
        return created;
    }

    public boolean isSubscriptionsSupported() {
        if (billingClient != null) {
            // False before start and after dispose, because the client is null then.
            return billingClient.subscriptionsSupported;
        } else {
            return false;
        }
    }

    public void launchPurchase(String sku) throws BillingClient.BillingException {
        Logger2.assertTrue(created, "must call onCreate(bundle, base64publicKey) first.");

        // Also false while the asynchronous setup is still running, so a purchase requested right
        // after start gets the alert.
        if (!setupDone) {
            showNoBillingDialog();
        } else {
            showProgressDialog();
            AnalyticsProvider.getAnalytics().logEvent(IAP_EVENT, "purchaseRequest");
            // The outcome is not returned here; it arrives later through onActivityResult and
            // purchaseListener.
            billingClient.launchPurchaseFlow(activity, sku, RC_REQUEST, purchaseListener);
        }
    }

    BillingClient.QueryInventoryListener inventoryListener = new BillingClient.QueryInventoryListener() {
        @Override
        public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
            Logger2.logError(TAG, "Query inventory finished.");
            // On failure onInventoryQueried is not called, so the subclass gets no callback at all
            // rather than an empty inventory.
            if (result.isFailure()) {
                Logger2.logWarning(TAG, "Failed to query inventory: " + result);
                return;
            }

            Logger2.logError(TAG, "Query inventory was successful.");
            onInventoryQueried(result, inventory);
        }
    };

    /**
     * Public non-final fields, so an app can replace these texts before any dialog is shown.
     */
    public static class BillingMessages {
        public static String titleText = "Can't make purchases";
        public static String messageText = "The Play billing service is not available at this time. You can continue to use this app but you won't be able to make purchases.";
        public static String waitingTitle = "Please wait...";
        public static String waitingMessage = "Waiting for Google Play's Response...";
    }

    BillingClient.PurchaseFinishedListener purchaseListener = new BillingClient.PurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {
            // After dispose the result is logged and dropped, returning before either callback and
            // before the dialog is dismissed.
            if (billingClient == null) {
                Logger2.logWarning(TAG, "Purchase finished: " + result + ", purchase: "
                        + purchase + " but iabHelper already disposed!");
                return;
            }
            Logger2.logError(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
            // The result's string form is used as the analytics event value.
            AnalyticsProvider.getAnalytics().logEvent(IAP_EVENT, result.toString());
            if (result.isFailure()) {
                Logger2.logWarning(TAG, "Error purchasing: " + result);
                onPurchaseFailed(result);
            } else {
                Logger2.logError(TAG, "Purchase successful.");
                onPurchaseSucceeded(purchase);
            }

            // Runs after either callback, so code in onPurchaseSucceeded or onPurchaseFailed still
            // sees isBusy as true.
            dismissProgressDialog();
        }
    };

    public void onPurchaseFailed(BillingResult result) {
        Logger2.logError(TAG, "onProductPurchaseFailed: " + result);
    }

    public static String decrypt(Context context, String secret, String key1, String key2) {
        byte[] key2Bytes = new byte[20];
        // Takes the first 20 bytes of key2, in the platform's default charset, as the first
        // Decryptor argument; a key2 shorter than 20 bytes makes arraycopy throw
        // IndexOutOfBoundsException.
        System.arraycopy(key2.getBytes(), 0, key2Bytes, 0, 20);
        Decryptor decryptor = new Decryptor(key2Bytes, key1, key2);
        String decryptedSecret = null;
        try {
            // A ValidationException is logged and null is returned.
            decryptedSecret = decryptor.decrypt(secret);
        } catch (ValidationException e) {
            AppLog.getLogger().logException(e);
        }

        return decryptedSecret;
    }

    BillingClient.ConsumeFinishedListener consumeListener = new BillingClient.ConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, BillingResult result) {
            Logger2.logError(TAG, "Consumption finished. Purchase: " + purchase +
                    ", result: " + result);

            if (billingClient == null) {
                Logger2.logWarningMessage(TAG, "IapHelper already disposed");
                return;
            }

            if (result.isSuccess()) {
                Logger2.logError(TAG, "Consumption successful.");
                AnalyticsProvider.getAnalytics().logEvent(IAP_EVENT, "consumeSuccess");
            }
            else {
                Logger2.logWarning(TAG, "Error while consuming: " + result);
                AnalyticsProvider.getAnalytics().logEvent(IAP_EVENT, "consumeFail");
            }

            // Dismissed before onConsumed, so an override sees isBusy as false.
            dismissProgressDialog();
            onConsumed(purchase, result);
        }
    };

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before start or after dispose the activity result is ignored.
        if (billingClient == null) {
            return;
        }
        // Pass on the activity result to the helper for handling
        billingClient.handleActivityResult(requestCode, resultCode, data);
    }

    public void dispose() {
        Logger2.logError(TAG, "Destroying helper.");
        if (billingClient != null) {
            try {
                billingClient.dispose();
            } catch (BillingClient.BillingException e) {
                Logger2.logError(TAG, "Error: ", e);
            }
            // Nulled even when the client's dispose threw; the listeners test this to drop late
            // callbacks.
            billingClient = null;
        }
    }

    private static final String BUNDLE_PURCHASE_DIALOG = "purchaseDialogOpen";

    protected void saveDialogState(Bundle savedInstance) {
        // The key is read back in start when the activity is recreated.
        savedInstance.putBoolean(BUNDLE_PURCHASE_DIALOG, progressDialog != null);
    }

    private void showProgressDialog() {
        // The guard keeps at most one dialog; a call while one is showing does nothing.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(
                    activity,
                    BillingMessages.waitingTitle,
                    BillingMessages.waitingMessage,
                    true,
                    cancelable
            );

            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // However the dialog ends, the busy state clears, so a later
                    // showProgressDialog makes a new dialog.
                    progressDialog = null;
                }
            });

            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    progressDialog = null;
                }
            });
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared here at once; the dismiss listener later sets the same null again.
            progressDialog = null;
        }
    }

    private void showNoBillingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancelable, so the alert closes only through its OK button.
        builder.setTitle(BillingMessages.titleText)
                .setIcon(android.R.drawable.stat_sys_warning)
                .setMessage(BillingMessages.messageText)
                .setCancelable(false);

        builder.setPositiveButton(android.R.string.ok, null);

        builder.show();
    }
}
