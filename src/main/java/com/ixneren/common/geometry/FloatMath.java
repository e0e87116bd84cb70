/*
 * Static float helpers that wrap java.lang.Math with float casts, plus angle folding, a
 * fixed-tolerance comparison and three float-to-int rounding rules. toDegrees runs its input
 * through normalizeAngle, so negative radians come out as positive degrees.
 */
package com.ixneren.common.geometry;

public class FloatMath {
	
	public static float toDegrees(float rad) {
		// -π/2 folds to 3π/2 first, giving 270 rather than -90.
		return normalizeAngle(rad)*180/(float)Math.PI;
	}
	
	public static float sqrt(float f) {
		return (float) Math.sqrt(f);
	}
	
	public static float cos(float f) {
		return (float) Math.cos(f);
	}
	
	public static float sin(float f) {
		return (float) Math.sin(f);
	}
	
	public static int max(int i1, int i2) {
		return Math.max(i1, i2);
	}
	
	public static float max(float i1, float i2) {
		return Math.max(i1, i2);
	}

	
	public static int min(int i1, int i2) {
		return Math.min(i1, i2);
	}
	
	public static float min(float i1, float i2) {
		return Math.min(i1, i2);
	}
	
	/**
	 * Ties, and any comparison involving NaN, fall through to the second argument; the same holds
	 * for every greater and lesser overload.
	 */
	public static float greater(float f, float o) {
		if (f > o) {
			return f;
		} else {
			return o;
		}
	}
	
	public static float greater(float f, int i) {
		float o = i;
		
		if (f > o) {
			return f;
		} else {
			return o;
		}
	}
	
	public static float greater(int i, float f) {
		float o = i;
		
		if (o > f) {
			return o;
		} else {
			return f;
		}
	}
	
	public static float lesser(float f, float o) {
		if (f < o) {
			return f;
		} else {
			return o;
		}
	}
	
	public static float lesser(float f, int i) {
		float o = i;
		
		if (f < o) {
			return f;
		} else {
			return o;
		}
	}
	
	public static float lesser(int i, float f) {
		float o = i;
		
		if (o < f) {
			return o;
		} else {
			return f;
		}
	}
	
	
	private static final float TWO_PI = 2*(float)Math.PI;
	public static float normalizeAngle(float a) {
		// Java's % keeps the dividend's sign, so -1 stays -1 here and the branch below lifts it to
		// about 5.28.
		a  = a%TWO_PI;
		
		if (a < 0) {
			return a+TWO_PI;
		} else {
			return a;
		}
	}
		
	public static boolean approxEquals(float d1, float d2) {
		return (d1 >= (d2-0.01f)) && (d1 <= (d2+0.01f));
	}
	
	public static float abs(float f) {
		return (f >= 0) ? f : -f;
	}
	
	public static int round(float v) {
	    // Adds ±0.5 then truncates toward zero: 2.5 gives 3 and -2.5 gives -3.
	    return (int)(v + ((v > 0) ? 0.5f : -0.5f));
	}
	
	public static int truncate(float v) {
		return (int)v;
	}
	
	public static int roundAwayFromZero(float f) {
		int t = (int)f;
		if (t != f) {
			return t + (f > 0 ? 1 : -1);
		} else {
			return t;
		}
		
	}
	
	

}
