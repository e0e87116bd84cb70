package com.ixneren.common.android.media.model;

/**
 * A movie animation style of a collage: its id (also the name it is registered under, stored as the
 * collage's animation id) and the icon and title shown in the animations palette.
 */
public class MovieAnimation {
  private final String id;
  private final int iconResId;
  private final int titleResId;

  public MovieAnimation(String id, int iconResId, int titleResId) {
    this.id = id;
    this.iconResId = iconResId;
    this.titleResId = titleResId;
  }

  public String getId() {
    return id;
  }

  public int getIconResId() {
    return iconResId;
  }

  public int getTitleResId() {
    return titleResId;
  }
}
