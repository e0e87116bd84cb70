/*
 * Keeps a fixed list of overlay types, each paired with a display-name string id and an icon id,
 * built once by the static initializer when the class loads. getEntries hands out that same list,
 * in registration order, starting with NONE.
 */
package com.ixneren.slideshow;

import com.ixneren.slideshow.effects.Overlay;
import com.ixneren.slideshow.resources.ResourceIds.Drawable2;
import com.ixneren.slideshow.resources.ResourceIds.StringIds;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayRegistry {

    /**
     * Fields are private with getters only and the constructor is private, so entries are created
     * only through register.
     */
    static class OverlayEntry {
        private String name;
        private int nameRes;
        private int iconRes;

        private OverlayEntry(String name, int nameRes, int iconRes) {
            this.name = name;
            this.nameRes = nameRes;
            this.iconRes = iconRes;
        }

        public String getName() {
            return name;
        }

        public int getNameRes() {
            return nameRes;
        }

        public int getIconRes() {
            return iconRes;
        }
    }

    /**
     * getEntries returns this instance itself, so its order is exactly the order of the register
     * calls below.
     */
    private static final List<OverlayEntry> entries = new ArrayList<>();

    /**
     * Stores the enum's name, not the enum itself, so entries are matched by that string. The
     * second argument is the string resource id of the decorator's name.
     */
    private static void register(Overlay.OverlayType overlay, int decoratorNameStringId, int iconResourceId) {
        entries.add(new OverlayEntry(overlay.name(), decoratorNameStringId, iconResourceId));
    }

    static {
        register(Overlay.OverlayType.NONE, StringIds.decorator_none, Drawable2.s_none);
        register(Overlay.OverlayType.SNOW, StringIds.decorator_snow, Drawable2.s_snow);
        register(Overlay.OverlayType.UNDERWATER, StringIds.decorator_underwater, Drawable2.s_underwater);
        register(Overlay.OverlayType.BIRTHDAY, StringIds.decorator_birthday, Drawable2.s_birthday);
        register(Overlay.OverlayType.LOVE, StringIds.decorator_love, Drawable2.s_love);
        register(Overlay.OverlayType.CHRISTMAS, StringIds.decorator_christmas, Drawable2.s_xmas);
        register(Overlay.OverlayType.TELEVISION, StringIds.decorator_television, Drawable2.s_television);
        register(Overlay.OverlayType.SPRING, StringIds.decorator_spring, Drawable2.s_spring);
        register(Overlay.OverlayType.NIGHT, StringIds.decorator_night, Drawable2.s_night);
        register(Overlay.OverlayType.SPOOKY, StringIds.decorator_spooky, Drawable2.s_spooky);
        register(Overlay.OverlayType.CUSTOM, StringIds.decorator_custom, Drawable2.ic_picture);
        register(Overlay.OverlayType.FRAME, StringIds.frame, Drawable2.ic_aspect_square);
        register(Overlay.OverlayType.SOLID_COLOR, StringIds.color, Drawable2.ic_color);
    }

    public static List<OverlayEntry> getEntries() {
        return entries;
    }
}
