/*
 * Base class for layers drawn on a SlideEditView. It forwards image-rect, context and invalidation
 * calls to the view, and its reset, draw and touch hooks do nothing until a subclass overrides
 * them.
 */
package com.ixneren.slideshow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

public abstract class SlideEditLayer {
	protected SlideEditView view;
	
	SlideEditLayer(SlideEditView v) {
		view = v;
	}
	
	Rect getImageRect() {
		return view.getImageRect();
	}
	
	int getImageWidth() {
		return getImageRect().width();
	}

	int getImageHeight() {
		return getImageRect().height();
	}

	void invalidateView() {
		view.invalidate();
	}
	
	Context getViewContext() {
		return view.getContext();
	}
	
	void postInvalidateView() {
		view.postInvalidate();
	}
	
	protected void reset() {
	}
	
	protected void onDraw(Canvas canvas) {		
	}
	
	/**
	 * By default the event is not consumed.
	 */
	protected boolean onTouchEvent(MotionEvent event) {
		return false;
	}
	
	abstract boolean isActive() ;
}
