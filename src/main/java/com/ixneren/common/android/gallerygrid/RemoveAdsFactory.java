/*
 * Creates remove-ads row holders from gallery_row_remove_ads_promotion. The holder is a plain
 * RowViewHolder with no extra view lookups.
 */
package com.ixneren.common.android.gallerygrid;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixneren.lib.common.res.R;

public class RemoveAdsFactory extends RowFactory {
    @Override
    public RowViewHolder createHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new RowViewHolder((ViewGroup) inflater.inflate(R.layout.gallery_row_remove_ads_promotion, parent, false));
    }
}
