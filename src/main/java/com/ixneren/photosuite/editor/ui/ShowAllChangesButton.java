/*
 * Image button that reports a press to a PressListener: onPressStart on finger down and onPressEnd
 * on up or cancel, so a caller can act for as long as the button is held. While enabled, down, up
 * and cancel are also passed to ImageButton's own handling.
 */
package com.ixneren.photosuite.editor.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

public class ShowAllChangesButton extends ImageButton {

  private PressListener pressListener = null;

  public ShowAllChangesButton(Context context) {
    super(context);
  }

  public ShowAllChangesButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ShowAllChangesButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }


  @TargetApi(21)
  public ShowAllChangesButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }


  /**
   * One listener at a time; null stops the callbacks.
   */
  public void setOnPressListener(PressListener pressListener) {
    this.pressListener  = pressListener;
  }
  
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

  /**
   * Returns true for every event, even when disabled, so the button keeps the whole touch; moves
   * are not passed to ImageButton.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int action = event.getActionMasked();

    if (isEnabled()) {
      switch(action){
      case MotionEvent.ACTION_DOWN:
        if (pressListener != null) {
          pressListener.onPressStart(this);
        }
        
        super.onTouchEvent(event);
        
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (pressListener != null) {
          pressListener.onPressEnd(this);
        }
        
        super.onTouchEvent(event);
        
        break;
      }
    }
    
    return true;
  }

  public interface PressListener {

    void onPressStart(View button);

    void onPressEnd(View button);
  }
}
