/*
 * Keeps a per-image face record, keyed by the hash of the image path, in one PersistentCache file
 * under the app's external files directory. initialize must be called once with a DbType before
 * getInstance. The type picks both the file name and which cache is built: DETECT_FACE_EXISTENCE
 * stores a Boolean per path, and SAVE_FACE_RECTS stores the detected areas. FaceThumbnailScanner
 * writes through addAreas, CreateFaceDbService saves with flush, and readers call loadOrRebuild
 * and then hasFace. When the file cannot be loaded it is deleted, and scheduleRebuild queues
 * CreateFaceDbService to fill it again.
 */
package com.ixneren.facedetection;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.Trigger;
import com.ixneren.common.FileUtils;
import com.ixneren.common.FormatUtils;
import com.ixneren.common.PersistentCache;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.model.ImageAreaOfInterest;
import com.ixneren.common.android.media.model.ImageAreaOfInterest2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FaceDb {
    private static final String TAG = "a";

    /**
     * instance is created lazily by getInstance. dbPath and dbType are set by initialize and read
     * by the constructor, so both must be set before the first getInstance.
     */
    private static FaceDb instance;
    private static String dbPath;
    private static DbType dbType;

    /**
     * Only the cache matching dbType is built and the other stays null; getCache returns the built
     * one.
     */
    private PersistentCache<Integer, Boolean> existenceCache;
    private PersistentCache<Integer, List<ImageAreaOfInterest>> rectsCache;

    private FaceDb() {
    }

    public static boolean initialize(Context context) {
        return initialize(context, DbType.DETECT_FACE_EXISTENCE);
    }

    public static boolean initialize(Context context, DbType type) {
        // A call after an instance exists fails this assertion; a call made before getInstance
        // only sets dbType and dbPath.
        Logger2.assertTrue(null == instance, "init already called");
        Logger2.logError(TAG, "Setting DB type: " + type.name());
        dbType = type;
        File externalFilesDir = context.getExternalFilesDir(null);
        // dbType is already recorded at this point; on false, dbPath stays null and getInstance
        // fails its assertion.
        if (externalFilesDir == null) {
            return false;
        }
        // For example, DETECT_FACE_EXISTENCE gives the file face.db directly inside the external
        // files directory.
        dbPath = FileUtils.joinPath(externalFilesDir.getAbsolutePath(), type.getFileName());

        return true;
    }

    public static FaceDb getInstance() {
        if (instance == null) {
            Logger2.assertTrue(dbPath != null, "init must be called before getInstance()");
            instance = new FaceDb(dbPath);
        }
        return instance;
    }

    private FaceDb(String faceDbPath) {
        if (dbType == DbType.DETECT_FACE_EXISTENCE) {
            existenceCache = new PersistentCache<>(faceDbPath);
        } else {
            rectsCache = new PersistentCache<>(faceDbPath);
        }
    }

    /**
     * Copies each area's left, top, right and bottom into an ImageAreaOfInterest. An empty list is
     * still stored, recording that the image was scanned and had no faces.
     */
    public synchronized void addAreas(String path, List<ImageAreaOfInterest2> areasOfInterest) {
        List<ImageAreaOfInterest> converted = new ArrayList<>(areasOfInterest.size());
        for (ImageAreaOfInterest2 area : areasOfInterest) {
            converted.add(new ImageAreaOfInterest(area.getLeft(), area.getTop(), area.getRight(), area.getBottom()));
        }
        storeResult(path, converted);
    }

    public synchronized void storeResult(String path, List<ImageAreaOfInterest> areasOfInterest) {
        // Null or empty paths are dropped and nothing is stored.
        if (FormatUtils.isEmpty(path)) {
            return;
        }
        boolean hasFacesInIt = (null != areasOfInterest) && (areasOfInterest.size() > 0);
        if (dbType == DbType.DETECT_FACE_EXISTENCE) {
            // Keys are path.hashCode(), so two paths with equal hashes share one entry and the
            // later write wins.
            existenceCache.put(path.hashCode(), hasFacesInIt);
        } else {
            rectsCache.put(path.hashCode(), areasOfInterest);
        }
    }

    /**
     * Three-state result: null means this path has no entry, otherwise it tells whether any face
     * was stored. path must not be null.
     */
    public synchronized Boolean hasFace(String path) {
        int key = path.hashCode();
        if (dbType == DbType.DETECT_FACE_EXISTENCE) {
            return existenceCache.get(key);
        } else {
            List<ImageAreaOfInterest> imageAreaOfInterests = rectsCache.get(key);
            return imageAreaOfInterests == null ? null : imageAreaOfInterests.size() > 0;
        }
    }

    /**
     * Writes the active cache through PersistentCache.save; any IOException reaches the caller,
     * and CreateFaceDbService catches and logs it.
     */
    public void flush() throws IOException {
        getCache().save();
    }

    public boolean isLoaded() {
        return getCache().isLoaded();
    }

    /**
     * Loads at most once while isLoaded is false. On failure the file is deleted and a rebuild job
     * is queued.
     */
    public void loadOrRebuild(Context context) {
        if (!isLoaded()) {
            boolean loaded = getCache().load();
            if (!loaded) {
                AppLog.getLogger().logMessage("Facedatabase load failed. Rebuilding");
                Logger2.logError(TAG, "Facedatabase load failed. Rebuilding");
                // Else scheduleRebuild and CreateFaceDbService find the unreadable file and skip.
                new File(dbPath).delete();
                scheduleRebuild(context);
            }
        } else {
            Logger2.logError(TAG, "not loading, already loaded.");
        }
    }

    public boolean isUsable() {
        return !isEmpty() && dbPath != null;
    }

    /**
     * scheduleRebuild and CreateFaceDbService both go ahead only when this returns false.
     */
    public boolean isEmpty() {
        return getCache().exists();
    }

    private PersistentCache getCache() {
        return dbType == DbType.DETECT_FACE_EXISTENCE ?
                existenceCache :
                rectsCache;
    }

    public static void scheduleRebuild(final Context context) {
        // Needs write access to external storage; without it nothing is queued.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Logger2.logWarning(TAG, "No Permission, can't build face database");
            return;
        }

        // The instance lookup, the isEmpty check and the dispatch all run inside this Runnable.
        AlertUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                FaceDb faceDb = getInstance();
                if (!faceDb.isEmpty()) {
                    Logger2.logError(TAG, "Launching face database creation");
                    FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
                    // A single run that starts now and is dropped at reboot;
                    // setReplaceCurrent(false) keeps an already queued job with the same tag
                    // instead of replacing it.
                    Job job = dispatcher.newJobBuilder().setService(CreateFaceDbService.class)
                            .setTag("CreateFaceDbService2")
                            .setRecurring(false)
                            .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
                            .setTrigger(Trigger.NOW)
                            .setReplaceCurrent(false)
                            .build();
                    try {
                        // mustSchedule throws ScheduleFailedException on failure. It is only
                        // logged here, so no rebuild happens until scheduleRebuild is called
                        // again.
                        dispatcher.mustSchedule(job);
                        Logger2.logError(TAG, "Scheduled FaceDB creation job.");
                    } catch (FirebaseJobDispatcher.ScheduleFailedException scheduleFailedException) {
                        AppLog.getLogger().logException(scheduleFailedException);
                    }
                } else {
                    Logger2.logWarningMessage(TAG, "Face database already exists, no need to initialize service.");
                }
            }
        });
    }

    /**
     * Each type names its own file inside the external files directory, so switching the type uses
     * a separate database file.
     */
    public enum DbType {
        DETECT_FACE_EXISTENCE("face.db"), SAVE_FACE_RECTS("face_detailed.db");

        DbType(String fileName) {
            this.fileName = fileName;
        }

        private String fileName;

        public String getFileName() {
            return fileName;
        }
    }


}
