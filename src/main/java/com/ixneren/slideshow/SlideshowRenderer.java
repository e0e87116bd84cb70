package com.ixneren.slideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.WindowManager;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.AreaOfInterestCache;
import com.ixneren.common.android.ImageSizeCache;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.SvgPath;
import com.ixneren.common.android.VideoDurationReader;
import com.ixneren.common.android.media.ImageLoadError;
import com.ixneren.common.android.media.ImageResult;
import com.ixneren.common.android.media.model.AnimatedSticker;
import com.ixneren.common.android.media.model.Crop;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.media.model.ImageAreaOfInterest;
import com.ixneren.common.android.media.model.Sound;
import com.ixneren.common.android.video.AudioTrackObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.content.catalog.ContentItem;
import com.ixneren.content.packs.ContentPacks;
import com.ixneren.slideshow.effects.Overlay;
import com.ixneren.slideshow.effects.RenderContext;
import com.ixneren.slideshow.effects.SlideTransitions;
import com.ixneren.slideshow.effects2.TextEffect;
import com.ixneren.slideshow.effects2.TitleParams;
import com.ixneren.slideshow.effects2.TransitionRegistry;
import com.ixneren.slideshow.transition.CutTransition;
import com.ixneren.slideshow.model.Slide;
import com.ixneren.slideshow.model.SlideTitle;
import com.ixneren.slideshow.model.Slideshow;
import com.ixneren.slideshow.resources.ResourceIds;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;

public class SlideshowRenderer {
	private final static String logTag = "ah";


  /**
   * Computes the border stroke width in pixels for an image.
   *
   * <p>When a border width ratio is set, the ratio is multiplied by {@code canvasWidth}.
   * Otherwise type-0 images get a stroke of 0.8% of {@code canvasWidth} and all other
   * types get no stroke.
   *
   * @param image      the image whose stroke width is being computed
   * @param canvasWidth the canvas width in pixels
   * @return the stroke width in pixels (0 if no stroke should be drawn)
   */
  public static float computeBorderWidth(Image image, float canvasWidth) {
    if (image.hasBorderWidthRatio()) {
      return image.getBorderWidthRatio() * canvasWidth;
    }
    // no explicit ratio: only type-0 images get a default stroke
    if (image.getType() == Image.TYPE_PHOTO) {
      // Example: canvas 1080 gives 8.64 px.
      return canvasWidth * 0.008f;
    }
    return 0f;
  }

  /**
   * Resolves the border colour for an image, defaulting to opaque white when
   * no colour has been set.
   *
   * @param image the image whose border colour is being resolved
   * @return the ARGB colour to use when stroking the border
   */
  public static int resolveBorderColor(Image image) {
    if (image.hasBorderColor()) {
      return image.getBorderColor();
    }
    return Color.WHITE;
  }



  /**
   * Creates the outline path of a cropped image: the crop's general path, scaled to the
   * image width, optionally mirrored, rotated and moved to the image center on the canvas.
   *
   * @param imageAttributes the image's placement and crop description
   * @param canvasWidth  canvas width in pixels
   * @param canvasHeight canvas height in pixels
   */
  public static Path createCropPath(Image imageAttributes, float canvasWidth, float canvasHeight) {
    Path result = new Path();
    buildCropPath(imageAttributes, canvasWidth, canvasHeight, result);
    return result;
  }




  /**
   * Creates the rectangular outline path of an uncropped image, using the bitmap's aspect ratio.
   */
  public static Path createFramePath(Image imageAttributes, float canvasWidth, float canvasHeight, Bitmap bitmap) {
    Path result = new Path();
    buildFramePath(imageAttributes, canvasWidth, canvasHeight, bitmap, result);
    return result;
  }

  public static void buildFramePath(Image imageAttributes, float canvasWidth, float canvasHeight, Bitmap bitmap, Path result) {
    float halfW = imageAttributes.getWidthRatio() * canvasWidth * 0.5f;
    // Height follows the bitmap aspect. Example: widthRatio 0.5, canvas 1000, bitmap 400x300 gives
    // halfW 250 and halfH 187.5.
    float halfH = halfW / bitmap.getWidth() * bitmap.getHeight();

    result.reset();
    // The rectangle is built around the origin so the rotation pivots on the image center.
    result.moveTo(-halfW, -halfH);
    result.lineTo(halfW, -halfH);
    result.lineTo(halfW, halfH);
    result.lineTo(-halfW, halfH);
    result.close();

    Matrix m = new Matrix();
    m.postRotate(imageAttributes.getRotate());
    m.postTranslate(canvasWidth * imageAttributes.getCenterXRatio(),
        canvasHeight * imageAttributes.getCenterYRatio());
    result.transform(m);
  }

  public static void buildCropPath(Image imageAttributes, float canvasWidth, float canvasHeight, Path result) {
    SvgPath gp = imageAttributes.getCrop().getGeneralPath();
    gp.applyTo(result);

    Matrix m = new Matrix();
    float iw = canvasWidth * imageAttributes.getWidthRatio();
    m.postScale(iw, iw);

    // Mirroring comes after scaling and before rotation, the same X flip that applyMirroredScale
    // uses for cropped images.
    if (imageAttributes.isMirrored()) {
      m.postScale(-1f, 1);
    }
    m.postRotate(imageAttributes.getRotate());
    m.postTranslate(canvasWidth * imageAttributes.getCenterXRatio(),
        canvasHeight * imageAttributes.getCenterYRatio());
    result.transform(m);
  }

  /**
   * Interface for checking if rendering was cancelled.
   */
  public interface CancelChecker {
    /**
     * @return true if rendering should be cancelled.
     */
    boolean isCancelled();
  }

  public enum BackgroundVisibility {
    SHOW, DO_NOT_SHOW
  }

  public enum TopImagesVisibility {
    SHOW, DO_NOT_SHOW
  }

  public enum FrameVisibility {
    SHOW, DO_NOT_SHOW
  }

  public enum TitleVisibility {
    SHOW, DO_NOT_SHOW
  }

  public static ImageResult renderSlide(Context context, String slideshowPath, Slide slide, int canvasWidth, AspectRatio aspectRatio,
                                        BackgroundVisibility backgroundVisibility, TopImagesVisibility topImagesVisibility, FrameVisibility frameVisibility, TitleVisibility titleVisibility,
      int backgroundColor, int titleColor) {
    return renderSlide(context, slideshowPath, slide, canvasWidth, aspectRatio, backgroundVisibility, topImagesVisibility, frameVisibility, titleVisibility,
        backgroundColor, titleColor, false, null);
  }

	public static ImageResult renderSlide(Context context, String slideshowPath, Slide slide, int canvasWidth, AspectRatio aspectRatio,
			BackgroundVisibility backgroundVisibility, TopImagesVisibility topImagesVisibility, FrameVisibility frameVisibility, TitleVisibility titleVisibility,
			int backgroundColor, int titleColor, boolean showBackgroundLoadingError, CancelChecker cancelChecker) {
    // Example: 1080 wide at 16:9 gives round(607.5) = 608.
    int canvasHeight = FloatMath.round(canvasWidth / aspectRatio.getRatio());

    // first trying high quality
    Bitmap.Config originalConfig = Bitmap.Config.ARGB_8888;
    Bitmap result = null;
    try {
      result = Bitmap.createBitmap(canvasWidth, canvasHeight, originalConfig);
    } catch (OutOfMemoryError e) {
      Logger2.logWarning(logTag, "Out of memory creating bitmap, trying to reduce resolution");
    }

    if (result == null) {
      // This is a single fallback: both sides are halved, which uses a quarter of the memory. If
      // that still fails, outOfMemory is returned. All later placement reads the halved
      // canvasWidth, so images and borders stay in proportion.
      canvasWidth /= 2;
      canvasHeight /= 2;
      try {
        result = Bitmap.createBitmap(canvasWidth, canvasHeight, originalConfig);
      } catch (OutOfMemoryError e) {
        return ImageResult.outOfMemory;
      }
      if (result == null) {
        return ImageResult.outOfMemory;
      }
    }

    // The background colour shows wherever no background bitmap covers the canvas.
    result.eraseColor(backgroundColor);
    Canvas c = new Canvas(result);

    // Cancellation is checked between stages, and any drawing done so far is dropped.
    if (cancelChecker != null && cancelChecker.isCancelled()) {
      return ImageResult.cancelled;
    }

    Image background =  slide.getBackground();

    Matrix m = new Matrix();
    Paint p = new Paint();
    p.setFilterBitmap(true);

    if (backgroundVisibility == BackgroundVisibility.SHOW) {
      ImageResult backgroundBitmapOrError;
      Bitmap backgroundBitmap;
      float backgroundBitmapScaleX = canvasWidth;
      boolean isBitmapIsAlreadyScaledAndCropped = false;
      boolean tryingToLoadMissingFile = false;

      if (background != null) {
        // trying to load background
        backgroundBitmapOrError = ThumbnailHelper.loadThumbnailSized(context, background, canvasWidth, slideshowPath);
        if (backgroundBitmapOrError.isFailed()) {
          ImageLoadError e = backgroundBitmapOrError.getError();
          // Only a missing file is tolerated: a placeholder is drawn instead. Any other load error
          // aborts the whole slide and returns that error.
          if (e != ImageLoadError.FILE_NOT_FOUND) {
            return backgroundBitmapOrError;
          } else {
            tryingToLoadMissingFile = true;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inMutable = true;
            backgroundBitmap = BitmapFactory.decodeResource(context.getResources(), ResourceIds.Drawable2.missing_image, opts);
          }
        } else {
          backgroundBitmap = backgroundBitmapOrError.getBitmap();
          backgroundBitmapScaleX = canvasWidth * background.getWidthRatio();
          isBitmapIsAlreadyScaledAndCropped = true;
        }
      } else {
        backgroundBitmap = null;
      }


      if (cancelChecker != null && cancelChecker.isCancelled()) {
        return ImageResult.cancelled;
      }



      m.reset();

      if (backgroundBitmap != null) {
        if (isBitmapIsAlreadyScaledAndCropped) {
          // The bitmap is already cropped and scaled
          m.postTranslate(-backgroundBitmap.getWidth() * background.getCenterXRatio(), -backgroundBitmap.getHeight() * background.getCenterYRatio());
          float scale = backgroundBitmapScaleX / backgroundBitmap.getWidth();
          m.postScale(scale, scale);
          m.postRotate(background.getRotate());
          m.postTranslate(result.getWidth() / 2, result.getHeight() / 2);
        } else {
          // full bitmap, we need to crop/expand to fit the slide's aspect ratio
          m.postTranslate(-backgroundBitmap.getWidth() * 0.5f, -backgroundBitmap.getHeight() * 0.5f);
          // The placeholder gets half of the scale that would cover the canvas. Example: a 100x100
          // image on 800x450 gives max(8, 4.5) * 0.5 = 4, i.e. 400x400 centred.
          float scale = FloatMath.max((float)result.getWidth() / backgroundBitmap.getWidth(), (float)result.getHeight() / backgroundBitmap.getHeight()) * 0.5f;
          m.postScale(scale, scale);
          m.postTranslate(result.getWidth() / 2, result.getHeight() / 2);
        }

        c.drawBitmap(backgroundBitmap, m, p);

        //If there's a problem loading the background image display a message.
        if (tryingToLoadMissingFile && showBackgroundLoadingError){
          // Type 3 is the type createImageFromPath gives to video paths.
          String missingMessage = background.getType() == Image.TYPE_VIDEO ?
              context.getString(ResourceIds.StringIds.missing_video_click_to_fix_msg) :
              context.getString(ResourceIds.StringIds.missing_photo_click_to_fix_msg);

          Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
          textPaint.setTextAlign(Paint.Align.CENTER);
          textPaint.setTextSize(c.getWidth() / 15);
          textPaint.setColor(Color.WHITE);
          // This is integer arithmetic: height 450 gives 45 * 8 = 360, about 80% down the canvas.
          c.drawText(missingMessage, c.getWidth() / 2, c.getHeight() / 10 * 8, textPaint);
        }
      }
    }

    if (cancelChecker != null && cancelChecker.isCancelled()) {
      return ImageResult.cancelled;
    }

    if (topImagesVisibility == TopImagesVisibility.SHOW) {
      Paint framePaint = null;
      for (Image fg : slide.getTopImages()) {
        Bitmap bitmap = StickerBitmaps.loadBitmap(context, fg.getEffectivePath(), result.getWidth(), fg.getWidthRatio(), slideshowPath);
        // A sticker whose bitmap fails to load is skipped, together with its border.
        if (bitmap != null) {
          // Animated stickers (type 4) are left out when frames are hidden. Otherwise a single
          // frame is cut out of the strip.
          if (fg.getType() == Image.TYPE_ANIMATED_STICKER) {
            if (frameVisibility == FrameVisibility.DO_NOT_SHOW) {
              continue;
            }
            ContentItem contentItem = ContentPacks.getInstance(context).getItem(fg.getContentItemId());
            AnimatedSticker animatedSticker = (AnimatedSticker) ContentPacks.getInstance(context).getSticker(contentItem.getId());
            int frameToRender = animatedSticker.getStartFrame();
            if (frameToRender == -1) {
              // A start frame of -1 means the middle frame, e.g. 15 of 30.
              frameToRender = animatedSticker.getFrameCount() / 2;
            }
            bitmap = animatedSticker.cropFrame(bitmap, frameToRender);
          }

          if (fg.hasCrop()) {
            Bitmap croppedBitmap = cropBitmap(bitmap, fg);

            m.reset();
            // The scale is relative to the cropped bitmap, whose width equals the source width.
            float scale = fg.getWidthRatio() * result.getWidth() / croppedBitmap.getWidth();
            // Mirror before rotation to ensure the crop is mirrored within the image bounds
            m.postTranslate(-croppedBitmap.getWidth() / 2, -croppedBitmap.getHeight() / 2);
            applyMirroredScale(m, fg, scale);
            m.postRotate(fg.getRotate());
            m.postTranslate(fg.getCenterXRatio() * result.getWidth(), fg.getCenterYRatio() * result.getHeight());
            c.drawBitmap(croppedBitmap, m, p);
          } else {
            m.reset();
            float scale = fg.getWidthRatio() * result.getWidth() / bitmap.getWidth();
            m.postTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);
            applyMirroredScale(m, fg, scale);
            m.postRotate(fg.getRotate());
            m.postTranslate(fg.getCenterXRatio() * result.getWidth(), fg.getCenterYRatio() * result.getHeight());
            c.drawBitmap(bitmap, m, p);
          }

          // canvasWidth equals result.getWidth() here, even after the halving fallback.
          float borderWidth = computeBorderWidth(fg, canvasWidth);
          if (borderWidth > 0) {
            // One stroke paint is created lazily and shared; colour and width are set again for
            // every image.
            if (framePaint == null) {
              framePaint = new Paint();
              framePaint.setStyle(Paint.Style.STROKE);
            }
            framePaint.setColor(resolveBorderColor(fg));
            framePaint.setStrokeWidth(borderWidth);
            Path borderPath = fg.hasCrop()
                ? SlideshowRenderer.createCropPath(fg, canvasWidth, canvasHeight)
                : SlideshowRenderer.createFramePath(fg, canvasWidth, canvasHeight, bitmap);
            if (borderPath != null) {
              c.drawPath(borderPath, framePaint);
            }
          }
        }
      }
		}

    if (titleVisibility == TitleVisibility.SHOW) {
      drawTitle(context, slide, c, titleColor);
    }

    return new ImageResult(result);
  }

  public static Bitmap renderSlideBitmap(Context context, Slide slide, int canvasWidth, AspectRatio aspectRatio, int titleColor) {
    int canvasHeight = FloatMath.round(canvasWidth / aspectRatio.getRatio());

    // Only the title is drawn, on a transparent bitmap. This path has no out-of-memory fallback.
    Bitmap result = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(result);
    drawTitle(context, slide, c, titleColor);

    return result;
  }

  private static void drawTitle(Context context, Slide slide, Canvas canvas, int defaultTitleColor) {
    SlideTitle slideTitle = slide.getTitle();
    if (slideTitle != null) {
      TransitionRegistry reg = TransitionRegistry.getInstance();

      TextEffect transition = reg.getTransition(slideTitle.getStyleId());

      String key = slide.getBackground().getPath();
      // The seed depends only on the background path and the duration, so the same slide gets the
      // same random title layout on every render. Changing either one changes the layout. A slide
      // with a title must have a background, since its path is read here.
      Random r = new Random(key.hashCode() + (13 * slide.getDurationMs()));

      TitleParams params = new TitleParams(slideTitle, defaultTitleColor, r);
      transition.drawFrame(context, canvas, params);
    }
  }

  /**
   * Applies the appropriate scale matrix to the given matrix, accounting for mirroring.
   * 
   * @param m the matrix
   * @param fg the image to draw
   * @param scale the scale
   */
  public static void applyMirroredScale(Matrix m, Image fg, float scale) {
    // Cropped images are always flipped along X, as buildCropPath mirrors them, so the border
    // matches the drawn image.
    if (fg.isMirrored()) {
      // For a quarter-turn rotation, flipping Y before rotating looks the same as flipping X after
      // it, so the image still mirrors left to right on the slide.
      if (fg.getNaturalRotate() != 0 && fg.getNaturalRotate() != 180 && !fg.hasCrop()) {
        // uncropped image naturally rotated to the side: flip along the Y axis
        m.postScale(scale, -scale);
      } else {
        // otherwise flip along the X axis
        m.postScale(-scale, scale);
      }
    } else {
      m.postScale(scale, scale);
    }
  }

  /**
   * Uses the image's crop to crop the bitmap. The resulting image has transparent area.
   */
  public static Bitmap cropBitmap(Bitmap sourceBitmap, Image image) {
    Crop imageCrop = image.getCrop();
    if (imageCrop == null) {
      return sourceBitmap;
    }

    SvgPath gp = imageCrop.getGeneralPath();
    int newW = sourceBitmap.getWidth();
    RectF bounds = gp.getBounds();
    // The output keeps the source width and takes its height from the crop path's bounds. Example:
    // 1000 px source, bounds 2 by 1 units, gives 1000x500.
    int newH = (int) (newW / bounds.width() * bounds.height());

    // createBitmap rejects a zero size, so each side is at least one pixel.
    newW = Math.max(1, newW);
    newH = Math.max(1, newH);

    Bitmap cropped = Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888);

    Canvas c = new Canvas(cropped);

    Path path = new Path();
    gp.applyTo(path);
    Matrix m = new Matrix();
    float iw = newW;
    // Path units are scaled by the crop width and centred on the bitmap.
    m.postScale(iw, iw);
    m.postTranslate(newW * 0.5f, newH * 0.5f);
    path.transform(m);

    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    p.setColor(Color.BLACK);
    p.setStrokeWidth(0);
    c.drawPath(path, p);

    m.reset();
    // imageScale is the source width as a fraction of the crop width. The source's image center
    // lands in the middle of the crop.
    float scale = iw * imageCrop.getImageScale() / sourceBitmap.getWidth();
    m.postTranslate(-imageCrop.getImageCenterX() * sourceBitmap.getWidth(), -imageCrop.getImageCenterY() * sourceBitmap.getHeight());
    m.postScale(scale, scale);
    m.postRotate(imageCrop.getImageRotate());
    m.postTranslate(newW * 0.5f, newH * 0.5f);

    // SRC_IN keeps source pixels only where the black mask path was drawn, so everything outside
    // the crop stays transparent. The mask must be drawn before this step.
    p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    c.drawBitmap(sourceBitmap, m, p);

    return cropped;
  }

	public static Bitmap createSlideshowThumbnail(Context context, Slideshow slideshow, String slideshowName) {
		String path = SlideshowStorage.getSlideshowPath(context, slideshowName);
      int canvasWidth = (int) context.getResources().getDimension(ResourceIds.Dimen.thumbnail_size);
      int canvasHeight = canvasWidth;

      float canvasAspect = AspectRatio.findByLabel(slideshow.getAspectRatioId()).getRatio();
      // Landscape canvases are widened so the height stays at the thumbnail size, e.g. 200 at 16:9
      // gives 355x200. Portrait canvases keep the width and grow taller.
      if (canvasAspect > 1) {
        canvasWidth = (int) (canvasHeight * canvasAspect);
      }

      AspectRatio aspectRatio = AspectRatio.findByLabel(slideshow.getAspectRatioId());
      
      ImageResult slideBitmapResult = renderSlide(context, path, slideshow.getSlide(0), canvasWidth, aspectRatio, 
          BackgroundVisibility.SHOW, TopImagesVisibility.SHOW, FrameVisibility.SHOW,
          TitleVisibility.DO_NOT_SHOW, context.getResources().getColor(ResourceIds.Colors.slide_thumbnail_background_color), slideshow.getThemeColor());
      Bitmap slideBitmap = slideBitmapResult.getBitmap();
      
      if (slideBitmap == null) {
        return null;
      }

      // The square side is the shorter edge; the negative offsets center-crop. Example: 355x200
      // gives dx -77 and dy 0.
      int side = Math.min(slideBitmap.getWidth(), slideBitmap.getHeight());
      int dx = (side - slideBitmap.getWidth()) / 2;
      int dy = (side - slideBitmap.getHeight()) / 2;

      Bitmap thumb = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
      Canvas c = new Canvas(thumb);
      c.drawBitmap(slideBitmap, dx, dy, null);

      // draw overlay slide
      if (slideshow.getOverlaySlide() != null) {
        // The overlay is rendered on a transparent background at the same size and offset, so it
        // lines up. If it fails, no thumbnail is returned at all.
        slideBitmapResult = renderSlide(context, path, slideshow.getOverlaySlide(), canvasWidth, aspectRatio, BackgroundVisibility.SHOW, TopImagesVisibility.SHOW,
        		FrameVisibility.SHOW, TitleVisibility.DO_NOT_SHOW, Color.TRANSPARENT, slideshow.getThemeColor());
        slideBitmap = slideBitmapResult.getBitmap();
        if (slideBitmap == null) {
          return null;
        }
        c.drawBitmap(slideBitmap, dx, dy, null);
      }
      
      return thumb;
	}

	public static Bitmap createDisplayThumbnail(Context context, Slideshow slideshow, String slideshowName) {
		String path = SlideshowStorage.getSlideshowPath(context, slideshowName);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      AspectRatio aspectRatio = AspectRatio.findByLabel(slideshow.getAspectRatioId());
      float canvasAspect = aspectRatio.getRatio();
      Point canvasSize = AlertUtils.getScreenSize(context);
      int availableWidth = canvasSize.x;
      // This value is the slide height when it is fitted to the screen width. Example: 1080x1920
      // screen at 16:9 gives 607 < 1920, so the width is 1080, then 864 after the 80% step.
      int canvasWidth = (int) (availableWidth / canvasAspect);
      int maxCanvasWidth;
      if (canvasWidth > canvasSize.y) {
        // the slide would be taller than the screen: fit it to the screen height instead
        maxCanvasWidth = (int) (canvasSize.y * canvasAspect);
      } else {
        maxCanvasWidth = availableWidth;
      }
      canvasWidth = (int) (maxCanvasWidth * 0.8f);  // extra smaller to make sure it doesn't fill the screen
      wm.getDefaultDisplay();
      ImageResult imageResult = renderSlide(context, path, slideshow.getSlide(0), canvasWidth, aspectRatio,
          BackgroundVisibility.SHOW, TopImagesVisibility.SHOW, FrameVisibility.SHOW, TitleVisibility.DO_NOT_SHOW,
          context.getResources().getColor(ResourceIds.Colors.slide_thumbnail_background_color), slideshow.getThemeColor());
      return imageResult.getBitmap();
	}
	
	/**
	 * Creates and saves the slideshow display-thumbnail in the background
	 */
	public static void saveThumbnailAsync(final Context context, final Slideshow slideshow, final String slideshowName) {
	  new Thread() {
      @Override
      public void run() {
        // The thumbnail is built off the calling thread; a null thumbnail is not saved.
        setPriority(Thread.MAX_PRIORITY);
        Bitmap thumbnail = createDisplayThumbnail(context, slideshow, slideshowName);
        if (thumbnail != null) {
          SlideshowStorage.saveLargeThumb(context, slideshowName, thumbnail);
        }
      }
	  }.start();
	}

	public static Image createImageFromPath(String imagePath, AspectRatio aspectRatio) {
		boolean isVideoPath = ThumbnailHelper.isVideoPath(imagePath);

		float widthRatio = computeImageAspect(imagePath, aspectRatio);

		int rotation = ThumbnailHelper.getImageRotation(imagePath);

      ImageAreaOfInterest areaOfInterest = isVideoPath ? null : AreaOfInterestCache.getAreaOfInterest(imagePath);

		PointF faceCenter = computeFaceCenter(areaOfInterest, imagePath, aspectRatio);

		// Videos get type 3 and photos type 0. Videos have no area of interest, so they stay
		// centred at 0.5.
		Image image = new Image(isVideoPath ? Image.TYPE_VIDEO : Image.TYPE_PHOTO, imagePath, null, faceCenter.x, faceCenter.y, widthRatio, false, rotation, 0);
		image.setNaturalRotate(rotation);
		if (areaOfInterest != null) {
      image.setProminentFace(areaOfInterest);
    }

		return image;
	}

  public static float computeImageAspect(String imagePath, AspectRatio aspectRatio) {
    float imageAspect;
    int rotation;
    if (ThumbnailHelper.isVideoPath(imagePath)) {
      imageAspect = ThumbnailHelper.getVideoAspectRatio(imagePath);
      rotation = 0;
    } else {
      imageAspect = ImageSizeCache.getAspectRatio(imagePath);
      rotation = ImageSizeCache.getExifRotation(imagePath);
    }
    float slideWidthRatio = 1;
    // A quarter turn swaps the aspect. slideWidthRatio becomes the unrotated aspect, so when the
    // image fills the slide width, the ratio measures the unrotated bitmap width.
    if (rotation % 180 == 90) {
      imageAspect = 1f / imageAspect;
      slideWidthRatio = 1f / imageAspect;
    }

    float widthRatio;
    float slideAspect = aspectRatio.getRatio();
    float slideInvAspect = 1 / slideAspect;
    float imageInvAspect = 1 / imageAspect;
    // Unrotated example on a 16:9 slide (1.78): a 4:3 photo (1.33) gets 1 and overflows
    // vertically. A 2.0 panorama gets 2 / 1.78 ≈ 1.125 and fills the height.
    if (slideInvAspect > imageInvAspect) {  // slide is more "portrait"
      widthRatio = imageAspect / slideAspect;
    } else {
      widthRatio = slideWidthRatio;
    }
    return widthRatio;
  }

  public static void refreshImageLayout(Image image, AspectRatio aspectRatio) {
    // Only the size, rotation and center are replaced; crop, mirroring and other attributes are
    // kept.
    Image newImage = createImageFromPath(image.getPath(), aspectRatio);
    image.setWidthRatio(newImage.getWidthRatio(), false);
    image.setRotate(newImage.getRotate());
    image.setCenterXRatio(newImage.getCenterXRatio());
    image.setCenterYRatio(newImage.getCenterYRatio());
  }

  private static PointF computeFaceCenter(ImageAreaOfInterest areaOfInterest, String imagePath, AspectRatio aspectRatio) {
		float centerXRatio = 0.5f;
		float centerYRatio = 0.5f;
		if (areaOfInterest != null) {
			Point size = ImageSizeCache.getSize(imagePath);

			RectF faceRect = areaOfInterest.toRectF();
			centerXRatio = clampCenter(faceRect.centerX(), (float) size.x / size.y, aspectRatio.getRatio());
			// Inverted aspects let the same clamp work vertically.
			centerYRatio = clampCenter(faceRect.centerY(), (float) size.y / size.x, 1 / aspectRatio.getRatio());
		}

		return new PointF(centerXRatio, centerYRatio);
	}

  /**
   * Create the video based on slides and add all effects including background audio and voice-over.
   * @param context the current application context
   * @param slideshow the slideshow
   * @param slideshowName the name of slideshow
   */
  static TimelineBuilder2 createVideo(Context context, Slideshow slideshow, String slideshowName) {
    float canvasAspect = AspectRatio.findByLabel(slideshow.getAspectRatioId()).getRatio();
    // EnumSet iterates in OverlayType declaration order, not in the order written here, so
    // overlays are applied in that order. A duplicate collapses into one entry. The decorator id
    // must be an exact constant name or valueOf throws IllegalArgumentException.
    return createSlideshowVideo(context, slideshow, canvasAspect, slideshow.getAnimationId(), slideshowName, EnumSet.of(
        Overlay.OverlayType.valueOf(slideshow.getDecoratorId()),
        Overlay.OverlayType.OVERLAY,
        Overlay.OverlayType.TRAILER
    ), true);
  }

  /**
   * Create sample video based on a single slide, wrapped in a temporary muted slideshow.
   * @param context the current application context
   * @param slide the slide for sample
   * @param slideAspect the aspect ratio of slide
   * @param folderName the slideshow name used to resolve files
   */
  static TimelineBuilder2 createSlideVideo(Context context, Slide slide, float slideAspect, String folderName) {
    // The clone leaves the caller's slide unchanged, and the cut entry starts the sample
    // immediately.
    Slide clone = slide.clone();
    clone.setEntryTransitionId(CutTransition.INSTANCE.getName());
    Slideshow temporaryShow = Slideshow.createSlideshow();
    temporaryShow.addSlide(clone);
    // The mute id makes createSlideshowVideo skip background music.
    temporaryShow.setSoundId("sound_mute.m4a");

    return createSlideshowVideo(context, temporaryShow, slideAspect, SlideTransitions.TransitionType.CUT.name(),
        folderName, EnumSet.noneOf(Overlay.OverlayType.class), false);
  }

  /**
   * Create video for slideshow only.
   * @param context the current application context
   * @param slideshow the slideshow
   * @param aspectRatio aspect ratio of slides
   * @param animationType which transition will be used
   * @param slideshowName the name of slideshow
   * @param overlays indicates which types of overlays will be used
   * @param isPlayVoiceover whether to play the voice-over audio track
   */
  static TimelineBuilder2 createSlideshowVideo(Context context, Slideshow slideshow, float aspectRatio, String animationType, String slideshowName, EnumSet<Overlay.OverlayType> overlays, boolean isPlayVoiceover) {
    RenderContext renderContext = new RenderContext(context, slideshow, slideshowName, aspectRatio);
    TimelineBuilder2 builder = SlideTransitions.getHandler(animationType).getTransitions().buildVideo(renderContext);
    if (!slideshow.isPlaySoundEffects()) {
      builder.disableSoundClips();
    }
    for (Overlay.OverlayType overlay : overlays) {
      Overlay.forName(overlay.name()).apply(builder, renderContext);
    }

    String soundId = slideshow.getSoundId();
    int videoDuration = computeDuration(slideshow);

    // A null or mute sound adds no music.
    if (soundId != null && !soundId.equals("sound_mute.m4a")) {
      addBackgroundMusic(context, builder, soundId, videoDuration);
    }
    if (isPlayVoiceover) {
      addVoiceOver(context, slideshowName, builder, videoDuration,
          slideshow.getVoiceOverFileName(), slideshow.getVoiceOverVolume());
    }

    return builder;
  }

  /**
   * @param builder the video
   * @param soundId the sound id of background music
   * @param videoDuration the total duration of video
   */
  private static void addBackgroundMusic(Context context,
                                         TimelineBuilder2 builder,
                                         String soundId, int videoDuration) {
    // When the sound is not installed, the video gets no music and the problem is only logged.
    Sound sound = ContentPacks.getInstance(context).getSound(soundId);
    if (sound != null && sound.getUri() != null) {
      List<Sound> audioTracks = new ArrayList<>();
      List<String> idList = sound.getComposingTrackIds();
      if (idList != null) {
        for (String id : idList) {
          // Composing tracks play in list order.
          audioTracks.add(ContentPacks.getInstance(context).getSound(id));
        }
      } else {
        audioTracks.add(sound);
      }
      int trackIndex = 0;
      // The gap is 20% of the sound's duration but never less than 3000 ms, e.g. 6000 ms for a
      // 30000 ms sound.
      int gapDuration = FloatMath.max((int)(sound.getDuration() * 0.2f), 3000);
      int currentLength = 0;
      boolean needAddMore = true;
      while (needAddMore) {
        Sound audioTrack = audioTracks.get(trackIndex);
        //the total expected duration minus current total length
        int remainingDuration = videoDuration - currentLength;
        //take the minimum between the duration of single track and the track length needed
        int trackDuration = Math.min(remainingDuration, audioTrack.getDuration());
        builder.addAudioTrack(getSoundFileName(context, audioTrack),
            currentLength, 0, trackDuration, 1.0f,
            AudioTrackObject.TrackType.BACKGROUND_MUSIC);
        currentLength += trackDuration;
        if (++trackIndex == audioTracks.size()) {
          // After the last track of a cycle, playback starts again from the first track only if at
          // least a gap's worth of video is left; a shorter tail stays silent. Example: 65000 ms
          // video, one 30000 ms track, gap 6000: clips cover 0-60000, then only 5000 remain, so
          // the music stops there.
          needAddMore = (videoDuration - currentLength >= gapDuration);
          trackIndex = 0; // if still needs to be added, go back to first track
        } else {
          // Inside a cycle the next composing track is added whenever any time at all remains.
          needAddMore = (videoDuration - currentLength > 0);
        }
      }
      // Fade-out is set only when the music reaches the end of the video. Example: 70000 ms video,
      // 30000 ms track: clips 0-30000, 30000-60000 and 60000-70000, so it fades out. With a silent
      // tail it does not.
      if (videoDuration <= currentLength) {
        builder.setFadeOutMode(TimelineBuilder2.FadeOutMode.FADE_OUT_BACKGROUND_MUSIC);
      }
    } else {
      AppLog.getLogger().logException(
          new IllegalStateException("can't get sound from installed content items: " + soundId));
    }
  }

  private static String getSoundFileName(Context context, Sound audioTrack) {
    String prefix = SlideshowStorage.getSoundStoragePath(context, audioTrack);
    // Sounds from resources get .m4a appended to their storage path.
    if (audioTrack.getUri().isFromResources()) {
      prefix = prefix + ".m4a";
    }
    return prefix;
  }

  /**
   * Add the voice-over file to video when it has a non-zero volume and the file exists.
   * @param slideshowName name of slideshow.
   * @param builder video timeline to add voice-over.
   * @param videoDuration duration of video.
   * @param voiceOverFileName file name of voice-over, resolved against the slideshow's files.
   * @param voiceOverVolume volume of voice-over audio track.
   */
  private static void addVoiceOver(Context context, String slideshowName, TimelineBuilder2 builder,
      int videoDuration, String voiceOverFileName, float voiceOverVolume) {
    // The voice-over is skipped on zero volume, a null name, a missing file or an unreadable
    // duration.
    if (voiceOverVolume != 0 && voiceOverFileName != null) {
      String voiceOverPath = SlideshowStorage.getFilePath(context, slideshowName, voiceOverFileName);
      if (!new File(voiceOverPath).exists()) return;

      int voiceOverDuration = 0;
      try {
        voiceOverDuration = VideoDurationReader.getVideoDuration(context, voiceOverPath);
      } catch (IOException e) {
        Logger2.logError(logTag, "error reading meta data of voice-over file: " + voiceOverPath, e);
        return;
      }
      // It starts at 0 and is cut to the video length.
      builder.addAudioTrack(voiceOverPath, 0, 0,
          Math.min(videoDuration, voiceOverDuration), voiceOverVolume,
          AudioTrackObject.TrackType.VOICE_OVER);
    }
  }

	private static float clampCenter(float center, float imageAspect, float slideAspect) {
		// An image no wider than the slide on this axis stays centred.
		if (imageAspect <= slideAspect) {
			return 0.5f;
		}

		// dt is half of the image's hidden width fraction, and the center is clamped so the view
		// stays inside the image. Example: image 2.0, slide 1.0 gives dt 0.25 and a range of
		// [0.25, 0.75].
		float dt = (1 - slideAspect / imageAspect) / 2;
		return Interpolation.clamp(center, 0.5f - dt, 0.5f + dt);
	}

	public static int computeDuration(Slideshow slideshow) {
    return SlideTransitions.getHandler(slideshow.getAnimationId()).getTransitions().getDurationMs(slideshow);
	}

	public static int computeSlideDuration(Slideshow slideshow) {
		// This uses integer division and needs at least one slide, e.g. 10000 / 3 = 3333.
		return computeDuration(slideshow) / slideshow.size();
	}
  
}
