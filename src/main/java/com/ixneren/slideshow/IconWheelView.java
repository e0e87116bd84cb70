/*
 * Draws a ring of option icons around a centre, with the selected icon at the right-hand (zero
 * degree) position, earlier options stacked upward and later ones downward, both crowding and
 * fading as they near the left side. onSizeChanged derives the radii and segment angle and
 * pre-renders the background and overlay bitmaps that onDraw paints beneath and above the icons.
 * onTouchEvent turns taps on a segment and circular drags into selectPosition calls, which notify
 * the listener. startFling records an angular offset that onDraw eases back to zero, requesting a
 * new frame each time until it is done. setOptions must be given a non-empty array before the
 * first draw.
 */
package com.ixneren.slideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.BitmapHelper;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;

import java.util.ArrayList;
import java.util.List;

public class IconWheelView extends View {
	/**
	 * Shared easing curve that onDraw uses to turn elapsed fling time into an angle.
	 */
	private static final Interpolator interpolator = new AccelerateDecelerateInterpolator();

	/**
	 * onTouchStart fires on every down event and onTouchEnd on every up or cancel;
	 * onSelectionChanged fires for each tap or drag step in between, with changed false when a tap
	 * lands on the option already selected.
	 */
	public interface OnChangeListener {
		void onTouchStart();
		void onSelectionChanged(int selection, boolean changed, ChangeSource source);
		void onTouchEnd();
	}
	
	enum ChangeSource {
		CLICK,
		DRAG
	}

	private static class Option {
		/**
		 * Loaded on first use by getOptionBitmap and kept for later draws.
		 */
		private Bitmap bitmap;
		private int iconResId;

		public Option(int iconResId) {
			this.iconResId = iconResId;
		}
		
	}

	/**
	 * NONE outside a gesture or when the down landed near the centre; TOUCHING after a down
	 * farther out until movement passes touchSlop; DRAGGING from then until up or cancel.
	 */
	private enum TouchState {
		NONE,
		TOUCHING,
		DRAGGING
	};
	
	private Paint paint;

	private List<Option> options;
	/**
	 * Position last set through setSelectedPosition; selectedPosition moves away from it as the
	 * user taps or drags, which isSelectionChanged reports.
	 */
	private int committedPosition = 0;
	private int selectedPosition = 0;
	/**
	 * Always even, as rounded in onSizeChanged, so 180 degrees is a whole number of segments and a
	 * segment centre falls exactly on the left wedge.
	 */
	private int segmentCount;
	private float segmentAngle;

	private int outerRadius;
	private int innerRadius;

	private int iconSize;
	private Bitmap emptyCircleBitmap;
	private Bitmap overlayBitmap;

	private TouchState touchState = TouchState.NONE;
	private float touchDownX;
	private float touchDownY;
	/**
	 * Distance in pixels a touch must move before it becomes a drag.
	 */
	private float touchSlop;
	/**
	 * Degrees between the finger and its anchor point (touchDownX/Y) while dragging; onDraw
	 * rotates the whole wheel by it.
	 */
	private float dragOffset;

	/**
	 * Offset in degrees when a fling starts; onDraw eases it to zero over animationDuration ms
	 * from animationStartTime, and a start time of zero means no fling has run yet.
	 */
	private float animationStart;
	private long animationStartTime = 0;
	private int animationDuration = 0;

	private OnChangeListener changeListener;

	public IconWheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		initSizes(context);
	}

	public IconWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		initSizes(context);
	}

	public IconWheelView(Context context) {
		super(context);
		paint = new Paint();
		initSizes(context);
	}

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.changeListener = onChangeListener;
	}
	
	/**
	 * Replaces the options and resets the selection to the first one; icon bitmaps load later, on
	 * first draw.
	 */
	public void setOptions(int[] iconResIds) {
		options = new ArrayList<IconWheelView.Option>();
		for (int iconResId : iconResIds) {
			options.add(new Option(iconResId));
		}
		
	    selectedPosition = 0;
		invalidate();
	}

	/**
	 * Sets both the shown and the committed position, so isSelectionChanged is false afterwards;
	 * options must already be set.
	 */
	public void setSelectedPosition(int selectedPosition) {
		Logger2.assertTrue(selectedPosition >= 0 && selectedPosition < options.size());
		
	    this.selectedPosition = selectedPosition;
	    this.committedPosition = selectedPosition;
		invalidate();
	}
	
	public boolean isSelectionChanged() {
		return this.selectedPosition != this.committedPosition;
	}

	/**
	 * Wraps position into range: with five options, -1 % 5 is -1, which becomes 4, and 6 becomes
	 * 1. The listener is called even when nothing changed, with changed set to false.
	 */
	private void selectPosition(int position, ChangeSource source) {
		position %= options.size();
		if (position < 0) {
			position += options.size();
		}

		boolean changed = false;
		if (position != selectedPosition) {
			selectedPosition = position;
			changed = true;
			invalidate();
		}

		if (changeListener != null) {
			changeListener.onSelectionChanged(selectedPosition, changed, source);
		}
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	Bitmap getEmptyCircleBitmap() {
		return emptyCircleBitmap;
	}

	private void initSizes(Context context) {
		iconSize = DisplayUtil.dpToPx(context, 36);
		touchSlop = DisplayUtil.dpToPx(context, 4);
	}

	int getInnerCircleRadius() {
		return innerRadius - DisplayUtil.dpToPx(getContext(), 4);
	}

	int getOuterCircleRadius() {
		return outerRadius;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w == 0 || h == 0) {
			return;
		}

		// Outer radius is 48% of the shorter side, capped at 240 dp, and the ring is 56 dp wide;
		// each segment gets about 48 dp of arc at the ring's mid radius. At density 2 in a
		// 1000-pixel square view: outerRadius 480, innerRadius 368, mid radius 424, arc about 2664
		// px, 2664 / 96 gives 27, rounded to 26 segments of about 13.85 degrees.
		outerRadius = (int) (Math.min(w, h) * 0.48f);
		int maxRadiusPx = DisplayUtil.dpToPx(getContext(), 240);
		outerRadius = FloatMath.min(outerRadius, maxRadiusPx);
		innerRadius = outerRadius - DisplayUtil.dpToPx(getContext(), 56);
		float chordLengthPx = DisplayUtil.dpToPx(getContext(), 48);
		float avgRadius = (innerRadius + outerRadius) / 2;
		double arcLength = 2 * Math.PI * avgRadius;
		segmentCount = (int) (arcLength / chordLengthPx);
		segmentCount = (segmentCount / 2) * 2;
		segmentAngle = 360.0f / segmentCount;

		// emptyCircleBitmap becomes the full background with the overlay composited in;
		// overlayBitmap holds only the parts that must stay above the icons.
		emptyCircleBitmap = Bitmap.createBitmap(2 * outerRadius, 2 * outerRadius, Bitmap.Config.ARGB_8888);
		overlayBitmap = Bitmap.createBitmap(2 * outerRadius, 2 * outerRadius, Bitmap.Config.ARGB_8888);

		Canvas emptyCircleCanvas = new Canvas(emptyCircleBitmap);
		Canvas overlayCanvas = new Canvas(overlayBitmap);

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setStyle(Paint.Style.FILL);
		p.setColor(0xFF6D89B8);

		emptyCircleCanvas.drawCircle(outerRadius, outerRadius, outerRadius, p);

		RectF selectionBounds = new RectF(0, 0, 2 * outerRadius, 2 * outerRadius);
		p.setColor(0xFF0F3F8F);
		// Selected wedge centred on zero degrees, the right side, drawn under the icons.
		emptyCircleCanvas.drawArc(selectionBounds, -segmentAngle / 2, segmentAngle, true, p);

		p.setColor(0xFF58739F);
		// Wedge centred on 180 degrees, the left side, where icons from both directions bunch up;
		// with the dividers it covers them in onDraw.
		overlayCanvas.drawArc(selectionBounds, 180 - segmentAngle / 2, segmentAngle, true, p);

		p.setStyle(Paint.Style.STROKE);
		p.setColor(0x30000000);
		p.setStrokeWidth(DisplayUtil.dpToPx(getContext(), 1));

		// Dividers run from the centre to the rim at half a segment either side of 180 degrees.
		double dividerAngle = Math.toRadians(segmentAngle / 2);
		float dividerDx = (float) (outerRadius * Math.cos(dividerAngle));
		float dividerDy = (float) (outerRadius * Math.sin(dividerAngle));

		overlayCanvas.drawLine(outerRadius, outerRadius, outerRadius - dividerDx, outerRadius - dividerDy, p);
		overlayCanvas.drawLine(outerRadius, outerRadius, outerRadius - dividerDx, outerRadius + dividerDy, p);

		p.setColor(0xFF839BC3);
		p.setStyle(Paint.Style.FILL);
		overlayCanvas.drawCircle(outerRadius, outerRadius, innerRadius, p);

		p.setColor(0x20000000);
		p.setStyle(Paint.Style.STROKE);
		overlayCanvas.drawCircle(outerRadius, outerRadius, innerRadius, p);

		// Compositing here makes emptyCircleBitmap the finished picture that getEmptyCircleBitmap
		// hands out.
		emptyCircleCanvas.drawBitmap(overlayBitmap, 0, 0, null);

		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}

		long now = System.currentTimeMillis();

		float xOffset = 0.5f * (getWidth() - emptyCircleBitmap.getWidth());
		float yOffset = 0.5f * (getHeight() - emptyCircleBitmap.getHeight());
		canvas.drawBitmap(emptyCircleBitmap, xOffset, yOffset, null);

		float radius = (innerRadius + outerRadius) * 0.5f;
		float currentAngle = 0;
		// During a fling the wheel angle is derived from the eased fraction, animationStart and
		// zero, and another frame is requested; once dt reaches the duration the angle stays at
		// zero.
		if (animationStartTime != 0) {
			int dt = (int) (now - animationStartTime);
			if (dt < animationDuration) {
				float interpolation = interpolator.getInterpolation((float) dt / (float) animationDuration);
				currentAngle = Interpolation.remap(0, 1, interpolation, animationStart, 0);
				invalidate();
			}
		}

		// An active drag overrides any fling so the wheel follows the finger directly.
		if (touchState == TouchState.DRAGGING) {
			currentAngle = dragOffset;
		}

		int alpha = 255;
		Bitmap b = getOptionBitmap(options.get(selectedPosition));
		drawIcon(canvas, b, currentAngle, alpha, radius);
		float selectedAngle = currentAngle;

		// Walks backward through the options, wrapping with modulo, placing each a step
		// counterclockwise (upward from the right) until within a quarter segment of -180.
		currentAngle -= segmentAngle;
		int position = selectedPosition;
		while (currentAngle >= -180 + segmentAngle / 4) {
			position--;
			position = (position + options.size()) % options.size();
			b = getOptionBitmap(options.get(position));
			drawIcon(canvas, b, currentAngle, alpha, radius);

			// Beyond 90 degrees the next step shrinks from a full segment toward a tenth of one,
			// and alpha fades from 255 toward 64, as the distance past 90 grows, so icons crowd
			// and dim near the left.
			if (currentAngle < -90) {
				float delta2 = -currentAngle - 90;
				currentAngle -= Interpolation.remap(0, 90, delta2, segmentAngle, segmentAngle * 0.1f);
				alpha = (int) (Interpolation.remap(0, 90, delta2, 255, 64));
			} else {
				currentAngle -= segmentAngle;
			}
		}

		// Same walk forward from the selection, clockwise (downward), with alpha back at full.
		currentAngle = selectedAngle + segmentAngle;
		position = selectedPosition;
		alpha = 255;
		while (currentAngle <= 180 - segmentAngle / 4) {
			position = (position + 1) % options.size();
			b = getOptionBitmap(options.get(position));
			drawIcon(canvas, b, currentAngle, alpha, radius);

			if (currentAngle > 90) {
				float delta2 = currentAngle - 90;
				currentAngle += Interpolation.remap(0, 90, delta2, segmentAngle, segmentAngle * 0.1f);
				alpha = (int) (Interpolation.remap(0, 90, delta2, 255, 64));
			} else {
				currentAngle += segmentAngle;
			}
		}

		// Drawn last so the left wedge, dividers and inner disc cover the icons.
		canvas.drawBitmap(overlayBitmap, xOffset, yOffset, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();

		float x = event.getX();
		float y = event.getY();

		int centerX = getWidth() / 2;
		int centerY = getHeight() / 2;

		// Squared distance; the comparisons below square the radii instead of taking a root.
		float distanceFromCenter = (x - centerX) * (x - centerX) + (y - centerY) * (y - centerY);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Only downs at least half the inner radius from the centre start a gesture; nearer
			// ones leave touchState NONE, though onTouchStart still fires.
			if (distanceFromCenter >= (innerRadius * innerRadius * 0.25f)) {
				touchState = TouchState.TOUCHING;
				touchDownX = x;
				touchDownY = y;
			}

			if (changeListener != null) {
				changeListener.onTouchStart();
			}
			
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (touchState == TouchState.TOUCHING) {
				// A tap counts only inside the ring. clickAngle is 0 on the right and grows
				// clockwise because screen y points down; clickAngle2 is the distance from the
				// left point, and taps within half a segment of it are ignored.
				if (distanceFromCenter >= innerRadius * innerRadius && distanceFromCenter <= outerRadius * outerRadius) {
					float clickAngle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
					float clickAngle2 = 180 - Math.abs(clickAngle);
					int slice = 0;
					if (clickAngle2 > segmentAngle / 2) {
						if (clickAngle <= 0) {
							// Pushing the angle half a segment away from zero and truncating
							// rounds to the nearest segment: with segmentAngle 30, a tap at -40
							// gives -55 / 30, so -1, the previous option; a tap at -10 gives -25 /
							// 30, so 0.
							slice = (int) ((clickAngle - segmentAngle / 2) / segmentAngle);
						} else {
							slice = (int) ((clickAngle + segmentAngle / 2) / segmentAngle);
						}

						selectPosition(selectedPosition + slice, ChangeSource.CLICK);

						if (slice != 0) {
							playSoundEffect(SoundEffectConstants.CLICK);
							// The newly selected icon slides from where it was tapped back to the
							// right side.
							startFling(slice * segmentAngle);
						}
					}
				}
			} else if (touchState == TouchState.DRAGGING && dragOffset != 0) {
				// A released drag eases its leftover offset back to zero.
				startFling(dragOffset);
			}
			
			if (changeListener != null) {
				changeListener.onTouchEnd();
			}

			touchState = TouchState.NONE;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (touchState == TouchState.TOUCHING) {
				float dx = x - touchDownX;
				float dy = y - touchDownY;
				// start dragging
				if (dx * dx + dy * dy >= touchSlop * touchSlop) {
					touchState = TouchState.DRAGGING;
					dragOffset = 0;
					// The drag is measured from where slop was passed, not from the down point.
					touchDownX = x;
					touchDownY = y;
				}
			} else if (touchState == TouchState.DRAGGING) {
				// Touches within about a third of the inner radius (0.1 of its square) are
				// ignored.
				if (distanceFromCenter >= (innerRadius * innerRadius * 0.1f)) {
					float clickAngle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
					float lastClickAngle = (float) Math.toDegrees(Math.atan2(touchDownY - centerY, touchDownX - centerX));
					// Both angles move to 0..360 and a difference beyond 270 either way is
					// wrapped, so crossing the seam gives a small offset: anchor 350, finger 5
					// gives -345, corrected to 15.
					if (clickAngle < 0) {
						clickAngle += 360;
					}
					if (lastClickAngle < 0) {
						lastClickAngle += 360;
					}

					dragOffset = clickAngle - lastClickAngle;
					if (dragOffset < -270) {
						dragOffset += 360;
					} else if (dragOffset > 270) {
						dragOffset -= 360;
					}

					// At 60% of a segment the selection steps one option and the offset loses a
					// segment: with segmentAngle 30, an offset of -20 selects the next option and
					// becomes 10, the angle that option was already drawn at (30 - 20), so the
					// wheel does not jump.
					if (Math.abs(dragOffset) >= 0.6f * segmentAngle) {
						playSoundEffect(SoundEffectConstants.CLICK);
						// handle dragging across a boundary
						if (dragOffset < 0) {
							selectPosition(selectedPosition + 1, ChangeSource.DRAG);
							dragOffset += segmentAngle;
						} else {
							selectPosition(selectedPosition - 1, ChangeSource.DRAG);
							dragOffset -= segmentAngle;
						}

						// Moving the anchor to the finger angle minus the new offset makes the
						// next move continue from that offset.
						double currentAngle = clickAngle - dragOffset;
						double radians = Math.toRadians(currentAngle);
						touchDownX = centerX + (float) (outerRadius * Math.cos(radians));
						touchDownY = centerY + (float) (outerRadius * Math.sin(radians));
					}

					invalidate();
				}
			}
			return true;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * The duration is remapped from the offset's magnitude, clamped to 0..180 degrees, onto the
	 * 90..400 ms range.
	 */
	private void startFling(float angle) {
		animationStartTime = System.currentTimeMillis();
		animationStart = angle;
		float absAngle = Interpolation.clamp(Math.abs(angle), 0, 180);
		animationDuration = (int) Interpolation.remap(0, 180, absAngle, 90, 400);
		invalidate();
	}

	/**
	 * Scales the icon to iconSize width once, then reuses the cached bitmap.
	 */
	private Bitmap getOptionBitmap(Option option) {
		if (option.bitmap == null) {
			option.bitmap = BitmapHelper.scaleToWidth(getResources(), option.iconResId, iconSize);
		}

		return option.bitmap;
	}

	/**
	 * Centres the bitmap on the point at angleDegrees on a circle of the given radius around the
	 * view centre; alpha is set on the shared paint for each icon.
	 */
	private void drawIcon(Canvas canvas, Bitmap bitmap, float angleDegrees, int alpha, float radius) {
		double angle = Math.toRadians(angleDegrees);
		float cx = getWidth() / 2 + (float) (Math.cos(angle) * radius);
		float cy = getHeight() / 2 + (float) (Math.sin(angle) * radius);
		paint.setAlpha(alpha);
		canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2, cy - bitmap.getHeight() / 2, paint);
	}
}
