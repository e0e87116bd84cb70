/*
 * Places a circular floating action button on a FrameLayout and animates its showing, hiding,
 * moving, radius and color changes. placeAt turns an anchor view plus horizontal and vertical
 * anchor rules into a button center in window coordinates, then into top-left margins on the
 * button's FrameLayout.LayoutParams. Until the container has a size, placeAt only stores its
 * arguments, and a one-shot global layout listener later replays them through updatePosition. The
 * inner FabView paints the circle itself and drives its radius and color animations from onDraw,
 * invalidating every frame until a fixed duration passes. A click toggles an attached FabMenu if
 * one is set, otherwise it goes to the click listener.
 */
package com.ixneren.common.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.ixneren.common.geometry.Interpolation;
import com.ixneren.lib.common.res.R;

public class FabController {

  private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
  private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();


  public enum HorizontalAnchor {
    INNER_LEFT, INNER_RIGHT,
    OUTER_LEFT, OUTER_RIGHT,
    CENTER_ON_LEFT, CENTER_ON_RIGHT, CENTER
  };

  public enum VerticalAnchor {
    INNER_TOP, INNER_BOTTOM,
    OUTER_TOP, OUTER_BOTTOM,
    CENTER_ON_TOP, CENTER_ON_BOTTOM, CENTER
  };

  private FrameLayout container;
  private View.OnClickListener clickListener = null;
  // An offset of -1000 means the default edge distance is used
  private HorizontalAnchor anchorH = HorizontalAnchor.INNER_RIGHT;
  private int horizontalOffset = -1000;
  private VerticalAnchor anchorV = VerticalAnchor.INNER_BOTTOM;
  private int verticalOffset =  -1000;
  /**
   * Null means the container itself is the anchor; placeAt substitutes it per call and keeps this
   * field null.
   */
  private View anchorView = null;

  /**
   * Pixel distance read from a dimension resource; it replaces any -1000 offset the first time
   * placeAt runs with a measured container.
   */
  private int edgeDistance;

  private FabView fabView;
  private FabMenu fabMenu;

  /**
   * Created with no Looper argument, so it posts to the looper of the thread that builds the
   * controller.
   */
  private Handler handler = new Handler();

  private boolean expanded = false;
  /**
   * Scratch array for getLocationInWindow, reused for the anchor and then the container; the
   * anchor values are copied out before the second call overwrites them.
   */
  private int[] location = new int[2];

  /**
   * One shared instance, so hide can cancel a pending showDelayed with removeCallbacks.
   */
  private Runnable showRunnable = new Runnable() {
    @Override
    public void run() {
      show();
    }
  };

  /**
   *
   * @param container The layout on which to place the FAB. If null it will default to
   * activity.findViewById(android.R.id.content)
   */
  public FabController(final Activity activity, FrameLayout container) {
    // These must be set before the FabView is created on the line further down, because its
    // constructor reads collapsedRadius and its onMeasure reads fabSize. fabSize is 56dp plus two
    // 8dp margins, 72dp in all, so the square view is wider than the 56dp collapsed circle and
    // leaves room for a shadow.
    collapsedRadius = DisplayUtil.dpToPx(activity, 28);
    expandedRadius = DisplayUtil.dpToPx(activity, 20);
    margin = DisplayUtil.dpToPx(activity, 8);
    fabSize = (2 * margin) + DisplayUtil.dpToPx(activity, 56);

    edgeDistance = activity.getResources().getDimensionPixelOffset(R.dimen.fab_edge_distance);

    this.container = container;
    if (this.container == null) {
      this.container = activity.findViewById(android.R.id.content);
    }

    fabView = new FabView(activity);
    // Hidden until show() is called, even though it is added to the container now.
    fabView.setVisibility(View.INVISIBLE);
    // The first layout pass is when the container gets a size, so a placement skipped earlier can
    // finally run. The listener removes itself first so later layouts don't reposition the button.
    // If show() ran before layout, it made the view visible but skipped the pop-in, which is
    // played here instead.
    fabView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

      @Override
      public void onGlobalLayout() {
        fabView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        updatePosition();
        if (fabView.getVisibility() == View.VISIBLE) {
          animateShow();
        }
      }
    });
    this.container.addView(fabView);
    // When a menu is set it takes precedence and clickListener is never called.
    fabView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (fabMenu != null) {
          if (fabMenu.isShowing()) {
            fabMenu.hide();
          } else {
            fabMenu.show(fabView);
          }
        } else if (clickListener != null) {
          clickListener.onClick(view);
        }
      }
    });
    // Without an accent color resource the FabView keeps its default greys.
    if (ColorUtils.hasAccentColorResource(activity)) {
      setColor(ColorUtils.getAccentColor(activity));
    }
  }

  public FabController(Activity activity) {
    this(activity, null);
  }

  /**
   * Requires a menu set through setMenu first; the menu is shown next to the given view instead of
   * the button.
   */
  public void showMenu(View anchor) {
    fabMenu.show(anchor);
  }

  /**
   * Replays the last stored anchor arguments, for example after the anchor or container changed
   * size.
   */
  public void updatePosition() {
    placeAt(anchorView, anchorH, horizontalOffset, anchorV, verticalOffset);
  }

  public void setColor(int normalColor) {
    // The pressed color is derived from the normal one by ColorUtils.
    setColors(normalColor, ColorUtils.getContrastingShade(normalColor));
  }

  public void setColors(int normalColor, int pressedColor) {
    fabView.setColors(normalColor, pressedColor);
  }

  public void setIcon(Drawable drawable) {
    fabView.setIcon(drawable);
  }

  public void setIconRes(int drawableRes) {
    fabView.setIcon(fabView.getContext().getResources().getDrawable(drawableRes));
  }

  public void setEnabled(boolean enabled) {
    fabView.setEnabled(enabled);
  }

  public boolean isVisible() {
    return fabView.getVisibility() == View.VISIBLE;
  }

  /**
   * Visibility and enabled state change at once even when the container is unmeasured; only the
   * animation waits, and the layout listener plays it later.
   */
  public void show() {
    if (isVisible()) {
      return;
    }
    fabView.setVisibility(View.VISIBLE);
    fabView.setEnabled(true);
    if (container.getWidth() == 0 || container.getHeight() == 0) {
      return;
    }

    animateShow();
  }

  public View getFabView() {
    return fabView;
  }

  public void setMenu(FabMenu fabMenu) {
    this.fabMenu = fabMenu;
  }

  /**
   * Scales from nothing up to full size around the view's center; the pivot uses the current width
   * and height, so it only looks right once the view is laid out.
   */
  private void animateShow() {
    ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, fabView.getWidth() / 2, fabView.getHeight() / 2);
    scaleAnimation.setDuration(250);
    scaleAnimation.setInterpolator(decelerateInterpolator);
    fabView.startAnimation(scaleAnimation);
  }

  /**
   * Repeated calls queue repeated posts; any run after the first finds the button visible and
   * returns early.
   */
  public void showDelayed(int millis) {
    handler.postDelayed(showRunnable, millis);
  }

  /**
   * The pending delayed show is cancelled even when already hidden, so a hide before the delay
   * passes keeps the button from appearing.
   */
  public void hide() {
    handler.removeCallbacks(showRunnable);
    if (!isVisible()) {
      return;
    }
    // Disabled first so taps during the 200ms shrink are ignored.
    fabView.setEnabled(false);
    fabView.setVisibility(View.GONE);
    ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, fabView.getWidth() / 2, fabView.getHeight() / 2);
    scaleAnimation.setDuration(200);
    scaleAnimation.setInterpolator(accelerateInterpolator);
    fabView.startAnimation(scaleAnimation);
  }

  private int collapsedRadius;
  private int expandedRadius;

  private int margin;

  private int fabSize;

  /**
   * Switches between the 28dp collapsed and 20dp expanded radius; a repeat of the current state
   * does nothing.
   */
  public void setExpanded(boolean expand) {
    if (expanded == expand) {
      return;
    }
    expanded = expand;

    fabView.animateRadius(expand ? expandedRadius : collapsedRadius);
  }

  public boolean isExpanded() {
    return expanded;
  }

  /**
   * Arguments are stored before the size check so updatePosition can repeat them once the
   * container is laid out.
   */
  public void placeAt(View anchorView, HorizontalAnchor horizontalAnchor, int horizontalOffset,
                      VerticalAnchor verticalAnchor, int verticalOffset) {
    this.anchorView = anchorView;
    this.anchorH = horizontalAnchor;
    this.horizontalOffset = horizontalOffset;
    this.anchorV = verticalAnchor;
    this.verticalOffset = verticalOffset;

    if (container.getWidth() == 0 || container.getHeight() == 0) {
      return;
    }

    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fabView.getLayoutParams();
    final int oldLeft = layoutParams.leftMargin;
    final int oldTop = layoutParams.topMargin;

    if (anchorView == null) {
      anchorView = container;
    }

    anchorView.getLocationInWindow(location);
    int anchorX = location[0];
    int anchorY = location[1];
    int anchorWidth = anchorView.getWidth();
    int anchorHeight = anchorView.getHeight();

    container.getLocationInWindow(location);
    int containerX = location[0];
    int containerY = location[1];

    // The -1000 default is replaced in the field itself, so later calls see edgeDistance rather
    // than -1000.
    if (this.horizontalOffset == -1000) {
      this.horizontalOffset = edgeDistance;
    }

    if (this.verticalOffset == -1000) {
      this.verticalOffset = edgeDistance;
    }
    // half - margin is the collapsed circle radius (36dp - 8dp = 28dp), so the INNER and OUTER
    // cases put the circle's edge on the anchor's edge, shifted by the offset. Example at density
    // 3 with a 1080px-wide anchor at x 0 and offset 48: INNER_RIGHT gives x = 1080 - 108 + 24 - 48
    // = 948, and with radius 84 the circle's right edge is 1032, 48px inside the anchor. The
    // CENTER_ON cases put the center on the edge itself.
    int half = fabSize / 2;
    int x;
    switch (this.anchorH) {
      case INNER_LEFT:
        x = anchorX + half - margin + this.horizontalOffset;
        break;
      case INNER_RIGHT:
        x = anchorX + anchorWidth - half + margin - this.horizontalOffset;
        break;
      case OUTER_LEFT:
        x = anchorX - half + margin - this.horizontalOffset;
        break;
      case OUTER_RIGHT:
        x = anchorX + anchorWidth + half - margin + this.horizontalOffset;
        break;
      case CENTER_ON_LEFT:
        x = anchorX + this.horizontalOffset;
        break;
      case CENTER_ON_RIGHT:
        x = anchorX + anchorWidth - this.horizontalOffset;
        break;
      case CENTER:
        x = anchorX + anchorWidth / 2 + this.horizontalOffset;
        break;
      default:
        x = 0;
    }
    // Starts at 0 because this switch has no default branch.
    int y = 0;
    switch (anchorV) {
      case INNER_TOP:
        y = anchorY + half - margin + this.verticalOffset;
        break;
      case INNER_BOTTOM:
        y = anchorY + anchorHeight - half + margin - this.verticalOffset;
        break;
      case OUTER_TOP:
        y = anchorY - half + margin - this.verticalOffset;
        break;
      case OUTER_BOTTOM:
        y = anchorY + anchorHeight + half - margin + this.verticalOffset;
        break;
      case CENTER_ON_TOP:
        y = anchorY + this.verticalOffset;
        break;
      case CENTER_ON_BOTTOM:
        y = anchorY + anchorHeight - this.verticalOffset;
        break;
      case CENTER:
        y = anchorY + anchorHeight / 2 + this.verticalOffset;
        break;
    }

    // Converts the window-coordinate center into a top-left margin inside the container by
    // subtracting the container's window origin and half the view size.
    final int left = x - containerX - half;
    final int top = y - containerY - half;

    layoutParams.leftMargin = left;
    layoutParams.topMargin = top;
    // TOP has no horizontal bits, so FrameLayout measures leftMargin from the left edge and both
    // margins are absolute.
    layoutParams.gravity = Gravity.TOP;

    fabView.requestLayout();
    // Starts at the old spot and slides to the new one; moving from left 100 to left 300 begins at
    // a -200 offset and ends at 0.
    if (fabView.getVisibility() == View.VISIBLE && (left != oldLeft || top != oldTop)) {
      TranslateAnimation translate = new TranslateAnimation(oldLeft - left, 0, oldTop - top, 0);
      translate.setDuration(200);
      translate.setInterpolator(decelerateInterpolator);
      fabView.startAnimation(translate);
    }
  }

  public void setOnClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
  }

  /**
   * Gives a circle of the current radius centered in the view; on API 21 and up it clips the
   * background and shapes the elevation shadow.
   */
  @SuppressLint("NewApi")
  static class CircleOutlineProvider extends ViewOutlineProvider {
    private int radius;

    CircleOutlineProvider(int radius) {
      this.radius = radius;
    }

    void setRadius(int radius) {
      this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
      int cx = view.getWidth() / 2;
      int cy = view.getHeight() / 2;
      outline.setOval(cx - radius, cy - radius, cx + radius, cy + radius);
    }
  }


  /**
   * Inner class, so it reads the controller's collapsedRadius and fabSize. It draws a filled
   * circle whose radius and color animate over time, and on API 21 and up it also sets its
   * background color, clipped to the circle.
   */
  class FabView extends View {
    private float radius;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Default greys until setColors is called.
     */
    private int normalColor = 0xff606060;
    private int pressedColor = 0xff707070;
    /**
     * Zero means no animation is running; onDraw advances an animation only while its start time
     * is above zero.
     */
    private long radiusAnimationStartTime = 0;
    private long colorAnimationStartTime = 0;

    /**
     * Created on first use at the view's size and discarded whenever the size changes.
     */
    private Bitmap buffer = null;
    private Canvas bufferCanvas = null;
    private Paint bufferPaint = new Paint();
    private float startRadius;
    private float targetRadius;
    private float centerX, centerY;
    private Drawable icon = null;
    private Rect iconBounds = new Rect();
    private int previousColor;
    @SuppressLint("NewApi")
    private CircleOutlineProvider outlineProvider;

    @SuppressLint("NewApi")
    public FabView(Context context) {
      super(context);
      setClickable(true);
      setFocusable(true);
      setFocusableInTouchMode(true);

      paint.setStyle(Paint.Style.FILL);

      bufferPaint.setStyle(Paint.Style.FILL);
      // SRC_IN draws the new color only where the buffer already holds the old circle, so the
      // ripple stays inside the circle.
      bufferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

      radius = collapsedRadius;

      // On API 21 and up the platform draws the shadow from elevation and the outline; on older
      // versions onDraw paints it.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        setElevation(DisplayUtil.dpToPx(context, 2f));
        setClipToOutline(true);
        setBackgroundColor(normalColor);
        outlineProvider = new CircleOutlineProvider((int) radius);
        setOutlineProvider(outlineProvider);
      } else {
        // shadow is painted in this view
        shadowRadius = DisplayUtil.dpToPx(context, 1.5f);
        shadowOffset = DisplayUtil.dpToPx(context, 2f);
      }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // Always a fabSize square, whatever the parent allows.
      setMeasuredDimension(fabSize, fabSize);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);

      // Centers a 24dp icon; a 72px view puts the center at 36 and the icon at 24..48.
      if (w > 0 && h > 0) {
        centerX = w * 0.5f;
        centerY = h * 0.5f;

        int iconSize = DisplayUtil.dpToPx(getContext(), 24);
        iconBounds.left = (int) (centerX - (iconSize / 2));
        iconBounds.top = (int) (centerY - (iconSize / 2));
        iconBounds.right = iconBounds.left + iconSize;
        iconBounds.bottom = iconBounds.top + iconSize;
      }

      // Dropped so the next color animation allocates a bitmap of the new size.
      buffer = null;
      bufferCanvas = null;
    }

    @SuppressLint("NewApi")
    void animateRadius(int newRadius) {
      // Nothing to do when idle at the requested radius, or when already animating toward it.
      if (newRadius == radius && radiusAnimationStartTime == 0) return;
      if (newRadius == targetRadius && radiusAnimationStartTime != 0) return;

      // A visible view animates over time in onDraw; a hidden one jumps straight to the new radius
      // and updates its outline.
      if (getVisibility() == View.VISIBLE) {
        radiusAnimationStartTime = System.currentTimeMillis();
        startRadius = radius;
        targetRadius = newRadius;
        invalidate();
      } else {
        radiusAnimationStartTime = 0;
        radius = newRadius;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          outlineProvider.setRadius((int) radius);
          invalidateOutline();
        }
      }
    }

    /**
     * The old drawable loses its callback so it can no longer invalidate this view; the new one
     * gets it so its redraws reach invalidateDrawable.
     */
    void setIcon(Drawable icon) {
      if (this.icon != null) {
        this.icon.setCallback(null);
      }

      this.icon = icon;
      this.icon.setCallback(this);
      invalidate();
    }

    /**
     * Only a change of normal color has any effect; a new pressed color with an unchanged normal
     * color is ignored.
     */
    public void setColors(int normal, int pressed) {
      if (normal == normalColor) return;

      // The ripple runs only while visible, and previousColor is captured before normalColor is
      // overwritten.
      if (getVisibility() == View.VISIBLE) {
        colorAnimationStartTime = System.currentTimeMillis();
        previousColor = normalColor;
        invalidate();
      }
      normalColor = normal;
      pressedColor = pressed;

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        if (isPressed()) {
          setBackgroundColor(pressedColor);
        } else {
          setBackgroundColor(normalColor);
        }
      }
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
      super.invalidateDrawable(drawable);
      invalidate();
    }

    private float shadowRadius;
    private float shadowOffset;

    @SuppressLint("NewApi")
    @Override
    protected void onDraw(Canvas canvas) {
      // A radius change takes 160ms; elapsed time is mapped onto startRadius..targetRadius by
      // Interpolation.remap.
      int animationDuration = 160;

      if (radiusAnimationStartTime > 0) {
        int elapsed = (int) (System.currentTimeMillis() - radiusAnimationStartTime);
        if (elapsed >= animationDuration) {
          radius = targetRadius;
          radiusAnimationStartTime = 0;
        } else {
          radius = Interpolation.remap(0, animationDuration, elapsed, startRadius, targetRadius);
          // Each frame requests the next until the duration has passed.
          invalidate();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          outlineProvider.setRadius((int) radius);
          invalidateOutline();
        }
      }


        // A translucent halo slightly larger than the circle plus two downward-shifted layers
        // imitate a shadow without elevation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
          paint.setColor(0x08000000);
          canvas.drawCircle(centerX, centerY, radius + shadowRadius, paint);
          float innerShadowRadius = shadowRadius * 0.5f;

          paint.setColor(0x18000000);
          canvas.drawCircle(centerX, centerY, radius + innerShadowRadius, paint);

          paint.setColor(0x18000000);
          canvas.drawCircle(centerX, centerY + shadowOffset, radius + innerShadowRadius, paint);
          paint.setColor(0x18000000);
          canvas.drawCircle(centerX, centerY + shadowOffset * 0.5f, radius + innerShadowRadius, paint);
        }


      // A 200ms color change draws the old color into the buffer, then a growing circle of the new
      // color from radius to 2.5 times radius whose center moves from the lower right toward the
      // top, clipped to the old circle.
      int animationDurationMillis = 200;
      if (colorAnimationStartTime > 0) {
        int elapsed = (int) (System.currentTimeMillis() - colorAnimationStartTime);
        if (elapsed >= animationDurationMillis) {
          colorAnimationStartTime = 0;
        } else {
          ensureBuffer();
          // Clears the previous frame so translucent pixels don't build up.
          buffer.eraseColor(0);

          paint.setColor(previousColor);
          bufferCanvas.drawCircle(centerX, centerY, radius, paint);


          float ripple = Interpolation.remap(0, animationDurationMillis, elapsed, radius, 2.5f * radius);
          float y = Interpolation.remap(0, animationDurationMillis, elapsed, 1.5f * radius, -1.3f * radius);
          float x = Interpolation.remap(0, animationDurationMillis, elapsed, 1.5f * radius, radius);

          bufferPaint.setColor(normalColor);
          bufferCanvas.drawCircle(centerX + x, centerY + y, ripple, bufferPaint);

          canvas.drawBitmap(buffer, 0, 0, null);
          invalidate();
        }
      }

      // While the ripple runs, the buffer already holds the circle, so the plain fill is skipped.
      if (colorAnimationStartTime == 0) {
        if (isPressed()) {
          paint.setColor(pressedColor);
        } else {
          paint.setColor(normalColor);
        }
        canvas.drawCircle(centerX, centerY, radius, paint);
      }

      if (icon != null) {
        icon.setBounds(iconBounds);
        icon.draw(canvas);
      }
    }

    private void ensureBuffer() {
      if (buffer == null) {
        // ARGB_8888 keeps the alpha that SRC_IN depends on; the size comes from the laid-out view.
        buffer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(buffer);
      }
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
      // A press counts only inside the circle, so touches in the square's corners return false and
      // fall through. Example: center (108,108), radius 84, touch at (10,10): 98² + 98² = 19208 >
      // 7056, so it is rejected.
      int action = event.getActionMasked();
      float x = event.getX();
      float y = event.getY();

      switch (action) {
        case MotionEvent.ACTION_DOWN:
          // A disabled button still consumes the down event without showing a press.
          if (isEnabled()) {
            float dx = (x - centerX);
            float dy = (y - centerY);
            if (dx * dx + dy * dy <= radius * radius) {
              setPressed(true);
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setBackgroundColor(pressedColor);
                setElevation(DisplayUtil.dpToPx(getContext(), 8f));
              }
              invalidate();
            } else {
              return false;
            }
          }
          return true;
        case MotionEvent.ACTION_UP:
          // The click fires when the finger lifts anywhere inside the view's square bounds, not
          // only inside the circle.
          if (isEnabled() && x >= 0 && y >= 0 && x < getWidth() && y < getHeight()) {
            performClick();
          }
          // fallthrough
        case MotionEvent.ACTION_CANCEL:
          setPressed(false);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundColor(normalColor);
            setElevation(DisplayUtil.dpToPx(getContext(), 2f));
          }
          invalidate();
          return true;
      }
      // Other actions such as moves go to the default handling.
      return super.onTouchEvent(event);
    }
  }
}
