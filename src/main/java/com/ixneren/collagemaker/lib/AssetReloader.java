/*
 * Reloads the content packs' frames, textures, sounds and crop shapes, plus external fonts, into
 * memory, and acts as a pack-installed listener so that each newly installed pack triggers a full
 * reload. One lazily created instance holds the application context. The reload itself is static
 * and is timed with a stopwatch whose result is logged.
 */
package com.ixneren.collagemaker.lib;

import android.content.Context;

import com.ixneren.common.FileUtils;
import com.ixneren.common.Stopwatch;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.textrendering.FontManager;
import com.ixneren.content.packs.ContentPackInstaller;

/**
 * A utility class to handle fresh asset load into memory.
 */
public class AssetReloader implements ContentPackInstaller.OnPackInstalledListener{
    private static final String TAG = "b";
    
    private static AssetReloader instance;
    
    private Context appContext;
    
    /**
     * Not synchronized: the first caller creates the instance, and the context passed on later
     * calls is ignored.
     */
    public static AssetReloader getInstance(Context context) {
        if (instance == null) {
            instance = new AssetReloader(context);
        }
        return instance;
    }
    
    private AssetReloader(Context context) {
        // The application context is kept so that the long-lived singleton does not hold on to an
        // activity.
        appContext = context.getApplicationContext();
    }
    
    @Override
    public void onPackInstalled(String packId) {
        // The pack id is ignored, so every install reloads all assets.
        reloadAssets(appContext);
    }
    
    /**
     * Reloads the content assets and the external fonts from storage.
     * @param context the context.
     */
    static void reloadAssets(Context context) {
    	Stopwatch sw = Stopwatch.start("reloadAssets");
   
    	Logger2.logError(TAG, "Loading assets from storage");
        
        FramePackProvider.loadFrames(context);
        TextureCatalog.loadTextures(context);
        SoundCatalog.loadSounds(context);
        CropShapeLibrary.loadShapes();
        
        // Fonts come from a "fonts" folder under the packs directory. A null directory skips only
        // the fonts, since the catalogs above are already loaded.
        String fontsDir = DocumentStore.getPacksDir(context);
        if (fontsDir != null) {
            fontsDir = FileUtils.joinPath(fontsDir, "fonts");
            FontManager.getInstance().loadFontsFromDir(fontsDir);
        } else {
            Logger2.logWarningMessage(TAG, "Storage not available, not loading external fonts.");
        }

    	sw.stop();
    	Logger2.logError(TAG, sw.toString());
    }

}
