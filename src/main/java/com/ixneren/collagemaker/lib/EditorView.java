/*
 * Edits one collage: it holds the layout, the background, the images placed in holes and the free
 * floating images, draws them on screen, and turns touches into selection, moves, scaling,
 * rotation and hole-edge drags. Setters change the model fields, drop cached bitmaps and queue
 * renders on a single background executor, and each render task calls postInvalidate when it
 * finishes. onDraw composes the background, the hole and floating bitmaps, the frame, the
 * selection outline and the animated menu handle. A small offscreen mask, painted with one palette
 * colour per item, answers which item a tap hit. Every committed edit pushes a snapshot onto a
 * linear undo stack that undo and redo replay.
 */
package com.ixneren.collagemaker.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.AreaOfInterestCache;
import com.ixneren.common.android.ColorUtils;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.ImageSizeCache;
import com.ixneren.common.android.TransformGestureDetector;
import com.ixneren.common.android.cache.BitmapCache;
import com.ixneren.common.android.collagemaker.CollageRenderer;
import com.ixneren.common.android.collagemaker.StickerBitmaps;
import com.ixneren.common.android.collagemaker.model.Background;
import com.ixneren.common.android.collagemaker.model.BackgroundShape;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.collagemaker.model.Frame;
import com.ixneren.common.android.collagemaker.model.Hole;
import com.ixneren.common.android.collagemaker.model.Layout;
import com.ixneren.common.android.collagemaker.model.StickerResolver;
import com.ixneren.common.android.media.model.Crop;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.LazyBitmapSource;
import com.ixneren.common.android.video.TimelineBuilder;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.common.geometry.Point2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * View that renders a collage, and allows interaction with it (selecting images,
 * moving them, etc)
 */
public class EditorView extends View implements TransformGestureDetector.TransformListener {
	/**
	 * Computes shrink factors, hole paths and rendered bitmaps for backgrounds, holes and floating
	 * images.
	 */
	private CollageRenderer collageRenderer = new CollageRenderer();
	/**
	 * Square area of the view where the collage is drawn, set in onSizeChanged; all ratios in the
	 * model are relative to its width and height.
	 */
	private Rect collageRect = new Rect();
		
	/**
	 * Rendered background at density scale; null means onDraw must render it again, so setters
	 * clear it after any background or layout change.
	 */
	private Bitmap collageBitmap = null;
	private Bitmap frameBitmap = null;
	
	private Background background = null;
	private Layout layout = null;
	/**
	 * Images whose list index matches a hole index in the current layout; hole i draws
	 * holeImages.get(i).
	 */
	private List<CollageImage> holeImages = new ArrayList<EditorView.CollageImage>();
	/**
	 * Kept sorted by layer, so drawing and hit-mask painting in list order put higher layers on
	 * top.
	 */
	private List<CollageImage> floatingImages = new ArrayList<EditorView.CollageImage>();
	/**
	 * Extra fraction of the background by which the hole area is shrunk; onDraw and the hit mask
	 * multiply it into the background shrink factor.
	 */
	private float areaShrinkFactor = 0;
	private float roundCornerFactor = 0;
	private float marginFactor = 0;
	private String soundId = null;
	private String animationId = null;
	
	private Matrix matrix = new Matrix();
	private Paint imagePaint = new Paint();
	
	private Paint selectionStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint selectionOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private PathEffects pathEffects = new PathEffects();
	private DashPathEffect[] dashEffects = new DashPathEffect[4];
	
	private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint filterPaint = new Paint();
	
	private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path selectionPath = new Path();
	private Path clipPath = new Path();
	
	/**
	 * Screen position of the round menu handle; onDraw moves it toward animationEndX and
	 * animationEndY.
	 */
	private float handleX, handleY;
	/**
	 * 0 hides the handle and 1 shows it at full size; onDraw scales both the circle radius and the
	 * icon by this value.
	 */
	private float handleAlpha = 0;
	private float handleRadius;
	private boolean handleActive = false;
	
	/**
	 * Start time of the handle animation in milliseconds; 0 means no animation is running.
	 */
	private long animationStartTime = 0;
	private float animationStartX, animationEndX, animationStartY,
			animationEndY, animationStartAlpha, animationEndAlpha;
	private Interpolator interpolator = new AccelerateDecelerateInterpolator();

	private Bitmap handleIcon;
	private boolean ignoreTouchEvents = false;

	/**
	 * Plain paint without anti-aliasing, so mask edges keep exact palette colours that
	 * hitTestIndex can match.
	 */
	private Paint hitTestPaint = new Paint();
	private Bitmap hitTestBitmap;
	private Canvas hitTestCanvas;
	/**
	 * Set whenever item geometry or order changes; onDraw repaints the hit mask only while this is
	 * true, then clears it.
	 */
	private boolean collageDirty = true;
	private Path hitTestPath = new Path();
	
	/**
	 * True from the first real movement of a transform gesture until the finger is lifted; while
	 * true, onDraw draws the selected item from the live gesture values.
	 */
	private boolean gestureActive;

	/**
	 * Touch-down position relative to collageRect, or -1 in x when the touch started outside the
	 * collage, which makes hitTestIndex report no hit.
	 */
	private float touchDownX;
	private float touchDownY;
	
	// Distinct colors used to paint each selectable item into the hit test mask
	private static final int PALETTE[] = new int[128];
	static {
		// Walks the colour cube in red, green, blue order and skips pure black, the mask's empty
		// colour, so PALETTE[0] is (0, 0, 0xff). The six levels give 215 colours, of which only
		// the first 128 are kept.
		int[] levels = new int[]{0, 0xff, 0xcc, 0x66, 0x33, 0x99 }; 
		int palIdx = 0;
		boolean done = false;
		for (int r=0; r < levels.length && !done; r++) {
			for (int g=0; g < levels.length && !done; g++) {
				for (int b=0; b < levels.length && !done; b++) {
					if (!((r == 0 && g ==0) && b == 0)) {
						int color = Color.argb(0xff, levels[r], levels[g], levels[b]);
						PALETTE[palIdx++] = color;
						if (palIdx >= PALETTE.length) {
							done = true;
						}
					}
				}		
			}			
		}
	}
	
	/**
	 * Result of findTouchedIndex: at most one of the two touched indices is 0 or more, and -1
	 * means nothing.
	 */
	private int touchedHoleIndex = -1;
	private int touchedFloatingIndex = -1;

	/**
	 * Current selection; selecting a floating image resets the hole index to -1, so normally at
	 * most one of the two is 0 or more.
	 */
	private int selectedHoleIndex = -1;
	private int selectedFloatingIndex = -1;
	private Hole selectedHole;
	/**
	 * Bitmap of the selected item: for a floating image it is the item's own rendered bitmap, and
	 * for a hole image a separately decoded copy that is drawn semi-transparent over the hole
	 * while a gesture runs.
	 */
	private Bitmap selectedBitmap;
	/**
	 * Transform state of the selection when the gesture began. For floating images the centre is
	 * in view pixels; for hole images it is the image centre in selectedBitmap pixels.
	 */
	private float selectedX, selectedY, selectedRotation, selectedScale;
	/**
	 * Mask-only render of the selected hole, drawn in place of its full bitmap during a gesture so
	 * that the moving overlay is not doubled.
	 */
	private Bitmap holeBitmap;
	private boolean fromTemplate;
	
	private TransformGestureDetector gestureDetector;
		
	private FramePackProvider frameProvider;
	private SoundCatalog soundProvider;
	private StickerResolver stickerResolver;
	private TextureCatalog textureProvider;

	private int accentColor;
	
	/**
	 * Undo snapshots; the snapshot at undoPosition - 1 matches what is on screen, and any after it
	 * are redo steps.
	 */
	private List<UndoState> undoStates = new ArrayList<EditorView.UndoState>();
	/**
	 * Number of snapshots up to and including the current one; 1 means only the base snapshot from
	 * setCollage exists.
	 */
	private int undoPosition = 0;
	/**
	 * Snapshot that was current at the last markUndoSaved, compared by reference; null when that
	 * was the base position.
	 */
	private UndoState savedUndoState = null;
	/**
	 * A single worker thread, so renders run one at a time in submission order. The thread ends
	 * after a second without work, so views of closed editors leave no thread behind.
	 */
	private ExecutorService renderExecutor = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	
	/**
	 * In swap mode, taps swap hole images instead of selecting them, and the transform gesture
	 * detector is not fed.
	 */
	private boolean swapMode = false;
	private LayoutCatalog layoutProvider = new LayoutCatalog();
	private ShapePresets shapeProvider = new ShapePresets();
	private EditorActivity editorActivity;
	private float density = 1;
	private int accentColorLight;
	private UndoListener undoListener = null;
	/**
	 * Edge drag handles of the selected hole, in left, top, right and bottom order; null where a
	 * side has no handle.
	 */
	private HoleHandle[] holeHandles = new HoleHandle[4];
	/**
	 * Index into holeHandles of the handle being dragged, or -1.
	 */
	private int draggedHandleIndex = -1;
	/**
	 * Part of the gesture translation already applied to the layout along the dragged handle's
	 * axis; reset to 0 when the drag ends.
	 */
	private float appliedHandleTranslation;
	private float handleSize;
	private Paint handleStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint handleOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path handlePath = new Path();
	private RectF handleRect = new RectF();
	
	private float borderWidthRatio;
	private int borderColor;
	
	/**
	 * Cache passed to the hole renderer and emptied by releaseBitmaps.
	 */
	private BitmapCache bitmapCache = BitmapCache.createWithMemoryFraction(0.05f); 
	
	/**
	 * Sorts by ascending layer using subtraction; layers far enough apart for the difference to
	 * overflow an int would sort wrongly.
	 */
	private Comparator<CollageImage> layerComparator = new Comparator<CollageImage>() {
		@Override
		public int compare(CollageImage lhs, CollageImage rhs) {
			return lhs.image.getLayer() - rhs.image.getLayer();
		}
	};
	
	public EditorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public EditorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public EditorView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Shared by all three constructors; sets up the providers, paints, dash patterns and sizes
	 * that drawing and hit testing rely on.
	 */
	private void init(Context context) {
		gestureDetector = new TransformGestureDetector(context, this);

		// The view can only be created inside an EditorActivity, because this cast throws for any
		// other Context.
		editorActivity = (EditorActivity) context;

		stickerResolver = new ContentAssetResolver();
		frameProvider = new FramePackProvider(context);
		textureProvider = new TextureCatalog(context);
		soundProvider = new SoundCatalog(context);

		hitTestPaint.setStyle(Style.FILL);
			
		filterPaint.setFilterBitmap(true);
		accentColor = getResources().getColor(R.color.accent);
		accentColorLight = ColorUtils.getContrastingShade(accentColor);
		handleRadius = DisplayUtil.dpToPx(context, 24f);
		handleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_3dots);
		circlePaint.setStyle(Style.FILL);

		imagePaint.setAlpha(180);
		selectionStrokePaint.setStyle(Style.STROKE);
		selectionStrokePaint.setStrokeWidth(DisplayUtil.dpToPx(context, 1.5f));
		selectionStrokePaint.setColor(Color.WHITE);
		
		selectionOutlinePaint.setStyle(Style.STROKE);
		selectionOutlinePaint.setStrokeWidth(DisplayUtil.dpToPx(context, 1.5f));
		selectionOutlinePaint.setColor(Color.GRAY);
		
		float dashWidth = DisplayUtil.dpToPx(context, 4);
		// The four dash patterns are drawn in turn by selectionBlinker, which makes the selection
		// outline look as if it is moving.
		dashEffects[0] = new DashPathEffect(new float[] { dashWidth, dashWidth }, 0);
		dashEffects[1] = new DashPathEffect(new float[] { 0, dashWidth * 0.5f, dashWidth, dashWidth * 0.5f }, 0);
		dashEffects[2] = new DashPathEffect(new float[] { 0,  dashWidth, dashWidth, 0 }, 0);
		dashEffects[3] = new DashPathEffect(new float[] { dashWidth * 0.5f,  dashWidth, dashWidth * 0.5f, 0 }, 0);
		
		pathEffects.setDashEffect(dashEffects[0]);

		handleSize = DisplayUtil.dpToPx(context, 24f);
		handleStrokePaint.setStyle(Style.FILL_AND_STROKE);
		handleStrokePaint.setStrokeWidth(DisplayUtil.dpToPx(context, 1));
		handleStrokePaint.setColor(Color.WHITE);
		
		handleOutlinePaint.setStyle(Style.STROKE);
		handleOutlinePaint.setStrokeWidth(DisplayUtil.dpToPx(context, 2));
		handleOutlinePaint.setColor(0x80000000);
		
		density = AlertUtils.getDensity(context);
	}

	/**
	 * Replaces the whole editor state with the given collage, wraps each model image in a
	 * CollageImage and records a fresh undo snapshot; when clearUndoStates is false, that snapshot
	 * is added to the existing history.
	 */
	void setCollage(Collage collage, boolean clearUndoStates) {
		background = collage.getBackground();
		layout = layoutProvider.getLayout(collage);
		soundId = collage.getSoundId();
		animationId = collage.getAnimationId();
		marginFactor = collage.getMarginFactor();
		areaShrinkFactor = collage.getAreaShrinkFactor();
		roundCornerFactor = collage.getRoundCornerFactor();
		borderWidthRatio = collage.getBorderWidthRatio();
		borderColor = collage.getBorderColor();
		fromTemplate = collage.isFromTemplate();
		holeImages.clear();

		for (int k=0; k < collage.getImagesInHoles().size(); k++) {
			Image image = collage.getImagesInHoles().get(k);
			CollageImage ci = new CollageImage(image);
			holeImages.add(ci);
			// Before the first layout the width is 0 and collageRect is empty, so renders are left
			// to onSizeChanged, whose size-changed branch queues them on the first real size.
			if (getWidth() > 0) {
				submitHoleRender(k, true);
			}
		}

		floatingImages.clear();
		for (Image image : collage.getFloatingImages()) {
			CollageImage ci = new CollageImage(image);
			floatingImages.add(ci);
			if (getWidth() > 0) {
				submitImageRender(ci, true);
			}
		}
        sortFloatingImages();

		collageDirty = true;
		
		// Dropping both cached bitmaps makes onDraw rebuild the background and reload the frame
		// for the new collage.
		collageBitmap = null;
		frameBitmap = null;
		if (clearUndoStates) {
			undoStates.clear();
		}
		
		clearSelection();
		saveUndoState();
		invalidate();
	}

	/**
	 * Builds a new Collage from the current state. The hole images' crops are set to null on the
	 * shared Image objects themselves, so the editor's own images lose any crop too.
	 */
	Collage getCollage() {
		Collage collage = new Collage();
		collage.setLayout(layout);
		collage.setBackground(background);
		for (CollageImage img : holeImages) {
			img.image.setCrop(null);
			collage.addImageInHole(img.image);
		}
		for (CollageImage img : floatingImages) {
			collage.addFloatingImage(img.image);
		}
		collage.setMarginFactor(marginFactor);
		collage.setAreaShrinkFactor(areaShrinkFactor);
		collage.setRoundCornerFactor(roundCornerFactor);
		collage.setBorderWidthRatio(borderWidthRatio);
		collage.setBorderColor(borderColor);
		collage.setSoundId(soundId);
        collage.setAnimationId(animationId);
        collage.setFromTemplate(fromTemplate);
        
        return collage;
	}
	
	public boolean isFromTemplate() {
		return fromTemplate;
	}
	
	/**
	 * Only records an undo snapshot when asked; the flag alone does not trigger a redraw.
	 */
	public void setFromTemplate(boolean fromTemplate, boolean saveUndoState) {
		this.fromTemplate = fromTemplate;
		
		if (saveUndoState) {
			saveUndoState();
		}
	}
	
	int getNumberOfHoleImages() {
		return holeImages.size();
	}
	
	/** Sets the background shape and frame to use in the collage. If <code>shape</code> is null, no shape is used */
	void setBackgroundShape(BackgroundShape shape, Frame frame, boolean saveUndoState) {
		// Returns early when both the shape and the frame ids already match, comparing null with
		// null as equal. Otherwise it updates the ids, picks a new area shrink factor and queues
		// new hole renders.
		boolean resolveNewAreaShrinkFactor = false;
		
		boolean sameFrame = (frame == null && background.getFrameId() == null) 
				|| (frame != null && frame.getId().equals(background.getFrameId()));
		boolean sameShape = (shape == null && background.getShapeId() == null) 
				|| (shape != null 
				&& shape.getId().equals(background.getShapeId()) );
		
		if (sameFrame && sameShape) {
			return;
		}
		
		// Read before the ids change, so the floating images can be rescaled from the old
		// background area to the new one.
		float oldShrinkFactor = collageRenderer.getBackgroundShrinkFactor(background, shapeProvider, frameProvider);
		
		background.setShapeId(shape == null ? null : shape.getId());
		background.setFrameId(frame == null ? null : frame.getId());
		
		collageBitmap = null;
		
		if (!sameFrame) {
			frameBitmap = null;
			resolveNewAreaShrinkFactor = true;
		}
		
		// A changed frame resets the area shrink to 0. A changed non-null shape then overrides it
		// with 1 minus the shape's scale, for example 0.1 for a scale of 0.9, so the shape wins
		// when both change.
		if (resolveNewAreaShrinkFactor && frame != null) {
			areaShrinkFactor = 0f;
		}
		
		if (!sameShape && shape != null) {
			areaShrinkFactor = 1f - shape.getScale();
		}
		
		for (int i=0; i < holeImages.size(); i++) {
			submitHoleRender(i, false);
		}

		float newShrinkFactor = collageRenderer.getBackgroundShrinkFactor(background, shapeProvider, frameProvider);

		// In case the factor has changed, the floating images are moved and
		// resized to keep their place relative to the background area.
		if (oldShrinkFactor != newShrinkFactor) {
			for (CollageImage ci : floatingImages) {
				// The width is scaled by new/old; for example, an old factor of 1.0 and a new one
				// of 0.8 turn a width ratio of 0.5 into 0.4.
				ci.image.setWidthRatio(ci.image.getWidthRatio() * newShrinkFactor / oldShrinkFactor, false);

				// The background area spans oldMin..oldMax in collage ratios. Going from a factor
				// of 1.0 to 0.8 changes that span from 0..1 to 0.1..0.9, and each centre is
				// remapped between the two spans.
				float oldMin = (1 - oldShrinkFactor) / 2;
				float newMin = (1 - newShrinkFactor) / 2;
				float oldMax = 1 - oldMin;
				float newMax = 1 - newMin;
				float centerX = Interpolation.remap(oldMin, oldMax, ci.image.getCenterXRatio(), newMin, newMax);
				float centerY = Interpolation.remap(oldMin, oldMax, ci.image.getCenterYRatio(), newMin, newMax);

				ci.image.setCenterXRatio(centerX);
				ci.image.setCenterYRatio(centerY);
				
				submitImageRender(ci, false);
			}
		}
		
		invalidate();
		
		if (saveUndoState) {
			saveUndoState();
		}
	}

	/**
	 * Changes smaller than 0.001 are ignored while the user drags, but a call with saveUndoState
	 * always applies, so the final value is never lost. Hole bitmaps are not rendered again,
	 * because onDraw applies the margin scale at draw time.
	 */
	void setMarginFactor(float margin, boolean saveUndoState) {
		if (saveUndoState || Math.abs(margin - marginFactor) >= 0.001f) {
			marginFactor = margin;
			invalidate();
			if (saveUndoState) {
				saveUndoState();
			}
		}
	}
	
	float getMarginFactor() {
		return marginFactor;
	}

	void setAreaShrinkFactor(float shrink, boolean saveUndoState) {
		// Same 0.001 threshold as setMarginFactor; it also marks the hit mask dirty, because the
		// mask places holes using this factor.
		if (saveUndoState || Math.abs(shrink - areaShrinkFactor) >= 0.001f) {
			areaShrinkFactor = shrink;
			collageDirty = true;
			invalidate();
			if (saveUndoState) {
				saveUndoState();
			}			
		}
	}
	
	float getAreaShrinkFactor() {
		return areaShrinkFactor;
	}
		
	/**
	 * Clears each image's own corner override so the new default applies to all hole images and to
	 * floating photos; other floating types keep their values.
	 */
	void setDefaultRoundCornerFactor(float factor, boolean saveUndoState) {
		if (saveUndoState || Math.abs(factor - roundCornerFactor) >= 0.001f) {
			roundCornerFactor = factor;
			for (int i=0; i < holeImages.size(); i++) {
				holeImages.get(i).image.setRoundCornerFactor(null);
				submitHoleRender(i, false);
			}
			for (CollageImage ci : floatingImages) {
				Image image = ci.image;
				if (image.getType() == Image.TYPE_PHOTO) {
					image.setRoundCornerFactor(null);
					submitImageRender(ci, false);
				}
			}
			
			invalidate();
			if (saveUndoState) {
				saveUndoState();
			}
		}
	}

	float getDefaultRoundCornerFactor() {
		return roundCornerFactor;
	}
	
	/**
	 * Expects a non-null texture id, since it calls equals on the argument; an unchanged texture
	 * returns without a redraw or a snapshot.
	 */
	void setCollageTexture(String texture, boolean saveUndoState) {
		if (texture.equals(background.getTextureId())) {
			return;
		}
		
		background.setTexture(texture);
		collageBitmap = null;
		invalidate();
		
		if (saveUndoState) {
			saveUndoState();
		}
	}
	
	/** Changes the collage background color */
	void setCollageColor(int color, boolean saveUndoState) {		
		// Skips the change only when the background is already a plain colour (no texture and no
		// image) with the same value; otherwise, setting the colour also applies over a texture or
		// image background.
		if (background.getTextureId() == null && background.getImage() == null && background.getColor() == color) {
			return;
		}
		
		background.setColor(color);
		
		collageBitmap = null;
		invalidate();
		
		if (saveUndoState) {
			saveUndoState();
		}
	}
	
	/**
	 * Returns 0 when the background shows a texture or an image, so callers cannot tell that case
	 * from a plain colour of 0.
	 */
	int getCollageBackgroundColor() {
		if (background.getTextureId() == null && background.getImage() == null) {
			return background.getColor();
		}
		
		return 0;
	}
	
	/** Updates the collage layout */
	void setCollageLayout(Layout newLayout) {
		// Compares by reference, so an equal but separate Layout object is still applied.
		if (newLayout == layout) {
			return;
		}
		
		Layout oldLayout = layout;
		layout = newLayout;
		collageBitmap = null;

		// A layout without holes turns all hole images into randomly placed floating images.
		if (newLayout.getHoles().isEmpty()) {
			for (CollageImage collageImage : holeImages) {
				Image image = collageImage.image;
				
				// Random centre within 0.2..0.8 of the collage, width 0.3..0.6 of it, and rotation
				// within 45 degrees of the image's natural rotation.
				image.setCenterXRatio(Interpolation.remap(0, 1, (float) Math.random(), 0.2f, 0.8f));
				image.setCenterYRatio(Interpolation.remap(0, 1, (float) Math.random(), 0.2f, 0.8f));
				image.setWidthRatio(Interpolation.remap(0, 1, (float) Math.random(), 0.3f, 0.6f), false);
				float naturalRotate = image.getNaturalRotate();
				image.setRotate(Interpolation.remap(0, 1, (float) Math.random(), naturalRotate - 45, naturalRotate + 45));
				floatingImages.add(collageImage);
				submitImageRender(collageImage, true);
			}
            sortFloatingImages();
			holeImages.clear();
		}
		
		// True whenever the old layout had holes or the new one has none. In the second case
		// holeImages was just cleared, so the loop does nothing. Only the change from no holes to
		// holes takes the else branch.
		if (!oldLayout.getHoles().isEmpty() || newLayout.getHoles().isEmpty()) {
			for (int i=0; i < holeImages.size(); i++) {
				CollageImage ci = holeImages.get(i);
				Hole oldHole = oldLayout.getHoles().get(i);
				Hole newHole = newLayout.getHoles().get(i);
				Image image = ci.image;
				
				// A manually sized image keeps its on-screen size by scaling with the ratio of
				// hole widths: for example, a width ratio of 1.2 with the hole going from 0.5 to
				// 0.25 wide becomes 2.4. Other images get 0 and are fitted again.
				if (image.isWidthRatioManual()) {
					float widthRatio = image.getWidthRatio() * oldHole.getWidth() / newHole.getWidth();
					image.setWidthRatio(widthRatio, true);					
				} else {
					image.setWidthRatio(0, false);
				}
				
				// Images the user never moved are centred on their area of interest for the new
				// hole's width to height ratio.
				if (!image.wasMovedManually()) {
					String path = image.getPath();
					PointF centerRatio = CollageRenderer.getCenterRatio(
							AreaOfInterestCache.getAreaOfInterest(path), 
							path, 
							newHole.getWidth() / newHole.getHeight());
					image.autoRepositionImage(centerRatio);
				}

				submitHoleRender(i, true);
			}
		} else {
			// Only photos are moved into holes, centred and with their natural rotation; stickers
			// and other types stay floating.
			for (CollageImage collageImage : floatingImages) {
				Image image = collageImage.image;
				
				if (image.getType() == Image.TYPE_PHOTO) {
					image.setRotate(image.getNaturalRotate());
					image.setCenterXRatio(0.5f);
					image.setCenterYRatio(0.5f);
				} else {
					continue;
				}
				
				collageImage.image.setWidthRatio(0, false);
				
				holeImages.add(collageImage);
				submitHoleRender(holeImages.size() - 1, true);
				
				if (holeImages.size() == newLayout.getHoles().size()) {
					// Stop once every hole has an image
					break;
				}
			}
			
			// Removes by equality every image that moved into a hole, in one pass after the loop
			// ends.
			floatingImages.removeAll(holeImages);
		}
		
		clearSelection();
		collageDirty = true;
		invalidate();
		saveUndoState();
	}

	/**
	 * Renders the holes touched by the dragged edge again and rebuilds the selection outline. It
	 * requires draggedHandleIndex to be a valid handle whose affectedHoles were set by
	 * findHandleAt, and a selected hole.
	 */
	private void updateHoleBitmaps(boolean fullRender) {
		for (int index : holeHandles[draggedHandleIndex].affectedHoles) {
			Hole hole = layout.getHoles().get(index);
			CollageImage collageImage = holeImages.get(index);
			collageImage.bitmap = collageRenderer.renderImageInHoleCached(getContext(), background.getShapeId(), background.getFrameId(), 
					collageImage.image, hole, (int) (collageRect.width() * density), (int) (collageRect.height() * density),
					borderWidthRatio, borderColor, roundCornerFactor, getDocumentFilesPath(),
					shapeProvider, frameProvider, stickerResolver, bitmapCache, fullRender);
		}
		
		collageRenderer.buildHolePath(layout.getHoles().get(selectedHoleIndex), background, collageRect.width(), marginFactor, 
				areaShrinkFactor, selectionPath, collageRect.left, collageRect.top, shapeProvider, frameProvider);

		invalidate();
	}
	
	/**
	 * A null-safe equality check; an unchanged id neither records a snapshot nor redraws.
	 */
	void setCollageSoundId(String soundId, boolean saveUndo) {
		if (this.soundId == null && soundId == null) {
			return;
		} else if (this.soundId != null && this.soundId.equals(soundId)) {
			return;
		}
		
		this.soundId = soundId;

		if (saveUndo) {
			saveUndoState();
		}
	}
	
	String getCollageSoundId() {
		return soundId;
	}
	
	void setCollageAnimationId(String animationId, boolean saveUndo) {
		if (this.animationId == null && animationId == null) {
			return;
		} else if (this.animationId != null && this.animationId.equals(animationId)) {
			return;
		}
		
		this.animationId = animationId;
		
		if (saveUndo) {
			saveUndoState();
		}
	}

	String getCollageAnimationId() {
		return animationId;
	}
	
	/**
	 * With activate, the bitmap is rendered on the calling thread so selectFloatingImage finds it
	 * and can size the selection at once; otherwise the render is queued. Both paths add to the
	 * list and re-sort before rendering.
	 */
	void addFloatingImage(Image image, boolean activate, boolean saveUndoState) {
		CollageImage collageImage = new CollageImage(image);
		floatingImages.add(collageImage);
        sortFloatingImages();
		if (activate) {
			refreshImage(collageImage, false);
			// The index is looked up after sorting, because the sort may have moved the new image
			// away from the end of the list.
			selectFloatingImage(floatingImages.indexOf(collageImage));			
			updateSelectionHandles();
			animateToSelection();
		} else {
			renderExecutor.submit(new ImageRenderTask(getContext(), collageImage));
		}
		
		collageDirty = true;
		invalidate();
		if (saveUndoState) {
			saveUndoState();
		}
	}

    void sortFloatingImages() {
        Collections.sort(floatingImages, layerComparator);
    }

	/**
	 * Matches by reference and removes only the first match.
	 */
	void removeFloatingImage(Image image, boolean saveUndoState) {
		for (int i=0; i < floatingImages.size(); i++) {
			CollageImage ci = floatingImages.get(i);
			if (ci.image == image) {
				floatingImages.remove(i);

				clearSelection();
				
				collageDirty = true;
				
				invalidate();
				if (saveUndoState) {
					saveUndoState();
				}
				return;
			}
		}
	}
	
	void removeFloatingImagesWithTag(String tag, boolean saveUndoState) {
		// Walks backwards so that removing an item does not shift the items still to be checked;
		// there is no invalidate here.
		for (int i=floatingImages.size() - 1 ; i >= 0; i--) {
			if (floatingImages.get(i).image.hasTag(tag)) {
				floatingImages.remove(i);
				clearSelection();
			}
		}
		
		collageDirty = true;
		if (saveUndoState) {
			saveUndoState();
		}
	}
	
	/**
	 * Finds the image by reference, sets its source, filtered path, filter and extra rotation,
	 * queues a render that first drops the old bitmap, and clears the selection; an image that is
	 * not found is ignored.
	 */
	void updateFloatingImage(Image image, String path, String filterPath, String filter, int rotation, boolean saveUndoState) {
		for (int i=0; i < floatingImages.size(); i++) {
			CollageImage ci = floatingImages.get(i);
			if (ci.image == image) {
				ci.image.setPath(path);
				ci.image.setFilteredPath(filterPath);
				ci.image.setFilterId(filter);
				applyRotation(ci.image, rotation);
				
				submitImageRender(ci, true);
				
				clearSelection();
				
				collageDirty = true;
				
				invalidate();
				if (saveUndoState) {
					saveUndoState();
				}
				return;
			}
		}		
	}
	
	/**
	 * Hole counterpart of updateFloatingImage; the render is queued without clearing the old
	 * bitmap, so the hole keeps showing its previous content until the new one arrives.
	 */
	void updateHoleImage(Image image, String path, String filterPath, String filter, int rotation, boolean saveUndo) {
		for (int i=0; i < holeImages.size(); i++) {
			CollageImage ci = holeImages.get(i);
			if (ci.image == image) {
				
				ci.image.setPath(path);
				ci.image.setFilteredPath(filterPath);
				ci.image.setFilterId(filter);
				applyRotation(ci.image, rotation);
				submitHoleRender(i, false);
				
				clearSelection();
				invalidate();
				if (saveUndo) {
					saveUndoState();
				}
				return;
			}
		}		
	}

	/**
	 * Adds the rotation to both the natural and the current rotation; quarter turns also change
	 * the width ratio because the image's sides swap.
	 */
	private void applyRotation(Image image, int rotation) {
		if (rotation == 0 || rotation == 0f) return;
		
		float newNaturalRotate = image.getNaturalRotate() + rotation;
		image.setNaturalRotate(newNaturalRotate);
		image.setRotate(image.getRotate() + rotation);

		// Folds the angle into 0..179, so -90, 90 and 270 all give 90 and count as quarter turns:
		// for example (-90 + 360) % 180 = 90, while 180 gives 0.
		int rotateCommand = (rotation + 360) % 180;
		if (rotateCommand == 90) {
			float imageAspectRatio = ImageSizeCache.getAspectRatio(image.getPath());
			image.setWidthRatio(image.getWidthRatio() * imageAspectRatio, image.isWidthRatioManual());
		}
	}
	
	/**
	 * An image that cannot be found makes isFloatingImage return false, so it goes to
	 * updateHoleImage, which finds nothing and does nothing.
	 */
	void updateImage(Image image, String path, String filterPath, String filter, int rotation, boolean saveUndo) {
		if (isFloatingImage(findCollageImage(image))) {
			updateFloatingImage(image, path, filterPath, filter, rotation, saveUndo);
		} else {
			updateHoleImage(image, path, filterPath, filter, rotation, saveUndo);
		}
	}
	
	private CollageImage findCollageImage(Image image) {
		for (int k=0; k < holeImages.size(); k++) {
			CollageImage ci = holeImages.get(k);
			if (ci.image == image) {
				return ci;
			}
		}
		for (int k=0; k < floatingImages.size(); k++) {
			CollageImage ci = floatingImages.get(k);
			if (ci.image == image) {
				return ci;
			}
		}
		return null;
	}
	
	private boolean isFloatingImage(CollageImage ci) {
		for (CollageImage temp : floatingImages) {
			if (temp == ci) {
				return true;
			}
		}
		return false;
	}

	/**
	 * async queues a render; otherwise the render runs on the calling thread and the bitmap is
	 * ready on return. A hole image not in the list is ignored.
	 */
	private void refreshImage(CollageImage ci, boolean async) {
		if (isFloatingImage(ci)) {
			if (async) {
				submitImageRender(ci, true);
			} else {
				ci.bitmap = collageRenderer.renderFloatingImage(getContext(), ci.image, 
						(int) (collageRect.width() * density),
						(int) (collageRect.height() * density),
						roundCornerFactor,
						getDocumentFilesPath(),
						stickerResolver);
			}
		} else {
			int index = holeImages.indexOf(ci);
			if (index >= 0) {
				if (async) {
					submitHoleRender(index, true);
				} else {
					ci.bitmap = collageRenderer.renderImageInHoleCached(getContext(), background.getShapeId(), background.getFrameId(), ci.image, layout.getHoles().get(index), 
							(int) (collageRect.width() * density),	(int) (collageRect.height() * density),
							borderWidthRatio, borderColor, roundCornerFactor, getDocumentFilesPath(),
							shapeProvider, frameProvider, stickerResolver, bitmapCache, false);
				}
			}
		}
	}
	
	private String getDocumentFilesPath() {
		return DocumentStore.getDocPath(getContext(), editorActivity.getDocumentId());
	}
	
	/**
	 * Flips the mirror flag even when the image is not in this view; redraw, deselection and the
	 * snapshot happen only when it is.
	 */
	void setImageMirrored(Image image, boolean saveUndoState) {
		if (image == null) return;
		
		image.setMirrored(!image.isMirrored());
		CollageImage ci = findCollageImage(image);
		if (ci != null) {
			refreshImage(ci, false);
			invalidate();
			clearSelection();
			if (saveUndoState) {
				saveUndoState();
			}
		}
	}
	
	int getDefaultBorderColor() {
		return borderColor;
	}
	
	/**
	 * Floating photos lose their colour override but are not rendered again, since onDraw draws
	 * their borders itself using borderColor; hole images carry the border in their bitmap and are
	 * rendered again.
	 */
	void setDefaultBorderColor(int color, boolean saveUndo) {
		borderColor = color;
		for (int i=0; i < holeImages.size(); i++) {
			holeImages.get(i).image.setBorderColor(null);
			submitHoleRender(i, false);
		}

		for (CollageImage ci : floatingImages) {
			Image image = ci.image;
			if (image.getType() == Image.TYPE_PHOTO) {
				image.setBorderColor(null);
			}
		}

		invalidate();
		
		if (saveUndo) {
			saveUndoState();
		}
	}

	float getDefaultBorderWidthRatio() {
		return borderWidthRatio;
	}
	
	void setDefaultBorderWidthRatio(float widthRatio, boolean saveUndo) {
		this.borderWidthRatio = widthRatio;
		for (int i=0; i < holeImages.size(); i++) {
			holeImages.get(i).image.setBorderWidthRatio(null);
			submitHoleRender(i, false);
		}
		for (CollageImage ci : floatingImages) {
			Image image = ci.image;
			if (image.getType() == Image.TYPE_PHOTO) {
				image.setBorderWidthRatio(null);
			}
		}
		
		invalidate();
		
		if (saveUndo) {
			saveUndoState();
		}
	}

	void setImageBorderColor(Image image, int color, boolean saveUndo) {
		CollageImage ci = findCollageImage(image);
		boolean invalidate = false;
		if (ci != null) {
			Image im = ci.image;
			// Only hole images are rendered again: floating borders are stroked in onDraw, so a
			// redraw is enough for them.
			if (!im.hasBorderColor() || im.getBorderColor().intValue() != color) {
				im.setBorderColor(color);
				if (!isFloatingImage(ci)) {
					refreshImage(ci, false);
				}
				
				invalidate = true;
			}
		}
		
		if (invalidate) {
			invalidate();
			if (saveUndo) {
				saveUndoState();
			}
		}
	}
	
	void setImageBorderWidthRatio(Image image, float borderWidthRatio, boolean saveUndo) {
		CollageImage ci = findCollageImage(image);
		boolean invalidate = false;
		if (ci != null) {
			Image im = ci.image;
			if (!im.hasBorderWidthRatio() || im.getBorderWidthRatio().floatValue() != borderWidthRatio) {
				im.setBorderWidthRatio(borderWidthRatio);
				if (!isFloatingImage(ci)) {
					refreshImage(ci, false);
				}

				invalidate = true;
			}
		}
		
		if (invalidate) {
			invalidate();
		}
		if (saveUndo) {
			saveUndoState();
		}

	}
	
	/**
	 * Unlike border colour and width, corners are baked into both floating and hole bitmaps, so
	 * both kinds are rendered again synchronously.
	 */
	void setImageRoundCornerFactor(Image image, float roundCornerFactor, boolean saveUndo) {
		CollageImage ci = findCollageImage(image);
		boolean invalidate = false;
		if (ci != null) {
			Image im = ci.image;
			if (!im.hasRoundCornerFactor() || im.getRoundCornerFactor().floatValue() != roundCornerFactor) {
				im.setRoundCornerFactor(roundCornerFactor);
				refreshImage(ci, false);
				invalidate = true;
			}
		}
		
		if (invalidate) {
			invalidate();
		}
		if (saveUndo) {
			saveUndoState();
		}

	}
	
	/**
	 * Applies only to floating images. The first crop on an image also resets its rotation to 0
	 * and clears mirroring.
	 */
	void setImageCrop(Image image, Crop crop, boolean saveUndo) {
		CollageImage ci = findCollageImage(image);
		if (ci != null && isFloatingImage(ci)) {
			Image im = ci.image;
			if (im.getCrop() == null || !im.getCrop().equals(crop)) {
				if (im.getCrop() == null) {
					im.setRotate(0);
					im.setMirrored(false);
				}
				
				im.setCrop(crop);
				submitImageRender(ci, false);
				clearSelection();
				collageDirty = true;
				invalidate();
				if (saveUndo) {
					saveUndoState();
				}				
			}
		}
	}
	
	void setIgnoreTouchEvents(boolean ignoreTouchEvents) {
		this.ignoreTouchEvents = ignoreTouchEvents;
	}
	
	int getCollageWidth() {
		return collageRect.width();
	}
	
	int getCollageHeight() {
		return collageRect.height();
	}
	
	Rect getCollageRect() {
		return collageRect;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w == 0 || h == 0) {
			return;
		}
		
		int oldCollageWidth = collageRect.width();
		int oldCollageHeight = collageRect.height();
		
		int cw = Math.min(w, h);
		
		collageRect.top = 0;
		collageRect.bottom = collageRect.top + cw;

		collageRect.left = (w - cw) / 2;
		collageRect.right = collageRect.left + cw;

		int hitTestSize = (int) (cw * 0.25f);
		// The mask bitmap is created again on every non-zero size change, so earlier hitTestCanvas
		// references are replaced.
		hitTestBitmap = Bitmap.createBitmap(hitTestSize, hitTestSize, Bitmap.Config.ARGB_8888);
		hitTestCanvas = new Canvas(hitTestBitmap);
		
		collageDirty = true;
		clearSelection();
		
		boolean changed = (cw != oldCollageWidth || cw != oldCollageHeight);
		
		if (changed) {
			
			for (int i=0; i < holeImages.size(); i++) {
				submitHoleRender(i, false);
			}

			for (CollageImage ci : floatingImages) {
				submitImageRender(ci, false);
			}
		}
		
		collageBitmap = null;
	}
	
	/** Releases the large bitmaps held by this view */
	void releaseBitmaps() {
		clearSelection();
		if (selectedBitmap != null) {
			selectedBitmap.recycle();
			selectedBitmap = null;
		}
		
		collageBitmap = null;
		frameBitmap = null;
		for (CollageImage ci : floatingImages) {
			ci.bitmap = null;
		}
		for (CollageImage ci : holeImages) {
			ci.bitmap = null;
		}

		bitmapCache.clear();
	}
	
	/** Asynchronously refresh any hole bitmaps (for example, after a change in shape, etc) */
	void refreshHoleBitmaps() {
		if (getWidth() > 0) {
			for (int i=0; i < holeImages.size(); i++) {
				submitHoleRender(i, false);
			}
			for (CollageImage ci : floatingImages) {
				submitImageRender(ci, false);
			}
		}
	}

	public void setOnUndoStackStateChangeListener(UndoListener listener) {
		this.undoListener = listener;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}
		
		final int w = collageRect.width();
		final int h = collageRect.height();
		Context c = getContext();
		long now = System.currentTimeMillis();
		float shrinkFactor = collageRenderer.getBackgroundShrinkFactor(background, shapeProvider, frameProvider);
		// Density, with 0.75 as the lowest value, used to render the background; the bitmap is
		// then drawn at 1/dp to get back to view pixels.
		float dp = Math.max(0.75f, AlertUtils.getDensity(getContext()));
		
		if (collageBitmap == null && background != null) {
			
			int rw = w;
			int rh = h;

			// With a frame, the background covers only the shrunken inner area; for example, w =
			// 1000 and a factor of 0.8 render 800 by 800 before density.
			if (background.getFrameId() != null) {
				rw *= shrinkFactor;
				rh *= shrinkFactor;
			}

			collageBitmap = collageRenderer.renderBackground(c, background,
					layout, (int) (rw * dp), (int) (rh * dp), 0, shapeProvider, textureProvider);
		}
		
		if (frameBitmap == null && background != null && background.getFrameId() != null) {
			String framePath = frameProvider.getFrameFilePath(getContext(), background.getFrameId());
			if (framePath == null) {
				int frameResId = frameProvider.getFrameDrawableId(c, background.getFrameId());
				if (frameResId != -1) {
					frameBitmap = BitmapFactory.decodeResource(c.getResources(), frameResId);
				}				
			} else {
				// Only a null path falls back to a drawable resource, and -1 means there is no
				// resource.
				frameBitmap = StickerBitmaps.getImageInfo(c, framePath, (int) (w * density)).getBitmap();
			}
			
			if (frameBitmap == null) {
				AppLog.getLogger().logException(new IllegalStateException("Couldn't load frame bitmap for frame id [" + background.getFrameId() + "]"));
			}
		}
		
		// The hit mask is painted here, on the UI thread, before drawing, so taps use the geometry
		// of this frame.
		if (collageDirty) {
			collageDirty = false;
			drawHitTestMask();
		}
		
		canvas.save(Canvas.CLIP_SAVE_FLAG);
		canvas.clipRect(collageRect);

		// Top-left corner of the shrunken background area; with w = 1000 and a factor of 0.8, it
		// is 100 px in from the collage's left and top edges.
		final float miX = collageRect.left + w * (1 - shrinkFactor) / 2f;
		final float miY = collageRect.top + h * (1 - shrinkFactor) / 2f;
		
		// Fraction of the collage taken by the hole area, combining the background shrink and the
		// area shrink; hole positions are measured in this area and offset by the displacement so
		// that it stays centred.
		final float hAS = shrinkFactor * (1f - areaShrinkFactor);
		final float hw = w * hAS;
		
		final float holeDisplacementX = w * (1f - hAS) / 2f;
		final float holeDisplacementY = h * (1f - hAS) / 2f;
		
		if (collageBitmap != null) {
			// A bitmap exactly w wide, which happens when no frame is set and dp is 1, is drawn as
			// is; any other size is scaled by 1/dp and moved to the shrunken area's corner.
			if (collageBitmap.getWidth() == w) {
				canvas.drawBitmap(collageBitmap, collageRect.left, collageRect.top, null);
			} else {
				matrix.reset();
				if (dp != 1) {
					float s = 1f / dp;
					matrix.postScale(s, s);
				}
				matrix.postTranslate(miX, miY);
	            canvas.drawBitmap(collageBitmap, matrix, filterPaint);
			}
			
			// Takes the smaller of the two counts, so extra images or holes after a layout change
			// are skipped instead of causing an index error.
			for (int i=0; i < Math.min(holeImages.size(), layout.getHoles().size()); i++) {
				CollageImage ci = holeImages.get(i);
				Hole hole = layout.getHoles().get(i);
				final Bitmap bm;
				
				if (gestureActive && selectedHoleIndex == i) {
					bm = holeBitmap;
				} else {
					bm = ci.bitmap;
				}
				if (bm != null) {
					float x = hole.getAdjustedCenterX(hw) 
							+ holeDisplacementX + collageRect.left;
					float y = hole.getAdjustedCenterY(hw) 
							+ holeDisplacementY + collageRect.top;

					matrix.reset();
					matrix.postTranslate(-bm.getWidth() * 0.5f, -bm.getHeight() * 0.5f);
					// Hole bitmaps are rendered at full collage size times density and centred on
					// the hole, so the draw scale divides by density and applies the margin and
					// area shrink.
					float scaleFactor = getHoleMarginScale(hole) * (1f - areaShrinkFactor) / density;
					matrix.postScale(scaleFactor, scaleFactor);
					matrix.postTranslate(x, y);

		            canvas.drawBitmap(bm, matrix, filterPaint);
				}
			}

			for (int i=0; i < floatingImages.size(); i++) {
				boolean selectedFloating = (i == selectedFloatingIndex && gestureActive);
				// During a gesture, the selected floating image is drawn from the gesture
				// detector's live translation, scale and snapped rotation, and the selection
				// outline follows it; the stored image is updated only in onTransformEnd.
				if (selectedFloating && selectedBitmap != null) {
                    float dx = gestureDetector.getTranslateX();
                    float dy = gestureDetector.getTranslateY();
                    float scale = gestureDetector.getScale();

                    matrix.reset();

					matrix.postTranslate(-(selectedBitmap.getWidth() / 2), -(selectedBitmap.getHeight() / 2));
					matrix.postRotate(gestureDetector.snapRotation(selectedRotation));
					matrix.postScale(selectedScale * scale, selectedScale * scale);
					
					float centerX = (selectedX + dx);
					float centerY = (selectedY + dy);
					matrix.postTranslate(centerX, centerY);
					
					canvas.drawBitmap(selectedBitmap, matrix, filterPaint);
					setSelectionPath(
							selectedBitmap.getWidth() * (selectedScale * scale),
							selectedBitmap.getHeight() * (selectedScale * scale),
							gestureDetector.snapRotation(selectedRotation),
							centerX, 
							centerY);					
					continue;
				}
				
				CollageImage ci = floatingImages.get(i);
				Bitmap bm = ci.bitmap;
				
				if (bm == null) {
					continue;
				}
				
				Image image = ci.image;
				float maxSizeW = w;

				float pX = image.getCenterXRatio() * collageRect.width() + collageRect.left;
				float pY = image.getCenterYRatio() * collageRect.height() + collageRect.top;
				
				matrix.reset();
				matrix.postTranslate(-(bm.getWidth() / 2), -(bm.getHeight() / 2));
				matrix.postRotate(image.getRotate());
				// Makes the drawn width equal the width ratio of the collage: a ratio of 0.4 with
				// w = 1000 and an 800 px bitmap gives a scale of 0.5, which draws it 400 px wide.
				float scale = (image.getWidthRatio() * maxSizeW) / bm.getWidth();
				matrix.postScale(scale, scale);
				matrix.postTranslate(pX, pY);
				canvas.drawBitmap(bm, matrix, filterPaint);
				
				float borderWidth = 0f;
				if (image.hasBorderWidthRatio()) {
					// An image's own border width takes priority; otherwise only photos use the
					// default, and the stroke width is ratio * w * 0.5, for example 10 px for 0.02
					// at w = 1000.
					borderWidth = image.getBorderWidthRatio() * maxSizeW * 0.5f;
				} else if (image.getType() == Image.TYPE_PHOTO) {
					borderWidth = borderWidthRatio * maxSizeW * 0.5f;
				}
				
				if (borderWidth > 0) {
					borderPaint.setStyle(Style.STROKE);
					borderPaint.setStrokeWidth(borderWidth);
					int color = image.hasBorderColor() ? image.getBorderColor() : borderColor;
					// Forces full opacity whatever the stored alpha.
					color |= 0xff000000;
					borderPaint.setColor(color);
					Crop crop = image.getCrop();
					
					// Without a crop, the border follows the bitmap's rectangle under the same
					// matrix that drew the image; with a crop, the crop path is scaled by the
					// bitmap width over density, mirrored if needed, rotated and moved to the
					// image centre.
					if (crop == null) {
						clipPath.reset();
						clipPath.moveTo(0f, 0f);
						clipPath.lineTo(bm.getWidth(), 0f);
						clipPath.lineTo(bm.getWidth(), bm.getHeight());
						clipPath.lineTo(0f, bm.getHeight());
						clipPath.close();
						clipPath.transform(matrix);
	
					} else {
						crop.getGeneralPath().applyTo(clipPath);
						matrix.reset();
						matrix.postScale(bm.getWidth() / density, bm.getWidth() / density);
						
						if (image.isMirrored()) {
							matrix.postScale(-1f, 1f);
						}
						
						matrix.postRotate(image.getRotate());
						matrix.postTranslate(pX, pY);
						clipPath.transform(matrix);
					}
					float cornerRadius = CollageRenderer.getCornerRadius(image, hw, roundCornerFactor);
					
					borderPaint.setPathEffect(new CornerPathEffect(cornerRadius));
					
					canvas.drawPath(clipPath, borderPaint);
				}	
			}
		}
		// The frame is scaled to the full collage width and drawn over every image.
		if (frameBitmap != null) {
			matrix.reset();
			float scale = w / (float) frameBitmap.getWidth();
			matrix.postScale(scale, scale);
			matrix.postTranslate(collageRect.left, collageRect.top);
			canvas.drawBitmap(frameBitmap, matrix, filterPaint);
		}

		if (selectedBitmap != null) {
			float dx = gestureDetector.getTranslateX();
			float dy = gestureDetector.getTranslateY();
			float scale = gestureDetector.getScale();

			// Draws the selected hole image over its hole with imagePaint's alpha of 180, so the
			// parts outside the hole stay visible while it is moved. It centres the image on
			// selectedX and selectedY and moves it with the gesture translation.
			if (selectedHoleIndex >= 0 && gestureActive) {
				matrix.reset();
				Image image = holeImages.get(selectedHoleIndex).image; 

				matrix.postTranslate(-selectedX, -selectedY);
				collageRenderer.applyImageTransform(matrix, image, selectedScale * scale);
				matrix.postRotate(gestureDetector.snapRotation(selectedRotation));
				
				float x = selectedHole.getAdjustedCenterX(hw) 
						+ dx + collageRect.left + holeDisplacementX;
				float y = selectedHole.getAdjustedCenterY(hw) 
						+ dy + collageRect.top + holeDisplacementY;
				
				matrix.postTranslate(x, y);

				canvas.drawBitmap(selectedBitmap, matrix, imagePaint);
			}
		}

		if (selectedHoleIndex >= 0 || selectedFloatingIndex >= 0) {
			// Draws the outline twice: a solid white stroke with the corner effect, then a grey
			// stroke with the moving dash combined with the corners, which gives a marching-ants
			// look.
			selectionStrokePaint.setPathEffect(pathEffects.cornerEffect);
			selectionOutlinePaint.setPathEffect(pathEffects.combined());
			canvas.drawPath(selectionPath, selectionStrokePaint);
			canvas.drawPath(selectionPath, selectionOutlinePaint);
		}
		
		if (selectedHoleIndex >= 0 && layout.supportsHoleOverrides()) {
			for (int i=0; i < holeHandles.length; i++) {
				HoleHandle hh = holeHandles[i];
				if (hh != null) {
					drawHoleHandle(canvas, hh, draggedHandleIndex == i);
				}
			}
		}
		
		// The handle animation lasts 180 ms. The progress goes through the accelerate-decelerate
		// curve and onDraw invalidates itself each frame until the progress reaches 1, when the
		// end values are fixed and the timer stops.
		if (animationStartTime > 0) {
			int timeElapsed = (int) (now - animationStartTime);
			float x = Interpolation.remap(0, 180, timeElapsed, 0, 1);
			
			if (x >= 1) {
				handleX = animationEndX;
				handleY = animationEndY;
				handleAlpha = animationEndAlpha;
				animationStartTime = 0;
			} else {
				float ix = interpolator.getInterpolation(x);
				handleX = Interpolation.remap(0, 1, ix, animationStartX, animationEndX);
				handleY = Interpolation.remap(0, 1, ix, animationStartY, animationEndY);
				handleAlpha = Interpolation.remap(0, 1, ix, animationStartAlpha, animationEndAlpha);
				invalidate();
			}
		}
		
		// The handle fades in and out by size: the circle radius and the icon scale are both
		// multiplied by the alpha value.
		if (handleAlpha > 0) {
			int circleColor = handleActive ? accentColorLight : accentColor;
			circlePaint.setColor(circleColor);
			float drawRadius = handleRadius * handleAlpha;
			canvas.drawCircle(handleX, handleY, drawRadius, circlePaint);
			
			matrix.reset();
			matrix.postTranslate(-handleIcon.getWidth() / 2, -handleIcon.getHeight() / 2);
			matrix.postScale(handleAlpha, handleAlpha);
			matrix.postTranslate(handleX, handleY);
			canvas.drawBitmap(handleIcon, matrix, null);
		}

		canvas.restore();
	}

	/**
	 * Holds the current dash phase and the selected hole's corner rounding, so both can be applied
	 * to the selection outline.
	 */
	private static class PathEffects {
		DashPathEffect dashEffect;
		CornerPathEffect cornerEffect;
		
		public PathEffects() {
			dashEffect = null;
			cornerEffect = null;
		}
		
		public void setDashEffect(DashPathEffect e) {
			this.dashEffect = e;
		}
		public void setCornerEffect(CornerPathEffect cornerPathEffect) {
			this.cornerEffect = cornerPathEffect;
		}
		
		/**
		 * A ComposePathEffect applies the inner effect first, so the corners are rounded before
		 * the dash pattern is laid over the path.
		 */
		public PathEffect combined() {
			if (cornerEffect != null && dashEffect != null) {
				return new ComposePathEffect(dashEffect, cornerEffect);
			} else if (dashEffect != null) {
				return dashEffect;
			} else if (cornerEffect != null) {
				return cornerEffect;
			}
			return null;
		}
	}
	
	/** Returns the given scale on both axes, negated on the axis the image is mirrored on. */
	private PointF mirrorPoint(float scale, Image image) {
		float mx = scale;
		float my = scale;
		
		if (image.isMirrored()) {
			// At a natural rotation of 90 or 270 the image's axes are swapped on screen, so the
			// mirrored axis shows up as the vertical one.
			if (image.getNaturalRotate() == 90 || image.getNaturalRotate() == 270) {
				my *= -1;
			} else {
				mx *= -1;
			}
		}
		
		return new PointF(mx, my);
	}
	
	/**
	 * While a handle is being dragged, only that handle is drawn, at 0.7 of handleSize instead of
	 * 0.5. A horizontal handle is two chevrons either side of a bar: with a 48 px handleSize, the
	 * idle bar is 12 px wide and 48 px tall.
	 */
	private void drawHoleHandle(Canvas canvas, HoleHandle hh, boolean active) {
		if (draggedHandleIndex != -1 && !active) {
			return;
		}
		
		float hsx = handleSize * (active ? 0.7f : 0.5f);
		float x = hh.x;
		float y = hh.y;

		Path path = handlePath;
		
		path.reset();
		if (hh.horizontal) {
			path.moveTo(x - hsx * 0.25f, y - hsx * 0.75f);
			path.lineTo(x - hsx * 0.75f, y);
			path.lineTo(x - hsx * 0.25f, y + hsx * 0.75f);
			path.moveTo(x + hsx * 0.25f, y - hsx * 0.75f);
			path.lineTo(x + hsx * 0.75f, y);
			path.lineTo(x + hsx * 0.25f, y + hsx * 0.75f);
			handleRect.set(x - hsx * 0.25f, y - hsx, x + hsx * 0.25f, y + hsx);
		} else {
			path.moveTo(x - hsx * 0.75f, y - hsx * 0.25f);
			path.lineTo(x, y - hsx * 0.75f);
			path.lineTo(x + hsx * 0.75f, y - hsx * 0.25f);
			path.moveTo(x - hsx * 0.75f, y + hsx * 0.25f);
			path.lineTo(x, y + hsx * 0.75f);
			path.lineTo(x + hsx * 0.75f, y + hsx * 0.25f);
			handleRect.set(x - hsx, y - hsx * 0.25f, x + hsx, y + hsx * 0.25f);
		}

		// The chevrons are stroked while the bar is filled, so the style is switched between the
		// two passes and left as fill and stroke afterwards.
		handleStrokePaint.setStyle(Style.STROKE);
		canvas.drawPath(path, handleOutlinePaint);
		canvas.drawPath(path, handleStrokePaint);
		
		handleStrokePaint.setStyle(Style.FILL_AND_STROKE);
		path.reset();
		path.addRoundRect(handleRect, hsx * 0.1f, hsx * 0.1f, Direction.CW);
		canvas.drawPath(path, handleOutlinePaint);
		canvas.drawPath(path, handleStrokePaint);
	}
	
	/**
	 * Builds a timeline from a copy of the current collage. The clip sources read collageBitmap,
	 * frameBitmap and the item bitmaps only when provide is called, so they return whatever is
	 * cached at that time.
	 */
	TimelineBuilder createVideoRenderer() {		
		MovieRenderer mr = new MovieRenderer(getContext());
		MovieRenderer.ClipSource cr = new MovieRenderer.ClipSource() {

			@Override
			public BitmapProvider getIntroClip() {
				LazyBitmapSource.BitmapSupplier bp = new LazyBitmapSource.BitmapSupplier() {
					@Override
					public Bitmap provide() {
						return collageBitmap;
					}
				};
				return new LazyBitmapSource(bp);
			}

			@Override
			public BitmapProvider getOutroClip() {
				LazyBitmapSource.BitmapSupplier bp = new LazyBitmapSource.BitmapSupplier() {
					@Override
					public Bitmap provide() {
						return frameBitmap;
					}
				};
				return new LazyBitmapSource(bp);
			}

			@Override
			public BitmapProvider getClipAt(int index) {
				// The CollageImage is captured when the clip is requested; a later change to the
				// list does not affect this supplier, but a new render of that item does.
				final CollageImage ci = holeImages.get(index);
				LazyBitmapSource.BitmapSupplier bp = new LazyBitmapSource.BitmapSupplier() {
					@Override
					public Bitmap provide() {
						if (ci == null) {
							return null;
						}
						return ci.bitmap;
					}
				};
				return new LazyBitmapSource(bp);
			}

			@Override
			public BitmapProvider getTransitionAt(int index) {
				final CollageImage ci = floatingImages.get(index);
				LazyBitmapSource.BitmapSupplier bp = new LazyBitmapSource.BitmapSupplier() {
					@Override
					public Bitmap provide() {
						if (ci == null) {
							return null;
						}
						return ci.bitmap;
					}
				};
				return new LazyBitmapSource(bp);
			}
			
		};
		
		// getCollage also clears the crops of the hole images in the editor.
		return mr.renderMovie(getCollage(), editorActivity.getDocumentId(), cr, shapeProvider, frameProvider, layoutProvider, soundProvider);
	}
    
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		final int action = e.getActionMasked();
		// With touches ignored, only a press resets the image menu, and the event gets the default
		// View handling.
		if (ignoreTouchEvents) {
			if (action == MotionEvent.ACTION_DOWN) {
				editorActivity.resetSelectedImageMenu();
			}
			return super.onTouchEvent(e);
		}

		float x = e.getX();
		float y = e.getY();
		
		if (action == MotionEvent.ACTION_DOWN) {
			touchDownX = x - collageRect.left;
			touchDownY = y - collageRect.top;
			
			if (touchDownX < 0 || touchDownY < 0 
					|| touchDownX > collageRect.width() || touchDownY > collageRect.height()) {
				touchDownX = -1;
			}
	
			// The handle is tested against a square of side 2 * handleRadius around its centre,
			// and only while something is selected.
			if ((selectedHoleIndex >= 0 || selectedFloatingIndex >= 0) && 
					(    x >= (handleX - handleRadius)
					&& y >= (handleY - handleRadius)
					&& x <= (handleX + handleRadius)
					&& y <= (handleY + handleRadius)
				)) {

				playSoundEffect(android.view.SoundEffectConstants.CLICK);

				if (selectedHoleIndex >= 0) {
					editorActivity.showSelectedHoleImageMenu(holeImages.get(selectedHoleIndex).image, handleX - handleRadius, handleY - handleRadius, handleX + handleRadius, handleY + handleRadius);
				} else {
					editorActivity.showSelectedFloatingImageMenu(floatingImages.get(selectedFloatingIndex).image, handleX - handleRadius, handleY - handleRadius, handleX + handleRadius, handleY + handleRadius);
				}
			}
			findHandleAt(x, y);
			if (!swapMode) {
				editorActivity.hideAllPalettes();
			}
			
			if (gestureActive) {
				// Just finished gesture
				gestureActive = false;
				animateToSelection();
			}
		}
		boolean handled = true;
		// In swap mode the detector is not fed and the event counts as handled, so lift events
		// still arrive.
		if (!swapMode) {
			handled = gestureDetector.onTouchEvent(e);
		}
		
		if (action == MotionEvent.ACTION_UP) {
			// The order of the branches matters: a handle drag ends before the gesture check, and
			// only a lift that was neither a gesture nor in swap mode counts as a selecting tap.
			if (draggedHandleIndex  > -1) {
				draggedHandleIndex = -1; 
			} else if (gestureActive) {
				updateSelectionHandles();
				if (selectedFloatingIndex >= 0 || selectedHoleIndex >= 0) {
					animateToSelection();
				}
				// A finished move, scale or rotate is recorded as one undo step when the finger
				// lifts.
				saveUndoState();
			} else if (swapMode) {
				findTouchedIndex(touchDownX, touchDownY);
				
				// Tapping the selected hole again just closes the palettes; tapping another hole
				// swaps the two images.
				if (touchedHoleIndex >= 0) {
					if (touchedHoleIndex == selectedHoleIndex) {
						editorActivity.hideAllPalettes();
					} else {
						playSoundEffect(android.view.SoundEffectConstants.CLICK);
						swapHoleWith(touchedHoleIndex);
					}
				}
			} else {
				int oldSelectedHoleIndex = selectedHoleIndex;
	
				int oldSelectedFloatingIndex = selectedFloatingIndex;
				// The previous floating item is kept as an object, not an index, because
				// selectFloatingImage may reorder the list.
				CollageImage prevFloating = oldSelectedFloatingIndex < 0 ? null : floatingImages.get(oldSelectedFloatingIndex);
				selectAt(touchDownX, touchDownY);
				CollageImage newFloating = selectedFloatingIndex >= 0 ? floatingImages.get(selectedFloatingIndex) : null;
				// Tapping the item that is already selected, or empty space when nothing was
				// selected, clears the selection; a new selection brings the handle in, and moving
				// from a selection to nothing fades it out.
				if (selectedHoleIndex == oldSelectedHoleIndex && newFloating == prevFloating) {
					clearSelection();
				} else if (selectedFloatingIndex >= 0 || selectedHoleIndex >= 0) {
					animateToSelection();
				} else {
					animateToDeselection();
				}
			}
			gestureActive = false;
			invalidate();
		}
		
		return handled;
	}

	/**
	 * Picks the first existing handle of the selected hole within handleSize of the touch, records
	 * the holes that share that edge, and hides the menu handle for the drag.
	 */
	private void findHandleAt(float x, float y) {
		// maybe it's a handle
		draggedHandleIndex = -1;
		if (selectedHoleIndex < 0) {
			return;
		}
		for (int i=0; i < holeHandles.length; i++) {
			HoleHandle hh = holeHandles[i];
			if (hh != null) {
				if (Point2.distance(x, y, hh.x, hh.y) <= handleSize) {
					draggedHandleIndex = i;
					hh.affectedHoles = CollageRenderer.findOverlappingHoles(
							layout.getHoles(), selectedHoleIndex, hh.edgeX, hh.edgeY);
					animateToDeselection();
					return;
				}
			}
		}		
	}
	
	/**
	 * Splits the flat mask index: values below the hole count are holes, and the rest are floating
	 * images offset by that count. For example, with 3 holes, index 4 is floating image 1.
	 */
	private void findTouchedIndex(float x, float y) {
		touchedHoleIndex = -1;
		touchedFloatingIndex = -1;
		int index = hitTestIndex(x, y);
		if (index >= 0) {
			if (index < layout.getHoles().size()) {
				touchedHoleIndex = index;
			} else {
				touchedFloatingIndex = index - layout.getHoles().size();
			}
		}
	}
	
	/**
	 * Selects whatever the mask shows at the given collage-relative point. For a hole, it builds
	 * the outline, decodes an overlay bitmap and a mask-only hole bitmap, and records the image's
	 * start transform.
	 */
	private void selectAt(float x, float y) {
		findTouchedIndex(x, y);
		
		// This call also sets the hole index to -1. The hole check then compares against -1, so
		// moving from a floating image to a hole still selects the hole.
		if (touchedFloatingIndex != selectedFloatingIndex) {
			selectFloatingImage(touchedFloatingIndex);
		}
		if (touchedHoleIndex != selectedHoleIndex) {
			selectedHoleIndex = touchedHoleIndex;
			if (selectedHoleIndex >= 0) {
				Hole hole = layout.getHoles().get(selectedHoleIndex);
				CollageImage ci = holeImages.get(selectedHoleIndex);
				Image image = ci.image;

				collageRenderer.buildHolePath(hole, background, collageRect.width(), marginFactor, areaShrinkFactor, selectionPath, collageRect.left, collageRect.top, shapeProvider, frameProvider);
				selectedHole = layout.getHoles().get(selectedHoleIndex);
				float shrink = collageRenderer.getBackgroundShrinkFactor(background, shapeProvider, frameProvider);
				// Width the image fills on screen: its width ratio times the collage width,
				// background shrink and hole width.
				float targetWidth = image.getWidthRatio() * collageRect.width() * shrink * hole.getWidth();
				
				// Decodes the selected image, drawn over its hole while it is being transformed
				String path = image.getEffectivePath();
				selectedBitmap = StickerBitmaps.decodeBitmap(getContext(), path, (int) targetWidth, 0.4f, getDocumentFilesPath(), stickerResolver);
				if (selectedBitmap != null) {
					captureSelectedImageState(image, targetWidth, getHoleMarginScale(hole) * (1 - areaShrinkFactor));
				}
				
				CornerPathEffect cornerPathEffect = null;
				// A hole described by a single value is a circle and gets no corner rounding on
				// its outline.
				if (hole.getPoints().length > 1) {
					float shrinkedHoleSize = shrink * (1 - areaShrinkFactor);
					float cornerRadius = CollageRenderer.getCornerRadius(image, collageRect.width() * shrinkedHoleSize, roundCornerFactor);
					cornerPathEffect = new CornerPathEffect(cornerRadius);
				}
				pathEffects.setCornerEffect(cornerPathEffect);

				holeBitmap = collageRenderer.renderImageInHoleMaskOnly(getContext(), background.getShapeId(), background.getFrameId(),
						ci.image, hole, (int) (collageRect.width() * density), (int) (collageRect.height() * density),
						borderWidthRatio, borderColor, roundCornerFactor, 
						getDocumentFilesPath(),
						shapeProvider, frameProvider, stickerResolver);
			}
		}
		
		// Needs an attached view, because getHandler returns null otherwise; the blinker stops by
		// itself once nothing is selected.
		getHandler().post(selectionBlinker);
		updateSelectionHandles();
		updateHoleHandles();
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		if (visibility == View.VISIBLE) {
			Handler handler = getHandler();
			if (handler != null) {
				handler.post(selectionBlinker);
			}
		}
	}
	
	private float getHoleMarginScale(Hole hole) {
		return CollageRenderer.getMarginScale(hole, marginFactor);
	}
	
	/**
	 * Pairs holes 0 and 1: a selection of 0 targets 1 and the other way round. Any other selection
	 * gives a negative index, which swapHoleWith rejects.
	 */
	void swapSelectedHoles() {
		touchedHoleIndex = 1 - selectedHoleIndex;
		swapHoleWith(touchedHoleIndex);
	}
	
	/**
	 * The guard checks touchedHoleIndex while the swap uses i; both callers pass touchedHoleIndex
	 * as i. Both holes are rendered again with a mask-only placeholder first, and one undo step is
	 * recorded.
	 */
	private void swapHoleWith(int i) {
		if (touchedHoleIndex < 0 || selectedHoleIndex < 0 
				|| touchedHoleIndex >= holeImages.size() 
				|| selectedHoleIndex >= holeImages.size()
				|| selectedHoleIndex == touchedHoleIndex) {
			return;
		}
		
		CollageImage ci1 = holeImages.get(selectedHoleIndex);
		CollageImage ci2 = holeImages.get(i);
		holeImages.set(selectedHoleIndex, ci2);
		holeImages.set(i, ci1);

		submitHoleRender(selectedHoleIndex, true);
		submitHoleRender(i, true);
		
		saveUndoState();
		
		clearSelection();
		editorActivity.hideAllPalettes();
	}
	
	/**
	 * Every 200 ms it picks the next dash pattern from the clock and posts itself again, as long
	 * as something is selected and the view is shown.
	 */
	private Runnable selectionBlinker = new Runnable() {
		
		@Override
		public void run() {
			if (!EditorView.this.isShown()) {
				return;
			}
			
			if (selectedHoleIndex >= 0 || selectedFloatingIndex >= 0) {
				// The phase cycles through the patterns once per 200 * 4 = 800 ms; for example, a
				// time of 450 ms into the cycle gives phase 2.
				int phase = ((int) (System.currentTimeMillis() % (200 * dashEffects.length))) / 200;
				pathEffects.setDashEffect(dashEffects[phase]);
				invalidate();
				
				Handler handler = getHandler();
				// Removing pending callbacks first keeps only one blink loop running when the
				// blinker is posted from several places.
				handler.removeCallbacks(selectionBlinker);
				handler.postDelayed(selectionBlinker, 200);
			}
		}
	};
	
	/**
	 * Only computes where the menu handle should go, as animationEndX and animationEndY; it does
	 * not move the handle. Callers start animateToSelection afterwards.
	 */
	private void updateSelectionHandles() {
		float ax = 0;
		float ay = 0;
		float shrinkFactor = collageRenderer.getBackgroundShrinkFactor(background, shapeProvider, frameProvider) * (1 - areaShrinkFactor);
		
		if (selectedHoleIndex >= 0) {
	
			Hole hole = layout.getHoles().get(selectedHoleIndex);
	
			float hw = collageRect.width() * shrinkFactor;
			float dx = collageRect.width() * (1f - shrinkFactor) / 2f;
			// The collage is square, so the vertical offset uses the width just as the horizontal
			// one does.
			float dy = collageRect.width() * (1f - shrinkFactor) / 2f;
			float[] points = hole.getAdjustedPoints(hw);
			float marginScale = getHoleMarginScale(hole);
			List<Float> borderPoints = new ArrayList<Float>();

			if (points.length == 1) {
				// For circles, adding the points on the inner diagonals
				float cx = hole.getAdjustedCenterX(hw);
				float cy = hole.getAdjustedCenterY(hw);
				float radius = points[0] * marginScale;
				// The corner points sit on the diagonals at radius / sqrt(2) from the centre; for
				// example, a radius of 100 gives 70.7.
				float diagonalOffset = (float) Math.sqrt((radius * radius) / 2);
				borderPoints.add(cx + diagonalOffset);
				borderPoints.add(cy - diagonalOffset);
				borderPoints.add(cx - diagonalOffset);
				borderPoints.add(cy - diagonalOffset);
				borderPoints.add(cx - diagonalOffset);
				borderPoints.add(cy + diagonalOffset);
				borderPoints.add(cx + diagonalOffset);
				borderPoints.add(cy + diagonalOffset);
			} else if (points.length == 2) {
				// Rectangle given by its half width and height
				float rx = points[0] * marginScale;
				float ry = points[1] * marginScale;
				float cx = hole.getAdjustedCenterX(hw);
				float cy = hole.getAdjustedCenterY(hw);
				borderPoints.add(cx + rx);
				borderPoints.add(cy - ry);
				borderPoints.add(cx - rx);
				borderPoints.add(cy - ry);
				borderPoints.add(cx + rx);
				borderPoints.add(cy + ry);
				borderPoints.add(cx - rx);
				borderPoints.add(cy + ry);
			} else {
				// For any other polygon, adding all vertices, relative to the
				// hole radius
				float cx = hole.getAdjustedCenterX(hw);
				float cy = hole.getAdjustedCenterY(hw);
				
				for (int z = 0; z < points.length; z += 2) {
					float x = points[z];
					float y = points[z + 1];
					float adjX = cx + ((x - cx) * marginScale);
					float adjY = cy + ((y - cy) * marginScale);
					borderPoints.add(adjX);
					borderPoints.add(adjY);
				}
			}
			
			// Use the first point that leaves room for the handle inside the collage,
			// falling back to the first point
			float centerX = borderPoints.get(0);
			float centerY = borderPoints.get(1);
			
			// A point is accepted only if a full handle radius fits between it and every collage
			// edge; the points are in hole-area coordinates, before the offset is added.
			for (int z = 0; z < borderPoints.size(); z += 2) {
				float px = borderPoints.get(z);
				float py = borderPoints.get(z + 1);
				if (px >= handleRadius && px < collageRect.width() - handleRadius 
						&& py >= handleRadius && py < collageRect.height() - handleRadius) {
					centerX = px;
					centerY = py;
					break;
				}
				
			}
			
			ax = collageRect.left + dx + centerX;
			ay = collageRect.top + dy + centerY;
		} else if (selectedFloatingIndex >= 0) {
			// Maps the corners of a unit square through the selected image's scale, rotation and
			// centre, and uses the first corner whose handle fits inside collageRect.
			matrix.reset();
			if (selectedBitmap != null) {
				matrix.postScale(selectedScale * selectedBitmap.getWidth() * shrinkFactor, selectedScale * selectedBitmap.getHeight() * shrinkFactor);
			} 
			matrix.postRotate(selectedRotation);
			matrix.postTranslate(selectedX, selectedY);
			
			float coords[] = new float[] {0.5f, 0.5f, 0.5f, -0.5f, -0.5f, -0.5f, -0.5f, 0.5f };
			matrix.mapPoints(coords);
			
			ax = coords[0];
			ay = coords[1];
			
			for (int z=0; z < coords.length; z+=2) {
				float px = coords[z];
				float py = coords[z + 1];
				if (px >= collageRect.left + handleRadius && px < collageRect.right - handleRadius
						&& py >= collageRect.top + handleRadius && py < collageRect.bottom - handleRadius) {
					ax = px;
					ay = py;
					break;
				}
			}
		}
		// Clamping keeps the whole handle circle inside the collage, even when no candidate point
		// fitted.
		animationEndX = Interpolation.clamp(ax, collageRect.left + handleRadius, collageRect.right - handleRadius);
		animationEndY = Interpolation.clamp(ay, collageRect.top + handleRadius, collageRect.bottom - handleRadius);
	}

	/**
	 * Expects updateSelectionHandles to have set the end position. A hidden handle appears at the
	 * target, growing in place, while a visible one slides there from where it is.
	 */
	private void animateToSelection() {
		animationStartAlpha = handleAlpha;
		animationEndAlpha = 1;
		if (handleAlpha == 0) {
			// Teleport to destination position directly
			animationStartX = animationEndX;
			animationStartY = animationEndY;
		} else {
			// Animate from current position to new selection's position 
			animationStartX = handleX;
			animationStartY = handleY;
		}

		handleActive = false;
		animationStartTime = System.currentTimeMillis();
		invalidate();
	}
	
	/**
	 * Fades the handle out where it stands; it does nothing when the handle is already hidden.
	 */
	private void animateToDeselection() {
		if (handleAlpha > 0) {
			handleActive = false;
			animationStartX = animationEndX = handleX;
			animationStartY = animationEndY = handleY;
			animationStartAlpha = handleAlpha;
			animationEndAlpha = 0;
			animationStartTime = System.currentTimeMillis();
			invalidate();
		}	
	}
		
	/**
	 * Passing -1 clears the selection of both kinds. Otherwise, it brings the image to the top of
	 * its layer and copies its transform into the selection fields.
	 */
	private void selectFloatingImage(int index) {
		selectedFloatingIndex = index;
		selectedHole = null;
		selectedHoleIndex = -1;
		pathEffects.setCornerEffect(null);
		if (selectedFloatingIndex >= 0) {
			// Removing the image and adding it back at the end before the stable sort puts it
			// above other images of the same layer. That changes palette indexes, so the hit mask
			// is marked dirty.
			CollageImage ci = floatingImages.remove(selectedFloatingIndex);
			Image image = ci.image;
			floatingImages.add(ci);
            sortFloatingImages();
			collageDirty = true;

			selectedFloatingIndex = floatingImages.indexOf(ci);
			selectedBitmap = ci.bitmap;
			// Without a bitmap yet, the selection fields keep their old values; onDraw then skips
			// the live drawing of this image until it is selected again.
			if (selectedBitmap != null) {
				setSelectedImageGeometry(image, selectedBitmap);
				selectedScale = collageRect.width() * image.getWidthRatio() / selectedBitmap.getWidth();
				selectedRotation = image.getRotate();
				selectedX = collageRect.width() * image.getCenterXRatio() + collageRect.left;
				selectedY = collageRect.height() * image.getCenterYRatio() + collageRect.top;
			}
		}
	}
	
	private void setSelectedImageGeometry(Image image, Bitmap bm) {
		float seWidth = image.getWidthRatio() * collageRect.width();
		float seHeight = bm.getHeight() * seWidth / bm.getWidth();
		setSelectionPath(seWidth, seHeight, image.getRotate(), 
				collageRect.left + image.getCenterXRatio() * collageRect.width(), 
				collageRect.top + image.getCenterYRatio() * collageRect.height());
	}

	/**
	 * Builds a unit square around the origin and maps it through scale, rotation and translation.
	 * For example, 400 by 300 with no rotation at (500, 500) gives corners from (300, 350) to
	 * (700, 650).
	 */
	private void setSelectionPath(float width, float height, float rotation, float translateX, float translateY) {
		selectionPath.reset();
		selectionPath.moveTo(-0.5f, -0.5f);
		selectionPath.lineTo(0.5f, -0.5f);
		selectionPath.lineTo(0.5f, 0.5f);
		selectionPath.lineTo(-0.5f, 0.5f);
		selectionPath.close();
		
		matrix.reset();
		matrix.postScale(width, height);
		matrix.postRotate(rotation);
		matrix.postTranslate(translateX, translateY);
		selectionPath.transform(matrix);
	}

	/**
	 * Rebuilds the edge handles of the selected hole, only for layouts that allow per-hole
	 * overrides. The first two adjusted point values are taken as the hole's half width and
	 * height.
	 */
	private void updateHoleHandles() {
		Arrays.fill(holeHandles, null);
		if (selectedHoleIndex < 0 
				|| !layout.supportsHoleOverrides()) {
			return;
		}
		
		Hole hole = layout.getHoles().get(selectedHoleIndex);
		float shrinkFactor = collageRenderer.getBackgroundShrinkFactor(background, shapeProvider, frameProvider) * (1 - areaShrinkFactor);

		float hw = collageRect.width() * shrinkFactor;
		float dx = collageRect.width() * (1f - shrinkFactor) / 2f;
		float dy = collageRect.width() * (1f - shrinkFactor) / 2f;
		float[] points = hole.getAdjustedPoints(hw);

		float marginScale = getHoleMarginScale(hole);
		float holeRadiusX = points[0] * marginScale;
		float holeRadiusY = points[1] * marginScale;
		float cx = hole.getAdjustedCenterX(hw);
		float cy = hole.getAdjustedCenterY(hw);
		
		// Handles are only added on sides that are away from the collage edge
		float leftSpace = cx - points[0];
		float handleSpaceThreshold = hw * 0.10f;
		// A side gets a handle when it is more than 10% of the hole area from the collage edge.
		// For example, with hw = 1000, cx = 300 and a half width of 150, the left side is 150 in
		// and the right side ends at 450, below 900, so both get handles.
		if (leftSpace > handleSpaceThreshold) {
			// edgeX and edgeY are in the hole's own coordinates and mark the edge being moved; -1
			// marks the axis the handle does not move.
			holeHandles[0] = new HoleHandle(collageRect.left + dx + cx - holeRadiusX, collageRect.top + dy + cy, hole.getCenterX() - (hole.getWidth() / 2), -1, true); 
		}
		
		float topSpace = cy - points[1];
		if (topSpace > handleSpaceThreshold) {
			holeHandles[1] = new HoleHandle(collageRect.left + dx + cx, collageRect.top + dy + cy - holeRadiusY, -1, hole.getCenterY() - (hole.getHeight() / 2), false);
		}
		
		float rightEdge = points[0] + cx;
		float maxEdge = hw * 0.9f;
		if (rightEdge < maxEdge) {
			holeHandles[2] = new HoleHandle(collageRect.left + dx + cx + holeRadiusX, collageRect.top + dy + cy, hole.getCenterX() + (hole.getWidth() / 2), -1, true); 
		}
		if (points[1] + cy < maxEdge) {
			holeHandles[3] = new HoleHandle(collageRect.left + dx + cx, collageRect.top + dy + cy + holeRadiusY, -1, hole.getCenterY() + (hole.getHeight() / 2), false);
		}
	}
	
	/**
	 * Same formulas as updateHoleHandles, but it moves the existing handles instead of choosing
	 * which sides get one, so a drag never adds or removes handles.
	 */
	private void updateHoleHandlePositions() {
		Hole hole = layout.getHoles().get(selectedHoleIndex);
		float shrinkFactor = collageRenderer.getBackgroundShrinkFactor(background, shapeProvider, frameProvider) * (1 - areaShrinkFactor);

		float hw = collageRect.width() * shrinkFactor;
		float dx = collageRect.width() * (1f - shrinkFactor) / 2f;
		float dy = collageRect.width() * (1f - shrinkFactor) / 2f;
		float[] points = hole.getAdjustedPoints(hw);

		float marginScale = getHoleMarginScale(hole);
		float holeRadiusX = points[0] * marginScale;
		float holeRadiusY = points[1] * marginScale;
		float cx = hole.getAdjustedCenterX(hw);
		float cy = hole.getAdjustedCenterY(hw);
		
		if (holeHandles[0] != null) { // left
			holeHandles[0].edgeX = hole.getCenterX() - (hole.getWidth() / 2);
			holeHandles[0].edgeY = -1;
			holeHandles[0].x = collageRect.left + dx + cx - holeRadiusX;
			holeHandles[0].y = collageRect.top + dy + cy; 
		}
		if (holeHandles[1] != null) { // top
			holeHandles[1].edgeX = -1;
			holeHandles[1].edgeY = hole.getCenterY() - (hole.getHeight() / 2);
			holeHandles[1].x = collageRect.left + dx + cx;
			holeHandles[1].y = collageRect.top + dy + cy - holeRadiusY;
		}
		if (holeHandles[2] != null) { // right
			holeHandles[2].edgeX = hole.getCenterX() + (hole.getWidth() / 2);
			holeHandles[2].edgeY = -1;
			holeHandles[2].x = collageRect.left + dx + cx + holeRadiusX;
			holeHandles[2].y = collageRect.top + dy + cy; 
		}
		if (holeHandles[3] != null) { // bottom
			holeHandles[3].edgeX = -1;
			holeHandles[3].edgeY = hole.getCenterY() + (hole.getHeight() / 2);
			holeHandles[3].x = collageRect.left + dx + cx;
			holeHandles[3].y = collageRect.top + dy + cy + holeRadiusY;
		}
	}
	
	/**
	 * Resets every selection index and the drag state, fades out the handle and closes the image
	 * menu; the overlay bitmaps are kept.
	 */
	void clearSelection() {
        draggedHandleIndex = -1;
		selectedFloatingIndex = -1;
		selectedHoleIndex = -1;
		animateToDeselection();
		invalidate();
		editorActivity.dismissSelectedImageMenu();
	}
	
	@Override
	public void onTransformStart(TransformGestureDetector d) {
		// A handle grabbed on touch down turns the gesture into an edge drag instead of moving the
		// image.
		if (draggedHandleIndex != -1 && holeHandles[draggedHandleIndex] != null) {
			dragHoleHandle(d);
		} else {
			// Has the user actually moved anything?
			final boolean activation = !gestureActive && !(
					d.getTranslateX() == 0 && 
					d.getTranslateY() == 0 && 
					d.getRotation() == 0 && 
					d.getScale() == 1);
			
			// The first non-identity transform starts the gesture, selecting the item under the
			// touch-down point if nothing was selected, and hides the menu handle while the item
			// moves.
			if (activation) {
				gestureActive = true;
				if (selectedHoleIndex < 0 && selectedFloatingIndex < 0) {
					selectAt(touchDownX, touchDownY);
				}
				animateToDeselection();
			}
		}
		
		invalidate();
	}

	/**
	 * Turns the handle's cumulative translation into a change since the last applied step, as a
	 * fraction of the hole area: for example, 20 px in an 800 px area is 0.025. It then moves the
	 * shared edge of every affected hole.
	 */
	private void dragHoleHandle(TransformGestureDetector d) {
		HoleHandle hh = holeHandles[draggedHandleIndex];

		// appliedHandleTranslation holds the translation already applied along the handle's axis. Only
		// moves of more than 0.05 px since then are applied.
		if ((hh.horizontal && Math.abs(d.getTranslateX() - appliedHandleTranslation) > 0.05f)
				|| (!hh.horizontal && Math.abs(d.getTranslateY() - appliedHandleTranslation) > 0.05f)) {
			float shrinkFactor = collageRenderer.getBackgroundShrinkFactor(background, shapeProvider, frameProvider) * (1 - areaShrinkFactor);
			float hw = collageRect.width() * shrinkFactor;
			float edgeX;
			float edgeY;
			float relDeltaX;
			float relDeltaY;
			if (hh.horizontal) {
				edgeX = hh.edgeX;
				edgeY = -1;
				relDeltaX = (d.getTranslateX() - appliedHandleTranslation) / hw;
				relDeltaY = -1; 
				appliedHandleTranslation = d.getTranslateX(); 
			} else {
				edgeX = -1;
				edgeY = hh.edgeY;
				relDeltaX = -1;
				relDeltaY = (d.getTranslateY() - appliedHandleTranslation) / hw;
				appliedHandleTranslation = d.getTranslateY(); 
			}

			// The unused axis is -1, so this returns only when the moving axis's change is exactly
			// zero.
			if (relDeltaX == 0 || relDeltaY == 0) {
				return;
			}
			Map<Integer, Hole> changedHoles = new HashMap<Integer, Hole>();
			
			// The layout is cloned before its holes are replaced, so undo snapshots that hold the
			// previous Layout reference stay unchanged.
			if (CollageRenderer.collectClampedHoles(layout.getHoles(), hh.affectedHoles, changedHoles, edgeX, relDeltaX, edgeY, relDeltaY)) {
				layout = layout.clone();
				for (Integer i : changedHoles.keySet()) {
					layout.getHoles().set(i.intValue(), changedHoles.get(i));
				}
				updateHoleHandlePositions();
				updateHoleBitmaps(true);
			}
		}
	}

	@Override
	public void onTransformEnd(TransformGestureDetector d) {
		// At the end of an edge drag, it records the new layout, renders the affected holes again,
		// rebuilds the hit mask and re-captures the selected image's transform for the changed
		// hole size.
		if (draggedHandleIndex != -1) {
			appliedHandleTranslation = 0;
			saveUndoState();
			updateHoleBitmaps(false);
			collageDirty = true;
			updateSelectionHandles();

			if (selectedBitmap != null) {
                Hole hole = layout.getHoles().get(selectedHoleIndex);
                Image image = holeImages.get(selectedHoleIndex).image;
                selectedHole = layout.getHoles().get(selectedHoleIndex);
                float shrinkFactor = collageRenderer.getBackgroundShrinkFactor(background, shapeProvider, frameProvider);
                float targetWidth = image.getWidthRatio() * collageRect.width() * shrinkFactor * hole.getWidth();
                captureSelectedImageState(image, targetWidth, getHoleMarginScale(hole) * (1 - areaShrinkFactor));
            }
			animateToSelection();
			return;
		} else if (selectedBitmap == null) {
			return;
		}
		
		float dx = d.getTranslateX();
    	float dy = d.getTranslateY();
    	float scale = d.getScale();
    	float dr = d.getRotation();
    	// An identity transform leaves everything as it was and records nothing.
    	if (dx == 0 && dy == 0 && scale == 1 && dr == 0) {
    		return;
    	}
    	
    	selectedScale *= scale;
    	selectedRotation = d.snapRotation(selectedRotation);
    	if (selectedHoleIndex >= 0 && draggedHandleIndex == -1) {
    		CollageImage ci = holeImages.get(selectedHoleIndex);
			matrix.reset();
			// The screen movement is rotated into the image's own frame and divided by its
			// mirrored scale. Dragging right then moves the visible point left in bitmap pixels:
			// for example, dx = 50 at scale 0.5 with no rotation lowers selectedX by 100.
			matrix.postRotate(-selectedRotation);

            float[] realDelta = new float[] { dx, dy };

			matrix.mapVectors(realDelta);
            PointF sp = mirrorPoint(selectedScale, ci.image);

            selectedX -= realDelta[0] / sp.x;
			selectedY -= realDelta[1] / sp.y;
			
    		Hole hole = layout.getHoles().get(selectedHoleIndex);

            applyHoleImageTransform(ci.image, scale, hole, selectedX, selectedY, selectedScale, selectedRotation);
			submitHoleRender(selectedHoleIndex, true);
    	} else if (selectedFloatingIndex >= 0) {
			selectedX += dx;
			selectedY += dy;
			CollageImage ci = floatingImages.get(selectedFloatingIndex);
			Image image = ci.image;
			// Centres may leave the collage by up to 30% on any side, so an image can hang mostly
			// off the edge.
			final float min = -0.30f;
			final float max = 1.30f;
			image.setRotate(selectedRotation);
			image.setCenterXRatio(Interpolation.clamp((selectedX - collageRect.left) / collageRect.width(), min, max));
			image.setCenterYRatio(Interpolation.clamp((selectedY - collageRect.top) / collageRect.height(), min, max));
			
			// Only a scale change renders a new bitmap, on the calling thread, sized for the new
			// width; a move or rotation reuses the old bitmap.
			if (scale != 1) {
				image.setWidthRatio((selectedBitmap.getWidth() * selectedScale) / collageRect.width(), true);
				// Render new (zoomed) image bitmap
				ci.bitmap = collageRenderer.renderFloatingImage(getContext(), ci.image,
						(int) (collageRect.width() * density),
						(int) (collageRect.height() * density),
						roundCornerFactor,
						getDocumentFilesPath(),
						stickerResolver); 
			}
			
			setSelectedImageGeometry(image, selectedBitmap);
			collageDirty = true;
    	}
    	invalidate();
	}

    /**
     * Stores the centre as a ratio of the decoded bitmap's size. On a scale change, the width
     * ratio is the drawn width divided by hole width, margin scale and the size of the shrunken
     * hole area.
     */
    private void applyHoleImageTransform(Image image, float gestureScale, Hole hole, float cx, float cy, float imageScale, float rotation) {
        image.setCenterXRatio(cx / selectedBitmap.getWidth());
        image.setCenterYRatio(cy / selectedBitmap.getHeight());

        if (gestureScale != 1) {
            float widthRatio = (selectedBitmap.getWidth() * imageScale) / hole.getWidth() / getHoleMarginScale(hole);
            float shrinkFactor = collageRenderer.getBackgroundShrinkFactor(background, shapeProvider, frameProvider) * (1 - areaShrinkFactor);
            image.setWidthRatio(widthRatio / (collageRect.width() * shrinkFactor), true);
        }

        image.setRotate(rotation, true);
    }

    /**
     * Opposite of applyHoleImageTransform: the scale fits the bitmap to targetWidth, times the
     * hole size factor, and the centre ratios become bitmap pixels; for example, a centre ratio of
     * 0.5 on a 600 px bitmap gives 300.
     */
    private void captureSelectedImageState(Image image, float targetWidth, float holeSize) {
        float scaleX = targetWidth / selectedBitmap.getWidth();
        selectedScale = scaleX * holeSize;
        selectedRotation = image.getRotate();
        selectedX = image.getCenterXRatio() * selectedBitmap.getWidth();
        selectedY = image.getCenterYRatio() * selectedBitmap.getHeight();
    }
	
	/**
	 * Swap mode hides the menu handle; leaving it shows the handle again if something is still
	 * selected.
	 */
	void setSwapMode(boolean swapMode) {
		if (this.swapMode == swapMode) {
			return;
		}
		
		this.swapMode = swapMode;
		if (swapMode) {
			animateToDeselection();
		} else {
			if (selectedFloatingIndex >= 0 || selectedHoleIndex >= 0) {
				animateToSelection();
			}			
		}
		invalidate();
	}
	
	/** Paints every selectable item in its own palette color, so that hitTestIndex can read it back */
	private void drawHitTestMask() {
		hitTestPaint.setColor(Color.BLACK);
		int ww = hitTestBitmap.getWidth();
		int wh = hitTestBitmap.getHeight();
		hitTestCanvas.drawRect(0, 0, ww, wh, hitTestPaint);
		float shrinkFactor = collageRenderer.getBackgroundShrinkFactor(background, shapeProvider, frameProvider) * (1 - areaShrinkFactor);
		float hw = ww * shrinkFactor;

		float dx = ww * (1f - shrinkFactor) / 2f;
		float dy = (1f - shrinkFactor) * wh / 2f;

		int paletteIdx = 0;
		for (int i=0; i < holeImages.size(); i++) {
			if (paletteIdx >= PALETTE.length) {
				break;
			}
			// Each hole takes palette entry i, and each floating image takes entry holeCount + i,
			// in list order. Drawing later items over earlier ones makes the topmost one win where
			// they overlap.
			hitTestPaint.setColor(PALETTE[paletteIdx++]);
			Hole hole = layout.getHoles().get(i);
			hitTestPath.reset();
			float hx = hole.getAdjustedCenterX(hw) + dx;
			float hy = hole.getAdjustedCenterY(hw) + dy;
			
			float[] points = hole.getAdjustedPoints(hw);
			if (points.length == 1) { // single value means a circular hole
				float radius = points[0];
				hitTestPath.addCircle(hx, hy, radius, Direction.CW);
			} else if (points.length == 2) { // two values are the half width and height of a rectangle
				float rx = points[0];
				float ry = points[1];
				hitTestPath.moveTo(hx-rx, hy-ry);
				hitTestPath.lineTo(hx+rx, hy-ry);
				hitTestPath.lineTo(hx+rx, hy+ry);
				hitTestPath.lineTo(hx-rx, hy+ry);
				hitTestPath.close();
			} else {
				// Polygon vertices are already in hole-area coordinates, so only the area's offset
				// is added, not the hole centre.
				for (int v=0; v < points.length; v+=2) {
					if (v == 0) {
						hitTestPath.moveTo(points[v] + dx, points[v + 1] + dy);
					} else {
						hitTestPath.lineTo(points[v] + dx, points[v + 1] + dy);
					}
				}
				hitTestPath.close();
			}
			
			hitTestCanvas.drawPath(hitTestPath, hitTestPaint);
		}
		for (int i=0; i < floatingImages.size(); i++) {
			if (paletteIdx >= PALETTE.length) {
				break;
			}
			// The colour index advances before the unselectable check, so skipped images still use
			// their slot and later indexes stay aligned with list positions.
			hitTestPaint.setColor(PALETTE[paletteIdx++]);
			CollageImage ci = floatingImages.get(i);
			Image im = ci.image;
			if (im.hasTag("unselectable")) {
				continue;
			}
			
			Bitmap bm = ci.bitmap;
			
			float imgWidth = im.getWidthRatio() * ww;
			// An image without a bitmap yet is 1 px tall in the mask and so is nearly impossible
			// to hit.
			float imgHeight = bm == null ? 1 : bm.getHeight() * imgWidth / bm.getWidth();
						
			float pX = im.getCenterXRatio() * ww;
			float pY = im.getCenterYRatio() * wh;
			
			float halfWidth = imgWidth / 2f;
			float halfHeight = imgHeight / 2f;
			
			hitTestPath.reset();
			hitTestPath.moveTo(-halfWidth, -halfHeight);
			hitTestPath.lineTo(halfWidth, -halfHeight);
			hitTestPath.lineTo(halfWidth, halfHeight);
			hitTestPath.lineTo(-halfWidth, halfHeight);
			hitTestPath.close();
			
			matrix.reset();
			matrix.postRotate(im.getRotate());
			matrix.postTranslate(pX, pY);
			hitTestPath.transform(matrix);

			hitTestCanvas.drawPath(hitTestPath, hitTestPaint);
		}
	}
	
	/** Finds the index of the image the user pressed at the given coordinates
	 * @return the index, where indexes below the number of holes are images in holes, and 
	 * the rest are floating images; -1 if nothing was hit
	 */
	private int hitTestIndex(float x, float y) {
		if (x < 0 || y < 0) {
			return -1;
		}
		
		// Scales the collage-relative point down to the mask: for example, a 1000 px collage has a
		// 250 px mask, so x = 400 reads column 100.
		int rx = (int) (x * hitTestBitmap.getWidth() / collageRect.width());
		int ry = (int) (y * hitTestBitmap.getHeight() / collageRect.height());
		if (rx >= hitTestBitmap.getWidth() || ry >= hitTestBitmap.getHeight()) {
			return -1;
		}

		int pixel = hitTestBitmap.getPixel(rx, ry) & 0xffffff;
		int r = Color.red(pixel);
		int g = Color.green(pixel);
		int b = Color.blue(pixel);
		
		// Near-black is the mask's empty background. Otherwise, the first palette entry within 8
		// on every channel is returned; palette channels differ by at least 0x33, so no two
		// entries can both match.
		if (r < 4 && g < 4 && b < 4) {
			return -1;
		}
		
		for (int i=0; i < layout.getHoles().size() + floatingImages.size(); i++) {
			if (i >= PALETTE.length) {
				break;
			}
			int color = PALETTE[i];
			int tol = 8;
			
			if (Math.abs(r - Color.red(color)) < tol
					&& Math.abs(g - Color.green(color)) < tol
					&& Math.abs(b - Color.blue(color)) < tol) {
				return i;
			}
		}
		
		return -1;
	}
	
	
	/**
	 * Drops any redo steps, then pushes a snapshot of the whole model. Images and the background
	 * are cloned, but the layout is stored by reference, which is why layout edits clone it first.
	 */
	void saveUndoState() {
		while (undoStates.size() > undoPosition) {
			undoStates.remove(undoStates.size() - 1);
		}
		UndoState undoState = new UndoState();
		undoState.layout = layout;
		undoState.background = background.clone();
		undoState.marginFactor = marginFactor;
		undoState.areaShrinkFactor = areaShrinkFactor;
		undoState.roundCornerFactor = roundCornerFactor;
		undoState.borderWidthRatio = borderWidthRatio;
		undoState.borderColor = borderColor;
		for (CollageImage ci : holeImages) {
			undoState.holeImages.add(ci.image.clone());
		}
		for (CollageImage ci : floatingImages) {
			undoState.floatingImages.add(ci.image.clone());
		}
		undoState.soundId = soundId;
		undoState.animationId = animationId;
		undoState.fromTemplate = fromTemplate;
		
		long now = System.currentTimeMillis();
		// Snapshots less than 500 ms apart merge into the newer one, but never while only one
		// snapshot remains, so the base state from setCollage is kept.
		if (undoStates.size() > 1 && (now - undoStates.get(undoStates.size() - 1).timestamp) < 500) {
			// If it's been < 0.5 sec, replace the previous undo step
			undoStates.remove(undoStates.size() - 1);
		}
		undoStates.add(undoState);
		// After a push, the new snapshot is the current one; for example, three snapshots give a
		// position of 3.
		undoPosition = undoStates.size();
		
		if (undoListener != null) {
			undoListener.onUndoStackChanged();
		}
	}
	
	boolean canUndo() {
		return undoPosition > 1;
	}
	
	/**
	 * Steps back one snapshot. With snapshots [A, B, C] at position 3, undo moves to 2 and
	 * restores B, and redo then restores C and returns to 3.
	 */
	void undo() {
		if (undoPosition <= 1) return;
		
		undoPosition--;
		restoreUndoState(undoStates.get(undoPosition-1));
	}
	
	boolean canRedo() {
		return undoPosition < undoStates.size();
	}
	
	void redo() {
		if (undoPosition == undoStates.size()) return;
		
		UndoState undoState = undoStates.get(undoPosition);
		undoPosition++;
		restoreUndoState(undoState);
	}

	/**
	 * Rebuilds the model from a snapshot, cloning again so later edits cannot change the stored
	 * copies. It reuses existing bitmaps for images that compare equal.
	 */
	private void restoreUndoState(UndoState undoState) {
		background = undoState.background.clone();
		layout = undoState.layout;
		
		soundId = undoState.soundId;
        animationId = undoState.animationId;
		fromTemplate = undoState.fromTemplate;
		marginFactor = undoState.marginFactor;
		areaShrinkFactor = undoState.areaShrinkFactor;
		roundCornerFactor = undoState.roundCornerFactor;
		
		boolean borderChanged = borderWidthRatio != undoState.borderWidthRatio
                || borderColor != undoState.borderColor;
		
		borderWidthRatio = undoState.borderWidthRatio;
		borderColor = undoState.borderColor;

		List<CollageImage> oldHoleImages = new ArrayList<CollageImage>(holeImages);
		holeImages.clear();
		for (Image image : undoState.holeImages) {
			image = image.clone();
			Bitmap reuseBitmap = null;
			if (!borderChanged) { // If the border has changed, bitmaps must be re-rendered
				for (CollageImage ci : oldHoleImages) {
					if (ci.image.equals(image)) {
						reuseBitmap = ci.bitmap;
						break;
					}
				}
			}
			
			CollageImage ci = new CollageImage(image, reuseBitmap);
			holeImages.add(ci);
			// Hole images are always queued for a render; a reused bitmap just stays visible until
			// the new one arrives.
			submitHoleRender(holeImages.size() - 1, false);
		}
		
		List<CollageImage> oldFloatingImages = new ArrayList<CollageImage>(floatingImages);
		floatingImages.clear();
		for (Image image : undoState.floatingImages) {
			image = image.clone();
			Bitmap reuseBitmap = null;
			
			for (CollageImage ci : oldFloatingImages) {
				if (ci.image.equals(image)) {
					reuseBitmap = ci.bitmap;
					break;
				}
			}

			CollageImage ci = new CollageImage(image, reuseBitmap);
			floatingImages.add(ci);
			// Floating images with a reused bitmap skip the render, since their bitmap does not
			// depend on the border settings that can change.
			if (reuseBitmap == null) {
				submitImageRender(ci, false);
			}
		}
		
		collageDirty = true;
		collageBitmap = null;
		frameBitmap = null;
		invalidate();
		
		if (undoListener != null) {
			undoListener.onUndoStackChanged();
		}
	}	
	
	/**
	 * Pairs a model image with its latest rendered bitmap and the last hole render task queued for
	 * it. Worker threads write the bitmap, and the UI thread reads it.
	 */
	static class CollageImage {
		Image image;
		Bitmap bitmap;
		/**
		 * Lets submitHoleRender tell whether a queued task that has not started yet can cover a
		 * new request.
		 */
		HoleRenderTask renderTask = null;
		
		CollageImage(Image image) {
			this.image = image;
		}
		
		CollageImage(Image image, Bitmap bitmap) {
			this.image = image;
			this.bitmap = bitmap;
		}
	}

	/**
	 * Copy of everything undo restores; timestamp is set when the object is created and is used to
	 * merge quick edits.
	 */
	static class UndoState {
		Layout layout;
		Background background;
		float marginFactor, areaShrinkFactor, roundCornerFactor, borderWidthRatio;
		int borderColor;
		List<Image> holeImages = new ArrayList<Image>();
		List<Image> floatingImages = new ArrayList<Image>();
		String soundId;
		String animationId;
		boolean fromTemplate;
		long timestamp = System.currentTimeMillis();
	}

	/**
	 * Compares the current snapshot with the saved one by reference. At the base position there
	 * are no edits, so the state counts as unsaved only if a later snapshot had been marked saved.
	 */
	public boolean hasUnsavedUndoChange() {
		if (undoPosition > 1) {
			return undoStates.get(undoPosition - 1) != savedUndoState;
		} else {
			return savedUndoState != null;
		}
	}
	
	public void markUndoSaved() {
		if (undoPosition <= 1) {
			savedUndoState = null;
		} else {
			savedUndoState = undoStates.get(undoPosition-1);
		}
	}

	/**
	 * With disposeOldBitmap, the item shows nothing until the worker finishes; otherwise the old
	 * bitmap stays visible meanwhile.
	 */
	private void submitImageRender(CollageImage collageImage, boolean disposeOldBitmap) {
		if (disposeOldBitmap) {
			collageImage.bitmap = null;
		}
		
		renderExecutor.submit(new ImageRenderTask(getContext(), collageImage));
	}
	
	/**
	 * Runs on the render thread. It reads the image and collage size when it runs, not when it was
	 * queued, so the latest edits are rendered.
	 */
	private class ImageRenderTask implements Runnable {
		private Context context;
		private CollageImage collageImage;
		
		ImageRenderTask(Context context, CollageImage collageImage) {
			this.context = context;
			this.collageImage = collageImage;
		}
		
		@Override
		public void run() {
			collageImage.bitmap = collageRenderer.renderFloatingImage(
					context, collageImage.image, 
					(int) (collageRect.width() * density),
					(int) (collageRect.height() * density),
					roundCornerFactor,
					getDocumentFilesPath(),
					stickerResolver);

			// The bitmap's height feeds the hit mask, so the mask is marked dirty. postInvalidate
			// is used because this runs off the UI thread.
			collageDirty = true;
			EditorView.this.postInvalidate();
		}
	}

	private class HoleRenderTask implements Runnable {
		private Context context;
		private CollageImage collageImage;
		/**
		 * Set when the task starts and never cleared, so once started, the task cannot be reused
		 * for a later request.
		 */
		private volatile boolean running = false;
		private Hole hole;

		HoleRenderTask(Context context, CollageImage collageImage, Hole hole)
		{
			this.context = context;
			this.collageImage = collageImage;
			this.hole = hole;
		}
		@Override
		public void run() {
            running = true;
			collageImage.bitmap = collageRenderer.renderImageInHoleCached(context, background.getShapeId(), background.getFrameId(), collageImage.image,
                    hole, (int) (collageRect.width() * density), (int) (collageRect.height() * density),
					borderWidthRatio, borderColor, roundCornerFactor, getDocumentFilesPath(),
					shapeProvider, frameProvider, stickerResolver, bitmapCache, false);

            EditorView.this.postInvalidate();
		}
	}
	
	/**
	 * Optionally shows a quick mask-only placeholder, rendered on the calling thread, then queues
	 * a full render. A queued task for the same hole object that has not started yet is reused,
	 * since it reads the image's state only when it runs.
	 */
	private void submitHoleRender(int collageImageIndex, boolean clearOldBitmap) {
		CollageImage collageImage = holeImages.get(collageImageIndex);
		Hole hole = layout.getHoles().get(collageImageIndex);
		if (clearOldBitmap) {
			// Create a quick mask-only bitmap first
			collageImage.bitmap = collageRenderer.renderImageInHoleMaskOnly(
					getContext(), background.getShapeId(), background.getFrameId(),
					collageImage.image, hole,	(int) (collageRect.width() * density), (int) (collageRect.height() * density),
					borderWidthRatio, borderColor, roundCornerFactor, getDocumentFilesPath(),
					shapeProvider, frameProvider, stickerResolver);
		}
		HoleRenderTask prevTask = collageImage.renderTask;
		if (prevTask == null || prevTask.running || prevTask.hole != hole) {
			collageImage.renderTask = new HoleRenderTask(getContext(), collageImage, hole);
			renderExecutor.submit(collageImage.renderTask);
		}
	}
	
	/**
	 * Position of an edge handle on screen, the hole edge it moves in layout coordinates (-1 on
	 * the unused axis), its drag axis, and the holes that share that edge, filled in when the drag
	 * starts.
	 */
	private static class HoleHandle {
		public HoleHandle(float x, float y, float edgeX, float edgeY, boolean horizontal) {
			super();
			this.x = x;
			this.y = y;
			this.edgeX = edgeX;
			this.edgeY = edgeY;
			this.horizontal = horizontal;
		}
		public float x;
		public float y;
		public Set<Integer> affectedHoles;
		public float edgeX;
		public float edgeY;
		public boolean horizontal;
	}
	
	/**
	 * Called after every push and every undo or redo restore, so listeners can check canUndo and
	 * canRedo again.
	 */
	public static interface UndoListener {
		void onUndoStackChanged();
	}
}
