/*
 * Keeps one shared instance of each overlay effect in a static map keyed by the name of its
 * OverlayType constant, filled once when the class loads. forName looks an instance up, and apply
 * adds that overlay's layers to the given timeline builder.
 */
package com.ixneren.slideshow.effects;

import com.ixneren.common.android.video.TimelineBuilder2;

import java.util.HashMap;
import java.util.Map;

public abstract class Overlay {
    /**
     * Each name maps to a single instance, so every lookup returns the same object, and any state
     * an overlay keeps is shared by all renders.
     */
    private static final Map<String, Overlay> OVERLAYS = new HashMap<>();

    public enum OverlayType {
        NONE,
        SNOW,
        UNDERWATER,
        TELEVISION,
        SPRING,
        NIGHT,
        SPOOKY,
        LOVE,
        BIRTHDAY,
        CHRISTMAS,
        CUSTOM,
        FRAME,
        SOLID_COLOR,
        TRAILER,
        OVERLAY
    }

    static {
        OVERLAYS.put(OverlayType.NONE.name(), new NoneOverlay());
        OVERLAYS.put(OverlayType.SNOW.name(), new SnowScene());
        OVERLAYS.put(OverlayType.UNDERWATER.name(), new UnderwaterScene());
        OVERLAYS.put(OverlayType.TELEVISION.name(), new TelevisionScene());
        OVERLAYS.put(OverlayType.SPRING.name(), new SpringScene());
        OVERLAYS.put(OverlayType.NIGHT.name(), new NightSkyScene());
        OVERLAYS.put(OverlayType.SPOOKY.name(), new SpookyScene());
        OVERLAYS.put(OverlayType.LOVE.name(), new LoveOverlay());
        OVERLAYS.put(OverlayType.BIRTHDAY.name(), new BirthdayTemplate());
        OVERLAYS.put(OverlayType.CHRISTMAS.name(), new ChristmasTemplate());
        OVERLAYS.put(OverlayType.CUSTOM.name(), new CustomBackgroundTemplate());
        OVERLAYS.put(OverlayType.FRAME.name(), new FrameBorderTemplate());
        OVERLAYS.put(OverlayType.SOLID_COLOR.name(), new ColorBackgroundScene());
        OVERLAYS.put(OverlayType.TRAILER.name(), new MovieWatermarkScene());
        OVERLAYS.put(OverlayType.OVERLAY.name(), new OverlayImageScene());
    }

    /**
     * Returns null for null or for any string without an entry, including a name that differs from
     * an enum constant only in case.
     */
    public static Overlay forName(String name) {
        return OVERLAYS.get(name);
    }

    public abstract void apply(TimelineBuilder2 timelineBuilder, RenderContext renderContext);
}
