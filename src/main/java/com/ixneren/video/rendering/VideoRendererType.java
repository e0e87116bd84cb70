/*
 * Names the two rendering back ends a caller can choose: FFMPEG or MEDIA_CODEC.
 */
package com.ixneren.video.rendering;

import com.ixneren.common.Proguard;

public enum VideoRendererType implements Proguard.Keep {
	FFMPEG,
	MEDIA_CODEC
}
