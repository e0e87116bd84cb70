/*
 * Base view that prepares a white, anti-aliased stroke paint 2 dp wide. On the first draw after
 * creation or after a size change, it records an animation start time 500 ms in the future.
 * Subclasses read the paint and that start time through the protected getters.
 */
package com.ixneren.common.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class AnimatedStrokeView extends View {
    private long animationStartTime;
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float strokeWidth;


    public AnimatedStrokeView(Context context) {
        super(context);
        initStroke(context);
    }

    public AnimatedStrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStroke(context);
    }

    public AnimatedStrokeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStroke(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AnimatedStrokeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initStroke(context);
    }

    /**
     * Every constructor calls this method, so the paint is ready however the view is inflated.
     */
    private void initStroke(Context context) {
        strokeWidth = DisplayUtil.dpToPx(context, 2.0f);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w,h,oldw,oldh);
        // Setting the start time back to zero makes the next onDraw restart the 500 ms delay.
        animationStartTime = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animationStartTime == 0) {
            // For example, a first draw at time t gives a start time of t+500. Later draws keep
            // that value until the size changes again.
            animationStartTime = System.currentTimeMillis()+500;
        }
    }

    protected long getAnimationStartTime() {
        return animationStartTime;
    }

    protected Paint getStrokePaint() {
        return strokePaint;
    }

}
