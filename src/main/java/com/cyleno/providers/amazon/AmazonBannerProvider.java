/*
 * Adapts a banner provider from the com.ixneren.ads providers library to the mediation
 * BannerProvider interface by delegating each call to one wrapped instance created along with this
 * object. Listener calls are translated through AdProviderListenerAdapter, and the view is handed
 * out through a BannerView2 wrapper.
 */
package com.cyleno.providers.amazon;

import android.content.Context;
import android.view.View;

import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.AdListener;
import com.cyleno.mediation.BannerProvider;
import com.cyleno.mediation.BannerView2;
import com.cyleno.providers.AdProviderListenerAdapter;
import com.ixneren.ads.mediation.AdInitException;

import java.util.Arrays;

/**
 * The Amazon banner of com.ixneren.ads.providers.amazon as a mediation provider. init takes
 * slotAdSourceId, then the app key, the timeout and whether to enable geo targeting.
 */
public class AmazonBannerProvider implements Proguard.KeepMethods, BannerProvider {
    private final com.ixneren.ads.providers.amazon.AmazonBannerProvider banner = new com.ixneren.ads.providers.amazon.AmazonBannerProvider();

    public void init(Object... args) throws AdInitException {
        // Drops the leading slotAdSourceId, which the wrapped provider does not take; args must
        // hold at least that element or copyOfRange throws.
        banner.init(Arrays.copyOfRange(args, 1, args.length));
    }

    @Override
    public void load(Context context) {
        banner.load(context);
    }

    @Override
    public void setListener(AdListener listener) {
        banner.setListener(new AdProviderListenerAdapter(listener));
    }

    @Override
    public void pause() {
        banner.pause();
    }

    @Override
    public void resume() {
        banner.resume();
    }

    @Override
    public void destroy() {
        banner.destroy();
    }

    @Override
    public BannerView2 getView() {
        return new BannerView2() {
            @Override
            public View createView() {
                return banner.getView();
            }

            @Override
            public void release() {
                // Releasing the view destroys the whole wrapped banner, the same as destroy().
                banner.destroy();
            }
        };
    }
}
