/*
 * A timeline clip whose pixels come from a BitmapProvider, which must be non-null. measure returns
 * the provider's aspect ratio, and a prepared flag starts false and is only ever set true by
 * markPrepared.
 */
package com.ixneren.common.android.video;

import android.content.Context;

import com.ixneren.common.android.Logger2;

public class ProviderObject extends VideoClip {
	private BitmapProvider provider;
	
	private boolean prepared = false;

	protected ProviderObject(BitmapProvider provider, int startFrame,
			int endFrame) {
		super(startFrame, endFrame);
		Logger2.assertTrue(provider != null, "Must supply provider");
		this.provider = provider;
	}
	
	public static ProviderObject create(BitmapProvider provider, int startFrame, int durationFrames) {
		// Takes a duration, unlike the constructor: a start of 10 with 30 frames gives an end
		// frame of 40.
		return new ProviderObject(provider, startFrame, durationFrames + startFrame);
	}

	public BitmapProvider getProvider() {
		return provider;
	}
	
	@Override
	public float measure(Context context) {
		return getProvider().getAspectRatio(context);
	}
	
	public void markPrepared() {
		prepared = true;
	}
	
	public boolean isPrepared() {
		return prepared;
	}
}
