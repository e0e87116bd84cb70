// Stand-in for AdMob's AdRequest (com.google.android.gms.ads.AdRequest): the settings of an ad
// request, and the error codes a failed load reports.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps only the child-directed flag and test device ids, which the stub's no-fill log prints
 * through toString; no request reaches an ad server.
 */
public final class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Boolean childDirected;
    private final Set<String> testDevices;

    private AdRequest(Builder builder) {
        childDirected = builder.childDirected;
        testDevices = Collections.unmodifiableSet(new LinkedHashSet<>(builder.testDevices));
    }

    @Override
    public String toString() {
        return "AdRequest(childDirected=" + childDirected + ", testDevices=" + testDevices + ")";
    }

    public static final class Builder {
        private Boolean childDirected;
        private final Set<String> testDevices = new LinkedHashSet<>();

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
