/*
 * Holds two mutable package-wide item-count bounds, 30 and 90.
 */
package com.ixneren.slideshow.paywall;

class PayWallLimits {
	static int minItems = 30;
	
	static int maxItems = 90;
}
