/*
 * Splits a mask's duration evenly across the tiles of a TilesBitmapProvider and, for a given time,
 * puts the matching tile's float buffer into a MaskFrame. A caller creates a frame once with
 * createFrame and refills it through loadFrame for each time.
 */
package com.ixneren.common.android.video;

import com.ixneren.common.android.Logger2;

import java.nio.FloatBuffer;

/**
 * Maps a time within the mask's duration to the tile buffer of the mask's source.
 */
public class MaskTimeline {
	private int durationMs;
	private TilesBitmapProvider source;
	private float msPerFrame;
	
	public MaskTimeline(int durationMs, TilesBitmapProvider source) {
		super();
		this.durationMs = durationMs;
		this.source = source;
		msPerFrame = (float)durationMs / source.getTileCount();
	}
	
	public int getDurationMs() {
		return durationMs;
	}
	
	public TilesBitmapProvider getSource() {
		return source;
	}
	
	public MaskFrame createFrame() {
		return new MaskFrame(source);
	}

	public void loadFrame(MaskFrame maskFrame, int timeMs) {
		// With 1000 ms over 10 tiles each tile spans 100 ms, so 250 ms picks tile 2; 1000 ms gives
		// tile 10, which fails the assertion and leaves the frame's previous buffer.
		int tile = (int)((float)timeMs / msPerFrame);
		if (tile < source.getTileCount()) {
			FloatBuffer buffer = source.getTileBuffer(tile);
			maskFrame.setBuffer(buffer);
		} else {
			Logger2.failAssertion("Should never get here. timeMs = " + timeMs + " but total duration of mask = " + durationMs);
		}
	}
	
	public static class MaskFrame {
		BitmapProvider provider;
		FloatBuffer buffer;
		
		public MaskFrame(BitmapProvider provider) {
			this.provider = provider;
		}
		public BitmapProvider getProvider() {
			return provider;
		}
		
		public void setBuffer(FloatBuffer buffer) {
			this.buffer = buffer;
		}
		
		public FloatBuffer getBuffer() {
			return buffer;
		}
	}
}
