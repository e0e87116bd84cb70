/*
 * Maps a font or family name to a set of Typefaces keyed by FontModifier, and keeps the list of
 * names offered for selection. A lookup is tried against these sources in order: the four built-in
 * families, maps passed to registerFont, .ttf paths found by loadFontsFromDir, and the literal
 * "default bold". Any other name falls back to the default family. getTypeface then picks a single
 * style from the chosen map, stepping down to REGULAR when the requested style is absent.
 */
package com.ixneren.common.android.textrendering;

import android.graphics.Typeface;

import com.ixneren.common.Stopwatch;
import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FontManager {
  private static final String TAG = "b";
  private static FontManager instance;
  private static final Locale locale = Locale.ENGLISH;
  /**
   * The default family holds REGULAR and BOLD. The other three families hold REGULAR only, so
   * their bold and italic requests resolve to the regular face.
   */
  private static Map<FontModifier, Typeface> defaultTypefaces;
  private static Map<FontModifier, Typeface> monospaceTypefaces;
  private static Map<FontModifier, Typeface> serifTypefaces;
  private static Map<FontModifier, Typeface> sansSerifTypefaces;

  private enum FontFamily {
    DEFAULT,
    MONOSPACE,
    SANS_SERIF,
    SERIF
  }

  /**
   * Filled only by registerBuiltInFamilies, so its size stays 4 and serves as the insert index for
   * fontNames.
   */
  private Map<String, FontFamily> familiesByName = new HashMap<>();
  private Map<String, String> fontPaths = new HashMap<>();
  private Map<String, Map<FontModifier, Typeface>> cachedTypefaces = new HashMap<>();
  /**
   * The built-in family names come first, followed by added fonts with the newest first.
   */
  private List<String> fontNames =  new ArrayList<>();

  static {
    defaultTypefaces = new HashMap<>(2);
    monospaceTypefaces = new HashMap<>(1);
    serifTypefaces = new HashMap<>(1);
    sansSerifTypefaces = new HashMap<>(1);
    defaultTypefaces.put(FontModifier.REGULAR, Typeface.DEFAULT);
    defaultTypefaces.put(FontModifier.BOLD, Typeface.DEFAULT_BOLD);
    monospaceTypefaces.put(FontModifier.REGULAR, Typeface.MONOSPACE);
    serifTypefaces.put(FontModifier.REGULAR, Typeface.SERIF);
    sansSerifTypefaces.put(FontModifier.REGULAR, Typeface.SANS_SERIF);
  }

  private FontManager() {
    registerBuiltInFamilies();
  }

  public static synchronized FontManager getInstance() {
    if (instance == null) {
      instance = new FontManager();
    }

    return instance;
  }

  public void loadFontsFromDir(String path) {
    Logger2.logError(TAG, "Loading fonts from dir: " + path);
    Stopwatch sw = Stopwatch.start("loading fonts");
    // File.list returns null when the path is not a directory or cannot be read.
    String[] children = new File(path).list();
    if (children == null) {
      Logger2.logError(TAG, "Fonts dir does not exist: " + path);
      return;
    }
    scanFontFiles(children, path, fontPaths);
    Logger2.logError(TAG, sw.stop().toString());
  }

  /**
   * @return list of names (families for system fonts, and font names for
   *         others) of the registered fonts.
   */
  public synchronized List<String> getFontNames() {
    // Returns the internal list itself, not a copy, so later registrations show up in it.
    return this.fontNames;
  }

  private synchronized Map<FontModifier, Typeface> getTypefaces(
      String fontIdOrFamilyName) {
    FontFamily fontFamily = familiesByName.get(fontIdOrFamilyName);
    // A built-in family wins over a registered or scanned font with the same name.
    if (fontFamily != null) {
      switch (fontFamily) {
        case DEFAULT: return defaultTypefaces;
        case MONOSPACE: return monospaceTypefaces;
        case SERIF: return serifTypefaces;
        case SANS_SERIF: return sansSerifTypefaces;
        default:
      }
    }

    Map<FontModifier, Typeface> typefaces = cachedTypefaces
        .get(fontIdOrFamilyName);
    if (typefaces != null) {
      Logger2.logError(TAG, fontIdOrFamilyName
          + " found in cached typefaces");
      return typefaces;
    }

    // get font by path.
    String path = fontPaths.get(fontIdOrFamilyName);
    // A file font is read with createFromFile on every lookup, because the map built here is not
    // stored in cachedTypefaces.
    if (path != null) {
      try {
        typefaces = new HashMap<>(1);
        typefaces.put(FontModifier.REGULAR, Typeface.createFromFile(path));
        return typefaces;
      } catch (Throwable t) {
        AppLog.getLogger().logMessage("Failed font path: " + path);
        AppLog.getLogger().logException(t);
        // Any failure while loading the file, including an Error, falls back to the default
        // family.
        return defaultTypefaces;
      }
    }

    if ("default bold".equals(fontIdOrFamilyName)) {
      typefaces = new HashMap<>(1);
      typefaces.put(FontModifier.REGULAR, Typeface.DEFAULT_BOLD);
      return typefaces;
    }

    Logger2.logWarningMessage(TAG, "Could not find font by name: "
        + fontIdOrFamilyName + " returning default");
    return defaultTypefaces;
  }

  public synchronized Typeface getTypeface(String fontNameOrFamilyName, FontModifier fontModifier) {

    Map<FontModifier, Typeface> typefaces = getTypefaces(fontNameOrFamilyName);
    if (typefaces == null) {
      return null;
    }

    Typeface typeface;
    typeface = typefaces.get(fontModifier);

    // BOLD_ITALIC first tries BOLD, then ITALIC, and only then falls to REGULAR below.
    if (typeface == null && fontModifier == FontModifier.BOLD_ITALIC) {
      typeface = typefaces.get(FontModifier.BOLD);
      if (typeface == null) {
        typeface = typefaces.get(FontModifier.ITALIC);
      }
    }

    if (typeface == null) {
      typeface = typefaces.get(FontModifier.REGULAR);
    }

    return typeface;
  }

  public synchronized boolean hasModifier(String fontNameOrFamily, FontModifier fontModifier) {
    Map<FontModifier, Typeface> typefaces = getTypefaces(fontNameOrFamily);
    if (typefaces == null) {
      // A name that is not registered still maps to the default family, so hasModifier("unknown",
      // BOLD) returns true.
      Logger2.failAssertion("Asked about modifiers for a non registered font: " + fontNameOrFamily);
      return false;
    }

    return typefaces.containsKey(fontModifier);
  }

  /**
   * @return the font family string that corresponds to the default font.
   */
  public String getDefaultFontName() {
    return toFamilyName(FontFamily.DEFAULT);
  }

  /**
   * @return the font family string that corresponds to the serif font.
   */
  public String getSerifFontName() {
    return toFamilyName(FontFamily.SERIF);
  }

  /**
   * Registers a font for usage.
   *
   * @param fontName
   * @param typefaces
   *            a map containing the different variations of a font
   */
  public synchronized void  registerFont(String fontName, Map<FontModifier, Typeface> typefaces) {
    // Inserting at index 4 places each new name right after the built-ins. Registering "A" and
    // then "B" gives [default, monospace, sans serif, serif, B, A]. A name already in the list is
    // added again.
    fontNames.add(familiesByName.size(), fontName);
    cachedTypefaces.put(fontName, typefaces);
  }

  private synchronized void scanFontFiles(String[] filenames, String dir, Map<String, String> fontPaths) {
    for (String s : filenames) {
      if (s.toLowerCase(locale).endsWith("ttf")) {
        // For example, "Open-Sans.TTF" becomes the name "Open Sans". Any name ending in "ttf"
        // passes the test, even without a dot.
        String fontName = s.replace('-', ' ').replaceAll("(?i)\\.ttf", "");
        if (dir != null) {
          s = FileUtils.joinPath(dir, s);
        }
        // A repeated name replaces the stored path but is listed only once.
        if (fontPaths.put(fontName, s) == null) {
          fontNames.add(familiesByName.size(), fontName);
        }
      }
    }
  }

  private synchronized void registerBuiltInFamilies() {
    for (FontFamily f: FontFamily.values()) {
      String familyName = toFamilyName(f);
      familiesByName.put(familyName, f);
      fontNames.add(familyName);
    }
  }

  private static String toFamilyName(FontFamily f) {
    // "SANS_SERIF" becomes "sans serif". The fixed English locale keeps the lowercasing the same
    // whatever the device locale.
    return f.name().toLowerCase(locale).replace('_', ' ');
  }


}
