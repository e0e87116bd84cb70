/*
 * Models one collage: a layout, a background, images placed in layout holes, floating images, and
 * styling such as margin, area shrink, corner rounding and border. The layout is held either as an
 * id or as an attached Layout. setLayout keeps the id in step, and setLayoutId drops the object so
 * that LayoutRegistry.getLayout falls back to looking up the id. The factor setters clamp their
 * input. clone copies the layout, the background and every image through their own clone methods.
 */
package com.ixneren.common.android.collagemaker.model;

import android.graphics.Color;

import com.ixneren.common.Proguard;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.geometry.Interpolation;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage.
 */
public class Collage implements Proguard.Keep {
  private String layoutId;
  private Background background = new Background();
  private String title;
  private float marginFactor = 0;
  private float areaShrinkFactor = 0;
  private float roundCornerFactor = 0;
  private List<Image> imagesInHoles = new ArrayList<Image>();
  private List<Image> floatingImages = new ArrayList<Image>();
  private Layout layout;
  /**
   * This ratio is not clamped by its setter, unlike the factor fields.
   */
  private float borderWidthRatio = .015f;
  private int borderColor = Color.WHITE;
  private String soundId;
  private boolean fromTemplate;
  private String animationId;

  public Collage() {
    // A new collage starts with layout id "0" and the default background.
    this("0");
  }

  public Collage(String layoutId) {
    this.layoutId = layoutId;
  }
  
  public Background getBackground() {
    return background;
  }
  
  public void setLayoutId(String layoutId) {
    this.layoutId = layoutId;
    // Dropping the attached layout keeps it from overriding the new id.
    layout = null;
  }

  public void setLayout(Layout layout) {
    this.layout = layout;
    // layout must be non-null.
    layoutId = layout.getId();
  }
  
  public void setTitle(String title) {
    this.title = title;
  }
  
  public String getTitle() {
    return title;
  }
  
  public void setBackground(Background background) {
    this.background = background;
  }
  
  public List<Image> getImagesInHoles() {
    // Returns the live list, so callers that add or remove through it change the collage.
    return imagesInHoles;
  }
  
  public void clearImagesInHoles() {
    imagesInHoles.clear();
  }

  public void addImageInHole(Image im) {
    imagesInHoles.add(im);
  }

  public void removeImageInHole(Image im) {
    // Removes the first element equal to im, and does nothing if none matches.
    imagesInHoles.remove(im);
  }

  public List<Image> getFloatingImages() {
    return floatingImages;
  }
  
  public void clearFloatingImages() {
    floatingImages.clear();
  }

  public void addFloatingImage(Image im) {
    floatingImages.add(im);
  }
  
  public String getLayoutId() {
    // The attached layout's id wins over the stored id.
    return layout != null ? layout.getId() : layoutId;
  }
  
  public Layout getLayout() {
    return layout;
  }

  public void setMarginFactor(float marginFactor) {
    this.marginFactor = Interpolation.clamp(marginFactor, 0, 1);
  }
  
  public float getMarginFactor() {
    return marginFactor;
  }

  public void setAreaShrinkFactor(float areaShrinkFactor) {
    // The value is kept between 0 and 1/4, so 0.4 becomes 0.25 and -0.1 becomes 0.
    this.areaShrinkFactor = Interpolation.clamp(areaShrinkFactor, 0, 1 / 4f);
  }
  
  public float getAreaShrinkFactor() {
    return areaShrinkFactor;
  }

  public float getRoundCornerFactor() {
    return roundCornerFactor;
  }

  public void setRoundCornerFactor(float roundCornerFactor) {
    this.roundCornerFactor = Interpolation.clamp(roundCornerFactor, 0, 1);
  }

  public int getBorderColor() {
    return borderColor;
  }

  public void setBorderColor(int borderColor) {
    this.borderColor = borderColor;
  }

  public float getBorderWidthRatio() {
    return borderWidthRatio;
  }

  public void setBorderWidthRatio(float borderWidthRatio) {
    this.borderWidthRatio = borderWidthRatio;
  }

  public String getSoundId() {
    return soundId;
  }

  public void setSoundId(String soundId) {
    this.soundId = soundId;
  }
  
  public boolean isFromTemplate() {
    return fromTemplate;
  }
  
  public void setFromTemplate(boolean fromTemplate) {
    this.fromTemplate = fromTemplate;
  }

  public String getAnimationId() {
    return animationId;
  }
  
  public void setAnimationId(String animationId) {
    this.animationId = animationId;
  }
  
  public Collage clone() {
    // Uses getLayoutId so the copy carries the attached layout's id.
    Collage collage = new Collage(this.getLayoutId());
    if (layout != null) {
      collage.layout = layout.clone();
    }
    collage.background = background.clone();
    collage.borderColor = borderColor;
    collage.borderWidthRatio = borderWidthRatio;
    
    // Images are cloned in order, so the copy's list order matches the original.
    for (Image image : imagesInHoles) {
      collage.imagesInHoles.add(image.clone());
    }

    for (Image image: floatingImages) {
      collage.floatingImages.add(image.clone());
    }
    
    collage.marginFactor = marginFactor;
    collage.soundId = soundId;
    collage.animationId = animationId;
    collage.fromTemplate = fromTemplate;
    collage.title = title;
    
    collage.areaShrinkFactor = areaShrinkFactor;
    collage.roundCornerFactor = roundCornerFactor;
    
    return collage;
  }
}
