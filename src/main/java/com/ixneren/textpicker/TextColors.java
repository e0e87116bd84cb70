/*
 * Lists the eight text colors offered by the picker, each pairing a color resource id with its
 * ARGB value.
 */
package com.ixneren.textpicker;

import com.ixneren.resources.R;

public class TextColors {
	
	public static ColorOption[] colorOptions = new ColorOption[]{new ColorOption(R.color.textpicker_color_white, 0xffffffff),
		new ColorOption(R.color.textpicker_color_gray, 0xffc0c0c0), 
		new ColorOption(R.color.textpicker_color_black, 0xff000000), 
		new ColorOption(R.color.textpicker_color_blue, 0xff33b5e5),
		new ColorOption(R.color.textpicker_color_purple, 0xffc58be2),
		new ColorOption(R.color.textpicker_color_green, 0xff99cc00), 
		new ColorOption(R.color.textpicker_color_orange, 0xffffbd21), 
		new ColorOption(R.color.textpicker_color_red, 0xffff4444) };

	/**
	 * Returns the resource ids, not the ARGB values, in the order of colorOptions, so index i of
	 * the result matches colorOptions[i].
	 */
	public static int[] getColors() {
		int[] colors = new int[colorOptions.length];
		for (int i =0; i < colorOptions.length; i++) {
			colors[i] = colorOptions[i].resId ;
		}
		return colors;
	}
	
	static class ColorOption {
		private int resId;
		int color;
		
		private ColorOption(final int resId, final int color) {
			super();
			this.resId = resId;
			this.color = color;
		}
	}
}
