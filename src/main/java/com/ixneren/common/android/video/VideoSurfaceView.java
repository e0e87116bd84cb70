/*
 * A GLSurfaceView that renders a GlMoviePlayer on demand and forwards playback calls to it. Its
 * context factory creates an OpenGL ES 2 context and hands it to the player, with the display,
 * config and EGL instance, as an EglContextHolder so that other contexts can share it. Player
 * callbacks for frames, readiness and errors are posted to the UI thread through reusable
 * Runnables, which call whichever listener is set at that time. Completion requests one more
 * render.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import com.ixneren.common.Clocks;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

class VideoSurfaceView  extends GLSurfaceView{
	private GlMoviePlayer renderer;
	private DrawListener drawListener;
	private ReadyListener readyListener;
	private ErrorListener errorListener;

	private Runnable drawListenerTask = new Runnable() {
		@Override
		public void run() {
			drawListener.onDraw();
		}
	};

	private Runnable readyTask = new Runnable() {
		@Override
		public void run() {
			readyListener.onReady();
		}
	};

	private Runnable errorTask = new Runnable() {
		@Override
		public void run() {
			errorListener.onError();
		}
	};


	public VideoSurfaceView(Context context) {
		super(context);
		initialize();
	}

	public void setDrawListener(DrawListener drawListener) {
		this.drawListener = drawListener;
	}

	public void setReadyListener(ReadyListener readyListener) {
		this.readyListener = readyListener;
	}

	public void setErrorListener(ErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	private void initialize() {
		setEGLContextClientVersion(2);
		// Keeping the context across a pause spares the player from rebuilding its GL state on
		// resume, where the device allows it.
		setPreserveEGLContextOnPause(true);

		setEGLContextFactory(new EGLContextFactory() {
			@Override
			public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
				int[] attrib_list = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
				EGLContext context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
				// The factory runs on the GL thread after setRenderer, so renderer is set by then
				// even though it is assigned below.
				renderer.setSharedContext(new EglContextHolder(context, display, eglConfig, egl));
				return context;
			}

			@Override
			public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
				egl.eglDestroyContext(display , context);
			}
		});

		renderer = new GlMoviePlayer(getContext(), Clocks.getSystemClock(), true);
		renderer.setCompleteListener(new GlMoviePlayer.OnCompleteListener2() {
			@Override
			public void onComplete() {
				// In RENDERMODE_WHEN_DIRTY nothing redraws unless asked, so the end of the movie
				// needs an explicit render.
				requestRender();
			}
		});
		setRenderer(renderer);

		renderer.setFrameListener(new GlMoviePlayer.OnFrameListener() {

			@Override
			public void onFrame() {
				// Frame callbacks reach the draw listener only while the player is not yet ready
				// to render.
				if (!isReady() && drawListener != null) {
					post(drawListenerTask);
				}
			}
		});

		renderer.setReadyListener(new GlMoviePlayer.OnReadyListener() {

			@Override
			public void onReady() {
				if (readyListener != null) {
					post(readyTask);
				}
			}
		});


		renderer.setErrorListener(new GlMoviePlayer.OnErrorListener() {

			@Override
			public void onError(Exception e) {
				if (errorListener != null) {
					post(errorTask);
				}
			}
		});


		setRenderMode(RENDERMODE_WHEN_DIRTY);
	}

	@Override
	public void onPause() {
		// The player is paused before GLSurfaceView pauses its GL thread.
		pauseRendering();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void startRendering() {
		renderer.resumeInternal();
	}

	public void stopRendering() {
		renderer.pauseInternal();
	}

	public void pauseRendering() {
		renderer.pauseInternal();
	}

	public boolean isReady() {
		return renderer.isReadyToRender();
	}

	public void setOverrideHeight(int height) {
		renderer.setOverrideHeight(height);
	}

	public boolean isPlaying() {
		return !renderer.isPaused();
	}

	public boolean isPaused() {
		return renderer.isPaused();
	}

	public boolean hasMovie() {
		return renderer.hasMovie();
	}

	public void release() {
		renderer.unload();
	}

	public void setRenderSettings(TimelineBuilder2 renderSettings) {
		// Loading passes the timeline builder to the player; release undoes it through unload.
		renderer.load(renderSettings);
	}

	public float getProgress() {
		return renderer.getProgress();
	}

	public int getCurrentPositionMs() {
		return renderer.getCurrentPositionMs();
	}

	public void seekTo(float time) {
		renderer.seekTo(time);
	}

	public interface DrawListener {
		public void onDraw();
	}

	public interface ReadyListener {
		public void onReady();
	}

	public interface ErrorListener {
		public void onError();
	}
}
