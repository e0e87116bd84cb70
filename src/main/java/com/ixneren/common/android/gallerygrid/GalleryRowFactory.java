/*
 * Creates gallery-row holders by inflating gallery_row_items without attaching it. GalleryRowItem
 * later fills the resulting container with its cells.
 */
package com.ixneren.common.android.gallerygrid;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixneren.lib.common.res.R;

public class GalleryRowFactory extends RowFactory {

    @Override
    public RowViewHolder createHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new GalleryRowHolder((ViewGroup) inflater.inflate(R.layout.gallery_row_items, parent, false));
    }
}
