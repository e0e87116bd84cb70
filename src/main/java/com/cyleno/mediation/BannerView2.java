package com.cyleno.mediation;

import android.view.View;

/**
 * createView returns the same View on each call for one loaded banner (BannerView removes the old
 * one by identity). The test implementation does nothing on release.
 */
public interface BannerView2 {

    View createView();

    void release();
}
