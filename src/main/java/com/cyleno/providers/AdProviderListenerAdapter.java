package com.cyleno.providers;

import com.cyleno.mediation.AdError;
import com.cyleno.mediation.AdListener;
import com.ixneren.ads.mediation.AdProviderListener;

/**
 * Passes the results of a com.ixneren.ads.mediation provider on to a mediation AdListener: no fill
 * as NO_FILL, any other failure as UNKNOWN. With a null listener nothing is passed on.
 */
public class AdProviderListenerAdapter implements AdProviderListener {
    private final AdListener listener;

    public AdProviderListenerAdapter(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoaded(String providerName) {
        if (listener != null) {
            listener.onLoaded(providerName);
        }
    }

    @Override
    public void onFailedToLoad(boolean noFill) {
        if (listener != null) {
            listener.onFailedToLoad(noFill ? AdError.NO_FILL : AdError.UNKNOWN);
        }
    }
}
