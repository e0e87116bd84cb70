/*
 * Sends analytics events for one ad slot only if this instance was drawn into the sample at
 * construction, through the shared Analytics instance with "mediation_" prefixed to the slot name.
 */
package com.cyleno.mediation.logic;

import com.cyleno.common.android.Analytics;
import com.cyleno.common.android.Logger2;
import com.cyleno.mediation.AdError;

import java.util.Random;

public class SampledReporter {
    private static final String TAG = "a";
    private String slotName;
    private boolean sampled;

    public SampledReporter(String slotName, double sampleRate) {
        this.slotName = slotName;
        // Drawn once per instance: nextDouble is in [0, 1), so a rate of 0.1 samples about one
        // instance in ten, 0 never and 1 always.
        sampled = new Random().nextDouble() < sampleRate;
        Logger2.debugMessage(slotName + " isInSample? " + sampled);
    }

    public void reportEvent(String key) {
        if (sampled) {
            Analytics.getInstance().sendEvent(prefixedKey(slotName), key);
        }
    }

    public void reportError(AdError error) {
        if (sampled) {
            Analytics.getInstance().sendEvent(prefixedKey(slotName), error.name());
        }
    }

    private static String prefixedKey(String key) {
        return "mediation_" + key;
    }
}
