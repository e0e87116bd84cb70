/*
 * Banner provider for tests that answers load at once on the calling thread. By default it reports
 * NO_FILL; when configured, it reports success under its own class name. pause, resume, destroy
 * and release do nothing.
 */
package com.cyleno.mediation;

import android.content.Context;
import android.view.View;

import com.cyleno.common.android.Proguard;

public class TestBannerProvider implements Proguard.KeepMethods, BannerProvider {

    private AdListener listener;
    private Context context;

    private boolean failToLoad = true;

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public BannerView2 getView() {
        // One view per loaded banner: BannerView asks createView() for it more than once and
        // removes it by identity. Uses the context from the last load.
        final View view = new View(context);
        return new BannerView2() {
            @Override
            public View createView() {
                return view;
            }

            @Override
            public void release() {

            }
        };
    }

    public void init(Object... configuration) {
        // A single value sets failToLoad: "false", or any string other than "true" in any case,
        // makes loads succeed. Any other argument count keeps the default of failing.
        if (configuration.length == 1) {
            failToLoad = Boolean.parseBoolean((String) configuration[0]);
        }
    }

    @Override
    public void load(Context context) {
        this.context = context;

        if (listener != null) {
            if (failToLoad) {
                listener.onFailedToLoad(AdError.NO_FILL);
            } else {
                listener.onLoaded(TestBannerProvider.class.getSimpleName());
            }
        }
    }

    @Override
    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {

    }
}
