/*
 * Where a photo came from; the grid chooses zoom and thumbnail loading by it.
 */
package com.ixneren.photopicker;

public enum PhotoSource {
	GALLERY, FACES, VIDEOS, FACEBOOK, IMAGE_SEARCH, INSTAGRAM, UNKNOWN, IXNEREN,  
}
