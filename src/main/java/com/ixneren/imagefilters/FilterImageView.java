/*
 * Shows a photo scaled to cover the view, centered and rotated by its EXIF orientation, drawing
 * either the source bitmap or a filtered copy of the same size. Loading waits until both a path
 * and a nonzero view size are known, whichever arrives last. Each load decodes a sampled source,
 * rebuilds the draw matrix and allocates a blank filtered bitmap. It then notifies the listener,
 * which is expected to fill that bitmap. The owner switches between the two bitmaps with
 * setShowFiltered and frees both with recycleBitmaps.
 */
package com.ixneren.imagefilters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.view.View;

import com.ixneren.common.android.BitmapHelper;
import com.ixneren.common.android.Logger2;

import java.io.IOException;

public class FilterImageView extends View {
	private static final String TAG = FilterImageView.class.getSimpleName();

    /**
     * Called on the UI thread after each load that produced a source bitmap.
     */
    interface OnBitmapsAllocatedListener {
        void onBitmapsAllocated();
    }

    private Bitmap sourceBitmap;
    private Bitmap filteredBitmap;
    /**
     * Maps bitmap pixels to view pixels; rebuilt on every load and used by onDraw for either
     * bitmap.
     */
    private Matrix matrix=new Matrix();
    private Paint paint = new Paint();
    private boolean showFiltered=false;

    private String sourcePath;

    private OnBitmapsAllocatedListener bitmapsListener;

    public FilterImageView(Context context) {
        super(context);
        initPaint();
    }

    public FilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public FilterImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        // Smooths the bitmap when the matrix scales it.
        paint.setFilterBitmap(true);
    }

    Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    Bitmap getFilteredBitmap() {
        return filteredBitmap;
    }

    void setShowFiltered(boolean showFiltered) {
        this.showFiltered = showFiltered;
        invalidate();
    }

    public void setSourceBitmapPath(String path) {
        sourcePath=path;
        // Before layout the size is zero, so loading is deferred to onSizeChanged.
        if (getWidth()>0 && getHeight()>0) {
            loadBitmaps();
        }
    }

    public void setOnBitmapsAllocatedListener(OnBitmapsAllocatedListener listener) {
        bitmapsListener=listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A zero size would make the sample-size division meaningless, so nothing loads until the
        // view has a real size.
        if (w<=0 || h<=0) {
            return;
        }

        if (sourcePath!=null) {
            loadBitmaps();
        }
    }

    /**
     * After this both getters return null, so the activity's filtering throws until a new load.
     */
    public void recycleBitmaps() {
        if (sourceBitmap!=null) {
            sourceBitmap.recycle();
            sourceBitmap=null;
        }

        if (filteredBitmap!=null) {
            filteredBitmap.recycle();
            filteredBitmap=null;
        }
    }

    private void loadBitmaps() {
        if (sourcePath==null) {
            return;
        }

        // Clearing both fields first means a failed decode leaves nothing drawn instead of the
        // previous image.
        sourceBitmap = filteredBitmap = null;

        int viewWidth=getWidth();
        int viewHeight=getHeight();

        Point p= BitmapHelper.getImageDimensions(sourcePath);
        // The max keeps a zero dimension from a failed size read from yielding a zero ratio.
        int w = Math.max(1, p.x);
        int h = Math.max(1, p.y);
        // Example: a 4000 x 3000 image in a 1080 x 1500 view gives round(3.70) = 4 and round(2.0)
        // = 2, so the sample size is 4.
        int sampleSize = Math.max(1, Math.max(Math.round((float) w / (float) viewWidth), Math.round((float) h / (float) viewHeight)));

        sourceBitmap = BitmapHelper.loadSampledBitmapWithSize(sourcePath, sampleSize, 4);

        if (sourceBitmap!=null) {
            // The larger ratio makes the image cover the whole view, cropping the rest, and the
            // cap of 3 limits upscaling: 1000 x 750 in 1080 x 1500 gives max(1.08, 2.0) = 2.0.
            float scale = Math.max((float) viewWidth / (float) sourceBitmap.getWidth(), (float) viewHeight / (float) sourceBitmap.getHeight());
            scale = Math.min(3, scale);

            matrix.reset();
            // Moving the bitmap's center to the origin first makes the rotation and scale act
            // about the center; the last translate then places it at the view center.
            matrix.postTranslate(-sourceBitmap.getWidth()/2,-sourceBitmap.getHeight()/2);

            // Orientation values other than the three rotations, such as flips, leave the image
            // unrotated.
            int rotationDegrees=0;
            try {
                ExifInterface exif = new ExifInterface(sourcePath);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotationDegrees=90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotationDegrees=180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotationDegrees=270;
                        break;
                }
            } catch (IOException e) {
                Logger2.logWarningMessage(TAG,"Could not get orientation information for: " + sourcePath);
            }

            if (rotationDegrees!=0) {
                matrix.postRotate(rotationDegrees);
            }

            // A quarter turn swaps the drawn width and height, so the cover scale is recomputed
            // with the bitmap's sides exchanged.
            if (rotationDegrees==90 || rotationDegrees==270) {
                scale = Math.min(3, Math.max((float) viewWidth / (float) sourceBitmap.getHeight(), (float) viewHeight / (float) sourceBitmap.getWidth()));
            }

            matrix.postScale(scale, scale);
            matrix.postTranslate(viewWidth/2,viewHeight/2);

            // Same pixel size as the source, so the activity can draw the source at 0,0 and reuse
            // the same matrix.
            filteredBitmap= Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);

            if (bitmapsListener!=null) {
                bitmapsListener.onBitmapsAllocated();
            }
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // If filtering is shown but the filtered bitmap is null, nothing is drawn.
        Bitmap showBitmap=sourceBitmap;
        if (showFiltered) {
            showBitmap=filteredBitmap;
        }

        if (showBitmap!=null) {
            canvas.drawBitmap(showBitmap, matrix, paint);
        }
    }
}
