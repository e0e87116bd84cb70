/*
 * Helpers for OpenGL ES 2.0 shaders: check the calling thread, read GL errors, compile shaders and
 * link them into a program. createProgram compiles both shaders through compileShader and returns
 * 0 on failure. It deletes the shader objects once linking is done.
 */
package com.ixneren.gl.shaders;

import android.opengl.GLES20;
import android.opengl.GLU;

import com.ixneren.common.android.Logger2;

public abstract class GlShaderUtils {
	private static final String TAG = "a";
	
	public static void checkGlThread() {
		String threadName = Thread.currentThread().getName();
		// Only the thread name is checked: it has to begin with "GLThread".
		Logger2.assertTrue(threadName.startsWith("GLThread"), "Must perform this from Gl Thread. Current thread [" + threadName + "]");
	}
	
	public static void clearGlError() {
		// glGetError returns and clears one pending error flag per call, so this discards one.
		GLES20.glGetError();
	}
	
	public static void checkGlError(String op) {
		checkGlError(op, false);
	}
	
	public static void checkGlError(String op, boolean lenientCheck) {
		int error = GLES20.glGetError();
		if (error != GLES20.GL_NO_ERROR) {
			String msg = op + ": glError " + error+": "+ GLU.gluErrorString(error);
			RuntimeException ex = new RuntimeException(msg);
			// Lenient mode logs the failure with the exception attached instead of throwing it.
			if (lenientCheck) {
				Logger2.logWarning(TAG, "Lenient check for GL error failed", ex);
			} else {
				throw ex;
			}
		}
	}
	
	/**
	 * Compiles the given shader source, returning its handle OR 0 for failure.
	 * Will log any errors and delete the shader on failure.
	 */
	public static int compileShader(final int shaderType, final String source) {
		final int shaderHandle = GLES20.glCreateShader(shaderType);
		// When glCreateShader returns 0, that 0 is returned unchanged as the failure value.
		if (shaderHandle != 0) {
			GLES20.glShaderSource(shaderHandle, source);
			
			GLES20.glCompileShader(shaderHandle);
			
			final int[] compileStatus = new int[1];
			GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
			
			// A status of 0 means compilation failed; the info log is logged before the shader is
			// deleted.
			if (compileStatus[0] == 0) { 
				Logger2.logWarning(TAG, "Could not compile shader " + shaderType + ":");
				Logger2.logWarning(TAG, GLES20.glGetShaderInfoLog(shaderHandle));
				GLES20.glDeleteShader(shaderHandle);
				return 0;
			}
		}
		
		return shaderHandle;
	}
	
	/**
	 * Will create OpenGL program from given vertex and fragment shaders. Will return OpenGL program handle or 0 for failure.
	 */
	public static int createProgram(final String vertexShaderCode, final String fragmentShaderCode) {
		int vertexShader = GlShaderUtils.compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
		if (vertexShader == 0) {
			return 0;
		}
		
		int fragmentShader = GlShaderUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
		if (fragmentShader == 0) {
			// The vertex shader is already compiled, so it is deleted before returning failure.
			GLES20.glDeleteShader(vertexShader);
			return 0;
		}
		
		int program = GLES20.glCreateProgram();
		if (program != 0) {
			GLES20.glAttachShader(program, vertexShader);
			checkGlError("glAttachShader");
			GLES20.glAttachShader(program, fragmentShader);
			checkGlError("glAttachShader");
			GLES20.glLinkProgram(program);
			
			int[] linkStatus = new int[1];
			GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
			
			// On a failed link the program is deleted and 0 is returned instead.
			if (linkStatus[0] != GLES20.GL_TRUE) {
				Logger2.logWarning(TAG, "Could not link program: ");
				Logger2.logWarning(TAG, GLES20.glGetProgramInfoLog(program));
				GLES20.glDeleteProgram(program);
				program = 0;
			}
		}
		// The shaders are deleted whether or not linking worked. GL defers deleting a shader that
		// is still attached until the program itself is deleted.
		GLES20.glDeleteShader(vertexShader);
		GLES20.glDeleteShader(fragmentShader);
		return program;
	}
}
