/*
 * Maps each FilterType constant to a new ImageFilter instance and keeps, per constant, the
 * drawable and string resource ids that a UI can show for it. A caller picks a FilterType, reads
 * its icon and name through the getters, and passes it to create, which returns a fresh filter
 * object on every call. The switch in create matches constants by identity, not by position, so
 * reordering the enum changes only the order of values() and not which filter is built.
 */
package com.ixneren.imagefilters;

import com.ixneren.imagefilters.filters.AndyFilter;
import com.ixneren.imagefilters.filters.BinaryFilter;
import com.ixneren.imagefilters.filters.BlackAndWhiteFilter;
import com.ixneren.imagefilters.filters.BloomFilter;
import com.ixneren.imagefilters.filters.BluishFilter;
import com.ixneren.imagefilters.filters.ChampaignFilter;
import com.ixneren.imagefilters.filters.CoolFilter;
import com.ixneren.imagefilters.filters.DarkyFilter;
import com.ixneren.imagefilters.filters.FreshFilter;
import com.ixneren.imagefilters.filters.GreyFilter;
import com.ixneren.imagefilters.filters.GrinnishFilter;
import com.ixneren.imagefilters.filters.LofiFilter;
import com.ixneren.imagefilters.filters.LomoFilter;
import com.ixneren.imagefilters.filters.NegativeFilter;
import com.ixneren.imagefilters.filters.NoneFilter;
import com.ixneren.imagefilters.filters.PinholeFilter;
import com.ixneren.imagefilters.filters.RainbowFilter;
import com.ixneren.imagefilters.filters.ReddishFilter;
import com.ixneren.imagefilters.filters.RgbFilter;
import com.ixneren.imagefilters.filters.SepiaFilter;
import com.ixneren.imagefilters.filters.ShadowFilter;
import com.ixneren.imagefilters.filters.SoftFilter;
import com.ixneren.imagefilters.filters.TvProFilter;
import com.ixneren.imagefilters.filters.VintageFilter;
import com.ixneren.imagefilters.filters.WornFilter;
import com.ixneren.imagefilters.filters.YolkFilter;

/**
 * create an image filter
 */
public class FilterFactory {

  /**
   * Each constant pairs an icon drawable id with a display-name string id. B_W_1 uses the grey
   * name string, and create maps it to GreyFilter, so its label and its filter class follow the
   * grey filter rather than its own name.
   */
  public static enum FilterType {
    NONE(R.drawable.image_filter_icon_none, R.string.image_filter_name_none),
    REDDISH(R.drawable.image_filter_icon_reddish, R.string.image_filter_name_reddish),
    B_W(R.drawable.image_filter_icon_black_and_white, R.string.image_filter_name_bw),
    SHADOW(R.drawable.image_filter_icon_shadow, R.string.image_filter_name_shadow),
    YOLK(R.drawable.image_filter_icon_yolk, R.string.image_filter_name_yolk),
    WORN(R.drawable.image_filter_icon_worn, R.string.image_filter_name_worn),
    BLUISH(R.drawable.image_filter_icon_bluish, R.string.image_filter_name_bluish),
    PINHOLE(R.drawable.image_filter_icon_pinhole, R.string.image_filter_name_pinhole),
    COOL(R.drawable.image_filter_icon_cool, R.string.image_filter_name_cool),
    LOFI(R.drawable.image_filter_icon_lofi, R.string.image_filter_name_lofi),
    SEPIA(R.drawable.image_filter_icon_sepia, R.string.image_filter_name_sepia),
    DARKY(R.drawable.image_filter_icon_darky, R.string.image_filter_name_darky),
    TV_PRO(R.drawable.image_filter_icon_tv_pro, R.string.image_filter_name_tv_pro),
    GRINNISH(R.drawable.image_filter_icon_grinnish, R.string.image_filter_name_grinnish),
    VINTAGE(R.drawable.image_filter_icon_vintage, R.string.image_filter_name_vintage),
    LOMO(R.drawable.image_filter_icon_lomo, R.string.image_filter_name_lomo),
    ANDY(R.drawable.image_filter_icon_andy, R.string.image_filter_name_andy),
    RAINBOW(R.drawable.image_filter_icon_rainbow, R.string.image_filter_name_rainbow),
    B_W_1(R.drawable.image_filter_icon_bw1, R.string.image_filter_name_grey), 
    RGB(R.drawable.image_filter_icon_rgb, R.string.image_filter_name_rgb),
    SOFT(R.drawable.image_filter_icon_soft, R.string.image_filter_name_soft),
    BINARY(R.drawable.image_filter_icon_binary, R.string.image_filter_name_binary),
    NEGATIVE(R.drawable.image_filter_icon_negative, R.string.image_filter_name_negative),
    BLOOM(R.drawable.image_filter_icon_bloom, R.string.image_filter_name_bloom),
    FRESH(R.drawable.image_filter_icon_fresh, R.string.image_filter_name_fresh),
    CHAMPAIGN(R.drawable.image_filter_icon_champaign, R.string.image_filter_name_champaign);


    /**
     * Resource ids from the generated R class, set once by the constructor and not written
     * anywhere else.
     */
    private int iconRes;
    private int nameRes;
    private FilterType(int iconRes, int nameRes) {
      this.iconRes = iconRes;
      this.nameRes = nameRes;
    }
    
    public int getIconRes() {
      return iconRes;
    }
    
    public int getNameRes() {
      return nameRes;
    }
  }
  
  /**
   * Returns a new instance on each call, so a caller owns the result and no state is shared
   * between filters made here. A null filterType throws NullPointerException at the switch,
   * because switching on an enum reads its ordinal.
   */
  public static ImageFilter create(FilterType filterType) {
    switch (filterType) {
    case ANDY:
      return new AndyFilter();
    case B_W:
      return new BlackAndWhiteFilter();
    case B_W_1:
      return new GreyFilter();
    case DARKY:
      return new DarkyFilter();
    case LOFI:
      return new LofiFilter();
    case LOMO:
      return new LomoFilter();
    case PINHOLE:
      return new PinholeFilter();
    case RAINBOW:
      return new RainbowFilter();
    case SEPIA:
      return new SepiaFilter();
    case SHADOW:
      return new ShadowFilter();
    case TV_PRO:
      return new TvProFilter();
    case VINTAGE:
      return new VintageFilter();
    case WORN:
      return new WornFilter();
    case YOLK:
      return new YolkFilter();
    case COOL:
      return new CoolFilter();
    case BLUISH:
      return new BluishFilter();
    case REDDISH:
      return new ReddishFilter();
    case GRINNISH:
      return new GrinnishFilter();
    case RGB:
      return new RgbFilter();
    case SOFT:
      return new SoftFilter();
    case BINARY:
      return new BinaryFilter();
    case NEGATIVE:
      return new NegativeFilter();
    case BLOOM:
      return new BloomFilter();
    case FRESH:
      return new FreshFilter();
    case CHAMPAIGN:
      return new ChampaignFilter();
    // NONE has no return of its own and falls out of the switch to the NoneFilter below, as would
    // any constant added to the enum without a case here.
    case NONE:
    
    }
    
    // Shared fallback: create(NONE) reaches this line and yields a NoneFilter.
    return new NoneFilter();
  }
}
