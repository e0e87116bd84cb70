package com.cyleno.providers.mopub;

import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.AdListener;
import com.cyleno.mediation.InterstitialProvider;
import com.cyleno.providers.AdProviderListenerAdapter;
import com.ixneren.ads.mediation.AdInitException;

import java.util.Arrays;

/**
 * The MoPub interstitial of com.ixneren.ads.providers.mopub as a mediation provider. init takes
 * slotAdSourceId, then the placement id and optionally the tablet placement id.
 */
public class MoPubInterstitialProvider extends com.ixneren.ads.providers.mopub.MoPubInterstitialProvider implements Proguard.KeepMethods, InterstitialProvider {

    @Override
    public void init(Object... args) throws AdInitException {
        super.init(Arrays.copyOfRange(args, 1, args.length));
    }

    @Override
    public void setListener(AdListener listener) {
        setListener(new AdProviderListenerAdapter(listener));
    }

    @Override
    public void destroy() {
    }
}
