/*
 * Shows a one-time what's-new screen for the current release and records that it was seen.
 * shouldShow allows it only up to the release time parsed in the static block, only while
 * AppSettings has not stored the shown flag, and only in the slideshow app, unless the debug flag
 * forces it; showIfNeeded launches the screen on that answer. onCreate saves the shown flag, fills
 * the title, rewrites DATE: labels into month names and starts a pulsing scale on the stickers
 * icon.
 */
package com.ixneren.slideshow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.ixneren.common.android.Analytics2;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.ColorPickerImageView;
import com.ixneren.common.android.FeatureFlags;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.IxnerenAppInfo;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.slideshow.resources.ResourceIds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

public class WhatsNewActivity extends Activity {
  /**
   * AppSettings uses this as the preference key for the shown flag, so changing it makes the
   * screen eligible again for users who saw an earlier one.
   */
  public static String whatsNewId = "wn0008";
  public static String releaseDate = "2018-03-01";
  public static long releaseTimeMillis= 0;
  private static final String TAG = "WhatsNewActivity";

  static {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    try {
      // Parsed as midnight in the device's default time zone, which SimpleDateFormat uses unless
      // told otherwise.
      releaseTimeMillis = sdf.parse(releaseDate).getTime();
    } catch (ParseException e) {
      Logger2.failAssertion(e.getMessage());
      // With 0 the release time is already past, so shouldShow is false outside debug and every
      // date label is blanked.
      releaseTimeMillis = 0;
    }
  }

  private class PulseInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
      // From 0.4 on the output is 0, which leaves the icon at normal size, so each 1000 ms cycle
      // pulses for 400 ms and rests for 600 ms.
      if (t >= 0.4f) {
        return 0f;
      }
      // Taking the distance from 0.2 mirrors the curve around 0.2; t = 0 and t = 0.4 both give
      // 0.2, so the two branches meet at the cutoff.
      float t2 = Math.abs(0.2f - t);
      return Interpolation.remap(0, 0.2f, t2, 1f, 0f);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(ResourceIds.LayoutResources.activity_whats_new);

    AppSettings appSettings = AppSettings.getInstance(this);
    // The flag is set in memory first, so shouldShow sees it at once while the write happens on a
    // background thread.
    if (!appSettings.isWhatsNewShown()) {
      appSettings.markWhatsNewShown();
      appSettings.saveAsync();
    }

    String appName = getString(ResourceIds.StringIds.app_name);
    String titleText = getString(ResourceIds.StringIds.whats_new_title, appName);
    TextView titleTextView = (TextView) findViewById(ResourceIds.Id.whats_new_title);
    titleTextView.setText(titleText);

    View bodyContainer = findViewById(ResourceIds.Id.whats_new_body_container);
    updateDateLabels(bodyContainer);

    View okView = findViewById(ResourceIds.Id.ok);
    okView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    Animation scaleAnimation = new ScaleAnimation(1f, 1.15f, 1f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);
    scaleAnimation.setDuration(1000);
    scaleAnimation.setRepeatCount(Animation.INFINITE);
    scaleAnimation.setInterpolator(new PulseInterpolator());

    View animatedStickersIconView = findViewById(ResourceIds.Id.whats_new_animated_stickers_icon);
    animatedStickersIconView.startAnimation(scaleAnimation);

    ColorPickerImageView colorPickerImageView = (ColorPickerImageView) findViewById(ResourceIds.Id
        .whats_new_color_picker);
    colorPickerImageView.setColor(0xFFFFFF00);
  }

  public static boolean showIfNeeded(Context context) {
    if (shouldShow(context)) {
      launch(context);
      return true;
    }

    return false;
  }

  public static boolean shouldShow(Context context) {
    AppSettings appSettings = AppSettings.getInstance(context);
    // The debug flag skips every other condition; otherwise the time test is inclusive, so the
    // screen can still show at exactly the release time.
    return FeatureFlags.debug.isEnabled() || (!appSettings.isWhatsNewShown() && (System.currentTimeMillis() <=
        releaseTimeMillis) && IxnerenAppInfo.getCurrentApp(context) == IxnerenAppInfo.SLIDESHOW_MAKER);
  }

  public static void launch(Context context) {
    Intent intent = new Intent(context, WhatsNewActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onStart() {
    super.onStart();
    Analytics2 analytics = AnalyticsProvider.getAnalytics();
    analytics.startSession(this);
  }

  @Override
  protected void onStop() {
    Analytics2 analytics = AnalyticsProvider.getAnalytics();
    analytics.endSession(this);
    super.onStop();
  }

  /**
   * Walks the view tree recursively; only TextViews whose text begins with DATE: are changed, and
   * the prefix is removed.
   */
  private void updateDateLabels(View view) {
    if (view instanceof TextView) {
      TextView tv = (TextView) view;
      String text = tv.getText().toString();
      if (text.startsWith("DATE:")) {
        text = text.substring(5);
        // A one- or two-digit month becomes its full name in the device locale, so DATE:3 gives
        // the name of March. A month followed by a dash and four digits keeps those digits after
        // the name, and any other text after the prefix is left as it is.
        if (text.matches("\\d|\\d\\d")) {
          int month = Integer.parseInt(text, 10);
          // Year 1 and noon are placeholders because only the month name is read; the month is
          // one-based in the label but zero-based in GregorianCalendar.
          GregorianCalendar c = new GregorianCalendar(1, month-1, 1, 12, 0);
          text = c.getDisplayName(GregorianCalendar.MONTH, GregorianCalendar.LONG,
              Locale.getDefault());
        } else if (text.matches("(\\d|\\d\\d)-\\d{4}")){
          int dashIndex = text.indexOf('-');
          int month = Integer.parseInt(text.substring(0, dashIndex), 10);
          GregorianCalendar c = new GregorianCalendar(1, month-1, 1, 12, 0);
          String monthName = c.getDisplayName(GregorianCalendar.MONTH, GregorianCalendar.LONG,
              Locale.getDefault());
          text = monthName + " " + text.substring(dashIndex + 1);
        }

        // Once the release time has passed, the label is blanked.
        if (System.currentTimeMillis() > releaseTimeMillis) {
          text = "";
        }
        tv.setText(text);
      }
    } else if (view instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup) view;
      for (int i=0; i<vg.getChildCount(); i++) {
        updateDateLabels(vg.getChildAt(i));
      }
    }
  }
}
