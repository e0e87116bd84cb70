/*
 * Mutable pair of int coordinates with value equality; the hash of (1,2) is 13 ^ 62 = 51.
 */
package com.ixneren.common.android.image;

import com.ixneren.common.Proguard;

public class Point implements Proguard.Keep {
	public int x, y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public int hashCode() {
		return x * 13 ^ y * 31;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Point)) {
			return false;
		}

		Point o = (Point) object;
		return o.x == x && o.y == y;
	}

	@Override
	public String toString() {
		return "[" + x + "," + y + "]";
	}
}
