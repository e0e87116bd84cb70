/*
 * Reasons an image load fails, carried in an ImageResult.
 */
package com.ixneren.common.android.media;

public enum ImageLoadError {
	OUT_OF_MEMORY,
	FILE_NOT_FOUND,
	INVALID_FILE_CONTENT,
	CANCELLED
}
