/*
 * Draws a looping 1.5-second animation in which a hand traces a fixed curve, revealing it behind
 * the finger, then returns along a straight line while the curve fades. The curve and the return
 * line are built once in unit coordinates and held as static state together with their PathMeasure
 * and length. onDraw scales them by the view's smaller side, centres them, and finds the finger
 * position by distance along the active path. onDraw invalidates itself so it runs again each
 * frame.
 */
package com.ixneren.common.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;

import com.ixneren.common.geometry.Interpolation;

public class OnboardAnimationGestureDrawView extends PaperView {

    private static Path handPath;
    /**
     * These static path fields are set together by initPaths; a null strokePath stands for all of
     * them being unset.
     */
    private static Path strokePath;
    private static PathMeasure strokeMeasure;
    private static float strokeLength;
    private static Path arrowPath;
    private static PathMeasure arrowMeasure;
    private static float arrowLength;

    private Rect bounds = new Rect();
    private Path path = new Path();
    private Matrix matrix = new Matrix();
    /**
     * Receives PathMeasure positions in unit coordinates, which are then scaled by size.
     */
    private float[] pos = new float[2];

    /**
     * Shared by both phases. Its alpha changes per frame, so it must be set before each use.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OnboardAnimationGestureDrawView(Context context) {
        super(context);
        initStroke(context);
    }

    public OnboardAnimationGestureDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStroke(context);
    }

    public OnboardAnimationGestureDrawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStroke(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OnboardAnimationGestureDrawView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initStroke(context);
    }

    /**
     * The 4 dp stroke width is converted to pixels for the curve.
     */
    private void initStroke(Context context) {
        paint.setColor(0xff00ff00);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtil.dpToPx(context, 4f));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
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
        float size = Math.min(bounds.width(), bounds.height());
        float handSize = size * 0.36f;
        float touchPointRadius = size * 0.05f;

        long elapsed = System.currentTimeMillis() - getAnimationStartTime();

        if (strokePath == null) {
            initPaths();
        }

        boolean showTouchPoint = false;

        elapsed = elapsed < 0 ? 0 : elapsed % 1500;
        float progress = (float) elapsed / 1500f;

        float px = 0f;
        float py = 0f;

        matrix.reset();
        matrix.postScale(size, size);
        matrix.postTranslate(bounds.exactCenterX(), bounds.exactCenterY());
        // The transformed curve is written into path, which is later reset for the touch marker
        // and then overwritten with the hand.
        strokePath.transform(matrix, path);

        // Example: elapsed 600 ms gives progress 0.4, which remaps to 0.5, so the finger sits at
        // half the curve's arc length.
        if (progress <= 0.8f) {
            progress = Interpolation.remap(0f, 0.8f, progress, 0f, 1f);
            float len = strokeLength * progress;
            strokeMeasure.getPosTan(len, pos, null);
            px = pos[0] * size;
            py = pos[1] * size;


            canvas.save(Canvas.CLIP_SAVE_FLAG);
            // The curve's x control values rise from -0.3 to 0.1, so its x never decreases.
            // Clipping at the finger's x therefore reveals exactly the part already traced.
            canvas.clipRect(0, 0, bounds.exactCenterX() + px, getHeight());
            // Restores full opacity after the fade phase of the previous loop lowered it.
            paint.setAlpha(255);
            canvas.drawPath(path, paint);
            canvas.restore();

            showTouchPoint = true;
        } else {
            // The return phase walks arrowPath from the curve's end back to its start, again by
            // arc length.
            progress = Interpolation.remap(0.8f, 1f, progress, 0f, 1f);
            float len = arrowLength * progress;
            arrowMeasure.getPosTan(len, pos, null);

            px = pos[0] * size;
            py = pos[1] * size;
            // Alpha falls from 255 to 0; progress 0.5 gives 127 after the int cast.
            paint.setAlpha((int) Interpolation.remap(0f, 1f, progress, 255f, 0f));

            canvas.drawPath(path, paint);
        }

        if (showTouchPoint) {

            // draw the touch point
            matrix.reset();
            matrix.postTranslate(bounds.exactCenterX() + px, bounds.exactCenterY() + py);
            path.reset();
            path.addCircle(0, 0, touchPointRadius, Path.Direction.CCW);
            path.transform(matrix);
            canvas.drawPath(path, getTouchPointPaint());
        }

        if (handPath == null) {
            handPath = OnboardAnimationGestureDragView.createHandPath();
        }
        matrix.reset();
        // Placement matches the drag view: the hand is shifted 0.28 units left, scaled to
        // handSize, and moved to the finger position.
        float fingerYOffset = 0.28f;
        matrix.postTranslate(-fingerYOffset, 0f);
        matrix.postScale(handSize, handSize);
        matrix.postTranslate(bounds.exactCenterX() + px, bounds.exactCenterY() + py);
        handPath.transform(matrix, path);

        canvas.drawPath(path, getHandFillPaint());
        canvas.drawPath(path, getStrokePaint());

        invalidate();
    }

    /**
     * Both measures use forceClosed false, so their lengths cover only the open segments.
     */
    private void initPaths() {
        strokePath = new Path();
        strokePath.moveTo(-0.3f, -0.2f);
        strokePath.cubicTo(-0.1f, 0.2f, 0f, -0.2f, 0.1f, 0f);

        strokeMeasure = new PathMeasure(strokePath, false);
        strokeLength = strokeMeasure.getLength();

        arrowPath = new Path();
        arrowPath.moveTo(0.1f, 0f);
        arrowPath.lineTo(-0.3f, -0.2f);

        arrowMeasure = new PathMeasure(arrowPath, false);
        arrowLength = arrowMeasure.getLength();
    }
}
