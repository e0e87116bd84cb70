// Stand-in for ExoPlayer 2's MappingTrackSelector
// (com.google.android.exoplayer2.trackselection.MappingTrackSelector): a track selector whose
// renderers can be disabled (a disabled renderer plays nothing).
package com.google.android.exoplayer2.trackselection;

import android.util.SparseBooleanArray;

public abstract class MappingTrackSelector extends TrackSelector {
    private final SparseBooleanArray disabledRenderers = new SparseBooleanArray();

    public final void setRendererDisabled(int rendererIndex, boolean disabled) {
        disabledRenderers.put(rendererIndex, disabled);
    }

    public final boolean getRendererDisabled(int rendererIndex) {
        return disabledRenderers.get(rendererIndex);
    }
}
