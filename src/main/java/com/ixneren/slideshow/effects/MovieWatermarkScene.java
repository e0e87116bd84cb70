/*
 * Adds a branding overlay to a slideshow timeline, but only when the hardware encoder setting is
 * on. It has two parts: a semi-transparent watermark over the main span, shown only for installs
 * made after a fixed cutoff, and a closing trailer image that slides into place during the last
 * 2.5 seconds. The trailer time is taken off the end first, so the watermark span and the trailer
 * span sit back to back. Both layers are positioned with TimelineFactory helpers from the render
 * scale and the image's measured ratio.
 */
package com.ixneren.slideshow.effects;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.TimelineFactory;
import com.ixneren.slideshow.AppSettings;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.GregorianCalendar;

public class MovieWatermarkScene extends Overlay {
    private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * Epoch milliseconds for the cutoff; GregorianCalendar months are zero-based, so the middle
     * argument counts January as 0.
     */
    private static final long watermarkCutoffTime = new GregorianCalendar(2017, 8, 30).getTime().getTime();

    @Override
    public void apply(TimelineBuilder2 timeline, RenderContext renderContext) {
        int durationMs = timeline.getDuration();
        Context context = renderContext.getContext();
        // This check runs before any layer is created, so without the hardware encoder the
        // timeline is left untouched.
        if (!AppSettings.getInstance(context).isUseHwEncoder()) {
            return;
        }

        float scale = renderContext.getScale();

        ProviderObject watermark;
        ProviderObject trailer;

        float trailerSeconds = 2.5f;
        int trailerDurationMs = 0;
        // The trailer only gets time when the timeline is longer than 2.5 s. For 10000 ms,
        // trailerDurationMs becomes 2500 and durationMs drops to 7500, so the watermark covers
        // 0–7500 and the trailer 7500–10000; at 2500 ms or less there is no trailer.
        if (durationMs > 1000 * trailerSeconds) {
            trailerDurationMs = (int) (1000 * trailerSeconds);
            durationMs -= trailerDurationMs;
        }

        final float wm_offset = 0.125f * scale;
        float baseY;
        float trailerY;

        if (AlertUtils.getFirstInstallTime(context) > watermarkCutoffTime) {
            // show the watermark only for installs made after the cutoff date
            watermark = timeline.addResourceLayer(ResourceIds.Drawable2.movie_watermark, 0, durationMs);
            float ratio = watermark.measure(context);

            float y0 = TimelineFactory.computeOffset(1f, 1f, ratio, scale);
            baseY = y0;
            watermark.setScaleX(1f);
            watermark.setPosition(0, baseY);

            watermark.setAlpha(0.8f);
            // The fade from 0 to 0.8 over the first 800 ms is added only when the watermark span
            // exceeds 2 s; shorter spans show it at a constant 0.8.
            if(durationMs > 2000) {
                watermark.addAlphaKeyframe(0,0.0f);
                watermark.addAlphaKeyframe(800,0.8f);
            }
        }

        if (trailerDurationMs > 0) {
            trailer = timeline.addResourceLayer(ResourceIds.Drawable2.movie_trailer, durationMs, trailerDurationMs);
            float ratio = trailer.measure(context);
            // The trailer starts at a y computed from 1 plus half of wm_offset and moves to y1,
            // the offset computeOffset derives from its measured ratio.
            float y0 = TimelineFactory.toNdcY(1f + wm_offset / 2, scale);
            float y1 = TimelineFactory.computeOffset(1f, 1f, ratio, scale);
            trailer.setScaleX(1f);
            trailerY = y1;
            trailer.setPositionRange(0f, y0, 0, trailerY);
            // reach the final position one second into the trailer
            trailer.addPositionKeyframe(durationMs + 1000, 0, trailerY, decelerateInterpolator);
        }
    }
}
