// Stand-in for AdMob's AdSize (com.google.android.gms.ads.AdSize): banner sizes.
package com.google.android.gms.ads;

public final class AdSize {
    /** Full screen width; the height follows the screen (32, 50 or 90 dp). */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
