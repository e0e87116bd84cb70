/*
 * A header row that shows a title and an optional more view, and can make its whole container
 * clickable. bindHolder fills a GalleryHeaderHolder and routes container clicks through onClick to
 * the stored listener. It then records the bound container so updateVisibility can apply
 * itemVisible to it. updateVisibility depends on bindHolder having run first, because itemView is
 * null until then.
 */
package com.ixneren.common.android.gallerygrid;

import android.view.View;

public class GalleryHeaderItem extends GridRow implements View.OnClickListener{
    private String title;
    private boolean moreVisible = true;
    private View.OnClickListener clickListener = null;
    private View itemView;
    private boolean itemVisible = true; // whether the whole header view is shown

    public GalleryHeaderItem(String title, boolean moreVisible) {
        super(RowTypes.HEADER_ROW_TYPE);
        this.title = title;
        this.moreVisible = moreVisible;
    }

    public void setClickListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void bindHolder(RowViewHolder holder) {
        // Expects a GalleryHeaderHolder; any other holder type fails here with a
        // ClassCastException.
        GalleryHeaderHolder headerHolder = (GalleryHeaderHolder) holder;
        headerHolder.getTitleView().setText(title);
        headerHolder.getMoreView().setVisibility(moreVisible ? View.VISIBLE : View.GONE);
        if (clickListener == null){
            headerHolder.container.setClickable(false);
            headerHolder.container.setOnClickListener(null);
        } else {
            headerHolder.container.setClickable(true);
            headerHolder.container.setOnClickListener(this);
        }
        // Only the most recently bound container is kept, so visibility changes reach that view
        // alone.
        itemView = headerHolder.container;
        updateVisibility();
    }

    private void updateVisibility(){
        if (itemVisible){
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        clickListener.onClick(v);
    }


}
