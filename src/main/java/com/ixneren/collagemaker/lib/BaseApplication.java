/*
 * Serves as the app's Application base. onCreate sets the shared instance, starts face data and
 * crash reporting and, outside the face database process, ads, content packs, background asset
 * reloading, scheduled jobs and the photoshoot listener, in that order. Subclasses supply their
 * dependencies through initDependencies and choose an AppVariant, which picks the packs server and
 * decides whether photoshoot collages are offered. Static getters expose the running instance and
 * a MediaPickerHost that other classes, such as SoundImporter, read after it has been set.
 */
package com.ixneren.collagemaker.lib;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.cyleno.CyleNo;
import com.ixneren.ads.AdTypeToggles;
import com.ixneren.ads.lib.IxnerenAds;
import com.ixneren.common.Stopwatch;
import com.ixneren.common.android.AdsInitializer;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.IxnerenAppInfo;
import com.ixneren.common.android.photoshoot.PhotoshootDetector;
import com.ixneren.common.android.e.ContentTypeRegistry;
import com.ixneren.content.packs.ContentPacksHolder;
import com.ixneren.external.crashlytics.CrashReporter;
import com.ixneren.facedetection.FaceDb;
import com.ixneren.photosuite.jobs.NotificationScheduler2;
import com.ixneren.photosuite.jobs.PeriodicTaskService;
import com.ixneren.textpicker.DynamicFontCatalog;
import com.ixneren.video.rendering.VideoRenderingService;

public abstract class BaseApplication extends Application {
    public static final String videoCollageMakerPackage = IxnerenAppInfo.VIDEO_COLLAGE_MAKER.getPackageName();
    public static final String collageMakerPackage = IxnerenAppInfo.COLLAGE_MAKER.getPackageName();
    public static final String slideshowMakerPackage = IxnerenAppInfo.SLIDESHOW_MAKER.getPackageName();
    public static final String faceEditorPackage = IxnerenAppInfo.FACE_EDITOR.getPackageName();
    public static final String faceChanger2Package = IxnerenAppInfo.FACE_CHANGER2.getPackageName();
    private static final String logTag = "a";
    /**
     * Set at the start of onCreate, so code that runs later in onCreate, such as
     * showPhotoshootPromotion, can call getInstance.
     */
    private static BaseApplication instance;
    /**
     * Holds nothing until setConfig is called; SoundImporter reads it to detect beats, so it must
     * be set before any sound import.
     */
    private static MediaPickerHost config;
    /**
     * Null until isSupported first runs, then holds that answer for the life of this object.
     */
    private Boolean cachedSupportCheck;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = BaseApplication.this;
        // Runs before the process check, so the face database process is initialized too; the
        // result decides later whether a rebuild is scheduled.
        boolean faceDbInitialized = FaceDb.initialize(this);
        CrashReporter.init(this);

        // In the face database process nothing below runs, so ads, packs and jobs exist only in
        // the other processes.
        if (AlertUtils.isFaceDbProcess(this)) {
            Logger2.logError(BaseApplication.class.getSimpleName(), "Skipping rest of application initialization, as we are on faceDb process: " + AlertUtils.getProcessName(this));
            return;
        }

        initDependencies();
        VideoRenderingService.createNotificationChannels(this);
        // Ad types are turned off before the ad libraries start, so users who rated the app get no
        // ads.
        if (PromoPrefs.getInstance(this).hasRatedApp()) {
            AdTypeToggles.disableAll();
        }
        CyleNo.init(this, "YOUR_CYLENO_APP_ID");

        IxnerenAds.initApp(this);
        AdsInitializer.initialize(this);

        // The prefs migration runs on the first launch that reaches it; later launches skip it.
        if (AlertUtils.isFirstTime(this, "migrate_photoshoot_prefs", (Integer) null)) {
            Logger2.logWarningMessage("Upgrade", "First time running upgrade");
            PromoPrefs.migratePhotoshootNotificationPref(this);
        }
        // Times everything from here to the end of onCreate; the result is logged at the end.
        Stopwatch stopwatch = Stopwatch.start("assetsLoad");
        AssetReloader assetReloader = AssetReloader.getInstance(this);
        ContentPacksHolder contentPacksHolder = ContentPacksHolder.getInstance();
        String packsServerUrl = "https://packs-pcm.example/";
        // The variant picks the default server, and PCM keeps the first URL.
        if (getVariant() == AppVariant.VCM) {
            packsServerUrl = "https://packs-vcm.example/";
        } else if (getVariant() == AppVariant.XCM) {
            packsServerUrl = "https://packs-xcm.example/";
        }
        // The setting packs.server (a system property) points the packs at another server, such as
        // one on this machine.
        packsServerUrl = System.getProperty("packs.server", packsServerUrl);
        contentPacksHolder.init(this, packsServerUrl, DocumentStore.getPacksDir(this), assetReloader);
        ContentTypeRegistry.setInstance(NotificationScheduler2.getInstance());
        // Asset and font reloading run off the main thread, so onCreate returns without waiting
        // for them.
        AlertUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                AssetReloader.reloadAssets(BaseApplication.this);
                DynamicFontCatalog.installPreviouslyInstalledDynamicFonts(getApplicationContext());
            }
        });
        PeriodicTaskService.start(this, PeriodicTaskService.RunMode.ON_SCHEDULE);
        // A rebuild is scheduled only when initialize reported success.
        if (faceDbInitialized) {
            FaceDb.scheduleRebuild(this);
        }

        ItemRegistry.register(0, new PngExporter());
        showPhotoshootPromotion();
        if (isSupported()) {
            NewFeatureNotification.cancelSmIntegrationNotification(this);
        }
        stopwatch.stop();
        Logger2.logError("Application", stopwatch.toString());
    }

    public boolean isSupported() {
        // Computed once; for example, on API 18 or above with the built-in check true, it stays
        // true for every later call.
        if(null == cachedSupportCheck) {
            cachedSupportCheck = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                    && LoadStatus.isSlideshowMakerBuiltIn();
        }

        return cachedSupportCheck;
    }

    /**
     * Sets PhotoshootCollageCreator as the detector listener in three cases. PCM always sets it.
     * VCM sets it only when the collage maker isn't installed. XCM sets it only when neither the
     * collage maker nor the video collage maker is installed. In every other case this method
     * leaves the listener as it was.
     */
    private void showPhotoshootPromotion() {
        AppVariant variant = getInstance().getVariant();
        if (variant == AppVariant.PCM) {
            PhotoshootDetector.getInstance().setListener(new PhotoshootCollageCreator());
        } else if (variant == AppVariant.VCM && !IxnerenAppInfo.isInstalled(this, IxnerenAppInfo.COLLAGE_MAKER)) {
            PhotoshootDetector.getInstance().setListener(new PhotoshootCollageCreator());
        } else if (variant == AppVariant.XCM) {
            if (!IxnerenAppInfo.isInstalled(this, IxnerenAppInfo.COLLAGE_MAKER)
                    && !IxnerenAppInfo.isInstalled(this, IxnerenAppInfo.VIDEO_COLLAGE_MAKER)) {
                PhotoshootDetector.getInstance().setListener(new PhotoshootCollageCreator());
            }
        }
    }

    public Class getGalleryActivity() {
        return AutoGeneratedGalleryActivity.class;
    }

    public int getThumbnailSizeDivisor() {
        return 3;
    }

    protected abstract void initDependencies();

    /**
     * Returns null here; subclasses can override it.
     */
    public Intent createIntent(String packageName) {
        return null;
    }

    public abstract AppVariant getVariant();

    public static MediaPickerHost getConfig() {
        return config;
    }

    public static void setConfig(MediaPickerHost config) {
        BaseApplication.config = config;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex must be installed here, before onCreate, so classes from secondary dex files
        // can load during startup.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Each subclass returns one of these from getVariant; onCreate and showPhotoshootPromotion
     * branch on it.
     */
    public enum AppVariant {
        PCM,
        VCM,
        XCM
    }

}
