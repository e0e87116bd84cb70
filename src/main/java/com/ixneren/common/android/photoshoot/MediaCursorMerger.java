/*
 * Merges an image cursor and a video cursor into one stream ordered newest first by date taken,
 * holding one read-ahead row from each cursor. moveToFirst loads the first row of both cursors as
 * heads. peek returns the newer head, preferring the image when dates tie. advance replaces
 * exactly that head with the next row of its own cursor, and position counts the items consumed.
 * Callers must call moveToFirst before peek or advance, and close when done.
 */
package com.ixneren.common.android.photoshoot;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.ixneren.common.android.image.MediaInfo.MediaType;
import com.ixneren.common.android.video.VideoMetadataCache;

import java.io.IOException;

class MediaCursorMerger {
	private final int IMAGE_SOURCE = 0;
	private final int VIDEO_SOURCE = 1;
	private final Cursor imageCursor;
	private final Cursor videoCursor;
	private final Context appContext;
	private final int totalCount;
	/**
	 * Stays -1 until moveToFirst succeeds. After that it is the index of the item peek returns, so
	 * it reaches totalCount once every row has been consumed.
	 */
	private int position=-1;
	
	private PhotoshootMediaInfo videoItem=null;
	private PhotoshootMediaInfo imageItem=null;
	
	/**
	 * Column indexes per source, indexed by IMAGE_SOURCE or VIDEO_SOURCE. They are resolved once
	 * so readItem can read either cursor through the same code.
	 */
	private int[] dataColumns = new int[2];
	/**
	 * Only the image slot is filled; a video's rotation comes from VideoMetadataCache instead.
	 */
	private int[] orientationColumns = new int[2];
	private int[] bucketColumns = new int[2];
	private int[] dateColumns = new int[2];
	private int[] longitudeColumns = new int[2];
	private int[] latitudeColumns = new int[2];
	
	MediaCursorMerger(Context appContext, Cursor imageCursor, Cursor videoCursor) {
		this.appContext = appContext.getApplicationContext();
		this.imageCursor = imageCursor;
		this.videoCursor = videoCursor;
		
		// getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so a
		// cursor missing any of these columns fails here rather than during later reads.
		dataColumns[IMAGE_SOURCE] = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		orientationColumns[IMAGE_SOURCE] = imageCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION);
		bucketColumns[IMAGE_SOURCE] = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
		dateColumns[IMAGE_SOURCE] = imageCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_TAKEN);
		longitudeColumns[IMAGE_SOURCE] = imageCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.LONGITUDE);
		latitudeColumns[IMAGE_SOURCE] = imageCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.LATITUDE);
				
		dataColumns[VIDEO_SOURCE] = videoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA);
		bucketColumns[VIDEO_SOURCE] = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
		dateColumns[VIDEO_SOURCE] = videoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATE_TAKEN);
		longitudeColumns[VIDEO_SOURCE] = videoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.LONGITUDE);
		latitudeColumns[VIDEO_SOURCE] = videoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.LATITUDE);
		
		this.totalCount = imageCursor.getCount()+videoCursor.getCount();
	}
	
	boolean isAtStart() {
		return this.position==0;
	}
	
	boolean isAtEnd() {
		return this.position==totalCount-1;
	}
	
	/**
	 * Example: images dated 300 and 100 and one video dated 200. After moveToFirst, peek gives
	 * image 300. One advance reads image 100 (position 1), and peek gives video 200. The next
	 * advance sets the video head to null (position 2), and peek gives image 100. A third advance
	 * leaves both heads null at position 3, so isFinished holds.
	 */
	void advance() {
		// Both heads are null when both cursors are exhausted or moveToFirst was never called;
		// position is then left unchanged.
		if (imageItem==null && videoItem==null) {
			return;
		}
		
		if (videoItem==null) {
			imageItem = readItem(imageCursor, IMAGE_SOURCE);
		} else if (imageItem==null) {
			videoItem = readItem(videoCursor, VIDEO_SOURCE);
		} else if (imageItem.getDateTaken() >= videoItem.getDateTaken()) {
			imageItem = readItem(imageCursor, IMAGE_SOURCE);
		} else {
			videoItem = readItem(videoCursor, VIDEO_SOURCE);
		}
		position++;
	}
	
	/**
	 * Moves the cursor one row and builds an item from it. It returns null when no row is left,
	 * and that null marks the source as exhausted for peek and advance.
	 */
	private PhotoshootMediaInfo readItem(Cursor cursor, int source) {
		if (!cursor.moveToNext()) {
			return null;
		}
		
		String fullMediaUri = cursor.getString(dataColumns[source]);
		String bucketName = cursor.getString(bucketColumns[source]);
		long dateTaken = cursor.getLong(dateColumns[source]);
		double longitude = cursor.getDouble(longitudeColumns[source]);
		double latitude = cursor.getDouble(latitudeColumns[source]);
		
		int orientationDegrees = 0;
		if (source==IMAGE_SOURCE) {
			orientationDegrees = cursor.getInt(orientationColumns[source]);
		} else {
		    try {
                orientationDegrees = VideoMetadataCache.getInstance().getRotation(fullMediaUri);
            } catch (IOException e) {
                // rotation stays 0 when the video metadata can't be read
            }
		}
		
		MediaType mediaType = (source==VIDEO_SOURCE) ?
				MediaType.VIDEO :
				MediaType.IMAGE;
		
		return new PhotoshootMediaInfo(fullMediaUri, null, dateTaken, bucketName, longitude, latitude, orientationDegrees, mediaType);
	}
	
	PhotoshootMediaInfo peek() {
		if (imageItem==null) {
			return videoItem;
		}
		
		if (videoItem==null) {
			return imageItem;
		}
		
	  // The >= lets the image win a tie, which matches the branch advance takes, so advance always
	  // replaces the head that peek returned.
	  return (imageItem.getDateTaken() >= videoItem.getDateTaken()) ? imageItem : videoItem;
	}
	
	/**
	 * Loads both heads from the first rows. It returns false and leaves position unchanged when
	 * both cursors are empty.
	 */
	boolean moveToFirst() {
		boolean imageResult = imageCursor.moveToFirst();
		if (imageResult ) {
			// Stepping back before the first row lets readItem's moveToNext land on that row, so
			// first and later rows share one read path.
			imageCursor.moveToPrevious();
			imageItem = readItem(imageCursor, IMAGE_SOURCE);
		} else {
			imageItem = null;
		}
		
		boolean videoResult = videoCursor.moveToFirst();
		if (videoResult) {
			videoCursor.moveToPrevious();
			videoItem = readItem(videoCursor, VIDEO_SOURCE);
		} else {
			videoItem = null;
		}
		
		boolean result = imageResult || videoResult;
		if (result) {
			position = 0;
		}
		return result;
	}
	
	/**
	 * isAtEnd turns true one step earlier, while the last item can still be peeked.
	 */
	boolean isFinished() {
		return this.position==totalCount;
	}

  public void close() {
    if (imageCursor != null) {
        imageCursor.close();
    }
    if (videoCursor != null) {
        videoCursor.close();
    }
  }
}
