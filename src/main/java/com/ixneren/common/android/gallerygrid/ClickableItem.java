/*
 * A grid row of the remove-ads row type that can turn its whole container into a single click
 * target. bindHolder sets the container's clickability from whether a listener is stored. When one
 * is stored, the container's clicks go through this row's onClick to that listener.
 */
package com.ixneren.common.android.gallerygrid;

import android.view.View;

public class ClickableItem extends GridRow implements View.OnClickListener {
    private View.OnClickListener clickListener = null;

    public ClickableItem() {
        super(RowTypes.REMOVE_ADS_ROW_TYPE);
    }


    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void bindHolder(RowViewHolder holder) {
        // Both branches set the clickable flag and the listener explicitly, so a container bound
        // earlier with other settings does not keep its old click behaviour.
        if (clickListener == null) {
            holder.container.setClickable(false);
            holder.container.setOnClickListener(null);
        } else {
            holder.container.setClickable(true);
            holder.container.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Called only through the listener that bindHolder installs, which it does only when
        // clickListener was non-null at bind time.
        clickListener.onClick(v);
    }

}
