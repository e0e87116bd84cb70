/*
 * Extends the rectangle with a free-form extras string and defines three key constants for it. It
 * also converts a list of areas given in the same units as a width and height into areas expressed
 * as fractions of that size.
 */
package com.ixneren.common.android.media.model;

import com.ixneren.common.Proguard;

import java.util.ArrayList;
import java.util.List;

public class ImageAreaOfInterest2 extends ImageAreaOfInterest implements Proguard.Keep {
	public static final String EXTRA_IS_LEFT_EYE_OPEN_PROBABILITY = "lep";
	public static final String EXTRA_IS_RIGHT_EYE_OPEN_PROBABILITY = "rep";
	public static final String EXTRA_IS_SMILING_PROBABILITY = "sp";
	
	/**
	 * Copied unchanged by toRelative and included in equals and hashCode.
	 */
	private String extras;
	
	
	public ImageAreaOfInterest2(float left, float top, float right,
			float bottom, String extras) {
		super(left, top, right, bottom);
		this.extras = extras;
	}

	/**
	 * Builds a new list and leaves the input untouched. For example, a face with left 100 and
	 * right 300 in a 400-wide image becomes 0.25 and 0.75. Because the division is float division,
	 * a zero width or height gives infinite edges, or NaN for a zero edge.
	 */
	public static List<ImageAreaOfInterest2> toRelative(List<ImageAreaOfInterest2> faces, int width, int height) {
		List<ImageAreaOfInterest2> out = new ArrayList<ImageAreaOfInterest2>(faces.size());
		
		for (ImageAreaOfInterest2 face : faces) {
			out.add(new ImageAreaOfInterest2(face.getLeft() / width, 
											face.getTop() / height, 
											face.getRight() / width, 
											face.getBottom() / height,
											face.extras));
		}
		return out;
	}

	public String getExtras() {
		return extras;
	}

	public void setExtras(String extras) {
		this.extras = extras;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Requires exactly this class and then the superclass edge check, so an instance only
		// equals another ImageAreaOfInterest2 with the same edges and extras.
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		ImageAreaOfInterest2 that = (ImageAreaOfInterest2) o;

		return !(extras != null ? !extras.equals(that.extras) : that.extras != null);

	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Extends the superclass edge hash with extras so that equal objects still hash alike.
		result = 31 * result + (extras != null ? extras.hashCode() : 0);
		return result;
	}
}
