// Stand-in for ExoPlayer 2's constants class (com.google.android.exoplayer2.C).
package com.google.android.exoplayer2;

public final class C {
    /** A time or duration that is not known. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    public static final int TRACK_TYPE_VIDEO = 2;
}
