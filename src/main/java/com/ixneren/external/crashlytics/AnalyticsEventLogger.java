/*
 * Sends each analytics call to two backends: Crashlytics Answers events and Facebook app events,
 * with a new AppEventsLogger made per call. Each method fills the matching Answers event first,
 * then a Facebook event with the standard fb_ parameter names. logShare goes only to Answers.
 * CrashReporter.init installs this class as the Analytics logger.
 */
package com.ixneren.external.crashlytics;

import android.content.Context;
import android.os.Bundle;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.RatingEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.facebook.appevents.AppEventsLogger;
import com.ixneren.common.android.AnalyticsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class AnalyticsEventLogger implements AnalyticsLogger {

  @Override
  public void logContentView(Context context, String contentType, String contentId, String contentName) {
    ContentViewEvent contentViewEvent = new ContentViewEvent()
      .putContentName(contentName)
      .putContentType(contentType);
    // A null contentId is left off the Answers event rather than set.
    if (contentId != null) {
      contentViewEvent.putContentId(contentId);
    }
    Answers.getInstance().logContentView(contentViewEvent);

    AppEventsLogger logger = AppEventsLogger.newLogger(context);
    Bundle params = new Bundle();
    params.putString("fb_content_type", contentType);
    params.putString("fb_content_id", contentName);
    logger.logEvent("fb_mobile_content_view", params);
  }

  @Override
  public void logShare(String method, String contentType) {
    ShareEvent shareEvent = new ShareEvent().putMethod(method);
    // A null contentType is likewise left off.
    if (contentType != null) {
      shareEvent.putContentType(contentType);
    }
    Answers.getInstance().logShare(shareEvent);
  }

  @Override
  public void logQuery(Context context, String query) {
    Answers.getInstance().logSearch(new SearchEvent().putQuery(query));
    AppEventsLogger logger = AppEventsLogger.newLogger(context);
    Bundle params = new Bundle();
    params.putString("fb_search_string", query);
    logger.logEvent("fb_mobile_search", params);
  }

  @Override
  public void logRating(Context context, int ratingValue, String contentType) {
    Answers.getInstance().logRating(new RatingEvent().putRating(ratingValue).putContentType(contentType));
    AppEventsLogger logger = AppEventsLogger.newLogger(context);
    Bundle params = new Bundle();
    params.putString("fb_content_type", contentType);
    // The rating is passed as the Facebook event's value to sum, with the content type as a
    // parameter.
    logger.logEvent("fb_mobile_rate", ratingValue, params);
  }

  @Override
  public void logPurchase(Context context, String contentName, String contentType, double priceInCurrency, String currencySymbol) {
    // BigDecimal.valueOf uses the double's string form, so 0.99 stays 0.99. Currency.getInstance
    // needs an ISO 4217 code such as "USD"; a sign like "$" throws IllegalArgumentException before
    // either event is logged.
    Answers.getInstance().logPurchase(new PurchaseEvent()
      .putItemPrice(BigDecimal.valueOf(priceInCurrency))
      .putCurrency(Currency.getInstance(currencySymbol))
      .putItemType(contentType)
      .putItemId(contentName)
      .putSuccess(true));
    AppEventsLogger logger = AppEventsLogger.newLogger(context);
    Bundle params = new Bundle();
    params.putString("fb_content_type", contentType);
    params.putString("fb_content_id", contentName);
    logger.logPurchase(BigDecimal.valueOf(priceInCurrency), Currency.getInstance(currencySymbol), params);
  }

  @Override
  public void logLogin(Context context, String loginMethod) {
    // Success is always reported as true; on the Facebook side this is logged as a completed
    // registration.
    Answers.getInstance().logLogin(new LoginEvent().putSuccess(true).putMethod(loginMethod));
    AppEventsLogger logger = AppEventsLogger.newLogger(context);
    Bundle params = new Bundle();
    params.putString("fb_registration_method", loginMethod);
    logger.logEvent("fb_mobile_complete_registration", params);
  }
}
