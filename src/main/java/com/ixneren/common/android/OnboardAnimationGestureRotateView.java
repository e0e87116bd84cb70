/*
 * Draws a looping two-second animation of a shape from the base class's buildPaperPath swinging
 * back and forth about the view centre. Two touch markers ride on the shape, and a hand outline
 * turns slightly further than the shape does. The swing angle comes from one sine period over the
 * loop. onSizeChanged stores the rectangle the sizes derive from, and onDraw invalidates itself to
 * request each next frame. The hand outline is parsed once into a static field shared by all
 * instances.
 */
package com.ixneren.common.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;

import com.ixneren.common.geometry.Interpolation;

public class OnboardAnimationGestureRotateView extends PaperView {

    private static Path handPath;

    private Rect bounds = new Rect();
    private Path path = new Path();
    private Matrix matrix = new Matrix();

    public OnboardAnimationGestureRotateView(Context context) {
        super(context);
    }

    public OnboardAnimationGestureRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnboardAnimationGestureRotateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OnboardAnimationGestureRotateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero width or height leaves the earlier bounds in place; until a real size arrives, size
        // is 0.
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
        float paperSize = 0.25f * size;
        float touchPointRadius = size * 0.05f;

        long elapsed = System.currentTimeMillis() - getAnimationStartTime();
        // Negative elapsed time is clamped to 0; otherwise it wraps into a 2000 ms loop.
        elapsed = elapsed < 0 ? 0 : elapsed % 2000;
        float animTime = (float) elapsed / 2000f;

        // The sine's -1..1 range is remapped onto -25..20 degrees, so the swing is uneven:
        // animTime 0.25 gives 20 degrees, 0.75 gives -25, and 0 or 0.5 give -2.5.
        float angle = Interpolation.remap(-1f, 1f, (float) Math.sin(animTime * Math.PI * 2), -25f, 20f);

        buildPaperPath(path, paperSize);
        matrix.reset();
        // Rotation comes before the move to the centre, so the shape turns about its own origin.
        matrix.postRotate(angle);
        matrix.postTranslate(bounds.exactCenterX(), bounds.exactCenterY());
        path.transform(matrix);
        canvas.drawPath(path, getPaperPaint());


        // draw the two touch points
        path.reset();
        path.addCircle(0, 0, touchPointRadius, Path.Direction.CCW);
        path.addCircle(0.54f * paperSize, -0.58f * paperSize, touchPointRadius, Path.Direction.CCW);
        // Reusing the shape's matrix rotates both markers with it. One sits at the shape's origin,
        // the other at (0.54, -0.58) times paperSize from it.
        path.transform(matrix);
        canvas.drawPath(path, getTouchPointPaint());

        if (handPath == null) {
            initHandPath();
        }
        matrix.reset();
        float fingerYOffset = -0.45f;
        matrix.postTranslate(0f, fingerYOffset);
        // After the -0.45 shift, rotation pivots the hand about its own point (0, 0.45). The
        // factor 1.10 makes it turn a tenth further than the shape, for example 22 degrees when
        // the shape is at 20.
        matrix.postRotate(1.10f * angle);
        matrix.postScale(handSize, handSize);
        matrix.postTranslate(bounds.exactCenterX(), bounds.exactCenterY());
        handPath.transform(matrix, path);

        canvas.drawPath(path, getHandFillPaint());
        canvas.drawPath(path, getStrokePaint());

        invalidate();
    }

    /**
     * Parsed once per process; coordinates are in units that onDraw scales by handSize.
     */
    private void initHandPath() {
        handPath = SvgPath.parse("M 0.517 1.036 L 0.823 1.015 C 0.823 1.015 0.946 0.84 0.961 0.79 C 0.976 0.739 1 0.564 0.989 0.493 C 0.984 0.461 0.959 0.412 0.938 0.397 C 0.917 0.382 0.885 0.378 0.859 0.408 C 0.847 0.422 0.857 0.48 0.857 0.48 C 0.857 0.48 0.859 0.392 0.825 0.356 C 0.792 0.32 0.784 0.315 0.752 0.318 C 0.72 0.322 0.716 0.333 0.713 0.348 C 0.709 0.363 0.713 0.454 0.713 0.454 C 0.713 0.454 0.722 0.33 0.698 0.296 C 0.673 0.262 0.665 0.248 0.639 0.243 C 0.612 0.238 0.589 0.244 0.577 0.254 C 0.571 0.261 0.562 0.292 0.562 0.3 C 0.562 0.307 0.566 0.373 0.57 0.397 C 0.574 0.422 0.574 0.45 0.574 0.45 M 0.515 1.037 C 0.515 1.037 0.324 0.924 0.27 0.865 C 0.217 0.806 0.11 0.699 0.101 0.659 C 0.093 0.62 0 0.518 0.011 0.487 C 0.023 0.456 0.104 0.426 0.175 0.491 C 0.245 0.556 0.259 0.59 0.259 0.59 L 0.197 0.594 C 0.197 0.594 0.261 0.576 0.293 0.611 C 0.323 0.644 0.363 0.715 0.397 0.69 C 0.431 0.665 0.437 0.579 0.424 0.472 C 0.412 0.368 0.363 0.208 0.363 0.208 L 0.354 0.177 C 0.354 0.177 0.321 0.158 0.315 0.113 C 0.308 0.069 0.345 0 0.397 0.02 C 0.451 0.04 0.5 0.096 0.519 0.166 C 0.519 0.168 0.569 0.344 0.572 0.38 C 0.575 0.417 0.577 0.459 0.577 0.459 ")
                .toPath();
    }

}
