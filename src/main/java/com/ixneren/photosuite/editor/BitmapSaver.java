/*
 * Writes a bitmap to a file path as a JPEG at quality 100, creating or overwriting the file, and
 * logs the path once compression returns.
 */
package com.ixneren.photosuite.editor;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

import com.ixneren.common.android.Logger2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapSaver {
    private static Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private static Rect srcRect = new Rect();
    private static Rect dstRect = new Rect();
    
    private static final String TAG = "h";
    public static void saveJpeg(String filePath, Bitmap bitmap) throws IOException {

        OutputStream outStream = null;
        try {
            outStream = new FileOutputStream(filePath);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            Logger2.logError(
                    TAG, "created jpg: " + filePath);
        } finally {
            if (outStream != null) {
                outStream.close();
            }
        }
    }
}
