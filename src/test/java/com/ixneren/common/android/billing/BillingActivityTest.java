package com.ixneren.common.android.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {

  public static class Shop extends BillingActivity {
    boolean bought;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      setupBilling(savedInstanceState, null); // the key could not be had
    }

    @Override
    public void onInventoryQueried(BillingResult billingResult, Inventory inventory) {
    }

    @Override
    public void onPurchaseCompleted(Purchase purchase) {
      bought = true;
    }
  }

  @Test
  public void purchaseWithoutBillingEndsUnavailableAndUnpaid() {
    Shop shop = Robolectric.buildActivity(Shop.class).setup().get();
    assertFalse(shop.isBillingSupported());

    shop.launchPurchase("remove_ads");

    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    assertFalse(shop.bought);
    assertFalse(shop.isBillingBusy());
  }
}
