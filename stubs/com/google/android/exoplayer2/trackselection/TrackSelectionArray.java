// Stand-in for ExoPlayer 2's TrackSelectionArray
// (com.google.android.exoplayer2.trackselection.TrackSelectionArray): the selected tracks, a type
// of ExoPlayer.EventListener.onTracksChanged (not reported here).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
