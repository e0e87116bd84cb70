/*
 * Shows the user's account and plan, and offers sign-in, sign-out, password recovery, promo codes,
 * an upgrade screen and subscription cancellation. Each onResume refreshes purchases through
 * PaywallManager on a background thread. On success it redraws the user section and calls
 * showPlan; on failure it finishes with RESULT_CANCELED. Screens are started with request codes
 * 1007 for the upgrade screen, 1008 for plain sign-in and 1009 for sign-in before a promo code.
 * onActivityResult handles the sign-in results before onResume refreshes again, and
 * updateUserSection rebinds the auth button to sign in or sign out whenever the sign-in state may
 * have changed.
 */
package com.ixneren.slideshow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseUser;
import com.ixneren.common.Callbacks;
import com.ixneren.common.DurationFormat;
import com.ixneren.common.android.Analytics2.EventType;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.IxnerenAppInfo;
import com.ixneren.common.android.TextInputDialog;
import com.ixneren.photosuite.BillingSku;
import com.ixneren.slideshow.paywall.DateCodeCheck;
import com.ixneren.slideshow.paywall.FreeTrial;
import com.ixneren.slideshow.paywall.PaywallManager;
import com.ixneren.slideshow.paywall.PricePlan;
import com.ixneren.slideshow.resources.ResourceIds;
import com.ixneren.slideshow.resources.ResourceIds.StringIds;
import com.ixneren.slideshow.users.UserDataManager;

import java.text.DateFormat;
import java.util.Locale;

public class AccountDetailsActivity extends AppCompatActivity {

  private Button promoCodeButton;
  private TextView titleText;
  private TextView descriptionText;
  private TextView endDateText;
  private TextView endDate2Text;
  private TextView cancelSubscriptionView;
  private Button whyUpgradeButton;
  private View progressBar;
  private Button authButton;
  private Button forgotPasswordButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ResourceIds.LayoutResources.sm_activity_account_details);
    
    // The screen is expected only when video is enabled in PaywallManager.
    Logger2.assertTrue(PaywallManager.isVideoEnabled());

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    titleText = (TextView) findViewById(ResourceIds.Id.plan_title);
    descriptionText = (TextView) findViewById(ResourceIds.Id.plan_description);
    endDateText = (TextView) findViewById(ResourceIds.Id.plan_end_date);
    endDate2Text = (TextView) findViewById(ResourceIds.Id.plan_end_date2);
    cancelSubscriptionView = (TextView) findViewById(ResourceIds.Id.cancel_subscription);
    whyUpgradeButton = (Button) findViewById(ResourceIds.Id.why_upgrade_button);

    cancelSubscriptionView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The progress overlay stays until hideProgress runs again, as it does after every
        // purchase refresh in onResume and in onActivityResult.
        showProgress();
        PaywallManager.getInstance().openCancelSubscriptionPage(AccountDetailsActivity.this, 0);

        AnalyticsProvider.getAnalytics().trackEvent(EventType.USER_EVENT, "cancelSubscriptionClicked");        
      }
    });

    whyUpgradeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 1007 has no branch of its own in onActivityResult; on return the plan is redrawn by the
        // refresh in onResume.
        startActivityForResult(new Intent(AccountDetailsActivity.this, PurchasePlanActivity.class),
            1007);

        AnalyticsProvider.getAnalytics().trackEvent(EventType.USER_EVENT, "whyUpgradeClicked");
      }
    });

    promoCodeButton = (Button) findViewById(ResourceIds.Id.promo_code);
    promoCodeButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        final Context context = AccountDetailsActivity.this;
        
        // A promo code is accepted only from a signed-in user; otherwise sign-in starts with
        // request code 1009 and onActivityResult opens the dialog afterwards.
        if (AuthHelper.isSignedIn()) {
          showPromoCodeDialog(context);
        } else {
            // Ask the user to sign in before providing a promo code
            AuthHelper.startSignIn(AccountDetailsActivity.this, 1009);
        }
      }
    });
    
    authButton = (Button) findViewById(ResourceIds.Id.authentication_button);
    forgotPasswordButton = (Button) findViewById(ResourceIds.Id.forgot_my_password_button);
    // Must follow the lookups of authButton and forgotPasswordButton, which updateUserSection
    // uses.
    updateUserSection();

    // Hidden at start; only the cancel-subscription click shows it.
    progressBar = findViewById(ResourceIds.Id.progress_bar_layout);
    hideProgress();
  }

  /**
   * The trimmed code must pass DateCodeCheck.isRecentDateCode. On success the promo is recorded
   * with UserDataManager, AppSettings marks credits purchased and the app rated, turns off the
   * hardware encoder and saves in the background, and the activity finishes. An invalid code shows
   * a toast and tracks failedPromoCode.
   */
  private void showPromoCodeDialog(final Context context) {
    TextInputDialog.showTextInputWithType(context, getString(StringIds.enter_promo_code),
            new Callbacks.Callback<String>() {
          @Override
          public void onValue(String code) {
            if (DateCodeCheck.isRecentDateCode(code.trim())) {
              UserDataManager.getInstance().onPromoCodeActivated();
              AppSettings appSettings = AppSettings.getInstance(context);
              appSettings.markPurchasedCredits();
              appSettings.markRatedApp();
              appSettings.setUseHwEncoder(false);
              appSettings.saveAsync();
              AnalyticsProvider.getAnalytics().trackEvent(EventType.USER_EVENT, "usedPromoCode");
              Toast.makeText(context, StringIds.congratulations, Toast.LENGTH_LONG).show();
              finish();
            } else {
              Toast.makeText(context, StringIds.invalid_code, Toast.LENGTH_LONG).show();
              AnalyticsProvider.getAnalytics().trackEvent(EventType.USER_EVENT, "failedPromoCode");
            }
          }
        }, 2 /* TYPE_CLASS_NUMBER */);
  }

  
  @Override
  protected void onResume() {
    super.onResume();
    final PaywallManager paywallManager = PaywallManager.getInstance();
    
    // refreshPurchases runs off the main thread, and onPostExecute then updates the views on the
    // main thread. This runs on every resume, including returns from sign-in, the upgrade screen
    // and the cancel page.
    AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
      @Override
      protected Boolean doInBackground(Void... params) {
        return checkPurchases();
      }
      
      @Override
      protected void onPostExecute(Boolean result) {
        onPurchasesChecked(result);
      }

      protected Boolean checkPurchases(Void... params) {
        return paywallManager.refreshPurchases();
      }

      protected void onPurchasesChecked(Boolean result) {
        hideProgress();
        updateUserSection();
        
        // A false result means the purchases could not be read; the screen closes with
        // RESULT_CANCELED after the toast.
        if (result) {
          PricePlan price = paywallManager.getActivePlan();
          showPlan(price, paywallManager.hasRemovedAds());
        } else {
          Toast.makeText(AccountDetailsActivity.this, StringIds.error_accessing_google_play, Toast.LENGTH_LONG).show();
          setResult(Activity.RESULT_CANCELED);
          finish();
        }
      }
    };
    
    task.execute();
  }


  /**
   * Listeners are replaced on every call, so the auth button acts on the current state. Signed
   * out: the recovery button is visible, the description is disabled, and the button starts
   * sign-in with 1008. Signed in: recovery is hidden, the email is shown, and the button signs out
   * and calls this method again to switch to the signed-out layout.
   */
  private void updateUserSection() {
      FirebaseUser user = AuthHelper.getCurrentUser();

      TextView userDescriptionView = ((TextView) findViewById(ResourceIds.Id.user_description));
      if (user == null) {
          forgotPasswordButton.setVisibility(View.VISIBLE);
          forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  AuthHelper.showPasswordRecoveryDialog(AccountDetailsActivity.this);
                  AnalyticsProvider.getAnalytics().trackEvent(EventType.USER_EVENT, "recoverPasswordClicked");
              }

          });

          userDescriptionView.setText(StringIds.not_signed_in);
          userDescriptionView.setEnabled(false);

          authButton.setText(StringIds.sign_in);
          authButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  AuthHelper.startSignIn(AccountDetailsActivity.this, 1008);
                  AnalyticsProvider.getAnalytics().trackEvent(EventType.USER_EVENT, "accountDetailsSignInClicked");
              }
          });
      } else {
          forgotPasswordButton.setVisibility(View.GONE);

          userDescriptionView.setText(getString(StringIds.logged_in_as) + ": " + user.getEmail());
          userDescriptionView.setEnabled(true);

          authButton.setText(StringIds.sign_out);
          authButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  AnalyticsProvider.getAnalytics().trackEvent(EventType.USER_EVENT, "accountDetailsSignOutClicked");
                  AuthHelper.signOut(AccountDetailsActivity.this);
                  updateUserSection();
              }
          });
      }

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
    // 1008: sign in, 1009: sign in before entering a promo code
    if (requestCode == 1008) {
        // onSignInResult processes the result before the user section is redrawn from the current
        // user.
        AuthHelper.onSignInResult(this, resultCode, data);
        updateUserSection();
    } else if (requestCode == 1009) {
        // After onSignInResult the promo dialog opens whatever resultCode is; the code itself is
        // judged in the dialog callback.
        AuthHelper.onSignInResult(this, resultCode, data);
      // retry the promo
      showPromoCodeDialog(AccountDetailsActivity.this);
      updateUserSection();
    }

      // Runs for every request code, including 1007 and any other result.
      hideProgress();
  }

  
  /**
   * Paid layout when ads were removed or a plan is active; otherwise one of four free-plan
   * variants, checked in order: promo credits, active free trial, interstitial IAP enabled, plain
   * free plan. Paid with price null means ads were removed without an active plan, so the running
   * app's one-time remove-ads product is shown. Any other app falls back to price, which is null
   * here, so the title shows the Google Play error text.
   */
  private void showPlan(PricePlan price, boolean hasRemovedAds) {
    hideProgress();

    if (hasRemovedAds || price != null) {
    // Not Free Plan
      if (price == null) {
          IxnerenAppInfo app = IxnerenAppInfo.getCurrentApp(getApplicationContext());
          PricePlan activePlan;
          switch(app) {
              case SLIDESHOW_MAKER:
              // Ads were removed without an active plan, show the one-time remove-ads product
              String oneTimeProductId = BillingSku.OLD_REMOVE_ADS.getProductId();
              activePlan = PaywallManager.getInstance().getPlan(oneTimeProductId);
              break;
              case COLLAGE_MAKER:
                  // Same as above but for PCM
                  String pcmProductId = BillingSku.PCM_REMOVE_ADS.getProductId();
                  activePlan = PaywallManager.getInstance().getPlan(pcmProductId);
                  break;
              default:
                  activePlan = price;
                  break;
          }

          if(activePlan != null) {
              titleText.setText(getString(StringIds.plan) + ": " + activePlan.getTitle());
              descriptionText.setText(activePlan.getDescription());
          } else {
              titleText.setText(getString(StringIds.plan) + ": " + getString(StringIds.error_accessing_google_play));
          }

          endDateText.setVisibility(View.GONE);
          endDate2Text.setVisibility(View.GONE);
          cancelSubscriptionView.setVisibility(View.GONE);
          whyUpgradeButton.setVisibility(View.VISIBLE);
      } else {
          titleText.setText(getString(StringIds.plan) + ": " + price.getTitle());
          descriptionText.setText(price.getDescription() + " " + price.getPrice());

          // Subscriptions show the cancel link, and the 30-day pass shows its end date; any other
          // SKU leaves the four views as they were.
          switch (price.getSku()) {
              case SUBSCRIPTION_ANNUAL_BILLING:
              case SUBSCRIPTION_MONTHLY_BILLING:
              case SUBSCRIPTION_MONTHLY_BILLING_SALE_END_2017:
              case SUBSCRIPTION_ANNUAL_BILLING_OLD:
                  endDateText.setVisibility(View.GONE);
                  endDate2Text.setVisibility(View.GONE);
                  cancelSubscriptionView.setVisibility(View.VISIBLE);
                  whyUpgradeButton.setVisibility(View.GONE);
                  break;
              case _30_DAYS_PERIOD: {
                  DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                  long endTime = PaywallManager.getInstance().getExpiryMillis();
                  // Remaining time is expiry minus now. Example: an expiry 36 hours ahead is
                  // formatted by DurationFormat from 129,600,000 ms, followed by the expiry's
                  // short date in parentheses.
                  String endsIn = DurationFormat.format(Locale.getDefault(), endTime - System.currentTimeMillis()) + " ("
                          + dateFormat.format(Long.valueOf(endTime)) + ")";
                  endDateText.setText(getString(StringIds.ends) + " " + endsIn);
                  endDateText.setVisibility(View.VISIBLE);
                  endDate2Text.setVisibility(View.VISIBLE);
                  cancelSubscriptionView.setVisibility(View.GONE);
                  whyUpgradeButton.setVisibility(View.GONE);
                  break;
              }
              default:
                  break;
          }
      }
    } else {
    // free plan
          if (AppSettings.getInstance(this).hasPurchasedCredits()) {
            // Promo credits are the only case in showPlan that hides the promo button.
            titleText.setText(StringIds.has_promo_code);
            descriptionText.setText(StringIds.good_forever);
            whyUpgradeButton.setVisibility(View.GONE);
            promoCodeButton.setVisibility(View.GONE);
          } else if (FreeTrial.isFreeTrialActive(this)){
            titleText.setText(StringIds.free_trial);
            descriptionText.setText(getString(StringIds.free_trial_ends_in, FreeTrial.getFreeTrialDaysLeft(this)));
            whyUpgradeButton.setVisibility(View.VISIBLE);
          } else if (AppSettings.getInstance(this).isInterstitialIapEnabled()) {
              titleText.setText(StringIds.free_trial);
              descriptionText.setText(StringIds.good_for_one_year);
              whyUpgradeButton.setVisibility(View.GONE);
          } else {
            titleText.setText(ResourceIds.StringIds.free_plan_title);
            String description = getString(ResourceIds.StringIds.free_plan_description);
            // Example: the plain free-plan text becomes that text plus ". " plus the trial-ended
            // text once FreeTrial reports the trial over.
            if (FreeTrial.isTrialEnded(this)) {
              description +=  ". " + getString(ResourceIds.StringIds.free_trial_ended);
            }
            descriptionText.setText(description);
            whyUpgradeButton.setVisibility(View.VISIBLE);
          }
          // These three views are hidden for every free-plan variant.
          endDateText.setVisibility(View.GONE);
          endDate2Text.setVisibility(View.GONE);
          cancelSubscriptionView.setVisibility(View.GONE);
    }


  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
    // Up navigation just finishes this activity.
    case android.R.id.home:
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  private void showProgress() {
    progressBar.setVisibility(View.VISIBLE);
  }

  private void hideProgress() {
    progressBar.setVisibility(View.GONE);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Analytics sessions begin in onStart and end in onStop, after the superclass call in both.
    AnalyticsProvider.getAnalytics().startSession(this);
  }
  
  @Override
  protected void onStop() {
    super.onStop();
    AnalyticsProvider.getAnalytics().endSession(this);
  }
}
