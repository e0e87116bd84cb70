/*
 * Shared contract: load from a context, report to an AdListener, destroy.
 */
package com.cyleno.mediation;

import android.content.Context;

public interface MediatedProvider {
    public void load(Context context);

    public void setListener(AdListener listener);

    public void destroy();
}
