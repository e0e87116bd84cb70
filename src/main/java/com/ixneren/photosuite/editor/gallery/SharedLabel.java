package com.ixneren.photosuite.editor.gallery;

/**
 * Static Label slot that starts null and offers only a getter.
 */
public class SharedLabel {
	
	private static Label label = null;

	public static Label getLabel() {
		return label;
	}
	
}
