/*
 * Shows a sheet that slides up over an Activity's content, with a dimming scrim behind it, and
 * lets the user drag it between a half-height collapsed position and an expanded one.
 * BottomSheetBuilder holds the title, icon, header, content, cancel and listener settings, and its
 * show() passes itself to the constructor. The constructor inflates the sheet layout, attaches
 * everything to the activity's content root and starts the enter animations. The sheet's vertical
 * position lives in containerParams.topMargin, which the drag handling, animateTo, the outside-tap
 * checks and getVisibleHeight all read or write. dismiss() animates the sheet out and detaches the
 * container when that animation ends.
 */
package com.ixneren.common.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.lib.ui.res.R;

/**
 * A bottom sheet that slides up from the bottom of the activity's content.
 * It behaves like a dialog, but is implemented with plain views added on top
 * of the activity's content.
 */
public class BottomSheet {
  
  private TextView titleView;
  
  private Context context;
  
  /**
   * Layout params of the sheet view; topMargin is the sheet's top edge in container coordinates
   * and is the one value that dragging, margin animation, tap tests and getVisibleHeight share.
   */
  private FrameLayout.LayoutParams containerParams;
  private boolean cancelable;
  /**
   * True from the end of the constructor until dismiss(); once false, findViewById returns null
   * and getVisibleHeight returns 0.
   */
  private boolean showing;
  /** Listener for when bottom sheet is dismissed for any reason */
  private DismissListener dismissListener;
  /** Listener for when user explicitly cancels (e.g. by tapping outside the sheet) */
  private CancelListener cancelListener;
  private View scrim;
  /**
   * Largest top margin, with the sheet at its lowest; drags are clamped to the range from
   * expandedMargin to collapsedMargin.
   */
  private int collapsedMargin;
  private int expandedMargin;
  private BottomSheetContainer container;
  private View sheetView;
  
  /**
   * The context must be an Activity because of the cast below, and the content root should already
   * be laid out, since both margins and the enter offset come from its height.
   */
  protected BottomSheet(BottomSheetBuilder builder) {
    context = builder.context;
    
    Activity activity = (Activity) context;
    ViewGroup appContentParent = AlertUtils.getContentRoot(activity);
    
    container = new BottomSheetContainer(context);
    scrim = new Scrim(context);

    FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT);
    
    // Reports taps above the sheet's top edge and returns false so the scrim's own clickable
    // handling still consumes the touch. When cancelable, the container answers such a down itself
    // and never passes it on, so this path runs only for a non-cancelable sheet.
    scrim.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getY() < containerParams.topMargin) {
          onOutsideTap();
        }
        
        return false;
      }
    });
    // The scrim is added first so the sheet view draws above it.
    container.addView(scrim, containerLayoutParams);

    LayoutInflater inflater = activity.getLayoutInflater();
    sheetView = inflater.inflate(R.layout.bottom_sheet, null);
    containerParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    container.addView(sheetView, containerParams); 
    
    cancelable = builder.cancelable;
    dismissListener = builder.dismissListener;
    cancelListener = builder.cancelListener;

    // The title row is hidden only when there is no title text, no bitmap, no icon resource and no
    // custom header; the default title is an empty string, so the isEmpty test is the one that
    // normally applies.
    if ((builder.title == null || builder.title.isEmpty()) && builder.icon == null && builder.iconResId == 0 && builder.customHeader==null) {
      sheetView.findViewById(R.id.bottomsheet_title_container).setVisibility(View.GONE);
    } else {
      titleView = sheetView
          .findViewById(R.id.bottomsheet_title);
  
      if (builder.title != null && !builder.title.isEmpty()) {
        titleView.setText(builder.title);
      } else {
        titleView.setVisibility(View.GONE);
      }
      
      ImageView iconView = sheetView.findViewById(R.id.bottomsheet_icon);
      // A bitmap icon takes precedence over a resource id when both are set.
      if (builder.icon != null) {
        iconView.setImageBitmap(builder.icon);
        iconView.setVisibility(View.VISIBLE);
      } else {
        if (builder.iconResId != 0) {
          iconView.setImageResource(builder.iconResId);
          iconView.setVisibility(View.VISIBLE);
        }
      }

      if (builder.customHeader != null) {
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout titleContainer = sheetView.findViewById(R.id.bottomsheet_title_container);
        // The custom header is appended as the last child of the title container.
        titleContainer.addView(builder.customHeader, headerParams);
      }
    }
    
    if (builder.contentView != null) {
      FrameLayout contentView = sheetView.findViewById(R.id.bottomsheet_content);
      FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
          LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      contentView.addView(builder.contentView, contentParams);
    }

    containerParams.gravity = Gravity.TOP | Gravity.LEFT;
    int margin = DisplayUtil.dpToPx(context, 48);
    // Resting position is 48dp above the middle of the content; for example a 1600px tall root at
    // 2x density gives 800 - 96 = 704px.
    collapsedMargin = appContentParent.getHeight() / 2 - margin;
    containerParams.setMargins(0, collapsedMargin, 0, 0);
    
    // From API 21 the sheet may expand to the very top; earlier versions stop at the top of the
    // visible display frame, below the status bar.
    if (Build.VERSION.SDK_INT >= 21) {
      expandedMargin = 0; // draw under system bars.
    } else {
      Rect applicationArea = new Rect();
      appContentParent.getWindowVisibleDisplayFrame(applicationArea);
      expandedMargin = applicationArea.top;
    }
    
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    appContentParent.addView(container, params);

    // The sheet slides up from half the content height below its resting place, while the scrim
    // fades in over a slightly shorter time.
    TranslateAnimation enter = new TranslateAnimation(0, 0, appContentParent.getHeight() / 2, 0);
    enter.setDuration(200);
    enter.setInterpolator(new DecelerateInterpolator());
    sheetView.startAnimation(enter);
    
    AlphaAnimation scrimEnter = new AlphaAnimation(0, 1);
    scrimEnter.setDuration(150);
    scrim.startAnimation(scrimEnter);
    
    showing = true;
  }
  
  /**
   * Searches the scrim and the inflated sheet, including any content and header views added from
   * the builder.
   */
  public View findViewById(int id) {
    if (!showing) {
      return null;
    }
    return container.findViewById(id);
  }
  
  /**
   * A cancel listener takes over completely: the sheet stays up and the listener decides what to
   * do. Without one, the sheet closes only when cancelable.
   */
  private void onOutsideTap() {
    if (cancelListener == null) {
      if (cancelable) {
        dismiss();
      }
    } else {
      cancelListener.onCancel(this); // notify, but don't dismiss. may choose to dismiss.
    }
  }
  
  /** Slides the sheet out and removes it once the animation ends. */
  public void dismiss() {
    if (!showing) {
      return;
    }

    // getVisibleHeight is read here, before showing is cleared, because it returns 0 afterwards;
    // with a 1600px scrim and a 704px margin the sheet moves down 896px, just off screen.
    TranslateAnimation animation =
        new TranslateAnimation(0, 0, 0, getVisibleHeight());
    
    final int duration = 180;
    animation.setDuration(duration);
    animation.setInterpolator(new AccelerateInterpolator());
    animation.setAnimationListener(new AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        ((ViewGroup) container.getParent()).removeView(container);
      }
    });
    
    sheetView.startAnimation(animation);
    
    AlphaAnimation scrimExit = new AlphaAnimation(1, 0);
    scrimExit.setDuration(duration);
    scrim.startAnimation(scrimExit);

    // The state changes and the dismiss listener runs immediately, before the exit animation has
    // finished.
    showing = false;
    if (dismissListener != null) {
      dismissListener.onDismiss(this);
    }
  }
  
  public boolean isShowing() {
    return showing;
  }
  
  public int getVisibleHeight() {
    if (!showing) {
      return 0;
    }
    // Height of the sheet area on screen, e.g. 1600 - 704 = 896px when collapsed.
    return scrim.getHeight() - containerParams.topMargin;
  }
  
  public interface DismissListener {
    public void onDismiss(BottomSheet dialog);
  }
  
  public interface CancelListener {
    public void onCancel(BottomSheet dialog);
  }
  
  /**
   * Full-screen root that sits above the activity content and watches every touch before its
   * children, turning vertical drags into top-margin changes of the sheet and letting other
   * touches through to the scrim and sheet.
   */
  private class BottomSheetContainer extends FrameLayout {
    /**
     * Read lazily on the first down, since the view needs its context for ViewConfiguration.
     */
    private int touchSlop = 0;
    private boolean dragging = false;
    private float downY;
    private float lastY;
    /**
     * Direction of the most recent significant movement: -1 for upward, 1 for downward; it decides
     * where a released drag settles.
     */
    private int lastDirection;
    private int dragStartY;
    private int dragStartMargin;
    
    public BottomSheetContainer(Context context) {
      super(context);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
      final int action = ev.getActionMasked();
      final float y = ev.getY();
      // Negative when the touch lies above the sheet's top edge.
      final float moveY = y - containerParams.topMargin;
      
      if (action == MotionEvent.ACTION_DOWN) {
        // Returning true without dispatching keeps the down from reaching the scrim or sheet
        // children.
        if (cancelable && moveY < 0) {
          // need to grab the event off children
          onOutsideTap();
          return true;
        }
      }
      
      switch (action) {
      case MotionEvent.ACTION_DOWN:
        downY = y;
        dragging = false;
        if (touchSlop == 0) {
          touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        break;
      case MotionEvent.ACTION_MOVE:
        float distance = y - downY;
        // Movements smaller than the touch slop fall through to the children unchanged, so taps
        // and small scrolls inside the sheet still work.
        if (FloatMath.abs(distance) >= touchSlop) {
          boolean moveDown = y > downY;
          boolean moveUp = y < downY;
          
          // Dragging further past a limit does nothing; downY is moved to the current position so
          // the slop must be crossed again, and the event falls through to the children.
          if ((moveDown && containerParams.topMargin == collapsedMargin)
              || (moveUp && containerParams.topMargin == expandedMargin)) {
            // not dragging, moving off the limit already
            downY = y;
            if (dragging) {
              dragging = false;
            }
            break;
          }
          
          if (dragging) {
            int delta = (int) y - dragStartY;
            // The margin follows the finger from where the drag started; e.g. a drag that started
            // at 704px and moved up 200px gives 504px, then is clamped to the allowed range.
            int newMargin = dragStartMargin + delta;
            newMargin = Math.max(expandedMargin, newMargin);
            newMargin = Math.min(collapsedMargin, newMargin);
            
            if (newMargin != containerParams.topMargin) {
              containerParams.topMargin = newMargin;
              sheetView.requestLayout();
            }
            
            // Direction changes only after more than 10px of travel since the last recorded point,
            // so small jitter before release does not flip where the sheet settles.
            if (FloatMath.abs(y - lastY) > 10) {
              lastDirection = y < lastY ? -1 : 1;
              lastY = y;
            }
          } else {
            // The first move beyond the slop starts the drag and records its anchor; the margin
            // does not change until the next move.
            dragging = true;
            dragStartY = (int) y;
            dragStartMargin = containerParams.topMargin;
            lastY = y;
            lastDirection = y < downY ? -1 : 1;

            // Cancel out the previous steps of this gesture sent to the children.
            MotionEvent cancelEvent =
                MotionEvent.obtain(
                    ev.getDownTime(),
                    ev.getEventTime(),
                    MotionEvent.ACTION_CANCEL,
                    ev.getX(),
                    ev.getY(),
                    0);
            // Children have already seen the down and earlier moves, so they get a cancel to drop
            // the gesture before the container keeps the rest of it.
            super.dispatchTouchEvent(cancelEvent);
            cancelEvent.recycle();
          }
          
          return true;
        }
        break;
        
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        if (dragging) {
          // A drag that ends exactly at a limit needs no settling animation.
          if (containerParams.topMargin == expandedMargin || containerParams.topMargin == collapsedMargin) {
            dragging = false;
            return true;
          }
          
          // The sheet settles toward the direction of the last significant movement: down
          // collapses, up expands.
          if (lastDirection == 1) {
            animateTo(collapsedMargin);
          } else {
            animateTo(expandedMargin);
          }
          
          dragging = false;
          return true;
        }
        break;
      }
      
      return super.dispatchTouchEvent(ev);
    }
    
    /**
     * Animates the sheet's top margin from its current value to newMargin, writing the margin and
     * requesting layout on every frame; the animation runs on sheetView so it advances while that
     * view draws.
     */
    private void animateTo(int newMargin) {
      int currentMargin = containerParams.topMargin;

      Animation marginAnimation = new Animation() {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
          containerParams.topMargin = (int) Interpolation.remap(0, 1, interpolatedTime, currentMargin, newMargin);
          sheetView.requestLayout();
        }
      };
      marginAnimation.setDuration(160);
      marginAnimation.setInterpolator(new DecelerateInterpolator());
      sheetView.startAnimation(marginAnimation);
    }
  }
  
  /**
   * Full-size tinted layer behind the sheet that absorbs touches so they do not reach the activity
   * beneath.
   */
  private class Scrim extends View {
    private Paint fillPaint = new Paint();
    
    public Scrim(Context context) {
      super(context);
    
      setClickable(true); // don't pass touches through
      
      fillPaint.setColor(0x80000000);
      fillPaint.setStyle(Style.FILL);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
      canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
    }
  }
  
  /**
   * Collects settings for one sheet; show() builds the sheet from the values present at that
   * moment.
   */
  public static class BottomSheetBuilder {
  
    private Context context;
    private View contentView = null;
    private String title = "";
    private View customHeader = null;
    private Bitmap icon = null;
    private int iconResId = 0;
    private boolean cancelable = true;
    private DismissListener dismissListener = null;
    private CancelListener cancelListener = null;
    /**
     * Makes the builder single-use: a second show() throws IllegalStateException.
     */
    private boolean shown = false;
  
    public BottomSheetBuilder(Context context) {
      this.context = context;
    }
    
    /** Sets the title. By default there is no title. */
    public void setTitle(String title) {
      this.title = title;
    }
  
    /** Sets a custom view added to the title area. By default there is none. */
    public void setHeaderView(View headerView) {
      this.customHeader = headerView;
    }
  
    /** Sets the content view. By default there is no content view. */
    public void setContentView(View contentView) {
      this.contentView = contentView;
    }

    /** Sets whether tapping outside the sheet dismisses it. */
    public void setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
    }
    
    /** Sets listener for when user explicitly cancels. */
    public void setOnCancelListener(CancelListener listener) {
      this.cancelListener = listener;
    }

    public BottomSheet show() {
      if (shown) {
        throw new IllegalStateException("already shown");
      }
      shown = true;
      
      return new BottomSheet(this);
    }
  }
}
