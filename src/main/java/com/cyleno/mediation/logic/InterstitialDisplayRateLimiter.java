/*
 * Interstitial variant of the display rate limiter: a show request reaches the wrapped provider
 * only while the inherited limit check passes, and only a show the provider reports as done
 * records a new show time.
 */
package com.cyleno.mediation.logic;

import android.content.Context;

import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;
import com.cyleno.mediation.InterstitialProvider;

public class InterstitialDisplayRateLimiter extends AdDisplayRateLimiter implements Proguard.KeepMethods, InterstitialProvider {

    @Override
    public boolean showInterstitial(Context context) {
        setContext(context);
        if (isUnderLimit()) {
            boolean result = ((InterstitialProvider) provider).showInterstitial(context);
            if (result)
                saveLastShowTime();
            return result;
        }
        Logger2.debugMessage("Display Rate limiting enforced. not showing.");
        return false;
    }

}
