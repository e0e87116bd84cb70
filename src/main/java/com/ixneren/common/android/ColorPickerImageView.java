/*
 * Shows a TeardropDrawable as its image and forwards setColor to it, so the swatch is recolored in
 * place.
 */
package com.ixneren.common.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ColorPickerImageView extends ImageView {
  
  private TeardropDrawable swatch;
  
  public ColorPickerImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initSwatch(context);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public ColorPickerImageView(Context context, AttributeSet attrs,
      int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initSwatch(context);
  }

  public ColorPickerImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initSwatch(context);
  }

  public ColorPickerImageView(Context context) {
    super(context);
    initSwatch(context);
  }
  
  /**
   * Every constructor calls this, so swatch is set before setColor can use it.
   */
  private void initSwatch(Context context) {
    swatch = new TeardropDrawable(context);
    setImageDrawable(swatch);
  }
  
  /**
   * Changes only the drawable's color; the drawable stays the one set at construction.
   */
  public void setColor(int color) {
    swatch.setColor(color);
  }

}
