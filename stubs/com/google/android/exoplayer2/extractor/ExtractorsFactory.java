// Stand-in for ExoPlayer 2's ExtractorsFactory (com.google.android.exoplayer2.extractor.ExtractorsFactory):
// the container formats an ExtractorMediaSource can read.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
