// Stand-in for ExoPlayer 2's PlaybackParameters (com.google.android.exoplayer2.PlaybackParameters):
// playback speed and pitch, a type of ExoPlayer.EventListener.onPlaybackParametersChanged (the
// stand-in plays at normal speed and never changes them).
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
