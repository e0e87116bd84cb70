// Stand-in for ExoPlayer 2's ExoPlaybackException (com.google.android.exoplayer2.ExoPlaybackException):
// a playback failure (here: android.media.MediaPlayer failing to open or play the media).
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
