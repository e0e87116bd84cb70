/*
 * Loads the list of downloadable font families from a bundled JSON resource through Gson and
 * indexes the families by name. getInstance builds a single catalog lazily and falls back to an
 * empty one if reading fails. installPreviouslyInstalledDynamicFonts takes the font names saved in
 * PreferredFontsStore, looks each one up here, loads a Typeface for each modifier through
 * FontFetcher and registers the set with FontManager. Saved names that are missing from the
 * catalog are reported and skipped.
 */
package com.ixneren.textpicker;

import android.content.Context;
import android.graphics.Typeface;

import com.google.gson.Gson;
import com.ixneren.common.FileUtils;
import com.ixneren.common.Proguard;
import com.ixneren.common.Stopwatch;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.textrendering.FontFetcher;
import com.ixneren.common.android.textrendering.FontManager;
import com.ixneren.common.android.textrendering.FontModifier;
import com.ixneren.resources.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The catalog contains the list of 'dynamic' fonts, read from the bundled webfonts resource.
 */
public class DynamicFontCatalog implements Proguard.Keep {
  private static final String TAG = DynamicFontCatalog.class.getSimpleName();

  /**
   * Gson fills this from the JSON, and if the JSON has no such field it stays the empty list made
   * by the constructor.
   */
  private List<DynamicFontFamily> items;
  private static DynamicFontCatalog instance;

  /**
   * This is built by init after loading and is null before that.
   */
  private Map<String, DynamicFontFamily> dynamicFontFamilyMapByFontName;

  DynamicFontCatalog() {
    items = new LinkedList<>();
  }

  public static DynamicFontCatalog getInstance(Context context) {
    // The lazy creation has no locking.
    if(instance == null) {
      try {
        instance = readFromResourceFile(context);
      } catch (IOException e) {
        Logger2.logError(TAG, "Can't read dynamic fonts, will have an empty list", e);
        AppLog.getLogger().logException(e);
        // Start with an empty list.
        instance = new DynamicFontCatalog();
      }
      // init runs on both the loaded and the fallback paths, so name lookups work even with an
      // empty catalog.
      instance.init();
    }

    return instance;
  }

  /**
   * Installs the dynamic fonts that the user installed earlier. Also puts it in the FontManager.
   */
  public static void installPreviouslyInstalledDynamicFonts(Context context) {
    DynamicFontCatalog catalog = getInstance(context);
    PreferredFontsStore store = PreferredFontsStore.getInstance(context);


    List<String> preferredFonts;
    // The names are copied while holding the store's monitor, and the copy is iterated outside the
    // lock.
    synchronized (store) {
      preferredFonts = new LinkedList<String>(store.getPreferredFonts());
    }
    for(String preferredFont : preferredFonts) {
      DynamicFontFamily family = catalog.getDynamicFontFamilyByName(preferredFont);
      if(family != null) {
        List<FontModifier> modifiersToLoad = DynamicFontPickerActivity.getModifiersFor(family);
        Map<FontModifier, Typeface> typefaceMap = new HashMap<FontModifier, Typeface>(4);

        for(FontModifier modifier : modifiersToLoad) {
          // Every listed case replaces these defaults, and only the default branch keeps weight
          // 400 and non-italic.
          int weight = 400;
          boolean italic = false;

          switch (modifier) {
            case REGULAR:
              weight = family.getMatchingWeight(false, false);
              break;
            case BOLD:
              weight = family.getMatchingWeight(true, false);
              break;
            case ITALIC:
              weight = family.getMatchingWeight(false, true);
              italic = true;
              break;
            case BOLD_ITALIC:
              weight = family.getMatchingWeight(true, true);
              italic = true;
              break;
            default:
              Logger2.failAssertion(modifier + " unexpected now!");
              break;
          }
          Typeface typeface = FontFetcher.getInstance().loadTypeface(context, preferredFont, weight, italic);
          typefaceMap.put(modifier, typeface);
        }
        // All loaded modifiers are registered together under the family name.
        FontManager.getInstance().registerFont(preferredFont, typefaceMap);


      } else {
        // A missing family is only logged, and the loop goes on with the next name.
        AppLog.getLogger().logException(new IllegalStateException(preferredFont + " is previously installed but not in the catalog"));

      }
    }



  }

  private void init() {
    // If two families share a name, the later one in items wins.
    dynamicFontFamilyMapByFontName = new HashMap<String, DynamicFontFamily>(items.size());
    for(DynamicFontFamily family : items) {
      dynamicFontFamilyMapByFontName.put(family.getFamilyName(), family);
    }
  }

  private static DynamicFontCatalog readFromResourceFile(Context context) throws IOException {
    InputStream inputStream = context.getResources().openRawResource(R.raw.webfonts);
    byte[] buffer = new byte[1024];

    try {
      String jsonString = FileUtils.readStreamToString(inputStream, buffer);
      return fromJson(jsonString);
    } finally {
      // A failure to close is only warned about, so it does not hide the parsed result or the read
      // error.
      try {
        inputStream.close();
      } catch (IOException e) {
        Logger2.logWarning(TAG, "Couldn't close input stream");
      }
    }
  }

  /**
   * Returns the list of all fonts available in the catalog.
   *
   * @return an immutable list of dynamic fonts from the catalog
   */
  public List<DynamicFontFamily> getAllDynamicFonts() {
    // This is a read-only view of items, not a copy.
    return Collections.unmodifiableList(items);
  }

  /**
   * The lookup returns null for a name that is not in the catalog.
   */
  private DynamicFontFamily getDynamicFontFamilyByName(String name) {
    return dynamicFontFamilyMapByFontName.get(name);
  }


  private static DynamicFontCatalog fromJson(String jsonString) throws IOException {
    try {
      Gson gson = new Gson();

      Stopwatch stopwatch = Stopwatch.start("loadCatalog");
      // Gson creates the catalog through the package-private no-arg constructor.
      DynamicFontCatalog catalog = gson.fromJson(jsonString, DynamicFontCatalog.class);
      Logger2.logError(TAG, stopwatch.stop().toString());
      return catalog;
    } catch (Throwable t) {
      // Any parse failure becomes an IOException, so getInstance falls back to an empty catalog.
      throw new IOException(t);
    }
  }
}
