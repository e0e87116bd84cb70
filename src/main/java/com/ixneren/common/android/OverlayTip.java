/*
 * Shows a dimmed full-screen overlay holding a layout over an activity's content root and removes
 * it again with a fade. show builds and attaches the overlay and wires either the close view or a
 * whole-screen touch to performHide. performHide starts the fade-out, detaches the view after it
 * and notifies the listener. A non-null overlayView is what marks the tip as showing.
 */
package com.ixneren.common.android;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

/**
 * Semi-transparent full screen tip, good chance for on-boarding.
 * 
 * Set a layout with setLayoutResId. If the layout has a view with id=overlay_tip_close,
 * clicking it closes the tip, otherwise a touch anywhere does.
 *
 */
public class OverlayTip extends ActivityOverlayController {

	private int layoutResId = 0;
	private View customView = null;
	
	private FrameLayout overlayView;
	private long shownAtMillis = 0;
	
	public void setLayoutResId(int layoutResId) {
	  this.layoutResId = layoutResId;
	}
	
	public OverlayTip(Activity activity) {
	  super(activity);
	}
	
	/**
	 * shows the layout over the activity's content
	 */
	@Override
	public void show() {
		// Calls made while the tip is shown, or with neither a layout id nor a custom view, do
		// nothing and notify no one.
		if (overlayView !=null) return;
		if (layoutResId==0 && customView==null) {
			return;
		}
		
		
		Activity activity = getActivity();
		ViewGroup rootView = AlertUtils.getContentRoot(activity);
		if (rootView==null)  {
		  // With no content root nothing is shown, but the listener is still notified as if the
		  // user had dismissed the tip.
		  notifyListener(true);
		  return;
		}
		
		overlayView = new FrameLayout(activity);
		overlayView.setBackgroundColor(0xD0000000);
		overlayView.setKeepScreenOn(true);
		
		FrameLayout.LayoutParams fullLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		
		View contentView;
		if (layoutResId!=0) {
			// Inflating against overlayView without attaching gives the content FrameLayout layout
			// params; the view is added explicitly below.
			contentView = activity.getLayoutInflater().inflate(layoutResId, overlayView, false);
		} else {
			contentView = customView;
		}
		
		if (contentView == null) {
			overlayView = null;
			return;
		}
		
		overlayView.addView(contentView);
		
		rootView.addView(overlayView, fullLP);
		shownAtMillis = System.currentTimeMillis();
		FontManager.getInstance().applyFontToView(contentView, "onboard");
		
		overlayView.setClickable(true);
		
		View closeButton = contentView.findViewById(R.id.overlay_tip_close);
		if (closeButton==null) {
			overlayView.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Touches during the first 600 ms, the length of the fade-in, are consumed but
					// do not close the tip.
					if (System.currentTimeMillis() - shownAtMillis > 600) {
						performHide(true);
					}
					return true;
				}
			});
		} else {
			closeButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					performHide(true);
				}
			});
		}
		
		AlphaAnimation anim = new AlphaAnimation(0,1);
		anim.setDuration(600);
		overlayView.startAnimation(anim);
	}

	@Override
	protected void performHide(boolean fromUser) {
		if (overlayView==null) return;
		
		AlphaAnimation anim = new AlphaAnimation(1,0);
		anim.setDuration(200);
		overlayView.startAnimation(anim);
		// The field is cleared at once, so isShowing turns false while the old view is still
		// fading. The runnable keeps its own reference and detaches that view after the 200 ms
		// fade.
		final View overlay = overlayView;
		overlayView.postDelayed(new Runnable() {
			
			@Override
			public void run() {
			  	ViewGroup parent = (ViewGroup) overlay.getParent();
			  	parent.removeView(overlay);
			}
		}, 200);
		
		overlayView = null;
		notifyListener(fromUser);
	}

	@Override
	public boolean isShowing() {
		return overlayView != null;
	}

}
