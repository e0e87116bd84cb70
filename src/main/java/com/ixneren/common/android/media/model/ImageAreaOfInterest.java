/*
 * Holds a rectangle by its left, top, right and bottom edges, which can be serialized and turned
 * into an Android RectF. Image keeps one as its prominent face. The edges are stored exactly as
 * passed, with no ordering or range check.
 */
package com.ixneren.common.android.media.model;

import android.graphics.RectF;

import com.ixneren.common.Proguard;

import java.io.Serializable;

public class ImageAreaOfInterest implements Proguard.Keep, Serializable {
	static final long serialVersionUID = -7653599900183647489L;
	private float left;
	private float top;
	private float right;
	private float bottom;
	public ImageAreaOfInterest(float left, float top, float right, float bottom) {
		super();
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
	
	public float getLeft() {
		return left;
	}
	public float getTop() {
		return top;
	}
	public float getRight() {
		return right;
	}
	public float getBottom() {
		return bottom;
	}
	
	public RectF toRectF() {
		return new RectF(left, top, right, bottom);
	}
	/**
	 * Leaves all four edges at 0.
	 */
	public ImageAreaOfInterest() {
	}
	
	@Override
	public ImageAreaOfInterest clone() {
		return new ImageAreaOfInterest(left, top, right, bottom);
	}
	
	@Override
	public boolean equals(Object aThat) {
		// The instanceof check also accepts subclasses, which are then compared on the four edges
		// alone.
		if (!(aThat instanceof ImageAreaOfInterest)) {
			return false;
		}
		ImageAreaOfInterest that = (ImageAreaOfInterest) aThat;
		
		// Uses ==, so an edge that is NaN makes the areas unequal, while 0.0f and -0.0f count as
		// equal.
		return this.left==that.left &&
			this.top == that.top &&
			this.right == that.right &&
		    this.bottom == that.bottom;
	}

	@Override
	public int hashCode() {
        // Sends -0.0f to 0 like +0.0f, matching the == comparison in equals.
        int result = (left != +0.0f ? Float.floatToIntBits(left) : 0);
        result = 31 * result + (top != +0.0f ? Float.floatToIntBits(top) : 0);
        result = 31 * result + (right != +0.0f ? Float.floatToIntBits(right) : 0);
        result = 31 * result + (bottom != +0.0f ? Float.floatToIntBits(bottom) : 0);
        return result;
	}
	
}
