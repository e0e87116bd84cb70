// Stand-in for the Facebook SDK 4 AppEventsLogger (com.facebook.appevents.AppEventsLogger): no
// Facebook server here; app events and purchases are written to the log (android.util.Log).
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Unlike the SDK, nothing reaches Facebook. Each event becomes one log line: the package name, the
 * event name, an optional value, and the parameters in braces.
 */
public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private final String packageName;

    private AppEventsLogger(Context context) {
        packageName = context.getPackageName();
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context);
    }

    public void logEvent(String eventName) {
        log(eventName, null, null);
    }

    public void logEvent(String eventName, double valueToSum) {
        log(eventName, valueToSum, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        log(eventName, null, parameters);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        log(eventName, valueToSum, parameters);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Bundle params = parameters != null ? new Bundle(parameters) : new Bundle();
        params.putString("fb_currency", currency.getCurrencyCode());
        log("fb_mobile_purchase", purchaseAmount.doubleValue(), params);
    }

    private void log(String eventName, Double valueToSum, Bundle parameters) {
        StringBuilder line = new StringBuilder(packageName).append(": ").append(eventName);
        if (valueToSum != null) {
            line.append(" value=").append(valueToSum);
        }
        if (parameters != null) {
            line.append(" {");
            String separator = "";
            for (String key : parameters.keySet()) {
                line.append(separator).append(key).append('=').append(parameters.get(key));
                separator = ", ";
            }
            line.append('}');
        }
        Log.i(TAG, line.toString());
    }
}
