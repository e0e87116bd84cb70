/*
 * Draws a looping 1.5-second animation of a hand and a shape from the base class's buildPaperPath.
 * In the first and last 15% of the loop only the hand moves vertically. In between, the shape, a
 * touch marker and the hand slide left and right together on a sine. onSizeChanged stores the view
 * rectangle that onDraw scales from, and onDraw invalidates itself to request the next frame.
 * createHandPath also supplies the hand outline to the other gesture views, each of which caches
 * it in its own static field.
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

public class OnboardAnimationGestureDragView extends PaperView {


    /**
     * Built lazily on first draw and shared by all instances; it is only read through
     * transform(matrix, path).
     */
    private static Path handPath;

    private Rect bounds = new Rect();
    private Path path = new Path();
    private Matrix matrix = new Matrix();

    public OnboardAnimationGestureDragView(Context context) {
        super(context);
    }

    public OnboardAnimationGestureDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnboardAnimationGestureDragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OnboardAnimationGestureDragView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero dimensions leave the earlier bounds untouched.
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
        // Negative elapsed time is clamped to 0; otherwise it is wrapped into one 1500 ms loop.
        elapsed = elapsed < 0 ? 0 : elapsed % 1500;
        float animTime = (float) elapsed / 1500f;

        float xOffs = 0;
        float yOffs = 0;

        boolean draggingPaper = false;

        if (animTime < 0.15f) {
            // lifting
            animTime = Interpolation.remap(0f, 0.15f, animTime, 1f, 0f);
            // yOffs falls from paperSize*0.25 to 0 over the lift and rises back over the drop.
            // Because draggingPaper stays false here, only the hand receives it.
            yOffs = paperSize * 0.25f * animTime;
        } else if (animTime > 0.85f) {
            // dropping
            animTime = Interpolation.remap(0.85f, 1f, animTime, 0f, 1f);
            yOffs = paperSize * 0.25f * animTime;
        } else {
            // dragging
            draggingPaper = true;
            // Example: size 400 gives paperSize 100. animTime 0.325 remaps to 0.25, giving sine 1,
            // so xOffs is 60 px right; at 0.675 it is 60 px left.
            animTime = Interpolation.remap(0.15f, 0.85f, animTime, 0f, 1f);
            animTime = (float) Math.sin(animTime * Math.PI * 2);
            xOffs = paperSize * 0.6f * animTime;
        }

        buildPaperPath(path, paperSize);
        matrix.reset();
        matrix.postTranslate(bounds.exactCenterX(), bounds.exactCenterY());
        // yOffs is 0 in the dragging phase, so the shape shifts only horizontally.
        if (draggingPaper) {
            matrix.postTranslate(xOffs, yOffs);
        }
        path.transform(matrix);
        canvas.drawPath(path, getPaperPaint());

        if (draggingPaper) {

            // draw the touch point
            matrix.reset();
            // This is a translation only, so the circle stays centred on the shape's moved centre.
            matrix.postTranslate(bounds.exactCenterX() + xOffs, bounds.exactCenterY() + yOffs);
            path.reset();
            path.addCircle(0, 0, touchPointRadius, Path.Direction.CCW);
            path.transform(matrix);
            canvas.drawPath(path, getTouchPointPaint());
        }

        if (handPath == null) {
            handPath = createHandPath();
        }
        matrix.reset();
        float fingerYOffset = 0.28f;
        matrix.postTranslate(-fingerYOffset, 0f);
        matrix.postScale(handSize, handSize);
        // The hand tracks the centre plus the same offsets in every phase, after the 0.28-unit
        // left shift and scaling to handSize.
        matrix.postTranslate(bounds.exactCenterX() + xOffs, bounds.exactCenterY() + yOffs);
        handPath.transform(matrix, path);

        canvas.drawPath(path, getHandFillPaint());
        canvas.drawPath(path, getStrokePaint());

        invalidate();
    }

    /**
     * Each call parses a new Path, so callers store the result. Its coordinates are in units that
     * the callers' matrices scale by handSize.
     */
    static Path createHandPath() {
        return SvgPath.parse("M 0.403 1.191 L 0.757  1.194 C 0.757  1.194  0.823  1.037  0.846  1.007 C 0.869  0.978  0.908  0.902  0.928  0.86 C 0.948  0.817  1  0.568  0.957  0.509 C 0.915  0.45  0.839  0.464  0.82  0.486 C 0.802  0.508  0.804  0.546  0.804  0.546 C 0.804  0.546  0.819  0.427  0.787  0.401 C 0.755  0.375  0.731  0.362  0.688  0.37 C 0.645  0.379  0.625  0.405  0.625  0.438 C 0.625  0.471  0.635  0.544  0.635  0.544 C 0.635  0.544  0.632  0.378  0.594  0.341 C 0.556  0.304  0.526  0.303  0.494  0.314 C 0.462  0.325  0.443  0.376  0.444  0.417 C 0.445  0.458  0.449  0.565  0.449  0.565 C 0.449  0.565  0.45  0.289  0.428  0.212 C 0.406  0.134  0.392  0.01  0.317  0.005 C 0.242  0  0.247  0.151  0.25  0.276 C 0.252  0.4  0.267  0.633  0.271  0.664 C 0.274  0.695  0.303  0.749  0.303  0.749 C 0.303  0.749  0.16  0.558  0.114  0.549 C 0.069  0.539  0.033  0.552  0.02  0.583 C 0.006  0.614  0  0.675  0.032  0.715 C 0.064  0.754  0.216  0.887  0.252  0.935 C 0.288  0.983  0.402  1.186  0.402  1.186 Z")
                .toPath();
    }

}
