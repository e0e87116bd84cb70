package com.ixneren.common.android.gallerygrid;

import android.graphics.Bitmap;
import android.view.View;

/**
 * A row that shows an app's icon bitmap, title and description, and makes its container clickable
 * when a listener is set. bindHolder fills a PromotedAppHolder and routes clicks through onClick
 * to the stored listener.
 */
public class PromotedAppItem extends GridRow implements View.OnClickListener {
    private Bitmap bitmap;
    private String title;
    private String description;
    private View.OnClickListener clickListener = null;

    public PromotedAppItem(Bitmap bitmap, String title, String description) {
        super(RowTypes.PROMOTE_APP_ROW_TYPE);
        this.bitmap = bitmap;
        this.title = title;
        this.description = description;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void bindHolder(RowViewHolder holder) {
        PromotedAppHolder appHolder = (PromotedAppHolder) holder;
        appHolder.getIconView().setImageBitmap(bitmap);
        appHolder.getTitleView().setText(title);
        appHolder.getDescriptionView().setText(description);
        // Both branches set the clickable flag and the listener, so a container bound earlier
        // keeps none of its old click settings.
        if (clickListener == null) {
            appHolder.container.setClickable(false);
            appHolder.container.setOnClickListener(null);
        } else {
            appHolder.container.setClickable(true);
            appHolder.container.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The null check covers a listener removed after binding, because the container still
        // points at this row.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
