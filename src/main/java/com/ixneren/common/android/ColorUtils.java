/*
 * Static helpers for app theme colors and for arithmetic on packed ARGB ints. The accent and
 * primary lookups try several color resource names in the app's own package in order and fall back
 * to a fixed ARGB value when none exists. The remaining methods split a color into channels, work
 * on them, and repack. computeLuminance is shared by getLuminance, toGrayscale and
 * getContrastingShade.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

public class ColorUtils {
  /**
   * Both "colorAccent" and "accent" are checked here.
   */
  public static boolean hasAccentColorResource(Context context) {
    return hasColorResource(context, "colorAccent", "accent");
  }

  public static int getAccentColor(Context context) {
    // "colorAccent" is tried before "accent", and the first one found wins; if neither exists the
    // fixed opaque fallback is returned.
    return getColorResource(context, 0xff2fb2e2, "colorAccent", "accent");
  }

  public static boolean hasPrimaryColorResource(Context context) {
    return hasColorResource(context, "colorPrimary", "primary");
  }

  public static int getPrimaryColor(Context context) {
    return getColorResource(context, 0xff1e88e5, "colorPrimary", "primary");
  }
  
  public static boolean hasColorResource( Context context, String... colorNames ) {
    Resources resources = context.getResources();
    for (int i = 0; i < colorNames.length; ++i) {
      // getIdentifier returns 0 when no color resource of that name exists, so any nonzero id
      // counts as found; an empty name list gives false.
      if (resources.getIdentifier(colorNames[i], "color", context.getPackageName()) != 0) {
        return true;
      }
    }
    return false;
  }
  
  public static int getColorResource(Context context, int defaultColor, String... colorNames) {
    Resources resources = context.getResources();
    for (int i = 0; i < colorNames.length; ++i) {
      int id = resources.getIdentifier(colorNames[i], "color", context.getPackageName());
      if (id != 0) {
        return resources.getColor(id);
      }
    }
    return defaultColor;
  }
  
  public static int getLuminance(int color) {
    return computeLuminance(Color.red(color), Color.green(color), Color.blue(color));
  }
  
  public static int toGrayscale(int color) {
    int luminance = computeLuminance(Color.red(color), Color.green(color), Color.blue(color));
    return Color.argb(Color.alpha(color), luminance, luminance, luminance);
  }
  
  public static int getContrastingShade(int baseColor) {
    final int r = Color.red(baseColor);
    final int g = Color.green(baseColor);
    final int b = Color.blue(baseColor);
    
    final int lum = computeLuminance(r, g, b);
    int ref;
    float alpha;
    // Luminance above 51 of 255 counts as light, so the color is pulled 15% toward black;
    // otherwise it is pulled 20% toward white. White gives 0.85·255 = 216 per channel, and black
    // gives 0.2·255 = 51.
    if (lum > 51) {
      ref = 0;
      alpha = 0.85f;
    } else {
      ref = 255;
      alpha = 0.8f;
    }
    
    float shade = (1-alpha)*ref;
    // The input alpha is dropped, so the result is always opaque.
    return Color.rgb(
        (int)(r*alpha + shade), 
        (int)(g*alpha + shade), 
        (int)(b*alpha + shade));
  }
  
  public static int blendColors(int baseColor, int overlayColor) {
    int alpha = Color.alpha(overlayColor);
    // The endpoints return an input unchanged; between them the channels mix linearly. Black under
    // white at alpha 128 gives 128/255 ≈ 0.502, so about 128 per channel. The base alpha is
    // ignored and the result is opaque.
    if (alpha == 0) {
      return baseColor;
    } else if (alpha == 255) {
      return overlayColor;
    }
    
    final int r1 = Color.red(baseColor);
    final int g1 = Color.green(baseColor);
    final int b1 = Color.blue(baseColor);

    final int r2 = Color.red(overlayColor);
    final int g2 = Color.green(overlayColor);
    final int b2 = Color.blue(overlayColor);
    
    float overIntensity = (float)alpha / 255;
    float baseIntensity = 1-overIntensity;
    
    return Color.rgb(
        (int)(r1 * baseIntensity + r2 * overIntensity), 
        (int)(g1 * baseIntensity + g2 * overIntensity), 
        (int)(b1 * baseIntensity + b2 * overIntensity));
  }
  
  public static int invertColor(int color) {
    final int r = Color.red(color);
    final int g = Color.green(color);
    final int b = Color.blue(color);
    
    // Alpha is dropped, so the inverted color is opaque.
    return Color.rgb(255 - r, 255 - g, 255 - b);
  }

  public static int withAlpha(int color, int alpha0to255) {
    // Keeps the RGB bits and replaces alpha with the low 8 bits of the argument, so 256 becomes 0.
    return (color & 0x00ffffff) | ((alpha0to255 << 24) & 0xff000000);
  }

  public static int computeLuminance(int r, int g, int b) {
    // The weights sum to 1, so the result stays in 0..255 and is truncated; pure red (255, 0, 0)
    // gives 54.
    return (int)(0.2126f * r + 0.7152f * g + 0.0722f * b);
  }
}
