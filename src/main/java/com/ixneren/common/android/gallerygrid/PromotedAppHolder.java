/*
 * Wraps a promoted-app row and looks up its icon, name and description views once, in the
 * constructor. PromotedAppItem then fills these views on each bind.
 */
package com.ixneren.common.android.gallerygrid;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.lib.common.res.R;

public class PromotedAppHolder extends RowViewHolder {
    private ImageView iconView;
    private TextView titleView;
    private TextView descriptionView;

    public PromotedAppHolder(ViewGroup container) {
        super(container);
        iconView = container.findViewById(R.id.icon);
        titleView = container.findViewById(R.id.name);
        descriptionView = container.findViewById(R.id.description);
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getDescriptionView() {
        return descriptionView;
    }
}
