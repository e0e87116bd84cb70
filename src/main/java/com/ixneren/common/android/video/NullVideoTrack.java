/*
 * A renderer that only holds a load error: seeking, pausing, releasing and drawing do nothing,
 * updateFrame reports no new frame, and isReady is always true.
 */
package com.ixneren.common.android.video;

import com.ixneren.common.android.media.ImageLoadError;

class NullVideoTrack extends SurfaceVideoRenderer {

	NullVideoTrack(ImageLoadError error) {
		setError(error);
	}

	@Override
	public void seekTo(int timeMs) {
		//do nothing
	}
	
	@Override
	public void pause() {
		//do nothing
	}
	
	@Override
	public void release(boolean fromOnDestroy, boolean releaseSurface) {
		//do nothing
	}

	@Override
	public void draw(MediaClip videoTrack, GlMoviePlayer.RenderBuffers buffers, int frameNumber) {
		//do nothing
		
	}

	@Override
	public boolean updateFrame() {
		//do nothing
		return false;
	}

	@Override
	public boolean isReady() {
		return true;
	}

}
