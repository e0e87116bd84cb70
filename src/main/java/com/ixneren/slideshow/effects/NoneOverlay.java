/*
 * Overlay that adds nothing to the timeline; it is registered for NONE.
 */
package com.ixneren.slideshow.effects;

import com.ixneren.common.android.video.TimelineBuilder2;

public class NoneOverlay extends Overlay {
    @Override
    public void apply(TimelineBuilder2 timelineBuilder, RenderContext renderContext) {
    }
}
