package com.ixneren.common.android.textrendering;

import com.ixneren.common.Proguard;
import com.ixneren.common.android.AppLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents a modifier for a font, like BOLD or ITALIC.
 */
public enum FontModifier implements Proguard.Keep {
  
  REGULAR("REGULAR", false, false),
  BOLD("BOLD", true, false),
  ITALIC("ITALIC", false, true),
  BOLD_ITALIC("BOLD_ITALIC", true, true);
  
  /**
   * Filled in the static block, which runs after all constants exist, so constructors must not
   * read it.
   */
  private static Map<String, FontModifier> valuesByStableId;
  static {
    FontModifier[] values = FontModifier.values();
    valuesByStableId = new HashMap<String, FontModifier>(values.length);
    
    for (FontModifier m: values) {
      // Lookups go by stableId, not the constant name. A duplicate stableId would replace the
      // earlier constant in the map.
      valuesByStableId.put(m.stableId, m);
    }
  }
  
  private String stableId;
  private boolean isBold;
  private boolean isItalic;

  FontModifier(String stableId, boolean isBold, boolean isItalic) {
    this.stableId = stableId;
    this.isBold = isBold;
    this.isItalic = isItalic;
  }
  
  /**
   * @return true if this modifier indicates a bold font.
   */
  public boolean isBold() {
    return isBold;
  }
  
  /**
   * @return true if this modifier indicates an italic font.
   */
  public boolean isItalic() {
    return isItalic;
  }
  
  /**
   * @return a stable ID for this modifier
   */
  public String getStableId() {
    return stableId;
  }
  
  /**
   * Returns a FontModifier from a stable ID, or REGULAR if the ID is null
   * or unknown.
   */
  public static FontModifier fromStableId(String stableId) {
    FontModifier fontModifier = REGULAR;  // default if we can't find anything
    if (stableId != null) {
      FontModifier m = valuesByStableId.get(stableId);
      if (m != null) {
        fontModifier = m;
      } else {
        // An unknown id is logged and still falls back to REGULAR. A null id falls back without
        // logging.
        AppLog.getLogger().logException(new IllegalArgumentException("Bad font modifier [" + stableId +"] in test spec"));
      }
    }
    return fontModifier;
  }  

  /**
   * Returns a font modifier, according to the bold and italic states.
   */
  public static FontModifier getFontModifier(boolean isBold, boolean isItalic) {
    // Both flags are checked first; otherwise BOLD would win and italic would be lost.
    if (isBold && isItalic) {
      return BOLD_ITALIC;
    }
    
    if (isBold) {
      return BOLD;
    }
    
    if (isItalic) {
      return ITALIC;
    }
    
    return REGULAR;
  }

}
