/*
 * Extends MediaInfo with face rectangles, a bucket name and a longitude/latitude pair for one
 * photo or video. The URI, media type and date taken go to the superclass, with null for its
 * second argument. The constructor also writes naturalOrientation, a field inherited from
 * MediaInfo. toString appends these extra fields after the superclass string.
 */
package com.ixneren.common.android.photoshoot;

import com.ixneren.common.android.media.model.ImageAreaOfInterest2;
import com.ixneren.common.android.image.MediaInfo;

import java.util.List;

public class PhotoshootMediaInfo extends MediaInfo {
	private List<ImageAreaOfInterest2> faceRects;
	private String bucketName;
	private double longitude;
	private double latitude;

	public PhotoshootMediaInfo(String uri, List<ImageAreaOfInterest2> faceRects, long dateTaken, String bucketName, double longitude, double latitude, int naturalOrientation, MediaType mediaType) {
		super(uri, null, mediaType, dateTaken);
		this.faceRects = faceRects;
		this.bucketName = bucketName;
		this.longitude = longitude;
		this.latitude = latitude;
		this.naturalOrientation = naturalOrientation;
	}
	
	/**
	 * Stores the caller's list reference as given, so later changes the caller makes to that list
	 * show through getFaceRects.
	 */
	public void setFaceRects(List<ImageAreaOfInterest2> faceRects) {
		this.faceRects = faceRects;
	}

    public List<ImageAreaOfInterest2> getFaceRects() {
		return faceRects;
	}
	
	public double getLongitude() {
		return longitude;
	}
	
	public double getLatitude() {
		return latitude;
	}

    @Override
    public MediaType getMediaType() {
        return mediaType;
    }

    @Override
	public String toString() {
		return "PhotoshootMediaInfo{" +
			   super.toString() +
			   "faceRects=" + faceRects +
			   ", bucketName='" + bucketName + '\'' +
			   ", longitude=" + longitude +
			   ", latitude=" + latitude +
               '}';
	}

}
