package com.ixneren.common.android.e;

/**
 * Types of content we may show the user.
 */
public enum ContentType {
	TYPE_CONTENT(0),
	TYPE_PHOTOSHOOT(1),
	TYPE_FACE_CHANGER_GAME(2),


	;

	/**
	 * Each value is offset by 15000, e.g. TYPE_PHOTOSHOOT gives 15001.
	 */
	private final int valueOffset = 15000;
	private int value;

	private ContentType(int value) {
		this.value = valueOffset + value;
	}
	
	public int getValue() {
		return value;
	}
}
