/*
 * Public native ad object that apps hold. It owns a MediatedNativeAdProvider, registers itself as
 * that provider's listener, and relays load results and clicks to the app's own AdListener. The
 * loaded flag tracks the latest onLoaded or onFailedToLoad, and it gates both isReady and whether
 * loadAd starts another load. The field getters read the provider's current NativeAdData on each
 * call, so they return null until a load completes and while a reload runs.
 */
package com.cyleno.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.cyleno.AdsSettings;
import com.cyleno.common.android.ErrorReporter;
import com.cyleno.common.android.Logger2;
import com.cyleno.common.android.Proguard;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeAd implements Proguard.KeepMethods, AdListener {
    private static final String logTag = NativeAd.class.getSimpleName();
    private Context appContext;
    private NativeAd2 provider;
    /**
     * Set true by onLoaded and false by onFailedToLoad, and nothing else changes it. After a
     * successful load, later loadAd calls therefore start nothing.
     */
    private AtomicBoolean loaded = new AtomicBoolean(false);
    private AdListener listener;
    private Handler handler;

    /**
     * Any failure here is logged and reported rather than thrown, which can leave provider null.
     * The methods that use provider therefore check it first.
     */
    public NativeAd(Context context, String slotId) {
        try {
            appContext = context.getApplicationContext();
            provider = new MediatedNativeAdProvider(context, slotId);
            handler = new Handler(Looper.getMainLooper());
        } catch (Throwable e) {
            Logger2.errorWithThrowable("error: ", e);
            ErrorReporter.getInstance().report(e);
        }
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Registering this object as the listener before each load sends every result through onLoaded
     * or onFailedToLoad. Those methods update loaded before the app listener hears of the result.
     */
    public void loadAd() {
        if (!AdsSettings.isAdsEnabled()) {
            Logger2.info("Ads disabled. not loading interstitial");
            return;
        }

        if (provider == null) {
            return;
        }
        // Setting 'this' as the listener.
        provider.setListener(this);
        // Load only if no ad is loaded yet.
        if (!loaded.get()) {
            provider.load(appContext);
        }
    }

    public boolean isReady() {
        return loaded.get();
    }

    public void destroy() {
        if (provider == null) {
            return;
        }
        provider.destroy();
    }

    public void registerView(View targetView) {
        if (provider == null) {
            return;
        }
        provider.registerView(targetView);
    }

    public void unregisterView() {
        if (provider == null) {
            return;
        }
        provider.unregisterView();
    }

    @Override
    public void onLoaded(String providerName) {
        Logger2.logEntered(providerName);
        try{
            loaded.set(true);
            if (listener != null) {
                listener.onLoaded(providerName);
            }
        } catch (Throwable t) {
            Logger2.errorWithThrowable("error: ", t);
            ErrorReporter.getInstance().report(t);
        }
    }

    @Override
    public void onFailedToLoad(AdError error) {
        Logger2.logEntered(error.name());
        try{
            // A failed load clears the flag, so the next loadAd call starts a new load.
            loaded.set(false);
            if (listener != null) {
                listener.onFailedToLoad(error);
            }
        } catch (Throwable t) {
            Logger2.errorWithThrowable("error: ", t);
            ErrorReporter.getInstance().report(t);
        }
    }

    @Override
    public void onClicked() {
        Logger2.logEntry();
        try{
            if (listener != null) {
                listener.onClicked();
            }
        } catch (Throwable t) {
            Logger2.errorWithThrowable("error: ", t);
            ErrorReporter.getInstance().report(t);
        }
    }

    @Override
    public void onDismissed() {
        Logger2.logEntry();
        try{
            if (listener != null) {
                listener.onDismissed();
            }
        } catch (Throwable t) {
            Logger2.errorWithThrowable("error: ", t);
            ErrorReporter.getInstance().report(t);
        }
    }

    public String getTitle() {
        // Each getter calls getNativeAdData twice and reads the field from the second result. All
        // of them return null while provider is missing, no ad has loaded or a load is running.
        if (provider == null || provider.getNativeAdData() == null) {
            return null;
        }
        return provider.getNativeAdData().getTitle();
    }

    public String getBody() {
        if (provider == null || provider.getNativeAdData() == null) {
            return null;
        }
        return provider.getNativeAdData().getBody();
    }

    public String getCallToAction() {
        if (provider == null || provider.getNativeAdData() == null) {
            return null;
        }
        return provider.getNativeAdData().getCallToAction();
    }

    public NativeAdData.Image getIcon() {
        if (provider == null || provider.getNativeAdData() == null) {
            return null;
        }
        return provider.getNativeAdData().getIcon();
    }

    public NativeAdData.Image getImage() {
        if (provider == null || provider.getNativeAdData() == null) {
            return null;
        }
        return provider.getNativeAdData().getImage();
    }

    public String getSocialContext() {
        if (provider == null || provider.getNativeAdData() == null) {
            return null;
        }
        return provider.getNativeAdData().getSocialContext();
    }

    public String getSubtitle() {
        if (provider == null || provider.getNativeAdData() == null) {
            return null;
        }
        return provider.getNativeAdData().getSubtitle();
    }

    public String getAdChoicesUrl() {
        if (provider == null || provider.getNativeAdData() == null) {
            return null;
        }
        return provider.getNativeAdData().getAdChoicesUrl();
    }

    public NativeAdData.Image getAdChoicesIcon() {
        if (provider == null || provider.getNativeAdData() == null) {
            return null;
        }
        return provider.getNativeAdData().getAdChoicesIcon();
    }

    public Object getProviderSpecificNativeAdInstance() {
        // These two also check the native ad data, so they return null in the same cases as the
        // field getters, even though they query the provider directly.
        if (provider == null || provider.getNativeAdData() == null) {
            return null;
        }
        return provider.getProviderSpecificNativeAdInstance();
    }

    public String getProviderSpecificSlotId() {
        if (provider == null || provider.getNativeAdData() == null) {
            return null;
        }
        return provider.getProviderSpecificSlotId();
    }
}
