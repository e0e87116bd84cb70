/*
 * Describes one font family by its name, the ids of the scripts it covers and the names of the
 * variants it offers, and answers styling questions from those arrays. getSubsets turns each id
 * into a constant of the nested Subset enum through a lookup map that the enum builds once in its
 * static block. getMatchingWeight and meetsVariantCriteria share the two preference scans, so for
 * the same bold and italic flags both settle on the same variant, and the weight falls back to 400
 * when no variant applies.
 */
package com.ixneren.textpicker;

import com.ixneren.common.Proguard;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.resources.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicFontFamily implements Proguard.Keep {
  private String family;
  private String subsets[];
  private String variants[];
  
  /**
   * Preference order, not numeric order: 800 is tried first, then 700, 600 and 500, with 900 last.
   * A family listing both "700" and "900" therefore resolves to 700.
   */
  private static final String[] BOLD_VARIANTS = new String[] {"800","700","600","500","900"};
  /**
   * Same preference order as BOLD_VARIANTS, applied to the italic forms.
   */
  private static final String[] BOLD_ITALIC_VARIANTS = new String[] {"800italic","700italic","600italic","500italic","900italic"};
  private static final String ITALIC_VARIANT = "italic";
  
  public String getFamilyName() {
    return family;
  }
  
  public Subset[] getSubsets() {
    // The loop below iterates the array directly, so it expects a non-null subsets array.
    Logger2.assertTrue(subsets!=null, family + " doesn't support any subsets!");
    
    ArrayList<Subset> subSet = new ArrayList<>();
    for (String s : subsets) {
      Subset subset = Subset.fromStableId(s);
      // If the assertion returns, the null lookup result is still added, so callers may get null
      // entries for unknown ids.
      Logger2.assertTrue(subset!=null, s + " is not a valid subsets");
      subSet.add(subset);
    }
    
    return subSet.toArray(new Subset[subSet.size()]);
  }
  
  public boolean hasItalics() {
    // Only the exact string "italic" counts. A family whose only italic variant is "700italic"
    // reports false here.
    return Arrays.asList(variants).contains(ITALIC_VARIANT);
  }
  
  /**
   * Returns the first entry of BOLD_VARIANTS that the family lists, or null if it lists none.
   */
  private String getBoldVariant() {
    List<String> variantList = Arrays.asList(variants);
    for (String boldVariant: BOLD_VARIANTS) {
      if (variantList.contains(boldVariant)) {
        return boldVariant;
      }
    }

    return null;
  }
  
  private String getBoldItalicVariant() {
    List<String> variantList = Arrays.asList(variants);
    for (String boldVariant: BOLD_ITALIC_VARIANTS) {
      if (variantList.contains(boldVariant)) {
        return boldVariant;
      }
    }

    return null;
  }
  
  
  /**
   * Bold with italic uses the bold-italic scan and bold alone uses the bold scan. Italic alone or
   * plain style skip both scans and return 400. Example: variants {"regular","600","900"} with
   * isBold true yields "600", then 600.
   */
  public int getMatchingWeight(boolean isBold, boolean isItalic) {
    String variant = null;
    if (isBold && isItalic) {
      variant = getBoldItalicVariant();
    } else if (isBold) {
      variant = getBoldVariant();
    } 
    
    // A non-null variant always comes from one of the two tables, so it has at least three
    // characters and the substring cannot go out of range.
    if (variant!=null) {
      // Variant names start with the three-digit weight, e.g. "700italic"
      String weightStr = variant.substring(0,3);
      try {
        // A prefix that is not a number is logged in the catch, and the method then falls through
        // to the default.
        return Integer.valueOf(weightStr);
      } catch(NumberFormatException e) {
        AppLog.getLogger().logException(e);
      }
    }
    
    
    // Normal weight, used when no variant was chosen or when parsing failed.
    return 400;
  }
  
  /**
   * Bold with italic needs a bold-italic variant, italic alone needs the plain "italic" variant,
   * and bold alone needs a bold variant. With neither flag the result is always true. The first
   * branch takes the case where both flags are set, so the later branches only ever see one flag.
   */
  public boolean meetsVariantCriteria(boolean isBold, boolean isItalic) {
    if (isBold && isItalic) {
      return (getBoldItalicVariant() != null);
    } else if (isItalic && !hasItalics()) {
      return false;
    } else if (isBold && getBoldVariant()==null) {
      return false;
    }
    
    return true;
  }

  @Override
  public String toString() {
    return "DynamicFontFamily{" +
        "family='" + family + '\'' +
        ", subsets=" + Arrays.toString(subsets) +
        ", variants=" + Arrays.toString(variants) +
        '}';
  }

  /**
   * A script a family can cover. Each constant holds the id used in the subsets array, a string
   * resource for its display name, sample text in that script, and whether the script is written
   * right to left.
   */
  public static enum Subset implements Proguard.Keep {
    ARABIC(
        "arabic", 
        R.string.font_filter_subset_value_arabic, 
        "كان المشهد أمامنا سامير", 
        true), 
    BENGALI(
        "bengali", 
        R.string.font_filter_subset_value_bengali, 
        "আমাদের সামনের দৃশ্য প্রকৃতঅর্থেই অত্যন্ত মহিমান্বিত ছিল৷", 
        false), 
    CYRILLIC(
        "cyrillic", 
        R.string.font_filter_subset_value_cyrillic, 
        "С корабля Земля казалась сверкающим серпом, лежащим далеко внизу",
        false),
    DEVANAGARI(
        "devanagari", 
        R.string.font_filter_subset_value_devanagari, 
        "मैंने तूफान को देखा, जो बहुत खूबसूरत, मगर दिल दहलाने वाला था ।",
        false),
    GREEK(
         "greek", 
         R.string.font_filter_subset_value_greek, 
         "Η ηχογραφημένη φωνή ακούστηκε βραχνή στο ηχείο πάνω από την πόρτα",
         false),
    GUJARATI(
         "gujarati", 
         R.string.font_filter_subset_value_gujarati, 
         "અમને તેની જાણ થાય તે પહેલાં જ, અમે જમીન છોડી દીધી હતી",
         false),
    GURMUKHI(
         "gurmukhi", 
         R.string.font_filter_subset_value_gurmukhi, 
         "ਉਹਨਾਂ ਦੇ ਸਾਰੇ ਸਾਜ਼ੋ-ਸਾਮਾਨ ਅਤੇ ਉਪਕਰਨ ਹਾਲੇ ਵੀ, ਕਿਸੇ ਨਾ ਕਿਸੇ ਰੂਪ ਵਿੱਚ ਕਿਰਿਆਸ਼ੀਲ ਹਨ।",
         false),
    HEBREW(
        "hebrew", 
        R.string.font_filter_subset_value_hebrew, 
        "המסע הביתה יהיה בודד", 
        true), 
    KANNADA(
        "kannada", 
        R.string.font_filter_subset_value_kannada, 
        "ಇದು ಕೇವಲ ಸಮಯದ ಪ್ರಶ್ನೆಯಾಗಿದೆ", 
        false), 
    LATIN(
        "latin", 
        R.string.font_filter_subset_value_latin, 
        "The sky was cloudless and of a deep dark blue", 
        false), 
    MALAYALAM(
        "malayalam", 
        R.string.font_filter_subset_value_malayalam, 
        "അവരുടെ എല്ലാ ഉപകരണങ്ങളും യന്ത്രങ്ങളും ഏതെങ്കിലും രൂപത്തിൽ സജീവമാണ്",
        false), 
    MYANMAR(
        "myanmar", 
        R.string.font_filter_subset_value_myanmar, 
        "သူတို့ရဲ့ စက်ပစ္စည်းတွေ၊ ကိရိယာတွေ အားလုံး အသက်ရှင်ကြတယ်။",
        false), 
    SINHALA(
        "sinhala", 
        R.string.font_filter_subset_value_sinhala, 
        "ඔවුන්ගේ සියලු උපකරණ හා මෙවලම් කෙසේ හෝ යහතින් විය",
        false), 
    TAMIL(
        "tamil", 
        R.string.font_filter_subset_value_tamil, 
        "அவர்களின் கருவிகளும் இயந்திரங்களும் இன்னும் சில வடிவத்தில் அல்லது பிற முறையில் செயல்பாட்டில் உள்ளன", 
        false), 
    TELUGU(
        "telugu", 
        R.string.font_filter_subset_value_telugu, 
        "దీని గురించి మాకు తెలిసేలోపే మేము భూమండలాన్ని దాటేసాము", 
        false), 
    THAI(
        "thai", 
        R.string.font_filter_subset_value_thai, 
        "เครื่องมือและอุปกรณ์ทั้งหมดของพวกเขาพร้อมสำหรับการใช้งานแล้ว", 
        false), 
    VIETNAMESE("vietnamese", 
        R.string.font_filter_subset_value_vietnamese, 
        "Gờ chắn màu đỏ in bóng tựa viền cánh chim lởm chởm.", 
        false);

    public String getStableId() {
      return stableId;
    }

    public String getSampleText() {
      return sampleText;
    }

    public boolean isRightToLeft() {
      return rightToLeft;
    }

    private String stableId;
    private int displayResId;
    private String sampleText;
    private boolean rightToLeft;

    Subset() {
    }

    Subset(String stableId, int displayResId, String sampleText, boolean rightToLeft) {
      this.stableId = stableId;
      this.displayResId = displayResId;
      this.sampleText = sampleText;
      this.rightToLeft = rightToLeft;
    }
    
    private static Map<String, Subset> valuesByStableId;
    private static int[] allDisplayResIds;
    
    static {
      // Enum constants are constructed before this block runs. values() returns them in
      // declaration order, so allDisplayResIds[i] belongs to the constant with ordinal i.
      Subset[] allValues = Subset.values();
      allDisplayResIds = new int[allValues.length];
      valuesByStableId = new HashMap<>(allValues.length);
      int index=0;
      for(Subset subset : allValues) {
        valuesByStableId.put(subset.stableId, subset);
        allDisplayResIds[index++] = subset.displayResId;
      }
    }
    
    public static Subset fromStableId(String stableId) {
      // Matches the exact, case-sensitive id and returns null for an id that no constant carries.
      return valuesByStableId.get(stableId);
    }
    
    public static int[] getAllDisplayResIds() {
      // Returns the shared array itself, so anything written into it is seen by every later
      // caller.
      return allDisplayResIds;
    }
  }
}
