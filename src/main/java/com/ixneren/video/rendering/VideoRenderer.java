/*
 * Renderer contract: render runs a job with progress callbacks and a cancellation gate; isAsync
 * reports the renderer's mode.
 */
package com.ixneren.video.rendering;

import com.ixneren.common.sync.Gate;

public interface VideoRenderer {
	public boolean isAsync();
	public int render(VideoRenderingJob job, ProgressListener2 progressListener, Gate cancelGate) throws VideoRenderingException;
	
	public interface ProgressListener2 {
		public void onProgress(int progress);
	}
}
