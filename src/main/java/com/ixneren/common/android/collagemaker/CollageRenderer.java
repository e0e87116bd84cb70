/*
 * Renders a collage into Android bitmaps and provides the hole geometry used when a layout is
 * edited. renderCollage builds one square canvas in a fixed order: renderBackground, then
 * renderImageInHole for each hole, then renderFloatingImage for each floating image, then the
 * optional frame overlay, and drawBackgroundShape last. Each hole or floating image is rendered
 * into its own bitmap and then scaled and placed with the shared matrix. The fields matrix,
 * clipPath, tempPath and the paints are scratch state that each method resets or reconfigures
 * before use, so calls on one instance share and overwrite that state. The static helpers at the
 * end find holes that share an edge with a selected hole and build clamped rectangle holes from
 * them.
 */
package com.ixneren.common.android.collagemaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.Path.FillType;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.Display;
import android.view.WindowManager;

import com.ixneren.common.Callbacks.Callback;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.ImageSizeCache;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.SvgPath;
import com.ixneren.common.android.cache.BitmapCache;
import com.ixneren.common.android.collagemaker.model.Background;
import com.ixneren.common.android.collagemaker.model.BackgroundShape;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.collagemaker.model.Frame;
import com.ixneren.common.android.collagemaker.model.Hole;
import com.ixneren.common.android.collagemaker.model.Layout;
import com.ixneren.common.android.collagemaker.model.StickerResolver;
import com.ixneren.common.android.collagemaker.model.Texture;
import com.ixneren.common.android.media.ImageLoader;
import com.ixneren.common.android.media.model.Crop;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.media.model.ImageAreaOfInterest;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.common.geometry.LineSegment;
import com.ixneren.common.geometry.Rect2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollageRenderer {
	private final static String TAG = "b";

	/**
	 * Scratch transform shared by every render method; each one calls reset() before building a
	 * new transform, so a value left over from an earlier call is never relied on.
	 */
	private Matrix matrix = new Matrix();
	private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Reused for the background shape cutout and for floating-image masks and crop outlines; each
	 * use resets it or overwrites it through applyTo before drawing.
	 */
	private Path clipPath = new Path();
	/**
	 * Draws the opaque mask shapes. The constructor sets FILL_AND_STROKE, so the stroke width
	 * chosen before each draw widens the mask beyond the path.
	 */
	private Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * The SRC_IN mode keeps source pixels only where the destination already has alpha. Drawing an
	 * image with this paint after a mask has been drawn therefore clips the image to the mask.
	 */
	private Paint maskXferPaint = new Paint();

	private Paint bitmapPaint= new Paint();
	/**
	 * Holds the border outline of one floating image at a time in renderCollage.
	 */
	private Path tempPath = new Path();
	
	public CollageRenderer() {
		maskPaint.setStyle(Style.FILL_AND_STROKE);
		
		maskXferPaint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		
		bitmapPaint.setFilterBitmap(true);
	}
	
	/**
	 * Fills a width x height bitmap with the background, then applies the shape cutout. A texture
	 * id takes priority over a background image, and an image takes priority over a plain color.
	 * Sizes of zero or less become 1 because Bitmap.createBitmap rejects non-positive dimensions.
	 * The caller owns the returned bitmap.
	 */
	public Bitmap renderBackground(Context context, Background background, Layout layout, int width, int height, int padingColor, BackgroundShapes backgroundShapes, TextureRegistry textureRegistry) {
		if (width <= 0) {
			width = 1;
		}
		
		if (height <= 0) {
			height = 1;
		}
		
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		
		Paint bgPaint = new Paint();
		bgPaint.setAntiAlias(true);

		String textureId = background.getTextureId();
		if (textureId != null && textureRegistry != null) {
			Texture texture = textureRegistry.getTextureById(context, textureId);
			if (texture != null) {
				int resId = texture.getImageResId();

				Bitmap textureBitmap = null;
				// A resource id of 0 means the texture comes from a file path. It is decoded at
				// width * widthRatio, and a ratio of 0 is treated as 1.
				if (resId == 0) {
					float ratio = texture.getWidthRatio() == 0 ? 1 : texture.getWidthRatio();
					textureBitmap = StickerBitmaps.getImageInfo(context, textureRegistry.getTexturePath(context, textureId), (int)(width * ratio)).getBitmap();
				} else {
					textureBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
				}

				if (textureBitmap != null) {
					// A width ratio of exactly 1 stretches one copy of the texture over the whole
					// bitmap, and each axis may scale differently. For example, a 512x256 texture
					// in a 1000x1000 bitmap is scaled by 1.953 in x and 3.906 in y.
					if (texture.getWidthRatio() == 1) {
						matrix.reset();
						matrix.postScale((float) width / textureBitmap.getWidth(), (float) height / textureBitmap.getHeight());

						canvas.drawBitmap(textureBitmap, matrix, null);
						textureBitmap.recycle();
					} else {
						// Any other ratio tiles the texture. A nonzero ratio first rescales it so
						// one tile is width * ratio wide, at least 8 px, keeping its aspect. For
						// example, width 1000 with ratio .2 and a 400x300 texture gives target 200
						// and scale .5, so 200x150 tiles repeat. A ratio of 0 tiles the texture at
						// its decoded size.
						Bitmap smallTexture = textureBitmap;
						if (texture.getWidthRatio() != 0) {
							int targetTextureWidth = Math.max(8, (int) (width * texture.getWidthRatio()));

							float textureScale = (float) (targetTextureWidth) / textureBitmap.getWidth();
							smallTexture = Bitmap.createBitmap((int) (textureBitmap.getWidth() * textureScale), (int) (textureBitmap.getHeight() * textureScale), Bitmap.Config.ARGB_8888);
							Canvas smallTextureCanvas = new Canvas(smallTexture);
							matrix.reset();
							matrix.postScale(textureScale, textureScale);

							smallTextureCanvas.drawBitmap(textureBitmap, matrix, bitmapPaint);
						}

						bgPaint.setShader(new BitmapShader(smallTexture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
						canvas.drawRect(0, 0, width, height, bgPaint);
						bgPaint.setShader(null);

						// When the ratio is 0, smallTexture is the same object as textureBitmap,
						// and the identity check keeps that one bitmap from being recycled twice.
						textureBitmap.recycle();
						if (textureBitmap != smallTexture) {
							smallTexture.recycle();
						}
					}
				}
			} else {
				// An unknown texture id is logged and reported as an exception but not thrown, so
				// rendering continues with a transparent background before the shape cutout.
				String errorMsg = String.format("Textureid not found. textureId=%s", textureId);
				Logger2.logWarningMessage(TAG, errorMsg);
				
				RuntimeException exception = new IllegalStateException(errorMsg);
				
				AppLog.getLogger().logException(exception);
			}
		} else {
			Image backgroundImage = background.getImage();
			if (backgroundImage != null) {
				Bitmap imageBitmap = StickerBitmaps.getImageInfo(context, backgroundImage.getPath(), width).getBitmap();
	
				if (imageBitmap != null) {
					matrix.reset();
					
					// Center-crop: the larger of the two axis scales makes the image cover both
					// dimensions. The image is moved so its center is at the origin, scaled,
					// rotated by the image's rotation, then moved to the canvas center. For
					// example, an 800x600 image in 1000x1000 uses max(1.25, 1.667) = 1.667 and
					// becomes 1333x1000, with its sides cut off.
					float scale = Math.max((float) width / imageBitmap.getWidth(), (float) height / imageBitmap.getHeight());
					matrix.postTranslate(-imageBitmap.getWidth()/2, -imageBitmap.getHeight()/2);
					matrix.postScale(scale, scale);
					matrix.postRotate(backgroundImage.getRotate());
					matrix.postTranslate(width/2, height/2);
					
					canvas.drawBitmap(imageBitmap, matrix, bitmapPaint);
					imageBitmap.recycle();
				}
			} else {
				bgPaint.setColor(background.getColor());
				bgPaint.setStyle(Style.FILL);
				canvas.drawRect(0, 0, width, height, bgPaint);
			}
		}
		
		// The cutout is applied after every fill branch, so texture, image and color backgrounds
		// are all trimmed to the shape.
		drawBackgroundShape(background, width, height, padingColor, backgroundShapes, canvas);
		
		return bitmap;
	}

	/**
	 * The shape path is in unit coordinates and is scaled by width and height. INVERSE_EVEN_ODD
	 * fills everything outside the shape. That area is painted with the padding color, or cleared
	 * to transparent with CLEAR when the padding color is TRANSPARENT. With no shape id, nothing
	 * is drawn.
	 */
	public void drawBackgroundShape(Background background, int width, int height, int padingColor, BackgroundShapes backgroundShapes, Canvas canvas) {
		Paint bgPaint = new Paint();
		bgPaint.setAntiAlias(true);

		Path shapePath = null;
		if (background.getShapeId() != null) {
			BackgroundShape bgShape = backgroundShapes.getShapeById(background.getShapeId());
			shapePath = bgShape.getPath();
		}

		if (shapePath != null) {
			matrix.reset();
			matrix.postScale(width, height);
			clipPath.reset();
			clipPath.addPath(shapePath, matrix);

			clipPath.setFillType(FillType.INVERSE_EVEN_ODD);
			bgPaint.setStyle(Style.FILL);
			if (padingColor == Color.TRANSPARENT) {
				bgPaint.setXfermode(new PorterDuffXfermode(Mode.CLEAR));
			} else {
				bgPaint.setColor(padingColor);
			}
			canvas.drawPath(clipPath, bgPaint);
		}
	}
	
	/**
	 * Renders one hole without a cache. The Cached variant below adds a BitmapCache and the
	 * large-format lookup. The MaskOnly variant skips loading the image and yields only the
	 * border-colored, masked hole shape. All three delegate to renderImageInHoleFull.
	 */
	public Bitmap renderImageInHole(Context context, String backgroundShapeId, String frameId, Image image, Hole hole, int thumbWidth, int thumbHeight, float borderWidthRatio, int borderColor, float roundCornerFactor, String basePath, BackgroundShapes backgroundShapes, FrameRegistry frameRegistry, StickerResolver stickerResolver) {
		return renderImageInHoleFull(context, backgroundShapeId, frameId, image, hole, thumbWidth, thumbHeight, borderWidthRatio,
										   borderColor, roundCornerFactor, basePath, backgroundShapes, frameRegistry, stickerResolver,
										   null, false, false/*renderMaskOnly*/);
	}
	
	public Bitmap renderImageInHoleCached(Context context, String backgroundShapeId, String frameId, Image image, Hole hole, int thumbWidth, int thumbHeight, float borderWidthRatio, int borderColor, float roundCornerFactor, String basePath, BackgroundShapes backgroundShapes, FrameRegistry frameRegistry, StickerResolver stickerResolver, BitmapCache cache, boolean isLargeFormat) {
		return renderImageInHoleFull(context, backgroundShapeId, frameId, image, hole, thumbWidth, thumbHeight, borderWidthRatio, 
										   borderColor, roundCornerFactor, basePath, backgroundShapes, frameRegistry, stickerResolver,
										   cache, isLargeFormat, false/*renderMaskOnly*/);
	}
	
	public Bitmap renderImageInHoleMaskOnly(Context context, String backgroundShapeId, String frameId, Image image, Hole hole, int thumbWidth, int thumbHeight, float borderWidthRatio, 
											 int borderColor, float roundCornerFactor, String basePath, BackgroundShapes backgroundShapes, FrameRegistry frameRegistry,
											 StickerResolver stickerResolver) {
		return renderImageInHoleFull(context, backgroundShapeId, frameId, image, hole, thumbWidth, thumbHeight, borderWidthRatio,
										   borderColor, roundCornerFactor, basePath, backgroundShapes, frameRegistry, stickerResolver, 
										   null, false, true/*renderMaskOnly*/);
	}
	
	/**
	 * Builds a bitmap just large enough for the hole at scale thumbWidth * frame inner scale. It
	 * draws the filled border, then the image, then the border stroke, and finally copies that
	 * result through a hole-shaped mask into a second bitmap. The intermediate bitmap is recycled;
	 * the caller owns the returned one.
	 */
	private Bitmap renderImageInHoleFull(Context context, String backgroundShapeId, String frameId, Image image, Hole hole, int thumbWidth, int thumbHeight, float borderWidthRatio, 
											 int borderColor, float roundCornerFactor, String basePath, BackgroundShapes backgroundShapes, FrameRegistry frameRegistry, 
											 StickerResolver stickerResolver,
											 BitmapCache cache, boolean isLargeFormat, boolean renderMaskOnly) {
		BackgroundShape bgShape = null;
		if (backgroundShapeId != null) {
			bgShape = backgroundShapes.getShapeById(backgroundShapeId);
		}

		Frame frame = null;
		if (frameId != null) {
			frame = frameRegistry.getFrameById(frameId);
		}

		float frameScale = getFrameInnerScale(bgShape, frame);
		
		float scale = frameScale * thumbWidth;
		float holeCx = hole.getAdjustedCenterX(scale);
		float holeCy = hole.getAdjustedCenterY(scale);
		float[] points = hole.getAdjustedPoints(scale);
		float widthR;
		float heightR;
		
		// The length of points selects the shape: 1 is a circle radius, 2 is the half width and
		// half height of a rectangle, and anything else is a flat x,y polygon list. For a polygon,
		// the half extents are the largest distances from the center. For example, points (0,0),
		// (100,0), (100,50) with center (50,25) give widthR 50 and heightR 25, so the bitmap is
		// 100x50.
		if (points.length == 1) {
			widthR = points[0];
			heightR = points[0];
		} else if (points.length == 2) {
			widthR = points[0];
			heightR = points[1];
		} else {
			widthR = 0;
			heightR = 0;
			for (int i = 0; i < points.length-1; i+=2) {
				widthR = Math.max(widthR, Math.abs(points[i] - holeCx));
				heightR = Math.max(heightR, Math.abs(points[i+1] - holeCy));
			}
		}

		// Rounding up and clamping to 1 means a degenerate hole still yields a 1x1 bitmap rather
		// than a createBitmap failure.
		int minWidth = (int) Math.ceil(widthR*2);
		int minHeight = (int) Math.ceil(heightR*2);

		if (minWidth <= 0) {
			minWidth = 1;
		}
		if (minHeight <= 0) {
			minHeight = 1;
		}

		Bitmap bitmap = Bitmap.createBitmap(minWidth, minHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		
		Bitmap imageBitmap = null;
		float imageRatio = image.getWidthRatio();

		if (!renderMaskOnly) {
			String imagePath = image.getEffectivePath();
			
			// A width ratio of 0 means it has not been computed yet. The image is sized to cover
			// the hole, with width and height swapped for a natural rotation of 90 or 270, and the
			// result is stored back on the image. For example, a hole of .4 by .2 with a 1600x400
			// image gives xRatio .00025 and yRatio .0005, so the ratio is .0005 * 1600 / .4 = 2.
			// The image is then twice the hole's width and matches its height.
			if (imageRatio == 0) {
				final Point imageSize = StickerBitmaps.getImageSize(imagePath, basePath);
				int imgW = imageSize.x;
				int imgH = imageSize.y;
				
				if (image.getNaturalRotate() == 90 || image.getNaturalRotate() == 270) {
					imgW = imageSize.y;
					imgH = imageSize.x;
				}
				
				float xRatio = hole.getWidth() / imgW;
				float yRatio = hole.getHeight() / imgH;
				
				imageRatio = Math.max(xRatio, yRatio) * imageSize.x / hole.getWidth();
				
				image.setWidthRatio(imageRatio, false);
			}
			
			// Only large-format renders read from the cache. On a miss, or when the format is not
			// large, the image is decoded at imageRatio * hole width. Any non-null cache then
			// receives a copy 256 px wide keyed by path, so a 1024x768 decode is stored as
			// 256x192.
			if (isLargeFormat) {
				imageBitmap = cache.get(imagePath);
			}
			
			if (imageBitmap == null) {
				imageBitmap = StickerBitmaps.decodeBitmap(context, imagePath, thumbWidth, imageRatio * (hole.getWidth()), basePath, stickerResolver);
				
				if (imageBitmap != null && cache != null) {
					cache.put(imagePath, Bitmap.createScaledBitmap(imageBitmap, 256, 256 * imageBitmap.getHeight() / imageBitmap.getWidth(), true));
				}
			}
		}
		
		
		// Circles and rectangles are centered in the bitmap. Polygon points are shifted by (holeCx
		// - widthR, holeCy - heightR) so the top-left of the hole's bounding box lands at 0,0.
		float cx = minWidth * 0.5f;
		float cy = minHeight * 0.5f;
		
		Path holePath = new Path();

		CornerPathEffect holePathEffect = null;
		
		// The radius is based on scale, the thumb width reduced by the frame's inner ratio, so
		// corners keep their proportion inside framed collages.
		float cornerRadius = getCornerRadius(image, scale, roundCornerFactor);

		if (points.length == 1) {
			holePath.addCircle(cx, cy, widthR, Direction.CW);
		} else if (points.length == 2) {
			holePath.addRect(new RectF(cx - widthR, cy - heightR, cx + widthR, cy + heightR), Direction.CW);
			
			// Rectangles and polygons get rounded corners; circles keep a null effect. borderPaint
			// is shared, so its effect is set on every call so that no value from a previous hole
			// remains.
			holePathEffect = new CornerPathEffect(cornerRadius);
		} else {
			for (int i = 0; i < points.length-1; i+=2) {
				float x = points[i] - (holeCx - widthR);
				float y = points[i+1] - (holeCy - heightR);
				
				if (i == 0) {
					holePath.moveTo(x, y);
				} else {
					holePath.lineTo(x, y);
				}
			}
			holePath.close();
			
			holePathEffect = new CornerPathEffect(cornerRadius);
		}
		
		borderPaint.setPathEffect(holePathEffect);

		// A border ratio set on the image overrides the collage-wide ratio, and both are relative
		// to thumbWidth.
		float borderWidth = image.hasBorderWidthRatio() ? image.getBorderWidthRatio() * thumbWidth : borderWidthRatio * thumbWidth;

		// This first pass fills the whole hole in the border color, so any area the image does not
		// cover shows that color.
		if (borderWidth > 0) {
			borderPaint.setStyle(Style.FILL_AND_STROKE);
			borderPaint.setStrokeWidth(borderWidth);
			
			int currentBorderColor = image.hasBorderColor() ? image.getBorderColor() : borderColor;
			// OR-ing 0xff000000 forces full alpha whatever alpha the stored color carries.
			borderPaint.setColor(0xff000000 | currentBorderColor);

			canvas.drawPath(holePath, borderPaint);
		}

		if (imageBitmap != null) {
			// The image point chosen by the center ratios is moved to the origin, then scaled so
			// the image is minWidth * imageRatio wide, mirrored if needed, rotated, and moved to
			// the bitmap center. For example, minWidth 300, ratio 1.2 and a 720 px decode give
			// imageScale .5.
			matrix.reset();
			matrix.postTranslate(-image.getCenterXRatio()*imageBitmap.getWidth(), -image.getCenterYRatio()*imageBitmap.getHeight());
			
			float imageScale = minWidth * imageRatio / imageBitmap.getWidth();
			applyImageTransform(matrix, image, imageScale);

			matrix.postRotate(image.getRotate());
			matrix.postTranslate(bitmap.getWidth()/2, bitmap.getHeight()/2);
			
			canvas.drawBitmap(imageBitmap, matrix, bitmapPaint);
		}
		
		// This second pass strokes the border over the image edges. The stroke is centered on the
		// path and the mask keeps only the hole interior, so roughly the inner half of the stroke
		// width stays visible.
		if (borderWidth > 0) {
			borderPaint.setStyle(Style.STROKE);
			borderPaint.setStrokeWidth(borderWidth);
			canvas.drawPath(holePath, borderPaint);
		}
		
		// The hole shape is drawn opaque on a fresh bitmap, then the composed bitmap is drawn over
		// it with SRC_IN. Only pixels inside the hole survive, and they take the composed colors,
		// so the red mask color never shows. Rectangle and polygon masks are widened by a 1 px
		// stroke and use the same corner effect as the border.
		Bitmap maskedBitmap = Bitmap.createBitmap(minWidth, minHeight, Bitmap.Config.ARGB_8888);
		Canvas maskedCanvas = new Canvas(maskedBitmap);

		maskPaint.setColor(0xffff0000);
		
		if (points.length == 1) {
			maskPaint.setStrokeWidth(0);
		} else {
			maskPaint.setStrokeWidth(1);
		}

		maskPaint.setPathEffect(holePathEffect);
		maskedCanvas.drawPath(holePath, maskPaint);

		maskedCanvas.drawBitmap(bitmap, 0, 0, maskXferPaint);
		
		bitmap.recycle();
		
		return maskedBitmap;
	}
	
	
	/**
	 * Applies the scale as a post-multiplication, so it acts after translations already in the
	 * matrix and before later rotations. A mirrored image negates the x scale, except with a
	 * natural rotation of 90 or 270, where the y scale is negated instead.
	 */
	public void applyImageTransform(Matrix matrix, Image image, float scale) {
		if (image.isMirrored()) {
			if (image.getNaturalRotate() == 90 || image.getNaturalRotate() == 270) {
				matrix.postScale(scale, -scale);
			} else {
				matrix.postScale(-scale, scale);
			}
		} else {
			matrix.postScale(scale, scale);
		}
	}
	
	/**
	 * Without a crop, the decoded image is sized from its width ratio, and photo-type images get a
	 * rounded-rectangle mask. With a crop, the crop's SVG path becomes the mask and the image is
	 * placed inside it using the crop's center, rotation and scale. renderCollage rescales the
	 * result to its final size.
	 */
	public Bitmap renderFloatingImage(Context context, Image image, int thumbWidth, int thumbHeight, float roundCornerFactor, String basePath, StickerResolver stickerResolver) {
		Bitmap renderedBitmap;
		String imagePath = image.getEffectivePath();
		Crop imageCrop = image.getCrop();
		
		if (imageCrop == null) {
			Bitmap imageBitmap = StickerBitmaps.decodeBitmap(context, imagePath, thumbWidth, image.getWidthRatio(), basePath, stickerResolver);
			
            // The blank 30x30 fallback guarantees a bitmap for the sizing math below, so a failed
            // decode renders an empty tile instead of throwing.
            if (imageBitmap == null) {
            	//just in case
            	imageBitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.RGB_565);
            }

			// The width ratio is capped at .5 of thumbWidth, and Math.max keeps the target at
			// least 1 px. For example, ratio .3, thumb 1000 and a 600x400 decode give scale .5 and
			// a 300x200 bitmap. A ratio of .8 is rendered only 500 px wide.
			float thumbScale = Math.min(image.getWidthRatio(), 0.5f);
			float scale = Math.max(1, thumbScale * thumbWidth) / imageBitmap.getWidth();

			int width = (int) (imageBitmap.getWidth() * scale);
			int height = (int) (imageBitmap.getHeight() * scale);

			if (width <= 0) {
				width = 1;
			}
			if (height <= 0) {
				height = 1;
			}

			renderedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(renderedBitmap);

			if (imageBitmap != null) {
				matrix.reset();
				matrix.postTranslate(-imageBitmap.getWidth() / 2, -imageBitmap.getHeight() / 2);
				applyImageTransform(matrix, image, scale);
				matrix.postTranslate(width / 2, height / 2);
				
				// Only TYPE_PHOTO images get the rounded-rectangle mask. Others are drawn unclipped.
				if (image.getType() == Image.TYPE_PHOTO) {
					// The rounded rectangle is drawn as a mask first, and the image is then drawn
					// with SRC_IN so it is clipped to those corners.
					clipPath.reset();
					clipPath.addRect(0, 0, width, height, Direction.CW);
					clipPath.setFillType(FillType.WINDING);

					maskPaint.setColor(0xff000000);
					maskPaint.setStrokeWidth(0);

					// The radius is computed from thumbWidth rather than from the rendered width,
					// so corners match those of hole images at the same collage size.
					float cornerRadius = getCornerRadius(image, thumbWidth, roundCornerFactor);
					maskPaint.setPathEffect(new CornerPathEffect(cornerRadius));

					canvas.drawPath(clipPath, maskPaint);
					canvas.drawBitmap(imageBitmap, matrix, maskXferPaint);
				} else {
					canvas.drawBitmap(imageBitmap, matrix, bitmapPaint);
				}
			}
		} else {
			SvgPath svgPath = imageCrop.getGeneralPath();
			// The width comes from widthRatio * thumbWidth, and the height follows the aspect of
			// the crop path's bounds. For example, ratio .4, thumb 1000 and bounds 2x1 give a
			// 400x200 bitmap.
			int scaleWidth = (int)(image.getWidthRatio() * thumbWidth);
			RectF bounds = svgPath.getBounds();
			int originalWidth = scaleWidth;
			int originalHeight = (int)(scaleWidth / bounds.width() * bounds.height()); 
			int width = Math.max(1, originalWidth);
			int height = Math.max(1, originalHeight);
			
			renderedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(renderedBitmap);
			
			svgPath.applyTo(clipPath);
			// The crop path is mirrored if needed, scaled by width on both axes, and its origin
			// moved to the bitmap center, so path coordinates are read in units of the bitmap
			// width around 0,0.
			matrix.reset();
			if (image.isMirrored()) {
				matrix.postScale(-1, 1);
			}
			matrix.postScale(width, width);
			matrix.postTranslate(width * 0.5f, height * 0.5f);
			clipPath.transform(matrix);
			clipPath.setFillType(FillType.WINDING);

			maskPaint.setColor(0xff000000);
			maskPaint.setStrokeWidth(0);

			float cornerRadius = getCornerRadius(image, thumbWidth, roundCornerFactor);
			maskPaint.setPathEffect(new CornerPathEffect(cornerRadius));

			canvas.drawPath(clipPath, maskPaint);
			
			// Decoding at no less than thumbWidth / 3 keeps small crops from using a very
			// low-resolution source.
			int imageSize = Math.max((int)(width * imageCrop.getImageScale()), thumbWidth / 3);
			Bitmap imageBitmap = StickerBitmaps.decodeBitmap(context, imagePath, imageSize, 1, basePath, stickerResolver);
				
	        if (imageBitmap == null) {
	        	imageBitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.RGB_565);
	        }

			// The crop's center ratios pick the image point placed at the bitmap center. The image
			// is rotated by the crop rotation before mirroring and scaling, and its displayed
			// width is width * imageScale.
			float scale = (width * imageCrop.getImageScale()) / imageBitmap.getWidth();
			matrix.reset();
			matrix.postTranslate(-imageCrop.getImageCenterX() * imageBitmap.getWidth(), -imageCrop.getImageCenterY() * imageBitmap.getHeight());
			matrix.postRotate(imageCrop.getImageRotate());
			
			applyImageTransform(matrix, image, scale);

			matrix.postTranslate(width * 0.5f, height * 0.5f);
			
			canvas.drawBitmap(imageBitmap, matrix, maskXferPaint);
		}

		return renderedBitmap;
	}
	
	/**
	 * Writes one hole's outline into the caller's path, resetting it first. It uses the same area
	 * size, centering offset and margin scale as renderCollage uses to place hole bitmaps, then
	 * shifts the outline by offsetX and offsetY.
	 */
	public void buildHolePath(Hole hole, Background background, int thumbWidth, float marginFactor, float areaShrinkFactor, Path holePath, float offsetX, float offsetY, BackgroundShapes backgroundShapes, FrameRegistry frameRegistry) {
	    // areaFraction is the usable fraction after area shrink and frame ratio. areaOffset
	    // centers it, e.g. thumbWidth 1000, shrink .1, ratio 1 gives areaSize 900 and areaOffset 50.
	    float areaFraction = 1 - areaShrinkFactor;
	    
        float innerWidthRatio = getBackgroundShrinkFactor(background, backgroundShapes, frameRegistry);
        
        areaFraction *= innerWidthRatio;
        
        float areaSize = thumbWidth * areaFraction;
	    float areaOffset = thumbWidth * (1-areaFraction) / 2;
	    
	    holePath.reset();
	    
	    float holeCx = hole.getAdjustedCenterX(areaSize) + areaOffset;
	    float holeCy = hole.getAdjustedCenterY(areaSize) + areaOffset;
	    // The result scales each hole about its own center. offsetX and offsetY
	    // then move the whole hole.
	    float marginScale = getMarginScale(hole, marginFactor);
	    float[] points = hole.getAdjustedPoints(areaSize);

	    if (points.length == 1) {
	    	holePath.addCircle(holeCx + offsetX, holeCy + offsetY, points[0] * marginScale, Direction.CW);
	    } else if (points.length == 2) {
	    	holePath.addRect(holeCx + offsetX - points[0]*marginScale, holeCy + offsetY - points[1]*marginScale, holeCx + offsetX + points[0]*marginScale, holeCy + offsetY + points[1]*marginScale, Path.Direction.CW);
	    } else if (points.length >= 6) {
	    	for (int i = 0; i < points.length-1; i+=2) {
	    		// Polygon points come back in area coordinates, so they get the centering offset
	    		// before being scaled about the hole center.
	    		float px = points[i] + areaOffset;
	    		float py = points[i+1] + areaOffset;
	    		
	    		float dx = px - holeCx;
	    		float dy = py - holeCy;
	    		
	    		px = dx * marginScale + holeCx + offsetX;
	    		py = dy * marginScale + holeCy + offsetY;
	    		
	    		if (i == 0) {
	    			holePath.moveTo(px, py);
	    		} else {
	    			holePath.lineTo(px, py);
	    		}
	    	}
	    	holePath.close();
	    }
	}
	
	/**
	 * The factor is clamped to 0..1 and remapped into a margin between MIN_MARGIN and MAX_MARGIN
	 * in hole units. The scale is (longer side - margin) / longer side, so a margin of .075 on a
	 * hole whose longer side is .5 gives .85. When the margin is as large as the hole, the .001
	 * floor keeps the scale positive.
	 */
	public static float getMarginScale(Hole hole, float marginFactor) {
		float MIN_MARGIN = 0f;
		float MAX_MARGIN = .15f;
		float margin = Interpolation.remap(0, 1, Interpolation.clamp(marginFactor, 0, 1), MIN_MARGIN, MAX_MARGIN);

		float maxHoleSide = Math.max(hole.getWidth(), hole.getHeight());
		return FloatMath.max(.001f, (maxHoleSide - margin) / maxHoleSide);
	}
	
	/**
	 * A per-image factor overrides the collage value. Without one, non-photo images get square
	 * corners. The radius is at most 10% of size, so size 1000 with factor .5 gives 50.
	 */
	public static float getCornerRadius(Image image, float size, float roundCornerFactor) {
		if (image.hasRoundCornerFactor()) {
			roundCornerFactor = image.getRoundCornerFactor();
		} else {
			if (image.getType() != Image.TYPE_PHOTO) {
				roundCornerFactor = 0;
			}
		}

		float maxCornerRadiusPercent = 0.1f;
		return size * maxCornerRadiusPercent * roundCornerFactor;
	}

	/**
	 * Composes the whole collage on a size x size canvas. The shape cutout comes last so it trims
	 * holes, floating images and the frame as well as the background. Progress is reported once
	 * per hole and once per floating image.
	 */
	public Bitmap renderCollage(Context context, Collage collage, int size, int padingColor, String basePath, LayoutRegistry layoutRegistry, BackgroundShapes backgroundShapes, FrameRegistry frameRegistry, TextureRegistry textureRegistry, StickerResolver stickerResolver, Callback<Integer> progressCallback) {
		if (size <= 0) {
			size = 1;
		}
		
		Bitmap renderedBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(renderedBitmap);

		Layout layout = layoutRegistry.getLayout(collage);
		
		float shrinkFactor = collage.getAreaShrinkFactor();
		float backgroundInnerWidthRatio = getBackgroundShrinkFactor(collage.getBackground(), backgroundShapes, frameRegistry);

		int backgroundSize = (int)(size * backgroundInnerWidthRatio);
		int renderedBackgroundSize = backgroundSize;

		// Above 400 px, the background is rendered at a density-scaled size, at least .75 of
		// backgroundSize, and scaled back down. For example, size 1000, inner ratio .9 and density
		// 2 give backgroundSize 900, a rendered size of 1800 and a draw scale of .5.
		if (size > 400) {
			renderedBackgroundSize = (int)(backgroundSize * Math.max(0.75f, AlertUtils.getDensity(context)));
		}

		Bitmap backgroundBitmap = renderBackground(context, collage.getBackground(), layout, renderedBackgroundSize, renderedBackgroundSize, padingColor, backgroundShapes, textureRegistry);
		if (backgroundBitmap != null) {
			if (renderedBackgroundSize == size) {
				canvas.drawBitmap(backgroundBitmap, 0, 0, null);
			} else {
				matrix.reset();
				
				float backgroundScale = (float) (backgroundSize) / renderedBackgroundSize;
				matrix.postScale(backgroundScale, backgroundScale);

				// A frame that shrinks the background leaves a border, so the background is
				// centered. Ratio .9 at size 1000 gives padding 50.
				if (backgroundSize < size) {
					float padding = (1 - backgroundInnerWidthRatio) / 2 * size;
					matrix.postTranslate(padding, padding);
				}
				
				canvas.drawBitmap(backgroundBitmap, matrix, bitmapPaint);
			}

			backgroundBitmap.recycle();
		}
		
		// These are the same area size and centering offset as in buildHolePath, e.g. size
		// 1000, shrink .1, inner ratio 1 gives areaSize 900 and areaOffset 50.
		float areaFraction = 1 - shrinkFactor;
		areaFraction *= backgroundInnerWidthRatio;

		// The total counts every floating image but every image in holes, even those beyond the
		// layout's hole count that the loop below skips.
		int totalItems = collage.getImagesInHoles().size() + collage.getFloatingImages().size();
		float marginFactor = collage.getMarginFactor();
		float areaSize = size * areaFraction;
		float areaOffset = size * (1 - areaFraction) / 2;
		int itemNumber = 0;

		// Pairs images with holes by index; only the shorter of the two lists is used.
		for (int i = 0; i < Math.min(collage.getImagesInHoles().size(), layout.getHoles().size()); i++) {
		    itemNumber++;
		    reportProgress(progressCallback, itemNumber, totalItems);
		    
			Image image = collage.getImagesInHoles().get(i);
			Hole hole = layout.getHoles().get(i);
			
			Bitmap holeBitmap = null;
			float sizeScale = 1;
			
			// retry at a smaller size when running out of memory
			for (int tryNumber = 2; tryNumber >= 0; --tryNumber) {
				try {
					holeBitmap = renderImageInHole(context, collage.getBackground().getShapeId(), collage.getBackground().getFrameId(), image, hole, (int)(size * sizeScale), (int)(size * sizeScale), collage.getBorderWidthRatio(), collage.getBorderColor(), collage.getRoundCornerFactor(), basePath, backgroundShapes, frameRegistry, stickerResolver);
				} catch (OutOfMemoryError e) {
					if (tryNumber > 0) {
						sizeScale *= 0.75f;
					} else {
						throw new OutOfMemoryError("scale=" + sizeScale);
					}
				}

				if (holeBitmap != null) {
					break;
				}
			}
			

			// The hole bitmap is centered on the origin, scaled, and moved to the hole center
			// inside the shrunk, centered area.
			float holeCx = hole.getAdjustedCenterX(areaSize) + areaOffset;
            float holeCy = hole.getAdjustedCenterY(areaSize) + areaOffset;
			matrix.reset();
			matrix.postTranslate(-holeBitmap.getWidth()/2, -holeBitmap.getHeight()/2);
			
			float marginScale = getMarginScale(hole, marginFactor);
			
			// Dividing by sizeScale enlarges a reduced render back to full size, e.g. sizeScale
			// .75 gives ×1.333. marginScale and (1 - shrinkFactor) apply margin and area shrink
			// around the hole center.
			float scale =  (1 / sizeScale) * marginScale * (1 - shrinkFactor);
			matrix.postScale(scale, scale);
			matrix.postTranslate(holeCx, holeCy);
			canvas.drawBitmap(holeBitmap, matrix, bitmapPaint);
			
			holeBitmap.recycle();
		}

		for (int i = 0; i < collage.getFloatingImages().size(); i++) {
            itemNumber++;
            reportProgress(progressCallback, itemNumber, totalItems);
            
			Image image = collage.getFloatingImages().get(i);

			// The floating bitmap is centered on the origin, rotated, scaled so it is widthRatio *
			// size wide, and placed at the image's center ratios on the canvas.
			Bitmap imageBitmap = renderFloatingImage(context, image, size, size, collage.getRoundCornerFactor(), basePath, stickerResolver);

			float imageCx = image.getCenterXRatio() * size;
			float imageCy = image.getCenterYRatio() * size;

			matrix.reset();
			matrix.postTranslate(-imageBitmap.getWidth() / 2, -imageBitmap.getHeight() / 2);
			matrix.postRotate(image.getRotate());
			float scale = image.getWidthRatio() * size / imageBitmap.getWidth();
			matrix.postScale(scale, scale);
			matrix.postTranslate(imageCx, imageCy);

			canvas.drawBitmap(imageBitmap, matrix, bitmapPaint);
			
			// Floating-image borders use half the ratio times size. A per-image ratio applies to
			// any image type, but the collage ratio applies only to photos.
			float borderWidth = 0;

			if (image.hasBorderWidthRatio()) {
				borderWidth = image.getBorderWidthRatio() * size * 0.5f;
			} else {
				if (image.getType() == Image.TYPE_PHOTO) {
					borderWidth = collage.getBorderWidthRatio() * size * 0.5f;					
				}
			}			
			
			if (borderWidth > 0) {
				borderPaint.setStyle(Style.STROKE);
				borderPaint.setStrokeWidth(borderWidth);

				int currentBorderColor = image.hasBorderColor() ? image.getBorderColor() : collage.getBorderColor();
				borderPaint.setColor(0xff000000 | currentBorderColor);
				
				Crop imageCrop = image.getCrop();
				// Without a crop, the border follows the bitmap rectangle through the same matrix
				// used to draw it. With a crop, the matrix is rebuilt: the crop path is scaled by
				// the bitmap width, mirrored, rotated and moved to the image center.
				if (imageCrop == null) {
					tempPath.reset();
					
					tempPath.moveTo(0, 0);
					tempPath.lineTo(imageBitmap.getWidth(), 0);
					tempPath.lineTo(imageBitmap.getWidth(), imageBitmap.getHeight());
					tempPath.lineTo(0, imageBitmap.getHeight());
					
					tempPath.close();
				
					tempPath.transform(matrix);
				} else {
					SvgPath svgPath = imageCrop.getGeneralPath();
					svgPath.applyTo(tempPath);
					matrix.reset();
					matrix.postScale(imageBitmap.getWidth(), imageBitmap.getWidth());
					if (image.isMirrored()) {
						matrix.postScale(-1, 1);
					}
					matrix.postRotate(image.getRotate());
					matrix.postTranslate(imageCx, imageCy);
					tempPath.transform(matrix);
				}
				
				// The radius uses areaSize, the shrunk collage area, as its size basis.
				float cornerRadius = getCornerRadius(image, areaSize, collage.getRoundCornerFactor());
				borderPaint.setPathEffect(new CornerPathEffect(cornerRadius));
				
				canvas.drawPath(tempPath, borderPaint);
			}
			
			imageBitmap.recycle();
		}

		// The frame is loaded from a file path when the registry gives one, otherwise from a
		// drawable resource. It is scaled uniformly to the canvas width and drawn from the
		// top-left corner.
		String frameId = collage.getBackground().getFrameId();
		if (frameId != null) {
			String frameFile = frameRegistry.getFrameFilePath(context, frameId);

			Bitmap frameBitmap = null;
			if (frameFile == null) {
				int resId = frameRegistry.getFrameDrawableId(context, frameId);

				frameBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
			} else {
				frameBitmap = ImageLoader.load(context, frameFile, size).getBitmap();
			}

			if (frameBitmap != null) {
				matrix.reset();
				float frameBitmapScale = (float)(size) / frameBitmap.getWidth();
				matrix.postScale(frameBitmapScale, frameBitmapScale);
				canvas.drawBitmap(frameBitmap, matrix, bitmapPaint);
			}
		}
		
		drawBackgroundShape(collage.getBackground(), size, size, padingColor, backgroundShapes, canvas);
		
		return renderedBitmap;
	}
	
	/**
	 * Without an area of interest, the center is .5, .5. Otherwise the center of that area is
	 * clamped on each axis so the part of the image shown in a hole of the given orientation stays
	 * inside the image. The y axis uses both ratios inverted.
	 */
	public static PointF getCenterRatio(ImageAreaOfInterest imageAreaOfInterest, String imagePath, float holeOrientationRatio) {
		float imageCenterXRatio = .5f;
		float imageCenterYRatio = .5f;
		if (imageAreaOfInterest != null) {
			Point imageSize = ImageSizeCache.getSize(imagePath);
			RectF imageAreaOfInterestRect = imageAreaOfInterest.toRectF();
			float imageRatio = imageSize.x / (float) imageSize.y;
	
			imageCenterXRatio = clampCenter(imageAreaOfInterestRect.centerX(), imageRatio, holeOrientationRatio);
			imageCenterYRatio = clampCenter(imageAreaOfInterestRect.centerY(), imageSize.y / (float) imageSize.x, 1/holeOrientationRatio);
		}
		return new PointF(imageCenterXRatio, imageCenterYRatio);
	}
	
	/**
	 * When the image is no wider than the hole relative to height, it cannot move, so .5 is
	 * returned. Otherwise p is the visible fraction. For example, image ratio 2 and hole ratio 1
	 * give p .5 and an offset of .25, so the center is clamped to .25..75.
	 */
	private static float clampCenter(float centerRatio, float imageRatio, float holeOrientationRatio) {
		if (imageRatio <= holeOrientationRatio) {
			return .5f;
		}
		
		float p = holeOrientationRatio / imageRatio;
		float pOffset = (1-p)/2;
		return Interpolation.clamp(centerRatio, .5f - pOffset, .5f + pOffset);
	}

	/**
	 * Renders at the display's longer side with a new renderer, so no instance state is shared.
	 * Each OutOfMemoryError triggers a garbage collection and a 25% smaller size, for example
	 * 1920, then 1440, then 1080. It returns null after three failures, and an analytics event
	 * records when a reduced size succeeded.
	 */
	public static Bitmap renderLargeCollage(Context context, Collage collage, int padingColor, String basePath, LayoutRegistry layoutRegistry, BackgroundShapes backgroundShapes, FrameRegistry frameRegistry, TextureRegistry textureRegistry, StickerResolver stickerResolver, Callback<Integer> progressCallback) {
		WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int width = Math.max(display.getWidth(), display.getHeight());
		
		int maxSize = width;
		CollageRenderer renderer = new CollageRenderer();
		
		boolean reducedSize = false;
		final int maxTries = 3;
		for (int c = 0; c < maxTries; ++c) {
			try {
				Bitmap bitmap = renderer.renderCollage(context, collage, maxSize, padingColor, basePath, layoutRegistry, backgroundShapes, frameRegistry, textureRegistry, stickerResolver, progressCallback);
				
				if (reducedSize) {
					AnalyticsProvider.getAnalytics().logEvent("renderLargeBitmapReducingWidthHelped");
				}
				
				return bitmap;
			} catch (OutOfMemoryError e) {
				Logger2.logWarningMessage(TAG, "Memory error creating large collage, trying less memory.");
				System.gc();
				maxSize *= 0.75f;
				reducedSize = true;
			}
		}
		return null;
	}

	/**
	 * The result depends only on the frame: its inner width ratio capped at 1, or 1 when there is
	 * no frame.
	 */
	private float getFrameInnerScale(BackgroundShape bgShape, Frame frame) {
		if (frame != null) {
			return Math.min(1, frame.getInnerWidthRatio());
		} else {
			return 1;
		}
	}
	
	/**
	 * Resolves the background's shape and frame ids and returns the frame's inner scale.
	 * buildHolePath and renderCollage both use it, so outlines and rendered holes stay aligned.
	 */
	public float getBackgroundShrinkFactor(Background background, BackgroundShapes backgroundShapes, FrameRegistry frameRegistry) {
		BackgroundShape bgShape = null;
		if (background.getShapeId() != null) {
			bgShape = backgroundShapes.getShapeById(background.getShapeId());
		}
		Frame frame = null;
		if (background.getFrameId() != null) {
		    frame = frameRegistry.getFrameById(background.getFrameId());
		}
		
		return getFrameInnerScale(bgShape, frame);
	}
	
	/**
	 * The percent is truncated, so item 2 of 3 reports 66.
	 */
	private static void reportProgress(Callback<Integer> progressCallback, int number, int total) {
	    if (progressCallback != null) {
	        float f = number / (float)total;
	        int progress = (int)(f * 100);
            progressCallback.onValue(progress);
	    }
	}
	
	/**
	 * For each listed hole, every edge on the clamped line moves by the diff along that axis. The
	 * edges are then converted by roundHoleEdge into rounded values in 1/512 units, and the holes
	 * built from them are stored by index. If any result is under 102.4 units wide or high, which
	 * is .2 before scaling, the output map is cleared and false is returned.
	 */
	public static boolean collectClampedHoles(List<Hole> holes, Set<Integer> holeIndices, Map<Integer, Hole> outClampedHoles, float clampedHoleLeft, float leftWidthDiff, float clampedHoleTop, float topHeightDiff) {
        Rect2 collageHoleRect = new Rect2();
        
        // -1 disables an edge; only one direction is clamped at a time
        if (clampedHoleLeft != -1) {
            clampedHoleTop = -1;
        } else {
            clampedHoleLeft = -1;
        }
        
        for (int areaIndex : holeIndices) {
            Hole hole = holes.get(areaIndex);
            collageHoleRect.set(hole.getCenterX() - hole.getWidth() / 2,
                    hole.getCenterY() - hole.getHeight() / 2,
                    hole.getCenterX() + hole.getWidth() / 2,
                    hole.getCenterY() + hole.getHeight() / 2);
            
            collageHoleRect.left = roundHoleEdge(collageHoleRect.left, clampedHoleLeft, leftWidthDiff);
            collageHoleRect.top = roundHoleEdge(collageHoleRect.top, clampedHoleTop, topHeightDiff);
            collageHoleRect.right = roundHoleEdge(collageHoleRect.right, clampedHoleLeft, leftWidthDiff);
            collageHoleRect.bottom = roundHoleEdge(collageHoleRect.bottom, clampedHoleTop, topHeightDiff);
            
            if (collageHoleRect.width() < 102.4f || collageHoleRect.height() < 102.4f) {
                outClampedHoles.clear();
                return false;
            }
            
            Hole clampedHole = Hole.newRectCorners(collageHoleRect.left, collageHoleRect.top, collageHoleRect.right, collageHoleRect.bottom);
            outClampedHoles.put(areaIndex, clampedHole);
        }
        
        return true;
    }
	
	private static float roundHoleEdge(float x, float clampedEdge, float clampDiff) {
        // Only an edge lying on the clamped line moves. For example, .5 with diff .1 becomes .6,
        // then .6 * 512 = 307.2, which rounds to 307.
        if (FloatMath.approxEquals(x, clampedEdge)) {
            x += clampDiff;
        }
        x *= 512f;
        return Math.round(x);
    }
	
	/**
	 * Takes the selected hole's left edge if selectedAreaLeft is given, otherwise its top or
	 * bottom edge at selectedAreaTop. From that edge it collects the indices of every hole
	 * connected along that line, including the selected hole and holes on either side.
	 */
	public static Set<Integer> findOverlappingHoles(List<Hole> holes, int selectedAreaIndex, float selectedAreaLeft, float selectedAreaTop) {
        LineSegment edge = buildHoleEdge(holes.get(selectedAreaIndex),
                selectedAreaLeft,
                selectedAreaTop);
        
        ArrayList<Hole> editableHoles = new ArrayList<Hole>(holes); // pass a copy, to prevent modifying the original list
        Set<Integer> overlappingHoleIndices = new HashSet<Integer>();
        collectOverlappingHoles(editableHoles, overlappingHoleIndices, edge);
        
        return overlappingHoleIndices;
    }
    
    /**
     * Each pass marks every hole touching the current edge, then recurses from each of their
     * edges, so chains of holes along the same line are all found. Visited holes are set to null
     * so none is matched twice.
     */
    private static void collectOverlappingHoles(List<Hole> holes, Set<Integer> overlappingHoleIndices, LineSegment edge) {
        Set<LineSegment> holeEdgesToVisit = new HashSet<LineSegment>();
        
        for (int i = 0; i < holes.size(); ++i) {
            Hole hole = holes.get(i);
            if (hole == null) {
                // null marks holes that were already visited
                continue;
            }
            
            boolean holeAdjacent = false;
            LineSegment holeEdge;
            if (edge.x1 == edge.x2) {
                // we are looking at a vertical edge
                holeEdge = buildHoleEdge(hole, edge.x1, -1);
                // The overlap test on the other axis is strict, so holes that meet only at a
                // corner are not adjacent.
                if (FloatMath.approxEquals(edge.x1, holeEdge.x1) && Math.max(edge.y1, edge.y2) > Math.min(holeEdge.y1, holeEdge.y2) && Math.min(edge.y1, edge.y2) < Math.max(holeEdge.y1, holeEdge.y2)) {
                    holeAdjacent = true;
                }
            } else {
                // we are looking at an horizontal edge
                holeEdge = buildHoleEdge(hole, -1, edge.y1);
                if (FloatMath.approxEquals(edge.y1, holeEdge.y1) && Math.max(edge.x1, edge.x2) > Math.min(holeEdge.x1, holeEdge.x2) && Math.min(edge.x1, edge.x2) < Math.max(holeEdge.x1, holeEdge.x2)) {
                    holeAdjacent = true;
                }
            }
            
            if (holeAdjacent) {
                holeEdgesToVisit.add(holeEdge);
                overlappingHoleIndices.add(i);
                holes.set(i, null);
            }
        }
        
        for (LineSegment holeEdge : holeEdgesToVisit) {
            collectOverlappingHoles(holes, overlappingHoleIndices, holeEdge);
        }
    }

	/**
	 * Passing -1 for one coordinate selects the axis. For a vertical edge, the left side is used
	 * if it lies at edgeX, otherwise the right side. A horizontal edge is chosen the same way from
	 * edgeY.
	 */
	private static LineSegment buildHoleEdge(Hole hole, float edgeX, float edgeY) {
	    LineSegment edge = new LineSegment();
        float holeCx = hole.getCenterX();
        float holeCy = hole.getCenterY();
        float holeHalfWidth = hole.getWidth() * 0.5f;
        float holeHalfHeight = hole.getHeight() * 0.5f;
        if (edgeX != -1) {
            // vertical edge: the left one if it lies at edgeX, otherwise the right one
            float left = holeCx - holeHalfWidth;
            if (FloatMath.approxEquals(left, edgeX)) {
                edge.set(left, holeCy - holeHalfHeight, left, holeCy + holeHalfHeight);
            } else {
                float right = holeCx + holeHalfWidth;
                edge.set(right, holeCy - holeHalfHeight, right, holeCy + holeHalfHeight);
            }
        } else {
            // horizontal edge: the top one if it lies at edgeY, otherwise the bottom one
            float top = holeCy - holeHalfHeight;
            if (FloatMath.approxEquals(top, edgeY)) {
                edge.set(holeCx - holeHalfWidth, top, holeCx + holeHalfWidth, top);
            } else {
                float bottom = holeCy + holeHalfHeight;
                edge.set(holeCx - holeHalfWidth, bottom, holeCx + holeHalfWidth, bottom);
            }
        }
        return edge;
    }
}
