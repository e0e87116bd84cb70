/*
 * Runs subclass work on a background thread inside its own OpenGL ES 2 context, made current on a
 * 1x1 pbuffer surface. The context is created to share objects with the context held in
 * EglContextHolder. run names the thread and calls runWithEglContext; on any Throwable it calls
 * the onFailure hook and then logs. runWithEglContext takes the EGL14 path when the holder has no
 * EGL10 instance, and the EGL10 path with its khr fields otherwise. Both paths create, bind, call
 * prefetchFrames, then unbind and destroy in a finally block.
 */
package com.ixneren.common.android.video;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;

import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.gl.shaders.GlShaderUtils;

import javax.microedition.khronos.egl.EGL10;

abstract class EglPrefetchTask implements Runnable {
	private static final String TAG = "v";

	private EglContextHolder sharedContext;

	EglPrefetchTask(EglContextHolder sharedContext) {
		this.sharedContext = sharedContext;
	}

	@Override
	public void run() {
		Thread.currentThread().setName(toString());
		Logger2.logError(TAG, "Started");

		try {
			runWithEglContext();

		} catch (Throwable e) {
			// Catching Throwable keeps any failure from escaping the thread; subclasses learn of
			// it only through onFailure.
			onFailure();
			AppLog.getLogger().logException(e);
		}

		Logger2.logError(TAG, "Ended prefetch thread [" + Thread.currentThread().getName() + "]");
	}

	abstract void prefetchFrames();

	protected void onFailure() {
	}

	private void runWithEglContext() {
		EGL10 egl = sharedContext.eglInstance;

		if (egl == null) {
			EGLContext eglContext = null;
			EGLSurface pBufferEglSurface = null;

			try {
				int[] attribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
				// Passing the holder's context as the share context gives this context access to
				// that context's textures and buffers.
				eglContext = EGL14.eglCreateContext(sharedContext.display, sharedContext.config, sharedContext.context, attribs, 0);

				int[] surfaceAttribs = {
						EGL14.EGL_WIDTH, 1,
						EGL14.EGL_HEIGHT, 1,
						EGL14.EGL_TEXTURE_FORMAT, EGL14.EGL_TEXTURE_RGBA,
						EGL14.EGL_TEXTURE_TARGET, EGL14.EGL_TEXTURE_2D,
						EGL14.EGL_NONE
				};

				pBufferEglSurface = EGL14.eglCreatePbufferSurface(sharedContext.display, sharedContext.config, surfaceAttribs, 0);

				GlShaderUtils.checkGlError("eglCreatePbufferSurface");

				// Without a current context prefetchFrames could not issue GL calls, so a failure
				// here throws; the finally block still releases whatever was created.
				if (!EGL14.eglMakeCurrent(sharedContext.display, pBufferEglSurface, pBufferEglSurface, eglContext)) {
					throw new RuntimeException("EGL14.eglMakeCurrent failed");
				}

				prefetchFrames();
			} finally {
				// The context is unbound first so that it is no longer current when destroyed; the
				// null checks cover a throw before either object was assigned.
				EGL14.eglMakeCurrent(sharedContext.display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
				if (pBufferEglSurface != null) {
					EGL14.eglDestroySurface(sharedContext.display, pBufferEglSurface);
				}

				if (eglContext != null) {
					EGL14.eglDestroyContext(sharedContext.display, eglContext);
				}
			}
		} else {
			javax.microedition.khronos.egl.EGLContext eglContext = null;
			javax.microedition.khronos.egl.EGLSurface pBufferEglSurface = null;

			try {
				int[] attribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
				eglContext = egl.eglCreateContext(sharedContext.khrDisplay, sharedContext.khrConfig, sharedContext.khrContext, attribs);

				int[] surfaceAttribs = {
						EGL14.EGL_WIDTH, 1,
						EGL14.EGL_HEIGHT, 1,
						EGL14.EGL_TEXTURE_TARGET, EGL14.EGL_NO_TEXTURE,
						EGL14.EGL_TEXTURE_FORMAT, EGL14.EGL_NO_TEXTURE,
						EGL14.EGL_NONE
				};

				pBufferEglSurface = egl.eglCreatePbufferSurface(sharedContext.khrDisplay, sharedContext.khrConfig, surfaceAttribs);

				GlShaderUtils.checkGlError("eglCreatePbufferSurface");

				if (!egl.eglMakeCurrent(sharedContext.khrDisplay, pBufferEglSurface, pBufferEglSurface, eglContext)) {
					throw new RuntimeException("egl10.eglMakeCurrent failed");
				}

				prefetchFrames();
			} finally {
				egl.eglMakeCurrent(sharedContext.khrDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
				if (pBufferEglSurface != null) {
					egl.eglDestroySurface(sharedContext.khrDisplay, pBufferEglSurface);
				}

				if (eglContext != null) {
					egl.eglDestroyContext(sharedContext.khrDisplay, eglContext);
				}
			}
		}
	}
}
