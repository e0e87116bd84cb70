/*
 * Wraps the in-app billing helper in a process-wide singleton that turns the store inventory into
 * a PlanState and mirrors it into AppSettings. setup starts billing; when it finishes, the busy
 * latch opens and refreshPurchases runs in the background. On a successful load, refreshPurchases
 * reports cancellations, consumes an expired 30-day purchase, switches paid perks on, ends an
 * expired free trial and saves the subscription flags. Public getters read state only while
 * hasLoadedState holds and otherwise return null, 0 or false. purchase patches state from the
 * purchase callback, and the restriction dialogs send users to PurchasePlanActivity.
 */
package com.ixneren.slideshow.paywall;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyleno.PrefsCache;
import com.ixneren.ads.AdTypeToggles;
import com.ixneren.common.Callbacks;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.Analytics2;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.FeatureFlags;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.NetworkUtils;
import com.ixneren.common.android.IxnerenAppInfo;
import com.ixneren.common.android.billing.BillingClient;
import com.ixneren.common.android.billing.BillingResult;
import com.ixneren.common.android.billing.IapException;
import com.ixneren.common.android.billing.IapHelper;
import com.ixneren.common.android.billing.Inventory;
import com.ixneren.common.android.billing.Purchase;
import com.ixneren.common.android.billing.SkuDetails;
import com.ixneren.common.android.experiments.ExperimentList;
import com.ixneren.common.android.experiments.Experiments;
import com.ixneren.common.android.video.VideoSupportVerifier;
import com.ixneren.common.sync.Latch;
import com.ixneren.external.crashlytics.CrashReporter;
import com.ixneren.photosuite.BillingSku;
import com.ixneren.slideshow.AppSettings;
import com.ixneren.slideshow.PurchasePlanActivity;
import com.ixneren.slideshow.resources.ResourceIds;
import com.ixneren.slideshow.users.UserDataManager;
import com.ixneren.video.rendering.VideoQuality;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * This is the class responsible for managing interacting with the Billing service and checking paywall limitation
 */
public class PaywallManager {
	private static final String TAG = "b";

    private static PaywallManager INSTANCE = new PaywallManager();

    /**
     * Created in setup, so every billing call below needs setup to have run first.
     */
    private IapHelper billing;
    private Context appContext;

    private PlanChangeListener listener;

    /**
     * Replaced as a whole by each refreshPurchases. It is null until the first refresh and after a
     * failed setup, and a set error field makes every getter act as if nothing loaded.
     */
    private PlanState state = null;

    // Opened when billing setup finishes; refreshPurchases() and clearBusy() wait on it.
    private Latch busyTracker = new Latch();

    private PaywallManager() {}

    public static PaywallManager getInstance() {
        return INSTANCE;
    }


    public static boolean isVideoEnabled() {
        return VideoSupportVerifier.getInstance().isPassedVerification();
    }

    public void setup(final Context context, String publicKey, PlanChangeListener listener) {
        appContext = context.getApplicationContext();
        this.listener = listener;

        billing = new IapHelper();
        billing.startSetup(context, publicKey, new IapHelper.SetupCallback() {
			@Override
			public void onSetupFinished(BillingResult result) {
				// Opened before the result is checked, so waiters in refreshPurchases and
				// clearBusy are released on failure too.
				busyTracker.open();
                if (result.isSuccess()) {
                    // The refresh blocks on the latch and on the store query, so it runs in a
                    // background runnable.
                    AlertUtils.runInBackground(new Runnable() {
						@Override
						public void run() {
							refreshPurchases();
						}
					});
                } else {
                    // Clears any earlier state so that getters report nothing loaded.
                    state = null;
                    final String country = PrefsCache.getInstance(context).getCountryCode();
                    AppLog.getLogger().logException(new IOException("Setup failed. User country: " + country + "\n" + result.getMessage()));
                }
            }
        });


    }

	void clearBusy() {
		// Blocks the caller until billing setup has reported back.
		busyTracker.await();
	}

    /** returns null if none */
    public PricePlan getActivePlan() {
        if (hasLoadedState()) {
            return state.activePlan;
        } else {
            return null;
        }
    }


    public long getExpiryMillis() {
        long expiryMillis = 0L;

        if (hasLoadedState() && state.activePlan != null) {
            // Only the 30-day product expires here, at purchase time plus 32 days: a purchase at
            // millisecond T expires at T + 2,764,800,000. Every other plan, or no plan, gives 0.
            if (state.activePlan.getSku() == BillingSku._30_DAYS_PERIOD) {
                long purchaseTime = getPurchaseTime();
                expiryMillis = purchaseTime + TimeUnit.DAYS.toMillis(32);
            }
        }

        return expiryMillis;
    }

    public PricePlan getPlan(String sku) {
        if (hasLoadedState()) {
            // A SKU without store details has no entry in plans, so it gives null.
            return state.plans.get(BillingSku.fromProductId(sku));
        } else {
            return null;
        }
    }


    public boolean hasPlan() {
        boolean hasPlan = false;
        if (hasLoadedState()) {
            hasPlan = getActivePlan() != null;
        }
        return hasPlan;
    }

    public boolean hasRemovedAds() {
        // The debug flag forces true even before any state has loaded.
        return FeatureFlags.instance.isDebugRemoveAds() ||  (hasLoadedState() && state.removedAds);
    }


    private long getPurchaseTime() {
        long purchaseTime = 0L;
        if (hasLoadedState() && state.purchase != null) {
            purchaseTime = state.purchase.getPurchaseTime();
        }
        return purchaseTime;
    }

    public Map<BillingSku, PricePlan> getPlans() {
        if (hasLoadedState()) {
            return state.plans;
        } else {
            return null;
        }
    }


    /**
     * synchronized so that overlapping refreshes (the setup callback and other callers) do not
     * interleave their writes to state and settings. Returns whether the rebuilt state loaded
     * without error.
     */
    public synchronized boolean refreshPurchases() {
		// Waits for setup to report back before touching billing.
		busyTracker.await();

		// Applied on every refresh, whether or not the store query below succeeds.
		EccsPaywallCheck.applyEccsFlag(appContext);

		state = buildPlanState(appContext, billing);

		// Online failures are logged as exceptions and offline ones as plain messages. In both
		// cases none of the success steps run, and the saved subscription settings stay as they
		// were.
		if (state.error != null) {
			if (NetworkUtils.isOnline(appContext)) {
				AppLog.getLogger().logException(state.error);
			} else {
				AppLog.getLogger().logMessage("Couldn't fetch plans, probably due to network error. Message: " + state.error.getMessage());
			}
		} else {
			// The debug remove-ads flag overrides the store result and is also recorded with
			// UserDataManager.
			if (FeatureFlags.instance.isDebugRemoveAds()) {
				Logger2.logError(TAG, "DEBUG overriding remove-ads");
				state.removedAds = true;

				UserDataManager.getInstance().markLegacyRemoveAdsPurchased();
			}

            // Must run before saveSubscriptionState, which overwrites the saved SKU that this step
            // compares against.
            reportCancelledSubscription(appContext);

			// The reset happens later on a background thread, so the steps below may still see the
			// expired plan on this pass.
			consumeExpiredTrial(appContext);

			clearAdsIfNeeded(appContext);

			FreeTrial.endExpiredFreeTrial(appContext);

			saveSubscriptionState(appContext);
			
			if (hasPlan()) {
				CrashReporter.logPayingUser();
			}
		}

        return hasLoadedState();

    }

    /**
     * Detects a lapsed subscription: a SKU saved by an earlier refresh or purchase, with no plan
     * purchase in the fresh inventory. Only the three SKUs tested below are reported; the 30-day
     * product and SUBSCRIPTION_ANNUAL_BILLING_OLD are not.
     */
    private void reportCancelledSubscription(Context appContext) {
        AppSettings appSettings = AppSettings.getInstance(appContext);
        String lastPurchasedSubscription = appSettings.getSku();
        if (hasLoadedState() && lastPurchasedSubscription != null) {
            if (state.purchase == null) {
                if (lastPurchasedSubscription.equals(BillingSku.SUBSCRIPTION_ANNUAL_BILLING.getProductId())
                        || lastPurchasedSubscription.equals(BillingSku.SUBSCRIPTION_MONTHLY_BILLING.getProductId())
                        || lastPurchasedSubscription.equals(BillingSku.SUBSCRIPTION_MONTHLY_BILLING_SALE_END_2017.getProductId())) {
                    UserDataManager.getInstance().addSubscriptionCancelDetection(lastPurchasedSubscription);
                    AnalyticsProvider.getAnalytics().trackEventWithParams(
                            Analytics2.EventType.NON_USER_EVENT,
                            "subscriptionCancelled", lastPurchasedSubscription);
                }
            }
        }
    }

    /**
     * On success the manager's own PlanChangeListener is notified first, then the listener
     * argument; on failure only the listener argument hears of it.
     */
    public void purchase(Activity activity, int requestCode, String sku, final PurchaseListener listener) throws BillingClient.BillingException {

		IapHelper.PurchaseCallback callback = new IapHelper.PurchaseCallback() {
			@Override
			public void onSuccess(Purchase purchase) {
				UserDataManager.getInstance().addPurchase(purchase);

				// State is patched in place instead of requeried, so getters reflect the purchase
				// at once; the plan comes from the plans map that is already loaded.
				state.purchase = purchase;

				state.activePlan = state.plans.get(BillingSku.fromProductId(purchase.getSku()));

				AppSettings settings = AppSettings.getInstance(appContext);

				settings.setSku(purchase.getSku());
				settings.saveAsync();

				if (PaywallManager.this.listener != null) {
					PaywallManager.this.listener.onPlansUpdated();
				}

				if (listener != null) {
					listener.onPurchaseSucceeded(purchase);
				}
			}

			@Override
			public void onFailure(BillingResult result) {
				if (listener != null) {
					listener.onPurchaseFailed(result);
				}
			}
		};

		// The 30-day product is bought as a one-time item, which consumeExpiredTrial later
		// consumes. Every other SKU goes through the subscription flow.
		if (sku.equals(BillingSku._30_DAYS_PERIOD.getProductId())) {
			billing.purchase(activity, requestCode, sku, callback);
		} else {
			billing.purchaseSubscription(activity, requestCode, sku, null, callback);
		}
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        billing.onActivityResult(requestCode, resultCode, data);
    }

    public static void showErrorDialog(Activity context, BillingResult result, DialogInterface.OnClickListener onDismissListener) {
        IapHelper.showErrorDialog(context, result, onDismissListener);
    }

    public void showRestrictionDialog(Activity activity, RestrictionDialog.Restriction restriction) {
        showRestrictionDialogWithCallback(activity, restriction, null);
    }

    public void showRestrictionDialogWithCallback(Activity activity, RestrictionDialog.Restriction restriction,
                                    Callbacks.Callback<Void> callback) {
        showPaywallDialog(activity, restriction, callback);
    }

    private void showPaywallDialog(final Activity activity, final RestrictionDialog.Restriction restriction, final Callbacks.Callback<Void> callback) {
        // The experiment variant chooses between the inline simple dialog and RestrictionDialog.
        String experimentVariant = Experiments.getVariant(activity, ExperimentList.ExperimentId.RESTRICTION_DIALOG_FUNNEL_CLEAR_TEXTS);

        if (experimentVariant.equals("simple_dialog")) {
            final AlertDialog restrictionDialog = new AlertDialog.Builder(activity)
                    .setView(ResourceIds.LayoutResources.sm_dialog_paywall)
                    .show();

            final TextView titleView = (TextView) restrictionDialog.findViewById(ResourceIds.Id.paywall_title);
            titleView.setText(restriction.oldTitle);

            // The callback fires on any dismissal that still has this listener, including the
            // cancel button.
            if (callback != null) {
                restrictionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        callback.onValue(null);
                    }
                });
            }

            final View okButton = restrictionDialog.findViewById(ResourceIds.Id.ok);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsProvider.getAnalytics().trackEventWithParams(
                            Analytics2.EventType.USER_EVENT,
                            "restrictionDialog2Result_" + restriction.name(),
                            "positive");
                    Intent intent = new Intent(activity, PurchasePlanActivity.class);
                    activity.startActivityForResult(intent, 5007);

                    // The listener is cleared first, so going on to the purchase screen does not
                    // also fire the dismissal callback.
                    restrictionDialog.setOnDismissListener(null);
                    restrictionDialog.dismiss();
                }
            });

            final View cancelButton = restrictionDialog.findViewById(ResourceIds.Id.cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsProvider.getAnalytics().trackEventWithParams(
                            Analytics2.EventType.USER_EVENT,
                            "restrictionDialog2Result_" + restriction.name(),
                            "negative");
                    restrictionDialog.dismiss();
                }
            });

            // Logged once per showing, after the dialog is already on screen.
            AnalyticsProvider.getAnalytics().trackEventWithParams(
                    Analytics2.EventType.USER_EVENT,
                    "shownRestrictionDialog2",
                    restriction.name());
        } else {
            RestrictionDialog.showWithDismissCallback(activity, restriction, callback);
        }
    }

    public interface PurchaseListener {
        void onPurchaseSucceeded(Purchase purchase);
        void onPurchaseFailed(BillingResult result);
    }

    public interface PlanChangeListener {
        void onPlansUpdated();
    }

    public static void openCancelSubscriptionPage(Activity activity, int requestCode) {
		AnalyticsProvider.getAnalytics().trackEvent(Analytics2.EventType.USER_EVENT, "cancelSubscriptionLinkClicked");

		// Shows a redirect toast, then opens the store account page for a result under
		// requestCode.
		Toast.makeText(activity, ResourceIds.StringIds.redirecting_to_account_page, Toast.LENGTH_LONG).show();
		AlertUtils.openUrlForResult(activity, requestCode, "https://play.google.com/store/account");
    }


    /**
     * Returns false before the first refresh, after a failed setup and after an IapException. A
     * failed query can still leave a partly filled plans map, which this check hides.
     */
    private boolean hasLoadedState() {
        return state != null && state.error == null;
    }

    /**
     * Builds a fresh PlanState from the store, or from debug data when a debug purchase SKU is
     * set. The one-time products queried are the 30-day item plus the current app's remove-ads
     * item; the subscriptions queried are the four listed below.
     */
    private static PlanState buildPlanState(Context context, IapHelper billing) {
        String debugSku = FeatureFlags.instance.getDebugPurchaseSku();
        if (debugSku != null) {
            return createDebugPlanState();
        }


		List<String> productIds = new ArrayList<>(Collections.singletonList(BillingSku._30_DAYS_PERIOD.getProductId()));
		switch (IxnerenAppInfo.getCurrentApp(context)) {
		case SLIDESHOW_MAKER:
			productIds.add(BillingSku.OLD_REMOVE_ADS.getProductId());
			break;
		case COLLAGE_MAKER:
			productIds.add(BillingSku.PCM_REMOVE_ADS.getProductId());
			break;
		default:
			break;
		}

        final List<String> subProductIds = Arrays.asList(
                BillingSku.SUBSCRIPTION_ANNUAL_BILLING.getProductId(),
                BillingSku.SUBSCRIPTION_MONTHLY_BILLING.getProductId(),
                BillingSku.SUBSCRIPTION_MONTHLY_BILLING_SALE_END_2017.getProductId(),
                BillingSku.SUBSCRIPTION_ANNUAL_BILLING_OLD.getProductId()
                );

        PlanState planState = new PlanState();

        try {
            Inventory inventory = billing.queryInventory(productIds, subProductIds);
            // Walks every BillingSku, not only the queried ids. Any SKU without store details is
            // skipped, so plans holds only products the store returned.
            for (BillingSku billingSku : BillingSku.values()) {
                String sku = billingSku.getProductId();
				SkuDetails skuDetails = inventory.getSkuDetails(sku);
				if (skuDetails == null) {
					Logger2.logError(TAG, "Skipping unknown sku: " + sku);
					continue;
				}
				String price = skuDetails.getPrice();
				String title = skuDetails.getTitle();
				String trimmedTitle = title;
				// drop the trailing "(...)" part of the store title
				int p = trimmedTitle.indexOf('(');
				// A title "Pro (App)" becomes "Pro " with its trailing space kept; a title without
				// '(' is unchanged.
				if (p != -1) {
					trimmedTitle = trimmedTitle.substring(0, p);
				}



				PricePlan plan = new PricePlan(
						skuDetails.getSku(),
						trimmedTitle, 
						skuDetails.getDescription(), 
						price, 
						skuDetails.getType(),
						microsToCurrency(skuDetails.getPriceAmountMicros()), 
						skuDetails.getPriceCurrencyCode());

				planState.plans.put(billingSku, plan);

				Purchase purchase = inventory.getPurchase(sku);
				if (purchase != null) {
					DateFormat dateFormat = SimpleDateFormat.getDateTimeInstance();

					// special treatment for remove ads - all we need to do is disable ads
					if (purchase.getSku().equals(BillingSku.OLD_REMOVE_ADS.getProductId()) || purchase.getSku().equals(BillingSku.PCM_REMOVE_ADS.getProductId())) {
						Logger2.logError(TAG, "user has removed ads: " + purchase.getSku() +
								" on: " + formatPurchaseDate(purchase, dateFormat));
						planState.removedAds = true;
					} else { // real plan purchase
						// The first plan purchase found, in BillingSku order, becomes the active
						// plan.
						if (planState.activePlan == null) {
							Logger2.logError(TAG, "user has purchased: " + plan.getSku() +
									" on: " + formatPurchaseDate(purchase, dateFormat));
							planState.activePlan = plan;
							planState.purchase = purchase;
						} else if (planState.activePlan != null) {
							// more than one plan owned: the newer purchase wins
							AppLog.getLogger().logException(new IllegalStateException("User have more than one plan purchased: " +
									"owns: " + planState.activePlan.getSku() +
									" on: " + formatPurchaseDate(planState.purchase, dateFormat) +
									" and " + purchase.getSku() +
									" on: " + formatPurchaseDate(purchase, dateFormat)));

							// Only a strictly newer purchase replaces the active one; a purchase
							// with the same time keeps the one found first.
							if (purchase.getPurchaseTime() > planState.purchase.getPurchaseTime()) {
								Logger2.logError(TAG, "Overriding purchase with newer purchase : " + plan.getSku() +
										" on: " + formatPurchaseDate(purchase, dateFormat));
								planState.activePlan = plan;
								planState.purchase = purchase;
							} else {
								Logger2.logError(TAG, "Not overriding purchased plan of : " +
										planState.activePlan.getSku() + " with: " + purchase.getSku() +
										" as the latter is earlier.");
							}
						}
					}
				}
			}
		} catch (IapException e) {
			// Only IapException is captured into error; any other exception propagates out of
			// refreshPurchases.
			AppLog.getLogger().logException(e);
			planState.error = e;
		}

		return planState;
	}

	private static String formatPurchaseDate(Purchase purchase, DateFormat dateFormat) {
		return dateFormat.format(new Date(purchase.getPurchaseTime()));
	}

	private void clearAdsIfNeeded(Context context) {
        AppSettings appSettings = AppSettings.getInstance(context);
        // Acts once per switch to a paid state: isRatedApp serves as the marker that paid perks
        // were applied, and resetToFree clears it again.
        if (hasLoadedState() && (state.activePlan != null || state.removedAds)) {
            if (!appSettings.isRatedApp()) {
                appSettings.markRatedApp();
                appSettings.setUseHwEncoder(false);
                appSettings.saveAsync();
                AdTypeToggles.disableAll();
                if (listener != null) {
                    listener.onPlansUpdated();
                }
            }
        }
    }

    private void consumeExpiredTrial(final Context context) {

        // Reads state directly; refreshPurchases calls this only after a load without error.
        boolean has30DaysSubscription = state.activePlan != null && state.activePlan.getSku() == BillingSku._30_DAYS_PERIOD;
        boolean purchaseOverride = FeatureFlags.instance.getDebugPurchaseSku() != null;

        // Debug purchases never expire.
        if (!has30DaysSubscription || purchaseOverride) {
            return;
        }
        long expiryMillis = getExpiryMillis();
        long currentTime = System.currentTimeMillis();

        // The test is strictly after expiry, so at exactly the expiry millisecond nothing happens.
        if (currentTime > expiryMillis) {
            AlertUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        // resetToFree runs right after the consume request is issued, without
                        // waiting for onConsumeFinished and whatever its result.
                        billing.consumeProduct(state.purchase, new IapHelper.ConsumeCallback() {
                            @Override
                            public void onConsumeFinished(BillingResult result, Purchase purchase) {
                                // The deactivation is recorded even when the consume fails.
                                UserDataManager.getInstance().onPurchaseDeactivated(purchase);

                                Logger2.logError(TAG, "consume result: " + result);
                                if (result.isFailure()) {
                                    Logger2.logWarning(TAG, "Error consuming");
                                    AppLog.getLogger().logException(new IOException(result.getMessage()));
                                } else {
                                    AnalyticsProvider.getAnalytics().trackEventWithParams(Analytics2.EventType.USER_EVENT,
                                            "consumedProduct", BillingSku._30_DAYS_PERIOD.getProductId());
                                }
                            }
                        });
                        resetToFree(context);
                    } catch (Throwable e) {
                        AppLog.getLogger().logException(e);
                    }
                }
            });
        }
    }

    private void saveSubscriptionState(Context context) {
        // Remove-ads purchases never set state.purchase, so a user who only removed ads is saved
        // with a null SKU and iapUnlocked false.
        String sku = null;
        if (state != null && state.purchase != null) {
            sku = state.purchase.getSku();
        }

        Logger2.logError(TAG, "setting: " + hasPlan() + " " + sku);


        AppSettings settings = AppSettings.getInstance(context);
        settings.setIapUnlocked(hasPlan());
        settings.setSku(sku);
        settings.saveAsync();
    }

    /**
     * Undoes the paid settings from clearAdsIfNeeded. It clears the rated marker and re-enables
     * the hardware encoder unless remove-ads was bought, and it drops HIGH_QUALITY rendering to
     * STANDARD_QUALITY.
     */
    private void resetToFree(Context context) {
        state.activePlan = null;
        state.purchase = null;


        AppSettings settings = AppSettings.getInstance(context);
        if (!state.removedAds) {
            settings.clearRatedApp();
            settings.setUseHwEncoder(true);
        }
        if (settings.getRenderQuality() == VideoQuality.HIGH_QUALITY) {
            settings.setRenderQuality(VideoQuality.STANDARD_QUALITY);
        }
        settings.saveAsync();
    }


    /**
     * One inventory query's result: purchase is the store record behind activePlan, removedAds is
     * tracked apart from plans, and error marks a failed query.
     */
    private static class PlanState {
        PricePlan activePlan;
        Purchase purchase;
        boolean removedAds;
        Map<BillingSku, PricePlan> plans = new HashMap<>();
        Exception error;
    }

    /**
     * Fixed set of four plans; activePlan is null unless the debug SKU maps to one of the four
     * keys put here.
     */
    private static PlanState createDebugPlanState() {
        String debugPurchase = FeatureFlags.instance.getDebugPurchaseSku();
        PlanState state = new PlanState();

        state.plans.put(BillingSku._30_DAYS_PERIOD, new PricePlan(
                BillingSku._30_DAYS_PERIOD.getProductId(),
                "30 Days (debug)", "30 days access to all features. (debug)",
                "$8", "inapp", 8.00, "USD"));

        state.plans.put(BillingSku.OLD_REMOVE_ADS, new PricePlan(
                BillingSku.OLD_REMOVE_ADS.getProductId(),
                "Pro (free upgrade) (debug)", "'Remove Ads' (debug)",
                "$1", "inapp", 1.00, "USD"));

        state.plans.put(BillingSku.SUBSCRIPTION_ANNUAL_BILLING, new PricePlan(
                BillingSku.SUBSCRIPTION_ANNUAL_BILLING.getProductId(),
                "Pro (debug)", "Annual billing (debug)",
                "$3", "subs", 3.00, "USD"));

        state.plans.put(BillingSku.SUBSCRIPTION_MONTHLY_BILLING, new PricePlan(
                BillingSku.SUBSCRIPTION_MONTHLY_BILLING.getProductId(),
                "Pro (debug)", "Monthly billing (debug)",
                "$5", "subs", 5.00, "USD"));

        BillingSku activeBillingSku = BillingSku.fromProductId(debugPurchase);
        state.activePlan = state.plans.get(activeBillingSku);

        if (FeatureFlags.instance.isDebugRemoveAds()) {
            state.removedAds = true;
        }

        return state;
    }

    // key/default-value pairs
    public static String[] getPricingInfoDefaults() {
        return new String[]{
                "smShowPricingInfo2", "false",
                "smShowPricingInfo", "false"
        };
    }

    /**
     * Store prices come in millionths, so 4990000 micros gives 4.99.
     */
    private static double microsToCurrency(long price) {
        return price / 1E6D;
    }

}
