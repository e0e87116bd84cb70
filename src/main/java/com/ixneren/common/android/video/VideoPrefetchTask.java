/*
 * Prefetch task, run through EglPrefetchTask with a shared EGL context, that builds a
 * SurfaceVideoRenderer for one VideoSource at the given size and hands it to the prefetch state.
 */
package com.ixneren.common.android.video;

import com.ixneren.common.android.Logger2;
import com.ixneren.common.Clocks.TimeSource;

import java.io.IOException;
import java.util.Map;

/*package*/ class VideoPrefetchTask extends EglPrefetchTask {
	
	private static final String TAG = "ad";

	private VideoSource source;
	private int width;
	private int height;
	private TimeSource glHelper;
	private Map<Integer, Integer> frameIndexMap;
	private GlMoviePlayer.PrefetchState renderThread;
	
	VideoPrefetchTask(EglContextHolder sharedContext, VideoSource source, int width, int height, TimeSource glHelper, Map<Integer, Integer> frameIndexMap, GlMoviePlayer.PrefetchState renderThread) {
		super(sharedContext);
		this.source = source;
		this.width = width;
		this.height = height;
		this.glHelper = glHelper;
		this.frameIndexMap = frameIndexMap;
		this.renderThread = renderThread;
	}

	@Override
	protected void prefetchFrames() {
		SurfaceVideoRenderer renderer;
		try {
			renderer = new SurfaceVideoRenderer(glHelper, source, frameIndexMap, width, height);
			renderThread.setRenderer(renderer);
			Logger2.logError(TAG, "Allocated texture and initialized renderer for: " + toString());
		} catch (IOException e) {
			// An IOException while building the renderer is rethrown unchecked, because
			// prefetchFrames declares none.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String toString(){
		// Identifies the task in logs by source path and offset.
		return "GLThreadVideoPrefetcher for " + this.source.getPath() + ":" + source.getOffsetMs();
	}
}
