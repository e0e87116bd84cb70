/*
 * Renders an editable slide preview and turns touch gestures into changes on a private copy of a
 * Slide. Each frame, drawContent draws the background bitmap and the top images, then the
 * selection outline and a round handle. It applies the live translate, scale and rotation from the
 * TransformGestureDetector only to the current target: the background, the selected top image or
 * the zoom-area center. onTransformEnd writes that gesture into the slide model. Bitmaps come from
 * ThumbnailLoader tasks on a two-thread executor and from the synchronized cache filled by
 * loadImageBitmap, and worker results reach the UI thread through post. Taps are resolved against
 * a quarter-size selection map that paints each top image in its own color. setSlide must run
 * before the view draws or handles touches.
 */
package com.ixneren.slideshow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.google.gson.Gson;
import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.BitmapHelper;
import com.ixneren.common.android.BitmapTransformAnimation;
import com.ixneren.common.android.ColorUtils;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.FloatSpec;
import com.ixneren.common.android.ImageSizeCache;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.SvgPath;
import com.ixneren.common.android.TransformGestureDetector;
import com.ixneren.common.android.media.model.AnimatedSticker;
import com.ixneren.common.android.media.model.Crop;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.media.model.Sticker;
import com.ixneren.common.android.textrendering.TextSpec;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.common.geometry.Point2;
import com.ixneren.content.catalog.ContentItem;
import com.ixneren.content.packs.ContentPacks;
import com.ixneren.slideshow.model.Slide;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a slide preview editor where the background can be moved, zoomed and rotated and where the top images can be selected, moved, scaled and rotated.
 * Tapping a selected text image opens its editor.
 * 
 * There are three edit modes:
 * - BACKGROUND - the edit view controls the background image position.
 * - TOP_IMAGE - the edit view controls the position of the current selected top image.
 * - ZOOM_AREA - picks the slide zoom area.
 * 
 */
public class SlideEditView extends View implements TransformGestureDetector.TransformListener {
    private static final String TAG = "SlideEditView";
    
    /**
     * Created in init with this view as its listener. Its getters return the gesture still in
     * progress, which drawContent previews and onTransformEnd writes into the model.
     */
    private TransformGestureDetector gestureDetector;
    /**
     * Passed to StickerBitmaps.loadBitmap when top-image bitmaps are resolved. It is set only
     * through setDocumentContext.
     */
    private String documentPath;
    private Paint backgroundPaint = new Paint();
    private Paint bitmapPaint = new Paint();
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path outlinePath = new Path();
    /**
     * setSlide sets this to true, and a loader's posted result sets it back to false. While true,
     * the background is centered and fitted to the slide width, and the slide's background
     * transform and any live gesture are ignored.
     */
    private boolean placeholderBackground;

    /**
     * Worker threads for ThumbnailLoader. release shuts this pool down and creates a fresh one, so
     * the view can load again after a later setSlide.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Most recently submitted loader. Starting a new one sets the old one's cancelled flag, so the
     * old loader's posted bitmap is thrown away.
     */
    private ThumbnailLoader loadTask = null;

    private Bitmap backgroundBitmap = null;
    private Bitmap pendingBackground = null;

    /**
     * Slide area in view coordinates, letterboxed to the aspect ratio by updateLayoutRect. Every
     * center and width ratio on an Image is relative to this rectangle's width and height.
     */
    private Rect imageRect = new Rect();
    /**
     * Scratch matrix shared by the drawing, hit-target and gesture code. Each user resets it
     * first, so no value survives from one use to the next.
     */
    private Matrix matrix = new Matrix();
    /**
     * Animation shown when the crop editor opens. While it exists and is unfinished, onDraw draws
     * it instead of the editor and keeps invalidating.
     */
    private BitmapTransformAnimation transition = null;

    /**
     * Set by every edit path and returned by isModified. Only setSlide clears it.
     */
    private boolean modified = false;

    // Cache of top image bitmaps, keyed by path and crop.
    private Map<String, Bitmap> bitmapCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

    /**
     * Index into slide.getTopImages(), or -1 when nothing is selected. setSelection recomputes it
     * after re-sorting the list, because the selected image's position changes.
     */
    private int selectedIndex = -1;

    // selection toolbar variables:
    private Path selectionPath = new Path();
    private Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint dashedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Four phases of one dash pattern. refreshRunnable switches between them every 200 ms so the
     * dashed selection outline appears to move.
     */
    private DashPathEffect[] dashEffects = new DashPathEffect[4];
    /**
     * Decoded only in setSlide for VIDEO slides. It is drawn and hit-tested only for that kind.
     */
    private Bitmap videoPlayOverlay;
    private float dashLength;
    /**
     * Touch-down point relative to the top-left of imageRect. It can therefore go straight into
     * findImageAt or be divided by imageRect's size.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * Cleared on each ACTION_DOWN and set by onTransformStart. ACTION_UP skips tap handling when
     * it is true.
     */
    private boolean transformStarted = false;
    private EditMode editMode = EditMode.BACKGROUND;

    // selection map variables:
    private Paint colorPaint = new Paint();
    /**
     * Dirty flag for the selection map. drawContent repaints the map at the end of the frame when
     * it is set.
     */
    private boolean needsRedraw = true;
    private Path tmpPath = new Path();
    /**
     * Selection map at a quarter of the slide size. Setting it to null makes updateLayoutRect
     * allocate a new map at the current size.
     */
    private Bitmap smallBitmap;
    private Canvas smallCanvas;

    // The circle:
    private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 24 dp. It is the handle's radius at full scale, the half-size of its square hit box in
     * isNearCircle, and the inset that keeps the handle inside imageRect.
     */
    private float handleRadius;
    private Bitmap dotsBitmap;
    private float circleX;
    private float circleY;
    /**
     * 0 means the handle is hidden and 1 means fully grown. The animation moves it between the
     * two.
     */
    private float circleScale = 0f;
    /**
     * True while a touch that started on the handle is in progress. It keeps events away from the
     * gesture detector and draws the handle in highlightColor.
     */
    private boolean dragging = false;

    // Used for the initial animation of the circle into its position:
    private long animStartMs = 0;
    /**
     * Start and end position and scale of the handle animation, interpolated by drawContent from
     * animStartMs onward. animStartMs of 0 means no animation is running.
     */
    private float fromX;
    private float fromY;
    private float fromScale;
    private float toX;
    private float toY;
    private float toScale;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();

    // Play slide on click (for video):
    private boolean videoTouched = false;

    private FloatSpec zoomScaler = new FloatSpec(0.9f);
    private FloatSpec.FloatSpecEmpty zoomState = new FloatSpec.FloatSpecEmpty();

    /**
     * Context toolbar anchored at the handle. onTouchEvent gives it each event before handling the
     * event itself, and drawContent draws it after the handle.
     */
    private ThumbnailPopup toolbar = new ThumbnailPopup(this);

    private SlideEditViewListener listener;

    /**
     * Time of init. loadImageBitmap passes it to the animated sticker to choose the frame it
     * caches and draws.
     */
    private long startTimeMs;

    // In-place slide editors:
    private SlideEditLayer currentEditor = null;

    /**
     * Host callbacks. onTextEdit is always posted with a delay from openTextEditor.
     * onImageSelected is sent when the border option is picked. Crop start and finish come from
     * onToolbarOption and commitEditor.
     */
    interface SlideEditViewListener {
        void  onTextEdit(TextSpec textSpecs, int selectedIndex, boolean userTap);

        void onImageTapped();

        void onTouchStart();

        void onCropStarted();

        void onCropFinished();

        void onBackgroundChanged();

        void onImageSelected(int selectedIndex);
    }
    
    /**
     * Stored by name in SavedState and restored with valueOf.
     */
    private enum EditMode {
        BACKGROUND,
        TOP_IMAGE,
        ZOOM_AREA
    }

    /**
     * OVERLAY selects the dark backdrop drawable, and VIDEO adds the play overlay and its tap
     * target. A loader that finds the background file missing switches the kind to REGULAR.
     */
    enum SlideKind {REGULAR, OVERLAY, VIDEO}

    /**
     * Supplies the ratio used by updateLayoutRect. setSlide compares it by reference, and a
     * different object causes the selection map to be rebuilt.
     */
    private AspectRatio aspectSource;
    private Slide slide;
    private SlideKind slideKind;
    /**
     * 4 dp, the thickness of the elevation shadows drawn outside imageRect.
     */
    private int shadowWidth;
    private Drawable backgroundDrawable;
    private Drawable overlayDrawable;
    private Drawable bottomShadow;
    private Drawable topShadow;
    private Drawable leftShadow;
    private Drawable rightShadow;
    private int accentColor;
    /**
     * Used for the handle while it is being dragged, and computed from accentColor.
     */
    private int highlightColor;

    /**
     * One opaque color per top-image index, painted into the selection map and matched back by
     * hitTestImage. Only the first 128 top images can be hit-tested.
     */
    private static final int[] SELECTION_COLORS = new int[128];
    static {
        // Each channel steps through these six levels. Any two distinct colors therefore differ by
        // at least 51 in some channel, which is far more than hitTestImage's tolerance of 8, and
        // no color is near the black background.
        int[] levels = {0, 255, 204, 102, 51, 153};
        int xIndex = 0;
        // The loops form r*36+g*6+b over 216 combinations. Skipping all-black leaves 215, so the
        // array always fills and the loops exit after the 128th color.
        out_loop:
        for (int r=0; r <6; r++) {
            for (int g=0; g < 6; g++) {
                for (int b=0; b < 6; b++) {
                    if (r==0 && g==0 && b==0) {
                        continue;
                    }

                    SELECTION_COLORS[xIndex++] = 0xff000000
                            | levels[r] << 16
                            | levels[g] << 8
                            | levels[b];

                    if (xIndex >= SELECTION_COLORS.length) {
                        break out_loop;
                    }
                }
            }
        }
    }


    /**
     * The options are compared by identity in onToolbarOption, so each item must be these exact
     * instances.
     */
    private static final ThumbnailPopup.ThumbnailItem DELETE_OPTION = new ThumbnailPopup.ThumbnailItem(ResourceIds.Drawable2.ic_delete, ResourceIds.StringIds.delete);
    private static final ThumbnailPopup.ThumbnailItem MIRROR_OPTION = new ThumbnailPopup.ThumbnailItem(ResourceIds.Drawable2.ic_mirror, ResourceIds.StringIds.toolbar_mirror);
    private static final ThumbnailPopup.ThumbnailItem BORDER_OPTION = new ThumbnailPopup.ThumbnailItem(ResourceIds.Drawable2.ic_border, ResourceIds.StringIds.toolbar_border);
    private static final ThumbnailPopup.ThumbnailItem EDIT_OPTION = new ThumbnailPopup.ThumbnailItem(ResourceIds.Drawable2.ic_text, ResourceIds.StringIds.toolbar_edit);
    private static final ThumbnailPopup.ThumbnailItem CROP_OPTION = new ThumbnailPopup.ThumbnailItem(ResourceIds.Drawable2.ic_crop, ResourceIds.StringIds.toolbar_crop);

    /**
     * Menu for still and animated stickers.
     */
    private static final List<ThumbnailPopup.ThumbnailItem> BASIC_OPTIONS = new ArrayList<ThumbnailPopup.ThumbnailItem>();;
    static {
        BASIC_OPTIONS.add(DELETE_OPTION);
        BASIC_OPTIONS.add(MIRROR_OPTION);
    }

    /**
     * Menu for photos, the only kind that offers crop and border.
     */
    private static final List<ThumbnailPopup.ThumbnailItem> FULL_OPTIONS = new ArrayList<ThumbnailPopup.ThumbnailItem>();;
    static {
        FULL_OPTIONS.add(DELETE_OPTION);
        FULL_OPTIONS.add(MIRROR_OPTION);
        FULL_OPTIONS.add(CROP_OPTION);
        FULL_OPTIONS.add(BORDER_OPTION);
    }

    /**
     * Menu for text images.
     */
    private static final List<ThumbnailPopup.ThumbnailItem> TEXT_OPTIONS = new ArrayList<ThumbnailPopup.ThumbnailItem>();;
    static {
        TEXT_OPTIONS.add(DELETE_OPTION);
        TEXT_OPTIONS.add(EDIT_OPTION);
    }


    /**
     * Saves only the edit mode and the selection index. The slide is not part of the saved state.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, editMode, selectedIndex);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Casts without a check, so any state that is not a SavedState throws ClassCastException.
        SavedState ss = (SavedState) state;

        super.onRestoreInstanceState(ss.getSuperState());
        selectedIndex = ss.getSelectedIndex();
        editMode = ss.getMode();
    }


    public SlideEditView(Context context) {
        super(context);
        init(context);
    }
    
    public SlideEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public SlideEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    /**
     * Shared setup for all three constructors: paints, drawables and sizes in pixels.
     */
    private void init(Context context) {
        gestureDetector = new TransformGestureDetector(context, this);
        
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(context.getResources().getColor(ResourceIds.Colors.slide_thumbnail_background_color));

        circlePaint.setStyle(Paint.Style.FILL);

        backgroundDrawable = ResourcesCompat.getDrawable(getResources(), ResourceIds.Drawable2.background_slide_edit, null);
        overlayDrawable = ResourcesCompat.getDrawable(getResources(), ResourceIds.Drawable2.background_slide_edit_dark, null);
        bottomShadow = ResourcesCompat.getDrawable(getResources(), ResourceIds.Drawable2.slide_edit_elevation_bottom, null);
        topShadow = ResourcesCompat.getDrawable(getResources(), ResourceIds.Drawable2.slide_edit_elevation_top, null);
        leftShadow = ResourcesCompat.getDrawable(getResources(), ResourceIds.Drawable2.slide_edit_elevation_left, null);
        rightShadow = ResourcesCompat.getDrawable(getResources(), ResourceIds.Drawable2.slide_edit_elevation_right, null);

        shadowWidth = DisplayUtil.dpToPx(context, 4);

        bitmapPaint.setFilterBitmap(true);
        colorPaint.setStyle(Paint.Style.FILL);
        
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeWidth(DisplayUtil.dpToPx(context, 2));
        selectionPaint.setColor(0xffffffff);

        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setStrokeWidth(DisplayUtil.dpToPx(context, 2));
        dashedPaint.setColor(0xff000000);
        dashLength = DisplayUtil.dpToPx(context, 6);
        // Each pattern adds up to 2*dashLength, and each phase moves the dash forward by half a
        // dash. Phase 0 has a dash at [0,d], phase 1 at [0.5d,1.5d], phase 2 at [d,2d], and phase
        // 3 is split at [0,0.5d] and [1.5d,2d].
        dashEffects[0] = new DashPathEffect(new float[]{dashLength, dashLength}, 0);
        dashEffects[1] = new DashPathEffect(new float[]{0, 0.5f * dashLength, dashLength, 0.5f * dashLength}, 0);
        dashEffects[2] = new DashPathEffect(new float[]{0, dashLength, dashLength, 0}, 0);
        dashEffects[3] = new DashPathEffect(new float[]{0.5f * dashLength, dashLength, 0.5f * dashLength, 0}, 0);
        dashedPaint.setPathEffect(dashEffects[0]);

        accentColor = getResources().getColor(ResourceIds.Colors.accent);
        highlightColor = ColorUtils.getContrastingShade(accentColor);

        handleRadius = DisplayUtil.dpToPx(context, 24);
        dotsBitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.ic_3dots);

        strokePaint.setStyle(Paint.Style.STROKE);

        startTimeMs = System.currentTimeMillis();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size happens before layout. Ignoring it keeps updateLayoutRect from building an
        // empty map.
        if (w == 0 || h == 0) {
            return;
        }

        // Drops the old map so it is rebuilt at the new size. The background is also reloaded,
        // because the loader picks its sample size from the view width.
        smallBitmap=null;
        updateLayoutRect();
        
        if (this.slide != null){
            startLoadingBackground();
        }
    }
    
    protected Rect getImageRect(){
        return imageRect;
    }
    
    public void setSlideEditViewListener(SlideEditViewListener listener) {
        this.listener = listener;
    }
    
    /**
     * WrongCall is suppressed because this method calls the editor's onDraw directly.
     */
    @SuppressLint("WrongCall")
    @Override
    protected void onDraw(Canvas canvas) {
        if (slide == null) {
            return;
        }
        
        long currentTimeMs = System.currentTimeMillis();
        int width = getWidth();
        int height = getHeight();

        // Shadows are drawn only along the sides where letterboxing leaves space around imageRect.
        if (imageRect.width() < width) {
            leftShadow.setBounds(imageRect.left - shadowWidth, imageRect.top, imageRect.left, imageRect.bottom);
            leftShadow.draw(canvas);
            rightShadow.setBounds(imageRect.right, imageRect.top, imageRect.right + shadowWidth, imageRect.bottom);
            rightShadow.draw(canvas);
        }

        if (imageRect.height() < height) {
            bottomShadow.setBounds(imageRect.left, imageRect.bottom, imageRect.right, imageRect.bottom + shadowWidth);
            bottomShadow.draw(canvas);
            topShadow.setBounds(imageRect.left, imageRect.top - shadowWidth, imageRect.right, imageRect.top);
            topShadow.draw(canvas);
        }

        // Everything after this point is clipped to the slide area and restored at the end.
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.clipRect(imageRect);
        Drawable bg = slideKind == SlideKind.OVERLAY ? overlayDrawable : backgroundDrawable;
        bg.setBounds(imageRect);
        bg.draw(canvas);

        // A finished transition is dropped here, so the editor itself draws from this frame on.
        if (transition != null && transition.getProgress(currentTimeMs) >= 1) {
            transition = null;
        }

        if (currentEditor != null) {
            canvas.save(Canvas.ALL_SAVE_FLAG);
            if (transition != null) {
                transition.draw(canvas, currentTimeMs);
                // Keeps frames coming until the transition's progress reaches 1.
                invalidate();
            } else {
                currentEditor.onDraw(canvas);
            }
            canvas.restore();
        } else {
            drawContent(canvas, currentTimeMs);
        }


        canvas.restore();
    }

    /**
     * Draws the slide contents inside the clip in this order: background, top images, selection
     * outline, play overlay, handle, toolbar and zoom target. The live gesture values apply only
     * to the background when nothing is selected, or to the selected image.
     */
    private void drawContent(Canvas canvas, long currentTimeMs) {
        float translateX = gestureDetector.getTranslateX();
        float translateY = gestureDetector.getTranslateY();
        float scale = gestureDetector.getScale();
        float snappedRotation = gestureDetector.getSnappedRotation();
        int width = imageRect.width();
        int height = imageRect.height();

        if (pendingBackground != null) {
            backgroundBitmap = pendingBackground;
            pendingBackground = null;
        }

        if (backgroundBitmap != null) {
            Image bg = slide.getBackground();
            matrix.reset();

            if (placeholderBackground) {
                // Center the placeholder, fit to width, without gesture transforms
                matrix.postTranslate(-backgroundBitmap.getWidth() / 2,
                        -backgroundBitmap.getHeight() / 2);
                // Scales the placeholder so its width matches the slide width, whatever its
                // height.
                float baseScale = width / (float) backgroundBitmap.getWidth();
                matrix.postScale(baseScale, baseScale);
                matrix.postTranslate(imageRect.centerX(), imageRect.centerY());
            } else {
                // The background's center ratios mark the point of the bitmap that lands on the
                // slide center. widthRatio is the shown width relative to the slide width. For
                // example, ratio 1.2 on a 1000 px slide with a 3000 px bitmap gives scale 0.4 and
                // a shown width of 1200 px.
                matrix.postTranslate(-backgroundBitmap.getWidth() * bg.getCenterXRatio(),
                        -backgroundBitmap.getHeight() * bg.getCenterYRatio());
                float backgroundScale = (bg.getWidthRatio() * width) / backgroundBitmap.getWidth();
                float rotation = bg.getRotate();

                // The background follows the gesture only when no image is selected and the mode
                // is not the zoom area.
                if (selectedIndex == -1 && editMode != EditMode.ZOOM_AREA) {
                    backgroundScale *= scale;
                    rotation += snappedRotation;
                }

                matrix.postScale(backgroundScale, backgroundScale);
                matrix.postRotate(rotation);
                matrix.postTranslate(imageRect.centerX(), imageRect.centerY());

                if (selectedIndex == -1 && editMode != EditMode.ZOOM_AREA) {
                    matrix.postTranslate(translateX, translateY);
                }
            }

            canvas.drawBitmap(backgroundBitmap, matrix, bitmapPaint);
        }

        // Draw the top images, the selected one with the current gesture applied:
        for (int i = 0; i < slide.getTopImages().size(); i++) {
            Image ti = slide.getTopImages().get(i);
            if (i == selectedIndex) {
                Bitmap topImageBitmap = loadImageBitmap(ti);
                if (topImageBitmap != null) {
                    matrix.reset();
                    matrix.postTranslate(-topImageBitmap.getWidth() / 2, -topImageBitmap.getHeight() / 2);
                    float selectedWidth = ti.getWidthRatio() * width;

                    if (ti.isMirrored()) {
                        matrix.postRotate(-ti.getRotate() - snappedRotation);
                    } else {
                        matrix.postRotate(ti.getRotate() + snappedRotation);
                    }

                    // Caps the live scale at the same limit onTransformEnd applies, so the image
                    // does not jump when the finger lifts. For example, a sticker at ratio 1.5
                    // with gesture scale 2 would reach 3, so scale becomes 2/1.5 = 1.333 and the
                    // shown ratio is 2.
                    float selectedScale = (selectedWidth / topImageBitmap.getWidth()) * scale;
                    // Text images (type 2) may grow wider than other images.
                    float maxBitmapWidthRatio = ti.getType() == Image.TYPE_TEXT ? 6 : 2;

                    if (ti.getWidthRatio() * scale > maxBitmapWidthRatio) {
                        scale =  maxBitmapWidthRatio / ti.getWidthRatio();
                        selectedScale = (selectedWidth / topImageBitmap.getWidth()) * scale;
                    }

                    SlideshowRenderer.applyMirroredScale(matrix, ti, selectedScale);
                    // The center ratio times the slide size, offset into view coordinates, plus
                    // the live translation.
                    float selectedX = ti.getCenterXRatio() * width + imageRect.left + translateX;
                    float selectedY = ti.getCenterYRatio() * height + imageRect.top + translateY;
                    matrix.postTranslate(selectedX, selectedY);
                    canvas.drawBitmap(topImageBitmap, matrix, bitmapPaint);

                    // The selected image is drawn without its border. The outline path built here
                    // is stroked after the loop instead.
                    updateSelectionPath(ti, topImageBitmap, selectedScale,
                            ti.getRotate() + snappedRotation, selectedX, selectedY);
                }
            } else {
                Bitmap topImageBitmap = loadImageBitmap(ti);
                if (topImageBitmap == null) {
                    continue;
                }

                // Unselected images use only their stored model values, with no gesture applied.
                float imgX = ti.getCenterXRatio() * width + imageRect.left;
                float imgY = ti.getCenterYRatio() * height + imageRect.top;

                matrix.reset();
                matrix.postTranslate(-topImageBitmap.getWidth() / 2, -topImageBitmap.getHeight() / 2);

                float imgW = ti.getWidthRatio() * width;

                if (ti.isMirrored()) {
                    matrix.postRotate(-ti.getRotate());
                } else {
                    matrix.postRotate(ti.getRotate());
                }

                float imgScale = imgW / topImageBitmap.getWidth();
                SlideshowRenderer.applyMirroredScale(matrix, ti, imgScale);
                matrix.postTranslate(imgX, imgY);
                canvas.drawBitmap(topImageBitmap, matrix, bitmapPaint);

                // Draw a border around the rendered shape (crop or rect).
                float borderPx = SlideshowRenderer.computeBorderWidth(ti, width);
                // The border path is built in slide coordinates and then moved by imageRect's
                // offset into view coordinates.
                if (borderPx > 0) {
                    strokePaint.setStrokeWidth(borderPx);
                    strokePaint.setColor(SlideshowRenderer.resolveBorderColor(ti));

                    if (ti.hasCrop()) {
                        SlideshowRenderer.buildCropPath(ti, width, height, outlinePath);
                    } else {
                        SlideshowRenderer.buildFramePath(ti, width, height, topImageBitmap, outlinePath);
                    }

                    matrix.reset();
                    matrix.postTranslate(imageRect.left, imageRect.top);
                    outlinePath.transform(matrix);
                    canvas.drawPath(outlinePath, strokePaint);
                }
            }
        }

        if (selectedIndex >= 0) {
            // White solid stroke, then black dashes over it, so the outline shows on both light
            // and dark content.
            canvas.drawPath(selectionPath, selectionPaint);
            canvas.drawPath(selectionPath, dashedPaint);
        }

        // The play overlay is hidden while a top image is selected.
        if (slideKind == SlideKind.VIDEO && selectedIndex < 0) {
            canvas.drawBitmap(videoPlayOverlay, imageRect.centerX() - videoPlayOverlay.getWidth() / 2,
                    imageRect.centerY() - videoPlayOverlay.getHeight() / 2, null);
        }

        // Grow/shrink animation of the handle lasting 180 ms. circleScale is used as the
        // radius and icon scale factor. When it ends, the values snap to the targets and
        // animStartMs = 0 stops it.
        if (animStartMs > 0) {
            int firstPhaseMs = 180;
            int elapsedMs = (int) (currentTimeMs - animStartMs);
            // Turns elapsed time into 0..1. For example, 90 ms gives 0.5, which the
            // accelerate-decelerate curve eases before position and scale are interpolated.
            float animPhase = Interpolation.remap(0, firstPhaseMs, elapsedMs, 0, 1);

            // At or past 180 ms the values snap to their targets, so the last frame is exact even
            // when frames are skipped.
            if (animPhase >= 1) {
                circleX = toX;
                circleY = toY;
                circleScale = toScale;
                animStartMs = 0;
            } else {
                animPhase = interpolator.getInterpolation(animPhase);
                circleX = Interpolation.remap(0, 1, animPhase, fromX, toX);
                circleY = Interpolation.remap(0, 1, animPhase, fromY, toY);
                circleScale = Interpolation.remap(0, 1, animPhase, fromScale, toScale);
                invalidate();
            }
        }

        if (circleScale > 0) {
            int circleColor = dragging ? highlightColor : accentColor;
            circlePaint.setColor(circleColor);
            float animatedRadius = handleRadius * circleScale;

            canvas.drawCircle(circleX, circleY, animatedRadius, circlePaint);

            matrix.reset();
            matrix.postTranslate(-dotsBitmap.getWidth() / 2, -dotsBitmap.getHeight() / 2);
            matrix.postScale(circleScale, circleScale);
            matrix.postTranslate(circleX, circleY);
            canvas.drawBitmap(dotsBitmap, matrix, null);
        }

        toolbar.draw(canvas);

        // Draws the zoom target at the stored center, or at 0.5, 0.5 when the center is -1. The
        // icon is scaled to 96 dp wide, follows the live translation, and its center is clamped to
        // 96 px inside each edge.
        if (editMode == EditMode.ZOOM_AREA && slide.isAllowPanAndZoom()) {
            float x = 0.5f;
            float y = 0.5f;

            if (slide.getPanAndZoomCenterX() != -1) {
                x = slide.getPanAndZoomCenterX();
                y = slide.getPanAndZoomCenterY();
            }

            Bitmap targetIcon = BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.ic_center_focus_white);
            matrix.reset();
            int iconW = targetIcon.getWidth() / 2;
            int iconH = targetIcon.getWidth() / 2;
            matrix.postTranslate(-iconW, -iconH);
            float scale2 = (float) DisplayUtil.dpToPx(getContext(), 96) / targetIcon.getWidth();
            matrix.postScale(scale2, scale2);

            float targetX = x * imageRect.width() + imageRect.left + translateX;
            float targetY = y * imageRect.height() + imageRect.top + translateY;
            targetX = Interpolation.clamp(targetX, imageRect.left + 96, imageRect.right - 96);
            targetY = Interpolation.clamp(targetY, imageRect.top + 96, imageRect.bottom - 96);

            matrix.postTranslate(targetX, targetY);
            canvas.drawBitmap(targetIcon, matrix, null);
        }

        // The map is repainted at the end of a frame so that it sees the model after this frame's
        // changes.
        if (needsRedraw) {
            needsRedraw = false;
            renderSelectionMap();
        }
    }
    
    /**
     * Starts an animation of the circle appearance into an object.
     */
    private void animateToSelection() {
        // Grows the handle to full size at the target found by updateSelectionTarget. A hidden
        // handle starts at the target and only grows. A visible one slides from where it is.
        fromScale = circleScale;
        toScale = 1;
        updateSelectionTarget();
        if (circleScale == 0) {
            fromX = toX;
            fromY = toY;
        } else {
            fromX = circleX;
            fromY = circleY;
        }
        dragging = false;
        animStartMs = System.currentTimeMillis();
        invalidate();
    }
    
    /**
     * Starts the disappearing animation of the circle.
     */
    private void resetSelectionAnimation() {
        // Shrinks the handle to zero where it stands. It does nothing when the handle is already
        // hidden.
        if (circleScale > 0) {
            dragging = false;
            fromX = toX = circleX;
            fromY = toY = circleY;
            fromScale = circleScale;
            toScale = 0;
            animStartMs = System.currentTimeMillis();
            invalidate();
        }
    }
    
    /**
     * Updates the target coordinates of the circle depending on selection.
     */
    private void updateSelectionTarget() {
        // Places the handle at the first outline vertex lying at least handleRadius inside every
        // edge of the slide. Without one it uses the first vertex, and the result is then clamped
        // into the inset slide area. If there is no valid selection or no loaded bitmap, the
        // target stays at the start point.
        int width = imageRect.width();
        int height = imageRect.height();
        
        toX = fromX;
        toY = fromY;
        
        if (slide != null && selectedIndex >= 0 && slide.getTopImages() != null && slide.getTopImages().size() > selectedIndex) {
            Image selectedImage = slide.getTopImages().get(selectedIndex);

            matrix.reset();
            float[] selectionPolygon = null;

            if (selectedImage.hasCrop()) {
                List<Point2> points = selectedImage.getCrop().getGeneralPath().getPoints();
                selectionPolygon = new float[points.size()*2];
                int idx = 0;
                for (Point2 p : points) {
                    selectionPolygon[idx++] = p.x;
                    selectionPolygon[idx++] = p.y;
                }

                // Crop points are in units of the image width, so both axes are scaled by the
                // shown width.
                float w = width * selectedImage.getWidthRatio();
                matrix.postScale(w, w);
                matrix.postRotate(selectedImage.getRotate());
                matrix.postTranslate(width * selectedImage.getCenterXRatio(), height * selectedImage.getCenterYRatio());
            } else {
                float w = width * selectedImage.getWidthRatio();
                Bitmap stickerBitmap = loadImageBitmap(selectedImage);
                if (stickerBitmap != null) {
                    float bitmapScale = w / stickerBitmap.getWidth();
                    // Scales the unit square to the shown size. For example, a 200x100 bitmap at
                    // ratio 0.5 on a 1000x500 slide becomes 500x250, and the first vertex (0.5,
                    // 0.5) maps to 250, 125 from the center. At center 0.5, 0.5 that puts it at
                    // 750, 375.
                    matrix.postScale(stickerBitmap.getWidth()*bitmapScale, stickerBitmap.getHeight()*bitmapScale);
                    matrix.postRotate(selectedImage.getRotate());
                    matrix.postTranslate(width * selectedImage.getCenterXRatio(), height * selectedImage.getCenterYRatio());

                    // The list starts at the +0.5, +0.5 corner, so that corner of the unrotated
                    // image is tried first.
                    selectionPolygon = new float[] {.5f, .5f, .5f, -.5f, -.5f, -.5f, -.5f, .5f};
                }
            }


            if (selectionPolygon != null) {
                matrix.mapPoints(selectionPolygon);

                float selectedTargetX = selectionPolygon[0];
                float selectedTargetY = selectionPolygon[1];

                for (int j = 0; j < selectionPolygon.length; j += 2) {
                    float localSelX = selectionPolygon[j];
                    float localSelY = selectionPolygon[j + 1];

                    if (localSelX >= handleRadius && localSelX < width - handleRadius && localSelY >= handleRadius && localSelY < height - handleRadius) {
                        selectedTargetX = localSelX;
                        selectedTargetY = localSelY;
                        break;
                    }
                }

                toX = Interpolation.clamp(selectedTargetX + imageRect.left, imageRect.left + handleRadius, imageRect.right - handleRadius);
                toY = Interpolation.clamp(selectedTargetY + imageRect.top, imageRect.top + handleRadius, imageRect.bottom - handleRadius);
            }
        }
    }
    
    /**
     * Builds the outline of the selected image in view coordinates with the same scale, rotation
     * and position used to draw it. A crop shape is scaled evenly by the bitmap's shown width and
     * flipped when mirrored. The plain rectangle uses the bitmap's width and height.
     */
    private void updateSelectionPath(Image ti, Bitmap topImageBitmap, float scale, float rotation, float x, float y) {
        selectionPath.reset();

        matrix.reset();

        if (ti.hasCrop()) {
            ti.getCrop().getGeneralPath().applyTo(selectionPath);
            matrix.postScale(topImageBitmap.getWidth() * scale, topImageBitmap.getWidth() * scale);
            if (ti.isMirrored()) {
                matrix.postScale(-1, 1);
            }
        } else {
            selectionPath.moveTo(-.5f, -.5f);
            selectionPath.lineTo(.5f, -.5f);
            selectionPath.lineTo(.5f, .5f);
            selectionPath.lineTo(-.5f, .5f);
            selectionPath.close();

            matrix.postScale(topImageBitmap.getWidth() * scale, topImageBitmap.getHeight() * scale);
        }

        matrix.postRotate(rotation);
        matrix.postTranslate(x, y);
        selectionPath.transform(matrix);
    }

    void onToolbarOption(ThumbnailPopup.ThumbnailItem option) {
        if (slide == null) {
            return;
        }

        // A toolbar click needs a selected top image. Otherwise it is logged as an exception and
        // ignored.
        if (selectedIndex == -1
                || editMode != EditMode.TOP_IMAGE) {
            AppLog.getLogger().logException(new IllegalStateException("Got a context option click, but no selected top image! Number of floating images is: " + slide.getTopImages().size()));
            return;
        }

        if (option == DELETE_OPTION) {
            AnalyticsProvider.getAnalytics().logEvent("slideEditContextOptionClicked", new String[]{"delete"});
            removeTopImage(slide.getTopImages().get(selectedIndex));
        } else if (option == EDIT_OPTION) {
            AnalyticsProvider.getAnalytics().logEvent("slideEditContextOptionClicked", new String[]{"text"});
            openTextEditor(true);
        } else if (option == MIRROR_OPTION) {
            AnalyticsProvider.getAnalytics().logEvent("slideEditContextOptionClicked", new String[]{"mirror"});
            Image selectedTopImage = slide.getTopImages().get(selectedIndex);
            // Mirroring changes the model and marks the map dirty so hit-testing follows.
            selectedTopImage.setMirrored(!selectedTopImage.isMirrored());
            modified = true;
            needsRedraw = true;
            invalidate();
        } else if (option == BORDER_OPTION) {
            openBorderEditor();
        } else if (option == CROP_OPTION) {
            AnalyticsProvider.getAnalytics().logEvent("slideEditContextOptionClicked", new String[]{"crop"});
            // The crop view becomes currentEditor. From then on onDraw and onTouchEvent hand over
            // to it until commitEditor.
            ImageCropView imageCropView = new ImageCropView(this);
            Image selectedTopImage = slide.getTopImages().get(selectedIndex);
            imageCropView.setImage(selectedTopImage);
            currentEditor = imageCropView;

            resetSelectionAnimation();
            if (listener != null) {
                listener.onCropStarted();
            }

            Bitmap preDeCroppedBitmap = loadImageBitmap(selectedTopImage);
            // A 200 ms animation of the current bitmap from its place on the slide to the center
            // of the slide. It scales from its shown width to the width the crop view gives for
            // the bitmap's aspect ratio.
            transition = new BitmapTransformAnimation(preDeCroppedBitmap, System.currentTimeMillis(), 200);
            transition.setTranslation(
                    selectedTopImage.getCenterXRatio()*imageRect.width() + imageRect.left,
                    selectedTopImage.getCenterYRatio()*imageRect.height() + imageRect.top,
                    imageRect.centerX(),
                    imageRect.centerY());

            // Cropped images start the rotation from 0. Uncropped ones start from their natural
            // rotation.
            float fromRotation = selectedTopImage.hasCrop() ? 0 : selectedTopImage.getNaturalRotate();
            transition.setRotation(selectedTopImage.getRotate(), fromRotation);

            float widthPx = preDeCroppedBitmap.getWidth();
            float heightPx = preDeCroppedBitmap.getHeight();

            float cropViewWidthPx = imageCropView.widthForRatio(widthPx/heightPx);
            float preCropWidthPx = selectedTopImage.getWidthRatio() * imageRect.width();
            transition.setScale(preCropWidthPx / preDeCroppedBitmap.getWidth(), cropViewWidthPx/ preDeCroppedBitmap.getWidth());

            invalidate();
        }
    }

    /**
     * Only reports the selected index. Editing the border happens in the host.
     */
    private void openBorderEditor() {
        if (listener != null) {
            listener.onImageSelected(selectedIndex);
        }
    }

    private void openTextEditor(boolean menuItemClicked) {
        final Image sti = slide.getTopImages().get(selectedIndex);

        if (listener != null) {
            // Reads back the JSON that storeTextSpec wrote into the extra properties.
            final TextSpec textSpec = new Gson().fromJson(sti.getExtraProperties(), TextSpec.class);

            // Waits longer when opened from the toolbar menu:
            int timePassedMs = menuItemClicked ? 160 : 10;

            postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Reads selectedIndex when the runnable runs, not when it was posted. A
                    // selection change during the delay therefore changes the index that is
                    // reported.
                    listener.onTextEdit(textSpec, selectedIndex, false);
                }
            }, timePassedMs);
        }
    }

    /**
     * Renders the slide into any canvas, sized by that canvas instead of imageRect, with no
     * gesture, selection, handle or shadows. Top images are drawn only once a background bitmap
     * exists. The border paths need no offset because the canvas origin is the slide origin.
     */
    void drawThumbnail(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), backgroundPaint);

        if (backgroundBitmap != null) {
            Image bg = slide.getBackground();
            matrix.reset();
            matrix.postTranslate(-backgroundBitmap.getWidth() * bg.getCenterXRatio(),
                    -backgroundBitmap.getHeight() * bg.getCenterYRatio());
            float backgroundScale = (bg.getWidthRatio() * width) / backgroundBitmap.getWidth();
            matrix.postScale(backgroundScale, backgroundScale);
            matrix.postRotate(bg.getRotate());
            // Uses the canvas center, unlike drawContent, which uses imageRect's center.
            matrix.postTranslate(canvas.getWidth()/2, canvas.getHeight()/2);
            canvas.drawBitmap(backgroundBitmap, matrix, bitmapPaint);

            // Draw the top images:
            for (int i=0; i < slide.getTopImages().size(); i++) {
                Image staticImage = slide.getTopImages().get(i);

                Bitmap topImageBitmap = loadImageBitmap(staticImage);
                if (topImageBitmap == null) {
                    continue;
                }

                float x = staticImage.getCenterXRatio()*width;
                float y = staticImage.getCenterYRatio()*height;

                matrix.reset();
                matrix.postTranslate(-topImageBitmap.getWidth() / 2, -topImageBitmap.getHeight() / 2);
                float staticImageScale = staticImage.getWidthRatio() * width / topImageBitmap.getWidth();
                SlideshowRenderer.applyMirroredScale(matrix, staticImage, staticImageScale);
                matrix.postRotate(staticImage.getRotate());
                matrix.postTranslate(x, y);
                canvas.drawBitmap(topImageBitmap, matrix, bitmapPaint);

                float borderPx = SlideshowRenderer.computeBorderWidth(staticImage, width);
                if (borderPx > 0) {
                    strokePaint.setStrokeWidth(borderPx);
                    strokePaint.setColor(SlideshowRenderer.resolveBorderColor(staticImage));

                    if (staticImage.hasCrop()) {
                        SlideshowRenderer.buildCropPath(staticImage, width, height, outlinePath);
                    } else {
                        SlideshowRenderer.buildFramePath(staticImage, width, height, topImageBitmap, outlinePath);
                    }

                    canvas.drawPath(outlinePath, strokePaint);
                }
            }
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed but ignored until a slide is set.
        if (slide == null) {
            return true;
        }

        if (currentEditor != null) {
            // An open in-place editor receives every event, including the first one.
            return currentEditor.onTouchEvent(event);
        }

        int action = event.getActionMasked();
        float touchX = event.getX();
        float touchY = event.getY();

        if (action == MotionEvent.ACTION_DOWN) {
            // The touch-down point is stored before the toolbar sees the event. A tap the toolbar
            // consumes still leaves valid coordinates for a later gesture.
            touchDownX = touchX - imageRect.left;
            touchDownY = touchY - imageRect.top;
            transformStarted = false;
        }

        if (toolbar.onTouchEvent(event)) {
            return true;
        }
        
        if (action == MotionEvent.ACTION_DOWN) {
            if (listener != null && editMode != EditMode.ZOOM_AREA) {
                listener.onTouchStart();
            }
            // A press starts dragging the handle only while the toolbar is hidden.
            if (!toolbar.isShowing() && isNearCircle(touchX, touchY)) {
                dragging = true;
                invalidate();
            }

            if (slideKind == SlideKind.VIDEO
            && editMode == EditMode.BACKGROUND
                    && isOnVideoButton(touchX, touchY)) {
                videoTouched = true;
            }
        }

        // While the handle is being dragged, the gesture detector gets nothing, so the background
        // or image does not move.
        if (!dragging) {
            gestureDetector.onTouchEvent(event);
        }

        if (action == MotionEvent.ACTION_UP) {
            if (dragging) {
                dragging = false;
                invalidate();
                // The context menu opens only if the finger lifts still inside the handle's hit
                // box.
                if (isNearCircle(touchX, touchY)) {
                    playSoundEffect(SoundEffectConstants.CLICK);
                    showImageContextMenu();
                }
            } else if (videoTouched) {
                videoTouched = false;
                // The tap counts only if both down and up land on the play button.
                if (isOnVideoButton(touchX, touchY)) {
                    listener.onImageTapped();
                }
            } else {
                if (!transformStarted) {
                    if (editMode == EditMode.ZOOM_AREA) {
                        if (slide.isAllowPanAndZoom()) {
                            // A tap in zoom mode sets the zoom center to the touch-down point as a
                            // fraction of the slide. Points outside 0..1 fall in the letterbox and
                            // are ignored.
                            float x = touchDownX/imageRect.width();
                            float y = touchDownY/imageRect.height();
                            if (x >= 0 && x <= 1 && y >= 0 && y <= 1) {
                                slide.setPanAndZoomCenter(x,y);
                                invalidate();
                            }
                        }
                    } else {
                        Logger2.assertTrue(smallBitmap != null, "Wrongly identified click as an element selection");

                        // Tapping the same index toggles. This includes -1 == -1 when empty space
                        // is tapped with nothing selected, which simply clears.
                        int imageIndex = findImageAt(touchDownX, touchDownY);
                        if (imageIndex == selectedIndex) {
                            // Tapping an already-selected text element (type 2) opens the editor;
                            // otherwise just deselect.
                            if (selectedIndex >= 0 && selectedIndex < slide.getTopImages().size()
                                    && slide.getTopImages().get(selectedIndex).getType() == Image.TYPE_TEXT) {
                                openTextEditor(false);
                            } else {
                                clearSelection();
                                resetSelectionAnimation();
                            }
                        } else {
                            // setSelection switches to TOP_IMAGE only for a valid index. The mode
                            // therefore tells whether to show the handle or hide it.
                            setSelection(imageIndex);
                            if (editMode == EditMode.TOP_IMAGE) {
                                animateToSelection();
                            } else {
                                resetSelectionAnimation();
                            }
                        }
                    }
                } else if (selectedIndex >= 0) {
                    // After a drag, pinch or rotate of the selected image, the handle reappears at
                    // its new corner.
                    animateToSelection();
                }
            }
        }

        return true;
    }

    void setDocumentContext(String documentPath) {
        this.documentPath = documentPath;
    }

    /**
     * Switching modes keeps the selection index. drawContent then stops applying gestures to the
     * background and image, and onTransformEnd moves the zoom center instead.
     */
    void enableZoomArea() {
        if (editMode != EditMode.ZOOM_AREA) {
            editMode = EditMode.ZOOM_AREA;
            invalidate();
        }
    }

    void disableZoomArea() {
        if (editMode == EditMode.ZOOM_AREA) {
            editMode = EditMode.BACKGROUND;
            invalidate();
        }
    }

    void setAllowSlidePanAndZoom(boolean allow) {
        slide.setAllowPanAndZoom(allow);
        invalidate();
    }

    /**
     * Resets the Pan and Zoom to the default value in this slide.
     */
    void resetPanAndZoom() {
        // -1 means no center is set. Drawing and gestures treat it as the middle, 0.5, 0.5. This
        // method does not invalidate.
        slide.setPanAndZoomCenter(-1, -1);
    }

    void setSlide(Slide slide, Bitmap background, AspectRatio aspectRatio, SlideKind slideKind) {
        // Edits go to a clone, so the caller's slide stays unchanged until it reads getSlide.
        this.slide = slide.clone();
        this.slideKind = slideKind;

        // The bitmap passed in is drawn as a placeholder until a loader posts the decoded
        // background.
        backgroundBitmap = background;
        placeholderBackground = true;
        modified = false;

        if (slideKind == SlideKind.VIDEO) {
            videoPlayOverlay = BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.video_play_overlay);
        }

        if (aspectRatio != aspectSource) {
            aspectSource = aspectRatio;
            smallBitmap = null;
        }

        updateLayoutRect();
        needsRedraw  = true;

        // If the view is not laid out yet, onSizeChanged starts the load later.
        if (getWidth() > 0 && getHeight() > 0) {
            startLoadingBackground();
        }

        selectedIndex = -1;
        editMode = EditMode.BACKGROUND;

        if (slideKind == SlideKind.OVERLAY && SlideshowEditor.isDefaultOverlaySlide(getContext(), slide)) {

            // The delayed selection runs after the resets below in this method, so they do not
            // undo it.
            postDelayed(new Runnable() {

                @Override
                public void run() {
                    setSelection(0);
                    animateToSelection();
                }
            }, 100);
        }

        circleScale = 0f;
        animStartMs = 0;
        toolbar.hideImmediately();
        transition = null;

        invalidate();
        post(refreshRunnable);
    }

    /**
     * When the duration is not user-preferred, any stored preference is also cleared.
     */
    void setSlideDuration(int durInMillis, boolean userPreferred) {
        slide.setDurationMs(durInMillis, userPreferred);
        if (!userPreferred) {
            slide.resetUserPreferredDurationMs();
        }
        modified = true;
    }
    
    /**
     * Fits the slide's aspect ratio into the view and centers it. For example, a 1080x1500 view at
     * 16:9 gives 1080x608 with top 446, and a new map of 270x152.
     */
    private void updateLayoutRect() {
        int w = getWidth();
        int h = getHeight();

        if (w == 0 || h == 0 || slide == null) {
            return;
        }

        float aspectRatio = aspectSource.getRatio();

        float wantedHeight = (float) w / aspectRatio;
        int imageW;
        int imageH;
        if (wantedHeight <= h) {
            imageW = w;
            imageH = Math.round(wantedHeight);
        } else {
            imageH = h;
            imageW = Math.round(h * aspectRatio);
        }

        imageRect.left = (w - imageW) / 2;
        imageRect.top = (h - imageH) / 2;
        imageRect.right = imageRect.left + imageW;
        imageRect.bottom = imageRect.top + imageH;

        if (smallBitmap == null) {
            smallBitmap = Bitmap.createBitmap((int) (imageW * 0.25f), (int) (imageH * 0.25f), Bitmap.Config.ARGB_8888);
            smallCanvas = new Canvas(smallBitmap);
            needsRedraw = true;
        }
    }
    
    /**
     * Cancels the previous loader and empties the cache, since top-image bitmaps are decoded for
     * the old width. A full loader then preloads every top image again.
     */
    private void startLoadingBackground() {
        if (loadTask != null) {
            loadTask.cancelled = true;
            loadTask = null;
        }

        bitmapCache.clear();

        loadTask = new ThumbnailLoader(slide);
        executor.submit(loadTask);
    }

    /**
     * Reloads only the background. The top-image cache is kept.
     */
    void setFilteredBackground(String filteredPath, String filterId) {
        Image bg = this.slide.getBackground();
        bg.setFilteredPath(filteredPath);
        bg.setFilterId(filterId);

        if (loadTask != null) {
            loadTask.cancelled = true;
        }
        loadTask = new ThumbnailLoader(slide, true);
        executor.submit(loadTask);

        modified = true;
    }

    void setBackgroundPath(String path) {
        this.slide.getBackground().setPath(path);
        if (loadTask != null) {
            loadTask.cancelled = true;
        }
        this.loadTask = new ThumbnailLoader(this.slide, true);
        executor.submit(loadTask);

        modified = true;
    }

    void setBackgroundPathAndRotation(String path, int naturalRotate) {
        int prevNaturalRotation = (int) slide.getBackground().getNaturalRotate();
        setBackgroundPath(path);
        // Update the background to reflect the new rotation.
        Image bg = slide.getBackground();

        // Rotates by the change in natural rotation. Adding 360 before the modulo catches negative
        // turns: -90 gives 270 % 180 = 90, while 180 gives 540 % 180 = 0.
        int rotationDiff = naturalRotate - prevNaturalRotation;
        if (rotationDiff != 0) {
            bg.setNaturalRotate(bg.getNaturalRotate() + rotationDiff);
            bg.setRotate(bg.getRotate() + rotationDiff);
            // A quarter turn swaps width and height, so rescale the width ratio by the aspect ratio.
            if ((rotationDiff+360) % 180 == 90) {
                // A quarter turn swaps width and height. Multiplying by the image's aspect ratio
                // keeps the shown size after the swap.
                float aspectRatio = ImageSizeCache.getAspectRatio(bg.getPath());
                bg.setWidthRatio(bg.getWidthRatio() * aspectRatio, bg.isWidthRatioManual());
            }
        }
    }

    void setVideoSettings(int videoOffsetMs, float speedFactor, float videoVolume) {
        boolean changed = false;
        Image bg = this.slide.getBackground();
        // Each value is compared exactly. The background is reloaded only when at least one of
        // them differs.
        if (videoOffsetMs != bg.getVideoOffsetMs()) {
            bg.setVideoOffsetMs(videoOffsetMs);
            changed = true;
        }

        if (speedFactor != bg.getVideoSpeedFactor()) {
            bg.setVideoSpeedFactor(speedFactor);
            changed = true;
        }

        if (videoVolume != bg.getVideoVolume()) {
            bg.setVideoVolume(videoVolume);
            changed = true;
        }

        if (changed) {
            this.loadTask = new ThumbnailLoader(this.slide, true);
            executor.submit(loadTask);
            modified = true;
        }
    }

    void applyBackgroundAdjustments() {
        // Recomputes the background layout for the current aspect ratio and marks the slide
        // modified.
        SlideshowRenderer.refreshImageLayout(getSlide().getBackground(), aspectSource);
        modified = true;
    }

    boolean isModified() {
        return modified;
    }
    
    Slide getSlide() {
        return slide;
    }

    String getDocumentPath() {
        return documentPath;
    }

    /**
     * Setting slide to null turns onDraw and onTouchEvent into no-ops. The new executor lets a
     * later setSlide load again.
     */
    void release() {
        backgroundBitmap = null;
        slide = null;
        if (currentEditor != null) {
            currentEditor.reset();
            currentEditor = null;
        }
        transition = null;
        bitmapCache.clear();
        executor.shutdown();
        executor = Executors.newFixedThreadPool(2);
    }

    @Override
    public void onTransformStart(TransformGestureDetector detector) {
        // transformStarted means that a real transform started during this touch. The ACTION_UP
        // handler then skips tap handling. In background mode, the first transform selects the
        // image under the touch-down point, so an unselected image can be dragged in one gesture.
        if (!transformStarted && detector.hasTransform()) {
            transformStarted = true;
            resetSelectionAnimation();

            if (editMode == EditMode.BACKGROUND) {
                // Selecting here changes selectedIndex. Later frames and onTransformEnd then apply
                // the same gesture to that image instead of the background.
                selectAt(touchDownX, touchDownY);
            }
        }

        invalidate();
    }

    private void selectAt(float x, float y) {
        setSelection(findImageAt(x, y));
    }

    /**
     * Does nothing for the current index or in zoom mode. Any out-of-range index, including -1,
     * deselects.
     */
    private void setSelection(int imageIndex) {
        if (imageIndex == selectedIndex) {
            return;
        }

        if (editMode == EditMode.ZOOM_AREA) {
            return;
        }

        if (imageIndex >= 0 && imageIndex < slide.getTopImages().size()) {
            Image selected = slide.getTopImages().get(imageIndex);

            // Moving the image to the end and then sorting by layer puts it above the others in
            // its layer, because Collections.sort is stable. The list order has changed, so the
            // map colors and the index are rebuilt, and the slide counts as modified.
            slide.getTopImages().remove(selected);
            slide.getTopImages().add(selected);
            sortTopImages();
            selectedIndex = slide.getTopImages().indexOf(selected);

            if (editMode != EditMode.ZOOM_AREA) {
                editMode = EditMode.TOP_IMAGE;
            }

            needsRedraw = true;
            modified = true;

            post(refreshRunnable);
        } else {
            selectedIndex = -1;
            if (editMode != EditMode.ZOOM_AREA) {
                editMode = EditMode.BACKGROUND;
            }
        }

        invalidate();
    }
    
    /**
     * Commits an open editor first so its changes are not lost.
     */
    void clearSelection() {
        if (currentEditor != null) {
            commitEditor();
        }

        selectedIndex = -1;
        if (editMode != EditMode.ZOOM_AREA) {
            editMode = EditMode.BACKGROUND;
        }
        toolbar.hideImmediately();

        resetSelectionAnimation();
        invalidate();
    }

    /**
     * Writes the finished gesture into the model for the current mode. Nothing is written when the
     * gesture had no transform.
     */
    @Override
    public void onTransformEnd(TransformGestureDetector detector) {
        if (slide == null) {
            return;
        }

        if (!detector.hasTransform()) {
            return;
        }

        modified = true;

        float translateX = detector.getTranslateX();
        float translateY = detector.getTranslateY();
        float scaleFactor = detector.getScale();
        float rotationFactor = detector.getSnappedRotation();

        if (editMode == EditMode.BACKGROUND) {
            Image bg = slide.getBackground();
            if (bg != null) {
                // Rotate the translation delta back by the background's rotation.
                matrix.reset();
                // Rotates the drag back into the bitmap's own axes. Dividing by the shown width in
                // pixels then gives the change as a fraction of the bitmap width.
                matrix.postRotate(-bg.getRotate());
                float[] translation = {translateX, translateY};
                matrix.mapVectors(translation);

                // The sign is negative because dragging the image right moves its center point
                // left. For example, a 1000 px slide at ratio 1 with a 2000x1000 bitmap dragged by
                // 100, 50 gives deltaX = -0.1, and deltaY = -0.05*2 = -0.1.
                float deltaX = -translation[0] / imageRect.width() / bg.getWidthRatio();
                float deltaY = -translation[1] / imageRect.width() / bg.getWidthRatio();

                if (backgroundBitmap != null) {
                    // Turns the Y change from a fraction of the bitmap width into a fraction of
                    // its height.
                    deltaY *= (float)backgroundBitmap.getWidth()/backgroundBitmap.getHeight();
                }

                bg.setCenterXRatio(bg.getCenterXRatio() + deltaX);
                bg.setCenterYRatio(bg.getCenterYRatio() + deltaY);

                if (scaleFactor != 1) {
                    bg.setWidthRatio(bg.getWidthRatio() * scaleFactor, true);
                }

                bg.setRotate(bg.getRotate() + rotationFactor, true);

                if (listener != null) {
                    listener.onBackgroundChanged();
                }
            }
        } else if (editMode == EditMode.TOP_IMAGE){
            Image graphicToScale = null;

            if (slide != null) {
                if (selectedIndex >= 0 && selectedIndex < slide.getTopImages().size()) {
                    graphicToScale = slide.getTopImages().get(selectedIndex);
                } else {
                    AppLog.getLogger().logException(new ArrayIndexOutOfBoundsException(selectedIndex));
                }

                if (graphicToScale != null) {
                    // Top-image moves are fractions of the slide's width and height.
                    graphicToScale.setCenterXRatio(graphicToScale.getCenterXRatio() + translateX/imageRect.width());
                    graphicToScale.setCenterYRatio(graphicToScale.getCenterYRatio() + translateY/imageRect.height());

                    float newRotation = graphicToScale.getRotate() + rotationFactor;
                    graphicToScale.setRotate(newRotation);

                    if (scaleFactor != 1) {
                        float newWidthRatio = graphicToScale.getWidthRatio() * scaleFactor;
                        float maxWidthRatio = graphicToScale.getType() == Image.TYPE_TEXT ? 6 : 2;
                        // The same width cap as the preview in drawContent: 6 for text and 2 for
                        // other types.
                        graphicToScale.setWidthRatio(Math.min(newWidthRatio, maxWidthRatio), true);
                    }

                    needsRedraw = true;
                }
            }
        } else { //ZOOM_AREA
            if (slide.isAllowPanAndZoom()) {
                float myPanAndZoomCenterX = slide.getPanAndZoomCenterX();
                float myPanAndZoomCenterY = slide.getPanAndZoomCenterY();
                if (myPanAndZoomCenterX == -1) {
                    myPanAndZoomCenterX = 0.5f;
                    myPanAndZoomCenterY = 0.5f;
                }

                // Moves the zoom center by the drag, starting from the middle when it was unset,
                // and keeps it within the slide.
                float x = (myPanAndZoomCenterX + (translateX/imageRect.width()));
                float y = (myPanAndZoomCenterY + (translateY/imageRect.height()));

                x = Interpolation.clamp(x, 0, 1);
                y = Interpolation.clamp(y, 0, 1);

                slide.setPanAndZoomCenter(x, y);
                modified = true;
            }
        }

        invalidate();
    }

    void addTextImage(TextSpec textSpecs, String textImagePath) {
        // Places the new text at a random center between 0.4 and 0.6 on each axis.
        float x = Interpolation.remap(0, 1, (float)Math.random(), 0.4f, .6f);
        float y = Interpolation.remap(0, 1, (float)Math.random(), 0.4f, .6f);
        Image ti = new Image(Image.TYPE_TEXT, textImagePath, null, x, y, .6f, false, 0, 7);

        storeTextSpec(ti, textSpecs);

        addTopImage(ti);
    }

    void updateTextImage(TextSpec textSpecs, String textImagePath, int index) {
        if (slide == null) {
            return;
        }

        // A bad index or an image that is not text is ignored silently.
        if (index < 0 || index >= slide.getTopImages().size()) {
            return;
        }
        Image ti = slide.getTopImages().get(index);
        if (ti.getType() != Image.TYPE_TEXT) {
            return;
        }

        // The cache is keyed by path, so the new text bitmap loads on the next draw.
        ti.setPath(textImagePath);

        storeTextSpec(ti, textSpecs);

        if (selectedIndex == index) {
            animateToSelection();
        }

        invalidate();
    }


    void addStickerImage(Sticker sticker, float expectedAspectRatio) {
        int type;
        String packItemId = "sticker:" + sticker.getUri().toString();
        if (sticker instanceof AnimatedSticker) {
            packItemId = "animated_sticker:" + sticker.getUri().toString();
            type = Image.TYPE_ANIMATED_STICKER;
        } else {
            type = Image.TYPE_STICKER;
        }

        float x = Interpolation.remap(0, 1, (float)Math.random(), 0.4f, .6f);
        float y = Interpolation.remap(0, 1, (float)Math.random(), 0.4f, .6f);

        // The sticker's width ratio is divided by the aspect ratio when that is below 1. For
        // example, 0.3 at 0.5625 becomes 0.533, and it stays 0.3 at 1 or above.
        addTopImage(new Image(type, packItemId, sticker.getId(), x, y, sticker.getWidthRatio() / FloatMath.min(expectedAspectRatio, 1), false, 0, sticker.getLayer()));
        post(refreshRunnable);
    }
    
    void addTopImage(Image topImage) {
        modified = true;
        slide.addTopImage(topImage);
        loadImageBitmap(topImage);
        sortTopImages();
        // Selection and the handle target need imageRect, so both wait until the view has a width.
        if (getWidth() > 0) {
            setSelection(slide.getTopImages().indexOf(topImage));
            animateToSelection();
        }
        toolbar.hideImmediately();
        needsRedraw = true;
        invalidate();
    }
    
    void clearTopImages() {
        modified = true;
        clearSelection();
        slide.clearTopImages();
        needsRedraw = true;
        invalidate();
    }
    
    private void removeTopImage(Image topImage) {
        modified = true;
        slide.removeTopImage(topImage);

        clearSelection();
        resetSelectionAnimation();
        sortTopImages();
        needsRedraw = true;
        invalidate();
    }

    /**
     * Cache key for an image element, made of its path and crop state.
     */
    private String getImageKey(Image element) {
        // Cached bitmaps depend on the crop, so the crop's string form is added to the key. The
        // same file with two crops gives two entries.
        String path = element.getEffectivePath();
        if (element.hasCrop()) {
            return path + " " + element.getCrop();
        }
        return path;

    }

    /**
     * Remove a cache entry for a specific image element.
     */
    private void evictBitmap(Image element) {
        // commitEditor calls this before replacing the crop, while the key still names the old
        // crop.
        String key = getImageKey(element);
        bitmapCache.remove(key);
    }

    /**
     * Returns a bitmap ready to draw, or null when loading fails. Callers skip null. An animated
     * sticker's full sheet is cached under the plain key and each frame under key:frame. Crops are
     * applied last. The loader thread calls this as well as the UI thread, which is why the cache
     * is synchronized.
     */
    private Bitmap loadImageBitmap(Image element) {
        String key = getImageKey(element);
        String sourceKey = null;
        AnimatedSticker as = null;
        int frameIndex = 0;
        // Type 4 is an animated sticker, cached per frame.
        if (element.getType() == Image.TYPE_ANIMATED_STICKER) {
            ContentItem packItem = ContentPacks.getInstance(getContext()).getItem(element.getContentItemId());
            as = (AnimatedSticker) ContentPacks.getInstance(getContext()).getSticker(packItem.getId());
            // The frame is chosen from startTimeMs and added to the cache key.
            frameIndex = as.getFrameIndex(startTimeMs, false);
            key = key + ":" + frameIndex;
        }
        Bitmap bitmap = bitmapCache.get(key);
        if (bitmap != null) {
            return bitmap;
        }

        if (element.getType() == Image.TYPE_ANIMATED_STICKER) {
            sourceKey = getImageKey(element);
            bitmap = bitmapCache.get(sourceKey);
        }
        if (bitmap == null) {
            String imgUri = element.getEffectivePath();
            // Decoded for the current slide width. startLoadingBackground clears the cache when
            // that width may have changed.
            bitmap = StickerBitmaps.loadBitmap(getContext(), imgUri, imageRect.width(), 0.75f, documentPath);
            if (bitmap == null) {
                return null;
            }
            if (element.getType() == Image.TYPE_ANIMATED_STICKER) {
                bitmapCache.put(sourceKey, bitmap);
            }
        }
        if (element.getType() == Image.TYPE_ANIMATED_STICKER) {
            bitmap = as.cropFrame(bitmap, frameIndex);
        }
        if (element.hasCrop()) {
            bitmap = SlideshowRenderer.cropBitmap(bitmap, element);
        }
        bitmapCache.put(key, bitmap);
        return bitmap;
    }

    private void showImageContextMenu() {
        // The menu depends on the image type, and a type not listed gets null options. Outside
        // TOP_IMAGE the handle just shrinks.
        if (editMode == EditMode.TOP_IMAGE) {
            List<ThumbnailPopup.ThumbnailItem> options = null;
            Image selected = slide.getTopImages().get(selectedIndex);
            if (selected.getType() == Image.TYPE_TEXT) {
                // Text editor:
                options = TEXT_OPTIONS;
            } else if (selected.getType() == Image.TYPE_STICKER) {
                options = BASIC_OPTIONS;
            } else if (selected.getType() == Image.TYPE_ANIMATED_STICKER) {
                options = BASIC_OPTIONS;
            } else if (selected.getType() == Image.TYPE_PHOTO) {
                options = FULL_OPTIONS;
            }
            toolbar.show(circleX, circleY, dotsBitmap, options);
        } else {
            resetSelectionAnimation();
        }
    }

    /**
     * Paints the map black, then each top image as a filled shape in its color, in list order.
     * Later, higher-layer images overwrite earlier ones, so the topmost image wins where shapes
     * overlap. colorPaint has no anti-alias flag, so edges keep exact colors.
     */
    private void renderSelectionMap() {
        colorPaint.setColor(0xff000000);
        smallCanvas.drawRect(0, 0, smallBitmap.getWidth(), smallBitmap.getHeight(), colorPaint);

        for (int j=0,i=0; i < slide.getTopImages().size() && j < SELECTION_COLORS.length; i++) {
            Image selectedTopImage = slide.getTopImages().get(i);
            colorPaint.setColor(SELECTION_COLORS[j++]);

            if (selectedTopImage.hasCrop()) {
                selectedTopImage.getCrop().getGeneralPath().applyTo(tmpPath);

                matrix.reset();
                // A crop path is in units of the image width, scaled here to the map's size.
                float w = selectedTopImage.getWidthRatio() * smallBitmap.getWidth();
                matrix.postScale(w, w);

                matrix.postRotate(selectedTopImage.getRotate());

                float x = selectedTopImage.getCenterXRatio() * smallBitmap.getWidth();
                float y = selectedTopImage.getCenterYRatio() * smallBitmap.getHeight();
                matrix.postTranslate(x, y);
                tmpPath.transform(matrix);
            } else {
                Bitmap selectedBitmap = loadImageBitmap(selectedTopImage);

                float sw = selectedTopImage.getWidthRatio() * smallBitmap.getWidth();
                // A height of 1 is used while the bitmap is not loaded, so the image is almost
                // impossible to hit until it loads.
                float sh = selectedBitmap==null ? 1 : sw * selectedBitmap.getHeight() / selectedBitmap.getWidth();
                float selectedWidth2 = sw / 2;
                float selectedHeight2 = sh / 2;

                tmpPath.reset();
                tmpPath.moveTo(-selectedWidth2, -selectedHeight2);
                tmpPath.lineTo(selectedWidth2, -selectedHeight2);
                tmpPath.lineTo(selectedWidth2, selectedHeight2);
                tmpPath.lineTo(-selectedWidth2, selectedHeight2);
                tmpPath.close();

                matrix.reset();
                matrix.postRotate(selectedTopImage.getRotate());
                float x = selectedTopImage.getCenterXRatio() * smallBitmap.getWidth();
                float y = selectedTopImage.getCenterYRatio() * smallBitmap.getHeight();
                matrix.postTranslate(x, y);

                tmpPath.transform(matrix);
            }

            smallCanvas.drawPath(tmpPath, colorPaint);
        }
    }
    
    /**
     * Maps a point relative to the slide into the map and reads its color. Black means nothing is
     * there. Otherwise it returns the first index whose color is within 8 on every channel. For
     * example, x = 400 on a 1080 px slide with a 270 px map reads column 100.
     */
    private int hitTestImage(float x, float y) {
        if (x < 0 || y < 0) {
            return -1;
        }
        
        int tx = (int) (x * smallBitmap.getWidth() / imageRect.width());
        int ty = (int) (y * smallBitmap.getHeight() / imageRect.height());
        
        if (tx < smallBitmap.getWidth() && ty < smallBitmap.getHeight()) {
            int pixel = smallBitmap.getPixel(tx, ty) & 0x00FFFFFF;

            int red = (pixel >> 16) & 0x000000FF;
            int green = (pixel >> 8) & 0x000000FF;
            int blue = (pixel >> 0) & 0x000000FF;

            if (red < 4 && green < 4 && blue < 4) {
                return -1;
            }

            for (int xSel=0; xSel < slide.getTopImages().size() && xSel < SELECTION_COLORS.length; ++xSel) {
                int selColor = SELECTION_COLORS[xSel];

                int tr = (selColor >> 16) & 0x000000FF;
                int tg = (selColor >> 8) & 0x000000FF;
                int tb = (selColor >> 0) & 0x000000FF;

                if (Math.abs(red-tr) < 8 && Math.abs(green-tg) < 8 && Math.abs(blue-tb) < 8) {
                    return xSel;
                }
            }
        }
        
        return -1;
    }
    
    private int findImageAt(float x, float y) {
        return hitTestImage(x, y);
    }

    private boolean isNearCircle(float x, float y) {
        // A handle that is still growing or shrinking below half size cannot be pressed.
        if (circleScale < 0.5f) {
            return false;
        }
        // A square hit box of side 2*handleRadius around the handle.
        return FloatMath.abs(x - circleX) <= handleRadius
                && FloatMath.abs(y - circleY) <= handleRadius;
    }

    private boolean isOnVideoButton(float x, float y) {
        return FloatMath.abs(x - imageRect.centerX()) <= videoPlayOverlay.getWidth() / 2
                && FloatMath.abs(y - imageRect.centerY()) <= videoPlayOverlay.getHeight() /2;
    }

    /**
     * Stores the text settings as JSON on the image, where openTextEditor reads them back.
     */
    private static void storeTextSpec(Image ti, TextSpec textSpecs) {
        Logger2.assertTrue(ti.getType() == Image.TYPE_TEXT);
        ti.setExtraProperties(new Gson().toJson(textSpecs));
    }

    /**
     * Sorts by layer, lowest first. Drawing and the map colors follow this order.
     */
    void sortTopImages() {
        Collections.sort(slide.getTopImages(), imageComparator);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        if (visibility == View.VISIBLE) {
            // Restarts the refresh loop, which stops itself while the view is not shown.
            post(refreshRunnable);
        }
    }

    private Comparator<Image> imageComparator = new Comparator<Image>() {

        @Override
        public int compare(Image o1, Image o2) {
            return compareLayers(o1, o2);
        }

        public int compareLayers(Image o1, Image o2) {
            return o1.getLayer() - o2.getLayer();
        }

    };

    /**
     * Returns false when no editor is open. An active crop editor writes its crop to the selected
     * image. A first crop also clears rotation and mirroring, and the old cached bitmap is
     * evicted. The editor and transition are always dropped, and the handle comes back if
     * something is selected.
     */
    public boolean commitEditor() {
        if (currentEditor == null) {
            return false;
        }

        if (currentEditor.isActive()) {
            modified = true;
            if (currentEditor instanceof ImageCropView) {
                Crop newCrop = ((ImageCropView) currentEditor).createCrop();

                if (selectedIndex >= 0) {
                    Image image = slide.getTopImages().get(selectedIndex);
                    evictBitmap(image);
                    if (!image.hasCrop()) {
                        image.setRotate(0);
                        image.setMirrored(false);
                    }
                    image.setCrop(newCrop);
                }
                if (listener != null) {
                    listener.onCropFinished();
                }
            }
            invalidate();
        }

        currentEditor = null;
        transition = null;

        if (selectedIndex>=0) {
            animateToSelection();
        }

        return true;
    }

    void setCropShape(SvgPath svg) {
        // Forwarded only while the crop editor is open. Otherwise it does nothing.
        if (currentEditor != null && currentEditor instanceof ImageCropView) {
            ((ImageCropView)currentEditor).setCropShape(svg);
        }
    }

    /**
     * Saves the selection index and the mode name. The order of reads in the Parcel constructor
     * must match writeToParcel.
     */
    private static class SavedState extends BaseSavedState {

        private final int selectedIndex;
        private final String modeName;

        private SavedState(Parcelable superState, EditMode mode, int selectedIndex) {
            super(superState);
            this.selectedIndex = selectedIndex;
            this.modeName = mode.name();
        }

        private SavedState(Parcel in) {
            super(in);
            selectedIndex = in.readInt();
            modeName = in.readString();
        }

        int getSelectedIndex() {
            return selectedIndex;
        }

        EditMode getMode() {
            // valueOf throws if the stored name matches no mode.
            return EditMode.valueOf(modeName);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(selectedIndex);
            out.writeString(modeName);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    private Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            // Stops the loop when the view is hidden or released. onVisibilityChanged and the
            // editing methods start it again.
            if (!isShown() || slide == null) {
                return;
            }

            boolean needMoreRedraws = false;

            if (selectedIndex >= 0) {
                needMoreRedraws = true;

                // A 200 ms step over an 800 ms cycle. For example, time % 800 = 450 gives phase 2.
                int phase = (int) (System.currentTimeMillis() % (dashEffects.length * 200)) / 200;
                dashedPaint.setPathEffect(dashEffects[phase]);
            }

            // Animated stickers (type 4) need continuous redraws.
            List<Image> images = slide.getTopImages();
            for (int i = 0; i < images.size() && !needMoreRedraws; i++) {
                if (images.get(i).getType() == Image.TYPE_ANIMATED_STICKER) {
                    needMoreRedraws = true;
                }
            }

            if (needMoreRedraws) {
                invalidate();
                // Removing pending copies first keeps the loop from doubling when several places
                // post it.
                removeCallbacks(this);
                postDelayed(this, 100);
            }
        }
    };

    /**
     * Decodes the background on an executor thread and hands it to the UI thread through post.
     * Full loaders then preload the top images. The cancelled flag is checked between steps and
     * again on the UI thread, so a replaced loader never installs its result.
     */
    private class ThumbnailLoader implements Runnable {
        private volatile boolean cancelled = false;
        /**
         * Holds the slide it was created with. setSlide stores a new clone, so a later setSlide
         * does not change what this loader reads.
         */
        private Slide slide;
        private boolean backgroundOnly;

        ThumbnailLoader(Slide slide, boolean backgroundOnly) {
            this.slide = slide;
            this.backgroundOnly = backgroundOnly;
        }

        ThumbnailLoader(Slide slide) {
            this(slide, false);
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }

            int w = getWidth();
            if (w == 0) {
                return;
            }

            Image background = slide.getBackground();

            if (cancelled) {
                return;
            }

            String imgUri = background.getEffectivePath();

            Bitmap bitmap;

            Point imageDimensions = BitmapHelper.getImageDimensions(imgUri);

            float targetWidth = w * background.getWidthRatio();
            // Decodes at about the size the bitmap is shown. For example, a 4000 px image shown
            // 1080 px wide gives 3, which rounds up to a power of two, 4.
            int sampleSize = (int) (imageDimensions.x / targetWidth);


            sampleSize = Math.max(1, sampleSize);
            int maxDecodedWidth = 2048;

            // Raises the sample size until the decoded width is at most 2048 px. For example,
            // 12000 px with sample 3 gives 4000, so the size grows to 6, giving 2000.
            while ((imageDimensions.x / sampleSize) > maxDecodedWidth) {
                sampleSize++;
            }

            // Round up to a power of two:
            int powerOfTwoSampleSize = 1;
            while (powerOfTwoSampleSize < sampleSize) {
                powerOfTwoSampleSize *= 2;
            }

            if (FileUtils.exists(imgUri)) {
                if (ThumbnailHelper.isVideoPath(imgUri)) {
                    bitmap = ThumbnailHelper.loadThumbnail(getContext(), background).getBitmap();
                } else {
                    bitmap = BitmapHelper.loadSampledBitmapWithSize(imgUri, powerOfTwoSampleSize, 3);
                }
            } else {
                // A missing file switches the slide to REGULAR, which drops the video overlay and
                // tap target, and shows a placeholder instead.
                slideKind = SlideKind.REGULAR;
                bitmap = BitmapFactory.decodeResource(SlideEditView.this.getContext().getResources(), ResourceIds.Drawable2.photopicker_missing_thumbnail);

                AppLog.getLogger().logException(new IllegalStateException("Trying to edit a slide but the background is missing. File:" + imgUri));
            }

            if (bitmap != null) {
                final Bitmap loadedBitmap = bitmap;
                SlideEditView.this.post(new Runnable() {

                    @Override
                    public void run() {
                        // Checked again on the UI thread, because the loader may have been
                        // replaced after the decode.
                        if (cancelled) {
                            return;
                        }
                        backgroundBitmap = loadedBitmap;

                        placeholderBackground = false;

                        invalidate();
                    }
                });
            }

            // Loaders created with backgroundOnly only refresh the background and leave the top-image
            // cache alone.
            if (backgroundOnly || cancelled) {
                return;
            }

            // Pre-load all top images into the cache.
            List<Image> topImages = slide.getTopImages();
            // Fills the shared cache so the first frames need not decode on the UI thread.
            for (Image ti : topImages) {
                loadImageBitmap(ti);
            }

            if (cancelled) {
                return;
            }

            // Marks the load as finished, then asks for a redraw from this worker thread with
            // postInvalidate.
            loadTask = null;
            postInvalidate();
        }

    }
}
