/*
 * Banner provider contract that adds pause, resume and access to the banner view.
 */
package com.cyleno.mediation;

public interface BannerProvider extends MediatedProvider {

    void pause();

    void resume();

    BannerView2 getView();
}
