/*
 * Dims the activity with a black layer that has a circular hole over one chosen view, and shows a
 * wrapped text bubble, a curved arrow and optionally an OK button beside it. setTarget must come
 * before show. show attaches a full-screen TipView to the content root, which fades in over 500 ms
 * and then draws the text and arrow and places the button. A tap or the button calls performHide,
 * which fades the view out over 150 ms, removes it and notifies the finished listener.
 */
package com.ixneren.common.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.lib.common.res.R;

import java.util.List;

/**
 * Shows an overlay with a tip to the user about a particular UI element
 */
public class TipOverlay extends ActivityOverlayController {
	/**
	 * Target circle in screen coordinates; screenX and screenY stay -1 until onDraw converts the
	 * center into TipView-local coordinates.
	 */
	static class TipTarget {
		int centerX;
		int centerY;
		int radius;
		int screenX=-1;
		int screenY=-1;
		String text;
		public TipTarget(int centerX, int centerY, int radius, String text) {
			this.centerX = centerX;
			this.centerY = centerY;
			this.radius = radius;
			this.text = text;
		}
	}
	private TipTarget target = null;
	private TipOverlay.TipView tipView;
	private int[] location = new int[2];
	private boolean showButton = true;
	private View button = null;
	
	public interface OnTipTappedListener {
		/**
		 * Called when the user taps on the target. The listener event will not
		 * be called if the user taps anywhere else. Any tap dismisses the tip
		 * (and calls the listener setup with
		 * {@link TipOverlay#setListener(com.ixneren.common.android.ActivityOverlayController.OnFinishedListener)}
		 * with true).
		 */
		void onTipTapped();
	}
	private OnTipTappedListener tipTappedListener = null;
	
	public TipOverlay(Activity activity) {
		super(activity);
	}

	/**
	 * Overloads the inherited setListener and sets only the tap-on-target listener; the finished
	 * listener goes through the OnFinishedListener overload.
	 */
	public void setListener(OnTipTappedListener listener) {
		tipTappedListener = listener;
	}
	
	public void setTarget(View view, String text) {
		if (tipView != null) {
			return;  // do not change this while we're being shown
		}
		
		int w = view.getWidth();
		int h = view.getHeight();
		// The radius is half the larger side, so the circle covers the view. A 200x100 view at
		// screen (40,300) gives radius 100 and center (140,350).
		int r = Math.max(w, h)/2;
		view.getLocationOnScreen(location);
		int x = location[0] + w/2;
		int y = location[1] + h/2;
		target = new TipTarget(x, y, r, text);
	}
	
	@Override
	public void show() {
		if (tipView != null) {
			return;
		}
		
		if (target == null) {
			return;
		}
		
		Activity activity = getActivity();
		ViewGroup rootView = AlertUtils.getContentRoot(activity);
		
		// With no content root nothing is shown, and the listener is told the overlay finished as
		// if by the user.
		if (rootView == null) {
			notifyListener(true);
			return;
		}
		
		tipView = new TipOverlay.TipView(activity);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		rootView.addView(tipView, lp);
		
		if (showButton) {
			LayoutInflater inflater = activity.getLayoutInflater();
			button = inflater.inflate(R.layout.overlay_tip_button_ok, null);
			button.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					performHide(true);
					
				}
			});
			
			FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);			
			rootView.addView(button, lp2);
			button.setVisibility(View.INVISIBLE);
		}
		
		tipView.fadeInStart = System.currentTimeMillis();
	}


	@Override
	protected void performHide(boolean fromUser) {
		if (tipView == null) {
			return;
		}
		
		// Starts the fade-out in onDraw; removal is posted after the same 150 ms, so the animation
		// can finish first.
		tipView.fadeOutStart = System.currentTimeMillis();
		tipView.invalidate();
		final View v = tipView;
		v.postDelayed(new Runnable() {

			@Override
			public void run() {
				((ViewGroup)v.getParent()).removeView(v);
			}
			
		}, 150);
		
		// Cleared at once, so isShowing turns false and a second hide during the fade-out returns
		// early.
		tipView = null;
		
		if (button != null) {
			// v is still attached here because its removal is only posted, so its parent is the
			// root the button was added to.
			ViewGroup rootView = (ViewGroup) v.getParent();
			rootView.removeView(button);
			button = null;
		}
		
		notifyListener(fromUser);
	}
	
	@Override
	public boolean isShowing() {
		return tipView != null;
	}

	class TipView extends View {
		private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private Path path = new Path();
		private Bitmap textBitmap = null;
		private Bitmap arrowBitmap = null;
		
		private int bubbleX, bubbleY;
		private int arrowX, arrowY;
		private int padding;
		long fadeInStart = 0;
		long fadeOutStart = 0;
		
		public TipView(Context context) {
			super(context);
			
			paint.setStyle( Paint.Style.FILL );
			
			padding = DisplayUtil.dpToPx(context, 24);
			
			setKeepScreenOn(true);
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			
			paint.setColor(Color.BLACK);
			
			int alpha = 80 + 128;
			
			float scalePct = 1.0f;
			// For fade-out animation
			if (fadeOutStart > 0) {
				int time = (int)(System.currentTimeMillis()-fadeOutStart);
				alpha = Interpolation.clamp((int) Interpolation.remap(0, 150, time, 80+128, 0), 0, 80+128);
				scalePct = Interpolation.remap(0, 150, time, 1f, 3f);
				invalidate();
			} 
			// For fade-in animation
			else if (fadeInStart > 0) {
				int time = (int)(System.currentTimeMillis()-fadeInStart);
				// The fade-in runs the other way over 500 ms. After that fadeInStart is zeroed,
				// which ends the animation and enables the text, arrow and touches.
				if (time < 500) {
					alpha = Interpolation.clamp((int) Interpolation.remap(0, 500, time, 0, 80+128), 0, 80+128);
					invalidate();
					scalePct = Interpolation.remap(0, 500, time, 3f, 1f);
				} else {
					fadeInStart = 0;
				}
			}
				
			paint.setAlpha(alpha);
			
			int w = getWidth();
			int h = getHeight();
			
			// A full-view rectangle plus the target circle, filled with EVEN_ODD, leaves the
			// circle unpainted so the target shows through.
			path.reset();
			path.moveTo(0, 0);
			path.lineTo(w, 0);
			path.lineTo(w, h);
			path.lineTo(0, h);
			path.close();
			
			scalePct = Interpolation.clamp(scalePct, 1f, 3f);
			
			// Done once. The screen-space center is shifted into this view's space, e.g. center
			// (300,500) with the view at screen (0,72) gives (300,428).
			if (target.screenX < 0) {
				getLocationOnScreen(location);
				target.screenX = target.centerX - location[0];
				target.screenY = target.centerY - location[1];
			}
			
			path.addCircle(target.screenX, target.screenY, target.radius*scalePct, Path.Direction.CW);
			path.setFillType(Path.FillType.EVEN_ODD);
			canvas.drawPath(path, paint);
			
			// only render the text and art once, when it has faded in properly
			if (fadeInStart == 0) {
				// The bitmaps are built on the first draw after the fade-in. The button goes below
				// the lower of bubble and arrow, centered on the bubble.
				if (textBitmap == null) {
					renderText(target);
					renderArrow(target);
					
					int bubbleBottom = bubbleY + textBitmap.getHeight();
					int arrowBottom = arrowY + arrowBitmap.getHeight();
					int bottom = Math.max(bubbleBottom, arrowBottom);
					int midX = bubbleX + textBitmap.getWidth()/2;
					
					layoutButton(bottom, midX);
				}
				
				canvas.drawBitmap(textBitmap, bubbleX, bubbleY, null);
				canvas.drawBitmap(arrowBitmap, arrowX, arrowY, null);
			}
		}
		
		private void renderText(TipTarget target) {
			int maxChars = 24;
			List<String> lines = TextLayoutUtils.wrapText(target.text, maxChars);
			
			Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			textPaint.setTextSize(DisplayUtil.dpToPx(getContext(), 22));
			FontManager.getInstance().applyFontToPaint(textPaint, getContext(), "onboard");
			
			int lineY = 0;
			int maxW = 0;
			for (String line : lines) {
				int textW = TextLayoutUtils.measureTextWidth(line, textPaint);
				maxW = Math.max(maxW, textW);
			}
			
			maxW += 6;  // extra horizontal margin
			
			// One text size per line plus half a line, e.g. 3 lines at 66 px give 231 px. Both
			// sides are at least 2 px, since createBitmap rejects zero sizes.
			int textH = FloatMath.roundAwayFromZero(lines.size() * textPaint.getTextSize() + textPaint.getTextSize()*.5f);
			
			int w = Math.max(2, maxW);
			int h = Math.max(2, textH);			
			
			textBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(textBitmap);
			
			textPaint.setColor(Color.WHITE);
			
			for (String line : lines) {
				float x = TextLayoutUtils.getAlignedX(0, w, TextLayoutUtils.HorizontalAlignment.CENTER, textPaint, line);
				float y = TextLayoutUtils.getAlignedY(lineY, h, TextLayoutUtils.VerticalAlignment.TOP, textPaint);
				canvas.drawText(line, x, y, textPaint);
				lineY += textPaint.getTextSize();
			}
			
			// For a target in the left half the bubble goes right of the circle, otherwise left of
			// it. For a target in the top half it goes below the circle plus padding, otherwise
			// above. It is then kept at least 10 px from each edge.
			bubbleX = (target.screenX <= getWidth()/2) ? (target.screenX + target.radius) : (target.screenX-target.radius-textBitmap.getWidth());
			bubbleY = (target.screenY <= getHeight()/2) ? (target.screenY + target.radius + padding) : (target.screenY-target.radius - textBitmap.getHeight() - padding);
			bubbleX = Interpolation.clamp(bubbleX, 10, getWidth()-textBitmap.getWidth()-10);
			bubbleY = Interpolation.clamp(bubbleY, 10, getHeight()-textBitmap.getHeight()-10);
		}

		private void renderArrow(TipTarget target) {
			int w = Math.max(textBitmap.getWidth()/2, padding*2);
			// At least two paddings wide, and tall enough to reach from the target center to half
			// a padding past its radius.
			int h = (int) (target.radius + padding*.5f);
			
			Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			int strokeWidth = (int) DisplayUtil.dpToPx(getContext(), 1.5f);
			arrowPaint.setStrokeWidth(strokeWidth);
			arrowPaint.setStyle(Paint.Style.STROKE);
			
			arrowBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(arrowBitmap);
			Path path = new Path();
			
			int startX, startY, endX, endY;
			
			// The stroke runs from the bitmap corner nearest the bubble to the opposite side,
			// inset by the stroke width. For a target in the top-left quarter it runs from
			// bottom-right to top-left.
			startX = (target.screenX <= getWidth()/2) ? (w-strokeWidth) : strokeWidth;
			startY = (target.screenY <= getHeight()/2) ? (h-strokeWidth) : strokeWidth;
			endX = (startX == strokeWidth) ? (w-strokeWidth) : strokeWidth;
			int arrowHeadSize = DisplayUtil.dpToPx(getContext(), 6);
			int arrowHeadXOffset = DisplayUtil.dpToPx(getContext(), 12);		
			
			endY = (startY == strokeWidth) ? (h-strokeWidth-arrowHeadSize/2) : (strokeWidth+arrowHeadSize/2);
			
			int controlX = (startX+endX) / 2;
			int controlY = (target.screenY <= getHeight()/2) ? 0 : h;
			
			// Both head strokes extend from the tip back toward the start side, so the head points
			// at the target.
			int xDir = (target.screenX <= getWidth()/2) ? arrowHeadXOffset : -arrowHeadXOffset;
			
			path.moveTo(startX, startY);
			path.quadTo(controlX, controlY, endX, endY);

			// arrow head ^
			path.lineTo(endX+xDir, endY-arrowHeadSize/2);
			// arrow head \
			path.moveTo(endX, endY);
			path.lineTo(endX+xDir, endY+arrowHeadSize/2);
			
			arrowPaint.setColor(Color.WHITE);
			canvas.drawPath(path, arrowPaint);
			
			// Sits one padding beside the circle. It starts level with the target center in the
			// top half and ends at it in the bottom half.
			arrowX = (target.screenX <= getWidth()/2) ? (target.screenX + target.radius + padding) : (target.screenX-target.radius - arrowBitmap.getWidth() - padding);
			arrowY = (target.screenY <= getHeight()/2) ? (target.screenY) : (target.screenY - arrowBitmap.getHeight());
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			
			// Touches during either fade are ignored. Returning true for every event keeps all
			// touches from reaching the views underneath.
			if ( (fadeInStart==0) && (fadeOutStart==0) ) {
				if (tipTappedListener != null && target != null && target.screenX >= 0) {
					// Hit test by squared distance: with radius 50, a tap 30 px right and 40 px
					// down gives 2500 <= 2500, which is inside.
					float dx = target.screenX - event.getX();
					float dy = target.screenY - event.getY();
					
					// A tap inside the target circle calls tipTappedListener before the hide, which still
					// happens for every tap.
					if ( (dx*dx + dy*dy) <= target.radius*target.radius) {
						tipTappedListener.onTipTapped();
					} 
				}

				performHide(true);
			}
			
			return true;
		}		
	}
	
	private void layoutButton(int y, int midX) {
		if (button == null) {
			return;
		}
		
		FrameLayout.LayoutParams buttonLayoutParams = (FrameLayout.LayoutParams) button.getLayoutParams();
		// LEFT gravity makes the margins act as offsets from the root's top-left; topMargin adds 4
		// dp below the given bottom.
		buttonLayoutParams.topMargin = y + DisplayUtil.dpToPx(button.getContext(), 4);
		buttonLayoutParams.leftMargin = midX - button.getWidth()/2;
		buttonLayoutParams.gravity = Gravity.LEFT;
		button.requestLayout();
		button.setVisibility(View.VISIBLE);		
	}	
}
