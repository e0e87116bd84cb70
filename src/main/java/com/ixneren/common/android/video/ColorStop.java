/*
 * Holds a colored range from start to end and writes its color as channel values from 0 to 1,
 * dividing each by 255 and always setting alpha to 1.
 */
package com.ixneren.common.android.video;

import android.graphics.Color;

public class ColorStop {
	private float start;
	private float end;
	private int color;
	
	public float getStart() {
		return start;
	}
	
	public float getEnd() {
		return end;
	}
	
	public void toRgbaArray(float[] colorArray) {
		colorArray[0] = (float)Color.red(color) / 255;
		colorArray[1] = (float)Color.green(color) / 255;
		colorArray[2] = (float)Color.blue(color) / 255;
		colorArray[3] = 1f;
	}
}
