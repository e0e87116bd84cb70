/*
 * Registers layouts in static storage shared by all instances, both keyed by id and in insertion
 * order, and answers queries by hole count. getLayoutsWithHoles builds and caches, for each hole
 * count, the visible layouts with exactly that many holes. getRandomLayout and the theme filter
 * read through that cache, and addLayout discards the cache so new layouts show up.
 */
package com.ixneren.common.android.collagemaker;

import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.collagemaker.model.Layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contains all defined layouts.
 */
public abstract class LayoutRegistry {
  private static final String logTag = "e";
  private static Map<String, Layout> layoutsById = new HashMap<String, Layout>();
  private static List<Layout> layouts = new ArrayList<Layout>();
  /**
   * Holds one cached list per hole count, so hole counts must be 0 to 9; a count of 10 or more
   * throws ArrayIndexOutOfBoundsException.
   */
  private static List<Layout>[] layoutsByHoleCount = new List[10];
  private static int maxHoleCount;

  public static void addLayout(Layout layout) {
    String id = layout.getId();
    if (layoutsById.containsKey(id)) {
      Logger2.logError(logTag, "Skipping already added layout: " + id);
      return;
    }
    layoutsById.put(id, layout);
    layouts.add(layout);
    // Replacing the array drops every cached per-hole-count list, since any of them could now be
    // missing this layout.
    layoutsByHoleCount = new List[layoutsByHoleCount.length];
    // Hidden layouts are counted too, so a hole count up to this value may still have no visible
    // layouts.
    maxHoleCount = Math.max(layout.getHoles().size(), maxHoleCount);
  }

  public Layout getLayoutById(String layoutId) {
    return layoutsById.get(layoutId);
  }

  public Layout getLayout(Collage collage) {
    // A layout object attached to the collage takes precedence over its layout id.
    if (collage.getLayout() != null) {
      return collage.getLayout();
    }

    return layoutsById.get(collage.getLayoutId());
  }

  public int getMaxHoleCount() {
    return maxHoleCount;
  }

  public Layout getRandomLayout(int holeCount) {
    List<Layout> layoutsWithHoles = getLayoutsWithHoles(holeCount);

    // If no visible layout has this hole count, the list is empty, the index is 0 and get throws.
    int layoutIndex = (int) (Math.random() * layoutsWithHoles.size());

    return layoutsWithHoles.get(layoutIndex);
  }
  
  public List<Layout> getLayoutsWithHoles(int holeCount) {
    List<Layout> layouts = layoutsByHoleCount[holeCount];
    if (layouts != null) {
      return layouts;
    }

    layouts = new ArrayList<Layout>();
    // The list is cached before it is filled; the same list object is returned on later calls
    // until addLayout resets the cache.
    layoutsByHoleCount[holeCount] = layouts;

    for (Layout layout : LayoutRegistry.layouts) {
      if (layout.getHoles().size() == holeCount && !layout.isHidden()) {
        layouts.add(layout);
      }
    }
    
    return layouts;
  }

  public List<Layout> getLayoutsWithHolesAndTheme(int holeCount, String theme) {
    List<Layout> layoutsByHoleAndTheme = new ArrayList<Layout>();
    List<Layout> layoutsWithHoles = getLayoutsWithHoles(holeCount);
    for (Layout layout : layoutsWithHoles) {
      // Every visible layout with this hole count needs a non-null theme for this comparison.
      if (layout.getTheme().equals(theme)) {
        layoutsByHoleAndTheme.add(layout);
      }
    }
    
    return layoutsByHoleAndTheme;
  }
  
}
