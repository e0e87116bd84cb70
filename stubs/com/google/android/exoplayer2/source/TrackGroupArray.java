// Stand-in for ExoPlayer 2's TrackGroupArray (com.google.android.exoplayer2.source.TrackGroupArray):
// the tracks of the media, a type of ExoPlayer.EventListener.onTracksChanged (not reported here).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
