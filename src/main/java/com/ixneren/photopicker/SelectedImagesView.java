package com.ixneren.photopicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.Scroller;

import com.ixneren.common.android.AppFlags;
import com.ixneren.common.android.BitmapHelper;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.TextLayoutUtils;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.photopicker.res.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays images currently selected in a horizontally scrollable bar.
 */
public class SelectedImagesView extends View {
    /**
     * A single instance is reused by addImageWithInfo, so each call overwrites the result of the
     * previous one.
     */
    static class SelectionInfo {
        Bitmap bitmap;      // the icon of the selected image.
        int left;           // left location in screen of bitmap (absolute X)
        int top;            // top location of icon (absolute Y)
    }

    public static interface RemoveListener {
        /**
         * An image has been removed from the selection
         * @param imageIndex index of the removed image.
         */
        void onImageRemoved(int imageIndex);
    }

    static class ImageEntry {
        Bitmap source;                // selected image, released once the thumbnail is created
        Bitmap thumbnail;             // created once the width/height of the view is known
        String key;                   // identifier for the image
        boolean showVideoIcon;
        long delayUntil;            // delay displaying (by milliseconds time)
        long animateStartTime;      // animating a removal?
        int rotation;               // rotation applied when the thumbnail is drawn

        public ImageEntry(String key, Bitmap source, int rotation, boolean showVideoIcon) {
            this.key = key;
            // The given bitmap is kept only until the square thumbnail is built, then dropped.
            this.source = source;
            this.rotation = rotation;
            this.showVideoIcon = showVideoIcon;
        }
    }

    private List<ImageEntry> items = new ArrayList<>();

    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float scrollX;                  // current scroller X position on screen.
    private float touchStartX;              // last X location while dragging
    private int itemSpacing;                // padding between items
    private Bitmap removeIcon;              // "x" icon that appears in top right of each thumbnail
    private Bitmap videoIcon;               // video icon that appears in center of each thumbnail
    private Matrix matrix = new Matrix();   // used for drawing thumbnails with rotation
    private Scroller scroller;              // used for smooth scrolling
    private float downX;                    // X location when finger pressed (used for detecting delete selection)
    private float touchSlop;                // how far ahead of down to move to define a start of a drag
    private boolean dragging = false;       // are we currently dragging the image list?
    /**
     * -1 means no item is pressed.
     */
    private int pressedIndex = -1;          // tracks the current pressed image before release for delete selection
    private float maxOverscroll;            // how much to allow overscrolling (left and right sides)

    private int[] locationBuffer = new int[2];  // used to store temp absolute location of view in screen
    private SelectionInfo infoResult = new SelectionInfo();  // reusable instance to avoid reallocations
    private RemoveListener removeListener = null;

    public SelectedImagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }


    public SelectedImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public SelectedImagesView(Context context) {
        super(context);
        initPaints(context);
    }

    private void initPaints(Context context){
        textPaint.setColor(0xff777777);
        textPaint.setTextSize(DisplayUtil.dpToPx(context, 18));
        itemSpacing = (int) getResources().getDimension(R.dimen.photopicker_selected_bar_spacing);

        borderPaint.setColor(0xffffffff);
        borderPaint.setStyle(Paint.Style.STROKE);

        touchSlop = DisplayUtil.dpToPx(context, 8);

        scroller = new Scroller(context);

        selectionPaint.setStyle(Paint.Style.FILL);
        selectionPaint.setColor(0x30ffffff);
    }

    public void setOnRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Overscroll may reach twice the view height past either edge. A 100 px tall bar allows
        // 200 px.
        maxOverscroll = h * 2;

        // no overscrolling
        if(AppFlags.getInstance().getBoolean("com.ixneren.photopicker.flag.prevent_overscroll", false)){
            maxOverscroll = 0;
        }

        // The icon height is 40% of the bar height, capped at 48dp (24dp for the video icon).
        int iconSize = Math.min((int) (h * 0.4f), (int) DisplayUtil.dpToPx(getContext(), 48));
        removeIcon = BitmapHelper.scaleToHeight(getResources(), R.drawable.photopicker_ic_remove, iconSize);

        iconSize = Math.min((int) (h * 0.4f), (int) DisplayUtil.dpToPx(getContext(), 24));
        videoIcon = BitmapHelper.scaleToHeight(getResources(), R.drawable.ic_video_camera_white, iconSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips drawing before layout. This also keeps thumbnails from being built with a zero
        // height.
        if (getWidth() == 0 || getHeight() == 0){
            return;
        }
        super.onDraw(canvas);

        // continue scrolling (scroller helps getting a nice smooth slide)
        if (scroller.computeScrollOffset()) {
            // Follows the scroller's animation. invalidate requests frames until it finishes.
            setScrollPosition(scroller.getCurrX());
            invalidate();
        }

        // draw the list thumbnails
        long now = System.currentTimeMillis();
        if (items.size() == 0) {
            String hint = getResources().getString(R.string.photopicker_nothing_selected);
            canvas.drawText(hint,
                    TextLayoutUtils.getAlignedX(0, getWidth(), TextLayoutUtils.HorizontalAlignment.CENTER,
                            textPaint, hint),
                    TextLayoutUtils.getAlignedY(0, getHeight(), TextLayoutUtils.VerticalAlignment.CENTER, textPaint),
                    textPaint);
        } else {
            // Items are laid out left to right from scrollX. scrollX is at most 0 when scrolled,
            // and positive only while overscrolled past the left edge.
            float x = scrollX;
            for (int i = 0;
                 i < items.size();
                 i++) {
                ImageEntry entry = items.get(i);

                // lazy creation of thumbnail, now that we know the size (depends on the view size)
                if (entry.thumbnail == null) {
                    entry.thumbnail = createThumbnail(entry.source, entry.showVideoIcon, entry.rotation);
                    entry.source = null;
                }

                // not ready yet
                if (entry.delayUntil > 0){
                    // A delayed item is skipped and takes no space, so later items sit one slot
                    // further left until it appears. invalidate keeps polling its time.
                    if (now < entry.delayUntil){
                        invalidate();
                        continue;
                    } else {
                        entry.delayUntil = 0;
                    }
                }

                // draw thumbnail
                int width = entry.thumbnail.getWidth();
                boolean restoreClip = false;

                // shrink the item's visible width while its removal is animating
                if (entry.animateStartTime != 0){
                    // Maps 0–160 ms of elapsed removal time from the full width down to 0. The max
                    // stops it going negative once the time is past 160 ms.
                    int clipTime = (int) (now - entry.animateStartTime);
                    width = Math.max(0, (int) Interpolation.remap(0, 160, clipTime, width, 0));

                    // The clip keeps the shrinking item from drawing over its neighbor, which
                    // moves closer as the width shrinks.
                    canvas.save(Canvas.CLIP_SAVE_FLAG);
                    canvas.clipRect(x, 0, x + width, getHeight());
                    restoreClip = true;
                }
                canvas.drawBitmap(entry.thumbnail, x, 0, null);
                if (restoreClip){
                    canvas.restore();
                }

                // draw selection
                if (i == pressedIndex){
                    // The highlight uses the full thumbnail size, not the shrunk width.
                    canvas.drawRect(x, 0, x + entry.thumbnail.getWidth(), entry.thumbnail.getHeight(), selectionPaint);
                }

                // Advancing by the shrunk width makes the following items slide left during a
                // removal.
                x += width + itemSpacing;
            }
        }

        // remove items whose removal animation has finished
        boolean anyRemoved = false;
        boolean anyAnimating = false;
        // Walks backwards so removing index i does not shift items still to be visited. Listeners
        // that remove the reported index from their own list stay in step.
        for (int i = items.size() - 1; i >= 0; i--) {
            ImageEntry entry = items.get(i);
            if (entry.animateStartTime != 0) {
                // 160 must match the animation length used in the drawing loop.
                if (now >= entry.animateStartTime + 160) {
                    items.remove(i);
                    if (removeListener != null) {
                        removeListener.onImageRemoved(i);
                    }
                    anyRemoved = true;                }
                else {
                    anyAnimating = true;
                }
            }
        }

        // make sure list will be scrolled, if needed, when finished removal animations
        if (anyRemoved && !anyAnimating) {
            int minX = getRightScrollX();
            if (scrollX < minX){
                scroller.startScroll((int) scrollX, 0, (int) (minX - scrollX), 0);
            }
        }

        // keep animating
        if (anyRemoved || anyAnimating) {
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing selected, there is no press or drag handling.
        if (items.size() == 0){
            return super.onTouchEvent(event);
        }

        final int action = event.getActionMasked();
        float x = event.getX();

        int minX = getRightScrollX();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downX = x;
                // Only presses in the top half, where the remove icon sits, mark an item. Each
                // slot is height + spacing wide. With height 100, spacing 10, scrollX -50 and
                // downX 170, the index is 220 / 110 = 2.
                if (event.getY() < getHeight() / 2) {
                    // mark the pressed item
                    int selectIndex = (int) (downX - scrollX) / (getHeight() + itemSpacing);
                    if (selectIndex >= 0 && selectIndex < items.size()){
                        pressedIndex = selectIndex;
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // Moving past the 8dp slop turns the press into a drag and cancels the pending
                    // removal.
                    if (Math.abs(downX - x) >= touchSlop) {
                        dragging = true;
                        pressedIndex = -1;
                        touchStartX = x;
                    }
                }
                if (dragging) {
                    float delta = x - touchStartX;
                    // Moves of 1 px or less add up, because touchStartX only advances when a move
                    // is applied.
                    if (delta > 1 || delta < -1) {
                        if (scrollX > 0 && delta > 0) {
                            // overscroll on left
                            float f = Interpolation.remap(0, maxOverscroll, scrollX, 1, 0.2f);
                            scrollX += delta * f;
                        } else if (scrollX < minX && delta < 0) {
                            // overscroll on right
                            float f = Interpolation.remap(minX, minX - maxOverscroll, scrollX, 1, 0.2f);
                            scrollX += delta * f;
                        } else {
                            // normal scroll
                            scrollX += delta;
                        }
                        // Hard limit of maxOverscroll past either edge. When the flag sets it to
                        // 0, no overscroll is possible.
                        scrollX = Interpolation.clamp(scrollX, minX - maxOverscroll, maxOverscroll);
                        touchStartX = x;
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // A release without a drag starts removing the pressed item. The entry stays in
                // the list until onDraw sees its 160 ms animation end.
                if (pressedIndex >= 0 && pressedIndex < items.size()) {
                    items.get(pressedIndex).animateStartTime = System.currentTimeMillis();
                    playSoundEffect(SoundEffectConstants.CLICK);
                }
                pressedIndex = -1;
                // snap to edges for smooth animation
                if (scrollX > 0) {
                    scroller.startScroll((int) scrollX, 0, (int) (-scrollX), 0);
                } else if (scrollX < minX) {
                    scroller.startScroll((int) scrollX, 0, (int) (minX - scrollX), 0);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                pressedIndex = -1;
                invalidate();
                return true;
        }

        return super.onTouchEvent(event);
    }

    private void setScrollPosition(int x) {
        scrollX = x;
        invalidate();
    }

    /**
     * Builds a square with a side equal to the view height, cover-scaled and rotated about its
     * center. A height of 120 and a 480x240 source give a scale of max(0.25, 0.5) = 0.5, so the
     * source fills the height and the sides are cropped.
     */
    private Bitmap createThumbnail(Bitmap source, boolean showVideoIcon, int rotation) {

        // scale the source to cover a square of the view's height, centered and rotated

        int thumbDimensions = getHeight();
        Bitmap thumbnail = Bitmap.createBitmap(thumbDimensions, thumbDimensions, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(thumbnail);

        matrix.reset();
        float scale = Math.max(thumbDimensions / (float) source.getWidth(), thumbDimensions / (float) source.getHeight());

        matrix.postTranslate(-source.getWidth() / 2, -source.getHeight() / 2);
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(thumbDimensions / 2, thumbDimensions / 2);

        canvas.drawBitmap(source, matrix, null);

        float selectionBorderWidth = thumbDimensions * 0.05f;

        if (removeIcon != null){
            // The icon is inset from the top right by half the border width.
            canvas.drawBitmap(removeIcon, thumbDimensions - removeIcon.getWidth() - selectionBorderWidth / 2, selectionBorderWidth / 2, null);
        }

        if(showVideoIcon){
            float x = (thumbDimensions - videoIcon.getWidth()) / 2;
            float y = (thumbDimensions - videoIcon.getHeight()) / 2;

            canvas.drawBitmap(videoIcon, x, y, null);
        }

        // The stroke is centered on the edge, so only half of the 5% border falls inside the
        // bitmap.
        borderPaint.setStrokeWidth(selectionBorderWidth);
        canvas.drawRect(0, 0, thumbDimensions, thumbDimensions, borderPaint);

        return thumbnail;
    }

    /**
     * The thumbnail is built on the next onDraw. There is no auto-scroll and no position result.
     */
    public void addImage(final Bitmap image, String imageKey, int rotation, boolean showVideoIcon) {
        items.add(new ImageEntry(imageKey, image, rotation, showVideoIcon));

        pressedIndex = -1;
        invalidate();
    }

    /**
     * Builds the thumbnail now if the view is laid out; otherwise the returned bitmap is null.
     * Then scrolls to the right end and returns the shared infoResult.
     */
    public SelectionInfo addImageWithInfo(Bitmap image, String imageKey, int rotation, boolean showVideoIcon, int delayMS) {
        ImageEntry entry = new ImageEntry(imageKey, image, rotation, showVideoIcon);
        if (getWidth() > 0 && getHeight() > 0){
            entry.thumbnail = createThumbnail(image, showVideoIcon, rotation);
            entry.source = null;
        }
        if (delayMS > 0){
            entry.delayUntil = System.currentTimeMillis() + delayMS;
        }
        items.add(entry);

        pressedIndex = -1;
        invalidate();

        int minX = getRightScrollX();
        if (minX != scrollX){
            scroller.startScroll((int) scrollX, 0, (int) (minX - scrollX), 0);
        }

        getLocationInWindow(locationBuffer);
        infoResult.top = locationBuffer[1];
        // The left edge of the new last item once scrolled to minX. With 3 items, height 100,
        // spacing 10 and view width 250: content 320, minX -70, so left is windowX + 320 - 70 -
        // 100 = windowX + 150.
        infoResult.left = locationBuffer[0] + getContentWidth() + minX - getHeight();
        infoResult.bitmap = entry.thumbnail;

        return infoResult;
    }

    private int getContentWidth() {
        // n squares of side height plus n-1 gaps. Zero items give -itemSpacing.
        return items.size() * getHeight() + (items.size() - 1) * itemSpacing;
    }

    private int getRightScrollX() {
        // 0 when the content fits; otherwise the negative scroll that aligns the last item with
        // the right edge.
        return Math.min(0, getWidth() - getContentWidth());
    }
}
