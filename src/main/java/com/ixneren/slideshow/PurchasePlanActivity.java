/*
 * A plan-picker screen that refreshes the paywall's purchases and prices on every resume, shows
 * annual, monthly and single-period plans with drawn ribbon labels, and starts a purchase when one
 * is tapped. A caller can instead pass a plan id in the "epp" extra to skip the picker and go
 * straight into the purchase flow. Purchase, post-purchase sign-in and pre-trial sign-in each run
 * through their own request code, and onActivityResult routes each result back. Every outcome ends
 * through finishWithResult, which reports RESULT_OK or RESULT_CANCELED to the caller.
 */
package com.ixneren.slideshow;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.ui.auth.IdpResponse;
import com.ixneren.common.android.Analytics;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.Analytics2;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.android.billing.BillingClient;
import com.ixneren.common.android.billing.BillingResult;
import com.ixneren.common.android.billing.Purchase;
import com.ixneren.photosuite.BillingSku;
import com.ixneren.slideshow.paywall.FreeTrial;
import com.ixneren.slideshow.paywall.PaywallManager;
import com.ixneren.slideshow.paywall.PricePlan;
import com.ixneren.slideshow.resources.ResourceIds.Id;
import com.ixneren.slideshow.resources.ResourceIds.LayoutResources;
import com.ixneren.slideshow.resources.ResourceIds.StringIds;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class PurchasePlanActivity extends AppCompatActivity implements View.OnClickListener {
	// the sale is active between midnight of the start date and midnight of the end date
	public static String saleStartDate = "2017-11-21";
	public static String saleEndDate = "2018-01-15";
	
	private static final String TAG = PurchasePlanActivity.class.getSimpleName();

	private ImageView bestValueImage;

	private ImageView saleImage;

	private View progressBarLayout;

	/**
	 * Set only when the "epp" extra is present; it hides the picker and makes a failed or
	 * cancelled purchase close the screen.
	 */
	private boolean withNoUi;
	/**
	 * Computed once in onCreate, and only in picker mode, so in no-UI mode it stays false;
	 * showPlanPrices and onClick both read it to pick the same monthly SKU.
	 */
	private boolean saleActive;

	public static boolean isSaleActive() {
		// SimpleDateFormat uses the device's default time zone, so the window opens and closes at
		// local midnight.
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		Date startDate;
		Date endDate;
		boolean result = false;
		try {
			startDate = sdf.parse(saleStartDate);
			endDate = sdf.parse(saleEndDate);
			
			long now = System.currentTimeMillis();

			// Both bounds are inclusive millisecond comparisons against the parsed dates.
			result = now >= startDate.getTime() && now <= endDate.getTime();
		} catch (ParseException e) {
			Logger2.failAssertion(e.getMessage());
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.sm_activity_purchase_plan);
		
		// The screen expects the paywall to have video enabled before it is opened.
		Logger2.assertTrue(PaywallManager.isVideoEnabled());
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		setTitle(getString(StringIds.app_name)+" - "+getString(StringIds.title_activity_purchase_plan_suffix));

		progressBarLayout = findViewById(Id.progress_bar_layout);

		// A non-null "epp" extra selects no-UI mode: the given plan id goes straight to
		// startPurchase without being checked against the plans.
		if (getIntent().getStringExtra("epp") != null) {
			final String plan = getIntent().getStringExtra("epp");
			withNoUi = true;
			actionBar.hide();
			startPurchase(plan);

			findViewById(Id.scroll_view_layout).setVisibility(View.GONE);
		} else {
			findViewById(Id.compare_plans).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(PurchasePlanActivity.this, PlanComparisonActivity.class));
					AnalyticsProvider.getAnalytics().trackEvent(Analytics2.EventType.USER_EVENT, "planComparisonClicked");
				}
			});
			findViewById(Id.annual_billing).setOnClickListener(this);
			findViewById(Id.monthly_billing).setOnClickListener(this);
			findViewById(Id.single_period).setOnClickListener(this);
			final View freeTrialView = findViewById(Id.free_trial);
			// Free-trial availability is checked off the main thread; the trial button only gets a
			// click listener when it is available and is hidden otherwise.
			new AsyncTask<Void, Void, Boolean>() {
				@Override
			    protected Boolean doInBackground(Void... voids) {
			        Logger2.markTrace();
			        return FreeTrial.isFreeTrialAvailable(PurchasePlanActivity.this);
			    }
				
				@Override
				protected void onPostExecute(Boolean result) {
				    if (result) {
	                    freeTrialView.setOnClickListener(PurchasePlanActivity.this);
	                } else {
	                    freeTrialView.setVisibility(View.GONE);
	                }
				}
			}.execute();
			
			saleActive = isSaleActive();

			bestValueImage = (ImageView) findViewById(Id.best_value_image);
			// drawRibbon sizes its bitmap from the measured width of the annual billing view,
			// which is zero before layout and would make Bitmap.createBitmap throw, so drawing
			// waits for the first global layout and then unregisters so the bitmap is built once.
			bestValueImage
					.getViewTreeObserver()
					.addOnGlobalLayoutListener(
							new ViewTreeObserver.OnGlobalLayoutListener() {

								@Override
								public void onGlobalLayout() {
									bestValueImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
									drawRibbon(
											bestValueImage,
											getResources()
													.getString(
															StringIds.best_value));
								}
							});
			
			if (saleActive) {
				saleImage = (ImageView) findViewById(Id.sale_image);
				saleImage.setVisibility(View.VISIBLE);
				
				saleImage
				.getViewTreeObserver()
				.addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {

							@Override
							public void onGlobalLayout() {
								drawRibbon(
										(ImageView)findViewById(Id.sale_image),
										getResources()
												.getString(
														StringIds.sale));
								
								View monthlyBillingView = findViewById(Id.monthly_billing); 
								LinearLayout.LayoutParams monthlyLp = (LinearLayout.LayoutParams)monthlyBillingView.getLayoutParams();
								// Centers the sale ribbon over the monthly card: with a left
								// margin of 20 and width 300 the center is 170, and a 240-wide
								// ribbon gets a left margin of 170 - 120 = 50.
								int center = monthlyLp.leftMargin + (monthlyBillingView.getWidth() / 2);
								FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)saleImage.getLayoutParams();
								lp.leftMargin = center - (saleImage.getWidth() / 2);
							}
						});
			}

		}

	}

	/**
	 * Called from onResume only after refreshPurchases succeeds; each SKU looked up here is
	 * expected to be in the plan map.
	 */
	private void showPlanPrices() {
		Map<BillingSku, PricePlan> plans = PaywallManager.getInstance().getPlans();

		PricePlan annual = plans.get(BillingSku.SUBSCRIPTION_ANNUAL_BILLING);
		// The annual plan is shown as a monthly figure with two decimals: an amount of 29.99
		// becomes 2.4991…, printed as the currency symbol followed by 2.50 and the month label.
		String annualBillingPriceText = String.format(Locale.getDefault(),
				"%s %.2f / %s", Currency.getInstance(annual.getCurrency())
						.getSymbol(), annual.getAmount() / 12.0,
				getString(StringIds.month));

		((TextView) findViewById(Id.annual_billing_title)).setText(annual
				.getTitle());
		((TextView) findViewById(Id.annual_billing_description)).setText(annual
				.getDescription());
		((TextView) findViewById(Id.annual_billing_price))
				.setText(annualBillingPriceText);

		PricePlan monthly = plans
				.get(BillingSku.SUBSCRIPTION_MONTHLY_BILLING);
		
		// Swaps in the sale SKU so the displayed monthly price matches the SKU onClick will buy.
		if (saleActive) {
			monthly = plans
				.get(BillingSku.SUBSCRIPTION_MONTHLY_BILLING_SALE_END_2017);
		}
		String monthlyBillingPriceText = String.format(Locale.getDefault(),
				"%s %.2f / %s", Currency.getInstance(monthly.getCurrency())
						.getSymbol(), monthly.getAmount(),
				getString(StringIds.month));

		((TextView) findViewById(Id.monthly_billing_title)).setText(monthly
				.getTitle());
		((TextView) findViewById(Id.monthly_billing_description))
				.setText(monthly.getDescription());
		((TextView) findViewById(Id.monthly_billing_price))
				.setText(monthlyBillingPriceText);

		// The single-period price uses the plan's own preformatted price string, not the amount
		// and currency.
		PricePlan singlePeriod = plans.get(BillingSku._30_DAYS_PERIOD);
		((TextView) findViewById(Id.single_period_title)).setText(singlePeriod
				.getTitle());
		((TextView) findViewById(Id.single_period_description))
				.setText(singlePeriod.getDescription());
		((TextView) findViewById(Id.single_period_price))
				.setText(singlePeriod.getPrice());
	}

	@Override
	public void onClick(View view) {
	    int id = view.getId();
		// plan stays null only on paths that return before startPurchase, so startPurchase always
		// gets a product id from here.
		String plan = null;

		if (id == Id.annual_billing) {
			plan = BillingSku.SUBSCRIPTION_ANNUAL_BILLING.getProductId();

		} else if (id == Id.monthly_billing) {
			
			if (saleActive) {
				plan = BillingSku.SUBSCRIPTION_MONTHLY_BILLING_SALE_END_2017.getProductId();
			} else {
				plan = BillingSku.SUBSCRIPTION_MONTHLY_BILLING.getProductId();
			}

		} else if (id == Id.single_period) {
			plan = BillingSku._30_DAYS_PERIOD.getProductId();

		} else if (id == Id.free_trial) {
		    // The trial is not a purchase, so it returns early and skips the planClicked event and
		    // startPurchase.
		    AnalyticsProvider.getAnalytics().trackEvent(Analytics2.EventType.USER_EVENT, "trialClicked");
		    showFreeTrialDialog();
		    return;
		} else {
			return;
		}
		
		AnalyticsProvider.getAnalytics().trackEventWithParams(Analytics2.EventType.USER_EVENT, "planClicked", plan);

		startPurchase(plan);
	}

	private void startPurchase(String plan) {
		try {
			// Request code 1008 ties the billing flow's result to onActivityResult, which hands it
			// back to PaywallManager, and that in turn calls this listener.
			PaywallManager.getInstance().purchase(this, 1008, plan, new PaywallManager.PurchaseListener() {

				@Override
				public void onPurchaseSucceeded(Purchase purchase) {

					final PurchasePlanActivity activity = PurchasePlanActivity.this;
					PricePlan pricePlan = PaywallManager.getInstance().getPlan(purchase.getSku());

					final Analytics2 analytics = AnalyticsProvider.getAnalytics();

					analytics.trackEventWithParams(Analytics2.EventType.USER_EVENT, "purchaseOfPlan", purchase.getSku());
					analytics.trackEventWithParams(Analytics2.EventType.USER_EVENT, "purchaseNumDaysSinceInstall", String.valueOf(
							AlertUtils.getDaysSinceInstall(activity)));
					analytics.trackEventWithParams(Analytics2.EventType.USER_EVENT, "purchaseNumDaysSinceUpgrade", String.valueOf(
							AlertUtils.getDaysSinceLastUpdate(activity)));
					// Read before anything else changes trial state, so it records whether the
					// purchase was made while a trial was running.
					boolean wasInTrialPeriod = FreeTrial.isFreeTrialActive(PurchasePlanActivity.this);
					analytics.trackEventWithParams(Analytics2.EventType.USER_EVENT, "purchaseWasInTrialPeriod", String.valueOf(wasInTrialPeriod));
					analytics.trackEventWithParams(Analytics2.EventType.USER_EVENT, "purchaseNumDocs", String.valueOf(
							SlideshowStorage.countSlideshows(activity, null)));
					if (wasInTrialPeriod) {
						analytics.trackEventWithParams(Analytics2.EventType.USER_EVENT, "purchaseNumDaysSinceTrialActivation", String.valueOf(
								FreeTrial.getFreeTrialDaysUsed(PurchasePlanActivity.this)));
					}
					analytics.trackEventWithParams(Analytics2.EventType.USER_EVENT, "purchaseWithNoUI", String.valueOf(withNoUi));

					Analytics.getLogger().logPurchase(
							activity,
							purchase.getSku(),
							pricePlan.getType().getValue(),
							pricePlan.getAmount(),
							pricePlan.getCurrency());

					// The purchase marks the app as rated and turns off the hardware encoder
					// setting, then saves settings asynchronously.
					AppSettings appSettings = AppSettings.getInstance(activity);
					appSettings.markRatedApp();
					appSettings.setUseHwEncoder(false);
					appSettings.saveAsync();

					// A signed-out buyer gets a non-cancelable dialog: OK starts sign-in under
					// request code 1007, and Cancel finishes with success because the purchase
					// already went through.
					if (!AuthHelper.isSignedIn()) {
						new AlertDialog.Builder(activity).setMessage(StringIds.sign_in_request)
								.setPositiveButton(android.R.string.ok,
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												analytics.trackEvent(Analytics2.EventType.USER_EVENT, "startedPostPurchaseSignInFlow");
												AuthHelper.startSignIn(
														activity,
														1007);
											}
										})
								.setNegativeButton(StringIds.cancel,
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												analytics.trackEvent(Analytics2.EventType.USER_EVENT, "declinedPostSignInRequest");
												finishWithResult(true);
											}
										}).setCancelable(false).show();
					} else {
						finishWithResult(true);
					}
				}
				
				@Override
				public void onPurchaseFailed(BillingResult result) {
				    // -1005: the user cancelled the purchase
				    if (result.getResponse() != -1005) {
    					AnalyticsProvider.getAnalytics().trackEventWithParams(Analytics2.EventType.USER_EVENT, "purchaseFailed", String.valueOf(result.getResponse()));
    					PaywallManager.showErrorDialog(PurchasePlanActivity.this, result, null);
				    }  else {
				        AnalyticsProvider.getAnalytics().trackEventWithParams(Analytics2.EventType.USER_EVENT, "purchaseCancelled", String.valueOf(result.getResponse()));
				    }

					// In no-UI mode there is no picker to return to, so a failure or cancellation
					// closes the screen; in picker mode the user stays and can choose again.
					if (withNoUi) {
					    finishWithResult(false);
					}
				}
				
			});
		} catch (BillingClient.BillingException e) {
			// A BillingException from starting the purchase is reported as an operation already in
			// progress, and the activity stays open.
			Toast.makeText(PurchasePlanActivity.this,
					StringIds.operation_already_in_progress, Toast.LENGTH_LONG)
					.show();
		}
		
	}

	/**
	 * Activating the trial needs a signed-in user; a signed-out user is sent to sign-in under
	 * request code 1010, and activation resumes from onActivityResult.
	 */
	public void showFreeTrialDialog() {
		
				new AlertDialog.Builder(this).setTitle(StringIds.free_trial).setMessage(StringIds.free_trial_description)
                        .setPositiveButton(StringIds.activate, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if (!AuthHelper.isSignedIn()) {
                                        AuthHelper.startSignIn(PurchasePlanActivity.this, 1010);
                                } else {
                                        activateFreeTrial();
                                }
                            }
                        }).setNegativeButton(StringIds.no_thanks, null).show();
		
	}

	@Override
	protected void onActivityResult(int request, int result, Intent data) {
		super.onActivityResult(request, result, data);

		// 1007 is the post-purchase sign-in; a failed sign-in goes through handleSignInResponse,
		// which can finish with RESULT_CANCELED even though the purchase succeeded.
		if (request == 1007) {
			AnalyticsProvider.getAnalytics().trackEventWithParams(Analytics2.EventType.USER_EVENT, "signedInAfterPurchase", result == Activity.RESULT_OK ? "success" : "failure");
			if (result == Activity.RESULT_OK) {
				Logger2.logError(TAG, "user signed in");
				finishWithResult(true);
			} else {
				handleSignInResponse(data);
			}

		} else if (request == 1008) {
			PaywallManager.getInstance().onActivityResult(
					1008, result, data);
		} else if (request == 1010) {
            AnalyticsProvider.getAnalytics().trackEventWithParams(Analytics2.EventType.USER_EVENT, "signedInBeforeTrialActivation", result == Activity.RESULT_OK ? "success" : "failure");
            if (result == Activity.RESULT_OK) {
                activateFreeTrial();
            } else {
                handleSignInResponse(data);
            }
        }
	}
	
	/**
	 * Starts the trial, confirms it with a toast and closes with RESULT_OK.
	 */
	private void activateFreeTrial() {
		FreeTrial.startFreeTrial(PurchasePlanActivity.this);
		showToast(StringIds.free_trial_activated);
		finishWithResult(true);
	}

	/**
	 * A null response is treated as the user backing out. Error codes 10 and 20 each show a
	 * message and finish cancelled, while any other code leaves the activity open.
	 */
	private void handleSignInResponse(Intent data) {
		IdpResponse response = IdpResponse.fromResultIntent(data);	
		if (response == null) { // user pressed back
			showToast(StringIds.sign_in_cancelled);
			finishWithResult(false);
			return;
		}

		// 10: no network
		if (response.getErrorCode() == 10) {
			showToast(StringIds.no_internet_connection);
			finishWithResult(false);
			return;
		}

		// 20: unknown error
		if (response.getErrorCode() == 20) {
			showToast(StringIds.unknown_error);
			finishWithResult(false);
			return;
		}
	}

	private void showToast(int stringId) {
		Toast.makeText(this, stringId, Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The Up button closes with RESULT_CANCELED instead of navigating to a parent activity.
		if (item.getItemId() == android.R.id.home) {
			finishWithResult(false);
		} else {
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with endSession in onStop so each visible period is one analytics session.
		AnalyticsProvider.getAnalytics().startSession(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		final PaywallManager paywallManager = PaywallManager.getInstance();
		
		// Purchases are refreshed on every resume, including on return from the billing or sign-in
		// flows, and the progress overlay covers the screen until the background call finishes.
		showProgress();
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... voids) {
				return paywallManager.refreshPurchases();
		    }
			
			@Override
			protected void onPostExecute(Boolean success) {
				hideProgress();
				if (success) {
					PurchasePlanActivity.this.showPlanPrices();
				} else {
					// Without refreshed purchases there are no prices to show, so the screen shows
					// an error and closes cancelled.
					showToast(StringIds.error_accessing_google_play);
					setResult(RESULT_CANCELED);
					finishWithResult(false);
				}
			}
	    }.execute();
	}

	@Override
	protected void onStop() {
		super.onStop();
		AnalyticsProvider.getAnalytics().endSession(this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Draws a red rounded label with a white inner frame and centered, bold, horizontally
	 * condensed uppercase text, then sets it as the view's image with the view's width set to 80%
	 * of the ribbon width.
	 */
	private void drawRibbon(ImageView view, String text) {

		int ribbonWidth = findViewById(Id.annual_billing).getWidth();
		// With a 48 dp height at density 2 (96 px), rounding is 5.76 px, the white stroke 2.88 px
		// and the starting font size 86.4 px.
		int ribbonHeight = DisplayUtil.dpToPx(this, 48);

		Bitmap bitmap = Bitmap.createBitmap(ribbonWidth, ribbonHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		paint.setColor(0xffca0202);
		paint.setStyle(Style.FILL);
		float rounding = ribbonHeight * 0.06f;
		canvas.drawRoundRect(new RectF(1, 1, ribbonWidth - 1, ribbonHeight - 1),
				rounding, rounding, paint);

		paint.setColor(Color.WHITE);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(rounding * 0.5f);

		canvas.drawRect(rounding, rounding, ribbonWidth - rounding, ribbonHeight
				- rounding, paint);

		text = text.toUpperCase(Locale.getDefault());

		paint.setStyle(Style.FILL);
		float fontSize = ribbonHeight * 0.9f;
		paint.setTextSize(fontSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextScaleX(0.7f);

		float textWidth = TextLayoutUtils.measureTextWidth(text, paint);
		float maxFontWidth = ((float) ribbonWidth) * 0.8f;
		// Shrinks the font in proportion so the text fits 80% of the ribbon width: on a 400 px
		// ribbon the limit is 320, and 400 px of text scales the font by 320 / 400 = 0.8.
		if (textWidth > maxFontWidth) {
			paint.setTextSize(fontSize * (maxFontWidth / textWidth));
		}

		float x = TextLayoutUtils.getAlignedX(0, ribbonWidth,
				TextLayoutUtils.HorizontalAlignment.CENTER, paint, text);
		float y = TextLayoutUtils.getAlignedY(0, ribbonHeight,
				TextLayoutUtils.VerticalAlignment.CENTER, paint);

		canvas.drawText(text, x, y, paint);

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
		// The layout params are changed in place; the bitmap itself keeps the full ribbon width.
		params.width = (int) maxFontWidth;
		view.setImageBitmap(bitmap);
	}

	private void showProgress() {
		progressBarLayout.setVisibility(View.VISIBLE);
	}

	private void hideProgress() {
		progressBarLayout.setVisibility(View.GONE);
	}

	/**
	 * The single exit path: it maps the flag to RESULT_OK or RESULT_CANCELED for the caller before
	 * finishing.
	 */
	private void finishWithResult(boolean successful) {
		if (successful) {
			setResult(Activity.RESULT_OK);
		} else {
			setResult(Activity.RESULT_CANCELED);
		}
		finish();
	}

}
