/*
 * Linear interpolation helpers: remap chains inverseLerp on the source range with lerp on the
 * target range, and clamp bounds ints or floats.
 */
package com.ixneren.common.geometry;

/**
 * Static methods for interpolating points.
 */
public class Interpolation {
	/**
	 * remap(0, 10, 5, 100, 200) finds t = 0.5 and returns 150; equal r1s and r1e make t infinite
	 * or NaN.
	 */
	public static float remap(float r1s, float r1e, float v, float r2s, float r2e) {
		if (r2s==r2e) return r2s;
		
		float t = inverseLerp(r1s, r1e, v);
		return lerp(r2s, r2e, t);
	}   
	
	public static float lerp(float a, float b, float t) {
        return a + t * (b - a);
    }
 
	public static int clamp(int v, int min, int max) {
		if (v < min) {
			return min;
		} else if (v > max) {
			return max;
		} else {
			return v;
		}
	}
	
    public static float inverseLerp(float a, float b, float v) {
    	return (v-a)/(b-a);
    }

    
    public static float clamp(float v, float min, float max) {
		if (v < min) {
			return min;
		} else if (v > max) {
			return max;
		} else {
			return v;
		}
	}
}
