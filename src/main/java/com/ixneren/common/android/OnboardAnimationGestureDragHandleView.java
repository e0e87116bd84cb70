/*
 * Draws a looping two-second animation: a shape from the base class's buildPaperPath with a dashed
 * outline, which scales and rotates about its own origin in the middle phase, and a hand outline
 * placed on the shape's transformed corner. onSizeChanged stores the view rectangle that every
 * size is derived from. onDraw reads the clock against the base class's animation start, picks one
 * of three phases, draws the shape, marks its mapped corner, and places the hand there. onDraw
 * invalidates itself, so frames keep coming. The hand outline is parsed once into a static field
 * shared by all instances.
 */
package com.ixneren.common.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;

import com.ixneren.common.geometry.Interpolation;

public class OnboardAnimationGestureDragHandleView extends PaperView {

    /**
     * Shared by all instances and built on first draw. transform(matrix, path) writes into the
     * per-instance path, so this one is never transformed in place.
     */
    private static Path handPath;

    /**
     * Set only by onSizeChanged. It stays empty until a non-zero size arrives; until then size is
     * 0 and everything draws at zero scale.
     */
    private Rect bounds = new Rect();
    private Path path = new Path();
    private Matrix matrix = new Matrix();
    private Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch buffer for Matrix.mapPoints, reused each frame. After mapping it holds the shape's
     * corner.
     */
    private float[] point = new float[2];

    public OnboardAnimationGestureDragHandleView(Context context) {
        super(context);
        initPaints(context);
    }

    public OnboardAnimationGestureDragHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public OnboardAnimationGestureDragHandleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OnboardAnimationGestureDragHandleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints(context);
    }

    /**
     * The stroke is 2.5 dp wide with equal 6 dp dashes and gaps, each converted to pixels for the
     * context's density.
     */
    private void initPaints(Context context) {
        dashPaint.setColor(0xffa0a0a0);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(DisplayUtil.dpToPx(context, 2.5f));
        float dash = DisplayUtil.dpToPx(context, 6f);
        DashPathEffect effect = new DashPathEffect(new float[]{dash, dash}, 0);
        dashPaint.setPathEffect(effect);
        fillPaint.setColor(0xffc8c8c8);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero dimension leaves the previous bounds in place.
        if (w == 0 || h == 0) {
            return;
        }
        bounds.top = 0;
        bounds.left = 0;
        bounds.bottom = h;
        bounds.right = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example for a 400 by 600 view: size 400, handSize 144, paperSize 100, paperRadius 60,
        // touchPointRadius 20.
        float size = Math.min(bounds.width(), bounds.height());
        float handSize = size * 0.36f;
        float paperSize = 0.25f * size;
        float paperSizeFactor = 0.6f;

        float touchPointRadius = size * 0.05f;

        float paperRadius = paperSize * paperSizeFactor;
        float x = bounds.exactCenterX();
        // height()/4 is integer division, so y is truncated to whole pixels.
        float y = bounds.top + bounds.height() / 4;

        boolean droppingPaper = false;
        boolean showTouchPoint = false;

        long elapsed = System.currentTimeMillis() - getAnimationStartTime();
        // Negative elapsed time is clamped to 0; otherwise the modulo wraps it into one 2000 ms
        // loop, so animTime runs from 0 to just below 1.
        elapsed = elapsed < 0 ? 0 : elapsed % 2000;
        float animTime = (float) elapsed / 2000f;


        float yOffs = 0;
        float rotation = 0;
        float factor = 1;

        if (animTime < 0.15f) {
            // lifting
            animTime = Interpolation.remap(0f, 0.15f, animTime, 1f, 0f);
            yOffs = paperRadius * 0.4f * animTime;
        } else if (animTime > 0.85f) {
            // dropping
            animTime = Interpolation.remap(0.85f, 1f, animTime, 0f, 1f);
            yOffs = paperRadius * 0.4f * animTime;
        } else {
            // The middle 70% of the loop is remapped to 0..1 and passed through one full sine
            // period. Example: animTime 0.325 remaps to 0.25, giving sine 1, factor 1.25 and
            // rotation -18 degrees; animTime 0.5 gives sine 0, factor 1 and no rotation.
            animTime = Interpolation.remap(0.15f, 0.85f, animTime, 0f, 1f);
            animTime = (float) Math.sin(animTime * Math.PI * 2);

            factor = Interpolation.remap(0f, 1f, animTime, 1f, 1.25f);
            droppingPaper = true;
            showTouchPoint = true;
            // Rotation starts only once the sine reaches 0.4, which is mapped onto 0 at that point
            // and -18 degrees at a sine of 1.
            if (animTime >= 0.4f) {
                rotation = Interpolation.remap(0.4f, 1, animTime, 0f, -18f);
            }

        }

        buildPaperPath(path, paperRadius);
        matrix.reset();

        // Scale and rotation come before the translate, so both act around the path's own origin
        // and not around the view.
        if (droppingPaper) {
            matrix.postScale(factor, factor);
            matrix.postRotate(rotation);
        }

        matrix.postTranslate(x, y);
        path.transform(matrix);
        canvas.drawPath(path, dashPaint);

        // fill the paper corner to hide the stroke
        point[0] = paperRadius;
        point[1] = paperRadius;

        // The same matrix maps the untransformed corner (paperRadius, paperRadius), so the marker
        // and the hand follow the scaled and rotated corner.
        matrix.mapPoints(point);
        canvas.drawCircle(point[0], point[1], 2 * touchPointRadius, fillPaint);
        if (showTouchPoint) {
            canvas.drawCircle(point[0], point[1], touchPointRadius, getTouchPointPaint());
        }


        if (handPath == null) {
            handPath = OnboardAnimationGestureDragView.createHandPath();
        }
        matrix.reset();
        float fingerYOffset = 0.28f;
        // The hand is shifted 0.28 units left in its own coordinates, scaled to handSize, and
        // moved to the mapped corner. yOffs is non-zero only in the first and last phases.
        matrix.postTranslate(-fingerYOffset, 0f);
        matrix.postScale(handSize, handSize);
        matrix.postTranslate(point[0], point[1]);
        matrix.postTranslate(0, yOffs);
        handPath.transform(matrix, path);

        canvas.drawPath(path, getHandFillPaint());
        canvas.drawPath(path, getStrokePaint());

        // Requesting another draw from inside onDraw keeps the animation running.
        invalidate();
    }
}
