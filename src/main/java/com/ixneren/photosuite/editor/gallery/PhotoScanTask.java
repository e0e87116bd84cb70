/*
 * Scans the device's external image store, newest first, for up to 32 photos and sorts each into
 * face, camera or other groups. It skips an excluded bucket named by the first execute argument.
 * doInBackground fills three lists on a worker thread, optionally after loading the face database.
 * onPostExecute joins them in face, camera, other order and hands the joined list to the listener,
 * unless the activity is finishing. Photo carries the media id, path, orientation and the group it
 * landed in.
 */
package com.ixneren.photosuite.editor.gallery;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.facedetection.FaceDb;

import java.util.ArrayList;
import java.util.List;

public class PhotoScanTask extends AsyncTask<String, Void, Void> {

  /**
   * The constructor starts every photo as Other; the scan then sets orientation directly and the
   * source after grouping.
   */
  public static class Photo {
    public enum PhotoSource{
      Face,
      Camera,
      Other
    };
    
    private long mediaId;
    private String path;
    private PhotoSource source = null;
    private int orientation;
    
    public Photo(long mediaId, String path) {
      this.mediaId = mediaId;
      this.path = path;
      this.source = PhotoSource.Other;
    }
    public String getPath() {
      return path;
    }
    public PhotoSource getSource() {
      return source;
    }
    
    public int getOrientation() {
      return orientation;
    }

    private void setSource(PhotoSource source) {
      this.source = source;
    }
    
    @Override
    public boolean equals(Object o) {
      // Two photos are equal only if id, orientation, source and path all match, so the same image
      // grouped differently is unequal.
      Photo p = (Photo)o;
      return (mediaId == p.mediaId &&
          orientation == p.orientation &&
          source == p.source &&
          path.equals(p.path));
    }
  }
  
  public interface PhotosListener {
    void onPhotosLoaded(List<Photo> photos);
  }
  
  private static final String TAG = "b";

  private Activity activity;
  /**
   * Counts only kept photos; rows dropped for the excluded bucket don't count toward it.
   */
  private int maxPhotos = 32;
  private List<Photo> facePhotos = new ArrayList<Photo>();
  private List<Photo> cameraPhotos = new ArrayList<Photo>();
  private List<Photo> otherPhotos = new ArrayList<Photo>();
  private PhotosListener listener;
  private boolean detectFaces;

  public PhotoScanTask(Activity activity, boolean detectFaces, PhotosListener listener) {

    this.activity = activity;
    this.detectFaces = detectFaces;
    this.listener = listener;
  }

  @Override
  protected Void doInBackground(String... params) {
    // Face lookups below need the database loaded; without detectFaces it is never touched.
    if (detectFaces) {
      if (!FaceDb.getInstance().isLoaded()) {
        FaceDb.getInstance().loadOrRebuild(activity);
      }
    }

    // Bucket to exclude. If it is null, equalsIgnoreCase never matches and nothing is excluded.
    String advertisingBucketName = params[0];
    Cursor imageCursor = null;
    try {
      String[] projection = {
          MediaStore.Images.Media._ID,
          MediaStore.Images.Media.DATA,
          MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
          MediaStore.Images.Media.ORIENTATION };

      // Base URI of the images on external storage.
      Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

      // Make the query.
      imageCursor =
          activity.getContentResolver()
              .query(images,
                  projection, // Which columns to return
                  null, // WHERE clause; which rows to return (all rows)
                  null, // WHERE clause selection arguments (none)
                  MediaStore.Images.Media.DATE_TAKEN + " desc"); // Order-by clause (newest first)

      if (imageCursor == null) {
        AppLog.getLogger().logException(new Exception("Cursor returned null"));
        // Returning here still runs onPostExecute, which then delivers an empty list.
        return null;
      }
      // On an empty cursor isAfterLast is already true, so the loop body never runs.
      imageCursor.moveToFirst();
      
      int idColumnIndex = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
      int dataColumnIndex = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
      int orientationColumnIndex = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);
      int bucketNameColumnIndex = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
      
      while (!imageCursor.isAfterLast()) {
        if (facePhotos.size() + cameraPhotos.size() + otherPhotos.size() >= maxPhotos) {
          break;
        }
        if(isCancelled()) {
          break;
        }
        long id = imageCursor.getLong(idColumnIndex);
        String data = imageCursor.getString(dataColumnIndex);
        String bucketName = imageCursor.getString(bucketNameColumnIndex);
        // A missing bucket name becomes empty so the comparisons below never receive null.
        if (bucketName == null) {
          bucketName = "";
        }
        Photo photo = new Photo(id, data);
        photo.orientation = imageCursor.getInt(orientationColumnIndex);

        // Photos in the excluded bucket are skipped.
        if (isFacePhoto(data) && !bucketName.equalsIgnoreCase(advertisingBucketName)) {
          // Faces are checked first, so a face photo in the Camera bucket is grouped as Face.
          photo.setSource(Photo.PhotoSource.Face);
          facePhotos.add(photo);
          
        } else if (bucketName.equalsIgnoreCase("Camera")) {
          // This check comes before the exclusion, so Camera photos are kept even when the
          // excluded bucket is also named Camera.
          photo.setSource(Photo.PhotoSource.Camera);
          cameraPhotos.add(photo);
        
        } else if (!bucketName.equalsIgnoreCase(advertisingBucketName)){
          photo.setSource(Photo.PhotoSource.Other);
          otherPhotos.add(photo);
        }

        imageCursor.moveToNext();
      }

    } catch (IllegalArgumentException iae) {
      // getColumnIndexOrThrow raises this when a column is missing. The task then finishes
      // normally, and onPostExecute delivers whatever was collected.
      Logger2.logWarning(TAG, iae.getMessage());
    } finally {
      if (imageCursor != null) {
        imageCursor.close();
      }
    }

    return null;
  }

  private boolean isFacePhoto(String path) {
    if (!detectFaces) {
      return false;
    }
    // Null means the database has no answer for the path, which is treated as no face.
    Boolean hasFace = FaceDb.getInstance().hasFace(path);
    if (hasFace == null) {
      return false;
    }
    return hasFace;
  }

  @Override
  protected void onPostExecute(Void result) {
    if (AlertUtils.isActivityFinishing(activity)) {
      return;
    }

    // The face list becomes the combined result: faces, then camera, then others, each newest
    // first. The listener receives this list object itself.
    facePhotos.addAll(cameraPhotos);
    facePhotos.addAll(otherPhotos);
    listener.onPhotosLoaded(facePhotos);
  }

}
