// Stand-in for ExoPlayer 2's Timeline (com.google.android.exoplayer2.Timeline): the structure of
// the played media, a type of ExoPlayer.EventListener.onTimelineChanged (not reported here).
package com.google.android.exoplayer2;

public abstract class Timeline {
}
