// Stand-in for ExoPlayer 2's TrackSelector (com.google.android.exoplayer2.trackselection.TrackSelector):
// chooses what each renderer of a player plays.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
