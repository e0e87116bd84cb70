/*
 * Draws a looping three-panel tutorial animation. Each panel holds a square and a finger outline:
 * the left panel shows a drag, the middle a pinch that grows the square, and the right a rotation.
 * onSizeChanged splits the view into three equal panels and resets the animation clock. onDraw
 * derives all sizes from the left panel, picks the active phase from the elapsed time, and draws
 * every panel, moving and tinting only the active one. onDraw ends with invalidate(), so the view
 * redraws every frame while it is shown. The shared scratchPath and transformMatrix are rebuilt
 * for each shape, so each drawing step must reset them before use.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixneren.common.geometry.Interpolation;

public class MoveScaleRotateOnboardView extends View {

    /**
     * strokePaint and fillPaint draw every finger outline, filled first and then stroked over it.
     * squarePaint has its color set before each square, so it carries no color from one draw to
     * the next.
     */
    private Paint strokePaint, fillPaint, squarePaint;
    private Paint dotPaint;

    /**
     * The three panels are written only by onSizeChanged, so they stay empty until the view has a
     * nonzero size.
     */
    private Rect leftRect, middleRect, rightRect;
    /**
     * transformMatrix and scratchPath are scratch objects reused for every shape of every frame,
     * so onDraw allocates no Matrix or Path. Each use starts with reset() or overwrites the
     * destination.
     */
    private Matrix transformMatrix;
    private Path scratchPath;
    /**
     * handPath and bodyPath are finger outlines in unit coordinates (x about 0..1, y about
     * 0..1.19), scaled to pixels only at draw time. They are read only through transform(matrix,
     * dst), which leaves them unchanged between frames.
     */
    private Path handPath;
    private Path bodyPath;

    /**
     * A value of 0 means the animation has not started. onDraw then sets it one second ahead, and
     * onSizeChanged sets it back to 0 to restart the cycle.
     */
    private long startTimeMillis;

    public MoveScaleRotateOnboardView(Context context) {
        super(context);
        initDrawing(context);
    }

    public MoveScaleRotateOnboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawing(context);
    }

    public MoveScaleRotateOnboardView(Context context, AttributeSet attrs,
                                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawing(context);
    }

    /**
     * Shared by all three constructors; it creates every object that onDraw uses, so a new field
     * read in onDraw must be created here or onDraw would dereference null.
     */
    private void initDrawing(Context context) {
        strokePaint = new Paint();
        fillPaint = new Paint();
        squarePaint = new Paint();
        dotPaint = new Paint();
        leftRect = new Rect();
        middleRect = new Rect();
        rightRect = new Rect();
        transformMatrix = new Matrix();
        scratchPath = new Path();

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xffffffff);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xffc0c0c0);
        strokePaint.setStrokeWidth(DisplayUtil.dpToPx(context, 2.0f));

        squarePaint.setStyle(Paint.Style.FILL);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(0xffffc107);

        // This is the closed outline for the left panel, in the same unit coordinates as handPath;
        // its lowest points lie near y 1.19.
        bodyPath = new Path();
        bodyPath.moveTo(0.403f,1.191f);
        bodyPath.lineTo(0.757f,1.194f);
        bodyPath.cubicTo(0.757f,1.194f,0.823f,1.037f,0.846f,1.007f);
        bodyPath.cubicTo(0.869f,0.978f,0.908f,0.902f,0.928f,0.86f);
        bodyPath.cubicTo(0.948f,0.817f,1.0f,0.568f,0.957f,0.509f);
        bodyPath.cubicTo(0.915f,0.45f,0.839f,0.464f,0.82f,0.486f);
        bodyPath.cubicTo(0.802f,0.508f,0.804f,0.546f,0.804f,0.546f);
        bodyPath.cubicTo(0.804f,0.546f,0.819f,0.427f,0.787f,0.401f);
        bodyPath.cubicTo(0.755f,0.375f,0.731f,0.362f,0.688f,0.37f);
        bodyPath.cubicTo(0.645f,0.379f,0.625f,0.405f,0.625f,0.438f);
        bodyPath.cubicTo(0.625f,0.471f,0.635f,0.544f,0.635f,0.544f);
        bodyPath.cubicTo(0.635f,0.544f,0.632f,0.378f,0.594f,0.341f);
        bodyPath.cubicTo(0.556f,0.304f,0.526f,0.303f,0.494f,0.314f);
        bodyPath.cubicTo(0.462f,0.325f,0.443f,0.376f,0.444f,0.417f);
        bodyPath.cubicTo(0.445f,0.458f,0.449f,0.565f,0.449f,0.565f);
        bodyPath.cubicTo(0.449f,0.565f,0.45f,0.289f,0.428f,0.212f);
        bodyPath.cubicTo(0.406f,0.134f,0.392f,0.01f,0.317f,0.005f);
        bodyPath.cubicTo(0.242f,0.0f,0.247f,0.151f,0.25f,0.276f);
        bodyPath.cubicTo(0.252f,0.4f,0.267f,0.633f,0.271f,0.664f);
        bodyPath.cubicTo(0.274f,0.695f,0.303f,0.749f,0.303f,0.749f);
        bodyPath.cubicTo(0.303f,0.749f,0.16f,0.558f,0.114f,0.549f);
        bodyPath.cubicTo(0.069f,0.539f,0.033f,0.552f,0.02f,0.583f);
        bodyPath.cubicTo(0.006f,0.614f,0.0f,0.675f,0.032f,0.715f);
        bodyPath.cubicTo(0.064f,0.754f,0.216f,0.887f,0.252f,0.935f);
        bodyPath.cubicTo(0.288f,0.983f,0.402f,1.186f,0.402f,1.186f);
        bodyPath.close();

        handPath = new Path();
        handPath.moveTo(0.517f,1.036f);
        handPath.lineTo(0.823f,1.015f);
        handPath.cubicTo(0.823f,1.015f,0.946f,0.84f,0.961f,0.79f);
        handPath.cubicTo(0.976f,0.739f,1.0f,0.564f,0.989f,0.493f);
        handPath.cubicTo(0.984f,0.461f,0.959f,0.412f,0.938f,0.397f);
        handPath.cubicTo(0.917f,0.382f,0.885f,0.378f,0.859f,0.408f);
        handPath.cubicTo(0.847f,0.422f,0.857f,0.48f,0.857f,0.48f);
        handPath.cubicTo(0.857f,0.48f,0.859f,0.392f,0.825f,0.356f);
        handPath.cubicTo(0.792f,0.32f,0.784f,0.315f,0.752f,0.318f);
        handPath.cubicTo(0.72f,0.322f,0.716f,0.333f,0.713f,0.348f);
        handPath.cubicTo(0.709f,0.363f,0.713f,0.454f,0.713f,0.454f);
        handPath.cubicTo(0.713f,0.454f,0.722f,0.33f,0.698f,0.296f);
        handPath.cubicTo(0.673f,0.262f,0.665f,0.248f,0.639f,0.243f);
        handPath.cubicTo(0.612f,0.238f,0.589f,0.244f,0.577f,0.254f);
        handPath.cubicTo(0.571f,0.261f,0.562f,0.292f,0.562f,0.3f);
        handPath.cubicTo(0.562f,0.307f,0.566f,0.373f,0.57f,0.397f);
        handPath.cubicTo(0.574f,0.422f,0.574f,0.45f,0.574f,0.45f);
        handPath.moveTo(0.515f,1.037f);
        handPath.cubicTo(0.515f,1.037f,0.324f,0.924f,0.27f,0.865f);
        handPath.cubicTo(0.217f,0.806f,0.11f,0.699f,0.101f,0.659f);
        handPath.cubicTo(0.093f,0.62f,0.0f,0.518f,0.011f,0.487f);
        handPath.cubicTo(0.023f,0.456f,0.104f,0.426f,0.175f,0.491f);
        handPath.cubicTo(0.245f,0.556f,0.259f,0.59f,0.259f,0.59f);
        handPath.lineTo(0.197f,0.594f);
        handPath.cubicTo(0.197f,0.594f,0.261f,0.576f,0.293f,0.611f);
        handPath.cubicTo(0.323f,0.644f,0.363f,0.715f,0.397f,0.69f);
        handPath.cubicTo(0.431f,0.665f,0.437f,0.579f,0.424f,0.472f);
        handPath.cubicTo(0.412f,0.368f,0.363f,0.208f,0.363f,0.208f);
        handPath.lineTo(0.354f,0.177f);
        handPath.cubicTo(0.354f,0.177f,0.321f,0.158f,0.315f,0.113f);
        handPath.cubicTo(0.308f,0.069f,0.345f,0.0f,0.397f,0.02f);
        handPath.cubicTo(0.451f,0.04f,0.5f,0.096f,0.519f,0.166f);
        handPath.cubicTo(0.519f,0.168f,0.569f,0.344f,0.572f,0.38f);
        handPath.cubicTo(0.575f,0.417f,0.577f,0.459f,0.577f,0.459f);

        // Two open subpaths: the first runs from (0.517, 1.036) around the right side, and the
        // second from (0.515, 1.037) along the left side. Filling treats each subpath as closed.
        // onDraw rebuilds this same shape inline, with offsets, for the middle panel, so a change
        // here must be repeated there to keep the panels matching.
        handPath = new Path();
        handPath.moveTo(0.517f, 1.036f);
        handPath.lineTo(0.823f, 1.015f);
        handPath.cubicTo(0.823f, 1.015f, 0.946f, 0.840f, 0.961f, 0.790f);
        handPath.cubicTo(0.976f, 0.739f, 1.000f, 0.564f, 0.989f, 0.493f);
        handPath.cubicTo(0.984f, 0.461f, 0.959f, 0.412f, 0.938f, 0.397f);
        handPath.cubicTo(0.917f, 0.382f, 0.885f, 0.378f, 0.859f, 0.408f);
        handPath.cubicTo(0.847f, 0.422f, 0.857f, 0.480f, 0.857f, 0.480f);
        handPath.cubicTo(0.857f, 0.480f, 0.859f, 0.392f, 0.825f, 0.356f);
        handPath.cubicTo(0.792f, 0.320f, 0.784f, 0.315f, 0.752f, 0.318f);
        handPath.cubicTo(0.720f, 0.322f, 0.716f, 0.333f, 0.713f, 0.348f);
        handPath.cubicTo(0.709f, 0.363f, 0.713f, 0.454f, 0.713f, 0.454f);
        handPath.cubicTo(0.713f, 0.454f, 0.722f, 0.330f, 0.698f, 0.296f);
        handPath.cubicTo(0.673f, 0.262f, 0.665f, 0.248f, 0.639f, 0.243f);
        handPath.cubicTo(0.612f, 0.238f, 0.589f, 0.244f, 0.577f, 0.254f);
        handPath.cubicTo(0.571f, 0.261f, 0.562f, 0.292f, 0.562f, 0.300f);
        handPath.cubicTo(0.562f, 0.307f, 0.566f, 0.373f, 0.570f, 0.397f);
        handPath.cubicTo(0.574f, 0.422f, 0.574f, 0.450f, 0.574f, 0.450f);
        handPath.moveTo(0.515f, 1.037f);
        handPath.cubicTo(0.515f, 1.037f, 0.324f, 0.924f, 0.270f, 0.865f);
        handPath.cubicTo(0.217f, 0.806f, 0.110f, 0.699f, 0.101f, 0.659f);
        handPath.cubicTo(0.093f, 0.620f, 0.000f, 0.518f, 0.011f, 0.487f);
        handPath.cubicTo(0.023f, 0.456f, 0.104f, 0.426f, 0.175f, 0.491f);
        handPath.cubicTo(0.245f, 0.556f, 0.259f, 0.590f, 0.259f, 0.590f);
        handPath.lineTo(0.197f, 0.594f);
        handPath.cubicTo(0.197f, 0.594f, 0.261f, 0.576f, 0.293f, 0.611f);
        handPath.cubicTo(0.323f, 0.644f, 0.363f, 0.715f, 0.397f, 0.690f);
        handPath.cubicTo(0.431f, 0.665f, 0.437f, 0.579f, 0.424f, 0.472f);
        handPath.cubicTo(0.412f, 0.368f, 0.363f, 0.208f, 0.363f, 0.208f);
        handPath.lineTo(0.354f, 0.177f);
        handPath.cubicTo(0.354f, 0.177f, 0.321f, 0.158f, 0.315f, 0.113f);
        handPath.cubicTo(0.308f, 0.069f, 0.345f, 0.000f, 0.397f, 0.020f);
        handPath.cubicTo(0.451f, 0.040f, 0.500f, 0.096f, 0.519f, 0.166f);
        handPath.cubicTo(0.519f, 0.168f, 0.569f, 0.344f, 0.572f, 0.380f);
        handPath.cubicTo(0.575f, 0.417f, 0.577f, 0.459f, 0.577f, 0.459f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero dimension would give empty panels; onDraw checks the same condition before
        // drawing.
        if (w == 0 || h == 0) {
            return;
        }

        // Restarts the timing so that after a resize the animation begins again with the
        // one-second wait.
        startTimeMillis = 0;

        // Landscape layout: three columns of width w / 3 each, with the right column taking the
        // remainder. For example, w = 1000 gives columns 0..333, 333..666 and 666..1000.
        if (w > h) {
            int ww = w / 3;
            int ww2 = 2 * ww;
            leftRect.top = middleRect.top = rightRect.top = 0;
            leftRect.bottom = middleRect.bottom = rightRect.bottom = h;
            leftRect.left = 0;
            leftRect.right = middleRect.left = ww;
            middleRect.right = rightRect.left = ww2;
            rightRect.right = w;
        } else {
            // Portrait layout: three rows stacked the same way, so left, middle and right here
            // mean top, middle and bottom.
            int hh = h / 3;
            int hh2 = 2 * hh;
            leftRect.left = middleRect.left = rightRect.left = 0;
            leftRect.right = middleRect.right = rightRect.right = w;
            leftRect.top = 0;
            leftRect.bottom = middleRect.top = hh;
            middleRect.bottom = rightRect.top = hh2;
            rightRect.bottom = h;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }

        // All sizes come from the left panel's shorter side. The panels differ by at most two
        // pixels, so the same sizes fit all three. Example: a 300 x 400 panel gives min 300,
        // finger scale s 150, square half-side r 90 and dot radius rr 18.
        int min = Math.min(leftRect.width(), leftRect.height());
        float s = 0.5f * min;
        float r = 0.30f * min;
        float rr = 0.06f * min;

        long curTimeMillis = System.currentTimeMillis();
        // On the first frame after a start or restart, the start is put one second in the future,
        // so the elapsed time is negative for that second.
        if (startTimeMillis == 0) {
            startTimeMillis = curTimeMillis + 1000;
        }
        long elapsedTimeMillis = curTimeMillis - startTimeMillis;
        // Each phase lasts 1000 ms and a full cycle lasts 3000 ms. Elapsed 4200 gives 4200 % 3000
        // = 1200, so phase 1 with phaseTimeMillis 200.
        int phase = (int)(elapsedTimeMillis % 3000) / 1000;
        // A negative elapsed time gives negative or zero modulo results; for example, -500 would
        // give phase 0 and start the drag early. Forcing phase to -1 matches no panel and leaves
        // all three at rest.
        if (elapsedTimeMillis < 0) {
            // Wait a second before starting
            phase = -1;
        }

        long phaseTimeMillis = elapsedTimeMillis % 1000;

        // Rises from 0 to 1 during the first half of the phase, then falls back to 0
        float phaseProgress;
        // During the wait, phaseTimeMillis is negative and takes this branch, but the result is
        // unused because phase -1 applies no motion.
        if (phaseTimeMillis <= 500) {
            phaseProgress = Interpolation.remap(0, 500, phaseTimeMillis, 0, 1);
        } else {
            phaseProgress = Interpolation.remap(500, 1000, phaseTimeMillis, 1, 0);
        }

        float extraMoveX = 0;
        if (phase == 0) {
            // In the left panel, the square, dot and finger shift right together by up to 0.6 r,
            // which is 54 px when r is 90.
            extraMoveX = 0.60f * r * phaseProgress;
        }

        // Draw square
        scratchPath.reset();
        // A square of side 2r centered on the origin, so matrix scaling and rotation act about its
        // center.
        scratchPath.moveTo(-r, -r);
        scratchPath.lineTo(r, -r);
        scratchPath.lineTo(r, r);
        scratchPath.lineTo(-r, r);
        scratchPath.close();

        transformMatrix.reset();
        transformMatrix.postTranslate(leftRect.exactCenterX() + extraMoveX,
                leftRect.exactCenterY());
        // Transforms in place. The same matrix is then applied to the dot, so the dot rides on the
        // moved square.
        scratchPath.transform(transformMatrix);

        int color;
        // Only the square of the active phase gets the highlight color; the other squares use the
        // idle color.
        if (phase == 0) {
            color = 0xffc8c8e0;
        } else {
            color = 0xffb0b0b0;
        }
        squarePaint.setColor(color);
        canvas.drawPath(scratchPath, squarePaint);

        // Draw dot
        if (phase == 0) {
            scratchPath.reset();
            scratchPath.addCircle(0, 0, rr, Path.Direction.CCW);
            scratchPath.transform(transformMatrix);
            canvas.drawPath(scratchPath, dotPaint);
        }

        // Draw finger
        transformMatrix.reset();
        // Matrix steps apply in order: shift by 0.28 in path units, scale units to pixels, then
        // move to the panel center. As a result, path point (0.28, 0) lands on the center.
        transformMatrix.postTranslate(-0.280f, 0);
        transformMatrix.postScale(s, s);

        transformMatrix.postTranslate(
                leftRect.exactCenterX() + extraMoveX,
                leftRect.exactCenterY());
        // Writing into scratchPath leaves bodyPath unchanged for the next frame; transforming
        // bodyPath in place would compound the transform every frame.
        bodyPath.transform(transformMatrix, scratchPath);
        // Fill first, then stroke, so the outline stays visible on top of the fill.
        canvas.drawPath(scratchPath, fillPaint);
        canvas.drawPath(scratchPath, strokePaint);

        // Draw scaled square

        float squareScale = 1;
        if (phase == 1) {
            // In the middle panel, the square grows to 1.25 times its size at peak progress.
            squareScale = 1 + 0.25f * phaseProgress;
        }
        scratchPath.reset();
        scratchPath.moveTo(-r, -r);
        scratchPath.lineTo(r, -r);
        scratchPath.lineTo(r, r);
        scratchPath.lineTo(-r, r);
        scratchPath.close();

        transformMatrix.reset();
        // Scaling before translating makes the square grow about its own center. The dots below
        // reuse this matrix, so they move apart with the scale.
        transformMatrix.postScale(squareScale, squareScale);
        transformMatrix.postTranslate(middleRect.exactCenterX(),
                middleRect.exactCenterY());
        scratchPath.transform(transformMatrix);
        if (phase == 1) {
            color = 0xffc8c8e0;
        } else {
            color = 0xffb0b0b0;
        }
        squarePaint.setColor(color);
        canvas.drawPath(scratchPath, squarePaint);

        if (phase == 1) {
            // Draw dots
            scratchPath.reset();
            scratchPath.addCircle(-0.3f * r, 0.35f * r, rr, Path.Direction.CCW);
            scratchPath.addCircle(0.20f * r, -0.2f * r, rr, Path.Direction.CCW);
            scratchPath.transform(transformMatrix);
            canvas.drawPath(scratchPath, dotPaint);
        }

        // Draw finger with scale, spreading the fingers as the square grows
        float squareExtraScale = squareScale - 1 - 0.125f;
        float squareExtraTranslateFactor = 0.3f;
        float spread = squareExtraScale * squareExtraTranslateFactor;
        float translate;

        // The first subpath copies handPath unchanged; only the second subpath is offset by
        // spread.
        scratchPath.reset();
        this.scratchPath.moveTo(0.517f, 1.036f);
        this.scratchPath.lineTo(0.823f, 1.015f);
        this.scratchPath.cubicTo(0.823f, 1.015f, 0.946f, 0.840f, 0.961f, 0.790f);
        this.scratchPath.cubicTo(0.976f, 0.739f, 1.000f, 0.564f, 0.989f, 0.493f);
        this.scratchPath.cubicTo(0.984f, 0.461f, 0.959f, 0.412f, 0.938f, 0.397f);
        this.scratchPath.cubicTo(0.917f, 0.382f, 0.885f, 0.378f, 0.859f, 0.408f);
        this.scratchPath.cubicTo(0.847f, 0.422f, 0.857f, 0.480f, 0.857f, 0.480f);
        this.scratchPath.cubicTo(0.857f, 0.480f, 0.859f, 0.392f, 0.825f, 0.356f);
        this.scratchPath.cubicTo(0.792f, 0.320f, 0.784f, 0.315f, 0.752f, 0.318f);
        this.scratchPath.cubicTo(0.720f, 0.322f, 0.716f, 0.333f, 0.713f, 0.348f);
        this.scratchPath.cubicTo(0.709f, 0.363f, 0.713f, 0.454f, 0.713f, 0.454f);
        this.scratchPath.cubicTo(0.713f, 0.454f, 0.722f, 0.330f, 0.698f, 0.296f);
        this.scratchPath.cubicTo(0.673f, 0.262f, 0.665f, 0.248f, 0.639f, 0.243f);
        this.scratchPath.cubicTo(0.612f, 0.238f, 0.589f, 0.244f, 0.577f, 0.254f);
        this.scratchPath.cubicTo(0.571f, 0.261f, 0.562f, 0.292f, 0.562f, 0.300f);
        this.scratchPath.cubicTo(0.562f, 0.307f, 0.566f, 0.373f, 0.570f, 0.397f);
        this.scratchPath.cubicTo(0.574f, 0.422f, 0.574f, 0.450f, 0.574f, 0.450f);

        // From here to the lower-left tip, points move by (-translate, +translate), which is left
        // and down for positive spread. Their weights run from 0.4 to 1, so the tip moves most. At
        // peak, spread 0.0375 moves the tip (0.011, 0.487) to (-0.0265, 0.5245).
        this.scratchPath.moveTo(0.515f, 1.037f);
        translate = 0.400f * spread;
        this.scratchPath.cubicTo(0.515f - translate, 1.037f + translate,
                0.324f - translate, 0.924f + translate,
                0.270f - translate, 0.865f + translate);
        translate = 0.500f * spread;
        this.scratchPath.cubicTo(0.217f - translate, 0.806f + translate,
                0.110f - translate, 0.699f + translate,
                0.101f - translate, 0.659f + translate);
        translate = spread;
        this.scratchPath.cubicTo(0.093f - translate, 0.620f + translate,
                0.000f - translate, 0.518f + translate,
                0.011f - translate, 0.487f + translate);
        this.scratchPath.cubicTo(0.023f - translate, 0.456f + translate,
                0.104f - 0.75f * spread, 0.426f + 0.75f * spread,
                0.175f - 0.5f * spread, 0.491f + 0.5f * spread);
        translate = 0.500f * spread;
        this.scratchPath.cubicTo(0.245f - translate, 0.556f + translate,
                0.259f - translate, 0.590f + translate,
                0.259f - translate, 0.590f + translate);
        this.scratchPath.lineTo(0.197f - translate, 0.594f + translate);

        // As the curve returns inward, the points (0.293, 0.611) and (0.397, 0.690) stay fixed and
        // act as the hinge between the two offset parts.
        translate = 0.400f * spread;
        this.scratchPath.cubicTo(0.197f - translate, 0.594f + translate,
                0.261f - translate, 0.576f + translate, 0.293f, 0.611f);
        this.scratchPath.cubicTo(0.323f, 0.644f, 0.363f, 0.715f, 0.397f, 0.690f);
        // The upper part moves by (+translate, -translate), right and up for positive spread,
        // which is opposite to the lower tip. Positive spread therefore opens the gap between the
        // two parts, and negative spread narrows it.
        this.scratchPath.cubicTo(0.431f + translate, 0.665f - translate,
                0.437f + translate, 0.579f - translate,
                0.424f + translate, 0.472f - translate);
        translate = 0.500f * spread;
        this.scratchPath.cubicTo(0.412f + translate, 0.368f - translate,
                0.363f + translate, 0.208f - translate,
                0.363f + translate, 0.208f - translate);
        translate = 0.750f * spread;
        this.scratchPath.lineTo(0.354f + translate, 0.177f - translate);
        translate = spread;
        this.scratchPath.cubicTo(0.354f + translate, 0.177f - translate,
                0.321f + translate, 0.158f - translate,
                0.315f + translate, 0.113f - translate);
        this.scratchPath.cubicTo(0.308f + translate, 0.069f - translate,
                0.345f + translate, 0.000f - translate,
                0.397f + translate, 0.020f - translate);
        translate = 0.750f * spread;
        this.scratchPath.cubicTo(0.451f + translate, 0.040f - translate,
                0.500f + translate, 0.096f - translate,
                0.519f + translate, 0.166f - translate);
        translate = 0.500f * spread;
        this.scratchPath.cubicTo(0.519f + translate, 0.168f - translate,
                0.569f + translate, 0.344f - translate,
                0.572f + translate, 0.380f - translate);
        // The last curve is unshifted, so the subpath ends at its base position.
        this.scratchPath.cubicTo(0.575f, 0.417f, 0.577f, 0.459f, 0.577f, 0.459f);

        transformMatrix.reset();
        // Shifting by 0.2 in both axes before scaling places path point (0.2, 0.2) on the middle
        // panel's center.
        transformMatrix.postTranslate(-0.20f, -0.20f);
        transformMatrix.postScale(s, s);

        transformMatrix.postTranslate(middleRect.exactCenterX(),
                middleRect.exactCenterY());
        scratchPath.transform(transformMatrix);
        canvas.drawPath(scratchPath, fillPaint);
        canvas.drawPath(scratchPath, strokePaint);

        // Draw square rotated
        float squareRotate = 0;
        if (phase == 2) {
            // In the right panel, the square turns up to 25 degrees at peak. postRotate acts about
            // the origin before the translate, so the square turns about its own center.
            squareRotate = 25 * phaseProgress;
        }

        scratchPath.reset();
        scratchPath.moveTo(-r, -r);
        scratchPath.lineTo(r, -r);
        scratchPath.lineTo(r, r);
        scratchPath.lineTo(-r, r);
        scratchPath.close();

        transformMatrix.reset();
        transformMatrix.postRotate(squareRotate);
        transformMatrix.postTranslate(rightRect.exactCenterX(),
                rightRect.exactCenterY());
        scratchPath.transform(transformMatrix);
        if (phase == 2) {
            color = 0xffc8c8e0;
        } else {
            color = 0xffb0b0b0;
        }
        squarePaint.setColor(color);
        canvas.drawPath(scratchPath, squarePaint);

        if (phase == 2) {
            // Draw dots
            scratchPath.reset();
            scratchPath.addCircle(0, 0, rr, Path.Direction.CCW);
            // The second dot sits at (0.6 r, -0.66 r) in square coordinates and turns with the
            // square, because the same matrix applies to it.
            scratchPath.addCircle(0.60f * r, -0.66f * r, rr, Path.Direction.CCW);
            scratchPath.transform(transformMatrix);
            canvas.drawPath(scratchPath, dotPaint);
        }

        // Draw finger rotated
        transformMatrix.reset();
        // The finger turns 1.1 times as far as the square, up to 27.5 degrees.
        float fingerRotate = 1.1f * squareRotate;
        // The rotation happens in path units about path point (0, 0.45), which the later steps
        // place at the panel center.
        transformMatrix.postTranslate(0, -0.45f);
        transformMatrix.postRotate(fingerRotate);
        transformMatrix.postScale(s, s);

        transformMatrix.postTranslate(rightRect.exactCenterX(),
                rightRect.exactCenterY());
        // Like bodyPath, handPath is only read here, so it stays in unit coordinates.
        handPath.transform(transformMatrix, scratchPath);
        canvas.drawPath(scratchPath, fillPaint);
        canvas.drawPath(scratchPath, strokePaint);

        // Requests another frame at once, so the animation runs as long as the view is drawn.
        // Timing comes from the clock rather than a frame count, so the speed does not depend on
        // frame rate.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming ACTION_DOWN with performClick notifies any click listener. Returning true also
        // routes the rest of the gesture to this view, where super handles it.
        if(event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
