// Stand-in for ExoPlayer 2's TrackSelection (com.google.android.exoplayer2.trackselection.TrackSelection):
// the tracks chosen from a track group.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    /** Makes track selections. */
    interface Factory {
    }
}
