/*
 * Holder with no lookups of its own; NativeAdItem finds the ad views inside its container on each
 * bind.
 */
package com.ixneren.common.android.gallerygrid;

import android.view.ViewGroup;

public class NativeAdHolder extends RowViewHolder {
    public NativeAdHolder(ViewGroup container) {
        super(container);
    }
}
