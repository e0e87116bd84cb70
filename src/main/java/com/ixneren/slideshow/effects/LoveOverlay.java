/*
 * Builds the love overlay on a timeline: a background texture for the whole duration, up to two
 * planes flying across, and a stamp animation filling the last five seconds. apply takes the
 * duration from the builder and the scale from the render context, then places each layer at
 * absolute times; addStampAnimation adds one 1000 ms pulse, and apply chains three of them, moving
 * its own clock on by 1000 ms after each.
 */
package com.ixneren.slideshow.effects;

import com.ixneren.common.android.video.BitmapProvider;
import com.ixneren.common.android.video.ColorizedResourceImage;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.TimelineFactory;
import com.ixneren.slideshow.resources.ResourceIds;

public class LoveOverlay extends Overlay {

    @Override
    public void apply(TimelineBuilder2 builder, RenderContext renderContext) {
        int duration = builder.getDuration();
        float renderScale = renderContext.getScale();

        ProviderObject texture = builder.insertResourceLayer(0, ResourceIds.Drawable.love_bg, 0, duration);
        texture.setPosition(0, 0);
        // Stretches horizontally only when renderScale is below 1: scale 0.5 gives 2, while scales
        // of 1 or more keep 1.
        texture.setScaleX(Math.max(1, 1f / renderScale));

        float y = TimelineFactory.toNdcY(0.2f, renderScale);

        ColorizedResourceImage plane = new ColorizedResourceImage(ResourceIds.Drawable.love_plane);
        // The first plane needs more than 10 s and runs from 3 s to 10 s, sweeping from x = +3 to
        // x = -3 at height y.
        if (duration > 10 * 1000) {
            int time = 3*1000;
            ProviderObject planeObj = builder.addTextureLayer(plane, time, 7*1000);
            planeObj.setPositionRange(+3.0f, y, -3.0f, y);
            planeObj.setScaleX(1f);
        }

        if (duration > 30 * 1000) {
            // Starts 12 s before the end and lasts 7 s, so it ends exactly when the stamp begins:
            // for 40000 ms it runs from 28000 to 35000. The 30 s guard keeps it after the first
            // plane, which ends at 10 s.
            int time = duration - ((1000+6000) + 5000);
            ProviderObject planeObj = builder.addTextureLayer(plane, time, 7*1000);
            planeObj.setPositionRange(+3.0f, y, -3.0f, y);
            planeObj.setScaleX(1f);
        }

        int stampDuration = 5*1000;
        // The stamp sequence lasts 600 + 400 + 3 × 1000 + 1000 = 5000 ms, so starting at duration
        // minus 5000 makes it end with the timeline. Durations of 5 s or less get no stamp.
        if (duration > stampDuration) {
            int time = duration - stampDuration;

            ColorizedResourceImage stamp = new ColorizedResourceImage(ResourceIds.Drawable.love_stamp);

            // 1 minus half the 0.3 stamp scale times renderScale, minus a 0.05 margin; at scale 1
            // this is 0.8.
            float v = (1 - renderScale * 0.3f/2 - 0.05f);
            float initScale = 0.3f;
            float x = TimelineFactory.toNdcX(0.8f);
            y = TimelineFactory.toNdcY(v, renderScale);

            int stampTime = 600;
            ProviderObject stampObj = builder.addTextureLayer(stamp, time, stampTime);
            stampObj.setPosition(x, y);
            stampObj.setRotationZ(20f);
            // Entry: the stamp grows from 0.18 to 0.3 and alpha rises from 0.5 to 0.9 over 600 ms.
            // The next layer then holds that state for 400 ms.
            stampObj.setScaleXRange(0.18f, initScale);
            stampObj.setAlphaRange(0.5f, 0.9f);

            time += stampTime;

            stampTime = 400;
            stampObj = builder.addTextureLayer(stamp, time, stampTime);
            stampObj.setPosition(x, y);
            stampObj.setRotationZ(20f);
            stampObj.setScaleX(initScale);
            stampObj.setAlpha(0.9f);

            time += stampTime;
            // Each pulse is 300 + 300 + 400 = 1000 ms, which is why time advances by 1000 after
            // each call.
            addStampAnimation(builder, time, stamp, x, y, initScale);
            time += 1000;
            addStampAnimation(builder, time, stamp, x, y, initScale);
            time += 1000;
            addStampAnimation(builder, time, stamp, x, y, initScale);
            time += 1000;

            stampTime = 1000;
            stampObj = builder.addTextureLayer(stamp, time, stampTime);
            stampObj.setPosition(x, y);
            stampObj.setRotationZ(20f);
            stampObj.setScaleX(initScale);
            stampObj.setAlpha(0.9f);

        }
    }

    private void addStampAnimation(TimelineBuilder2 builder, int time, BitmapProvider stamp, float x, float y, float initScale) {
        // Shrinks to 80% of initScale (0.24 for 0.3) over 300 ms, grows back over 300 ms, then
        // holds for 400 ms. Position, 20° rotation and 0.9 alpha stay the same, so the layers join
        // the caller's layers without a jump.
        float finalScale = 0.8f * initScale;

        int stampTime = 300;
        ProviderObject stampObj = builder.addTextureLayer(stamp, time, stampTime);
        stampObj.setPosition(x, y);
        stampObj.setRotationZ(20f);
        stampObj.setScaleXRange(initScale, finalScale);
        stampObj.setAlpha(0.9f);

        time += stampTime;

        stampObj = builder.addTextureLayer(stamp, time, stampTime);
        stampObj.setPosition(x, y);
        stampObj.setRotationZ(20f);
        stampObj.setScaleXRange(finalScale, initScale);
        stampObj.setAlpha(0.9f);

        time += stampTime;

        stampTime = 400;
        stampObj = builder.addTextureLayer(stamp, time, stampTime);
        stampObj.setPosition(x, y);
        stampObj.setRotationZ(20f);
        stampObj.setScaleX(initScale);
        stampObj.setAlpha(0.9f);
    }
}
