/*
 * Builds a photo grid from the device's media store and from extra named buckets, optionally
 * narrowed to videos only or to images that contain faces. The factories store a tab key, a video
 * flag and bucket ids in the arguments; onCreate reads them into fields, and onViewCreated starts
 * a LoadMediaTask unless the grid already holds items. The task runs its queries on a pool thread
 * in three steps: camera-bucket media, then registered buckets, then every other bucket. It
 * publishes items in batches that the UI thread adds to the grid. In the faces tab an image is
 * kept only if the face database or a thumbnail scan reports a face, and the database is flushed
 * at the end.
 */
package com.ixneren.photopicker;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.ImageColumns;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.image.MediaInfo;
import com.ixneren.facedetection.FaceDb;
import com.ixneren.facedetection.FaceDetector2;
import com.ixneren.facedetection.FaceDetectorFactory;
import com.ixneren.facedetection.FaceThumbnailScanner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryFragment2 extends PhotoGridFragment {
  /**
   * A named list of media entries supplied from outside the media store; each entry is shown as a
   * grid item under the bucket's name.
   */
  public static interface MediaBucket {
    String getBucketName();
    List<MediaInfo> getImages();
  }

  public static class BucketRegistry {
    /**
     * Shared by all instances through this static map; getBucket returns null for an unregistered
     * id, and the task then skips that id.
     */
    private static final Map<String, MediaBucket> buckets = new HashMap<>();

    static MediaBucket getBucket(final String bucketId) {
      return buckets.get(bucketId);
    }
  }

  private static final String TAG = "e";
  private View cachedView = null;
  private LoadMediaTask loadTask;
  private String[] imageFolders = null;
  private GalleryTab currentTab = GalleryTab.GALLERY_TAB;
  private boolean includeVideos = false;

  /**
   * Decides what the load task queries and which PhotoSource its items get; the key is what the
   * factories write into the arguments.
   */
  private static enum GalleryTab {
    FACES_TAB("FACES"),
    VIDEOS_TAB("VIDEOS"),
    GALLERY_TAB("GALLERY");

    private static Map<String, GalleryTab> tabsByKey;

    private String tabKey;

    GalleryTab(final String key) {
      tabKey = key;
    }

    static {
      // Built once the constants exist so fromKey can map each key back to its tab; an unknown or
      // absent key gives null.
      final GalleryTab[] allTabs = GalleryTab.values();
      tabsByKey = new HashMap<>(allTabs.length);
      for (final GalleryTab tab : allTabs) {
        tabsByKey.put(tab.tabKey, tab);
      }
    }

    public static GalleryTab fromKey(final String key) {
      return tabsByKey.get(key);
    }
  }

  /**
   * Stores no tab key, so onCreate keeps the default gallery tab; videos are merged in only when
   * includeVideos is true.
   */
  public static GalleryFragment2 newInstance(final boolean includeVideos, final String[] imageFolders) {
    final GalleryFragment2 fragment = new GalleryFragment2();
    final Bundle args = new Bundle(2);
    args.putStringArray("IF", imageFolders);
    args.putBoolean("EV", includeVideos);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Videos are turned off here, so the faces tab loads images only.
   */
  public static GalleryFragment2 newFacesInstance(final String faceDbPerson, final String[] imageFolders) {
    final GalleryFragment2 fragment = new GalleryFragment2();
    final Bundle args = new Bundle(4);
    args.putString("GTT", GalleryTab.FACES_TAB.tabKey);
    args.putString("fdp", faceDbPerson);
    args.putStringArray("IF", imageFolders);
    args.putBoolean("EV", false);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The video flag is set, but the videos tab takes its own branch in the task and loads videos
   * alone.
   */
  public static GalleryFragment2 newVideosInstance(final String[] imageFolders) {
    final GalleryFragment2 fragment = new GalleryFragment2();
    final Bundle args = new Bundle(4);
    args.putString("GTT", GalleryTab.VIDEOS_TAB.tabKey);
    args.putStringArray("IF", imageFolders);
    args.putBoolean("EV", true);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Falls back to the gallery tab when the arguments hold no recognised tab key; getArguments
    // must be non-null, which each factory ensures.
    final GalleryTab savedTab = GalleryTab.fromKey(getArguments().getString("GTT"));
    if (savedTab != null) {
      currentTab = savedTab;
    }
    includeVideos = getArguments().getBoolean("EV");
    imageFolders = getArguments().getStringArray("IF");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.photopicker_fragment_gallery, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Items outlive a rebuilt view in the grid, so they are redrawn rather than queried again.
    if (hasImages()) {
      updateImageGrid();
    } else {
      loadTask = new LoadMediaTask();
      // The thread pool executor lets this load run alongside other AsyncTasks instead of waiting
      // behind them on the serial default.
      loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imageFolders);
    }
  }

  @Override
  public View getHeaderView(View container) {
    return cachedView != null ? cachedView : super.getHeaderView(container);
  }

  /**
   * Parameters are bucket ids for the registry; each progress value is one batch of items for the
   * grid.
   */
  private class LoadMediaTask extends AsyncTask<String, List<PhotoItem>, Void> {

    @Override
    protected void onPreExecute() {
      // Runs on the UI thread before loading and empties the grid, so a restarted load does not
      // duplicate items.
      clearImages();
      updateImageGrid();
      showProgress();
    }

    @Override
    protected Void doInBackground(String... imageFolders) {
      Thread.currentThread().setName("GalleryLoadTask");
      final Context context = getContext();
      // The fragment may already be detached when the pool thread starts; loading then stops and
      // onPostExecute only hides the progress.
      if (context == null || !isActivityAttached()) {
        AppLog.getLogger().logException(new IllegalStateException("No context or activity, aborting!"));
        return null;
      }

      // Without permission to read storage nothing is queried and the grid stays empty.
      if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
        FaceDetector2 faceDetector = null;
        try {
          // A detector is obtained only for the faces tab; elsewhere null is passed, and
          // readMediaItem does not consult it.
          if (currentTab == GalleryTab.FACES_TAB) {
            faceDetector = FaceDetectorFactory.getDetector(getActivity());
          }
          // This order sets the grid order: camera media first, then registry buckets, then the
          // rest of the media store.
          if (currentTab == GalleryTab.VIDEOS_TAB) {
            loadCameraVideos();
          } else if (includeVideos) {
            loadCameraMedia(faceDetector);
          } else {
            loadCameraImages(faceDetector);
          }

          if (imageFolders != null) {
            for (final String bucketName : imageFolders) {
              final MediaBucket bucket = BucketRegistry.getBucket(bucketName);
              if (bucket != null) {
                final List<MediaInfo> bucketItems = bucket.getImages();
                addBucketItems(bucket.getBucketName(), bucketItems);
              }
            }
          }

          if (currentTab == GalleryTab.VIDEOS_TAB) {
            loadNonCameraVideos();
          } else if (includeVideos) {
            loadNonCameraMedia(faceDetector);
          } else {
            loadNonCameraImages(faceDetector);
          }

          // Flushing after all rows are read lets one write cover every scan; an IOException here
          // is logged and does not stop the task.
          try {
            if (currentTab == GalleryTab.FACES_TAB) {
              FaceDb faceDb = FaceDb.getInstance();
              if (faceDb.isLoaded()) {
                faceDb.flush();
              } else {
                Logger2.logWarningMessage(TAG, "faceDb not loaded, nothing to flush.");
              }
            }
          } catch (IOException e) {
            Logger2.logError(TAG, "error saving faceDb", e);
          }
        } finally {
          // Released in finally so the detector is freed even if a query or a scan throws.
          if (faceDetector != null) {
            faceDetector.release();
          }
        }

      }
      return null;
    }

    @Override
    protected void onProgressUpdate(List<PhotoItem>... progresses) {
      // Each batch hides the progress, so it disappears with the first items; progresses[0] is the
      // only list because every publishProgress call passes one.
      hideProgress();
      final List<PhotoItem> images = progresses[0];
      addImages(images);
      updateImageGrid();
    }

    @Override
    protected void onPostExecute(Void result) {
      hideProgress();
    }

    /**
     * Both cursors are closed in finally whether or not merging succeeds; a null cursor from a
     * detached fragment is skipped.
     */
    private void loadCameraMedia(final FaceDetector2 faceDetector) {
      Cursor videos = null;
      Cursor images = null;
      try {
        videos = queryCameraVideos();
        images = queryCameraImages();
        mergeMedia(videos, images, faceDetector);
      } finally {
        if (videos != null) {
          videos.close();
        }
        if (images != null) {
          images.close();
        }
      }
    }

    private void loadNonCameraMedia(final FaceDetector2 faceDetector) {
      Cursor videos = null;
      Cursor images = null;
      try {
        videos = queryNonCameraVideos();
        images = queryNonCameraImages();
        mergeMedia(videos, images, faceDetector);
      } finally {
        if (videos != null) {
          videos.close();
        }
        if (images != null) {
          images.close();
        }
      }
    }

    private void loadCameraImages(final FaceDetector2 faceDetector) {
      Cursor imagesCursor = null;
      try {
        imagesCursor = queryCameraImages();
        addMediaFromCursor(imagesCursor, faceDetector, MediaInfo.MediaType.IMAGE);
      } finally {
        if (imagesCursor != null) {
          imagesCursor.close();
        }
      }
    }

    private void loadNonCameraImages(final FaceDetector2 faceDetector) {
      Cursor imagesCursor = null;
      try {
        imagesCursor = queryNonCameraImages();
        addMediaFromCursor(imagesCursor, faceDetector, MediaInfo.MediaType.IMAGE);
      } finally {
        if (imagesCursor != null) {
          imagesCursor.close();
        }
      }
    }

    private void loadCameraVideos() {
      Cursor videosCursor = null;
      try {
        videosCursor = queryCameraVideos();
        // Videos need no face check, so no detector is passed.
        addMediaFromCursor(videosCursor, null, MediaInfo.MediaType.VIDEO);
      } finally {
        if (videosCursor != null) {
          videosCursor.close();
        }
      }
    }

    private void loadNonCameraVideos() {
      Cursor videosCursor = null;
      try {
        videosCursor = queryNonCameraVideos();
        addMediaFromCursor(videosCursor, null, MediaInfo.MediaType.VIDEO);
      } finally {
        if (videosCursor != null) {
          videosCursor.close();
        }
      }
    }

    private Cursor queryCameraImages() {
      // Returns null when detached because getActivity would be null; callers treat a null cursor
      // as nothing to add.
      if (!isActivityAttached()) {
        return null;
      }
      String[] projection = new String[]{Images.Media._ID, Images.Media.DATA, ImageColumns.BUCKET_DISPLAY_NAME, Images.ImageColumns.ORIENTATION, Images.ImageColumns.DATE_TAKEN};
      String cameraOnlySelection = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + "=?";
      // Exact match on the "Camera" bucket. Rows with a null bucket name match neither this nor
      // the != query.
      String[] cameraOnlySelectionArgs = new String[]{"Camera"};

      // Camera items are ordered newest first only, since they all share one bucket.
      final String timeDesc = Images.ImageColumns.DATE_TAKEN + " desc";
      final ContentResolver contentResolver = getActivity().getContentResolver();

      return contentResolver.query(Images.Media.EXTERNAL_CONTENT_URI, projection,
          cameraOnlySelection, cameraOnlySelectionArgs,
          timeDesc);
    }

    private Cursor queryCameraVideos() {
      if (!isActivityAttached()) {
        return null;
      }
      String[] videoProjection = new String[]{
          MediaStore.Video.Media._ID,
          MediaStore.Video.Media.DATA,
          ImageColumns.BUCKET_DISPLAY_NAME,
          Images.ImageColumns.DATE_TAKEN};
      String videoCameraOnlySelection = MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME + "=?";
      String[] videoCameraOnlySelectionArgs = new String[]{"Camera"};
      final String timeDesc = Images.ImageColumns.DATE_TAKEN + " desc";
      final ContentResolver contentResolver = getActivity().getContentResolver();
      return contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
          videoProjection,
          videoCameraOnlySelection,
          videoCameraOnlySelectionArgs,
          timeDesc);
    }

    private Cursor queryNonCameraImages() {
      if (!isActivityAttached()) {
        return null;
      }
      String[] projection = new String[]{Images.Media._ID, Images.Media.DATA, ImageColumns.BUCKET_DISPLAY_NAME, Images.ImageColumns.ORIENTATION, Images.ImageColumns.DATE_TAKEN};
      // Selects every bucket other than the camera one, so together with the camera query the
      // store is split in two.
      String nonCameraOnlySelection = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " != ?";
      String[] nonCameraOnlySelectionArgs = new String[]{"Camera"};

      // Sorts by bucket name ascending and then, within a bucket, by date taken newest first; "
      // desc" applies only to the date column.
      final String timeDesc = ImageColumns.BUCKET_DISPLAY_NAME + "," + Images.ImageColumns.DATE_TAKEN + " desc";
      final ContentResolver contentResolver = getActivity().getContentResolver();

      return contentResolver.query(Images.Media.EXTERNAL_CONTENT_URI, projection,
          nonCameraOnlySelection, nonCameraOnlySelectionArgs,
          timeDesc);
    }

    private Cursor queryNonCameraVideos() {
      if (!isActivityAttached()) {
        return null;
      }
      String[] videoProjection = new String[]{
          MediaStore.Video.Media._ID,
          MediaStore.Video.Media.DATA,
          ImageColumns.BUCKET_DISPLAY_NAME,
          Images.ImageColumns.DATE_TAKEN};
      String videoNonCameraOnlySelection = MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME + " != ?";
      String[] videoNonCameraOnlySelectionArgs = new String[]{"Camera"};
      final String timeDesc = ImageColumns.BUCKET_DISPLAY_NAME + "," + Images.ImageColumns.DATE_TAKEN + " desc";
      final ContentResolver contentResolver = getActivity().getContentResolver();
      return contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
          videoProjection,
          videoNonCameraOnlySelection,
          videoNonCameraOnlySelectionArgs,
          timeDesc);
    }

    /**
     * Interleaves two cursors into one ordered stream while holding at most one pending item from
     * each. Items with the same section name go newest first, and an image wins a tie on date;
     * otherwise the item whose section name is smaller by String.compareTo goes first. Example: an
     * image in section "A" dated 100 and a video in "A" dated 200 put the video first; an image in
     * "B" and a video in "A" also put the video first.
     */
    private void mergeMedia(Cursor videos, Cursor images, FaceDetector2 faceDetector) {
      // If either query returned null, neither kind is added.
      if (images == null || videos == null) {
        return;
      }
      try {
        List<PhotoItem> merged = new ArrayList<PhotoItem>(50);
        videos.moveToFirst();
        images.moveToFirst();
        PhotoItem videoItem = null;
        PhotoItem imageItem = null;
        while (!(videos.isAfterLast() && images.isAfterLast())) {
          if (isCancelled() || getActivity() == null) {
            break;
          }
          // A pending item is read only when its slot is empty. Rows that read as null (no file
          // path, or no face) are skipped until a usable row or the end is reached, and the cursor
          // stays on the pending item's row until that item is added.
          if (imageItem == null && !images.isAfterLast()) {
            imageItem = readMediaItem(faceDetector, images, MediaInfo.MediaType.IMAGE);
            while (imageItem == null && !images.isAfterLast()) {
              images.moveToNext();
              if (!images.isAfterLast()) {
                imageItem = readMediaItem(faceDetector, images, MediaInfo.MediaType.IMAGE);
              }
            }
          }
          if (videoItem == null && !videos.isAfterLast()) {
            videoItem = readMediaItem(faceDetector, videos, MediaInfo.MediaType.VIDEO);
            while (videoItem == null && !videos.isAfterLast()) {
              videos.moveToNext();
              if (!videos.isAfterLast()) {
                videoItem = readMediaItem(faceDetector, videos, MediaInfo.MediaType.VIDEO);
              }
            }
          }
          // Both slots empty means both cursors are exhausted, since a slot is left empty only at
          // the end of its cursor.
          if (imageItem == null && videoItem == null) {
            break;
          } else if (imageItem != null && videoItem == null) {
            merged.add(imageItem);
            // Advances only the cursor whose item was taken; the other item stays pending for the
            // next comparison.
            images.moveToNext();
            imageItem = null;
          } else if (imageItem == null && videoItem != null) {
            merged.add(videoItem);
            videos.moveToNext();
            videoItem = null;
          } else {
            if (imageItem.getSectionName().equals(videoItem.getSectionName())) {
              if (imageItem.getDateTaken() >= videoItem.getDateTaken()) {
                merged.add(imageItem);
                images.moveToNext();
                imageItem = null;
              } else {
                merged.add(videoItem);
                videos.moveToNext();
                videoItem = null;
              }
            } else {
              if (imageItem.getSectionName().compareTo(videoItem.getSectionName()) < 0) {
                merged.add(imageItem);
                images.moveToNext();
                imageItem = null;
              } else {
                merged.add(videoItem);
                videos.moveToNext();
                videoItem = null;
              }
            }
          }
          // Each pass adds exactly one item, so a batch goes out every 50 items; a new list is
          // made because the published one now belongs to the UI thread.
          if (merged.size() % 50 == 0) {
            publishProgress(merged);
            merged = new ArrayList<PhotoItem>(50);
          }

        }
        // Publishes the remainder, including after a break for cancel or detach.
        publishProgress(merged);

      } catch (IllegalArgumentException e) {
        // getColumnIndexOrThrow throws IllegalArgumentException for a missing column; it is
        // logged, the loop ends and the unpublished part of the batch is dropped.
        AppLog.getLogger().logException(e);
      }
    }

    /**
     * Streams one cursor into the grid in batches of 50, skipping rows that readMediaItem rejects;
     * a null cursor adds nothing.
     */
    private void addMediaFromCursor(Cursor mediaCursor, FaceDetector2 faceDetector, MediaInfo.MediaType mediaType) {
      if (mediaCursor == null) {
        return;
      }
      try {
        List<PhotoItem> mediaItems = new ArrayList<PhotoItem>(50);
        mediaCursor.moveToFirst();
        while (!mediaCursor.isAfterLast()) {
          // Stops early on cancel or detach, but the partial batch is still published below.
          if (isCancelled() || getActivity() == null) {
            break;
          }
          PhotoItem mediaItem = readMediaItem(faceDetector, mediaCursor, mediaType);

          if (mediaItem != null) {
            mediaItems.add(mediaItem);
          }
          mediaCursor.moveToNext();
          // Checked after every row, whether or not that row produced an item.
          if (mediaItems.size() % 50 == 0) {
            publishProgress(mediaItems);
            mediaItems = new ArrayList<PhotoItem>(50);
          }

        }
        publishProgress(mediaItems);
      } catch (IllegalArgumentException e) {
        AppLog.getLogger().logException(e);
      }
    }

    /**
     * Builds a grid item from the current row without moving the cursor. Returns null when the row
     * has no file path or, in the faces tab, when no face is found.
     */
    private PhotoItem readMediaItem(FaceDetector2 faceDetector, Cursor mediaCursor, MediaInfo.MediaType mediaType) {
      boolean video = mediaType == MediaInfo.MediaType.VIDEO;

      int idColumn;
      int dataColumn;
      int orientationColumn;
      int bucketColumn;
      int dateTakenColumn;
      if (video) {
        idColumn = mediaCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
        dataColumn = mediaCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        // Video queries do not project orientation, so no column is looked up and orientation is
        // taken as 0.
        orientationColumn = -1;
        bucketColumn = mediaCursor.getColumnIndexOrThrow(ImageColumns.BUCKET_DISPLAY_NAME);
        dateTakenColumn = mediaCursor.getColumnIndexOrThrow(Images.ImageColumns.DATE_TAKEN);
      } else {
        idColumn = mediaCursor.getColumnIndexOrThrow(Images.Media._ID);
        dataColumn = mediaCursor.getColumnIndexOrThrow(Images.Media.DATA);
        orientationColumn = mediaCursor.getColumnIndexOrThrow(Images.Media.ORIENTATION);
        bucketColumn = mediaCursor.getColumnIndexOrThrow(ImageColumns.BUCKET_DISPLAY_NAME);
        dateTakenColumn = mediaCursor.getColumnIndexOrThrow(Images.ImageColumns.DATE_TAKEN);
      }

      long mediaId = mediaCursor.getLong(idColumn);
      String data = mediaCursor.getString(dataColumn);
      String bucketName = mediaCursor.getString(bucketColumn);
      int orientation = video ? 0 : mediaCursor.getInt(orientationColumn);
      long timeTaken = mediaCursor.getLong(dateTakenColumn);

      if (data != null) {
        // Starts true so rows outside the faces tab, and videos, are kept without a face check.
        boolean hasFace = true;
        if (currentTab == GalleryTab.FACES_TAB && !video) {
          Logger2.assertTrue((faceDetector != null) && faceDetector.supports(FaceDetector2.DetectionMode.FACE_RECTS_ONLY), "expecting operational face detection");
          // The assertion above only reports; this check still skips the row when the detector is
          // missing or unsupported, which then rejects every image.
          if (faceDetector == null || !faceDetector.supports(FaceDetector2.DetectionMode.FACE_RECTS_ONLY)) {
            Logger2.logWarningMessage(TAG, "Face detector not operational");
            return null;
          }
          FaceDb faceDb = FaceDb.getInstance();
          if (!faceDb.isLoaded()) {
            Logger2.logError(TAG, "Loading FaceDB to memory");
            // Loaded lazily on this pool thread, the first time an image needs it.
            faceDb.loadOrRebuild(getContext());
          }
          // A null answer means the database has no entry for this path, so the thumbnail is
          // scanned with the database and detector passed in.
          Boolean imageHasFaceFromDB = faceDb.hasFace(data);
          if (imageHasFaceFromDB == null) {
            hasFace = FaceThumbnailScanner.scanThumbnail(getActivity(), mediaId, data, orientation, faceDb, faceDetector);
          } else {
            hasFace = imageHasFaceFromDB.booleanValue();
          }
        }

        if (hasFace) {
          PhotoSource source;
          if (currentTab == GalleryTab.VIDEOS_TAB) {
            source = PhotoSource.VIDEOS;
          } else if (currentTab == GalleryTab.FACES_TAB) {
            source = PhotoSource.FACES;
          } else {
            source = PhotoSource.GALLERY;
          }
          // The item's source follows the tab: VIDEOS, FACES, or GALLERY for the default tab.
          PhotoItem photoItem = new PhotoItem(source, bucketName, mediaId, data, mediaType, timeTaken);
          photoItem.setNaturalOrientation(orientation);
          return photoItem;
        }
      }
      return null;
    }

    /**
     * Registry entries are not filtered for faces or media type; each becomes an item built from
     * its full and thumbnail URIs, and all are published as one batch.
     */
    private void addBucketItems(String bucketName, List<MediaInfo> bucketItems) {
      List<PhotoItem> photoItems = new ArrayList<>(bucketItems.size());

      for (final MediaInfo bucketItem : bucketItems) {
        PhotoSource source;
        if (currentTab == GalleryTab.VIDEOS_TAB) {
          source = PhotoSource.VIDEOS;
        } else if (currentTab == GalleryTab.FACES_TAB) {
          source = PhotoSource.FACES;
        } else {
          source = PhotoSource.GALLERY;
        }
        PhotoItem photoItem = new PhotoItem(source, bucketName, bucketItem.getFullMediaUri(), bucketItem.getThumbnailUri());
        photoItems.add(photoItem);
      }
      publishProgress(photoItems);
    }
  }

}
