/*
 * Holder with no lookups of its own; GalleryRowItem adds and sizes the cells in its container at
 * bind time.
 */
package com.ixneren.common.android.gallerygrid;

import android.view.ViewGroup;

public class GalleryRowHolder extends RowViewHolder {
    public GalleryRowHolder(ViewGroup container) {
        super(container);
    }
}
