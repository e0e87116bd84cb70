/*
 * Describes a timed, animated drawable element whose position, alpha, z and y rotation and scale
 * each hold a from and a to value. draw() interpolates these by the layer's progress through its
 * [startMs, endMs) window, each through the interpolator of its group. setPosition, setScale,
 * setAlpha and setRotation store one value at both ends, which holds that property constant. Every
 * setter except setPivot repeats itself on the children list when that list is non-null. draw()
 * builds one transform matrix in a fixed order, calls the subclass hooks applyPivot and applyScale
 * to fit the content, and passes the matrix and alpha to drawContent, which subclasses override to
 * paint.
 */
package com.ixneren.common.android.video;

import static com.ixneren.common.geometry.Interpolation.clamp;
import static com.ixneren.common.geometry.Interpolation.remap;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.List;

/**
 * Base class for animated and transformable elements (layers).
 */
public abstract class AnimatedLayer implements Cloneable{
	
	/**
	 * Shared default for all four interpolator fields; a LinearInterpolator returns its input
	 * unchanged, so the raw progress is used as is.
	 */
	private static Interpolator linearInterpolator = new LinearInterpolator();
	
	/**
	 * Active window in milliseconds, start inclusive and end exclusive (see isActiveAt); the
	 * constructor clamps both to zero or more but does not force endMs above startMs.
	 */
	private int startMs;
	private int endMs;

	/**
	 * Positions are fractions of the canvas width and height; draw multiplies them by the canvas
	 * size in its final translation.
	 */
	private float fromX = 0.5f; // center x
	private float toX = 0.5f;
	private float fromY = 0.5f; // center y
	private float toY = 0.5f;
	private Interpolator positionInterpolator = linearInterpolator;

	private float fromAlpha = 1.0f;
	private float toAlpha = 1.0f;
	private Interpolator alphaInterpolator = linearInterpolator;
	
	private float fromRotation = 0; // in degrees
	private float toRotation = 0;
	/**
	 * While both stay 0, draw rotates about the matrix origin instead of a pivot point, so (0, 0)
	 * itself cannot be chosen as a pivot.
	 */
	private float pivotX = 0; // pivot point for rotation in x,y between 0,1
	private float pivotY = 0;
	
	private float fromRotationY = 0; // in degrees
	private float toRotationY = 0;

	/**
	 * Used by both the z rotation and the y rotation, so setting either eased variant also changes
	 * the easing of the other.
	 */
	private Interpolator rotationInterpolator = linearInterpolator;

	private float fromScale = 0.5f;
	private float toScale = 0.5f;
	/**
	 * Stretch multiplies only the vertical scale; every setter shown resets both ends to 1, and
	 * draw skips stretching at that value.
	 */
	private float fromStretch = 1f;
	private float toStretch = 1f;
	private Interpolator scaleInterpolator = linearInterpolator;
	
	private boolean flipped = false;
	
	private List<AnimatedLayer> children = null;
	
	/**
	 * Static scratch objects shared by every layer: draw resets and refills them on each call, so
	 * draws must not run concurrently, and the matrix handed to drawContent holds only until the
	 * next draw.
	 */
	private static Matrix scratchMatrix = new Matrix();
	private static Camera camera = new Camera();
	private static Matrix cameraMatrix = new Matrix();
	
	/**
	 * Negative times are raised to 0; for example (-200, 1000) gives the window [0, 1000).
	 */
	AnimatedLayer(int startMs, int endMs){
		this.startMs = Math.max(0, startMs);
		this.endMs = Math.max(0, endMs);
	}
	
	/**
	 * Sets the position using normalized coordinates (0..1) in the rendering frame, where [x,y] = [0.5, 0.5] is the center of the frame.
	 */
	public AnimatedLayer setPosition(float x, float y){
		// With both ends equal, isStatic sees no position change and draw skips the position
		// interpolator.
		toX = x;
		fromX = x;
		toY = y;
		fromY = y;
		
		if (children != null){
			for (AnimatedLayer child : children){
				child.setPosition(x, y);
			}
		}
		
		return this;
	}
	
	/**
	 * Animates the position using normalized coordinates (0..1) in the rendering frame, where [x,y] = [0.5, 0.5] is the center of the frame.
	 */
	public AnimatedLayer setPositionAnimation(float fromX, float fromY, float toX, float toY){
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;

		if (children != null){
			for (AnimatedLayer child : children){
				child.setPositionAnimation(fromX, fromY, toX, toY);
			}
		}
		
		return this;
	}
	

	public AnimatedLayer setPositionAnimationEased(float fromX, float fromY, float toX, float toY, Interpolator interpolator){
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;
		positionInterpolator = interpolator;

		if (children != null){
			for (AnimatedLayer child : children){
				child.setPositionAnimationEased(fromX, fromY, toX, toY, interpolator);
			}
		}
		
		return this;
	}

	
	/**
	 * Set the scale of the element, using 1.0 as the base.
	 */
	public AnimatedLayer setScale(float scale){
		toScale = scale;
		fromScale = scale;
		toStretch = 1f;
		fromStretch = 1f;
		
		if (children != null){
			for (AnimatedLayer child : children){
				child.setScale(scale);
			}
		}
		
		return this;
	}
	
	/**
	 * Animates the scale of the element, using 1.0 as the base.
	 */
	public AnimatedLayer setScaleAnimation(float fromScale, float toScale){
		this.fromScale = fromScale;
		this.toScale = toScale;
		toStretch = 1f;
		fromStretch = 1f;

		if (children != null){
			for (AnimatedLayer child : children){
				child.setScaleAnimation(fromScale, toScale);
			}
		}
		
		return this;
	}
	
	public AnimatedLayer setScaleAnimationEased(float fromScale, float toScale, Interpolator interpolator){
		this.fromScale = fromScale;
		this.toScale = toScale;
		scaleInterpolator = interpolator;
		toStretch = 1f;
		fromStretch = 1f;

		if (children != null){
			for (AnimatedLayer child : children){
				child.setScaleAnimationEased(fromScale, toScale, interpolator);
			}
		}
		
		return this;
	}
	
	/**
	 * Unlike the other setters this returns nothing, so it cannot be chained; draw applies it by
	 * negating the horizontal scale.
	 */
	public void setFlipped(boolean flipped){
		this.flipped = flipped;

		if (children != null){
			for (AnimatedLayer child : children){
				child.setFlipped(flipped);
			}
		}
	}
	
	/**
	 * Sets the rotation centre, in fractions (0..1) of the canvas width and height.
	 */
	public AnimatedLayer setPivot(float x, float y){
		// Not propagated to children, unlike every other setter here.
		this.pivotX = x;
		this.pivotY = y;
		return this;
	}

	/**
	 * Sets the transparency of the element, where 1.0 is opaque and 0.0 is invisible.
	 */
	public AnimatedLayer setAlpha(float alpha){
		toAlpha = alpha;
		fromAlpha = alpha;

		if (children != null){
			for (AnimatedLayer child : children){
				child.setAlpha(alpha);
			}
		}
		
		return this;
	}
	
	public AnimatedLayer setAlphaAnimation(float fromAlpha, float toAlpha){
		this.fromAlpha = fromAlpha;
		this.toAlpha = toAlpha;

		if (children != null){
			for (AnimatedLayer child : children){
				child.setAlphaAnimation(fromAlpha, toAlpha);
			}
		}
		
		return this;
	}
	
	/**
	 * Sets the rotation of the element around z axis, in degrees.
	 */
	public AnimatedLayer setRotation(float degrees){
		toRotation = degrees;
		fromRotation = degrees;

		if (children != null){
			for (AnimatedLayer child : children){
				child.setRotation(degrees);
			}
		}
		
		return this;
	}
	
	public AnimatedLayer setRotationAnimation(float fromDegrees, float toDegrees){
		this.fromRotation = fromDegrees;
		this.toRotation = toDegrees;

		if (children != null){
			for (AnimatedLayer child : children){
				child.setRotationAnimation(fromDegrees, toDegrees);
			}
		}
		
		return this;
	}

	public AnimatedLayer setRotationAnimationEased(float fromDegrees, float toDegrees, Interpolator interpolator){
		this.fromRotation = fromDegrees;
		this.toRotation = toDegrees;
		this.rotationInterpolator = interpolator;

		if (children != null){
			for (AnimatedLayer child : children){
				child.setRotationAnimationEased(fromDegrees, toDegrees, interpolator);
			}
		}
		
		return this;
	}
	
	public AnimatedLayer setYRotationAnimation(float fromDegrees, float toDegrees){
		this.fromRotationY = fromDegrees;
		this.toRotationY = toDegrees;

		if (children != null){
			for (AnimatedLayer child : children){
				child.setYRotationAnimation(fromDegrees, toDegrees);
			}
		}
		
		return this;
	}

	public AnimatedLayer setYRotationAnimationEased(float fromDegrees, float toDegrees, Interpolator interpolator){
		this.fromRotationY = fromDegrees;
		this.toRotationY = toDegrees;
		this.rotationInterpolator = interpolator;

		if (children != null){
			for (AnimatedLayer child : children){
				child.setYRotationAnimationEased(fromDegrees, toDegrees, interpolator);
			}
		}
		
		return this;
	}
	
	public int getStartMs(){
		return startMs;
	}
	
	public int getEndMs(){
		return endMs;
	}
	
	/**
	 * Half-open window: with startMs 1000 and endMs 3000, time 1000 is active and 3000 is not; a
	 * layer whose start equals its end is never active.
	 */
	public boolean isActiveAt(long timeMs){
		return (timeMs >= startMs && timeMs < endMs);
	}
	
	/**
	 * True when no animated property changes over time; interpolators and the flip flag change
	 * nothing when both ends are equal, so they are not checked. TimelineRenderer relies on this
	 * to reuse its previous frame.
	 */
	public boolean isStatic(){
		return fromX == toX &&
			fromY == toY &&
			fromAlpha == toAlpha &&
			fromRotation == toRotation &&
			fromRotationY == toRotationY &&
			fromScale == toScale &&
			fromStretch == toStretch;
	}
	
	/**
	 * Hook for subclasses to paint the content with the finished matrix and an alpha in 0..1;
	 * progress is the raw, uneased fraction of the window. The base version paints nothing.
	 */
	protected void drawContent(Canvas canvas, float progress, Matrix transformationMatrix, float alpha, boolean highQuality){
	}
	
	public void draw(Canvas canvas, long timeMs, boolean highQuality){
		boolean active = isActiveAt(timeMs);
		// Returning here also means the division below never meets a zero-length window, because
		// such a window is never active.
		if (! active) return;
		
		scratchMatrix.reset();
		// Linear fraction of the window elapsed: for startMs 1000, endMs 3000 and timeMs 1500,
		// progress is 500 / 2000 = 0.25; it stays below 1 because endMs is exclusive.
		float progress = ((float) (timeMs-startMs)) / (endMs-startMs);

		// Matrix steps are post-concatenated, so each later step acts on the result of the earlier
		// ones; a subclass may first move its content onto the origin, so that scaling and
		// rotation then happen about that point.
		applyPivot(scratchMatrix);

		float scale = fromScale;
		float scaleY;
		// The scale interpolator is consulted only when the scale or the stretch actually varies.
		if (toScale != fromScale || fromStretch !=1 || toStretch !=1){
		float relativeProgress = scaleInterpolator.getInterpolation(progress);
			if (toScale != fromScale){
				scale = remap(0f, 1f, relativeProgress, fromScale, toScale);
			}
			if (fromStretch !=1 || toStretch !=1){
				// Stretch follows the raw progress, not the eased value used for scale.
				float stretch = remap(0f, 1f, progress, fromStretch, toStretch);
				scaleY = scale*stretch;
			} else {
				scaleY = scale;
			}
		} else {
			scaleY = scale;
		}
		// Flipping mirrors horizontally by negating the x scale; for example, scale 0.5 flipped
		// gives (-0.5, 0.5).
		scratchMatrix.postScale(flipped ? -scale : scale, scaleY);

		// Runs after the animated scale, so the subclass factor, such as fitting a bitmap to the
		// canvas width, multiplies it.
		applyScale(canvas, scratchMatrix);
		
		float rotation = fromRotation;
		if (toRotation != fromRotation){
			float relativeProgress = rotationInterpolator.getInterpolation(progress);
			rotation = remap(0f, 1f, relativeProgress, fromRotation, toRotation);
		}
		
		if (rotation != 0){
			if (pivotX == 0 && pivotY == 0){
				// use default values (image center):
				scratchMatrix.postRotate(rotation);
			} else {
				// The pivot is converted to pixels but applied before the final translation, so it
				// is measured from the matrix origin at this stage, not from the canvas corner.
				float rotationCenterX = pivotX * canvas.getWidth();
				float rotationCenterY = pivotY * canvas.getHeight();
				scratchMatrix.postRotate(rotation, rotationCenterX, rotationCenterY);
			}
		}

		// Either end being non-zero enters this branch, and the y rotation is then interpolated
		// even when both ends are equal.
		if (fromRotationY != 0 || toRotationY != 0){

			rotation = remap(0f, 1f, rotationInterpolator.getInterpolation(progress), fromRotationY, toRotationY);

			// save and restore return the shared Camera to its prior state for the next layer;
			// only the matrix it produced is kept.
			camera.save();
			
			// The camera moves along z by half the canvas width times the absolute sine of the
			// angle, so the offset grows with the turn: width 1000 gives z = 250 at 30 degrees,
			// 500 at 90 degrees and 0 at 0 degrees.
			float z = 0.5f*canvas.getWidth() * Math.abs((float) Math.sin(Math.toRadians(rotation)));
			camera.translate(0, 0, z);
			
			camera.rotateY(rotation);
			camera.getMatrix(cameraMatrix);
			camera.restore();
			scratchMatrix.postConcat(cameraMatrix);
		}
		
		// Position is computed after all rotations, so the content turns about the origin first
		// and only then moves into place.
		float x = fromX;
		if (toX != fromX){
			float relativeProgress = positionInterpolator.getInterpolation(progress);
			x = remap(0f, 1f, relativeProgress, fromX, toX);
		}

		float y = fromY;
		if (toY != fromY){
			float relativeProgress = positionInterpolator.getInterpolation(progress);
			y = remap(0f, 1f, relativeProgress, fromY, toY);
		}


		float alpha = fromAlpha;
		if (toAlpha != fromAlpha){
			float relativeProgress = alphaInterpolator.getInterpolation(progress);
			alpha = remap(0f, 1f, relativeProgress, fromAlpha, toAlpha);
			// Only an animated alpha is clamped to 0..1; a constant alpha passes through exactly
			// as set.
			alpha = clamp(alpha, 0f, 1f);
		}
		
		// Fractions become pixels here: x = 0.5 on a 1080-wide canvas moves the content origin to
		// 540.
		scratchMatrix.postTranslate(x * canvas.getWidth(), y * canvas.getHeight());
		drawContent(canvas, progress, scratchMatrix, alpha, highQuality);		
	}
	
	/**
	 * Subclass hook that shifts the content so the point it should scale and rotate about lies on
	 * the matrix origin.
	 */
	abstract void applyPivot(Matrix matrix);

	/**
	 * Subclass hook that converts content units to canvas pixels; it runs after the animated
	 * scale.
	 */
	abstract void applyScale(Canvas canvas, Matrix matrix);

}
