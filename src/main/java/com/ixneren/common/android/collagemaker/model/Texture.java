package com.ixneren.common.android.collagemaker.model;

/**
 * A background texture. Built-in textures have a drawable; pack textures have drawable id 0 and are
 * read from a file. widthRatio is the width of one tile as a fraction of the collage width (0: tile
 * at the image's own size, 1: stretch over the whole background).
 */
public class Texture {
  private String id;
  private int imageResId;
  private float widthRatio;
  private boolean hidden;

  public Texture(String id, int imageResId) {
    this(id, imageResId, 0.25f);
  }

  public Texture(String id, int imageResId, float widthRatio) {
    this.id = id;
    this.imageResId = imageResId;
    this.widthRatio = widthRatio;
  }

  public Texture(String id, float widthRatio, boolean hidden) {
    this(id, 0, widthRatio);
    this.hidden = hidden;
  }

  public String getId() {
    return id;
  }

  public int getImageResId() {
    return imageResId;
  }

  public float getWidthRatio() {
    return widthRatio;
  }

  public boolean isHidden() {
    return hidden;
  }
}
