/*
 * A timeline clip that sets the OpenGL scissor box for a given time and records the box it
 * applied. The full-size variant covers the whole frame. Otherwise the box's size comes from the
 * clip's animated scale and its center from its animated position, and it is trimmed where it
 * would reach past the left or bottom edge.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.opengl.GLES20;

import com.ixneren.common.geometry.Interpolation;

public class ScissorClip extends VideoClip {

	private float[] offsets = new float[2];
	private boolean fullSize = false;
	/** Pixels inside the box's edges over which what is drawn fades out; 0 for a hard edge. */
	private int feather = 0;
	/** The box last applied: left, bottom, width and height in pixels. */
	private final int[] box = new int[4];
	
	/**
	 * The superclass receives the end frame, startFrame + duration.
	 */
	private ScissorClip(int startFrame, int duration) {
		super(startFrame, duration + startFrame);
	}
	
	public static ScissorClip create(int startFrame, int duration) {
		return new ScissorClip(startFrame, duration);
	}
	
	public static ScissorClip createFullSize(int startFrame, int duration) {
		ScissorClip clip = new ScissorClip(startFrame, duration);
		clip.fullSize = true;
		return clip;
	}
	
	/**
	 * Softens the box's edges: layers drawn inside it fade out over the last feather pixels.
	 */
	public void setFeather(int feather) {
		this.feather = feather;
	}

	int getFeather() {
		return feather;
	}

	/**
	 * Returns the live array, so every later applyScissor call changes what a caller holds.
	 */
	int[] getBox() {
		return box;
	}

	@Override
	public void addLayer(MaskTimeline mask, int startFrame) {
        throw new UnsupportedOperationException("Can not set mask to object of type: " + getClass().getSimpleName());
	}
	
	@Override
	public float measure(Context context) {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Outside the clip's time range the scissor state set earlier is left untouched.
	 */
	void applyScissor(int frameWidth, int frameHeight, int time) {
		if (fullSize) {
			GLES20.glScissor(0, 0, frameWidth, frameHeight);		
			setBox(0, 0, frameWidth, frameHeight);
		} else {		
			if (!containsFrame(time)) {
				return;
			}
			
			float progress = getProgress(time);
			float scaleX = getScaleXAt(progress);
			
			// Vertical scale is taken relative to the horizontal one.
			float scaleY = getScaleYAt(progress) * scaleX;

			getPositionAt(progress, offsets);
			
			float aspecRatio = frameHeight / (float)frameWidth;
			int scissorWidth = Math.round(frameWidth * scaleX);
			
			// Equals frameHeight * scaleY. Position x in -1..1 maps to 0..frameWidth and y in
			// -aspect..aspect to 0..frameHeight: a 1000x500 frame, scales 0.5 and 1, position
			// (0,0) gives a 500x250 box at left 250, bottom 125.
			int scissorHeight = Math.round(frameWidth / (frameWidth / (float)frameHeight) * scaleY);
			int startLeft = (int) Interpolation.remap(-1, 1, offsets[0], 0, frameWidth);
			int startBottom = (int) Interpolation.remap(-aspecRatio, aspecRatio, offsets[1], 0, frameHeight);
			// Overhang is cut from the size: position x -1 gives left -250, so the width becomes
			// 250 at left 0.
			int left = startLeft - scissorWidth/2;
			if (left < 0) {
				scissorWidth = Math.max(0, scissorWidth+left);
				left = 0;
			}
			left = Math.max(0, left);
			int bottom = startBottom - scissorHeight/2;
			if (bottom < 0) {
				scissorHeight = Math.max(0, scissorHeight+bottom);
				bottom = 0;
			}
			
			GLES20.glScissor(left, bottom, scissorWidth, scissorHeight);
			setBox(left, bottom, scissorWidth, scissorHeight);
		}
	}

	private void setBox(int left, int bottom, int width, int height) {
		box[0] = left;
		box[1] = bottom;
		box[2] = width;
		box[3] = height;
	}

}
