package com.ixneren.common.android;

import android.app.Activity;

/**
 * For overlay (like dialogs) that are being shown and managed by activities
 *
 */
public abstract class ActivityOverlayController {
	private Activity activity;
	private OnFinishedListener listener = null;
	
	public interface OnFinishedListener {
		/**
		 * 
		 * @param fromUser whether the overlay finished showing because the
		 *     user interacted with it (true) or because it
		 *     got dismissed by the app (false).
		 */
		void onFinished(boolean fromUser);
	}
	
	public ActivityOverlayController(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Shows the overlay.
	 */
	public abstract void show();
	
	/**
	 * Dismisses an overlay currently shown.
	 */
	public void dismiss() {
		// Always reports fromUser=false. Hides caused by the user go through performHide(true) in
		// subclasses instead.
		performHide(false);
	}
	
	/**
	 * Hides the overlay (if it's being shown). Subclasses should implement this. 
	 */
	protected abstract void performHide(boolean fromUser);
	
	/**
	 * Subclasses call this from performHide. If no listener has been set, the notification is
	 * dropped.
	 */
	protected void notifyListener(boolean fromUser) {
		if (listener != null) {
			listener.onFinished(fromUser);
		}
	}
	
	public void setListener(OnFinishedListener listener) {
		this.listener = listener;
	}
	
	protected Activity getActivity() {
		return activity;
	}
	
	public abstract boolean isShowing();
}
