/*
 * Wraps a BillingClient to set up billing, query inventory, start purchase and subscription flows,
 * and consume purchases, logging analytics events under "iap3" along the way. startSetup must come
 * first: it creates the client and sets setupSuccessful once the client reports success. All the
 * other billing calls check that flag. Without it, purchase and consume report setupFailedResult
 * to their callback at once, and queryInventory throws. onActivityResult passes activity results
 * on to the client.
 */
package com.ixneren.common.android.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.prefs.Decryptor;
import com.ixneren.common.android.prefs.ValidationException;
import com.ixneren.lib.common.res.R;

import java.util.List;

// Implements basic in-app purchasing based on google's in-app billing
public class IapHelper {

  /**
   * Set true only on the setup listener's success path; a later failed setup resets it to false.
   */
  private boolean setupSuccessful = false;
  /**
   * Shared result given to purchase, subscription and consume callbacks when setup has not
   * succeeded; it uses the same code, -1008, as the exceptions queryInventory throws.
   */
  private static final BillingResult setupFailedResult = new BillingResult(-1008, "Setup failed"); 
  private BillingClient helper;
  
  public void startSetup(Context context, String base64PublicKey, final SetupCallback callback) {
    // Each call replaces the client, so calling startSetup again drops the earlier one.
    helper = new BillingClient(context, base64PublicKey);
    helper.enableDebugLogging(false);
    
    Logger2.logError("IAP", "Starting setup.");
    helper.startSetup(new BillingClient.SetupFinishedListener() {
      @Override
      public void onSetupFinished(BillingResult result) {
        Logger2.logError("IAP", "Setup finished.");

        // On failure the callback still runs, with the failing result, before the client null
        // check further down.
        if (result.isFailure()) {
          // Oh noes, there was a problem.
          Logger2.logWarning("IAP", "Problem setting up in-app billing: " + result);
          
          setupSuccessful = false;
          
          if (callback != null) {
            callback.onSetupFinished(result);
          }
          return;
        }

        // Have we been disposed of in the meantime? If so, quit.
        if (helper == null) {
          Logger2.logError("IAP", "IAP disposed, doing nothing.");
          return;
        }
        
        // Success is recorded only when the client field is still non-null at this point.
        setupSuccessful = true;
        if (callback != null) {
          callback.onSetupFinished(result);
        }
      }
    });
  }
  
  /**
   * Reports problems by throwing, not through a callback; any throwable from the client, runtime
   * exceptions included, is rewrapped as code -1008 with only its message and no cause attached.
   */
  public Inventory queryInventory(List<String> skus, List<String> subs) throws IapException {
    if (!setupSuccessful) {
      throw new IapException(-1008, "prior call to setup failed");
    }
    
    try {
      return helper.queryInventory(true, skus, subs);
    } catch (Throwable e) {
      throw new IapException(-1008, e.getMessage());
    }
  }
  
  public void purchaseSubscription(Activity activity, int requestCode, String itemSku, String developerPayload,
      PurchaseCallback callback) throws BillingClient.BillingException {
    if (!setupSuccessful) {
      // The failure callback runs synchronously before this method returns, and no analytics event
      // is logged.
      callback.onFailure(setupFailedResult);
      return;
    } 
    
    AnalyticsProvider.getAnalytics().logEvent("iap3", "purchaseSubscriptionRequest");
    // A null payload is passed on as an empty string.
    developerPayload = developerPayload == null ? "" : developerPayload;
    // The listener gets the current client, so its disposal check sees the reference taken when
    // the flow started.
    helper.launchSubscriptionPurchaseFlow(activity, itemSku, requestCode, new PurchaseListener(helper, callback), developerPayload);
  }

  
  public void purchase(Activity activity, int requestCode, String itemSku, PurchaseCallback callback) throws BillingClient.BillingException {
    if (!setupSuccessful) {
      callback.onFailure(setupFailedResult);
      return;
    }
    
    AnalyticsProvider.getAnalytics().logEvent("iap3", "purchaseRequest");
    helper.launchPurchaseFlow(activity, itemSku, requestCode, new PurchaseListener(helper, callback));
  }
  
  /**
   * Adapts the client's finish callback to PurchaseCallback: failing results go to onFailure, all
   * others to onSuccess with the purchase. Each outcome past the null check is also logged as an
   * iap3 event, using the result's string form.
   */
  private static class PurchaseListener implements BillingClient.PurchaseFinishedListener {
    BillingClient helper;
    PurchaseCallback callback;

    PurchaseListener(BillingClient helper, PurchaseCallback callback) {
      this.helper = helper;
      this.callback = callback;
    }
    
    @Override
    public void onPurchaseFinished(BillingResult result, Purchase info) {
      // The client reference is fixed at construction, so this skips only flows started with a
      // null client.
      if (helper == null) {
        Logger2.logWarning("IAP", "Purchase finished: " + result + ", purchase: " + info + " but iabHelper already disposed!");
        return;
      }
      Logger2.logError("IAP", "Purchase finished: " + result + ", purchase: " + info);
      AnalyticsProvider.getAnalytics().logEvent("iap3", result.toString());     

      if (result.isFailure()) {
        Logger2.logWarning("IAP", "Error purchasing: " + result);
        callback.onFailure(result);
      } else {
        Logger2.logError("IAP", "Purchase successful.");
        callback.onSuccess(info);
      }
    }
  }
  
  /**
   * The callback gets the result and the consumed purchase; when setup has not succeeded the
   * purchase argument is null.
   */
  public void consumeProduct(Purchase purchase, final ConsumeCallback callback) throws BillingClient.BillingException {
    if (!setupSuccessful) {
      callback.onConsumeFinished(setupFailedResult, null);
      return;
    }
    
    Logger2.logError("IAP", "consumeProduct: " + purchase);
    AnalyticsProvider.getAnalytics().logEvent("iap3", "consumeRequest");
    helper.consumeAsync(purchase, new BillingClient.ConsumeFinishedListener() {
      @Override
      public void onConsumeFinished(Purchase purchase, BillingResult result) {
        Logger2.logError("IAP", "Consumption finished. Purchase: " + purchase + ", result: " + result);

        // This reads the outer client field at finish time, unlike PurchaseListener, which checks
        // its own copy; when the field is null the callback is never called.
        if (helper == null) {
          Logger2.logWarningMessage("IAP", "IapHelper already disposed");
          return;
        }

        if (result.isSuccess()) {
          Logger2.logError("IAP", "Consumption successful.");
          AnalyticsProvider.getAnalytics().logEvent("iap3", "consumeSuccess");
        }
        else {
          Logger2.logWarning("IAP", "Error while consuming: " + result);
          AnalyticsProvider.getAnalytics().logEvent("iap3", "consumeFail");
        }

        callback.onConsumeFinished(result, purchase);
      }
    });
  }

  /**
   * Static, so it needs no setup. It uses the first 20 bytes of the key's default-charset encoding
   * as the Decryptor's confounder, so the key must encode to at least 20 bytes or arraycopy
   * throws. It returns decrypt's result, or null after logging a ValidationException.
   */
  public static String verifySignature(Context context, String signedData, String signature, String oauthSecretKey) {
    byte[] confounderBytes = new byte[20];
    System.arraycopy(oauthSecretKey.getBytes(), 0, confounderBytes, 0, 20);
    Decryptor decryptor = new Decryptor(confounderBytes, signature, oauthSecretKey);
    try {
      return decryptor.decrypt(signedData);
      
    } catch (ValidationException e) {
      AppLog.getLogger().logException(e);
      return null;
    } 
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Before startSetup there is no client, so results are dropped.
    if (helper == null) return;
    
    helper.handleActivityResult(requestCode, resultCode, data);
  }
  
  public static void showErrorDialog(Activity activity, BillingResult result, DialogInterface.OnClickListener listener) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    // Not cancelable, so the back button cannot dismiss it; the OK button runs listener.
    builder.setTitle(R.string.error)
      .setIcon(android.R.drawable.stat_sys_warning)
      .setMessage(result.getMessage())
      .setCancelable(false)
      .setPositiveButton(android.R.string.ok,listener);
    
    builder.show();
  }
  
  public BillingClient getHelper() {
    return helper;
  }
  
  public interface SetupCallback {
    void onSetupFinished(BillingResult result);
  }
  
  public interface PurchaseCallback {
    void onSuccess(Purchase info);
    void onFailure(BillingResult result);
  }
  
  public interface ConsumeCallback {
    void onConsumeFinished(BillingResult result, Purchase purchase);
  }
}
