/*
 * Picks one of four directions at random. The outgoing clip slides two units that way while
 * shrinking to 40% width and fading to half, and the incoming clip slides in from the opposite
 * side while growing from 40% to full width. Between 10 and 39 tinted glow particles drift in the
 * same direction, and a sunbeam sound starts with the transition. The glow bitmap is drawn once in
 * the constructor and shared by every particle of every apply call.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Paint;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.FileUtils;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Point2;
import com.ixneren.slideshow.StickerType;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

public class SunbeamTransition extends Transition {
	
	private static enum Direction {
		LEFT, RIGHT, UP, DOWN
	}

	public static SunbeamTransition INSTANCE = new SunbeamTransition();
	
	/**
	 * Each particle takes one random entry as its tint.
	 */
	private static final int COLORS[] = new int[]{
		0xFFFFFFFF, // white
		0xFFF44336,
		0xFF4CAF50,
		0xFF03A9F4,
		0xFFFF5722,
		0xFF8BC34A,
		0xFFCDDC39,
		0xFF9E9E9E,
		0xFFFFC107,
		0xFFFF9800,
		0xFF00BCD4,
		0xFF2196F3,
		0xFF3F51B5,
	};
	
	private static final Interpolator ACCELERATE = new AccelerateInterpolator(2);
	private static final Interpolator DECELERATE = new DecelerateInterpolator(2);
	
	private Bitmap glowBitmap;
	

	private SunbeamTransition() {
		super("sunbeam", ResourceIds.Drawable2.t_sunbeam);
		setFreezeMode(FreezeMode.FREEZE_BEFORE_TRANSITION_STARTS);
		setMoveStart(MoveStart.START_MOVING_AFTER_TRANSITION_ENDS);
		// A white filled circle on a transparent 100×100 bitmap; the white is replaced per
		// particle through a color matrix.
		glowBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(glowBitmap);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setStyle(Paint.Style.FILL);
		p.setColor(0xFFFFFFFF);
		
		c.drawCircle(50, 50, 50, p);
	}

	@Override
	public int getStartDuration(int duration) {
		return scaleDuration(duration);
	}

	@Override
	public int getEndDuration(int duration) {
		return scaleDuration(duration);
	}
	
	private int scaleDuration(int total) {
		// For example, 2000 gives 600, while 5000 gives 1500 and is capped to 1000.
		return FloatMath.min(1000, (int) (total*.3f));
	}

	@Override
	public void apply(Context context, TimelineBuilder2 timeline,
			VideoClip fromClip, VideoClip toClip, int totalDuration,
			int backgroundColor, Random random) {
		
		Direction direction = Direction.values()[random.nextInt(Direction.values().length)];
		
		// Vertical distances in this class are divided by the frame's aspect ratio, while horizontal ones are not.
		float aspectRatio = timeline.getAspectRatio();
		
		int start = toClip.getStartFrame();
		int transitionDuration = scaleDuration(totalDuration);
		int end = start + transitionDuration;
		
		timeline.addSoundClip(StickerType.SUNBEAM.getName(),
				start,
				StickerType.SUNBEAM.getFrameCount(),
				FileUtils.getExternalFilePath(context, StickerType.SUNBEAM.getSoundFile()),
				StickerType.SUNBEAM.getVolume());


		switch (direction) {
		case LEFT:
			// In each case both clips travel the same way: the outgoing clip ends two units off on
			// one side, and the incoming clip starts two units off on the other.
			animateOut(fromClip, start, end, -2f, 0);
			animateIn(toClip, start, end, 2f, 0);
			break;
		case RIGHT:
			animateOut(fromClip, start, end, 2f, 0);
			animateIn(toClip, start, end, -2f, 0);
			break;
		case UP:
			animateOut(fromClip, start, end, 0, 2f/aspectRatio);
			animateIn(toClip, start, end, 0, -2f/aspectRatio);
			break;
		case DOWN:
			animateOut(fromClip, start, end, 0, -2f/aspectRatio);
			animateIn(toClip, start, end, 0, 2f/aspectRatio);
			break;

		}
				
		
		addParticles(timeline, start, transitionDuration, direction, random);
	}

	/**
	 * Only the scale keyframe uses ACCELERATE, so the growth speeds up toward the end while the
	 * position moves without an interpolator.
	 */
	private void animateIn(VideoClip toClip, int start, int end, float fromX, float fromY) {
		toClip.addPositionKeyframe(start, fromX, fromY);
		toClip.addPositionKeyframe(end, 0, 0);
	
		toClip.addScaleXKeyframe(start, .4f);
		toClip.addScaleXKeyframe(end, 1, ACCELERATE);
	}

	private void animateOut(VideoClip fromClip, int start, int end, float toX,
			float toY) {
		// With no outgoing clip, such as before the first slide, only the incoming clip animates.
		if (fromClip!=null) {
			Point2 startPosition = fromClip.getPositionAtFrame(start);
			// Keyframes at start+1 anchor the clip's current position and scale, so the move and
			// shrink are relative to where it already is.
			fromClip.addPositionKeyframe(start+1, startPosition.x, startPosition.y);
			fromClip.addPositionKeyframe(end, startPosition.x + toX, startPosition.y + toY);
	
			float scaleX = fromClip.getScaleXAtFrame(start);
			fromClip.addScaleXKeyframe(start + 1, scaleX);
			fromClip.addScaleXKeyframe(end, scaleX * .4f, DECELERATE);
	
			fromClip.addAlphaKeyframe(start + 1, 1);
			fromClip.addAlphaKeyframe(end, .5f);
		}
	}

	private void addParticles(TimelineBuilder2 timeline, int start,
			int transitionDuration, Direction direction, Random random) {
		float aspectRatio = timeline.getAspectRatio();
		// Gives 10 to 39 particles inclusive.
		int count = random.nextInt(30) + 10;

		for (int i = 0; i < count; i++) {
			ProviderObject particle = timeline.addBitmapLayer(glowBitmap, start, transitionDuration);
			
			// The ratio lies in [0.01, 1) and sets size, brightness and travel together. For
			// example, 0.5 gives scale 0.1, alpha 0.8 at the midpoint and a travel of 1 unit,
			// while ratios below 0.3 target an alpha above 1.
			float ratio = random.nextFloat()*.99f+.01f;
			int color = COLORS[random.nextInt(COLORS.length)];
			
			// The RGB inputs are zeroed and replaced by the constant tint, while the source alpha
			// is kept, so the circle's shape is coloured uniformly.
			ColorMatrix cm = new ColorMatrix(new float[] {
					0, 0, 0, 0, Color.red(color),
					0, 0, 0, 0, Color.green(color),
					0, 0, 0, 0, Color.blue(color),
					0, 0, 0, 1, 0
			});

			particle.setColorMatrix(cm);
			particle.setScaleX(ratio*.2f);
			// Starts invisible and reaches its alpha keyframe halfway through the transition.
			particle.setAlpha(0);
			particle.addAlphaKeyframe(start + transitionDuration/2, 1f-ratio +.3f);
			
			float sx = -1f + random.nextFloat()*2f;
			float sy = (-1f + random.nextFloat()*2f)/aspectRatio;
			float ex = 0;
			float ey = 0;
			
			// The start range is widened along the travel axis so particles also begin off the
			// side they move from. For example, LEFT draws sx from [-1, 2) and moves it by
			// -2*ratio.
			switch (direction) {
			case LEFT:
				sx = -1f + random.nextFloat()*3f;
				ex = -2*ratio;
				break;
			case RIGHT:
				sx = -2f + random.nextFloat()*3f;
				ex = 2*ratio;
				break;
			case UP:
				sy = (-2f + random.nextFloat()*3f)/aspectRatio;
				ey = 2f*ratio/aspectRatio;
				break;
			case DOWN:
				sy = (-1f + random.nextFloat()*3f)/aspectRatio;
				ey = -2f*ratio/aspectRatio;
				break;
			}
			
			particle.setPositionRange(sx,  sy,  sx + ex, sy + ey);

		}
	}

}
