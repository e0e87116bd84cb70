/*
 * Pairs a rendering error with a Reason, so getReason() tells callers which kind of failure
 * occurred.
 */
package com.ixneren.video.rendering;

import com.ixneren.common.Proguard;

import java.io.IOException;

public class VideoRenderingException extends Exception {

	public enum Reason implements Proguard.Keep {
		ENCODING,
		FILE_NOT_FOUND_PHOTO,
		FILE_NOT_FOUND_VIDEO,
		OUT_OF_MEMORY,
		TIMEOUT,
		AUDIO_MIXING,
		FILE_SYSTEM_IS_FULL,
		OTHER
	}

	private Reason reason;

	public VideoRenderingException(String message, Reason reason) {
		super(message);
		this.reason = reason;
	}

	public VideoRenderingException(Throwable throwable, Reason reason) {
		super(throwable);

		// ENOSPC: no space left on the device
		if (throwable instanceof IOException && reason == Reason.OTHER &&
				throwable.getMessage() != null && throwable.getMessage().indexOf("ENOSPC") >= 0) {
			this.reason = Reason.FILE_SYSTEM_IS_FULL;
		} else {
			this.reason = reason;
		}
	}

	public VideoRenderingException(String message, Throwable throwable, Reason reason) {
		super(message, throwable);
		this.reason = reason;
	}

	public Reason getReason() {
		return reason;
	}
}
