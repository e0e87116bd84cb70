/*
 * Holds metadata for one media item: content resolver id, full and thumbnail URIs, orientation,
 * media type and date taken. Identity rests only on the full media URI, so items that differ in
 * every other field still count as equal and share a hash bucket.
 */
package com.ixneren.common.android.image;

public class MediaInfo {
	private long contentResolverImageId;
	private String thumbnailUri;
	private String fullMediaUri;
	protected int naturalOrientation;
	
	protected MediaType mediaType = MediaType.IMAGE;

	private long dateTaken = 0;

	/**
	 * Leaves the id and dateTaken at 0 and the type at IMAGE.
	 */
	public MediaInfo (String fullMediaUri, String thumbnailUri) {
		this.fullMediaUri = fullMediaUri;
		this.thumbnailUri = thumbnailUri;
	}
	
	public MediaInfo (String fullMediaUri, String thumbnailUri, MediaType type, long dateTaken) {
		this.fullMediaUri = fullMediaUri;
		this.thumbnailUri = thumbnailUri;
		this.mediaType = type;
		this.dateTaken = dateTaken;
	}
	
	/**
	 * Sets no thumbnail URI, so getThumbnailUri returns null for items built this way.
	 */
	public MediaInfo (long contentResolverImageId, String fullMediaUri,
		MediaType mediaType, long dateTaken) {
		this.contentResolverImageId = contentResolverImageId;
		this.fullMediaUri = fullMediaUri;
		this.mediaType = mediaType;
		this.dateTaken = dateTaken;
	}

	public long getContentResolverImageId() {
	    return contentResolverImageId;
    }
	
	public String getFullMediaUri() {
		return fullMediaUri;
	}

	public String getThumbnailUri() {
		return thumbnailUri;
	}
	
	public int getNaturalOrientation() {
		return naturalOrientation;
	}

	public void setNaturalOrientation(int naturalOrientation) {
		this.naturalOrientation = naturalOrientation;
	}

	public MediaType getMediaType() {
        return mediaType;
    }

	public long getDateTaken() {
	    return dateTaken;
    }
	
	@Override
	public boolean equals (Object obj) {
		if (this == obj)
			return true;

		// Comparing exact classes means a subclass instance never equals a plain MediaInfo with
		// the same URI.
		if (obj == null || getClass() != obj.getClass())
			return false;

		MediaInfo other = (MediaInfo) obj;
		// Calls equals on fullMediaUri, so it must be non-null here and in hashCode.
		return getFullMediaUri().equals(other.getFullMediaUri());
	}
	
	@Override
	public int hashCode() {
		return getFullMediaUri().hashCode();
	}

	@Override
	public String toString() {
		return "MediaInfo{" +
			"contentResolverImageId=" + contentResolverImageId +
			", fullMediaUri='" + fullMediaUri + '\'' +
			", thumbnailUri='" + thumbnailUri + '\'' +
			", naturalOrientation=" + naturalOrientation +
			", mediaType=" + mediaType +
			", dateTaken=" + dateTaken +
			'}';
	}

	public enum MediaType {
		@SuppressWarnings("unused")
		IMAGE, VIDEO
	}
}
