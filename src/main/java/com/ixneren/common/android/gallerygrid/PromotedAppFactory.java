/*
 * Creates promoted-app row holders by inflating gallery_row_promoted_app without attaching it to
 * the parent.
 */
package com.ixneren.common.android.gallerygrid;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixneren.lib.common.res.R;

public class PromotedAppFactory extends RowFactory {
    @Override
    public RowViewHolder createHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new PromotedAppHolder((ViewGroup) inflater.inflate(R.layout.gallery_row_promoted_app, parent, false));
    }
}
