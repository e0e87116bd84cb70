/*
 * Adds an underwater background behind the slides, groups of rising bubbles, and fish sprites
 * scattered by SparkleEffect. Bubbles are scheduled per 3 s window: each window gets one random
 * start time and a cluster of bubbles around one random x. Each bubble rises from below the frame
 * to above it in about 4 s.
 */
package com.ixneren.slideshow.effects;

import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.ColorizedResourceImage;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.ResourceBitmapSource;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.slideshow.resources.ResourceIds;

class UnderwaterScene extends Overlay {
    @Override
    public void apply(TimelineBuilder2 timeline, RenderContext renderContext) {
        int durationMs = timeline.getDuration();
        float scale = renderContext.getScale();
        ProviderObject background = timeline.insertResourceLayer(0, ResourceIds.Drawable2.underwater_bg, 0, durationMs);
        background.setPosition(0f, 0f);
        background.setScaleX(Math.max(1f, 1 / renderContext.getScale()));

        BitmapProvider bubbleImage = new ColorizedResourceImage(ResourceIds.Drawable2.underwater_bubble);
        int frameInterval = 3000;
        int durationMin = 4000;
        int durationDelta = 100;
        // A window's group is skipped when its start plus 4000 ms would pass the end, so a
        // timeline of 4 s or less has no bubbles. For example, at 10000 ms a start of 6500 is
        // dropped.
        for (int startLoopMs = 0; startLoopMs < durationMs; startLoopMs += frameInterval) {
            int startMs = (int) renderContext.randomBetween(startLoopMs, startLoopMs + frameInterval);
            if (startMs + durationMin > durationMs) {
                continue;
            }

            int bubbleCount = (int) renderContext.randomBetween(2, 6);
            float origX = renderContext.randomBetween(-.8f, .8f);

            for (int bu = 0; bu < bubbleCount; bu++) {
                float dx = renderContext.randomBetween(-.05f, .05f);
                float y = renderContext.randomBetween(0f,.8f);
                int duration = durationMin + (int) renderContext.randomBetween(-durationDelta,durationDelta);
                float sizeFactor = renderContext.randomBetween(0.05f, 0.1f);

                ProviderObject bubbleSprite = timeline.addTextureLayer(bubbleImage, startMs, duration);
                float rightX = dx+origX;
                // Each bubble travels from a y between -1.2 and -2.0 (over scale) up to 1.2 over
                // scale, drifting 0.05 to the right. The random y staggers bubbles of one group
                // even though they start together.
                bubbleSprite.setPositionRange(rightX, (-1.2f - y) / scale,
                    0.05f + rightX, 1.2f / scale);

                bubbleSprite.setScaleX(sizeFactor);
                bubbleSprite.setScaleY(1.05f);

                bubbleSprite.markPrepared();
            }
        }

        ResourceBitmapSource fishesSource = new ResourceBitmapSource(ResourceIds.Drawable2.fishes, "fish", 256, 180, 4);

        new SparkleEffect(timeline, "fish", renderContext).addSparkles(durationMs, fishesSource);
    }
}
