/*
 * Finishes collapsing the render progress area. When the collapse animation ends, the area is set
 * to GONE and the share grid slides up from the render dialog's vertical offset to its resting
 * place over 180 ms, using the editor's decelerate interpolator.
 */
package com.ixneren.slideshow;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class ProgressHideAnimationListener implements Animation.AnimationListener {
  final View view;
  final ViewGroup group;
  final StartShareIntentTask task;

  ProgressHideAnimationListener(StartShareIntentTask task, View view, ViewGroup group) {
    this.task = task;
    this.view = view;
    this.group = group;
  }

  @Override
  public void onAnimationStart(Animation animation) {}

  @Override
  public void onAnimationRepeat(Animation animation) {}

  @Override
  public void onAnimationEnd(Animation animation) {
    view.setVisibility(View.GONE);
    // If the render dialog is already gone, the progress view is still hidden, but the slide-in
    // does not run.
    if (task.fragment.renderDialog != null) {
      TranslateAnimation slideIn =
          new TranslateAnimation(0, 0, task.fragment.renderDialog.getOffsetY(), 0);
      slideIn.setDuration(180);
      slideIn.setInterpolator(SlideshowEditorFragment.decelerateInterpolator);
      group.startAnimation(slideIn);
    }
  }
}
