/*
 * Runs IapHelper setup where the test environment offers no billing service, then checks that an
 * inventory query and a purchase both fail. A separate test checks that EncryptedPreferences
 * returns what it stored while the raw stored text differs from the plain value.
 */
package com.ixneren.common.android.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;

import com.ixneren.common.android.prefs.EncryptedPreferences;
import com.ixneren.common.android.prefs.ObfuscatedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class IapHelperTest {

	@Test
	public void setupEndsUnavailableAndNothingCanBeBought() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		IapHelper iap = new IapHelper();
		final BillingResult[] setup = new BillingResult[1];
		iap.startSetup(context, "MIIBIjANBgkq", new IapHelper.SetupCallback() {
			@Override
			public void onSetupFinished(BillingResult result) {
				setup[0] = result;
			}
		});
		// The callback has already run when startSetup returns; otherwise setup[0] would still be
		// null and this line would throw.
		assertTrue(setup[0].isFailure());
		assertEquals(BillingClient.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, setup[0].getResponse());
		assertFalse(iap.getHelper().subscriptionsSupported);

		try {
			// After a failed setup, queryInventory throws IapException instead of returning, and
			// the exception's response code is checked.
			iap.queryInventory(Collections.singletonList("remove_ads"), null);
			fail("inventory without billing");
		} catch (IapException e) {
			assertEquals(-1008, e.getResult().getResponse());
		}

		final BillingResult[] bought = new BillingResult[1];
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A failed purchase is reported through onFailure, so bought[0] gets filled and onSuccess
		// must not be called.
		iap.purchase(activity, 1, "remove_ads", new IapHelper.PurchaseCallback() {
			@Override
			public void onSuccess(Purchase info) {
				fail("bought without billing");
			}

			@Override
			public void onFailure(BillingResult result) {
				bought[0] = result;
			}
		});
		assertTrue(bought[0].isFailure());
	}

	@Test
	public void encryptedPreferencesReadBackWhatTheyWrote() {
		Context context = RuntimeEnvironment.getApplication();
		ObfuscatedPreferences prefs = EncryptedPreferences.getPreferences(context, "test_store");
		prefs.putString("k", "value");
		prefs.commit();
		assertEquals("value", prefs.getString("k", null));
		// Reads the raw entry from the shared preferences file of the same name, bypassing the
		// wrapper.
		String stored = context.getSharedPreferences("test_store", Context.MODE_PRIVATE).getString("k", null);
		assertTrue(stored != null && !stored.contains("value"));
	}
}
