/*
 * Holds one optional bitmap; the size getters read the bitmap directly, so callers should check
 * hasBitmap before asking for width or height.
 */
package com.ixneren.photosuite.editor;

import android.graphics.Bitmap;

public class BitmapHolder {
    private static final String TAG = "i";
    private Bitmap bitmap;
    
    public boolean hasBitmap() {
        return bitmap != null;
    }
    
    public Bitmap getBitmap() {
        return bitmap;
    }
    
    public int getWidth() {
        return bitmap.getWidth();
    }
    
    public int getHeight() {
        return bitmap.getHeight();
    }
    
    /**
     * Passing null clears the holder, after which hasBitmap returns false.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
