/*
 * Bundles a picked media item with its position and its width and height; all four values are
 * fixed at construction and are only read back through getters.
 */
package com.ixneren.photosuite.editor;

import com.ixneren.common.android.image.MediaInfo;

public class PickedPhoto {
    private MediaInfo photo;
    private int position;
    private int width;
    private int height;

    public PickedPhoto(MediaInfo photo, int position, int width, int height) {
        this.photo = photo;
        this.position = position;
        this.width = width;
        this.height = height;
    }

    public MediaInfo getPhoto() {
        return photo;
    }

    public int getPosition() {
        return position;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
