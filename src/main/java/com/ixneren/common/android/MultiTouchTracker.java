package com.ixneren.common.android;

import android.view.MotionEvent;

/**
 * Tracks up to ten pointers by pointer ID and reports each press as one down/up pair. A pointer
 * held past holdTimeoutMs is reported as up even though it is still touching.
 */
public class MultiTouchTracker {
	
	public interface PointerListener {
		/**
		 * Called every time a pointer goes down
		 * @param pointerId the pointer ID - this will be from 0 to 9 
		 * @param x the initial x position
		 * @param y the initial y position
		 */
		void onPointerDown(int pointerId, float x, float y);
		
		/**
		 * Called every time a pointer is lifted or held for too long.
		 * x,y are in the same coordinates as the MotionEvents received by the rest of the view.
		 * @param pointerId the pointer ID - this value will be from 0 to 9
		 * @param startX the initial x position
		 * @param startY the initial y position
		 * @param x the final x position
		 * @param y the final y position
		 * @param durationMs for how long the pointer was touching the screen
		 */
		void onPointerUp(int pointerId, float startX, float startY, float x, float y, int durationMs);
	}
	
	private static class TouchPoint {
		private boolean active;
		private long downTimeMillis;
		private int durationMs;
		private float lastX;
		private float lastY;
		private float startX;
		private float startY;
		
		private void press(float x, float y) {
			active = true;
			downTimeMillis = System.currentTimeMillis();
			lastX = x;
			startX = x;
			lastY = y;
			startY = y;
		}
		
		private void move(float x, float y) {
			lastX = x;
			lastY = y; 
		}
		
		private void release(float x, float y) {
			lastX = x;
			lastY = y;
			stop();
		}
		
		private void stop() {		
			// Covers the time from press to release or timeout. The int cast holds up to about 24
			// days.
			durationMs = (int) (System.currentTimeMillis() - downTimeMillis);
			active = false;
		}
	}
	
	private int holdTimeoutMs = 600;
	/**
	 * Indexed directly by pointer ID, so pointers with ID 10 or above are ignored everywhere.
	 */
	private TouchPoint[] touchPoints = new TouchPoint[10];
	private final PointerListener listener;
	
	public MultiTouchTracker(PointerListener pointerListener) {
		this.listener = pointerListener;
		for (int i=0;i<10;i++) {
			touchPoints[i] = new TouchPoint();
		}
	}
		
	public boolean onTouchEvent(MotionEvent motionEvent) {
		int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
			// For ACTION_DOWN the index bits are zero, so this yields index 0.
			int pointerIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
			int pointerId = motionEvent.getPointerId(pointerIndex);
			if (pointerId < 10) {			
				TouchPoint tp = touchPoints[pointerId];
				float x = motionEvent.getX(pointerIndex);
				float y = motionEvent.getY(pointerIndex);
				tp.press(x, y);
				listener.onPointerDown(pointerId, tp.startX, tp.startY);
			}
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
			int pointerIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
			int pointerId = motionEvent.getPointerId(pointerIndex);
			// The active check drops the up of a pointer already stopped by the hold timeout, so
			// onPointerUp fires once per press.
			if (pointerId < 10 && touchPoints[pointerId].active) {			
				touchPoints[pointerId].release(motionEvent.getX(pointerIndex), motionEvent.getY(pointerIndex));
				notifyPointerUp(pointerId);			
			}
		} else if (action == MotionEvent.ACTION_MOVE) {
			for (int pointerIndex=0;pointerIndex<motionEvent.getPointerCount();pointerIndex++) {
				int pointerId = motionEvent.getPointerId(pointerIndex);
				if (pointerId >= 0 && pointerId < 10 && touchPoints[pointerId].active) {
					touchPoints[pointerId].move(motionEvent.getX(pointerIndex), motionEvent.getY(pointerIndex));
				}
			}
			
			// The hold timeout is checked only here, so a held pointer is reported no sooner than
			// the next ACTION_MOVE.
			long now = System.currentTimeMillis();
			for (int pointerId=0;pointerId<10;pointerId++) {
				TouchPoint tp = touchPoints[pointerId];
				if (tp.active){
					if (now - tp.downTimeMillis >= holdTimeoutMs) {
						touchPoints[pointerId].stop();
						notifyPointerUp(pointerId);
					}
				}
			}
		} else {
			// Other actions, such as ACTION_CANCEL, leave pointers active until a new press on the
			// same ID or the timeout.
			return false;
		}
		
		return true;
	}
	
	private void notifyPointerUp(int pointerId) {
		TouchPoint tp = touchPoints[pointerId];
		listener.onPointerUp(pointerId, tp.startX, tp.startY, tp.lastX, tp.lastY, tp.durationMs);
	}
}
