/*
 * Holds one float fixed at construction, with a nested empty marker class.
 */
package com.ixneren.common.android;

public class FloatSpec {
	public static class FloatSpecEmpty {}
	
	private final float value;
	private long unusedCount = 0;
	
	public FloatSpec(float value) {
		this.value = value;
	}

}
