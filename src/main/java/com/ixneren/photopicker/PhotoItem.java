/*
 * Describes a media entry in the picker grid by its PhotoSource and an optional caption, and uses
 * that caption as the name of the grid section the entry belongs to.
 */
package com.ixneren.photopicker;

import com.ixneren.common.android.SectionedImageGridView;
import com.ixneren.common.android.image.MediaInfo;

class PhotoItem extends MediaInfo implements SectionedImageGridView.SectionedItem {
	
	
	private PhotoSource source;
	/**
	 * Null unless one of the caption-taking constructors sets it, so items built any other way
	 * report a null section name.
	 */
	private String caption = null;

	PhotoItem(PhotoSource source, String imageUri, String previewUrl) {
		super(imageUri, previewUrl);
		this.source = source;
	}
	
	PhotoItem(PhotoSource source, String caption, String imageUri, String previewUrl) {
		super(imageUri, previewUrl);
		this.source = source;
		this.caption = caption;
	}
	
	PhotoItem(PhotoSource source, String imageUri, String previewUri, MediaInfo.MediaType mediaType) {
		// The date taken is fixed at 0L for this form.
		super(imageUri, previewUri, mediaType, 0L);
		this.source = source;
	}
	
	PhotoItem(PhotoSource source, String caption, long id, String mediaUri, MediaInfo.MediaType mediaType, long dateTaken) {
		super(id, mediaUri, mediaType, dateTaken);
		this.source = source;
		this.caption = caption;
	}



	@Override
	public String getSectionName() {
		return caption;
	}
	
	public PhotoSource getSource() {
		return source;
	}
	
	public boolean isVideo() {
		return getMediaType() == MediaInfo.MediaType.VIDEO;
	}
}
