/*
 * Shatters the previous clip into glass shards that fall away over the new clip, with a
 * breaking-glass sound at the new clip's start frame. generateGlassPaths builds a list of closed
 * polygons in unit coordinates that tile the unit square, and the list is shared by later calls.
 * apply then copies the previous layer once per shard, masks each copy with its polygon, may
 * overlay a white outline bitmap from renderGlassTexture, and keyframes each copy to hold still,
 * then drop, tilt and spin after a random delay. Start and end durations are zero, so no extra
 * time is reserved around the effect.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.FileUtils;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.android.video.effects.EffectLayers;
import com.ixneren.common.geometry.Point2;
import com.ixneren.slideshow.StickerType;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BrokenGlassTransition extends Transition {

	public static BrokenGlassTransition instance = new BrokenGlassTransition();

	private static final Interpolator accelerateInterpolator = new AccelerateInterpolator(1.5f);

	/**
	 * Static and filled only on the first call to generateGlassPaths, so every later apply reuses
	 * the same shard shapes whatever Random it is given.
	 */
	private static List<Path> glassPaths = null;

	private Matrix matrix = new Matrix();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private BrokenGlassTransition() {
		super("bg", ResourceIds.Drawable2.t_broken_glass);
		setFreezeMode(FreezeMode.FREEZE_BEFORE_TRANSITION_STARTS);
		setMoveStart(MoveStart.START_MOVING_IMMEDIATELY);

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xFFFFFFFF);
		paint.setAlpha(230);
		paint.setStrokeWidth(4);
	}

	@Override
	public int getStartDuration(int transitionDuration) {
		return 0;
	}

	@Override
	public int getEndDuration(int transitionDuration) {
		return 0;
	}

	private int computeDuration(int transitionDuration) {
		// Half the transition, capped at 1600 frames: 1000 gives 500 and 4000 gives 1600.
		return Math.min(1600, (int)(transitionDuration * 0.5f));
	}

	@Override
	public void apply(Context context, TimelineBuilder2 builder,
			VideoClip previousLayer, VideoClip newClip, int transitionDuration,
			int color, Random rand) {

		float aspectRatio =  newClip.measure(context);

		// Runs before the null check, so the shard list is built even when the first clip has no
		// previous layer.
		generateGlassPaths(rand);

		if (previousLayer == null) {return;}

		int startFrame = newClip.getStartFrame();

		int durationFrames = computeDuration(transitionDuration);
		// Random.nextInt needs a positive bound, so this must be at least 1, which takes a
		// transitionDuration of at least 4. A shard cracks at an offset below this value and then
		// falls for this many frames, so every shard lands before startFrame + durationFrames.
		int maxCrackOffsetFrames = durationFrames / 2;

		builder.addSoundClip(StickerType.BREAKING_GLASS.getName(), startFrame, StickerType.BREAKING_GLASS.getFrameCount(),
				FileUtils.getResourceFilePath(context, StickerType.BREAKING_GLASS.getResourceId()), StickerType.BREAKING_GLASS.getVolume());

		RectF bounds = new RectF();
		// crack textures are only rendered when enough memory is available
		int estimatedMemoryUse = 384 * 384 * 4 * 10 * glassPaths.size();

		// Decided once for all shards. When it is false the shards still fall, but without the
		// white outline.
		boolean useTexture = AlertUtils.getAvailableMemory() >= estimatedMemoryUse;
		for (Path p : glassPaths) {
			int crackOffsetFrames = rand.nextInt(maxCrackOffsetFrames);
			int crackStartFrame = startFrame + crackOffsetFrames;

			// Each copy spans the whole effect from startFrame, so it covers its part of the old
			// image until its own crack frame.
			VideoClip tile = previousLayer.copyWithRange(startFrame, durationFrames);

			builder.addLayer(tile);

			if (useTexture) {
				ProviderObject texture = renderGlassTexture(builder, p, aspectRatio, startFrame, durationFrames);
				tile.addChild(texture);
			}

			builder.setLayerMask(tile, EffectLayers.createPathLayer(p, transitionDuration), newClip.getStartFrame());

			Point2 pos = tile.getPositionAtFrame(startFrame);
			// The copy holds pos until crackStartFrame, then accelerates to y = -2.5 / aspectRatio
			// over maxCrackOffsetFrames frames.
			tile.setPositionRange(pos.x, pos.y, pos.x, -2.5f / aspectRatio);
			tile.addPositionKeyframe(crackStartFrame, pos.x, pos.y);
			tile.addPositionKeyframe(crackStartFrame + maxCrackOffsetFrames, pos.x, -2.5f/aspectRatio, accelerateInterpolator);

			p.computeBounds(bounds, false);
			// The pivot is the shard's bounding-box centre measured from the middle of the unit
			// square, so each shard turns about itself.
			float dx = bounds.centerX() - 0.5f;
			float dy = bounds.centerY() - 0.5f;
			// rot is a small tilt from -3 to 2 degrees, and the keyframe holds it until the crack
			// frame. The second random value, from -45 to 44, is passed together with it.
			int rot = (rand.nextInt(6) - 3);
			tile.setRotationZWithPivot(rot, rand.nextInt(90)-45, dx, dy, null);
			tile.addRotationZKeyframe(crackStartFrame, rot);

			// The shard tips back about X by 0 to -89 degrees, held at 0 until it cracks.
			tile.setRotationXRange(0f, -rand.nextInt(90));
			tile.addRotationXKeyframe(crackStartFrame, 0f);
		}

	}

	/**
	 * Works on a copy so the shared path stays in unit coordinates. Scaling by the canvas size
	 * turns it into pixels, for example 384 by 216 at an aspect of 16/9, and the shared paint
	 * strokes it 4 px wide.
	 */
	private ProviderObject renderGlassTexture(TimelineBuilder2 builder, Path path, float aspect, int startFrame, int durationFrames) {

		Path p = new Path(path);
		int w = 384;
		int h = (int)(w / aspect);
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		w = canvas.getWidth();
		h = canvas.getHeight();

		matrix.reset();
		matrix.postScale(w, h);
		p.transform(matrix);

		canvas.drawPath(p, paint);

		return builder.addBitmapLayer(b, startFrame, durationFrames);
	}

	/**
	 * The centre (mx, my) lies between 0.35 and 0.65 on each axis. Each step is 0.2 to 0.7 of the
	 * 4-unit perimeter, so the walk yields 6 to 20 shards and no step can pass more than one
	 * corner. Example: going from 0.8 to 1.3 moves from (0.8, 0) to (1, 0.3). The corner is (1,
	 * 0), so the shard is (0.8, 0), centre, (1, 0.3), (1, 0). When no corner is passed, the corner
	 * repeats the new point. The final step is clamped to 4, which closes the walk at (0, 0).
	 */
	private void generateGlassPaths(Random rand) {
		synchronized (this) {
			if (glassPaths != null) {return;}

			glassPaths = new ArrayList<Path>();

			float mx = rand.nextFloat()*0.3f + 0.35f;
			float my = rand.nextFloat()*0.3f + 0.35f;
			float x = 0f;
			float y = 0f;

			// walk around the border of the unit square; each step adds a shard from the
			// previous border point through the crack center, including a passed corner
			float pos = 0.0f;
			float perimeter = 4f;
			while(pos < perimeter) {
				float prevX = x;
				float prevY = y;
				pos = Math.min(perimeter, pos + rand.nextFloat() * 0.5f + 0.2f);
				float cornerX;
				float cornerY;
				if (pos < 1f) {
					x = pos;
					y = 0f;
					cornerX = x;
					cornerY = y;
				} else if (pos < 2f) {
					x = 1f;
					y = pos - 1f;
					cornerX = 1f;
					cornerY = prevX < 1f ? 0f : y;
				} else if (pos < 3f) {
					x = 1f - (pos - 2f);
					y = 1f;
					cornerX = prevY < 1f ? 1f : x;
					cornerY = 1f;
				} else {
					x = 0f;
					y = 1f - (pos - 3f);
					cornerX = 0f;
					cornerY = prevX > 0 ? 1f : y;
				}
				addPath(prevX, prevY, mx, my, x, y, cornerX, cornerY);
			}

		}
	}

	/**
	 * Takes flat x,y pairs and needs at least two points. It joins them in order, closes back to
	 * the first, and appends the result to the shared list.
	 */
	private void addPath(float...xys) {
		Logger2.assertTrue(xys.length % 2 == 0 && xys.length > 2);

		Path p = new Path();
		p.moveTo(xys[0], xys[1]);
		for(int i = 2; i < xys.length - 1; i+= 2) {
			p.lineTo(xys[i], xys[i+1]);
		}
		p.close();

		glassPaths.add(p);
	}
}
