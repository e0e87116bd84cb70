/*
 * Extends AnimatedStrokeView with paints for a filled hand, an outlined paper and filled touch
 * points. It also builds the paper outline as a square or a circle centred on the origin. The
 * shape set through setPaperShape decides which outline buildPaperPath produces, and SQUARE is the
 * default.
 */
package com.ixneren.common.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

public class PaperView extends AnimatedStrokeView {
    private Paint handFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint paperPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint touchPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PaperShape paperShape = PaperShape.SQUARE;
    /**
     * The shape selects which branch of buildPaperPath runs.
     */
    enum PaperShape {
        SQUARE,
        CIRCLE
    }

    public PaperView(Context context) {
        super(context);
        // Field initializers run only after super returns, so the Paint fields are set by now.
        // initPaints is private, so each class runs its own version.
        initPaints(context);
    }

    public PaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public PaperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PaperView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints(context);
    }

    /**
     * All colours are fully opaque ARGB values. The paper stroke is 2.5 dp wide, a little wider
     * than the base stroke.
     */
    private void initPaints(Context context) {
        handFillPaint.setStyle(Paint.Style.FILL);
        handFillPaint.setColor(0xFF555555);

        paperPaint.setStyle(Paint.Style.STROKE);
        paperPaint.setStrokeWidth(DisplayUtil.dpToPx(context, 2.5f));
        paperPaint.setColor(0xFFC8C8C8);

        touchPointPaint.setStyle(Paint.Style.FILL);
        touchPointPaint.setColor(0xFFFF4081);
    }

    /**
     * The new shape is used only on the next buildPaperPath call, because no redraw is requested
     * here.
     */
    public void setPaperShape(PaperShape paperShape) {
        this.paperShape = paperShape;
    }

    /**
     * The path is reset first so that a reused Path holds only this outline. paperSize is the
     * half-width: 10 gives a square from (-10,-10) to (10,10), or a circle of radius 10.
     */
    void buildPaperPath(Path path, float paperSize) {
        path.reset();
        switch (paperShape) {
            case SQUARE:
                path.moveTo(-paperSize, -paperSize);
                path.lineTo(paperSize, -paperSize);
                path.lineTo(paperSize, paperSize);
                path.lineTo(-paperSize, paperSize);
                path.close();
                break;
            case CIRCLE:
                path.addCircle(0, 0, paperSize, Path.Direction.CCW);
                break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the parent is called here, so the parent still resets its animation start time.
        super.onSizeChanged(w,h,oldw,oldh);
    }

    public Paint getPaperPaint() {
        return paperPaint;
    }

    public Paint getTouchPointPaint() {
        return touchPointPaint;
    }

    public Paint getHandFillPaint() {
        return handFillPaint;
    }
}
