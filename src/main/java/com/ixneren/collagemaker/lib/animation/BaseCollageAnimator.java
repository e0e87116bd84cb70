/*
 * Base for animators that turn a collage into a timeline of animated layers; a subclass implements
 * createAnimation and builds it from the helpers here. The helpers choose key times from the
 * context, add a bitmap layer per image with an optional border layer driven by an entry effect,
 * and follow it with a still layer up to a stop time. Position helpers compute centers and width
 * factors in the canvas's 0..1 ratio space from holes, images and clip aspect ratios. The matrix
 * field is scratch state reset inside each helper that uses it, so calls on one instance must not
 * overlap. Random jitter comes from the context's seeded generator.
 */
package com.ixneren.collagemaker.lib.animation;

import android.graphics.Matrix;
import android.graphics.Path;

import com.ixneren.collagemaker.lib.DocumentStore;
import com.ixneren.collagemaker.lib.MovieRenderer;
import com.ixneren.common.android.collagemaker.CollageRenderer;
import com.ixneren.common.android.collagemaker.StickerBitmaps;
import com.ixneren.common.android.collagemaker.model.Background;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.collagemaker.model.Hole;
import com.ixneren.common.android.collagemaker.model.Layout;
import com.ixneren.common.android.media.model.Crop;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.common.android.video.AnimatedLayer;
import com.ixneren.common.android.video.BitmapLayer;
import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.FileBitmapSource;
import com.ixneren.common.android.video.StrokedPathLayer;
import com.ixneren.common.android.video.TimelineBuilder;
import com.ixneren.common.geometry.FloatMath;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCollageAnimator {

    /**
     * Nine preset nudges for pickRandomJitter: a 0.05 shift on x and/or y at unchanged scale, or a
     * 1.08/0.92 zoom with or without a horizontal shift.
     */
    private static final Jitter[] JITTER_OFFSETS = {
            new Jitter(.05f, 0f, 1f),
            new Jitter(0f, .05f, 1f),
            new Jitter(.05f, 0.05f, 1f),
            new Jitter(-.05f, 0.05f, 1f),
            new Jitter(0f, -.05f, 1f),
            new Jitter(0, 0, 1.08f),
            new Jitter(0, 0, 0.92f),
            new Jitter(0.05f, 0, 1.08f),
            new Jitter(-0.05f, 0, 1.08f)
    };

    /**
     * Subclasses build and return the whole timeline for one run, using the layer and position
     * helpers below.
     */
    public abstract TimelineBuilder createAnimation(AnimationContext context);

    /**
     * Picks key times from the context, adding evenly spaced times in between or thinning them out
     * to match the required count.
     * @param context the animation context
     * @param countRequired the required number of key times.
     */
    protected List<Integer> pickKeyTimes(AnimationContext context, int countRequired) {
        List<Integer> ret = new ArrayList<Integer>();

        // Key times later than duration - 500 are dropped; for duration 5500 only times up to 5000
        // are kept, in the order the context supplies them.
        int endMinMargin = 500;
        int selectableEnd = context.getDuration() - endMinMargin;


        for (int kt : context.getKeyTimes()) {
            if (kt <= selectableEnd) {
                ret.add(kt);
            }
        }

        int from = 0;
        int to = selectableEnd;
        int nPointsWanted = countRequired;
        int nPointsAvailable = ret.size();

        // With fewer than two usable key times there is nothing to interpolate between, so the
        // times are spread evenly, excluding both ends; selectableEnd 5000 and countRequired 4
        // give step 1000 and the times 1000, 2000, 3000, 4000. A countRequired of 0 yields an
        // empty list.
        if (nPointsAvailable < 2) {
            ret.clear();
            int stepDuration = to/(nPointsWanted + 1);
            int current = from;
            for (int i=0; i<nPointsWanted; ++i) {
                current += stepDuration;
                ret.add(current);
            }

            return ret;
        }


        if (ret.size() < countRequired) {
            // Finds the smallest split count keyDiff (at least 2) so that cutting each of the size
            // - 1 gaps into keyDiff pieces gives at least countRequired points; for 3 key times
            // and 6 wanted, 2*2+1 = 5 is too few, so keyDiff becomes 3, giving 7 points.
            int fillFactor = ret.size() - 1;
            int keyDiff = 2;
            while (fillFactor * keyDiff + 1 < countRequired) {
                ++keyDiff;
            }

            List<Integer> ret2 = new ArrayList<Integer>();
            int currentKey = ret.get(0);
            ret2.add(currentKey);
            for (int i=1; i<ret.size(); ++i) {
                int nextKey = ret.get(i);
                int keyGap = nextKey - currentKey;
                // Adds keyDiff evenly spaced points per gap, the last equal to nextKey; [0, 1000,
                // 3000] with keyDiff 3 becomes 0, 333, 666, 1000, 1666, 2333, 3000. The list can
                // come out longer than requested, and the block below trims it.
                for (int j=1; j<=keyDiff; ++j) {
                    ret2.add(j * keyGap / keyDiff + currentKey);
                }
                currentKey = nextKey;
            }

            ret = ret2;
        }

        // Trims to countRequired by walking backward from the last time, which is always kept,
        // skipping stepSize entries between picks. stepSize is recomputed from the remaining
        // positions and the remaining count. The 7 points above with 6 wanted give stepSize 0 on
        // every pass, so only the leading 0 is dropped.
        if (ret.size() > countRequired) {
            List<Integer> ret2 = new ArrayList<Integer>();

            int posInRet = ret.size() - 1;
            // Number of entries to skip between picks; 10 entries and 3 wanted give (10/3) - 1 =
            // 2.
            int stepSize = (ret.size() / countRequired) - 1;
            while (ret2.size() < countRequired && posInRet >= 0) {
                ret2.add(0, ret.get(posInRet));
                int nLeft = countRequired - ret2.size();
                --posInRet;
                if (nLeft > 0) {
                    for (int i=0; i<stepSize; ++i) {
                        --posInRet;
                    }
                }

                if (nLeft > 1) {
                    stepSize = ((posInRet + 1) / nLeft) - 1;
                }
            }

            ret = ret2;
        }


        return ret;
    }

    /**
     * Computes evenly spaced times up to the last usable key time.
     */
    protected List<Integer> computeEvenTimes(AnimationContext context, int n) {
        List<Integer> ret = new ArrayList<Integer>();

        // Uses a smaller end margin than pickKeyTimes and only the latest key time within it, then
        // divides that span into n equal steps. A latest time of 3000 with n 4 gives 750, 1500,
        // 2250, 3000. With no qualifying key time, all entries are 0; n must be positive, because
        // 0 throws ArithmeticException.
        int endMinMargin = 400;
        int selectableEnd = context.getDuration() - endMinMargin;

        int lastKeyTime = 0;

        for (int kt : context.getKeyTimes()) {
            if (kt <= selectableEnd) {
                lastKeyTime = Math.max(kt, lastKeyTime);
            }
        }

        int step = lastKeyTime / n;


        int curTime = 0;
        for (int i=0; i<n; ++i) {
            curTime += step;
            ret.add(curTime);
        }

        return ret;
    }

    /**
     * Adds a layer for the image that animates from start to end according to entryEffect, plus a
     * border layer when the border width is positive. If stop is after end, it then adds a still
     * copy at the final pose until stop. A null clip adds nothing.
     */
    protected void applyImageAnimation(AnimationContext context, Image image, BitmapProvider imageClip, TimelineBuilder builder, int start, int end, int stop, EntryEffect entryEffect) {
        if (imageClip == null) {
            return;
        }


        Collage collage = context.getCollage();

        float x = image.getCenterXRatio();
        float y = image.getCenterYRatio();
        float scale = image.getWidthRatio();

        Path borderPath = buildClipPath(context, image, imageClip);
        int borderColor = getBorderColor(collage, image);
        float borderWidth = getBorderWidth(collage, image);


        int duration = end - start;
        BitmapLayer imageBitmapLayer = builder.addProvider(imageClip, start, duration);
        // Each switch case below sets position, scale and rotation again on both layers; FADE_IN
        // also sets alpha.
        imageBitmapLayer.setPositionAnimation(1.2f, 0.5f, x, y)
                .setScaleAnimation(1.2f, scale)
                .setRotationAnimation(image.getRotate() - 30, image.getRotate());

        StrokedPathLayer borderAnimation = null;
        if (borderPath != null) {
            borderAnimation = builder.addPath(borderPath, imageClip.getAspectRatio(context.getContext()), borderColor, borderWidth, start, duration);
            borderAnimation.setPositionAnimation(1.2f, 0.5f, x, y)
                    .setScaleAnimation(1.2f, scale)
                    .setRotationAnimation(image.getRotate() - 30, image.getRotate());
        }


        // All six effects end at the image's own center, width ratio and rotation. DROP starts at
        // y -0.5, FLY_IN_FROM_RIGHT starts one full width to the right (x + 1), SHRINK_IN_PLACE
        // starts at 1.4 times the scale, and ROTATE_IN starts 30 degrees short while moving in
        // from (1.2, 0.5).
        switch (entryEffect) {
            case NONE:
                applyCenter(x, y, imageBitmapLayer, borderAnimation);
                applyUniformScale(scale, imageBitmapLayer, borderAnimation);
                applyUniformRotation(image.getRotate(), imageBitmapLayer, borderAnimation);
                break;

            case ROTATE_IN:
                applyRect(1.2f, 0.5f, x, y, imageBitmapLayer, borderAnimation);
                applyScale(1.2f, scale, imageBitmapLayer, borderAnimation);
                applyRotation(image.getRotate() - 30, image.getRotate(), imageBitmapLayer, borderAnimation);
                break;

            case DROP:
                applyRect(x, -.5f, x, y, imageBitmapLayer, borderAnimation);
                applyUniformScale(scale, imageBitmapLayer, borderAnimation);
                applyUniformRotation(image.getRotate(), imageBitmapLayer, borderAnimation);
                break;

            case FLY_IN_FROM_RIGHT:
                applyRect(x + 1f, y, x, y, imageBitmapLayer, borderAnimation);
                applyUniformScale(scale, imageBitmapLayer, borderAnimation);
                applyUniformRotation(image.getRotate(), imageBitmapLayer, borderAnimation);
                break;

            case SHRINK_IN_PLACE:
                applyCenter(x, y, imageBitmapLayer, borderAnimation);
                applyScale(scale * 1.4f, scale, imageBitmapLayer, borderAnimation);
                applyUniformRotation(image.getRotate(), imageBitmapLayer, borderAnimation);
                break;

            case FADE_IN:
                applyCenter(x, y, imageBitmapLayer, borderAnimation);
                applyUniformScale(scale, imageBitmapLayer, borderAnimation);
                applyUniformRotation(image.getRotate(), imageBitmapLayer, borderAnimation);
                applyAlpha(0f, 1, imageBitmapLayer, borderAnimation);
                break;
        }

        // The still layers begin exactly at end, so the hold continues the final pose with no gap;
        // the same border path object is reused for them.
        if (stop > end) {
            int stillDuration = stop - end;
            BitmapLayer stillBitmapLayer = builder.addProvider(imageClip, end, stillDuration);
            stillBitmapLayer.setPosition(x, y).setScale(scale).setRotation(image.getRotate());

            StrokedPathLayer stillBorderLayer = null;
            if (borderPath != null) {
                stillBorderLayer = builder.addPath(borderPath, imageClip.getAspectRatio(context.getContext()), borderColor, borderWidth, end, stillDuration);
                stillBorderLayer.setPosition(x, y).setScale(scale).setRotation(image.getRotate());
            }

            applyCenter(x, y, stillBitmapLayer, stillBorderLayer);
            applyUniformScale(scale, stillBitmapLayer, stillBorderLayer);
            applyUniformRotation(image.getRotate(), stillBitmapLayer, stillBorderLayer);
        }
    }

    /**
     * The image's own border color wins over the collage color when one is set; ORing 0xff000000
     * sets the top byte, so 0x00336699 becomes 0xff336699.
     */
    protected int getBorderColor(Collage collage, Image image) {
        // The border is always drawn fully opaque
        return (image.hasBorderColor() ? image.getBorderColor() : collage.getBorderColor()) | 0xff000000;
    }

    protected float getBorderWidth(Collage collage, Image image) {
        // Halves whichever ratio applies, so a collage ratio of 0.04 gives 0.02. A non-photo image
        // without its own width gets 0, which makes buildClipPath return null and suppresses its
        // border.
        return image.hasBorderWidthRatio() ? image.getBorderWidthRatio() * 0.5f :
        image.getType() == Image.TYPE_PHOTO ? collage.getBorderWidthRatio() * 0.5f : 0;
    }

    /**
     * Scratch transform shared by buildClipPath and the position helpers; each resets it before
     * use and copies results out before returning.
     */
    protected Matrix matrix = new Matrix();
    /**
     * Returns null when the border width is zero or less, which is how callers know to skip the
     * border layer. Otherwise the path is centered on the origin, with width 1.
     */
    protected Path buildClipPath(AnimationContext context, Image image, BitmapProvider imageClip) {
        float borderWidth = getBorderWidth(context.getCollage(), image);
        if (borderWidth <= 0) {
            return null;
        }

        Crop crop = image.getCrop();

        android.graphics.Path clipPath = new android.graphics.Path();
        if (crop != null) {
            crop.getGeneralPath().applyTo(clipPath);
            // A mirrored image has its crop outline flipped across the vertical axis, so the
            // border follows the flipped picture.
            if (image.isMirrored()) {
                matrix.reset();
                matrix.postScale(-1, 1);
                clipPath.transform(matrix);
            }
        } else {
            // Without a crop, the outline is the whole clip: width 1, height 1/aspect; aspect 2
            // gives h 0.25, so the rectangle spans -0.5..0.5 by -0.25..0.25.
            float h = 0.5f/imageClip.getAspectRatio(context.getContext());
            clipPath.moveTo(-0.5f, -h);
            clipPath.lineTo(0.5f, -h);
            clipPath.lineTo(0.5f, h);
            clipPath.lineTo(-0.5f, h);
            clipPath.close();
        }

        return clipPath;
    }



    /**
     * Adds a non-animated border layer fixed at the image's final center, width ratio and rotation
     * for the given span; it returns null when there is no border. The width follows the same rule
     * as getBorderWidth.
     */
    protected StrokedPathLayer buildBorderAnimation(AnimationContext context, Image image, BitmapProvider imageClip, TimelineBuilder builder, int start, int duration) {
        Path borderPath = buildClipPath(context, image, imageClip);

        if (borderPath == null) {
            return null;
        }

        int borderColor = getBorderColor(context.getCollage(), image);
        float borderWidth = image.hasBorderWidthRatio() ? image.getBorderWidthRatio() * 0.5f :
                image.getType() == Image.TYPE_PHOTO ? context.getCollage().getBorderWidthRatio() * 0.5f : 0;

        StrokedPathLayer borderAnimation = builder.addPath(borderPath, imageClip.getAspectRatio(context.getContext()), borderColor, borderWidth, start, duration);
        borderAnimation.setPosition(image.getCenterXRatio(), image.getCenterYRatio())
                .setScale(image.getWidthRatio())
                .setRotation(image.getRotate());

        return borderAnimation;
    }

    /**
     * Places a full-canvas clip centered at (0.5, 0.5) with scale 1 from start to animStop, then
     * holds it still until stop when stop is later. Unlike applyImageAnimation, ROTATE_IN here
     * turns from -90 degrees in place, and a null clip adds nothing.
     */
    protected void applyCollageAnimation(BitmapProvider outroClip, TimelineBuilder builder, int start, int animStop, int stop, EntryEffect entryEffect) {
        if (outroClip == null) {
            return;
        }

        if (outroClip != null) {

            BitmapLayer bitmapLayer = builder.addProvider(outroClip, start, animStop - start);
            switch (entryEffect) {
                case NONE:
                    applyCenter(.5f, .5f, bitmapLayer);
                    applyUniformScale(1, bitmapLayer);
                    break;

                case ROTATE_IN:
                    applyCenter(.5f, .5f, bitmapLayer);
                    applyRotation(-90, 0, bitmapLayer);
                    applyUniformScale(1, bitmapLayer);
                    break;

                case DROP:
                    applyRect(.5f, -.5f, .5f, .5f, bitmapLayer);
                    applyUniformScale(1, bitmapLayer);
                    break;

                case FLY_IN_FROM_RIGHT:
                    applyRect(1.5f, .5f, .5f, .5f, bitmapLayer);
                    applyUniformScale(1, bitmapLayer);
                    break;

                case SHRINK_IN_PLACE:
                    applyCenter(.5f, .5f, bitmapLayer);
                    applyScale(1.4f, 1, bitmapLayer);
                    break;

                case FADE_IN:
                    applyCenter(.5f, .5f, bitmapLayer);
                    applyUniformScale(1, bitmapLayer);
                    applyAlpha(0, 1, bitmapLayer);
                    break;
            }

            if (stop > animStop) {
                builder.addProvider(outroClip, animStop, stop - animStop).setPosition(.5f, .5f).setScale(1f);
            }
        }
    }

    /**
     * Each apply helper takes varargs and skips null entries, so callers can pass an optional
     * border layer without checking for it.
     */
    protected void applyUniformScale(float scale, AnimatedLayer... layers) {
        applyScale(scale, scale, layers);
    }

    protected void applyScale(float fromScale, float toScale, AnimatedLayer... layers) {
        for (AnimatedLayer layer : layers) {
            if (layer != null) {
                layer.setScaleAnimation(fromScale, toScale);
            }
        }
    }

    protected void applyRect(float fromX, float fromY, float toX, float toY, AnimatedLayer... layers) {
        for (AnimatedLayer layer : layers) {
            if (layer != null) {
                layer.setPositionAnimation(fromX, fromY, toX, toY);
            }
        }
    }

    protected void applyUniformRotation(float rotation, AnimatedLayer... layers) {
        applyRotation(rotation, rotation, layers);
    }

    /**
     * A position animation whose start and end are equal, which keeps the layer fixed at (x, y).
     */
    protected void applyCenter(float x, float y, AnimatedLayer... layers) {
        applyRect(x, y, x, y, layers);
    }

    protected void applyRotation(float fromRotation, float toRotation, AnimatedLayer... layers) {
        for (AnimatedLayer layer : layers) {
            if (layer != null) {
                layer.setRotationAnimation(fromRotation, toRotation);
            }
        }
    }

    protected void applyAlpha(float from, float to, AnimatedLayer... layers) {
        for (AnimatedLayer layer : layers) {
            if (layer != null) {
                layer.setAlphaAnimation(from, to);
            }
        }
    }

    /**
     * Resolves the image's effective path against the project's document directory and reads the
     * bitmap from that file; createImageVideoSource does the same.
     */
    protected BitmapProvider createImageVideo(AnimationContext context, Image image) {
        String projectPath = getProjectPath(context);
        String path = StickerBitmaps.resolvePath(image.getEffectivePath(), projectPath);

        return new FileBitmapSource(path);
    }

    protected BitmapProvider createImageVideoSource(AnimationContext context, Image image) {
        String projectPath = getProjectPath(context);
        String path = StickerBitmaps.resolvePath(image.getEffectivePath(), projectPath);

        return new FileBitmapSource(path);
    }

    protected String getProjectPath(AnimationContext context) {
        return DocumentStore.getDocPath(context.getContext(), context.getProjectKey());
    }

    /**
     * Returns the floating image's own center and width ratios unchanged, with no shrink or margin
     * applied.
     */
    protected SizeAndPosition getFloatingImagePosition(AnimationContext context, int index) {

        Collage collage = context.getCollage();
        Image image = collage.getFloatingImages().get(index);
        SizeAndPosition ret = new SizeAndPosition();

        ret.widthFactor = image.getWidthRatio();
        ret.x = image.getCenterXRatio();
        ret.y = image.getCenterYRatio();

        return ret;
    }

    /**
     * The usable area is the background shrink times (1 - areaShrink), centered by an equal margin
     * on each side; 0.9 and 0.1 give shrink 0.81 and margin 0.095. The layout must have a hole at
     * every index used here.
     */
    protected SizeAndPosition getHolePosition(AnimationContext context, int index) {

        SizeAndPosition ret = new SizeAndPosition();

        Collage collage = context.getCollage();
        Background background = collage.getBackground();
        float areaShrink = collage.getAreaShrinkFactor();
        float imageShrink = collage.getMarginFactor();

        float backgroundShrink = layoutHelper.getBackgroundShrinkFactor(background, context.getBackgroundShapes(), context.getFrameRegistry());

        float shrink = backgroundShrink * (1 - areaShrink);
        float margin = (1 - shrink) / 2f;

        Layout layout = context.getLayoutFor(collage);
        Hole hole = layout.getHoles().get(index);

        float marginScale = CollageRenderer.getMarginScale(hole, imageShrink);


        // The hole width is scaled by the area shrink and by the hole's margin scale for the
        // collage margin factor.
        ret.widthFactor = hole.getWidth() * shrink * marginScale;
        ret.x = hole.getAdjustedCenterX(shrink) + margin;
        ret.y = hole.getAdjustedCenterY(shrink) + margin;

        return ret;
    }

    /**
     * Starts at the hole center and adds the image's offset inside the hole, turned by the image's
     * rotation and scaled by its width ratio. The width factor is the image's share of the hole
     * width.
     */
    protected SizeAndPosition getImageHolePosition(AnimationContext context, int index, BitmapProvider imageClip) {

        SizeAndPosition ret = new SizeAndPosition();

        Collage collage = context.getCollage();
        Background background = collage.getBackground();
        float areaShrink = collage.getAreaShrinkFactor();

        float shrink = layoutHelper.getBackgroundShrinkFactor(background, context.getBackgroundShapes(), context.getFrameRegistry()) * (1 - areaShrink);
        float margin = (1 - shrink) / 2f;

        Layout layout = context.getLayoutFor(collage);
        Hole hole = layout.getHoles().get(index);

        Image image = collage.getImagesInHoles().get(index);

        float aspectRatio = imageClip.getAspectRatio(context.getContext());

        ret.x = hole.getAdjustedCenterX(shrink) + margin;
        ret.y = hole.getAdjustedCenterY(shrink) + margin;
        float marginScale = CollageRenderer.getMarginScale(hole, collage.getMarginFactor());

        float width = hole.getWidth() * marginScale * shrink;
        // The offset is measured from the image center ratio to the middle (0.5). The y part is
        // divided by the aspect ratio because the image height equals its width / aspect; centerX
        // 0.6 in a 0.4-wide hole gives x -0.04.
        float x = (0.5f-image.getCenterXRatio()) * width;
        float y = (0.5f-image.getCenterYRatio()) * width / aspectRatio;

        matrix.reset();
        matrix.postRotate(image.getRotate());
        matrix.postScale(image.getWidthRatio(), image.getWidthRatio());

        float[] points = new float[] {x, y};
        matrix.mapPoints(points);
        x = points[0];
        y = points[1];

        ret.x += x;
        ret.y += y;

        ret.widthFactor = image.getWidthRatio() * shrink * hole.getWidth() * marginScale;

        return ret;
    }

    /**
     * Computes where a layer must sit so that the clip region appears at (centerX, centerY) at
     * size scale. It takes the clip's offset from the hole, rotates it by naturalRotate - rotate,
     * scales it by scale / clip width, and subtracts it from the target center.
     */
    protected SizeAndPosition computeRelativePosition(SizeAndPosition imageHole, SizeAndPosition clip, Image image, float centerX, float centerY, float scale) {
        SizeAndPosition ret = new SizeAndPosition();

        //camera position
        float dx = clip.x - imageHole.x;
        float dy = clip.y - imageHole.y;

        float r = image.getNaturalRotate() - image.getRotate();
        //inverse rotates
        matrix.reset();
        matrix.postRotate(r);


        float[] points = new float[] {
                dx,
                dy};

        matrix.mapPoints(points);
        dx = points[0];
        dy = points[1];

        // Zoom factor applied to both size and offset; a clip width of 0.5 and scale 1 give
        // proportion 2, so a hole width factor of 0.3 becomes 0.6.
        float proportion = scale/clip.widthFactor;

        ret.widthFactor = imageHole.widthFactor * proportion;
        ret.x = centerX - dx * proportion;
        ret.y = centerY - dy * proportion;

        return ret;
    }

    /**
     * The width factor is min(1, aspect) * extraScale, and the center is normally 0.5. Only the
     * long axis is moved, and only when the image center lies outside 0.4..0.6.
     */
    protected SizeAndPosition getImageCenterPosition(AnimationContext context, int index, BitmapProvider imageClip, float extraScale) {
        SizeAndPosition ret = new SizeAndPosition();

        Collage collage = context.getCollage();
        Image image = collage.getImagesInHoles().get(index);
        float aspectRatio = imageClip.getAspectRatio(context.getContext());
        float minRatio = FloatMath.min(1f, aspectRatio);

        float scale = minRatio * extraScale;

        float upperThreshold = 0.6f;
        float lowerThreshold = 0.4f;
        float centerX = image.getCenterXRatio();
        float centerY = image.getCenterYRatio();

        float newCenterX = 0.5f;
        // For a landscape clip with aspect 1.5, a center x above 0.6 moves the layer to x 0.25,
        // and one below 0.4 moves it to 0.75; portrait clips do the same on y using 1/aspect.
        if (aspectRatio > 1) {
            if (centerX > upperThreshold) {
                newCenterX = 0.5f - (aspectRatio - 1)/2f;
            } else if (centerX < lowerThreshold) {
                newCenterX = 0.5f + (aspectRatio - 1)/2f;
            }
        }

        float newCenterY = 0.5f;
        float ratio = 1f/aspectRatio;
        if (aspectRatio < 1) {
            if (centerY > upperThreshold) {
                newCenterY = 0.5f - (ratio - 1)/2f;
            } else if (centerY < lowerThreshold) {
                newCenterY = 0.5f + (ratio - 1)/2f;
            }
        }


        if (image.getNaturalRotate() == 0) {
            ret.x = newCenterX;
            ret.y = newCenterY;
        } else {
            float[] points = new float[] {
                    newCenterX,
                    newCenterY};
            matrix.reset();
            // Rotates the chosen center about the canvas middle (0.5, 0.5) by the natural
            // rotation, which is why it translates, rotates and translates back.
            matrix.postTranslate(-.5f, -.5f);
            matrix.postRotate(image.getNaturalRotate());
            matrix.postTranslate(.5f, .5f);
            matrix.mapPoints(points);


            //re-rotate
            ret.x = points[0];
            ret.y = points[1];
        }

        ret.widthFactor = scale;

        return ret;
    }

    /**
     * Same placement as getImageCenterPosition for floating images, but the width factor is max(1,
     * aspect) * extraScale and the offset test uses the crop's image center. Without a crop the
     * center stays at (0.5, 0.5).
     */
    protected SizeAndPosition getFloatingCenterPosition(AnimationContext context, int index, BitmapProvider imageClip, float extraScale) {
        float aspectRatio = imageClip.getAspectRatio(context.getContext());

        float maxRatio = aspectRatio > 1? aspectRatio : 1f;
        float scale = maxRatio * extraScale;

        float upperThreshold = 0.6f;
        float lowerThreshold = 0.4f;

        float newCenterX = 0.5f;
        float newCenterY = 0.5f;

        Collage collage = context.getCollage();
        Image image = collage.getFloatingImages().get(index);
        Crop crop = image.getCrop();
        if (crop != null) {
            float centerX = crop.getImageCenterX();
            float centerY = crop.getImageCenterY();

            if (aspectRatio > 1) {
                if (centerX > upperThreshold) {
                    newCenterX = 0.5f - (aspectRatio - 1)/2f;
                } else if (centerX < lowerThreshold) {
                    newCenterX = 0.5f + (aspectRatio - 1)/2f;
                }
            }

            float ratio = 1f/aspectRatio;
            if (aspectRatio < 1) {
                if (centerY > upperThreshold) {
                    newCenterY = 0.5f - (ratio - 1)/2f;
                } else if (centerY < lowerThreshold) {
                    newCenterY = 0.5f + (ratio - 1)/2f;
                }
            }
        }

        SizeAndPosition ret = new SizeAndPosition();
        if (image.getNaturalRotate() == 0) {
            ret.x = newCenterX;
            ret.y = newCenterY;
        } else {


            float[] points = new float[] {
                    newCenterX,
                    newCenterY};
            matrix.reset();
            matrix.postTranslate(-.5f, -.5f);
            matrix.postRotate(image.getNaturalRotate());
            matrix.postTranslate(.5f, .5f);
            matrix.mapPoints(points);


            //re-rotate
            ret.x = points[0];
            ret.y = points[1];
        }

        ret.widthFactor = scale;
        return ret;
    }

    /**
     * A center (x, y) plus a width factor, in the same ratio space as image center and width
     * ratios; the outer class's helpers write the fields directly.
     */
    static class SizeAndPosition {
        private float x;
        private float y;
        private float widthFactor;
        public SizeAndPosition() {
        }
        public SizeAndPosition(float x, float y, float widthFactor) {
            this.x = x;
            this.y = y;
            this.widthFactor = widthFactor;
        }
        public float getX() {
            return x;
        }
        public float getY() {
            return y;
        }
        public float getWidthFactor() {
            return widthFactor;
        }
        @Override
        public String toString() {
            return String.format("SizeAndPosition [x=%s, y=%s, widthFactor=%s]", x, y, widthFactor);
        }


    }

    /**
     * A position offset plus a scale multiplier taken from JITTER_OFFSETS.
     */
    static class Jitter {
        private float offsetX;
        private float offsetY;
        private float scale;
        private Jitter(float offsetX, float offsetY, float scale) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.scale = scale;
        }
        public float getOffsetX() {
            return offsetX;
        }
        public float getOffsetY() {
            return offsetY;
        }
        public float getScale() {
            return scale;
        }
    }

    protected Jitter pickRandomJitter(AnimationContext context) {
        // nextFloat is in [0, 1), so multiplying by the table length and truncating gives an index
        // from 0 to 8. It draws from the context's seeded generator, so the same call order picks
        // the same jitters on every run.
        int i = (int) (context.getRandom().nextFloat() * JITTER_OFFSETS.length);
        return JITTER_OFFSETS[i];
    }

    /**
     * How a layer arrives before its hold; NONE places it directly at its final pose with no
     * motion.
     */
    protected enum EntryEffect {
        ROTATE_IN, DROP, SHRINK_IN_PLACE, FADE_IN, NONE, FLY_IN_FROM_RIGHT
    }

    /**
     * Supplies the background shrink factor used by the hole position helpers.
     */
    protected CollageRenderer layoutHelper = new CollageRenderer();

    /**
     * Builds one static collage frame over [start, start + duration]. Layers are added in this
     * order: the intro clip over the whole canvas, each hole clip at the hole position for the
     * same index, the floating images with no entry effect and no hold (stop equals end), then the
     * outro clip if the source has one.
     */
    protected void buildCollageFrames(AnimationContext context, TimelineBuilder builder, int start, int duration) {
        int end = start + duration;
        MovieRenderer.ClipSource clipSource = context.getClipSource();
        Collage collage = context.getCollage();

        builder.addProvider(clipSource.getIntroClip(), start, duration)
                .setPosition(.5f, .5f)
                .setScaleAnimation(1, 1);

        int n = collage.getImagesInHoles().size();
        for (int i=0; i<n; ++i) {
            BitmapProvider clip = clipSource.getClipAt(i);

            SizeAndPosition clipPosition = getHolePosition(context, i);

            builder.addProvider(clip, start, duration)
                    .setPosition(clipPosition.getX(), clipPosition.getY())
                    .setScale(clipPosition.getWidthFactor());
        }

        int nf = collage.getFloatingImages().size();
        for (int i=0; i<nf; ++i) {
            BitmapProvider clip = clipSource.getTransitionAt(i);

            applyImageAnimation(context, collage.getFloatingImages().get(i), clip, builder, start, end, end, EntryEffect.NONE);
        }

        BitmapProvider outroClip = clipSource.getOutroClip();
        if (outroClip != null) {
            applyCollageAnimation(outroClip, builder, start, end, end, EntryEffect.NONE);
        }
    }

    protected BitmapProvider createFrameSource(AnimationContext context) {
        return new CollageClip(context);
    }

    /**
     * Aspect ratio of the clip, inverted when the image is naturally rotated by 90 or 270 degrees.
     */
    protected float getImageScale(AnimationContext context, Image image, BitmapProvider imageClip) {
        float aspectRatio = imageClip.getAspectRatio(context.getContext());

        // Swaps to the inverse when the image is turned a quarter: aspect 1.5 at 90 or 270 degrees
        // gives about 0.667.
        return image.getNaturalRotate() == 90 || image.getNaturalRotate() == 270? 1/aspectRatio : aspectRatio;
    }
}
