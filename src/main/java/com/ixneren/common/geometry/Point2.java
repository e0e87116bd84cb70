/*
 * Coordinates are public mutable fields; the class adds a Euclidean distance helper and a compact
 * text form that LineSegment also uses.
 */
package com.ixneren.common.geometry;

/**
 * 2D point with primitive components, so it can be instantiated quickly.
 */
public class Point2 {
	public float x;
	public float y;
		
	public Point2() {
	}
	
	public Point2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static float distance(float x1, float y1, float x2, float y2) {
		float dx = x2-x1;
		float dy = y2-y1;
		
		// (0,0) to (3,4) gives 5.
		return FloatMath.sqrt(dx*dx + dy*dy);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Point2)) return false;
		Point2 other = (Point2) o;
		
		return x == other.x && y == other.y;
	}
	
	@Override
	public int hashCode() {
		return Float.floatToIntBits(x*3 + y);
	}
	
	
	/**
	 * Whole values print without a decimal part, so (2, 1.5) becomes "2,1.5"; values beyond int
	 * range fail the cast check and print in float form.
	 */
	static String formatPair(float x, float y) {
		StringBuilder s = new StringBuilder();
		int ix = (int) x;
		if (ix == x) {
			s.append(ix);
		} else {
			s.append(x);
		}
		s.append(",");
		int iy = (int) y;
		if (iy == y) {
			s.append(iy);
		} else {
			s.append(y);
		}
		
		return s.toString();
	}
	
	@Override
	public String toString() {
		return "[" + formatPair(x,y) + "]";
	}
}
