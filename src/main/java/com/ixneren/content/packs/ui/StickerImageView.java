/*
 * Draws a sticker bitmap itself rather than through the ImageView drawable, scaled about the view
 * centre so it covers the padded area, and can overlay a shared "new" badge. For an
 * AnimatedSticker the bitmap is treated as a sprite sheet. Each draw picks a frame from
 * getFrameIndex, centres that cell, clips to it, and schedules another invalidate 100 ms later, so
 * the view keeps redrawing while it is drawn. Setting a bitmap or resizing marks the transform for
 * a rebuild in the next onDraw.
 */
package com.ixneren.content.packs.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;

import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.media.model.AnimatedSticker;
import com.ixneren.common.android.media.model.Sticker;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.lib.contentpacks.R;

public class StickerImageView extends AppCompatImageView {
    private Matrix matrix = new Matrix();
    private Bitmap bitmap = null;
    
    private boolean isNew;
    /**
     * Decoded once, on first need, and shared by every instance.
     */
    private static Bitmap newLabel;
    
    /**
     * When true, onDraw rebuilds matrix. The static path clears it after one build, while the
     * animated path leaves it set so the frame and clip are recomputed on every draw.
     */
    private boolean needsRedraw = true;
    private Rect clipBounds = new Rect();
    
    private Sticker sticker;
    /**
     * Time of the last setImage call, passed to getFrameIndex to choose the frame.
     */
    private long lastUpdate;

    private int padding;
    
    
    public StickerImageView(Context context) {
        super(context);
        initPadding(context);
    }

    private void initPadding(Context context) {
        // Inset on each side, 8 dp in pixels, subtracted twice from each dimension before scaling.
        padding = (int) DisplayUtil.dpToPx(context, 8.0f);
    }

    public void setNew(boolean isNew){
        this.isNew = isNew;
    }
    
    public void setSticker(Sticker s) {
        sticker = s;
    }    
    
    
    @Override
    public void setImageResource(int resId) {
        // Decodes on the calling thread and keeps the bitmap only in this field; the superclass
        // never receives it, so onDraw is what shows it.
        bitmap = BitmapFactory.decodeResource(getResources(), resId);        
        needsRedraw = true;
        lastUpdate = System.currentTimeMillis();
        invalidate();
    }
    
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        needsRedraw = true;
        lastUpdate = System.currentTimeMillis();
        invalidate();
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        needsRedraw = true;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        int dw = getWidth();
        int dh = getHeight();

        if(dw==0 || dh==0) return;
        
        if(bitmap==null) return;

        
        // Saved so that restore undoes the sprite clip before the badge is drawn.
        canvas.save(Canvas.CLIP_SAVE_FLAG);

        if(needsRedraw) {
            matrix.reset();
            if(sticker!=null && sticker instanceof AnimatedSticker){
                AnimatedSticker animatedSticker = (AnimatedSticker) sticker;
                // Frames per row in the sheet is bitmap width over getCellCount, e.g. 400 / 100 =
                // 4. A zero here would make the modulo below divide by zero, hence the check.
                int framesInRow = bitmap.getWidth()/animatedSticker.getCellCount();
                if(framesInRow > 0){
                    int frameIx = animatedSticker.getFrameIndex(lastUpdate, true);
                    // With 4 frames per row, frame 6 gives col 2 and row 1, so cx = 2.5 *
                    // getCellCount and cy = 1.5 * getRowCount, the centre of that cell.
                    int col = frameIx % framesInRow;
                    int row = frameIx / framesInRow;            
                    
                    int cx = (int) ((col+0.5f)*animatedSticker.getCellCount());
                    int cy = (int) ((row+0.5f)*animatedSticker.getRowCount());
                    
                    float availWidth = dw - 2*padding;
                    float availHeight = dh - 2*padding;        
                    
                    // max picks the larger factor so the cell covers the padded area; the clip
                    // rectangle below cuts off any overflow.
                    float scale = FloatMath.max(availWidth/animatedSticker.getCellCount(), availHeight/animatedSticker.getRowCount());        
    
                    // Moves the frame centre to the origin, scales it, then places it at the view
                    // centre.
                    matrix.postTranslate(-cx, -cy);
                    matrix.postScale(scale, scale);
                    matrix.postTranslate(dw/2, dh/2);
                    
                    float spriteWidth = animatedSticker.getCellCount()*scale;
                    // The clip spans the scaled cell, centred in the padded area and no larger
                    // than it. For example, avail 80 and sprite 60 give x1 = padding + 10 and x2 =
                    // x1 + 60.
                    int x1 = padding + (int)(Math.max(0, availWidth-spriteWidth)/2f);
                    int x2 = (int)Math.min(padding + availWidth, x1 + spriteWidth);
                    
                    float spriteHeight = animatedSticker.getRowCount()*scale;
                    int y1 = padding + (int)(Math.max(0, availHeight-spriteHeight)/2f);
                    int y2 = (int)Math.min(padding + availHeight, y1 + spriteHeight);               
                    
                    clipBounds.set(x1, y1, x2, y2);

                    canvas.clipRect(clipBounds);
                }else{
                    AppLog.getLogger().logMessage("Failed to load bitmap for animated sticker: "+animatedSticker.getId());
                    needsRedraw = false;
                }
            }else{
                int bw = bitmap.getWidth();
                int bh = bitmap.getHeight();
                
                // Applies the same cover scaling to the whole bitmap. A 200x100 bitmap in a 68x68
                // area scales by max(0.34, 0.68) = 0.68 to 136x68, and no clip is applied.
                float scale = FloatMath.max((float) (dw-2*padding)/bw, (float) (dh-2*padding)/bh);
                matrix.postTranslate(-bw/2, -bh/2);
                
                matrix.postScale(scale, scale);
                
                matrix.postTranslate(dw/2, dh/2);

                needsRedraw = false;

            }
        }
        
        canvas.drawBitmap(bitmap, matrix, null);
        canvas.restore();
        
        // The badge needs both the new flag and a non-null tag on this view.
        if(isNew && getTag()!=null){
            
            if(newLabel == null){
                newLabel = BitmapFactory.decodeResource(getResources(), R.drawable.content_packs_lib_new_label);
            }
            
            canvas.drawBitmap(newLabel, 4, 4, null); 
        }

        if(sticker!=null && sticker instanceof AnimatedSticker){
            // Every draw of an animated sticker queues the next invalidate, which gives roughly
            // ten redraws per second.
            postDelayed(redrawTask, 100);                
        }
    }
    
    
    Runnable redrawTask = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };
}
