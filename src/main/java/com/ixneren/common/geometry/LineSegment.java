/*
 * Segment ends are public fields; static helpers measure length through Point2.distance and
 * direction through atan2, and toString reuses Point2's pair format.
 */
package com.ixneren.common.geometry;

/**
 * 2D line segment with primitive components, so it can be instantiated quickly.
 */
public class LineSegment {
	public float x1;
	public float y1;
	public float x2;
	public float y2;
	
	/**
	 * Starts as the unit segment from the origin along +x.
	 */
	public LineSegment() {
		set(0, 0, 1, 0);
	}
	

	public void set(float x1, float y1, float x2, float y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	public static float distance(float x1, float y1, float x2, float y2) {
		return Point2.distance(x1, y1, x2, y2);
	}

	public static float angle(float x1, float y1, float x2, float y2) {
		// The y difference is y1-y2, so a segment heading toward smaller y gets a positive angle:
		// (0,0) to (0,-1) gives π/2.
		return (float) Math.atan2(y1-y2, x2-x1);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof LineSegment)) return false;
		LineSegment other = (LineSegment) o;
		
		return x1 == other.x1 && y1 == other.y1 && x2 == other.x2 && y2 == other.y2;
	}
	
	@Override
	public int hashCode() {
		return Float.floatToIntBits(x1*3 + y1*17 + x2*113 + y2);
	}
	
	@Override
	public String toString() {
		return "[" + Point2.formatPair(x1, y1) + "]-[" + Point2.formatPair(x2, y2) + "]";
	}
}
