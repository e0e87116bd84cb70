/*
 * Describes a sticker animated from a sprite sheet and works out which frame to draw. The
 * constructor fixes a primary and an alternate set of timing settings. getFrameIndex maps the time
 * elapsed since a start time kept by the caller onto a frame index under the chosen mode, using
 * the primary or alternate settings as the caller asks on each call. That index can then be passed
 * to cropFrame to cut the frame out of the sheet bitmap.
 */
package com.ixneren.common.android.media.model;

import android.graphics.Bitmap;

import com.ixneren.common.android.Logger2;

public class AnimatedSticker extends Sticker {
	public enum AnimationMode {
		LOOP,
		VARYING_DURATION_LOOP,
		ONCE,
		ROUND_TRIP,
		ROUND_TRIP_ONCE,
		RANDOM_ACCESS,
		RANDOM_ACCESS_LOOP
	}
	
	private int frameCount;
	private int frameWidth;
	private int frameHeight;
	private int duration;
	private AnimationMode mode;
	private int startFrame = -1;
	private int[] frameOrder;
	private int[] frameDurations;
	
	private AssetUri sheetUri;
	private int altFrameCount;
	private int cellCount;
	private int rowCount;
	private int altDuration;
	private AnimationMode altMode;
	private int[] altFrameOrder;
	private int[] altFrameDurations;
	private boolean looping = false;
	
	public AnimatedSticker(String name, AssetUri uri, Float naturalWidth,
			String colorizeModeName, 
			int frameCount, 
			int frameWidth, int frameHeight, 
			int duration, 
			String modeStr, 
			int startFrame,
			int[] frameOrder, 
			int[] frameDurations,
			AssetUri sheetUri, 
			int altFrameCount,
			int cellCount,
			int rowCount,
			int altDuration, 
			String altModeStr,
			int[] altFrameOrder, 
			int[] altFrameDurations,
			boolean hidden,
			boolean looping) {
		// A null naturalWidth falls back to DEFAULT_WIDTH_RATIO.
		super(name, uri, naturalWidth != null ? naturalWidth : DEFAULT_WIDTH_RATIO, 5, hidden, colorizeModeName);
		this.frameCount = frameCount;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		this.duration = duration;
		// valueOf throws IllegalArgumentException for a string that matches no AnimationMode
		// constant, and NullPointerException for null, so both mode strings must be exact constant
		// names.
		this.mode = AnimationMode.valueOf(modeStr);
		this.startFrame = startFrame;
		this.frameOrder = frameOrder;
		this.frameDurations = frameDurations;
		
		this.sheetUri = sheetUri;
		this.altFrameCount = altFrameCount;
		this.cellCount = cellCount;
		this.rowCount = rowCount;
		this.altDuration = altDuration;
		this.altMode = AnimationMode.valueOf(altModeStr);
		this.altFrameOrder = altFrameOrder;
		this.altFrameDurations = altFrameDurations;
		this.looping = looping;
	}
	
	public int getFrameCount() {
		return frameCount;
	}
	public int getFrameWidth() {
		return frameWidth;
	}
	public int getFrameHeight() {
		return frameHeight;
	}
	public int getDuration() {
		return duration;
	}
	public AnimationMode getMode() {
		return mode;
	}
	
	public int getStartFrame() {
		return startFrame;
	}

	public int[] getFrameOrder() {
		return frameOrder;
	}

	public int[] getFrameDurations() {
		return frameDurations;
	}
	
	public AssetUri getSheetUri() {
		return sheetUri;
	}
	
	public int getCellCount() {
		return cellCount;
	}
	
	public int getRowCount() {
		return rowCount;
	}
	
	public boolean isLooping() {
		return looping;
	}
	
	/**
	 * Returns the index of the frame that should be shown now,
	 * given a startTime in millis.
	 * @param startTimeMillis the time the animation started
	 * @param altMode whether to use the alternate animation settings
	 * @return the frame index
	 */
	public int getFrameIndex(long startTimeMillis, boolean altMode) {
		AnimationMode localMode = altMode ? this.altMode : this.mode;
		int frameCount = altMode ? this.altFrameCount : this.frameCount;
		int duration = altMode ? this.altDuration : this.duration;

		long currentTime = System.currentTimeMillis();
		// Elapsed time is folded into one cycle: with duration 1000 and 2500 ms elapsed, loopTime
		// is 500 and fraction 0.5. A duration of zero makes the remainder throw
		// ArithmeticException.
		long loopTime = (currentTime - startTimeMillis) % duration;
		float fraction = loopTime / (float) duration;
		
		int i;
		
		if (localMode == AnimationMode.LOOP) {
			// fraction is below 1, so the index stays within 0..frameCount-1: with 10 frames and
			// fraction 0.55 the result is frame 5.
			i = (int) (frameCount * fraction);
		} else if (localMode == AnimationMode.VARYING_DURATION_LOOP) {
			int[] durations = altMode ? this.altFrameDurations : this.frameDurations;
			boolean found = false;			
			i = 0;
			int accumulated = 0;
			// Sums the per-frame durations until the running total passes loopTime: with durations
			// {100, 300, 100} and loopTime 250, the total first exceeds 250 at index 1, which is
			// returned.
			while (i < durations.length && !found) {
				accumulated += durations[i];				
				if (loopTime < accumulated) {
					found = true;
					break;
				}
				i++;
			}
			// Reached when the durations add up to less than the cycle duration and loopTime falls
			// past their sum.
			if (!found) {
				i = frameCount - 1;//shouldn't happen
			}
				
		} else if (localMode == AnimationMode.ROUND_TRIP) {
			// Maps the cycle onto 2n-2 steps, out and back, so neither end frame is shown twice:
			// with 5 frames, fraction 0.6 gives step 4, the last frame, and fraction 0.75 gives
			// step 6, which folds back to frame 2.
			i = (int) ((2 * frameCount - 2) * fraction);
			if (i >= frameCount - 1) {
				int diff = i - (frameCount - 1);
				i = frameCount - 1 - diff;
			}
		} else if (localMode == AnimationMode.ROUND_TRIP_ONCE) {
			// Plays one forward-and-back cycle, then rests on frame 0, where that cycle ends.
			if (System.currentTimeMillis() - startTimeMillis < duration) {
				i = (int) ((2 * frameCount - 2) * fraction);
				if (i >= frameCount - 1) {
					int diff = i - (frameCount - 1);
					i = frameCount - 1 - diff;
				}
			} else {
				i = 0;
			}
		} else if (localMode == AnimationMode.RANDOM_ACCESS || localMode == AnimationMode.RANDOM_ACCESS_LOOP) {
			int[] order = altMode ? altFrameOrder : frameOrder;
			// fraction below 1 keeps the position inside the order array; the value stored there,
			// not the position, is returned as the frame index.
			i = order[(int) (order.length * fraction)];
		} else if (localMode == AnimationMode.ONCE) {
			// Plays forward once; after one full duration it holds the last frame.
			if (System.currentTimeMillis() - startTimeMillis < duration) {
				i = (int) (frameCount * fraction);
			} else {
				i = frameCount - 1;
			}
		} else {
			Logger2.failAssertion("Unsupported animated sticker animation mode: " + localMode.name());
			i = 0;
		}
		
		return i;
	}
	
	/**
	 * Frames are laid out row by row: a 400-pixel-wide sheet with frameWidth 100 holds 4 cells per
	 * row, so index 6 is row 1, column 2, cropped from x 200, y frameHeight.
	 */
	public Bitmap cropFrame(Bitmap sheet, int index) {
		int numCellsPerRow = sheet.getWidth() / frameWidth;
		int cellRow = index / numCellsPerRow;
		int cellColumn = index % numCellsPerRow;
		return Bitmap.createBitmap(sheet, 
				cellColumn * frameWidth, cellRow * frameHeight, 
				frameWidth, frameHeight);
	}
}
