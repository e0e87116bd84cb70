// Stand-in for Fabric (io.fabric.sdk.android.Fabric): starts the given kits (here the Crashlytics
// stand-in, which reports to the log) and keeps them for their getInstance().
package io.fabric.sdk.android;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class Fabric {
    private static final Map<Class<? extends Kit>, Kit> kits = new LinkedHashMap<>();

    public static synchronized void with(Context context, Kit... kitsToStart) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        for (Kit kit : kitsToStart) {
            if (!kits.containsKey(kit.getClass())) {
                kits.put(kit.getClass(), kit);
                kit.onStart(appContext);
            }
        }
    }

    public static synchronized <T extends Kit> T getKit(Class<T> kitClass) {
        return kitClass.cast(kits.get(kitClass));
    }
}
