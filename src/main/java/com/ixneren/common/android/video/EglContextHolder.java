/*
 * Holds one set of EGL handles for sharing a context, taken either from the android.opengl API or
 * from the older EGL10 API. Each constructor fills only its own group of fields, so the other
 * group stays null and readers in this package must check which group was set.
 */
package com.ixneren.common.android.video;

import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;

import javax.microedition.khronos.egl.EGL10;

public class EglContextHolder {

	// android.opengl EGL objects
	EGLDisplay display;
	EGLConfig config;
	EGLContext context;

	
	// EGL10 objects
	EGL10 eglInstance = null;
	javax.microedition.khronos.egl.EGLDisplay khrDisplay;
	javax.microedition.khronos.egl.EGLConfig khrConfig;
	javax.microedition.khronos.egl.EGLContext khrContext;;
	
	public EglContextHolder(EGLContext context, EGLDisplay display, EGLConfig config) {
		super();
		this.display = display;
		this.config = config;
		this.context = context;
	}
	
	EglContextHolder(javax.microedition.khronos.egl.EGLContext context, javax.microedition.khronos.egl.EGLDisplay display, javax.microedition.khronos.egl.EGLConfig config, EGL10 egl) {
		super();
		this.khrDisplay = display;
		this.khrConfig = config;
		this.khrContext = context;
		this.eglInstance = egl;
	}
}
