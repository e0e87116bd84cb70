/*
 * Subclass of OnboardAnimationGestureDragView whose only change is the paper shape. Each of the
 * four constructors passes its arguments to the matching superclass constructor and then calls
 * initPaperShape, which sets PaperShape.CIRCLE. The shape is set after super returns, so it
 * replaces any shape the superclass sets during construction.
 */
package com.ixneren.common.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.ixneren.common.android.PaperView.PaperShape;

public class OnboardAnimationGestureDragCircleView extends OnboardAnimationGestureDragView {

    public OnboardAnimationGestureDragCircleView(Context context) {
        super(context);
        initPaperShape(context);
    }

    public OnboardAnimationGestureDragCircleView(Context context,
                                                 AttributeSet attrs) {
        super(context, attrs);
        initPaperShape(context);
    }

    public OnboardAnimationGestureDragCircleView(Context context,
                                                 AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaperShape(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OnboardAnimationGestureDragCircleView(Context context,
                                                 AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaperShape(context);
    }

    private void initPaperShape(Context context) {
        setPaperShape(PaperShape.CIRCLE);
    }
}
