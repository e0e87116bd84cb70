// Stand-in for Amazon Mobile Ads' AdProperties (com.amazon.device.ads.AdProperties): what a
// loaded ad is like; no ad ever loads here.
package com.amazon.device.ads;

public class AdProperties {
}
