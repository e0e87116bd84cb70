/*
 * An immutable width-by-height pair with value equality, printed as "WxH", for example "640x480".
 */
package com.ixneren.common.android;

public final class PixelSize {
	private final int width;
	private final int height;

	public PixelSize(final int width, final int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == null) {
			return false;
		}
		if (this == obj) {
			return true;
		}

		if (obj instanceof PixelSize) {
			final PixelSize other = (PixelSize) obj;
			return (width == other.width) && (height == other.height);
		}

		return false;
	}

	@Override
	public String toString() {
		return width + "x" + height;
	}

	@Override
	public int hashCode() {
		// Rotates width by 16 bits and XORs in height: for 640x480, (640<<16)|0 = 41943040, and
		// XOR 480 gives 41943520.
		return ((width << 16) | (width >>> 16)) ^ height;
	}
}
