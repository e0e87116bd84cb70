/*
 * Completes hiding a tool's panel: when the animation ends, it removes the tool's view and makes
 * the container invisible, which keeps its layout space. Both fields must be set before the
 * animation ends.
 */
package com.ixneren.photosuite.editor.tool;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    ViewGroup container;
    EditTool tool;

    @Override
    public void onAnimationStart(Animation animation) {
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    
    @Override
    public void onAnimationEnd(Animation animation) {
        container.removeView(tool.view);
        container.setVisibility(View.INVISIBLE);
    }
}
