package com.cyleno.providers.amazon;

import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.AdListener;
import com.cyleno.mediation.InterstitialProvider;
import com.cyleno.providers.AdProviderListenerAdapter;
import com.ixneren.ads.mediation.AdInitException;

import java.util.Arrays;

/**
 * The Amazon interstitial of com.ixneren.ads.providers.amazon as a mediation provider. init takes
 * slotAdSourceId, then the app key, the timeout and whether to enable geo targeting.
 */
public class AmazonInterstitialProvider extends com.ixneren.ads.providers.amazon.AmazonInterstitialProvider implements Proguard.KeepMethods, InterstitialProvider {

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
