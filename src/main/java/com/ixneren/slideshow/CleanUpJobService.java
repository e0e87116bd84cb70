/*
 * Runs a maintenance pass over stored slideshows, either as a dispatcher job or through a direct
 * call to cleanUp. onStartJob hands the work to a low-priority thread and reports the job finished
 * when cleanUp returns or throws. cleanUp works in a fixed order: it purges slideshows marked
 * deleted, drops those without a definition and rebuilds missing thumbnails, and removes zip
 * files. For each remaining slideshow it then collects the file names still referenced, starts
 * async copies of images stored elsewhere, and deletes unreferenced files. It ends by asking the
 * content pack installer to reinstall missing packs.
 */
package com.ixneren.slideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Process;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.ixneren.common.Stopwatch;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.media.MediaFiles;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.content.packs.ContentPackInstaller;
import com.ixneren.content.packs.ContentPacksHolder;
import com.ixneren.slideshow.model.Slide;
import com.ixneren.slideshow.model.Slideshow;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashSet;
import java.util.Set;

public class CleanUpJobService extends JobService {
    private static final String LOG_TAG = CleanUpJobService.class.getSimpleName();

    @Override
    public boolean onStartJob(final JobParameters job) {
        Logger2.markTrace();
        final Context context = getApplicationContext();

        // The work runs on its own thread, and jobFinished sits in finally so the job is released
        // even if cleanUp throws; false asks the dispatcher not to reschedule.
        new Thread("CleanUpTask") {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                try {
                    cleanUp(context);
                } finally {
                    jobFinished(job, false);
                }
            }
        }.start();

        // Returning true tells the dispatcher that work is still running until jobFinished is
        // called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Logger2.logWarningMessage(LOG_TAG, "Stop requested");
        // The cleanup thread is not interrupted here, so it runs to the end; false means no retry.
        return false;
    }

    /**
     * static synchronized makes the job thread and any direct caller take turns on the class lock,
     * so two passes never delete files at the same time.
     */
    public synchronized static void cleanUp(Context context) {
        Logger2.markTrace();
        AppLog.getLogger().logMessage("Started clean up task");
        Stopwatch stopwatch = Stopwatch.start("clean up");
        SlideshowStorage.createNoMediaFile(context.getExternalFilesDir(null));

        for (String id : SlideshowStorage.listSlideshowIds(context, SlideshowStorage.SlideshowKind.DELETED)) {
            SlideshowStorage.deleteSlideshow(context, id);
        }

        // The ids are listed again after the deletions above. A thumbnail failure is logged and
        // skipped, so one bad slideshow does not stop the pass.
        for (String id : SlideshowStorage.listSlideshowIds(context, null)) {
            if (!SlideshowStorage.defExists(context, id)) {
                SlideshowStorage.deleteSlideshow(context, id);
            } else if (!SlideshowStorage.thumbExists(context, id)) {
                try {
                    Bitmap thumb = SlideshowRenderer.createSlideshowThumbnail(context, SlideshowStorage.loadSlideshow(context, id), id);
                    SlideshowStorage.saveThumb(context, id, thumb);
                } catch (Throwable t) {
                    AppLog.getLogger().logException(t);
                }
            }
        }

        // Delete zip files left in the external files directory
        try {
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                // The match is on the name's ending only, so both "a.zip" and "backupzip" are
                // deleted.
                String[] zipFiles = externalFilesDir.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        return filename.endsWith("zip");
                    }
                });
                // list returns null when the directory cannot be read, and then nothing is
                // deleted.
                if (zipFiles != null) {
                    for (String zipPath : zipFiles) {
                        AppLog.getLogger().logMessage(LOG_TAG + ": deleting zip file: " + zipPath);
                        new File(externalFilesDir, zipPath).delete();
                    }
                }
            }
        } catch (Throwable t) {
            AppLog.getLogger().logException(t);
        }

        for (String id : SlideshowStorage.listSlideshowIds(context, null)) {
            try {
                String slideshowPath = SlideshowStorage.getSlideshowPath(context, id);

                Slideshow slideshow = SlideshowStorage.loadSlideshow(context, id);
                // A definition that exists but does not load is treated as corrupt, and the whole
                // slideshow is removed.
                if (slideshow == null) {
                    SlideshowStorage.deleteSlideshow(context, id);
                    AppLog.getLogger().logException(new IllegalStateException("Deleted corrupted slideshow: " + id));
                    continue;
                }

                // The set holds bare file names rather than full paths, and deleteUnusedFiles
                // keeps only these.
                Set<String> usedFileBaseNames = new HashSet<String>();
                if (slideshow.getVoiceOverFileName() != null) {
                    usedFileBaseNames.add(slideshow.getVoiceOverFileName());
                }

                // A remote image adds no name here, because its path is still remote; the copy
                // started below only completes later.
                for (Slide slide : slideshow.getSlides()) {
                    Image background = slide.getBackground();
                    if (background != null) {
                        collectImagePaths(usedFileBaseNames, background, slideshowPath);
                        copyRemoteImage(context, slideshowPath, background);
                    }

                    for (Image topImage : slide.getTopImages()) {
                        copyRemoteImage(context, slideshowPath, topImage);
                        collectImagePaths(usedFileBaseNames, topImage, slideshowPath);
                    }
                }

                Image customBg = slideshow.getCustomBackgroundImage();
                if (customBg != null) {
                    collectImagePaths(usedFileBaseNames, customBg, slideshowPath);
                    copyRemoteImage(context, slideshowPath, customBg);
                }

                SlideshowStorage.deleteUnusedFiles(context, id, usedFileBaseNames);
            } catch (Throwable t) {
                AppLog.getLogger().logException(t);
            }
        }

        ContentPackInstaller installer = ContentPacksHolder.getInstance().getInstaller();
        // The installer may not be set, and then the pack check is skipped.
        if (installer != null) {
            installer.reinstallMissingPacks(context);
        }

        stopwatch.stop();
        Logger2.logError(LOG_TAG, stopwatch.toString());

    }

    /**
     * With slideshowPath "/x/s1", "file:a.jpg" yields "a.jpg" and "/x/s1/b.png" yields "b.png".
     * Sticker or remote paths add nothing, and a null path throws, which the caller catches.
     */
    private static void collectImagePaths(Set<String> usedFileBaseNames, Image image, String slideshowPath) {
        String imagePath = image.getPath();
        if (imagePath.startsWith("file:")) {
            usedFileBaseNames.add(imagePath.substring("file:".length()));
        } else if (imagePath.startsWith(slideshowPath)) {
            usedFileBaseNames.add(imagePath.substring(imagePath.lastIndexOf('/') + 1));
        }

        String filteredPath = image.getFilteredPath();
        if (filteredPath != null) {
            if (filteredPath.startsWith("file:")) {
                usedFileBaseNames.add(filteredPath.substring("file:".length()));
            } else if (filteredPath.startsWith(slideshowPath)) {
                usedFileBaseNames.add(filteredPath.substring(filteredPath.lastIndexOf('/') + 1));
            }
        }
    }

    private static void copyRemoteImage(Context context, String slideshowPath, Image image) {
        // Video items are never copied, whatever their path.
        if (image.getType() == Image.TYPE_VIDEO) {
            return;
        }

        String imagePath = image.getPath();
        // Only paths that are not local files, not stickers and not already inside the slideshow
        // folder are copied in, using the shared media temp path.
        if (imagePath != null &&
                !imagePath.startsWith("file:") &&
                !imagePath.startsWith("sticker:") &&
                !imagePath.startsWith("animated_sticker:") &&
                !imagePath.startsWith(slideshowPath)) {
            MediaFiles.copyFileAsync(imagePath, slideshowPath, SlideshowStorage.getMediaCopyTempPath(context));
        }
    }
}
