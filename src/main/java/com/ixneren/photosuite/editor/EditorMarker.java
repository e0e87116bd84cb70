package com.ixneren.photosuite.editor;

/**
 * Marker interface.
 */

public interface EditorMarker {

}
