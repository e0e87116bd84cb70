/*
 * Shows an upsell dialog for one restriction and offers the annual subscription at a per-month
 * price. The constructor is private, so callers use show or showWithDismissCallback, which disable
 * dismissal by touching outside and log a shown event. onCreate inflates the layout and starts
 * loadPrices. loadPrices shows a progress view, refreshes purchases through PaywallManager on a
 * background AsyncTask, then fills in or hides the annual row on the UI thread. Each button logs
 * an analytics event tagged with the restriction name before it opens PurchasePlanActivity or
 * dismisses the dialog.
 */
package com.ixneren.slideshow.paywall;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.common.Callbacks;
import com.ixneren.common.Proguard;
import com.ixneren.common.android.Analytics2.EventType;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.photosuite.BillingSku;
import com.ixneren.slideshow.PurchasePlanActivity;
import com.ixneren.slideshow.resources.ResourceIds;

import java.io.IOException;
import java.util.Currency;
import java.util.Locale;

/**
 * A dialog showing what are the benefits of the pro version
 */
public class RestrictionDialog extends Dialog {
	/**
	 * Each constant pairs the string resource shown as the dialog title with a second string id;
	 * NONE stands for a general upsell and has 0 as its second id.
	 */
	public enum Restriction implements Proguard.Keep {
		UNLIMITED_LENGTH(ResourceIds.StringIds.create_longer_movies,ResourceIds.StringIds.paywall_dialog_slideshow_length), 
		ADD_LOGO(ResourceIds.StringIds.add_your_own_logo,ResourceIds.StringIds.paywall_dialog_overlay_and_logo), 
		UNLIMITED_NUMBER_OF_SLIDES(ResourceIds.StringIds.unlimited_number_of_photos_and_videos_per_movie,ResourceIds.StringIds.paywall_dialog_number_of_slides), 
		REMOVE_WATERMARK_AND_TRAILER(ResourceIds.StringIds.remove_watermark_and_ads,ResourceIds.StringIds.paywall_dialog_show_watermark), 
		FULL_HD(ResourceIds.StringIds.export_movies_in_full_hd,ResourceIds.StringIds.paywall_dialog_high_quality), 
		NONE(ResourceIds.StringIds.enjoying_app_name_new,0);

		int title;
		int oldTitle;
		
		Restriction(int title, int oldTitle) {
			this.title = title;
			this.oldTitle = oldTitle;
		}
	};

	/**
	 * The restriction that opened the dialog; it picks the title and the hidden row, and it tags
	 * every analytics event.
	 */
	private Restriction r;
	/**
	 * Set in onCreate before loadPrices runs, because showProgress and hideProgress use it.
	 */
	private View progressLayout;

	private RestrictionDialog(Context context, Restriction restriction) {
		super(context, ResourceIds.Style.FullWithLightDialog);
		r = restriction;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceIds.LayoutResources.sm_dialog_restriction);

		// This lookup must come before loadPrices, which shows this view at once.
		progressLayout = findViewById(ResourceIds.Id.progress_bar_layout);
		loadPrices();

		setTitle(r.title);

		// Hides the layout row for the feature the user just hit. UNLIMITED_LENGTH and
		// UNLIMITED_NUMBER_OF_SLIDES both hide the same unlimited-items row, and NONE hides
		// nothing.
		switch (r) {
		case UNLIMITED_LENGTH:
			findViewById(ResourceIds.Id.layout_unlimited_items).setVisibility(View.GONE);
			break;
		case UNLIMITED_NUMBER_OF_SLIDES:
			findViewById(ResourceIds.Id.layout_unlimited_items).setVisibility(View.GONE);
			break;
		case ADD_LOGO:
			findViewById(ResourceIds.Id.layout_add_logo).setVisibility(View.GONE);
			break;
		case REMOVE_WATERMARK_AND_TRAILER:
			findViewById(ResourceIds.Id.layout_remove_watermark).setVisibility(View.GONE);
			break;
		case FULL_HD:
			findViewById(ResourceIds.Id.layout_hd).setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
		// Opens the plan screen with no preselected product, unlike openPurchasePlan.
		findViewById(ResourceIds.Id.more_plans).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    AnalyticsProvider.getAnalytics().trackEventWithParams(EventType.USER_EVENT, "oneClickAnnualRestrictionDialogMoreClicked", r.name());

				getContext().startActivity(new Intent(getContext(), PurchasePlanActivity.class));
				dismiss();
			}
		});

		findViewById(ResourceIds.Id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                AnalyticsProvider.getAnalytics().trackEventWithParams(EventType.USER_EVENT, "oneClickAnnualRestrictionDialogDismissClicked", r.name());

				dismiss();
			}
		});

		// The center button and the bottom annual row run the same purchase path and differ only
		// in their event names.
		findViewById(ResourceIds.Id.dialog_getit_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                AnalyticsProvider.getAnalytics().trackEventWithParams(EventType.USER_EVENT, "oneClickAnnualRestrictionDialogCenterGetItClicked", r.name());

				openPurchasePlan();
			}
		});

		findViewById(ResourceIds.Id.annual_billing).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                AnalyticsProvider.getAnalytics().trackEventWithParams(EventType.USER_EVENT, "oneClickAnnualRestrictionDialogBottomGetItClicked", r.name());

				openPurchasePlan();
			}
		});
		
		// For NONE, the heading text is replaced with the full-access string.
		if (r == Restriction.NONE) {
			((TextView) findViewById(ResourceIds.Id.dialog_title)).setText(ResourceIds.StringIds.get_full_access);
		}
	}

	private void loadPrices() {
		final PaywallManager manager = PaywallManager.getInstance();

		showProgress();
		// refreshPurchases runs off the main thread; onPostExecute brings the result back to the
		// UI thread, where views may be changed.
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... voids) {
				return manager.refreshPurchases();
			}

			@Override
			protected void onPostExecute(Boolean success) {
				showPrices(success);
			}

			private void showPrices(Boolean success) {
				hideProgress();
				// The monthly figure is the annual amount divided by 12 and printed with two
				// decimals in the default locale. For example, an amount of 29.99 gives 2.499…,
				// which prints as 2.50.
				if (success.booleanValue()) {
					PricePlan annualPlan = PaywallManager.getInstance().getPlans().get(BillingSku.SUBSCRIPTION_ANNUAL_BILLING);
					
					Currency currency = Currency.getInstance(annualPlan.getCurrency());
					String price = String.format(Locale.getDefault(), "%s %.2f / %s", currency.getSymbol()
							, annualPlan.getAmount() / 12.0
							, getContext().getString(ResourceIds.StringIds.month));

					((TextView) findViewById(ResourceIds.Id.annual_billing_title)).setText(ResourceIds.StringIds.get_full_access);
					((TextView) findViewById(ResourceIds.Id.annual_billing_description)).setText(annualPlan.getDescription());
					((TextView) findViewById(ResourceIds.Id.annual_billing_price)).setText(price);
				} else {
					// If the refresh fails, the annual offer row is removed, the failure is logged
					// and a toast is shown, leaving only the other buttons.
					findViewById(ResourceIds.Id.annual_billing).setVisibility(View.GONE);
					AppLog.getLogger().logException(new IOException("could not get prices"));
					Toast.makeText(getContext(), ResourceIds.StringIds.error_accessing_google_play, Toast.LENGTH_LONG).show();
				}
				
				// Asks for a new layout pass, since the texts and visibility inside the main
				// layout have just changed.
				findViewById(ResourceIds.Id.main).requestLayout();
			}
		}.execute();
		
	}

	private void openPurchasePlan() {
		Intent intent = new Intent(getContext(), PurchasePlanActivity.class);
		// Passes the annual product id under "epp", so the plan screen can start from that
		// subscription; the dialog then closes.
		intent.putExtra("epp", BillingSku.SUBSCRIPTION_ANNUAL_BILLING.getProductId());		
		getContext().startActivity(intent);
		dismiss();
	}

	public static void show(Context context, Restriction restriction) {
		// Same as showWithDismissCallback with no listener.
		showWithDismissCallback(context, restriction, null);
	}

	public static void showWithDismissCallback(Context context, Restriction restriction, final Callbacks.Callback<Void> onDismissListener) {
		RestrictionDialog dialog = new RestrictionDialog(context, restriction);
		// The dialog can only be closed through its own buttons or back, not by tapping outside
		// it.
		dialog.setCanceledOnTouchOutside(false);
		if (onDismissListener != null) {
			// Adapts the platform dismiss listener to the Callback, passing null as the Void
			// value; it also runs when a button calls dismiss.
			dialog.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					onDismissListener.onValue(null);
				}
			});
		}
		dialog.show();
		AnalyticsProvider.getAnalytics().trackEventWithParams(EventType.USER_EVENT, "shownOneClickAnnualRestrictionDialog", restriction.name());
	}

	private void showProgress() {
		progressLayout.setVisibility(View.VISIBLE);
	}

	private void hideProgress() {
		progressLayout.setVisibility(View.GONE);
	}

}
