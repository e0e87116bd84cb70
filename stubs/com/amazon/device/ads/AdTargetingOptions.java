// Stand-in for Amazon Mobile Ads' AdTargetingOptions (com.amazon.device.ads.AdTargetingOptions):
// targeting settings of a request.
package com.amazon.device.ads;

public class AdTargetingOptions {
    private boolean geoLocation;

    public AdTargetingOptions enableGeoLocation(boolean enabled) {
        geoLocation = enabled;
        return this;
    }

    @Override
    public String toString() {
        return "geoLocation=" + geoLocation;
    }
}
