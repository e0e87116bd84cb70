/*
 * Holds a collage template: an id, an icon resource, a prototype collage and an optional assets
 * pack id. getCollage hands out a clone in which floating sticker images whose paths start with
 * the template sticker prefix point to PNG files in the documents' stickers directory. The paths
 * are rewritten on the clone, not on the stored collage.
 */
package com.ixneren.collagemaker.lib;

import android.content.Context;

import com.ixneren.common.FileUtils;
import com.ixneren.common.Proguard;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.media.model.Image;

public class CollageTemplate implements Proguard.Keep {
	
	public static final String IMAGE_IS_FROM_TEMPLATE = "from_template"; 
	public static final String IMAGE_IS_UNSELECTABLE = "unselectable"; 

	private static final String TEMPLATE_STICKER_PREFIX = "template_sticker:";
	
	private String id;
	private int iconResourceId;
	private Collage collage;
	private String assetsPackId = null;
	
	/**
	 * Leaves every field unset, so assetsPackId stays null and collage stays null until something
	 * assigns it.
	 */
	public CollageTemplate() {}
	
	public CollageTemplate(String id, int iconResourceId, Collage collage, String assetsPackId) {
		this.id = id;
		this.iconResourceId = iconResourceId;
		this.collage = collage;
		this.assetsPackId = assetsPackId;
	}
	
	public String getId() {
		return id;
	}
	
	public int getIconResourceId() {
		return iconResourceId;
	}
	
	/**
	 * Example: a sticker path "template_sticker:heart" becomes the stickers directory joined with
	 * "heart.png". The stored collage must be non-null, since clone is called on it.
	 */
	public Collage getCollage(Context context) {
		Collage collageCopy = collage.clone();
		if (collageCopy.getFloatingImages() != null) {
			for (Image image : collageCopy.getFloatingImages()) {
				// Only sticker images that carry the template sticker prefix are changed; all
				// other images keep their paths.
				if (image.getType() == Image.TYPE_STICKER) {
					String path = image.getPath();
					if (path != null && path.startsWith(TEMPLATE_STICKER_PREFIX)) {
						String stickerName = path.substring(TEMPLATE_STICKER_PREFIX.length());
						image.setPath(FileUtils.joinPath(DocumentStore.getStickersDir(context), new String[]{stickerName + ".png"}));
					}
				}
			}
		}
		return collageCopy;
	}
	
	public String getAssetsPackId() {
		return assetsPackId;
	}
}
