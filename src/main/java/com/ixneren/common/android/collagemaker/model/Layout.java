package com.ixneren.common.android.collagemaker.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A collage layout: an id, a theme (the family the layout belongs to, such as "rect" or a template
 * theme) and its holes, in 512-unit coordinates. Layouts with a palette icon are listed for the
 * user; layouts made without one (the templates' own layouts) are hidden and found by id only.
 */
public class Layout {
  private String id;
  private String theme;
  private int iconResourceId;
  /**
   * True when the holes cover the whole square, so no background shows between them.
   */
  private boolean fullscreen;
  private boolean hidden;
  private List<Hole> holes;

  public Layout(String id, String theme, int iconResourceId, boolean fullscreen, Hole... holes) {
    this.id = id;
    this.theme = theme == null ? "" : theme;
    this.iconResourceId = iconResourceId;
    this.fullscreen = fullscreen;
    this.hidden = false;
    this.holes = new ArrayList<Hole>(Arrays.asList(holes));
  }

  public Layout(String id, String theme, Hole... holes) {
    this(id, theme, 0, false, holes);
    this.hidden = true;
  }

  public String getId() {
    return id;
  }

  public String getTheme() {
    return theme;
  }

  /**
   * The live list: callers may replace holes in it.
   */
  public List<Hole> getHoles() {
    return holes;
  }

  public int getIconResourceId() {
    return iconResourceId;
  }

  public boolean isHidden() {
    return hidden;
  }

  public boolean isFullscreen() {
    return fullscreen;
  }

  /**
   * Hole edges can be dragged only in a full-square layout made of rectangles, where moving a
   * shared edge resizes the rectangles on both sides of it.
   */
  public boolean supportsHoleOverrides() {
    if (!fullscreen || holes.isEmpty()) {
      return false;
    }
    for (Hole hole : holes) {
      if (hole.getPoints().length != 2) {
        return false;
      }
    }
    return true;
  }

  @Override
  public Layout clone() {
    Layout layout = new Layout(id, theme, iconResourceId, fullscreen);
    layout.hidden = hidden;
    for (Hole hole : holes) {
      layout.holes.add(hole.clone());
    }
    return layout;
  }
}
