/*
 * Wraps an inflated header row and looks up its title and more views once, in the constructor.
 * GalleryHeaderItem can then fill them on each bind without searching the view tree again.
 */
package com.ixneren.common.android.gallerygrid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.lib.common.res.R;

public class GalleryHeaderHolder extends RowViewHolder {
    private TextView titleView;
    private View moreView;

    public GalleryHeaderHolder(ViewGroup container) {
        super(container);
        titleView = container.findViewById(R.id.title);
        moreView = container.findViewById(R.id.more);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public View getMoreView() {
        return moreView;
    }
}
