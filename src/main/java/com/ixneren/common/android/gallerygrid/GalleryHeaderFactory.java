/*
 * Creates header-row holders by inflating gallery_row_header into a GalleryHeaderHolder.
 * attachToRoot is false, so the parent only supplies layout params and the caller adds the view.
 */
package com.ixneren.common.android.gallerygrid;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixneren.lib.common.res.R;

public class GalleryHeaderFactory extends RowFactory {
    @Override
    public RowViewHolder createHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new GalleryHeaderHolder((ViewGroup) inflater.inflate(R.layout.gallery_row_header, parent, false));
    }
}
