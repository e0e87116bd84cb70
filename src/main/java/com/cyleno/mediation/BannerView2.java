package com.cyleno.mediation;

import android.view.View;

/**
 * The test implementation returns a new View per createView call and does nothing on release.
 */
public interface BannerView2 {

    View createView();

    void release();
}
