/*
 * Tracks a seven-day free trial in AppSettings: the purchase-time field holds the trial start and
 * the accepted-IAP-promo flag marks the trial as ended. startFreeTrial records the start,
 * isFreeTrialActive and the day counts read it, and endExpiredFreeTrial, called from
 * PaywallManager.refreshPurchases, sets the ended flag once more than seven whole days have
 * passed.
 */
package com.ixneren.slideshow.paywall;

import android.content.Context;

import com.ixneren.common.android.IxnerenAppInfo;
import com.ixneren.common.android.Logger2;
import com.ixneren.slideshow.AppSettings;
import com.ixneren.slideshow.users.UserDataManager;

import java.util.concurrent.TimeUnit;

public class FreeTrial {
	private static final String TAG = "g";

	static public boolean isFreeTrialAvailable(Context context) {
		if (IxnerenAppInfo.getCurrentApp(context) == IxnerenAppInfo.COLLAGE_MAKER) {
			return false; // never allow for PCM
		} else {
			PaywallManager paywallManager = PaywallManager.getInstance();
			// Waits on PaywallManager's setup latch before hasPlan is read.
			paywallManager.clearBusy();
			AppSettings settings = AppSettings.getInstance(context);
			// Offered only once: any stored start time or the ended flag rules it out, as does an
			// owned plan or failed video verification.
			return PaywallManager.isVideoEnabled()
					&& !paywallManager.hasPlan()
					&& !settings.hasAcceptedIapPromo()
					&& settings.getPurchaseTimeMillis() == 0L;
		}
	}
	
	static public void startFreeTrial(Context context) {
		UserDataManager.getInstance().onTrialStarted();
		AppSettings appSettings = AppSettings.getInstance(context);
		appSettings.setPurchaseTimeMillis(System.currentTimeMillis());
		appSettings.saveAsync();
	}

	static public boolean isFreeTrialActive(Context context) {
		AppSettings appSettings = AppSettings.getInstance(context);
		return appSettings.getPurchaseTimeMillis() > 0L && !appSettings.hasAcceptedIapPromo();
	}
	
	static public int getFreeTrialDaysLeft(Context context) {
		Logger2.assertTrue(isFreeTrialActive(context));
		
		// Counts whole days: 2.5 days used leaves 5. With exactly 7 days elapsed this reports 0,
		// while the trial stays active until endExpiredFreeTrial sees 8.
		return 7 - getFreeTrialDaysUsed(context);
	}

	static public int getFreeTrialDaysUsed(Context context) {
		AppSettings appSettings = AppSettings.getInstance(context);
		long purchaseTime = appSettings.getPurchaseTimeMillis();
		
		long elapsed = System.currentTimeMillis() - purchaseTime;
		// toDays truncates, so 47 hours count as 1 day.
		return (int) TimeUnit.MILLISECONDS.toDays(elapsed);
	}
	
	static void endExpiredFreeTrial(Context context) {
		AppSettings appSettings = AppSettings.getInstance(context);
		if (!isFreeTrialActive(context)) {
			return;
		}
		
		int daysUsed = getFreeTrialDaysUsed(context);
		// The test is strictly greater than 7, so the trial ends from the eighth whole day.
		if (daysUsed > 7) {
			Logger2.logError(TAG, "Marking free trial has ended.");
			appSettings.markAcceptedIapPromo();
			appSettings.saveAsync();
		}
	}

	static public boolean isTrialEnded(Context context) {
		AppSettings appSettings = AppSettings.getInstance(context);
		return appSettings.hasAcceptedIapPromo();
	}
	
}
