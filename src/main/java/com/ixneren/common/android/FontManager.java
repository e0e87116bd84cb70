/*
 * Process-wide singleton that picks a Typeface for a language and applies it to a Paint or to
 * every TextView in a view tree. Each lookup first refreshes the script derived from the context's
 * locale, then takes the first registered entry whose language matches and whose script is ANY, or
 * LATIN while the locale is Latin-script. Typefaces loaded from assets are cached by path, and
 * paths that failed to load are remembered so they are not retried. When no font resolves, the
 * paint or views are left unchanged.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class FontManager {

  private static FontManager instance;

  /**
   * LATIN when the locale's language is in the Latin-alphabet list, otherwise null; recomputed
   * only when the locale changes.
   */
  private ScriptType currentScript;
  private Map<String, Typeface> typefaceCache = new HashMap<String, Typeface>();
  private Set<String> failedFonts = new HashSet<String>();
  private List<FontEntry> fontEntries = new ArrayList<FontEntry>();
  private Locale currentLocale = null;

  public enum ScriptType {
    ANY,
    LATIN
  };

  private class FontEntry {
    private String path;
    private ScriptType script;
    private String language;
  }

  private FontManager() {
  }

  public static synchronized FontManager getInstance() {
    if (instance == null) {
      instance = new FontManager();
    }
    return instance;
  }

  public void applyFontToPaint(Paint paint, Context context, String language) {
    Typeface tf = loadTypeface(context, language);

    if (tf != null) {
      paint.setTypeface(tf);
    }
  }

  public void applyFontToView(View view, String language) {
    Typeface tf = loadTypeface(view.getContext(), language);

    if (tf != null) {
      applyTypefaceToView(view, tf);
    }
  }

  /**
   * Walks the tree depth-first; views that are neither TextViews nor ViewGroups are skipped.
   */
  private void applyTypefaceToView(View view, Typeface tf) {
    if (view instanceof TextView) {
      TextView textView = (TextView) view;
      textView.setTypeface(tf);
    } else if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      for (int i=0; i<viewGroup.getChildCount(); ++i) {
        applyTypefaceToView(viewGroup.getChildAt(i), tf);
      }
    }
  }

  private Typeface loadTypeface(Context context, String language) {
    updateScript(context);

    String fontPath = null;
    // Entries are checked in list order, so an earlier matching entry wins; a LATIN entry is
    // passed over, not chosen, unless the current locale is Latin-script.
    for (FontEntry ft : fontEntries) {
      if (!ft.language.equals(language)) {
        continue;
      }
      if (ft.script == ScriptType.ANY) {
        fontPath = ft.path;
        break;
      }

      if (currentScript != null && ft.script == ScriptType.LATIN) {
        if (currentScript == ScriptType.LATIN) {
          fontPath = ft.path;
          break;
        }
      }
    }

    if (fontPath == null) {
      return null;
    }

    // A cache hit skips the asset load; the failed set below keeps a bad path from being retried
    // on every call.
    Typeface tf = typefaceCache.get(fontPath);
    if (tf != null) {
      return tf;
    }

    if (failedFonts.contains(fontPath)) {
      return null;
    }

    try {
      tf = Typeface.createFromAsset(context.getAssets(), fontPath);
      typefaceCache.put(fontPath, tf);
    } catch (Throwable t) {
      failedFonts.add(fontPath);
    }
    return tf;
  }

  private void updateScript(Context context) {
    Locale locale = context.getResources().getConfiguration().locale;
    if (currentLocale != null && locale.equals(currentLocale)) {
      return; // no change
    }

    currentLocale = locale;
    // Only the first two characters of the locale string are used, e.g. "de_DE" becomes "de".
    String language = locale.toString().substring(0, 2).toLowerCase();
    String latinAlphaLanguages = "/af/an/ca/hr/cs/da/de/en/es/et/fi/fr/hu/io/it/ga/lv/no/pl/ro/sw/tr/";
    // The list starts with a slash, so a found code is at index 1 or later and > 0 means found;
    // "de" gives LATIN, "ja" gives null.
    if (latinAlphaLanguages.indexOf(language) > 0) {
      currentScript = ScriptType.LATIN;
    } else {
      currentScript = null;
    }
  }
}
