package com.ixneren.photosuite.editor;

import com.ixneren.photopicker.PhotoPickerActivity;

/**
 * Pairs a picker selection with its position, width and height. Values are stored as given and
 * never change after construction.
 */
public class PickedPhoto {
    private PhotoPickerActivity.Selection.Photo photo;
    private int position;
    private int width;
    private int height;

    public PickedPhoto(PhotoPickerActivity.Selection.Photo photo, int position, int width, int height) {
        this.photo = photo;
        this.position = position;
        this.width = width;
        this.height = height;
    }

    public PhotoPickerActivity.Selection.Photo getPhoto() {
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
