/*
 * Builds the face database as a one-shot background job. It first checks read permission, FaceDb
 * state, the detector and external storage, then hands the long scan to a worker thread that
 * reports completion through jobFinished. The worker lists every MediaStore image newest first,
 * runs FaceThumbnailScanner on each thumbnail under a time cap, and saves the FaceDb with flush. A
 * marker file exists only while a scan runs; together with a retry counter in shared preferences
 * it ends the job once earlier runs have repeatedly stopped before clearing it. FaceDb.initialize
 * must have run in this process before the job starts.
 */
package com.ixneren.facedetection;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.PowerManager;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.ixneren.common.Stopwatch;
import com.ixneren.common.DurationFormat;
import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CreateFaceDbService extends JobService {
    private static final String TAG = "CreateFaceDbService";

    /**
     * Each early return of false tells the dispatcher no work is pending, so jobFinished is not
     * called on those paths. The final return of true hands the job to the worker thread, whose
     * finally block must call jobFinished.
     */
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Logger2.markTrace();

        // Reading image rows and thumbnails from MediaStore needs read access to external storage;
        // without it the job ends at once.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Logger2.logError(TAG, "External storage Read permissions not granted, aborting.");
            return false;
        }

        // getInstance requires FaceDb.initialize to have run first, because it reads the static
        // path and type set there.
        final FaceDb faceDb = FaceDb.getInstance();
        // isUsable is true only when isEmpty returns false and dbPath is set, the same isEmpty
        // condition scheduleRebuild checks before queuing this job.
        if (!faceDb.isUsable()) {
            Logger2.logError(TAG, "Can't initialize FaceDb. Already existing? [" + faceDb.isEmpty() + "]");
            return false;
        }

        // Every scan below asks the detector for FACE_RECTS_ONLY, so a detector without that mode
        // ends the job here.
        final FaceDetector2 faceDetector = FaceDetectorFactory.getDetector(this);
        if (faceDetector == null || !faceDetector.supports(FaceDetector2.DetectionMode.FACE_RECTS_ONLY)) {
            Logger2.logError(TAG, "FaceDetector not available, good bye.");
            return false;
        }

        // Checked before the thread starts so the worker can use the directory without its own
        // null check; null is returned while external storage is unavailable.
        final File externalFilesDir = getExternalFilesDir(null);
        if (externalFilesDir == null) {
            Logger2.logWarningMessage(TAG, "Can't access external memory right now, can't create FaceDB. good bye");
            return false;
        }

        // Detection over the whole library is too long to run inside onStartJob, which runs on the
        // main thread. onStopJob does not stop this thread, so it runs until its finally block.
        new Thread() {
            @Override
            public void run() {
                // Marker file: it is created before the scan and deleted in finally, so it is
                // found here only when a previous run ended without reaching that finally block.
                String facesDbPath = FileUtils.joinPath(externalFilesDir.getAbsolutePath(), "cdbf");

                final File facesDbFile = new File(facesDbPath);
                if (facesDbFile.exists()) {
                    SharedPreferences sharedPreferences = getSharedPreferences("cndf", Context.MODE_PRIVATE);
                    // The counter defaults to 1 and is never reset here. First leftover marker:
                    // reads 1, writes 2. Second: reads 2, writes 3. Third: reads 3, which is over
                    // 2, so the job gives up for good.
                    int numTries = sharedPreferences.getInt("nt", 1);
                    if (numTries > 2) {
                        Logger2.logWarning(TAG, "Too many failures creating db, not trying again.");
                        AppLog.getLogger().logMessage("Too many failures creating db, not trying again.");
                        // onStartJob has already returned true, so the job must be ended here;
                        // false asks for no reschedule.
                        jobFinished(jobParameters, false);
                        return;
                    }
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("nt", numTries + 1);
                    editor.apply();
                }

                Logger2.logInfo(TAG, "Starting FaceDB creation");
                Stopwatch stopwatch = Stopwatch.start("detection");

                int numScanned = 0;
                int numFaceFound = 0;
                Cursor cursor = null;
                PowerManager.WakeLock wl = null;
                try {
                    PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    // A partial wake lock keeps the CPU running with the screen off. Its 183000 ms
                    // timeout gives the loop's 180000 ms cap a 3 s margin, and the timeout ends
                    // the lock even if release is never reached.
                    wl = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "faceDbWakeLock");
                    wl.acquire(183000);

                    // Creates the marker; if the file already exists createNewFile returns false,
                    // which is ignored.
                    facesDbFile.createNewFile();

                    String[] cols = {BaseColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.ORIENTATION};
                    // Newest first, so a run cut short by the time cap has still covered the most
                    // recent photos. A null cursor skips to the log below and nothing is flushed.
                    cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cols, null, null, "datetaken desc");

                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            // getColumnIndexOrThrow throws IllegalArgumentException for a missing
                            // column; the catch below logs it and the scan ends with nothing
                            // flushed.
                            int idColumn = cursor.getColumnIndexOrThrow(BaseColumns._ID);
                            if (idColumn == -1) {
                                throw new IllegalArgumentException("MediaStore has no _ID column");
                            }
                            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                            int orientationColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);
                            // The return value is unused; the call only makes the scan fail early
                            // when the bucket name column is missing.
                            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                            long startTime = System.currentTimeMillis();
                            // All rows are copied out first so the cursor can be closed before the
                            // slow detection loop, instead of staying open for minutes.
                            List<ImageRecord> imageRecords = new ArrayList<>();
                            while (!cursor.isAfterLast()) {
                                ImageRecord imageRecord = new ImageRecord();
                                imageRecord.imageId = cursor.getLong(idColumn);
                                imageRecord.path = cursor.getString(dataColumn);
                                imageRecord.orientation = cursor.getInt(orientationColumn);
                                imageRecords.add(imageRecord);
                                cursor.moveToNext();
                            }
                            cursor.close();
                            // Set to null so the finally block does not close it a second time.
                            cursor = null;
                            long lastLogTime = 0;

                            for (ImageRecord imageRecord : imageRecords) {
                                // startTime was taken before the rows were copied, so the 180 s
                                // budget covers that copy too. The check runs before each image,
                                // so one slow image can push the total past it.
                                if (System.currentTimeMillis() - startTime > 180000) {
                                    Logger2.logWarning(TAG, "Stopping face db scan after too long time. Scanned " + numScanned + " images");
                                    break;
                                }
                                // Returns false both for images without faces and for images that
                                // failed to load or scan, so numFaceFound counts only images where
                                // faces were found.
                                boolean hasFaceInIt = FaceThumbnailScanner.scanThumbnail(CreateFaceDbService.this, imageRecord.imageId, imageRecord.path, imageRecord.orientation, faceDb, faceDetector);
                                if (hasFaceInIt) {
                                    numFaceFound++;
                                }
                                numScanned++;
                                // logs after the first image and then after every 30 more
                                if ((numScanned - 1) % 30 == 0) {
                                    long now = System.currentTimeMillis();
                                    // The first log has no batch time because lastLogTime is still
                                    // 0; each later log shows the time since the previous log,
                                    // which covers 30 images.
                                    String tookTimeString = lastLogTime == 0 ? "" : " batch took: " + DurationFormat.format(Locale.US, now - lastLogTime);
                                    Logger2.logError(TAG, "Processed " + numScanned + ", found " + numFaceFound + " photos with faces in them." + tookTimeString);
                                    lastLogTime = now;
                                }
                            }
                            // Saves whatever was scanned, including after a time-cap break; an
                            // IOException here is caught below.
                            faceDb.flush();
                        }
                    } else {
                        Logger2.logError(TAG, "Can't build faces db, got a null cursor");
                    }

                } catch (IllegalArgumentException e) {
                    Logger2.logError(TAG, "Can't get expected column index", e);
                } catch (IOException e) {
                    Logger2.logError(TAG, "failed saving face db:", e);
                } finally {
                    // The marker is deleted on every exit that reaches finally, success or
                    // failure, so only a run cut off before this point leaves it behind to raise
                    // the retry counter.
                    facesDbFile.delete();
                    // The lock may already have timed out after 183 s, so isHeld is checked, and a
                    // RuntimeException from release is logged instead of rethrown.
                    if (wl != null && wl.isHeld()) {
                        try {
                            wl.release();
                        } catch (RuntimeException e) {
                            Logger2.logWarning(TAG, "lock already released");
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (faceDetector != null) {
                        faceDetector.release();
                    }
                    Logger2.logInfo(TAG, "Done. processed " + numScanned + ", found " + numFaceFound + " photos with faces in them. took: " + stopwatch.stop().toString());
                    // This is reached on every path through the try, so the dispatcher always
                    // learns the job has ended; false asks for no reschedule.
                    jobFinished(jobParameters, false);
                }
            }
        }.start();


        return true;
    }

    /**
     * Returning false means the dispatcher does not retry after stopping the job; the worker
     * thread is not interrupted and keeps running.
     */
    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }

    /**
     * Plain holder for one MediaStore row, so the scan can run after the cursor is closed.
     */
    private static class ImageRecord {
        private String path;
        private long imageId;
        private int orientation;
    }
}
