/*
 * Finds groups of photos and videos taken close together in time, in two modes. New scans read
 * media newer than a stored last-seen date. Historic scans walk backwards 90 days at a time from a
 * stored point. Both paths pass canScan, query MediaStore cursors, merge and group them newest
 * first in groupPhotoshoots, then title each shoot and run face detection in detectFaces before
 * handing the result to the static listener. Progress lives in default SharedPreferences under two
 * keys, and those stored values decide where the next call of each kind starts.
 */
package com.ixneren.common.android.photoshoot;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.facebook.device.yearclass.YearClass;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.AreaOfInterestCache;
import com.ixneren.common.android.DateTextUtils;
import com.ixneren.common.android.FeatureFlags;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.IxnerenAppInfo;
import com.ixneren.common.android.collagemaker.StickerBitmaps;
import com.ixneren.common.android.d.ReverseGeocoder;
import com.ixneren.common.android.e.ScanResult;
import com.ixneren.common.android.image.MediaInfo;
import com.ixneren.common.android.media.model.ImageAreaOfInterest2;
import com.ixneren.common.android.video.VideoMetadataCache;
import com.ixneren.common.android.video.VideoSupportVerifier;
import com.ixneren.common.DurationFormat;
import com.ixneren.common.FormatUtils;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.facedetection.FaceDetector2;
import com.ixneren.facedetection.FaceDetectorFactory;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Scan the user's photos for photoshoots.
 * Can do both historic and new scans.
 */
public class PhotoshootDetector {
  private static final String LOG_TAG = "d";

  /**
   * Public storage folders that restrict queries when onlyCameraFolders is set; getCameraDirs
   * resolves them to absolute paths.
   */
  private static final String[] CAMERA_DIRS = new String[]{
          Environment.DIRECTORY_DCIM,
          Environment.DIRECTORY_PICTURES
  };

  /**
   * One shared empty list returned by every early exit of the two find methods, so callers get a
   * list rather than null.
   */
  private static final List<Photoshoot> EMPTY_PHOTOSHOOTS = new ArrayList<>();

  /**
   * Passed both to supports and to detect in detectFaceRects; images are left without face rects
   * when the detector lacks this mode.
   */
  private static final FaceDetector2.DetectionMode FACE_DETECT_MODE = FaceDetector2.DetectionMode.FACE_RECTS_WITH_EXTRA_INFO;


  private static PhotoshootDetector instance = new PhotoshootDetector();

  /**
   * Static, so a listener set through setListener is the one both scan methods notify; canScan
   * refuses to scan while it is null.
   */
  private static PhotoshootListener listener;

  // don't query anything before this date
  private static final Calendar MIN_SCAN_DATE;
  static {
    // Calendar months are zero-based, and set only changes year, month and day, so the hour and
    // minute of the cutoff come from the clock when the class loads.
    MIN_SCAN_DATE = GregorianCalendar.getInstance();
    MIN_SCAN_DATE.set(2016, 7, 17);
  }

  /**
   * Output of groupPhotoshoots: mostRecentTsSeen is the date taken of the first, newest merged
   * item and leastRecentTsSeen that of the last item advanced past; both stay 0 until set. New
   * scans persist the first, historic scans the second.
   */
  private static class DetectorResult {
    List<Photoshoot> photoshoots = new ArrayList<>();
    long mostRecentTsSeen;
    long leastRecentTsSeen;

    @Override
    public String toString() {
      return "DetectorResult{" +
              "photoshoots=" + photoshoots.size() +
              ", mostRecentTsSeen=" + formatDate(mostRecentTsSeen) +
              ", leastRecentTsSeen=" + formatDate(leastRecentTsSeen) +
              '}';
    }
  }

  public static PhotoshootDetector getInstance() {
    return instance;
  }

  public void setListener(PhotoshootListener receiver) {
    PhotoshootDetector.listener = receiver;
  }

  public boolean hasListener() {
    return listener != null;
  }

  /**
   * finds all photoshoots since last time we scanned
   * @param context: application context
   * @return: the listener's result, or null if nothing was found or scanning is not possible
   */
  public ScanResult detectNewPhotoshoots(Context context, PhotoshootConfig config) {
    Logger2.markTrace();
    if (!canScan(context)) {
      return null;
    }

    // Reports whether a historic scan has ever stored its progress, not whether this new-scan path
    // has run before.
    boolean firstTimeScan = isFirstTimeScan(context);

    long startTs = System.currentTimeMillis();

    try {
      List<Photoshoot> photoshoots = findNewPhotoshoots(context, config);
      long detectedTs = System.currentTimeMillis();

      detectFaces(context, photoshoots);

      int photoshootsCount = photoshoots.size();
      long endTs = System.currentTimeMillis();
      long totalTime = endTs - startTs;
      // Timings are only logged when a run passes five minutes; the log splits grouping time from
      // title and face-detection time and records an exception for reporting.
      if (totalTime > TimeUnit.MINUTES.toMillis(5) ) {
        AppLog.getLogger().logMessage("Photoshoot time: detect: " +
                DurationFormat.format(Locale.ENGLISH, detectedTs - startTs) +
                " instrument:" + DurationFormat.format(Locale.ENGLISH, endTs - detectedTs));
        AppLog.getLogger().logMessage("Photoshoot detected:" + photoshootsCount + " isFirst:" + firstTimeScan);
        AppLog.getLogger().logException(new Exception("Photoshoot running for too long"));
        Logger2.logError(LOG_TAG, "Photoshoot running for too long: " + totalTime);
      }
      if (photoshootsCount > 0) {
        Logger2.logError(LOG_TAG, "Notifying listener. isFirstTimeScan: " + firstTimeScan +
                " isHistoric: false");
        return listener.onPhotoshootsDetected(photoshoots, firstTimeScan, false);
      }
    } catch (IOException e) {
      Logger2.logError(LOG_TAG, "Could not get new photoshoots: ", e);
    }

    return null;
  }

  /**
   * detect historic photoshoots in this user's phone.
   * keeps track of last date we scanned, so multiple consecutive calls to the same method
   * will yield different photoshoots (going backwards in time)
   */
  public ScanResult detectHistoricPhotoshoots(Context context, PhotoshootConfig config) {
    Logger2.markTrace();
    if (!canScan(context)) {
      return null;
    }

    long startTs = System.currentTimeMillis();
    try {
      // Must be read before findHistoricPhotoshoots, which writes the historic key and would make
      // this false on every call.
      boolean firstScan = isFirstTimeScan(context);
      // A first scan or the extended flag allows up to 5 shoots per call; otherwise grouping stops
      // after the first kept shoot.
      int maxPhotoshoots = (firstScan || FeatureFlags.extendedHistoricScan.isEnabled())? 5 : 1;
      List<Photoshoot> photoshoots = findHistoricPhotoshoots(context, config, maxPhotoshoots);

      long detectedTs = System.currentTimeMillis();
      detectFaces(context, photoshoots);

      long endTs = System.currentTimeMillis();
      long totalTime = endTs - startTs;
      if (totalTime > TimeUnit.MINUTES.toMillis(5) ) {
        AppLog.getLogger().logMessage("Photoshoot ((historic) time: detect: " +
                DurationFormat.format(Locale.ENGLISH, detectedTs - startTs) +
                " instrument:" + DurationFormat.format(Locale.ENGLISH, endTs - detectedTs));
        AppLog.getLogger().logMessage("Photoshoot (historic) detected:" + photoshoots.size() + " isFirst:" + firstScan);
        AppLog.getLogger().logException(new Exception("Photoshoot (historic) running for too long"));
        Logger2.logError(LOG_TAG, "Photoshoot (historic) running for too long: " + totalTime);
      }
      if (!photoshoots.isEmpty()) {
        Logger2.logError(LOG_TAG, "Notifying listener. isFirstTimeScan: " + firstScan +
                " isHistoric: true");
        return listener.onPhotoshootsDetected(photoshoots, firstScan, true);
      } else {
        // Reported only when the first historic scan finds nothing; later empty runs log nothing.
        if (firstScan) {
          AnalyticsProvider.getAnalytics().logEvent("photoshoot_first_scan_detected_nothing");
        }
      }
    } catch (IOException e) {
      Logger2.logError(LOG_TAG, "Could not get historic photoshoots: ", e);
    }
    return null;
  }
  
  /**
   * Window example: a stored point T gives the query range from T minus 90 days to T, both ends
   * exclusive, with each cursor capped at computeMaxImages rows.
   */
  private List<Photoshoot> findHistoricPhotoshoots(Context context, PhotoshootConfig config, 
      Integer limitNumPhotoshoots) throws IOException {
    Cursor imagesCursor = null;
    Cursor videosCursor = null;
    try {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      // -1 marks a user never scanned historically; isFirstTimeScan reads the same key with the
      // same default.
      long lastHistoricProcessedMillis = prefs.getLong("photoshoot_lastHistoricDateChecked", -1);
      if (lastHistoricProcessedMillis == -1) {
        // we have yet to scan this user, start from the scan start time
        lastHistoricProcessedMillis = getScanStartTime(context);
      }
      long firstTimestampMillis = lastHistoricProcessedMillis - TimeUnit.DAYS.toMillis(90);
      Logger2.logError(LOG_TAG, String.format("Searching for historic photoshoot: from: %s to %s", formatDate(lastHistoricProcessedMillis), formatDate(firstTimestampMillis)));

      Long endTimestamp = lastHistoricProcessedMillis;
      imagesCursor = queryImageCursor(context, firstTimestampMillis,
          config.onlyCameraFolders, computeMaxImages(context, config), endTimestamp);
      if (imagesCursor == null) {
        Logger2.logError(LOG_TAG, "Got a null imagesCursor, aborting.");
        return EMPTY_PHOTOSHOOTS;
      }

      // Videos join historic scans only in the slideshow app and only after video support
      // verification has passed.
      boolean includeVideos = IxnerenAppInfo.getCurrentApp(context) == IxnerenAppInfo.SLIDESHOW_MAKER
          && VideoSupportVerifier.getInstance().isPassedVerification();
      if (includeVideos) {
        // 3000 is the minimum video duration in milliseconds; the query keeps only longer videos.
        videosCursor = queryVideoCursor(context, firstTimestampMillis, config.onlyCameraFolders,
            computeMaxImages(context, config), endTimestamp, 3000);
      }

      if (imagesCursor.getCount() == 0 && (videosCursor == null || videosCursor.getCount() == 0)) {
        // nothing in this window, so the next historic scan starts where this window began
        Logger2.logError(LOG_TAG, "No media in historic window, updating historic last timestamp checked: " +
                formatDate(firstTimestampMillis));
        // The +1 offsets the strict upper bound of the next query, so media dated exactly
        // firstTimestampMillis, excluded here by the strict lower bound, is read next time.
        prefs.edit().putLong("photoshoot_lastHistoricDateChecked", firstTimestampMillis + 1).apply();
        return EMPTY_PHOTOSHOOTS;
      }

      // If grouping throws, the key below is not written and the next call repeats the same
      // window.
      DetectorResult detectorResult = groupPhotoshoots(context, config, imagesCursor,
          videosCursor, limitNumPhotoshoots);
      Logger2.logError(LOG_TAG, "updating historic last timestamp checked: " +
              formatDate(detectorResult.leastRecentTsSeen));

      SharedPreferences.Editor editor = prefs.edit();
      // Cursors are row-limited and grouping can stop at the shoot limit, so the window may be
      // only partly read; saving the oldest date reached lets the next call resume from it, and
      // the strict upper bound keeps that item from being read again.
      editor.putLong("photoshoot_lastHistoricDateChecked", detectorResult.leastRecentTsSeen);
      editor.apply();

      return detectorResult.photoshoots;
    } finally {
      // Runs on every return and exception path, closing whichever cursors were opened.
      if (imagesCursor != null) {
        imagesCursor.close();
      }
      if (videosCursor != null) {
        videosCursor.close();
      }
    }

  }

  /**
   * The bounds date taken above 0 and below 0, with limit 0, match no rows, giving
   * groupPhotoshoots an empty video cursor to merge instead of null.
   */
  private Cursor queryEmptyVideoCursor(Context context) {
    return queryVideoCursor(context, 0, true, 0, 0L, 0);
  }

  /**
   * find the earliest time we can check for photoshoots: the later of the app's first install
   * time and the min date that the app supports
   */
  private long getScanStartTime(Context context) {
    // The later of the two wins; for example, an install before the cutoff starts historic scans
    // at MIN_SCAN_DATE.
    long installTs = Math.max(AlertUtils.getFirstInstallTime(context), MIN_SCAN_DATE.getTimeInMillis());
    if (installTs == 0) {
      installTs = System.currentTimeMillis();
      AppLog.getLogger().logException(new IllegalStateException("error getting app first install time"));
    }
    return installTs;
  }

  /**
   * Reads media dated after the stored last-seen date up to now and, on success, stores the newest
   * date taken, so the next call starts after it; no shoot limit applies here.
   */
  private List<Photoshoot> findNewPhotoshoots(Context context, PhotoshootConfig config) throws IOException {
    Logger2.logError(LOG_TAG, "Searching for new photoshoots:");
    Logger2.logError(LOG_TAG,
        "MIN_IMAGES_IN_PHOTOSHOOT=" + config.minPhotos + "\n" +
            "MAX_TIME_BETWEEN_IMAGES=" + config.windowMillis + "\n" +
            "SHOULD_ONLY_USE_CAMERA_FOLDERS " + config.onlyCameraFolders + "\n" +
            "MAX_IMAGES_TO_PROCESS=" + config.maxImagesToProcess + "\n");

    Cursor imagesCursor = null;
    Cursor videoCursor = null;

    try {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      long lastSeenDateTakenTimestamp = prefs.getLong("photoshoot_lastSeenImageDateTaken", -1);
      // On the first call only the app's last update time is stored and nothing is reported, so
      // media taken before it never come through this path.
      if (lastSeenDateTakenTimestamp == -1) {
        // first run, don't have new photoshoots
        long time = AlertUtils.getLastUpdateTime(context);
        Logger2.logError(LOG_TAG, "First run, don't have new photoshoots. Updated date for next time to: " + formatDate(time));
        saveLastSeenDate(prefs, time);
        return EMPTY_PHOTOSHOOTS;
      }

      Logger2.logError(LOG_TAG, "Querying images taken after: " + formatDate(lastSeenDateTakenTimestamp));

      int maxImages = computeMaxImages(context, config);
      Logger2.logError(LOG_TAG, "processing up to: " + maxImages);

      imagesCursor = queryImageCursor(context, lastSeenDateTakenTimestamp, config.onlyCameraFolders, maxImages, null);
      if (imagesCursor == null) {
        Logger2.logError(LOG_TAG, "Got a null cursor, aborting.");
        return EMPTY_PHOTOSHOOTS;
      }

      IxnerenAppInfo currentApp = IxnerenAppInfo.getCurrentApp(context);
      // videos are only included for slideshow
      boolean includeVideos = currentApp == IxnerenAppInfo.SLIDESHOW_MAKER;
      if (includeVideos) {
        videoCursor = queryVideoCursor(context, lastSeenDateTakenTimestamp, config.onlyCameraFolders,
            maxImages, null, 3000);
      }

      DetectorResult detectorResult = groupPhotoshoots(context, config, imagesCursor, videoCursor, null);

      // Only reached when grouping returns, so a mid-photoshoot abort or an empty result leaves
      // the stored date untouched and the same range is read again.
      saveLastSeenDate(prefs, detectorResult.mostRecentTsSeen);

      return detectorResult.photoshoots;
    } finally {
      if (imagesCursor != null) {
        imagesCursor.close();
      }

      if (videoCursor != null) {
        videoCursor.close();
      }
    }
  }

  /**
   * Walks media from the merger, grouping items whose date taken is within windowMillis of the
   * shoot's first item. Shoots with at least config.minPhotos items that isPhotoshootKept accepts
   * are collected. Stops early once maxPhotoshoots are found when it is non-null.
   */
  private DetectorResult groupPhotoshoots(Context context, PhotoshootConfig config, Cursor imagesCursor,
      Cursor videosCursor, Integer maxPhotoshoots) throws IOException {

    // The merger always receives two cursors.
    if (videosCursor == null) {
      videosCursor = queryEmptyVideoCursor(context);
    }

    DetectorResult result = new DetectorResult();

    MediaCursorMerger mediaMerger  = new MediaCursorMerger(context, imagesCursor, videosCursor);
    int mediaSeen = 0;
    try {

      // An empty merge becomes an IOException, which both scan entry points catch and log.
      if (!mediaMerger.moveToFirst()) {
        throw new IOException("no media found");
      }

      Photoshoot currentShoot = new Photoshoot();
      if (!mediaMerger.isFinished()) {
        result.mostRecentTsSeen = mediaMerger.peek().getDateTaken();
      }

      boolean seenEnoughTime = false;
      PhotoshootMediaInfo nextShootStart = null;
      while (!mediaMerger.isFinished()) {
        PhotoshootMediaInfo info = mediaMerger.peek();

        // Only the newest item is checked. With a 1 h window and a newest photo 20 minutes old,
        // the whole scan aborts with an IOException and no progress is saved.
        if (mediaMerger.isAtStart() && System.currentTimeMillis() - info.getDateTaken() < config.windowMillis) {
          // if the last image is newer than this timespan, the user is currently in the middle of taking photos.. abort
          String error = "User is currently in a middle of a photoshoot. aborting. " +
                  "Recent media is [" + info.getFullMediaUri() + "]";
          Logger2.logError(LOG_TAG, error);
          throw new IOException(error);
        }

        if (isValidMedia(context, info)) {
          // The match is case-insensitive on the whole path, so any folder or file name containing
          // the word is skipped; skipped and invalid items still advance leastRecentTsSeen.
          if (info.getFullMediaUri().toLowerCase().contains("screenshot")) {
            // screenshots are skipped
          } else {
            if (currentShoot.isEmpty()) {
              currentShoot.add(info);
            } else {
              // Media come newest first and the shoot is sorted oldest first, so getStartTime() is
              // the media added just before: windowMillis is the longest gap inside a shoot.
              // Example: window 1 h; 12:00, 11:30 and 10:50 form one shoot, 9:40 ends it.
              if (Math.abs(info.getDateTaken() - currentShoot.getStartTime()) < config.windowMillis) {
                currentShoot.add(info);
              } else {
                // A gap of windowMillis or more closes the shoot; the item that broke it is held
                // in nextShootStart to open the next shoot.
                seenEnoughTime = true;
                nextShootStart = info;
              }
              // At the last item the open shoot is closed as well, so a shoot that reaches the end
              // is still evaluated.
              if (mediaMerger.isAtEnd()) {
                seenEnoughTime = true;
              }
            }
          }
        } else {
          Logger2.logWarningMessage(LOG_TAG, "Skipping bad image: " + info.getFullMediaUri());
        }

        if (seenEnoughTime) {
          // Example: with minPhotos 5, four items close in time form a group that is dropped, and
          // those items are not considered again.
          if (currentShoot.size() >= config.minPhotos && isPhotoshootKept(context, currentShoot)) {
            result.photoshoots.add(currentShoot);
            // Breaking skips the advance below, so leastRecentTsSeen stays at the previous item's
            // date and a later historic call reads this item again.
            if (maxPhotoshoots != null && result.photoshoots.size() == maxPhotoshoots) {
              break;
            }
          }

          currentShoot = new Photoshoot();
          seenEnoughTime = false;
          if (nextShootStart != null) {
            // the media that ended the previous shoot starts the next one
            currentShoot.add(nextShootStart);
            nextShootStart = null;
          }
        }

        mediaMerger.advance();
        // Set on every item read, valid or not, so it ends as the date of the oldest item
        // consumed.
        result.leastRecentTsSeen = info.getDateTaken();

        mediaSeen++;
      }
      return result;
    } finally {
      if (mediaMerger != null) {
        mediaMerger.close();
      }
      Logger2.logError(LOG_TAG, "Done.\n media processed: " + mediaSeen + "\n result: " + result.toString());
    }
  }

  /**
   * Any media type other than IMAGE or VIDEO throws IllegalStateException.
   */
  private boolean isValidMedia(Context context, PhotoshootMediaInfo info) {
    switch (info.getMediaType()) {
      case IMAGE: {
        return isImageDecodable(info.getFullMediaUri());
      }
      case VIDEO: {
        return isVideoPlayable(context, info.getFullMediaUri());
      }
    }
    throw new IllegalStateException();
  }

  /**
   * A video counts as playable when VideoMetadataCache returns its size; an IOException from it
   * marks the video invalid.
   */
  private boolean isVideoPlayable(Context context, String fullMediaUri) {
    try {
        VideoMetadataCache.getInstance().getSize(fullMediaUri);
        return true;
    } catch (IOException e) {
        return false;
    }
  }

  /**
   * The URI string is used as a file path. Missing files and files under 32 bytes are rejected;
   * then only the bounds are decoded, which reads the header without allocating pixels, and
   * BitmapFactory sets outWidth to -1 when that fails.
   */
  private boolean isImageDecodable(String imagePath) {
    File imageFile = new File(imagePath);
    if (!imageFile.exists()) {
      return false;
    }

    if (imageFile.length() < 32) {
      return false;
    }

    BitmapFactory.Options opts = new BitmapFactory.Options();
    opts.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(imagePath, opts);

    return opts.outWidth != -1;
  }

  /**
   * Also sets each shoot's title. Index i follows the shoot's image list, so setImageInfoFaceRects
   * writes to the matching entry; videos, and images where no face is found, keep their entry
   * unchanged.
   */
  private void detectFaces(Context context, List<Photoshoot> photoshoots) {
    for (Photoshoot shoot : photoshoots) {

      shoot.setTitle(buildPhotoshootTitle(context, shoot));

      List<PhotoshootMediaInfo> photos = shoot.getImageInfoList();

      Logger2.logError(LOG_TAG, "scanning photoshoot's images for faces");

      int numPhotos = photos.size();
      for (int i = 0; i < numPhotos; i++) {
        PhotoshootMediaInfo info = photos.get(i);
        if (info.getMediaType() == MediaInfo.MediaType.VIDEO) {
          // no need to find faces in videos
          Logger2.logError(LOG_TAG, "skipping video");
          continue;
        }
        Logger2.logError(LOG_TAG, "scanning: " + info.getFullMediaUri());
        List<ImageAreaOfInterest2> faceRects = detectFaceRects(context, info.getFullMediaUri());
        if (faceRects != null && !faceRects.isEmpty()) {
          shoot.setImageInfoFaceRects(i, faceRects);
        }
      }
    }
  }

  /**
   * do some basic checks to validate we can access the media on the user's device
   */
  private boolean canScan(Context context) {
    if (!PhotoshootPrefs.getInstance(context).isEppEnabled()) {
      Logger2.logError(LOG_TAG, "Photoshoot processing disabled in prefs.");
      return false;
    }

    int readExternalPermission = android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    if (readExternalPermission != PackageManager.PERMISSION_GRANTED) {
      // user has not given us permissions, can't do anything
      Logger2.logError(LOG_TAG, "External storage Read permissions not granted.");
      return false;
    }

    if (listener == null) {
      Logger2.failAssertion("No photoshoot receiver defined");
      return false;
    }

    return true;
  }

  /**
   * Used both for the first-run date and after each successful new scan; apply() writes to disk
   * asynchronously.
   */
  private void saveLastSeenDate(SharedPreferences prefs, long lastSeenDateTakenTimestamp) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putLong("photoshoot_lastSeenImageDateTaken", lastSeenDateTakenTimestamp);
    Logger2.logError(LOG_TAG, "Updating last processed to: " + formatDate(lastSeenDateTakenTimestamp));
    editor.apply();
  }

  /**
   * Uses the default locale's short date and time format; the result only appears in log text.
   */
  private static String formatDate(long millis) {
    java.text.DateFormat format = SimpleDateFormat.getInstance();
    return format.format(new Date(millis));
  }

  /**
   * Slideshow keeps only shoots of 10 or more items. Collage keeps a shoot unless slideshow is
   * installed and the shoot has 10 or more. Video collage also rejects whenever collage is
   * installed. The xapps collage also rejects whenever video collage is installed. Any other app
   * falls through to false.
   */
  private boolean isPhotoshootKept(Context context, Photoshoot current) {
    boolean slideshowInstalled = IxnerenAppInfo.isInstalled(context, IxnerenAppInfo.SLIDESHOW_MAKER);
    boolean collageInstalled = IxnerenAppInfo.isInstalled(context, IxnerenAppInfo.COLLAGE_MAKER);
    boolean videoCollageInstalled = IxnerenAppInfo.isInstalled(context, IxnerenAppInfo.VIDEO_COLLAGE_MAKER);
    IxnerenAppInfo currentApp = IxnerenAppInfo.getCurrentApp(context);
    boolean longPhotoshoot = current.size() >= 10;

    switch(currentApp) {
      case SLIDESHOW_MAKER:
        return longPhotoshoot;
      case COLLAGE_MAKER:
        return !(slideshowInstalled && (!slideshowInstalled || longPhotoshoot));
      case VIDEO_COLLAGE_MAKER:
        return !(collageInstalled || (slideshowInstalled && (!slideshowInstalled || longPhotoshoot)));
      case XAPPS_COLLAGE_MAKER:
        return !(collageInstalled || videoCollageInstalled ||
              (slideshowInstalled && (!slideshowInstalled || longPhotoshoot)));

    }
    return false;
  }

  /**
   * Device year class sets the cap between config.maxImagesToProcess / 2 (2008) and
   * config.maxImagesToProcess (2014). An unknown year class (-1) counts as 2012. Example: maxImagesToProcess
   * 1000 gives 500 at 2008 and 1000 at 2014.
   */
  private int computeMaxImages(Context context, PhotoshootConfig config) {
    int yearClass = YearClass.get(context);
    if (yearClass == YearClass.CLASS_UNKNOWN) {
      yearClass = YearClass.CLASS_2012;
    }
    return Math.round(Interpolation.remap(YearClass.CLASS_2008, YearClass.CLASS_2014, yearClass, config.maxImagesToProcess / 2, config.maxImagesToProcess));
  }

  /**
   * Both date bounds are exclusive, and a null newest bound means now. With camera folders on, the
   * selection reads datetaken > ? and datetaken < ? and (_data like ? or _data like ?); the
   * arguments are oldest, newest, then each folder path followed by %. Counter puts or only
   * between terms.
   */
  private static Cursor queryImageCursor(Context context, long oldestDateTakenTimestamp, boolean shouldOnlyUseCameraFolders, int maxImages,
      Long newestDateTakenTimestamp) {
    if (newestDateTakenTimestamp == null) {
      newestDateTakenTimestamp = System.currentTimeMillis();
    }

    String[] sProjection = {
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.ORIENTATION,
        MediaStore.Images.Media.DATE_TAKEN,
        MediaStore.Images.Media.LONGITUDE,
        MediaStore.Images.Media.LATITUDE,
    };
    List<File> cameraDirs = getCameraDirs();
    String[] selectionArgs = new String[2 + (shouldOnlyUseCameraFolders ? cameraDirs.size() : 0)];
    selectionArgs[0] = String.valueOf(oldestDateTakenTimestamp);
    selectionArgs[1] = String.valueOf(newestDateTakenTimestamp);
    StringBuilder selection = new StringBuilder(String.format("%s > ? and %s < ?", MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATE_TAKEN));
    if (shouldOnlyUseCameraFolders) {
      selection.append(" and (");
      int argCounter = 0;
      int counter = 0;
      for (File cameraDir : cameraDirs) {
        selection.append(MediaStore.Images.Media.DATA).append(" like ?");
        if (counter < cameraDirs.size() - 1) {
          selection.append(" or ");
        }
        selectionArgs[2 + argCounter] = cameraDir.getAbsolutePath() + "%";
        argCounter++;
        counter++;
      }
      selection.append(")");
    }

    // The row cap is appended to the sort order as an SQL LIMIT clause, and rows come newest
    // first.
    String sOrder = MediaStore.Images.ImageColumns.DATE_TAKEN + " desc" + " limit " + String.valueOf(maxImages);

    // external storage images content URI
    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    return context.getContentResolver().query(uri, sProjection, selection.toString(),
        selectionArgs, sOrder);
  }

  /**
   * Same selection as for images, plus a strict minimum duration, so the folder patterns start at
   * argument index 3.
   */
  private static Cursor queryVideoCursor(Context context, long oldestDateTakenTimestamp,
      boolean shouldOnlyUseCameraFolders, int maxImages, Long newestDateTakenTimestamp, int minDurationMillis) {
    if (newestDateTakenTimestamp == null) {
      newestDateTakenTimestamp = System.currentTimeMillis();
    }

    String[] sProjection = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.Video.Media.LONGITUDE,
            MediaStore.Video.Media.LATITUDE,
    };
    List<File> cameraDirs = getCameraDirs();
    String[] selectionArgs = new String[3 + (shouldOnlyUseCameraFolders ? cameraDirs.size() : 0)];
    selectionArgs[0] = String.valueOf(oldestDateTakenTimestamp);
    selectionArgs[1] = String.valueOf(newestDateTakenTimestamp);
    selectionArgs[2] = String.valueOf(minDurationMillis);
    StringBuilder selection = new StringBuilder(String.format("%s > ? and %s < ? and %s > ? ",
        MediaStore.Video.Media.DATE_TAKEN,
        MediaStore.Video.Media.DATE_TAKEN,
        MediaStore.Video.Media.DURATION));
    if (shouldOnlyUseCameraFolders) {
      selection.append(" and (");
      int argCounter = 0;
      int counter = 0;
      for (File cameraDir : cameraDirs) {
        selection.append(MediaStore.Video.Media.DATA).append(" like ?");
        if (counter < cameraDirs.size() - 1) {
          selection.append(" or ");
        }
        selectionArgs[3 + argCounter] = cameraDir.getAbsolutePath() + "%";
        argCounter++;
        counter++;
      }
      selection.append(")");
    }

    String sOrder = MediaStore.Video.VideoColumns.DATE_TAKEN + " desc" + " limit " + String.valueOf(maxImages);

    // external storage videos content URI
    Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    return context.getContentResolver().query(uri, sProjection, selection.toString(),
            selectionArgs, sOrder);
  }

  /**
   * Returns null when the detector lacks the mode, the bitmap is null, or anything at all is
   * thrown. The bitmap is loaded at the detector's optimal size, so rects are converted to
   * fractions of that bitmap's size before they are cached and returned.
   */
  private List<ImageAreaOfInterest2> detectFaceRects(Context context, String imagePath) {
    Logger2.markTrace();

    try {
      FaceDetector2 faceDetector = FaceDetectorFactory.getDetector(context);
      if (faceDetector.supports(FACE_DETECT_MODE)) {
        Bitmap bitmap = StickerBitmaps.getImageInfo(context, imagePath, faceDetector.getOptimalImageSize()).getBitmap();
        if (bitmap != null) {
          List<ImageAreaOfInterest2> photoAois = faceDetector.detect(bitmap, 3, FACE_DETECT_MODE);
          List<ImageAreaOfInterest2> relativeAois = ImageAreaOfInterest2.toRelative(photoAois, bitmap.getWidth(), bitmap.getHeight());
          AreaOfInterestCache.putAreaOfInterestFromList(imagePath, relativeAois);
          return relativeAois;
        }
      }
    } catch (Throwable t) {
      Logger2.logError(LOG_TAG, "can't detect face: ", t);
    }

    return null;
  }

  /**
   * Uses the first entry of the shoot's list, which groupPhotoshoots never leaves empty. The title
   * is the capitalized weekday and time-of-day texts, followed by a comma and the capitalized
   * place only when reverse geocoding returns non-null.
   */
  private String buildPhotoshootTitle(Context context, Photoshoot photoshoot) {
    PhotoshootMediaInfo firstPhoto = photoshoot.getImageInfoList().get(0);
    String weekday = DateTextUtils.getWeekdayName(firstPhoto.getDateTaken());
    String timeOfDay = DateTextUtils.getTimeOfDayGreeting(context, firstPhoto.getDateTaken());
    String title = FormatUtils.capitalize(weekday) + " " + FormatUtils.capitalize(timeOfDay);

    String place = ReverseGeocoder.getInstance().reverseGeocode(context, firstPhoto.getLatitude(), firstPhoto.getLongitude());
    if (place != null) {
      title += ", " + FormatUtils.capitalize(place);
    }

    return title;
  }

  /**
   * Stays true until findHistoricPhotoshoots first stores the historic key, whatever the new-scan
   * key holds.
   */
  private boolean isFirstTimeScan(Context context) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    long lastHistoricProcessedMillis = prefs.getLong("photoshoot_lastHistoricDateChecked", -1);
    boolean firstTimeScan = lastHistoricProcessedMillis == -1;
    Logger2.logError(LOG_TAG, "Is first time scan? " + firstTimeScan);
    return firstTimeScan;
  }

  /**
   * Resolved again on every query call, not cached.
   */
  private static List<File> getCameraDirs() {
    List<File> cameraDirs = new ArrayList<>();
    for (String dir : CAMERA_DIRS) {
      cameraDirs.add(Environment.getExternalStoragePublicDirectory(dir));
    }
    return cameraDirs;
  }
}
