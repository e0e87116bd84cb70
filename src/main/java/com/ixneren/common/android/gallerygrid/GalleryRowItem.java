/*
 * A grid row made of a fixed number of equal-width cells, each described by an optional RowItem.
 * On every bind, GalleryRowItem clears the row container, inflates one view per cell (or a blank
 * View for an empty column), sets its width, height and left spacing, and adds it. After all cells
 * are added, it lets each RowItem bind its own view. The nested RowItem subclasses fill an image
 * from several possible sources, an optional title, a selection marker, or an icon-and-label
 * button.
 */
package com.ixneren.common.android.gallerygrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.common.android.ColorUtils;
import com.ixneren.common.android.image.ImageDownloader;
import com.ixneren.lib.common.res.R;

import java.io.File;
import java.net.URL;

public class GalleryRowItem extends GridRow {

    /**
     * Fixed at construction and used as the size of both the items and itemViews arrays.
     */
    private int columns;
    private int spacing = 0;
    /**
     * -1 means no explicit height, so each cell is made square at the computed width.
     */
    private int itemHeight = -1;
    private RowItem[] items;
    private View[] itemViews;

    public GalleryRowItem(int columns) {
        super(RowTypes.GALLERY_ROW_TYPE);
        this.columns = columns;
        items = new RowItem[columns];
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    /**
     * column must be between 0 and columns - 1, or the array access throws. Columns that are never
     * set stay null and render as blank cells.
     */
    public void setItem(int column, RowItem item) {
        items[column] = item;
    }

    @Override
    public void bindHolder(RowViewHolder holder) {
        GalleryRowHolder rowHolder = (GalleryRowHolder) holder;
        ViewGroup container = rowHolder.container;
        // Cells are rebuilt from scratch on each bind; without clearing, a container bound again
        // would accumulate extra cells.
        container.removeAllViews();
        itemViews = new View[columns];

        int totalWidth = holder.getCellWidth();
        // Integer division spreads the width left after the gaps. For example, with width 1000, 3
        // columns and spacing 10: (1000 - 20) / 3 = 326, so 2 pixels stay unused.
        int itemWidth = (totalWidth - (columns - 1) * spacing) / columns;
        for (int i = 0; i < columns; i++) {
            RowItem item = items[i];
            View view;
            if (item == null) {
                // A blank placeholder keeps an empty column's slot, so the filled cells stay at
                // their positions.
                view = new View(container.getContext());
            } else {
                LayoutInflater inflater = LayoutInflater.from(container.getContext());
                view = inflater.inflate(item.layoutResId, container, false);
            }
            itemViews[i] = view;
            container.addView(view);

            // Read after addView, because a plain View has no layout params until the container
            // assigns defaults. The cast holds only when the container is a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.width = itemWidth;
            if (itemHeight == -1) {
                lp.height = itemWidth;
            } else {
                lp.height = itemHeight;
            }
            // Only cells after the first get a left margin. With 3 cells and spacing 10 the
            // margins are 0, 10 and 10, so 3 × 326 + 20 = 998 pixels are used.
            lp.setMargins(i == 0 ? 0 : spacing, 0, 0, 0);

        }

        // A separate pass binds the cells only after every one has been added and sized. Empty
        // columns get no binding.
        for (int i = 0; i < columns; i++) {
            RowItem item = items[i];
            if (item != null) {
                item.bindView(itemViews[i]);
            }
        }
    }

    public static int computeItemWidth(Context context, int totalWidth, int columns, int spacing) {
        // Same split as in bindHolder, but first removes padding on both sides from the total.
        // With padding p = 16, total 1000, 3 columns and spacing 10: (1000 - 32 - 20) / 3 = 316.
        return (totalWidth - 2 * RowFactory.getPadding(context) - (columns - 1) * spacing) / columns;
    }


    /**
     * One cell of a gallery row. It names the layout to inflate and the listeners attached in
     * bindView. Subclasses call super.bindView first and then fill their own child views.
     */
    public static class RowItem {
        private int layoutResId;
        private View.OnClickListener clickListener = null;
        private View.OnLongClickListener longClickListener = null;

        public RowItem(int layoutResId) {
            this.layoutResId = layoutResId;
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void setLongClickListener(View.OnLongClickListener longClickListener) {
            this.longClickListener = longClickListener;
        }

        protected void bindView(View view) {
            view.setOnClickListener(clickListener);
            view.setOnLongClickListener(longClickListener);
            // Setting a null click listener does not reset clickability by itself, so the flag is
            // set to follow the listener.
            view.setClickable(clickListener != null);
        }
    }

    /**
     * Image cell whose picture comes from the first source that applies, in this order: an
     * existing file, a media id, a drawable id, a bitmap, a URL. When none applies, a
     * missing-thumbnail drawable is shown. Each protected constructor sets exactly one of the
     * file, drawable or bitmap sources.
     */
    public static class ImageItem extends RowItem {

        private ImageDownloader imageSource;
        private File file;
        private int drawableResId;
        private Bitmap bitmap;
        private URL url;
        private int overlayResId;
        private long mediaId;
        private int rotation;

        public void setOverlayResId(int overlayResId) {
            this.overlayResId = overlayResId;
        }

        protected ImageItem(int layoutRes, ImageDownloader imageSource, String filename) {
            super(layoutRes);
            this.imageSource = imageSource;
            this.file = new File(filename);
        }

        protected ImageItem(int layoutRes, int drawableId) {
            super(layoutRes);
            this.drawableResId = drawableId;
        }

        protected ImageItem(int layoutRes, Bitmap bitmap) {
            super(layoutRes);
            this.bitmap = bitmap;
        }

        @Override
        protected void bindView(View view) {
            super.bindView(view);
            ImageView imageView = view.findViewById(R.id.image);

            // A filename whose file does not exist falls through to the later sources and ends at
            // the placeholder when no other source is set.
            if (file != null && file.exists()) {
                imageSource.clearCache();
                imageSource.load(file.getAbsolutePath(), imageView);
            } else if (mediaId != 0) {
                imageSource.loadMediaThumbnail(mediaId, imageView);
            } else if (drawableResId != 0) {
                imageView.setImageResource(drawableResId);
            } else if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }else if (url!=null){
                imageSource.loadImage(url.toExternalForm(), imageView);
            } else {
                imageView.setImageResource(R.drawable.gallery_missing_thumbnail);
            }
            // Applied whatever the source; it stays 0 unless set.
            imageView.setRotation(rotation);

            ImageView overlayView = view.findViewById(R.id.overlay);
            // Layouts without an overlay view skip this step. An overlay id of 0 hides the
            // overlay; any other id shows that drawable.
            if (overlayView != null) {
                if (overlayResId == 0) {
                    overlayView.setVisibility(View.GONE);
                } else {
                    overlayView.setVisibility(View.VISIBLE);
                    overlayView.setImageResource(overlayResId);
                }
            }
        }
    }

    /**
     * Drawable-backed image cell in the extension layout, with a caption. A null title hides the
     * caption view.
     */
    public static class TitledItem extends ImageItem {
        private String title;

        public TitledItem(int drawableId, String title) {
            super(R.layout.gallery_row_items_extension, drawableId);
            this.title = title;
        }


        @Override
        protected void bindView(View view) {
            super.bindView(view);
            TextView titleText = view.findViewById(R.id.title);
            if (title == null) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setText(title);
                titleText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Image cell with a selection marker. bindView stores the marker view so setSelected can
     * update it without another bind. Before the first bind, setSelected only records the flag,
     * and the next bind shows it.
     */
    public static class SelectableImageItem extends ImageItem {
        private boolean selected;
        private View selectedView;

        public SelectableImageItem(ImageDownloader imageSource, String filename, boolean selected) {
            super(R.layout.gallery_row_items_selectable_image, imageSource, filename);
            this.selected = selected;
        }

        public SelectableImageItem(int drawableId, boolean selected) {
            super(R.layout.gallery_row_items_selectable_image, drawableId);
            this.selected = selected;
        }

        public SelectableImageItem(Bitmap bitmap, boolean selected) {
            super(R.layout.gallery_row_items_selectable_image, bitmap);
            this.selected = selected;
        }

        @Override
        protected void bindView(View view) {
            super.bindView(view);
            selectedView = view.findViewById(R.id.selected);
            selectedView.setVisibility(selected ? View.VISIBLE : View.GONE);
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
            if (selectedView != null) {
                selectedView.setVisibility(selected ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Button cell in which the icon, label and background colour are optional. An icon id of 0 or
     * a null label hides that view. With no colour set, the background uses
     * ColorUtils.getPrimaryColor for the view's context.
     */
    public static class ButtonItem extends RowItem {
        /**
         * Boxed so that null can mean no colour has been chosen, which makes bindView fall back to
         * the primary colour.
         */
        Integer backgroundColor;
        int iconResId = 0;
        String label = null;

        public ButtonItem(int iconResId, String label) {
            super(R.layout.gallery_row_items_button);
            this.iconResId = iconResId;
            this.label = label;
        }

        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        @Override
        protected void bindView(View view) {
            super.bindView(view);

            ImageView iconView = view.findViewById(R.id.icon);
            TextView textView = view.findViewById(R.id.text);
            View backgroundView = view.findViewById(R.id.background);

            if (iconResId == 0) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setImageResource(iconResId);
            }

            if (label == null) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(label);
            }

            if (backgroundColor != null) {
                backgroundView.setBackgroundColor(backgroundColor);
            } else {
                backgroundView.setBackgroundColor(ColorUtils.getPrimaryColor(view.getContext()));
            }
        }
    }
}
