/*
 * Mutable rectangle stored as four edge coordinates.
 */
package com.ixneren.common.geometry;

public class Rect2 {
	public float left;
	public float top;
	public float right;
	public float bottom;
	
	public Rect2() {
		set(0,0,0,0);
	}

	public void set(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
	
	public float width() {
		// abs keeps width and height non-negative whichever edge holds the larger coordinate, e.g.
		// left 5 and right 2 give 3.
		return Math.abs(right-left);
	}
	
	public float height() {
		return Math.abs(bottom-top);
	}
	
	@Override
	public String toString() {
		return left + "," + top + "-" + right + "," + bottom;
	}
}
