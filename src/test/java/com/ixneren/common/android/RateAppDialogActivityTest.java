/*
 * Tests RateAppDialogActivity's buttons. Rate opens this package's store page, or the web page
 * when only a browser can handle it. No and later both close the dialog but store different
 * preferences, and support mode hides every button except later. Each test starts the activity
 * through its IntentBuilder and Robolectric's setup. Preference writes are polled because they may
 * be stored after the click returns.
 */
package com.ixneren.common.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import com.ixneren.lib.common.res.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class RateAppDialogActivityTest {

	/**
	 * Builds the launch intent with the support-mode flag and takes the activity through create,
	 * start, resume and visible.
	 */
	private RateAppDialogActivity start(boolean supportMode) {
		Intent intent = new RateAppDialogActivity.IntentBuilder(
				org.robolectric.RuntimeEnvironment.getApplication()).withSupportMode(supportMode);
		return Robolectric.buildActivity(RateAppDialogActivity.class, intent).setup().get();
	}

	/**
	 * Checks up to 100 times, 20 ms apart, about two seconds, for key in the default preferences.
	 * The prefs are returned whether or not the key appeared, so a missing key shows up as the
	 * caller's assert failing.
	 */
	private static SharedPreferences prefsAfterWrites(RateAppDialogActivity activity, String key) throws InterruptedException {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		for (int i = 0; i < 100 && !prefs.contains(key); i++) {
			Thread.sleep(20);
		}
		return prefs;
	}

	@Test
	public void rateOpensTheStorePageOfThisApp() {
		RateAppDialogActivity activity = start(false);
		activity.findViewById(R.id.rateButton).performClick();

		Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=" + activity.getPackageName(), started.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateWithoutAStoreAppOpensTheWebStorePage() {
		RateAppDialogActivity activity = start(false);
		// With checkActivities on, starting an intent that no activity resolves fails. The market
		// link has no handler here, and only the registered browser answers the web URL.
		Shadows.shadowOf(activity.getApplication()).checkActivities(true);
		String web = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
		// A made-up browser package and class, registered to resolve exactly this web intent.
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "org.example.browser";
		browser.activityInfo.name = "org.example.browser.Browser";
		Shadows.shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);

		activity.findViewById(R.id.rateButton).performClick();

		assertEquals(web, Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noStopsThePromptLaterOnlyCloses() throws InterruptedException {
		RateAppDialogActivity activity = start(false);
		activity.findViewById(R.id.noButton).performClick();
		assertTrue(activity.isFinishing());
		// The no button must store dont_show_rate as true.
		assertTrue(prefsAfterWrites(activity, "dont_show_rate").getBoolean("dont_show_rate", false));

		// Clearing the preferences lets the next check see whether the second activity writes
		// dont_show_rate.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
		RateAppDialogActivity later = start(false);
		later.findViewById(R.id.laterButton).performClick();
		assertTrue(later.isFinishing());
		assertNull(Shadows.shadowOf(later).getNextStartedActivity());
		// Waits for rate_time_last_prompt before checking that later stored no dont_show_rate.
		assertFalse(prefsAfterWrites(later, "rate_time_last_prompt").contains("dont_show_rate"));
	}

	@Test
	public void supportModeOffersOnlyThePlusOne() {
		RateAppDialogActivity activity = start(true);
		assertEquals(View.GONE, activity.findViewById(R.id.rateButton).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.noButton).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.laterButton).getVisibility());
	}
}
