// Stand-in for the Crashlytics kit (com.crashlytics.android.Crashlytics): holds the core kit
// (CrashlyticsCore stand-in, which reports to the log) that Fabric.with starts.
package com.crashlytics.android;

import android.content.Context;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public final CrashlyticsCore core;

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core != null ? core : new CrashlyticsCore.Builder().build());
        }
    }

    private Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    /** The kit started by Fabric.with, or null before that. */
    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }

    @Override
    protected void onStart(Context context) {
        Fabric.with(context, core);
    }
}
