// Stand-in for Amazon Mobile Ads' Ad interface (com.amazon.device.ads.Ad): the ad a listener
// callback is about.
package com.amazon.device.ads;

public interface Ad {
}
