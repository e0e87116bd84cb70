/*
 * Measures itself with the incoming width spec used for both dimensions, then measures again with
 * an exact width and an exact height of heightPercent percent of that width, so children are laid
 * out in a fixed aspect ratio.
 */
package com.ixneren.common.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixneren.resources.common.android.R;

/**
 * Resizes the measured height to a percentage of the measured width 
 */
public class AspectRatioFrameLayout extends FrameLayout {

	/**
	 * Height as a percent of width, so 100 gives a square; only the three-argument constructor
	 * replaces it from the height_percent attribute.
	 */
	int heightPercent = 100;
	
  public AspectRatioFrameLayout(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
    
    TypedArray a = context.getTheme().obtainStyledAttributes(
        attrs, R.styleable.AspectRatioFrameLayout, 0, 0);
    
    heightPercent = a.getInt(R.styleable.AspectRatioFrameLayout_height_percent, 100);
    
    // The TypedArray must be recycled once the value has been read.
    a.recycle();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public AspectRatioFrameLayout(Context context, AttributeSet attrs,
      int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

  }

  public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AspectRatioFrameLayout(Context context) {
    super(context);
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // measure with the width spec to calculate our own measured width
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    int w = getMeasuredWidth();
    // Integer math truncates: a width of 333 at 50 percent gives 166.
    int newH = w * heightPercent / 100;
    
    super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(newH, MeasureSpec.EXACTLY));
    
  }
}
