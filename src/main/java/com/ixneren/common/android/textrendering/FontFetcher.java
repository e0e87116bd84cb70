/*
 * Builds a query string for a downloadable font and sends it as a FontRequest to the Google Play
 * services font provider through FontsContractCompat. requestFont is asynchronous: the fetch runs
 * on a lazily started background handler and the result is delivered through the supplied
 * callback. loadTypeface blocks, fetching the font files and building a Typeface in the calling
 * thread. Both paths build the query the same way with the nested FontQueryBuilder.
 */
package com.ixneren.common.android.textrendering;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.provider.FontRequest;
import android.support.v4.provider.FontsContractCompat;

import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;

/**
 * fetches fonts
 */
public class FontFetcher {
  private static final String TAG = "a";

  private static FontFetcher instance;

  /**
   * Creates the shared instance on first call. The constructor is public, so separate instances
   * can still exist, each with its own background thread.
   */
  public static FontFetcher getInstance() {
    if (instance == null) {
      instance = new FontFetcher();
    }
    return instance;
  }

  private Handler handler;

  public FontFetcher() {
    this.handler = null;
  }

  /**
   * Requests a downloadable font in the background.
   */

  public void requestFont(Context context, String name, int weight, boolean italic, FontsContractCompat.FontRequestCallback callBack) {
    // Weight must lie between 1 and 999, or the builder throws IllegalArgumentException before any
    // request is made. Width and best effort are always set here, so the query always takes the
    // key=value form.
    String query = new FontQueryBuilder(name)
            .setWidth(100)
            .setWeight(weight)
            .setItalic(italic)
            .setBestEffort(true)
            .buildQuery();
    Logger2.logError(TAG ,"Requesting a font. Query: " + query);
    FontRequest request =
            new FontRequest(
                    "com.google.android.gms.fonts", // Authority
                    "com.google.android.gms", // Package name
                    query,
                    com.ixneren.common.android.res.R.array.com_google_android_gms_fonts_certs);

    // Returns at once; the fetch work runs on the shared "fonts" looper and the outcome reaches
    // callBack.
    FontsContractCompat.requestFont(context, request, callBack, getHandler());
  }

  /**
   * Loads a downloadable font synchronously.
   * @return the typeface, or null on failure
   */
  public Typeface loadTypeface(Context context, String name, int weight, boolean italic) {
    Typeface result = null;
    String query = new FontQueryBuilder(name)
            .setWidth(100)
            .setWeight(weight)
            .setItalic(italic)
            .setBestEffort(true)
            .buildQuery();
    Logger2.logError(TAG ,"Requesting a font. Query: " + query);
    FontRequest request =
            new FontRequest(
                    "com.google.android.gms.fonts", // Authority
                    "com.google.android.gms", // Package name
                    query,
                    com.ixneren.common.android.res.R.array.com_google_android_gms_fonts_certs);

    // An out-of-range weight throws above this try and reaches the caller. Only fetch or build
    // failures are logged here, and they leave result null.
    try {
      FontsContractCompat.FontFamilyResult response = FontsContractCompat.fetchFonts(context, null, request);
      result = FontsContractCompat.buildTypeface(context, null, response.getFonts());
    }
    catch (Exception ex){
      AppLog.getLogger().logException(ex);
    }

    return result;
  }

  private Handler getHandler() {
    // The thread is started once, on the first asynchronous request, and every later request
    // reuses its looper.
    if (handler == null) {
      HandlerThread handlerThread = new HandlerThread("fonts");
      handlerThread.start();
      handler = new Handler(handlerThread.getLooper());
    }
    return handler;
  }

  /**
   * Internal class used to create font query string.
   */
  private static class FontQueryBuilder {
    /**
     * The boxed fields stay null until their setter runs, and buildQuery treats null as "leave
     * this key out". Italic has no unset state and is written only when true.
     */
    private String name;
    private Float width;
    private Integer weight;
    private boolean italic;
    private Boolean bestEffort;

    FontQueryBuilder(String name) {
      this.width = null;
      this.weight = null;
      this.italic = false;
      this.bestEffort = null;
      this.name = name;
    }

    FontQueryBuilder setWidth(float width) {
      // The bounds are exclusive, so the fixed width of 100 passes but 0 and 1000 are rejected.
      if (width <= 0 || width >= 1000) {
        throw new IllegalArgumentException("Width must be between 0 and 1000 (exclusive)");
      }
      this.width = width;
      return this;
    }

    FontQueryBuilder setWeight(int weight) {
      if (weight <= 0 || weight >= 1000) {
        throw new IllegalArgumentException("Weight must be between 0 and 1000 (exclusive)");
      }

      this.weight = weight;
      return this;
    }

    FontQueryBuilder setItalic(boolean italic) {
      this.italic = italic;
      return this;
    }

    FontQueryBuilder setBestEffort(boolean bestEffort) {
      this.bestEffort = bestEffort;
      return this;
    }

    String buildQuery() {
      // The bare name is returned only when no setter has run.
      if (weight == null && width == null && !italic && bestEffort == null) {
        // No optional arguments specified, so we can skip building the query.
        return name;
      }

      // For example, name "Lato" with weight 700 and italic true gives
      // "name=Lato&weight=700&width=100.0&italic=1.0&besteffort=true". The float values print with
      // a decimal point.
      StringBuilder builder = new StringBuilder();
      builder.append("name=").append(name);
      if (weight != null) {
        builder.append("&weight=").append(weight);
      }

      if (width != null) {
        builder.append("&width=").append(width);
      }

      if (italic) {
        builder.append("&italic=").append(1f);
      }

      if (bestEffort != null) {
        builder.append("&besteffort=").append(bestEffort);
      }
      return builder.toString();
    }
  }


}
