package com.ixneren.photosuite.editor.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * A checkable button in the look and feel of the top toolbar tabs.
 * 
 * The button can be dimmed while it is not checked.
 *
 */
public class ToolbarTabButton extends TextView implements Checkable {
  /**
   * Merged into the drawable state so that selectors using state_checked react to this button.
   */
  private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };
  
  private boolean checked = false;
  private boolean dimWhenNotChecked = false;
  private boolean dimmed = false;


  public ToolbarTabButton(Context context) {
    super(context);
    initView(context);
  }

  public ToolbarTabButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }
  
  public ToolbarTabButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context);
  }
  
  @TargetApi(21)
  public ToolbarTabButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(context);
  }

  private void initView(Context context) {

  }  
  

  /**
   * Shows the button as less intense
   */
  public void setDimmed(boolean dimmed) {
    // Acts only on a real change: alpha 0.8 when dimmed, 1 otherwise.
    if (this.dimmed != dimmed) {
      float alpha = dimmed ? .8f : 1f;
      setAlpha(alpha);
      this.dimmed = dimmed;
    }
  }

  /**
   * Sets whether the button is dimmed when not checked, and dims it now if it is not checked.
   * 
   * @param dimWhenNotChecked true if the button should be less intense when not checked
   */
  public void setDimmedWhenNotChecked(boolean dimWhenNotChecked) {
    this.dimWhenNotChecked = dimWhenNotChecked;
    // Dims only while the flag is set and the button is not checked; passing false undims it.
    setDimmed(dimWhenNotChecked && !isChecked());
  }  
  
  @Override
  public void setChecked(boolean checked) {
    // Unchanged values return early, so refreshDrawableState runs only on a real change.
    if (this.checked != checked) {
      this.checked = checked;
      
      if (dimWhenNotChecked) {
        setDimmed(!checked);
      }
      
      refreshDrawableState();
    }
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public void toggle() {
    setChecked(!checked);
  }
  
  
  @Override
  protected int[] onCreateDrawableState(int extraSpace) {
    // Asks for one extra slot because mergeDrawableStates writes state_checked into the returned
    // array.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (isChecked()) {
      mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    }
    return drawableState;
  }
}
