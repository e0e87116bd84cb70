package com.ixneren.common.android.gallerygrid;

/**
 * A rating row that stores a RateListener and hands it to its RateHolder on each bind. The holder
 * then reports the chosen rating to that listener.
 */
public class RateItem extends GridRow {
    private RateListener listener;

    public RateItem() {
        super(RowTypes.RATE_ROW_TYPE);
    }

    public void setListener(RateListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindHolder(RowViewHolder holder) {
        RateHolder rateHolder = (RateHolder) holder;
        // Replacing the holder's listener on every bind means a holder shows the listener of
        // whichever row it was bound to last.
        rateHolder.setListener(listener);
    }


    public interface RateListener {
        public enum Rating {
            BAD, NEUTRAL, GOOD
        }

        public void onRated(Rating rating);
    }
}
