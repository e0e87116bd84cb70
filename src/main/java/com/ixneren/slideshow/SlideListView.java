/*
 * Draws the slideshow's slides as a scrolling strip of thumbnails, vertical in portrait and
 * horizontal in landscape, and turns touches into scrolling, flinging, swipe-to-delete, long-press
 * reordering with delete and duplicate drop targets, and taps that open editors through listeners.
 * Positions come from one scrollOffset, or during a reorder from a drag anchor, plus per-slide
 * SlideState offsets, scale, alpha and highlight that onDraw tweens against wall-clock time,
 * calling invalidate while anything still moves. Full thumbnails live in a bounded cache of
 * SlideBitmaps filled by ThumbnailLoader tasks on a four-thread pool; at the end of each frame
 * onDraw cancels the loaders of slides it did not draw. The editor and an aspect ratio must be set
 * before the view is sized or drawn, because onSizeChanged, the layout and every index lookup read
 * from them.
 */
package com.ixneren.slideshow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import com.ixneren.common.BoundedCache;
import com.ixneren.common.DurationFormat;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.BitmapHelper;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.android.TriangleWaveInterpolator;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.common.geometry.Point2;
import com.ixneren.slideshow.transition.Transition;
import com.ixneren.slideshow.transition.TransitionRegistry;
import com.ixneren.slideshow.model.Slide;
import com.ixneren.slideshow.model.Slideshow;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SlideListView extends View {

  /**
   * Fired on each ACTION_DOWN the view accepts, including touches between slides; it is not called
   * while an editor is open, because those downs return before reaching it.
   */
  public interface TouchDownListener {
    void onTouchDown();
  }
  
  /**
   * Receives the three kinds of tap that ACTION_UP dispatches: the whole slide, its custom
   * animation button or its title button; the button callbacks also get the button centre and
   * radius in view pixels.
   */
  public interface StartEditSlideListener {
    void onStartEdit(int slideIndex);
    
    void onStartAnimationEdit(int slideIndex, float x, float y, float radius);
    
    void onStartTitleEdit(int index, float x, float y, float radius);
  }
  
  /**
   * Called once per deleteSlide, after the slide has left the editor and the undo snackbar has
   * been shown.
   */
  public interface RemoveSlideListener {
    void onSlideRemoved();
  }
  
  /**
   * Called right after editor.duplicateSlide, before the slides that follow start their shift
   * animation.
   */
  public interface DuplicateSlideListener {
    void onSlideDuplicated();
  }
  
  /**
   * Relays the undo snackbar's shown and dismissed callbacks.
   */
  public interface SnackbarVisibilityListener {
    void onVisibilityChanged(boolean visible);
  }
  
  /**
   * Duration of the springback that clampScroll starts; chosen once when the class loads, 1000 ms
   * when PerformanceFlags.isHighEnd() is true and 180 ms otherwise.
   */
  private static final int ANIMATION_DURATION_MS = PerformanceFlags.isHighEnd() ? 1000 : 180;
  
  private static final Interpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
  private static final Interpolator ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();
  /**
   * Drives the custom animation button pulse in drawSlide, where the button is scaled by 1 + 0.3
   * times this interpolator's value over 500 ms.
   */
  private static final Interpolator SPRING_INTERPOLATOR = new TriangleWaveInterpolator(2);

  
  /**
   * Gesture state machine: UNKNOWN until the finger passes touchSlop or the long press fires;
   * SCROLL along the list axis; SWIPE_TO_DELETE across it; REORDER after a long press;
   * ACTIVE_VIEW_ON_TOP while an editor is open, which lasts until onSlideThumbnailReady,
   * resetTouchMode or resetSlideStates sets UNKNOWN again.
   */
  private static enum TouchMode {
    UNKNOWN,
    SWIPE_TO_DELETE,
    SCROLL,
    REORDER,
    ACTIVE_VIEW_ON_TOP
  }
  
  /**
   * Fallback image for slide 0; it is reapplied after each size change because recomputeLayout
   * clears every SlideState and the fallback with it.
   */
  private Bitmap firstSlideThumbnail;
  
  /**
   * Produces positions for flings, clampScroll springbacks and scrollToIndex; onDraw copies its X
   * (landscape) or Y (portrait) into scrollOffset on every frame while it runs.
   */
  private OverScroller scroller;
  private AspectRatio aspectRatio;
  
  //layout
  private int sidePadding;
  /**
   * Gap between neighbouring slides and before the first one; most layout math steps by the slide
   * pitch, which is slide length plus this gap.
   */
  private int slideSpacing;
  
  /**
   * Distance a finger must move from touch-down before ACTION_MOVE commits to scrolling or swiping
   * and cancels the pending long press.
   */
  private float touchSlop;
  private float touchDownX;
  private float touchDownY;
  private TouchMode touchMode;
  
  /**
   * Offset of the dragged slide's centre from the drag anchor, in slide lengths (width in
   * landscape, height in portrait); getSlideStart uses it with the anchor and reorderTargetIndex
   * to pin the list to the finger while slideSize zooms.
   */
  private float dragProgressX;
  private float dragProgressY;
  /**
   * Screen position the reordered slide is laid out around; swapSlide moves it one pitch per swap
   * and ACTION_UP moves it whole slide lengths when it normalises dragProgress.
   */
  private float dragAnchorX;
  private float dragAnchorY;
  
  /**
   * Full-size thumbnail dimensions from recomputeLayout; slideSize returns to thumbnailWidth when
   * the reorder zoom-out finishes.
   */
  private int thumbnailWidth;
  private int thumbnailHeight;
  /**
   * Half the thumbnail size; the long-press handler passes centerX as the zoom target, so slides
   * shrink to half width while reordering.
   */
  private int centerX;
  private int centerY;
  /**
   * Current slide width in pixels in both orientations; the slide height is derived as slideSize /
   * aspect ratio, and onDraw interpolates this value during zoom animations.
   */
  private float slideSize;
  
  private float labelPadding;
  
  /**
   * Start of the 120 ms zoom of slideSize from animationStartSize to animationTargetSize; 0 means
   * no zoom is running.
   */
  private long animationStartTime;
  private float animationStartSize;
  private float animationTargetSize;

  /**
   * -1 lays the list out from scrollOffset; any other value lays it out so that this slide sits at
   * dragAnchor plus dragProgress, as getSlideStart computes.
   */
  private int reorderTargetIndex = -1;
  
  /**
   * Width of the inner icons drawn inside the circle buttons and of the shared title bitmap.
   */
  private int iconSize;
  
  private Drawable activeSlideShadow;
  private Matrix matrix = new Matrix();
  private Paint placeholderPaint = new Paint();
  private Bitmap pendingBitmap;
  private Paint bitmapPaint = new Paint();
  /**
   * Full-size renders keyed by Slide; recomputeLayout replaces it with a new cache whose capacity
   * depends on how many thumbnails fit on screen.
   */
  private BoundedCache<Slide, SlideBitmaps> thumbnailCache;
  private Paint scrollbarPaint = new Paint();

  private SlideshowEditor editor;
  /**
   * Keyed by the Slide object rather than by index, so a slide's offsets and animation follow it
   * through swaps, inserts and removals; cleared on layout, editor and cache resets.
   */
  private Map<Slide, SlideState> slideStates = new HashMap<Slide, SlideState>();
  
  /**
   * Runs ThumbnailLoader tasks; it is shut down on detach and recreated by loadSlideImage when it
   * is needed again.
   */
  private ExecutorService executor = Executors.newFixedThreadPool(4);
  
  /**
   * Chooses the list axis: horizontal when true, vertical otherwise; refreshed from the
   * configuration in onSizeChanged.
   */
  private boolean landscape;
  /**
   * Slide lengths per frame that onDraw adds to dragProgress while a reordered slide is held near
   * a screen edge; positive near the start edge, negative near the end edge, 0 when idle.
   */
  private float autoScrollSpeed = 0.0f;
  /**
   * Reset at the start of every onDraw and set again by anything still moving; onTouchEvent
   * refuses events while it is true and an editor is open.
   */
  private boolean animating = false;
  private TouchDownListener touchDownListener = null;
  private StartEditSlideListener startEditListener = null;
  private RemoveSlideListener removeListener = null;
  private DuplicateSlideListener duplicateListener = null;
  private SnackbarVisibilityListener snackbarListener = null;
  
  private int thumbnailBackgroundColor;
  
  /**
   * Cleared on each touch-down; only SCROLL and SWIPE_TO_DELETE moves are added to it, so fling
   * and swipe velocities come from those samples alone.
   */
  private VelocityTracker velocityTracker = VelocityTracker.obtain();

  /**
   * State of the slide open in the editor; saved as an index across instance-state, used by
   * onSizeChanged to restore scroll and spread, and handed over in onSlideThumbnailReady.
   */
  private SlideState editedSlideState;
  /**
   * Slide still drawn after it left the editor, until its fade-out ends; its SlideState offsets
   * then hold absolute centre coordinates, not offsets.
   */
  private Slide removedSlide = null;
  /**
   * The last deleted slide and its former index, kept until undoDelete or dismissUndo; undoIndex
   * -1 means nothing can be undone.
   */
  private Slide undoSlide = null;
  private int undoIndex = -1;
  /**
   * Slide being swiped or dragged, drawn last so it sits on top at its own position; -1 when none.
   */
  private int selectedIndex = -1;
  /**
   * Returned by getSlideCenterAt on every call, so callers must read its values before asking for
   * another centre.
   */
  private Point2 reusablePoint = new Point2();

  /**
   * Set when the first thumbnail arrives and cleared by animateStackedSlides; while set, drawSlide
   * draws no slide images, buttons or labels.
   */
  private boolean waitingForFirstThumbnail;

  /**
   * Slide under the finger at touch-down; it gets a faint highlight, and ACTION_UP only counts a
   * tap when the slide under the touch point still equals it.
   */
  private int longPressIndex = -1;

  /**
   * While false, onDraw returns at once, so neither drawing nor the per-frame loader cancellation
   * runs.
   */
  private boolean drawEnabled = true;
  
  /**
   * Pixels the list is scrolled along its axis; finger drags may push it up to half the view past
   * either end, and clampScroll springs it back.
   */
  private float scrollOffset;
  
  private Paint highlightPaint = new Paint();
  /**
   * Colour of highlight overlays and duration label backgrounds; each use sets its own alpha.
   */
  private int highlightColor = Color.BLACK;
  private Paint labelPaint = new Paint();
  /**
   * Height of the duration label: text size plus padding above and below, for example 16 dp + 2 ×
   * 6 dp = 28 dp.
   */
  private float labelHeight;
  
  /**
   * Tip card from updateTip, drawn in the gap revealed when the list is overscrolled past either
   * end.
   */
  private Bitmap tipBitmap = null;
  private Paint tipPaint = null;
  /**
   * Hint image drawn beside the dragged slide during REORDER; null when the 'r' tip flag reads
   * false.
   */
  private Bitmap reorderTipBitmap = null;
  private AppSettings tipState;
  private Paint paint = new Paint();
  /**
   * Start time of the touch ripple drawn by onDraw; 0 when no ripple is showing.
   */
  private long tapTime = 0;
  private Paint flashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private float flashX;
  private float flashY;
  private float flashRadius;
  /**
   * True while the reorder finger is over the delete target; the dragged slide is tinted red and
   * ACTION_UP deletes it.
   */
  private boolean deleteHover = false;
  private Drawable deleteIcon = null;
  private Drawable deleteIconActive = null;
  private Rect deleteRect = new Rect();
  private boolean copyHover = false;
  private Drawable copyIcon = null;
  private Rect copyRect = new Rect();
  /**
   * Index the copy target belongs to, set to the dragged slide at long press; once a swap changes
   * selectedIndex, onDraw resets it to -1, so duplicating is only offered before the slide has
   * moved.
   */
  private int copyIndex = -1;
  private Bitmap drawIcon;
  private Bitmap textIcon;
  private Bitmap videoIcon;
  /**
   * Cleared only in landscape, when thumbnails were enlarged to the minimum width; the draw icon
   * is then omitted and the title button moves to the slide's corner.
   */
  private boolean showTitleIcon = true;
  private Bitmap customAnimationButton;
  private boolean customAnimationEnabled = false;
  /**
   * Negative, so the custom animation button overlaps the top edge of the slide by 12 dp.
   */
  private int customAnimationButtonOffsetY;
  /**
   * Width that transition icons are scaled to in getTransitionBitmap.
   */
  private int buttonTopOffset;
  /**
   * Start time of the current button pulse; 0 when none is running.
   */
  private long customAnimationStartTime;
  /**
   * Small icon bitmaps keyed by "entry:" plus a transition name, or by "title:".
   */
  private Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
  /**
   * At most one undo snackbar exists; deleteSlide dismisses the previous one before showing a new
   * one.
   */
  private Snackbar snackbar = null;
  /**
   * How far the drop shadow of the dragged slide extends beyond it on each side.
   */
  private float shadowPadding;
  
  /**
   * Posted 800 ms after touch-down and removed when the finger passes touchSlop or lifts; when it
   * runs over a slide it starts REORDER by anchoring the layout at the touch point and shrinking
   * slides to half width.
   */
  private Runnable longPressRunnable = new Runnable() {
    @Override
    public void run() {
      // Uses the stored touch-down point, since the finger has not moved past touchSlop if the
      // runnable still gets to run.
      int slideIndex = getSlideIndexAt(touchDownX, touchDownY);
      if (slideIndex >= 0) {
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        selectedIndex = slideIndex;
        
        Point2 center = getSlideCenter(selectedIndex);
        reorderTargetIndex = selectedIndex;
        // Keeps the slide centre in place relative to the finger: with slideSize 400, centre x 500
        // and touch x 450, dragProgressX is (500 - 450) / 400 = 0.125.
        dragProgressX = (center.x - touchDownX) / slideSize;
        dragProgressY = (center.y - touchDownY) / (slideSize / aspectRatio.getRatio());
        dragAnchorX = touchDownX;
        dragAnchorY = touchDownY;
        
        startZoomAnimation(centerX);
        touchMode = TouchMode.REORDER;
        // Clears the pressed highlight now that the touch has become a drag.
        longPressIndex = -1;
        
        Slide slide = editor.getSlide(selectedIndex);
        // Enlarges the picked-up slide by 10%; ACTION_UP animates it back to scale 1.
        getOrCreateSlideState(slide).scale = 1.1f;
        
        deleteHover = false;
        copyHover = false;
        // Makes the copy target available for this slide until it is moved.
        copyIndex = selectedIndex;
        loadDeleteAndCopyIcons();
        
        //Show the drag tip only while the reorder tip flag is set
        if (!tipState.getTsFlag('r')) {
          reorderTipBitmap = null;
        } else if (landscape) {
          reorderTipBitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.tip_drag_to_reorder_horizontal);
        } else {
          reorderTipBitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.tip_drag_to_reorder_vertical);
        }    
      }
    }};
    
  /**
   * Restarts the button pulse and re-posts itself every 10 s for as long as the button is enabled,
   * the view is visible and the 'c' tip flag reads true.
   */
  private Runnable tipRunnable = new Runnable() {

    @Override
    public void run() {
      if (customAnimationEnabled && getVisibility() == VISIBLE && AppSettings.getInstance(getContext()).getTsFlag('c')) {
        customAnimationStartTime = System.currentTimeMillis();
        invalidate();
        
        scheduleCustomAnimationHint(10000); //repeat the animation every 10 seconds.
      }
    }};
    
  public SlideListView(Context context) {
    super(context);
    initialize(context);
  }
  
  public SlideListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize(context);
  }
  
  public SlideListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initialize(context);
  }
  
  /**
   * Converts fixed dp sizes to pixels, sets up the paints and builds the circle button bitmaps; it
   * runs from every constructor.
   */
  @SuppressLint("NewApi")
  private void initialize(Context context) {
    slideSpacing = DisplayUtil.dpToPx(context, 12);
    touchSlop = DisplayUtil.dpToPx(context, 6);
    shadowPadding = DisplayUtil.dpToPx(context, 6);
    labelPadding = DisplayUtil.dpToPx(context, 6);
    
    placeholderPaint.setStyle(Paint.Style.FILL);
    thumbnailBackgroundColor = getResources().getColor(ResourceIds.Colors.slide_thumbnail_background_color);
    placeholderPaint.setColor(thumbnailBackgroundColor);
    
    bitmapPaint.setFilterBitmap(true);
    
    highlightPaint.setStyle(Paint.Style.FILL);
    
    float textSize = DisplayUtil.dpToPx(context, 16);
    labelPaint.setTextSize(textSize);
    labelPaint.setColor(Color.WHITE);
    // The duration label height is the text size plus label padding on both sides.
    labelHeight = textSize + 2 * labelPadding;
    
    scroller = new OverScroller(getContext());
    
    scrollbarPaint.setColor(0xffa0a0a0);
    scrollbarPaint.setStrokeWidth(DisplayUtil.dpToPx(context, 4));
    
    // Doubling the scroll friction on high-end devices with API 11 or later makes flings slow down
    // sooner.
    if (PerformanceFlags.isHighEnd() && Build.VERSION.SDK_INT >= 11) {
      scroller.setFriction(ViewConfiguration.getScrollFriction() * 2);
    }
    
    activeSlideShadow = context.getResources().getDrawable(ResourceIds.Drawable2.editorview_active_slide_shadow);
    
    tipState = AppSettings.getInstance(context);
    
    flashPaint.setColor(0xff808080);
    flashRadius = DisplayUtil.dpToPx(context, 18);
    
    // Each button bitmap is 56 dp square and holds a 22 dp radius circle, half of buttonSize.
    int circleSize = DisplayUtil.dpToPx(context, 56);
    int buttonSize = DisplayUtil.dpToPx(context, 44);
    iconSize = DisplayUtil.dpToPx(context, 32);
    float borderWidth = DisplayUtil.dpToPx(context, 1);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    drawIcon = createCircleIcon(circleSize, buttonSize / 2, borderWidth, false, ResourceIds.Drawable2.ic_draw, iconSize, paint);
    textIcon = createCircleIcon(circleSize, buttonSize / 2, borderWidth, false, ResourceIds.Drawable2.ic_text, iconSize, paint);
    // Resource id 0 leaves the custom animation button without an inner icon; drawSlide paints the
    // slide's entry transition icon on top of it.
    customAnimationButton = createCircleIcon(circleSize, buttonSize / 2, borderWidth, true, 0, iconSize, paint);

    buttonTopOffset = DisplayUtil.dpToPx(getContext(), 36);
    
    customAnimationButtonOffsetY = - DisplayUtil.dpToPx(context, 12);
    
    // Video camera icon scaled to 20 dp wide, shown in the duration label of video slides.
    videoIcon = BitmapHelper.scaleToWidth(getResources(), ResourceIds.Drawable2.ic_video_camera_white, DisplayUtil.dpToPx(getContext(), 20));
  }
  
  /**
   * Draws a filled circle of the given radius centred in a square bitmap, then a white ring of
   * borderWidth over it, and finally the resource icon scaled to drawInnerIconSize and centred;
   * the passed paint is left in stroke mode with a white colour.
   */
  private Bitmap createCircleIcon(int iconSize, float radius, float borderWidth, boolean accentColor, int iconResourceId, int drawInnerIconSize, Paint paint) {
    Bitmap ret = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(ret);
    int centerXY = iconSize / 2;
    
    // Only the fill colour differs between the accent and plain variants; the ring is always
    // white.
    if (accentColor) {
      paint.setColor(0xff0f3f8f);
      paint.setAlpha(224);
    } else {
      paint.setColor(0x20000000);
    }
    
    paint.setStyle(Paint.Style.FILL);
    c.drawCircle(centerXY, centerXY, radius, paint);

    paint.setColor(Color.WHITE);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(borderWidth);
    c.drawCircle(centerXY, centerXY, radius, paint);
    
    // A resource id of 0 skips the inner icon.
    if (iconResourceId != 0) {
      Bitmap drawBitmap = BitmapHelper.scaleToWidth(getResources(), iconResourceId, drawInnerIconSize);
      c.drawBitmap(drawBitmap, (iconSize - drawBitmap.getWidth()) / 2, (iconSize - drawBitmap.getHeight()) / 2, null);
    }
    
    return ret;
  }
  
  public void setOnTouchDownListener(TouchDownListener touchDownListener) {
    this.touchDownListener = touchDownListener;
  }
  
  public void setOnStartEditSlideListener(StartEditSlideListener startEditSlideListener) {
    this.startEditListener = startEditSlideListener;
  }
  
  public void setOnRemoveSlideListener(RemoveSlideListener removeSlideListener) {
    this.removeListener = removeSlideListener;
  }
  
  public void setOnSnackbarVisibilityChangedListener(SnackbarVisibilityListener listener) {
    this.snackbarListener = listener;
  }
  
  public void setOnDuplicateSlideListener(DuplicateSlideListener duplicateSlideListener) {
    this.duplicateListener = duplicateSlideListener;
  }

  /**
   * Acts only on a change; enabling schedules the first pulse after 2 s, and after disabling a
   * pending pulse does nothing because tipRunnable checks the flag.
   */
  public void setShowCustomAnimationButton(boolean showCustomAnimationButton) {
    if (showCustomAnimationButton != customAnimationEnabled) {
      customAnimationEnabled = showCustomAnimationButton;
      
      if (customAnimationEnabled) { //animate
        scheduleCustomAnimationHint(2000);
      }
      
      invalidate();
    }
  }
  
  /**
   * Computes where the first full-size thumbnail sits for a view of the given size, using the same
   * sizing rules as recomputeLayout but without its landscape minimum-width rule; the slide is
   * centred across the list axis and inset by slideSpacing along it.
   */
  public static Rect computeSlideRect(Context context, int viewWidth, int viewHeight, AspectRatio ratio) {
    Resources res = context.getResources();
    Rect ret = new Rect();
    
    int landscapeTopPadding = getLandscapeTopPadding(res);
    int sidePadding = getPortraitSidePadding(res);
    int slideSpacing = DisplayUtil.dpToPx(context, 12);
    boolean landscape = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    
    float aspectRatio = ratio.getRatio();
    
    int thumbnailWidth;
    int thumbnailHeight;
    // Landscape example: a 1600x900 view with 50 px top padding gives height 800, width 1280 at
    // ratio 1.6; that exceeds the cap of 960, so the rect becomes 960x600 with top 150.
    if (landscape) {
      thumbnailHeight = viewHeight - 2 * landscapeTopPadding;
      thumbnailWidth = (int)(thumbnailHeight * aspectRatio);
      
      int max = (int)(viewWidth * 0.6f);
      if (thumbnailWidth > max) {
        thumbnailWidth = max;
        thumbnailHeight = (int)(thumbnailWidth / aspectRatio);
      }
      
      ret.top = (viewHeight - thumbnailHeight) / 2;
      ret.left = slideSpacing;
    } else {
      // Portrait example: a 1000x1600 view with 100 px side padding at ratio 1.6 gives 800x500,
      // under the 1200 px cap, so left is 100.
      thumbnailWidth = viewWidth - 2 * sidePadding;
      thumbnailHeight = (int)(thumbnailWidth / aspectRatio);
      
      int max = (int)(viewHeight * 0.75f);
      if (thumbnailHeight > max) {
        thumbnailHeight = max;
        thumbnailWidth = (int)(thumbnailHeight * aspectRatio);
      }

      ret.top = slideSpacing;
      ret.left = (viewWidth - thumbnailWidth) / 2;
    }

    ret.right = ret.left + thumbnailWidth;
    ret.bottom = ret.top + thumbnailHeight;
    
    return ret;
  }
  
  /**
   * Returns the full render from the cache, falling back to the small SlideState image, or null
   * when the layout has not been computed or the position is out of range; the overlay slide index
   * is accepted as a special case.
   */
  Bitmap getSlideBitmap(int position) {
    if (thumbnailCache == null) {
      return null;
    }
    
    if (position != Slideshow.OVERLAY_SLIDE_INDEX && (position < 0 || position >= editor.getSlideCount())) {
      return null;
    }
    
    Slide slide = editor.getSlide(position);
    
    Bitmap bitmap = null;
    SlideBitmaps slideBitmaps = thumbnailCache.get(slide);
    if (slideBitmaps != null) {
      bitmap = slideBitmaps.thumbnail;
    }
    
    if (bitmap == null) {
      bitmap = getSlideStateAt(position).thumbnail;
    }

    return bitmap;
  }
  
  /**
   * Stores the bitmap as slide 0's fallback; a non-null bitmap also hides slide images until
   * animateStackedSlides runs its one-time intro.
   */
  void onFirstThumbnailLoaded(Bitmap bitmap) {
    setFirstSlideThumbnail(bitmap);
    if (bitmap != null) {
      waitingForFirstThumbnail = true;
      invalidate();
    }
  }
  
  /**
   * Turning drawing off also drops every cached thumbnail and every SlideState through
   * clearCaches.
   */
  void setDrawEnabled(boolean value) {
    drawEnabled = value;
    invalidate();
    
    if (!drawEnabled) {
      clearCaches(10);
    }
  }
  
  /**
   * Intro animation: slides 1 to n start stacked back onto slide 0, offset by i slide lengths, and
   * glide out to their places over 280 ms.
   */
  void animateStackedSlides() {
    if (waitingForFirstThumbnail) {
      waitingForFirstThumbnail = false; //animate only once.
      
      // The count comes from the longer view side divided by the slide pitch, and it is then
      // limited to slideCount - 1 so every animated index exists.
      int numberOfVisibleSlides = FloatMath.roundAwayFromZero(Math.max(getWidth(), getHeight()) / (slideSize + slideSpacing)) + 0;
      int numOfSlidesToAnimate = Math.min(editor.getSlideCount() - 1, numberOfVisibleSlides);
      
      float smallSlideSize = slideSize;
      float thisVerticalSlideSize = slideSize / aspectRatio.getRatio();
      for (int i = 1; i <= numOfSlidesToAnimate; i++) {
        float xDelta = 0;
        float yDelta = 0;
        if (landscape) {
          xDelta = -i*smallSlideSize;
        } else {
          yDelta = -i*thisVerticalSlideSize;
        }
        
        Slide slide = editor.getSlide(i);
        SlideState slideState = getOrCreateSlideState(slide);
        // Alpha stays at 255, the offset runs from the delta to 0, the scale stays 1 and there is
        // no highlight.
        slideState.startAnimation(280,
            255, 255,
            xDelta, 0, yDelta, 0,
            1f, 1f,
            0f, 0f);
      }
      
      invalidate();
    }
  }
  
  /**
   * Adds one int to the superclass state: the index of the slide open in the editor, or -1 when
   * none is.
   */
  private static class SavedState extends BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel source) {
            return new SavedState(source);
        }

      @Override
      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }       
    };
    
    private final int position;
    
    private SavedState(Parcelable in, int position) {
        super(in);
        this.position = position;
    }

    private SavedState(Parcel in) {
      super(in);
      this.position = in.readInt();
    }

    public int getPosition() {
        return position;
    }

    @Override 
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(position);
    }
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    
    int position = -1;
    // The edited slide is saved by index because SlideState objects are not parcelable.
    if (editedSlideState != null) {
      Slide slide = editedSlideState.slide;
      position = editor.getSlideshow().getSlides().indexOf(slide);
    }
    return new SavedState(superState, position);
  }
  
  /**
   * Re-resolves the saved index against the current editor, so the editor must already be set when
   * state is restored.
   */
  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());
    
    int restoredPosition = savedState.getPosition();
    if (restoredPosition >= 0) {
      editedSlideState = getSlideStateAt(restoredPosition);
      if (editedSlideState == null) {
        AppLog.getLogger().logMessage("Restored a null edited slide info by position " + restoredPosition);
      }
    }
  }
  
  /**
   * Rebuilds the layout for a new size and resets scroll; if a slide was open in the editor,
   * scrolls it to the start and spreads the other slides off screen so the reopened editor still
   * covers them.
   */
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    
    // Zero-size passes are skipped because the layout math needs a real view size.
    if (w != 0 && h != 0) {
      landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
      sidePadding = getPortraitSidePadding(getResources());
      // This replaces the thumbnail cache and clears every SlideState, so all offsets and running
      // animations are lost.
      recomputeLayout();
      
      // Puts slide 0's fallback image back after the state reset.
      setFirstSlideThumbnail(firstSlideThumbnail);
      
      touchMode = TouchMode.UNKNOWN;
      scrollOffset = 0f;
      
      int editedSlideIndex = -1;
      if (editedSlideState != null) {
        Slide slide = editedSlideState.slide;
        editedSlideIndex = editor.getSlideshow().getSlides().indexOf(slide);
      }

      if (editedSlideIndex >= 0) {
        if (landscape) {
          // Example: thumbnailHeight 500, spacing 30 and edited index 3 give 530 × 3 = 1590, then
          // limited to getMaxScrollStart.
          scrollOffset = (thumbnailWidth + slideSpacing) * editedSlideIndex;
        } else {
          scrollOffset = (thumbnailHeight + slideSpacing) * editedSlideIndex;
        }
        scrollOffset = FloatMath.min(scrollOffset, getMaxScrollStart());
        spreadSlidesFrom(editedSlideIndex);
      }
      
      // Starts loading slide 0 right away rather than waiting for the first draw.
      if (editor != null && editor.getSlideCount() > 0) {
        SlideState slideState = getSlideStateAt(0);
        if (slideState.loader == null) {
          loadSlideImage(slideState, getOrCreateThumbnail(slideState.slide), false);
        }
      }
      
      updateTip();
      // Schedules the first button pulse 3 s after layout.
      scheduleCustomAnimationHint(3000);
    }
  }

  /**
   * Sizes the thumbnail to the view, sets the centre and slideSize, and creates a thumbnail cache
   * sized to about three screens of slides; it also clears every SlideState.
   */
  private void recomputeLayout() {
    float viewAspectRatio = aspectRatio.getRatio();
    final int landscapeTopPadding = getLandscapeTopPadding(getResources());

    int thumbnailsPerScreen;
    
    showTitleIcon = true;
    if (landscape) {
      // In landscape the height fills the view less the top padding, and the width is capped at
      // 60% of the view width.
      thumbnailHeight = getHeight() - 2 * landscapeTopPadding;
      thumbnailWidth = (int)(thumbnailHeight * viewAspectRatio);
      
      int max = (int)(getWidth() * 0.6f);
      if (thumbnailWidth > max) {
        thumbnailWidth = max;
        thumbnailHeight = (int)(thumbnailWidth / viewAspectRatio);
      }
      
      // Thumbnails narrower than 144 dp are enlarged to nearly the full view height, and the draw
      // icon is hidden to leave room for the title button.
      int minWidth = DisplayUtil.dpToPx(getContext(), 144);
      if (thumbnailWidth < minWidth) {
        thumbnailHeight = getHeight() - landscapeTopPadding / 2;
        thumbnailWidth = (int)(thumbnailHeight * viewAspectRatio);
        showTitleIcon = false;
      }
      
      thumbnailsPerScreen = FloatMath.roundAwayFromZero(getWidth()/(float)thumbnailWidth);
    } else {
      // In portrait the width fills the view less the side padding, and the height is capped at
      // 75% of the view height.
      thumbnailWidth = getWidth() - 2 * sidePadding;
      thumbnailHeight = (int)(thumbnailWidth / viewAspectRatio);
      
      int max = (int)(getHeight() * 0.75f);
      if (thumbnailHeight > max) {
        thumbnailHeight = max;
        thumbnailWidth = (int)(thumbnailHeight * viewAspectRatio);
      }
      
      thumbnailsPerScreen = FloatMath.roundAwayFromZero(getHeight()/(float)thumbnailHeight);
    }
    
    centerX = thumbnailWidth/2;
    centerY = thumbnailHeight/2;
    slideSize = thumbnailWidth;
    thumbnailsPerScreen = Math.max(2, thumbnailsPerScreen);
    // Example: with thumbnailsPerScreen 4 the cache holds 2 + 3 × 4 = 14 slides; the value is at
    // least 2, so the capacity is never below 8.
    int cacheSize = 2 + 3*thumbnailsPerScreen;
    thumbnailCache = new BoundedCache<Slide, SlideBitmaps>(cacheSize);
    slideStates.clear();
  }

  /**
   * Top inset used only in landscape; 0 in portrait.
   */
  private static int getLandscapeTopPadding(Resources res) {
    return res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
        res.getDimensionPixelSize(ResourceIds.Dimen.slidelist_landscape_top_padding) : 0;
  }
  
  /**
   * Side inset used only in portrait; 0 in landscape.
   */
  private static int getPortraitSidePadding(Resources res) {
    return res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
        0 : res.getDimensionPixelSize(ResourceIds.Dimen.slidelist_portrait_side_padding);
  }

  /**
   * Advances the scroller, the zoom and auto-scroll, then draws the scrollbar, the slides from
   * last to first, the reorder targets, the tip, the dragged slide on top, the removed slide's
   * fade, the tap ripple, and finally cancels loaders for slides not drawn in this frame.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    
    if (!drawEnabled) {
      return;
    }

    final int height = getHeight();
    final int width = getWidth();
    
    // Whatever is still moving sets this again below and calls invalidate, which keeps frames
    // coming.
    animating = false;
    
    // Fling, springback and scrollToIndex positions arrive here; one axis is used according to
    // orientation.
    if (scroller.computeScrollOffset()) {
      if (landscape) {
        scrollOffset = scroller.getCurrX();
      } else {
        scrollOffset = scroller.getCurrY();
      }
      animating = true;
      invalidate();
    }
    
    final long now = System.currentTimeMillis();
    
    // The zoom always takes 120 ms with a decelerating curve, whatever ANIMATION_DURATION_MS is.
    if (animationStartTime > 0) {
      int elapsed = (int)(now - animationStartTime);
      if (elapsed >= 120) {
        animationStartTime = 0;
        slideSize = animationTargetSize;
        if (slideSize == thumbnailWidth) { //zoom animation end.
          scroller.abortAnimation();
          if (landscape) {
            // getSlideStart still lays slides out around the drag anchor here, because
            // reorderTargetIndex is reset only on the next line; solving -scrollOffset + w/2 +
            // spacing = start for scrollOffset keeps every slide where it is when the layout
            // switches back to scroll mode.
            scrollOffset = -getSlideStart(thumbnailWidth) + slideSpacing + thumbnailWidth / 2;
          } else {
            scrollOffset = -getSlideStart(thumbnailHeight) + slideSpacing + thumbnailHeight / 2;
          }
          reorderTargetIndex = -1;

          clampScroll();
          
          selectedIndex = -1;
        }
      } else {
        // Example: 60 ms into the zoom gives t = 0.5 before the decelerate curve is applied.
        float t = Interpolation.remap(0, 120, elapsed, 0, 1);
        t = DECELERATE_INTERPOLATOR.getInterpolation(t);
        slideSize = Interpolation.remap(0, 1, t, animationStartSize, animationTargetSize);
        animating = true;
        invalidate();
      }
    }
    // Snapshot used for the whole frame; the slide height is derived from it through the aspect
    // ratio.
    float slideSize = this.slideSize;
    float thisVerticalSlideSize = slideSize / aspectRatio.getRatio();
    
    // Positive speed moves the dragged slide toward the start, so auto-scroll stops when it is
    // already first, and negative speed stops at the last slide.
    if (autoScrollSpeed != 0) {
      if (selectedIndex == 0 && autoScrollSpeed > 0) {
        autoScrollSpeed = 0;
      } else if (selectedIndex == editor.getSlideCount() - 1 && autoScrollSpeed < 0) {
        autoScrollSpeed = 0;
      }
    }
    if (autoScrollSpeed != 0) {
      SlideState selectedSlideState = getSlideStateAt(selectedIndex);
      if (landscape) {
        // The list shifts by autoScrollSpeed slide lengths while the dragged slide's offset moves
        // the opposite way, so it stays under the finger; the swap check then lets it pass its
        // neighbours.
        dragProgressX = dragProgressX + autoScrollSpeed;
        selectedSlideState.offsetX -= autoScrollSpeed*slideSize;
      } else {
        dragProgressY = dragProgressY + autoScrollSpeed;
        selectedSlideState.offsetY -= autoScrollSpeed*thisVerticalSlideSize;
      }
      swapWithNeighborIfNear();
      animating = true;
      invalidate();
    }
    
    //draw drag instructions
    if (touchMode == TouchMode.REORDER && reorderTipBitmap != null) {
      matrix.reset();
      matrix.postTranslate(-reorderTipBitmap.getWidth()/2, -reorderTipBitmap.getHeight()/2);
      
      if (landscape) {
        // The hint is scaled to 35% of the space beside the half-size slide and centred in the gap
        // before it.
        float maxTipHeight = (getHeight() - centerY) * 0.35f;
        float scale = maxTipHeight / reorderTipBitmap.getHeight();
        matrix.postScale(scale, scale);
        matrix.postTranslate(getWidth()/2, getHeight() / 2 -this.slideSize/2f - slideSpacing - maxTipHeight/2);
      } else {
        float maxTipWidth = (getWidth() - centerX) * 0.35f;
        float scale = maxTipWidth / reorderTipBitmap.getWidth();
        matrix.postScale(scale, scale);
        matrix.postTranslate(getWidth()/2 - this.slideSize/2f - slideSpacing - maxTipWidth/2, getHeight() / 2);
      }
      bitmapPaint.setAlpha(255);
      canvas.drawBitmap(reorderTipBitmap, matrix, bitmapPaint);
    }
    
    // The scrollbar shows only while idle or scrolling, and only when the content is longer than
    // the view.
    if (touchMode == TouchMode.UNKNOWN || touchMode == TouchMode.SCROLL) {
      float contentSize = getContentSize();
      
      float scrollbarSize = landscape ? getWidth() : getHeight();
      
      // Example: content 3000 and view 1500 give a 750 px thumb; scrollOffset 900 gives a thumb
      // offset of 450; a negative offset counts as 0.
      float scrollThumbSize = FloatMath.min(1, scrollbarSize / contentSize) * scrollbarSize;
      float scrollThumbOffset = FloatMath.max(0, scrollOffset) / contentSize * scrollbarSize;
      
      float max = scrollThumbOffset + scrollThumbSize;
      // When overscrolled past the end, the thumb is pulled back so it stops at the view edge.
      if (max > scrollbarSize) {
        scrollThumbOffset += scrollbarSize - max;
      }
      
      if (scrollThumbSize < scrollbarSize) {
        if (landscape) {
          float y = scrollbarPaint.getStrokeWidth();
          canvas.drawLine(scrollThumbOffset, y, scrollThumbOffset + scrollThumbSize, y, scrollbarPaint);
        } else {
          float x = getWidth() - scrollbarPaint.getStrokeWidth();
          canvas.drawLine(x, scrollThumbOffset, x, scrollThumbOffset + scrollThumbSize, scrollbarPaint);
        }
      }
    }
    
    // draw all slides on canvas.
    float xSlideStart;
    float ySlideStart;
    float contentSize = getContentSize();
    
    // Drawing starts at the last slide's centre and steps back one pitch per slide, so earlier
    // slides paint over later ones.
    if (landscape) {
      ySlideStart = height * 0.5f;
      xSlideStart = getSlideEnd(slideSize);
    } else {
      xSlideStart = width * 0.5f;
      ySlideStart = getSlideEnd(thisVerticalSlideSize);
    }

    float centerYForActiveView = 0;
    float centerXForActiveView = 0;
    // Every SlideState advances on each frame, including slides that are off screen or being
    // dragged.
    for (int i = editor.getSlideCount() - 1; i >= 0; i--) {
      SlideState slideState = getSlideStateAt(i);
      if (slideState.advanceAnimation(now)) {
        animating = true;
        invalidate();
      }
      
      float xs = xSlideStart + slideState.offsetX;
      float ys = ySlideStart + slideState.offsetY;
      if (landscape) {
        xs += 0;
      } else {
        ys += 0;
      }
      boolean visible;
      
      // Slides more than two slide lengths outside the view are skipped; since lastDrawTime is not
      // updated for them, their loaders are cancelled at the end of the frame.
      if (landscape) {
        visible = xs >= -2 * slideSize && xs <= width + 2 * slideSize;
      } else {
        visible = ys >= -2 * thisVerticalSlideSize && ys <= height + 2 * thisVerticalSlideSize;
      }
      
      // The dragged slide's position is remembered here but it is drawn later, above everything
      // else.
      if (i == selectedIndex) {
        centerXForActiveView = xs;
        centerYForActiveView = ys;
      }
      
      if (visible && i != selectedIndex) {
        float highlight = slideState.highlight;
        // A pressed slide without its own highlight gets a faint 0.15 overlay.
        if (highlight == 0 && i == longPressIndex) {
          highlight = 0.15f;
        }
        
        drawSlide(canvas, now, i, slideState, xs, ys, slideSize, thisVerticalSlideSize, highlight, 1f, false, false, false);
      }
      
      if (landscape) {
        xSlideStart -= slideSize + slideSpacing;
      } else {
        ySlideStart -= thisVerticalSlideSize + slideSpacing;
      }
    }

    // The delete target sits at the bottom centre in landscape and the right middle in portrait,
    // and is only drawn when more than one slide would remain.
    if (touchMode == TouchMode.REORDER) {
      if (editor.getSlideCount() > 1) {
        Drawable drawable = deleteHover ? deleteIconActive : deleteIcon;
        
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        
        if (landscape) {
          int halfW = w / 2;
          drawable.setBounds(getWidth()/2 - halfW, getHeight() - 3 * h / 2, getWidth()/2 + halfW, getHeight() - h / 2);
        } else {
          int halfH = h / 2;
          drawable.setBounds(getWidth() - 3 * w / 2, getHeight()/2 - halfH, getWidth() - w / 2, getHeight() / 2 + halfH);
        }
        
        drawable.draw(canvas);
      }
      
      // The copy target is drawn beside the dragged slide only while it is still at the index
      // where it was picked up.
      if (selectedIndex == copyIndex) {
        int w = copyIcon.getIntrinsicWidth();
        int h = copyIcon.getIntrinsicHeight();
        if (landscape) {
          int halfW = w / 2;
          copyIcon.setBounds((int)(centerXForActiveView - halfW), h / 2, (int)(centerXForActiveView + halfW), 3 * h / 2);
        } else {
          int halfW = w / 2;
          int halfH = h / 2;
          copyIcon.setBounds(halfW, (int)(centerYForActiveView - halfH), 3 * w / 2, (int)(centerYForActiveView + halfH));
        }
        
        copyIcon.draw(canvas);
      } else {
        copyIndex = -1;
      }
      
    }
    
    // The tip is shown only at full slide size, inside the gap revealed by overscrolling before
    // the first slide or past the last.
    if (tipBitmap != null && slideSize == thumbnailWidth) {
      if (scrollOffset < 0) {
        if (landscape) {
          canvas.drawBitmap(tipBitmap, -scrollOffset - tipBitmap.getWidth(), getHeight() / 2 - tipBitmap.getHeight() / 2, null);
        } else {
          canvas.drawBitmap(tipBitmap, getWidth() / 2 - tipBitmap.getWidth() / 2, -scrollOffset - tipBitmap.getHeight(), null);
        }
      } else {
        if (landscape) {
          if (scrollOffset > (contentSize - getWidth()) && contentSize > getWidth()) {
            canvas.drawBitmap(tipBitmap, contentSize - scrollOffset, getHeight() / 2 - tipBitmap.getHeight() / 2, null);
          }
        } else {
          if (scrollOffset > (contentSize - getHeight()) && contentSize > getHeight()) {
            canvas.drawBitmap(tipBitmap, getWidth() / 2 - tipBitmap.getWidth() / 2, contentSize - scrollOffset, null);
          }

        }
      }
    }
    
    // The dragged or swiped slide goes on top; during REORDER it gets a drop shadow and the delete
    // or copy hover look.
    if (selectedIndex >= 0) {
      SlideState slideState = getSlideStateAt(selectedIndex);
      
      boolean hiQuality = touchMode == TouchMode.REORDER;
      boolean delete = touchMode == TouchMode.REORDER && deleteHover;
      boolean copy = touchMode == TouchMode.REORDER && copyHover;
      drawSlide(canvas, now, -1, slideState, centerXForActiveView, centerYForActiveView, slideSize, thisVerticalSlideSize, 0, 1f, hiQuality, delete, copy);
      
      // While over the copy target, a half-transparent second copy is drawn 36 px away as a
      // preview.
      if (copy) {
        drawSlide(canvas, now, -1, slideState, centerXForActiveView + 36, centerYForActiveView - 36, slideSize, thisVerticalSlideSize, 0, 0.5f, hiQuality, false, true);
      }
    }

    // The removed slide is drawn at the absolute centre stored in its offsets until its fade
    // animation reports that it has finished.
    if (removedSlide != null) {
      SlideState slideState = getOrCreateSlideState(removedSlide);
      if (slideState.advanceAnimation(now)) {
        drawSlide(canvas, now, -1, slideState, slideState.offsetX, slideState.offsetY, slideSize, thisVerticalSlideSize, slideState.highlight, 1.0f, false, false, false);
        animating = true;
        invalidate();
      } else {
        removedSlide = null;
      }
    }
    
    if (tapTime > 0) {
      int elapsed = (int)(now - tapTime);
      if (elapsed >= 240) {
        tapTime = 0;
      } else {
        // The ripple grows from flashRadius to 7 times that over 240 ms while its alpha falls from
        // 56 to 0.
        float radius = Interpolation.remap(0, 240, elapsed, flashRadius, flashRadius * 7);
        int alpha = (int)Interpolation.remap(0, 240, elapsed, 56, 0);
        flashPaint.setAlpha(alpha);
        canvas.drawCircle(flashX, flashY, radius, flashPaint);
        
        invalidate();
      }
    }
    
    if (pendingBitmap != null) {
      if (touchMode == TouchMode.REORDER) {
      }
    }
    
    // drawSlide stamped each drawn slide with this frame's time; any slide with a pending loader
    // that was not drawn gets it cancelled, which also clears its loader field.
    for (int i = 0; i < editor.getSlideCount(); i++) {
      SlideState slideState = getOrCreateSlideState(editor.getSlide(i));
      if (slideState.lastDrawTime != now && slideState.loader != null) {
        slideState.loader.cancel();
      }
    }
  }
  
  /**
   * Icon for an entry transition, scaled to buttonTopOffset and cached per name; returns null and
   * logs when the registry has no such transition.
   */
  private Bitmap getTransitionBitmap(String name) {
    String key = "entry:" + name;
    Bitmap ret = bitmapCache.get(key); 
    
    if (ret == null) {
      Transition transition = TransitionRegistry.getInstance().findByName(name);
      if (transition == null) {
        AppLog.getLogger().logMessage("Could not find transition [" + name + "]");
        return null;
      }
      ret = BitmapHelper.scaleToWidth(getResources(), transition.getIconResId(), buttonTopOffset);
      bitmapCache.put(key, ret);
    }
    
    return ret;
  }
  
  /**
   * Returns the text icon scaled to iconSize under a single cache key, so every title style shows
   * the same bitmap.
   */
  private Bitmap getTitleBitmap(String styleId) {
    Bitmap ret = bitmapCache.get("title:");
    
    if (ret == null) {
      ret = BitmapHelper.scaleToWidth(getResources(), ResourceIds.Drawable2.ic_text, iconSize);
      bitmapCache.put("title:", ret);
    }
    
    return ret;
  }

  /**
   * Half the button bitmap width, which is the 56 dp button bitmap and not the drawn circle
   * radius.
   */
  public int getCustomAnimationButtonRadius() {
    return customAnimationButton.getWidth()/2;
  }
  
  /**
   * Centre of a slide's custom animation button at its resting position for the current slideSize
   * and scroll; null while the button is disabled.
   */
  public Point2 getCustomButtonCenter(int slideIndex) {
    if (!customAnimationEnabled) {
      return null;
    }
    float slideSize = this.slideSize;
    float thisVerticalSlideSize = slideSize / aspectRatio.getRatio();

    float x;
    float y;
    
    if (landscape) {
      // Mirrors drawSlide: the button top is the slide top plus the negative offset, and half the
      // button height is added to reach its centre.
      y = getHeight()/2 - thisVerticalSlideSize/2f + customAnimationButtonOffsetY + customAnimationButton.getHeight() / 2;
      x = getSlideStart(slideSize) + slideIndex * (slideSize + slideSpacing);
    } else {
      x = getWidth()/2;
      y = getSlideStart(thisVerticalSlideSize) - thisVerticalSlideSize/2f + customAnimationButtonOffsetY + customAnimationButton.getHeight() / 2 + slideIndex * (thisVerticalSlideSize+ slideSpacing);
    }
    
    return new Point2(x, y);
  }
  
  public int getTitleButtonRadius() {
    return textIcon.getWidth()/2;
  }
  
  /**
   * Centre of a slide's title button at its resting position; the button sits at the slide's
   * bottom-right corner, or to the left of the draw icon when that is shown.
   */
  public Point2 getTitleButtonCenter(int slideIndex) {
    float slideSize = this.slideSize;
    float thisVerticalSlideSize = slideSize / aspectRatio.getRatio();

    float x;
    float y;
    
    
    if (landscape) {
      y = getHeight()/2 + thisVerticalSlideSize/2f - textIcon.getHeight() / 2;
      x = getSlideStart(slideSize) + slideSize/2f - textIcon.getWidth() / 2;
      if (showTitleIcon) {
        x -= drawIcon.getWidth();
      }
      x += slideIndex * (slideSize + slideSpacing);
    } else {
      // The draw icon is always subtracted in portrait, where showTitleIcon is never cleared.
      x = getWidth()/2 + slideSize/2f - drawIcon.getWidth() - textIcon.getWidth() / 2;
      y = getSlideStart(thisVerticalSlideSize) + thisVerticalSlideSize/2f - textIcon.getHeight() / 2 + slideIndex * (thisVerticalSlideSize+ slideSpacing);
    }
    
    return new Point2(x, y);
  }

  /**
   * Returns the centre of slide 0 along the list axis; callers pass the slide length on that axis.
   */
  private float getSlideStart(float slideSize) {
    if (reorderTargetIndex < 0) {
      // Scroll mode: for example, scrollOffset 0, length 400 and spacing 30 give 0 + 200 + 30 =
      // 230.
      return -scrollOffset + slideSize / 2f + slideSpacing;
    } 

    // Anchor mode places slide reorderTargetIndex at anchor + dragProgress × length and counts
    // back one pitch per earlier slide: anchor 800, progress 0.1, length 200, spacing 30 and index
    // 2 give 800 - (-20 + 460) = 360, so slide 2 lands at 820.
    float start = 0;
    if (landscape) {
      start -= dragProgressX * slideSize;
    } else {
      start -= dragProgressY * slideSize;
    }
    
    for (int i = 0; i < reorderTargetIndex; i++) {
      start += slideSpacing + slideSize;
    }
    
    return landscape ? dragAnchorX - start : dragAnchorY - start;
  }
  
  /**
   * Centre of the last slide: slide 0's centre plus one pitch for each further slide.
   */
  private float getSlideEnd(float slideSize) {
    float ret = getSlideStart(slideSize);
    
    if (editor != null) {
      ret += (editor.getSlideCount() - 1) * (slideSize + slideSpacing);
    }
    
    return ret;
  }
  
  /**
   * Only fills slide 0's fallback when it has none yet, so an existing image is never replaced.
   */
  private void setFirstSlideThumbnail(Bitmap firstSlideThumbnail) {
    this.firstSlideThumbnail = firstSlideThumbnail;
    
    if (this.firstSlideThumbnail != null && editor != null && editor.getSlideCount() > 0) {
      SlideState slideState0 = getSlideStateAt(0);
      if (slideState0 != null && slideState0.thumbnail == null) {
        slideState0.thumbnail = firstSlideThumbnail;
      }
    }
  }
  
  /**
   * Draws one slide centred at (xs, ys) scaled by its SlideState; slideIndex -1 marks the dragged
   * or removed slide, which has no duration label. Also starts a load when no full render is
   * cached.
   */
  private void drawSlide(Canvas canvas, long now, int slideIndex, SlideState slideState, float xs, float ys, final float slideWidth, final float slideHeight, 
      float highlight, float alpha, boolean hiQuality, boolean deleteHovered, boolean copyHovered) {

    // Stamped before anything else, so the end-of-frame check in onDraw keeps this slide's loader
    // alive.
    slideState.lastDrawTime = now;
    
    float thumbnailWidth = slideWidth * slideState.scale;
    float thumbnailHeight = slideHeight * slideState.scale;
    
    if (slideState.slide == null) {
      return;
    }
    
    // Prefers the full render from the cache and falls back to the small SlideState image.
    SlideBitmaps slideBitmaps = getOrCreateThumbnail(slideState.slide);
    Bitmap bitmap = slideBitmaps.thumbnail;
    
    boolean usingFallbackThumbnail = bitmap == null;
    
    float halfW = thumbnailWidth/2f;
    float halfH = thumbnailHeight/2f;
    if (usingFallbackThumbnail) {
      bitmap = slideState.thumbnail;
    }

    // Nothing is painted while the intro is pending or while neither image exists yet.
    if (bitmap != null && !waitingForFirstThumbnail) {
      if (hiQuality) {
        float shadowHalfW = halfW + shadowPadding;
        float shadowHalfH = halfH + shadowPadding;
        
        activeSlideShadow.setAlpha((int)(alpha * 255f));
        activeSlideShadow.setBounds(FloatMath.truncate(xs - shadowHalfW), FloatMath.truncate(ys - shadowHalfH),FloatMath.roundAwayFromZero(shadowHalfW + xs), FloatMath.roundAwayFromZero(shadowHalfH + ys));
        activeSlideShadow.draw(canvas);
      }
      
      matrix.reset();
      matrix.postTranslate(-bitmap.getWidth()/2, -bitmap.getHeight()/2);
      
      // Uses the smaller of the two ratios, so the image fits inside the slide rectangle whatever
      // its own resolution.
      float scale = FloatMath.min(thumbnailWidth/bitmap.getWidth(), thumbnailHeight/bitmap.getHeight());
      matrix.postScale(scale, scale);
      // Snapping the centre to whole pixels keeps neighbouring slides from shimmering while they
      // move.
      matrix.postTranslate((int)xs, (int)ys);
      
      bitmapPaint.setAlpha((int)(alpha * slideState.alpha));
      canvas.drawBitmap(bitmap, matrix, bitmapPaint);
      
      // The title layer is drawn with the slide's own alpha scaled by 0.7.
      bitmapPaint.setAlpha(slideState.alpha);
      Bitmap titleBitmap = slideBitmaps.titleBitmap;
      if (titleBitmap != null) {
        bitmapPaint.setAlpha((int)(0.7f * slideState.alpha));
        canvas.drawBitmap(titleBitmap, matrix, bitmapPaint);
      }
      
      // The overlay slide is composited over every slide; when only its fallback exists, a load
      // with a transparent background is requested.
      SlideState overlaySlideState = getSlideStateAt(Slideshow.OVERLAY_SLIDE_INDEX);
      if (overlaySlideState != null && overlaySlideState.slide != null) {
        SlideBitmaps overlaySlideBitmaps = getOrCreateThumbnail(overlaySlideState.slide);
        
        Bitmap overlayBitmap = overlaySlideBitmaps.thumbnail;
        if (overlayBitmap == null) {
          overlayBitmap = overlaySlideState.thumbnail;
          loadSlideImage(overlaySlideState, overlaySlideBitmaps, true);
        }
        
        if (overlayBitmap != null) {
          matrix.reset();
          matrix.postTranslate(-overlayBitmap.getWidth() / 2, -overlayBitmap.getHeight() / 2);

          float scale2 = FloatMath.min(thumbnailWidth / overlayBitmap.getWidth(), thumbnailHeight / overlayBitmap.getHeight());
          matrix.postScale(scale2, scale2);
          matrix.postTranslate((int) xs, (int) ys);

          bitmapPaint.setAlpha(slideState.alpha);
          canvas.drawBitmap(overlayBitmap, matrix, bitmapPaint);
        }
      }
      
      if (highlight > 0) {
        highlightPaint.setColor(highlightColor);
        highlightPaint.setAlpha((int)(highlight * 255));

        // The highlight rectangle covers the scaled slide, not the unscaled layout size.
        canvas.drawRect(xs - halfW, ys - halfH, xs + halfW, ys + halfH, highlightPaint);
      }
    }
    

    // A missing full render starts a load only when none is pending, because ThumbnailLoader
    // registers itself in slideState.loader as soon as it is created.
    if (usingFallbackThumbnail) {
      if (slideState.loader == null) {
        loadSlideImage(slideState, slideBitmaps, false);
      }
    }

    // Tints the slide red while it hovers over the delete target.
    if (deleteHovered) {
      highlightPaint.setColor(Color.RED);
      highlightPaint.setAlpha(128);
      canvas.drawRect(xs - halfW, ys - halfH, xs + halfW, ys + halfH, highlightPaint);
    }

    //draw custom animation button
    if (customAnimationEnabled && bitmap != null &&
        !deleteHovered && !copyHovered && !waitingForFirstThumbnail && (touchMode == TouchMode.UNKNOWN || touchMode == TouchMode.SCROLL)) {
      float scale = 1;
      if (customAnimationStartTime != 0) {
        int animTime = (int)(System.currentTimeMillis() - customAnimationStartTime);
        if (animTime < 500) {
          // Example: 250 ms into the pulse gives t = 0.5 and a scale of 1 + 0.3 × the spring
          // value.
          float t = Interpolation.remap(0, 500, animTime, 0, 1);
          float s = SPRING_INTERPOLATOR.getInterpolation(t);
          scale = 1f + 0.3f * s;
          invalidate();
        } else {
          customAnimationStartTime = 0;
        }
      } 
      
      float cy = ys - halfH + customAnimationButtonOffsetY;
      // At scale 1 the bitmap is drawn directly; otherwise a matrix scales it around its own
      // centre.
      if (scale == 1) {
        canvas.drawBitmap(customAnimationButton, xs - customAnimationButton.getWidth()/2, cy, null);
      } else {
        matrix.reset();
        matrix.postTranslate(-customAnimationButton.getWidth()/2, -customAnimationButton.getHeight()/2);
        matrix.postScale(scale, scale);

        matrix.postTranslate(xs, ys - halfH + customAnimationButtonOffsetY + customAnimationButton.getHeight() / 2);
        
        canvas.drawBitmap(customAnimationButton, matrix, null);
      }
      
      // The slide's entry transition icon is centred on the button.
      Bitmap entryBitmap = getTransitionBitmap(slideState.slide.getEntryTransitionId());
      
      if (entryBitmap != null) {
          canvas.drawBitmap(entryBitmap, xs - entryBitmap.getWidth()/2, cy + (customAnimationButton.getHeight() - entryBitmap.getHeight()) / 2, null);
      }
    }

    //draw editor icons
    if (!hiQuality && !deleteHovered && !copyHovered) {
      // The editor icons and duration label are only drawn while idle or scrolling and when an
      // image was drawn.
      if ((touchMode == TouchMode.UNKNOWN || touchMode == TouchMode.SCROLL) && bitmap != null && !waitingForFirstThumbnail) {
        float dx = xs + halfW - drawIcon.getWidth();
        float dy = ys + halfH - drawIcon.getHeight();
        
        // The draw icon takes the bottom-right corner and the title button moves one icon width to
        // its left.
        if (showTitleIcon) {
          canvas.drawBitmap(drawIcon, dx, dy, null);
          dx -= drawIcon.getWidth();
        }
        
        // A slide with a title shows the accent circle with the text icon; one without shows the
        // plain text icon.
        if (slideState.slide.getTitle() != null) {
          canvas.drawBitmap(customAnimationButton, dx, dy, null);
          Bitmap bitmapTextIcon = getTitleBitmap(slideState.slide.getTitle().getStyleId());
          if (bitmapTextIcon != null) {
            canvas.drawBitmap(bitmapTextIcon, dx + (customAnimationButton.getWidth()-bitmapTextIcon.getWidth())/2, dy + (customAnimationButton.getHeight()-bitmapTextIcon.getHeight())/2, null);
          }
        } else {
          canvas.drawBitmap(textIcon, dx, dy, null);
        }

        if (slideIndex >= 0) {
          boolean isVideo = ThumbnailHelper.isVideoSlide(slideBitmaps.slide);
          int millis = editor.getSlideshow().getSlideDurationMs(slideIndex);
          String text = DurationFormat.format(Locale.getDefault(), millis, DurationFormat.Style.MMmSS_Ss);
          // Label width is padding on both sides plus the text width, plus one more padding and
          // the camera icon for video slides.
          float labelWidth = labelPadding * 2 + TextLayoutUtils.measureTextWidth(text, labelPaint);
          if (isVideo) {
            labelWidth += labelPadding + videoIcon.getWidth();
          }
          
          float labelX1 = xs - halfW;
          float labelY1 = ys + halfH - labelHeight;
          
          highlightPaint.setColor(highlightColor);
          highlightPaint.setAlpha(0x60);
          canvas.drawRect(labelX1,labelY1, labelX1 + labelWidth, labelY1 + labelHeight, highlightPaint);
          
          float x = labelX1 + labelPadding;
          
          if (isVideo) {
            canvas.drawBitmap(videoIcon, x, labelY1 + (labelHeight - videoIcon.getHeight())/2f, null);
            x += videoIcon.getWidth() + labelPadding;
          }
          canvas.drawText(text, x, labelY1 + TextLayoutUtils.getAlignedY(0, labelHeight, TextLayoutUtils.VerticalAlignment.CENTER, labelPaint), labelPaint);
        }
      }
    }
  }

  /**
   * Turns the touch stream into the TouchMode transitions and their effects; each branch updates
   * touchDownX/Y as the reference point for the next move.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Touches are refused while an editor is open and slides are still animating into place.
    if (animating && touchMode == TouchMode.ACTIVE_VIEW_ON_TOP) {
      return false;
    }
    
    int action = event.getActionMasked();
    float xe = event.getX();
    float ye = event.getY();
    
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        if (touchMode == TouchMode.ACTIVE_VIEW_ON_TOP) {
          //ignore new touch down events while a slide is opened
          return true;
        }
        
        // A new gesture starts in UNKNOWN, stops any fling and resets the velocity samples.
        touchMode = TouchMode.UNKNOWN;
        touchDownX = xe;
        touchDownY = ye;
        selectedIndex = -1;
        scroller.abortAnimation();
        velocityTracker.clear();
        velocityTracker.addMovement(event);
        
        // Touch-downs on a slide start the ripple and mark it as pressed; touches between slides
        // do neither.
        longPressIndex = getSlideIndexAt(touchDownX, touchDownY);
        if (longPressIndex >= 0) {
          tapTime = System.currentTimeMillis();
          flashX = xe;
          flashY = ye;
        } else {
          tapTime = 0;
        }
        
        getHandler().postDelayed(longPressRunnable, 800);
        
        if (touchDownListener != null) {
          touchDownListener.onTouchDown();
        }
        invalidate();
        return true;
        
      case MotionEvent.ACTION_MOVE:
        switch (touchMode) {
          case UNKNOWN:
            float distanceX = Math.abs(xe - touchDownX);
            float distanceY = Math.abs(ye - touchDownY);
            
            // The dominant axis decides the gesture: along the list it scrolls, and across it over
            // a slide it becomes swipe-to-delete.
            if (distanceX >= touchSlop || distanceY >= touchSlop) {
              getHandler().removeCallbacks(longPressRunnable);

              if (landscape) {
                if (distanceX > distanceY) {
                  touchMode = TouchMode.SCROLL;
                  touchDownX = xe;
                  longPressIndex = -1;
                  tapTime = 0;
                  invalidate();
                } else {
                  selectedIndex = getSlideIndexAt(touchDownX, touchDownY);
                  if (selectedIndex >= 0) {
                    touchMode = TouchMode.SWIPE_TO_DELETE;
                    touchDownY = ye;
                    longPressIndex = -1;
                    tapTime = 0;
                    invalidate();
                  }
                }
              } else {
                if (distanceY > distanceX) {
                  touchMode = TouchMode.SCROLL;
                  touchDownY = ye;
                  longPressIndex = -1;
                  tapTime = 0;
                } else {
                  selectedIndex = getSlideIndexAt(touchDownX, touchDownY);
                  if (selectedIndex >= 0) {
                    touchMode = TouchMode.SWIPE_TO_DELETE;
                    touchDownY = ye;
                    longPressIndex = -1;
                    tapTime = 0;
                    
                    invalidate();
                  }
                }
              }
            }
            break;
            
          case SCROLL:
            // Scrolling only happens when the content is longer than the view.
            if (getContentSize() > (landscape ? getWidth() : getHeight())) {
              velocityTracker.addMovement(event);
              if (landscape) {
                float diff = xe - touchDownX;
                // Moves of 1 px or less are ignored without resetting the reference point, so
                // small moves add up until one passes the threshold.
                if (Math.abs(diff) > 1) {
                  scrollOffset -= diff;
                  // Drags may overscroll by up to half the view at either end; clampScroll pulls
                  // the list back on release.
                  scrollOffset = Interpolation.clamp(scrollOffset, -getWidth()/2, getMaxScrollStart() + getWidth()/2);
                  touchDownX = xe;
                  invalidate();
                }
              } else {
                float diff = ye - touchDownY;
                if (Math.abs(diff) > 1) {
                  scrollOffset -= diff;
                  scrollOffset = Interpolation.clamp(scrollOffset, -getHeight()/2, getMaxScrollStart() + getHeight()/2);
                  touchDownY = ye;
                  invalidate();
                }
              }
            }
            break;

          case SWIPE_TO_DELETE:
            if (selectedIndex >= 0) {
              velocityTracker.addMovement(event);
              SlideState slideState = getSlideStateAt(selectedIndex);
              if (landscape) {
                float diff = ye - touchDownY;
                if (Math.abs(diff) > 1) {
                  slideState.offsetY += diff;
                  touchDownY = ye;
                  // Fades the slide as it is dragged across the list.
                  updateSlideAlpha(slideState, slideState.offsetY);
                  invalidate();
                }
              } else {
                float diff = xe - touchDownX;
                if (Math.abs(diff) > 1) {
                  slideState.offsetX += diff;
                  touchDownX = xe;
                  updateSlideAlpha(slideState, slideState.offsetX);
                  invalidate();
                }
              }
            }
            break;
            
          case REORDER:
            SlideState slideState = getSlideStateAt(selectedIndex);
            // Hover states are checked on every move, even moves too small to shift the slide.
            deleteHover = isOverDeleteArea(xe, ye);
            copyHover = isOverCopyArea(xe, ye);
            
            if (landscape) {
              float diff = xe - touchDownX;
              if (Math.abs(diff) > 1) {
                slideState.offsetX += diff;
                touchDownX = xe;
                invalidate();
                
                float autoScrollEdge = 0.2f * getWidth();
                
                if (xe <= autoScrollEdge) {
                  // Within the outer 20% of the view, speed ramps from 0 at the inner boundary to
                  // 0.05 slide lengths per frame at the edge: with width 1000, x = 100 gives
                  // 0.025.
                  autoScrollSpeed = Interpolation.remap(0, autoScrollEdge, xe, 0.05f, 0);
                } else if (xe >= getWidth() - autoScrollEdge) {
                  autoScrollSpeed = Interpolation.remap(getWidth() - autoScrollEdge, getWidth(), xe, 0, -0.05f);
                } else {
                  autoScrollSpeed = 0f;
                }
              }
            } else {
              float diff = ye - touchDownY;
              if (Math.abs(diff) > 1) {
                slideState.offsetY += diff;
                touchDownY = ye;
                invalidate();

                float autoScrollEdge =  0.2f * getHeight();
                if (ye <= autoScrollEdge) {
                  autoScrollSpeed = Interpolation.remap(0, autoScrollEdge, ye, 0.05f, 0);
                } else if (ye >= getHeight() - autoScrollEdge) {
                  autoScrollSpeed = Interpolation.remap(getHeight() - autoScrollEdge, getHeight(), ye, 0, -0.05f);
                } else {
                  autoScrollSpeed = 0f;
                }
              }
            }
            
            // Checked after every move, so the dragged slide can pass several neighbours in one
            // drag.
            swapWithNeighborIfNear();
            break;
        }
        return true;
        
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        getHandler().removeCallbacks(longPressRunnable);
        switch (touchMode) {
          case UNKNOWN:
            // A tap needs the slide under the touch-down point to still be the pressed slide; the
            // custom animation button is checked first, then the title button, and otherwise the
            // slide editor opens.
            int slideIndex = getSlideIndexAt(touchDownX, touchDownY);
            if (slideIndex >= 0 && slideIndex == longPressIndex) {
              Point2 center = getSlideCenter(slideIndex);
              
              boolean animationButtonPressed = false;
              if (customAnimationEnabled) {
                float buttonX = center.x - customAnimationButton.getWidth() / 2;
                // The hit boxes use the slide's resting centre and the same placement as
                // drawSlide.
                float buttonY = center.y - slideSize/2f/aspectRatio.getRatio() + customAnimationButtonOffsetY;
                
                if (xe >= buttonX && xe < buttonX + customAnimationButton.getWidth() && ye >= buttonY && ye < buttonY + customAnimationButton.getHeight()) {
                  float radius = customAnimationButton.getWidth() / 2;
                  openSlideAnimationEditor(slideIndex, buttonX + radius, buttonY + radius, radius);
                  animationButtonPressed = true;
                }
              }
              
              boolean titleButtonPressed = false;
              if (!animationButtonPressed) {
                float buttonX = center.x + slideSize/2f - textIcon.getWidth();
                if (showTitleIcon) {
                  buttonX -= drawIcon.getWidth();
                }
                float buttonY = center.y + slideSize/2f/aspectRatio.getRatio() - textIcon.getHeight();
                
                if (xe >= buttonX && xe < buttonX + textIcon.getWidth() && ye >= buttonY && ye < buttonY + textIcon.getHeight()) {
                  float radius = drawIcon.getWidth() / 2;
                  openSlideTitleEditor(slideIndex, buttonX + radius, buttonY + radius, radius);
                  titleButtonPressed = true;
                }
              }
              
              if (!titleButtonPressed && !animationButtonPressed) {
                openSlideEditor(slideIndex);
              }
            } else {
              // A release that is not a tap on a slide springs any overscroll back.
              clampScroll();
            }
            longPressIndex = -1;
            break;
            
          case SCROLL:
            if (getContentSize() <= (landscape ? getWidth() : getHeight())) {
              invalidate();
            } else {
              velocityTracker.computeCurrentVelocity(1000);
              
              float v = landscape ? velocityTracker.getXVelocity() : velocityTracker.getYVelocity();
              int max = getMaxScrollStart();
              // A fling that would carry the list further past an end is dropped, so clampScroll
              // settles it instead.
              if ((v > 0 && scrollOffset <= 0) || (v < 0 && scrollOffset > max)) { // overscrolling
                v = 0;
              }
              
              if (Math.abs(v) > 200) {
                if (landscape) {
                  // The fling velocity is negated because content moves opposite to the finger; it
                  // may overshoot by half the view before settling between 0 and the maximum.
                  scroller.fling((int)scrollOffset, 0, (int)-v, 0, 0, max, 0, 0, getWidth()/2, 0);                  
                } else {
                  scroller.fling(0, (int)scrollOffset, 0, (int)-v, 0, 0, 0, max, 0, getHeight()/2);
                }
              } else {
                clampScroll();
              }
              
              invalidate();
            }
            break;
            
          case SWIPE_TO_DELETE:
            
            SlideState slideState = getOrCreateSlideState(editor.getSlide(selectedIndex));
            float offset = landscape ? slideState.offsetY : slideState.offsetX;
            velocityTracker.computeCurrentVelocity(1000);
            float v = landscape ? velocityTracker.getYVelocity() : velocityTracker.getXVelocity();
            
            // Deletes when more than one slide exists and the slide was dragged at least 60% of
            // slideSize (240 px for 400) or flung faster than 5000 px/s; otherwise it springs back
            // in 120 ms.
            if (editor.getSlideCount() > 1 && (Math.abs(offset) >= slideSize * 0.6f || Math.abs(v) > 5000)) {
              deleteSlide(selectedIndex);
            } else {
              slideState.animateToDefault(120);
            }
            
            selectedIndex = -1;
            invalidate();
            break;
            
          case REORDER:
            if (deleteHover) {
              deleteSlide(selectedIndex);
              selectedIndex = -1;
              deleteHover = false;
            } else if (copyHover) {
              duplicateSlide(selectedIndex);
              copyHover = false;
            } else {
              // A plain drop animates the slide back to rest and anchors the layout on its new
              // index.
              SlideState selectedSlideState = getOrCreateSlideState(editor.getSlide(selectedIndex));
              selectedSlideState.animateToDefault(120);
              reorderTargetIndex = selectedIndex;
            }
            
            float targetSize = getZoomImageTargetSize();
            if (landscape) {
              final int dragProgressDirection = dragProgressX < 0 ? -1 : 1;
              
              // Moves the progress into [-1, 1] one slide length at a time while shifting the
              // anchor by the same length, which leaves every slide where it is: progress 2.3
              // becomes 0.3 with the anchor moved two lengths.
              while (dragProgressX < -1 || dragProgressX > 1) {
                dragProgressX = dragProgressX - dragProgressDirection;
                
                dragAnchorX += dragProgressDirection * targetSize;
              }
              
            } else {
              final int dragProgressDirection = dragProgressY < 0 ? -1 : 1;
              
              while (dragProgressY < -1 || dragProgressY > 1) {
                dragProgressY = dragProgressY - dragProgressDirection;              
                dragAnchorY += dragProgressDirection * targetSize;
              }
            }

            // Zooms back to full size; when that zoom ends, onDraw converts the anchor layout back
            // into a scrollOffset.
            startZoomAnimation(thumbnailWidth);
            autoScrollSpeed = 0;
            break;
        }
        
        // Opening an editor during this release sets ACTIVE_VIEW_ON_TOP, which must survive the
        // reset.
        if (touchMode != TouchMode.ACTIVE_VIEW_ON_TOP) {
          touchMode = TouchMode.UNKNOWN;
        }
        return true;
    }

    return super.onTouchEvent(event);
  }

  /**
   * The hit area is larger than the drawn icon: a band twice the icon's size at the bottom centre
   * in landscape or the right middle in portrait. It never matches when only one slide exists.
   */
  private boolean isOverDeleteArea(float x, float y) {
    int w = deleteIcon.getIntrinsicWidth();
    int h = deleteIcon.getIntrinsicHeight();
    if (landscape) {
      int w2  = 2 * w; 
      deleteRect.set(getWidth()/2 - w2, getHeight() - 2 * h, getWidth()/2 + w2, getHeight());
    } else {
      int h2 = 2 * h;
      deleteRect.set(getWidth() - 2 * w, getHeight() / 2 - h2, getWidth(), getHeight() / 2 + h2);
    }
    
    return editor.getSlideCount() > 1 && deleteRect.contains((int)x, (int)y);
  }
  
  /**
   * The copy area is a band two icons deep along the top edge in landscape or the left edge in
   * portrait, and only counts while the slide has not moved.
   */
  private boolean isOverCopyArea(float x, float y) {
    if (selectedIndex != copyIndex) {
      return false;
    }
    int w = copyIcon.getIntrinsicWidth();
    int h = copyIcon.getIntrinsicHeight();
    if (landscape) {
      int h2  = 2 * h; 
      copyRect.set(0, 0, getWidth(), h2);
    } else {
      int w2 = 2 * w;
      copyRect.set(0, 0, w2, getHeight());
    }
    
    return copyRect.contains((int)x, (int)y);
  }
  
  int getSlideThumbailWidth() {
    return thumbnailWidth;
  }
  /**
   * Finds the slide under the finger on the list axis and swaps one step toward it once the finger
   * is within 35% of a slide length of its centre, for example 70 px for 200 px slides.
   */
  private void swapWithNeighborIfNear() {
    int neighborIndex;
    if (landscape) {
      neighborIndex = getSlideIndexAt(touchDownX, getHeight()/2);
    } else {
      neighborIndex = getSlideIndexAt(getWidth()/2, touchDownY);
    }
    if (neighborIndex >= 0 && neighborIndex != selectedIndex) {
      Point2 slideCenter = getSlideCenter(neighborIndex);
      
      
      float slideDistance; 
      if (landscape) {
        slideDistance = Math.abs(touchDownX - slideCenter.x);
      } else {
        slideDistance = Math.abs(touchDownY - slideCenter.y);
      }
      if (slideDistance <= getZoomImageTargetSize() * 0.35f) {
        swapSlide(neighborIndex > selectedIndex);
      }
    }
  }
  
  /**
   * Swaps the dragged slide with its neighbour in the editor and keeps both visually continuous:
   * the dragged slide stays under the finger and the neighbour glides to its new place over 160
   * ms.
   */
  private void swapSlide(boolean forward) {
    int direction = forward ? 1 : -1;
    int otherIndex = selectedIndex + direction;
    
    if (otherIndex < 0 || otherIndex >= editor.getSlideCount()) {
      return;
    }
    
    // Read before the swap, so this is the neighbour's state; after the swap the same index holds
    // the dragged slide.
    SlideState swappedSlide = getSlideStateAt(otherIndex);
    
    editor.swapSlides(selectedIndex, otherIndex);
    
    selectedIndex = otherIndex;
    reorderTargetIndex = selectedIndex; 
    
    SlideState selectedSlide = getSlideStateAt(otherIndex);

    // The anchor moves one pitch forward while the dragged slide's offset moves the opposite way,
    // so its position on screen does not change.
    float offset = direction * (getZoomImageTargetSize() + slideSpacing);
    if (landscape) {
      dragAnchorX += offset;
      selectedSlide.offsetX -= offset;

      swappedSlide.startAnimation(160,
          255, 255,
          offset, 0, 0, 0,
          1, 1,
          0f, 0f);
    } else {
      dragAnchorY += offset;
      selectedSlide.offsetY -= offset;
      swappedSlide.startAnimation(160,
          255, 255,
          0, 0, offset, 0,
          1, 1,
          0f, 0f);
    }
    
    // When either the 'l' or 'r' tip flag reads true, both are set, saved in the background and
    // the tip card is rebuilt.
    if (tipState.getTsFlag('l') || tipState.getTsFlag('r')) {
      tipState.setTsFlag('l');
      tipState.setTsFlag('r');
      tipState.saveAsync();
      updateTip();
    }
    
    invalidate();
  }
  
/**
 * Zooms the chosen slide to fill the view and pushes the other slides one view plus one thumbnail
 * beyond it in either direction, all over 220 ms.
 */
private void spreadSlidesFrom(int editSlideIndex) {
  animateSlideToCenter(editSlideIndex, 220, false);

  float spreadOffset;
  if (landscape) {
    spreadOffset = getWidth() + thumbnailWidth; 
  } else {
    spreadOffset = getHeight() + thumbnailHeight;
  }
  
  for (int i = editSlideIndex + 1; i < editor.getSlideCount(); i++) {
    if (!isSlideVisible(editSlideIndex)) {
      break;
    }
    SlideState state = getSlideStateAt(i);
    
    if (landscape) {
      state.animateTo(220, 255, spreadOffset, 0, 1, 0);
    } else {
      state.animateTo(220, 255, 0, spreadOffset, 1, 0);
    }
    
  }
  
  for (int i = editSlideIndex - 1; i >= 0; i--) {
    if (!isSlideVisible(editSlideIndex)) {
      break;
    }
    SlideState state = getSlideStateAt(i);
    if (landscape) {
      state.animateTo(220, 255, -spreadOffset, 0, 1, 0);
    } else {
      state.animateTo(220, 255, 0, -spreadOffset, 1, 0);
    }
  }
  
  invalidate();
}
  
  /**
   * Marks an editor as open before anything else, so further touches are ignored, then zooms and
   * spreads the slides and reports the index to the listener.
   */
  void openSlideEditor(int slideIndex) {
    touchMode = TouchMode.ACTIVE_VIEW_ON_TOP;
    playSoundEffect(SoundEffectConstants.CLICK);
    
    spreadSlidesFrom(slideIndex);
    
    // Remembered so onSlideThumbnailReady and instance-state saving know which slide is open.
    editedSlideState = getOrCreateSlideState(editor.getSlide(slideIndex));
    
    // When the 't' tip flag reads true it is set, saved and the tip card rebuilt.
    if (tipState.getTsFlag('t')) {
      tipState.setTsFlag('t');
      tipState.saveAsync();
      updateTip();
    }

    if (startEditListener != null) {
      startEditListener.onStartEdit(slideIndex);
    }
    
    // Opening an editor dismisses the undo snackbar, so a pending delete can no longer be undone.
    dismissUndo();
  }
  
  /**
   * Unlike openSlideEditor, no slides are spread; the listener gets the button circle to animate
   * from.
   */
  private void openSlideAnimationEditor(int slideIndex, float x, float y, float r) {
    touchMode = TouchMode.ACTIVE_VIEW_ON_TOP;
    playSoundEffect(SoundEffectConstants.CLICK);
    
    if (startEditListener != null) {
      startEditListener.onStartAnimationEdit(slideIndex, x, y, r);
    }
    dismissUndo();
  }


  private void openSlideTitleEditor(int index, float xs, float ys, float radius) {
    touchMode = TouchMode.ACTIVE_VIEW_ON_TOP;
    playSoundEffect(SoundEffectConstants.CLICK);
    
    if (startEditListener != null) {
      startEditListener.onStartTitleEdit(index, xs, ys, radius);
    }
    
    dismissUndo();
  }
  
  /**
   * Called when an editor closes: the slide at position takes over the edited state's offsets and
   * animation, gets the new render, and then every slide animates back to rest over 200 ms.
   */
  void onSlideThumbnailReady(int position, Slide slide, Bitmap bitmap) {
    if (slide != null && position != -1) {
      SlideState slideState = getSlideStateAt(position);
      // Copying the state means the return animation starts from where the edited slide was, even
      // when this state is a different object from editedSlideState.
      slideState.copyStateFrom(editedSlideState);
      if (bitmap != null) {
        SlideBitmaps slideBitmaps = getOrCreateThumbnail(slide);
        slideBitmaps.thumbnail = bitmap;
        
        // The load is restarted so the small fallback and the title layer are rebuilt from the new
        // render.
        loadSlideImage(slideState, slideBitmaps, false);
      }
    }
    
    for (int i = 0; i < editor.getSlideCount(); i++) {
      SlideState state = getSlideStateAt(i);
      state.animateToDefault(200);
    }
    
    editedSlideState = null;
    touchMode = TouchMode.UNKNOWN;
    clampScroll();

    invalidate();
  }
  
  /**
   * Reloads a slide's images without dropping its current ones, so the old image shows until the
   * new one is ready.
   */
  void refreshSlide(int position) {
    SlideState slideState = getSlideStateAt(position);
    SlideBitmaps slideBitmaps = getOrCreateThumbnail(slideState.slide);
    loadSlideImage(slideState, slideBitmaps, false);
  }
  
  /**
   * Only full renders are dropped; slides keep showing their small fallback until they are
   * reloaded.
   */
  void clearThumbnails() {
    if (thumbnailCache != null) {
      thumbnailCache.clear();
    }
    
    invalidate();
  }
  
  void refreshThumbnail(Slide slide) {
    if (thumbnailCache != null) {
      thumbnailCache.remove(slide);
    }
    
    invalidate();
  }
  
  void resetTouchMode() {
    touchMode = TouchMode.UNKNOWN;
    invalidate();
  }

  /**
   * Finds the first slide whose leading edge is on screen, zooms it to fill the view highlighted,
   * and also zooms up to three leading slides and the slides within one screen either side.
   */
  void animateToStart() {
    // Uses full-size dimensions, not the current slideSize.
    float slideSize = landscape ? thumbnailWidth : thumbnailHeight;
    float startPos = getSlideStart(slideSize) - slideSize / 2f;
    
    //find the first slide that starts on screen
    int newPos = 0;
    int last = editor.getSlideCount()-1;
    // Example: startPos -500 and pitch 430 step to -70 and then 360, so newPos is 2.
    while (startPos < 0f && newPos < last) {
      startPos += slideSize + slideSpacing;
      newPos++;
    }
    
    
    touchMode = TouchMode.ACTIVE_VIEW_ON_TOP;
    animateSlideToCenter(newPos, 240, true);
    
    // At most slides 0, 1 and 2 lead the animation; slide 0 is highlighted.
    int lastLeadingIndex = Math.min(2, newPos - 1);
    
    for (int i = 0; i <= lastLeadingIndex; i++) {
      animateSlideToCenter(i, 240, i == 0);
    }
    
    int numberOfVisibleSlides = FloatMath.roundAwayFromZero(Math.max(getWidth(), getHeight()) / (slideSize + slideSpacing));
    
    int alsoAnimationStart = Math.max(lastLeadingIndex + 1, newPos - numberOfVisibleSlides);
    alsoAnimationStart = Math.min(editor.getSlideCount()-1, alsoAnimationStart);
    
    //bring in the rest of the animation
    int alsoAnimationEnd = Math.min(editor.getSlideCount()-1, newPos + numberOfVisibleSlides);
    for (int i = alsoAnimationStart; i <= alsoAnimationEnd; i++) {
      if (i != newPos) {
        animateSlideToCenter(i, 240, false);
      }
    }
    
    invalidate();
  }
  
  void resetSlideStates() {
    for (int i = 0; i < editor.getSlideCount(); i++) {
      SlideState state = getSlideStateAt(i);
      state.animateToDefault(220);
    }
    touchMode = TouchMode.UNKNOWN;
    invalidate();
  }
  
  /**
   * Sets the slide's target offset to move its resting centre onto the view centre, and its scale
   * to the largest one that still fits the view.
   */
  private void animateSlideToCenter(int slideIndex, int durationMillis, boolean highlight) {
    selectedIndex = -1;
    Point2 slideCenter = getSlideCenter(slideIndex);
    
    float viewCenterX;
    float viewCenterY;
    if (landscape) {
      viewCenterX = getWidth()/2;
      viewCenterY = getHeight()/2;
    } else {
      viewCenterX = getWidth()/2;
      viewCenterY = getHeight()/2;
    }
    
    SlideState slideState = getOrCreateSlideState(editor.getSlide(slideIndex));
    // Example: a 1000x1600 view with 800x500 thumbnails gives min(1.25, 3.2) = 1.25.
    float scale = FloatMath.min((float)getWidth() / thumbnailWidth, (float)getHeight() / thumbnailHeight);
    slideState.animateTo(durationMillis, 255, viewCenterX - slideCenter.x, viewCenterY - slideCenter.y, scale, highlight ? 1 : 0);
  }

  /**
   * True when the slide's resting centre lies within the view extended by half a slide width on
   * the list axis.
   */
  private boolean isSlideVisible(int slideIndex) {
    Point2 slideCenter = getSlideCenter(slideIndex);
    float halfSlideSize = slideSize/2;
    if (landscape) {
      return slideCenter.x >= -halfSlideSize && slideCenter.x <= getWidth() + halfSlideSize;
    } else {
      return slideCenter.y >= -halfSlideSize && slideCenter.y <= getHeight() + halfSlideSize;
    }
  }

  /**
   * n slides plus n + 1 gaps: five 500 px slides with 30 px spacing give 2500 + 180 = 2680; 0
   * without an editor.
   */
  private float getContentSize() {
    if (editor == null) {
      return 0;
    }
    
    float thisVerticalSlideSize = slideSize / aspectRatio.getRatio();
    
    return landscape ? 
        (editor.getSlideCount()*slideSize + slideSpacing * (editor.getSlideCount() + 1)) :
        (editor.getSlideCount()*thisVerticalSlideSize + slideSpacing * (editor.getSlideCount() + 1));
  }

  
  /**
   * Content length minus the view length, never below 0: 2680 - 1600 = 1080.
   */
  private int getMaxScrollStart() {
    float slideSize = this.slideSize;
    float thisVerticalSlideSize = slideSize / aspectRatio.getRatio();
    float contentSize = 0;
    
    if (editor != null) {
      contentSize = landscape ? 
          (editor.getSlideCount()*slideSize + slideSpacing * (editor.getSlideCount() + 1)) :
          (editor.getSlideCount()*thisVerticalSlideSize + slideSpacing * (editor.getSlideCount() + 1));
    }

    return Math.max(0, landscape ? ((int)contentSize - getWidth()) : ((int)contentSize - getHeight()));
  }
  
  /**
   * Loaded once, on the first long press; mutate gives each drawable its own state, so the colour
   * filters do not change other users of the same resource.
   */
  private void loadDeleteAndCopyIcons() {
    if (deleteIcon != null) {
      return;
    }
    
    deleteIcon = ContextCompat.getDrawable(getContext(), ResourceIds.Drawable2.ic_delete).mutate();
    deleteIcon.setColorFilter(0xff444444, PorterDuff.Mode.SRC_ATOP);
    
    deleteIconActive = ContextCompat.getDrawable(getContext(), ResourceIds.Drawable2.ic_delete).mutate();
    deleteIconActive.setColorFilter(0xffc00000, PorterDuff.Mode.SRC_ATOP);
    
    copyIcon = ContextCompat.getDrawable(getContext(), ResourceIds.Drawable2.ic_copy).mutate();
    copyIcon.setColorFilter(0xff444444, PorterDuff.Mode.SRC_ATOP);
  }
  
  /**
   * Walks the slide rectangles from slide 0 at the current slideSize and returns the first that
   * contains the point; points in the gaps or outside every slide give -1.
   */
  private int getSlideIndexAt(final float x, final float y) {
    float slideCenterX;
    float slideCenterY;
    
    if (landscape) {
      slideCenterY = getHeight() / 2;
      slideCenterX = getSlideCenter(0).x;
    } else {
      slideCenterX = getWidth() / 2;
      slideCenterY = getSlideCenter(0).y;
    }
    

    final float slideSize = this.slideSize;
    final float thisVerticalSlideSize = slideSize / aspectRatio.getRatio();
    final float halfSlideSize = slideSize/2;
    final float halfThisVerticalSlideSize = thisVerticalSlideSize/2;
    
    for (int i = 0; i < editor.getSlideCount(); i++) {
      if (Math.abs(x - slideCenterX) <= halfSlideSize 
          && Math.abs(y - slideCenterY) <= halfThisVerticalSlideSize) {
        return i;
      }
      
      if (landscape) {
        slideCenterX += slideSpacing + slideSize;
      } else {
        slideCenterY += slideSpacing + thisVerticalSlideSize;
      }
    }
    
    return -1;
  }
  
  /**
   * Resting centre of a slide, ignoring its SlideState offsets; the returned point is the shared
   * reusablePoint.
   */
  private Point2 getSlideCenter(int slideIndex) {
    return getSlideCenterAt(slideIndex, getZoomImageTargetSize());
  }

  /**
   * Steps one pitch per slide from slide 0; returns null for any index outside 0..slideCount - 1.
   */
  private Point2 getSlideCenterAt(int slideIndex, float slideWidth) {
    float x;
    float y;
    if (landscape) {
      y = getHeight()/2;
      x = getSlideStart(slideWidth);
    } else {
      x = getWidth()/2;
      y = getSlideStart(slideWidth);
    }
    
    for (int i = 0; i < editor.getSlideCount(); i++) {
      if (i == slideIndex) {
        reusablePoint.x = x;
        reusablePoint.y = y;
        return reusablePoint;
      }
      
      if (landscape) {
        x += slideSpacing + slideWidth;
      } else {
        y += slideSpacing + slideWidth;
      }
    }
    
    return null;
  }
  
  /**
   * Alpha stays at 180 until the slide is dragged 60% of its width, then falls to 10 at 90%: 75%
   * gives 180 - 0.5 × 170 = 95.
   */
  private void updateSlideAlpha(SlideState slideState, float dx) {
    slideState.alpha = (int)Interpolation.clamp(Interpolation.remap(0.6f, 0.9f, Math.abs(dx)/slideSize, 180, 10), 10, 180);
  }

  /**
   * Creates state on demand, so lookups by a valid position always produce a state.
   */
  private SlideState getSlideStateAt(int position) { 
    Slide slide = editor.getSlide(position);
    
    return getOrCreateSlideState(slide);
  }
  
  private SlideState getOrCreateSlideState(Slide slide) {
    SlideState slideState = slideStates.get(slide);
    if (slideState == null) {
      slideState = new SlideState(slide);
      slideStates.put(slide, slideState);
    }
    return slideState;
  }
  
  /**
   * Creates and caches an empty entry on a miss, so callers always get an object whose thumbnail
   * may still be null.
   */
  private SlideBitmaps getOrCreateThumbnail(Slide slide) {
    SlideBitmaps ret = thumbnailCache.get(slide);
    if (ret == null) {
      ret = new SlideBitmaps(slide);
      thumbnailCache.put(slide, ret);
    }
    return ret;
  }

  /**
   * Full-size render and title layer of one slide; loader threads write these fields and the UI
   * thread reads them.
   */
  static class SlideBitmaps {
    private Bitmap thumbnail = null;
    private Bitmap titleBitmap = null;
    private Slide slide;
    
    private SlideBitmaps(Slide slide) {
      this.slide = slide;
    }
  }
  
  /**
   * Visual state of one slide, with current values drawn each frame and a time-based tween that
   * advanceAnimation applies.
   */
  static class SlideState {
    /**
     * Non-null while a load is pending or running; cleared by cancel or when the load finishes.
     */
    private ThumbnailLoader loader = null;
    /**
     * Small fallback image, either the quick placeholder or an eighth-size copy of the full
     * render.
     */
    private Bitmap thumbnail;
    
    private int alpha = 255;
    private float offsetX = 0;
    private float offsetY = 0;
    private float scale = 1;
    private float highlight = 0;
    private Slide slide;
    
    /**
     * 0 means no animation; otherwise the tween runs from animStartTime to animEndTime.
     */
    private long animStartTime = 0;
    private long animEndTime = 0;
    private int startAlphaAnim;
    private int endAlphaAnim;
    private float startOffsetXAnim;
    private float endOffsetXAnim;
    private float startOffsetYAnim;
    private float endOffsetYAnim;
    private float startScaleAnim;
    private float endScaleAnim;
    private float startHighlightAnim;
    private float endHighlightAnim;
    
    /**
     * Frame time of the last drawSlide, compared against the current frame in onDraw.
     */
    private long lastDrawTime;
    
    private SlideState(Slide slide) {
      this.slide = slide;
    }

    /**
     * Applies the tween for this time and returns true while it is still running; at the end it
     * snaps to the end values, clears the start time and returns false.
     */
    private boolean advanceAnimation(long now) {
      if (animStartTime == 0) {
        return false;
      }
      
      if (now >= animEndTime) {
        alpha = endAlphaAnim;
        offsetX = endOffsetXAnim;
        offsetY = endOffsetYAnim;
        scale = endScaleAnim;
        highlight = endHighlightAnim;
        animStartTime = 0;
        
        return false;
      } 
      // A start time in the future holds the current values and still counts as animating.
      if (now < animStartTime) {
        return true;
      }

      int animLength = (int)(animEndTime - animStartTime);
      int animAge = (int)(now - animStartTime);
      
      float t = animAge/(float)animLength;
      // Example: 80 ms into a 160 ms tween gives t = 0.5, which the accelerate-decelerate curve
      // leaves at 0.5.
      t = ACCELERATE_DECELERATE_INTERPOLATOR.getInterpolation(t);
      
      alpha = FloatMath.round(Interpolation.remap(0, 1, t, startAlphaAnim, endAlphaAnim));
      // Alpha is kept within 0..255 for Paint.setAlpha.
      alpha = Math.max(0, Math.min(255, alpha));
      offsetX = Interpolation.remap(0, 1, t, startOffsetXAnim, endOffsetXAnim);
      offsetY = Interpolation.remap(0, 1, t, startOffsetYAnim, endOffsetYAnim);
      scale = Interpolation.remap(0, 1, t, startScaleAnim, endScaleAnim);
      highlight = Interpolation.remap(0, 1, t, startHighlightAnim, endHighlightAnim);
      
      return true;
    }

    /**
     * Starts a tween with explicit start and end values; the current values only change on the
     * next advanceAnimation.
     */
    private void startAnimation(int durationMillis, int startAlpha, int endAlpha,
        float startOffsetX, float endOffsetX,
        float startOffsetY, float endOffsetY,
        float startScale, float endScale,
        float startHighlight, float endHighlight) {
      
      animStartTime = System.currentTimeMillis();
      animEndTime = animStartTime + durationMillis; 
      startAlphaAnim = startAlpha;
      endAlphaAnim = endAlpha;
      startOffsetXAnim = startOffsetX;
      endOffsetXAnim = endOffsetX;
      startOffsetYAnim = startOffsetY;
      endOffsetYAnim = endOffsetY;
      startScaleAnim = startScale;
      endScaleAnim = endScale;
      startHighlightAnim = startHighlight;
      endHighlightAnim = endHighlight;
    }

    /**
     * Tweens from the current values; when they already equal the targets it only stops any
     * running tween.
     */
    private void animateTo(int durationMillis, int targetAlpha, float targetOffsetX, float targetOffsetY, float targetScale, float targetHighLight) {
      if (targetAlpha == this.alpha &&
          targetOffsetX == this.offsetX &&
          targetOffsetY == this.offsetY &&
          targetScale == this.scale &&
          targetHighLight == this.highlight) {
        animStartTime = 0;
        return;
      }
                                                                                                                     
      animStartTime = System.currentTimeMillis();
      animEndTime = animStartTime + durationMillis; 
      startAlphaAnim = alpha;
      endAlphaAnim = targetAlpha;
      startOffsetXAnim = offsetX;
      endOffsetXAnim = targetOffsetX;
      startOffsetYAnim = offsetY;
      endOffsetYAnim = targetOffsetY;
      startScaleAnim = scale;
      endScaleAnim = targetScale;
      startHighlightAnim = highlight;
      endHighlightAnim = targetHighLight;
    }
    
    /**
     * Default is full opacity, no offset, scale 1 and no highlight.
     */
    private void animateToDefault(int durationMillis) {
      animateTo(durationMillis, 255, 0, 0, 1, 0);
    }

    /**
     * Copies the current values, and the running tween as well when one exists.
     */
    private void copyStateFrom(SlideState other) {
      alpha = other.alpha;
      offsetX = other.offsetX;
      offsetY = other.offsetY;
      scale = other.scale;
      highlight = other.highlight;

      if (other.animStartTime > 0) { //transfer animation too
        animStartTime = other.animStartTime;
        animEndTime = other.animEndTime;
        startAlphaAnim = other.startAlphaAnim;
        endAlphaAnim = other.endAlphaAnim;
        startOffsetXAnim = other.startOffsetXAnim;
        endOffsetXAnim = other.endOffsetXAnim;
        startOffsetYAnim = other.startOffsetYAnim;
        endOffsetYAnim = other.endOffsetYAnim;
        startScaleAnim = other.startScaleAnim;
        endScaleAnim = other.endScaleAnim;
        startHighlightAnim = other.startHighlightAnim;
        endHighlightAnim = other.endHighlightAnim;
      }
    }
  }

  /**
   * Removes the slide from the editor, fades it out past the side it was swiped toward, closes the
   * gap with a 180 ms shift of the following slides, and offers undo for 10 s in a snackbar.
   */
  private void deleteSlide(int slideIndex) {
    scroller.abortAnimation();
    float slideWidth = slideSize + slideSpacing;
    
    Slide slide = editor.getSlideshow().getSlides().get(slideIndex);
    SlideState slideState = slideStates.get(slide);

    removedSlide = slide;
    undoSlide = slide;
    undoIndex = slideIndex;
    
    // The centre is read before removal, while the index still refers to this slide.
    Point2 center = getSlideCenter(slideIndex);
    float centerX = center.x;
    float centerY = center.y;
    // Start and end values are absolute centres because onDraw draws removedSlide at its offsets
    // directly; the slide moves one slide size further out on its side while its alpha falls to 0.
    if (landscape) {
      if (slideState.offsetY >= 0) {
        slideState.startAnimation(180,
            slideState.alpha, 0,
            centerX, centerX,
            centerY + slideState.offsetY, centerY + slideSize,
            1f, 1f,
            0f, 0f);
      } else {
        slideState.startAnimation(180,
            slideState.alpha, 0,
            centerX, centerX,
            centerY + slideState.offsetY, centerY - slideSize,
            1f, 1f,
            0f, 0f);
      }
    } else {
      if (slideState.offsetX >= 0) {
        slideState.startAnimation(180,
            slideState.alpha, 0,
            centerX + slideState.offsetX, centerX + slideSize,
            centerY, centerY,
            1f, 1f,
            0f, 0f);
      } else {
        slideState.startAnimation(180,
            slideState.alpha, 0,
            centerX + slideState.offsetX, centerX - slideSize,
            centerY, centerY,
            1f, 1f,
            0f, 0f);
      }
    }
    
    editor.removeSlide(slideIndex);
    
    if (snackbar != null) {
      snackbar.dismiss();
    }
    
    // Any earlier snackbar is dismissed first, so only the latest deletion can be undone.
    snackbar = Snackbar
        .make(this, ResourceIds.StringIds.slide_deleted, 10000)
        .setAction(ResourceIds.StringIds.undo, new OnClickListener() {

          @Override
          public void onClick(View v) {
            undoDelete();
          }});
    snackbar.setCallback(new Snackbar.Callback() {

      @Override
      public void onDismissed(Snackbar snackbar, int event) {
        if (snackbarListener != null) {
          snackbarListener.onVisibilityChanged(false);
        }
      }

      @Override
      public void onShown(Snackbar snackbar) {
        if (snackbarListener != null) {
          snackbarListener.onVisibilityChanged(true);
        }
      }});
          
    snackbar.show();
    
    if (removeListener != null) {
      removeListener.onSlideRemoved();
    }
    
    // After removal this index holds the following slide; each follower starts one pitch back
    // toward where it was and slides into place.
    for (int i = slideIndex; i < editor.getSlideCount(); i++) {
      SlideState ss = getOrCreateSlideState(editor.getSlide(i));

      if (landscape) {
        ss.startAnimation(180,
            255, 255,
            slideWidth, 0,
            0, 0,
            1, 1,
            0f, 0f);
      } else {
        ss.startAnimation(180,
            255, 255,
            0, 0,
            slideWidth, 0,
            1, 1,
            0f, 0f);
      }
    }
    // The content just got shorter, so the scroll may now lie past the end.
    clampScroll();
    
    // When the 's' tip flag reads true it is set, saved and the tip card rebuilt.
    if (tipState.getTsFlag('s')) {
      tipState.setTsFlag('s');
      tipState.saveAsync();
      updateTip();
    }
    
    invalidate();
  }
  
  /**
   * Inserts a copy after the slide and makes the copy and every later slide start one pitch back,
   * on top of the original, then glide to their places over 800 ms.
   */
  private void duplicateSlide(int slideIndex) {
    scroller.abortAnimation();
    
    float slideWidth = slideSize + slideSpacing;
    
    Slide slide = editor.getSlideshow().getSlides().get(slideIndex);
    SlideState slideState = slideStates.get(slide);
    // The enlarged original eases back to its resting scale over the same 800 ms.
    slideState.animateToDefault(800);
    
    editor.duplicateSlide(slideIndex);
    
    if (duplicateListener != null) {
      duplicateListener.onSlideDuplicated();
    }

    for (int i = slideIndex + 1; i < editor.getSlideCount(); i++) {
      SlideState ss = getOrCreateSlideState(editor.getSlide(i));

      if (landscape) {
        ss.startAnimation(800,
            255, 255,
            -slideWidth, 0,
            0, 0,
            1, 1,
            0f, 0f);
      } else {
        ss.startAnimation(800,
            255, 255,
            0, 0,
            -slideWidth, 0,
            1, 1,
            0f, 0f);
      }
    }

    invalidate();
  }

  /**
   * Reinserts the deleted slide at its old index, grows it from half size while it fades in over
   * 280 ms, and moves the following slides back to make room.
   */
  private void undoDelete() {
    if (undoSlide == null || undoIndex == -1) {
      return;
    }
    
    // Dropping the old state removes the fade-out values left by deleteSlide.
    slideStates.remove(undoSlide);
    editor.insertSlide(undoSlide, undoIndex);
    SlideState slideState = getOrCreateSlideState(undoSlide);
    int alpha = 0;
    slideState.startAnimation(280,
        alpha, 255,
        0, 0, 
        0, 0, 
        0.5f, 1f, 
        0f, 0f);

    // Followers start one pitch back toward their pre-insert positions and move forward into
    // place.
    float slideWidth = -(slideSize + slideSpacing);
    for (int i = undoIndex + 1; i < editor.getSlideCount(); i++) {
      SlideState ss = getOrCreateSlideState(editor.getSlide(i));
      
      if (landscape) {
        ss.startAnimation(280,
            255, 255,
            slideWidth, 0,
            0, 0, 
            1, 1, 
            0f, 0f);
      } else {
        ss.startAnimation(280,
            255, 255,
            0, 0,
            slideWidth, 0, 
            1, 1, 
            0f, 0f);
      }
    }
    
    // A slide restored at the end is scrolled into view.
    if (undoIndex == editor.getSlideCount() - 1) {
      scrollToIndex(editor.getSlideCount() - 1);
    }

    dismissUndo();
  }

  /**
   * Forgets the undo data and dismisses the snackbar, whose callback then reports it hidden.
   */
  void dismissUndo() {
    undoIndex = -1;
    undoSlide = null;
    
    if (snackbar != null) {
      snackbar.dismiss();
    }
    invalidate();
  }

  /**
   * Current slide length along the list axis: the width in landscape, the derived height in
   * portrait.
   */
  private float getZoomImageTargetSize() {
    return landscape ? slideSize : (slideSize / aspectRatio.getRatio());
  }
  
  void scrollToStart() {
    scrollToIndex(0);
  }
  
  void scrollToEnd() {
    if (editor != null) {
      scrollToIndex(editor.getSlideCount() - 1);
    }
  }
  
  /**
   * Scrolls over 1 s so the slide's leading gap sits at the view start; the index is clamped to
   * existing slides and the target to getMaxScrollStart.
   */
  void scrollToIndex(int index) {
    int startX = (int)scrollOffset;
    float slideSize = this.slideSize;
    float thisVerticalSlideSize = slideSize / aspectRatio.getRatio();

    int targetX = 0;
    if (editor != null) {
      index = Math.max(0, Math.min(editor.getSlideCount() - 1, index));
      // The cast applies to the pitch before multiplying: a pitch of 530.4 and index 3 give 1590.
      targetX = landscape ? ((int)(slideSize + slideSpacing) * index) : ((int)(thisVerticalSlideSize + slideSpacing) * index);
    }

    targetX = Math.min(targetX, getMaxScrollStart());
    scroller.abortAnimation();
    if (landscape) {
      scroller.startScroll(startX, 0, targetX - startX, 0, 1000);
    } else {
      scroller.startScroll(0, startX, 0, targetX - startX, 1000);
    }
      
    invalidate();
  }
  
  /**
   * Only starts a springback when the offset lies outside 0..getMaxScrollStart; onDraw then copies
   * the scroller's values into scrollOffset.
   */
  private void clampScroll() {
    if (scrollOffset < 0) {
      if (landscape) {
        scroller.startScroll((int)scrollOffset, 0, (int)-scrollOffset, 0, ANIMATION_DURATION_MS);
      } else {
        scroller.startScroll(0, (int)scrollOffset, 0, (int)-scrollOffset, ANIMATION_DURATION_MS);
      }
      invalidate();
    } else if (scrollOffset > getMaxScrollStart()) {
      if (landscape) {
        scroller.startScroll((int)scrollOffset, 0, getMaxScrollStart() - (int)scrollOffset, 0, ANIMATION_DURATION_MS);
      } else {
        scroller.startScroll(0, (int)scrollOffset, 0, getMaxScrollStart() - (int)scrollOffset, ANIMATION_DURATION_MS);
      }
      invalidate();
    }
  }

  /**
   * Starts from the current slideSize, so a zoom that begins while another is running continues
   * smoothly.
   */
  private void startZoomAnimation(float target) {
    animationStartTime = System.currentTimeMillis();
    animationStartSize = slideSize;
    animationTargetSize = target;
    
    invalidate();
  }
  
  /**
   * The ThumbnailLoader constructor registers itself in slideState.loader before submission, which
   * keeps drawSlide from starting a duplicate.
   */
  private void loadSlideImage(SlideState slideState, SlideBitmaps slideBitmaps, boolean transparent) {
    // The pool is shut down on detach, so a view used again after reattachment gets a new one.
    if (executor.isShutdown()) {
      executor = Executors.newFixedThreadPool(4);
    }
    executor.submit(new ThumbnailLoader(getContext(), slideState, slideBitmaps, transparent));
  }

  /**
   * Shutting down lets already submitted loads finish but accepts no new ones until loadSlideImage
   * recreates the pool.
   */
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    executor.shutdown();
  }
  
  /**
   * Runs on a pool thread in stages: a quick low-resolution placeholder, the full render, an
   * eighth-size fallback and the title layer; it checks the cancelled flag between stages.
   */
  private class ThumbnailLoader implements Runnable {
    /**
     * Volatile because cancel is called from the UI thread while run reads it on the worker.
     */
    private volatile boolean cancelled = false;
    private Context context;
    private volatile SlideState slideState;
    private SlideBitmaps slideBitmaps;
    private volatile boolean transparentBackground = false;
    
    ThumbnailLoader(Context context, SlideState slideState, SlideBitmaps slideBitmaps, boolean transparentBackground) {
      this.context = context;
      this.slideState = slideState;
      this.slideBitmaps = slideBitmaps;
      this.transparentBackground = transparentBackground;
      // Registering here, on the caller's thread, marks the load as pending immediately.
      slideState.loader = this;
    }
    
    /**
     * Clearing the slide's loader lets a later draw start a fresh load.
     */
    void cancel() {
      cancelled = true;
      slideState.loader = null;
    }
    
    @Override
    public void run() {
      if (cancelled) {
        return;
      }
      Matrix matrix = new Matrix();
      Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
      
      String slideshowFilesPath = SlideshowStorage.getSlideshowPath(getContext(), editor.getSlideshowId());
      // The placeholder stage runs only when there is no full render, no fallback yet and the
      // slide has a background image.
      if (slideBitmaps.thumbnail == null) {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
        Image background = slideBitmaps.slide.getBackground();
        // Placeholder width is an eighth of the thumbnail width but at least 16 px: 800 gives 100
        // px wide and 80 px tall at ratio 1.25.
        int placeholderWidth = Math.max(16, thumbnailWidth / 8);
        int placeholderHeight = FloatMath.round(placeholderWidth / aspectRatio.getRatio());
        
        if (slideState.thumbnail == null && background != null) {
          Bitmap placeholder = Bitmap.createBitmap(placeholderWidth, placeholderHeight, Bitmap.Config.ARGB_8888);
          Canvas c = new Canvas(placeholder);
          // The placeholder is filled with the thumbnail background colour before the image is
          // drawn.
          c.drawRect(0, 0, placeholder.getWidth(), placeholder.getHeight(), placeholderPaint);
          
          Bitmap originalBitmap = ThumbnailHelper.loadThumbnailSized(context, background, placeholderWidth, slideshowFilesPath).getBitmap();
          
          // A missing or unreadable background falls back to the missing-image resource.
          if (originalBitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            
            originalBitmap = BitmapFactory.decodeResource(context.getResources(),  ResourceIds.Drawable2.missing_image, options);
          }
          matrix.reset();
          matrix.postTranslate(-originalBitmap.getWidth()/2, -originalBitmap.getHeight()/2);
          
          float scale;
          // Rotations of 90 or 270 degrees swap the image's sides when computing scale, except for
          // video; the larger ratio makes the image cover the whole placeholder.
          if (background.getType() != Image.TYPE_VIDEO && background.getNaturalRotate() % 180 == 90) {
            scale = FloatMath.max(placeholderWidth/(float) originalBitmap.getHeight(), placeholderHeight/(float)originalBitmap.getWidth());
          } else {
            scale = FloatMath.max(placeholderWidth/(float) originalBitmap.getWidth(), placeholderHeight/(float)originalBitmap.getHeight());
          }
          matrix.postScale(scale, scale);
          matrix.postRotate(background.getNaturalRotate());

          matrix.postTranslate(placeholder.getWidth()/2, placeholder.getHeight()/2);
          c.drawBitmap(originalBitmap, matrix, bitmapPaint);
          slideState.thumbnail = placeholder;
          postInvalidate();
        }
        // Raised priority applies only to the quick placeholder; the full render runs at default
        // priority.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
      }
      
      if (cancelled) {
        return;
      }
      
      // The overlay slide renders on a transparent background so it can be composited over other
      // slides.
      int backgroundColor = transparentBackground ? Color.TRANSPARENT : thumbnailBackgroundColor;
      // The renderer receives a cancel check, so a cancelled load can stop during rendering.
      Bitmap originalBitmap = SlideshowRenderer.renderSlide(context, slideshowFilesPath, slideState.slide, thumbnailWidth, AspectRatio.findByLabel(editor.getAspectRatioId()), SlideshowRenderer.BackgroundVisibility.SHOW, SlideshowRenderer.TopImagesVisibility.SHOW, SlideshowRenderer.FrameVisibility.SHOW, SlideshowRenderer.TitleVisibility.DO_NOT_SHOW, backgroundColor, editor.getThemeColor(), true, new SlideshowRenderer.CancelChecker() {
        @Override
        public boolean isCancelled() {
          return cancelled;
        }
      }).getBitmap();
      
      if (cancelled) {
        return;
      }
      
      // Stored even when null; drawSlide then keeps using the fallback.
      slideBitmaps.thumbnail = originalBitmap;
      
      if (originalBitmap != null) {
        // The eighth-size copy becomes the fallback: 800x496 gives 100x62.
        Bitmap miniThumbnail = Bitmap.createBitmap(FloatMath.round(originalBitmap.getWidth()*0.125f), FloatMath.round(originalBitmap.getHeight()*0.125f), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(miniThumbnail);
        matrix.reset();
        matrix.postScale(0.125f, 0.125f);
        c.drawBitmap(originalBitmap, matrix, bitmapPaint);

        slideState.thumbnail = miniThumbnail;
      } 

      if (cancelled) {
        return;
      }
      
      // The title layer is rendered at the full render's width, or cleared when there is no title
      // or no render.
      if (slideState.slide.getTitle() == null || originalBitmap == null) {
        slideBitmaps.titleBitmap = null;
      } else {
        slideBitmaps.titleBitmap = SlideshowRenderer.renderSlideBitmap(context, slideState.slide, originalBitmap.getWidth(), AspectRatio.findByLabel(editor.getAspectRatioId()), editor.getThemeColor());
      }
      
      // Clearing the loader allows a new load if the render later leaves the cache.
      slideState.loader = null;
      
      postInvalidate();
    }
  }

  /**
   * Replaces any pending pulse; does nothing while the button is disabled, the 'c' flag reads
   * false or the view has no handler.
   */
  private void scheduleCustomAnimationHint(int delayMillis) {
    if (customAnimationEnabled && AppSettings.getInstance(getContext()).getTsFlag('c')) {
      Handler handler = getHandler();
      if (handler != null) {
        handler.removeCallbacks(tipRunnable);
        getHandler().postDelayed(tipRunnable, delayMillis);
      }
    }
  }

  /**
   * Builds the grey tip card for the first tip flag that reads true, checking 't', then 'l', then
   * 's'; the card stays null on high-end devices or when no flag is set.
   */
  private void updateTip() {
    tipBitmap = null;
    
    if (PerformanceFlags.isHighEnd()) {
      return;
    }
    
    int textId;
    
    AppSettings appSettings = AppSettings.getInstance(getContext());
    if (appSettings.getTsFlag('t')) {
      textId = ResourceIds.StringIds.tip_tap_to_edit_slide;
    } else if (appSettings.getTsFlag('l')) {
      textId = ResourceIds.StringIds.tip_long_press_to_reorder;
    } else if (appSettings.getTsFlag('s')) {
      textId = landscape ? ResourceIds.StringIds.tip_swipe_to_delete_slide_up_down : ResourceIds.StringIds.tip_swipe_to_delete_slide_left_right;
    } else {
      return;
    }
    
    int textWidth = thumbnailWidth;
    int textHeight = thumbnailHeight;
    
    // Large thumbnails get a smaller card: two-thirds width in landscape or half height in
    // portrait once the thumbnail dimension reaches 360 px.
    if (landscape) {
      if (thumbnailWidth >= 360) {
        textWidth *= 0.667f;
      }
    } else {
      if (thumbnailHeight >= 360) {
        textHeight *= 0.5f;
      }
    }
    
    tipBitmap = Bitmap.createBitmap(textWidth, textHeight, Bitmap.Config.RGB_565);
    tipBitmap.eraseColor(0xffe0e0e0);
    
    Canvas canvas = new Canvas(tipBitmap);
    
    if (tipPaint == null) {
      tipPaint = new Paint();
      tipPaint.setColor(0xffa0a0a0);
      tipPaint.setStyle(Paint.Style.STROKE);
      tipPaint.setStrokeWidth(DisplayUtil.dpToPx(getContext(), 1));
    }
    
    float borderWidth = tipPaint.getStrokeWidth();
    // The border is inset by its own stroke width.
    canvas.drawRect(borderWidth, borderWidth, tipBitmap.getWidth() - 2 * borderWidth, tipBitmap.getHeight() - 2 * borderWidth, tipPaint);
    
    
    TextView textView = new TextView(getContext());
    textView.setTextColor(0xff333333);
    textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

    // The value passed to setTextSize comes from spToPx of 10% of the thumbnail height, clamped to
    // 10..20.
    textView.setTextSize(Interpolation.clamp(DisplayUtil.spToPx(getContext(), thumbnailHeight*0.1f), 10, 20));
    
    textView.setText(textId);
    
    // The TextView is never attached; it is measured and laid out to the card's exact size and its
    // drawing cache is copied onto the card.
    textView.setDrawingCacheEnabled(true);
    textView.setGravity(Gravity.CENTER);
    textView.setPadding(slideSpacing, slideSpacing, slideSpacing, slideSpacing);
    textView.measure(MeasureSpec.makeMeasureSpec(canvas.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(canvas.getHeight(), MeasureSpec.EXACTLY));
    textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
    
    if (textView.getDrawingCache() != null) {
      canvas.drawBitmap(textView.getDrawingCache(), 0, 0, null);
    }
    
    textView.setDrawingCacheEnabled(false);
  }

  /**
   * Switches to another slideshow: the aspect ratio comes from the editor, while states and scroll
   * are reset; thumbnail sizes are only recomputed by onSizeChanged or setAspectRatio.
   */
  void setEditor(SlideshowEditor editor) {
    this.editor = editor;
    aspectRatio = AspectRatio.findByLabel(editor.getAspectRatioId());
    slideStates.clear();
    scrollOffset = 0;
    
    invalidate();
  }

  /**
   * Recomputes the layout at once for the current view size and drops the first-slide thumbnail,
   * which has the old shape.
   */
  void setAspectRatio(AspectRatio aspectRatio) {
    this.aspectRatio = aspectRatio;
    firstSlideThumbnail = null;
    recomputeLayout();
    scrollOffset = 0;
    invalidate();
  }

  /**
   * Drops all full renders and all SlideStates, including their fallbacks and loader references.
   */
  public void clearCaches(int slideIndexToKeep) {
     Logger2.markTrace();
     if (thumbnailCache != null) {
       thumbnailCache.clear();
     }
     
     slideStates.clear();
  }
}
