/*
 * Holder for the rating row. The constructor fills the prompt text and wires the three rating
 * areas to report BAD, NEUTRAL or GOOD. The listener is supplied later by RateItem through
 * setListener.
 */
package com.ixneren.common.android.gallerygrid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.lib.common.res.R;

public class RateHolder extends RowViewHolder {

    private RateItem.RateListener listener;

    public RateHolder(ViewGroup container) {
        super(container);
        // The app's name string is formatted into the please_rate_app string.
        String fmt = container.getResources().getString(R.string.please_rate_app,
                container.getResources().getString(R.string.app_name));
        TextView howAreYou = container.findViewById(R.id.text_how_happy_with_app);
        howAreYou.setText(fmt);

        container.findViewById(R.id.layout_rate_bad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before any listener is set, or after it is set to null, are ignored.
                if (listener != null) {
                    listener.onRated(RateItem.RateListener.Rating.BAD);
                }
            }
        });
        container.findViewById(R.id.layout_rate_neutral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRated(RateItem.RateListener.Rating.NEUTRAL);
                }
            }
        });
        container.findViewById(R.id.layout_rate_good).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRated(RateItem.RateListener.Rating.GOOD);
                }
            }
        });
    }

    public void setListener(RateItem.RateListener listener) {
        this.listener = listener;
    }
}
